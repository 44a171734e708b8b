/*
 * Reads and writes HistInvProduccionEnca header rows through a caller-supplied JPA EntityManager
 * and tells the user how each write went. Besides plain lookups it offers two MAX(id) queries that
 * give 0 when nothing matches. Writes each run in their own transaction on the shared manager.
 * Success shows a translated ControlsFX toast, while a PersistenceException rolls back any open
 * transaction and shows a Swing error dialog instead of propagating. The manager must have no
 * active transaction when a write starts, because each write calls begin().
 */
package DALVOVIO;

import clases.Idioma;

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

public class HistInvProduccionEncaDao {
    /**
     * Caller-owned; every query and the one transaction used by the writes come from it.
     */
    private final EntityManager manager;
    private final Idioma idioma;
    
    public HistInvProduccionEncaDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
    /**
     * All headers, unfiltered; an empty table gives an empty list.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from HistInvProduccionEnca a");
        return query.getResultList();
    }
    
    /**
     * Queries the Funciones entity, not headers, returning every row of it in a raw List.
     */
    public List getRegistrosFunciones(){
        Query query = manager.createQuery("select a from Funciones a");
        return query.getResultList();
    }

    public HistInvProduccionEnca findById(int Idbuscando) {
        // find returns null for an unknown key; that case becomes EntityNotFoundException, so
        // callers get a header or an exception.
        HistInvProduccionEnca Resultado = manager.find(HistInvProduccionEnca.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                            + Idbuscando);
        }
        return Resultado;
    }
    
    /**
     * Highest header id among rows whose invOperacionConfiId is 100; with matching ids 4 and 9 the
     * result is 9.
     */
    public Integer findMaxId() {
        Query query = manager.createQuery("Select MAX(e.id) From HistInvProduccionEnca e  Where e.invOperacionConfiId = 100");
        // An aggregate without GROUP BY always yields exactly one row, so getSingleResult cannot
        // throw NoResultException; MAX over no rows is null instead.
        Object maxId = query.getSingleResult();
        if (maxId == null){
            return 0;
        }
        // The cast succeeds only if id is mapped as Integer; another numeric type would throw
        // ClassCastException.
        return (Integer) maxId;
    }
    
    /**
     * Same as findMaxId but filtered by tipoMovimiento: if headers with tipoMovimiento 2 have ids
     * 5 and 11, passing 2 returns 11, and an unused type returns 0.
     */
    public Integer findMaxIdPorDocumento(int tipoDocumento) {
        // The query returns a scalar MAX value, so it is read as Object and cast.
        Query query = manager.createQuery("Select MAX(e.id) From HistInvProduccionEnca e  Where "
                + "e.tipoMovimiento = :tipoDocumento");
        query.setParameter("tipoDocumento", tipoDocumento);
        Object maxId = query.getSingleResult();
        if (maxId == null){
            return 0;
        }
        return (Integer) maxId;
    }
    
    public void Crear(HistInvProduccionEnca Parametro){
        try{
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            
            String mensaje = idioma.traducir("Registro") 
                                + " " + idioma.traducir("Ingresado_con_exito");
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
            // Message printed, then the exception is absorbed; the method returns normally whether
            // or not the insert succeeded.
            System.out.println(e.getMessage());
            // Guarded because rollback throws IllegalStateException when the transaction is no
            // longer active, as after a failed commit.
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

    public void Update(HistInvProduccionEnca Parametro){
        try{
            manager.getTransaction().begin();
            // The managed copy that merge returns is ignored; Parametro keeps being whatever it
            // was, managed or detached.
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
            // The dialog text is built before rolling back, but the rollback still precedes the
            // blocking dialog, so no transaction stays open while it waits.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String titulo = "::.";

            JOptionPane.showMessageDialog(null, mensaje, titulo,
                            JOptionPane.ERROR_MESSAGE);
        }
    }
   
     
    public void Delete(HistInvProduccionEnca Parametro){
        try{
            manager.getTransaction().begin();
            // Only managed entities can be removed; a detached one makes remove throw
            // IllegalArgumentException, which escapes the catch but not the finally.
            manager.remove(Parametro);
            manager.getTransaction().commit();
            
            String mensaje = idioma.traducir("Registro") 
                                + " " + idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";

            // Deletes keep the toast up for 3 seconds instead of the 2 used by inserts and
            // updates.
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
            // Skipped after a successful commit; otherwise closes whatever transaction an
            // exception left open, caught or not.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    public void deleteById( int Id){
        // Fetching by id first yields a managed instance for remove; an unknown id prints a
        // console line and touches no transaction.
        HistInvProduccionEnca Objeto = manager.find(HistInvProduccionEnca.class, Id);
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
     * Uses the named query HistInvProduccionEnca.findByCodigo; every exception, from no result to
     * a duplicate code, is mapped to null.
     */
    public HistInvProduccionEnca buscarByCodigo(String codigo) {
        try {
            TypedQuery<HistInvProduccionEnca> consulta = manager.createNamedQuery("HistInvProduccionEnca.findByCodigo", HistInvProduccionEnca.class);
            consulta.setParameter("codigo", codigo);
            return consulta.getSingleResult();
        } catch (Exception ex) {
            return null;
        }
    }
}
