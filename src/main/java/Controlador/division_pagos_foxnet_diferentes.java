/*
 * Controls a dialog that splits a bill into separate accounts of amounts the user chooses, shares
 * the tip across them in proportion, and prints a summary slip. recibe_pos must run first: it
 * reads the total and tip from the main grid's labels and starts the remaining amount at the
 * total. The user then alternates between btn_getpago and btn_add. btn_getpago captures an amount
 * no larger than what remains and parks it as that button's text, and btn_add turns the parked
 * amount into a table row and lowers the remainder. btn_aceptar prints and closes only once
 * nothing remains.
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

/**
 * FXML Controller class
 */
public class division_pagos_foxnet_diferentes implements Initializable
{

    /**
     * Each row is an Idnombre used as an account: tipo holds the account number, precio the
     * subtotal, sumaTemp the tip share and total the combined amount as text.
     */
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
    private Button btn_add;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Label lbl_total_total;
    @FXML
    private Label lbl_propina_total;
    @FXML
    private Label lbl_subtotal_total;
    @FXML
    private Label lbl_total_total1;
    
    private pos pos;
    /**
     * Both values are read from the grid labels in recibe_pos; total includes the tip, since the
     * subtotal shown is total minus propina.
     */
    private Double total;
    private Double propina;
    /**
     * Its text doubles as the pending amount, and the exact text "0.00" means nothing is pending.
     */
    @FXML
    private Button btn_getpago;
    /**
     * Its text is the running remainder, parsed back into a number whenever it is checked or
     * reduced.
     */
    @FXML
    private Label lbl_restante;
    /**
     * Account number for the next row; it starts at 1 and is only ever incremented.
     */
    private int index=1;
    /**
     * These are fields rather than locals because the lambda in btn_add adds to them, and a Java
     * lambda cannot reassign local variables.
     */
    private double sumpropina;
    private double sumsubtotal;
    private double sumtotal;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) 
    {
        String fontsize="-fx-font-size:20px";
        
        // The property names must match Idnombre's getters (getTipo, getPrecio, getSumaTemp,
        // getTotal); a name that matches no getter leaves that column's cells empty.
        tabla_cuenta.setCellValueFactory(new PropertyValueFactory<>("tipo"));
        tabla_subtotal.setCellValueFactory(new PropertyValueFactory<>("precio"));
        tabla_propina.setCellValueFactory(new PropertyValueFactory<>("sumaTemp"));
        tabla_total.setCellValueFactory(new PropertyValueFactory<>("total"));
        
        tabla_subtotal.setStyle(fontsize+";-fx-alignment: CENTER-RIGHT;");
        tabla_propina.setStyle(fontsize+";-fx-alignment: CENTER-RIGHT;");
        tabla_total.setStyle(fontsize+";-fx-alignment: CENTER-RIGHT;");
        tabla_cuenta.setStyle(fontsize+";-fx-alignment: CENTER-LEFT;");
        // An empty Label replaces the default placeholder text, so an empty table shows nothing.
        tabla.setPlaceholder(new Label(""));
    }

    @FXML
    private void btn_add(ActionEvent event) throws IOException 
    {
        // Does nothing while no amount is pending; the check compares exact text, so it relies on
        // btn_getpago being reset to "0.00".
        if(!btn_getpago.getText().trim().equalsIgnoreCase("0.00"))
        {
            Idnombre reg=new Idnombre();
            reg.setTipo(String.valueOf(index));
            System.out.println("total "+total);
            System.out.println("propina "+propina);
            System.out.println("pago "+btn_getpago.getText());
            // The tip share is proportional to the payment: with total 100, propina 10 and a
            // payment of 40, cprop = 10*40/100 = 4.00 and ctot = 40 - 4 = 36.00, so the row shows
            // 36.00, 4.00 and 40.00.
            Double cprop=(propina*Double.valueOf(btn_getpago.getText()))/total;
            cprop=pos.posO.getUtiliti().redondear_double_2_decimales(cprop);
            
            Double ctot=pos.posO.getUtiliti().redondear_double_2_decimales(Double.valueOf(btn_getpago.getText())-cprop);
            
            
            
            reg.setPrecio(ctot);
            reg.setSumaTemp(cprop);
            reg.setTotal(String.valueOf(pos.getPosO().getUtiliti().redondear_double_2_decimales((ctot+cprop))));
            
            tabla.getItems().add(reg);
            index=index+1;
            
            // The remainder drops by the row's subtotal plus tip, from 100 to 60 in the example
            // above.
            lbl_restante.setText(pos.getPosO().getUtiliti().redondear_double_2_decimales_texto(Double.valueOf(lbl_restante.getText())-(cprop+ctot)));
            
            // Resetting the pending amount stops the same payment from being added twice.
            btn_getpago.setText("0.00");
            // The footer totals are rebuilt from every row instead of being incremented, so they
            // always match the table's contents.
            sumpropina=0.0;
            sumsubtotal=0.0;
            sumtotal=0.0;
            
            tabla.getItems().forEach((cuenta)->
            {
                sumsubtotal=sumsubtotal+cuenta.getPrecio();
                sumpropina=sumpropina+cuenta.getSumaTemp();
                sumtotal=sumtotal+Double.valueOf(cuenta.getTotal());
                
            });
            
            sumsubtotal=pos.posO.getUtiliti().redondear_double_2_decimales(sumsubtotal);
            sumpropina=pos.posO.getUtiliti().redondear_double_2_decimales(sumpropina);
            sumtotal=pos.posO.getUtiliti().redondear_double_2_decimales(sumtotal);
            
            lbl_propina_total.setText(pos.posO.getUtiliti().redondear_double_2_decimales_texto(sumpropina));
            lbl_subtotal_total.setText(pos.posO.getUtiliti().redondear_double_2_decimales_texto(sumsubtotal));
            lbl_total_total.setText(pos.posO.getUtiliti().redondear_double_2_decimales_texto(sumtotal));
            
        }
    }

    @FXML
    private void btn_cancelar(ActionEvent event) 
    {
         Stage stage = (Stage) btn_cancelar.getScene().getWindow();
                //get current stage and close it
                stage.close();
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException 
    {
        // Printing is refused while any amount remains; the remainder reaches zero only after rows
        // covering the whole total have been added.
        if(Double.valueOf(lbl_restante.getText())>0)
        {
            pos.posO.getUtiliti().MensajeError("Aun faltan "+lbl_restante.getText()+" por procesar..");
            return;
        }
            PosO poso=pos.getPosO();
        // Printer settings are prepared by the main screen from the terminal's guest check.
        objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
         ArrayList<Row_print> Rows = new ArrayList<Row_print>();

        // The slip opens with the current date in the configured format, the configured table
        // label with the table number, and a blank line.
        Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.Fecha_Hora_Actual_Label(pos.posO.getCursores().getVariables().var.getFormatoFecha()));
        rowf.setNegrito(false);
        rowf.setAliniacion(rowf.Aliniacion_Centro);
        rowf.setFont("FontA");
        Rows.add(rowf);
        
         Row_print rowfM = new Row_print(pos.getPosO().getCursores().getVariables().var.getReciboNombreMesa().trim().toUpperCase()+ ":" + pos.getPosO().getMesa());
        rowfM.setNegrito(false);
        rowfM.setAliniacion(rowfM.Aliniacion_Centro);
        rowfM.setFont("FontB");
        Rows.add(rowfM);
        
        Row_print row23 = new Row_print("");
        row23.setNegrito(false);
        row23.setAliniacion(row23.Aliniacion_Centro);
        row23.setFont("FontA");
        Rows.add(row23);
        
        
        // One block per account in table order: a rule, the bold account number, the subtotal and
        // tip lines, a dash rule, then the row's total text as the combined amount.
        for(Idnombre cta:tabla.getItems())
        {
            Row_print row231 = new Row_print("___________________________________");
            row231.setNegrito(false);
            row231.setAliniacion(row231.Aliniacion_Izquierda);
            row231.setFont("FontA");

            Rows.add(row231);
            
            
            Row_print rowcta = new Row_print(" CUENTA"+"  "+cta.getTipo());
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
            rowsubt.setTexto3(pos.getPosO().getUtiliti().redondea_string_decimales(String.valueOf(cta.getPrecio()),pos.getPosO().getUtiliti()));
            Rows.add(rowsubt);
            Row_print rowprop = new Row_print(pos.getPosO().getCursores().getVariables().var.getPropinaNombre().trim());
            rowprop.setTexto3(pos.getPosO().getUtiliti().redondea_string_decimales(String.valueOf(cta.getSumaTemp()),pos.getPosO().getUtiliti()));
            Rows.add(rowprop);
            Row_print rowl = new Row_print("");
            rowl.setTexto3("-------");
            Rows.add(rowl);
            
             Row_print rowt = new Row_print("SUBTOTAL"+" + "+pos.getPosO().getCursores().getVariables().var.getPropinaNombre().toUpperCase().trim());
            rowt.setTexto3(cta.getTotal());
            Rows.add(rowt);
            Rows.add(new Row_print(""));
        }
        
        
        
        // The job also prints the company name; the window closes only after realizar_impresion
        // returns, so an exception before that leaves it open.
        TrabajoImpresion job=new TrabajoImpresion(Rows, op,poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(),false);
            job.Imprimir_Nombre_Empresa(true);
            job.realizar_impresion();
          Stage stage = (Stage) btn_cancelar.getScene().getWindow();
                //get current stage and close it
                stage.close();
    }
    
    /**
     * Double.valueOf parses the grid's total and tip label texts, so both must hold plain numeric
     * text; the remainder starts as the formatted total.
     */
    void recibe_pos(pos pos1)
    {
        pos=pos1;
        total=Double.valueOf(pos1.getGrid().getLbl_numtotal().getText());
        propina=Double.valueOf(pos1.getGrid().getLbl_numpropina().getText());
        
        lbl_propina.setText(pos1.posO.getUtiliti().redondear_double_2_decimales_texto(propina));
        lbl_total.setText(pos1.posO.getUtiliti().redondear_double_2_decimales_texto(total));
        lbl_subtotal.setText(pos1.posO.getUtiliti().redondear_double_2_decimales_texto(total-propina));
        lbl_restante.setText(lbl_total.getText());
    }

    @FXML
    private void btn_getpago(ActionEvent event) throws IOException 
    {
        // The prompt is prefilled with the remainder, so accepting it unchanged covers everything
        // that is left; an empty result leaves the pending amount as it was.
        String monto=pos.getPosO().getUtiliti().Captura_num_decimal("Ingrese monto: ",lbl_restante.getText());
        
       if(!monto.isEmpty())
       {
           double nmonto=Double.valueOf(monto);
           // An amount above the remainder is rejected with a message and not parked, while an
           // amount equal to the remainder is allowed.
           if(nmonto>Double.valueOf(lbl_restante.getText()))
           {
               pos.getPosO().getUtiliti().MensajeError("Monto no puede ser mayor a "+lbl_restante.getText());
               return;
           }
           
           btn_getpago.setText(monto);
       }
    }
      
}
