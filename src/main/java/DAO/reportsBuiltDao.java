/*
 * Wraps a caller-supplied JPA EntityManager to load, list, insert, update and delete
 * EncaBuiltReport rows, and closes it through Cerrar. Each write runs in its own transaction, then
 * shows a translated ControlsFX toast. If a PersistenceException occurs, the write passes it to
 * ErrorLogger and shows a Swing error dialog. Update_no_notificacion skips the success toast but
 * keeps the error path. Crear, Update, Update_no_notificacion and deleteById roll back inside
 * their catch blocks, and Delete rolls back in finally. Once Cerrar has run, no other method can
 * use the manager.
 */
package DAO;

import dratenix.EncaBuiltReport;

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

public class reportsBuiltDao {
/**
 * Supplied by the caller and shared with it; Cerrar is the only method that closes it.
 */
private final javax.persistence.EntityManager manager; 
/**
 * Turns the message keys used in the toast and dialog texts into display strings.
 */
private final clases.Idioma idioma;

public reportsBuiltDao(javax.persistence.EntityManager manager) throws SQLException
{
    this.manager=manager;
    this.idioma=new clases.Idioma();

}
public EncaBuiltReport findById(int Idbuscando) {

    // A missing key gives null from find; the check turns that into EntityNotFoundException, so
    // the method never returns null.
    EncaBuiltReport Resultado = manager.find(EncaBuiltReport.class, Idbuscando);
    if (Resultado == null) {
      throw new javax.persistence.EntityNotFoundException("Can't find Printer for ID "
          + Idbuscando);
    }     

    return Resultado;
  }
public void Crear(EncaBuiltReport Parametro)
{
    try{
        manager.getTransaction().begin();
        // Constraint problems such as a duplicate key typically surface at commit and reach the
        // catch below.
        manager.persist(Parametro);
        // The toast is built only after commit, so a failure while showing it does not undo the
        // insert.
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
        // The rollback comes before logging and the dialog, so the manager is free for the next
        // transaction even while the modal dialog blocks.
        if (manager.getTransaction().isActive()) {
            manager.getTransaction().rollback();
        }
        ErrorLogger errorLogger=new ErrorLogger();                  
        // A fresh ErrorLogger is created for each failure, and the exception is passed to it.
        errorLogger.log(e); 
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("No_pudoserGuardado");
        String titulo="::.";
        // A null parent centers the modal dialog; the method then returns normally, so the caller
        // is not told the insert failed.
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }
}
    public List getRegistros()
    {
        Query query; 
        // Returns every row, unordered and unpaged, in an untyped list.
        query = manager.createQuery("select a from EncaBuiltReport a");
        return query.getResultList();       
    }
public void Update(EncaBuiltReport Parametro)
{
    try{
        manager.getTransaction().begin();           
        // merge copies the state onto a managed instance and the result is discarded, so Parametro
        // stays detached.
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
        if (manager.getTransaction().isActive()) {
            manager.getTransaction().rollback();
        }
        ErrorLogger errorLogger=new ErrorLogger();                  
        errorLogger.log(e); 
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("No_pudoseractualizado");
        String titulo="::.";
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }
}

    /**
     * Same update as Update but silent on success, which suits callers that save many times in a
     * row; failures still show the dialog.
     */
    public void Update_no_notificacion(EncaBuiltReport Parametro)
{
    try{
        manager.getTransaction().begin();           
        manager.merge(Parametro);
        manager.getTransaction().commit();         
    }catch(PersistenceException e){
        if (manager.getTransaction().isActive()) {
            manager.getTransaction().rollback();
        }
        ErrorLogger errorLogger=new ErrorLogger();                  
        errorLogger.log(e); 
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("No_pudoseractualizado");
        String titulo="::.";
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }
}
    public void deleteById(int Id){    
  // Loaded outside a transaction; the managed instance is what remove needs, and a null result
  // skips the transaction.
  EncaBuiltReport Objeto = manager.find(EncaBuiltReport.class,Id);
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
        if (manager.getTransaction().isActive()) {
            manager.getTransaction().rollback();
        }
        ErrorLogger errorLogger=new ErrorLogger();                  
        errorLogger.log(e);               
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");
        String titulo="::.";
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }
  } else {
    // An unknown ID is only printed to standard output; the caller gets no exception or dialog.
    System.out.println("hey, no encontre la bodega"+Id);
  }
}
    public void Delete(EncaBuiltReport Parametro)
{
    try{
        manager.getTransaction().begin();           
        // remove needs an instance managed by this manager, such as one from findById.
        manager.remove(Parametro);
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
        ErrorLogger errorLogger=new ErrorLogger();                  
        errorLogger.log(e); 
        String mensaje=idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");
        String titulo="::.";
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    } finally {
        // After a successful commit the transaction is inactive, so this only rolls back when
        // begin succeeded and a later step threw.
        if (manager.getTransaction().isActive()) {
            manager.getTransaction().rollback();
        }
    }
}
public void Cerrar()
{
    // After this, every method above fails on the closed manager, so call it last, once the DAO is
    // no longer needed.
    manager.close();
}
}
