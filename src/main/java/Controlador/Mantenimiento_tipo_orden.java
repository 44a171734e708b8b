/*
 * Backs a JavaFX maintenance screen for order types. It lists every TipoOrden row in a table,
 * shows the selected one in a form of text fields and checkboxes, and writes the form back through
 * TipoOrdenDao. initialize translates the captions, loads the table and fills the form from the
 * first row, and table mouse and key events call cargaRegistro to refill the form from the
 * selection. Save and paste each open a short-lived EntityManagerFactory, update one record, then
 * reload the table on success. After a save, actualizar_tipos_de_ordenes rewrites the captions of
 * fixed rows in the funciones table so they carry the current order-type names.
 */
package Controlador;

import DAO.ImpresoresDespachoDao;
import DAO.ImpuestosDao;
import DAO.TipoOrdenDao;

import clases.Idioma;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.ImpresoresDespacho;
import dratenix.Impuestos;
import dratenix.TipoOrden;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;

/**
 * Controls are injected by FXMLLoader by field name. The ten chk_tax boxes and ten chk_print boxes
 * pair by number with tax and printer ids 1 to 10, both when traducir names them and when
 * cargaRegistro and btn_guardar move flags between them and a TipoOrden.
 */
public class Mantenimiento_tipo_orden implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_salir;
    @FXML
    private CheckBox chk_requieremesa;
    @FXML
    private CheckBox chk_requiereinvitados;
    @FXML
    private CheckBox chk_imprimirmesa;
    @FXML
    private CheckBox chk_imprimirinvitados;
    @FXML
    private CheckBox chk_ventapropinable;
    @FXML
    private CheckBox chk_imprimirnombresilla;
    @FXML
    private CheckBox chk_imprimircajero;
    @FXML
    private CheckBox chk_imprimirmesero;
    @FXML
    private CheckBox chk_tax1;
    @FXML
    private CheckBox chk_tax2;
    @FXML
    private CheckBox chk_tax3;
    @FXML
    private CheckBox chk_tax4;
    @FXML
    private CheckBox chk_tax5;
    @FXML
    private CheckBox chk_tax6;
    @FXML
    private CheckBox chk_tax7;
    @FXML
    private CheckBox chk_tax8;
    @FXML
    private CheckBox chk_tax9;
    @FXML
    private CheckBox chk_tax10;
    @FXML
    private CheckBox chk_activo;
    @FXML
    private Button btn_copy;
    @FXML
    private Button btn_pegar;
    @FXML
    private Tab tab_impuesto;
    @FXML
    private Tab tab_impresores;
    @FXML
    private CheckBox chk_print10;
    @FXML
    private CheckBox chk_print6;
    @FXML
    private CheckBox chk_print7;
    @FXML
    private CheckBox chk_print9;
    @FXML
    private CheckBox chk_print5;
    @FXML
    private CheckBox chk_print4;
    @FXML
    private CheckBox chk_print3;
    @FXML
    private CheckBox chk_print2;
    @FXML
    private CheckBox chk_print1;
    @FXML
    private CheckBox chk_print8;
    /**
     * Holds every order type, and its current selection decides which record cargaRegistro puts in
     * the form.
     */
    @FXML
    private TableView<TipoOrden> tabla;
    @FXML
    private TableColumn<TipoOrden, String> tabla_id;

    @FXML
    private TableColumn<TipoOrden, String> tabla_nombre;
    @FXML
    private CheckBox chk_deliveryorden;
    @FXML
    private CheckBox chk_imprimirnorden;
    @FXML
    private CheckBox chk_imprimirformapago;
    @FXML
    private CheckBox chk_imprimirsubtotal;
    @FXML
    private CheckBox chk_imprimirtotal;
    @FXML
    private CheckBox chk_useringresanumeroorden;
    @FXML
    private Label lbl_defaultguess;
    @FXML
    private TextField txt_defaultguess;
    @FXML
    private CheckBox chk_imprimircambio;
    @FXML
    private CheckBox chk_imprimirresaltado;
    @FXML
    private CheckBox chk_imprimircuentacerrada;
    @FXML
    private CheckBox chk_pedirnumeromesa;
    @FXML
    private CheckBox chk_pedirnumeroinvitados;
    @FXML
    private CheckBox chk_pedirinformacioncliente;
    @FXML
    private CheckBox chk_permitirguardarorden;
    /**
     * Row index to reselect after a save reloads the table. It starts at 0 and keeps its last
     * value when no row is selected at save time.
     */
    private Integer registroactual;
    /**
     * Translator built in initialize. traducir and actualizar_tipos_de_ordenes both look up text
     * through it, so it must exist before either runs.
     */
    Idioma idioma;
    Notificacion notificacion;
    /**
     * Backing list that getRegistros hands to the table. Once it is set, tabla.getItems() returns
     * this same list, so the clear at the top of getRegistros empties it before rows are added
     * again; without that, each reload would append duplicates.
     */
    ObservableList<TipoOrden> datos = FXCollections.observableArrayList();

    /**
     * Record chosen with the copy button. It is a reference to the table's own row object, not a
     * snapshot, and null means nothing has been copied yet.
     */
    TipoOrden copy;
    @FXML
    private Label lbl_valor1;

    @FXML
    private TextField txt_keycode;
    @FXML
    private Button cmd_buscarkeycode;
    @FXML
    private Button cmd_eliminarkeycode;

    @FXML
    private CheckBox chk_imprimir_tipo_orden;
    @FXML
    private CheckBox chk_imprimir_tipo_orden_negrito;
    @FXML
    private CheckBox chk_visible_en_screen;
    @FXML
    private Label lbl_motoristas;
    @FXML
    private CheckBox chk_nopermitirmarcarsinabrirmesa;
    @FXML
    private Label lbl_no_habilitar_en_terminal;
    @FXML
    private TextField txt_nomostrarenterminalnum;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        copy = new TipoOrden();
        notificacion = new Notificacion();

        registroactual = 0;
        // copy ends as null, so paste shows its error notice until the copy button has been
        // pressed.
        copy = null;
        btn_copy.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn_pegar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/paste16.png"))));

        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        // PropertyValueFactory reads the id and nombre properties of each TipoOrden by reflection,
        // so these strings must match the entity's getter names.
        tabla_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
                // Each of the three steps below logs its own SQLException and carries on, so a
                // failure in one does not stop the next. The order matters: idioma must be created
                // before traducir uses it, and the table must be loaded before a row can be
                // selected.
                try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_tipo_orden.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            traducir();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_tipo_orden.class.getName()).log(Level.SEVERE, null, ex);
        }

                try {
            getRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_tipo_orden.class.getName()).log(Level.SEVERE, null, ex);
        }
        // This selects the first row and loads it into the form. If getRegistros failed or
        // returned no rows, nothing is selected and the form is left empty.
        if (!tabla.getItems().isEmpty()) {
            tabla.getSelectionModel().select(0);
            cargaRegistro();
        }

        cmd_buscarkeycode.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        cmd_eliminarkeycode.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        // Key codes are offered only on retail setups. Elsewhere the label, the field and both
        // key-code buttons are hidden, but cargaRegistro and btn_guardar still read and write
        // txt_keycode.
        if (!SQL.isretail()) {
            lbl_valor1.setVisible(false);
            txt_keycode.setVisible(false);
            cmd_buscarkeycode.setVisible(false);
            cmd_eliminarkeycode.setVisible(false);
        }

    }

    /**
     * Rebuilds the table from the TipoOrden rows that TipoOrdenDao.getRegistros returns. It clears
     * the table and the form first, so a caller must reselect a row and call cargaRegistro to show
     * a record again. Each call builds a new factory from the SilverposFXPU unit with the
     * parameters from SQL.parametros_conexion_silverpos and closes the manager and then the
     * factory at the end. If the query throws, the exception reaches the caller with the table
     * already empty.
     */
    private void getRegistros() throws SQLException {
        tabla.getItems().clear();
        limpiaForm();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TipoOrdenDao dao = new TipoOrdenDao(Manager);
        List<TipoOrden> Registros = dao.getRegistros();
        // Rows are added in the order the DAO returns them. btn_guardar reselects by position, and
        // cargaRegistro(Integer) selects by id minus one, so both rely on this order.
        Registros.stream().forEach((TipoOrden) -> {
            datos.add(TipoOrden);
        });
        // Setting the same list again is harmless. refresh redraws cells whose values changed in
        // place.
        tabla.setItems(datos);
        tabla.refresh();
        Manager.close();
        Factory.close();
    }

    /**
     * Copies every field of the selected TipoOrden into the form controls. It expects a row to be
     * selected: with none, getSelectedItem returns null and the first getter call throws. Numbers
     * become text through String.valueOf, for example id 3 shows as "3", which btn_guardar later
     * parses back. A field added to the entity has to be handled here, in limpiaForm and in
     * btn_guardar.
     */
    private void cargaRegistro() {
        TipoOrden registro = tabla.getSelectionModel().getSelectedItem();
        // This field sits next to the no_habilitar_en_terminal label. btn_guardar saves 0 when its
        // text is not numeric.
        txt_nomostrarenterminalnum.setText(String.valueOf(registro.getNomostrarenterminalnum()));
        txt_id.setText(String.valueOf(registro.getId()));
        txt_nombre.setText(registro.getNombre());
        txt_defaultguess.setText(registro.getDefaultGuest());

        chk_nopermitirmarcarsinabrirmesa.setSelected(registro.getNoItemsSinMesa());
        chk_visible_en_screen.setSelected(registro.getVisibleEnScreen());
        chk_activo.setSelected(registro.getActivo());
        txt_keycode.setText(registro.getKeyCode());
                chk_requieremesa.setSelected(registro.getRequieremesa());
        chk_requiereinvitados.setSelected(registro.getRequiereinvitados());
        chk_ventapropinable.setSelected(registro.getPropinable());
        chk_imprimircajero.setSelected(registro.getImprimircajero());
        chk_useringresanumeroorden.setSelected(registro.getUserEnterOrderNumber());
        chk_pedirnumeromesa.setSelected(registro.getPromptTableNumber());
        chk_pedirnumeroinvitados.setSelected(registro.getPromptGstCnt());
        chk_pedirinformacioncliente.setSelected(registro.getPrmptCustInfo());
        chk_permitirguardarorden.setSelected(registro.getStoreOpenChk());
                chk_imprimirmesa.setSelected(registro.getImprimemesa());
        chk_imprimirinvitados.setSelected(registro.getImprimeinvitados());
        chk_imprimirnombresilla.setSelected(registro.getImprimirnombresilla());
        chk_imprimirmesero.setSelected(registro.getImprimirmesero());
        chk_deliveryorden.setSelected(registro.getDeliveryOrder());
        chk_imprimirnorden.setSelected(registro.getImprimirNoOrden());
        chk_imprimirformapago.setSelected(registro.getPrintFormaPago());
        chk_imprimirsubtotal.setSelected(registro.getPrintSubtotal());
        chk_imprimirtotal.setSelected(registro.getPrintTotal());
        chk_imprimircambio.setSelected(registro.getPrintChange());
        chk_imprimirresaltado.setSelected(registro.getPrintHighliht());
        chk_imprimircuentacerrada.setSelected(registro.getPrintCloseChk());

        chk_imprimir_tipo_orden.setSelected(registro.getPrintOrdertype());
        chk_imprimir_tipo_orden_negrito.setSelected(registro.getPrintOrdertypeBold());

                // The tax and printer boxes take their flags by number. A box that traducir hid is
                // still ticked or unticked here, and btn_guardar saves it.
                chk_tax1.setSelected(registro.getTax1());
        chk_tax2.setSelected(registro.getTax2());
        chk_tax3.setSelected(registro.getTax3());
        chk_tax4.setSelected(registro.getTax4());
        chk_tax5.setSelected(registro.getTax5());
        chk_tax6.setSelected(registro.getTax6());
        chk_tax7.setSelected(registro.getTax7());
        chk_tax8.setSelected(registro.getTax8());
        chk_tax9.setSelected(registro.getTax9());
        chk_tax10.setSelected(registro.getTax10());
        chk_print1.setSelected(registro.getPrinter1());
        chk_print2.setSelected(registro.getPrinter2());
        chk_print3.setSelected(registro.getPrinter3());
        chk_print4.setSelected(registro.getPrinter4());
        chk_print5.setSelected(registro.getPrinter5());
        chk_print6.setSelected(registro.getPrinter6());
        chk_print7.setSelected(registro.getPrinter7());
        chk_print8.setSelected(registro.getPrinter8());
        chk_print9.setSelected(registro.getPrinter9());
        chk_print10.setSelected(registro.getPrinter10());
    }

    /**
     * Builds a new TipoOrden from every form control and passes it to TipoOrdenDao.Update. On
     * success the table is reloaded. On SQLException an error notice is shown and the old rows
     * stay. Either way, the remembered row is reselected, the form is refilled and the funciones
     * captions are rewritten.
     */
    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {

        // Remembers the current row before getRegistros clears the table. If nothing is selected,
        // the previous index is kept.
        if (tabla.getSelectionModel().getSelectedIndex() >= 0) {
            registroactual = tabla.getSelectionModel().getSelectedIndex();
        }
        TipoOrden registro = new TipoOrden();
        // For example, "12" is stored as 12, while any text that SQL.isNumeric rejects is saved as
        // 0.
        if (SQL.isNumeric(txt_nomostrarenterminalnum.getText())){
            registro.setNomostrarenterminalnum(Integer.valueOf(txt_nomostrarenterminalnum.getText()));
        }else{
           registro.setNomostrarenterminalnum(0);
        }        registro.setNoItemsSinMesa(chk_nopermitirmarcarsinabrirmesa.isSelected());
        registro.setVisibleEnScreen(chk_visible_en_screen.isSelected());
        registro.setPrintOrdertype(chk_imprimir_tipo_orden.isSelected());
        registro.setPrintOrdertypeBold(chk_imprimir_tipo_orden_negrito.isSelected());
        // Update writes to the record whose id is shown. Text here that is not an integer, such as
        // a blank form after a failed load, throws NumberFormatException before anything is
        // written.
        registro.setId(Integer.valueOf(txt_id.getText()));
        registro.setNombre(txt_nombre.getText());
        registro.setDefaultGuest(txt_defaultguess.getText());
        registro.setActivo(chk_activo.isSelected());
        registro.setKeyCode(txt_keycode.getText());
        registro.setRequieremesa(chk_requieremesa.isSelected());
        registro.setRequiereinvitados(chk_requiereinvitados.isSelected());
        registro.setPropinable(chk_ventapropinable.isSelected());
        registro.setImprimircajero(chk_imprimircajero.isSelected());
        registro.setUserEnterOrderNumber(chk_useringresanumeroorden.isSelected());
        registro.setPromptTableNumber(chk_pedirnumeromesa.isSelected());
        registro.setPromptGstCnt(chk_pedirnumeroinvitados.isSelected());
        registro.setPrmptCustInfo(chk_pedirinformacioncliente.isSelected());
        registro.setStoreOpenChk(chk_permitirguardarorden.isSelected());
        registro.setImprimemesa(chk_imprimirmesa.isSelected());
        registro.setImprimeinvitados(chk_imprimirinvitados.isSelected());
        registro.setImprimirnombresilla(chk_imprimirnombresilla.isSelected());
        registro.setImprimirmesero(chk_imprimirmesero.isSelected());
        registro.setDeliveryOrder(chk_deliveryorden.isSelected());
        registro.setImprimirNoOrden(chk_imprimirnorden.isSelected());
        registro.setPrintFormaPago(chk_imprimirformapago.isSelected());
        registro.setPrintSubtotal(chk_imprimirsubtotal.isSelected());
        registro.setPrintTotal(chk_imprimirtotal.isSelected());
        registro.setPrintChange(chk_imprimircambio.isSelected());
        registro.setPrintHighliht(chk_imprimirresaltado.isSelected());
        registro.setPrintCloseChk(chk_imprimircuentacerrada.isSelected());

        registro.setTax1(chk_tax1.isSelected());
        registro.setTax2(chk_tax2.isSelected());
        registro.setTax3(chk_tax3.isSelected());
        registro.setTax4(chk_tax4.isSelected());
        registro.setTax5(chk_tax5.isSelected());
        registro.setTax6(chk_tax6.isSelected());
        registro.setTax7(chk_tax7.isSelected());
        registro.setTax8(chk_tax8.isSelected());
        registro.setTax9(chk_tax9.isSelected());
        registro.setTax10(chk_tax10.isSelected());
        registro.setPrinter1(chk_print1.isSelected());
        registro.setPrinter2(chk_print2.isSelected());
        registro.setPrinter3(chk_print3.isSelected());
        registro.setPrinter4(chk_print4.isSelected());
        registro.setPrinter5(chk_print5.isSelected());
        registro.setPrinter6(chk_print6.isSelected());
        registro.setPrinter7(chk_print7.isSelected());
        registro.setPrinter8(chk_print8.isSelected());
        registro.setPrinter9(chk_print9.isSelected());
        registro.setPrinter10(chk_print10.isSelected());
        // This factory and manager serve only the update. getRegistros opens its own while this
        // one is still open, and this pair is closed before the row is reselected.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TipoOrdenDao dao = new TipoOrdenDao(Manager);
        try {
            dao.Update(registro);
            getRegistros();
        } catch (SQLException x) {
            // On failure getRegistros is skipped, so the table still holds the rows from before
            // the save.
            notificacion.aceptar("Ourrio un problema al actualizar el documento", "/imagenes/error.png");
        }

        Manager.close();
        Factory.close();

        // Selection is by position, not by id, so the same row comes back only if the reloaded
        // rows keep their order.
        tabla.getSelectionModel().select(registroactual);
        cargaRegistro();
        // Runs last, even after a failed update, so the captions are built from whatever is stored
        // at this point.
        actualizar_tipos_de_ordenes();
    }

    /**
     * Rewrites the idioma1 and idioma2 captions of fixed rows in the funciones table so each shows
     * the translated Llamar_tipo_orden text followed by an order-type name. Order types 1 to 8 map
     * to funciones ids 39 to 46, and 9 and 10 map to 78 and 79. Other ids match no case and change
     * nothing. The method opens its own conexion and calls desconectar at the end.
     */
    private void actualizar_tipos_de_ordenes() throws SQLException {
        // The nombre<>'' test drops unnamed order types, whose captions keep their old text. A
        // NULL nombre is dropped too, because the comparison is not true for NULL.
        String consultasql = "select id,nombre from silverpos.tipo_orden where nombre<>''";
        conexion con=new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        // Only a null GetError lets the result set be read. Otherwise the error is printed and no
        // caption changes.
        if (consulta.GetError()==null) {
            ResultSet rs = consulta.GetResultado();

            while (rs.next()) {
                int id = rs.getInt("id");
                String nombre = rs.getString("nombre");
                String xvalor="";
                String sql="";
                switch(id){
                    // For example, order type 3 with translation T gives T + " :" +
                    // SQL.getNombreTipoOrden(3) in both columns of funciones row 41. The name
                    // comes from that call, not from the nombre column just read. Single quotes
                    // are doubled so a name like Chef's Table stays inside the SQL string literal.
                    case 1: 
                        xvalor=idioma.traducir("Llamar_tipo_orden") + " :"+SQL.getNombreTipoOrden(id);
                        sql="update funciones set idioma1='"+xvalor.replace("'", "''")+"',idioma2='"+xvalor.replace("'", "''")+"' where id='39'";
                            SQL.Ejecucion(sql);
                        break;
                    case 2: xvalor=idioma.traducir("Llamar_tipo_orden") + " :"+SQL.getNombreTipoOrden(id);
                            sql="update funciones set idioma1='"+xvalor.replace("'", "''")+"',idioma2='"+xvalor.replace("'", "''")+"' where id='40'";
                            SQL.Ejecucion(sql);break;
                    case 3: xvalor=idioma.traducir("Llamar_tipo_orden") + " :"+SQL.getNombreTipoOrden(id);
                            sql="update funciones set idioma1='"+xvalor.replace("'", "''")+"',idioma2='"+xvalor.replace("'", "''")+"' where id='41'";
                            SQL.Ejecucion(sql);break;
                    case 4:
                        xvalor=idioma.traducir("Llamar_tipo_orden") + " :"+SQL.getNombreTipoOrden(id);
                            sql="update funciones set idioma1='"+xvalor.replace("'", "''")+"',idioma2='"+xvalor.replace("'", "''")+"' where id='42'";
                            SQL.Ejecucion(sql);break;
                    case 5: xvalor=idioma.traducir("Llamar_tipo_orden") + " :"+SQL.getNombreTipoOrden(id);
                            sql="update funciones set idioma1='"+xvalor.replace("'", "''")+"',idioma2='"+xvalor.replace("'", "''")+"' where id='43'";
                            SQL.Ejecucion(sql);break;
                    case 6: xvalor=idioma.traducir("Llamar_tipo_orden") + " :"+SQL.getNombreTipoOrden(id);
                            sql="update funciones set idioma1='"+xvalor.replace("'", "''")+"',idioma2='"+xvalor.replace("'", "''")+"' where id='44'";
                            SQL.Ejecucion(sql);break;
                    case 7: xvalor=idioma.traducir("Llamar_tipo_orden") + " :"+SQL.getNombreTipoOrden(id);
                            sql="update funciones set idioma1='"+xvalor.replace("'", "''")+"',idioma2='"+xvalor.replace("'", "''")+"' where id='45'";
                            SQL.Ejecucion(sql);break;
                    case 8: xvalor=idioma.traducir("Llamar_tipo_orden") + " :"+SQL.getNombreTipoOrden(id);
                            sql="update funciones set idioma1='"+xvalor.replace("'", "''")+"',idioma2='"+xvalor.replace("'", "''")+"' where id='46'";
                            SQL.Ejecucion(sql);break;
                    case 9: xvalor=idioma.traducir("Llamar_tipo_orden") + " :"+SQL.getNombreTipoOrden(id);
                            sql="update funciones set idioma1='"+xvalor.replace("'", "''")+"',idioma2='"+xvalor.replace("'", "''")+"' where id='78'";
                            SQL.Ejecucion(sql);break;
                    case 10: xvalor=idioma.traducir("Llamar_tipo_orden") + " :"+SQL.getNombreTipoOrden(id);
                            sql="update funciones set idioma1='"+xvalor.replace("'", "''")+"',idioma2='"+xvalor.replace("'", "''")+"' where id='79'";
                            SQL.Ejecucion(sql);break;
                }

            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
    }

    /**
     * Closes the window that hosts this form. Nothing is saved, so unsaved edits are lost.
     */
    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();

    }

    /**
     * Writes the copied order type's settings, name included, over the record whose id is shown.
     * For example, after copying id 2 and showing id 5, paste gives record 5 every field of record
     * 2. copy is the table's own object, so its id is changed in place, and a later paste carries
     * the same settings to another id. Pasting onto the same id does nothing, and txt_id must hold
     * an integer. Unlike btn_guardar, no row is reselected afterwards and the funciones captions
     * are not rewritten, so the form stays as getRegistros cleared it.
     */
    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        if (copy != null) {
            if (!Objects.equals(copy.getId(), Integer.valueOf(txt_id.getText()))) {

                copy.setId(Integer.valueOf(txt_id.getText()));
                EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
                EntityManager Manager = Factory.createEntityManager();
                TipoOrdenDao dao = new TipoOrdenDao(Manager);
                try {
                    dao.Update(copy);
                    getRegistros();
                } catch (SQLException x) {
                    notificacion.aceptar("Ocurrio un problema al actualizar el documento", "/imagenes/error.png");
                }
                Manager.close();
                Factory.close();
            }
        } else {
            notificacion.aceptar("Debe seleccionar que tipo orden a copiar", "/imagenes/error.png");
            btn_copy.requestFocus();
        }

    }

    /**
     * Keeps a reference to the selected row, or null if no row is selected, in which case the next
     * paste shows the error notice.
     */
    @FXML
    private void btn_copy(ActionEvent event) {
        copy = tabla.getSelectionModel().getSelectedItem();
    }

    @FXML
    private void MouActualiza(MouseEvent event) {
        // Refills the form from the current table selection after a mouse event. With no row
        // selected, cargaRegistro throws.
        cargaRegistro();
    }

    @FXML
    private void KeyActualiza(KeyEvent event) {
        // Same refresh for key events, such as arrow keys that move the selection.
        cargaRegistro();
    }

    /**
     * Blanks the id, name and default-guest fields and unticks most checkboxes. It leaves
     * txt_keycode, txt_nomostrarenterminalnum, chk_nopermitirmarcarsinabrirmesa,
     * chk_visible_en_screen and the two order-type print boxes as they were, so those keep old
     * values until cargaRegistro runs again.
     */
    private void limpiaForm() {
                txt_id.setText("");
        txt_nombre.setText("");
        txt_defaultguess.setText("");
        chk_activo.setSelected(false);
                chk_requieremesa.setSelected(false);
        chk_requiereinvitados.setSelected(false);
        chk_ventapropinable.setSelected(false);
        chk_imprimircajero.setSelected(false);
        chk_useringresanumeroorden.setSelected(false);
        chk_pedirnumeromesa.setSelected(false);
        chk_pedirnumeroinvitados.setSelected(false);
        chk_pedirinformacioncliente.setSelected(false);
        chk_permitirguardarorden.setSelected(false);
        chk_imprimirmesa.setSelected(false);
        chk_imprimirinvitados.setSelected(false);
        chk_imprimirnombresilla.setSelected(false);
        chk_imprimirmesero.setSelected(false);
        chk_deliveryorden.setSelected(false);
        chk_imprimirnorden.setSelected(false);
        chk_imprimirformapago.setSelected(false);
        chk_imprimirsubtotal.setSelected(false);
        chk_imprimirtotal.setSelected(false);
        chk_imprimircambio.setSelected(false);
        chk_imprimirresaltado.setSelected(false);
        chk_imprimircuentacerrada.setSelected(false);

                chk_tax1.setSelected(false);
        chk_tax2.setSelected(false);
        chk_tax3.setSelected(false);
        chk_tax4.setSelected(false);
        chk_tax5.setSelected(false);
        chk_tax6.setSelected(false);
        chk_tax7.setSelected(false);
        chk_tax8.setSelected(false);
        chk_tax9.setSelected(false);
        chk_tax10.setSelected(false);
        chk_print1.setSelected(false);
        chk_print2.setSelected(false);
        chk_print3.setSelected(false);
        chk_print4.setSelected(false);
        chk_print5.setSelected(false);
        chk_print6.setSelected(false);
        chk_print7.setSelected(false);
        chk_print8.setSelected(false);
        chk_print9.setSelected(false);
        chk_print10.setSelected(false);
    }

    /**
     * Sets the visible text of labels, checkboxes, tabs, the name column header and the buttons
     * from idioma keys, then names the printer and tax checkboxes after database records. Compound
     * captions join two lookups with a space, for example the translations of Imprimir and Mesa.
     * The order-type print box ends with the text from SQL.nombre_tiquete. One EntityManager
     * serves both the ImpresoresDespachoDao and ImpuestosDao queries and is closed with its
     * factory at the end.
     */
    private void traducir() throws SQLException {
        String nombre_tiquete = SQL.nombre_tiquete();
        lbl_motoristas.setText(idioma.traducir("Motoristas"));
        chk_activo.setText(idioma.traducir("Activo"));
        lbl_titulo.setText(idioma.traducir("TipoOrden"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_id.setText(idioma.traducir("Id"));
        lbl_no_habilitar_en_terminal.setText(idioma.traducir("no_habilitar_en_terminal"));
        chk_nopermitirmarcarsinabrirmesa.setText(idioma.traducir("NO_permitir_marcar_sin_abrir_mesa"));
        chk_imprimircajero.setText(idioma.traducir("Imprimir") + " " + idioma.traducir("Cajero"));
        chk_imprimirmesero.setText(idioma.traducir("Imprimir") + " " + idioma.traducir("Perfiles"));
        chk_imprimirinvitados.setText(idioma.traducir("Imprimir") + " " + idioma.traducir("Invitados"));
        chk_imprimirmesa.setText(idioma.traducir("Imprimir") + " " + idioma.traducir("Mesa"));
        chk_imprimirnombresilla.setText(idioma.traducir("Imprimir") + " " + idioma.traducir("Silla"));
        chk_requiereinvitados.setText(idioma.traducir("Requiere") + " " + idioma.traducir("Invitados"));
        chk_requieremesa.setText(idioma.traducir("Requiere") + " " + idioma.traducir("Mesa"));

        chk_ventapropinable.setText(idioma.traducir("Propina"));
        chk_pedirnumeromesa.setText(idioma.traducir("Pedir_numero_mesa_al_iniciar_orden"));
        chk_useringresanumeroorden.setText(idioma.traducir("usuario_ingresa_numero_orden"));
        chk_pedirinformacioncliente.setText(idioma.traducir("Pedir_informacion_cliente"));
        chk_permitirguardarorden.setText(idioma.traducir("GuardarOrdenesAbiertas"));
        chk_imprimirnorden.setText(idioma.traducir("Imprimir_numero_de_orden"));
        chk_imprimirformapago.setText(idioma.traducir("ImprimirFormaDepago"));
        chk_imprimirsubtotal.setText(idioma.traducir("ImprimirSubTotal"));
        chk_imprimirtotal.setText(idioma.traducir("ImprimirTotal"));
        chk_imprimircambio.setText(idioma.traducir("ImprimirCambio"));
        chk_imprimirresaltado.setText(idioma.traducir("ImprimirResaltado"));
        chk_imprimir_tipo_orden_negrito.setText(idioma.traducir("Imprimir_detalle_de_impuestos"));
        chk_imprimircuentacerrada.setText(idioma.traducir("ImprimirCuentaCerrada"));

        tab_impuesto.setText(idioma.traducir("Impuestos"));
        tab_impresores.setText(idioma.traducir("Impresores"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        btn_copy.setText(idioma.traducir("Copiar"));
        btn_pegar.setText(idioma.traducir("Pegar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_salir.setText(idioma.traducir("Salir"));
        chk_imprimir_tipo_orden.setText(idioma.traducir("Imprimir_tipo_orden_en")+" "+nombre_tiquete);

        EntityManagerFactory Factory1 = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager1 = Factory1.createEntityManager();
        ImpresoresDespachoDao daoi = new ImpresoresDespachoDao(Manager1);
                List<ImpresoresDespacho> impresores = daoi.getRegistros();
        // Each printer record with id 1 to 10 renames the matching chk_print box, and a name
        // shorter than two characters, such as "" or "A", hides it. Ids above 10 fall to default
        // and are ignored. A box whose id has no record keeps its FXML text and stays visible.
        impresores.forEach((impresor) -> {
            switch (impresor.getId()) {
                case 1:
                    chk_print1.setText(impresor.getNombre());
                    if (impresor.getNombre().length() < 2) {
                        chk_print1.setVisible(false);
                    }
                    break;
                case 2:
                    chk_print2.setText(impresor.getNombre());
                    if (impresor.getNombre().length() < 2) {
                        chk_print2.setVisible(false);
                    }
                    break;
                case 3:
                    chk_print3.setText(impresor.getNombre());
                    if (impresor.getNombre().length() < 2) {
                        chk_print3.setVisible(false);
                    }
                    break;
                case 4:
                    chk_print4.setText(impresor.getNombre());
                    if (impresor.getNombre().length() < 2) {
                        chk_print4.setVisible(false);
                    }
                    break;
                case 5:
                    chk_print5.setText(impresor.getNombre());
                    if (impresor.getNombre().length() < 2) {
                        chk_print5.setVisible(false);
                    }
                    break;
                case 6:
                    chk_print6.setText(impresor.getNombre());
                    if (impresor.getNombre().length() < 2) {
                        chk_print6.setVisible(false);
                    }
                    break;
                case 7:
                    chk_print7.setText(impresor.getNombre());
                    if (impresor.getNombre().length() < 2) {
                        chk_print7.setVisible(false);
                    }
                    break;
                case 8:
                    chk_print8.setText(impresor.getNombre());
                    if (impresor.getNombre().length() < 2) {
                        chk_print8.setVisible(false);
                    }
                    break;
                case 9:
                    chk_print9.setText(impresor.getNombre());
                    if (impresor.getNombre().length() < 2) {
                        chk_print9.setVisible(false);
                    }
                    break;
                case 10:
                    chk_print10.setText(impresor.getNombre());
                    if (impresor.getNombre().length() < 2) {
                        chk_print10.setVisible(false);
                    }
                    break;

                default:
                    break;
            }

        });
        ImpuestosDao dao = new ImpuestosDao(Manager1);
        // Taxes use the same pairing: Impuestos id n names chk_taxn, and a name of fewer than two
        // characters hides the box, so "IVA" stays visible while "X" does not.
        dao.getRegistros().stream().forEach((Imp) -> {
            switch (Imp.getId()) {
                case 1:
                    chk_tax1.setText(Imp.getNombre());
                    if (Imp.getNombre().length() < 2) {
                        chk_tax1.setVisible(false);
                    }
                    break;
                case 2:
                    chk_tax2.setText(Imp.getNombre());
                    if (Imp.getNombre().length() < 2) {
                        chk_tax2.setVisible(false);
                    }
                    break;
                case 3:
                    chk_tax3.setText(Imp.getNombre());
                    if (Imp.getNombre().length() < 2) {
                        chk_tax3.setVisible(false);
                    }
                    break;
                case 4:
                    chk_tax4.setText(Imp.getNombre());
                    if (Imp.getNombre().length() < 2) {
                        chk_tax4.setVisible(false);
                    }
                    break;
                case 5:
                    chk_tax5.setText(Imp.getNombre());
                    if (Imp.getNombre().length() < 2) {
                        chk_tax5.setVisible(false);
                    }
                    break;
                case 6:
                    chk_tax6.setText(Imp.getNombre());
                    if (Imp.getNombre().length() < 2) {
                        chk_tax6.setVisible(false);
                    }
                    break;
                case 7:
                    chk_tax7.setText(Imp.getNombre());
                    if (Imp.getNombre().length() < 2) {
                        chk_tax7.setVisible(false);
                    }
                    break;
                case 8:
                    chk_tax8.setText(Imp.getNombre());
                    if (Imp.getNombre().length() < 2) {
                        chk_tax8.setVisible(false);
                    }
                    break;
                case 9:
                    chk_tax9.setText(Imp.getNombre());
                    if (Imp.getNombre().length() < 2) {
                        chk_tax9.setVisible(false);
                    }
                    break;
                case 10:
                    chk_tax10.setText(Imp.getNombre());
                    if (Imp.getNombre().length() < 2) {
                        chk_tax10.setVisible(false);
                    }
                    break;

                default:
                    break;
            }

        });

        Manager1.close();
        Factory1.close();
    }

    /**
     * Lets other code show a record by id. It selects row xid - 1 and refills the form, so xid 4
     * selects the fourth row. The result lines up only while rows are in id order starting at 1
     * with no gaps. xid must not be null, because the subtraction unboxes it.
     */
    void cargaRegistro(Integer xid) {
        tabla.getSelectionModel().select(xid - 1);
        cargaRegistro();
    }

    /**
     * Asks Utilitis for a key code and puts a non-empty result in txt_keycode. An empty result
     * leaves the current code, and failures are logged with the field unchanged. The record
     * changes only when save is pressed.
     */
    @FXML
    private void cmd_buscarkeycode(ActionEvent event) throws IOException {
        Utilitis utiliti = new Utilitis("Mantinimiento tipo de orden...");
        try {
            String keycode = utiliti.GetKeycode();
            if (!keycode.isEmpty()) {
                txt_keycode.setText(keycode);
            }
        } catch (IOException ex) {
            Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @FXML
    private void cmd_eliminarkeycode(ActionEvent event) {
        // Clears the code in the form only. The record loses its key code when btn_guardar writes
        // the empty text.
        txt_keycode.setText("");
    }

    @FXML
    private void lbl_motoristas_quitar_subrayar(MouseEvent event) {
        // Pairs with lbl_motoristas_subrayar to toggle the label's underline, so it looks like a
        // link only while the pointer is on it.
        lbl_motoristas.setUnderline(false);
    }

    @FXML
    private void lbl_motoristas_subrayar(MouseEvent event) {
        lbl_motoristas.setUnderline(true);
    }

    /**
     * Opens the motoristas maintenance screen from its FXML in a new window. APPLICATION_MODAL
     * blocks input to the application's other windows while it is open, but show returns at once,
     * so nothing here waits for it or reloads afterwards. The FXML root must be an AnchorPane, or
     * the cast fails.
     */
    @FXML
    private void lbl_motoristas_click(MouseEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_motoristas.fxml").openStream());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    @FXML
    private void chk_nopermitirmarcarsinabrirmesa(ActionEvent event) {
    }
}
