/*
 * Wraps a caller-supplied JPA EntityManager to read, insert, update and delete Bodegas rows, and
 * each write runs in its own begin/commit transaction on that manager. After a successful write,
 * every method except Update_no_notificacion shows a centered, dark ControlsFX toast with an
 * accept icon. When a PersistenceException is caught, an active transaction is rolled back and a
 * Swing error dialog is shown, so persistence errors from writes never reach the caller. Message
 * text is built from keys passed through idioma.traducir. Cerrar closes the manager, so it must be
 * the last call on an instance.
 */
package DAO;

import clases.Idioma;

import dratenix.Bodegas;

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

public class BodegasDao {
    /**
     * Supplied by the caller and used by every method; this class never opens another one, and
     * only Cerrar closes it.
     */
    private final EntityManager manager;
    /**
     * Created once per DAO and used to turn message keys into the text of toasts and dialogs.
     */
    private final Idioma idioma;

    public BodegasDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    /**
     * Looks the row up by primary key in the persistence context and turns a miss into
     * EntityNotFoundException instead of returning null, so callers get either an entity or an
     * exception.
     */
    public Bodegas findById (int Idbuscando){
        Bodegas Resultado = manager.find(Bodegas.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID "+ Idbuscando);
        }
        return Resultado;
    }

    public void  Crear(Bodegas Parametro){
        try{   
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // The message is two translated keys joined by one space, and it is built only after
            // commit has succeeded.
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
            // JPA rollback throws IllegalStateException on an inactive transaction, and a failed
            // commit may already have ended it, so the state is checked first.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * Runs JPQL against the entity name, not the table, and returns every row in no set order; the
     * raw-typed list holds Bodegas objects.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from Bodegas a");
        return query.getResultList();
    }

    public void Update (Bodegas Parametro){
        try{
            manager.getTransaction().begin();
            // merge copies the state of a possibly detached object onto the managed instance, so
            // the argument itself stays unmanaged after the call.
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
     * Does the same write as Update but is silent on success. Here the rollback sits in finally:
     * after a normal commit the transaction is no longer active, so nothing is undone, and the
     * rollback only acts after the catch has shown its dialog.
     */
    public void Update_no_notificacion (Bodegas Parametro){
        try{
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
           
        }catch(javax.persistence.PersistenceException e){
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
           JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }finally{
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Looks the row up first so that remove receives a managed instance; an unknown Id only prints
     * to standard output, with no dialog and no exception.
     */
    public void deleteById(int Id){
        Bodegas Objeto = manager.find(Bodegas.class, Id);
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
        }else{//sino encontramos nada entonces mostramos mensaje
            System.out.println("hey, no encontre la bodega"+Id);
            
        }
    }

    /**
     * Removes the given object directly. JPA remove needs an instance managed by this same
     * manager, such as a result of findById or getRegistros, and finally rolls back only if the
     * transaction is still active.
     */
    public void Delete(Bodegas Parametro){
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
     * Closes the shared EntityManager; any later call through this DAO, or through others sharing
     * the manager, fails with IllegalStateException.
     */
    public void Cerrar(){
        manager.close();
    }
}
