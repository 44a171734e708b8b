/*
 * Provides create, read, update and delete for Modulos rows, plus a lookup by name, through a
 * caller-supplied EntityManager. Writes run in their own transaction and then show a translated
 * ControlsFX toast. A PersistenceException instead rolls back and shows a modal Swing error dialog
 * without rethrowing. Crear prints the failure message to stdout, deleteById prints when no row
 * matches, and buscarNombre turns any failure into null.
 */
package DAO;

import clases.Idioma;

import dratenix.Modulos;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class ModulosDao {

    /**
     * Injected and shared. This class never opens another manager and never closes this one.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    public ModulosDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    public List getRegistros() {
        // Returns an untyped list of every Modulos row, read without a transaction.
        javax.persistence.Query query = manager.createQuery("select a from Modulos a");
        return query.getResultList();
    }

    public Modulos findById(int Idbuscando) {
        // A null from find means the key is unknown, and the check raises an unchecked exception
        // carrying it.
        Modulos Resultado = manager.find(Modulos.class, Idbuscando);
        if (Resultado == null) {
            throw new javax.persistence.EntityNotFoundException("Can't find by for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * The error message is printed to stdout before the dialog; on failure a transaction still
     * active is rolled back.
     */
    public void Crear(Modulos Parametro) {
        try {
            manager.getTransaction().begin();
            // The insert is flushed by the commit below, so constraint failures surface there as a
            // PersistenceException.
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje;
            String titulo;
            mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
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

        } catch (javax.persistence.PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            // Runs after the rollback and before the dialog, so the cause survives on stdout even
            // though the exception is swallowed.
            System.out.println(e.getMessage());
            String mensaje;
            String titulo;
            mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }

    }

    public void Update(Modulos Parametro) {
        try {
            manager.getTransaction().begin();
            // The managed copy that merge returns is discarded, so the caller's instance remains
            // detached. A key with no row is inserted.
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
            // The modal dialog blocks until dismissed, then the method returns normally with no
            // sign of failure.
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * remove needs a managed entity; IllegalArgumentException for a detached one escapes this
     * catch; the finally rolls the transaction back.
     */
    public void Delete(Modulos Parametro) {
        try {

            // On success the commit ends the transaction and the finally does nothing. After a
            // PersistenceException the rollback in the finally runs only once the modal dialog is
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

    public void deleteById(int Id) {
        // find supplies the managed instance that remove needs, and a null result takes the else
        // branch.
        Modulos Objeto = manager.find(Modulos.class, Id);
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
        } else {
            // A missing row is only logged here, with no dialog. For example, Id 5 prints the
            // message followed by 5.
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        }

    }

    public Modulos buscarNombre(String nombre) {
        try {
            TypedQuery<Modulos> consulta = manager.createNamedQuery("Modulos.findByNombre", Modulos.class);

            // The parameter name must match the one the named query declares exactly, including
            // case.
            consulta.setParameter("Nombre", nombre);
            // getSingleResult throws when no row or more than one row matches. The broad catch
            // maps those and any other failure to null, so a null result does not say which case
            // occurred.
            return consulta.getSingleResult();
        } catch (Exception ex) {
            return null;
        }
    }
}
