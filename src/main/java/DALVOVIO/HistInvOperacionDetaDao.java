/*
 * Stores, reads and removes HistInvOperacionDeta entities through a JPA EntityManager supplied by
 * the caller, and reports how each write went. Crear, Update, Delete and deleteById each begin and
 * commit their own transaction on that one manager, then show a translated ControlsFX toast on
 * success or a Swing error dialog on PersistenceException. Each rolls back any transaction still
 * active after a PersistenceException. Because every write begins a transaction on the shared
 * manager, no write may start while another transaction on it is active. Reads run without a
 * transaction: findById throws when the key is absent, while buscarByCodigo returns null.
 */
package DALVOVIO;

import clases.Idioma;

import melvania.HistInvOperacionDeta;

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

public class HistInvOperacionDetaDao {

    /**
     * Supplied by the caller and used for every query and transaction; entities returned by its
     * queries are managed by it, which Delete relies on.
     */
    private final EntityManager manager;
    /**
     * Translates the message keys that make up the toast and dialog texts.
     */
    private final Idioma idioma;

    public HistInvOperacionDetaDao( EntityManager manager ) throws
        SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    public List getRegistros() {
        Query query;
        query = manager.createQuery( "select a from HistInvOperacionDeta a" );
        return query.getResultList();
    }

    /**
     * Reads every row of the Funciones entity, not of this DAO's entity, as a raw list; an empty
     * table gives an empty list.
     */
    public List getRegistrosFunciones() {
        Query query;
        query = manager.createQuery( "select a from Funciones a" );
        return query.getResultList();
    }

    public HistInvOperacionDeta findById( int Idbuscando ) {
        HistInvOperacionDeta Resultado = manager.find( HistInvOperacionDeta.class, Idbuscando );
        // manager.find returns null when no row has this key, so absence becomes
        // EntityNotFoundException and callers never receive null here.
        if (Resultado == null)
            throw new javax.persistence.EntityNotFoundException( "Can't find by for ID " + Idbuscando );
        return Resultado;
    }

    public void Crear( HistInvOperacionDeta Parametro ) {
        try {
            manager.getTransaction().begin();
            manager.persist( Parametro );
            // The toast below is built only after commit returns, so it appears only for data that
            // reached the database.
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
            // A failed commit may already have ended the transaction, and rollback on an inactive
            // transaction throws IllegalStateException, hence the check; here the rollback happens
            // inside the catch rather than in a finally.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
            System.out.println( e.getMessage() );
            String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "No_pudoserGuardado" );
            String titulo = "::.";
            JOptionPane.showMessageDialog( null, mensaje, titulo, JOptionPane.ERROR_MESSAGE );
        }
    }

    public void Update( HistInvOperacionDeta Parametro ) {
        try {
            manager.getTransaction().begin();
            // merge copies Parametro's state onto a managed instance, so detached objects can be
            // updated, but the managed copy it returns is not kept and Parametro itself stays
            // detached.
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
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
            String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "No_pudoseractualizado" );
            String titulo = "::.";
            JOptionPane.showMessageDialog( null, mensaje, titulo, JOptionPane.ERROR_MESSAGE );
        }
    }

    public void Delete( HistInvOperacionDeta Parametro ) {
        try {
            manager.getTransaction().begin();
            // remove needs an instance managed by this manager, such as one from findById or
            // getRegistros; a detached instance raises IllegalArgumentException, which is not a
            // PersistenceException and is not caught here.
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
            // The finally runs after both the success path and the error dialog, so no transaction
            // is left open on the shared manager.
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
        }
    }

    public void deleteById( int Id ) {
        // Looking the row up first yields a managed instance that remove accepts; when the key is
        // absent nothing is deleted and only a console line is printed, with no dialog.
        HistInvOperacionDeta Objeto = manager.find( HistInvOperacionDeta.class, Id );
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
                if (manager.getTransaction().isActive())
                    manager.getTransaction().rollback();
            }
        } else {
            System.out.println( "No encontre el objeto..." + String.valueOf( Id ) );
        }
    }

    public HistInvOperacionDeta buscarByCodigo( String codigo ) {
        try {
            TypedQuery<HistInvOperacionDeta> consulta;
            // The named query must be declared on the entity with a parameter called codigo.
            consulta = manager.createNamedQuery( "HistInvOperacionDeta.findByCodigo",
                HistInvOperacionDeta.class );
            consulta.setParameter( "codigo", codigo );
            return consulta.getSingleResult();
        } catch (Exception ex) {
            return null;
        }
    }
}
