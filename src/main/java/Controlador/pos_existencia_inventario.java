/*
 * A JavaFX controller for an inventory stock report screen. At startup it loads the stock of every
 * ingredient for the business date through a kardex query. recibe_datos must run next, because it
 * stores the pos object that every refresh reads, sets the translated texts and builds one
 * checkbox per subcategory, which triggers the first refresh. Each refresh rebuilds the shared
 * Rows list and creates the print job from it, then shows each row as a Label. The print button
 * sends the job from the latest refresh, and the date button reloads the stock for a chosen date
 * before refreshing.
 */
package Controlador;

import clases.Comportamiento_screendesigner;
import clases.FECHAS;
import clases.Idnombre;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.objetoPrinter;

import dratenix.Plus;
import dratenix.SubcategoriaPlu;

import melvania.HistBodegas;
import melvania.clases.Kardex;
import melvania.clases.ProductoCosto;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion_hist;

public class pos_existencia_inventario implements Initializable{
    
    @FXML
    private ScrollPane ScrollpanelTexto;
    @FXML
    private VBox Anchortexto;
    @FXML
    private Button cmd_teclado;
    @FXML
    private ScrollPane ScrollpanelSubcategorias;
    @FXML
    private VBox AnchorSubcategorias;
    @FXML
    private Button cmd_imprimir;
    @FXML
    private Button cmd_cancelar;

    String llama;
    boolean mayuscula,activarnumeros,simbolos;
    private Comportamiento_screendesigner comportamiento;
    
    private pos pos;
    private ArrayList<Label> ListLabelCategorias = new ArrayList<Label>();
    private ObservableList<Plus> datos = FXCollections.observableArrayList();
    private List<Plus> datosBase;
    private config_items SettingController = null;
    private List<SubcategoriaPlu> listasubcategorias;      
    private int decimales = 3;
    /**
     * Style given to every subcategory checkbox. Asigar_funcionamiento_label also compares a
     * label's whole style string against this text to decide which format to switch to, so this
     * string and formatoEncendido must stay distinct.
     */
    private String formatoBase = " -fx-font-size:16px; -fx-border-color:#bdbdbd ;-fx-background-color: #fafafa ;-fx-background-radius:3; -fx-border-radius:3";
    private String formatoEncendido = " -fx-font-size:16px; -fx-border-color:#bdbdbd ;-fx-background-color: #9e9e9e ;-fx-background-radius:3; -fx-border-radius:3; -fx-font-weight:bold";
    
    private mantenimiento_screens_asignando_items_secuenciales asig=null;
    private mantenimiento_modificadores mantmodif=null;
    private pos_nueva_cita nueva_cita = null;
    private pos_programador_item_vacio pos_programador_item_vacio = null;
    private String texto_marcartodas="",texto_desmarcartodas="";
    private pos_programador_creando_modificador pos_programador_creando_modificador;
    private ArrayList<Idnombre> listaSubcategorias = new ArrayList<Idnombre>();
    /**
     * Stock per product with its kardex detail lines, loaded in initialize and again by btn_fecha.
     * Refreshes only filter this list and never query again.
     */
    private ArrayList<ProductoCosto> ListaExistencias = new ArrayList<ProductoCosto>();
    
    private Kardex kardex = new Kardex();
    /**
     * Warehouse list passed to every kardex query. initialize fills it with one entry whose id is
     * 1.
     */
    private ArrayList<HistBodegas> ListaBodegas = new ArrayList<HistBodegas>();   
    private String nombre_reporte = "";
    private TrabajoImpresion trabajoimpresion;
    private objetoPrinter op;
    /**
     * Report rows, cleared and rebuilt by every refresh, then handed to the print job and drawn on
     * screen.
     */
    private ArrayList<Row_print> Rows = new ArrayList<Row_print>();
    /**
     * Zebra-shading flag for the detailed view. It is reset to false for each subcategory and
     * flipped after each product row.
     */
    private boolean gris = false;
    /**
     * Translated names of the two views. cmd_teclado's text always holds one of them, and refresh
     * picks the detailed layout only when that text matches vistadetallada.
     */
    private String vistadetallada;
    private String vistaresumen;
    @FXML
    private Button cmb_marcartodos;
    @FXML
    private Button cmb_desmarmartodos;
    @FXML
    private Button btn_fecha;
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        try {
            // The button id keeps the raw business-date string. recibe_datos later sets the
            // visible text in the configured display format.
            btn_fecha.setId(FECHAS.FechaNegocioString());
           
        } catch (SQLException ex) {
            Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The kardex query reads this warehouse entry. The name given here is not read anywhere in
        // this class.
        HistBodegas bodega = new HistBodegas();
        bodega.setId(1);
        bodega.setNombre("xx");
        ListaBodegas.add(bodega);
        
        
        conexion_hist con = new conexion_hist();
        
            
        // If the date lookup throws, fecha stays empty and the stock query below still runs with
        // that empty value.
        String fecha ="";
        
            try {
                fecha = FECHAS.FechaNegocioString();
            } catch (SQLException ex) {
                Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ParseException ex) {
                Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
            }
        System.out.println("fecha: "+fecha);
        
            try {
                // The only stock load before a date is picked. When SQLException or ParseException
                // is thrown, ListaExistencias stays empty and every subcategory shows only its
                // heading.
                ListaExistencias = kardex.getExistencias_todosLosIngredientes_conDetalle(con, ListaBodegas, fecha, "");
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ParseException ex) {
                Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        ScrollpanelSubcategorias.setStyle("-fx-font-size: 40px;");
        ScrollpanelTexto.setStyle("-fx-font-size: 40px;");
        
        ScrollpanelTexto.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        ScrollpanelSubcategorias.getStylesheets().add("styles/panelscroll.css");
        ScrollpanelTexto.getStylesheets().add("styles/panelscroll.css");
        
        comportamiento = new Comportamiento_screendesigner();
        
        cmd_imprimir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        cmd_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/regresar_white_18dp.png"))));        
        
        String fontsize = "-fx-font-size:"+15+"px";
    }    
    
    /**
     * Flips the button between the two view names and rebuilds the report. For example, a button
     * showing vistadetallada switches to vistaresumen, so the refresh takes the summary branch.
     */
    @FXML
    private void cmd_teclado(ActionEvent event) throws ParseException {
        if (cmd_teclado.getText().equalsIgnoreCase(vistadetallada)){
            cmd_teclado.setText(vistaresumen);
        }
        else{
            cmd_teclado.setText(vistadetallada);
        } 
        
        try {
            refrescar_datos_segun_categorias();
        } catch (SQLException ex) {
            Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @FXML
    private void cmd_imprimir(ActionEvent event) {
        // trabajoimpresion is assigned only in refrescar_datos_segun_categorias, which first runs
        // from recibe_datos through cargar_subcategorias_inventario.
        trabajoimpresion.realizar_impresion();
    }

    @FXML
    private void cmd_cancelar(ActionEvent event) {
        // Closes the window that hosts this screen.
        Stage stage = (Stage) cmd_cancelar.getScene().getWindow();
        stage.close();
    }

    /**
     * Adds one checkbox per inventory subcategory to AnchorSubcategorias, then builds the report.
     * Children are appended, not replaced. Every checkbox's action rebuilds the whole report, not
     * only its own section.
     */
    private void cargar_subcategorias_inventario() throws SQLException, ParseException{
       
        listaSubcategorias = SQL.GETsubcategorias_inventario_Idnombre();
        
        listaSubcategorias.forEach((subcat) -> {
            double alto = 52;
            double ancho = 206;
            
            CheckBox lblcat = new CheckBox();
            lblcat.setOnAction((ev) -> {
               
                    try {
                        refrescar_datos_segun_categorias();
                    } catch (SQLException ex) {
                        Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (ParseException ex) {
                        Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
                    }
               
            });
            lblcat.setPadding(new Insets(0,0,0,8));
            // Every subcategory starts selected, so the first report lists all of them.
            lblcat.setSelected(true);
            lblcat.setStyle(formatoBase);
            lblcat.setMinHeight(alto);
            lblcat.setMinHeight(alto);
            lblcat.setText(" "+subcat.getNombre());
            lblcat.setAlignment(Pos.CENTER_LEFT);
            lblcat.setMaxWidth(Double.MAX_VALUE);
            // The subcategory id is stored as the node id, and refresh parses it back with
            // Integer.valueOf to match products by subdepartment.
            lblcat.setId(subcat.getId().toString());          
            
            AnchorSubcategorias.getChildren().add(lblcat);
        });
        // Runs after every checkbox exists, because refresh reads the selection state from these
        // children.
        refrescar_datos_segun_categorias();
    }  
    
    /**
     * Attaches a press handler that toggles the label between the base and highlighted styles by
     * case-insensitive comparison of the full style string.
     */
    private void Asigar_funcionamiento_label(Label label){
               
        label.setOnMousePressed((event) -> {
            
            if (label.getStyle().equalsIgnoreCase(formatoBase)){
                label.setStyle(formatoEncendido);
            }
            else{
                label.setStyle(formatoBase);
            }
            
            cargar_items_categoria(label.getId());
        });
         
    }     

    private void cargar_items_categoria(String id){
           
    }
   
    /**
     * Must be called once after loading and before any other handler, since refresh, printing and
     * date selection all dereference pos. op and the view names are set before
     * cargar_subcategorias_inventario because the first refresh uses both.
     */
    void recibe_datos(pos posRecibida,String nombre) throws ParseException {
        pos = posRecibida;
       
        try {
            btn_fecha.setId(FECHAS.FechaNegocioString());
            btn_fecha.setText(FECHAS.FechaNegocioString_DATE_FORMAT(pos.posO.getCursores().getVariables().var.getFormatoFecha()));
            
        } catch (SQLException ex) {
            Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // The printer object comes from the terminal's report printer setting, the same setting
        // Unir_un_solo_texto uses to pick the paper width.
        op = pos.posO.getPosScreen().preparar_objetoPrinter(pos.posO.getTerminal().getReportCheck());
        
        nombre_reporte = nombre;
        texto_marcartodas =pos.idioma.traducir("MarcarTodos");
        texto_desmarcartodas = pos.idioma.traducir("Descarmartodos");
        vistadetallada=pos.idioma.traducir("vista_detallada");
        vistaresumen = pos.idioma.traducir("vista_resumida");
        cmd_teclado.setText(vistadetallada);
        
        
        try {
            cargar_subcategorias_inventario();
            
        } catch (SQLException ex) {
            Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
        }
    } 
    
    /**
     * Casts every child to CheckBox, which holds because only checkboxes are added to this box.
     * setSelected fires no action event, so the callers refresh afterwards.
     */
    private void marcar_desmarcar_todas_subcategorias(boolean marcar){
        AnchorSubcategorias.getChildren().forEach((checkb) -> {
            CheckBox chk = (CheckBox)checkb;
            chk.setSelected(marcar);                  
        });       
    }    
    
    /**
     * Merges texto, the optional texto2 tag and texto4 into texto, padded with the fill character
     * so the line spans the paper width. The report printer slot, 1 to 10, chooses whose paper
     * width is used. Any other value leaves the width at 0, so only one space of fill is added.
     */
    private void Unir_un_solo_texto(Row_print row, String caracterderelleno){
        int ancho=0;
        switch(Integer.valueOf(pos.posO.getTerminal().getReportCheck())){
            case 1:
               ancho = Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType1())).getPapelAncho());
                break;
            case 2:
                ancho =Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType2())).getPapelAncho());
                break;
            case 3:
               ancho =Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType3())).getPapelAncho());
                break;
            case 4:
               ancho =Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType4())).getPapelAncho());
                break;
            case 5:
               ancho =Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType5())).getPapelAncho());
                break;
            case 6:
               ancho =Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType6())).getPapelAncho());
                break;
            case 7:
               ancho =Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType7())).getPapelAncho());
                break;
            case 8:
               ancho =Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType8())).getPapelAncho());
                break;
            case 9:
               ancho =Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType9())).getPapelAncho());
                break;
            case 10:
               ancho =Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType10())).getPapelAncho());
                break;        
            default:
                break;
        }
        // A non-empty tag other than "0" is wrapped in brackets before measuring.
        if (!row.getTexto2().isEmpty() && !row.getTexto2().equalsIgnoreCase("0")){
            row.setTexto2(" ["+ row.getTexto2()+"] ");
        }
        int texto4 = row.getTexto4().trim().length();
        int texto1 = row.getTexto().length();
        int text2 = row.getTexto2().trim().length();
        int rellenar,j ;
        
        // Example: width 40, texto "Harina" (6) and texto4 "12" (2) give rellenar 32. The loop
        // adds 31 fill characters and then a space, so the line is 6+32+2 = 40 characters. If
        // rellenar is 1 or less, only the single space is added and the line runs past the width.
        rellenar = ancho-texto4-texto1-text2;
        String textovacio = "";  
        j = 1;
        
        while (j<rellenar){
            textovacio += caracterderelleno;
            j+=1;
        }
        textovacio+=" ";
        
        // A "0" tag is left out. An empty tag adds nothing.
        if (!row.getTexto2().equalsIgnoreCase("0")){
            row.setTexto(row.getTexto()+ row.getTexto2()+textovacio+row.getTexto4());
            
        }
        else{
               row.setTexto(row.getTexto()+textovacio+row.getTexto4());   
        }
        
            // Both fields are emptied, so texto alone carries the merged line.
            row.setTexto4("");
            row.setTexto2("");
               
    }
    
    /**
     * Rebuilds the report from the current checkbox selection, the view mode and ListaExistencias.
     * It needs pos and the view names from recibe_datos. The header goes first, then one section
     * per selected subcategory. The print job is created from the finished list, and then the rows
     * are drawn.
     */
    private void refrescar_datos_segun_categorias() throws SQLException, ParseException{
        Anchortexto.getChildren().clear();
        Rows.clear();
        
        
        // Empty rows act as vertical spacing, both on screen and in the print job.
        Rows.add(new Row_print("")); 
        
        Row_print RowEmpresa = new Row_print(pos.posO.getCursores().getVariables().var.getEmpresaNombre());
        RowEmpresa.setAliniacion(RowEmpresa.Aliniacion_Centro);
        RowEmpresa.setFont("Fontc");
        RowEmpresa.setNegrito(true);
        Rows.add(RowEmpresa);        
        
        Row_print Rowsucursal = new Row_print(pos.posO.getCursores().getVariables().var.getEmpresaDescripLocalidad());
        Rowsucursal.setAliniacion(Rowsucursal.Aliniacion_Centro);
        Rowsucursal.setFont("FontB");
        Rowsucursal.setNegrito(true);
        Rows.add(Rowsucursal);          
        
        Rows.add(new Row_print("")); 
        
        Row_print RowTitulo = new Row_print(nombre_reporte);
        RowTitulo.setAliniacion(RowTitulo.Aliniacion_Centro);
        RowTitulo.setFont("FontB");
        RowTitulo.setNegrito(true);
        Rows.add(RowTitulo);    
        
        Rows.add(new Row_print("")); 
        
        // The stock date comes from the button text, so it follows whatever btn_fecha last showed.
        String sfechahora = pos.idioma.traducir("Existencias_a_fecha")+ ": "+ btn_fecha.getText();
        Row_print fechahora = new Row_print(sfechahora);
        fechahora.setAliniacion(fechahora.Aliniacion_Izquierda);
        Rows.add(fechahora);       

        String sfechaimpresion = pos.idioma.traducir("FechaImpresion")+ ": "+ FECHAS.Fecha_Hora_Actual_Label(pos.posO.getCursores().getVariables().var.getFormatoFecha());
        Row_print dsfechahora = new Row_print(sfechaimpresion);
        dsfechahora.setAliniacion(dsfechahora.Aliniacion_Izquierda);
        Rows.add(dsfechahora);    
        
        Row_print ruser = new Row_print(pos.idioma.traducir("Usuario")+ ": "+ pos.posO.getUsuario().getNombres());
        ruser.setAliniacion(ruser.Aliniacion_Izquierda);
        Rows.add(ruser);         

        // "LineaLinea" is a marker that dar_formato draws as a rule of underscores. The same
        // object is added again below as the rule under the column header.
        Row_print ROW_LINEA = new Row_print("LineaLinea");
        Rows.add(ROW_LINEA);     
        
        pos.idioma.traducir("Codigo");
        String descripcion = pos.idioma.traducir("Nombre");

        Row_print titulosdatos = new Row_print(descripcion);
        titulosdatos.setNegrito(true);
        titulosdatos.setTexto4(pos.idioma.traducir("Cantidad_abreviado"));
        
        
        // The column header and its rule only appear in the detailed view.
        if (cmd_teclado.getText().trim().equalsIgnoreCase(vistadetallada.trim())){
            Rows.add(titulosdatos);
            Rows.add(ROW_LINEA);
        }
        
        
        
        // Sections follow the checkbox order on screen. Unselected subcategories add no rows at
        // all.
        AnchorSubcategorias.getChildren().forEach((check) -> {
            CheckBox chk = (CheckBox)check;
            
            if (chk.isSelected()){
                Row_print cat = new Row_print(chk.getText());
                cat.setNegrito(true);
                cat.setAliniacion(cat.Aliniacion_Centro);
                cat.setFont("FontB");
                Rows.add(cat);
               
                int idsub = Integer.valueOf(chk.getId());                
                // Each section starts unshaded, so the first product of every subcategory has no
                // background.
                gris=false;
                ListaExistencias.stream().filter((prod) -> (prod.getId_subDepartamento()==idsub)).forEach((producto)-> {
                    String nombre = "";
                    if (cmd_teclado.getText().trim().equalsIgnoreCase(vistadetallada.trim())){
                        nombre = producto.getNombre();
                        Row_print dato = new Row_print(nombre);

                        // A non-zero fractional part, positive or negative, is shown rounded to 2
                        // decimals, and whole amounts are shown with no decimals.
                        if (producto.getExistencia() % 1 != 0){
                            dato.setTexto4(pos.utiliti.redondear_double_2_decimales_texto(producto.getExistencia()));
                        }else{
                            dato.setTexto4(String.valueOf(producto.getExistencia().intValue()));
                        }

                        // The name and quantity are joined with dots, for example "Harina.....12".
                        Unir_un_solo_texto(dato, ".");

                            // The flag is read before it flips, so products 1, 3, 5 stay plain and
                            // 2, 4, 6 are shaded.
                            if (gris){
                                dato.setGris(true);
                            }

                        Rows.add(dato);

                            if (gris){
                                    gris=false;
                            }
                            else{
                                gris=true;
                            }                           
                    }//fin view detallada
                    else{//VISTA RESUMIDA 
                        // In summary mode, a product with more than one kardex detail line gets a
                        // bold name row, one indented row per line and a closing Existencia row.
                        // Any other product gets a single name-dashes-quantity line.
                        nombre = producto.getNombre();
                        Row_print dato = new Row_print(nombre);
                        dato.setNegrito(true);
                        
                        if (producto.getKardex_detalle().size()>1){                         
                            Rows.add(dato);
                            producto.getKardex_detalle().forEach((reg) -> {
                                // With button text in day/month/four-digit-year form, as btn_fecha
                                // sets it, substring(0,6) plus substring(8) keeps only the last
                                // two year digits. The new name is written into the detail object
                                // itself, so later refreshes no longer find "Consumos hoy" or
                                // "Consumos".
                                if (reg.getNombre().equalsIgnoreCase("Consumos hoy")){
                                    String fecha = btn_fecha.getText().substring(0, 6)+btn_fecha.getText().substring(8);
                                    reg.setNombre("Ventas "+fecha);
                                }
                                if (reg.getNombre().equalsIgnoreCase("Consumos")){
                                    reg.setNombre("Ventas ");
                                }
                                Row_print subr1 = new Row_print("  "+reg.getNombre());
                                
                                // The id of the "Inicial" line is cleared for good, so that row
                                // never carries a sign or value in texto3.
                                if (reg.getNombre().equalsIgnoreCase("Inicial")){
                                     reg.setId("");
                                }
                                // When this value trims to "+" or "-", dar_formato gives the row
                                // its matching text color.
                                subr1.setTexto3(reg.getId());
                                
                                subr1.setTexto4(reg.getTipo());
                                // Only names over 15 characters are merged into one padded line
                                // with spaces. Shorter rows keep texto3 and texto4 as separate
                                // fields.
                                if (reg.getNombre().length() > 15){
                                    Unir_un_solo_texto(subr1, " ");
                                }
                                Rows.add(subr1);        
                            });
                            Row_print subr = new Row_print("  "+pos.idioma.traducir("Existencia"));
                            // "=" marks the total row, and dar_formato applies no text color for
                            // it.
                            subr.setTexto3("=");
                                if (producto.getExistencia() % 1 != 0){
                                        subr.setTexto4(pos.utiliti.redondear_double_2_decimales_texto(producto.getExistencia()));
                                }else{
                                        subr.setTexto4(String.valueOf(producto.getExistencia().intValue()));
                                }
                            Rows.add(subr);
                        }//fin mayor a 1
                        else{
                            if (producto.getExistencia() % 1 != 0){
                                dato.setTexto4(pos.utiliti.redondear_double_2_decimales_texto(producto.getExistencia()));
                            }else{
                                dato.setTexto4(String.valueOf(producto.getExistencia().intValue()));
                            }    
                            // Dashes pad the single summary line, which sets it apart from the
                            // dotted detailed rows.
                            Unir_un_solo_texto(dato, "-");
                            Rows.add(dato);
                        }
                        
                    }//fin resumen 
                  
                });           
            }//cierre if estatus 
        });//FIN LOOP CATEGORY LIST
        
        // Built only after every row is added, so printing matches the screen. This is also the
        // first point where dar_formato can read trabajoimpresion.tipoPrinter.
        trabajoimpresion = new TrabajoImpresion(Rows, op, pos.posO.getTerminal().getId().toString(), pos.posO.getTerminal().isSolofuentesmall(), false);
            
        // Rows are drawn in list order, because Anchortexto was cleared at the start.
        Rows.forEach((row) -> {addLinea(row);});
    }
    
    
    private void addLinea(Row_print row){
        Label label = dar_formato(row);
        Anchortexto.getChildren().add(label);
    }
    
    /**
     * Turns a Row_print into a Label. setStyle for bold or regular replaces any earlier style, and
     * every later rule appends with "; " in this order: size, font family, background, then text
     * color.
     */
    private Label dar_formato(Row_print row){
        
        Label label = new Label();
        
        //lineas punteadas
        if (row.getTexto().equalsIgnoreCase("LineaLinea")){
            label.setStyle(label.getStyle() + "; -fx-font-size:24px"); 
            label.setText("         ");
            // Draws nine spaces and then one underscore per character of the printer's paper
            // width, so the rule is as wide as a padded data line.
            for(int i = 0;i<Integer.valueOf(trabajoimpresion.tipoPrinter.getPapelAncho());i++){
                label.setText(label.getText()+"_");
            }
            label.setAlignment(Pos.TOP_LEFT); 
        }
        else{
            label.setText(row.getTexto());
        
            if(row.isNegrito() == true){
                label.setStyle("-fx-font-weight: bold");
            }
            else{
                label.setStyle("-fx-font-weight: regular");
            }

            // 2 = centro, 1 = izquierda, 3 = derecha
            if (row.getAliniacion() == 2){
                label.setAlignment(Pos.CENTER);
            }

            if (row.getAliniacion() == 1){
                label.setAlignment(Pos.TOP_LEFT); 
                // Left-aligned rows get seven leading spaces, and right-aligned rows get eleven
                // trailing spaces.
                label.setText("       "+label.getText());
            }  

            if (row.getAliniacion() == 3){
                label.setAlignment(Pos.TOP_RIGHT); 
                label.setText(label.getText()+"           ");
            }  

            // Font names are matched case-insensitively to 16, 20 and 24 px. Any other name adds
            // no size, and the label keeps its inherited size.
            if (row.getFont().equalsIgnoreCase("FontA")){
                label.setStyle(label.getStyle() + "; -fx-font-size:16px");  
            }

            if (row.getFont().equalsIgnoreCase("FontB")){
                label.setStyle(label.getStyle() + "; -fx-font-size:20px");  
            }

            if (row.getFont().equalsIgnoreCase("Fontc")){
                label.setStyle(label.getStyle() + "; -fx-font-size:24px");  
            }
            // A monospaced font keeps the padding from Unir_un_solo_texto lined up in columns as
            // on the printed page.
            label.setStyle(label.getStyle() + "; -fx-font-family: 'monospaced'");  
        
            // Shaded rows come only from the alternation in the detailed view.
            if (row.isGris()){
                label.setStyle(label.getStyle() + "; -fx-background-color: #E5E7E9"); 
            }

            if (row.getTexto3().trim().equalsIgnoreCase("+")){
                label.setStyle(label.getStyle() + "; -fx-text-fill: #1E7226"); 
            }
            if (row.getTexto3().trim().equalsIgnoreCase("-")){
                label.setStyle(label.getStyle() + "; -fx-text-fill: #C93F2D"); 
            }       
            
        }
        
        // Full width lets the shaded background span the whole row.
        label.setMaxWidth(Double.MAX_VALUE);

        return label;
        
    }
    
    @FXML
    private void cmb_marcartodos(ActionEvent event) throws SQLException, ParseException {
       
        marcar_desmarcar_todas_subcategorias(true);
        refrescar_datos_segun_categorias();
    }

    @FXML
    private void cmb_desmarmartodos(ActionEvent event) throws SQLException, ParseException {
       
        marcar_desmarcar_todas_subcategorias(false);
        refrescar_datos_segun_categorias();
    }

    @FXML
    private void btn_fecha(ActionEvent event) throws IOException, ParseException {
        
       // An empty result means the picker was cancelled, and then the date, the stock and the
       // report stay as they were.
       String fecha = pos.utiliti.captura_birthday(pos.posO, pos, pos.idioma); 
       
        if (fecha.isEmpty()){
            System.out.println("usuario cancelo...");
        }else{           
            // Reads the picked value as year-month-day, with the year at 0 to 4, the month at 5 to
            // 7 and the day from 8. It shows day/month/year and keeps the raw value in the id.
            btn_fecha.setText(fecha.substring(8)+"/"+fecha.substring(5,7)+"/"+fecha.substring(0,4));
            btn_fecha.setId(fecha);
            conexion_hist con = new conexion_hist();
            
            try {
                ListaExistencias.clear();
                System.out.println("actualizando existencias a fecha "+fecha);
                // Reloads stock for the picked date. The later refresh keeps the current checkbox
                // selection and view mode.
                ListaExistencias = kardex.getExistencias_todosLosIngredientes_conDetalle(con, ListaBodegas, fecha, "");
                con.desconectar();
                
                refrescar_datos_segun_categorias();
            } catch (SQLException ex) {
                Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ParseException ex) {
                Logger.getLogger(pos_existencia_inventario.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        
        
    }
    

       
}
