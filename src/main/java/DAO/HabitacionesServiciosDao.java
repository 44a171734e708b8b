/*
 * Wraps one caller-supplied JPA EntityManager to look up, list, create, update and delete
 * HabitacionesServicios entities, and also lists HabitacionesServiciosTipo entities. Each write
 * runs in its own transaction on that manager: begin, the JPA call, commit, then a short
 * ControlsFX success notification. When a PersistenceException occurs, the method rolls back while
 * the transaction is still active and reports the failure by notification, Swing dialog or
 * ErrorLogger rather than rethrowing it. All user-facing text is joined from Idioma translations
 * of fixed keys. Cerrar closes the shared manager, and after that no other method here can be
 * used.
 */
package DAO;

import clases.Idioma;

import dratenix.HabitacionesServicios;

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

public class HabitacionesServiciosDao {

    /**
     * Supplied by the caller, not created here. Every method, Cerrar included, works on this one
     * instance, so a transaction left open by one call is seen by the next.
     */
    private final EntityManager manager;
    /**
     * Turns message keys such as Registro and Ingresado_con_exito into display text. Each DAO
     * instance creates its own.
     */
    private final Idioma idioma;

    /**
     * Only stores the manager and opens no transaction. Callers must handle the declared
     * SQLException.
     */
    public HabitacionesServiciosDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * Looks up by primary key through the persistence context, so an entity this manager already
     * holds is returned without a query. find yields null for an absent key, which is turned into
     * EntityNotFoundException. For example, a missing id 7 throws with a message ending in "ID 7".
     */
    public HabitacionesServicios findById(int Idbuscando) {
        HabitacionesServicios Resultado = this.manager.find(HabitacionesServicios.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Runs the named query HabitacionesServicios.findById, which must declare a parameter called
     * id. getSingleResult throws NoResultException when nothing matches and
     * NonUniqueResultException when several rows do; this method catches neither.
     */
    public HabitacionesServicios findByid(int Id) {
        TypedQuery<HabitacionesServicios> consulta = manager.createNamedQuery("HabitacionesServicios.findById", HabitacionesServicios.class);
        consulta.setParameter("id", Id);
        return consulta.getSingleResult();
    }

    public void Crear(HabitacionesServicios Parametro) {
        try {
            // begin throws IllegalStateException if this manager already has an active
            // transaction, and the catch below does not handle that.
            this.manager.getTransaction().begin();
            // For an entity that already exists, persist may throw EntityExistsException here or
            // at commit. Both are PersistenceExceptions and land in the catch.
            this.manager.persist(Parametro);
            this.manager.getTransaction().commit();

            // The message is built only after commit has succeeded, so a failure while loading the
            // image or showing the notification cannot undo the saved row.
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
            // A failed commit may already have ended the transaction, so rollback runs only while
            // it is still active. Calling rollback on an inactive transaction would throw
            // IllegalStateException.
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
            System.out.println(e.getMessage());
//  Retornar mensaje de error.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            // With a null parent the modal dialog is centred on the screen, and this call blocks
            // until the user closes it.
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns a raw List of every HabitacionesServicios entity in no guaranteed order. An empty
     * table gives an empty list.
     */
    public List getRegistros() {
        Query query = this.manager.createQuery("select a from HabitacionesServicios a");
        return query.getResultList();
    }

    /**
     * Returns every HabitacionesServiciosTipo entity, which is a different entity from the one the
     * other methods handle.
     */
    public List getRegistrostipos() {
        Query query = this.manager.createQuery("select a from HabitacionesServiciosTipo a");
        return query.getResultList();
    }

    public void Update(HabitacionesServicios Parametro) {
        try {
            this.manager.getTransaction().begin();
            // merge copies Parametro's state onto a managed instance and throws that instance
            // away, so Parametro itself stays unmanaged. If Parametro's id is not stored yet, the
            // row is inserted rather than updated.
            this.manager.merge(Parametro);
            this.manager.getTransaction().commit();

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
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
            // Mensaje de error
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado :") ;
            String titulo = "::.";
            // Failures use the error image and stay on screen for three seconds, one second longer
            // than the success notification.
            Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
            Notifications notificacion;
            notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3.0))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
            //Almacenar en un LOG el error . 
            ErrorLogger errorLogger = new ErrorLogger();
            // Unlike Crear, which prints the message, Update passes the failure to ErrorLogger.
            errorLogger.log(e);

        }
    }

    public void deleteById(int Id) {
        // The lookup runs before any transaction begins. An unknown id makes find return null, and
        // the method then does nothing and shows no message.
        HabitacionesServicios Objeto = this.manager.find(HabitacionesServicios.class, Id);
        if (Objeto != null) {
            try {
                this.manager.getTransaction().begin();
                this.manager.remove(Objeto);
                this.manager.getTransaction().commit();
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
                if (this.manager.getTransaction().isActive()) {
                    this.manager.getTransaction().rollback();
                }
                Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
                // The failure text adds the HistoricosEncontrados translation to the plain
                // delete-failure message that Delete uses.
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado") + " " + idioma.traducir("HistoricosEncontrados");

                String titulo = "::.";
                Notifications notificacion;
                notificacion = Notifications.create()
                        .title(titulo)
                        .text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(3.0))
                        .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
                //Almacenar en un LOG el error . 
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(e);
            }
        }
    }

    /**
     * Parametro must be managed by this same manager, for example a result of findById. deleteById
     * does that lookup itself.
     */
    public void Delete(HabitacionesServicios Parametro) {
        try {
            this.manager.getTransaction().begin();
            // remove requires a managed instance; a detached Parametro makes remove throw
            // IllegalArgumentException, which reaches the caller after the finally rolls back.
            this.manager.remove(Parametro);
            this.manager.getTransaction().commit();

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
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
            Notifications notificacion;
            notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3.0))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
            //Almacenar en un LOG el error . 
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
        } finally {
            // After a successful commit no transaction is active, so this does nothing. It runs
            // for caught and uncaught failures alike.
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closes the manager passed to the constructor, which also affects any other code holding that
     * instance. Later calls through this DAO then fail with IllegalStateException.
     */
    public void Cerrar() {
        this.manager.close();
    }

}
