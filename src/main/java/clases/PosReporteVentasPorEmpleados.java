/*
 * Builds a plain-text sales report per employee as a list of lines. One SQL query merges
 * historical and current-day sale detail, summed per employee and product and sorted by employee,
 * category, subcategory and product. The loop walks those sorted rows, printing headings and a
 * subtotal whenever the employee, category or subcategory changes. In the same pass it keeps one
 * accumulator instance of this class per employee, found through
 * searchPosReporteVentasPorEmpleados. The per-employee summary table is then placed before the
 * detail lines.
 */
package clases;

import melvania.clases.Recursos;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Optional;

/**
 * Instances also serve as per-employee accumulators in the totals list, keyed by id_user, with
 * nombre, precio, descuento and total filled through the setters.
 */
public class PosReporteVentasPorEmpleados {

    int id_user;
    int id_producto;

    String nombre;

    Double cantidad;
    /**
     * In accumulator instances this holds the running sum of line subtotals (quantity times unit
     * price), not a unit price; the boxed Double fields stay null until a setter runs.
     */
    Double precio;
    Double descuento;
    Double total;

    /**
     * desde and hasta are bound as strings against fechanegocio in both data sources;
     * no_incluir_precio_cero drops lines whose price is not above zero; separar_por_precio picks
     * where the unit price comes from; the returned list holds summary lines followed by detail
     * lines, and query errors surface as SQLException.
     */
    public ArrayList<String> genera_posReporteVentaPorEmpleados(String desde, String hasta, boolean no_incluir_precio_cero, boolean separar_por_precio) throws SQLException {
        ArrayList<String> result = new ArrayList<>();
        String vendedor = "Vendedor:";
        String subCategoria = "Sub categoria:";
        String categoria = "Categoria:";
        int decimales = 2;
        String moneda = Recursos.getSimboloMoneda();
        String linea_blanco = "";
        String linea_sangria = "   ";
        // Mirrors the three-space width of linea_sangria and is used to widen subtotal lines by
        // two indent levels.
        int int_linea_sangria = 3;

        String str_cantidad = "Cantidad";
        String str_nombre = "Nombre";
        String str_precio_u = "p/unit";
        String str_sub_total = "SubTotal";
        String str_descuento = "Descuentos";
        String str_total = "Total";

        int length_cantidad = 15;
        int length_nombre = 50;
        int length_precio_u = 20;
        int length_sub_total = 20;
        int length_descuento = 20;
        int length_total = 20;

        // 15 + 50 + 20 + 20 + 20 + 20 = 145 characters, the width of an unindented header or
        // detail row and the length of the dash rule.
        int length_total_total = (length_cantidad + length_nombre + length_precio_u + length_sub_total + length_descuento + length_total);

        String linea_encabez = Recursos.padlRight(str_cantidad, length_cantidad, " ");
        linea_encabez += Recursos.padlRight(str_nombre, length_nombre, " ");
        linea_encabez += Recursos.padlRight(str_precio_u, length_precio_u, " ");

        linea_encabez += Recursos.padlRight(str_sub_total, length_sub_total, " ");
        linea_encabez += Recursos.padlRight(str_descuento, length_descuento, " ");
        // The Total column uses padLeft while the others use padlRight, and the detail rows repeat
        // this pairing, so the two must change together.
        linea_encabez += Recursos.padLeft(str_total, length_total, " ");

        String linea_guiones = "";
        for (int i = 1; i <= length_total_total; i++) {
            linea_guiones += "-";
        }

        int id_sub = 0;
        int id_cat = 0;
        // This local shadows the id_user field; together with id_sub and id_cat it tracks the
        // group being printed, and all three are overwritten on the first row.
        int id_user = 0;

        // Sums row totals since the last group break and is reset after every subtotal line, so
        // each printed subtotal covers only the rows under the latest subcategory heading.
        Double total_sub = 0d;

        // One accumulator per employee, in order of first appearance in the result set.
        ArrayList<PosReporteVentasPorEmpleados> totales = new ArrayList<>();

        String where = "";
        // The same fragment is appended to both halves of the union, so the filter applies to
        // historical and current-day lines alike.
        if (no_incluir_precio_cero) {
            where = " And D.precio > 0 ";
        }

        String where_precio = "";
        if (separar_por_precio) {
            where_precio = "";
        }

        mysql.conexion con = new mysql.conexion();

        // Each inner half sums detail lines per user and product from its own source, skipping
        // deleted lines and headers flagged anulado or borrada; a line total is cantidad * precio
        // - descuento + the ten taxes + propina; the outer query sums both halves again per user
        // and product, and its ORDER BY gives the user, category, subcategory order that the break
        // checks below rely on.
        String str = " Select T.id, T.usuario, T.plu, T.idS, T.subCategoria, T.idC, T.categoria, T.id, T.iduser, T.id_plu, T.descripcion, Sum(T.cantidad) cantidad, Sum(T.descuento) descuento, Sum(T.propina) propina, Sum(T.impuestos) impuestos, Sum(T.total) total, Sum(T.precio_u) precio_u, T.precioinicial "
                + "  From ( "
                + "     Select D.id, U.nombres usuario, P.nombre plu, S.id idS, S.nombre subCategoria, C.id idC, C.nombre categoria, D.iduser, D.id_plu, D.descripcion, "
                + "     Sum(D.cantidad) cantidad, Sum(D.descuento) descuento, Sum(D.propina) propina, Sum((D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10)) impuestos, "
                + "     Sum((D.cantidad * D.precio) - D.descuento + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) + D.propina) total, "
                + "     Sum( D.precio + (( (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) / D.cantidad ) - D.descuento) ) precio_u, D.precioinicial "
                + "     From silverpos_hist.hist_venta_deta_plus D "
                + "     Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_enca And E.anulado = false And E.borrada = false "
                + "     Inner Join silverpos.usuarios U On U.id=D.iduser "
                + "     Inner Join silverpos.plus P On P.id=D.id_plu "
                + "     Inner Join silverpos.subcategoria_plu S On S.id=P.subcategoria_plu_id "
                + "     Inner Join silverpos.categoria_plus C On C.id=S.categoria_plus_id "
                + "     Where D.borrado = false And (E.fechanegocio>=? And E.fechanegocio<=?) " + where + " "
                + "     Group By D.iduser, D.id_plu "
                + "     Union "
                + "    Select D.id, U.nombres usuario, P.nombre plu, S.id idS, S.nombre subCategoria, C.id idC, C.nombre categoria, D.iduser, D.id_plu, D.descripcion, "
                + "     Sum(D.cantidad) cantidad, Sum(D.descuento) descuento, Sum(D.propina) propina, Sum((D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10)) impuestos, "
                + "     Sum((D.cantidad * D.precio) - D.descuento + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) + D.propina) total, "
                + "     Sum( D.precio + (( (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) / D.cantidad ) - D.descuento) ) precio_u, D.precioinicial "
                + "     From ventasdiarias.venta_detalle_plus D "
                + "     Inner Join ventasdiarias.venta_encabezado E On E.id=D.id_enca And E.anulado = false And E.borrada = false "
                + "     Inner Join silverpos.usuarios U On U.id=D.iduser "
                + "     Inner Join silverpos.plus P On P.id=D.id_plu "
                + "     Inner Join silverpos.subcategoria_plu S On S.id=P.subcategoria_plu_id "
                + "     Inner Join silverpos.categoria_plus C On C.id=S.categoria_plus_id "
                + "     Where D.borrado = false And (E.fechanegocio>=? And E.fechanegocio<=?) " + where + "  "
                + "     Group By D.iduser, D.id_plu "
                + " ) T "
                + " Group By T.iduser, T.id_plu "
                + " Order By T.usuario Asc, T.categoria Asc, T.subCategoria Asc, T.plu Asc;   ";
        // rango de fechas para la parte historica y para la parte del dia
        PreparedStatement ps = con.getConnection().prepareStatement(str);
        // The optional price filter adds no placeholder, so the four parameters always sit at
        // indexes 1 to 4.
        ps.setString(1, desde);
        ps.setString(2, hasta);
        ps.setString(3, desde);
        ps.setString(4, hasta);
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {

            /**
             * Inicio
             *
             */
            if (result.isEmpty()) {

                // Runs only on the first row, because it fills result; it prints the title and
                // opening headings and seeds the three ids so none of the break checks below fire
                // for that row.
                result.add("*** DETALLE POR PRODUCTO ***");

                result.add(linea_blanco);
                result.add(linea_blanco);

                result.add(vendedor + " " + rs.getString("usuario"));
                id_user = rs.getInt("iduser");

                result.add(linea_sangria + categoria + " " + rs.getString("categoria"));
                id_cat = rs.getInt("idC");

                result.add(linea_sangria + linea_sangria + subCategoria + " " + rs.getString("subCategoria"));

                result.add(linea_sangria + linea_sangria + linea_guiones);
                result.add(linea_sangria + linea_sangria + linea_encabez);
                result.add(linea_sangria + linea_sangria + linea_guiones);

                id_sub = rs.getInt("idS");
            }

            /**
             * Id user
             *
             */
            if (id_user != rs.getInt("iduser")) {

                // An employee change closes the previous group with a subtotal and reopens all
                // three heading levels; reseeding id_cat and id_sub keeps the category and
                // subcategory checks from printing a second subtotal for the same row.
                result.add(linea_sangria + linea_sangria + linea_guiones);
                // Width 145 + 3 + 3 = 151, so the subtotal lines up with the right edge of rows
                // indented twice.
                String temp_sub_total = Recursos.padLeft(str_total + ": " + moneda + String.valueOf(Recursos.RedondearDouble(total_sub, decimales)), length_total_total + int_linea_sangria + int_linea_sangria, " ");
                result.add(temp_sub_total);
                total_sub = 0d;

                result.add(vendedor + " " + rs.getString("usuario"));
                id_user = rs.getInt("iduser");

                result.add(linea_sangria + categoria + " " + rs.getString("categoria"));
                id_cat = rs.getInt("idC");

                result.add(linea_sangria + linea_sangria + subCategoria + " " + rs.getString("subCategoria"));

                result.add(linea_sangria + linea_sangria + linea_guiones);
                result.add(linea_sangria + linea_sangria + linea_encabez);
                result.add(linea_sangria + linea_sangria + linea_guiones);

                id_sub = rs.getInt("idS");

            }

            /**
             * Id categoria
             *
             */
            if (id_cat != rs.getInt("idC")) {

                // A category change under the same employee closes the group and reopens the
                // category and subcategory headings, reseeding id_sub for the same reason.
                result.add(linea_sangria + linea_sangria + linea_guiones);
                String temp_sub_total = Recursos.padLeft(str_total + ": " + moneda + String.valueOf(Recursos.RedondearDouble(total_sub, decimales)), length_total_total + int_linea_sangria + int_linea_sangria, " ");
                result.add(temp_sub_total);
                total_sub = 0d;

                result.add(linea_sangria + categoria + " " + rs.getString("categoria"));
                id_cat = rs.getInt("idC");

                result.add(linea_sangria + linea_sangria + subCategoria + " " + rs.getString("subCategoria"));

                result.add(linea_sangria + linea_sangria + linea_guiones);
                result.add(linea_sangria + linea_sangria + linea_encabez);
                result.add(linea_sangria + linea_sangria + linea_guiones);

                id_sub = rs.getInt("idS");

            }

            /**
             * Id sub categoria
             *
             */
            if (id_sub != rs.getInt("idS")) {

                // Only the subcategory changed: close the group with a subtotal and open a new
                // subcategory heading with its column header.
                result.add(linea_sangria + linea_sangria + linea_guiones);
                String temp_sub_total = Recursos.padLeft(str_total + ": " + moneda + String.valueOf(Recursos.RedondearDouble(total_sub, decimales)), length_total_total + int_linea_sangria + int_linea_sangria, " ");
                result.add(temp_sub_total);
                total_sub = 0d;

                result.add(linea_sangria + linea_sangria + subCategoria + " " + rs.getString("subCategoria"));

                result.add(linea_sangria + linea_sangria + linea_guiones);
                result.add(linea_sangria + linea_sangria + linea_encabez);
                result.add(linea_sangria + linea_sangria + linea_guiones);

                id_sub = rs.getInt("idS");

            }

            Double m_d_cantidad = rs.getDouble("cantidad");
            Double m_d_total = rs.getDouble("total");
            Double m_d_precio_u = 0d;
            // With separar_por_precio the unit price is the query's summed precio_u; otherwise it
            // is total / cantidad, e.g. cantidad 4 and total 50 give 12.5, and a zero cantidad
            // makes this Double division give Infinity or NaN instead of throwing.
            if (separar_por_precio) {
                m_d_precio_u = rs.getDouble("precio_u");
            } else {
                m_d_precio_u = m_d_total / m_d_cantidad;
            }

            // Without separar_por_precio this gives back the line total, 4 * 12.5 = 50, so
            // discount, taxes and tip are already inside the subtotal.
            Double m_d_sub_total = m_d_cantidad * m_d_precio_u;

            Double m_d_descuento = rs.getDouble("descuento");

            String m_cantidad = String.valueOf(Recursos.RedondearDouble(m_d_cantidad, decimales));
            String m_nombre = rs.getString("plu");
            String m_precio_u = String.valueOf(Recursos.RedondearDouble(m_d_precio_u, decimales));

            String m_sub_total = String.valueOf(Recursos.RedondearDouble(m_d_sub_total, decimales));
            String m_descuento = String.valueOf(Recursos.RedondearDouble(m_d_descuento, decimales));
            String m_total = String.valueOf(Recursos.RedondearDouble(m_d_total, decimales));

            String deta_plu = linea_sangria + linea_sangria;
            deta_plu += Recursos.padlRight(m_cantidad, length_cantidad, " ");
            deta_plu += Recursos.padlRight(m_nombre, length_nombre, " ");
            deta_plu += Recursos.padlRight(m_precio_u, length_precio_u, " ");

            deta_plu += Recursos.padlRight(m_sub_total, length_sub_total, " ");
            deta_plu += Recursos.padlRight(m_descuento, length_descuento, " ");
            deta_plu += Recursos.padLeft(m_total, length_total, " ");

            result.add(deta_plu);

            // The unrounded total feeds the group subtotal, so a subtotal can differ slightly from
            // adding up the rounded figures shown on its rows.
            total_sub += m_d_total;

            // Linear search by iduser; one employee's rows arrive together because of the ORDER
            // BY, but the lookup does not depend on that.
            PosReporteVentasPorEmpleados searchTotales = searchPosReporteVentasPorEmpleados(totales, rs.getInt("iduser"));
            if (searchTotales != null) {

                // precio gathers line subtotals, descuento the discounts and total the full line
                // totals for this employee.
                searchTotales.setPrecio(searchTotales.getPrecio() + m_d_sub_total);
                searchTotales.setDescuento(searchTotales.getDescuento() + m_d_descuento);
                searchTotales.setTotal(searchTotales.getTotal() + m_d_total);

            } else {

                // A new accumulator gets precio, descuento and total before it is stored, so the
                // additions above never unbox a null Double.
                PosReporteVentasPorEmpleados searchTemp = new PosReporteVentasPorEmpleados();
                searchTemp.setNombre(rs.getString("usuario"));
                searchTemp.setId_user(rs.getInt("iduser"));
                searchTemp.setPrecio(m_d_sub_total);
                searchTemp.setDescuento(m_d_descuento);
                searchTemp.setTotal(m_d_total);

                totales.add(searchTemp);

            }

        }
        // Reached only after every row is read; an SQLException raised earlier leaves the method
        // before this call.
        con.desconectar();

        // Closes the last open group; with no rows at all it still prints a rule and a zero total.
        result.add(linea_sangria + linea_sangria + linea_guiones);
        String temp_sub_total = Recursos.padLeft(str_total + ": " + moneda + String.valueOf(Recursos.RedondearDouble(total_sub, decimales)), length_total_total + int_linea_sangria + int_linea_sangria, " ");
        result.add(temp_sub_total);

        ArrayList<String> result_final = new ArrayList<>();
        // 50 + 20 + 20 + 20 = 110 characters, the width of the summary header: name column plus
        // three 20-wide amount columns.
        int titulo_espacios = length_nombre + length_total + length_descuento + length_descuento;
        String linea_titulo_guiones = "";
        for (int ii = 1; ii <= titulo_espacios; ii++) {
            linea_titulo_guiones += "_";
        }
        String linea_titulo_encabez = Recursos.padlRight(str_nombre, length_nombre, " ");

        linea_titulo_encabez += Recursos.padlRight(str_total, length_total, " ");
        linea_titulo_encabez += Recursos.padlRight(str_descuento, length_descuento, " ");
        // The third amount column shows each accumulator's total field.
        linea_titulo_encabez += Recursos.padlRight(str_total + " - " + str_descuento, length_descuento, " ");

        result_final.add(linea_titulo_guiones);
        result_final.add(linea_titulo_encabez);
        result_final.add(linea_titulo_guiones);

        Double titulo_total = 0d;
        Double titulo_descuento = 0d;
        Double titulo_tot_des = 0d;

        for (PosReporteVentasPorEmpleados t : totales) {
            // Amounts are rounded per employee before being added, so the grand totals equal the
            // sum of the displayed rows.
            Double m_t_precio = Recursos.RedondearDouble(t.getPrecio(), decimales);
            Double m_t_descuento = Recursos.RedondearDouble(t.getDescuento(), decimales);
            Double m_t_total = Recursos.RedondearDouble(t.getTotal(), decimales);

            String linea_titulo_detalle = Recursos.padlRight(t.getNombre(), length_nombre, " ");

            // The column under the Total heading shows the accumulated subtotals (precio), then
            // come the discounts, and the last column shows the accumulated totals.
            linea_titulo_detalle += Recursos.padlRight(moneda + " " + String.valueOf(m_t_precio), length_total, " ");
            linea_titulo_detalle += Recursos.padlRight(moneda + " " + String.valueOf(m_t_descuento), length_descuento, " ");
            linea_titulo_detalle += Recursos.padlRight(moneda + " " + String.valueOf(m_t_total), length_descuento, " ");

            result_final.add(linea_titulo_detalle);

            titulo_total += m_t_precio;
            titulo_descuento += m_t_descuento;
            titulo_tot_des += m_t_total;
        }

        result_final.add(linea_titulo_guiones);

        // A blank name column puts the grand totals under the amount columns; length_total and
        // length_descuento are both 20, so the widths match the header.
        String titulo_totales = Recursos.padlRight("", length_nombre, " ");
        titulo_totales += Recursos.padlRight(moneda + " " + Recursos.RedondearDouble(titulo_total, decimales), length_total, " ");
        titulo_totales += Recursos.padlRight(moneda + " " + String.valueOf(Recursos.RedondearDouble(titulo_descuento, decimales)), length_total, " ");
        titulo_totales += Recursos.padlRight(moneda + " " + String.valueOf(Recursos.RedondearDouble(titulo_tot_des, decimales)), length_total, " ");

        result_final.add(titulo_totales);

        // Summary table first, then the detail section built during the loop.
        result_final.addAll(result);

        return result_final;

    }

    /**
     * Returns the first accumulator whose id_user equals id, or null when none matches; the caller
     * treats null as the cue to create one.
     */
    public PosReporteVentasPorEmpleados searchPosReporteVentasPorEmpleados(ArrayList<PosReporteVentasPorEmpleados> lista, int id) {

        Optional<PosReporteVentasPorEmpleados> result = lista.stream().filter(b -> b.getId_user() == id).findFirst();
        return result.isPresent() ? result.get() : null;
    }

    public void setId_user(int id_user) {
        this.id_user = id_user;
    }

    public void setId_producto(int id_producto) {
        this.id_producto = id_producto;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setCantidad(Double cantidad) {
        this.cantidad = cantidad;
    }

    public void setPrecio(Double precio) {
        this.precio = precio;
    }

    public void setDescuento(Double descuento) {
        this.descuento = descuento;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    /**
     * The search method matches accumulators on this value.
     */
    public int getId_user() {
        return id_user;
    }

    public int getId_producto() {
        return id_producto;
    }

    public String getNombre() {
        return nombre;
    }

    public Double getCantidad() {
        return cantidad;
    }

    /**
     * Returns null on an instance whose setPrecio has not run yet.
     */
    public Double getPrecio() {
        return precio;
    }

    public Double getDescuento() {
        return descuento;
    }

    public Double getTotal() {
        return total;
    }

}
