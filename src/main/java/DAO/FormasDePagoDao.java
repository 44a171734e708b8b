/*
 * Handles FormasDePago rows through a caller-supplied EntityManager. Each write runs a single
 * persist, merge or remove inside its own begin/commit. On success it shows a ControlsFX
 * notification; on a PersistenceException it rolls back any open transaction and shows a Swing
 * error dialog. Reads cover every row, the rows with a name that is neither empty nor one space,
 * and lookups by key or code. One read returns Funciones entities through the same manager.
 */
package DAO;

import clases.Idioma;

import dratenix.FormasDePago;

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

public class FormasDePagoDao {
    
    /**
     * Every call shares this persistence context; the class never closes it.
     */
    private final EntityManager manager;
    private final Idioma idioma;
 
    /**
     * Creates a new Idioma and declares SQLException, so callers must handle that checked
     * exception.
     */
    public FormasDePagoDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
      /**
       * Takes an Idioma the caller already built, and throws no checked exception.
       */
      public FormasDePagoDao(EntityManager Manager,Idioma idioma) {
        this.manager=Manager;
        this.idioma=idioma;
       
    }
    
    /**
     * All rows in no set order; an empty table gives an empty list.
     */
    public List getRegistros()
    {
     Query query=manager.createQuery("select a from FormasDePago a");
     return query.getResultList();
    } 
    
    public List getRegistrosUsados()
    {
     // Drops rows whose nombre equals a single space or the empty string; a null nombre also fails
     // both comparisons and is dropped. Example: "Cash", "" and " " leave only "Cash".
     Query query=manager.createQuery("select a from FormasDePago a where a.nombre<>' ' and a.nombre<>''");
     return query.getResultList();
    } 
    
     public List getRegistrosFunciones()
    {
     // Queries the Funciones entity, not FormasDePago, through this manager and returns its rows
     // as a raw List.
     Query query=manager.createQuery("select a from Funciones a");
     return query.getResultList();
    } 
     
     /**
      * Turns find's null for a missing key into an EntityNotFoundException that names the id, so
      * callers never receive null.
      */
     public FormasDePago findById(int Idbuscando) {        
        FormasDePago Resultado = manager.find(FormasDePago.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }
     
    /**
     * The commit performs the insert; a failed commit arrives as a RollbackException, which is a
     * PersistenceException, so it is handled by the catch and the method returns normally.
     */
    public void Crear(FormasDePago Parametro){
       
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje,titulo;
            mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Ingresado_con_exito");
            titulo  = "::.";
            //Mensaje en pantalla
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            // Built after the commit, so an error loading the icon or showing the notice leaves
            // the insert in place and escapes as a non-persistence exception.
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2))
                    .position(Pos.CENTER);
                    
             notificacion.darkStyle();
             notificacion.show();
        } catch (PersistenceException e) {  
            // The rollback runs only if the transaction is still open; rollback on an ended
            // transaction would throw IllegalStateException.
            if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
            // Prints the exception message to standard output, the only trace of the cause kept
            // here.
            System.out.println(e.getMessage());
                        
            String mensaje,titulo;
            mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
            titulo  = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
           
        }  
       
    }
    
    
     /**
      * merge copies Parametro's fields onto the managed instance with its id, or inserts one; the
      * managed copy merge returns is dropped, and Parametro is not attached.
      */
     public void Update(FormasDePago Parametro) {        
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
            if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
            String mensaje,titulo;
            mensaje = idioma.traducir("Registro")+" "+ idioma.traducir("No_pudoseractualizado");
            titulo  = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
           
        }
        
    }
     
     /**
      * Removes the given instance with no lookup first. Both the catch and the finally check for
      * an open transaction: once the catch has rolled back, the finally finds none, and after a
      * successful commit neither finds one.
      */
     public void Delete(FormasDePago Parametro){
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
            if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
            String mensaje,titulo;
            mensaje = idioma.traducir("Registro")+" "+ idioma.traducir("No_pudosereliminado");
            titulo  = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
          
        } finally {
            if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
        }
    }
     
     
      /**
       * Loads the entity before the transaction so remove gets a managed instance; an unknown id
       * only prints a console line.
       */
      public void deleteById(int Id) {                
        FormasDePago Objeto = manager.find(FormasDePago.class, Id);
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
                if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
                String mensaje,titulo;
                mensaje = idioma.traducir("Registro")+" "+ idioma.traducir("No_pudosereliminado");
                titulo  = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
                
            }
        } else {
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        } 
        
    }
      
      
      /**
       * Any exception gives null, whether no row matches, several match or the query fails, so a
       * null result does not say why.
       */
      public FormasDePago buscarByCodigo(String codigo) {
      
        try {
            TypedQuery<FormasDePago> consulta = manager.createNamedQuery("FormasDePago.findByCodigo", FormasDePago.class);
            consulta.setParameter("codigo",  codigo);
            return consulta.getSingleResult();
        } catch (Exception ex) {
            return null;
        }
    }
     
     
}
