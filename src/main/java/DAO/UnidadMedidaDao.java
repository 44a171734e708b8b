/*
 * Data access for UnidadMedida rows over one caller-supplied EntityManager. Create, update and the
 * two deletes each run in their own transaction on that manager. Each shows a translated toast
 * after a commit and a Swing error dialog after a PersistenceException. Three read queries differ
 * only in which names they filter out, and findById throws rather than returning null. Cerrar
 * closes the manager and ends this object's use.
 */
package DAO;

import clases.Idioma;

import dratenix.UnidadMedida;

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

public class UnidadMedidaDao {
    /**
     * Every method goes through this manager; the write methods begin a transaction on it, so none
     * may already be open when they are called.
     */
    private final EntityManager manager;
    private final Idioma idioma;
    
    /**
     * Builds a fresh Idioma for each DAO instance.
     */
    public UnidadMedidaDao(EntityManager manager) throws SQLException{
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
       public void Crear(UnidadMedida Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            // Only a successful commit reaches the toast; a failing one jumps to the catch.
            manager.getTransaction().commit();  
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(2))
                .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
        }catch (PersistenceException e) { 
                // rollback on an inactive transaction throws IllegalStateException, and a failure
                // during commit can already have ended the transaction, hence the check.
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    } 
       
    public List getRegistros() {
        // No filtering: rows with a null, empty or blank nombre are all returned.
        Query query = manager.createQuery("SELECT u FROM UnidadMedida u");
       
        return query.getResultList();
    }
    
    public List getRegistrosSinNombresVacios() {
        // Trim strips leading and trailing spaces before the length is measured. So nombre ' kg '
        // (length 2 after trim) is kept, while '   ' (length 0) is dropped, and so is null, whose
        // length comparison is not true.
        Query query = manager.createQuery("SELECT u FROM UnidadMedida u Where Length(Trim(u.nombre)) > 0");
       
        return query.getResultList();
    }
    
    public List getUnidadMedida() {
        // Drops only the exact empty string and null, since the comparison with null is not true;
        // a nombre made of spaces passes, unlike in getRegistrosSinNombresVacios.
        Query query = manager.createQuery("SELECT u FROM UnidadMedida u WHERE u.nombre <> ''");
        return query.getResultList();
    }
    
    public UnidadMedida findById(int Idbuscando) {
        UnidadMedida Resultado;
        
        Resultado = manager.find(UnidadMedida.class, Idbuscando);
        
        // Unlike TipoOrdenDao.findById, a missing id becomes an unchecked EntityNotFoundException,
        // so callers must catch it or check existence another way.
        if (Resultado == null) {
          throw new EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        
        return Resultado;
    }
    
    public void Update(UnidadMedida Parametro) {
        try {
            manager.getTransaction().begin();
            // merge copies Parametro's state onto the managed instance for its id; the returned
            // managed copy is not kept, and Parametro stays as it was.
            manager.merge(Parametro);
            manager.getTransaction().commit();  
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(2))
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
        // Finding first guarantees that remove gets a managed instance; an unknown id silently
        // does nothing.
        UnidadMedida Objeto = manager.find(UnidadMedida.class, Id);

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
     * Parametro must be managed by this manager. A detached instance makes remove throw
     * IllegalArgumentException, which this catch does not handle; the finally rolls back.
     */
    public void Delete(UnidadMedida Parametro) {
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
                // The catch leaves rollback to the finally. The finally also covers the uncaught
                // IllegalArgumentException path and does nothing after a good commit.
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
     * Closes the manager given to the constructor, affecting any other holder of it.
     */
    public void Cerrar() {
        manager.close();
    }
}
