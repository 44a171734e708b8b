/*
 * Manages rate entities through one JPA EntityManager given by the caller: a lookup by key, a full
 * listing, and insert, update and delete operations. Each write runs in its own transaction on
 * that shared manager. A committed write shows a short ControlsFX toast, and a
 * PersistenceException shows a Swing error dialog; both texts are translated through Idioma, and
 * no failure is rethrown to the caller. Cerrar closes the manager, so it has to be the last call
 * made through this DAO.
 */
package DAO;

import clases.Idioma;

import dratenix.HotelTarifas;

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

public class HotelTarifasDao {

    /**
     * The one manager used by every method; a transaction left active would make the next begin
     * fail, which is why each failing write path rolls back.
     */
    private final EntityManager manager;
    /**
     * Translator for the success and error keys, created per DAO instance.
     */
    private final Idioma idioma;

    public HotelTarifasDao(EntityManager manager) throws SQLException {
        this.manager = manager;

        idioma = new Idioma();
    }

    /**
     * A missing key becomes EntityNotFoundException carrying the requested id in its message, so a
     * returned value is never null.
     */
    public HotelTarifas findById(int Idbuscando) {

        // Buscar por llave primaria, un elemento y lo asignamos para desplegarlo
        HotelTarifas Resultado = manager.find(HotelTarifas.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Inserts the entity and shows a two-second toast on commit; on a PersistenceException the
     * user sees the dialog and the caller sees a normal return.
     */
    public void Crear(HotelTarifas Parametro) {
        try {
            // A failure between begin and commit is caught and the still active transaction is
            // rolled back before the next call on this manager.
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
     * Loads every rate row unfiltered and unordered as a raw List.
     */
    public List getRegistros() {

        Query query = manager.createQuery("select a from HotelTarifas a");
        return query.getResultList();// Obtenemos la lista
    }

    /**
     * merge writes the argument's state into a managed copy, inserting when no row matches; that
     * copy is discarded, so the argument stays unmanaged.
     */
    public void Update(HotelTarifas Parametro) {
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
            // Rolls back only when the failure left the transaction open; a RollbackException
            // thrown by commit has already ended it.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }

            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Looking the row up first gives remove a managed instance; when the id is unknown the method
     * returns without any message, console output or dialog.
     */
    public void deleteById(int Id) {
        // primero obtenemos el objeto
        HotelTarifas Objeto = manager.find(HotelTarifas.class, Id);

        //Si Encontre el objeto
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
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
     * The catch only reports the error; the finally does the rollback on every failing path, and
     * after a successful commit it finds nothing active and does nothing.
     */
    public void Delete(HotelTarifas Parametro) {
        try {
            manager.getTransaction().begin();
            // remove requires a managed entity; a detached one raises IllegalArgumentException,
            // which escapes this catch; the finally rolls the transaction back.
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";

            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            // Deletions show the toast for three seconds instead of two.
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
     * Closes the shared manager; any later call through this DAO, or through any other holder of
     * the same manager, fails with IllegalStateException.
     */
    public void Cerrar() {
        manager.close();
    }

}//end_nombre_clase
