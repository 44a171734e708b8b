/*
 * Holds one record with dates, series, counters and authorization data, all kept as strings, plus
 * an int id, a DocumentoTipo and a Boolean activo flag. The full constructor copies each argument
 * and also looks up the document type in the database by its id, so building a populated instance
 * opens and closes a fiscal connection and can throw SQLException. The no-argument constructor
 * leaves every reference field null and id at 0, for callers that fill the object through setters.
 * Getters and setters read and replace fields directly, with no validation or conversion.
 */
package dranoVan;

import mysql.SQL;

import java.sql.ResultSet;
import java.sql.SQLException;

import mysql.conexion_fiscal;

public class Resoluciones {
    int id;
    String numero;
    String fechaAutorizacion;
    String fechaInicio;
    String fechaVencimiento;
    String serie;
    String terminal;
    String counterInicial;
    String counterFinal;
    String counterActual;
    String serieAutorizacion;
    String numAutorizacion;
    /**
     * Set by the full constructor from a database lookup; setTipoDocumento replaces it directly
     * without any query.
     */
    DocumentoTipo tipoDocumento;
    String porcentajeSeguridad;
    String x;
    String z;
    /**
     * A boxed Boolean, so it may be null when built with the no-argument constructor or set to
     * null.
     */
    Boolean activo;

    /**
     * Leaves tipoDocumento null, so callers needing the document type must call setTipoDocumento
     * themselves.
     */
    public Resoluciones(){
        
    }
    
    /**
     * Counter and date arguments are stored exactly as given; nothing here parses, orders or
     * range-checks them.
     */
    public Resoluciones(int id, String numero, String fechaAutorizacion, String fechaInicio, String fechaVencimiento, String serie, String terminal, String counterInicial, String counterFinal,
    String counterActual, String serieAutorizacion, String numAutorizacion, int tipoDocumentoId, String porcentajeSeguridad,
    String x, String z, Boolean activo) throws SQLException {
        this.id = id;
        this.numero = numero;
        this.fechaAutorizacion = fechaAutorizacion;
        this.fechaInicio = fechaInicio;
        this.fechaVencimiento = fechaVencimiento;
        this.serie = serie;
        this.terminal = terminal;
        this.counterInicial = counterInicial;
        this.counterFinal = counterFinal;
        this.counterActual = counterActual;
        this.serieAutorizacion = serieAutorizacion;
        this.numAutorizacion = numAutorizacion;
        // The only field not copied from an argument: the lookup runs during construction, so if
        // it throws, no instance is returned.
        this.tipoDocumento = crearDocumento(tipoDocumentoId);
        this.porcentajeSeguridad = porcentajeSeguridad;
        this.x = x;
        this.z = z;
        this.activo = activo;
    }

    public int getId() {
        return id;
    }

    public String getNumero() {
        return numero;
    }

    public String getFechaAutorizacion() {
        return fechaAutorizacion;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public String getFechaVencimiento() {
        return fechaVencimiento;
    }

    public String getSerie() {
        return serie;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getCounterInicial() {
        return counterInicial;
    }

    public String getCounterFinal() {
        return counterFinal;
    }

    public String getCounterActual() {
        return counterActual;
    }    

    public String getSerieAutorizacion() {
        return serieAutorizacion;
    }

    public String getNumAutorizacion() {
        return numAutorizacion;
    }

    public DocumentoTipo getTipoDocumento() {
        return tipoDocumento;
    }

    public String getPorcentajeSeguridad() {
        return porcentajeSeguridad;
    }

    public String getX() {
        return x;
    }

    public String getZ() {
        return z;
    }

    public Boolean getActivo() {
        return activo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setFechaAutorizacion(String fechaAutorizacion) {
        this.fechaAutorizacion = fechaAutorizacion;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public void setFechaVencimiento(String fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setCounterInicial(String counterInicial) {
        this.counterInicial = counterInicial;
    }

    public void setCounterFinal(String counterFinal) {
        this.counterFinal = counterFinal;
    }

    public void setCounterActual(String counterActual) {
        this.counterActual = counterActual;
    }

    public void setSerieAutorizacion(String serieAutorizacion) {
        this.serieAutorizacion = serieAutorizacion;
    }

    public void setNumAutorizacion(String numAutorizacion) {
        this.numAutorizacion = numAutorizacion;
    }

    /**
     * Stores the given object as is; unlike the constructor path, it does not read codigo or
     * nombre from the database.
     */
    public void setTipoDocumento(DocumentoTipo tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public void setPorcentajeSeguridad(String porcentajeSeguridad) {
        this.porcentajeSeguridad = porcentajeSeguridad;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setZ(String z) {
        this.z = z;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }
    /**
     * Builds a DocumentoTipo whose id is the argument and whose codigo and nombre come from the
     * matching documento_tipo row.
     */
    private DocumentoTipo crearDocumento(int tipoDocumentoId) throws SQLException {
        DocumentoTipo tip= new DocumentoTipo();
        tip.setId(tipoDocumentoId);

        conexion_fiscal con = new conexion_fiscal();
        // The statement text is built by concatenation; for id 3 it reads Select * From
        // fiscal_el_salvador.documento_tipo Where id='3';
        SQL consulta = new SQL(con.getConnection(),"Select * From fiscal_el_salvador.documento_tipo Where id='"+String.valueOf(tipoDocumentoId)+"';");
        ResultSet rs = consulta.GetResultado();
        try {
            // Moves to the first row and reads only that row; if no row matches, the cursor has no
            // current row and the getString calls below throw SQLException.
            rs.first();
            // String.valueOf turns a null codigo into the four-character text "null", while a null
            // nombre is stored as null.
            tip.setCodigo(String.valueOf(rs.getString("codigo")));
            tip.setNombre(rs.getString("nombre"));
            return tip;
        } finally {
            // Runs on both success and failure, so the connection is released even when the lookup
            // throws; all values have been copied out before this.
            con.desconectar();
        }
    }
    

}
