package Controlador;
import DAO.paisesDao;
import clases.FECHAS;
import clases.Idnombre;
import clases.Utilitis;
import clases.tablaLicencias;
import dratenix.PaisesWeb;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

/**
 * Controller for the configuration screen. Each control writes its own setting to row id='1' of
 * variables_configuracion as soon as it changes; there is no separate save step.
 */
public class ConfiguracionVariables implements Initializable {

    @FXML
    private RadioButton chk_modo_ventastotales; // Value injected by FXMLLoader

    @FXML
    private RadioButton chk_modo_prop_declaradas; // Value injected by FXMLLoader

    @FXML
    private RadioButton chk_modo_deshabilitado; // Value injected by FXMLLoader

    @FXML
    private RadioButton opc_mostra_negrita; // Value injected by FXMLLoader

    @FXML
    private RadioButton opc_mostrar_normal; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_propina_activa; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_mostrar_propina_sugerida; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_consolida_productos_en_recibo; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_detalle_impuesto_en_recibo; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_copia_oficina; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_imprimir_anulados; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_auto_crear_productos; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_imprimir_modo_cantidad; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_imprmir_codigo_recib_codigo_barras; // Value injected by FXMLLoader

    @FXML // fx:id="chk_imprmir_total_letras_en_tickets"
    private CheckBox chk_imprmir_total_letras_en_tickets; // Value injected by FXMLLoader

    @FXML // fx:id="chk_no_imprmir_modif_precio_cero_ticket"
    private CheckBox chk_no_imprmir_modif_precio_cero_ticket; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_24horas_operation; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_cierre_semanal_obligatorio; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_cierre_mensual_obligatorio; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_respaldo_mensual_programacion; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_reset_receipt; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_permitir_hacer_login_concurrente; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_generar_cierre_term_offline; // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_permitir_cierre_cuentas_abiertas; // Value injected by FXMLLoader

    @FXML
    private RadioButton opc_ingles; // Value injected by FXMLLoader

    @FXML // fx:id="opc_espanol"
    private RadioButton opc_espanol; // Value injected by FXMLLoader

    @FXML
    private DatePicker pck_fechanegocio; // Value injected by FXMLLoader

    private  Date fechanegocio;
    @FXML
    private Label lbl_display; 
    @FXML 
    private TextField txt_displaymensaje;
    @FXML
    private TextField txt_digitostelefono;
    @FXML
    private CheckBox chk_facelectronica_guatemala;
    @FXML
    private TextField txt_url_valida_documentos;
    @FXML
    private TextField txt_url_server_electronica;
    @FXML
    private CheckBox chk_activar_facturacionelectronica_automatica;
    @FXML
    private TextField txt_securitilevel_anulaciones;
    @FXML
    private TextField txt_security_borrados;
    
    @FXML
    private TableView<tablaLicencias> tabla_licencias;
    @FXML
    private TableColumn<tablaLicencias, String> tabla_licencias_codigo;
    @FXML
    private TableColumn<tablaLicencias, String> tabla_licencias_status;
    @FXML
    private TableColumn<tablaLicencias, String> tabla_licencias_fecha;
    @FXML
    private TableColumn<tablaLicencias, String> tabla_licencias_distribuidor;

    
    public Idnombre vendedor;
    @FXML
    private Label lbl_usuarioautorizado;
    public  Utilitis utiliti;
    @FXML
    private ComboBox<PaisesWeb> cmb_pais;
    
    /**
     * Writes campo=valor on a new thread so the FX thread does not wait on the database. The value
     * goes into the SQL unquoted, so it is meant for numeric flags such as "1" or "0".
     */
    private class Updatecheckbox extends Thread{
        String campo;
        String valor;
        public Updatecheckbox(String campo,String valor){
            this.campo=campo;
            this.valor=valor;
        }
        @Override
        public  void run() {
            // Each instance starts its own thread, so two quick clicks are not guaranteed to reach
            // the database in click order.
            SQL.Ejecucion("update variables_configuracion set "+campo+"="+valor+" where id='1'");

        }

    }
    /**
     * Same as Updatecheckbox, but the value is wrapped in single quotes, so it is stored as a
     * string literal.
     */
    private class Update extends Thread{
        String campo;
        String valor;
        public Update(String campo,String valor){
            this.campo=campo;
            this.valor=valor;
        }
        @Override
        public  void run() {
            SQL.Ejecucion("update variables_configuracion set "+campo+"='"+valor+"' where id='1'");

        }

    }

    /**
     * Shows a PaisesWeb in cmb_pais by its getPais() text.
     */
    public class ConvertidorPais extends StringConverter<PaisesWeb> {
 

          @Override
          public String toString(PaisesWeb object) {

             return object.getPais();

          
}


          @Override
          public PaisesWeb fromString(String string) {
             // An editable ComboBox converts typed text through fromString, so cmb_pais has to
             // stay non-editable while this throws.
             throw new UnsupportedOperationException("Not supported yet.");
          }
}  

    /**
     * Each block catches and logs its own exception, so a failure in one section still lets the
     * later sections run.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        lbl_usuarioautorizado.setText("");
       
        utiliti=new Utilitis();
        vendedor=null;

        // PropertyValueFactory finds a codigoProperty() or getCodigo() member on tablaLicencias by
        // name, so these strings must match that class.
        tabla_licencias_codigo.setCellValueFactory(new PropertyValueFactory<>("codigo"));
        
        tabla_licencias_status.setCellValueFactory(new PropertyValueFactory<>("estatus"));
        tabla_licencias_fecha.setCellValueFactory(new PropertyValueFactory<>("fecha"));
        tabla_licencias_distribuidor.setCellValueFactory(new PropertyValueFactory<>("distribuidor"));

        tabla_licencias.setPlaceholder(new Label("No licencias creadas para esta sucursal....."));
        
        
        // This check box is always hidden, whatever value is stored.
        chk_facelectronica_guatemala.setVisible(false);
        // If reading the business date fails, fechanegocio stays null and the date picker stays
        // empty.
        try {
			fechanegocio=FECHAS.FechaNegocioDate();
	        pck_fechanegocio.setValue(FECHAS.toLocalDate(fechanegocio));
		} catch (SQLException e1) {
			e1.printStackTrace();
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
        
        enlazar_hilos_a_textboxs();

 try {
     llenaUnidadMedida();
 } catch (SQLException ex) {
     Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, ex);
 }

        // The converter is set after the items are loaded. It only affects how the entries are
        // displayed.
        cmb_pais.setConverter(new ConvertidorPais());
 
        
        try {
            cargar_orden();
        } catch (SQLException ex) {
            Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            traducir();
        } catch (SQLException ex) {
            Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, ex);
        }

		// The display-message field and its label are shown only when
		// SQL.usa_alguna_term_pantalla_segunda_screen() reports true.
		try {
		if (SQL.usa_alguna_term_pantalla_segunda_screen()) {
			txt_displaymensaje.setVisible(true);
	    	lbl_display.setVisible(true);
	    } else {
			txt_displaymensaje.setVisible(false);
	    	lbl_display.setVisible(false);
	    }
		} catch (SQLException ex) {
			Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, ex);
		}
                
		try {
                    txt_securitilevel_anulaciones.setText(SQL.get_valor_variable("24"));
                    txt_security_borrados.setText(SQL.getNivelSeguridadVoidGuardados());

			String numeros_telefono = SQL.get_valor_variable("13");
	    	txt_digitostelefono.setText(numeros_telefono);
	    	// A stored value longer than two characters is reset to "10" in the database and in
	    	// the field. For example, "123" becomes "10", while "8" or "11" are kept as they are.
	    	if (numeros_telefono.length()>2) {
				SQL.Ejecucion("update variables set valor='10' where id=13");
				txt_digitostelefono.setText("10");
			}
	    	
	    	String URL=SQL.get_valor_variable("22");
	    	txt_url_valida_documentos.setText(URL);
                
                String  contingenciaautomatica=SQL.get_valor_variable("24");
                if(contingenciaautomatica.equalsIgnoreCase("1")){
                    chk_activar_facturacionelectronica_automatica.setSelected(true);
                    
                    
                }
                else{
                    chk_activar_facturacionelectronica_automatica.setSelected(false);
                }
                
	    	txt_url_valida_documentos.setText(URL);
                URL=SQL.get_valor_variable("23");
	    	txt_url_server_electronica.setText(URL);
		} catch (SQLException e) {
			Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, e);
		}
		// These three renames of variables rows 13, 14 and 15 run every time the screen opens.
		// They set fixed names, so repeating them changes nothing after the first run.
		String miupdate = "update variables set nombre = 'Numero_digitos'  where id = 13 ";
        SQL.Ejecucion(miupdate);
        miupdate = "update variables set nombre = 'Contingencia_activa'  where id = 14 ";
        SQL.Ejecucion(miupdate);
        miupdate = "update variables set nombre = 'Fac Electronica'  where id = 15 ";
        SQL.Ejecucion(miupdate);
                
        try {
            cargar_licencias();
        } catch (SQLException ex) {
            Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

     /**
      * Appends every row returned by paisesDao to cmb_pais. The items are added, not replaced, so
      * calling this twice lists each country twice.
      */
     private  void llenaUnidadMedida() throws SQLException{
     EntityManagerFactory Factory;

        // A new factory is built on each call from SQL.parametros_conexion_silverpos() and closed
        // at the end.
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());

            EntityManager Manager = Factory.createEntityManager();
        // The selection is cleared before loading, so no country starts out selected.
        cmb_pais.getSelectionModel().clearSelection();

        paisesDao umdao = new paisesDao(Manager);

        umdao.getRegistros().forEach((pais) -> {
            cmb_pais.getItems().add((PaisesWeb) pais);
        });
        
        // Closing the EntityManager detaches the loaded PaisesWeb objects. After this, only their
        // already loaded fields such as getPais() and getId() should be relied on.
        Manager.close();
        Factory.close();

     }

    /**
     * Stores the selected country's id as a quoted string in column pais.
     */
    @FXML
    private void cmb_pais(ActionEvent event) {
  
        Update hilo2 = new Update("pais",cmb_pais.getSelectionModel().getSelectedItem().getId().toString());
        hilo2.start();
    }

    /**
     * Radio handlers write only when their own button becomes selected. When a sibling button is
     * deselected, nothing is written, so each click produces a single update. idioma is set to 2
     * here and to 1 for opc_espanol.
     */
    @FXML
    private void opc_ingles_action(ActionEvent event) {
        if(opc_ingles.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("idioma","2");
            hilocheck.start();
        }
    }

    @FXML
    private void opc_espanol_action(ActionEvent event) {
        if(opc_espanol.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("idioma","1");
            hilocheck.start();
        }
    }

  

    /**
     * propina_modo_propina_compartida takes 1, 2 or 3, one value per radio button in this group.
     */
    @FXML
    private void chk_modo_ventastotales_action(ActionEvent event) {
        if(chk_modo_ventastotales.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_modo_propina_compartida","1");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_modo_prop_declaradas_action(ActionEvent event) {
        if(chk_modo_prop_declaradas.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_modo_propina_compartida","2");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_modo_deshabilitado_action(ActionEvent event) {
        if(chk_modo_deshabilitado.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_modo_propina_compartida","3");
            hilocheck.start();
        }
    }

    /**
     * propina_estilo_font is 1 for opc_mostra_negrita and 2 for opc_mostrar_normal.
     */
    @FXML
    private void opc_mostrar_negrita_action(ActionEvent event) {
        if(opc_mostra_negrita.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_estilo_font","1");
            hilocheck.start();
        }
    }

    @FXML
    private void opc_mostrar_normal_action(ActionEvent event) {
                    if(opc_mostrar_normal.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_estilo_font","2");
            hilocheck.start();
        }
    }

    /**
     * Check box handlers write 1 when checked and 0 when unchecked, so the column always follows
     * the box's current state.
     */
    @FXML
    private void chk_propina_activa_action(ActionEvent event) {
         if(chk_propina_activa.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_activa","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("propina_activa","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_mostrar_propina_sug_action(ActionEvent event) {
        if(chk_mostrar_propina_sugerida.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_sugerida","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("propina_sugerida","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_consolida_productos_action(ActionEvent event) {
        if(chk_consolida_productos_en_recibo.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_consolida_productos_en_ticket","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_consolida_productos_en_ticket","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_detalle_imp_en_recibo_action(ActionEvent event) {
        if(chk_detalle_impuesto_en_recibo.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_detalla_impuesto_en_ticket","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_detalla_impuesto_en_ticket","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_copia_oficina_action(ActionEvent event) {
        if(chk_copia_oficina.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_copia_oficina","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_copia_oficina","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_imprimir_anulados_action(ActionEvent event) {
        if(chk_imprimir_anulados.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_anulados_en_cocina","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_anulados_en_cocina","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_auto_crear_productos_action(ActionEvent event) {
        if(chk_auto_crear_productos.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_auto_crear_producto_retail","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_auto_crear_producto_retail","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_imprimir_modo_cantidad_action(ActionEvent event) {
        if(chk_imprimir_modo_cantidad.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_modo_cantidad","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_modo_cantidad","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_imprimir_codigo_recib_action(ActionEvent event) {
        if(chk_imprmir_codigo_recib_codigo_barras.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_numdoc_cod_barras","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_numdoc_cod_barras","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_imprimir_total_letras_action(ActionEvent event) {
        if(chk_imprmir_total_letras_en_tickets.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprmir_total_en_letras","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprmir_total_en_letras","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_noimprimir_modificadores_action(ActionEvent event) {
        if(chk_no_imprmir_modif_precio_cero_ticket.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_no_imprimir_modificadores_precio_cero","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_no_imprimir_modificadores_precio_cero","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_24horas_operat_action(ActionEvent event) {
        if(chk_24horas_operation.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_veinticuatrohoras_operacion","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_veinticuatrohoras_operacion","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_cierre_semanal_oblig_action(ActionEvent event) {
        if(chk_cierre_semanal_obligatorio.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_cierre_semanal_obligatorio","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_cierre_semanal_obligatorio","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_cierre_mensual_oblig_action(ActionEvent event) {
        if(chk_cierre_mensual_obligatorio.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_cierre_mensual_obligatorio","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_cierre_mensual_obligatorio","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_respaldo_mensual_program_action(ActionEvent event) {
        if(chk_respaldo_mensual_programacion.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_respaldo_mensual_automatico","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_respaldo_mensual_automatico","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_reset_receipt_action(ActionEvent event) {
        if(chk_reset_receipt.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_reiniciar_numdoc_cierre","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_reiniciar_numdoc_cierre","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_permitir_hacer_login_concurrente_action(ActionEvent event) {
        if(chk_permitir_hacer_login_concurrente.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_login_concurrente","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_login_concurrente","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_generar_cierre_term_action(ActionEvent event) {
        if(chk_generar_cierre_term_offline.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_permitir_cierre_con_terminales_offline","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_permitir_cierre_con_terminales_offline","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_permitir_cioerrre_cuenta_action(ActionEvent event) {
        if(chk_permitir_cierre_cuentas_abiertas.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_permitir_cierre_cuentas_abiertas","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_permitir_cierre_cuentas_abiertas","0");
            hilocheck.start();
 
        }
    }

}
