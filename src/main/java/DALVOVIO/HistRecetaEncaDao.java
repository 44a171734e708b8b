/*
 * Reads and writes HistRecetaEnca rows through one caller-supplied JPA EntityManager, and can also
 * list Funciones entities. Each write method (Crear, Update, Delete, deleteById) runs begin, one
 * JPA call and commit in its own transaction, then shows a translated ControlsFX toast. A
 * PersistenceException is not passed back to the caller: any open transaction is rolled back and a
 * Swing error dialog is shown instead. The max-id queries report 0 rather than null when no row
 * matches, and buscarByCodigo reports null on any failure. Every method shares the same manager,
 * so a write must not start while another transaction on it is active, because begin would throw.
 */
package DALVOVIO;

import clases.Idioma;

import melvania.HistRecetaEnca;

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

public class HistRecetaEncaDao {
    /**
     * Every method uses this manager. The caller supplies it and this class never closes it, so
     * its lifetime belongs to whoever created it.
     */
    private final EntityManager manager;
    /**
     * Turns message keys such as "Registro" into the text of toasts and dialogs. It is set once in
     * the constructor.
     */
    private Idioma idioma;
     
    /**
     * Keeps the manager exactly as given and builds the translator. The declared SQLException lets
     * construction fail before any query runs.
     */
    public HistRecetaEncaDao(final EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();        
    }
      
    /**
     * Returns every HistRecetaEnca entity as a raw List. The query has no ordering clause, so row
     * order is up to the database, and an empty table gives an empty list.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from HistRecetaEnca a");
        return query.getResultList();
    }

    /**
     * Queries the Funciones entity, not HistRecetaEnca, and returns all of its rows unfiltered.
     */
    public List getRegistrosFunciones(){
        Query query = manager.createQuery("select a from Funciones a");
        return query.getResultList();
    }
    
    /**
     * find returns null when no row has the key, and this method turns that into
     * EntityNotFoundException, so callers never receive null. For example, findById(42) with no
     * row 42 throws a message ending "ID 42".
     */
    public HistRecetaEnca findById(int Idbuscando) {
        HistRecetaEnca Resultado = manager.find(HistRecetaEnca.class, Idbuscando);
        if (Resultado == null)            
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);
        return Resultado;
    }
    
    /**
     * Returns the highest id among rows whose invOperacionConfiId is 100. If that group holds ids
     * 7 and 12, the result is 12.
     */
    public Integer findMaxId() {
        Query query = manager.createQuery("Select MAX(e.id) From HistRecetaEnca e  Where e.invOperacionConfiId = 100");
        Object maxId = query.getSingleResult();
        // MAX over zero matching rows yields null, which is reported as 0 so callers always get a
        // number.
        if(maxId==null)return 0;
        // The cast relies on the id attribute being mapped as Integer.
        return (Integer)maxId;
    }
    
    /**
     * Works like findMaxId but filters on tipoMovimiento, bound from tipoDocumento. If
     * tipoDocumento 3 has rows with ids 4 and 9, the result is 9; a type with no rows gives 0.
     */
    public Integer findMaxIdPorDocumento(int tipoDocumento) {
        Query query = manager.createQuery("Select MAX(e.id) From HistRecetaEnca e  Where e.tipoMovimiento = :tipoDocumento");
        query.setParameter("tipoDocumento", tipoDocumento);
        Object maxId = query.getSingleResult();       
        if(maxId==null)return 0;
        return (Integer)maxId;
    }

    public void Crear (HistRecetaEnca Parametro)
    {
        try
        {        
            manager.getTransaction().begin();
            // The insert may not reach the database until commit, so a constraint error can
            // surface at commit. It still lands in the catch, because the commit failure is a
            // PersistenceException.
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // The toast is built only after the commit succeeds, so seeing it means the row is
            // stored. It is centred and hides after 2 seconds.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo =  "::.";
            // The icon is loaded from the classpath outside any persistence call, so an error here
            // is not a PersistenceException and is not caught.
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
            // Rolls back only while the transaction is still open. After a failed commit it may
            // already be inactive, while a failure inside persist leaves it active.
            if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo =  "::.";
            // Shows a modal dialog with no parent window and does not rethrow, so the method's
            // return does not tell success from failure.
            JOptionPane.showMessageDialog(null,mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * merge copies Parametro's state onto a managed instance and commits. If Parametro was
     * detached, it stays unmanaged afterwards, and an entity the manager does not know is
     * inserted.
     */
    public void Update (HistRecetaEnca Parametro)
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
            // Same guarded rollback as in Crear, but without printing the exception message.
            if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo =  "::.";
            JOptionPane.showMessageDialog(null,mensaje, titulo, JOptionPane.ERROR_MESSAGE);        
        }
    }
    
    /**
     * remove needs an entity managed by this manager. The rollback sits in finally, so it also
     * runs after a successful commit, but the transaction is no longer active then and nothing is
     * undone.
     */
    public void Delete (HistRecetaEnca Parametro)
    {
        try
        {        
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo =  "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            // Delete toasts stay 3 seconds, one second longer than those for create and update.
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
            // Runs on every path, including exceptions other than PersistenceException that escape
            // the catch, so the manager is not left with an open transaction.
            if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
        }
    }

     /**
      * Deletes by primary key. find supplies a managed instance, so remove works even when the
      * caller holds no entity, and the transaction handling matches Delete.
      */
     public void deleteById(int Id)
     {       
         HistRecetaEnca Objeto = manager.find(HistRecetaEnca.class, Id);      
         // A missing id is only printed to standard output: no transaction is started, no dialog
         // appears and nothing is thrown.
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
                if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
            }
        }else
        {
            System.out.println("No encontre el objeto..."+String.valueOf(Id));
        }
    }

    public HistRecetaEnca buscarByCodigo(String codigo){
        try {
            // Runs the named query HistRecetaEnca.findByCodigo with parameter codigo.
            // getSingleResult throws when there is no match or more than one.
            TypedQuery<HistRecetaEnca> consulta = manager.createNamedQuery("HistRecetaEnca.findByCodigo", HistRecetaEnca.class);
            consulta.setParameter("codigo", codigo);
            return consulta.getSingleResult();
        }
        catch(Exception ex){         
            // Every exception, including no row or several rows, becomes null, so a null result
            // does not tell the caller which case happened.
            return null;
        }
   }

    
}
