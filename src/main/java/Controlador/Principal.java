package Controlador;

import DAO.InvOperacionConfigDao;
import DAO.UsuariosDao;

import REST.Formularios;

import clases.Idioma;
import clases.ObjetoDashboard;
import clases.Utilitis;
import clases.usuario;
import clases.variables;

import dratenix.InvOperacionConfig;

import melvania.HistUsuarios;
import melvania.clases.Dashboard;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.chart.BarChart;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.image.Image;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;
import mysql.conexion_hist;

/**
 * Back office window (/FXML/Principal.fxml), opened by main_start after a back-office sign-in.
 * Its menu is the table built in crear_menu: one entry per permission flag of clases.usuario
 * (computed by main_start.actualiza_permisos from the user's job codes), disabled when the flag is
 * off, each opening its screen through the entry method that screen offers. The centre shows the
 * dashboard chart (monthly sales of the year, or of the product / category / subcategory chosen in
 * Setting_product). Closing the window goes through main_start's close handler, which uploads the
 * programming (Formularios.subir_programacion_espera) unless promacionenvianda says it was sent.
 */
public class Principal implements Initializable {

    @FXML
    private Menu menu_archivo;
    @FXML
    private MenuItem mnu_salir;
    @FXML
    private Menu menu_datos;
    @FXML
    private Menu menu_sistema;
    @FXML
    private Menu menu_informes;
    @FXML
    private Menu menu_inventario;
    @FXML
    private Menu menu_hotel;
    @FXML
    private Label lbl_usuario;
    @FXML
    private VBox vboxprincipal;
    @FXML
    private Label lbl_grafica;
    @FXML
    private BarChart<String, Number> grafica;
    @FXML
    private Button btn_grafica;

    /**
     * True once the whole programming was sent from the export menu; main_start then skips the
     * upload on close. Any screen closed afterwards may have changed it again, so it goes back to
     * false.
     */
    public boolean promacionenvianda = false;

    private usuario usuario;
    private Idioma idioma;
    private Utilitis utiliti;

    /**
     * How a screen is handed what it needs once loaded (its controller comes as Object).
     */
    private interface Preparar {
        void con(Object controlador) throws Exception;
    }

    /**
     * Parts of the programming that Formularios.subir_programacion_real uploads on its own.
     */
    private static final String[] PARTES = {"plus", "categorias", "usuarios", "pantallas", "impuestos", "tipoorden",
        "FormasDePago", "Descuentos", "terminales"};

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        utiliti = new Utilitis("Principal");
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        menu_archivo.setText(texto("Archivo"));
        mnu_salir.setText(texto("Salir"));
        menu_datos.setText(texto("Mantenimiento"));
        menu_sistema.setText(texto("Configuracion"));
        menu_informes.setText(texto("Reportes"));
        menu_inventario.setText(texto("Inventario"));
        menu_hotel.setText(texto("Hotel"));
        btn_grafica.setText(texto("quequieresgraficar"));
        grafica.setAnimated(false);
        grafica.setLegendVisible(false);
    }

    private String texto(String clave) {
        return idioma == null ? clave.replace('_', ' ') : idioma.traducir(clave).replace('_', ' ');
    }

    /**
     * Called by main_start with the signed-in user and the flags of its job codes.
     */
    public void recibe_usuario(usuario usuario) {
        this.usuario = usuario;
        lbl_usuario.setText(usuario.getName() + (usuario.getJobcode() == null ? "" : "  |  " + usuario.getJobcode()));
        crear_menu();
        try {
            menu_hotel.setVisible(SQL.isHotel());
        } catch (NullPointerException e) {
            menu_hotel.setVisible(false);
        }
        cargar_grafica_guardada();
        actualizar_dashboard();
    }

    /**
     * The menu table: menu, permission, text, view and how the screen is prepared.
     */
    private void crear_menu() {
        //mantenimiento
        opcion(menu_datos, usuario.isMenu_config_items(), "Productos_de_venta", "/FXML/config_items.fxml", c -> ((config_items) c).recibir_parametros(this));
        opcion(menu_datos, usuario.isUsuarios(), "Usuarios", "/FXML/Mantenimiento_Usuarios.fxml", null);
        opcion(menu_datos, usuario.isMenusalones(), "Pantallas", "/FXML/mantenimiento_screens.fxml", c -> mantenimiento_screens.pc = this);
        opcion(menu_datos, usuario.isMenu_impuestos(), "Impuestos", "/FXML/mantenimiento_impuestos.fxml", null);
        opcion(menu_datos, usuario.isMenu_tipos_de_orden(), "Tipos_de_orden", "/FXML/mantenimiento_tipo_orden.fxml", null);
        opcion(menu_datos, usuario.isMenu_formasdepago(), "Formas_de_pago", "/FXML/mantenimiento_formasdepago.fxml", null);
        opcion(menu_datos, usuario.isMenu_descuentos(), "Descuentos", "/FXML/mantenimiento_descuentos.fxml", null);
        //configuracion
        opcion(menu_sistema, usuario.isMenu_varaiblesdesistema(), "Variables_del_sistema", "/FXML/ConfiguracionVariables.fxml", null);
        opcion(menu_sistema, usuario.isMenu_terminales(), "Terminales", "/FXML/mantenimiento_terminales.fxml", null);
        opcion(menu_sistema, usuario.isMenu_config_resoluciones(), "Resoluciones", "/FXML/Configuracion_resoluciones.fxml", null);
        opcion(menu_sistema, usuario.isMenu_config_resoluciones(), "Factura_electronica", "/FXML/factura_electronica_sv_conf_variables.fxml", null);
        opcion(menu_sistema, usuario.isMenu_varaiblesdesistema(), "Servidor_de_base_de_datos", "/FXML/configuracion_servidor.fxml", null);
        opcion(menu_sistema, usuario.isMenu_varaiblesdesistema(), "Buscar_servidor", "/FXML/main_search_mysqlserver.fxml", null);
        Menu exportar = new Menu(texto("Exportar_programacion"));
        exportar.setDisable(!usuario.isMenu_respaldar());
        menu_sistema.getItems().add(exportar);
        accion(exportar, "Todo", () -> {
            new Formularios().subir_programacion();
            promacionenvianda = true;
        });
        for (String parte : PARTES) {
            accion(exportar, parte.equals("plus") ? "Productos_de_venta" : parte, () -> new Formularios().subir_programacion_real(parte));
        }
        opcion(menu_sistema, usuario.isMenu_respaldar(), "Conexion_webservice", "/FXML/webservice_conexion.fxml", null);
        //reportes
        opcion(menu_informes, usuario.isMenuventass(), "Reporte_de_ventas", "/FXML/reporte_ventas.fxml", c -> ((reporte_ventas) c).recibir_parametros(this));
        opcion(menu_informes, usuario.isMenuventass(), "Reporte_contabilidad", "/FXML/reporte_cat_imp_f_pagos_contabilidad.fxml", null);
        opcion(menu_informes, usuario.isMenu_reporte_venta_utilidades(), "Reporte_de_utilidades", "/FXML/Reporte_ventas_utilidades.fxml", null);
        opcion(menu_informes, usuario.isSub_menu_cuentas_por_cobrar(), "Cuentas_por_cobrar", "/FXML/repote_cuentas_por_cobrar.fxml", null);
        opcion(menu_informes, usuario.isSub_menu_cuentasporpagar(), "Cuentas_por_pagar", "/FXML/repote_cuentas_por_pagar.fxml", null);
        opcion(menu_informes, usuario.isMenu_reportes() || usuario.isMenu_terminales(), "Catalogo_de_reportes", "/FXML/mantenimiento_reportes.fxml", null);
        //inventario
        Menu operaciones = new Menu(texto("Operaciones"));
        menu_inventario.getItems().add(operaciones);
        crear_documentos(operaciones);
        opcion(operaciones, usuario.isSubMenu_CreacionDocumentos(), "Todas_las_operaciones", "/FXML/inv_operacion_selecciona.fxml", null);
        opcion(menu_inventario, usuario.isSubMenu_CreacionDocumentos(), "Configurar_documentos", "/FXML/inv_operacion_conf.fxml", null);
        opcion(menu_inventario, usuario.isOperacion_inv_fisico(), "Inventario_fisico", "/FXML/inv_operacion_inv_fisico.fxml", c -> ((inv_operacion_inv_fisico) c).recibe_usuario(usuario_pos()));
        opcion(menu_inventario, usuario.isInv_producciones(), "Producciones", "/FXML/inv_produccion.fxml", null);
        opcion(menu_inventario, usuario.isSubmenu_proveedores(), "Proveedores", "/FXML/mantenimiento_proveedores.fxml", null);
        opcion(menu_inventario, usuario.isSubMenu_Reprocesar_recetas(), "Reprocesar_recetas", "/FXML/inv_reprocesar_recetas.fxml", null);
        opcion(menu_inventario, usuario.isRecalcular_costos_existencias(), "Recalcular_costos", "/FXML/inv_reprocesar_costosIngredientes.fxml", null);
        opcion(menu_inventario, usuario.isReporte_inventario(), "Reporte_de_inventario", "/FXML/inv_operacion_report.fxml", null);
        opcion(menu_inventario, usuario.isReporte_inventario(), "Reporte_de_operaciones", "/FXML/inv_operacion_report_3.fxml", null);
        opcion(menu_inventario, usuario.isReporte_inventario_tipomovimientoacumulado(), "Acumulado_por_movimiento", "/FXML/inv_reporte_acumulado.fxml", null);
        opcion(menu_inventario, usuario.isReporte_kardex(), "Kardex", "/FXML/inv_operacion_report_kardex_el_salvador.fxml", null);
        //hotel
        opcion(menu_hotel, usuario.isSubMenu_Habitaciones(), "Habitaciones", "/FXML/hotel_crear_habitaciones.fxml", null);
        opcion(menu_hotel, usuario.isSubMenu_Habitaciones(), "Reservaciones", "/FXML/Hotel_crear_reservaciones.fxml", null);
        opcion(menu_hotel, usuario.isSubMenu_Habitaciones(), "Clientes", "/FXML/mantenimiento_clientes.fxml", null);
        opcion(menu_hotel, usuario.isSubMenu_tarifas_hotel(), "Tarifas", "/FXML/hotel_crear_tarifas.fxml", null);
        opcion(menu_hotel, usuario.isSubMenu_tarifas_hotel(), "Visor_de_tarifas", "/FXML/Hotel_visor_tarifas.fxml", null);
        opcion(menu_hotel, usuario.isMenu_editarconfirmacionreservacion(), "Confirmacion_de_reservacion", "/FXML/hotel_mantenimiento_html_confirmacion_reservacion.fxml", null);
        opcion(menu_hotel, usuario.isMenu_acuerdos(), "Politicas", "/FXML/hotel_acuerdo.fxml", null);
    }

    /**
     * Entries doc1…doc25: inventory operation n (inv_operacion_config id n) opened for this user;
     * an operation with no name is not configured and stays hidden.
     */
    private void crear_documentos(Menu operaciones) {
        List<Predicate<usuario>> docs = Arrays.asList(clases.usuario::isDoc1, clases.usuario::isDoc2, clases.usuario::isDoc3,
                clases.usuario::isDoc4, clases.usuario::isDoc5, clases.usuario::isDoc6, clases.usuario::isDoc7, clases.usuario::isDoc8,
                clases.usuario::isDoc9, clases.usuario::isDoc10, clases.usuario::isDoc11, clases.usuario::isDoc12, clases.usuario::isDoc13,
                clases.usuario::isDoc14, clases.usuario::isDoc15, clases.usuario::isDoc16, clases.usuario::isDoc17, clases.usuario::isDoc18,
                clases.usuario::isDoc19, clases.usuario::isDoc20, clases.usuario::isDoc21, clases.usuario::isDoc22, clases.usuario::isDoc23,
                clases.usuario::isDoc24, clases.usuario::isDoc25);
        HashMap<Integer, String> nombres = new HashMap<>();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        try {
            new InvOperacionConfigDao(Manager).getRegistros().forEach(o -> {
                InvOperacionConfig op = (InvOperacionConfig) o;
                nombres.put(op.getId(), op.getOperacionNombre());
            });
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        Manager.close();
        Factory.close();
        for (int i = 1; i <= docs.size(); i++) {
            int n = i;
            String nombre = nombres.get(n) == null ? "" : nombres.get(n).trim();
            MenuItem item = opcion(operaciones, docs.get(i - 1).test(usuario), nombre, "/FXML/inv_operacion.fxml", c -> {
                inv_operacion bc = (inv_operacion) c;
                bc.recibe_usuario_desde_backOffice(usuario_hist());
                bc.cargaTipoDocumentoX(n);
                bc.recibe_usuario_desde_backOffice(usuario_hist());
            });
            item.setText(nombre);
            item.setVisible(!nombre.isEmpty());
        }
    }

    private MenuItem opcion(Menu menu, boolean permitido, String texto, String fxml, Preparar preparar) {
        MenuItem item = new MenuItem(texto(texto));
        item.setDisable(!permitido);
        item.setOnAction(e -> abrir(fxml, item.getText(), preparar));
        menu.getItems().add(item);
        return item;
    }

    private interface Accion {
        void ejecutar() throws Exception;
    }

    private void accion(Menu menu, String texto, Accion accion) {
        MenuItem item = new MenuItem(texto(texto));
        item.setOnAction(e -> {
            try {
                accion.ejecutar();
            } catch (Exception ex) {
                Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        menu.getItems().add(item);
    }

    private void abrir(String fxml, String titulo, Preparar preparar) {
        try {
            FXMLLoader loader = new FXMLLoader();
            Parent root = loader.load(getClass().getResource(fxml).openStream());
            if (preparar != null) {
                preparar.con(loader.getController());
            }
            Stage stage = new Stage();
            stage.getIcons().add(new Image(getClass().getResourceAsStream("/imagenes/mainicon.png")));
            stage.setScene(new Scene(root));
            stage.setTitle(titulo);
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setOnHidden(e -> promacionenvianda = false);
            stage.show();
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, fxml, ex);
            utiliti.MensajeErrorBackoffice(titulo + ": " + ex);
        }
    }

    /**
     * The signed-in user as the inventory documents record it (silverpos_hist.hist_usuarios).
     */
    private HistUsuarios usuario_hist() {
        HistUsuarios hist = new HistUsuarios(usuario.getId());
        hist.setNombre(usuario.getName());
        return hist;
    }

    /**
     * The signed-in user's row of silverpos.usuarios.
     */
    private dratenix.Usuarios usuario_pos() throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        try {
            return new UsuariosDao(Manager).findById(usuario.getId());
        } finally {
            Manager.close();
            Factory.close();
        }
    }

    @FXML
    private void mnu_salir(ActionEvent event) {
        Stage stage = (Stage) lbl_usuario.getScene().getWindow();
        stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST));
        stage.close();
    }

    /**
     * Opens Setting_product, which chooses what the chart shows; the chart area is hidden meanwhile.
     */
    @FXML
    private void btn_grafica(ActionEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        Parent root = loader.load(getClass().getResource("/FXML/Setting_product.fxml").openStream());
        Setting_product bc = (Setting_product) loader.getController();
        bc.recibircontroller(this);
        vboxprincipal.setVisible(false);
        Stage stage = new Stage();
        stage.setScene(new Scene(root));
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setOnHidden(e -> aparecervboxprincipal());
        stage.show();
    }

    public void aparecervboxprincipal() {
        vboxprincipal.setVisible(true);
    }

    private void cargar_grafica_guardada() {
        try {
            variables var = new variables();
            recibirproductografica(var.buscarVariable("SCORDCARDTIPO"), var.buscarVariable("SCORDCARDID"));
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * tipo "1" product, "2" category, "3" subcategory with its id: the chart shows that one's sales
     * per month of this year; anything else, the total sales per month (dashboard_ventas_anuales).
     */
    public void recibirproductografica(String tipo, String id) {
        String ano = String.valueOf(Year.now().getValue());
        String[] campos = {"p.id", "s.categoria_plus_id", "s.id"};
        String[] tablas = {"plus", "categoria_plus", "subcategoria_plu"};
        int t = tipo != null && tipo.matches("[123]") && id != null && !id.equals("0") ? Integer.parseInt(tipo) : 0;
        String sql;
        String titulo = texto("Ventas") + " " + ano;
        if (t == 0) {
            sql = "select mes, sum(total) total from dashboard_ventas_anuales where anio=? group by mes";
        } else {
            sql = "select month(e.fechanegocio) mes, sum(if(t.operacion='-',-1,1)*d.cantidad*d.precio) total "
                    + "from hist_venta_deta_plus d "
                    + "inner join hist_venta_enca e on e.id=d.id_enca and e.borrada=false and e.anulado=false "
                    + "inner join hist_tipo_documento t on t.id=e.tipodoc "
                    + "inner join silverpos.plus p on p.id=d.id_plu "
                    + "inner join silverpos.subcategoria_plu s on s.id=p.subcategoria_plu_id "
                    + "where d.borrado=false and year(e.fechanegocio)=? and " + campos[t - 1] + "=? group by month(e.fechanegocio)";
            titulo += " : " + nombre(tablas[t - 1], id);
        }
        XYChart.Series<String, Number> serie = new XYChart.Series<>();
        double[] meses = new double[12];
        conexion_hist con = new conexion_hist();
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
            ps.setString(1, ano);
            if (t > 0) {
                ps.setString(2, id);
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                int mes = rs.getInt("mes");
                if (mes >= 1 && mes <= 12) {
                    meses[mes - 1] = rs.getDouble("total");
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();
        for (int m = 0; m < 12; m++) {
            serie.getData().add(new XYChart.Data<>(java.time.Month.of(m + 1).getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.getDefault()), meses[m]));
        }
        lbl_grafica.setText(titulo);
        grafica.getData().setAll(serie);
    }

    private String nombre(String tabla, String id) {
        String nombre = "";
        conexion con = new conexion();
        try (PreparedStatement ps = con.getConnection().prepareStatement("select nombre from " + tabla + " where id=?")) {
            ps.setString(1, id);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                nombre = rs.getString(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();
        return nombre;
    }

    /**
     * Business days with sales that the dashboard tables do not have yet (the Z close fills them
     * day by day) are added in the background; the chart is then drawn again.
     */
    private void actualizar_dashboard() {
        Thread hilo = new Thread(() -> {
            try {
                ArrayList<ObjetoDashboard> faltantes = SQL.GETArrayListDatosActualizar();
                for (ObjetoDashboard dia : faltantes) {
                    Dashboard.actualizaTablas(dia.getXano(), dia.getXmes(), dia.getXdia(), dia.getXdiaSemana());
                }
                if (!faltantes.isEmpty()) {
                    Platform.runLater(this::cargar_grafica_guardada);
                }
            } catch (Exception ex) {
                Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        hilo.setDaemon(true);
        hilo.start();
    }
}
