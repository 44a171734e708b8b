/*
 * Wraps a caller-supplied JPA EntityManager to read, create, update and delete VentaDetallePlus
 * rows. Each write runs in its own transaction, which is rolled back if a PersistenceException
 * occurs. Failures are logged through ErrorLogger; update and delete failures also show a
 * translated, dark-styled notification centred on screen for three seconds. An overload of
 * getRegistros reads the modifier detail rows of one modifier header with native SQL and turns
 * them into Idnombre items. Every method shares the one manager until Cerrar closes it.
 */
package SYBERO;

import DAO.ErrorLogger;

import clases.Idioma;
import clases.Idnombre;

import dratenix.ModificadoresDeta;

import pridator.VentaDetallePlus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.PersistenceException;
import javax.persistence.Query;

import org.controlsfx.control.Notifications;

public class VentasDetallePlusDao {

    /**
     * Used for every query and transaction; because each write begins its own transaction on it, a
     * caller must not already hold one open.
     */
    private final EntityManager manager;
    /**
     * Turns message keys into text for the failure notifications of Update and the delete methods.
     */
    private final Idioma idioma;

    public VentasDetallePlusDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    /**
     * Unlike a bare find, an unknown id raises EntityNotFoundException, so callers never receive
     * null.
     */
    public VentaDetallePlus findById(Integer Idbuscando) {
        VentaDetallePlus Resultado = manager.find(VentaDetallePlus.class, Idbuscando);

        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }

        return Resultado;
    }

    public void Crear(VentaDetallePlus Parametro) {

        try {
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();

        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            e.printStackTrace();

            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);

        }
    }

    public List getRegistros() {
        Query query = manager.createQuery("select a from VentaDetallePlus a");
        // The hint asks the provider to refresh its shared cache from the rows read, so changes
        // made through other managers appear in the list.
        query.setHint("javax.persistence.cache.storeMode", "REFRESH");

        return query.getResultList();
    }

    public void Update(VentaDetallePlus Parametro) {

        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();

        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            // The message and image are built only on failure; the title is a fixed string rather
            // than a translated key.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(javafx.util.Duration.seconds(3))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();

            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);

            e.printStackTrace();
        }
    }

    /**
     * The row is looked up before any transaction starts, so an unknown id does nothing and shows
     * no message.
     */
    public void deleteById(int Id) {
        VentaDetallePlus Objeto = manager.find(VentaDetallePlus.class, Id);
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();
                manager.remove(Objeto);
                manager.getTransaction().commit();

            } catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }

                Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
                // Unlike Delete, this message appends a third translated key after the failure
                // text.
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado") + " "
                        + idioma.traducir("HistoricosEncontrados");
                String titulo = "::.";
                Notifications notificacion = Notifications.create()
                        .title(titulo)
                        .text(mensaje)
                        .graphic(new ImageView(img))
                        .hideAfter(javafx.util.Duration.seconds(3))
                        .position(Pos.CENTER);
                notificacion.darkStyle();
                notificacion.show();

                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(e);
            }
        }
    }

    /**
     * On failure the notification is shown first, and the finally block then rolls back whatever
     * transaction is still open.
     */
    public void Delete(VentaDetallePlus Parametro) {
        try {
            manager.getTransaction().begin();
            manager.remove(Parametro);
            manager.getTransaction().commit();
        } catch (PersistenceException e) {
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/error.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(javafx.util.Duration.seconds(3))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();

            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);

        } finally {
            // After a successful commit no transaction is active, so this rollback only acts on
            // the failure path.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Once the manager is closed, every other method of this object fails.
     */
    public void Cerrar() {
        manager.close();
    }

    // PARA MODIFICADORES ---------------
    public List getRegistros(String IdMod) {

        // Binds IdMod to the positional parameter ?1 and maps each result row directly to
        // ModificadoresDeta.
        Query query = manager.createNativeQuery("SELECT * FROM modificadores_deta where modificadores_enca_id=?1", ModificadoresDeta.class);
        query.setParameter(1, IdMod);

        // se recorre la lista para armar los Idnombre, con el precio solo si el modificador lo lleva
        List<ModificadoresDeta> lista = query.getResultList();
        List<Idnombre> ListaPlus = new ArrayList<>();

        lista.forEach((moddetalle) -> {

            Idnombre reg = new Idnombre();
            // The id and name come from the linked PLU, with the id stored as text.
            reg.setId(moddetalle.getIdPlu().getId().toString());
            reg.setNombre(moddetalle.getIdPlu().getNombreCorto());

            // Tipo holds the price text only when the price flag is set. With the flag false, Tipo
            // is an empty string even if a price is stored. With it true, Tipo is the price's
            // toString output.
            if (moddetalle.getPrecioPlu() == false) {
                reg.setTipo("");
            } else {
                reg.setTipo(moddetalle.getPrecio().toString());
            }
            ListaPlus.add(reg);

        });

        return ListaPlus;
    }

}
