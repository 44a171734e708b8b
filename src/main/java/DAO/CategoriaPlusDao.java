/*
 * Provides data access for CategoriaPlus by mixing JPA calls on a caller-supplied EntityManager
 * with direct JDBC queries through the conexion class. The JPA writes use one transaction per
 * call; on PersistenceException they roll back an active transaction and show a translated Swing
 * dialog. Create and delete show a toast on success, but update does not. The JDBC methods build
 * plain entity objects from raw SQL by column position, open their own connection and call
 * desconectar when done, so they never touch the EntityManager. Lookups exist by key, by name
 * through a named query, and by subcategory id through a join.
 */
package DAO;

import clases.Idioma;

import dratenix.CategoriaPlus;
import dratenix.SubcategoriaPlu;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.swing.JOptionPane;

import mysql.conexion;

import org.controlsfx.control.Notifications;

public class CategoriaPlusDao {
    private final EntityManager manager;
    private final Idioma idioma;

    public CategoriaPlusDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }
    /**
     * Throws EntityNotFoundException for an unknown key rather than returning null.
     */
    public CategoriaPlus findById (int Idbuscando){
        CategoriaPlus Resultado = manager.find(CategoriaPlus.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "+ Idbuscando);
        }
        return Resultado;
    }

    /**
     * The notification follows only a successful commit; on failure, the active transaction is
     * rolled back and an error dialog appears instead.
     */
    public void  Crear(CategoriaPlus Parametro){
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


    /**
     * Returns every CategoriaPlus entity as a raw List, in no set order.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from CategoriaPlus a");
        return query.getResultList();
    }
    
     /**
      * Reads subcategories with SQL against the silverpos schema rather than JPA. The filter drops
      * names that are exactly empty or exactly one space, so a name of two spaces still passes.
      * Columns are read by position, 1 as id and 2 as nombre, so this depends on the column order
      * behind SELECT *.
      */
     public List getSubcategorias() throws SQLException{
        String consultasql="SELECT * FROM silverpos.subcategoria_plu where nombre<>' ' and nombre<>''";
        conexion con=new conexion();
        mysql.SQL consulta=new mysql.SQL(con.getConnection(),consultasql);
        ResultSet rs  = consulta.GetResultado();
        List<SubcategoriaPlu> lista=new ArrayList<>();
         while (rs.next()) {
            SubcategoriaPlu sub = new SubcategoriaPlu();
            sub.setId(rs.getInt(1));
            sub.setNombre(rs.getString(2));
            lista.add(sub);
        }
        //Cerramos la conexión
        con.desconectar();
        return lista;
    }

    /**
     * Merges and commits without any success notification; only a failure gives feedback, after an
     * active transaction has been rolled back.
     */
    public void Update (CategoriaPlus Parametro){
        try{
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
        }catch(javax.persistence.PersistenceException e){
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje , titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Looks the row up first so that only a managed instance is removed; an unknown Id is printed
     * to standard output and nothing else happens.
     */
    public void deleteById(int Id){
        CategoriaPlus Objeto = manager.find(CategoriaPlus.class, Id);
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
     * Expects an instance managed by this manager; the rollback in finally acts only when commit
     * was not reached, or failed and left the transaction active.
     */
    public void Delete(CategoriaPlus Parametro){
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
     /**
      * getSingleResult throws NoResultException when no row matches and NonUniqueResultException
      * when several do, so duplicate names make this call fail rather than pick one.
      */
     public CategoriaPlus Buscarpornombre (String nombre) {
        //buscamos por nombre con la named query definida en la entidad
        TypedQuery<CategoriaPlus> consulta = manager.createNamedQuery("CategoriaPlus.findByNombre", CategoriaPlus.class);
        //agregamos el parametro
        consulta.setParameter("nombre", nombre);
        //buscamos
        return consulta.getSingleResult();
     }
     /**
      * Static, so it needs no EntityManager and works over its own JDBC connection; the id is
      * bound as a string parameter against s.id in the join.
      */
     public static CategoriaPlus BuscarPorSubCategoria (String idsubcategoria) throws SQLException {
        CategoriaPlus categoria=new CategoriaPlus();
        String consultasql="SELECT c.id,c.codigo,c.nombre from categoria_plus c inner join subcategoria_plu s on (c.id=s.categoria_plus_id) where s.id=?";
        conexion con=new conexion();
        PreparedStatement consulta=con.getConnection().prepareStatement(consultasql);
        consulta.setString(1, idsubcategoria);
        ResultSet rs  = consulta.executeQuery();
        // Each row overwrites the same object, so the last row wins; with no match, the method
        // returns a fresh CategoriaPlus whose fields were never set.
        while (rs.next()) {
             categoria.setId(rs.getInt(1));
             categoria.setCodigo(rs.getString(2));
             categoria.setNombre(rs.getString(3));
             
        }
        //Cerramos la conexion
        con.desconectar();
        return categoria;
    }
}
