/*
 * Manages Ingrediente rows, and reads the IngredienteProveedores, IngredienteReceta and
 * IngredienteUnidadmedida tables, through one EntityManager supplied by the caller. Each write
 * wraps a single persist, merge or remove in its own transaction. Results are shown as dark
 * ControlsFX notifications, with accept.png on success and error.png on failure. A
 * PersistenceException is also passed to a new ErrorLogger and is not rethrown, so callers cannot
 * tell success from failure. The read methods run JPQL and return raw lists of managed entities.
 * Cerrar closes the shared manager, so it comes after all other calls.
 */
package DAO;

import clases.Idioma;

import dratenix.Ingrediente;
import dratenix.UnidadMedida;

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

import org.controlsfx.control.Notifications;

public class IngredienteDao {

    private final EntityManager manager;
    private final Idioma idioma;

    public IngredienteDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * A missing key makes find return null, which becomes EntityNotFoundException here, so the
     * method never returns null.
     */
    public Ingrediente findById(int Idbuscando) {
        Ingrediente Resultado = manager.find(Ingrediente.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    public void Crear(Ingrediente Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            // Failures at commit time arrive as RollbackException, a subclass of
            // PersistenceException, so they also reach the catch below.
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            // Success notifications in this method and in Update hide after two seconds; failure
            // notifications hide after three.
            Notifications notificacion = Notifications.create().title(titulo)
                    .text(mensaje).graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            // rollback is only legal on an active transaction, and a failed commit may already
            // have ended it.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
             Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
          // A new ErrorLogger is created for each failure, and the exception reaches it only after
          // the user has been notified.
          ErrorLogger errorLogger= new ErrorLogger(); errorLogger.log(e);      
        }
    }

    /**
     * The raw List holds Ingrediente entities from an unfiltered query; it is empty when the table
     * is.
     */
    public List getRegistros() {
        Query query = manager.createQuery("select a from Ingrediente a");
        return query.getResultList();
    }
    
    /**
     * These entities are managed by the same manager, so they become detached once Cerrar closes
     * it.
     */
    public List getRegistrosIngredienteProveedores() {
        Query query = manager.createQuery("select a from IngredienteProveedores a");
        return query.getResultList();
    }
    
    public List getRegistrosIngredienteRecetas() {
        Query query = manager.createQuery("select a from IngredienteReceta a");
        return query.getResultList();
    }

    public void Update(Ingrediente Parametro) {
        try {
            manager.getTransaction().begin();
            // merge returns a managed copy that is discarded here, and the argument stays
            // detached; an entity without a stored row is inserted instead.
            manager.merge(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(2)).position(Pos.CENTER);
          notificacion.darkStyle();  notificacion.show();
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("No_pudoseractualizado :");
            String titulo = "::.";
             Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
          ErrorLogger errorLogger= new ErrorLogger(); errorLogger.log(e);  
        }
    }   

    public void deleteById(int Id) {
        // find runs before the transaction begins; when the id is missing the method returns
        // without notifying anyone.
        Ingrediente Objeto = manager.find(Ingrediente.class, Id);
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                // Objeto came from find on this manager and is therefore managed, so remove
                // accepts it, unlike a detached instance passed to Delete.
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
          notificacion.darkStyle();  notificacion.show();
            } catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
               // The failure message joins three translated keys, separated by single spaces.
               String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado")+" "+ idioma.traducir("HistoricosEncontrados");
                String titulo = "::.";
                
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
          //error log
          ErrorLogger errorLogger= new ErrorLogger(); errorLogger.log(e);      
            }
        }
    }
    
    /**
     * The argument must be managed by this same manager, or remove throws IllegalArgumentException,
     * which reaches the caller after the finally rolls the transaction back.
     */
    public void Delete(Ingrediente Parametro) {
        try {
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";
             Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
        } catch (PersistenceException e) {
            // Rollback is not done here; the finally below runs it after the notification and the
            // log call.
            String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
          notificacion.darkStyle();   notificacion.show();
          ErrorLogger errorLogger= new ErrorLogger(); errorLogger.log(e);      
        } finally {
            // A committed transaction is no longer active, so this only acts when the try failed.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closing the shared manager detaches every entity it returned, and later calls on this object
     * throw IllegalStateException.
     */
    public void Cerrar() {
        manager.close();
    }
    
    
    /**
     * The parameter is an Ingrediente entity, matched against the ingredienteId association. The
     * query projects the unidadMedidaId side of each matching link row, so it returns one unit per
     * row, with no DISTINCT. An ingredient with no link rows gives an empty list.
     */
    public List<UnidadMedida> getUnidadesMedida(Ingrediente idIngrediente) {       
        Query query = manager.createQuery("select a.unidadMedidaId from IngredienteUnidadmedida a Where a.ingredienteId=:idIngrediente");
        return query.setParameter("idIngrediente", idIngrediente).getResultList();
    }
    
    /**
     * Returns the link rows themselves, unfiltered, rather than the units they point to.
     */
    public List getUnidadesMedidas() {       
        Query query = manager.createQuery("select a from IngredienteUnidadmedida a ");
        return query.getResultList();
    }
}
