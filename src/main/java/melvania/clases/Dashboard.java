/*
 * Refreshes dashboard sales summary tables and expands product sales into ingredient consumption
 * through recipe definitions. The dashboard loaders each delete one period's rows in the
 * historical database and rebuild them from signed sums over sales detail lines. The recipe
 * methods load recipe lines and fold sub-recipe lines into their parent recipe by recipe,
 * warehouse, ingredient and unit. The explosion methods then multiply sold quantities by recipe
 * amounts and conversion factors into detaConsumos rows. Some of them return those rows; others
 * write consumption headers, details and per-line kardex rows, then hand the touched ingredients
 * to Kardex for costing.
 */
package melvania.clases;

import clases.FECHAS;

import melvania.HistBodegas;
import melvania.HistIngrediente;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Optional;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion;
import mysql.conexionVentasDiarias;
import mysql.conexion_hist;

/**
 * Declares no fields, so calls share no state. The dashboard loaders and the cost reader are
 * static. The recipe, search and explosion methods are instance methods because they build the
 * inner, non-static helper classes, which need an enclosing Dashboard.
 */
public class Dashboard {

    /**
     * Runs the three dashboard loaders in a fixed order. Each loader opens and closes its own
     * historical connection. An SQLException from one loader propagates, so the loaders after it
     * do not run for that call.
     */
    public static void actualizaTablas(String ano, String mes, String dia, String diaSemana) throws SQLException, ParseException {
        System.out.println("****************************************************************");
        System.out.println("Iniciando carga de datos a tabla DashBoard");
        // The year and month strings go straight into the delete and insert statements. A rerun
        // must pass them spelled the same way for the delete to match the rows the earlier run
        // inserted.
        cargaDatos_ventas_anuales(ano, mes);
        cargaDatos_ventas_diarias(ano, mes, dia, diaSemana);
        cargaDatos_ventas_horas(ano, mes);
        System.out.println("****************************************************************");
    }

    /**
     * Rebuilds one month's totals row. It deletes the month's existing row, sums the month's sales
     * lines in one aggregate query, and inserts the result only when the total is non-zero.
     */
    private static void cargaDatos_ventas_anuales(String ano, String mes) throws SQLException {
        //CONEXION HIST
        conexion_hist con = new conexion_hist();
        // The delete runs first so that a rerun replaces the month rather than adding a second
        // row. If the delete reports failure, nothing is recomputed and the old row is left in
        // place.
        if (SQL_hist.Ejecucion("Delete From dashboard_ventas_anuales Where anio='" + ano + "' And mes='" + mes + "';", con)) {
            // Each sum is negated for document types whose operacion is '-', so those documents
            // subtract from the month. Taxes are the sum of the ten tax columns. Detail lines
            // flagged borrado and headers flagged borrada or anulado are excluded through the join
            // and where conditions.
            String sql = "Select Sum(if(T.operacion='-', D.cantidad * -1, D.cantidad)) cantidad, Sum(if(T.operacion='-', D.cantidad * D.precio * -1, D.cantidad * D.precio)) subTotal, Sum(if(T.operacion='-', D.descuento * -1, D.descuento)) descuentos, Sum(if(T.operacion='-', (D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10) * -1, (D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10))) impuestos From hist_venta_deta_plus D "
                    + "Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
                    + "Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                    + "Where D.borrado = false And Year(E.fechanegocio) = '" + ano + "' And Month(E.fechanegocio) = '" + mes + "'";
            SQL_hist consulta = new SQL_hist(con.getConnection(), sql);
            ResultSet rs = consulta.GetResultado();

            // An aggregate with no GROUP BY yields exactly one row. When no lines match, every sum
            // is SQL NULL, and getDouble reads NULL as 0.
            while (rs.next()) {
                Double cantidad = rs.getDouble("cantidad");
                Double vtaNeta = rs.getDouble("subTotal");
                Double descuentos = rs.getDouble("descuentos");
                Double impuestos = rs.getDouble("impuestos");
                // Net sales plus taxes minus discounts. For example, a subtotal of 100 with 13 in
                // taxes and 5 in discounts gives a total of 108.
                Double total = vtaNeta + impuestos - descuentos;
                String values = "Insert Into dashboard_ventas_anuales (anio, mes, cantidad, vtaNeta, descuentos, impuestos, total) values ('" + ano + "', '" + mes + "', '" + cantidad + "', '" + vtaNeta + "', '" + descuentos + "', '" + impuestos + "', '" + total + "');";
                // A zero total skips the insert. A month with no sales, or one whose negated
                // documents exactly cancel its sales, is therefore left with no row after the
                // delete. A failed insert is only printed.
                if (total != 0 && !SQL_hist.Ejecucion(values, con)) {
                    System.out.println("");
                    System.out.println("Ocurrio un problema al actualizar la tabla dashboard_ventas_anuales: QQuery");
                    System.out.println(values);
                    System.out.println("");
                }
            }

        } else {
            System.out.println("Error al borrar: ");
            System.out.println("Delete From dashboard_ventas_anuales Where anio='" + ano + "' And mes='" + mes + "'");
        }
        // Reached on both the delete-success path and the delete-failure path.
        con.desconectar();
    }

    /**
     * Rebuilds the totals row for one business day. diaSemana is stored as passed in and is not
     * derived from the date. The steps and sign rules match the monthly loader.
     */
    private static void cargaDatos_ventas_diarias(String ano, String mes, String dia, String diaSemana) throws SQLException {
        //CONEXION HIST
        conexion_hist con = new conexion_hist();
        // Keyed on year, month and day only. A rerun for the same day with a different diaSemana
        // still replaces the row.
        String sqlDelete = "Delete From dashboard_ventas_dia_comparable Where anio='" + ano + "' And mes='" + mes + "' And dia='" + dia + "';";
        if (SQL_hist.Ejecucion(sqlDelete, con)) {
            // The three parts are joined with hyphens into the literal compared against
            // fechanegocio, so together they must form a date string that MySQL accepts.
            String sql = "Select Sum(if(T.operacion='-', D.cantidad * -1, D.cantidad)) cantidad, Sum(if(T.operacion='-', D.cantidad * D.precio * -1, D.cantidad * D.precio)) subTotal, Sum(if(T.operacion='-', D.descuento * -1, D.descuento)) descuentos, Sum(if(T.operacion='-', (D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10) * -1, (D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10))) impuestos From hist_venta_deta_plus D "
                    + "Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
                    + "Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                    + "Where D.borrado = false And E.fechanegocio='" + ano + "-" + mes + "-" + dia + "';";
            SQL_hist consulta = new SQL_hist(con.getConnection(), sql);
            ResultSet rs = consulta.GetResultado();

            while (rs.next()) {
                Double cantidad = rs.getDouble("cantidad");
                Double vtaNeta = rs.getDouble("subTotal");
                Double descuentos = rs.getDouble("descuentos");
                Double impuestos = rs.getDouble("impuestos");
                // Uses the same net-plus-taxes-minus-discounts formula as the monthly row.
                Double total = vtaNeta + impuestos - descuentos;
                String values = "('" + ano + "', '" + mes + "', '" + dia + "', '" + diaSemana + "', '" + cantidad + "', '" + vtaNeta + "', '" + descuentos + "', '" + impuestos + "', '" + total + "');";
                String sqlInsert = "Insert Into dashboard_ventas_dia_comparable (anio, mes, dia, dia_semana, cantidad, vtaNeta, descuentos, impuestos, total) values " + values;
                // A zero total leaves the day without a row. The statement is printed when the
                // insert fails.
                if (total != 0 && !SQL_hist.Ejecucion(sqlInsert, con)) {
                    System.out.println("Ocurrio un problema al actualizar la tabla dashboard_ventas_dia_comparable: QQuery");
                    System.out.println(sqlInsert);
                }
            }
        } else {
            System.out.println("Error al borrar: ");
            System.out.println(sqlDelete);
        }
        con.desconectar();
    }

    /**
     * Rebuilds the month's sales broken down by half-hour slot of the transaction time. One row is
     * written per slot label that has a non-zero total.
     */
    private static void cargaDatos_ventas_horas(String ano, String mes) throws SQLException {
        //CONEXION HIST
        conexion_hist con = new conexion_hist();
        // Clears every slot row of the month, so slots that no longer have sales disappear after
        // the rebuild.
        String sqlDelete = "Delete From dashboard_medias_horas Where anio='" + ano + "' And mes='" + mes + "';";
        if (SQL_hist.Ejecucion(sqlDelete, con)) {
            // The inner query groups by detail line id, so each line gets its own sign from its
            // document type and its own slot label. The outer query then sums those signed lines
            // per label. Slot examples: 14:10 becomes "14:00 - 14:30", 14:45 becomes "14:30 -
            // 15:00", and 23:40 becomes "23:30 - 00:00", because the closing hour is taken after
            // adding one hour.
            String sql = "Select T.hora, Sum(T.cantidad) cantidad, Sum(T.subTotal) subTotal, Sum(T.descuentos) descuentos, Sum(T.impuestos) impuestos From (Select T.operacion,  "
                    + "If( Minute(D.horatransaccion)<30, Concat(Concat(Date_Format(D.horatransaccion,'%H'),':00 - '), Date_Format(D.horatransaccion,'%H'),':30'), Concat(Concat(Date_Format(D.horatransaccion,'%H'),':30 - '), Date_Format(Date_Add(D.horatransaccion, Interval 1 Hour),'%H'),':00') ) As Hora,"
                    + "if(T.operacion='-', Sum(D.cantidad) * -1, Sum(D.cantidad)) cantidad, if(T.operacion='-', Sum(D.cantidad * D.precio) * -1, Sum(D.cantidad * D.precio)) subTotal, if(T.operacion='-', Sum(D.descuento) * -1, Sum(D.descuento)) descuentos, if(T.operacion='-', Sum((D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10)) * -1, Sum((D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10))) impuestos "
                    + "From hist_venta_deta_plus D "
                    + "Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
                    + "Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                    + "Where D.borrado = false  And Year(E.fechanegocio) = '" + ano + "' And Month(E.fechanegocio) = '" + mes + "' Group By D.id) T Group By T.hora;";
            SQL_hist consulta = new SQL_hist(con.getConnection(), sql);
            ResultSet rs = consulta.GetResultado();

            while (rs.next()) {
                Double cantidad = rs.getDouble("cantidad");
                Double vtaNeta = rs.getDouble("subTotal");
                Double descuentos = rs.getDouble("descuentos");
                Double impuestos = rs.getDouble("impuestos");
                // Same total formula as the other loaders, applied per slot.
                Double total = vtaNeta + impuestos - descuentos;
                // The slot label string, such as "14:30 - 15:00", is stored as-is in the hora
                // column.
                String hora = rs.getString("hora");

                String values = "('" + ano + "', '" + mes + "', '" + hora + "', '" + cantidad + "', '" + vtaNeta + "', '" + descuentos + "', '" + impuestos + "', '" + total + "');";
                String sqlInsert = "Insert Into dashboard_medias_horas (anio, mes, hora, cantidad, vtaNeta, descuentos, impuestos, total) values " + values;
                // Slots whose signed total nets to zero are not written.
                if (total != 0 && !SQL_hist.Ejecucion(sqlInsert, con)) {
                    System.out.println("Ocurrio un problema al actualizar la tabla dashboard_medias_horas: QQuery");
                    System.out.println(sqlInsert);
                }
            }
        } else {
            System.out.println("Error al borrar: ");
            System.out.println(sqlDelete);
        }
        con.desconectar();
    }

    /**
     * Product row loaded from the plus table. Its receta field holds the recipe id that
     * searchRecetas matches against receta ids to find the product's ingredient lines.
     */
    private class producto {// PRODUCTO SIVER POS

        int id;
        String nombre;
        /**
         * Recipe id from plus.recipe_id. A product whose recipe has no lines yields an empty list
         * from searchRecetas, so it contributes no consumption.
         */
        int receta;

        public producto() {
        }

        public producto(int id, String nombre, int receta) {
            this.id = id;
            this.nombre = nombre;
            this.receta = receta;
        }

        public int getId() {
            return id;
        }

        public String getNombre() {
            return nombre;
        }

        public int getReceta() {
            return receta;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public void setReceta(int receta) {
            this.receta = receta;
        }

    }

    /**
     * One ingredient consumption amount in a given unit and warehouse on a date. Rows aggregated
     * per day leave id_deta_plus at 0, while kardex rows carry the sales detail line id they came
     * from.
     */
    public class detaConsumos {

        Date fecha;
        /**
         * Set only for the per-line kardex rows in explosion_inventario; those rows are not
         * merged, so each keeps its own line id.
         */
        int id_deta_plus;
        int bodegas_id;
        int ingrediente_id;
        int unidad_medida_id;
        /**
         * Boxed value. The merging code reads it and adds to it, so it must be set before another
         * amount is accumulated into the row.
         */
        Double cantidad;

        public void setFecha(Date fecha) {
            this.fecha = fecha;
        }

        public void setId_deta_plus(int id_deta_plus) {
            this.id_deta_plus = id_deta_plus;
        }

        public void setBodegas_id(int bodegas_id) {
            this.bodegas_id = bodegas_id;
        }

        public void setIngrediente_id(int ingrediente_id) {
            this.ingrediente_id = ingrediente_id;
        }

        public void setUnidad_medida_id(int unidad_medida_id) {
            this.unidad_medida_id = unidad_medida_id;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public Date getFecha() {
            return fecha;
        }

        public int getId_deta_plus() {
            return id_deta_plus;
        }

        public int getBodegas_id() {
            return bodegas_id;
        }

        public int getIngrediente_id() {
            return ingrediente_id;
        }

        public int getUnidad_medida_id() {
            return unidad_medida_id;
        }

        public Double getCantidad() {
            return cantidad;
        }

    }

    /**
     * Quantity of one product sold in one unit on one date. It holds results of the historical and
     * daily sales queries before they are expanded through recipes.
     */
    public class dataProductos {

        Date fecha;
        /**
         * Filled only by explosion_inventario from the idD column. The other methods leave it at
         * 0.
         */
        int id_deta_plus;
        int id_producto;
        int id_unidad_medida;
        /**
         * When a daily-sales row matches an existing entry on date, product and unit, its quantity
         * is added here instead of adding a new entry.
         */
        Double cantidad;

        public void setFecha(Date fecha) {
            this.fecha = fecha;
        }

        public void setId_deta_plus(int id_deta_plus) {
            this.id_deta_plus = id_deta_plus;
        }

        public void setId_producto(int id_producto) {
            this.id_producto = id_producto;
        }

        public void setId_unidad_medida(int id_unidad_medida) {
            this.id_unidad_medida = id_unidad_medida;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public Date getFecha() {
            return fecha;
        }

        public int getId_deta_plus() {
            return id_deta_plus;
        }

        public int getId_producto() {
            return id_producto;
        }

        public int getId_unidad_medida() {
            return id_unidad_medida;
        }

        public Double getCantidad() {
            return cantidad;
        }

    }

    /**
     * Returns ingredient costs as ProductoCosto items, with the ingredient id stored in the
     * id_producto field. tipo_costo picks the source query, and 0 is replaced by 2.
     */
    public static ArrayList<ProductoCosto> getCostoDeProductoPorFechas(String desde, String hasta, int tipo_costo, conexion_hist con) throws SQLException {
        ArrayList<ProductoCosto> result = new ArrayList();
        int validaEntro = 0;

        // A zero cost type is treated as 2, and 2 is also written into the tipo_costo column of
        // configuration row id 1 through the main-database helper.
        if (tipo_costo == 0) {
            tipo_costo = 2;
            SQL.Ejecucion("UPDATE `silverpos`.`variables_configuracion` SET `tipo_costo`='2' WHERE `id`='1';");
        }
        // get costo
        String str = "";
        // Only cost types 1 and 2 assign a query here.
        switch (tipo_costo) {
            case 1:
                str = "Select T.*, (Select costo From silverpos.ingrediente Where id = T.ingrediente_id) costo From (   Select D.ingrediente_id    From silverpos_hist.hist_inv_operacion_deta D    Inner Join silverpos_hist.hist_inv_operacion_enca E On E.id = D.inv_operacion_enca_id And E.borrado = false    Where E.inv_operacion_confi_id = 103 And D.borrada = false And (E.fecha_negocio>='" + desde + "' And E.fecha_negocio<='" + hasta + "')    Group By D.ingrediente_id) T;";
                // Reads the stored cost of every historical ingredient whose trimmed name is
                // non-empty, ignoring the date range.
                str = "Select id ingrediente_id, costo From hist_ingrediente Where Length(Trim(nombre)) > 0;";
                break;
            case 2:
                // Quantity-weighted average of costo_acumulado per ingredient over consumption
                // detail lines in the date range. For example, lines of 10 at 1.0 and 30 at 2.0
                // give (10 + 60) / 40 = 1.75. The inner join with the unit table keeps only lines
                // whose ingredient and unit pair has a conversion row.
                str = "Select D.ingrediente_id, Sum(D.cantidad  * D.costo_acumulado) / Sum(D.cantidad) costo From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id = D.inv_operacion_enca_id And E.borrado = false Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id Where E.inv_operacion_confi_id = 103 And D.borrada = false And (E.fecha_negocio>='" + desde + "' And E.fecha_negocio<='" + hasta + "') Group By D.ingrediente_id;";
                break;
        }

        // The query runs through the SQL helper on the connection passed in by the caller; this
        // method does not close it.
        SQL sql = new SQL(con.getConnection(), str);

        ResultSet rs = sql.GetResultado();

        // One item per result row. Because the ingredient id sits in id_producto,
        // searchProductoCosto must be called with ingredient ids.
        while (rs.next()) {
            validaEntro++;
            ProductoCosto p = new ProductoCosto();

            p.setId_producto(rs.getInt("ingrediente_id"));
            p.setCosto(rs.getDouble("costo"));

            result.add(p);
        }
        return result;
    }

    /**
     * Computes, for each product sold in the range, the cost of one unit of its recipe. Each
     * ingredient's cost from getCostoDeProductoPorFechas is multiplied by the recipe quantity and
     * the unit conversion factor, and the results are summed per product.
     */
    public ArrayList<ProductoCosto> getCostoPromedioVentaProductos(String desde, String hasta, int tipo_costo, conexion_hist con) throws SQLException {
        Dashboard dash = new Dashboard();
        ArrayList<Dashboard.producto> plus = new ArrayList();
        ArrayList<ProductoCosto> result = new ArrayList();

        // Costs are fetched first on the caller's historical connection. When tipo_costo is 0,
        // this call also updates the configuration.
        ArrayList<ProductoCosto> productosCostos = getCostoDeProductoPorFechas(desde, hasta, tipo_costo, con);

        // getTodasLasRecetas opens and closes its own main-database connection and returns parent
        // recipes with sub-recipe lines folded in.
        ArrayList<receta> recetas = dash.getTodasLasRecetas();
        //YA SE TIENEN  LOS COSTOS DE LOS PRODUCTS QUE SE VAN A UTILIZAR
        //1- TODOS LOS PRODUCTOS VENDIDOS (HIST_BD)
        ArrayList<Dashboard.dataProductos> productos = new ArrayList();
        // Returns one row per product over the whole range. The inner join with plus drops sales
        // of products that are not in that table.
        String datosSql = "Select E.fechanegocio, D.id_plu, P.nombre, P.recipe_id, D.id_umedida, Sum(D.cantidad) cantidad "
                + "From silverpos_hist.hist_venta_deta_plus D "
                + "Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
                + "Inner Join silverpos.plus P On P.id = D.id_plu  "
                + "Where D.borrado = false And (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') "
                + "Group By D.id_plu Order By D.id_plu;";
        SQL_hist sqlDatos = new SQL_hist(con.getConnection(), datosSql);
        ResultSet r = sqlDatos.GetResultado();

        // Each row feeds two parallel lists: a sales entry and a product entry holding its name
        // and recipe id.
        while (r.next()) {

            Date date = r.getDate("fechanegocio");
            int idProducto = r.getInt("id_plu");
            int idUmedida = r.getInt("id_umedida");
            Double cantidad = r.getDouble("cantidad");
            Dashboard.dataProductos deta = new Dashboard.dataProductos();

            deta.setFecha(date);
            deta.setId_producto(idProducto);
            deta.setId_unidad_medida(idUmedida);
            deta.setCantidad(cantidad);

            productos.add(deta);

            Dashboard.producto p = new Dashboard.producto();
            p.setId(r.getInt("id_plu"));
            p.setNombre(r.getString("nombre"));
            p.setReceta(r.getInt("recipe_id"));

            plus.add(p);
        }

        for (Dashboard.dataProductos p : productos) {
            // The product list is built from the same rows, so every sold id finds its entry here.
            Dashboard.producto Producto = searchProducto(p.getId_producto(), plus);

            // Returns copies of the recipe lines, so the shared recipe list is not changed.
            ArrayList<receta> searchReceta = searchRecetas(Producto.getReceta(), recetas);
            Double costo = 0.0;
            for (receta R : searchReceta) {
                ProductoCosto prod = searchProductoCosto(R.getIngrediente_id(), productosCostos);
                if (prod != null) {
                    // Example: an ingredient costing 2.0, with a recipe quantity of 3 and a
                    // conversion factor of 0.5, adds 2.0 × 1.5 = 3.0. The result is the cost per
                    // unit of the product, not multiplied by the units sold.
                    costo += (prod.getCosto() * (R.getCantidad() * R.getCantidad_unidad_medida()));
                } else {
                    // An ingredient with no cost row adds nothing to the product's cost and is
                    // only printed.
                    System.out.println("No se encontró el producto: " + R.getIngrediente_id());
                }
            }
            // One result per sold product, including products whose recipe had no costed
            // ingredients; those get a cost of 0.0.
            ProductoCosto moveCosto = new ProductoCosto();
            moveCosto.setId_producto(p.getId_producto());
            moveCosto.setCosto(costo);
            result.add(moveCosto);
        }
        return result;
    }

    /**
     * First recipe line whose recipe id matches, or null. The object returned is the list's own
     * instance, not a copy.
     */
    public receta searchReceta(int id, ArrayList<receta> lista) {
        Optional<receta> buscando = lista.stream().filter(b -> b.getId() == id).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Matches on all four keys: recipe, warehouse, ingredient and unit. Sub-recipe folding uses it
     * so that a sub-recipe line for the same ingredient, unit and warehouse adds to the parent's
     * existing line instead of creating a second one.
     */
    public receta searchRecetaIngredienteBodega(int receta, int bodegas_id, int ingrediente_id, int unidad_medida_id, ArrayList<receta> lista) {
        Optional<receta> buscando = lista.stream()
                .filter(b -> b.getId() == receta && b.getBodegas_id() == bodegas_id
                && b.getIngrediente_id() == ingrediente_id && b.getUnidad_medida_id() == unidad_medida_id).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * First recipe line that uses the given ingredient, whatever its recipe; null when none does.
     */
    public receta searchRecetaIngrediente(int id, ArrayList<receta> lista) {
        Optional<receta> result = lista.stream().filter(b -> b.getIngrediente_id() == id).findFirst();
        return result.isPresent() ? result.get() : null;
    }

    /**
     * Collects every line of one recipe as new receta objects. The id, name, warehouse id,
     * ingredient, unit, quantity and conversion factor are copied. Yield and the warehouse and
     * unit names are left unset. Returns an empty list when the id matches nothing.
     */
    public ArrayList<receta> searchRecetas(int id, ArrayList<receta> lista) {
        ArrayList<receta> recetas = new ArrayList();
        lista.stream().filter(b -> b.getId() == id).forEach((m) -> {
            receta r = new receta();
            r.setId(m.getId());
            r.setNombre(m.getNombre());
            r.setBodegas_id(m.getBodegas_id());
            r.setIngrediente_id(m.getIngrediente_id());
            r.setUnidad_medida_id(m.getUnidad_medida_id());
            r.setCantidad(m.getCantidad());
            r.setCantidad_unidad_medida(m.getCantidad_unidad_medida());

            recetas.add(r);
        });
        return recetas;
    }

    /**
     * First cost item whose id_producto equals id; null when missing. Callers treat null as "no
     * cost available".
     */
    public ProductoCosto searchProductoCosto(int id, ArrayList<ProductoCosto> lista) {
        Optional<ProductoCosto> result = lista.stream().filter(b -> b.getId_producto() == id).findFirst();
        return result.isPresent() ? result.get() : null;
    }

    /**
     * Linear scan returning the first product with the id, or null. The explosion methods print a
     * message and skip the sale when it is null.
     */
    public producto searchProducto(int id, ArrayList<producto> lista) {
        Optional<producto> buscado = lista.stream().filter(b -> b.getId() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    /**
     * Finds the accumulated consumption row for one date, ingredient and warehouse. Dates are
     * compared with Date.equals, so both sides must come from the same kind of date value for a
     * match.
     */
    public detaConsumos searchDetaConsumos(Date fecha, int ingrediente, int unidadMedida, int bodegas_id, ArrayList<detaConsumos> lista) {
        Optional<detaConsumos> buscando = lista.stream()
                .filter(b -> b.getIngrediente_id() == ingrediente && b.getBodegas_id() == bodegas_id
                && b.getFecha().equals(fecha)).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Matches on ingredient and warehouse only, so amounts for different dates fall into the same
     * row.
     */
    public detaConsumos searchDetaConsumosSinFecha(Date fecha, int ingrediente, int unidadMedida, int bodegas_id, ArrayList<detaConsumos> lista) {
        Optional<detaConsumos> buscando = lista.stream()
                .filter(b -> b.getIngrediente_id() == ingrediente && b.getBodegas_id() == bodegas_id).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Returns the list's own consumption rows for one date and warehouse, in list order. The write
     * loops turn each such group into one header with its detail lines.
     */
    public ArrayList<detaConsumos> searchDetaConsumos(Date fecha, int idBodega, ArrayList<detaConsumos> lista) {
        ArrayList<detaConsumos> datos = new ArrayList();
        lista.stream().filter(b -> b.getFecha().equals(fecha) && b.getBodegas_id() == idBodega).forEach((m) -> {
            datos.add(m);
        });
        return datos;
    }

    /**
     * Membership test used to keep the warehouse id list free of duplicates. The loop does not
     * stop at the first hit, and returns true if any element equals id. Comparing each Integer
     * element with the int argument unboxes it, so values compare numerically.
     */
    public boolean searchNumero(int id, ArrayList<Integer> lista) {
        boolean valida = false;
        for (int i = 1; i <= lista.size(); i++) {
            if (lista.get(i - 1) == id) {
                valida = true;
            }
        }
        return valida;
    }

    /**
     * Matches date, product and unit. It is used when merging daily sales into the historical
     * sales list, so a product sold in two units keeps two entries.
     */
    public dataProductos searchDataProductos(dataProductos producto, ArrayList<dataProductos> lista) {
        Optional<dataProductos> buscando = lista.stream()
                .filter(b -> b.getFecha().equals(producto.getFecha()) && b.getId_producto() == producto.getId_producto()
                && b.getId_unidad_medida() == producto.getId_unidad_medida()).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Returns the same instance when dias is 0. Otherwise Calendar rolls the date over month and
     * year ends, for example from the last day of a month to the first day of the next. Negative
     * values move backwards.
     */
    public static Date sumarDiasAFecha(Date fecha, int dias) {
        if (dias == 0) {
            return fecha;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha); // Configuramos la fecha que se recibe
        calendar.add(Calendar.DAY_OF_YEAR, dias);  // numero de días a añadir, o restar en caso de días<0
        return (calendar.getTime()); // Devuelve el objeto Date con los nuevos días añadidos  
    }

    /**
     * Formats the date as yyyy-MM-dd in the default time zone. This text is what the delete and
     * insert statements compare against fecha_negocio.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Loads every recipe line from the main database, then folds sub-recipe lines into their
     * parent recipe. It labels the folded lines with the parent and sub-recipe names, and closes
     * its connection before returning.
     */
    public ArrayList<receta> getTodasLasRecetas() throws SQLException {
        ArrayList<receta> recetas = new ArrayList();
        // Left empty, so both queries read every recipe.
        String where = "";

        conexion con = new conexion();//CONEXION MATRIZ
        // A blank yield becomes '0'. The conversion factor is the first matching row of
        // ingrediente_unidadmedida, or 0 when there is none. A line with no conversion therefore
        // produces zero cost and zero consumption downstream.
        String recetaSql = "Select E.id, E.nombre, if(Length(Trim(E.rendimiento))>0, E.rendimiento,'0') rendimiento, B.nombre bodega, D.bodegas_id, D.ingrediente_id, U.nombre unidad_medida, D.unidad_medida_id, D.cantidad, "
                + "ifNull((Select cantidad From ingrediente_unidadmedida U Where U.ingrediente_id=D.ingrediente_id And U.unidad_medida_id=D.unidad_medida_id Limit 1),0) cantidad_unidad_medida "
                + "From receta_deta D "
                + " Inner Join bodegas B On B.id=D.bodegas_id "
                + "Inner Join unidad_medida U On U.id=D.unidad_medida_id "
                + "Inner Join receta_enca E On E.id=D.enca_receta_id "
                + where
                + " Order By id Asc;";
        // Prints the recipe query to the console on every call.
        System.out.println("selectDashboard:" + recetaSql);
        SQL sqlRecetas = new SQL(con.getConnection(), recetaSql);
        ResultSet rs = sqlRecetas.GetResultado();

        while (rs.next()) {
            receta re = new receta();
            re.setId(rs.getInt("id"));
            re.setNombre(rs.getString("nombre"));
            // Yield is read with getInt, so a fractional value in the column does not keep its
            // decimals.
            re.setRendimiento(rs.getInt("rendimiento"));
            re.setBodegas_id(rs.getInt("bodegas_id"));
            re.setBodega((rs.getString("bodega")));
            re.setIngrediente_id(rs.getInt("ingrediente_id"));
            re.setUnidad_medida_id(rs.getInt("unidad_medida_id"));
            re.setUnidad_medida(rs.getString("unidad_medida"));
            re.setCantidad(rs.getDouble("cantidad"));
            re.setCantidad_unidad_medida(rs.getDouble("cantidad_unidad_medida"));

            recetas.add(re);
        }

        //SUB RECETAS
        String subRecetasSql = "Select E.nombre, S.receta_enca, S.sub_receta, S.cantidad subCantidad, (Select nombre From receta_enca subE Where subE.id=S.receta_enca) enca_receta, E.nombre, D.cantidad, D.bodegas_id, B.nombre bodega, U.nombre unidad_medida, D.unidad_medida_id, D.ingrediente_id, IU.cantidad cantidadUnidadMedida "
                + "From receta_subrecetas S "
                + "Inner Join receta_enca E On E.id=S.sub_receta "
                + "Inner Join receta_deta D On D.enca_receta_id=E.id "
                + "Inner Join bodegas B On B.id=D.bodegas_id "
                + "Inner Join unidad_medida U On U.id=D.unidad_medida_id "
                + "Inner Join ingrediente_unidadmedida IU On IU.ingrediente_id = D.ingrediente_id And IU.unidad_medida_id=D.unidad_medida_id "
                + where
                + " Order By S.receta_enca, S.sub_receta, D.iddeta_receta Asc;";
        // The sub-recipe query expands each parent and sub-recipe link into the sub-recipe's
        // detail lines. Its inner join with ingrediente_unidadmedida drops lines that have no
        // conversion row, whereas the main query keeps such lines with a factor of 0.
        SQL sqlSubRecetas = new SQL(con.getConnection(), subRecetasSql);
        ResultSet rsSub = sqlSubRecetas.GetResultado();

        while (rsSub.next()) {
            // Label showing the parent recipe name and the sub-recipe name; it replaces the name
            // on any line it merges into.
            String nombre = "Main: " + rsSub.getString("enca_receta") + " Sub: " + rsSub.getString("nombre");
            String bodega = rsSub.getString("bodega");
            String unidad_medida = rsSub.getString("unidad_medida");

            int receta = rsSub.getInt("receta_enca");
            int bodegas_id = rsSub.getInt("bodegas_id");
            int ingrediente_id = rsSub.getInt("ingrediente_id");
            int unidad_medida_id = rsSub.getInt("unidad_medida_id");
            Double cantidadSub = rsSub.getDouble("subCantidad");
            Double cantidad = rsSub.getDouble("cantidad");
            Double cantidadUnidad = rsSub.getDouble("cantidadUnidadMedida");

            // Merge example: parent recipe 5 uses 100 of ingredient 7 in unit 2 in warehouse 1,
            // and includes a sub-recipe twice that holds 30 of the same ingredient, unit and
            // warehouse. The line becomes 100 + 2 × 30 = 160 and keeps its original conversion
            // factor.
            receta detaReceta = searchRecetaIngredienteBodega(receta, bodegas_id, ingrediente_id, unidad_medida_id, recetas);
            if (detaReceta != null) {
                detaReceta.setNombre(nombre);

                detaReceta.setCantidad(detaReceta.getCantidad() + (cantidadSub * cantidad));

            } else {
                // With no matching parent line, a new line is added under the parent recipe id.
                // Its quantity is scaled by the sub-recipe count and it takes the conversion
                // factor from the join.
                receta r = new receta();
                r.setNombre(nombre);
                r.setBodega(bodega);
                r.setUnidad_medida(unidad_medida);

                r.setId(receta);
                r.setBodegas_id(bodegas_id);
                r.setIngrediente_id(ingrediente_id);
                r.setUnidad_medida_id(unidad_medida_id);
                r.setCantidad(cantidad * cantidadSub);
                r.setCantidad_unidad_medida(cantidadUnidad);

                recetas.add(r);
            }

        }
        // Closed only after both result sets have been read on this connection.
        con.desconectar();
        return recetas;
    }

    /**
     * Same loading and folding as getTodasLasRecetas, optionally limited to one ingredient.
     * id_ingrediente must be non-null because it is trimmed; a blank value loads every recipe.
     */
    public ArrayList<receta> todasLasRecetas(String id_ingrediente) throws SQLException {
        ArrayList<receta> recetas = new ArrayList();

        String where = "";

        // The same where text is added to both queries. D refers to receta_deta in each, so
        // sub-recipe lines are filtered by the ingredient as well.
        if (id_ingrediente.trim().length() > 0) {// VIENE UN idd DE ingrediente
            where = "Where D.ingrediente_id='" + id_ingrediente + "'";
        }

        conexion con = new conexion();//CONEXION MATRIZ
        String recetaSql = "Select E.id, E.nombre, if(Length(Trim(E.rendimiento))>0, E.rendimiento,'0') rendimiento, B.nombre bodega, D.bodegas_id, D.ingrediente_id, U.nombre unidad_medida, D.unidad_medida_id, D.cantidad, "
                + "ifNull((Select cantidad From ingrediente_unidadmedida U Where U.ingrediente_id=D.ingrediente_id And U.unidad_medida_id=D.unidad_medida_id),0) cantidad_unidad_medida "
                + "From receta_deta D "
                + " Inner Join bodegas B On B.id=D.bodegas_id "
                + "Inner Join unidad_medida U On U.id=D.unidad_medida_id "
                + "Inner Join receta_enca E On E.id=D.enca_receta_id "
                + where
                + " Order By id Asc;";
        SQL sqlRecetas = new SQL(con.getConnection(), recetaSql);
        ResultSet rs = sqlRecetas.GetResultado();

        while (rs.next()) {
            receta re = new receta();
            re.setId(rs.getInt("id"));
            re.setNombre(rs.getString("nombre"));
            re.setRendimiento(rs.getInt("rendimiento"));
            re.setBodegas_id(rs.getInt("bodegas_id"));
            re.setBodega((rs.getString("bodega")));
            re.setIngrediente_id(rs.getInt("ingrediente_id"));
            re.setUnidad_medida_id(rs.getInt("unidad_medida_id"));
            re.setUnidad_medida(rs.getString("unidad_medida"));
            re.setCantidad(rs.getDouble("cantidad"));
            re.setCantidad_unidad_medida(rs.getDouble("cantidad_unidad_medida"));

            recetas.add(re);
        }

        //SUB RECETAS
        String subRecetasSql = "Select E.nombre, S.receta_enca, S.sub_receta, S.cantidad subCantidad, (Select nombre From receta_enca subE Where subE.id=S.receta_enca) enca_receta, E.nombre, D.cantidad, D.bodegas_id, B.nombre bodega, U.nombre unidad_medida, D.unidad_medida_id, D.ingrediente_id, IU.cantidad cantidadUnidadMedida "
                + "From receta_subrecetas S "
                + "Inner Join receta_enca E On E.id=S.sub_receta "
                + "Inner Join receta_deta D On D.enca_receta_id=E.id "
                + "Inner Join bodegas B On B.id=D.bodegas_id "
                + "Inner Join unidad_medida U On U.id=D.unidad_medida_id "
                + "Inner Join ingrediente_unidadmedida IU On IU.ingrediente_id = D.ingrediente_id And IU.unidad_medida_id=D.unidad_medida_id "
                + where
                + " Order By S.receta_enca, S.sub_receta, D.iddeta_receta Asc;";
        SQL sqlSubRecetas = new SQL(con.getConnection(), subRecetasSql);
        ResultSet rsSub = sqlSubRecetas.GetResultado();

        while (rsSub.next()) {
            String nombre = "Main: " + rsSub.getString("enca_receta") + " Sub: " + rsSub.getString("nombre");
            String bodega = rsSub.getString("bodega");
            String unidad_medida = rsSub.getString("unidad_medida");

            int receta = rsSub.getInt("receta_enca");
            int bodegas_id = rsSub.getInt("bodegas_id");
            int ingrediente_id = rsSub.getInt("ingrediente_id");
            int unidad_medida_id = rsSub.getInt("unidad_medida_id");
            Double cantidadSub = rsSub.getDouble("subCantidad");
            Double cantidad = rsSub.getDouble("cantidad");
            Double cantidadUnidad = rsSub.getDouble("cantidadUnidadMedida");

            receta detaReceta = searchRecetaIngredienteBodega(receta, bodegas_id, ingrediente_id, unidad_medida_id, recetas);
            if (detaReceta != null) {
                detaReceta.setNombre(nombre);

                detaReceta.setCantidad(detaReceta.getCantidad() + (cantidadSub * cantidad));

            } else {
                receta r = new receta();
                r.setNombre(nombre);
                r.setBodega(bodega);
                r.setUnidad_medida(unidad_medida);

                r.setId(receta);
                r.setBodegas_id(bodegas_id);
                r.setIngrediente_id(ingrediente_id);
                r.setUnidad_medida_id(unidad_medida_id);
                r.setCantidad(cantidad * cantidadSub);
                r.setCantidad_unidad_medida(cantidadUnidad);

                recetas.add(r);
            }

        }
        con.desconectar();
        return recetas;
    }

    /**
     * Summarises, for one business date, how much each product consumed through its recipes,
     * limited to the recipe lines passed in. It reads sales from both the historical and the
     * daily-sales databases and returns one ConsumosPlus per product. fecha is used as both range
     * bounds.
     */
    public ArrayList<ConsumosPlus> explosion_inventario_plu(String fecha, String id_ingrediente, Boolean unoAuno, ArrayList<receta> recetas) throws SQLException {
        ArrayList<ConsumosPlus> result = new ArrayList();

        ArrayList<Dashboard.producto> plus = new ArrayList();
        // No recipes means no product can match, so the method returns before opening any
        // connection.
        if (recetas.isEmpty()) {
            return result;
        }

        conexion con = new conexion();
        String whereInRecetas = "";

        // Builds a comma-separated id list. For example, recipe lines with ids 4, 4 and 9 give "4,
        // 4, 9"; repeated ids are harmless inside the IN clause.
        for (receta r : recetas) {
            if (whereInRecetas.length() == 0) {
                whereInRecetas += r.getId();
            } else {
                whereInRecetas += ", " + r.getId();
            }
        }

        //PRODUCTOS QUE SE PUEDEN UTILIZAR, QUE TENGAN RECETAS
        String whereProductos = "";
        // Keeps only products whose recipe is among the given ones, and collects their ids into a
        // second list for the sales queries.
        String queryProd = "Select id, nombre, recipe_id From plus Where recipe_id In(" + whereInRecetas + ");";
        SQL sqlProd = new SQL(con.getConnection(), queryProd);
        ResultSet rsProd = sqlProd.GetResultado();
        while (rsProd.next()) {
            Dashboard.producto p = new Dashboard.producto(); 
            p.setId(rsProd.getInt("id"));
            p.setNombre(rsProd.getString("nombre"));
            p.setReceta(rsProd.getInt("recipe_id"));

            plus.add(p);

            if (whereProductos.length()==0) {
                whereProductos += rsProd.getString("id");
            }else{
                whereProductos += ", "+rsProd.getString("id");
            }
        }
        con.desconectar();
        // When no product uses the recipes, the empty result is returned and the sales databases
        // are never queried.
        if (whereProductos.isEmpty()) {
            return result;
        }

        //TODOS LOS PRODUCTOS VENDIDOS
        ArrayList<Dashboard.dataProductos> productos = new ArrayList();

        conexion_hist conexion = new conexion_hist();
        // Historical sales for the one date, grouped by product and date and restricted to the
        // collected product ids.
        String datosSql = "Select E.fechanegocio, D.id_plu, D.id_umedida, Sum(D.cantidad) cantidad "
                + "From hist_venta_deta_plus D "
                + "Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
                + "Where D.borrado = false And (E.fechanegocio>='" + fecha + "' And E.fechanegocio<='" + fecha + "') And D.id_plu In("+whereProductos+") "
                + "Group By D.id_plu, E.fechanegocio Order By E.fechanegocio, D.id_plu;";
        SQL_hist sqlDatos = new SQL_hist(conexion.getConnection(), datosSql);
        ResultSet r = sqlDatos.GetResultado();

        while (r.next()) {

            Date date = r.getDate("fechanegocio");
            int idProducto = r.getInt("id_plu");
            int idUmedida = r.getInt("id_umedida");
            Double cantidad = r.getDouble("cantidad");
            Dashboard.dataProductos deta = new Dashboard.dataProductos();

            deta.setFecha(date);
            deta.setId_producto(idProducto);
            deta.setId_unidad_medida(idUmedida);
            deta.setCantidad(cantidad);

            productos.add(deta);

        }
        conexion.desconectar();

            // Reads the daily-sales database for the same date. A row matching an existing entry
            // on date, product and unit adds its quantity; any other row is appended.
            conexionVentasDiarias conVD = new conexionVentasDiarias();
            String datosSqlVD = "Select E.fechanegocio, D.id_plu, D.id_umedida, Sum(D.cantidad) cantidad "
                    + "From venta_detalle_plus D "
                    + "Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
                    + "Where D.borrado = false And (E.fechanegocio>='" + fecha + "' And E.fechanegocio<='" + fecha + "') And D.id_plu In("+whereProductos+") "
                    + "Group By D.id_plu, E.fechanegocio Order By E.fechanegocio, D.id_plu;";
            SQL sqlVD = new SQL(conVD.getConnection(), datosSqlVD);
            ResultSet rsVD = sqlVD.GetResultado();

            //COMPRUEBA SI ENCUENTRA EN PRODUCTOS, SINO LO AGREGA
            while (rsVD.next()) {
                Date fechaVD = rsVD.getDate("fechanegocio");
                int idProducto = rsVD.getInt("id_plu");
                int idUmedida = rsVD.getInt("id_umedida");
                Double cantidad = rsVD.getDouble("cantidad");
                dataProductos deta = new dataProductos();

                deta.setFecha(fechaVD);
                deta.setId_producto(idProducto);
                deta.setId_unidad_medida(idUmedida);
                deta.setCantidad(cantidad);

                Dashboard.dataProductos moveProductos = searchDataProductos(deta, productos);
                if (moveProductos == null) {
                    productos.add(deta);
                } else {
                    moveProductos.setCantidad(moveProductos.getCantidad() + cantidad);
                }

            }

            conVD.desconectar();

        // Both sales queries restrict products to the collected ids, so every entry finds its
        // product in the plus list built above.
        for (Dashboard.dataProductos p : productos) {
            Date moveFecha = p.getFecha();
            int idProducto = p.getId_producto();
            int idUmedida = p.getId_unidad_medida();
            Double cantidad = p.getCantidad();

            //buscar el producto... con el idProducto
            Dashboard.producto producto = searchProducto(idProducto, plus);

            // Copies of the product's recipe lines, taken from the lines passed in rather than
            // reloaded.
            ArrayList<receta> searchReceta = searchRecetas(producto.getReceta(), recetas);
            for (receta mReceta : searchReceta) {
                // Accumulates one ConsumosPlus per product id across that product's recipe lines
                // and sales entries.
                ConsumosPlus cp = searchConsumosPlus(result, idProducto);

                if (cp == null) {//si no existe, lo agregara
                    ConsumosPlus tempCP = new ConsumosPlus();
                    tempCP.setCodigo(String.valueOf(p.getId_producto()));
                    tempCP.setNombre(producto.getNombre());
                    tempCP.setReceta(mReceta.getNombre());
                    tempCP.setPlus_vendidos(p.getCantidad());
                    // The recipe amount per unit sold is the recipe quantity times the conversion
                    // factor, and the total is that amount times the units sold. For example, 4
                    // sold with 0.2 × 1000 = 200 per unit gives a total of 800.
                    tempCP.setCant_receta(mReceta.getCantidad() * mReceta.getCantidad_unidad_medida());
                    tempCP.setTotal((p.getCantidad() * (mReceta.getCantidad() * mReceta.getCantidad_unidad_medida())));

                    result.add(tempCP);
                } else {//si encuentra un consumo de plus, solo le agregará la cantidad

                    // For an existing entry, this row's sold units, per-unit recipe amount and
                    // total are each added to the stored values.
                    cp.setPlus_vendidos(cp.getPlus_vendidos() + p.getCantidad());
                    cp.setCant_receta(cp.getCant_receta() + mReceta.getCantidad() * mReceta.getCantidad_unidad_medida());
                    
                    cp.setTotal(cp.getTotal() + (p.getCantidad() * (mReceta.getCantidad() * mReceta.getCantidad_unidad_medida())));

                }
            }

        }
        return result;

    }

    /**
     * Looks up the accumulated entry by product id through getIdProducto; null means a new entry
     * must be created.
     */
    private ConsumosPlus searchConsumosPlus(ArrayList<ConsumosPlus> lista, int idPlu) {
        Optional<ConsumosPlus> buscando = lista.stream().filter(p -> p.getIdProducto() == idPlu).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Rebuilds consumption for every business date from desde to hasta inclusive. Recipes and
     * products come from the main database and sales from the historical one. It writes one
     * consumption header per date and warehouse, inserts per-line kardex rows, and then runs
     * Kardex costing once from desde for the ingredients it touched.
     */
    public void explosion_inventario(String desde, String hasta, boolean unoAuno) throws SQLException, ParseException {
        System.out.println("realizando explosin del inventario");
        System.out.println("desde: " + desde);
        System.out.println("hasta: " + hasta);
        System.out.println("uno a uno" + unoAuno);

        //ObtenerRecetas
        ArrayList<receta> recetas = new ArrayList();
        ArrayList<Dashboard.producto> plus = new ArrayList();

        ArrayList<Dashboard.detaConsumos> consumos = new ArrayList();

        System.out.println("Extrayendo la información de productos vendidos y recetas");
        // One main-database connection serves the recipe, sub-recipe and product queries and is
        // closed after them.
        conexion con = new conexion();

        // Same recipe lines as getTodasLasRecetas but without names, which this method does not
        // need.
        String recetaSql = "Select E.id, if(Length(Trim(E.rendimiento))>0, E.rendimiento,'0') rendimiento, D.bodegas_id, D.ingrediente_id, D.unidad_medida_id, D.cantidad, "
                + "ifNull((Select cantidad From ingrediente_unidadmedida U Where U.ingrediente_id=D.ingrediente_id And U.unidad_medida_id=D.unidad_medida_id limit 1),0) cantidad_unidad_medida "
                + "From receta_deta D "
                + "Inner Join receta_enca E On E.id=D.enca_receta_id "
                + "Order By id Asc;";
        SQL sqlRecetas = new SQL(con.getConnection(), recetaSql);
        ResultSet rs = sqlRecetas.GetResultado();

        while (rs.next()) {
            receta re = new receta();
            re.setId(rs.getInt("id"));
            re.setRendimiento(rs.getInt("rendimiento"));
            re.setBodegas_id(rs.getInt("bodegas_id"));
            re.setIngrediente_id(rs.getInt("ingrediente_id"));
            re.setUnidad_medida_id(rs.getInt("unidad_medida_id"));
            re.setCantidad(rs.getDouble("cantidad"));
            re.setCantidad_unidad_medida(rs.getDouble("cantidad_unidad_medida"));

            recetas.add(re);
        }

        //SUB RECETAS
        String subRecetasSql = "Select S.receta_enca, S.sub_receta, S.cantidad subCantidad, E.nombre, D.cantidad, D.bodegas_id, D.unidad_medida_id, D.ingrediente_id, IU.cantidad cantidadUnidadMedida "
                + "From receta_subrecetas S "
                + "Inner Join receta_enca E On E.id=S.sub_receta "
                + "Inner Join receta_deta D On D.enca_receta_id=E.id "
                + "Inner Join ingrediente_unidadmedida IU On IU.ingrediente_id = D.ingrediente_id And IU.unidad_medida_id=D.unidad_medida_id "
                + "Order By S.receta_enca, S.sub_receta, D.iddeta_receta Asc;";
        SQL sqlSubRecetas = new SQL(con.getConnection(), subRecetasSql);
        ResultSet rsSub = sqlSubRecetas.GetResultado();

        // Folds sub-recipe lines into the parent recipe's lines using the same four-key match and
        // scaling as the loading methods.
        while (rsSub.next()) {
            int receta = rsSub.getInt("receta_enca");
            int bodegas_id = rsSub.getInt("bodegas_id");
            int ingrediente_id = rsSub.getInt("ingrediente_id");
            int unidad_medida_id = rsSub.getInt("unidad_medida_id");
            Double cantidadSub = rsSub.getDouble("subCantidad");
            Double cantidad = rsSub.getDouble("cantidad");
            Double cantidadUnidad = rsSub.getDouble("cantidadUnidadMedida");

            receta detaReceta = searchRecetaIngredienteBodega(receta, bodegas_id, ingrediente_id, unidad_medida_id, recetas);
            if (detaReceta != null) {
                detaReceta.setCantidad(detaReceta.getCantidad() + (cantidadSub * cantidad));
            } else {
                receta r = new receta();
                r.setId(receta);
                r.setBodegas_id(bodegas_id);
                r.setIngrediente_id(ingrediente_id);
                r.setUnidad_medida_id(unidad_medida_id);
                r.setCantidad(cantidad * cantidadSub);
                r.setCantidad_unidad_medida(cantidadUnidad);

                recetas.add(r);
            }

        }

        // Products whose name has a non-empty length; their recipe ids link sales to recipe lines.
        String queryProd = "Select id, nombre, recipe_id From plus Where Trim(Length(nombre)) > 0;";
        SQL sqlProd = new SQL(con.getConnection(), queryProd);
        ResultSet rsProd = sqlProd.GetResultado();

        while (rsProd.next()) {
            Dashboard.producto p = new Dashboard.producto();
            p.setId(rsProd.getInt("id"));
            p.setNombre(rsProd.getString("nombre"));
            p.setReceta(rsProd.getInt("recipe_id"));

            plus.add(p);
        }
        con.desconectar();

        conexion_hist conexion = new conexion_hist();
        ArrayList<Dashboard.dataProductos> productos = new ArrayList();
        // Daily totals per product, unit and date over the range. These drive the aggregated
        // consumption headers.
        String datosSql = "Select D.id idD, E.fechanegocio, D.id_plu, D.id_umedida, Sum(D.cantidad) cantidad "
                + "From hist_venta_deta_plus D "
                + "Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
                + "Where D.borrado = false And (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') "
                + "Group By D.id_plu, D.id_umedida, E.fechanegocio Order By E.fechanegocio, D.id_plu, D.id_umedida;";
        SQL_hist sqlDatos = new SQL_hist(conexion.getConnection(), datosSql);
        ResultSet r = sqlDatos.GetResultado();

        while (r.next()) {

            Date fecha = r.getDate("fechanegocio");
            int idProducto = r.getInt("id_plu");
            int idUmedida = r.getInt("id_umedida");
            Double cantidad = r.getDouble("cantidad");
            Dashboard.dataProductos deta = new Dashboard.dataProductos();

            deta.setId_deta_plus(r.getInt("idD"));

            deta.setFecha(fecha);
            deta.setId_producto(idProducto);
            deta.setId_unidad_medida(idUmedida);
            deta.setCantidad(cantidad);

            productos.add(deta);

        }

        // VENTAS POR LINEA DE DETALLE, PARA EL KARDEX EL SALVADOR
        ArrayList<Dashboard.dataProductos> productosEnca = new ArrayList();
        // One row per sales detail line, ungrouped across lines. These drive the kardex rows,
        // which keep the source line id.
        String datosSql_k = "Select D.id idD, E.fechanegocio, D.id_plu, D.id_umedida, Sum(D.cantidad) cantidad "
            + "From hist_venta_deta_plus D "
            + "Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
            + "Where D.borrado = false And (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') "
            + "Group By D.id Order By D.id Asc;";
        SQL_hist sqlDatos_k = new SQL_hist(conexion.getConnection(), datosSql_k);
        ResultSet r_k = sqlDatos_k.GetResultado();

        while (r_k.next()) {

            Date fecha = r_k.getDate("fechanegocio");
            int idProducto = r_k.getInt("id_plu");
            int idUmedida = r_k.getInt("id_umedida");
            Double cantidad = r_k.getDouble("cantidad");
            Dashboard.dataProductos deta = new Dashboard.dataProductos();

            deta.setId_deta_plus(r_k.getInt("idD"));

            deta.setFecha(fecha);
            deta.setId_producto(idProducto);
            deta.setId_unidad_medida(idUmedida);
            deta.setCantidad(cantidad);

            productosEnca.add(deta);

        }
        // Both historical result sets have been read into lists before the connection is closed.
        conexion.desconectar();

        ArrayList<Dashboard.detaConsumos> kardex_el_salvador = new ArrayList();

        int moveBodega = 0;
        ArrayList<Integer> idBodegas = new ArrayList();
        // Builds daily consumption per ingredient and warehouse. When unoAuno is true this loop
        // adds nothing, consumos stays empty, and every later write and the costing step are
        // skipped.
        for (int move = 1; move <= productos.size(); move++) {
            int deta_plu = productos.get(move - 1).getId_deta_plus();
            Date fecha = productos.get(move - 1).getFecha();
            int idProducto = productos.get(move - 1).getId_producto();
            int idUmedida = productos.get(move - 1).getId_unidad_medida();
            Double cantidad = productos.get(move - 1).getCantidad();

            //verificar si se utilizan recetas uno a uno
            if (!unoAuno) {
                //buscar el producto... con el idProducto
                Dashboard.producto producto = searchProducto(idProducto, plus);
                if (producto != null) {

                    ArrayList<receta> moveReceta = searchRecetas(producto.getReceta(), recetas);

                    for (int i = 1; i <= moveReceta.size(); i++) {
                        receta m = moveReceta.get(i - 1);

                        // Collects each warehouse that appears in a used recipe line. The write
                        // loop runs over this list for every date.
                        if (!searchNumero(m.getBodegas_id(), idBodegas)) {
                            idBodegas.add(m.getBodegas_id());
                        }

                        // Units sold × recipe quantity × conversion factor. For example, 3 sold ×
                        // 2 × 0.5 = 3.0 units of the ingredient.
                        Double moveCantidad = (cantidad * m.getCantidad() * m.getCantidad_unidad_medida());
                        // Adds to the row for the same date, ingredient and warehouse when one
                        // exists, so several products using the ingredient share one row per day.
                        Dashboard.detaConsumos moveConsumo = searchDetaConsumos(fecha, m.getIngrediente_id(), m.getUnidad_medida_id(), m.getBodegas_id(), consumos);
                        if (moveConsumo != null) {
                            moveConsumo.setCantidad(moveConsumo.getCantidad() + moveCantidad);
                        } else {
                            Dashboard.detaConsumos deta = new Dashboard.detaConsumos();
                            deta.setFecha(fecha);
                            deta.setBodegas_id(m.getBodegas_id());
                            deta.setIngrediente_id(m.getIngrediente_id());
                            deta.setUnidad_medida_id(m.getUnidad_medida_id());
                            deta.setCantidad(moveCantidad);

                            consumos.add(deta);

                        }
                    }

                } else {
                    System.out.println("el id produto era nulll... revisar... id:" + idProducto);
                }
            }

        }

        // Separate historical connection for the delete and insert phase; it is closed before
        // costing.
        conexion_hist conHist = new conexion_hist();

        //FECHAS PARA EL CICLO
        Date date1 = FECHAS.FechaString_a_Date(desde);
        // Both bounds are parsed into Date objects for the inclusive day loop below.
        Date date2 = FECHAS.FechaString_a_Date(hasta);

        // CONSUMOS POR LINEA DE VENTA PARA EL KARDEX EL SALVADOR
        for (Dashboard.dataProductos p : productosEnca) {
            // Kardex rows are built for every sales line whether or not unoAuno is set. There is
            // one row per recipe line and they are never merged, but they are written only when
            // consumos is non-empty.
            int idProducto = p.getId_producto();
            Double cantidad = p.getCantidad();
            int id_deta_plus = p.getId_deta_plus();
            Date fecha = p.getFecha();

            Dashboard.producto producto = searchProducto(idProducto, plus);
            if (producto != null) {
                ArrayList<receta> moveReceta = searchRecetas(producto.getReceta(), recetas);
                for (receta m : moveReceta) {
                    // Warehouses from kardex rows also join the list the header loop walks.
                    if (!searchNumero(m.getBodegas_id(), idBodegas)) {
                        idBodegas.add(m.getBodegas_id());
                    }

                    Double moveCantidad = (cantidad * m.getCantidad() * m.getCantidad_unidad_medida());
                    Dashboard.detaConsumos d_kardex_el_salvador = new Dashboard.detaConsumos();
                    d_kardex_el_salvador.setFecha(fecha);
                    d_kardex_el_salvador.setId_deta_plus(id_deta_plus);
                    d_kardex_el_salvador.setCantidad(moveCantidad);
                    d_kardex_el_salvador.setIngrediente_id(m.getIngrediente_id());
                    d_kardex_el_salvador.setUnidad_medida_id(m.getUnidad_medida_id());
                    d_kardex_el_salvador.setBodegas_id(m.getBodegas_id());

                    kardex_el_salvador.add(d_kardex_el_salvador);
                }
            }
        }

        ArrayList<HistIngrediente> ingredientes_reprocesar_costos = new ArrayList();

        // The deletes, inserts and costing all depend on at least one aggregated consumption row
        // existing.
        if (consumos.size() > 0) {
            // The fixed user 1, operation 103 and movement type 3 are used in the delete, in the
            // header insert and in the max-id lookup, and all three must agree.
            int userId = 1;
            String user = String.valueOf(userId);
            int operacion = 103;
            int tipoMovimiento = 3;

            // Inclusive loop from desde to hasta. Dates with no consumption still get their old
            // headers and kardex rows deleted.
            while (date1.before(date2) || date1.equals(date2)) {
                System.out.println("Procesando la fecha "+Recursos.FechasDateToStringFormatoMySQL(date1));
                String fecha = dateToString(date1);
                // Removes the date's previous consumption headers written under the same operation
                // and movement type, so a rerun replaces them.
                String deleteHistoricosConsumos = "Delete From hist_inv_operacion_enca Where fecha_negocio='" + fecha + "' And inv_operacion_confi_id=103 And tipo_movimiento=3;";

                if (!SQL_hist.Ejecucion(deleteHistoricosConsumos, conHist)) {
                    System.out.println("error: ");
                    System.out.println(deleteHistoricosConsumos);
                }

                // Removes kardex rows whose sales line belongs to a header with this business
                // date. The replacement rows are inserted together after the day loop.
                String deleteHistVentaKardexElSalvador = "Delete K From hist_venta_plus_kardex_el_salvador K "
                    + "Inner Join hist_venta_deta_plus D On D.id = K.id_deta_plus  "
                    + "Inner Join hist_venta_enca E On E.id=D.id_enca  "
                    + "Where E.fechanegocio = '"+fecha+"' And K.id > 0;";
                if (!SQL_hist.Ejecucion(deleteHistVentaKardexElSalvador, conHist)) {
                    System.out.println("error: ");
                    System.out.println(deleteHistVentaKardexElSalvador);
                }

                // One header per warehouse that has consumption on this date.
                for (int i = 1; i <= idBodegas.size(); i++) {
                    moveBodega = idBodegas.get(i - 1);
                    ArrayList<Dashboard.detaConsumos> move = searchDetaConsumos(date1, moveBodega, consumos);
                    if (move.size() > 0) {
                        String enca = "Insert Into hist_inv_operacion_enca (usuarios_id, fecha_negocio, inv_operacion_confi_id, tipo_movimiento, bodegas_origen, bodegas_destino"
                                + ")  Values ('" + user + "', '" + fecha + "', '" + String.valueOf(operacion) + "', '" + String.valueOf(tipoMovimiento) + "', '" + String.valueOf(moveBodega) + "', '0'"
                                + ")"
                                + ";";

                        if (SQL_hist.Ejecucion(enca, conHist)) {
                            // The new header's id is taken as the highest id matching this user,
                            // date, operation and type. The delete above leaves only headers from
                            // this run for that key.
                            String maxIdSql = "Select ifNull(max(id),0) id From hist_inv_operacion_enca Where usuarios_id='" + user + "' and fecha_negocio='" + fecha + "' And inv_operacion_confi_id='" + operacion + "' And tipo_movimiento='" + tipoMovimiento + "';";

                            SQL_hist sqlMaxId = new SQL_hist(conHist.getConnection(), maxIdSql);
                            ResultSet rsMaxId = sqlMaxId.GetResultado();

                            rsMaxId.first();

                            int id = rsMaxId.getInt("id");
                            // An id of 0 means the lookup found no header, and the details are not
                            // inserted.
                            if (id > 0) {
                                String deta = "Insert Into hist_inv_operacion_deta (inv_operacion_enca_id, ingrediente_id, unidad_medida_id, cantidad, descuento, total) Values ";
                                for (int m = 1; m <= move.size(); m++) {
                                    // cada ingrediente se agrega una sola vez para el reproceso de costos
                                    HistIngrediente move_ingrediente_costo_buscando = searchHistIngrediente(ingredientes_reprocesar_costos, move.get(m - 1).getIngrediente_id());
                                    // The ingredient list spans all dates and warehouses and is
                                    // later handed to the costing step.
                                    if (move_ingrediente_costo_buscando == null) {
                                        HistIngrediente move_ingrediente_costo = new HistIngrediente();
                                        move_ingrediente_costo.setId(move.get(m - 1).getIngrediente_id());
                                        ingredientes_reprocesar_costos.add(move_ingrediente_costo);
                                    }

                                    String idIngrediente = String.valueOf(move.get(m - 1).getIngrediente_id());
                                    String idUnidadMedida = String.valueOf(move.get(m - 1).getUnidad_medida_id());
                                    String cantidad = String.valueOf(move.get(m - 1).getCantidad());

                                    // Values groups are separated by commas, so the statement
                                    // reads "Values (...), (...)", one group per consumption row.
                                    if (m > 1) {
                                        deta += ", ";
                                    }
                                    // Discount and total are written as 0.00; the costing step
                                    // runs later.
                                    deta = deta + "( '" + String.valueOf(id) + "', '" + idIngrediente + "', '" + idUnidadMedida + "', '" + cantidad + "', '0.00', '0.00' )";
                                }

                                if (!SQL_hist.Ejecucion(deta, conHist)) {
                                    System.out.println("/n Error! /n");
                                }

                            } else {
                                System.out.println("/n Ocurrio un problema en encontrar el max id de los consumos de la fecha: " + fecha + "/n " + maxIdSql);
                            }

                        } else {
                            System.out.println("/n Ocurrio un problema al ingresar el consumo de la fecha: " + fecha + " de la bodega: " + moveBodega + " /n");
                        }
                    }
                }

                // Moves to the next day. The loop ends once the date passes hasta.
                date1 = sumarDiasAFecha(date1, 1);
            }

            System.out.println("Procesando datos del kardex El Salvador");

            // One multi-row insert for every kardex row in the range, with all five cost columns
            // at 0.00.
            if(kardex_el_salvador.size() > 0){
                //LOGICA PARA KARDEX EL SALVADOR
                String inn_kardex = "";
                for (Dashboard.detaConsumos d_kardex : kardex_el_salvador) {
                    // The first row starts the statement, and each later row adds a comma first.
                    if (inn_kardex.trim().isEmpty()) {
                        inn_kardex = "Insert Into hist_venta_plus_kardex_el_salvador (id_deta_plus, id_ingrediente, id_unidad_medida, id_bodegas, cantidad, costo, costo_fijo, costo_promedio, costo_ueps, costo_peps) Values ";
                    } else {
                        inn_kardex += ", ";
                    }
                    inn_kardex += "('" + d_kardex.getId_deta_plus() + "', '" + d_kardex.getIngrediente_id() + "', '" + d_kardex.getUnidad_medida_id() + "', '" + d_kardex.getBodegas_id() + "', '" + d_kardex.getCantidad() + "', '0.00', '0.00', '0.00', '0.00', '0.00' )";
                }
                if (!SQL_hist.Ejecucion(inn_kardex, conHist)) {
                    System.out.println("Error insertar detalle Kardex El Salvador: ");
                    System.out.println(inn_kardex);
                }
            }
        }

        conHist.desconectar();

        // Costing runs only when consumption was found.
        if (consumos.size() > 0) {//SOLO SI ENCONTRO DATOS

            //CALCULAR EL COSTO DE LOS PRODUCTOS
            System.out.println("Procesando los costos");
            Kardex kardex = new Kardex();
            ArrayList<HistBodegas> bodegas = new ArrayList();
            HistBodegas bodega = new HistBodegas();
            bodega.setId(1);
            bodegas.add(bodega);
            // Costs each touched ingredient once, starting from desde and for warehouse 1 only.
            kardex.CostoPorProducto(ingredientes_reprocesar_costos, Boolean.FALSE, desde, bodegas);
        }
        System.out.println("Fin de reprocesar recetas");
    }

    /**
     * Deletes the kardex rows whose sales line has a header dated fecha, printing the statement if
     * the delete reports failure.
     */
    private void procesar_kardex_ElSalvador(String fecha, ArrayList<detaConsumos> kardex_el_salvador, conexion_hist conH) {
        String deleteHistVentaKardexElSalvador = "Delete K From hist_venta_plus_kardex_el_salvador K Inner Join hist_venta_deta_plus D On D.id = K.id_deta_plus  Inner Join hist_venta_enca E On E.id=D.id_enca  Where E.fechanegocio = '" + fecha + "' And K.id > 0;";
        if (!SQL_hist.Ejecucion(deleteHistVentaKardexElSalvador, conH)) {
            System.out.println("error: ");
            System.out.println(deleteHistVentaKardexElSalvador);
        }
    }

    /**
     * Returns the first HistIngrediente with the id, or null; used to add each ingredient only
     * once.
     */
    public HistIngrediente searchHistIngrediente(ArrayList<HistIngrediente> lista, int id) {
        Optional<HistIngrediente> result = lista.stream().filter(b -> b.getId() == id).findFirst();
        return result.isPresent() ? result.get() : null;
    }

    /**
     * Matches the id and date of a cost item. date must be non-null because equals is called on
     * it.
     */
    public ProductoCosto searchDetaConsumosFechaIngrediente(ArrayList<ProductoCosto> lista, int id_ingrediente, Date date) {
        Optional<ProductoCosto> result = lista.stream().filter(b -> b.getId_producto() == id_ingrediente
                && date.equals(b.getDate())).findFirst();
        return result.isPresent() ? result.get() : null;
    }

    /**
     * Same explosion and consumption writes as the three-argument version, but on connections
     * owned by the caller, which are not closed here. It adds open daily sales (cerrada = false)
     * to the historical sales, writes no kardex rows, and runs Kardex costing separately for each
     * date.
     */
    public boolean explosion_inventario(String desde, String hasta, boolean unoAuno, conexion con, conexion_hist conHist, conexionVentasDiarias conVD) throws SQLException, ParseException {
        // Never reassigned, so the method returns false.
        boolean resp = false;
        System.out.println("realizando explosin del inventario");
        System.out.println("desde: " + desde);
        System.out.println("hasta: " + hasta);
        System.out.println("uno a uno" + unoAuno);

        //ObtenerRecetas
        ArrayList<receta> recetas = new ArrayList();
        ArrayList<Dashboard.producto> plus = new ArrayList();

        ArrayList<Dashboard.detaConsumos> consumos = new ArrayList();

        String recetaSql = "Select E.id, if(Length(Trim(E.rendimiento))>0, E.rendimiento,'0') rendimiento, D.bodegas_id, D.ingrediente_id, D.unidad_medida_id, D.cantidad, "
                + "ifNull((Select cantidad From ingrediente_unidadmedida U Where U.ingrediente_id=D.ingrediente_id And U.unidad_medida_id=D.unidad_medida_id limit 1),0) cantidad_unidad_medida "
                + "From receta_deta D "
                + "Inner Join receta_enca E On E.id=D.enca_receta_id "
                + "Order By id Asc;";
        SQL sqlRecetas = new SQL(con.getConnection(), recetaSql);
        ResultSet rs = sqlRecetas.GetResultado();

        while (rs.next()) {
            receta re = new receta();
            re.setId(rs.getInt("id"));
            re.setRendimiento(rs.getInt("rendimiento"));
            re.setBodegas_id(rs.getInt("bodegas_id"));
            re.setIngrediente_id(rs.getInt("ingrediente_id"));
            re.setUnidad_medida_id(rs.getInt("unidad_medida_id"));
            re.setCantidad(rs.getDouble("cantidad"));
            re.setCantidad_unidad_medida(rs.getDouble("cantidad_unidad_medida"));

            recetas.add(re);
        }

        //SUB RECETAS
        String subRecetasSql = "Select S.receta_enca, S.sub_receta, S.cantidad subCantidad, E.nombre, D.cantidad, D.bodegas_id, D.unidad_medida_id, D.ingrediente_id, IU.cantidad cantidadUnidadMedida "
                + "From receta_subrecetas S "
                + "Inner Join receta_enca E On E.id=S.sub_receta "
                + "Inner Join receta_deta D On D.enca_receta_id=E.id "
                + "Inner Join ingrediente_unidadmedida IU On IU.ingrediente_id = D.ingrediente_id And IU.unidad_medida_id=D.unidad_medida_id "
                + "Order By S.receta_enca, S.sub_receta, D.iddeta_receta Asc;";
        SQL sqlSubRecetas = new SQL(con.getConnection(), subRecetasSql);
        ResultSet rsSub = sqlSubRecetas.GetResultado();
        // Puts the cursor before the first row so the loop reads from the start.
        rsSub.beforeFirst();
        while (rsSub.next()) {
            int receta = rsSub.getInt("receta_enca");
            int bodegas_id = rsSub.getInt("bodegas_id");
            int ingrediente_id = rsSub.getInt("ingrediente_id");
            int unidad_medida_id = rsSub.getInt("unidad_medida_id");
            Double cantidadSub = rsSub.getDouble("subCantidad");
            Double cantidad = rsSub.getDouble("cantidad");
            Double cantidadUnidad = rsSub.getDouble("cantidadUnidadMedida");

            receta detaReceta = searchRecetaIngredienteBodega(receta, bodegas_id, ingrediente_id, unidad_medida_id, recetas);
            if (detaReceta != null) {
                detaReceta.setCantidad(detaReceta.getCantidad() + (cantidadSub * cantidad));
            } else {
                receta r = new receta();
                r.setId(receta);
                r.setBodegas_id(bodegas_id);
                r.setIngrediente_id(ingrediente_id);
                r.setUnidad_medida_id(unidad_medida_id);
                r.setCantidad(cantidad * cantidadSub);
                r.setCantidad_unidad_medida(cantidadUnidad);

                recetas.add(r);
            }

        }

        String queryProd = "Select id, nombre, recipe_id From plus Where Trim(Length(nombre)) > 0;";
        SQL sqlProd = new SQL(con.getConnection(), queryProd);
        ResultSet rsProd = sqlProd.GetResultado();

        while (rsProd.next()) {
            Dashboard.producto p = new Dashboard.producto();
            p.setId(rsProd.getInt("id"));
            p.setNombre(rsProd.getString("nombre"));
            p.setReceta(rsProd.getInt("recipe_id"));

            plus.add(p);
        }

        ArrayList<Dashboard.dataProductos> productos = new ArrayList();

        //HISTORICO DE VENTAS DIARIAS
        String datosSql = "Select E.fechanegocio, D.id_plu, D.id_umedida, Sum(D.cantidad) cantidad "
                + "From hist_venta_deta_plus D "
                + "Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
                + "Where D.borrado = false And (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') "
                + "Group By D.id_plu, D.id_umedida, E.fechanegocio Order By E.fechanegocio, D.id_plu, D.id_umedida;";
        SQL_hist sqlDatos = new SQL_hist(conHist.getConnection(), datosSql);
        ResultSet r = sqlDatos.GetResultado();

        while (r.next()) {

            Date fecha = r.getDate("fechanegocio");
            int idProducto = r.getInt("id_plu");
            int idUmedida = r.getInt("id_umedida");
            Double cantidad = r.getDouble("cantidad");
            Dashboard.dataProductos deta = new Dashboard.dataProductos();

            deta.setFecha(fecha);
            deta.setId_producto(idProducto);
            deta.setId_unidad_medida(idUmedida);
            deta.setCantidad(cantidad);

            productos.add(deta);

        }

        // Only daily-sales headers that are not yet closed are added, merged into the historical
        // totals by date, product and unit.
        String datosSqlVD = "Select E.fechanegocio, D.id_plu, D.id_umedida, Sum(D.cantidad) cantidad "
                + "From venta_detalle_plus D "
                + "Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
                + "Where D.borrado = false And (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') And E.cerrada = false "
                + "Group By D.id_plu, D.id_umedida, E.fechanegocio Order By E.fechanegocio, D.id_plu, D.id_umedida;";
        SQL sqlVD = new SQL(conVD.getConnection(), datosSqlVD);
        ResultSet rsVD = sqlVD.GetResultado();

        while (rsVD.next()) {

            Date fecha = rsVD.getDate("fechanegocio");
            int idProducto = rsVD.getInt("id_plu");
            int idUmedida = rsVD.getInt("id_umedida");
            Double cantidad = rsVD.getDouble("cantidad");
            Dashboard.dataProductos deta = new Dashboard.dataProductos();

            deta.setFecha(fecha);
            deta.setId_producto(idProducto);
            deta.setId_unidad_medida(idUmedida);
            deta.setCantidad(cantidad);

            Dashboard.dataProductos moveProductos = searchDataProductos(deta, productos);
            if (moveProductos == null) {
                productos.add(deta);
            } else {
                moveProductos.setCantidad(moveProductos.getCantidad() + cantidad);
            }

        }

        int moveBodega = 0;
        ArrayList<Integer> idBodegas = new ArrayList();
        for (int move = 1; move <= productos.size(); move++) {
            Date fecha = productos.get(move - 1).getFecha();
            int idProducto = productos.get(move - 1).getId_producto();
            int idUmedida = productos.get(move - 1).getId_unidad_medida();
            Double cantidad = productos.get(move - 1).getCantidad();

            //verificar si se utilizan recetas uno a uno
            if (!unoAuno) {
                //buscar el producto... con el idProducto
                Dashboard.producto producto = searchProducto(idProducto, plus);
                if (producto != null) {

                    ArrayList<receta> moveReceta = searchRecetas(producto.getReceta(), recetas);

                    for (int i = 1; i <= moveReceta.size(); i++) {
                        receta m = moveReceta.get(i - 1);

                        if (!searchNumero(m.getBodegas_id(), idBodegas)) {
                            idBodegas.add(m.getBodegas_id());
                        }

                        Double moveCantidad = (cantidad * m.getCantidad() * m.getCantidad_unidad_medida());
                        Dashboard.detaConsumos moveConsumo = searchDetaConsumos(fecha, m.getIngrediente_id(), m.getUnidad_medida_id(), m.getBodegas_id(), consumos);
                        if (moveConsumo != null) {
                            moveConsumo.setCantidad(moveConsumo.getCantidad() + moveCantidad);
                        } else {
                            Dashboard.detaConsumos deta = new Dashboard.detaConsumos();
                            deta.setFecha(fecha);
                            deta.setBodegas_id(m.getBodegas_id());
                            deta.setIngrediente_id(m.getIngrediente_id());
                            deta.setUnidad_medida_id(m.getUnidad_medida_id());
                            deta.setCantidad(moveCantidad);

                            consumos.add(deta);

                        }
                    }

                } else {
                    System.out.println("el id produto era nulll... revisar... id:" + idProducto);
                }
            }
        }
        // The day loop, including its deletes, runs only when consumption exists.
        if (consumos.size() > 0) {
            Date date1, date2;

            date1 = FECHAS.FechaString_a_Date(desde);
            date2 = FECHAS.FechaString_a_Date(hasta);
            int userId = 1;
            String user = String.valueOf(userId);
            String operacion = "103";
            int tipoMovimiento = 3;

            while (date1.before(date2) || date1.equals(date2)) {
                String fecha = dateToString(date1);
                // Clears the date's previous consumption headers under operation 103 and movement
                // type 3 before new ones are written.
                String deleteHistoricosConsumos = "Delete From hist_inv_operacion_enca Where fecha_negocio='" + fecha + "' And inv_operacion_confi_id=103 And tipo_movimiento=3;";
                if (!SQL_hist.Ejecucion(deleteHistoricosConsumos, conHist)) {
                    System.out.println("error: ");
                    System.out.println(deleteHistoricosConsumos);
                }

                // Created fresh for each date. It gets one entry per inserted detail row, so an
                // ingredient used in two warehouses on the same day appears twice.
                ArrayList<HistIngrediente> ingredientes_reprocesar_costos = new ArrayList();
                for (int i = 1; i <= idBodegas.size(); i++) {
                    moveBodega = idBodegas.get(i - 1);

                    ArrayList<Dashboard.detaConsumos> move = searchDetaConsumos(date1, moveBodega, consumos);
                    if (move.size() > 0) {
                        String enca = "Insert Into hist_inv_operacion_enca (usuarios_id, fecha_negocio, inv_operacion_confi_id, tipo_movimiento, bodegas_origen, bodegas_destino"
                                + ")  Values ('" + user + "', '" + fecha + "', '" + String.valueOf(operacion) + "', '" + String.valueOf(tipoMovimiento) + "', '" + String.valueOf(moveBodega) + "', '0'"
                                + ")"
                                + ""
                                + ";";

                        if (SQL_hist.Ejecucion(enca, conHist)) {
                            // The new header's id is found as the highest matching id, the same
                            // way as in the three-argument version.
                            String maxIdSql = "Select ifNull(max(id),0) id From hist_inv_operacion_enca Where usuarios_id='" + user + "' and fecha_negocio='" + fecha + "' And inv_operacion_confi_id='" + operacion + "' And tipo_movimiento='" + tipoMovimiento + "';";

                            SQL_hist sqlMaxId = new SQL_hist(conHist.getConnection(), maxIdSql);
                            ResultSet rsMaxId = sqlMaxId.GetResultado();

                            rsMaxId.first();

                            int id = rsMaxId.getInt("id");
                            if (id > 0) {
                                String deta = "Insert Into hist_inv_operacion_deta (inv_operacion_enca_id, ingrediente_id, unidad_medida_id, cantidad, descuento, total) Values ";
                                for (int m = 1; m <= move.size(); m++) {
                                    HistIngrediente move_ingrediente_costo = new HistIngrediente();

                                    move_ingrediente_costo.setId(move.get(m - 1).getIngrediente_id());

                                    ingredientes_reprocesar_costos.add(move_ingrediente_costo);

                                    String idIngrediente = String.valueOf(move.get(m - 1).getIngrediente_id());
                                    String idUnidadMedida = String.valueOf(move.get(m - 1).getUnidad_medida_id());
                                    String cantidad = String.valueOf(move.get(m - 1).getCantidad());

                                    if (m > 1) {
                                        deta += ", ";
                                    }
                                    deta = deta + "( '" + String.valueOf(id) + "', '" + idIngrediente + "', '" + idUnidadMedida + "', '" + cantidad + "', '0.00', '0.00' )";
                                }

                                if (!SQL_hist.Ejecucion(deta, conHist)) {
                                    System.out.println("/n Error! /n");
                                }
                            } else {
                                System.out.println("/n Ocurrio un problema en encontrar el max id de los consumos de la fecha: " + fecha + "/n " + maxIdSql);
                            }
                        } else {
                            System.out.println("/n Ocurrio un problema al ingresar el consumo de la fecha: " + fecha + " de la bodega: " + moveBodega + " /n");
                        }
                    }
                }

                // CALCULAR EL COSTO DE LOS PRODUCTOS DE LA FECHA
                Kardex kardex = new Kardex();
                ArrayList<HistBodegas> bodegas = new ArrayList();
                HistBodegas bodega = new HistBodegas();
                bodega.setId(1);
                bodegas.add(bodega);

                // Costs that day's ingredients on warehouse 1, using the date formatted for MySQL
                // and the caller's historical connection.
                kardex.CostoPorProducto(ingredientes_reprocesar_costos, Boolean.FALSE, Recursos.FechasDateToStringFormatoMySQL(date1), bodegas, conHist);

                //SUMA DE 1 DIA A LA FECHA
                date1 = sumarDiasAFecha(date1, 1);
            }
        }

        return resp;
    }

    /**
     * Computes, without writing anything, the consumption of one ingredient caused by the
     * daily-sales database on one business date. Both recipe queries are filtered to that
     * ingredient, so only its lines can produce rows.
     */
    public ArrayList<Dashboard.detaConsumos> explosion_inventario_por_ingrediente(HistIngrediente ingrediente, String fechaNegocio, boolean unoAuno) throws SQLException, ParseException {
        //ObtenerRecetas
        ArrayList<receta> recetas = new ArrayList();
        ArrayList<Dashboard.producto> plus = new ArrayList();

        ArrayList<Dashboard.detaConsumos> consumos = new ArrayList();

        conexion con = new conexion();

        String recetaSql = "Select E.id, if(Length(Trim(E.rendimiento))>0, E.rendimiento,'0') rendimiento, D.bodegas_id, D.ingrediente_id, D.unidad_medida_id, D.cantidad, "
                + "ifNull((Select cantidad From ingrediente_unidadmedida U Where U.ingrediente_id=D.ingrediente_id And U.unidad_medida_id=D.unidad_medida_id limit 1),0) cantidad_unidad_medida "
                + "From receta_deta D "
                + "Inner Join receta_enca E On E.id=D.enca_receta_id "
                + "Where D.ingrediente_id = '" + ingrediente.getId() + "' "
                + "Order By id Asc;";
        // Only recipe lines that use the given ingredient are loaded, so products whose recipes do
        // not use it produce nothing.
        SQL sqlRecetas = new SQL(con.getConnection(), recetaSql);
        ResultSet rs = sqlRecetas.GetResultado();

        while (rs.next()) {
            receta re = new receta();
            re.setId(rs.getInt("id"));
            re.setRendimiento(rs.getInt("rendimiento"));
            re.setBodegas_id(rs.getInt("bodegas_id"));
            re.setIngrediente_id(rs.getInt("ingrediente_id"));
            re.setUnidad_medida_id(rs.getInt("unidad_medida_id"));
            re.setCantidad(rs.getDouble("cantidad"));
            re.setCantidad_unidad_medida(rs.getDouble("cantidad_unidad_medida"));

            recetas.add(re);
        }

        //SUB RECETAS
        String subRecetasSql = "Select S.receta_enca, S.sub_receta, S.cantidad subCantidad, E.nombre, D.cantidad, D.bodegas_id, D.unidad_medida_id, D.ingrediente_id, IU.cantidad cantidadUnidadMedida "
                + "From receta_subrecetas S "
                + "Inner Join receta_enca E On E.id=S.sub_receta "
                + "Inner Join receta_deta D On D.enca_receta_id=E.id "
                + "Inner Join ingrediente_unidadmedida IU On IU.ingrediente_id = D.ingrediente_id And IU.unidad_medida_id=D.unidad_medida_id "
                + "Where D.ingrediente_id = '" + ingrediente.getId() + "' "
                + "Order By S.receta_enca, S.sub_receta, D.iddeta_receta Asc;";
        // Sub-recipe lines are filtered to the same ingredient before folding into the parent
        // recipe.
        SQL sqlSubRecetas = new SQL(con.getConnection(), subRecetasSql);
        ResultSet rsSub = sqlSubRecetas.GetResultado();
        while (rsSub.next()) {
            int receta = rsSub.getInt("receta_enca");
            int bodegas_id = rsSub.getInt("bodegas_id");
            int ingrediente_id = rsSub.getInt("ingrediente_id");
            int unidad_medida_id = rsSub.getInt("unidad_medida_id");
            Double cantidadSub = rsSub.getDouble("subCantidad");
            Double cantidad = rsSub.getDouble("cantidad");
            Double cantidadUnidad = rsSub.getDouble("cantidadUnidadMedida");

            receta detaReceta = searchRecetaIngredienteBodega(receta, bodegas_id, ingrediente_id, unidad_medida_id, recetas);
            if (detaReceta != null) {
                detaReceta.setCantidad(detaReceta.getCantidad() + (cantidadSub * cantidad));
            } else {
                receta r = new receta();
                r.setId(receta);
                r.setBodegas_id(bodegas_id);
                r.setIngrediente_id(ingrediente_id);
                r.setUnidad_medida_id(unidad_medida_id);
                r.setCantidad(cantidad * cantidadSub);
                r.setCantidad_unidad_medida(cantidadUnidad);

                recetas.add(r);
            }

        }

        String queryProd = "Select id, nombre, recipe_id From plus Where Trim(Length(nombre)) > 0;";
        SQL sqlProd = new SQL(con.getConnection(), queryProd);
        ResultSet rsProd = sqlProd.GetResultado();

        while (rsProd.next()) {
            Dashboard.producto p = new Dashboard.producto();
            p.setId(rsProd.getInt("id"));
            p.setNombre(rsProd.getString("nombre"));
            p.setReceta(rsProd.getInt("recipe_id"));

            plus.add(p);
        }
        // Recipes and products are read; the main connection is closed before querying daily
        // sales.
        con.desconectar();

        ArrayList<Dashboard.dataProductos> productos = new ArrayList();

        String datosSqlVD = "Select E.fechanegocio, D.id_plu, D.id_umedida, Sum(D.cantidad) cantidad "
                + "From venta_detalle_plus D "
                + "Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
                + "Where D.borrado = false And E.fechanegocio = '" + fechaNegocio + "' "
                + "Group By D.id_plu, D.id_umedida, E.fechanegocio Order By E.fechanegocio, D.id_plu, D.id_umedida;";
        // Only the daily-sales database is read here, for the single date given; historical sales
        // are not included.
        conexionVentasDiarias conVD = new conexionVentasDiarias();
        SQL sqlVD = new SQL(conVD.getConnection(), datosSqlVD);
        ResultSet rsVD = sqlVD.GetResultado();

        while (rsVD.next()) {

            Date fecha = rsVD.getDate("fechanegocio");
            int idProducto = rsVD.getInt("id_plu");
            int idUmedida = rsVD.getInt("id_umedida");
            Double cantidad = rsVD.getDouble("cantidad");
            Dashboard.dataProductos deta = new Dashboard.dataProductos();

            deta.setFecha(fecha);
            deta.setId_producto(idProducto);
            deta.setId_unidad_medida(idUmedida);
            deta.setCantidad(cantidad);

            Dashboard.dataProductos moveProductos = searchDataProductos(deta, productos);
            if (moveProductos == null) {
                productos.add(deta);
            } else {
                moveProductos.setCantidad(moveProductos.getCantidad() + cantidad);
            }

        }

        conVD.desconectar();

        // Collected as in the other methods but not returned or used afterwards.
        ArrayList<Integer> idBodegas = new ArrayList();
        for (int move = 1; move <= productos.size(); move++) {
            Date fecha = productos.get(move - 1).getFecha();
            int idProducto = productos.get(move - 1).getId_producto();
            int idUmedida = productos.get(move - 1).getId_unidad_medida();
            Double cantidad = productos.get(move - 1).getCantidad();

            //verificar si se utilizan recetas uno a uno
            if (!unoAuno) {
                //buscar el producto... con el idProducto
                Dashboard.producto producto = searchProducto(idProducto, plus);
                if (producto != null) {

                    ArrayList<receta> moveReceta = searchRecetas(producto.getReceta(), recetas);

                    for (int i = 1; i <= moveReceta.size(); i++) {
                        receta m = moveReceta.get(i - 1);

                        if (!searchNumero(m.getBodegas_id(), idBodegas)) {
                            idBodegas.add(m.getBodegas_id());
                        }

                        Double moveCantidad = (cantidad * m.getCantidad() * m.getCantidad_unidad_medida());
                        Dashboard.detaConsumos moveConsumo = searchDetaConsumos(fecha, m.getIngrediente_id(), m.getUnidad_medida_id(), m.getBodegas_id(), consumos);
                        if (moveConsumo != null) {
                            moveConsumo.setCantidad(moveConsumo.getCantidad() + moveCantidad);
                        } else {
                            Dashboard.detaConsumos deta = new Dashboard.detaConsumos();
                            deta.setFecha(fecha);
                            deta.setBodegas_id(m.getBodegas_id());
                            deta.setIngrediente_id(m.getIngrediente_id());
                            deta.setUnidad_medida_id(m.getUnidad_medida_id());
                            deta.setCantidad(moveCantidad);

                            consumos.add(deta);

                        }
                    }

                } else {
                    System.out.println("el id produto era nulll... revisar... id:" + idProducto);
                }
            }
        }

        // Each row is one date, warehouse and unit amount of the ingredient; the list is empty
        // when nothing was sold or unoAuno is true.
        return consumos;
    }

    /**
     * Computes, without writing anything, the consumption of every ingredient caused by the
     * daily-sales database on one business date. All recipes and products are loaded.
     */
    public ArrayList<Dashboard.detaConsumos> explosion_inventario_ventas_diarias(String fechaNegocio, boolean unoAuno) throws SQLException, ParseException {
        //ObtenerRecetas
        ArrayList<receta> recetas = new ArrayList();
        ArrayList<Dashboard.producto> plus = new ArrayList();

        ArrayList<Dashboard.detaConsumos> consumos = new ArrayList();

        conexion con = new conexion();

        String recetaSql = "Select E.id, if(Length(Trim(E.rendimiento))>0, E.rendimiento,'0') rendimiento, D.bodegas_id, D.ingrediente_id, D.unidad_medida_id, D.cantidad, "
                + "ifNull((Select cantidad From ingrediente_unidadmedida U Where U.ingrediente_id=D.ingrediente_id And U.unidad_medida_id=D.unidad_medida_id limit 1),0) cantidad_unidad_medida "
                + "From receta_deta D "
                + "Inner Join receta_enca E On E.id=D.enca_receta_id "
                + "Order By id Asc;";
        SQL sqlRecetas = new SQL(con.getConnection(), recetaSql);
        ResultSet rs = sqlRecetas.GetResultado();

        while (rs.next()) {
            receta re = new receta();
            re.setId(rs.getInt("id"));
            re.setRendimiento(rs.getInt("rendimiento"));
            re.setBodegas_id(rs.getInt("bodegas_id"));
            re.setIngrediente_id(rs.getInt("ingrediente_id"));
            re.setUnidad_medida_id(rs.getInt("unidad_medida_id"));
            re.setCantidad(rs.getDouble("cantidad"));
            re.setCantidad_unidad_medida(rs.getDouble("cantidad_unidad_medida"));

            recetas.add(re);
        }

        //SUB RECETAS
        String subRecetasSql = "Select S.receta_enca, S.sub_receta, S.cantidad subCantidad, E.nombre, D.cantidad, D.bodegas_id, D.unidad_medida_id, D.ingrediente_id, IU.cantidad cantidadUnidadMedida "
                + "From receta_subrecetas S "
                + "Inner Join receta_enca E On E.id=S.sub_receta "
                + "Inner Join receta_deta D On D.enca_receta_id=E.id "
                + "Inner Join ingrediente_unidadmedida IU On IU.ingrediente_id = D.ingrediente_id And IU.unidad_medida_id=D.unidad_medida_id "
                + "Order By S.receta_enca, S.sub_receta, D.iddeta_receta Asc;";
        SQL sqlSubRecetas = new SQL(con.getConnection(), subRecetasSql);
        ResultSet rsSub = sqlSubRecetas.GetResultado();
        while (rsSub.next()) {
            int receta = rsSub.getInt("receta_enca");
            int bodegas_id = rsSub.getInt("bodegas_id");
            int ingrediente_id = rsSub.getInt("ingrediente_id");
            int unidad_medida_id = rsSub.getInt("unidad_medida_id");
            Double cantidadSub = rsSub.getDouble("subCantidad");
            Double cantidad = rsSub.getDouble("cantidad");
            Double cantidadUnidad = rsSub.getDouble("cantidadUnidadMedida");

            receta detaReceta = searchRecetaIngredienteBodega(receta, bodegas_id, ingrediente_id, unidad_medida_id, recetas);
            if (detaReceta != null) {
                detaReceta.setCantidad(detaReceta.getCantidad() + (cantidadSub * cantidad));
            } else {
                receta r = new receta();
                r.setId(receta);
                r.setBodegas_id(bodegas_id);
                r.setIngrediente_id(ingrediente_id);
                r.setUnidad_medida_id(unidad_medida_id);
                r.setCantidad(cantidad * cantidadSub);
                r.setCantidad_unidad_medida(cantidadUnidad);

                recetas.add(r);
            }

        }

        String queryProd = "Select id, nombre, recipe_id From plus Where Trim(Length(nombre)) > 0;";
        SQL sqlProd = new SQL(con.getConnection(), queryProd);
        ResultSet rsProd = sqlProd.GetResultado();

        while (rsProd.next()) {
            Dashboard.producto p = new Dashboard.producto();
            p.setId(rsProd.getInt("id"));
            p.setNombre(rsProd.getString("nombre"));
            p.setReceta(rsProd.getInt("recipe_id"));

            plus.add(p);
        }
        con.desconectar();

        ArrayList<Dashboard.dataProductos> productos = new ArrayList();

        String datosSqlVD = "Select E.fechanegocio, D.id_plu, D.id_umedida, Sum(D.cantidad) cantidad "
                + "From venta_detalle_plus D "
                + "Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.anulado = false "
                + "Where D.borrado = false And E.fechanegocio = '" + fechaNegocio + "' "
                + "Group By D.id_plu, D.id_umedida, E.fechanegocio Order By E.fechanegocio, D.id_plu, D.id_umedida;";
        // A daily-sales connection is opened here and closed once its rows are merged.
        conexionVentasDiarias conVD = new conexionVentasDiarias();
        SQL sqlVD = new SQL(conVD.getConnection(), datosSqlVD);
        ResultSet rsVD = sqlVD.GetResultado();

        while (rsVD.next()) {

            Date fecha = rsVD.getDate("fechanegocio");
            int idProducto = rsVD.getInt("id_plu");
            int idUmedida = rsVD.getInt("id_umedida");
            Double cantidad = rsVD.getDouble("cantidad");
            Dashboard.dataProductos deta = new Dashboard.dataProductos();

            deta.setFecha(fecha);
            deta.setId_producto(idProducto);
            deta.setId_unidad_medida(idUmedida);
            deta.setCantidad(cantidad);

            Dashboard.dataProductos moveProductos = searchDataProductos(deta, productos);
            if (moveProductos == null) {
                productos.add(deta);
            } else {
                moveProductos.setCantidad(moveProductos.getCantidad() + cantidad);
            }

        }

        conVD.desconectar();

        ArrayList<Integer> idBodegas = new ArrayList();
        for (int move = 1; move <= productos.size(); move++) {
            Date fecha = productos.get(move - 1).getFecha();
            int idProducto = productos.get(move - 1).getId_producto();
            int idUmedida = productos.get(move - 1).getId_unidad_medida();
            Double cantidad = productos.get(move - 1).getCantidad();

            //verificar si se utilizan recetas uno a uno
            if (!unoAuno) {
                //buscar el producto... con el idProducto
                Dashboard.producto producto = searchProducto(idProducto, plus);
                if (producto != null) {

                    ArrayList<receta> moveReceta = searchRecetas(producto.getReceta(), recetas);

                    for (int i = 1; i <= moveReceta.size(); i++) {
                        receta m = moveReceta.get(i - 1);

                        if (!searchNumero(m.getBodegas_id(), idBodegas)) {
                            idBodegas.add(m.getBodegas_id());
                        }

                        // The same product of conversion factor, recipe quantity and units sold as
                        // elsewhere, written in a different order.
                        Double moveCantidad = (m.getCantidad_unidad_medida() * m.getCantidad() * cantidad);
                        // Merges on ingredient and warehouse only. Since every sales row here
                        // shares the one business date, this gives one row per ingredient and
                        // warehouse.
                        Dashboard.detaConsumos moveConsumo = searchDetaConsumosSinFecha(fecha, m.getIngrediente_id(), m.getUnidad_medida_id(), m.getBodegas_id(), consumos);
                        if (moveConsumo != null) {
                            moveConsumo.setCantidad(moveConsumo.getCantidad() + moveCantidad);
                        } else {
                            Dashboard.detaConsumos deta = new Dashboard.detaConsumos();
                            deta.setFecha(fecha);
                            deta.setBodegas_id(m.getBodegas_id());
                            deta.setIngrediente_id(m.getIngrediente_id());
                            deta.setUnidad_medida_id(m.getUnidad_medida_id());
                            deta.setCantidad(moveCantidad);

                            consumos.add(deta);

                        }
                    }

                } else {
                    System.out.println("el id produto era nulll... revisar... id:" + idProducto);
                }
            }
        }

        // Returns the consumption list built from daily sales; the caller decides what to do with
        // it.
        return consumos;
    }

}
