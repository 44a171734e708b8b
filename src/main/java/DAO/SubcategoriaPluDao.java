/*
 * Manages SubcategoriaPlu entities through one EntityManager: lookups by id, name, code and
 * category, full and non-blank listings, and transactional create, update and delete. Each write
 * begins a transaction, runs persist, merge or remove, commits and then shows a translated
 * ControlsFX notification. On a PersistenceException it rolls back any active transaction and
 * shows a Swing error dialog instead of rethrowing. The lookups by id, name and code throw when no
 * single row matches rather than returning null.
 */
package DAO;

import clases.Idioma;

import dratenix.CategoriaPlus;
import dratenix.SubcategoriaPlu;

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

public class SubcategoriaPluDao {

    /**
     * Every query and transaction of this DAO runs on this one manager; a write must not start
     * while its transaction is already active, since begin would throw.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Creates a fresh Idioma for message translation.
     */
    public SubcategoriaPluDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();

    }

    /**
     * Lets the caller share one Idioma across DAOs instead of building a new one.
     */
    public SubcategoriaPluDao(EntityManager Manager, Idioma idioma) {
        this.manager = Manager;
        this.idioma = idioma;
    }

    public SubcategoriaPlu Buscarpornombre(String nombre) {
        TypedQuery<SubcategoriaPlu> consulta;
        consulta = manager.createNamedQuery("SubcategoriaPlu.findByNombre", SubcategoriaPlu.class);
        consulta.setParameter("nombre", nombre);

        // getSingleResult throws NoResultException when no subcategory has this name and
        // NonUniqueResultException when several do; neither is caught here.
        return consulta.getSingleResult();
    }

    public SubcategoriaPlu BuscarPorCodigo(String codigo) {
        TypedQuery<SubcategoriaPlu> consulta;
        consulta = manager.createNamedQuery("SubcategoriaPlu.findByCodigo", SubcategoriaPlu.class);
        consulta.setParameter("codigo", codigo);

        // Same contract as Buscarpornombre: exactly one row with this code must exist, otherwise
        // the exception reaches the caller.
        return consulta.getSingleResult();
    }
    public SubcategoriaPlu findById(int Idbuscando) {
        SubcategoriaPlu Resultado = manager.find(SubcategoriaPlu.class, Idbuscando);
        // A missing id becomes an EntityNotFoundException carrying the id, never a null return.
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    public void Crear(SubcategoriaPlu Parametro) {
        try {
            manager.getTransaction().begin();
            // The insert is flushed at commit; a failure there comes back as a RollbackException,
            // which the catch handles as a PersistenceException.
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            // Everything from here runs after the commit, so nothing in the notification code can
            // undo the saved row.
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
            // Checked because a failed commit has usually already ended the transaction, and
            // rolling back an inactive one throws IllegalStateException.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    public List getRegistros() {
        Query query = manager.createQuery("select a from SubcategoriaPlu a");
        return query.getResultList();
    }

    public List getRegistrosUsados() {
        // Excludes names equal to '' or ' ' only; '  ' (two spaces) is kept, and rows with a null
        // name drop out because comparisons with NULL are never true.
        Query query = manager.createQuery("select a from SubcategoriaPlu a where a.nombre<>' ' and a.nombre<>''");
        return query.getResultList();
    }

    public void Update(SubcategoriaPlu Parametro) {
        try {
            manager.getTransaction().begin();
            // The managed copy returned by merge is dropped, so Parametro stays as it was,
            // detached if it was detached.
            manager.merge(Parametro);
            manager.getTransaction().commit();
            // Success is announced for 2 seconds; failure goes to the error dialog below.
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
        SubcategoriaPlu Objeto = manager.find(SubcategoriaPlu.class, Id);

        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                // Objeto came from find, so it is managed and remove accepts it; a missing id
                // skips the if and nothing is reported.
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

    public List BuscarPorCategoria(CategoriaPlus categoria) {
        TypedQuery<SubcategoriaPlu> consulta;
        // The named query must bind a parameter named categoria to the CategoriaPlus entity, and
        // returns an empty list when none match.
        consulta = manager.createNamedQuery("SubcategoriaPlu.findByIdCategoria", SubcategoriaPlu.class);
        consulta.setParameter("categoria", categoria);

        return consulta.getResultList();
    }

    /**
     * remove() requires a managed instance; a detached one throws IllegalArgumentException, which
     * reaches the caller after the finally rolls back.
     */
    public void Delete(SubcategoriaPlu Parametro) {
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
            // Only shows the dialog; the rollback is left to the finally.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // After a successful commit the transaction is no longer active, so this undoes only a
            // failed delete.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    public void Cerrar() {
        // Afterwards any call on this DAO fails on the closed manager with IllegalStateException.
        manager.close();
    }

}
