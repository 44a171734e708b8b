/*
 * Wraps one JPA EntityManager to read and write Screens entities and to list several other entity
 * types, reporting the outcome of each write to the user instead of to the caller. Each write runs
 * its own transaction on the shared manager: begin, then persist, merge or remove, then commit. On
 * a PersistenceException it rolls back if the transaction is still active and shows a Swing error
 * dialog built from translated text. Successful creates and deletes pop a ControlsFX notification,
 * while updates stay silent on success.
 */
package DAO;

import clases.Idioma;

import dratenix.Screens;
import dratenix.ScreensBotones;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class ScreensDao {

    /**
     * Every query and transaction in this class goes through this one manager, so a write method
     * must not be called while its transaction is already active, since begin would throw
     * IllegalStateException.
     */
    private final EntityManager manager;
    /**
     * Supplies the translated words joined into user messages, e.g. traducir("Registro") + " " +
     * traducir("Ingresado_con_exito").
     */
    private final Idioma idioma;

    /**
     * Builds its own Idioma; the other constructor lets callers share an existing one.
     */
    public ScreensDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    public ScreensDao(EntityManager Manager, Idioma idioma) {

        this.manager = Manager;
        this.idioma = idioma;
    }

    /**
     * Returns an untyped List of every Screens entity, including those with blank names that
     * getRegistrosUsados filters out.
     */
    public List getRegistros() {
        Query query = manager.createQuery("select a from Screens a");
        return query.getResultList();
    }

    public List getRegistrosMesas() {
        Query query = manager.createQuery("select a from SalonMesas a");
        return query.getResultList();
    }

    public List getRegistrosDetailms() {
        Query query = manager.createQuery("select a from ScreenDetailms a");
        return query.getResultList();
    }

    public List getRegistrosBotones() {
        Query query = manager.createQuery("select a from ScreensBotones a");
        return query.getResultList();
    }

    public List getRegistrosServidor() {
        Query query = manager.createQuery("select a from Servidor a");
        return query.getResultList();
    }

    public List getRegistrosImagenesMesas() {
        Query query = manager.createQuery("select a from ImagenesMesas a");
        return query.getResultList();
    }

    /**
     * Returns null when no Screens has that id, unlike the findById of the other DAOs here, which
     * throw.
     */
    public Screens findById(int Idbuscando) {
        return manager.find(Screens.class, Idbuscando);
    }

    //******GUARDO UN create
    public void Crear(Screens Parametro) {
        // persist only schedules the insert and commit flushes it, so a constraint violation
        // usually surfaces from commit as a RollbackException, a PersistenceException subclass
        // that lands in the catch below.
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // Everything from here runs after the commit, so nothing in the notification code can
            // undo the saved row.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));

            // Shown for 2 seconds in the centre of the screen; the delete methods use 3 seconds.
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            // A failed commit may already have ended the transaction, and rollback on an inactive
            // one would throw IllegalStateException.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            // The raw persistence message goes only to standard output; the user sees the
            // translated text.
            System.out.println(e.getMessage());
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    //******ACTUALIZO UN update
    public void Update(Screens Parametro) {
        try {
            manager.getTransaction().begin();
            // merge copies the argument's state onto a managed instance and returns that instance,
            // which is discarded here, so Parametro itself does not become managed.
            manager.merge(Parametro);
            manager.getTransaction().commit();

        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            // Only failures are reported; a successful update shows nothing.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * remove() requires a managed entity; a detached instance makes it throw
     * IllegalArgumentException, which reaches the caller after the finally rolls back.
     */
    public void Delete(Screens Parametro) {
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
            // Unlike Crear, this catch does not roll back; the finally below does it for this path
            // and for any other exception.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // After a successful commit the transaction is inactive, so this only undoes a delete
            // that failed between begin and commit.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    public void deleteById(int Id) {
        // find returns a managed instance, so the remove below avoids the detached-entity case
        // described on Delete.
        Screens Objeto = manager.find(Screens.class, Id);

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
        } else {
            // A missing id is only logged to standard output; no dialog is shown and nothing is
            // thrown.
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        }
    }

    public Screens buscarNombre(String nombre) {
        try {
            TypedQuery<Screens> consulta;
            consulta = manager.createNamedQuery("Screens.findByNombre", Screens.class);
            consulta.setParameter("Nombre", nombre);

            // getSingleResult throws when zero or several rows match; the catch turns those and
            // any other exception into null, so null means not found, duplicate or failure alike.
            return consulta.getSingleResult();
        } catch (Exception ex) {
            return null;
        }
    }

    public List getmesas(Screens Parametro) {
        // Compares idSceen against the whole Screens entity, so JPA matches on its identifier; the
        // attribute name must match the SalonMesas field exactly as spelled.
        Query query = manager.createQuery("select a from SalonMesas a Where a.idSceen=:Parametro");

        return query.setParameter("Parametro", Parametro).getResultList();

    }

    public List getRegistrosUsados() {
        // Drops names that are exactly one space or empty; a name of two spaces still passes, and
        // null names drop out because a comparison with NULL is never true.
        Query query = manager.createQuery("select a from Screens a where a.nombre<>' ' and a.nombre<>''");
        return query.getResultList();
    }

    public List getBotones(Screens Parametro) {
        // Native SQL with the id spliced into the text, so Parametro and its id must be non-null.
        // Buttons sort by absolute layout_y, then absolute layout_x: (x=3,y=5) and (x=-1,y=-5) tie
        // on y at 5, so the (-1,-5) button comes first.
        Query query = manager.createNativeQuery("SELECT * FROM screens_botones where id_screen="+Parametro.getId().toString()+" order by ABS(layout_y),ABS(layout_x);", ScreensBotones.class);
        return query.getResultList();
    }

}
