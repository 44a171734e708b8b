/*
 * Pairs an int indice, starting at 0, with a list of Idnombre entries that starts empty; the
 * setter replaces the list reference rather than copying its entries.
 */
package clases;

import java.util.ArrayList;
import java.util.List;

public class Subcuentas {

    public int getIndice() {
        return indice;
    }

    public void setIndice(int indice) {
        this.indice = indice;
    }

    int indice = 0;

    List<Idnombre> listaTipodoc = new ArrayList<>();

    public List<Idnombre> getListaTipodoc() {
        return listaTipodoc;
    }

    public void setListaTipodoc(List<Idnombre> listaTipodoc) {
        this.listaTipodoc = listaTipodoc;
    }
}
