/*
 * Stores and retrieves HistUsuarios entities through a single JPA EntityManager supplied by the
 * caller, and also lists Funciones entities. Crear, Update, Delete and deleteById each wrap one
 * JPA call in begin and commit, then show a translated ControlsFX toast on success. When a
 * PersistenceException occurs, a Swing error dialog is shown and the exception is not passed on.
 * In Update, Delete and deleteById a finally block closes any transaction still active; in Crear
 * the catch does it.
 */
package DALVOVIO;

import clases.Idioma;

import melvania.HistUsuarios;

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

public class HistUsuariosDao {
    /**
     * The caller creates and owns this manager; this class opens and ends transactions on it but
     * never closes it.
     */
    private final EntityManager manager;
    /**
     * Translator for the keys used in every notification and error dialog; built once in the
     * constructor.
     */
    private final Idioma idioma;

    /**
     * Keeps the given manager as is and builds the translator. The declared SQLException lets
     * construction fail before any query runs.
     */
    public HistUsuariosDao(final EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();        
    }
      
    /**
     * Fetches all HistUsuarios rows as a raw List. There is no ordering clause, and an empty table
     * gives an empty list.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from HistUsuarios a");
        return query.getResultList();
    }

    /**
     * Returns every Funciones entity, not HistUsuarios rows.
     */
    public List getRegistrosFunciones(){
        Query query = manager.createQuery("select a from Funciones a");
        return query.getResultList();
    }
    
    /**
     * A key with no row makes find return null, which this turns into EntityNotFoundException; for
     * example, findById(8) fails with "ID 8" in the message.
     */
    public HistUsuarios findById(int Idbuscando) {
        HistUsuarios Resultado = manager.find(HistUsuarios.class, Idbuscando);
        if (Resultado == null)            
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);
        return Resultado;
    }

    

    public void Crear (HistUsuarios Parametro)
    {
        try
        {        
            manager.getTransaction().begin();
            // The insert may be deferred to commit, so database errors can appear at commit.
            // Commit failures are PersistenceExceptions, so the catch still handles them.
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // The toast appears only after the commit succeeds. It is centred and hides after 2
            // seconds.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo =  "::.";
            // The icon is read from the classpath outside the persistence calls, so an error here
            // falls outside this catch.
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
            // The rollback is guarded because persist can fail with the transaction still open,
            // while a failed commit may already have closed it.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo =  "::.";
            JOptionPane.showMessageDialog(null,mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Merges Parametro's state into the managed copy and commits. Unlike the other DAOs' Crear,
     * rollback here is in finally, not the catch.
     */
    public void Update (HistUsuarios Parametro)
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
            // The error is shown and swallowed without printing, so callers see no exception.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo =  "::.";
            JOptionPane.showMessageDialog(null,mensaje, titulo, JOptionPane.ERROR_MESSAGE);        
        }finally
        {
            // Always checked. After a successful commit the transaction is inactive, so nothing is
            // rolled back; after any exception that escapes, the open transaction is ended.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
        }
    }
    
    /**
     * Removes an entity that must already be managed by this manager, inside a fresh transaction.
     */
    public void Delete (HistUsuarios Parametro)
    {
        try
        {        
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo =  "::.";
            // The success toast for deletes stays 3 seconds, compared with 2 for create and
            // update.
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
            // Guarantees no transaction stays open on the shared manager, even when an exception
            // other than PersistenceException escapes the catch.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
        }
    }

     /**
      * Uses find so the instance passed to remove is managed. Afterwards it behaves like Delete
      * for transactions and messages.
      */
     public void deleteById(int Id)
     {       
         HistUsuarios Objeto = manager.find(HistUsuarios.class, Id);      
         // A missing row is only printed to standard output: there is no dialog, no exception and
         // no transaction.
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

    public HistUsuarios buscarByCodigo(String codigo){
        try {
            // Runs the named query HistUsuarios.findByCodigo bound to codigo. getSingleResult
            // throws unless exactly one row matches.
            TypedQuery<HistUsuarios> consulta = manager.createNamedQuery("HistUsuarios.findByCodigo", HistUsuarios.class);
            consulta.setParameter("codigo", codigo);
            return consulta.getSingleResult();
        }
        catch(Exception ex){         
            // Any exception becomes null, whether the cause was no match, several matches or
            // something else.
            return null;
        }
   }

    
}
