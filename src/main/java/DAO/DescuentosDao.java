/*
 * Manages Descuentos rows through one caller-supplied EntityManager: it finds, lists, inserts,
 * merges and removes them, each write in its own transaction on that manager. A successful write
 * shows a dark, centered toast, except Update_no_notificacion, which is silent when it succeeds. A
 * PersistenceException opens a modal error dialog. Messages come from an Idioma that is either
 * created here or handed in through the second constructor. Every write begins the same manager's
 * transaction, so writes must run one after another.
 */
package DAO;

import clases.Idioma;

import dratenix.Descuentos;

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

public class DescuentosDao {
    
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Builds its own Idioma; SQLException is only declared, so callers must handle it although
     * this body cannot throw it.
     */
    public DescuentosDao(EntityManager manager)throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }
    
    /**
     * Takes an existing Idioma instead of creating one and declares no checked exception, so
     * callers need not handle SQLException.
     */
    public DescuentosDao(EntityManager Manager,Idioma idioma)
    {
        manager = Manager;
        this.idioma = idioma;
    }

    public List getRegistros(){
        Query query = manager.createQuery("select a from Descuentos a");
        return query.getResultList();    
    }
    
    /**
     * Keeps rows whose nombre is neither a single space nor empty. A null nombre makes both
     * comparisons unknown in SQL terms, so those rows drop out too: with nombres 'Promo', ' ', ''
     * and null, only 'Promo' is returned.
     */
    public List getRegistrosUsados()
    {
        Query query = manager.createQuery("select a from Descuentos a where a.nombre<>' ' and a.nombre<>''");
        return query.getResultList();    
    }    

    /**
     * A miss in find becomes an unchecked EntityNotFoundException rather than a null return, so
     * callers must expect that exception for unknown ids.
     */
    public Descuentos findById(int Idbuscando) {
        Descuentos Resultado=manager.find(Descuentos.class, Idbuscando);
        if (Resultado==null){
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * On PersistenceException the message is printed and a dialog is shown, and a transaction that
     * is still active is rolled back so the next begin can proceed.
     */
    public void Crear(Descuentos Parametro)
    {
        try
        {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();

            // Reached only after commit returns, so the 2-second toast never announces an insert
            // that was rolled back.
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo="::.";
            Image img=new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                  
                  Notifications notificacion=Notifications.create().title(titulo)
                                                        .text(mensaje)
                                                        .graphic(new ImageView(img))
                                                        .hideAfter(Duration.seconds(2))
                                                        .position(Pos.CENTER);

                  notificacion.darkStyle();
                  notificacion.show();
        }
        catch (PersistenceException e)
        {
            System.out.println(e.getMessage());
            if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
    }
    
    /**
     * merge leaves Parametro detached and returns a managed copy that is dropped here. A Parametro
     * whose id has no row is inserted rather than rejected.
     */
    public void Update(Descuentos Parametro)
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
                                                        .hideAfter(Duration.seconds(2))
                                                        .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }
        catch (PersistenceException e)
        {
            // Rollback comes before the dialog, so the manager already has no open transaction
            // while the modal dialog waits.
            if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
    }
    
    /**
     * Same merge and transaction as Update, but success gives no feedback at all; a failure still
     * opens the blocking dialog.
     */
    public void Update_no_notificacion(Descuentos Parametro)
    {
        try
        {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
        }
        catch (PersistenceException e)
        {
            if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
    }
    
    //borrado
    
    public void Delete(Descuentos Parametro)
    {
        try
        {
            // remove needs an instance managed by this manager, such as one from findById or
            // getRegistros. A detached one makes remove throw IllegalArgumentException, which
            // escapes the catch and is handled only by the finally rollback.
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
            // The catch does not roll back; the finally block does that for caught and uncaught
            // failures alike.
            String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo="::.";
            JOptionPane.showMessageDialog(null,
                                          mensaje,
                                          titulo,
                                          JOptionPane.ERROR_MESSAGE);
        }    
        finally
        {
            // Runs on every outcome, but after a successful commit the transaction is inactive, so
            // it only undoes work left by a failure.
            if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
        }
    }
    
    /**
     * Fetches the managed instance by id before removing it, so no detached copy reaches remove.
     * An Id with no row prints a line and opens no dialog.
     */
    public void deleteById(int Id)
    {
        Descuentos Objeto=manager.find(Descuentos.class, Id);
        if (Objeto != null)
        {
            try
            {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();


                // Deletion toasts stay 3 seconds, one more than create and update.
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
                if (manager.getTransaction().isActive()) manager.getTransaction().rollback();

                String mensaje=idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo="::.";
                JOptionPane.showMessageDialog(null,
                                              mensaje,
                                              titulo,
                                              JOptionPane.ERROR_MESSAGE);
            }    
        }
        else
        {
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        }    
    }
    
    /**
     * Runs the named query Descuentos.findByNombre with nombre bound to Nombre. No match, several
     * matches and any other exception, including an unknown query name, all return null, so the
     * caller cannot tell these cases apart.
     */
    public Descuentos buscarNombre(String nombre)
    {
        try
        {
            TypedQuery<Descuentos> consulta=manager.createNamedQuery("Descuentos.findByNombre",
                                                                                     Descuentos.class);
            consulta.setParameter("Nombre", nombre);                                                      
            return consulta.getSingleResult();
        }
        catch (Exception ex)
        {
            return null;
        }    
    }

}
