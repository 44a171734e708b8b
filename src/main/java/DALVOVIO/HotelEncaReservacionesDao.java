/*
 * Provides data access for HotelEncaReservaciones entities through one shared JPA EntityManager,
 * and also lists Funciones entities. It offers listing, lookup by key or by codigo, and two
 * MAX(id) queries that report 0 when no row qualifies. Each write runs begin, one persist, merge
 * or remove, and commit, then shows a translated toast. A PersistenceException is reported in a
 * Swing dialog instead of being thrown, after rollback of any still-active transaction. Only one
 * transaction can be active on the manager at a time, so overlapping writes would make begin
 * throw.
 */
package DALVOVIO;

import clases.Idioma;

import norvero.HotelEncaReservaciones;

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

public class HotelEncaReservacionesDao {
    /**
     * Supplied by the caller, used by every method and never closed here.
     */
    private final EntityManager manager;
    /**
     * Translates message keys for toasts and dialogs; created once and final.
     */
    private final Idioma idioma;

    /**
     * Holds the given manager unchanged and builds the translator. The declared SQLException lets
     * construction fail before any database work.
     */
    public HotelEncaReservacionesDao(final EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();        
    }
      
    /**
     * Returns every HotelEncaReservaciones as a raw List in database order; no rows gives an empty
     * list.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from HotelEncaReservaciones a");
        return query.getResultList();
    }

    /**
     * Lists all Funciones entities, unrelated to the reservation rows handled elsewhere in this
     * class.
     */
    public List getRegistrosFunciones(){
        Query query = manager.createQuery("select a from Funciones a");
        return query.getResultList();
    }
    
    /**
     * Converts the null that find returns for an absent key into EntityNotFoundException;
     * findById(30) with no row 30 throws with "ID 30" in the message.
     */
    public HotelEncaReservaciones findById(int Idbuscando) {
        HotelEncaReservaciones Resultado = manager.find(HotelEncaReservaciones.class, Idbuscando);
        if (Resultado == null)            
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);
        return Resultado;
    }
    
    /**
     * Returns the largest id among rows with invOperacionConfiId equal to 100. Ids 3, 15 and 21 in
     * that group give 21.
     */
    public Integer findMaxId() {
        Query query = manager.createQuery("Select MAX(e.id) From HotelEncaReservaciones e  Where e.invOperacionConfiId = 100");
        Object maxId = query.getSingleResult();
        // MAX over an empty set is null, so 0 is returned instead, letting callers rely on a
        // non-null Integer.
        if(maxId==null)return 0;
        // The cast holds only while id is mapped as Integer.
        return (Integer)maxId;
    }
    
    /**
     * Same MAX lookup, but restricted to rows whose tipoMovimiento equals tipoDocumento. For
     * example, tipoDocumento 2 with ids 6 and 11 gives 11, and a type with no rows gives 0.
     */
    public Integer findMaxIdPorDocumento(int tipoDocumento) {
        Query query = manager.createQuery("Select MAX(e.id) From HotelEncaReservaciones e  Where e.tipoMovimiento = :tipoDocumento");
        query.setParameter("tipoDocumento", tipoDocumento);
        Object maxId = query.getSingleResult();       
        if(maxId==null)return 0;
        return (Integer)maxId;
    }

    public void Crear (HotelEncaReservaciones Parametro)
    {
        try
        {        
            manager.getTransaction().begin();
            // Insert errors may appear only at commit, when changes are flushed. They are
            // PersistenceExceptions too, so they reach the catch.
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // Reached only when the commit succeeded. The centred toast hides after 2 seconds.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo =  "::.";
            // Icon loading is not a persistence call, so its errors bypass this catch.
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                 .title(titulo)
                 .text(mensaje)
                 .graphic(new ImageView(img))
                 .hideAfter(Duration.seconds(2)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }catch(PersistenceException e)
        {
            System.out.println(e.getMessage());
            // persist can fail with the transaction still active, whereas a failed commit may
            // already have ended it, hence the check.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo =  "::.";
            JOptionPane.showMessageDialog(null,mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * merge puts Parametro's state onto a managed copy and commits. Parametro itself stays
     * detached if it was detached, and an unknown entity is inserted.
     */
    public void Update (HotelEncaReservaciones Parametro)
    {
        try
        {        
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo =  "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                 .title(titulo)
                 .text(mensaje)
                 .graphic(new ImageView(img))
                 .hideAfter(Duration.seconds(2)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }catch(PersistenceException e)
        {
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo =  "::.";
            JOptionPane.showMessageDialog(null,mensaje, titulo, JOptionPane.ERROR_MESSAGE);        
        }finally
        {
            // Runs after success or failure. A committed transaction is inactive and skipped;
            // otherwise the open transaction is rolled back.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
        }
    }
    
    /**
     * The argument must be managed by this manager for remove to accept it.
     */
    public void Delete (HotelEncaReservaciones Parametro)
    {
        try
        {        
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo =  "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            // Delete confirmations stay visible 3 seconds, one longer than create or update.
            Notifications notificacion = Notifications.create()
                 .title(titulo)
                 .text(mensaje)
                 .graphic(new ImageView(img))
                 .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }catch(PersistenceException e)
        {
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo =  "::.";
            JOptionPane.showMessageDialog(null,mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }finally
        {
            // Rolls back on any failure path, including exceptions that escape the catch, so the
            // shared manager is left without an active transaction.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
        }
    }

     /**
      * Deletes by primary key, loading a managed instance first. The transaction and message
      * handling then match Delete.
      */
     public void deleteById(int Id)
     {       
         HotelEncaReservaciones Objeto = manager.find(HotelEncaReservaciones.class, Id);      
         // An unknown id only prints a line to standard output; no transaction starts.
         if (Objeto != null)
         {
             try
             {        
                 manager.getTransaction().begin();
                 manager.remove(Objeto);
                 manager.getTransaction().commit();
                 String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                 String titulo =  "::.";
                 Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                 Notifications notificacion = Notifications.create()
                     .title(titulo)
                     .text(mensaje)
                     .graphic(new ImageView(img))
                     .hideAfter(Duration.seconds(3)).position(Pos.CENTER);
                 notificacion.darkStyle();
                 notificacion.show();
            }catch(PersistenceException e)
            {
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo =  "::.";
                JOptionPane.showMessageDialog(null,mensaje, titulo, JOptionPane.ERROR_MESSAGE);
            }finally
            {
                if (manager.getTransaction().isActive())
                    manager.getTransaction().rollback();
            }
        }else
        {
            System.out.println("No encontre el objeto..."+String.valueOf(Id));
        }
    }

    public HotelEncaReservaciones buscarByCodigo(String codigo){
        try {
            // Runs the named query HotelEncaReservaciones.findByCodigo with codigo bound;
            // getSingleResult throws unless exactly one row matches.
            TypedQuery<HotelEncaReservaciones> consulta = manager.createNamedQuery("HotelEncaReservaciones.findByCodigo", HotelEncaReservaciones.class);
            consulta.setParameter("codigo", codigo);
            return consulta.getSingleResult();
        }
        catch(Exception ex){         
            // No match, several matches or any other exception all return null.
            return null;
        }
   }

    
}
