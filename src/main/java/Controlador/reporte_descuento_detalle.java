/*
 * JavaFX controller for the detail window of one customer's discounts. initialize binds the
 * columns to the row getters, and cargaDatos, which the summary controller calls after loading the
 * FXML, sets the title to the customer name, queries that customer's discounted sales in the given
 * range, fills one row per sale and shows the summed totals with the currency symbol in front.
 */
package Controlador;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;

import mysql.SQL;
import mysql.conexion;

public class reporte_descuento_detalle implements Initializable  {

    @FXML
    private Label lbltitulo;
    @FXML
    private TextField txt_total_descuentos;
    @FXML
    private TextField txt_total_ventas;
    @FXML
    private TableView<ReporteDescuentoDetalle> tabla;
    @FXML
    private TableColumn<ReporteDescuentoDetalle, String> tabla_fecha;
    @FXML
    private TableColumn<ReporteDescuentoDetalle, String> tabla_tipo_documento;
    @FXML
    private TableColumn<ReporteDescuentoDetalle, String> tabla_num_documento;
    @FXML
    private TableColumn<ReporteDescuentoDetalle, String> tabla_terminal;
    @FXML
    private TableColumn<ReporteDescuentoDetalle, String> tabla_cajero;
    @FXML
    private TableColumn<ReporteDescuentoDetalle, String> tabla_venta;
    @FXML
    private TableColumn<ReporteDescuentoDetalle, String> tabla_descuento;
    
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Each name must match a getter of ReporteDescuentoDetalle, for example "tipo_documento" →
        // getTipo_documento.
        tabla_fecha.setCellValueFactory(new PropertyValueFactory("fecha"));
        tabla_tipo_documento.setCellValueFactory(new PropertyValueFactory("tipo_documento"));
        tabla_num_documento.setCellValueFactory(new PropertyValueFactory("num_documento"));
        tabla_terminal.setCellValueFactory(new PropertyValueFactory("terminal"));
        tabla_cajero.setCellValueFactory(new PropertyValueFactory("cajero"));
        tabla_venta.setCellValueFactory(new PropertyValueFactory("venta"));
        tabla_descuento.setCellValueFactory(new PropertyValueFactory("descuento"));
    }
    
    /**
     * Expects the date strings in the form produced by Recursos.FechasLocalDateToString and must
     * be called after the FXML load has run initialize.
     */
    public void cargaDatos(int id_cliente, String nombre_cliente, String moneda, String desde, String hasta) throws SQLException {

    	lbltitulo.setText(nombre_cliente);
    	Double  total_descuentos = 0.0, total_ventas = 0.0;
    	
    	String consulta = "Select T.id, T.fechanegocio, T.idcajero, T.cajero, T.terminal, T.tipodoc, T.tipoDocumento, T.num_doc, Sum(T.descuentos) descuentos, Sum(T.venta) venta From ( "
                + "	Select E.id, E.fechanegocio, E.idcajero, C.nombre cajero, E.terminal, E.tipodoc, TT.nombre tipoDocumento, E.num_doc, "
                + "	Sum(D.valor) descuentos, "
                + "	 IfNull(( "
                + "		Select Sum(valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id "
                + "	), 0.0) venta "
                + "	From silverpos_hist.hist_venta_deta_descuentos D "
                + "	Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_encaventa Inner Join silverpos_hist.hist_usuarios C On E.idcajero=C.id Inner Join silverpos_hist.hist_tipo_documento TT On TT.id=E.tipodoc "
                + "	Where (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') And E.borrada = false And E.anulado = false And D.borrado = false And D.idcliente = '"+id_cliente+"' "
                + "	Group By E.id ) T Group By T.id Order By T.id Asc";
    	
		conexion  con = new  conexion();		
		SQL sql = new SQL(con.getConnection(), consulta);
		ResultSet rs = sql.GetResultado();

		// The table is not cleared first; each call is made on a freshly loaded window whose table
		// starts empty.
		while (rs.next()) {
			ReporteDescuentoDetalle r = new ReporteDescuentoDetalle();
			// Only display fields are read; id, idcajero and tipodoc are selected but not stored.
			r.setFecha(rs.getString("fechanegocio"));
			r.setTerminal(rs.getString("terminal"));
			r.setTipo_documento(rs.getString("tipoDocumento"));
			r.setNum_documento(rs.getString("num_doc"));
			r.setCajero(rs.getString("cajero"));
			r.setVenta(rs.getDouble("venta"));
			r.setDescuento(rs.getDouble("descuentos"));
			
			tabla.getItems().add(r);

			total_descuentos = total_descuentos +rs.getDouble("descuentos");
			total_ventas = total_ventas +rs.getDouble("venta");
		}

		con.desconectar();
		
		// These totals are not rounded: String.valueOf of a Double prints, for example, 18.0 as
		// "18.0".
		txt_total_descuentos.setText(moneda+String.valueOf(total_descuentos));
		txt_total_ventas.setText(moneda+String.valueOf(total_ventas));
    }
    
    /**
     * Row model for the detail table, read by the column factories through its getters and filled
     * in cargaDatos.
     */
    public class ReporteDescuentoDetalle{
    	
    	String fecha;
    	String tipo_documento;
    	String num_documento;
    	String terminal;
    	String cajero;
    	Double venta;
    	Double descuento;
		public void setFecha(String fecha) {
			this.fecha = fecha;
		}
		public void setTipo_documento(String tipo_documento) {
			this.tipo_documento = tipo_documento;
		}
		public void setNum_documento(String num_documento) {
			this.num_documento = num_documento;
		}
		public void setTerminal(String terminal) {
			this.terminal = terminal;
		}
		public void setCajero(String cajero) {
			this.cajero = cajero;
		}
		public void setVenta(Double venta) {
			this.venta = venta;
		}
		public void setDescuento(Double descuento) {
			this.descuento = descuento;
		}
		public String getFecha() {
			return fecha;
		}
		public String getTipo_documento() {
			return tipo_documento;
		}
		public String getNum_documento() {
			return num_documento;
		}
		public String getTerminal() {
			return terminal;
		}
		public String getCajero() {
			return cajero;
		}
		public Double getVenta() {
			return venta;
		}
		public Double getDescuento() {
			return descuento;
		}

    }

    
}
