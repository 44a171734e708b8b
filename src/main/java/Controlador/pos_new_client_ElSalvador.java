/*
 * Runs a JavaFX form that creates or edits one client record, with a consumer tab and a company
 * tab that share several fields through bidirectional bindings. `initialize` wires those bindings
 * and loads the default municipality. The button handlers fill fields through `Utilitis` input
 * dialogs and catalogue lookups, and the lookups also store codes in instance fields.
 * `procesa_aceptar` validates the fields for the selected tab and writes an insert or an update to
 * `silverpos.clientes` from those fields and codes. It then notifies whichever caller screen is
 * set, starts a background client sync and closes the window. Callers should hand in `pos`
 * (through `recibe_datos`, `recibe_pos` or `recibe_datos__domicilio_select_cliente`) before
 * saving, and call `recibe_datos_cliente` to switch the form into edit mode.
 */
package Controlador;

import REST.ClientesService;

import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;
import clases.rows_buscar_cliente_cita;

import dratenix.Clientes;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.binding.Bindings;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;
import mysql.SQLW;

/**
 * Each instance holds the state of one open form: the lookup codes and client id gathered by the
 * handlers and read when the form is saved.
 */
public class pos_new_client_ElSalvador  implements Initializable  {
    @FXML
    private Button boton_empresa;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Button btn_getnombre;
    @FXML
    private TextField txt_tipodoc;
    @FXML
    private Button btn_gettipodoc;
    @FXML
    private TextField txt_nodoc;
    @FXML
    private Button btn_getnodoc;
    @FXML
    private TextField txt_email;
    @FXML
    private Button btn_getemail;
    @FXML
    private TextField txt_municipio;
    @FXML
    private Button btn_getmunicipio;
    @FXML
    private TextField txt_departamento;
    @FXML
    private TextField txt_complementodireccion;
    @FXML
    private Button btn_getcomplementodireccion;
    @FXML
    private Button boton_aceptar;
    @FXML
    private Button boton_cancelar;
    @FXML
    private Button boton_consumidor_final;
    @FXML
    private TextField txt_nombree;
    @FXML
    private Button get_empresae;
    @FXML
    private TextField txt_nombrecomercial;
    @FXML
    private Button btn_getnombrecomercial;
    @FXML
    private TextField txt_razonsocial;
    @FXML
    private Button btn_getrazonsocial;
    @FXML
    private TextField txt_no_registro;
    @FXML
    private Button btn_noregistro;
    @FXML
    private TextField txt_nit;
    @FXML
    private Button btn_getnit;
    @FXML
    private TextField txt_emaile;
    @FXML
    private Button btn_getemaile;
    @FXML
    private TextField txt_municipioe;
    @FXML
    private Button btn_getmunicipioe;
    @FXML
    private TextField txt_departamentoe;
    @FXML
    private TextField txt_complementodireccione;
    @FXML
    private Button btn_complementodireccione;
    @FXML
    private Button boton_cancelare;
    @FXML
    private Button boton_aceptare;
    
     /**
      * Shared helper for input dialogs, lookups and messages, created lazily by `inicia_utiliti`
      * and then reused by every handler.
      */
     Utilitis utiliti = null;
     /**
      * Zero means saving inserts a new row. `recibe_datos_cliente` sets a real id, which makes
      * saving update that row and makes the receivables buttons visible.
      */
     private int idcliente = 0 ; 
     /**
      * Initial document-type code, paired with the "DUI" label that `initialize` writes. It is
      * replaced by `btn_gettipodoc` or when an existing client is loaded.
      */
     private String codtipodoc = "13" ; 
     /**
      * Numeric id written to `id_tipo_doc`. It comes from the document-type lookup or the loaded
      * client, and saving from the company tab forces it to 1.
      */
     private int idtipodoc = 2 ;
     /**
      * Code of the chosen giro. It stays empty until `get_razon_social` or `recibe_datos_cliente`
      * fills it, and is written as-is to `razon_social_cod`.
      */
     private String codrazon = "" ;
     /**
      * Municipality code written to `municipio_cod`. It is set from the default municipality in
      * `initialize`, from the lookup in `get_municipio`, or from the loaded client.
      */
     private String codmunicipio = "" ;
     /**
      * Department code written to `departamento_cod`, derived alongside the municipality in
      * `initialize` and `get_municipio`.
      */
     private String coddepartamento = ""; 
     @FXML
     private Button btn_cuentasporcborar;
     @FXML
     private Button btn_cuentasporcborare;
     @FXML
     private TextField txt_telefono;
     @FXML
     private Button btn_aceptar;
     @FXML
     private Button btn_gettelefono;
     @FXML
     private TextField txt_telefonoe;
     @FXML
     private Button btn_telefonoe;
     @FXML
     private TabPane tab;
     @FXML
     private Tab tab_consumidor;
     @FXML
     private Tab tab_emprea;

    private Object clienteweb ; 
    /**
     * Search screen that opened this form. When it is set, saving reloads its client list and
     * selects the saved id.
     */
    private buscar_cliente_citas bclientecitas; 
    /**
     * Source of the electronic-invoicing flag read during saving. It is set by one of the
     * `recibe_*` methods.
     */
    private pos pos;
     /**
      * The search row passed to `recibe_datos_cliente`, kept for reference.
      */
     private rows_buscar_cliente_cita rows_buscar_cliente_cita;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Resets the code together with the visible DUI label so the two start out consistent.
        codtipodoc = "13" ;
        txt_tipodoc.setText("DUI");     
        // Each pair below makes the consumer and company fields one value. `procesa_aceptar` reads
        // some values from consumer fields and others from company fields, so it depends on these
        // bindings to see what the user typed on either tab.
        Bindings.bindBidirectional(txt_emaile.textProperty(), txt_email.textProperty());
        Bindings.bindBidirectional(txt_nombre.textProperty(),txt_nombree.textProperty()  );
        Bindings.bindBidirectional(txt_complementodireccion.textProperty(),txt_complementodireccione.textProperty() );
        Bindings.bindBidirectional(txt_telefono.textProperty(),txt_telefonoe.textProperty() );
        Bindings.bindBidirectional(txt_municipio.textProperty(),txt_municipioe.textProperty() );
        Bindings.bindBidirectional(txt_departamento.textProperty(),txt_departamentoe.textProperty() );
         // Hidden until an existing client is loaded, because the receivables window needs a saved
         // client id.
         btn_cuentasporcborar.setVisible(false);
         btn_cuentasporcborare.setVisible(false);
          try { 
                // Loads the default municipality. In the returned `Idnombre`, tipo is the
                // municipality code, nombre the municipality name, total the department name, and
                // id is passed through `rellenar_ceros_izq` with width 2 to give the department
                // code.
                String id = SQL.get_codmunicipio_de_variablessistema();
                System.out.println("idmunicipio " + id );
                Idnombre municipio = SQL.get_municipio(id );
                  codmunicipio = municipio.getTipo();
                 txt_municipio.setText(municipio.getNombre());
                 txt_municipioe.setText(municipio.getNombre());
                 txt_departamento.setText(municipio.getTotal().trim());
                txt_departamentoe.setText(municipio.getTotal().trim());
                coddepartamento = SQL.rellenar_ceros_izq(municipio.getId(),2);
                System.out.println("codigo de departamento " + coddepartamento );
                
            } catch (SQLException ex) {
            Logger.getLogger(pos_new_client_ElSalvador.class.getName()).log(Level.SEVERE, null, ex);
           }
      
        // Keyboard icons mark free-text capture buttons and search icons mark catalogue lookups;
        // the company tab below follows the same scheme.
        btn_getnombre.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        btn_gettipodoc.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/buscar18.png")))) ;
        btn_getnodoc.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        btn_getemail.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        btn_getmunicipio.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/buscar18.png")))) ;
        btn_getcomplementodireccion.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        btn_gettelefono.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        // emprea
        
         get_empresae.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        btn_getnombrecomercial.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        btn_getrazonsocial.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/buscar18.png")))) ;
        btn_noregistro.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        btn_getnit.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        btn_getemaile.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        btn_getmunicipioe.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/buscar18.png")))) ;
        btn_complementodireccione.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        btn_telefonoe.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/teclado.png")))) ;
        
        txt_nombre.requestFocus();
        
    }    

    /**
     * Only switches tabs, but the selected tab decides both the validation path and the `empresa`
     * flag when saving.
     */
    @FXML
    private void boton_empresa(ActionEvent event) {
       tab.getSelectionModel().select(tab_emprea);
    }

    /**
     * With an empty field a titled prompt opens; otherwise the editor opens prefilled with the
     * current text. On IOException the trace is printed and the field keeps its value. Through the
     * binding, the company name changes too.
     */
    @FXML
    private void btn_getnombre(ActionEvent event) {
           
        inicia_utiliti(); 
        
         try {
             TextField obj  = txt_nombre ; 
            if( obj.getText().trim().isEmpty() ) {
                obj.setText(utiliti.CapturaTextoTitulo("Ingrese nombre") );
            }  else {
                obj.setText(utiliti.CapturaTexto_textodefault(obj.getText() ));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        
    }

    /**
     * Catalogue lookup on `tipo_doc_cliente`: nombre becomes the label, tipo the code and id the
     * numeric type. An id that is not an integer makes `Integer.valueOf` throw out of the handler.
     */
    @FXML
    private void btn_gettipodoc(ActionEvent event) throws IOException, SQLException {
            
        inicia_utiliti(); 
         Idnombre tipodoc = utiliti.buscar_Idnombre("select * from silverpos.tipo_doc_cliente" );
         txt_tipodoc.setText(tipodoc.getNombre());
         codtipodoc = tipodoc.getTipo();
         idtipodoc = Integer.valueOf(tipodoc.getId());
         System.out.println("tipo doc fue " + codtipodoc);
        
        
    }

    /**
     * The prompt title includes the current type label, e.g. "Ingrese No" + "DUI" gives "Ingrese
     * NoDUI". The captured value replaces the field with no prefill, and saving later reduces it
     * with `SQLW.obtenerNumeros`.
     */
    @FXML
    private void btn_getnodoc(ActionEvent event) {
        
         inicia_utiliti(); 
        
         try {
            TextField obj  = txt_nodoc ; 
            
            if( txt_tipodoc.getText().isEmpty() ) {
                obj.setText(utiliti.CapturanumeroEntero_con_guion_Titulo("Ingrese No Documento") );
            }  else {
                 obj.setText(utiliti.CapturanumeroEntero_con_guion_Titulo("Ingrese No" + txt_tipodoc.getText() ) );
            }
        } catch (IOException ex) {
           ex.printStackTrace();
        }
        
    }

    /**
     * Captures or edits the email and warns if `SQLW.isValidEmail` rejects it, but keeps the text.
     * Saving repeats the check and refuses to save.
     */
    @FXML
    private void btn_getemail(ActionEvent event) {
        
           inicia_utiliti();
         try {
            TextField obj  = txt_email ; 
            if( obj.getText().trim().isEmpty() ) {
                obj.setText(utiliti.CapturaTextoTitulo("Ingrese email") );
            }  else {
                
                 obj.setText(utiliti.CapturaTexto_textodefault(obj.getText() ));
            }
             if ( ! SQLW.isValidEmail(obj.getText())  ) {
            utiliti.MensajeError(obj.getText() +"\n No es un correo electronico valido, por favor corregir.");
            }
            // Writes the trimmed text through the binding, which also trims the consumer field.
            txt_emaile.setText(txt_email.getText().trim());
            
        } catch (IOException ex) {
           ex.printStackTrace();
        }
        
    }

    /**
     * Same lookup as the company tab's municipality button.
     */
    @FXML
    private void btn_getmunicipio(ActionEvent event) throws IOException, SQLException {
            
            get_municipio();

    }

    /**
     * Edits the address, which is bound to the company-tab address that saving reads.
     */
    @FXML
    private void btn_getcomplementodireccion(ActionEvent event) {
        
          inicia_utiliti();
         try {
            TextField obj  = txt_complementodireccion ; 
            if( obj.getText().trim().isEmpty() ) {
                obj.setText(utiliti.CapturaTextoTitulo("Ingrese complemento de direccion") );
            }  else {
                 obj.setText(utiliti.CapturaTexto_textodefault(obj.getText() ));
            }
        } catch (IOException ex) {
       ex.printStackTrace();
        }
        
    }

    @FXML
    private void boton_aceptar(ActionEvent event) throws IOException, SQLException, ParseException {
            
        procesa_aceptar();

    }


    /**
     * Closes the window without saving anything.
     */
    @FXML
    private void boton_cancelar(ActionEvent event) {
        Stage stage = (Stage) boton_cancelar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void boton_consumidor_final(ActionEvent event) {
        tab.getSelectionModel().select(tab_consumidor);
    }

    /**
     * Left empty, the commercial name is filled with the company name at save time.
     */
    @FXML
    private void btn_getnombrecomercial(ActionEvent event) {
            
         inicia_utiliti();
         try {
            TextField obj  = txt_nombrecomercial ; 
            if( obj.getText().trim().isEmpty() ) {
                obj.setText(utiliti.CapturaTextoTitulo("Ingrese Nombre comercial") );
            }  else {
                 obj.setText(utiliti.CapturaTexto_textodefault(obj.getText()));
            }
        } catch (IOException ex) {
           ex.printStackTrace();
        }
        
    }

    /**
     * Replaces the registration number on every press with no prefill. Saving reduces it with
     * `SQLW.obtenerNumeros`.
     */
    @FXML
    private void btn_noregistro(ActionEvent event) {
            inicia_utiliti();
         try {
            TextField obj  = txt_no_registro ; 
                obj.setText(utiliti.CapturanumeroEntero_con_guion_Titulo("Ingrese No Registro") );
        } catch (IOException ex) {
           ex.printStackTrace();
        }
    }

    /**
     * A non-empty NIT on a loaded client makes the form open on the company tab.
     */
    @FXML
    private void btn_getnit(ActionEvent event) {
            inicia_utiliti();
         try {
            TextField obj  = txt_nit ; 
            obj.setText(utiliti.CapturanumeroEntero_con_guion_Titulo("Ingrese No NIT") );
        } catch (IOException ex) {
           ex.printStackTrace();
        }
        
    }

    /**
     * Works on `txt_email`, which is bound to `txt_emaile`, so the company field shows the same
     * result.
     */
    @FXML
    private void btn_getemaile(ActionEvent event) {
         inicia_utiliti();
         try {
            TextField obj  = txt_email ; 
            if( obj.getText().trim().isEmpty() ) {
                obj.setText(utiliti.CapturaTextoTitulo("Ingrese email") );
            }  else {
                
                 obj.setText(utiliti.CapturaTexto_textodefault(obj.getText() ));
            }
             if ( ! SQLW.isValidEmail(obj.getText())  ) {
            utiliti.MensajeError(obj.getText() +"\n No es un correo electronico valido, por favor corregir.");
            }
            txt_emaile.setText(txt_email.getText().trim());
            
        } catch (IOException ex) {
           ex.printStackTrace();
        }
        
    }

    @FXML
    private void btn_complementodireccione(ActionEvent event) {
           
            inicia_utiliti();
         try {
            TextField obj  = txt_complementodireccion ; 
            if( obj.getText().trim().isEmpty() ) {
                obj.setText(utiliti.CapturaTextoTitulo("Ingrese complemento de direccion") );
            }  else {
                 obj.setText(utiliti.CapturaTexto_textodefault(obj.getText() ));
            }
        } catch (IOException ex) {
       ex.printStackTrace();
        }

    }

    /**
     * Closes the window that holds `boton_cancelar` without saving.
     */
    @FXML
    private void boton_cancelare(ActionEvent event) {
        Stage stage = (Stage) boton_cancelar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void boton_aceptare(ActionEvent event) throws IOException, SQLException, ParseException {
       procesa_aceptar();
    }
    
       /**
        * Lazy creation so every handler shares one `Utilitis` instance.
        */
       private void inicia_utiliti() {
        if (utiliti== null ) {
            utiliti = new Utilitis(); 
        }
    }

    /**
     * Opens receivables for the client in `idcliente`; the button is visible only after
     * `recibe_datos_cliente`.
     */
    @FXML
    private void btn_cuentasporcborar(ActionEvent event) throws SQLException, IOException {
        
       
        
        levantar_cuentas_por_cobrar();
        
    }

    @FXML
    private void btn_cuentasporcborare(ActionEvent event) throws SQLException, IOException {
       levantar_cuentas_por_cobrar();
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws IOException, SQLException, ParseException {
       procesa_aceptar();
    }

    /**
     * Replaces the phone with a new numeric capture; the binding mirrors it to the company field.
     */
    @FXML
    private void btn_gettelefono(ActionEvent event) {
           inicia_utiliti();
         try {
            TextField obj  = txt_telefono ; 
            obj.setText(utiliti.CapturanumeroEntero_con_guion_Titulo("Ingrese No Telefono") );
        } catch (IOException ex) {
           ex.printStackTrace();
        }
        
    }

    @FXML
    private void btn_telefonoe(ActionEvent event) {
        
           inicia_utiliti();
         try {
            TextField obj  = txt_telefonoe ; 
            obj.setText(utiliti.CapturanumeroEntero_con_guion_Titulo("Ingrese No Telefono") );
        } catch (IOException ex) {
           ex.printStackTrace();
        }

    }

    // escapes a value for use inside a single-quoted SQL literal
    private static String escapar(String valor) {
        // A null input stays null. Otherwise backslashes are doubled, then single quotes are
        // doubled, e.g. O'Neil\x becomes O''Neil\\x.
        if (valor == null) {
            return null;
        }
        return valor.replace("\\", "\\\\").replace("'", "''");
    }
    
     /**
      * Validates the fields for the selected tab, then builds SQL from the escaped fields and the
      * stored codes. An insert runs when `idcliente` is 0 and an update otherwise. Afterwards it
      * notifies callers, starts the sync thread and closes the window. Any failed check shows a
      * message and returns, leaving the window open.
      */
     private void procesa_aceptar( ) throws IOException, SQLException, ParseException {
            if (utiliti== null ) {
                utiliti = new Utilitis(); 
            }
                   Idioma idioma = new Idioma();
                 String usuario = "";
                // Municipality is required on both tabs. When it is missing, the lookup opens and
                // the method still returns, so the user must press accept again.
                if ( txt_municipio.getText().isEmpty() ) {
                    utiliti.MensajeError("Seleccione municipio");
                    get_municipio();
                    return;
                }
                
                            // Written into the SQL as a bare true or false literal in the
                            // `empresa` column.
                            boolean empresa = false ; 
                 // An identity check against the consumer tab; any other selection takes the
                 // company path.
                 if ( tab.getSelectionModel().getSelectedItem() == tab_consumidor  ) { 
                     empresa = false ; 
                     if(txt_nombre.getText().isEmpty()) {
                        utiliti.MensajeError("Ingrese nombre");
                        txt_nombre.requestFocus();
                        return;
                        }
                    
                      if(txt_nodoc.getText().isEmpty()) {
                        utiliti.MensajeError("Ingrese numero de documento");
                        txt_nodoc.requestFocus();
                        return;
                       }
                      // Normalizes the document number and shows the result in the field before it
                      // is saved.
                      txt_nodoc.setText(SQLW.obtenerNumeros(txt_nodoc.getText()));
                      // A NullPointerException anywhere in the `pos` chain is printed and the
                      // email requirement is skipped, so consumer saves continue.
                      try { 

                      // Email is mandatory only when electronic invoicing is enabled.
                      if ( pos.posO.getCursores().getVariables().var.getFacelectronica() ) {
                       if(txt_email.getText().isEmpty()) {
                                   utiliti.MensajeError("Ingrese email");
                                   txt_email.requestFocus();
                                   return;
                                }
                          }
                      } catch ( NullPointerException np) {
                            np.printStackTrace();
                      }
                }  else {
                            empresa = true;
                            if(txt_nombree.getText().isEmpty()) {
                                    utiliti.MensajeError("Ingrese nombre");
                                    txt_nombree.requestFocus();
                                    return;
                                }
                            // Fills an empty commercial name with the company name.
                            if(txt_nombrecomercial.getText().trim().isEmpty()) {
                                txt_nombrecomercial.setText(txt_nombree.getText());
                                }

                            // A giro is required; the lookup opens and the save stops until accept
                            // is pressed again.
                            if(txt_razonsocial.getText().isEmpty()) {
                                utiliti.MensajeError("Debe seleccionar una razon social para " +txt_nombrecomercial.getText());
                                get_razon_social();
                                return;
                            }
                            if(txt_nit.getText().isEmpty()) {
                                utiliti.MensajeError("Ingrese numero de Nit");
                                txt_nit.requestFocus();
                                return;
                            }
                            txt_nit.setText(SQLW.obtenerNumeros(txt_nit.getText()));
                            if(txt_no_registro.getText().isEmpty()) {
                                utiliti.MensajeError("Ingrese numero de Registro");
                                txt_no_registro.requestFocus();
                                return;
                            }
                             txt_no_registro.setText(SQLW.obtenerNumeros(txt_no_registro.getText()));
                             // Here the `pos` chain has no NullPointerException catch, so a
                             // missing `pos` makes the exception propagate from the handler.
                             if ( pos.posO.getCursores().getVariables().var.getFacelectronica() ) {
                                if(txt_emaile.getText().isEmpty()) {
                                        utiliti.MensajeError("Ingrese email");
                                        txt_emaile.requestFocus();
                                        return;
                                    }
                             }
                             // Company saves always store type id 1, whatever `btn_gettipodoc`
                             // chose; `codtipodoc` is left as it was.
                             idtipodoc=1;
                     }
                    
                 // Applies to both tabs through the binding. An empty email passes here, but a
                 // non-empty invalid one aborts the save.
                 if (!txt_email.getText().trim().isEmpty()) {
                            if ( ! SQLW.isValidEmail(txt_email.getText().trim())  ) {
                                         System.out.println(txt_email.getText().trim() + " No es un email valido.");
                                    if( utiliti == null) {
                                        System.out.println("creando nueva instanacia de utiliti.....");
                                        utiliti = new Utilitis(); 
                                    }
                                  utiliti.MensajeError(txt_email.getText().trim() + "\n No es una direccion de correo electronico valida \npor favor corregir.");
                                  return;
                            }  
                 }
                 
                 
                
                // Every field is read whichever tab is selected, so values typed on the other tab
                // are saved as well. The municipality name is the only value not trimmed.
                String nombre = escapar(txt_nombre.getText() .trim()) ;
                String nombrecomercial = escapar(txt_nombrecomercial.getText() .trim()) ;
                String documento = escapar(txt_nodoc.getText() .trim()) ;
                String razonsocial = escapar(txt_razonsocial.getText() .trim()) ;
                String registro = escapar(txt_no_registro.getText() .trim()) ;
                String nit =  escapar(txt_nit.getText() .trim()) ;
                 String email = escapar(txt_email.getText() .trim()) ;
                 String municipio = escapar(txt_municipioe.getText());
                 String departamento = escapar(txt_departamento.getText() .trim()) ;
                 String direccion = escapar(txt_complementodireccione.getText() .trim()) ;
                 String telefono = escapar(txt_telefono.getText() .trim()) ;
                
                // New rows always get idweb 0 and the country id from `SQL.getidpais`.
                int idweb = 0;
                int nacionalidad = SQL.getidpais(); 
                String xid = "";
                
                 // Insert path. It also writes fixed values: estado 1, an empty codigo,
                 // tipo_cliente '1' and fecha_nacimiento '2000-01-01'. The department name goes to
                 // `provincia_estado`, the municipality name to `ciudad` and the giro text to
                 // `giro`.
                 if (idcliente == 0) {
                         String sql = "insert into silverpos.clientes (idweb,nombre,empresa,nombre_comercial,direccion,telefono,email,estado,codigo,num_doc,id_tipo_doc,tipo_cliente,nacionalidad,fecha_nacimiento,provincia_estado,ciudad,giro,registro,nit,razon_social_cod,municipio_Cod,departamento_cod,tipodoc_cod,fecha_creacion) ";
                        sql = sql +  "values (" + idweb+",'" + nombre + "'," + empresa +",'" + nombrecomercial +"','"+ direccion +"','"+ telefono +"','"+ email +"',1,'','"+ documento +"',"+ idtipodoc +",'1'," + nacionalidad + ",'2000-01-01','"+departamento+"','" ; 
                        sql = sql + municipio + "','" + razonsocial + "','"+ registro +"','"+ nit +"','"+ codrazon +"','"+ codmunicipio + "','" + coddepartamento + "','" + codtipodoc + "','" + FECHAS.convierte_a_fecha_mysql_DATE( FECHAS.FechaActual() ) + "')" ;
                        // Writes the SQL text to insertcliente.txt before it runs.
                        SQLW.exportarStringtoTxt(sql, "insertcliente.txt");
                        // Only a successful insert sets `xid` from the highest client id. If the
                        // insert fails, `xid` stays "" and that empty id is passed to callers.
                        if ( SQL.Ejecucion(sql) ) {
                           xid =  SQL.GET_maxid_clientes() ;  
                           System.out.println("id insertado localmente fue " + xid);
                        }
                } else {
                         // Update path. It marks the row `editado=1` and rewrites the same columns
                         // as the insert, except idweb, estado, codigo, tipo_cliente and the
                         // dates. Its result is ignored, and `xid` is the loaded id either way.
                         String sql = "update silverpos.clientes set editado=1, ";
                        sql = sql +  "nombre='" + nombre + "',"  ;
                        sql = sql +  "empresa=" + empresa + ","  ;
                        sql = sql +  "nombre_comercial='" + nombrecomercial + "',"  ;
                        sql = sql +  "direccion='" + direccion + "',"  ;
                        sql = sql +  "telefono='" + telefono + "',"  ;
                        sql = sql +  "email='" + email + "',"  ;
                        sql = sql +  "num_doc='" + documento + "',"  ;
                        sql = sql +  "id_tipo_doc='" + idtipodoc + "',"  ;
                        sql = sql +  "nacionalidad='" + nacionalidad + "',"  ;
                        sql = sql +  "provincia_estado='" + departamento + "',"  ;
                        sql = sql +  "ciudad='" + municipio + "',"  ;
                        sql = sql +  "giro='" + razonsocial + "',"  ;
                        sql = sql +  "registro='" + registro + "',"  ;
                        sql = sql +  "nit='" + nit + "',"  ;
                        sql = sql +  "razon_social_cod='" + codrazon + "',"  ;
                        sql = sql +  "municipio_cod='" + codmunicipio  + "',"  ;
                        sql = sql +  "departamento_cod='" + coddepartamento  + "',"  ;
                        sql = sql +  "tipodoc_cod='" + codtipodoc  + "'"  ;
                        sql = sql +  " where id= " + idcliente ;
                        SQL.Ejecucion(sql);
                        xid = String.valueOf( idcliente);
                }

                 // Reloads the search list so the saved client appears, then selects it by id.
                 if(bclientecitas != null){
                       bclientecitas.cargando_todos_los_clientes(idioma);
                       bclientecitas.seleccionar(xid);
                 }
                
                 // Passes the id to the delivery screen when it opened this form.
                 if( domicilio!= null ) {
                     domicilio.recibe_cliente_id_para_cargar(xid);
                 }
                 
                  // Client sync runs on its own thread, and the window closes without waiting for
                  // it.
                  HiloWeb hilo  = new HiloWeb() ; 
                  hilo.start();
                 
                 Stage stage = (Stage) boton_aceptar.getScene().getWindow();
                 stage.close();
    }

    /**
     * Lookup on `elsalvador_giros`: nombre fills the field and tipo becomes `codrazon`.
     */
    private void get_razon_social() throws IOException, SQLException {
        
      
        
             inicia_utiliti(); 
         Idnombre resp = utiliti.buscar_Idnombre("select id,codigo,nombre from silverpos.elsalvador_giros");
         txt_razonsocial.setText(resp.getNombre());
         codrazon = resp.getTipo();
    }

    @FXML
    private void btn_getrazonsocial(ActionEvent event) throws IOException, SQLException {
          get_razon_social();
    }

    @FXML
    private void btn_getmunicipioe(ActionEvent event) throws IOException, SQLException {
            get_municipio();
    }

    /**
     * Takes the name and code from the lookup, then resolves the same id through
     * `SQL.get_municipio` for the department name and code. If that second step fails, it is
     * logged and the department fields keep their earlier values while the municipality changes.
     */
    private void get_municipio() throws IOException, SQLException {
            inicia_utiliti(); 
         Idnombre resp = utiliti.buscar_Idnombre("select id,codigo,nombre from silverpos.elsalvador_municipio");
         txt_municipio.setText(resp.getNombre());
         txt_municipioe.setText(resp.getNombre());
         codmunicipio = resp.getTipo();
         String id  = resp.getId();
          try { 
                Idnombre municipio = SQL.get_municipio(id );
                 txt_municipio.setText(municipio.getNombre());
                 txt_municipioe.setText(municipio.getNombre());
                 txt_departamento.setText(municipio.getTotal().trim());
                txt_departamentoe.setText(municipio.getTotal().trim());
                coddepartamento = SQL.rellenar_ceros_izq(municipio.getId(),2);
                System.out.println("codigo de departamento " + coddepartamento );
            } catch (SQLException ex) {
            Logger.getLogger(pos_new_client_ElSalvador.class.getName()).log(Level.SEVERE, null, ex);
           }
           
    }

    /**
     * Edits `txt_nombre`, which is bound to `txt_nombree`, so the company tab shows the result.
     */
    @FXML
    private void get_empresae(ActionEvent event) {
         
           inicia_utiliti(); 
        
         try {
             TextField obj  = txt_nombre ; 
            if( obj.getText().trim().isEmpty() ) {
                obj.setText(utiliti.CapturaTextoTitulo("Ingrese nombre") );
            }  else {
                obj.setText(utiliti.CapturaTexto_textodefault(obj.getText() ));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
         
    }

    /**
     * Stores the search screen and takes its `pos`.
     */
    void recibe_datos(buscar_cliente_citas buscar) {
        
        bclientecitas = buscar ; 
        pos = bclientecitas.getPos();
        
    }

    void recibe_pos(pos pos) {
        this.pos = pos;
    }

    /**
     * Switches to edit mode: the id must parse as an int, and the stored codes and fields come
     * from the database row. Fields shared by a binding are set once and show on both tabs.
     */
    void recibe_datos_cliente(rows_buscar_cliente_cita selectedItem) throws SQLException {
        
        rows_buscar_cliente_cita = selectedItem ;
       
        idcliente = Integer.valueOf( selectedItem.getId() );
        Clientes cliente = SQL.getCliente_Cliente(selectedItem.getId() );
        
        coddepartamento = cliente.getDepartamentoCod();
        codmunicipio = cliente.getMunicipioCod();
        codrazon = cliente.getRazonSocialCod() ; 
        codtipodoc = cliente.getTipodocCod();
        // The type id goes through `String.valueOf` and then `parseInt`.
        idtipodoc = Integer.parseInt( String.valueOf( cliente.getIdTipoDoc().getId() ) );
        txt_nombre.setText(cliente.getNombre());
        txt_tipodoc.setText(cliente.getIdTipoDoc().getNombre());
        txt_nodoc.setText(cliente.getNumDoc());
        txt_email.setText(cliente.getEmail());
        // Reads the municipality name from `ciudad` and the department from `provincia_estado`,
        // mirroring where saving writes them.
        txt_municipio.setText(cliente.getCiudad() );
        txt_departamento.setText(cliente.getProvinciaEstado());
        txt_complementodireccion.setText(cliente.getDireccion());
        txt_telefono.setText(cliente.getTelefono());
        txt_nombrecomercial.setText(cliente.getNombreComercial());
        txt_razonsocial.setText(cliente.getGiro());
        txt_no_registro.setText(cliente.getRegistro());
        txt_nit.setText(cliente.getNit());
        btn_cuentasporcborar.setVisible(true);
        btn_cuentasporcborare.setVisible(true);
        // A client with a NIT opens on the company tab; otherwise the form stays on the consumer
        // tab.
        if ( ! cliente.getNit().isEmpty()) {
             tab.getSelectionModel().select(tab_emprea);
             txt_nombree.requestFocus();
        } else {
            txt_nombre.requestFocus();
        }
        
       
        
    }

    /**
     * Runs `ClientesService.procesa_clientes` off the JavaFX thread. ParseException and
     * SQLException are logged; any other exception ends the thread.
     */
    private class HiloWeb  extends Thread{
     
        public HiloWeb() {}
        @Override
        public void run() {
            try {
             ClientesService.procesa_clientes() ;
            } catch (ParseException ex) {
                Logger.getLogger(pos_new_client_ElSalvador.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(pos_new_client_ElSalvador.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
    }

    /**
     * Loads the receivables form and passes the client id as text. The window is modal,
     * transparent and always on top, and `showAndWait` blocks this handler until it closes.
     */
    private void levantar_cuentas_por_cobrar() throws SQLException, IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/clientes_cuentasporcobrar_config.fxml").openStream());
        clientes_cuentasporcobrar_config controller = loader.getController();
        controller.recibe_pos(String.valueOf( idcliente ));
        
        Stage stage2 = new Stage();
          Scene scene = new Scene(root);
          scene.setFill(Color.TRANSPARENT);
          stage2.setScene(scene);
          stage2.setAlwaysOnTop(true);
          stage2.initModality(Modality.APPLICATION_MODAL);
          stage2.initStyle(StageStyle.TRANSPARENT);
          stage2.showAndWait();
    }
    @FXML
    private Button btn_municipio_por_defecto;
    /**
     * Uses its own `Utilitis` and changes only the stored default in `variables_configuracion` row
     * 1; this form's fields are not touched. A blank id from the lookup skips the update.
     */
    @FXML
    private void cambiar_municipio(ActionEvent event) throws IOException, SQLException {
        
          Utilitis utiliti = new Utilitis() ; 
          Idnombre municipio = utiliti.buscar_Idnombre("select id,codigo,nombre from silverpos.elsalvador_municipio;");
          
          if (!municipio.getId().trim().isEmpty()) {
              SQL.Ejecucion("update silverpos.variables_configuracion set codmunicipio='"+ municipio.getId() + "' where id=1");
              utiliti.MensajeOkay("Municipio por defefecto ha sido cambiado a  " + municipio.getNombre() );
          }
          
          
    }

      

    /**
     * Set when the form is opened from the delivery screen; when it is non-null, saving passes the
     * new id to it.
     */
    private Domicilio_select_cliente domicilio;
    /**
     * Prefills the phone fields and takes `pos` from the delivery screen.
     */
    void recibe_datos__domicilio_select_cliente(Domicilio_select_cliente domicilio_select, String numero ) {
        
        txt_telefono.setText(numero);
        txt_telefonoe.setText(numero);
       
        domicilio = domicilio_select ; 
        pos = domicilio.pos ; 
        txt_nombre.requestFocus();
    }
}
