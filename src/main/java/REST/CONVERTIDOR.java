/*
 * Moves data between JSON and the program's own objects and tables. json_to_cliente turns an
 * incoming client object, including its list of home addresses, into a Clientes entity.
 * json_to_configuracionfiscalsv flattens a fiscal settings object into newline-separated key=value
 * text. The remaining get...Json methods each read one table and return its rows as a JSONArray of
 * objects, with keys that are mostly camelCase forms of the column names. Each reader creates its
 * own conexion, runs its SELECT through SQL, treats a null GetError() as success, rewinds the
 * ResultSet with beforeFirst(), converts row by row, closes the ResultSet and calls desconectar().
 * No field holds state between calls.
 */
package REST;

import DAO.ErrorLogger;

import clases.FECHAS;

import dratenix.Clientes;
import dratenix.ClientesDireccionesDomicilios;
import dratenix.PaisesWeb;
import dratenix.TipoClienteMaestro;
import dratenix.TipoDocCliente;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;

import mysql.SQL;
import mysql.conexion;

import org.json.JSONArray;
import org.json.JSONObject;

public class CONVERTIDOR {

    // Construye un cliente a partir del JSON; solo se asignan los campos que no vienen nulos
    static Clientes json_to_cliente(JSONObject json) throws ParseException {

        Clientes cliente = new Clientes();

        // id is required. getInt reads a JSON number or a numeric string, so 7 and "7" both give
        // 7. A fractional number is cut toward zero, so 7.9 gives 7, and a non-numeric value
        // throws JSONException.
        cliente.setId(json.getInt("id"));

        if (json.isNull("cargo") == false) {
            cliente.setCargo(json.getString("cargo"));
        }

        if (json.isNull("ciudad") == false) {
            cliente.setCiudad(json.getString("ciudad"));
        }

        if (json.isNull("codigo") == false) {
            cliente.setCodigo(json.getString("codigo"));
        }

        if (json.isNull("cuentasporcobrar") == false) {
            // getBoolean accepts JSON true or false, or the strings "true" and "false" in any
            // letter case. Any other value, such as 1, throws JSONException and stops the
            // conversion.
            cliente.setCuentasporcobrar(json.getBoolean("cuentasporcobrar"));
        }

        if (json.isNull("dependientes1") == false) {
            cliente.setDependiente1(json.getString("dependientes1"));
        }

        if (json.isNull("dependientes2") == false) {
            cliente.setDependiente2(json.getString("dependientes2"));
        }

        if (json.isNull("dependientes3") == false) {
            cliente.setDependiente3(json.getString("dependientes3"));
        }

        if (json.isNull("diasporfacturar") == false) {
            // The day count is stored exactly as sent. The code sets no bound, so 0 or a negative
            // number passes through unchanged.
            cliente.setDiasporfactura(json.getInt("diasporfacturar"));
        }

        if (json.isNull("direccion") == false) {
            cliente.setDireccion(json.getString("direccion"));
        }

        if (json.isNull("direccionjuridica") == false) {
            cliente.setDireccionJuridica(json.getString("direccionjuridica"));
        }

        if (json.isNull("email") == false) {
            cliente.setEmail(json.getString("email"));
        }

        if (json.isNull("emailjuridica") == false) {
            cliente.setEmailJuridica(json.getString("emailjuridica"));
        }

        if (json.isNull("empresa") == false) {
            cliente.setEmpresa(json.getBoolean("empresa"));
        }

        if (json.isNull("estado") == false) {
            // getInt first reads the value as an int, and the String round-trip then hands it to
            // Short.valueOf, which only accepts -32768 to 32767. An estado of 3 becomes the Short
            // 3. A value of 40000 passes getInt but throws NumberFormatException here, which
            // aborts the whole conversion.
            cliente.setEstado(Short.valueOf(String.valueOf(json.getInt("estado"))));
        }

        if (json.isNull("estadocivil") == false) {
            cliente.setEstadoCivil(json.getString("estadocivil"));
        }

        if (json.isNull("facturarconvencidos") == false) {
            cliente.setFacturarconvencidas(json.getBoolean("facturarconvencidos"));
        }

        // The creation date text must match the pattern exactly: a four-digit year, two-digit
        // fields, a literal T, exactly three fraction digits, and an offset written as Z or as
        // ±HH:MM. LocalDateTime.parse reads the offset but keeps only the wall-clock fields, and
        // atZone then attaches the JVM default zone. So 10:30:00.000 with offset +00:00 becomes
        // 10:30 local time, not the same instant shifted into the local zone. Text with two
        // fraction digits, or with no offset, throws DateTimeParseException.
        if (json.isNull("fechacreacion") == false) {
            String fechaCreacionStr = json.getString("fechacreacion"); // Obtener la fecha y hora del JSONObject como un String

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"); // Definir el formato para analizar la fecha y hora
            LocalDateTime fechaCreacionLocalDateTime = LocalDateTime.parse(fechaCreacionStr, formatter);  // Analizar la fecha y hora en el formato correcto
            Date fechaCreacion = Date.from(fechaCreacionLocalDateTime.atZone(ZoneId.systemDefault()).toInstant()); // Convertir LocalDateTime a Date

            // Establecer la fecha de creación en el objeto cliente
            cliente.setFechaCreacion(fechaCreacion);
        } else {
            // When fechacreacion is absent or null, the value returned by FECHAS.FechaActual() is
            // stored instead, so the client always leaves this method with a creation date set.
            cliente.setFechaCreacion(FECHAS.FechaActual());
        }

        // The expedition date goes through the same pattern, the same offset-dropping parse and
        // the same default-zone conversion as the creation date. It fails the same way on text
        // that does not match.
        if (json.isNull("fechaexpedicion") == false) {
            String fechaCreacionStr = json.getString("fechaexpedicion"); // Obtener la fecha y hora del JSONObject como un String

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"); // Definir el formato para analizar la fecha y hora
            LocalDateTime fechaCreacionLocalDateTime = LocalDateTime.parse(fechaCreacionStr, formatter);  // Analizar la fecha y hora en el formato correcto
            Date fecha = Date.from(fechaCreacionLocalDateTime.atZone(ZoneId.systemDefault()).toInstant()); // Convertir LocalDateTime a Date

            // Establecer la fecha de expedición en el objeto cliente
            cliente.setFechaExpedicion(fecha);

        } else {
            // As with the creation date, a missing or null fechaexpedicion is replaced by
            // FECHAS.FechaActual(), so this method also never leaves this property unset.
            cliente.setFechaExpedicion(FECHAS.FechaActual());
        }

        // The birth date is parsed the same way but has no else branch. When the key is missing or
        // null, setFechaNacimiento is never called and the property keeps its constructor value.
        if (json.isNull("fechanacimiento") == false) {
            String fechaCreacionStr = json.getString("fechanacimiento"); // Obtener la fecha y hora del JSONObject como un String

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");// Definir el formato para analizar la fecha y hora
            LocalDateTime fechaCreacionLocalDateTime = LocalDateTime.parse(fechaCreacionStr, formatter);// Analizar la fecha y hora en el formato correcto
            Date fecha = Date.from(fechaCreacionLocalDateTime.atZone(ZoneId.systemDefault()).toInstant());// Convertir LocalDateTime a Date
            cliente.setFechaNacimiento(fecha); // Establecer la fecha de nacimiento en el objeto cliente
        }

        if (json.isNull("giro") == false) {
            cliente.setGiro(json.getString("giro"));
        }

        if (json.isNull("idtipocliente") == false) {
            // Only the id of the client type is known here. A fresh TipoClienteMaestro carries
            // that id with every other field at its default, so it works as a reference to an
            // existing type by id, not as a complete record.
            TipoClienteMaestro tipoCliente = new TipoClienteMaestro();

            tipoCliente.setId(json.getInt("idtipocliente"));

            cliente.setTipoCliente(tipoCliente);
        }

        if (json.isNull("idtipodoc") == false) {
            TipoDocCliente tipodoc = new TipoDocCliente();

            tipodoc.setId(json.getInt("idtipodoc"));
            // The name is always the fixed text Documento, whatever id arrived. No name for the
            // document type is read from the JSON.
            tipodoc.setNombre("Documento");

            cliente.setIdTipoDoc(tipodoc);
        }

        if (json.isNull("idtipomembresia") == false) {
            cliente.setIdTipomembresia(json.getInt("idtipomembresia"));
        }

        if (json.isNull("lugarefectuoventa") == false) {
            cliente.setLugarEfectuoVenta(json.getInt("lugarefectuoventa"));
        }

        if (json.isNull("maximobalance") == false) {
            // maximobalance is read with getDouble, so a whole number such as 500 is stored as
            // 500.0, and a value like 499.99 keeps its decimals.
            cliente.setMaximobalance(json.getDouble("maximobalance"));
        }

        if (json.isNull("mecanico") == false) {
            cliente.setMecanico(json.getBoolean("mecanico"));
        }

        if (json.isNull("membresia") == false) {
            cliente.setMembresia(json.getString("membresia"));
        }

        if (json.isNull("nacionalidad") == false) {
            // nacionalidad arrives as a numeric country id, not as text. It is wrapped in a new
            // PaisesWeb holding only that id, the same reference-by-id approach used for the
            // client type.
            PaisesWeb pais = new PaisesWeb();

            pais.setId(json.getInt("nacionalidad"));
            cliente.setNacionalidad(pais);
        }

        if (json.isNull("nit") == false) {
            cliente.setNit(json.getString("nit"));
        }

        if (json.isNull("nitjuridica") == false) {
            cliente.setNitJuridica(json.getString("nitjuridica"));
        }

        if (json.isNull("nodependientes1") == false) {
            cliente.setNodependiente1(json.getString("nodependientes1"));
        }

        if (json.isNull("nodependientes2") == false) {
            cliente.setNodependiente2(json.getString("nodependientes2"));
        }

        if (json.isNull("nodependientes3") == false) {
            cliente.setNodependiente3(json.getString("nodependientes3"));
        }

        if (json.isNull("nomasajes") == false) {
            // The counters nomasajes, nonochesgratis and notours all go through getInt, so each is
            // a whole number. No lower bound is applied, so a negative count is stored as sent.
            cliente.setNoMasaje(json.getInt("nomasajes"));
        }

        if (json.isNull("nombre") == false) {
            cliente.setNombre(json.getString("nombre"));
        }

        if (json.isNull("nombrecomercial") == false) {
            cliente.setNombreComercial(json.getString("nombrecomercial"));
        }

        if (json.isNull("nonochesgratis") == false) {
            cliente.setNoNochesGratis(json.getInt("nonochesgratis"));
        }

        if (json.isNull("notours") == false) {
            cliente.setNoTours(json.getInt("notours"));
        }

        if (json.isNull("numcasaapartamento") == false) {
            cliente.setNumCasaApartamento(json.getString("numcasaapartamento"));
        }

        if (json.isNull("numdoc") == false) {
            cliente.setNumDoc(json.getString("numdoc"));
        }

        if (json.isNull("observacion") == false) {
            cliente.setObservacion(json.getString("observacion"));
        }

        if (json.isNull("pasaporte") == false) {
            cliente.setPasaporte(json.getString("pasaporte"));
        }

        if (json.isNull("prefijo") == false) {
            cliente.setPrefijo(json.getString("prefijo"));
        }

        if (json.isNull("primerapellido") == false) {
            cliente.setPrimerApellido(json.getString("primerapellido"));
        }

        if (json.isNull("profesion") == false) {
            cliente.setProfesion(json.getString("profesion"));
        }

        if (json.isNull("provinciaestado") == false) {
            cliente.setProvinciaEstado(json.getString("provinciaestado"));
        }

        if (json.isNull("razonsocial") == false) {
            cliente.setRazonSocial(json.getString("razonsocial"));
        }

        if (json.isNull("referencia1") == false) {
            cliente.setReferencia1(json.getString("referencia1"));
        }

        if (json.isNull("referencia2") == false) {
            cliente.setReferencia2(json.getString("referencia2"));
        }

        if (json.isNull("referencia3") == false) {
            cliente.setReferencia3(json.getString("referencia3"));
        }

        if (json.isNull("registro") == false) {
            cliente.setRegistro(json.getString("registro"));
        }

        if (json.isNull("registrojuridica") == false) {
            cliente.setRegistroJuridica(json.getString("registrojuridica"));
        }

        if (json.isNull("segundoapellido") == false) {
            cliente.setSegundoApellido(json.getString("segundoapellido"));
        }

        if (json.isNull("sexo") == false) {
            // sexo is kept as the integer code that was sent. No set of allowed codes is checked
            // here.
            cliente.setSexo(json.getInt("sexo"));
        }

        if (json.isNull("telefono") == false) {
            cliente.setTelefono(json.getString("telefono"));
        }

        if (json.isNull("telefono2") == false) {
            cliente.setTelefono2(json.getString("telefono2"));
        }

        if (json.isNull("teljuridica") == false) {
            cliente.setTelJuridica(json.getString("teljuridica"));
        }

        if (json.isNull("vendedor") == false) {
            cliente.setVendedor(json.getString("vendedor"));
        }

        // The last four keys are camelCase, unlike the lowercase keys above. JSON keys are
        // case-sensitive, so a sender who writes razonsocialcod has that value skipped by isNull
        // as if it were missing.
        if (json.isNull("razonSocialCod") == false) {
            cliente.setRazonSocialCod(json.getString("razonSocialCod"));
        }

        if (json.isNull("municipioCod") == false) {
            cliente.setMunicipioCod(json.getString("municipioCod"));
        }

        if (json.isNull("departamentoCod") == false) {
            cliente.setDepartamentoCod(json.getString("departamentoCod"));
        }

        if (json.isNull("tipodocCod") == false) {
            cliente.setTipodocCod(json.getString("tipodocCod"));
        }

        // The address list is always created, so the Clientes ends with a non-null collection. An
        // empty direcciones array yields an empty list.
        ArrayList<ClientesDireccionesDomicilios> direcciones = new ArrayList<>();

        // direcciones is read without an isNull guard. A payload without the key, with JSON null,
        // or with a non-array value throws JSONException, so senders must send at least an empty
        // array.
        JSONArray direccionesArray = json.getJSONArray("direcciones");

        for (int j = 0; j < direccionesArray.length(); j++) {

            // getJSONObject throws JSONException when an element is not an object, for example a
            // bare string. One malformed element therefore aborts the whole conversion.
            JSONObject direccion = direccionesArray.getJSONObject(j);

            ClientesDireccionesDomicilios reg = new ClientesDireccionesDomicilios();

            // All four address fields are required. A missing key in any element throws
            // JSONException before that address is added.
            reg.setId(direccion.getInt("id"));
            reg.setDireccion(direccion.getString("direccion"));
            reg.setReferencia(direccion.getString("referencia"));
            reg.setIdentificador(direccion.getString("identificador"));
            // Each address points back to the same Clientes instance being built. Both sides of
            // the client-address relation are linked before the collection is attached.
            reg.setIdCliente(cliente);

            direcciones.add(reg);
        }

        // The list is attached only after the loop has finished, so the collection holds the
        // addresses in the same order as the JSON array.
        cliente.setClientesDireccionesDomiciliosCollection(direcciones);

        return cliente;

    }

    /**
     * Builds a plain text block with one NAME=value pair per line from the fiscal settings object.
     * Each JSON key has the same suffix as its output name but a lowercase dte_ prefix, so
     * dte_user becomes DTE_user. Every key is required: the first missing one throws JSONException
     * and no text is returned. Values are inserted verbatim, so a line break inside a value would
     * start a new line in the output.
     */
    static String json_to_configuracionfiscalsv(JSONObject json) {

        // Only the first pair lacks a leading newline; each later pair starts with \n. The 23
        // pairs are therefore joined by 22 line breaks, and the text ends without a trailing
        // newline.
        String configuracion = "DTE_EndPoint_wsURL=" + json.getString("dte_EndPoint_wsURL");
        configuracion = configuracion + "\nDTE_EndPoint=" + json.getString("dte_EndPoint");
        configuracion = configuracion + "\nDTE_user=" + json.getString("dte_user");
        configuracion = configuracion + "\nDTE_pwd=" + json.getString("dte_pwd");
        configuracion = configuracion + "\nDTE_passwordPri=" + json.getString("dte_passwordPri");
        // This is the only boolean entry. String concatenation renders it as the word true or
        // false, whether the JSON held a boolean or one of the strings getBoolean accepts.
        configuracion = configuracion + "\nDTE_firmarDocumento_activo=" + json.getBoolean("dte_firmarDocumento_activo");
        configuracion = configuracion + "\nDTE_ambiente=" + json.getString("dte_ambiente");
        configuracion = configuracion + "\nDTE_emisor_nit=" + json.getString("dte_emisor_nit");
        configuracion = configuracion + "\nDTE_emisor_nrc=" + json.getString("dte_emisor_nrc");
        configuracion = configuracion + "\nDTE_emisor_nombre=" + json.getString("dte_emisor_nombre");
        configuracion = configuracion + "\nDTE_emisor_codActividad=" + json.getString("dte_emisor_codActividad");
        configuracion = configuracion + "\nDTE_emisor_descActividad=" + json.getString("dte_emisor_descActividad");
        configuracion = configuracion + "\nDTE_emisor_nombreComercial=" + json.getString("dte_emisor_nombreComercial");
        configuracion = configuracion + "\nDTE_emisor_tipoEstablecimiento=" + json.getString("dte_emisor_tipoEstablecimiento");
        configuracion = configuracion + "\nDTE_emisor_dir_departamento=" + json.getString("dte_emisor_dir_departamento");
        configuracion = configuracion + "\nDTE_emisor_dir_municipio=" + json.getString("dte_emisor_dir_municipio");
        configuracion = configuracion + "\nDTE_emisor_dir_completo=" + json.getString("dte_emisor_dir_completo");
        configuracion = configuracion + "\nDTE_emisor_telefono=" + json.getString("dte_emisor_telefono");
        configuracion = configuracion + "\nDTE_emisor_correo=" + json.getString("dte_emisor_correo");
        configuracion = configuracion + "\nDTE_emisor_codEstableMH=" + json.getString("dte_emisor_codEstableMH");
        configuracion = configuracion + "\nDTE_emisor_codEstable=" + json.getString("dte_emisor_codEstable");
        configuracion = configuracion + "\nDTE_emisor_codPuntoVentaMH=" + json.getString("dte_emisor_codPuntoVentaMH");
        configuracion = configuracion + "\nDTE_emisor_codPuntoVenta=" + json.getString("dte_emisor_codPuntoVenta");

        return configuracion;
    }

    /**
     * Lists every row of categoria_plus, with no filter, as objects holding id, codigo and nombre.
     * An empty table and a query error both give an empty array, so the return value alone does
     * not tell them apart.
     */
    static JSONArray getCategoriasPlusEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.categoria_plus;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            // beforeFirst() puts the cursor ahead of row one, so the while(rs.next()) loop visits
            // every row from the start. JDBC allows this only on a scrollable ResultSet and throws
            // SQLException on a forward-only one, so the result handed back by SQL has to be
            // scrollable.
            rs.beforeFirst();

            while (rs.next()) {
                JSONObject Jcat = new JSONObject();
                Jcat.put("id", rs.getInt("id"));
                Jcat.put("codigo", rs.getString("codigo"));
                // org.json's put removes the key when it is given null. A NULL codigo or nombre
                // column therefore makes that key absent from the object, rather than present with
                // a null value.
                Jcat.put("nombre", rs.getString("nombre"));

                resp.put(Jcat);
            }
            rs.close();
        } else {
            // On a query error the message is printed, and execution falls through to
            // desconectar() and returns the still-empty array.
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        // This runs after both the success branch and the error branch, so the connection is
        // released on every normal return.
        con.desconectar();

        return resp;
    }

    /**
     * Same flow as getCategoriasPlusEnJson, applied to categoria_materiaprima: every row with no
     * filter, id, codigo and nombre per object, and an empty array on error.
     */
    static JSONArray getCategoriasMateriaprimaJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.categoria_materiaprima;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {
                JSONObject Jcat = new JSONObject();
                Jcat.put("id", rs.getInt("id"));
                Jcat.put("codigo", rs.getString("codigo"));
                Jcat.put("nombre", rs.getString("nombre"));

                resp.put(Jcat);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists plu subcategories whose trimmed nombre has more than one character. Because the name
     * is trimmed before its length is checked, a NULL name, a blank name and a one-letter name
     * such as "X" are all left out, while "XL" is kept. Each object carries the parent category
     * id, three screen-link strings, ten tax flags, and the birthday, prompt and food-stamp
     * settings.
     */
    static JSONArray getSubCategoriasPlusEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.subcategoria_plu where length((trim(nombre)))>1;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {
                JSONObject Jsubcat = new JSONObject();
                Jsubcat.put("id", rs.getInt("id"));
                Jsubcat.put("codigo", rs.getString("codigo"));
                Jsubcat.put("nombre", rs.getString("nombre"));
                // getInt returns 0 when categoria_plus_id is NULL. A subcategory with no parent
                // therefore shows categoriaPlusId 0, the same as one that points at id 0.
                Jsubcat.put("categoriaPlusId", rs.getInt("categoria_plus_id"));
                Jsubcat.put("xusage", rs.getString("xusage"));
                Jsubcat.put("screenLink", rs.getString("screen_link"));
                Jsubcat.put("modificadoresscreenlink", rs.getString("modificadores_screen_link"));
                // getBoolean returns false for a NULL column, so any tax flag that was never set
                // is sent as false.
                Jsubcat.put("tax1", rs.getBoolean("tax1"));
                Jsubcat.put("tax2", rs.getBoolean("tax2"));
                Jsubcat.put("tax3", rs.getBoolean("tax3"));
                Jsubcat.put("tax4", rs.getBoolean("tax4"));
                Jsubcat.put("tax5", rs.getBoolean("tax5"));
                Jsubcat.put("tax6", rs.getBoolean("tax6"));
                Jsubcat.put("tax7", rs.getBoolean("tax7"));
                Jsubcat.put("tax8", rs.getBoolean("tax8"));
                Jsubcat.put("tax9", rs.getBoolean("tax9"));
                Jsubcat.put("tax10", rs.getBoolean("tax10"));
                Jsubcat.put("pideBirthday", rs.getBoolean("pide_birthday"));
                Jsubcat.put("prompt", rs.getString("prompt"));
                Jsubcat.put("foodStamp", rs.getBoolean("food_stamp"));

                resp.put(Jsubcat);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists plu rows whose trimmed nombre is longer than one character, converting each row with
     * Convertir_rs_plu_Json. Unlike the other readers, it declares no checked exceptions.
     * SQLException, and the ParseException that reaches it through Convertir_rs_plu_Json, are
     * caught, logged and turned into an empty array. A failure partway through discards the rows
     * already converted, because the catch returns a new array.
     */
    static JSONArray getPlusEnJson() {
        try {
            JSONArray resp = new JSONArray();
            String consultasql = "SELECT * FROM silverpos.plus where length((trim(nombre)))>1;";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    // Convertir_rs_plu_Json reads the row the cursor is on and never moves the
                    // cursor, so only the loop's next() advances through the rows.
                    JSONObject Jplu = Convertir_rs_plu_Json(rs);
                    resp.put(Jplu);
                }
                rs.close();
            } else {
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }
            con.desconectar();
            return resp;
        } catch (SQLException sqlx) {
            System.out.println("<<<<<   Error subiendo los Plus... >>>>>");
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log("Error en getPlusEnJson() \n" + sqlx.getMessage());
            sqlx.printStackTrace();
            return new JSONArray();
        } catch (ParseException ex) {
            System.out.println("<<<<<   Error subiendo los Plus... >>>>>");
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log("Error en getPlusEnJson() \n" + ex.getMessage());
            ex.printStackTrace();
            return new JSONArray();
        }

    }

    /**
     * Lists every plus_precios row: the plu and branch ids plus three prices. getDouble reads a
     * NULL price as 0.0, so a missing price is sent as 0.0. The plu id goes out under the key
     * idPlus here, while the two branch tables below use idPlu; receivers read each array by these
     * exact keys.
     */
    static JSONArray getPlusPreciosEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.plus_precios;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {
                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("idPlus", rs.getInt("id_plu"));
                Js.put("idSucursal", rs.getInt("id_sucursal"));
                Js.put("precio1", rs.getDouble("precio1"));
                Js.put("precio2", rs.getDouble("precio2"));
                Js.put("precio3", rs.getDouble("precio3"));

                resp.put(Js);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every plus_nosucursal row as id, idPlu and idSucursal, all three as ints. Any NULL id
     * column is sent as 0, because getInt returns 0 for NULL.
     */
    static JSONArray getPlusNoSucursalEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.plus_nosucursal;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {
                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("idPlu", rs.getInt("id_plu"));
                Js.put("idSucursal", rs.getInt("id_sucursal"));

                resp.put(Js);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Reads plus_solosucursal into objects with the same three keys as getPlusNoSucursalEnJson's
     * output. Callers must keep the two arrays apart themselves, since the objects carry nothing
     * that says which table they came from.
     */
    static JSONArray getPlusSoloSucursalEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.plus_solosucursal;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {
                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("idPlu", rs.getInt("id_plu"));
                Js.put("idSucursal", rs.getInt("id_sucursal"));

                resp.put(Js);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Builds modifier groups. Each modificadores_enca row whose trimmed nombre is longer than one
     * character becomes an object. A second query per group then fills its
     * modificadoresDetaCollection with the matching modificadores_deta rows, so N groups cost N+1
     * queries in total.
     */
    static JSONArray getModificadoresEnJson() throws SQLException, ParseException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.modificadores_enca where length(trim(nombre))>1;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                // id_screen is read as text and sent under the key IdScreen. A NULL value removes
                // that key from the group object.
                Js.put("IdScreen", rs.getString("id_screen"));

                JSONArray jsonDeta = new JSONArray();

                // The header id is read as a string and placed inside quotes in the WHERE clause.
                // The detail rows are matched where modificadores_enca_id equals the current
                // header's id.
                String consultasql2 = "SELECT * FROM silverpos.modificadores_deta where modificadores_enca_id='" + rs.getString("id") + "';";

                // The nested query runs while the outer ResultSet is still being iterated. The
                // outer rs must stay valid across these inner queries, because the loop calls
                // rs.next() again afterwards.
                SQL consulta2 = new SQL(con.getConnection(), consultasql2);

                // When the detail query reports an error, the group is still emitted with an empty
                // modificadoresDetaCollection, and nothing is printed.
                if (consulta2.GetError() == null) {

                    ResultSet rs2 = consulta2.GetResultado();

                    rs2.beforeFirst();

                    while (rs2.next()) {
                        JSONObject Jsd = new JSONObject();
                        Jsd.put("id", rs2.getInt("id"));
                        // precio_plu is a flag read with getBoolean. precio and orden are read as
                        // numbers, so NULL values become 0.0 and 0.
                        Jsd.put("precioPlu", rs2.getBoolean("precio_plu"));
                        Jsd.put("precio", rs2.getDouble("precio"));
                        Jsd.put("orden", rs2.getInt("orden"));
                        Jsd.put("idPlu", rs2.getInt("id_plu"));

                        jsonDeta.put(Jsd);
                    }
                }

                // The collection is always set, even when it is empty, so every group object
                // carries the key.
                Js.put("modificadoresDetaCollection", jsonDeta);

                resp.put(Js);

            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Maps the current plus row to one JSONObject, copying over a hundred columns one by one with
     * a read method chosen per column. The caller positions the cursor; this method never calls
     * next(). The last entry, updated, does not come from the row at all but from the FECHAS
     * helpers, and any ParseException they raise propagates to the caller.
     */
    private static JSONObject Convertir_rs_plu_Json(ResultSet rs) throws SQLException, ParseException {

        JSONObject JsonPlu = new JSONObject();

        JsonPlu.put("id", rs.getInt("id"));
        JsonPlu.put("codigo", rs.getString("codigo"));
        JsonPlu.put("nombre", rs.getString("nombre"));
        JsonPlu.put("xcashier", rs.getBoolean("xcashier"));
        JsonPlu.put("nombreCorto", rs.getString("nombre_corto"));
        JsonPlu.put("codigoBarra", rs.getString("codigo_barra"));
        JsonPlu.put("subcategoriaPluId", rs.getInt("subcategoria_plu_id"));
        // Prices and commissions use getDouble, so NULL becomes 0.0. Flags use getBoolean, so NULL
        // becomes false. Text columns that are NULL lose their key entirely, through put with
        // null.
        JsonPlu.put("precio1", rs.getDouble("precio1"));
        JsonPlu.put("precio2", rs.getDouble("precio2"));
        JsonPlu.put("precio3", rs.getDouble("precio3"));
        JsonPlu.put("digitePrecio4", rs.getBoolean("digite_precio4"));
        JsonPlu.put("solicitaPrecio", rs.getBoolean("solicita_precio"));
        JsonPlu.put("preciosComoModificador", rs.getBoolean("precios_como_modificador"));
        JsonPlu.put("venderXPeso", rs.getBoolean("vender_x_peso"));
        JsonPlu.put("metodoPeso", rs.getInt("metodo_peso"));
        JsonPlu.put("noPrintUmedidaFactura", rs.getBoolean("no_print_umedida_factura"));
        JsonPlu.put("soloModificador", rs.getBoolean("solo_modificador"));
        JsonPlu.put("solicitaNombre", rs.getBoolean("solicita_nombre"));
        JsonPlu.put("aplicaPropina", rs.getBoolean("aplica_propina"));
        JsonPlu.put("aplicaDescuentos", rs.getBoolean("aplica_descuentos"));
        JsonPlu.put("tipoVenta", rs.getString("tipo_venta"));
        JsonPlu.put("tiempoPreparacion", rs.getString("tiempo_preparacion"));
        JsonPlu.put("comisionCajero", rs.getDouble("comision_cajero"));
        JsonPlu.put("comisionMesero", rs.getDouble("comision_mesero"));
        JsonPlu.put("activo", rs.getBoolean("activo"));
        JsonPlu.put("contabilizar", rs.getBoolean("contabilizar"));
        JsonPlu.put("unidadMediaId", rs.getInt("unidad_medida_id"));
        JsonPlu.put("soloIcono", rs.getBoolean("solo_icono"));
        JsonPlu.put("nivelSeguridad", rs.getString("nivel_seguridad"));
        JsonPlu.put("precio2NivelSeguridad", rs.getString("precio2_nivelserguridad"));
        JsonPlu.put("precio3NivelSeguridad", rs.getString("precio3_nivelserguridad"));
        JsonPlu.put("precio4NivelSeguridad", rs.getString("precio4_nivelserguridad"));
        JsonPlu.put("impresor1", rs.getBoolean("impresor1"));
        JsonPlu.put("impresor2", rs.getBoolean("impresor2"));
        JsonPlu.put("impresor3", rs.getBoolean("impresor3"));
        JsonPlu.put("impresor4", rs.getBoolean("impresor4"));
        JsonPlu.put("impresor5", rs.getBoolean("impresor5"));
        JsonPlu.put("impresor6", rs.getBoolean("impresor6"));
        JsonPlu.put("impresor7", rs.getBoolean("impresor7"));
        JsonPlu.put("impresor8", rs.getBoolean("impresor8"));
        JsonPlu.put("impresor9", rs.getBoolean("impresor9"));
        JsonPlu.put("impresor10", rs.getBoolean("impresor10"));
        JsonPlu.put("nivelPrecioId1", rs.getString("nivel_precio_id1"));
        JsonPlu.put("nivelPrecioId2", rs.getString("nivel_precio_id2"));
        JsonPlu.put("nivelPrecioId3", rs.getString("nivel_precio_id3"));
        JsonPlu.put("nivelPrecioId4", rs.getString("nivel_precio_id4"));
        JsonPlu.put("nivelPrecioId5", rs.getString("nivel_precio_id5"));
        JsonPlu.put("nivelPrecioId6", rs.getString("nivel_precio_id6"));
        JsonPlu.put("nivelPrecioId7", rs.getString("nivel_precio_id7"));
        JsonPlu.put("nivelPrecioId8", rs.getString("nivel_precio_id8"));
        JsonPlu.put("nivelPrecioId9", rs.getString("nivel_precio_id9"));
        JsonPlu.put("nivelPrecio1", rs.getString("nivel_precio1"));
        JsonPlu.put("nivelPrecio2", rs.getString("nivel_precio2"));
        JsonPlu.put("nivelPrecio3", rs.getString("nivel_precio3"));
        JsonPlu.put("nivelPrecio4", rs.getString("nivel_precio4"));
        JsonPlu.put("nivelPrecio5", rs.getString("nivel_precio5"));
        JsonPlu.put("nivelPrecio6", rs.getString("nivel_precio6"));
        JsonPlu.put("nivelPrecio7", rs.getString("nivel_precio7"));
        JsonPlu.put("nivelPrecio8", rs.getString("nivel_precio8"));
        JsonPlu.put("nivelPrecio9", rs.getString("nivel_precio9"));
        JsonPlu.put("rollupPricing", rs.getBoolean("rollup_pricing"));
        JsonPlu.put("prefixPrice", rs.getBoolean("prefix_price"));
        JsonPlu.put("noTaxable", rs.getBoolean("no_taxable"));
        JsonPlu.put("fsQualified", rs.getBoolean("f_s_qualified"));
        JsonPlu.put("wicAproved", rs.getBoolean("wic_aproved"));
        JsonPlu.put("size1", rs.getBoolean("size1"));
        JsonPlu.put("size2", rs.getBoolean("size2"));
        JsonPlu.put("size3", rs.getBoolean("size3"));
        JsonPlu.put("size4", rs.getBoolean("size4"));
        JsonPlu.put("size5", rs.getBoolean("size5"));
        JsonPlu.put("size6", rs.getBoolean("size6"));
        JsonPlu.put("size7", rs.getBoolean("size7"));
        JsonPlu.put("size8", rs.getBoolean("size8"));
        JsonPlu.put("size9", rs.getBoolean("size9"));
        JsonPlu.put("stayDownSize", rs.getBoolean("stay_down_size"));
        JsonPlu.put("mod1", rs.getString("mod1"));
        JsonPlu.put("mod2", rs.getString("mod2"));
        JsonPlu.put("mod3", rs.getString("mod3"));
        JsonPlu.put("mod4", rs.getString("mod4"));
        JsonPlu.put("mod5", rs.getString("mod5"));
        JsonPlu.put("mod6", rs.getString("mod6"));
        JsonPlu.put("mod7", rs.getString("mod7"));
        JsonPlu.put("mod8", rs.getString("mod8"));
        JsonPlu.put("mod9", rs.getString("mod9"));
        JsonPlu.put("mod10", rs.getString("mod10"));
        // The ten modifier quantities are read with getString. The receiver gets the text the
        // driver produces for each column, not a JSON number.
        JsonPlu.put("mod1Cant", rs.getString("mod1_cant"));
        JsonPlu.put("mod2Cant", rs.getString("mod2_cant"));
        JsonPlu.put("mod3Cant", rs.getString("mod3_cant"));
        JsonPlu.put("mod4Cant", rs.getString("mod4_cant"));
        JsonPlu.put("mod5Cant", rs.getString("mod5_cant"));
        JsonPlu.put("mod6Cant", rs.getString("mod6_cant"));
        JsonPlu.put("mod7Cant", rs.getString("mod7_cant"));
        JsonPlu.put("mod8Cant", rs.getString("mod8_cant"));
        JsonPlu.put("mod9Cant", rs.getString("mod9_cant"));
        JsonPlu.put("mod10Cant", rs.getString("mod10_cant"));
        JsonPlu.put("restrictByMp", rs.getBoolean("restrict_by_mp"));
        JsonPlu.put("mp1", rs.getBoolean("mp1"));
        JsonPlu.put("mp2", rs.getBoolean("mp2"));
        JsonPlu.put("mp3", rs.getBoolean("mp3"));
        JsonPlu.put("mp4", rs.getBoolean("mp4"));
        JsonPlu.put("mp5", rs.getBoolean("mp5"));
        JsonPlu.put("mp6", rs.getBoolean("mp6"));
        JsonPlu.put("mp7", rs.getBoolean("mp7"));
        JsonPlu.put("mp8", rs.getBoolean("mp8"));
        JsonPlu.put("mp9", rs.getBoolean("mp9"));
        JsonPlu.put("monitor1", rs.getBoolean("monitor1"));
        JsonPlu.put("monitor2", rs.getBoolean("monitor2"));
        JsonPlu.put("monitor3", rs.getBoolean("monitor3"));
        JsonPlu.put("monitor4", rs.getBoolean("monitor4"));
        JsonPlu.put("monitor5", rs.getBoolean("monitor5"));
        JsonPlu.put("monitor6", rs.getBoolean("monitor6"));
        JsonPlu.put("monitor7", rs.getBoolean("monitor7"));
        JsonPlu.put("monitor8", rs.getBoolean("monitor8"));
        JsonPlu.put("monitor9", rs.getBoolean("monitor9"));
        JsonPlu.put("monitor10", rs.getBoolean("monitor10"));

        // recipe_id is read with getInt, so a plu with a NULL recipe column is sent with recipeId
        // 0.
        JsonPlu.put("recipeId", rs.getInt("recipe_id"));
        JsonPlu.put("mod1Tipo", rs.getString("mod1_tipo"));
        JsonPlu.put("mod2Tipo", rs.getString("mod2_tipo"));
        JsonPlu.put("mod3Tipo", rs.getString("mod3_tipo"));
        JsonPlu.put("mod4Tipo", rs.getString("mod4_tipo"));
        JsonPlu.put("mod5Tipo", rs.getString("mod5_tipo"));
        JsonPlu.put("mod6Tipo", rs.getString("mod6_tipo"));
        JsonPlu.put("mod7Tipo", rs.getString("mod7_tipo"));
        JsonPlu.put("mod8Tipo", rs.getString("mod8_tipo"));
        JsonPlu.put("mod9Tipo", rs.getString("mod9_tipo"));
        JsonPlu.put("mod10Tipo", rs.getString("mod10_tipo"));
        JsonPlu.put("idpromo", rs.getString("idpromo"));
        JsonPlu.put("negativo", rs.getBoolean("negativo"));
        JsonPlu.put("ahorro", rs.getDouble("ahorro"));
        JsonPlu.put("instrucciones1", rs.getString("instrucciones1"));
        JsonPlu.put("instrucciones2", rs.getString("instrucciones2"));
        JsonPlu.put("instrucciones3", rs.getString("instrucciones3"));
        JsonPlu.put("instrucciones4", rs.getString("instrucciones4"));
        JsonPlu.put("instrucciones5", rs.getString("instrucciones5"));
        JsonPlu.put("instrucciones6", rs.getString("instrucciones6"));
        JsonPlu.put("instrucciones7", rs.getString("instrucciones7"));
        JsonPlu.put("instrucciones8", rs.getString("instrucciones8"));
        JsonPlu.put("instrucciones9", rs.getString("instrucciones9"));
        JsonPlu.put("instrucciones10", rs.getString("instrucciones10"));
        JsonPlu.put("x1", rs.getBoolean("x1"));
        JsonPlu.put("xemployee", rs.getBoolean("xemployee"));
        JsonPlu.put("xterminal", rs.getBoolean("xterminal"));
        JsonPlu.put("servicio", rs.getBoolean("servicio"));
        // reportarinventarioa is an int and cantidadreportar a double. NULL values become 0 and
        // 0.0.
        JsonPlu.put("reportarinventarioa", rs.getInt("reportarinventarioa"));
        JsonPlu.put("cantidadreportar", rs.getDouble("cantidadreportar"));
        JsonPlu.put("nsenoritas", rs.getInt("nsenoritas"));
        JsonPlu.put("minsenoritas", rs.getInt("minsenoritas"));
        JsonPlu.put("comisionsenoritas", rs.getDouble("comisionsenoritas"));
        JsonPlu.put("comisionsenoritaobligatoria", rs.getBoolean("comisionsenoritaobligatoria"));
        JsonPlu.put("imprimirsoloconitemprincipal", rs.getBoolean("imprimirsoloconitemprincipal"));

        // updated is FECHAS.convierte_a_fecha_mysql_DATE applied to FECHAS.FechaActual(). It is
        // computed again for each row at conversion time instead of being read from the table, so
        // it marks when the export ran.
        JsonPlu.put("updated", FECHAS.convierte_a_fecha_mysql_DATE(FECHAS.FechaActual())); // Fecha de la ultima actualizacion.

        return JsonPlu;
    }

    /**
     * Lists screens whose trimmed nombre is longer than one character. Each screen gets two nested
     * arrays, botones from screens_botones and mesas from salon_mesas, both matched on the screen
     * id. Two extra queries per screen mean 2N+1 queries for N screens. A failing nested query
     * leaves its array empty, but the screen is still emitted.
     */
    static JSONArray getPantallasEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.screens where length(trim(nombre))>1;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("grid", rs.getBoolean("grid"));
                Js.put("template", rs.getBoolean("template"));
                Js.put("exitAfter", rs.getString("exit_after"));
                Js.put("color", rs.getString("color"));
                Js.put("nivelSeguridad", rs.getString("nivel_seguridad"));
                Js.put("nbotones", rs.getInt("nbotones"));
                Js.put("totalidbotones", rs.getInt("totalidbotones"));

                // The bitmap is put as a raw byte array. When the column is NULL, getBytes returns
                // null and put removes the key, so a screen without an image has no bitmap key.
                byte[] bitmapBytes = rs.getBytes("bitmap");
                Js.put("bitmap", bitmapBytes);

                JSONArray jsonbotones = new JSONArray();
                ////////////////////////////////////////////////////////// botones //////////////////////////////////////////////////////////
                String consultasql2 = "SELECT * FROM silverpos.screens_botones where id_screen='" + rs.getString("id") + "';";

                // This query runs while the outer cursor is in the middle of its iteration. The
                // outer ResultSet must stay usable, since rs is read again for the mesas query
                // below.
                SQL consulta2 = new SQL(con.getConnection(), consultasql2);

                if (consulta2.GetError() == null) {

                    ResultSet rs2 = consulta2.GetResultado();

                    rs2.beforeFirst();

                    while (rs2.next()) {

                        JSONObject Jsboton = new JSONObject();

                        Jsboton.put("id", rs2.getInt("id"));
                        Jsboton.put("nombre", rs2.getString("nombre"));

                        // Button images follow the same rule as screen images: a NULL bitmap
                        // column leaves the button object without a bitmap key.
                        byte[] bitmapBytesb = rs2.getBytes("bitmap");
                        Jsboton.put("bitmap", bitmapBytesb);

                        Jsboton.put("idTipo", rs2.getString("id_tipo"));
                        Jsboton.put("tipo", rs2.getString("tipo"));
                        Jsboton.put("caption", rs2.getBoolean("caption"));
                        Jsboton.put("colorBoton", rs2.getString("color_boton"));
                        Jsboton.put("colorLetra", rs2.getString("color_letra"));
                        Jsboton.put("tamanoLetra", rs2.getString("tamano_letra"));
                        Jsboton.put("bold", rs2.getBoolean("bold"));
                        Jsboton.put("layoutY", rs2.getString("layout_y"));
                        Jsboton.put("layoutX", rs2.getString("layout_x"));
                        Jsboton.put("fitheigth", rs2.getString("fitheigth"));
                        Jsboton.put("fitwidth", rs2.getString("fitwidth"));
                        Jsboton.put("llamarScreenAlTerminar", rs2.getString("llamar_screen_al_terminar"));
                        Jsboton.put("circular", rs2.getBoolean("circular"));
                        Jsboton.put("transparente", rs2.getBoolean("transparente"));
                        Jsboton.put("nshape", rs2.getBoolean("nshape"));
                        Jsboton.put("procesado", rs2.getBoolean("procesado"));
                        // indice is read with getInt, so a button whose indice column is NULL is
                        // sent with indice 0.
                        Jsboton.put("indice", rs2.getInt("indice"));

                        jsonbotones.put(Jsboton);
                    }
                }

                Js.put("botones", jsonbotones);

                ////////////////////////////////////////////////////////// mesas //////////////////////////////////////////////////////////
                JSONArray jsonmesas = new JSONArray();
                // The tables query filters on the column id_sceen, with the screen id as a quoted
                // literal. Its rows become the mesas array even when the buttons query above
                // failed.
                String consultasql3 = "SELECT * FROM silverpos.salon_mesas where id_sceen='" + rs.getString("id") + "';";

                SQL consulta3 = new SQL(con.getConnection(), consultasql3);

                if (consulta3.GetError() == null) {
                    ResultSet rs3 = consulta3.GetResultado();

                    rs3.beforeFirst();

                    while (rs3.next()) {

                        JSONObject Jsmesa = new JSONObject();

                        Jsmesa.put("id", rs3.getInt("id"));
                        Jsmesa.put("mesa", rs3.getString("mesa"));
                        Jsmesa.put("layoutX", rs3.getString("layout_x"));
                        Jsmesa.put("layoutY", rs3.getString("layout_y"));
                        Jsmesa.put("fitheigth", rs3.getString("fitheigth"));
                        Jsmesa.put("fitwidth", rs3.getString("fitwidth"));
                        Jsmesa.put("rotate", rs3.getString("rotate"));
                        Jsmesa.put("imagenMesa", rs3.getString("ImagenMesa"));
                        Jsmesa.put("llamarScreenAlTerminar", rs3.getString("llamar_screen_al_terminar"));

                        jsonmesas.put(Jsmesa);
                    }

                }

                // Both nested arrays are attached before the screen object joins the result, so
                // each entry is complete when it is added.
                Js.put("mesas", jsonmesas);
                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists users whose trimmed nombres has more than one character: identity, job codes and
     * salaries, clock-in rules, drawer port, four modulo values and two int settings. Every object
     * also gets an updated stamp computed at export time. Its ParseException propagates, because
     * the method declares it.
     */
    static JSONArray getUsuariosEnJson() throws SQLException, ParseException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.usuarios where length(trim(nombres))>1;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();

                Js.put("id", rs.getInt("id"));
                Js.put("nombres", rs.getString("nombres"));
                Js.put("apellidos", rs.getString("apellidos"));
                Js.put("codigoEmpleado", rs.getString("codigo_empleado"));
                Js.put("activo", rs.getBoolean("activo"));
                Js.put("password", rs.getString("password"));
                Js.put("resetpasword", rs.getBoolean("resetpasword"));
                Js.put("cardNumber", rs.getString("card_number"));
                Js.put("hourly", rs.getBoolean("hourly"));
                Js.put("jobCode1", rs.getString("job_code1"));
                Js.put("jobCode2", rs.getString("job_code2"));
                Js.put("jobCode3", rs.getString("job_code3"));
                Js.put("jobCode4", rs.getString("job_code4"));
                Js.put("jobCode5", rs.getString("job_code5"));
                Js.put("jobCode6", rs.getString("job_code6"));
                Js.put("jobCode7", rs.getString("job_code7"));
                Js.put("jobCode8", rs.getString("job_code8"));
                Js.put("reqClockIn", rs.getBoolean("req_clock_in"));
                Js.put("clockInOnly", rs.getBoolean("clock_in_only"));
                Js.put("reqClockIn", rs.getBoolean("req_clock_in"));
                Js.put("trainingMode", rs.getBoolean("training_mode"));
                Js.put("drawerPort", rs.getString("drawer_port"));
                Js.put("modulo1", rs.getString("modulo1"));
                Js.put("modulo2", rs.getString("modulo2"));
                Js.put("modulo3", rs.getString("modulo3"));
                Js.put("modulo4", rs.getString("modulo4"));

                // The eight salaries are read with getString, so each is sent as text rather than
                // as a JSON number.
                Js.put("job1Salary", rs.getString("job1_salary"));
                Js.put("job2Salary", rs.getString("job2_salary"));
                Js.put("job3Salary", rs.getString("job3_salary"));
                Js.put("job4Salary", rs.getString("job4_salary"));
                Js.put("job5Salary", rs.getString("job5_salary"));
                Js.put("job6Salary", rs.getString("job6_salary"));
                Js.put("job7Salary", rs.getString("job7_salary"));
                Js.put("job8Salary", rs.getString("job8_salary"));

                Js.put("user", rs.getString("user"));
                // idmotorista and cobra are ints, so a NULL column is sent as 0.
                Js.put("idmotorista", rs.getInt("idmotorista"));
                Js.put("cobra", rs.getInt("cobra"));

                // As in Convertir_rs_plu_Json, updated records when the export ran, not any column
                // value.
                Js.put("updated", FECHAS.convierte_a_fecha_mysql_DATE(FECHAS.FechaActual())); // Fecha de la ultima actualizacion.

                resp.put(Js);

            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every checkx row: nine display flags read with getBoolean, where NULL becomes false,
     * and the font size tamanoletra read as an int, where NULL becomes 0.
     */
    static JSONArray getCheckxEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.checkx;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();

                Js.put("id", rs.getInt("id"));
                Js.put("serverx", rs.getBoolean("serverx"));
                Js.put("invitados", rs.getBoolean("invitados"));
                Js.put("orden", rs.getBoolean("orden"));
                Js.put("mesa", rs.getBoolean("mesa"));
                Js.put("subtotal", rs.getBoolean("subtotal"));
                Js.put("tax", rs.getBoolean("tax"));
                Js.put("tip", rs.getBoolean("tip"));
                Js.put("total", rs.getBoolean("total"));
                Js.put("tamanoletra", rs.getInt("tamanoletra"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every discount. valor and numcopias are read with getString, so both arrive as text.
     * The flags read with getBoolean send NULL as false, and tipo is an int code sent as 0 when
     * NULL.
     */
    static JSONArray getDescuentosEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.descuentos;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();

                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("nombreCorto", rs.getString("nombre_corto"));
                Js.put("valor", rs.getString("valor"));
                Js.put("porcentual", rs.getBoolean("porcentual"));
                Js.put("pidenombre", rs.getBoolean("pidenombre"));
                Js.put("pidenumero", rs.getBoolean("pidenumero"));
                Js.put("numcopias", rs.getString("numcopias"));
                Js.put("digitacantidad", rs.getBoolean("digitacantidad"));
                Js.put("codigo", rs.getString("codigo"));
                Js.put("activo", rs.getBoolean("activo"));
                Js.put("valorneto", rs.getBoolean("valorneto"));
                Js.put("nivelseguridad", rs.getString("nivelseguridad"));
                Js.put("keyCode", rs.getString("keyCode"));
                Js.put("tipo", rs.getInt("tipo"));
                Js.put("pidecliente", rs.getBoolean("pidecliente"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every payment form. valor and totaliza_en_formapago are text, and ncopias is an int,
     * so a NULL copy count becomes 0. The column solicita_nombre goes out under the all-lowercase
     * key solicitanombre, while solicita_numtransaccion becomes solicitaNumtransaccion.
     */
    static JSONArray getFormasDePagoEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.formas_de_pago;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("activo", rs.getBoolean("activo"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("valor", rs.getString("valor"));
                Js.put("ncopias", rs.getInt("ncopias"));
                Js.put("solicitanombre", rs.getBoolean("solicita_nombre"));
                Js.put("solicitaNumtransaccion", rs.getBoolean("solicita_numtransaccion"));

                Js.put("abregaveta", rs.getBoolean("abregaveta"));
                Js.put("codigo", rs.getString("codigo"));
                Js.put("nivelseguridad", rs.getString("nivelseguridad"));
                Js.put("totalizaEnFormapago", rs.getString("totaliza_en_formapago"));
                Js.put("fullPay", rs.getBoolean("full_pay"));
                Js.put("keyCode", rs.getString("keyCode"));
                Js.put("foodStamp", rs.getBoolean("food_stamp"));
                Js.put("cc", rs.getBoolean("cc"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every profile header with its order types, order-type screens and a long run of access
     * and op flags. Each flag read with getBoolean is exported as false when its column is NULL.
     */
    static JSONArray getEncaPerfilEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.enca_perfil;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                // This column is read under the camelCase name nivelSeguridad, unlike the
                // snake_case columns around it. JDBC column lookup by name is case-insensitive, so
                // only the spelling has to match.
                Js.put("nivelSeguridad", rs.getString("nivelSeguridad"));
                Js.put("basePayRate", rs.getString("base_pay_rate"));
                Js.put("posAutoLogout", rs.getString("pos_auto_logout"));
                Js.put("logoutAfterTrn", rs.getBoolean("logout_after_trn"));
                Js.put("recallOtherCheck", rs.getBoolean("recall_other_check"));
                Js.put("recallPaidCheck", rs.getBoolean("recall_paid_check"));
                Js.put("tenderChecks", rs.getBoolean("tender_checks"));
                Js.put("tenderOtherChecks", rs.getBoolean("tender_other_checks"));
                Js.put("drawerAssignment", rs.getBoolean("drawer_assignment"));
                Js.put("tipped", rs.getBoolean("tipped"));
                Js.put("tipShare", rs.getBoolean("tip_share"));
                Js.put("deliveryDriver", rs.getBoolean("delivery_driver"));
                Js.put("defaulOrderType", rs.getString("defaul_order_type"));
                // The nine order types and their nine screens are read as text. A NULL slot drops
                // its key instead of sending an empty value.
                Js.put("orderType1", rs.getString("order_type_1"));
                Js.put("orderType2", rs.getString("order_type_2"));
                Js.put("orderType3", rs.getString("order_type_3"));
                Js.put("orderType4", rs.getString("order_type_4"));
                Js.put("orderType5", rs.getString("order_type_5"));
                Js.put("orderType6", rs.getString("order_type_6"));
                Js.put("orderType7", rs.getString("order_type_7"));
                Js.put("orderType8", rs.getString("order_type_8"));
                Js.put("orderType9", rs.getString("order_type_9"));
                Js.put("orderTypeScreen1", rs.getString("order_type_screen_1"));
                Js.put("orderTypeScreen2", rs.getString("order_type_screen_2"));
                Js.put("orderTypeScreen3", rs.getString("order_type_screen_3"));
                Js.put("orderTypeScreen4", rs.getString("order_type_screen_4"));
                Js.put("orderTypeScreen5", rs.getString("order_type_screen_5"));
                Js.put("orderTypeScreen6", rs.getString("order_type_screen_6"));
                Js.put("orderTypeScreen7", rs.getString("order_type_screen_7"));
                Js.put("orderTypeScreen8", rs.getString("order_type_screen_8"));
                Js.put("orderTypeScreen9", rs.getString("order_type_screen_9"));
                Js.put("defaultScreen", rs.getString("default_screen"));
                Js.put("requiereDeclararEfectivoAlCorte", rs.getBoolean("requiere_declarar_efectivo_al_corte"));
                Js.put("verTotalventaEnLlamarmesa", rs.getBoolean("ver_totalventa_en_llamarmesa"));
                Js.put("requierecodigobarraparaserasignado", rs.getBoolean("requierecodigobarraparaserasignado"));
                Js.put("accesoProductoventa", rs.getBoolean("acceso_productoventa"));
                Js.put("accesoUsuarios", rs.getBoolean("acceso_usuarios"));
                Js.put("accesoPantallas", rs.getBoolean("acceso_pantallas"));
                Js.put("accesoImpuestos", rs.getBoolean("acceso_impuestos"));
                Js.put("accesoTipodeorden", rs.getBoolean("acceso_tipodeorden"));
                Js.put("accesoDescuentos", rs.getBoolean("acceso_descuentos"));
                Js.put("accesoVariables", rs.getBoolean("acceso_variables"));
                Js.put("accesoTerminales", rs.getBoolean("acceso_terminales"));
                Js.put("accesoExportarprogramacion", rs.getBoolean("acceso_exportarprogramacion"));
                Js.put("accesoFiscal", rs.getBoolean("acceso_fiscal"));
                Js.put("accesoConfiginventario", rs.getBoolean("acceso_configinventario"));
                Js.put("accesoReporteventas", rs.getBoolean("acceso_reporteventas"));
                Js.put("accesoReporteutilidades", rs.getBoolean("acceso_reporteutilidades"));
                Js.put("accesoReportecuentaporcobrar", rs.getBoolean("acceso_reportecuentaporcobrar"));
                Js.put("accesoReportecuentasporpagar", rs.getBoolean("acceso_reportecuentasporpagar"));
                Js.put("accesoReporteInventariogeneral", rs.getBoolean("acceso_reporteinventariogeneral"));
                Js.put("accesoReporteinventariotipomovimiento", rs.getBoolean("acceso_reporteinventariotipomovimiento"));
                Js.put("accesoReporteinventariokardex", rs.getBoolean("acceso_reporteinventariokardex"));
                Js.put("accesoInvFisico", rs.getBoolean("acceso_inv_fisico"));
                Js.put("accesoInvProducciones", rs.getBoolean("acceso_inv_Producciones"));
                Js.put("accesoInvReprocesarrecetas", rs.getBoolean("acceso_inv_reprocesarrecetas"));
                Js.put("accesoInvRecalcularcostos", rs.getBoolean("acceso_inv_recalcularcostos"));
                Js.put("accesoInvProveedores", rs.getBoolean("acceso_inv_proveedores"));
                Js.put("op1", rs.getBoolean("op1"));
                Js.put("op2", rs.getBoolean("op2"));
                Js.put("op3", rs.getBoolean("op3"));
                Js.put("op4", rs.getBoolean("op4"));
                Js.put("op5", rs.getBoolean("op5"));
                Js.put("op6", rs.getBoolean("op6"));
                Js.put("op7", rs.getBoolean("op7"));
                Js.put("op8", rs.getBoolean("op8"));
                Js.put("op9", rs.getBoolean("op9"));
                Js.put("op10", rs.getBoolean("op10"));
                Js.put("op11", rs.getBoolean("op11"));
                Js.put("op12", rs.getBoolean("op12"));
                Js.put("op13", rs.getBoolean("op13"));
                Js.put("op14", rs.getBoolean("op14"));
                Js.put("op15", rs.getBoolean("op15"));
                Js.put("op16", rs.getBoolean("op16"));
                Js.put("op17", rs.getBoolean("op17"));
                Js.put("op18", rs.getBoolean("op18"));
                Js.put("op19", rs.getBoolean("op19"));
                Js.put("op20", rs.getBoolean("op20"));
                Js.put("op21", rs.getBoolean("op21"));
                Js.put("op22", rs.getBoolean("op22"));
                Js.put("op23", rs.getBoolean("op23"));
                Js.put("accesoHotelHabitaciones", rs.getBoolean("acceso_hotel_habitaciones"));
                Js.put("accesoHotelTarifas", rs.getBoolean("acceso_hotel_tarifas"));
                Js.put("accesoHotelFormatoreservas", rs.getBoolean("acceso_hotel_formatoreservas"));
                Js.put("accesoHotelPoliticas", rs.getBoolean("acceso_hotel_politicas"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every funciones row: code, keycode, two security levels, ten language labels idioma1
     * to idioma10 as text, and pais as an int, with NULL becoming 0.
     */
    static JSONArray getFuncionesEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.funciones;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();

                Js.put("id", rs.getInt("id"));
                Js.put("funcion", rs.getString("funcion"));
                Js.put("codigo", rs.getString("codigo"));
                Js.put("nivelSeguridad", rs.getString("nivel_seguridad"));
                Js.put("keycode", rs.getString("keycode"));
                Js.put("idioma1", rs.getString("idioma1"));
                Js.put("idioma2", rs.getString("idioma2"));
                Js.put("idioma3", rs.getString("idioma3"));
                Js.put("idioma4", rs.getString("idioma4"));
                Js.put("idioma5", rs.getString("idioma5"));
                Js.put("idioma6", rs.getString("idioma6"));
                Js.put("idioma7", rs.getString("idioma7"));
                Js.put("idioma8", rs.getString("idioma8"));
                Js.put("idioma9", rs.getString("idioma9"));
                Js.put("idioma10", rs.getString("idioma10"));
                Js.put("nivelSeguridad2", rs.getString("nivel_seguridad2"));
                Js.put("pais", rs.getInt("pais"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every dispatch printer with nine top and nine bottom message lines, each paired with a
     * boolean *_tipo flag. copias is an int, so a NULL copy count is sent as 0.
     */
    static JSONArray getImpresoresDespachoEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.impresores_despacho;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("copias", rs.getInt("copias"));
                Js.put("idTermServer", rs.getString("id_term_server"));
                Js.put("backupPrinter", rs.getString("backup_printer"));
                Js.put("propmtRedirect", rs.getBoolean("propmt_redirect"));
                Js.put("topMessage1", rs.getString("top_message1"));
                Js.put("topMessage2", rs.getString("top_message2"));
                Js.put("topMessage3", rs.getString("top_message3"));
                Js.put("topMessage4", rs.getString("top_message4"));
                Js.put("topMessage5", rs.getString("top_message5"));
                Js.put("topMessage6", rs.getString("top_message6"));
                Js.put("topMessage7", rs.getString("top_message7"));
                Js.put("topMessage8", rs.getString("top_message8"));
                Js.put("topMessage9", rs.getString("top_message9"));
                Js.put("botMessage1", rs.getString("bot_message1"));
                Js.put("botMessage2", rs.getString("bot_message2"));
                Js.put("botMessage3", rs.getString("bot_message3"));
                Js.put("botMessage4", rs.getString("bot_message4"));
                Js.put("botMessage5", rs.getString("bot_message5"));
                Js.put("botMessage6", rs.getString("bot_message6"));
                Js.put("botMessage7", rs.getString("bot_message7"));
                Js.put("botMessage8", rs.getString("bot_message8"));
                Js.put("botMessage9", rs.getString("bot_message9"));

                // Each flag reads the column with the matching number, so topMessage3Tipo goes
                // with topMessage3. NULL flags are sent as false.
                Js.put("topMessage1Tipo", rs.getBoolean("top_message1_tipo"));
                Js.put("topMessage2Tipo", rs.getBoolean("top_message2_tipo"));
                Js.put("topMessage3Tipo", rs.getBoolean("top_message3_tipo"));
                Js.put("topMessage4Tipo", rs.getBoolean("top_message4_tipo"));
                Js.put("topMessage5Tipo", rs.getBoolean("top_message5_tipo"));
                Js.put("topMessage6Tipo", rs.getBoolean("top_message6_tipo"));
                Js.put("topMessage7Tipo", rs.getBoolean("top_message7_tipo"));
                Js.put("topMessage8Tipo", rs.getBoolean("top_message8_tipo"));
                Js.put("topMessage9Tipo", rs.getBoolean("top_message9_tipo"));

                Js.put("botMessage1Tipo", rs.getBoolean("bot_message1_tipo"));
                Js.put("botMessage2Tipo", rs.getBoolean("bot_message2_tipo"));
                Js.put("botMessage3Tipo", rs.getBoolean("bot_message3_tipo"));
                Js.put("botMessage4Tipo", rs.getBoolean("bot_message4_tipo"));
                Js.put("botMessage5Tipo", rs.getBoolean("bot_message5_tipo"));
                Js.put("botMessage6Tipo", rs.getBoolean("bot_message6_tipo"));
                Js.put("botMessage7Tipo", rs.getBoolean("bot_message7_tipo"));
                Js.put("botMessage8Tipo", rs.getBoolean("bot_message8_tipo"));
                Js.put("botMessage9Tipo", rs.getBoolean("bot_message9_tipo"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every printer type. Margins, paper size, per-font character limits and control codes
     * are all read with getString and travel as text; only roll is a boolean.
     */
    static JSONArray getImpresoresTypeEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.impresores_type;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("margenEncabezado", rs.getString("margen_encabezado"));
                Js.put("margenPie", rs.getString("margen_pie"));
                Js.put("margenIzquierdo", rs.getString("margen_izquierdo"));
                Js.put("papelAncho", rs.getString("papel_ancho"));
                Js.put("codigoCortarPapel", rs.getString("codigo_cortar_papel"));
                // Control codes such as codigo_abrir_gaveta are sent as the text stored in the
                // column, unchanged. A NULL code removes its key.
                Js.put("codigoAbrirGaveta", rs.getString("codigo_abrir_gaveta"));
                Js.put("caracteresMaximosF1", rs.getString("caracteres_maximos_f1"));
                Js.put("caracteresMaximosF2", rs.getString("caracteres_maximos_f2"));
                Js.put("caracteresMaximosF3", rs.getString("caracteres_maximos_f3"));
                Js.put("margenEspacioF1", rs.getString("margen_espacio_f1"));
                Js.put("margenEspacioF2", rs.getString("margen_espacio_f2"));
                Js.put("margenEspacioF3", rs.getString("margen_espacio_f3"));
                Js.put("papelAlto", rs.getString("papel_alto"));
                Js.put("roll", rs.getBoolean("roll"));
                Js.put("codigoAbrirGaveta2", rs.getString("codigo_abrir_gaveta2"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every tax. valor and aplicable_valor_neto_mayores_a are doubles, while tipo and
     * siempre_imprimir_identificador are ints, so NULL becomes 0.0 or 0.
     */
    static JSONArray getImpuestosEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.impuestos;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();

                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("valor", rs.getDouble("valor"));
                Js.put("tipo", rs.getInt("tipo"));
                Js.put("propina", rs.getBoolean("propina"));
                Js.put("inclusivo", rs.getBoolean("inclusivo"));
                Js.put("nombreRecibo", rs.getString("nombre_recibo"));
                Js.put("identificador", rs.getString("identificador"));
                Js.put("imprimirTaxInclusivo", rs.getBoolean("imprimir_tax_inclusivo"));
                Js.put("textoSolicitarFirma", rs.getString("texto_solicitar_firma"));
                Js.put("siempreImprimirIdentificador", rs.getInt("siempre_imprimir_identificador"));
                Js.put("sobrevalorneto", rs.getBoolean("sobrevalorneto"));
                // The columns clientet1 to clientet3 go out under the keys cliente1 to cliente3.
                // Receivers see only the key names; the column names do not appear in the output.
                Js.put("cliente1", rs.getBoolean("clientet1"));
                Js.put("cliente2", rs.getBoolean("clientet2"));
                Js.put("cliente3", rs.getBoolean("clientet3"));
                Js.put("aplicableValorNetoMayoresA", rs.getDouble("aplicable_valor_neto_mayores_a"));
                Js.put("codDteElSalvador", rs.getString("cod_dte_ElSalvador"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every meal period with one text value per weekday, lunes to domingo, copied as stored.
     * A NULL day drops that key.
     */
    static JSONArray getMealPeriodsEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.meal_period_setup;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();

                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("lunes", rs.getString("lunes"));
                Js.put("martes", rs.getString("martes"));
                Js.put("miercoles", rs.getString("miercoles"));
                Js.put("jueves", rs.getString("jueves"));
                Js.put("viernes", rs.getString("viernes"));
                Js.put("sabado", rs.getString("sabado"));
                Js.put("domingo", rs.getString("domingo"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every monitor: its name, its ip as text, and redireccion as an int, with NULL becoming
     * 0.
     */
    static JSONArray getMonitoresEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.monitores;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();

                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("ip", rs.getString("ip"));
                Js.put("redireccion", rs.getInt("redireccion"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every cost centre as id and nombre only.
     */
    static JSONArray getcentroCostosEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.centro_costo;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();

                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every report definition. The field set matches getFuncionesEnJson, except that there
     * is no pais and nombre takes the place of funcion.
     */
    static JSONArray getReportesEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.reportes;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();

                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("codigo", rs.getString("codigo"));
                Js.put("nivelSeguridad", rs.getString("nivel_seguridad"));
                Js.put("keycode", rs.getString("keycode"));
                Js.put("idioma1", rs.getString("idioma1"));
                Js.put("idioma2", rs.getString("idioma2"));
                Js.put("idioma3", rs.getString("idioma3"));
                Js.put("idioma4", rs.getString("idioma4"));
                Js.put("idioma5", rs.getString("idioma5"));
                Js.put("idioma6", rs.getString("idioma6"));
                Js.put("idioma7", rs.getString("idioma7"));
                Js.put("idioma8", rs.getString("idioma8"));
                Js.put("idioma9", rs.getString("idioma9"));
                Js.put("idioma10", rs.getString("idioma10"));
                Js.put("nivelSeguridad2", rs.getString("nivel_seguridad2"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every promotion. The quantities cantidad to cantidad7 are ints, and the prices precio
     * to precio7 and weights peso1 to peso7 are doubles, so NULLs become 0 or 0.0.
     */
    static JSONArray getPromocionesEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.promociones;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("activo", rs.getBoolean("activo"));
                Js.put("tipo", rs.getInt("tipo"));
                Js.put("cantidad", rs.getInt("cantidad"));
                Js.put("precio", rs.getDouble("precio"));
                Js.put("reduccionPrecio", rs.getString("reduccion_precio"));
                Js.put("tipoReducion", rs.getInt("tipo_reduccion"));
                Js.put("aCualAplica", rs.getInt("a_cual_aplica"));
                Js.put("stayDown", rs.getBoolean("stay_down"));
                // The start and end dates are put as the java.sql.Date objects that getDate
                // returns. A NULL date removes its key.
                Js.put("fehaInicio", rs.getDate("fecha_inicio"));
                Js.put("fehaFin", rs.getDate("fecha_fin"));
                Js.put("cantidad2", rs.getInt("cantidad2"));
                Js.put("cantidad3", rs.getInt("cantidad3"));
                Js.put("cantidad4", rs.getInt("cantidad4"));
                Js.put("cantidad5", rs.getInt("cantidad5"));
                Js.put("cantidad6", rs.getInt("cantidad6"));
                Js.put("cantidad7", rs.getInt("cantidad7"));
                Js.put("precio2", rs.getDouble("precio2"));
                Js.put("precio3", rs.getDouble("precio3"));
                Js.put("precio4", rs.getDouble("precio4"));
                Js.put("precio5", rs.getDouble("precio5"));
                Js.put("precio6", rs.getDouble("precio6"));
                Js.put("precio7", rs.getDouble("precio7"));
                Js.put("peso1", rs.getDouble("peso1"));
                Js.put("peso2", rs.getDouble("peso2"));
                Js.put("peso3", rs.getDouble("peso3"));
                Js.put("peso4", rs.getDouble("peso4"));
                Js.put("peso5", rs.getDouble("peso5"));
                Js.put("peso6", rs.getDouble("peso6"));
                Js.put("peso7", rs.getDouble("peso7"));
                Js.put("promocantidad", rs.getBoolean("promocantidad"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every row of senoritas: nombre, the activo and disponible flags, and the ints
     * correlativo and bebidas, with NULL becoming 0.
     */
    static JSONArray getSenoritasEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.senoritas;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("activo", rs.getBoolean("activo"));
                Js.put("disponible", rs.getBoolean("disponible"));
                Js.put("correlativo", rs.getInt("correlativo"));
                Js.put("bebidas", rs.getInt("bebidas"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every terminal with its full print setup. Each printer slot has numbered settings:
     * type and port for eight slots, and baud, active flag, start line, start column, line count
     * and driver for ten. There are also per-document printers tipodoc1 to tipodoc10. Most values
     * are read as text, so numbers such as baud rates arrive as strings.
     */
    static JSONArray getTermsEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.terms;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();

                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("centroCostos", rs.getString("centro_costos"));
                Js.put("loginScreen", rs.getString("login_screen"));
                Js.put("printOrderTypeCheck", rs.getBoolean("print_order_type_check"));
                Js.put("ipAddress", rs.getString("ip_address"));
                Js.put("chkDrawerOpen", rs.getBoolean("chk_drawer_open"));
                Js.put("reqCashDesclaration", rs.getBoolean("req_cash_desclaration"));
                Js.put("showChangeMensaje", rs.getBoolean("show_change_mensaje"));
                Js.put("cerrarCuentas", rs.getBoolean("cerrar_cuentas"));
                Js.put("defaultOrderType", rs.getString("default_order_type"));
                Js.put("guestChek", rs.getString("guest_chek"));
                Js.put("reportCheck", rs.getString("report_check"));
                Js.put("vaucherCheck", rs.getString("vaucher_check"));
                Js.put("officeCopy", rs.getString("office_copy"));
                Js.put("timeClock", rs.getString("time_clock"));
                Js.put("printType1", rs.getString("print_type1"));
                Js.put("printType2", rs.getString("print_type2"));
                Js.put("printType3", rs.getString("print_type3"));
                Js.put("printType4", rs.getString("print_type4"));
                Js.put("printType5", rs.getString("print_type5"));
                Js.put("printType6", rs.getString("print_type6"));
                Js.put("printType7", rs.getString("print_type7"));
                Js.put("printType8", rs.getString("print_type8"));
                Js.put("printPort1", rs.getString("print_port1"));
                Js.put("printPort2", rs.getString("print_port2"));
                Js.put("printPort3", rs.getString("print_port3"));
                Js.put("printPort4", rs.getString("print_port4"));
                Js.put("printPort5", rs.getString("print_port5"));
                Js.put("printPort6", rs.getString("print_port6"));
                Js.put("printPort7", rs.getString("print_port7"));
                Js.put("printPort8", rs.getString("print_port8"));
                Js.put("printBaud1", rs.getString("print_baud1"));
                Js.put("printBaud2", rs.getString("print_baud2"));
                Js.put("printBaud3", rs.getString("print_baud3"));
                Js.put("printBaud4", rs.getString("print_baud4"));
                Js.put("printBaud5", rs.getString("print_baud5"));
                Js.put("printBaud6", rs.getString("print_baud6"));
                Js.put("printBaud7", rs.getString("print_baud7"));
                Js.put("printBaud8", rs.getString("print_baud8"));
                Js.put("printBaud9", rs.getString("print_baud9"));
                Js.put("printBaud10", rs.getString("print_baud10"));
                Js.put("printActivo1", rs.getBoolean("print_activo1"));
                Js.put("printActivo2", rs.getBoolean("print_activo2"));
                Js.put("printActivo3", rs.getBoolean("print_activo3"));
                Js.put("printActivo4", rs.getBoolean("print_activo4"));
                Js.put("printActivo5", rs.getBoolean("print_activo5"));
                Js.put("printActivo6", rs.getBoolean("print_activo6"));
                Js.put("printActivo7", rs.getBoolean("print_activo7"));
                Js.put("printActivo8", rs.getBoolean("print_activo8"));
                Js.put("printActivo9", rs.getBoolean("print_activo9"));
                Js.put("printActivo10", rs.getBoolean("print_activo10"));
                Js.put("printStartLine1", rs.getString("print_start_line1"));
                Js.put("printStartLine2", rs.getString("print_start_line2"));
                Js.put("printStartLine3", rs.getString("print_start_line3"));
                Js.put("printStartLine4", rs.getString("print_start_line4"));
                Js.put("printStartLine5", rs.getString("print_start_line5"));
                Js.put("printStartLine6", rs.getString("print_start_line6"));
                Js.put("printStartLine7", rs.getString("print_start_line7"));
                Js.put("printStartLine8", rs.getString("print_start_line8"));
                Js.put("printStartLine9", rs.getString("print_start_line9"));
                Js.put("printStartLine10", rs.getString("print_start_line10"));
                Js.put("printStartCol1", rs.getString("print_start_col1"));
                Js.put("printStartCol2", rs.getString("print_start_col2"));
                Js.put("printStartCol3", rs.getString("print_start_col3"));
                Js.put("printStartCol4", rs.getString("print_start_col4"));
                Js.put("printStartCol5", rs.getString("print_start_col5"));
                Js.put("printStartCol6", rs.getString("print_start_col6"));
                Js.put("printStartCol7", rs.getString("print_start_col7"));
                Js.put("printStartCol8", rs.getString("print_start_col8"));
                Js.put("printStartCol9", rs.getString("print_start_col9"));
                Js.put("printStartCol10", rs.getString("print_start_col10"));
                Js.put("printLines1", rs.getString("print_lines1"));
                Js.put("printLines2", rs.getString("print_lines2"));
                Js.put("printLines3", rs.getString("print_lines3"));
                Js.put("printLines4", rs.getString("print_lines4"));
                Js.put("printLines5", rs.getString("print_lines5"));
                Js.put("printLines6", rs.getString("print_lines6"));
                Js.put("printLines7", rs.getString("print_lines7"));
                Js.put("printLines8", rs.getString("print_lines8"));
                Js.put("printLines9", rs.getString("print_lines9"));
                Js.put("printLines10", rs.getString("print_lines10"));
                Js.put("printTypeDriver1", rs.getString("print_type_driver1"));
                Js.put("printTypeDriver2", rs.getString("print_type_driver2"));
                Js.put("printTypeDriver3", rs.getString("print_type_driver3"));
                Js.put("printTypeDriver4", rs.getString("print_type_driver4"));
                Js.put("printTypeDriver5", rs.getString("print_type_driver5"));
                Js.put("printTypeDriver6", rs.getString("print_type_driver6"));
                Js.put("printTypeDriver7", rs.getString("print_type_driver7"));
                Js.put("printTypeDriver8", rs.getString("print_type_driver8"));
                Js.put("printTypeDriver9", rs.getString("print_type_driver9"));
                Js.put("printTypeDriver10", rs.getString("print_type_driver10"));

                Js.put("botones2d", rs.getBoolean("botones2d"));
                Js.put("sistemaOperativo", rs.getString("sistema_operativo"));
                Js.put("sizeFont", rs.getString("size_font"));
                // correlativo, diplay, norden, scale_decimals, inicio, idvideo and
                // pausaentreimpresiones are ints, so NULL becomes 0. The other settings in this
                // block are text or booleans.
                Js.put("correlativo", rs.getInt("correlativo"));
                Js.put("defaultTipoDoc", rs.getString("default_tipo_doc"));
                Js.put("diplay", rs.getInt("diplay"));
                Js.put("norden", rs.getInt("norden"));
                Js.put("displaysencodScreen", rs.getBoolean("display_sencodscreen"));
                Js.put("scalePort", rs.getString("scale_port"));
                Js.put("scaleDecimals", rs.getInt("scale_decimals"));
                Js.put("scaleModel", rs.getString("scale_model"));
                Js.put("preguntarImprimirTickete", rs.getBoolean("preguntar_imprimir_tickete"));
                Js.put("tipodoc1Printer", rs.getString("tipodoc1_printer"));
                Js.put("tipodoc2Printer", rs.getString("tipodoc2_printer"));
                Js.put("tipodoc3Printer", rs.getString("tipodoc3_printer"));
                Js.put("tipodoc4Printer", rs.getString("tipodoc4_printer"));
                Js.put("tipodoc5Printer", rs.getString("tipodoc5_printer"));
                Js.put("tipodoc6Printer", rs.getString("tipodoc6_printer"));
                Js.put("tipodoc7Printer", rs.getString("tipodoc7_printer"));
                Js.put("tipodoc8Printer", rs.getString("tipodoc8_printer"));
                Js.put("tipodoc9Printer", rs.getString("tipodoc9_printer"));
                Js.put("tipodoc10Printer", rs.getString("tipodoc10_printer"));
                Js.put("bloqueapantalla", rs.getBoolean("bloqueapantalla"));
                Js.put("solofuentesmall", rs.getBoolean("solofuentesmall"));
                Js.put("inicio", rs.getInt("inicio"));
                Js.put("idvideo", rs.getInt("idvideo"));
                Js.put("pausaentreimpresiones", rs.getInt("pausaentreimpresiones"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every document type: its operation text, security level, flags, the print document id
     * as an int, and the two DTE_ElSalvador_* text columns, sent as dteElsalvadorVersion and
     * dteElsalvadortipoDte.
     */
    static JSONArray getTipoDocEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.tipo_doc;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("operacion", rs.getString("operacion"));
                Js.put("nivelSeguridad", rs.getString("nivel_seguridad"));
                Js.put("activo", rs.getBoolean("activo"));
                Js.put("refound", rs.getBoolean("refound"));
                Js.put("idDocumentoPrint", rs.getInt("id_documento_print"));
                Js.put("valoresexentos", rs.getBoolean("valoresexentos"));
                Js.put("dteElsalvadorVersion", rs.getString("DTE_ElSalvador_version"));
                Js.put("dteElsalvadortipoDte", rs.getString("DTE_ElSalvador_tipoDTE"));
                Js.put("pedircliente", rs.getBoolean("pedircliente"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every unit of measure as id and nombre only.
     */
    static JSONArray getUnidadMedidaEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.unidad_medida;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every order type. Print and prompt options, ten tax flags and ten printer flags are
     * booleans, with NULL becoming false. default_guest and keyCode are text, and
     * nomostrarenterminalnum is an int.
     */
    static JSONArray getTipoDeOrdenEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.tipo_orden;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("activo", rs.getBoolean("activo"));
                Js.put("imprimeinvitados", rs.getBoolean("imprimeinvitados"));
                Js.put("imprimemesa", rs.getBoolean("imprimemesa"));
                Js.put("imprimircajero", rs.getBoolean("imprimircajero"));
                Js.put("imprimirmesero", rs.getBoolean("imprimirmesero"));
                Js.put("imprimirnombresilla", rs.getBoolean("imprimirnombresilla"));
                Js.put("propinable", rs.getBoolean("propinable"));
                Js.put("requiereinvitados", rs.getBoolean("requiereinvitados"));
                Js.put("requieremesa", rs.getBoolean("requieremesa"));

                Js.put("tax1", rs.getBoolean("tax1"));
                Js.put("tax2", rs.getBoolean("tax2"));
                Js.put("tax3", rs.getBoolean("tax3"));
                Js.put("tax4", rs.getBoolean("tax4"));
                Js.put("tax5", rs.getBoolean("tax5"));
                Js.put("tax6", rs.getBoolean("tax6"));
                Js.put("tax7", rs.getBoolean("tax7"));
                Js.put("tax8", rs.getBoolean("tax8"));
                Js.put("tax9", rs.getBoolean("tax9"));
                Js.put("tax10", rs.getBoolean("tax10"));

                Js.put("deliveryOrder", rs.getBoolean("delivery_order"));
                Js.put("autoServe", rs.getBoolean("auto_serve"));
                Js.put("defaultGuest", rs.getString("default_guest"));
                Js.put("imprimirNoOrden", rs.getBoolean("imprimir_no_orden"));
                Js.put("printFormaPago", rs.getBoolean("print_forma_pago"));
                Js.put("printSubtotal", rs.getBoolean("print_subtotal"));
                Js.put("printChange", rs.getBoolean("print_change"));
                Js.put("userEnterOrderNumber", rs.getBoolean("user_enter_order_number"));
                Js.put("printHighliht", rs.getBoolean("print_highliht"));
                Js.put("printCloseChk", rs.getBoolean("print_close_chk"));
                Js.put("promptTableNumber", rs.getBoolean("prompt_table_number"));
                Js.put("promptGstCnt", rs.getBoolean("prompt_gst_cnt"));
                Js.put("prmptCustInfo", rs.getBoolean("prmpt_cust_info"));
                Js.put("storeOpenChk", rs.getBoolean("store_open_chk"));
                Js.put("printer1", rs.getBoolean("printer1"));
                Js.put("printer2", rs.getBoolean("printer2"));
                Js.put("printer3", rs.getBoolean("printer3"));
                Js.put("printer4", rs.getBoolean("printer4"));
                Js.put("printer5", rs.getBoolean("printer5"));
                Js.put("printer6", rs.getBoolean("printer6"));
                Js.put("printer7", rs.getBoolean("printer7"));
                Js.put("printer8", rs.getBoolean("printer8"));
                Js.put("printer9", rs.getBoolean("printer9"));
                Js.put("printer10", rs.getBoolean("printer10"));
                Js.put("keyCode", rs.getString("keyCode"));
                Js.put("printOrdertype", rs.getBoolean("print_ordertype"));
                Js.put("printOrdertypeBold", rs.getBoolean("print_ordertype_bold"));
                Js.put("visibleEnScreen", rs.getBoolean("visible_en_screen"));
                Js.put("noItemsSinMesa", rs.getBoolean("no_items_sin_mesa"));
                Js.put("nomostrarenterminalnum", rs.getInt("nomostrarenterminalnum"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every branch with its company and group, each given as an int id plus a text name.
     */
    static JSONArray getSucursalesWebEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.sucursales_web;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("sucursal", rs.getString("sucursal"));
                Js.put("idEmpresa", rs.getInt("id_empresa"));
                Js.put("empresa", rs.getString("empresa"));
                Js.put("idGrupo", rs.getInt("id_grupo"));
                Js.put("grupo", rs.getString("grupo"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every price level: eight order-type flags, a start and end date read with getDate, a
     * disabled flag, and a start and end time per weekday kept as text.
     */
    static JSONArray getPriceLevelsEnJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.price_level;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {

                JSONObject Js = new JSONObject();
                Js.put("id", rs.getInt("id"));
                Js.put("nombre", rs.getString("nombre"));
                Js.put("typeOrder1", rs.getBoolean("type_order1"));
                Js.put("typeOrder2", rs.getBoolean("type_order2"));
                Js.put("typeOrder3", rs.getBoolean("type_order3"));
                Js.put("typeOrder4", rs.getBoolean("type_order4"));
                Js.put("typeOrder5", rs.getBoolean("type_order5"));
                Js.put("typeOrder6", rs.getBoolean("type_order6"));
                Js.put("typeOrder7", rs.getBoolean("type_order7"));
                Js.put("typeOrder8", rs.getBoolean("type_order8"));
                Js.put("startDate", rs.getDate("start_date"));
                Js.put("endDate", rs.getDate("end_date"));
                Js.put("disabled", rs.getBoolean("disabled"));
                Js.put("lunesHoraInicio", rs.getString("lunes_hora_inicio"));
                Js.put("martesHoraInicio", rs.getString("martes_hora_inicio"));
                Js.put("miercolesHoraInicio", rs.getString("miercoles_hora_inicio"));
                Js.put("juevesHoraInicio", rs.getString("jueves_hora_inicio"));
                Js.put("viernesHoraInicio", rs.getString("viernes_hora_inicio"));
                Js.put("sabadoHoraInicio", rs.getString("sabado_hora_inicio"));
                Js.put("domingoHoraInicio", rs.getString("domingo_hora_inicio"));
                Js.put("lunesHoraFin", rs.getString("lunes_hora_fin"));
                Js.put("martesHoraFin", rs.getString("martes_hora_fin"));
                Js.put("miercolesHoraFin", rs.getString("miercoles_hora_fin"));
                Js.put("juevesHoraFin", rs.getString("jueves_hora_fin"));
                Js.put("viernesHoraFin", rs.getString("viernes_hora_fin"));
                Js.put("sabadoHoraFin", rs.getString("sabado_hora_fin"));
                Js.put("domingoHoraFin", rs.getString("domingo_hora_fin"));
                Js.put("centroCosto", rs.getString("centro_costo"));
                // The column is looked up as KeyCode. JDBC column names are case-insensitive, so
                // this matches the same column that a lowercase spelling would.
                Js.put("keyCode", rs.getString("KeyCode"));
                // nivelseguridad is read as an int here, while the other readers that export a
                // security level send it as text.
                Js.put("nivelseguridad", rs.getInt("nivelseguridad"));

                resp.put(Js);
            }
            rs.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every raw-material subcategory with its parent id under categoriaMateriaprimaId. A
     * NULL parent is sent as 0.
     */
    static JSONArray getsubCategoriasMateriaprimaJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.subcategoria_materiaprima;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {
                JSONObject Jcat = new JSONObject();
                Jcat.put("id", rs.getInt("id"));
                Jcat.put("codigo", rs.getString("codigo"));
                Jcat.put("nombre", rs.getString("nombre"));
                Jcat.put("categoriaMateriaprimaId", rs.getInt("categoria_materiaprima_id"));

                resp.put(Jcat);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists ingredients whose trimmed nombre is not empty. The threshold is >0, not >1 as for plu,
     * so a one-letter name such as "A" is kept here, while NULL and blank names are still dropped.
     */
    static JSONArray getingredientesJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.ingrediente WHERE length(trim(nombre))>0;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {
                JSONObject Jingrediente = new JSONObject();
                Jingrediente.put("id", rs.getInt("id"));
                Jingrediente.put("codigo", rs.getString("codigo"));
                Jingrediente.put("nombre", rs.getString("nombre"));
                Jingrediente.put("activo", rs.getBoolean("activo"));
                Jingrediente.put("codigoBarra", rs.getString("codigo_barra"));
                Jingrediente.put("requisicion", rs.getBoolean("requisicion"));
                Jingrediente.put("ubicacion", rs.getString("ubicacion"));
                Jingrediente.put("min", rs.getInt("min")); // minimo
                Jingrediente.put("max", rs.getInt("max")); // maximo
                // costo is read with getDouble, so an ingredient without a cost is sent as 0.0.
                Jingrediente.put("costo", rs.getDouble("costo"));
                Jingrediente.put("subcategoriaMateriaprimaId", rs.getInt("subcategoria_materiaprima_id"));

                resp.put(Jingrediente);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every link between an ingredient and a unit: cantidad as a double, with the unit and
     * ingredient ids as ints.
     */
    static JSONArray getingredientesUnidadMedidaJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.ingrediente_unidadmedida;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {
                JSONObject Junidad = new JSONObject();
                Junidad.put("id", rs.getInt("id"));
                Junidad.put("cantidad", rs.getDouble("cantidad"));
                Junidad.put("unidadMedidaId", rs.getInt("unidad_medida_id"));
                Junidad.put("ingredienteId", rs.getInt("ingrediente_id"));

                resp.put(Junidad);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists recipe headers whose trimmed nombre is not empty. This query names the master schema,
     * while every other reader here names one shared other schema. Recipe headers therefore come
     * from a different schema than their detail lines, which getrecetaDetaJson reads.
     */
    static JSONArray getrecetaEncaJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM master.receta_enca where length(trim(nombre))>0 ;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            rs.beforeFirst();
            while (rs.next()) {
                JSONObject Jreceta = new JSONObject();
                Jreceta.put("id", rs.getInt("id"));
                Jreceta.put("nombre", rs.getString("nombre"));
                // descripcion is the only column in these readers given a default: NULL becomes
                // the empty string, so every recipe object carries the key. Other NULL text
                // columns drop theirs.
                if (rs.getString("descripcion") == null) {
                    Jreceta.put("descripcion", "");
                } else {
                    Jreceta.put("descripcion", rs.getString("descripcion"));
                }

                // The three requisicion columns are read with getInt, so NULL becomes 0.
                Jreceta.put("requisicion", rs.getInt("requisicion"));
                Jreceta.put("requisicionIngrediente", rs.getInt("requisicion_ingrediente"));
                Jreceta.put("requisicionUnidadMedida", rs.getInt("requisicion_unidad_medida"));
                // costo_ideal is read with getDouble, so any fractional part is kept. For example,
                // 12.75 is sent as 12.75.
                Jreceta.put("costoIdeal", rs.getDouble("costo_ideal"));

                resp.put(Jreceta);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every recipe detail line. The row's key column is iddeta_receta, sent under id, and
     * encaRecetaId links the line to its recipe header. cantidad is a double, and the warehouse,
     * unit and ingredient are int ids, with NULL becoming 0.
     */
    static JSONArray getrecetaDetaJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.receta_deta;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {
                JSONObject Jdeta = new JSONObject();

                Jdeta.put("id", rs.getInt("iddeta_receta"));
                Jdeta.put("encaRecetaId", rs.getInt("enca_receta_id"));
                Jdeta.put("cantidad", rs.getDouble("cantidad"));
                Jdeta.put("bodegasId", rs.getInt("bodegas_id"));
                Jdeta.put("unidadMedidaId", rs.getInt("unidad_medida_id"));
                Jdeta.put("ingredienteId", rs.getInt("ingrediente_id"));

                resp.put(Jdeta);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

    /**
     * Lists every link from a recipe to a subrecipe: recetaEnca is the parent recipe id, subReceta
     * the nested one, and cantidad a double amount.
     */
    static JSONArray getreetasSubrecetasJson() throws SQLException {

        JSONArray resp = new JSONArray();

        String consultasql = "SELECT * FROM silverpos.receta_subrecetas;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.beforeFirst();

            while (rs.next()) {
                JSONObject Jsubreceta = new JSONObject();

                Jsubreceta.put("id", rs.getInt("id"));
                Jsubreceta.put("recetaEnca", rs.getInt("receta_enca"));
                Jsubreceta.put("subReceta", rs.getInt("sub_receta"));
                Jsubreceta.put("cantidad", rs.getDouble("cantidad"));

                resp.put(Jsubreceta);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return resp;
    }

}
