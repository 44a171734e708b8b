/*
 * A JavaFX form for creating, viewing, editing and deleting membership clients in the
 * silverpos.clientes table. When the window opens, initialize loads the client with the highest
 * id, or clears the form if the table is empty. Saving validates the form first. A new client is
 * inserted as a minimal row, its id is looked up by document number, and actualiza then writes
 * every column. Reads and writes go through cargarRegistro, actualiza and ejecutarActualizacion,
 * each opening its own connection. When a pos screen hands itself in through recibe_pos, the
 * seller name is prefilled and a button sends the current client back to that screen.
 */
package Controlador;

import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import clases.Notificacion;
import clases.PosO;
import clases.Utilitis;

import dratenix.Clientes;
import dratenix.Usuarios;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;
import mysql.conexion;
import mysql.conexionVentasDiarias;
import mysql.conexion_hist;

public class mantenimiento_clientes_membresia implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_salir;
    @FXML
    private Label lbl_nombres;
    @FXML
    private TextField txt_nombres;
    @FXML
    private Label lbl_apellido2;
    @FXML
    private Label lbl_apellido1;
    @FXML
    private Label lbl_fechanacimiento;
    @FXML
    private DatePicker pck_fechanacimiento;
    @FXML
    private RadioButton opc_hombre;
    @FXML
    private ToggleGroup sexo;
    @FXML
    private RadioButton opc_mujer;
    @FXML
    private Label lbl_nacionalidad;
    @FXML
    private Label lbl_telefonos;
    @FXML
    private TextField txt_telefono;
    @FXML
    private Button btn_buscarnacionalidad;
    @FXML
    private Label lbl_documento;
    @FXML
    private TextField txt_documento;

    @FXML
    private Label lbl_fechaexpedicion;
    @FXML
    private Label lbl_direccion;
    @FXML
    private TextField txt_direccion;
    @FXML
    private Label lbl_ciudad;

    @FXML
    private Label lbl_provincia;
    @FXML
    private Label lbl_email;
    @FXML
    private TextField txt_email;
    @FXML
    private Label lbl_observacion;
    @FXML
    private TextField txt_observacion;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_id;

    @FXML
    private Label lbl_sufijo;

    @FXML
    private Label lbl_codigo;

    @FXML
    private ImageView img_doc;

    @FXML
    private Label lbl_telefonos2;
    @FXML
    private TextField txt_telefono2;
    @FXML
    private Label lbl_registro;
    @FXML
    private TextField txt_registro;
    @FXML
    private Label lbl_giro;
    @FXML
    private TextField txt_giro;

    Idioma idioma;
    byte[] imagen;
    Usuarios usuario;
    File imagenboton;
    Clientes miCliente;
    Notificacion notificacion;
    mantenimiento_clientes_membresia cliente;
    @FXML
    private Label lbl_provincia1;
    @FXML
    private TextField txt_pasaporte;
    @FXML
    private TextField txt_beneficiario1;
    @FXML
    private TextField txt_beneficiario_no1;
    @FXML
    private TextField txt_profesion;
    @FXML
    private TextField txt_estado_civil;
    @FXML
    private TextField txt_nit_cliente;
    @FXML
    private TextField txt_razon_social;
    @FXML
    private TextField txt_casa;
    @FXML
    private TextField txt_cargo;
    @FXML
    private RadioButton opt_tipo_personanatural;
    @FXML
    private ToggleGroup tipocliente;
    @FXML
    private RadioButton opt_tipo_representantelegal;
    @FXML
    private TextField txt_beneficiario2;
    @FXML
    private Label lbl_apellido21;
    @FXML
    private TextField txt_beneficiario_no2;
    @FXML
    private TextField txt_beneficiario3;
    @FXML
    private Label lbl_apellido211;
    @FXML
    private TextField txt_beneficiario_no3;
    @FXML
    private Label lbl_fechaexpedicion1;
    @FXML
    private Label lbl_apellido11;
    @FXML
    private TextField txt_nombre_comercial;
    @FXML
    private TextField txt_direccion_juridica;
    @FXML
    private Label lbl_telefonos1;
    @FXML
    private Label lbl_documento1;
    @FXML
    private TextField txt_nit2;
    @FXML
    private Label lbl_email1;
    @FXML
    private TextField txt_email2;
    @FXML
    private Label lbl_fechaexpedicion11;
    @FXML
    private TextField txt_referencia1;
    @FXML
    private Label lbl_apellido22;
    @FXML
    private TextField txt_nochesgratis;
    @FXML
    private TextField txt_referencia2;
    @FXML
    private Label lbl_apellido221;
    @FXML
    private TextField txt_tour;
    @FXML
    private TextField txt_referencia3;
    @FXML
    private Label lbl_apellido2211;
    @FXML
    private TextField txt_masaje;
    @FXML
    private TextField txt_vendedor;
    @FXML
    private Label lbl_apellido22111;
    @FXML
    private RadioButton opt_lugarventa_hotel;
    @FXML
    private ToggleGroup lugar;
    @FXML
    private RadioButton opt_lugarventa_domicilio;
    @FXML
    private TextField txt_tarjeta_entregada;
    @FXML
    private Label lbl_tipo_de_membresia;
    @FXML
    private TextField txt_tipomembresia;
    @FXML
    private Button btn_buscarmembresia;
    @FXML
    private Label lbl_fechaexpedicion111;
    @FXML
    private Button btn_exportar;
    @FXML
    private TextField txt_nacionalidad;
    
    /**
     * Membership id behind the name shown in txt_tipomembresia, set by cargarRegistro and
     * btn_buscarmembresia; actualiza writes it to id_tipomembresia while the shown name goes to
     * the membresia column.
     */
    private String id_tipomembresia;
    private Utilitis utiliti;
    /**
     * limpiarForm, cargarRegistro and btn_buscarnacionalidad each set this together with the name
     * shown in txt_nacionalidad.
     */
    private String nacionalidad;//id del pais
    @FXML
    private DatePicker pck_fechavencimiento;
    @FXML
    private Label lbl_fechanacimiento1;
    /**
     * Stays null unless recibe_pos supplies the calling screen; btn_llamar_pos does nothing while
     * it is null.
     */
    private pos pos;
    @FXML
    private Button btn_llamar_pos;
    /**
     * Seller name taken from the pos user in recibe_pos; limpiarForm copies it into txt_vendedor,
     * so it stays empty on a form opened without a pos screen.
     */
    private String vendedor;
    @FXML
    private Button btn_exportar1;
    @FXML
    private DatePicker pck_fechacreacion;
    @FXML
    private Label lbl_fechanacimiento11;
    private PosO PosO;
    @FXML
    private Button btn_cuentasporcobrar;


    /**
     * Resets the per-window state, hides the pos button and then shows the newest client. A
     * SQLException while building Idioma or PosO is only logged, so startup goes on and those
     * fields stay null.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        pos = null;
        utiliti = new Utilitis();
        // Empty here because recibe_pos can only run after the loader has finished calling
        // initialize, so the seller name shows up only on the next limpiarForm, for example after
        // btn_nuevo.
        vendedor = "";
        imagen = null;
        
        cliente = this;
        usuario = new Usuarios();
        usuario.setId(1);
        miCliente = new Clientes();
        notificacion = new Notificacion();
        nacionalidad = "";
        // The icon is read from the classpath resource at this path when the window opens.
        btn_llamar_pos.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/toch_24dp.png"))));
        // Shown again only by recibe_pos, so the button appears only when a pos screen opened this
        // form.
        btn_llamar_pos.setVisible(false);
        try {
            idioma = new Idioma();
            PosO=new PosO("",utiliti,idioma);
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_clientes_membresia.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        img_doc.setVisible(false);
        traducir();
        
        try {
            // A failed load is logged rather than thrown, so the window still opens, either
            // cleared or partly filled.
            ultimoRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_clientes_membresia.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Treats the text "0" from SQL.GET_maxid_clientes as an empty table and clears the form. Any
     * other value must parse as an int, or Integer.valueOf throws NumberFormatException.
     */
    public void ultimoRegistro() throws SQLException {
        String maximocliente = SQL.GET_maxid_clientes();
        if (!maximocliente.equalsIgnoreCase("0")) {
            cargarRegistro(Integer.valueOf(maximocliente));
        } else {
            limpiarForm();
        }
    }

    /**
     * Clears the form first, so if no row has this id (rs.first() is false) the form stays blank.
     * It reads from the daily-sales connection and closes that connection whether or not the query
     * failed. On a query error it only prints the message.
     */
    public void cargarRegistro(int id) throws SQLException {
        limpiarForm();

        String consultasql = "select * from silverpos.clientes where id='" + id + "';";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                try {
                    // The catch leaves the picker empty when the date conversion throws
                    // NullPointerException; the expiry and creation dates below follow the same
                    // pattern.
                    pck_fechanacimiento.setValue(FECHAS.toLocalDate(rs.getDate("fecha_nacimiento")));
                } catch (NullPointerException ex) {
                    pck_fechanacimiento.setValue(null);
                }
                try {
                    // The fecha_expedicion column feeds the expiry picker, and actualiza writes
                    // the same picker back to fecha_expedicion, so the mapping holds both ways.
                    pck_fechavencimiento.setValue(FECHAS.toLocalDate(rs.getDate("fecha_expedicion")));
                } catch (NullPointerException ex) {
                    pck_fechavencimiento.setValue(null);
                }
                
                try {
                    pck_fechacreacion.setValue(FECHAS.toLocalDate(rs.getDate("fecha_creacion")));
                } catch (NullPointerException ex) {
                    pck_fechacreacion.setValue(null);
                }
                

                txt_nombres.setText(rs.getString("nombre"));
                txt_pasaporte.setText(rs.getString("pasaporte"));
                // Only 1 selects the man option; any other stored value, including the 2 that
                // actualiza writes for women or a 0, selects the woman option.
                if (rs.getInt("sexo") == 1) {
                    opc_hombre.setSelected(true);
                } else {
                    opc_mujer.setSelected(true);
                }
                txt_documento.setText(rs.getString("num_doc"));
                txt_nit_cliente.setText(rs.getString("nit"));
                txt_profesion.setText(rs.getString("profesion"));
                txt_cargo.setText(rs.getString("cargo"));
                
                txt_id.setText(rs.getString("id"));
                txt_direccion.setText(rs.getString("direccion"));
                txt_telefono.setText(rs.getString("telefono"));
                txt_casa.setText(rs.getString("num_casa_apartamento"));
                txt_estado_civil.setText(rs.getString("estado_civil"));
                txt_email.setText(rs.getString("email"));
               
                // The stored country id is kept in nacionalidad, and only its name from paises_web
                // is shown.
                nacionalidad = rs.getString("nacionalidad");
                txt_nacionalidad.setText(SQL.getnombre(nacionalidad, "silverpos.paises_web", "pais"));
                // actualiza stores 0 for a natural person and 1 otherwise, so a true value here
                // selects the legal-representative option.
                if (rs.getBoolean("empresa") == true) {
                    opt_tipo_representantelegal.setSelected(true);
                } else {
                    opt_tipo_personanatural.setSelected(true);
                }
                
                txt_beneficiario1.setText(rs.getString("dependiente1"));
                txt_beneficiario_no1.setText(rs.getString("nodependiente1"));
                txt_beneficiario2.setText(rs.getString("dependiente2"));
                txt_beneficiario_no2.setText(rs.getString("nodependiente2"));
                txt_beneficiario3.setText(rs.getString("dependiente3"));
                txt_beneficiario_no3.setText(rs.getString("nodependiente3"));
                
                txt_razon_social.setText(rs.getString("razon_social"));
                txt_nombre_comercial.setText(rs.getString("nombre_comercial"));
                txt_direccion_juridica.setText(rs.getString("direccion_juridica"));
                txt_telefono2.setText(rs.getString("tel_juridica"));
                txt_email2.setText(rs.getString("email_juridica"));
                txt_nit2.setText(rs.getString("nit_juridica"));
                txt_registro.setText(rs.getString("registro_juridica"));
                txt_giro.setText(rs.getString("giro"));
                
                txt_referencia1.setText(rs.getString("referencia1"));
                txt_referencia2.setText(rs.getString("referencia2"));
                txt_referencia3.setText(rs.getString("referencia3"));
                // The counts come back as text; btn_guardar later requires them to pass
                // SQL.isNumeric.
                txt_nochesgratis.setText(rs.getString("no_noches_gratis"));
                txt_tour.setText(rs.getString("no_tours"));
                txt_masaje.setText(rs.getString("no_masaje"));
                // The stored seller replaces the value limpiarForm copied in from the vendedor
                // field.
                txt_vendedor.setText(rs.getString("vendedor"));
                txt_tarjeta_entregada.setText(rs.getString("codigo"));
                // The id is kept for the next save, and the membership name is looked up for
                // display.
                id_tipomembresia = rs.getString("id_tipomembresia");
                txt_tipomembresia.setText(SQL.getnombre(id_tipomembresia, "silverpos.membresias", "nombre"));
                
                // 1 means hotel, and any other value selects home; actualiza writes 2 for home.
                if (rs.getInt("lugar_efectuo_venta") == 1) {
                    opt_lugarventa_hotel.setSelected(true);
                } else {
                    opt_lugarventa_domicilio.setSelected(true);
                }               
                txt_observacion.setText(rs.getString("observacion"));

            }
            // Closed only when the query succeeded; the connection is released below either way.
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();

    }

    /**
     * Clears txt_id, so the next save takes the insert branch. It dates the sale today and sets
     * the expiry 365 days later through FECHAS.SUMAR_DIAS, the same rule
     * actualizar_fecha_vencimiento applies when the sale date changes.
     */
    @FXML
    private void btn_nuevo(ActionEvent event) throws ParseException {
        limpiarForm();
        pck_fechacreacion.setValue(FECHAS.toLocalDate(FECHAS.FechaActual()));
        java.util.Date fv = FECHAS.SUMAR_DIAS(FECHAS.FechaActual(), 365);
        System.out.println("fechahoraactual " + FECHAS.FechaActual());
        System.out.println("fv: " + fv);
        pck_fechavencimiento.setValue(FECHAS.toLocalDate(fv));


    }

    /**
     * Resets every input to its blank state. Both radio groups are left with nothing selected, so
     * btn_guardar's checks force a choice, and the three counts become "0" so they pass the
     * numeric check. pck_fechacreacion and id_tipomembresia are left as they are; btn_nuevo sets
     * the sale date. btn_guardar refuses an empty membership name, so a new record needs
     * btn_buscarmembresia, which sets both the name and the id.
     */
    private void limpiarForm() {
        // The default country id and the name set into txt_nacionalidad further down are reset
        // together, so the stored id and the shown name match.
        nacionalidad="70";//el salvador
        
        pck_fechavencimiento.setValue(null);
        pck_fechanacimiento.setValue(null);
        txt_nombres.setText("");
        txt_pasaporte.setText("");
        opc_hombre.setSelected(false);
        opc_mujer.setSelected(false);
        txt_documento.setText("");
        txt_nit_cliente.setText("");
        txt_profesion.setText("");
        txt_cargo.setText("");
        txt_id.setText("");
        txt_direccion.setText("");
        txt_telefono.setText("");
        txt_casa.setText("");
        txt_estado_civil.setText("");
        txt_email.setText("");
        txt_nacionalidad.setText("El Salvador");
        opt_tipo_personanatural.setSelected(false);
        opt_tipo_representantelegal.setSelected(false);
        
        txt_beneficiario1.setText("");
        txt_beneficiario_no1.setText("");
        txt_beneficiario2.setText("");
        txt_beneficiario_no2.setText("");
        txt_beneficiario3.setText("");
        txt_beneficiario_no3.setText("");
                
        txt_razon_social.setText("");
        txt_nombre_comercial.setText("");
        txt_direccion_juridica.setText("");
        txt_telefono2.setText("");
        txt_email2.setText("");
        txt_nit2.setText("");
        txt_registro.setText("");
        txt_giro.setText("");
        
        txt_referencia1.setText("");
        txt_referencia2.setText("");
        txt_referencia3.setText("");
        txt_nochesgratis.setText("0");
        txt_tour.setText("0");
        txt_masaje.setText("0");
        // Prefills the seller from recibe_pos; it is empty when there is no pos screen.
        txt_vendedor.setText(vendedor);
        txt_tarjeta_entregada.setText("");
        txt_tipomembresia.setText("");
        
        opt_lugarventa_hotel.setSelected(false);
        opt_lugarventa_domicilio.setSelected(false);
        
        txt_observacion.setText("");
        txt_nombres.requestFocus();
    }

    /**
     * Runs the checks in a fixed order. On the first failure it shows the message, focuses the
     * offending control and returns before anything is written. Only fecha_creacion is used here,
     * for the insert; the birth and expiry conversions act only as presence checks, and actualiza
     * converts all three again.
     */
    @FXML
    private void btn_guardar(ActionEvent event) throws ParseException, SQLException {
        String fecha_nacimiento="";
        String fecha_expedicion="";
        String fecha_creacion="";
        
        try {
            // A missing picker value shows up as a NullPointerException from the conversion,
            // caught here to report the missing date.
            fecha_nacimiento=FECHAS.convierte_a_fecha_mysql(pck_fechanacimiento);
        } catch (NullPointerException ex) {
            utiliti.MensajeErrorBackoffice("Por favor ingrese fecha de nacimiento.");
            pck_fechanacimiento.requestFocus();
            return;
        }
        
        try {
            fecha_expedicion=FECHAS.convierte_a_fecha_mysql(pck_fechavencimiento);
        } catch (NullPointerException ex) {
            utiliti.MensajeErrorBackoffice("Por favor ingrese fecha de vencimiento.");
            pck_fechavencimiento.requestFocus();
            return;
        }
        
        
        try {
            fecha_creacion=FECHAS.convierte_a_fecha_mysql(pck_fechacreacion);
        } catch (NullPointerException ex) {
            utiliti.MensajeErrorBackoffice("Por favor ingrese fecha de venta.");
            pck_fechacreacion.requestFocus();
            return;
        }
        if (txt_nombres.getText().isEmpty()) {
            utiliti.MensajeErrorBackoffice("Por favor ingrese nombre");
            txt_nombres.requestFocus();
            return;
        }
        if (txt_documento.getText().isEmpty()) {
            utiliti.MensajeErrorBackoffice("Por favor ingrese numero de documento");
            txt_documento.requestFocus();
            return;
        }
        
        if (opc_hombre.isSelected()==false && opc_mujer.isSelected()==false) {
            utiliti.MensajeErrorBackoffice("seleccione sexo de cliente.");
            opc_hombre.requestFocus();
            return;
        }
        if (txt_tipomembresia.getText().isEmpty()) {
            utiliti.MensajeErrorBackoffice("Por favor seleccione tipo de memebresia");
            txt_documento.requestFocus();
            return;
        }
        
        if (opt_tipo_personanatural.isSelected()==false && opt_tipo_representantelegal.isSelected()==false) {
            utiliti.MensajeErrorBackoffice("Seleccione el tipo de cliente (Persona natural o Juridica)");
            opt_tipo_personanatural.requestFocus();
            return;
        }
        
        
        if (opt_lugarventa_domicilio.isSelected()==false && opt_lugarventa_hotel.isSelected()==false) {
            utiliti.MensajeErrorBackoffice("Seleccione origen de creacion de cliente (Hotel o domicilio)");
            opt_lugarventa_domicilio.requestFocus();
            return;
        }
        
        // Rejects counts that are not numeric, such as an empty field or text like "dos", before
        // they reach the numeric columns.
        if(SQL.isNumeric(txt_nochesgratis.getText())==false){
            utiliti.MensajeErrorBackoffice("noches gratis no valido..");
            txt_nochesgratis.requestFocus();
            return;
        }
        if(SQL.isNumeric(txt_tour.getText())==false){
            utiliti.MensajeErrorBackoffice("Numero de tours no valido..");
            txt_tour.requestFocus();
            return;
        }
        if(SQL.isNumeric(txt_masaje.getText())==false){
            utiliti.MensajeErrorBackoffice("Numero de masajes no valido..");
            txt_masaje.requestFocus();
            return;
        }
        
        
        String id = txt_id.getText();
        

        if (txt_id.getText().isEmpty()) {//si el id esta vacio significa que es un nuevo registro
            // The insert writes only three columns. The id that SQL.GET_maxid_clientes_numdoc
            // returns for the trimmed document number becomes the target of actualiza, which fills
            // in the rest, and it is shown in txt_id so the next save takes the update branch.
            ejecutarActualizacion("insert into silverpos.clientes(nombre,num_doc,fecha_creacion) values (?,?,?)",
                    txt_nombres.getText().trim(), txt_documento.getText().trim(), fecha_creacion);
            String idc = SQL.GET_maxid_clientes_numdoc(txt_documento.getText().trim());
            actualiza(idc);
            txt_id.setText(idc);
            // If actualiza throws, this message is skipped and the exception leaves the handler.
            utiliti.MensajeBackoffice("Registro creado con exito.");
        } else {
            actualiza(id);
            utiliti.MensajeBackoffice("Registro actualizado con exito.");
        }

    }

    /**
     * Deletes only a client with no rows in the history database's hist_venta_enca and none in the
     * daily venta_encabezado. Either count above zero shows a message and stops. After a delete
     * the form moves to the highest remaining id, or clears if none remain.
     */
    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        if (txt_id.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un cliente a eliminar", "/imagenes/error.png");
        } else {
            
            //verificamos si tiene registros en historicos, si tiene no se permite eliminar
            conexion_hist conHist = new conexion_hist();//historicos
            int count_hist = 0;
            int count_diarias = 0;
            String str_hist = "SELECT Ifnull(count(*),0) cantidad FROM hist_venta_enca Where idcliente = ?";
            PreparedStatement sql_hist = conHist.getConnection().prepareStatement(str_hist);
            sql_hist.setString(1, txt_id.getText());
            ResultSet rs_hist = sql_hist.executeQuery();
            
            // The count query returns one row, so this loop reads its single value.
            while (rs_hist.next()) {
                count_hist = rs_hist.getInt("cantidad");
            }
            
            if (count_hist > 0) {
                utiliti.MensajeErrorBackoffice("Imposible eliminar, ya hay historicos para este cliente");
                return;
            }           
            conHist.desconectar();//desconectamos la base de historicos
            
            //verificamos el registro en las diarias
            conexionVentasDiarias con_d = new conexionVentasDiarias();
            String str_diarias = "SELECT Ifnull(count(*),0) cantidad FROM venta_encabezado Where idcliente = ?";
            PreparedStatement sql_diarias = con_d.getConnection().prepareStatement(str_diarias);
            sql_diarias.setString(1, txt_id.getText());
            ResultSet rs_diarias = sql_diarias.executeQuery();
            
            while (rs_diarias.next()) {
                count_diarias = rs_diarias.getInt("cantidad");
            }
            
            if (count_diarias > 0) {
                utiliti.MensajeErrorBackoffice("Imposible eliminar, actualmente hay cuentas marcadas con este cliente");
                return;
            }           
            con_d.desconectar();

            // Runs on the daily-sales connection through ejecutarActualizacion, which binds the
            // trimmed id to the single placeholder.
            ejecutarActualizacion("delete from silverpos.clientes where id=?", txt_id.getText().trim());
            utiliti.MensajeBackoffice("Cliente ha sido eliminado con exito.");
            try {
                ultimoRegistro();
            } catch (SQLException ex) {
                Logger.getLogger(mantenimiento_clientes_membresia.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    @FXML
    private void btn_buscar(ActionEvent event) throws IOException, SQLException {
        // An empty or "0" result counts as no selection, and the form is left unchanged.
        String id = utiliti.buscar("select id,nombre,codigo from silverpos.clientes");
        if (!id.isEmpty() && !id.equalsIgnoreCase("0")) {
            cargarRegistro(Integer.valueOf(id));
        }

    }

    /**
     * Public, so code holding this controller can show a given client; it behaves exactly like
     * cargarRegistro.
     */
    public void recibeCliente(int id) throws SQLException {
        cargarRegistro(id);
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes whichever window holds this form.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }


    @FXML
    private void btn_buscarnacionalidad(ActionEvent event) throws SQLException, IOException {
        // The query aliases its columns to id, nombre and codigo, the names buscar_Idnombre reads;
        // the country id also serves as the code. An empty id leaves the nationality unchanged.
        Idnombre tipo = utiliti.buscar_Idnombre("select id,pais as nombre,id as codigo from silverpos.paises_web");
        if (!tipo.getId().isEmpty()) {
            txt_nacionalidad.setText(tipo.getNombre());
            nacionalidad = tipo.getId();
        }

    }

    @FXML
    private void opt_tipo_personanatural(ActionEvent event) {
    }

    @FXML
    private void opt_tipo_representantelegal(ActionEvent event) {
    }

    /**
     * Removes the underline that tipo_membresia_linea puts on lbl_tipo_de_membresia.
     */
    @FXML
    private void tipo_membresia_unlinea(MouseEvent event) {
        lbl_tipo_de_membresia.setUnderline(false);
    }

    @FXML
    private void tipo_membresia_linea(MouseEvent event) {
        lbl_tipo_de_membresia.setUnderline(true);
    }

    /**
     * Opens membership maintenance as a modal window. It uses show(), not showAndWait(), so this
     * method returns at once and the form does not reread memberships. Changes made there reach
     * this form only when a membership is picked again through btn_buscarmembresia.
     */
    @FXML
    private void mantenimiento_membresias(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();

        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_clientes_membresia_membresia.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setTitle("Mantenimiento Membresias");
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_buscarmembresia(ActionEvent event) throws IOException, SQLException {
       // Offers only memberships with a non-empty name. Picking one stores its name and id, then
       // copies its default nights, tours and massages into the count fields, overwriting any
       // counts typed by hand.
       Idnombre tipo = utiliti.buscar_Idnombre("select id,nombre,id as codigo from silverpos.membresias where nombre<>''");
        if (!tipo.getId().isEmpty()) {
            txt_tipomembresia.setText(tipo.getNombre());
            id_tipomembresia=tipo.getId();
            //buscamos parametros de la membresia
            String sql="SELECT * FROM silverpos.membresias where id='"+tipo.getId()+"';";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), sql);
            
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                if (rs!=null) {
                    // If no row matches, the counts keep their current values.
                    if (rs.first()) {
                        //colocar los valores
                        txt_nochesgratis.setText(rs.getString("noches"));
                        txt_tour.setText(rs.getString("tours"));
                        txt_masaje.setText(rs.getString("masajes"));
                        rs.close();
                    } 
                } 
            } 
            con.desconectar();
            
        }

    }

    @FXML
    private void btn_exportar(ActionEvent event) {
    }

    /**
     * Reads every control into the 42 SET placeholders plus the id in the WHERE clause, 43 values
     * in all. ejecutarActualizacion binds them by position, so the column list and the argument
     * list must stay in the same order.
     */
    private void actualiza(String id) throws SQLException {
        String fecha_nacimiento="";
        String fecha_expedicion="";
        String fecha_creacion="";
        
        try {
            fecha_nacimiento=FECHAS.convierte_a_fecha_mysql(pck_fechanacimiento);
        } catch (NullPointerException ex) {
            utiliti.MensajeErrorBackoffice("Por favor ingrese fecha de nacimiento.");
            return;
        }
        
        try {
            fecha_expedicion=FECHAS.convierte_a_fecha_mysql(pck_fechavencimiento);
        } catch (NullPointerException ex) {
            utiliti.MensajeErrorBackoffice("Por favor ingrese fecha de vencimiento.");
            pck_fechavencimiento.requestFocus();
            return;
        }
        
        
        try {
            fecha_creacion=FECHAS.convierte_a_fecha_mysql(pck_fechacreacion);
        } catch (NullPointerException ex) {
            utiliti.MensajeErrorBackoffice("Por favor ingrese fecha de venta.");
            pck_fechacreacion.requestFocus();
            return;
        }
        
        
        String nombre = txt_nombres.getText();
        String pasaporte = txt_pasaporte.getText();
        // Defaults to 1, the value cargarRegistro maps to the man option; btn_guardar has already
        // required one of the two options.
        String sexo = "1";
        if(opc_mujer.isSelected()){
            sexo = "2";
        }
        String num_doc = txt_documento.getText();
        String nit = txt_nit_cliente.getText();
        String profesion = txt_profesion.getText();
        String cargo = txt_cargo.getText();
        String direccion = txt_direccion.getText();
        String telefono = txt_telefono.getText();
        String num_casa_apartamento = txt_casa.getText();
        String estado_civil = txt_estado_civil.getText();
        String email = txt_email.getText();
        String empresa="1";//por defecto
        // This keeps the value in line with cargarRegistro, which reads empresa as a boolean.
        if(opt_tipo_personanatural.isSelected()){
            empresa="0";//cuando es persona natural
        }
        String dependiente1 = txt_beneficiario1.getText();
        String dependiente2 = txt_beneficiario2.getText();
        String dependiente3 = txt_beneficiario3.getText();
        String nodependiente1 = txt_beneficiario_no1.getText();
        String nodependiente2 = txt_beneficiario_no2.getText();
        String nodependiente3 = txt_beneficiario_no3.getText();
        String razon_social = txt_razon_social.getText();
        String nombre_comercial = txt_nombre_comercial.getText();
        String direccion_juridica = txt_direccion_juridica.getText();
        String tel_juridica = txt_telefono2.getText();
        String email_juridica = txt_email2.getText();
        String nit_juridica = txt_nit2.getText();
        String registro_juridica = txt_registro.getText();
        String giro = txt_giro.getText();
        String referencia1 = txt_referencia1.getText();
        String referencia2 = txt_referencia2.getText();
        String referencia3 = txt_referencia3.getText();
        String no_noches_gratis = txt_nochesgratis.getText();
        String no_tours = txt_tour.getText();
        String no_masaje = txt_masaje.getText();
        // This local shadows the vendedor field, so the saved seller is whatever txt_vendedor
        // shows, not the name from recibe_pos.
        String vendedor = txt_vendedor.getText();
        String codigo = txt_tarjeta_entregada.getText();
        // The shown membership name goes to the membresia column; the id chosen in
        // btn_buscarmembresia goes to id_tipomembresia.
        String membresia = txt_tipomembresia.getText();
        String observacion = txt_observacion.getText();
        // 1 for hotel, 2 for home, the same coding cargarRegistro reads back.
        String lugar_efectuo_venta = "1";
        if(opt_lugarventa_domicilio.isSelected()){
            lugar_efectuo_venta = "2";
        }
         
        String sql = "update silverpos.clientes set ";
        sql += "nombre=?, ";
        sql += "pasaporte=?, ";
        sql += "sexo=?, ";
        sql += "num_doc=?, ";
        sql += "nit=?, ";
        sql += "profesion=?, ";
        sql += "cargo=?, ";
        sql += "direccion=?, ";
        sql += "telefono=?, ";
        sql += "num_casa_apartamento=?, ";
        sql += "estado_civil=?, ";
        sql += "email=?, ";
        sql += "empresa=?, ";
        
        sql += "dependiente1=?, ";
        sql += "dependiente2=?, ";
        sql += "dependiente3=?, ";
        sql += "nodependiente1=?, ";
        sql += "nodependiente2=?, ";
        sql += "nodependiente3=?, ";
        sql += "razon_social=?, ";
        sql += "nombre_comercial=?, ";
        sql += "direccion_juridica=?, ";
        sql += "tel_juridica=?, ";
        sql += "email_juridica=?, ";
        sql += "nit_juridica=?, ";
        sql += "registro_juridica=?, ";
        sql += "giro=?, ";
        sql += "referencia1=?, ";
        sql += "referencia2=?, ";
        sql += "referencia3=?, ";
        sql += "no_noches_gratis=?, ";
        sql += "no_tours=?, ";
        sql += "no_masaje=?, ";
        sql += "vendedor=?, ";
        sql += "codigo=?, ";
        sql += "membresia=?, ";
        sql += "id_tipomembresia=?, ";
        sql += "lugar_efectuo_venta=?, ";
        sql += "fecha_nacimiento=?, ";
        sql += "fecha_expedicion=?, ";
        sql += "fecha_creacion=?, ";
        sql += "observacion=? where id=?";
        try {
            ejecutarActualizacion(sql,
                    nombre, pasaporte, sexo, num_doc, nit, profesion, cargo, direccion, telefono,
                    num_casa_apartamento, estado_civil, email, empresa,
                    dependiente1, dependiente2, dependiente3, nodependiente1, nodependiente2, nodependiente3,
                    razon_social, nombre_comercial, direccion_juridica, tel_juridica, email_juridica,
                    nit_juridica, registro_juridica, giro, referencia1, referencia2, referencia3,
                    no_noches_gratis, no_tours, no_masaje, vendedor, codigo, membresia, id_tipomembresia,
                    lugar_efectuo_venta, fecha_nacimiento, fecha_expedicion, fecha_creacion, observacion, id);
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_clientes_membresia.class.getName()).log(Level.SEVERE, null, ex);
            // Rethrown so that btn_guardar skips its success message.
            throw ex;
        }

    }

    /**
     * Every parameter is bound as a string and the database converts it to the column type. A
     * failed statement is logged and rethrown to the caller.
     */
    private void ejecutarActualizacion(String sql, String... parametros) throws SQLException {
        // Each call opens its own daily-sales connection, so separate statements are not grouped
        // into one transaction.
        conexionVentasDiarias con = new conexionVentasDiarias();
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < parametros.length; i++) {
                // JDBC placeholders count from 1; for example, the delete's single id is bound at
                // position 1 from parametros[0].
                ps.setString(i + 1, parametros[i]);
            }
            ps.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_clientes_membresia.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        } finally {
            // The connection is closed both when the statement succeeds and when it fails.
            con.desconectar();
        }
    }

    private void traducir() {
    }

    /**
     * Works only when a pos screen opened this form. It builds a Clientes from the id text alone,
     * so edits not yet saved in the other fields are not passed on. It copies the name, nit and
     * address into the pos screen's PosO, refreshes that screen and closes this one.
     */
    @FXML
    private void btn_llamar_pos(ActionEvent event) throws SQLException {
        if (pos!=null) {
            Clientes cliente=SQL.getCliente_Cliente(txt_id.getText().trim());
            pos.getPosO().setCliente(cliente);
            pos.getPosO().setClienteTemporal(cliente.getNombre());
            pos.getPosO().nit=cliente.getNit();
            pos.getPosO().setDireccion(cliente.getDireccion());
            
            
            try {
                // On InterruptedException the trace is printed and this window stays open.
                pos.refrescar("buscar_cliente_citas_boton_aceptar");
                pos.refrescar_labels_titulos();
                
                Stage stage = (Stage) btn_salir.getScene().getWindow();
                stage.close();
                
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            
        }
    }
    
    /**
     * Meant to be called after the form is loaded. It shows the button for sending a client back
     * to pos and stores the pos user's name for the seller field.
     */
    public void recibe_pos(pos posEntrante) {
        pos = posEntrante;
        btn_llamar_pos.setVisible(true);
        vendedor=posEntrante.getPosO().getUsuario().getNombres();
        
    }

    /**
     * Recomputes the expiry as 365 days after the chosen sale date, the same rule btn_nuevo uses.
     */
    @FXML
    private void actualizar_fecha_vencimiento(ActionEvent event) {
        java.util.Date date=FECHAS.toDate(pck_fechacreacion);
        java.util.Date fv = FECHAS.SUMAR_DIAS(date, 365);
        pck_fechavencimiento.setValue(FECHAS.toLocalDate(fv));
    }

    /**
     * Loads the receivables configuration view and passes it the current client id, which may be
     * empty, before the window is shown. showAndWait then blocks this handler until that
     * transparent modal window closes.
     */
    @FXML
    private void btn_cuentasporcobrar(ActionEvent event) throws IOException, SQLException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/clientes_cuentasporcobrar_config.fxml").openStream());
        
        clientes_cuentasporcobrar_config controller = (clientes_cuentasporcobrar_config) loader.getController();
        // The id must be passed before the window is shown, because only the controller from this
        // same loader holds the view built here.
        controller.recibe_pos(txt_id.getText());
        
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        
    }

}
