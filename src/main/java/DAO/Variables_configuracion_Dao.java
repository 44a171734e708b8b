/*
 * Data access for VariablesConfiguracion rows over one EntityManager passed in by the caller.
 * Create, update and both deletes each begin and commit their own transaction on that manager.
 * Each then shows a translated three-second toast, or an error dialog when a PersistenceException
 * is caught. findById throws for an unknown id rather than returning null. Cerrar closes the
 * manager and ends the use of this object.
 */
package DAO;

import clases.Idioma;

import dratenix.VariablesConfiguracion;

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

public class Variables_configuracion_Dao {
    /**
     * All work goes through this manager; each write begins a transaction on it, so none may be
     * open beforehand or begin throws IllegalStateException.
     */
    private final EntityManager manager;
    private final Idioma idioma;
    
    /**
     * Makes its own Idioma for message text.
     */
    public Variables_configuracion_Dao (EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
    public VariablesConfiguracion findById(int Idbuscando) {
        VariablesConfiguracion Resultado;
        
        Resultado = manager.find(VariablesConfiguracion.class, Idbuscando);
        
        if (Resultado == null) {
          // A missing id is reported as an unchecked EntityNotFoundException, not as null.
          throw new EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        
        return Resultado;
    }
    
    /**
     * Persists and commits. Failures roll back a transaction still active and show a dialog.
     */
    public void Crear(VariablesConfiguracion Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            // Only a successful commit reaches the toast; a commit failure goes straight to the
            // catch.
            manager.getTransaction().commit(); 
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(3))
                .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
        }catch (PersistenceException e) {
                // A commit failure can leave the transaction already ended, and rollback on an
                // inactive transaction throws IllegalStateException, hence the isActive test.
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    public List getRegistros() {
        // Returns every row, with no filtering or ordering in the query.
        Query query = manager.createQuery("select a from VariablesConfiguracion a");
       
        return query.getResultList();
    }
    
    public void Update(VariablesConfiguracion Parametro) {
        try {
            manager.getTransaction().begin();
            // merge copies Parametro's fields onto the managed instance with the same id, loading
            // it first if needed or creating it if no row exists; the managed copy it returns is
            // discarded.
            manager.merge(Parametro);
            manager.getTransaction().commit(); 
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(3))
                .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
        }catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    public void deleteById(int Id) {
        // Fetching first hands remove a managed instance; an id with no row makes the method
        // silently do nothing.
        VariablesConfiguracion Objeto = manager.find(VariablesConfiguracion.class, Id);

        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit(); 
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3))
                    .position(Pos.CENTER);
                    notificacion.darkStyle();
                    notificacion.show();
            }catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     * Parametro must be managed by this manager, or remove throws IllegalArgumentException outside
     * the catch; the finally rolls back.
     */
    public void Delete(VariablesConfiguracion Parametro) {
        try {
            manager.getTransaction().begin();
            manager.remove(Parametro);
                manager.getTransaction().commit(); 
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3))
                    .position(Pos.CENTER);
                    notificacion.darkStyle();
                    notificacion.show();
            }catch (PersistenceException e) {
                // Rollback is left to the finally, which also runs after an uncaught
                // IllegalArgumentException and finds nothing active after a good commit.
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
            } finally {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
            }
    }
    
    /**
     * Closes the manager given to the constructor, so other holders of it can no longer use it.
     */
    public void Cerrar() {
        manager.close();
    }
    
}
