/*
 * Pushes local data sets to a remote REST service, sending each one to its own resource path. Each
 * upload method first checks connectivity with SQLW.hay_internet2(). It then asks CONVERTIDOR for
 * a JSONArray of the rows and passes it, with the base endpoint plus a path suffix, to
 * enviar_datos_a_endpoint. That helper delegates to REST_2 and turns the string reply into 1 or 0.
 * subirInformacion runs 29 uploads in a fixed order, but only when SQLW.endpoint_activo() reports
 * the endpoint as active.
 */
package REST;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

import mysql.SQLW;

import org.json.JSONArray;

public class Upload {
    /**
     * Read once when the instance is built. Each method appends its resource name by plain string
     * concatenation, so base plus "impuestos" gives the full target. A later change to the stored
     * endpoint is not seen by an existing instance.
     */
    private String endpoint = SQLW.get_endpoing();

    /**
     * Pattern shared by the single-array uploads below: resp starts false, so both an offline
     * check and an "Error" reply yield false. CONVERTIDOR is called only after connectivity is
     * confirmed, so nothing is built or read while offline.
     */
    public boolean categoriaPlus() throws SQLException, SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getCategoriasPlusEnJson();
            // Compared with 1 because the helper reports success as 1 and failure as 0, not as a
            // boolean.
            if (enviar_datos_a_endpoint(json, endpoint + "categoriasPlus") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean categoriaMateriaprima() throws SQLException, SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getCategoriasMateriaprimaJson();
            if (enviar_datos_a_endpoint(json, endpoint + "categoriaMateriaprimas") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean subcategoriaMateriaprima() throws SQLException, SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getsubCategoriasMateriaprimaJson();
            if (enviar_datos_a_endpoint(json, endpoint + "subcategoriaMateriaprimas") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean ingredientes() throws SQLException, SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getingredientesJson();

            if (enviar_datos_a_endpoint(json, endpoint + "ingredientes") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean ingredienteunidadmedida() throws SQLException, SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getingredientesUnidadMedidaJson();
            if (enviar_datos_a_endpoint(json, endpoint + "ingredienteUnidadmedidas") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean recetaEnca() throws SQLException, SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getrecetaEncaJson();
            if (enviar_datos_a_endpoint(json, endpoint + "recetaEncas") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean recetaSubrecetas() throws SQLException, SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            // The path string is sent exactly as written, so it must match the server's resource
            // name character for character.
            JSONArray json = CONVERTIDOR.getreetasSubrecetasJson();
            if (enviar_datos_a_endpoint(json, endpoint + "recetaSubrecetass") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean recetaDeta() throws SQLException, SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getrecetaDetaJson();
            if (enviar_datos_a_endpoint(json, endpoint + "recetaDetas") == 1) {
                resp = true;
            }
        }

        return resp;
    }


    public boolean impresoresDespacho() throws SQLException, SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getImpresoresDespachoEnJson();
            if (enviar_datos_a_endpoint(json, endpoint + "impresoresdespachos") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean funciones() throws SQLException, SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getFuncionesEnJson();
            if (enviar_datos_a_endpoint(json, endpoint + "funcions") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    /**
     * Declares only SQLException, so neither getFormasDePagoEnJson nor the connectivity check can
     * throw another checked exception here.
     */
    public boolean formasDePago() throws SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getFormasDePagoEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "formasdepagos") == 1) {
                resp = true;
            }
        }

        return resp;
    }


    public boolean subCategoriaPlus() throws SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getSubCategoriasPlusEnJson();
            if (enviar_datos_a_endpoint(json, endpoint + "subcategoriasPlus") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean encaPerfil() throws SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getEncaPerfilEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "encaperfils") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean impresoresType() throws SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getImpresoresTypeEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "impresorestypes") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean impuestos() throws SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getImpuestosEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "impuestos") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean mealperiods() throws SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {

            JSONArray json = CONVERTIDOR.getMealPeriodsEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "mealperiods") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean monitores() throws SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {

            JSONArray json = CONVERTIDOR.getMonitoresEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "monitors") == 1) {
                resp = true;
            }
        }
        return resp;
    }

    public boolean centroCostos() throws SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getcentroCostosEnJson();
            if (enviar_datos_a_endpoint(json, endpoint + "centrocostos") == 1) {
                resp = true;
            }
        }
        return resp;
    }

    /**
     * Private, so it is reached only through subirInformacion; its return value is ignored there,
     * and a failure shows up only as console output from the helper.
     */
    private boolean reportes() throws SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getReportesEnJson();
            if (enviar_datos_a_endpoint(json, endpoint + "reportes") == 1) {
                resp = true;
            }
        }
        return resp;
    }

    private boolean promociones() throws SQLException {

        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getPromocionesEnJson();
            if (enviar_datos_a_endpoint(json, endpoint + "promocions") == 1) {
                resp = true;
            }
        }

        return resp;

    }

    /**
     * Same offline and error handling as the public uploads; like the other private uploads, it
     * runs only as part of the batch in subirInformacion.
     */
    private boolean senoritas() throws SQLException {

        boolean resp = false;

        if (SQLW.hay_internet2()) {

            JSONArray json = CONVERTIDOR.getSenoritasEnJson();
            if (enviar_datos_a_endpoint(json, endpoint + "senoritas") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    public boolean terms() throws SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {

            JSONArray json = CONVERTIDOR.getTermsEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "terms") == 1) {
                resp = true;
            }
        }
        return resp;
    }

    public boolean tipodoc() throws SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {

            JSONArray json = CONVERTIDOR.getTipoDocEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "tipodocs") == 1) {
                resp = true;
            }
        }
        return resp;
    }

    private boolean unidadmedida() throws SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {

            JSONArray json = CONVERTIDOR.getUnidadMedidaEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "unidadmedidas") == 1) {
                resp = true;
            }
        }
        return resp;
    }

    public boolean tipo_de_orden() throws SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {

            JSONArray json = CONVERTIDOR.getTipoDeOrdenEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "tipoordens") == 1) {
                resp = true;
            }
        }
        return resp;
    }

    private boolean sucursales_web() throws SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {

            JSONArray json = CONVERTIDOR.getSucursalesWebEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "sucursaleswebs") == 1) {
                resp = true;
            }
        }
        return resp;
    }

    /**
     * Sends without calling hay_internet2 first, so the request is attempted even when offline and
     * fails through the helper's "Error" path. plus() also sends this same array to the same path.
     */
    public boolean plusPrecios() throws SQLException, ParseException, ParseException, ParseException {
        boolean resp = false;
        JSONArray jsonp = CONVERTIDOR.getPlusPreciosEnJson();
        if (enviar_datos_a_endpoint(jsonp, endpoint + "pluPrecios") == 1) {
            resp = true;
        }


        return resp;
    }

    /**
     * Sends six arrays in sequence to six paths. resp becomes true if any single send succeeds, so
     * true does not mean all six arrived; for example, success only on pricelevels still returns
     * true. A failed send does not stop the later ones, and all six are skipped when offline.
     */
    public boolean plus() throws SQLException, ParseException, ParseException, ParseException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getPlusEnJson();
            if (enviar_datos_a_endpoint(json, endpoint + "plus") == 1) {
                resp = true;
            }

            // Same array and path as plusPrecios, so a batch run through subirInformacion uploads
            // the prices here without calling plusPrecios separately.
            JSONArray jsonp = CONVERTIDOR.getPlusPreciosEnJson();
            if (enviar_datos_a_endpoint(jsonp, endpoint + "pluPrecios") == 1) {
                resp = true;
            }
            JSONArray jsonns = CONVERTIDOR.getPlusNoSucursalEnJson();
            if (enviar_datos_a_endpoint(jsonns, endpoint + "plusNoSucursals") == 1) {
                resp = true;
            }
            JSONArray jsonss = CONVERTIDOR.getPlusSoloSucursalEnJson();
            if (enviar_datos_a_endpoint(jsonss, endpoint + "plusSoloSucursals") == 1) {
                resp = true;
            }
            JSONArray jsonm = CONVERTIDOR.getModificadoresEnJson();
            if (enviar_datos_a_endpoint(jsonm, endpoint + "modificadoresEncas") == 1) {
                resp = true;
            }
            JSONArray jsonl = CONVERTIDOR.getPriceLevelsEnJson();
            if (enviar_datos_a_endpoint(jsonl, endpoint + "pricelevels") == 1) {
                resp = true;
            }
        }
        return resp;
    }

    /**
     * Every result is discarded, so the caller cannot tell which uploads failed. A send that fails
     * only prints a message and the batch continues. A checked exception thrown while building any
     * array ends the batch at that point, leaving the later data sets unsent.
     */
    public void subirInformacion() throws IOException, SQLException, ParseException {
        // When the endpoint is reported inactive, nothing is sent and no connectivity check runs.
        if (SQLW.endpoint_activo()) {
            recetaEnca();
            recetaDeta();
            recetaSubrecetas();
            categoriaMateriaprima();
            subcategoriaMateriaprima();
            ingredienteunidadmedida();
            ingredientes();
            centroCostos();
            monitores();
            mealperiods();
            impuestos();
            impresoresDespacho();
            impresoresType();
            subCategoriaPlus();
            categoriaPlus();
            // Expands into six uploads (plus, prices, branch inclusions and exclusions, modifiers,
            // price levels), so it is the heaviest step of the batch.
            plus();
            pantallas();
            usuarios();
            encaPerfil();
            descuentos();
            formasDePago();
            funciones();
            reportes();
            promociones();
            senoritas();
            tipodoc();
            unidadmedida();
            tipo_de_orden();
            // Last step of the batch; it runs only if no earlier call threw.
            sucursales_web();

        }
    }

    /**
     * Uploads two arrays, screens and then checkxs. The result is true if either send succeeds,
     * and a failed screens upload does not prevent the checkxs upload.
     */
    public boolean pantallas() throws SQLException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {

            JSONArray json = CONVERTIDOR.getPantallasEnJson();
            if (enviar_datos_a_endpoint(json, endpoint + "screens") == 1) {
                resp = true;
            }

            JSONArray jsonc = CONVERTIDOR.getCheckxEnJson();
            if (enviar_datos_a_endpoint(jsonc, endpoint + "checkxs") == 1) {
                resp = true;
            }
        }
        return resp;
    }


    /**
     * ParseException can come only from getUsuariosEnJson, because methods that declare only
     * SQLException also call hay_internet2 and the helper.
     */
    public boolean usuarios() throws SQLException, ParseException {
        boolean resp = false;

        if (SQLW.hay_internet2()) {

            JSONArray json = CONVERTIDOR.getUsuariosEnJson();

            if (enviar_datos_a_endpoint(json, endpoint + "usuarios") == 1) {
                resp = true;
            }
        }

        return resp;
    }

    /**
     * The parameter endpoint shadows the field, so here it is the full URL built by the caller,
     * not the base. The outcome is decided only by the reply's prefix, and no exception is thrown
     * on failure.
     */
    private int enviar_datos_a_endpoint(JSONArray json, String endpoint) {
        int respuesta = 0;
        String resp = REST_2.enviar_datos_a_endpoint(json, endpoint);
        // Only a reply beginning with "Error" counts as failure. Any other reply, including an
        // empty string, is treated as success, and on failure the URL and reply are printed to
        // standard output.
        if (resp.startsWith("Error"))
            System.out.println("--  Ha ocurrido un error realizando la peticion " + endpoint + " --\n" + resp);
        else
            respuesta = 1;
        // Returns 0 on failure and 1 on success; callers test only for equality with 1.
        return respuesta;
    }

    /**
     * Called in the batch after encaPerfil and before formasDePago; it returns false when offline
     * or when the reply starts with "Error".
     */
    public boolean descuentos() throws SQLException {
        boolean resp = false;
        if (SQLW.hay_internet2()) {
            JSONArray json = CONVERTIDOR.getDescuentosEnJson();
            if (enviar_datos_a_endpoint(json, endpoint + "descuentos") == 1) {
                resp = true;
            }
        }
        return resp;
    }


}
