/*
 * Offers create, read, update and delete for Reportes rows on an EntityManager the caller
 * supplies. Each write runs in its own transaction. A commit is followed by a three-second dark
 * ControlsFX notification. A caught PersistenceException is followed by a rollback while the
 * transaction is active and a Swing error dialog, and is not rethrown. Delete differs from the
 * other writes by leaving the rollback to a finally block. Cerrar closes the manager, after which
 * this DAO cannot be used.
 */
package DAO;

import clases.Idioma;

import dratenix.Reportes;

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

public class ReportesDao {

    /**
     * Shared with the caller; entities returned here stay managed by it until Cerrar closes it.
     */
    private final EntityManager manager;
    /**
     * Turns message keys into the text shown to the user.
     */
    private final Idioma idioma;

    /**
     * Always creates a new Idioma; callers must handle the SQLException this constructor declares.
     */
    public ReportesDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    /**
     * An unknown id makes find return null, which becomes an EntityNotFoundException, so callers
     * never get null.
     */
    public Reportes findById(int Idbuscando) {
        Reportes Resultado = manager.find(Reportes.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * A PersistenceException from persist or commit, for example on a constraint violation, is
     * handled in the catch and not passed on.
     */
    public void Crear(Reportes Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            // The icon is read from the classpath on each success, so the resource must exist at
            // this path.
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
            // Rolling back an inactive transaction throws IllegalStateException, and a failed
            // commit has usually ended the transaction already.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Every Reportes row as a raw List; an empty table gives an empty list.
     */
    public List getRegistros() {
        Query query = manager.createQuery("select a from Reportes a");
        return query.getResultList();
    }

    /**
     * merge returns a managed copy that is discarded here; Parametro stays unmanaged, so later
     * edits to it need another Update.
     */
    public void Update(Reportes Parametro) {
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
                    .hideAfter(Duration.seconds(3))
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
     * Loads the row so that remove gets a managed instance; an unknown id returns silently, with
     * no message.
     */
    public void deleteById(int Id) {
        Reportes Objeto = manager.find(Reportes.class, Id);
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
        }
    }

    /**
     * Requires an instance managed by this EntityManager; otherwise remove throws
     * IllegalArgumentException, which reaches the caller after the finally rolls back.
     */
    public void Delete(Reportes Parametro) {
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
            // No rollback here; the finally below covers this path and any exception this catch
            // does not take.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // Runs the rollback only when the transaction stopped before its commit finished.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * After this, every method of this DAO, and any other holder of the same manager, gets
     * IllegalStateException.
     */
    public void Cerrar() {
        manager.close();
    }

}
