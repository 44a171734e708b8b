/*
 * Reads and writes HistInvProduccionDeta rows through a JPA EntityManager handed in by the caller,
 * and reports each write to the user. Lookups return plain lists or single entities: findById
 * throws when the key is absent, whereas buscarByCodigo turns any failure into null. Every write
 * opens its own transaction on the shared manager, commits, then shows a translated ControlsFX
 * toast. A PersistenceException instead leads to a rollback when the transaction is still active,
 * and to a Swing error dialog. Since each write calls begin(), no transaction may already be open
 * on that manager when one is called.
 */
package DALVOVIO;

import clases.Idioma;

import melvania.HistInvProduccionDeta;
import melvania.HistInvProduccionEnca;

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

public class HistInvProduccionDetaDao {
    /**
     * Owned by the caller; its persistence context and its single transaction are shared by every
     * method here.
     */
    private final EntityManager manager;
    /**
     * Supplies translated text for the two keys joined into each toast or dialog message.
     */
    private final Idioma idioma;
    
    public HistInvProduccionDetaDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
    /**
     * Loads every detail row unfiltered; the raw List holds HistInvProduccionDeta instances and is
     * empty, not null, when none exist.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from HistInvProduccionDeta a");
        return query.getResultList();
    }
    
    /**
     * The caller passes the header entity itself, not its key, and it is bound as the value that
     * enca_receta_id must equal.
     */
    public List getRegistrosEncaId(HistInvProduccionEnca idEnca){
        Query query = manager.createQuery("select a from HistInvProduccionDeta a Where "
                + "a.enca_receta_id = :idEnca");
        query.setParameter("idEnca", idEnca);
        return query.getResultList();
    }

    public HistInvProduccionDeta findById(int Idbuscando) {
        // A missing key makes find return null, which is turned into EntityNotFoundException, so
        // this method never returns null.
        HistInvProduccionDeta Resultado = manager.find(HistInvProduccionDeta.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                            + Idbuscando);
        }
        return Resultado;
    }
    
    public void Crear(HistInvProduccionDeta Parametro){
        try{
            manager.getTransaction().begin();
            manager.persist(Parametro);
            // A failing commit throws RollbackException, a PersistenceException subtype, so it
            // reaches the catch below.
            manager.getTransaction().commit();
            
            String mensaje = idioma.traducir("Registro") 
                                + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";

            // Toast shared by all writes: same icon, centered, dark style; inserts and updates
            // hide after 2 seconds, deletes after 3.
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
            // The exception is swallowed after this print, so the method returns normally and
            // failure is visible only through the dialog.
            System.out.println(e.getMessage());
            // rollback throws IllegalStateException on an inactive transaction, and a failed
            // commit has already ended it, hence the guard.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") 
                                    + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";

            JOptionPane.showMessageDialog(null, mensaje, titulo,
                        JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * merge copies Parametro's state onto a managed instance and returns it; that result is
     * discarded, so a detached Parametro stays detached.
     */
    public void Update(HistInvProduccionDeta Parametro){
        try{
            manager.getTransaction().begin();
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

            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            JOptionPane.showMessageDialog(null, mensaje, titulo,
                            JOptionPane.ERROR_MESSAGE);
        }
    }
   
     
    /**
     * remove needs a managed entity; a detached Parametro makes it throw IllegalArgumentException,
     * which is not caught but still passes through the finally block.
     */
    public void Delete(HistInvProduccionDeta Parametro){
        try{
            manager.getTransaction().begin();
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
            // Runs on every path: after a successful commit nothing is active and this is skipped,
            // while any exception leaves the transaction open and it is rolled back here.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * The row is fetched first, so the entity handed to remove is managed; when find returns null
     * no transaction is started and only a console line is printed.
     */
    public void deleteById( int Id){
        HistInvProduccionDeta Objeto = manager.find(HistInvProduccionDeta.class, Id);
        if (Objeto != null){
            try{
            manager.getTransaction().begin();
            manager.remove(Objeto);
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
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
            }
            
        } else {
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        }
    }

    /**
     * Needs a named query HistInvProduccionDeta.findByCodigo with a codigo parameter; no match,
     * several matches or any other exception all give null.
     */
    public HistInvProduccionDeta buscarByCodigo(String codigo) {
        try {
            TypedQuery<HistInvProduccionDeta> consulta = manager.createNamedQuery("HistInvProduccionDeta.findByCodigo", HistInvProduccionDeta.class);
            consulta.setParameter("codigo", codigo);
            return consulta.getSingleResult();
        } catch (Exception ex) {
            return null;
        }
    }
}
