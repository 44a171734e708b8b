/*
 * Gives the rest of the program create, read, update and delete access to Promociones rows through
 * an EntityManager supplied by the caller. Each write runs in its own transaction on that manager.
 * When the commit succeeds, a three-second dark ControlsFX notification with an accept icon
 * appears. When a PersistenceException is caught, the transaction is rolled back if still active
 * and a Swing error dialog is shown, and the exception is not rethrown, so callers learn of the
 * failure only through the dialog. The manager stays open until Cerrar closes it.
 */
package DAO;

import clases.Idioma;

import dratenix.Promociones;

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

public class PromoDao {

    /**
     * Supplied by the caller and never replaced; every query and transaction here goes through it,
     * so the entities these methods return belong to its persistence context.
     */
    private final EntityManager manager;
    /**
     * Used only to turn message keys into the text of notifications and error dialogs.
     */
    private final Idioma idioma;

    /**
     * Creates its own Idioma for messages; callers must catch or declare the SQLException this
     * constructor declares.
     */
    public PromoDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    /**
     * Uses the given Idioma as it is, so no new one is built.
     */
    public PromoDao(EntityManager Manager, Idioma idioma) {
        this.manager = Manager;
        this.idioma = idioma;
    }

    /**
     * EntityManager.find returns null for an unknown key, so that case becomes an
     * EntityNotFoundException carrying the id, and the result is never null. Example: findById(7)
     * with no row 7 throws instead of returning.
     */
    public Promociones findById(int Idbuscando) {
        Promociones Resultado = manager.find(Promociones.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Once persist succeeds, Parametro is managed by this manager; a failing persist or commit,
     * such as a duplicate key, arrives as a PersistenceException in the catch.
     */
    public void Crear(Promociones Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // The success text is two translated keys joined by one space.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            // The icon is loaded from the classpath on every successful write, so the resource
            // must exist at this path for the notification to be built.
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
            // The failure may come from begin, persist or commit, and a failed commit has usually
            // ended the transaction already; rolling back an inactive transaction throws
            // IllegalStateException, so the check comes first.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns every Promociones row as a raw List of entities managed by this manager; an empty
     * table gives an empty list.
     */
    public List getRegistros() {
        Query query = manager.createQuery("select a from Promociones a");
        return query.getResultList();
    }

    public List getRegistrosUsados() {
        // Returns promotions with a name; a row whose nombre is NULL, empty or a single space is
        // not returned.
        Query query = manager.createQuery("select a from Promociones a  where a.nombre<>' ' and a.nombre<>''");
        return query.getResultList();
    }

    /**
     * merge copies the state of Parametro into a managed instance, which it returns and which is
     * discarded here; Parametro itself stays unmanaged, so later edits to it are saved only by
     * another Update.
     */
    public void Update(Promociones Parametro) {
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
     * Looks the row up first so that remove gets a managed instance; an id with no row does
     * nothing, with neither notification nor dialog.
     */
    public void deleteById(int Id) {
        Promociones Objeto = manager.find(Promociones.class, Id);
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
     * remove needs a managed entity; an instance not loaded through this manager makes it throw
     * IllegalArgumentException, which reaches the caller after the finally rolls back.
     */
    public void Delete(Promociones Parametro) {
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
            // No rollback here: the finally below does it, so it also runs for exceptions this
            // catch does not take.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // After a successful commit the transaction is no longer active, so this rolls back
            // only when the work stopped between begin and the end of commit.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }
    
    /**
     * Closes the shared manager; any later call on this DAO, or by anyone else holding the same
     * manager, fails with IllegalStateException.
     */
    public void Cerrar()
    {
    manager.close();
    }

}
