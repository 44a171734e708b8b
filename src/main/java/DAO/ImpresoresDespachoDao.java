/*
 * Provides lookup, listing, insert, update and delete for ImpresoresDespacho entities over one
 * caller-supplied JPA EntityManager. Each write runs in its own transaction on that manager, then
 * shows a ControlsFX toast on success or a Swing error dialog on a PersistenceException, with
 * texts translated through Idioma. Errors are reported to the user, not rethrown. The two
 * constructors differ only in whether the translator is created here or passed in. Cerrar ends the
 * manager's use, so it comes after every other call.
 */
package DAO;

import clases.Idioma;

import dratenix.ImpresoresDespacho;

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

public class ImpresoresDespachoDao {

    /**
     * The single manager behind every query and transaction here; failing writes roll back so that
     * later begins on it can succeed.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Builds a private Idioma for this DAO.
     */
    public ImpresoresDespachoDao(EntityManager manager) throws SQLException {
        this.manager = manager;

        idioma = new Idioma();
    }

    /**
     * Reuses the caller's Idioma so several DAOs can share one translator; unlike the other
     * constructor, it declares no checked exception.
     */
    public ImpresoresDespachoDao(EntityManager Manager, Idioma idioma) {
        this.manager = Manager;
        this.idioma = idioma;
    }

    /**
     * Unlike the findById methods of the other DAOs, this returns find's result as is, so an
     * unknown id yields null and callers must check for it.
     */
    public ImpresoresDespacho findById(int Idbuscando) {

        // Buscar por llave primaria, un elemento y lo asignamos para desplegarlo
        return manager.find(ImpresoresDespacho.class, Idbuscando);
    }

    /**
     * Inserts the entity; on commit a two-second toast appears, and a PersistenceException is
     * turned into an error dialog while the method returns normally.
     */
    public void Crear(ImpresoresDespacho Parametro) {
        try {
            // The catch rolls back a transaction still active, so a failure does not leave it open
            // for later calls.
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2)).position(Pos.CENTER);
            // Cambiar el estilo a negro
            notificacion.darkStyle();
            notificacion.show();

        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * The untyped Query returns a raw List, which is converted to List<ImpresoresDespacho> without
     * a check; the elements are correct only because the JPQL selects ImpresoresDespacho.
     */
    public List<ImpresoresDespacho> getRegistros() {

        Query query = manager.createQuery("select a from ImpresoresDespacho a");
        return query.getResultList();// Obtenemos la lista
    }

    /**
     * merge copies the argument onto a managed instance and discards the returned copy, so the
     * argument itself is still unmanaged afterwards.
     */
    public void Update(ImpresoresDespacho Parametro) {
        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2)).position(Pos.CENTER);
            // Cambiar el estilo a negro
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
     * The lookup gives remove a managed instance; an unknown id makes the method return quietly
     * with no message.
     */
    public void deleteById(int Id) {
        // primero obtenemos el objeto
        ImpresoresDespacho Objeto = manager.find(ImpresoresDespacho.class, Id);

        //Si Encontre el objeto
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                // Removal is deferred to the commit on the next line, so a constraint failure
                // usually surfaces there as a PersistenceException.
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3)).position(Pos.CENTER);
                // Cambiar el estilo a negro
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

    }//deleteById

    /**
     * Here the catch only shows the dialog; the rollback is left to the finally, which runs on
     * every path and is a no-op after a successful commit.
     */
    public void Delete(ImpresoresDespacho Parametro) {
        try {
            manager.getTransaction().begin();
            // Passing a detached entity makes remove throw IllegalArgumentException, which is not
            // a PersistenceException and so is not caught; the finally rolls the transaction back.
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";

            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            // Deletion toasts stay for three seconds, one longer than insert and update toasts.
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3)).position(Pos.CENTER);
            // Cambiar el estilo a negro
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        } finally {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closes the manager; any later use through this DAO, or through other holders of the same
     * manager, fails with IllegalStateException.
     */
    public void Cerrar() {
        manager.close();
    }

}//end_nombre_clase
