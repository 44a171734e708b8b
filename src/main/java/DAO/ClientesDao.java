/*
 * Handles persistence for Clientes entities through one shared JPA EntityManager, and offers
 * listing queries for several related lookup entities. Creates fill in a missing id from
 * SQL.GET_maxid_clientes before persisting. Each write follows the same begin, commit and
 * rollback-on-PersistenceException pattern as the other DAOs. UpdateNoConfirmaion is the complex
 * path: if the JPA merge fails, it rebuilds the client row with a hand-written UPDATE statement.
 * It also rewrites the client's home-address rows through the static SQL helpers. escaparTexto
 * doubles backslashes and single quotes for every text value spliced into those statements.
 */
package DAO;

import clases.Idioma;

import dratenix.Clientes;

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
import mysql.SQLW;

import org.controlsfx.control.Notifications;

public class ClientesDao {

    /**
     * The manager is shared by all methods, and idioma supplies the translated user messages; both
     * are fixed at construction.
     */
    private final EntityManager manager;
    private final Idioma idioma;

    public ClientesDao(EntityManager manager, Idioma idioma) throws SQLException {
        this.manager = manager;
        this.idioma = idioma;
    }



    /**
     * JPQL queries over entity names, each returning all rows of that entity as a raw List.
     */
    public List getRegistros(){
        Query query = manager.createQuery("select a from Clientes a");
        return query.getResultList();
    }
    /**
     * The next three methods load whole lookup tables the same way, with no filter.
     */
    public List getRegistrosTipoClienteMaestro(){
        Query query = manager.createQuery("select a from TipoClienteMaestro a");
        return query.getResultList();
    }
    public List getRegistrosTipoDoc(){
        Query query = manager.createQuery("select a from TipoDoc a");
        return query.getResultList();
    }
    public List getRegistrosTipoDocCliente(){
        Query query = manager.createQuery("select a from TipoDocCliente a");
        return query.getResultList();
    }

    /**
     * Turns the null from find into an EntityNotFoundException, so callers never get null.
     */
    public   Clientes findById(int Idbuscando){
        Clientes Resultado = manager.find(Clientes.class, Idbuscando);
        if (Resultado==null){
            throw new EntityNotFoundException("Can't find by for ID " + Idbuscando);

        }
        return Resultado;
    }

    /**
     * An id of 0 is taken to mean the id is not set yet, so the next id is derived before
     * persisting. On failure the exception message is only printed; the user sees no dialog.
     */
    public void Crear(Clientes Parametro) {
        try {
            //colocando id si esta en cero...
            if (Parametro.getId()==0){
                // The maximum id comes back as a String and is parsed. For "41" the new client
                // gets 42. A non-numeric value throws NumberFormatException, which the
                // PersistenceException handler below does not catch.
                String idcliente = SQL.GET_maxid_clientes();
                Parametro.setId(Integer.valueOf(idcliente)+1);
            }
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
        } catch (PersistenceException e) {
            // Rolls back only if the failure left the transaction active, so the shared manager
            // can begin again.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            System.out.println(e.getMessage());
        }
    }

    /**
     * Same id assignment and persist as Crear, but without the success toast, for callers that
     * create clients in bulk or in the background.
     */
    public void CrearNoConfirmacion(Clientes Parametro) {
        try {
            //colocando id si esta en cero...
            if (Parametro.getId()==0){
                String idcliente = SQL.GET_maxid_clientes();
                Parametro.setId(Integer.valueOf(idcliente)+1);
            }
            manager.getTransaction().begin();
            manager.persist(Parametro);
            manager.getTransaction().commit();

        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            System.out.println(e.getMessage());
        }
    }

    /**
     * Merges and commits. Success shows a 2-second toast, and failure shows an error dialog after
     * any needed rollback.
     */
    public void Update(Clientes Parametro){
        try {
                manager.getTransaction().begin();
                manager.merge(Parametro);
                manager.getTransaction().commit();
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
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudoseractualizado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje,titulo,JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The home-address rows for this client are deleted by plain SQL before the merge is tried. So
     * they are gone whether the merge succeeds or fails, and only the fallback path below writes
     * them back.
     */
    public void UpdateNoConfirmaion(Clientes Parametro){
        //borrando las direcciones de domicilio...
        SQL.EjecucionNoError("delete from silverpos.clientes_direcciones_domicilios where id>0 and id_cliente='"+Parametro.getId()+"'");

        // First attempt goes through JPA. Only a PersistenceException switches to the hand-built
        // SQL path.
        try {
                manager.getTransaction().begin();
                manager.merge(Parametro);
                manager.getTransaction().commit();
                // On success the result is only printed to standard output; no toast or dialog is
                // shown.
                System.out.println(" cliente  "+Parametro.getNombre()+"Ha sido Actualizado con exito, "+" idtipodoc : "+Parametro.getIdTipoDoc().getId()+ " En DB...con persistencia...");
        } catch (PersistenceException e) {
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            System.out.println("************************************************************************************");
            System.out.println("no pudimos guardar el cliente...id : "+Parametro.getId());
            System.out.println(""+Parametro.getNombre()+" "+" idtipodoc : "+Parametro.getIdTipoDoc().getId()+" ");
            System.out.println("*****************************************************************************************");
            // The fallback writes every listed column of the row from the entity's current values,
            // not only the changed ones.
            System.out.println("construyendo instruccion update...");
            //construyendo la instruccion update...a mano.
            StringBuilder sql = new StringBuilder("UPDATE clientes SET ");

            // Varios...
            if (!Parametro.getNombre().trim().isEmpty()) {
                // Text columns follow one pattern: a value that is not blank after trimming is
                // escaped and quoted, otherwise the column is set to a single space. Each getter
                // must return non-null, since trim is called on it.
                sql.append("nombre = '").append(escaparTexto(Parametro.getNombre())).append("', ");
            }else{
                sql.append("nombre = '").append(" ").append("', ");
            }
            if (!Parametro.getDireccion().trim().isEmpty()) {
                sql.append("direccion = '").append(escaparTexto(Parametro.getDireccion())).append("', ");
            }else{
                sql.append("direccion = '").append(" ").append("', ");
            }
            if (!Parametro.getTelefono().trim().isEmpty()) {
                sql.append("telefono = '").append(escaparTexto(Parametro.getTelefono())).append("', ");
            }else{
                sql.append("telefono = '").append(" ").append("', ");
            }
            if (!Parametro.getEmail().trim().isEmpty()) {
                sql.append("email = '").append(escaparTexto(Parametro.getEmail())).append("', ");
            }else{
                sql.append("email = '").append(" ").append("', ");
            }
            if (!Parametro.getCodigo().trim().isEmpty()) {
                sql.append("codigo = '").append(escaparTexto(Parametro.getCodigo())).append("', ");
            }else{
                sql.append("codigo = '").append(" ").append("', ");
            }
            if (!Parametro.getNumDoc().trim().isEmpty()) {
                sql.append("num_doc = '").append(escaparTexto(Parametro.getNumDoc())).append("', ");
            }else{
                sql.append("num_doc = '").append(" ").append("', ");
            }

            // Foreign-key and numeric columns are written unquoted, straight from the entity.
            sql.append("tipo_cliente = ").append(Parametro.getTipoCliente().getId()).append(", ");

            // Personales
            if (!Parametro.getPrimerApellido().trim().isEmpty()) {
                sql.append("primer_apellido = '").append(escaparTexto(Parametro.getPrimerApellido())).append("', ");
            }else{
                sql.append("primer_apellido = '").append(" ").append("', ");
            }
            if (!Parametro.getSegundoApellido().trim().isEmpty()) {
                sql.append("segundo_apellido = '").append(escaparTexto(Parametro.getSegundoApellido())).append("', ");
            }else{
                sql.append("segundo_apellido = '").append(" ").append("', ");
            }

            // A null nationality is written as the quoted single space, unlike tipo_cliente, whose
            // related object is used without a null check.
            if (Parametro.getNacionalidad() != null) {
                sql.append("nacionalidad = ").append(Parametro.getNacionalidad().getId()).append(", ");
            }else{
                sql.append("nacionalidad = '").append(" ").append("', ");
            }

            if (!Parametro.getCiudad().trim().isEmpty()) {
                sql.append("ciudad = '").append(escaparTexto(Parametro.getCiudad())).append("', ");
            }else{
                sql.append("ciudad = '").append(" ").append("', ");
            }
            if (!Parametro.getProvinciaEstado().trim().isEmpty()) {
                sql.append("provincia_estado = '").append(escaparTexto(Parametro.getProvinciaEstado())).append("', ");
            }else{
                sql.append("provincia_estado = '").append(" ").append("', ");
            }
            if (!Parametro.getObservacion().trim().isEmpty()) {
                sql.append("observacion = '").append(escaparTexto(Parametro.getObservacion())).append("', ");
            }else{
                sql.append("observacion = '").append(" ").append("', ");
            }
            if (!Parametro.getPrefijo().trim().isEmpty()) {
                sql.append("prefijo = '").append(escaparTexto(Parametro.getPrefijo())).append("', ");
            }else{
                sql.append("prefijo = '").append(" ").append("', ");
            }
            if (!Parametro.getTelefono2().trim().isEmpty()) {
                sql.append("telefono2 = '").append(escaparTexto(Parametro.getTelefono2())).append("', ");
            }else{
                sql.append("telefono2 = '").append(" ").append("', ");
            }
            if (!Parametro.getGiro().trim().isEmpty()) {
                sql.append("giro = '").append(escaparTexto(Parametro.getGiro())).append("', ");
            }else{
                sql.append("giro = '").append(" ").append("', ");
            }
            if (!Parametro.getRegistro().trim().isEmpty()) {
                sql.append("registro = '").append(escaparTexto(Parametro.getRegistro())).append("', ");
            }else{
                sql.append("registro = '").append(" ").append("', ");
            }
            if (!Parametro.getPasaporte().trim().isEmpty()) {
                sql.append("pasaporte = '").append(escaparTexto(Parametro.getPasaporte())).append("', ");
            }else{
                sql.append("pasaporte = '").append(" ").append("', ");
            }
            if (!Parametro.getNit().trim().isEmpty()) {
                sql.append("nit = '").append(escaparTexto(Parametro.getNit())).append("', ");
            }else{
                sql.append("nit = '").append(" ").append("', ");
            }
             // Empleo

            if (!Parametro.getProfesion().trim().isEmpty()) {
                sql.append("profesion = '").append(escaparTexto(Parametro.getProfesion())).append("', ");
            }else{
                sql.append("profesion = '").append(" ").append("', ");
            }
            if (!Parametro.getCargo().trim().isEmpty()) {
                sql.append("cargo = '").append(escaparTexto(Parametro.getCargo())).append("', ");
            }else{
                sql.append("cargo = '").append(" ").append("', ");
            }
            if (!Parametro.getNumCasaApartamento().trim().isEmpty()) {
                sql.append("num_casa_apartamento = '").append(escaparTexto(Parametro.getNumCasaApartamento())).append("', ");
            }else{
                sql.append("num_casa_apartamento = '").append(" ").append("', ");
            }

            // Otros
            if (!Parametro.getEstadoCivil().trim().isEmpty()) {
                sql.append("estado_civil = '").append(escaparTexto(Parametro.getEstadoCivil())).append("', ");
            }else{
                sql.append("estado_civil = '").append(" ").append("', ");
            }

            // Corporativos
            if (!Parametro.getNombreComercial().trim().isEmpty()) {
                sql.append("nombre_comercial = '").append(escaparTexto(Parametro.getNombreComercial())).append("', ");
            }else{
                sql.append("nombre_comercial = '").append(" ").append("', ");
            }
            if (!Parametro.getRazonSocial().trim().isEmpty()) {
                sql.append("razon_social = '").append(escaparTexto(Parametro.getRazonSocial())).append("', ");
            }else{
                sql.append("razon_social = '").append(" ").append("', ");
            }
            if (!Parametro.getDireccionJuridica().trim().isEmpty()) {
                sql.append("direccion_juridica = '").append(escaparTexto(Parametro.getDireccionJuridica())).append("', ");
            }else{
                sql.append("direccion_juridica = '").append(" ").append("', ");
            }
            if (!Parametro.getTelJuridica().trim().isEmpty()) {
                sql.append("tel_juridica = '").append(escaparTexto(Parametro.getTelJuridica())).append("', ");
            }else{
                sql.append("tel_juridica = '").append(" ").append("', ");
            }
            if (!Parametro.getEmailJuridica().trim().isEmpty()) {
                sql.append("email_juridica = '").append(escaparTexto(Parametro.getEmailJuridica())).append("', ");
            }else{
                sql.append("email_juridica = '").append(" ").append("', ");
            }
            if (!Parametro.getNitJuridica().trim().isEmpty()) {
                sql.append("nit_juridica = '").append(escaparTexto(Parametro.getNitJuridica())).append("', ");
            }else{
                sql.append("nit_juridica = '").append(" ").append("', ");
            }
            if (!Parametro.getRegistroJuridica().trim().isEmpty()) {
                sql.append("registro_juridica = '").append(escaparTexto(Parametro.getRegistroJuridica())).append("', ");
            }else{
                sql.append("registro_juridica = '").append(" ").append("', ");
            }

            // Extras
            if (!Parametro.getMembresia().trim().isEmpty()) {
                sql.append("membresia = '").append(escaparTexto(Parametro.getMembresia())).append("', ");
            }else{
                sql.append("membresia = '").append(" ").append("', ");
            }
            if (!Parametro.getReferencia1().trim().isEmpty()) {
                sql.append("referencia1 = '").append(escaparTexto(Parametro.getReferencia1())).append("', ");
            }else{
                sql.append("referencia1 = '").append(" ").append("', ");
            }
            if (!Parametro.getReferencia2().trim().isEmpty()) {
                sql.append("referencia2 = '").append(escaparTexto(Parametro.getReferencia2())).append("', ");
            }else{
                sql.append("referencia2 = '").append(" ").append("', ");
            }
            if (!Parametro.getReferencia3().trim().isEmpty()) {
                sql.append("referencia3 = '").append(escaparTexto(Parametro.getReferencia3())).append("', ");
            }else{
                sql.append("referencia3 = '").append(" ").append("', ");
            }
            if (!Parametro.getVendedor().trim().isEmpty()) {
                sql.append("vendedor = '").append(escaparTexto(Parametro.getVendedor())).append("', ");
            }else{
                sql.append("vendedor = '").append(" ").append("', ");
            }
            // Appended as is, with no quoting or escaping.
            sql.append("lugar_efectuo_venta = ").append(Parametro.getLugarEfectuoVenta()).append(", ");


            // Campos adicionales
            sql.append("no_noches_gratis = ").append(Parametro.getNoNochesGratis()).append(", ");
            // These counters and credit settings are also appended raw, so their string forms go
            // into the statement exactly as Java prints them.
            sql.append("no_tours = ").append(Parametro.getNoTours()).append(", ");
            sql.append("no_masaje = ").append(Parametro.getNoMasaje()).append(", ");
            sql.append("cuentasporcobrar = ").append(Parametro.getCuentasporcobrar()).append(", ");
            sql.append("maximobalance = ").append(Parametro.getMaximobalance()).append(", ");
            sql.append("diasporfactura = ").append(Parametro.getDiasporfactura()).append(", ");
            sql.append("facturarconvencidas = ").append(Parametro.getFacturarconvencidas()).append(", ");

            // Razon social
            if (!Parametro.getRazonSocialCod().trim().isEmpty()) {
                // This is the last column. Every fragment ends in a comma and a space, so the two
                // characters cut just after it leave, for example, "razon_social_cod = ' '" before
                // the WHERE clause.
                sql.append("razon_social_cod = '").append(escaparTexto(Parametro.getRazonSocialCod())).append("', ");
            }else {
                sql.append("razon_social_cod = '").append(" ").append("', ");
            }

            // Eliminar la coma final
            sql.setLength(sql.length() - 2);

            // Condición WHERE
            sql.append(" WHERE id = ").append(Parametro.getId());

            // EjecucionNoError returns false when the statement fails. In that case the full SQL
            // text is written to a text file and passed to ErrorLogger, so the failed update can
            // be looked at later.
            if (!SQL.EjecucionNoError(sql.toString())) {
                // The file name is fixed, so each failure writes to the same file name.
                SQLW.exportarStringtoTxt(sql.toString(),"QUERTY_UPDATE_CLIENTES.txt");
                ErrorLogger el = new ErrorLogger();
                el.log(sql.toString());
            }

            // limpiando registros de direcciones de domicilio.
            SQL.EjecucionHistNoError("delete from silverpos.clientes_direcciones_domicilios where id>0 and id_cliente='"+Parametro.getId()+"'");
            // escribiendo los registros de domicilio...
            Parametro.getClientesDireccionesDomiciliosCollection().forEach(dir -> {
                // Address rows are written back one INSERT per entry in the entity's collection,
                // after the second delete above has cleared any that exist. An empty collection
                // leaves the client with no address rows.
                String dsql="insert into silverpos.clientes_direcciones_domicilios (id_cliente,direccion,referencia,identificador) values ('";
                dsql+=Parametro.getId()+"','";
                // Each address field is trimmed before escaping, and each getter must be non-null.
                dsql+=escaparTexto(dir.getDireccion().trim())+"','";
                dsql+=escaparTexto(dir.getReferencia().trim())+"','";
                dsql+=escaparTexto(dir.getIdentificador().trim())+"');";
                System.out.println("dsql: "+dsql);
                SQL.EjecucionNoError(dsql);
            });
        }
    }
    /**
     * Removes the given instance, which must be managed by this same EntityManager.
     */
    public void Delete(Clientes Parametro){

        try {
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

        } catch (PersistenceException e) {
            String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje,titulo,JOptionPane.ERROR_MESSAGE);
        } finally {
            // After a successful commit the transaction is inactive, so this rollback only acts
            // when remove or commit failed.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
    }

    /**
     * Looks the client up first so that remove gets a managed instance.
     */
    public void deleteById(int Id) {
        Clientes Objeto = manager.find(Clientes.class, Id);
        if (Objeto !=null){
            try {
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

            } catch (PersistenceException e) {
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                String mensaje = idioma.traducir("Registro")+" "+idioma.traducir("No_pudosereliminado");
                String titulo = "::.";
                JOptionPane.showMessageDialog(null, mensaje,titulo,JOptionPane.ERROR_MESSAGE);
            }

        }else {
            // An unknown id is only reported on standard output; nothing is thrown and nothing is
            // shown to the user.
            System.out.println("No encontre el objeto..."+String.valueOf(Id));
        }
    }

    /**
     * Runs the named query Clientes.findByNombre with the parameter named Nombre and expects
     * exactly one match.
     */
    public Clientes buscarNombre(String nombre ){
        try {
            TypedQuery<Clientes> consulta = manager.createNamedQuery("Clientes.findByNombre", Clientes.class);
            consulta.setParameter("Nombre", nombre);
            return consulta.getSingleResult();
        }catch (Exception ex){
            // Any exception becomes null here, including NoResultException for no match and
            // NonUniqueResultException for several matches. A null result therefore does not tell
            // these cases apart.
            return null;
        }
    }

    /**
     * Doubles each backslash and each single quote so the value can sit inside a quoted SQL
     * literal. For example, a\b'c becomes a\\b''c. A null value throws NullPointerException.
     */
    private static String escaparTexto(String valor) {
        return valor.replace("\\", "\\\\").replace("'", "''");
    }
}
