/*
 * Wraps one caller-supplied JPA EntityManager to read and write Funciones entities, pairing each
 * write with on-screen feedback. Crear, Update, deleteById and Delete each begin a transaction on
 * that manager, then persist, merge or remove, then commit, and then show a three-second dark
 * ControlsFX notification whose text is translated through Idioma. A PersistenceException ends
 * with any active transaction rolled back and a Swing error dialog, and it is never rethrown.
 * Reads are plain JPQL queries returning raw lists. Cerrar closes the shared manager, after which
 * the DAO cannot be used.
 */
package DAO;

import clases.Idioma;

import dratenix.Funciones;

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

public class FuncionesDao {

    /**
     * Shared by every method. Each write begins and ends the manager's single transaction, so
     * write calls on one instance must not overlap; a second begin while one is active throws
     * IllegalStateException.
     */
    private final EntityManager manager;
    /**
     * Translates the message keys for notifications and dialogs. Two translated keys are joined
     * with a space, for example Registro followed by Ingresado_con_exito.
     */
    private final Idioma idioma;

    /**
     * Creates its own Idioma. Callers must handle the declared SQLException.
     */
    public FuncionesDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * Lets the caller supply the Idioma instead of creating a new one, and declares no checked
     * exception.
     */
    public FuncionesDao(EntityManager Manager, Idioma idioma) {
        this.manager = Manager;
        this.idioma = idioma;
    }

    /**
     * Looks the row up by primary key through the persistence context. A missing row raises
     * EntityNotFoundException instead of returning null, so callers must catch that exception
     * rather than test for null.
     */
    public Funciones findById(int Idbuscando) {
        Funciones Resultado = manager.find(Funciones.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Inserts a new entity. Failure is reported only through the dialog and is not rethrown, so
     * the caller cannot tell success from failure by the way the method returns.
     */
    public void Crear(Funciones Parametro) {
        try {
            // If persist or commit throws, the transaction begun here is rolled back in the catch
            // below when it is still active.
            this.manager.getTransaction().begin();
            this.manager.persist(Parametro);
            this.manager.getTransaction().commit();
            // The notification is built only after commit succeeds, so it never announces a write
            // that was not saved.
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3.0))
                    .position(Pos.CENTER);

            // darkStyle is applied before show so the popup appears with the dark theme.
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            // If commit itself failed, the transaction may already be inactive. The guard avoids
            // calling rollback on an inactive transaction, which throws IllegalStateException.
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }

            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Returns every Funciones row without filtering. The list is empty when the table is empty.
     */
    public List getRegistros() {
        Query query = this.manager.createQuery("select a from Funciones a");
        return query.getResultList();
    }

    public List getRegistrosUsados() {
        // Keeps rows whose funcion is neither a single space nor empty. A null funcion makes both
        // <> comparisons unknown in SQL, so rows with null are dropped as well: ' ' and '' and
        // null are excluded, and 'x' is kept.
        Query query = this.manager.createQuery("select a from Funciones a where a.funcion<>' ' and a.funcion<>''");
        return query.getResultList();
    }

    /**
     * merge copies the given state onto a managed instance, or inserts one if the id is unknown.
     * Parametro itself stays unmanaged afterwards.
     */
    public void Update(Funciones Parametro) {
        try {
            this.manager.getTransaction().begin();
            this.manager.merge(Parametro);
            this.manager.getTransaction().commit();
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3.0))
                    .position(Pos.CENTER);

            notificacion.darkStyle();
            notificacion.show();

        } catch (PersistenceException e) {
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Finds the row first. An unknown id does nothing: no transaction, notification or dialog. The
     * found instance is managed, so remove can act on it directly.
     */
    public void deleteById(int Id) {
        Funciones Objeto = this.manager.find(Funciones.class, Id);
        if (Objeto != null) {
            try {
                this.manager.getTransaction().begin();
                this.manager.remove(Objeto);
                this.manager.getTransaction().commit();
                String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create()
                        .title(titulo)
                        .text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(3.0))
                        .position(Pos.CENTER);

                notificacion.darkStyle();
                notificacion.show();

            } catch (PersistenceException e) {
                if (this.manager.getTransaction().isActive()) {
                    this.manager.getTransaction().rollback();
                }

                String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

            }

        }
    }

    /**
     * Removes the given instance as it is, so it must be managed by this manager. Rollback is left
     * to the finally block, which runs after the modal dialog is dismissed. It also runs when an
     * exception other than PersistenceException escapes.
     */
    public void Delete(Funciones Parametro) {
        try {
            this.manager.getTransaction().begin();
            this.manager.remove(Parametro);
            this.manager.getTransaction().commit();
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3.0))
                    .position(Pos.CENTER);

            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        } finally {
            // The transaction is inactive after a successful commit, so this only acts when a
            // failure left it open.
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
        }
    }

    /**
     * The manager came from the caller, so anyone else holding the same manager also loses it.
     * Every later call on this DAO fails.
     */
    public void Cerrar() {
        this.manager.close();
    }
}
