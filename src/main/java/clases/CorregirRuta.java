package clases;

/**
 * Rewrites a folder or file path before it is stored in a SQL string literal: every separator is
 * replaced (the callers pass "\\" and "\\\\", so C:\dist\ becomes C:\\dist\\).
 */
public class CorregirRuta {
    private final String ruta;
    private final String separador;
    private final String reemplazo;

    public CorregirRuta(String ruta, String separador, String reemplazo) {
        this.ruta = ruta;
        this.separador = separador;
        this.reemplazo = reemplazo;
    }

    public String obtenerRutaCorregidaWindows() {
        // String.replace swaps every literal occurrence without using a regex, so a backslash
        // separator needs no extra escaping.
        return ruta.replace(separador, reemplazo);
    }
}
