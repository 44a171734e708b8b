/*
 * JavaFX controller for a report of discounts per customer over an inclusive range of business
 * dates. initialize sets the default range, the display format of both pickers and the table
 * column bindings, and loads the currency symbol. btn_procesar runs one aggregate query, fills the
 * table with one row per customer and shows the summed discount and sale totals. btn_ver_detalle
 * opens the reporte_descuento_detalle window in a modal stage for the selected customer with the
 * same date strings. Any change to either date empties the table, so the detail window only opens
 * for rows built from the dates now shown.
 */
package Controlador;

import clases.Notificacion;

import melvania.clases.Recursos;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import mysql.SQL;
import mysql.conexion;

public class reporte_descuento implements Initializable  {

    @FXML
    private Label lbltitulo;
    @FXML
    private Label lbl_fecha_desde;
    @FXML
    private DatePicker fecha_desde;
    @FXML
    private Label lbl_fecha_hasta;
    @FXML
    private DatePicker fecha_hasta;
    @FXML
    private Button btn_procesar;
    @FXML
    private Button btn_ver_detalle;
    @FXML
    private Button btn_salir;
    @FXML
    private TextField txt_total_descuentos;
    @FXML
    private TextField txt_total_ventas;
    @FXML
    private TableView<ReporteDescuento> tabla;
    @FXML
    private TableColumn<ReporteDescuento, String> tabla_documento;
    @FXML
    private TableColumn<ReporteDescuento, String> tabla_nit;
    @FXML
    private TableColumn<ReporteDescuento, String> tabla_cliente;
    @FXML
    private TableColumn<ReporteDescuento, String> tabla_descuento;
    @FXML
    private TableColumn<ReporteDescuento, String> tabla_venta;
    
    /**
     * Currency symbol put in front of both totals and passed on to the detail window; it stays
     * empty if the lookup in initialize fails.
     */
    String				moneda = "";
    /**
     * Created in initialize; btn_ver_detalle uses it to show its error messages.
     */
    Notificacion 		notificacion;

   private pos pos;


    @Override
    public void initialize(URL url, ResourceBundle rb) {
    	
        notificacion = new Notificacion();
        
    	fecha_desde.setValue(Recursos.fechaDesde_datePicker());
        fecha_hasta.setValue(Recursos.fechaHasta_datePicker());

        // Shows and parses typed dates with the pattern SQL supplies; empty text yields a null
        // value, and text that does not match the pattern makes LocalDate.parse throw.
        fecha_desde.setConverter(new StringConverter<LocalDate>() {
        	String pattern = SQL.get_formatofecha_DD_MM_YYY();
         DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);
            {
            	// Instance initializer of the converter, run when it is built, so the prompt shows
            	// the expected pattern in lower case.
            	fecha_desde.setPromptText(pattern.toLowerCase());
            }
            @Override
            public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }
            @Override
            public LocalDate fromString(String string) {
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
    
        fecha_hasta.setConverter(new StringConverter<LocalDate>() {
        	String pattern = SQL.get_formatofecha_DD_MM_YYY();
         DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);
            {
            	fecha_hasta.setPromptText(pattern.toLowerCase());
            }
            @Override
            public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }
            @Override
            public LocalDate fromString(String string) {
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        
        // The rows shown belong to the previous range, so any date change clears the table until
        // the user processes again.
        fecha_desde.valueProperty().addListener((ov, antiguaSeleccion, nuevaSeleccion) -> {
        	limpiaForm();
        });
        
        fecha_hasta.valueProperty().addListener((ov, antiguaSeleccion, nuevaSeleccion) -> {
        	limpiaForm();
        });
        
        //  obtiene el simbolo de la moneda del sistema
        try {
			// On SQLException the error is logged and the report still works, with totals lacking
			// a currency symbol.
			moneda = SQL.getSimboloMoneda();
		} catch (SQLException ex) {
            Logger.getLogger(repote_cuentas_por_pagar.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Each name must match a getter of ReporteDescuento (documento → getDocumento); "total"
        // feeds the sale column from getTotal. A name with no matching getter leaves that column's
        // cells empty.
        tabla_documento.setCellValueFactory(new PropertyValueFactory("documento"));
        tabla_nit.setCellValueFactory(new PropertyValueFactory("nit"));
        tabla_cliente.setCellValueFactory(new PropertyValueFactory("cliente"));
        tabla_descuento.setCellValueFactory(new PropertyValueFactory("descuento"));
        tabla_venta.setCellValueFactory(new PropertyValueFactory("total"));
    }
    
    private void limpiaForm() {
        tabla.getItems().clear();
        tabla.refresh();
    }

    @FXML
    private void btn_procesar(MouseEvent event) throws SQLException {
        // Date strings built by Recursos are compared directly against E.fechanegocio in the
        // query, both ends inclusive.
        String desde = Recursos.FechasLocalDateToString(fecha_desde.getValue());
        String hasta = Recursos.FechasLocalDateToString(fecha_hasta.getValue());
        Double  total_descuentos = 0.0, total_ventas = 0.0;
    	
    	// The inner select makes one row per sale header E: the sum of its non-deleted discount
    	// lines, and its payments summed in a separate subquery (0.0 when it has none), so
    	// payments are not multiplied by the number of discount lines. Only sales that are neither
    	// deleted nor voided are kept. The outer select groups those rows per customer. Example:
    	// two sales with discounts 5+3 and 10 and payments 100 and 50 give one row with descuentos
    	// 18 and venta 150.
    	String consulta = "Select T.no_documento, T.nit, T.nombre, T.idcliente, Sum(T.descuentos) descuentos, Sum(T.venta) venta From ( "
                + "	Select D.idcliente, C.no_documento, C.nit, C.nombre, E.id, Sum(D.valor) descuentos, "
                + "	 IfNull(( "
                + "		Select Sum(valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id "
                + "	), 0.0) venta "
                + "	From silverpos_hist.hist_venta_deta_descuentos D "
                + "	Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_encaventa Inner Join silverpos_hist.hist_clientes C On C.id=D.idcliente "
                + "	Where (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') And E.borrada = false And E.anulado = false And D.borrado = false "
                + "	Group By E.id ) T Group By T.idcliente ";
    	
		conexion  con = new  conexion();		
		SQL sql = new SQL(con.getConnection(), consulta);
		ResultSet rs = sql.GetResultado();

		// Cleared just before filling so a second run replaces the rows instead of appending to
		// them.
		limpiaForm();
		while (rs.next()) {
			ReporteDescuento r = new ReporteDescuento();
			r.setId_cliente(rs.getInt("idcliente"));
			r.setDocumento(rs.getString("no_documento"));
			r.setNit(rs.getString("nit"));
			r.setCliente(rs.getString("nombre"));
			r.setDescuento(rs.getDouble("descuentos"));
			r.setTotal(rs.getDouble("venta"));
			
			tabla.getItems().add(r);

			// Totals add up the same columns the rows show, so they equal the sums of the table's
			// two amount columns.
			total_descuentos = total_descuentos +rs.getDouble("descuentos");
			total_ventas = total_ventas +rs.getDouble("venta");
		}

		con.desconectar();
		
		// Totals go through Recursos.RedondearDouble with 2 decimal places before the symbol is
		// put in front.
		txt_total_descuentos.setText(moneda+String.valueOf(Recursos.RedondearDouble(total_descuentos, 2)));
		txt_total_ventas.setText(moneda+String.valueOf(Recursos.RedondearDouble(total_ventas, 2)));
    }

    @FXML
    private void btn_ver_detalle(MouseEvent event) throws IOException, SQLException {
	      // Two guards: an empty table reports that there is no data, and a filled table with no
	      // selected row asks for a customer.
	      if (tabla.getItems().size()>0) {
	    	  if (tabla.getSelectionModel().getSelectedItem() != null) {

		    	  Stage stage2 = new Stage();
					FXMLLoader loader = new FXMLLoader();
					// The FXML must be loaded before getController, which returns the controller
					// created during that load.
					AnchorPane root = loader.load(getClass().getResource("/FXML/reporte_descuentos_detalle.fxml").openStream());
					
					String desde = Recursos.FechasLocalDateToString(fecha_desde.getValue());
			        String hasta = Recursos.FechasLocalDateToString(fecha_hasta.getValue());
					
					reporte_descuento_detalle bc = (reporte_descuento_detalle) loader.getController();
					// cargaDatos fills the new window before it is shown; the customer id comes
					// from the hidden id_cliente field of the selected row.
					bc.cargaDatos(tabla.getSelectionModel().getSelectedItem().getId_cliente(), tabla.getSelectionModel().getSelectedItem().getCliente(), moneda, desde, hasta);
						
					Scene scene = new Scene(root);
					stage2.setScene(scene);
					stage2.setAlwaysOnTop(true);
					// Application-modal and showAndWait block this report until the detail window
					// is closed.
					stage2.initModality(Modality.APPLICATION_MODAL);
					stage2.showAndWait();	    		  
	    	  }else {
	          	notificacion.aceptar("Debe seleccionar un cliente","/imagenes/error.png"); 
	          }
	      }else {
          	notificacion.aceptar("Sin datos que procesar...","/imagenes/error.png");
          }
    }

    @FXML
    private void btn_salir(MouseEvent event) {
        // Closes the window that holds this controller's scene.
        final Stage stage = (Stage) this.btn_salir.getScene().getWindow();
        stage.close();
    }
    
    void recibe_pos (pos POS) {
       this.pos = POS;
    }
    
    
    /**
     * Row model for the customer table; its getters are read through the column factories set in
     * initialize. It is an inner class, so rows are created inside this controller in
     * btn_procesar. id_cliente has no column and is only used to open the detail.
     */
    public class ReporteDescuento {
    	int id_cliente;
    	String documento;
    	String nit;
    	String cliente;
    	Double descuento;
    	Double total;
    	
		public int getId_cliente() {
			return id_cliente;
		}
		public String getDocumento() {
			return documento;
		}
		public String getNit() {
			return nit;
		}
		public String getCliente() {
			return cliente;
		}
		public Double getDescuento() {
			return descuento;
		}
		public Double getTotal() {
			return total;
		}
		public void setId_cliente(int id_cliente) {
			this.id_cliente = id_cliente;
		}
		public void setDocumento(String documento) {
			this.documento = documento;
		}
		public void setNit(String nit) {
			this.nit = nit;
		}
		public void setCliente(String cliente) {
			this.cliente = cliente;
		}
		public void setDescuento(Double descuento) {
			this.descuento = descuento;
		}
		public void setTotal(Double total) {
			this.total = total;
		}  	
    }
    
}
