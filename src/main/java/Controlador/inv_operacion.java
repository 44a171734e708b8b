/*
 * Runs a JavaFX screen for inventory-operation documents: a header (business date, number,
 * warehouses, supplier, document type, eight configurable text fields) and a table of ingredient
 * lines with unit, quantity, cost, discount, up to ten taxes, lot and expiry. The
 * InvOperacionConfig in operacion decides which controls show, which are required and which
 * security level unlocks save, print and delete, so cargaTipoDocumentoX or
 * cargaKardexCargaTipoDocumentoX must run first. Saving rebuilds a HistInvOperacionEnca with its
 * lines and audit entries, stores it through JPA, then has Kardex recompute costs for the
 * ingredients queued in ingredientesCostos.
 */
package Controlador;

import DAO.BodegasDao;
import DAO.EncaPerfilDao;
import DAO.IngredienteDao;
import DAO.InvOperacionConfigDao;
import DAO.ProveedoresDao;
import DAO.TipoDocDao;
import DAO.UnidadMedidaDao;
import DAO.UsuariosDao;

import DALVOVIO.HistIngredienteDao;
import DALVOVIO.HistInvOperacionEncaDao;
import DALVOVIO.HistUnidadMedidaDao;

import clases.FECHAS;
import clases.Idioma;
import clases.ImpuestosTen;
import clases.Notificacion;

import dratenix.Bodegas;
import dratenix.EncaPerfil;
import dratenix.Ingrediente;
import dratenix.InvOperacionConfig;
import dratenix.Proveedores;
import dratenix.TipoDoc;
import dratenix.UnidadMedida;
import dratenix.Usuarios;

import melvania.HistBodegas;
import melvania.HistIngrediente;
import melvania.HistInvOperacionBitacoraDeta;
import melvania.HistInvOperacionBitacoraEnca;
import melvania.HistInvOperacionDeta;
import melvania.HistInvOperacionEnca;
import melvania.HistUsuarios;
import melvania.clases.Dashboard;
import melvania.clases.Kardex;
import melvania.clases.ProductoCosto;
import melvania.clases.Recursos;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import reportes.clases.ItemsInvOperacion;

/**
 * FXMLLoader builds the instance and calls initialize before any caller can hand in a user or a
 * configuration. A caller then passes the user with recibe_usuario_desde_backOffice or
 * recibe_usuario_desde_pos and loads a configuration. Only after that can the date listener, the
 * payable controls and the button handlers read operacion.
 */
public class inv_operacion implements Initializable {
    @FXML
    private VBox vboxprincipal;
    @FXML
    private Pane panetitulo;
    @FXML
    private Label lbltitulo;
    @FXML
    private Pane panecontenido;
    @FXML
    private Label lbl_fecha_doc;
    @FXML
    private DatePicker fecha_doc;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField codigo;
    @FXML
    private Label lbl_destino;
    @FXML
    private Label lbl_origen;
    @FXML
    private Label lbl_proveedor;
    @FXML
    private Label lbl_documento;
    @FXML
    private Label label1;
    @FXML
    private TextField campo1;
    @FXML
    private Label label5;
    @FXML
    private TextField campo5;
    @FXML
    private Label label2;
    @FXML
    private TextField campo2;
    @FXML
    private Label label6;
    @FXML
    private TextField campo6;
    @FXML
    private Label label3;
    @FXML
    private TextField campo3;
    @FXML
    private Label label7;
    @FXML
    private TextField campo7;
    @FXML
    private Label label4;
    @FXML
    private TextField campo4;
    @FXML
    private Label label8;
    @FXML
    private TextField campo8;
    private Button bnt_reque_buscar;
    @FXML
    private Label lbl_um;
    @FXML
    private TextField txt_cantidad;
    @FXML
    private Label lbl_cantidad;
    @FXML
    private Button btn_nuevo1;
    @FXML
    private Button btn_nuevo11;
    @FXML
    private Pane panebotones;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_salir;
    @FXML
    private Label lbl_observacion;
    @FXML
    private TextField observacion;
    @FXML
    private Button btn_buscar_prod;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private TextField txt_prod_id;
    @FXML
    private Label lbl_prod_codigo;
    @FXML
    private Label lbl_prod_precio;
    @FXML
    private TextField txt_prod_codigo;
    @FXML
    private TextField txt_prod_nombre;
    @FXML
    private TextField txt_prod_precio;
    @FXML
    private Label lbl_prod_descuento;
    @FXML
    private TextField txt_prod_descuento;
    @FXML
    private TextField txt_id;
    @FXML
    private TextField txt_usuario;
    @FXML
    private TextField txt_usuario_id;
    @FXML
    private TextField txt_reque_id;
    @FXML
    private TextField txt_reque_codigo;
    private TextField txt_reque_nombre;
    private TextField txt_reque_cant;
    private Label lbl_reque_prod;
    private Label lbl_reque_cantidad;
    private Label lbl_reque_um;
    private Rectangle container_requisicion;
    private Rectangle container_imp;
    private Label lbl_imp1;
    private TextField txt_imp1;
    private Label lbl_imp2;
    private TextField txt_imp2;
    private Label lbl_imp3;
    private TextField txt_imp3;
    private CheckBox chk_imp1;
    private CheckBox chk_imp2;
    private CheckBox chk_imp3;    
    @FXML
    private Label lbl_usuario_cong;
    @FXML
    private Label lbl_prod_lote;
    @FXML
    private TextField txt_prod_lote;
    @FXML
    private Label lbl_fecha_vencimiento;
    @FXML
    private DatePicker fecha_vencimiento;
    @FXML
    private Button btn_imprimir;
    @FXML
    private ComboBox<Bodegas> origen;
    @FXML
    private ComboBox<Bodegas> destino;
    @FXML
    private ComboBox<Proveedores> proveedor;
    @FXML
    private ComboBox<TipoDoc> tipo_doc;
    @FXML
    private ComboBox<UnidadMedida> cm_um;
    private ComboBox<UnidadMedida> cm_reque;
    @FXML
    private TableView<detaInventario> tabla_detalle;
    @FXML
    private TableColumn<detaInventario, String> tabla_codigo;
    @FXML
    private TableColumn<detaInventario, String> tabla_nombre;
    @FXML
    private TableColumn<detaInventario, String> tabla_um;
    @FXML
    private TableColumn<detaInventario, String> tabla_cantidad;
    @FXML
    private TableColumn<detaInventario, String> tabla_costo;
    @FXML
    private TableColumn<detaInventario, String> tabla_descuento;
    @FXML
    private TableColumn<detaInventario, String> tabla_total;
    @FXML
    private TableColumn<detaInventario, String> tabla_imp1;
    @FXML
    private TableColumn<detaInventario, String> tabla_imp2;
    @FXML
    private TableColumn<detaInventario, String> tabla_imp3;
    @FXML
    private TableColumn<detaInventario, String> tabla_lote;
    @FXML
    private TableColumn<detaInventario, String> tabla_vencimiento;
    @FXML
    private Label lbl_subtotal;
    @FXML
    private Label lbl_subtotalvalor;
    @FXML
    private Label lbl_tax;
    @FXML
    private Label lbl_taxvalor;    
    @FXML
    private Label lbl_totalvalor;
    @FXML
    private Label lbl_id;
    @FXML
    private Label lbl_total;

    /**
     * Running figures for the summary panel. totalizar zeroes all four and rebuilds them from the
     * table rows on every call, and nothing else in the class writes them.
     */
    private BigDecimal total = BigDecimal.ZERO;
    private BigDecimal subtotal = BigDecimal.ZERO; 
    private BigDecimal totalimpuestos = BigDecimal.ZERO;
    private BigDecimal totalDescuentos = BigDecimal.ZERO;
        
    /**
     * Business date of the loaded document in MySQL text form. cargaRegistro fills it, and
     * limpiaForm and btn_nuevo blank it, so an empty value means no stored document is on screen.
     */
    String fecha_documento = "";
    private String encamaster = "";
    /**
     * Highest security level found among the user's profiles by cargaTipoDocumento. It is only
     * raised there, never lowered. It is compared against the configuration's save, print and
     * delete thresholds, and validaSiHayInvFisico compares it again against the save threshold.
     */
    int JobCode = 0;
    int idOperacion = 0;
    @FXML
    private Button btn_importar;
    @FXML
    private Label lbl_dias_cuenta_a_pagar;
    @FXML
    private TextField txt_dias_cuenta_a_pagar;
    @FXML
    private CheckBox check_es_cuenta_a_pagar;
    @FXML
    private Button btn_ver_pagos;
    @FXML
    private Label txt_message_fisico;
    @FXML
    private TableColumn<detaInventario, String> tabla_imp4;
    @FXML
    private TableColumn<detaInventario, String> tabla_imp5;
    @FXML
    private TableColumn<detaInventario, String> tabla_imp6;
    @FXML
    private TableColumn<detaInventario, String> tabla_imp7;
    @FXML
    private TableColumn<detaInventario, String> tabla_imp8;
    @FXML
    private TableColumn<detaInventario, String> tabla_imp9;
    @FXML
    private TableColumn<detaInventario, String> tabla_imp10;
    @FXML
    private Label lbl_descuentos;
    @FXML
    private Label lbl_descuento_valor;
    @FXML
    private Button btn_bitacora;

        
    //CONTROLADORES
    Idioma idioma;
    /**
     * Main-database user. The POS entry point sets it, cargaTipoDocumento reloads it from the id
     * of HistUsuraio, and limpiaForm reads it to fill the author fields.
     */
    Usuarios user;
    Notificacion notificacion;
    /**
     * Reference to this controller, handed to Buscar_nombre together with a key naming what is
     * being searched.
     */
    inv_operacion invOperacion;
    /**
     * Active document configuration. Nearly every method reads its flags, so it must be set before
     * the form is used.
     */
    InvOperacionConfig operacion;
    /**
     * Header last loaded by cargaRegistro, or an empty header after limpiaForm.
     * cargarDiasCuentaAPagar reads its stored payable days when the form shows a saved document.
     */
    HistInvOperacionEnca invOperacionEnca = null;
    /**
     * History-side user. It is written as the author of saved headers and as the actor in audit
     * entries. initialize puts a default here until recibe_usuario_desde_backOffice replaces it.
     */
    HistUsuarios HistUsuraio;
    
    //GENERAL
    private String simbolo_moneda = "";
    /**
     * Definitions of taxes 1 to 10. They give each tax column its heading and tell
     * btn_prod_agregar whether a tax is inclusive.
     */
    private ImpuestosTen impuestos;    
    /**
     * Queue of ingredients whose costs must be recomputed. Saving, removing lines and deleting the
     * document append to it, and duplicates are allowed. limpiaForm and btn_eliminar empty it.
     */
    ArrayList<HistIngrediente> ingredientesCostos;
    
    /**
     * Recomputes subtotal, taxes, discounts and total from the table and shows them. Worked case:
     * one row with cantidad 2, costo 10, imp1 1.3 in a visible column, descuento 0 and total 22.6
     * gives subtotal 20.00, taxes 2.60, discounts 0.00 and total 22.60. Tax amounts are per unit,
     * so they are multiplied by quantity, while descuento is already a line amount and is added as
     * is. Every change to the rows should end here, because this method also renumbers
     * correlativo, which btn_guardar copies into the stored lines.
     */
    private void totalizar() {
        total = BigDecimal.ZERO;
        subtotal = BigDecimal.ZERO;
        totalDescuentos = BigDecimal.ZERO;
        totalimpuestos = BigDecimal.ZERO;

        
        //totalizamos tabla detalle
        tabla_detalle.getItems().forEach((reg) -> {
            // Rows with a null cost are left out of every sum.
            if(reg.getCosto() != null){
                total = total.add(reg.getTotal());
                // A tax counts only while its column is visible, so the configuration, not the
                // row, decides which taxes reach the total. A visible column needs a non-null tax
                // on every costed row, or the multiply throws.
                if(tabla_imp1.isVisible())
                    totalimpuestos = totalimpuestos.add(reg.getImp1().multiply(reg.getCantidad()));
                if(tabla_imp2.isVisible()){
                    totalimpuestos = totalimpuestos.add(reg.getImp2().multiply(reg.getCantidad()));
                }
                if(tabla_imp3.isVisible()){
                    totalimpuestos = totalimpuestos.add(reg.getImp3().multiply(reg.getCantidad()));
                }
                if(tabla_imp4.isVisible()){
                    totalimpuestos = totalimpuestos.add(reg.getImp4().multiply(reg.getCantidad()));
                }
                if(tabla_imp5.isVisible()){
                    totalimpuestos = totalimpuestos.add(reg.getImp5().multiply(reg.getCantidad()));
                }
                if(tabla_imp6.isVisible()){
                    totalimpuestos = totalimpuestos.add(reg.getImp6().multiply(reg.getCantidad()));
                }
                if(tabla_imp7.isVisible()){
                    totalimpuestos = totalimpuestos.add(reg.getImp7().multiply(reg.getCantidad()));
                }
                if(tabla_imp8.isVisible()){
                    totalimpuestos = totalimpuestos.add(reg.getImp8().multiply(reg.getCantidad()));
                }
                if(tabla_imp9.isVisible()){
                    totalimpuestos = totalimpuestos.add(reg.getImp9().multiply(reg.getCantidad()));
                }
                if(tabla_imp10.isVisible()){
                    totalimpuestos = totalimpuestos.add(reg.getImp10().multiply(reg.getCantidad()));
                }
                totalDescuentos = totalDescuentos.add(reg.getDescuento());
                // Subtotal is cost times quantity, before discount and tax. It can therefore
                // differ from the sum of row totals, which already include taxes.
                subtotal = subtotal.add((reg.getCantidad()).multiply(reg.getCosto()));
            }            
        });

        // With a zero or negative grand total the labels are blanked instead of showing zero
        // amounts. A document whose lines all cost 0 therefore shows no totals.
        if (total.compareTo(BigDecimal.ZERO) > 0) {
            // CEILING rounds toward positive infinity at two decimals: 20.001 becomes 20.01 and
            // 19.9999 becomes 20.00.
            subtotal = subtotal.setScale(2, RoundingMode.CEILING);

            String lblsubtotal = String.valueOf(subtotal);
            lbl_subtotalvalor.setText(simbolo_moneda + " " + lblsubtotal);
            totalimpuestos = totalimpuestos.setScale(2, RoundingMode.CEILING);
            String lblimpuestos = String.valueOf(totalimpuestos);
            lbl_taxvalor.setText(simbolo_moneda + " " + lblimpuestos);
            totalDescuentos = totalDescuentos.setScale(2, RoundingMode.CEILING);
            String lblDescuentos = String.valueOf(totalDescuentos);
            lbl_descuento_valor.setText(simbolo_moneda + " " + lblDescuentos);   
                       
            total = total.setScale(2, RoundingMode.CEILING);
            String label = String.valueOf(total);
            lbl_totalvalor.setText(simbolo_moneda + " " + label);
            
            
            //activamos panel total
            lbl_subtotal.setVisible(true);
            lbl_subtotalvalor.setVisible(true);
            lbl_tax.setVisible(true);
            lbl_taxvalor.setVisible(true);
            lbl_descuentos.setVisible(true);
            lbl_descuento_valor.setVisible(true);
            
            lbl_total.setVisible(true);
            lbl_totalvalor.setVisible(true);

            lbl_subtotal.setText("SubTotal");
            lbl_tax.setText(idioma.traducir("Impuestos"));
            lbl_descuentos.setText(idioma.traducir("Descuentos"));
            lbl_total.setText("Total");
        }
        else
        {
            lbl_subtotal.setText("");
            lbl_subtotalvalor.setText("");
            lbl_tax.setText("");
            lbl_taxvalor.setText("");
            lbl_descuentos.setText("");
            lbl_descuento_valor.setText("");
            lbl_total.setText("");
            lbl_totalvalor.setText("");
            
            
        }                

        //numeramos la tabla
        for (int i = 1; i <= tabla_detalle.getItems().size(); i++) {
            // Correlativo is rewritten as 1..n in table order, so removing row 2 of 3 turns the
            // old row 3 into row 2.
            tabla_detalle.getItems().get(i - 1).setCorrelativo(i);
        }
                                                           
    }

    /**
     * Public entry for the POS. It clears the form, reapplies the configuration and proposes the
     * next document number. operacion must already be set.
     */
    void ejecutar_boton_nuevo_desde_pos() throws SQLException {
        limpiaForm();
        cargaTipoDocumento();
        numDocumentoAutomatico();
        lbl_total.setText("");
    }

    void recibe_usuario_desde_pos(Usuarios usuario) {
        user = usuario;
    }
    
    /**
     * Stores the back-office user and shows its name and id. btn_guardar compares the id in
     * txt_usuario_id against the stored author when it audits an edit.
     */
    void recibe_usuario_desde_backOffice(HistUsuarios usuario) {
        HistUsuraio = usuario;
        txt_usuario.setText(usuario.getNombre());
        txt_usuario_id.setText(String.valueOf(usuario.getId()));        
    }
    
    @FXML
    private void btn_importar(ActionEvent event) {        
    }

    /**
     * Checkbox handler. Like seleccionar_proveedor, it only delegates to cargarDiasCuentaAPagar,
     * so the payable controls follow the current supplier and tick.
     */
    @FXML
    private void check_es_cuenta_a_pagar(ActionEvent event) {
        cargarDiasCuentaAPagar();        
    }

    @FXML
    private void seleccionar_proveedor(ActionEvent event) {
        cargarDiasCuentaAPagar();        
    }
    
    /**
     * Sets the payable controls from the supplier and the checkbox. With a supplier and a tick,
     * the days become editable. For a new document (empty txt_id) they take the supplier's
     * default, so a supplier with 30 credit days fills "30"; for a saved document they come from
     * the header in invOperacionEnca. With a supplier and no tick, the days reset to "0" and are
     * locked along with the pay button.
     */
    private void cargarDiasCuentaAPagar(){
        // No supplier means nothing to pay. The checkbox is unticked and locked and the days
        // reset, even if the box had been ticked before.
        if(proveedor.getSelectionModel().isEmpty()){
            this.check_es_cuenta_a_pagar.setSelected(false);
            this.txt_dias_cuenta_a_pagar.setText("0");             
            this.check_es_cuenta_a_pagar.setDisable(true);
            this.txt_dias_cuenta_a_pagar.setDisable(true);
            this.btn_ver_pagos.setDisable(true);                    
        }
        else{
            this.check_es_cuenta_a_pagar.setDisable(false);
            if(this.check_es_cuenta_a_pagar.isSelected()){
                this.txt_dias_cuenta_a_pagar.setDisable(false);
                // An empty txt_id means the form holds an unsaved document, so the supplier
                // default applies instead of stored days.
                if(this.txt_id.getText().isEmpty()){
                    this.txt_dias_cuenta_a_pagar.setText(String.valueOf(this.proveedor.getSelectionModel().getSelectedItem().getDiasCuentasPagar()));
                }
                else{
                    this.txt_dias_cuenta_a_pagar.setText(this.invOperacionEnca.getDiasCuentaPorPagar());
                }
                this.btn_ver_pagos.setDisable(false);     
            }
            else{
                this.txt_dias_cuenta_a_pagar.setDisable(true);
                this.txt_dias_cuenta_a_pagar.setText("0");             
                this.btn_ver_pagos.setDisable(true);     
            }
        }
    }

    /**
     * Opens the payment window for a saved payable document. It requires a stored id, a whole
     * number of credit days above zero and a positive sum of row totals. Each failed requirement
     * shows a message and stops.
     */
    @FXML
    private void btn_ver_pagos(ActionEvent event) throws IOException, SQLException, ParseException{
        if(this.txt_id.getText().isEmpty()){
            notificacion.aceptar("Debe guardar este documento para ver sus pagos", "/imagenes/error.png");                
            return;
        }
        else{
            // Sum of row totals as a double, passed as the invoice amount; rows of 22.60 and 10.00
            // give 32.6.
            Double totalFactura = 0.0d;
            for(detaInventario d : this.tabla_detalle.getItems()){
                totalFactura += d.getTotal().doubleValue();
            }
            
            int dias_a_pagar = 0;
            // Integer.valueOf rejects blanks, decimals and letters. All of them fall back to 0,
            // which the next check turns away.
            try{
                dias_a_pagar = Integer.valueOf(this.txt_dias_cuenta_a_pagar.getText());
            }
            catch(NumberFormatException e){
                dias_a_pagar = 0;
            }
            
            if(dias_a_pagar <= 0){
                notificacion.aceptar("Debe ingresar los días de credito para este documento", "/imagenes/error.png");                
                return;
            }
                        
            
            if(totalFactura > 0){
                 //inv_operacion_cuentas_por_pagar_mantenimiento
                Stage stage2 = new Stage();                    
                FXMLLoader loader = new FXMLLoader();
                // Loading through the loader instance, rather than the static FXMLLoader.load, is
                // what makes getController return the dialog's controller on the next line.
                AnchorPane root = loader.load(getClass().getResource("/FXML/inv_operacion_cuentas_por_pagar_mantenimiento_abonos.fxml").openStream());
                inv_operacion_cuentas_por_pagar_mantenimiento_abonos bc = (inv_operacion_cuentas_por_pagar_mantenimiento_abonos) loader.getController();
                // Hands the dialog what it shows: document id, invoice total, business date,
                // credit days, number, title and the selected supplier.
                bc.cargarPagos(Integer.valueOf(this.txt_id.getText()), totalFactura,this.fecha_doc.getValue(), dias_a_pagar, this.codigo.getText(), this.lbltitulo.getText(), this.proveedor.getSelectionModel().getSelectedItem());
                                
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setAlwaysOnTop(true);
                // APPLICATION_MODAL blocks input to the app's other windows while the dialog is
                // open. show returns at once, so this method does not wait for payments to be
                // entered.
                stage2.initModality(Modality.APPLICATION_MODAL);                
                stage2.show();                    
            }
            else{
                notificacion.aceptar("La factura debe tener un total que pagar", "/imagenes/error.png");                
                return;
            }
        }
    }
    
    /**
     * Prepares the controls once after injection. Order matters here. Idioma must exist before
     * traducir. llenarComboBox fills the combos the converters render. The tax columns are hidden
     * so that cargaTipoDocumento can later show only the configured ones. A failure in a
     * database-backed step is logged, and the rest of the setup still runs.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        this.ingredientesCostos = new ArrayList<>();
        this.invOperacionEnca = new HistInvOperacionEnca();
        this.txt_message_fisico.setText("");
        btn_bitacora.setVisible(false);
        try {
            this.fecha_doc.setConverter(Recursos.Fechas_DatePickerSetFormatoFechaSegunConfiguracion());
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
        }

        invOperacion = this;
        notificacion = new Notificacion();
        lbl_total.setText("");
        
        //INGRESAMOS CUALQUIER USUARIO PARA QUE NO MARQUE ERROR
        this.HistUsuraio = new HistUsuarios();
        // Id 1 is what btn_guardar writes as author, and what cargaTipoDocumento uses to load
        // profile levels, until a real user replaces it.
        this.HistUsuraio.setId(1);        
        this.HistUsuraio.setNombre("Administrado");
        
        this.txt_dias_cuenta_a_pagar.setDisable(false);
        this.btn_ver_pagos.setDisable(false);        

        if (HistUsuraio == null) {
            notificacion.aceptar("No hay usuario logeado", "/imagenes/error.png");                
        }

        try {
            // The currency symbol prefixes every amount in the totals panel. ImpuestosTen supplies
            // the tax names and inclusive flags that cargaTipoDocumento and btn_prod_agregar use
            // later.
            this.simbolo_moneda = SQL.getSimboloMoneda();
            impuestos = new ImpuestosTen();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
        }

        // These converters only turn items into their names. Their fromString throws, so these
        // combos must stay non-editable.
        origen.setConverter(new convOrigen());
        destino.setConverter(new convDestino());
        proveedor.setConverter(new convProveedor());
        tipo_doc.setConverter(new convTipoDoc());
        cm_um.setConverter(new convUnidadMedida());

        // Code, name and unit are read through the row's linked ingredient and unit entities, so
        // every row needs both set before it is added.
        tabla_codigo.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getIngredienteId().getCodigo()));
        tabla_nombre.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getIngredienteId().getNombre()));
        tabla_um.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getUnidadMedidaId().getNombre()));
        // PropertyValueFactory looks up getters by name, so "cantidad" reads getCantidad. Renaming
        // an accessor in the row class empties its column without any compile error.
        tabla_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad"));tabla_cantidad.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_descuento.setCellValueFactory(new PropertyValueFactory<>("descuento"));tabla_descuento.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_costo.setCellValueFactory(new PropertyValueFactory<>("costo"));tabla_costo.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_total.setCellValueFactory(new PropertyValueFactory<>("total"));tabla_total.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_imp1.setCellValueFactory(new PropertyValueFactory<>("imp1"));tabla_imp1.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_imp2.setCellValueFactory(new PropertyValueFactory<>("imp2"));tabla_imp2.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_imp3.setCellValueFactory(new PropertyValueFactory<>("imp3"));tabla_imp3.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_imp4.setCellValueFactory(new PropertyValueFactory<>("imp4"));tabla_imp4.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_imp5.setCellValueFactory(new PropertyValueFactory<>("imp5"));tabla_imp5.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_imp6.setCellValueFactory(new PropertyValueFactory<>("imp6"));tabla_imp6.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_imp7.setCellValueFactory(new PropertyValueFactory<>("imp7"));tabla_imp7.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_imp8.setCellValueFactory(new PropertyValueFactory<>("imp8"));tabla_imp8.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_imp9.setCellValueFactory(new PropertyValueFactory<>("imp9"));tabla_imp9.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_imp10.setCellValueFactory(new PropertyValueFactory<>("imp10"));tabla_imp10.setStyle("-fx-alignment: CENTER-RIGHT;");

        tabla_lote.setCellValueFactory(new PropertyValueFactory<>("lote"));
        // "fecha" maps to the text field added by detaInventario, not to the stored expiry Date.
        // The column shows whatever text btn_prod_agregar or cargaRegistro put there.
        tabla_vencimiento.setCellValueFactory(new PropertyValueFactory<>("fecha"));

        try {
            idioma = new Idioma();
            traducir();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            llenarComboBox();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        lbl_total.setText("");

        btn_eliminar.setDisable(false);
        // Hiding every tax column at start matters beyond display: totalizar and btn_prod_agregar
        // only compute taxes whose column is visible.
        tabla_imp1.setVisible(false);
        tabla_imp2.setVisible(false);
        tabla_imp3.setVisible(false);
        tabla_imp4.setVisible(false);
        tabla_imp5.setVisible(false);
        tabla_imp6.setVisible(false);
        tabla_imp7.setVisible(false);
        tabla_imp8.setVisible(false);
        tabla_imp9.setVisible(false);
        tabla_imp10.setVisible(false);
        
        tabla_detalle.setPlaceholder(new Label(""));
        // Under the constrained policy, the large max widths set in cargaTipoDocumento act as
        // relative weights, and that is how the columns share the table's width.
        tabla_detalle.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

        
        lbl_subtotal.setVisible(false);
        lbl_subtotalvalor.setVisible(false);
        lbl_tax.setVisible(false);
        lbl_taxvalor.setVisible(false);
        lbl_total.setVisible(false);
        lbl_totalvalor.setVisible(false);
                        
        // The date text follows the configured pattern, and the prompt shows that pattern in lower
        // case. Blank text becomes a null date rather than a parse error.
        fecha_doc.setConverter(new StringConverter<LocalDate>() {

            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                fecha_doc.setPromptText(pattern.toLowerCase());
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

        // Every date change reruns validaSiHayInvFisico, including setValue calls from limpiaForm
        // and cargaRegistro. That method reads operacion, so the configuration must be in place
        // before the first such change.
        fecha_doc.valueProperty().addListener((ObservableValue<? extends LocalDate> ov, LocalDate antiguaSeleccion, LocalDate nuevaSeleccion) -> {
            try {
                validaSiHayInvFisico();
            } catch (SQLException ex) {
                Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
            }
        });

    }

    /**
     * Sets the fixed captions through Idioma keys. Custom field labels and the captions of tax
     * columns 4 to 10 are left alone here; they come from cargaTipoDocumento.
     */
    private void traducir() {        
        lbl_fecha_doc.setText(idioma.traducir("Fecha"));
        lbl_codigo.setText(idioma.traducir("Documento"));
        lbl_usuario_cong.setText(idioma.traducir("Usuario"));
        lbl_origen.setText(idioma.traducir("BodegaOrigen"));
        lbl_destino.setText(idioma.traducir("BodegaDestino"));
        lbl_proveedor.setText(idioma.traducir("Proveedor"));
        lbl_documento.setText(idioma.traducir("TipoDoc"));
        lbl_observacion.setText(idioma.traducir("Observacion"));
        lbl_um.setText(idioma.traducir("Unidad_medida"));
        lbl_cantidad.setText(idioma.traducir("Cantidad"));
        lbl_prod_precio.setText(idioma.traducir("Precio"));
        lbl_prod_descuento.setText(idioma.traducir("Descuento"));

        tabla_codigo.setText(idioma.traducir("Codigo"));
        tabla_nombre.setText(idioma.traducir("Descripcion"));        
        tabla_um.setText(idioma.traducir("Unidad_medida"));
        tabla_costo.setText(idioma.traducir("Precio"));
        tabla_cantidad.setText(idioma.traducir("Cantidad"));
        tabla_imp1.setText(idioma.traducir("InvImp1"));
        tabla_imp2.setText(idioma.traducir("InvImp2"));
        tabla_imp3.setText(idioma.traducir("InvImp3"));
        tabla_descuento.setText(idioma.traducir("Descuento"));
        tabla_total.setText(idioma.traducir("Total"));

        btn_nuevo.setText(idioma.traducir("Nuevo"));
        btn_guardar.setText(idioma.traducir("Guardar"));        
        btn_buscar.setText(idioma.traducir("Buscar"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        btn_salir.setText(idioma.traducir("Salir"));

        lbl_prod_lote.setText(idioma.traducir("Lotes"));
        lbl_fecha_vencimiento.setText(idioma.traducir("FechaVencimiento"));
        tabla_lote.setText(idioma.traducir("Lotes"));
        tabla_vencimiento.setText(idioma.traducir("FechaVencimiento"));

        lbltitulo.setText(idioma.traducir("InvOperacion"));
    }

    
    /**
     * Entry point for a configuration id. It loads the configuration from the main database, lays
     * out the form for it and opens the newest stored document of that type. cargaTipoDocumento
     * runs before ultimoRegistro because loading a document reads the configuration flags and the
     * column visibility it sets.
     */
    public void cargaTipoDocumentoX(int id) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        InvOperacionConfigDao dao = new InvOperacionConfigDao(Manager);
        operacion = dao.findById(id);
        cargaTipoDocumento();
        ultimoRegistro();
        totalizar();
        Manager.close();
        Factory.close();
    }

    /**
     * Same setup as cargaTipoDocumentoX, but it opens one stored document by id instead of the
     * newest, for callers that already know which document to show.
     */
    public void cargaKardexCargaTipoDocumentoX(int tipo_documento, int id_documento) throws SQLException, ParseException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        InvOperacionConfigDao dao = new InvOperacionConfigDao(Manager);
        operacion = dao.findById(tipo_documento);
        cargaTipoDocumento();
        cargaRegistro(id_documento);        
        Manager.close();
        Factory.close();
    }

    
    /**
     * Validates the header and builds a fresh HistInvOperacionEnca from the screen. It rebuilds
     * every line with running cost figures and, when txt_id holds an id, compares against the
     * stored header to produce audit entries. It then updates or creates the header, recomputes
     * ingredient costs and reloads. Each failed check shows a message, focuses the field and
     * returns before anything is written.
     */
    @FXML
    private void btn_guardar(ActionEvent event) throws ParseException, SQLException {
        
        if (codigo.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un numero de documento", "/imagenes/error.png");                
            codigo.requestFocus();
            return;
        }

        if (origen.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar una bodega origen", "/imagenes/error.png");                
            origen.requestFocus();
            return;
        }

        // When a destination is required, it must be chosen and must differ from the origin. Ids
        // are compared with equals, so two warehouse objects with the same id count as the same
        // warehouse.
        if (operacion.getSolicitaDestino()) {
            if (destino.getSelectionModel().isEmpty()) {
                notificacion.aceptar("Debe seleccionar una bodega destino", "/imagenes/error.png");                
                destino.requestFocus();
                return;
            }
                
            if (origen.getSelectionModel().getSelectedItem().getId().equals(destino.getSelectionModel().getSelectedItem().getId())) {
                notificacion.aceptar("La bodega Origen debe ser diferente a la Destino ", "/imagenes/error.png");
                destino.requestFocus();
                return;
            }
        }

        // A new header object is built on every save, edits included. The stored id is set on it
        // only just before Update, so every column comes from the screen rather than from the old
        // record.
        HistInvOperacionEnca registro = new HistInvOperacionEnca();
        registro.setUsuariosId(HistUsuraio);

        HistBodegas hist_bodegaOrigen = new HistBodegas();
        hist_bodegaOrigen.setId(origen.getSelectionModel().getSelectedItem().getId());
        hist_bodegaOrigen.setNombre(origen.getSelectionModel().getSelectedItem().getNombre());
        
        
        // Warehouse id and name are both copied into the header, so the saved document keeps the
        // name as it was at save time.
        registro.setBodegasOrigen(hist_bodegaOrigen.getId());
        registro.setNombreBodegaOrigen(hist_bodegaOrigen.getNombre());

        if (operacion.getSolicitaDestino()) {
            registro.setBodegasDestino(destino.getSelectionModel().getSelectedItem().getId());
            registro.setNombreBodegaDestino(destino.getSelectionModel().getSelectedItem().getNombre());

        } else {
            // Zero and an empty name are how a header says it has no destination. Supplier and
            // document type use the same convention below.
            registro.setNombreBodegaDestino("");
            registro.setBodegasDestino(0);
        }

        if (operacion.getSolicitaProveedor()) {
            if (proveedor.getSelectionModel().isEmpty()) {
                notificacion.aceptar("Debe seleccionar un proveedor", "/imagenes/error.png");                
                proveedor.requestFocus();
                return;
            }
            registro.setProveedoresId(proveedor.getSelectionModel().getSelectedItem().getId());
            registro.setProveedor(proveedor.getSelectionModel().getSelectedItem().getNombre());
            
            // Payable data is stored only when the configuration asks for it. The days go in as
            // the typed text and are not checked as numbers here.
            if(this.operacion.getSolicitaCuentasPorPagar()){
                registro.setCuentaPorPagar(this.check_es_cuenta_a_pagar.isSelected());
                registro.setDiasCuentaPorPagar(this.txt_dias_cuenta_a_pagar.getText());
            }
            else{
                registro.setCuentaPorPagar(false);
                registro.setDiasCuentaPorPagar("0");                
            }   
        } 
        else {
            registro.setProveedor("");
            registro.setProveedoresId(0);            
            registro.setCuentaPorPagar(false);
            registro.setDiasCuentaPorPagar("0");
        }

        if (operacion.getSolicitaTipoDoc()) {
            if (tipo_doc.getSelectionModel().isEmpty()) {
                notificacion.aceptar("Debe seleccionar un tipo de documento", "/imagenes/error.png");                
                tipo_doc.requestFocus();
                return;
            }
            registro.setTipoDocumentoId(tipo_doc.getSelectionModel().getSelectedItem().getId());
            registro.setTipoDocumento(tipo_doc.getSelectionModel().getSelectedItem().getNombre());
        } 
        else {
            registro.setTipoDocumento("");
            registro.setTipoDocumentoId(0);
        }
       
        //FECHA NEGOCIO        
        SimpleDateFormat negocio = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        // The business date is rebuilt at midnight from the picker's day, month and year; day 7 of
        // month 3 gives a string starting "7-3-". SimpleDateFormat's default lenient parsing
        // accepts the one-digit fields and reads hour 00 as midnight.
        String stringFechaNegocio = String.valueOf(this.fecha_doc.getValue().getDayOfMonth()) + "-" + String.valueOf(this.fecha_doc.getValue().getMonthValue()) + "-" + String.valueOf(this.fecha_doc.getValue().getYear()) + " 00:00:00";
        Date fechaNegocio = negocio.parse(stringFechaNegocio);

        // Text form of the document date. It is used later for stock lookups and to choose where
        // cost reprocessing starts.
        String str_fechaDocumento = Recursos.FechasLocalDateToString(this.fecha_doc.getValue());
        registro.setFechaNegocio(fechaNegocio);
        // fecha is the moment of saving, separate from the business date chosen in the picker.
        registro.setFecha(new Date());

        registro.setNumDoc(codigo.getText());
        
        // A shown custom field marked as required must not be empty. Its caption is stored next to
        // its value, so a stored document keeps the caption it was saved with even after the
        // configuration is renamed.
        if (operacion.getSolicitaTxtCampo1()) {            
            if(operacion.getRequeridoTxtCampo1() && this.campo1.getText().isEmpty()){
                notificacion.aceptar("Debe ingresar " + operacion.getTxtNomCampo1(), "/imagenes/error.png");                
                campo1.requestFocus();
                return;
            }            
            registro.setCampo1(campo1.getText());
            registro.setLblCampo1(operacion.getTxtNomCampo1());
        } 
        else {
            registro.setCampo1("");
            registro.setLblCampo1("");
        }

        if (operacion.getSolicitaTxtCampo2()) {
            if(operacion.getRequeridoTxtCampo2() && this.campo2.getText().isEmpty()){
                notificacion.aceptar("Debe ingresar " + operacion.getTxtNomCampo2(), "/imagenes/error.png");                
                campo2.requestFocus();
                return;
            }                
            registro.setCampo2(campo2.getText());
            registro.setLblCampo2(operacion.getTxtNomCampo2());
        } 
        else {
            registro.setCampo2("");
            registro.setLblCampo2("");
        }

        if (operacion.getSolicitaTxtCampo3()) {
            if(operacion.getRequeridoTxtCampo3() && this.campo3.getText().isEmpty()){
                notificacion.aceptar("Debe ingresar " + operacion.getTxtNomCampo3(), "/imagenes/error.png");                
                campo3.requestFocus();
                return;
            }            
            registro.setCampo3(campo3.getText());
            registro.setLblCampo3(operacion.getTxtNomCampo3());
        } else {
            registro.setCampo3("");
            registro.setLblCampo3("");
        }

        if (operacion.getSolicitaTxtCampo4()) {
            if(operacion.getRequeridoTxtCampo4() && this.campo4.getText().isEmpty()){
                notificacion.aceptar("Debe ingresar " + operacion.getTxtNomCampo4(), "/imagenes/error.png");                
                campo4.requestFocus();
                return;
            }            
            registro.setCampo4(campo4.getText());
            registro.setLblCampo4(operacion.getTxtNomCampo4());
        } else {
            registro.setCampo4("");
            registro.setLblCampo4("");
        }

        if (operacion.getSolicitaTxtCampo5()) {
            if(operacion.getRequeridoTxtCampo5() && this.campo5.getText().isEmpty()){
                notificacion.aceptar("Debe ingresar " + operacion.getTxtNomCampo5(), "/imagenes/error.png");                
                campo5.requestFocus();
                return;
            }            
            
            registro.setCampo5(campo5.getText());
            registro.setLblCampo5(operacion.getTxtNomCampo5());
        } 
        else {
            registro.setCampo5("");
            registro.setLblCampo5("");
        }

        if (operacion.getSolicitaTxtCampo6()) {            
            if(operacion.getRequeridoTxtCampo6() && this.campo6.getText().isEmpty()){
                notificacion.aceptar("Debe ingresar " + operacion.getTxtNomCampo6(), "/imagenes/error.png");                
                campo6.requestFocus();
                return;
            }            
            registro.setCampo6(campo6.getText());
            registro.setLblCampo6(operacion.getTxtNomCampo6());
        } 
        else {
            registro.setCampo6("");
            registro.setLblCampo6("");
        }

        if (operacion.getSolicitaTxtCampo7()) {            
            if(operacion.getRequeridoTxtCampo7() && this.campo7.getText().isEmpty()){
                notificacion.aceptar("Debe ingresar " + operacion.getTxtNomCampo7(), "/imagenes/error.png");                
                campo7.requestFocus();
                return;
            }            
            registro.setCampo7(campo7.getText());
            registro.setLblCampo7(operacion.getTxtNomCampo7());
        } 
        else {
            registro.setCampo7("");
            registro.setLblCampo7("");
        }

        if (operacion.getSolicitaTxtCampo8()) {
            if(operacion.getRequeridoTxtCampo8() && this.campo8.getText().isEmpty()){
                notificacion.aceptar("Debe ingresar " + operacion.getTxtNomCampo8(), "/imagenes/error.png");                
                campo8.requestFocus();
                return;
            }
            
            registro.setCampo8(campo8.getText());
            registro.setLblCampo8(operacion.getTxtNomCampo8());
        } else {
            registro.setCampo8("");
            registro.setLblCampo8("");
        }

        
        //INGRESANDO DOCUMENTOS
        if (tabla_detalle.getItems().isEmpty()) {
            // Reached when the table has no rows. A document needs at least one line, and this
            // check comes after the header fields, so header errors are reported first.
            notificacion.aceptar("Debe ingresar un detalle al documento", "/imagenes/error.png");                
            tabla_detalle.requestFocus();
            return;
        }

        registro.setObservacion(observacion.getText());
        // Header-level ingredient and tax fields are zeroed, because quantities and taxes live on
        // the lines.
        registro.setIngredienteId(0);
        registro.setIngredienteunidadMedida(0);
        registro.setIngredienteCant(BigDecimal.ZERO);

        registro.setInvOperacionConfiId(operacion.getId());
        registro.setTipoMovimiento(operacion.getTipoOperacion());
        registro.setImp1(0.0d);
        registro.setImp2(0.0d);
        registro.setImp3(0.0d);

        registro.setImp1Tipo(false);
        registro.setImp2Tipo(false);
        registro.setImp3Tipo(false);
        registro.setBorrado(false);
        registro.setIdUserBorro(0);
        registro.setFechahoraBorro("");

        //GUARDANDO DOCUMENTO
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        // The history persistence unit holds documents and their lines. This manager both reads
        // the stored header when editing and writes the new one.
        EntityManager Manager = Factory.createEntityManager();

        // Only the origin warehouse goes into this list, so the stock lookups and cost
        // recomputation below look at that warehouse alone.
        Kardex kardex = new Kardex();
        ArrayList<HistBodegas> array_HistBodegas = new ArrayList<>();
        array_HistBodegas.add(hist_bodegaOrigen);

        // One history connection serves the unit-factor queries and stock lookups for all lines,
        // and it is closed once the loop ends.
        conexion_hist con = new conexion_hist();
        Collection<HistInvOperacionDeta> detalle = new ArrayList<>();

        // Table rows are detaInventario, a subclass, so they iterate here as HistInvOperacionDeta.
        // Each row is copied into a new line object rather than saved itself.
        for (HistInvOperacionDeta ddetalle : tabla_detalle.getItems()) {


            HistInvOperacionDeta moveDeta = new HistInvOperacionDeta();

            moveDeta.setCorrelativo(ddetalle.getCorrelativo());
            BigDecimal impuestos = ddetalle.getImp1().add(
                    ddetalle.getImp2()).add(ddetalle.getImp3())
                    .add(ddetalle.getImp4()).add(ddetalle.getImp5())
                    .add(ddetalle.getImp6()).add(ddetalle.getImp7())
                    .add(ddetalle.getImp8()).add(ddetalle.getImp9())
                    .add(ddetalle.getImp10()
            );
            Double costo = ddetalle.getCosto().doubleValue();
            Double costo_cantidad = 0.0d;
            Double costo_acumulado = 0.0d;
            Double costo_total = 0.0d;

            // Zero marks a line not stored yet. It is compared below with the line id that the
            // stock lookup reports.
            int move_id_detalle = 0;
            if (ddetalle.getId() != null) {
                move_id_detalle = ddetalle.getId();
            } else {
                move_id_detalle = 0;
            }

            //CALCULANDO COSTOS POR PRODUCTOS
            Double cantidad_ingrediente_unidadMedida = 1.0d;
            // Finds the factor that turns the line's unit into the ingredient's base quantity. The
            // factor stays 1.0 when no row matches the ingredient and unit pair, and with several
            // rows the last one read wins. For a box unit whose row holds 12, a quantity of 3
            // counts as 36.
            String str_ingrediente_unidadMedida = "Select * From hist_ingrediente_unidadmedida Where ingrediente_id='" + ddetalle.getIngredienteId().getId() + "' And unidad_medida_id='" + ddetalle.getUnidadMedidaId().getId() + "';";
            SQL sql_ingrediente_unidadMedida = new SQL(con.getConnection(), str_ingrediente_unidadMedida);
            ResultSet rs_ingrediente_unidadMedida = sql_ingrediente_unidadMedida.GetResultado();
            while (rs_ingrediente_unidadMedida.next()) {
                cantidad_ingrediente_unidadMedida = rs_ingrediente_unidadMedida.getDouble("cantidad");
            }


            // A history ingredient holding only id and name is what the stock lookup receives.
            HistIngrediente hist_ingrediente = new HistIngrediente();
            hist_ingrediente.setId(ddetalle.getIngredienteId().getId());
            hist_ingrediente.setNombre(ddetalle.getIngredienteId().getNombre());
            try {
                // Gets the previous stock and cost total for this ingredient in the origin
                // warehouse up to the document date, in the cost mode read from the configuration
                // variables.
                ProductoCosto costo_anterior = kardex.getExistencias(array_HistBodegas, hist_ingrediente, str_fechaDocumento, con, SQL.get_variablesConfiguracion_tipoCosto());
                // Weighted-average example: stock of 10 worth 50, plus a line of 3 boxes of 12 at
                // cost 2. That adds 36 units worth 72, giving quantity 46, total 122 and an
                // average of about 2.652174.
                costo_cantidad = costo_anterior.getExistencia() + (ddetalle.getCantidad().doubleValue() * cantidad_ingrediente_unidadMedida);
                costo_total = costo_anterior.getTotal() + ((ddetalle.getCantidad().doubleValue() * cantidad_ingrediente_unidadMedida) * ddetalle.getCosto().doubleValue());
                costo_acumulado = costo_total / costo_cantidad;                
                System.out.println("Id table: " + move_id_detalle + " id inicial: " + costo_anterior.getId_detalle());
                // When the stock lookup reports this very line as its last movement, the line is
                // already inside those figures and adding it again would count it twice. Otherwise
                // its quantity and value are added.
                if (move_id_detalle != costo_anterior.getId_detalle()) {                    
                    costo_cantidad = costo_anterior.getExistencia() + (ddetalle.getCantidad().doubleValue() * cantidad_ingrediente_unidadMedida);
                    costo_total = costo_anterior.getTotal() +((ddetalle.getCantidad().doubleValue() * cantidad_ingrediente_unidadMedida) * ddetalle.getCosto().doubleValue());
                } 
                else {
                    costo_cantidad = costo_anterior.getExistencia();
                    costo_total = costo_anterior.getTotal();                    
                }

                // Any zero in the average, total or quantity sets the average to zero instead of
                // dividing. This also replaces the infinite or NaN quotient that the earlier
                // division gives when quantity is zero.
                if (costo_acumulado == 0 || costo_total == 0 || costo_cantidad == 0) costo_acumulado = 0.0d;
                else costo_acumulado = costo_total / costo_cantidad;                                                
               
                // Cost figures are stored at six decimals, rounding half up, so 2.6521739 becomes
                // 2.652174.
                moveDeta.setCostoCantidad(BigDecimal.valueOf(costo_cantidad).setScale(6, RoundingMode.HALF_UP));
                moveDeta.setCostoTotal(BigDecimal.valueOf(costo_total).setScale(6, RoundingMode.HALF_UP));
                moveDeta.setCostoAcumulado(BigDecimal.valueOf(costo_acumulado).setScale(6, RoundingMode.HALF_UP));

                moveDeta.setCostoFijo(BigDecimal.ZERO);
                moveDeta.setCostoPeps(BigDecimal.ZERO);
                moveDeta.setCostoUeps(BigDecimal.ZERO);
                moveDeta.setCosto(BigDecimal.ZERO);
            } catch (SQLException ex) {
                // If the stock lookup fails, the error is logged and the line is still saved,
                // without the running cost fields this block would have set.
                Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
            }

            // Copying the stored id makes the save update that line instead of adding a new one.
            // New rows keep a null id.
            if (ddetalle.getId() != null) {
                moveDeta.setId(ddetalle.getId());
            }

            moveDeta.setInvOperacionEncaId(registro);
            moveDeta.setIngredienteId(ddetalle.getIngredienteId());
            moveDeta.setUnidadMedidaId(ddetalle.getUnidadMedidaId());
            // The row's own cost, quantity, discount and total are copied as shown on screen.
            moveDeta.setCosto(ddetalle.getCosto());
            moveDeta.setCantidad(ddetalle.getCantidad());
            moveDeta.setDescuento(ddetalle.getDescuento());
            moveDeta.setTotal(ddetalle.getTotal());
            moveDeta.setLote(ddetalle.getLote());
            moveDeta.setFechaVencimiento(ddetalle.getFechaVencimiento());

            moveDeta.setExistencia(BigDecimal.ZERO);
            moveDeta.setBorrada(false);
            moveDeta.setIdUserBorro(0);
            moveDeta.setFechaBorro(Recursos.FechaHoraActualSistema());

            // Null taxes become zero, so the later sums over all ten taxes never meet a null.
            if (ddetalle.getImp1() != null) {
                moveDeta.setImp1(ddetalle.getImp1());
            } else {
                moveDeta.setImp1(BigDecimal.ZERO);
            }

            if (ddetalle.getImp2() != null) {
                moveDeta.setImp2(ddetalle.getImp2());
            } else {
                moveDeta.setImp2(BigDecimal.ZERO);
            }

            if (ddetalle.getImp3() != null) {
                moveDeta.setImp3(ddetalle.getImp3());
            } else {
                moveDeta.setImp3(BigDecimal.ZERO);
            }

            if (ddetalle.getImp4() != null) {
                moveDeta.setImp4(ddetalle.getImp4());
            } else {
                moveDeta.setImp4(BigDecimal.ZERO);
            }

            if (ddetalle.getImp5() != null) {
                moveDeta.setImp5(ddetalle.getImp5());
            } else {
                moveDeta.setImp5(BigDecimal.ZERO);
            }

            if (ddetalle.getImp6() != null) {
                moveDeta.setImp6(ddetalle.getImp6());
            } else {
                moveDeta.setImp6(BigDecimal.ZERO);
            }

            if (ddetalle.getImp7() != null) {
                moveDeta.setImp7(ddetalle.getImp7());
            } else {
                moveDeta.setImp7(BigDecimal.ZERO);
            }

            if (ddetalle.getImp8() != null) {
                moveDeta.setImp8(ddetalle.getImp8());
            } else {
                moveDeta.setImp8(BigDecimal.ZERO);
            }

            if (ddetalle.getImp9() != null) {
                moveDeta.setImp9(ddetalle.getImp9());
            } else {
                moveDeta.setImp9(BigDecimal.ZERO);
            }

            if (ddetalle.getImp10() != null) {
                moveDeta.setImp10(ddetalle.getImp10());
            } else {
                moveDeta.setImp10(BigDecimal.ZERO);
            }

            detalle.add(moveDeta);
        }

        registro.setHistInvOperacionDetaCollection(detalle);
        registro.setBorrado(false);
        registro.setIdUserBorro(0);
        registro.setFechahoraBorro(Recursos.FechaHoraActualSistema());

        // The history connection is released here, before auditing and saving.
        con.desconectar();

        //CALCULAMOS LO MISMO TANTO PARA INGRESAR COMO PARA EDITAR
        String cambio_de_fecha_documentoGuardado = null;

        // Audit entries for header fields and for lines. Both lists are attached to the header, so
        // they are stored with it.
        ArrayList<HistInvOperacionBitacoraEnca> bitacoras = new ArrayList<>();
        ArrayList<HistInvOperacionBitacoraDeta> bitacoraDeta = new ArrayList<>();

        //EDITAR
        if (!txt_id.getText().isEmpty()) {
            // Edit path. It loads the stored header so each changed field can be logged with its
            // old and new value. cambio_de_fecha_documentoGuardado stays null unless the business
            // date moved; when set, it holds the old date and selects the wider cost reprocessing
            // further down.
            HistInvOperacionEncaDao encaDao = new HistInvOperacionEncaDao(Manager);
            HistInvOperacionEnca enca = encaDao.findById(Integer.valueOf(txt_id.getText()));

            System.out.println("DB: " + enca.getFecha());
            System.out.println("DatePicker: " + Recursos.FechasLocalDateToDate(this.fecha_doc.getValue()));


            //COMPARAMOS LA FECHA CON LA GUARDADA
            if (!Recursos.FechasDateToStringFormatoMySQL(Recursos.FechasLocalDateToDate(this.fecha_doc.getValue())).equals(Recursos.FechasDateToStringFormatoMySQL(enca.getFechaNegocio()))) {
                // Both dates are turned into the same MySQL text format and compared as strings. A
                // difference logs the date change with the stored header's fecha as the previous
                // value.
                bitacoras.add(ingresarBitacora("Fecha del documento", Recursos.FechaHoraActualSistema(), "Actualizo", HistUsuraio.getId(), Recursos.FechasDateToStringFormatoMySQL(enca.getFecha()), Recursos.FechasLocalDateToString(this.fecha_doc.getValue()), registro, 0, "", 0, ""));

                //calculamos costo unicamente de los ingredientes involucrados
                cambio_de_fecha_documentoGuardado = Recursos.FechasDateToStringFormatoMySQL(enca.getFechaNegocio());

                // A date change affects every line, so all current ingredients are queued for
                // recomputation.
                for (HistInvOperacionDeta ddd : this.tabla_detalle.getItems()) {
                    ingredientesCostos.add(ddd.getIngredienteId());
                }

            }

            // The number is logged only when its field is shown. The same visibility gate applies
            // to destination, supplier, type, observation and the custom fields, so fields hidden
            // by the configuration produce no entries.
            if (codigo.isVisible() && (!codigo.getText().equals(enca.getNumDoc()))) {
                bitacoras.add(ingresarBitacora("Número de documento", Recursos.FechaHoraActualSistema(), "Actualizo", HistUsuraio.getId(), enca.getNumDoc(), codigo.getText(), registro, 0, "", 0, ""));
            }

                        // The author is compared by id as text: the id in txt_usuario_id against
                        // the stored author's id.
                        if (!txt_usuario_id.getText().equals(enca.getUsuariosId().getId().toString())) {                
                bitacoras.add(ingresarBitacora("Usuario quien digitó el documento", Recursos.FechaHoraActualSistema(), "Se cambio", HistUsuraio.getId(), enca.getUsuariosId().getId().toString(), txt_usuario_id.getText(), registro, 0, "", 0, ""));
            }
            
            // Origin has no visibility gate, since every document must have one.
            if (origen.getSelectionModel().getSelectedItem().getId() != enca.getBodegasOrigen()) {
                bitacoras.add(ingresarBitacora("Bodega Origen", Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getNombreBodegaOrigen(), origen.getSelectionModel().getSelectedItem().getNombre(), registro, 0, "", 0, ""));
            }

            // Destination is audited only when its combo is shown, holds items and has a
            // selection.
            if (destino.isVisible() && (destino.getItems().size() > 0) && destino.getSelectionModel().getSelectedItem() != null) {
                if (destino.getSelectionModel().getSelectedItem().getId() != enca.getBodegasDestino()) {
                    bitacoras.add(ingresarBitacora("Bodega Destino", Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getNombreBodegaDestino(), destino.getSelectionModel().getSelectedItem().getNombre(), registro, 0, "", 0, ""));
                }
            }

            if (proveedor.isVisible()) {
                if (proveedor.getSelectionModel().getSelectedItem().getId() != enca.getProveedoresId()) {
                    bitacoras.add(ingresarBitacora("Proveedor", Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getProveedor(), proveedor.getSelectionModel().getSelectedItem().getNombre(), registro, 0, "", 0, ""));
                }
            }

            if (tipo_doc.isVisible()) {
                if (tipo_doc.getSelectionModel().getSelectedItem().getId() != enca.getTipoDocumentoId()) {
                    bitacoras.add(ingresarBitacora("Tipo de documento", Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getTipoDocumento(), tipo_doc.getSelectionModel().getSelectedItem().getNombre(), registro, 0, "", 0, ""));
                }
            }

            if (observacion.isVisible() && (!observacion.getText().equals(enca.getObservacion()))) {
                bitacoras.add(ingresarBitacora("Observacion", Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getObservacion(), observacion.getText(), registro, 0, "", 0, ""));
            }
            
            // Custom fields are logged under their current caption text, so the audit names them
            // as the user sees them.
            if(this.campo1.isVisible() && (!this.campo1.getText().equals(enca.getCampo1()))){
                bitacoras.add(ingresarBitacora(this.label1.getText(), Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getCampo1(), this.campo1.getText(), registro, 0, "", 0, ""));
            }                       
            if(this.campo2.isVisible() && (!this.campo2.getText().equals(enca.getCampo2()))){
                bitacoras.add(ingresarBitacora(this.label2.getText(), Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getCampo2(), this.campo2.getText(), registro, 0, "", 0, ""));
            }            
            if(this.campo3.isVisible() && (!this.campo3.getText().equals(enca.getCampo3()))){
                bitacoras.add(ingresarBitacora(this.label3.getText(), Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getCampo3(), this.campo3.getText(), registro, 0, "", 0, ""));
            }            
            if(this.campo4.isVisible() && (!this.campo4.getText().equals(enca.getCampo4()))){
                bitacoras.add(ingresarBitacora(this.label4.getText(), Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getCampo4(), this.campo4.getText(), registro, 0, "", 0, ""));
            }            
            if(this.campo5.isVisible() && (!this.campo5.getText().equals(enca.getCampo5()))){
                bitacoras.add(ingresarBitacora(this.label5.getText(), Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getCampo5(), this.campo5.getText(), registro, 0, "", 0, ""));
            }            
            if(this.campo6.isVisible() && (!this.campo6.getText().equals(enca.getCampo6()))){
                bitacoras.add(ingresarBitacora(this.label6.getText(), Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getCampo6(), this.campo6.getText(), registro, 0, "", 0, ""));
            }            
            if(this.campo7.isVisible() && (!this.campo7.getText().equals(enca.getCampo7()))){
                bitacoras.add(ingresarBitacora(this.label7.getText(), Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getCampo7(), this.campo7.getText(), registro, 0, "", 0, ""));
            }            
            if(this.campo8.isVisible() && (!this.campo8.getText().equals(enca.getCampo8()))){
                bitacoras.add(ingresarBitacora(this.label8.getText(), Recursos.FechaHoraActualSistema(), "Se actualizo", HistUsuraio.getId(), enca.getCampo8(), this.campo8.getText(), registro, 0, "", 0, ""));
            }
                        
            //VALIDAMOS LA TABLA DETALLE
            ArrayList<HistInvOperacionDeta> thisDeta = new ArrayList<>();
            // Stored lines of the header, used to find the old version of each edited line by id.
            thisDeta.addAll(enca.getHistInvOperacionDetaCollection());

            Boolean valida_deta = false;
            //SI EXISTE EL PRODUCTO CON EL MISMO ID EDITAMOS VALIDANDO, SINO NO EXISTE ENTONCES MARCAMOS COMO INSERTADO
            for (HistInvOperacionDeta d : detalle) {
                if (!d.getBorrada()) {
                    BigDecimal impuestos = d.getImp1().add(
                            d.getImp2()).add(d.getImp3())
                            .add(d.getImp4()).add(d.getImp5())
                            .add(d.getImp6()).add(d.getImp7())
                            .add(d.getImp8()).add(d.getImp9())
                            .add(d.getImp10()
                    );
                    // A line without an id is new. It is logged as an insert with every previous
                    // value at zero, and its ingredient is queued for cost recomputation.
                    if (d.getId() == null) {
                        HistInvOperacionBitacoraDeta deta = new HistInvOperacionBitacoraDeta();
                        deta.setTipoMovimiento("Insert");
                        deta.setIdEnca(registro);
                        deta.setUsuarioId(HistUsuraio.getId());
                        deta.setFecha(Recursos.FechaHoraActualSistema());
                        deta.setUnidadMedidaId(d.getUnidadMedidaId().getId());
                        deta.setUnidadMedida(d.getUnidadMedidaId().getNombre());
                        deta.setCantidad(d.getCantidad());
                        deta.setCosto(d.getCosto());
                        deta.setDescuento(d.getDescuento());
                        deta.setImpuestos(impuestos);
                        deta.setCostoCantidad(d.getCostoCantidad());
                        deta.setCostoAcumulado(d.getCostoAcumulado());
                        deta.setCostoTotal(d.getCostoTotal());
                        deta.setUnidadMedidaAnterior("");
                        deta.setUnidadMedidaAnteriorId(0);
                        deta.setCantidadAnterior(BigDecimal.ZERO);
                        deta.setCostoAnterior(BigDecimal.ZERO);
                        deta.setDescuentoAnterior(BigDecimal.ZERO);
                        deta.setImpuestosAnterior(BigDecimal.ZERO);
                        deta.setCostoCantidadAnterior(BigDecimal.ZERO);
                        deta.setCostoAcumuladoAnterior(BigDecimal.ZERO);
                        deta.setCostoTotalAnterior(BigDecimal.ZERO);
                        bitacoraDeta.add(deta);
                        
                        //VALIDADO SI HAY UNA INSERCION MARCAMOS LOS COSTOS DE ESTE PRODUCTO
                        ingredientesCostos.add(d.getIngredienteId());
                    } else {
                        if (d.getId() > 0) {                             
                            // Existing line: its stored version is looked up by id so the change
                            // check has old values to compare.
                            HistInvOperacionDeta tempDeta = searchOperacionDeta(d.getId(), thisDeta);
                            if (tempDeta != null) {
                                
                                // Tax sums for the old and new line. Cost is compared together
                                // with them, so moving an amount between cost and tax is not seen
                                // as a change: cost 10 with tax 1.3 and cost 10.3 with tax 1 both
                                // give 11.3.
                                BigDecimal impAnter = tempDeta.getImp1().add(
                                        tempDeta.getImp2()).add(tempDeta.getImp3())
                                                .add(tempDeta.getImp4()).add(tempDeta.getImp5())
                                                .add(tempDeta.getImp6()).add(tempDeta.getImp7())
                                                .add(tempDeta.getImp8()).add(tempDeta.getImp9())
                                                .add(tempDeta.getImp10()
                                            );
                                BigDecimal impNuevo = d.getImp1().add(
                                            d.getImp2()).add(d.getImp3())
                                            .add(d.getImp4()).add(d.getImp5())
                                            .add(d.getImp6()).add(d.getImp7())
                                            .add(d.getImp8()).add(d.getImp9())
                                            .add(d.getImp10()
                                       );                                
                                // valida si el usuario modifico algun campo de la tabla deta
                                //compara ingrediente
                                if (tempDeta.getIngredienteId().getId() != d.getIngredienteId().getId()) {
                                    valida_deta = true;
                                }
                                //compara unidad de medida
                                if (tempDeta.getUnidadMedidaId().getId() != d.getUnidadMedidaId().getId()) {
                                    valida_deta = true;
                                }
                                //compara cantidad
                                if (tempDeta.getCantidad().doubleValue() != d.getCantidad().doubleValue()) {
                                    valida_deta = true;
                                }

                                //compara costo
                                if (tempDeta.getCosto().add(impAnter).doubleValue() != d.getCosto().add(impNuevo).doubleValue()) {
                                    valida_deta = true;
                                }

                                //compara descuento
                                if (tempDeta.getDescuento().doubleValue() != d.getDescuento().doubleValue()) {
                                    valida_deta = true;
                                }

                                // A detected change writes an update entry holding both the new
                                // and the previous unit, quantity, cost, discount, taxes and cost
                                // figures, and it queues the ingredient.
                                if (valida_deta) {
                                    HistInvOperacionBitacoraDeta ddeta = new HistInvOperacionBitacoraDeta();
                                    ddeta.setTipoMovimiento("UpDate");
                                    ddeta.setIdEnca(registro);
                                    ddeta.setUsuarioId(HistUsuraio.getId());
                                    ddeta.setFecha(Recursos.FechaHoraActualSistema());
                                    System.out.println("costo acumulado: " + d.getCostoAcumulado());
                                    ddeta.setUnidadMedida(d.getUnidadMedidaId().getNombre());
                                    ddeta.setUnidadMedidaId(d.getUnidadMedidaId().getId());
                                    ddeta.setCantidad(d.getCantidad());
                                    ddeta.setCosto(d.getCosto());
                                    ddeta.setDescuento(d.getDescuento());
                                    ddeta.setImpuestos(impNuevo);
                                    ddeta.setCostoCantidad(d.getCostoCantidad());
                                    ddeta.setCostoAcumulado(d.getCostoAcumulado());
                                    ddeta.setCostoTotal(d.getCostoTotal());

                                    BigDecimal impuestosAnterior = tempDeta.getImp1().add(
                                            tempDeta.getImp2()).add(tempDeta.getImp3())
                                            .add(tempDeta.getImp4()).add(tempDeta.getImp5())
                                            .add(tempDeta.getImp6()).add(tempDeta.getImp7())
                                            .add(tempDeta.getImp8()).add(tempDeta.getImp9())
                                            .add(tempDeta.getImp10());
                                    ddeta.setUnidadMedidaAnterior(tempDeta.getUnidadMedidaId().getNombre());
                                    ddeta.setUnidadMedidaAnteriorId(tempDeta.getUnidadMedidaId().getId());
                                    ddeta.setCantidadAnterior(tempDeta.getCantidad());
                                    ddeta.setCostoAnterior(tempDeta.getCosto());
                                    ddeta.setDescuentoAnterior(tempDeta.getDescuento());
                                    ddeta.setImpuestosAnterior(impuestosAnterior);
                                    ddeta.setCostoCantidadAnterior(tempDeta.getCostoCantidad());
                                    ddeta.setCostoAcumuladoAnterior(tempDeta.getCostoAcumulado());
                                    ddeta.setCostoTotalAnterior(tempDeta.getCostoTotal());

                                    bitacoraDeta.add(ddeta);

                                    //AGREGAMOS INGREDIENTES PARA CALCULAR SUS COSTOS
                                    ingredientesCostos.add(d.getIngredienteId());

                                }
                            } else {
                                HistInvOperacionBitacoraDeta ddeta = new HistInvOperacionBitacoraDeta();

                                BigDecimal impuestosAnterior = tempDeta.getImp1().add(
                                        tempDeta.getImp2()).add(tempDeta.getImp3())
                                        .add(tempDeta.getImp4()).add(tempDeta.getImp5())
                                        .add(tempDeta.getImp6()).add(tempDeta.getImp7())
                                        .add(tempDeta.getImp8()).add(tempDeta.getImp9())
                                        .add(tempDeta.getImp10());
                                ddeta.setTipoMovimiento("Delete");
                                ddeta.setIdEnca(registro);
                                ddeta.setUsuarioId(HistUsuraio.getId());
                                ddeta.setFecha(Recursos.FechaHoraActualSistema());
                                ddeta.setUnidadMedida("");
                                ddeta.setUnidadMedidaId(0);
                                ddeta.setCantidad(BigDecimal.ZERO);
                                ddeta.setCosto(BigDecimal.ZERO);
                                ddeta.setDescuento(BigDecimal.ZERO);
                                ddeta.setImpuestos(BigDecimal.ZERO);
                                ddeta.setCostoCantidad(BigDecimal.ZERO);
                                ddeta.setCostoAcumulado(BigDecimal.ZERO);
                                ddeta.setCostoTotal(BigDecimal.ZERO);
                                ddeta.setUnidadMedidaAnteriorId(tempDeta.getUnidadMedidaId().getId());
                                ddeta.setUnidadMedidaAnterior(tempDeta.getUnidadMedidaId().getNombre());
                                ddeta.setCantidadAnterior(tempDeta.getCantidad());
                                ddeta.setCostoAnterior(tempDeta.getCosto());
                                ddeta.setDescuentoAnterior(tempDeta.getDescuento());
                                ddeta.setImpuestosAnterior(impuestosAnterior);

                                ddeta.setCostoCantidadAnterior(tempDeta.getCostoCantidad());
                                ddeta.setCostoAcumuladoAnterior(tempDeta.getCostoAcumulado());
                                ddeta.setCostoTotalAnterior(tempDeta.getCostoTotal());

                                bitacoraDeta.add(ddeta);
                            }
                        }
                    }
                }
            }

        } //INSERTAR
        else {
            // Create path. A single audit entry marks the creation, and every line's ingredient is
            // queued, since a new document touches all of them.
            bitacoras.add(ingresarBitacora("", Recursos.FechaHoraActualSistema(), "Creación de documento", HistUsuraio.getId(), "", "", registro, 0, "", 0, ""));
            //guardamos costos para todo los ingredientes que interviene en el documento
            detalle.forEach((d) -> ingredientesCostos.add(d.getIngredienteId()));
        }


        // Audit entries ride on the header's collections, so the same Update or Crear call that
        // stores the header stores them.
        registro.setHistInvOperacionBitacoraEncaCollection(bitacoras);
        registro.setHistInvOperacionBitacoraDetaCollection(bitacoraDeta);

        HistInvOperacionEncaDao daoEnca = new HistInvOperacionEncaDao(Manager);
        // Setting the id from txt_id turns the fresh header into an update of the stored record.
        // Without an id, Crear inserts a new one.
        if (!txt_id.getText().isEmpty()) {
            registro.setId(Integer.valueOf(txt_id.getText()));
            daoEnca.Update(registro);
        } 
        else {
            //INSERTAR ENCA
            daoEnca.Crear(registro);            
        }

        // When the date moved, costs are reprocessed from the earlier of the old and new dates, so
        // every movement between them is recosted. An old day 10 with a new day 5 gives day 5; an
        // old day 10 with a new day 20 gives day 10. Otherwise CostoPorProducto runs from the
        // document date.
        if (cambio_de_fecha_documentoGuardado != null) {

            Date temp_date_nueva = Recursos.FechasStringToDateFormatoMySQL(str_fechaDocumento);
            Date temp_date_mysql = Recursos.FechasStringToDateFormatoMySQL(cambio_de_fecha_documentoGuardado);
            String temp_date_procesar = "";
            if (temp_date_nueva.compareTo(temp_date_mysql) > 0) {
                temp_date_procesar = cambio_de_fecha_documentoGuardado;
            } else {
                temp_date_procesar = str_fechaDocumento;
            }

            conexion_hist conCon = new conexion_hist();
            Kardex kardexKardex = new Kardex();
            kardexKardex.reprocesar_CostoAMuchosProductos(array_HistBodegas, ingredientesCostos, temp_date_procesar, Boolean.TRUE, conCon);
            conCon.desconectar();

        } else {
            Date FechaNegocio = Recursos.FechasLocalDateToDate(this.fecha_doc.getValue());
            String fechaCosto = Recursos.FechasLocalDateToString(this.fecha_doc.getValue());
            kardex.CostoPorProducto(ingredientesCostos, Boolean.FALSE, fechaCosto, array_HistBodegas);
        }

        Manager.close();
        Factory.close();

        // Reloads from the database so the screen shows what was stored, including new line ids. A
        // new document is found by ultimoRegistro, which takes the highest id for this
        // configuration. Both paths pass through limpiaForm, which empties the cost queue.
        if (!txt_id.getText().isEmpty()) {
            cargaRegistro(Integer.valueOf(txt_id.getText()));            
        } else {
            ultimoRegistro();            
        }
    }

    /**
     * Returns the first line with the given id, or null when the collection has none.
     */
    private HistInvOperacionDeta searchOperacionDeta(int id, Collection<HistInvOperacionDeta> lista) {
        Optional<HistInvOperacionDeta> buscando = lista.stream().filter(b -> b.getId() == id).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Builds an audit entry tied to the header object without writing it. It is stored through the
     * header's audit collection when the header is saved.
     */
    private HistInvOperacionBitacoraEnca ingresarBitacora(String campo, String fecha, String tipo_modificacion, int id_usuario, String valor_anterior, String valor_nuevo, HistInvOperacionEnca id_enca, int id_ingrediente, String ingrediente, int id_unidad_medida, String unidad_medida) {

        HistInvOperacionBitacoraEnca bitacora = new HistInvOperacionBitacoraEnca();
        bitacora.setCampo(campo);

        bitacora.setFecha(fecha);
        bitacora.setTipoModificacion(tipo_modificacion);
        bitacora.setUsuarioId(id_usuario);
        bitacora.setValorAnterior(valor_anterior);
        bitacora.setValorNuevo(valor_nuevo);
        bitacora.setIdEnca(id_enca);
        return bitacora;
    }

    /**
     * Overload taking a header id. It writes one audit row at once through JDBC with bound
     * parameters, on its own history connection. A failed insert is logged, and the connection is
     * still closed.
     */
    private void ingresarBitacora(String campo, String fecha, String tipo_modificacion, int id_usuario, String valor_anterior, String valor_nuevo, int id_enca, int id_ingrediente, String ingrediente, int id_unidad_medida, String unidad_medida) {
        conexion_hist con = new conexion_hist();
        String insert = "Insert Into silverpos_hist.hist_inv_operacion_bitacora (campo, fecha, tipo_modificacion, usuario_id, valor_anterior, valor_nuevo, id_enca, id_ingrediente, ingrediente, id_unidad_medida, unidad_medida)";
        insert += "Values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (PreparedStatement ps = con.getConnection().prepareStatement(insert)) {
            ps.setString(1, campo);
            ps.setString(2, fecha);
            ps.setString(3, tipo_modificacion);
            ps.setInt(4, id_usuario);
            ps.setString(5, valor_anterior);
            ps.setString(6, valor_nuevo);
            ps.setInt(7, id_enca);
            ps.setInt(8, id_ingrediente);
            ps.setString(9, ingrediente);
            ps.setInt(10, id_unidad_medida);
            ps.setString(11, unidad_medida);
            ps.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();
    }

    private void btn_guardarAntes() {
    }

    /**
     * Applies the configuration to the screen. It reloads the main-database user by the id of
     * HistUsuraio and takes the highest security level among the user's eight profile slots. It
     * then sets save, print and delete against the thresholds, shows or hides header fields,
     * payable controls, custom fields, cost columns, taxes, lot and expiry, and finally sets the
     * column width weights.
     */
    private void cargaTipoDocumento() throws SQLException {
        this.lbltitulo.setText(operacion.getOperacionNombre());

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        UsuariosDao daoUsuario = new UsuariosDao(Manager);
        user = daoUsuario.findById(HistUsuraio.getId());

        EncaPerfilDao daoPerfil = new EncaPerfilDao(Manager);        
        // A job code above zero names a profile whose level replaces JobCode when it is higher.
        // Slots with codes 3 and 5 at levels 2 and 7 leave JobCode at 7.
        if (Integer.valueOf(user.getJobCode1()) > 0) {
            EncaPerfil perfil = daoPerfil.findById(Integer.valueOf(user.getJobCode1()));
            if (Integer.valueOf(perfil.getNivelSeguridad()) > JobCode) {
                JobCode = Integer.valueOf(perfil.getNivelSeguridad());
            }
        }

        if (Integer.valueOf(user.getJobCode2()) > 0) {
            EncaPerfil perfil = daoPerfil.findById(Integer.valueOf(user.getJobCode2()));
            if (Integer.valueOf(perfil.getNivelSeguridad()) > JobCode) {
                JobCode = Integer.valueOf(perfil.getNivelSeguridad());
            }
        }

        if (Integer.valueOf(user.getJobCode3()) > 0) {
            EncaPerfil perfil = daoPerfil.findById(Integer.valueOf(user.getJobCode3()));
            if (Integer.valueOf(perfil.getNivelSeguridad()) > JobCode) {
                JobCode = Integer.valueOf(perfil.getNivelSeguridad());
            }
        }

        if (Integer.valueOf(user.getJobCode4()) > 0) {
            EncaPerfil perfil = daoPerfil.findById(Integer.valueOf(user.getJobCode4()));
            if (Integer.valueOf(perfil.getNivelSeguridad()) > JobCode) {
                JobCode = Integer.valueOf(perfil.getNivelSeguridad());
            }
        }

        if (Integer.valueOf(user.getJobCode5()) > 0) {
            EncaPerfil perfil = daoPerfil.findById(Integer.valueOf(user.getJobCode5()));
            if (Integer.valueOf(perfil.getNivelSeguridad()) > JobCode) {
                JobCode = Integer.valueOf(perfil.getNivelSeguridad());
            }
        }

        if (Integer.valueOf(user.getJobCode6()) > 0) {
            EncaPerfil perfil = daoPerfil.findById(Integer.valueOf(user.getJobCode6()));
            if (Integer.valueOf(perfil.getNivelSeguridad()) > JobCode) {
                JobCode = Integer.valueOf(perfil.getNivelSeguridad());
            }
        }

        if (Integer.valueOf(user.getJobCode7()) > 0) {
            EncaPerfil perfil = daoPerfil.findById(Integer.valueOf(user.getJobCode7()));
            if (Integer.valueOf(perfil.getNivelSeguridad()) > JobCode) {
                JobCode = Integer.valueOf(perfil.getNivelSeguridad());
            }
        }

        if (Integer.valueOf(user.getJobCode8()) > 0) {
            EncaPerfil perfil = daoPerfil.findById(Integer.valueOf(user.getJobCode8()));
            if (Integer.valueOf(perfil.getNivelSeguridad()) > JobCode) {
                JobCode = Integer.valueOf(perfil.getNivelSeguridad());
            }
        }
        Manager.close();
        Factory.close();

        if (JobCode == 0) {
        }

        //VALIDATE SECURITY GUARDAR                
        if (JobCode >= Integer.valueOf(operacion.getSecurityGuardar())) {
            // A button is enabled when JobCode reaches its threshold. With JobCode 7, a save
            // threshold of 5 enables saving, and a delete threshold of 9 disables deleting.
            btn_guardar.setDisable(false);
        } else {
            btn_guardar.setDisable(true);
        }

        //VALIDATE SECURITY IMPRIMIR        
        if (JobCode >= Integer.valueOf(operacion.getSecurityImprimir())) {
            btn_imprimir.setDisable(false);
        } else {
            btn_imprimir.setDisable(true);
        }

        //VALIDATE SECURITY ELIMINAR
        if (JobCode >= Integer.valueOf(operacion.getSecurityEliminar())) {
            btn_eliminar.setDisable(false);
        } else {
            btn_eliminar.setDisable(true);
        }


        //HABILITAR OBSERVACIONES
        if (operacion.getOperacionObservacion()) {
            lbl_observacion.setVisible(true);
            observacion.setVisible(true);
        } else {
            lbl_observacion.setVisible(false);
            observacion.setVisible(false);
        }
        //HABILITAR DESTINO
        if (operacion.getSolicitaDestino()) {
            lbl_destino.setVisible(true);
            destino.setVisible(true);
        } else {
            lbl_destino.setVisible(false);
            destino.setVisible(false);
        }
        //HABILITAR PROVEEDOR
        if (operacion.getSolicitaProveedor()) {
            lbl_proveedor.setVisible(true);
            proveedor.setVisible(true);
            
            // Payable controls need both a supplier and a configuration that asks for payables.
            // Without a supplier they are hidden.
            if(this.operacion.getSolicitaCuentasPorPagar()){
                this.check_es_cuenta_a_pagar.setVisible(true);
                this.lbl_dias_cuenta_a_pagar.setVisible(true);
                this.txt_dias_cuenta_a_pagar.setVisible(true);
                this.btn_ver_pagos.setVisible(true);                
            }
            else{
                this.check_es_cuenta_a_pagar.setVisible(false);
                this.lbl_dias_cuenta_a_pagar.setVisible(false);
                this.txt_dias_cuenta_a_pagar.setVisible(false);
                this.btn_ver_pagos.setVisible(false);                  
            }
        } 
        else {                        
            this.check_es_cuenta_a_pagar.setVisible(false);
            this.lbl_dias_cuenta_a_pagar.setVisible(false);
            this.txt_dias_cuenta_a_pagar.setVisible(false);
            this.btn_ver_pagos.setVisible(false);            
            
            lbl_proveedor.setVisible(false);
            proveedor.setVisible(false);                                 
        }
        
        //HABILITAR tipo_doc
        if (operacion.getSolicitaTipoDoc()) {
            lbl_documento.setVisible(true);
            tipo_doc.setVisible(true);
        } else {
            lbl_documento.setVisible(false);
            tipo_doc.setVisible(false);
        }

        //CARGANDO CAMPOS PERSONALIZADOS
        System.out.println("cargando documento " + operacion.getTxtNomCampo1() + "  solicata txt campo1 " + operacion.getSolicitaTxtCampo1());
        // Custom fields 1 and 2 take a trimmed caption from the configuration; the others take it
        // as stored. A field the configuration does not ask for is hidden and its caption blanked.
        if (operacion.getSolicitaTxtCampo1()) {
            System.out.println("haciendo visible true label1..");
            label1.setVisible(true);
            campo1.setVisible(true);
            label1.setText(operacion.getTxtNomCampo1().trim());
        } else {
            System.out.println("HACIENDO VISIBLE FALSE LABEL1..");
            label1.setVisible(false);
            campo1.setVisible(false);
            label1.setText("");
        }

        if (operacion.getSolicitaTxtCampo2()) {
            label2.setVisible(true);
            campo2.setVisible(true);
            label2.setText(operacion.getTxtNomCampo2().trim());
        } else {
            label2.setVisible(false);
            campo2.setVisible(false);
            label2.setText("");
        }

        if (operacion.getSolicitaTxtCampo3()) {
            label3.setVisible(true);
            campo3.setVisible(true);
            label3.setText(operacion.getTxtNomCampo3());
        } else {
            label3.setVisible(false);
            campo3.setVisible(false);
            label3.setText("");
        }

        if (operacion.getSolicitaTxtCampo4()) {
            label4.setVisible(true);
            campo4.setVisible(true);
            label4.setText(operacion.getTxtNomCampo4());
        } else {
            label4.setVisible(false);
            campo4.setVisible(false);
            label4.setText("");
        }

        if (operacion.getSolicitaTxtCampo5()) {
            label5.setVisible(true);
            campo5.setVisible(true);
            label5.setText(operacion.getTxtNomCampo5());
        } else {
            label5.setVisible(false);
            campo5.setVisible(false);
            label5.setText("");
        }

        if (operacion.getSolicitaTxtCampo6()) {
            label6.setVisible(true);
            campo6.setVisible(true);
            label6.setText(operacion.getTxtNomCampo6());
        } else {
            label6.setVisible(false);
            campo6.setVisible(false);
            label6.setText("");
        }

        if (operacion.getSolicitaTxtCampo7()) {
            label7.setVisible(true);
            campo7.setVisible(true);
            label7.setText(operacion.getTxtNomCampo7());
        } else {
            label7.setVisible(false);
            campo7.setVisible(false);
            label7.setText("");
        }

        if (operacion.getSolicitaTxtCampo8()) {
            label8.setVisible(true);
            campo8.setVisible(true);
            label8.setText(operacion.getTxtNomCampo8());
        } else {
            label8.setVisible(false);
            campo8.setVisible(false);
            label8.setText("");
        }

        // Hiding prices hides the cost, discount and row-total columns and their entry fields.
        // totalizar still sums the hidden values.
        if (!operacion.getDetaMostrarCostoProd()) {
            lbl_prod_precio.setVisible(false);
            txt_prod_precio.setVisible(false);
            lbl_prod_descuento.setVisible(false);
            txt_prod_descuento.setVisible(false);

            tabla_costo.setVisible(false);
            tabla_descuento.setVisible(false);
            tabla_total.setVisible(false);
        } 
        else {
            lbl_prod_precio.setVisible(true);
            txt_prod_precio.setVisible(true);

            lbl_prod_descuento.setVisible(true);
            txt_prod_descuento.setVisible(true);

            tabla_costo.setVisible(true);
            tabla_descuento.setVisible(true);
            tabla_total.setVisible(true);
        }

        txt_prod_id.setVisible(false);
        txt_id.setVisible(false);
        txt_reque_id.setVisible(false);

        // Tax columns are only switched on here, named after the configured taxes. Switching them
        // off is done in initialize.
        if (operacion.getImpuesto()) {
            if (operacion.getTax1()) {
                tabla_imp1.setText(impuestos.getImpuesto1().getNombre());
                tabla_imp1.setVisible(true);
            }

            if (operacion.getTax2()) {
                tabla_imp2.setText(impuestos.getImpuesto2().getNombre());
                tabla_imp2.setVisible(true);
            }

            if (operacion.getTax3()) {
                tabla_imp3.setText(impuestos.getImpuesto3().getNombre());
                tabla_imp3.setVisible(true);
            }
            
            if (operacion.getTax4()) {
                tabla_imp4.setText(impuestos.getImpuesto4().getNombre());
                tabla_imp4.setVisible(true);
            }

            if (operacion.getTax5()) {
                tabla_imp5.setText(impuestos.getImpuesto5().getNombre());
                tabla_imp5.setVisible(true);
            }

            if (operacion.getTax6()) {
                tabla_imp6.setText(impuestos.getImpuesto6().getNombre());
                tabla_imp6.setVisible(true);
            }
            
            if (operacion.getTax7()) {
                tabla_imp7.setText(impuestos.getImpuesto7().getNombre());
                tabla_imp7.setVisible(true);
            }

            if (operacion.getTax8()) {
                tabla_imp8.setText(impuestos.getImpuesto8().getNombre());
                tabla_imp8.setVisible(true);
            }

            if (operacion.getTax9()) {
                tabla_imp9.setText(impuestos.getImpuesto9().getNombre());
                tabla_imp9.setVisible(true);
            }
            
            if (operacion.getTax10()) {
                tabla_imp10.setText(impuestos.getImpuesto10().getNombre());
                tabla_imp10.setVisible(true);
            }

        }

        if (operacion.getDetaLotes()) {
            lbl_prod_lote.setVisible(true);
            txt_prod_lote.setVisible(true);
            tabla_lote.setVisible(true);
        } else {
            lbl_prod_lote.setVisible(false);
            txt_prod_lote.setVisible(false);
            tabla_lote.setVisible(false);
        }

        if (operacion.getDetaLotesVencimiento()) {
            lbl_fecha_vencimiento.setVisible(true);
            fecha_vencimiento.setVisible(true);
            tabla_vencimiento.setVisible(true);
        } else {
            lbl_fecha_vencimiento.setVisible(false);
            fecha_vencimiento.setVisible(false);
            tabla_vencimiento.setVisible(false);
        }

        txt_id.setVisible(true);
        txt_prod_id.setVisible(false);
        txt_reque_id.setVisible(false);
        txt_prod_codigo.setVisible(false);
        txt_reque_codigo.setVisible(false);
        txt_usuario.setDisable(false);
        txt_usuario_id.setDisable(false);

        // Width weights when costs show: code 15, unit 10, and quantity, cost, discount and total
        // at 8 each, which leaves 43 of 100 for the name. Each visible tax takes 8 more, so three
        // taxes leave 19.
        if (this.tabla_costo.isVisible()) {
            //REAJUSTAMOS EL TAMAÑO DE LAS COLUMNAS

            int totalnombre = 100;
            int codigo = 15;
            int um = 10;
            int cantidad = 8;
            int costo = 8;
            int descuento = 8;
            int imp = 8;
            int total = 8;

            // Multiplying Integer.MAX_VALUE turns each weight into a huge max width. The
            // constrained resize policy then splits the table width in those proportions.
            tabla_codigo.setMaxWidth(1f * Integer.MAX_VALUE * codigo);
            tabla_um.setMaxWidth(1f * Integer.MAX_VALUE * um);
            tabla_cantidad.setMaxWidth(1f * Integer.MAX_VALUE * cantidad);
            tabla_costo.setMaxWidth(1f * Integer.MAX_VALUE * costo);
            tabla_descuento.setMaxWidth(1f * Integer.MAX_VALUE * descuento);
            tabla_total.setMaxWidth(1f * Integer.MAX_VALUE * total);

            totalnombre -= codigo;
            totalnombre -= um;
            totalnombre -= cantidad;
            totalnombre -= costo;
            totalnombre -= descuento;
            totalnombre -= total;

            //AFECTA A LA TABLA NOMBRE
            if (tabla_imp1.isVisible()) {
                tabla_imp1.setMaxWidth(1f * Integer.MAX_VALUE * imp);
                totalnombre -= imp;
            }
            if (tabla_imp2.isVisible()) {
                tabla_imp2.setMaxWidth(1f * Integer.MAX_VALUE * imp);
                totalnombre -= imp;
            }
            if (tabla_imp3.isVisible()) {
                tabla_imp3.setMaxWidth(1f * Integer.MAX_VALUE * imp);
                totalnombre -= imp;
            }
            if (tabla_imp4.isVisible()) {
                tabla_imp4.setMaxWidth(1f * Integer.MAX_VALUE * imp);
                totalnombre -= imp;
            }
            if (tabla_imp5.isVisible()) {
                tabla_imp5.setMaxWidth(1f * Integer.MAX_VALUE * imp);
                totalnombre -= imp;
            }
            if (tabla_imp6.isVisible()) {
                tabla_imp6.setMaxWidth(1f * Integer.MAX_VALUE * imp);
                totalnombre -= imp;
            }
            if (tabla_imp7.isVisible()) {
                tabla_imp7.setMaxWidth(1f * Integer.MAX_VALUE * imp);
                totalnombre -= imp;
            }
            if (tabla_imp8.isVisible()) {
                tabla_imp8.setMaxWidth(1f * Integer.MAX_VALUE * imp);
                totalnombre -= imp;
            }            
            if (tabla_imp9.isVisible()) {
                tabla_imp9.setMaxWidth(1f * Integer.MAX_VALUE * imp);
                totalnombre -= imp;
            }            
            
            if (tabla_imp10.isVisible()) {
                tabla_imp10.setMaxWidth(1f * Integer.MAX_VALUE * imp);
                totalnombre -= imp;
            }
            
            
            tabla_nombre.setMaxWidth(1f * Integer.MAX_VALUE * totalnombre);


        } else {
            //REAJUSTAR TODAS LA COLUMNAS A SOLO 4
            System.out.println("reajustando las columas...");
            // Without cost columns only code, name, unit and quantity remain, weighted 30, 50, 10
            // and 10.
            tabla_codigo.setMaxWidth(1f * Integer.MAX_VALUE * 30);
            tabla_nombre.setMaxWidth(1f * Integer.MAX_VALUE * 50);
            tabla_um.setMaxWidth(1f * Integer.MAX_VALUE * 10);
            tabla_cantidad.setMaxWidth(1f * Integer.MAX_VALUE * 10);
            this.tabla_detalle.refresh();

        }

    }

    /**
     * Opens the newest document of this configuration, found as the highest header id. When there
     * is none, the query yields null and the int cast throws. The catch branch then prepares a
     * blank new document, with the next number and the date check.
     */
    private void ultimoRegistro() throws SQLException {

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager Manager = Factory.createEntityManager();

        String stringSql = "Select max(id) as id From hist_inv_operacion_enca Where inv_operacion_confi_id='" + String.valueOf(operacion.getId()) + "'";
        Query query = Manager.createNativeQuery(stringSql);

        try {
            // The native max query returns a single value, and the cast needs it to be a non-null
            // integer.
            int result = (int) query.getSingleResult();

            cargaRegistro(result);
        } catch (Exception ex) {
            System.out.println("No se cargo ningún registro en InvOperaciones");
            System.out.println(ex);
            // Same steps, in the same order, as btn_nuevo: clear, reapply the configuration,
            // number, date check.
            limpiaForm();
            cargaTipoDocumento();
            numDocumentoAutomatico();
            validaSiHayInvFisico();            
        }

        Manager.close();
        Factory.close();
    }

    /**
     * Returns the form to an empty document. It clears the cost queue, selections, fields, rows
     * and units, resets the payable controls, puts the system date in the picker and re-enables
     * the buttons. Setting the date fires the date listener.
     */
    private void limpiaForm() throws SQLException {

        this.ingredientesCostos.clear();
        this.fecha_documento = "";
        txt_id.setText("");
        codigo.setText("");

        tipo_doc.getSelectionModel().clearSelection();
        origen.getSelectionModel().clearSelection();
        destino.getSelectionModel().clearSelection();
        proveedor.getSelectionModel().clearSelection();
        proveedor.setDisable(false);
        
        this.invOperacionEnca = new HistInvOperacionEnca();
        
        this.check_es_cuenta_a_pagar.setDisable(true);            
        this.txt_dias_cuenta_a_pagar.setDisable(true);            
        this.btn_ver_pagos.setDisable(true);            
        
        this.txt_message_fisico.setText("");
        observacion.setText("");

        campo1.setText("");
        campo2.setText("");
        campo3.setText("");
        campo4.setText("");
        campo5.setText("");
        campo6.setText("");
        campo7.setText("");
        campo8.setText("");

        // Without a POS or reloaded user, the author fields fall back to an empty name and id "1".
        if (user != null) {
            txt_usuario.setText(user.getNombres());
            txt_usuario_id.setText(String.valueOf(user.getId()));
        } 
        else {
            txt_usuario.setText("");
            txt_usuario_id.setText("1");
        }


        tabla_detalle.getItems().clear();
        cm_um.getItems().clear();
        txt_prod_id.setText("");
        txt_prod_codigo.setText("");
        txt_prod_nombre.setText("");
        txt_cantidad.setText("");
        txt_prod_precio.setText("");
        txt_prod_descuento.setText("");

        this.fecha_doc.setValue(Recursos.FechasFechaSistemaToDatePicker());
        activarDocumento();

    }

    /**
     * Shows one stored document. It clears the form and reads the header and lines from the
     * history database. It then looks up warehouses, document type, supplier and author in the
     * main database to fill the combos and fields. Lines come in correlativo order, deleted lines
     * are left out, and totals and the date check run at the end.
     */
    private void cargaRegistro(int id) throws SQLException, ParseException {
        //LIMPIANDO FORM
        limpiaForm();
        activarDocumento();

        //CARGAMOS DATOS DEL DOCUMENTO
        EntityManagerFactory FactoryHist = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager ManagerHist = FactoryHist.createEntityManager();

        HistInvOperacionEncaDao dao = new HistInvOperacionEncaDao(ManagerHist);
        HistInvOperacionEnca enca = dao.findById(id);
        
        this.invOperacionEnca = enca;

        ManagerHist.close();
        FactoryHist.close();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        BodegasDao bodegaDao = new BodegasDao(Manager);
        // select looks for the given entity among the combo's items. Any exception during
        // selection leaves the combo cleared.
        Bodegas Origen = bodegaDao.findById(enca.getBodegasOrigen());
        try {
            origen.getSelectionModel().select(Origen);
        } catch (Exception ex) {
            origen.getSelectionModel().clearSelection();
        }

        // A stored destination is shown even when the current configuration does not ask for one;
        // in that case it is locked.
        if (enca.getBodegasDestino() > 0) {
            Bodegas Destino = bodegaDao.findById(enca.getBodegasDestino());
            try {
                destino.getSelectionModel().select(Destino);
            } catch (Exception ex) {
                destino.getSelectionModel().clearSelection();
            }
            destino.setVisible(true);
            if (operacion.getSolicitaDestino()) {
                destino.setDisable(false);
            } else {
                destino.setDisable(true);
            }                        
        }

        if (enca.getTipoDocumentoId() > 0) {
            TipoDocDao tipoDocDao = new TipoDocDao(Manager);
            TipoDoc tipoDoc = tipoDocDao.findById(enca.getTipoDocumentoId());
            try {
                tipo_doc.getSelectionModel().select(tipoDoc);
            } catch (Exception ex) {
                tipo_doc.getSelectionModel().clearSelection();
            }
        }

        if (enca.getProveedoresId() > 0) {
            ProveedoresDao ProveedorDao = new ProveedoresDao(Manager);
            Proveedores Proveedor = ProveedorDao.findById(enca.getProveedoresId());
            try {
                proveedor.getSelectionModel().select(Proveedor);
            } catch (Exception ex) {
                proveedor.getSelectionModel().clearSelection();
            }   
            
            //SI ES CUENTA POR PAGAR O NO SI VA A VENCIMIENTO
            if(enca.getCuentaPorPagar()){
                // A payable document has its supplier and checkbox locked and shows the stored
                // credit days, so its payable flag cannot be changed through these controls.
                this.proveedor.setDisable(true);
                this.check_es_cuenta_a_pagar.setSelected(true);
                this.check_es_cuenta_a_pagar.setDisable(true);
                this.txt_dias_cuenta_a_pagar.setDisable(false);
                this.btn_ver_pagos.setDisable(false);     
                // Credit days are shown as the stored text.
                this.txt_dias_cuenta_a_pagar.setText(enca.getDiasCuentaPorPagar());
            }
            else{
                this.proveedor.setDisable(false);
                this.proveedor.setDisable(false);
                this.check_es_cuenta_a_pagar.setSelected(false);
                this.txt_dias_cuenta_a_pagar.setDisable(true);
                this.btn_ver_pagos.setDisable(true);     
                this.txt_dias_cuenta_a_pagar.setText("0");
            }
                              
        }

        // A stored caption, when not empty, overrides the configuration's caption, so the document
        // shows the caption it was saved with.
        if (this.operacion.getSolicitaTxtCampo1()) {
            if (!enca.getLblCampo1().isEmpty()) {
                label1.setText(enca.getLblCampo1());
            }
            this.campo1.setText(enca.getCampo1());
        }

        if (this.operacion.getSolicitaTxtCampo2()) {
            if (!enca.getLblCampo2().isEmpty()) {
                label2.setText(enca.getLblCampo2());
            }
            this.campo2.setText(enca.getCampo2());
        }

        if (this.operacion.getSolicitaTxtCampo3()) {
            if (!enca.getLblCampo3().isEmpty()) {
                label3.setText(enca.getLblCampo3());
            }
            this.campo3.setText(enca.getCampo3());
        }

        if (this.operacion.getSolicitaTxtCampo4()) {
            if (!enca.getLblCampo4().isEmpty()) {
                label4.setText(enca.getLblCampo4());
            }
            this.campo4.setText(enca.getCampo4());
        }

        if (this.operacion.getSolicitaTxtCampo5()) {
            if (!enca.getLblCampo5().isEmpty()) {
                label5.setText(enca.getLblCampo5());
            }
            this.campo5.setText(enca.getCampo5());
        }

        if (this.operacion.getSolicitaTxtCampo6()) {
            if (!enca.getLblCampo6().isEmpty()) {
                label6.setText(enca.getLblCampo6());
            }
            this.campo6.setText(enca.getCampo6());
        }

        if (this.operacion.getSolicitaTxtCampo7()) {
            if (!enca.getLblCampo7().isEmpty()) {
                label7.setText(enca.getLblCampo7());
            }
            this.campo7.setText(enca.getCampo7());
        }

        if (this.operacion.getSolicitaTxtCampo8()) {
            if (!enca.getLblCampo8().isEmpty()) {
                label8.setText(enca.getLblCampo8());
            }
            this.campo8.setText(enca.getCampo8());
        }

        UsuariosDao userDao = new UsuariosDao(Manager);
        Usuarios User = userDao.findById(enca.getUsuariosId().getId());

        // The author shown comes from the main database by the stored author id, so it shows that
        // user's current name.
        txt_usuario.setText(User.getNombres());
        txt_usuario_id.setText(String.valueOf(User.getId()));

        // Setting the date fires the listener, so the date check runs here as well as at the end.
        fecha_doc.setValue(FECHAS.toLocalDate(enca.getFechaNegocio()));
        fecha_documento = Recursos.FechasDateToStringFormatoMySQL(enca.getFechaNegocio());        
        codigo.setText(enca.getNumDoc());
        observacion.setText(enca.getObservacion());
        txt_id.setText(String.valueOf(enca.getId()));

        ArrayList<detaInventario> Detalle = new ArrayList<>();

        //ORDENAMOS POR CORRELATIVO            
        enca.getHistInvOperacionDetaCollection();
        // Rows are shown in stored correlativo order, and lines flagged as deleted are skipped.
        enca.getHistInvOperacionDetaCollection().stream().sorted(Comparator.comparingInt(HistInvOperacionDeta::getCorrelativo)).forEach((detalle) -> {

            if (!detalle.getBorrada()) {

                detaInventario moveDeta = new detaInventario();

                BigDecimal impuestos = detalle.getImp1().add(
                        detalle.getImp2()).add(detalle.getImp3())
                        .add(detalle.getImp4()).add(detalle.getImp5())
                        .add(detalle.getImp6()).add(detalle.getImp7())
                        .add(detalle.getImp8()).add(detalle.getImp9())
                        .add(detalle.getImp10()
                );

                // Row ids are copied so a later save updates the same stored lines.
                moveDeta.setId(detalle.getId());
                moveDeta.setInvOperacionEncaId(enca);

                moveDeta.setIngredienteId(detalle.getIngredienteId());
                moveDeta.setUnidadMedidaId(detalle.getUnidadMedidaId());

                moveDeta.setCosto(detalle.getCosto());
                moveDeta.setCantidad(detalle.getCantidad());
                moveDeta.setDescuento(detalle.getDescuento());
                moveDeta.setImp1(detalle.getImp1());
                moveDeta.setImp2(detalle.getImp2());
                moveDeta.setImp3(detalle.getImp3());
                moveDeta.setImp4(detalle.getImp4());
                moveDeta.setImp5(detalle.getImp5());
                moveDeta.setImp6(detalle.getImp6());
                moveDeta.setImp7(detalle.getImp7());
                moveDeta.setImp8(detalle.getImp8());
                moveDeta.setImp9(detalle.getImp9());
                moveDeta.setImp10(detalle.getImp10());

                moveDeta.setCostoCantidad(detalle.getCostoCantidad());
                moveDeta.setCostoAcumulado(detalle.getCostoAcumulado());
                moveDeta.setCostoTotal(detalle.getCostoTotal());

                moveDeta.setTotal(detalle.getTotal());

                moveDeta.setLote(detalle.getLote());
                moveDeta.setFechaVencimiento(detalle.getFechaVencimiento());

                // Expiry dates not after the cutoff in fechaMinima show as blank text. That covers
                // the year-one placeholder that btn_prod_agregar stores when no expiry was chosen.
                // Later dates show as yyyy-MM-dd.
                Date fechaMinima = new Date();
                try {
                    fechaMinima = FECHAS.FechaString_a_Date("1999-12-31");
                } catch (ParseException ex) {
                    Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
                }

                //CON ESTO EVITAMOS QUE SE ROMPA LA TABLA CON LA FECHA TABLA DETALLE
                if (detalle.getFechaVencimiento().after(fechaMinima)) {
                    SimpleDateFormat parseador = new SimpleDateFormat("yyyy-MM-dd");
                    moveDeta.setFecha(parseador.format(detalle.getFechaVencimiento()));
                } else {
                    moveDeta.setFecha("");
                }

                Detalle.add(moveDeta);

            }
        });

        // All rows are added at once after the loop, and then the totals are computed.
        tabla_detalle.getItems().addAll(Detalle);
        Manager.close();
        Factory.close();

        totalizar();
        this.validaSiHayInvFisico();
        // A deleted document is locked only when the date check left no message. When the check
        // did leave one, nothing more is locked here.
        if(this.txt_message_fisico.getText().trim().isEmpty() && enca.getBorrado()){
            this.desactivarDocumento();
        }
    }

    /**
     * Looks for any undeleted header of the configuration id written in the query whose business
     * date is on or after the picker date. If one exists, the title turns red, a message says this
     * document cannot be saved or changed, and save is disabled. Otherwise save follows JobCode
     * against the save threshold, which overrides what activarDocumento set.
     */
    private void validaSiHayInvFisico() throws SQLException {
        int id = 0;
        String fecha = "";
        SimpleDateFormat negocio = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        String stringFechaNegocio = String.valueOf(this.fecha_doc.getValue().getDayOfMonth()) + "-" + String.valueOf(this.fecha_doc.getValue().getMonthValue()) + "-" + String.valueOf(this.fecha_doc.getValue().getYear()) + " 00:00:00";
        String fechaDoc = Recursos.FechasLocalDateToString(this.fecha_doc.getValue());
        conexion con = new conexion();
        // Business dates are compared as text against the picker date in the form
        // FechasLocalDateToString produces.
        SQL sql = new SQL(con.getConnection(), "Select * From silverpos_hist.hist_inv_operacion_enca Where inv_operacion_confi_id = '102' And fecha_negocio>='" + fechaDoc + "' And borrado=false limit 1;");
        ResultSet rs = sql.GetResultado();
        // With limit 1, at most one row is read; id stays 0 when none matches.
        while (rs.next()) {
            id = rs.getInt("id");
            fecha = rs.getString("fecha_negocio");
        }
        con.desconectar();

        this.txt_message_fisico.setText("");
        lbltitulo.setStyle("-fx-background-color: #fff");

        if (id > 0) {
            lbltitulo.setStyle("-fx-background-color: #f44336");
            // The wording depends on whether a stored document is open (txt_id not empty) or a new
            // one is being entered.
            if (!this.txt_id.getText().isEmpty()) {
                this.txt_message_fisico.setText(this.operacion.getOperacionNombre() + " imposible de moficiar, existe un Inventario Fisico con fecha de: " + fecha);
            } else {
                this.txt_message_fisico.setText(this.operacion.getOperacionNombre() + " imposible de guardar, existe un Inventario Fisico con fecha de: " + fecha);
            }
            btn_guardar.setDisable(true);
        } else {
            btn_guardar.setDisable(JobCode < Integer.valueOf(operacion.getSecurityGuardar()));
        }
    }
    /**
     * Clears the product fields and opens the shared search dialog over ingredients, passing this
     * controller and the key "ingrediente". recibeIngrediente is the public method that fills the
     * fields from a chosen id.
     */
    @FXML
    private void btn_prod_buscar(ActionEvent event) throws IOException, SQLException {

        txt_prod_codigo.setText("");
        txt_prod_nombre.setText("");
        txt_prod_id.setText("");

        //ejecutando form para seleccionar ingrediente
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_nombre.fxml").openStream());
        Buscar_nombre bc = (Buscar_nombre) loader.getController();

        bc.recibir_parametros(invOperacion, "ingrediente", "codigo", "nombre", " where nombre<>''", "ingrediente");

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);

        stage2.show();

    }

    /**
     * Fills the code, name and hidden id of the chosen ingredient and replaces the unit list with
     * that ingredient's units. The old units are cleared first, so units of another ingredient
     * cannot stay selectable.
     */
    public void recibeIngrediente(Integer id) throws SQLException {
        cm_um.getItems().clear();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        IngredienteDao dao = new IngredienteDao(Manager);
        Ingrediente ingrediente = dao.findById(id);
        txt_prod_codigo.setText(ingrediente.getCodigo());
        txt_prod_nombre.setText(ingrediente.getNombre());
        txt_prod_id.setText(String.valueOf(ingrediente.getId()));

        UnidadMedidaDao unidadDao = new UnidadMedidaDao(Manager);
        ArrayList<UnidadMedida> uMedida = ingredienteUnidadesMedida(String.valueOf(id));
        // The unit list offers only the units configured for this ingredient.
        cm_um.getItems().addAll(uMedida);

        Manager.close();
        Factory.close();

    }

    /**
     * Applies the percentage taxes typed in txt_imp1 to txt_imp3 to every row, based on cost times
     * quantity minus discount. For example, cost 10, quantity 2, no discount and 13 in txt_imp1
     * give Imp1 2.6; with chk_imp1 unticked, the row total becomes 17.4. An empty field leaves
     * that tax untouched, and the total is rewritten only when some tax was subtracted.
     */
    private void actionCalculaImpuestos() {
        if (!tabla_detalle.getItems().isEmpty()) {
            tabla_detalle.getItems().forEach((m) -> {

                Double totalImp = 0d;
                Double totalSub = (m.getCosto().doubleValue() * m.getCantidad().doubleValue()) - m.getDescuento().doubleValue();

                if (txt_imp1.getText().isEmpty()) {
                    Double Imp1 = 0.0d;
                } else {
                    Double Imp1 = Double.valueOf(txt_imp1.getText()) * totalSub / 100;
                    m.setImp1(BigDecimal.valueOf(decimalesDouble(Imp1, 5)));
                    if (!chk_imp1.isSelected()) {
                        totalImp = totalImp + Imp1;
                    }
                }

                if (txt_imp2.getText().isEmpty()) {
                    Double Imp2 = 0.0d;
                } else {
                    Double Imp2 = Double.valueOf(txt_imp2.getText()) * totalSub / 100;
                    m.setImp2(BigDecimal.valueOf(decimalesDouble(Imp2, 5)));
                    if (!chk_imp2.isSelected()) {
                        totalImp = totalImp + Imp2;
                    }
                }

                if (txt_imp3.getText().isEmpty()) {
                    Double Imp3 = 0.0d;
                } else {
                    Double Imp3 = Double.valueOf(txt_imp3.getText()) * totalSub / 100;
                    m.setImp3(BigDecimal.valueOf(decimalesDouble(Imp3, 5)));
                    if (!chk_imp3.isSelected()) {
                        totalImp = totalImp + Imp3;
                    }
                }

                if (totalImp > 0) {
                    m.setTotal(BigDecimal.valueOf(totalSub - totalImp));
                }

            });

            tabla_detalle.refresh();
        }
    }

    /**
     * Turns the entry fields into a new row. An ingredient, a unit and a quantity are required;
     * price and discount default to 0, and non-numeric text in a numeric field throws. Taxes are
     * computed per unit for the visible columns, and inclusive ones are taken out of the unit
     * cost. An empty expiry gets a placeholder, the row is appended and the totals are recomputed.
     */
    @FXML
    private void btn_prod_agregar(ActionEvent event) throws SQLException, ParseException {

        if (txt_prod_id.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un ingrediente", "/imagenes/error.png");                
            txt_prod_nombre.requestFocus();
            return;
        }

        if (cm_um.getSelectionModel().isEmpty()) {

            notificacion.aceptar("Debe seleccionar una unidad de medida la producto " + txt_prod_nombre.getText(), "/imagenes/error.png");                
            cm_um.requestFocus();
            return;
        }

        if (txt_cantidad.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar una cantidad", "/imagenes/error.png");                
            txt_cantidad.requestFocus();
            return;
        }
     
        detaInventario deta = new detaInventario();

        ImpuestosTen impuetos_ten = new ImpuestosTen();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager Manager = Factory.createEntityManager();

        HistIngredienteDao ingDao = new HistIngredienteDao(Manager);
        HistUnidadMedidaDao uniDao = new HistUnidadMedidaDao(Manager);
        ingDao.findById(Integer.valueOf(txt_prod_id.getText()));

        // The row's ingredient and unit are history entities, so they are reloaded through the
        // history persistence unit by the ids picked on screen.
        deta.setIngredienteId(ingDao.findById(Integer.valueOf(txt_prod_id.getText())));
        deta.setUnidadMedidaId(uniDao.findById(cm_um.getSelectionModel().getSelectedItem().getId()));
        
        // The double copies feed the tax function and the provisional total, while the row holds
        // BigDecimal copies of the same text.
        Double cant = Double.valueOf(txt_cantidad.getText());
        Double prec = 0.0d;
        if (!txt_prod_precio.getText().isEmpty()) {
            prec = Double.valueOf(txt_prod_precio.getText());
        }
        Double desc = 0.0d;
        if (!txt_prod_descuento.getText().isEmpty()) {
            desc = Double.valueOf(txt_prod_descuento.getText());
        }

        //SI(COSTO ES VACIO COLOCA PRECIO 0 DE LO CONATRARIO COLOCA COSTO)
        if (txt_prod_precio.getText().isEmpty()) {
            deta.setCosto(BigDecimal.valueOf(0.0));
        } 
        else {
            deta.setCosto(BigDecimal.valueOf(Double.valueOf(txt_prod_precio.getText())));
        }
        
        deta.setCantidad(BigDecimal.valueOf(Double.valueOf(txt_cantidad.getText())));
        
        if (txt_prod_descuento.getText().isEmpty()) {
            deta.setDescuento(BigDecimal.valueOf(0.0));
        } 
        else {
            deta.setDescuento(BigDecimal.valueOf(Double.valueOf(txt_prod_descuento.getText())));
        }

        //DECIMAL-VALIDAR A 6 DECIMALES PARA LOS IMPUESTOS
        Integer Total_decimales_impuestos = 6;

        deta.setImp1(BigDecimal.ZERO);
        deta.setImp2(BigDecimal.ZERO);
        deta.setImp3(BigDecimal.ZERO);
        deta.setImp4(BigDecimal.ZERO);
        deta.setImp5(BigDecimal.ZERO);
        deta.setImp6(BigDecimal.ZERO);
        deta.setImp7(BigDecimal.ZERO);
        deta.setImp8(BigDecimal.ZERO);
        deta.setImp9(BigDecimal.ZERO);
        deta.setImp10(BigDecimal.ZERO);
                        
        // Unit cost net of discount, with the discount spread over the quantity: cost 10, discount
        // 4 and quantity 2 give 8. A non-zero discount with quantity 0 makes the division throw
        // ArithmeticException.
        BigDecimal miCosto = BigDecimal.ZERO;
        if(deta.getDescuento().compareTo(BigDecimal.ZERO) == 0)
            miCosto = deta.getCosto();
        else
            miCosto = deta.getCosto().subtract(deta.getDescuento().divide(deta.getCantidad(), 6, RoundingMode.HALF_UP));
        
        // Each visible tax is computed by ImpuestosTen from the price and discount, then kept at
        // six decimals rounding half up.
        if (tabla_imp1.isVisible()) {
            Double impuesto1 = impuetos_ten.FuncionCalculaImpuesto(prec, desc,impuestos.getImpuesto1(), 0.0d);
            BigDecimal impuesto_1 = BigDecimal.valueOf(impuesto1.doubleValue());
            BigDecimal bb = impuesto_1.setScale(Total_decimales_impuestos, BigDecimal.ROUND_HALF_UP);
            deta.setImp1(bb); 
        }
        if (tabla_imp2.isVisible()){
            Double impuesto2 = impuetos_ten.FuncionCalculaImpuesto(prec, desc,impuestos.getImpuesto2(), 0.0d);
            BigDecimal impuesto_2 = BigDecimal.valueOf(impuesto2.doubleValue());
            BigDecimal bb = impuesto_2.setScale(Total_decimales_impuestos, BigDecimal.ROUND_HALF_UP);
            deta.setImp2(bb);
        }
        if (tabla_imp3.isVisible()){
            Double impuesto3 = impuetos_ten.FuncionCalculaImpuesto(prec, desc,impuestos.getImpuesto3(), 0.0d);
            BigDecimal impuesto_3 = BigDecimal.valueOf(impuesto3.doubleValue());
            BigDecimal bb = impuesto_3.setScale(Total_decimales_impuestos, BigDecimal.ROUND_HALF_UP);
            deta.setImp3(bb);
        }
        
        if (tabla_imp4.isVisible()){
            Double impuesto4 = impuetos_ten.FuncionCalculaImpuesto(prec, desc,impuestos.getImpuesto4(), 0.0d);
            BigDecimal impuesto_4 = BigDecimal.valueOf(impuesto4.doubleValue());
            BigDecimal bb = impuesto_4.setScale(Total_decimales_impuestos, BigDecimal.ROUND_HALF_UP);
            deta.setImp4(bb);
        }
        
        if (tabla_imp5.isVisible()){
            Double impuesto5 = impuetos_ten.FuncionCalculaImpuesto(prec, desc,impuestos.getImpuesto5(), 0.0d);
            BigDecimal impuesto_5 = BigDecimal.valueOf(impuesto5.doubleValue());
            BigDecimal bb = impuesto_5.setScale(Total_decimales_impuestos, BigDecimal.ROUND_HALF_UP);
            deta.setImp5(bb);
        }
        
        if (tabla_imp6.isVisible()){
            Double impuesto6 = impuetos_ten.FuncionCalculaImpuesto(prec, desc,impuestos.getImpuesto6(), 0.0d);
            BigDecimal impuesto_6 = BigDecimal.valueOf(impuesto6.doubleValue());
            BigDecimal bb = impuesto_6.setScale(Total_decimales_impuestos, BigDecimal.ROUND_HALF_UP);
            deta.setImp6(bb);
        }
        
        if (tabla_imp7.isVisible()){
            Double impuesto7 = impuetos_ten.FuncionCalculaImpuesto(prec, desc,impuestos.getImpuesto7(), 0.0d);
            BigDecimal impuesto_7 = BigDecimal.valueOf(impuesto7.doubleValue());
            BigDecimal bb = impuesto_7.setScale(Total_decimales_impuestos, BigDecimal.ROUND_HALF_UP);
            deta.setImp7(bb);
        }
        
        if (tabla_imp8.isVisible()){
            Double impuesto8 = impuetos_ten.FuncionCalculaImpuesto(prec, desc,impuestos.getImpuesto8(), 0.0d);
            BigDecimal impuesto_8 = BigDecimal.valueOf(impuesto8.doubleValue());
            BigDecimal bb = impuesto_8.setScale(Total_decimales_impuestos, BigDecimal.ROUND_HALF_UP);
            deta.setImp8(bb);
        }
        
        if (tabla_imp9.isVisible()){
            Double impuesto9 = impuetos_ten.FuncionCalculaImpuesto(prec, desc,impuestos.getImpuesto9(), 0.0d);
            BigDecimal impuesto_9 = BigDecimal.valueOf(impuesto9.doubleValue());
            BigDecimal bb = impuesto_9.setScale(Total_decimales_impuestos, BigDecimal.ROUND_HALF_UP);
            deta.setImp9(bb);
        }
        
        if (tabla_imp10.isVisible()){
            Double impuesto10 = impuetos_ten.FuncionCalculaImpuesto(prec, desc,impuestos.getImpuesto10(), 0.0d);
            BigDecimal impuesto_10 = BigDecimal.valueOf(impuesto10.doubleValue());
            BigDecimal bb = impuesto_10.setScale(Total_decimales_impuestos, BigDecimal.ROUND_HALF_UP);
            deta.setImp10(bb);
        }
        
        
        
        Double totalSub = cant * (prec - desc);
        // Provisional total is quantity times (price minus discount): quantity 2, price 10 and
        // discount 4 give 12. Exclusive taxes are then added to it once, not per unit.
        Double total = totalSub;

        // An inclusive tax is removed from the net unit cost, which becomes the row cost; an
        // exclusive tax only raises the provisional total. Cost 10 with an inclusive tax of 1.15
        // leaves 8.85.
        if (tabla_imp1.isVisible()) {
            if (impuestos.getImpuesto1().getInclusivo()) {
                deta.setCosto(miCosto = miCosto.subtract(deta.getImp1()));
            } else {
                total = total + (deta.getImp1().doubleValue());
            }

        }

        if (tabla_imp2.isVisible()) {
            if (impuestos.getImpuesto2().getInclusivo()) {
                deta.setCosto(miCosto = miCosto.subtract(deta.getImp2()));
            } else {
                total = total + (deta.getImp2().doubleValue());
            }

        }

        if (tabla_imp3.isVisible()) {
            if (impuestos.getImpuesto3().getInclusivo()) {
                deta.setCosto(miCosto = miCosto.subtract(deta.getImp3()));
            } else {
                total = total + (deta.getImp3().doubleValue());
            }

        }
        
        if (tabla_imp4.isVisible()) {
            if (impuestos.getImpuesto4().getInclusivo()) {
                deta.setCosto(miCosto = miCosto.subtract(deta.getImp4()));
            } else {
                total = total + (deta.getImp4().doubleValue());
            }

        }
        
        if (tabla_imp5.isVisible()) {
            if (impuestos.getImpuesto5().getInclusivo()) {
                deta.setCosto(miCosto = miCosto.subtract(deta.getImp5()));
            } else {
                total = total + (deta.getImp5().doubleValue());
            }

        }
        
        if (tabla_imp6.isVisible()) {
            if (impuestos.getImpuesto6().getInclusivo()) {
                deta.setCosto(miCosto = miCosto.subtract(deta.getImp6()));
            } else {
                total = total + (deta.getImp6().doubleValue());
            }

        }
        
        if (tabla_imp7.isVisible()) {
            if (impuestos.getImpuesto7().getInclusivo()) {
                deta.setCosto(miCosto = miCosto.subtract(deta.getImp7()));
            } else {
                total = total + (deta.getImp7().doubleValue());
            }

        }
        
        if (tabla_imp8.isVisible()) {
            if (impuestos.getImpuesto8().getInclusivo()) {
                deta.setCosto(miCosto = miCosto.subtract(deta.getImp8()));
            } else {
                total = total + (deta.getImp8().doubleValue());
            }

        }
        
        if (tabla_imp9.isVisible()) {
            if (impuestos.getImpuesto9().getInclusivo()) {
                deta.setCosto(miCosto = miCosto.subtract(deta.getImp9()));
            } else {
                total = total + (deta.getImp9().doubleValue());
            }

        }
        
        if (tabla_imp10.isVisible()) {
            if (impuestos.getImpuesto10().getInclusivo()) {
                deta.setCosto(miCosto = miCosto.subtract(deta.getImp10()));
            } else {
                total = total + (deta.getImp10().doubleValue());
            }

        }
                

        SimpleDateFormat negocio = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // With no expiry chosen, the row gets a year-one placeholder date and display text of
        // zeros. cargaRegistro later shows such early dates as blank.
        if (fecha_vencimiento.getValue() == null) {
            Date FechaVencimiento = negocio.parse("0001-01-01 00:00:00");
            deta.setFechaVencimiento(FechaVencimiento);
            deta.setFecha("0000-00-00");
        } else {
            String stringVencimiento = this.fecha_vencimiento.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " 00:00:00";
            Date FechaVencimiento = negocio.parse(stringVencimiento);
            deta.setFechaVencimiento(FechaVencimiento);
            deta.setFecha(stringVencimiento);

        }
        deta.setLote(txt_prod_lote.getText());

        // Provisional total rounded to five decimals. It decides below whether the row gets a real
        // total.
        deta.setTotal(BigDecimal.valueOf(decimalesDouble(total,5)));

        // The row is added before its final total is set below; totalizar at the end reads the
        // final value.
        tabla_detalle.getItems().add(deta);

        Manager.close();
        Factory.close();

        txt_prod_id.setText("");
        txt_prod_codigo.setText("");        
        txt_prod_nombre.setText("");
        txt_cantidad.setText("");
        txt_prod_precio.setText("");
        txt_prod_descuento.setText("");
        txt_prod_lote.setText("");
        // Clearing the picker's editor and the unit list means the next row needs a fresh unit and
        // expiry choice.
        fecha_vencimiento.getEditor().clear();
        cm_um.getItems().clear();

        // A positive provisional total is replaced by quantity times (net cost plus all ten
        // taxes): quantity 2, net cost 8.85 and tax 1.15 give 20. A zero or negative provisional
        // total, such as with price 0, sets the row total to zero.
        if(total > 0){
            deta.setTotal(deta.getCantidad().multiply((
                    miCosto
                            .add(deta.getImp1())                                          
                            .add(deta.getImp2())
                            .add(deta.getImp3())
                            .add(deta.getImp4())
                            .add(deta.getImp5())
                            .add(deta.getImp6())
                            .add(deta.getImp7())
                            .add(deta.getImp8())
                            .add(deta.getImp9())
                            .add(deta.getImp10())
                ))
            );
        }
        else{
            deta.setTotal(BigDecimal.ZERO);
        }

        totalizar();
    }

    /**
     * Removes the selected rows and queues their ingredients for cost recomputation. Rows already
     * stored are flagged as deleted in the history table at once, with the user id and time,
     * before the document is saved again. Unsaved rows only leave the table.
     */
    @FXML
    private void btn_prod_eliminar(ActionEvent event) {
        for (detaInventario d : tabla_detalle.getSelectionModel().getSelectedItems()) {
            ingredientesCostos.add(d.getIngredienteId());
            if (d.getId() != null) {
                conexion_hist con = new conexion_hist();
                // Soft delete: the stored line stays with borrada set, and cargaRegistro filters
                // it out on the next load.
                String up = "UpDate hist_inv_operacion_deta Set borrada = true, id_user_borro=?, fecha_borro=? Where id=?";
                try (PreparedStatement ps = con.getConnection().prepareStatement(up)) {
                    ps.setString(1, txt_usuario_id.getText());
                    ps.setString(2, Recursos.FechaHoraActualSistema());
                    ps.setInt(3, d.getId());
                    ps.executeUpdate();
                } catch (SQLException ex) {
                    Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
                }
                con.desconectar();
            }
        }

        ObservableList<detaInventario> todos, aborrar;
        todos = tabla_detalle.getItems();
        aborrar = tabla_detalle.getSelectionModel().getSelectedItems();
        // Once the selected rows leave the list, totalizar renumbers correlativo and updates the
        // totals.
        aborrar.forEach(todos::remove);

        totalizar();
    }

    /**
     * Starts a blank document for the current configuration, proposes the next number, shows empty
     * totals and runs the date check for the system date.
     */
    @FXML
    private void btn_nuevo(ActionEvent event) throws SQLException, ParseException {
        limpiaForm();
        cargaTipoDocumento();
        numDocumentoAutomatico();
        totalizar();
        validaSiHayInvFisico();
        fecha_documento = "";
    }

    /**
     * Proposes the next document number when the configuration asks for automatic numbering. A
     * numeric maximum such as "41" gives "42". A maximum that is not a whole number leaves the
     * field blank for the user.
     */
    private void numDocumentoAutomatico() {
        if (operacion.getCorrelativoAutomatico()) {
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
            EntityManager Manager = Factory.createEntityManager();
            // ifnull turns a missing maximum into "nada" rather than null, and "nada" leads to
            // "1".
            Query query = Manager.createNativeQuery("Select ifnull(Max(num_doc),'nada') From hist_inv_operacion_enca Where inv_operacion_confi_id='" + String.valueOf(operacion.getId()) + "';");
            String result = (String) query.getSingleResult();

            if ("nada".equals(result)) {
                codigo.setText("1");
            } else {
                try {
                    codigo.setText(String.valueOf(Integer.valueOf(result) + 1));
                } catch (Exception ex) {
                    codigo.setText("");
                }
            }
            Manager.close();
            Factory.close();
        }
    }

    /**
     * Opens the shared search dialog over headers, showing num_doc. recibeDocumento is the public
     * method that loads a chosen id.
     */
    @FXML
    private void btn_buscar(ActionEvent event) throws SQLException, IOException {
        //ejecutando form para seleccionar documento
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_nombre.fxml").openStream());
        Buscar_nombre bc = (Buscar_nombre) loader.getController();

        // The where clause limits the search to documents of this configuration.
        bc.recibir_parametros(invOperacion, "hist_inv_operacion_enca", "", "num_doc", "Where inv_operacion_confi_id='" + String.valueOf(operacion.getId()) + "'", "documento");

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    public void recibeDocumento(int id) throws SQLException, ParseException {
        cargaRegistro(id);
    }

    /**
     * After a Swing yes/no confirmation, it marks the stored header as deleted with user and time
     * and locks the screen. It then queues every row's ingredient, recomputes their costs in the
     * origin warehouse from the document date, and empties the queue.
     */
    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException, ParseException {

        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {

            // The id check runs after the confirmation, so the user is asked first even when there
            // is nothing to delete.
            if (txt_id.getText().isEmpty() || Integer.valueOf(txt_id.getText()) <= 0) {
                notificacion.aceptar("Debe seleccionar un documento a Eliminar", "/imagenes/error.png");                
                btn_buscar.requestFocus();
                return;
            }

            //Borrar enca
            conexion_hist con = new conexion_hist();
            String up = "UpDate hist_inv_operacion_enca Set borrado = true, id_user_borro=?, fechahora_borro=? Where id=?";
            try (PreparedStatement ps = con.getConnection().prepareStatement(up)) {
                ps.setString(1, txt_usuario_id.getText());
                ps.setString(2, Recursos.FechaHoraActualSistema());
                ps.setString(3, txt_id.getText());
                ps.executeUpdate();
            } catch (SQLException ex) {
                Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
            }
            con.desconectar();
            
            //desactivamos el documento
            this.desactivarDocumento();

            //OBTENEMOS LOS ID DE INGREDIENTES PARA CALCULAR EL COSTO A MUCHOS PRODUCTOS
            this.tabla_detalle.getItems().forEach((m) -> {
                // Every row's ingredient is queued, because removing the document changes each of
                // its movements.
                this.ingredientesCostos.add(m.getIngredienteId());
            });

            //BODEGA ORIGEN PARA RECALCULAR COSTOS
            HistBodegas hist_bodegaOrigen = new HistBodegas();
            // Only the origin warehouse is recosted, matching the warehouse list used when saving.
            hist_bodegaOrigen.setId(origen.getSelectionModel().getSelectedItem().getId());
            hist_bodegaOrigen.setNombre(origen.getSelectionModel().getSelectedItem().getNombre());

            ArrayList<HistBodegas> bodegas = new ArrayList<>();
            bodegas.add(hist_bodegaOrigen);

            // Costs are recomputed from the document's business date.
            String fechaCosto = Recursos.FechasLocalDateToString(this.fecha_doc.getValue());

            Kardex kardex = new Kardex();
            kardex.CostoPorProducto(ingredientesCostos, Boolean.FALSE, fechaCosto, bodegas);
            ingredientesCostos.clear();
        }
    }

    /**
     * Locks a document that cannot be changed: red title, and save, delete and the two other
     * buttons disabled. activarDocumento undoes exactly these changes.
     */
    private void desactivarDocumento(){
        lbltitulo.setStyle("-fx-background-color: #f44336  ");
        btn_eliminar.setDisable(true);
        btn_nuevo11.setDisable(true);    
        btn_nuevo1.setDisable(true);    
        btn_guardar.setDisable(true);    
    }
    
    private void activarDocumento() {
        lbltitulo.setStyle("");
        btn_eliminar.setDisable(false);
        btn_nuevo11.setDisable(false);    
        btn_nuevo1.setDisable(false);    
        btn_guardar.setDisable(false);    
    }
    
    /**
     * Prints stored documents only. It loads the compiled report and fills parameters from the
     * captions and values on screen, leaving optional sections blank when their label is hidden.
     * It builds one item per row, and a report error is printed to the error stream.
     */
    @FXML
    private void btn_imprimir(ActionEvent event) throws SQLException {
        try {
            if (this.txt_id.getText().isEmpty()) {
                return;
            }

            // The report is loaded as a class-path resource through mantenimiento_recetas.class;
            // the path is absolute.
            JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/operacion_inv.jasper"));
            Map parametros = new HashMap();

            parametros.put("sucursal", SQL.getNombreSucursal());
            parametros.put("titulo", this.lbltitulo.getText().toUpperCase());
            parametros.put("lbl_fecha", this.lbl_fecha_doc.getText());
            parametros.put("fecha", FECHAS.convierte_a_fecha_segunformato_variables_configuracion(this.fecha_doc));

            parametros.put("lbl_numdoc", this.lbl_codigo.getText());
            parametros.put("numdoc", this.codigo.getText());

            parametros.put("lbl_usuario", this.lbl_usuario_cong.getText());
            parametros.put("usuario", this.txt_usuario.getText());

            parametros.put("lbl_id", lbl_id.getText());
            parametros.put("id", this.txt_id.getText());

            if (this.lbl_origen.isVisible()) {
                parametros.put("lbl_bodega", this.lbl_origen.getText());
                parametros.put("bodega", this.origen.getSelectionModel().getSelectedItem().getNombre().trim());
            } else {
                parametros.put("lbl_bodega", "");
                parametros.put("bodega", "");
            }

            if (this.lbl_destino.isVisible()) {
                parametros.put("lbl_bodega2", this.lbl_destino.getText());
                parametros.put("bodega2", this.destino.getSelectionModel().getSelectedItem().getNombre());
            } else {
                parametros.put("lbl_bodega2", "");
                parametros.put("bodega2", "");
            }

            if (this.lbl_documento.isVisible()) {
                parametros.put("lbl_tipodoc", this.lbl_documento.getText());
                parametros.put("tipodoc", this.tipo_doc.getSelectionModel().getSelectedItem().getNombre());
            } else {
                parametros.put("lbl_tipodoc", "");
                parametros.put("tipodoc", "");
            }

            if (this.lbl_proveedor.isVisible()) {
                parametros.put("lbl_proveedor", this.lbl_proveedor.getText());
                parametros.put("proveedor", this.proveedor.getSelectionModel().getSelectedItem().getNombre());
            } else {
                parametros.put("lbl_proveedor", "");
                parametros.put("proveedor", "");
            }

            if (!this.observacion.getText().isEmpty()) {
                parametros.put("lbl_observacion", this.lbl_observacion.getText());
                parametros.put("observacion", this.observacion.getText().trim());
            } else {
                parametros.put("lbl_observacion", "");
                parametros.put("observacion", "");
            }

            //DETALLE DE LA FACTURA
            parametros.put("lbl_codigo", this.tabla_codigo.getText());
            parametros.put("lbl_nombre", this.tabla_nombre.getText());
            parametros.put("lbl_um", this.tabla_um.getText());
            parametros.put("lbl_cantidad", this.tabla_cantidad.getText());
            if (this.tabla_costo.isVisible()) {
                parametros.put("lbl_costo", this.tabla_costo.getText());
            } else {
                parametros.put("lbl_costo", "");
            }
            if (this.tabla_descuento.isVisible()) {
                parametros.put("lbl_desc", this.tabla_descuento.getText());
            } else {
                parametros.put("lbl_desc", "");
            }
            if (this.tabla_descuento.isVisible()) {
                parametros.put("lbl_total", this.tabla_total.getText());
            } else {
                parametros.put("lbl_total", "");
            }

            List listadetalle = new ArrayList();

            this.tabla_detalle.getItems().forEach((detalle) -> {
                ItemsInvOperacion registro = new ItemsInvOperacion();
                registro.setCodigo(detalle.getIngredienteId().getCodigo());
                registro.setNombre(detalle.getIngredienteId().getNombre());
                registro.setUm(detalle.getUnidadMedidaId().getNombre());

                // intValue truncates toward zero, so a quantity of 2.75 prints as 2.
                int cantidad = detalle.getCantidad().intValue();
                registro.setCantidad(String.valueOf(cantidad));
                registro.setCosto(detalle.getCosto().toString());
                registro.setDescuento(detalle.getDescuento().toString());
                registro.setTotal(detalle.getTotal().toString());
                listadetalle.add(registro);
            });

            //TOTALES
            if (this.lbl_total.isVisible()) {
                // Totals are printed only when the totals panel is visible, which totalizar
                // switches on for a positive grand total.
                parametros.put("lbl_subtotal", this.lbl_subtotal.getText());
                parametros.put("subtotal", this.lbl_subtotalvalor.getText());
                parametros.put("lbl_impuestos", this.lbl_tax.getText());
                parametros.put("impuestos", this.lbl_taxvalor.getText());
                parametros.put("total", this.lbl_totalvalor.getText());
            } else {
                parametros.put("lbl_subtotal", "");
                parametros.put("subtotal", "");
                parametros.put("lbl_impuestos", "");
                parametros.put("impuestos", "");
                parametros.put("total", "");
            }

            //CARGANDO CAMPOS PERSONALIZADOS
            String lbl_campo1 = "";
            String pcampo1 = "";

            String lbl_campo2 = "";
            String pcampo2 = "";

            // Only custom fields 1 and 2 reach the report. Each value is sent when its field is
            // shown, while the caption parameter takes the label text either way.
            if (label1.isVisible()) {
                lbl_campo1 = label1.getText();
                pcampo1 = campo1.getText();
            }
            if (label2.isVisible()) {
                lbl_campo2 = label2.getText();
                pcampo2 = campo2.getText();
            }

            parametros.put("lbl_campo1", label1.getText());
            parametros.put("campo1", pcampo1);

            parametros.put("lbl_campo2", label2.getText());
            parametros.put("campo2", pcampo2);

            JasperPrint jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle));
            new JasperViewer(jp, false);

            // viewReport with false opens the viewer without ending the application when the
            // viewer closes.
            JasperViewer.viewReport(jp, false);

        } catch (JRException ex) {
            ex.printStackTrace();
        }
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        System.out.println("label1" + label1.getText());
        // Closes the window that holds this form.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Shows units by name. fromString throws, so the unit combo must stay non-editable.
     */
    private class convUnidadMedida extends StringConverter<UnidadMedida> {

        @Override
        public String toString(UnidadMedida object) {
            return object.getNombre();
        }

        @Override
        public UnidadMedida fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     * Table row type: a stored-line entity plus the expiry text shown in the expiry column.
     * btn_guardar copies each row into a fresh HistInvOperacionDeta before saving.
     */
    public class detaInventario extends HistInvOperacionDeta {
        String fecha;

        public String getFecha() {
            return fecha;
        }

        public void setFecha(String fecha) {
            this.fecha = fecha;
        }

    }

    /**
     * Same name-only rendering of units, under a public name.
     */
    public class convRequisicion extends StringConverter<UnidadMedida> {

        @Override
        public String toString(UnidadMedida object) {
            return object.getNombre();
        }

        @Override
        public UnidadMedida fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    private class convTipoDoc extends StringConverter<TipoDoc> {

        @Override
        public String toString(TipoDoc object) {
            return object.getNombre();
        }

        @Override
        public TipoDoc fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    private class convProveedor extends StringConverter<Proveedores> {

        @Override
        public String toString(Proveedores object) {
            return object.getNombre();
        }

        @Override
        public Proveedores fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    private class convDestino extends StringConverter<Bodegas> {

        @Override
        public String toString(Bodegas object) {
            return object.getNombre();
        }

        @Override
        public Bodegas fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    private class convOrigen extends StringConverter<Bodegas> {

        @Override
        public String toString(Bodegas object) {
            return object.getNombre();
        }

        @Override
        public Bodegas fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     * Requisition counterpart of recibeIngrediente. It fills the requisition code, name and id,
     * and the unit list, from the chosen ingredient.
     */
    public void recibeRequisicion(int id) throws SQLException {

        cm_reque.getItems().clear();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        IngredienteDao dao = new IngredienteDao(Manager);
        Ingrediente ingrediente = dao.findById(id);
        txt_reque_codigo.setText(ingrediente.getCodigo());
        txt_reque_nombre.setText(ingrediente.getNombre());
        txt_reque_id.setText(String.valueOf(ingrediente.getId()));

        UnidadMedidaDao unidadDao = new UnidadMedidaDao(Manager);
        ArrayList<UnidadMedida> uMedida = ingredienteUnidadesMedida(String.valueOf(id));
        cm_reque.getItems().addAll(uMedida);

        Manager.close();
        Factory.close();
    }

    /**
     * Mouse handler that only reruns actionCalculaImpuestos.
     */
    private void calculaImpuestosDetalle(MouseEvent event) {
        actionCalculaImpuestos();
    }

    /**
     * Fills the combos from the main database. Origin receives only the first warehouse returned,
     * because items are added only while it is empty. Destination gets every warehouse, and
     * suppliers and document types are added in full.
     */
    private void llenarComboBox() throws SQLException {

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        BodegasDao daoBodegas = new BodegasDao(Manager);
        // getRegistros is read twice, once for each warehouse combo.
        daoBodegas.getRegistros().forEach((org) -> {
            if (origen.getItems().size() == 0) {
                origen.getItems().add((Bodegas) org);
            }
        });
        daoBodegas.getRegistros().forEach((des) -> {
            destino.getItems().add((Bodegas) des);
        });

        ProveedoresDao daoProveedor = new ProveedoresDao(Manager);
        daoProveedor.getRegistros().forEach((pro) -> {
            proveedor.getItems().add((Proveedores) pro);
        });

        TipoDocDao daoTipoDoc = new TipoDocDao(Manager);
        daoTipoDoc.getRegistros().forEach((tip) -> {
            tipo_doc.getItems().add((TipoDoc) tip);
        });

        Manager.close();
        Factory.close();

    }

    /**
     * Lists the units configured for an ingredient in the main database, loading each matching
     * unit id as a UnidadMedida in query order. An ingredient with no rows gives an empty list,
     * and a query error propagates as SQLException.
     */
    public ArrayList<UnidadMedida> ingredienteUnidadesMedida(String id) throws SQLException {

        ArrayList<UnidadMedida> unidadesMedida = new ArrayList<>();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        UnidadMedidaDao unidadDao = new UnidadMedidaDao(Manager);        
        String consultasql = "Select * From ingrediente_unidadmedida Where ingrediente_id=?";
        conexion con = new conexion();
        try (PreparedStatement consulta = con.getConnection().prepareStatement(consultasql)) {
            consulta.setString(1, id);
            try (ResultSet rs = consulta.executeQuery()) {
                while (rs.next()) {
                    // Each unit is loaded by its id through the DAO, one lookup per row.
                    UnidadMedida uMedida = unidadDao.findById(rs.getInt("unidad_medida_id"));
                    unidadesMedida.add(uMedida);
                }
            }
        }
        con.desconectar();
        Manager.close();
        Factory.close();
        return unidadesMedida;
    }
          
    /**
     * Hidden by initialize. When fired, it asks Kardex for the stock and cost of fixed warehouse
     * and ingredient ids on a fixed date, and for all ingredients of that warehouse, then prints
     * the results to standard output.
     */
    @FXML
    private void btn_bitacora(MouseEvent event) throws SQLException, ParseException {
        
        ArrayList<HistBodegas> bodegas = new ArrayList<>();
        HistBodegas b = new HistBodegas();
        b.setId(1);
        bodegas.add(b);
        
        HistIngrediente ingrediente = new HistIngrediente();
        ingrediente.setId(1);
        
        ArrayList<HistIngrediente> ingredientes = new ArrayList<>();
        ingredientes.add(ingrediente);
        
        String fecha = "2022-01-13";
                
        Kardex kardex = new Kardex();
        Dashboard dashboard = new Dashboard();
                
        conexion_hist con = new conexion_hist();
        
        ProductoCosto p = kardex.getExistencias(bodegas, ingrediente, fecha, con, SQL.get_variablesConfiguracion_tipoCosto());
        con.desconectar();
        
        System.out.println("Existencia Pilsener: " + p.getExistencia());
        System.out.println("Costo Pilsener: " + p.getCosto());                

        ArrayList<ProductoCosto> x = kardex.getExistencias_todosLosIngredientes(con, b, fecha, "");
        for(ProductoCosto pp : x){
            System.out.println("id: " + pp.getId_producto() + " existencia : " + pp.getExistencia() + " costo:  " + pp.getCosto());
        }
        
        
                
    }

    /**
     * Rounds through DecimalFormat text. The pattern is "#." plus one "#" per decimal, so 5 gives
     * "#.#####" and 3.14159265 becomes 3.14159, with trailing zeros dropped. DecimalFormat rounds
     * half-even by default. Locale.ROOT keeps the dot as the separator, so Double.valueOf can read
     * the text back.
     */
    public Double decimalesDouble(Double numero, int decimales){
        String numeroDecimales = "#.";
        for(int m = 1; m<=decimales; m++){
            numeroDecimales += "#";
        }                 
        DecimalFormat format = new DecimalFormat (numeroDecimales, DecimalFormatSymbols.getInstance(Locale.ROOT));
        format.format(numero);
        return Double.valueOf(format.format(numero));        
    }

}
