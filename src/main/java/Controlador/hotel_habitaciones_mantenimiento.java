/*
 * Lists rooms under maintenance and lets the user add, soft-delete or print them. initialize sets
 * up the table columns and calls cargaMantenimientos. That method reads reservation headers in the
 * 'Mantenimiento' state, joined to their room details, and fills the table. Adding and deleting
 * both call it again afterwards, so the table matches the database. Adding opens a modal window
 * whose controller is handed this instance, deleting flags the selected header as borrada, and
 * printing builds a JasperReports report from the selected header and its detail rows.
 */
package Controlador;

import clases.FECHAS;
import clases.Notificacion;

import melvania.HistUsuarios;

import norvero.HotelEncaReservaciones;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class hotel_habitaciones_mantenimiento implements Initializable {

	@FXML
	private Label lbl_titulo;
	@FXML
	private Button btn_agregar;
	@FXML
	private Button btn_eliminar;
	@FXML
	private Button btn_salir;
	@FXML
	private Button btn_imprimir;
	@FXML
	private TableView<HotelHabitacionesMantenimientoListado> tabla;
	@FXML
	private TableColumn<HotelHabitacionesMantenimientoListado, String> tabla_desde;
	@FXML
	private TableColumn<HotelHabitacionesMantenimientoListado, String> tabla_hasta;
	@FXML
	private TableColumn<HotelHabitacionesMantenimientoListado, String> tabla_detalle;
	@FXML
	private TableColumn<HotelHabitacionesMantenimientoListado, String> tabla_habitacion;

	/**
	 * Set in initialize to id 1 with a fixed name. btn_eliminar writes its id into
	 * id_usuario_borro, and btn_imprimir prints its name as the user who created the reservation.
	 */
	HistUsuarios user;
	Notificacion notificacion;

	@Override
	public void initialize(URL url, ResourceBundle rb) {

		notificacion = new Notificacion();

		user = new HistUsuarios();
		user.setId(1);
		user.setNombre("Usuario loggeado");

		// Check-in, check-out and observation come from getters inherited from
		// HotelEncaReservaciones. Each is wrapped in a read-only value because the row object
		// holds no JavaFX properties.
		tabla_desde.setCellValueFactory(cell -> {
			return new ReadOnlyObjectWrapper(cell.getValue().getFechaCheckIn());
		});

		tabla_hasta.setCellValueFactory(cell -> {
			return new ReadOnlyObjectWrapper(cell.getValue().getFechaCheckOut());
		});

		tabla_detalle.setCellValueFactory(cell -> {
			return new ReadOnlyObjectWrapper<>(cell.getValue().getObservacion());
		});

		// PropertyValueFactory finds getNum_habitacion on the row by this name, so renaming that
		// getter leaves the column empty.
		tabla_habitacion.setCellValueFactory(new PropertyValueFactory<>("num_habitacion"));

		// A load failure is only logged, so the window still opens, with an empty table.
		try {
			cargaMantenimientos();
		} catch (SQLException ex) {
			Logger.getLogger(hotel_habitaciones_mantenimiento.class.getName()).log(Level.SEVERE, null, ex);
		}

	}

	private void cargaMantenimientos() throws SQLException {

		// Clearing first means a reload after add or delete replaces the rows instead of appending
		// duplicates.
		tabla.getItems().clear();
		ArrayList<HotelHabitacionesMantenimientoListado> datos = new ArrayList<>();

		conexion_hist con = new conexion_hist();

		// Group By E.id gives one row per reservation even when it covers several rooms, so the
		// habitacion column shows a single num_habitacion from the joined details. The inner join
		// drops reservations with no detail row. Deleted and client-cancelled reservations are
		// excluded, and the newest check-in comes first.
		String consulta = "Select E.id, E.fecha_check_in, E.fecha_check_out, E.observacion, D.num_habitacion "
				+ "From silverpos_hist.hotel_enca_reservaciones E "
				+ "Inner Join silverpos_hist.hotel_deta_habitaciones D On D.id_enca_reservacion = E.id "
				+ "Where E.estado_de_reserva = 'Mantenimiento' And E.borrada=false And E.cliente_cancelo_reserva=false "
				+ "Group By E.id "
				+ "Order By E.fecha_check_in Desc;";
		SQL sql = new SQL(con.getConnection(), consulta);
		ResultSet rs = sql.GetResultado();
		while (rs.next()) {

			HotelHabitacionesMantenimientoListado e = new HotelHabitacionesMantenimientoListado();

			e.setId(rs.getInt("id"));
			e.setFechaCheckIn(rs.getDate("fecha_check_in"));
			e.setFechaCheckOut(rs.getDate("fecha_check_out"));
			e.setObservacion(rs.getString("observacion"));
			e.setNum_habitacion(rs.getString("num_habitacion"));
			datos.add(e);

		}
		// Rows are collected into a list first and handed to the table in one addAll after the
		// connection is closed.
		con.desconectar();
		tabla.getItems().addAll(datos);
		tabla.refresh();

	}

	@FXML
	private void btn_agregar(ActionEvent event) throws IOException, SQLException {

		Stage stage2 = new Stage();
		FXMLLoader loader = new FXMLLoader();
		AnchorPane root = loader.load(getClass().getResource("/FXML/hotel_habitaciones_mantenimiento_listado.fxml").openStream());
		// The listing window's controller is handed this instance through recibecontrolador.
		hotel_mantenimiento_listado controlador = (hotel_mantenimiento_listado) loader.getController();
		controlador.recibecontrolador(this);
		Scene scene = new Scene(root);
		stage2.setScene(scene);
		stage2.alwaysOnTopProperty();
		stage2.initModality(Modality.APPLICATION_MODAL);
		stage2.setAlwaysOnTop(true);
		// showAndWait blocks until the modal window closes, so the reload on the next step runs
		// only after the user leaves that window.
		stage2.showAndWait();

		cargaMantenimientos();

	}

	@FXML
	private void btn_eliminar(ActionEvent event) throws SQLException {

		// With no selection only a notice is shown, but the table is still reloaded below.
		if (tabla.getSelectionModel().isEmpty()) {
			notificacion.aceptar("Debe seleccionar un mantenimiento a eliminar", "/imagenes/error.png");
		} else {

			int id = (tabla.getSelectionModel().getSelectedItem().getId());

			conexion_hist con = new conexion_hist();
			// Soft delete: the row stays, but borrada=true keeps it out of the listing query, and
			// the current user's id is stored with it.
			SQL_hist.Ejecucion("UpDate hotel_enca_reservaciones Set borrada=true, id_usuario_borro='" + user.getId() + "' Where id = '" + id + "'", con);
			con.desconectar();

		}
		cargaMantenimientos();
	}

	@FXML
	private void btn_imprimir(ActionEvent event) throws SQLException, JRException {

		if (tabla.getSelectionModel().isEmpty()) {
			notificacion.aceptar("Debe seleccionar un mantenimiento a imprimir", "/imagenes/error.png");
		} else {

			// The report path starts with a slash, so it resolves from the classpath root
			// whichever class is used to look it up.
			JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/hotel_habitaciones_mantenimiento.jasper"));
			Map parametros = new HashMap();
			parametros.put("sucursal", SQL.getNombreSucursal());
			parametros.put("titulo", "Mantenimiento de habitacion");
			List listadetalle = new ArrayList();

			String edificio = "";
			String nivel = "";
			String num_habitacion = "";
			String tipo = "";

			// Encabezado Reservacion
			conexion_hist con = new conexion_hist();
			// Selecting by primary id means this loop fills the header parameters at most once.
			// The labels reuse the table's column headings, so the report and the screen share
			// wording.
			SQL sql_e = new SQL(con.getConnection(), "Select E.fecha_check_in, E.fecha_check_out, E.observacion "
					+ "From silverpos_hist.hotel_enca_reservaciones E "
					+ "Where E.id = '" + tabla.getSelectionModel().getSelectedItem().getId() + "' ;");
			ResultSet rs_e = sql_e.GetResultado();
			while (rs_e.next()) {

				parametros.put("lbl_entrada", tabla_desde.getText());
				parametros.put("entrada", FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs_e.getDate("fecha_check_in")));

				parametros.put("lbl_salida", tabla_hasta.getText());
				parametros.put("salida", FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs_e.getDate("fecha_check_out")));

				parametros.put("lbl_observacion", tabla_detalle.getText());
				parametros.put("observacion", rs_e.getString("observacion"));

				parametros.put("lbl_usuario", "Usuario creo reserva");
				parametros.put("usuario", user.getNombre());

			}
			// Detalle mantenimiento
			String str_d = "SELECT * FROM silverpos_hist.hotel_deta_habitaciones "
					+ "Where id_enca_reservacion = " + tabla.getSelectionModel().getSelectedItem().getId() + ";";
			SQL sql_d = new SQL(con.getConnection(), str_d);
			ResultSet rs_d = sql_d.GetResultado();
			while (rs_d.next()) {
				ImprimirHotelHabitacionesMantenimiento t = new ImprimirHotelHabitacionesMantenimiento();

				// Datos de cada habitacion del detalle
				t.setId_num_habitacion(rs_d.getInt("id_num_habitacion"));
				t.setEdificio(rs_d.getString("edificio"));
				t.setNivel(rs_d.getString("nivel"));
				t.setTipo(rs_d.getString("tipo_habitacion"));
				t.setNum_habitacion(rs_d.getString("num_habitacion"));

				// Cargar fecha
				t.setFecha(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs_d.getDate("fecha")));

				listadetalle.add(t);

				// Tomar los nuevos datos para dejarlos en las cabeceras
				edificio = rs_d.getString("edificio");
				nivel = rs_d.getString("nivel");
				tipo = rs_d.getString("tipo_habitacion");
				num_habitacion = rs_d.getString("num_habitacion");

			}
			con.desconectar();

			parametros.put("lbl_fecha", "Fecha");
			parametros.put("lbl_edificio", "Edificio: ");
			parametros.put("lbl_nivel", "Nivel: ");
			parametros.put("lbl_tipo", "Tipo: ");
			parametros.put("lbl_num_habitacion", "#: ");

			parametros.put("fecha", "Fecha");
			parametros.put("edificio", edificio);
			parametros.put("nivel", nivel);
			parametros.put("tipo", tipo);
			parametros.put("num_habitacion", num_habitacion);

			JasperPrint jp = null;
			try {
				// The false argument makes the data source match report fields to bean getters by
				// field name rather than by field description.
				jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
			} catch (JRException ex) {
				ex.printStackTrace();
			}
			new JasperViewer(jp, false);
			// Passing false means closing the viewer does not exit the application.
			JasperViewer.viewReport(jp, false);

		}
	}

	@FXML
	private void btn_salir(ActionEvent event) {
		// Closes the stage that holds this screen, found through the exit button's scene.
		Stage stage = (Stage) btn_salir.getScene().getWindow();
		stage.close();
	}

	/**
	 * Table row: the inherited reservation header fields plus the one room number that the grouped
	 * join yields.
	 */
	public class HotelHabitacionesMantenimientoListado extends HotelEncaReservaciones {

		String num_habitacion;

		public String getNum_habitacion() {
			return num_habitacion;
		}

		public void setNum_habitacion(String num_habitacion) {
			this.num_habitacion = num_habitacion;
		}

	}

	// Datos que se ocupan para imprimir en el reporte
	public class ImprimirHotelHabitacionesMantenimiento {

		/**
		 * Filled from one hotel_deta_habitaciones row. The fecha value is already formatted text
		 * from FECHAS, so the report prints it as given.
		 */
		int id_num_habitacion;
		String num_habitacion;
		String edificio;
		String nivel;
		String tipo;
		String fecha;

		public int getId_num_habitacion() {
			return id_num_habitacion;
		}

		public String getNum_habitacion() {
			return num_habitacion;
		}

		public String getEdificio() {
			return edificio;
		}

		public String getNivel() {
			return nivel;
		}

		public String getTipo() {
			return tipo;
		}

		public String getFecha() {
			return fecha;
		}

		public void setId_num_habitacion(int id_num_habitacion) {
			this.id_num_habitacion = id_num_habitacion;
		}

		public void setNum_habitacion(String num_habitacion) {
			this.num_habitacion = num_habitacion;
		}

		public void setEdificio(String edificio) {
			this.edificio = edificio;
		}

		public void setNivel(String nivel) {
			this.nivel = nivel;
		}

		public void setTipo(String tipo) {
			this.tipo = tipo;
		}

		public void setFecha(String fecha) {
			this.fecha = fecha;
		}

	}

}
