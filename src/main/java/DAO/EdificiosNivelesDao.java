/*
 * Manages EdificiosNiveles rows through a caller-supplied EntityManager, with the same write
 * pattern as the other DAOs. Each write opens and commits its own transaction around a single
 * persist, merge or remove. It then shows a ControlsFX notification on success, or rolls back and
 * shows a Swing error dialog on a PersistenceException. Reads list all rows ordered by building
 * and id, look one up by key or by name, or filter by a CategoriaPlus. Cerrar closes the shared
 * manager, after which no other method on this DAO can run.
 */
package DAO;

import clases.Idioma;

import dratenix.CategoriaPlus;
import dratenix.EdificiosNiveles;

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

public class EdificiosNivelesDao {
    /**
     * Shared persistence context for every call; only Cerrar closes it.
     */
    private final EntityManager manager;
    private final Idioma idioma;
 
    /**
     * The declared SQLException forces callers to handle it, though the body only stores the
     * manager and creates an Idioma.
     */
    public EdificiosNivelesDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
    
    /**
     * Converts find's null for an absent key into an EntityNotFoundException naming the id, so a
     * returned value is never null.
     */
    public EdificiosNiveles findById(int Idbuscando) {        
        EdificiosNiveles Resultado = manager.find(EdificiosNiveles.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }
    
    
    
    
    /**
     * persist makes Parametro managed and commit issues the insert; if commit fails the provider
     * raises a RollbackException, which is a PersistenceException and reaches the catch. The
     * method returns normally in both cases.
     */
    public void Crear(EdificiosNiveles Parametro){
       
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje,titulo;
            mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Ingresado_con_exito");
            titulo  = "::.";
            //Mensaje en pantalla
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            // Created after the commit, so a missing icon or a display error cannot roll back the
            // insert.
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2))
                    .position(Pos.CENTER);
                    
             notificacion.darkStyle();
             notificacion.show();
        } catch (PersistenceException e) {            
                        
            String mensaje,titulo;
            // commit may already have ended the transaction, and rollback on an inactive one
            // throws, hence the check.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
            titulo  = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
           
        } 
        
        
    }
        
    
     /**
      * Sorts by edificioId first and id second, so rows of one building come together. Example:
      * (edificio 2, id 5), (1, 9), (1, 3) come back as (1, 3), (1, 9), (2, 5). Returns a raw List,
      * and an empty table gives an empty one.
      */
     public List getRegistros()
    {
     Query query=manager.createQuery("select a from EdificiosNiveles a order by a.edificioId,a.id");
     return query.getResultList();
    } 
     
    
    /**
     * merge writes Parametro's fields onto the managed copy with its id, inserting one if none
     * exists; Parametro itself is not attached, and the copy merge returns is discarded.
     */
    public void Update(EdificiosNiveles Parametro) {        
        try {            
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit(); 
            
        String mensaje,titulo;
        mensaje = idioma.traducir("Registro")+" "+ idioma.traducir("Actualizado_con_exito");
        titulo  = "::.";
        
        //Mensaje en pantalla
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
            
            String mensaje,titulo;
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            mensaje = idioma.traducir("Registro")+" "+ idioma.traducir("No_pudoseractualizado");
            titulo  = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
           
        }
        
    }
    
     
     /**
      * Looks the row up before starting the transaction; an unknown id falls through with no
      * message of any kind.
      */
     public void deleteById(int Id) {        
        EdificiosNiveles Objeto = manager.find(EdificiosNiveles.class, Id);
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje,titulo;
                mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");
                titulo  = "::.";
                //Mensaje en pantalla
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
                String mensaje,titulo;
                mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");
                titulo  = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
                
            }
        }
        
    }
     
     /**
      * Removes the instance as given, with no lookup. The catch only shows the dialog; the finally
      * rolls back any transaction still open, and after a successful commit none is open.
      */
     public void Delete(EdificiosNiveles Parametro){
        try {
            
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje,titulo;
            mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");
            titulo  = "::.";
            //Mensaje en pantalla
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
            String mensaje,titulo;
            mensaje = idioma.traducir("Registro")+" "+ idioma.traducir("No_pudosereliminado");
            titulo  = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
          
        } finally {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }
    
    /**
     * Throws NoResultException for no match and NonUniqueResultException for several; neither is
     * caught.
     */
    public EdificiosNiveles Buscarpornombre(String nombre) {
        TypedQuery<EdificiosNiveles> consulta = manager.createNamedQuery("EdificiosNiveles.findByNombre", EdificiosNiveles.class).setParameter("nombre", nombre);
        return consulta.getSingleResult();
    }
    
    
     /**
      * Binds the CategoriaPlus entity to the categoria parameter of the named query; no match
      * gives an empty list rather than an exception.
      */
     public List BuscarPorCategoria(CategoriaPlus categoria) {
       TypedQuery<EdificiosNiveles> consulta = manager.createNamedQuery("EdificiosNiveles.findByIdCategoria", EdificiosNiveles.class).setParameter("categoria", categoria);
        return consulta.getResultList();
    }
     
    /**
     * Closes the manager the caller passed in, which also ends it for any other holder of that
     * manager.
     */
    public void Cerrar(){
    manager.close();
    }
    
    
    
          
}
