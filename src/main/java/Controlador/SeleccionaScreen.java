/*
 * Builds a pick-list of up to 149 screens plus a none entry, and hands the chosen one to a
 * Utilitis object as an Idnombre. When the FXML is loaded, initialize reads every row of the
 * screens table and appends each row's text to the label whose number equals the row's integer id.
 * The owner then calls recibir_parametros with the Utilitis receiver, and may call recibe_id to
 * highlight the entry that is currently set. A mouse click (click_en) clears the highlight on the
 * labels held in v1 to v5, highlights the clicked label and blocks on a modal confirmation window
 * that is given the label text and this controller. okay parses such a label text into an id and a
 * name, passes them to the stored Utilitis and closes this window. recibir_parametros must
 * therefore run after loading, because initialize resets ut, and before okay, which dereferences
 * it.
 */
package Controlador;

import clases.Idnombre;
import clases.Utilitis;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;
import mysql.conexion;

/**
 * Controller for the screen selection view; its labels and boxes are injected by FXMLLoader from
 * matching fx:id values before initialize runs.
 */
public class SeleccionaScreen implements Initializable{
    /**
     * Label lbN shows the screen whose id is N, for N from 1 to 149, and lbnone stands for id 0;
     * initialize and recibe_id depend on this number-to-field pairing, so renaming a field breaks
     * both.
     */
    @FXML
    private Label lb1,lb2,lb3,lb4,lb5,lb6,lb7,lb8,lb9,lb10,
            lb11,lb12,lb13,lb14,lb15,lb16,lb17,lb18,lb19,lb20,
            lb21,lb22,lb23,lb24,lb25,lb26,lb27,lb28,lb29,lb30,
            lb31,lb32,lb33,lb34,lb35,lb36,lb37,lb38,lb39,lb40,
            lb41,lb42,lb43,lb44,lb45,lb46,lb47,lb48,lb49,lb50,
            lb51,lb52,lb53,lb54,lb55,lb56,lb57,lb58,lb59,lb60,
            lb61,lb62,lb63,lb64,lb65,lb66,lb67,lb68,lb69,lb70,
            lb71,lb72,lb73,lb74,lb75,lb76,lb77,lb78,lb79,lb80,
            lb81,lb82,lb83,lb84,lb85,lb86,lb87,lb88,lb89,lb90,
            lb91,lb92,lb93,lb94,lb95,lb96,lb97,lb98,lb99,lb100,
            lb101,lb102,lb103,lb104,lb105,lb106,lb107,lb108,lb109,lb110,
            lb111,lb112,lb113,lb114,lb115,lb116,lb117,lb118,lb119,lb120,
            lb121,lb122,lb123,lb124,lb125,lb126,lb127,lb128,lb129,lb130,
            lb131,lb132,lb133,lb134,lb135,lb136,lb137,lb138,lb139,lb140,
            lb141,lb142,lb143,lb144,lb145,lb146,lb147,lb148,lb149,lbnone;

    /**
     * Containers whose children despintar_labels treats as the selectable labels; every child must
     * be a Label or the reset loop throws ClassCastException.
     */
    @FXML
    private VBox v1,v2,v3,v4,v5;
    /**
     * Receiver of the chosen Idnombre in okay; it is null until recibir_parametros stores one, and
     * okay dereferences it without a check.
     */
    private Utilitis ut;
    
    /**
     * Runs once while FXMLLoader loads the view, after field injection, so every lb field is
     * already non-null here.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Clears any receiver, which is why recibir_parametros has to be called after the FXML
        // load has finished and not before.
        ut = null;
        // SELECT * makes the loop read columns by position, column 1 as the integer id and column
        // 2 as the text to show, so the table's column order is part of the contract.
        String consultasql = "SELECT * FROM screens";
        // A fresh connection is opened for each load of the view and released by desconectar after
        // the loop.
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        ResultSet rs = consulta.GetResultado();
        try{
            // Each row is tested against all 149 ids; a duplicate id appends a second name to the
            // same label, and a row with an SQL NULL id reads as 0 through getInt and so fills no
            // label.
            while (rs.next()) {
                // The branches have no else and call rs.getInt(1) again in every test, so a row
                // keeps being compared after it has matched; the ids are distinct, so at most one
                // label changes per row. Text is appended to the label's existing FXML text with a
                // single space between, and a NULL in column 2 appends the word null by string
                // concatenation.
                if (rs.getInt(1) == 1)
                    lb1.setText(lb1.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 2)
                    lb2.setText(lb2.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 3)
                    lb3.setText(lb3.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 4)
                    lb4.setText(lb4.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 5)
                    lb5.setText(lb5.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 6)
                    lb6.setText(lb6.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 7)
                    lb7.setText(lb7.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 8)
                    lb8.setText(lb8.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 9)
                    lb9.setText(lb9.getText() + " " + rs.getString(2));
                // Two-digit ids follow the same rule; for a row (10, "Lobby") label lb10 gains "
                // Lobby" after whatever text it already had.
                if (rs.getInt(1) == 10)
                    lb10.setText(lb10.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 11)
                    lb11.setText(lb11.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 12)
                    lb12.setText(lb12.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 13)
                    lb13.setText(lb13.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 14)
                    lb14.setText(lb14.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 15)
                    lb15.setText(lb15.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 16)
                    lb16.setText(lb16.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 17)
                    lb17.setText(lb17.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 18)
                    lb18.setText(lb18.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 19)
                    lb19.setText(lb19.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 20)
                    lb20.setText(lb20.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 21)
                    lb21.setText(lb21.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 22)
                    lb22.setText(lb22.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 23)
                    lb23.setText(lb23.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 24)
                    lb24.setText(lb24.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 25)
                    lb25.setText(lb25.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 26)
                    lb26.setText(lb26.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 27)
                    lb27.setText(lb27.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 28)
                    lb28.setText(lb28.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 29)
                    lb29.setText(lb29.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 30)
                    lb30.setText(lb30.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 31)
                    lb31.setText(lb31.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 32)
                    lb32.setText(lb32.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 33)
                    lb33.setText(lb33.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 34)
                    lb34.setText(lb34.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 35)
                    lb35.setText(lb35.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 36)
                    lb36.setText(lb36.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 37)
                    lb37.setText(lb37.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 38)
                    lb38.setText(lb38.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 39)
                    lb39.setText(lb39.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 40)
                    lb40.setText(lb40.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 41)
                    lb41.setText(lb41.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 42)
                    lb42.setText(lb42.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 43)
                    lb43.setText(lb43.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 44)
                    lb44.setText(lb44.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 45)
                    lb45.setText(lb45.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 46)
                    lb46.setText(lb46.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 47)
                    lb47.setText(lb47.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 48)
                    lb48.setText(lb48.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 49)
                    lb49.setText(lb49.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 50)
                    lb50.setText(lb50.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 51)
                    lb51.setText(lb51.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 52)
                    lb52.setText(lb52.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 53)
                    lb53.setText(lb53.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 54)
                    lb54.setText(lb54.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 55)
                    lb55.setText(lb55.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 56)
                    lb56.setText(lb56.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 57)
                    lb57.setText(lb57.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 58)
                    lb58.setText(lb58.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 59)
                    lb59.setText(lb59.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 60)
                    lb60.setText(lb60.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 61)
                    lb61.setText(lb61.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 62)
                    lb62.setText(lb62.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 63)
                    lb63.setText(lb63.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 64)
                    lb64.setText(lb64.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 65)
                    lb65.setText(lb65.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 66)
                    lb66.setText(lb66.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 67)
                    lb67.setText(lb67.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 68)
                    lb68.setText(lb68.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 69)
                    lb69.setText(lb69.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 70)
                    lb70.setText(lb70.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 71)
                    lb71.setText(lb71.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 72)
                    lb72.setText(lb72.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 73)
                    lb73.setText(lb73.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 74)
                    lb74.setText(lb74.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 75)
                    lb75.setText(lb75.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 76)
                    lb76.setText(lb76.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 77)
                    lb77.setText(lb77.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 78)
                    lb78.setText(lb78.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 79)
                    lb79.setText(lb79.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 80)
                    lb80.setText(lb80.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 81)
                    lb81.setText(lb81.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 82)
                    lb82.setText(lb82.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 83)
                    lb83.setText(lb83.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 84)
                    lb84.setText(lb84.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 85)
                    lb85.setText(lb85.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 86)
                    lb86.setText(lb86.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 87)
                    lb87.setText(lb87.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 88)
                    lb88.setText(lb88.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 89)
                    lb89.setText(lb89.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 90)
                    lb90.setText(lb90.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 91)
                    lb91.setText(lb91.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 92)
                    lb92.setText(lb92.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 93)
                    lb93.setText(lb93.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 94)
                    lb94.setText(lb94.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 95)
                    lb95.setText(lb95.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 96)
                    lb96.setText(lb96.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 97)
                    lb97.setText(lb97.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 98)
                    lb98.setText(lb98.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 99)
                    lb99.setText(lb99.getText() + " " + rs.getString(2));
                // Three-digit ids begin here and follow the same pattern; okay later reads the id
                // back from the first three characters of the label text, so ids longer than three
                // digits would not fit that parsing.
                if (rs.getInt(1) == 100)
                    lb100.setText(lb100.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 101)
                    lb101.setText(lb101.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 102)
                    lb102.setText(lb102.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 103)
                    lb103.setText(lb103.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 104)
                    lb104.setText(lb104.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 105)
                    lb105.setText(lb105.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 106)
                    lb106.setText(lb106.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 107)
                    lb107.setText(lb107.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 108)
                    lb108.setText(lb108.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 109)
                    lb109.setText(lb109.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 110)
                    lb110.setText(lb110.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 111)
                    lb111.setText(lb111.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 112)
                    lb112.setText(lb112.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 113)
                    lb113.setText(lb113.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 114)
                    lb114.setText(lb114.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 115)
                    lb115.setText(lb115.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 116)
                    lb116.setText(lb116.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 117)
                    lb117.setText(lb117.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 118)
                    lb118.setText(lb118.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 119)
                    lb119.setText(lb119.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 120)
                    lb120.setText(lb120.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 121)
                    lb121.setText(lb121.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 122)
                    lb122.setText(lb122.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 123)
                    lb123.setText(lb123.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 124)
                    lb124.setText(lb124.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 125)
                    lb125.setText(lb125.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 126)
                    lb126.setText(lb126.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 127)
                    lb127.setText(lb127.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 128)
                    lb128.setText(lb128.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 129)
                    lb129.setText(lb129.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 130)
                    lb130.setText(lb130.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 131)
                    lb131.setText(lb131.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 132)
                    lb132.setText(lb132.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 133)
                    lb133.setText(lb133.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 134)
                    lb134.setText(lb134.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 135)
                    lb135.setText(lb135.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 136)
                    lb136.setText(lb136.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 137)
                    lb137.setText(lb137.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 138)
                    lb138.setText(lb138.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 139)
                    lb139.setText(lb139.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 140)
                    lb140.setText(lb140.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 141)
                    lb141.setText(lb141.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 142)
                    lb142.setText(lb142.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 143)
                    lb143.setText(lb143.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 144)
                    lb144.setText(lb144.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 145)
                    lb145.setText(lb145.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 146)
                    lb146.setText(lb146.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 147)
                    lb147.setText(lb147.getText() + " " + rs.getString(2));
                if (rs.getInt(1) == 148)
                    lb148.setText(lb148.getText() + " " + rs.getString(2));
                // The last branch; a row whose id is 0, negative or above 149 matches none of the
                // tests and is skipped without any message.
                if (rs.getInt(1) == 149)
                    lb149.setText(lb149.getText() + " " + rs.getString(2));
            }
        }catch(SQLException ex){
            // A SQLException ends the loop early, and the labels already filled keep their text;
            // the error is only printed to standard output.
            System.out.println(ex.getMessage());
        }
        // Disconnection sits after the try/catch, so it also runs after a caught SQLException.
        con.desconectar();
    }    

    /**
     * Click handler wired from the FXML to the selectable labels; event.getSource() is cast to
     * Label, so it has to be attached only to labels.
     */
    @FXML
    private void click_en(MouseEvent event) throws IOException {
        // Clearing first ensures only one label is highlighted, including removing the highlight
        // that recibe_id may have set earlier.
        despintar_labels();
        ((Label)event.getSource()).setStyle("-fx-background-color:#80d8ff");
        //LAUNCH NEW VENTANA
        Stage stage2 = new Stage();
        // The loader instance is kept rather than using the static load because getController is
        // needed afterwards to reach the confirmation controller.
        FXMLLoader loader = new FXMLLoader();
        // getResource returns null when the FXML is not on the classpath, and openStream on that
        // null throws NullPointerException before any window opens.
        AnchorPane root = (AnchorPane)loader.load(getClass().getResource("/FXML/selecciona_screen_confirmar.fxml").openStream()); 
        // getController returns the controller FXMLLoader created for that file, and the cast
        // fails if the file declares a different controller class.
        selecciona_screen_confirmar bc = (selecciona_screen_confirmar)loader.getController(); 
        // The whole label text, FXML prefix and appended name together, is passed on, which is the
        // same kind of string okay later splits into id and name.
        bc.recibir(((Label)event.getSource()).getText());
        // Gives the confirmation controller a reference back to this instance, so it can call back
        // into this window's methods.
        bc.recibesc(this);
        // The loaded AnchorPane becomes the root of a new scene for the separate dialog stage.
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // JavaFX allows initModality and initStyle only before a stage is first shown, so both
        // must stay ahead of showAndWait; application modality blocks input to every other window
        // of the application while the dialog is open.
        stage2.initModality(Modality.APPLICATION_MODAL);
        // TRANSPARENT removes the window decorations and the stage background, so the dialog's own
        // FXML has to provide any visible border and the means to close it.
        stage2.initStyle(StageStyle.TRANSPARENT); //undecorated stage        
        // Blocks this handler until the dialog stage closes, so the click handler only returns
        // after the confirmation window is gone.
        stage2.showAndWait();
    }

    /**
     * Resets the inline style of every child of the five boxes to empty, which drops the highlight
     * and leaves only stylesheet styling; a label outside these boxes keeps whatever inline style
     * it has.
     */
    private void despintar_labels() {
        // Each child is cast to Label with no type check, so adding another kind of node to v1 to
        // v5 makes every click throw ClassCastException.
        v1.getChildren().forEach((lb) -> {
            ((Label)lb).setStyle(""); });
        v2.getChildren().forEach((lb) -> {
            ((Label)lb).setStyle(""); });
        v3.getChildren().forEach((lb) -> {
            ((Label)lb).setStyle(""); });
        v4.getChildren().forEach((lb) -> {
            ((Label)lb).setStyle(""); });
        v5.getChildren().forEach((lb) -> {
            ((Label)lb).setStyle(""); });
    }

    /**
     * Package-private, so it is reachable from other classes in Controlador; it turns a label text
     * into an Idnombre, hands it to ut and closes this window, and it needs recibir_parametros to
     * have run first.
     */
    void okay(String text) {
        // substring(0) returns the whole string, so this is a case-insensitive match on the exact
        // text; "none" or "None" match, while "NONE " with a trailing space goes to the else
        // branch.
        if (text.substring(0).equalsIgnoreCase("NONE")){
            // The none choice is sent as id "0" with an empty name, the same id that recibe_id
            // maps to lbnone.
            Idnombre idnombre = new Idnombre();
            idnombre.setId("0");
            idnombre.setNombre("");
            // Both branches set the same tipo value, so the receiver gets "6" whichever entry is
            // chosen.
            idnombre.setTipo("6");
            ut.recibeidnombretipo(idnombre);
        }
        else {
            // A number-and-name text goes here; a text shorter than four characters makes
            // substring throw StringIndexOutOfBoundsException before anything reaches ut.
            Idnombre idnombre = new Idnombre();
            // The id is the first three characters with spaces removed; for "12  Lobby",
            // substring(0, 3) is "12 " and trim gives "12", and for "149 Hall" it gives "149".
            idnombre.setId(text.substring(0, 3).trim());
            // The name is everything from index 4, so the character at index 3 is skipped as a
            // separator; for "12  Lobby" this yields "Lobby", and for "149 Hall" it yields "Hall".
            idnombre.setNombre(text.substring(4));
            idnombre.setTipo("6");
            // The receiver gets the Idnombre before the window closes, so anything it does with
            // the choice happens while this window is still open.
            ut.recibeidnombretipo(idnombre);
        }
        // lb1 is used only to reach the stage that shows this view; its scene must exist, so okay
        // only works while the selection window is open.
        Stage stage = (Stage) lb1.getScene().getWindow();
        // Closing the stage ends this selection window; the confirmation dialog is a separate
        // stage and is not closed here.
        stage.close();  
    }
    
    /**
     * Stores the object that okay reports the choice to; call it after the FXML load, since
     * initialize sets ut back to null.
     */
    public void recibir_parametros(Utilitis utilitis){
        // Only the reference is kept, so the same Utilitis instance receives the result later.
        this.ut = utilitis;
    }

    /**
     * Marks the entry whose id equals idactual, using the same colour click_en uses, so the
     * current choice is visible when the window opens.
     */
    public void recibe_id(String idactual) {
        // Keep this value in step with the literal in click_en, or the preselected and clicked
        // highlights will differ.
        String color = "#80d8ff";
        // Id "0" maps to lbnone, matching the id that okay sends for the none choice; a null
        // idactual throws NullPointerException here at the first comparison.
        if (idactual.equalsIgnoreCase("0")){
            lbnone.setStyle("-fx-background-color:" + color); }
        // Matching is against exact decimal strings, so "07" or " 7" highlight nothing; the
        // literals are distinct, so at most one label is marked.
        if (idactual.equalsIgnoreCase("1")){
            lb1.setStyle("-fx-background-color:" + color); }
        // No existing highlight is cleared here, so calling this twice with different ids leaves
        // two labels marked until the next click runs despintar_labels.
        if (idactual.equalsIgnoreCase("2")){
            lb2.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("3")){
            lb3.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("4")){
            lb4.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("5")){
            lb5.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("6")){
            lb6.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("7")){
            lb7.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("8")){
            lb8.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("9")){
            lb9.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("10")){
            lb10.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("11")){
            lb11.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("12")){
            lb12.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("13")){
            lb13.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("14")){
            lb14.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("15")){
            lb15.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("16")){
            lb16.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("17")){
            lb17.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("18")){
            lb18.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("19")){
            lb19.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("20")){
            lb20.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("21")){
            lb21.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("22")){
            lb22.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("23")){
            lb23.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("24")){
            lb24.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("25")){
            lb25.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("26")){
            lb26.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("27")){
            lb27.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("28")){
            lb28.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("29")){
            lb29.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("30")){
            lb30.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("31")){
            lb31.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("32")){
            lb32.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("33")){
            lb33.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("34")){
            lb34.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("35")){
            lb35.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("36")){
            lb36.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("37")){
            lb37.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("38")){
            lb38.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("39")){
            lb39.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("40")){
            lb40.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("41")){
            lb41.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("42")){
            lb42.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("43")){
            lb43.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("44")){
            lb44.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("45")){
            lb45.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("46")){
            lb46.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("47")){
            lb47.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("48")){
            lb48.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("49")){
            lb49.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("50")){
            lb50.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("51")){
            lb51.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("52")){
            lb52.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("53")){
            lb53.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("54")){
            lb54.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("55")){
            lb55.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("56")){
            lb56.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("57")){
            lb57.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("58")){
            lb58.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("59")){
            lb59.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("60")){
            lb60.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("61")){
            lb61.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("62")){
            lb62.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("63")){
            lb63.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("64")){
            lb64.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("65")){
            lb65.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("66")){
            lb66.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("67")){
            lb67.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("68")){
            lb68.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("69")){
            lb69.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("70")){
            lb70.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("71")){
            lb71.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("72")){
            lb72.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("73")){
            lb73.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("74")){
            lb74.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("75")){
            lb75.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("76")){
            lb76.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("77")){
            lb77.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("78")){
            lb78.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("79")){
            lb79.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("80")){
            lb80.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("81")){
            lb81.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("82")){
            lb82.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("83")){
            lb83.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("84")){
            lb84.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("85")){
            lb85.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("86")){
            lb86.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("87")){
            lb87.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("88")){
            lb88.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("89")){
            lb89.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("90")){
            lb90.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("91")){
            lb91.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("92")){
            lb92.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("93")){
            lb93.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("94")){
            lb94.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("95")){
            lb95.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("96")){
            lb96.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("97")){
            lb97.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("98")){
            lb98.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("99")){
            lb99.setStyle("-fx-background-color:" + color); }
        // Three-digit ids continue in the same way, still comparing the whole string.
        if (idactual.equalsIgnoreCase("100")){
            lb100.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("101")){
            lb101.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("102")){
            lb102.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("103")){
            lb103.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("104")){
            lb104.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("105")){
            lb105.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("106")){
            lb106.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("107")){
            lb107.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("108")){
            lb108.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("109")){
            lb109.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("110")){
            lb110.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("111")){
            lb111.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("112")){
            lb112.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("113")){
            lb113.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("114")){
            lb114.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("115")){
            lb115.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("116")){
            lb116.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("117")){
            lb117.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("118")){
            lb118.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("119")){
            lb119.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("120")){
            lb120.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("121")){
            lb121.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("122")){
            lb122.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("123")){
            lb123.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("124")){
            lb124.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("125")){
            lb125.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("126")){
            lb126.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("127")){
            lb127.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("128")){
            lb128.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("129")){
            lb129.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("130")){
            lb130.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("131")){
            lb131.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("132")){
            lb132.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("133")){
            lb133.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("134")){
            lb134.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("135")){
            lb135.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("136")){
            lb136.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("137")){
            lb137.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("138")){
            lb138.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("139")){
            lb139.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("140")){
            lb140.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("141")){
            lb141.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("142")){
            lb142.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("143")){
            lb143.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("144")){
            lb144.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("145")){
            lb145.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("146")){
            lb146.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("147")){
            lb147.setStyle("-fx-background-color:" + color); }
        if (idactual.equalsIgnoreCase("148")){
            lb148.setStyle("-fx-background-color:" + color); }
        // Last branch; an id above 149, a negative id or any other text falls through all the
        // tests and leaves every label unchanged.
        if (idactual.equalsIgnoreCase("149")){
            lb149.setStyle("-fx-background-color:" + color); }
    }
    
}
