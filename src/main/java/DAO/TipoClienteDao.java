/*
 * Handles persistence of TipoClienteMaestro entities for the UI: it lists all rows, finds one by
 * id or by name, and inserts, updates or removes them through one EntityManager. Each write runs
 * begin, the write operation, and commit. Each write then shows a translated ControlsFX toast on
 * success or a modal JOptionPane error on PersistenceException. The manager has one transaction at
 * a time, so a write left active would make the next begin throw IllegalStateException; the
 * rollbacks in the catch and finally blocks exist to prevent that.
 */
package DAO;

import clases.Idioma;

import dratenix.TipoClienteMaestro;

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

public class TipoClienteDao {

    /**
     * Single persistence context for every method; Delete only works with entities managed by it,
     * such as those returned by findById or getRegistros.
     */
    private final EntityManager manager;
    /**
     * Supplies the text of every toast and dialog by translating "Registro" and an outcome key,
     * joined by one space.
     */
    private final Idioma idioma;
    /**
     * Creates a fresh Idioma here; because SQLException is declared, callers have to handle it.
     */
    public TipoClienteDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
      }

    /**
     * Returns every TipoClienteMaestro row through an unfiltered JPQL query, in no guaranteed
     * order, as a raw List that callers must cast; no rows gives an empty list.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from TipoClienteMaestro a");
        return query.getResultList();
      }

    
      /**
       * Primary-key lookup that never returns null: a missing key raises EntityNotFoundException.
       * Example: id 3 absent gives the message "Can't find by for ID 3".
       */
      public TipoClienteMaestro findById(int Idbuscando){
        TipoClienteMaestro Resultado = this.manager.find(TipoClienteMaestro.class, Idbuscando);
        if(Resultado == null) {
          throw new EntityNotFoundException("Can't find by for ID "+Idbuscando);
        }
        return  Resultado;
      }
      
      /**
       * Persists Parametro as a new row; the success toast is built only after commit, so a
       * failure while showing it cannot undo the insert and is not caught here.
       */
      public  void Crear(TipoClienteMaestro Parametro){
        try {
            // The catch rolls back a transaction still active, so a failed persist or commit does
            // not leave it active for the next call on this manager.
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // Success text is the translated "Registro" followed by the translated success key;
            // the toast hides after two seconds, centred.
            String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("Ingresado_con_exito");
            String titulo="::.";
            Image img=new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));           
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            // Writes the persistence error text to standard output before the user sees the
            // generic translated dialog.
            System.out.println(e.getMessage());
            String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudoserGuardado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE);   
        }
      }
      
      /**
       * Saves changes through merge, which copies Parametro onto a managed instance, or onto a new
       * one if no row matches its identity; the return value is not kept, so Parametro itself is
       * not attached.
       */
      public  void Update(TipoClienteMaestro Parametro){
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
          // Checked first because a failed commit has already ended the transaction, and rolling
          // back an inactive one would throw IllegalStateException.
          if (manager.getTransaction().isActive()) {
              manager.getTransaction().rollback();
          }
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudoseractualizado");
          String titulo="::.";
            JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE);
            
          }
      }
      
      /**
       * The catch shows the error dialog without rolling back; cleanup is left to the finally
       * block.
       */
      public void Delete(TipoClienteMaestro Parametro){
       try {
          manager.getTransaction().begin();
          // Parametro must be managed by this same manager, because remove rejects detached
          // instances with an exception the catch does not cover; the finally rolls back.
          manager.remove(Parametro);
          manager.getTransaction().commit();
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("Eliminado_con_exito");
          String titulo="::.";
            Image img=new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            // Deletion toasts stay three seconds instead of the two used for create and update.
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
          
          } catch (PersistenceException e) {
          
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudosereliminado");
          String titulo="::.";
           JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE); 
        
        } finally {
            // Runs on every exit: after a successful commit the transaction is inactive and this
            // is skipped, and after any exception it rolls back before the exception leaves the
            // method.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
      }
      
      
      /**
       * Looks up by primary key first, so remove gets a managed instance. When the id is absent
       * there is no transaction and no user message, only a console line.
       */
      public void deleteById(int Id ) {
        TipoClienteMaestro Objeto= this.manager.find(TipoClienteMaestro.class, Id);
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
          // For example, a missing id 15 prints "No encontre el objeto...15".
          System.out.println("No encontre el objeto..."+String.valueOf(Id));
        }
        }
     
      
      
    /**
     * Executes the named query "TipoClienteMaestro.findByNombre", binding "Nombre", and expects
     * one result. Because Exception is caught, zero matches, more than one match or a query
     * failure all return null, and the caller cannot distinguish them.
     */
    public TipoClienteMaestro buscarNombre(String Nombre){
    try {
        TypedQuery<TipoClienteMaestro> consulta = this.manager.createNamedQuery("TipoClienteMaestro.findByNombre", TipoClienteMaestro.class);
        consulta.setParameter("Nombre",Nombre);
        return consulta.getSingleResult();
    } catch (Exception ex) {
        return null;
    }
     
    }
    
    
  
      
}
