/*
 * Provides data access for CategoriaMateriaprima over a caller-supplied JPA EntityManager, using
 * one transaction per write. Each successful write shows a two- or three-second toast, and a
 * caught PersistenceException brings up a translated Swing error dialog. Besides the plain
 * listing, it offers a listing that skips blank names and a listing of DeptoMateriaprima entities
 * through the same manager. No method here closes the manager, so its lifetime belongs to whoever
 * passed it in.
 */
package DAO;

import clases.Idioma;

import dratenix.CategoriaMateriaprima;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Query;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class CategoriaMateriaprimaDao {
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * The checked SQLException in the signature forces callers to handle or declare it when they
     * build the DAO.
     */
    public CategoriaMateriaprimaDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    /**
     * Returns the managed entity for the key or throws EntityNotFoundException; it never returns
     * null.
     */
    public CategoriaMateriaprima findById (int Idbuscando){
        CategoriaMateriaprima Resultado = manager.find(CategoriaMateriaprima.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "+ Idbuscando);
        }
        return Resultado;
    }

    /**
     * Commits before building the toast, so a failure inside persist or commit skips the toast and
     * goes to the catch, where an active transaction is rolled back before the dialog is shown.
     */
    public void  Crear(CategoriaMateriaprima Parametro){
        try{   
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(2))
                .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }catch(javax.persistence.PersistenceException e){
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    }


    public List getRegistros(){
        Query query = manager.createQuery("select a from CategoriaMateriaprima a");
        return query.getResultList();
    }
    
    /**
     * TRIM plus LENGTH drops names that are empty or only spaces: ' ' trims to length 0 and is
     * excluded, while ' Harina ' trims to length 6 and is kept. A null nombre makes the comparison
     * unknown, so those rows are left out as well.
     */
    public List getRegistrosSinEspaciosVacios(){
        Query query = manager.createQuery("select a from CategoriaMateriaprima a Where LENGTH(TRIM(a.nombre)) > 0");
        return query.getResultList();
    }
    
     /**
      * Queries a different entity, DeptoMateriaprima, through this same manager; the results are
      * raw-typed and in no set order.
      */
     public List getRegistrosDeptoMateriaprima(){
        Query query = manager.createQuery("select a from DeptoMateriaprima a");
        return query.getResultList();
    }

    /**
     * Unlike Crear, the rollback lives in finally, so the error dialog appears before the rollback
     * runs; after a successful commit the transaction is inactive and finally does nothing.
     */
    public void Update (CategoriaMateriaprima Parametro){
        try{
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();

            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(2))
                .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }catch(javax.persistence.PersistenceException e){
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }finally{
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Finds the row by key first so that remove receives a managed instance; a missing Id is only
     * printed to standard output.
     */
    public void deleteById(int Id){
        CategoriaMateriaprima Objeto = manager.find(CategoriaMateriaprima.class, Id);
        if (Objeto!=null) {
            try{

                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(3))
                    .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();
            }catch (javax.persistence.PersistenceException e){
                String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);

            }finally{
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
            }
        }else{//sino encontramos nada entonces mostramos mensaje
            System.out.println("No encontre el objeto..."+String.valueOf(Id));
        }
    }

    /**
     * The argument must be managed by this manager, because JPA remove rejects detached instances
     * with IllegalArgumentException. That exception is not a PersistenceException and is not
     * caught here, though finally still rolls back.
     */
    public void Delete(CategoriaMateriaprima Parametro){
        try{
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(3))
                .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }catch (javax.persistence.PersistenceException e){
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }finally{
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

}
