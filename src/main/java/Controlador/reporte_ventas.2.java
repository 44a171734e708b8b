package Controlador;

import clases.FECHAS;
import clases.Idnombre;
import clases.Row_print;
import clases.Utilitis;
import clases.row_report_ecabezados;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.CMYKColor;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mysql.SQL;
import mysql.conexion;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class reporte_ventas implements Initializable {

    @FXML
    private DatePicker dpk_desde;
    @FXML
    private DatePicker dpk_hasta;

    @FXML
    private Button btn_print_productos;
   
    @FXML
    private Tab tab_venta_productos;
  
    @FXML
    private VBox rep_productos;

    @FXML
    private Button btn_exportar_excel_productos;

    @FXML
    private TableView<row_report_ecabezados> tabla_encabezados;

    private ArrayList<Idnombre> Listaplus = new ArrayList<>();

    private String codigo = "";

    Utilitis utiliti;
    Row_print row = new Row_print("");
    ArrayList<BaseProductos> reporteProductosExcel;

    private pos pos;

    @FXML
    private Button btn_expotarencabezados2;

    private Document document;

    int filaInicio;

    public void exportarExcel() throws IOException {
        final int columnas = 24;
        int filas = tabla_encabezados.getItems().size();
        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);

        if (chooser.showSaveDialog(null) == chooser.APPROVE_OPTION) {
            String ruta = chooser.getSelectedFile().toString().concat(".xls");
            // Swing's chooser does not add the filter's extension, so ".xls" is always appended. A
            // name already ending in ".xls" therefore becomes "x.xls.xls".
            try {
                File archivoXLS = new File(ruta);
                // Any existing file at the path is deleted and recreated without asking, so the
                // save dialog overwrites silently.
                if (archivoXLS.exists()) {
                    archivoXLS.delete();
                }
                archivoXLS.createNewFile();
                Workbook libro = new HSSFWorkbook();
                FileOutputStream archivo = new FileOutputStream(archivoXLS);
                Sheet hoja = libro.createSheet("Facturas");
                hoja.setDisplayGridlines(false);

                //Recorro filas
                for (int f = 0; f < filas; f++) {
                    Row fila = hoja.createRow(f);
                    //Recorro Columnas
                    for (int c = 0; c <= columnas; c++) {
                        Cell celda = fila.createCell(c);
                        if (f == 0) {
                            switch (c) {
                                case 0:
                                    celda.setCellValue("Fecha");
                                    break;
                                case 1:
                                    celda.setCellValue("Anulado");
                                    break;
                                case 2:
                                    celda.setCellValue("#Doc");
                                    break;
                                case 3:
                                    celda.setCellValue("Tipo");
                                    break;
                                case 4:
                                    celda.setCellValue("Invitados");
                                    break;
                                case 5:
                                    celda.setCellValue("Term");
                                    break;
                                case 6:
                                    celda.setCellValue("Fpago");
                                    break;
                                case 7:
                                    celda.setCellValue("Desc");
                                    break;
                                case 8:
                                    celda.setCellValue("Propina");
                                    break;
                                case 9:
                                    celda.setCellValue("Total");
                                    break;
                                case 10:
                                    celda.setCellValue("Tipo de orden");
                                    break;
                                case 11:
                                    celda.setCellValue("Mesero");
                                    break;
                                case 12:
                                    celda.setCellValue("Cajero");
                                    break;
                                case 13:
                                    celda.setCellValue("Hora Transaccion");
                                    break;
                                case 14:
                                    celda.setCellValue("Mesa");
                                    break;
                                case 15:
                                    celda.setCellValue("Borrada");
                                    break;
                                case 16:
                                    celda.setCellValue("Cliente");
                                    break;
                                case 17:
                                    celda.setCellValue("Observacion");
                                    break;
                                case 18:
                                    celda.setCellValue("Usuario borro");
                                    break;
                                case 19:
                                    celda.setCellValue("#Contingencia");
                                    break;
                                case 20:
                                    celda.setCellValue("Serie");
                                    break;
                                case 21:
                                    celda.setCellValue("UUID");
                                    break;
                                case 22:
                                    celda.setCellValue("#Fac Electronica");
                                    break;
                                case 23:
                                    celda.setCellValue("Cliente Domicilio");
                                    break;
                                case 24:
                                    celda.setCellValue("Direccion");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // Data starts at sheet row 1, directly under the header. filaInicio is a field
                // because the lambda below cannot assign a local variable. Every export resets it
                // to 1 before use.
                filaInicio = 1;
                //Inserta las filas de la tabla
                tabla_encabezados.getItems().forEach((row) -> {
                    Row fila = hoja.createRow(filaInicio);
                    filaInicio++;
                    //Recorro Columnas
                    for (int c = 0; c <= columnas; c++) {
                        Cell celda = fila.createCell(c);
                        switch (c) {
                            case 0:
                                celda.setCellValue(row.getFecha());
                                break;
                            case 1:
                                celda.setCellValue(row.getAnulado());
                                break;
                            case 2:
                                celda.setCellValue(row.getNum_doc());
                                break;
                            case 3:
                                celda.setCellValue(row.getTipodoc());
                                break;
                            case 4:
                                celda.setCellValue(row.getInvitados());
                                break;
                            case 5:
                                celda.setCellValue(row.getTerminal());
                                break;
                            case 6:
                                celda.setCellValue(row.getFpago());
                                break;
                            case 7:
                                // Descuento, propina and total are held as text and parsed here. A
                                // value that is not numeric throws NumberFormatException, which
                                // aborts the export partway and leaves the file already created
                                // but unwritten.
                                celda.setCellValue(utiliti.redondear_double_2_decimales(Double.valueOf(row.getDescuento())));
                                break;
                            case 8:
                                celda.setCellValue(utiliti.redondear_double_2_decimales(Double.valueOf(row.getPropina())));
                                break;
                            case 9:
                                celda.setCellValue(utiliti.redondear_double_2_decimales(Double.valueOf(row.getTotal())));
                                break;
                            case 10:
                                celda.setCellValue(row.getTipo_orden());
                                break;
                            case 11:
                                celda.setCellValue(row.getMesero());
                                break;
                            case 12:
                                celda.setCellValue(row.getCajero());
                                break;
                            case 13:
                                celda.setCellValue(row.getHora_transacccion());
                                break;
                            case 14:
                                celda.setCellValue(row.getMesa());
                                break;
                            case 15:
                                celda.setCellValue(row.getBorrada());
                                break;
                            case 16:
                                celda.setCellValue(row.getCliente());
                                break;
                            case 17:
                                celda.setCellValue(row.getObservacion());
                                break;
                            case 18:
                                celda.setCellValue(row.getUser_borro());
                                break;
                            case 19:
                                celda.setCellValue(row.getContingencia());
                                break;
                            case 20:
                                celda.setCellValue(row.getSerie());
                                break;
                            case 21:
                                celda.setCellValue(row.getUuid());
                                break;
                            case 22:
                                celda.setCellValue(row.getNum_fac_electronica());
                                break;
                            case 23:
                                celda.setCellValue(row.getCliente_domicilio());
                                break;
                            case 24:
                                celda.setCellValue(row.getDireccion_domicilio());
                                break;
                            default:
                                break;
                        }
                    }
                });

                // The whole workbook is built in memory and written only at this point. Any
                // failure before it leaves an empty .xls on disk.
                libro.write(archivo);
                archivo.close();
                // The written file is opened with the system's default handler for .xls. On a
                // platform without desktop support, this throws after the file has already been
                // saved.
                Desktop.getDesktop().open(archivoXLS);
            } catch (IOException | NumberFormatException e) {
                // This rethrows both exception types unchanged, so callers see the same failures
                // as if there were no try block.
                throw e;
            }
        }
    }
    @FXML
    private void btn_exportar_excel_productos(ActionEvent event) throws IOException {
        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);

        if (chooser.showSaveDialog(null) == chooser.APPROVE_OPTION) {
            // The extension is always appended, the same as in exportarExcel.
            String ruta = chooser.getSelectedFile().toString().concat(".xls");
            File archivoXLS = new File(ruta);
            if (archivoXLS.exists()) {
                archivoXLS.delete();
            }
            archivoXLS.createNewFile();
            Workbook libro = new HSSFWorkbook();
            FileOutputStream archivo = new FileOutputStream(archivoXLS);
            Sheet hoja = libro.createSheet("Productos");
            hoja.setDisplayGridlines(false);

            // The bound is inclusive, so 10 gives 11 columns, indexes 0 to 10, matching the header
            // cases.
            final int columnas = 10;
            int filas = reporteProductosExcel.size();

            //Recorro filas
            for (int f = 0; f < filas; f++) {
                Row fila = hoja.createRow(f);
                //Recorro Columnas
                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);
                    if (f == 0) {
                        switch (c) {
                            case 0:
                                celda.setCellValue("Categoria");
                                break;
                            case 1:
                                celda.setCellValue("SubCategoria");
                                break;
                            case 2:
                                celda.setCellValue("Codigo");
                                break;
                            case 3:
                                celda.setCellValue("Cantidad");
                                break;
                            case 4:
                                celda.setCellValue("Nombre");
                                break;
                            case 5:
                                celda.setCellValue("Costo");
                                break;
                            case 6:
                                celda.setCellValue("Precio");
                                break;
                            case 7:
                                celda.setCellValue("Descuentos");
                                break;
                            case 8:
                                celda.setCellValue("Impuestos");
                                break;
                            case 9:
                                celda.setCellValue("Total");
                                break;
                            case 10:
                                celda.setCellValue("Utilidad");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // Data rows start at 1 and overwrite the blank rows created above. filaInicio is
            // shared with exportarExcel and reset here.
            filaInicio = 1;
            for (BaseProductos row : reporteProductosExcel) {
                Row fila = hoja.createRow(filaInicio);
                filaInicio++;
                //Recorro Columnas
                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);

                    switch (c) {
                        case 0:
                            celda.setCellValue(row.getCategoria());
                            break;
                        case 1:
                            celda.setCellValue(row.getSubCategoria());
                            break;
                        case 2:
                            celda.setCellValue(row.getCodigo());
                            break;
                        case 3:
                            // Numeric columns are parsed from text so that Excel stores them as
                            // numbers. Any value that is not numeric stops the export with
                            // NumberFormatException, and the stream stays open.
                            celda.setCellValue(Double.valueOf(row.getCantidad()));
                            break;
                        case 4:
                            celda.setCellValue(row.getProducto());
                            break;
                        case 5:
                            celda.setCellValue(Double.valueOf(row.getCosto()));
                            break;
                        case 6:
                            celda.setCellValue(Double.valueOf(row.getPrecio()));
                            break;
                        case 7:
                            celda.setCellValue(Double.valueOf(row.getDescuentos()));
                            break;
                        case 8:
                            celda.setCellValue(Double.valueOf(row.getImpuestos()));
                            break;
                        case 9:
                            celda.setCellValue(Double.valueOf(row.getTotal()));
                            break;
                        case 10:
                            celda.setCellValue(Double.valueOf(row.getUtilidad()));
                            break;
                        default:
                            break;
                    }

                }
            }
            libro.write(archivo);
            archivo.close();
            Desktop.getDesktop().open(archivoXLS);
        }
    }

    @FXML
    private void btn_print_productos(ActionEvent event) {

        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos PDF", "pdf");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);
        File pdfFile = null;

        if (chooser.showSaveDialog(null) == chooser.APPROVE_OPTION) {
            // The ".pdf" extension is always appended. If the dialog is cancelled, pdfFile stays
            // null, and the FileOutputStream below throws. That exception is caught and printed,
            // so nothing is written.
            String ruta = chooser.getSelectedFile().toString().concat(".pdf");
            try {
                pdfFile = new File(ruta);

            } catch (NumberFormatException e) {
                throw e;
            }
        }

        // iText CMYK components run from 0 to 255. These are bold and normal Courier fonts at 14,
        // 12 and 8 points.
        Font tituloFont = FontFactory.getFont("Courier", 14, Font.BOLD, new CMYKColor(255, 255, 255, 0));
        Font subtituloFont = FontFactory.getFont("Courier", 12, Font.BOLD, new CMYKColor(200, 200, 200, 0));
        Font textoFont = FontFactory.getFont("Courier", 8, Font.NORMAL, new CMYKColor(180, 180, 180, 0));

        // The document is kept in a field because the forEach lambda below adds to it.
        document = new Document();
        document.addCreationDate();
        try {
            FileOutputStream fos = new FileOutputStream(pdfFile);
            PdfWriter writer = PdfWriter.getInstance(document, fos);          
            //Abrimos el documento para editarlo.
            document.open();
          //Encabezado
          Paragraph sucursal = new Paragraph(SQL.Get_descripcion_localidad_empresa(), tituloFont);
            sucursal.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(sucursal);
            
            Paragraph titulo = new Paragraph(tab_venta_productos.getText(), tituloFont);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(titulo);
            
            // Both pickers are formatted through FECHAS for the "DE ... Hasta ..." line. The shown
            // code does not check that a date has been chosen.
            Paragraph desde_hasta = new Paragraph("DE " + FECHAS.convierte_a_fecha_mysql(dpk_desde) + "  Hasta " + FECHAS.convierte_a_fecha_mysql(dpk_hasta), subtituloFont);
            desde_hasta.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(desde_hasta);
            
            Paragraph fechaimpresion = new Paragraph(FECHAS.FechaHoraActual(), textoFont);
            fechaimpresion.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(fechaimpresion);
            
            // Every child of rep_productos is cast to Label. A child of any other type throws
            // ClassCastException, which the outer catch prints, leaving a truncated PDF. A
            // DocumentException on a single line is logged, and the remaining lines are still
            // added.
            rep_productos.getChildren().forEach((t) -> {
                 Label lb = (Label) t;
                try {
                    document.add(new Paragraph(lb.getText(),textoFont));
                } catch (DocumentException ex) {
                    Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            
            // The document is closed before the writer so that iText can flush the final page into
            // the stream.
            document.close();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every PLU into Listaplus for buscar_codigo. Each entry keeps the id, the short name,
     * and a code in the "tipo" slot. That code is the barcode when one exists, or else the
     * internal codigo. Calling this again appends duplicates.
     */
    private void llenar_plus() {
        // The condition keeps any row whose name differs from either '' or ' '. Since no name
        // equals both, every row with a non-null name passes.
        String consultasql = "SELECT id,nombre,nombre_corto,codigo,codigo_barra FROM plus where nombre<>'' || nombre<>' '";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        ResultSet rs = consulta.GetResultado();
        try {
            while (rs.next()) {
                Idnombre reg = new Idnombre();
                reg.setId(rs.getString("id"));
                reg.setNombre(rs.getString("nombre_corto"));
                // A NULL codigo_barra makes isEmpty() throw NullPointerException, which this catch
                // does not handle.
                if (rs.getString("codigo_barra").isEmpty()) {
                    reg.setTipo(rs.getString("codigo"));
                } else {
                    reg.setTipo(rs.getString("codigo_barra"));
                }
                Listaplus.add(reg);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        con.desconectar();
    }

    /**
     * Returns the code stored for idProducto, or "" when there is no match. The last matching
     * entry wins if an id appears more than once. An id that is not numeric throws
     * NumberFormatException. The result is staged in the field codigo because the lambda cannot
     * assign a local.
     */
    private String buscar_codigo(int idProducto) {
        codigo = "";
        Listaplus.forEach((plu) -> {
            if (Integer.valueOf(plu.getId()) == idProducto) {
                codigo = plu.getTipo();
            }
        });
        return codigo;
    }
    //recibe padre
    void recibe_pos(pos pos) {
        this.pos = pos;
    }

    @FXML
    private void btn_expotarencabezados2(ActionEvent event) throws IOException {
        exportarExcel2();
    }
}
