/*
 * Reads and writes HabitacionesEquipamientoMaestro records through a caller-supplied
 * EntityManager, with lookups by id and by equipamiento value. Each write begins a transaction,
 * persists, merges or removes, commits, and then shows a dark ControlsFX notification with text
 * translated through Idioma. Crear, Update and deleteById roll back inside their
 * PersistenceException catch, while Delete rolls back in a finally block. Each of them reports
 * failure with a Swing error dialog and returns normally. An absent row raises an exception in
 * findById, is skipped with a console line in deleteById, and gives null in buscarNombre. Nothing
 * here closes the manager.
 */
package DAO;

import clases.Idioma;

import dratenix.HabitacionesEquipamientoMaestro;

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

/**HabitacionesEquipamientoMaestroDao
* <code> HabitacionesEquipamientoMaestroDao  </code> Nos conectamos y controlamos HabitacionesEquipamientoMaestro con la BDD tablas 
*/
public class HabitacionesEquipamientoMaestroDao {

    /**
     * Referencia global a nuestro contexto de persistencia.
     */
    private final EntityManager manager;
    /**
     * Created in the constructor and used only to translate message keys.
     */
    private final Idioma idioma;

    /**
     * Always creates a new Idioma. Callers must handle the declared SQLException.
     */
    public HabitacionesEquipamientoMaestroDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * <code>getRegistros()</code> seleccionas todos los registro en
     * formato List Object
     *
     * @return List<HabitacionesEquipamientoMaestro>
     */
    public List getRegistros() {
        // Returns every row without filtering. The list is empty when the table is empty.
        Query query = this.manager.createQuery("select a from HabitacionesEquipamientoMaestro a");
        return query.getResultList();
    }

    /**
     * <code>findById</code> buscar por id clave primaria
     *
     * @param Idbuscando primary Key
     * @return HabitacionesEquipamientoMaestro si no se encuentra arroja
     * EntityNotFoundException
     */
    public HabitacionesEquipamientoMaestro findById(int Idbuscando) {
        // find checks the persistence context first. A missing row raises EntityNotFoundException
        // instead of returning null.
        HabitacionesEquipamientoMaestro Resultado = manager.find(HabitacionesEquipamientoMaestro.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);

        }
        return Resultado;

    }

    /**
     * <code>Crear(HabitacionesEquipamientoMaestro Parametro) </code> Crear un nuevo
     * @param Parametro
     */
    public void Crear(HabitacionesEquipamientoMaestro Parametro) {
        try {
            // A failure after begin() rolls back the still active transaction in the catch below.
            this.manager.getTransaction().begin();
            // persist makes Parametro managed. A duplicate id surfaces at persist or commit as a
            // PersistenceException.
            this.manager.persist(Parametro);
            this.manager.getTransaction().commit();
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("Ingresado_con_exito");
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
            // Prints the exception message to standard output before showing the dialog.
            System.out.println(e.getMessage());
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * <code>Update</code> Actualizar cualquier entidad
     * @param Parametro
     */
    public void Update(HabitacionesEquipamientoMaestro Parametro) {
        try {
            this.manager.getTransaction().begin();
            // merge works on a managed copy. The caller's Parametro stays unmanaged after the
            // commit.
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
            // The guard skips rollback when the commit has already ended the transaction, because
            // rollback on an inactive transaction throws IllegalStateException.
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * <code>Delete()</code> eliminar Habitaciones_equipamiento_maestro
     *
     * @param Parametro
     */
    public void Delete(HabitacionesEquipamientoMaestro Parametro) {
        try {
            this.manager.getTransaction().begin();
            // Parametro must be managed here; a detached instance makes remove throw
            // IllegalArgumentException, which is not caught; the finally rolls back.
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
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        } finally {
            // The transaction is inactive after a successful commit, so this acts only when the
            // transaction was left open. It runs after the modal dialog closes.
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
        }
    }

    /**
     * <code>deleteById()</code> eliminar Habitaciones_equipamiento Maestro por
     * su ID
     *
     * @param Id
     */
    public void deleteById(int Id) {
        // Looking the row up first means remove receives a managed instance. An unknown id falls
        // through to the console message below.
        HabitacionesEquipamientoMaestro Objeto = this.manager.find(HabitacionesEquipamientoMaestro.class, Id);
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
                // Rolls back here rather than in a finally block, so an exception other than
                // PersistenceException can leave the transaction open.
                if (this.manager.getTransaction().isActive()) {
                    this.manager.getTransaction().rollback();
                }

                String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

            }

        } else {
            // An unknown id only prints a line to standard output. No notification or dialog is
            // shown.
            System.out.println("No encontre el objeto..." + String.valueOf(Id));

        }
    }


    /**
     * <code>HabitacionesEquipamientoMaestro</code> buscarNombre() buscar por equipamiento
     *
     * @param nombre
     * @return HabitacionesEquipamientoMaestro o null si no se encuentra
     */
    public HabitacionesEquipamientoMaestro buscarNombre(String nombre) {
        try {
            // Uses the named query HabitacionesEquipamientoMaestro.findByEquipamiento with the
            // parameter equipamiento. The name argument is matched against that field, not against
            // a separate name field.
            TypedQuery<HabitacionesEquipamientoMaestro> consulta = this.manager.createNamedQuery("HabitacionesEquipamientoMaestro.findByEquipamiento", HabitacionesEquipamientoMaestro.class);
            consulta.setParameter("equipamiento", nombre);
            return consulta.getSingleResult();
        } catch (Exception ex) {
            // Every exception becomes null. No match, several matches (NonUniqueResultException)
            // and any other query error therefore all look the same to the caller.
            return null;
        }
    }
}
