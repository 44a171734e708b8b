/*
 * Builds the invoice register window, with a date range, a search box, a results table with
 * payment, series, number, date, client and amount columns, and subtotal, tax and total fields.
 * initialize sets an empty placeholder on the table and gives the print, exit, search and export
 * buttons icons loaded from the /imagenes classpath folder. Only the exit handler has a body in
 * this controller. It closes the window.
 */
package Controlador;

import com.jfoenix.controls.JFXDatePicker;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

/**
 * FXML Controller class
 */
public class hotel_registro_facturas implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_fecha_desde;
    @FXML
    private JFXDatePicker pck_fechadesde;
    @FXML
    private Label lbl_fecha_hasta;
    @FXML
    private JFXDatePicker pck_fechahasta;
    @FXML
    private Label lbl_buscar;
    @FXML
    private TextField txt_buscar;
    @FXML
    private Button btn_buscar;
    /**
     * The table and its columns are declared with wildcard types, so no row model is attached
     * here.
     */
    @FXML
    private TableView<?> tabla;
    @FXML
    private TableColumn<?, ?> tabla_pagada;
    @FXML
    private TableColumn<?, ?> tabla_serie;
    @FXML
    private TableColumn<?, ?> tabla_numerofactura;
    @FXML
    private TableColumn<?, ?> tabla_fecha;
    @FXML
    private TableColumn<?, ?> tabla_clientedoc;
    @FXML
    private TableColumn<?, ?> tabla_cliente_nombres;
    @FXML
    private TableColumn<?, ?> tabla_cliente_apelldidos;
    @FXML
    private TableColumn<?, ?> tabla_subtotal;
    @FXML
    private TableColumn<?, ?> tabla_impuestos;
    @FXML
    private TableColumn<?, ?> tabla_total;
    @FXML
    private Button btn_exportar;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_salir;
    @FXML
    private Label lbl_subtotal;
    @FXML
    private TextField txt_total;
    @FXML
    private Label lbl_impuestos;
    @FXML
    private TextField txt_impuestos;
    @FXML
    private Label lbl_total;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        //aregamos imagenes a los botones
        tabla.setPlaceholder(new Label(""));
        // Each icon is read from the classpath relative to the resources root, so the files must
        // sit under /imagenes.
        btn_imprimir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_buscar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_exportar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/export16.png"))));
    }    

    /**
     * Bound from FXML to the first date picker's action.
     */
    @FXML
    private void actualiza1(ActionEvent event) {
    }

    /**
     * Bound from FXML to the second date picker's action.
     */
    @FXML
    private void actualiza2(ActionEvent event) {
    }

    @FXML
    private void btn_buscar(ActionEvent event) {
    }

    @FXML
    private void btn_exportar(ActionEvent event) {
    }

    @FXML
    private void btn_imprimir(ActionEvent event) {
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // The stage is taken from the exit button's scene, so only this window is closed.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
    
}
