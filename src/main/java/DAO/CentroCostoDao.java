/*
 * Persists, lists, updates and deletes CentroCosto entities through one caller-supplied JPA
 * EntityManager, running each write in its own transaction. After a commit, a centered dark toast
 * confirms the action. A caught PersistenceException rolls back an active transaction and shows a
 * translated Swing error dialog, so write failures never reach the caller. findById is the one
 * method that reports a missing row by exception, and Cerrar closes the shared manager, so it
 * should come after all other calls.
 */
package DAO;

import clases.Idioma;

import dratenix.CentroCosto;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Query;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class CentroCostoDao {
    private final EntityManager manager;
    private final Idioma idioma;

    public CentroCostoDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
    
    
    
    /**
     * Returns the managed instance, or throws EntityNotFoundException when the key has no row.
     */
    public CentroCosto findById (int Idbuscando){
        CentroCosto Resultado = manager.find(CentroCosto.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID "+ Idbuscando);
        }
        return Resultado;
    }

    /**
     * persist makes the new object managed and commit writes it; a failure in either step skips
     * the toast.
     */
    public void  Crear(CentroCosto Parametro){
        try{   
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(2))
                .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }catch(javax.persistence.PersistenceException e){
            // The state is checked first because rollback on an inactive transaction throws
            // IllegalStateException, which would escape before the dialog is shown.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * Returns every CentroCosto entity as a raw List, in no set order.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from CentroCosto a");
        return query.getResultList();
    }

    /**
     * merge leaves the argument detached and writes its state onto the managed copy; the success
     * toast here stays 2 seconds, while the delete toasts stay 3.
     */
    public void Update (CentroCosto Parametro){
        try{
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();

            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(2))
                .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }catch(javax.persistence.PersistenceException e){
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Removes the row only when the key exists; a missing Id gives nothing to see, with no dialog,
     * message or exception.
     */
    public void deleteById(int Id){
        CentroCosto Objeto = manager.find(CentroCosto.class, Id);
        if (Objeto!=null) {
            try{

                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();

                String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3))
                    .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
            }catch (javax.persistence.PersistenceException e){
                String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);

            }finally{
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
            }
        }
    }

    /**
     * The argument must be managed by this manager for remove to accept it; finally rolls back
     * only if the transaction is still active.
     */
    public void Delete(CentroCosto Parametro){
        try{
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();


    String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");
    String titulo = "::.";
    Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
    Notifications notificacion = Notifications.create()
        .title(titulo)
        .text(mensaje)
        .graphic(new ImageView(img))
        .hideAfter(Duration.seconds(3))
        .position(Pos.CENTER);
    notificacion.darkStyle();
    notificacion.show();
        }catch (javax.persistence.PersistenceException e){
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }finally{
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closes the shared manager; any later call through this DAO fails with IllegalStateException.
     */
    public void Cerrar(){
        manager.close();
    }
}
