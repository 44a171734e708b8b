/*
 * Lets the user edit the up-to-ten modifier slots of one Plus record in a JavaFX window. It writes
 * each change both to the in-memory Plus object and to the plus table through SQL.Ejecucion.
 * recibirdatos must run first: it stores the pos and Plus references that every handler
 * dereferences, and it fills each slot from the Plus getters. Choosing a radio button runs
 * llamar_items, which rebuilds panel_botones for that slot and shows its count. A "+" button opens
 * a modal dialog whose choice comes back through recibe_seleccionmodificador. An "x" button clears
 * the slot after confirmation, and btn_selecciones edits the count of whichever radio is selected.
 */
package Controlador;

import clases.Idnombre;

import dratenix.Plus;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.effect.Lighting;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;

/**
 * Slot N pairs radio button optionN, whose text shows the name of the slot's target, with button
 * btnoptionN. That button reads "+" while the Plus modN value is "0" and "x" otherwise. The click
 * handlers branch on that text, so every place that changes a slot must also update the button
 * text and style, or the next click will take the wrong path.
 */
public class pos_programador_modificadores implements Initializable
{

    /**
     * Set in recibirdatos to the Plus name followed by the translated word for modifiers in
     * parentheses.
     */
    @FXML
    private Label lbl_titulo;
    @FXML
    private RadioButton option1;
    @FXML
    private ToggleGroup opciones;
    @FXML
    private Button btnoption1;
    @FXML
    private RadioButton option2;
    @FXML
    private Button btnoption2;
    @FXML
    private RadioButton option3;
    @FXML
    private Button btnoption3;
    @FXML
    private RadioButton option4;
    @FXML
    private Button btnoption4;
    @FXML
    private RadioButton option5;
    @FXML
    private Button btnoption5;
    @FXML
    private RadioButton option6;
    @FXML
    private Button btnoption6;
    @FXML
    private RadioButton option7;
    @FXML
    private Button btnoption7;
    @FXML
    private RadioButton option8;
    @FXML
    private Button btnoption8;
    @FXML
    private RadioButton option9;
    @FXML
    private Button btnoption9;
    @FXML
    private RadioButton option10;
    @FXML
    private Button btnoption10;
    /**
     * Holds the buttons generated for the slot currently shown; llamar_items empties it before
     * each reload so buttons from different slots never mix.
     */
    @FXML
    private FlowPane panel_botones;
    /**
     * Caption for btn_selecciones, translated in recibirdatos.
     */
    @FXML
    private Label lbl_selecciones;
    /**
     * Its text mirrors the count (ModNCant) of the slot last loaded by llamar_items; clicking it
     * asks for a new count for the selected slot.
     */
    @FXML
    private Button btn_selecciones;

    /**
     * Inicio de clases globales
     */
    private Plus plu;
    /**
     * Both pos and plu stay null until recibirdatos assigns them, so any handler fired before that
     * call fails. pos supplies the posO cursors for lookups, idioma for translations, and utiliti
     * for the confirm and number dialogs.
     */
    private pos pos;

    /**
     * Its label is translated in recibirdatos; the click closes the window that holds it.
     */
    @FXML
    private Button btn_cerrar;

    /**
     * Red background with white bold text, applied to btnoptionN when its slot is filled and shows
     * "x".
     */
    private String stilorojo="-fx-background-radius:20; -fx-border-radius:20; -fx-background-color: #dd2c00; -fx-text-fill: #ffffff; -fx-font-weight: bold";
    /**
     * White background with dark bold text, used for empty "+" slot buttons and for every item
     * button generated in panel_botones.
     */
    private String stiloverde="-fx-background-radius:20; -fx-border-radius:20; -fx-background-color: #ffffff ; -fx-text-fill: #263238; -fx-font-weight: bold";
    /**
     * id and idtipo keep the last values given to recibe_seleccionmodificador, and are overwritten
     * even when the id is empty.
     */
    private String id="";
    private String idtipo="";
    private Button  seleccionado=null;
    /**
     * One Lighting instance is shared by all slot buttons and all generated buttons, so changing
     * it alters the look of every one of them.
     */
    private Lighting efecto = new Lighting();


    /**
     * Nothing is set up here because the Plus data only comes afterwards through recibirdatos; the
     * window shows FXML defaults until then.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
    }

    /**
     * Choosing a slot's radio button loads that slot's items into the panel and shows its count;
     * the same pattern repeats for slots 2 to 10.
     */
    @FXML
    private void option1(ActionEvent event) {
        llamar_items(1);
    }

    /**
     * The radio is selected first so the slot is marked as current whether the click removes it or
     * opens the add dialog.
     */
    @FXML
    private void btnoption1(ActionEvent event) throws IOException {
        option1.setSelected(true);
        // "x" marks a filled slot, so the click asks to delete it; any other text, normally "+",
        // opens the dialog that picks a target.
        if (btnoption1.getText().equalsIgnoreCase("x")){
            // Only slot 1's handler empties the panel before deleting, so its buttons vanish even
            // when the user then declines the confirmation.
            panel_botones.getChildren().clear();
            borrar_modificador(1);
        }else{
            Agregar_modif(1 );
        }
    }

    @FXML
    private void option2(ActionEvent event) {
        llamar_items(2);
    }

    /**
     * Slots 2 to 10 follow the slot 1 pattern but leave panel_botones as it is, so after a
     * deletion the panel still shows the removed slot's items until another slot is loaded.
     */
    @FXML
    private void btnoption2(ActionEvent event) throws IOException {
        option2.setSelected(true);
        if (btnoption2.getText().equalsIgnoreCase("x")){
            borrar_modificador(2);
        }else{
            Agregar_modif(2 );
        }
    }

    @FXML
    private void option3(ActionEvent event) {
        llamar_items(3);
    }

    @FXML
    private void btnoption3(ActionEvent event) throws IOException {
        option3.setSelected(true);
        if (btnoption3.getText().equalsIgnoreCase("x")){
            borrar_modificador(3);
        }else{
            Agregar_modif(3 );
        }
    }

    @FXML
    private void option4(ActionEvent event) {
        llamar_items(4);
        
    }

    @FXML
    private void btnoption4(ActionEvent event) throws IOException {
        option4.setSelected(true);
        if (btnoption4.getText().equalsIgnoreCase("x")){
            borrar_modificador(4);
        }else{
            Agregar_modif(4 );
        }
    }

    @FXML
    private void option5(ActionEvent event) {
        llamar_items(5);
    }

    @FXML
    private void btnoption5(ActionEvent event) throws IOException {
        option5.setSelected(true);
        if (btnoption5.getText().equalsIgnoreCase("x")){
            borrar_modificador(5);
        }else{
            Agregar_modif(5 );
        }
    }

    @FXML
    private void option6(ActionEvent event) {
        llamar_items(6);
    }

    @FXML
    private void btnoption6(ActionEvent event) throws IOException {
        option6.setSelected(true);
        if (btnoption6.getText().equalsIgnoreCase("x")){
            borrar_modificador(6);
        }else{
            Agregar_modif(6 );
        }
    }

    @FXML
    private void option7(ActionEvent event) {
        llamar_items(7);
    }

    @FXML
    private void btnoption7(ActionEvent event) throws IOException {
        option7.setSelected(true);
        if (btnoption7.getText().equalsIgnoreCase("x")){
            borrar_modificador(7);
        }else{
            Agregar_modif(7 );
        }
    }

    @FXML
    private void option8(ActionEvent event) {
        llamar_items(8);
    }

    @FXML
    private void btnoption8(ActionEvent event) throws IOException {
        option8.setSelected(true);
        if (btnoption8.getText().equalsIgnoreCase("x")){
            borrar_modificador(8);
        }else{
            Agregar_modif(8 );
        }
    }

    @FXML
    private void option9(ActionEvent event) {
        llamar_items(9);
    }

    @FXML
    private void btnoption9(ActionEvent event) throws IOException {
        option9.setSelected(true);
        if (btnoption9.getText().equalsIgnoreCase("x")){
            borrar_modificador(9);
        }else{
            Agregar_modif(9 );
        }
    }

    /**
     * Last slot; llamar_items(10) reads the mod10 getters of the Plus object.
     */
    @FXML
    private void option10(ActionEvent event) {
        llamar_items(10);
    }

    @FXML
    private void btnoption10(ActionEvent event) throws IOException {
        option10.setSelected(true);
        if (btnoption10.getText().equalsIgnoreCase("x")){
            borrar_modificador(10);
        }else{
            Agregar_modif(10 );
        }
    }

    /**
     * Delegates to ejecutar_opciones_de_seleccion, which decides the target slot from the radio
     * selection at the moment of the click.
     */
    @FXML
    private void btn_selecciones(ActionEvent event) throws IOException {

        ejecutar_opciones_de_seleccion();

    }
    
    /**
     * Funcion para recibir los datos del programador principal.
     */

    void recibirdatos(pos pos1, Plus plu) {
        // Keeps both references for every later handler; the Plus object is changed in place by
        // the add, delete and count actions.
        this.pos=pos1;
        this.plu=plu;

        lbl_titulo.setText(this.plu.getNombre()+ " ("+pos1.idioma.traducir("Modificadores")+")");
        btn_cerrar.setText(pos1.idioma.traducir("Cerrar"));
        lbl_selecciones.setText(pos1.idioma.traducir("Selecciones"));

        // Becomes false after the first filled slot is loaded, so only that slot's items reach the
        // panel. For example, with mod1 = "0", mod2 = "7" and mod3 = "9", slot 2 is selected and
        // displayed, and slot 3 only gets its label.
        boolean marcado=true;

        // A mod value of "0" means the slot is empty; the delete path writes that same "0" back,
        // so a cleared slot shows "+" the next time the window opens.
        if (plu.getMod1().equalsIgnoreCase("0")){
            btnoption1.setText("+");
            btnoption1.setStyle(stiloverde);
        }else{
            // nombre_categoria may hit the cursors or the database; it returns an empty label when
            // the slot's tipo is none of "1", "2" or "4".
            option1.setText(nombre_categoria(1,plu));
            btnoption1.setText("x");
            btnoption1.setStyle(stilorojo);
            
            // llamar_items also selects the radio button, so the first filled slot becomes the
            // current one for btn_selecciones.
            if(marcado==true){
                llamar_items(1);
                marcado=false;
            }
            
        }

        if (plu.getMod2().equalsIgnoreCase("0")){
            btnoption2.setText("+");
            btnoption2.setStyle(stiloverde);
        }else{
            option2.setText(nombre_categoria(2,plu));
            btnoption2.setText("x");
            btnoption2.setStyle(stilorojo);

            if(marcado==true){
                llamar_items(2);
                marcado=false;
            }

        }

        if (plu.getMod3().equalsIgnoreCase("0")){
            btnoption3.setText("+");
            btnoption3.setStyle(stiloverde);
        }else{
            option3.setText(nombre_categoria(3,plu));
            btnoption3.setText("x");
            btnoption3.setStyle(stilorojo);

            if(marcado==true){
                llamar_items(3);
                marcado=false;
            }
        }

        if (plu.getMod4().equalsIgnoreCase("0")){
            btnoption4.setText("+");
            btnoption4.setStyle(stiloverde);
        }else{
            option4.setText(nombre_categoria(4,plu));
            btnoption4.setText("x");
            btnoption4.setStyle(stilorojo);

            if(marcado==true){
                llamar_items(4);
                marcado=false;
            }
        }

        if (plu.getMod5().equalsIgnoreCase("0")){
            btnoption5.setText("+");
            btnoption5.setStyle(stiloverde);
        }else{
            option5.setText(nombre_categoria(5,plu));
            btnoption5.setText("x");
            btnoption5.setStyle(stilorojo);

            if(marcado==true){
                llamar_items(5);
                marcado=false;
            }
        }

        if (plu.getMod6().equalsIgnoreCase("0")){
            btnoption6.setText("+");
            btnoption6.setStyle(stiloverde);
        }else{
            option6.setText(nombre_categoria(6,plu));
            btnoption6.setText("x");
            btnoption6.setStyle(stilorojo);

            if(marcado==true){
                llamar_items(6);
                marcado=false;
            }
        }

        if (plu.getMod7().equalsIgnoreCase("0")){
            btnoption7.setText("+");
            btnoption7.setStyle(stiloverde);
        }else{
            option7.setText(nombre_categoria(7,plu));
            btnoption7.setText("x");
            btnoption7.setStyle(stilorojo);

            if(marcado==true){
                llamar_items(7);
                marcado=false;
            }
        }

        if (plu.getMod8().equalsIgnoreCase("0")){
            btnoption8.setText("+");
            btnoption8.setStyle(stiloverde);
        }else{
            option8.setText(nombre_categoria(8,plu));
            btnoption8.setText("x");
            btnoption8.setStyle(stilorojo);

            if(marcado==true){
                llamar_items(8);
                marcado=false;
            }
        }

        if (plu.getMod9().equalsIgnoreCase("0")){
            btnoption9.setText("+");
            btnoption9.setStyle(stiloverde);
        }else{
            option9.setText(nombre_categoria(9,plu));
            btnoption9.setText("x");
            btnoption9.setStyle(stilorojo);

            if(marcado==true){
                llamar_items(9);
                marcado=false;
            }
        }

        if (plu.getMod10().equalsIgnoreCase("0")){
            btnoption10.setText("+");
            btnoption10.setStyle(stiloverde);
        }else{
            option10.setText(nombre_categoria(10,plu));
            btnoption10.setText("x");
            btnoption10.setStyle(stilorojo);

            if(marcado==true){
                llamar_items(10);
                marcado=false;
            }
        }

        // Applied after all slots are styled; the lighting effect does not depend on the slot
        // state.
        btnoption1.setEffect(efecto);
        btnoption2.setEffect(efecto);
        btnoption3.setEffect(efecto);
        btnoption4.setEffect(efecto);
        btnoption5.setEffect(efecto);
        btnoption6.setEffect(efecto);
        btnoption7.setEffect(efecto);
        btnoption8.setEffect(efecto);
        btnoption9.setEffect(efecto);
        btnoption10.setEffect(efecto);

    }

    /**
     * Funcion cerrar ventana
     * @param event
     */

    @FXML
    private void btn_cerrar(ActionEvent event) {
        // The stage is reached through the button's scene, so the method only works while the
        // button is attached to a shown window.
        Stage stage = (Stage) btn_cerrar.getScene().getWindow();
        stage.close();
    }

    /**
     * Funcion para llenar los nombres de los botones grandes de modificadores)
     * @param i
     * @return
     */

    private String nombre_categoria(int i, Plus plu) {
        // Stays empty when i is outside 1 to 10 or the slot's tipo matches none of the three
        // handled values.
        String nombre="";


        // The separate ifs test i one after another; since i matches at most one of them, exactly
        // one block runs for a value from 1 to 10.
        if (i==1){

            // Tipo "1" looks up a subcategory by numeric id; Integer.valueOf throws
            // NumberFormatException if the mod value is not a whole number.
            if(plu.getMod1Tipo().equalsIgnoreCase("1")){
                nombre=pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(plu.getMod1())).getNombre();
                System.out.println("subcat... "+nombre);
            }
            // Tipo "2" shows the short name of the referenced Plus record.
            if(plu.getMod1Tipo().equalsIgnoreCase("2")){
                nombre=pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod1())).getNombreCorto();
                System.out.println("producto... "+nombre);
            }
            // Tipo "4" passes the raw id string to SQL.GetNombreModificador without parsing it,
            // unlike the other two lookups.
            if(plu.getMod1Tipo().equalsIgnoreCase("4")){
                nombre=SQL.GetNombreModificador(plu.getMod1());
                System.out.println("Modificador... "+nombre);
            }
        }if (i==2){
            // From slot 2 on, the tipo is read once into a local; the lookups are the same as for
            // slot 1.
            String tipoevaluando=plu.getMod2Tipo();
            if(tipoevaluando.equalsIgnoreCase("1")){
                nombre=pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(plu.getMod2())).getNombre();
                System.out.println("subcat... "+nombre);
            }
            if(tipoevaluando.equalsIgnoreCase("2")){
               nombre=pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod2())).getNombreCorto();
                System.out.println("producto... "+nombre);
            }
            if (tipoevaluando.equalsIgnoreCase("4")){
                nombre=SQL.GetNombreModificador(plu.getMod2());
                System.out.println("Modificador... "+nombre);
            }
        }if (i==3){
            String tipoevaluando=plu.getMod3Tipo();
            if(tipoevaluando.equalsIgnoreCase("1")){
                nombre=pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(plu.getMod3())).getNombre();
                System.out.println("Subcat... "+nombre);
            }
            if(tipoevaluando.equalsIgnoreCase("2")){

                nombre=pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod3())).getNombreCorto();
                System.out.println("producto... "+nombre);
            }
            if(tipoevaluando.equalsIgnoreCase("4")){
                nombre=SQL.GetNombreModificador(plu.getMod3());
                System.out.println("Modificador... "+nombre);
            }
        }if (i==4){
            // Slots 4 to 10 repeat the same three lookups without the console trace printed for
            // slots 1 to 3.
            String tipoevaluando=plu.getMod4Tipo();
            if(tipoevaluando.equalsIgnoreCase("1")){
                nombre=pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(plu.getMod4())).getNombre();
            }
            if(tipoevaluando.equalsIgnoreCase("2")){
                nombre=pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod4())).getNombreCorto();
            }
            if(tipoevaluando.equalsIgnoreCase("4")){
                nombre=SQL.GetNombreModificador(plu.getMod4());
            }
        }if (i==5){
            String tipoevaluando=plu.getMod5Tipo();
            if(tipoevaluando.equalsIgnoreCase("1")){
                nombre=pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(plu.getMod5())).getNombre();
            }
            if(tipoevaluando.equalsIgnoreCase("2")){
                nombre=pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod5())).getNombreCorto();
            }
            if(tipoevaluando.equalsIgnoreCase("4")){
                nombre=SQL.GetNombreModificador(plu.getMod5());
            }
        }if (i==6){
            String tipoevaluando=plu.getMod6Tipo();
            if(tipoevaluando.equalsIgnoreCase("1")){
                nombre=pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(plu.getMod6())).getNombre();
            }
            if(tipoevaluando.equalsIgnoreCase("2")){
                nombre=pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod6())).getNombreCorto();
            }
            if(tipoevaluando.equalsIgnoreCase("4")){
                nombre=SQL.GetNombreModificador(plu.getMod6());
            }
        }if (i==7){
            String tipoevaluando=plu.getMod7Tipo();
            if(tipoevaluando.equalsIgnoreCase("1")){
                nombre=pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(plu.getMod7())).getNombre();
            }
            if(tipoevaluando.equalsIgnoreCase("2")){
                nombre=pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod7())).getNombreCorto();
            }
            if(tipoevaluando.equalsIgnoreCase("4")){
                nombre=SQL.GetNombreModificador(plu.getMod7());
            }
        }if (i==8){
            String tipoevaluando=plu.getMod8Tipo();
            if(tipoevaluando.equalsIgnoreCase("1")){
                nombre=pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(plu.getMod8())).getNombre();
            }
            if(tipoevaluando.equalsIgnoreCase("2")){
                nombre= pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod8())).getNombreCorto();
            }
            if(tipoevaluando.equalsIgnoreCase("4")){
                nombre=SQL.GetNombreModificador(plu.getMod8());
            }
        }if (i==9){
            String tipoevaluando=plu.getMod9Tipo();
            if(tipoevaluando.equalsIgnoreCase("1")){
                nombre=pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(plu.getMod9())).getNombre();
            }
            if(tipoevaluando.equalsIgnoreCase("2")){
                nombre=pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod9())).getNombreCorto();
            }
            if(tipoevaluando.equalsIgnoreCase("4")){
                nombre=SQL.GetNombreModificador(plu.getMod9());
            }
        }if (i==10){
            String tipoevaluando=plu.getMod10Tipo();
            if(tipoevaluando.equalsIgnoreCase("1")){
                nombre=pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(plu.getMod10())).getNombre();
            }
            if(tipoevaluando.equalsIgnoreCase("2")){
                nombre=pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod10())).getNombreCorto();
            }
            if(tipoevaluando.equalsIgnoreCase("4")){
                nombre=SQL.GetNombreModificador(plu.getMod10());
            }
        }

        // Used only as radio button text by recibirdatos; recibe_seleccionmodificador builds its
        // labels itself.
        return nombre;
    }

    /**
     * Funcion para llamar las subcategorias de los modificadores y productos y mostrar
     * en los botones pequeños (Detras de la lista de modif)
     * @param i
     */

    private void llamar_items(int i) {

            // Cleared before any check on i, so a value outside 1 to 10 just leaves the panel
            // empty.
            panel_botones.getChildren().clear();

              if(i==1){
                  // Selecting the radio here keeps the UI in step when this method is called from
                  // code instead of from a radio click.
                  option1.setSelected(true);

                  // This local idtipo hides the field of the same name, so loading items never
                  // changes the stored selection.
                  String tipo=plu.getMod1Tipo();
                  String idtipo=plu.getMod1();
                  if (tipo.equalsIgnoreCase("1")){
                      cargar_subcategoria(idtipo);
                  }
                  if (tipo.equalsIgnoreCase("2")){
                      cargar_producto(idtipo);
                  }
                  if (tipo.equalsIgnoreCase("4")){
                      cargar_modificador(idtipo);
                  }

                  // The count is shown as stored, as a String from the Plus object, with no
                  // parsing.
                  btn_selecciones.setText(plu.getMod1Cant());
              }
            
             // Each later block repeats the slot 1 steps with that slot's getters; a tipo outside
             // "1", "2" and "4" adds no buttons but still shows the count.
             if(i==2){
                 option2.setSelected(true);

                 String tipo=plu.getMod2Tipo();
                 String idtipo=plu.getMod2();
                 if (tipo.equalsIgnoreCase("1")){
                     cargar_subcategoria(idtipo);
                 }
                 if (tipo.equalsIgnoreCase("2")){
                     cargar_producto(idtipo);
                 }
                 if (tipo.equalsIgnoreCase("4")){
                     cargar_modificador(idtipo);
                 }

                 btn_selecciones.setText(plu.getMod2Cant());
             }

             if(i==3){
                 option3.setSelected(true);

                 String tipo=plu.getMod3Tipo();
                 String idtipo=plu.getMod3();
                 if (tipo.equalsIgnoreCase("1")){
                     cargar_subcategoria(idtipo);
                 }
                 if (tipo.equalsIgnoreCase("2")){
                     cargar_producto(idtipo);
                 }
                 if (tipo.equalsIgnoreCase("4")){
                     cargar_modificador(idtipo);
                 }

                 btn_selecciones.setText(plu.getMod3Cant());
             }

             if(i==4){
                 option4.setSelected(true);

                 String tipo=plu.getMod4Tipo();
                 String idtipo=plu.getMod4();
                 if (tipo.equalsIgnoreCase("1")){
                     cargar_subcategoria(idtipo);
                 }
                 if (tipo.equalsIgnoreCase("2")){
                     cargar_producto(idtipo);
                 }
                 if (tipo.equalsIgnoreCase("4")){
                     cargar_modificador(idtipo);
                 }

                 btn_selecciones.setText(plu.getMod4Cant());
             }

             if(i==5){
                 option5.setSelected(true);

                 String tipo=plu.getMod5Tipo();
                 String idtipo=plu.getMod5();
                 if (tipo.equalsIgnoreCase("1")){
                     cargar_subcategoria(idtipo);
                 }
                 if (tipo.equalsIgnoreCase("2")){
                     cargar_producto(idtipo);
                 }
                 if (tipo.equalsIgnoreCase("4")){
                     cargar_modificador(idtipo);
                 }

                 btn_selecciones.setText(plu.getMod5Cant());
             }

            if(i==6){
                option6.setSelected(true);

                String tipo=plu.getMod6Tipo();
                String idtipo=plu.getMod6();
                if (tipo.equalsIgnoreCase("1")){
                    cargar_subcategoria(idtipo);
                }
                if (tipo.equalsIgnoreCase("2")){
                    cargar_producto(idtipo);
                }
                if (tipo.equalsIgnoreCase("4")){
                    cargar_modificador(idtipo);
                }

                btn_selecciones.setText(plu.getMod6Cant());
            }

            if(i==7){
                option7.setSelected(true);

                String tipo=plu.getMod7Tipo();
                String idtipo=plu.getMod7();
                if (tipo.equalsIgnoreCase("1")){
                    cargar_subcategoria(idtipo);
                }
                if (tipo.equalsIgnoreCase("2")){
                    cargar_producto(idtipo);
                }
                if (tipo.equalsIgnoreCase("4")){
                    cargar_modificador(idtipo);
                }

                btn_selecciones.setText(plu.getMod7Cant());
            }
            if(i==8){
                option8.setSelected(true);

                String tipo=plu.getMod8Tipo();
                String idtipo=plu.getMod8();
                if (tipo.equalsIgnoreCase("1")){
                    cargar_subcategoria(idtipo);
                }
                if (tipo.equalsIgnoreCase("2")){
                    cargar_producto(idtipo);
                }
                if (tipo.equalsIgnoreCase("4")){
                    cargar_modificador(idtipo);
                }

                btn_selecciones.setText(plu.getMod8Cant());
            }
            if(i==9){
                option9.setSelected(true);

                String tipo=plu.getMod9Tipo();
                String idtipo=plu.getMod9();
                if (tipo.equalsIgnoreCase("1")){
                    cargar_subcategoria(idtipo);
                }
                if (tipo.equalsIgnoreCase("2")){
                    cargar_producto(idtipo);
                }
                if (tipo.equalsIgnoreCase("4")){
                    cargar_modificador(idtipo);
                }

                btn_selecciones.setText(plu.getMod9Cant());
            }
            // Slot 10 uses the mod10 getters; no block matches a larger i.
            if(i==10){
                option10.setSelected(true);

                String tipo=plu.getMod10Tipo();
                String idtipo=plu.getMod10();
                if (tipo.equalsIgnoreCase("1")){
                    cargar_subcategoria(idtipo);
                }
                if (tipo.equalsIgnoreCase("2")){
                    cargar_producto(idtipo);
                }
                if (tipo.equalsIgnoreCase("4")){
                    cargar_modificador(idtipo);
                }

                btn_selecciones.setText(plu.getMod10Cant());
            }
        
    }

    /**
     * Funcion para cargar las subcategorias de los modificadores
     * @param id
     */
    private void cargar_subcategoria(String id) {
        // Adds one button per element of the list the cursors return for this subcategory id; an
        // empty list leaves the panel empty.
        pos.posO.getCursores().getlistaPlus(id).forEach(plu->{
                // Each element is cast to Idnombre, so a list holding any other type throws
                // ClassCastException partway through, after some buttons are added.
                Idnombre p=(Idnombre) plu;
                // The generated buttons get no action handler; they only list the slot's contents.
                Button b=new Button();
                b.setStyle(stiloverde);
                b.setEffect(efecto);
                b.setText(p.getNombre());
                // Fixed height of 40 so the generated buttons line up in the FlowPane rows.
                b.setPrefHeight(40);
                panel_botones.getChildren().add(b);
        });
    }

    /**
     * Funcion para cargar los productos en modificadores
     * @param mod1
     */

    private void cargar_producto(String mod1) {
        // A product slot points to one Plus record, so it shows a single button with that record's
        // short name.
        Button b=new Button();
        b.setStyle(stiloverde);
        b.setEffect(efecto);
        // Integer.valueOf throws NumberFormatException on a non-numeric id before the button is
        // added to the panel.
        b.setText(pos.posO.getCursores().GetPlu(Integer.valueOf(mod1)).getNombreCorto());
        b.setPrefHeight(40);
        panel_botones.getChildren().add(b);
    }

    /**
     * Funcion para listar los modificadores
     * @param id
     */

    private void cargar_modificador(String id) {
        // Resolves the modifier by numeric id, then lists the items tied to it, adding one styled
        // button per element.
        pos.posO.getCursores().getlistaPlusMod(pos.posO.getCursores().GetModificador(Integer.valueOf(id))).forEach(plu->{
            Idnombre p=(Idnombre) plu;

            Button b=new Button();
            b.setStyle(stiloverde);
            b.setEffect(efecto);
            b.setText(p.getNombre());
            b.setPrefHeight(40);
            panel_botones.getChildren().add(b);

        });
    }

    /**
     * Funcion para agregar un modificador libre.
     * @param i
     * @throws IOException
     */

    private void Agregar_modif(int i) throws IOException {

        AnchorPane root;
        // An FXMLLoader instance is used, not the static load, because getController is read from
        // that same instance afterwards.
        FXMLLoader loader = new FXMLLoader();
        root = loader.load( this.getClass().getResource("/FXML/pos_programador_new_modificador.fxml").openStream());
        // The cast holds only if the FXML declares pos_programador_new_modificador as its
        // controller.
        pos_programador_new_modificador controler = (pos_programador_new_modificador)loader.getController();

        // Hands over the shared pos, the slot index i and the same Plus object, so the dialog
        // works on the slot whose button was clicked.
        controler.recibe_pos(pos,i,plu);
        // Gives the dialog a reference to this controller.
        controler.recibe_programador(this);

        Stage stage2=new Stage();
        Scene scene=new Scene(root);
        // A transparent fill together with the TRANSPARENT stage style gives a window with no
        // frame or background outside the root pane.
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // APPLICATION_MODAL blocks input to every other window of the application while the dialog
        // is open.
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        // showAndWait does not return until the dialog closes, so the click handler that called
        // this method waits too.
        stage2.showAndWait();
    }

    /**
     * Funcion para borrar los modificadore
     *
     * @param i
     * @throws IOException
     */

    private void borrar_modificador(int i) throws IOException {
        // Holds the radio text used in the confirmation prompt; it stays empty for an i outside 1
        // to 10.
        String nombre="";
        switch (i){

            case 1:
                nombre=option1.getText();
                break;
            case 2:
                nombre=option2.getText();
                break;
            case 3:
                nombre=option3.getText();
                break;
            case 4:
                nombre=option4.getText();
                break;
            case 5:
                nombre=option5.getText();
                break;
            case 6:
                nombre=option6.getText();
                break;
            case 7:
                nombre=option7.getText();
                break;
            case 8:
                nombre=option8.getText();
                break;
            case 9:
                nombre=option9.getText();
                break;
            case 10:
                nombre=option10.getText();
                break;

        }

        // Joins the translated question with the slot name, for example the slot 3 label, followed
        // by " ?".
        String respueta= pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("Esta_seguro_de_borrar_esta_modificador") +" "+nombre+" ?");

        // Only an answer equal to "si", ignoring case, goes on; any other answer leaves the UI,
        // the Plus object and the table untouched.
        if (respueta.equalsIgnoreCase("si")){
           if(i==1){
            // The button goes back to the empty state ("+", white style) so the next click opens
            // the add dialog.
            btnoption1.setStyle(stiloverde);
            btnoption1.setText("+");
            // The radio text is reset to a fixed placeholder and is not translated.
            option1.setText("Option1");

            // Writes mod1 = '0', which recibirdatos reads as empty, a count of '0', and tipo '1'
            // for the cleared slot.
            SQL.Ejecucion("update plus set mod1='0', mod1_cant='0', mod1_tipo='1' where id='"+plu.getId()+"'");

            // The same three values are written to the Plus object, so later llamar_items calls in
            // this window see the cleared slot without reloading it.
            plu.setMod1("0");
            plu.setMod1Cant("0");
            plu.setMod1Tipo("1");

           }
        }

        // Each later block repeats the answer check and resets only the slot whose index matches
        // i.
        if(respueta.equalsIgnoreCase("si")){
            if(i==2){
              btnoption2.setStyle(stiloverde);
              btnoption2.setText("+");
              option2.setText("Option2");

              SQL.Ejecucion("update plus set mod2='0', mod2_cant='0', mod2_tipo='1' where id='"+plu.getId()+"'");

              plu.setMod2("0");
              plu.setMod2Cant("0");
              plu.setMod2Tipo("1");
            }
        }

        if (respueta.equalsIgnoreCase("si")){
            if(i==3){
               btnoption3.setStyle(stiloverde);
               btnoption3.setText("+");
               option3.setText("Option3");

               SQL.Ejecucion("update plus set mod3='0', mod3_cant='0', mod3_tipo='1' where id='"+plu.getId()+"'");

                plu.setMod3("0");
                plu.setMod3Cant("0");
                plu.setMod3Tipo("1");
            }
        }

        if (respueta.equalsIgnoreCase("si")){
            if(i==4){
               btnoption4.setStyle(stiloverde);
               btnoption4.setText("+");
               option4.setText("Option4");

               SQL.Ejecucion("update plus set mod4='0', mod4_cant='0', mod4_tipo='1' where id='"+plu.getId()+"'");

                plu.setMod4("0");
                plu.setMod4Cant("0");
                plu.setMod4Tipo("1");

            }
        }

        if (respueta.equalsIgnoreCase("si")){
            if(i==5){
               btnoption5.setStyle(stiloverde);
               btnoption5.setText("+");
               option5.setText("Option5");

               SQL.Ejecucion("update plus set mod5='0', mod5_cant='0', mod5_tipo='1' where id='"+plu.getId()+"'");

                plu.setMod5("0");
                plu.setMod5Cant("0");
                plu.setMod5Tipo("1");

            }
        }

        if (respueta.equalsIgnoreCase("si")){
            if(i==6){
               btnoption6.setStyle(stiloverde);
               btnoption6.setText("+");
               option6.setText("Option6");

               SQL.Ejecucion("update plus set mod6='0', mod6_cant='0', mod6_tipo='1' where id='"+plu.getId()+"'");

                plu.setMod6("0");
                plu.setMod6Cant("0");
                plu.setMod6Tipo("1");

            }
        }

        if (respueta.equalsIgnoreCase("si")){
            if(i==7){
               btnoption7.setStyle(stiloverde);
               btnoption7.setText("+");
               option7.setText("Option7");

               SQL.Ejecucion("update plus set mod7='0', mod7_cant='0', mod7_tipo='1' where id='"+plu.getId()+"'");

                plu.setMod7("0");
                plu.setMod7Cant("0");
                plu.setMod7Tipo("1");

            }
        }
        if (respueta.equalsIgnoreCase("si")){
            if(i==8){
               btnoption8.setStyle(stiloverde);
               btnoption8.setText("+");
               option8.setText("Option8");

               SQL.Ejecucion("update plus set mod8='0', mod8_cant='0', mod8_tipo='1' where id='"+plu.getId()+"'");

                plu.setMod8("0");
                plu.setMod8Cant("0");
                plu.setMod8Tipo("1");

            }
        }
        if (respueta.equalsIgnoreCase("si")){
            if(i==9){
               btnoption9.setStyle(stiloverde);
               btnoption9.setText("+");
               option9.setText("Option9");

               SQL.Ejecucion("update plus set mod9='0', mod9_cant='0', mod9_tipo='1' where id='"+plu.getId()+"'");

                plu.setMod9("0");
                plu.setMod9Cant("0");
                plu.setMod9Tipo("1");

            }
        }
        if (respueta.equalsIgnoreCase("si")){
            if(i==10){
               btnoption10.setStyle(stiloverde);
               btnoption10.setText("+");
               option10.setText("Option10");

               SQL.Ejecucion("update plus set mod10='0', mod10_cant='0', mod10_tipo='1' where id='"+plu.getId()+"'");

                plu.setMod10("0");
                plu.setMod10Cant("0");
                plu.setMod10Tipo("1");

            }
        }
        
    }

    /**
     * Funcion para recibir los datos de la seleccion en el programador de modificadores
     * @param id
     * @param idtipo
     * @param i
     * @throws IOException
     */

    void recibe_seleccionmodificador(String id, String idtipo, int i) throws IOException {

        // Stored before the empty check, so an empty id still replaces the previous values.
        this.id=id;
        this.idtipo=idtipo;

        // Console trace of the values received from the dialog.
        System.out.println(" recibiendo parametros...  id:"+id+"   idtipo:"+idtipo+" i:"+i);

        // An empty id changes no slot, writes nothing to the database and skips the cursor reload.
        if(!id.isEmpty()){
          switch (i){
              case 1:
                  // The Plus object is updated first, so llamar_items below reads the new target
                  // and tipo.
                  plu.setMod1(id);
                  plu.setMod1Tipo(idtipo);
                  // A newly assigned slot always starts with a count of "1", both in memory and in
                  // the table.
                  plu.setMod1Cant("1");

                 // The row is chosen by the Plus id, and the values are concatenated straight into
                 // the statement text.
                 SQL.Ejecucion("update plus set mod1='"+id+"', mod1_tipo='"+idtipo+"', mod1_cant='1' where id='"+plu.getId()+"'");

                // In slots 1 to 3 llamar_items runs only inside a matching tipo branch, so an
                // unrecognised tipo leaves the panel as it was.
                if (idtipo.equalsIgnoreCase("1")){
                    option1.setText(pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(id)).getNombre());
                    llamar_items(1);
                }
                if (idtipo.equalsIgnoreCase("2")){
                   option1.setText(pos.posO.getCursores().GetPlu(Integer.valueOf(id)).getNombreCorto());
                    llamar_items(1);
                }
                if (idtipo.equalsIgnoreCase("4")){
                    // For tipo "4" the label comes from GetModificador on the cursors, not from
                    // SQL.GetNombreModificador as in nombre_categoria.
                    option1.setText(pos.posO.getCursores().GetModificador(Integer.valueOf(id)).getNombre());
                    llamar_items(1);
                }

                // Marks the slot as filled so the next click on this button asks to delete it.
                btnoption1.setStyle(stilorojo);
                btnoption1.setText("x");
                option1.setSelected(true);
                  break;
              
              case 2:
                  plu.setMod2(id);
                  plu.setMod2Tipo(idtipo);
                  plu.setMod2Cant("1");

                 SQL.Ejecucion("update plus set mod2='"+id+"', mod2_tipo='"+idtipo+"', mod2_cant='1' where id='"+plu.getId()+"'");

                if (idtipo.equalsIgnoreCase("1")){
                   option2.setText(pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(id)).getNombre());
                    llamar_items(2);
                }
                if (idtipo.equalsIgnoreCase("2")){
                    option2.setText(pos.posO.getCursores().GetPlu(Integer.valueOf(id)).getNombreCorto());
                    llamar_items(2);
                }
                if (idtipo.equalsIgnoreCase("4")){
                    option2.setText(pos.posO.getCursores().GetModificador(Integer.valueOf(id)).getNombre());
                    llamar_items(2);
                }

                btnoption2.setStyle(stilorojo);
                btnoption2.setText("x");
                option2.setSelected(true);
                  break;

              case 3:
                  plu.setMod3(id);
                  plu.setMod3Tipo(idtipo);
                  plu.setMod3Cant("1");

                 SQL.Ejecucion("update plus set mod3='"+id+"', mod3_tipo='"+idtipo+"', mod3_cant='1' where id='"+plu.getId()+"'");

                if (idtipo.equalsIgnoreCase("1")){
                    option3.setText(pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(id)).getNombre());
                    llamar_items(3);
                }
                if (idtipo.equalsIgnoreCase("2")){
                    option3.setText(pos.posO.getCursores().GetPlu(Integer.valueOf(id)).getNombreCorto());
                    llamar_items(3);
                }
                if (idtipo.equalsIgnoreCase("4")){
                    option3.setText(pos.posO.getCursores().GetModificador(Integer.valueOf(id)).getNombre());
                    llamar_items(3);
                }

                btnoption3.setStyle(stilorojo);
                btnoption3.setText("x");
                option3.setSelected(true);
                  break;

              // From slot 4 on, llamar_items runs after the tipo checks whatever the tipo is, so
              // the panel is refreshed even when no label is set.
              case 4:

                  plu.setMod4(id);
                  plu.setMod4Tipo(idtipo);
                  plu.setMod4Cant("1");

                 SQL.Ejecucion("update plus set mod4='"+id+"', mod4_tipo='"+idtipo+"', mod4_cant='1' where id='"+plu.getId()+"'");

                if (idtipo.equalsIgnoreCase("1")){
                  option4.setText(pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(id)).getNombre());
                }
                if (idtipo.equalsIgnoreCase("2")){
                    option4.setText(pos.posO.getCursores().GetPlu(Integer.valueOf(id)).getNombreCorto());
                }
                if (idtipo.equalsIgnoreCase("4")){
                    option4.setText(pos.posO.getCursores().GetModificador(Integer.valueOf(id)).getNombre());
                }

                // Rebuilds the panel from the values just stored and selects radio 4.
                llamar_items(4);

                btnoption4.setStyle(stilorojo);
                btnoption4.setText("x");
                option4.setSelected(true);
                  break;

              case 5:
                  plu.setMod5(id);
                  plu.setMod5Tipo(idtipo);
                  plu.setMod5Cant("1");

                  SQL.Ejecucion("update plus set mod5='"+id+"', mod5_tipo='"+idtipo+"', mod5_cant='1' where id='"+plu.getId()+"'");

                  if (idtipo.equalsIgnoreCase("1")){
                      option5.setText(pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(id)).getNombre());
                  }
                  if (idtipo.equalsIgnoreCase("2")){
                      option5.setText( pos.posO.getCursores().GetPlu(Integer.valueOf(id)).getNombreCorto());
                  }
                  if (idtipo.equalsIgnoreCase("4")){
                      option5.setText(pos.posO.getCursores().GetModificador(Integer.valueOf(id)).getNombre());
                  }

                  llamar_items(5);

                  btnoption5.setStyle(stilorojo);
                  btnoption5.setText("x");
                  option5.setSelected(true);
                  break;

              case 6:

                  plu.setMod6(id);
                  plu.setMod6Tipo(idtipo);
                  plu.setMod6Cant("1");

                 SQL.Ejecucion("update plus set mod6='"+id+"', mod6_tipo='"+idtipo+"', mod6_cant='1' where id='"+plu.getId()+"'");

                if (idtipo.equalsIgnoreCase("1")){
                     option6.setText(pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(id)).getNombre());
                }
                if (idtipo.equalsIgnoreCase("2")){
                   option6.setText(pos.posO.getCursores().GetPlu(Integer.valueOf(id)).getNombreCorto());
                }
                if (idtipo.equalsIgnoreCase("4")){
                   option6.setText(pos.posO.getCursores().GetModificador(Integer.valueOf(id)).getNombre());
                }

                llamar_items(6);

                btnoption6.setStyle(stilorojo);
                btnoption6.setText("x");
                option6.setSelected(true);
                  break;

              case 7:
                  plu.setMod7(id);
                  plu.setMod7Tipo(idtipo);
                  plu.setMod7Cant("1");

                 SQL.Ejecucion("update plus set mod7='"+id+"', mod7_tipo='"+idtipo+"', mod7_cant='1' where id='"+plu.getId()+"'");

                if (idtipo.equalsIgnoreCase("1")){
                    option7.setText( pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(id)).getNombre());
                }
                if (idtipo.equalsIgnoreCase("2")){
                  option7.setText( pos.posO.getCursores().GetPlu(Integer.valueOf(id)).getNombreCorto());
                }
                if (idtipo.equalsIgnoreCase("4")){
                   option7.setText(pos.posO.getCursores().GetModificador(Integer.valueOf(id)).getNombre());
                }

                llamar_items(7);

                btnoption7.setStyle(stilorojo);
                btnoption7.setText("x");
                option7.setSelected(true);
                  break;

              case 8:
                  plu.setMod8(id);
                  plu.setMod8Tipo(idtipo);
                  plu.setMod8Cant("1");

                 SQL.Ejecucion("update plus set mod8='"+id+"', mod8_tipo='"+idtipo+"', mod8_cant='1' where id='"+plu.getId()+"'");

                if (idtipo.equalsIgnoreCase("1")){
                   option8.setText( pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(id)).getNombre());
                }
                if (idtipo.equalsIgnoreCase("2")){
                   option8.setText( pos.posO.getCursores().GetPlu(Integer.valueOf(id)).getNombreCorto());
                }
                if (idtipo.equalsIgnoreCase("4")){
                    option8.setText(pos.posO.getCursores().GetModificador(Integer.valueOf(id)).getNombre());
                }

                llamar_items(8);

                btnoption8.setStyle(stilorojo);
                btnoption8.setText("x");
                option8.setSelected(true);
                  break;

              case 9:
                  plu.setMod9(id);
                  plu.setMod9Tipo(idtipo);
                  plu.setMod9Cant("1");

                 SQL.Ejecucion("update plus set mod9='"+id+"', mod9_tipo='"+idtipo+"', mod9_cant='1' where id='"+plu.getId()+"'");

                if (idtipo.equalsIgnoreCase("1")){
                 option9.setText(pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(id)).getNombre());
                }
                if (idtipo.equalsIgnoreCase("2")){
                 option9.setText( pos.posO.getCursores().GetPlu(Integer.valueOf(id)).getNombreCorto());
                }
                if (idtipo.equalsIgnoreCase("4")){
                  option9.setText(pos.posO.getCursores().GetModificador(Integer.valueOf(id)).getNombre());
                }

                llamar_items(9);

                btnoption9.setStyle(stilorojo);
                btnoption9.setText("x");
                option9.setSelected(true);
                  break;

              case 10:
                  plu.setMod10(id);
                  plu.setMod10Tipo(idtipo);
                  plu.setMod10Cant("1");

                 SQL.Ejecucion("update plus set mod10='"+id+"', mod10_tipo='"+idtipo+"', mod10_cant='1' where id='"+plu.getId()+"'");

                if (idtipo.equalsIgnoreCase("1")){
                  option10.setText( pos.posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(id)).getNombre());
                }
                if (idtipo.equalsIgnoreCase("2")){
                  option10.setText( pos.posO.getCursores().GetPlu(Integer.valueOf(id)).getNombreCorto());
                }
                if (idtipo.equalsIgnoreCase("4")){
                   option10.setText(pos.posO.getCursores().GetModificador(Integer.valueOf(id)).getNombre());
                }

                llamar_items(10);

                btnoption10.setStyle(stilorojo);
                btnoption10.setText("x");
                option10.setSelected(true);
                  break;

          }

            // Runs after the switch for any non-empty id, even when i matches no case, so the
            // cursors reload their Plus data in the current language.
            pos.posO.getCursores().cargar_nuevamente_plus(pos.idioma);

        }else{
            // Console note for the empty-id case.
            System.out.println("id es empty.. recibiendo...");
        }
    }

    /**
     * Ventana teclado y capturar selecciones en los modificadores.
     * @throws IOException
     */

    private void ejecutar_opciones_de_seleccion() throws IOException {

        // Opens pos.utiliti's whole-number input titled with the translated caption; an empty
        // result is treated as a cancel.
        String num=pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Selecciones"));

        // Nothing is shown or saved when the capture comes back empty.
        if (!num.isEmpty()){
           // The button shows the new count right away, before the database write.
           btn_selecciones.setText(num);

           // Each radio is checked on its own, and every selected one gets the count; if no radio
           // is selected only the button text changes.
           if (option1.isSelected()){
               plu.setMod1Cant(num);
               // Saves the count as given by the number dialog, in memory and in the mod1_cant
               // column of this Plus row.
               SQL.Ejecucion("update plus set mod1_cant='"+num+"' where id='"+plu.getId()+"';");
           }

           // Same update for slot 2, writing mod2_cant.
           if (option2.isSelected()){
               plu.setMod2Cant(num);
               SQL.Ejecucion("update plus set mod2_cant='"+num+"' where id='"+plu.getId()+"';");
           }

           if (option3.isSelected()){
               plu.setMod3Cant(num);
               SQL.Ejecucion("update plus set mod3_cant='"+num+"' where id='"+plu.getId()+"';");
           }

           if (option4.isSelected()){
               plu.setMod4Cant(num);
               SQL.Ejecucion("update plus set mod4_cant='"+num+"' where id='"+plu.getId()+"';");
           }

           if (option5.isSelected()){
               plu.setMod5Cant(num);
               SQL.Ejecucion("update plus set mod5_cant='"+num+"' where id='"+plu.getId()+"';");
           }

           if (option6.isSelected()){
               plu.setMod6Cant(num);
               SQL.Ejecucion("update plus set mod6_cant='"+num+"' where id='"+plu.getId()+"';");
           }

           if (option7.isSelected()){
               plu.setMod7Cant(num);
               SQL.Ejecucion("update plus set mod7_cant='"+num+"' where id='"+plu.getId()+"';");
           }

           if (option8.isSelected()){
               plu.setMod8Cant(num);
               SQL.Ejecucion("update plus set mod8_cant='"+num+"' where id='"+plu.getId()+"';");
           }

           if (option9.isSelected()){
               plu.setMod9Cant(num);
               SQL.Ejecucion("update plus set mod9_cant='"+num+"' where id='"+plu.getId()+"';");
           }

           // Slot 10, the last one checked, writes mod10_cant.
           if (option10.isSelected()){
               plu.setMod10Cant(num);
               SQL.Ejecucion("update plus set mod10_cant='"+num+"' where id='"+plu.getId()+"';");
           }


        }
    }




}
