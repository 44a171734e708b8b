/*
 * Edits or clears one clock punch (clock-in, break start, break end or clock-out) of a stored
 * attendance record. Before the buttons are used, the opener must pass in, through the recibe
 * methods, the pos controller, the shown time, the record id, which punch to edit, the parent
 * pos_marcaciones window and the four current punch timestamps. The hour, minute and AM/PM buttons
 * hold the edited time as their text. btn_okay turns that into a 24-hour timestamp, updates
 * hist_marcaciones and the matching parent button; btn_borrar_marcacion writes a fixed timestamp
 * and blanks that button. Both then close the window.
 */
package Controlador;

import clases.FECHAS;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.stage.Stage;

import mysql.SQL;

public class pos_marcaciones_edit implements Initializable
{

    @FXML
    private Button btn_horas;
    @FXML
    private Button btn_min;
    @FXML
    private Button btn_am_pm;
    @FXML
    private Button btn_cancel;
    @FXML
    private Button btn_okay;

    private pos pos;
    private String idregistro;
    /**
     * Selects the punch: 1 entrada, 2 entrada_break, 3 salida_break, 4 salida. Any other value
     * makes btn_okay and btn_borrar_marcacion write nothing, though both still close the window.
     */
    private int marcacion;
    private pos_marcaciones pos_marcaciones;
    /**
     * Current stored punch values. An empty string means no punch yet; a non-empty value must
     * start with a ten-character date, since btn_okay keeps only its first ten characters.
     */
    private String marcacionentrada;
    private String marcacionsalida;
    private String marcacionentradabreak;
    private String marcacionsalidabreak;
    @FXML
    private Button btn_borrar_marcacion;

    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
    }

    @FXML
    private void btn_horas(ActionEvent event) throws IOException
    {
        // An empty answer changes nothing; a value above 12 is rejected with a message and the
        // button keeps its previous text.
        String hora = pos.posO.getUtiliti().CapturanumeroEnteroTitulo(pos.idioma.traducir("Hora"));
        if (!hora.isEmpty())
        {
            if (Integer.valueOf(hora) > 12)
            {
                pos.utiliti.MensajeError("Hora no puede ser: " + hora);
            }
            else
            {
                btn_horas.setText(hora);
            }
        }

    }

    @FXML
    private void btn_min(ActionEvent event) throws IOException
    {
        // Same pattern as the hour input, with 59 as the upper limit.
        String min = pos.posO.getUtiliti().CapturanumeroEnteroTitulo(pos.idioma.traducir("Minutos"));
        if (!min.isEmpty())
        {
            if (Integer.valueOf(min) > 59)
            {
                pos.utiliti.MensajeError("Minutos no puede ser: " + min);
            }
            else
            {
                btn_min.setText(min);
            }
        }

    }

    @FXML
    private void btn_am_pm(ActionEvent event)
    {
        // "PM" becomes "AM"; any other text, including an empty one, becomes "PM".
        if (btn_am_pm.getText().equalsIgnoreCase("PM"))
        {
            btn_am_pm.setText("AM");
        }
        else
        {
            btn_am_pm.setText("PM");
        }

    }

    @FXML
    private void btn_cancel(ActionEvent event)
    {
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_okay(ActionEvent event) throws SQLException, ParseException
    {
        String sql = "";
        String hora = "";
        String min = btn_min.getText();

        // The hour is padded to two digits before conversion, so "7" becomes "07"; the midnight
        // check in convierte_a_hora_militar compares with "12", which the padding leaves
        // unchanged.
        if (btn_horas.getText().length() == 1)
        {
            hora = "0" + btn_horas.getText();
        }
        else
        {
            hora = btn_horas.getText();
        }
        // For 7 PM with minute 5, the hour becomes "19" and, after padding, the minute "05", so
        // the stored time is 19:05:00.
        hora = convierte_a_hora_militar(hora);
        //Minuto debe de tener 2 digitos 00, 01.. 09

        if (min.length() == 1)
        {
            min = "0" + min;
        }

        if (marcacion == 1)//*******************Entrada
        {
            // With no earlier punch the business date is used; otherwise the original date part is
            // kept, so an edit changes only the time of day.
            if (marcacionentrada.isEmpty())
            {
                marcacionentrada = FECHAS.FechaNegocioString();
            }
            else
            {
                marcacionentrada = marcacionentrada.substring(0, 10);
            }
            // The stored value is the date, a space and HH:mm:00, so seconds are always zero.
            sql = "update silverpos_hist.hist_marcaciones set entrada='" + marcacionentrada + " " + hora + ":" + min + ":00' where id='" + idregistro + "'";
            SQL.EjecucionHistNoError(sql);
            // The parent shows the 12-hour form built from the buttons, such as "7:05 PM", not the
            // converted hour.
            pos_marcaciones.btn_clockin.setText(btn_horas.getText().trim() + ":" + min.trim() + " " + btn_am_pm.getText().trim());
        }
        if (marcacion == 2)//******************break in
        {

            if (marcacionentradabreak.isEmpty())
            {
                marcacionentradabreak = FECHAS.FechaNegocioString();
            }
            else
            {
                marcacionentradabreak = marcacionentradabreak.substring(0, 10);
            }
            sql = "update silverpos_hist.hist_marcaciones set entrada_break='" + marcacionentradabreak + " " + hora + ":" + min + ":00' where id='" + idregistro + "'";
            SQL.EjecucionHistNoError(sql);
            pos_marcaciones.btn_breakin.setText(btn_horas.getText().trim() + ":" + min.trim() + " " + btn_am_pm.getText().trim());
        }
        if (marcacion == 3)//*****************Break out
        {
            if (marcacionsalidabreak.isEmpty())
            {
                marcacionsalidabreak = FECHAS.FechaNegocioString();
            }
            else
            {
                marcacionsalidabreak = marcacionsalidabreak.substring(0, 10);
            }
            sql = "update silverpos_hist.hist_marcaciones set salida_break='" + marcacionsalidabreak + " " + hora + ":" + min + ":00' where id='" + idregistro + "'";
            SQL.EjecucionHistNoError(sql);
            pos_marcaciones.btn_breakout.setText(btn_horas.getText().trim() + ":" + min.trim() + " " + btn_am_pm.getText().trim());
        }
        if (marcacion == 4)//*****************Salida
        {
            if (marcacionsalida.isEmpty())
            {
                marcacionsalida = FECHAS.FechaNegocioString();
            }
            else
            {
                marcacionsalida = marcacionsalida.substring(0, 10);
            }
            sql = "update silverpos_hist.hist_marcaciones set salida='" + marcacionsalida + " " + hora + ":" + min + ":00' where id='" + idregistro + "'";
            SQL.EjecucionHistNoError(sql);
            pos_marcaciones.btn_clockout.setText(btn_horas.getText().trim() + ":" + min.trim() + " " + btn_am_pm.getText().trim());
        }

        // Reached whether or not a case matched.
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();

    }

    /**
     * pos supplies the number dialog, translations and error messages used by btn_horas and
     * btn_min.
     */
    void recibe_pos(pos pos)
    {
        this.pos = pos;
    }

    void recibe_hora(String hora)
    {
        // Expects two hour digits, a separator, two minute digits and the AM/PM marker from index
        // 5 on: "07:45PM" gives "07", "45" and "PM". Empty text leaves the buttons unchanged.
        if (!hora.isEmpty())
        {
            btn_horas.setText(hora.substring(0, 2));
            btn_min.setText(hora.substring(3, 5));
            btn_am_pm.setText(hora.substring(5));
        }

    }

    void recibiendo_idregistro(String idregistro)
    {
        this.idregistro = idregistro;
    }

    void recibe_marcacion(int marcacion)
    {
        this.marcacion = marcacion;
    }

    /**
     * The parent's punch buttons are updated directly through this reference after each save or
     * clear.
     */
    void recibe_pos_marcaciones(pos_marcaciones pos_marcaciones)
    {
        this.pos_marcaciones = pos_marcaciones;
    }

    void recibe_marcaciones(String marcacionentrada, String marcacionsalida, String marcacionentradabreak, String marcacionsalidabreak)
    {
        this.marcacionentrada = marcacionentrada;
        this.marcacionsalida = marcacionsalida;
        this.marcacionentradabreak = marcacionentradabreak;
        this.marcacionsalidabreak = marcacionsalidabreak;
    }

    /**
     * Converts a two-digit 12-hour value using the AM/PM button. Under PM, 1 to 11 become 13 to 23
     * and 12 stays 12; under AM, "12" becomes "00" and other hours pass through. A value outside 1
     * to 12 under PM hits the default case and is returned unchanged, so "00" stays "00".
     */
    private String convierte_a_hora_militar(String hora)
    {
        if (!hora.isEmpty())
        {
            if (btn_am_pm.getText().trim().equalsIgnoreCase("PM"))
            {
                switch (Integer.valueOf(hora))
                {
                    case 1:
                        hora = "13";
                        break;
                    case 2:
                        hora = "14";
                        break;
                    case 3:
                        hora = "15";
                        break;
                    case 4:
                        hora = "16";
                        break;
                    case 5:
                        hora = "17";
                        break;
                    case 6:
                        hora = "18";
                        break;
                    case 7:
                        hora = "19";
                        break;
                    case 8:
                        hora = "20";
                        break;
                    case 9:
                        hora = "21";
                        break;
                    case 10:
                        hora = "22";
                        break;
                    case 11:
                        hora = "23";
                        break;
                    case 12:
                        hora = "12";
                        break;
                    default:
                        break;
                }
            }

            else
            {
                System.out.println(btn_am_pm.getText());
                // 12 AM es medianoche
                if (hora.equals("12"))
                {
                    hora = "00";
                }
            }
        }
        return hora;
    }

    @FXML
    private void btn_borrar_marcacion(ActionEvent event) throws SQLException, ParseException
    {
        String sql;
        // Each case writes the same fixed timestamp literal into the chosen column and empties the
        // parent's button so the punch no longer shows.
        if (marcacion == 1)//*******************Entrada
        {

            marcacionentrada = "2000-01-01 00:00:00";
            sql = "update silverpos_hist.hist_marcaciones set entrada='" + marcacionentrada + "'  where id='" + idregistro + "'";
            SQL.EjecucionHistNoError(sql);
            pos_marcaciones.btn_clockin.setText("");
        }
        if (marcacion == 2)//******************break in
        {

            marcacionentradabreak = "2000-01-01 00:00:00";
            sql = "update silverpos_hist.hist_marcaciones set entrada_break='" + marcacionentradabreak + "'  where id='" + idregistro + "'";
            SQL.EjecucionHistNoError(sql);
            pos_marcaciones.btn_breakin.setText("");
        }
        if (marcacion == 3)//*****************Break out
        {

            marcacionsalidabreak = "2000-01-01 00:00:00";
            sql = "update silverpos_hist.hist_marcaciones set salida_break='" + marcacionsalidabreak + "'  where id='" + idregistro + "'";
            SQL.EjecucionHistNoError(sql);
            pos_marcaciones.btn_breakout.setText("");
        }
        if (marcacion == 4)//*****************Salida
        {

            marcacionsalida = "2000-01-01 00:00:00";
            sql = "update silverpos_hist.hist_marcaciones set salida='" + marcacionsalida + "'  where id='" + idregistro + "'";
            SQL.EjecucionHistNoError(sql);
            pos_marcaciones.btn_clockout.setText("");
        }

        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();

    }

}
