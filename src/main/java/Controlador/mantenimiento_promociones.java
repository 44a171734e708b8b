/*
 * Backs a promotion maintenance screen: all promotions load from the database into tabla,
 * selecting a row copies its values into the form, and each edit is written back one column at a
 * time. Most edits run when a field loses focus or an option is clicked; they change the in-memory
 * row and start an Update or Updatecheckbox thread that calls ejecutar with a native UPDATE keyed
 * by the id shown in txt_id. Copy and paste overwrite one promotion with another through PromoDao,
 * and Eliminar resets a row to defaults instead of removing it. A second table lists the products
 * linked to the promotion through plus.idpromo. Every database call opens and closes its own
 * EntityManagerFactory.
 */
package Controlador;

import DAO.PromoDao;

import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;

import dratenix.Promociones;

import com.jfoenix.controls.JFXDatePicker;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import mysql.SQL;

public class mantenimiento_promociones implements Initializable {

   
    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private CheckBox chk_activo;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_cantidad;
    @FXML
    private TextField txt_cantidad;
    @FXML
    private Label lbl_valor;
    @FXML
    private TextField txt_valor;
    /**
     * Percent and value reduction share the tipo_reduccion group, so selecting one clears the
     * other and only the selected one's handler writes tipo_reduccion.
     */
    @FXML
    private RadioButton chk_reduccion_porc;
    @FXML
    private ToggleGroup tipo_reduccion;
    @FXML
    private RadioButton chk_reduccion_valor;
    @FXML
    private Label lbl_tipo;
    /**
     * Mix-and-match and instant-reward share the tipo group; their handlers store tipo 1 and 2
     * respectively.
     */
    @FXML
    private RadioButton chk_tipo_mixmatch;
    @FXML
    private ToggleGroup tipo;
    @FXML
    private RadioButton chk_tipo_instantReward;
    @FXML
    private Label lbl_monto;
    @FXML
    private TextField txt_monto;
    /**
     * Lower and higher value share the aplica_a group; their handlers store a_cual_aplica 1 and 2.
     */
    @FXML
    private RadioButton chk_aplica_menorValor;
    @FXML
    private ToggleGroup aplica_a;
    @FXML
    private RadioButton chk_aplica_mayorValor;
    @FXML
    private CheckBox chk_staydown;
    @FXML
    private Label lbl_desde;
    @FXML
    private JFXDatePicker pic_desde;
    @FXML
    private Label lbl_hasta;
    @FXML
    private JFXDatePicker pic_hasta;
    @FXML
    private TableView<Promociones> tabla;
    @FXML
    private TableColumn<Promociones, String> tabla_id;
    @FXML
    private TableColumn<Promociones, String> tabla_nombre;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button btn_pegar;
    @FXML
    private Button btn_eliminar;
    /**
     * Translation source for every label and message; created in initialize before traducir and
     * cargar_registro need it.
     */
    Idioma idioma;
    /**
     * Clipboard between btn_copiar and btn_pegar, and a scratch reference in btn_eliminar; null
     * means nothing is waiting to be pasted.
     */
    Promociones promocopiada;
    /**
     * Dialog and lookup helper, used for confirmations, messages and the product picker.
     */
    Utilitis utiliti;

    /**
     * After the first cargar_registros this list is the table's own item list, so
     * tabla.getItems().clear() also empties it and reloading does not duplicate rows.
     */
    ObservableList<Promociones> datos = FXCollections.observableArrayList();
    @FXML
    private Label lbl_cantidad2;
    @FXML
    private TextField txt_cantidad2;
    @FXML
    private Label lbl_valor2;
    @FXML
    private TextField txt_valor2;
    @FXML
    private Label lbl_cantidad3;
    @FXML
    private TextField txt_cantidad3;
    @FXML
    private Label lbl_valor3;
    @FXML
    private TextField txt_valor3;
    @FXML
    private Label lbl_cantidad4;
    @FXML
    private TextField txt_cantidad4;
    @FXML
    private Label lbl_valor4;
    @FXML
    private TextField txt_valor4;
    @FXML
    private Label lbl_cantidad5;
    @FXML
    private TextField txt_cantidad5;
    @FXML
    private Label lbl_valor5;
    @FXML
    private TextField txt_valor5;
    @FXML
    private Label lbl_cantidad6;
    @FXML
    private TextField txt_cantidad6;
    @FXML
    private TextField txt_valor6;
    @FXML
    private Label lbl_cantidad7;
    @FXML
    private TextField txt_cantidad7;
    @FXML
    private Label lbl_valor6;
    @FXML
    private TextField txt_valor7;
    @FXML
    private Label lbl_valor7;
    /**
     * Products that are linked to the promotion shown in txt_id, filled by cargar_plus.
     */
    @FXML
    private TableView<Idnombre> tablaplus;
    @FXML
    private TableColumn<Idnombre, String> tablaplus_id;
    @FXML
    private TableColumn<Idnombre, String> tabla_plus_codigo;
    @FXML
    private TableColumn<Idnombre, String> tabla_plus_nombre;
    @FXML
    private TableColumn<Idnombre, String> tablaplus_precio_regular;
   
    @FXML
    private Label lbl_productos_de_venta_parte_de_esta_promocion;
    @FXML
    private Button btn_agregaritem;
    @FXML
    private Button btn_eliminaritem;
    /**
     * These two are fields and not locals because btn_agregaritem sets them inside a lambda, and a
     * lambda cannot assign a local variable.
     */
    private  boolean yaexiste ;
    private Idnombre pluseleccionado ;
    /**
     * Quantity and weight share opcion_pesocantidad; the choice is stored in promocantidad (1
     * quantity, 0 weight).
     */
    @FXML
    private RadioButton opc_cantidad;
    @FXML
    private ToggleGroup opcion_pesocantidad;
    @FXML
    private RadioButton opc_peso;
    /**
     * Weight boxes one to seven sit beside the quantity boxes and are shown in their place when
     * the promotion works by weight.
     */
    @FXML
    private TextField txt_peso1;
    @FXML
    private TextField txt_peso2;
    @FXML
    private TextField txt_peso3;
    @FXML
    private TextField txt_peso4;
    @FXML
    private TextField txt_peso5;
    @FXML
    private TextField txt_peso6;
    @FXML
    private TextField txt_peso7;

    /**
     * Wires the form in a fixed order: focus listeners first, then the mix-and-match and
     * instant-reward controls hidden, translations loaded, table columns bound, rows loaded,
     * labels translated and the first row shown.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        
        // cargar_registro shows the mix-and-match or instant-reward fields according to the
        // stored tipo of each promotion.
        
        utiliti = new Utilitis("Mantenimiento promociones...");
        // Listeners are attached once here; later setText calls in cargar_registro do not move
        // focus, so loading a row does not trigger any write.
        Cargarenlanceshilos();
        // Starts with the type-dependent controls hidden until cargar_registro shows the set
        // matching the first row.
        ocultar_todo();
        try {
            // If the Idioma constructor throws, the error is only logged and idioma stays null.
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_promociones.class.getName()).log(Level.SEVERE, null, ex);
        }
        // PropertyValueFactory reads the named getters of Promociones, so renaming getId or
        // getNombre breaks these columns silently.
        tabla_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));

        tablaplus_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        // The code column is filled from the tipo property of Idnombre, and the price column from
        // precio.
        tabla_plus_codigo.setCellValueFactory(new PropertyValueFactory<>("tipo"));
        tabla_plus_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        tablaplus_precio_regular.setCellValueFactory(new PropertyValueFactory<>("precio"));

        try {
            cargar_registros();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_promociones.class.getName()).log(Level.SEVERE, null, ex);
        }
        traducir();
        // cargar_registro reads the selected row, so this relies on cargar_registros having loaded
        // at least one promotion; with an empty table getSelectedItem returns null.
        tabla.getSelectionModel().select(0);
        cargar_registro();

        // The stay-down option is always hidden, though its value is still loaded and its handler
        // still exists.
        chk_staydown.setVisible(false);

//con esto le ponemos el formato a la fecha pic_desde
        pic_desde.setConverter(new StringConverter<LocalDate>() {

            // The pattern comes from SQL and is read once when the converter is built; the same
            // pattern parses typed text back, so display and input use one format.
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                // Instance initializer, run after the two field initializers above, so pattern is
                // already set; the prompt is the pattern in lower case, e.g. a pattern of
                // dd/MM/yyyy shows dd/mm/yyyy.
                pic_desde.setPromptText(pattern.toLowerCase());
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

                // Empty or null text maps to no date, so clearing the box clears the value; text
                // not matching the pattern makes LocalDate.parse throw DateTimeParseException.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });

        //con esto le ponemos el formato a la fecha pic_hasta
        pic_hasta.setConverter(new StringConverter<LocalDate>() {

            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                pic_hasta.setPromptText(pattern.toLowerCase());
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

   
    }

    /**
     * Mouse click on the table reloads the form from the row that is now selected.
     */
    @FXML
    private void CargaRegistro2(MouseEvent event) {
        cargar_registro();
    }

    /**
     * Key presses on the table, such as arrow keys, also reload the form so it follows the
     * selection.
     */
    @FXML
    private void CargaRegistro1(KeyEvent event) {
        cargar_registro();
    }

    /**
     * Reads a fresh copy of the selected promotion from the database rather than taking the
     * table's row object, so later edits to the row do not change what gets pasted.
     */
    @FXML
    private void btn_copiar(ActionEvent event) throws SQLException {
        
         EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PromoDao dao = new PromoDao(Manager);
        // Throws a NullPointerException if no row is selected.
        promocopiada = dao.findById(tabla.getSelectionModel().getSelectedItem().getId());
        Manager.close();
        Factory.close();

        

    }

    /**
     * Overwrites the selected promotion with every stored field of the copied one, keeping only
     * the target's id.
     */
    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {

        // Nothing happens unless btn_copiar ran since the last paste, because promocopiada is
        // cleared at the end.
        if (promocopiada != null) {

            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            PromoDao dao = new PromoDao(Manager);
            // Giving the copy the target's id is what makes Update write over the target row
            // instead of the source row.
            promocopiada.setId(tabla.getSelectionModel().getSelectedItem().getId());
            // The index is saved before reloading because cargar_registros clears the table and
            // loses the selection.
            int seleccionado = tabla.getSelectionModel().getSelectedIndex();
            dao.Update(promocopiada);
            cargar_registros();
            tabla.getSelectionModel().select(seleccionado);
            cargar_registro();
            tabla.refresh();
            txt_nombre.requestFocus();

            Manager.close();
            Factory.close();

            promocopiada = null;
        }

    }

    /**
     * Blanks the selected promotion instead of deleting it: the row and its id stay, every price
     * and quantity becomes zero, the name becomes empty and the options return to their first
     * choice.
     */
    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException, IOException {

        // Pregunta_Mensaje returns the user's answer as text; anything other than SI, in any case,
        // leaves the row untouched.
        if (utiliti.Pregunta_Mensaje(idioma.traducir("SeguroRealizarBorrados")).equalsIgnoreCase("SI")) {
            //si diio si
            promocopiada = tabla.getSelectionModel().getSelectedItem();

            promocopiada.setNombre("");         
            promocopiada.setActivo(true);
            promocopiada.setTipo(Short.valueOf("1"));
            promocopiada.setCantidad(0);
            promocopiada.setCantidad2(0);
            promocopiada.setCantidad3(0);
            promocopiada.setCantidad4(0);
            promocopiada.setCantidad5(0);
            promocopiada.setCantidad6(0);
            promocopiada.setCantidad7(0);
            promocopiada.setPrecio(BigDecimal.ZERO);
            promocopiada.setPrecio2(BigDecimal.ZERO);
            promocopiada.setPrecio3(BigDecimal.ZERO);
            promocopiada.setPrecio4(BigDecimal.ZERO);
            promocopiada.setPrecio5(BigDecimal.ZERO);
            promocopiada.setPrecio6(BigDecimal.ZERO);
            promocopiada.setPrecio7(BigDecimal.ZERO);
            promocopiada.setReduccionPrecio("0.00");
            promocopiada.setTipoReduccion(Short.valueOf("1"));
            promocopiada.setACualAplica(Short.valueOf("1"));
            // Dates, weights, the quantity or weight choice and the linked products are not reset
            // here.
            promocopiada.setStayDown(true);
          
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            PromoDao dao = new PromoDao(Manager);
            tabla.getSelectionModel().getSelectedIndex();
            // Written synchronously on the UI thread, unlike the per-field edits, so the form
            // reload below already follows the stored values.
            dao.Update(promocopiada);
            cargar_registro();
            tabla.refresh();
            txt_nombre.requestFocus();
            Manager.close();
            Factory.close();
            promocopiada = null;
        }
    }

    /**
     * Stores tipo 1 for the selected promotion and shows the seven quantity and price pairs.
     */
    @FXML
    private void click_mixtmatch(ActionEvent event) {

        String Xvalor = "1";

        // The write happens only when the button ended up selected, so clicking an already
        // selected option still switches the view but writes nothing.
        if (chk_tipo_mixmatch.isSelected()) {
            Xvalor = "1";
            Updatecheckbox hilo = new Updatecheckbox("tipo", Xvalor);
            hilo.start();
            tabla.getSelectionModel().getSelectedItem().setTipo(Short.valueOf("1"));
        }

        activar_mixmatch();

    }

    /**
     * Stores tipo 2 and shows the amount, reduction type and which-item options instead of the
     * quantity and price pairs.
     */
    @FXML
    private void click_instantreward(ActionEvent event) {

        String Xvalor = "2";

        if (chk_tipo_instantReward.isSelected()) {
            Xvalor = "2";
            Updatecheckbox hilo = new Updatecheckbox("tipo", Xvalor);
            hilo.start();
        }

        // Unlike the mix-and-match handler, the row's tipo is set here whether or not the button
        // is selected.
        tabla.getSelectionModel().getSelectedItem().setTipo(Short.valueOf("2"));
        activar_instant_reward();

    }

    /**
     * Hides all seven quantity and price pairs and shows the instant-reward controls; it only
     * changes visibility and never touches values.
     */
    private void activar_instant_reward() {

        lbl_cantidad.setVisible(false);
        txt_cantidad.setVisible(false);
        lbl_valor.setVisible(false);
        txt_valor.setVisible(false);

        lbl_cantidad2.setVisible(false);
        txt_cantidad2.setVisible(false);
        lbl_valor2.setVisible(false);
        txt_valor2.setVisible(false);

        lbl_cantidad3.setVisible(false);
        txt_cantidad3.setVisible(false);
        lbl_valor3.setVisible(false);
        txt_valor3.setVisible(false);

        lbl_cantidad4.setVisible(false);
        txt_cantidad4.setVisible(false);
        lbl_valor4.setVisible(false);
        txt_valor4.setVisible(false);

        lbl_cantidad5.setVisible(false);
        txt_cantidad5.setVisible(false);
        lbl_valor5.setVisible(false);
        txt_valor5.setVisible(false);

        lbl_cantidad6.setVisible(false);
        txt_cantidad6.setVisible(false);
        lbl_valor6.setVisible(false);
        txt_valor6.setVisible(false);

        lbl_cantidad7.setVisible(false);
        txt_cantidad7.setVisible(false);
        lbl_valor7.setVisible(false);
        txt_valor7.setVisible(false);

        lbl_monto.setVisible(true);
        txt_monto.setVisible(true);
        chk_reduccion_porc.setVisible(true);
        chk_reduccion_valor.setVisible(true);
        chk_aplica_mayorValor.setVisible(true);
        chk_aplica_menorValor.setVisible(true);

    }

    /**
     * Reverse of activar_instant_reward: shows the seven pairs and hides the amount, reduction
     * type and which-item controls.
     */
    private void activar_mixmatch() {

        lbl_cantidad.setVisible(true);
        txt_cantidad.setVisible(true);
        lbl_valor.setVisible(true);
        txt_valor.setVisible(true);
        lbl_monto.setVisible(false);
        txt_monto.setVisible(false);

        lbl_cantidad2.setVisible(true);
        txt_cantidad2.setVisible(true);
        lbl_valor2.setVisible(true);
        txt_valor2.setVisible(true);

        lbl_cantidad3.setVisible(true);
        txt_cantidad3.setVisible(true);
        lbl_valor3.setVisible(true);
        txt_valor3.setVisible(true);

        lbl_cantidad4.setVisible(true);
        txt_cantidad4.setVisible(true);
        lbl_valor4.setVisible(true);
        txt_valor4.setVisible(true);

        lbl_cantidad5.setVisible(true);
        txt_cantidad5.setVisible(true);
        lbl_valor5.setVisible(true);
        txt_valor5.setVisible(true);

        lbl_cantidad6.setVisible(true);
        txt_cantidad6.setVisible(true);
        lbl_valor6.setVisible(true);
        txt_valor6.setVisible(true);

        lbl_cantidad7.setVisible(true);
        txt_cantidad7.setVisible(true);
        lbl_valor7.setVisible(true);
        txt_valor7.setVisible(true);

        chk_reduccion_porc.setVisible(false);
        chk_reduccion_valor.setVisible(false);
        chk_aplica_mayorValor.setVisible(false);
        chk_aplica_menorValor.setVisible(false);

    }

    /**
     * Hides only the first pair plus the instant-reward controls; the other six pairs keep their
     * visibility until cargar_registro picks a type.
     */
    private void ocultar_todo() {

        lbl_cantidad.setVisible(false);
        txt_cantidad.setVisible(false);
        lbl_valor.setVisible(false);
        txt_valor.setVisible(false);
        lbl_monto.setVisible(false);
        txt_monto.setVisible(false);

        chk_reduccion_porc.setVisible(false);
        chk_reduccion_valor.setVisible(false);
        chk_aplica_mayorValor.setVisible(false);
        chk_aplica_menorValor.setVisible(false);

    }

    /**
     * Sets every visible text through idioma.traducir, so each key must exist in the translation
     * source for a label to show.
     */
    private void traducir() {

        tabla_nombre.setText(idioma.traducir("Nombre"));
        lbl_titulo.setText(idioma.traducir("Promocion"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_valor.setText(idioma.traducir("Precio"));
        lbl_valor2.setText(idioma.traducir("Precio"));
        lbl_valor3.setText(idioma.traducir("Precio"));
        lbl_valor4.setText(idioma.traducir("Precio"));
        lbl_valor5.setText(idioma.traducir("Precio"));
        lbl_valor6.setText(idioma.traducir("Precio"));
        lbl_valor7.setText(idioma.traducir("Precio"));

        lbl_desde.setText(idioma.traducir("Desde"));
        lbl_hasta.setText(idioma.traducir("Hasta"));
        chk_activo.setText(idioma.traducir("Activo"));
        chk_staydown.setText(idioma.traducir("Permanecer_abajo"));
        lbl_tipo.setText(idioma.traducir("Tipo"));
        chk_tipo_mixmatch.setText(idioma.traducir("Combinacion_de_items"));
        lbl_cantidad.setText(idioma.traducir("Cantidad"));
        lbl_cantidad2.setText(idioma.traducir("Cantidad"));
        lbl_cantidad3.setText(idioma.traducir("Cantidad"));
        lbl_cantidad4.setText(idioma.traducir("Cantidad"));
        lbl_cantidad5.setText(idioma.traducir("Cantidad"));
        lbl_cantidad6.setText(idioma.traducir("Cantidad"));
        lbl_cantidad7.setText(idioma.traducir("Cantidad"));
        lbl_valor.setText(idioma.traducir("Precio"));
        // This text is overwritten further down by the Valor translation, so the value option ends
        // up labelled Valor.
        chk_reduccion_valor.setText(idioma.traducir("Precio"));

        chk_tipo_instantReward.setText(idioma.traducir("Regalo_instantaneo"));
        lbl_monto.setText(idioma.traducir("Monto"));
        chk_reduccion_valor.setText(idioma.traducir("Valor"));
        chk_aplica_mayorValor.setText(idioma.traducir("Aplicar_de_mayor_valor"));
        chk_aplica_menorValor.setText(idioma.traducir("Aplicar_de_menor_valor"));

        btn_eliminar.setText(idioma.traducir("Eliminar"));
        btn_copiar.setText(idioma.traducir("Copiar"));
        btn_pegar.setText(idioma.traducir("Pegar"));

    }

    /**
     * Reloads every promotion from the database into the table, replacing what was there.
     */
    private void cargar_registros() throws SQLException {

        // Once tabla's items are the datos list, this clear also empties datos; without it each
        // reload would append a second copy of every row.
        tabla.getItems().clear();
        ///metodo conexion de jpa....
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PromoDao dao = new PromoDao(Manager);
        // getRegistros decides the row order, and the nombre and date handlers expect row position
        // to equal id minus one.
        List<Promociones> Lista = dao.getRegistros();
        Lista.stream().forEach((Promociones) -> {
            datos.add(Promociones);
        });
        tabla.setItems(datos);
        tabla.refresh();
        Manager.close();
        Factory.close();

    }

    /**
     * Attaches a focus-lost listener to each editable text box; every listener starts a background
     * write of the box's raw text and then updates the selected row in memory.
     */
    private void Cargarenlanceshilos() {

        txt_nombre.focusedProperty().addListener((obs, oldVal, newVal) -> {
            // newVal is the new focused state, so false means the box just lost focus; gaining
            // focus does nothing.
            if (!newVal) //Soit que perd le focus
            {
                // Update reads txt_id when it is created, not when the thread runs, so the row
                // written is the one whose id was shown when focus was lost.
                Update hilo2 = new Update("nombre", txt_nombre.getText());
                hilo2.start();
                // Finds the row by position id minus one, so id 5 updates the fifth row; this
                // holds only while ids start at 1 and follow table order without gaps.
                tabla.getItems().get((Integer.valueOf(txt_id.getText()) - 1)).setNombre(txt_nombre.getText());
                tabla.refresh();
            }
        });

        // The thread starts before the text is parsed, so the database gets the raw text even if
        // Double.valueOf then throws NumberFormatException on text such as 1,5.
        txt_peso1.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("peso1", txt_peso1.getText());
                hilo2.start();
                double c = Double.valueOf(txt_peso1.getText());
                // new BigDecimal(double) keeps the exact binary value, so typing 0.1 stores
                // 0.1000000000000000055511151231257827021181583404541015625 in the row object,
                // while the price boxes use BigDecimal.valueOf and keep 0.1.
                BigDecimal b = new BigDecimal(c);
                tabla.getSelectionModel().getSelectedItem().setPeso1(b);
            }
        });

        txt_peso2.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("peso2", txt_peso2.getText());
                hilo2.start();
                double c = Double.valueOf(txt_peso2.getText());
                BigDecimal b = new BigDecimal(c);
                tabla.getSelectionModel().getSelectedItem().setPeso2(b);
            }
        });

        txt_peso3.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("peso3", txt_peso3.getText());
                hilo2.start();
                double c = Double.valueOf(txt_peso3.getText());
                BigDecimal b = new BigDecimal(c);
                tabla.getSelectionModel().getSelectedItem().setPeso3(b);
            }
        });

        txt_peso4.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("peso4", txt_peso4.getText());
                hilo2.start();
                double c = Double.valueOf(txt_peso4.getText());
                BigDecimal b = new BigDecimal(c);
                tabla.getSelectionModel().getSelectedItem().setPeso4(b);
            }
        });

        txt_peso5.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("peso5", txt_peso5.getText());
                hilo2.start();
                double c = Double.valueOf(txt_peso5.getText());
                BigDecimal b = new BigDecimal(c);
                tabla.getSelectionModel().getSelectedItem().setPeso5(b);
            }
        });

        txt_peso6.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("peso6", txt_peso6.getText());
                hilo2.start();
                double c = Double.valueOf(txt_peso6.getText());
                BigDecimal b = new BigDecimal(c);
                tabla.getSelectionModel().getSelectedItem().setPeso6(b);
            }
        });

        txt_peso7.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("peso7", txt_peso7.getText());
                hilo2.start();
                double c = Double.valueOf(txt_peso7.getText());
                BigDecimal b = new BigDecimal(c);
                tabla.getSelectionModel().getSelectedItem().setPeso7(b);
            }
        });


        // Quantities must be whole numbers; text such as 2.5 makes Integer.valueOf throw after the
        // write thread has already started.
        txt_cantidad.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("cantidad", txt_cantidad.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setCantidad(Integer.valueOf(txt_cantidad.getText()));
            }
        });

        txt_cantidad2.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("cantidad2", txt_cantidad2.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setCantidad2(Integer.valueOf(txt_cantidad2.getText()));
            }
        });

        txt_cantidad3.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("cantidad3", txt_cantidad3.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setCantidad3(Integer.valueOf(txt_cantidad3.getText()));
            }
        });

        txt_cantidad4.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("cantidad4", txt_cantidad4.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setCantidad4(Integer.valueOf(txt_cantidad4.getText()));
            }
        });

        txt_cantidad5.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("cantidad5", txt_cantidad5.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setCantidad5(Integer.valueOf(txt_cantidad5.getText()));
            }
        });

        txt_cantidad6.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("cantidad6", txt_cantidad6.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setCantidad6(Integer.valueOf(txt_cantidad6.getText()));
            }
        });

        txt_cantidad7.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("cantidad7", txt_cantidad7.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setCantidad7(Integer.valueOf(txt_cantidad7.getText()));
            }
        });

        // BigDecimal.valueOf goes through Double.toString, so 3.10 typed in the box becomes 3.1 in
        // the row object, while the database receives the text 3.10.
        txt_valor.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("precio", txt_valor.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setPrecio(BigDecimal.valueOf(Double.valueOf(txt_valor.getText())));
            }
        });

        txt_valor2.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("precio2", txt_valor2.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setPrecio2(BigDecimal.valueOf(Double.valueOf(txt_valor2.getText())));
            }
        });

        txt_valor3.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("precio3", txt_valor3.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setPrecio3(BigDecimal.valueOf(Double.valueOf(txt_valor3.getText())));
            }
        });

        txt_valor4.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("precio4", txt_valor4.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setPrecio4(BigDecimal.valueOf(Double.valueOf(txt_valor4.getText())));
            }
        });

        txt_valor5.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("precio5", txt_valor5.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setPrecio5(BigDecimal.valueOf(Double.valueOf(txt_valor5.getText())));
            }
        });

        txt_valor6.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("precio6", txt_valor6.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setPrecio6(BigDecimal.valueOf(Double.valueOf(txt_valor6.getText())));
            }
        });

        txt_valor7.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("precio7", txt_valor7.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setPrecio7(BigDecimal.valueOf(Double.valueOf(txt_valor7.getText())));
            }
        });

        // The amount is kept as text in reduccion_precio and is never parsed here, so any text is
        // accepted and stored as typed.
        txt_monto.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) //Soit que perd le focus
            {
                Update hilo2 = new Update("reduccion_precio", txt_monto.getText());
                hilo2.start();
                tabla.getSelectionModel().getSelectedItem().setReduccionPrecio(txt_monto.getText());
            }
        });

    }

    /**
     * Copies the selected promotion into every field, then shows the controls for its type and for
     * quantity or weight, and finally reloads its linked products.
     */
    private void cargar_registro() {
        Promociones promo = tabla.getSelectionModel().getSelectedItem();
        txt_nombre.setText((promo.getNombre()));
        // txt_id is filled first because cargar_plus and every write thread read the promotion id
        // from this box.
        txt_id.setText((promo.getId()).toString());

        chk_activo.setSelected(promo.getActivo());
        chk_staydown.setSelected(promo.getStayDown());

        // Unboxes tipo, so a null tipo throws; 1 means mix-and-match and any other value
        // instant-reward.
        if (promo.getTipo() == 1) {
            chk_tipo_mixmatch.setSelected(true);
            activar_mixmatch();
        } else {
            chk_tipo_instantReward.setSelected(true);
            activar_instant_reward();
        }

        // Runs after activar_mixmatch or activar_instant_reward and has the last word on which
        // quantity or weight boxes are visible, whatever the type.
        if (promo.getPromocantidad()) {

            activa_cantidad(true);
        } else {
            activa_cantidad(false);
        }

        txt_cantidad.setText(String.valueOf(promo.getCantidad()));
        txt_cantidad2.setText(String.valueOf(promo.getCantidad2()));
        txt_cantidad3.setText(String.valueOf(promo.getCantidad3()));
        txt_cantidad4.setText(String.valueOf(promo.getCantidad4()));
        txt_cantidad5.setText(String.valueOf(promo.getCantidad5()));
        txt_cantidad6.setText(String.valueOf(promo.getCantidad6()));
        txt_cantidad7.setText(String.valueOf(promo.getCantidad7()));
        



        // String.valueOf of a null weight or price gives the text null in the box.
        txt_peso1.setText(String.valueOf(promo.getPeso1())); 
        txt_peso2.setText(String.valueOf(promo.getPeso2())); 
        txt_peso3.setText(String.valueOf(promo.getPeso3())); 
        txt_peso4.setText(String.valueOf(promo.getPeso4())); 
        txt_peso5.setText(String.valueOf(promo.getPeso5())); 
        txt_peso6.setText(String.valueOf(promo.getPeso6())); 
        txt_peso7.setText(String.valueOf(promo.getPeso7())); 
        
        
        txt_valor.setText((String.valueOf(promo.getPrecio())));
        txt_valor2.setText((String.valueOf(promo.getPrecio2())));
        txt_valor3.setText((String.valueOf(promo.getPrecio3())));
        txt_valor4.setText((String.valueOf(promo.getPrecio4())));
        txt_valor5.setText((String.valueOf(promo.getPrecio5())));
        txt_valor6.setText((String.valueOf(promo.getPrecio6())));
        txt_valor7.setText((String.valueOf(promo.getPrecio7())));

        txt_monto.setText((promo.getReduccionPrecio()));

        // 1 selects percent reduction and any other value the value reduction; a_cual_aplica below
        // maps 1 to lower value and anything else to higher value.
        if (promo.getTipoReduccion() == 1) {
            chk_reduccion_porc.setSelected(true);
        } else {
            chk_reduccion_valor.setSelected(true);
        }

        if (promo.getACualAplica() == 1) {
            chk_aplica_menorValor.setSelected(true);
        } else {
            chk_aplica_mayorValor.setSelected(true);
        }

        //cargar fechas
        if (promo.getFechaInicio() == null) {
            pic_desde.setValue(null);
        } else {
            pic_desde.setValue(FECHAS.toLocalDate(promo.getFechaInicio())); //fecha inicio
        }

        if (promo.getFechaFin() == null) {
            pic_hasta.setValue(null);
        } else {
            pic_hasta.setValue(FECHAS.toLocalDate(promo.getFechaFin())); //fecha final

        }

        // Must come last, after txt_id holds this promotion's id.
        cargar_plus();

    }

    /**
     * Stores activo as 1 when checked and 0 when unchecked, then mirrors the flag on the row.
     */
    @FXML
    private void chk_activo(ActionEvent event) {

        String Xvalor = "1";

        if (chk_activo.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }

        Updatecheckbox hilo = new Updatecheckbox("activo", Xvalor);
        hilo.start();

        tabla.getSelectionModel().getSelectedItem().setActivo(chk_activo.isSelected());

    }

    /**
     * Same 1 and 0 mapping as activo, for the stay_down column.
     */
    @FXML
    private void chk_stay_down(ActionEvent event) {

        String Xvalor = "1";

        if (chk_staydown.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }

        Updatecheckbox hilo = new Updatecheckbox("stay_down", Xvalor);
        hilo.start();

        tabla.getSelectionModel().getSelectedItem().setStayDown(chk_staydown.isSelected());

    }

    /**
     * Writes a_cual_aplica 1 only when this option is the selected one.
     */
    @FXML
    private void opc_aplica_menor_valor(ActionEvent event) {

        String Xvalor = "1";

        if (chk_aplica_menorValor.isSelected()) {
            Xvalor = "1";
            Updatecheckbox hilo = new Updatecheckbox("a_cual_aplica", Xvalor);
            hilo.start();
            tabla.getSelectionModel().getSelectedItem().setACualAplica(Short.valueOf("1"));
        }

    }

    /**
     * Writes a_cual_aplica 2; the initial 1 is always replaced before use because the write
     * happens only inside the if.
     */
    @FXML
    private void opc_aplica_mayor_valor(ActionEvent event) {

        String Xvalor = "1";

        if (chk_aplica_mayorValor.isSelected()) {
            Xvalor = "2";
            Updatecheckbox hilo = new Updatecheckbox("a_cual_aplica", Xvalor);
            hilo.start();
            tabla.getSelectionModel().getSelectedItem().setACualAplica(Short.valueOf("2"));
        }
    }

    /**
     * Writes the start date in the form FECHAS builds for MySQL, then updates the row at position
     * id minus one.
     */
    @FXML
    private void pic_desde(ActionEvent event) throws ParseException {
        
        // A cleared picker writes nothing, so the stored start date stays as it was.
        if( pic_desde.getValue()!=null  ){
        
        String    fechaFinal = FECHAS.convierte_a_fecha_mysql(pic_desde);
        System.out.println("fechaFinal " + fechaFinal);
        Update hilo2 = new Update("fecha_inicio", fechaFinal);
        hilo2.start();
        tabla.getItems().get((Integer.valueOf(txt_id.getText()) - 1)).setFechaInicio(FECHAS.toDate(pic_desde));
        tabla.refresh();
        
        } 

    }

    /**
     * Same as pic_desde for the end date; clearing the picker writes nothing.
     */
    @FXML
    private void pic_hasta(ActionEvent event) {

         if( pic_hasta.getValue()!=null  ){


        String  fechaFinal = FECHAS.convierte_a_fecha_mysql(pic_hasta);

        Update hilo2 = new Update("fecha_fin", fechaFinal);
        hilo2.start();
        tabla.getItems().get((Integer.valueOf(txt_id.getText()) - 1)).setFechaFin(FECHAS.toDate(pic_hasta));
        tabla.refresh();
        
        
         }

    }

    /**
     * Stores tipo_reduccion 1 for percent reduction when this option is selected.
     */
    @FXML
    private void chk_reduccion_porc(ActionEvent event) {

        String Xvalor = "1";

        if (chk_reduccion_porc.isSelected()) {
            Xvalor = "1";
            Updatecheckbox hilo = new Updatecheckbox("tipo_reduccion", Xvalor);
            hilo.start();
            tabla.getSelectionModel().getSelectedItem().setTipoReduccion(Short.valueOf("1"));
        }
    }

    /**
     * Stores tipo_reduccion 2 for value reduction when this option is selected.
     */
    @FXML
    private void chk_reduccion_valor(ActionEvent event) {

        String Xvalor = "1";

        if (chk_reduccion_valor.isSelected()) {
            Xvalor = "2";
            Updatecheckbox hilo = new Updatecheckbox("tipo_reduccion", Xvalor);
            hilo.start();
            tabla.getSelectionModel().getSelectedItem().setTipoReduccion(Short.valueOf("2"));
        }

    }

    /**
     * Lets the user pick an active, named product and links it to the promotion in txt_id, unless
     * it is already listed.
     */
    @FXML
    private void btn_agregaritem(ActionEvent event) throws IOException, SQLException {

        yaexiste = false;
        pluseleccionado = new Idnombre();

        // buscar shows the query's rows for picking and returns the chosen product id as text.
        String id = utiliti.buscar("select id , codigo_barra as codigo, nombre from silverpos.plus where nombre<>'' and activo=1;");

        System.out.println("el id seleccionado fue...." + id);
        

        // Compares ids as text, ignoring case, against the products already shown for this
        // promotion.
        tablaplus.getItems().forEach((plu) -> {
         
            if (plu.getId().equalsIgnoreCase(id)) {
                yaexiste = true;
                pluseleccionado = plu;
            }
        });

        if (yaexiste) {
            utiliti.MensajeBackoffice(pluseleccionado.getNombre() + "\n\n  ya  es parte de esta promocion.");
            tablaplus.getSelectionModel().select(pluseleccionado);
        } else {
            // Linking a product only sets its idpromo, so a product belongs to at most one
            // promotion and adding it here moves it from any other.
            ejecutar("update silverpos.plus set idpromo=? where id=?", txt_id.getText(), id);
            cargar_plus();
        }

    }

    /**
     * Refills the product table from SQL.get_plus_en_promocion for the id in txt_id; a
     * NullPointerException from the lookup leaves the table empty with no message.
     */
    private void cargar_plus() {
        try {
            tablaplus.getItems().clear();
            ArrayList<Idnombre> plus = SQL.get_plus_en_promocion(txt_id.getText());
            plus.forEach((plu) -> {
                tablaplus.getItems().add(plu);
            });
        } catch (NullPointerException e) {

        }
    }

    /**
     * Unlinks the selected product by setting its idpromo to 0, after confirmation, and removes it
     * from the list without a reload.
     */
    @FXML
    private void btn_eliminaritem(ActionEvent event) throws IOException {

        if (tablaplus.getSelectionModel().getSelectedItem() != null) {
            String resp = utiliti.Pregunta_MensajeBackoffice(idioma.traducir("pregunta_esta_Seguro"));
            if (resp.equalsIgnoreCase("SI")) {
                ejecutar("update plus set idpromo='0' where id=?", tablaplus.getSelectionModel().getSelectedItem().getId());
                tablaplus.getItems().remove(tablaplus.getSelectionModel().getSelectedItem());
                tablaplus.refresh();
            }
        } else {
            utiliti.MensajeErrorBackoffice(("Seleccione producto de venta que desea eliminar"));
        }

    }

    /**
     * Background writer for option and checkbox changes; it behaves exactly like Update and
     * differs only in name.
     */
    private class Updatecheckbox extends Thread {

        String campo, valor, id;

        public Updatecheckbox(String campo, String valor) {

            this.campo = campo;
            this.valor = valor;
            // The id is read here on the UI thread, so the write targets the promotion shown when
            // the option was clicked even if the selection changes before run.
            this.id = txt_id.getText();
        }

        @Override
        public void run() {

            // The column name is joined into the SQL because a column cannot be a bound parameter;
            // callers pass only fixed column names, and value and id are bound.
            ejecutar("update promociones set " + campo + "=? where id=?", valor, id);
        }

    }

    /**
     * Runs one native write statement in its own transaction, binding parametros in order to
     * positions 1, 2 and so on.
     */
    private void ejecutar(String sentencia, Object... parametros) {
        EntityManagerFactory Factory = null;
        EntityManager Manager = null;
        try {
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            Manager.getTransaction().begin();
            Query consulta = Manager.createNativeQuery(sentencia);
            // JPA positional parameters start at 1, hence i + 1 for the first value in the array.
            for (int i = 0; i < parametros.length; i++) {
                consulta.setParameter(i + 1, parametros[i]);
            }
            consulta.executeUpdate();
            Manager.getTransaction().commit();
        } catch (Exception ex) {
            if (Manager != null && Manager.getTransaction().isActive()) {
                Manager.getTransaction().rollback();
            }
            Logger.getLogger(mantenimiento_promociones.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (Manager != null) {
                Manager.close();
            }
            if (Factory != null) {
                Factory.close();
            }
        }
    }

    /**
     * Background writer for text and date edits; each instance opens its own connection, so two
     * quick edits to one column may commit in either order.
     */
    private class Update extends Thread {

        String campo, valor, id;

        public Update(String campo, String valor) {

            this.campo = campo;
            this.valor = valor;
            // Captures the id now, on the UI thread, because run executes later on another thread.
            this.id = txt_id.getText();
        }

        @Override
        public void run() {

            ejecutar("update promociones set " + campo + "=? where id=?", valor, id);
        }

    }

    /**
     * true shows the seven quantity boxes with Cantidad labels; false shows the seven weight boxes
     * in their place and relabels the same labels as Peso.
     */
    private void activa_cantidad(boolean cantidad) {
        
        if( cantidad ){
              // Selecting the radio here keeps the toggle in step with the stored flag when a row
              // is loaded.
              opc_cantidad.setSelected(true);
        
              
            lbl_cantidad.setText(idioma.traducir("Cantidad"));
            lbl_cantidad2.setText(idioma.traducir("Cantidad"));
            lbl_cantidad3.setText(idioma.traducir("Cantidad"));
            lbl_cantidad4.setText(idioma.traducir("Cantidad"));
            lbl_cantidad5.setText(idioma.traducir("Cantidad"));
            lbl_cantidad6.setText(idioma.traducir("Cantidad"));
            lbl_cantidad7.setText(idioma.traducir("Cantidad"));
            
               txt_cantidad.setVisible(true);
               txt_cantidad2.setVisible(true);
               txt_cantidad3.setVisible(true);
               txt_cantidad4.setVisible(true);
               txt_cantidad5.setVisible(true);
               txt_cantidad6.setVisible(true);
               txt_cantidad7.setVisible(true);
               
               txt_peso1.setVisible(false);
               txt_peso2.setVisible(false);
               txt_peso3.setVisible(false);
               txt_peso4.setVisible(false);
               txt_peso5.setVisible(false);
               txt_peso6.setVisible(false);
               txt_peso7.setVisible(false);
               
        }else{
                 opc_peso.setSelected(true);
              //cambio la letra cantidad por peso
            lbl_cantidad.setText(idioma.traducir("Peso"));
            lbl_cantidad2.setText(idioma.traducir("Peso"));
            lbl_cantidad3.setText(idioma.traducir("Peso"));
            lbl_cantidad4.setText(idioma.traducir("Peso"));
            lbl_cantidad5.setText(idioma.traducir("Peso"));
            lbl_cantidad6.setText(idioma.traducir("Peso"));
            lbl_cantidad7.setText(idioma.traducir("Peso"));
          
        
            txt_cantidad.setVisible(false);
            txt_cantidad2.setVisible(false);
            txt_cantidad3.setVisible(false);
            txt_cantidad4.setVisible(false);
            txt_cantidad5.setVisible(false);
            txt_cantidad6.setVisible(false);
            txt_cantidad7.setVisible(false);
            
            txt_peso1.setVisible(true);
            txt_peso2.setVisible(true);
            txt_peso3.setVisible(true);
            txt_peso4.setVisible(true);
            txt_peso5.setVisible(true);
            txt_peso6.setVisible(true);
            txt_peso7.setVisible(true);
            
        }
        
    }

    /**
     * Switches the selected promotion to quantity mode and writes promocantidad 1 at once on the
     * UI thread; with no row selected nothing happens.
     */
    @FXML
    private void activar_cantidad(ActionEvent event) {
        
        if(tabla.getSelectionModel().getSelectedItem()!=null  ){
            activa_cantidad( true);
            tabla.getSelectionModel().getSelectedItem().setPromocantidad(true);
            ejecutar("update silverpos.promociones set promocantidad=1 where id=?", txt_id.getText());
        }
    }

    /**
     * Switches the selected promotion to weight mode and writes promocantidad 0, the same way as
     * activar_cantidad.
     */
    @FXML
    private void activar_peso(ActionEvent event) {
        
        if(tabla.getSelectionModel().getSelectedItem()!=null  ){
            activa_cantidad(false);
            tabla.getSelectionModel().getSelectedItem().setPromocantidad(false);
            ejecutar("update silverpos.promociones set promocantidad=0 where id=?", txt_id.getText());
        }
    }

    
}
