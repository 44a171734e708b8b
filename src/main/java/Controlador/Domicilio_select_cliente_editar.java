/*
 * Edits one of a client's six stored addresses in a dialog. The opener must call recibe_valores
 * first to fill the fields and pass the slot number, the calling Domicilio_select_cliente
 * controller and the client, because every handler relies on those values. Each keyboard button
 * replaces its field with text captured through the caller's utiliti helper. Accepting builds an
 * UPDATE for the chosen slot, runs it through SQL.Ejecucion, copies the typed text onto the
 * caller's labels and closes the window; cancelling closes without writing anything.
 */
package Controlador;

import dratenix.Clientes;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import mysql.SQL;

public class Domicilio_select_cliente_editar implements Initializable {

    /**
     * Slot number set by the caller; it picks which columns btn_okay updates and which caller
     * labels it refreshes.
     */
    private int direccion;
    @FXML
    private TextField txt_nombre;
    @FXML
    private TextArea txt_direccion;
    @FXML
    private TextField txt_referencia;
    @FXML
    private Button btn_okay;
    @FXML
    private Button btn_cancel;
    @FXML
    private Button btn_getnombre;
    @FXML
    private Button btn_getdireccion;
    @FXML
    private Button btn_getreferencia;

    /**
     * Caller whose address labels are rewritten on accept and whose pos.utiliti supplies the text
     * capture used by the keyboard buttons.
     */
    private Domicilio_select_cliente controller;
    /**
     * Client whose getId() forms the WHERE clause of the update.
     */
    private Clientes cliente;
    @FXML
    private Label lbl_titulo;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        // Each button gets its own Image and ImageView because a JavaFX node can belong to only
        // one parent.
        btn_getnombre.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png"))));
        btn_getdireccion.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png"))));
        btn_getreferencia.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png"))));
    }    

    /**
     * Must run before any button handler, since btn_okay dereferences controller and cliente. For
     * slot 3 the title reads "D i r e c c i o n  3", and focus moves to the name field.
     */
    void recibe_valores(String nombre,String direccion,String referencia,int direccionx,Domicilio_select_cliente controller,Clientes cliente ) {
        this.direccion=direccionx;
        this.controller=controller;
        txt_nombre.setText(nombre);
        txt_direccion.setText(direccion);
        txt_referencia.setText(referencia);
        this.cliente=cliente;
        lbl_titulo.setText("D i r e c c i o n  "+direccionx);
        txt_nombre.requestFocus();
    }

    // Escapa el texto para usarlo dentro de un literal SQL entre comillas simples
    private static String escapar(String texto) {
        // Null passes through unchanged.
        if(texto==null){
            return null;
        }
        // For input O'Brien the result is O''Brien, and each single backslash becomes two.
        return texto.replace("\\","\\\\").replace("'","''");
    }

    @FXML
    private void btn_okay(ActionEvent event) {
        String sql="";
        // Slot 1 writes to address columns without a numeric suffix and stores no name, so the
        // name field is ignored for it; slots 2–6 follow the dir_*N pattern and also save the
        // name. A slot outside 1–6 matches no branch, and the empty string reaches SQL.Ejecucion.
        if(direccion==1){
            sql="update clientes set direccion='"+escapar(txt_direccion.getText())+"', dir_referencia1='"+escapar(txt_referencia.getText())+"' , editado=1 where id="+cliente.getId()+";";
            // Caller labels receive the unescaped text, so they show exactly what was typed.
            controller.lbl_direccion1.setText(txt_direccion.getText());
            controller.lbl_referencia1.setText(txt_referencia.getText());
        }
        if(direccion==2){
            sql="update clientes set dir_direccion2='"+escapar(txt_direccion.getText())+"', dir_referencia2='"+escapar(txt_referencia.getText())+"', dir_nombre2='"+escapar(txt_nombre.getText())+"', editado=1 where id="+cliente.getId()+";";
            controller.lbl_direccion2.setText(txt_direccion.getText());
            controller.lbl_referencia2.setText(txt_referencia.getText());
            controller.lbl_nombre2.setText(txt_nombre.getText());
        }
        if(direccion==3){
            sql="update clientes set dir_direccion3='"+escapar(txt_direccion.getText())+"', dir_referencia3='"+escapar(txt_referencia.getText())+"', dir_nombre3='"+escapar(txt_nombre.getText())+"' , editado=1 where id="+cliente.getId()+";";
            controller.lbl_direccion3.setText(txt_direccion.getText());
            controller.lbl_referencia3.setText(txt_referencia.getText());
            controller.lbl_nombre3.setText(txt_nombre.getText());
        }
        if(direccion==4){
            sql="update clientes set dir_direccion4='"+escapar(txt_direccion.getText())+"', dir_referencia4='"+escapar(txt_referencia.getText())+"', dir_nombre4='"+escapar(txt_nombre.getText())+"' , editado=1 where id="+cliente.getId()+";";
            controller.lbl_direccion4.setText(txt_direccion.getText());
            controller.lbl_referencia4.setText(txt_referencia.getText());
            controller.lbl_nombre4.setText(txt_nombre.getText());
        }
        if(direccion==5){
            sql="update clientes set dir_direccion5='"+escapar(txt_direccion.getText())+"', dir_referencia5='"+escapar(txt_referencia.getText())+"', dir_nombre5='"+escapar(txt_nombre.getText())+"' , editado=1 where id="+cliente.getId()+";";
            controller.lbl_direccion5.setText(txt_direccion.getText());
            controller.lbl_referencia5.setText(txt_referencia.getText());
            controller.lbl_nombre5.setText(txt_nombre.getText());
        }
        if(direccion==6){
            sql="update clientes set dir_direccion6='"+escapar(txt_direccion.getText())+"', dir_referencia6='"+escapar(txt_referencia.getText())+"', dir_nombre6='"+escapar(txt_nombre.getText())+"' , editado=1 where id="+cliente.getId()+";";
            controller.lbl_direccion6.setText(txt_direccion.getText());
            controller.lbl_referencia6.setText(txt_referencia.getText());
            controller.lbl_nombre6.setText(txt_nombre.getText());
        }
        SQL.Ejecucion(sql);
        // The window is closed only after the update call returns.
        Stage stage=(Stage)btn_cancel.getScene().getWindow();
        stage.close();
        
    }

    @FXML
    private void btn_cancel(ActionEvent event) {
        Stage stage=(Stage)btn_cancel.getScene().getWindow();
        stage.close();
        
    }

    @FXML
    private void btn_getnombre(ActionEvent event) throws IOException {
        // Unlike the other two capture handlers, this one declares IOException instead of catching
        // it.
        txt_nombre.setText(controller.pos.utiliti.CapturaTextoTitulo("Nombre"));
        
    }

    @FXML
    private void btn_getdireccion(ActionEvent event) {
        try {
            // On IOException the field keeps its previous text and the stack trace is printed.
            txt_direccion.setText(controller.pos.utiliti.CapturaTextoTitulo("Direccion"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        
    }

    @FXML
    private void btn_getreferencia(ActionEvent event) {
        try {
            txt_referencia.setText(controller.pos.utiliti.CapturaTextoTitulo("Referencia"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
}
