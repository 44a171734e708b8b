/*
 * Reads and writes HabitacionesEquipamiento records through a caller-supplied EntityManager, with
 * lookups by id and by name. Each write begins a transaction, applies persist, merge or remove,
 * commits, and then shows a dark ControlsFX notification translated through Idioma. Every write
 * cleans up in a finally block that rolls back only if the transaction is still active. A
 * PersistenceException is reported with a Swing error dialog and never rethrown. findById throws
 * for an absent id, while buscarNombre returns null. The class never closes the manager, so its
 * lifetime stays with whoever supplied it.
 */
package DAO;

import clases.Idioma;

import dratenix.HabitacionesEquipamiento;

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

/**HabitacionesEquipamientoDao
* <code> HabitacionesEquipamientoDao  </code> Nos conectamos y controlamos HabitacionesEquipamiento con la BDD tablas 
*/
public class HabitacionesEquipamientoDao {

    /**
     * Referencia global a nuestro contexto de persistencia.
     */
    private final EntityManager manager;
    /**
     * Created in the constructor and used only to translate message keys.
     */
    private final Idioma idioma;

    /**
     * Always builds its own Idioma; no constructor here accepts one. Callers must handle the
     * declared SQLException.
     */
    public HabitacionesEquipamientoDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * <code>getRegistros()</code> seleccionas todos los registro en
     * formato List Object
     *
     * @return List<HabitacionesEquipamiento>
     */
    public List getRegistros() {
        // Returns every row without filtering. The list is empty when the table is empty.
        Query query = this.manager.createQuery("select a from HabitacionesEquipamiento a");
        return query.getResultList();
    }

    /**
     * <code>findById</code> buscar por id clave primaria
     *
     * @param Idbuscando primary Key
     * @return HabitacionesEquipamiento si no se encuentra arroja
     * EntityNotFoundException
     */
    public HabitacionesEquipamiento findById(int Idbuscando) {
        // A missing row raises EntityNotFoundException instead of returning null.
        HabitacionesEquipamiento Resultado = manager.find(HabitacionesEquipamiento.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);

        }
        return Resultado;

    }

    /**
     * <code>Crear(HabitacionesEquipamiento Parametro) </code> Crear un nuevo
     * @param Parametro
     */
    public void Crear(HabitacionesEquipamiento Parametro) {
        try {
            // On failure the begun transaction is rolled back in the finally block; the dialog
            // reports it.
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
            // Prints the exception message to standard output before showing the dialog.
            System.out.println(e.getMessage());
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        } finally {
            // The modal dialog blocks until it is dismissed, so this rollback runs after that.
            // After a successful commit the transaction is inactive and nothing happens.
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
        }
    }

    /**
     * <code>Update</code> Actualizar cualquier entidad
     * @param Parametro
     */
    public void Update(HabitacionesEquipamiento Parametro) {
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
            String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        } finally {
            // This runs only when a failure left the transaction open. A successful commit has
            // already closed it.
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
        }
    }

    /**
     * <code>Delete()</code> eliminar Habitaciones_equipamiento
     *
     * @param Parametro
     */
    public void Delete(HabitacionesEquipamiento Parametro) {
        try {
            this.manager.getTransaction().begin();
            // Parametro must be managed by this manager. Removing an unmanaged instance throws
            // IllegalArgumentException, which this catch does not handle, so only the finally
            // rollback runs before the exception leaves the method.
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
            if (this.manager.getTransaction().isActive()) {
                this.manager.getTransaction().rollback();
            }
        }
    }

    /**
     * <code>deleteById()</code> eliminar Habitaciones_equipamiento por
     * su ID
     *
     * @param Id
     */
    public void deleteById(int Id) {
        // The instance returned by find is managed, so remove can act on it directly.
        HabitacionesEquipamiento Objeto = this.manager.find(HabitacionesEquipamiento.class, Id);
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

                String mensaje = this.idioma.traducir("Registro") + " " + this.idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

            } finally {
                // Rolls back only when the remove or the commit left the transaction open.
                if (this.manager.getTransaction().isActive()) {
                    this.manager.getTransaction().rollback();
                }
            }

        } else {
            // An unknown id only prints a line to standard output. No notification or dialog is
            // shown.
            System.out.println("No encontre el objeto..." + String.valueOf(Id));

        }
    }

    /**
     * <code>HabitacionesEquipamiento</code> buscarNombre() buscar por nombre
     *
     * @param nombre
     * @return HabitacionesEquipamiento o null si no se encuentra
     */
    public HabitacionesEquipamiento buscarNombre(String nombre) {
        try {
            // Uses the named query HabitacionesEquipamiento.findByNombre. The parameter name
            // Nombre must match that query's definition exactly, including case.
            TypedQuery<HabitacionesEquipamiento> consulta = this.manager.createNamedQuery("HabitacionesEquipamiento.findByNombre", HabitacionesEquipamiento.class);
            consulta.setParameter("Nombre", nombre);
            return consulta.getSingleResult();
        } catch (Exception ex) {
            // Every exception becomes null. No match, several matches (NonUniqueResultException)
            // and any other query error therefore all look the same to the caller.
            return null;
        }
    }

}
