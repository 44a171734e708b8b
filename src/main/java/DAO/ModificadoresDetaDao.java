/*
 * Manages ModificadoresDeta detail rows through a caller-supplied EntityManager: lookups by key,
 * by header or for all rows, plus inserts, updates and deletes. Each write runs in its own
 * transaction on that manager and then shows a translated ControlsFX toast. A PersistenceException
 * instead rolls back and shows a modal Swing error dialog rather than propagating. A header with
 * no detail makes the by-header lookup return null rather than throw. Once Cerrar closes the
 * manager, the other methods fail.
 */
package DAO;

import clases.Idioma;

import dratenix.ModificadoresDeta;
import dratenix.ModificadoresEnca;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class ModificadoresDetaDao {

    /**
     * Shared with whoever created it. This class never opens or replaces it and only closes it in
     * Cerrar.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    public ModificadoresDetaDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    public ModificadoresDeta findById(int Idbuscando) {
        // A null from find means no row has this key, and the check turns it into an unchecked
        // EntityNotFoundException that includes the key.
        ModificadoresDeta Resultado = manager.find(ModificadoresDeta.class, Idbuscando);
        if (Resultado == null) {
            throw new javax.persistence.EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Failure is shown in a modal dialog and swallowed; the transaction begun below is rolled
     * back on error when it is still active.
     */
    public void Crear(ModificadoresDeta Parametro) {
        try {
            manager.getTransaction().begin();
            // The insert is flushed at the commit below, so a constraint violation surfaces there
            // as a PersistenceException.
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje;
            String titulo;
            mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            titulo = "::.";
            // This line is reached only after commit returns. The icon comes from the classpath,
            // the JavaFX-based toast needs the toolkit running, and it hides after two seconds.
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
            // The isActive check covers both a transaction that never began and one that commit
            // already ended.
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

    public List getRegistros() {
        // Returns an untyped list of every detail row, read outside any transaction.
        javax.persistence.Query query = manager.createQuery("select a from ModificadoresDeta a");
        return query.getResultList();
    }

    public void Update(ModificadoresDeta Parametro) {
        try {
            manager.getTransaction().begin();
            // The managed copy that merge returns is dropped, so the caller's object is not
            // attached afterwards. An argument whose key has no row is inserted.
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
            // The dialog is modal and blocks until dismissed. The method then returns normally, so
            // the caller cannot detect the failure.
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    public void deleteById(int Id) {
        // find supplies the managed instance that remove requires. An unknown Id does nothing and
        // shows no message.
        ModificadoresDeta Objeto = manager.find(ModificadoresDeta.class, Id);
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
     * The argument must be managed by this manager; otherwise remove throws
     * IllegalArgumentException, which is not caught here; the finally rolls back.
     */
    public void Delete(ModificadoresDeta Parametro) {
        try {
            // On success the commit ends the transaction and the finally does nothing. After a
            // PersistenceException, the rollback in the finally runs only once the modal dialog is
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
        // Closes the injected manager for every holder of that instance, after which this DAO's
        // other methods fail.
        manager.close();
    }

    /**
     * Returns the header's first detail row, or null when it has none.
     */
    public ModificadoresDeta buscarModificadoresDetaForEncaId(ModificadoresEnca encaId) {
        // The named query must declare a parameter called modificadoresEncaId, which is bound here
        // to the header entity rather than to its key.
        TypedQuery<ModificadoresDeta> consulta = manager.createNamedQuery("ModificadoresDeta.findByEncaId", ModificadoresDeta.class);
        consulta.setParameter("modificadoresEncaId", encaId);
        // Capping the result at one row stops getSingleResult from throwing
        // NonUniqueResultException when a header has several details. Which detail comes back
        // depends on the query's ordering.
        consulta.setMaxResults(1);
        ModificadoresDeta Objeto;
        try {
            Objeto = consulta.getSingleResult();
        } catch (NoResultException e) {
            Objeto = null;
        }
        return Objeto;

    }

}
