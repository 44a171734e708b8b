/*
 * Reads and updates Variables rows over one caller-supplied EntityManager. findByNombre returns
 * just the valor text of the single row with a given nombre, and findById throws when the id is
 * unknown. Update runs its own transaction and shows a translated toast or an error dialog. The
 * same manager also serves a query over PaisesWeb rows.
 */
package DAO;

import clases.Idioma;

import dratenix.Variables;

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

public class VariablesDao {
    private final EntityManager manager;
    private final Idioma idioma;
    
    public VariablesDao (EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    
    public Variables findById(int Idbuscando) {
        Variables Resultado;
        
        Resultado = manager.find(Variables.class, Idbuscando);
        
        // A missing id raises an unchecked EntityNotFoundException instead of returning null.
        if (Resultado == null) {
          throw new EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        
        return Resultado;
    }
    
    /**
     * getSingleResult throws NoResultException when no row matches and NonUniqueResultException
     * when several do. Neither is caught here, so the caller sees them. A matching row with a null
     * valor returns null.
     */
    public String findByNombre (String Nombuscando) {
        String valor = "";
        TypedQuery<Variables> consulta = manager.createNamedQuery("Variables.findByNombre",Variables.class);
        consulta.setParameter("nombre", Nombuscando);
        
        //EJECUTAR CONSULTA
        Variables variable = consulta.getSingleResult();
        valor = variable.getValor();
        
        return valor;
    }
    
    public List getRegistros() {
        Query query = manager.createQuery("select a from Variables a");
       
        return query.getResultList();
    }
    
    public List getRegistrosPaises() {
        // Queries a different entity, PaisesWeb, through this DAO's manager.
        Query query = manager.createQuery("select a from PaisesWeb a");
       
        return query.getResultList();
    }
    
    public void Update(Variables Parametro) {
        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit(); 
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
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
            // Checked because a failing commit may already have ended the transaction, and
            // rollback on an inactive one throws IllegalStateException.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Closes the shared manager, so later calls on this DAO fail.
     */
    public void Cerrar() {
        manager.close();
    }
    
}
