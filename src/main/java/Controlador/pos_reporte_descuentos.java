/*
 * Builds a discount report for a chosen business-date range, shown on a JavaFX screen, printable
 * as a job and optionally saved as an .xls file. initialize sets the default dates and date
 * display, reads the export folder and auto-export flag from settings row 31, and fetches the
 * currency symbol. Processing clears earlier output and queries historical and daily discount
 * lines. It groups them under per-account headers in the shared Rows list and fills array_export
 * with one record per discount, then recibeTrabajoImpresion renders Rows into vboxm through
 * dar_formato. Print and export read those shared lists, so they show the last processed range
 * until a date change clears them.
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

public class pos_reporte_descuentos implements Initializable {

    
    private VBox rep_productos;

    @FXML
    private Label lbl_desde;

    @FXML
    private DatePicker dpk_desde;

    @FXML
    private Label lbl_hasta;

    @FXML
    private DatePicker dpk_hasta;

    @FXML
    private Button btn_procesar;
    private CheckBox chk_cuentas_anuladas;
    private CheckBox chk_cuentas_borradas;
    private CheckBox chk_productos_borrados;
    @FXML
    private Label lbl_exportacion;
    @FXML
    private TextField txt_ruta_exportacion;
    @FXML
    private CheckBox chk_exportar_automaticamente;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_exportar;
    @FXML
    private Button btn_imprimir;
    @FXML
    private VBox vboxm;
    @FXML
    private ScrollPane scrollpanem;
    
    
    
    /**
     * Last job built or received. dar_formato reads its printer type for the paper width of
     * "LineaLinea" rows, so it must be set before any row is rendered.
     */
    TrabajoImpresion trabajoimpresion;
    /**
     * Not read by any method here. The lambdas in recibeTrabajoImpresion declare their own row
     * parameter.
     */
    Row_print row = new Row_print("");
    /**
     * Currency symbol set in initialize and put before every discount amount. It stays empty if
     * Recursos.getSimboloMoneda throws.
     */
    String moneda = "";
    String lineasText2 = "";
    String lineasText3 = "";
    String whereWhere = "";
    String tipoTerm = "";
    // Alineaciones de Row_print: 1 izquierda, 2 centro, 3 derecha
    byte alingIzquierda = 1;
    byte alingDerecha = 3;
    byte alingCentro = 2;
    /**
     * dar_formato maps "FontA" to 14px and "FontB" to 18px, so these two names must match those
     * checks, ignoring case.
     */
    String fontPequeña = "FontA";
    String fontMediana = "FontB";
    /**
     * Passed as the bold argument of agregarLineaRow, which becomes Row_print.setNegrito and then
     * a bold or regular font weight in dar_formato.
     */
    boolean negrita = true;
    boolean noNegrita = false;
    Notificacion notificacion;
    /**
     * Every line of the current report, in display and print order. hacer_reporte builds it,
     * btn_imprimir prints it, and limpia_reporte empties it.
     */
    ArrayList<Row_print> Rows;
    /**
     * One record per discount line of the current report, kept in step with Rows. exportar_excel
     * refuses to run while it is empty.
     */
    ArrayList<PosReporteDescuentos> array_export;
    /**
     * Main POS object supplied through recibe_pos. btn_imprimir gets the terminal and its printer
     * through it, so printing needs recibe_pos to have been called first.
     */
    private pos pos;
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Runs before the lists below are created. It only touches the export text field and
        // checkbox, so it does not depend on them.
        cargaDirectorioRutaExportacion();        
        notificacion = new Notificacion();
        Rows = new ArrayList<>();
        array_export = new ArrayList<>();
        // The default range starts on the first of the current month and ends the day before
        // today. On the 1st it ends on the 1st, because day 0 does not exist. For example, on the
        // 15th the range is 1 to 14, and on the 1st it is 1 to 1.
        Month mes = LocalDate.now().getMonth();
        int dia = 0;
        if (LocalDate.now().getDayOfMonth() > 1){
           dia = LocalDate.now().getDayOfMonth() - 1;
        }
        else{
            dia = LocalDate.now().getDayOfMonth();
        }
        try {
            // The year comes from FECHAS while the month comes from LocalDate.now(). Both helpers
            // can throw, and on either exception the pickers are left without a value.
            dpk_desde.setValue(LocalDate.of(FECHAS.getAno(FECHAS.FechaActual()), mes.getValue(), 1));
            dpk_hasta.setValue(LocalDate.of(FECHAS.getAno(FECHAS.FechaActual()), mes.getValue(), dia));            
        } catch (ParseException ex) {
            Logger.getLogger(reporte_venta_empleados_x_productos_sub_cat.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(reporte_venta_empleados_x_productos_sub_cat.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Displays and parses dates in the pattern configured in the database, and shows that
        // pattern in lower case as the prompt. A null date shows as empty, and empty or null text
        // gives a null date.
        dpk_desde.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                dpk_desde.setPromptText(pattern.toLowerCase());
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
        // Not editable, so the user can only pick dates from the calendar and the converter's
        // parse path is not fed typed text.
        dpk_desde.setEditable(false);

        // Same converter as for the start date, applied to the end-date picker.
        dpk_hasta.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                dpk_hasta.setPromptText(pattern.toLowerCase());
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
        dpk_hasta.setEditable(false);
        
        try {
            // Looked up once per screen. Every amount line reuses this value.
            moneda = Recursos.getSimboloMoneda();
        } catch (SQLException ex) {
            Logger.getLogger(pos_reporte_anulados_borrados.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    
    /**
     * Reads settings row 31. Column "nombre" holds the export folder and "valor" holds the
     * auto-export flag, where "1" ticks the checkbox and any other non-blank value clears it.
     * Blank columns leave the controls as they are. If several rows match, the last one wins.
     */
    private void cargaDirectorioRutaExportacion(){
         // Carga directorio de exportacion
        conexion con = new conexion();
        String str = "SELECT * FROM silverpos.variables Where id = 31;";
        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();
        try {
            while(rs.next()){
                if (rs.getString("nombre").trim().length() > 0)
                    txt_ruta_exportacion.setText(rs.getString("nombre").trim());
                if (rs.getString("valor").trim().length() > 0){
                    if (rs.getString("valor").trim().equals("1"))
                        chk_exportar_automaticamente.setSelected(true);
                    else
                        chk_exportar_automaticamente.setSelected(false);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(pos_reporte_anulados_borrados.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();
    }
    
    
    /**
     * Handler for the process button. Any SQL or IO failure propagates to the FXML event dispatch.
     */
    @FXML
    private void btn_procesar(ActionEvent event) throws SQLException, IOException {
        hacer_reporte();
    }

    /**
     * Regenerates the whole report for the picked range. It clears the old output, loads lookup
     * tables, adds a title block, then adds one header block per account and one line per
     * discount. Finally it renders everything and may export automatically. Both pickers must have
     * a value, or getValue().format fails.
     */
    private void hacer_reporte() throws IOException, SQLException {
        limpia_reporte();        
        // The ISO pattern is for SQL comparison. The configured display pattern is used separately
        // for the title and the file name.
        String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));        
        ArrayList<PosReporteDescuentos> temp_array = new ArrayList<PosReporteDescuentos>();        

        
        // The union merges discounts from the historical tables with those of the current day's
        // tables. Both halves return the same columns in the same order, and both take discount
        // names from the historical catalogue. UsuarioAutorizo falls back to an empty string when
        // no annulment record exists for the document number.
        String str
                = "   Select E.id idE, D.id idD, E.terminal, E.fechanegocio, E.fechatransaccion, E.no_orden, E.mesa, E.idcajero, E.hora_cerro, E.tipodoc, E.num_doc, E.idmesero,    E.anulado, E.razon_anulado, IfNull((Select Anulacion.UsuarioAutorizo From silverpos_hist.anulados Anulacion Where Anulacion.num_doc = E.num_doc),'') UsuarioAutorizo,    D.valor, DD.nombre nombre_descuento, D.id_user_autorizo, D.borrado, D.cliente    From silverpos_hist.hist_venta_deta_descuentos D Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_encaventa    Inner Join silverpos_hist.hist_descuentos DD On DD.id = D.id_descuento    Where  (E.fechanegocio>='" + desde + "' and E.fechanegocio <='" + hasta + "') And E.id > 0    Group By D.id\t      Union       Select E.id idE, D.id idD, E.terminal, E.fechanegocio, E.fechatransaccion, E.no_orden, E.mesa, E.idcajero, E.hora_cerro, E.tipodoc, E.num_doc, E.idmesero,    E.anulado, E.razon_anulado, IfNull((Select Anulacion.UsuarioAutorizo From silverpos_hist.anulados Anulacion Where Anulacion.num_doc = E.num_doc),'') UsuarioAutorizo,    D.valor, DD.nombre nombre_descuento, D.id_user_autorizo, D.borrado, D.cliente    From ventasdiarias.ventas_descuentos D Inner Join ventasdiarias.venta_encabezado E On E.id=D.id_encaventa    Inner Join silverpos_hist.hist_descuentos DD On DD.id = D.id_descuento    Where  (E.fechanegocio>='" + desde + "' and E.fechanegocio <='" + hasta + "') And E.id > 0    Group By D.id";
                
        
        // Wrapping the union lets one ORDER BY sort both sources together, by business date and
        // then by discount id.
        String query_str
                = "Select * From ( " + str + " ) As T Order By fechanegocio, idD Asc;";
        conexion con = new conexion();
        SQL sql = new SQL(con.getConnection(), query_str);
        ResultSet rs = sql.GetResultado();
        // Id of the account whose header was last written. It starts at 0 and the query only
        // returns E.id > 0, so the first row always opens a header.
        int id_enca=0;        
        String lina_blanco = "";
        // All users are loaded once, so waiter and cashier names are resolved in memory for each
        // row instead of by one query per row.
        ArrayList<Usuarios> usuarios = new ArrayList();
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
        
        // Document types are loaded once for the same reason. Only entries with a non-blank name
        // are kept, so other ids resolve to an empty document name.
        ArrayList<TipoDoc> documentos = new ArrayList();
        String str_d = "Select * From silverpos.tipo_doc Where Length(Trim(nombre)) > 0;";
        SQL sql_d = new SQL(con.getConnection(), str_d);
        ResultSet rs_d = sql_d.GetResultado();
        while (rs_d.next()) {
            TipoDoc t_d = new TipoDoc();
            t_d.setId(rs_d.getInt("id"));
            t_d.setNombre(rs_d.getString("nombre"));
            documentos.add(t_d);
        }

        // Opens a JPA context only long enough to read printer type 1, then closes it right away.
        // The loaded object is reused by both printer descriptors.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ImpresoresTypeDao impType = new ImpresoresTypeDao(Manager);
        ImpresoresType impTypeObj = impType.findById(1);
        Manager.close();
        Factory.close();

        // Backup printer descriptor with the same port, baud rate and margins as the main one. It
        // is attached to the main descriptor through setOPBackup.
        objetoPrinter objetoprinter2 = new objetoPrinter();
        objetoprinter2.setBoud(SQL.get_terminal().getPrintBaud1().trim());
        objetoprinter2.setIdprinter("1");
        objetoprinter2.setIp_printer_name(SQL.get_terminal().getPrintPort1().trim());
        objetoprinter2.setLineas_botton(("2"));
        objetoprinter2.setLineas_top(("2"));
        objetoprinter2.setTipoprinter(impTypeObj);

        objetoPrinter objetoprinter = new objetoPrinter();
        objetoprinter.setBoud(SQL.get_terminal().getPrintBaud1().trim());
        objetoprinter.setIdprinter("1");
        objetoprinter.setIp_printer_name(SQL.get_terminal().getPrintPort1().trim());
        objetoprinter.setLineas_botton(("2"));
        objetoprinter.setLineas_top(("2"));
        objetoprinter.setOPBackup(objetoprinter2);
        objetoprinter.setTipoprinter(impTypeObj);
        
        
        // Title block: two blank lines, company name in bold, branch, report name, and the range
        // in the configured date format.
        Rows.add(agregarLineaRow("", "", "", "", noNegrita, alingCentro, fontPequeña));
        Rows.add(agregarLineaRow("", "", "", "", noNegrita, alingCentro, fontPequeña));
        Rows.add(agregarLineaRow(SQL.getNombreEmpresa(), "", "", "", negrita, alingCentro, fontMediana));
        Rows.add(agregarLineaRow(SQL.getNombreSucursal(), "", "", "", noNegrita, alingCentro, fontMediana));
        String desde_rep = dpk_desde.getValue().format(DateTimeFormatter.ofPattern(SQL.get_formatofecha_DD_MM_YYY()));        
        String hasta_rep = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern(SQL.get_formatofecha_DD_MM_YYY()));
        Rows.add(agregarLineaRow("Reporte de Descuentos " , "", "", "", noNegrita, alingCentro, fontMediana));
        Rows.add(agregarLineaRow("Desde: " + desde_rep + " Hasta: " + hasta_rep, "", "", "", noNegrita, alingCentro, fontMediana));
        
        // Each result row is one discount. Its account data is copied into a PosReporteDescuentos
        // record and formatted into header strings. Those strings are only added to Rows when the
        // account changes.
        while (rs.next()) {
            PosReporteDescuentos tempPosRepor = new PosReporteDescuentos();
            tempPosRepor.setFecha_negocio(Recursos.DateToStringFormatoSegunConfiguracion(rs.getDate("fechanegocio")));
            tempPosRepor.setFecha_transaccion(rs.getString("fechatransaccion"));
            tempPosRepor.setNo_orde(rs.getString("no_orden"));
            tempPosRepor.setMesa(rs.getString("mesa"));
                       
            // Terminal text is only shown for terminal numbers above 0, while the export record
            // always keeps the raw trimmed value.
            String terminal = rs.getInt("terminal") > 0 ? Recursos.padlRight("Term: " + rs.getString("terminal").trim(), 9, " ") : "";
            tempPosRepor.setTerminal(rs.getString("terminal").trim());
            String fechanegocio = Recursos.padlRight("Fecha: " + Recursos.FechasDateToStringFormatoFechasVariablesConfiguracion(rs.getDate("fechanegocio")), 25, " ");
            String fechatransaccion = rs.getString("fechatransaccion").trim();
            String no_orden = Recursos.padlRight("Orden: " + rs.getString("no_orden").trim(), 20, " ");
            String mesa = rs.getString("mesa");
            // The table is left out of the header line when the mesa column is blank.
            String linea_mesa = mesa.trim().length() > 0 ? Recursos.padlRight("Mesa: " + mesa, 10, " ") : "";
            
            int idmesero = rs.getInt("idmesero");
            // Waiter name is "first last". It stays empty when the id has no match in the loaded
            // users, which includes users with blank first names.
            Usuarios mesero_u = searchUsuarios(usuarios, idmesero);
            String mesero = "";
            if (mesero_u != null) {
                mesero = mesero_u.getNombres().trim() + " " + mesero_u.getApellidos().trim();
            }
            tempPosRepor.setCreada_por(mesero);
            tempPosRepor.setCreada_hora(fechatransaccion);
            
            // Trimmed when stored and printed, so a null close time would throw here.
            String hora_cerro = rs.getString("hora_cerro");
            int idcajero = rs.getInt("idcajero");
            Usuarios cajero_u = searchUsuarios(usuarios, idcajero);
            String cajero = "";
            if (cajero_u != null) {
                cajero = cajero_u.getNombres().trim() + " " + cajero_u.getApellidos().trim();
            }    
            tempPosRepor.setCerrada_por(cajero);
            tempPosRepor.setCerrada_hora(hora_cerro.trim());
            
            String tipoDocumento = rs.getString("tipodoc");
            String num_doc = rs.getString("num_doc");
            String documento = "";
            // The type id is matched against the loaded document types. The raw tipodoc string
            // read just above is not used further.
            TipoDoc m_tipo_doc = searchTipoDoc(documentos, rs.getInt("tipodoc"));
            if (m_tipo_doc != null) {
                documento = m_tipo_doc.getNombre();
            }    
            tempPosRepor.setTipo_doc(documento);
            tempPosRepor.setNum_doc(num_doc);
            
            boolean anulado = rs.getBoolean("anulado");
            String razon_anulado = rs.getString("razon_anulado");
            String UsuarioAutorizo = rs.getString("UsuarioAutorizo");
            // Exported as "Si" or "No", and the raw values are kept for the red annulment lines
            // below.
            tempPosRepor.setAnulada(anulado ? "Si" : "No");
            tempPosRepor.setAnulada_por(UsuarioAutorizo);
            tempPosRepor.setAnulada_razon(razon_anulado);

            String linea = "";        
            // A header is written whenever idE differs from the previous row's. Rows are ordered
            // by date and discount id, not by account, so an account whose discounts are not
            // adjacent in that order gets its header again. For example, ids 5, 5, 7, 5 give three
            // headers.
            if (id_enca != rs.getInt("idE")){                
                id_enca = rs.getInt("idE");
                
                Rows.add(agregarLineaRow("", "", "", "", noNegrita, alingCentro, fontPequeña));
                Rows.add(agregarLineaRow("", "", "", "", noNegrita, alingCentro, fontPequeña));
                Rows.add(agregarLineaRow("", "", "", "", noNegrita, alingCentro, fontPequeña));
                Rows.add(agregarLineaRow("", "", "", "", noNegrita, alingCentro, fontPequeña));
                String temp = fechanegocio + " " + no_orden + " " + linea_mesa;                
                Rows.add(agregarLineaRow(temp, "", "", "", noNegrita, alingIzquierda, fontPequeña));                
                // Labels and names are padded to fixed widths, which dar_formato's monospaced font
                // keeps aligned in columns.
                temp = Recursos.padlRight(Recursos.padlRight("Creada por: ", 13, " ") + mesero, 35, " ") + " " + fechatransaccion;
                Rows.add(agregarLineaRow(temp, "", "", "", noNegrita, alingIzquierda, fontPequeña));                
                temp = Recursos.padlRight("Cerrada por: " + cajero, 35, " ") + " " + hora_cerro.trim();
                Rows.add(agregarLineaRow(temp, "", "", "", noNegrita, alingIzquierda, fontPequeña));                
                Rows.add(agregarLineaRow(Recursos.padlRight("Doc: " + documento + " # " + num_doc, 25, " ") + " " + terminal, "", "", "", noNegrita, alingIzquierda, fontPequeña));
                // Annulled accounts get two extra bold lines, and the extra style argument turns
                // them red.
                if (anulado){
                    temp = Recursos.padlRight("Cuenta anulada por: " + UsuarioAutorizo, 35, " ");
                    Rows.add(agregarLineaRow(temp, "", "", "", negrita, alingIzquierda, fontPequeña,"; -fx-text-fill: red; "));
                    Rows.add(agregarLineaRow("Razon: "+razon_anulado, "", "", "", negrita, alingIzquierda, fontPequeña, "; -fx-text-fill: red; "));
                }
                Rows.add(agregarLineaRow("", "", "", "", noNegrita, alingCentro, fontPequeña));
                Rows.add(agregarLineaRow("-------------------------------------------------------------", "", "", "", noNegrita, alingCentro, fontPequeña));
                Rows.add(agregarLineaRow(Recursos.padlRight("Nombre Descuento", 40, " ") + Recursos.padlRight("Valor Descuento", 20, " "), "", "", "", noNegrita, alingCentro, fontPequeña));                                 
                Rows.add(agregarLineaRow("-------------------------------------------------------------", "", "", "", noNegrita, alingCentro, fontPequeña));           
            }    
            
            String nombre_descuento = rs.getString("nombre_descuento");
            String total;
            // Amount text is the currency symbol, a space, and the value rounded to 2 decimals by
            // Recursos.RedondearDouble. The export keeps the unrounded value instead.
            total = moneda + " " + String.valueOf(Recursos.RedondearDouble(rs.getDouble("valor"), 2)).trim();
            // Passed an explicit empty style, so dar_formato appends no extra CSS to this row.
            Rows.add(agregarLineaRow(Recursos.padlRight(nombre_descuento, 40, " ") + Recursos.padlRight(total, 20, " "), "", "", "", noNegrita, alingIzquierda, fontPequeña, ""));                                 
            
            tempPosRepor.setDescuento(nombre_descuento);
            tempPosRepor.setTotal(rs.getDouble("valor"));
            
            array_export.add(tempPosRepor);
            
        }

        // The connection stays open through the loop because rs is read from it. It is closed only
        // once every row has been consumed.
        con.desconectar();
        Rows.add(agregarLineaRow("", "", "", "", noNegrita, alingCentro, fontPequeña));
        Rows.add(agregarLineaRow("", "", "", "", noNegrita, alingCentro, fontPequeña));
        Rows.add(agregarLineaRow("", "", "", "", noNegrita, alingCentro, fontPequeña));
        
        // Wraps Rows with the main printer descriptor. Handing it to recibeTrabajoImpresion also
        // sets the trabajoimpresion field that dar_formato needs.
        trabajoimpresion = new TrabajoImpresion(Rows, objetoprinter, "1", false, false);
        recibeTrabajoImpresion(trabajoimpresion);
        
        // Exporting needs array_export to be complete, so it has to run after the loop.
        if (chk_exportar_automaticamente.isSelected())
            exportar_excel();
    }

    /**
     * Renders a job's sections into vboxm in a fixed order: headers, rows, then footer. When
     * encabezadosfinal is set, a blank line is added after the headers, and two blanks plus a
     * second copy of the headers come after the footer. It appends to vboxm without clearing it,
     * so callers clear first.
     */
    public void recibeTrabajoImpresion(TrabajoImpresion trabajoImpre) {
        trabajoimpresion = trabajoImpre;
        trabajoimpresion.getEncabezados().forEach((row) -> {
            addLinea(row);
        });
        if (trabajoimpresion.encabezadosfinal) {
            addLinea(new Row_print(""));//Agrega espacio
        }
        trabajoimpresion.getRows().forEach((row) -> {
            addLinea(row);
        });

        trabajoimpresion.getPie().forEach((row) -> {
            addLinea(row);
        });

        if (trabajoimpresion.encabezadosfinal) {
            addLinea(new Row_print(""));//Agrega espacio
            addLinea(new Row_print(""));//Agrega espacio
        }

        if (trabajoimpresion.encabezadosfinal) {
            trabajoimpresion.getEncabezados().forEach((row) -> {
                addLinea(row);
            });
        }
    }

    /**
     * Linear search that returns the first user with the given id, or null when there is none.
     * Callers check for null before building a name.
     */
    private Usuarios searchUsuarios(ArrayList<Usuarios> lista, int id) {
        Optional<Usuarios> result = lista.stream().filter(b -> b.getId() == id).findFirst();
        return result.isPresent() ? result.get() : null;
    }
    
    /**
     * Same first-match-or-null lookup over the document types.
     */
    private TipoDoc searchTipoDoc(ArrayList<TipoDoc> lista, int id) {
        Optional<TipoDoc> result = lista.stream().filter(b -> b.getId() == id).findFirst();
        return result.isPresent() ? result.get() : null;
    }

    /**
     * Builds one print row from text, bold flag, alignment code and font name. Texts 2 to 4 are
     * stored but dar_formato only displays the first text.
     */
    private Row_print agregarLineaRow(String text1, String text2, String text3, String text4, boolean bold, byte textAling, String font) {
        Row_print Row = new Row_print(text1);
        Row.setNegrito(bold);
        Row.setAliniacion(textAling);
        Row.setFont(font);
        Row.setTexto2(text2);
        Row.setTexto3(text3);
        Row.setTexto4(text4);
        return Row;
    }

    /**
     * Same as the seven-argument version, plus an extra CSS fragment that dar_formato appends
     * after all other styles so it can override them, as the red annulment lines do.
     */
    private Row_print agregarLineaRow(String text1, String text2, String text3, String text4, boolean bold, byte textAling, String font, String style) {    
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
     * Adds one formatted label to the end of the report box, so calls must be made in display
     * order.
     */
    private void addLinea(Row_print row) {
        Label label = dar_formato(row);
        vboxm.getChildren().add(label);
    }

    /**
     * Turns a print row into a label. The special text "LineaLinea" becomes a run of dashes as
     * long as the printer's paper width. Other rows get their weight, alignment, size and a
     * monospaced font so padded columns line up.
     */
    private Label dar_formato(Row_print row) {
        Label label = new Label();
        if (row.getTexto().equalsIgnoreCase("LineaLinea")) {
            label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            label.setText("");
            // The width is parsed from the printer type of the current job on each loop check. For
            // example, a width of "42" gives 42 dashes.
            for (int i = 0; i < Integer.valueOf(trabajoimpresion.tipoPrinter.getPapelAncho().trim()); i++) {
                label.setText(label.getText().toString() + "-");
            }
            label.setAlignment(Pos.CENTER);
        } else {
            label.setText(row.getTexto());

            if (row.isNegrito()) {
                label.setStyle("-fx-font-weight: bold ");
            } else {
                label.setStyle("-fx-font-weight: regular");
            }
            if (row.getAliniacion() == alingCentro) {
                label.setAlignment(Pos.CENTER);
            }
            if (row.getAliniacion() == alingIzquierda) {
                label.setAlignment(Pos.TOP_LEFT);
                // Left- and right-aligned rows get fixed spacing added, 11 spaces before or 15
                // after, to keep text off the box edges.
                label.setText("           " + label.getText());
            }
            if (row.getAliniacion() == alingDerecha) {
                label.setAlignment(Pos.TOP_RIGHT);
                label.setText(label.getText() + "               ");
            }
            if (row.getFont().equalsIgnoreCase("FontA")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:14px");
            }
            if (row.getFont().equalsIgnoreCase("FontB")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:18px");
            }
            // "Fontc" gives 20px. Rows here only use FontA and FontB.
            if (row.getFont().equalsIgnoreCase("Fontc")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:20px");
            }
            label.setStyle(label.getStyle() + "; -fx-font-family: 'monospaced'");
        }
        label.setStyle(label.getStyle() + "; -fx-padding:0.5 0 0.5 0;");
        // The row's extra CSS is appended last, so its properties override the ones set above.
        if (row.getTextoformateado().length() > 0) {
            label.setStyle(label.getStyle() + row.getTextoformateado());
        }
        // Lets the label fill the box width, so its alignment takes effect.
        label.setMaxWidth(Double.MAX_VALUE);
        return label;
    }
    
    /**
     * Closes the window that holds the exit button.
     */
    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage)btn_salir.getScene().getWindow();
        stage.close();        
    }

    /**
     * Prints the shown report on the terminal's guest-check printer. It builds a new job from Rows
     * with that terminal's id and small-font setting, and the company name is turned on. An empty
     * Rows list still produces a job.
     */
    @FXML
    private void btn_imprimir(ActionEvent event) throws SQLException {
        objetoPrinter op = pos.posO.getPosScreen().preparar_objetoPrinter(pos.posO.getTerminal().getGuestChek());    
        TrabajoImpresion job = new TrabajoImpresion(Rows, op, pos.posO.getTerminal().getId().toString(), pos.posO.getTerminal().isSolofuentesmall(), false);
        job.Imprimir_Nombre_Empresa(true);        
        job.realizar_impresion();        
    }

    /**
     * Manual export, with the same checks as the automatic one.
     */
    @FXML
    private void btn_exportar(ActionEvent event) throws IOException {
        exportar_excel();
    }
    
    /**
     * Writes array_export to a new .xls workbook in the configured folder and opens it with the
     * desktop's default application. It stops with a notification if there is no data or no
     * folder.
     */
    private void exportar_excel() throws IOException {
        int columnas = 14;
        int filas = array_export.size();
        if (filas <= 0){
            notificacion.aceptar("Sin datos que procesar", "/imagenes/error.png");
            return;
        }
        if (txt_ruta_exportacion.getText().trim().isEmpty()){
            notificacion.aceptar("Debe seleccionar una carpeta de exportación ", "/imagenes/error.png");
            return;
        }        
        String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern(SQL.get_formatofecha_DD_MM_YYY()));        
        String hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern(SQL.get_formatofecha_DD_MM_YYY()));
        // The base name uses the displayed date range.
        String nombre_archivo = "Rep_Descuentos Del " + desde + " Al " + hasta;        
        String ruta = "";
        boolean archivo_unico = false;
        int intento = 0;
        // A free file name is found by adding a counter before the extension. For example, if
        // "Rep_Descuentos Del A Al B.xls" and the " (1)" variant both exist, the file becomes "
        // (2)". The folder text is joined directly, so it must already end with a separator.
        do{
            String str_intento = "";
            if (intento > 0)
                str_intento = " (" + String.valueOf(intento) + ")";
            else
                str_intento = "";
            ruta = txt_ruta_exportacion.getText().trim() + nombre_archivo + str_intento + ".xls";
            File compruebaArchivo = new File(ruta);
            if (compruebaArchivo.exists() == false)
                archivo_unico = true;
            else
                intento++;                
        }while (archivo_unico == false);
        File archivoXLS = new File(ruta);
        archivoXLS.createNewFile();
        Workbook libro = new HSSFWorkbook();
        FileOutputStream archivo = new FileOutputStream(archivoXLS);
        Sheet hoja = libro.createSheet("Borrados");
        hoja.setDisplayGridlines(false);        
        Row fila;  
        Cell celda;
        // Row 0 gets the 14 column titles, and the titles' order must match the switch in the data
        // loop below.
        for (int f=0; f<filas; f++){
            fila = hoja.createRow(f);
            for (int c=0; c<columnas; c++){
                celda = fila.createCell(c);
                if (f == 0){
                     switch (c) {
                        case 0:
                            celda.setCellValue("FechaNegocio");
                            break;                            
                        case 1:
                            celda.setCellValue("No_orden");
                            break;                        
                        case 2:
                            celda.setCellValue("Creada_por");
                            break;                        
                        case 3:
                            celda.setCellValue("Creada_hora");
                            break;                        
                        case 4:
                            celda.setCellValue("Mesa");
                            break;                        
                        case 5:
                            celda.setCellValue("Cerrada_hora");
                            break;                        
                        case 6:
                            celda.setCellValue("TipoDocumento");
                            break;                        
                        case 7:
                            celda.setCellValue("Num_documento");
                            break;                        
                        case 8:
                            celda.setCellValue("Terminal");
                            break;                        
                        case 9:
                            celda.setCellValue("Anulada");
                            break;                                                
                        case 10:
                            celda.setCellValue("Anulada_por");
                            break;                        
                        case 11:
                            celda.setCellValue("Anulada_razon");
                            break;                        
                        case 12:
                            celda.setCellValue("Descuento");
                            break;                                                
                        case 13:
                            celda.setCellValue("Monto Descuento");
                            break;                        
                        default:
                            break;
                    }
                }
            }
        }        
        // Data starts at row 1, one row per discount record, and the amount is written as a number
        // so spreadsheets can sum it.
        int filaInicio = 1;
        for (PosReporteDescuentos row : array_export) {
            fila = hoja.createRow(filaInicio);
            filaInicio++;
            for (int c = 0; c < columnas; c++) {
                celda = fila.createCell(c);
                switch (c) {
                    case 0:
                        celda.setCellValue(row.getFecha_negocio());
                        break;                       
                    case 1:
                        celda.setCellValue(row.getNo_orde());
                        break;                        
                    case 2:
                        celda.setCellValue(row.getCreada_por());
                        break;                        
                    case 3:
                        celda.setCellValue(row.getCreada_hora());
                        break;
                    case 4:
                        celda.setCellValue(row.getMesa());
                        break;                        
                    case 5:
                        celda.setCellValue(row.getCerrada_hora());
                        break;                         
                    case 6:
                        celda.setCellValue(row.getTipo_doc());
                        break;                        
                    case 7:
                        celda.setCellValue(row.getNum_doc());
                        break;                        
                    case 8:
                        celda.setCellValue(row.getTerminal());
                        break;                        
                    case 9:
                        celda.setCellValue(row.getAnulada());
                        break;                        
                    case 10:
                        celda.setCellValue(row.getAnulada_por());
                        break;                        
                    case 11:
                        celda.setCellValue(row.getAnulada_razon());
                        break;                        
                    case 12:
                        celda.setCellValue(row.getDescuento());
                        break;                        
                    case 13:
                        celda.setCellValue(row.getTotal().doubleValue());
                        break;                                                  
                    default:
                        break;
                }                
            }
        }
        // The stream is closed after writing so the file is complete before the desktop opens it.
        libro.write(archivo);
        archivo.close();        
        Desktop.getDesktop().open(archivoXLS);        
    }
    
    /**
     * Lets the user pick an export folder and stores it in settings row 31. The field is then
     * reloaded from the database so it shows what was saved. A cancelled dialog leaves
     * getSelectedFile null, and the resulting NullPointerException is caught and only printed.
     */
    @FXML
    private void elegir_ruta_exportacion(MouseEvent event) {
        JFileChooser chooser = new JFileChooser();
        String ruta_anterior = "";
        if(txt_ruta_exportacion.getText().trim().length() > 0){
           ruta_anterior = txt_ruta_exportacion.getText().trim() + "\\";
           // Backslashes are doubled because a backslash is an escape character inside a MySQL
           // string literal, so the saved path keeps its single separators.
           CorregirRuta ruta_a = new CorregirRuta(ruta_anterior, "\\", "\\\\");
           ruta_anterior = ruta_a.obtenerRutaCorregidaWindows();
        }
        JFileChooser f = new JFileChooser(ruta_anterior);
        f.setDialogTitle("Seleccione carpeta de exportación...");
        f.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Parent null makes the dialog free-standing. The returned option is not checked, and the
        // selected file decides what happens.
        f.showDialog(null, "Ok");
        try {
            String Directorio = f.getSelectedFile().toString();
            if (!Directorio.isEmpty()) {
                Directorio = Directorio + "\\";
                CorregirRuta ruta = new CorregirRuta(Directorio, "\\", "\\\\");
                Directorio = ruta.obtenerRutaCorregidaWindows();
                // Las comillas simples se duplican para no romper la sentencia SQL
                Directorio = Directorio.replace("'", "''");
                if (SQL.Ejecucion("update variables set nombre='" + Directorio + "\\\\' where id='31'")) {
                    cargaDirectorioRutaExportacion();
                }
            }
        } catch (NullPointerException ex) {            
            System.out.println("error:" + ex);
        }        
    }

    /**
     * Saves the auto-export checkbox right away as 1 or 0 in settings row 31. initialize reads it
     * back the next time the screen opens.
     */
    @FXML
    private void actualiza_auto_importacion(MouseEvent event) {
        if (chk_exportar_automaticamente.isSelected())
            SQL.Ejecucion("update variables set valor='1' where id='31'");
        else
            SQL.Ejecucion("update variables set valor='0' where id='31'");
    }

    /**
     * Any date change discards the current report, so printing and exporting never mix a new range
     * with data from an old one.
     */
    @FXML
    private void dpk_desde_cambio(ActionEvent event) {
        limpia_reporte();
    }

    @FXML
    private void dpk_hasta_cambio(ActionEvent event) {
        limpia_reporte();
    }

    /**
     * Clears the printed rows, the displayed labels and the export records together, so the three
     * stay consistent.
     */
    private void limpia_reporte() {
        Rows.clear();
        vboxm.getChildren().clear();
        array_export.clear();
    }  
    
    /**
     * Must be called by whoever opens this screen before printing is used.
     */
    void recibe_pos(pos pos) {
        this.pos = pos;
    }
    
/**
 * Non-static inner record for one exported discount line, filled in hacer_reporte and read by
 * exportar_excel. Each getter returns its field as stored, and total is null until setTotal is
 * called, which would fail in the export's doubleValue call.
 */
public class PosReporteDescuentos {        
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
    String anulada;
    String anulada_por;
    String anulada_razon;
    String descuento;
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

    public void setAnulada(String anulada) {
        this.anulada = anulada;
    }

    public void setAnulada_por(String anulada_por) {
        this.anulada_por = anulada_por;
    }

    public void setAnulada_razon(String anulada_razon) {
        this.anulada_razon = anulada_razon;
    }
   
    public void setDescuento(String descuento) {
        this.descuento = descuento;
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

    public String getAnulada() {
        return anulada;
    }

    public String getAnulada_por() {
        return anulada_por;
    }

    public String getAnulada_razon() {
        return anulada_razon;
    }
    
    public String getDescuento() {
        return descuento;
    }

    public Double getTotal() {
        return total;
    }
   
}    
}
