/*
 * Handles InvOperacionConfig records, plus an unfiltered read of Funciones, through one
 * EntityManager supplied by the caller. Each write runs in its own transaction. Success shows a
 * dark ControlsFX notification; a PersistenceException is rolled back and turned into a Swing
 * error dialog instead of being rethrown. The two lookups behave differently when nothing matches:
 * findById throws EntityNotFoundException, while buscarByCodigo returns null. No method here
 * closes the manager, so its lifetime belongs to the caller.
 */
package DAO;

import clases.Idioma;

import dratenix.InvOperacionConfig;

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

public class InvOperacionConfigDao {

    private final EntityManager manager;
    private final Idioma idioma;

    public InvOperacionConfigDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * This is an unfiltered query, returned as a raw List of InvOperacionConfig entities.
     */
    public List getRegistros() {
        Query query = manager.createQuery("select a from InvOperacionConfig a");
        return query.getResultList();
    }

    /**
     * Reads Funciones through the same manager, so those entities share this persistence context.
     */
    public List getRegistrosFunciones() {
        Query query = manager.createQuery("select a from Funciones a");
        return query.getResultList();
    }

    /**
     * A null from find becomes EntityNotFoundException, so callers never see null from this
     * method.
     */
    public InvOperacionConfig findById(int Idbuscando) {
        InvOperacionConfig Resultado = manager.find(InvOperacionConfig.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    public void Crear(InvOperacionConfig Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
             Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(2)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            // Only the exception message goes to standard output, with no stack trace, and this
            // happens before the dialog opens.
            System.out.println(e.getMessage());
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    public void Update(InvOperacionConfig Parametro) {
        try {
            manager.getTransaction().begin();
            // merge copies the state onto a managed instance and discards the returned copy; an
            // entity with no stored row is inserted.
            manager.merge(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
             Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(2)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    public void Delete(InvOperacionConfig Parametro) {
        try {
            manager.getTransaction().begin();
            // Parametro must be managed by this manager. A detached one makes remove throw
            // IllegalArgumentException, which is not a PersistenceException, so it skips the catch
            // and leaves the method after the finally rolls back.
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";
             Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
        } catch (PersistenceException e) {
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // After a successful commit nothing is active, so this rollback only runs on a failure
            // path.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    public void deleteById(int Id) {
        // The lookup happens outside the transaction, and a managed result lets remove accept it.
        InvOperacionConfig Objeto = manager.find(InvOperacionConfig.class, Id);
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
            } catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
            }
        } else {
            // A missing id is only printed to standard output; the user sees nothing and no
            // exception is thrown.
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        }
    }

    public InvOperacionConfig buscarByCodigo(String codigo) {
        InvOperacionConfig Objeto;
        try {
            // If the named query is not defined in the persistence unit, createNamedQuery throws
            // IllegalArgumentException, which the catch below also absorbs.
            TypedQuery<InvOperacionConfig> consulta = manager.createNamedQuery("InvOperacionConfig.findByCodigo", InvOperacionConfig.class);
            consulta.setParameter("codigo", codigo);
            // getSingleResult throws NoResultException for zero matches and
            // NonUniqueResultException for more than one.
            Objeto = consulta.getSingleResult();
        } catch (Exception ex) {
            // Catching Exception maps those cases, and any other query failure, to null, so
            // callers must check for null and cannot tell "not found" from an error.
            Objeto = null;
        }
        return Objeto;
    }
}
