/*
 * Builds a commission and consumption report per senorita, shows it in a scrolling box as
 * monospaced labels that imitate a ticket, and can send the same lines to the terminal's printer.
 * A report run uses the daily store ventasdiarias when both date pickers hold the business date
 * and silverpos_hist otherwise. It then summarises every senorita, or only the one stored in
 * cmdSrta with line-by-line detail. The Rows list is what all steps share: each report method
 * rebuilds it, addLinea renders it and btn_imprimir prints it. Twenty subcategory checkboxes are
 * filled during the first pass over the query results and filter later runs until a date change or
 * a new senorita choice resets them. recibe_pos must run before any handler, because every report
 * and print step reaches the terminal through pos.
 */
package Controlador;

import clases.FECHAS;
import clases.Idnombre;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.objetoPrinter;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexionVentasDiarias;

/**
 * FXML controller whose handlers all share the report state kept in the fields below; initialize
 * runs first, then recibe_pos hands in the host screen and starts the first report.
 */
public class pos_reporte_29 implements Initializable {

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
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_imprimir;
    @FXML
    private ScrollPane scrollpanem;
    /**
     * Holds one label per report line, in Rows order; it is cleared whenever the report is rebuilt
     * or its filter basis is reset.
     */
    @FXML
    private VBox vboxm;
    /**
     * First of twenty subcategory filter boxes. In each box the node id is reused to hold a
     * subcategory id, the text holds the subcategory name, and visibility marks the box as in use;
     * activar_categoria fills them and verifica_si_aplica_segun_subcat reads them.
     */
    @FXML
    private CheckBox chksubcat1;
    @FXML
    private CheckBox chksubcat2;
    @FXML
    private CheckBox chksubcat3;
    @FXML
    private CheckBox chksubcat4;
    @FXML
    private CheckBox chksubcat5;
    @FXML
    private CheckBox chksubcat6;
    @FXML
    private CheckBox chksubcat7;
    @FXML
    private CheckBox chksubcat8;
    @FXML
    private CheckBox chksubcat9;
    @FXML
    private CheckBox chksubcat10;
    @FXML
    private CheckBox chksubcat11;
    @FXML
    private CheckBox chksubcat12;
    @FXML
    private CheckBox chksubcat13;
    @FXML
    private CheckBox chksubcat14;
    @FXML
    private CheckBox chksubcat15;
    @FXML
    private CheckBox chksubcat16;
    @FXML
    private CheckBox chksubcat17;
    @FXML
    private CheckBox chksubcat18;
    @FXML
    private CheckBox chksubcat19;
    @FXML
    private CheckBox chksubcat20;
    /**
     * Host screen handed in by recibe_pos. It supplies printer settings, the terminal id, the font
     * flag and the utiliti helpers (picker dialog, rounding, yes/no prompt), so it must be set
     * before any report or print step runs.
     */
    private pos pos;
    /**
     * Button that also stores the chosen senorita: its text is the name shown on it and printed as
     * the report title, and its node id is the senorita id put into the queries. Empty text
     * selects the all-senoritas report.
     */
    @FXML
    private Button cmdSrta;
    /**
     * False while the checkbox list still has to be built. A report calls activar_categoria for
     * each row only while this is false and sets it true after reading. Later runs therefore reuse
     * the boxes and whatever the user ticked; date changes and cmdSrta set it back to false.
     */
    boolean categorias=false;
    /**
     * Report lines of the last run, in print order. Each report method replaces the list, so the
     * panel and btn_imprimir always work from the same last report. It is null until the first
     * report, which recibe_pos starts.
     */
    private ArrayList<Row_print> Rows;
    /**
     * Schema that selects the queries and header lines: ventasdiarias for the current business
     * day, silverpos_hist for any other range. Only btn_procesar changes it, so the first report,
     * started by recibe_pos, uses the daily store.
     */
    private String database="ventasdiarias";

    /**
     * Runs when the FXML is loaded, before recibe_pos, so nothing here may use pos.
     */
    public void initialize(URL url, ResourceBundle rb) {
        try {
            // Both pickers start on the business date, so pressing Procesar without changing them
            // queries the daily store. If reading that date fails, the exception is swallowed and
            // the pickers keep whatever the FXML gave them.
            dpk_desde.setValue(FECHAS.toLocalDate(FECHAS.FechaNegocioDate()));
            dpk_hasta.setValue(FECHAS.toLocalDate(FECHAS.FechaNegocioDate()));
        } catch (SQLException | ParseException ex) {
        

        }
        // Large font on the scroll pane, plus the panel stylesheet, for the report area.
        scrollpanem.setStyle("-fx-font-size: 40px;");
        scrollpanem.getStylesheets().add("styles/panelscroll.css");
        // Hides every box and empties every box id before the first report.
        // verifica_si_aplica_segun_subcat parses the id only of visible boxes, and
        // activar_categoria skips empty ids, so this reset has to come first.
        hacer_visible_false_todas_categorias();
    }
    

    /**
     * A new start date drops the subcategory list and the shown report. The next run then rebuilds
     * the boxes from data in the new range instead of filtering with boxes from the old one.
     */
    @FXML
    private void dpk_desde_cambio(ActionEvent event) {
    categorias=false;
    hacer_visible_false_todas_categorias();
    vboxm.getChildren().clear();
    }

    /**
     * Same reset as for the start date, so the checkbox list always matches the range it was built
     * from.
     */
    @FXML
    private void dpk_hasta_cambio(ActionEvent event) {
      categorias=false;
    hacer_visible_false_todas_categorias();
    vboxm.getChildren().clear();
    }

    /**
     * Works out the schema from the pickers, then reloads. Example: with business date D, D to D
     * stays on ventasdiarias, while D-1 to D or D+1 to D+1 switches to silverpos_hist. The test
     * compares the text from convierte_a_fecha_mysql with FechaNegocioString, ignoring case, and
     * needs both ends to match.
     */
    @FXML
    private void btn_procesar(ActionEvent event) throws SQLException, ParseException, IOException {
        if(FECHAS.convierte_a_fecha_mysql(dpk_desde).equalsIgnoreCase(FECHAS.FechaNegocioString()) && FECHAS.convierte_a_fecha_mysql(dpk_hasta).equalsIgnoreCase(FECHAS.FechaNegocioString()))
        {
            this.database="ventasdiarias";
        }else{
            this.database="silverpos_hist";
        }
        cargar_datos();
    }

    @FXML
    private void btn_salir(ActionEvent event) {
          // Closes the window that holds this screen.
          Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_imprimir(ActionEvent event) {
     // Prints the current Rows with the printer settings prepared for the terminal's guest check.
     // The report is not run again, so the printout is exactly what the last report built and
     // showed.
     objetoPrinter op=pos.getPosO().getPosScreen().preparar_objetoPrinter(pos.getPosO().getTerminal().getGuestChek());
                TrabajoImpresion job = new TrabajoImpresion(this.Rows, op,pos.getPosO().getTerminal().getId().toString(),pos.getPosO().getTerminal().isSolofuentesmall(),false);
                job.realizar_impresion();
    }
    
    /**
     * Entry point from the opening screen: stores the host and runs the first report at once,
     * using the default daily store and whichever layout cmdSrta's text selects.
     */
    void recibe_pos(pos pos) throws SQLException, ParseException, IOException {
        this.pos = pos;
       cargar_datos();
    }

    private void cargar_datos() throws SQLException, ParseException, IOException {
        // The panel is cleared here, so neither report method has to clear it; the text of cmdSrta
        // (trimmed) decides the layout.
        vboxm.getChildren().clear(); 
        if(cmdSrta.getText().trim().isEmpty())
        {
            reportear_comisiones_todas_srtas();
        }else{
            reportear_comsiones_srta_en_especifico();
        }
        
    }
    
    
     /**
      * Turns one report line into a full-width label that imitates the printed ticket; addLinea is
      * its only caller.
      */
     private Label dar_formato(Row_print row) {
        // A print job is built here only to read the paper width of the terminal's printer, which
        // sets how many dashes a LineaLinea row gets.
        objetoPrinter op = pos.getPosO().getPosScreen().preparar_objetoPrinter(pos.getPosO().getTerminal().getGuestChek());
        TrabajoImpresion job = new TrabajoImpresion(this.Rows, op, pos.getPosO().getTerminal().getId().toString(), pos.getPosO().getTerminal().isSolofuentesmall(), false);

        Label label = new Label();
        // LineaLinea is a marker row: it becomes a centred run of dashes, one per character of
        // paper width, so a width of 40 gives 40 dashes. The width text is parsed again on every
        // pass of the loop and must be an integer, or Integer.valueOf throws
        // NumberFormatException.
        if (row.getTexto().equalsIgnoreCase("LineaLinea")) {
            label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            label.setText("");
            for (int i = 0; i < Integer.valueOf(job.tipoPrinter.getPapelAncho().trim()); i++) {
                label.setText(label.getText() + "-");
            }
            label.setAlignment(Pos.CENTER);

        } else {
            // setStyle here replaces any earlier style, so the weight is set first and every later
            // step appends to it after a semicolon.
            label.setText(row.getTexto());
            if (row.isNegrito()) {
                label.setStyle("-fx-font-weight: bold");
            } else {
                label.setStyle("-fx-font-weight: regular");

            }
            // The alignment checks are independent ifs; a row matches at most one of CENTRO, LEFT
            // and RIGHT, and a row with none keeps the label's default alignment.
            if (row.getAliniacion() == row.CENTRO) {
                label.setAlignment(Pos.CENTER);
            }
            // Left and right rows get fixed space padding as a margin, 11 spaces before or 15
            // after, on top of the label alignment.
            if (row.getAliniacion() == row.LEFT) {
                label.setAlignment(Pos.TOP_LEFT);
                label.setText("           " + label.getText());
            }
            if (row.getAliniacion() == row.RIGHT) {
                label.setAlignment(Pos.TOP_RIGHT);
                label.setText(label.getText() + "               ");
            }
            // FontA, FontB and Fontc map to 16, 20 and 24 px; a row with any other font adds no
            // size of its own.
            if (row.getFont().equalsIgnoreCase(row.FontA)) {
                label.setStyle(label.getStyle() + "; -fx-font-size:16px");

            }
            if (row.getFont().equalsIgnoreCase(row.FontB)) {
                label.setStyle(label.getStyle() + "; -fx-font-size:20px");

            }
            if (row.getFont().equalsIgnoreCase(row.Fontc)) {
                label.setStyle(label.getStyle() + "; -fx-font-size:24px");
            }

            // Monospaced so that the space-padded columns of the report line up the way they do on
            // paper.
            label.setStyle(label.getStyle() + "; -fx-font-family: 'monospaced'");
        }
        // Lets the VBox stretch each label to the panel width, which the alignments above need to
        // take effect.
        label.setMaxWidth(Double.MAX_VALUE);
        return label;
    }
     
      private void addLinea(Row_print row) {
        Label label = dar_formato(row);
        // Lines are appended in call order, so the panel shows Rows top to bottom.
        vboxm.getChildren().add(label);
    }

    /**
     * Makes sure subcategory id has a box, and returns true only when none had it and box number
     * correlativo was claimed. It scans all twenty boxes for an id equal to id; boxes with empty
     * ids are skipped and a non-numeric id is ignored by the empty catch. The caller advances
     * correlativo only on true, so boxes fill in order of first appearance: subcategories 7, 7, 3
     * in that order give box 1 id 7 and box 2 id 3, leaving correlativo at 3.
     */
    private boolean activar_categoria(int correlativo, int id, String cat) {
        boolean noesta=true;
         try
                        {
                          // getId is non-empty only for boxes filled since the last reset, because
                          // hacer_visible_false_todas_categorias empties every id.
                          if(!chksubcat1.getId().isEmpty() && Integer.valueOf(chksubcat1.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                        try
                        {
                          if(!chksubcat2.getId().isEmpty() && Integer.valueOf(chksubcat2.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                         try
                        {
                          if(!chksubcat3.getId().isEmpty() && Integer.valueOf(chksubcat3.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                         try
                        {
                          if(!chksubcat4.getId().isEmpty() && Integer.valueOf(chksubcat4.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                          try
                        {
                          if(!chksubcat5.getId().isEmpty() && Integer.valueOf(chksubcat5.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                          try
                        {
                          if(!chksubcat6.getId().isEmpty() && Integer.valueOf(chksubcat6.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                          try
                        {
                          if(!chksubcat7.getId().isEmpty() && Integer.valueOf(chksubcat7.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                          try
                        {
                          if(!chksubcat8.getId().isEmpty() && Integer.valueOf(chksubcat8.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                          try
                        {
                          if(!chksubcat9.getId().isEmpty() && Integer.valueOf(chksubcat9.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            try
                        {
                          if(!chksubcat10.getId().isEmpty() && Integer.valueOf(chksubcat10.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            try
                        {
                          if(!chksubcat11.getId().isEmpty() && Integer.valueOf(chksubcat11.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            try
                        {
                          if(!chksubcat12.getId().isEmpty() && Integer.valueOf(chksubcat12.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            try
                        {
                          if(!chksubcat13.getId().isEmpty() && Integer.valueOf(chksubcat13.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            try
                        {
                          if(!chksubcat14.getId().isEmpty() && Integer.valueOf(chksubcat14.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            try
                        {
                          if(!chksubcat15.getId().isEmpty() && Integer.valueOf(chksubcat15.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            try
                        {
                          if(!chksubcat16.getId().isEmpty() && Integer.valueOf(chksubcat16.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            try
                        {
                          if(!chksubcat17.getId().isEmpty() && Integer.valueOf(chksubcat17.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            try
                        {
                          if(!chksubcat18.getId().isEmpty() && Integer.valueOf(chksubcat18.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            try
                        {
                          if(!chksubcat19.getId().isEmpty() && Integer.valueOf(chksubcat19.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            try
                            
                        {
                          if(!chksubcat20.getId().isEmpty() && Integer.valueOf(chksubcat20.getId())==id)
                            {
                                noesta=false;
                            }
                        }
                        catch(NumberFormatException e){ }
                            // The claimed box gets the name cat as its label and the id as its
                            // node id, and is shown. With correlativo above 20 no case matches:
                            // the method still returns true, but no box holds that id, so
                            // verifica_si_aplica_segun_subcat rejects that subcategory's rows.
                            if(noesta){
                        switch(correlativo)
                        {
                            case 1:
                                chksubcat1.setText(cat);
                                chksubcat1.setVisible(true);
                                chksubcat1.setId(String.valueOf(id));
                                // New boxes start ticked, so in the pass that creates them every
                                // row of that subcategory passes the filter.
                                chksubcat1.setSelected(true);
                                break;
                            case 2:
                                chksubcat2.setText(cat);
                                chksubcat2.setVisible(true);
                                chksubcat2.setId(String.valueOf(id));
                                chksubcat2.setSelected(true);
                                break;
                            case 3:
                                chksubcat3.setText(cat);
                                chksubcat3.setVisible(true);
                                chksubcat3.setId(String.valueOf(id));
                                chksubcat3.setSelected(true);
                                break;
                            case 4:
                                chksubcat4.setText(cat);
                                chksubcat4.setVisible(true);
                                chksubcat4.setId(String.valueOf(id));
                                chksubcat4.setSelected(true);
                                break;
                            case 5:
                                chksubcat5.setText(cat);
                                chksubcat5.setVisible(true);
                                chksubcat5.setId(String.valueOf(id));
                                chksubcat5.setSelected(true);
                                break;
                            case 6:
                                chksubcat6.setText(cat);
                                chksubcat6.setVisible(true);
                                chksubcat6.setId(String.valueOf(id));
                                chksubcat6.setSelected(true);
                                break;
                            case 7:
                                chksubcat7.setText(cat);
                                chksubcat7.setVisible(true);
                                chksubcat7.setId(String.valueOf(id));
                                chksubcat7.setSelected(true);
                                break;
                            case 8:
                                chksubcat8.setText(cat);
                                chksubcat8.setVisible(true);
                                chksubcat8.setId(String.valueOf(id));
                                chksubcat8.setSelected(true);
                                break;
                            case 9:
                                chksubcat9.setText(cat);
                                chksubcat9.setVisible(true);
                                chksubcat9.setId(String.valueOf(id));
                                chksubcat9.setSelected(true);
                                break;
                            case 10:
                                chksubcat10.setText(cat);
                                chksubcat10.setVisible(true);
                                chksubcat10.setId(String.valueOf(id));
                                chksubcat10.setSelected(true);
                                break;
                            case 11:
                                chksubcat11.setText(cat);
                                chksubcat11.setVisible(true);
                                chksubcat11.setId(String.valueOf(id));
                                chksubcat11.setSelected(true);
                                break;
                            case 12:
                                chksubcat12.setText(cat);
                                chksubcat12.setVisible(true);
                                chksubcat12.setId(String.valueOf(id));
                                chksubcat12.setSelected(true);
                                break;
                            case 13:
                                chksubcat13.setText(cat);
                                chksubcat13.setVisible(true);
                                chksubcat13.setId(String.valueOf(id));
                                chksubcat13.setSelected(true);
                                break;
                            case 14:
                                chksubcat14.setText(cat);
                                chksubcat14.setVisible(true);
                                chksubcat14.setId(String.valueOf(id));
                                chksubcat14.setSelected(true);
                                break;
                            case 15:
                                chksubcat15.setText(cat);
                                chksubcat15.setVisible(true);
                                chksubcat15.setId(String.valueOf(id));
                                chksubcat15.setSelected(true);
                                break;
                             case 16:
                                chksubcat16.setText(cat);
                                chksubcat16.setVisible(true);
                                chksubcat16.setId(String.valueOf(id));
                                chksubcat16.setSelected(true);
                                break;
                             case 17:
                                chksubcat17.setText(cat);
                                chksubcat17.setVisible(true);
                                chksubcat17.setId(String.valueOf(id));
                                chksubcat17.setSelected(true);
                                break;
                             case 18:
                                chksubcat18.setText(cat);
                                chksubcat18.setVisible(true);
                                chksubcat18.setId(String.valueOf(id));
                                chksubcat18.setSelected(true);
                                break;
                             case 19:
                                chksubcat19.setText(cat);
                                chksubcat19.setVisible(true);
                                chksubcat19.setId(String.valueOf(id));
                                chksubcat19.setSelected(true);
                                break;
                             case 20:
                                chksubcat20.setText(cat);
                                chksubcat20.setVisible(true);
                                chksubcat20.setId(String.valueOf(id));
                                chksubcat20.setSelected(true);
                                break;
                            
                        }
                    
                    }
                            return noesta;
    }

    @FXML
    private void cmdSrta(ActionEvent event) throws IOException, SQLException {
        categorias=false;
        hacer_visible_false_todas_categorias();
        vboxm.getChildren().clear();
        Idnombre sen=null;
        // Both picker queries list each senorita with undeleted lines in non-voided, undeleted
        // sales, one row per idsenorita, ordered by name. Neither query uses the date pickers.
        if(this.database.equalsIgnoreCase("silverpos_hist")){
            System.out.println("hist..");
            sen=pos.utiliti.buscar_Idnombre("select  d.idsenorita id,d.senorita nombre,d.idsenorita as codigo from silverpos_hist.hist_venta_deta_plus_senoritas d inner join silverpos_hist.hist_venta_deta_plus p on p.id=d.iddetaplu inner join silverpos.plus x on x.id=p.id_plu inner join silverpos.subcategoria_plu c on c.id=x.subcategoria_plu_id  inner join silverpos_hist.hist_venta_enca e on e.id=p.id_enca where d.borrado=0 and e.borrada=0 and e.anulado=0 and d.borrado=0 group by idsenorita order by senorita;");
        }else{
            System.out.println("vd.");
         sen=pos.utiliti.buscar_Idnombre("select  d.idsenorita id,d.senorita nombre,d.idsenorita as codigo from ventasdiarias.venta_detalle_plus_senoritas d inner join ventasdiarias.venta_detalle_plus p on p.id=d.iddetaplu inner join silverpos.plus x on x.id=p.id_plu inner join silverpos.subcategoria_plu c on c.id=x.subcategoria_plu_id  inner join ventasdiarias.venta_encabezado e on e.id=p.id_enca where d.borrado=0 and e.borrada=0 and e.anulado=0 and d.borrado=0 group by idsenorita order by senorita;");
        }
         
            // If sen or its id is null, the NullPointerException is caught and text and id are
            // blanked, which sends cargar_datos back to the all-senoritas report. An empty id
            // leaves the previous choice in place.
            try {
                if (!sen.getId().isEmpty()) {
                   cmdSrta.setText(sen.getNombre());
                   cmdSrta.setId(sen.getId());
                }
            } catch (NullPointerException np) {
                cmdSrta.setText("");
                cmdSrta.setId("");
            }
          
    }
    /**
     * True when any visible, ticked box carries idcat as its id. Visibility and selection are
     * tested before the parse, so the empty ids of hidden boxes are never parsed; a visible box
     * always holds the numeric id that activar_categoria gave it. Unticking a box after the first
     * run drops that subcategory's rows from the next run.
     */
    private boolean verifica_si_aplica_segun_subcat(int idcat) {
        boolean aplica=false;
    if(chksubcat1.isVisible() && chksubcat1.isSelected() && Integer.valueOf(chksubcat1.getId())==idcat)
         {
             aplica=true;
         }
         if(chksubcat2.isVisible()  && chksubcat2.isSelected()&& Integer.valueOf(chksubcat2.getId())==idcat)
         {
             aplica=true;
         }
          if(chksubcat3.isVisible()  && chksubcat3.isSelected()&& Integer.valueOf(chksubcat3.getId())==idcat)
         {
             aplica=true;
         }
           if(chksubcat4.isVisible()  && chksubcat4.isSelected()&& Integer.valueOf(chksubcat4.getId())==idcat)
         {
             aplica=true;
         }
            if(chksubcat5.isVisible()  && chksubcat5.isSelected()&& Integer.valueOf(chksubcat5.getId())==idcat)
         {
             aplica=true;
         }
             if(chksubcat6.isVisible()  && chksubcat6.isSelected()&& Integer.valueOf(chksubcat6.getId())==idcat)
         {
             aplica=true;
         }
              if(chksubcat7.isVisible()  && chksubcat7.isSelected()&& Integer.valueOf(chksubcat7.getId())==idcat)
         {
             aplica=true;
         }
               if(chksubcat8.isVisible()  && chksubcat8.isSelected()&& Integer.valueOf(chksubcat8.getId())==idcat)
         {
             aplica=true;
         }
                if(chksubcat9.isVisible()  && chksubcat9.isSelected()&& Integer.valueOf(chksubcat9.getId())==idcat)
         {
             aplica=true;
         }
                 if(chksubcat10.isVisible() && chksubcat10.isSelected() && Integer.valueOf(chksubcat10.getId())==idcat)
         {
             aplica=true;
         }
                 if(chksubcat11.isVisible()  && chksubcat11.isSelected() && Integer.valueOf(chksubcat11.getId())==idcat)
         {
             aplica=true;
         }
                   if(chksubcat12.isVisible()  && chksubcat12.isSelected()&& Integer.valueOf(chksubcat12.getId())==idcat)
         {
             aplica=true;
         }
                    if(chksubcat13.isVisible() && chksubcat13.isSelected() && Integer.valueOf(chksubcat13.getId())==idcat)
         {
             aplica=true;
         }
                     if(chksubcat14.isVisible() && chksubcat14.isSelected() && Integer.valueOf(chksubcat14.getId())==idcat)
         {
             aplica=true;
         }
                      if(chksubcat15.isVisible() && chksubcat15.isSelected() && Integer.valueOf(chksubcat15.getId())==idcat)
         {
             aplica=true;
         }
                       if(chksubcat16.isVisible() && chksubcat16.isSelected() && Integer.valueOf(chksubcat16.getId())==idcat)
         {
             aplica=true;
         }
                        if(chksubcat17.isVisible() && chksubcat17.isSelected() && Integer.valueOf(chksubcat17.getId())==idcat)
         {
             aplica=true;
         }
                         if(chksubcat18.isVisible() && chksubcat18.isSelected() && Integer.valueOf(chksubcat18.getId())==idcat)
         {
             aplica=true;
         }
                          if(chksubcat19.isVisible() && chksubcat19.isSelected() && Integer.valueOf(chksubcat19.getId())==idcat)
         {
             aplica=true;
         }
                           if(chksubcat20.isVisible() && chksubcat20.isSelected() && Integer.valueOf(chksubcat20.getId())==idcat)
         {
             aplica=true;
         }
    return aplica;
    }

    /**
     * Folds one result row into the per-senorita entries in datos, keyed by idsenorita stored as
     * the entry's id text. Commission adds to precio, consumption to sumaTemp, and cantidad counts
     * only rows that carry a commission. Example: for senorita 5, commission 10, consumption 0,
     * quantity 2, then commission 0, consumption 15, quantity 1, give precio 10, sumaTemp 15,
     * cantidad 2. idcat and cat come from the first row only.
     */
    private void procesar_en_arraylist(int idsenorita,String senorita,double consumo,double comision,int idcat,String cat,ArrayList<Idnombre> datos,int cantidad)
        {
           boolean esta=false;
           for(Idnombre dato:datos)
            {
                // Every entry is created below from an int, so the parse succeeds, and ids are
                // unique, so at most one entry matches.
                if(Integer.valueOf(dato.getId())==idsenorita)
                {
                    esta=true;
                    dato.setPrecio(dato.getPrecio()+comision);
                    dato.setSumaTemp(dato.getSumaTemp()+consumo);
                    if(comision>0)
                    {
                    dato.setCantidad(dato.getCantidad()+cantidad);
                    }
                }
            }
           if(!esta)
           {
               Idnombre reg=new Idnombre();
               reg.setId(String.valueOf(idsenorita));
               reg.setNombre(senorita);
               reg.setIdn(idcat);
               reg.setTipo(cat);
               reg.setPrecio(comision);
               reg.setSumaTemp(consumo);
               reg.setTotal("");
               // A senorita whose first row has no commission starts at zero, the same rule the
               // update above follows.
               if(comision>0)
               {
                reg.setCantidad(cantidad);
               }else{
                   reg.setCantidad(0);
               }
               
               datos.add(reg);
           }
        }

    /**
     * Resets the subcategory list by hiding all twenty boxes and emptying their ids.
     * activar_categoria then sees every box as free, and verifica_si_aplica_segun_subcat passes
     * nothing until boxes are filled again. Ticks and labels are left as they were;
     * activar_categoria overwrites both when it reuses a box.
     */
    private void hacer_visible_false_todas_categorias()
    {
        chksubcat1.setVisible(false);
        chksubcat2.setVisible(false);
        chksubcat3.setVisible(false);
        chksubcat4.setVisible(false);
        chksubcat5.setVisible(false);
        chksubcat6.setVisible(false);
        chksubcat7.setVisible(false);
        chksubcat8.setVisible(false);
        chksubcat9.setVisible(false);
        chksubcat10.setVisible(false);
        chksubcat11.setVisible(false);
        chksubcat12.setVisible(false);
        chksubcat13.setVisible(false);
        chksubcat14.setVisible(false);
        chksubcat15.setVisible(false);
        chksubcat16.setVisible(false);
        chksubcat17.setVisible(false);
        chksubcat18.setVisible(false);
        chksubcat19.setVisible(false);
        chksubcat20.setVisible(false);
        
        chksubcat1.setId("");
        chksubcat2.setId("");
        chksubcat3.setId("");
        chksubcat4.setId("");
        chksubcat5.setId("");
        chksubcat6.setId("");
        chksubcat7.setId("");
        chksubcat8.setId("");
        chksubcat9.setId("");
        chksubcat10.setId("");
        chksubcat11.setId("");
        chksubcat12.setId("");
        chksubcat13.setId("");
        chksubcat14.setId("");
        chksubcat15.setId("");
        chksubcat16.setId("");
        chksubcat17.setId("");
        chksubcat18.setId("");
        chksubcat19.setId("");
        chksubcat20.setId("");
    }

    /**
     * Builds the all-senoritas report: header lines, then one summary line per senorita from rows
     * that pass the subcategory filter, then the lines are rendered into the panel. Senoritas keep
     * the query's order by name, because datos keeps insertion order.
     */
    private void reportear_comisiones_todas_srtas() throws SQLException, ParseException, IOException {
        
        this.Rows = new ArrayList<>();
        ArrayList<Idnombre> datos=new ArrayList<>();
        // Header: blank line, bold centred title in Fontc, blank line, date line, print time,
        // blank line, then the column header between two rules.
        this.Rows.add(new Row_print(""));
                    Row_print rowt = new Row_print("Reporte Comisiones");
                    rowt.setAliniacion(rowt.CENTRO);
                    rowt.setNegrito(true);
                    rowt.setFont(rowt.Fontc);
                    this.Rows.add(rowt);
                    this.Rows.add(new Row_print(""));
                    // The history store reports the range picked; the daily store shows the
                    // business date, which both pickers hold whenever that store is selected by
                    // btn_procesar.
                    if(this.database.equalsIgnoreCase("silverpos_hist"))
                    {
                        Row_print rf = new Row_print("Desde: " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(dpk_desde)+" hasta:"+ FECHAS.convierte_a_fecha_segunformato_variables_configuracion(dpk_hasta));
                    this.Rows.add(rf);
                    }else{
                    Row_print rf = new Row_print("Fecha: " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaNegocioDate()));
                    this.Rows.add(rf);
                    }
                    // The print line stamps the current date and time, not the business date.
                    Row_print rfi = new Row_print("Impresion : " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()) + "  " + FECHAS.Get_hora_am_pm(FECHAS.FechaActualHora()));
                    this.Rows.add(rfi);
                    this.Rows.add(new Row_print(""));
                    this.Rows.add(new Row_print("======================================="));
                    // Column captions laid out for the summary widths below: name 10, count 4,
                    // commission 9, consumption 8, total 9.
                    this.Rows.add(new Row_print("Senorita  No Comision Consumo  Total    "));
                    this.Rows.add(new Row_print("======================================="));
                    // Local counter for the next free box. Each run starts at box 1, since
                    // categorias is false only at the start or after a reset that freed all boxes.
                    int correlativo=1;
                     // Daily query: every closed, non-voided, undeleted line in ventasdiarias,
                     // with no date condition, joined to its plu and subcategory.
                     String consultasql = "select d.comision ,d.consumo, d.senorita,d.idsenorita,x.subcategoria_plu_id,c.nombre cat,p.cantidad from ventasdiarias.venta_detalle_plus_senoritas d inner join ventasdiarias.venta_detalle_plus p on p.id=d.iddetaplu inner join silverpos.plus x on x.id=p.id_plu inner join silverpos.subcategoria_plu c on c.id=x.subcategoria_plu_id  inner join ventasdiarias.venta_encabezado e on e.id=p.id_enca where d.borrado=0 and e.borrada=0 and e.anulado=0 and d.borrado=0 and e.cerrada=1 order by senorita;";
                       if(this.database.equalsIgnoreCase("silverpos_hist"))
                    {
                      // History query: the same filters on the history tables plus the pickers'
                      // business-date range, inclusive at both ends, written into the query as
                      // date text.
                      consultasql="select d.comision ,d.consumo, d.senorita,d.idsenorita,x.subcategoria_plu_id,c.nombre cat,p.cantidad,e.fechanegocio from silverpos_hist.hist_venta_deta_plus_senoritas d inner join silverpos_hist.hist_venta_deta_plus p on p.id=d.iddetaplu  inner join silverpos.plus x on x.id=p.id_plu inner join silverpos.subcategoria_plu c on c.id=x.subcategoria_plu_id  inner join silverpos_hist.hist_venta_enca e on e.id=p.id_enca where d.borrado=0 and e.borrada=0 and e.anulado=0 and d.borrado=0 and e.cerrada=1 and e.fechanegocio>='"+FECHAS.convierte_a_fecha_mysql(dpk_desde)+"' and e.fechanegocio<='"+FECHAS.convierte_a_fecha_mysql(dpk_hasta)+"' order by senorita;";
                    }
                   conexionVentasDiarias con = new conexionVentasDiarias();
                    // Each table in both queries names its schema, and the same connection class
                    // runs either query.
                    SQL consulta = new SQL(con.getConnection(), consultasql);
                    if (consulta.GetError() == null) {
                        try
                        {
                            ResultSet rs = consulta.GetResultado();
                             // first followed by beforeFirst rewinds the cursor so the while loop
                             // starts at row one; this needs a scrollable result set from SQL.
                             rs.first();
                             rs.beforeFirst();
                             while(rs.next())
                             {
                                
                                 // Only the first run after a reset builds boxes, and it does so
                                 // in the same pass that reads the data.
                                 if(!categorias)
                                 {
                                     boolean esta=activar_categoria(correlativo,rs.getInt("subcategoria_plu_id"),rs.getString("cat"));
                                    if(esta)
                                    {
                                        correlativo++;
                                    }
                                 }
                                 
                                int idsenorita= rs.getInt("idsenorita");
                                String senorita=rs.getString("senorita");
                                double consumo=rs.getDouble("consumo");
                                double comision=rs.getDouble("comision");
                                int idcat=rs.getInt("subcategoria_plu_id");
                                String cat=rs.getString("cat");
                                int cantidad=rs.getInt("cantidad");
                               
                                // In the building pass every subcategory seen so far has a ticked
                                // box, so rows pass unless more than twenty subcategories appear.
                                boolean aplica=verifica_si_aplica_segun_subcat(idcat);
                             
                                if(aplica)
                                {
                                procesar_en_arraylist(idsenorita,senorita,consumo,comision,idcat, cat,datos,cantidad);
                                }
                             }
							 rs.close();
                        }
                        catch(NullPointerException e){}
                    } else {
                        System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                    }
                    // The connection is closed on every path, and categorias becomes true whatever
                    // the read's outcome, so the boxes built now stay until the next reset.
                    con.desconectar();
                    categorias=true;
                    // One line per senorita: the name upper-cased and cut to 9 characters when
                    // longer than 10, then name, count, commission, consumption, and commission
                    // minus consumption, padded to 10, 4, 9, 8 and 9. Example: precio 10 and
                    // sumaTemp 15 give 10 - 15 = -5 in the last column.
                    for(Idnombre dato:datos)
                    {
                            Row_print row = new Row_print("");
                               String nombre=dato.getNombre().trim().toUpperCase();
                                if(nombre.length()>10)
                                {
                                nombre=nombre.substring(0,9);
                                }
                                row.setTexto( SQL.rellenar_espacios_derecha(nombre, 10) +
                                               SQL.rellenar_espacios_derecha(String.valueOf(dato.getCantidad()),4) +
                                              SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(dato.getPrecio()), 9) +
                                               SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(dato.getSumaTemp()), 8) +
                                               SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(dato.getPrecio()-dato.getSumaTemp()), 9));
                                  this.Rows.add(row); 
                              
                    }
                  
        // Rendering waits until the whole list is built, so the panel and a later print hold the
        // same lines.
        for (Row_print Row : Rows) {
            addLinea(Row);
        }


    }

    /**
     * Builds the report for the senorita stored in cmdSrta, whose node id goes into the query. The
     * daily branch prints her summary line, then a commission detail and a consumption detail of
     * each line. The history branch prints one summary line per business date with closing totals
     * and, if the user agrees, detail sections per date.
     */
    private void reportear_comsiones_srta_en_especifico() throws SQLException, ParseException, IOException {
        // Shared by both branches; it numbers boxes just as in the all-senoritas report.
        int correlativo=1;
         if (!this.database.equalsIgnoreCase("silverpos_hist")) {
        this.Rows = new ArrayList<>();
        ArrayList<Idnombre> datos=new ArrayList<>();
        ArrayList<Idnombre> detalle=new ArrayList<>();
        ArrayList<String> fechas=new ArrayList<>();
        this.Rows.add(new Row_print(""));
                    Row_print rowt = new Row_print("Reporte Comisiones");
                    rowt.setAliniacion(rowt.CENTRO);
                    rowt.setNegrito(true);
                    rowt.setFont(rowt.Fontc);
                    this.Rows.add(rowt);
                    this.Rows.add(new Row_print(""));
                    // Second title line: the chosen name from cmdSrta, upper-cased, in the same
                    // centred bold style as the report title.
                    Row_print rowts = new Row_print(cmdSrta.getText().trim().toUpperCase());
                    rowts.setAliniacion(rowt.CENTRO);
                    rowts.setNegrito(true);
                    rowts.setFont(rowt.Fontc);
                    this.Rows.add(rowts);
                    this.Rows.add(new Row_print(""));
                    Row_print rf = new Row_print("Fecha: " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaNegocioDate()));
                    this.Rows.add(rf);
                    Row_print rfi = new Row_print("Impresion : " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()) + "  " + FECHAS.Get_hora_am_pm(FECHAS.FechaActualHora()));
                    this.Rows.add(rfi);
                    this.Rows.add(new Row_print(""));
                    this.Rows.add(new Row_print("======================================="));
                    this.Rows.add(new Row_print("Senorita  No Comision Consumo  Total    "));
                    this.Rows.add(new Row_print("======================================="));
                    // Same filters as the all-senoritas daily query, limited to the chosen id and
                    // ordered by transaction time, so the detail sections read in time order.
                    String consultasql = "select d.comision ,d.consumo, d.senorita,d.idsenorita,x.subcategoria_plu_id,c.nombre cat,p.cantidad,p.descripcion,d.no_ficha,d.fechatrans from ventasdiarias.venta_detalle_plus_senoritas d inner join ventasdiarias.venta_detalle_plus p on p.id=d.iddetaplu inner join silverpos.plus x on x.id=p.id_plu inner join silverpos.subcategoria_plu c on c.id=x.subcategoria_plu_id  inner join ventasdiarias.venta_encabezado e on e.id=p.id_enca where d.borrado=0 and e.borrada=0 and e.anulado=0 and d.borrado=0 and e.cerrada=1 and d.idsenorita='" + cmdSrta.getId() + "' order by fechatrans;";
                    conexionVentasDiarias con = new conexionVentasDiarias();
                    SQL consulta = new SQL(con.getConnection(), consultasql);
                    if (consulta.GetError() == null) {
                     try
                        {
                            ResultSet rs = consulta.GetResultado();
                             rs.first();
                             rs.beforeFirst();
                             while(rs.next())
                             {
                                  if(!categorias)
                                 {
                                     boolean esta=activar_categoria(correlativo,rs.getInt("subcategoria_plu_id"),rs.getString("cat"));
                                    if(esta)
                                    {
                                        correlativo++;
                                    }
                                 }
                                 
                                int idsenorita= rs.getInt("idsenorita");
                                String senorita=rs.getString("senorita");
                                double consumo=rs.getDouble("consumo");
                                double comision=rs.getDouble("comision");
                                int idcat=rs.getInt("subcategoria_plu_id");
                                String cat=rs.getString("cat");
                                int cantidad=rs.getInt("cantidad");
                                String descripcion=rs.getString("descripcion");
                                String ficha=rs.getString("no_ficha");
                                // Only the formatted time of fechatrans is kept, for the detail
                                // lines.
                                String hora=FECHAS.Get_hora_am_pm(rs.getTimestamp("fechatrans"));
                                
                              boolean aplica=verifica_si_aplica_segun_subcat(idcat);
                               
                                     if(aplica)
                                     {
                                     procesar_en_arraylist(idsenorita,senorita,consumo,comision,idcat, cat, datos,cantidad);
                                     // Each passing line lands in at most one detail list. A line
                                     // with a commission is listed as a commission (quantity in
                                     // cantidad, ficha in tipo, time in total), even if it also
                                     // has consumption. Otherwise a line with consumption is
                                     // listed as a consumption, with its quantity in cant2. Lines
                                     // with neither count only in the summary.
                                     if(comision>0)
                                     {
                                         Idnombre reg=new Idnombre();
                                         reg.setCantidad(cantidad);
                                         reg.setNombre(descripcion);
                                         reg.setPrecio(comision);
                                         reg.setTipo(ficha);
                                         reg.setTotal(hora);
                                         detalle.add(reg);
                                     }else if(consumo>0)
                                     {
                                         Idnombre reg=new Idnombre();
                                         reg.setCantidad(0);
                                         reg.setCant2(cantidad);
                                         reg.setNombre(descripcion);
                                         reg.setPrecio(0.0);
                                         reg.setSumaTemp(consumo);
                                         reg.setTipo("");
                                         reg.setTotal(hora);
                                         detalle.add(reg);
                                     }
                                    
                                     }
                                
                             }
							 rs.close();
                        }
                        catch(NullPointerException e){}
                    } else {
                        System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                    }
                    
                    // As in the all-senoritas report, the connection closes and the boxes built
                    // now are kept until the next reset.
                    con.desconectar();
                   categorias=true;
                    // The query is limited to one idsenorita and procesar_en_arraylist keys by
                    // that id, so datos holds at most one entry here.
                    for(Idnombre dato:datos)
                    {
                            Row_print row = new Row_print("");
                               String nombre=dato.getNombre().trim().toUpperCase();
                                if(nombre.length()>10)
                                {
                                nombre=nombre.substring(0,9);
                                }
                                row.setTexto( SQL.rellenar_espacios_derecha(nombre, 10) +
                                               SQL.rellenar_espacios_derecha(String.valueOf(dato.getCantidad()),4) +
                                              SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(dato.getPrecio()), 9) +
                                               SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(dato.getSumaTemp()), 8) +
                                               SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(dato.getPrecio()-dato.getSumaTemp()), 9));
                                  this.Rows.add(row); 
                              
                    }
                    
          this.Rows.add(new Row_print(""));
          this.Rows.add(new Row_print(""));
          
          
            // Detail blocks follow the summary after two blank lines; each has a bold centred
            // title and its own rule-framed captions.
            Row_print rd = new Row_print(" -- DETALLE DE COMISIONES -- ");
                    rd.setAliniacion(rd.CENTRO);
                    rd.setNegrito(true);
                    this.Rows.add(rd);
             this.Rows.add(new Row_print("======================================="));
              this.Rows.add(new Row_print("  Hora    #   Descripcion         Total"));
              this.Rows.add(new Row_print("======================================="));
              // Commission lines: time, two spaces, ficha padded to 4, quantity plus description
              // cut and padded to 19, then the rounded commission. Example: quantity 2 and
              // description cerveza give 2 CERVEZA in the middle column.
              for(Idnombre dato:detalle)
              {
                if(dato.getPrecio()>0)  
                {      
                     Row_print row = new Row_print("");
                     String nombre=String.valueOf(dato.getCantidad())+" "+ dato.getNombre().trim().toUpperCase();
                                if(nombre.length()>19)
                                {
                                nombre=nombre.substring(0,19);
                                }
              row.setTexto(dato.getTotal()+"  "+SQL.rellenar_espacios_derecha(dato.getTipo(),4)+SQL.rellenar_espacios_derecha(nombre, 19)+pos.utiliti.redondear_double_2_decimales_texto(dato.getPrecio()));
              this.Rows.add(row);
                } 
              }
              this.Rows.add(new Row_print(""));
              this.Rows.add(new Row_print(""));
              
              
              Row_print rdC = new Row_print(" -- DETALLE DE CONSUMOS -- ");
                    rdC.setAliniacion(rd.CENTRO);
                    rdC.setNegrito(true);
                    this.Rows.add(rdC);
               this.Rows.add(new Row_print("======================================="));
              this.Rows.add(new Row_print("  Hora    #   Producto            Valor"));
              this.Rows.add(new Row_print("======================================="));
              // Consumption entries carry an empty ficha and keep their quantity in cant2, so this
              // block shows time, quantity, description and consumption value.
              for(Idnombre dato:detalle)
              {
                if(dato.getSumaTemp()>0)  
                {      
                     Row_print row = new Row_print("");
                     String nombre=String.valueOf(dato.getCant2())+" "+ dato.getNombre().trim().toUpperCase();
                                if(nombre.length()>19)
                                {
                                nombre=nombre.substring(0,19);
                                }
              row.setTexto(dato.getTotal()+"  "+SQL.rellenar_espacios_derecha(dato.getTipo(),4)+SQL.rellenar_espacios_derecha(nombre, 19)+pos.utiliti.redondear_double_2_decimales_texto(dato.getSumaTemp()));
              this.Rows.add(row);
                } 
              }
           
       // Rendering happens once the summary and both detail blocks are in Rows.
       for (Row_print Row : Rows) {
            addLinea(Row);
        }
         }else{
               // History branch: the range may span several business dates, so the summary is kept
               // per senorita and date, and running totals are added for the closing line.
               this.Rows = new ArrayList<>();
                double totalconsumo=0;
                double totalcomision=0;
        ArrayList<Idnombre> datos=new ArrayList<>();
        ArrayList<Idnombre> detalle=new ArrayList<>();
        ArrayList<String> fechas=new ArrayList<>();
        this.Rows.add(new Row_print(""));
                    Row_print rowt = new Row_print("Reporte Comisiones");
                    rowt.setAliniacion(rowt.CENTRO);
                    rowt.setNegrito(true);
                    rowt.setFont(rowt.Fontc);
                    this.Rows.add(rowt);
                    this.Rows.add(new Row_print(""));
                    Row_print rowts = new Row_print(cmdSrta.getText().trim().toUpperCase());
                    rowts.setAliniacion(rowt.CENTRO);
                    rowts.setNegrito(true);
                    rowts.setFont(rowt.Fontc);
                    this.Rows.add(rowts);
                    this.Rows.add(new Row_print(""));
                    Row_print rf = new Row_print("Desde:" + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(dpk_desde)+"   hasta:"+ FECHAS.convierte_a_fecha_segunformato_variables_configuracion(dpk_hasta));
                    this.Rows.add(rf);
                    Row_print rfi = new Row_print("Impresion : " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()) + "  " + FECHAS.Get_hora_am_pm(FECHAS.FechaActualHora()));
                    this.Rows.add(rfi);
                    this.Rows.add(new Row_print(""));
                    this.Rows.add(new Row_print("======================================="));
                    // In the summary lines the date takes the place of the name.
                    this.Rows.add(new Row_print("Fecha      No Comision Consumo  Total"));
                    this.Rows.add(new Row_print("======================================="));
                    // The query is set only for silverpos_hist, and that condition holds
                    // throughout this branch, so the empty start value is never run.
                    String consultasql = "";
                           
                    if(this.database.equalsIgnoreCase("silverpos_hist"))
                    {
                      // Same filters as the history query of the all-senoritas report, plus the
                      // chosen id, ordered by business date and then transaction time, so dates
                      // come out in ascending order.
                      consultasql="select d.comision ,d.consumo, d.senorita,d.idsenorita,x.subcategoria_plu_id,c.nombre cat,p.cantidad,p.descripcion,d.no_ficha,d.fechatrans,e.fechanegocio from silverpos_hist.hist_venta_deta_plus_senoritas d inner join silverpos_hist.hist_venta_deta_plus p on p.id=d.iddetaplu inner join silverpos.plus x on x.id=p.id_plu inner join silverpos.subcategoria_plu c on c.id=x.subcategoria_plu_id  inner join silverpos_hist.hist_venta_enca e on e.id=p.id_enca where d.borrado=0 and e.borrada=0 and e.anulado=0 and e.cerrada=1 and d.borrado=0 and d.idsenorita='" + cmdSrta.getId() + "'  and e.fechanegocio>='"+FECHAS.convierte_a_fecha_mysql(dpk_desde)+"' and e.fechanegocio<='"+FECHAS.convierte_a_fecha_mysql(dpk_hasta)+"' order by fechanegocio,fechatrans;";
                       System.out.println("consulta: "+consultasql);  
                    }
                    
                    conexionVentasDiarias con = new conexionVentasDiarias();
                    SQL consulta = new SQL(con.getConnection(), consultasql);
                    if (consulta.GetError() == null) {
                     try
                        {
                            ResultSet rs = consulta.GetResultado();
                             rs.first();
                             rs.beforeFirst();
                             while(rs.next())
                             {
                                  if(!categorias)
                                 {
                                     boolean esta=activar_categoria(correlativo,rs.getInt("subcategoria_plu_id"),rs.getString("cat"));
                                    if(esta)
                                    {
                                        correlativo++;
                                    }
                                 }
                                 
                                int idsenorita= rs.getInt("idsenorita");
                                String senorita=rs.getString("senorita");
                                double consumo=rs.getDouble("consumo");
                                // Running sums for the closing totals line, added as each row is
                                // read.
                                totalconsumo+=consumo;
                                double comision=rs.getDouble("comision");
                                totalcomision+=comision;
                                int idcat=rs.getInt("subcategoria_plu_id");
                                String cat=rs.getString("cat");
                                int cantidad=rs.getInt("cantidad");
                                String descripcion=rs.getString("descripcion");
                                String ficha=rs.getString("no_ficha");
                                // The business date in the configured format is the grouping key,
                                // both in datos and in the id of each detail entry.
                                String fechanegocio=FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fechanegocio"));
                                String hora=FECHAS.Get_hora_am_pm(rs.getTimestamp("fechatrans"));
                                
                              boolean aplica=verifica_si_aplica_segun_subcat(idcat);
                               
                                     if(aplica)
                                     {
                                        // Each summary entry here is one senorita on one date; see
                                        // procesar_en_arraylist_fechas.
                                        procesar_en_arraylist_fechas(idsenorita,senorita,consumo,comision,idcat, cat, datos,cantidad,fechanegocio);
                                     if(comision>0)
                                     {
                                         Idnombre reg=new Idnombre();
                                         reg.setCantidad(cantidad);
                                         reg.setNombre(descripcion);
                                         reg.setPrecio(comision);
                                         reg.setTipo(ficha);
                                         reg.setTotal(hora);
                                         // The detail entry's id holds its date, so the per-date
                                         // sections below can pick their lines; the commission or
                                         // consumption split is the same as in the daily branch.
                                         reg.setId(fechanegocio);
                                         detalle.add(reg);
                                     }else if(consumo>0)
                                     {
                                         Idnombre reg=new Idnombre();
                                         reg.setCantidad(0);
                                         reg.setNombre(descripcion);
                                         reg.setPrecio(0.0);
                                         reg.setSumaTemp(consumo);
                                         reg.setTipo("");
                                         reg.setTotal(hora);
                                         reg.setId(fechanegocio);
                                          reg.setCant2(cantidad);
                                         detalle.add(reg);
                                     }
                                    
                                     }
                                
                             }
							 rs.close();
                        }
                        catch(NullPointerException e){}
                    } else {
                        System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                    }
                    
                    con.desconectar();
                   // As above, the boxes built in this pass stay until the next reset.
                   categorias=true;
                    for(Idnombre dato:datos)
                    {
                            Row_print row = new Row_print("");
                               // The date, stored in total, is printed instead of the name, cut to
                               // 9 characters when longer than 10 and padded to 11 so the other
                               // columns shift one place.
                               String nombre=dato.getTotal().trim().toUpperCase();
                                if(nombre.length()>10)
                                {
                                nombre=nombre.substring(0,9);
                                }
                                row.setTexto( SQL.rellenar_espacios_derecha(nombre, 11) +
                                               SQL.rellenar_espacios_derecha(String.valueOf(dato.getCantidad()),4) +
                                              SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(dato.getPrecio()), 9) +
                                               SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(dato.getSumaTemp()), 8) +
                                               SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(dato.getPrecio()-dato.getSumaTemp()), 9));
                                  this.Rows.add(row); 
                              
                    }
          // Closing totals: fifteen spaces to sit under the amount columns, then commission,
          // consumption and their difference, each padded to 7 and separated by two spaces.
          this.Rows.add(new Row_print("               -------  ------- --------"));            
          this.Rows.add(new Row_print("               "+SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(totalcomision), 7) +"  "+SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(totalconsumo), 7) +"  "+SQL.rellenar_espacios_derecha(pos.utiliti.redondear_double_2_decimales_texto(totalcomision-totalconsumo), 7)));
          
            // The per-date detail is added only when the user answers SI; otherwise the report
            // ends with the totals line.
            if (pos.utiliti.Pregunta_Mensaje("Desea agregar detalle de consumos..?").equalsIgnoreCase("SI")) {
        // Collects the distinct dates of the detail entries in first-seen order, which follows the
        // query's date order.
        for(Idnombre dato:detalle){
        boolean esta=false;
        for(String fecha:fechas){
            if(fecha.equalsIgnoreCase(dato.getId()))
            {
                esta=true;
            }
        }
        if(!esta)
        {
        fechas.add(dato.getId());
        }
        }
        // All commission sections come first, one per date, then all consumption sections, one per
        // date.
        for(String fecha:fechas)
        {
         this.Rows.add(new Row_print(""));
          this.Rows.add(new Row_print(""));
          
          
            Row_print rd = new Row_print("DETALLE DE COMISIONES "+fecha+" ");
                    rd.setAliniacion(rd.LEFT);
                    rd.setNegrito(true);
                    this.Rows.add(rd);
             this.Rows.add(new Row_print("======================================="));
              this.Rows.add(new Row_print("  Hora    #   Descripcion         Total"));
              this.Rows.add(new Row_print("======================================="));
              for(Idnombre dato:detalle)
              {
                // A line belongs to this section when its date id equals the section date and it
                // carries a commission.
                if(fecha.equalsIgnoreCase(dato.getId()) && dato.getPrecio() > 0)  
                {      
                     Row_print row = new Row_print("");
                     // Same layout as the daily commission detail: quantity plus description cut
                     // to 19, after the time and the ficha.
                     String nombre=String.valueOf(dato.getCantidad())+" "+ dato.getNombre().trim().toUpperCase();
                                if(nombre.length()>19)
                                {
                                nombre=nombre.substring(0,19);
                                }
              row.setTexto(dato.getTotal()+"  "+SQL.rellenar_espacios_derecha(dato.getTipo(),4)+SQL.rellenar_espacios_derecha(nombre, 19)+pos.utiliti.redondear_double_2_decimales_texto(dato.getPrecio()));
              this.Rows.add(row);
                } 
              }
        }
              for(String fecha:fechas)
        {
              this.Rows.add(new Row_print(""));
              this.Rows.add(new Row_print(""));
              
              
              Row_print rd = new Row_print("DETALLE DE CONSUMOS "+fecha+" ");
                    rd.setAliniacion(rd.LEFT);
                    rd.setNegrito(true);
                    this.Rows.add(rd);
               this.Rows.add(new Row_print("======================================="));
              this.Rows.add(new Row_print("  Hora    #   Descripcion         Total"));
              this.Rows.add(new Row_print("======================================="));
              for(Idnombre dato:detalle)
              {
                // Only consumption entries of this date have a positive sumaTemp; their quantity
                // is in cant2.
                if(fecha.equalsIgnoreCase(dato.getId()) && dato.getSumaTemp()>0)  
                {      
                     Row_print row = new Row_print("");
                     String nombre=String.valueOf(dato.getCant2())+" "+ dato.getNombre().trim().toUpperCase();
                                if(nombre.length()>19)
                                {
                                nombre=nombre.substring(0,19);
                                }
              row.setTexto(dato.getTotal()+"  "+SQL.rellenar_espacios_derecha(dato.getTipo(),4)+SQL.rellenar_espacios_derecha(nombre, 19)+pos.utiliti.redondear_double_2_decimales_texto(dato.getSumaTemp()));
              this.Rows.add(row);
                } 
              }
        }
            }
       // Rendering runs once, after the optional detail, so a print matches the panel whether or
       // not detail was added.
       for (Row_print Row : Rows) {
            addLinea(Row);
        }
         }
    }

    /**
     * Like procesar_en_arraylist but keyed by senorita and date, with the date kept in the entry's
     * total field. cantidad grows on rows with a commission and cant2 on rows with consumption, so
     * a row with both adds its quantity to each. Example: on one date, commission 10 with quantity
     * 1, then consumption 20 with quantity 2, give precio 10, sumaTemp 20, cantidad 1 and cant2 2.
     */
    private void procesar_en_arraylist_fechas(int idsenorita, String senorita, double consumo, double comision, int idcat, String cat, ArrayList<Idnombre> datos, int cantidad,String fecha) {
         boolean esta=false;
           for(Idnombre dato:datos)
            {
                // The id and the trimmed date text must both match, ignoring case; the same
                // senorita on another date gets a new entry.
                if(Integer.valueOf(dato.getId())==idsenorita && dato.getTotal().trim().equalsIgnoreCase(fecha))
                {
                    esta=true;
                    dato.setPrecio(dato.getPrecio()+comision);
                    dato.setSumaTemp(dato.getSumaTemp()+consumo);
                    if(comision>0)
                    {
                    dato.setCantidad(dato.getCantidad()+cantidad);
                    }
                    if(consumo>0)
                    {
                        dato.setCant2(dato.getCant2()+cantidad);
                    }
                }
            }
           if(!esta)
           {
               Idnombre reg=new Idnombre();
               reg.setId(String.valueOf(idsenorita));
               reg.setNombre(senorita);
               reg.setIdn(idcat);
               reg.setTipo(cat);
               reg.setPrecio(comision);
               reg.setSumaTemp(consumo);
               reg.setTotal(fecha);
               if(comision>0)
               {
                reg.setCantidad(cantidad);
               }else{
                   reg.setCantidad(0);
               }
               // A new entry sets cant2 only when its first row has consumption; later rows with
               // consumption add to it above.
               if(consumo>0)
               {
                   reg.setCant2(cantidad);
               }
               datos.add(reg);
           }
    }
}
