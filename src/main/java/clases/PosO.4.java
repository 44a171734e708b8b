package clases;

import Controlador.pos;

import dratenix.Clientes;
import dratenix.EncaPerfil;
import dratenix.MealPeriodSetup;
import dratenix.Plus;
import dratenix.PriceLevel;
import dratenix.SubcategoriaPlu;
import dratenix.Terms;
import dratenix.TipoDoc;
import dratenix.TipoOrden;
import dratenix.Usuarios;
import pridator.VentaDetallePagos;
import pridator.VentaEncabezado;
import pridator.VentasDescuentos;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.stage.Stage;

import javax.persistence.EntityManager;

import mysql.SQL;

/**
 * Point-of-sale order: resets the order state, checks item sizes and
 * modifiers, runs the payment-related utilities, and saves or sends the
 * current order to the kitchen.
 */
public class PosO
{
    public boolean depurando = false;

    private int idencaventa_db;
    //id de la encavetnta en la tabla venta on line
    private String ClienteTemporal;// nombre del cliente temporal
    private Usuarios usuario;
    private Usuarios usuariotransaccion; // usuario que introduce la transaccion
    private Clientes cliente;// cliente que toca la orden
    private Clientes clientebase;// cliente que se usara en lugar del nuevo cliente (cliente base llego anteriormente)
    public String fechanegocio;// fecha del sis
    private MealPeriodSetup mealperiod;
    private PriceLevel pricelevel;
    private Terms terminal;
    private TipoOrden tipoorden;// tipo de orden
    private TipoOrden defaultOrdertype;// tipo de orden por defecto
    private Usuarios usuarioAutoriza = null;
    private String entrada;
    private String digitos;
    private EncaPerfil jobcod;
    private String menusize;
    private String invitados;
    private String mesa;
    private int no_orden = 0;
    private String ImpresionesPrecuenta;   //marca para contar el numero de impresiones de Precuentas/
    // 0 es para no utilizar este control.. 1 en adelante al llegar a este numero se requerira autorización.
    private boolean ChangePrice;// autorizara cambiar precio a los plus desde el scroll Plu para cliente mayoritas
    private String comentario;//para comentario a cada orden! la observacion
    public pos posScreen;
    private String Numero_habitacion;
    private TipoDoc tipodoc;
    private String id_user_autorizo = "0";
    private int num_doc = 0;
    private boolean cerrada = false;
    private int idmeseroCambiando = 0;
    public VentaEncabezado ventaencabezado;
    List<VentaDetallePagos> ListVentaDetallePagos;
    List<VentasDescuentos> ListVentaDetalleDescuentoas;
    private MealPeriodOperador mealperiodOperador;
    public boolean storeChage = false;
    List<PosO> GuardaModificadores;
    private Utilitis utiliti;
    private Subcuentas subcuentas;
    ObservableList<DetaPlus> detalle;
    private propina tip;
    public propina tipModificada;
    Cursores cursores;
    Idioma idioma;
    //representan el modificador se queda pendiente
    public short idmodificadorp = 0;
    public short idtypemodificadorp = 0;
    private int idmodificadorcambiando = -1;
    //El plu modificado!! con -1 se desactiva esto..
    private PosO posO;
    private String lecturaScanner = "";
    private String cantidad = "";
    private boolean stayDown = false;
    private int id_z2 = 0;// id para modificadores z2
    private int id_z1 = 0;// id para modificadores z1
    private String nombre_modificador = "";
    public String direccion_domicilio = "";
    public String referencia_domicilio = "";
    public String cliente_domicilio = "";
    public int idmotorista = 0;
    private int id_z3 = 0;// id para modificadores z3
    private ObjetoFiscal objetofiscal = null;
    private String birthday = "";
    public boolean refound = false;
    public String cambio = "";
    private String direccion = "";
    private String contingencia = "";
    private String telefono = "";
    public String nit = "";
    public String fecha_negocio_rotulo_para_time = "";
    public boolean ventaExenta = false;
    public EntityManager Manager;

    private FirmaElectronicaGuatemala FirmaGuatemala = null;
    public boolean cuentasPorCobrar;
    private int idclientedescuento = 1;//esta variable guardara el cliente de naviera para su correspondiente descuento
    private String nombreclientedescuento = "";//nombre de cliente de descuento por crucero
    public int tipoPrecioSenorita = 1;//1 = no aplica	2= antes de soporte		3= despues de soporte
    public int idsenorita = 0;
    public String senorita = "";


    public void reiniciando_orden() throws SQLException, InterruptedException
    {

        // When there is a pending electronic invoice response, the reset is skipped entirely, so
        // the order state stays available for handling that error.
        if (posScreen.respuesta_fac_electronica != null)
        {
            System.out.println("no reiniciamos orden.. porque ha ocurrido algun error con factura electronica...");
            return;
        }

        System.out.println("**Reiniciando Orden. **");
        posScreen.newdetalle_1.clear();
        posScreen.newdetalle_2.clear();
        idsenorita = 0;
        senorita = "";
        // Price type 3 falls back to 2 on every new order. Types 1 and 2 are kept as they are.
        if (tipoPrecioSenorita == 3)
        {
            tipoPrecioSenorita = 2;
        }

        if (posScreen.isretail)
        {
            posO.getCursores().cargar_nuevamente_plus(idioma);
        }

        idclientedescuento = 1;
        nombreclientedescuento = "";
        cuentasPorCobrar = false;

        try
        {
            // Some of these screen widgets can be absent depending on the screen layout. A null
            // here only skips the rest of this block, including the later labels.
            posScreen.getGrid().setcantidadprov(0);
            posScreen.btn_label_cliente.setText("");
            posScreen.btn_label_mecanico.setText("");
            posScreen.btn_label_car.setText("");
        } catch (NullPointerException npe)
        {
        }
        posScreen.razonborrado = "";
        posScreen.tipo = "";
        posScreen.modelo = "";
        posScreen.ano = "";
        posScreen.idreservacionhotel = "";
        posScreen.mencanico = null;
        ventaExenta = false;
        posScreen.lbl_nontax.setText(idioma.traducir("Exento"));
        posScreen.lbl_nontax.setVisible(false);
        idmeseroCambiando = 0;
        direccion_domicilio = "";
        referencia_domicilio = "";
        cliente_domicilio = "";
        idmotorista = 0;
        cliente = null;
        tipModificada = null;
        posScreen.error = "";
        cambio = "";
        setEntrada("");
        setDigitos("");
        nit = "";
        posScreen.setTransacciones(null);
        subcuentas = null;
        direccion = "";
        contingencia = "";
        telefono = "";
        FirmaGuatemala = null;
        posScreen.getRowsave().clear();
        posScreen.setTitulo_para_tiquete("");

        posScreen.lbl_input.setStyle("-fx-background-color:#fafafa");
        id_z1 = 0;
        id_z2 = 0;
        id_z3 = 0;
        ChangePrice = false;
        posScreen.price_check = false;
        refound = false;
        storeChage = false;
        posScreen.subtotal_ebt = false;

        posScreen.refrescar_labels_titulos();
        // The document type comes back to the terminal default. That default must be numeric, or
        // Integer.valueOf throws.
        tipodoc = cursores.GetTipodoc((Integer.valueOf(terminal.getDefaultTipoDoc())));
        cerrada = false;//nunca se cierra hasta que se guard y envie a imprimir
        setEntrada("");
        setDigitos("");
        detalle.clear();
        invitados = "1";//por defecto esto permanece como 1 hasta que se camde
        mesa = "";
        entrada = "";
        digitos = "";
        menusize = "0";
        ClienteTemporal = "";//nombre del cliente que fue capturado
        comentario = "";
        ImpresionesPrecuenta = "0";
        Numero_habitacion = "0";
        idencaventa_db = 0;
        birthday = "";

        stayDown = false;
        cantidad = "";
        lecturaScanner = "";
        //usado en modificadores
        idmodificadorp = 0;
        nombre_modificador = "";
        nombre_modificador = "";
        idtypemodificadorp = 0;
        idmodificadorcambiando = -1;//se quita de cambiando el modificador
        // The old list is cleared first and then replaced with a new one. Any other holder of the
        // previous list therefore sees it empty.
        GuardaModificadores.clear();
        usuariotransaccion = null;//reiniciando el usuario con el cual se introdujo la transaccion
        GuardaModificadores = new ArrayList<>();//reiniciando
        num_doc = 0;
        id_user_autorizo = "0";
        usuarioAutoriza = null;
        no_orden = 0; //la orden al inicio es 0;
        try
        {
            ListVentaDetallePagos.clear();
        } catch (NullPointerException npe)
        {
        }
        try
        {
            ListVentaDetalleDescuentoas.clear();
        } catch (NullPointerException npe)
        {
        }
        tipoorden = defaultOrdertype;//vuelve con el ordertype de origen
        ventaencabezado = new VentaEncabezado();
        ventaencabezado.setSerieInterna("");
        // The meal period is looked up and kept in place while the screen refreshes, and it is set
        // back to null once the refresh is done.
        mealperiod = cursores.GetMealPeriod(mealperiodOperador.MealPeriodActual());
        pricelevel = null;
        cliente = null;
        tip = new propina();
        posScreen.setEjecutandoModificador(false);
        objetofiscal = null;//se anula para que resetee las impresiones fiscales...
        posScreen.refrescar("ejecutando desde PosO reiniciando orden....1873");
        mealperiod = null;
        try
        {
            posScreen.getGrid().limpiar_titulos();
        } catch (NullPointerException npe)
        {
        }

        // The screen is redeployed only for a non-empty id other than "0". A null id is caught
        // below, and in that case only a message is printed.
        String idScreen = get_idScreen_debe_mostrar_segun_jobcode_y_mealPeriod();
        try
        {
            if (!idScreen.isEmpty() && !idScreen.equalsIgnoreCase("0"))
            {
                posScreen.deployScreen(idScreen, false);
            }
        } catch (IOException ex)
        {
            System.out.println("no se depoyoscreen porque es cero..");
        } catch (NullPointerException npe)
        {
            System.out.println("el idScreen.... fue null");
        }
        try
        {
            fechanegocio = FECHAS.FechaNegocioString();
            fecha_negocio_rotulo_para_time = FECHAS.FechaNegocioString_DATE_FORMAT(this.cursores.getVariables().var.getFormatoFecha());
        } catch (ParseException ex)
        {
            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
        }
        desbloquear_transacciones();
        posScreen.actualizar_label_licencias();
        // The persistence context is cleared so that the next order reads fresh entities instead
        // of cached ones.
        Manager.clear();
        // When a base client exists, it is copied into a new Clientes object. Personal, dependent,
        // membership and credit fields are blanked, and only identity and fiscal data are carried
        // over. This way the base client object itself is never modified by the order.
        if (clientebase != null)
        {
            cliente = new Clientes();

            cliente.setId(clientebase.getId());
            cliente.setCargo(clientebase.getCargo());
            cliente.setCiudad(clientebase.getCiudad());
            cliente.setClientesDireccionesDomiciliosCollection(clientebase.getClientesDireccionesDomiciliosCollection());
            cliente.setClientesDocumentosCollection(clientebase.getClientesDocumentosCollection());
            cliente.setCodigo(clientebase.getCodigo());
            cliente.setCuentasporcobrar(false);
            cliente.setDependiente1("");
            cliente.setDependiente2("");
            cliente.setDependiente3("");
            cliente.setDiasporfactura(0);
            cliente.setDireccion(clientebase.getDireccion());
            cliente.setEmail(clientebase.getEmail());
            cliente.setEmailJuridica("");
            cliente.setEmpresa(false);
            cliente.setEstado(clientebase.getEstado());
            cliente.setEstadoCivil(clientebase.getEstadoCivil());
            cliente.setFacturarconvencidas(false);
            cliente.setFechaCreacion(clientebase.getFechaCreacion());
            cliente.setFechaExpedicion(clientebase.getFechaExpedicion());
            cliente.setFechaNacimiento(clientebase.getFechaNacimiento());
            cliente.setGiro(clientebase.getGiro());
            cliente.setIdTipoDoc(clientebase.getIdTipoDoc());
            cliente.setIdTipomembresia(clientebase.getIdTipomembresia());
            cliente.setLugarEfectuoVenta(clientebase.getLugarEfectuoVenta());
            cliente.setMaximobalance(0d);
            cliente.setMecanico(false);
            cliente.setMembresia("");
            cliente.setNacionalidad(clientebase.getNacionalidad());
            cliente.setNit(clientebase.getNit());
            cliente.setNitJuridica("");
            cliente.setNoMasaje(0);
            cliente.setNoNochesGratis(0);
            cliente.setNoTours(0);
            cliente.setNodependiente1("");
            cliente.setNodependiente2("");
            cliente.setNodependiente3("");
            cliente.setNombre(clientebase.getNombre());
            cliente.setNombreComercial(clientebase.getNombreComercial());
            cliente.setNumCasaApartamento("");
            cliente.setNumDoc(clientebase.getNumDoc());
            cliente.setObservacion(clientebase.getObservacion());
            cliente.setPasaporte(clientebase.getPasaporte());
            cliente.setPrefijo(clientebase.getPrefijo());
            cliente.setPrimerApellido("");
            cliente.setProfesion("");
            cliente.setProvinciaEstado(clientebase.getProvinciaEstado());
            cliente.setRazonSocial(clientebase.getRazonSocial());
            cliente.setRazonSocialCod(clientebase.getRazonSocialCod());
            cliente.setReferencia1("");
            cliente.setReferencia2("");
            cliente.setReferencia3("");
            cliente.setRegistro(clientebase.getRegistro());
            cliente.setRegistroJuridica(clientebase.getRegistroJuridica());
            cliente.setSegundoApellido("");
            cliente.setSexo(clientebase.getSexo());
            cliente.setTelJuridica("");
            cliente.setTelefono("");
            cliente.setTelefono2("");
            cliente.setTipoCliente(clientebase.getTipoCliente());
            cliente.setUpdated(clientebase.getUpdated());
            cliente.setVendedor(clientebase.getVendedor());

        } else
        {
            cliente = SQL.getCliente_Cliente("1");
        }

        // The license log quantity selects the response: 1 only shows the message, while 2 shows
        // it, closes the connections and exits the application.
        if (posScreen.log.getCantidad() > 0)
        {
            //Mensaje.-Digite su licencia..
            if (posScreen.log.getCantidad() == 1)
            {
                utiliti.MensajeError(posScreen.log.getNombre());
            }
            if (posScreen.log.getCantidad() == 2)
            {
                //cierre de aplicacion....
                utiliti.MensajeError(posScreen.log.getNombre());
                posScreen.cerrar_conexiones_generalesx();
                System.out.println("cerrando aplicacion.....");
                Stage stage = (Stage) posScreen.paneprincipal.getScene().getWindow();
                stage.close();
                Platform.exit();

            }
        }
        try
        {
            posScreen.fecha_negocio_formatotiquete = FECHAS.FechaNegocioString_DATE_FORMAT(this.getCursores().getVariables().var.getFormatoFecha());
        } catch (SQLException ex)
        {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex)
        {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
        // This runs last on every reset, after the new order state is built.
        SQL.corregir_cuentas_no_cerradas();
    }//FIN METODO (REINICIAR ORDEN)


    /**
     * Resolves the plu id to use for the currently selected menu size. It returns null when either
     * the base item or the sized item cannot be found, and callers must handle that null.
     */
    public String VerificaSize(String idplup)
    {
        String idplu = idplup;
        // Integer.valueOf throws NumberFormatException on a non-numeric id. That exception is not
        // caught here, so it reaches the caller.
        Plus plu = cursores.GetPlu((Integer.valueOf(idplu)));
        try
        {
            if (plu == null)
            {
                utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                idplu = null;
                return idplu;
            } else
            {
                // A plu id ending in "0" is a base item; when a size is selected, that trailing
                // digit is replaced by the size digit, e.g. idplu "1230" with menusize "2" becomes
                // "1232". A menusize of "0" means no size is selected, so the id is left as is.
                if ("0".equalsIgnoreCase(idplu.substring(idplu.length() - 1)) && !menusize.equalsIgnoreCase("0"))//se verifica el tamano
                {
                    //el campo es el ultimo en el idplu..
                    idplu = idplu.substring(0, idplu.length() - 1);
                    idplu += menusize;
                    // Only sizes 1 to 9 are checked. For each one, the sized id is looked up only
                    // when the base plu enables that size; if the lookup fails, a warning is shown
                    // and the result becomes null.
                    switch (Integer.valueOf(menusize))
                    {
                        case 1:
                            if (plu.getSize1())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;//fin case 1
                        case 2:
                            if (plu.getSize2())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 3:
                            if (plu.getSize3())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 4:
                            if (plu.getSize4())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 5:
                            if (plu.getSize5())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 6:
                            if (plu.getSize6())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 7:
                            if (plu.getSize7())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 8:
                            if (plu.getSize8())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 9:
                            if (plu.getSize9())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                //solo un plu con sizes usa el id ajustado al tamano
                if (plu.getSize1() || plu.getSize2() || plu.getSize3() || plu.getSize4() || plu.getSize5() || plu.getSize6() || plu.getSize7() || plu.getSize8() || plu.getSize9())
                {
                    return idplu;
                }
                return idplup;
            }
        } catch (NullPointerException exn)
        {
            System.out.println("revisar un size de producto porque esta dando null... ");
            return idplu;
        }
    }


    /**
     * A plu counts as a modifier when the usage mark on its subcategory is anything other than
     * "1". If the plu, its subcategory or the usage mark is missing, it is treated as not a
     * modifier.
     */
    public boolean IsModificador(String idplu)
    {
        boolean respuesta = false;
        Plus plu = cursores.GetPlu((Integer.valueOf(idplu)));
        try
        {
            SubcategoriaPlu subc = cursores.GetSubcategoriaPlu(plu.getSubcategoriaPluId());

            if (subc.getXusage().equalsIgnoreCase("1"))
            {
                //en usage esta marcado como 1  entonces no es modificador
                respuesta = false;
            } else
            {
                respuesta = true;
            }
            return respuesta;
        } catch (NullPointerException e)
        {
            return false;
        }
    }


    public void Function_Paid_In_Out(int in_out) throws IOException
    {
        utiliti.Ejecutar_paid_in_out(in_out, this);
        posScreen.abrir_gabeta();
    }


    public void Test_Printers() throws IOException, SQLException
    {
        utiliti.run_test_printers(this);
    }


    /**
     * The order number is prepared first. Any failure there is only logged, and saving goes on
     * afterward.
     */
    public void Guardar_Send() throws IOException, SQLException
    {

        if (depurando)
        {
            SQL.depura_log("<< Guardar SEnd >>>>>");
        }
        try
        {
            if (depurando)
            {
                SQL.depura_log("inicia prepara no orden..");
            }
            Prepara_no_orden();
            if (depurando)
            {
                SQL.depura_log("finaliza prepara no orden");
            }
        } catch (IOException ex)
        {
            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex)
        {
            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
        }

        //logica para multiples transacciones... 

        if (!cerrada && posScreen.getTransacciones() != null)//aqui significa que el usuario no oprimio ningun metodo de pago
        {
            if (posScreen.getGrid().esta_visible_btn_ct1())
            {
                System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                System.out.println("+++++++++++HABIA MAS DE UNA TRANSACCION..++++++++++++++++++++++");
                System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");

                //se guarda primero la transaccion actual en memoria...
                posScreen.getGrid().Guardar_cambios_hechos_a_transaccion_en_memoria();

                posScreen.getTransacciones().forEach(tr ->
                {
                    tr.getPlus().forEach(detaplu ->
                    {
                        if (detaplu.getPlu() != null)
                        {
                            //solo se agregan los articulos que aun no se han guardado
                            if (!detaplu.isGuardado())
                            {
                                detalle.add(detaplu);
                                try
                                {
                                    posScreen.refrescar("PosO funcion Guardar_send 2133");
                                } catch (SQLException ex)
                                {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                } catch (InterruptedException ex)
                                {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                        }
                    });
                });
            } else
            {
                posScreen.setTransacciones(null);
            }
        }

        String xno_orden = "0";//al principio es 0 hasta que se introduzca

        // A table number coming in from outside is kept unless it is "0". Otherwise the order type
        // decides whether a table is required, prompted for, or left empty.
        if (!getMesa().isEmpty() && !getMesa().equalsIgnoreCase("0"))
        {
            mesa = getMesa();
        } else
        {
            if (getTipoorden().getRequieremesa())
            {
                if (getMesa().isEmpty() || getMesa().equalsIgnoreCase("0") || getMesa().equalsIgnoreCase("00"))
                {
                    // The loop keeps asking until a usable table is entered. Entering "0" is the
                    // same as leaving it empty. When the job code cannot recall other checks, a
                    // table already used by another user is rejected and the prompt repeats.
                    do
                    {//mientras que vuelva con vacio o con 0
                        mesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Mesa") + " #:");
                        if (mesa.equalsIgnoreCase("0"))
                        {
                            mesa = "";
                        }
                        if (!mesa.isEmpty() && !jobcod.getRecallOtherCheck())
                        {
                            //si no llego vacio 0 a esta parte entonces debe verificar que no este en uso...                        
                            Idnombre disponible = SQL.valida_mesa(mesa, posO.usuario.getId(), posO.getCursores());
                            // An empty id from the validation means the table is free.
                            if (disponible.getId().isEmpty())//nunca sera un null o sin inicializar                            
                            {
                                ventaencabezado.setMesa(mesa);
                                //mesa es disponible... entonces sigue..
                            } else
                            {
                                System.out.println("disponible " + disponible.getId());
                                utiliti.MensajeError(cursores.getVariables().var.getReciboNombreMesa() + " " + mesa + " " + idioma.traducir("Esta_siendo_usada_por") + " " + disponible.getNombre() + " " + idioma.traducir("ingrese_diferente_numero"));
                                mesa = "";
                            }
                        }//fin if mesa no llego vacio
                    } while (mesa.isEmpty() || getMesa().equalsIgnoreCase("0") || getMesa().equalsIgnoreCase("00"));
                }//fin verificacion si se ingreso mesa desde fuera
            } else
            {
                if (getTipoorden().getPromptTableNumber())//captura el numero de mesa
                {
                    mesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Mesa") + " #:");
                }
            }
        }

        // Table numbers longer than 12 characters stop the save before anything is stored.
        if (mesa.length() > 12)
        {
            utiliti.MensajeError(mesa + " Is not a valid number.");
            return;
        }

        // Guests are requested only for a new order, meaning one with no stored header id, and the
        // prompt repeats until the value is non-empty. A failed capture leaves the value empty,
        // which keeps the loop going.
        if (posO.getTipoorden().getRequiereinvitados() && posO.getIdencaventa_db() == 0)
        {
            //requiere invitados por el order type... 
            String vartemp = "";
            do
            {
                try
                {
                    vartemp = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Invitados") + " #:");
                } catch (IOException ex)
                {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }
            } while (vartemp.isEmpty());//mientras venga vacio 
            posO.setInvitados(vartemp);
        }

        if (depurando)
        {
            SQL.depura_log("Enviar a cocina");
        }
        if (depurando)
        {
            SQL.depura_log("Fin enviar a cocina.");
        }
        // The run method is called directly, so saving happens on the calling thread. A plain
        // order, or a closed one with transactions, is saved whole. An open order with
        // transactions first sends its changes to the kitchen and then saves each transaction.
        if (posScreen.getTransacciones() == null)
        {
            HiloGuardar hiloguardar = new HiloGuardar();
            hiloguardar.run();
        } else
        {
            //metodo de las nuevas transacciones al save...
            //metodo no hilo...--------------
            if (this.cerrada)
            {
                HiloGuardar hiloguardar = new HiloGuardar();
                hiloguardar.run();
            } else
            {
                //enviar a cocina lo que esta modificado
                HiloEnviarCocina hcocina = new HiloEnviarCocina();
                hcocina.run(posScreen);

                HiloGuardarMultipleTransacciones hg = new HiloGuardarMultipleTransacciones();
                hg.run();
            }
        }
    }//close save and send

}
