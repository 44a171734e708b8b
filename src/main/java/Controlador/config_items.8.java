package Controlador;
import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;
import clases.precioxsucursal;
import dratenix.UnidadMedida;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.conexion;

public class config_items implements Initializable {

    @FXML
    private TextField txt_nivelseguridad2;
    @FXML
    private TextField txt_nivelseguridad3;
    @FXML
    private TextField txt_nivelseguridad4;
    @FXML
    private TextField txt_nivelseguridadplu;
    boolean ismultisucursal=false;
    Idioma idioma;

    config_items SettingController;
    @FXML
    private Button btn_crear_uno_a_uno;
    private Utilitis utiliti;
    @FXML
    private Label lbl_categorias_ingredientes;
    @FXML
    private CheckBox chk_servicio;
    @FXML
    private Label lbl_reportara;
    @FXML
    private TextField txt_reportara;
    @FXML
    private Label lbl_repoartaracantidad;
    @FXML
    private TextField txt_repoartaracantidad;
    @FXML
    private Button btn_buscarreportara;
    @FXML
    private TextField txt_id_repoartara;
    private boolean buscandoplu = true;
    @FXML
    private Button btn_repoartara_eliminar;
    @FXML
    private CheckBox chk_siemprecomisionarsenoritas;
    @FXML
    private CheckBox chk_usarpuntodecimialparaingreso;
    @FXML
    private CheckBox chk_imprimirsoloconitemprincipal;
    @FXML
    private TableView<precioxsucursal> tabla_precioxsucursal;
    @FXML
    private Button btn_gregar_precioxsucursal;
    @FXML
    private Button btn_eliminar_precioxsucursal;
    @FXML
    private TableView<precioxsucursal> tabla_solosucursal;
    @FXML
    private Button btn_gregar_tabla_solosucursal;
    @FXML
    private Button btn_eliminar_tabla_solosucursal;
    @FXML
    private TableView<precioxsucursal> tabla_no_sucursal;
    @FXML
    private Button btn_gregar_tabla_nosucursal;
    @FXML
    private Button btn_eliminar_tabla_nosucursal;
    @FXML
    private TextField txt_comisionmesero;
    @FXML
    private TextField txt_comisioncajero;
    @FXML
    private TextField txt_nombre_largo;
    @FXML
    private TextField txt_nombre_corto;
    @FXML
    private TextField txt_codigo;
    @FXML
    private TextField txt_codigobarra;
    @FXML
    private TextField txt_id;
    @FXML
    private CheckBox chk_solocomomodificador;
    @FXML
    private CheckBox chk_pedirnombrecliente;
    @FXML
    private CheckBox chk_aplicapropina;
    @FXML
    private TextField txt_precio;
    @FXML
    private TextField txt_precio2;
    @FXML
    private TextField txt_precio3;
    @FXML
    private CheckBox chk_activardigiteprecio;
    @FXML
    private CheckBox chk_pedirpreciomodificador;
    @FXML
    private CheckBox chk_solicitaprecio;
    @FXML
    private CheckBox chk_aplicadescuento;
    @FXML
    private CheckBox chk_venderporpeso;
    @FXML
    private CheckBox chk_noimprimirpesocuenta;
    @FXML
    private ComboBox<UnidadMedida> cmb_um;
    @FXML
    private TextField txt_receta;
    @FXML
    private TextField txt_minutos;
    @FXML
    private CheckBox chk_activo;

    private class Updatecheckbox extends Thread {

        String campo;
        String valor;

        public Updatecheckbox(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            String id = idplu();
            boolean correcto = SQL.Ejecucion("update plus set " + campo + "=" + valor + " where id=" + id);
            if (!correcto) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                }
                System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                SQL.Ejecucion("update plus set " + campo + "=" + valor + " where id=" + id);
            }
        }
    }

    private String idplu() {
        return String.valueOf(Long.parseLong(txt_id.getText().trim()));
    }

    /*ACCION DE CREAR INGREDIENTE Y RECETA, DE ITEM CON MISMO NOMBRE, SI ES QUE NO EXISTEN*/
    @FXML
    private void btn_crear_uno_a_uno(ActionEvent event) throws SQLException, IOException {
        int resp = JOptionPane.showConfirmDialog(null, "¿Esta seguro?", "Alerta!", JOptionPane.YES_NO_OPTION);
        System.out.println("respuesta fue " + resp);
        if (resp == 0) {

            if (utiliti == null) {
                utiliti = new Utilitis();
            }

            //INGREDIENTE O MATERIA PRIMA         
            String xidingre = SQL.get_ingrediente_disponible_para_crear(txt_nombre_corto.getText().trim());
            /*Busqueda exacta por nombre recibido:
            si esto llega vacio entonces no existe ningun ingrediente igual, se pide la subcategoria
            y se llena un ingrediente disponible con los datos del plu.
             */
            if (xidingre.isEmpty()) {
                //AVISO DE CREACION
                JOptionPane.showMessageDialog(null, txt_nombre_corto.getText().trim() + " No existe como ingrediente, el sistema lo creara por usted \n Por favor seleccione la subcategoria a la que lo asignara:", "::.", JOptionPane.WARNING_MESSAGE);
                //BUSQUEDA DE SUBCATEGORIA
                String idsubcat = utiliti.buscar("select id, codigo,nombre from silverpos.subcategoria_materiaprima where nombre<>''");
                if (!idsubcat.isEmpty()) {
                    xidingre = SQL.get_ingrediente_disponible_para_crear("");
                    System.out.println("id disponible para crear..." + xidingre);
                    // comillas simples duplicadas para no romper el texto SQL
                    SQL.Ejecucion("update silverpos.ingrediente set nombre='" + txt_nombre_corto.getText().trim().replace("'", "''") + "'"
                            + ", codigo='" + txt_codigo.getText().trim().replace("'", "''") + "'"
                            + ",activo=1"
                            + ",codigo_barra='" + txt_codigobarra.getText().replace("'", "''") + "'"
                            + ",subcategoria_materiaprima_id='" + idsubcat + "'"
                            + ",min='0',max='0',costo='0.00'"
                            + " where id='" + xidingre + "'");
                    SQL.Ejecucion("delete from silverpos.ingrediente_unidadmedida where ingrediente_id='" + xidingre + "' and id>0");
                    SQL.Ejecucion("insert into silverpos.ingrediente_unidadmedida (cantidad,unidad_medida_id,ingrediente_id) values ('1','1','" + xidingre + "');");

                    //RECETA
                    String xidreceta = SQL.get_receta_disponible_para_crear("");
                    if (!xidreceta.isEmpty()) {
                        SQL.Ejecucion("update silverpos.receta_enca set nombre='" + txt_nombre_corto.getText().trim().replace("'", "''") + "'"
                                + ",requisicion='0',rendimiento='0',requisicion_ingrediente='0',requisicion_unidad_medida='0',costo_ideal='0.00' where id='" + xidreceta + "';");
                        //ligamos ingrediente previamente creado
                        SQL.Ejecucion("insert into silverpos.receta_deta (enca_receta_id,cantidad,bodegas_id,unidad_medida_id,ingrediente_id) values "
                                + "('" + xidreceta + "','1','1','1','" + xidingre + "');");
                        //ENCADENAMOS RECETA AL ITEM
                        SQL.Ejecucion("update plus set recipe_id='" + xidreceta + "' where id='" + idplu() + "'");
                        //cargar elementos en formulario  
                        txt_receta.setText(txt_nombre_corto.getText());
                        recibirreceta(Integer.valueOf(xidreceta));
                    }
                    SQL.actualiza_en_hist_ingredientes(false);
                    SQL.actualiza_en_hist_recetas();
                }
                //YA EXISTE
            } else {
                JOptionPane.showMessageDialog(null, txt_nombre_corto.getText().trim() + " ya esta creado como ingrediente  \n Por favor seleccione o creee receta para no duplicar ingredientes con el mismo nombre en base de datos.", "::.", JOptionPane.WARNING_MESSAGE);
            }
        }
    }
    @FXML
    private void cat_unlinea(MouseEvent event) {
        lbl_categorias_ingredientes.setUnderline(false);

    }

    @FXML
    private void cat_linea(MouseEvent event) {
        lbl_categorias_ingredientes.setUnderline(true);
    }

    @FXML
    private void mantenimiento_categorias_ingredientes(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/mantenimiento_categoriasmateriaprima.fxml").openStream());
        mantenimiento_categoriasmateriaprima bc = loader.getController();

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        try {
            System.out.println("ejecutando, mantenimiento de categorias...CERRANDO.");
            SQL.actualiza_en_hist_categoria_y_subcategoaria_ingredientes(false);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    @FXML
    private void chk_servicio(ActionEvent event) {
        String Xvalor = "1";
        if (chk_servicio.isSelected()) {
            Xvalor = "1";
            if (SQL.isretail()) {//solo en modo retail
                aparecer_reportara(true);
            }
        } else {
            Xvalor = "0";
            aparecer_reportara(false);
        }
        Updatecheckbox hilo = new Updatecheckbox("servicio", Xvalor);
        hilo.start();
    }

    private void aparecer_reportara(boolean b) {
        lbl_reportara.setVisible(b);
        lbl_repoartaracantidad.setVisible(b);
        btn_buscarreportara.setVisible(b);
        txt_reportara.setVisible(b);
        txt_repoartaracantidad.setVisible(b);
        txt_id_repoartara.setVisible(b);
        btn_repoartara_eliminar.setVisible(b);

    }

    @FXML
    private void btn_buscarreportara(ActionEvent event) throws IOException {
        buscandoplu = false;
        /* STAGE*/
        Stage stage2 = new Stage();
        /* FXML*/
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item bc = loader.getController();
        bc.recibir_parametros(SettingController, idioma);

        /* SCENE*/
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_repoartara_eliminar(ActionEvent event) {
        txt_repoartaracantidad.setText("0.00");
        txt_reportara.setText("");
        SQL.Ejecucion("update silverpos.plus set reportarinventarioa='0',cantidadreportar='0.00' where id='" + idplu() + "'");

    }

    @FXML
    private void chk_siemprecomisionarsenoritas(ActionEvent event) {
        String Xvalor = "1";

        if (chk_siemprecomisionarsenoritas.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("comisionsenoritaobligatoria", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_usarpuntodecimialparaingreso(ActionEvent event) {
        if (chk_usarpuntodecimialparaingreso.isSelected()) {
            SQL.Ejecucion("update silverpos.variables_configuracion set usarpuntodecimal=1 where id=1");
        } else {
            SQL.Ejecucion("update silverpos.variables_configuracion set usarpuntodecimal=0 where id=1");
        }
    }

    @FXML
    private void chk_imprimirsoloconitemprincipal(ActionEvent event) {
        String Xvalor = "1";

        if (chk_imprimirsoloconitemprincipal.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("imprimirsoloconitemprincipal", Xvalor);
        hilo.start();
    }

    @FXML
    private void btn_gregar_precioxsucursal(ActionEvent event) throws IOException, SQLException {
        if (utiliti == null) {
            utiliti = new Utilitis();
        }
        Idnombre sucursal = utiliti.buscar_Idnombre("SELECT id,id as codigo , sucursal as nombre FROM silverpos.sucursales_web;");
        try {
            if (!sucursal.getNombre().trim().isEmpty()) {
                String precio1 = utiliti.Captura_num_decimal("Digite precio 1", "0.00");
                String precio2 = utiliti.Captura_num_decimal("Digite precio 2", "0.00");
                String precio3 = utiliti.Captura_num_decimal("Digite precio 3", "0.00");
                String sql = "insert into silverpos.plus_precios (id_plu,id_sucursal,precio1,precio2,precio3) values (";
                sql += idplu() + ",";
                sql += sucursal.getId() + ",";
                sql += precio1 + ",";
                sql += precio2 + ",";
                sql += precio3 + ")";

                //  elimino el registro previo de la misma sucursal antes de insertar
                SQL.Ejecucion("delete from silverpos.plus_precios where id>0 and id_plu=" + idplu() + " and id_sucursal=" + sucursal.getId() + ";");
                SQL.Ejecucion(sql);
            }
            cargar_tablas_multisucursales();
        } catch (NullPointerException e) {

        }
    }

    @FXML
    private void btn_eliminar_precioxsucursal(ActionEvent event) throws SQLException {
        if (tabla_precioxsucursal.getSelectionModel().getSelectedItem() != null) {
            SQL.Ejecucion("delete from plus_precios where id=" + tabla_precioxsucursal.getSelectionModel().getSelectedItem().getId() + ";");
            cargar_tablas_multisucursales();
        }
    }

    @FXML
    private void btn_gregar_tabla_solosucursal(ActionEvent event) throws IOException, SQLException {
        if (utiliti == null) {
            utiliti = new Utilitis();
        }
        Idnombre sucursal = utiliti.buscar_Idnombre("SELECT id,id as codigo , sucursal as nombre FROM silverpos.sucursales_web;");
        if (!sucursal.getNombre().trim().isEmpty()) {
            String sql = "insert into silverpos.plus_solosucursal (id_plu,id_sucursal) values (";
            sql += idplu() + ",";
            sql += sucursal.getId() + ");";
            //  elimino el registro previo de la misma sucursal y las exclusiones del item antes de insertar
            SQL.Ejecucion("delete from silverpos.plus_solosucursal where id>0 and id_plu=" + idplu() + " and id_sucursal=" + sucursal.getId() + ";");
            SQL.Ejecucion("delete from silverpos.plus_nosucursal where id>0 and id_plu=" + idplu() + ";");
            SQL.Ejecucion(sql);
        }
        cargar_tablas_multisucursales();
    }

    @FXML
    private void btn_eliminar_tabla_solosucursal(ActionEvent event) throws SQLException {
        if (tabla_solosucursal.getSelectionModel().getSelectedItem() != null) {
            SQL.Ejecucion("delete from silverpos.plus_solosucursal where id=" + tabla_solosucursal.getSelectionModel().getSelectedItem().getId() + ";");
            cargar_tablas_multisucursales();
        }
    }

    @FXML
    private void btn_gregar_tabla_nosucursal(ActionEvent event) throws IOException, SQLException {
        if (utiliti == null) {
            utiliti = new Utilitis();
        }
        Idnombre sucursal = utiliti.buscar_Idnombre("SELECT id,id as codigo , sucursal as nombre FROM silverpos.sucursales_web;");
        if (!sucursal.getNombre().trim().isEmpty()) {
            String sql = "insert into silverpos.plus_nosucursal (id_plu,id_sucursal) values (";
            sql += idplu() + ",";
            sql += sucursal.getId() + ");";
            //  elimino el registro previo de la misma sucursal y las exclusividades del item antes de insertar
            SQL.Ejecucion("delete from silverpos.plus_nosucursal where id>0 and id_plu=" + idplu() + " and id_sucursal=" + sucursal.getId() + ";");
            SQL.Ejecucion("delete from silverpos.plus_solosucursal where id>0 and id_plu=" + idplu() + ";");
            SQL.Ejecucion(sql);
        }
        cargar_tablas_multisucursales();
    }

    @FXML
    private void btn_eliminar_tabla_nosucursal(ActionEvent event) throws SQLException {
        if (tabla_no_sucursal.getSelectionModel().getSelectedItem() != null) {
            SQL.Ejecucion("delete from silverpos.plus_nosucursal where id=" + tabla_no_sucursal.getSelectionModel().getSelectedItem().getId() + ";");
            cargar_tablas_multisucursales();
        }
    }

    private void cargar_tablas_multisucursales() throws SQLException {
        if(ismultisucursal){
//precioxsucursal
        tabla_precioxsucursal.getItems().clear();
        String sql = "SELECT p.*,w.id as id_sucursal,sucursal FROM silverpos.plus_precios p inner join silverpos.sucursales_web w on (w.id=p.id_sucursal) where p.id_plu=" + idplu() + ";";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), sql);
        ResultSet rs = consulta.GetResultado();
        rs.beforeFirst();
        while (rs.next()) {
            precioxsucursal reg = new precioxsucursal();
            reg.setId(rs.getInt("id"));
            reg.setIdsucursal(rs.getInt("id_sucursal"));
            reg.setPrecio1(rs.getDouble("precio1"));
            reg.setPrecio2(rs.getDouble("precio2"));
            reg.setPrecio3(rs.getDouble("precio3"));
            reg.setSucursal(rs.getString("sucursal"));
            tabla_precioxsucursal.getItems().add(reg);
        }
//solo sucursal
        tabla_solosucursal.getItems().clear();
        sql = "SELECT p.*,w.id as id_sucursal,sucursal FROM silverpos.plus_solosucursal p inner join silverpos.sucursales_web w on (w.id=p.id_sucursal) where p.id_plu=" + idplu() + ";";
        con = new conexion();
        consulta = new SQL(con.getConnection(), sql);
        rs = consulta.GetResultado();
        rs.beforeFirst();
        while (rs.next()) {
            precioxsucursal reg = new precioxsucursal();
            reg.setId(rs.getInt("id"));
            reg.setIdsucursal(rs.getInt("id_sucursal"));
            reg.setSucursal(rs.getString("sucursal"));
            tabla_solosucursal.getItems().add(reg);
        }

        tabla_no_sucursal.getItems().clear();
        sql = "SELECT p.*,w.id as id_sucursal,sucursal FROM silverpos.plus_nosucursal p inner join silverpos.sucursales_web w on (w.id=p.id_sucursal) where p.id_plu=" + idplu() + ";";
        con = new conexion();
        consulta = new SQL(con.getConnection(), sql);
        rs = consulta.GetResultado();
        rs.beforeFirst();
        while (rs.next()) {

            precioxsucursal reg = new precioxsucursal();
            reg.setId(rs.getInt("id"));
            reg.setIdsucursal(rs.getInt("id_sucursal"));
            reg.setSucursal(rs.getString("sucursal"));
            tabla_no_sucursal.getItems().add(reg);
        }
            }
    }

    public void LimpiarFormulario() {
        
        cmb_um.getSelectionModel().clearSelection();
        cmb_um.getSelectionModel().clearSelection();
        txt_codigo.setText("");
        txt_codigobarra.setText("");
        txt_comisioncajero.setText("");
        txt_comisionmesero.setText("");
        txt_id.setText("");
        txt_minutos.setText("");
        txt_nombre_corto.setText("");
        txt_nombre_largo.setText("");
        txt_precio.setText("");
        txt_precio2.setText("");
        txt_precio3.setText("");
        txt_receta.setText("");

        chk_activardigiteprecio.setSelected(false);
        chk_activo.setSelected(true);
        chk_aplicadescuento.setSelected(true);
        chk_aplicapropina.setSelected(true);
        chk_pedirpreciomodificador.setSelected(false);

        chk_noimprimirpesocuenta.setSelected(false);
        chk_pedirnombrecliente.setSelected(false);
        chk_pedirpreciomodificador.setSelected(false);
        txt_nivelseguridadplu.setText("100");
        txt_nivelseguridad2.setText("100");
        txt_nivelseguridad3.setText("100");
        txt_nivelseguridad4.setText("100");
        chk_solicitaprecio.setSelected(false);
        chk_solocomomodificador.setSelected(false);
        chk_venderporpeso.setSelected(false);       
    }
}
