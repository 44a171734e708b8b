/*
 * Reads, inserts, updates and deletes reservation header entities through one JPA EntityManager
 * supplied by the caller, and also lists Funciones entities through it. Each write begins and
 * commits its own transaction on that shared manager, then reports the result to the user. Success
 * shows a ControlsFX toast with an icon; a PersistenceException shows a Swing error dialog, with
 * both texts built from keys translated by Idioma. Failures are shown rather than rethrown, so a
 * write's void return says nothing about whether it took effect. A transaction must be committed
 * or rolled back before the next write can begin on the same manager.
 */
package DAO;

import clases.Idioma;

import norvero.HotelEncaReservaciones;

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

public class HotelEncaReservacionesDao {

    /**
     * Shared by every query and write below, each of which begins and ends its own transaction on
     * it; this class never closes it, so its lifecycle stays with the caller.
     */
    private final EntityManager manager;
    /**
     * Built once in the constructor and used only to translate the message keys shown after each
     * write.
     */
    private final Idioma idioma;

    /**
     * The manager is stored as the given reference, so this DAO sees the same persistence context
     * as any other holder of it.
     */
    public HotelEncaReservacionesDao(EntityManager manager) throws SQLException {
        this.manager = manager;

        idioma = new Idioma();
    }

    /**
     * Returns every reservation header row, unfiltered and unordered, as a raw List, loading the
     * whole table at once.
     */
    public List getRegistros() {

        Query query = manager.createQuery("select a from HotelEncaReservaciones a");
        return query.getResultList();// Obtenemos la lista
    }

    /**
     * Queries Funciones through the same manager, so the raw List holds Funciones objects, not
     * reservation headers.
     */
    public List getRegistrosFunciones() {
        Query query = manager.createQuery("select a from Funciones a");
        return query.getResultList();// Obtenemos la lista
    }

    /**
     * find yields null when no row has this key; that case becomes EntityNotFoundException, so a
     * returned value is never null and callers need no null check.
     */
    public HotelEncaReservaciones findById(int Idbuscando) {

        // Buscar por llave primaria, un elemento y lo asignamos para desplegarlo
        HotelEncaReservaciones Resultado = manager.find(HotelEncaReservaciones.class, Idbuscando);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find by for ID "
                    + Idbuscando);
        }
        return Resultado;
    }

    /**
     * Returns the highest id among rows whose invOperacionConfiId equals the fixed value 100,
     * which is concatenated into the JPQL text. MAX over no matching rows gives null, which is
     * mapped to 0, so a caller adding 1 gets 1 for the first row. The cast succeeds only while the
     * id attribute maps to Integer.
     */
    public Integer findMaxId() {
        Query query = manager.createQuery("Select MAX(e.id) From HotelEncaReservaciones e  Where e.invOperacionConfiId = "
                + 100);

        Object maxId = query.getSingleResult();
        if (maxId == null) {
            return 0;
        }
        return (Integer) maxId;
    }

    /**
     * Same maximum as findMaxId but filtered by tipoMovimiento, bound as a named parameter; for
     * example, a tipoDocumento with no rows returns 0 rather than null.
     */
    public Integer findMaxIdPorDocumento(int tipoDocumento) {
        Query query = manager.createQuery("Select MAX(e.id) From HotelEncaReservaciones e  Where e.tipoMovimiento = :tipoDocumento");
        query.setParameter("tipoDocumento", tipoDocumento);

        Object maxId = query.getSingleResult();
        if (maxId == null) {
            return 0;
        }
        return (Integer) maxId;
    }

    /**
     * Inserts a new entity; success shows a dark, centered two-second toast, and a
     * PersistenceException is printed and shown in an error dialog instead of being rethrown.
     */
    public void Crear(HotelEncaReservaciones Parametro) {
        try {
            // If persist or commit throws, the catch below rolls back a transaction still active,
            // so the next begin on this manager can proceed.
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();
            // The message is two translated keys joined by one space; the title is a fixed string
            // that is not translated.
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito");
            String titulo = "::.";
            // The icon is read from the classpath root, and the toast is built only after commit
            // returns, so it never appears for a failed insert.
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2)).position(Pos.CENTER);
            // Cambiar el estilo a negro
            notificacion.darkStyle();
            notificacion.show();

        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            // In this class only Crear prints the exception message to standard output before the
            // dialog.
            System.out.println(e.getMessage());
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudoserGuardado");
            String titulo = "::.";

            // The dialog has no parent component and, being modal, blocks the calling thread until
            // the user closes it.
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * merge copies the argument's state onto a managed instance, inserting one when none exists;
     * the managed copy it returns is discarded, so the argument itself stays unmanaged after the
     * call.
     */
    public void Update(HotelEncaReservaciones Parametro) {

        try {
            manager.getTransaction().begin();
            manager.merge(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(2)).position(Pos.CENTER);
            // Cambiar el estilo a negro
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
     * Unlike the other writes, the catch here does no rollback; the finally does it on every path,
     * and after a successful commit the transaction is inactive, so the finally then does nothing.
     */
    public void Delete(HotelEncaReservaciones Parametro) {
        try {
            manager.getTransaction().begin();
            // remove needs a managed instance; a detached one makes it throw
            // IllegalArgumentException, which this catch does not handle; the finally rolls back.
            manager.remove(Parametro);
            manager.getTransaction().commit();
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
            String titulo = "::.";

            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            // Deletions keep the toast for three seconds, one more than inserts and updates.
            Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3)).position(Pos.CENTER);
            // Cambiar el estilo a negro
            notificacion.darkStyle();
            notificacion.show();

        } catch (PersistenceException e) {
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);

        } finally {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Looks the row up first so that remove receives a managed instance; an unknown id prints a
     * console line and changes nothing, with no dialog.
     */
    public void deleteById(int Id) {
        // primero obtenemos el objeto
        HotelEncaReservaciones Objeto = manager.find(HotelEncaReservaciones.class, Id);

        //Si Encontre el objeto
        if (Objeto != null) {
            try {
                manager.getTransaction().begin();

                manager.remove(Objeto);
                manager.getTransaction().commit();
                String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Eliminado_con_exito");
                String titulo = "::.";
                Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
                Notifications notificacion = Notifications.create().title(titulo).text(mensaje).graphic(new ImageView(img)).hideAfter(Duration.seconds(3)).position(Pos.CENTER);
                // Cambiar el estilo a negro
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
     * Runs the named query HotelEncaReservaciones.findByCodigo with the codigo parameter bound to
     * the argument.
     */
    public HotelEncaReservaciones buscarByCodigo(String codigo) {

        try {
            TypedQuery<HotelEncaReservaciones> consulta = manager.createNamedQuery("HotelEncaReservaciones.findByCodigo", HotelEncaReservaciones.class);// Creamos la consulta por nuestro Query
            consulta.setParameter("codigo", codigo);//Asginamos los parametros
            // getSingleResult throws when there are zero matches or more than one.
            return consulta.getSingleResult();//Aqui ejecuta la consulta y obtenemos el resultado
        } catch (Exception ex) {

        }
        // Reached only through the empty catch, so no match, several matches and any query error
        // all come back as null, unlike findById, which throws.
        return null;

    }

}//end_nombre_clase
