/*
 * Reads and writes Habitaciones rooms through a caller-supplied EntityManager. It also finds rooms
 * by building or by level and lists HabitacionesTipo records. Each write begins a transaction,
 * then persists, merges or removes, then commits and shows a dark ControlsFX notification
 * translated through Idioma. On a PersistenceException the active transaction is rolled back.
 * Crear then answers with a Swing dialog, while Update, deleteById and Delete show an error
 * notification and hand the exception to ErrorLogger. Nothing is rethrown, so callers learn the
 * outcome only from the UI. Cerrar closes the manager and ends the DAO's use.
 */
package DAO;

import clases.Idioma;

import dratenix.Edificios;
import dratenix.EdificiosNiveles;
import dratenix.Habitaciones;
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

public class HabitacionesDao {

    /**
     * Referencia global a nuestro contexto de persistencia.
     */
    private final EntityManager manager;
    /**
     * Created in the constructor and used only to translate message keys.
     */
    private final Idioma idioma;

    /**
     * <code>HabitacionesDao</code> Constructor
     *
     * @param manager contexto de persistencia a usar
     * @throws java.sql.SQLException
     */
    public HabitacionesDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * findById metodo localiza un item por su Primary Key
     *
     * @param Idbuscando primary Key
     * @return Objeto seleccionado
     */
    public Habitaciones findById(int Idbuscando) {
        // find checks the persistence context before the database, so an entity this manager has
        // already loaded comes back without a query.
        Habitaciones Resultado = manager.find(Habitaciones.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);
        }
        return Resultado;

    }

    /**
     * Unlike findById, this uses the named query Habitaciones.findById with parameter id. When
     * nothing matches, getSingleResult throws NoResultException, not EntityNotFoundException. More
     * than one match throws NonUniqueResultException.
     */
    public Habitaciones findByid(int Id) {
        TypedQuery<Habitaciones> consulta = this.manager.createNamedQuery("Habitaciones.findById", Habitaciones.class);
        consulta.setParameter("id", Id);
        return consulta.getSingleResult();

    }

    /**
     * <code>getRegistrosEdificio()</code> habitaciones de un edificio
     * @param objEdificio
     * @return List <code>Habitaciones<code>
     */
    public List getRegistrosEdificio(Edificios objEdificio) {
        // Goes from each room to its level (habitacionesNivelId) and then to that level's building
        // (edificioId), and matches on the building id. Inner joins leave out rooms that have no
        // level and levels that have no building.
        Query query = this.manager.createQuery("select a from Habitaciones a Join a.habitacionesNivelId n Join n.edificioId e Where e.id = :edificio");
        // Only the id is bound, so objEdificio need not be managed, but it must not be null.
        query.setParameter("edificio", objEdificio.getId());
        return query.getResultList();
    }

    /**
     * <code>getRegistrosEdificioNivel()</code> habitaciones de un nivel
     * @param objNivel
     * @return List <code>Habitaciones<code>
     */
    public List getRegistrosEdificioNivel(EdificiosNiveles objNivel) {
        // The association is compared to the level entity itself, which JPA matches by the level's
        // identifier.
        Query query = this.manager.createQuery("select a from Habitaciones a Where a.habitacionesNivelId = :nivel");
        query.setParameter("nivel", objNivel);
        return query.getResultList();
    }

    /**
     * <code>HabitacionesDao</code> Crear()
     *
     * @param Parametro
     */
    public void Crear(Habitaciones Parametro) {

        try {
            // A failure after begin() rolls back the still active transaction in the catch below.
            this.manager.getTransaction().begin();
            // persist makes Parametro managed. An id that already exists fails at persist or
            // commit as a PersistenceException, which the catch below handles.
            this.manager.persist(Parametro);
            this.manager.getTransaction().commit();
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            // This success notice stays two seconds; the delete notices in this class stay three.
            Notifications notificacion = Notifications.create()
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
            // Prints the cause to standard output before the dialog. This method does not pass it
            // to ErrorLogger.
            System.out.println(e.getMessage());
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudoserGuardado");

            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * <code>HabitacionesDao</code> getRegistros() seleccionas
     * todos los registro
     *
     * @return List<Habitaciones>
     */
    public List getRegistros() {
        // Returns every room without filtering.
        Query query = this.manager.createQuery("select a from Habitaciones a");
        return query.getResultList();
    }

    /**
     * The result is declared as a typed list but comes from an untyped Query, so its element type
     * depends on the JPQL selecting HabitacionesTipo.
     */
    public List<HabitacionesTipo> getRegistrostipos() {
        Query query = this.manager.createQuery("select a from HabitacionesTipo a");
        return query.getResultList();
    }

    /**
     * <code>HabitacionesDao</code> Update()
     *
     * @param Parametro
     */
    public void Update(Habitaciones Parametro) {
        try {
            this.manager.getTransaction().begin();
            // merge returns a managed copy, which is discarded here. The caller's Parametro stays
            // unmanaged.
            this.manager.merge(Parametro);
            this.manager.getTransaction().commit();
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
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
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudoseractualizado :");
            String titulo = "::.";
            // Failure is shown as a three-second notification with an error icon instead of a
            // modal dialog.
            Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3.0))
                    .position(Pos.CENTER);

            notificacion.darkStyle();
            notificacion.show();
            // A new ErrorLogger is created for each failure and receives the exception after the
            // user has been notified.
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
        }
    }

    /**
     * <code>HabitacionesDao</code> deleteById()
     *
     * @param Id
     */
    public void deleteById(int Id) {
        // An unknown id is ignored with no message of any kind.
        Habitaciones Objeto = this.manager.find(Habitaciones.class, Id);
        if (Objeto != null) {
            try {
                this.manager.getTransaction().begin();
                this.manager.remove(Objeto);
                this.manager.getTransaction().commit();
                String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create()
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
                // The failure text adds the translated HistoricosEncontrados key to the usual
                // message, so every removal failure here uses that wording whatever its cause.
                String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudosereliminado") + " " + this.idioma.traducir("HistoricosEncontrados");
                String titulo = "::.";
                Notifications notificacion = Notifications.create()
                        .title(titulo)
                        .text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(3.0))
                        .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(e);
            }

        }
    }

    /**
     * <code>HabitacionesDao</code> Delete()
     *
     * @param Parametro
     */
    public void Delete(Habitaciones Parametro) {
        // Parametro is removed as given, so it must be managed by this manager. Rollback is left
        // to the finally block, which runs after the notification and the logging.
        try {
            this.manager.getTransaction().begin();
            this.manager.remove(Parametro);
            this.manager.getTransaction().commit();
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3.0))
                    .position(Pos.CENTER);

            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3.0))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
        } finally {
            // The transaction is inactive after a successful commit, so this only acts when a
            // failure left it open.
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closes the caller-supplied manager. Later calls on this DAO fail, and so do calls by anyone
     * else holding that manager.
     */
    public void Cerrar() {
        this.manager.close();
    }

}
