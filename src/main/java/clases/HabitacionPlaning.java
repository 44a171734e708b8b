/*
 * Builds a row of 31 planning buttons for one room, one per column numbered 1 to 31, and gives
 * each button a click handler whose behaviour depends on which screen is using the row. The
 * handler reads the fields formlousa, hoteladdhabitacion, habitacion, hp and usuariol at click
 * time, not at construction time, so the owning screen can construct the row first and fill these
 * in through the setters afterwards. In room-adding mode a click is passed on to the add-room
 * controller together with the room. In main-hotel mode a click either marks a room as cleaned in
 * the database or opens the reservation form for the button's id, and then asks the main screen to
 * reload its rooms.
 */
package clases;

import Controlador.Hotel_principal;
import Controlador.hotel_crear_reservacion;
import Controlador.hotel_crear_reservacion_add_habitacion;

import dratenix.Habitaciones;

import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import javax.swing.JOptionPane;

public class HabitacionPlaning {

    /**
     * Defaults to a fresh usuario, so a reservation form opened from a click receives that default
     * unless setUsuariol is called before the click.
     */
    private usuario usuariol;
    
    /**
     * Main screen to refresh after a cleaning update or after the reservation window closes; when
     * it is null, both refreshes are skipped.
     */
    private Hotel_principal hp = null;
    
    /**
     * Stored exactly as passed to the constructor; the click handler never reads it.
     */
    public boolean haciendorerva;
    
    /**
     * Room handed to the add-room controller on each click in room-adding mode; it must be set
     * before such a click because the handler passes the current value.
     */
    Habitaciones habitacion;
    /**
     * Each btnN is built in the constructor with column N; btn1 is column 1 and btn31 is column
     * 31.
     */
    private BtnPlaning btn1;
    private BtnPlaning btn2;
    private BtnPlaning btn3;
    private BtnPlaning btn4;
    private BtnPlaning btn5;
    private BtnPlaning btn6;
    private BtnPlaning btn7;
    private BtnPlaning btn8;
    private BtnPlaning btn9;
    private BtnPlaning btn10;
    private BtnPlaning btn11;
    private BtnPlaning btn12;
    private BtnPlaning btn13;
    private BtnPlaning btn14;
    private BtnPlaning btn15;
    private BtnPlaning btn16;
    private BtnPlaning btn17;
    private BtnPlaning btn18;
    private BtnPlaning btn19;
    private BtnPlaning btn20;
    private BtnPlaning btn21;
    private BtnPlaning btn22;
    private BtnPlaning btn23;
    private BtnPlaning btn24;
    private BtnPlaning btn25;
    private BtnPlaning btn26;
    private BtnPlaning btn27;
    private BtnPlaning btn28;
    private BtnPlaning btn29;
    private BtnPlaning btn30;
    private BtnPlaning btn31;
    /**
     * Selects the click behaviour and is compared ignoring case against
     * "hotel_crear_reservacion_add_habitacion" and "Hotel_principal"; any other value, including
     * the empty string set in the constructor, makes every click do nothing.
     */
    private String formlousa;

    /**
     * Receiver of clicks in room-adding mode; it must be set before a click in that mode, since
     * the handler calls it without a null check.
     */
    private hotel_crear_reservacion_add_habitacion hoteladdhabitacion;

    /**
     * Every button is created with BtnPlaning(0) and then given its column, before
     * asignar_funcionamiento attaches the shared handler.
     */
    public HabitacionPlaning(boolean haciendoreserva) {
        this.usuariol = new usuario();
        this.haciendorerva = (haciendoreserva);

        this.formlousa = "";
        this.btn1 = new BtnPlaning(0);
        this.btn1.setColumna(1);

        this.btn2 = new BtnPlaning(0);
        this.btn2.setColumna(2);
        this.btn3 = new BtnPlaning(0);
        this.btn3.setColumna(3);
        this.btn4 = new BtnPlaning(0);
        this.btn4.setColumna(4);
        this.btn5 = new BtnPlaning(0);
        this.btn5.setColumna(5);
        this.btn6 = new BtnPlaning(0);
        this.btn6.setColumna(6);
        this.btn7 = new BtnPlaning(0);
        this.btn7.setColumna(7);
        this.btn8 = new BtnPlaning(0);
        this.btn8.setColumna(8);
        this.btn9 = new BtnPlaning(0);
        this.btn9.setColumna(9);
        this.btn10 = new BtnPlaning(0);
        this.btn10.setColumna(10);
        this.btn11 = new BtnPlaning(0);
        this.btn11.setColumna(11);
        this.btn12 = new BtnPlaning(0);
        this.btn12.setColumna(12);
        this.btn13 = new BtnPlaning(0);
        this.btn13.setColumna(13);
        this.btn14 = new BtnPlaning(0);
        this.btn14.setColumna(14);
        this.btn15 = new BtnPlaning(0);
        this.btn15.setColumna(15);
        this.btn16 = new BtnPlaning(0);
        this.btn16.setColumna(16);
        this.btn17 = new BtnPlaning(0);
        this.btn17.setColumna(17);
        this.btn18 = new BtnPlaning(0);
        this.btn18.setColumna(18);
        this.btn19 = new BtnPlaning(0);
        this.btn19.setColumna(19);
        this.btn20 = new BtnPlaning(0);
        this.btn20.setColumna(20);
        this.btn21 = new BtnPlaning(0);
        this.btn21.setColumna(21);
        this.btn22 = new BtnPlaning(0);
        this.btn22.setColumna(22);
        this.btn23 = new BtnPlaning(0);
        this.btn23.setColumna(23);
        this.btn24 = new BtnPlaning(0);
        this.btn24.setColumna(24);
        this.btn25 = new BtnPlaning(0);
        this.btn25.setColumna(25);
        this.btn26 = new BtnPlaning(0);
        this.btn26.setColumna(26);
        this.btn27 = new BtnPlaning(0);
        this.btn27.setColumna(27);
        this.btn28 = new BtnPlaning(0);
        this.btn28.setColumna(28);
        this.btn29 = new BtnPlaning(0);
        this.btn29.setColumna(29);
        this.btn30 = new BtnPlaning(0);
        this.btn30.setColumna(30);
        this.btn31 = new BtnPlaning(0);
        this.btn31.setColumna(31);
        
        // Handlers are attached only here, so they go only to the 31 buttons created above.
        asignar_funcionamiento(btn1);
        asignar_funcionamiento(btn2);
        asignar_funcionamiento(btn3);
        asignar_funcionamiento(btn4);
        asignar_funcionamiento(btn5);
        asignar_funcionamiento(btn6);
        asignar_funcionamiento(btn7);
        asignar_funcionamiento(btn8);
        asignar_funcionamiento(btn9);
        asignar_funcionamiento(btn10);
        asignar_funcionamiento(btn11);
        asignar_funcionamiento(btn12);
        asignar_funcionamiento(btn13);
        asignar_funcionamiento(btn14);
        asignar_funcionamiento(btn15);
        asignar_funcionamiento(btn16);
        asignar_funcionamiento(btn17);
        asignar_funcionamiento(btn18);
        asignar_funcionamiento(btn19);
        asignar_funcionamiento(btn20);
        asignar_funcionamiento(btn21);
        asignar_funcionamiento(btn22);
        asignar_funcionamiento(btn23);
        asignar_funcionamiento(btn24);
        asignar_funcionamiento(btn25);
        asignar_funcionamiento(btn26);
        asignar_funcionamiento(btn27);
        asignar_funcionamiento(btn28);
        asignar_funcionamiento(btn29);
        asignar_funcionamiento(btn30);
        asignar_funcionamiento(btn31);
        
        
    }

    public Hotel_principal getHp() {
        return hp;
    }

    public void setHp(Hotel_principal hp) {
        this.hp = hp;
    }

    

    public usuario getUsuariol() {
        return usuariol;
    }

    /**
     * Replaces the user passed to reservation forms opened by later clicks; a form that is already
     * open keeps the user it was given.
     */
    public void setUsuariol(usuario usuariol) {
        this.usuariol = usuariol;
    }

    public hotel_crear_reservacion_add_habitacion getHoteladdhabitacion() {
        return hoteladdhabitacion;
    }

    public void setHoteladdhabitacion(hotel_crear_reservacion_add_habitacion hoteladdhabitacion) {
        this.hoteladdhabitacion = hoteladdhabitacion;
    }

    public String getFormlousa() {
        return formlousa;
    }

    /**
     * Switches the mode for every button at once, because each handler reads this field when it
     * runs.
     */
    public void setFormlousa(String formlousa) {
        this.formlousa = formlousa;
    }

    public Habitaciones getHabitacion() {
        return habitacion;
    }

    public void setHabitacion(Habitaciones habitacion) {
        this.habitacion = habitacion;
    }

    public BtnPlaning getBtn1() {
        return btn1;
    }

    /**
     * Stores the given button as is; asignar_funcionamiento is private and is called only from the
     * constructor, so a button set here gets no handler from this class. The same holds for every
     * setBtnN below.
     */
    public void setBtn1(BtnPlaning btn1) {
        this.btn1 = btn1;
    }

    public BtnPlaning getBtn2() {
        return btn2;
    }

    public void setBtn2(BtnPlaning btn2) {
        this.btn2 = btn2;
    }

    public BtnPlaning getBtn3() {
        return btn3;
    }

    public void setBtn3(BtnPlaning btn3) {
        this.btn3 = btn3;
    }

    public BtnPlaning getBtn4() {
        return btn4;
    }

    public void setBtn4(BtnPlaning btn4) {
        this.btn4 = btn4;
    }

    public BtnPlaning getBtn5() {
        return btn5;
    }

    public void setBtn5(BtnPlaning btn5) {
        this.btn5 = btn5;
    }

    public BtnPlaning getBtn6() {
        return btn6;
    }

    public void setBtn6(BtnPlaning btn6) {
        this.btn6 = btn6;
    }

    public BtnPlaning getBtn7() {
        return btn7;
    }

    public void setBtn7(BtnPlaning btn7) {
        this.btn7 = btn7;
    }

    public BtnPlaning getBtn8() {
        return btn8;
    }

    public void setBtn8(BtnPlaning btn8) {
        this.btn8 = btn8;
    }

    public BtnPlaning getBtn9() {
        return btn9;
    }

    public void setBtn9(BtnPlaning btn9) {
        this.btn9 = btn9;
    }

    public BtnPlaning getBtn10() {
        return btn10;
    }

    public void setBtn10(BtnPlaning btn10) {
        this.btn10 = btn10;
    }

    public BtnPlaning getBtn11() {
        return btn11;
    }

    public void setBtn11(BtnPlaning btn11) {
        this.btn11 = btn11;
    }

    public BtnPlaning getBtn12() {
        return btn12;
    }

    public void setBtn12(BtnPlaning btn12) {
        this.btn12 = btn12;
    }

    public BtnPlaning getBtn13() {
        return btn13;
    }

    public void setBtn13(BtnPlaning btn13) {
        this.btn13 = btn13;
    }

    public BtnPlaning getBtn14() {
        return btn14;
    }

    public void setBtn14(BtnPlaning btn14) {
        this.btn14 = btn14;
    }

    public BtnPlaning getBtn15() {
        return btn15;
    }

    public void setBtn15(BtnPlaning btn15) {
        this.btn15 = btn15;
    }

    public BtnPlaning getBtn16() {
        return btn16;
    }

    public void setBtn16(BtnPlaning btn16) {
        this.btn16 = btn16;
    }

    public BtnPlaning getBtn17() {
        return btn17;
    }

    public void setBtn17(BtnPlaning btn17) {
        this.btn17 = btn17;
    }

    public BtnPlaning getBtn18() {
        return btn18;
    }

    public void setBtn18(BtnPlaning btn18) {
        this.btn18 = btn18;
    }

    public BtnPlaning getBtn19() {
        return btn19;
    }

    public void setBtn19(BtnPlaning btn19) {
        this.btn19 = btn19;
    }

    public BtnPlaning getBtn20() {
        return btn20;
    }

    public void setBtn20(BtnPlaning btn20) {
        this.btn20 = btn20;
    }

    public BtnPlaning getBtn21() {
        return btn21;
    }

    public void setBtn21(BtnPlaning btn21) {
        this.btn21 = btn21;
    }

    public BtnPlaning getBtn22() {
        return btn22;
    }

    public void setBtn22(BtnPlaning btn22) {
        this.btn22 = btn22;
    }

    public BtnPlaning getBtn23() {
        return btn23;
    }

    public void setBtn23(BtnPlaning btn23) {
        this.btn23 = btn23;
    }

    public BtnPlaning getBtn24() {
        return btn24;
    }

    public void setBtn24(BtnPlaning btn24) {
        this.btn24 = btn24;
    }

    public BtnPlaning getBtn25() {
        return btn25;
    }

    public void setBtn25(BtnPlaning btn25) {
        this.btn25 = btn25;
    }

    public BtnPlaning getBtn26() {
        return btn26;
    }

    public void setBtn26(BtnPlaning btn26) {
        this.btn26 = btn26;
    }

    public BtnPlaning getBtn27() {
        return btn27;
    }

    public void setBtn27(BtnPlaning btn27) {
        this.btn27 = btn27;
    }

    public BtnPlaning getBtn28() {
        return btn28;
    }

    public void setBtn28(BtnPlaning btn28) {
        this.btn28 = btn28;
    }

    public BtnPlaning getBtn29() {
        return btn29;
    }

    public void setBtn29(BtnPlaning btn29) {
        this.btn29 = btn29;
    }

    public BtnPlaning getBtn30() {
        return btn30;
    }

    public void setBtn30(BtnPlaning btn30) {
        this.btn30 = btn30;
    }

    public BtnPlaning getBtn31() {
        return btn31;
    }

    public void setBtn31(BtnPlaning btn31) {
        this.btn31 = btn31;
    }

    /**
     * Attaches one handler to btn, which reads btn's current state and id at each click. The two
     * mode checks below are independent, but formlousa cannot match both names, so at most one
     * branch runs per click.
     */
    private  void asignar_funcionamiento(BtnPlaning btn) {
        //asigna el evento de clic del boton segun el formulario que lo usa
        btn.setOnAction(event -> {
            // Room-adding mode reacts only to buttons whose state is 0 or 110. For example, a
            // button in state 2 is ignored here.
            if (formlousa.equalsIgnoreCase("hotel_crear_reservacion_add_habitacion")  && (btn.getEstado() == 0 || btn.getEstado() == 110)) {
                hoteladdhabitacion.procesa_click_en_boton(habitacion, btn);
            }
            // Main-hotel mode needs a reservation id: an empty id or "0" makes the click do
            // nothing.
            if (formlousa.equalsIgnoreCase("Hotel_principal") && (!btn.getId().isEmpty() && !btn.getId().equalsIgnoreCase("0"))) {
                // State 2 first offers to mark the room as cleaned. For example, with id "17",
                // answering yes updates row 17 and stops there. Answering no or closing the dialog
                // falls through and opens reservation 17 as for any other state.
                if(btn.getEstado() == 2){
                    int resp = JOptionPane.showConfirmDialog(null, "Desea cambiar el estado de  habitacion  de limpiando a completado ?", "::.", JOptionPane.YES_NO_OPTION);
                    System.out.println("resp"+resp);
                    if(resp  == JOptionPane.YES_OPTION){
                      // Sets limpia=1 on the row of hotel_enca_reservaciones whose id equals the
                      // button's id; the id is placed between the quotes of the WHERE clause.
                      mysql.SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set limpia=1 where id='"+btn.getId()+"'");
                       // Reloads the main screen so that the button reflects the cleaned state.
                       if(hp!= null){
                       try {
                            hp.actualizarhabitaciones();
                        } catch (SQLException ex) {
                            Logger.getLogger(HabitacionPlaning.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        }
                       // Returning keeps the reservation form from opening after a confirmed
                       // cleaning.
                       return;
                    }
                               
                }
                System.out.println("btn id: " + btn.getId());
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = null;
                try {
                    // Loads the reservation form from the classpath resource
                    // /FXML/hotel_crear_reservacion.fxml; a failed read prints only the message
                    // and leaves root null.
                    root = (AnchorPane) loader.load(getClass().getResource("/FXML/hotel_crear_reservacion.fxml").openStream());
                } catch (IOException ex) {
                    System.out.println(ex.getMessage());
                }
                // The controller is available only after load has run, which is why it is fetched
                // here and not before.
                hotel_crear_reservacion bc = loader.getController();
                try {
                    // Loads the reservation for the button's id before the user is passed in; a
                    // SQLException from either call is logged, and the window is still shown.
                    bc.cargar_reservacion(btn.getId());
                    bc.recibe_usuariol(usuariol);
                } catch (SQLException ex) {
                    Logger.getLogger(HabitacionPlaning.class.getName()).log(Level.SEVERE, null, ex);
                }
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setTitle("::.");
                // The window is kept above other windows and is not maximized.
                stage2.setAlwaysOnTop(true);
                stage2.setMaximized(false);
                // showAndWait blocks this handler until the reservation window closes, so the
                // refresh below sees any changes made in it.
                stage2.showAndWait();
                // Refreshes the main screen after the form closes, whether or not anything was
                // changed; a SQLException from the refresh is logged and not rethrown.
                if(hp!=null){
                    try {
                        hp.actualizarhabitaciones();
                    } catch (SQLException ex) {
                         Logger.getLogger(HabitacionPlaning.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        });
    }
}
