package REST;

import clases.FECHAS;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Base64;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance carries the bulk-UPDATE fragments, the IN list and the batch counters from one call
 * to the next. The bulk methods of one instance therefore read and write the same fields in
 * sequence, and each flush leaves them reopened for whichever bulk method runs next.
 */
public class Download {

    /**
     * Base address of the remote service, read once in the constructor and passed to every
     * REST_2.get_JSONArray call. The field is never reassigned, so a later change to the
     * configured endpoint does not reach an instance that already exists.
     */
    private String endpoint;

    public Download() {
        this.endpoint = SQLW.get_endpoing();
    }

    // Text values from the endpoint end up inside MySQL string literals, so quotes and backslashes are escaped.
    private static JSONArray escaparTextos(JSONArray arreglo) {
        // A null array is returned as null without being inspected. Callers that go on to call
        // length() on the result therefore need the fetch to have produced an array.
        if (arreglo != null) {
            for (int i = 0; i < arreglo.length(); i++) {
                // Each slot is replaced in place with its escaped value. The caller's array object
                // is modified and the same reference comes back, while nested arrays and objects
                // are handled by escaparValor recursing into them. Example: the element it's
                // becomes it''s, and the text a\b becomes a\\b.
                arreglo.put(i, escaparValor(arreglo.get(i)));
            }
        }
        return arreglo;
    }

    /**
     * Returns the escaped form of one JSON value. Strings get their backslashes and single quotes
     * doubled, objects and arrays are escaped in place and returned as the same instance, and
     * numbers, booleans and JSONObject.NULL come back untouched.
     */
    private static Object escaparValor(Object elemento) {
        if (elemento instanceof String) {
            // Inside a single-quoted MySQL literal, '' stands for one quote and \\ for one
            // backslash, so the value reads back as it was sent. Example: the text 5' x 2\ is
            // emitted as 5'' x 2\\ and stored as 5' x 2\. Because doubling quotes adds no
            // backslashes, the two replacements do not interfere with each other.
            return ((String) elemento).replace("\\", "\\\\").replace("'", "''");
        }
        if (elemento instanceof JSONObject) {
            JSONObject objeto = (JSONObject) elemento;
            // The loop runs over a copy of the key set because put is called on the same object
            // during the loop. Only values are escaped, never keys, so later getString calls by
            // key still find them.
            for (String clave : new ArrayList<>(objeto.keySet())) {
                objeto.put(clave, escaparValor(objeto.get(clave)));
            }
        } else if (elemento instanceof JSONArray) {
            // Arrays nested inside records, such as modificadoresDetaCollection in modificadores
            // or the botones and mesas lists in pantallas, are escaped element by element through
            // this branch. Their texts are therefore already safe to quote when those methods read
            // them.
            escaparTextos((JSONArray) elemento);
        }
        return elemento;
    }

    /**
     * sqlfinal is the statement that a procesa_envio_* method assembles. nombre and nombre_corto
     * are CASE fragments shared by several resources. ids collects the current batch as ` `id` IN
     * ('3','8', ` and is closed with the final id and ')' when the batch is flushed.
     */
    private String sqlfinal, nombre, nombre_corto,
            ids;
    /**
     * Counts the ids added to the current batch. Plus and Usuarios compare it with totalinserts to
     * decide when to flush, and pantallas also uses it as the row counter for its multi-row button
     * inserts.
     */
    private int indice;
    /**
     * Batch limit set by each bulk method before its loop: 500 for Plus, 80 for Usuarios and 1500
     * for pantallas. FormasDePago and Descuentos also set 500, but their loops never check it, so
     * each of them sends a single UPDATE.
     */
    private int totalinserts;

    // productos

    private String codigo;

    /**
     * Like the other product fields down to recipe_id, this holds the CASE fragment for one plus
     * column. reiniciar_variables sets its opening, Plus appends one WHEN clause per product, and
     * procesa_envio_sql_plus closes it with ELSE and END.
     */
    private String codigo_barra;

    private String subcategoria_plu_id;

    private String precio1;

    private String precio2;

    private String precio3;

    private String digite_precio4;

    private String solicita_precio;

    private String precios_como_modificador;

    private String vender_x_peso;

    private String metodo_peso;

    private String no_print_umedida_factura;

    private String solo_modificador;

    private String solicita_nombre;

    private String aplica_propina;

    private String aplica_descuentos;

    private String tipo_venta;

    private String tiempo_preparacion;

    private String imprimirsoloconitemprincipal;

    private String comision_cajero;

    private String comision_mesero;

    private String activo;

    private String contabilizar;

    private String unidad_medida_id;

    private String solo_icono;

    private String nivel_seguridad;

    private String precio2_nivelserguridad;

    private String precio3_nivelserguridad;

    private String precio4_nivelserguridad;

    private String impresor1;

    private String impresor2;

    private String impresor3;

    private String impresor4;

    private String impresor5;

    private String impresor6;

    private String impresor7;

    private String impresor8;

    private String impresor9;

    private String impresor10;

    private String nivel_precio_id1nivel_precio_id2;
    private String nivel_precio_id3;

    private String nivel_precio_id4;

    private String nivel_precio_id5;

    private String nivel_precio_id6;

    private String nivel_precio_id7;

    private String nivel_precio_id8;

    private String nivel_precio_id9;

    private String nivel_precio1;

    private String nivel_precio2;

    private String nivel_precio3;

    private String nivel_precio4;

    private String nivel_precio5;

    private String nivel_precio6;

    private String nivel_precio7;

    private String nivel_precio8;

    private String nivel_precio9;

    private String add_on_price;

    private String rollup_pricing;

    private String prefix_price;

    private String no_taxable;

    private String f_s_qualified;

    private String wic_aproved;

    private String size1;

    private String size2;

    private String size3;

    private String size4;

    private String size5;

    private String size6;

    private String size7;

    private String size8;

    private String size9;

    private String stay_down_size;

    private String mod1;

    private String mod2;

    private String mod3;

    private String mod4;

    private String mod5;

    private String mod6;

    private String mod7;

    private String mod8;

    private String mod9;

    private String mod10;

    private String mod1_cant;

    private String mod2_cant;

    private String mod3_cant;

    private String mod4_cant;

    private String mod5_cant;

    private String mod6_cant;

    private String mod7_cant;

    private String mod8_cant;

    private String mod9_cant;

    private String mod10_cant;

    private String restrict_by_mp;

    private String mp1;

    private String mp2;

    private String mp3;

    private String mp4;

    private String mp5;

    private String mp6;

    private String mp7;

    private String mp8;

    private String mp9;

    private String reipe_id;

    private String monitor1;

    private String monitor2;

    private String monitor3;

    private String monitor4;

    private String monitor5;

    private String monitor6;

    private String monitor7;

    private String monitor8;

    private String monitor9;

    private String monitor10;

    private String mod1_tipo;

    private String mod2_tipo;

    private String mod3_tipo;

    private String mod4_tipo;

    private String mod5_tipo;

    private String mod6_tipo;

    private String mod7_tipo;

    private String mod8_tipo;

    private String mod9_tipo;

    private String mod10_tipo;

    private String idpromo;

    private String negativo;

    private String ahorro;

    private String instrucciones1;

    private String instrucciones2;

    private String instrucciones3;

    private String instrucciones4;

    private String instrucciones5;

    private String instrucciones6;

    private String instrucciones7;

    private String instrucciones8;

    private String instrucciones9;

    private String instrucciones10;

    private String x1;

    private String xemployee;

    private String xterminal;

    private String xcashier;

    private String servicio;

    private String reportarinventarioa;

    private String cantidadreportar;

    private String nsenoritas;

    private String minsenoritas;

    private String comisionsenoritas;

    private String comisionsenoritaobligatoria;

    private String nivel_precio_id1, nivel_precio_id2;

    private String recipe_id;

    // usuarios
    private String nombres;

    /**
     * The fields from nombres to cobra are CASE fragments for the usuarios table. Only Usuarios
     * appends to them, and only procesa_envio_usuarios_sql_usuarios closes them.
     */
    private String apellidos;

    private String codigo_empleado;

    private String password;

    private String resetpasword;

    private String card_number;

    private String hourly;

    private String job_code1;

    private String job_code2;

    private String job_code3;

    private String job_code4;

    private String job_code5;

    private String job_code6;

    private String job_code7;

    private String job_code8;

    private String req_clock_in;

    private String clock_in_only;

    private String training_mode;

    private String drawer_port;

    private String modulo1;

    private String modulo2;

    private String modulo3;

    private String modulo4;

    private String job1_salary;

    private String job2_salary;

    private String job3_salary;

    private String job4_salary;

    private String job5_salary;

    private String job6_salary;

    private String job7_salary;

    private String job8_salary;

    private String user;

    private String idmotorista;

    private String cobra;

    // pantallas
    private String color;
    /**
     * Screen fragments for the screens table. pantallas also writes into the shared nombre and
     * nivel_seguridad fragments, so it depends on those having been reopened by
     * reiniciar_variables before it starts.
     */
    private String exit_after;
    private String grid;
    private String nbotones;
    private String template;
    private String totalidbotones;

    // formas de pago
    private String valor;

    /**
     * Payment-form fragments. codigo, nombre, activo and solicita_nombre are shared with Plus, and
     * KeyCode and nivelseguridad with Descuentos, which is why FormasDePago and Descuentos both
     * call reiniciar_variables before their loops.
     */
    private String ncopias;

    private String solicita_numtransaccion;

    private String abregaveta;

    private String nivelseguridad;
    private String totaliza_en_formapago;

    private String full_pay;

    private String KeyCode;

    private String food_stamp;

    private String cc;

    // descuentos
    private String porcentual;

    /**
     * Discount fragments. valor is shared with FormasDePago: Descuentos fills it with quoted text,
     * while FormasDePago fills it with an unquoted double.
     */
    private String pidenombre;

    private String pidenumero;

    private String numcopias;

    private String digitacantidad;

    private String valorneto;

    private String tipo;

    private String pidecliente;

    /**
     * Updates each existing tipo_orden row by id with the flags, texts, printer switches and
     * terminal number from the tipoorden resource. No row is inserted, so a record whose id is not
     * present locally changes nothing.
     */
    public boolean tipodeorden() throws SQLException, SQLException {
        boolean resp = false;
        // When the connectivity check fails, nothing is fetched or written and the method returns
        // false, the same result it gives after a successful run.
        if (SQLW.hay_internet2()) {
            // getBoolean, getString and getInt throw the unchecked JSONException when a key is
            // missing or cannot be converted. Such an error stops the loop at that record and
            // propagates out of this method and out of bajar_informacion.
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("tipoorden", "GET", this.endpoint));
            SQL.Ejecucion("update silverpos.unidad_medida set nombre='' where id>0");
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                // Each record gets its own statement of the form "update ... set col=value, ...
                // where id=N;". Text values are escaped and quoted, while flags and numbers are
                // spliced bare.
                String sql ="update silverpos.tipo_orden set ";
                // A JSON boolean is appended as the word true or false, which MySQL reads as 1 or
                // 0. Example: {"activo": true} produces activo=true.
                sql +="activo="+json.getBoolean("activo")+" ";
                sql +=", imprimeinvitados="+json.getBoolean("imprimeinvitados")+" ";
                sql +=", imprimemesa="+json.getBoolean("imprimemesa")+" ";
                sql +=", imprimircajero="+json.getBoolean("imprimircajero")+" ";
                sql +=", nombre='"+json.getString("nombre")+"' ";
                sql +=", propinable="+json.getBoolean("propinable")+" ";
                sql +=", imprimirmesero="+json.getBoolean("imprimirmesero")+" ";
                sql +=", imprimirnombresilla="+json.getBoolean("imprimirnombresilla")+" ";
                sql +=", requiereinvitados="+json.getBoolean("requiereinvitados")+" ";
                sql +=", requieremesa="+json.getBoolean("requieremesa")+" ";
                sql +=", tax1="+json.getBoolean("tax1")+" ";
                sql +=", tax2="+json.getBoolean("tax2")+" ";
                sql +=", tax3="+json.getBoolean("tax3")+" ";
                sql +=", tax4="+json.getBoolean("tax4")+" ";
                sql +=", tax5="+json.getBoolean("tax5")+" ";
                sql +=", tax6="+json.getBoolean("tax6")+" ";
                sql +=", tax7="+json.getBoolean("tax7")+" ";
                sql +=", tax8="+json.getBoolean("tax8")+" ";
                sql +=", tax9="+json.getBoolean("tax9")+" ";
                sql +=", delivery_order="+json.getBoolean("deliveryOrder")+" ";
                sql +=", auto_serve="+json.getBoolean("autoServe")+" ";
                sql +=", default_guest='"+json.getString("defaultGuest")+"' ";
                sql +=", imprimir_no_orden="+json.getBoolean("imprimirNoOrden")+" ";
                sql +=", print_forma_pago="+json.getBoolean("printFormaPago")+" ";
                sql +=", print_subtotal="+json.getBoolean("printSubtotal")+" ";
                sql +=", print_total="+json.getBoolean("printTotal")+" ";
                sql +=", print_change="+json.getBoolean("printChange")+" ";
                sql +=", user_enter_order_number="+json.getBoolean("userEnterOrderNumber")+" ";
                sql +=", print_highliht="+json.getBoolean("printHighliht")+" ";
                sql +=", print_close_chk="+json.getBoolean("printCloseChk")+" ";
                sql +=", prompt_table_number="+json.getBoolean("promptTableNumber")+" ";
                sql +=", prompt_gst_cnt="+json.getBoolean("promptGstCnt")+" ";
                sql +=", prmpt_cust_info="+json.getBoolean("prmptCustInfo")+" ";
                sql +=", store_open_chk="+json.getBoolean("storeOpenChk")+" ";
                sql +=", printer1="+json.getBoolean("printer1")+" ";
                sql +=", printer2="+json.getBoolean("printer2")+" ";
                sql +=", printer3="+json.getBoolean("printer3")+" ";
                sql +=", printer4="+json.getBoolean("printer4")+" ";
                sql +=", printer5="+json.getBoolean("printer5")+" ";
                sql +=", printer6="+json.getBoolean("printer6")+" ";
                sql +=", printer7="+json.getBoolean("printer7")+" ";
                sql +=", printer8="+json.getBoolean("printer8")+" ";
                sql +=", printer9="+json.getBoolean("printer9")+" ";
                sql +=", printer10="+json.getBoolean("printer10")+" ";
                sql +=", KeyCode='"+json.getString("keyCode")+"' ";
                sql +=", print_ordertype="+json.getBoolean("printOrdertype")+" ";
                sql +=", print_ordertype_bold="+json.getBoolean("printOrdertypeBold")+" ";
                sql +=", visible_en_screen="+json.getBoolean("visibleEnScreen")+" ";
                sql +=", no_items_sin_mesa="+json.getBoolean("noItemsSinMesa")+" ";
                // nomostrarenterminalnum is read with getInt rather than getBoolean, so it must
                // arrive as a number; a JSON true here raises JSONException.
                sql +=", nomostrarenterminalnum="+json.getInt("nomostrarenterminalnum")+" ";
                // The id is read last, so a record with a missing or non-numeric id fails only
                // after all the other keys were read, and no statement is sent for it. With a
                // valid id, only rows carrying that id are changed.
                sql +="where id="+json.getInt("id")+";";
                SQL.EjecucionHistNoError(sql);

            }
        }
        return resp;
    }

    /**
     * Blanks every unidad_medida name, then writes back the name of each record that has one.
     * Example: for local ids 1, 2 and 3 and a response of {id 1, 'Libra'} and {id 3, ''}, row 1
     * ends as Libra while rows 2 and 3 end blank.
     */
    public boolean unidadmedida() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("unidadmedida", "GET", this.endpoint));
            SQL.Ejecucion("update silverpos.unidad_medida set nombre='' where id>0");
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);

                // Only a zero-length name is skipped, so a name made of spaces is still written.
                // subcategoriaMateriaprima, by contrast, trims the name before testing it.
                if (json.getString("nombre").length() > 0) {
                    // Only the name column is touched, and the row must already exist because
                    // nothing is inserted.
                    SQL.EjecucionNoError("update silverpos.unidad_medida set " + " nombre='" + json.getString("nombre") + "' where id=" + json.getInt("id"));
                }
            }
        }
        return resp;
    }

    /**
     * Overwrites the name, operation, security level, flags, print document id and DTE fields of
     * each existing tipo_doc row by id. The remote keys are camelCase, for example nivelSeguridad
     * for the nivel_seguridad column.
     */
    public boolean tipodoc() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            // Text fields such as nombre, operacion and the DTE values are escaped at this point,
            // which is what lets them be spliced between the single quotes below.
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("tipodoc", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                // tipodoc
                SQL.EjecucionNoError("update silverpos.tipo_doc set "
                        + " nombre='" + json.getString("nombre") + "',"
                        + "operacion='" + json.getString("operacion") + "',"
                        + "nivel_seguridad='" + json.getString("nivelSeguridad") + "',"
                        + "activo=" + json.getBoolean("activo") + ","
                        + "refound=" + json.getBoolean("refound") + ","
                        + "id_documento_print=" + json.getInt("idDocumentoPrint") + ","
                        + "valoresexentos=" + json.getBoolean("valoresexentos") + ","
                        + "DTE_ElSalvador_tipoDTE='" + json.getString("dteElsalvadortipoDte") + "',"
                        + "DTE_ElSalvador_version='" + json.getString("dteElsalvadorVersion") + "',"
                        + "pedircliente=" + json.getBoolean("pedircliente")
                        + " where id=" + json.getInt("id"));
            }
        }
        return resp;
    }

    /**
     * Inserts a row with the endpoint's id when that id is not present yet, then updates the name
     * of the row with that id.
     */
    public boolean senoritas() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("senorita", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                // senoritas
                SQL.EjecucionNoError("insert ignore into silverpos.senoritas (id,nombre) values (" + json.getInt("id") + ",'" + json.getString("nombre") + "');");

                // For an id that already existed, the insert ignore above kept the old name, so
                // this update is what brings the new one. For a new id it rewrites the value just
                // inserted.
                SQL.EjecucionNoError("update silverpos.senoritas set "
                        + " nombre='" + json.getString("nombre") + "'"
                        + " where id=" + json.getInt("id"));
            }
        }
        return resp;
    }

    /**
     * Updates keycode and both security levels of each existing report row by id. The security
     * levels are written as quoted text; no other report column changes.
     */
    public boolean reportes() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("reporte", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                // reportes
                SQL.EjecucionNoError("update silverpos.reportes set "
                        + " keycode='" + json.getString("keycode") + "',"
                        + "nivel_seguridad='" + json.getString("nivelSeguridad") + "',"
                        + "nivel_seguridad2='" + json.getString("nivelSeguridad2") + "'"
                        + " where id=" + json.getInt("id"));
            }
        }
        return resp;
    }

    /**
     * Copies the name and the seven per-day values of each meal period into meal_period_setup by
     * id. Every day value is read with getString and written as a quoted text literal.
     */
    public boolean mealperiod() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("mealperiod", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                // All values are read into locals before the statement is built. A missing key
                // therefore throws before any SQL exists, and that record writes nothing.
                int id = json.getInt("id");
                String nombre = json.getString("nombre");
                String domingo = json.getString("domingo");
                String lunes = json.getString("lunes");
                String martes = json.getString("martes");
                String miercoles = json.getString("miercoles");
                String jueves = json.getString("jueves");
                String viernes = json.getString("viernes");
                String sabado = json.getString("sabado");
                String sql = "update silverpos.meal_period_setup set "
                        + " nombre='" + nombre + "',"
                        + " domingo='" + domingo + "',"
                        + " lunes='" + lunes + "',"
                        + " martes='" + martes + "',"
                        + " miercoles='" + miercoles + "',"
                        + " jueves='" + jueves + "',"
                        + " viernes='" + viernes + "',"
                        + " sabado='" + sabado + "'"
                        + " where id=" + id + ";";

                SQL.EjecucionNoError(sql);
            }
        }
        return resp;
    }

    /**
     * Updates the name, margins and paper size of each printer type by id. Margins and paper size
     * are read as strings and sent as quoted text literals.
     */
    public boolean impresoresType() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("impresorestype", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                int id = json.getInt("id");
                String nombre = json.getString("nombre");
                String margen_encabezado = json.getString("margenEncabezado");
                String margen_pie = json.getString("margenPie");
                String margen_izquierdo = json.getString("margenIzquierdo");
                String papel_ancho = json.getString("papelAncho");
                String papel_alto = json.getString("papelAlto");
                // The statement ends with "where id=N;". Records whose id has no local row match
                // nothing and are silently ignored.
                String sql = "update silverpos.impresores_type set "
                        + " nombre='" + nombre + "',"
                        + " margen_encabezado='" + margen_encabezado + "',"
                        + " margen_pie='" + margen_pie + "',"
                        + " margen_izquierdo='" + margen_izquierdo + "',"
                        + " papel_ancho='" + papel_ancho + "',"
                        + " papel_alto='" + papel_alto + "'"
                        + " where id=" + id + ";";

                SQL.EjecucionNoError(sql);
            }
        }
        return resp;
    }

    /**
     * Updates each tax row by id with its type, rate, tip and inclusive flags, receipt texts,
     * signature prompt, client flags, net-value threshold and DTE code.
     */
    public boolean impuestos() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("impuesto", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                int id = json.getInt("id");
                String nombre = json.getString("nombre");
                int tipo = json.getInt("tipo");
                // Doubles are appended through Java's Double.toString, so 13 becomes 13.0 and
                // 0.0001 becomes 1.0E-4. MySQL reads both forms as numeric literals.
                double valor = json.getDouble("valor");
                boolean propina = json.getBoolean("propina");
                boolean inclusivo = json.getBoolean("inclusivo");
                String nombre_recibo = json.getString("nombreRecibo");
                String identificador = json.getString("identificador");
                boolean imprimir_tax_inclusivo = json.getBoolean("imprimirTaxInclusivo");
                String texto_solicita_firma = json.getString("textoSolicitarFirma");
                // siempreImprimirIdentificador is read as an int and written unquoted, unlike the
                // boolean flags around it.
                int siempre_imprimir_identificador = json.getInt("siempreImprimirIdentificador");
                boolean sobrevalorneto = json.getBoolean("sobrevalorneto");
                boolean cliente1 = json.getBoolean("cliente1");
                boolean cliente2 = json.getBoolean("cliente2");
                boolean cliente3 = json.getBoolean("cliente3");
                double aplicable_valor_neto_mayores_a = json.getDouble("aplicableValorNetoMayoresA");
                String cod_dte_el_salvador = json.getString("codDteElSalvador");

                // The statement is built in three pieces. The first ends with a comma, the second
                // ends without one because the third begins with " ,", and the last column carries
                // no comma so the where clause can follow.
                String sql = "update silverpos.impuestos set "
                        + " nombre='" + nombre + "',"
                        + " tipo=" + tipo + ","
                        + " valor=" + valor + ","
                        + " propina=" + propina + ","
                        + " inclusivo=" + inclusivo + ","
                        + " nombre_recibo='" + nombre_recibo + "',"
                        + " identificador='" + identificador + "',"
                        + " imprimir_tax_inclusivo=" + imprimir_tax_inclusivo + ","
                        + "";

                // The JSON keys cliente1 to cliente3 are written to the columns clientet1 to
                // clientet3, and textoSolicitarFirma is written to texto_solicitar_firma.
                sql += "texto_solicitar_firma='" + texto_solicita_firma + "',"
                        + " siempre_imprimir_identificador=" + siempre_imprimir_identificador + ","
                        + " sobrevalorneto=" + sobrevalorneto + ","
                        + " clientet1=" + cliente1 + ","
                        + " clientet2=" + cliente2 + ","
                        + " clientet3=" + cliente3 + "";

                sql += " ,aplicable_valor_neto_mayores_a=" + aplicable_valor_neto_mayores_a + ","
                        + " cod_dte_ElSalvador='" + cod_dte_el_salvador + "'";

                //nota alfinal no deberia de ir la coma
                sql += " where id=" + id + ";";

                SQL.EjecucionNoError(sql);
            }
        }
        return resp;
    }

    /**
     * Updates each dispatch printer by id with its name, copy count, server id, backup printer,
     * redirect flag, header and footer messages 2 to 9 and their type flags 2 to 9.
     */
    public boolean impresoresDespacho() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("impresoresdespacho", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                int id = json.getInt("id");
                String nombre = json.getString("nombre");
                int copias = json.getInt("copias");
                String id_term_server = json.getString("idTermServer");
                String backup_printer = json.getString("backupPrinter");
                boolean propmt_redirect = json.getBoolean("propmtRedirect");
                String top_message2 = json.getString("topMessage2");
                String top_message3 = json.getString("topMessage3");
                String top_message4 = json.getString("topMessage4");
                String top_message5 = json.getString("topMessage5");
                String top_message6 = json.getString("topMessage6");
                String top_message7 = json.getString("topMessage7");
                String top_message8 = json.getString("topMessage8");
                String top_message9 = json.getString("topMessage9");
                String bot_message2 = json.getString("botMessage2");
                String bot_message3 = json.getString("botMessage3");
                String bot_message4 = json.getString("botMessage4");
                String bot_message5 = json.getString("botMessage5");
                String bot_message6 = json.getString("botMessage6");
                String bot_message7 = json.getString("botMessage7");
                String bot_message8 = json.getString("botMessage8");
                String bot_message9 = json.getString("botMessage9");

                boolean top_message1_tipo = json.getBoolean("topMessage1Tipo");
                boolean top_message2_tipo = json.getBoolean("topMessage2Tipo");
                boolean top_message3_tipo = json.getBoolean("topMessage3Tipo");
                boolean top_message4_tipo = json.getBoolean("topMessage4Tipo");
                boolean top_message5_tipo = json.getBoolean("topMessage5Tipo");
                boolean top_message6_tipo = json.getBoolean("topMessage6Tipo");
                boolean top_message7_tipo = json.getBoolean("topMessage7Tipo");
                boolean top_message8_tipo = json.getBoolean("topMessage8Tipo");
                boolean top_message9_tipo = json.getBoolean("topMessage9Tipo");
                boolean bot_message1_tipo = json.getBoolean("botMessage1Tipo");
                boolean bot_message2_tipo = json.getBoolean("botMessage2Tipo");
                boolean bot_message3_tipo = json.getBoolean("botMessage3Tipo");
                boolean bot_message4_tipo = json.getBoolean("botMessage4Tipo");
                boolean bot_message5_tipo = json.getBoolean("botMessage5Tipo");
                boolean bot_message6_tipo = json.getBoolean("botMessage6Tipo");
                boolean bot_message7_tipo = json.getBoolean("botMessage7Tipo");
                boolean bot_message8_tipo = json.getBoolean("botMessage8Tipo");
                boolean bot_message9_tipo = json.getBoolean("botMessage9Tipo");

                // Message texts are escaped and quoted. copias is an unquoted int and
                // propmt_redirect an unquoted boolean.
                String sql = "update silverpos.impresores_despacho set "
                        + " nombre='" + nombre + "',"
                        + " copias=" + copias + ","
                        + " id_term_server='" + id_term_server + "',"
                        + " backup_printer='" + backup_printer + "',"
                        + " propmt_redirect=" + propmt_redirect + ","
                        + "";
                // The order of assignments in the SET list does not matter here because every
                // value is a literal, so top_message9 coming before top_message3 has no effect.
                sql += "top_message2='" + top_message2 + "',";
                sql += "top_message9='" + top_message9 + "',";
                sql += "top_message3='" + top_message3 + "',";
                sql += "top_message4='" + top_message4 + "',";
                sql += "top_message5='" + top_message5 + "',";
                sql += "top_message6='" + top_message6 + "',";
                sql += "top_message7='" + top_message7 + "',";
                sql += "top_message8='" + top_message8 + "',";
                sql += "bot_message2='" + bot_message2 + "',";
                sql += "bot_message3='" + bot_message3 + "',";
                sql += "bot_message4='" + bot_message4 + "',";
                sql += "bot_message5='" + bot_message5 + "',";
                sql += "bot_message6='" + bot_message6 + "',";
                sql += "bot_message7='" + bot_message7 + "',";
                sql += "bot_message8='" + bot_message8 + "',";
                sql += "bot_message9='" + bot_message9 + "',";
                sql += "top_message2_tipo=" + top_message2_tipo + ",";
                sql += "top_message3_tipo=" + top_message3_tipo + ",";
                sql += "top_message4_tipo=" + top_message4_tipo + ",";
                sql += "top_message5_tipo=" + top_message5_tipo + ",";
                sql += "top_message6_tipo=" + top_message6_tipo + ",";
                sql += "top_message7_tipo=" + top_message7_tipo + ",";
                sql += "top_message8_tipo=" + top_message8_tipo + ",";
                sql += "top_message9_tipo=" + top_message9_tipo + ",";
                sql += "bot_message2_tipo=" + bot_message2_tipo + ",";
                sql += "bot_message3_tipo=" + bot_message3_tipo + ",";
                sql += "bot_message4_tipo=" + bot_message4_tipo + ",";
                sql += "bot_message5_tipo=" + bot_message5_tipo + ",";
                sql += "bot_message6_tipo=" + bot_message6_tipo + ",";
                sql += "bot_message7_tipo=" + bot_message7_tipo + ",";
                sql += "bot_message8_tipo=" + bot_message8_tipo + ",";
                // This is the only assignment without a trailing comma, so the where clause can
                // follow directly. Adding a column after it means adding a comma here.
                sql += "bot_message9_tipo=" + bot_message9_tipo + ""
                        + "";

                //nota alfinal no deberia de ir la coma
                sql += " where id=" + json.getInt("id") + ";";

                SQL.EjecucionNoError(sql);
            }
        }
        return resp;
    }

    /**
     * Reads the subcategoriaMateriaprima resource and writes to subcategoria_materiaprima. When
     * the response is non-empty, every row is reset first to empty code and name and to category
     * 1.
     */
    public boolean subcategoriaMateriaprima() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("subcategoriaMateriaprima", "GET", this.endpoint));
            // The reset runs only for a non-empty response, so an empty array leaves the table as
            // it was instead of wiping it.
            if (JsonArray.length() > 0) {
                SQL.EjecucionNoError("update silverpos.subcategoria_materiaprima set "
                        + " codigo=''"
                        + ",nombre=''"
                        + ",categoria_materiaprima_id=1"
                        + " where id>0;");
            }
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);

                // Names that are empty after trimming are skipped, so those ids keep the reset
                // values. Example: an entry {id 4, nombre '  '} leaves row 4 with codigo '',
                // nombre '' and category 1.
                if (json.getString("nombre").trim().length() > 0) {
                    // categoriaMateriaprimaId is read as an int. bajar_informacion downloads
                    // categoria_materiaprima just before this method.
                    SQL.EjecucionNoError("update silverpos.subcategoria_materiaprima set "
                            + " codigo='" + json.getString("codigo") + "',"
                            + " nombre='" + json.getString("nombre") + "',"
                            + " categoria_materiaprima_id=" + json.getInt("categoriaMateriaprimaId") + ""
                            + " where id=" + json.getInt("id")
                    );
                }

            }
        }
        return resp;
    }

    /**
     * Reads the categoriasPlu resource and writes code and name into categoria_plus by id.
     */
    public boolean categoriaPlus() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("categoriasPlu", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);

                // A record whose id has no local row creates nothing, and a row missing from the
                // response keeps its previous code and name.
                SQL.EjecucionNoError("update silverpos.categoria_plus set "
                        + " codigo='" + json.getString("codigo") + "',"
                        + " nombre='" + json.getString("nombre") + "'"
                        + " where id=" + json.getInt("id")
                );

            }
        }
        return resp;
    }

    /**
     * Updates the description, name, ideal cost and three requisition values of each recipe header
     * by id.
     */
    public boolean recetaEnca() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("recetaEnca", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);

                // costoIdeal is spliced as an unquoted double, and the three requisition values as
                // ints. A missing or non-numeric value in any of them throws before the statement
                // is sent.
                SQL.EjecucionNoError("update silverpos.receta_enca set "
                        + " descripcion='" + json.getString("descripcion") + "',"
                        + " nombre='" + json.getString("nombre") + "',"
                        + "costo_ideal=" + json.getDouble("costoIdeal") + ","
                        + "requisicion=" + json.getInt("requisicion") + ","
                        + "requisicion_ingrediente=" + json.getInt("requisicionIngrediente") + ","
                        + "requisicion_unidad_medida=" + json.getInt("requisicionUnidadMedida")
                        + "  where id=" + json.getInt("id")
                );

            }
        }
        return resp;
    }

    /**
     * Replaces the whole receta_subrecetas table with the response: every row with a positive id
     * is deleted, then all records are inserted in one multi-row statement.
     */
    public boolean subreceta() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            // The array is not passed through escaparTextos because only getInt and getDouble
            // values reach the statement.
            JSONArray JsonArray = REST_2.get_JSONArray("recetaSubrecetas", "GET", this.endpoint);
            // The delete runs even when the response is empty, so an empty array leaves the table
            // empty. The table name has no schema prefix, so it resolves in the connection's
            // current database.
            SQL.EjecucionNoError("delete from receta_subrecetas where id>0");
            String sql = "insert into receta_subrecetas (id,cantidad,receta_enca,sub_receta) values ";
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                // Each record adds a tuple (id,cantidad,receta_enca,sub_receta). Example: records
                // {1,2.0,3,4} and {5,0.5,3,6} make the statement end with "values
                // (1,2.0,3,4),(5,0.5,3,6);".
                sql += "("
                        + json.getInt("id") + ","
                        + json.getDouble("cantidad") + ","
                        + json.getInt("recetaEnca") + ","
                        + json.getInt("subReceta")
                        + ")";
                // The last tuple is closed with ';' and every other one with ',', which is why the
                // index is compared with length()-1.
                if (i == JsonArray.length() - 1) {
                    sql += ";";
                } else {
                    sql += ",";
                }
            }
            // With no records the statement would stop at "values ", so it is sent only when at
            // least one tuple was added.
            if (JsonArray.length() > 0) {
                SQL.EjecucionNoError(sql);
            }

        }
        return resp;
    }

    /**
     * Inserts all ingredient-unit rows in one multi-row statement without deleting first. In
     * bajar_informacion, recetaDeta runs shortly before this and empties ingrediente_unidadmedida
     * when it has data, so the insert then lands on a cleared table.
     */
    public boolean unidadMediaIngrediente() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            // Not escaped, since only ints and doubles are read. The tuples follow the column list
            // (id,cantidad,ingrediente_id,unidad_medida_id).
            JSONArray JsonArray = REST_2.get_JSONArray("ingredienteUnidadmedida", "GET", this.endpoint);
            String sql = "insert into ingrediente_unidadmedida (id,cantidad,ingrediente_id,unidad_medida_id) values ";
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                sql += "("
                        + json.getInt("id") + ","
                        + json.getDouble("cantidad") + ","
                        + json.getInt("ingredienteId") + ","
                        + json.getInt("unidadMedidaId") + ""
                        + ")";
                if (i == JsonArray.length() - 1) {
                    sql += ";";
                } else {
                    sql += ",";
                }
            }

            SQL.EjecucionNoError(sql);
        }
        return resp;
    }

    /**
     * When the response has rows, this clears ingrediente_unidadmedida and receta_deta and then
     * inserts every detail in one statement. An empty response leaves both tables as they were.
     */
    public boolean recetaDeta() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray;

            JsonArray = REST_2.get_JSONArray("recetaDeta", "GET", this.endpoint);

            if (JsonArray.length() > 0) {
                // ingrediente_unidadmedida is cleared here because unidadMediaIngrediente only
                // inserts. recetaDeta must therefore run before unidadMediaIngrediente, as it does
                // in bajar_informacion.
                SQL.EjecucionHistNoError("delete from silverpos.ingrediente_unidadmedida where id>0");
                // receta_deta is keyed by iddeta_receta, which receives the JSON id in the insert
                // below.
                SQL.EjecucionHistNoError("delete from silverpos.receta_deta where iddeta_receta>0");
                String sql = "insert into silverpos.receta_deta (iddeta_receta,bodegas_id,cantidad,enca_receta_id,ingrediente_id,unidad_medida_id) values ";
                for (int i = 0; i < JsonArray.length(); i++) {
                    JSONObject json = JsonArray.getJSONObject(i);
                    // bodegasId, encaRecetaId, ingredienteId and unidadMedidaId are ints, and
                    // cantidad is a double. Example: {id 9, bodegasId 1, cantidad 0.25,
                    // encaRecetaId 4, ingredienteId 17, unidadMedidaId 2} becomes
                    // (9,1,0.25,4,17,2).
                    sql += "("
                            + json.getInt("id") + ","
                            + json.getInt("bodegasId") + ","
                            + json.getDouble("cantidad") + ","
                            + json.getInt("encaRecetaId") + ","
                            + json.getInt("ingredienteId") + ","
                            + json.getInt("unidadMedidaId") + ""
                            + ")";
                    if (i == JsonArray.length() - 1) {
                        sql += ";";
                    } else {
                        sql += ",";
                    }
                }
                SQL.EjecucionNoError(sql);
            }
        }
        return resp;
    }

    /**
     * Updates each PLU subcategory by id with its code, name, parent category, usage, screen
     * links, ten tax flags, birthday and food-stamp flags and prompt text.
     */
    public boolean SubCategoriaPlus() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("subcategoriasPlu", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                String sql = "update silverpos.subcategoria_plu set "
                        + " codigo='" + json.getString("codigo") + "',"
                        + " nombre='" + json.getString("nombre") + "'"
                        + "";
                // categoriaPlusId is spliced as an unquoted int. bajar_informacion runs
                // categoriaPlus just before this method.
                sql += ", categoria_plus_id=" + json.getInt("categoriaPlusId") + "";
                sql += ", xusage='" + json.getString("xusage") + "'";
                sql += ", screen_link='" + json.getString("screenLink") + "'";
                // The JSON key here is all lower case, modificadoresscreenlink, while the column
                // is Modificadores_screen_link.
                sql += ", Modificadores_screen_link='" + json.getString("modificadoresscreenlink") + "'";
                sql += ", tax1=" + json.getBoolean("tax1") + "";
                sql += ", tax2=" + json.getBoolean("tax2") + "";
                sql += ", tax3=" + json.getBoolean("tax3") + "";
                sql += ", tax4=" + json.getBoolean("tax4") + "";
                sql += ", tax5=" + json.getBoolean("tax5") + "";
                sql += ", tax6=" + json.getBoolean("tax6") + "";
                sql += ", tax7=" + json.getBoolean("tax7") + "";
                sql += ", tax8=" + json.getBoolean("tax8") + "";
                sql += ", tax9=" + json.getBoolean("tax9") + "";
                sql += ", tax10=" + json.getBoolean("tax10") + "";
                sql += ", pide_birthday=" + json.getBoolean("pideBirthday") + "";
                sql += ", food_stamp=" + json.getBoolean("foodStamp") + "";
                sql += ", prompt='" + json.getString("prompt") + "'";
                sql += " where id=" + json.getInt("id") + ";";
                SQL.EjecucionNoError(sql);
            }
        }

        return resp;
    }

    /**
     * Replaces the price table: when the response has rows, all of plus_precios is deleted and
     * every record is inserted with its three prices in one statement.
     */
    public boolean PlusPrecios() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            // No escaping is needed because every value is read as an int or a double.
            JSONArray JsonArray = REST_2.get_JSONArray("pluPrecio", "GET", this.endpoint);

            if (JsonArray.length() > 0) {
                // The delete runs only for a non-empty response, so an empty array keeps the
                // existing prices.
                SQL.Ejecucion("delete from  silverpos.plus_precios where id>0;");
            }
            String sql = "insert into silverpos.plus_precios (id,id_plu,id_sucursal,precio1,precio2,precio3) values ";
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);

                // Both branches build the same tuple from idPlus, idSucursal and the three prices.
                // They differ only in the closing ';' for the last record versus ',' for the
                // others.
                if (i == JsonArray.length() - 1) {
                    sql += "("
                            + json.getInt("id") + ","
                            + json.getInt("idPlus") + ","
                            + json.getInt("idSucursal") + ","
                            + json.getDouble("precio1") + ","
                            + json.getDouble("precio2") + ","
                            + json.getDouble("precio3") + ""
                            + ");";

                } else {
                    sql += "("
                            + json.getInt("id") + ","
                            + json.getInt("idPlus") + ","
                            + json.getInt("idSucursal") + ","
                            + json.getDouble("precio1") + ","
                            + json.getDouble("precio2") + ","
                            + json.getDouble("precio3") + ""
                            + "),";
                }
            }

            if (JsonArray.length() > 0) {
                SQL.EjecucionNoError(sql);
            }
        }

        return resp;
    }

    /**
     * Same replace-all pattern as PlusPrecios for plus_nosucursal. The table is deleted when the
     * response is non-empty, and each record then becomes a tuple (id,id_plu,id_sucursal) in one
     * insert.
     */
    public boolean PlusNoSucursal() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            // Here the PLU id key is idPlu, not idPlus as in the pluPrecio resource.
            JSONArray JsonArray = REST_2.get_JSONArray("plusNoSucursal", "GET", this.endpoint);

            if (JsonArray.length() > 0) {
                SQL.Ejecucion("delete from  silverpos.plus_nosucursal where id>0;");
            }
            String sql = "insert into silverpos.plus_nosucursal (id,id_plu,id_sucursal) values ";
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);

                if (i == JsonArray.length() - 1) {
                    sql += "("
                            + json.getInt("id") + ","
                            + json.getInt("idPlu") + ","
                            + json.getInt("idSucursal") + ""
                            + ");";

                } else {
                    sql += "("
                            + json.getInt("id") + ","
                            + json.getInt("idPlu") + ","
                            + json.getInt("idSucursal") + ""
                            + "),";
                }
            }

            if (JsonArray.length() > 0) {
                SQL.EjecucionNoError(sql);
            }
        }

        return resp;
    }

    /**
     * Same tuple layout as PlusNoSucursal, but the records go to plus_solosucursal.
     */
    public boolean PlusSoloSucursal() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = REST_2.get_JSONArray("plusSoloSucursal", "GET", this.endpoint);

            // The delete condition is a null check rather than length() > 0, so an empty array
            // still clears plus_solosucursal while the insert below is skipped.
            if (JsonArray != null) {
                SQL.Ejecucion("delete from  silverpos.plus_solosucursal where id>0;");
            }
            String sql = "insert into silverpos.plus_solosucursal (id,id_plu,id_sucursal) values ";
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);

                if (i == JsonArray.length() - 1) {
                    sql += "("
                            + json.getInt("id") + ","
                            + json.getInt("idPlu") + ","
                            + json.getInt("idSucursal") + ""
                            + ");";

                } else {
                    sql += "("
                            + json.getInt("id") + ","
                            + json.getInt("idPlu") + ","
                            + json.getInt("idSucursal") + ""
                            + "),";
                }
            }

            if (JsonArray.length() > 0) {
                SQL.EjecucionNoError(sql);
            }
        }

        return resp;
    }

    /**
     * Sends the plu resource to the plus table as batched bulk UPDATEs. For each item it appends a
     * WHEN clause to one fragment per column and collects the id for the WHERE list, and it hands
     * the batch to procesa_envio_sql_plus at the limit or at the last item. Only existing rows
     * change, and the columns carry over from the response with no inserts.
     */
    public boolean Plus() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("plu", "GET", this.endpoint));
            // A null response is checked here, and an empty array runs no statement at all because
            // the flush happens only inside the loop.
            if (JsonArray != null) {
                // Batch counting starts at indice 0 with a limit of 500. reiniciar_variables
                // reopens every fragment so that text left in shared fields such as codigo or
                // activo by another resource cannot leak into this statement.
                indice = 0;
                totalinserts = 500;
                reiniciar_variables();
                // Opens the IN list. Items are appended as quoted ids followed by a comma, and the
                // flush closes the list with the final id and ')'.
                ids = " `id` IN (";
                for (int i = 0; i < JsonArray.length(); i++) {
                    // Example: for the item {id 7, nombre 'Cafe', precio1 1.5}, the loop adds WHEN
                    // '7' THEN 'Cafe' to nombre and WHEN '7' THEN 1.5 to precio1. Text columns are
                    // quoted, and trimmed where shown. Flags and doubles are bare, while some ints
                    // such as subcategoriaPluId and unidadMedidaId are quoted.
                    JSONObject json = JsonArray.getJSONObject(i);

                    // Each id is compared as a quoted string such as '7', which MySQL converts
                    // when comparing it against a number. xcashier is filled first here, but the
                    // order in which fragments are filled need not match the order in which the
                    // flush concatenates them.
                    xcashier += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("xcashier") + " ";
                    // nombre
                    nombre += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nombre") + "' ";
                    //nombre_corto
                    nombre_corto += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nombreCorto") + "' ";
                    //codigo
                    codigo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("codigo").trim() + "' ";
                    //codigo_barra
                    codigo_barra += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("codigoBarra").trim() + "' ";
                    //subcategoria_plu_id
                    subcategoria_plu_id += " WHEN '" + json.getInt("id") + "' THEN '" + json.getInt("subcategoriaPluId") + "' ";
                    //precio1
                    precio1 += " WHEN '" + json.getInt("id") + "' THEN " + json.getDouble("precio1") + " ";
                    // precio2
                    precio2 += " WHEN '" + json.getInt("id") + "' THEN " + json.getDouble("precio2") + " ";
                    //precio3
                    precio3 += " WHEN '" + json.getInt("id") + "' THEN " + json.getDouble("precio3") + " ";
                    //digite_precio4
                    digite_precio4 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("digitePrecio4") + " ";
                    //solicita_precio
                    solicita_precio += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("solicitaPrecio") + " ";
                    //precios_como_modificador
                    precios_como_modificador += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("preciosComoModificador") + " ";
                    //vender_x_peso
                    vender_x_peso += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("venderXPeso") + " ";
                    //metodo_peso
                    metodo_peso += " WHEN '" + json.getInt("id") + "' THEN '" + json.getInt("metodoPeso") + "' ";
                    // no_print_umedida_factura
                    no_print_umedida_factura += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("noPrintUmedidaFactura") + " ";
                    //solo_modificador
                    solo_modificador += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("soloModificador") + " ";
                    // solicita_nombre
                    solicita_nombre += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("solicitaNombre") + " ";
                    //aplica_propina
                    aplica_propina += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("aplicaPropina") + " ";
                    //aplica_descuentos
                    aplica_descuentos += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("aplicaDescuentos") + " ";
                    //tipo_venta
                    tipo_venta += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("tipoVenta").trim() + "' ";
                    // tiempo_preparacion
                    tiempo_preparacion += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("tiempoPreparacion").trim() + "' ";
                    // comision_cajero
                    comision_cajero += " WHEN '" + json.getInt("id") + "' THEN " + json.getDouble("comisionCajero") + " ";
                    // comision_mesero
                    comision_mesero += " WHEN '" + json.getInt("id") + "' THEN " + json.getDouble("comisionMesero") + " ";
                    // activo
                    activo += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("activo") + " ";
                    // contabilizar
                    contabilizar += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("contabilizar") + " ";
                    //unidad_medida_id
                    unidad_medida_id += " WHEN '" + json.getInt("id") + "' THEN '" + json.getInt("unidadMedidaId") + "' ";
                    //solo_icono
                    solo_icono += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("soloIcono") + " ";
                    //nivel_seguridad
                    nivel_seguridad += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelSeguridad").trim() + "' ";
                    //precio2_nivelserguridad
                    precio2_nivelserguridad += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("precio2NivelSeguridad").trim() + "' ";
                    //precio3_nivelserguridad
                    precio3_nivelserguridad += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("precio3NivelSeguridad").trim() + "' ";
                    //precio4_nivelserguridad
                    precio4_nivelserguridad += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("precio4NivelSeguridad").trim() + "' ";
                    // impresor1
                    impresor1 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("impresor1") + " ";
                    // impresor2
                    impresor2 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("impresor2") + " ";
                    // impresor3
                    impresor3 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("impresor3") + " ";
                    // impresor4
                    impresor4 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("impresor4") + " ";
                    // impresor5
                    impresor5 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("impresor5") + " ";
                    // impresor6
                    impresor6 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("impresor6") + " ";
                    // impresor7
                    impresor7 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("impresor7") + " ";
                    // impresor8
                    impresor8 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("impresor8") + " ";
                    //impresor9
                    impresor9 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("impresor9") + " ";
                    // impresor10
                    impresor10 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("impresor10") + " ";
                    //nivel_precio_id1
                    nivel_precio_id1 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecioId1").trim() + "' ";
                    //nivel_precio_id2
                    nivel_precio_id2 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecioId2").trim() + "' ";
                    //nivel_precio_id3
                    nivel_precio_id3 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecioId3").trim() + "' ";
                    //nivel_precio_id4
                    nivel_precio_id4 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecioId4").trim() + "' ";
                    //nivel_precio_id5
                    nivel_precio_id5 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecioId5").trim() + "' ";
                    //nivel_precio_id6
                    nivel_precio_id6 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecioId6").trim() + "' ";
                    //nivel_precio_id7
                    nivel_precio_id7 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecioId7").trim() + "' ";
                    //nivel_precio_id8
                    nivel_precio_id8 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecioId8").trim() + "' ";
                    //nivel_precio_id9
                    nivel_precio_id9 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecioId9").trim() + "' ";
                    //nivel_precio1
                    nivel_precio1 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecio1").trim() + "' ";
                    //nivel_precio2
                    nivel_precio2 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecio2").trim() + "' ";
                    //nivel_precio3
                    nivel_precio3 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecio3").trim() + "' ";
                    //nivel_precio4
                    nivel_precio4 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecio4").trim() + "' ";
                    //nivel_precio5
                    nivel_precio5 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecio5").trim() + "' ";
                    //nivel_precio6
                    nivel_precio6 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecio6").trim() + "' ";
                    // nivel_precio7
                    nivel_precio7 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecio7").trim() + "' ";
                    // nivel_precio8
                    nivel_precio8 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecio8").trim() + "' ";
                    //nivel_precio9
                    nivel_precio9 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelPrecio9").trim() + "' ";
                    //add_on_price
                    add_on_price += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("addOnPrice") + " ";
                    //rollup_pricing
                    rollup_pricing += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("rollupPricing") + " ";
                    //prefix_price
                    prefix_price += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("prefixPrice") + " ";
                    //no_taxable
                    no_taxable += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("noTaxable") + " ";
                    //wic_aproved
                    wic_aproved += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("wicAproved") + " ";
                    //size1
                    size1 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("size1") + " ";
                    //size2
                    size2 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("size2") + " ";
                    //size3
                    size3 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("size3") + " ";
                    //size4
                    size4 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("size4") + " ";
                    //size5
                    size5 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("size5") + " ";
                    //size6
                    size6 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("size6") + " ";
                    //size7
                    size7 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("size7") + " ";
                    //size8
                    size8 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("size8") + " ";
                    //size9
                    size9 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("size9") + " ";
                    //stay_down_size
                    stay_down_size += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("stayDownSize") + " ";
                    //mod1
                    mod1 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod1").trim() + "' ";
                    //mod2
                    mod2 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod2").trim() + "' ";
                    //mod3
                    mod3 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod3").trim() + "' ";
                    //mod4
                    mod4 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod4").trim() + "' ";
                    //mod5
                    mod5 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod5").trim() + "' ";
                    //mod6
                    mod6 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod6").trim() + "' ";
                    //mod7
                    mod7 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod7").trim() + "' ";
                    // mod8
                    mod8 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod8").trim() + "' ";
                    //mod9
                    mod9 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod9").trim() + "' ";
                    // mod10
                    mod10 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod10").trim() + "' ";
                    //mod1_cant
                    mod1_cant += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod1Cant").trim() + "' ";
                    //mod2_cant
                    mod2_cant += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod2Cant").trim() + "' ";
                    //mod3_cant
                    mod3_cant += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod3Cant").trim() + "' ";
                    //mod4_cant
                    mod4_cant += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod4Cant").trim() + "' ";
                    //mod5_cant
                    mod5_cant += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod5Cant").trim() + "' ";
                    //mod6_cant
                    mod6_cant += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod6Cant").trim() + "' ";
                    //mod7_cant
                    mod7_cant += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod7Cant").trim() + "' ";
                    // mod8_cant
                    mod8_cant += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod8Cant").trim() + "' ";
                    //mod9_cant
                    mod9_cant += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod9Cant").trim() + "' ";
                    // mod10_cant
                    mod10_cant += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod10Cant").trim() + "' ";
                    //restrict_by_mp
                    restrict_by_mp += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("restrictByMp") + " ";
                    //mp1
                    mp1 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("mp1") + " ";
                    //mp2
                    mp2 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("mp2") + " ";
                    //mp3
                    mp3 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("mp3") + " ";
                    //mp4
                    mp4 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("mp4") + " ";
                    // mp5
                    mp5 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("mp5") + " ";
                    // mp6
                    mp6 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("mp6") + " ";
                    //mp7
                    mp7 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("mp7") + " ";
                    //mp8
                    mp8 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("mp8") + " ";
                    //mp9
                    mp9 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("mp9") + " ";
                    //monitor1
                    monitor1 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("monitor1") + " ";
                    //monitor2
                    monitor2 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("monitor2") + " ";
                    //monitor3
                    monitor3 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("monitor3") + " ";
                    //monitor4
                    monitor4 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("monitor4") + " ";
                    //monitor5
                    monitor5 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("monitor5") + " ";
                    // monitor6
                    monitor6 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("monitor6") + " ";
                    // monitor7
                    monitor7 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("monitor7") + " ";
                    // monitor8
                    monitor8 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("monitor8") + " ";
                    // monitor9
                    monitor9 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("monitor9") + " ";
                    // monitor10
                    monitor10 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("monitor10") + " ";
                    //recipe_id
                    recipe_id += " WHEN '" + json.getInt("id") + "' THEN '" + json.getInt("recipeId") + "' ";
                    //mod_1_tipo
                    mod1_tipo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod1Tipo") + "' ";
                    //mod_2_tipo
                    mod2_tipo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod2Tipo") + "' ";
                    // mod_3_tipo
                    mod3_tipo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod3Tipo") + "' ";
                    // mod_4_tipo
                    mod4_tipo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod4Tipo") + "' ";
                    //mod_5_tipo
                    mod5_tipo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod5Tipo") + "' ";
                    //mod_6_tipo
                    mod6_tipo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod6Tipo") + "' ";
                    //mod_7_tipo
                    mod7_tipo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod7Tipo") + "' ";
                    // mod_8_tipo
                    mod8_tipo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod8Tipo") + "' ";
                    // mod_9_tipo
                    mod9_tipo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod9Tipo") + "' ";
                    //mod_10_tipo
                    mod10_tipo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("mod10Tipo") + "' ";
                    //idpromo
                    idpromo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("idpromo") + "' ";
                    //negativo
                    negativo += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("negativo") + " ";
                    //  ahorro
                    ahorro += " WHEN '" + json.getInt("id") + "' THEN " + json.getDouble("ahorro") + " ";
                    //instrucciones1
                    instrucciones1 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("instrucciones1") + "' ";
                    //instrucciones2
                    instrucciones2 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("instrucciones2") + "' ";
                    //instrucciones3
                    instrucciones3 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("instrucciones3") + "' ";
                    //instrucciones4
                    instrucciones4 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("instrucciones4") + "' ";
                    //instrucciones5
                    instrucciones5 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("instrucciones5") + "' ";
                    //instrucciones6
                    instrucciones6 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("instrucciones6") + "' ";
                    //instrucciones7
                    instrucciones7 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("instrucciones7") + "' ";
                    //instrucciones8
                    instrucciones8 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("instrucciones8") + "' ";
                    //instrucciones9
                    instrucciones9 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("instrucciones9") + "' ";
                    //instrucciones10
                    instrucciones10 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("instrucciones10") + "' ";
                    //x1
                    x1 += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("x1") + " ";
                    //xemployee
                    xemployee += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("xemployee") + " ";
                    //xterminal
                    xterminal += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("xterminal") + " ";
                    //servicio
                    servicio += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("servicio") + " ";
                    //servicio
                    servicio += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("servicio") + " ";
                    //reportarinventarioa
                    reportarinventarioa += " WHEN '" + json.getInt("id") + "' THEN " + json.getInt("reportarinventarioa") + " ";
                    //cantidadreportar
                    cantidadreportar += " WHEN '" + json.getInt("id") + "' THEN " + json.getDouble("cantidadreportar") + " ";
                    //nsenoritas
                    nsenoritas += " WHEN '" + json.getInt("id") + "' THEN " + json.getInt("nsenoritas") + " ";
                    //minsenoritas
                    minsenoritas += " WHEN '" + json.getInt("id") + "' THEN " + json.getInt("minsenoritas") + " ";
                    //comisionsenoritas
                    comisionsenoritas += " WHEN '" + json.getInt("id") + "' THEN " + json.getDouble("comisionsenoritas") + " ";
                    //comisionsenoritaobligatoria
                    comisionsenoritaobligatoria += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("comisionsenoritaobligatoria") + " ";
                    //f_s_qualified
                    f_s_qualified += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("fsqualified") + " ";
                    //imprimirsoloconitemprincipal
                    imprimirsoloconitemprincipal += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("imprimirsoloconitemprincipal") + " ";
                    // send the accumulated batch on the last item or once the batch is full
                    if (i == JsonArray.length() - 1) {
                        // The last item always flushes, whatever indice is, so the final batch may
                        // be smaller than the limit. Its WHEN clauses are already in the
                        // fragments, so the flush only has to add its id to the IN list.
                        procesa_envio_sql_plus(json);
                    } else {
                        // With a limit of 500, ids are collected while indice runs from 0 to 500.
                        // The first batch therefore holds 501 collected ids plus the item that
                        // triggers the flush, 502 rows in all. The flush then sets indice to 1, so
                        // later full batches hold 500 collected ids plus one, 501 rows.
                        if (indice <= totalinserts) {
                            ids += "'" + json.getInt("id") + "',";
                            indice++;
                        } else {
                            // The item that exceeds the limit is not lost: its WHEN clauses were
                            // already appended, and procesa_envio_sql_plus adds its id as the last
                            // entry of the IN list.
                            procesa_envio_sql_plus(json);
                        }
                    }
                } // i
            }
        }

        return resp;
    }

    /**
     * For each modifier header, this updates the name and screen id, deletes that header's detail
     * rows and reinserts them from the nested modificadoresDetaCollection. Details dropped
     * remotely therefore disappear locally, while headers missing from the response keep their
     * details.
     */
    public boolean modificadores() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("modificadoresEnca", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                // One connection is opened per header and shared by its update, delete and
                // inserts. desconectar releases it after that header's last insert.
                conexion con = new conexion();
                SQL.EjecucionHistNoError("update silverpos.modificadores_enca set "
                        + " nombre='" + json.getString("nombre") + "',"
                        + " id_screen='" + json.getString("idScreen") + "'"
                        + " where id=" + json.getInt("id"), con.getConnection());

                // Deleting by modificadores_enca_id first means the reinserted rows, which carry
                // their remote ids, replace the old details rather than add to them.
                SQL.EjecucionHistNoError("delete from silverpos.modificadores_deta where modificadores_enca_id=" + json.getInt("id"), con.getConnection());
                // getJSONArray throws when a header lacks the collection, so every header record
                // must carry one, even an empty one.
                JSONArray modificadores = json.getJSONArray("modificadoresDetaCollection");
                for (int mod = 0; mod < modificadores.length(); mod++) {
                    JSONObject modificador = modificadores.getJSONObject(mod);
                    String sql = "insert into silverpos.modificadores_deta "
                            + "(id,precio_plu,precio,id_plu,modificadores_enca_id,orden) values (";
                    sql += modificador.getInt("id") + ",";
                    sql += modificador.getBoolean("precioPlu") + ",";
                    sql += modificador.getDouble("precio") + ",";
                    sql += modificador.getInt("idPlu") + ",";
                    // The header id is taken from the parent record, not from the detail object.
                    sql += json.getInt("id") + ",";
                    // Each detail is sent as its own single-row insert. precioPlu is a flag,
                    // precio a double, and idPlu and orden ints.
                    sql += modificador.getInt("orden") + ")";
                    SQL.EjecucionHistNoError(sql, con.getConnection());
                }
                con.desconectar();
            } // i

        }
        return resp;
    }

    /**
     * Rebuilds the screens. When the response is non-empty, all screen buttons and salon tables
     * are cleared and the screens rows are bulk-updated. Each screen's bitmap, buttons and tables
     * are then written, button bitmaps follow in a second pass, and finally the checkx resource is
     * applied to checkx row 1.
     */
    public boolean pantallas() throws SQLException, SQLException {
        // indice and totalinserts are set before the connectivity check. indice is then shared by
        // the screen-id batch and the button-insert batches below.
        this.indice = 0;
        this.totalinserts = 1500;
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("screen", "GET", this.endpoint));
            // For an empty response nothing is deleted, and checkx is not fetched either, because
            // that block sits inside this condition.
            if (JsonArray.length() > 0) {
                SQL.EjecucionHistNoError("delete from silverpos.screens_botones where id>0;");
                SQL.EjecucionHistNoError("delete from silverpos.salon_mesas where id>0;");
                // reiniciar_variables is not called here, so the screen fragments start from
                // whatever the last reset left. In bajar_informacion, that is the reset Usuarios
                // performs at its start and after its final flush.
                ids = " `id` IN (";
                for (int i = 0; i < JsonArray.length(); i++) {
                    JSONObject json = JsonArray.getJSONObject(i);

                    // Screen fragments follow the same WHEN '<id>' THEN value pattern as Plus.
                    // grid and template are bare flags, nbotones and totalidbotones are bare ints,
                    // and the texts are quoted.
                    color += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("color") + "' ";
                    exit_after += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("exitAfter") + "' ";
                    grid += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("grid") + " ";
                    nbotones += " WHEN '" + json.getInt("id") + "' THEN " + json.getInt("nbotones") + " ";
                    nivel_seguridad += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelSeguridad") + "' ";
                    nombre += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nombre") + "' ";
                    template += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("template") + " ";
                    totalidbotones += " WHEN '" + json.getInt("id") + "' THEN " + json.getInt("totalidbotones") + " ";

                    // indice is compared here after the previous screen's button loop has changed
                    // it. That loop sets indice back to 0 after each screen's last button, so the
                    // 1500 limit here is reached only after more than 1500 consecutive screens
                    // without buttons.
                    if (i == JsonArray.length() - 1) {
                        procesa_envio_sql_pantallas(json);

                    } else {
                        if (indice <= totalinserts) {
                            ids += "'" + json.getInt("id") + "',";
                            indice++;
                        } else {
                            // procesa_envio_sql_pantallas resets ids and the fragments but not
                            // indice, so the count carries on from its current value.
                            procesa_envio_sql_pantallas(json);
                        }
                    }

                    // bitmap
                    conexion con = new conexion();
                    // The connection opened just above serves this screen's bitmap update, button
                    // inserts and table inserts, and is closed at the end of the iteration.
                    byte[] imagen = null;

                    // A missing or JSON-null bitmap leaves the stored screen image as it was.
                    if (json.has("bitmap") && !json.isNull("bitmap")) {
                        try {
                            String base64Bitmap = json.getString("bitmap");
                            // The image arrives as Base64 text and is decoded to raw bytes. Text
                            // that is not valid Base64 makes the decoder throw
                            // IllegalArgumentException, which the JSONException handler below does
                            // not catch.
                            imagen = Base64.getDecoder().decode(base64Bitmap);

                            // Binary image data is bound through a PreparedStatement instead of
                            // being spliced into the SQL text like the other values.
                            String sqlm = "UPDATE silverpos.screens SET bitmap = ? WHERE id = ?";
                            // try-with-resources closes the statement, while the connection stays
                            // open for the inserts that follow.
                            try (PreparedStatement pstmt = con.getConnection().prepareStatement(sqlm)) {
                                pstmt.setBytes(1, imagen);
                                pstmt.setInt(2, json.getInt("id"));
                                pstmt.executeUpdate();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // screen_botones
                    String sql = "insert into silverpos.screens_botones (id,nombre,id_tipo,tipo,caption,color_boton,color_letra,tamano_letra,"
                            + "bold,id_screen,layout_y,layout_x,fitheigth,fitwidth,llamar_screen_al_terminar,circular,transparente,nshape,"
                            + "procesado,indice) values ";
                    // Buttons are inserted with their remote ids in multi-row statements, and each
                    // row gets id_screen from the parent screen's id.
                    JSONArray botones = json.getJSONArray("botones");
                    for (int mod = 0; mod < botones.length(); mod++) {
                        JSONObject boton = botones.getJSONObject(mod);
                        sql += "(";
                        sql += boton.getInt("id") + ",";
                        // nombre, idTipo, tipo and the colour and layout strings were escaped when
                        // escaparTextos recursed into the botones array, so they can be quoted
                        // directly.
                        sql += "'" + boton.getString("nombre") + "',";
                        sql += "'" + boton.getString("idTipo") + "',";
                        sql += "'" + boton.getString("tipo") + "',";
                        // caption, bold, circular, transparente, nshape and procesado are bare
                        // flags, and indice is a bare int. Layout, size and link values are quoted
                        // text.
                        sql += "" + boton.getBoolean("caption") + ",";
                        sql += "'" + boton.getString("colorBoton") + "',";
                        sql += "'" + boton.getString("colorLetra") + "',";
                        sql += "'" + boton.getString("tamanoLetra") + "',";
                        sql += "" + boton.getBoolean("bold") + ",";
                        sql += "" + json.getInt("id") + ",";
                        sql += "'" + boton.getString("layoutY") + "',";
                        sql += "'" + boton.getString("layoutX") + "',";
                        sql += "'" + boton.getString("fitheigth") + "',";
                        sql += "'" + boton.getString("fitwidth") + "',";
                        sql += "'" + boton.getString("llamarScreenAlTerminar") + "',";
                        sql += "" + boton.getBoolean("circular") + ",";
                        sql += "" + boton.getBoolean("transparente") + ",";
                        sql += "" + boton.getBoolean("nshape") + ",";
                        sql += "" + boton.getBoolean("procesado") + ",";
                        sql += "" + boton.getInt("indice") + ")";

                        // After a screen's last button the statement is closed and sent, the
                        // buffer is reset to the bare header and indice is set to 0. Each screen's
                        // buttons are therefore sent separately from the next screen's.
                        if (mod == botones.length() - 1) {
                            sql += ";";
                            this.indice = 0;
                            SQL.EjecucionHistNoError(sql, con.getConnection());
                            sql = "insert into silverpos.screens_botones (id,nombre,id_tipo,tipo,caption,color_boton,color_letra,tamano_letra,"
                                    + "bold,id_screen,layout_y,layout_x,fitheigth,fitwidth,llamar_screen_al_terminar,circular,transparente,"
                                    + "nshape,procesado,indice) values ";
                        } else {

                            // Within one screen, rows are joined by commas until indice passes
                            // 1500; then the statement is sent and a new one begun. After a reset
                            // to 0, a chunk holds 1501 comma-joined rows plus the row that ends
                            // it, 1502 in total.
                            if (this.indice <= this.totalinserts) {
                                sql += ",";
                                this.indice++;
                            } else {
                                // The row that reaches the limit ends this chunk with ';' instead
                                // of a comma, and the fresh header waits for the next row.
                                sql += ";";
                                SQL.EjecucionHistNoError(sql, con.getConnection());
                                sql = "insert into silverpos.screens_botones (id,nombre,id_tipo,tipo,caption,color_boton,color_letra,tamano_letra,"
                                        + "bold,id_screen,layout_y,layout_x,fitheigth,fitwidth,llamar_screen_al_terminar,circular,transparente,"
                                        + "nshape,procesado,indice) values ";
                                this.indice = 0;
                            }
                        }

                    }

                    // insert into salon_mesas
                    JSONArray mesas = json.getJSONArray("mesas");
                    // Tables are inserted one statement per row, reusing the sql variable once the
                    // button loop is done with it. The screen id goes into the id_sceen column.
                    for (int mod = 0; mod < mesas.length(); mod++) {
                        JSONObject boton = mesas.getJSONObject(mod);
                        sql = "insert into silverpos.salon_mesas (id,id_sceen,mesa,layout_y,layout_x,fitheigth,fitwidth,rotate,imagenMesa,llamar_screen_al_terminar) values (";
                        sql += boton.getInt("id") + ",";
                        sql += "" + json.getInt("id") + ",";
                        sql += "'" + boton.getString("mesa") + "',";
                        sql += "'" + boton.getString("layoutY") + "',";
                        sql += "'" + boton.getString("layoutX") + "',";
                        sql += "'" + boton.getString("fitheigth") + "',";
                        sql += "'" + boton.getString("fitwidth") + "',";
                        sql += "'" + boton.getString("rotate") + "',";
                        sql += "'" + boton.getString("imagenMesa") + "',";
                        sql += "'" + boton.getString("llamarScreenAlTerminar") + "')";
                        SQL.EjecucionHistNoError(sql, con.getConnection());

                    }
                    // The per-screen connection is released here, after the bitmap, button and
                    // table writes that used it.
                    con.desconectar();
                }  //json

                // button bitmaps, once all buttons have been inserted
                for (int i = 0; i < JsonArray.length(); i++) {
                    JSONObject json = JsonArray.getJSONObject(i);
                    JSONArray botones = json.getJSONArray("botones");
                    // In this second pass every screen's buttons already exist. One connection per
                    // screen serves all of that screen's button image updates.
                    conexion con = new conexion();

                    for (int mod = 0; mod < botones.length(); mod++) {
                        JSONObject boton = botones.getJSONObject(mod);
                        byte[] imagenb = null;
                        // A button without a bitmap, or with JSON null, keeps whatever default the
                        // insert gave its bitmap column, since bitmap is not in the insert's
                        // column list.
                        if (boton.has("bitmap") && !boton.isNull("bitmap")) {
                            try {
                                String base64Bitmap = boton.getString("bitmap");
                                imagenb = Base64.getDecoder().decode(base64Bitmap);

                                String sqlm = "UPDATE silverpos.screens_botones SET bitmap = ? WHERE id = ?";
                                // Like the screen image, the button image is bound as bytes, and a
                                // decode failure throws IllegalArgumentException past the
                                // JSONException handler.
                                try (PreparedStatement pstmt = con.getConnection().prepareStatement(sqlm)) {
                                    pstmt.setBytes(1, imagenb);
                                    pstmt.setInt(2, boton.getInt("id"));
                                    pstmt.executeUpdate();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    con.desconectar();

                }

                // checkx is fetched only after the screens are written, and it is not escaped
                // because every value is a boolean or an int.
                JSONArray JsonArrayCheck = REST_2.get_JSONArray("checkx", "GET", this.endpoint);
                for (int i = 0; i < JsonArrayCheck.length(); i++) {
                    JSONObject json = JsonArrayCheck.getJSONObject(i);
                    // A connection is opened and closed for each checkx record.
                    conexion con = new conexion();
                    // Every record targets row id 1, so when several records arrive, the last
                    // one's values are the ones that remain.
                    String sql = "update silverpos.checkx set "
                            + "serverx=" + json.getBoolean("serverx") + ","
                            + "invitados=" + json.getBoolean("invitados") + ","
                            + "orden=" + json.getBoolean("orden") + ","
                            + "mesa=" + json.getBoolean("mesa") + ","
                            + "subtotal=" + json.getBoolean("subtotal") + ","
                            + "tax=" + json.getBoolean("tax") + ","
                            + "tip=" + json.getBoolean("tip") + ","
                            + "total=" + json.getBoolean("total") + ","
                            + "tamanoletra=" + json.getInt("tamanoletra") + ""
                            + " where id=1;";
                    SQL.EjecucionHistNoError(sql, con.getConnection());
                    con.desconectar();

                }
            }
        }
        return resp;
    }

    /**
     * Sends the usuario resource to the usuarios table as batched bulk UPDATEs, in the same way as
     * Plus, with a limit of 80 and flushes through procesa_envio_usuarios_sql_usuarios.
     */
    public boolean Usuarios() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("usuario", "GET", this.endpoint));
            if (JsonArray != null) {
                indice = 0;
                // With a limit of 80 and the same counting as in Plus, the first batch covers 82
                // users and later full batches cover 81.
                totalinserts = 80;
                reiniciar_variables();
                ids = " `id` IN (";

                for (int i = 0; i < JsonArray.length(); i++) {
                    // Example: the user {id 12, nombres 'Demo', cobra 1} adds WHEN '12' THEN
                    // 'Demo' to nombres and WHEN '12' THEN 1 to cobra. Codes, password, card
                    // number, job codes, modules, salaries and user are trimmed and quoted, and
                    // idmotorista and cobra are bare ints.
                    JSONObject json = JsonArray.getJSONObject(i);
                    // nombres
                    nombres += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nombres") + "' ";
                    //apellidos
                    apellidos += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("apellidos") + "' ";
                    //codigo_empleado
                    codigo_empleado += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("codigoEmpleado").trim() + "' ";
                    //activo
                    activo += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("activo") + " ";
                    //password
                    password += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("password").trim() + "' ";
                    //resetpasword
                    resetpasword += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("resetpasword") + " ";
                    //card_number
                    card_number += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("cardNumber").trim() + "' ";
                    //hourly
                    hourly += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("hourly") + " ";
                    //job_code1
                    job_code1 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("jobCode1").trim() + "' ";
                    //job_code2
                    job_code2 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("jobCode2").trim() + "' ";
                    //job_code3
                    job_code3 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("jobCode3").trim() + "' ";
                    //job_code4
                    job_code4 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("jobCode4").trim() + "' ";
                    //job_code5
                    job_code5 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("jobCode5").trim() + "' ";
                    //job_code6
                    job_code6 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("jobCode6").trim() + "' ";
                    //job_code7
                    job_code7 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("jobCode7").trim() + "' ";
                    //job_code8
                    job_code8 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("jobCode8").trim() + "' ";
                    //req_clock_in
                    req_clock_in += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("reqClockIn") + " ";
                    //clock_in_only
                    clock_in_only += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("clockInOnly") + " ";
                    //training_mode
                    training_mode += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("trainingMode") + " ";
                    //drawer_port
                    drawer_port += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("drawerPort").trim() + "' ";
                    //modulo1
                    modulo1 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("modulo1").trim() + "' ";
                    // modulo2
                    modulo2 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("modulo2").trim() + "' ";
                    //modulo3
                    modulo3 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("modulo3").trim() + "' ";
                    //modulo4
                    modulo4 += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("modulo4").trim() + "' ";
                    //job1_salary
                    job1_salary += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("job1Salary").trim() + "' ";
                    //job2_salary
                    job2_salary += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("job2Salary").trim() + "' ";
                    //job3_salary
                    job3_salary += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("job3Salary").trim() + "' ";
                    //job4_salary
                    job4_salary += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("job4Salary").trim() + "' ";
                    //job5_salary
                    job5_salary += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("job5Salary").trim() + "' ";
                    // job6_salary
                    job6_salary += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("job6Salary").trim() + "' ";
                    //job7_salary
                    job7_salary += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("job7Salary").trim() + "' ";
                    //job8_salary
                    job8_salary += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("job8Salary").trim() + "' ";
                    //user
                    user += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("user").trim() + "' ";
                    //idmotorista
                    idmotorista += " WHEN '" + json.getInt("id") + "' THEN " + json.getInt("idmotorista") + " ";
                    // cobra
                    cobra += " WHEN '" + json.getInt("id") + "' THEN " + json.getInt("cobra") + " ";

                    // The last user always flushes, so a response with a single user is sent as a
                    // batch of one.
                    if (i == JsonArray.length() - 1) {
                        procesa_envio_usuarios_sql_usuarios(json);

                    } else {
                        // The id is collected while the batch is under the limit; otherwise this
                        // user becomes the last id of the batch that is sent.
                        if (indice <= totalinserts) {
                            ids += "'" + json.getInt("id") + "',";
                            indice++;
                        } else {
                            procesa_envio_usuarios_sql_usuarios(json);
                        }
                    }
                } // usuarios
            }
        }
        return resp;
    }

    /**
     * Updates each profile row in enca_perfil by id, one statement per profile. It covers security
     * level, pay and logout settings, check and drawer flags, default and allowed order types with
     * their screens, the acceso_* flags, the op1 to op20 options and the hotel access flags.
     */
    public boolean Perfiles() throws SQLException, SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("encaperfil", "GET", this.endpoint));

            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                // Every setting is appended as ",column=value": strings are escaped and quoted,
                // and flags are bare true or false. The JSON keys are camelCase forms of the
                // columns, for example accesoInvFisico for acceso_inv_fisico.
                String sql = "update silverpos.enca_perfil  set "
                        + " nombre='" + json.getString("nombre") + "',"
                        + " nivelSeguridad='" + json.getString("nivelSeguridad") + "'";
                sql += ",base_pay_rate='" + json.getString("basePayRate") + "'";
                sql += ",pos_auto_logout='" + json.getString("posAutoLogout") + "'";
                sql += ",logout_after_trn=" + json.getBoolean("logoutAfterTrn") + "";
                sql += ",recall_other_check=" + json.getBoolean("recallOtherCheck") + "";
                sql += ",recall_paid_check=" + json.getBoolean("recallPaidCheck") + "";
                sql += ",tender_checks=" + json.getBoolean("tenderChecks") + "";
                sql += ",tender_other_checks=" + json.getBoolean("tenderOtherChecks") + "";
                sql += ",drawer_assignment=" + json.getBoolean("drawerAssignment") + "";
                sql += ",tipped=" + json.getBoolean("tipped") + "";
                sql += ",tip_share=" + json.getBoolean("tipShare") + "";
                sql += ",delivery_driver=" + json.getBoolean("deliveryDriver") + "";
                sql += ",defaul_order_type='" + json.getString("defaulOrderType") + "'";
                sql += ",order_type_1='" + json.getString("orderType1") + "'";
                sql += ",order_type_2='" + json.getString("orderType2") + "'";
                sql += ",order_type_3='" + json.getString("orderType3") + "'";
                sql += ",order_type_4='" + json.getString("orderType4") + "'";
                sql += ",order_type_5='" + json.getString("orderType5") + "'";
                sql += ",order_type_6='" + json.getString("orderType6") + "'";
                sql += ",order_type_7='" + json.getString("orderType7") + "'";
                sql += ",order_type_8='" + json.getString("orderType8") + "'";
                sql += ",order_type_9='" + json.getString("orderType9") + "'";
                sql += ",order_type_screen_1='" + json.getString("orderTypeScreen1") + "'";
                sql += ",order_type_screen_2='" + json.getString("orderTypeScreen2") + "'";
                sql += ",order_type_screen_3='" + json.getString("orderTypeScreen3") + "'";
                sql += ",order_type_screen_4='" + json.getString("orderTypeScreen4") + "'";
                sql += ",order_type_screen_5='" + json.getString("orderTypeScreen5") + "'";
                sql += ",order_type_screen_6='" + json.getString("orderTypeScreen6") + "'";
                sql += ",order_type_screen_7='" + json.getString("orderTypeScreen7") + "'";
                sql += ",order_type_screen_8='" + json.getString("orderTypeScreen8") + "'";
                sql += ",order_type_screen_9='" + json.getString("orderTypeScreen9") + "'";
                sql += ",default_screen='" + json.getString("defaultScreen") + "'";
                sql += ",requiere_declarar_efectivo_al_corte=" + json.getBoolean("requiereDeclararEfectivoAlCorte") + "";
                sql += ",ver_totalventa_en_llamarmesa=" + json.getBoolean("verTotalventaEnLlamarmesa") + "";
                sql += ",requierecodigobarraparaserasignado=" + json.getBoolean("requierecodigobarraparaserasignado") + "";
                sql += ",acceso_productoventa=" + json.getBoolean("accesoProductoventa") + "";
                sql += ",acceso_usuarios=" + json.getBoolean("accesoUsuarios") + "";
                sql += ",acceso_pantallas=" + json.getBoolean("accesoPantallas") + "";
                sql += ",acceso_impuestos=" + json.getBoolean("accesoImpuestos") + "";
                sql += ",acceso_tipodeorden=" + json.getBoolean("accesoTipodeorden") + "";
                sql += ",acceso_formasdepago=" + json.getBoolean("accesoFormasdepago") + "";
                sql += ",acceso_descuentos=" + json.getBoolean("accesoDescuentos") + "";
                sql += ",acceso_variables=" + json.getBoolean("accesoVariables") + "";
                sql += ",acceso_terminales=" + json.getBoolean("accesoTerminales") + "";
                sql += ",acceso_exportarprogramacion=" + json.getBoolean("accesoExportarprogramacion") + "";
                sql += ",acceso_fiscal=" + json.getBoolean("accesoFiscal") + "";
                sql += ",acceso_configinventario=" + json.getBoolean("accesoConfiginventario") + "";
                sql += ",acceso_reporteventas=" + json.getBoolean("accesoReporteventas") + "";
                sql += ",acceso_reporteutilidades=" + json.getBoolean("accesoReporteutilidades") + "";
                sql += ",acceso_reportecuentaporcobrar=" + json.getBoolean("accesoReportecuentaporcobrar") + "";
                sql += ",acceso_reportecuentasporpagar=" + json.getBoolean("accesoReportecuentasporpagar") + "";
                sql += ",acceso_reporteinventariogeneral=" + json.getBoolean("accesoReporteinventariogeneral") + "";
                sql += ",acceso_reporteinventariotipomovimiento=" + json.getBoolean("accesoReporteinventariotipomovimiento") + "";
                sql += ",acceso_reporteinventariokardex=" + json.getBoolean("accesoReporteinventariokardex") + "";
                sql += ",acceso_inv_fisico=" + json.getBoolean("accesoInvFisico") + "";
                sql += ",acceso_inv_producciones=" + json.getBoolean("accesoInvProducciones") + "";
                sql += ",acceso_inv_reprocesarrecetas=" + json.getBoolean("accesoInvReprocesarrecetas") + "";
                sql += ",acceso_inv_recalcularcostos=" + json.getBoolean("accesoInvRecalcularcostos") + "";
                sql += ",acceso_inv_proveedores=" + json.getBoolean("accesoInvProveedores") + "";
                sql += ",op1=" + json.getBoolean("op1") + "";
                sql += ",op2=" + json.getBoolean("op2") + "";
                sql += ",op3=" + json.getBoolean("op3") + "";
                sql += ",op4=" + json.getBoolean("op4") + "";
                sql += ",op5=" + json.getBoolean("op5") + "";
                sql += ",op6=" + json.getBoolean("op6") + "";
                sql += ",op7=" + json.getBoolean("op7") + "";
                sql += ",op8=" + json.getBoolean("op8") + "";
                sql += ",op9=" + json.getBoolean("op9") + "";
                sql += ",op10=" + json.getBoolean("op10") + "";
                sql += ",op11=" + json.getBoolean("op11") + "";
                sql += ",op12=" + json.getBoolean("op12") + "";
                sql += ",op13=" + json.getBoolean("op13") + "";
                sql += ",op14=" + json.getBoolean("op14") + "";
                sql += ",op15=" + json.getBoolean("op15") + "";
                sql += ",op16=" + json.getBoolean("op16") + "";
                sql += ",op17=" + json.getBoolean("op17") + "";
                sql += ",op18=" + json.getBoolean("op18") + "";
                sql += ",op19=" + json.getBoolean("op19") + "";
                sql += ",op20=" + json.getBoolean("op20") + "";
                sql += ",acceso_hotel_habitaciones=" + json.getBoolean("accesoHotelHabitaciones") + "";
                sql += ",acceso_hotel_tarifas=" + json.getBoolean("accesoHotelTarifas") + "";
                sql += ",acceso_hotel_formatoreservas=" + json.getBoolean("accesoHotelFormatoreservas") + "";
                sql += ",acceso_hotel_politicas=" + json.getBoolean("accesoHotelPoliticas") + "";
                sql += " where id=" + json.getInt("id");
                SQL.EjecucionNoError(sql);
            }
        }
        return resp;
    }

    /**
     * Updates only the name of each existing cost-centre row by id. Ids missing locally are
     * ignored.
     */
    public boolean centroCostos() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("centrocosto", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                SQL.EjecucionNoError("update silverpos.centro_costo set "
                        + " nombre='" + json.getString("nombre") + "'"
                        + " where id=" + json.getInt("id"));
            }

        }
        return resp;
    }

    /**
     * Updates the keycode and both security levels of each function row by id, all three as quoted
     * text.
     */
    public boolean Funciones() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("funcion", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);
                SQL.EjecucionNoError("update silverpos.funciones set "
                        + " nivel_seguridad='" + json.getString("nivelSeguridad") + "',"
                        + " keycode='" + json.getString("keycode") + "',"
                        + " nivel_seguridad2='" + json.getString("nivelSeguridad2") + "'"
                        + " where id=" + json.getInt("id"));
            }

        }
        return resp;
    }

    /**
     * Sends the formasdepago resource to formas_de_pago as a single bulk UPDATE with one CASE
     * expression per column, flushed at the last record. There is no batch limit, so all records
     * go into one statement.
     */
    public boolean FormasDePago() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("formasdepago", "GET", this.endpoint));
            conexion con = null;
            if (JsonArray.length() > 0) {
            }
            // The shared fragments such as nombre, codigo and activo are reopened before the loop,
            // so text left in them by an earlier resource cannot end up in this statement.
            indice = 0;
            totalinserts = 500;
            reiniciar_variables();
            ids = " `id` IN (";

            for (int i = 0; i < JsonArray.length(); i++) {

                JSONObject json = JsonArray.getJSONObject(i);
                // Example: the record {id 2, nombre 'Efectivo', valor 0.0} adds WHEN '2' THEN
                // 'Efectivo' to nombre and WHEN '2' THEN 0.0 to valor. totalizaEnFormapago is read
                // as a string and quoted.
                activo += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("activo") + " ";
                // nombre
                nombre += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nombre") + "' ";
                //valor
                valor += " WHEN '" + json.getInt("id") + "' THEN " + json.getDouble("valor") + " ";
                //ncopias
                ncopias += " WHEN '" + json.getInt("id") + "' THEN " + json.getInt("ncopias") + " ";
                //solicita_nombre
                solicita_nombre += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("solicitaNombre") + " ";
                //solicita_numtransaccion
                solicita_numtransaccion += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("solicitaNumtransaccion") + " ";
                //abregaveta
                abregaveta += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("abregaveta") + " ";
                //codigo
                codigo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("codigo") + "' ";
                //nivelseguridad
                nivelseguridad += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelseguridad") + "' ";
                // totaliza_en_formapago
                totaliza_en_formapago += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("totalizaEnFormapago") + "' ";
                //full_pay
                full_pay += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("fullPay") + " ";
                //KeyCode
                KeyCode += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("keyCode") + "' ";
                //food_stamp
                food_stamp += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("foodStamp") + " ";
                //cc
                cc += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("cc") + " ";
                // Every earlier record only adds its id, so N records yield one UPDATE whose IN
                // list holds N ids. An empty response sends nothing.
                if (i == JsonArray.length() - 1) {
                    procesa_envio_sql_formaspago(json);
                } else {
                    ids += "'" + json.getInt("id") + "',";
                    indice++;
                }
            }
            if (JsonArray.length() > 0) {
            }

        }
        return resp;
    }

    /**
     * Updates only the name of each existing monitores row by id.
     */
    public boolean Monitores() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("monitor", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);

                SQL.EjecucionNoError("update silverpos.monitores set "
                        + " nombre='" + json.getString("nombre") + "'"
                        + " where id=" + json.getInt("id"));

            }
        }
        return resp;
    }

    /**
     * Updates the name and code of each raw-material category by id. bajar_informacion runs this
     * first, before the subcategories, which store a categoria_materiaprima_id.
     */
    public boolean categoria_materiaprima() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("categoriaMateriaprima", "GET", this.endpoint));
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);

                SQL.EjecucionNoError("update silverpos.categoria_materiaprima set "
                        + " nombre='" + json.getString("nombre") + "',"
                        + "codigo='" + json.getString("codigo") + "'"
                        + " where id=" + json.getInt("id"));
            }
        }
        return resp;
    }

    /**
     * Sends the descuento resource to the descuentos table as one bulk UPDATE, in the same way as
     * FormasDePago and likewise without a batch limit.
     */
    public boolean Descuentos() throws SQLException, SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray JsonArray = escaparTextos(REST_2.get_JSONArray("descuento", "GET", this.endpoint));
            indice = 0;
            totalinserts = 500;
            reiniciar_variables();
            ids = " `id` IN (";

            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject json = JsonArray.getJSONObject(i);

                // Here valor and numcopias are read with getString and written quoted, whereas in
                // FormasDePago valor is a bare double. tipo is a bare int.
                activo += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("activo") + " ";
                // nombre
                nombre += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nombre") + "' ";
                nombre_corto += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nombreCorto") + "' ";
                valor += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("valor") + "' ";
                porcentual += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("porcentual") + " ";
                pidenombre += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("pidenombre") + " ";
                pidenumero += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("pidenumero") + " ";
                numcopias += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("numcopias") + "' ";
                digitacantidad += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("digitacantidad") + " ";
                codigo += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("codigo") + "' ";
                valorneto += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("valorneto") + " ";
                nivelseguridad += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("nivelseguridad") + "' ";
                KeyCode += " WHEN '" + json.getInt("id") + "' THEN '" + json.getString("keyCode") + "' ";
                tipo += " WHEN '" + json.getInt("id") + "' THEN " + json.getInt("tipo") + " ";
                pidecliente += " WHEN '" + json.getInt("id") + "' THEN " + json.getBoolean("pidecliente") + " ";

                // As with payment forms, the last record closes the fragments and sends the
                // statement, so an empty response sends nothing.
                if (i == JsonArray.length() - 1) {
                    procesa_envio_sql_descuentos(json);
                } else {
                    ids += "'" + json.getInt("id") + "',";
                    indice++;
                }
            }

        }
        return resp;
    }

    /**
     * Closes a user batch. It adds the triggering user's id and ')' to the IN list and ends each
     * fragment with ELSE `column` END, so unmatched ids keep their value. It then joins the
     * fragments into one UPDATE of usuarios and reopens them for the next batch.
     */
    private void procesa_envio_usuarios_sql_usuarios(JSONObject json) {
        // Example: with '3' and '5' already collected and user 9 triggering the flush, ids becomes
        // `id` IN ('3','5','9').
        ids += "'" + json.getInt("id") + "')";

        // The ELSE branch keeps the current value for any row the WHEN list does not match,
        // although only rows in the IN list are touched anyway.
        nombres += " ELSE  `nombres` END, ";
        apellidos += " ELSE  `apellidos` END, ";
        codigo_empleado += " ELSE  `codigo_empleado` END, ";
        password += " ELSE  `password` END, ";
        resetpasword += " ELSE  `resetpasword` END, ";
        card_number += " ELSE  `card_number` END, ";
        hourly += " ELSE  `hourly` END, ";
        job_code1 += " ELSE  `job_code1` END, ";
        job_code2 += " ELSE  `job_code2` END, ";
        job_code3 += " ELSE  `job_code3` END, ";
        job_code4 += " ELSE  `job_code4` END, ";
        job_code5 += " ELSE  `job_code5` END, ";
        job_code6 += " ELSE  `job_code6` END, ";
        job_code7 += " ELSE  `job_code7` END, ";
        job_code8 += " ELSE  `job_code8` END, ";
        req_clock_in += " ELSE  `req_clock_in` END, ";
        clock_in_only += " ELSE  `clock_in_only` END, ";
        training_mode += " ELSE  `training_mode` END, ";
        drawer_port += " ELSE  `drawer_port` END, ";
        modulo1 += " ELSE  `modulo1` END, ";
        modulo2 += " ELSE  `modulo2` END, ";
        modulo3 += " ELSE  `modulo3` END, ";
        modulo4 += " ELSE  `modulo4` END, ";
        job1_salary += " ELSE  `job1_salary` END, ";
        job2_salary += " ELSE  `job2_salary` END, ";
        job3_salary += " ELSE  `job3_salary` END, ";
        job4_salary += " ELSE  `job4_salary` END, ";
        job5_salary += " ELSE  `job5_salary` END, ";
        job6_salary += " ELSE  `job6_salary` END, ";
        job7_salary += " ELSE  `job7_salary` END, ";
        job8_salary += " ELSE  `job8_salary` END, ";
        user += " ELSE  `user` END, ";
        //idmotorista
        idmotorista += " ELSE  `idmotorista` END, ";
        // cobra
        cobra += " ELSE  `cobra` END ";
        // Every fragment ends in "END, " except cobra, which ends in "END " and is placed last, so
        // the SET list has no trailing comma before WHERE. A fragment added after it needs that
        // comma moved.
        sqlfinal = "UPDATE `silverpos`.`usuarios` SET "
                + nombres
                + apellidos
                + codigo_empleado
                + password
                + resetpasword
                + card_number
                + hourly
                + job_code1
                + job_code2
                + job_code3
                + job_code4
                + job_code5
                + job_code6
                + job_code7
                + job_code8
                + req_clock_in
                + clock_in_only;
        // The statement is assembled in three appends. The order of assignments does not change
        // the result, since each CASE reads only its own column.
        sqlfinal = sqlfinal
                + training_mode
                + drawer_port
                + modulo1
                + modulo2
                + modulo3
                + modulo4
                + job2_salary
                + job3_salary
                + job4_salary
                + job5_salary
                + job6_salary
                + job7_salary
                + job8_salary
                + job1_salary
                + user
                + idmotorista
                + cobra;
        sqlfinal = sqlfinal
                + " WHERE " + ids;
        SQL.Ejecucion(sqlfinal);
        // Setting indice to 1 rather than 0 is what makes every batch after the first one row
        // smaller: 81 users instead of 82 with a limit of 80.
        indice = 1;
        // The IN list and fragments are reopened so the next batch starts empty, and Usuarios
        // keeps appending to them right after this returns.
        ids = " `id` IN (";
        reiniciar_variables();
    }

    /**
     * Closes a product batch in the same way as the user flush and sends one UPDATE of the plus
     * table, with one CASE expression per product column in its SET list.
     */
    private void procesa_envio_sql_plus(JSONObject json) {
        ids += "'" + json.getInt("id") + "')";
        nombre += " ELSE `nombre` END, ";
        nombre_corto += " ELSE `nombre_corto` END, ";
        codigo += " ELSE `codigo` END, ";
        codigo_barra += " ELSE `codigo_barra` END, ";
        subcategoria_plu_id += " ELSE `subcategoria_plu_id` END, ";
        precio1 += " ELSE `precio1` END, ";
        precio2 += " ELSE `precio2` END, ";
        precio3 += " ELSE `precio3` END, ";
        digite_precio4 += " ELSE `digite_precio4` END, ";
        solicita_precio += " ELSE `solicita_precio` END, ";
        precios_como_modificador += " ELSE `precios_como_modificador` END, ";
        vender_x_peso += " ELSE `vender_x_peso` END, ";
        metodo_peso += " ELSE `metodo_peso` END, ";
        no_print_umedida_factura += " ELSE `no_print_umedida_factura` END, ";
        solo_modificador += " ELSE `solo_modificador` END, ";
        solicita_nombre += " ELSE `solicita_nombre` END, ";
        aplica_propina += " ELSE `aplica_propina` END, ";
        aplica_descuentos += " ELSE `aplica_descuentos` END, ";
        tipo_venta += " ELSE `tipo_venta` END, ";
        tiempo_preparacion += " ELSE `tiempo_preparacion` END, ";
        comision_cajero += " ELSE `comision_cajero` END, ";
        comision_mesero += " ELSE `comision_mesero` END, ";
        activo += " ELSE `activo` END, ";
        contabilizar += " ELSE `contabilizar` END, ";
        //unidad_medida_id
        unidad_medida_id += " ELSE `unidad_medida_id` END, ";
        solo_icono += " ELSE `solo_icono` END, ";
        nivel_seguridad += " ELSE `nivel_seguridad` END, ";
        precio2_nivelserguridad += " ELSE `precio2_nivelserguridad` END, ";
        precio3_nivelserguridad += " ELSE `precio3_nivelserguridad` END, ";
        precio4_nivelserguridad += " ELSE `precio4_nivelserguridad` END, ";
        impresor1 += " ELSE `impresor1` END, ";
        impresor2 += " ELSE `impresor2` END, ";
        impresor3 += " ELSE `impresor3` END, ";
        impresor4 += " ELSE `impresor4` END, ";
        impresor5 += " ELSE `impresor5` END, ";
        impresor6 += " ELSE `impresor6` END, ";
        impresor7 += " ELSE `impresor7` END, ";
        impresor8 += " ELSE `impresor8` END, ";
        impresor9 += " ELSE `impresor9` END, ";
        impresor10 += " ELSE `impresor10` END, ";
        nivel_precio1 += " ELSE `nivel_precio1` END, ";
        nivel_precio2 += " ELSE `nivel_precio2` END, ";
        nivel_precio3 += " ELSE `nivel_precio3` END, ";
        nivel_precio4 += " ELSE `nivel_precio4` END, ";
        nivel_precio5 += " ELSE `nivel_precio5` END, ";
        nivel_precio6 += " ELSE `nivel_precio6` END, ";
        nivel_precio7 += " ELSE `nivel_precio7` END, ";
        nivel_precio8 += " ELSE `nivel_precio8` END, ";
        nivel_precio9 += " ELSE `nivel_precio9` END, ";
        nivel_precio_id1 += " ELSE `nivel_precio_id1` END, ";
        nivel_precio_id2 += " ELSE `nivel_precio_id2` END, ";
        nivel_precio_id3 += " ELSE `nivel_precio_id3` END, ";
        nivel_precio_id4 += " ELSE `nivel_precio_id4` END, ";
        nivel_precio_id5 += " ELSE `nivel_precio_id5` END, ";
        nivel_precio_id6 += " ELSE `nivel_precio_id6` END, ";
        nivel_precio_id7 += " ELSE `nivel_precio_id7` END, ";
        nivel_precio_id8 += " ELSE `nivel_precio_id8` END, ";
        nivel_precio_id9 += " ELSE `nivel_precio_id9` END, ";
        add_on_price += " ELSE `add_on_price` END, ";
        rollup_pricing += " ELSE `rollup_pricing` END, ";
        prefix_price += " ELSE `prefix_price` END, ";
        no_taxable += " ELSE `no_taxable` END, ";
        f_s_qualified += " ELSE `f_s_qualified` END, ";
        wic_aproved += " ELSE `wic_aproved` END, ";
        size1 += " ELSE `size1` END, ";
        size2 += " ELSE `size2` END, ";
        size3 += " ELSE `size3` END, ";
        size4 += " ELSE `size4` END, ";
        size5 += " ELSE `size5` END, ";
        size6 += " ELSE `size6` END, ";
        size7 += " ELSE `size7` END, ";
        size8 += " ELSE `size8` END, ";
        size9 += " ELSE `size9` END, ";
        stay_down_size += " ELSE `stay_down_size` END, ";
        mod1 += " ELSE `mod1` END, ";
        mod2 += " ELSE `mod2` END, ";
        mod3 += " ELSE `mod3` END, ";
        mod4 += " ELSE `mod4` END, ";
        mod5 += " ELSE `mod5` END, ";
        mod6 += " ELSE `mod6` END, ";
        mod7 += " ELSE `mod7` END, ";
        mod8 += " ELSE `mod8` END, ";
        mod9 += " ELSE `mod9` END, ";
        mod10 += " ELSE `mod10` END, ";
        mod1_cant += " ELSE `mod1_cant` END, ";
        mod2_cant += " ELSE `mod2_cant` END, ";
        mod3_cant += " ELSE `mod3_cant` END, ";
        mod4_cant += " ELSE `mod4_cant` END, ";
        mod5_cant += " ELSE `mod5_cant` END, ";
        mod6_cant += " ELSE `mod6_cant` END, ";
        mod7_cant += " ELSE `mod7_cant` END, ";
        mod8_cant += " ELSE `mod8_cant` END, ";
        mod9_cant += " ELSE `mod9_cant` END, ";
        mod10_cant += " ELSE `mod10_cant` END, ";
        mod1_tipo += " ELSE `mod1_tipo` END, ";
        mod2_tipo += " ELSE `mod2_tipo` END, ";
        mod3_tipo += " ELSE `mod3_tipo` END, ";
        mod4_tipo += " ELSE `mod4_tipo` END, ";
        mod5_tipo += " ELSE `mod5_tipo` END, ";
        mod6_tipo += " ELSE `mod6_tipo` END, ";
        mod7_tipo += " ELSE `mod7_tipo` END, ";
        mod8_tipo += " ELSE `mod8_tipo` END, ";
        mod9_tipo += " ELSE `mod9_tipo` END, ";
        mod10_tipo += " ELSE `mod10_tipo` END, ";
        restrict_by_mp += " ELSE `restrict_by_mp` END, ";
        mp1 += " ELSE `mp1` END, ";
        mp2 += " ELSE `mp2` END, ";
        mp3 += " ELSE `mp3` END, ";
        mp4 += " ELSE `mp4` END, ";
        mp5 += " ELSE `mp5` END, ";
        mp6 += " ELSE `mp6` END, ";
        mp7 += " ELSE `mp7` END, ";
        mp8 += " ELSE `mp8` END, ";
        mp9 += " ELSE `mp9` END, ";
        monitor1 += " ELSE `monitor1` END, ";
        monitor2 += " ELSE `monitor2` END, ";
        monitor3 += " ELSE `monitor3` END, ";
        monitor4 += " ELSE `monitor4` END, ";
        monitor5 += " ELSE `monitor5` END, ";
        monitor6 += " ELSE `monitor6` END, ";
        monitor7 += " ELSE `monitor7` END, ";
        monitor8 += " ELSE `monitor8` END, ";
        monitor9 += " ELSE `monitor9` END, ";
        monitor10 += " ELSE `monitor10` END, ";
        recipe_id += " ELSE `recipe_id` END, ";
        idpromo += " ELSE `idpromo` END, ";
        negativo += " ELSE `negativo` END, ";
        ahorro += " ELSE `ahorro` END, ";
        instrucciones1 += " ELSE `instrucciones1` END, ";
        instrucciones2 += " ELSE `instrucciones2` END, ";
        instrucciones3 += " ELSE `instrucciones3` END, ";
        instrucciones4 += " ELSE `instrucciones4` END, ";
        instrucciones5 += " ELSE `instrucciones5` END, ";
        instrucciones6 += " ELSE `instrucciones6` END, ";
        instrucciones7 += " ELSE `instrucciones7` END, ";
        instrucciones8 += " ELSE `instrucciones8` END, ";
        instrucciones9 += " ELSE `instrucciones9` END, ";
        instrucciones10 += " ELSE `instrucciones10` END, ";
        x1 += " ELSE `x1` END, ";
        xemployee += " ELSE `xemployee` END, ";
        xterminal += " ELSE `xterminal` END, ";
        xcashier += " ELSE `xcashier` END, ";
        servicio += " ELSE `servicio` END, ";
        reportarinventarioa += " ELSE `reportarinventarioa` END, ";
        cantidadreportar += " ELSE `cantidadreportar` END, ";
        nsenoritas += " ELSE `nsenoritas` END, ";
        minsenoritas += " ELSE `minsenoritas` END, ";
        comisionsenoritas += " ELSE `comisionsenoritas` END, ";
        comisionsenoritaobligatoria += " ELSE `comisionsenoritaobligatoria` END, ";
        // imprimirsoloconitemprincipal is the only fragment closed without a comma, so it must
        // stay last in the concatenation below.
        imprimirsoloconitemprincipal += " ELSE `imprimirsoloconitemprincipal` END ";
        // The SET list is joined in several appends. Its column order differs from the order in
        // which the loop filled the fragments, which is harmless because each assignment reads
        // only its own column.
        sqlfinal = "UPDATE `silverpos`.`plus` SET "
                + nombre
                + nombre_corto
                + codigo
                + codigo_barra
                + subcategoria_plu_id
                + precio1
                + precio2
                + precio3
                + digite_precio4
                + solicita_precio
                + precios_como_modificador;

        sqlfinal = sqlfinal
                + vender_x_peso
                + metodo_peso
                + no_print_umedida_factura
                + solo_modificador
                + solicita_nombre
                + aplica_propina
                + aplica_descuentos
                + tipo_venta
                + tiempo_preparacion
                + comision_cajero
                + comision_mesero
                + activo;
        sqlfinal = sqlfinal
                + contabilizar
                + unidad_medida_id
                + solo_icono
                + nivel_seguridad
                + precio2_nivelserguridad
                + precio3_nivelserguridad
                + precio4_nivelserguridad
                + impresor1
                + impresor2
                + impresor3
                + impresor4
                + impresor5
                + impresor6
                + impresor7
                + impresor8
                + impresor9
                + impresor10;
        sqlfinal = sqlfinal
                + nivel_precio1
                + nivel_precio2
                + nivel_precio3
                + nivel_precio4
                + nivel_precio5
                + nivel_precio6
                + nivel_precio7
                + nivel_precio8
                + nivel_precio9
                + nivel_precio_id1
                + nivel_precio_id2
                + nivel_precio_id3
                + nivel_precio_id4
                + nivel_precio_id5
                + nivel_precio_id6
                + nivel_precio_id7
                + nivel_precio_id8
                + nivel_precio_id9;
        sqlfinal = sqlfinal
                + add_on_price
                + rollup_pricing
                + prefix_price
                + no_taxable
                + f_s_qualified
                + wic_aproved
                + size1
                + size2
                + size3
                + size4
                + size5
                + size6
                + size7
                + size8
                + size9
                + stay_down_size;
        sqlfinal = sqlfinal
                + mod1
                + mod2
                + mod3
                + mod4
                + mod5
                + mod6
                + mod7
                + mod8
                + mod9
                + mod10 + mod1_cant
                + mod2_cant
                + mod3_cant
                + mod4_cant
                + mod5_cant
                + mod6_cant
                + mod7_cant
                + mod8_cant
                + mod9_cant
                + mod10_cant;
        sqlfinal = sqlfinal
                + mod1_tipo
                + mod2_tipo
                + mod3_tipo
                + mod4_tipo
                + mod5_tipo
                + mod6_tipo
                + mod7_tipo
                + mod8_tipo
                + mod9_tipo
                + mod10_tipo
                + restrict_by_mp
                + mp1
                + mp2
                + mp3
                + mp4
                + mp5
                + mp6
                + mp7
                + mp8
                + mp9
                + x1
                + xemployee
                + xterminal
                + xcashier
                + servicio
                + reportarinventarioa
                + cantidadreportar
                + nsenoritas;
        sqlfinal = sqlfinal
                + monitor1
                + monitor2
                + monitor3
                + monitor4
                + monitor5
                + monitor6
                + monitor7
                + monitor8
                + monitor9
                + monitor10
                + recipe_id
                + idpromo
                + negativo
                + ahorro
                + instrucciones1
                + instrucciones2
                + instrucciones3
                + instrucciones4
                + instrucciones5
                + instrucciones6
                + instrucciones7
                + instrucciones8
                + instrucciones9
                + instrucciones10;
        sqlfinal = sqlfinal
                + minsenoritas
                + comisionsenoritas
                + comisionsenoritaobligatoria;
        sqlfinal = sqlfinal
                + imprimirsoloconitemprincipal
                + " WHERE " + ids;
        // For a full first batch, this one statement carries 502 WHEN clauses in every column
        // fragment and 502 ids in the WHERE list.
        SQL.Ejecucion(sqlfinal);
        // Same reset as the user flush: starting indice at 1 gives later batches 501 products
        // instead of 502.
        indice = 1;
        ids = " `id` IN (";
        reiniciar_variables();
    }

    // Each field holds the opening of a "column = CASE id ..." expression for the bulk UPDATE statements.
    private void reiniciar_variables() {
        // Every fragment of every bulk resource is reset, not only the caller's. A call in the
        // middle of one resource's batch would therefore discard that resource's pending WHEN
        // clauses as well as any others.
        nombres = " `nombres` = CASE `id`";
        apellidos = " `apellidos` = CASE `id`";

        codigo_empleado = " `codigo_empleado` = CASE `id`";

        password = " `password` = CASE `id`";

        resetpasword = " `resetpasword` = CASE `id`";

        card_number = " `card_number` = CASE `id`";

        hourly = " `hourly` = CASE `id`";

        job_code1 = " `job_code1` = CASE `id`";

        job_code2 = " `job_code2` = CASE `id`";

        job_code3 = " `job_code3` = CASE `id`";

        job_code4 = " `job_code4` = CASE `id`";

        job_code5 = " `job_code5` = CASE `id`";

        job_code6 = " `job_code6` = CASE `id`";

        job_code7 = " `job_code7` = CASE `id`";

        job_code8 = " `job_code8` = CASE `id`";

        req_clock_in = " `req_clock_in` = CASE `id`";

        clock_in_only = " `clock_in_only` = CASE `id`";

        training_mode = " `training_mode` = CASE `id`";

        drawer_port = " `drawer_port` = CASE `id`";

        modulo1 = " `modulo1` = CASE `id`";

        modulo2 = " `modulo2` = CASE `id`";

        modulo3 = " `modulo3` = CASE `id`";

        modulo4 = " `modulo4` = CASE `id`";

        job1_salary = " `job1_salary` = CASE `id`";

        job2_salary = " `job2_salary` = CASE `id`";

        job3_salary = " `job3_salary` = CASE `id`";

        job4_salary = " `job4_salary` = CASE `id`";

        job5_salary = " `job5_salary` = CASE `id`";

        job6_salary = " `job6_salary` = CASE `id`";

        job7_salary = " `job7_salary` = CASE `id`";

        job8_salary = " `job8_salary` = CASE `id`";

        user = " `user` = CASE `id`";

        idmotorista = " `idmotorista` = CASE `id`";

        cobra = " `cobra` = CASE `id`";

        nombre = " `nombre` = CASE `id`";

        nombre_corto = " `nombre_corto` = CASE `id`";

        // codigo and solicita_nombre are shared fields and are assigned again further down with
        // the same opening text.
        codigo = " `codigo` = CASE `id`";

        codigo_barra = " `codigo_barra` = CASE `id`";

        subcategoria_plu_id = " `subcategoria_plu_id` = CASE `id`";

        precio1 = " `precio1` = CASE `id`";

        precio2 = " `precio2` = CASE `id`";

        precio3 = " `precio3` = CASE `id`";

        digite_precio4 = " `digite_precio4` = CASE `id`";

        solicita_precio = " `solicita_precio` = CASE `id`";

        precios_como_modificador = " `precios_como_modificador` = CASE `id`";

        vender_x_peso = " `vender_x_peso` = CASE `id`";

        metodo_peso = " `metodo_peso` = CASE `id`";

        no_print_umedida_factura = " `no_print_umedida_factura` = CASE `id`";

        solo_modificador = " `solo_modificador` = CASE `id`";

        solicita_nombre = " `solicita_nombre` = CASE `id`";

        aplica_propina = " `aplica_propina` = CASE `id`";

        aplica_descuentos = " `aplica_descuentos` = CASE `id`";

        tipo_venta = " `tipo_venta` = CASE `id`";

        tiempo_preparacion = " `tiempo_preparacion` = CASE `id`";

        comision_cajero = " `comision_cajero` = CASE `id`";

        comision_mesero = " `comision_mesero` = CASE `id`";

        activo = " `activo` = CASE `id`";

        contabilizar = " `contabilizar` = CASE `id`";

        unidad_medida_id = " `unidad_medida_id` = CASE `id`";

        solo_icono = " `solo_icono` = CASE `id`";

        nivel_seguridad = " `nivel_seguridad` = CASE `id`";

        precio2_nivelserguridad = " `precio2_nivelserguridad` = CASE `id`";

        precio3_nivelserguridad = " `precio3_nivelserguridad` = CASE `id`";

        precio4_nivelserguridad = " `precio4_nivelserguridad` = CASE `id`";

        impresor1 = " `impresor1` = CASE `id`";

        impresor2 = " `impresor2` = CASE `id`";

        impresor3 = " `impresor3` = CASE `id`";

        impresor4 = " `impresor4` = CASE `id`";

        impresor5 = " `impresor5` = CASE `id`";

        impresor6 = " `impresor6` = CASE `id`";

        impresor7 = " `impresor7` = CASE `id`";

        impresor8 = " `impresor8` = CASE `id`";

        impresor9 = " `impresor9` = CASE `id`";

        impresor10 = " `impresor10` = CASE `id`";

        nivel_precio1 = " `nivel_precio1` = CASE `id`";

        nivel_precio2 = " `nivel_precio2` = CASE `id`";

        nivel_precio3 = " `nivel_precio3` = CASE `id`";

        nivel_precio4 = " `nivel_precio4` = CASE `id`";

        nivel_precio5 = " `nivel_precio5` = CASE `id`";

        nivel_precio6 = " `nivel_precio6` = CASE `id`";

        nivel_precio7 = " `nivel_precio7` = CASE `id`";

        nivel_precio8 = " `nivel_precio8` = CASE `id`";

        nivel_precio9 = " `nivel_precio9` = CASE `id`";

        nivel_precio_id1 = " `nivel_precio_id1` = CASE `id`";

        nivel_precio_id2 = " `nivel_precio_id2` = CASE `id`";

        nivel_precio_id3 = " `nivel_precio_id3` = CASE `id`";

        nivel_precio_id4 = " `nivel_precio_id4` = CASE `id`";

        nivel_precio_id5 = " `nivel_precio_id5` = CASE `id`";

        nivel_precio_id6 = " `nivel_precio_id6` = CASE `id`";

        nivel_precio_id7 = " `nivel_precio_id7` = CASE `id`";

        nivel_precio_id8 = " `nivel_precio_id8` = CASE `id`";

        nivel_precio_id9 = " `nivel_precio_id9` = CASE `id`";

        add_on_price = " `add_on_price` = CASE `id`";

        rollup_pricing = " `rollup_pricing` = CASE `id`";

        prefix_price = " `prefix_price` = CASE `id`";

        no_taxable = " `no_taxable` = CASE `id`";

        f_s_qualified = " `f_s_qualified` = CASE `id`";

        wic_aproved = " `wic_aproved` = CASE `id`";

        size1 = " `size1` = CASE `id`";

        size2 = " `size2` = CASE `id`";

        size3 = " `size3` = CASE `id`";

        size4 = " `size4` = CASE `id`";

        size5 = " `size5` = CASE `id`";

        size6 = " `size6` = CASE `id`";

        size7 = " `size7` = CASE `id`";

        size8 = " `size8` = CASE `id`";

        size9 = " `size9` = CASE `id`";

        stay_down_size = " `stay_down_size` = CASE `id`";

        mod1 = " `mod1` = CASE `id`";

        mod2 = " `mod2` = CASE `id`";

        mod3 = " `mod3` = CASE `id`";

        mod4 = " `mod4` = CASE `id`";

        mod5 = " `mod5` = CASE `id`";

        mod6 = " `mod6` = CASE `id`";

        mod7 = " `mod7` = CASE `id`";

        mod8 = " `mod8` = CASE `id`";

        mod9 = " `mod9` = CASE `id`";

        mod10 = " `mod10` = CASE `id`";

        mod1_cant = " `mod1_cant` = CASE `id`";

        mod2_cant = " `mod2_cant` = CASE `id`";

        mod3_cant = " `mod3_cant` = CASE `id`";

        mod4_cant = " `mod4_cant` = CASE `id`";

        mod5_cant = " `mod5_cant` = CASE `id`";

        mod6_cant = " `mod6_cant` = CASE `id`";

        mod7_cant = " `mod7_cant` = CASE `id`";

        mod8_cant = " `mod8_cant` = CASE `id`";

        mod9_cant = " `mod9_cant` = CASE `id`";

        mod10_cant = " `mod10_cant` = CASE `id`";

        mod1_tipo = " `mod1_tipo` = CASE `id`";

        mod2_tipo = " `mod2_tipo` = CASE `id`";

        mod3_tipo = " `mod3_tipo` = CASE `id`";

        mod4_tipo = " `mod4_tipo` = CASE `id`";

        mod5_tipo = " `mod5_tipo` = CASE `id`";

        mod6_tipo = " `mod6_tipo` = CASE `id`";

        mod7_tipo = " `mod7_tipo` = CASE `id`";

        mod8_tipo = " `mod8_tipo` = CASE `id`";

        mod9_tipo = " `mod9_tipo` = CASE `id`";

        mod10_tipo = " `mod10_tipo` = CASE `id`";

        restrict_by_mp = " `restrict_by_mp` = CASE `id`";

        mp1 = " `mp1` = CASE `id`";

        mp2 = " `mp2` = CASE `id`";

        mp3 = " `mp3` = CASE `id`";

        mp4 = " `mp4` = CASE `id`";

        mp5 = " `mp5` = CASE `id`";

        mp6 = " `mp6` = CASE `id`";

        mp7 = " `mp7` = CASE `id`";

        mp8 = " `mp8` = CASE `id`";

        mp9 = " `mp9` = CASE `id`";

        monitor1 = " `monitor1` = CASE `id`";

        monitor2 = " `monitor2` = CASE `id`";

        monitor3 = " `monitor3` = CASE `id`";

        monitor4 = " `monitor4` = CASE `id`";

        monitor5 = " `monitor5` = CASE `id`";

        monitor6 = " `monitor6` = CASE `id`";

        monitor7 = " `monitor7` = CASE `id`";

        monitor8 = " `monitor8` = CASE `id`";

        monitor9 = " `monitor9` = CASE `id`";

        monitor10 = " `monitor10` = CASE `id`";

        recipe_id = " `recipe_id` = CASE `id`";

        idpromo = " `idpromo` = CASE `id`";

        negativo = " `negativo` = CASE `id`";

        ahorro = " `ahorro` = CASE `id`";

        instrucciones1 = " `instrucciones1` = CASE `id`";

        instrucciones2 = " `instrucciones2` = CASE `id`";

        instrucciones3 = " `instrucciones3` = CASE `id`";

        instrucciones4 = " `instrucciones4` = CASE `id`";

        instrucciones5 = " `instrucciones5` = CASE `id`";

        instrucciones6 = " `instrucciones6` = CASE `id`";

        instrucciones7 = " `instrucciones7` = CASE `id`";

        instrucciones8 = " `instrucciones8` = CASE `id`";

        instrucciones9 = " `instrucciones9` = CASE `id`";

        instrucciones10 = " `instrucciones10` = CASE `id`";

        x1 = " `x1` = CASE `id`";

        xemployee = " `xemployee` = CASE `id`";

        xterminal = " `xterminal` = CASE `id`";

        xcashier = " `xcashier` = CASE `id`";

        servicio = " `servicio` = CASE `id`";

        reportarinventarioa = " `reportarinventarioa` = CASE `id`";

        cantidadreportar = " `cantidadreportar` = CASE `id`";

        nsenoritas = " `nsenoritas` = CASE `id`";

        minsenoritas = " `minsenoritas` = CASE `id`";

        comisionsenoritas = " `comisionsenoritas` = CASE `id`";

        comisionsenoritaobligatoria = " `comisionsenoritaobligatoria` = CASE `id`";

        imprimirsoloconitemprincipal = " `imprimirsoloconitemprincipal` = CASE `id`";

        // pantallas
        color = " `color` = CASE `id`";
        // Screen fragments are reset here too. pantallas relies on this, since it does not call
        // this method itself.
        exit_after = " `exit_after` = CASE `id`";
        grid = " `grid` = CASE `id`";
        nbotones = " `nbotones` = CASE `id`";
        template = " `template` = CASE `id`";
        totalidbotones = " `totalidbotones` = CASE `id`";
        // formas de pago

        valor = " `valor` = CASE `id`";

        ncopias = " `ncopias` = CASE `id`";
        solicita_nombre = " `solicita_nombre` = CASE `id`";
        solicita_numtransaccion = " `solicita_numtransaccion` = CASE `id`";
        abregaveta = " `abregaveta` = CASE `id`";
        codigo = " `codigo` = CASE `id`";
        nivelseguridad = " `nivelseguridad` = CASE `id`";
        totaliza_en_formapago = " `totaliza_en_formapago` = CASE `id`";
        full_pay = " `full_pay` = CASE `id`";
        KeyCode = " `KeyCode` = CASE `id`";
        food_stamp = " `food_stamp` = CASE `id`";
        cc = " `cc` = CASE `id`";
        //descuentos
        porcentual = " `porcentual` = CASE `id`";
        // The discount fragments close the reset, so one call prepares all five bulk resources at
        // once.
        pidenombre = " `pidenombre` = CASE `id`";
        pidenumero = " `pidenumero` = CASE `id`";
        numcopias = " `numcopias` = CASE `id`";
        digitacantidad = " `digitacantidad` = CASE `id`";
        valorneto = " `valorneto` = CASE `id`";
        tipo = " `tipo` = CASE `id`";
        pidecliente = " `pidecliente` = CASE `id`";

    }

    /**
     * Runs a full download: it tries to back up the local database, then, when
     * SQLW.endpoint_activo() allows, calls every resource method in the order below. A
     * SQLException or JSON error from any method stops the run at that point, skipping the
     * remaining resources and the success message.
     */
    public void bajar_informacion() throws SQLException {
        try {
            try {
                // The backup name joins a fixed prefix with the current day, month and year and
                // the first two pairs of characters of the time string from HoraActual_sinpuntos.
                SQLW.MySQL_backUp_crear("C", "silverpos",
                        "silverpos_fecha_"
                        + FECHAS.getDiaMes(FECHAS.FechaActual()) + "_"
                        + FECHAS.getMes(FECHAS.FechaActual()) + "_"
                        + FECHAS.anoActual() + "_"
                        + "Hora_"
                        + FECHAS.HoraActual_sinpuntos().substring(0, 2) + "_"
                        + FECHAS.HoraActual_sinpuntos().substring(2, 4)
                        + ""
                );
            } catch (ParseException ex) {
                // A date parsing failure only prints the stack trace; the download continues
                // without a backup.
                ex.printStackTrace();
            }

        } catch (IOException ex) {
            // An IOException from the backup is likewise printed and does not stop the download.
            ex.printStackTrace();
        }
        // Each method below checks connectivity again with SQLW.hay_internet2(), so a connection
        // lost midway makes the remaining resources return without writing.
        if (SQLW.endpoint_activo()) {
            // Raw-material categories come before their subcategories, and recipe headers before
            // details, subrecipes and ingredient units. recetaDeta must run before
            // unidadMediaIngrediente because it empties ingrediente_unidadmedida, which
            // unidadMediaIngrediente only inserts into.
            categoria_materiaprima();
            subcategoriaMateriaprima();
            recetaEnca();
            recetaDeta();
            subreceta();
            unidadMediaIngrediente();
            tipodeorden();
            unidadmedida();

            // tipo_doc
            tipodoc();

            // descuentos
            Descuentos();

            FormasDePago();

            Funciones();
            // senoritas
            senoritas();
            //reportes
            reportes();
            //mealperiods
            mealperiod();
            impuestos();
            //impresoresType
            impresoresType();
            impresoresDespacho();
            // PLU categories, subcategories and the three plus_* side tables are written before
            // Plus itself, and modificadores comes after it.
            categoriaPlus();
            SubCategoriaPlus();
            PlusPrecios();
            PlusNoSucursal();
            PlusSoloSucursal();
            // programacion de plus
            Plus();
            // modificadores
            modificadores();

            // Usuarios is the last bulk resource before pantallas. Its flush leaves every CASE
            // fragment reopened, and pantallas starts from that state.
            Usuarios();
            //encaperfil
            Perfiles();

            centroCostos();

            // Screen
            pantallas();

            // Printed whenever the end is reached, including when resources were skipped for lack
            // of connectivity, since no resource method reports a result.
            System.out.println("<< programacion ha sido bajada con exito..>>");

        }

    }

    /**
     * Closes the screen batch and sends one UPDATE of the screens table. Unlike the product and
     * user flushes, it leaves indice alone, because pantallas also uses indice to count button
     * rows.
     */
    private void procesa_envio_sql_pantallas(JSONObject json) {
        ids += "'" + json.getInt("id") + "')";
        nombre += " ELSE `nombre` END, ";
        color += " ELSE `color` END, ";
        exit_after += " ELSE `exit_after` END, ";
        grid += " ELSE `grid` END, ";
        nbotones += " ELSE `nbotones` END, ";
        nivel_seguridad += " ELSE `nivel_seguridad` END, ";
        template += " ELSE `template` END, ";
        // totalidbotones is closed without a comma and placed last, so the WHERE clause follows it
        // directly.
        totalidbotones += " ELSE `totalidbotones` END ";
        sqlfinal = "UPDATE silverpos.screens SET "
                + color
                + exit_after
                + grid
                + nbotones
                + nivel_seguridad
                + nombre
                + template
                + totalidbotones;
        sqlfinal = sqlfinal
                + " WHERE " + ids;
        SQL.Ejecucion(sqlfinal);
        // reiniciar_variables resets every fragment, including the product and user ones, which
        // are not in use at this point.
        ids = " `id` IN (";
        reiniciar_variables();
    }

    /**
     * Closes the single payment-form batch: adds the last id and ')', ends each fragment, sends
     * one UPDATE of formas_de_pago and reopens the fragments. Example: for records 1, 2 and 4 the
     * statement ends with WHERE `id` IN ('1','2','4').
     */
    private void procesa_envio_sql_formaspago(JSONObject json) {
        ids += "'" + json.getInt("id") + "')";
        activo += " ELSE `activo` END, ";
        nombre += " ELSE `nombre` END, ";
        valor += " ELSE `valor` END, ";
        ncopias += " ELSE `ncopias` END, ";
        solicita_nombre += " ELSE `solicita_nombre` END, ";
        solicita_numtransaccion += " ELSE `solicita_numtransaccion` END, ";
        abregaveta += " ELSE `abregaveta` END, ";
        codigo += " ELSE `codigo` END, ";
        nivelseguridad += " ELSE `nivelseguridad` END, ";
        totaliza_en_formapago += " ELSE `totaliza_en_formapago` END, ";
        full_pay += " ELSE `full_pay` END, ";
        KeyCode += " ELSE `KeyCode` END, ";
        food_stamp += " ELSE `food_stamp` END, ";
        // cc is the last assignment and the only one closed without a comma.
        cc += " ELSE `cc` END ";
        sqlfinal = "UPDATE silverpos.formas_de_pago SET "
                + activo
                + nombre
                + valor
                + ncopias
                + solicita_nombre
                + solicita_numtransaccion
                + abregaveta
                + codigo
                + nivelseguridad
                + totaliza_en_formapago
                + full_pay
                + KeyCode
                + food_stamp
                + cc;
        sqlfinal = sqlfinal
                + " WHERE " + ids;
        SQL.Ejecucion(sqlfinal);
        ids = " `id` IN (";
        reiniciar_variables();
    }

    private void procesa_envio_sql_descuentos(JSONObject json) {
        ids += "'" + json.getInt("id") + "')";

        activo += " ELSE `activo` END, ";
        nombre += " ELSE `nombre` END, ";
        nombre_corto += " ELSE `nombre_corto` END, ";
        valor += " ELSE `valor` END, ";
        porcentual += " ELSE `porcentual` END, ";
        pidenombre += " ELSE `pidenombre` END, ";
        pidenumero += " ELSE `pidenumero` END, ";
        numcopias += " ELSE `numcopias` END, ";
        digitacantidad += " ELSE `digitacantidad` END, ";
        codigo += " ELSE `codigo` END, ";
        valorneto += " ELSE `valorneto` END, ";
        nivelseguridad += " ELSE `nivelseguridad` END, ";
        KeyCode += " ELSE `KeyCode` END, ";
        // tipo is the last assignment in the discount UPDATE and the only fragment closed without
        // a comma, so the WHERE clause can follow it.
        tipo += " ELSE `tipo` END ";
        sqlfinal = "UPDATE silverpos.descuentos SET "
                + activo
                + nombre
                + nombre_corto
                + valor
                + porcentual
                + pidenombre
                + pidenumero
                + numcopias
                + digitacantidad
                + codigo
                + valorneto
                + nivelseguridad
                + KeyCode
                + tipo;
        sqlfinal = sqlfinal
                + " WHERE " + ids;
        // After sending, the IN list and all fragments are reopened, so a later bulk call on the
        // same instance starts clean.
        SQL.Ejecucion(sqlfinal);
        ids = " `id` IN (";
        reiniciar_variables();
    }

}
