/*
 * Reads and writes Monitores entities through one JPA EntityManager supplied by the caller, and
 * tells the user how each write went. Each write method opens its own transaction on that manager
 * and commits it. It then shows a ControlsFX notification built from translated keys. On a
 * PersistenceException it instead rolls back if the transaction is still active and shows a modal
 * Swing error dialog. Reads go straight through find or a JPQL query, and Cerrar closes the shared
 * manager, so it must be the last call on this object.
 */
package DAO;

import clases.Idioma;

import dratenix.Monitores;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.PersistenceException;
import javax.persistence.Query;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class MonitoresDao {
    /**
     * Set by the constructor and used by every method. All writes share its single
     * EntityTransaction, and begin on an already active transaction throws IllegalStateException,
     * so two writes must not overlap.
     */
    private final EntityManager manager;
    /**
     * Turns message keys into the text shown to the user. Each message is the translation of
     * "Registro" followed by a space and the translation of an outcome key.
     */
    private final Idioma idioma;

    /**
     * Builds a fresh Idioma for this object, and callers must handle the declared SQLException.
     */
    public MonitoresDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    /**
     * Unlike manager.find, this never returns null: a missing id raises EntityNotFoundException,
     * so callers that only want to test for existence must catch it.
     */
    public Monitores findById(int Idbuscando) {
        Monitores Resultado = manager.find(Monitores.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * persist needs an active transaction, hence the begin before it. The success notification
     * appears only after commit returns, so a failed commit jumps straight to the catch and no
     * success message is shown.
     */
    public void Crear(Monitores Parametro) {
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
            // calling rollback on an inactive transaction throws IllegalStateException, hence the
            // check.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado"));
            String titulo = "::.";
            // With a null parent the modal dialog is centred on the screen and blocks the calling
            // thread until it is dismissed.
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns every Monitores row as a raw List; an empty table gives an empty list, not null.
     */
    public List getRegistros() {
        Query query = manager.createQuery("select a from Monitores a");
        return query.getResultList();
    }

    /**
     * merge copies the argument's state onto a managed instance, inserting a new row if the id is
     * unknown; the argument itself stays unmanaged.
     */
    public void Update(Monitores Parametro) {
        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
            String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito"));
            String titulo = "::.";
            javafx.scene.image.Image img = new javafx.scene.image.Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2.0)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado"));
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * An id with no row does nothing and shows no message. An entity found here is managed by this
     * manager, so remove accepts it.
     */
    public void deleteById(int Id) {
        Monitores Objeto = manager.find(Monitores.class, Id);
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito"));
                String titulo = "::.";
                javafx.scene.image.Image img = new javafx.scene.image.Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
                // Delete notices stay up for 3 seconds, one second longer than create and update
                // notices.
                Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
            } catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado"));
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * remove requires a managed instance, so an entity from another manager or already detached
     * makes it throw IllegalArgumentException, which reaches the caller after the finally rolls
     * back.
     */
    public void Delete(Monitores Parametro) {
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
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closes the manager passed to the constructor, so every other holder of that manager loses it
     * too, and any later call on this object fails.
     */
    public void Cerrar() {
        manager.close();
    }
}
