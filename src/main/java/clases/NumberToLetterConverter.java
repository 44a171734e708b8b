/*
 * Splits the whole part into millions, thousands and a final group below one thousand, and writes
 * each group below one thousand from three lookup tables. The cents follow as two digits over 100,
 * then the currency word as given.
 */
package clases;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount in Spanish words for invoices: "1250.5" with "DOLARES" gives
 * "MIL DOSCIENTOS CINCUENTA CON 50/100 DOLARES".
 */
public class NumberToLetterConverter {

    /**
     * Every value from 0 to 29 has its own entry, since Spanish writes these as one word; index 21
     * is "VEINTIUN ".
     */
    private static final String[] UNIDADES = {"", "UN ", "DOS ", "TRES ", "CUATRO ", "CINCO ", "SEIS ", "SIETE ", "OCHO ", "NUEVE ",
        "DIEZ ", "ONCE ", "DOCE ", "TRECE ", "CATORCE ", "QUINCE ", "DIECISEIS ", "DIECISIETE ", "DIECIOCHO ", "DIECINUEVE ", "VEINTE ",
        "VEINTIUN ", "VEINTIDOS ", "VEINTITRES ", "VEINTICUATRO ", "VEINTICINCO ", "VEINTISEIS ", "VEINTISIETE ", "VEINTIOCHO ", "VEINTINUEVE "};
    private static final String[] DECENAS = {"", "", "", "TREINTA ", "CUARENTA ", "CINCUENTA ", "SESENTA ", "SETENTA ", "OCHENTA ", "NOVENTA "};
    private static final String[] CENTENAS = {"", "CIENTO ", "DOSCIENTOS ", "TRESCIENTOS ", "CUATROCIENTOS ", "QUINIENTOS ", "SEISCIENTOS ",
        "SETECIENTOS ", "OCHOCIENTOS ", "NOVECIENTOS "};

    public static String convertNumberToLetter(String number, String moneda) {
        // Commas are dropped as thousands separators, and the amount is rounded half up to cents,
        // so "1,250.505" becomes 1250.51.
        BigDecimal valor = new BigDecimal(number.trim().replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        long entero = valor.longValue();
        int centavos = valor.remainder(BigDecimal.ONE).movePointRight(2).abs().intValue();
        String letras = entero == 0 ? "CERO " : miles(entero);
        return letras + "CON " + String.format("%02d", centavos) + "/100 " + moneda;
    }

    private static String miles(long n) {
        if (n >= 1000000) {
            long millones = n / 1000000;
            // Exactly one million reads "UN MILLON "; otherwise the count recurses, and 2000000
            // gives "DOS MILLONES ".
            return (millones == 1 ? "UN MILLON " : miles(millones) + "MILLONES ") + miles(n % 1000000);
        }
        if (n >= 1000) {
            long mil = n / 1000;
            // 1000 to 1999 omit the leading one: 1250 gives "MIL DOSCIENTOS CINCUENTA ".
            return (mil == 1 ? "" : centenas((int) mil)) + "MIL " + centenas((int) (n % 1000));
        }
        return centenas((int) n);
    }

    private static String centenas(int n) {
        // Only exactly 100 is "CIEN"; 101 to 199 use "CIENTO ".
        if (n == 100) {
            return "CIEN ";
        }
        String texto = CENTENAS[n / 100];
        int resto = n % 100;
        if (resto < 30) {
            return texto + UNIDADES[resto];
        }
        // 45 gives "CUARENTA Y CINCO "; round tens such as 50 get no "Y".
        return texto + DECENAS[resto / 10] + (resto % 10 == 0 ? "" : "Y " + UNIDADES[resto % 10]);
    }
}
