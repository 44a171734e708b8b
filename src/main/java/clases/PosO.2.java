package clases;
import Controlador.pos;

import dratenix.Clientes;
import dratenix.EncaPerfil;
import dratenix.MealPeriodSetup;
import dratenix.ModificadoresEnca;
import dratenix.Plus;
import dratenix.PriceLevel;
import dratenix.Screens;
import dratenix.SubcategoriaPlu;
import dratenix.Terms;
import dratenix.TipoDoc;
import dratenix.TipoOrden;
import dratenix.Usuarios;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.collections.ObservableList;

import mysql.SQLW;

/**
 * Se encarga de manejar los datos de venta
 */
public class PosO
{

    private Usuarios usuario;
    private Clientes cliente;
    public String fechanegocio;
    private MealPeriodSetup mealperiod;
    private PriceLevel pricelevel;
    private String sucursal;
    private Terms terminal;
    private TipoOrden tipoorden;
    private String entrada;
    private String digitos;
    private ScreenAnterior AnteriorScreen;
    private Integer idmarcado;
    private Screens screen;
    private EncaPerfil jobcod;
    private String menusize;
    private String invitados;
    private String mesa;
    private int no_orden = 0;
    private String id;
    private String ImpresionesPrecuenta;
    private boolean bloqueada;
    private String comentario;
    private Integer nivelfuncion;
    public pos posScreen;
    private TipoDoc tipodoc; //recuperamos el tipo de documento
    private Utilitis utiliti;
    ObservableList<DetaPlus> detalle;
    Cursores cursores;
    Idioma idioma;
    private PosO posO;
    public String fecha_negocio_rotulo_para_time = "";

    /**
     * Wires the sale to its screen and loads the data that depends on it. Cursores must be built
     * first because the decimals, the dates and the branch prices below all read from it.
     */
    public void setPosScreen(pos posScreen)
    {
        this.posScreen = posScreen;
        try
        {
            cursores = new Cursores("creando cursores desde PosO", idioma, posScreen.ManagerSilverpos);
            // The rounding decimals come from the configured variables, so every amount formatted
            // later uses the same precision.
            utiliti.setDecimales(Integer.valueOf(cursores.getVariables().var.getRoundDecimals()));

            try
            {
                // If the business date cannot be parsed, the error is logged and the rest of the
                // setup still runs. fechanegocio and the label keep their previous values.
                fechanegocio = FECHAS.FechaNegocioString();
                fecha_negocio_rotulo_para_time = FECHAS.FechaNegocioString_DATE_FORMAT(cursores.getVariables().var.getFormatoFecha());
            } catch (ParseException ex)
            {
                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The electronic invoice variables are refreshed for the configured country before the
            // tax rows are touched.
            mysql.SQL.Actualiza_varibles_factura_electronica(String.valueOf(posO.getCursores().getVariables().var.getPais()));
            // For country code 70, tax row 1 is renamed to IVA with identifier G. Tax row 2
            // becomes EXENTO with identifier E and a value of 0.00. This runs on every call, so
            // any manual edit to those two rows is overwritten.
            if (posO.getCursores().getVariables().var.getPais() == 70)
            {
                mysql.SQL.Ejecucion("update silverpos.impuestos set nombre='IVA', nombre_recibo='IVA', identificador='G' where id='1'");
                mysql.SQL.Ejecucion("update silverpos.impuestos set nombre='EXENTO', nombre_recibo='EXENTO', identificador='E', valor='0.00' where id='2'");
            }

            // Branch prices only apply in multi-branch mode. Otherwise the prices already loaded
            // in the cursors are left as they are.
            if (SQLW.ismultisucursales()) //recuperamos en que sucursales estamos si es que lo estamos
            {
                System.out.println("actualizando precios...");
                try
                {
                    String idsuc = mysql.SQL.get_id_sucursal();
                    System.out.println("idsuc: " + idsuc);

                    // A branch id of "0" means no branch is assigned, so no branch prices are
                    // read.
                    if (!idsuc.equalsIgnoreCase("0"))
                    {
                        String sql = "select id_plu,precio1,precio2,precio3 from silverpos.plus_precios where id_sucursal=" + idsuc + ";";
                        System.out.println("sql: " + sql);
                        mysql.conexion con = new mysql.conexion();

                        mysql.SQL consulta = new mysql.SQL(con.getConnection(), sql);
                        ResultSet rs = consulta.GetResultado();
                        rs.beforeFirst();
                        // Each row overwrites precio1 to precio3 of the cached plu in memory. The
                        // database plu rows are not changed. For example, a row with id_plu 15 and
                        // precio1 12.50 makes GetPlu(15) report 12.50 as price 1.
                        while (rs.next())
                        {
                            if (posO.getCursores() != null)
                            {
                                if (posO.getCursores().GetPlu(rs.getInt("id_plu")) != null)
                                {
                                    posO.getCursores().GetPlu(rs.getInt("id_plu")).setPrecio1(rs.getBigDecimal("precio1"));
                                    posO.getCursores().GetPlu(rs.getInt("id_plu")).setPrecio2(rs.getBigDecimal("precio2"));
                                    posO.getCursores().GetPlu(rs.getInt("id_plu")).setPrecio3(rs.getBigDecimal("precio3"));
                                } else
                                {
                                    System.out.println("plus " + rs.getInt("id_plu") + "  ya no existe...");
                                }
                            }
                        }
                        con.desconectar();
                    }
                } catch (SQLException ex)
                {
                    ex.printStackTrace();
                }
            }

        } catch (SQLException ex)
        {
            ex.printStackTrace();
        }

    }

    public Integer getNivelfuncion()
    {
        return nivelfuncion;
    }

    public void setNivelfuncion(Integer nivelfuncion)
    {
        this.nivelfuncion = nivelfuncion;
    }

    public Integer getIdmarcado()
    {
        return idmarcado;
    }

    public void setIdmarcado(Integer idmarcado)
    {
        this.idmarcado = idmarcado;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getImpresionesPrecuenta()
    {
        return ImpresionesPrecuenta;
    }

    public void setImpresionesPrecuenta(String ImpresionesPrecuenta)
    {
        this.ImpresionesPrecuenta = ImpresionesPrecuenta;
    }

    public boolean isBloqueada()
    {
        return bloqueada;
    }

    public void setBloqueada(boolean bloqueada)
    {
        this.bloqueada = bloqueada;
    }

    public String getComentario()
    {
        return comentario;
    }

    public void setComentario(String comentario)
    {
        this.comentario = comentario;
    }

    /*
     * Devuelve los productos de la transaccion
     */
    public ObservableList<DetaPlus> getDetalle()
    {
        return detalle;
    }

    /**
     * Reemplaza el contenido del detalle con los productos recibidos
     *
     * @param detalle
     */
    public void setDetalle(ObservableList<DetaPlus> detalle)
    {
        this.detalle.clear();
        this.detalle.addAll(detalle);
    }

    public int getNo_orden()
    {
        return no_orden;
    }

    public void setNo_orden(int no_orden)
    {
        this.no_orden = no_orden;
    }

    public String getMesa()
    {
        return mesa;
    }

    public void setMesa(String mesa)
    {
        this.mesa = mesa;
    }

    public String getInvitados()
    {
        return invitados;
    }

    public void setInvitados(String invitados)
    {
        this.invitados = invitados;
    }

    public ScreenAnterior getAnteriorScreen()
    {
        return AnteriorScreen;
    }

    public void setAnteriorScreen(ScreenAnterior AnteriorScreen)
    {
        this.AnteriorScreen = AnteriorScreen;
    }

    public String getDigitos()
    {
        return digitos;
    }

    public void setDigitos(String digitos)
    {
        this.digitos = digitos;
    }

    public String getMenusize()
    {
        return menusize;
    }

    public void setMenusize(String menusize)
    {
        this.menusize = menusize;
    }

    public EncaPerfil getJobcod()
    {
        return jobcod;
    }

    public void setJobcod(EncaPerfil jobcod)
    {
        this.jobcod = jobcod;
    }

    public Screens getScreen()
    {
        return screen;
    }

    public void setScreen(Screens screen)
    {
        this.screen = screen;
    }

    public Usuarios getUsuario()
    {
        return usuario;
    }

    public void setUsuario(Usuarios usuario)
    {
        this.usuario = usuario;
    }

    public Clientes getCliente()
    {
        return cliente;
    }

    public void setCliente(Clientes cliente)
    {
        this.cliente = cliente;
    }

    public String getFechanegocio()
    {
        return fechanegocio;
    }

    public void setFechanegocio(String fechanegocio)
    {
        this.fechanegocio = fechanegocio;
    }

    public MealPeriodSetup getMealperiod()
    {
        return mealperiod;
    }

    public void setMealperiod(MealPeriodSetup mealperiod)
    {
        this.mealperiod = mealperiod;
    }

    public PriceLevel getPricelevel()
    {
        return pricelevel;
    }

    public void setPricelevel(PriceLevel pricelevel)
    {
        this.pricelevel = pricelevel;
    }

    public String getSucursal()
    {
        return sucursal;
    }

    public void setSucursal(String sucursal)
    {
        this.sucursal = sucursal;
    }

    public Terms getTerminal()
    {
        return terminal;
    }

    public void setTerminal(Terms terminal)
    {
        this.terminal = terminal;
        this.tipodoc = cursores.GetTipodoc(Integer.valueOf(this.terminal.getDefaultTipoDoc()));

        String ip = SQLW.getIp();
        mysql.SQL.Ejecucion("update silverpos.terms set ip_address='" + ip + "' where id='" + this.terminal.getId() + "'");
    }

    public TipoOrden getTipoorden()
    {
        return tipoorden;
    }

    public void setTipoorden(TipoOrden tipoorden)
    {
        this.tipoorden = tipoorden;
    }

    public String getEntrada()
    {
        return entrada;
    }

    public void setEntrada(String entrada)
    {
        this.entrada = entrada;
    }

    /**
     * Each digit is appended to the raw digits, and the entry is rebuilt from the whole string,
     * not from the previous entry. For example, "1" then "2" gives digitos "12", which is then
     * passed through the decimal formatting.
     */
    public void addDigito(String dato)
    {
        digitos = digitos + dato;
        String nueva_entrada = this.verifica_poner_decimales_a_entrada(digitos);
        this.entrada = nueva_entrada;
    }

    /**
     * Returns the highest idmarcado among lines that are not modifiers, or 0 when the detail is
     * empty.
     */
    public Integer GetidmarcadoMaximo()
    {
        Integer idmarcado = 0;
        if (this.detalle.size() > 0)
        {
            Optional<DetaPlus> maximoidmarcado = this.detalle.stream().filter(prdct -> !prdct.isModificador()).max(Comparator.comparing(DetaPlus::getIdmarcado));
            idmarcado = maximoidmarcado.get().getIdmarcado();
        }
        return idmarcado;
    }

    /**
     * Looks up the security level of a function by its id. It returns 0 when the query reports an
     * error or finds no row.
     */
    public static Integer NivelFuncion(String NoFuncion) throws SQLException
    {
        Integer nivelserguridad = 0;
        String consultasql = "select * from funciones where id='" + NoFuncion + "'";

        mysql.conexion con = new mysql.conexion();

        mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null)
        {                                         //si no ocurrio un error
            ResultSet rs = consulta.GetResultado();
            if (consulta.GetNumeroRegistros() == 0)
            {
            } else
            {
                nivelserguridad = Integer.valueOf(rs.getString("nivel_seguridad"));
                rs.close();
                con.desconectar();
            }

        }

        return nivelserguridad;
    }

    public void recibecat(SubcategoriaPlu cat, String exitAfter) throws SQLException, IOException, InterruptedException
    {
        posScreen.recibe_categoria(cat, exitAfter);
    }

    public void recibemod(ModificadoresEnca mod, String exitAfter) throws SQLException, IOException, InterruptedException
    {
        posScreen.recibe_modificador(mod, exitAfter);
    }

    /**
     * A level applies only if every check passes. It must not be disabled, there must be an order
     * type that the level allows, and its cost center must match the terminal's. The business date
     * and the current hour window must also fit.
     */
    private boolean ValidaNivelPrecio(PriceLevel pricelevel) throws ParseException, SQLException
    {
        boolean esta = false;
        boolean ordert = false;
        if (!pricelevel.getDisabled())
        {
            return false;
        }
        if (tipoorden == null)
        {
            return false;
        }
        // Order types 1 to 8 each map to one flag. An order type id outside 1 to 8 never matches.
        if (pricelevel.getTypeOrder1() && tipoorden.getId() == 1)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder2() && tipoorden.getId() == 2)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder3() && tipoorden.getId() == 3)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder4() && tipoorden.getId() == 4)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder5() && tipoorden.getId() == 5)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder6() && tipoorden.getId() == 6)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder7() && tipoorden.getId() == 7)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder8() && tipoorden.getId() == 8)
        {
            ordert = true;
        }
        if (!ordert)
        {
            return false;
        }

        // The cost center comparison ignores case.
        if (pricelevel.getCentroCosto().equalsIgnoreCase(terminal.getCentroCostos()))
        {
            Date FechaComprobar = FECHAS.FechaNegocioDate();

            Date FechaANTERIOR = pricelevel.getStartDate();
            Date FechaDESPUES = pricelevel.getEndDate();
            // Both date bounds are exclusive. A business date equal to the start or end date does
            // not qualify.
            if (FechaComprobar.compareTo(FechaANTERIOR) > 0) //la fecha de negocio es arriba de la hecha anterior
            {
                if (FechaComprobar.compareTo(FechaDESPUES) < 0)     //la fecha de negocio esta por debajo de la fecha despues.
                {
                    // Days run from 1 for Sunday to 7 for Saturday. Each day has its own start and
                    // end hour, and any other value leaves the level inactive.
                    switch (FECHAS.DiaSemanaActual())
                    {
                        case 1:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getDomingoHoraInicio(), pricelevel.getDomingoHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 2:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getLunesHoraInicio(), pricelevel.getLunesHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 3:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getMartesHoraInicio(), pricelevel.getMartesHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 4:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getMiercolesHoraInicio(), pricelevel.getMiercolesHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 5:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getJuevesHoraInicio(), pricelevel.getJuevesHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 6:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getViernesHoraInicio(), pricelevel.getViernesHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 7:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getSabadoHoraInicio(), pricelevel.getSabadoHoraFin()))
                            {
                                esta = true;
                            }
                            break;

                    }
                }
            }
        }
        return esta;
    }

    /**
     * Devuelve el precio del primer nivel de precio del plu que sea el activo
     * o que este vigente; -100.0 si ninguno aplica
     */
    public double FuncionValidaLevelPrice(Plus plu) throws SQLException, ParseException
    {
        if (getPricelevel() != null)
        {
        }
        // -100.0 is the value returned when no level applies, so callers must treat it as "no
        // special price" and not as an amount.
        double precio = -100.0;
        // The nine slots are checked in order, 1 to 9, and the first one that matches wins. A slot
        // with id 0 or less is unused and skipped.
        if (Integer.valueOf(plu.getNivelPrecioId1()).intValue() > 0)
        {
            // If the slot is the level currently selected on the sale, its price is returned
            // without the date, hour and order-type checks.
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId1()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio1());
                    return precio;
                }
            }
            // Otherwise the level is looked up in the cursors and must pass ValidaNivelPrecio
            // before its price is used.
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId1()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio1());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId2()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId2()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio2());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId2()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio2());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId3()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId3()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio3());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId3()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio3());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId4()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId4()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio4());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId4()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio4());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId5()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId5()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio5());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId5()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio5());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId6()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId6()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio6());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId6()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio6());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId7()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId7()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio7());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId7()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio7());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId8()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId8()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio8());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId8()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio8());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId9()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId9()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio9());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId9()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio9());
                return precio;
            }
        }
        return precio;
    }

}
