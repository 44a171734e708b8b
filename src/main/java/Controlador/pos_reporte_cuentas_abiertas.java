/*
 * Builds an on-screen preview of the open (not closed) orders, grouped by waiter, and can send the
 * same lines to a printer. When the view loads, `initialize` fills a table with each waiter who
 * has open orders, each with a ticked checkbox. The caller must then call `recibe_pos`, which
 * stores the `pos` context, the table buttons, the calling function and the order type, and builds
 * the report at once. `hacer_reporte` queries the selected waiters' orders, collects the output
 * lines in `Rows`, and renders them into `vboxm` through `recibeTrabajoImpresion`, `addLinea` and
 * `dar_formato`. `btn_imprimir` later prints whatever `Rows` holds at that moment.
 */
package Controlador;

import DAO.ImpresoresTypeDao;

import clases.FECHAS;
import clases.Notificacion;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.objetoPrinter;

import dratenix.ImpresoresType;

import melvania.clases.Recursos;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;

public class pos_reporte_cuentas_abiertas implements Initializable{

    
    private VBox rep_productos;
    
   
    @FXML
    private Button btn_salir;

    @FXML
    private Button btn_imprimir;

    @FXML
    private VBox vboxm;

    
    
    @FXML
    private ScrollPane scrollpanem;
    
    /**
     * Holds the last job passed to `recibeTrabajoImpresion`. `dar_formato` reads its printer type
     * to size "LineaLinea" rows, so it must be set before any row is rendered.
     */
    TrabajoImpresion trabajoimpresion;
    Row_print row=new Row_print("");
    
    /**
     * Currency symbol put in front of each order total. It is loaded in `initialize` and stays
     * empty if that lookup throws.
     */
    String moneda="";
    
    String lineasText2 = "";
    String lineasText3 = "";
    String whereWhere = "";
    
    String tipoTerm="";
    
    // alineaciones de Row_print: 1 izquierda, 2 centro, 3 derecha
    byte alingIzquierda=1;
    byte alingDerecha=3;
    byte alingCentro=2;
    
    /**
     * `dar_formato` turns "FontA" into 14px and "FontB" into 18px text in the preview.
     */
    String fontPequeña="FontA";
    String fontMediana="FontB";

    boolean negrita=true;
    boolean noNegrita=false;
    
    
    
    Notificacion notificacion;
    
    
    /**
     * Report lines shared by the preview and `btn_imprimir`. `limpia_reporte` empties them at the
     * start of each `hacer_reporte`.
     */
    ArrayList<Row_print> Rows;

    @FXML
    private Label lbl_error_empleados;

    @FXML
    private Button btn_marcar_todos;

    @FXML
    private Button btn_desmarcar_todos;

    @FXML
    private TableView<PosReporteCuentasAbiertas_empleados> tabla_empleados;

    @FXML
    private TableColumn<PosReporteCuentasAbiertas_empleados, String> tabla_empleados_nombre;

    /**
     * The cell shows the row's `CheckBox` object itself, so ticking it in the table changes the
     * selection that `hacer_reporte` reads.
     */
    @FXML
    private TableColumn<PosReporteCuentasAbiertas_empleados, CheckBox> tabla_empleados_agregar;
    
    @FXML
    private Button btn_procesar;
    private pos pos;
    /**
     * Buttons handed in by the caller. An order is listed only if a button matches it: by button
     * text against `mesa` in Recall_table mode, otherwise by `getIdmysql` against the order header
     * id.
     */
    private List<selecciona_mesa_check.ButtonRecallTable> botones;
    /**
     * Compared case-insensitively with "Recall_table" to choose table mode, which changes the sort
     * order, the title and the second column.
     */
    private String funcion_llamo;
    /**
     * An empty value leaves the title as plain "Cuentas_abiertas". Otherwise it is parsed as an
     * integer and that order type's name is added to the title.
     */
    private String idOrderType;
    
    


    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        try {
            // Waiters are loaded before `notificacion` and `Rows` exist. This works because
            // `cargarEmpleados` uses neither of them. A SQL failure is only logged and leaves the
            // table empty.
            cargarEmpleados();
            
        } catch (SQLException ex) {
            Logger.getLogger(pos_reporte_cuentas_abiertas.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        
        notificacion=new Notificacion();
        Rows = new ArrayList<>();
        
        // `PropertyValueFactory` finds `getNombre` and `getCheck` on the inner row class by these
        // property names.
        tabla_empleados_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        tabla_empleados_agregar.setCellValueFactory(new PropertyValueFactory<>("check"));
        
        String mes = LocalDate.now().getMonth()+"";
        int dia=0;
        if(LocalDate.now().getDayOfMonth()>1)
            dia=LocalDate.now().getDayOfMonth()-1;
        else
            dia=LocalDate.now().getDayOfMonth();

        try {
            moneda = Recursos.getSimboloMoneda();
        } catch (SQLException ex) {
            Logger.getLogger(pos_reporte_anulados_borrados.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        
    }
    
    
    
    /**
     * Adds one table row per waiter who has at least one open order, with the box ticked by
     * default. `entro` records whether any row came back, so the label can say that no accounts
     * are open.
     */
    private void cargarEmpleados() throws SQLException{
        
        conexion con = new conexion();
        boolean entro=false;
        
        // Selects the users whose id appears as `idmesero` on an order header with `cerrada` =
        // false and a trimmed `mesa` other than 'Report'.
        String str="Select id, nombres, apellidos From silverpos.usuarios Where id In("
                    + " SELECT idmesero FROM ventasdiarias.venta_encabezado "
                    + "Where cerrada = false And Trim(mesa) <> 'Report' "
                    + "Group By idmesero ) > 0;";
    
        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();
        
        while(rs.next()){
            
            entro=true;
            
            PosReporteCuentasAbiertas_empleados m = new PosReporteCuentasAbiertas_empleados();
            
            m.setId(rs.getInt("id"));
            m.setNombre(rs.getString("nombres") + " " + rs.getString("apellidos"));
            CheckBox chk = new CheckBox();
            chk.setSelected(true);
            m.setCheck(chk);
            
            tabla_empleados.getItems().add(m);
            
        }
        
        // The connection is released once the table rows have been built from the result set.
        con.desconectar();
        
        if(!entro)
            lbl_error_empleados.setText("No hay ninguna cuenta abierta...");
        else
            lbl_error_empleados.setText("");
        
        tabla_empleados.refresh();
        
    }


    

    
     /**
      * Rebuilds the report from the checked waiters. It needs `pos`, `botones`, `funcion_llamo`
      * and `idOrderType`, which only `recibe_pos` sets. The report has a title, the company and
      * branch, a date block before the first order, and then a section per waiter with a column
      * header, order lines and a subtotal.
      */
     private void hacer_reporte() throws IOException, SQLException {
         
         System.out.println("funcion llamo: "+funcion_llamo);
         System.out.println("id ordertype: "+idOrderType);
         
        // Clearing first means that pressing process again replaces the preview instead of
        // appending to it.
        limpia_reporte();
        ArrayList<PosReporteCuentasAbiertas_empleados> mesas = new ArrayList<>();
        
        
        // Joins the checked waiter ids with ", ". For example, checked ids 3, 7 and 12 give "3, 7,
        // 12", which goes into the query's IN clause.
        String ids="";
        for(PosReporteCuentasAbiertas_empleados m:tabla_empleados.getItems()){
            
            if(m.getCheck().isSelected()){
                if(ids.isEmpty()){
                    ids=ids+m.getId();
                }else{
                    ids=ids+", "+m.getId();
                }
            }
        }
        
        // With no waiter checked, the cleared preview stays empty and a notice is shown instead.
        if(ids.isEmpty()){
            
            notificacion.aceptar("Debe seleccionar un empleado...", "/imagenes/error.png");
            return;
        }
        
        // A new waiter section starts whenever `idmesero` differs from the previous row's, so this
        // order decides how sections form. Sorting by `idmesero` first, as in Recall_table mode,
        // keeps each waiter's orders together.
        String orden = "ABS(no_orden)";
        if(funcion_llamo.trim().equalsIgnoreCase("Recall_table"))
            orden = "idmesero,ABS(mesa)";
        
        
        
        // Each open header gets a total: the sum over its non-deleted detail lines of `cantidad` *
        // `precio` − `descuento` plus the ten tax columns, rounded to 2 places. The total is 0.00
        // when there are no lines. The waiter's full name becomes `mesero`, or 'No encontrado' if
        // the user is missing. The outer query keeps only the selected waiters.
        String str = "Select * " +
                                        "From (" +
                                        "   Select " +
                                        " E.id,e.cliente_temporal as cliente," +
                                        "E.fechanegocio, E.fechatransaccion, E.no_orden, E.mesa, E.idmesero,  " +
                                        "IfNull((Select Concat(nombres, ' ', apellidos) " +
                                        "From silverpos.usuarios Where id = E.idmesero),'No encontrado') mesero,   " +
                                        " IfNull(( Select Round(Sum((cantidad * precio) - descuento + (tax1+tax2+tax3+tax4+tax5+tax6+tax7+tax8+tax9+tax10)),2) total " +
                                        "From ventasdiarias.venta_detalle_plus Where id_enca=E.id And borrado = false ) ,0.00) total   "
                                        + " From ventasdiarias.venta_encabezado E    "
                                        + "Where cerrada = false And Trim(mesa) <> 'Report'  "
                                        + "  Group By e.id) T Where idmesero In ( "+ids+" ) order by "+orden;
        
        
        conexion con=new conexion();
        
        SQL sql=new SQL(con.getConnection(), str);
        ResultSet rs=sql.GetResultado();
        
        int id_enca=0;
        
        String lina_blanco="";
        
        EntityManagerFactory Factory;
        // The JPA factory is opened only to look up printer type 1 and is closed right after.
        Factory=Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager=Factory.createEntityManager();
        
        ImpresoresTypeDao impType=new ImpresoresTypeDao(Manager);
        ImpresoresType impTypeObj=impType.findById(1);
        Manager.close();
        Factory.close();
        
        
        
        // Backup printer with the same port, baud and margins as the main one, attached to it
        // below through `setOPBackup`.
        objetoPrinter objetoprinter2=new objetoPrinter();
        
        objetoprinter2.setBoud(SQL.get_terminal().getPrintBaud1().trim());
        objetoprinter2.setIdprinter("1");
        objetoprinter2.setIp_printer_name(SQL.get_terminal().getPrintPort1().trim());
        objetoprinter2.setLineas_botton("2");
        objetoprinter2.setLineas_top("2");
        objetoprinter2.setTipoprinter(impTypeObj);
        
        objetoPrinter objetoprinter=new objetoPrinter();
        
        objetoprinter.setBoud(SQL.get_terminal().getPrintBaud1().trim());
        objetoprinter.setIdprinter("1");
        objetoprinter.setIp_printer_name(SQL.get_terminal().getPrintPort1().trim());
        objetoprinter.setLineas_botton("2");
        objetoprinter.setLineas_top("2");
        objetoprinter.setOPBackup(objetoprinter2);
        objetoprinter.setTipoprinter(impTypeObj);

        
        
       
        // Runs once, adding one blank line above the title.
        for(int i=1;i<=1;i++)
            Rows.add(agregarLineaRow("", "","", "",noNegrita,alingCentro,fontPequeña));
        
        if(funcion_llamo.equalsIgnoreCase("Recall_Table"))
            Rows.add(agregarLineaRow(pos.getIdioma().traducir("Mesas_abiertas"), "","", "",negrita,alingCentro,fontMediana));
        else{
            
            // For example, an `idOrderType` of "2" adds the trimmed name of order type 2 after the
            // translated "Cuentas_abiertas".
            if(idOrderType.trim().isEmpty())
                Rows.add(agregarLineaRow(pos.getIdioma().traducir("Cuentas_abiertas"), "","", "",negrita,alingCentro,fontMediana));
            else
                Rows.add(agregarLineaRow(pos.getIdioma().traducir("Cuentas_abiertas")+" "+
                        pos.posO.getCursores().GetTipoOrden(Integer.valueOf(idOrderType)).getNombre().trim()
                        , "","", "",negrita,alingCentro,fontMediana));
            
        }
        
        
        for(int i=1;i<=1;i++)
            Rows.add(agregarLineaRow("", "","", "",noNegrita,alingCentro,fontPequeña));
        
        Rows.add(agregarLineaRow(SQL.getNombreEmpresa(), "","", "",negrita,alingCentro,fontMediana));
        Rows.add(agregarLineaRow(SQL.getNombreSucursal(), "","", "",noNegrita,alingCentro,fontMediana));

        
        String fechanegocio="";
        
        // Running total of the processed orders in the current waiter's section. It is written out
        // and reset when the waiter changes, and once more after the loop.
        double totalf=0;
        
        try{
        while(rs.next()){
            
            // Every row still takes part in the date block and the waiter sections, but only
            // matched rows add an order line and count toward `totalf`. With an empty `botones`
            // list no order line is printed.
            boolean procesar=true;
        
            if(funcion_llamo.trim().equalsIgnoreCase("Recall_table")){
                
                procesar=false;
                
                for(selecciona_mesa_check.ButtonRecallTable boton:botones){
                    
                    if(boton.getText().trim().equalsIgnoreCase(rs.getString("mesa").trim()))
                            procesar=true;
                    
                }
                
            }else{
                
                procesar=false;
                
                for(selecciona_mesa_check.ButtonRecallTable boton:botones){
                    
                    if(boton.getIdmysql().trim().equalsIgnoreCase(rs.getString("id").trim()))
                            procesar=true;
                    
                }
                
                
            }
            
            
            
            // `fechanegocio` is empty only before the first row, so the business date and print
            // date block is written once, taken from the first row.
            if(fechanegocio.isEmpty()){
                
                fechanegocio=Recursos.FechasDateToStringFormatoFechasVariablesConfiguracion(rs.getDate("fechanegocio"));
                Rows.add(agregarLineaRow("", "","", "",noNegrita,alingCentro,fontPequeña));
                Rows.add(agregarLineaRow(pos.getIdioma().traducir("Fecha")+" :"+fechanegocio, "","", "",noNegrita,alingCentro,fontMediana));
                Rows.add(agregarLineaRow(pos.getIdioma().traducir("FechaImpresion")+" :"+FECHAS.Fecha_Hora_Actual_Label(pos.posO.getCursores().getVariables().var.getFormatoFecha()), "","", "",noNegrita,alingCentro,fontMediana));
                Rows.add(agregarLineaRow("", "","", "",noNegrita,alingCentro,fontPequeña));
                Rows.add(agregarLineaRow("", "","", "",noNegrita,alingCentro,fontPequeña));
            }

            Date fechatransaccion=rs.getTimestamp("fechatransaccion");
            String no_orden=rs.getString("no_orden").trim();
            String mesa=rs.getString("mesa").trim();
            String total=moneda+String.valueOf(Recursos.RedondearDouble(rs.getDouble("total"),2));
            String cliente=rs.getString("cliente");
            if(cliente==null)
                cliente="";
            
            // Client names longer than 10 characters are cut to 9 characters, so "Alexandria1"
            // becomes "Alexandri". A null cliente is treated as an empty name.
            if(cliente.length()>10)
                cliente=cliente.substring(0, 9);
            
            String mesero=rs.getString("mesero").trim();
            String linea="";
            
            // `id_enca` starts at 0, so the first row opens a section unless its `idmesero` is 0.
            // The previous section's subtotal is written only when it is above zero.
            if(id_enca!=rs.getInt("idmesero")){
                
                id_enca=rs.getInt("idmesero");
                
                if(totalf>0){
                    
                    Rows.add(agregarLineaRow("----------     ","", "","", noNegrita,alingDerecha,fontPequeña));
                    Rows.add(agregarLineaRow(pos.posO.getCursores().getVariables().var.getSimboloMoneda()+
                            pos.utiliti.redondear_double_2_decimales_texto(totalf)+"     ","", "", "", noNegrita,alingDerecha,fontPequeña));
                    
                    totalf=0;
                    
                }
                
                
                Rows.add(agregarLineaRow("", "","", "",noNegrita,alingCentro,fontPequeña));
                Rows.add(agregarLineaRow(mesero, "","", "",negrita,alingIzquierda,fontPequeña));
                Rows.add(agregarLineaRow("---------------------------------------------------", "","", "",noNegrita,alingIzquierda,fontPequeña));
                
                // Column widths are 10, 10, 12, 13 and 10 characters, the same padding the order
                // lines use, so that headings and values line up in the monospaced preview.
                if(funcion_llamo.trim().equalsIgnoreCase("Recall_Table"))
                    Rows.add(agregarLineaRow(
                        Recursos.padlRight(pos.getIdioma().traducir("no_orden"),10," ")+
                        Recursos.padlRight(pos.getIdioma().traducir("Mesa"),10," ")+
                        Recursos.padlRight("  "+pos.getIdioma().traducir("Hora"),12," ")+
                        Recursos.padlRight(pos.getIdioma().traducir("Tiempo_abierta"),13," ")+
                        Recursos.padlRight(pos.getIdioma().traducir("Total"),10," "),
                        "","", "", noNegrita,alingIzquierda,fontPequeña));
                else
                    Rows.add(agregarLineaRow(
                        Recursos.padlRight(pos.getIdioma().traducir("no_orden"),10," ")+
                        Recursos.padlRight(pos.getIdioma().traducir("Nombre"),10," ")+
                        Recursos.padlRight("  "+pos.getIdioma().traducir("Hora"),12," ")+
                        Recursos.padlRight(pos.getIdioma().traducir("Tiempo_abierta"),13," ")+
                        Recursos.padlRight(pos.getIdioma().traducir("Total"),10," "),
                        "","", "", noNegrita,alingIzquierda,fontPequeña));
                
                
                Rows.add(agregarLineaRow("---------------------------------------------------", "","", "",noNegrita,alingIzquierda,fontPequeña));

            }
            

            // For example, order "15" becomes "  15" padded to 10 characters. The open time is
            // measured from `fechatransaccion` to the current time.
            if(procesar){
            
                totalf+=rs.getDouble("total");
                
                if(funcion_llamo.trim().equalsIgnoreCase("Recall_Table"))
                    Rows.add(agregarLineaRow(Recursos.padlRight("  "+no_orden,10," ")+
                            Recursos.padlRight("  "+mesa,10," ")+
                            Recursos.padlRight(FECHAS.Get_hora_am_pm(fechatransaccion),12," ")+
                            Recursos.padlRight("  "+FECHAS.get_diferencia_en_minutos_min_y_hh_mm_ss(rs.getTimestamp("fechatransaccion"),FECHAS.FechaActualHora()),13," ")+
                            Recursos.padlRight(total,10," "), "","", "", noNegrita,alingIzquierda,fontPequeña));
                else
                    Rows.add(agregarLineaRow(Recursos.padlRight("  "+no_orden,10," ")+
                            Recursos.padlRight(cliente,10," ")+
                            Recursos.padlRight(FECHAS.Get_hora_am_pm(fechatransaccion),12," ")+
                            Recursos.padlRight("  "+FECHAS.get_diferencia_en_minutos_min_y_hh_mm_ss(rs.getTimestamp("fechatransaccion"),FECHAS.FechaActualHora()),13," ")+
                            Recursos.padlRight(total,10," "), "","", "", noNegrita,alingIzquierda,fontPequeña));
            }
            
        }
        } finally {
            // The connection is closed even if reading a row throws.
            con.desconectar();
        }
        
        // The last waiter's section has no following change of waiter, so its subtotal is written
        // here.
        if(totalf>0){
            Rows.add(agregarLineaRow("----------     ","", "","", noNegrita,alingDerecha,fontPequeña));
            Rows.add(agregarLineaRow(pos.posO.getCursores().getVariables().var.getSimboloMoneda()+
                    pos.utiliti.redondear_double_2_decimales_texto(totalf)+"     ","", "", "", noNegrita,alingDerecha,fontPequeña));
            totalf=0;
        }
        
        Rows.add(agregarLineaRow("", "","", "",noNegrita,alingCentro,fontPequeña));
        Rows.add(agregarLineaRow("", "","", "",noNegrita,alingCentro,fontPequeña));
        Rows.add(agregarLineaRow("", "","", "",noNegrita,alingCentro,fontPequeña));
        
        // The job is used here only to render the preview. Nothing is printed until
        // `btn_imprimir`.
        trabajoimpresion=new TrabajoImpresion(Rows, objetoprinter,"1",false,false);
        recibeTrabajoImpresion(trabajoimpresion);
      
        
    }
     
     /**
      * Renders a job into `vboxm` in this order: headers, then body rows, then footer. Headers are
      * added first in every case. When `encabezadosfinal` is set, a blank line comes before the
      * body, and two blank lines followed by the headers again come after the footer.
      */
     public void recibeTrabajoImpresion(TrabajoImpresion trabajoImpre){
        
        trabajoimpresion=trabajoImpre;
        
        
        //Si es encabezados
        trabajoimpresion.getEncabezados().forEach((row) -> {
            
            addLinea(row);
            
        });
        
        //Si el encabezado es al final, primero va una linea despues el resultado
        if(trabajoimpresion.encabezadosfinal)
            addLinea(new Row_print(""));
        
        
        //El cuerpo del resultado
        trabajoimpresion.getRows().forEach((row) -> {
            
            addLinea(row);
        });
        
        
        //pie
        trabajoimpresion.getPie().forEach((row) -> {
            
            addLinea(row);
            
        });
        
        //primero la impresion y despues el encabezado al final
        if(trabajoimpresion.encabezadosfinal){
            addLinea(new Row_print(""));
            addLinea(new Row_print(""));
        }
        
        
        //Si el encabezado es al final aqui va el encabezado
        if(trabajoimpresion.encabezadosfinal)
            trabajoimpresion.getEncabezados().forEach((row) -> {
                addLinea(row);
            });
            
    }
    
    
     
     /**
      * Builds one line whose main text is `text1`, with the bold, alignment (1, 2 or 3) and font
      * name that `dar_formato` later reads.
      */
     private Row_print agregarLineaRow(String text1, String text2,String text3,String text4,
            boolean bold,byte textAling,String font){
        
        Row_print Row=new Row_print(text1);
        
        Row.setNegrito(bold);
        Row.setAliniacion(textAling);
        Row.setFont(font);
        Row.setTexto2(text2);
        Row.setTexto3(text3);
        Row.setTexto4(text4);
        
        return Row;
        
    }
    
    
    /**
     * Same as the overload above, but also stores `style`, which `dar_formato` appends as raw
     * JavaFX CSS after all other styles.
     */
    private Row_print agregarLineaRow(String text1, String text2,String text3,String text4,
            boolean bold,byte textAling,String font, String style){
        
        Row_print Row=new Row_print(text1);
        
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
     * Each row becomes one `Label` appended below the earlier ones.
     */
    private void addLinea(Row_print row){
        
        Label label=dar_formato(row);
        
        vboxm.getChildren().add(label);
        
    }
    
    
    /**
     * Turns one print row into a preview label. The text "LineaLinea" becomes a row of dashes
     * whose count is the paper width of the current job's printer type, so a width of "40" gives
     * 40 dashes. Other rows get bold or regular weight and alignment padding: 11 leading spaces
     * for left, 15 trailing spaces for right. They also get a size from the font name and a
     * monospaced family, so padded columns stay aligned.
     */
    private Label dar_formato(Row_print row){
        
        Label label=new Label();
        
        if(row.getTexto().equalsIgnoreCase("LineaLinea")){
            
            label.setStyle(label.getStyle()+"; -fx-font-size:16px");
            label.setText("");
            for(int i=0;i<Integer.valueOf(trabajoimpresion.tipoPrinter.getPapelAncho().trim());i++){
                
                label.setText(label.getText()+"-");
            }

            label.setAlignment(Pos.CENTER);

        }else{
            label.setText(row.getTexto());
        
            if(row.isNegrito())
                label.setStyle("-fx-font-weight: bold ");
            else
                label.setStyle("-fx-font-weight: regular");

            if(row.getAliniacion()==alingCentro)
                    label.setAlignment(Pos.CENTER);


            if(row.getAliniacion()==alingIzquierda){
                label.setAlignment(Pos.TOP_LEFT);
                label.setText("           "+label.getText());
            }

            if(row.getAliniacion()==alingDerecha){
                label.setAlignment(Pos.TOP_RIGHT);
                label.setText(label.getText()+"               ");
            }

            if(row.getFont().equalsIgnoreCase("FontA")){

                label.setStyle(label.getStyle()+"; -fx-font-size:14px");

            }

            if(row.getFont().equalsIgnoreCase("FontB")){

                label.setStyle(label.getStyle()+"; -fx-font-size:18px");

            }

            // `equalsIgnoreCase` means "FontC" also matches and gets 20px.
            if(row.getFont().equalsIgnoreCase("Fontc")){

                label.setStyle(label.getStyle()+"; -fx-font-size:20px");

            }
            label.setStyle(label.getStyle()+"; -fx-font-family: 'monospaced'");

        }
        
        
        
        // Applies to every label, including dash rows.
        label.setStyle(label.getStyle()+"; -fx-padding:0.5 0 0.5 0;");
            
            
        // Appended last, so a row's own style can override the weight, size and family set above.
        if(row.getTextoformateado().length()>0)
            label.setStyle(label.getStyle()+row.getTextoformateado());
            
        label.setMaxWidth(Double.MAX_VALUE);
        
        return label;
        
        
    }
    
    
   @FXML
    private void btn_salir(ActionEvent event) {
        
        // Closes the window that holds this view.
        Stage stage = (Stage)btn_salir.getScene().getWindow();
        stage.close();
        
    }

    @FXML
    private void btn_imprimir(ActionEvent event) throws SQLException {
        
        // The printer settings come from the terminal's guest check configuration, not from the
        // printer objects built in `hacer_reporte`.
        objetoPrinter op = pos.posO.getPosScreen().preparar_objetoPrinter(pos.posO.getTerminal().getGuestChek());
            
            // Prints the current `Rows`, so it prints the last report built, or nothing if no
            // report has been built yet. The job also prints the company name.
            TrabajoImpresion job = new TrabajoImpresion(Rows,
                    op,pos.posO.getTerminal().getId().toString(),pos.posO.getTerminal().isSolofuentesmall(),false);
            
            job.Imprimir_Nombre_Empresa(true);
            job.realizar_impresion();

        
    }
    
    
    /**
     * Resets both the printable lines and the preview so that they match the next report.
     */
    private void limpia_reporte(){
        
        Rows.clear();
        vboxm.getChildren().clear();
        
    }
    
    
    
    /**
     * One waiter row in the selection table. The `CheckBox` object holds the selection state, and
     * `hacer_reporte` reads it with `isSelected`.
     */
    public class PosReporteCuentasAbiertas_empleados{
        
        
        int id;
        String nombre;
        CheckBox check;

        public void setId(int id) {
            this.id = id;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public void setCheck(CheckBox check) {
            this.check = check;
        }

        public int getId() {
            return id;
        }

        public String getNombre() {
            return nombre;
        }

        public CheckBox getCheck() {
            return check;
        }
        
        
        
    }

    @FXML
    private void btn_desmarcar_todos(ActionEvent event) {
        
        // Each row gets a new unticked `CheckBox` instead of changing the current one, so the
        // `refresh` below is needed for the table to show the new objects.
        tabla_empleados.getItems().forEach(m->{
            CheckBox check=new CheckBox();
            check.setSelected(false);
            m.setCheck(check);
        });
        
        tabla_empleados.refresh();
    }

    @FXML
    private void btn_marcar_todos(ActionEvent event) {
        
        // Same approach as `btn_desmarcar_todos`, but the new boxes are ticked.
        tabla_empleados.getItems().forEach(m->{
            CheckBox check=new CheckBox();
            check.setSelected(true);
            m.setCheck(check);
        });
        
        tabla_empleados.refresh();
    }

    @FXML
    private void btn_procesar(ActionEvent event) throws IOException, SQLException {
        
         // Rebuilds the preview with the current checkbox choices and the context stored by
         // `recibe_pos`.
         hacer_reporte();
        
    }
    
     /**
      * Entry point for the caller. It stores the context `hacer_reporte` needs and builds the
      * report straight away. An IO or SQL failure is logged and leaves the preview as it was when
      * the failure happened.
      */
     void recibe_pos(pos pos, List<selecciona_mesa_check.ButtonRecallTable> botones, String funcion_llamo,String idOrderType) {
            this.idOrderType=idOrderType;
            this.pos=pos;
            this.botones=botones;
            this.funcion_llamo=funcion_llamo;
            
            try {
                hacer_reporte();
            } catch (IOException ex) {
                Logger.getLogger(pos_reporte_cuentas_abiertas.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(pos_reporte_cuentas_abiertas.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    
    


}
