/*
 * Reads and writes TipoDocCliente entities for the UI through one EntityManager, and tells the
 * user how each write ended. Crear, Update, Delete and deleteById each run begin, persist, merge
 * or remove, and commit. Each then shows a ControlsFX toast with text from the Idioma translator,
 * or a Swing error dialog when a PersistenceException occurs. The manager holds one transaction at
 * a time, and the rollbacks keep a failed write from leaving it active for the next call. A second
 * constructor lets callers share an existing Idioma instead of creating one.
 */
package DAO;

import clases.Idioma;

import dratenix.TipoDocCliente;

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

public class TipoDocClienteDao {

    /**
     * Persistence context behind all queries and writes; Delete expects an entity managed by this
     * same instance.
     */
    private final EntityManager manager;
    private final Idioma idioma;
    /**
     * Builds a new Idioma for this DAO; the declared SQLException must be handled by callers.
     */
    public TipoDocClienteDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
      }
    
    
    /**
     * Uses the caller's Idioma, so translations come from that shared object; it still declares
     * SQLException, which callers must handle.
     */
    public TipoDocClienteDao(EntityManager manager,Idioma idioma) throws SQLException {
        this.manager = manager;
        this.idioma = idioma;
      }
      
    /**
     * Unfiltered JPQL query over all TipoDocCliente rows with no ordering; it returns a raw List,
     * which is empty when the table is empty.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from TipoDocCliente a");
        return query.getResultList();
      }
      
      
      /**
       * Converts find's null for a missing key into EntityNotFoundException. For example, id 9
       * absent throws "Can't find by for ID 9".
       */
      public TipoDocCliente findById(int Idbuscando){
        TipoDocCliente Resultado = this.manager.find(TipoDocCliente.class, Idbuscando);
        if(Resultado == null) {
          throw new EntityNotFoundException("Can't find by for ID "+Idbuscando);
        }
        return  Resultado;
      }
      
      /**
       * Inserts Parametro. The toast code runs only after commit, so an error while loading
       * accept.png or showing the toast leaves the row stored and escapes uncaught.
       */
      public  void Crear(TipoDocCliente Parametro){
        try {
            // On failure a transaction still active is rolled back, so after an exception the next
            // begin on this manager can proceed.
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
            // Needed because a failed commit already ends the transaction; an unconditional
            // rollback would then throw IllegalStateException.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            // Logs the exception message to standard output; the dialog shown to the user carries
            // only the translated generic text.
            System.out.println(e.getMessage());
            String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudoserGuardado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE);   
        }
      }
      
      /**
       * Applies Parametro's state through merge; the managed copy merge returns is dropped, so
       * later changes to a detached Parametro are not tracked.
       */
      public  void Update(TipoDocCliente Parametro){
          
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
       * On PersistenceException the catch only reports the error, and the rollback is left to the
       * finally block.
       */
      public void Delete(TipoDocCliente Parametro){
       try {
          manager.getTransaction().begin();
          // remove needs an instance managed by this manager; a detached one throws
          // IllegalArgumentException, which escapes this catch; the finally rolls back.
          manager.remove(Parametro);
          manager.getTransaction().commit();
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("Eliminado_con_exito");
          String titulo="::.";
            Image img=new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            // Deletion toasts last three seconds, compared with two for create and update.
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
          
          } catch (PersistenceException e) {
          
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudosereliminado");
          String titulo="::.";
           JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE); 
        
        } finally {
            // Skipped after a successful commit, since the transaction is no longer active;
            // otherwise it rolls back whether the exception was caught above or is still
            // propagating.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
      }
      
      
      /**
       * Finds the entity by primary key before removing it, so remove gets a managed instance. A
       * missing id starts no transaction and prints "No encontre el objeto..." plus the id, for
       * example "No encontre el objeto...4", without informing the user.
       */
      public void deleteById(int Id ) {
        TipoDocCliente Objeto= this.manager.find(TipoDocCliente.class, Id);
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
          System.out.println("No encontre el objeto..."+String.valueOf(Id));
        }
        }
     
     /**
      * Runs the named query "TipoDocCliente.findByNombre" with "Nombre" bound, expecting a single
      * row. Any exception, including no result or several results, is caught and turned into null,
      * so callers must null-check and get no reason for the failure.
      */
     public TipoDocCliente buscarNombre(String Nombre){
    try {
        TypedQuery<TipoDocCliente> consulta = this.manager.createNamedQuery("TipoDocCliente.findByNombre", TipoDocCliente.class);
        consulta.setParameter("Nombre", Nombre );
        return consulta.getSingleResult();
    } catch (Exception ex) {
        return null;
    }
     
    }
    

}
