/*
 * Handles ImpresoresType entities over one caller-supplied JPA EntityManager: lookup by key, a
 * full listing, a listing of named rows, and insert, update and delete. Each write opens and ends
 * its own transaction on the shared manager. It then shows a ControlsFX toast on commit or a Swing
 * error dialog on a PersistenceException, with texts translated by Idioma. Nothing is rethrown, so
 * callers learn nothing about the outcome from the void return. The translator is either built
 * here or passed in, and Cerrar closes the manager after every other use.
 */
package DAO;

import clases.Idioma;

import dratenix.ImpresoresType;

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

public class ImpresoresTypeDao {

    /**
     * The shared manager; each failing write path rolls back before returning so that the next
     * begin on it does not fail.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Creates a private Idioma for this instance.
     */
    public ImpresoresTypeDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    /**
     * Takes the caller's Idioma so one translator can serve several DAOs; it declares SQLException
     * like the other constructor, so callers must handle it either way.
     */
    public ImpresoresTypeDao(EntityManager manager, Idioma idioma) throws SQLException {
        this.manager = manager;        
        this.idioma = idioma;        
    }
    
    /**
     * A null result from find is turned into EntityNotFoundException naming the id, so callers
     * never receive null from this method.
     */
    public ImpresoresType findById(int Idbuscando) {

        // Buscar por llave primaria, un elemento y lo asignamos para desplegarlo
        ImpresoresType Resultado = manager.find(ImpresoresType.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Inserts the entity; commit is followed by a two-second toast, while a PersistenceException
     * gives an error dialog and a normal return.
     */
    public void Crear(ImpresoresType Parametro) {
        try {         
            // The catch rolls back a transaction still active, so a failure after begin does not
            // make the next begin throw IllegalStateException.
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
             String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Ingresado_con_exito");
               String titulo = "::.";
            Image img= new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2)).position(Pos.CENTER);
                    // Cambiar el estilo a negro
                    notificacion.darkStyle();
                    notificacion.show();
                    
        } catch (PersistenceException e) {
               if (manager.getTransaction().isActive()) {
                   manager.getTransaction().rollback();
               }
               String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
               String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Returns every ImpresoresType row as a raw List, with no filter or ordering.
     */
    public List getRegistros() {

        Query query = manager.createQuery("select a from ImpresoresType a");
        return query.getResultList();// Obtenemos la lista
    }

    /**
     * merge copies the argument's state into a managed instance, inserting when no row matches,
     * and the returned copy is discarded, so the argument remains unmanaged.
     */
    public void Update(ImpresoresType Parametro) {
         
         try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Actualizado_con_exito");
               String titulo = "::.";
             Image img= new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                    Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2)).position(Pos.CENTER);
                    // Cambiar el estilo a negro
                    notificacion.darkStyle();
                    notificacion.show();
                    
        } catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoseractualizado");
               String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Fetching first hands remove a managed instance; if the id matches nothing, the method
     * returns without any message or dialog.
     */
    public void deleteById(int Id) {
        // primero obtenemos el objeto
        ImpresoresType Objeto = manager.find(ImpresoresType.class, Id);

        //Si Encontre el objeto
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
               String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");       
               String titulo = "::.";
               Image img= new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                    Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3)).position(Pos.CENTER);
                    // Cambiar el estilo a negro
                    notificacion.darkStyle();
                    notificacion.show();
                    
            } catch (PersistenceException e) {
                 if (manager.getTransaction().isActive()) {
                     manager.getTransaction().rollback();
                 }
                 String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");        
                 String titulo = "::.";
                 JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

            }
        }

    }//deleteById

    /**
     * The catch only reports the failure; the finally performs the rollback on every path, and
     * after a successful commit it sees no active transaction and does nothing.
     */
    public void Delete(ImpresoresType Parametro) {
        try {
            manager.getTransaction().begin();
            // A detached argument makes remove throw IllegalArgumentException, which bypasses this
            // catch; the finally rolls the transaction back.
            manager.remove(Parametro);
            manager.getTransaction().commit();
             String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");       
            String titulo = "::.";
              Image img= new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                    // Deletions keep the toast for three seconds, against two for insert and
                    // update.
                    Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3)).position(Pos.CENTER);
                    // Cambiar el estilo a negro
                    notificacion.darkStyle();
                    notificacion.show();
              
        } catch (PersistenceException e) {
                String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");        
               String titulo = "::.";
               JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
           
        } finally {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }
    
    
    /**
     * Closes the manager; later calls through this DAO, or through any other holder of the same
     * manager, fail with IllegalStateException.
     */
    public void Cerrar() {
        manager.close();
    }
    
   
   /**
    * The returned list is converted from the raw result without a check, relying on the JPQL
    * selecting ImpresoresType.
    */
   public List<ImpresoresType> getRegistrosusado() {

        // Solo los registros con nombre no vacio
        Query query = manager.createQuery("SELECT a FROM ImpresoresType a WHERE LENGTH(TRIM(a.nombre)) > 0");
        // TRIM drops surrounding spaces before LENGTH, so a name of only blanks has length 0 and
        // is left out; a null nombre makes the comparison unknown, so that row is left out too.
        return query.getResultList();// Obtenemos la lista
    }
    
}//end_nombre_clase
