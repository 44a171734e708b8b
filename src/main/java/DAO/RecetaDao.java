/*
 * Stores and reads recipes made of a RecetaEnca header with RecetaDeta detail rows and
 * RecetaSubrecetas rows, and also lists several related entities. Crear and Update write the
 * header first and then each child in a separate transaction, setting the child's link to the
 * header before it is persisted. Update first removes the stored children with two SQL statements
 * through SQL.Ejecucion, then inserts the current collections again. Each write ends either with a
 * dark ControlsFX notification, or, when a PersistenceException is caught, with a rollback of the
 * still-active transaction and a Swing error dialog; the exception is not rethrown. Lookups by
 * name and by header run JPQL on the EntityManager the caller supplies.
 */
package DAO;

import clases.Idioma;

import dratenix.RecetaDeta;
import dratenix.RecetaEnca;
import dratenix.RecetaSubrecetas;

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

import mysql.SQL;

import org.controlsfx.control.Notifications;

public class RecetaDao {

    /**
     * Supplied by the caller and never closed here; all JPQL queries and transactions in this
     * class share it.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    /**
     * Builds a new Idioma; callers must handle the SQLException this constructor declares.
     */
    public RecetaDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    /**
     * Converts the null that find gives for an unknown id into an EntityNotFoundException, so a
     * returned header is never null.
     */
    public RecetaEnca findById(int Idbuscando) {
        RecetaEnca Resultado = manager.find(RecetaEnca.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Encabez must carry non-null detail and subrecipe collections, because both are iterated
     * after the header is stored.
     */
    public void Crear(RecetaEnca Encabez) {

        try {
            manager.getTransaction().begin();
            manager.persist(Encabez);
            manager.getTransaction().commit();

            // Los detalles y subrecetas se guardan despues del encabezado para enlazarlos a su id
            Encabez.getRecetaDetaCollection().forEach((d) -> {
                // Each detail is linked to the header before persist, and each commits on its own.
                // With three details and a failure on the third, the header and the first two stay
                // committed, and only the third is rolled back in the catch.
                d.setEncaRecetaId(Encabez);
                manager.getTransaction().begin();
                manager.persist(d);
                manager.getTransaction().commit();
            });

            Encabez.getRecetaSubrecetasCollection().forEach((s) -> {
                // Subrecipe rows follow the same pattern: the link is set first and each row is
                // committed separately, after all details.
                s.setRecetaEnca(Encabez);

                manager.getTransaction().begin();
                manager.persist(s);
                manager.getTransaction().commit();
            });
            // Reached only after the header and every child have committed.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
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
        } catch (PersistenceException e) {
            // Only the transaction in progress when the exception arose can still be active;
            // children committed before it stay stored.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns DetaSubrecetas entities, not the RecetaSubrecetas rows that Crear and Update write.
     */
    public List getRegistrosSubReceta() {
        // Subrceta
        Query query = manager.createQuery("select a from DetaSubrecetas a");
        return query.getResultList();
    }

    /**
     * Runs the same query as ReportesDao.getRegistros, here on this DAO's manager.
     */
    public List getRegistrosReportes() {
        Query query = manager.createQuery("select a from Reportes a");
        return query.getResultList();

    }

    /**
     * Returns the detail rows of every recipe; getDetalleReceta narrows them to one header.
     */
    public List getRegistrosDetaReceta() {
        // RecetaDeta
        Query query = manager.createQuery("select a from RecetaDeta a");
        return query.getResultList();
    }

    /**
     * Every IngredienteUnidadmedida row as a raw List; an empty table gives an empty list.
     */
    public List getRegistrosUnidadMedida() {
        Query query = manager.createQuery("select a from IngredienteUnidadmedida a");
        return query.getResultList();
    }

    /**
     * Every recipe header as a raw List.
     */
    public List getRegistros() {
        // RecetaEnca
        Query query = manager.createQuery("select a from RecetaEnca a");
        return query.getResultList();

    }

    /**
     * Parametro must have an id and non-null detail and subrecipe collections. The header merge is
     * committed before any child is touched, so a later failure leaves the new header with its
     * children only partly replaced.
     */
    public void Update(RecetaEnca Parametro) {
        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
            // The id is needed as text because both delete statements below are built by
            // concatenating it into the SQL.
            String id = String.valueOf(Parametro.getId());
            // Se borran los detalles anteriores y se vuelven a insertar los actuales
            SQL.Ejecucion("delete from receta_deta where enca_receta_id='" + id + "'");
            // Both statements run while no EntityManager transaction is active, and the manager is
            // not told about the rows they remove.
            SQL.Ejecucion("delete from receta_subrecetas where receta_enca='" + id + "'");

            // Each current detail is linked to Parametro and persisted in its own transaction;
            // with two details this runs two begin/commit pairs.
            Parametro.getRecetaDetaCollection().forEach((d) -> {
                d.setEncaRecetaId(Parametro);
                manager.getTransaction().begin();
                manager.persist(d);
                manager.getTransaction().commit();

            });

            // Subrecipe rows are reinserted the same way, after all the details.
            Parametro.getRecetaSubrecetasCollection().forEach((s) -> {
                s.setRecetaEnca(Parametro);
                manager.getTransaction().begin();
                manager.persist(s);
                manager.getTransaction().commit();
            });
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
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
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Finds the header first so that remove gets a managed instance; an unknown id only prints the
     * id to standard output.
     */
    public void deleteById(int Id) {
        RecetaEnca Objeto = manager.find(RecetaEnca.class, Id);
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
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
            } catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
            }
        } else {
            System.out.println("No encontre el objeto..." + String.valueOf(Id));
        }
    }

    /**
     * Parametro must be managed by this EntityManager; a detached instance makes remove throw
     * IllegalArgumentException, which reaches the caller after the finally rolls back.
     */
    public void Delete(RecetaEnca Parametro) {
        try {
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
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
        } catch (PersistenceException e) {
            // No rollback here; the finally below covers this path and any exception this catch
            // does not take.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
        } finally {
            // Acts only when the work stopped between begin and commit, because a committed
            // transaction is no longer active.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * getSingleResult throws NoResultException when no header has this name and
     * NonUniqueResultException when more than one does; it never returns null.
     */
    public RecetaEnca Buscarpornombre(String nombre) {
        TypedQuery<RecetaEnca> consulta = manager.createNamedQuery("RecetaEnca.findByNombre", RecetaEnca.class);
        consulta.setParameter("nombre", nombre);
        return consulta.getSingleResult();
    }

    /**
     * Compares the relation with the given header entity, so only details linked to it come back;
     * the raw result is returned as List<RecetaDeta> without a check. Example: a header saved with
     * two details yields those two.
     */
    public List<RecetaDeta> getDetalleReceta(RecetaEnca encaRecetaId) {
        Query query = manager.createQuery("select a from RecetaDeta a Where a.encaRecetaId=:encaRecetaId");
        return query.setParameter("encaRecetaId", encaRecetaId).getResultList();
    }

    /**
     * Applies the same filter to the recetaEnca link of subrecipe rows; the named parameter keeps
     * the name encaRecetaId.
     */
    public List<RecetaSubrecetas> getSubReceta(RecetaEnca encaRecetaId) {
        Query query = manager.createQuery("select a from RecetaSubrecetas a Where a.recetaEnca=:encaRecetaId");
        return query.setParameter("encaRecetaId", encaRecetaId).getResultList();
    }

}
