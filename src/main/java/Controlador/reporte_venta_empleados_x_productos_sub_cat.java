/*
 * Builds an employee sales report: the user picks a date range, an employee role (waiter or
 * cashier) and a grouping level (product, subcategory or category), and btn_procesar runs one SQL
 * query over two sets of sale tables to fill the table with one row per employee and group. The
 * table's items then feed the per-employee tip printout, the per-employee sales printout and the
 * .xls export, while the text export calls PosReporteVentasPorEmpleados directly with the picker
 * dates. recibepos must run before any handler that reads the pos field, and btn_procesar must run
 * before the table-based outputs have data. The propinas list and the esta flag are scratch state
 * shared by both print handlers, each of which clears them before use.
 */
package Controlador;

import clases.FECHAS;
import clases.Idnombre;
import clases.PosO;
import clases.PosReporteVentasPorEmpleados;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.objetoPrinter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.swing.JFileChooser;

import mysql.SQL;
import mysql.conexion;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class reporte_venta_empleados_x_productos_sub_cat implements Initializable{

    @FXML
    private Label lbltitulo;
    @FXML
    private Label lbl_fecha_desde;
    @FXML
    private DatePicker dpk_desde;
    @FXML
    private Label lbl_fecha_hasta;
    @FXML
    private DatePicker dpk_hasta;
    @FXML
    private Button btn_procesar;
    @FXML
    private Button btn_salir;
    @FXML
    private RadioButton opt_mesero;
    @FXML
    private RadioButton opt_cajero;
    @FXML
    private RadioButton opt_subCategoria;
    @FXML
    private RadioButton opt_categoria;
    @FXML
    private RadioButton opt_producto;
    @FXML
    private TableView<reporte_venta_empleados_x_productos_sub_cat.ReporteVentaEmpleadosProductos> tabla;
    @FXML
    private TableColumn<reporte_venta_empleados_x_productos_sub_cat.ReporteVentaEmpleadosProductos, String> tabla_empleado;
    @FXML
    private TableColumn<reporte_venta_empleados_x_productos_sub_cat.ReporteVentaEmpleadosProductos, String> tabla_descripcion;
    @FXML
    private TableColumn<reporte_venta_empleados_x_productos_sub_cat.ReporteVentaEmpleadosProductos, String> tabla_transacciones;
    @FXML
    private TableColumn<reporte_venta_empleados_x_productos_sub_cat.ReporteVentaEmpleadosProductos, String> tabla_total;
    @FXML
    private ToggleGroup group_empleados;
    @FXML
    private ToggleGroup group_producto;
    @FXML
    private Button btn_imprimir;
    private ArrayList<ReporteVentaEmpleadosProductos> datos = new ArrayList();
    /**
     * Row_print instance whose alignment codes and font names are copied into the fields below, so
     * btn_imprimir can pass them by short name.
     */
    Row_print row = new Row_print("");
    String moneda = "$", lineasText2 ="", lineasText3 = "";

    String whereWhere = "", tipoTerm = "";
    byte alingIzquierda = row.alingIzquierda
    , alingDerecha      = row.alingDerecha
    , alingCentro       = row.alingCentro;
    String fontPequeña  = row.fontPequeña
         , fontMediana  = row.fontMediana;
    /**
     * Aliases for the bold flag passed to agregarLineaRow.
     */
    boolean negrita     = true
          , noNegrita   = false;
    /**
     * Set by recibeTrabajoImpresion; dar_formato reads its printer's paper width to size the
     * dashed rule lines.
     */
    private TrabajoImpresion trabajoimpresion;
    @FXML
    private TableColumn<reporte_venta_empleados_x_productos_sub_cat.ReporteVentaEmpleadosProductos, String> tabla_descuentos;
    @FXML
    private TableColumn<reporte_venta_empleados_x_productos_sub_cat.ReporteVentaEmpleadosProductos, String> tabla_total_descuentos;
    @FXML
    private TableColumn<reporte_venta_empleados_x_productos_sub_cat.ReporteVentaEmpleadosProductos, String> tabla_propina;
    @FXML
    private Button btn_imprimir_propinas;
    @FXML
    private Button btn_exportar;
    /**
     * Next sheet row index used by btn_exportar; it is reset to 1 at each export, just below the
     * header row.
     */
    private int filaInicio;
    /**
     * Set by recibepos; provides PosO, the idioma translator and the utiliti rounding and prompt
     * helpers used by the print and export handlers.
     */
    private pos pos;
    /**
     * Per-employee accumulator rebuilt by both print handlers: each Idnombre stores the employee
     * id in cantidad, the name in nombre and the running sum in sumaTemp.
     */
    private ArrayList<Idnombre> propinas = new ArrayList<>();
    /**
     * Kept as a field because the lambdas that set it cannot assign a captured local variable,
     * which must be effectively final.
     */
    private boolean esta;
    @FXML
    private CheckBox chk_valores_con_descuento;
    @FXML
    private Button btn_exportar_TXT;

    /**
     * One table row: total is price minus discount plus taxes from the query, and totalg is total
     * plus discount. For example, price 100, discount 10 and taxes 12 give total 102 and totalg
     * 112.
     */
    public class ReporteVentaEmpleadosProductos {
        int empleado_id, porducto_id;
        String empleado, descripcion;
        int transacciones;
        Double total, descuento, totalg, propina;

        public Double getDescuento() {
            return descuento;
        }

        public void setDescuento(Double descuento) {
            this.descuento = descuento;
        }

        public Double getTotalg() {
            return totalg;
        }

        public void setTotalg(Double totalg) {
            this.totalg = totalg;
        }

        public Double getPropina() {
            return propina;
        }

        public void setPropina(Double propina) {
            this.propina = propina;
        }

        public int getEmpleado_id() {
            return empleado_id;
        }

        public int getPorducto_id() {
            return porducto_id;
        }

        public String getEmpleado() {
            return empleado;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public int getTransacciones() {
            return transacciones;
        }

        public Double getTotal() {
            return total;
        }

        public void setEmpleado_id(int empleado_id) {
            this.empleado_id = empleado_id;
        }

        public void setPorducto_id(int porducto_id) {
            this.porducto_id = porducto_id;
        }

        public void setEmpleado(String empleado) {
            this.empleado = empleado;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setTransacciones(int transacciones) {
            this.transacciones = transacciones;
        }

        public void setTotal(Double total) {
            this.total = total;
        }
    }

    @FXML
    private void opt_centro_costos(MouseEvent event) {
   
    
    }   
    /**
     * Builds one print row with up to four text slots plus bold flag, alignment code and font
     * name; btn_imprimir uses it for its title lines.
     */
    private Row_print agregarLineaRow(String text1, String text2, String text3, String text4, boolean bold, byte textAling, String font){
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
         * Stores the job first, because dar_formato reads its printer paper width, then passes
         * header, body and footer rows through addLinea in that order.
         */
        public void recibeTrabajoImpresion(TrabajoImpresion trabajoImpre) {
        trabajoimpresion = trabajoImpre;

        trabajoimpresion.getEncabezados().forEach((row) -> {
            addLinea(row);
        });

        trabajoimpresion.getRows().forEach((row) -> {
            addLinea(row);
        });
        
        trabajoimpresion.getPie().forEach((row) -> {
            addLinea(row);
        });
    }

    private void addLinea(Row_print row) {
        dar_formato(row);
    }
    
    //Metodo para dar formato a las lineas segun el ancho de papel, la alineacion y la fuente.
    private Label dar_formato(Row_print row) {
        // Each call returns a new Label styled from the row; the style string is built by
        // appending "; property" fragments, so each later setting keeps the earlier ones.
        Label label = new Label();

        // The sentinel text LineaLinea becomes a dashed rule rather than literal text.
        if (row.getTexto().equalsIgnoreCase("LineaLinea")) {
            label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            label.setText("");

            // One dash per unit of paper width, parsed from its string form on every pass; a width
            // of 40 gives 40 dashes, and a non-numeric width throws NumberFormatException.
            for (int i = 0; i < Integer.valueOf(trabajoimpresion.tipoPrinter.getPapelAncho()); i++) {
                label.setText(label.getText() + "-");;
            }

            label.setAlignment(Pos.CENTER);
        } else {
            label.setText(row.getTexto());

            // setStyle here replaces any earlier style, so the font weight must be set before the
            // size and family fragments are appended.
            if (row.isNegrito()) {
                label.setStyle("-fx-font-weight: bold");
            } else {
                label.setStyle("-fx-font-weight: regular");
            }
          
            if(row.getAliniacion() == row.alingCentro)
            {
                label.setAlignment(Pos.CENTER);               
            }
            // Left alignment prepends 11 spaces and right alignment appends 15, padding the text
            // away from the label edges.
            if(row.getAliniacion() == row.alingIzquierda)
            {
                label.setAlignment(Pos.TOP_LEFT);                
                label.setText("           " + label.getText());                
            }
            if(row.getAliniacion() == row.alingDerecha)
            {
                label.setAlignment(Pos.TOP_RIGHT);                
                label.setText(label.getText() + "               ");   
            }
            
            // Small font maps to 16px, medium to 20px and the literal name Fontc to 24px; any
            // other font name keeps the default size.
            if (row.getFont().equalsIgnoreCase(row.fontPequeña)) {
                label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            }
            
            if (row.getFont().equalsIgnoreCase(row.fontMediana)) {
                label.setStyle(label.getStyle() + "; -fx-font-size:20px");
            }
            
            if (row.getFont().equalsIgnoreCase("Fontc")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:24px");
             }
            // Monospaced family keeps space-padded columns aligned.
            label.setStyle(label.getStyle()+ "; -fx-font-family: 'monospaced'");
        }
        // Lets the label stretch across its container so that the alignment set above has room to
        // show.
        label.setMaxWidth(Double.MAX_VALUE);
        return label;
    } 
    

    /**
     * Prints each employee's summed tips from the rows currently in the table, using the employee
     * id as the grouping key.
     */
    @FXML
    private void btn_imprimir_propinas(ActionEvent event) throws SQLException, ParseException, IOException {
        // Rows are merged by id in order of first appearance. Rows (id 5, 3.00), (id 5, 2.50) and
        // (id 7, 1.00) give two entries: 5 with 5.50 and 7 with 1.00.
        propinas.clear();
        esta = false;
        tabla.getItems().forEach((reg)->{
            // Reset for each table row, so that only a match inside this row's scan of propinas
            // counts.
            esta = false;
            propinas.forEach((prop)->{
                if(prop.getCantidad()==reg.getEmpleado_id()){
                    esta = true;
                    prop.setSumaTemp(prop.getSumaTemp() + reg.propina);
                }
            });
            if(esta == false){
                Idnombre re = new Idnombre();
                re.setCantidad(reg.empleado_id);
                re.setNombre(reg.getEmpleado());
                re.setSumaTemp(reg.getPropina());
                propinas.add(re);
            }
        });
        
        // Printer settings come from the terminal's guest-check configuration.
        PosO poso = pos.getPosO();
        objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
          ArrayList<Row_print> Rows = new ArrayList();
          Row_print row2 = new Row_print("============================================");
          row2.setNegrito(false);
          row2.setAliniacion(row2.Aliniacion_Centro);
          row2.setFont(row2.fontPequeña);
          Rows.add(row2);  
        
        // The business date is formatted with the configured date pattern and followed by the
        // current time.
        Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.FechaNegocioString_DATE_FORMAT(poso.getCursores().getVariables().var.getFormatoFecha()) + " " + FECHAS.HoraActual());
        rowf.setNegrito(false);
        rowf.setAliniacion(rowf.Aliniacion_Centro);
        rowf.setFont(row2.fontPequeña);
        
        Rows.add(rowf);     
        Row_print rowt = new Row_print(poso.getTerminal().getNombre() + "  | " + pos.idioma.traducir("Usuario") + " :" + poso.getUsuario().getNombres());
        rowt.setNegrito(false);
        rowt.setAliniacion(rowt.Aliniacion_Centro);
        rowt.setFont(row2.fontPequeña);
        
        Rows.add(rowt);        
        Rows.add(new Row_print(""));
        // The title uses the configured display name for tips.
        Row_print row = new Row_print("Detalle de " + pos.getPosO().getCursores().getVariables().var.getPropinaNombre());
        row.setNegrito(true);
        row.setAliniacion(row.Aliniacion_Centro);
        row.setFont("Fontc");
        Rows.add(row);   
        
        
        // The range text pairs each translated caption with its picker date, formatted per
        // configuration.
        String textofechas = this.lbl_fecha_desde.getText() + " " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(dpk_desde) 
                          + "  " + this.lbl_fecha_hasta.getText() + " " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(dpk_hasta);
        Row_print rowft = new Row_print(textofechas);
        rowft.setNegrito(true);
        rowft.setAliniacion(rowft.alingCentro);
        Rows.add(rowft);        
          
        Row_print row1 = new Row_print("============================================");
        row1.setAliniacion(row1.alingIzquierda);
        Rows.add(row1);
        // The employee column caption goes in the main text and the tip column caption in the
        // third text slot, matching the detail lines built below.
        Row_print enca = new Row_print("   " + this.tabla_empleado.getText());
        enca.setTexto3(this.tabla_propina.getText());
        Rows.add(enca);
         Row_print row2l = new Row_print("============================================");
          row2l.setNegrito(false);
          row2l.setAliniacion(row1.alingIzquierda);
          row2l.setFont(row2l.fontPequeña);
          Rows.add(row2l);  

        // One line per employee, with the name in the main text and the sum, rounded to two
        // decimals as text, in the third slot.
        propinas.forEach((prop)->{
            Row_print p = new Row_print(prop.getNombre());
            p.setTexto3(pos.utiliti.redondear_double_2_decimales_texto(prop.getSumaTemp()));
            Rows.add(p);
        });  
        // Four empty rows end the body.
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        // Built with the terminal id and its small-font-only flag, with company name printing
        // turned off, then shown through preview().
        TrabajoImpresion job = new TrabajoImpresion(Rows, op,poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(), false);
        job.Imprimir_Nombre_Empresa(false);
        job.preview();    
    }

    /**
     * Writes the table to an .xls sheet at a fixed path and opens it with the desktop's default
     * handler.
     */
    @FXML
    private void btn_exportar(ActionEvent event) throws IOException {
        JFileChooser j = new JFileChooser();

        // Any existing file is deleted and recreated; if the folder does not exist, createNewFile
        // throws IOException and nothing is written.
        String ruta = "c:/temporal/reporte_empleados_categorias.xls";
        File archivoXLS = new File(ruta);
        if (archivoXLS.exists()) {
            archivoXLS.delete();
        }
        archivoXLS.createNewFile();

        // HSSFWorkbook produces the binary .xls format, matching the file extension.
        Workbook libro = new HSSFWorkbook();
        FileOutputStream archivo = new FileOutputStream(archivoXLS);
        Sheet hoja = libro.createSheet("Report");
        hoja.setDisplayGridlines(false);
        // The loops run c from 0 to 10 inclusive, so each row gets 11 cells, and columns 7 to 10
        // stay empty.
        int columnas = 10;
        int filas = tabla.getItems().size();
        // Only row 0 receives captions here; the data loop below calls createRow again for indexes
        // 1 onward. With an empty table this loop does not run, so no header row is written.
        for (int f = 0; f < filas; f++) {
            Row fila = hoja.createRow(f);

            for (int c = 0; c <= columnas; c++) {
                Cell celda = fila.createCell(c);

                if (f == 0) {
                    switch (c) {
                        case 0:
                            celda.setCellValue(tabla_empleado.getText().trim());
                            break;
                        case 1:
                            celda.setCellValue(tabla_descripcion.getText().trim());
                            break;
                        case 2:
                            celda.setCellValue("Transacciones");
                            break;
                        case 3:
                            celda.setCellValue("Subtotal");
                            break;
                        case 4:
                            celda.setCellValue("Descuentos");
                            break;
                        case 5:
                            celda.setCellValue("Total");
                            break;
                         case 6:
                            celda.setCellValue(tabla_propina.getText());
                            break;
                    }

                }
            }
        }

        // Data starts at row 1, below the header.
        filaInicio = 1;
        for (ReporteVentaEmpleadosProductos row : tabla.getItems()) {
            Row fila = hoja.createRow(filaInicio);
            filaInicio++;
            for (int c = 0; c <= columnas; c++) {
                Cell celda = fila.createCell(c);
                switch (c) {
                    case 0:
                        celda.setCellValue(row.getEmpleado());
                        break;
                    case 1:
                        celda.setCellValue(row.getDescripcion());
                        break;
                    case 2:
                        // Spreadsheet columns: 2 transactions as a number, 3 totalg under the
                        // Subtotal caption, 4 discount, 5 total and 6 tip.
                        celda.setCellValue(Double.valueOf(row.getTransacciones()));
                        break;
                    case 3:
                        celda.setCellValue(Double.valueOf(row.getTotalg()));
                        break;
                    case 4:
                        celda.setCellValue(row.getDescuento());
                        break;
                    case 5:
                        celda.setCellValue(row.getTotal());
                        break;
                    case 6:
                        celda.setCellValue(row.getPropina());
                        break;
                }
            }

        }

        // The stream is closed after writing and before the file is opened for viewing.
        libro.write(archivo);
        archivo.close();
        Desktop.getDesktop().open(archivoXLS);
    }

    /**
     * Sets the employee column caption to the waiter label configured for receipts.
     */
    @FXML
    private void activar_mesero(ActionEvent event) {
        tabla_empleado.setText(pos.posO.getCursores().getVariables().var.getReciboNombreMesero());
    }

    /**
     * Sets the employee column caption to the translated word for cashier.
     */
    @FXML
    private void activar_cajero(ActionEvent event) {
        tabla_empleado.setText(pos.idioma.traducir("Cajero"));
    }
    
      /**
       * Stores the pos reference and applies the translated and configured captions; the print,
       * role and text-export handlers all read pos and depend on this call.
       */
      void recibepos(pos posRecibido) {
        pos = posRecibido;
        this.tabla_empleado.setText(posRecibido.posO.getCursores().getVariables().var.getReciboNombreMesero());
        this.opt_mesero.setText(posRecibido.posO.getCursores().getVariables().var.getReciboNombreMesero());
        this.opt_cajero.setText(posRecibido.idioma.traducir("Cajero"));
        this.lbl_fecha_desde.setText(posRecibido.idioma.traducir("Desde"));
        this.lbl_fecha_hasta.setText(posRecibido.idioma.traducir("Hasta"));
        
        
    }

    @FXML
    private void chk_valores_con_descuento(ActionEvent event) {
    }

    /**
     * Writes the text sales report for the picker range to a fixed file, opens it in Notepad, then
     * closes this window.
     */
    @FXML
    private void btn_exportar_TXT(ActionEvent event) throws SQLException, IOException {
        boolean incluirpreciocero = false;
        boolean separarporprecio = false;
        
        // Only an answer equal to SI, ignoring case, turns an option on; any other answer leaves
        // it false.
        String respueta = pos.utiliti.Pregunta_Mensaje("Desea incluir productos con precio cero?");
        if(respueta.equalsIgnoreCase("SI")){
            incluirpreciocero = true;
        }
        respueta = pos.utiliti.Pregunta_Mensaje("desea separar productos por precio vendido?");
        if(respueta.equalsIgnoreCase("SI")){
            separarporprecio = true;
        }
        // This local list holds the report lines and is separate from the field of the same name.
        ArrayList<String> datos = new ArrayList();
        
        PosReporteVentasPorEmpleados rep = new PosReporteVentasPorEmpleados();
        // Dates are passed in the MySQL format produced by FECHAS, together with the two chosen
        // options.
        datos = rep.genera_posReporteVentaPorEmpleados(FECHAS.convierte_a_fecha_mysql(this.dpk_desde), FECHAS.convierte_a_fecha_mysql(this.dpk_hasta),incluirpreciocero, separarporprecio);
        
        // Each line is followed by the platform line separator.
        FileWriter writer = new FileWriter("c:/temporal/venta_por_empleados.txt");
        for(String str: datos) {
          writer.write(str + System.lineSeparator());
        }
        writer.close();
        
       ProcessBuilder pb = new ProcessBuilder("Notepad.exe", "c:/temporal/venta_por_empleados.txt");
       pb.start();
        
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();        
    }

    

  
    /**
     * Sets the default date range, the default role and grouping choices, right alignment for the
     * amount columns, and how each column reads its value from a row.
     */
    public void initialize(URL url, ResourceBundle rb) {
        Month mes = LocalDate.now().getMonth();

        opt_mesero.setSelected(true);
        opt_producto.setSelected(true);
        // The range runs from the 1st of the current month to yesterday; on the 15th it is 1 to
        // 14, while on the 1st both ends are the 1st.
        int dia = 0;
        if (LocalDate.now().getDayOfMonth() > 1) {
            dia = LocalDate.now().getDayOfMonth() - 1;
        } else {
            dia = LocalDate.now().getDayOfMonth();
        }
        
        // The year comes from FECHAS.FechaActual(); if that throws, the exception is logged and
        // the pickers not yet set stay without a value.
        try {
            dpk_desde.setValue(LocalDate.of(FECHAS.getAno(FECHAS.FechaActual()), mes.getValue(), 1));
            dpk_hasta.setValue(LocalDate.of(FECHAS.getAno(FECHAS.FechaActual()), mes.getValue(), dia));
        } catch (ParseException ex) {
            Logger.getLogger(reporte_venta_empleados_x_productos_sub_cat.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(reporte_venta_empleados_x_productos_sub_cat.class.getName()).log(Level.SEVERE, null, ex);
        }
        tabla_total.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_descuentos.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_propina.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_total_descuentos.setStyle("-fx-alignment: CENTER-RIGHT;");

        // Each factory wraps the getter's value in a read-only property. Note that tabla_total
        // shows totalg and tabla_total_descuentos shows total.
        this.tabla_empleado.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getEmpleado()));
        this.tabla_descripcion.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getDescripcion()));
        this.tabla_transacciones.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getTransacciones()));
        this.tabla_total.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getTotalg()));
        this.tabla_descuentos.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getDescuento()));
        this.tabla_total_descuentos.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getTotal()));
        this.tabla_propina.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getPropina()));
        // opt_mesero is selected again, and opt_categoria is selected after opt_producto was
        // selected earlier in this method.
        opt_mesero.setSelected(true);
        opt_categoria.setSelected(true);
    }

    /**
     * Rebuilds the table from the database for the picker range, grouped by the chosen role and
     * level.
     */
    @FXML
    private void btn_procesar(ActionEvent event) throws SQLException {
        tabla.getItems().clear();
        // Both dates are formatted as yyyy-MM-dd and placed directly into the query text.
        String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String str_mesero = "";
        String str_mesero_group = "";
        // The role picks the waiter or cashier id, both as the inner GROUP BY column on E and as
        // the outer grouping and sort column on T.
        if(this.opt_mesero.isSelected()){
            str_mesero = "T.idmesero ";
            str_mesero_group = "E.idmesero";
        }else{
            str_mesero = "T.idcajero ";
            str_mesero_group = "E.idcajero";
        }
        String str_producto = "";
        String str_producto_group = "";
        // Product groups on the product id, subcategory on the subcategory id, and category on
        // P/S/C ids in the inner queries; in the outer query the category choice groups on
        // T.categoria.
        if(this.opt_producto.isSelected()){
            str_producto = ", T.id_producto ";
            str_producto_group = ", P.id";
        }else{
            if(this.opt_subCategoria.isSelected()){
              str_producto = ", T.id_subCategoria ";  
              str_producto_group = ", S.id";
            }else{
              str_producto = ", T.categoria  ";      
              str_producto_group = ", C.id";
            }

            
        }
        
        ArrayList<Integer> empleadosid = new ArrayList<>();
        ArrayList<String> empleados = new ArrayList<>();
        
        // Two identical inner queries, one over the hist_ tables and one over the ventasdiarias
        // tables, are combined with Union and regrouped. Inside each, '+' and '0' operations add
        // price times quantity, tip and discount, and any other operation subtracts them; taxes
        // are negated only for '-'. A return of 20 therefore counts as -20. Each inner row carries
        // transaccion 1, so transacciones counts the inner rows merged into each output row, and
        // total is price minus discounts plus taxes.
        String str = "Select T.idmesero, T.mesero, T.idcajero, T.cajero, T.id_producto, T.producto, T.id_subCategoria, T.subCategoria, T.id_categoria, T.categoria , Sum(T.precio) precio, Sum(T.descuentos) descuentos, Sum(T.impuestos) impuestos, Sum(T.transaccion) transacciones , Sum(T.precio - T.descuentos + T.impuestos) total, t.descuentos as descuentos,Sum(T.propina) propina "
                + "From (Select E.terminal id, Ifnull(E.idmesero, 0) idmesero, Ifnull(E.idcajero,0) idcajero, P.id id_producto, S.id id_subCategoria, C.id id_categoria, P.nombre producto, "
                + "    Caj.nombre cajero, Mes.nombre mesero, S.nombre subCategoria, C.nombre categoria, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, E.terminal, "
                + "    Sum(if(T.operacion='+' or T.operacion='0', D.precio * D.cantidad,\tD.precio * D.cantidad * -1)) precio, "
                + "    Sum(if(T.operacion='+' or T.operacion='0', D.propina,\t\t\t\tD.propina * -1)) propina, "
                + "    Sum(if(T.operacion='+' or T.operacion='0', D.descuento,\t\t\tD.descuento * -1)) descuentos, "
                + "    Sum(if(T.operacion='-', (D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10) * -1, D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10)) impuestos "
                + "    From silverpos_hist.hist_venta_deta_plus D "
                + "    Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "    Inner Join silverpos_hist.hist_tipo_documento T On T.id=E.tipodoc "
                + "    Inner Join silverpos_hist.hist_productos P On P.id=D.id_plu "
                + "    Inner Join silverpos_hist.hist_productos_sub_categoria S On S.id=P.productos_sub_categoria_id "
                + "    Inner Join silverpos_hist.hist_productos_categoria C On C.id=S.productos_categoria_id "
                + "    Inner Join silverpos_hist.hist_usuarios Caj On Caj.id=E.idcajero Inner Join silverpos_hist.hist_usuarios Mes On Mes.id=E.idmesero "
                + "    Where (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') And D.borrado = false Group By " + str_mesero_group + str_producto_group 
                + "  "
                + "  Union "
                + "    Select E.terminal id, Ifnull(E.idmesero, 0) idmesero, Ifnull(E.idcajero,0) idcajero, P.id id_producto, S.id id_subCategoria, C.id id_categoria, P.nombre producto, "
                + "    Caj.nombre cajero, Mes.nombre mesero, S.nombre subCategoria, C.nombre categoria, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, E.terminal, "
                + "    Sum(if(T.operacion='+' or T.operacion='0', D.precio * D.cantidad,\tD.precio * D.cantidad * -1)) precio, "
                + "    Sum(if(T.operacion='+' or T.operacion='0', D.propina,\t\t\t\tD.propina * -1)) propina, "
                + "    Sum(if(T.operacion='+' or T.operacion='0', D.descuento,\t\t\tD.descuento * -1)) descuentos, "
                + "    Sum(if(T.operacion='-', (D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10) * -1, D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10)) impuestos "
                + "    From ventasdiarias.venta_detalle_plus D "
                + "    Inner Join ventasdiarias.venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "    Inner Join silverpos_hist.hist_tipo_documento T On T.id=E.tipodoc "
                + "    Inner Join silverpos_hist.hist_productos P On P.id=D.id_plu "
                + "    Inner Join silverpos_hist.hist_productos_sub_categoria S On S.id=P.productos_sub_categoria_id "
                + "    Inner Join silverpos_hist.hist_productos_categoria C On C.id=S.productos_categoria_id "
                + "    Inner Join silverpos_hist.hist_usuarios Caj On Caj.id=E.idcajero Inner Join silverpos_hist.hist_usuarios Mes On Mes.id=E.idmesero "
                + "    Where (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') And D.borrado = false Group By " + str_mesero_group + str_producto_group + ") T "
                + "Where T.idmesero > 0 Or T.idcajero > 0 Group By " + str_mesero + str_producto + " Order By " + str_mesero + str_producto + " Asc";

        // The connection stays open while the result set is read and is closed after the loop.
        conexion con = new conexion();
        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();
        
        while (rs.next()) {
            Double iva = rs.getDouble("impuestos") ;
            int id_empleado = 0;
            String empleado;
            // The role radio buttons are read again here, so their state must not change between
            // the query and this loop.
            if(this.opt_mesero.isSelected()){
                id_empleado = rs.getInt("idmesero");
                empleado = rs.getString("mesero");
            }else{
                id_empleado = rs.getInt("idcajero");
                empleado = rs.getString("cajero");
                            
            }
            
            String descripcion ;
            
            // The description column matches the grouping level used in the query.
            if(this.opt_producto.isSelected()){
                descripcion = rs.getString("producto");
            }else{
                if(this.opt_subCategoria.isSelected()){
                    descripcion = rs.getString("subCategoria");
                }else{
                    descripcion = rs.getString("categoria");
                }
            }
           
            int transacciones = rs.getInt("transacciones");
            Double total = rs.getDouble("total");

            ReporteVentaEmpleadosProductos m = new ReporteVentaEmpleadosProductos();
            m.setEmpleado_id(id_empleado);
            m.setEmpleado(empleado);
            m.setDescripcion(descripcion);
            m.setTransacciones(transacciones);
           
            // Amounts are rounded to two decimals, and totalg is built from the rounded values:
            // total 102.00 plus discount 10.00 gives 112.00.
            m.setTotal(redondear(total));
            m.setPropina(redondear(rs.getDouble("propina")));
            m.setDescuento(redondear(rs.getDouble("descuentos")));
            m.setTotalg(redondear(m.getTotal() + m.getDescuento()));


            tabla.getItems().add(m);

        }
        con.desconectar();
        tabla.refresh();
    }
    /**
     * Multiplies by 100, rounds with Math.round and divides back: 12.3456 gives 1234.56, then
     * 1235, then 12.35. Halves round toward positive infinity, so -0.125 gives -12.5, then -12,
     * then -0.12.
     */
    private double redondear(double numero) {
        return Math.round(numero * Math.pow(10, 2)) / Math.pow(10, 2);
    }   

    /**
     * Prints a per-employee sales breakdown from the table rows, with one section per employee
     * followed by that employee's sum.
     */
    @FXML
    private void btn_imprimir(ActionEvent event) throws SQLException, IOException {
        // Same id merge as the tip printout, except that the summed value is totalg when the
        // checkbox is selected and total otherwise.
        propinas.clear();
        esta = false;
        tabla.getItems().forEach((reg) -> {
            esta = false;
            propinas.forEach((prop) -> {
                if (prop.getCantidad() == reg.getEmpleado_id()) {
                    esta = true;
                    if(chk_valores_con_descuento.isSelected()){
                        prop.setSumaTemp(prop.getSumaTemp() + reg.getTotalg());                    
                    }else{
                        prop.setSumaTemp(prop.getSumaTemp() + reg.getTotal());                                            
                    }
                    
                    
                }
            });
            if (esta == false) {
                Idnombre re = new Idnombre();
                re.setCantidad(reg.empleado_id);
                re.setNombre(reg.getEmpleado());
                if (chk_valores_con_descuento.isSelected()) {
                    re.setSumaTemp(reg.getTotalg());
                } else {
                    re.setSumaTemp(reg.getTotal());
                }

                propinas.add(re);
            }
            
        });
        PosO poso = pos.getPosO();
        objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
        ArrayList<Row_print> Rows = new ArrayList();
        // The title words are fixed Spanish text chosen from the role and grouping radio buttons,
        // not translated.
        String str_mesero = "";
        if(this.opt_mesero.isSelected()){
            str_mesero  = "Mesero";
        }else{
            str_mesero = "Cajero";
        }
        String str_producto = "";
        if(opt_producto.isSelected()){
            str_producto = "Productos";
        }else{
            if(opt_subCategoria.isSelected()){
                str_producto = "SubCategorias";
            }else{
                str_producto = "Categorias";
            }

        }
        // The printed range uses yyyy-MM-dd rather than the configured date format.
        String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));

          Rows.add(agregarLineaRow("",""
                              ,""
                              ,"",negrita
                              ,alingCentro,fontPequeña));

        Rows.add(agregarLineaRow("Ventas de " + str_mesero + " por " + str_producto,""
                        ,""
                        ,"",negrita
                        ,alingCentro,fontMediana));
        Rows.add(agregarLineaRow("Desde: " + desde + " Hasta: " + hasta,""
                        ,""
                        ,"",negrita
                        ,alingCentro,fontPequeña));
        
         Rows.add(agregarLineaRow("",""
                              ,""
                              ,"",negrita
                              ,alingCentro,fontPequeña));

        // Each section has the bold employee name, a rule, the column caption with the configured
        // currency symbol in the third slot, and a second rule.
        propinas.forEach((prop)->{
             Row_print empleado = new Row_print(prop.getNombre().trim());
                empleado.setNegrito(true);
                empleado.setAliniacion(empleado.Aliniacion_Izquierda);           
                Rows.add(empleado);
            
            Row_print row1 = new Row_print("============================================");
            row1.setAliniacion(row1.Aliniacion_Izquierda);
            Rows.add(row1);
            
            Row_print enca = new Row_print("   " + this.tabla_empleado.getText());
            enca.setTexto3(pos.posO.getCursores().getVariables().var.getSimboloMoneda().trim());
            Rows.add(enca);
             Row_print row2l = new Row_print("============================================");
            row2l.setNegrito(false);
            row2l.setAliniacion(row2l.Aliniacion_Izquierda);
            row2l.setFont(row2l.fontPequeña);
            Rows.add(row2l);            
                      
                        
            // The whole table is scanned once per employee and rows with a matching id are kept;
            // the value per line follows the same checkbox choice as the sum.
            this.tabla.getItems().forEach((reg)->{
                if(reg.getEmpleado_id() == prop.getCantidad()){
                     Row_print registro = new Row_print(reg.getDescripcion().trim());

        if(chk_valores_con_descuento.isSelected()){
            registro.setTexto3(pos.utiliti.redondear_double_2_decimales_texto(reg.getTotalg()));    
        }else{
            registro.setTexto3(pos.utiliti.redondear_double_2_decimales_texto(reg.getTotal()));            
        }
                   Rows.add(registro);     
                }
            });
            
            // A short dash line and the employee's sum close the section; rows of 60.00 and 40.00
            // print a sum of 100.00.
            Row_print lin = new Row_print("");
            lin.setTexto3("-------");
            Rows.add(lin);
                  
             Row_print rt = new Row_print("");
             rt.setTexto3(pos.utiliti.redondear_double_2_decimales_texto(prop.getSumaTemp()));
            Rows.add(rt);
            Row_print r = new Row_print("");
            Rows.add(r);     
        });

     
        // Same job settings as the tip printout: the terminal id and small-font flag, no company
        // name, then preview().
        TrabajoImpresion job = new TrabajoImpresion(Rows, op,poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(), false);
        job.Imprimir_Nombre_Empresa(false);
        job.preview();
    }

    /**
     * Closes the window that holds the exit button.
     */
    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
}
