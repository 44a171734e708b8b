/*
 * Four text fields, each filled through its own setter. No setter checks or converts what it is
 * given.
 */
package clases;

/**
 * One delivery address of a customer (clientes_direcciones_domicilios), as SQL.getDireccionesDomicilio lists them.
 */
public class Row_direcciones_domicilio {

    /**
     * Every field starts null, so any part whose setter is never called stays null in the row.
     */
    private String id;
    private String identificador;
    private String direccion;
    private String referencia;

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }
}
