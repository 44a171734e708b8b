/*
 * Data access for TipoOrden rows over one EntityManager handed in by the caller. Each write method
 * begins and commits its own transaction on that manager, and rolls it back on a
 * PersistenceException. It then reports the outcome: a ControlsFX toast after a commit, or a Swing
 * error dialog after a failure, both with text built from Idioma.traducir keys. The read methods
 * run JPQL queries and return the result lists directly. Cerrar closes the manager, after which no
 * other method of this object can be used.
 */
package DAO;

import clases.Idioma;

import dratenix.TipoOrden;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.Query;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class TipoOrdenDao {
    /**
     * Shared with whoever built this DAO. Each write method calls begin on its transaction, which
     * throws IllegalStateException (not caught here) if a transaction on this manager is already
     * open.
     */
    private final EntityManager manager;
    /**
     * Used only to turn message keys into the text of toasts and dialogs.
     */
    private final Idioma idioma;
    
    /**
     * Creates its own Idioma; the two-argument constructor lets several DAOs reuse one instance.
     */
    public TipoOrdenDao (EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
    public TipoOrdenDao (EntityManager Manager, Idioma idioma) {
        this.manager = Manager;
        this.idioma = idioma;
    }
    
    /**
     * Returns null when no row has that id, since find does not throw for a missing key.
     */
    public TipoOrden findById(int Idbuscando) {
        return manager.find(TipoOrden.class, Idbuscando);
    }
    
    /**
     * Inserts a new row. The success notification is built only after commit, so it is never shown
     * for a write that failed. On a PersistenceException a transaction still active on this
     * manager is rolled back here.
     */
    public void Crear(TipoOrden Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            // A failing commit throws a PersistenceException subtype, skips the toast below and
            // goes straight to the catch.
            manager.getTransaction().commit(); 
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(2))
                .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
        }catch (PersistenceException e) {
                // A failure inside commit may already have ended the transaction, while one from
                // persist leaves it open; the isActive test rolls back only the open case, because
                // rollback on an inactive transaction throws IllegalStateException.
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
                String titulo = "::.";
                // A null parent centres the modal dialog on screen, and the call blocks until the
                // user dismisses it.
                JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    } 
    
    /**
     * Rows whose nombre is null, a single space or the empty string are left out.
     */
    public List getRegistrosUsados() {
        Query query = manager.createQuery("select a from TipoOrden a where a.nombre<>' ' and a.nombre<>''");
       
        return query.getResultList();
    }
    
    public List<TipoOrden> getRegistros() {
        // Returns every row, blank names included, unlike getRegistrosUsados.
        Query query = manager.createQuery("select a from TipoOrden a");
       
        return query.getResultList();
    }
    
    /**
     * merge copies the state of Parametro onto the managed instance with the same id, loading or
     * creating it as needed; Parametro itself is not attached, and the managed copy that merge
     * returns is discarded.
     */
    public void Update(TipoOrden Parametro) {
        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit(); 
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(2))
                .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
        }catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    }  
    
    /**
     * Same transaction and rollback handling as Update, but success is silent; a failure still
     * opens the error dialog.
     */
    public void Update_no_notificacion(TipoOrden Parametro) {
        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit(); 
        }catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Loads the entity first, so remove always gets an instance managed by this manager. An id
     * with no row does nothing and shows no message.
     */
    public void deleteById(int Id) {
        TipoOrden Objeto = manager.find(TipoOrden.class, Id);

        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit(); 
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                // Delete toasts stay three seconds, one longer than the create and update toasts
                // in this class.
                Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3))
                    .position(Pos.CENTER);
                    notificacion.darkStyle();
                    notificacion.show();
            }catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     * remove needs an instance managed by this same manager. A detached entity makes it throw
     * IllegalArgumentException, which is not caught here; the finally rolls back.
     */
    public void Delete(TipoOrden Parametro) {
        try {
            manager.getTransaction().begin();
            manager.remove(Parametro);
                manager.getTransaction().commit(); 
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3))
                    .position(Pos.CENTER);
                    notificacion.darkStyle();
                    notificacion.show();
            }catch (PersistenceException e) {
                // No rollback here: the finally below rolls back whenever the transaction is still
                // open, whether on this path or after the uncaught IllegalArgumentException, and
                // finds nothing to do after a good commit.
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
            } finally {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
            }
    }
    
    /**
     * Closes the manager passed to the constructor, so any other code holding that manager loses
     * it too.
     */
    public void Cerrar() {
        manager.close();
    }
}
