/*
 * Records one outgoing petty cash line (date, description, document number, amount) as a detail
 * row under the newest petty cash header. recibe_pos must run after the view loads: it stores the
 * parent pos_caja_chica, defaults the date to today and shows the available balance. btn_aceptar
 * validates the fields and rejects any amount above the parent's current balance. It then reads
 * the highest header id, inserts the detail row linked to that id, reports success and closes the
 * window. Cancel closes without writing anything.
 */
package Controlador;

import clases.FECHAS;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import mysql.SQL;
import mysql.conexion_hist;

public class pos_caja_chica_agregar_registro implements Initializable {

    @FXML
    private DatePicker pck_fecha;
    @FXML
    private TextField txt_descripcion;
    @FXML
    private TextField txt_numdoc;
    @FXML
    private TextField txt_valor;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btn_aceptar;
    /**
     * Parent controller, assigned only in recibe_pos; btn_aceptar reads messages, balance and the
     * current user through it, so recibe_pos must run before accept is pressed.
     */
    private pos_caja_chica pos_caja_chia;
    @FXML
    private Label lbl_saldodisponible;
  

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The converter formats and parses the picker text with the pattern from
        // SQL.get_formatofecha_DD_MM_YYY; a null date shows as empty text and empty or null text
        // gives a null date.
        pck_fecha.setConverter(new StringConverter<LocalDate>() {
            private String pattern = SQL.get_formatofecha_DD_MM_YYY();
            private DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                // Runs in the anonymous class's initializer, once the pattern field is set, so the
                // prompt shows the same pattern the parser expects.
                pck_fecha.setPromptText(pattern.toLowerCase());
            }

            public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            public LocalDate fromString(String string) {
                if (string == null || string.isEmpty()) {
                    return null;
                } else {
                    // LocalDate.parse throws DateTimeParseException when typed text does not match
                    // the pattern.
                    return LocalDate.parse(string, dateFormatter);
                }
            }
        });
        
    }

    
  
    @FXML
    private void btn_cancelar(ActionEvent event) {
        // Closes the window holding the button; nothing is written.
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException {
        // Checks run in order: empty description, empty value, then non-numeric value; each shows
        // a message, focuses the field and returns before any database access.
        if (txt_descripcion.getText().isEmpty())
        {
            pos_caja_chia.pos.utiliti.MensajeErrorBackoffice("Por favor ingrese descripcion");
            txt_descripcion.requestFocus();
            return;
        }
        if (txt_valor.getText().isEmpty())
        {
            pos_caja_chia.pos.utiliti.MensajeErrorBackoffice("Por favor ingrese valor");
            txt_valor.requestFocus();
            return;
        }
     
        if (SQL.isNumeric(txt_valor.getText().trim())==false)
        {
            pos_caja_chia.pos.utiliti.MensajeErrorBackoffice("Por favor ingrese valor valido.");
            txt_valor.requestFocus();
            return;
        }
        double valor=Double.valueOf(txt_valor.getText());
        // The balance comes from the parent's text field, so Double.valueOf throws
        // NumberFormatException if that text is not a number.
        double saldo=Double.valueOf(pos_caja_chia.txt_saldoactual.getText());
        // Only a strictly larger amount is refused: with balance 50.00, a value of 50 passes and
        // 50.01 is rejected.
        if (valor>saldo)
         {
            pos_caja_chia.pos.utiliti.MensajeErrorBackoffice("No puede ingresar un valor mayor a "+saldo);
            return;
         }
     
       String id="";
        Integer registros=0;
        
        // The header with the highest id is taken as the current one and becomes idenca of the new
        // row; if the query fails the error is printed and id stays empty.
        String consultasql="SELECT max(id) as id from silverpos_hist.enca_cajachica ";
      conexion_hist con= new conexion_hist(); 
              SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
     
            ResultSet rs = consulta.GetResultado();
            rs.first();
            id=rs.getString(1);
           
       rs.close();
        }
        else
        {
          System.out.println("error al ejecutar la consulta: " + consulta.GetError());  
        
        }
// The connection is closed after the read whether or not the query succeeded.
con.desconectar(); 


   // Description and document number go through escapaSql, so O'Brien is stored from the text
   // O''Brien; the date comes from FECHAS.convierte_a_fecha_mysql and the user id from the
   // parent's pos.
   String sql="insert into silverpos_hist.enca_cajachica_deta (fecha,descripcion,valor,iduser,numdoc,idenca) "
                     + "values ('";
          
              sql+=FECHAS.convierte_a_fecha_mysql(pck_fecha)+"','"; 
              sql+=escapaSql(txt_descripcion.getText().trim())+"','";  
              sql+=txt_valor.getText().trim()+"','";  
        
              sql+=pos_caja_chia.pos.posO.getUsuario().getId()+"','";
              sql+=escapaSql(txt_numdoc.getText())+"','";  
              sql+=id+"');"; 
              
            
        SQL.EjecucionHIST(sql);
        pos_caja_chia.pos.utiliti.MensajeBackoffice("Registro ingresado con exito.");
       Stage stage = (Stage) btn_cancelar.getScene().getWindow();
       stage.close();
        
    }

    // Escapa barras invertidas y comillas simples del texto libre antes de ponerlo entre comillas en la sentencia SQL
    private static String escapaSql(String texto) {
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Called by the parent after loading; with symbol $ and balance 150.00 the label reads "Saldo
     * Disponible $ 150.00".
     */
    void recibe_pos(pos_caja_chica caja) throws ParseException {
        pos_caja_chia = caja;
        pck_fecha.setValue(FECHAS.toLocalDate(FECHAS.FechaActual()));
        txt_descripcion.requestFocus();
         lbl_saldodisponible.setText("Saldo Disponible "+pos_caja_chia.pos.posO.getCursores().getVariables().var.getSimboloMoneda() +" "+pos_caja_chia.txt_saldoactual.getText());
     
        

       
    }
}
