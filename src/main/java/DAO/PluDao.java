/*
 * Loads, browses and edits Plus entities, and lists the Plus entries attached to a modifier,
 * mostly through a caller-supplied JPA EntityManager. Each write runs in its own transaction on
 * that manager. On a PersistenceException it rolls back when still active, shows an error
 * notification and passes the exception to ErrorLogger, while create and delete also announce
 * success. Several reads add the cache storeMode REFRESH hint, and siguiente and anterior step
 * through ids, returning 0 at either end. getRegistrovacio alone bypasses the manager through its
 * own connection, and Cerrar closes the shared manager, so it must be called last.
 */
package DAO;

import clases.BuscadorItem;
import clases.Idioma;
import clases.Idnombre;

import dratenix.ModificadoresDeta;
import dratenix.Plus;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javafx.geometry.Pos;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.persistence.Query;
import javax.persistence.TypedQuery;

import mysql.SQL;
import mysql.conexion;

import org.controlsfx.control.Notifications;

public class PluDao {

    /**
     * Shared by every method except getRegistrovacio, and all writes use its single transaction,
     * so writes must not overlap.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Builds its own Idioma, and callers must handle the declared SQLException.
     */
    public PluDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    /**
     * Lets several objects share one Idioma instead of each building a new one.
     */
    public PluDao(EntityManager Manager, Idioma idioma) {
        this.manager = Manager;
        this.idioma = idioma;
    }

    /**
     * Takes a short because the Plus key is a Short. A missing id raises EntityNotFoundException
     * rather than returning null.
     */
    public Plus findById(short Idbuscando) {
        Plus Resultado = manager.find(Plus.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Returns only the name of the Plus matched by the named query Plus.findById. getSingleResult
     * throws NoResultException when no row has that id, so this never returns null for a missing
     * row.
     */
    public String findByid(int Id) {
        TypedQuery<Plus> consulta = manager.createNamedQuery("Plus.findById", Plus.class);
        consulta.setParameter("id", Id);
        return consulta.getSingleResult().getNombre();
    }

    /**
     * Returns an id greater than the given one, or 0 when no such row exists. Callers read 0 as
     * the end of the list, so a real id of 0 looks the same as no match.
     */
    public int siguiente(int id) {
        try {
            String xid = String.valueOf(id);
            Query consulta = manager.createNativeQuery("select id from plus where id>" + xid + " limit 1", Plus.class);
            // The native query is mapped to Plus, so the single row comes back as an entity and
            // only its id is read.
            return ((Plus) consulta.getSingleResult()).getId();
        } catch (NoResultException e) {
            return 0;
        }
    }

    public int anterior(int id) {
        try {
            String xid = String.valueOf(id);
            // Sorting ids in descending order and taking one row gives the largest id below the
            // given one. With ids 3, 5 and 8, anterior(6) gives 5, and anterior(3) finds nothing
            // and returns 0.
            Query consulta = manager.createNativeQuery("select id from plus where id<" + xid + " order by id desc Limit 1", Plus.class);
            return ((Plus) consulta.getSingleResult()).getId();
        } catch (NoResultException e) {
            return 0;
        }
    }

    /**
     * On failure this shows a 3-second error notification rather than a dialog and passes the
     * exception to ErrorLogger, so no PersistenceException ever reaches the caller.
     */
    public void Crear(Plus Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito"));
            String titulo = "::.";
            javafx.scene.image.Image img = new javafx.scene.image.Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2.0)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();

        } catch (PersistenceException e) {
            // A commit that throws RollbackException has already ended the transaction, and
            // rollback on an inactive transaction throws IllegalStateException, hence the check.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado"));
            String titulo = "::.";
            javafx.scene.image.Image img = new javafx.scene.image.Image(this.getClass().getResourceAsStream("/imagenes/error.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
        }
    }

    public List getRegistros() {
        Query query = manager.createQuery("select a from Plus a");
        // The REFRESH store mode makes rows read here overwrite copies held in the shared cache,
        // so changes made outside this manager appear in the result.
        query.setHint("javax.persistence.cache.storeMode", "REFRESH");
        return query.getResultList();
    }

    public List getRegistrosUsados() {
        // Combined with and, the two conditions skip rows whose name is empty or a single space.
        Query query = manager.createQuery("select a from Plus a where a.nombre<>' ' and a.nombre<>''");
        query.setHint("javax.persistence.cache.storeMode", "REFRESH");
        return query.getResultList();
    }

    /**
     * The subcategory id is bound as positional parameter 1 instead of being pasted into the SQL,
     * and each row is mapped straight onto Plus.
     */
    public List<Plus> getRegistrosXsubcategoria(String idsubcategoria) {
        Query query = manager.createNativeQuery("select * from plus where subcategoria_plu_id=?1", Plus.class);
        query.setParameter(1, idsubcategoria);
        query.setHint("javax.persistence.cache.storeMode", "REFRESH");
        return query.getResultList();
    }

    /**
     * Finds the id of the first Plus whose name is empty or a single space. It uses its own JDBC
     * connection rather than the manager and returns 0 when there is no such row.
     */
    public Short getRegistrovacio() {
        Short buscado = Short.valueOf("0");
        String consultasql = "SELECT id FROM silverpos.plus where nombre='' or nombre=' '  limit 1";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        ResultSet rs = consulta.GetResultado();
        try {
            // On an empty result first() leaves the cursor on no row, so getString throws
            // SQLException. The catch logs it at SEVERE, and the initial value 0 is returned.
            rs.first();
            buscado = Short.valueOf(rs.getString(1));
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(PluDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Runs both after a normal read and after a caught SQLException, so the connection is
        // released in either case.
        con.desconectar();
        return buscado;
    }

    /**
     * Only failure is reported here: a successful update shows nothing, unlike Crear and
     * deleteById.
     */
    public void Update(Plus Parametro) {
        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado"));
            String titulo = "::.";
            javafx.scene.image.Image img = new javafx.scene.image.Image(this.getClass().getResourceAsStream("/imagenes/error.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
        }
    }

    public void deleteById(int Id) {
        // The int is narrowed to short to match the key type, so values outside the short range
        // wrap: 70000 becomes 4464, and that id is looked up instead.
        Plus Objeto = manager.find(Plus.class, (short) Id);
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito"));
                String titulo = "::.";
                javafx.scene.image.Image img = new javafx.scene.image.Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
            } catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                javafx.scene.image.Image img = new javafx.scene.image.Image(this.getClass().getResourceAsStream("/imagenes/error.png"));
                // The failure message adds a third translated key after the delete-failed text,
                // and the notification is shown before the exception goes to ErrorLogger.
                String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado") + " " + idioma.traducir("HistoricosEncontrados"));
                String titulo = "::.";
                Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(e);
            }
        }
    }

    /**
     * getSingleResult throws NoResultException when no Plus has this name and
     * NonUniqueResultException when several do.
     */
    public Plus Buscarpornombre(String nombre) {

        TypedQuery<Plus> consulta = manager.createNamedQuery("Plus.findByNombre", Plus.class);
        consulta.setParameter("nombre", nombre);
        return consulta.getSingleResult();
    }

    /**
     * Builds a raw List of BuscadorItem from the id and short name of each Plus in the
     * subcategory. Like getRegistrosUsados, it skips entries whose name is empty or a single
     * space.
     */
    public List BuscarPorSubCategoria(String idsubcategoria) throws SQLException {
        String consultasql = "SELECT id,nombre_corto FROM silverpos.plus where subcategoria_plu_id=?1" + " and (nombre<>'' and nombre<>' ')";
        Query consulta = manager.createNativeQuery(consultasql);
        consulta.setParameter(1, idsubcategoria);
        List<Object[]> filas = consulta.getResultList();
        List<BuscadorItem> lista = new ArrayList<>();
        for (Object[] fila : filas) {
            // Objects.toString with a null default keeps a NULL column as null rather than the
            // text "null"; the middle field is always the empty string.
            BuscadorItem sub = new BuscadorItem(java.util.Objects.toString(fila[0], null), "", java.util.Objects.toString(fila[1], null));
            lista.add(sub);
        }
        return lista;
    }

    public void Delete(Plus Parametro) {
        try {
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito"));
            String titulo = "::.";
            javafx.scene.image.Image img = new javafx.scene.image.Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado"));
            String titulo = "::.";
            javafx.scene.image.Image img = new javafx.scene.image.Image(this.getClass().getResourceAsStream("/imagenes/error.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
        } finally {
            // This rollback in the finally covers both the catch and exceptions not caught here,
            // such as the IllegalArgumentException remove throws for an unmanaged argument. After
            // a successful commit the transaction is inactive, so nothing happens.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closes the manager passed to the constructor, ending its use for every other holder too.
     */
    public void Cerrar() {
        manager.close();
    }

    /**
     * Lists the Plus entries of modifier header IdMod as Idnombre items holding the Plus id and
     * short name. For a detail whose price flag is set, tipo carries its price as text; otherwise
     * tipo is an empty string.
     */
    public List getlistaPlusMod(String IdMod) {

        Query query = manager.createNativeQuery("SELECT * FROM modificadores_deta where modificadores_enca_id=?1;", ModificadoresDeta.class);
        query.setParameter(1, IdMod);

        List<ModificadoresDeta> lista = query.getResultList();
        List<Idnombre> ListaPlus = new ArrayList();

        lista.forEach(moddetalle -> {
            Idnombre reg = new Idnombre();
            // Each detail's Plus is reached through getIdPlu, so its id and short name come from
            // the related Plus rather than from the detail row.
            reg.setId(moddetalle.getIdPlu().getId().toString());
            reg.setNombre(moddetalle.getIdPlu().getNombreCorto());
            if (!moddetalle.getPrecioPlu()) {
                reg.setTipo("");
            } else {
                reg.setTipo(moddetalle.getPrecio().toString());
            }
            ListaPlus.add(reg);
        });
        return ListaPlus;
    }

}
