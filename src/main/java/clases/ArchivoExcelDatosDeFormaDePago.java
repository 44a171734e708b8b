/*
 * Holds the card payment details tied to one id_enca, and finds one in a list by that id. The
 * static search scans the list in order and returns the first entry whose id_enca matches, or null
 * when none does.
 */
package clases;

import java.util.ArrayList;
import java.util.Optional;

public class ArchivoExcelDatosDeFormaDePago {

    /**
     * This is a primitive int, so an entry that was never given an id matches a search for 0.
     */
    int id_enca;
    String no_transaccion;
    String no_referencia;
    String last_digit_card;
    String tipo_tarjeta;
    String nombre;

    /**
     * A null list throws NullPointerException at stream(). With duplicates, for example ids 3, 5,
     * 5, a search for 5 returns the first 5 in list order.
     */
    public static ArchivoExcelDatosDeFormaDePago searchArchivoExcelDatosDeFormaDePago(
            ArrayList<ArchivoExcelDatosDeFormaDePago> lista,
            int id) {
        Optional<ArchivoExcelDatosDeFormaDePago> result
                = lista.stream()
                        .filter(b -> b.getId_enca() == id)
                        .findFirst();
        return result.isPresent() ? result.get() : null;
    }

    public void setId_enca(int id_enca) {
        this.id_enca = id_enca;
    }

    public void setNo_transaccion(String no_transaccion) {
        this.no_transaccion = no_transaccion;
    }

    public void setNo_referencia(String no_referencia) {
        this.no_referencia = no_referencia;
    }

    public void setLast_digit_card(String last_digit_card) {
        this.last_digit_card = last_digit_card;
    }

    public void setTipo_tarjeta(String tipo_tarjeta) {
        this.tipo_tarjeta = tipo_tarjeta;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getId_enca() {
        return id_enca;
    }

    public String getNo_transaccion() {
        return no_transaccion;
    }

    public String getNo_referencia() {
        return no_referencia;
    }

    public String getLast_digit_card() {
        return last_digit_card;
    }

    public String getTipo_tarjeta() {
        return tipo_tarjeta;
    }

    public String getNombre() {
        return nombre;
    }
}
