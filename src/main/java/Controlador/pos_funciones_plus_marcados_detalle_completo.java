/*
 * Shows the marked PLU items in a table, with their commission and current stock.
 * cargarPlusMarcadosDetalleCompleto turns each DetaPlus into a
 * PosFuncionesPlusMarcadosDetalleCompleto row. For each row it looks up the stock through Kardex
 * over one shared history connection, then appends the row to the table. initialize must run first
 * so the columns know which getters to read. The window closes from the exit button or the Escape
 * key, both through salir.
 */
package Controlador;

import clases.DetaPlus;
import clases.FECHAS;
import clases.Notificacion;

import melvania.HistBodegas;
import melvania.HistIngrediente;
import melvania.clases.Kardex;
import melvania.clases.ProductoCosto;
import melvania.clases.Recursos;

import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import mysql.conexion_hist;

public class pos_funciones_plus_marcados_detalle_completo implements Initializable {

    @FXML
    private TableView<PosFuncionesPlusMarcadosDetalleCompleto> tabla;
    @FXML
    private TableColumn<PosFuncionesPlusMarcadosDetalleCompleto, String> tabla_producto;
    @FXML
    private TableColumn<PosFuncionesPlusMarcadosDetalleCompleto, String> tabla_cantidad;
    @FXML
    private TableColumn<PosFuncionesPlusMarcadosDetalleCompleto, String> tabla_precio;
    @FXML
    private TableColumn<PosFuncionesPlusMarcadosDetalleCompleto, String> tabla_descuentos;

    @FXML
    private TableColumn<PosFuncionesPlusMarcadosDetalleCompleto, String> tabla_total;
    @FXML
    private TableColumn<PosFuncionesPlusMarcadosDetalleCompleto, String> tabla_comision_tipo;
    @FXML
    private TableColumn<PosFuncionesPlusMarcadosDetalleCompleto, String> tabla_comision;
    @FXML
    private TableColumn<PosFuncionesPlusMarcadosDetalleCompleto, String> tabla_existencia;

    @FXML
    private Button btn_salir;

    Notificacion notificacion;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion = new Notificacion();

        // Each property name is resolved to a getter on the row class, so "comision_tipo" reads
        // getComision_tipo; if a getter is renamed without changing the string here, that column
        // shows blank cells.
        tabla_producto.setCellValueFactory(new PropertyValueFactory("producto"));
        tabla_cantidad.setCellValueFactory(new PropertyValueFactory("cantidad"));
        tabla_precio.setCellValueFactory(new PropertyValueFactory("precio"));
        tabla_descuentos.setCellValueFactory(new PropertyValueFactory("descuento"));
        tabla_total.setCellValueFactory(new PropertyValueFactory("total"));
        tabla_comision_tipo.setCellValueFactory(new PropertyValueFactory("comision_tipo"));
        tabla_comision.setCellValueFactory(new PropertyValueFactory("comision"));
        tabla_existencia.setCellValueFactory(new PropertyValueFactory("existencia"));

    }

    /**
     * Rows are appended to the table's existing items, not swapped in, so calling this twice shows
     * each item twice. SQLException and ParseException from the stock lookup are passed to the
     * caller.
     */
    public void cargarPlusMarcadosDetalleCompleto(ArrayList<DetaPlus> plus_marcados) throws SQLException, ParseException {

        conexion_hist con = new conexion_hist();

        for (DetaPlus p : plus_marcados) {
            PosFuncionesPlusMarcadosDetalleCompleto m = new PosFuncionesPlusMarcadosDetalleCompleto();
            m.setProducto(p.getPlu().getNombre());
            // Quantity is converted through its string form, so a value whose toString is not a
            // valid double throws NumberFormatException.
            m.setCantidad(Double.valueOf(p.getCantidad().toString()));
            m.setPrecio(p.getPrecio());
            m.setDescuento(p.getDescuento());
            m.setTotal(p.getTotal());

            String comision_tipo = "";
            // The format is chosen by comparing getComisionCajero with exactly 1, and the number
            // shown is getComisionMesero in both cases. For example, 5 gives "5 %" in the first
            // case and, in the other, the currency symbol followed by " 5".
            if (p.getPlu().getComisionCajero().doubleValue() == 1) {//porcentaje
                comision_tipo = p.getPlu().getComisionMesero() + " %";
            } else {//dinero
                comision_tipo = Recursos.getSimboloMoneda() + " " + p.getPlu().getComisionMesero();
            }

            m.setComision_tipo(comision_tipo);

            m.setComision(p.getComision());

            // Stock is queried for a single warehouse with id 1, passed as a one-element list.
            ArrayList<HistBodegas> bodegas = new ArrayList<>();
            HistBodegas bodega = new HistBodegas();
            bodega.setId(1);
            bodegas.add(bodega);

            // The ingredient id is the PLU id narrowed to int, and the stock is taken as of the
            // business date string from FECHAS.
            HistIngrediente ingrediente = new HistIngrediente();
            ingrediente.setId(p.getPlu().getId().intValue());

            ProductoCosto p_costo = Kardex.getExistenciasNuevo(bodegas, ingrediente, FECHAS.FechaNegocioString(), con);

            m.setExistencia(p_costo.getExistencia());

            tabla.getItems().add(m);
        }

        // The single connection opened before the loop serves every row's lookup and is closed
        // only after the last row; refresh then redraws the table.
        con.desconectar();
        tabla.refresh();

    }

    @FXML
    private void btn_salir(MouseEvent event) {
        salir();
    }

    /**
     * Row model for the table. It is an inner (non-static) class, so each instance needs an
     * enclosing controller, which the loop above supplies. Its getters must keep the names the
     * column factories ask for.
     */
    public class PosFuncionesPlusMarcadosDetalleCompleto {

        String producto;
        String comision_tipo;
        int id_producto;
        Double cantidad;
        Double precio;
        Double descuento;
        Double total;
        Double comision;
        Double existencia;

        public void setProducto(String producto) {
            this.producto = producto;
        }

        public void setComision_tipo(String comision_tipo) {
            this.comision_tipo = comision_tipo;
        }

        public void setId_producto(int id_producto) {
            this.id_producto = id_producto;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public void setPrecio(Double precio) {
            this.precio = precio;
        }

        public void setDescuento(Double descuento) {
            this.descuento = descuento;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

        public void setComision(Double comision) {
            this.comision = comision;
        }

        public void setExistencia(Double existencia) {
            this.existencia = existencia;
        }

        public String getProducto() {
            return producto;
        }

        public String getComision_tipo() {
            return comision_tipo;
        }

        public int getId_producto() {
            return id_producto;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public Double getPrecio() {
            return precio;
        }

        public Double getDescuento() {
            return descuento;
        }

        public Double getTotal() {
            return total;
        }

        public Double getComision() {
            return comision;
        }

        public Double getExistencia() {
            return existencia;
        }

    }

    /**
     * Finds the window through btn_salir's scene, so the mouse handler and the Escape handler
     * close the same window.
     */
    private void salir() {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void cerrar_form(KeyEvent event) {
        // Only Escape closes the window; other keys are ignored.
        if (event.getCode().equals(KeyCode.ESCAPE)) {
            salir();
        }
    }

}
