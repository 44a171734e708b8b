/*
 * Reads and writes ModificadoresEnca header rows through a caller-supplied EntityManager and also
 * reads their ModificadoresDeta details and all Monedas rows. Each write opens a transaction on
 * that manager, commits, and shows a translated ControlsFX toast. A PersistenceException instead
 * rolls back an active transaction and shows a modal Swing error dialog without rethrowing.
 * Queries run without a transaction and return raw lists. Cerrar closes the manager, which ends
 * this DAO's usefulness.
 */
package DAO;

import clases.Idioma;

import dratenix.ModificadoresEnca;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class ModificadoresEncaDao {

    /**
     * Injected and shared, never created here, so its persistence context and transaction are
     * visible to other holders of the same instance.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    public ModificadoresEncaDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    public ModificadoresEnca findById(int Idbuscando) {
        // find returns null for an unknown key, and the check turns that into an unchecked
        // exception. For example, findById(3) with no row 3 throws with a message ending in 3.
        ModificadoresEnca Resultado = manager.find(ModificadoresEnca.class, Idbuscando);
        if (Resultado == null) {
            throw new javax.persistence.EntityNotFoundException("Can't find Modificdor for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Success shows a toast; PersistenceException rolls back a transaction still active, shows a
     * dialog and is swallowed.
     */
    public void Crear(ModificadoresEnca Parametro) {
        try {
            manager.getTransaction().begin();
            // The row is written when commit flushes, so constraint failures usually appear there
            // as a PersistenceException.
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje;
            String titulo;
            mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            titulo = "::.";
            // Reached only after a successful commit. The icon is a classpath resource, and the
            // JavaFX-based toast needs the toolkit running and hides after two seconds.
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2.0))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();

        } catch (javax.persistence.PersistenceException e) {
            // The isActive check covers both a begin that never ran and a commit that already
            // ended the transaction.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje;
            String titulo;
            mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }

    }

    public List getRegistrosMonedas() {
        // Reads every Monedas row, an entity other than the one this DAO writes, as an untyped
        // list outside any transaction.
        javax.persistence.Query query = manager.createQuery("select a from Monedas a");
        return query.getResultList();
    }

    public List getRegistros() {
        javax.persistence.Query query = manager.createQuery("select a from ModificadoresEnca a");
        return query.getResultList();
    }

    @OneToMany(fetch = FetchType.EAGER)
    public List getRegistrosUsados() {
        // Rows whose nombre is null or blank are excluded.
        javax.persistence.Query query = this.manager.createQuery("select a from ModificadoresEnca a where a.nombre<>' ' and a.nombre<>''");
        return query.getResultList();
    }

    public List getModificadoresDeta(ModificadoresEnca modificadoresEncaId) {
        // Returns the detail rows whose relation points at the given header entity, or an empty
        // list when it has none.
        javax.persistence.Query query = this.manager.createQuery("select d from ModificadoresDeta d Where d.modificadoresEncaId=:modificadoresEncaId");
        return query.setParameter("modificadoresEncaId", modificadoresEncaId).getResultList();

    }

    public void Update(ModificadoresEnca Parametro) {
        try {
            manager.getTransaction().begin();
            // merge writes the argument's state into a managed copy that is discarded. The
            // caller's object stays detached, and a key with no row leads to an insert.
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
            // The modal dialog blocks until dismissed, then the method returns normally, so the
            // caller sees no failure.
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    public void deleteById(int Id) {
        // find gives remove a managed instance. An unknown Id leaves the method silent, with
        // nothing removed and no message.
        ModificadoresEnca Objeto = manager.find(ModificadoresEnca.class, Id);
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
                // This toast lasts three seconds, one more than those for create and update.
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
     * A detached argument causes IllegalArgumentException from remove, which this catch does not
     * handle; the finally rolls the transaction back.
     */
    public void Delete(ModificadoresEnca Parametro) {
        try {
            // On success the commit ends the transaction and the finally does nothing. After a
            // PersistenceException the rollback in the finally waits until the modal dialog is
            // closed.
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
        // Closes the injected manager for all of its holders, after which every other method of
        // this DAO fails.
        manager.close();
    }
}
