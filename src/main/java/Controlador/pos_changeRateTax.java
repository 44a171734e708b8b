/*
 * Lets the user view and change up to ten tax rates from a grid of label and button pairs.
 * recibecontrolador must be called after loading: it stores the pos controller, translates the
 * title and fills each pair from the loaded tax list by tax id, hiding pairs whose tax has no
 * name. Each button handler passes its button and tax number to captura_nuevo_valor. That method
 * prompts for a new rate, shows it on the button and writes it to the silverpos.impuestos table.
 * It then updates two in-memory copies held by pos.posO, so later calculations see the new rate
 * without reloading.
 */
package Controlador;

import clases.Idioma;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import mysql.SQL;

public class pos_changeRateTax implements Initializable {


    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_tax1;
    @FXML
    private Button cmdtax1;
    @FXML
    private Label lbl_tax3;
    @FXML
    private Button cmdtax3;
    @FXML
    private Label lbl_tax5;
    @FXML
    private Button cmdtax5;
    @FXML
    private Label lbl_tax7;
    @FXML
    private Button cmdtax7;
    @FXML
    private Label lbl_tax9;
    @FXML
    private Button cmdtax9;
    @FXML
    private Label lbl_tax2;
    @FXML
    private Button cmdtax2;
    @FXML
    private Label lbl_tax4;
    @FXML
    private Button cmdtax4;
    @FXML
    private Label lbl_tax6;
    @FXML
    private Button cmdtax6;
    @FXML
    private Label lbl_tax8;
    @FXML
    private Button cmdtax8;
    @FXML
    private Label lbl_tax10;
    @FXML
    private Button cmdtax10;
    @FXML
    private Button cmd_cerrar;
  

    Idioma idioma;
    /**
     * Set only by recibecontrolador; every handler reads it, so it is null until that call.
     */
    pos pos ;
 
    /**
     * Left empty because filling the controls needs the pos controller, which arrives later
     * through recibecontrolador.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    
    }    

    /**
     * Each cmdtaxN handler passes its own button and the number N as text; the button's text is
     * the current rate shown in the prompt and receives the new one.
     */
    @FXML
    private void cmdtax1(ActionEvent event) throws IOException {
      captura_nuevo_valor(cmdtax1,"1") ;
    }
    @FXML
    private void cmdtax3(ActionEvent event) throws IOException {
      captura_nuevo_valor(cmdtax3,"3") ;
    }
    @FXML
    private void cmdtax5(ActionEvent event) throws IOException {
     
         captura_nuevo_valor(cmdtax5,"5") ;
    }

    @FXML
    private void cmdtax7(ActionEvent event) throws IOException {
          captura_nuevo_valor(cmdtax7,"7") ;
    }

    @FXML
    private void cmdtax9(ActionEvent event) throws IOException {
     captura_nuevo_valor(cmdtax9,"9") ;
    }

    @FXML
    private void cmdtax2(ActionEvent event) throws IOException {
      captura_nuevo_valor(cmdtax2,"2") ;
    }

    @FXML
    private void cmdtax4(ActionEvent event) throws IOException {
       captura_nuevo_valor(cmdtax4,"4") ;
    }

    @FXML
    private void cmdtax6(ActionEvent event) throws IOException {
       captura_nuevo_valor(cmdtax6,"6") ;
    }

    @FXML
    private void cmdtax8(ActionEvent event) throws IOException {
     captura_nuevo_valor(cmdtax8,"8") ;
    }

    @FXML
    private void cmdtax10(ActionEvent event) throws IOException {
     captura_nuevo_valor(cmdtax10,"10") ;
    }

    @FXML
    private void cmd_cerrar(ActionEvent event) {
         // Closes the dialog; rates changed before this are already written, so closing undoes
         // nothing.
         Stage stage = (Stage) cmd_cerrar.getScene().getWindow();
         stage.close();
    }
     public void recibecontrolador(pos posRecibido)
    {
        pos=posRecibido;
       lbl_titulo.setText(pos.idioma.traducir("Impuestos"));
      // Controls are matched by imp.getId(), not by list position; ids outside 1 to 10 fall to the
      // empty default and touch nothing, and a tax absent from the list leaves its pair as the
      // FXML defines it.
      pos.getPosO().getCursores().getListaImpuestos().forEach(imp -> {
          int xid;
          xid = imp.getId();
            switch (xid) {
                case 1:                   
                           // An empty name hides both label and button, so that rate cannot be
                           // edited here; getNombre() must not return null, since isEmpty() on
                           // null throws NullPointerException.
                           if (!imp.getNombre().isEmpty())
                                {
                                   lbl_tax1.setText(imp.getNombre());
                                   // The rate is shown through BigDecimal.toString(), so a stored
                                   // 12.00 keeps its scale and appears as 12.00.
                                   cmdtax1.setText(imp.getValor().toString());
                                 
                                }
                                else
                                {
                                  lbl_tax1.setVisible(false);
                                  cmdtax1.setVisible(false);
                                }
                        break;
                case 2:
                    if (!imp.getNombre().isEmpty())
                                {
                                   lbl_tax2.setText(imp.getNombre());
                                   cmdtax2.setText(imp.getValor().toString());
                                 
                                }
                                else
                                {
                                  lbl_tax2.setVisible(false);
                                  cmdtax2.setVisible(false);
                                 
                                }
                    break;
                case 3:
                    if (!imp.getNombre().isEmpty())
                                {
                                   lbl_tax3.setText(imp.getNombre());
                                   cmdtax3.setText(imp.getValor().toString());
                                 
                                }
                                else
                                {
                                  lbl_tax3.setVisible(false);
                                  cmdtax3.setVisible(false);
                                  
                                }
                    break;
                case 4:
                    if (!imp.getNombre().isEmpty())
                                {
                                   lbl_tax4.setText(imp.getNombre());
                                   cmdtax4.setText(imp.getValor().toString());
                                 
                                }
                                else
                                {
                                  lbl_tax4.setVisible(false);
                                  cmdtax4.setVisible(false);
                                 
                                }
                    break;
                case 5:
                    if (!imp.getNombre().isEmpty())
                                {
                                   lbl_tax5.setText(imp.getNombre());
                                   cmdtax5.setText(imp.getValor().toString());
                                 
                                }
                                else
                                {
                                  lbl_tax5.setVisible(false);
                                  cmdtax5.setVisible(false);
                                 
                                }
                    break;
                case 6:
                    if (!imp.getNombre().isEmpty())
                                {
                                   lbl_tax6.setText(imp.getNombre());
                                   cmdtax6.setText(imp.getValor().toString());
                                 
                                }
                                else
                                {
                                  lbl_tax6.setVisible(false);
                                  cmdtax6.setVisible(false);
                                 
                                }
                    break;
                case 7:
                    if (!imp.getNombre().isEmpty())
                                {
                                   lbl_tax7.setText(imp.getNombre());
                                   cmdtax7.setText(imp.getValor().toString());
                                   
                                }
                                else
                                {
                                  lbl_tax7.setVisible(false);
                                  cmdtax7.setVisible(false);
                          
                                }
                    break;
                case 8:
                    if (!imp.getNombre().isEmpty())
                                {
                                   lbl_tax8.setText(imp.getNombre());
                                   cmdtax8.setText(imp.getValor().toString());
                                   
                                }
                                else
                                {
                                  lbl_tax8.setVisible(false);
                                  cmdtax8.setVisible(false);
                                 
                                }
                    break;
                case 9:
                    if (!imp.getNombre().isEmpty())
                                {
                                   lbl_tax9.setText(imp.getNombre());
                                   cmdtax9.setText(imp.getValor().toString());
                                  
                                }
                                else
                                {
                                  lbl_tax9.setVisible(false);
                                  cmdtax9.setVisible(false);
                                
                                }
                    break;
                case 10:
                    if (!imp.getNombre().isEmpty())
                                {
                                   lbl_tax10.setText(imp.getNombre());
                                   cmdtax10.setText(imp.getValor().toString());
                                
                                }
                                else
                                {
                                  lbl_tax10.setVisible(false);
                                  cmdtax10.setVisible(false);
                                 
                                }
                    break;
            
                default:
            }
        });
    }

    /**
     * Prompts with "Ip " plus the current button text, so a button showing 12.00 asks "Ip 12.00";
     * an empty answer leaves button, table and memory unchanged.
     */
    private void captura_nuevo_valor(Button cmd, String id) throws IOException {
        String valor = pos.utiliti.CapturaIp("Ip " + cmd.getText().trim());
         if (valor.isEmpty() == false) {
             // The button text changes before parsing; Double.valueOf throws NumberFormatException
             // on non-numeric input, and then the button already shows that text while no update
             // is run.
             cmd.setText(valor);
              double numero = Double.valueOf(valor);
              // toPlainString keeps the SQL value free of exponent notation: 1.0E-7 becomes
              // BigDecimal 1.0E-7, written as 0.00000010; Integer.parseInt turns the id into a
              // plain integer before it enters the statement.
              SQL.Ejecucion("update silverpos.impuestos set valor='"+BigDecimal.valueOf(numero).toPlainString()+"' where id='"+Integer.parseInt(id)+"';");
              int xid;
              xid = Integer.valueOf(id);
              // Updates the holder's getter for tax N and the list element at index N-1, so this
              // relies on the list holding tax N at position N-1; a list with fewer than N entries
              // makes get throw IndexOutOfBoundsException.
              switch (xid) {
                 case 1 ->  {
                     // The value passes through a double, so input 15 is stored in memory as
                     // BigDecimal 15.0.
                     pos.posO.impuestos.getImpuesto1().setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                     pos.posO.getCursores().getListaImpuestos().get(0).setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                 }
                 case 2 ->  {
                     pos.posO.impuestos.getImpuesto2().setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                     pos.posO.getCursores().getListaImpuestos().get(1).setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                 }
                 case 3 ->  {
                     pos.posO.impuestos.getImpuesto3().setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                     pos.posO.getCursores().getListaImpuestos().get(2).setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                 }
            case 4 -> {
                pos.posO.impuestos.getImpuesto4().setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                pos.posO.getCursores().getListaImpuestos().get(3).setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                }
            case 5 -> {
                pos.posO.impuestos.getImpuesto5().setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                pos.posO.getCursores().getListaImpuestos().get(4).setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                }
            case 6 -> {
                pos.posO.impuestos.getImpuesto6().setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                pos.posO.getCursores().getListaImpuestos().get(5).setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                }
            case 7 -> {
                pos.posO.impuestos.getImpuesto7().setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                pos.posO.getCursores().getListaImpuestos().get(6).setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                }
            case 8 -> {
                pos.posO.impuestos.getImpuesto8().setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                pos.posO.getCursores().getListaImpuestos().get(7).setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                }
            case 9 -> {
                pos.posO.impuestos.getImpuesto9().setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                pos.posO.getCursores().getListaImpuestos().get(8).setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                }
            case 10 -> {
                pos.posO.impuestos.getImpuesto10().setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                pos.posO.getCursores().getListaImpuestos().get(9).setValor(BigDecimal.valueOf(Double.valueOf(valor)));
                }
            // The ten handlers pass only the numbers 1 to 10, so this branch does nothing.
            default -> {
                }
                 
              }
         }
    }
    
}
