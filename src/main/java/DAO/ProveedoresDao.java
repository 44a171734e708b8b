/*
 * Handles Proveedores rows through an EntityManager supplied by the caller: lookup by id, two list
 * queries, and create, update and delete, each write committed in a transaction of its own. A
 * successful write shows a dark ControlsFX notification, for two seconds after create and update
 * and three after deletes. A caught PersistenceException is followed by a rollback when needed and
 * a Swing error dialog, and is not passed on. This class never closes the manager, so the caller
 * owns its lifetime.
 */
package DAO;

import clases.Idioma;

import dratenix.Proveedores;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.PersistenceException;
import javax.persistence.Query;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class ProveedoresDao {

    /**
     * Shared with the caller; entities returned by the lookups stay managed by it.
     */
    private final EntityManager manager;
    /**
     * Source of the translated text for notifications and dialogs.
     */
    private final Idioma idioma;

    /**
     * Always builds a new Idioma; callers must catch or declare the SQLException this constructor
     * declares.
     */
    public ProveedoresDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    /**
     * find yields null for an unknown id, which is turned into EntityNotFoundException, so callers
     * never receive null.
     */
    public Proveedores findById(int Idbuscando) {
        Proveedores Resultado = manager.find(Proveedores.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * On success Parametro is managed by this manager; a failing persist or commit arrives as a
     * PersistenceException in the catch.
     */
    public void Crear(Proveedores Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            // The accept icon is loaded from this classpath path on every successful write, so the
            // resource must be present.
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            // Rollback is only legal on an active transaction, and after a failed commit the
            // transaction has usually ended already.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";

            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Every Proveedores row as a raw List; an empty table yields an empty list.
     */
    public List getRegistros() {
        Query query = manager.createQuery("select a from Proveedores a");
        return query.getResultList();
    }

    /**
     * Trim strips leading and trailing spaces before Length is taken. Example: "   " trims to ""
     * with length 0 and is dropped, while " Norte " trims to "Norte" with length 5 and is kept. A
     * NULL name makes the comparison unknown, so that row is dropped too.
     */
    public List getRegistrosSinEspaciosVacios() {
        Query query = manager.createQuery("select a from Proveedores a Where Length(Trim(a.nombre)) > 0");
        return query.getResultList();
    }

    /**
     * merge stores the state of Parametro through a managed copy that it returns and that is
     * discarded here; Parametro itself stays unmanaged.
     */
    public void Update(Proveedores Parametro) {
        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";

            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Finds the row first so that remove receives a managed instance; an unknown id only prints
     * the id to standard output.
     */
    public void deleteById(int Id) {
        Proveedores Objeto = manager.find(Proveedores.class, Id);
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create()
                        .title(titulo)
                        .text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(3))
                        .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
            } catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
            }
        } else {
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        }
    }

    /**
     * Parametro must be managed by this manager, because remove rejects a detached instance with
     * IllegalArgumentException. That exception is not caught here and reaches the caller after the
     * finally has run.
     */
    public void Delete(Proveedores Parametro) {
        try {
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            // Rollback is left to the finally, which runs whatever was thrown.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // A committed transaction is inactive, so this acts only when the work stopped between
            // begin and commit.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

}
