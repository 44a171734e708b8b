/*
 * Gives the UI create, read, update and delete access to Terms records through one EntityManager,
 * and reports the outcome of each write on screen. Crear, Update, Delete and deleteById each wrap
 * their work in a transaction on that manager. On success they show a translated, self-hiding
 * ControlsFX notification; on PersistenceException they show a modal Swing error dialog. All calls
 * share the manager's single transaction, so each write must end in commit or rollback before the
 * next begins, because begin on an active transaction throws IllegalStateException.
 */
package DAO;

import clases.Idioma;

import dratenix.Terms;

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

public class TermsDao {

    /**
     * The persistence context used by every method; entities returned by findById, getRegistros or
     * buscarNombre stay managed by it, which is what Delete needs from its argument.
     */
    private final EntityManager manager;
    /**
     * Turns message keys into user text; each message is the translation of "Registro", a space,
     * then the translation of an outcome key.
     */
    private final Idioma idioma;
    /**
     * Builds its own Idioma for this instance; the constructor declares SQLException, so every
     * caller must catch or declare it.
     */
    public TermsDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
      }

    /**
     * Runs an unfiltered JPQL query over all Terms rows with no ORDER BY, so the order is
     * unspecified; the list is raw-typed, so callers cast its elements, and an empty table gives
     * an empty list.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from Terms a");
        return query.getResultList();
      }

    
      /**
       * Looks the row up by primary key; find returns null when absent, and that becomes
       * EntityNotFoundException, so callers get an instance or an exception. Example: id 7 with no
       * row throws with the message "Can't find by for ID 7".
       */
      public Terms findById(int Idbuscando){
        Terms Resultado = this.manager.find(Terms.class, Idbuscando);
        if(Resultado == null) {
          throw new EntityNotFoundException("Can't find by for ID "+Idbuscando);
        }
        return  Resultado;
      }
      
      /**
       * Inserts Parametro as a new row. The notification is built only after commit, so an
       * exception while loading the image or showing the toast leaves the row saved; such an
       * exception is not a PersistenceException and leaves the method uncaught.
       */
      public  void Crear(Terms Parametro){
        try {
            // Begin must precede persist and commit; if persist or commit fails, the catch rolls
            // back a transaction still active, so the next begin on this manager can proceed.
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // The success toast closes itself after two seconds and is centred on the screen.
            String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("Ingresado_con_exito");
            String titulo="::.";
            Image img=new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));           
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        } catch (PersistenceException e) {
            // A failed commit throws RollbackException after the transaction has already ended,
            // and rollback on an inactive transaction would throw IllegalStateException, hence the
            // check.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            // Only the exception message reaches standard output; the user sees just the generic
            // translated dialog.
            System.out.println(e.getMessage());
            String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudoserGuardado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE);   
        }
      }
      /**
       * merge copies Parametro's state onto a managed instance (a new one if no row matches its
       * identity) and the returned managed copy is discarded, so a detached Parametro stays
       * detached after the call.
       */
      public  void Update(Terms Parametro){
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
      
      public void Delete(Terms Parametro){
       try {
          manager.getTransaction().begin();
          // remove only accepts an instance managed by this manager; a detached one makes it throw
          // IllegalArgumentException, which the PersistenceException catch does not handle; the
          // finally rolls back.
          manager.remove(Parametro);
          manager.getTransaction().commit();
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("Eliminado_con_exito");
          String titulo="::.";
            Image img=new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            // Deletion toasts stay three seconds, one more than create and update toasts.
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3.0)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
          
          } catch (PersistenceException e) {
          
          String mensaje=this.idioma.traducir("Registro")+" "+this.idioma.traducir("No_pudosereliminado");
          String titulo="::.";
           JOptionPane.showMessageDialog(null,mensaje,titulo,JOptionPane.ERROR_MESSAGE); 
        
        } finally {
            // After a successful commit the transaction is no longer active and nothing happens
            // here; after any failure, caught or not, this rollback runs before the method returns
            // or the exception propagates.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
      }
      
      
      /**
       * Fetches the entity itself, so remove receives an instance managed by this manager. If no
       * row has Id, no transaction starts and only a console line is printed, with no message to
       * the user. For example, a missing id 42 prints "No encontre el objeto...42".
       */
      public void deleteById(int Id ) {
        Terms Objeto= this.manager.find(Terms.class, Id);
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
      * Runs the named query "Terms.findByNombre" with its "Nombre" parameter bound and expects
      * exactly one row. Catching Exception turns no match (NoResultException), several matches
      * (NonUniqueResultException) and any other failure into null, so callers must check for null
      * and cannot tell these cases apart.
      */
     public Terms buscarNombre(String Nombre){
    try {
        TypedQuery<Terms> consulta =this.manager.createNamedQuery("Terms.findByNombre", Terms.class);
        consulta.setParameter("Nombre", Nombre );
        return consulta.getSingleResult();
    } catch (Exception ex) {
        return null;
    }
     
    }
}
