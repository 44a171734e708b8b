package clases;

import java.util.ArrayList;

/**
 * What is printed on an Excel document template: the cells to fill (in each Idnombre, tipo is the
 * row, id the column and nombre the text) and the sale lines still to print, which are taken off
 * page by page.
 */
public class ObjetoDocumentosImpresion {
    /**
     * Both lists are final and created here, so callers fill and drain them in place and never get
     * null.
     */
    private final ArrayList<Idnombre> datosCeldas = new ArrayList<>();
    private final ArrayList<DetaPlus> datosDetalle = new ArrayList<>();

    public ArrayList<Idnombre> getDatosCeldas() { return datosCeldas; }
    public ArrayList<DetaPlus> getDatosDetalle() { return datosDetalle; }
}
