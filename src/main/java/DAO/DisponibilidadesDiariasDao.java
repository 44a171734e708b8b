/*
 * Performs create, read, update and delete for DisponibilidadesDiarias entities through an
 * EntityManager given by the caller, which Cerrar can later close. Each write begins, applies and
 * commits a transaction on that manager, then shows a dark, centered toast. A PersistenceException
 * is answered with a modal Swing error dialog. Texts are two Idioma translations joined by a
 * space. Only one transaction can be open on the manager, so writes must not interleave, and
 * nothing may be called after Cerrar.
 */
package DAO;

import clases.Idioma;

import pridator.DisponibilidadesDiarias;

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

public class DisponibilidadesDiariasDao {
    
    private final EntityManager manager;
    private final Idioma idioma;

    public DisponibilidadesDiariasDao(EntityManager manager)throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * An instance already loaded by this manager comes back without a query; a miss throws
     * EntityNotFoundException instead of returning null.
     */
    public DisponibilidadesDiarias findById(int Idbuscando) {
        DisponibilidadesDiarias Resultado=manager.find(DisponibilidadesDiarias.class, Idbuscando);
        if (Resultado==null){
            throw new EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Toasts here stay for 3 seconds on every path. A failed commit is rolled back and reported by
     * dialog only, with nothing printed.
     */
    public void Crear(DisponibilidadesDiarias Parametro)
    {
        try
        {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();

            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo="::.";
            Image img=new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                  
                  Notifications notificacion=Notifications.create().title(titulo)
                                                        .text(mensaje)
                                                        .graphic(new ImageView(img))
                                                        .hideAfter(Duration.seconds(3))
                                                        .position(Pos.CENTER);

                  notificacion.darkStyle();
                  notificacion.show();
        }
        catch (PersistenceException e)
        {
            // Leaves the shared manager without an active transaction, so the next begin does not
            // throw IllegalStateException.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
    }

    /**
     * Returns all rows, or an empty list if there are none, as managed entities that reflect
     * changes already made through this manager.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from DisponibilidadesDiarias a");
        return query.getResultList();    
    }
    
    /**
     * Parametro may be detached: merge copies its fields onto the managed instance and the
     * returned copy is dropped, so later edits to Parametro are not tracked.
     */
    public void Update(DisponibilidadesDiarias Parametro)
    {
        try
        {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();

            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo="::.";
            Image img=new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
               Notifications notificacion=Notifications.create().title(titulo)
                                                        .text(mensaje)
                                                        .graphic(new ImageView(img))
                                                        .hideAfter(Duration.seconds(3))
                                                        .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }
        catch (PersistenceException e)
        {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
    }
    
    /**
     * Looking the row up first gives remove a managed instance. A missing Id is ignored silently,
     * with no print, toast or dialog.
     */
    public void deleteById(int Id)
    {
        DisponibilidadesDiarias Objeto=manager.find(DisponibilidadesDiarias.class, Id);
        if (Objeto != null)
        {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                
                String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo="::.";
                Image img=new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion=Notifications.create().title(titulo)
                                                        .text(mensaje)
                                                        .graphic(new ImageView(img))
                                                        .hideAfter(Duration.seconds(3))
                                                        .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
            } catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo="::.";
                JOptionPane.showMessageDialog(null,
                                              mensaje,
                                              titulo,
                                              JOptionPane.ERROR_MESSAGE);
            }    
        }
    }
    
    /**
     * Parametro must be managed by this manager; a detached one makes remove throw
     * IllegalArgumentException, which passes the catch, and only the finally block then rolls
     * back.
     */
    public void Delete(DisponibilidadesDiarias Parametro)
    {
        try
        {
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();

            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo="::.";
            Image img=new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                                                        Notifications notificacion=Notifications.create().title(titulo)
                                                        .text(mensaje)
                                                        .graphic(new ImageView(img))
                                                        .hideAfter(Duration.seconds(3))
                                                        .position(Pos.CENTER);
            notificacion.darkStyle();
                                                        notificacion.show();
        }
        catch (PersistenceException e)
        {
            // No rollback in the catch; the finally block handles it once for every failure path.
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
        finally
        {
            // Inactive after a successful commit, so this only undoes a failed remove or commit.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Closes the manager this DAO was given, so any later call on this DAO fails with
     * IllegalStateException, as does any other object holding the same manager.
     */
    public void Cerrar() {
        manager.close();

    }
    
}
