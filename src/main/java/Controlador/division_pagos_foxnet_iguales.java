/*
 * Splits a bill into a chosen number of equal accounts, shows them in a table, and prints one
 * section per account. The opener must call recibe_pos first: it stores the pos reference and
 * reads the total and tip from its grid labels, and both button handlers depend on these.
 * btn_nocuentas fills the table with Idnombre rows, and btn_aceptar reads those rows back to build
 * print lines. If btn_aceptar runs before any split, it prints only the date, table and blank
 * header rows.
 */
package Controlador;

import clases.FECHAS;
import clases.Idnombre;
import clases.PosO;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.objetoPrinter;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.Stage;

public class division_pagos_foxnet_iguales implements Initializable {
    
    @FXML
    private TableView<Idnombre> tabla;   
    @FXML
    private TableColumn<Idnombre, String> tabla_cuenta;
    @FXML
    private TableColumn<Idnombre, String> tabla_subtotal;
    @FXML
    private TableColumn<Idnombre, String> tabla_propina;
    @FXML
    private TableColumn<Idnombre, String> tabla_total;
    @FXML
    private Label lbl_subtotal;    
    @FXML
    private Label lbl_propina;    
    @FXML
    private Label lbl_total;
    @FXML
    private Button btn_nocuentas;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btn_aceptar;
    /**
     * Set by recibe_pos and null until then; the handlers dereference it without a check.
     */
    private pos pos;
    /**
     * Tip and grand total parsed from the caller's grid labels; the total includes the tip, so the
     * pre-tip subtotal is total - propina.
     */
    private double propina;
    private double total;
    
    
    
    
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        String fontsize = "-fx-font-size:20px";
        // PropertyValueFactory finds getters on Idnombre by property name: tipo holds the account
        // number, precio the subtotal share, sumaTemp the tip share and total the summed amount as
        // text.
        tabla_cuenta.setCellValueFactory(new PropertyValueFactory("tipo"));       
        tabla_subtotal.setCellValueFactory(new PropertyValueFactory("precio"));
        tabla_propina.setCellValueFactory(new PropertyValueFactory("sumaTemp"));
        tabla_total.setCellValueFactory(new PropertyValueFactory("total"));
        tabla_subtotal.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");
        tabla_propina.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");
        tabla_total.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");
        tabla_cuenta.setStyle(fontsize + ";-fx-alignment: CENTER-LEFT;");        
        // An empty label replaces the default empty-table text while no split has been made.
        tabla.setPlaceholder(new Label("")); 
    }    

    @FXML
    private void btn_nocuentas(ActionEvent event) throws IOException {
        // When nothing is captured the input is empty, and the table and button caption stay as
        // they were.
        String cuentas = pos.getPosO().getUtiliti().CapturaUnDigito();
        if(!cuentas.isEmpty()) {
            
            btn_nocuentas.setText(cuentas);
            // Integer.valueOf throws NumberFormatException on non-numeric text; a count of zero
            // makes the loop below add no rows.
            int ncuentas = Integer.valueOf(cuentas);
            try {
                // Clearing first lets the user split again with a different count without stacking
                // rows.
                tabla.getItems().clear();
                double totaltemp = 0.0;
                double totalprop = 0.0;
                // The tip and the pre-tip subtotal are divided and rounded separately. Example:
                // total 100.00, tip 10.00 and 3 accounts give ctot 30.00 and cprop 3.33.
                double cprop = pos.posO.getUtiliti().redondear_double_2_decimales(propina / ncuentas);
                double ctot = pos.posO.getUtiliti().redondear_double_2_decimales((total - propina) / ncuentas);         
                for(int i = 1;i <= ncuentas;i++) {                
                    Idnombre reg = new Idnombre();
                    // Every account but the last gets the rounded equal share, and the running
                    // sums record how much has been handed out so far.
                    if (i != ncuentas) {
                        totaltemp = totaltemp + ctot;
                        totalprop = totalprop + cprop;
                        reg.setTipo(String.valueOf(i));
                        reg.setPrecio(ctot);
                        reg.setSumaTemp(cprop);
                        reg.setTotal(String.valueOf(pos.getPosO().getUtiliti().
                                redondear_double_2_decimales(ctot + cprop)));
                    }
                    else {                
                        // La ultima cuenta absorbe la diferencia de redondeo
                        reg.setTipo(String.valueOf(i));
                        // The last account takes what remains so that the shares add back to the
                        // exact amounts. Continuing the example: subtotal 90 - 60 = 30.00, tip 10
                        // - 6.66 = 3.34, row total 33.34, so 33.33 + 33.33 + 33.34 = 100.00. With
                        // one account this branch runs at once and gets the full amounts.
                        reg.setPrecio(pos.getPosO().getUtiliti().
                                redondear_double_2_decimales(total - propina - totaltemp));
                        reg.setSumaTemp(pos.getPosO().getUtiliti().
                                redondear_double_2_decimales(propina - totalprop));
                        reg.setTotal(String.valueOf(pos.getPosO().getUtiliti().
                                redondear_double_2_decimales(reg.getPrecio() + reg.getSumaTemp())));
                    }
                    tabla.getItems().add(reg);
                }
            } catch (NullPointerException e) {}   
        }         
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        // Closes the dialog without printing or changing anything in pos.
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException, ParseException, IOException {
        PosO poso = pos.getPosO();
        // Printer settings are prepared from the terminal's current guest check.
        objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(
                poso.getTerminal().getGuestChek());
        ArrayList<Row_print> Rows = new ArrayList<>();
        // First header line: the current date and time in the configured format, centered.
        Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.
                Fecha_Hora_Actual_Label(pos.posO.getCursores().getVariables().var.getFormatoFecha()));
        rowf.setNegrito(false);
        rowf.setAliniacion(rowf.Aliniacion_Centro);
        rowf.setFont("FontA");
        Rows.add(rowf);
        // Second header line: the configured table label, trimmed and upper-cased, followed by the
        // table number.
        Row_print rowfM = new Row_print(pos.getPosO().getCursores().getVariables().var.
                getReciboNombreMesa().trim().toUpperCase() + ":" + pos.getPosO().getMesa());
        rowfM.setNegrito(false);
        rowfM.setAliniacion(rowfM.Aliniacion_Centro);
        rowfM.setFont("FontB");
        Rows.add(rowfM);       
        Row_print row23 = new Row_print("");
        row23.setNegrito(false);
        row23.setAliniacion(row23.Aliniacion_Centro);
        row23.setFont("FontA");
        Rows.add(row23);
        // One block for each table row, in table order: separator, bold account title, subtotal
        // and tip lines with amounts in the third text column, a dash rule, the row total, then a
        // blank line.
        for(Idnombre cta : tabla.getItems()){
            Row_print row231 = new Row_print("___________________________________");
            row231.setNegrito(false);
            row231.setAliniacion(row231.Aliniacion_Izquierda);
            row231.setFont("FontA");
            Rows.add(row231);
            Row_print rowcta = new Row_print(" CUENTA  " + cta.getTipo());
            rowcta.setNegrito(true);
            rowcta.setAliniacion(rowcta.Aliniacion_Izquierda);
            rowcta.setFont("FontB");
            Rows.add(rowcta);
            Row_print row2312 = new Row_print("___________________________________");
            row2312.setNegrito(false);
            row2312.setAliniacion(row2312.Aliniacion_Izquierda);
            row2312.setFont("FontA");
            Rows.add(row2312);
            Row_print rowsubt = new Row_print("SUBTOTAL");
            // Subtotal and tip strings are built again from the stored doubles, while the total
            // line reuses the string already stored in the row.
            rowsubt.setTexto3(pos.getPosO().getUtiliti().
                    redondea_string_decimales(String.valueOf(cta.getPrecio()), 
                            pos.getPosO().getUtiliti()));
            Rows.add(rowsubt);
            Row_print rowprop = new Row_print(pos.getPosO().getCursores().
                    getVariables().var.getPropinaNombre().trim());
            rowprop.setTexto3(pos.getPosO().getUtiliti().
                    redondea_string_decimales(String.valueOf(cta.getSumaTemp()), 
                            pos.getPosO().getUtiliti()));
            Rows.add(rowprop);

            Row_print rowl = new Row_print("");
            rowl.setTexto3("-------");
            Rows.add(rowl);

            Row_print rowt = new Row_print("SUBTOTAL + " + pos.getPosO().getCursores().
                    getVariables().var.getPropinaNombre().toUpperCase().trim());
            rowt.setTexto3(cta.getTotal());
            Rows.add(rowt);  
            Rows.add(new Row_print(""));
        }
        // The job receives the terminal id and its small-font flag, and printing of the company
        // name is turned on before it runs.
        TrabajoImpresion job = new TrabajoImpresion(Rows, op, 
                poso.getTerminal().getId().toString(), poso.getTerminal().
                        isSolofuentesmall(), false);
        job.Imprimir_Nombre_Empresa(true);
        job.realizar_impresion();
        
        // The window closes only after realizar_impresion returns; an exception from printing
        // propagates and leaves the dialog open.
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
    
    /**
     * Must be called right after the dialog loads. Both grid labels are parsed with
     * Double.valueOf, so they must hold plain numbers; the subtotal label shows the total minus
     * the tip.
     */
    void recibe_pos(pos pos1) {
        pos = pos1;        
        total = Double.valueOf(pos1.getGrid().getLbl_numtotal().getText());
        propina = Double.valueOf(pos1.getGrid().getLbl_numpropina().getText());
        lbl_propina.setText(pos1.posO.getUtiliti().
                redondear_double_2_decimales_texto(propina));
        lbl_total.setText(pos1.posO.getUtiliti().
                redondear_double_2_decimales_texto(total)); 
        lbl_subtotal.setText(pos1.posO.getUtiliti().
                redondear_double_2_decimales_texto(total - propina));
    }
    
}
