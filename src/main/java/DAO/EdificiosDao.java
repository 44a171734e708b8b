/*
 * Reads and writes Edificios rows through a JPA EntityManager the caller supplies, and tells the
 * user how each write went. Each write method wraps a single persist, merge or remove in its own
 * begin/commit on that manager's transaction. On success it shows a short ControlsFX notification;
 * on a PersistenceException it shows a Swing error dialog and rolls back any transaction still
 * open. Messages are built from Idioma translations of fixed keys. Reads run without a transaction
 * and return managed entities.
 */
package DAO;

import clases.Idioma;

import dratenix.Edificios;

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

public class EdificiosDao {
    /**
     * Held for the DAO's whole life and never closed here, so the caller owns its lifetime; every
     * method works in this one persistence context.
     */
    private final EntityManager manager;
    private final Idioma idioma;
 
    /**
     * Declares SQLException, so callers must catch or propagate it, though the body only stores
     * the manager and builds its own Idioma.
     */
    public EdificiosDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
    
    /**
     * find returns null instead of throwing when no row has this key; that null becomes an
     * EntityNotFoundException carrying the id, so callers never get null back. Example:
     * findById(7) with no row 7 throws a message ending in 7.
     */
    public Edificios findById(int Idbuscando) {        
        Edificios Resultado = manager.find(Edificios.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }
    
    
    /**
     * The commit is what writes the row; a failure there arrives as a RollbackException, a
     * PersistenceException subtype, and lands in the catch. Nothing is returned or rethrown, so
     * the outcome reaches only the user.
     */
    public void Crear(Edificios Parametro){
       
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje,titulo;
            mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Ingresado_con_exito");
            titulo  = "::.";
            //Mensaje en pantalla
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            // Built only after the commit, so a failure loading the icon or showing the notice
            // cannot undo the saved row; such an error is not a PersistenceException and leaves
            // the method uncaught.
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
            // Skipping rollback when commit already ended the transaction avoids the
            // IllegalStateException rollback throws on an inactive transaction.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
            titulo  = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
           
        }  
    }
        
    
     /**
      * Returns every row in no set order; an empty table gives an empty list.
      */
     public List<Edificios> getRegistros()
    {
     Query query=manager.createQuery("select a from Edificios a");
     return query.getResultList();
    } 
     
    
    /**
     * merge copies Parametro's state onto the managed instance with the same id, or inserts it if
     * none exists; the managed copy merge returns is dropped, so a detached Parametro stays
     * detached.
     */
    public void Update(Edificios Parametro) {        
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
      * The lookup runs outside any transaction and guarantees remove gets a managed instance; an
      * unknown id only prints a console line.
      */
     public void deleteById(int Id) {        
        Edificios Objeto = manager.find(Edificios.class, Id);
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
        } else {
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        } 
        
    }
     
     /**
      * No lookup is done, so Parametro is removed as given. The catch shows the dialog without
      * rolling back; the finally does the rollback, and after a good commit it finds no active
      * transaction and does nothing.
      */
     public void Delete(Edificios Parametro){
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
     * getSingleResult throws NoResultException when no row matches and NonUniqueResultException
     * when several do; neither is caught here.
     */
    public Edificios Buscarpornombre(String nombre) {
        TypedQuery<Edificios> consulta = manager.createNamedQuery("Edificios.findByNombre", Edificios.class).setParameter("nombre", nombre);
        return consulta.getSingleResult();
    }
          
}
