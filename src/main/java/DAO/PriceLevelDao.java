/*
 * Loads and edits PriceLevel entities through a caller-supplied JPA EntityManager, and also lists
 * every RazonesBorrado entity through the same manager. Each write opens its own transaction and
 * shows a ControlsFX notification after commit. On a PersistenceException it shows a modal Swing
 * error dialog. Create, update and deleteById roll back in the catch when the transaction is still
 * active, and Delete does so in its finally. Cerrar closes the shared manager and so must be
 * called last.
 */
package DAO;

import clases.Idioma;

import dratenix.PriceLevel;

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

public class PriceLevelDao {

    /**
     * Used by every method, and all writes share its single transaction, so writes must not
     * overlap.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Builds its own Idioma, and callers must handle the declared SQLException.
     */
    public PriceLevelDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    /**
     * Lets the caller pass in an Idioma to share instead of building a new one.
     */
    public PriceLevelDao(EntityManager Manager, Idioma idioma) {
        this.manager = Manager;
        this.idioma = idioma;
    }

    /**
     * Never returns null: an unknown id raises EntityNotFoundException, which callers must catch
     * to treat a missing level as absent.
     */
    public PriceLevel findById(int Idbuscando) {
        PriceLevel Resultado = manager.find(PriceLevel.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    /**
     * The success notification runs only after commit returns, so a failed commit goes straight to
     * the catch with no success message.
     */
    public void Crear(PriceLevel Parametro) {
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
            // rollback on an inactive one throws IllegalStateException, hence the check.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado"));
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns every PriceLevel as a raw List, empty rather than null when there are none.
     */
    public List getRegistros() {
        Query query = manager.createQuery("select a from PriceLevel a");
        return query.getResultList();
    }

    /**
     * Queries RazonesBorrado, not PriceLevel, through this same manager and returns all of them as
     * a raw List.
     */
    public List getRegistrosRazonesBorrado() {
        Query query = manager.createQuery("select a from RazonesBorrado a");
        return query.getResultList();
    }

    /**
     * merge copies the argument onto a managed instance, inserting a row when the id is unknown;
     * the argument itself stays unmanaged.
     */
    public void Update(PriceLevel Parametro) {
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

    public void deleteById(int Id) {
        // An unknown id does nothing and shows no message. An entity found here is managed by this
        // manager, so remove accepts it.
        PriceLevel Objeto = manager.find(PriceLevel.class, Id);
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
                String mensaje = (idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado"));
                String titulo = "::.";
                // The modal dialog blocks the calling thread until it is dismissed, and with a
                // null parent it is centred on the screen.
                JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * The argument must be managed by this manager for remove to succeed; otherwise remove throws
     * IllegalArgumentException, which reaches the caller after the finally rolls back.
     */
    public void Delete(PriceLevel Parametro) {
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
     * too, and later calls on this object fail.
     */
    public void Cerrar() {
        manager.close();
    }
}
