/*
 * Runs a JavaFX dialog for picking the client and one of up to six delivery addresses for a
 * home-delivery order, then writes the choice into the order held by the pos owner.
 * recibecontrolador must run first: it stores pos, translates the labels and prompts for a phone
 * number, because the lookup and every message go through pos. A client reaches the dialog by
 * phone lookup, by the search dialog, or by id through recibe_cliente_id_para_cargar, and each
 * path ends in cargar_direcciones. The edit and select handlers share seleccionado and the six
 * vbox slots. btn_okay copies the selected slot's address and reference into pos.getPosO() and
 * closes the window.
 */
package Controlador;

import REST.REST_2;

import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import clases.rows_buscar_cliente_cita;

import dratenix.Clientes;
import dratenix.ClientesDireccionesDomicilios;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;

import org.json.JSONArray;
import org.json.JSONObject;

public class Domicilio_select_cliente implements Initializable   {

    @FXML
    private Label lbl_cliente;
    @FXML
    private TextField txt_cliente;
    @FXML
    private Label lbl_telefono;
    @FXML
    private TextField txt_telefono;
    @FXML
    private Button btn_buscar_cliente;
    @FXML
    private Button btn_cancel;
    @FXML
    private Button btn_okay;

    /**
     * Full record of the loaded client, filled from SQL.getCliente_Cliente. It stays null until a
     * lookup succeeds, is reset to null when the user declines to create an unknown phone, and
     * btn_okay refuses to close while it is null. It is also passed to every address editor.
     */
    private Clientes cliente=null;
    
    /**
     * Owner handed in through recibecontrolador; its utiliti, idioma and getPosO() are used for
     * prompts, translations and the order being filled, so it must be set before any handler runs.
     */
    public pos pos;
    @FXML
    private TextField txt_idcliente;
    @FXML
    private VBox vbox1;
    @FXML
    public Label lbl_direccion1;
    @FXML
    public Label lbl_referencia1;
    @FXML
    private Button btn_editar1;
    @FXML
    private Button btn_seleccionar1;
    @FXML
    private VBox vbox2;
    @FXML
    public Label lbl_direccion2;
    @FXML
    public Label lbl_nombre2;
    @FXML
    public Label lbl_referencia2;
    @FXML
    private Button btn_editar2;
    @FXML
    private Button btn_seleccionar2;
    @FXML
    private VBox vbox3;
    @FXML
    public Label lbl_direccion3;
    @FXML
    public Label lbl_nombre3;
    @FXML
    public Label lbl_referencia3;
    @FXML
    private Button btn_editar3;
    @FXML
    private Button btn_seleccionar3;
    
    /**
     * Index of the highlighted address slot, from 1 to 6, matching vbox1..vbox6. btn_okay switches
     * on it; only the select and edit handlers and reiniciar_estilos_direcciones assign it, so the
     * default branch is not reached by this class.
     */
    private int seleccionado =1;
    
    /**
     * Border-only style for slots that are not selected; deseleccionar_todos_vbox applies it to
     * all six before one slot is highlighted.
     */
    private String stilobase = "-fx-border-color :  #424242";
    /**
     * Highlight style: same border color plus a grey background and a 7-pixel border, so exactly
     * one slot looks selected at a time.
     */
    private String stiloseleccionado = "-fx-border-color : #424242; -fx-background-color : #e0e0e0 ; -fx-border-width : 7 ";
    @FXML
    private VBox vbox4;
    @FXML
    public Label lbl_direccion4;
    @FXML
    public Label lbl_nombre4;
    @FXML
    public Label lbl_referencia4;
    @FXML
    private Button btn_editar4;
    @FXML
    private Button btn_seleccionar4;
    @FXML
    private VBox vbox5;
    @FXML
    public Label lbl_direccion5;
    @FXML
    public Label lbl_nombre5;
    @FXML
    public Label lbl_referencia5;
    @FXML
    private Button btn_editar5;
    @FXML
    private VBox vbox6;
    @FXML
    public Label lbl_direccion6;
    @FXML
    public Label lbl_nombre6;
    @FXML
    public Label lbl_referencia6;
    @FXML
    private Button btn_editar6;
    @FXML
    private Button btn_seleccionar6;
    @FXML
    private Button btn_seleccionar5;
    @FXML
    private Button btn_getphone;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        // Icons load from the classpath under /imagenes; getResourceAsStream returns null for a
        // missing file and the Image constructor then throws, so a renamed resource stops the
        // dialog from opening.
        btn_buscar_cliente.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search26.png"))));
        btn_editar1.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/editar.png"))));
        btn_editar2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/editar.png"))));
        btn_editar3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/editar.png"))));
        btn_editar4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/editar.png"))));
        btn_editar5.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/editar.png"))));
        btn_editar6.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/editar.png"))));
        
        btn_seleccionar1.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/seleccionar18.png"))));
        btn_seleccionar2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/seleccionar18.png"))));
        btn_seleccionar3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/seleccionar18.png"))));
        btn_seleccionar4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/seleccionar18.png"))));
        btn_seleccionar5.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/seleccionar18.png"))));
        btn_seleccionar6.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/seleccionar18.png"))));
        
        
        btn_getphone.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/phone18.png"))));
        
        btn_buscar_cliente.requestFocus();
        // Clears every slot and highlights slot 1 before the boxes are hidden, so the first client
        // loaded starts from a clean, slot-1-selected state.
        reiniciar_estilos_direcciones();
        // All six address slots stay hidden until cargar_direcciones shows them for a loaded
        // client.
        vbox1.setVisible(false);
        vbox2.setVisible(false);
        vbox3.setVisible(false);
        vbox4.setVisible(false);
        vbox5.setVisible(false);
        vbox6.setVisible(false);

    }    


    /**
     * Opens the client search screen as an always-on-top, application-modal, transparent stage and
     * hands it this controller through recibe_datos_domicilio. showAndWait blocks here until that
     * stage closes.
     */
    @FXML
    private void btn_buscar_cliente(ActionEvent event) throws IOException, SQLException {
        
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
        buscar_cliente_citas controller = (buscar_cliente_citas) loader.getController();
        controller.recibe_datos_domicilio(this);
  
        Stage stage2 =  new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle( StageStyle.TRANSPARENT);
        stage2.showAndWait();
        
        

    }

    /**
     * Closes the dialog without touching the order held by pos.
     */
    @FXML
    private void btn_cancel(ActionEvent event) {
                Stage stage = (Stage) btn_cancel.getScene().getWindow();
    stage.close();
    }

    /**
     * Confirms the selection. With no loaded client it shows the translated error and returns.
     * When txt_idcliente holds an id, the client is re-read from the database, its id and name are
     * overwritten with the field values, and it becomes the order's client and temporary client
     * name; a SQLException is logged and the blank Clientes built first is used instead. The name,
     * the phone (stored as the order comment) and the trimmed address and reference of the
     * selected slot are then copied to the order.
     */
    @FXML
    private void btn_okay(ActionEvent event) {
        
        if ( cliente == null)
        {
            pos.utiliti.MensajeError(pos.idioma.traducir("Seleccione_cliente"));
            return;
        }
        
        
        // The id field must hold an integer whenever it is not empty, because Integer.valueOf
        // below throws NumberFormatException otherwise.
        if (!txt_idcliente.getText().isEmpty())
        {
            // This local shadows the field of the same name, so the field is not replaced by the
            // re-read record.
            Clientes cliente = new Clientes();
            try {
                cliente = SQL.getCliente_Cliente(txt_idcliente.getText());
            } catch (SQLException ex) {
                Logger.getLogger(Domicilio_select_cliente.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            cliente.setId(Integer.valueOf(txt_idcliente.getText()));
            cliente.setNombre(txt_cliente.getText());
            
            pos.getPosO().setClienteTemporal(txt_cliente.getText());
            pos.getPosO().setCliente(cliente);
        }
        
        pos.getPosO().cliente_domicilio=txt_cliente.getText();
        // The phone number is passed to the order as its comment, not as a separate field.
        pos.getPosO().setComentario(txt_telefono.getText());

        // Only the slot chosen through seleccionado is copied; for example with seleccionado 3 the
        // order gets lbl_direccion3 and lbl_referencia3, trimmed.
        switch (seleccionado) {
            case 1:
                pos.getPosO().direccion_domicilio=lbl_direccion1.getText().trim();
                pos.getPosO().referencia_domicilio=lbl_referencia1.getText().trim();
                break;
            case 2:
                pos.getPosO().direccion_domicilio=lbl_direccion2.getText().trim();
                pos.getPosO().referencia_domicilio=lbl_referencia2.getText().trim();
                break;
            case 3:
                pos.getPosO().direccion_domicilio=lbl_direccion3.getText().trim();
                pos.getPosO().referencia_domicilio=lbl_referencia3.getText().trim();
                break;
            case 4:
                pos.getPosO().direccion_domicilio=lbl_direccion4.getText().trim();
                pos.getPosO().referencia_domicilio=lbl_referencia4.getText().trim();
                break;
            case 5:
                pos.getPosO().direccion_domicilio=lbl_direccion5.getText().trim();
                pos.getPosO().referencia_domicilio=lbl_referencia5.getText().trim();
                break;
            case 6:
                pos.getPosO().direccion_domicilio=lbl_direccion6.getText().trim();
                pos.getPosO().referencia_domicilio=lbl_referencia6.getText().trim();
                break;
            default:
                break;
        }
        

                // The window is found through btn_cancel's scene; any node of this dialog would
                // resolve to the same stage.
                Stage stage = (Stage) btn_cancel.getScene().getWindow();
    stage.close();
    }

    /**
     * Entry point called after the FXML is loaded. The assignment of pos comes first because
     * traducir's caller and serch_by_number both depend on it; the phone prompt therefore appears
     * as soon as the dialog is wired. IOException and SQLException from the lookup are logged and
     * the dialog stays open.
     */
    void recibecontrolador(pos pos, Idioma idioma) {
        try {
            this.pos = pos;
            traducir(idioma);
            serch_by_number();
            
        } catch (IOException ex) {
            Logger.getLogger(Domicilio_select_cliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Domicilio_select_cliente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Sets the translated texts of the two labels and the cancel and okay buttons; the address
     * slots keep their FXML texts.
     */
    private void traducir(Idioma idioma) {
        
        lbl_cliente.setText(idioma.traducir("Cliente"));
        lbl_telefono.setText(idioma.traducir("Telefono"));
        
        btn_cancel.setText(idioma.traducir("Cancel"));
        btn_okay.setText(idioma.traducir("Okay"));
    }

    /**
     * Loads a client chosen from a search result row. The full record comes from the database by
     * the row's id, but the name and phone fields are filled from the row itself, and the id field
     * is set so btn_okay will attach this client to the order. cargar_direcciones then rebuilds
     * the six slots.
     */
    void recibe_cliente(rows_buscar_cliente_cita cli) throws SQLException {
        
        actualizar_cliente_de_backend_en_local(cli.getId());
        
        System.out.println("recibe_cliente "+cli.getId());
        
        cliente = SQL.getCliente_Cliente(cli.getId());
        
        txt_cliente.setText(cli.getNombre());
        txt_telefono.setText(cli.getTelefono());
        txt_idcliente.setText(cli.getId());
        cargar_direcciones();
        
    }

    /**
     * Loads a client by id alone. Name and phone come from the database record, and the slots are
     * rebuilt. txt_idcliente is not written here, so btn_okay's id branch uses whatever that field
     * already holds.
     */
    void recibe_cliente_id_para_cargar(String xid) throws SQLException {
        
        actualizar_cliente_de_backend_en_local(xid);
        
        System.out.println("recibe_cliente_id_para_cargar "+xid);
        
        cliente = SQL.getCliente_Cliente(xid);
        txt_cliente.setText(cliente.getNombre());
        txt_telefono.setText(cliente.getTelefono());

        cargar_direcciones();
    }

    /**
     * Fills the six slots from the client record and shows only the ones that can be used. It does
     * nothing when cliente is null. Slot 1 is always shown with its select button; for slots 2 to
     * 6 an empty address hides that slot's select button and every later slot, so only the first
     * empty slot stays open for adding an address through its edit button.
     */
    private void cargar_direcciones() throws SQLException {
        if (cliente!=null)
        {
            vbox1.setVisible(true);
            vbox2.setVisible(true);
            vbox3.setVisible(true);
            vbox4.setVisible(true);
            vbox5.setVisible(true);
            vbox6.setVisible(true);
            // Resets texts, hidden select buttons and the slot-1 highlight before filling, so
            // values from a previously loaded client never remain.
            reiniciar_estilos_direcciones();
            
            // Slot 1 is the main address: city and state are appended in upper case when
            // non-blank. Example: address "Av. Central", city " centro ", state "" gives "Av.
            // Central ,CENTRO".
            lbl_direccion1.setText(cliente.getDireccion());
            if (!cliente.getCiudad().trim().isEmpty()) lbl_direccion1.setText(lbl_direccion1.getText()+ " ," + cliente.getCiudad().trim().toUpperCase());
            if (!cliente.getProvinciaEstado().trim().isEmpty()) lbl_direccion1.setText(lbl_direccion1.getText() + " ," + cliente.getProvinciaEstado().trim().toUpperCase());
            lbl_referencia1.setText(cliente.getDirReferencia1());
            
            //direcciones2
            lbl_nombre2.setText(cliente.getDirNombre2());
            lbl_direccion2.setText(cliente.getDirDireccion2());
            lbl_referencia2.setText(cliente.getDirReferencia2());
            System.out.println("referencia2: "+lbl_referencia2.getText());
            //direcciones3
            lbl_nombre3.setText(cliente.getDirNombre3());
            lbl_direccion3.setText(cliente.getDirDireccion3());
            lbl_referencia3.setText(cliente.getDirReferencia3());
            
            //direcciones4
            lbl_nombre4.setText(cliente.getDirNombre4());
            lbl_direccion4.setText(cliente.getDirDireccion4());
            lbl_referencia4.setText(cliente.getDirReferencia4());
            
            //direcciones5
            lbl_nombre5.setText(cliente.getDirNombre5());
            lbl_direccion5.setText(cliente.getDirDireccion5());
            lbl_referencia5.setText(cliente.getDirReferencia5());
            
            //direcciones6
            lbl_nombre6.setText(cliente.getDirNombre6());
            lbl_direccion6.setText(cliente.getDirDireccion6());
            lbl_referencia6.setText(cliente.getDirReferencia6());
            
            // Example: addresses 1 to 3 filled and 4 empty. The checks for 2 and 3 show their
            // select buttons; the check for 4 hides btn_seleccionar4 and vbox5 and vbox6, leaving
            // vbox4 visible as the empty slot to fill. The later checks for 5 and 6 only hide what
            // is already hidden.
            if (lbl_direccion2.getText().trim().isEmpty())
            {
                btn_seleccionar2.setVisible(false);
                vbox3.setVisible(false);
                vbox4.setVisible(false);
                vbox5.setVisible(false);
                vbox6.setVisible(false);
            }else
            {
            btn_seleccionar2.setVisible(true);
            }
            
            if (lbl_direccion3.getText().trim().isEmpty())
            {
                btn_seleccionar3.setVisible(false);
                vbox4.setVisible(false);
                vbox5.setVisible(false);
                vbox6.setVisible(false);
            }else
            {
            btn_seleccionar3.setVisible(true);
            }

            if (lbl_direccion4.getText().trim().isEmpty())
            {
                btn_seleccionar4.setVisible(false);
                vbox5.setVisible(false);
                vbox6.setVisible(false);
            }else
            {
            btn_seleccionar4.setVisible(true);
            }

            if (lbl_direccion5.getText().trim().isEmpty())
            {
                btn_seleccionar5.setVisible(false);
                vbox6.setVisible(false);
            }else
            {
            btn_seleccionar5.setVisible(true);
            }

            // Slot 6 is the last, so an empty address hides only its select button.
            if (lbl_direccion6.getText().trim().isEmpty())
            {
                btn_seleccionar6.setVisible(false);
            }else
            {
            btn_seleccionar6.setVisible(true);
            }
            
            
        }
    }

    private void actualizar_cliente_de_backend_en_local(String xid) {
        Clientes clienteweb=null;
    }

    /**
     * Builds the JSON body for the backend client update from a Clientes record and sends it with
     * REST_2.cliente_actualiza, printing the response. Date fields go through
     * FECHAS.convierte_a_fecha_mysql_DATE, estado is sent as 1, each delivery address becomes an
     * object with id, identificador, referencia and direccion in the direcciones array, and
     * documentos is always an empty array.
     */
    private void actualiza_cliente_en_backend(Clientes clienteweb) {
        
                //modificar cliente en BACKEND
                JSONObject cl = new JSONObject();
                cl.put("id",clienteweb.getId());
                cl.put("nombre",clienteweb.getNombre());
                cl.put("direccion",clienteweb.getDireccion());
                cl.put("telefono",clienteweb.getTelefono());
                cl.put("email",clienteweb.getEmail());
                cl.put("estado", 1);
                cl.put("codigo", clienteweb.getCodigo());
                cl.put("email", clienteweb.getEmail());
                cl.put("numdoc", clienteweb.getNumDoc());
                // getIdTipoDoc() and getNacionalidad() are dereferenced for their ids, so both
                // must be non-null on the record being sent.
                cl.put("idtipodoc", clienteweb.getIdTipoDoc().getId());
                cl.put("fechaexpedicion", "2024-01-01T08:00:00.000+00:00");
                cl.put("idtipocliente", clienteweb.getIdTipoDoc().getId());
                cl.put("primerapellido", clienteweb.getPrimerApellido());
                cl.put("segundoapellido", clienteweb.getSegundoApellido());
                cl.put("nacionalidad", clienteweb.getNacionalidad().getId());
                cl.put("sexo", clienteweb.getSexo());
                cl.put("fechanacimiento", FECHAS.convierte_a_fecha_mysql_DATE(clienteweb.getFechaNacimiento()));
                cl.put("ciudad", clienteweb.getCiudad());
                cl.put("provinciaestado", clienteweb.getProvinciaEstado());
                cl.put("observacion", clienteweb.getObservacion());
                
                cl.put("prefijo",clienteweb.getPrefijo());
                cl.put("telefono2",clienteweb.getTelefono2());
                cl.put("giro",clienteweb.getGiro());
                cl.put("registro",clienteweb.getRegistro());
                cl.put("mecanico",clienteweb.getMecanico());
                cl.put("pasaporte",clienteweb.getPasaporte());
                cl.put("empresa",clienteweb.getEmpresa());
                cl.put("nit",clienteweb.getNit());
                
                cl.put("profesion",clienteweb.getProfesion());
                cl.put("cargo",clienteweb.getCargo());
                cl.put("numcasaapartamento",clienteweb.getNumCasaApartamento());
                cl.put("estadocivil",clienteweb.getEstadoCivil());
                cl.put("dependientes1",clienteweb.getDependiente1());
                cl.put("dependientes2",clienteweb.getDependiente2());
                cl.put("dependientes3",clienteweb.getDependiente3());
                cl.put("nodependientes1",clienteweb.getNodependiente1());
                cl.put("nodependientes2",clienteweb.getNodependiente2());
                cl.put("nodependientes3",clienteweb.getNodependiente3());
                cl.put("nombrecomercial",clienteweb.getNombreComercial());
                cl.put("direccionjuridica",clienteweb.getDireccionJuridica());
                cl.put("teljuridica",clienteweb.getTelJuridica());
                cl.put("emailjuridica",clienteweb.getEmailJuridica());
                cl.put("nitjuridica",clienteweb.getNitJuridica());
                cl.put("registrojuridica",clienteweb.getRegistroJuridica());
                cl.put("idtipomembresia",clienteweb.getIdTipomembresia());
                cl.put("membresia",clienteweb.getMembresia());
                cl.put("referencia1",clienteweb.getReferencia1());
                cl.put("referencia2",clienteweb.getReferencia2());
                cl.put("referencia3",clienteweb.getReferencia3());
                cl.put("vendedor",clienteweb.getVendedor());
                cl.put("lugarefectuoventa",clienteweb.getLugarEfectuoVenta());
                cl.put("nonochesgratis",clienteweb.getNoNochesGratis());
                cl.put("notours",clienteweb.getNoTours());
                cl.put("nomasajes",clienteweb.getNoMasaje());
                cl.put("fechacreacion",FECHAS.convierte_a_fecha_mysql_DATE(clienteweb.getFechaCreacion()));
                cl.put("cuentasporcobrar",clienteweb.getCuentasporcobrar());
                cl.put("maximobalance",clienteweb.getMaximobalance());
                cl.put("diasporfacturar",clienteweb.getDiasporfactura());
               cl.put("facturarconvencidos",clienteweb.getFacturarconvencidas());
                cl.put("razonSocialCod", clienteweb.getRazonSocialCod());
                // Iterating the delivery-address collection requires it to be non-null; an empty
                // collection yields an empty direcciones array.
                JSONArray cld = new JSONArray();
                for (ClientesDireccionesDomicilios dire:clienteweb.getClientesDireccionesDomiciliosCollection()){
                    JSONObject dir = new JSONObject();
                    dir.put("id", dire.getId());
                    dir.put("identificador", dire.getIdentificador());
                    dir.put("referencia", dire.getReferencia());
                    dir.put("direccion", dire.getDireccion());
                    cld.put(dir);
                }

                cl.put("direcciones", cld);
                cl.put("documentos", new JSONArray());

                String resp = REST_2.cliente_actualiza(cl);
                System.out.println("respueta de la peticion "+resp);
    }

    /**
     * Opens the address editor for slot 1 with the fixed name "Primaria", since slot 1 has no name
     * label. Unlike slots 2 to 6, nothing is re-checked after the editor closes, because slot 1 is
     * always visible and selectable.
     */
    @FXML
    private void btn_editar1(ActionEvent event) throws IOException {
                
                
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Domicilio_select_cliente_editar.fxml").openStream());
        Domicilio_select_cliente_editar controller = (Domicilio_select_cliente_editar) loader.getController();
        // The slot index, this controller and the client record are passed so the editor can
        // identify which slot it changes; the address labels are public and read back here after
        // the editor closes.
        controller.recibe_valores("Primaria",lbl_direccion1.getText(),lbl_referencia1.getText(),1,this, cliente);
  
        Stage stage2 =  new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle( StageStyle.TRANSPARENT);
        stage2.showAndWait();
        

    }

    /**
     * Makes slot 1 the selected address: the index is stored, every slot is reset to the base
     * style and slot 1 is highlighted.
     */
    @FXML
    private void btn_seleccionar1(ActionEvent event) {
        seleccionado =1;
        deseleccionar_todos_vbox();
        vbox1.setStyle(stiloseleccionado);
    }

    /**
     * Opens the editor for slot 2 and waits for it. If slot 2 has an address afterwards, it
     * becomes the selected slot, its select button is shown and slot 3 is revealed as the next
     * empty slot, matching the cascade built by cargar_direcciones.
     */
    @FXML
    private void btn_editar2(ActionEvent event) throws IOException {
        
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Domicilio_select_cliente_editar.fxml").openStream());
        Domicilio_select_cliente_editar controller = (Domicilio_select_cliente_editar) loader.getController();
        controller.recibe_valores(lbl_nombre2.getText(),lbl_direccion2.getText(),lbl_referencia2.getText(),2,this,cliente);
  
        Stage stage2 =  new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle( StageStyle.TRANSPARENT);
        stage2.showAndWait();
        
        if (!lbl_direccion2.getText().trim().isEmpty())//si la direccion no esta vacia es agregada y habilitada
        {
             seleccionado=2;
             deseleccionar_todos_vbox();
             vbox2.setStyle(stiloseleccionado);
             btn_seleccionar2.setVisible(true);
             vbox3.setVisible(true);
        }
        
    }

    /**
     * Makes slot 2 the selected address and highlights only its box.
     */
    @FXML
    private void btn_seleccionar2(ActionEvent event) {
         seleccionado=2;
         deseleccionar_todos_vbox();
         vbox2.setStyle(stiloseleccionado);
    }

    /**
     * Same flow as the slot 2 editor: after the editor closes a non-empty address selects slot 3,
     * shows its select button and reveals slot 4.
     */
    @FXML
    private void btn_editar3(ActionEvent event) throws IOException {
        
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Domicilio_select_cliente_editar.fxml").openStream());
        Domicilio_select_cliente_editar controller = (Domicilio_select_cliente_editar) loader.getController();
        controller.recibe_valores(lbl_nombre3.getText(),lbl_direccion3.getText(),lbl_referencia3.getText(),3,this,cliente);
  
        Stage stage2 =  new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle( StageStyle.TRANSPARENT);
        stage2.showAndWait();
        if (!lbl_direccion3.getText().trim().isEmpty())//si la direccion no esta vacia es agregada y habilitada
        {
            seleccionado=3;
            deseleccionar_todos_vbox();
            vbox3.setStyle(stiloseleccionado);
            btn_seleccionar3.setVisible(true);
            vbox4.setVisible(true);
        }
    }

    /**
     * Makes slot 3 the selected address and highlights only its box.
     */
    @FXML
    private void btn_seleccionar3(ActionEvent event) {
        seleccionado=3;
        deseleccionar_todos_vbox();
        vbox3.setStyle(stiloseleccionado);
    }

    /**
     * Empties every name, address and reference label, hides the select buttons of slots 2 to 6
     * and restores the default selection of slot 1 with its highlight. Slot visibility is left as
     * it is; callers show or hide the boxes themselves.
     */
    private void reiniciar_estilos_direcciones() {
        
        lbl_nombre2.setText("");
        lbl_nombre3.setText("");
        lbl_nombre4.setText("");
        lbl_nombre5.setText("");
        lbl_nombre6.setText("");
        lbl_direccion1.setText("");
        lbl_direccion2.setText("");
        lbl_direccion3.setText("");
        lbl_direccion4.setText("");
        lbl_direccion5.setText("");
        lbl_direccion6.setText("");
        lbl_referencia1.setText("");
        lbl_referencia2.setText("");
        lbl_referencia3.setText("");
        lbl_referencia4.setText("");
        lbl_referencia5.setText("");
        lbl_referencia6.setText("");
        btn_seleccionar2.setVisible(false);
        btn_seleccionar3.setVisible(false);
        btn_seleccionar4.setVisible(false);
        btn_seleccionar5.setVisible(false);
        btn_seleccionar6.setVisible(false);
        // The reset selection must be slot 1 because its select button is the only one never
        // hidden, so the selected slot is always one the user can see.
        seleccionado =1;
        vbox1.setStyle(stiloseleccionado);
        vbox2.setStyle(stilobase);
        vbox3.setStyle(stilobase);
        vbox4.setStyle(stilobase);
        vbox5.setStyle(stilobase);
        vbox6.setStyle(stilobase);
    }

    /**
     * Editor flow for slot 4; a non-empty address afterwards selects slot 4, shows its select
     * button and reveals slot 5.
     */
    @FXML
    private void btn_editar4(ActionEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Domicilio_select_cliente_editar.fxml").openStream());
        Domicilio_select_cliente_editar controller = (Domicilio_select_cliente_editar) loader.getController();
        controller.recibe_valores(lbl_nombre4.getText(),lbl_direccion4.getText(),lbl_referencia4.getText(),4,this,cliente);
  
        Stage stage2 =  new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle( StageStyle.TRANSPARENT);
        stage2.showAndWait();
        if (!lbl_direccion4.getText().trim().isEmpty())//si la direccion no esta vacia es agregada y habilitada
        {
             seleccionado=4;
             deseleccionar_todos_vbox();
             vbox4.setStyle(stiloseleccionado);
             btn_seleccionar4.setVisible(true);
             vbox5.setVisible(true);
        }
    }

    /**
     * Makes slot 4 the selected address and highlights only its box.
     */
    @FXML
    private void btn_seleccionar4(ActionEvent event) {
        seleccionado=4;
         deseleccionar_todos_vbox();
             vbox4.setStyle(stiloseleccionado);
    }

    /**
     * Editor flow for slot 5; a non-empty address afterwards selects slot 5, shows its select
     * button and reveals slot 6.
     */
    @FXML
    private void btn_editar5(ActionEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Domicilio_select_cliente_editar.fxml").openStream());
        Domicilio_select_cliente_editar controller = (Domicilio_select_cliente_editar) loader.getController();
        controller.recibe_valores(lbl_nombre5.getText(),lbl_direccion5.getText(),lbl_referencia5.getText(),5,this,cliente);
        
        Stage stage2 =  new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle( StageStyle.TRANSPARENT);
        stage2.showAndWait();
        if (!lbl_direccion5.getText().trim().isEmpty())//si la direccion no esta vacia es agregada y habilitada
        {
            seleccionado=5;
            deseleccionar_todos_vbox();
            vbox5.setStyle(stiloseleccionado);
            btn_seleccionar5.setVisible(true);
            vbox6.setVisible(true);
        }
  
        
    }

    /**
     * Editor flow for slot 6; a non-empty address afterwards selects it and shows its select
     * button. No later slot exists, so nothing else is revealed.
     */
    @FXML
    private void btn_editar6(ActionEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Domicilio_select_cliente_editar.fxml").openStream());
        Domicilio_select_cliente_editar controller = (Domicilio_select_cliente_editar) loader.getController();
        controller.recibe_valores(lbl_nombre6.getText(),lbl_direccion6.getText(),lbl_referencia6.getText(),6,this,cliente);
  
        Stage stage2 =  new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle( StageStyle.TRANSPARENT);
        stage2.showAndWait();
        if (!lbl_direccion6.getText().trim().isEmpty())//si la direccion no esta vacia es agregada y habilitada
        {
             seleccionado=6;
             deseleccionar_todos_vbox();
             vbox6.setStyle(stiloseleccionado);
             btn_seleccionar6.setVisible(true);
        }
        
    }

    /**
     * Makes slot 6 the selected address and highlights only its box.
     */
    @FXML
    private void btn_seleccionar6(ActionEvent event) {
        seleccionado=6;
         deseleccionar_todos_vbox();
             vbox6.setStyle(stiloseleccionado);
    }

    /**
     * Repeats the phone prompt and lookup used when the dialog opens, so the client can be changed
     * without reopening it.
     */
    @FXML
    private void get_phone_number(ActionEvent event) throws IOException, SQLException {
        serch_by_number();
    }

    /**
     * Puts all six slots back to the base style; every selection path calls it before highlighting
     * one slot so only one ever looks selected.
     */
    private void deseleccionar_todos_vbox() {
        vbox1.setStyle(stilobase);
        vbox2.setStyle(stilobase);
        vbox3.setStyle(stilobase);
        vbox4.setStyle(stilobase);
        vbox5.setStyle(stilobase);
        vbox6.setStyle(stilobase);
    }

    /**
     * Makes slot 5 the selected address and highlights only its box.
     */
    @FXML
    private void btn_seleccionar5(ActionEvent event) {
        seleccionado=5;
        deseleccionar_todos_vbox();
        vbox5.setStyle(stiloseleccionado);
    }

    /**
     * Asks for a phone number and loads the matching client. The required length comes from
     * SQL.get_valor_variable and must parse as an integer. An empty answer does nothing; any other
     * answer must have exactly that many digits, so with a setting of 8, "1234567" gives the
     * too-few error and "123456789" the too-many error, both returning early. A found client fills
     * the name and id fields, the full record and the slots; an unknown number offers to create
     * the client.
     */
    private void serch_by_number() throws IOException, SQLException {
         
        int totaldigitos = Integer.valueOf(SQL.get_valor_variable("13"));
        String numero="";
        numero = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Telefono")+" :");
        
        
        
        if (!numero.isEmpty()){
            
            Idioma idioma =  pos.idioma;
            
            if (numero.length()>totaldigitos)
            {
                String mensaje = idioma.traducir("Demaciados_numeros");
               pos.utiliti.MensajeError(mensaje);
               return;
            }else if (numero.length()<totaldigitos)
            {
                String mensaje = idioma.traducir("Muy_pocos_numeros");
               pos.utiliti.MensajeError(mensaje);
               return;
            }
            
            
            
            // The phone field is filled only after the length check passes, so a rejected number
            // never reaches the order comment.
            txt_telefono.setText(numero);
            Idnombre cliente = SQL.getCliente(numero);
            
            // A lookup that finds nothing returns an Idnombre with an empty name, which is the
            // not-found signal used here.
            if (cliente.getNombre().isEmpty()){
                String respuesta = pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("Cliente_no_encontrado")+" "+pos.idioma.traducir("con")+" "+pos.idioma.traducir("Telefono")+" "+numero+" \n"+pos.idioma.traducir("Desea_crearlo_pregunta"));
                // Only an answer of "SI", in any letter case, opens the creation form; any other
                // answer clears the name and phone and drops the loaded client.
                if (respuesta.equalsIgnoreCase("SI"))
                {
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_new_client_ElSalvador.fxml").openStream());
                        pos_new_client_ElSalvador controller = (pos_new_client_ElSalvador) loader.getController();
                        // The new-client form receives this controller and the typed number, so
                        // the number does not have to be entered again.
                        controller.recibe_datos__domicilio_select_cliente(this, numero);

    
                        Stage stage2 =  new Stage();
                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setScene(scene);
                        // This handler runs only when the window system asks to close the stage,
                        // not when code calls close() on it; a SQLException from the history
                        // update is caught and ignored so closing still proceeds.
                        stage2.setOnCloseRequest(e ->{

                            try {

                                SQL.actualiza_en_hist_clientes();

                            } catch (SQLException ex) {
                                
                            }

                        });
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle( StageStyle.TRANSPARENT);
                        stage2.showAndWait();

                    
                }else
                {
                    txt_cliente.setText("");
                    txt_telefono.setText("");
                    this.cliente=null;
                }
                
                

            }else
            {
                // The id field is set here, so btn_okay will re-read this client and attach it to
                // the order.
                txt_cliente.setText(cliente.getNombre());
                txt_idcliente.setText(String.valueOf(cliente.getId()));
                // The full record is loaded by the found id, replacing the field, before
                // cargar_direcciones reads the addresses from it.
                this.cliente = SQL.getCliente_Cliente(cliente.getId());
            
                cargar_direcciones();
            }
            
    
        }
    }
    
}
