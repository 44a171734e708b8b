/*
 * Lets the user choose a dispatch printer from up to twelve buttons. The caller passes the shared
 * PosO object through recibir_parametros and the printer list through recibir_printers, which
 * shows one button per printer. Clicking a button highlights it in green, writes that printer's
 * address into posO.ip_alterna and enables the okay button. Okay only closes the window, so the
 * caller reads the choice from posO.ip_alterna afterwards.
 */
package Controlador;

import clases.PosO;

import dratenix.ImpresoresDespachoOpciones;

import java.net.URL;
import java.util.Collection;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class pos_prompt_impresor_despacho implements Initializable
{

    @FXML
    private Button btn1;
    @FXML
    private Button btn2;
    @FXML
    private Button btn3;
    @FXML
    private Button btn4;
    @FXML
    private Button btn5;
    @FXML
    private Button btn6;
    @FXML
    private Button btn7;
    @FXML
    private Button btn8;
    @FXML
    private Button btn9;
    @FXML
    private Button btn_okay;
    @FXML
    private Label lbl_titulo;
    @FXML
    private Button btn10;
    @FXML
    private Button btn11;
    @FXML
    private Button btn12;

    /**
     * Shared object that receives the chosen address; every printer handler dereferences it, so
     * recibir_parametros must run before the dialog accepts clicks.
     */
    private PosO posO;
    /**
     * Slot counter used only inside recibir_printers, where it is reset to 1 on every call.
     */
    private int index;
    /**
     * Colour applied through -fx-base to the selected button; desmarcar_colores returns all twelve
     * buttons to light gray.
     */
    private String color_encendido = "#76ff03"; //vede

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Starts with every button gray and okay disabled, so the dialog cannot be confirmed
        // before a printer is picked.
        desmarcar_colores();
        btn_okay.setDisable(true);
    }    

    /**
     * All twelve handlers follow this pattern: clear every highlight first so only one button is
     * green, copy the button's id (which recibir_printers replaced with the printer address) into
     * posO.ip_alterna, then enable okay. A later click overwrites the earlier choice.
     */
    @FXML
    private void btn1(ActionEvent event)
    {
        desmarcar_colores();
        btn1.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn1.getId();        
        btn_okay.setDisable(false);
    }

    @FXML
    private void btn2(ActionEvent event)
    {
        desmarcar_colores();
        btn2.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn2.getId();        
        btn_okay.setDisable(false);
    }

    @FXML
    private void btn3(ActionEvent event)
    {
        desmarcar_colores();
        btn3.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn3.getId();        
        btn_okay.setDisable(false);
    }

    @FXML
    private void btn4(ActionEvent event)
    {
        desmarcar_colores();
        btn4.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn4.getId();        
        btn_okay.setDisable(false);
    }

    @FXML
    private void btn5(ActionEvent event)
    {
        desmarcar_colores();
        btn5.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn5.getId();        
        btn_okay.setDisable(false);
    }

    @FXML
    private void btn6(ActionEvent event)
    {
        desmarcar_colores();
        btn6.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn6.getId();        
        btn_okay.setDisable(false);
    }

    @FXML
    private void btn7(ActionEvent event)
    {
        desmarcar_colores();
        btn7.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn7.getId();        
        btn_okay.setDisable(false);
    }

    @FXML
    private void btn8(ActionEvent event)
    {
        desmarcar_colores();
        btn8.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn8.getId();        
        btn_okay.setDisable(false);
    }

    @FXML
    private void btn9(ActionEvent event)
    {
        desmarcar_colores();
        btn9.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn9.getId();        
        btn_okay.setDisable(false);
    }

    /**
     * Only closes the window; the selection was already stored in posO.ip_alterna by the last
     * button click.
     */
    @FXML
    private void btn_okay(ActionEvent event) 
    {
        Stage stage = (Stage) btn_okay.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn10(ActionEvent event)
    {
        desmarcar_colores();
        btn10.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn10.getId();        
        btn_okay.setDisable(false);
    }

    @FXML
    private void btn11(ActionEvent event)
    {
        desmarcar_colores();
        btn11.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn11.getId();        
        btn_okay.setDisable(false);
    }

    @FXML
    private void btn12(ActionEvent event) {
        desmarcar_colores();
        btn12.setStyle("-fx-base: "+ color_encendido);
        posO.ip_alterna = btn12.getId();        
        btn_okay.setDisable(false);
    }

    /**
     * Keeps the object the button handlers write into; it is not read until a button is clicked.
     */
    public void recibir_parametros(PosO posO)
    {
        this.posO = posO;
    }
    
    /**
     * Hides all twelve buttons, then reveals one per printer in the collection's iteration order:
     * the first printer goes to btn1, the second to btn2, and so on. For example, three printers
     * show btn1 to btn3 and leave btn4 to btn12 hidden. An empty collection leaves no button to
     * click.
     */
    public void recibir_printers(Collection<ImpresoresDespachoOpciones> ips)
    {
        btn1.setVisible(false);
        btn3.setVisible(false);
        btn2.setVisible(false);
        btn4.setVisible(false);
        btn5.setVisible(false);
        btn6.setVisible(false);
        btn7.setVisible(false);
        btn8.setVisible(false);
        btn9.setVisible(false);
        btn10.setVisible(false);
        btn11.setVisible(false);
        btn12.setVisible(false);
        index = 1;
        
        for (ImpresoresDespachoOpciones ip : ips) 
        {
            switch (index) 
            {                
                // The node id is overwritten with the printer address so the click handler can
                // read it back with getId; the printer name becomes the visible text.
                case 1:
                    btn1.setId(ip.getIp());
                    btn1.setText(ip.getNombre());
                    btn1.setVisible(true);
                    break;
                case 2:
                    btn2.setId(ip.getIp());
                    btn2.setText(ip.getNombre());
                    btn2.setVisible(true);
                    break;
                case 3:
                    btn3.setId(ip.getIp());
                    btn3.setText(ip.getNombre());
                    btn3.setVisible(true);
                    break;
                case 4:
                    btn4.setId(ip.getIp());
                    btn4.setText(ip.getNombre());
                    btn4.setVisible(true);
                    break;
                case 5:
                    btn5.setId(ip.getIp());
                    btn5.setText(ip.getNombre());
                    btn5.setVisible(true);
                    break;
                case 6:
                    btn6.setId(ip.getIp());
                    btn6.setText(ip.getNombre());
                    btn6.setVisible(true);
                    break;
                case 7:
                    btn7.setId(ip.getIp());
                    btn7.setText(ip.getNombre());
                    btn7.setVisible(true);
                    break;
                case 8:
                    btn8.setId(ip.getIp());
                    btn8.setText(ip.getNombre());
                    btn8.setVisible(true);
                    break;
                case 9:
                    btn9.setId(ip.getIp());
                    btn9.setText(ip.getNombre());
                    btn9.setVisible(true);
                    break;
                case 10:
                    btn10.setId(ip.getIp());
                    btn10.setText(ip.getNombre());
                    btn10.setVisible(true);
                    break;
                case 11:
                    btn11.setId(ip.getIp());
                    btn11.setText(ip.getNombre());
                    btn11.setVisible(true);
                    break;
                case 12:
                    btn12.setId(ip.getIp());
                    btn12.setText(ip.getNombre());
                    btn12.setVisible(true);
                    break;
                // A thirteenth or later printer reaches this branch and gets no button.
                default:
                    break;
            }
            // Advances once per printer, including those past twelve, which is why they fall into
            // default.
            index += 1;
        }
    }

    /**
     * Resets every button to the neutral gray; each handler calls it before highlighting so the
     * previous selection loses its green.
     */
    private void desmarcar_colores() 
    {
        btn1.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
        btn2.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
        btn3.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
        btn4.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
        btn5.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
        btn6.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
        btn7.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
        btn8.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
        btn9.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
        btn10.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
        btn11.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
        btn12.setStyle("-fx-base: #EEEEEE");   //GRIS CLARO
    }

}
