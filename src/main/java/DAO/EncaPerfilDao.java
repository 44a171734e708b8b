/*
 * Stores and queries EncaPerfil rows through a shared EntityManager, reporting each write to the
 * user. Writes begin and commit their own transaction around a single persist, merge or remove.
 * They show a ControlsFX notification when done, or roll back and show a Swing error dialog on a
 * PersistenceException. Reads return all rows or the rows with a non-blank nombre ranked by
 * nivelSeguridad. Name lookups turn any failure into null, while lookups by key throw when the row
 * is absent.
 */
package DAO;

import clases.Idioma;

import dratenix.EncaPerfil;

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

public class EncaPerfilDao {
    
    /**
     * Used by every method and never closed here; the caller owns it.
     */
    private final EntityManager manager;
    private final Idioma idioma;
 
    /**
     * Builds its own Idioma and declares SQLException, which callers must handle.
     */
    public EncaPerfilDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
     /**
      * Reuses an Idioma the caller already has instead of making a new one, and declares no
      * checked exception.
      */
     public EncaPerfilDao(EntityManager Manager,Idioma idioma) {
        this.manager=Manager;
        this.idioma=idioma;
       
    }
    
    /**
     * Every row, in no set order; empty when the table is empty.
     */
    public List getRegistros()
    {
     Query query=manager.createQuery("select a from EncaPerfil a");
     return query.getResultList();
    } 
    
    public List getRegistrosOcupados()
    {
     // TRIM then LENGTH drops rows whose nombre is empty or only spaces, and null nombre rows drop
     // too, since comparing null gives no match. CAST to SIGNED sorts nivelSeguridad as a number,
     // highest first: values 10, 9 and 2 come out 10, 9, 2.
     Query query=manager.createQuery("SELECT a FROM EncaPerfil a WHERE LENGTH(TRIM(a.nombre)) > 0 ORDER BY CAST(a.nivelSeguridad AS SIGNED) DESC");
     return query.getResultList();
    } 
    
    /**
     * find returns null for an absent key; this turns it into an EntityNotFoundException with the
     * id, so the method never returns null.
     */
    public EncaPerfil findById(int Idbuscando) {        
        EncaPerfil Resultado = manager.find(EncaPerfil.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }
    
     /**
      * A failed commit arrives as a RollbackException, a PersistenceException subtype, and is
      * handled below; success and failure both end without a return value or exception.
      */
     public void Crear(EncaPerfil Parametro){
       
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje,titulo;
            mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Ingresado_con_exito");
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
            // Writes the exception message to standard output before the dialog, the only record
            // of the cause kept here.
            System.out.println(e.getMessage());
            // Rolling back only an active transaction avoids the IllegalStateException that
            // rollback throws once commit has ended it.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
                        
            String mensaje,titulo;
            mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
            titulo  = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
           
        }  
       
    }
    
    
    
     /**
      * merge copies Parametro's state onto the managed instance with the same id, or inserts a new
      * one; the managed result is discarded, so Parametro stays detached if it was.
      */
     public void Update(EncaPerfil Parametro) {        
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
            mensaje = idioma.traducir("Registro")+" "+ idioma.traducir("No_pudoseractualizado");
            // Building the message before the rollback makes no difference; both happen before the
            // dialog.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            titulo  = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
           
        }
        
    }
    
    
    /**
     * Removes the given instance with no lookup. The catch does no rollback; the finally does, and
     * after a successful commit it finds nothing open.
     */
    public void Delete(EncaPerfil Parametro){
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
      * The find runs outside the transaction so remove gets a managed instance; an unknown id
      * prints a console line and shows nothing to the user.
      */
     public void deleteById(int Id) {                
        EncaPerfil Objeto = manager.find(EncaPerfil.class, Id);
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
                mensaje = idioma.traducir("Registro")+" "+ idioma.traducir("No_pudosereliminado");
                titulo  = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo,JOptionPane.ERROR_MESSAGE);
                
            }
        } else {
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        } 
        
    }
     
      /**
       * Catching Exception turns every failure into null: no match, more than one match, or a bad
       * query or parameter. A null result therefore does not tell the caller which one happened.
       */
      public EncaPerfil buscarNombre(String nombre) {
      
        try {
            TypedQuery<EncaPerfil> consulta = manager.createNamedQuery("EncaPerfil.findByNombre", EncaPerfil.class);
            consulta.setParameter("Nombre",  nombre);
            return consulta.getSingleResult();
        } catch (Exception ex) {
            return null;
        }
    }
      
          
}
