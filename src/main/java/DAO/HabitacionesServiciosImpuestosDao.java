/*
 * Manages HabitacionesServiciosImpuestos entities through a caller-supplied EntityManager, in the
 * same way HabitacionesServiciosDao does: primary-key and named-query lookups, full listings, and
 * create, update and delete operations. It also lists HabitacionesServiciosImpuestosTipo entities.
 * Every write wraps a single persist, merge or remove in its own begin/commit on the shared
 * manager and shows a ControlsFX notification with an Idioma-translated message once it succeeds.
 * If a PersistenceException occurs, the write is rolled back while the transaction is still
 * active, and the error is shown and, for update and delete, passed to ErrorLogger instead of
 * being rethrown. Cerrar ends use of the manager for this DAO and for any other holder.
 */
package DAO;

import clases.Idioma;

import dratenix.HabitacionesServiciosImpuestos;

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

public class HabitacionesServiciosImpuestosDao {

    /**
     * The only persistence state. All methods share its transaction, so two writes cannot overlap
     * on this instance.
     */
    private final EntityManager manager;
    /**
     * Source of the translated message fragments, built once in the constructor.
     */
    private final Idioma idioma;

    /**
     * Stores the manager without touching the database. The declared SQLException must be handled
     * by callers.
     */
    public HabitacionesServiciosImpuestosDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * Uses the primary-key lookup, which can be served from entities this manager has already
     * loaded. When find returns null, the id is reported as EntityNotFoundException; for example,
     * id 3 gives "Can't find by for ID 3".
     */
    public HabitacionesServiciosImpuestos findById(int Idbuscando) {
        HabitacionesServiciosImpuestos Resultado = this.manager.find(HabitacionesServiciosImpuestos.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Goes through the named query HabitacionesServiciosImpuestos.findById with parameter id, so
     * it always queries the database. No match throws NoResultException, and more than one match
     * throws NonUniqueResultException.
     */
    public HabitacionesServiciosImpuestos findByid(int Id) {
        TypedQuery<HabitacionesServiciosImpuestos> consulta = manager.createNamedQuery("HabitacionesServiciosImpuestos.findById", HabitacionesServiciosImpuestos.class);
        consulta.setParameter("id", Id);
        return consulta.getSingleResult();
    }

    public void Crear(HabitacionesServiciosImpuestos Parametro) {
        try {
            // If a transaction is already active on this manager, begin throws
            // IllegalStateException. That is not a PersistenceException, so it reaches the caller.
            this.manager.getTransaction().begin();
            // Duplicate or constraint problems can surface here or at commit. Both paths throw
            // PersistenceException subclasses that the catch handles.
            this.manager.persist(Parametro);
            this.manager.getTransaction().commit();

            // Runs only after commit has returned, so the success notification never appears for
            // an unsaved row.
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
            // When commit fails it usually marks the transaction finished already. Checking
            // isActive avoids an IllegalStateException from rolling back twice.
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
            System.out.println(e.getMessage());
//  Retornar mensaje de error.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            // Shows a blocking error dialog with no owner window. Unlike the failure paths of
            // Update and deleteById, nothing goes to ErrorLogger.
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns a raw List of every HabitacionesServiciosImpuestos entity. The JPQL has no ORDER BY,
     * so the order depends on the database.
     */
    public List getRegistros() {
        Query query = this.manager.createQuery("select a from HabitacionesServiciosImpuestos a");
        return query.getResultList();
    }

    /**
     * Lists a separate entity type, HabitacionesServiciosImpuestosTipo, which the other methods
     * here do not touch.
     */
    public List getRegistrostipos() {
        Query query = this.manager.createQuery("select a from HabitacionesServiciosImpuestosTipo a");
        return query.getResultList();
    }

    public void Update(HabitacionesServiciosImpuestos Parametro) {
        try {
            this.manager.getTransaction().begin();
            // The managed copy returned by merge is discarded, and the caller's object stays
            // unmanaged. If no row with Parametro's id exists, commit inserts one.
            this.manager.merge(Parametro);
            this.manager.getTransaction().commit();

            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            // Success notifications for create and update hide after two seconds. Delete and error
            // notifications stay for three.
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
            // The error.png image marks failures, while accept.png marks successes.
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
            // The exception object goes to ErrorLogger. Nothing is printed to standard output on
            // this path.
            errorLogger.log(e);

        }
    }

    public void deleteById(int Id) {
        // Looking up first means an unknown id finishes quietly, with no transaction, message or
        // exception.
        HabitacionesServiciosImpuestos Objeto = this.manager.find(HabitacionesServiciosImpuestos.class, Id);

        if (Objeto != null) {
            try {
                this.manager.getTransaction().begin();
                // Objeto comes from find on the same manager, so it is managed and remove accepts
                // it without the detached-instance problem Delete can hit.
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
                // The message combines three translated keys, ending with HistoricosEncontrados,
                // and differs from the text Delete shows on failure.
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
     * Parametro must be managed by this manager, for example a value returned by findById. For a
     * bare id, deleteById is the variant that loads the entity itself.
     */
    public void Delete(HabitacionesServiciosImpuestos Parametro) {
        try {
            this.manager.getTransaction().begin();
            // remove throws IllegalArgumentException if Parametro is not managed by this manager;
            // it reaches the caller and the finally rolls the transaction back.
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
            // Covers both the caught PersistenceException and anything uncaught from remove. After
            // a successful commit the transaction is inactive, so nothing happens.
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closes the injected manager. Every later operation through it, from this DAO or elsewhere,
     * throws IllegalStateException.
     */
    public void Cerrar() {
        this.manager.close();
    }

}
