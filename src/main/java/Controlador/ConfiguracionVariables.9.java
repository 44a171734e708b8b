package Controlador;

import DAO.DescuentosDao;
import DAO.PluDao;
import DAO.SubcategoriaPluDao;
import DAO.UsuariosDao;
import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;
import clases.tablaLicencias;

import dratenix.Descuentos;
import dratenix.Plus;
import dratenix.SubcategoriaPlu;
import dratenix.Usuarios;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion;

public class ConfiguracionVariables implements Initializable {
    @FXML
    private Button btn_eliminar_plus;
    @FXML
    private Button btn_eliminar_categorias_plus;
    @FXML
    private Button btn_eliminar_descuentos;
    @FXML
    private Button btn_eliminar_empleados;
    @FXML
    private Button btn_eliminar_proveedores;
    @FXML
    private Button btn_eliminar_clientes;
    Idioma idioma;
    //------------------------licencias------------------------    
    @FXML
    private Button btn_agregarlicencia;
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
    private Button btn_registrar_sucursal;
    public Idnombre vendedor;
    private String idsucursalweb = "";
    private String tipo_lic = "1";
    private String id_enca_log = "";
    public Utilitis utiliti;
    @FXML
    private Button btn_eliminarlicencia;
    @FXML
    private Button btn_editarinfo;
    @FXML
    private Button btn_actualizar;
    @FXML
    private Button btn_deletelicencias;
    @FXML
    private CheckBox chk_desdehastareportes;
    @FXML
    private CheckBox chk_preview_z1;

    // Actualiza un campo de variables_configuracion en un hilo aparte
    private class Updatecheckbox extends Thread {
        String campo;
        String valor;

        public Updatecheckbox(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            SQL.Ejecucion("update variables_configuracion set " + campo + "=" + valor + " where id='1'");
        }
    }

    @FXML
    private void btn_eliminarlicencia(ActionEvent event) throws IOException {
        if (vendedor == null) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(getClass().getResource("/FXML/login_reseller.fxml").openStream());
            login_reseller controlador = (login_reseller) loader.getController();
            controlador.recibecontrolador(this);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
        }
        if (vendedor != null) {
            if (tabla_licencias.getSelectionModel().getSelectedItem() != null) {
                // Only licences still marked "No pago" can be deleted. carga_licencia gives every
                // row that status unless deta_log2 has a payment for it.
                if (tabla_licencias.getSelectionModel().getSelectedItem().getEstatus().equalsIgnoreCase("No pago")) {
                    String resp = utiliti.Pregunta_MensajeBackoffice("Esta seguro de eliminar la licencia codigo " + tabla_licencias.getSelectionModel().getSelectedItem().getCodigo() + "?");
                    if (resp.equalsIgnoreCase("SI")) {
                        String xid = tabla_licencias.getSelectionModel().getSelectedItem().getId();
                        // The remote licence is deleted first. The local table row and the
                        // deta_log entry are removed only if that remote delete reports success,
                        // so a failed call leaves both sides unchanged.
                        if (SQLW.EjecucionWS("delete from web_services.licencia where id='" + xid + "';")) {
                            tabla_licencias.getItems().remove(tabla_licencias.getSelectionModel().getSelectedItem());
                            // The remote delete uses the raw id, but deta_log stores idlw in
                            // SQLW.codifica form, the same form carga_licencia reads back with
                            // descodifica.
                            SQL.Ejecucion("delete from silverpos.deta_log where idlw='" + SQLW.codifica(xid) + "' and id>0");
                            System.out.println("delete from silverpos.deta_log where idlw='" + SQLW.codifica(xid) + "' and id>0");
                        }
                    }
                } else {
                    utiliti.MensajeErrorBackoffice("No es posible eliminar licencias que ya han sido pagadas.");
                }
            } else {
                utiliti.MensajeErrorBackoffice("Seleccione la licencia que desea eliminar.");
            }
        }
    }

    @FXML
    private void btn_editarinfo(ActionEvent event) throws IOException, SQLException {
        if (vendedor == null) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(getClass().getResource("/FXML/login_reseller.fxml").openStream());
            login_reseller controlador = (login_reseller) loader.getController();
            controlador.recibecontrolador(this);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
        }
        if (vendedor != null) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(getClass().getResource("/FXML/licencias_mantenimiento_inforeseller.fxml").openStream());

            licencias_mantenimiento_inforeseller controlador = (licencias_mantenimiento_inforeseller) loader.getController();
            controlador.recibecontrolador(vendedor, utiliti);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
        }
    }

    @FXML
    private void btn_actualizar(ActionEvent event) throws SQLException, ParseException {
        if (lbl_grupo.getText().trim().isEmpty()) {
            SQL.Ejecucion("delete from silverpos.enca_log where id>0;");
        }
        // The branch name is read before silverpos.sucursal is emptied further down, so this line
        // must stay ahead of those deletes.
        String nombresucursal = SQL.getNombreSucursal();
        // z_detalle is emptied both before and after get_status_licenciamiento, so that call never
        // leaves rows behind in it.
        SQL.EjecucionVD("delete from ventasdiarias.z_detalle where id>0");
        SQLW.get_status_licenciamiento(nombresucursal);
        SQL.EjecucionVD("delete from ventasdiarias.z_detalle where id>0");
        SQL.Ejecucion("delete from silverpos.sucursal where id>0");
        SQL.Ejecucion("delete from silverpos.sucursales_web where id>0");
        cargar_licencias();
    }

    @FXML
    private void btn_deletelicencias(ActionEvent event) {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            SQL.Ejecucion("delete from silverpos.enca_log where id>0;");
            SQL.Ejecucion("delete from silverpos.sucursal where id>0;");
            SQL.Ejecucion("delete from silverpos.sucursales_web where id>0;");
            tabla_licencias.getItems().clear();
            lbl_grupo.setText("");
            lbl_empresa.setText("");
            lbl_sucursal.setText("");
            lbl_tipolicencia.setText("");
            btn_registrar_sucursal.setVisible(true);
            btn_agregarlicencia.setVisible(false);
            btn_eliminarlicencia.setVisible(false);
            btn_editarinfo.setVisible(false);
            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }
    }

    @FXML
    private void chk_desdehastareportes(ActionEvent event) {
        if (chk_desdehastareportes.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("imprimirdesdehasta", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("imprimirdesdehasta", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_preview_z1(ActionEvent event) {
        if (chk_preview_z1.isSelected()) {
            SQL.EjecucionHIST("update silverpos.variables set valor='1' where id='30'");
        } else {
            SQL.EjecucionHIST("update silverpos.variables set valor='0' where id='30'");
        }
    }
    //------------------------licencias-----------------------------------
    @FXML
    private Label lbl_grupo_licencia;

    @FXML
    private void lbl_grupo_licencia_quitar_linea(MouseEvent event) {
        lbl_grupo_licencia.setUnderline(false);
    }

    @FXML
    private void lbl_grupo_licencia_poner_linea(MouseEvent event) {
        lbl_grupo_licencia.setUnderline(true);
    }
    private boolean llamar_grupo;

    @FXML
    private void llamar_info_del_grupo(MouseEvent event) {
        SQLW.crear_reporte_grupo(true);
    }

    /**
     * Returns true only when an enca_log row matches the branch, and fills the labels and licence
     * table from it. Rows are only appended here; the table is not cleared in this method.
     */
    private boolean carga_licencia(String empresa, String sucursal) throws SQLException {
        boolean respuesta = false;
        conexion con = new conexion();
        String sql = "SELECT *  FROM silverpos.enca_log Where logs='" + SQLW.codifica(sucursal) + "'";
        SQL consulta = new SQL(con.getConnection(), sql);
        ResultSet rs = consulta.GetResultado();

        // first() needs a scrollable result set. When it returns false, no header exists and
        // nothing on the screen is changed.
        if (rs.first()) {
            respuesta = true;
            btn_agregarlicencia.setVisible(true);
            btn_eliminarlicencia.setVisible(true);
            btn_registrar_sucursal.setVisible(false);

            id_enca_log = rs.getString("id");
            lbl_grupo.setText(SQLW.descodifica(rs.getString("logg")));
            lbl_empresa.setText(SQLW.descodifica(rs.getString("loge")));
            lbl_sucursal.setText(SQLW.descodifica(rs.getString("logs")));
            lbl_tipolicencia.setText(SQLW.descodifica(rs.getString("tipol")));
            // The label is rewritten to "Pago único" before the detail loop, because the loop
            // compares against that rewritten text.
            if (lbl_tipolicencia.getText().trim().toUpperCase().equalsIgnoreCase("PAGOUNICO")) {
                lbl_tipolicencia.setText("Pago único");
            }
            idsucursalweb = SQLW.descodifica(rs.getString("ids"));
            // tipo_lic is set to "2" only for licences other than PAGOUNICO. Otherwise it keeps
            // its earlier value, which starts at "1".
            if (!SQLW.descodifica(rs.getString("tipol")).equalsIgnoreCase("PAGOUNICO")) {
                tipo_lic = "2";
            }
            sql = "SELECT * FROM silverpos.deta_log where id_enca_log='" + rs.getString("id") + "'";
            SQL consulta2 = new SQL(con.getConnection(), sql);
            ResultSet rs2 = consulta2.GetResultado();
            if (rs2 != null) {

                // Moves the cursor back before the first row, so the loop begins at the first
                // detail record.
                rs2.beforeFirst();
                while (rs2.next()) {
                    tablaLicencias reg = new tablaLicencias();
                    reg.setCodigo(SQLW.descodifica(rs2.getString("codelog")));
                    // Every licence starts as unpaid. Only a payment row in deta_log2 changes this
                    // status.
                    reg.setEstatus("No pago");
                    reg.setId(SQLW.descodifica(rs2.getString("idlw")));
                    reg.setFecha(SQLW.descodifica(rs2.getString("flog")));
                    reg.setDistribuidor(SQLW.descodifica(rs2.getString("dlog")));
                    System.out.println("    idlw:" + SQLW.descodifica(rs2.getString("idlw")) + " codelog: " + SQLW.descodifica(rs2.getString("codelog")) + "  flog:" + SQLW.descodifica(rs2.getString("flog")) + " dlog:" + SQLW.descodifica(rs2.getString("dlog")));
                    sql = "SELECT * FROM silverpos.deta_log2 where id_detalog='" + rs2.getString("id") + "'";
                    SQL consulta3 = new SQL(con.getConnection(), sql);
                    ResultSet rs3 = consulta3.GetResultado();
                    // Only the last payment row counts. A one-time licence then shows "Pagada";
                    // any other type shows the month and year of that last payment, for example "5
                    // | 2023".
                    if (rs3.last()) {
                        System.out.println("       pago:" + SQLW.descodifica(rs3.getString("m")) + " | " + SQLW.descodifica(rs3.getString("y")));
                        if (lbl_tipolicencia.getText().equalsIgnoreCase("Pago único")) {
                            reg.setEstatus("Pagada");
                            llamar_grupo = true;
                        } else {
                            reg.setEstatus(SQLW.descodifica(rs3.getString("m")) + " | " + SQLW.descodifica(rs3.getString("y")));
                        }
                    }
                    tabla_licencias.getItems().add(reg);
                }
            }

        } else {

            respuesta = false;
        }
        System.out.println("carga licencia " + respuesta + " ");
        con.desconectar();
        return respuesta;
    }
    @FXML
    private TextField txt_municipio;
    @FXML
    private Button btn_getmunicipio;


    @FXML
    private void btn_getmunicipio(ActionEvent event) throws IOException, SQLException {
        Utilitis utiliti = new Utilitis();
        Idnombre municipio = utiliti.buscar_Idnombre("select id,codigo,nombre from silverpos.elsalvador_municipio;");
        SQL.Ejecucion("update silverpos.variables_configuracion set codmunicipio='" + municipio.getId() + "' where id=1");
        txt_municipio.setText(municipio.getNombre().trim());
    }
    //-------------------------Borrados-----------------------------------------

    @FXML
    private void btn_eliminar_plus(ActionEvent event) throws SQLException {

        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            EntityManagerFactory Factory;
            EntityManager Manager;
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            PluDao dao = new PluDao(Manager);
            // The empty template and the list of used PLUs are read with the first manager. Writes
            // then go through a new factory and manager.
            Plus plucopiado = dao.findById(dao.getRegistrovacio());
            List<Plus> listaplus = dao.getRegistrosUsados();
            Manager.close();
            Factory.close();
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            PluDao dao2 = new PluDao(Manager);
            // Sobrescribe cada plu usado con la copia del registro vacio
            listaplus.forEach(plu -> {
                // The same object is reused for every PLU. Only its id changes, narrowed to short,
                // before each Update.
                plucopiado.setId(plu.getId().shortValue());
                dao2.Update(plucopiado);
            });
            Manager.close();
            Factory.close();
            SQL.Ejecucion("delete FROM silverpos.modificadores_deta where id>0");
            SQL.Ejecucion("update silverpos.modificadores_enca set nombre='',id_screen='0' where id>0");
            SQL.Ejecucion("delete from silverpos.plus_precios where id>0");
            SQL.Ejecucion("delete from silverpos.plus_nosucursal where id>0");
            SQL.Ejecucion("delete from silverpos.plus_solosucursal where id>0");
            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }
    }

    @FXML
    private void btn_eliminar_categorias_plus(ActionEvent event) throws SQLException {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            SubcategoriaPlu reg = new SubcategoriaPlu();
            EntityManagerFactory Factory;
            EntityManager Manager;
            reg.setCodigo("");
            reg.setXusage("1");
            reg.setModificadoresscreenlink("0");
            reg.setNombre("");
            reg.setScreenLink("0");
            reg.setTax1(false);
            reg.setTax2(false);
            reg.setTax3(false);
            reg.setTax4(false);
            reg.setTax5(false);
            reg.setTax6(false);
            reg.setTax7(false);
            reg.setTax8(false);
            reg.setTax9(false);
            reg.setTax10(false);
            reg.setPrompt("");
            reg.setFoodStamp(false);
            reg.setPideBirthday(false);
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            SubcategoriaPluDao dao = new SubcategoriaPluDao(Manager);

            for (int i = 1; i < 250; i++) {
                reg.setId(i);
                dao.Update(reg);
            }
            Manager.close();
            Factory.close();
            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }

    }

    @FXML
    private void btn_eliminar_descuentos(ActionEvent event) throws SQLException {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            EntityManagerFactory Factory;
            EntityManager Manager;
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            DescuentosDao dao = new DescuentosDao(Manager);
            for (int i = 1; i < 101; i++) {
                Descuentos registro=new Descuentos();
                registro.setTipo(0);
                registro.setNivelseguridad("0");
                registro.setNombre("");
                registro.setNombreCorto("");
                registro.setCodigo("");
                registro.setNumcopias("0");
                registro.setValor("0.00");
                registro.setValorneto(false);
                registro.setActivo(false);
                registro.setDigitacantidad(false);
                registro.setPidenombre(false);
                registro.setPidenumero(false);
                registro.setPorcentual(false);
                registro.setKeyCode("");
                registro.setId(i);
                dao.Update(registro);
            }
            Manager.close();
            Factory.close();
        }
    }

    @FXML
    private void btn_eliminar_empleados(ActionEvent event) throws SQLException {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            EntityManagerFactory Factory;
            EntityManager Manager;
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            UsuariosDao dao = new UsuariosDao(Manager);
            List<Usuarios> listaUsuarios = dao.getRegistrosUsados();//no eliminar el empleado 1000
            Usuarios reg = new Usuarios();
            reg.setActivo(false);
            reg.setApellidos("");
            reg.setCardNumber("");
            reg.setClockInOnly(false);
            reg.setCodigoEmpleado("");
            reg.setDrawerPort("");
            reg.setHourly(false);
            reg.setJob1Salary("0");
            reg.setJob2Salary("0");
            reg.setJob3Salary("0");
            reg.setJob4Salary("0");
            reg.setJob5Salary("0");
            reg.setJob6Salary("0");
            reg.setJob7Salary("0");
            reg.setJob8Salary("0");
            reg.setJobCode1("0");
            reg.setJobCode2("0");
            reg.setJobCode3("0");
            reg.setJobCode4("0");
            reg.setJobCode5("0");
            reg.setJobCode6("0");
            reg.setJobCode7("0");
            reg.setJobCode8("0");
            reg.setModulo1("0");
            reg.setModulo2("0");
            reg.setModulo3("0");
            reg.setModulo4("0");
            reg.setNombres("");
            reg.setPassword("");
            reg.setReqClockIn(false);
            reg.setResetpasword(false);
            reg.setTrainingMode(false);
            reg.setUser("");
            listaUsuarios.forEach(user -> {
                // Employee 1000 is always skipped and keeps its data.
                if (user.getId() != 1000) {
                    reg.setId(user.getId());
                    dao.Update(reg);
                }
            });
            Manager.close();
            Factory.close();
            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }
    }

    @FXML
    private void btn_eliminar_proveedores(ActionEvent event) {

        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            // All ingredient-to-provider links are removed first. Providers are then deleted
            // except id 1, and success is reported only if that second delete succeeds.
            String sql1 = "delete from ingrediente_proveedores where id>0";
            SQL.Ejecucion(sql1);
            String sql = "delete from proveedores where id>1";
            if (SQL.Ejecucion(sql)) {
                JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
            }

        }

    }

    @FXML
    private void btn_eliminar_clientes(ActionEvent event) {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            // Client 1 is kept. Resetting AUTO_INCREMENT to 2 makes the next new client take id 2.
            // Client history is trimmed the same way. These follow-up steps use the NoError
            // variants and run only if the main delete succeeded.
            String sql1 = "delete from clientes where id>1";
            if (SQL.Ejecucion(sql1)) {
                SQL.EjecucionNoError("ALTER TABLE clientes AUTO_INCREMENT = 2;");
                SQL.EjecucionHistNoError("delete from silverpos_hist.hist_clientes where id>1;");
                JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
            }

        }

    }


}
