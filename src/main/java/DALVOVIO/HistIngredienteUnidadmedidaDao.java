package DALVOVIO;

import clases.Idioma;

import melvania.HistIngredienteUnidadmedida;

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
public class HistIngredienteUnidadmedidaDao {

    /**
     * Every query and transaction in this DAO runs on this one manager, which the caller supplies
     * and keeps ownership of.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Constructor del DAO, recibe el manager del perfil.
     *
     * @param manager manager del perfil
     * @throws SQLException error de conexion
     */
    public HistIngredienteUnidadmedidaDao( EntityManager manager ) throws
        SQLException {
        this.manager = manager;
        // Translates the notification and dialog texts that the write methods build.
        idioma = new Idioma();
    }

    /**
     * Este metodo permite obtener todos los registros de la Base de datos
     * 
     * @return retorna una lista con todos los registros de la Base de datos
     */
    public List getRegistros() {
        Query query;
        query = manager.createQuery( "select a from HistIngredienteUnidadmedida a" );
        return query.getResultList();
    }

     /**
      * Returns the unit-of-measure side of each link row for the given ingredient id. An
      * ingredient with no links gives an empty list. There is no DISTINCT, so two link rows
      * pointing at the same unit return that unit twice.
      */
     public List getRegistrosUnidadMedida(int ingrediente) {
        Query query; 
        // The filter goes through the ingredient relation's id, so the argument is the
        // ingredient's key, not the link row's own key.
        query = manager.createQuery( "select a.unidadMedidaId from HistIngredienteUnidadmedida a Where a.ingredienteId.id = :ingrediente" )
            .setParameter("ingrediente", ingrediente);
        return query.getResultList();
    }

    /**
     * Este metodo se encarga de realizar una consulta selectiva a la Base de
     * datos
     * 
     * @param codigo cadena con el código por el que desea buscar
     * @return retorna una clase que contiene el registro buscado
     */
    public HistIngredienteUnidadmedida buscarByCodigo( String codigo ) {
        try {
            TypedQuery<HistIngredienteUnidadmedida> consulta;
            // The named query must be declared on the entity with a parameter called "codigo". If
            // it is not, the exception is swallowed below and null is returned.
            consulta = manager.createNamedQuery( "HistIngredienteUnidadmedida.findByCodigo",
                HistIngredienteUnidadmedida.class );
            consulta.setParameter( "codigo", codigo );
            return consulta.getSingleResult();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * This queries the Funciones entity, not the entity this DAO handles, so the result list has a
     * different element type.
     */
    public List getRegistrosFunciones() {
        Query query;
        query = manager.createQuery( "select a from Funciones a" );
        return query.getResultList();
    }

    /**
     * Este metodo se encarga de realizar una consulta selectiva a la base de
     * datos según su llave primaria.
     * 
     * @param Idbuscando es la llave primaria de la entidad
     * @return retorna una clase con los datos del regidtro encontrado
     */
    public HistIngredienteUnidadmedida findById( int Idbuscando ) {
        HistIngredienteUnidadmedida Resultado = manager.find( HistIngredienteUnidadmedida.class, Idbuscando );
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
    public void Crear( HistIngredienteUnidadmedida Parametro ) {
        try {
            // begin() on a manager whose transaction is already active throws
            // IllegalStateException, so calls must not overlap on the shared manager.
            manager.getTransaction().begin();
            manager.persist( Parametro );
            manager.getTransaction().commit();
            String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "Ingresado_con_exito" );
            String titulo = "::.";
            // The icon is read from the classpath, so the image must be packaged at this path.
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
            // Only the create path prints the persistence message to the console. Update and
            // delete show the dialog alone.
            System.out.println( e.getMessage() );
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
            String mensaje = idioma.traducir( "Registro" ) + " " + idioma.traducir( "No_pudoserGuardado" );
            String titulo = "::.";
            // A null parent makes the dialog appear without an owner window.
            JOptionPane.showMessageDialog( null, mensaje, titulo, JOptionPane.ERROR_MESSAGE );
        }
    }

    /**
     * Este metodo es el encargador de actualizar un registro en la base de 
     * datos.
     * 
     * @param Parametro clase que contiene toda la información a almacenar en
     * la base de datos con su contenido actualizado 
     */
    public void Update( HistIngredienteUnidadmedida Parametro ) {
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
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
        }
    }

    /**
     * Este metodo es el encargado de eliminar un registro de la Base de
     * datos.
     * 
     * @param Parametro Objeto con todos los datos de la base de datos cargados 
     * que se desea eliminar
     */
    public void Delete( HistIngredienteUnidadmedida Parametro ) {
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
            if (manager.getTransaction().isActive())
                manager.getTransaction().rollback();
        }
    }

    /**
     * Este metodo se encarga de eliminar un registro de la base de datos segun su
     * llave primaria.
     * 
     * @param Id entero con la llave primaria del registro que se desea eliminar
     */
    public void deleteById( int Id ) {
        HistIngredienteUnidadmedida Objeto = manager.find( HistIngredienteUnidadmedida.class, Id );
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
            // An unknown id is only logged to the console. The user gets no dialog and the caller
            // gets no exception.
            System.out.println( "No encontre el objeto..." + String.valueOf( Id ) );
        }
    }
}
