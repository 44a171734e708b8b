/*
 * Wraps one caller-supplied JPA EntityManager to read, insert, update and delete MealPeriodSetup
 * rows, and reports each write to the user. Every write opens a transaction on that manager,
 * commits, and then shows a ControlsFX toast whose text is built from Idioma translation keys. If
 * a PersistenceException occurs, the write rolls back and shows a modal Swing error dialog instead
 * of rethrowing. Reads run JPQL outside any transaction and return raw lists. After Cerrar closes
 * the manager, the other methods can no longer use it.
 */
package DAO;

import clases.Idioma;

import dratenix.MealPeriodSetup;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class MealPeriodSetupDao {

    /**
     * This class receives the manager and never creates or replaces it, so it shares transactions
     * and the persistence context with every other holder of the same instance.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Creates its own Idioma. Because the constructor declares SQLException, callers must handle
     * or declare it.
     */
    public MealPeriodSetupDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    /**
     * Lets several DAOs share one Idioma instead of each building its own.
     */
    public MealPeriodSetupDao(EntityManager Manager, Idioma idioma) {
        this.manager = Manager;
        this.idioma = idioma;
    }

    public MealPeriodSetup findById(int Idbuscando) {
        // find returns null when no row has this key, and the check below turns that into an
        // unchecked exception. For example, findById(7) with no row 7 throws with a message ending
        // in 7.
        MealPeriodSetup Resultado = manager.find(MealPeriodSetup.class, Idbuscando);
        if (Resultado == null) {
            throw new javax.persistence.EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        return Resultado;
    }

    public void Crear(MealPeriodSetup Parametro) {
        try {
            // If persist or commit throws, the transaction begun here is rolled back in the catch
            // below when it is still active.
            manager.getTransaction().begin();
            // persist only schedules the insert. The commit below flushes it, so a constraint
            // violation normally appears there as a PersistenceException and lands in the catch.
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje;
            String titulo;
            mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            titulo = "::.";
            // The toast is built only after commit returns, so it never reports a write that
            // failed. Its icon is read from the classpath resource /imagenes/accept.png.
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            // Notifications is a JavaFX control, so this path needs the JavaFX toolkit running.
            // The toast is centred, dark-styled and hides after two seconds.
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2.0))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();

        } catch (javax.persistence.PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje;
            String titulo;
            mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            titulo = "::.";
            // The dialog is modal with no parent and blocks until dismissed. The method then
            // returns normally, so the caller cannot tell this failure from a success.
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        }

    }

    public List getRegistros() {
        // Returns an untyped list of every MealPeriodSetup, read without a transaction. The list
        // is empty when the table has no rows.
        javax.persistence.Query query = manager.createQuery("select a from MealPeriodSetup a");
        return query.getResultList();
    }

    public List getRegistrosUsados() {
        // The two inequalities are joined by AND, so rows whose nombre is blank, a single space
        // or null fail the filter.
        javax.persistence.Query query = manager.createQuery("select a from MealPeriodSetup a  where a.nombre<>' ' and a.nombre<>''");
        return query.getResultList();
    }

    public void Update(MealPeriodSetup Parametro) {
        try {
            manager.getTransaction().begin();
            // merge copies the argument's state onto a managed instance and returns that instance,
            // which is discarded here. The caller's object therefore stays detached, and an
            // argument whose key has no row is inserted rather than updated.
            manager.merge(Parametro);
            manager.getTransaction().commit();
            String mensaje;
            String titulo;
            mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2.0))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje;
            String titulo;
            mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    public void deleteById(int Id) {
        // Looking the row up first gives remove the managed instance it needs. When no row
        // matches, the method does nothing and shows nothing.
        MealPeriodSetup Objeto = manager.find(MealPeriodSetup.class, Id);
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje;
                String titulo;
                mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                // Delete toasts stay three seconds, against two for create and update.
                Notifications notificacion = Notifications.create()
                        .title(titulo)
                        .text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(3.0))
                        .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
            } catch (javax.persistence.PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje;
                String titulo;
                mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * remove requires a managed instance; a detached argument makes JPA throw
     * IllegalArgumentException, which this catch does not handle; the finally rolls back.
     */
    public void Delete(MealPeriodSetup Parametro) {
        // On success the commit ends the transaction, so the finally has nothing to do. After a
        // PersistenceException the modal dialog is shown first, and the rollback in the finally
        // runs only once the user closes it.
        try {
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje;
            String titulo;
            mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3.0))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (javax.persistence.PersistenceException e) {
            String mensaje;
            String titulo;
            mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    public void Cerrar() {
        // Closing the injected manager also closes it for every other holder of that instance, and
        // any later call on this DAO fails.
        manager.close();
    }
}
