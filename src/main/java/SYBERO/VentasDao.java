/*
 * Persists and reads sale headers (VentaEncabezado) through a JPA EntityManager handed in by the
 * caller. Whenever a transaction fails it shows a translated Swing dialog or JavaFX notification
 * and logs through ErrorLogger. Creation, deletion and lookup go only through the EntityManager,
 * and each write is wrapped in its own begin/commit with a rollback on failure. Update does more:
 * after merging, it opens a separate JDBC connection, rereads the same row and issues one
 * single-column UPDATE per field whose stored value differs from the entity. The manager field is
 * shared by every method; Crear swaps one in when it is null, and after Cerrar it is closed and
 * not rebuilt.
 */
package SYBERO;

import DAO.ErrorLogger;

import clases.Idioma;

import pridator.VentaDetallePlus;
import pridator.VentaEncabezado;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;
import javax.persistence.Query;
import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.conexionVentasDiarias;

import org.controlsfx.control.Notifications;

public class VentasDao {

    /**
     * Shared by every method. It is not final because Crear assigns a fresh manager when the
     * constructor received null; the other methods use it as is and would throw
     * NullPointerException in that case.
     */
    private EntityManager manager;
    /**
     * Translates the message keys used in the error texts, such as "Registro" and
     * "No_pudoserGuardado", before they are shown to the user.
     */
    private final Idioma idioma;

    /**
     * Only stores the given manager, which may be null, and builds the translator; no connection
     * is opened here.
     */
    public VentasDao(EntityManager manager) throws SQLException {

        this.manager = manager;
        idioma = new Idioma();

    }

    /**
     * Looks the header up by primary key. find returns null for a missing row, so the null check
     * turns that into an EntityNotFoundException carrying the id instead of handing null to the
     * caller.
     */
    public VentaEncabezado findById(int Idbuscando) {
        VentaEncabezado Resultado = manager.find(VentaEncabezado.class, Idbuscando);

        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Inserts a new header in its own transaction and reports the outcome as a boolean rather than
     * throwing: true after a commit, false after any PersistenceException, which includes the
     * RollbackException a failing commit throws.
     */
    public boolean Crear(VentaEncabezado Parametro) {
        if (manager == null) {
            // Lazily builds a manager from the "VentasDiariasFXPU" persistence unit with the
            // connection properties from SQL.parametros_conexion_vd(); only the manager is kept,
            // not the factory.
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU",
                    SQL.parametros_conexion_vd());
            manager = Factory.createEntityManager();
        }
        boolean proceso = true;
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            proceso = false;
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            mensaje = mensaje + " ";
            mensaje = mensaje + "please check Systems/logs for details...";

            
            // The dialog is modal and blocks, so the exception is logged and false is returned
            // only after the user closes it.
            JOptionPane.showMessageDialog(null, mensaje, "::. Error creating transaction...", JOptionPane.ERROR_MESSAGE);

            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);

        }
        return proceso;
    }

    /**
     * Returns every header as a raw List from a JPQL query with no filter or ordering.
     */
    public List getRegistros() {
        Query query = manager.createQuery("select a from VentaEncabezado a");
        // The REFRESH store mode makes the rows read here overwrite cached copies in the shared
        // cache, so changes written outside JPA, such as Update's direct SQL statements, appear in
        // the results.
        query.setHint("javax.persistence.cache.storeMode", "REFRESH");
        return query.getResultList();
    }

    // escapa comillas y barras para los valores de texto que van dentro de '...'
    private static String escaparSql(String valor) {
        // Doubles each backslash and each single quote, so O'Brien becomes O''Brien and a\b
        // becomes a\\b; a null value throws NullPointerException, so callers must pass non-null
        // text.
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Merges the entity in a transaction, then reconciles the stored row column by column over
     * plain JDBC. The returned flag reflects only the merge: the per-column statements run even
     * when the merge failed, and their outcomes are not checked.
     */
    public boolean Update(VentaEncabezado Parametro) throws SQLException {

        System.out.println("");
        System.out.println("actualizando venta " + Parametro.getId());
        // Prints each detail line's quantity, description, price, tax and initial price to
        // standard output before anything is written.
        for (VentaDetallePlus dt : Parametro.getVentaDetallePlusCollection()) {
            System.out.println(dt.getCantidad() + "  " + dt.getDescripcion() + " Precio:" + dt.getPrecio() + "   Tax:" + dt.getTax1() + "   PrecioInicial:" + dt.getPrecioinicial());
        }

        System.out.println("");
        // Stays true unless the merge's catch below sets it to false.
        boolean proceso = true;
        // PREVENIR NullPointerException cuando son valores null
        if (Parametro.getAno() == null) {
            Parametro.setAno("");
        }
        if (Parametro.getTipo() == null) {
            Parametro.setTipo("");
        }
        if (Parametro.getModelo() == null) {
            Parametro.setModelo("");
        }

        // Merge copies the entity's state into the persistence context and the commit writes it. A
        // failure gets the same rollback, dialog and log as Crear, but there is no lazy manager
        // creation here, so a null manager throws NullPointerException.
        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            proceso = false;
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            JOptionPane.showMessageDialog(null, mensaje, "::. Error updating transaction...", JOptionPane.ERROR_MESSAGE);

            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
        }

        // se relee el registro y se actualiza directo cada campo que quedó distinto
        conexionVentasDiarias con = new conexionVentasDiarias();
        // The id is placed inside quotes in the query text, and only the single row with that id
        // is read.
        String consultasql = "select * from ventasdiarias.venta_encabezado where id='" + Parametro.getId() + "';";
        SQL consulta = new SQL(con.getConnection(), consultasql);

        // Reconciliation is skipped without any message when the query reports an error or yields
        // no ResultSet, leaving the merge as the only write.
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                // Moves to the single matching row. If none matches, first() returns false and the
                // first column read below throws SQLException, which Update declares rather than
                // catches.
                rs.first();

                // Numeric columns are compared with getInt, which yields 0 for a SQL NULL. A NULL
                // terminal with an entity value of 0 is therefore left as is, while any other
                // value issues an update that writes the number inside quotes.
                if (Parametro.getTerminal() != rs.getInt("terminal")) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set terminal='" + Parametro.getTerminal() + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }

                // Text columns compare case-insensitively, so a change only in letter case, such
                // as "a1" against "A1", writes nothing. A NULL column makes equalsIgnoreCase
                // return false, so it is overwritten with the entity value, even an empty one.
                // Each String getter used in these comparisons must return non-null, since only
                // the invitados check below catches NullPointerException.
                if (!Parametro.getNoOrden().equalsIgnoreCase(rs.getString("no_orden"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set no_orden='" + escaparSql(Parametro.getNoOrden()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getMesa().equalsIgnoreCase(rs.getString("mesa"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set mesa='" + escaparSql(Parametro.getMesa()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }

                // A null invitados on the entity throws NullPointerException at the
                // equalsIgnoreCase call; catching it skips just this column and lets the remaining
                // comparisons run.
                try {
                    if (!Parametro.getInvitados().equalsIgnoreCase(rs.getString("invitados"))) {
                        SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set invitados='" + escaparSql(Parametro.getInvitados()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                    }
                } catch (NullPointerException npe) {
                }

                // Every statement goes through EjecucionVDNoError on the same connection. The
                // remaining fields follow the same compare-then-update pattern, one statement per
                // differing column.
                if (!Parametro.getIdcajero().equalsIgnoreCase(rs.getString("idcajero"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set idcajero='" + escaparSql(Parametro.getIdcajero()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getTipoPropina().equalsIgnoreCase(rs.getString("tipo_propina"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set tipo_propina='" + escaparSql(Parametro.getTipoPropina()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getValorPropina().equalsIgnoreCase(rs.getString("valor_propina"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set valor_propina='" + escaparSql(Parametro.getValorPropina()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }

                if (!Parametro.getIdOrdertype().equalsIgnoreCase(rs.getString("id_Ordertype"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set id_Ordertype='" + escaparSql(Parametro.getIdOrdertype()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }

                if (!Parametro.getPrecuentasPrints().equalsIgnoreCase(rs.getString("precuentas_prints"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set precuentas_prints='" + escaparSql(Parametro.getPrecuentasPrints()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }

                if (!Parametro.getClientetemporal().equalsIgnoreCase(rs.getString("Cliente_temporal"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set Cliente_temporal='" + escaparSql(Parametro.getClientetemporal()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }

                if (Parametro.getIdcliente() != rs.getInt("idcliente")) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set idcliente='" + Parametro.getIdcliente() + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }

                if (!Parametro.getObservacion().equalsIgnoreCase(rs.getString("observacion"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set observacion='" + escaparSql(Parametro.getObservacion()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (Parametro.getTipodoc() != rs.getInt("tipodoc")) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set tipodoc='" + Parametro.getTipodoc() + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getNumDoc().equalsIgnoreCase(rs.getString("num_doc"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set num_doc='" + escaparSql(Parametro.getNumDoc()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getNoHabitacion().equalsIgnoreCase(rs.getString("no_habitacion"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set no_habitacion='" + escaparSql(Parametro.getNoHabitacion()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getIdmesero().equalsIgnoreCase(rs.getString("idmesero"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set idmesero='" + escaparSql(Parametro.getIdmesero()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                // Boolean columns are written as unquoted 1 or 0; if the entity says closed while
                // the row reads false, only "cerrada=1" is sent.
                if (Parametro.getCerrada() != rs.getBoolean("cerrada")) {
                    if (Parametro.getCerrada()) {
                        SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set cerrada=1 where id='" + Parametro.getId() + "'", con.getConnection());
                    } else {
                        SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set cerrada=0 where id='" + Parametro.getId() + "'", con.getConnection());
                    }

                }
                if (Parametro.getBorrada() != rs.getBoolean("borrada")) {
                    if (Parametro.getBorrada()) {
                        SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set borrada=1 where id='" + Parametro.getId() + "'", con.getConnection());
                    } else {
                        SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set borrada=0 where id='" + Parametro.getId() + "'", con.getConnection());
                    }
                }

                if (Parametro.getIdUserBorro() != rs.getInt("id_user_borro")) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set id_user_borro='" + Parametro.getIdUserBorro() + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }

                if (Parametro.getIdResolution() != rs.getInt("id_resolution")) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set id_resolution='" + Parametro.getIdResolution() + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getBirthday().equalsIgnoreCase(rs.getString("birthday"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set birthday='" + escaparSql(Parametro.getBirthday()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (Parametro.getIdReporte() != rs.getInt("id_reporte")) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set id_reporte='" + Parametro.getIdReporte() + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }

                if (!Parametro.getNumReporte().equalsIgnoreCase(rs.getString("num_reporte"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set num_reporte='" + escaparSql(Parametro.getNumReporte()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getContingencia().equalsIgnoreCase(rs.getString("contingencia"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set contingencia='" + escaparSql(Parametro.getContingencia()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getSerie().equalsIgnoreCase(rs.getString("serie"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set serie='" + escaparSql(Parametro.getSerie()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getUuid().equalsIgnoreCase(rs.getString("uuid"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set uuid='" + escaparSql(Parametro.getUuid()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getDireccion().equalsIgnoreCase(rs.getString("direccion"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set direccion='" + escaparSql(Parametro.getDireccion()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getTelefono().equalsIgnoreCase(rs.getString("telefono"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set telefono='" + escaparSql(Parametro.getTelefono()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getNumFacElectronica().equalsIgnoreCase(rs.getString("num_fac_electronica"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set num_fac_electronica='" + escaparSql(Parametro.getNumFacElectronica()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getFirma64().equalsIgnoreCase(rs.getString("firma64"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set firma64='" + escaparSql(Parametro.getFirma64()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (Parametro.getIdmotorista() != rs.getInt("idmotorista")) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set idmotorista='" + Parametro.getIdmotorista() + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getDireccionDomicilio().equalsIgnoreCase(rs.getString("direccion_domicilio"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set direccion_domicilio='" + escaparSql(Parametro.getDireccionDomicilio()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getReferenciaDomicilio().equalsIgnoreCase(rs.getString("referencia_domicilio"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set referencia_domicilio='" + escaparSql(Parametro.getReferenciaDomicilio()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getClienteDomicilio().equalsIgnoreCase(rs.getString("cliente_domicilio"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set cliente_domicilio='" + escaparSql(Parametro.getClienteDomicilio()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }

                if (Parametro.getLiquidadaMotorista() != rs.getBoolean("liquidada_motorista")) {
                    if (Parametro.getLiquidadaMotorista()) {
                        SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set liquidada_motorista=1 where id='" + Parametro.getId() + "'", con.getConnection());
                    } else {
                        SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set liquidada_motorista=0 where id='" + Parametro.getId() + "'", con.getConnection());
                    }
                }

                // anulado is compared as an int, unlike the boolean flags above, and written back
                // in quotes like the other numeric columns.
                if (Parametro.getAnulado() != rs.getInt("anulado")) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set anulado='" + Parametro.getAnulado() + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getRazonAnulado().equalsIgnoreCase(rs.getString("razon_anulado"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set razon_anulado='" + escaparSql(Parametro.getRazonAnulado()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }
                if (!Parametro.getSerieInterna().equalsIgnoreCase(rs.getString("serie_interna"))) {
                    SQL.EjecucionVDNoError("update ventasdiarias.venta_encabezado set serie_interna='" + escaparSql(Parametro.getSerieInterna()) + "' where id='" + Parametro.getId() + "'", con.getConnection());
                }

            }
        }

        // Closes the connection opened for the reconciliation step; the entity manager stays open
        // for later calls.
        con.desconectar();

        return proceso;
    }

    /**
     * Deletes by id; an id with no row is ignored without any message. The find runs before, and
     * outside, the transaction that removes the result.
     */
    public void deleteById(int Id) {
        VentaEncabezado Objeto = manager.find(VentaEncabezado.class, Id);
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();

            } catch (PersistenceException e) {
                // After the rollback, a dark, centered notification with error.png appears for
                // three seconds; its text adds the "HistoricosEncontrados" key to the usual
                // failure message.
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }

                Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado") + " "
                        + idioma.traducir("HistoricosEncontrados");
                String titulo = "::.";
                Notifications notificacion = Notifications.create()
                        .title(titulo)
                        .text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(javafx.util.Duration.seconds(3))
                        .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();

                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(e);

            }
        }
    }

    /**
     * Removes an entity the caller passes in. JPA remove accepts only managed instances, so a
     * detached header makes remove throw IllegalArgumentException, which is not caught here and
     * propagates after the finally block runs.
     */
    public void Delete(VentaEncabezado Parametro) {
        try {
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
        } catch (PersistenceException e) {
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(javafx.util.Duration.seconds(3))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();

            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);

        } finally {
            // The rollback sits in finally, so it also runs after a success, but there the commit
            // has already ended the transaction and isActive is false. It matters when persistence
            // fails or when remove throws an exception the catch above does not handle.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closes the shared manager. Later calls on this object that use it fail, since Crear rebuilds
     * a manager only when the field is null, not when it is closed.
     */
    public void Cerrar() {
        manager.close();
    }

}
