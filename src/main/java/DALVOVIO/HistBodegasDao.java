/*
 * Wraps one caller-supplied JPA EntityManager to read, insert, update and delete HistBodegas rows,
 * and also to list Funciones entities. Each write method opens its own transaction on that manager
 * and commits it, then shows a translated dark ControlsFX toast. If a PersistenceException occurs,
 * it shows a Swing error dialog instead, and a finally block rolls back any transaction still
 * open. Lookup by key throws when nothing matches, while lookup by code returns null. Because the
 * manager is shared, no transaction may already be active on it when a write method calls begin.
 */
package DALVOVIO;

import melvania.HistBodegas;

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

public class HistBodegasDao {
/**
 * Shared with the caller and never closed here; every query and transaction in the class runs on
 * it.
 */
private final javax.persistence.EntityManager manager; 
/**
 * Turns the message keys used in the success and error texts into display strings.
 */
private final clases.Idioma idioma;

public HistBodegasDao(javax.persistence.EntityManager manager) throws SQLException
{
    this.manager=manager;
    this.idioma=new clases.Idioma();

}
    public List<HistBodegas> getRegistros()
    {
        Query query; 
        // Plain JPQL over the entity name that returns every row, unordered and unpaged, as a raw
        // list.
        query = manager.createQuery("select a from HistBodegas a");
        return query.getResultList();       
    }
    public List getRegistrosFunciones()
    {
        Query query; 
        // Reads a different entity type through the same manager; the list is untyped, so callers
        // cast the elements.
        query = manager.createQuery("select a from Funciones a");
        return query.getResultList();       
    }
public HistBodegas findById(int Idbuscando) {

    // find returns null for a missing key instead of throwing, and the check below turns that into
    // EntityNotFoundException, so callers never get null.
    HistBodegas Resultado = manager.find(HistBodegas.class, Idbuscando);
    if (Resultado == null) {
      throw new javax.persistence.EntityNotFoundException("Can't find by for ID "
          + Idbuscando);
    }     

    return Resultado;
  }
public void Crear(HistBodegas Parametro)
{
    try{
        // The insert is flushed at commit, so a constraint violation such as a duplicate key shows
        // up there as a PersistenceException.
        manager.getTransaction().begin();
        manager.persist(Parametro);
        manager.getTransaction().commit();  
        // Reached only after commit succeeds, so the toast means the row is stored, and a failure
        // from here on does not undo the insert.
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("Ingresado_con_exito");
        String titulo="::.";
        // The icon is loaded from the classpath on every call, and the toast stays for two
        // seconds, centered.
        Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
         Notifications notificacion = Notifications.create()
                        .title(titulo).text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(Duration.seconds(2))
                        .position(Pos.CENTER);
              notificacion.darkStyle();
              notificacion.show();
        
    }catch(PersistenceException e){
        // Only Crear prints the exception text before showing the dialog.
        System.out.println(e.getMessage());
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
        String titulo="::.";
        // A null parent centers the modal dialog, which blocks until dismissed; the method then
        // returns normally, so callers cannot tell failure from success.
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }finally{
        // After a successful commit the transaction is no longer active, so this rollback fires
        // only when begin succeeded and persist or commit threw.
        if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
    }
}
public void Update(HistBodegas Parametro)
{
    try{
        manager.getTransaction().begin();           
        // merge copies the state onto a managed instance and the returned copy is discarded, so
        // Parametro itself stays detached.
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
        if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
    }
}
    
    public void Delete(HistBodegas Parametro)
{
    try{
        manager.getTransaction().begin();           
        // remove needs an instance managed by this same manager, such as one returned by findById.
        manager.remove(Parametro);
        manager.getTransaction().commit();     
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");
        String titulo="::.";
        Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
         // Delete toasts stay three seconds, one second longer than those for create and update.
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
        if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
    }
}
    public void deleteById(int Id){
  // The lookup runs outside any transaction, and its managed result is what the remove below
  // needs.
  HistBodegas Objeto = manager.find(HistBodegas.class,Id);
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
        if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
    }
  } else {
    // A missing ID is only printed to standard output; no dialog or exception reaches the caller.
    System.out.println("No encontre el objeto..."+String.valueOf(Id));
  }
}

    public HistBodegas buscarByCodigo(String codigo) {
    try {
        javax.persistence.TypedQuery<HistBodegas> consulta;
        // Uses the named query declared on the entity and binds its codigo parameter.
        consulta = manager.createNamedQuery("HistBodegas.findByCodigo", HistBodegas.class);
        consulta.setParameter("codigo", codigo);

        // getSingleResult throws when zero or several rows match, and the catch maps both cases,
        // plus any other failure such as an unknown query name, to null.
        return consulta.getSingleResult();
    } catch (Exception ex) {
        return null;
    }
  }  
}
