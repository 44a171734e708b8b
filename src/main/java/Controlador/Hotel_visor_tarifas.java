/*
 * JavaFX controller for a hotel rate window that lists HotelTarifas rows in a table and translates
 * its texts. initialize binds each column to a source of values, creates the Idioma translator,
 * and then calls tarifas() to set translated captions and button icons. btn_nuevo clears the text
 * fields, opens a JPA persistence unit, and loads every room type and service. It creates a
 * HotelTarifas object for each pairing, keeping the result in the shared tarifa field. The tarifa
 * and idioma fields carry state between these methods.
 */
package Controlador;

import DAO.HabitacionesServiciosDao;
import DAO.HabitacionesTipoDao;

import clases.Idioma;

import dratenix.HabitacionesServicios;
import dratenix.HabitacionesTipo;
import dratenix.HotelTarifas;

import java.net.URL;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class Hotel_visor_tarifas implements Initializable {
    @FXML
    private Label lbl_titulo;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_salir;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_descuentos;
    @FXML
    private Label lbl_suplementos;
    @FXML
    private TableView<HotelTarifas> tabla;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_desde;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_hasta;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_tipohabitacion;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_servicio;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_precio;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_1n;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_na;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_jb;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_ha;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_le;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_ur;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_ce;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_fs;
    /**
     * Translator used by tarifas(); it must be assigned before tarifas() runs.
     */
    Idioma idioma;
    /**
     * Rate currently held by the window; null means none, and both initialize and btn_nuevo reset
     * it.
     */
    HotelTarifas tarifa;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        this.tarifa = null;
        
        // PropertyValueFactory finds the value by reflection, looking for a fechaInicioProperty()
        // method first and a getFechaInicio() getter second.
        tabla_desde.setCellValueFactory(new PropertyValueFactory("fechaInicio"));
        tabla_hasta.setCellValueFactory(new PropertyValueFactory("fechaFin"));
        // The room type column shows the name of the related HabitacionesTipo entity rather than a
        // direct property of the rate.
        tabla_tipohabitacion.setCellValueFactory(cell -> {
            // The name is wrapped in a ReadOnlyObjectWrapper because a cell value factory must
            // return an ObservableValue.
            return new ReadOnlyObjectWrapper(cell.getValue().getIdTipohabitacion().getNombre());
        });

        tabla_precio.setCellValueFactory(new PropertyValueFactory("precio"));
        tabla_1n.setCellValueFactory(new PropertyValueFactory(""));
        tabla_na.setCellValueFactory(new PropertyValueFactory(""));
        tabla_jb.setCellValueFactory(new PropertyValueFactory(""));
        tabla_ha.setCellValueFactory(new PropertyValueFactory(""));
        tabla_le.setCellValueFactory(new PropertyValueFactory(""));
        tabla_ur.setCellValueFactory(new PropertyValueFactory(""));
        tabla_ce.setCellValueFactory(new PropertyValueFactory(""));
        tabla_fs.setCellValueFactory(new PropertyValueFactory(""));

        // A SQLException here is caught and discarded, so idioma keeps whatever value it had
        // before this call.
        try {
            idioma = new Idioma();
        } catch (SQLException e) {
        }
        // This runs only after the Idioma attempt above, because every caption set there goes
        // through idioma.traducir.
        tarifas();
    }

    @FXML
    private void btn_nuevo(ActionEvent event) throws SQLException {
        txt_id.setText("");
        txt_nombre.setText("");
        
        tarifa = null;
        
        // Each click builds a new EntityManagerFactory for the SilverposFXPU unit, using
        // connection settings supplied by SQL.parametros_conexion_silverpos().
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = null;
        try {
        Manager = Factory.createEntityManager();
        
        // Both DAOs share one EntityManager, so the two lists are read through the same
        // persistence context.
        HabitacionesTipoDao daoTip = new HabitacionesTipoDao(Manager);        
        List<HabitacionesTipo> lisTip = daoTip.getRegistros();

        HabitacionesServiciosDao daoSer = new HabitacionesServiciosDao(Manager);        
        List<HabitacionesServicios> lisSer = daoSer.getRegistros();
        
        // The nested loops build one HotelTarifas per type and service pair, setting its room
        // type. For example, 3 types and 2 services create 6 objects, and tarifa ends up holding
        // the one built for the last type and last service. With no types or no services, tarifa
        // stays null.
        lisTip.forEach(tip -> {
            
            lisSer.forEach(ser -> {
            
                tarifa = new HotelTarifas();
                tarifa.setIdTipohabitacion(tip);
                
            });
            
        });
        
        } finally {
        // The manager is closed before the factory that created it; both are closed even when an
        // exception is thrown earlier in the method.
        if (Manager != null) {
            Manager.close();
        }
        Factory.close();
        }
    }

    @FXML
    private void btn_guardar(ActionEvent event) {
    }

    @FXML
    private void btn_buscar(ActionEvent event) {
    }

    @FXML
    private void btn_eliminar(ActionEvent event) {
    }

    @FXML
    private void btn_imprimir(ActionEvent event) {
    }

    @FXML
    private void btn_salir(ActionEvent event) {
    }

    /**
     * traducciones Nos traduce los elementos de esta ventana.
     */
    private void tarifas() {
        lbl_descuentos.setText(idioma.traducir("Descuentos"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_suplementos.setText(idioma.traducir("Suplementos"));
        lbl_titulo.setText(idioma.traducir("Tarifa"));
 
        tabla_desde.setText(idioma.traducir("Desde"));
        tabla_hasta.setText(idioma.traducir("Hasta"));
        tabla_precio.setText(idioma.traducir("Precio"));
        tabla_servicio.setText(idioma.traducir("Servicio"));
        tabla_tipohabitacion.setText(idioma.traducir("TipoHabitacion"));
        
        btn_buscar.setText(idioma.traducir("Buscar"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_imprimir.setText(idioma.traducir("Imprimir"));
        btn_salir.setText(idioma.traducir("Salir"));
        
        // The icon is read with getResourceAsStream relative to this class, so the image must be
        // packaged on the classpath.
        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_nuevo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_buscar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_imprimir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));

    }

}
