/*
 * Reads and writes Impuestos rows through one JPA EntityManager supplied by the caller, and
 * reports the outcome of each write to the user. Crear, Update, Delete and deleteById each wrap
 * one persist, merge or remove in a transaction on that shared manager; deleteById does so only
 * after its lookup finds the row. On success a dark ControlsFX notification appears. A
 * PersistenceException is rolled back and shown as a Swing error dialog, then swallowed, so
 * callers get no return value or exception to test. Cerrar closes the manager and has to be the
 * last call.
 */
package DAO;

import clases.Idioma;

import dratenix.Impuestos;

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

public class ImpuestosDao {
    /**
     * Every method shares this manager and its single transaction, so a transaction left open by
     * one call would make the next begin throw; that is why each failure path rolls back.
     */
    private final EntityManager manager;
    private final Idioma idioma;
    
    public ImpuestosDao(EntityManager manager) throws SQLException{
        this.manager = manager;
                idioma = new Idioma();

    }
    
    /**
     * find returns null for a missing key, and this check turns that into EntityNotFoundException,
     * so callers get either a managed entity or an exception, never null.
     */
    public Impuestos findById(int Idbuscando) {
        Impuestos Resultado = manager.find(Impuestos.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID "
                    + Idbuscando);
        }
        return Resultado;
    }
    
    
    public void Crear(Impuestos Parametro){
        try {
        // The insert is flushed at commit, so constraint violations usually surface there as a
        // RollbackException, which is a PersistenceException and is caught below.
        manager.getTransaction().begin();
        manager.persist(Parametro);
        manager.getTransaction().commit();        
            String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          // This is built only after commit returns, so it never reports an insert that failed; it
          // hides after three seconds.
          Notifications notificacion = Notifications.create()
          .title(titulo)
          .text(mensaje) 
          .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3))
          .position(Pos.CENTER);
          notificacion.darkStyle();
          notificacion.show();
    
        }catch (PersistenceException e){
            // rollback throws IllegalStateException when no transaction is active, and a failed
            // commit can leave none active, hence the guard.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            // With a null parent the dialog is tied to no window; it blocks until dismissed, and
            // the method then returns normally with the exception discarded.
            JOptionPane.showMessageDialog(null, mensaje,titulo, JOptionPane.ERROR_MESSAGE);
        }
    }    
    
        /**
         * This is an unfiltered JPQL query, and its raw result is returned as List<Impuestos>
         * through an unchecked conversion; an empty table gives an empty list.
         */
        public List<Impuestos> getRegistros(){
        Query query= manager.createQuery("select a from Impuestos a");
        return query.getResultList();
    }

    
    public void Update(Impuestos Parametro){
        try{
        manager.getTransaction().begin();
        // merge copies the argument's state onto a managed instance and returns that instance,
        // which is dropped here; the argument itself stays detached. An entity with no stored row
        // is inserted.
        manager.merge(Parametro);
        manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
          notificacion.darkStyle();  
          notificacion.show();
        }catch (PersistenceException e){
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje,titulo, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    public void deleteById(int Id){
        // The lookup runs outside the transaction, and a missing id makes the method return
        // without any message.
        Impuestos Objeto = manager.find(Impuestos.class, Id);
        if (Objeto != null ) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                 String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                 Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3))
          .position(Pos.CENTER);
          notificacion.darkStyle();  notificacion.show();
        }catch (PersistenceException e){
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            
            String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje,titulo, JOptionPane.ERROR_MESSAGE);
        }
        }
    }
    
    /**
     * remove needs a managed instance; a detached argument makes it throw IllegalArgumentException,
     * which reaches the caller after the finally rolls the transaction back.
     */
    public void Delete(Impuestos Parametro){
        try {
             manager.getTransaction().begin();
             manager.remove(Parametro);
             manager.getTransaction().commit();   
                 String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";
               Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
          Notifications notificacion = Notifications.create().title(titulo)
          .text(mensaje) .graphic(new ImageView(img))
          .hideAfter(Duration.seconds(3))
          .position(Pos.CENTER);
          notificacion.darkStyle();
          notificacion.show();
        }catch (PersistenceException e){
            // Unlike the other write methods, this catch does not roll back; the finally below
            // does it, after the dialog is dismissed.
            String mensaje = idioma.traducir("Registro")+" " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
             JOptionPane.showMessageDialog(null, mensaje,titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // After a successful commit the transaction is no longer active, so this only acts
            // after a failure.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }
    /**
     * This closes the manager passed to the constructor, so any other holder of it loses it too,
     * and later calls on this object throw IllegalStateException.
     */
    public void Cerrar(){
        manager.close();
}

}
