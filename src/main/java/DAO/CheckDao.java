/*
 * Lists, finds, creates, updates and removes Checkx entities through one JPA EntityManager, and
 * tells the user how each write went. Each write begins its own transaction on that shared manager
 * and commits it. On a PersistenceException it rolls back any still-active transaction, so the
 * next begin() is not refused. Successful creates and deletes show a dark ControlsFX toast. Failed
 * writes open a Swing error dialog, with text built from keys passed to the Idioma instance.
 * Cerrar closes the manager, which ends the useful life of the DAO.
 */
package DAO;

import clases.Idioma;

import dratenix.Checkx;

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

public class CheckDao {

    /**
     * Shared by every method, so a transaction left open by one call would make the next begin()
     * throw IllegalStateException.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Builds its own Idioma instead of taking one, for callers that do not hold a shared instance.
     */
    public CheckDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    public CheckDao(EntityManager Manager, Idioma idioma) {
        this.manager = Manager;
        this.idioma = idioma;
    }

    /**
     * EntityManager.find returns null for an unknown id, so the null is turned into an
     * EntityNotFoundException; callers get an entity or an exception, never null.
     */
    public Checkx findById(int Idbuscando) {
        Checkx Resultado = manager.find(Checkx.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID " + Idbuscando);

        }
        return Resultado;
    }

    /**
     * Persists a new entity in one transaction. On success it shows a toast centred on screen that
     * hides after 3 seconds; on failure it shows a blocking error dialog instead.
     */
    public void Crear(Checkx Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            // Loaded from the classpath on every call; the same resource path is used by each
            // success toast in this DAO.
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
            // The failure may come from persist or from commit, so the transaction is checked
            // before rollback rather than assumed active.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns every Checkx row with no filter or order, as a raw List of entities.
     */
    public List getRegistros() {
        Query query = manager.createQuery("select a from Checkx a");
        return query.getResultList();
    }

    /**
     * Merges the given state into the persistence context and commits. A success gives no
     * feedback; only a failure reaches the user, through a dialog.
     */
    public void Update(Checkx Parametro) {
        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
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
     * Looks the entity up first, because remove needs a managed instance. An unknown id does
     * nothing at all, with no message.
     */
    public void deleteById(int Id) {
        Checkx Objeto = manager.find(Checkx.class, Id);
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
     * Removes the given instance directly, so it must already be managed by this same
     * EntityManager.
     */
    public void Delete(Checkx Parametro) {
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
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // Runs after a successful commit too, but the transaction is then inactive, so only a
            // failed remove or commit is rolled back here.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closes the shared manager; every later call on this DAO will fail on the closed
     * EntityManager.
     */
    public void Cerrar() {
        this.manager.close();
    }
}
