/*
 * Refreshes a yearly sales workbook from the point-of-sale databases. The business date's year
 * picks the workbook path; when that workbook does not exist yet, it is copied from a base
 * template. procesar_excel then loads it, rewrites the summary, half-hour, items, withdrawals,
 * products and month sheets in that order, and saves it in place. The work runs either as a JavaFX
 * background task started by recibe_pos, whose progress drives the window's bar and whose end
 * closes the window, or synchronously through procesar_venta_sin_task. Months whose sheet is
 * marked Cerrado, or that come after the business-date month, are skipped by several sections
 * through the month flags and evaluaSaltar. The private helpers turn a month, day or id into fixed
 * sheet rows and columns.
 */
package Controlador;

import clases.ArchivoExcelLosMasVendidos;
import clases.ArchivoExcelTransaccionesPorMes;
import clases.FECHAS;
import clases.Idnombre;
import clases.Utilitis;
import clases.VentasExcel;
import clases.baseproductosexcel;

import dratenix.Clientes;

import melvania.clases.ArchivoExcelCierre;
import melvania.clases.ArchivoExcelCierreMediasHoras;
import melvania.clases.ArchivoExcelCierreProductos;

import com.spire.xls.CellRange;
import com.spire.xls.Workbook;
import com.spire.xls.Worksheet;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.StandardCopyOption;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion;
import mysql.conexion_hist;

/**
 * JavaFX controller for the progress window. It holds the injected label and bar, the pos
 * reference that supplies utilities, configuration, translations and tax and payment lists, and
 * the task and service that run the workbook refresh off the UI thread.
 */
public class pos_llenar_ventas_excel implements Initializable{
    
    
    /**
     * Used only as a handle to reach the window's Stage, which is closed when the template is
     * absent or when the task succeeds or fails; no code here sets its text.
     */
    @FXML
    private Label lbl_titulo;
    /**
     * Bound in recibe_pos to the progress of the task held in ct, so the bar follows that task
     * rather than the service.
     */
    @FXML
    private ProgressBar barra_progreso;
    @FXML
    private Label lbl_proceso;
    
    /**
     * Copied from pos.utiliti in recibe_pos and used to show the error dialog when the template
     * copy fails. recibe_pos is the only method here that sets it and pos, and procesar_excel
     * dereferences pos throughout, so recibe_pos must run before either entry point.
     */
    Utilitis utiliti;
    /**
     * Supplies the company name and localidad, translations, date format, tax list, payment-method
     * names and the two-decimal rounding helpers used while writing cells.
     */
    private pos pos;
    
    private Thread thread;
    /**
     * Service whose createTask attaches handlers to ct and hands back that same instance instead
     * of building a new task; started in recibe_pos.
     */
    private ServiceVentas serviceventas;
    /**
     * The single task instance shared by recibe_pos (progress binding and the optional extra
     * thread) and ServiceVentas (success and failure handlers).
     */
    procesaVenta_Task ct;
    
    /**
     * Rows of the month currently being written to its month sheet. For each processed month it is
     * cleared and then replaced by the query result, so it only holds one month's transactions at
     * a time.
     */
    private ArrayList<ArchivoExcelTransaccionesPorMes> transaccionesmes=new ArrayList<>();
    
    //variable que evitara problemas al llamar desde el pos del sistema en lugar desde los programas que lo llaman por separado aqui fx multiproceso
    //ya que si llamamos este desde el pos entonces ejecutara 2 veces este metodo y no queremos eso.
    private boolean procesartastk=true;

    /**
     * Nothing is prepared at FXML load time; all setup waits for recibe_pos, which needs the pos
     * instance.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }  
    
    /**
     * Loads the workbook at archivo, rewrites its sheets section by section and saves it back to
     * the same path. Each section opens its own database access, and checked exceptions propagate
     * to the caller, which prints them. The month flags are computed first and read by later
     * sections through evaluaSaltar, so their computation must stay ahead of those sections.
     */
    private void  procesar_excel(File archivo) throws SQLException, ParseException, IOException, Exception{
        System.out.println("Inicia proceso de archivo :"+archivo.getPath());
        // One flag per month, true when that month must not be rewritten. Every flag starts false
        // and is set only by the scan below.
        boolean EneroCompletado = false;
        boolean FebreroCompletado = false;
        boolean MarzoCompletado = false;
        boolean AbrilCompletado = false;
        boolean MayoCompletado = false;
        boolean JunioCompletado = false;
        boolean JulioCompletado = false;
        boolean AgostoCompletado = false;
        boolean SeptiembreCompletado = false;
        boolean OctubreCompletado = false;
        boolean NoviembreCompletado = false;
        boolean DiciembreCompletado = false;
        // Month number of the business date. Months after it are treated as not yet due. The value
        // is read again before the half-hour section.
        int mesfechanegocio = FECHAS.getMes(FECHAS.FechaNegocioDate());
        ArchivoExcelCierre archivoexcelcierre=new ArchivoExcelCierre();
        // All sheet writes happen in memory until workbook.save at the end, so an exception
        // anywhere before that leaves the workbook on disk as it was.
        Workbook workbook=new Workbook();
        workbook.loadFromFile(archivo.getPath());
                
        //validamos que los mese que ya estan cerrado no los tocone
        //(tambien se saltan los meses posteriores al mes de la fecha de negocio)
        for(int XMES=0;XMES<=12;XMES++){
            // Month sheets sit at index XMES+5, so January is sheet 6 and December sheet 17. The
            // pass with XMES 0 reads sheet 5, but because neither switch has a case 0, it sets no
            // flag. Cell (1,36) holds the Cerrado marker that the month-sheet section writes once
            // a month's last day has transactions.
            Worksheet worksheetmes=workbook.getWorksheets().get(XMES+5);
            // A sheet marked Cerrado is flagged whatever the business date is, so running again
            // later in the year leaves finished months as they are.
            if(worksheetmes.getRange().get(1,36).getValue().trim().equalsIgnoreCase("Cerrado")){
                switch(XMES){
                    case 1:
                        EneroCompletado=true;
                        break;
                    case 2:
                        FebreroCompletado=true;
                        break;
                    case 3:
                        MarzoCompletado=true;
                        break;
                    case 4:
                        AbrilCompletado=true;
                        break;
                    case 5:
                        MayoCompletado=true;
                        break;
                    case 6:
                        JunioCompletado=true;
                        break;
                    case 7:
                        JulioCompletado=true;
                        break;
                    case 8:
                        AgostoCompletado=true;
                        break;
                    case 9:
                        SeptiembreCompletado=true;
                        break;
                    case 10:
                        OctubreCompletado=true;
                        break;
                    case 11:
                        NoviembreCompletado=true;
                        break;
                    case 12:
                        DiciembreCompletado=true;
                        break;
                }
            }
            else if(XMES>mesfechanegocio){
                // Reached only for sheets not marked Cerrado. Example: with business month 4,
                // months 5 to 12 are flagged, and months 1 to 4 stay open unless they are already
                // closed.
                switch(XMES){
                    case 1:
                        EneroCompletado=true;
                        break;
                    case 2:
                        FebreroCompletado=true;
                        break;
                    case 3:
                        MarzoCompletado=true;
                        break;
                    case 4:
                        AbrilCompletado=true;
                        break;
                    case 5:
                        MayoCompletado=true;
                        break;
                    case 6:
                        JunioCompletado=true;
                        break;
                    case 7:
                        JulioCompletado=true;
                        break;
                    case 8:
                        AgostoCompletado=true;
                        break;
                    case 9:
                        SeptiembreCompletado=true;
                        break;
                    case 10:
                        OctubreCompletado=true;
                        break;
                    case 11:
                        NoviembreCompletado=true;
                        break;
                    case 12:
                        DiciembreCompletado=true;
                        break;
                }
            }

        }
        
        
        
        //consultamos las ventas de las fechas del archivo para llenar la hoja resumen
        ArrayList<String>fechas=new ArrayList<>();
        // VentasExcel reads the dates listed in the workbook at this path, and
        // ExcelCierre_getVentas returns the daily summaries for those dates; these drive the
        // per-day rows of the summary sheet.
        VentasExcel VentasExcel1=new VentasExcel(archivo.getPath());
        fechas=VentasExcel1.verifica_fechas();
        ArrayList<ArchivoExcelCierre> ventas=ArchivoExcelCierre.ExcelCierre_getVentas(fechas);
        // Sheet 0 is the summary: one block of 11 columns per month starting at column 2, and one
        // row per day starting at row 8, as computed by get_correspondencia_ventas.
        Worksheet worksheet=workbook.getWorksheets().get(0);
        //año actual y año anterior
        worksheet.getRange().get(2,1).setNumberValue((double) FECHAS.getAno(FECHAS.FechaNegocioDate()));
        worksheet.getRange().get(3,1).setNumberValue((double) FECHAS.getAno(FECHAS.FechaNegocioDate())-1);
        //colocamos empresa y titulo de ventas del año anterior en resumen
        int xcol=2;
        // Writes the company label in row 5 at each month block's first column, and the prior-year
        // sales title in row 7 eight columns further right. xcol steps by 11, so month 1 uses
        // columns 2 and 10, month 2 columns 13 and 21, and month 12 columns 123 and 131.
        for(int i=1;i<=12;i++){
            worksheet.getRange().get(5,xcol).setValue(pos.getPosO().getCursores().getVariables().var.getEmpresaNombre()+ "  "+pos.getPosO().getCursores().getVariables().var.getEmpresaNumLocalidad());    
            // The title is the translated word for sales followed by the previous year's number.
            worksheet.getRange().get(7,xcol+8).setValue(pos.getIdioma().traducir("Ventas")+" "+String.valueOf(FECHAS.getAno(FECHAS.FechaNegocioDate())-1));    
            xcol=xcol+11;
        }
        // Each daily summary lands in its day's row and its month's block. Example: a summary
        // dated the 15th of March gives row 22 and first column 24, so sales go to (22,24), and
        // the last offset, discounts, goes to (22,34).
        for(ArchivoExcelCierre venta: ventas){
            Idnombre celda=get_correspondencia_ventas(venta.getFecha());
            // Each value is rounded to two decimals before writing. Going by the getters, offsets
            // 0 to 10 hold sales, transactions, persons, sales per person, deleted, voided,
            // purchases, tips, comparative sales, variation and discounts.
            worksheet.getRange().get(celda.getCantidad(),celda.getIdn()).setNumberValue(pos.utiliti.redondear_double_2_decimales(venta.getVentas()));   
            worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+1).setNumberValue(pos.utiliti.redondear_double_2_decimales(venta.getTransacciones()));   
            worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+2).setNumberValue(pos.utiliti.redondear_double_2_decimales(venta.getPersonas()));   
            worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+3).setNumberValue(pos.utiliti.redondear_double_2_decimales(venta.getVentas()/venta.getPersonas()));   
            worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+4).setNumberValue(pos.utiliti.redondear_double_2_decimales(venta.getBorrados()));  
            // Deleted, voided and discount cells turn red when positive and are set back to black
            // otherwise. The workbook is reloaded from the saved copy on each run, so a red font
            // from an earlier run would otherwise stay.
            if(venta.getBorrados()>0)
                worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+4).getCellStyle().getExcelFont().setColor(Color.RED);  
            else
                worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+4).getCellStyle().getExcelFont().setColor(Color.BLACK);  
            worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+5).setNumberValue(pos.utiliti.redondear_double_2_decimales(venta.getAnulados()));  
            if(venta.getAnulados()>0)
                worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+5).getCellStyle().getExcelFont().setColor(Color.RED);  
            else
                worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+5).getCellStyle().getExcelFont().setColor(Color.BLACK);  
            worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+6).setNumberValue(pos.utiliti.redondear_double_2_decimales(venta.getCompras()));   
            worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+7).setNumberValue(pos.utiliti.redondear_double_2_decimales(venta.getPropina()));   
            worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+8).setNumberValue(pos.utiliti.redondear_double_2_decimales(venta.getVentas_comparativo()));   
            // The variation is written only when comparative sales are above zero; otherwise 0 is
            // written. The font colour follows the variation value itself: red when negative, dark
            // green when zero or positive.
            if(venta.getVentas_comparativo()>0)
                worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+9).setNumberValue(pos.utiliti.redondear_double_2_decimales(venta.getVariacion_comparativa()));   
            else
                worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+9).setNumberValue(0);   
            if(venta.getVariacion_comparativa()<0)
                worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+9).getCellStyle().getExcelFont().setColor(Color.RED);  
            else
                worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+9).getCellStyle().getExcelFont().setColor(Color.decode("#1b5e20"));  
            worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+10).setNumberValue(pos.utiliti.redondear_double_2_decimales(venta.getDescuentos()));  
            if(venta.getDescuentos()>0)
                worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+10).getCellStyle().getExcelFont().setColor(Color.RED);  
            else
                worksheet.getRange().get(celda.getCantidad(),celda.getIdn()+10).getCellStyle().getExcelFont().setColor(Color.BLACK);  
        }
        
        
                
                
                

        //1.medias horas
            
            //b.- recorremos de menor a mayor los 12 posibles archivos y aver cual esta en 0 si ponemos al 0;
            
        Worksheet worksheetmedias=workbook.getWorksheets().get(1);

        // Sheet 1 holds half-hour figures. Each month owns a pair of columns starting at column 6
        // (total, then count), and row 53 holds a formula per column that is evaluated below.
        mesfechanegocio=FECHAS.getMes(FECHAS.FechaNegocioDate());
        int anofechanegocio=FECHAS.getAno(FECHAS.FechaNegocioDate());
        // Only months up to the business month are considered. A month is refilled when its row-53
        // formula evaluates to zero, or when it is the business month itself; other months keep
        // their values.
        for(int i = 1; i <=12; i++){
                String celda="";
                switch(i){
                    case 1:
                            celda="F53";
                        break;
                    case 2:
                            celda="H53";
                        break;
                     case 3:
                            celda="J53";
                        break;
                    case 4:
                            celda="L53";
                        break;
                    case 5:
                            celda="N53";
                        break;
                    case 6:
                            celda="P53";
                        break;
                    case 7:
                            celda="R53";
                        break;
                    case 8:
                            celda="T53";
                        break;
                    case 9:
                            celda="V53";
                        break;
                    case 10:
                            celda="X53";
                        break;
                    case 11:
                            celda="Z53";
                        break;
                    case 12:
                            celda="AB53";
                        break;
                }
                if(i<=mesfechanegocio){
                    // Month i's first column is 6+2*(i-1): month 1 is column 6 (F) and month 12 is
                    // column 28 (AB), the same mapping llenar_medias_horas_en_archivo_excel uses.
                    int col=6+2*(i-1);
                    worksheetmedias.getFormulaNumberValue((53),col);
                    //evaluamos  o verificamos el valor evaluado en cero
                    double  evalua=0;
                    evalua = worksheetmedias.getFormulaNumberValue(53, 6+2*(i-1));
                    if(evalua==0||FECHAS.getMes(FECHAS.FechaNegocioDate())==i){
                       // The query takes month and year as strings. The rows are passed on, and
                       // the helper rotates them before writing.
                       ArrayList<ArchivoExcelCierreMediasHoras> mediasenero = ArchivoExcelCierre.ExcelCierre_getMediasHoras(String.valueOf(i), String.valueOf(FECHAS.getYear(FECHAS.FechaNegocioDate())));
                        llenar_medias_horas_en_archivo_excel(mediasenero,i,worksheetmedias);
                    }
                }
        }
            
        //2.items
        Worksheet worksheet3=workbook.getWorksheets().get(2);

                //1.- tomamos el tipo de ordenes
        String consultasql="select id,nombre from silverpos.tipo_orden;";
                
        //abrimos la conexion de nuevo enviamos la consulta
        conexion con = new conexion();
        // One connection serves the order-type, payment-method and subcategory queries; it is
        // closed only after the third query.
        SQL consulta=new SQL(con.getConnection(), consultasql);
        consulta=new SQL(con.getConnection(), consultasql);
        //si no se reporta error recibimos la tabla
        if(consulta.GetError()==null){
            // beforeFirst needs a scrollable result set; under JDBC it throws SQLException on a
            // forward-only one.
            ResultSet rs = consulta.GetResultado();
                    //ponerlo al principio devolverlo al incio
            rs.beforeFirst();
            //recorremos la tabla con un while
            while (rs.next()) {
                // Order types are placed by id at row id+4, so id 1 goes to row 5 and id 11 to row
                // 15. Names are trimmed and upper-cased. llenar_vtasxtipoorden_en_archivo_excel
                // writes amounts to the same rows.
                worksheet3.getRange().get( rs.getInt("id")+4,2).setValue(rs.getString("nombre").trim().toUpperCase());
                worksheet3.getRange().get(rs.getInt("id")+4,1).setNumberValue((double) rs.getInt("id"));
            }
        }

        //2.- formas de pagos
        int index=1;
        // ingresado and actualizado are reset for each result row, but index is not, so each
        // insertion search resumes just after the previous insertion instead of scanning again
        // from row 23.
        boolean ingresado=false;
        boolean actualizado=false;
        // Lists the payment methods used with a positive amount in the business year, largest
        // total first, so the heavier methods claim the first free rows.
        consultasql="SELECT psc.id, psc.nombre " ;     
        consultasql=consultasql+"FROM silverpos_hist.hist_formas_de_pago psc JOIN silverpos_hist.hist_venta_deta_pagos vp ON vp.id_forma_pago = psc.id " ;      
        consultasql=consultasql+"JOIN silverpos_hist.hist_venta_enca ve ON ve.id = vp.id_encaventa WHERE (vp.valor) > 0 AND YEAR(ve.fechanegocio) =  "+FECHAS.getAno(FECHAS.FechaNegocioDate())+ "  GROUP BY psc.id, psc.nombre ORDER BY SUM(vp.valor) DESC;" ;           
        consulta=new SQL(con.getConnection(), consultasql);
        //si no se reporta error recibimos la tabla
        if(consulta.GetError()==null){
            ResultSet rs = consulta.GetResultado();
                    //ponerlo al principio devolverlo al incio
            rs.beforeFirst();
            //recorremos la tabla con un while
            while (rs.next()) {
                ingresado=false;
                actualizado=false;
                //actualizamos nombre o insertamos si el id no existe en las celdas corespondientes...
                    
                for(int ff=23;ff<=57;ff++ ){
                    //guardamos el valor de categoria
                    String idcat=worksheet3.getRange().get(ff,1).getValue();
                    // First pass: every row from 23 to 57 whose column 1 matches the id gets its
                    // name refreshed. The match is a text compare that ignores case and outer
                    // spaces, so an id placed on an earlier run keeps its row.
                    if(idcat.trim().equalsIgnoreCase(rs.getString("id"))){
                           actualizado=true;
                           worksheet3.getRange().get(ff, 2).setValue(rs.getString("nombre").trim().toUpperCase());
                    }
                }
                // Second pass, only for ids with no row: walk down from row index+22 until a row
                // with an empty name appears, and write the id and name there. The walk continues
                // until such a row is found.
                if(!actualizado){
                    do{
                        //insertamos datos en el primer espacio vacio
                        String categoria= worksheet3.getRange().get(index+22,2).getValue();
                        if(categoria.isEmpty()){
                            worksheet3.getRange().get(index+22,2).setValue(rs.getString("nombre").trim().toUpperCase());
                            worksheet3.getRange().get(index+22,1).setNumberValue((double) rs.getInt("id"));
                            ingresado=true;
                        }
                        index++;
                    }while(!ingresado);
                }
            }
        }
                
                
                
        //3.- insertamos las subcategorias de plus
        index=1;
        //a.- tomamos las subcategorias que tengas ventas y que sirba para productos.
        consultasql="SELECT psc.id, psc.nombre " ;     
        // Product subcategories with positive quantity-times-price sales in the business year,
        // ordered by that revenue, largest first.
        consultasql=consultasql+"FROM silverpos_hist.hist_productos_sub_categoria psc JOIN silverpos_hist.hist_productos p ON p.productos_sub_categoria_id = psc.id JOIN silverpos_hist.hist_venta_deta_plus vp ON vp.id_plu = p.id " ;      
        consultasql=consultasql+"JOIN silverpos_hist.hist_venta_enca ve ON ve.id = vp.id_enca WHERE (vp.cantidad * vp.precio) > 0 AND YEAR(ve.fechanegocio) = "+FECHAS.getAno(FECHAS.FechaNegocioDate())+ " GROUP BY psc.id, psc.nombre ORDER BY SUM(vp.cantidad * vp.precio) DESC;" ;           
        consulta=new SQL(con.getConnection(), consultasql);
        //si no se reporta error recibimos la tabla
        if(consulta.GetError()==null){
            ResultSet rs = consulta.GetResultado();
                    //ponerlo al principio devolverlo al incio
            rs.beforeFirst();
            //recorremos la tabla con un while
            while (rs.next()) {
                ingresado=false;
                //actualizamos nombre o insertamos si el id no existe en las celdas corespondientes...
                    
                for(int ff=66;ff<=140;ff++ ){
                    //guardamos el valor de categoria
                    String idcat=worksheet3.getRange().get(ff,1).getValue();
                    // Same update-or-insert scheme as for payment methods, over rows 66 to 140: a
                    // matching id in column 1 has its name refreshed and needs no insertion.
                    if(idcat.trim().equalsIgnoreCase(rs.getString("id"))){
                           ingresado=true;
                           worksheet3.getRange().get(ff, 2).setValue(rs.getString("nombre").trim().toUpperCase());
                    }
                }
                // Insertion always starts again at row 66. If row 140 is passed without finding an
                // empty name, a message is printed and the id is left out for this run.
                if(!ingresado){
                    index=66;
                    do{
                        //insertamos datos en el primer espacio vacio
                        String categoria= worksheet3.getRange().get(index,2).getValue().trim();
                        if(categoria.isEmpty()){
                            worksheet3.getRange().get(index,2).setValue(rs.getString("nombre").trim().toUpperCase());
                            worksheet3.getRange().get(index,1).setNumberValue((double) rs.getInt("id"));
                            ingresado=true;
                        }
                        index++;
                        if(index>140){
                            System.out.println("ya no hay espacio para mas categorias... lo sacamos...");
                            ingresado=true;
                        }
                    }while(!ingresado);
                }
            }
        }
                
                
        // Closes the connection used by the three table queries; the later sections open their own
        // connections.
        con.desconectar();
                
                

        //4.- vamos procesando el resto de items
        // desde enero
        String celdafp="";
        // Set per month in the switch below: each month's column pair starts at F for month 1 and
        // moves two letters right per month. Rows 15, 58 and 141 are the order-type, payment and
        // subcategory formula rows.
        String celdasubcat="";
        for(int i = 1; i <=12; i++){
           
        
            // se saltan los meses cerrados o posteriores a la fecha de negocio
            boolean saltar=evaluaSaltar(i, EneroCompletado, FebreroCompletado,
                    MarzoCompletado, AbrilCompletado, MayoCompletado, JunioCompletado, JulioCompletado, AgostoCompletado,
                    SeptiembreCompletado, OctubreCompletado, NoviembreCompletado, DiciembreCompletado);
                
            // Closed months, and months after the business month, keep their item figures. Every
            // other month has all three item tables rewritten on each run, with no zero-value
            // check like the one in the half-hour section.
            if(!saltar){
                String celda="";
                switch(i){
                     case 1:
                         celda="F15";//a segun archivo excel
                         celdafp="F58";
                         celdasubcat="F141";
                         break;
                     case 2:
                         celda="H15";
                         celdafp="H58";
                         celdasubcat="H141";
                         break;
                     case 3:
                         celda="J15";
                         celdafp="J58";
                         celdasubcat="J141";
                         break;
                     case 4:
                         celda="L15";
                         celdafp="L58";
                         celdasubcat="L141";
                         break;
                     case 5:
                         celda="N15";
                         celdafp="N58";
                         celdasubcat="N141";
                         break;
                     case 6:
                         celda="P15";
                         celdafp="P58";
                         celdasubcat="P141";
                         break;
                     case 7:
                         celda="R15";
                         celdafp="R58";
                         celdasubcat="R141";
                         break;
                     case 8:
                         celda="T15";
                         celdafp="T58";
                         celdasubcat="T141";
                         break;
                     case 9:
                         celda="V15";
                         celdafp="V58";
                         celdasubcat="V141";
                         break;
                     case 10:
                         celda="X15";
                         celdafp="X58";
                         celdasubcat="X141";
                         break;
                     case 11:
                         celda="Z15";
                         celdafp="Z58";
                         celdasubcat="Z141";
                         break;
                     case 12:
                         celda="AB15";
                         celdafp="AB58";
                         celdasubcat="AB141";
                         break;
                 }
                 if(!saltar){
                     //evaluamos  el valor evaluado en cero
                    worksheet3.getCellRange(celda).setFormula(worksheet3.getCellRange(celda).getFormula());
                    CellRange cellPrefijo =worksheet3.getRange().get(celda);
                    //valor evalauado actual
                    Double.valueOf(cellPrefijo.getEnvalutedValue()).doubleValue();
                    // archivoexcelcierre is used only for these three per-month queries; the other
                    // ArchivoExcelCierre calls in this method are static.
                    ArrayList<Idnombre> VentasTipoOrden =archivoexcelcierre.ExcelCierre_getVtaTiposOrdenes(String.valueOf(i), String.valueOf(FECHAS.getYear(FECHAS.FechaNegocioDate())));
                    // Amounts land in the month's column pair at row id+4, the rows where the
                    // order-type names were written above.
                    llenar_vtasxtipoorden_en_archivo_excel(VentasTipoOrden,i,worksheet3);
                 }
                 //subcategorias
                 if(!saltar){
                     //evaluamos  o verificamos el valor evaluado en cero
                    CellRange cellPrefijo =worksheet3.getRange().get(celdasubcat);
                    double  evalua = Double.valueOf(cellPrefijo.getEnvalutedValue()).doubleValue();

                    ArrayList<Idnombre> VentasSubcat =archivoexcelcierre.ExcelCierre_getVtaSubCategoria_Productos(String.valueOf(i), String.valueOf(FECHAS.getYear(FECHAS.FechaNegocioDate())));
                    // Subcategory amounts are placed by finding the id in column A;
                    // llenar_vtasxSubCategoria_en_archivo_excel defines the rows searched.
                    llenar_vtasxSubCategoria_en_archivo_excel(VentasSubcat,i,worksheet3);
                    System.out.println("no proceso subcategoria porque evalua era " +evalua+"  y  i=="+i);
                 }
                        
                 //formas de pagos
                 if(!saltar){
                     //evaluamos  o verificamos el valor evaluado en cero
                    CellRange cellPrefijo =worksheet3.getRange().get(celdafp);
                    //valor evaluado actual
                    Double.valueOf(cellPrefijo.getEnvalutedValue()).doubleValue();
                    ArrayList<Idnombre> VentasFormaPago =archivoexcelcierre.ExcelCierre_getVtaFormasDePagos(String.valueOf(i), String.valueOf(FECHAS.getYear(FECHAS.FechaNegocioDate())));
                    // Payment amounts go to the row between 23 and 57 whose column A matches the
                    // method id, as placed by the update-or-insert pass above.
                    llenar_vtasxformapago_en_archivo_excel(VentasFormaPago,i,worksheet3);
                        
                 }
            }
        } 
                
                
        //5.- retiros depositos
        Worksheet worksheet4=workbook.getWorksheets().get(3);
        // Sheet 3 holds withdrawals and deposits. Each month is a 34-row band, and each day a pair
        // of columns (concept, amount) starting at column 2. This connection to the history
        // database stays open until the month loop ends.
        conexion_hist conh = new conexion_hist();

        String celda="";
        for(int i = 1; i <=12; i++){
           
        
            // se saltan los meses cerrados o posteriores a la fecha de negocio
            boolean saltar=evaluaSaltar(i, EneroCompletado, FebreroCompletado,
                    MarzoCompletado, AbrilCompletado, MayoCompletado, JunioCompletado, JulioCompletado, AgostoCompletado,
                    SeptiembreCompletado, OctubreCompletado, NoviembreCompletado, DiciembreCompletado);
                
            if(!saltar){
                celda="";
                switch(i){
                     case 1:
                         celda="BK35";//a segun archivo excel
                         break;
                     case 2:
                         celda="BK69";
                         break;
                     case 3:
                         celda="BK103";
                         break;
                     case 4:
                         celda="BK137";
                         break;
                     case 5:
                         celda="BK171";
                         break;
                     case 6:
                         celda="BK205";
                         break;
                     case 7:
                         celda="BK239";
                         break;
                     case 8:
                         celda="BK273";
                         break;
                     case 9:
                         celda="BK307";
                         break;
                     case 10:
                         celda="BK341";
                         break;
                     case 11:
                         celda="BK375";
                         break;
                     case 12:
                         celda="BK409";
                         break;
                 }
                 //solo los meses hasta el mes de la fecha de negocio
                 if(i<=mesfechanegocio){
                      //evaluamos  o verificamos el valor evaluado en cero
                     CellRange cellPrefijo =worksheet4.getRange().get(celda);
                     // The checked cell is BK at row 35+34*(i-1). The month is refilled when that
                     // formula evaluates to zero or when the month is the business month.
                     double evalua=cellPrefijo.getFormulaNumberValue();
                     if(evalua==0||FECHAS.getMes(FECHAS.FechaNegocioDate())==i){
                         
                         
                        // Lists the month's records, ordered by date and id, with day of month,
                        // concept and amount. Year and month are concatenated into the SQL text as
                        // quoted numbers.
                        consultasql="SELECT  day(fecha) as dia,concepto as nombre,retiro as valor FROM silverpos_hist.hist_retiros_depositos WHERE YEAR(fecha)='"+anofechanegocio+"' and month(fecha)='"+i+"' order by fecha,id;";
                        SQL consultah=new SQL(conh.getConnection(), consultasql);
                        consultah=new SQL(conh.getConnection(), consultasql);
                        //si no se reporta error recibimos la tabla
                        if(consultah.GetError()==null){
                            ResultSet rsh = consultah.GetResultado(); 
                            //vamos a tener que llenar las celdas del dia completo del mes y no solo las celdas donde haya ventas
                            for(int dia=1;dia<=31;dia++){
                                //regresar puntero de consulta a su incio
                                rsh.beforeFirst(); 
                                // For each day from 1 to 31, the whole result set is rewound and
                                // scanned again and index restarts at 1, so a day's entries stack
                                // downward in query order. A day with no entries writes nothing.
                                index=1;
                                while (rsh.next()) {

                                    if(rsh.getInt("dia")==dia){
                                        // The switch sets the row to index+3+34*(i-1). Example:
                                        // the second entry of day 3 in February goes to row 2+37 =
                                        // 39, with the concept in column 2+2*2 = 6 and the amount
                                        // in column 7.
                                        int fila1=index+3;
                                            switch(i){
                                              case 1:
                                                  fila1=index+3;
                                                  break ;
                                              case 2:
                                                  fila1=index+37;
                                                  break ;
                                              case 3:
                                                  fila1=index+71;
                                                  break ;
                                              case 4:
                                                  fila1=index+105;
                                                  break ;
                                              case 5:
                                                  fila1=index+139;
                                                  break ;
                                              case 6:
                                                  fila1=index+173;
                                                  break ;
                                              case 7:
                                                  fila1=index+207;
                                                  break ;
                                              case 8:
                                                  fila1=index+241;
                                                  break ;
                                              case 9:
                                                  fila1=index+275;
                                                  break ;
                                              case 10:
                                                  fila1=index+309;
                                                  break ;
                                              case 11:
                                                  fila1=index+343;
                                                  break ;
                                              case 12:
                                                  fila1=index+377;
                                                  break ;
                                            }

                                            worksheet4.getRange().get(fila1,2+2*(dia-1)).setValue(rsh.getString("nombre").trim().toUpperCase());
                                            // The retiro amount is written as read, cents
                                            // included.
                                            worksheet4.getRange().get(fila1,3+2*(dia-1)).setNumberValue(rsh.getDouble("valor"));
                                            // index stops at 30, so entries keep to the band's
                                            // rows 4 to 33 (for January). A day's 30th and later
                                            // entries all land on that last row, each overwriting
                                            // the one before. Row 34 of the band holds the
                                            // formulas refreshed at the end.
                                            if(index<30)
                                                index++;
                                        }
                                    }
                                }
                         }
                     }
                 }
           }
        }   
        // Closes the history connection opened for the withdrawals section.
        conh.desconectar();
                
        //6.- los mas vendidos
        //los 10 mas vendidos totales por mes
        ArrayList<ArchivoExcelLosMasVendidos> masvendidos =new ArrayList<>();;
        // Ten empty slots (positions 1 to 10) are created for each month that is not skipped.
        // Skipped months get no slots, so the rankings computed for them below are not stored, and
        // their table rows are left as they are.
        for(int mes=1 ; mes<=12; mes++ ){
            boolean saltar=evaluaSaltar(mes,EneroCompletado,FebreroCompletado,
                    MarzoCompletado,AbrilCompletado,MayoCompletado,JunioCompletado,JulioCompletado,AgostoCompletado,
                    SeptiembreCompletado,OctubreCompletado,NoviembreCompletado,DiciembreCompletado);
            if(!saltar){
                for(int reg=1;reg<=10;reg++){
                    ArchivoExcelLosMasVendidos registro=new ArchivoExcelLosMasVendidos();
                    registro.setMes(mes);
                    registro.setPosicion(reg);
                    masvendidos.add(registro);
                }
            }
        }
        //tomamos la base de productos con sus valores totales 12 meses con cantidad, precios, total, 
        ArrayList<baseproductosexcel> listaproductos=new ArrayList<>();
        // Product base: every product with a non-empty short name, with its subcategory name and
        // first price, ordered by subcategory and name. This order becomes the row order on the
        // products sheet.
        consultasql="SELECT s.nombre as categoria,p.ID,p.NOMBRE_corto as producto,p.precio1,p.subcategoria_plu_id FROM silverpos.plus p inner join silverpos.subcategoria_plu s on (s.id=p.subcategoria_plu_id) where p.nombre_corto<>'' order by p.subcategoria_plu_id,p.nombre_corto;";
        con = new conexion();
        consulta=new SQL(con.getConnection(), consultasql);
        if(consulta.GetError()==null){
            ResultSet rs = consulta.GetResultado();
            rs.beforeFirst();
            while(rs.next()){
                baseproductosexcel  registro=new baseproductosexcel();
                registro.setId(rs.getInt("id"));
                registro.setCategoria(rs.getString("categoria"));
                registro.setNombre(rs.getString("producto"));
                registro.setPrecio(pos.utiliti.redondear_double_2_decimales(rs.getDouble("precio1")));
                listaproductos.add(registro);
            }
        }
        //recorremos mes por mes para generar el resumen de los productos mas vendidos, llenar tambien registro del mes respectivo.
        for(int i = 1; i <=12; i++){
            // Runs for all 12 months, closed or not, because the products sheet is cleared and
            // rebuilt from every month's figures.
            ArrayList<ArchivoExcelCierreProductos> resultado=ArchivoExcelCierre.ExcelCierre_getProductos(String.valueOf(i), String.valueOf(FECHAS.getYear(FECHAS.FechaNegocioDate())));
            //recibimos todos los id productos:cantidad:valors
            double total=0;
            // total sums every returned row, including the modifiers and zero-priced rows that the
            // rankings below leave out, and is stored on each filled slot as the month total.
            for(ArchivoExcelCierreProductos archivoExcelCierreProductos : resultado){
                total=total+archivoExcelCierreProductos.getTotal();
            }
            // Top ten by total, highest first, among rows with a positive price that are not
            // modifiers. With fewer than ten candidates, the remaining slots keep their empty
            // values.
            List<ArchivoExcelCierreProductos> listaOrdenada = resultado.stream().
                    filter(a-> a.getPrecio()>0).
                    filter(a->a.isModificador()==false).
                    sorted(Comparator.comparingDouble(ArchivoExcelCierreProductos::getTotal).reversed()
                    ).limit(10).
                    collect(Collectors.toList());
            int indice=1;
            //llamar los 10 primeros mas vendidos
            for(ArchivoExcelCierreProductos reg: listaOrdenada){
                //recorrer la coleccion para poner los valores en su respectivo mes
                for(ArchivoExcelLosMasVendidos masvendido:masvendidos ){
                    // Slots are matched by month and position, and indice follows the rank, so the
                    // best seller fills position 1.
                    if(masvendido.getMes()==i && masvendido.getPosicion()==indice){
                        
                        masvendido.setId(reg.getId());
                        masvendido.setProducto(reg.getNombre());
                        masvendido.setCantidad(reg.getCantidad().intValue());
                        masvendido.setTotal(pos.posO.getUtiliti().redondear_double_2_decimales(reg.getTotal()));
                        masvendido.setTotalmes(total);
                    }
                }
                indice++;
            }
            //los 10 de menor venta
            listaOrdenada = resultado.stream().
                    filter(a-> a.getPrecio()>0).
                    filter(a->a.isModificador()==false).
                    sorted(Comparator.comparingDouble(ArchivoExcelCierreProductos::getTotal)).limit(10).
                    collect(Collectors.toList());
            indice=1;
            //llamar los 10 de menor venta
            for(ArchivoExcelCierreProductos reg: listaOrdenada){
                //recorrer la coleccion para poner los valores en su respectivo mes
                for(ArchivoExcelLosMasVendidos masvendido:masvendidos ){
                    if(masvendido.getMes()==i && masvendido.getPosicion()==indice){
                        
                        masvendido.setId2(reg.getId());
                        masvendido.setProducto2(reg.getNombre());
                        masvendido.setCantidad2(reg.getCantidad().intValue());
                        masvendido.setTotal2(pos.posO.getUtiliti().redondear_double_2_decimales(reg.getTotal()));
                        masvendido.setTotalmes(total);
                        
                    }
                }
                indice++;
            }
                    
            //poner los resultados de productos en la coleccion de productos (grande)
            for(ArchivoExcelCierreProductos reg : resultado){
                for(baseproductosexcel listaproducto : listaproductos){
                    if(listaproducto.getId()==reg.getId()){
                       // The month number selects which of the twelve setter triples receives the
                       // values.
                       switch(i){
                          case 1:
                            listaproducto.setEnero_cantidad(reg.getCantidad().intValue());
                            listaproducto.setEnero_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setEnero_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                          case 2:
                            listaproducto.setFebrero_cantidad(reg.getCantidad().intValue());
                            listaproducto.setFebrero_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setFebrero_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                          case 3:
                            listaproducto.setMarzo_cantidad(reg.getCantidad().intValue());
                            listaproducto.setMarzo_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setMarzo_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                          case 4:
                            listaproducto.setAbril_cantidad(reg.getCantidad().intValue());
                            listaproducto.setAbril_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setAbril_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                          case 5:
                            listaproducto.setMayo_cantidad(reg.getCantidad().intValue());
                            listaproducto.setMayo_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setMayo_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                          case 6:
                            listaproducto.setJunio_cantidad(reg.getCantidad().intValue());
                            listaproducto.setJunio_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setJunio_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                          case 7:
                            listaproducto.setJulio_cantidad(reg.getCantidad().intValue());
                            listaproducto.setJulio_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setJulio_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                          case 8:
                            listaproducto.setAgosto_cantidad(reg.getCantidad().intValue());
                            listaproducto.setAgosto_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setAgosto_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                          case 9:
                            listaproducto.setSeptiembre_cantidad(reg.getCantidad().intValue());
                            listaproducto.setSeptiembre_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setSeptiembre_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                          case 10:
                            listaproducto.setOctubre_cantidad(reg.getCantidad().intValue());
                            listaproducto.setOctubre_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setOctubre_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                          case 11:
                            listaproducto.setNoviembre_cantidad(reg.getCantidad().intValue());
                            listaproducto.setNoviembre_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setNoviembre_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                          case 12:
                            listaproducto.setDiciembre_cantidad(reg.getCantidad().intValue());
                            listaproducto.setDiciembre_total(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                            listaproducto.setDiciembre_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal()/reg.getCantidad()));
                            break;
                        }
                    }
                }  
            }
            
            //tabla resumen mas vendidos: fila inicial de cada mes en la hoja de items
            int fila=0;
            // Each month's ranking table starts 15 rows below the previous one, at 148+15*(i-1),
            // so January uses rows 148 to 157 and December rows 313 to 322.
            switch(i){
                case 1:
                    fila=148;
                    break ;
                case 2:
                    fila=163;
                    break ;
                 case 3:
                    fila=178;
                    break ;
                case 4:
                    fila=193;
                    break ;
                case 5:
                    fila=208;
                    break ;
                case 6:
                    fila=223;
                    break ;
                case 7:
                    fila=238;
                    break ;
                case 8:
                    fila=253;
                    break ;
                case 9:
                    fila=268;
                    break ;
                case 10:
                    fila=283;
                    break ;
                case 11:
                    fila=298;
                    break ;
                case 12:
                    fila=313;
                    break ;
            }
            // Slots were created month by month in position order, so incrementing fila writes
            // positions 1 to 10 on consecutive rows. Columns A to E carry the top product; F, G,
            // I, J and K carry the bottom one, and column H is not written.
            for(ArchivoExcelLosMasVendidos  masvendido:masvendidos){
                if(masvendido.getMes()==i && fila>0){
                    // *********************************
                    //vamos a poner el registro en la tabla resume de las 5 primeras columnas
                    celda="A"+fila;
                    CellRange cellPrefijo =worksheet3.getRange().get(celda);
                    cellPrefijo.setValue(String.valueOf(masvendido.getId()));
                    celda="B"+fila;
                    cellPrefijo =worksheet3.getRange().get(celda);
                    cellPrefijo.setValue(String.valueOf(masvendido.getProducto()));
                    celda="C"+fila;
                    cellPrefijo =worksheet3.getRange().get(celda);
                    cellPrefijo.setValue(String.valueOf(masvendido.getCantidad()));
                    celda="D"+fila;
                    cellPrefijo =worksheet3.getRange().get(celda);
                    cellPrefijo.setNumberValue(masvendido.getTotal());
                    celda="E"+fila;
                    cellPrefijo =worksheet3.getRange().get(celda);
                    cellPrefijo.setNumberValue(masvendido.getPorcentaje());
                    celda="F"+fila;
                    cellPrefijo =worksheet3.getRange().get(celda);
                    cellPrefijo.setValue(String.valueOf(masvendido.getId2()));
                    celda="G"+fila;
                    cellPrefijo =worksheet3.getRange().get(celda);
                    cellPrefijo.setValue(String.valueOf(masvendido.getProducto2()));
                    celda="I"+fila;
                    cellPrefijo =worksheet3.getRange().get(celda);
                    cellPrefijo.setValue(String.valueOf(masvendido.getCantidad2()));
                    celda="J"+fila;
                    cellPrefijo =worksheet3.getRange().get(celda);
                    cellPrefijo.setNumberValue(masvendido.getTotal2());
                    celda="K"+fila;
                    cellPrefijo =worksheet3.getRange().get(celda);
                    cellPrefijo.setNumberValue(masvendido.getPorcentaje2());
                    //**********************************************************
                    fila++;

                }
            }
            fila=0;
            
        }

        //poblamos la hoja 6 productos para poder rellenar todo conlos campos necesarios
        Worksheet worksheet_productos=workbook.getWorksheets().get(5);

        // borramos el excel completo de todos los inventarios de todos los meses desde la fila 3 
        //clearcon formato  clearContents sin formato
        worksheet_productos.getRange().get(3, 1, 2817,44).clearContents();
        int xfila=3;
        for(baseproductosexcel reg : listaproductos){
            // Yearly quantity and sales are the sums of the twelve monthly fields. The yearly unit
            // price is then derived from those sums, not averaged from the monthly unit prices.
            reg.setTotal_cantidad(reg.getEnero_cantidad()+reg.getFebrero_cantidad()+reg.getMarzo_cantidad()+
                reg.getAbril_cantidad()+reg.getMayo_cantidad()+reg.getJunio_cantidad()+reg.getJulio_cantidad()+
                reg.getAgosto_cantidad()+reg.getSeptiembre_cantidad()+reg.getOctubre_cantidad()+reg.getNoviembre_cantidad()+reg.getDiciembre_cantidad());
                reg.setTotal_venta(reg.getEnero_total()+reg.getFebrero_total()+reg.getMarzo_total()+
                reg.getAbril_total()+reg.getMayo_total()+reg.getJunio_total()+reg.getJulio_total()+
                reg.getAgosto_total()+reg.getSeptiembre_total()+reg.getOctubre_total()+reg.getNoviembre_total()+reg.getDiciembre_total());
            // Only products that sold at least one unit in the year get a row, and xfila advances
            // only for them, so the list has no gaps. The check also keeps the unit-price division
            // away from a zero quantity.
            if(reg.getTotal_cantidad()>0){
                reg.setTotal_venta(pos.utiliti.redondear_double_2_decimales(reg.getTotal_venta()));
                reg.setTotal_precio_unit(pos.utiliti.redondear_double_2_decimales(reg.getTotal_venta()/reg.getTotal_cantidad()));
                
                worksheet_productos.getRange().get(xfila, 1).setNumberValue(reg.getId());
                worksheet_productos.getRange().get(xfila, 2).setValue(reg.getCategoria());
                worksheet_productos.getRange().get(xfila, 3).setValue(reg.getOodigo());
                worksheet_productos.getRange().get(xfila, 4).setValue(reg.getNombre());
                worksheet_productos.getRange().get(xfila, 5).setNumberValue(reg.getPrecio());
                worksheet_productos.getRange().get(xfila, 6).setNumberValue(reg.getTotal_cantidad());
                worksheet_productos.getRange().get(xfila, 7).setNumberValue(reg.getTotal_precio_unit());
                worksheet_productos.getRange().get(xfila, 8).setNumberValue(reg.getTotal_venta());      
                // From column 9, each month takes three columns (quantity, unit price, total);
                // month m starts at 9+3*(m-1), so March is columns 15 to 17 and December columns
                // 42 to 44.
                worksheet_productos.getRange().get(xfila, 9).setNumberValue(reg.getEnero_cantidad());
                worksheet_productos.getRange().get(xfila, 10).setNumberValue(reg.getEnero_precio_unit());
                worksheet_productos.getRange().get(xfila, 11).setNumberValue(reg.getEnero_total());
                worksheet_productos.getRange().get(xfila, 12).setNumberValue(reg.getFebrero_cantidad());
                worksheet_productos.getRange().get(xfila, 13).setNumberValue(reg.getFebrero_precio_unit());
                worksheet_productos.getRange().get(xfila, 14).setNumberValue(reg.getFebrero_total());
                worksheet_productos.getRange().get(xfila, 15).setNumberValue(reg.getMarzo_cantidad());
                worksheet_productos.getRange().get(xfila, 16).setNumberValue(reg.getMarzo_precio_unit());
                worksheet_productos.getRange().get(xfila, 17).setNumberValue(reg.getMarzo_total());
                worksheet_productos.getRange().get(xfila, 18).setNumberValue(reg.getAbril_cantidad());
                worksheet_productos.getRange().get(xfila, 19).setNumberValue(reg.getAbril_precio_unit());
                worksheet_productos.getRange().get(xfila, 20).setNumberValue(reg.getAbril_total());
                worksheet_productos.getRange().get(xfila, 21).setNumberValue(reg.getMayo_cantidad());
                worksheet_productos.getRange().get(xfila, 22).setNumberValue(reg.getMayo_precio_unit());
                worksheet_productos.getRange().get(xfila, 23).setNumberValue(reg.getMayo_total());
                worksheet_productos.getRange().get(xfila, 24).setNumberValue(reg.getJunio_cantidad());
                worksheet_productos.getRange().get(xfila, 25).setNumberValue(reg.getJunio_precio_unit());
                worksheet_productos.getRange().get(xfila, 26).setNumberValue(reg.getJunio_total());
                worksheet_productos.getRange().get(xfila, 27).setNumberValue(reg.getJulio_cantidad());
                worksheet_productos.getRange().get(xfila, 28).setNumberValue(reg.getJulio_precio_unit());
                worksheet_productos.getRange().get(xfila, 29).setNumberValue(reg.getJulio_total());
                worksheet_productos.getRange().get(xfila, 30).setNumberValue(reg.getAgosto_cantidad());
                worksheet_productos.getRange().get(xfila, 31).setNumberValue(reg.getAgosto_precio_unit());
                worksheet_productos.getRange().get(xfila, 32).setNumberValue(reg.getAgosto_total());
                worksheet_productos.getRange().get(xfila, 33).setNumberValue(reg.getSeptiembre_cantidad());
                worksheet_productos.getRange().get(xfila, 34).setNumberValue(reg.getSeptiembre_precio_unit());
                worksheet_productos.getRange().get(xfila, 35).setNumberValue(reg.getSeptiembre_total());
                worksheet_productos.getRange().get(xfila, 36).setNumberValue(reg.getOctubre_cantidad());
                worksheet_productos.getRange().get(xfila, 37).setNumberValue(reg.getOctubre_precio_unit());
                worksheet_productos.getRange().get(xfila, 38).setNumberValue(reg.getOctubre_total());
                worksheet_productos.getRange().get(xfila, 39).setNumberValue(reg.getNoviembre_cantidad());
                worksheet_productos.getRange().get(xfila, 40).setNumberValue(reg.getNoviembre_precio_unit());
                worksheet_productos.getRange().get(xfila, 41).setNumberValue(reg.getNoviembre_total());
                worksheet_productos.getRange().get(xfila, 42).setNumberValue(reg.getDiciembre_cantidad());
                worksheet_productos.getRange().get(xfila, 43).setNumberValue(reg.getDiciembre_precio_unit());
                worksheet_productos.getRange().get(xfila, 44).setNumberValue(reg.getDiciembre_total());
                xfila++;
            }

        }
                
        // Client 1 is looked up once and reused for every transaction carrying that id.
        Clientes cliente=SQL.getCliente_Cliente("1");
        
        
        //RELLENAR VENTAS POR MESES(EXCEL=UNA PAGINA EN SERVER=TABLA VENTAS)
        for(int XMES=1;XMES<=12;XMES++){
            boolean saltar=evaluaSaltar(XMES,EneroCompletado,FebreroCompletado,
                    MarzoCompletado,AbrilCompletado,MayoCompletado,JunioCompletado,JulioCompletado,AgostoCompletado,
                    SeptiembreCompletado,OctubreCompletado,NoviembreCompletado,DiciembreCompletado);
            //tomamos la hoja del mes
            Worksheet worksheetmes=workbook.getWorksheets().get(XMES+5);
            // Closed months and months after the business month keep their transaction sheet; the
            // Cerrado marker is also checked directly on the sheet before writing.
            if(!saltar){//influye para volver a recrear un mes cerrado
                if(!worksheetmes.getRange().get(1,36).getValue().trim().equalsIgnoreCase("Cerrado")){
                    System.out.println("PROCESANDO MES "+XMES);
                    transaccionesmes.clear();
                    // Year comes from the business date, so each run only ever fills the current
                    // year's month sheets.
                    transaccionesmes = ArchivoExcelCierre.ExcelCierre_transaccionesPorMes(String.valueOf(XMES), String.valueOf(FECHAS.getAno(FECHAS.FechaNegocioDate())));

                    //vamos a rellenar uno por uno las columnas del mes actual con el siguiente ciclo
                    //impuestos
                    worksheetmes.getRange().get(1, 26).setValue(pos.posO.getCursores().getListaImpuestos().get(0).getNombre());
                    worksheetmes.getRange().get(1, 27).setValue(pos.posO.getCursores().getListaImpuestos().get(1).getNombre());
                    worksheetmes.getRange().get(1, 28).setValue(pos.posO.getCursores().getListaImpuestos().get(2).getNombre());
                    worksheetmes.getRange().get(1, 29).setValue(pos.posO.getCursores().getListaImpuestos().get(3).getNombre());
                    worksheetmes.getRange().get(1, 30).setValue(pos.posO.getCursores().getListaImpuestos().get(4).getNombre());
                    worksheetmes.getRange().get(1, 31).setValue(pos.posO.getCursores().getListaImpuestos().get(5).getNombre());
                    worksheetmes.getRange().get(1, 32).setValue(pos.posO.getCursores().getListaImpuestos().get(6).getNombre());
                    worksheetmes.getRange().get(1, 33).setValue(pos.posO.getCursores().getListaImpuestos().get(7).getNombre());
                    worksheetmes.getRange().get(1, 34).setValue(pos.posO.getCursores().getListaImpuestos().get(8).getNombre());
                    worksheetmes.getRange().get(1, 35).setValue(pos.posO.getCursores().getListaImpuestos().get(9).getNombre());

                    // Transactions are written from row 2 downward in the order the query returned
                    // them, one row each.
                    xfila=2;
                    for(ArchivoExcelTransaccionesPorMes tr: transaccionesmes){
                        worksheetmes.getRange().get(xfila, 1).setNumberValue(tr.getId());   
                        // A transaction dated on the last day of its month (checked only past day
                        // 27) writes Cerrado into (1,36), so later runs treat the month as
                        // finished. Example: a sale on day 30 of a 30-day month closes the sheet;
                        // a sale on day 29 of that month does not.
                        if((FECHAS.getDiaMes(tr.getFechadate())>27)&& FECHAS.esUltimoDiaDelMes(FECHAS.toLocalDate(tr.getFechadate())))
                            worksheetmes.getRange().get(1, 36).setValue("Cerrado");
                        // The leading apostrophe makes the spreadsheet keep the formatted date as
                        // text in the configured format instead of turning it into a date value.
                        worksheetmes.getRange().get(xfila, 2).setValue("'"+FECHAS.convierte_a_fecha_segunformato_variables_configuracion_recibiendo_formato_conslash(tr.getFechadate(),pos.posO.getCursores().getVariables().var.getFormatoFecha()));   
                        // Takes characters 11 to 15 of the time string; for text laid out as
                        // yyyy-MM-dd HH:mm:ss, that is HH:mm. A string shorter than 16 characters
                        // throws StringIndexOutOfBoundsException.
                        String hora=tr.getHora().substring(11,16);
                        worksheetmes.getRange().get(xfila, 3).setValue("'"+hora);   
                        worksheetmes.getRange().get(xfila, 4).setValue(tr.getTipo_doc());   
                        worksheetmes.getRange().get(xfila, 5).setValue(tr.getNum_doc());   
                        worksheetmes.getRange().get(xfila, 6).setValue(tr.getTipo_orden());   
                        worksheetmes.getRange().get(xfila, 7).setValue(tr.getEstado());   
                        worksheetmes.getRange().get(xfila, 8).setValue(tr.getTerminal());   
                        worksheetmes.getRange().get(xfila, 9).setValue(tr.getCajero());       
                        worksheetmes.getRange().get(xfila, 10).setValue(tr.getMesero());                   
                        worksheetmes.getRange().get(xfila, 11).setValue(tr.getNo_orden());                   
                        worksheetmes.getRange().get(xfila, 12).setValue(tr.getMesa());                   
                        // Tips, discounts, net, summed tax and gross amounts go to columns 13 to
                        // 17 as numbers rounded to two decimals.
                        worksheetmes.getRange().get(xfila, 13).setNumberValue(pos.posO.getUtiliti().redondear_double_2_decimales(tr.getPropina()));  
                        worksheetmes.getRange().get(xfila, 14).setNumberValue(pos.posO.getUtiliti().redondear_double_2_decimales(tr.getDescuentos()));  
                        worksheetmes.getRange().get(xfila, 15).setNumberValue(pos.posO.getUtiliti().redondear_double_2_decimales(tr.getVenta_neta()));  
                        // Column 16 holds the ten tax amounts added together; columns 26 to 35
                        // later show each tax separately as text.
                        worksheetmes.getRange().get(xfila, 16).setNumberValue(pos.posO.getUtiliti().redondear_double_2_decimales(tr.getImpuesto1()+tr.getImpuesto2()+tr.getImpuesto3()+tr.getImpuesto4()+tr.getImpuesto5()+tr.getImpuesto6()+tr.getImpuesto7()+tr.getImpuesto8()+tr.getImpuesto9()+tr.getImpuesto10()));  
                        worksheetmes.getRange().get(xfila, 17).setNumberValue(pos.posO.getUtiliti().redondear_double_2_decimales(tr.getVenta_bruta()));   
                        // Builds the payment label from up to 20 payment slots. Each slot with a
                        // positive amount appends the configured name of the payment method with
                        // that id, separated by " | ". Example: positive slots 1 and 3 give "name1
                        // | name3". When the name lookup throws NullPointerException, "fpago id:N"
                        // is appended instead.
                        String fpago="";
                        if(tr.getFpago1()>0)
                            try{
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(1).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:1";
                            }
                        if(tr.getFpago2()>0)
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(2).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:2";
                            }
                        if(tr.getFpago3()>0)
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(3).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:3";
                            }
                        if(tr.getFpago4()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(4).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:4";
                            }
                        if(tr.getFpago5()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(5).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:5";
                            }
                        if(tr.getFpago6()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(6).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:6";
                            }
                        if(tr.getFpago7()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(7).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:7";
                            }
                        if(tr.getFpago8()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(8).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:8";
                            }
                        if(tr.getFpago9()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(9).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:9";
                            }
                        if(tr.getFpago10()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(10).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:10";
                            }
                        if(tr.getFpago11()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(11).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:11";
                            }
                        if(tr.getFpago12()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(12).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:12";
                            }
                        if(tr.getFpago13()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(13).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:13";
                            }
                        if(tr.getFpago14()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(14).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:14";
                            }
                        if(tr.getFpago15()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(15).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:15";
                            }
                        if(tr.getFpago16()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(16).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:16";
                            }
                        if(tr.getFpago17()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(17).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:17";
                            }
                        if(tr.getFpago18()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(18).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:18";
                            }
                        if(tr.getFpago19()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(19).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:19";
                            }
                        if(tr.getFpago20()>0) 
                            try{
                                if(!fpago.isEmpty()) 
                                    fpago=fpago+" | ";
                                fpago=fpago+pos.posO.getCursores().GetFormaPago(20).getNombre();
                            }catch(NullPointerException np){
                                fpago=fpago+"fpago id:20";
                            }
                        // A positive amount in other methods appends " | Otras" whether or not
                        // anything precedes it.
                        if(tr.getFpago_otras()>0) 
                            fpago=fpago+" | Otras";
                        worksheetmes.getRange().get(xfila, 18).setValue(fpago);  
                        // The default client 1 shows only its name and blanks the three id
                        // columns. Every other client is fetched again for each transaction row
                        // and fills name, NIT, registration and document number.
                        if(tr.getIdcliente()==1){
                            worksheetmes.getRange().get(xfila, 19).setValue(cliente.getNombre());                   
                            worksheetmes.getRange().get(xfila, 20).setValue("");                   
                            worksheetmes.getRange().get(xfila, 21).setValue("");                   
                            worksheetmes.getRange().get(xfila, 22).setValue("");  
                        }else{
                            Clientes cl=SQL.getCliente_Cliente(String.valueOf(tr.getIdcliente()));
                            worksheetmes.getRange().get(xfila, 19).setValue(cl.getNombre());                   
                            worksheetmes.getRange().get(xfila, 20).setValue(cl.getNit());                   
                            worksheetmes.getRange().get(xfila, 21).setValue(cl.getRegistro());                   
                            worksheetmes.getRange().get(xfila, 22).setValue(cl.getNumDoc());  
                        }
                        // Columns 23 to 25 copy the payment transaction number, reference and
                        // payer name from the transaction.
                        worksheetmes.getRange().get(xfila, 23).setValue(tr.getPago_no_transaccion());                   
                        worksheetmes.getRange().get(xfila, 24).setValue(tr.getPago_no_referencia());                   
                        worksheetmes.getRange().get(xfila, 25).setValue(tr.getPago_nombre());                   
                        // Tax columns are written as rounded text, not as numbers, unlike the
                        // amount columns 13 to 17.
                        worksheetmes.getRange().get(xfila, 26).setValue(pos.posO.getUtiliti().redondear_double_2_decimales_texto(tr.getImpuesto1()));   
                        worksheetmes.getRange().get(xfila, 27).setValue(pos.posO.getUtiliti().redondear_double_2_decimales_texto(tr.getImpuesto2()));   
                        worksheetmes.getRange().get(xfila, 28).setValue(pos.posO.getUtiliti().redondear_double_2_decimales_texto(tr.getImpuesto3()));   
                        worksheetmes.getRange().get(xfila, 29).setValue(pos.posO.getUtiliti().redondear_double_2_decimales_texto(tr.getImpuesto4()));   
                        worksheetmes.getRange().get(xfila, 30).setValue(pos.posO.getUtiliti().redondear_double_2_decimales_texto(tr.getImpuesto5()));   
                        worksheetmes.getRange().get(xfila, 31).setValue(pos.posO.getUtiliti().redondear_double_2_decimales_texto(tr.getImpuesto6()));   
                        worksheetmes.getRange().get(xfila, 32).setValue(pos.posO.getUtiliti().redondear_double_2_decimales_texto(tr.getImpuesto7()));   
                        worksheetmes.getRange().get(xfila, 33).setValue(pos.posO.getUtiliti().redondear_double_2_decimales_texto(tr.getImpuesto8()));   
                        worksheetmes.getRange().get(xfila, 34).setValue(pos.posO.getUtiliti().redondear_double_2_decimales_texto(tr.getImpuesto9()));   
                        worksheetmes.getRange().get(xfila, 35).setValue(pos.posO.getUtiliti().redondear_double_2_decimales_texto(tr.getImpuesto10()));                 
                        xfila++;
                    }      
                }
            }
        }
        //Actualizar los Valores actuales de todas las celdas de todas paginas.
        int file=39;    //fila 39 correspondiente a formula en excel VENTAS
        int column=2;   //columna 2    corresponciente a formula en excel VENTAS
        // For each month, the summary sheet's 11 columns get their formulas in rows 2, 3, 4 and 39
        // written back onto themselves; row 39 skips offset 3. column then moves 11 to the right,
        // matching the blocks filled earlier.
        for(int i=1;i<=12;i++){
            for(int j=0;j<11;j++){
                if(j!=3) //no es la celda imprimir temporal o icono impresora
                worksheet.getCellRange(file,column+j).setFormula(worksheet.getCellRange(file,column+j).getFormula());
                worksheet.getCellRange(2,column+j).setFormula(worksheet.getCellRange(2,column+j).getFormula());
                worksheet.getCellRange(3,column+j).setFormula(worksheet.getCellRange(3,column+j).getFormula());
                worksheet.getCellRange(4,column+j).setFormula(worksheet.getCellRange(4,column+j).getFormula());
            }
            column=column+11;
            // Sheet 3's formula row for each month is 34+34*(i-1), right after the band's 30 entry
            // rows, with each day's amount column at 3+2*(dia-1).
            for(int dia=1 ; dia<=31 ; dia++){
                  int fila=34+34*(i-1);
                  int col=3+2*(dia-1);
                  worksheet4.getCellRange( fila,col).setFormula( worksheet4.getCellRange(fila,col).getFormula());
            }
            //esta parte es para llenar los datos de cada mes en GRAFICOS (5)
            Worksheet worksheet5=workbook.getWorksheets().get(4);
            // Sheet 4 uses one column per month from column 2, over rows 4 to 35; this method only
            // rewrites its formulas and writes no data into it.
            for(int dia=1 ; dia<=32 ; dia++){
                int col=i+1;
                int row=dia+3;
                worksheet5.getCellRange( row,col).setFormula( worksheet5.getCellRange(row,col).getFormula());
            }
            // Rows 15, 58 and 141 of the items sheet are the per-month formula rows that were
            // addressed earlier as F15, F58 and F141 and the matching cells for later months.
            int col=6+2*(i-1);
            worksheet3.getCellRange(15, col).setFormula(worksheet3.getCellRange(15, col).getFormula());
            worksheet3.getCellRange(15, col+1).setFormula(worksheet3.getCellRange(15, col+1).getFormula());
            worksheet3.getCellRange(58, col).setFormula(worksheet3.getCellRange(58, col).getFormula());
            worksheet3.getCellRange(58, col+1).setFormula(worksheet3.getCellRange(58, col+1).getFormula());
            worksheet3.getCellRange(141, col).setFormula(worksheet3.getCellRange(141, col).getFormula());
            worksheet3.getCellRange(141, col+1).setFormula(worksheet3.getCellRange(141, col+1).getFormula());
        }
                
                
        //WORKSHEET3 desde 5 hasta 15
        for(int fila = 5 ; fila<=15 ; fila++){
            // Columns 3 to 5 of order-type rows 5 to 15 have their formulas rewritten in place;
            // the next two loops do the same for the payment and subcategory rows.
            worksheet3.getCellRange(fila,3).setFormula(worksheet3.getCellRange(fila,3).getFormula());
            worksheet3.getCellRange(fila,4).setFormula(worksheet3.getCellRange(fila,4).getFormula());
            worksheet3.getCellRange(fila,5).setFormula(worksheet3.getCellRange(fila,5).getFormula());
        }
                
        //WORKSHEET3 desde 23  hasta 58
        for(int fila = 23 ; fila<=58 ; fila++){
            worksheet3.getCellRange(fila,3).setFormula(worksheet3.getCellRange(fila,3).getFormula());
            worksheet3.getCellRange(fila,4).setFormula(worksheet3.getCellRange(fila,4).getFormula());
            worksheet3.getCellRange(fila,5).setFormula(worksheet3.getCellRange(fila,5).getFormula());
        }
                
        //WORKSHEET3 desde 66  hasta 141
        for(int fila = 66 ; fila<=141 ; fila++){
            worksheet3.getCellRange(fila,3).setFormula(worksheet3.getCellRange(fila,3).getFormula());
            worksheet3.getCellRange(fila,4).setFormula(worksheet3.getCellRange(fila,4).getFormula());
            worksheet3.getCellRange(fila,5).setFormula(worksheet3.getCellRange(fila,5).getFormula());
        }
                
        //MEDIAS HORAS wroksheetmedias (2) 
        for(int i=5;i<=52;i++){
            // Half-hour rows 5 to 52 are the 48 rows that a 48-entry list fills from row 5; row 53
            // is then rewritten for columns 3 to 29.
            worksheetmedias.getCellRange(i,3).setFormula(worksheetmedias.getCellRange(i,3).getFormula());
            worksheetmedias.getCellRange(i,4).setFormula(worksheetmedias.getCellRange(i,4).getFormula());
            worksheetmedias.getCellRange(i,5).setFormula(worksheetmedias.getCellRange(i,5).getFormula());
        }
        for(int i=3;i<=29;i++){
            worksheetmedias.getCellRange(53,i).setFormula(worksheetmedias.getCellRange(53,i).getFormula());
        }        
        // Guardamosw EL ARCHIVO EXCEL YA LLENADO CON EL WORKBOK SAVE;
        System.out.println("----GUARDANDO LIBRO -----");
        // Saves to the path the workbook was loaded from, so the yearly workbook is updated in
        // place.
        workbook.save();
            System.out.println("****** LIBRO GUARDADO CON EXITO ********");
        
    }    
    
     /**
      * Called by whoever opens the window. It stores pos and its utilities, creates the service
      * and the task, binds the progress bar and starts the service, whose createTask returns this
      * same task. The depurando branch starts the service again and runs the task on a new thread
      * only if the service still reports READY after the first start.
      */
     public void recibe_pos(final pos pos) {
        this.pos = pos;
        utiliti=pos.utiliti;
        //servicio que procesa el archivo de ventas
        serviceventas=new ServiceVentas();
        ct=new procesaVenta_Task();
        // Drops any earlier binding before binding the bar to this task's progress.
        barra_progreso.progressProperty().unbind();
        
        barra_progreso.progressProperty().bind(ct.progressProperty());
        serviceventas.start();
        if(pos.posO.depurando){
            if(serviceventas.getState() == Worker.State.READY){
                serviceventas.start();
                Thread t1 =new Thread(ct);
                t1.start();
            }
        }
    }
    
    /**
     * Background body. Once procesartastk is false, it does nothing and returns null. Otherwise it
     * checks that the template exists, creates the output folder if needed, copies the template
     * for a new year and runs procesar_excel. SQL, parse and IO exceptions are printed and the
     * task still succeeds; any other exception fails the task, and ServiceVentas' failure handler
     * then closes the window.
     */
    public class procesaVenta_Task extends Task {
        @Override
        public Void call() throws Exception{
            if(procesartastk){
                String archivobase="c:/dist/VENTAS.xlsx";
                File tempFile = new File(archivobase);
                //verificar si existe el archivo
                if(tempFile.exists()){
                    //antes de continuar verificamos si la carpeta la creamos
                    File  f = new File("c:/Sales");
                    if(f.exists()){

                    }else{
                        f.mkdir();
                    }


                    //vamos a crear un archivo excel copiando el base con el nombre del año en turno.
                    int ano=0;
                    // If the business year cannot be read, ano stays 0 and the workbook is named
                    // 0.xlsx in the output folder.
                    try {
                        ano = FECHAS.getAno(FECHAS.FechaNegocioDate());
                    } catch (SQLException ex){
                        ex.printStackTrace();
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                                
                    String archivo="c:/Sales/"+String.valueOf(ano)+".xlsx";
                    File archivoano=new File(archivo);
                    // si no eiste el archivo lo generamos nuevo
                    if(!archivoano.exists()){
                        //aqui  generamos el nuevo
                        try {
                            // The copy happens only when the yearly workbook does not exist, so an
                            // existing year's workbook, with its closed months, is never replaced
                            // by the template.
                            File copied = new File(archivobase);
                            Files.copy(copied.toPath(), archivoano.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        } catch (NoSuchFileException ex) {
                            utiliti.MensajeError("Error tratando de leer el archivo \n "+ex.getMessage()+"");
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        procesar_excel(archivoano);
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                else{
                    System.out.println("no se ha encontrado achivo de venta....");
                    // Without a template nothing is processed, and the window is closed right
                    // away.
                    Stage stage=(Stage)lbl_titulo.getScene().getWindow();
                    stage.close();
                }
                System.out.println("se ha terminado la tarea retornamos null...");
            }
            return null;
        }
    } 
    
    /**
     * Returns the shared ct after attaching handlers. On success, the task is cancelled (which has
     * no effect on a finished task) and the window is closed; a NullPointerException when the
     * label is no longer in a scene is ignored. On failure, the event is printed and the window is
     * closed.
     */
    public class ServiceVentas extends Service{
        @Override
        protected Task createTask() {
            ct.setOnSucceeded(e->{                
                ct.cancel();
                System.out.println("tarea realizada con exito...");
                try{
                    Stage stage=(Stage)lbl_titulo.getScene().getWindow();
                    stage.close();
                }catch(java.lang.NullPointerException e1){
                    
                }
            });
            ct.setOnFailed(e->{
                System.out.println("Error:" +e.toString());
                ct.cancel();
                Stage stage=(Stage)lbl_titulo.getScene().getWindow();
                stage.close();
            });
            return ct;
        }   
    }
    
    //en la hoja resumen cada mes ocupa 11 columnas a partir de la columna 2 (B)
    //y cada dia ocupa una fila a partir de la fila 8
    private Idnombre get_correspondencia_ventas(Date date) {
        // Date.getDate gives the day of month and getMonth is zero-based, hence the +1. The row
        // goes into cantidad, the first column number into idn and the A1-style address into tipo.
        // Example: the 15th of March gives row 22, column 24 and address X22.
        Idnombre resp=new Idnombre();
        int fila=date.getDate()+7;//fila será el dia mas 7(numero de fila donde empieza es la fila 8)
        resp.setCantidad(fila);
        String columna="A";//tengo que encntrar la letra segun el mes....
        switch(date.getMonth()+1){
            case 1:
                columna="B";//letra de la columna de la venta bruta
                resp.setIdn(2);
                break;
            case 2:
                columna="M";//letra de la columna de la venta bruta
                resp.setIdn(13);
                break;
            case 3:
                columna="X";//letra de la columna de la venta bruta
                resp.setIdn(24);
                break;
            case 4:
                columna="AI";//letra de la columna de la venta bruta
                resp.setIdn(35);
                break;
            case 5:
                columna="AT";//letra de la columna de la venta bruta
                resp.setIdn(46);
                break;
            case 6:
                columna="BE";//letra de la columna de la venta bruta
                resp.setIdn(57);
                break;
            case 7:
                columna="BP";//letra de la columna de la venta bruta
                resp.setIdn(68);
                break;
            case 8:
                columna="CA";//letra de la columna de la venta bruta
                resp.setIdn(79);
                break;
            case 9:
                columna="CL";//letra de la columna de la venta bruta
                resp.setIdn(90);
                break;
            case 10:
                columna="CW";//letra de la columna de la venta bruta
                resp.setIdn(101);
                break; 
            case 11:
                columna="DH";//letra de la columna de la venta bruta
                resp.setIdn(112);
                break;
            case 12:
                columna="DS";//letra de la columna de la venta bruta
                resp.setIdn(123);
                break;
        }
        String celda=columna+String.valueOf(fila);
        resp.setTipo(celda);
        return resp;
    }
    
    /**
     * Rotates the list in place, moving the first 12 entries to the end: with 48 entries, the new
     * order is old indexes 12 to 47 followed by 0 to 11. A list with fewer than 12 entries throws
     * IndexOutOfBoundsException.
     */
    private void ordenar_horas(ArrayList<ArchivoExcelCierreMediasHoras> mediasenero) {
        //recibe un array con horas desordenadas... los 12 primeros registros se pasan al final y el resto al incio del array , de tal manera que podramos comparar
        ArrayList<ArchivoExcelCierreMediasHoras> ordenado= new ArrayList<>();
        for(int i=12;i<mediasenero.size();i++){
            ordenado.add(mediasenero.get(i));
        }
        for(int i=0;i<12;i++){
            ordenado.add(mediasenero.get(i));
        }
        mediasenero.clear();
        for(ArchivoExcelCierreMediasHoras reg:ordenado){
            mediasenero.add(reg);
        }
    }
    
    //llena las columnas correspondiente en el archivo excel de cierre de datos o transferencias
    private void llenar_medias_horas_en_archivo_excel(ArrayList<ArchivoExcelCierreMediasHoras> mediashoras,int mes, Worksheet worksheet ) {
        //vamos  recorriendo las medias horas ordenadas y colocandolas en su posicion desde la fila 5
        ordenar_horas(mediashoras);
        double totalvalor=0;
        int totalc=0;
        int index=0;
        int fila=0;
        int columna=0;
        // Month m writes to column 6+2*(m-1) (total) and the next column (count), the same pairs
        // whose row-53 formulas procesar_excel evaluates.
        switch(mes){
            case 1:
                columna=6;
                break;
            case 2:
                columna=8;
                break;
            case 3:
                columna=10;
                break;
            case 4:
                columna=12;
                break;
            case 5:
                columna=14;
                break;
            case 6:
                columna=16;
                break;
            case 7:
                columna=18;
                break;
            case 8:
                columna=20;
                break;
            case 9:
                columna=22;
                break;
            case 10:
                columna=24;
                break;
            case 11:
                columna=26;
                break;
            case 12:
                columna=28;
                break;
        }  
        // Entries fill consecutive rows from row 5 in their rotated order, one row per entry.
        for(ArchivoExcelCierreMediasHoras  horas: mediashoras){
            totalvalor=totalvalor+horas.getTotal();
            totalc=(int)(totalc+horas.getCantidad());
            fila=index+5;
            worksheet.getRange().get(fila,columna).setNumberValue(horas.getTotal());
            worksheet.getRange().get(fila,columna+1).setNumberValue(horas.getCantidad());
            index++;
        }
    }

    //llena las columnas correspondiente en el archivo excel de cierre de datos o transferencias
    private void llenar_vtasxtipoorden_en_archivo_excel(ArrayList<Idnombre> ventas,int mes, Worksheet worksheet ) {
        //vamos  recorriendo las ventas
        //la fila es el id del tipo de orden mas 4
        double totalvalor=0;
        int totalc=0;
        int index=0;
        int fila=0;
        int columna=0;
        // Same month-to-column mapping as the half-hour sheet: month m uses column 6+2*(m-1) for
        // the amount and the next column for the count.
        switch(mes){
            case 1:
                columna=6;
                break;
            case 2:
                columna=8;
                break;
            case 3:
                columna=10;
                break;
            case 4:
                columna=12;
                break;
            case 5:
                columna=14;
                break;
            case 6:
                columna=16;
                break;
            case 7:
                columna=18;
                break;
            case 8:
                columna=20;
                break;
            case 9:
                columna=22;
                break;
            case 10:
                columna=24;
                break;
            case 11:
                columna=26;
                break;
            case 12:
                columna=28;
                break;
        }  

        for(Idnombre  venta: ventas){
            totalvalor=totalvalor+venta.getPrecio();
            totalc=totalc+venta.getCantidad();
            // The id must parse as an integer, or Integer.valueOf throws NumberFormatException.
            // The row is id+4, so order type 2 goes to row 6, where procesar_excel wrote its name.
            index=Integer.valueOf(venta.getId());
            fila=index+4;
            worksheet.getRange().get(fila,columna).setNumberValue(venta.getPrecio());
            worksheet.getRange().get(fila,columna+1).setNumberValue(venta.getCantidad());
            index++;
        }  
    }
    
    //llena las columnas correspondiente en el archivo excel de cierre de datos o transferencias
    private void llenar_vtasxformapago_en_archivo_excel( ArrayList<Idnombre> ventas,int mes,Worksheet worksheet) {
        //vamos  recorriendo las ventas
        //buscamos la fila de cada forma de pago por su id en la columna A (filas 23 a 57)
        double totalvalor=0;
        int totalc=0;
        int index=0;
        int fila=0;
        int columna=0;
        switch(mes){
            case 1:
                columna=6;
                break;
            case 2:
                columna=8;
                break;
            case 3:
                columna=10;
                break;
            case 4:
                columna=12;
                break;
            case 5:
                columna=14;
                break;
            case 6:
                columna=16;
                break;
            case 7:
                columna=18;
                break;
            case 8:
                columna=20;
                break;
            case 9:
                columna=22;
                break;
            case 10:
                columna=24;
                break;
            case 11:
                columna=26;
                break;
            case 12:
                columna=28;
                break;
        }  

        for(Idnombre  venta: ventas){
            totalvalor=totalvalor+venta.getPrecio();
            totalc=totalc+venta.getCantidad();
            // Integer.valueOf still runs on each id, so a non-numeric id throws here even though
            // the row search below compares text.
            index=Integer.valueOf(venta.getId());
            fila=0;
            // Scans column A of rows 23 to 57 for the id as text. If the id appears more than
            // once, the last row wins; an id with no row is skipped without notice.
            for(int i=23;i<=57;i++){
                String celda="A"+i;
                CellRange cellPrefijo =worksheet.getRange().get(celda);
                String dato=cellPrefijo.getValue().trim();
                if(dato.equalsIgnoreCase( venta.getId())){
                    fila=i;
                }
            }

            if(fila>0){
                worksheet.getRange().get(fila,columna).setNumberValue(venta.getPrecio());
                worksheet.getRange().get(fila,columna+1).setNumberValue(venta.getCantidad());
            }

        }  
    }
    
    /**
     * Writes each subcategory's amount into the month's value column, at the row whose column A
     * holds its id. The search covers rows 48 to 140 and the last match wins; ids with no row are
     * printed. No counts are written; instead, the formulas in the next column, rows 66 to 141,
     * are written back onto themselves.
     */
    private void llenar_vtasxSubCategoria_en_archivo_excel( ArrayList<Idnombre> ventas,int mes,Worksheet worksheet) {
        //vamos  recorriendo las ventas
        //buscamos la fila de cada subcategoria por su id en la columna A
        double totalvalor=0;
        int totalc=0;
        int index=0;
        int fila=0;
        int columna=0;
        switch(mes){
            case 1:
                columna=6;
                break;
            case 2:
                columna=8;
                break;
            case 3:
                columna=10;
                break;
            case 4:
                columna=12;
                break;
            case 5:
                columna=14;
                break;
            case 6:
                columna=16;
                break;
            case 7:
                columna=18;
                break;
            case 8:
                columna=20;
                break;
            case 9:
                columna=22;
                break;
            case 10:
                columna=24;
                break;
            case 11:
                columna=26;
                break;
            case 12:
                columna=28;
                break;
        }  

        for(Idnombre  venta: ventas){
            totalvalor=totalvalor+venta.getPrecio();
            totalc=totalc+venta.getCantidad();
            index=Integer.valueOf(venta.getId());
            fila=0;
            for(int i=48;i<=140;i++){
                String celda="A" + i;
                CellRange cellPrefijo =worksheet.getRange().get(celda);
                String dato=cellPrefijo.getValue().trim();
                if(dato.equalsIgnoreCase( venta.getId())){
                    fila=i;
                }
            }

            if(fila>0){
                worksheet.getRange().get(fila,columna).setNumberValue(venta.getPrecio());
            }else
                System.out.println("fila fue cero para: "+ venta.getId());
        }
        for(int filax=66;filax<=141;filax++){
            worksheet.getCellRange(filax,columna+1).setFormula(worksheet.getCellRange(filax,columna+1).getFormula());
        }
    }
    
    /**
     * Returns the flag for month i, so true means skip; any i outside 1 to 12 gives false, meaning
     * the month is processed.
     */
    private boolean evaluaSaltar(int i, boolean EneroCompletado, boolean FebreroCompletado,
            boolean MarzoCompletado, boolean AbrilCompletado, boolean MayoCompletado, 
            boolean JunioCompletado, boolean JulioCompletado, boolean AgostoCompletado,
            boolean SeptiembreCompletado, boolean OctubreCompletado, boolean NoviembreCompletado, 
            boolean DiciembreCompletado) {
        switch (i) {
            case 1:
                return EneroCompletado;
            case 2:
                return FebreroCompletado;
            case 3:
                return MarzoCompletado;
            case 4:
                return AbrilCompletado;
            case 5:
                return MayoCompletado;
            case 6:
                return JunioCompletado;
            case 7:
                return JulioCompletado;
            case 8:
                return AgostoCompletado;
            case 9:
                return SeptiembreCompletado;
            case 10:
                return OctubreCompletado;
            case 11:
                return NoviembreCompletado;
            case 12:
                return DiciembreCompletado;
            default:
                return false;
        }
    }

    /**
     * Synchronous variant of the task body, run on the caller's thread. It first sets
     * procesartastk to false, so a task started through recibe_pos does nothing if it runs
     * afterwards. It then does the same template, folder and yearly-copy steps and calls
     * procesar_excel. Exceptions other than SQL, parse and IO propagate to the caller.
     */
    public void procesar_venta_sin_task() throws Exception {
        procesartastk=false;
        String archivobase="c:/dist/VENTAS.xlsx";
        File tempFile = new File(archivobase);
        //verificar si existe el archivo
        if(tempFile.exists()){
            //antes de continuar verificamos si la carpeta la creamos
            File  f = new File("c:/Sales");
            if(f.exists()){

            }else{
                f.mkdir();
            }
            //vamos a crear un archivo excel copiando el base con el nombre del año en turno.
            int ano=0;
            try {
                ano = FECHAS.getAno(FECHAS.FechaNegocioDate());
            } catch (SQLException ex) {
                ex.printStackTrace();
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            String archivo="c:/Sales/"+String.valueOf(ano)+".xlsx";
            File archivoano=new File(archivo);
            // si no eiste el archivo lo generamos nuevo
            if(!archivoano.exists()){
                //aqui  generamos el nuevo
                try {
                    File copied = new File(archivobase);
                    // As in the task body, the template is copied only for a new year, so an
                    // existing yearly workbook keeps its data and closed months.
                    Files.copy(copied.toPath(), archivoano.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (NoSuchFileException ex) {
                    utiliti.MensajeError("Error tratando de leer el archivo \n "+ex.getMessage()+"");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            try {
                procesar_excel(archivoano);
            } catch (SQLException ex) {
                ex.printStackTrace();
            } catch (ParseException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        else{
            System.out.println("no se ha encontrado achivo de venta....");
            // When there is no template the window is closed; lbl_titulo must already belong to a
            // scene, or getWindow is reached through a null scene and throws NullPointerException.
            Stage stage=(Stage)lbl_titulo.getScene().getWindow();
            stage.close();
        }
        System.out.println("se ha terminado la tarea retornamos null...");
    }
}
