package Controlador;
import clases.Row_print;
import clases.encabezados2;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mysql.SQL;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class reporte_ventas implements Initializable {
    
    @FXML
    private Button btn_imprimir_ventas_generales_datos;
    
    Row_print row= new Row_print("");
    ArrayList<Row_print> Rows;
    
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_server;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_cajero;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_terminal;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_cliente;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_mesa;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_noorden;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago1;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago2;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago3;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago4;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago5;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago6;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago7;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago8;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago9;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago10;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_propina;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax1;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax2;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax3;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax4;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax5;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax6;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax7;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax8;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax9;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax10;
    @FXML
    private TableView<encabezados2> tabla_encabezados2;
    
    
    /**
     * Bean handed to JRBeanCollectionDataSource. The report field "detalle" is read through
     * getDetalle, so the property name must match the field name in the .jasper file.
     */
    public class reporte_reporte_ventas{
        String detalle;

        public void setDetalle(String detalle) {
            this.detalle = detalle;
        }

        public String getDetalle() {
            return detalle;
        }
    }
    
    int filaInicio;
    
    /**
     * Writes the rows of tabla_encabezados2 to an .xls file chosen by the user and then opens it.
     * There are 38 columns, and the header switch and the data switch must use the same column
     * indexes.
     */
    private void exportarExcel2()throws IOException{
        
        // This must equal the number of cases in both switches below. Columns past the last case
        // are created empty.
        int columnas = 38;
        int filas = tabla_encabezados2.getItems().size();
        
        JFileChooser chooser = new JFileChooser();

        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);

        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            // ".xls" is always appended, so typing "ventas.xls" gives "ventas.xls.xls".
            String ruta = chooser.getSelectedFile().toString().concat(".xls");

            try {

            File archivoXLS = new File(ruta);
            // Any existing file at the path is replaced rather than appended to.
            if (archivoXLS.exists()) {
                archivoXLS.delete();
            }
            archivoXLS.createNewFile();

            // HSSFWorkbook writes the binary .xls format, which matches the extension filter and
            // the suffix added above.
            Workbook libro = new HSSFWorkbook();
            FileOutputStream archivo = new FileOutputStream(archivoXLS);

            Sheet hoja = libro.createSheet("Facturas");
            
            hoja.setDisplayGridlines(false);

            // This creates one row per table item, but only row 0 gets text. The data loop below
            // creates rows 1 and up again, and those new rows replace these empty ones.
            for (int f = 0; f < filas; f++) {
                Row fila = hoja.createRow(f);

                for (int c = 0; c < columnas; c++) {
                    Cell celda = fila.createCell(c);
                    
                    // Tax, tip, payment-method and staff headers come from the on-screen column
                    // captions, so the sheet matches whatever captions the table shows.
                    if(f==0){
                        switch(c){
                            case 0: celda.setCellValue("Fecha");break;
                            case 1: celda.setCellValue("Hora");break;
                            case 2: celda.setCellValue("Tipo Doc");break;
                            case 3: celda.setCellValue("# Doc");break;
                            case 4: celda.setCellValue("Tipo Orden");break;
                            case 5: celda.setCellValue("# Personas");break;
                            case 6: celda.setCellValue("Descuentos");break;
                            case 7: celda.setCellValue("Vta neta");break;
                            case 8: celda.setCellValue(tabla_encabezados2_tax1.getText().trim());break;
                            case 9: celda.setCellValue(tabla_encabezados2_tax2.getText().trim());break;
                            case 10: celda.setCellValue(tabla_encabezados2_tax3.getText().trim());break;
                            case 11: celda.setCellValue(tabla_encabezados2_tax4.getText().trim());break;
                            case 12: celda.setCellValue(tabla_encabezados2_tax5.getText().trim());break;
                            case 13: celda.setCellValue(tabla_encabezados2_tax6.getText().trim());break;
                            case 14: celda.setCellValue(tabla_encabezados2_tax7.getText().trim());break;
                            case 15: celda.setCellValue(tabla_encabezados2_tax8.getText().trim());break;
                            case 16: celda.setCellValue(tabla_encabezados2_tax9.getText().trim());break;
                            case 17: celda.setCellValue(tabla_encabezados2_tax10.getText().trim());break;
                            case 18: celda.setCellValue("Vbruta");break;
                            case 19: celda.setCellValue(tabla_encabezados2_propina.getText().trim());break;
                            case 20: celda.setCellValue("Total");break;
                            case 21: celda.setCellValue("Prom/Persona");break;
                            case 22: celda.setCellValue(tabla_encabezados2_fpago1.getText().trim());break;
                            case 23: celda.setCellValue(tabla_encabezados2_fpago2.getText().trim());break;
                            case 24: celda.setCellValue(tabla_encabezados2_fpago3.getText().trim());break;
                            case 25: celda.setCellValue(tabla_encabezados2_fpago4.getText().trim());break;
                            case 26: celda.setCellValue(tabla_encabezados2_fpago5.getText().trim());break;
                            case 27: celda.setCellValue(tabla_encabezados2_fpago6.getText().trim());break;
                            case 28: celda.setCellValue(tabla_encabezados2_fpago7.getText().trim());break;
                            case 29: celda.setCellValue(tabla_encabezados2_fpago8.getText().trim());break;
                            case 30: celda.setCellValue(tabla_encabezados2_fpago9.getText().trim());break;
                            case 31: celda.setCellValue(tabla_encabezados2_fpago10.getText().trim());break;
                            case 32: celda.setCellValue(tabla_encabezados2_server.getText().trim());break;
                            case 33: celda.setCellValue(tabla_encabezados2_cajero.getText().trim());break;
                            case 34: celda.setCellValue(tabla_encabezados2_terminal.getText().trim());break;
                            case 35: celda.setCellValue(tabla_encabezados2_cliente.getText().trim());break;
                            case 36: celda.setCellValue(tabla_encabezados2_mesa.getText().trim());break;
                            case 37: celda.setCellValue(tabla_encabezados2_noorden.getText().trim());break;
                        }
                    }

                }

            }
            
            // Data starts below the header row. This is a field rather than a local because the
            // lambda below cannot reassign a local variable.
            filaInicio = 1;
            
            // With N items, data fills rows 1..N, so the sheet has N+1 rows including the header.
            tabla_encabezados2.getItems().forEach((encabezados2 row)-> {
            //Llenado de tabla con datos
            Row fila = hoja.createRow(filaInicio);
            filaInicio++;
            for (int c = 0; c < columnas; c++) {
                Cell celda = fila.createCell(c);
                

                    switch(c){
                        case 0: celda.setCellValue(row.getFecha());break;
                        case 1: celda.setCellValue(row.getHora());break;
                        case 2: celda.setCellValue(row.getTipodoc());break;
                        case 3: celda.setCellValue(row.getNumdoc());break;
                        case 4: celda.setCellValue(row.getTipoorden());break;
                        // Integer.valueOf and Double.valueOf throw NumberFormatException on empty
                        // or non-numeric text. That exception leaves this method and stops the
                        // export part-way.
                        case 5: celda.setCellValue(Integer.valueOf(row.getInvitados()));break;
                        case 6: celda.setCellValue(Double.valueOf(row.getDescuentos()));break;
                        case 7: celda.setCellValue(Double.valueOf(row.getVentaneta()));break;
                        case 8: celda.setCellValue(Double.valueOf(row.getImpuesto1()));break;
                        case 9: celda.setCellValue(Double.valueOf(row.getImpuesto2()));break;
                        case 10: celda.setCellValue(Double.valueOf(row.getImpuesto3()));break;
                        case 11: celda.setCellValue(Double.valueOf(row.getImpuesto4()));break;
                        case 12: celda.setCellValue(Double.valueOf(row.getImpuesto5()));break;
                        case 13: celda.setCellValue(Double.valueOf(row.getImpuesto6()));break;
                        case 14: celda.setCellValue(Double.valueOf(row.getImpuesto7()));break;
                        case 15: celda.setCellValue(Double.valueOf(row.getImpuesto8()));break;
                        case 16: celda.setCellValue(Double.valueOf(row.getImpuesto9()));break;
                        case 17: celda.setCellValue(Double.valueOf(row.getImpuesto10()));break;
                        case 18: celda.setCellValue(Double.valueOf(row.getVbruta()));break;
                        case 19: celda.setCellValue(Double.valueOf(row.getPropina()));break;
                        case 20: celda.setCellValue(Double.valueOf(row.getTotal()));break;
                        case 21: celda.setCellValue(Double.valueOf(row.getAvg()));break;
                        case 22: celda.setCellValue(Double.valueOf(row.getFpago1()));break;
                        case 23: celda.setCellValue(Double.valueOf(row.getFpago2()));break;
                        case 24: celda.setCellValue(Double.valueOf(row.getFpago3()));break;
                        case 25: celda.setCellValue(Double.valueOf(row.getFpago4()));break;
                        case 26: celda.setCellValue(Double.valueOf(row.getFpago5()));break;
                        case 27: celda.setCellValue(Double.valueOf(row.getFpago6()));break;
                        case 28: celda.setCellValue(Double.valueOf(row.getFpago7()));break;
                        case 29: celda.setCellValue(Double.valueOf(row.getFpago8()));break;
                        case 30: celda.setCellValue(Double.valueOf(row.getFpago9()));break;
                        case 31: celda.setCellValue(Double.valueOf(row.getFpago10()));break;
                        case 32: celda.setCellValue(row.getServer());break;
                        case 33: celda.setCellValue(row.getCajero());break;
                        // The terminal is written as an integer, not as text, so it must hold a
                        // whole number.
                        case 34: celda.setCellValue(Integer.valueOf(row.getTerminal()));break;
                        case 35: celda.setCellValue(row.getCliente());break;
                        case 36: celda.setCellValue(row.getMesa());break;
                        case 37: celda.setCellValue(row.getNoorden());break;
                    }

                }
            });    

                                        
            //Hidden columns
            
            if(!tabla_encabezados2_tax1.isVisible()){
                // Tax columns 8-17 follow the visibility of their table columns. They are both
                // hidden and set to width 0.
                hoja.setColumnHidden(8, true);
                hoja.setColumnWidth(8, 0);
            }
            
            if(!tabla_encabezados2_tax2.isVisible()){
                hoja.setColumnHidden(9, true);
                hoja.setColumnWidth(9, 0);
            }
            
            if(!tabla_encabezados2_tax3.isVisible()){
                hoja.setColumnHidden(10, true);
                hoja.setColumnWidth(10, 0);
            }
            
            if(!tabla_encabezados2_tax4.isVisible()){
                hoja.setColumnHidden(11, true);
                hoja.setColumnWidth(11, 0);
            }
            
            if(!tabla_encabezados2_tax5.isVisible()){
                hoja.setColumnHidden(12, true);
                hoja.setColumnWidth(12, 0);
            }
            
            if(!tabla_encabezados2_tax6.isVisible()){
                hoja.setColumnHidden(13, true);
                hoja.setColumnWidth(13, 0);
            }
            
            if(!tabla_encabezados2_tax7.isVisible()){
                hoja.setColumnHidden(14, true);
                hoja.setColumnWidth(14, 0);
            }
            
            if(!tabla_encabezados2_tax8.isVisible()){
                hoja.setColumnHidden(15, true);
                hoja.setColumnWidth(15, 0);
            }
            
            if(!tabla_encabezados2_tax9.isVisible()){
                hoja.setColumnHidden(16, true);
                hoja.setColumnWidth(16, 0);
            }
            
            if(!tabla_encabezados2_tax10.isVisible()){
                hoja.setColumnHidden(17, true);
                hoja.setColumnWidth(17, 0);
            }
            
            // Payment-method columns 22-31 are only hidden, so they keep their width if shown
            // again.
            if(!tabla_encabezados2_fpago1.isVisible()){
                hoja.setColumnHidden(22, true);
            }
            
            if(!tabla_encabezados2_fpago2.isVisible()){
                hoja.setColumnHidden(23, true);
            }
            
            if(!tabla_encabezados2_fpago3.isVisible()){
                hoja.setColumnHidden(24, true);
            }
            
            if(!tabla_encabezados2_fpago4.isVisible()){
                hoja.setColumnHidden(25, true);
            }
            
            if(!tabla_encabezados2_fpago5.isVisible()){
                hoja.setColumnHidden(26, true);
            }
            
            if(!tabla_encabezados2_fpago6.isVisible()){
                hoja.setColumnHidden(27, true);
            }
            
            if(!tabla_encabezados2_fpago7.isVisible()){
                hoja.setColumnHidden(28, true);
            }
            
            if(!tabla_encabezados2_fpago8.isVisible()){
                hoja.setColumnHidden(29, true);
            }
            
            if(!tabla_encabezados2_fpago9.isVisible()){
                hoja.setColumnHidden(30, true);
            }
            
            if(!tabla_encabezados2_fpago10.isVisible()){
                hoja.setColumnHidden(31, true);
            }
            

            //End Hidden columns


            libro.write(archivo);
            archivo.close();

            // The file is opened with the system's default handler for .xls only after the stream
            // is closed.
            Desktop.getDesktop().open(archivoXLS);
        } catch (IOException | NumberFormatException e) {
            // The exception is rethrown unchanged. IOException is declared by the method, and
            // NumberFormatException is unchecked.
            throw e;
        }

        }
    }
    
    
    @FXML
    private void btn_imprimir_ventas_generales_datos(ActionEvent event) throws JRException, SQLException {
        // Printing needs Rows to be assigned first. When it is empty, only a console message is
        // produced.
        if(Rows.size()>0){
            // The leading slash makes this a classpath-root path. The compiled report must be
            // present under /reportes.
            JasperReport jr =(JasperReport)JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/reporte_ventas_generales.jasper"));
            Map parametros = new HashMap();
            // "sucursal" and "titulo" must match parameter names declared in the compiled report.
            parametros.put("sucursal", SQL.getNombreSucursal());
            parametros.put("titulo",  "Reporte de ventas"); 
            JasperPrint jp=null;
            int i=0;
            List listadetalle = new ArrayList();
            // Each Row_print becomes one detail line, using only its text and keeping the same
            // order.
            for(Row_print m:Rows){

                        reporte_reporte_ventas r = new reporte_reporte_ventas();
                        r.setDetalle(m.getTexto());
                        listadetalle.add(r);
                  
                i++;

            }
            
            try {
                // Passing false makes Jasper map fields by name to bean properties, not by field
                // description.
                jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle,false));
            } catch (JRException ex) {
                ex.printStackTrace();
            }

            
            new JasperViewer(jp,false);
            JasperViewer.viewReport(jp,false);
        }else{
            System.out.println("Sin datos que reportear");
        }
    }
    
    
}
