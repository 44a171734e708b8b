/*
 * Data access for Usuarios rows over one EntityManager supplied by the caller, with an optional
 * shared Idioma for message text. Each write runs in its own transaction on that manager and is
 * followed by a translated toast on success or an error dialog on PersistenceException. Lookups by
 * id and by name return null instead of throwing when nothing is found, and the lookup by name
 * swallows every exception. Some failure and not-found paths also print to standard output.
 */
package DAO;

import clases.Idioma;

import dratenix.Usuarios;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class UsuariosDao {
    /**
     * All queries and transactions go through this manager; writes begin a transaction on it,
     * which throws IllegalStateException if one is already open.
     */
    private final EntityManager manager;
    private final Idioma idioma;
    
    /**
     * Creates a private Idioma; the two-argument constructor reuses one supplied by the caller.
     */
    public UsuariosDao(EntityManager manager) throws SQLException{
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
    public UsuariosDao (EntityManager Manager, Idioma idioma) {
        this.manager = Manager;
        this.idioma = idioma;
    }
    
    /**
     * Returns all users, including those with blank nombres.
     */
    public List getRegistros() {
        Query query = manager.createQuery("select a from Usuarios a");
       
        return query.getResultList();
    }
    
    /**
     * Rows whose nombres is null, a single space or the empty string are left out.
     */
    public List getRegistrosUsados() {
        Query query = manager.createQuery("select a from Usuarios a where a.nombres<>' ' and a.nombres<>''");
       
        return query.getResultList();
    }
    
    /**
     * find returns null for an unknown id; this method prints a line and passes that null on, so
     * callers must check for it.
     */
    public Usuarios findById(int Idbuscando) {
        Usuarios Resultado;
        
        Resultado = manager.find(Usuarios.class, Idbuscando);
        
        if (Resultado == null) {
            System.out.println("Can't find user by for ID " + Idbuscando);
            return null;
        }
        
        return Resultado;
    }
    
    public void Crear(Usuarios Parametro) {
        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            // If commit fails it throws, and the success toast is skipped.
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
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                // Only Crear logs the exception text; the other write failures in this class show
                // just the dialog.
                System.out.println(e.getMessage());
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    } 
    
    public void Update(Usuarios Parametro) {
        try {
            manager.getTransaction().begin();
            // merge updates the managed instance with the same id from Parametro; the managed copy
            // it returns is dropped, and Parametro stays unattached.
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
    
    /**
     * Only works for an entity managed by this manager; a detached one throws
     * IllegalArgumentException outside the catch; the finally rolls back.
     */
    public void Delete(Usuarios Parametro) {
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
                // Rollback happens in the finally. It runs on this path, after the uncaught
                // IllegalArgumentException, and after a commit, where it finds nothing active.
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }
    
    public void deleteById(int Id) {
        // Looking the user up first gives remove a managed instance, avoiding the detached case
        // that Delete does not handle.
        Usuarios Objeto = manager.find(Usuarios.class, Id);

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
        } else {
            // A missing id only prints to standard output; no dialog is shown.
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        }
    }
    
    /**
     * Runs the named query Usuarios.findByNombre with its parameter Nombre bound to the given name
     * and expects exactly one row.
     */
    public Usuarios buscarNombre(String nombre){
	try {
		// CREO LA QUERY
            TypedQuery<Usuarios> consulta = manager.createNamedQuery("Usuarios.findByNombre",Usuarios.class);
            // PASO LOS PARAMETROS
		consulta.setParameter("Nombre", nombre);
                // EJECUTAR
		return consulta.getSingleResult();
	}catch (Exception ex) {
                // No match (NoResultException), several matches (NonUniqueResultException), and an
                // unknown query or parameter name all land here. A null result therefore does not
                // tell the caller which of these happened.
                return null;
	}   
    }
}
