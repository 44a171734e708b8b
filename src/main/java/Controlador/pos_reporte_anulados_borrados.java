/*
 * JavaFX controller for a report of voided accounts, deleted accounts and deleted products over a
 * range of business dates, shown on screen, printable and exportable to an .xls workbook.
 * initialize sets the default dates and loads the export folder and the auto-export flag from row
 * 30 of silverpos.variables. hacer_reporte builds one SQL union from the checked boxes, loads
 * users and document types into lists, and turns each detail row into screen lines in Rows and an
 * export record in array_export. recibeTrabajoImpresion renders Rows into vboxm through
 * dar_formato, btn_imprimir sends Rows to a printer, and exportar_excel writes array_export.
 * limpia_reporte empties Rows, vboxm and array_export before each rebuild and when a date changes,
 * so printing and export work from the last report built.
 */
package Controlador;

import DAO.ImpresoresTypeDao;

import clases.CorregirRuta;
import clases.FECHAS;
import clases.Notificacion;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.objetoPrinter;

import dratenix.ImpresoresType;
import dratenix.TipoDoc;
import dratenix.Usuarios;

import melvania.clases.Recursos;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JFileChooser;

import mysql.SQL;
import mysql.conexion;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class pos_reporte_anulados_borrados implements Initializable {
    private VBox rep_productos;
    @FXML private Label lbl_desde;
    @FXML private DatePicker dpk_desde;
    @FXML private Label lbl_hasta;
    @FXML private DatePicker dpk_hasta;
    @FXML private Button btn_procesar;
    @FXML private CheckBox chk_cuentas_anuladas;
    @FXML private CheckBox chk_cuentas_borradas;
    @FXML private CheckBox chk_productos_borrados;
    @FXML private Label lbl_exportacion;
    @FXML private TextField txt_ruta_exportacion;
    @FXML private CheckBox chk_exportar_automaticamente;
    @FXML private Button btn_salir;
    @FXML private Button btn_exportar;
    @FXML private Button btn_imprimir;
    /* reporte */
    @FXML private VBox vboxm;
    @FXML private ScrollPane scrollpanem;
    /**
     * Last job built for the screen. dar_formato reads its printer type to size separator lines,
     * so it must be set before any LineaLinea row is rendered.
     */
    TrabajoImpresion trabajoimpresion;
    Row_print row = new Row_print("");
    String moneda = "";
    String lineasText2 = "";
    String lineasText3 = "";
    String whereWhere = "";
    String tipoTerm = "";
    /**
     * Alignment and font codes are copied from the Row_print instance above, so report lines can
     * be built from these fields; dar_formato compares rows against the same Row_print constants.
     */
    byte alingIzquierda = row.AlingLeft;/*1*/
    byte alingDerecha = row.AlingRight;/*3*/
    byte alingCentro = row.AlingCenter;/*2*/
    String fontPequeña = row.FontA;
    String fontMediana = row.FontB;
    boolean negrita = true;
    boolean noNegrita = false;
    Notificacion notificacion;
    /**
     * Lines of the current report in display order. hacer_reporte fills it, limpia_reporte clears
     * it, and btn_imprimir prints it as it stands.
     */
    ArrayList<Row_print> Rows;
    /**
     * One export record per detail row of the current report; exportar_excel refuses to run while
     * this is empty.
     */
    ArrayList<PosReporteAnuladosBorrados> array_export;
    /**
     * Main POS window, supplied through recibe_pos; btn_imprimir dereferences it, so recibe_pos
     * must be called before printing.
     */
    private pos pos;
    public pos_reporte_anulados_borrados() {
        
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        cargaDirectorioRutaExportacion();
        notificacion = new Notificacion();
        Rows = new ArrayList<Row_print>();
        array_export = new ArrayList<PosReporteAnuladosBorrados>();
        // All three report kinds start checked, so the first build covers voided accounts, deleted
        // accounts and deleted products.
        chk_cuentas_anuladas.setSelected(true);
        chk_cuentas_borradas.setSelected(true);
        chk_productos_borrados.setSelected(true);
        Month mes = LocalDate.now().getMonth();
        int dia = 0;
        // hasta defaults to yesterday within the current month. On day 15 the range is day 1 to
        // day 14; on the 1st there is no earlier day in the month, so both pickers land on day 1.
        if (LocalDate.now().getDayOfMonth() > 1) {
            dia = LocalDate.now().getDayOfMonth() - 1;
        } else {
            dia = LocalDate.now().getDayOfMonth();
        }
        try {
            // The year comes from FECHAS and the month from LocalDate.now(), so both default dates
            // fall in the current month.
            dpk_desde.setValue(LocalDate.of(FECHAS.getAno(FECHAS.FechaActual()), mes.getValue(), 1 ));
            dpk_hasta.setValue(LocalDate.of(FECHAS.getAno(FECHAS.FechaActual()), mes.getValue(), dia ));
        } catch (ParseException ex) {
            Logger.getLogger(reporte_venta_empleados_x_productos_sub_cat.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(reporte_venta_empleados_x_productos_sub_cat.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        /*FORMATO FECHA DESDE*/
        dpk_desde.setConverter(new StringConverter<LocalDate>() {
            // The display pattern comes from SQL configuration and is used both to format and to
            // parse; a null or empty string parses to a null date, and a null date shows as an
            // empty string.
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter;
            { dateFormatter = DateTimeFormatter.ofPattern(pattern);
                dpk_desde.setPromptText(pattern.toLowerCase());
            }
            @Override public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }
            @Override public LocalDate fromString(String string) {
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        // With the editor disabled, dates can only be picked from the calendar, so fromString does
        // not meet hand-typed text.
        dpk_desde.setEditable(false);
        /*FORMATO FECHA HASTA*/
        dpk_hasta.setConverter(new StringConverter<LocalDate>() {
            // Same converter as for desde, built separately so that the prompt text is set on
            // hasta.
            String pattern1 = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter1;
            { dateFormatter1 = DateTimeFormatter.ofPattern(pattern1);
                dpk_hasta.setPromptText(pattern1.toLowerCase());
            }
            @Override public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter1.format(date);
                } else {
                    return "";
                }
            }
            @Override public LocalDate fromString(String string) {
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter1);
                } else {
                    return null;
                }
            }
        });
        dpk_hasta.setEditable(false);
        try {
            // Currency symbol placed before each line total; when the lookup throws, it keeps its
            // initial value and the error is logged.
            moneda = Recursos.getSimboloMoneda();
        } catch (SQLException ex) {
            Logger.getLogger(pos_reporte_anulados_borrados.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Reads row id 30 of silverpos.variables, where nombre holds the export folder and valor holds
     * the auto-export flag: "1" checks the box and any other non-blank value clears it. A blank
     * column leaves its control as it is. Called at startup and again after a new folder has been
     * saved.
     */
    private void cargaDirectorioRutaExportacion() {
        conexion con = new conexion();
        String str = "SELECT * FROM silverpos.variables Where id = 30;";
        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();
        try {
            while (rs.next()) {
                if (rs.getString("nombre").trim().length() > 0) txt_ruta_exportacion.setText(rs.getString("nombre").trim());
                if (rs.getString("valor").trim().length() > 0) {
                    if (rs.getString("valor").trim().equals("1")) {
                        chk_exportar_automaticamente.setSelected(true);
                    } else {
                        chk_exportar_automaticamente.setSelected(false);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(pos_reporte_anulados_borrados.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The connection is closed after the read whether or not the loop above threw a logged
        // SQLException.
        con.desconectar();
    }
    
    /**
     * Procesar button; rebuilds the report from the current dates and check boxes.
     */
    @FXML private void btn_procesar(ActionEvent event) throws SQLException, IOException {
        hacer_reporte();
    }
    
    /**
     * Builds the report end to end: it checks the boxes, composes the SQL, loads the lookup lists
     * and printer objects, and adds title lines. It then walks the result set, adding an account
     * header each time idE differs from the previous row and one line per detail row. Finally it
     * renders the lines on screen and, when auto-export is on, writes the workbook.
     */
    private void hacer_reporte() throws IOException, SQLException {
        /* VALIDA CHECK BOX SELECCIONADOS */
        boolean valida = false;
        if (chk_cuentas_anuladas.isSelected()) valida = true;
        if (chk_cuentas_borradas.isSelected()) valida = true;
        if (chk_productos_borrados.isSelected()) valida = true;
        // With no box checked there is no branch to query, so the user is told and focus goes back
        // to the first box.
        if (!valida) {
            notificacion.aceptar(
                "Debe seleccionar el tipo de cuentas que desea procesar.",
                "/imagenes/error.png");
            chk_cuentas_anuladas.requestFocus();
            return;
        }
        /* CONSTRUYE WHERE CUENTAS BORRADAS Y/O PRODUCTOS BORRADOS */
        String where_productos = "";
        // Filter for the deleted branches. With both boxes checked it reads " E.borrada = true  Or
        // D.borrado = true "; with one box it holds only that test.
        if (chk_cuentas_borradas.isSelected()) {
            where_productos+= " E.borrada = true ";
        }
        if (chk_productos_borrados.isSelected()) {
            if (chk_cuentas_borradas.isSelected()) where_productos+= " Or ";
            where_productos+= " D.borrado = true ";
        }
        // Rows already returned by the voided-accounts branch are left out of the deleted branches.
        if (chk_cuentas_anuladas.isSelected() && where_productos.length() > 0) {
            // Example: with all three boxes checked the filter becomes (borrada Or borrado) And
            // Not Exists a row in anulados with the same num_doc while E.anulado is true and E.id
            // > 0. A voided account that also has deleted lines then appears once, in the voided
            // branch. With only the voided box checked, where_productos stays empty and the
            // deleted branches are not added.
            where_productos = " ("+where_productos+") And Not Exists (Select 1 From silverpos_hist.anulados A Where A.num_doc = E.num_doc And E.anulado = true And E.id > 0) ";
        }
        /* LIMPIA ANTIGUO REPORTE SI LO HUBIERE */
        limpia_reporte();
        String desde,hasta;
        // ISO dates are used for the SQL comparison on fechanegocio, independent of the display
        // pattern; both ends of the range are included.
        desde = dpk_desde.getValue()
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        hasta = dpk_hasta.getValue()
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        ArrayList<String> str_construye = new ArrayList<String>();
        String str = "";
        // Voided branch: it joins detail to header and to silverpos_hist.anulados by num_doc for
        // the authorizing user and time, once over the ventasdiarias tables and once over the
        // history tables, combined with Union All. Grouping by D.id gives one row per detail line,
        // whose total is Round(Sum(cantidad*precio - descuento + tax1..tax10), 2); for example 2 ×
        // 5.00 - 1.00 + 0.90 gives 9.90.
        if (chk_cuentas_anuladas.isSelected()) {
            
            /* CONSTRUYE CUENTAS ANULADAS */
            str+= "       Select E.id idE, D.id idD, E.terminal, E.fechanegocio, E.fechatransaccion, E.no_orden, E.mesa, E.idcajero, E.tipodoc, E.num_doc, E.idmesero, E.cerrada, E.hora_cerro, E.borrada, E.id_user_borro, E.anulado, E.razon_anulado, "+
                    "	RazonAnulado.fechatransaccion As fecha_anulado, RazonAnulado.UsuarioAutorizo, "+
                    "	D.cantidad, Round(Sum((D.cantidad * D.precio) - D.descuento + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10)),2) total, D.descripcion, D.modificador, D.idmarcado, D.secuencia, D.precioinicial, "+
                    "	D.borrado, D.id_user_borro  As id_user_borro_plu, D.id_user_autorizo "+
                    "	From ventasdiarias.venta_detalle_plus D Inner Join ventasdiarias.venta_encabezado E On E.id=D.id_enca "+
                    "	Inner Join silverpos_hist.anulados RazonAnulado On RazonAnulado.num_doc = E.num_doc "+
                    "	Where (E.anulado = true) And (E.fechanegocio>='"+desde+"' and E.fechanegocio <='"+hasta+"') And E.id > 0 "+
                    "	Group By D.id                   "+
                    " Union All                    "+
                    "	Select E.id idE, D.id idD, E.terminal, E.fechanegocio, E.fechatransaccion, E.no_orden, E.mesa, E.idcajero, E.tipodoc, E.num_doc, E.idmesero, E.cerrada, E.hora_cerro, E.borrada, E.id_user_borro, E.anulado, E.razon_anulado, "+
                    "	RazonAnulado.fechatransaccion As fecha_anulado, RazonAnulado.UsuarioAutorizo, "+
                    "	D.cantidad, Round(Sum((D.cantidad * D.precio) - D.descuento + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10)),2) total, D.descripcion, D.modificador, D.idmarcado, D.secuencia, D.precioinicial, "+
                    "	D.borrado, D.id_user_borro  As id_user_borro_plu, D.id_user_autorizo "+
                    "	From silverpos_hist.hist_venta_deta_plus D Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_enca "+
                    "	Inner Join silverpos_hist.anulados RazonAnulado On RazonAnulado.num_doc = E.num_doc "+
                    "	Where (E.anulado = true) And (E.fechanegocio>='"+desde+"' and E.fechanegocio <='"+hasta+"') And E.id > 0 "+
                    "	Group By D.id "
            ;
        }
        // Deleted branch over the same two table pairs, filtered by where_productos. fecha_anulado
        // and UsuarioAutorizo are constant columns, so every Select in the union has the same
        // column list as the voided branch.
        if (chk_cuentas_borradas.isSelected() || chk_productos_borrados.isSelected()) {
            // Union All joins this branch only when the voided branch has already been written.
            if (str.length() > 0) str+= " Union All ";
            str+= "    	Select E.id idE, D.id idD, E.terminal, E.fechanegocio, E.fechatransaccion, E.no_orden, E.mesa, E.idcajero, E.tipodoc, E.num_doc, E.idmesero, E.cerrada, E.hora_cerro, E.borrada, E.id_user_borro, E.anulado, E.razon_anulado, "+
                "	'0001-01-01 00:00:00' As fecha_anulado, '' As UsuarioAutorizo, "+
                "	D.cantidad, Round(Sum((D.cantidad * D.precio) - D.descuento + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10)),2) total, D.descripcion, D.modificador, D.idmarcado, D.secuencia, D.precioinicial, "+
                "	D.borrado, D.id_user_borro As id_user_borro_plu, D.id_user_autorizo "+
                "	From ventasdiarias.venta_detalle_plus D Inner Join ventasdiarias.venta_encabezado E On E.id=D.id_enca "+
                "	Where ( "+where_productos+" ) And (E.fechanegocio>='"+desde+"' and E.fechanegocio <='"+hasta+"') "+
                "	Group By D.id "+
                "                  Union All                    "+
                "	Select E.id idE, D.id idD, E.terminal, E.fechanegocio, E.fechatransaccion, E.no_orden, E.mesa, E.idcajero, E.tipodoc, E.num_doc, E.idmesero, E.cerrada, E.hora_cerro, E.borrada, E.id_user_borro, E.anulado, E.razon_anulado, "+
                "	'0001-01-01 00:00:00' As fecha_anulado, '' As UsuarioAutorizo, "+
                "	D.cantidad, Round(Sum((D.cantidad * D.precio) - D.descuento + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10)),2) total, D.descripcion, D.modificador, D.idmarcado, D.secuencia, D.precioinicial, "+
                "	D.borrado, D.id_user_borro As id_user_borro_plu, D.id_user_autorizo "+
                "	From silverpos_hist.hist_venta_deta_plus D Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_enca "+
                "	Where ( "+where_productos+") And (E.fechanegocio>='"+desde+"' and E.fechanegocio <='"+hasta+"') "+
                "	Group By D.id "
            ;
        }
        // Wrapping the union in a derived table lets a single Order By sort rows from every branch
        // by account transaction time, then idmarcado and secuencia.
        String query_str = "Select * From ( "+str+" ) As T Order By fechatransaccion, idmarcado, secuencia Asc;";
        conexion con = new conexion();
        SQL sql = new SQL(con.getConnection(), query_str);
        ResultSet rs = sql.GetResultado();
        // id_enca holds the idE of the last header printed; it starts at 0.
        int id_enca = 0;
        String lina_blanco = "";
        /* TRAE ARRAY USUARIOS */
        ArrayList<Usuarios> usuarios = new ArrayList<Usuarios>();
        String str_u = "Select id, nombres, apellidos From silverpos.usuarios Where Length(Trim(nombres)) > 0;";
        SQL sql_u = new SQL(con.getConnection(), str_u);
        ResultSet rs_u = sql_u.GetResultado();
        while (rs_u.next()) {
            Usuarios u = new Usuarios();
            u.setId(rs_u.getInt("id"));
            u.setNombres(rs_u.getString("nombres"));
            u.setApellidos(rs_u.getString("apellidos"));
            usuarios.add(u);
        }
        /* TRAE ARRAY TIPO DE DOCUMENTOS */
        ArrayList<TipoDoc> documentos = new ArrayList<TipoDoc>();
        String str_d = "Select * From silverpos.tipo_doc Where Length(Trim(nombre)) > 0;";
        SQL sql_d = new SQL(con.getConnection(), str_d);
        ResultSet rs_d = sql_d.GetResultado();
        while (rs_d.next()) {
            TipoDoc t_d = new TipoDoc();
            t_d.setId(rs_d.getInt("id"));
            t_d.setNombre(rs_d.getString("nombre"));
            documentos.add(t_d);
        }
        /* OBJETOS IMPRESION */
        EntityManagerFactory Factory;
        // Printer type id 1 is read through JPA; the factory and manager are closed straight away
        // and impTypeObj stays in use as a detached entity.
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ImpresoresTypeDao impType = new ImpresoresTypeDao(Manager);
        ImpresoresType impTypeObj = impType.findById(1);
        Manager.close();Factory.close();
        // Both printer objects take baud rate and port from the terminal's first printer setting
        // and use two top and two bottom lines; this one is attached below as the backup of the
        // main printer.
        objetoPrinter objetoprinter2 = new objetoPrinter();/* IMPRESORA DE RESPALDO */
        objetoprinter2.setBoud(SQL.get_terminal().getPrintBaud1().trim());
        objetoprinter2.setIdprinter("1");
        objetoprinter2.setIp_printer_name(SQL.get_terminal().getPrintPort1().trim());
        objetoprinter2.setLineas_botton("2");
        objetoprinter2.setLineas_top("2");
        objetoprinter2.setTipoprinter(impTypeObj);
        objetoPrinter objetoprinter;/* IMPRESORA PRINCIPAL, SU TIPO DEFINE EL FORMATO DEL REPORTE */
        objetoprinter = new objetoPrinter();
        objetoprinter.setBoud(SQL.get_terminal().getPrintBaud1().trim());
        objetoprinter.setIdprinter("1");
        objetoprinter.setIp_printer_name(SQL.get_terminal().getPrintPort1().trim());
        objetoprinter.setLineas_botton("2");
        objetoprinter.setLineas_top("2");
        objetoprinter.setOPBackup(objetoprinter2);
        objetoprinter.setTipoprinter(impTypeObj);
        int id_user_deta_borro = 0;
        int es_nueva_cuenta = 0;
        // Title block: two blank lines, the company name in bold, the branch name, the report
        // title and the date range in the configured display pattern.
        Rows.add(agregarLineaRow("","","","", noNegrita, alingCentro, fontPequeña));
        Rows.add(agregarLineaRow("","","","", noNegrita, alingCentro, fontPequeña));
        Rows.add(agregarLineaRow(
                SQL.getNombreEmpresa(),
                "","","",
                negrita, alingCentro, fontMediana));
        Rows.add(agregarLineaRow(
                SQL.getNombreSucursal(),
                "","","",
                noNegrita, alingCentro, fontMediana));
        Rows.add(agregarLineaRow(
                "Reporte de Borrados ",
                "","","",
                noNegrita, alingCentro, fontMediana));
        String desde_rep,hasta_rep;
        desde_rep = dpk_desde.getValue()
                    .format(DateTimeFormatter.ofPattern(SQL.get_formatofecha_DD_MM_YYY()));
        hasta_rep = dpk_hasta.getValue()
                    .format(DateTimeFormatter.ofPattern(SQL.get_formatofecha_DD_MM_YYY()));
        Rows.add(agregarLineaRow(
                "Desde: "+desde_rep+" Hasta: "+hasta_rep,
                "","","", noNegrita, alingCentro, fontMediana));
        // Each result row yields one export record and one or more screen lines.
        while (rs.next()) {
            /* REPORTE */
            PosReporteAnuladosBorrados tempPosRepor = new PosReporteAnuladosBorrados();
            tempPosRepor.setFecha_negocio(Recursos.DateToStringFormatoSegunConfiguracion(rs.getDate("fechanegocio")));
            tempPosRepor.setFecha_transaccion(rs.getString("fechatransaccion"));
            tempPosRepor.setNo_orde(rs.getString("no_orden"));
            tempPosRepor.setMesa(rs.getString("mesa"));
            // The terminal label is built only for a positive terminal number and appears only on
            // the Doc line of closed accounts that were not deleted.
            String terminal = (rs.getInt("terminal")>0) ? Recursos.padlRight("Term: "+rs.getString("terminal").trim(),9, " ") : "";
            tempPosRepor.setTerminal(rs.getString("terminal").trim());
            String fechanegocio = Recursos.padlRight("Fecha: "+
                    Recursos.FechasDateToStringFormatoFechasVariablesConfiguracion(rs.getDate("fechanegocio")),
                    25, " ");
            String fechatransaccion = rs.getString("fechatransaccion").trim();
            String no_orden = Recursos.padlRight("Orden: "+rs.getString("no_orden").trim(), 20, " ");
            String mesa = rs.getString("mesa");
            String linea_mesa = (mesa.trim().length()>0) ? Recursos.padlRight("Mesa: "+mesa, 10, " ") : "";
            int idmesero = rs.getInt("idmesero");
            // Creator and closer names come from the users list; an unknown id leaves the name
            // empty, while an unknown deleter below is shown as { id: n }.
            Usuarios mesero_u = searchUsuarios(usuarios, idmesero);
            String mesero = "";
            if (mesero_u != null) mesero = mesero_u.getNombres().trim() + " " + mesero_u.getApellidos().trim();
            tempPosRepor.setCreada_por(mesero);
            tempPosRepor.setCreada_hora(fechatransaccion);
            boolean cerrada = rs.getBoolean("cerrada");
            String hora_cerro = rs.getString("hora_cerro");
            int idcajero = rs.getInt("idcajero");
            Usuarios cajero_u = searchUsuarios(usuarios, idcajero);
            String cajero = "";
            if (cajero_u != null) cajero = cajero_u.getNombres().trim() + " " + cajero_u.getApellidos().trim();
            // Closer name and close time are filled only for closed accounts, so the export leaves
            // them blank for open ones.
            tempPosRepor.setCerrada((cerrada) ? "Si" : "No");
            tempPosRepor.setCerrada_por((cerrada) ? cajero : "");
            tempPosRepor.setCerrada_hora((cerrada) ? hora_cerro.trim() : "");
            String tipodoc = rs.getString("tipodoc");
            String num_doc = rs.getString("num_doc");
            String documento = ""; 
            // The document name is looked up from the numeric tipodoc and kept only when the
            // account is closed.
            TipoDoc m_tipo_doc = searchTipoDoc(documentos, rs.getInt("tipodoc"));
            if (m_tipo_doc != null && cerrada) {
                documento =  m_tipo_doc.getNombre();
            }
            tempPosRepor.setTipo_doc(documento);
            tempPosRepor.setNum_doc(num_doc);
            // borrada decides, for the whole account, the header lines, the total formula and the
            // styling of deleted product lines.
            boolean borrada = rs.getBoolean("borrada");
            int id_user_borro = rs.getInt("id_user_borro");
            Usuarios borro_u = searchUsuarios(usuarios, id_user_borro);
            String quien_borro = "";
            if (borro_u == null) {
                quien_borro = "{ id: "+id_user_borro+" }";
            } else {
                quien_borro = borro_u.getNombres().trim() + " " + borro_u.getApellidos().trim();
            }
            tempPosRepor.setBorrada((borrada) ? "Si" : "No");
            tempPosRepor.setBorrada_por((borrada) ? quien_borro : "");
            // borrada_hora is set empty and has no column in the export.
            tempPosRepor.setBorrada_hora("");
            boolean anulado = rs.getBoolean("anulado");
            String razon_anulado = rs.getString("razon_anulado");
            String fecha_anulado = rs.getString("fecha_anulado");
            String UsuarioAutorizo = rs.getString("UsuarioAutorizo");
            tempPosRepor.setAnulada((anulado) ? "Si" : "No");
            // UsuarioAutorizo is stored whether or not the account is voided; rows from the
            // deleted branches carry the constant '' chosen in the query.
            tempPosRepor.setAnulada_por(UsuarioAutorizo);
            // The void time is exported only when anulado is true; otherwise the cell is left
            // blank and the constant date from the deleted branches is not used.
            tempPosRepor.setAnulada_hora((anulado) ? fecha_anulado : "");
            tempPosRepor.setAnulada_razon(razon_anulado);
            /* ENCABEZADO DE CUENTA */
            String linea = "";
            // A new idE opens a header block. Because id_enca starts at 0, the first row opens one
            // unless its idE is 0. Resetting id_user_deta_borro makes the first deleted line of
            // the new account print its authorizer again.
            if (id_enca != rs.getInt("idE")) {
                id_enca = rs.getInt("idE");
                id_user_deta_borro = 0;
                Rows.add(agregarLineaRow("","","","", noNegrita, alingCentro, fontPequeña));
                Rows.add(agregarLineaRow("","","","", noNegrita, alingCentro, fontPequeña));
                Rows.add(agregarLineaRow("","","","", noNegrita, alingCentro, fontPequeña));
                Rows.add(agregarLineaRow("","","","", noNegrita, alingCentro, fontPequeña));
                String temp = fechanegocio+" "+no_orden+" "+linea_mesa;
                Rows.add(agregarLineaRow(temp,"","","", noNegrita, alingIzquierda, fontPequeña));
                temp = Recursos.padlRight(Recursos.padlRight("Creada por: ",13," ")+mesero, 35, " ")+" "+fechatransaccion;
                Rows.add(agregarLineaRow(temp,"","","", noNegrita, alingIzquierda, fontPequeña));
                // Closing and document lines appear only for closed accounts that were not
                // deleted. Deleted and voided accounts get bold lines, red through the style
                // argument.
                if (cerrada && borrada == false) {
                    temp = Recursos.padlRight("Cerrada por: "+cajero, 35, " ")+" "+hora_cerro.trim();
                    Rows.add(agregarLineaRow(temp,"","","", noNegrita, alingIzquierda, fontPequeña));
                    temp = Recursos.padlRight("Doc: "+documento+" # "+num_doc,25," ")+" "+terminal;
                    Rows.add(agregarLineaRow(temp,"","","", noNegrita, alingIzquierda, fontPequeña));
                }
                if (borrada) {
                    temp = "Cuenta borrada por: "+quien_borro;
                    Rows.add(agregarLineaRow(temp,"","","",
                            negrita, alingIzquierda, fontPequeña, "; -fx-text-fill: red; "));
                }
                if (anulado) {
                    temp = Recursos.padlRight("Cuenta anulada por: "+UsuarioAutorizo, 35, " ")+" "+fecha_anulado.trim();
                    Rows.add(agregarLineaRow(temp,"","","",
                             negrita, alingIzquierda, fontPequeña, "; -fx-text-fill: red; "));
                    Rows.add(agregarLineaRow("Razon: "+razon_anulado,"","","",
                             negrita, alingIzquierda, fontPequeña, "; -fx-text-fill: red; "));
                }
                Rows.add(agregarLineaRow("","","","", noNegrita, alingCentro, fontPequeña));
                Rows.add(agregarLineaRow("-------------------------------------------------------------","","","", noNegrita, alingCentro, fontPequeña));
                // Column titles are padded to widths 10, 40 and 10, the same widths used for each
                // detail line, so they line up under the monospaced font.
                Rows.add(agregarLineaRow(
                        Recursos.padlRight("Cantidad", 10, " ")+
                        Recursos.padlRight("Producto", 40, " ")+
                        Recursos.padlRight("Total", 10, " ")
                        ,"","","", noNegrita, alingCentro, fontPequeña));
                Rows.add(agregarLineaRow("-------------------------------------------------------------","","","", noNegrita, alingCentro, fontPequeña));
            }
            /* DETALLE */
            String cantidad = (rs.getBoolean("modificador") == true) ? "" : String.valueOf(rs.getDouble("cantidad")).trim() ;
            String producto = rs.getString("descripcion");
            System.out.println(rs.getDouble("cantidad"));
            // For a quantity of 1 or more, the unit price rounded to 2 decimals is appended, so a
            // product with precioinicial 2.5 reads as its name followed by (2.5).
            if (rs.getDouble("cantidad") >= 1) {
                producto = producto + "("+String.valueOf(Recursos.RedondearDouble(rs.getDouble("precioinicial"), 2))+")";
            }
            String total = "";
            // For a deleted account, the line total is precioinicial × cantidad rounded to 2
            // decimals and prefixed with the currency symbol and a space; for example 2.5 × 2
            // shows 5.0.
            if (borrada == true) {
                total = moneda+
                        " "+
                        String.valueOf(
                            Recursos.RedondearDouble((rs.getDouble("precioinicial")*
                                rs.getDouble("cantidad")), 2)
                            ).trim();
            } else {
                total = moneda+
                        " "+
                        String.valueOf(Recursos.RedondearDouble(rs.getDouble("total"), 2)).trim();
                total = moneda+
                        " "+
                        String.valueOf(
                            Recursos.RedondearDouble((rs.getDouble("precioinicial")*
                                rs.getDouble("cantidad")), 2)
                            ).trim();
            }
            /* NEGRITA Y LETRA ROJA */
            Boolean esNegritaDeta = false;
            String color_letra = "";
            // Deleted product lines are bold. Before the first line of each run with the same
            // authorizer (id_user_autorizo), a notice naming that authorizer is added. Lines
            // authorized by users 5, 5, 7 give two notices, and a non-deleted line in between
            // resets the run, so the next deleted line gets a fresh notice.
            if (rs.getBoolean("borrado") == true) {
                esNegritaDeta = true;
                int move_id_user_deta_borro = rs.getInt("id_user_autorizo");
                if (id_user_deta_borro != move_id_user_deta_borro) {
                    es_nueva_cuenta = rs.getInt("idE");
                    id_user_deta_borro = move_id_user_deta_borro;
                    Usuarios deta_borro_u = searchUsuarios(usuarios, id_user_deta_borro);
                    String deta_borro_autorizo = "";
                    if (deta_borro_u == null) {
                        deta_borro_autorizo = "{ id: "+id_user_deta_borro+" }";
                    } else {
                        deta_borro_autorizo = deta_borro_u.getNombres()+" "+deta_borro_u.getApellidos();
                    }
                    Rows.add(agregarLineaRow("Borrado de productos autorizados por: "+deta_borro_autorizo,
                            "","","",
                            esNegritaDeta, alingIzquierda, fontPequeña));
                }
                // Red text marks deleted products only in an account that is not deleted; inside a
                // deleted account the line goes back to regular weight with no colour.
                if (borrada == false) color_letra = "; -fx-text-fill: red; "; else esNegritaDeta = false;
            } else {
                id_user_deta_borro = 0;
            }
            /* ROW */
            Rows.add(agregarLineaRow(
                        Recursos.padlRight(cantidad, 10, " ")+
                        Recursos.padlRight(producto, 40, " ")+
                        Recursos.padlRight(total, 10, " ")
                        ,
                        "","","",
                        esNegritaDeta, alingIzquierda, fontPequeña, color_letra));
            /* REPORTE */
            tempPosRepor.setCantidad(rs.getDouble("cantidad"));
            tempPosRepor.setProducto(producto);
            tempPosRepor.setTotal(rs.getDouble("total"));
            array_export.add(tempPosRepor);
        }
        // One connection serves the report, users and document type queries, so it is closed only
        // after the loop.
        con.desconectar();
        Rows.add(agregarLineaRow("","","","", noNegrita, alingCentro, fontPequeña));
        Rows.add(agregarLineaRow("","","","", noNegrita, alingCentro, fontPequeña));
        Rows.add(agregarLineaRow("","","","", noNegrita, alingCentro, fontPequeña));
        /* FIN */
        /* TRABAJO IMPRESION PARA GENERAR EL REPORTE EN PANTALLA */
        trabajoimpresion = new TrabajoImpresion(Rows, objetoprinter,"1", false, false);
        recibeTrabajoImpresion(trabajoimpresion);
        /* si toco la opcion de exportar enviar a exportar */
        if (chk_exportar_automaticamente.isSelected()) exportar_excel();
    }
    
    /**
     * Renders the job in print order: headers, rows, footer. When encabezadosfinal is set, a blank
     * line separates headers from rows, two blank lines follow the footer and the headers are
     * repeated at the end.
     */
    public void recibeTrabajoImpresion(TrabajoImpresion trabajoImpre) {
        trabajoimpresion = trabajoImpre;
        trabajoimpresion.getEncabezados().forEach(row -> addLinea(row));
        if (trabajoimpresion.encabezadosfinal) addLinea(new Row_print(""));
        trabajoimpresion.getRows().forEach(row -> addLinea(row));
        trabajoimpresion.getPie().forEach(row -> addLinea(row));
        if (trabajoimpresion.encabezadosfinal) addLinea(new Row_print(""));
        if (trabajoimpresion.encabezadosfinal) addLinea(new Row_print(""));
        if (trabajoimpresion.encabezadosfinal) {
            trabajoimpresion.getEncabezados().forEach(row -> addLinea(row));
        }
    }
    
    /**
     * Linear search by id that returns the first match or null; callers treat null differently,
     * either showing an empty name or the { id: n } text.
     */
    private Usuarios searchUsuarios(ArrayList<Usuarios> lista,int id) {
        Optional<Usuarios> result = lista.stream().filter(b -> b.getId() == (id)).findFirst();
        return (result.isPresent() ? result.get() : null);
    }
    
    /**
     * Same search as searchUsuarios, for document types; null means the type id is not in the
     * list.
     */
    private TipoDoc searchTipoDoc(ArrayList<TipoDoc> lista,int id) {
        Optional<TipoDoc> result = lista.stream().filter(b -> b.getId() == (id)).findFirst();
        return (result.isPresent() ? result.get() : null);
    }
    
    /* CONSTRUYE EL ROW PARA IMPRIMIR */
    private Row_print agregarLineaRow(
            String text1, String text2, String text3, String text4,
            boolean bold, byte textAling, String font
            ) {
        Row_print Row = new Row_print(text1);
        Row.setNegrito(bold);
        Row.setAliniacion(textAling);
        Row.setFont(font);
        Row.setTexto2(text2);
        Row.setTexto3(text3);
        Row.setTexto4(text4);
        return Row;
    }
    
    /* CONSTRUYE EL ROW PARA IMPRIMIR */
    private Row_print agregarLineaRow(
            String text1, String text2, String text3, String text4,
            boolean bold, byte textAling, String font,
            String style
            ) {
        Row_print Row = new Row_print(text1);
        Row.setNegrito(bold);
        Row.setAliniacion(textAling);
        Row.setFont(font);
        Row.setTexto2(text2);
        Row.setTexto3(text3);
        Row.setTexto4(text4);
        Row.setTextoformateado(style);
        return Row;
    }
    
    /**
     * Each line becomes one Label added to vboxm, so the on-screen report grows in call order.
     */
    private void addLinea(Row_print row) {
        Label label = dar_formato(row);
        vboxm.getChildren().add(label);
    }
    /**
     * Turns a Row_print into a Label. The text LineaLinea becomes a run of dashes as long as the
     * printer's paper width, so a width of 40 gives 40 dashes. Other lines get a weight, an
     * alignment, a font size (FontA 14px, FontB 18px, Fontc 20px) and a monospaced family; left
     * lines are prefixed with 11 spaces and right lines followed by 15.
     */
    private Label dar_formato(Row_print row) {
        Label label = new Label();
        if (row.getTexto().equalsIgnoreCase("LineaLinea")) {
            label.setStyle(label.getStyle()+"; -fx-font-size:16px");
            label.setText("");
            // Needs trabajoimpresion to be set and its paper width to parse as an integer; the
            // width is read again on every pass of the loop.
            for (int i=0; i< Integer.valueOf(trabajoimpresion.tipoPrinter.getPapelAncho().trim()); i++) {
                label.setText(label.getText()+"-");
            }
            label.setAlignment(Pos.CENTER);
        } else {
            label.setText(row.getTexto());
            if (row.isNegrito()) {
                // setStyle here replaces any earlier style, so every later step appends its part
                // with a leading semicolon.
                label.setStyle("-fx-font-weight: bold ");
            } else {
                label.setStyle("-fx-font-weight: regular");
            }
            if (row.getAliniacion() == row.AlingCenter) {
                label.setAlignment(Pos.CENTER);
            }
            if (row.getAliniacion() == row.AlingLeft) {
                label.setAlignment(Pos.TOP_LEFT);
                label.setText("           "+label.getText());
            }
            if (row.getAliniacion() == row.AlingRight) {
                    label.setAlignment(Pos.TOP_RIGHT);
                label.setText(label.getText()+"               ");
            }
            if (row.getFont().equalsIgnoreCase(row.FontA))  {
                label.setStyle(label.getStyle()+"; -fx-font-size:14px");
            }
            if (row.getFont().equalsIgnoreCase(row.FontB))  {
                label.setStyle(label.getStyle()+"; -fx-font-size:18px");
            }
            if (row.getFont().equalsIgnoreCase(row.Fontc)) {
                    label.setStyle(label.getStyle()+"; -fx-font-size:20px");
            }
            // The monospaced family keeps the padded columns of detail lines aligned on screen.
            label.setStyle(label.getStyle()+"; -fx-font-family: 'monospaced'");
        }
        label.setStyle(label.getStyle()+ "; -fx-padding:0.5 0 0.5 0;");
        // The extra style is applied after padding and fonts, so it can override them.
        if (row.getTextoformateado().length()>0) {
            label.setStyle(label.getStyle()+row.getTextoformateado());
        }
        // An unbounded max width lets the label fill the VBox width, which gives the centre and
        // right alignments room to act.
        label.setMaxWidth(Double.MAX_VALUE);
        return label;
    }
    
    @FXML private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
    
    /**
     * Prints the current Rows on the terminal's guest check printer prepared by the main POS
     * screen, with the company name enabled. It uses whatever Rows holds, so after a date change
     * it sends the cleared list.
     */
    @FXML private void btn_imprimir(ActionEvent event) throws SQLException {
        objetoPrinter op = pos.posO.getPosScreen().preparar_objetoPrinter(pos.posO.getTerminal().getGuestChek());
        TrabajoImpresion job = new TrabajoImpresion(Rows, op, pos.posO.getTerminal().getId().toString(),
                    pos.posO.getTerminal().isSolofuentesmall(),false
                );
        job.Imprimir_Nombre_Empresa(true);
        job.realizar_impresion();
    }
    
    @FXML private void btn_exportar(ActionEvent event) throws IOException {
        exportar_excel();
    }
    
    /**
     * Writes array_export to a new .xls file in the export folder and opens it with the desktop's
     * default program. It stops with a notice when there are no records or no folder. The folder
     * text is joined directly to the file name, so it has to end with a path separator.
     */
    private void exportar_excel() throws IOException {
        /*
            Crear un libro de trabajo al stilo Excel
            Crear una hoja dentro del libro
            Usar un for para iterar por cada columna y fila de la hoja
            Ir definiendo el valor de cada celda
         */
        int columnas = 20;
        int filas=array_export.size();
        if (filas<=0) {
            notificacion.aceptar("Sin datos que procesar",
                    "/imagenes/error.png");
            return;
        }
        
        if (txt_ruta_exportacion.getText().trim().isEmpty()) {
            notificacion.aceptar("Debe seleccionar una carpeta de exportación ",
                    "/imagenes/error.png");
            return;
        }
        String desde,hasta;
        desde = dpk_desde.getValue()
                    .format(DateTimeFormatter.ofPattern(SQL.get_formatofecha_DD_MM_YYY()));
        hasta = dpk_hasta.getValue()
                    .format(DateTimeFormatter.ofPattern(SQL.get_formatofecha_DD_MM_YYY()));
        String nombre_archivo = "Rep_Borrados Del "+desde+" Al "+hasta;String ruta="";
        boolean archivo_unico = false;
        /* BUSCA UN NOMBRE DE ARCHIVO QUE NO EXISTA AGREGANDO UN NUMERO DE INTENTO */
        int intento = 0;
        // Tries the base name first, then appends (1), (2) and so on; if the base file and (1)
        // already exist, the report is saved as the (2) file.
        do {
            String str_intento = "";
            if (intento > 0) {
                str_intento = " ("+String.valueOf(intento)+")";
            } else {
                str_intento = "";
            }
            ruta = txt_ruta_exportacion.getText().trim() + nombre_archivo + str_intento +".xls";
            File compruebaArchivo = new File(ruta);
            if (!compruebaArchivo.exists()) {
                archivo_unico = true;
            } else {
                intento++;
            }
        } while(archivo_unico == false);
        File archivoXLS = new File(ruta);
        // The empty file is created first and then opened as the stream the workbook is written
        // to.
        archivoXLS.createNewFile();
        Workbook libro = new HSSFWorkbook();
        FileOutputStream archivo = new FileOutputStream(archivoXLS);
        Sheet hoja = libro.createSheet("Borrados");
        hoja.setDisplayGridlines(false);
        // Only row 0 receives header text here; the next loop calls createRow again for indexes
        // from 1 onward and writes the data there.
        for (int f = 0; f < filas; f++) {
            Row fila = hoja.createRow(f);
            for (int c = 0; c < columnas; c++) {
                Cell celda = fila.createCell(c);
                if (f == 0) {
                    switch (c) {
                        case 0: celda.setCellValue("FechaNegocio"); break;
                        case 1: celda.setCellValue("No_orden"); break;
                        case 2: celda.setCellValue("Creada_por"); break;
                        case 3: celda.setCellValue("Creada_hora"); break;
                        case 4: celda.setCellValue("Mesa"); break;
                        case 5: celda.setCellValue("Cerrada"); break;
                        case 6: celda.setCellValue("Cerrada_por"); break;
                        case 7: celda.setCellValue("Cerrada_hora"); break;
                        case 8: celda.setCellValue("TipoDocumento"); break;
                        case 9: celda.setCellValue("Num_documento"); break;
                        case 10: celda.setCellValue("Terminal"); break;
                        case 11: celda.setCellValue("Borrada"); break;
                        case 12: celda.setCellValue("Borrada_por"); break;
                        case 13: celda.setCellValue("Anulada"); break;
                        case 14: celda.setCellValue("Anulada_por"); break;
                        case 15: celda.setCellValue("Anulada_hora"); break;
                        case 16: celda.setCellValue("Anulada_razon"); break;
                        case 17: celda.setCellValue("Cantidad"); break;
                        case 18: celda.setCellValue("Producto"); break;
                        case 19: celda.setCellValue("Total"); break;
                    }
                }
            }
        }
        // Data starts at row 1, one row per export record in report order; Cantidad and Total are
        // numeric cells and every other column is text.
        int filaInicio = 1;
        for (PosReporteAnuladosBorrados row : array_export) {
            Row fila = hoja.createRow(filaInicio);
            filaInicio++;
            for (int c = 0; c < columnas; c++) {
                Cell celda = fila.createCell(c);
                switch (c) {
                    case 0: celda.setCellValue(row.getFecha_negocio()); break;
                    case 1: celda.setCellValue(row.getNo_orde()); break;
                    case 2: celda.setCellValue(row.getCreada_por()); break;
                    case 3: celda.setCellValue(row.getCreada_hora()); break;
                    case 4: celda.setCellValue(row.getMesa()); break;
                    case 5: celda.setCellValue(row.getCerrada()); break;
                    case 6: celda.setCellValue(row.getCerrada_por()); break;
                    case 7: celda.setCellValue(row.getCerrada_hora()); break;
                    case 8: celda.setCellValue(row.getTipo_doc()); break;
                    case 9: celda.setCellValue(row.getNum_doc()); break;
                    case 10: celda.setCellValue(row.getTerminal()); break;
                    case 11: celda.setCellValue(row.getBorrada()); break;
                    case 12: celda.setCellValue(row.getBorrada_por()); break;
                    case 13: celda.setCellValue(row.getAnulada()); break;
                    case 14: celda.setCellValue(row.getAnulada_por()); break;
                    case 15: celda.setCellValue(row.getAnulada_hora()); break;
                    case 16: celda.setCellValue(row.getAnulada_razon()); break;
                    case 17: celda.setCellValue(row.getCantidad().doubleValue()); break;
                    case 18: celda.setCellValue(row.getProducto()); break;
                    case 19: celda.setCellValue(row.getTotal().doubleValue()); break;
                }
            }
        }
        // The workbook is written and the stream closed before the file is handed to the desktop
        // to open.
        libro.write(archivo);
        archivo.close();
        Desktop.getDesktop().open(archivoXLS);
    }
   
    /**
     * Opens a folder chooser that starts at the saved folder, stores the choice in row 30 of
     * variables and reloads it into the text field.
     */
    @FXML private void elegir_ruta_exportacion(MouseEvent event) {
        JFileChooser chooser = new JFileChooser();        
        String ruta_anterior = "";
        if (txt_ruta_exportacion.getText().trim().length()>0) {
            ruta_anterior = txt_ruta_exportacion.getText().trim()+"\\";
            CorregirRuta ruta_a = new CorregirRuta(ruta_anterior, "\\", "\\\\");
            ruta_anterior = ruta_a.obtenerRutaCorregidaWindows();
        }
        JFileChooser f = new JFileChooser(ruta_anterior);
        f.setDialogTitle("Seleccione carpeta de exportación...");
        f.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        f.showDialog(null,"Ok");
        // When the dialog is closed without a choice, getSelectedFile returns null; the resulting
        // NullPointerException is caught and printed, and the saved folder is left unchanged.
        try {
            String Directorio=f.getSelectedFile().toString();            
            if (!Directorio.isEmpty()) {
                Directorio+="\\";
                
                CorregirRuta ruta1 = new CorregirRuta(Directorio, "\\", "\\\\");
                Directorio = ruta1.obtenerRutaCorregidaWindows();
                /* ESCAPA COMILLAS SIMPLES PARA LA CONSULTA */
                Directorio = Directorio.replace("'", "''");
                // The text field is reloaded from the table only when the update reports success.
                if (SQL.Ejecucion("update variables set nombre='"+Directorio+"\\\\' where id='30'")) {
                    cargaDirectorioRutaExportacion();    
                }
            }
        } catch (NullPointerException ex) {
            System.out.println("error:"+ex);
        }
    }
    

    /**
     * Stores the auto-export box in valor of row 30 on every click, as '1' or '0', the form
     * cargaDirectorioRutaExportacion reads back.
     */
    @FXML private void actualiza_auto_importacion(MouseEvent event) {
        if (chk_exportar_automaticamente.isSelected()) {
            SQL.Ejecucion("update variables set valor='1' where id='30'");
        } else {
            SQL.Ejecucion("update variables set valor='0' where id='30'");
        }
    }

    /**
     * A date change clears the shown report and export records without rebuilding, so Procesar is
     * needed for the new range; exporting before that reports there is no data.
     */
    @FXML private void dpk_desde_cambio(ActionEvent event) {
        limpia_reporte();
    }

    @FXML private void dpk_hasta_cambio(ActionEvent event) {
        limpia_reporte();
    }
    
    /**
     * Clears the three pieces of report state together so that screen, print and export stay
     * consistent with one another.
     */
    private void limpia_reporte() {
        Rows.clear();
        vboxm.getChildren().clear();
        array_export.clear();
    }
    /**
     * Each check box change clears and rebuilds at once. If no box is left checked, hacer_reporte
     * shows its notice and the report stays cleared.
     */
    @FXML private void chk_cuentas_anuladas_cambio(ActionEvent event) throws IOException, SQLException {
        limpia_reporte();
        hacer_reporte();
    }
    @FXML private void chk_cuentas_borradas_cambio(ActionEvent event) throws IOException, SQLException {
        limpia_reporte();
        hacer_reporte();
    }
    @FXML private void chk_productos_borrados_cambio(ActionEvent event) throws IOException, SQLException {
        limpia_reporte();
        hacer_reporte();
    }
    
    /* RECIBE OBJETO PRINCIPAL POS PARA ACCEDER A SUS HIJOS */
    void recibe_pos(pos pos) {
        this.pos = pos;
    }
    /**
     * One export record per detail row. It holds the account's header fields as display strings
     * (Si/No flags, names, times) and the line's quantity and total as numbers. fecha_transaccion
     * and borrada_hora are set but have no column in exportar_excel.
     */
    public class PosReporteAnuladosBorrados {
        /* ENCABEZADO */
        String fecha_negocio;
        String fecha_transaccion;
        String no_orde;
        String mesa;
        String terminal;
        String tipo_doc;
        String num_doc;
        String creada_por;
        String creada_hora;
        String cerrada;
        String cerrada_por;
        String cerrada_hora;
        String borrada;
        String borrada_por;
        String borrada_hora;
        String anulada;
        String anulada_por;
        String anulada_hora;
        String anulada_razon;
        /* DETALLE */
        String producto;
        /**
         * Boxed values; exportar_excel unboxes cantidad and total with doubleValue when writing
         * numeric cells.
         */
        Double cantidad;
        Double total;
        public void setFecha_negocio(String fecha_negocio) {
            this.fecha_negocio = fecha_negocio;
        }

        public void setFecha_transaccion(String fecha_transaccion) {
            this.fecha_transaccion = fecha_transaccion;
        }

        public void setNo_orde(String no_orde) {
            this.no_orde = no_orde;
        }

        public void setMesa(String mesa) {
            this.mesa = mesa;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public void setTipo_doc(String tipo_doc) {
            this.tipo_doc = tipo_doc;
        }

        public void setNum_doc(String num_doc) {
            this.num_doc = num_doc;
        }

        public void setCreada_por(String creada_por) {
            this.creada_por = creada_por;
        }

        public void setCreada_hora(String creada_hora) {
            this.creada_hora = creada_hora;
        }

        public void setCerrada(String cerrada) {
            this.cerrada = cerrada;
        }

        public void setCerrada_por(String cerrada_por) {
            this.cerrada_por = cerrada_por;
        }

        public void setCerrada_hora(String cerrada_hora) {
            this.cerrada_hora = cerrada_hora;
        }

        public void setBorrada(String borrada) {
            this.borrada = borrada;
        }

        public void setBorrada_por(String borrada_por) {
            this.borrada_por = borrada_por;
        }

        public void setBorrada_hora(String borrada_hora) {
            this.borrada_hora = borrada_hora;
        }

        public void setAnulada(String anulada) {
            this.anulada = anulada;
        }

        public void setAnulada_por(String anulada_por) {
            this.anulada_por = anulada_por;
        }

        public void setAnulada_hora(String anulada_hora) {
            this.anulada_hora = anulada_hora;
        }

        public void setAnulada_razon(String anulada_razon) {
            this.anulada_razon = anulada_razon;
        }

        public void setProducto(String producto) {
            this.producto = producto;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

        public String getFecha_negocio() {
            return fecha_negocio;
        }

        public String getFecha_transaccion() {
            return fecha_transaccion;
        }

        public String getNo_orde() {
            return no_orde;
        }

        public String getMesa() {
            return mesa;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getTipo_doc() {
            return tipo_doc;
        }

        public String getNum_doc() {
            return num_doc;
        }

        public String getCreada_por() {
            return creada_por;
        }

        public String getCreada_hora() {
            return creada_hora;
        }

        public String getCerrada() {
            return cerrada;
        }

        public String getCerrada_por() {
            return cerrada_por;
        }

        public String getCerrada_hora() {
            return cerrada_hora;
        }

        public String getBorrada() {
            return borrada;
        }

        public String getBorrada_por() {
            return borrada_por;
        }

        public String getBorrada_hora() {
            return borrada_hora;
        }

        public String getAnulada() {
            return anulada;
        }

        public String getAnulada_por() {
            return anulada_por;
        }

        public String getAnulada_hora() {
            return anulada_hora;
        }

        public String getAnulada_razon() {
            return anulada_razon;
        }

        public String getProducto() {
            return producto;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public Double getTotal() {
            return total;
        }
        
    }
}
