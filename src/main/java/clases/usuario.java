/*
 * Carries one user's name, id, four integer module values, a job code, a security level and a long
 * set of on/off flags as a mutable bean. Every field is private and is reached only through its
 * accessor: boolean flags use isX and setX, the others getX and setX, and each getter returns
 * exactly what its setter last stored. No method reads or combines another field, so there is no
 * call order to follow. A fresh instance reports every flag as false, every int as 0 and both
 * strings as null until something fills it in.
 */
package clases;

public class usuario {
    /**
     * name stays null until setName is called, so callers that print or compare it should expect
     * null on a fresh instance.
     */
    private String name;
    /**
     * id is a primitive int, so an unset id reads as 0 and cannot be told apart from a stored 0.
     */
    private int id;
    /**
     * The four modulo values are plain ints with no range check and no link between them, so any
     * value, including a negative one, is kept as given.
     */
    private int modulo1;
    private int modulo2;
    private int modulo3;
    private int modulo4;
    /**
     * Unlike the boolean flags, Jobcode has no initializer and starts as null.
     */
    private String Jobcode;
    /**
     * SecurityLevel is stored with no bounds check, and nothing in this class compares it with any
     * of the boolean flags.
     */
    private int SecurityLevel;
    /**
     * Each flag is set to false explicitly, which matches Java's default for boolean fields. A
     * user that is built but never configured therefore has every flag off, and a caller that
     * forgets one setter leaves that flag off rather than on.
     */
    private boolean Menu_config_items=false;
    private boolean Usuarios=false;
    private boolean menusalones=false;
    private boolean menu_impuestos=false;
    private boolean menu_tipos_de_orden=false;
    private boolean menu_formasdepago=false;
    private boolean menu_descuentos=false;
    /**
     * The spelling menu_varaiblesdesistema is repeated in isMenu_varaiblesdesistema and
     * setMenu_varaiblesdesistema, so callers must use it exactly, and changing it in one place
     * only breaks the others.
     */
    private boolean menu_varaiblesdesistema=false;
    private boolean menu_terminales=false;
    private boolean menu_respaldar=false;
    private boolean menu_config_resoluciones=false;
    private boolean menu_reportes=false;
    private boolean SubMenu_CreacionDocumentos=false;
    private boolean SubMenu_Habitaciones=false;
    private boolean SubMenu_tarifas_hotel=false;
    private boolean menu_editarconfirmacionreservacion=false;
    private boolean menu_acuerdos=false;    
    /**
     * menuventass, with its doubled s, gives isMenuventass and setMenuventass, so renaming the
     * field means renaming both accessors and every caller together.
     */
    private boolean menuventass=false;
    private boolean menu_reporte_venta_utilidades=false;
    private boolean sub_menu_cuentasporpagar=false;
    private boolean sub_menu_cuentas_por_cobrar=false;
    private boolean reporte_inventario=false;
    private boolean reporte_inventario_tipomovimientoacumulado=false;
    private boolean reporte_kardex=false;
    private boolean operacion_inv_fisico=false;
    private boolean inv_producciones=false;
    private boolean SubMenu_Reprocesar_recetas=false;
    private boolean Recalcular_costos_existencias=false;
    /**
     * doc1 to doc25 are 25 separate boolean fields rather than an array, so code that picks a flag
     * by number has to call the matching isDocN or setDocN by name, and adding a 26th means a new
     * field plus both accessors.
     */
    private boolean doc1=false;
    private boolean doc2=false; 
    private boolean doc3=false; 
    private boolean doc4=false; 
    private boolean doc5=false; 
    private boolean doc6=false; 
    private boolean doc7=false; 
    private boolean doc8=false; 
    private boolean doc9=false; 
    private boolean doc10=false; 
    private boolean doc11=false; 
    private boolean doc12=false; 
    private boolean doc13=false; 
    private boolean doc14=false; 
    private boolean doc15=false; 
    private boolean doc16=false; 
    private boolean doc17=false; 
    private boolean doc18=false; 
    private boolean doc19=false; 
    private boolean doc20=false; 
    private boolean doc21=false; 
    private boolean doc22=false; 
    private boolean doc23=false; 
    private boolean doc24=false; 
    private boolean doc25=false; 
    /**
     * Submenu_proveedores has a lower-case m, unlike the SubMenu_ fields above, and its accessors
     * keep that casing as isSubmenu_proveedores and setSubmenu_proveedores.
     */
    private boolean Submenu_proveedores=false;

    /**
     * Accessor names copy the field's own casing after the first letter, so Menu_config_items is
     * reached through isMenu_config_items and setMenu_config_items.
     */
    public boolean isMenu_config_items() {
        return Menu_config_items;
    }

    public void setMenu_config_items(boolean Menu_config_items) {
        this.Menu_config_items = Menu_config_items;
    }

    /**
     * Usuarios is a single boolean despite its plural name, and isUsuarios returns only that flag.
     */
    public boolean isUsuarios() {
        return Usuarios;
    }

    public void setUsuarios(boolean Usuarios) {
        this.Usuarios = Usuarios;
    }

    public boolean isMenusalones() {
        return menusalones;
    }

    public void setMenusalones(boolean menusalones) {
        this.menusalones = menusalones;
    }

    public boolean isMenu_impuestos() {
        return menu_impuestos;
    }

    public void setMenu_impuestos(boolean menu_impuestos) {
        this.menu_impuestos = menu_impuestos;
    }

    public boolean isMenu_tipos_de_orden() {
        return menu_tipos_de_orden;
    }

    public void setMenu_tipos_de_orden(boolean menu_tipos_de_orden) {
        this.menu_tipos_de_orden = menu_tipos_de_orden;
    }

    public boolean isMenu_formasdepago() {
        return menu_formasdepago;
    }

    public void setMenu_formasdepago(boolean menu_formasdepago) {
        this.menu_formasdepago = menu_formasdepago;
    }

    public boolean isMenu_descuentos() {
        return menu_descuentos;
    }

    public void setMenu_descuentos(boolean menu_descuentos) {
        this.menu_descuentos = menu_descuentos;
    }

    public boolean isMenu_varaiblesdesistema() {
        return menu_varaiblesdesistema;
    }

    public void setMenu_varaiblesdesistema(boolean menu_varaiblesdesistema) {
        this.menu_varaiblesdesistema = menu_varaiblesdesistema;
    }

    public boolean isMenu_terminales() {
        return menu_terminales;
    }

    public void setMenu_terminales(boolean menu_terminales) {
        this.menu_terminales = menu_terminales;
    }

    public boolean isMenu_respaldar() {
        return menu_respaldar;
    }

    public void setMenu_respaldar(boolean menu_respaldar) {
        this.menu_respaldar = menu_respaldar;
    }

    public boolean isMenu_config_resoluciones() {
        return menu_config_resoluciones;
    }

    public void setMenu_config_resoluciones(boolean menu_config_resoluciones) {
        this.menu_config_resoluciones = menu_config_resoluciones;
    }

    public boolean isMenu_reportes() {
        return menu_reportes;
    }

    public void setMenu_reportes(boolean menu_reportes) {
        this.menu_reportes = menu_reportes;
    }

    /**
     * SubMenu_ fields keep their upper-case M in both accessors, for example
     * isSubMenu_CreacionDocumentos, while sub_menu_ fields further down give
     * isSub_menu_cuentasporpagar, so callers must match each form exactly.
     */
    public boolean isSubMenu_CreacionDocumentos() {
        return SubMenu_CreacionDocumentos;
    }

    public void setSubMenu_CreacionDocumentos(boolean SubMenu_CreacionDocumentos) {
        this.SubMenu_CreacionDocumentos = SubMenu_CreacionDocumentos;
    }

    public boolean isSubMenu_Habitaciones() {
        return SubMenu_Habitaciones;
    }

    public void setSubMenu_Habitaciones(boolean SubMenu_Habitaciones) {
        this.SubMenu_Habitaciones = SubMenu_Habitaciones;
    }

    public boolean isSubMenu_tarifas_hotel() {
        return SubMenu_tarifas_hotel;
    }

    public void setSubMenu_tarifas_hotel(boolean SubMenu_tarifas_hotel) {
        this.SubMenu_tarifas_hotel = SubMenu_tarifas_hotel;
    }

    public boolean isMenu_editarconfirmacionreservacion() {
        return menu_editarconfirmacionreservacion;
    }

    public void setMenu_editarconfirmacionreservacion(boolean menu_editarconfirmacionreservacion) {
        this.menu_editarconfirmacionreservacion = menu_editarconfirmacionreservacion;
    }

    public boolean isMenu_acuerdos() {
        return menu_acuerdos;
    }

    public void setMenu_acuerdos(boolean menu_acuerdos) {
        this.menu_acuerdos = menu_acuerdos;
    }

    public boolean isMenuventass() {
        return menuventass;
    }

    public void setMenuventass(boolean menuventass) {
        this.menuventass = menuventass;
    }

    public boolean isMenu_reporte_venta_utilidades() {
        return menu_reporte_venta_utilidades;
    }

    public void setMenu_reporte_venta_utilidades(boolean menu_reporte_venta_utilidades) {
        this.menu_reporte_venta_utilidades = menu_reporte_venta_utilidades;
    }

    public boolean isSub_menu_cuentasporpagar() {
        return sub_menu_cuentasporpagar;
    }

    public void setSub_menu_cuentasporpagar(boolean sub_menu_cuentasporpagar) {
        this.sub_menu_cuentasporpagar = sub_menu_cuentasporpagar;
    }

    public boolean isSub_menu_cuentas_por_cobrar() {
        return sub_menu_cuentas_por_cobrar;
    }

    public void setSub_menu_cuentas_por_cobrar(boolean sub_menu_cuentas_por_cobrar) {
        this.sub_menu_cuentas_por_cobrar = sub_menu_cuentas_por_cobrar;
    }

    public boolean isReporte_inventario() {
        return reporte_inventario;
    }

    public void setReporte_inventario(boolean reporte_inventario) {
        this.reporte_inventario = reporte_inventario;
    }

    public boolean isReporte_inventario_tipomovimientoacumulado() {
        return reporte_inventario_tipomovimientoacumulado;
    }

    public void setReporte_inventario_tipomovimientoacumulado(boolean reporte_inventario_tipomovimientoacumulado) {
        this.reporte_inventario_tipomovimientoacumulado = reporte_inventario_tipomovimientoacumulado;
    }

    public boolean isReporte_kardex() {
        return reporte_kardex;
    }

    public void setReporte_kardex(boolean reporte_kardex) {
        this.reporte_kardex = reporte_kardex;
    }

    public boolean isOperacion_inv_fisico() {
        return operacion_inv_fisico;
    }

    public void setOperacion_inv_fisico(boolean operacion_inv_fisico) {
        this.operacion_inv_fisico = operacion_inv_fisico;
    }

    public boolean isInv_producciones() {
        return inv_producciones;
    }

    public void setInv_producciones(boolean inv_producciones) {
        this.inv_producciones = inv_producciones;
    }

    public boolean isSubMenu_Reprocesar_recetas() {
        return SubMenu_Reprocesar_recetas;
    }

    public void setSubMenu_Reprocesar_recetas(boolean SubMenu_Reprocesar_recetas) {
        this.SubMenu_Reprocesar_recetas = SubMenu_Reprocesar_recetas;
    }

    /**
     * The upper-case R carries into isRecalcular_costos_existencias. The flag only stores a
     * boolean, and setting it runs nothing else in this class.
     */
    public boolean isRecalcular_costos_existencias() {
        return Recalcular_costos_existencias;
    }

    public void setRecalcular_costos_existencias(boolean Recalcular_costos_existencias) {
        this.Recalcular_costos_existencias = Recalcular_costos_existencias;
    }

    /**
     * Each doc accessor pair reads or writes only its own field, so setting doc1 leaves every
     * other docN unchanged.
     */
    public boolean isDoc1() {
        return doc1;
    }

    public void setDoc1(boolean doc1) {
        this.doc1 = doc1;
    }

    public boolean isDoc2() {
        return doc2;
    }

    public void setDoc2(boolean doc2) {
        this.doc2 = doc2;
    }

    public boolean isDoc3() {
        return doc3;
    }

    public void setDoc3(boolean doc3) {
        this.doc3 = doc3;
    }

    public boolean isDoc4() {
        return doc4;
    }

    public void setDoc4(boolean doc4) {
        this.doc4 = doc4;
    }

    public boolean isDoc5() {
        return doc5;
    }

    public void setDoc5(boolean doc5) {
        this.doc5 = doc5;
    }

    public boolean isDoc6() {
        return doc6;
    }

    public void setDoc6(boolean doc6) {
        this.doc6 = doc6;
    }

    public boolean isDoc7() {
        return doc7;
    }

    public void setDoc7(boolean doc7) {
        this.doc7 = doc7;
    }

    public boolean isDoc8() {
        return doc8;
    }

    public void setDoc8(boolean doc8) {
        this.doc8 = doc8;
    }

    public boolean isDoc9() {
        return doc9;
    }

    public void setDoc9(boolean doc9) {
        this.doc9 = doc9;
    }

    public boolean isDoc10() {
        return doc10;
    }

    public void setDoc10(boolean doc10) {
        this.doc10 = doc10;
    }

    public boolean isDoc11() {
        return doc11;
    }

    public void setDoc11(boolean doc11) {
        this.doc11 = doc11;
    }

    public boolean isDoc12() {
        return doc12;
    }

    public void setDoc12(boolean doc12) {
        this.doc12 = doc12;
    }

    public boolean isDoc13() {
        return doc13;
    }

    public void setDoc13(boolean doc13) {
        this.doc13 = doc13;
    }

    public boolean isDoc14() {
        return doc14;
    }

    public void setDoc14(boolean doc14) {
        this.doc14 = doc14;
    }

    public boolean isDoc15() {
        return doc15;
    }

    public void setDoc15(boolean doc15) {
        this.doc15 = doc15;
    }

    public boolean isDoc16() {
        return doc16;
    }

    public void setDoc16(boolean doc16) {
        this.doc16 = doc16;
    }

    public boolean isDoc17() {
        return doc17;
    }

    public void setDoc17(boolean doc17) {
        this.doc17 = doc17;
    }

    public boolean isDoc18() {
        return doc18;
    }

    public void setDoc18(boolean doc18) {
        this.doc18 = doc18;
    }

    public boolean isDoc19() {
        return doc19;
    }

    public void setDoc19(boolean doc19) {
        this.doc19 = doc19;
    }

    public boolean isDoc20() {
        return doc20;
    }

    public void setDoc20(boolean doc20) {
        this.doc20 = doc20;
    }

    public boolean isDoc21() {
        return doc21;
    }

    public void setDoc21(boolean doc21) {
        this.doc21 = doc21;
    }

    public boolean isDoc22() {
        return doc22;
    }

    public void setDoc22(boolean doc22) {
        this.doc22 = doc22;
    }

    public boolean isDoc23() {
        return doc23;
    }

    public void setDoc23(boolean doc23) {
        this.doc23 = doc23;
    }

    public boolean isDoc24() {
        return doc24;
    }

    public void setDoc24(boolean doc24) {
        this.doc24 = doc24;
    }

    public boolean isDoc25() {
        return doc25;
    }

    public void setDoc25(boolean doc25) {
        this.doc25 = doc25;
    }

    public boolean isSubmenu_proveedores() {
        return Submenu_proveedores;
    }

    public void setSubmenu_proveedores(boolean Submenu_proveedores) {
        this.Submenu_proveedores = Submenu_proveedores;
    }

    /**
     * Returns null until setName is called, and no trimming or empty-string check is applied.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * getModulo1 through getModulo4 are independent, and a setter on one never changes another.
     */
    public int getModulo1() {
        return modulo1;
    }

    public void setModulo1(int modulo1) {
        this.modulo1 = modulo1;
    }

    public int getModulo2() {
        return modulo2;
    }

    public void setModulo2(int modulo2) {
        this.modulo2 = modulo2;
    }

    public int getModulo3() {
        return modulo3;
    }

    public void setModulo3(int modulo3) {
        this.modulo3 = modulo3;
    }

    public int getModulo4() {
        return modulo4;
    }

    public void setModulo4(int modulo4) {
        this.modulo4 = modulo4;
    }

    /**
     * Returns null until setJobcode is called.
     */
    public String getJobcode() {
        return Jobcode;
    }

    public void setJobcode(String Jobcode) {
        this.Jobcode = Jobcode;
    }

    /**
     * Returns the int last set, or 0 by default, and this class gives the number no ordering or
     * meaning.
     */
    public int getSecurityLevel() {
        return SecurityLevel;
    }

    public void setSecurityLevel(int SecurityLevel) {
        this.SecurityLevel = SecurityLevel;
    }
    
}
