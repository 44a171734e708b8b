/*
 * Reads and writes ClientesDocumentos rows through one EntityManager that the caller passes in,
 * and each write runs in its own resource-local transaction on that manager. A successful write
 * shows a dark, centered ControlsFX toast with the accept icon. A PersistenceException instead
 * opens a modal Swing error dialog, and both texts join two Idioma translations with a space. All
 * methods share the manager's single transaction, so each write must end in commit or rollback
 * before the next begin, and calls must not overlap.
 */
package DAO;

import clases.Idioma;

import dratenix.ClientesDocumentos;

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

public class ClientesDocumentosDao {

    /**
     * The caller owns this manager and this class never closes it; entities returned here stay
     * managed by it.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * SQLException is declared but nothing in this body throws it, yet callers must still catch or
     * declare it.
     */
    public ClientesDocumentosDao(EntityManager manager)throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * Returns every row as a raw list of managed entities, or an empty list when there are none;
     * the read opens no transaction.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from ClientesDocumentos a");
        return query.getResultList();    
    }    

    /**
     * find first checks this manager's persistence context, so an instance already loaded comes
     * back without a query. A miss yields null, which is turned into EntityNotFoundException, so
     * callers get a managed entity or an exception, never null.
     */
    public ClientesDocumentos findById(int Idbuscando) {
        ClientesDocumentos Resultado=manager.find(ClientesDocumentos.class, Idbuscando);
        if (Resultado==null){
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);
        }
        return Resultado;
    }

    public void Crear(ClientesDocumentos Parametro)
    {
        try
        {
            // If commit fails, the catch rolls back any transaction still active, so a later
            // begin on the same manager can proceed.
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();

            // Built only after commit returned, so the toast never reports an insert that was
            // rolled back; the text is the translation of Registro, a space, then that of
            // Ingresado_con_exito.
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo="::.";
            Image img=new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
              
                  // The toast stays 2 seconds here and in Update, while both deletions keep it for
                  // 3.
                  Notifications notificacion=Notifications.create().title(titulo)
                                                        .text(mensaje)
                                                        .graphic(new ImageView(img))
                                                        .hideAfter(Duration.seconds(2))
                                                        .position(Pos.CENTER);
                  notificacion.darkStyle();
                  notificacion.show();
        }
        catch (PersistenceException e)
        {
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
            // Only this method in the class prints the exception text; the user sees just the
            // translated dialog.
            System.out.println(e.getMessage());
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo="::.";
            // A null parent centers the dialog on screen, and being modal it blocks the calling
            // thread until closed.
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
    }
    
    /**
     * merge copies Parametro's state onto the managed instance with the same id, or inserts it if
     * no such row exists. The managed copy it returns is discarded, so Parametro itself stays
     * detached afterwards.
     */
    public void Update(ClientesDocumentos Parametro)
    {
        try
        {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();

            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo="::.";
            Image img=new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
   
                  Notifications notificacion=Notifications.create().title(titulo)
                                                        .text(mensaje)
                                                        .graphic(new ImageView(img))
                                                        .hideAfter(Duration.seconds(2))
                                                        .position(Pos.CENTER);
                  notificacion.darkStyle();                                                       
                  notificacion.show();
        }
        catch (PersistenceException e)
        {
            // Rolling back here leaves no active transaction, so the next begin on the shared
            // manager does not throw IllegalStateException.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
    }
    
    //borrado
    
    public void Delete(ClientesDocumentos Parametro)
    {
        // remove only accepts a managed instance; a detached Parametro makes it throw
        // IllegalArgumentException, which is not a PersistenceException and so escapes this catch;
        // the finally block rolls the transaction back.
        try
        {
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();

            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo="::.";
            Image img=new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
             Notifications notificacion=Notifications.create().title(titulo)
                                                        .text(mensaje)
                                                        .graphic(new ImageView(img))
                                                        .hideAfter(Duration.seconds(3))
                                                        .position(Pos.CENTER);
            
        notificacion.darkStyle();
          notificacion.show();
        }
        catch (PersistenceException e)
        {
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
        finally
        {
            // After a successful commit the transaction is inactive, so this only rolls back work
            // left by a failed remove or commit.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
        }
    }
    
    /**
     * Looks the row up first so that remove gets a managed instance. An unknown Id only prints a
     * line to standard output and shows no dialog.
     */
    public void deleteById(int Id)
    {
        ClientesDocumentos Objeto=manager.find(ClientesDocumentos.class, Id);
        if (Objeto != null)
        {
            try
            {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo="::.";
                Image img=new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
               Notifications notificacion=Notifications.create().title(titulo)
                                                        .text(mensaje)
                                                        .graphic(new ImageView(img))
                                                        .hideAfter(Duration.seconds(3))
                                                        .position(Pos.CENTER);
                                                        
                  notificacion.darkStyle();
                  notificacion.show();


            }
            catch (PersistenceException e)
            {
                if (manager.getTransaction().isActive())
                    manager.getTransaction().rollback();
                String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo="::.";
                JOptionPane.showMessageDialog(null,
                                              mensaje,
                                              titulo,
                                              JOptionPane.ERROR_MESSAGE);
            }    
        }
        else
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
    }
    
    /**
     * Binds nombre to the Nombre parameter of the named query. getSingleResult throws when zero or
     * several rows match, and every exception is caught, so null covers no match, several matches
     * and any other failure alike.
     */
    public ClientesDocumentos buscarNombre(String nombre)
    {
        try
        {
            TypedQuery<ClientesDocumentos> consulta=manager.createNamedQuery("ClientesDocumentos.findByNombre",
                                                                                     ClientesDocumentos.class);
            consulta.setParameter("Nombre", nombre);                                                      
            return consulta.getSingleResult();
        }
        catch (Exception ex)
        {
            return null;
        }    
    }

}
