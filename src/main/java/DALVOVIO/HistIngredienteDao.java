/*
 * Wraps one caller-supplied JPA EntityManager to read, insert, update and delete HistIngrediente
 * rows, and to list Funciones entities. Each write begins and commits its own transaction on that
 * shared manager, then shows a translated two- or three-second ControlsFX toast. If a
 * PersistenceException occurs, the write shows a Swing error dialog instead. Crear rolls back in
 * its catch block, and the other writes roll back in a finally block whenever the transaction is
 * still active. findById throws on a miss, while buscarByCodigo returns null.
 */
package DALVOVIO;

import melvania.HistIngrediente;

import java.sql.SQLException;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.PersistenceException;
import javax.persistence.Query;
import javax.swing.JOptionPane;

import org.controlsfx.control.Notifications;

public class HistIngredienteDao {
/**
 * Owned by the caller and never closed here; every method in the class works through it.
 */
private final javax.persistence.EntityManager manager; 
/**
 * Turns the message keys used in the toast and dialog texts into display strings.
 */
private final clases.Idioma idioma;

public HistIngredienteDao(javax.persistence.EntityManager manager) throws SQLException
{
    this.manager=manager;
    this.idioma=new clases.Idioma();

}
    public List getRegistros()
    {
        Query query; 
        // JPQL over the entity name that returns all rows, unordered and unpaged, in an untyped
        // list.
        query = manager.createQuery("select a from HistIngrediente a");
        return query.getResultList();       
    }
    public List getRegistrosFunciones()
    {
        Query query; 
        // Reads Funciones through the same manager; callers must cast the untyped elements.
        query = manager.createQuery("select a from Funciones a");
        return query.getResultList();       
    }
public HistIngrediente findById(int Idbuscando) {

    // A missing key gives null from find rather than an exception; the check below raises
    // EntityNotFoundException so callers never see null.
    HistIngrediente Resultado = manager.find(HistIngrediente.class, Idbuscando);
    if (Resultado == null) {
      throw new javax.persistence.EntityNotFoundException("Can't find by for ID "
          + Idbuscando);
    }     

    return Resultado;
  }
public void Crear(HistIngrediente Parametro)
{
    try{
        // persist on an entity whose ID already exists fails at commit. The resulting
        // PersistenceException rolls back and shows the not-saved dialog.
        manager.getTransaction().begin();
        manager.persist(Parametro);
        manager.getTransaction().commit();  
        // Reached only after commit, so any failure while building the toast leaves the row
        // stored.
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("Ingresado_con_exito");
        String titulo="::.";
        // If the icon resource is missing, getResourceAsStream yields null and the Image cannot be
        // built; that error is not a PersistenceException and escapes the catch.
        Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
         Notifications notificacion = Notifications.create()
                        .title(titulo).text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(2))
                        .position(Pos.CENTER);
              notificacion.darkStyle();
              notificacion.show();
        
    }catch(PersistenceException e){
        // The message is printed before the rollback and the dialog; the user sees only the
        // translated text.
        System.out.println(e.getMessage());
        if (manager.getTransaction().isActive()) {
            manager.getTransaction().rollback();
        }
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
        String titulo="::.";
        // The modal dialog blocks until dismissed, and the method then returns normally, so the
        // caller cannot tell the insert failed.
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }
}
public void Update(HistIngrediente Parametro)
{
    try{
        manager.getTransaction().begin();           
        // merge copies the state onto a managed instance and discards the result, so Parametro
        // itself stays detached after the call.
        manager.merge(Parametro);
        manager.getTransaction().commit();  
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("Actualizado_con_exito");
        String titulo="::.";
        Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
         Notifications notificacion = Notifications.create()
                        .title(titulo).text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(2))
                        .position(Pos.CENTER);
              notificacion.darkStyle();
              notificacion.show();
    }catch(PersistenceException e){
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("No_pudoseractualizado");
        String titulo="::.";
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }finally{
        // A committed transaction is inactive, so this rollback only runs after a failure between
        // begin and the end of commit.
        if (manager.getTransaction().isActive()) {
            manager.getTransaction().rollback();
        }
    }
}
    
    public void Delete(HistIngrediente Parametro)
{
    try{
        manager.getTransaction().begin();           
        // remove only accepts an instance managed by this manager, such as one loaded with
        // findById.
        manager.remove(Parametro);
        manager.getTransaction().commit();     
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");
        String titulo="::.";
        Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
         // Delete toasts stay three seconds, one more than those for insert and update.
         Notifications notificacion = Notifications.create()
                        .title(titulo).text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(3))
                        .position(Pos.CENTER);
              notificacion.darkStyle();
              notificacion.show();
    }catch(PersistenceException e){
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");
        String titulo="::.";
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }finally{
        if (manager.getTransaction().isActive()) {
            manager.getTransaction().rollback();
        }
    }
}
    public void deleteById(int Id){
  // Loaded before the transaction starts; the managed instance is what remove needs, and a null
  // result skips the transaction entirely.
  HistIngrediente Objeto = manager.find(HistIngrediente.class,Id);
  if (Objeto!=null)
  {
    try{
        manager.getTransaction().begin();
        manager.remove(Objeto);    
        manager.getTransaction().commit();
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");              
     String titulo="::.";
     Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
         Notifications notificacion = Notifications.create()
                        .title(titulo).text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(3))
                        .position(Pos.CENTER);
              notificacion.darkStyle();
              notificacion.show();

  }catch(PersistenceException e){
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");
        String titulo="::.";
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }finally{
        if (manager.getTransaction().isActive()) {
            manager.getTransaction().rollback();
        }
    }
  } else {
    // An unknown ID is only printed to standard output; no dialog or exception reaches the caller.
    System.out.println("No encontre el objeto..."+String.valueOf(Id));
  }
}

    public HistIngrediente buscarByCodigo(String codigo) {
    try {
        javax.persistence.TypedQuery<HistIngrediente> consulta;
        // Named query declared on the entity, with the code bound to its codigo parameter.
        consulta = manager.createNamedQuery("HistIngrediente.findByCodigo", HistIngrediente.class);
        consulta.setParameter("codigo", codigo);

        // getSingleResult throws on zero or several matches, and the catch maps those cases, plus
        // errors such as an unknown query name, to null.
        return consulta.getSingleResult();
    } catch (Exception ex) {
        return null;
    }
  }  
}
