/*
 * Handles HabitacionesTipo entities through a caller-supplied EntityManager: listing all of them,
 * looking one up by primary key or by codigo, and creating, updating and deleting. Each write
 * opens a transaction on the shared manager, commits, and then shows a translated ControlsFX
 * success notification. When a PersistenceException occurs, it rolls back while the transaction is
 * active and shows a blocking Swing error dialog; unlike the services DAOs, nothing is passed to
 * ErrorLogger. buscarCodio reports any failure as a null result rather than an exception.
 */
package DAO;

import clases.Idioma;

import dratenix.HabitacionesTipo;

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
import javax.persistence.TypedQuery;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class HabitacionesTipoDao {

    /**
     * Shared by every call. A transaction left active by one method makes the next begin throw.
     */
    private final EntityManager manager;
    /**
     * Builds the translated text of both success notifications and error dialogs.
     */
    private final Idioma idioma;

    /**
     * Keeps the manager and creates the translator. Callers must handle the declared SQLException.
     */
    public HabitacionesTipoDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * The raw query result is returned as List<HabitacionesTipo>, an unchecked conversion. All
     * rows come back in no guaranteed order, or an empty list if there are none.
     */
    public List<HabitacionesTipo> getRegistros() {
        Query query = manager.createQuery("select a from HabitacionesTipo a");
        return query.getResultList();
    }

    /**
     * A null result from find becomes EntityNotFoundException; for example, id 5 absent throws
     * "Can't find by for ID 5". Entities already in this manager are returned without a query.
     */
    public HabitacionesTipo findById(int Idbuscando) {
        HabitacionesTipo Resultado = manager.find(HabitacionesTipo.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    public void Crear(HabitacionesTipo Parametro) {
        try {
            manager.getTransaction().begin();
            // An existing entity can make persist or commit throw EntityExistsException, which the
            // catch handles as a PersistenceException.
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // Reached only after commit, so the notification confirms a stored row.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion;
            notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2.0))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            // Rollback only while active, because a failed commit may have ended the transaction
            // already.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            System.out.println(e.getMessage());
//  Retornar mensaje de error.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            // With a null parent the dialog is centred on screen and blocks until dismissed.
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    public void Update(HabitacionesTipo Parametro) {
        try {
            manager.getTransaction().begin();
            // Parametro stays unmanaged, and the managed copy from merge is dropped. An id with no
            // row causes an insert.
            manager.merge(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion;
            notificacion = Notifications.create()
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
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            // Update failures use a dialog here, while the services DAOs show a notification and
            // log the error.
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    public void Delete(HabitacionesTipo Parametro) {
        try {
            manager.getTransaction().begin();
            // remove throws for a detached Parametro; it reaches the caller after the finally rolls
            // back.
            manager.remove(Parametro);
            manager.getTransaction().commit();

            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");

            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion;
            notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3.0))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            // No rollback here. The finally below handles it after the dialog closes.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // Does nothing after a successful commit. It also rolls back when remove throws a
            // non-persistence exception.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    public void deleteById(int Id) {
        // Obtaining the entity through find makes it managed, so remove accepts it.
        HabitacionesTipo Objeto = manager.find(HabitacionesTipo.class, Id);
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();

                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion;
                notificacion = Notifications.create()
                        .title(titulo)
                        .text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(3.0))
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
            // An unknown id is only reported on standard output; for example, id 12 prints "No
            // encontre el objeto...12".
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        }

    }

    /**
     * Runs the named query HabitacionesTipo.findByCodigo with parameter codigo. No match, several
     * matches or any other exception all return null, so a null result does not tell the caller
     * which case occurred.
     */
    public HabitacionesTipo buscarCodio(String codigo) {
        try {
            TypedQuery<HabitacionesTipo> consulta = manager.createNamedQuery("HabitacionesTipo.findByCodigo", HabitacionesTipo.class);
            consulta.setParameter("codigo", codigo);
            return consulta.getSingleResult();
        } catch (Exception ex) {
            return null;
        }

    }

}
