/*
 * Reads and writes HistRecetaDeta rows through a caller-supplied JPA EntityManager, including a
 * lookup of those rows by production header. findById throws for an unknown key while
 * buscarByCodigo answers null for any failure, so callers must handle both conventions. Each write
 * begins, commits and reports its own transaction on the shared manager. On success it shows a
 * ControlsFX toast; on a PersistenceException it rolls back any still-open transaction and shows a
 * Swing error dialog. None of the writes rethrow, so their only failure signal is the dialog.
 */
package DALVOVIO;

import clases.Idioma;

import melvania.HistInvProduccionEnca;
import melvania.HistRecetaDeta;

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

public class HistRecetaDetaDao {
    /**
     * Supplied by the caller and shared by all methods; its transaction must be idle before any
     * write begins, since begin() throws IllegalStateException otherwise.
     */
    private final EntityManager manager;
    /**
     * Translates the message keys; a new instance is built per DAO.
     */
    private final Idioma idioma;
    
    public HistRecetaDetaDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
    /**
     * Every HistRecetaDeta row, no filter; empty list when there are none.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from HistRecetaDeta a");
        return query.getResultList();
    }
    
    /**
     * Filters recipe details by a HistInvProduccionEnca header, bound as an entity object that
     * enca_receta_id must equal.
     */
    public List getRegistrosEncaId(HistInvProduccionEnca idEnca){
        Query query = manager.createQuery("select a from HistRecetaDeta a Where "
                + "a.enca_receta_id = :idEnca");
        query.setParameter("idEnca", idEnca);
        return query.getResultList();
    }

    public HistRecetaDeta findById(int Idbuscando) {
        // find checks the persistence context before the database; a null result is converted to
        // EntityNotFoundException.
        HistRecetaDeta Resultado = manager.find(HistRecetaDeta.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                            + Idbuscando);
        }
        return Resultado;
    }
    
    public void Crear(HistRecetaDeta Parametro){
        try{
            manager.getTransaction().begin();
            // persist only schedules the insert; the commit flushes it, so constraint violations
            // surface as an exception from commit.
            manager.persist(Parametro);
            manager.getTransaction().commit();
            
            String mensaje = idioma.traducir("Registro") 
                                + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";

            // Toast: accept icon, centered, dark style, gone after 2 seconds.
            Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2))
                    .position(Pos.CENTER);
                    notificacion.darkStyle();
                    notificacion.show();
            
        } catch (PersistenceException e){
            // Here the rollback comes before the print; it is skipped when a failed commit has
            // already ended the transaction, avoiding IllegalStateException.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            System.out.println(e.getMessage());
            String mensaje = idioma.traducir("Registro") 
                                    + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";

            JOptionPane.showMessageDialog(null, mensaje, titulo,
                        JOptionPane.ERROR_MESSAGE);
        }
    }

    public void Update(HistRecetaDeta Parametro){
        try{
            manager.getTransaction().begin();
            // merge returns a managed copy that is not kept; the passed object is not attached to
            // the manager.
            manager.merge(Parametro);
            manager.getTransaction().commit();
            
            String mensaje = idioma.traducir("Registro") 
                                + " " + idioma.traducir("Actualizado_con_exito");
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
            
        } catch (PersistenceException e){
            String mensaje = idioma.traducir("Registro") 
                                + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            // Rolled back before the modal dialog, so the transaction is not held open while the
            // user reads it.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }

            JOptionPane.showMessageDialog(null, mensaje, titulo,
                            JOptionPane.ERROR_MESSAGE);
        }
    }
   
     
    public void Delete(HistRecetaDeta Parametro){
        try{
            manager.getTransaction().begin();
            // remove rejects a detached entity with IllegalArgumentException; that is not caught
            // here, but the finally block still rolls back before it propagates.
            manager.remove(Parametro);
            manager.getTransaction().commit();
            
            String mensaje = idioma.traducir("Registro") 
                                + " " + idioma.traducir("Eliminado_con_exito");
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
            
        } catch (PersistenceException e){
            String mensaje = idioma.traducir("Registro") 
                                    + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";

            JOptionPane.showMessageDialog(null, mensaje, titulo,
                                            JOptionPane.ERROR_MESSAGE);
        } finally {
            // Reached after success, where nothing is active, and after any exception, where the
            // begun transaction is still open and is undone.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    public void deleteById( int Id){
        // Looking up by id first means remove always gets a managed entity; for an unknown id
        // nothing is deleted and only a console message is printed.
        HistRecetaDeta Objeto = manager.find(HistRecetaDeta.class, Id);
        if (Objeto != null){
            try{
            manager.getTransaction().begin();
            manager.remove(Objeto);
            manager.getTransaction().commit();
            
            String mensaje = idioma.traducir("Registro") 
                                + " " + idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";

            // Same centered toast as the other deletes, shown for 3 seconds.
            Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3))
                    .position(Pos.CENTER);
                    notificacion.darkStyle();
                    notificacion.show();
            
            } catch (PersistenceException e){
            String mensaje = idioma.traducir("Registro") 
                                    + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";

            JOptionPane.showMessageDialog(null, mensaje, titulo,
                                                                  JOptionPane.ERROR_MESSAGE);
            } finally {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
            }
            
        } else {
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        }
    }

    public HistRecetaDeta buscarByCodigo(String codigo) {
        try {
            // Named query HistRecetaDeta.findByCodigo with a codigo parameter; zero or several
            // matches, or any other exception, all return null.
            TypedQuery<HistRecetaDeta> consulta = manager.createNamedQuery("HistRecetaDeta.findByCodigo", HistRecetaDeta.class);
            consulta.setParameter("codigo", codigo);
            return consulta.getSingleResult();
        } catch (Exception ex) {
            return null;
        }
    }
}
