/*
 * A holder of fourteen text fields, two int codes and a boolean, each with a getter and setter and
 * no checks. The caller fills the row one field at a time, so any field it skips keeps its Java
 * default: null for text, 0 for the ints and false for the flag.
 */
package clases;

/**
 * One client row of the client search used by the appointment, delivery and new-client screens,
 * as read from silverpos.clientes.
 */
public class rows_buscar_cliente_cita {
    private String id;
    private String codigo;
    private String nombre;
    private String telefono;
    /**
     * A second phone number stored apart from telefono. Either one may be null when the row did
     * not supply it.
     */
    private String telefono2;
    private String direccion;
    private String documento;
    private String registro;
    private String departamento;
    private String giro;
    private String nit;
    private String email;
    private String pasaporte;
    /**
     * Only fecha starts as an empty string, so it reads "" rather than null when never set. Every
     * other text field here can still be null.
     */
    private String fecha = "";
    /**
     * sexo and tipo are numeric codes stored exactly as given, with no range check. Both read 0
     * when never set.
     */
    private int sexo;
    private int tipo;
    /**
     * Stays false until setMecanico(true) is called.
     */
    private boolean mecanico;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCodigo() { return codigo; }
    public void setCodigo(String codigo) { this.codigo = codigo; }
    public String getNombre() { return nombre; }
    public void setNombre(String nombre) { this.nombre = nombre; }
    public String getTelefono() { return telefono; }
    public void setTelefono(String telefono) { this.telefono = telefono; }
    public String getTelefono2() { return telefono2; }
    public void setTelefono2(String telefono2) { this.telefono2 = telefono2; }
    public String getDireccion() { return direccion; }
    public void setDireccion(String direccion) { this.direccion = direccion; }
    public String getDocumento() { return documento; }
    public void setDocumento(String documento) { this.documento = documento; }
    public String getRegistro() { return registro; }
    public void setRegistro(String registro) { this.registro = registro; }
    public String getDepartamento() { return departamento; }
    public void setDepartamento(String departamento) { this.departamento = departamento; }
    public String getGiro() { return giro; }
    public void setGiro(String giro) { this.giro = giro; }
    public String getNit() { return nit; }
    public void setNit(String nit) { this.nit = nit; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPasaporte() { return pasaporte; }
    public void setPasaporte(String pasaporte) { this.pasaporte = pasaporte; }
    public String getFecha() { return fecha; }
    /**
     * setFecha accepts null, which replaces the empty-string default.
     */
    public void setFecha(String fecha) { this.fecha = fecha; }
    public int getSexo() { return sexo; }
    public void setSexo(int sexo) { this.sexo = sexo; }
    public int getTipo() { return tipo; }
    public void setTipo(int tipo) { this.tipo = tipo; }
    public boolean isMecanico() { return mecanico; }
    public void setMecanico(boolean mecanico) { this.mecanico = mecanico; }
}
