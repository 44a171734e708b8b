/*
 * Wraps a caller-supplied JPA EntityManager to list, load, insert, update and delete HistCitas
 * rows. Each write runs in its own transaction on that shared manager and then shows a translated
 * toast, or a Swing error dialog on a PersistenceException. Crear rolls back inside its catch
 * block; Update, Delete and deleteById roll back in a finally block. Lookup by key throws when
 * nothing matches, while the named-query lookup returns null on any failure.
 */
package DALVOVIO;

import melvania.HistCitas;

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

public class HistCitasDao {
/**
 * Shared with the caller and never closed here; a transaction already active on it makes begin
 * fail.
 */
private final javax.persistence.EntityManager manager; 
/**
 * Turns the message keys used in the toast and dialog texts into display strings.
 */
private final clases.Idioma idioma;

public HistCitasDao(javax.persistence.EntityManager manager) throws SQLException
{
    this.manager=manager;
    this.idioma=new clases.Idioma();

}
    public List getRegistros()
    {
        Query query; 
        // Returns every row, unordered and unpaged, as a raw list, so callers cast each element to
        // HistCitas.
        query = manager.createQuery("select a from HistCitas a");
        return query.getResultList();       
    }
public HistCitas findById(int Idbuscando) {

    // find yields null for an absent key; the check below turns that into EntityNotFoundException,
    // so the method never returns null.
    HistCitas Resultado = manager.find(HistCitas.class, Idbuscando);
    if (Resultado == null) {
      throw new javax.persistence.EntityNotFoundException("Can't find by for ID "
          + Idbuscando);
    }     

    return Resultado;
  }
public void Crear(HistCitas Parametro)
{
    try{
        manager.getTransaction().begin();
        // Insert problems such as a duplicate key usually surface at commit and are handled by the
        // catch below.
        manager.persist(Parametro);
        // The toast is built only after commit, so a failure while showing it leaves the new row
        // saved.
        manager.getTransaction().commit();  
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("Ingresado_con_exito");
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
        // Here the rollback happens in the catch, before the dialog; an exception other than
        // PersistenceException skips this block.
        if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
        // The exception text goes to standard output; the user sees only the translated dialog.
        System.out.println(e.getMessage());
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
        String titulo="::.";
        // The modal dialog blocks until dismissed, and the method then returns normally without
        // telling the caller.
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }
}
public void Update(HistCitas Parametro)
{
    try{
        manager.getTransaction().begin();           
        // merge copies Parametro's state onto a managed instance and the returned instance is
        // discarded, so Parametro stays detached.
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
        // After a successful commit no transaction is active, so this rollback only runs when
        // begin succeeded and a later step threw.
        if (manager.getTransaction().isActive()) manager.getTransaction().rollback();
    }
}
    
    public void Delete(HistCitas Parametro)
{
    try{
        manager.getTransaction().begin();           
        // remove needs an instance managed by this manager, for example one obtained through
        // findById.
        manager.remove(Parametro);
        manager.getTransaction().commit();     
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("Eliminado_con_exito");
        String titulo="::.";
        // The icon is reloaded from the classpath on each call; delete toasts stay three seconds,
        // one longer than the others.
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
}

    public void deleteById(int Id){
  // Loading first yields a managed instance for remove and lets an unknown ID be skipped without
  // opening a transaction.
  HistCitas Objeto = manager.find(HistCitas.class,Id);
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
    // A missing ID is only printed; the caller gets no dialog and no exception.
    System.out.println("No encontre el objeto..."+String.valueOf(Id));
  }
}

    public HistCitas buscarByFecha(String fecha) {
    try {
        javax.persistence.TypedQuery<HistCitas> consulta;
        // Runs the named query HistCitas.findByCodigo and binds the given string to its
        // fechaNegocio parameter.
        consulta = manager.createNamedQuery("HistCitas.findByCodigo", HistCitas.class);
        consulta.setParameter("fechaNegocio", fecha);

        // Zero or several matches make getSingleResult throw, and the catch turns that, or any
        // other failure, into null.
        return consulta.getSingleResult();
    } catch (Exception ex) {
        return null;
    }
  }  
}
