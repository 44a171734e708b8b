package clases;
import Controlador.pos;

import FacturaElectronica.FacturaElectronicaElSalvador;
import dratenix.Impuestos;
import dratenix.Terms;
import dratenix.TipoDoc;
import dratenix.TipoOrden;
import dratenix.Usuarios;
import pridator.VentaDetalleAuditoria;
import pridator.VentaDetallePagos;
import pridator.VentaDetallePlus;
import pridator.VentaDetallePlusSenoritas;
import pridator.VentaEncabezado;
import pridator.VentasDescuentos;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.collections.ObservableList;

/**
 * Holds one order in progress and turns its detail list into a VentaEncabezado with child
 * collections for payments, discounts, items and the receipt audit rows.
 */
public class PosO {

    public boolean depurando = false;

    private short secuencia;
    private int idencaventa_db;
    private Usuarios usuario;
    private Usuarios usuariotransaccion;

    private Terms terminal;
    private TipoOrden tipoorden;
    private String invitados;
    private int no_orden = 0;
    public pos posScreen;
    private TipoDoc tipodoc;
    private boolean cerrada = false;
    private int idmeseroCambiando = 0;

    public VentaEncabezado ventaencabezado;

    List<VentaDetalleAuditoria> ListVentaDetalleAuditoria;
    List<VentaDetallePlus> ListVentaDetallePlus;
    List<VentaDetallePagos> ListVentaDetallePagos;
    List<VentasDescuentos> ListVentaDetalleDescuentoas;

    private Utilitis utiliti;
    ObservableList<DetaPlus> detalle; //LISTA QUE CONTIENE TODA LA VENTA.
    public propina tipModificada; //si es diferente a null es que se cambio la propina default

    Cursores cursores;

    Idioma idioma;
    private PosO posO;

    private String lecturaScanner = "";
    private int id_z2 = 0;
    private int id_z1 = 0;
    public String direccion_domicilio = "";
    public String referencia_domicilio = "";
    public String cliente_domicilio = "";
    public int idmotorista = 0;
    private int id_z3 = 0;
    private int id_resolucion = 0;
    private String birthday = "";
    private String direccion = "";
    private String contingencia = "";
    private String telefono = "";
    public String nit = "";
    public boolean temp_boolean = false;
    public boolean ventaExenta = false;
    private FirmaElectronicaGuatemala FirmaGuatemala = null;
    public boolean cuentasPorCobrar ;
    public int tipoPrecioSenorita=1;
    public String senorita="";

    private ArrayList<Idnombre> temp;

    private Correo correo;

    ArrayList<Hilo_procesa_modificador> ProcesandoMododificadores = new ArrayList<>();


    /**
     * Builds ventaencabezado and its four child lists from the current order state; nothing is
     * written to the database here. Any SQLException, ParseException or IOException from the main
     * body ends the build silently, leaving ventaencabezado partly filled and the child lists
     * unset. The poppingup flag is not read.
     */
    public void prepara_registro_para_guardar(boolean poppingup) {
        System.out.println("## ## ## ---- PREARANDO REGISTRO PARA SER GUARDADO --- ## ## ##");

        //si es pais de el salvador con facturacion electronica y no hay token, se obtiene
        if (posO.getCursores().getVariables().var.getPais() == 70) {

            if (posO.getCursores().getVariables().var.getFacelectronica()) {
                // The token is fetched only when posScreen.JWT is empty, so it is requested at
                // most once per screen until something clears it. A failed request only prints the
                // stack trace and the build goes on with an empty token.
                if (posScreen.JWT.isEmpty()) {
                    FacturaElectronicaElSalvador fe = new FacturaElectronicaElSalvador(correo);
                    try {
                        try {
                            posScreen.JWT = fe.FacElectronicaElSalvador_getJWT(FECHAS.FechaNegocioString());
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                }
            }

        }
        try {
            //si parametro 33 esta activo , se envia correo de producto con digite descripcion y nombre
            if (mysql.SQL.get_valor_variable("33").equalsIgnoreCase("1")) {
                posO.getDetalle().filtered(posScreen.getGrid().predicate_soloplus).forEach(reg -> {
                    if (reg.getPlu() != null) {

                        // Only unsaved lines send mail, so loading and saving an existing order
                        // does not repeat the message for lines already stored.
                        if (reg.isGuardado() == false) { //se selecciono cuando el item no existia en la base de datos.
                            if (reg.getPlu().getSolicitaNombre()) {
                                try {
                                    String cuerpo = "Usando Producto con digite descripcion \n";
                                    cuerpo += "Usuario: " + posO.getUsuario().getNombres() + "\n";
                                    if (posO.getUsuarioAutoriza() != null) {
                                        cuerpo += "Autorizado por: " + posO.getUsuarioAutoriza().getNombres() + "\n";
                                    }
                                    cuerpo += "\n\n" + reg.getCantidad_descript() + "   " + reg.getDescripcion() + " " + posO.getCursores().getVariables().var.getSimboloMoneda() + " " + reg.getPrecio();
                                    posScreen.enviar_correo(cuerpo);

                                } catch (SQLException ex1) {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex1);
                                }
                            }
                        }
                    }
                });
            }
        } catch (SQLException e) {
        }

        try {
           
            // The branch id is read from the database only when it is still 0. If the read fails,
            // it stays 0 and that 0 is stored in the header as SucursalId later on.
            if (posO.getIdSucursal() == 0) { //si no se cargo el id de la sucursal
                String idsucursal = "";
                try {
                    idsucursal = mysql.SQL.idsucursal();
                    posO.setIdSucursal(Integer.valueOf(idsucursal));
                } catch (SQLException e) {
                }
            }
            // A new header is built on every call. Values from a saved order are loaded into it
            // further down by Get_Datos_EncaVentaHist.
            ventaencabezado = new VentaEncabezado();
            ventaencabezado.setAno(posScreen.ano);
       
            // The receivable flag and its days are set only when the screen has a transacciones
            // object; otherwise the header keeps its defaults. If the day lookup fails, the error
            // is logged and the days stay unset.
            if (posScreen.transacciones != null) {
                ventaencabezado.setCuentaPorCobrar(cuentasPorCobrar);
                if (cuentasPorCobrar) {

                    int dias = 0;
                    try {
                        dias = mysql.SQL.get_dias_cc(posO.getCliente().getId());
                        ventaencabezado.setCuentaPorCobrarDias(dias);
                    } catch (SQLException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
            ventaencabezado.setModelo(posScreen.modelo);
            ventaencabezado.setTipo(posScreen.tipo);

            ventaencabezado.setExenta(ventaExenta);
            
            if (posScreen.mencanico != null) {
                ventaencabezado.setIdMecanico(posScreen.mencanico.getId());
                ventaencabezado.setMecanico(posScreen.mencanico.getNombre());
            } else {
                ventaencabezado.setIdMecanico(0);
                ventaencabezado.setMecanico("");
            }

            //Si es covid hay que registrar si el cajero era positivo o era negativo al covid
            if (cursores.getVariables().var.getCovid()) {
                // The cashier counts as positive only when the text is exactly "POSITIVO" (case
                // ignored); anything else, including an empty result, is stored as false.
                if (posScreen.resultado_covid.equalsIgnoreCase("POSITIVO")) {
                    ventaencabezado.setCovid(true);
                } else {
                    ventaencabezado.setCovid(false);
                }
            } else {
                ventaencabezado.setCovid(false);
            }

            ventaencabezado.setRazonAnulado("");
            ventaencabezado.setWeb(0);
            ventaencabezado.setErp(0);
            ventaencabezado.setDireccionDomicilio(direccion_domicilio);
            ventaencabezado.setReferenciaDomicilio(referencia_domicilio);
            ventaencabezado.setClienteDomicilio(cliente_domicilio);
            ventaencabezado.setIdmotorista(idmotorista);

            ventaencabezado.setAnulado(Short.valueOf("0"));
            ventaencabezado.setNumReporte("");
            ventaencabezado.setIdReporte(0);
            //evita campos nulos en la tabla ventaencabezado al cerrar la orden.
            if (ventaencabezado.getSerieInterna() == null) {
                ventaencabezado.setSerieInterna("");
            }
            // The internal series is filled from variable 25 only for tipodoc 1 and only when no
            // series is set yet. Because the header is new, the null check above has just turned
            // it into "".
            if (ventaencabezado.getSerieInterna().isEmpty() && tipodoc.getId() == 1) {//SOLO SI ES FACTURA SERA FACTURA INTERNA
                ventaencabezado.setSerieInterna(mysql.SQL.get_valor_variable("25").trim());
            }
            ventaencabezado.setCerrada(cerrada);

            ventaencabezado.setIdcajero(usuario.getId().toString());
            ventaencabezado.setId(idencaventa_db);
            ventaencabezado.setMesa("0");
            ventaencabezado.setBirthday(birthday);

            ventaencabezado.setTerminal(getTerminal().getId());
            ventaencabezado.setFechanegocio(FECHAS.FechaNegocioDate());
            ventaencabezado.setFechatransaccion(FECHAS.FechaActualHora());
            String xno_orden = "";
            // Only a new order (idencaventa_db 0) gets a fresh number from Prepara_no_orden. A
            // saved order keeps the no_orden field as it is, so that field must already hold the
            // stored number.
            if (idencaventa_db == 0) {//si la orden es nueva no tiene idencaventa todavia. sino lo tendria mucho menos el noorden..
                Prepara_no_orden();
                ventaencabezado.setNoOrden(String.valueOf(no_orden));
            } else {
                ventaencabezado.setNoOrden(String.valueOf(no_orden));
            }
            // xno_orden is reused below as a scratch input buffer for the table number, guests and
            // client name; its value here is only a reset.
            xno_orden = "0";//si se llega por mesa o por invitados, no preguntare de orden llevar.
            // A table already set, other than "0", always wins over any prompt. The "00" value is
            // treated as empty only in the required-table branch below.
            if (!getMesa().isEmpty() && !getMesa().equalsIgnoreCase("0")) {
                //SETEAR DESDE ORDEN DE COMPRA  O MESAS.. NUMERO DE MESA;
                ventaencabezado.setMesa(getMesa());
            } // si requiere mesa
            else if (getTipoorden().getRequieremesa()) {
                if (getMesa().isEmpty() || getMesa().equalsIgnoreCase("0") || getMesa().equalsIgnoreCase("00")) {

                    // The loop runs until a table number is accepted. Empty input and a table held
                    // by another waiter both repeat the prompt, so the user cannot leave without a
                    // number.
                    do {
                        String nummesa = "";
                        nummesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Mesa") + " #:");
                        if (!nummesa.isEmpty()) {
                            // With RecallOtherCheck on the job code, any number is accepted.
                            // Otherwise valida_mesa must return an empty id, meaning no other
                            // server holds that table.
                            if (posO.getJobcod().getRecallOtherCheck()) { //puede usar cualquier numero de mesa
                                ventaencabezado.setMesa(nummesa);
                            } else { //solo cuando no se selecciono "getRecallOtherCheck". usar condiciones.
                                System.out.println("cada mesero , ve solo sus mesas. por eso si esta intentando por mesa 1, "
                                        + " ya hay otro server con ese numero de mesa asignado, no me tiene que dejar usar ese.");

                                //buscar si tiene orden abierta...
                                Idnombre disponible = mysql.SQL.valida_mesa(nummesa, posO.usuario.getId(), posO.getCursores());

                                if (disponible.getId().isEmpty()) {
                                    ventaencabezado.setMesa(nummesa);
                                } else {
                                    utiliti.MensajeError(cursores.getVariables().var.getReciboNombreMesa() + " " + idioma.traducir("Esta_siendo_usada_por") + " " + disponible.getNombre() + " " + idioma.traducir("ingrese_diferente_numero"));
                                }
                            }
                        }

                    } while (ventaencabezado.getMesa().isEmpty());

                }
            } else if (getTipoorden().getPromptTableNumber()) {
                // With an optional table prompt, empty input is stored as table "0".
                xno_orden = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Mesa") + " #:");
                if (xno_orden.isEmpty()) {
                    ventaencabezado.setMesa("0");
                } else {
                    ventaencabezado.setMesa(xno_orden);
                }

            }
            //si requiere invitados, preguntarlos..
            int invitados;
            // A guest count that is not numeric is reset to 1, both in the field and in the local
            // value. The local value hides the field of the same name until the lines that assign
            // this.invitados.
            try {
                invitados = Integer.valueOf(getInvitados());
            } catch (NumberFormatException ex) {
                System.out.println("exeption capturando el numero de invitados....");
                setInvitados("1");
                invitados = 1;
            }
            if (getTipoorden().getRequiereinvitados()) {//si necesita saber cuantos invitados
                // When guests are required and the count is 0, the prompt repeats until it gets
                // input, and the raw text is stored in the field and the header.
                if (invitados == 0) {// si los invitados del metodo get, son 0 ,pedirlo de nuevo 
                    do {
                        xno_orden = utiliti.CapturanumeroEnteroTitulo(" " + idioma.traducir("Invitados") + " #:");
                    } while (xno_orden.isEmpty());
                    this.invitados = xno_orden;//actualizando el valor para el resumen de esta misma orden
                    ventaencabezado.setInvitados(xno_orden);

                } else {
                    if (posO.getIdencaventa_db() == 0) {//si la orden es nueva...no esta guardada en la base de datos
                        // This inner zero check cannot be true, because the outer branch already
                        // excludes invitados == 0. In practice a new order simply stores its
                        // current count.
                        if (invitados == 0) {

                            try {
                                do {
                                    xno_orden = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Invitados") + " #:");
                                } while (xno_orden.isEmpty());
                                invitados = Integer.valueOf(xno_orden);
                            } catch (NumberFormatException ex) {
                                xno_orden = "1";
                                invitados = 1;
                            }

                            this.invitados = xno_orden;//actualizando el valor para el resumen de esta misma orden
                            ventaencabezado.setInvitados(xno_orden);
                        } else {
                            ventaencabezado.setInvitados(String.valueOf(invitados));
                        }
                    }
                    // A positive count is written again here. This also covers saved orders, where
                    // the new-order branch above is skipped.
                    if (invitados > 0) {
                        ventaencabezado.setInvitados(String.valueOf(invitados));
                    }
                }

            } else {//si no se necesita ver invitados solo mete
                // An order type that does not ask for guests still never stores 0 guests; it falls
                // back to 1.
                if (invitados == 0) {
                    ventaencabezado.setInvitados("1");
                } else {
                    ventaencabezado.setInvitados(String.valueOf(invitados));
                }
            }
            String idserver = get_server();
            // All four branches store the same get_server() value, so neither usuariotransaccion
            // nor idmeseroCambiando changes the waiter id here.
            if (usuariotransaccion == null) {
                if (idmeseroCambiando == 0) {
                    ventaencabezado.setIdmesero(idserver);
                } else {
                    ventaencabezado.setIdmesero(idserver);
                }
            } else if (idmeseroCambiando == 0) {
                ventaencabezado.setIdmesero(idserver);
            } else {
                ventaencabezado.setIdmesero(idserver);
            }
            // Only when the order is closed and the type has PromptGstCnt, the waiter is chosen
            // again from active users other than the demo user and blank names. The prompt repeats
            // until one is picked, and that choice overrides get_server().
            if (tipoorden.getPromptGstCnt() && cerrada) {
                //al cerrar se pide seleccionar el mesero de la orden
                Idnombre idzs;
                do {
                    idzs = utiliti.GetUsuario_activos_todos("select id,nombres as nombre,id as tipo from silverpos.usuarios where activo=1 and nombres<>'usuario_demo'  and nombres<>'' and nombres<>' ' ;");
                } while (idzs.getId().isEmpty());
                ventaencabezado.setIdmesero(idzs.getId());
            }

            ventaencabezado.setTipoPropina(getTip().getTipoPropina().toString());
            // The format follows the configured decimals. For example, 2 decimals gives "%.2f",
            // and a tip of 3.456 rounded to 3.46 is stored as "3.46".
            String formato = "%." + String.valueOf(posO.getUtiliti().getDecimales()) + "f";
            String propina = String.format(formato, utiliti.redondear_double_2_decimales(getTip().getValor().doubleValue()));

            // A tip changed by hand (tipModificada not null) is stored as its raw value, without
            // the decimal formatting used for the default tip.
            if (tipModificada == null) {
                ventaencabezado.setValorPropina(propina);
            } else {
                ventaencabezado.setValorPropina(String.valueOf(tipModificada.getValor()));
            }

            ventaencabezado.setIdOrdertype(getTipoorden().getId().toString());
            // For a saved order, the stored header is loaded over the fields set so far. If that
            // order is already closed at the cashier, the build stops after an error message, and
            // the child lists are not rebuilt.
            if (posO.getIdencaventa_db() > 0) {//si se esta modificando una orden ya guardada, se cargan los datos del encabezado original
                mysql.SQL.Get_Datos_EncaVentaHist(ventaencabezado, posO.getIdencaventa_db());
                if (ventaencabezado.getCerrada()) {
                    utiliti.MensajeError(idioma.traducir("Esta_cuenta_ha_sido_cerrada_en_caja"));
                    return;
                }

            } else {
                // Only a new order starts its pre-bill print count at "0"; a saved order keeps the
                // loaded count.
                ventaencabezado.setPrecuentasPrints("0");
            }
            if (getTipoorden().getPrmptCustInfo()) {
                // When the order type asks for client info and none is known yet, the prompt
                // repeats until a name is entered.
                if (posO.getClienteTemporal().isEmpty()) {
                    do {
                        xno_orden = utiliti.CapturaTextoTitulo(idioma.traducir("Cliente") + ":");
                    } while (xno_orden.isEmpty());
                    ventaencabezado.setClientetemporal(xno_orden);
                } else {
                    ventaencabezado.setClientetemporal(posO.getClienteTemporal());
                }
            } else {
                ventaencabezado.setClientetemporal(getClienteTemporal());
            }

            // A missing client falls back to client id 1.
            try {
                ventaencabezado.setIdcliente(getCliente().getId());
            } catch (NullPointerException ex) {
                ventaencabezado.setIdcliente(1);
            }

            ventaencabezado.setObservacion(getComentario()); //siempre permitir  que pueda ingresar una observacion.
            // A non-empty nit replaces the comment as the observation, so the comment is lost in
            // that case.
            if (!nit.isEmpty()) {
                ventaencabezado.setObservacion(nit);
            }

            ventaencabezado.setTipodoc(tipodoc.getId());

            int idpais = cursores.getVariables().var.getPais();
            // For country 70, the document number is set only on close; an open order stores "0".
            // Tipodoc 1 reads the fiscal counter without advancing it. Other document types only
            // store the number in num_doc, not in the header, on this call.
            switch (idpais) {
                case 70:
                    if (cerrada) {

                        if (getNum_doc() == 0) {
                            if (ventaencabezado.getTipodoc() == 1) {//si es factura obtener correlativo del fiscal;
                                ventaencabezado.setNumDoc(String.valueOf(Fiscal.getCorrelativoNoaumenta(terminal.getId().toString())));
                                System.out.println("--");
                                System.out.println("numero de doc fue: " + ventaencabezado.getNumDoc());
                                System.out.println("--");

                            } else {
                                int num = mysql.SQL.Get_correlativo_doc_terminalNoaumenta(posO.getTerminal().getId(), posO.getTipodoc().getId(), true);
                                posO.setNum_doc(num);
                            }
                        } else {
                            ventaencabezado.setNumDoc(String.valueOf(getNum_doc()));
                        }
                    } else {
                        ventaencabezado.setNumDoc("0");
                    }
                    break;
                default:
                    // In other countries, a number already assigned is kept; otherwise
                    // utiliti.get_numdoc produces one from the terminal, country, counter type and
                    // document type.
                    if (getNum_doc() == 0) {
                        ventaencabezado.setNumDoc(utiliti.get_numdoc(terminal, cursores.getVariables().var.getPais(), cursores.getVariables().var.getTipoCorrelativoTerminales(), tipodoc.getId().toString(), posScreen));
                        System.out.println("correlativo final es " + ventaencabezado.getNumDoc());
                    } else {
                        ventaencabezado.setNumDoc(String.valueOf(getNum_doc()));
                    }
                    break;
            }

            ventaencabezado.setDireccion(direccion);
            ventaencabezado.setContingencia(contingencia);
            ventaencabezado.setTelefono(telefono);

            // Without a Guatemala signature, the electronic-invoice fields are stored as empty
            // strings, not null.
            if (FirmaGuatemala != null) {
                ventaencabezado.setUuid(FirmaGuatemala.getUuid());
                ventaencabezado.setSerie(FirmaGuatemala.getSerie());
                ventaencabezado.setNumFacElectronica(FirmaGuatemala.getNumero());
                ventaencabezado.setFirma64(FirmaGuatemala.getBase64());
            } else {
                ventaencabezado.setUuid("");
                ventaencabezado.setSerie("");
                ventaencabezado.setNumFacElectronica("");
                ventaencabezado.setFirma64("");
            }

            ventaencabezado.setIdZ(id_z1);
            ventaencabezado.setNoHabitacion(getNumero_habitacion());
            ventaencabezado.setIdZ2(id_z2);
            ventaencabezado.setIdZ3(id_z3);
            ventaencabezado.setIdResolution(id_resolucion);
            ventaencabezado.setSucursalId(posO.getIdSucursal());
           
            //se guarda la hora de la transaccion en birthday
            String hora = FECHAS.Get_hora_am_pm(FECHAS.FechaActualHora());
            // The time of day goes into the birthday field, replacing any value set earlier. Text
            // longer than 12 characters is cut to its first 11.
            if (hora.length() > 12) {
                ventaencabezado.setBirthday(hora.substring(0, 11));
            } else {
                ventaencabezado.setBirthday(hora);
            }

            // A closed order with no observation gets the order type name as its observation.
            if (isCerrada() && ventaencabezado.getObservacion().isEmpty()) {
                ventaencabezado.setObservacion(posO.getTipoorden().getNombre());
            }

            // The child lists are rebuilt from scratch on every call, and the item sequence starts
            // again at 1.
            ListVentaDetallePlus = new ArrayList<>();
            ListVentaDetallePagos = new ArrayList<>();
            ListVentaDetalleDescuentoas = new ArrayList<>();
            ListVentaDetalleAuditoria = new ArrayList<>();
            secuencia = 1;

            Predicate<DetaPlus> soloplus = (DetaPlus deta) -> {
                return deta.getPlu() != null;
            };
            Predicate<DetaPlus> solodescuentos = (DetaPlus deta) -> {
                return deta.getObjeto_descuento() != null;
            };
            Predicate<DetaPlus> soloFormasPago = (DetaPlus deta) -> {
                return deta.getFpago() != null;
            };
            // Each saved receipt row becomes an audit record. A numeric payment id goes into idh
            // and its value into texto4; a non-numeric id leaves idh at 0.
            posScreen.getRowsave().forEach(row -> {
                VentaDetalleAuditoria reg = new VentaDetalleAuditoria();
                reg.setIdEnca(ventaencabezado);
                reg.setAliniacion((short) row.getAliniacion());
                reg.setFont(row.getFont());
                reg.setIdh(0);
                reg.setNegrito(row.isNegrito());
                reg.setTexto(row.getTexto());
                reg.setTexto2("");
                reg.setTexto3("");
                reg.setTexto4("");

                if (row.getIdfpago().isEmpty() == false) { //SI ES UN ID DE PAGO.
                    if (mysql.SQL.isNumeric(row.getIdfpago())) {
                        reg.setIdh(Integer.valueOf(row.getIdfpago()));
                        reg.setTexto4(row.getValorfpago());
                    }
                }

                reg.setCorrelativo(row.getCorrelativo());
                ListVentaDetalleAuditoria.add(reg);
            }
            );
            // The saved rows are cleared after they are copied, so a second call in a row produces
            // no audit records.
            posScreen.getRowsave().clear();
            //Salvando pagos.
            temp_boolean = false;
            detalle.filtered(soloFormasPago).forEach(pago -> {
                temp_boolean = true;
                // The close time is set to the moment of the last payment line processed.
                ventaencabezado.setHoraCerro(FECHAS.FechaActualHora());
                VentaDetallePagos regPago = new VentaDetallePagos();
                regPago.setIdEncaventa(ventaencabezado);
                regPago.setIdFormaPago(pago.getFpago().getId());

                try {
                    // Card digits longer than 5 characters (after trimming) are cut to their first
                    // 4.
                    if (pago.getLastDigitCards().trim().length() > 5) {
                        regPago.setLastDigitCard(pago.getLastDigitCards().trim().substring(0, 4));
                    } else {
                        regPago.setLastDigitCard(pago.getLastDigitCards());
                    }
                } catch (NullPointerException x) {
                    regPago.setLastDigitCard("");
                }
                try {
                    // Reference and transaction numbers longer than 44 characters are cut to 43.
                    if (pago.getNumReferencia().trim().length() > 44) {
                        regPago.setNoReferencia(pago.getNumReferencia().trim().substring(0, 43));
                    } else {
                        regPago.setNoReferencia(pago.getNumReferencia());
                    }
                } catch (NullPointerException x) {
                    regPago.setNoReferencia("");
                }

                try {
                    if (pago.getNum_transaccion_fpago().trim().length() > 44) {
                        regPago.setNoTransaccion(pago.getNum_transaccion_fpago().trim().substring(0, 43));
                    } else {
                        regPago.setNoTransaccion(pago.getNum_transaccion_fpago());
                    }
                } catch (NullPointerException x) {
                    regPago.setNoTransaccion("");
                }
                regPago.setTipoTarjeta(pago.getTipoTarjeta());
                regPago.setValor(new BigDecimal(pago.getTotal()));
                // The payment name is cut on the DetaPlus line itself, so the detail shown on
                // screen changes as well.
                if (pago.getNombre_para_formapago().trim().length() > 88) {
                    pago.setNombre_para_formapago(pago.getNombre_para_formapago().trim().substring(0, 87));
                }
                regPago.setNombre(pago.getNombre_para_formapago());

                try {
                    // The trim check reads regPago's own autorizer, not the pago's, before that
                    // value is set. The value that finally stays is pago.getIduser(). When the
                    // check meets a null, the value becomes "" instead.
                    if (regPago.getIdUserAutorizo().trim().length() > 6) {
                        regPago.setIdUserAutorizo(regPago.getIdUserAutorizo().trim().substring(0, 5));
                    }
                    regPago.setIdUserAutorizo(pago.getIduser());

                } catch (NullPointerException ex) {
                    regPago.setIdUserAutorizo("");
                }

                // A positive idmysql marks a payment that is already stored, so its id is kept and
                // the record is updated rather than added again.
                if (pago.getIdmysql() > 0) {
                    regPago.setId(pago.getIdmysql());//si se esta cargando idmysql es que es una modificacion de orden
                }
                ListVentaDetallePagos.add(regPago);

            });

            //Salvando descuentos
            detalle.filtered(solodescuentos).forEach(desc -> {
                temp_boolean = true;
                VentasDescuentos regDes = new VentasDescuentos();
                regDes.setIdEncaventa(ventaencabezado);
                regDes.setBorrado(false);
                regDes.setIdcliente(desc.getIdcliente());
                regDes.setCliente(desc.getClientedescuento());
                regDes.setIdDescuento(desc.getObjeto_descuento().getId().toString());
                // This throws NumberFormatException when the discount's user id is not numeric.
                // Nothing inside the method catches that exception, so it leaves the method.
                regDes.setIdUserAutorizo(Integer.valueOf(desc.getIduser()));
                regDes.setIdUserBorro(0);

                try {
                    // A discount reference longer than 45 characters is cut to 43 on the detail
                    // line itself.
                    if (desc.getNumReferencia().trim().length() > 45) {
                        desc.setNumReferencia(desc.getNumReferencia().trim().substring(0, 43));
                    }
                } catch (NullPointerException ex1) {
                    desc.setNumReferencia("");
                }
                regDes.setNoRef(desc.getNumReferencia());

                try {
                    if (desc.getNombre_para_formapago().trim().length() > 255) {
                        regDes.setObservacion(desc.getNombre_para_formapago().trim().substring(0, 240));
                    } else {
                        regDes.setObservacion(desc.getNombre_para_formapago());
                    }
                } catch (NullPointerException ex1) {
                    regDes.setObservacion("");
                }
                regDes.setValor(new BigDecimal(desc.getTotal()));
                regDes.setId(desc.getIdmysql());

                ListVentaDetalleDescuentoas.add(regDes);

            });

            //correlativos de fichas por senorita
            temp = new ArrayList<>();
            // If the counters cannot be read, temp stays an empty list, and every ficha below
            // becomes "".
            try {
                temp = mysql.SQL.get_correlativos_senoritas();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            detalle.filtered(soloplus).forEach(deta -> {
                // Lines marked as senorita are not stored as items here; their data is carried
                // only through each item's senoritas list.
                if (deta.getPlu() != null && !deta.isSenorita()) {
                    VentaDetallePlus reg = new VentaDetallePlus();
                    reg.setDescuentoporlinea(deta.isDescuentoporlinea());
                    reg.setVentaDetallePlusSenoritasCollection(new ArrayList<>());
                    reg.setDescripcion2(deta.getDescripcion2());
                    reg.setIdmodificador(deta.getIdmodificador());
                    reg.setIdtypemodificador(deta.getIdtypemodificador());
                    reg.setSecuencia(secuencia);
                    if ((deta.getIduser()!=null)&&  (!deta.getIduser().isEmpty()) && (!deta.getIduser().equalsIgnoreCase("0"))) {
                        reg.setIduser(deta.getIduser());
                    } else {
                        reg.setIduser(usuario.getId().toString());
                    }
                    reg.setIdhoteldetaservicios(deta.getIdhotelservicio());

                    reg.setId(deta.getIdmysql());
                    reg.setTerminal(getTerminal().getId().toString());
                    reg.setIdPlu(deta.getPlu().getId().toString());
                    // For items sold by weight, the weight is stored as the quantity.
                    if (deta.getPeso() == 0) {//no es un producto por peso.
                        reg.setCantidad(deta.getCantidad().intValue());
                    } else {

                        //producto por peso: la cantidad es el peso.
                        reg.setCantidad(deta.getPeso());
                    }
                    reg.setPeso(deta.getPeso());

                    try {
                        // Only for a closed order with payments or discounts, the price of each
                        // non-hotel line has each inclusive tax subtracted. For example, price
                        // 11.30 with tax1 1.30 on quantity 1 becomes 10.00. A quantity of 0 is
                        // first changed to 1, so the division cannot be by zero.
                        if (cerrada && temp_boolean) { //si es una venta cerrada debo revisar cada item del detalle para restarle el impuesto al precio correspondiente
                            if (deta.getIdhotelservicio() == 0) {

                                // Taxes are read from cursores by position 0 to 9, so the list
                                // must hold at least 10 entries.
                                if (((Impuestos) cursores.getListaImpuestos().get(0)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax1() > 0) {//si tiene algun impuesto aplicable                         

                                        // Each tax subtraction divides the line's total tax by its
                                        // unit count. For example, tax 2.60 on quantity 2 takes
                                        // 1.30 off the unit price.
                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax1() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                // For a weighed item, the division is by weight. For
                                                // example, tax 0.50 on 2.5 weight takes 0.20 off the
                                                // price.
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax1() / deta.getPeso()));
                                            }
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(1)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax2() > 0) {//si tiene algun impuesto aplicable
                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax2() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax2() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(2)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax3() > 0) {//si tiene algun impuesto aplicable

                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax3() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax3() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(3)).getInclusivo()) {//para re-calcular el precio resto el impuesto 
                                    if (deta.getTax4() > 0) {//si tiene algun impuesto aplicable                                          

                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax4() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax4() / deta.getPeso()));

                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(4)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax5() > 0) {//si tiene algun impuesto aplicable

                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax5() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax5() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(5)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax6() > 0) {//si tiene algun impuesto aplicable
                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax6() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax6() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(6)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax7() > 0) {//si tiene algun impuesto aplicable

                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax7() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax7() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(7)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax8() > 0) {//si tiene algun impuesto aplicable

                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax8() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax8() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(8)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    {
                                        if (deta.getTax9() > 0) {//si tiene algun impuesto aplicable

                                            if (deta.getCantidad().intValue() == 0) {
                                                deta.setCantidad(1);
                                            }
                                            if (deta.getPeso() == 0) {
                                                if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                    deta.setPrecio(deta.getPrecio() - (deta.getTax9() / deta.getCantidad().intValue()));
                                                }
                                            } else {
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax9() / deta.getPeso()));
                                            }
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(9)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    {
                                        if (deta.getTax10() > 0) {//si tiene algun impuesto aplicable
                                            if (deta.getCantidad().intValue() == 0) {
                                                deta.setCantidad(1);
                                            }
                                            if (deta.getPeso() == 0) {
                                                if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                    deta.setPrecio(deta.getPrecio() - (deta.getTax10() / deta.getCantidad().intValue()));
                                                }
                                            } else {
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax10() / deta.getPeso()));
                                            }
                                        }
                                    }
                                }

                                // The price written to the record already has the tax removed. The
                                // same change is applied to the detail line itself, so running
                                // this again removes the tax a second time.
                                reg.setPrecio(BigDecimal.valueOf(deta.getPrecio()));
                            } else {
                                // Hotel lines are stored at their initial price, with no tax taken
                                // off.
                                if (deta.getCantidad().intValue() == 0) {
                                    deta.setCantidad(1);
                                }
                                reg.setPrecio(BigDecimal.valueOf(deta.getPrecioinicial()));
                            }
                        } else { //si la orden no se ha cerrado
                            reg.setPrecio(BigDecimal.valueOf(deta.getPrecio()));
                        }
                    } catch (NumberFormatException ex1) {
                        // A price that cannot be turned into a BigDecimal is stored as zero.
                        reg.setPrecio(BigDecimal.ZERO);
                    }

                    try {
                        reg.setDescuento(BigDecimal.valueOf(deta.getDescuento()));
                    } catch (NumberFormatException ex1) {
                        System.out.println("precio de descuento es null..");
                        reg.setDescuento(BigDecimal.ZERO);
                    }
                    reg.setIdUmedida(deta.getIdumedida());
                    reg.setHoratransaccion(deta.getHoratransaccion());
                    reg.setPropina(BigDecimal.valueOf(deta.getPropina()));
                    reg.setPropina2(BigDecimal.valueOf(deta.getPropina2()));
                    reg.setMinpreparacion(deta.getMinPreparacion());
                    reg.setMinentrega(deta.getMinEntrega());
                    reg.setDescripcion(deta.getDescripcion());
                    reg.setIdmarcado(deta.getIdmarcado().toString());
                    reg.setHold(deta.isHold());
                    reg.setIdEnca(ventaencabezado);
                    reg.setTax1(BigDecimal.valueOf(deta.getTax1()));
                    reg.setTax2(BigDecimal.valueOf(deta.getTax2()));
                    reg.setTax3(BigDecimal.valueOf(deta.getTax3()));
                    reg.setTax4(BigDecimal.valueOf(deta.getTax4()));
                    reg.setTax5(BigDecimal.valueOf(deta.getTax5()));
                    reg.setTax6(BigDecimal.valueOf(deta.getTax6()));
                    reg.setTax7(BigDecimal.valueOf(deta.getTax7()));
                    reg.setTax7(BigDecimal.valueOf(deta.getTax7()));
                    reg.setTax8(BigDecimal.valueOf(deta.getTax8()));
                    reg.setTax9(BigDecimal.valueOf(deta.getTax9()));
                    reg.setTax10(BigDecimal.valueOf(deta.getTax10()));
                    reg.setModificador(deta.isModificador());

                    if (deta.getIdentificador() != null) {
                        reg.setIdentificador(deta.getIdentificador());
                    } else {
                        reg.setIdentificador("");
                    }
                    reg.setPrecioinicial(new BigDecimal(deta.getPrecioinicial()));
                    reg.setComision(deta.getComision());

                    //Aqui registrando las senoritas
                    deta.getVentaDetallePlusSenoritas().forEach(senorita -> {
                        System.out.println("senorita: " + senorita.getSenorita());
                        double comision = 0;
                        // Senorita commission is computed only for price type 2. The item
                        // commission is split evenly among the item's senoritas and multiplied by
                        // the whole quantity. For example, 10.00 split among 2, on quantity 3,
                        // gives 15.00 each. For any other type, it is 0.
                        if (tipoPrecioSenorita == 2) {
                            comision = utiliti.redondear_double_2_decimales((((deta.getPlu().getComisionsenoritas().doubleValue() / deta.getVentaDetallePlusSenoritas().size()) * deta.getCantidad().intValue())));
                        }
                        VentaDetallePlusSenoritas regs = new VentaDetallePlusSenoritas();
                        regs.setId(senorita.getId());
                        senorita.setComision(new BigDecimal(comision));
                        regs.setIddetaplu(reg);
                        regs.setSenorita(senorita.getSenorita());
                        regs.setIdsenorita(senorita.getIdsenorita());
                        regs.setComision(new BigDecimal(comision));

                        if (senorita.getConsumo() == null) {
                            senorita.setConsumo(BigDecimal.ZERO);
                        }
                        regs.setConsumo(senorita.getConsumo());
                        regs.setBorrado(false);
                        regs.setFechatrans(FECHAS.FechaActualHora());
                        regs.setIdterminal(Integer.valueOf(deta.getIdterminal()));
                        // The line's terminal and user ids must be numeric strings; any other
                        // value throws NumberFormatException.
                        regs.setIduser(Integer.valueOf(deta.getIduser()));
                        regs.setCorrelativo(0);

                        //siguiente numero de ficha de la senorita
                        String ficha = "";

                        // The ficha is the current counter for that senorita from temp, and the
                        // counter then goes up by one. Several items in one order therefore get
                        // consecutive fichas without reading the database again. If no counter
                        // matches, the ficha stays "".
                        for (Idnombre idnombre : temp) {
                            if (idnombre.getIdn() == senorita.getIdsenorita()) {
                                ficha = String.valueOf(idnombre.getCantidad());
                                idnombre.setCantidad(idnombre.getCantidad() + 1);
                            }
                        }
                        senorita.setNoFicha(ficha);
                        regs.setNoFicha(ficha);
                        System.out.println("Senorita: " + senorita.getSenorita() + " - " + senorita.getNoFicha());
                        regs.setCopia(0);
                        
                        reg.getVentaDetallePlusSenoritasCollection().add(regs);
                    });
                    ListVentaDetallePlus.add(reg);
                    // The sequence advances only for stored item lines, so senorita lines never
                    // take a number.
                    secuencia++;
                }
            });
            // The header takes these lists as built; the audit list can be empty when the saved
            // rows were already cleared.
            ventaencabezado.setVentaDetalleAuditoriaCollection(ListVentaDetalleAuditoria);
            ventaencabezado.setVentaDetallePlusCollection(ListVentaDetallePlus);
            ventaencabezado.setVentaDetallePagosCollection(ListVentaDetallePagos);
            ventaencabezado.setVentasDescuentosCollection(ListVentaDetalleDescuentoas);

        } catch (SQLException | ParseException | IOException e) {
        }
    }

    /**
     * Runs the oldest queued modifier on the calling thread and then removes it. It throws
     * IndexOutOfBoundsException when the queue is empty.
     */
    public void procesa_siguiente_modificador() {
        if (depurando) {
            System.out.println("{{procesando_siguiente_modificador()}}");
        }

        Hilo_procesa_modificador hilo = ProcesandoMododificadores.get(0);
        // run() is called directly, not start(), so the modifier finishes before it is removed
        // from the queue.
        hilo.run();
        System.out.println("antes de remover..." + ProcesandoMododificadores.size());
        ProcesandoMododificadores.remove(0);
        System.out.println("despues  de remover..." + ProcesandoMododificadores.size());
    }

    /**
     * Runs the modifier at once on the calling thread, without putting it in the queue.
     */
    void recibe_hilo_ejecutar(String mod_id, String mod_tipo, String mod_Cant, DetaPlus detaplu) {
        Hilo_procesa_modificador hilo = new Hilo_procesa_modificador(mod_id, mod_tipo, mod_Cant, detaplu);
        hilo.run();
    }

    /**
     * Only adds the modifier to the queue. It runs later, in order, through
     * procesa_siguiente_modificador.
     */
    void recibe_hilo_procesar(String mod_id, String mod_tipo, String mod_Cant, DetaPlus detaplu) {
        Hilo_procesa_modificador hilo = new Hilo_procesa_modificador(mod_id, mod_tipo, mod_Cant, detaplu);
        ProcesandoMododificadores.add(hilo);
    }

    /**
     * Characters build up in lecturaScanner; nothing in this method clears it.
     */
    public void addCaracterScanner(String caracter) {
        lecturaScanner += caracter;
    }

}
