/*
 * Provides create, read, update and delete on SubcategoriaMateriaprima entities through one
 * injected EntityManager, plus a lookup by category and a listing that skips blank names. Each
 * write begins a transaction, applies persist, merge or remove, commits, and then shows a
 * translated ControlsFX notification. A PersistenceException instead rolls back any active
 * transaction and opens a Swing error dialog without being rethrown. Cerrar closes the manager,
 * after which no other method of this object can run.
 */
package DAO;

import clases.Idioma;

import dratenix.CategoriaMateriaprima;
import dratenix.SubcategoriaMateriaprima;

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

public class SubcategoriaMateriaprimaDao {

    /**
     * Held for the object's lifetime; every method assumes it is open and that no transaction is
     * active when a write starts.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Creates its own Idioma, the source of every translated word in the messages below.
     */
    public SubcategoriaMateriaprimaDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();

    }

    //****Busco en la base de datos la coincidencia por su Id
    public SubcategoriaMateriaprima findById(int Idbuscando) {
        SubcategoriaMateriaprima Resultado = manager.find(SubcategoriaMateriaprima.class, Idbuscando);
        // A missing id throws EntityNotFoundException carrying that id, so callers never get null
        // from here.
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    //******GUARDO UN create
    public void Crear(SubcategoriaMateriaprima Parametro) {
        // commit flushes the insert, so database errors such as constraint violations arrive as a
        // RollbackException, a PersistenceException subclass, and go to the catch.
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // Reached only after a successful commit, so the row is saved even if showing the
            // notification fails.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));

            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            // The transaction may already be inactive after a failed commit, hence the check
            // before rollback.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    //*******CONSULTO LA TABLA COMPLETA
    public List getRegistros() {
        // Returns every row, blank names included; getRegistrosSinNombresVacios gives the filtered
        // list.
        Query query = manager.createQuery("select a from SubcategoriaMateriaprima a");
        return query.getResultList();
    }

    public List getRegistrosSinNombresVacios() {
        // Trim then Length drops names made only of spaces, whatever their length: '  ' trims to
        // '' of length 0 and is dropped, ' a ' trims to 'a' and is kept; null names also fail the
        // comparison.
        Query query = manager.createQuery("select a from SubcategoriaMateriaprima a Where Length(Trim(a.nombre)) > 0");
        return query.getResultList();
    }

    public void Update(SubcategoriaMateriaprima Parametro) {
        try {
            manager.getTransaction().begin();
            // merge returns a managed copy that is not kept, so later changes to Parametro are not
            // tracked by the manager.
            manager.merge(Parametro);
            manager.getTransaction().commit();
            // Unlike the Screens update, success here is announced with a 2-second notification.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2))
                    .position(Pos.CENTER);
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


    public void deleteById(int Id) {
        // find yields a managed instance that remove accepts; when nothing matches, the method
        // returns silently with no message.
        SubcategoriaMateriaprima Objeto = manager.find(SubcategoriaMateriaprima.class, Id);

        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create()
                        .title(titulo)
                        .text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(3))
                        .position(Pos.CENTER);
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
    }

    public List BuscarPorCategoria(CategoriaMateriaprima categoria) {
        TypedQuery<SubcategoriaMateriaprima> consulta;
        // The named query must take a parameter called categoria bound to the category entity; no
        // matches give an empty list.
        consulta = manager.createNamedQuery("SubcategoriaMateriaprima.findByIdCategoria", SubcategoriaMateriaprima.class);
        consulta.setParameter("categoria", categoria);

        return consulta.getResultList();
    }

    /**
     * remove() requires a managed instance; a detached one throws IllegalArgumentException, which
     * reaches the caller after the finally rolls back.
     */
    public void Delete(SubcategoriaMateriaprima Parametro) {
        try {
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();

        } catch (PersistenceException e) {
            // No rollback here; the finally handles it for every exit path.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // Inactive after a successful commit, so this only undoes a failed delete, including
            // the detached-instance case.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    public void Cerrar() {
        // Later calls on the closed manager throw IllegalStateException, and any other holder of
        // the same manager is affected too.
        manager.close();
    }

}
