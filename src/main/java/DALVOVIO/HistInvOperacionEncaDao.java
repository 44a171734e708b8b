/*
 * Stores, reads and removes HistInvOperacionEnca entities through a caller-supplied JPA
 * EntityManager and tells the user how each write went. Each write method wraps a single persist,
 * merge or remove in its own transaction on the shared manager. It shows a translated ControlsFX
 * toast after a successful commit and a Swing error dialog on PersistenceException, then rolls
 * back in finally if the transaction is still active. Two MAX queries give the highest id among
 * headers with invOperacionConfiId 100 or with a given tipoMovimiento, and return 0 when none
 * match. Lookup by key throws when absent, while lookup by codigo returns null.
 */
package DALVOVIO;

import clases.Idioma;

import melvania.HistInvOperacionEnca;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

/**
 * La clase se encarga de crear los medios de consulta, eliminación,
 * actualización y eliminación en base de datos
 */
public class HistInvOperacionEncaDao {

    /**
     * Shared by every method; since each write begins its own transaction on it, a write cannot
     * start while another transaction on this manager is active.
     */
    private final EntityManager manager;
    /**
     * Translates the keys that make up the toast and dialog texts.
     */
    private final Idioma idioma;

    public HistInvOperacionEncaDao( EntityManager manager ) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    public List getRegistros() {
        Query query;
        query = manager.createQuery( "select a from HistInvOperacionEnca a" );
        return query.getResultList();
    }

    /**
     * Returns every Funciones row, independent of this DAO's entity, as a raw list.
     */
    public List getRegistrosFunciones() {
        Query query;
        query = manager.createQuery( "select a from Funciones a" );
        return query.getResultList();
    }

    public HistInvOperacionEnca findById( int Idbuscando ) {
        HistInvOperacionEnca Resultado = manager.find( HistInvOperacionEnca.class, Idbuscando );
        // An unknown key becomes EntityNotFoundException, so callers get either a managed entity
        // or an exception, never null.
        if (Resultado == null) {
            throw new javax.persistence.EntityNotFoundException( "Can't find by for ID " + Idbuscando );
        }
        return Resultado;
    }
    
    public Integer findMaxId(){
        // The value 100 is a literal in the query, so only headers with that invOperacionConfiId
        // count toward the maximum.
        Query query = manager.createQuery("Select MAX(e.id) From HistInvOperacionEnca e  Where e.invOperacionConfiId = 100");
        Object maxId = query.getSingleResult();
        // MAX over no matching rows yields null rather than zero; e.g. matching ids 4 and 9 give
        // 9, and no rows give 0. The cast relies on MAX returning the id's own Integer type.
        if(maxId == null){
            return 0;
        }else{
            return (Integer)maxId;
        }   
    }
    
    public Integer findMaxIdPorDocumento(int tipoDocumento){                
        // Works like findMaxId but filters tipoMovimiento by the argument; e.g. rows of that type
        // with ids 12 and 30 give 30, and none give 0.
        Query query = manager.createQuery("Select MAX(e.id) From HistInvOperacionEnca e  Where e.tipoMovimiento = :tipoDocumento");
        query.setParameter("tipoDocumento", tipoDocumento);
        Object maxId = query.getSingleResult();
        if(maxId == null){
            return 0;
        }else{
            return (Integer)maxId;
        }         
    }

    public void Crear( HistInvOperacionEnca Parametro ) {
        try {
            manager.getTransaction().begin();
            manager.persist( Parametro );
            // The toast is built only after commit returns, so a success message never shows for a
            // failed insert.
            manager.getTransaction().commit();
            String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "Ingresado_con_exito" );
            String titulo = "::.";
            Image img = new Image( getClass().getResourceAsStream( "/imagenes/accept.png" ) );
            Notifications notificacion = Notifications.create()
                .title( titulo )
                .text( mensaje )
                .graphic( new ImageView( img ) )
                .hideAfter(Duration.seconds( 2 ))
                .position( Pos.CENTER );
            notificacion.darkStyle();
            notificacion.show();
        } catch (javax.persistence.PersistenceException e) {
            // The error text goes to the console before the dialog; rollback is left to the
            // finally below.
            System.out.println( e.getMessage() );
            String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "No_pudoserGuardado" );
            String titulo = "::.";
            JOptionPane.showMessageDialog( null, mensaje, titulo, JOptionPane.ERROR_MESSAGE );
        } finally {
            // A failed commit can already have ended the transaction, and rollback on an inactive
            // one throws IllegalStateException, so the check is required; after a successful
            // commit it is false and nothing happens.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    public void Update( HistInvOperacionEnca Parametro ) {
        try {
            manager.getTransaction().begin();
            // merge copies Parametro's state onto a managed instance, so detached objects can be
            // updated; the managed copy it returns is discarded.
            manager.merge( Parametro );
            manager.getTransaction().commit();
            String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "Actualizado_con_exito" );
            String titulo = "::.";
            Image img = new Image( getClass().getResourceAsStream( "/imagenes/accept.png" ) );
            Notifications notificacion = Notifications.create()
                .title( titulo )
                .text( mensaje )
                .graphic( new ImageView( img ) )
                .hideAfter(Duration.seconds( 2 ))
                .position( Pos.CENTER );
            notificacion.darkStyle();
            notificacion.show();
        } catch (javax.persistence.PersistenceException e) {
            String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "No_pudoseractualizado" );
            String titulo = "::.";
            JOptionPane.showMessageDialog( null, mensaje, titulo, JOptionPane.ERROR_MESSAGE );
        } finally {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    public void Delete( HistInvOperacionEnca Parametro ) {
        try {
            manager.getTransaction().begin();
            // remove needs an instance managed by this manager, e.g. from findById or
            // getRegistros; a detached one raises IllegalArgumentException, which the
            // PersistenceException catch does not handle.
            manager.remove( Parametro );
            manager.getTransaction().commit();
            String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "Eliminado_con_exito" );
            String titulo = "::.";
            Image img = new Image( getClass().getResourceAsStream( "/imagenes/accept.png" ) );
            Notifications notificacion = Notifications.create()
                .title( titulo )
                .text( mensaje )
                .graphic( new ImageView( img ) )
                .hideAfter(Duration.seconds( 3 ))
                .position( Pos.CENTER );
            notificacion.darkStyle();
            notificacion.show();
        } catch (javax.persistence.PersistenceException e) {
            String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "No_pudosereliminado" );
            String titulo = "::.";
            JOptionPane.showMessageDialog( null, mensaje, titulo, JOptionPane.ERROR_MESSAGE );
        } finally {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    public void deleteById( int Id ) {
        // Fetching first gives a managed instance for remove; an unknown key deletes nothing and
        // only prints a console line.
        HistInvOperacionEnca Objeto = manager.find( HistInvOperacionEnca.class, Id );
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove( Objeto );
                manager.getTransaction().commit();
                String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "Eliminado_con_exito" );
                String titulo = "::.";
                Image img = new Image( getClass().getResourceAsStream( "/imagenes/accept.png" ) );
                Notifications notificacion = Notifications.create()
                    .title( titulo )
                    .text( mensaje )
                    .graphic( new ImageView( img ) )
                    .hideAfter(Duration.seconds( 3 ))
                    .position( Pos.CENTER );
                notificacion.darkStyle();
                notificacion.show();
            } catch (javax.persistence.PersistenceException e) {
                String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "No_pudosereliminado" );
                String titulo = "::.";
                JOptionPane.showMessageDialog( null, mensaje, titulo, JOptionPane.ERROR_MESSAGE );
            } finally {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
            }
        } else {
            System.out.println( "No encontre el objeto..." + String.valueOf( Id ) );
        }
    }

    public HistInvOperacionEnca buscarByCodigo( String codigo ) {
        try {
            TypedQuery<HistInvOperacionEnca> consulta;
            consulta = manager.createNamedQuery( "HistInvOperacionEnca.findByCodigo",
                HistInvOperacionEnca.class );
            consulta.setParameter( "codigo", codigo );
            return consulta.getSingleResult();
        } catch (Exception ex) {
            return null;
        }
    }
}
