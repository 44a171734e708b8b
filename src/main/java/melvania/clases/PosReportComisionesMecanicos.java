/*
 * Collects the sales with unpaid commission for one mechanic, and also serves as the row type of
 * the list it returns. transaccionesVentasDiariasHist reads two sources in turn: closed daily
 * sales in ventasdiarias, then stored history in silverpos_hist. For each sale header it fills one
 * new instance through its setters, and runs further queries per header for payment-method names,
 * paid total and pending credit. Both passes share one conexion_hist connection, which is closed
 * before the list is returned. Apart from that method, the class consists of getters and setters
 * over the row fields.
 */
package melvania.clases;

import clases.ImpuestosTen;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import mysql.SQL;
import mysql.conexion_hist;

public class PosReportComisionesMecanicos {

    int id_enca;
    int id_tipo_doc;
    int id_encabezado_reporte;
    /**
     * Set to 1 for rows read from silverpos_hist and 0 for rows from ventasdiarias. ventasDiarias
     * gets the opposite value, so on rows built here exactly one of the two is 1.
     */
    int hist;
    int ventasDiarias;
    int id_cliente;
    String term;
    String tipo_doc;
    String num_doc;
    String fecha;
    String hora;
    String forma_pago;
    String no_orden;
    String carro_tipo;
    String carro_modelo;
    String carro_ano;
    String estado;
    String cliente;
    /**
     * Sum of cantidad * comision over the sale's plus-detail lines, as returned by the query
     * before any division.
     */
    Double comision;
    Double total;
    /**
     * valor_pago is comision divided by 1.13. valor_renta is 10% of valor_pago. valor_entregado is
     * valor_pago minus valor_renta. Each is rounded to two decimals.
     */
    Double valor_pago;
    Double valor_entregado;
    Double valor_renta;
    /**
     * Pending credit amount. It is zero when the sale is not on credit, and is computed
     * differently for each source.
     */
    Double valor_credito;
    Boolean borrada;
    Boolean anulado;

    /**
     * Returns the daily-sales rows first, newest transaction first, followed by the history rows
     * in the same order; the two groups are not merged or re-sorted. The where text is appended
     * unchanged to both queries after the fixed conditions. It must therefore begin with And,
     * refer to the tables through E, D or TD, and name only columns present in both schemas. An
     * empty string adds no filter.
     */
    public ArrayList<PosReportComisionesMecanicos> transaccionesVentasDiariasHist(int id_mecanico, String where) throws SQLException {
        ArrayList<PosReportComisionesMecanicos> result = new ArrayList<PosReportComisionesMecanicos>();
        ImpuestosTen imp = new ImpuestosTen();
        conexion_hist con = new conexion_hist();

        //----------------------------------------------------------------------
        String str_vd = "Select IfNull(E.id,0) id, E.terminal, E.fechanegocio, TD.id id_tipo_doc, TD.nombre tipo_doc, "
                + "E.num_doc, E.fechatransaccion, E.no_orden, E.tipo, "
                + "E.cuenta_por_cobrar, E.modelo, E.ano, E.anulado, E.borrada, "
                + "E.comisionpagada, Sum(D.cantidad * D.comision ) comision From ventasdiarias.venta_encabezado E "
                + "Inner Join ventasdiarias.venta_detalle_plus D On D.id_enca = E.id "
                + "Inner Join ventasdiarias.tipo_docvd TD On TD.id = E.tipodoc "
                + "Where E.id_mecanico = '" + id_mecanico + "' And E.cerrada = true "
                + "And E.anulado = false And E.borrada = false And E.comisionpagada = false  " + where + " "
                + "Group By E.id Order By E.fechatransaccion Desc;";

        SQL sqlVD = new SQL(con.getConnection(), str_vd);
        ResultSet rsVD = sqlVD.GetResultado();

        while (rsVD.next()) {

            // IfNull turns a null id into 0, and this check skips those rows.
            if (rsVD.getInt("id") > 0) {

                PosReportComisionesMecanicos m = new PosReportComisionesMecanicos();
                m.setId_enca(rsVD.getInt("id"));
                m.setTerm(rsVD.getString("terminal"));
                m.setId_tipo_doc(rsVD.getInt("id_tipo_doc"));
                m.setTipo_doc(rsVD.getString("tipo_doc"));
                m.setNum_doc(rsVD.getString("num_doc"));
                m.setFecha(rsVD.getString("fechanegocio"));
                m.setHora(rsVD.getString("fechatransaccion"));
                m.setNo_orden(rsVD.getString("no_orden"));
                m.setCarro_tipo(rsVD.getString("tipo"));
                m.setCarro_modelo(rsVD.getString("modelo"));
                m.setCarro_ano(rsVD.getString("ano"));
                // Marks the row as coming from the daily-sales source.
                m.setHist(0);
                m.setVentasDiarias(1);

                Double m_comision = rsVD.getDouble("comision");
                // Trace: a comision of 113.00 gives valor_pago 100.00, valor_renta 10.00 and
                // valor_entregado 90.00. Each step is rounded separately, so the renta is taken
                // from the rounded payment.
                Double move_comision = Recursos.RedondearDouble(m_comision / 1.13, 2);
                m.setValor_pago(move_comision);

                Double move_renta = Recursos.RedondearDouble(move_comision * 0.10, 2);
                m.setValor_renta(move_renta);

                m.setValor_entregado(Recursos.RedondearDouble((move_comision - move_renta), 2));

                m.setBorrada(rsVD.getBoolean("borrada"));
                m.setAnulado(rsVD.getBoolean("anulado"));
                m.setComision(rsVD.getDouble("comision"));

                // Both queries filter on comisionpagada = false, so every row built by this method
                // gets "Pendiente".
                if (rsVD.getBoolean("comisionpagada")) {
                    m.setEstado("Pagado");
                } else {
                    m.setEstado("Pendiente");
                }

                // Payment names are joined with " - " in the order the grouped query returns them,
                // and total adds their amounts across all methods. For example, two methods paying
                // 30.00 and 20.00 give both names joined and a total of 50.00. With no payment
                // rows the name is empty and the total is 0.00.
                String fPagos = "";
                Double total = 0.00;

                SQL sql_fp = new SQL(con.getConnection(), "Select F.nombre, Sum(D.valor) total From ventasdiarias.venta_detalle_pagos D "
                        + "Inner Join ventasdiarias.formas_de_pagovd F On F.id = D.id_forma_pago "
                        + "Where D.id_encaventa = '" + rsVD.getInt("id") + "' "
                        + "Group By F.id; ");

                ResultSet rs_fp = sql_fp.GetResultado();

                while (rs_fp.next()) {
                    if (fPagos.trim().length() > 0) {
                        fPagos = fPagos + " - " + rs_fp.getString("nombre");
                    } else {
                        fPagos = fPagos + rs_fp.getString("nombre");
                    }

                    total = total + rs_fp.getDouble("total");
                }

                m.setForma_pago(fPagos);
                m.setTotal(total);

                // For daily sales on credit, the whole paid total counts as pending credit. No
                // payments are subtracted.
                if (rsVD.getBoolean("cuenta_por_cobrar")) {
                    m.setValor_credito(total);
                } else {
                    m.setValor_credito(0.00);
                }

                result.add(m);

            }// Tiene encabezado Venta Diarias

        }
        //--------------------------------------------------------------------------
        
        String str = "Select IfNull(E.id,0) id, E.terminal, TD.id id_tipo_doc, TD.nombre tipo_doc, "
                + "E.num_doc, E.fechanegocio, fechatransaccion,  no_orden, "
                + "E.tipo, E.modelo, E.ano, E.cuenta_por_cobrar, E.anulado, E.borrada, "
                + "E.comisionpagada, Sum(D.cantidad * D.comision) comision "
                + "From silverpos_hist.hist_venta_enca E  "
                + "Inner Join silverpos_hist.hist_venta_deta_plus D On D.id_enca=E.id "
                + "Inner Join silverpos_hist.hist_tipo_documento TD On TD.id = E.tipodoc "
                + "Where E.id_mecanico = '" + id_mecanico + "' And E.anulado = false And E.borrada = false "
                + "And E.comisionpagada = false  " + where + " "
                + "Group By E.id Order By E.fechatransaccion Desc;";

        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();

        while (rs.next()) {

            if (rs.getInt("id") > 0) {

                PosReportComisionesMecanicos m = new PosReportComisionesMecanicos();
                m.setId_enca(rs.getInt("id"));
                m.setTerm(rs.getString("terminal"));
                m.setId_tipo_doc(rs.getInt("id_tipo_doc"));
                m.setTipo_doc(rs.getString("tipo_doc"));
                m.setNum_doc(rs.getString("num_doc"));
                m.setFecha(rs.getString("fechanegocio"));
                m.setHora(rs.getString("fechatransaccion"));
                m.setForma_pago("");
                m.setNo_orden(rs.getString("no_orden"));
                m.setCarro_tipo(rs.getString("tipo"));
                m.setCarro_modelo(rs.getString("modelo"));
                m.setCarro_ano(rs.getString("ano"));
                // Marks the row as coming from the history source.
                m.setHist(1);
                m.setVentasDiarias(0);
                m.setComision(rs.getDouble("comision"));

                Double m_comision = rs.getDouble("comision");
                // Uses the same 1.13 division, 10% renta and two-decimal rounding as the
                // daily-sales pass.
                Double move_comision = Recursos.RedondearDouble(m_comision / 1.13, 2);

                m.setValor_pago(move_comision);

                Double move_renta = Recursos.RedondearDouble(move_comision * 0.10, 2);
                m.setValor_renta(move_renta);

                m.setValor_entregado(Recursos.RedondearDouble((move_comision - move_renta), 2));
                m.setBorrada(rs.getBoolean("borrada"));
                m.setAnulado(rs.getBoolean("anulado"));

                if (rs.getBoolean("comisionpagada")) {
                    m.setEstado("Pagado");
                } else {
                    m.setEstado("Pendiente");
                }

                String fPagos = "";
                Double total = 0.00;

                // Payment names and total are built the same way as in the daily-sales pass, but
                // from the history payment tables.
                SQL sql_fp = new SQL(con.getConnection(), "Select F.nombre, Sum(D.valor) total From silverpos_hist.hist_venta_deta_pagos D "
                        + "Inner Join silverpos_hist.hist_formas_de_pago F On F.id=D.id_forma_pago "
                        + "Where D.id_encaventa = '" + rs.getInt("id") + "' "
                        + "Group By F.id");

                ResultSet rs_fp = sql_fp.GetResultado();

                while (rs_fp.next()) {
                    if (fPagos.trim().length() > 0) {
                        fPagos = fPagos + " - " + rs_fp.getString("nombre");
                    } else {
                        fPagos = fPagos + rs_fp.getString("nombre");
                    }

                    total = total + rs_fp.getDouble("total");
                }

                m.setForma_pago(fPagos);
                m.setTotal(total);

                if (rs.getBoolean("cuenta_por_cobrar")) {
                    // For history sales on credit, the abonos recorded for the header are
                    // subtracted: a total of 50.00 with abonos of 20.00 leaves 30.00. With no
                    // abono rows, Sum returns NULL, getDouble reads it as 0, and the whole total
                    // stays pending.
                    Double credito_saldo = 0.00;
                    Double credito_abonos = 0.00;

                    SQL sql_cred = new SQL(con.getConnection(), "Select Sum(abono) abonos From silverpos_hist.hist_venta_deta_cuentas_por_cobrar "
                            + "Where id_hist_venta_enca = '" + rs.getInt("id") + "';");

                    ResultSet rs_cred = sql_cred.GetResultado();

                    while (rs_cred.next()) {
                        credito_abonos = rs_cred.getDouble("abonos");
                    }

                    credito_saldo = total - credito_abonos;

                    m.setValor_credito(credito_saldo);

                } else {
                    m.setValor_credito(0.00);
                }

                result.add(m);

            }

        }

        // Closes the shared connection only after both passes and all per-row queries have
        // finished.
        con.desconectar();
        return result;
    }

    public void setId_enca(int id_enca) {

        this.id_enca = id_enca;
    }

    public void setId_tipo_doc(int id_tipo_doc) {

        this.id_tipo_doc = id_tipo_doc;
    }

    public void setId_encabezado_reporte(int id_encabezado_reporte) {

        this.id_encabezado_reporte = id_encabezado_reporte;
    }

    public void setHist(int hist) {

        this.hist = hist;
    }

    public void setVentasDiarias(int ventasDiarias) {

        this.ventasDiarias = ventasDiarias;
    }

    public void setId_cliente(int id_cliente) {

        this.id_cliente = id_cliente;
    }

    public void setTerm(String term) {

        this.term = term;
    }

    public void setTipo_doc(String tipo_doc) {

        this.tipo_doc = tipo_doc;
    }

    public void setNum_doc(String num_doc) {

        this.num_doc = num_doc;
    }

    public void setFecha(String fecha) {

        this.fecha = fecha;
    }

    public void setHora(String hora) {

        this.hora = hora;
    }

    public void setForma_pago(String forma_pago) {

        this.forma_pago = forma_pago;
    }

    public void setNo_orden(String no_orden) {

        this.no_orden = no_orden;
    }

    public void setCarro_tipo(String carro_tipo) {

        this.carro_tipo = carro_tipo;
    }

    public void setCarro_modelo(String carro_modelo) {

        this.carro_modelo = carro_modelo;
    }

    public void setCarro_ano(String carro_ano) {

        this.carro_ano = carro_ano;
    }

    public void setEstado(String estado) {

        this.estado = estado;
    }

    public void setCliente(String cliente) {

        this.cliente = cliente;
    }

    public void setComision(Double comision) {

        this.comision = comision;
    }

    public void setTotal(Double total) {

        this.total = total;
    }

    public void setValor_pago(Double valor_pago) {

        this.valor_pago = valor_pago;
    }

    public void setValor_entregado(Double valor_entregado) {

        this.valor_entregado = valor_entregado;
    }
    
    public void setValor_renta(Double valor_renta) {

        this.valor_renta = valor_renta;
    }

    public void setValor_credito(Double valor_credito) {

        this.valor_credito = valor_credito;
    }

    public void setBorrada(Boolean borrada) {

        this.borrada = borrada;
    }

    public void setAnulado(Boolean anulado) {

        this.anulado = anulado;
    }

    public int getId_enca() {

        return id_enca;
    }

    public int getId_tipo_doc() {

        return id_tipo_doc;
    }

    public int getId_encabezado_reporte() {

        return id_encabezado_reporte;
    }

    /**
     * Together with getVentasDiarias, tells callers which source a returned row came from.
     */
    public int getHist() {

        return hist;
    }

    public int getVentasDiarias() {

        return ventasDiarias;
    }

    public int getId_cliente() {

        return id_cliente;
    }

    public String getTerm() {

        return term;
    }

    public String getTipo_doc() {

        return tipo_doc;
    }

    public String getNum_doc() {

        return num_doc;
    }

    public String getFecha() {

        return fecha;
    }

    public String getHora() {

        return hora;
    }

    public String getForma_pago() {

        return forma_pago;
    }

    public String getNo_orden() {

        return no_orden;
    }

    public String getCarro_tipo() {

        return carro_tipo;
    }

    public String getCarro_modelo() {

        return carro_modelo;
    }

    public String getCarro_ano() {

        return carro_ano;
    }

    public String getEstado() {

        return estado;
    }

    public String getCliente() {

        return cliente;
    }

    /**
     * Raw commission sum before the 1.13 division. The derived amounts are in getValor_pago,
     * getValor_renta and getValor_entregado.
     */
    public Double getComision() {

        return comision;
    }

    public Double getTotal() {

        return total;
    }

    public Double getValor_pago() {

        return valor_pago;
    }

    public Double getValor_entregado() {

        return valor_entregado;
    }

    public Double getValor_renta() {

        return valor_renta;
    }

    /**
     * Zero when the sale was not on credit. Otherwise it is the full paid total for daily-sales
     * rows, or the total minus abonos for history rows.
     */
    public Double getValor_credito() {

        return valor_credito;
    }

    public Boolean getBorrada() {

        return borrada;
    }

    public Boolean getAnulado() {

        return anulado;
    }
}
