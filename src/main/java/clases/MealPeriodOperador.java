package clases;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import mysql.SQL;
import mysql.conexion;

/**
 * Tells which meal period is on now. Each day column of silverpos.meal_period_setup (domingo to
 * sabado) holds the hours the period runs that day as "HH:mm-HH:mm"; an empty column means the
 * period is not served that day. A period that ends before it starts runs past midnight.
 */
public class MealPeriodOperador {

    /**
     * The id of the first period whose hours for today include the current time, or 0 when none
     * does.
     */
    public int MealPeriodActual() {
        int actual = 0;
        // FECHAS.DiaSemanaActual: 1 is Sunday, so column 1+dia is today's (column 1 is the id)
        int columnaDia = 1 + FECHAS.DiaSemanaActual();
        int minutos = FECHAS.HorasAMinutos(FECHAS.HoraActual());
        conexion con = new conexion();
        // Rows are read by id, so when periods overlap the lowest id wins.
        SQL consulta = new SQL(con.getConnection(), "SELECT id,domingo,lunes,martes,miercoles,jueves,viernes,sabado FROM silverpos.meal_period_setup ORDER BY id");
        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    if (enHorario(rs.getString(columnaDia), minutos)) {
                        actual = rs.getInt("id");
                        break;
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(MealPeriodOperador.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The connection is released whether or not the query failed.
        con.desconectar();
        return actual;
    }

    /**
     * True when minutos (minutes since midnight) falls within horario "HH:mm-HH:mm", the start
     * included and the end excluded.
     */
    static boolean enHorario(String horario, int minutos) {
        // The format is strict: "7:00-15:00" or spaces around the dash don't match, and that day
        // counts as not served.
        if (horario == null || !horario.trim().matches("\\d{2}:\\d{2}-\\d{2}:\\d{2}")) {
            return false;
        }
        String[] horas = horario.trim().split("-");
        int inicio = FECHAS.HorasAMinutos(horas[0]);
        int fin = FECHAS.HorasAMinutos(horas[1]);
        // Equal start and end give an empty range, so the period is never on.
        if (inicio <= fin) {
            return minutos >= inicio && minutos < fin;
        }
        // For "22:00-02:00", inicio is 1320 and fin is 120, so 23:30 (1410) and 01:59 (119) are in
        // and 02:00 is out. After midnight the new day's column is checked, not the previous
        // day's.
        return minutos >= inicio || minutos < fin;
    }
}
