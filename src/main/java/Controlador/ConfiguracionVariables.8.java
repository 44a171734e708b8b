package Controlador;
import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;
import clases.tablaLicencias;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion;
import mysql.conexion_webservice;

public class ConfiguracionVariables
implements Initializable {
    @FXML
    private TextField txt_company_name;
    @FXML
    private TextField txt_descripcion_localidad;
    Idioma idioma;
    private int index;
    @FXML
    private CheckBox chk_z1ventasporcategoria;
    @FXML
    private CheckBox chk_z1ventasporsubcategoria;
    @FXML
    private CheckBox chk_z1ventasportipodocumento;
    @FXML
    private CheckBox chk_z1ventaspormediahora;
    @FXML
    private CheckBox chk_z1ventasporterminal;
    @FXML
    private CheckBox chk_talleres;
    @FXML
    private CheckBox chk_covid;
    @FXML
    private Button btn_update_ingredientes;
    @FXML
    private Button btn_deletehotelreservaciones;
    @FXML
    private Button btn_delete_habitaciones;
    @FXML
    private CheckBox chk_tecnico;
    @FXML
    private Button btn_agregarlicencia;
    @FXML
    private TextArea txt_inforeseller;
    @FXML
    private TableView<tablaLicencias> tabla_licencias;
    @FXML
    private Label lbl_grupo;
    @FXML
    private Label lbl_empresa;
    @FXML
    private Label lbl_sucursal;
    @FXML
    private Label lbl_tipolicencia;
    @FXML
    private CheckBox chk_pagosparciales;
    @FXML
    private CheckBox chk_nombrelargoentiquete;
    @FXML
    private Button btn_importproveedores;
    @FXML
    private RadioButton opc_costofijo;
    @FXML
    private RadioButton opc_costopromedio;
    @FXML
    private Button btn_registrar_sucursal;
    public Idnombre vendedor;
    private String idsucursalweb = "";
    private String tipo_lic = "1";
    private String id_enca_log = "";
    @FXML
    private Label lbl_usuarioautorizado;
    public Utilitis utiliti;
    @FXML
    private Button btn_eliminarlicencia;
    @FXML
    private Button btn_editarinfo;
    private boolean llamar_grupo;

    @FXML
    private void chk_z1ventasporcategoria(ActionEvent event) {
        if (this.chk_z1ventasporcategoria.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasporcategoria", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasporcategoria", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventasporsubcategoria(ActionEvent event) {
        if (this.chk_z1ventasporsubcategoria.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaporsubcategoria", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaporsubcategoria", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventasportipodocumento(ActionEvent event) {
        if (this.chk_z1ventasportipodocumento.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaportipodocumento", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaportipodocumento", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventaspormediahora(ActionEvent event) {
        if (this.chk_z1ventaspormediahora.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventapormediashora", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventapormediashora", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventasporterminal(ActionEvent event) {
        if (this.chk_z1ventasporterminal.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaporterminal", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaporterminal", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_talleres(ActionEvent event) {
        if (this.chk_talleres.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("talleres", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("talleres", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_covid(ActionEvent event) {
        if (this.chk_covid.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("covid", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("covid", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void btn_update_ingredientes(ActionEvent event) throws SQLException {
        if (SQL.isretail()) {
            SQL.actualizar_uno_a_uno_recetas();
        } else {
            SQL.actualiza_en_hist_catplus(true);
            SQL.actualiza_en_hist_subcatplus(true);
            SQL.actualiza_en_hist_categoria_y_subcategoaria_ingredientes(true);
            SQL.actualiza_en_hist_plus(true);
        }
        SQL.actualiza_en_hist_ingredientes(true);
        JOptionPane.showMessageDialog(null, this.idioma.traducir("RealizadoExito"));
    }

    @FXML
    private void btn_deletehotelreservaciones(ActionEvent event) {
        SQL.EjecucionHIST("delete from silverpos_hist.hotel_enca_reservaciones where id>0;");
    }

    @FXML
    private void btn_delete_habitaciones(ActionEvent event) {
    }

    @FXML
    private void chk_tecnico(ActionEvent event) {
        if (this.chk_tecnico.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("tecnico", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("tecnico", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void btn_agregarlicencia(ActionEvent event) throws IOException, SQLException {
        if (this.vendedor == null) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/login_reseller.fxml").openStream());
            login_reseller controlador = (login_reseller)loader.getController();
            controlador.recibecontrolador(this);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.setAlwaysOnTop(true);
            stage2.showAndWait();
        }
        if (this.vendedor != null) {
            String codigo;
            String id_sucursal;
            String ip_publica;
            String numero_traslados;
            String serie_hd;
            String mac_adress;
            this.btn_editarinfo.setVisible(true);
            this.lbl_usuarioautorizado.setText("Usuario Autorizado: " + this.vendedor.getNombre());
            String respuesta = this.utiliti.Pregunta_MensajeBackoffice("Esta seguro de crear una licencia mas para " + this.lbl_sucursal.getText() + "?");
            if (respuesta.equalsIgnoreCase("SI")) {
                if (!this.idsucursalweb.isEmpty()) {
                    String observacion;
                    String anydesk;
                    String it;
                    String remover_licencia;
                    String activa;
                    String prorroga;
                    String vendedores_id;
                    String fecha = FECHAS.FechaHoraActual();
                    int correlativo = SQLW.get_nextcorrelativo(this.vendedor.getId());
                    System.out.println("correlativo..." + correlativo);
                    codigo = this.vendedor.getTipo() + correlativo;
                    mac_adress = "";
                    serie_hd = "";
                    activa = "1";
                    prorroga = "0";
                    vendedores_id = this.vendedor.getId();
                    id_sucursal = this.idsucursalweb;
                    remover_licencia = "0";
                    numero_traslados = "0";
                    it = "0";
                    ip_publica = SQLW.get_public_ip_internet();
                    anydesk = "";
                    observacion = "";
                    conexion_webservice conw = new conexion_webservice();
                    conexion con = new conexion();
                    String sqlinsert = "insert into web_services.licencia (fecha,codigo,tipo_lic,mac_adress,serie_hd,activa,prorroga,vendedores_id,id_sucursal,remover_licencia,numero_traslados,it,ip_publica,anydesk,observacion) values ('" + fecha + "','" + codigo + "','" + this.tipo_lic + "','" + mac_adress + "','" + serie_hd + "'," + activa + ",'" + prorroga + "','" + vendedores_id + "','" + id_sucursal + "'," + remover_licencia + ",'" + numero_traslados + "'," + it + ",'" + ip_publica + "','" + anydesk + "','" + observacion + "')";
                    if (SQLW.EjecucionWS(sqlinsert, conw)) {
                        String sql = "select l.id,l.fecha,l.codigo,l.vendedores_id,l.id_sucursal,v.nombre as vendedor,e.nombre as empresa,l.serie_hd from web_services.licencia l inner join web_services.vendedores v on (v.id=l.vendedores_id) inner join web_services.empresas_socios e on (e.id=v.id_empresa) where id_sucursal='" + this.idsucursalweb + "' and l.serie_hd='';";
                        System.out.println("LLamando licencias..");
                        SQL consulta2 = new SQL(conw.getConnection(), sql);
                        ResultSet rs2 = consulta2.GetResultado();
                        if (rs2 != null && rs2.first()) {
                            rs2.beforeFirst();
                            while (rs2.next()) {
                                String idlw = SQLW.codifica(rs2.getString("id"));
                                String codelog = SQLW.codifica(rs2.getString("codigo"));
                                fecha = FECHAS.convierte_a_fecha_mysql_DATE(rs2.getDate("fecha"));
                                String dlog = rs2.getString("empresa").toUpperCase() + " creada por: " + rs2.getString("vendedor");
                                dlog = SQLW.codifica(dlog);
                                fecha = SQLW.codifica(fecha);
                                sql = " insert into silverpos.deta_log (id_enca_log,idlw,flog,dlog,codelog) values ('" + this.id_enca_log + "','" + idlw + "','" + fecha + "','" + dlog + "','" + codelog + "');";
                                SQL.Ejecucion(sql, con);
                                SQLW.EjecucionWS("update web_services.licencia set serie_hd='" + SQLW.getSerialNumber("c") + "' where id='" + rs2.getString("id") + "'", conw);
                            }
                        }
                    }
                    conw.desconectar();
                    con.desconectar();
                } else {
                    JOptionPane.showMessageDialog(null, "No existe sucursal para agregar licencia.");
                }
            }
        }
        this.cargar_licencias();
    }

    private void cargar_licencias() throws SQLException {
        this.llamar_grupo = false;
        this.tabla_licencias.getItems().clear();
        String sucursal = this.txt_descripcion_localidad.getText().trim();
        String empresa = this.txt_company_name.getText().trim();
        System.out.println("Buscando licencias para empresa " + empresa + " sucursal " + sucursal);
        SQL.Ejecucion(" delete from silverpos.enca_log Where logs<>'" + SQLW.codifica(sucursal) + "' and id>0");
        try {
            SQLW.importar_licencias_creadas(sucursal, empresa);
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        if (!this.carga_licencia(empresa, sucursal)) {
            System.out.println("la carga de licencias fue negativo..aun despues de ir a buscar al webservice.");
            this.lbl_grupo.setText("");
            this.lbl_empresa.setText("");
            this.lbl_sucursal.setText("");
            this.lbl_tipolicencia.setText("No licencia encontrada");
            this.btn_agregarlicencia.setVisible(false);
            this.btn_eliminarlicencia.setVisible(false);
            this.btn_registrar_sucursal.setVisible(true);
        } else {
            conexion con = new conexion();
            String sql = "SELECT * FROM silverpos.soportes";
            SQL consulta3 = new SQL(con.getConnection(), sql);
            ResultSet rs3 = consulta3.GetResultado();
            if (rs3 != null && rs3.first()) {
                String info = "Empresa: " + rs3.getString("empresa") + "\n";
                info = info + "  " + rs3.getString("info");
                this.txt_inforeseller.setText(info);
            }
            con.desconectar();
            if (this.llamar_grupo) {
                SQLW.crear_reporte_grupo(false);
            }
        }
    }

    @FXML
    private void chk_pagosparciales(ActionEvent event) {
        if (this.chk_pagosparciales.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("pagosparciales", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("pagosparciales", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_nombrelargoentiquete(ActionEvent event) {
        if (this.chk_nombrelargoentiquete.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_nombrelargo_en_recibos", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_nombrelargo_en_recibos", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void btn_importproveedores(ActionEvent event) throws SQLException {
        for (int i = 0; i < 100; ++i) {
            SQL.Ejecucion("insert into silverpos.proveedores (nombre,giro) values ('','');");
        }
        this.index = 1;
        String consultasql = "SELECT * FROM foxnetsv.proveedores;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                try (PreparedStatement ps = con.getConnection().prepareStatement("update silverpos.proveedores set nombre=?, giro=?, nit=?, registro=?, direccion=?, telefonos=?, correo=?, contacto=? where id=?")) {
                    while (rs.next()) {
                        ps.setString(1, rs.getString("nombre"));
                        ps.setString(2, rs.getString("giro"));
                        ps.setString(3, rs.getString("nit"));
                        ps.setString(4, rs.getString("registro"));
                        ps.setString(5, rs.getString("direccion"));
                        ps.setString(6, rs.getString("telefonos"));
                        ps.setString(7, rs.getString("correo"));
                        ps.setString(8, rs.getString("contacto"));
                        ps.setString(9, String.valueOf(this.index));
                        this.ejecutarActualizacion(ps);
                        ++this.index;
                    }
                }
            }
        }
        consultasql = "SELECT id,p2,p3 FROM foxnetsv.plus;";
        SQL consultaretail = new SQL(con.getConnection(), consultasql);
        if (consultaretail.GetError() == null) {
            ResultSet rsretail = consultaretail.GetResultado();
            if (rsretail != null) {
                rsretail.beforeFirst();
                try (PreparedStatement ps2 = con.getConnection().prepareStatement("update silverpos.plus set nivel_precio1=?, nivel_precio_id1='2' where id=?");
                     PreparedStatement ps3 = con.getConnection().prepareStatement("update silverpos.plus set nivel_precio2=?, nivel_precio_id2='3' where id=?")) {
                    while (rsretail.next()) {
                        String xid = rsretail.getString("id");
                        if (rsretail.getDouble("p2")>0.0) {
                            ps2.setString(1, rsretail.getString("p2"));
                            ps2.setString(2, xid);
                            this.ejecutarActualizacion(ps2);
                        }
                        if (rsretail.getDouble("p3")>0.0) {
                            ps3.setString(1, rsretail.getString("p3"));
                            ps3.setString(2, xid);
                            this.ejecutarActualizacion(ps3);
                        }
                    }
                }
            }
        }
        consultasql = "SELECT id,costo FROM foxnetsv.ingrediente where costo>0;";
        SQL consultaretail2 = new SQL(con.getConnection(), consultasql);
        if (consultaretail2.GetError() == null) {
            ResultSet rsretail2 = consultaretail2.GetResultado();
            if (rsretail2 != null) {
                rsretail2.beforeFirst();
                try (PreparedStatement ps = con.getConnection().prepareStatement("update silverpos.ingrediente set costo=? where id=?")) {
                    while (rsretail2.next()) {
                        String xid = rsretail2.getString("id");
                        ps.setString(1, rsretail2.getString("costo"));
                        ps.setString(2, xid);
                        this.ejecutarActualizacion(ps);
                    }
                }
            }
        }
        con.desconectar();
        JOptionPane.showConfirmDialog(null, "Importacion realizada con exito.", "::.!", -1, 1);
    }

    private void ejecutarActualizacion(PreparedStatement ps) {
        try {
            ps.executeUpdate();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    @FXML
    private void opc_costofijo(ActionEvent event) {
        if (this.opc_costofijo.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("tipo_costo", "1");
            hilocheck.start();
        }
    }

    @FXML
    private void opc_costopromedio(ActionEvent event) {
        if (this.opc_costopromedio.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("tipo_costo", "2");
            hilocheck.start();
        }
    }

    @FXML
    private void btn_registrar_sucursal(ActionEvent event) throws IOException, SQLException {
        if (this.vendedor == null) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/login_reseller.fxml").openStream());
            login_reseller controlador = (login_reseller)loader.getController();
            controlador.recibecontrolador(this);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
            this.cargar_licencias();
        }
        if (this.vendedor != null) {
            this.btn_editarinfo.setVisible(true);
            this.lbl_usuarioautorizado.setText("Usuario Autorizado: " + this.vendedor.getNombre());
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/licencias_mantenimiento_sucursales.fxml").openStream());
            licencias_mantenimiento_sucursales controlador = (licencias_mantenimiento_sucursales)loader.getController();
            controlador.recibecontrolador(this);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
            this.cargar_licencias();
        }
    }

    private class Updatecheckbox
    extends Thread {
        String campo;
        String valor;

        public Updatecheckbox(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            SQL.Ejecucion("update variables_configuracion set " + this.campo + "=" + this.valor + " where id='1'");
        }
    }

}
