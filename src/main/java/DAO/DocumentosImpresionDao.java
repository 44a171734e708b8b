/*
 * Stores, updates, deletes and lists DocumentosImpresion entities through one EntityManager passed
 * in by the caller, and Cerrar closes it at the end. Each write runs in its own transaction and
 * reports the outcome: a dark toast at screen centre on success, or a blocking Swing error dialog
 * on PersistenceException. Update_no_notificacion is the exception and shows no success toast.
 * Texts are two Idioma lookups joined by a space. All methods share the manager's single
 * transaction, so calls must be sequential and none may follow Cerrar.
 */
package DAO;

import clases.Idioma;

import dratenix.DocumentosImpresion;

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

public class DocumentosImpresionDao {
    
    private final EntityManager manager;
    private final Idioma idioma;

    public DocumentosImpresionDao(EntityManager manager)throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * Served from the persistence context when already loaded; an unknown id raises
     * EntityNotFoundException, so a successful return is never null.
     */
    public DocumentosImpresion findById(int Idbuscando) {
        DocumentosImpresion Resultado=manager.find(DocumentosImpresion.class, Idbuscando);
        if (Resultado==null){
            throw new EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * A failed persist rolls back the active transaction, shows a dialog and returns normally.
     */
    public void Crear(DocumentosImpresion Parametro)
    {
        try
        {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();

            // Only reached once commit has returned, so the 2-second toast confirms a stored row.
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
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
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
    }

    /**
     * Raw list of every row as managed entities; an empty table gives an empty list, and no
     * transaction is opened.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from DocumentosImpresion a");
        return query.getResultList();    
    }
    
    /**
     * merge writes Parametro's state onto a managed copy, or inserts it when its id has no row.
     * Parametro itself stays detached because the returned copy is discarded.
     */
    public void Update(DocumentosImpresion Parametro)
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
            // Clearing the active transaction lets the next begin on this manager succeed.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
    }
    
    /**
     * Same transaction and merge as Update; on success nothing is shown, and on failure the same
     * blocking dialog appears.
     */
    public void Update_no_notificacion(DocumentosImpresion Parametro)
    {
        try
        {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();

        }
        catch (PersistenceException e)
        {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
    }
    
    /**
     * find runs outside any transaction and returns a managed instance, which remove then accepts.
     * An unknown Id prints it to standard output and shows nothing to the user.
     */
    public void deleteById(int Id)
    {
        DocumentosImpresion Objeto=manager.find(DocumentosImpresion.class, Id);
        if (Objeto != null)
        {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                
                String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo="::.";
                Image img=new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                // Deletions keep the toast 3 seconds, against 2 for create and update.
                Notifications notificacion=Notifications.create().title(titulo)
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

                String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo="::.";
                JOptionPane.showMessageDialog(null,
                                              mensaje,
                                              titulo,
                                              JOptionPane.ERROR_MESSAGE);
            }    
        }
        else
        {
            System.out.println("hey, no encontre la bodega" + Id);
        }    
    }
    
    /**
     * Only instances managed by this manager can be removed; a detached one throws
     * IllegalArgumentException past the catch, leaving the rollback to the finally block.
     */
    public void Delete(DocumentosImpresion Parametro)
    {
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
            // The rollback is left to the finally block, which covers this path and uncaught ones.
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
        finally
        {
            // After a successful commit nothing is active, so this only rolls back a failed remove
            // or commit.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closing the given manager makes later calls on this DAO throw IllegalStateException, along
     * with any other holder of that manager.
     */
    public void Cerrar() {
        manager.close();

    }
    
    /**
     * Drops rows whose nombre is ' ' or '', and rows with a null nombre too under SQL null rules:
     * for 'Factura', ' ', '' and null, only 'Factura' remains. The raw result is returned as
     * List<DocumentosImpresion> through an unchecked conversion.
     */
    public  List<DocumentosImpresion> getRegistrosSinNombresVacios()
    {
    
        Query query = manager.createQuery("select a from DocumentosImpresion a where a.nombre<>' ' and a.nombre<>''");
        return query.getResultList();    
    }
    
}
