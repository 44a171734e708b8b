/*
 * Gives create, read, update and delete access to HistUnidadMedida rows through one EntityManager
 * shared by all methods; a list query over Funciones entities is included too. Each write opens
 * its own transaction, performs a single persist, merge or remove, commits, then shows a short
 * translated ControlsFX notification. On a PersistenceException the open transaction is rolled
 * back where still active and a Swing error dialog appears instead of an exception reaching the
 * caller. Lookups differ on a miss: findById throws, while buscarByCodigo returns null.
 */
package DALVOVIO;

import clases.Idioma;

import melvania.HistUnidadMedida;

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

public class HistUnidadMedidaDao {
    /**
     * The caller owns this manager; every method here begins and ends transactions on it but never
     * closes it.
     */
    private final EntityManager manager;
    /**
     * Supplies translated text for message keys. It is final and created once, so every dialog
     * uses the same instance.
     */
    private final Idioma idioma;

    /**
     * Stores the given manager unchanged and creates the translator. The declared SQLException
     * lets construction fail before any database work.
     */
    public HistUnidadMedidaDao(final EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();        
    }
      
    /**
     * Returns every HistUnidadMedida as an untyped List, in no guaranteed order; no rows gives an
     * empty list.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from HistUnidadMedida a");
        return query.getResultList();
    }

    /**
     * Lists the Funciones entity instead of this class's entity, with no filter.
     */
    public List getRegistrosFunciones(){
        Query query = manager.createQuery("select a from Funciones a");
        return query.getResultList();
    }
    
    /**
     * Turns the null that find returns for an unknown key into EntityNotFoundException. For
     * example, findById(5) with no such row throws with "ID 5" in the message.
     */
    public HistUnidadMedida findById(int Idbuscando) {
        HistUnidadMedida Resultado = manager.find(HistUnidadMedida.class, Idbuscando);
        if (Resultado == null)            
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);
        return Resultado;
    }

    

    public void Crear (HistUnidadMedida Parametro)
    {
        try
        {        
            manager.getTransaction().begin();
            // A database constraint failure can surface at commit rather than at persist, since
            // the insert may be flushed then. It is still a PersistenceException, so the catch
            // handles it.
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // This point is reached only after a successful commit, so the notification confirms
            // the stored row. It shows centred and disappears after 2 seconds.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo =  "::.";
            // Reading the icon resource is not a persistence operation, so any error it raises is
            // not caught by the handler below.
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
            // The guard matters because a failure in persist leaves the transaction active, while
            // a failed commit may already have ended it.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo =  "::.";
            // The dialog has no parent and the exception is swallowed, so the method's return does
            // not signal failure.
            JOptionPane.showMessageDialog(null,mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Merges Parametro into the manager and commits. The managed copy receives the changes, while
     * a detached Parametro stays detached.
     */
    public void Update (HistUnidadMedida Parametro)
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
            // Rolls back in the catch, as Crear does, so a successful update never reaches this
            // rollback.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo =  "::.";
            JOptionPane.showMessageDialog(null,mensaje, titulo, JOptionPane.ERROR_MESSAGE);        
        }
    }
    
    /**
     * The entity passed in must be managed by this manager for remove to accept it. Cleanup
     * happens in finally rather than in the catch.
     */
    public void Delete (HistUnidadMedida Parametro)
    {
        try
        {        
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo =  "::.";
            // Delete notifications last 3 seconds instead of 2.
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
            // Runs whether or not the delete succeeded. After a good commit the transaction is
            // inactive and this is skipped; after any escaping exception it closes the open
            // transaction.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
        }
    }

     /**
      * Loads the row by key first, so the instance handed to remove is managed. The transaction
      * and notification handling then follow Delete.
      */
     public void deleteById(int Id)
     {       
         HistUnidadMedida Objeto = manager.find(HistUnidadMedida.class, Id);      
         // A null from find means no such row. That case only prints to standard output and starts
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

    public HistUnidadMedida buscarByCodigo(String codigo){
        try {
            // Runs the named query HistUnidadMedida.findByCodigo with the codigo parameter and
            // expects exactly one row.
            TypedQuery<HistUnidadMedida> consulta = manager.createNamedQuery("HistUnidadMedida.findByCodigo", HistUnidadMedida.class);
            consulta.setParameter("codigo", codigo);
            return consulta.getSingleResult();
        }
        catch(Exception ex){         
            // No match, several matches and any other exception all become null, so the caller
            // cannot tell these apart.
            return null;
        }
   }

    
}
