package DALVOVIO;

import clases.Idioma;

import melvania.HistInvOperacionConfig;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

/**
 * La clase se encarga de crear los medios de consulta, eliminación,
 * actualización y eliminación en base de datos
 */
public class HistInvOperacionConfigDao {

    /**
     * All queries and transactions go through this caller-supplied manager.
     */
    private final EntityManager manager;
    /**
     * Supplies the translated texts for the dialogs and notifications.
     */
    private final Idioma idioma;

    /**
     * Constructor de la DAO, recibe el manager del perfil.
     *
     * @param manager manager del perfil
     * @throws SQLException error de conexion
     */
    public HistInvOperacionConfigDao( EntityManager manager ) throws
        SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * Este metodo permite obtener todos los registros de la Base de datos
     * 
     * @return retorna una lista con todos los registros de la Base de datos
     */
    public List getRegistros() {
        Query query;
        query = manager.createQuery( "select a from HistInvOperacionConfig a" );
        return query.getResultList();
    }

    /**
     * Este metodo se encarga de realizar una consulta selectiva a la base de
     * datos según su llave primaria.
     * 
     * @param Idbuscando es la llave primaria de la entidad
     * @return retorna una clase con los datos del regidtro encontrado
     */
    public HistInvOperacionConfig findById( int Idbuscando ) {
        HistInvOperacionConfig Resultado = manager.find( HistInvOperacionConfig.class, Idbuscando );
        if (Resultado == null)
            throw new javax.persistence.EntityNotFoundException( "Can't find by for ID " + Idbuscando );
        return Resultado;
    }

    /**
     * Este metodo se encarga de crear y guardar un registro en la Base de
     * datos.
     * 
     * @param Parametro clase que contiene toda la información del registro 
     * a guardar en la base de datos
     */
    public void Crear( HistInvOperacionConfig Parametro ) {
        try {
            // begin() throws IllegalStateException if a transaction is already active on the
            // shared manager.
            manager.getTransaction().begin();
            manager.persist( Parametro );
            manager.getTransaction().commit();
        } catch (javax.persistence.PersistenceException e) {
            System.out.println( e.getMessage() );
            String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "No_pudoserGuardado" );
            String titulo = "::.";
            JOptionPane.showMessageDialog( null, mensaje, titulo, JOptionPane.ERROR_MESSAGE );
        } finally {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Este metodo es el encargador de actualizar un registro en la base de 
     * datos.
     * 
     * @param Parametro clase que contiene toda la información a almacenar en
     * la base de datos con su contenido actualizado 
     */
    public void Update( HistInvOperacionConfig Parametro ) {
        try {
            manager.getTransaction().begin();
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

    /**
     * Este metodo es el encargado de eliminar un registro de la Base de
     * datos.
     * 
     * @param Parametro Objeto con todos los datos de la base de datos cargados 
     * que se desea eliminar
     */
    public void Delete( HistInvOperacionConfig Parametro ) {
        try {
            manager.getTransaction().begin();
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

    /**
     * Este metodo se encarga de eliminar un registro de la base de datos segun su
     * llave primaria.
     * 
     * @param Id entero con la llave primaria del registro que se desea eliminar
     */
    public void deleteById( int Id ) {
        HistInvOperacionConfig Objeto = manager.find( HistInvOperacionConfig.class, Id );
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
            // A missing id is reported only on the console, with no dialog and no exception.
            System.out.println( "No encontre el objeto..." + String.valueOf( Id ) );
        }
    }
}
