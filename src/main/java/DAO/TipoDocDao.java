/*
 * Provides database access to TipoDoc entities through one EntityManager that the caller supplies
 * and, through Cerrar, can close. Crear, Update, Delete and deleteById run a begin/commit
 * transaction and report the result with a translated ControlsFX toast or a Swing error dialog.
 * Update_no_notificacion does the same merge but reports only failures. Every method uses the
 * shared manager, so Cerrar must be the last call on this DAO. The rollbacks stop a failed write
 * from leaving the transaction active for the next call.
 */
package DAO;

import clases.Idioma;

import dratenix.TipoDoc;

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
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class TipoDocDao {

    /**
     * The persistence context behind every method; Cerrar closes it, and the field is final, so it
     * is never replaced afterwards.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Creates its own Idioma and declares SQLException, which callers must handle.
     */
    public TipoDocDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
        
    }
    
    /**
     * Takes the caller's Idioma so translations come from a shared instance; this constructor
     * declares no checked exception.
     */
    public TipoDocDao(EntityManager Manager,Idioma idioma) {
        this.manager = Manager;
        this.idioma = idioma;
        
    }
    
    
     /**
      * Primary-key lookup that throws EntityNotFoundException instead of returning null; for
      * example, id 5 absent gives "Can't find Printer for ID 5".
      */
     public TipoDoc findById(int Idbuscando){
            TipoDoc Resultado = this.manager.find(TipoDoc.class, Idbuscando);
            if(Resultado == null) {
              throw new EntityNotFoundException("Can't find Printer for ID "+Idbuscando);
            }
            return  Resultado;
          }
          
      /**
       * Persists Parametro as a new row; the toast is built after commit, so an exception while
       * showing it does not undo the insert and is not caught here.
       */
      public  void Crear(TipoDoc Parametro){
        try {
            // The catch rolls back a transaction still active and logs nothing, so a failed write
            // leaves only the dialog.
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("Ingresado_con_exito");
            String titulo="::.";
            Image img=new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));           
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            // The check avoids IllegalStateException, since a failed commit has already ended the
            // transaction.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudoserGuardado");
             String titulo="::.";
            JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE);
        }
      }
      
      /**
       * Returns all TipoDoc rows from an unfiltered JPQL query as a raw List, with no defined
       * order, and an empty list for an empty table.
       */
      public List getRegistros(){
            Query query = manager.createQuery("select a from TipoDoc a");
            return query.getResultList();
          }
          
        /**
         * merge copies Parametro onto a managed instance and the returned copy is discarded, so a
         * detached Parametro stays detached after the call.
         */
        public  void Update(TipoDoc Parametro){
        try {
          manager.getTransaction().begin();
          manager.merge(Parametro);
          manager.getTransaction().commit();
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("Actualizado_con_exito");
          String titulo="::.";
            Image img=new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));           
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();

          } catch (PersistenceException e) {
          if (manager.getTransaction().isActive()) {
              manager.getTransaction().rollback();
          }
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudoseractualizado");
          String titulo="::.";
            JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE);
          }
      }
        
        
        
       /**
        * Same transaction and merge as Update but with no success toast, for callers that save
        * silently; failures still roll back and show the error dialog.
        */
       public  void Update_no_notificacion(TipoDoc Parametro){
        try {
          manager.getTransaction().begin();
          manager.merge(Parametro);
          manager.getTransaction().commit();
          } catch (PersistenceException e) {
          if (manager.getTransaction().isActive()) {
              manager.getTransaction().rollback();
          }
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudoseractualizado");
          String titulo="::.";
            JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE);
          }
      }
       
       /**
        * Fetches the entity first so remove gets a managed instance; if the id is absent, nothing
        * is written and the user is not told.
        */
       public void deleteById(int Id ) {
       TipoDoc Objeto= this.manager.find(TipoDoc.class, Id);
        if(  Objeto!= null){
        try {
          manager.getTransaction().begin();
          manager.remove(Objeto);
          manager.getTransaction().commit();
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("Eliminado_con_exito");
          String titulo="::.";
            Image img=new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
          } catch (PersistenceException e) {
          if (manager.getTransaction().isActive()) {
              manager.getTransaction().rollback();
          }
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudosereliminado");
          String titulo="::.";
            JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE); 
          }
        }else{
          // Example: a missing id 12 prints "hey, no encontre la bodega12", with no separator
          // before the id.
          System.out.println("hey, no encontre la bodega"+Id);
        }
        }
       
       
       /**
        * Here the catch only reports the error, while the finally block performs the rollback.
        */
       public void Delete(TipoDoc Parametro){
       try {
          manager.getTransaction().begin();
          // Parametro must be managed by this manager, since remove throws
          // IllegalArgumentException for a detached entity and that is not caught here; the
          // finally rolls back.
          manager.remove(Parametro);
          manager.getTransaction().commit();
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("Eliminado_con_exito");
          String titulo="::.";
            Image img=new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
          } catch (PersistenceException e) {
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudosereliminado");
          String titulo="::.";
           JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE); 
        } finally {
            // Does nothing after a successful commit because the transaction is then inactive;
            // after any exception it rolls back before the method exits.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
      }
      
       
         /**
          * Closes the shared manager; any later call on this DAO, or on any other object holding
          * the same manager, throws IllegalStateException.
          */
         public void Cerrar(){
        manager.close();
      }
}
