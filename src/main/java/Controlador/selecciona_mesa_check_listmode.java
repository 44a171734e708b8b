/*
 * A JavaFX controller for a window that shows transactions as timeline rows. recibir_parametros
 * keeps the given selecciona_mesa_check. For each transaction in its transacciones whose header
 * getBirthday() is "1", it builds an HBox holding the order number, the customer and address, and
 * the opening time. Arrows labelled with minute gaps then lead to the header transaction time and,
 * when set, the cooked time and the driver-assignment time. A last cell shows the minutes since
 * opening. A conexionVentasDiarias is opened for the pass, used to look up opening times not held
 * in memory, and disconnected at the end. The close button closes the window.
 */
package Controlador;

import clases.FECHAS;

import java.net.URL;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.Stage;
import javafx.util.Duration;

import mysql.SQL;
import mysql.conexionVentasDiarias;

public class selecciona_mesa_check_listmode  implements Initializable {

    @FXML
    private ScrollPane scrollpanem;

    @FXML
    private VBox vboxm;

    @FXML
    private Button btn_verorden;

    @FXML
    private Button btn_search;

    @FXML
    private Button btn_abiertas_cerradas;

    @FXML
    private Button btn_cerrar;

/**
 * Set by recibir_parametros; its transacciones list drives the rows.
 */
private selecciona_mesa_check selecciona_mesa_check = null;

    @FXML
    private Label lbl_time;
    @Override
    public void initialize(URL url, ResourceBundle rb) {
       
    }

    @FXML
    private void btn_verorden(ActionEvent event) {
    }

    @FXML
    private void btn_search(ActionEvent event) {
    }

    @FXML
    private void btn_abiertas_cerradas(ActionEvent event) {
    }

    /**
     * Closes the window that holds this button.
     */
    @FXML
    private void btn_cerrar(ActionEvent event) {
         Stage stage = (Stage) btn_cerrar.getScene().getWindow();
        stage.close();

    }
/**
     * Recibe como parámetro una instancia de la clase que contiene la lista con las transaccion de la mesa seleccionada
     * @param selecciona_mesa_check
     */
    void recibir_parametros(selecciona_mesa_check selecciona_mesa_check) {

        //CREAMOS LA CONEXION CON LA BASE DE DATOS que se llama VENTA DIARIA
        conexionVentasDiarias cv = new conexionVentasDiarias();
        //Pasamos las tranacciones que recibe el parámetro a este lienzo y agregamos una fila por cada una
        this.selecciona_mesa_check = selecciona_mesa_check;
        // Column widths are fixed per row. A row with every stage present spans
        // 30+190+70+64+70+64+70+64+70+60 = 752 pixels before padding, border and insets.
        this.selecciona_mesa_check.transacciones.forEach(tr -> { 
                        double c1 = 30;
                        double c2 = 190;
                        double c3 = 70;
                        double c4 = 70;
                        double c5 = 70;
                        double c6 = 70;
                        double c7 = 70;
                        double min = 60;
                        double flecha1 = 64;
                        double flecha2 = 64; 
                        double flecha3 = 64; 
                        double flecha4 = 64; 
                    // This text is drawn under each minute gap to form the arrow.
                    String flecha = "-------->";

            // Only transactions whose header getBirthday() equals "1" (case-insensitive) get a
            // row; all others are skipped.
            if(tr.getEncabezado().getBirthday().equalsIgnoreCase("1")) {
                //crear los font que se utilizan
                Font fonttitulo = Font.font("Verdana", FontWeight.BOLD, 11);
                Font fontdireccion = Font.font("Verdana", FontWeight.MEDIUM, 10);
                Font fonthoras = Font.font("Verdana", FontWeight.NORMAL, 9);


                // A fresh row per transaction, with no spacing between cells. Its node id is the
                // header id as text.
                HBox Row = new HBox();
                Row.setSpacing(0);
                Row.setAlignment(Pos.CENTER_LEFT);
                Row.setId(tr.getEncabezado().getId().toString());
                // Inline CSS gives each row padding and a rounded slate border.
                Row.setStyle("-fx-padding: 10;" +
                        "-fx-border-style: solid inside;" +
                        "-fx-border-width: 2;" +
                        "-fx-border-insets: 5;" +
                        "-fx-border-radius: 5;" +
                        "-fx-border-color: #90a4ae;");

                //AGRAGAMOS EL NUMERO DE LA ORDEN
                Label Lblorden = new Label();
                Lblorden.setText(tr.getEncabezado().getNoOrden());
                Lblorden.setFont(Font.font("Verdana", FontWeight.BOLD, 16));
                Lblorden.setTextFill(Color.SLATEGREY);
                // Setting min and max width to the same value pins the column, so cells line up
                // across rows.
                Lblorden.setMaxWidth(c1);
                Lblorden.setMinWidth(c1);
                Row.getChildren().add(Lblorden);

                //CREA EL BOX PARA AGRAGAR EL NOMBRE DEL CLIENTE O PEDIDO
                VBox vc2 = new VBox();
                vc2.setMaxWidth(c2);
                vc2.setMinWidth(c2);
                Label lblcliente = new Label();
                lblcliente.setFont(fonttitulo);
                lblcliente.setTextFill(Color.SLATEGREY);
                lblcliente.setText(tr.getEncabezado().getClientetemporal());
                vc2.getChildren().add(lblcliente);

                Label lbldireccion = new Label();
                lbldireccion.setFont(fontdireccion);
                lbldireccion.setTextFill(Color.SLATEGREY);
                lbldireccion.setText(tr.getEncabezado().getDireccionDomicilio());
                vc2.getChildren().add(lbldireccion);

                Row.getChildren().add(vc2);

                //CREA EL BOX PARA AGREGAR LA HORA DE INICIO DE APERTURA DE LA ORDEN
                VBox vc3 = new VBox();
                vc3.setMaxWidth(c3);
                vc3.setMinWidth(c3);
                vc3.setAlignment(Pos.CENTER);
                Label lblhora = new Label();
                lblhora.setFont(fonttitulo);
                lblhora.setTextFill(Color.SLATEGREY);

                // Declared outside the branches because the first gap label and the final
                // elapsed-time cell both read it.
                Date horaapertura = null;
                // The in-memory start time is used first. Otherwise the start time is queried
                // through SQL.getiniciotransaccion with the header id. On SQLException the trace
                // is printed, horaapertura stays null, and the hour label stays empty.
                if(tr.getFechainiciotransaccion() != null) {
                    horaapertura = tr.getFechainiciotransaccion();  //fechainiciotransaccion es el obtejo donde se guarda en memoria la hora de iniciotransacccion
                    lblhora.setText(FECHAS.Get_hora_am_pm(tr.getFechainiciotransaccion()));
                }else {
                    //AQUI OBTENEMOS LA HORA DE APERTURA DE LA TABLA
                    try {
                        horaapertura = SQL.getiniciotransaccion(cv, String.valueOf(tr.getEncabezado().getId()));
                        lblhora.setText(FECHAS.Get_hora_am_pm(horaapertura));
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
                vc3.getChildren().add(lblhora);
                Row.getChildren().add(vc3);

                VBox vLT1 = new VBox();
                vLT1.setMaxWidth(flecha1);
                vLT1.setMinWidth(flecha1);
                vLT1.setAlignment(Pos.CENTER);
                Label lblT1 = new Label();
                lblT1.setFont(fonthoras);
                lblT1.setTextFill(Color.SLATEGREY);
                // First gap: from the opening time to the header transaction time, formatted by
                // FECHAS.
                lblT1.setText(FECHAS.get_diferencia_en_minutos(horaapertura, tr.getEncabezado().getFechatransaccion()));
                vLT1.getChildren().add(lblT1);
                //LABEL PARA CREAR LA FLECHA
                Label LabelArrow = new Label();
                LabelArrow.setTextFill(Color.SLATEGREY);
                LabelArrow.setText(flecha);
                vLT1.getChildren().add(LabelArrow);
                Row.getChildren().add(vLT1);


                //HORA DE CADA NODO SE AGREGA
                VBox vc4 = new VBox();
                vc4.setMaxWidth(c4);
                vc4.setMinWidth(c4);
                vc4.setAlignment(Pos.CENTER);
                Label lblhora4 = new Label();
                lblhora4.setFont(fonttitulo);
                lblhora4.setTextFill(Color.SLATEGREY);
                // The header transaction time cell is always added, whether or not later stages
                // exist.
                lblhora4.setText(FECHAS.Get_hora_am_pm(tr.getEncabezado().getFechatransaccion()));
                vc4.getChildren().add(lblhora4);
                Row.getChildren().add(vc4);


                // The cooked time counts as unset when its text matches "0001-01-01 00:00:00.0"
                // (case-insensitive). Any other value adds a gap cell and a cooked-time cell.
                if(!tr.getEncabezado().getHoraCocinado().toString().equalsIgnoreCase("0001-01-01 00:00:00.0")) {

                    //SE CREA EL SIGUIENTE NODO DESPUES DE LA FECHA DE COCINADO
                    VBox vLT2 = new VBox();
                    vLT2.setMaxWidth(flecha2);
                    vLT2.setMinWidth(flecha2);
                    vLT2.setAlignment(Pos.CENTER);
                    Label lblT2 = new Label();
                    lblT2.setFont(fonthoras);
                    lblT2.setTextFill(Color.SLATEGREY);
                    lblT2.setText(FECHAS.get_diferencia_en_minutos(tr.getEncabezado().getFechatransaccion(), tr.getEncabezado().getHoraCocinado()));
                    vLT2.getChildren().add(lblT2);
                    //LABEL PARA CREAR LA FLECHA
                    Label LabelArrow2 = new Label();
                    LabelArrow2.setTextFill(Color.SLATEGREY);
                    LabelArrow2.setText(flecha);
                    vLT2.getChildren().add(LabelArrow2);
                    Row.getChildren().add(vLT2);

                    //HORA DE CADA NODO SE AGREGA
                    VBox vc5 = new VBox();
                    vc5.setMaxWidth(c5);
                    vc5.setMinWidth(c5);
                    vc5.setAlignment(Pos.CENTER);
                    Label lblhora5 = new Label();
                    lblhora5.setFont(fonttitulo);
                    lblhora5.setTextFill(Color.SLATEGREY);
                    lblhora5.setText(FECHAS.Get_hora_am_pm(tr.getEncabezado().getHoraCocinado()));
                    vc5.getChildren().add(lblhora5);
                    Row.getChildren().add(vc5);

                    // Nested under the cooked-time check, so a driver-assignment time is shown
                    // only when a cooked time is also set. The second gap runs from cooked time to
                    // assignment time.
                    if (!tr.getEncabezado().getHoraAsignacionMotorista().toString().equalsIgnoreCase("0001-01-01 00:00:00.0")) {
                        // Both branches print the assignment value to standard output.
                        System.out.println("Asignacion motorista: "+tr.getEncabezado().getHoraAsignacionMotorista().toString());
                        //SE CREA EL SIGUIENTE NODO DESPUES DE LA FECHA DE ASIGNACION DE MOTORISTA
                        VBox vLT3 = new VBox();
                        vLT3.setMaxWidth(flecha3);
                        vLT3.setMinWidth(flecha3);
                        vLT3.setAlignment(Pos.CENTER);
                        Label lblT3 = new Label();
                        lblT3.setFont(fonthoras);
                        lblT3.setTextFill(Color.SLATEGREY);
                        lblT3.setText(FECHAS.get_diferencia_en_minutos(tr.getEncabezado().getHoraCocinado(), tr.getEncabezado().getHoraAsignacionMotorista()));
                        vLT3.getChildren().add(lblT3);

                        //LABEL PARA CREAR LA FLECHA
                        Label LabelArrow3 = new Label();
                        LabelArrow3.setTextFill(Color.SLATEGREY);
                        LabelArrow3.setText(flecha);
                        vLT3.getChildren().add(LabelArrow3);
                        Row.getChildren().add(vLT3);

                        //HORA DE ASIGNACION DE MOTORISTA
                        VBox vc6 = new VBox();
                        vc6.setMaxWidth(c6);
                        vc6.setMinWidth(c6);
                        vc6.setAlignment(Pos.CENTER);
                        Label lblhora6 = new Label();
                        lblhora6.setFont(fonttitulo);
                        lblhora6.setTextFill(Color.SLATEGREY);
                        lblhora6.setText(FECHAS.Get_hora_am_pm(tr.getEncabezado().getHoraAsignacionMotorista()));
                        vc6.getChildren().add(lblhora6);
                        Row.getChildren().add(vc6);
                    }else {
                        System.out.println("Asignacion motorista: "+tr.getEncabezado().getHoraAsignacionMotorista().toString());
                    }
                }

                //CREA EL BOX PARA AGREGAR LAS HORAS TRANCURRIDAS DESDE EMPEZADA LA APERTURA DE LA TRANSACCION
                VBox vc7 = new VBox();
                vc7.setAlignment(Pos.CENTER);
                vc7.setMaxWidth(min);
                vc7.setMinWidth(min);
                Label lblt4 = new Label();
                lblt4.setFont(fontdireccion);
                lblt4.setTextFill(Color.BLACK);
                lblt4.setText(FECHAS.get_diferencia_en_minutos(horaapertura));
                vc7.getChildren().add(lblt4);
                Row.getChildren().add(vc7);

                // Rows are appended in the order of transacciones.
                vboxm.getChildren().add(Row);
            }



        });
        // The connection is opened at the start of the pass even when no lookup is needed, and it
        // is closed only here after the loop.
        cv.desconectar();
    }

    /**
     * On run, it writes the current time to lbl_time and then plays a Timeline whose 59-second
     * keyframe repeats indefinitely.
     */
    private class Time extends Thread {
        @Override
        public void run() {
           // Uses a 12-hour clock with an AM/PM marker, for example 02:05 PM.
           DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            lbl_time.setText(timeFormat.format(System.currentTimeMillis()));
            Timeline timeline = new Timeline(
                    new KeyFrame(Duration.millis(59000),
                            event -> {
                            }, new KeyValue[] {
                    }));
            timeline.setCycleCount(Timeline.INDEFINITE);
            timeline.play();
        }
    }


}
