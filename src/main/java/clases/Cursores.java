/*
 * Builds an in-memory snapshot of point-of-sale setup data and answers lookups and logins from it.
 * The constructor first uses a direct connection for three things: it rewrites product prices from
 * linked promotion rows, collects top and bottom message rows for references 1 to 10, and then
 * closes that connection. It then fills one list per entity type through the supplied
 * EntityManager and normalises printer-type paper widths. After construction, the Get* methods
 * scan those lists by id, and GetUsuario(String) resolves a password or card into a login result.
 * The reload methods open their own EntityManagerFactory, replace some of the lists and close it
 * again.
 */
package clases;

import DAO.CheckDao;
import DAO.DescuentosDao;
import DAO.DocumentosImpresionDao;
import DAO.EncaPerfilDao;
import DAO.FormasDePagoDao;
import DAO.FuncionesDao;
import DAO.ImpresoresDespachoDao;
import DAO.ImpresoresTypeDao;
import DAO.ImpuestosDao;
import DAO.MealPeriodSetupDao;
import DAO.ModificadoresDao;
import DAO.PluDao;
import DAO.PriceLevelDao;
import DAO.PromoDao;
import DAO.ScreensDao;
import DAO.SubcategoriaPluDao;
import DAO.TipoDocDao;
import DAO.TipoOrdenDao;
import DAO.UnidadMedidaDao;
import DAO.UsuariosDao;

import dratenix.Checkx;
import dratenix.Descuentos;
import dratenix.DocumentosImpresion;
import dratenix.EncaPerfil;
import dratenix.FormasDePago;
import dratenix.Funciones;
import dratenix.ImpresoresDespacho;
import dratenix.ImpresoresType;
import dratenix.Impuestos;
import dratenix.MealPeriodSetup;
import dratenix.ModificadoresDeta;
import dratenix.ModificadoresEnca;
import dratenix.Plus;
import dratenix.PriceLevel;
import dratenix.Promociones;
import dratenix.Screens;
import dratenix.SubcategoriaPlu;
import dratenix.TipoDoc;
import dratenix.TipoOrden;
import dratenix.UnidadMedida;
import dratenix.Usuarios;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;
import mysql.conexionVentasDiarias;

/**
 * Every lookup hands back the same object held in its list, so a change a caller makes to a
 * returned entity is seen by every later lookup and by the other callers.
 */
public class Cursores {

    /**
     * These lists are filled once in the constructor; listaplus, listasubcategorias and
     * listamodificadores can later be replaced by the reload methods.
     */
    List<FormasDePago> listaFormasDePago;
    List<Descuentos> listaDescuentos;
    List<TipoDoc> listaTipodoc;
    List<Usuarios> listaUsuarios;
    List<Plus> listaplus;
    List<DocumentosImpresion> listadocumentos;
    List<SubcategoriaPlu> listasubcategorias;
    List<ModificadoresEnca> listamodificadores;
    List<PriceLevel> listapricelevel;
    List<Impuestos> listaimpuestos;
    List<Screens> listaScreens;
    List<MealPeriodSetup> listamealperiod;
    public List<TipoOrden> listatipoorden;
    /**
     * Holds the single record CheckDao.findById(1) returns; it stays null if that lookup finds
     * nothing.
     */
    Checkx checkx = null;
    public List<ImpresoresDespacho> listaimpresores;
    List<ImpresoresType> listaimpresorestipo;
    List<Promociones> listaPromociones;
    List<EncaPerfil> listaJobcodes;
    List<Funciones> listafunciones;
    List<Impuestos> listaImpuestos;
    List<UnidadMedida> listaUmedidas;
    /**
     * Rebuilt at the start of each GetUsuario(String) call and returned to the caller, so a later
     * call replaces the object this field points to.
     */
    private ObjectLogin objectlogin = null;

    /**
     * Java lambdas cannot assign captured local variables, so GetUsuario(String) keeps the matched
     * id here; the value "0" marks that no user has matched yet.
     */
    private String iduser;
    /**
     * Same reason as iduser: existeusuario sets this flag from inside its forEach lambda, so it
     * resets it to false before each scan.
     */
    private boolean respboolean;
    variables variables;

    /**
     * Both message lists keep the order in which the constructor fetched them, with each row's
     * referencia set to the number ("1" to "10") it was fetched under.
     */
    private ArrayList<Row_print> listMensajesPie = new ArrayList<>();
    private ArrayList<Row_print> listMensajesBot = new ArrayList<>();

    /**
     * The Manager is used but never closed here, so the caller still owns it. SQLException can
     * escape from opening the connection or from building variables, while SQL errors inside the
     * price and message block are only printed.
     */
    public Cursores(String origen, Idioma idioma, EntityManager Manager) throws SQLException {

        System.out.println("");

        // The join keeps only products whose idpromo is neither empty nor '0'; m.* supplies the
        // promotion columns cantidad..cantidad7 and precio..precio7 read below.
        String sql = "SELECT p.id,p.nombre,precio1,idpromo,m.* FROM silverpos.plus p "
                + "inner join silverpos.promociones m on p.idpromo=m.id where p.idpromo<>'' and p.idpromo<>'0' ;";

        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), sql);

        ResultSet rs = consulta.GetResultado();

        try {
            // Rewinds the cursor so the while(rs.next()) loop starts at the first row; this call
            // needs a scrollable result set from SQL.GetResultado.
            rs.beforeFirst();
            while (rs.next()) {

                // The seven slots are checked in order, and each slot whose cantidad equals 1
                // writes its own price into precio1, so the last matching slot wins. For example,
                // with cantidad=1 and cantidad3=1, precio1 is written twice and ends as precio3.
                if (rs.getInt("cantidad") == 1) {
                    System.out.println("update silverpos.plus set precio1='" + rs.getString("precio") + "' where id='" + rs.getString("id") + "'");
                    SQL.Ejecucion("update silverpos.plus set precio1='" + rs.getString("precio") + "' where id='" + rs.getString("id") + "'", con);                    

                }
                if (rs.getInt("cantidad2") == 1) {
                    System.out.println("update silverpos.plus set precio1='" + rs.getString("precio2") + "' where id='" + rs.getString("id") + "'");
                    SQL.Ejecucion("update silverpos.plus set precio1='" + rs.getString("precio2") + "' where id='" + rs.getString("id") + "'", con);                    

                }
                if (rs.getInt("cantidad3") == 1) {
                    System.out.println("update silverpos.plus set precio1='" + rs.getString("precio3") + "' where id='" + rs.getString("id") + "'");
                    SQL.Ejecucion("update silverpos.plus set precio1='" + rs.getString("precio3") + "' where id='" + rs.getString("id") + "'", con);                    

                }
                if (rs.getInt("cantidad4") == 1) {
                    System.out.println("update silverpos.plus set precio1='" + rs.getString("precio4") + "' where id='" + rs.getString("id") + "'");
                    SQL.Ejecucion("update silverpos.plus set precio1='" + rs.getString("precio4") + "' where id='" + rs.getString("id") + "'", con);                    

                }
                if (rs.getInt("cantidad5") == 1) {
                    System.out.println("update silverpos.plus set precio1='" + rs.getString("precio5") + "' where id='" + rs.getString("id") + "'");
                    SQL.Ejecucion("update silverpos.plus set precio1='" + rs.getString("precio5") + "' where id='" + rs.getString("id") + "'", con);                    

                }
                if (rs.getInt("cantidad6") == 1) {
                    System.out.println("update silverpos.plus set precio1='" + rs.getString("precio6") + "' where id='" + rs.getString("id") + "'");
                    SQL.Ejecucion("update silverpos.plus set precio1='" + rs.getString("precio6") + "' where id='" + rs.getString("id") + "'", con);                    

                }
                if (rs.getInt("cantidad7") == 1) {
                    System.out.println("update silverpos.plus set precio1='" + rs.getString("precio7") + "' where id='" + rs.getString("id") + "'");
                    SQL.Ejecucion("update silverpos.plus set precio1='" + rs.getString("precio7") + "' where id='" + rs.getString("id") + "'", con);                    

                }

            }
            
            // Top messages are fetched once per reference from "1" to "10". Each row is tagged
            // with its reference before being appended, so rows from different references can be
            // told apart in the single merged list.
            SQL.top_mensajes("1", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("1");
                listMensajesPie.add(rowd);
            });
            SQL.top_mensajes("2", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("2");
                listMensajesPie.add(rowd);
            });
            SQL.top_mensajes("3", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("3");
                listMensajesPie.add(rowd);
            });
            SQL.top_mensajes("4", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("4");
                listMensajesPie.add(rowd);
            });
            SQL.top_mensajes("5", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("5");
                listMensajesPie.add(rowd);
            });
            SQL.top_mensajes("6", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("6");
                listMensajesPie.add(rowd);
            });
            SQL.top_mensajes("7", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("7");
                listMensajesPie.add(rowd);
            });
            SQL.top_mensajes("8", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("8");
                listMensajesPie.add(rowd);
            });
            SQL.top_mensajes("9", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("9");
                listMensajesPie.add(rowd);
            });
            SQL.top_mensajes("10", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("10");
                listMensajesPie.add(rowd);
            });
            ////////////////////// bot mensajes ///////////////////////
            SQL.bot_mensajes("1", con).forEach((Row_print rowd) -> {
                // The bottom messages follow the same pattern as the top ones: reference "1" to
                // "10" in order, each row tagged, all appended to listMensajesBot.
                rowd.setReferencia("1");
                listMensajesBot.add(rowd);
            });
            SQL.bot_mensajes("2", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("2");
                listMensajesBot.add(rowd);
            });
            SQL.bot_mensajes("3", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("3");
                listMensajesBot.add(rowd);
            });
            SQL.bot_mensajes("4", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("4");
                listMensajesBot.add(rowd);
            });
            SQL.bot_mensajes("5", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("5");
                listMensajesBot.add(rowd);
            });
            SQL.bot_mensajes("6", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("6");
                listMensajesBot.add(rowd);
            });
            SQL.bot_mensajes("7", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("7");
                listMensajesBot.add(rowd);
            });
            SQL.bot_mensajes("8", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("8");
                listMensajesBot.add(rowd);
            });
            SQL.bot_mensajes("9", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("9");
                listMensajesBot.add(rowd);
            });
            SQL.bot_mensajes("10", con).forEach((Row_print rowd) -> {
                rowd.setReferencia("10");
                listMensajesBot.add(rowd);
            });

        } catch (SQLException ex) {
            // An SQL error here is printed and not rethrown. Every step after the failing one is
            // skipped, so the message lists can stay partly filled, but construction continues.
            ex.printStackTrace();
        }

        // The direct connection is only needed for the price updates and messages; all the loads
        // below go through the Manager.
        con.desconectar();
        // The variables constructor declares SQLException (refrescar_variables catches it), and
        // here that exception propagates out of the Cursores constructor.
        variables = new variables();    

        PluDao dao = null;

        // Each DAO is created, used for one load, and then dropped. The lists come back from the
        // DAO methods as they are, with no copying or filtering here.
        DocumentosImpresionDao daodU = new DocumentosImpresionDao(Manager);
        listadocumentos = daodU.getRegistrosSinNombresVacios();
        daodU = null;

        UnidadMedidaDao daoU = new UnidadMedidaDao(Manager);
        listaUmedidas = daoU.getRegistrosSinNombresVacios();
        daoU = null;

        FuncionesDao daofunciones = new FuncionesDao(Manager, idioma);
        listafunciones = daofunciones.getRegistrosUsados();
        daofunciones = null;

        ImpuestosDao daoimpuestos = new ImpuestosDao(Manager);
        listaImpuestos = daoimpuestos.getRegistros();
        daoimpuestos = null;

        UsuariosDao daousuarios = new UsuariosDao(Manager, idioma);
        listaUsuarios = daousuarios.getRegistrosUsados();
        daousuarios = null;

        ImpresoresTypeDao impresorestypedao = new ImpresoresTypeDao(Manager, idioma);
        // listaimpresorestipo must be loaded before the paper-width loop at the end of the
        // constructor, because GetImpresoresType reads it.
        listaimpresorestipo = impresorestypedao.getRegistrosusado();

        EncaPerfilDao jobcodedao = new EncaPerfilDao(Manager, idioma);
        listaJobcodes = jobcodedao.getRegistrosOcupados();
        jobcodedao = null;

        PromoDao promoDao = new PromoDao(Manager, idioma);
        listaPromociones = promoDao.getRegistrosUsados();
        promoDao = null;

        TipoDocDao tipodocdao = new TipoDocDao(Manager, idioma);
        listaTipodoc = tipodocdao.getRegistros();
        tipodocdao = null;

        FormasDePagoDao pagosDao = new FormasDePagoDao(Manager, idioma);
        listaFormasDePago = pagosDao.getRegistrosUsados();
        pagosDao = null;

        DescuentosDao descuentosDao = new DescuentosDao(Manager, idioma);
        listaDescuentos = descuentosDao.getRegistrosUsados();
        descuentosDao = null;

        CheckDao daocheck = new CheckDao(Manager, idioma);
        // Only the record with id 1 is loaded; getCheckx returns it.
        checkx = daocheck.findById(1);
        daocheck = null;

        dao = new PluDao(Manager, idioma);
        listaplus = dao.getRegistrosUsados();
        dao = null;

        SubcategoriaPluDao catDao = new SubcategoriaPluDao(Manager, idioma);
        listasubcategorias = catDao.getRegistrosUsados();
        catDao = null;

        // Each modifier header gets its detail rows from modDao.getDetalle; getlistaPlusMod and
        // the modifier lookups rely on those rows. An idScreen of "0" or blank is replaced by
        // "150" before any caller sees the header.
        ModificadoresDao modDao = new ModificadoresDao(Manager);
        listamodificadores = modDao.getRegistrosUsados();
        listamodificadores.forEach((ModificadoresEnca modif) -> {

            if (modif.getIdScreen().equalsIgnoreCase("0") || modif.getIdScreen().trim().isEmpty()) {
                modif.setIdScreen("150");
            }
            modif.setModificadoresDetaCollection(modDao.getDetalle(modif));
        });

        ScreensDao screensdao = new ScreensDao(Manager, idioma);
        listaScreens = screensdao.getRegistrosUsados();
        // Each screen is given its button and table collections from the same DAO, so GetScreen
        // returns fully populated screens.
        listaScreens.forEach((Screens screen) -> {
            screen.setScreensBotonesCollection(screensdao.getBotones(screen));
            screen.setSalonMesasCollection(screensdao.getmesas(screen));
        });

        PriceLevelDao daoprice = new PriceLevelDao(Manager, idioma);
        listapricelevel = daoprice.getRegistros();
        daoprice = null;

        ImpresoresDespachoDao printerDao = new ImpresoresDespachoDao(Manager, idioma);
        listaimpresores = printerDao.getRegistros();
        printerDao = null;

        MealPeriodSetupDao daoMealPeriod = new MealPeriodSetupDao(Manager, idioma);
        listamealperiod = daoMealPeriod.getRegistrosUsados();
        daoMealPeriod = null;

        TipoOrdenDao daotipoorden = new TipoOrdenDao(Manager, idioma);
        listatipoorden = daotipoorden.getRegistrosUsados();
        daotipoorden = null;
        ///////////////revisar el tamaño de linea character ImpresoresType
        //id=1 hasta el 14
        ImpresoresType pt = null;
        // Visits printer-type ids 1 to 14 (i < 15). A missing id makes pt null, and the
        // NullPointerException from pt.getPapelAncho() is caught so the loop moves on to the next
        // id. A non-numeric width such as "abc" becomes "42" both in memory and in
        // impresores_type. A numeric width is only trimmed in memory.
        for (int i = 1; i < 15; i++) {
            try {
                pt = GetImpresoresType(i);

                if (!SQL.isNumeric(pt.getPapelAncho())) {
                    pt.setPapelAncho("42");
                    SQL.Ejecucion("update silverpos.impresores_type set papel_ancho='42' where id='" + i + "'");
                } else {
                    pt.setPapelAncho(pt.getPapelAncho().trim());
                }
            } catch (NullPointerException ex) {

            }

        }

    }

    /**
     * Returns true when any user's trimmed card number equals the trimmed argument, ignoring case.
     * An empty argument returns false without scanning. The scan does not stop early, and it
     * writes debug log lines before and after with the user count.
     */
    public boolean existeusuario(String tarjeta) {
        respboolean = false;
        if (!tarjeta.isEmpty()) {
            SQL.depura_log("existe userio....." + FECHAS.FechaHoraActual());
            listaUsuarios.forEach((Usuarios user) -> {
                if (user.getCardNumber().trim().equalsIgnoreCase(tarjeta.trim())) {
                    respboolean = true;
                }

            });
            SQL.depura_log("total usuarios.....total registros " + listaUsuarios.size() + "  " + FECHAS.FechaHoraActual());
        }

        return respboolean;

    }

    /**
     * Returns the live list rather than a copy, so anything a caller adds or removes changes this
     * object's state.
     */
    public ArrayList<Row_print> getListMensajesPie() {
        return listMensajesPie;
    }

    public ArrayList<Row_print> getListMensajesBot() {
        return listMensajesBot;
    }

    /**
     * Holds whichever variables object was built last, by the constructor, refrescar_variables or
     * VolverALlamar_modificadores_y_subcategorias.
     */
    public variables getVariables() {
        return variables;
    }

    public void setVariables(variables variables) {
        this.variables = variables;
    }

    public List<SubcategoriaPlu> getListasubcategorias() {
        return listasubcategorias;
    }

    public List<Usuarios> getListaUsuarios() {
        return listaUsuarios;
    }

    public void setListaUsuarios(List<Usuarios> listaUsuarios) {
        this.listaUsuarios = listaUsuarios;
    }

    public List<EncaPerfil> getListaJobcodes() {
        return listaJobcodes;
    }

    public void setListaJobcodes(List<EncaPerfil> listaJobcodes) {
        this.listaJobcodes = listaJobcodes;
    }

    public List<Screens> getListaScreens() {
        return listaScreens;
    }

    public void setListaScreens(List<Screens> listaScreens) {
        this.listaScreens = listaScreens;
    }

    public Checkx getCheckx() {
        return checkx;
    }

    public List<Impuestos> getListaImpuestos() {
        return listaImpuestos;
    }

    //listaimpresorestipo
    public ImpresoresType GetImpresoresType(int id) {
        Optional<ImpresoresType> buscado = listaimpresorestipo.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public List<ModificadoresEnca> getListamodificadores() {
        return listamodificadores;
    }

    public FormasDePago GetFormaPago(int id) {
        Optional<FormasDePago> buscado = listaFormasDePago.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public Funciones GetFuncion(int id) {
        Optional<Funciones> buscado = listafunciones.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public EncaPerfil GetJobCode(int id) {
        Optional<EncaPerfil> buscado = listaJobcodes.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public Descuentos GetDescuento(int id) {
        Optional<Descuentos> buscado = listaDescuentos.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public TipoDoc GetTipodoc(int id) {
        Optional<TipoDoc> buscado = listaTipodoc.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public ImpresoresDespacho GetImpresor(int id) {
        Optional<ImpresoresDespacho> buscado = listaimpresores.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public Usuarios GetUsuario(int id) {
        Optional<Usuarios> buscado = listaUsuarios.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public MealPeriodSetup GetMealPeriod(int id) {
        Optional<MealPeriodSetup> buscado = listamealperiod.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public TipoOrden GetTipoOrden(int id) {
        Optional<TipoOrden> buscado = listatipoorden.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public Plus GetPlu(int id) {
        Optional<Plus> buscado = listaplus.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    /**
     * SQL.getplus returns product ids as strings, and each id is resolved against the cached
     * listaplus rather than the database. An id absent from the cache adds a null entry, so the
     * result always has one element per returned id. A non-numeric id throws NumberFormatException
     * from Integer.valueOf.
     */
    public ArrayList<Plus> GetPlu_code(String code_barra) throws SQLException {
        System.out.println("procesando codigo..." + code_barra);
        ArrayList<Plus> ListaPlus = new ArrayList<>();
        ArrayList<String> ListaPluss = SQL.getplus(code_barra);
        ListaPluss.forEach((id) -> {
            ListaPlus.add(GetPlu(Integer.valueOf(id)));
        });

        return ListaPlus;
    }

    public List<UnidadMedida> getListaUmedidas() {
        return listaUmedidas;
    }    

    public List<Plus> getListaplus() {
        return listaplus;
    }

    public void setListaplus(List<Plus> listaplus) {
        this.listaplus = listaplus;
    }

    /**
     * Builds Idnombre rows (id, short name, empty tipo) for the products in one subcategory, kept
     * in listaplus order. IdSubcategoria is parsed as a Short inside the filter, once per product.
     * When listaplus is empty it is never parsed, so a bad value only throws when there are
     * products to test.
     */
    public List getlistaPlus(String IdSubcategoria) {
        List<Idnombre> ListaPlus = new ArrayList<>();

        listaplus.stream().filter((plu) -> (plu.getSubcategoriaPluId() == Short.valueOf(IdSubcategoria))).forEach((plu) -> {
            Idnombre reg = new Idnombre();
            reg.setId(plu.getId().toString());
            reg.setNombre(plu.getNombreCorto());
            reg.setTipo("");
            ListaPlus.add(reg);
        });

        return ListaPlus;
    }

    /**
     * Detail rows are sorted by orden ascending, so orden values 3,1,2 produce rows in the order
     * 1,2,3. tipo stays empty when getPrecioPlu() is true; otherwise it carries the detail's own
     * price as text.
     */
    public List getlistaPlusMod(ModificadoresEnca mod) {
        List<Idnombre> ListaPlus = new ArrayList<>();

        mod.getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((detamod) -> {
            Plus plu = detamod.getIdPlu();
            Idnombre reg = new Idnombre();
            reg.setId(plu.getId().toString());
            reg.setNombre(plu.getNombreCorto());
            if (detamod.getPrecioPlu()) {
                reg.setTipo("");

            } else {
                reg.setTipo(detamod.getPrecio().toString());
            }
            ListaPlus.add(reg);
        });

        return ListaPlus;
    }

    public Screens GetScreen(int id) {
        Optional<Screens> buscado = listaScreens.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public UnidadMedida GetUnidadMedida(int id) {
        Optional<UnidadMedida> buscado = listaUmedidas.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public SubcategoriaPlu GetSubcategoriaPlu(int id) {
        Optional<SubcategoriaPlu> buscado = listasubcategorias.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public ModificadoresEnca GetModificador(int id) {
        Optional<ModificadoresEnca> buscado = listamodificadores.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public DocumentosImpresion GetDocumentoImpresion(int id) {
        Optional<DocumentosImpresion> buscado = listadocumentos.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    public PriceLevel GetPriceLevel(int id) {
        Optional<PriceLevel> buscado = listapricelevel.stream().filter(p -> p.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    /**
     * A user matches when the trimmed password equals the trimmed argument, or when a non-empty
     * card number equals it ignoring case. The scan visits every user, so with several matches
     * later ones overwrite the user, job code and idscreen set by earlier ones. The outcome is
     * reported through idscreen: "Clave_incorrecta", "Usuario_no_activo", "NoJobCode" or
     * "NecetaRealizarClockIng". A successful login returns with the user and job code set.
     */
    public ObjectLogin GetUsuario(String pasw) {

        objectlogin = new ObjectLogin();
        objectlogin.setUser(null);
        iduser = "0";

        listaUsuarios.forEach((Usuarios user) -> {

            if (user.getPassword().trim().equals(pasw.trim()) || (!user.getCardNumber().trim().isEmpty() && user.getCardNumber().trim().equalsIgnoreCase(pasw.trim()))) {
                iduser = user.getId().toString();

                if (user.getActivo()) {
                    // This branch is for users who need neither clock-in flag; they are logged in
                    // directly, and their job code is taken from their profile fields rather than
                    // from a clock-in record.
                    if (!user.getReqClockIn() && !user.getClockInOnly()) {
                        objectlogin.setUser(user);

                        EncaPerfil job = null;
                        EncaPerfil jobcodemayor = null;

                        // el perfil con mayor nivel de seguridad entre los job codes del usuario
                        jobcodemayor = GetJobCode(Integer.valueOf(user.getJobCode1()));

                        if (!user.getJobCode2().equalsIgnoreCase("0")) {

                            job = GetJobCode(Integer.valueOf(user.getJobCode2()));

                            if (job != null && (jobcodemayor == null || Integer.valueOf(job.getNivelSeguridad()) > Integer.valueOf(jobcodemayor.getNivelSeguridad()))) {
                                jobcodemayor = job;
                            }

                        }

                        if (!user.getJobCode3().equalsIgnoreCase("0")) {
                            job = GetJobCode(Integer.valueOf(user.getJobCode3()));
                            if (job != null && (jobcodemayor == null || Integer.valueOf(job.getNivelSeguridad()) > Integer.valueOf(jobcodemayor.getNivelSeguridad()))) {
                                jobcodemayor = job;
                            }
                        }
                        if (!user.getJobCode4().equalsIgnoreCase("0")) {
                            job = GetJobCode(Integer.valueOf(user.getJobCode4()));
                            if (job != null && (jobcodemayor == null || Integer.valueOf(job.getNivelSeguridad()) > Integer.valueOf(jobcodemayor.getNivelSeguridad()))) {
                                jobcodemayor = job;
                            }
                        }
                        if (!user.getJobCode5().equalsIgnoreCase("0")) {
                            job = GetJobCode(Integer.valueOf(user.getJobCode5()));
                            if (job != null && (jobcodemayor == null || Integer.valueOf(job.getNivelSeguridad()) > Integer.valueOf(jobcodemayor.getNivelSeguridad()))) {
                                jobcodemayor = job;
                            }
                        }
                        if (!user.getJobCode6().equalsIgnoreCase("0")) {
                            job = GetJobCode(Integer.valueOf(user.getJobCode6()));
                            if (job != null && (jobcodemayor == null || Integer.valueOf(job.getNivelSeguridad()) > Integer.valueOf(jobcodemayor.getNivelSeguridad()))) {
                                jobcodemayor = job;
                            }
                        }
                        if (!user.getJobCode7().equalsIgnoreCase("0")) {
                            job = GetJobCode(Integer.valueOf(user.getJobCode7()));
                            if (job != null && (jobcodemayor == null || Integer.valueOf(job.getNivelSeguridad()) > Integer.valueOf(jobcodemayor.getNivelSeguridad()))) {
                                jobcodemayor = job;
                            }
                        }

                        if (!user.getJobCode8().equalsIgnoreCase("0")) {
                            job = GetJobCode(Integer.valueOf(user.getJobCode8()));
                            if (job != null && (jobcodemayor == null || Integer.valueOf(job.getNivelSeguridad()) > Integer.valueOf(jobcodemayor.getNivelSeguridad()))) {
                                jobcodemayor = job;
                            }
                        }

                        // When no job code was found, the user is still set but idscreen becomes
                        // "NoJobCode", so callers have to check both fields.
                        if (jobcodemayor != null) {

                            objectlogin.setJobCode(jobcodemayor);
                        } else {
                            objectlogin.setIdscreen("NoJobCode");
                        }

                    } else {

                        // Users who must clock in are looked up in marcaciones for today's
                        // business date with salida still at its fixed initial value. Any non-null
                        // result from ConsultaVD lets them log in. Exceptions are printed and
                        // leave arrayuser null, which leads to the clock-in message below.
                        ArrayList arrayuser = null;
                        try {
                            arrayuser = SQL.ConsultaVD("select id from marcaciones where salida='2000-01-01 00:00:00' and fecha='" + FECHAS.FechaNegocioString() + "' and " + "iduser='" + iduser + "'");
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                        if (arrayuser != null) {
                            objectlogin.setUser(user);

                            try {

                                // Runs against ventasdiarias on a separate connection. rs.last()
                                // takes the final row, so when several open entries exist the job
                                // code comes from the last one returned. A query error leaves the
                                // job code unset while the user stays set.
                                String consultasql = "select job_code from ventasdiarias.marcaciones where salida='2000-01-01 00:00:00' and fecha='" + FECHAS.FechaNegocioString() + "' and "
                                        + "iduser='" + iduser + "'";

                                conexionVentasDiarias con = new conexionVentasDiarias();
                                SQL consulta = new SQL(con.getConnection(), consultasql);
                                if (consulta.GetError() == null) {
                                    ResultSet rs = consulta.GetResultado();
                                    rs.last();
                                    objectlogin.setJobCode(GetJobCode(Integer.valueOf(rs.getString("job_code"))));

                                }
                                con.desconectar();

                            } catch (SQLException ex) {
                                ex.printStackTrace();
                            } catch (ParseException ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            objectlogin.setIdscreen("NecetaRealizarClockIng");
                        }

                    }

                } else {
                    objectlogin.setIdscreen("Usuario_no_activo");

                }

            }

        }
        );
        // iduser is only written when a match occurs, so still holding "0" after the scan means
        // the password or card matched nobody.
        if (iduser.equalsIgnoreCase("0")) {
            objectlogin.setIdscreen("Clave_incorrecta");
        }

        return objectlogin;
    }

    /**
     * Opens a separate factory for the SilverposFXPU unit, reloads the used products and closes it
     * again. clear() empties the old list object first, so any reference previously obtained from
     * getListaplus sees an empty list. The debug print needs at least one product or get(0)
     * throws.
     */
    public void cargar_nuevamente_plus(Idioma idioma) {

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PluDao dao = null;

        dao = new PluDao(Manager, idioma);
        listaplus.clear();
        listaplus = dao.getRegistrosUsados();
        System.out.println("-----" + listaplus.get(0).getPrecio1() + " -----");
        dao = null;
        System.out.println("plus han sido cargados nuevamente..");

        Manager.close();
        Factory.close();
    }

    /**
     * On SQLException the error is logged at SEVERE and the previous variables object stays in
     * place.
     */
    public void refrescar_variables() {
        try {
            variables = new variables();
        } catch (SQLException ex) {
            Logger.getLogger(Cursores.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Reloads variables, products, subcategories and modifiers through a fresh factory, applying
     * the same idScreen "0"/blank to "150" rule and detail loading as the constructor. If building
     * variables throws, no list has been touched yet. The old product list is replaced, not
     * cleared, and screens, users and the other lists keep their earlier contents.
     */
    public void VolverALlamar_modificadores_y_subcategorias(Idioma idioma) throws SQLException {
        variables = new variables();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PluDao dao = new PluDao(Manager, idioma);
        listaplus = dao.getRegistrosUsados();
        dao = null;

        SubcategoriaPluDao catDao = new SubcategoriaPluDao(Manager, idioma);
        listasubcategorias = catDao.getRegistrosUsados();
        catDao = null;

        ModificadoresDao modDao = new ModificadoresDao(Manager);
        listamodificadores = modDao.getRegistrosUsados();        
        listamodificadores.forEach((ModificadoresEnca modif) -> {
            if (modif.getIdScreen().equalsIgnoreCase("0") || modif.getIdScreen().trim().isEmpty()) {
                modif.setIdScreen("150");
            }
            modif.setModificadoresDetaCollection(modDao.getDetalle(modif));
        });

        Manager.close();
        Factory.close();

    }

}
