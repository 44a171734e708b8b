/*
 * Stores and reads Marcaciones records through one EntityManager supplied by the caller. Each
 * write is wrapped in a single transaction, and a PersistenceException is rolled back and shown as
 * a Swing error dialog, never rethrown. Crear gives no feedback on success. Update and deleteById
 * raise their success notification before the transaction begins, while Delete raises it after the
 * commit. Cerrar closes the shared manager and so must come last.
 */
package DAO;

import clases.Idioma;

import pridator.Marcaciones;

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

/**
 * DAO for Marcaciones, mapped in the pridator package rather than dratenix.
 */
public class MarcacionesDao {

    private final EntityManager manager;
    private final Idioma idioma;

    public MarcacionesDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * find returns null for a missing key, which is turned into EntityNotFoundException here.
     */
    public Marcaciones findById(int Idbuscando) {
        Marcaciones Resultado = manager.find(Marcaciones.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    public void Crear(Marcaciones Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            // A successful insert produces no notification; the user only hears about failures.
            manager.getTransaction().commit();
        } catch (PersistenceException e) {
            // The rollback is guarded because a failed commit may leave no active transaction, and
            // rollback throws IllegalStateException in that case.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    public List getRegistros() {
        Query query = manager.createQuery("select a from Marcaciones a");
        return query.getResultList();
    }

    public void Update(Marcaciones Parametro) {
        try {
            // The notification is raised before begin, so it is already on screen if the merge or
            // commit then fails, and the error dialog follows it.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(2)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
            manager.getTransaction().begin();
            // merge copies the argument onto a managed instance and discards the returned copy; a
            // record with no stored row is inserted.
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

    public void deleteById(int Id) {
        Marcaciones Objeto = manager.find(Marcaciones.class, Id);
        if (Objeto != null) {
            try {
                // As in Update, the success notification precedes the transaction, so a failed
                // remove still shows it before the error dialog.
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
                manager.getTransaction().begin();
                // Objeto came from find on this manager, so it is managed and remove accepts it.
                manager.remove(Objeto);
                manager.getTransaction().commit();
            } catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
            }
        } else {
            // A missing id is only printed to standard output, and nothing is shown to the user.
            System.out.println("hey, no encontre la bodega" + Id);
        }
    }

    public void Delete(Marcaciones Parametro) {
        try {
            manager.getTransaction().begin();
            // A detached Parametro makes remove throw IllegalArgumentException, which bypasses the
            // catch and propagates after the finally rolls back.
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
        } catch (PersistenceException e) {
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // A committed transaction is no longer active, so this rollback only acts after a
            // failure.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * This closes the manager passed to the constructor; later calls on this object throw
     * IllegalStateException.
     */
    public void Cerrar() {
        manager.close();
    }

}
