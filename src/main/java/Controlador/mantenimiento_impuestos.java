/*
 * Runs the JavaFX tax maintenance screen: it lists tax records from the database in a table,
 * copies the selected record into an edit form, and saves the form back through the DAO.
 * initialize wires the table columns, loads the list, selects the first row, fills the type combo
 * and translates the labels. Saving checks the identifier length and parses both amounts. It then
 * builds a new Impuestos from every form field, including the id held in txt_id, and calls Update.
 * After saving it reloads the table. Each database access opens its own EntityManagerFactory for
 * the "SilverposFXPU" unit and closes it when done.
 */
package Controlador;

import DAO.ImpuestosDao;

import clases.Idioma;
import clases.variables;

import dratenix.Impuestos;
import dratenix.TipoPorcentageValorfijo;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;

public class mantenimiento_impuestos implements Initializable {

    /**
     * Supplies translated texts by key. It is created at the start of initialize and used by
     * traducir, the combo captions and the error dialogs.
     */
    Idioma idioma;
    private TableColumn<?, ?> tabla_hotel;

    @FXML
    private CheckBox chk_inclusive;
    @FXML
    private Label lbl_identificador;
    @FXML
    private TextField txt_identificador;
    @FXML
    private Label lbl_nombre_recibo;
    @FXML
    private TextField txt_nombre_recibo;
    @FXML
    private CheckBox chk_imprimir_tax_inclusivo;
    @FXML
    private Label lbl_texto_firma;
    @FXML
    private TextField txt_texto_firma;
    @FXML
    private Button btn_eliminar;
    @FXML
    private CheckBox chk_siempreimprimirnombre;
    @FXML
    private CheckBox chk_pequenos;
    @FXML
    private CheckBox chk_medianos;
    @FXML
    private CheckBox chk_grandes;
    @FXML
    private Label lbl_aplica_a_clientes;
    @FXML
    private CheckBox Aplica_sobre_valor_neto;
    @FXML
    private Label lbl_valormayora;
    @FXML
    private TextField txt_valormayora;
    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_tipo;
    @FXML
    private Label lbl_id;
    @FXML
    private ComboBox<TipoPorcentageValorfijo> cmb_tipo;
    @FXML
    private Label lbl_valor;
    @FXML
    private TextField txt_valor;
    @FXML
    private TextField txt_id;
    @FXML
    private CheckBox chk_propina;
    @FXML
    private Button btn_actualizar;
    @FXML
    private TableView<Impuestos> tabla;
    @FXML
    private TableColumn<?, ?> tabla_nombre;
    @FXML
    private TableColumn<Impuestos, String> tabla_tipo;
    @FXML
    private TableColumn<?, ?> tabla_valor;
    @FXML
    private TableColumn<?, ?> tabla_propina;

    /**
     * Assigned once, at the end of initialize.
     */
    private variables variable;

    @FXML
    public void CargaRegistro() {
        // With no row selected, for example an empty table, the method returns and leaves the form
        // unchanged.
        Impuestos registro = tabla.getSelectionModel().getSelectedItem();
        if (registro == null) {
            return;
        }
        txt_id.setText(String.valueOf(registro.getId()));
        txt_nombre.setText(registro.getNombre());
        txt_valor.setText(registro.getValor().toString());
        // String.valueOf turns the threshold into text, and the save handler parses it back with
        // BigDecimal.
        txt_valormayora.setText(String.valueOf(registro.getAplicableValorNetoMayoresA()));
        cmb_tipo.getSelectionModel().select(registro.getTipo());
        chk_inclusive.setSelected(registro.getInclusivo());
        txt_identificador.setText(registro.getIdentificador());
        txt_nombre_recibo.setText(registro.getNombreRecibo());
        txt_texto_firma.setText(registro.getTextoSolicitarFirma());
        chk_imprimir_tax_inclusivo.setSelected(registro.getImprimirTaxInclusivo());
        // The flag is stored as an int: 1 ticks the box and any other value clears it.
        if (registro.getSiempreImprimirIdentificador() == 1) {
            chk_siempreimprimirnombre.setSelected(true);
        } else {
            chk_siempreimprimirnombre.setSelected(false);
        }
        chk_propina.setSelected(registro.getPropina());
        chk_pequenos.setSelected(registro.getClientet1());
        chk_medianos.setSelected(registro.getClientet2());
        chk_grandes.setSelected(registro.getClientet3());
        Aplica_sobre_valor_neto.setSelected(registro.getSobrevalorneto());
    }

    /**
     * Reloads the whole table from the database, so it is called both at start-up and after each
     * save.
     */
    public void actualizar() throws SQLException {
        // The items are cleared first, so the reload replaces the rows instead of appending to
        // them.
        tabla.getItems().clear();
        EntityManagerFactory Factory1;
        Factory1 = Persistence.createEntityManagerFactory("SilverposFXPU",
                mysql.SQL.parametros_conexion_silverpos());
        EntityManager Manager1 = Factory1.createEntityManager();
        ImpuestosDao dao = new ImpuestosDao(Manager1);
        // Rows are added in the order the DAO returns them.
        dao.getRegistros().stream().forEach((Imp) -> {
            tabla.getItems().add(Imp);
        });
        tabla.refresh();
        // The manager is closed before its factory, so nothing stays open between reloads.
        Manager1.close();
        Factory1.close();
        actualizar_nombres_checkbox();
    }

    /**
     * The call order matters: the table is loaded and the first row copied into the form before
     * the type combo receives its items and before the labels are translated.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_actualizar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/save16.png"))));
        cmb_tipo.setConverter(new Convertidor());
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        tabla_tipo.setCellValueFactory(new PropertyValueFactory("tipo"));
        // This call replaces the factory set just above, so the column shows the type's display
        // name rather than the type object.
        tabla_tipo.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<String>(cell.getValue().getTipo().getNombre()));
        tabla_valor.setCellValueFactory(new PropertyValueFactory("valor"));
        tabla_propina.setCellValueFactory(new PropertyValueFactory("propina"));

        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_impuestos.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            actualizar();

            // Selecting index 0 on an empty table selects nothing, and CargaRegistro then returns
            // early.
            tabla.getSelectionModel().select(0);
            CargaRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_impuestos.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Only two types are offered, with ids 1 and 2. Their captions are translated and are
        // shown through Convertidor.
        cmb_tipo.getItems().add(new TipoPorcentageValorfijo(1, idioma.traducir("Porcentual")));
        cmb_tipo.getItems().add(new TipoPorcentageValorfijo(2, idioma.traducir("fijo")));
        traducir();

        try {
            variable = new variables();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_impuestos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @FXML
    private void btn_eliminar(ActionEvent event) {
    }

    @FXML
    private void chk_siempreimprimirnombre(ActionEvent event) {
    }

    private void actualizar_nombres_checkbox() {
    }

    @FXML
    private void Aplica_sobre_valor_neto(ActionEvent event) {
    }

    /**
     * Each control gets the translation of a fixed key. The labels keep these texts until the
     * screen is rebuilt.
     */
    private void traducir() {
        lbl_valormayora.setText(idioma.traducir("Aplica_a_total_general_mayor_a"));
        lbl_id.setText(idioma.traducir("Id"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_tipo.setText(idioma.traducir("Tipo"));
        lbl_titulo.setText(idioma.traducir("Impuestos"));
        lbl_valor.setText(idioma.traducir("Valor"));
        chk_propina.setText(idioma.traducir("Propinable"));
        btn_actualizar.setText(idioma.traducir("Actualizar"));
        tabla_nombre.setText(idioma.traducir(idioma.traducir("Nombre")));
        tabla_propina.setText(idioma.traducir("Propina"));
        tabla_tipo.setText(idioma.traducir("Tipo"));
        chk_inclusive.setText(idioma.traducir("Inclusivo"));
        // The checkbox caption is the translated "Descuento" with "(-)" in front.
        chk_imprimir_tax_inclusivo.setText("(-)" + idioma.traducir("Descuento"));
        lbl_identificador.setText(idioma.traducir("Identificador"));
        lbl_nombre_recibo.setText(idioma.traducir("Nombre_en_recibo"));
        lbl_texto_firma.setText(idioma.traducir("NombreSubtotal"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        chk_siempreimprimirnombre.setText(idioma.traducir("Siempre_imprimir_Subtotal"));
        Aplica_sobre_valor_neto.setText(idioma.traducir("Aplica_sobre_valor_neto"));
    }

    @FXML
    private void btn_actualizar(ActionEvent event) throws SQLException {

        // The limit counts trimmed text, so "ABC" is rejected while " AB " passes. The identifier
        // is later stored as typed, including its spaces.
        if (txt_identificador.getText().trim().length() > 2) {
            // The Swing dialog has a null parent. After it, focus returns to the identifier field
            // and nothing is saved.
            JOptionPane.showMessageDialog(null, idioma.traducir("Identificador") + " " + idioma.traducir("No_puede_tener_mas_de_2_letras"), "Error", JOptionPane.ERROR_MESSAGE);

            txt_identificador.requestFocus();
            return;
        }

        Impuestos impuesto = new Impuestos();
        impuesto.setNombre(txt_nombre.getText());
        // Empty text becomes "0.00" and is written back into the field. Text made only of spaces
        // is not empty, so BigDecimal rejects it and an error is shown without saving.
        if (txt_valor.getText().isEmpty()) {
            txt_valor.setText("0.00");
        }
        try {
            // The value and the threshold are parsed in the same try. If either fails, the same
            // "Valor" error is shown and nothing is written.
            BigDecimal valor = new BigDecimal(txt_valor.getText());
            impuesto.setValor(valor);
            if (txt_valormayora.getText().isEmpty()) {
                txt_valormayora.setText("0.00");
            }
            BigDecimal valorm = new BigDecimal(txt_valormayora.getText());
            impuesto.setAplicableValorNetoMayoresA(valorm);
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, idioma.traducir("Valor"), "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // txt_id must hold an integer. It gets one when CargaRegistro copies the selected row's
        // id.
        impuesto.setId(Integer.valueOf(txt_id.getText()));
        impuesto.setPropina(chk_propina.isSelected());
        impuesto.setInclusivo(chk_inclusive.isSelected());
        // The type comes from the combo's value, so it is one of the two items added in initialize
        // or whatever CargaRegistro selected.
        impuesto.setTipo(cmb_tipo.getValue());
        impuesto.setImprimirTaxInclusivo(chk_imprimir_tax_inclusivo.isSelected());
        impuesto.setIdentificador(txt_identificador.getText());
        impuesto.setNombreRecibo(txt_nombre_recibo.getText());
        impuesto.setTextoSolicitarFirma(txt_texto_firma.getText());
        // The checkbox is stored back as 1 or 0, matching the way CargaRegistro reads it.
        if (chk_siempreimprimirnombre.isSelected() == true) {
            impuesto.setSiempreImprimirIdentificador(1);
        } else {

            impuesto.setSiempreImprimirIdentificador(0);
        }
        impuesto.setClientet1(chk_pequenos.isSelected());
        impuesto.setClientet2(chk_medianos.isSelected());
        impuesto.setClientet3(chk_grandes.isSelected());
        impuesto.setSobrevalorneto(Aplica_sobre_valor_neto.isSelected());
        EntityManagerFactory Factory;
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU",
                mysql.SQL.parametros_conexion_silverpos());

        EntityManager Manager = Factory.createEntityManager();
        ImpuestosDao dao = new ImpuestosDao(Manager);
        // Update receives a fresh object built only from the form, so every field comes from the
        // screen rather than from the loaded record.
        dao.Update(impuesto);
        Manager.close();
        Factory.close();
        // The reload shows the saved values in the table, while the form keeps what was entered.
        actualizar();
        actualizar_nombres_checkbox();
    }

    // Convertidor //
    public class Convertidor extends StringConverter<TipoPorcentageValorfijo> {

        /**
         * The combo uses this to display each item by its name.
         */
        @Override
        public String toString(TipoPorcentageValorfijo object) {
            return object.getNombre();
        }

        @Override
        public TipoPorcentageValorfijo fromString(String string) {
            // Converting text back into an item is not supported. The combo is read by item,
            // through getValue, instead.
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

}
