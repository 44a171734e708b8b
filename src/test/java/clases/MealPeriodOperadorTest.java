/*
 * Checks MealPeriodOperador.enHorario with times given as minutes since midnight: the start is
 * inside the period and the end is outside, a period whose end comes before its start runs past
 * midnight, and a day without hours matches no time.
 */
package clases;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Whether a meal period's hours for the day include a time (MealPeriodOperador). */
class MealPeriodOperadorTest {

    /**
     * Minutes since midnight, e.g. min(11, 30) = 690.
     */
    private static int min(int h, int m) {
        return h * 60 + m;
    }

    @Test
    void elInicioCuentaYElFinNo() {
        assertTrue(MealPeriodOperador.enHorario("06:00-11:30", min(6, 0)));
        assertTrue(MealPeriodOperador.enHorario("06:00-11:30", min(11, 29)));
        assertFalse(MealPeriodOperador.enHorario("06:00-11:30", min(11, 30)));
        assertFalse(MealPeriodOperador.enHorario("06:00-11:30", min(5, 59)));
    }

    @Test
    void unPeriodoQueTerminaAntesDeEmpezarPasaLaMedianoche() {
        assertTrue(MealPeriodOperador.enHorario("22:00-02:00", min(23, 15)));
        assertTrue(MealPeriodOperador.enHorario("22:00-02:00", min(1, 0)));
        assertFalse(MealPeriodOperador.enHorario("22:00-02:00", min(12, 0)));
    }

    @Test
    void unDiaSinHorasNoTienePeriodo() {
        assertFalse(MealPeriodOperador.enHorario("", min(12, 0)));
        assertFalse(MealPeriodOperador.enHorario(null, min(12, 0)));
        // Empty text, null and "0" are all treated as no hours that day.
        assertFalse(MealPeriodOperador.enHorario("0", min(12, 0)));
    }
}
