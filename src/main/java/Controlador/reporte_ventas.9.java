package Controlador;

import clases.FECHAS;
import clases.Idnombre;
import clases.ImpuestosTen;
import clases.encabezados2;
import clases.row_report_ecabezados;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import mysql.conexion_hist;

public class reporte_ventas implements Initializable {

    @FXML
    private TableView<row_report_ecabezados> tabla_encabezados;
    ArrayList<encabezados2> baseencabezados2;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago1;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago2;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago3;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago4;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago5;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago6;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago7;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago8;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago9;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago10;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax1;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax2;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax3;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax4;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax5;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax6;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax7;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax8;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax9;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax10;

    @FXML
    private TableView<encabezados2> tabla_encabezados2;
    private ArrayList<Idnombre> fpagos;
    private ArrayList<Idnombre> detapagos;
    private int id;
    private ArrayList<Idnombre> detaimpuestos;
    private double sumatemp;
    private ImpuestosTen impuestos;

    private void generaReporteEncabezado(String desde, String hasta) throws SQLException {
        baseencabezados2.clear();
        detapagos = new ArrayList<>();
        detaimpuestos = new ArrayList<>();
        detaimpuestos.clear();
        detapagos.clear();
        // Returns one row per payment line in the date range. It is joined to the sale header so
        // the range filter applies to the header's business date.
        String strpagos = "select e.id,p.id_forma_pago, p.valor,p.id_encaventa,f.nombre from silverpos_hist.hist_venta_deta_pagos p inner join silverpos_hist.hist_formas_de_pago f on (f.id=p.id_forma_pago) inner join silverpos_hist.hist_venta_enca e on (e.id=p.id_encaventa) where e.fechanegocio>=? and e.fechanegocio<=?  ;";
        // The same join, grouped by payment form, gives one row per distinct payment form used in
        // the range. These rows set the payment column headers.
        String strpagosg = "select e.id,p.id_forma_pago, p.valor,p.id_encaventa,f.nombre from silverpos_hist.hist_venta_deta_pagos p inner join silverpos_hist.hist_formas_de_pago f on (f.id=p.id_forma_pago) inner join silverpos_hist.hist_venta_enca e on (e.id=p.id_encaventa) where e.fechanegocio>=? and e.fechanegocio<=?  group by id_forma_pago ;";

        // One row per sale (grouped by E.id) with detail sums, excluding deleted detail lines.
        // forma_de_pago shows only one payment form, or "No venta" when the sale has no payment
        // rows.
        String str = "Select "
                + "     E.id, E.fechanegocio,E.idcliente,C.nombre as ncliente,E.fechatransaccion,E.no_orden, E.num_doc,E.anulado,E.razon_anulado "
                + "     ,IfNull((Select nombre From hist_tipo_documento Where id = E.tipodoc), \"\") tipo_documento"
                + "     , E.invitados, E.terminal"
                + "     ,Ifnull((Select nombre From hist_formas_de_pago Where id = (Select id_forma_pago From hist_venta_deta_pagos Where id_encaventa=E.id limit 1)), \"No venta\") forma_de_pago "
                + "     ,Sum(D.descuento) descuento, Sum(D.propina2) propina, (Sum(D.cantidad * D.precio) - D.descuento) total"
                + "     ,Sum(D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) impuestos,"
                + "sum(d.tax1) as tax1,sum(d.tax2) as tax2,sum(d.tax3) as tax3,sum(d.tax4) as tax4,sum(d.tax5) as tax5,sum(d.tax6) as tax6,sum(d.tax7) as tax7,sum(d.tax8) as tax8,sum(d.tax9) as tax9,sum(d.tax10) as tax10"
                + "     ,IfNull((Select nombre From hist_tipo_orden Where id = E.id_Ordertype),\"\") tipo_orden"
                + ", IfNull((Select nombre From hist_usuarios Where id = E.idmesero),\"\") mesero, CJ.nombre cajero"
                + "     ,E.fechatransaccion fecha_hora, E.mesa, E.borrada, IfNull((Select nombre From hist_usuarios Where id = E.idcliente),\"\") cliente"
                + "     ,E.observacion, IfNull((Select nombre From hist_usuarios Where id = E.id_user_borro),\"\") user_borro"
                + "     ,E.contingencia, E.serie, E.uuid, num_fac_electronica, direccion_domicilio, referencia_domicilio, cliente_domicilio "
                + "     From hist_venta_enca E "
                + "     Inner Join hist_venta_deta_plus D On D.id_enca = E.id "
                + "      Inner Join hist_usuarios CJ On CJ.id=E.idcajero Inner Join silverpos_hist.hist_clientes c on (c.id=e.idcliente) "
                + "   Where (E.fechanegocio>=? And E.fechanegocio<=?) And D.borrado = false "
                + "    Group By E.id Order By E.fechanegocio, E.tipodoc, E.id Asc;";
        // All three queries share this connection. It is closed only after the last ResultSet has
        // been read.
        conexion_hist con = new conexion_hist();
        ResultSet rspagos = consultaRango(con, strpagos, desde, hasta);
        ResultSet rspagosg = consultaRango(con, strpagosg, desde, hasta);
        // All payment and tax columns start hidden. The passes below reveal only the columns that
        // have data for this date range.
        tabla_encabezados2_fpago1.setVisible(false);
        tabla_encabezados2_fpago2.setVisible(false);
        tabla_encabezados2_fpago3.setVisible(false);
        tabla_encabezados2_fpago4.setVisible(false);
        tabla_encabezados2_fpago5.setVisible(false);
        tabla_encabezados2_fpago6.setVisible(false);
        tabla_encabezados2_fpago7.setVisible(false);
        tabla_encabezados2_fpago8.setVisible(false);
        tabla_encabezados2_fpago9.setVisible(false);
        tabla_encabezados2_fpago10.setVisible(false);
        tabla_encabezados2_tax1.setVisible(false);
        tabla_encabezados2_tax2.setVisible(false);
        tabla_encabezados2_tax3.setVisible(false);
        tabla_encabezados2_tax4.setVisible(false);
        tabla_encabezados2_tax5.setVisible(false);
        tabla_encabezados2_tax6.setVisible(false);
        tabla_encabezados2_tax7.setVisible(false);
        tabla_encabezados2_tax8.setVisible(false);
        tabla_encabezados2_tax9.setVisible(false);
        tabla_encabezados2_tax10.setVisible(false);
        // A missing result skips loading payments. Every payment column then keeps "0.00" and the
        // totals come out as 0.
        if (rspagos != null) {
            while (rspagos.next()) {
                Idnombre reg = new Idnombre();
                reg.setCantidad(rspagos.getInt("id_forma_pago"));
                reg.setPrecio(rspagos.getDouble("valor"));
                // Names are trimmed here because the later match compares them with trimmed header
                // texts.
                reg.setNombre(rspagos.getString("nombre").trim());
                // id_encaventa links each payment to its sale id, and the per-sale filter below
                // uses this link.
                reg.setIdn(rspagos.getInt("id_encaventa"));
                detapagos.add(reg);
            }
        }
        if (rspagosg != null) {
            while (rspagosg.next()) {
                // Header columns exist only for positions 1 to 10 of fpagos. A row added at any
                // other size is stored but gets no column. fpagos is not cleared here, so its size
                // carries over between calls.
                if (fpagos.size() < 11) {
                    Idnombre reg = new Idnombre();
                    reg.setId(rspagosg.getString("id_forma_pago"));
                    reg.setCantidad(rspagosg.getInt("id_forma_pago"));
                    reg.setNombre(rspagosg.getString("nombre"));
                    fpagos.add(reg);
                    // The column position follows the order rows come back from the grouped query.
                    // Each distinct payment form takes the next free column.
                    switch (fpagos.size()) {
                        case 1:
                            tabla_encabezados2_fpago1.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago1.setVisible(true);
                            break;
                        case 2:
                            tabla_encabezados2_fpago2.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago2.setVisible(true);
                            break;
                        case 3:
                            tabla_encabezados2_fpago3.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago3.setVisible(true);
                            break;
                        case 4:
                            tabla_encabezados2_fpago4.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago4.setVisible(true);
                            break;
                        case 5:
                            tabla_encabezados2_fpago5.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago5.setVisible(true);
                            break;
                        case 6:
                            tabla_encabezados2_fpago6.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago6.setVisible(true);
                            break;
                        case 7:
                            tabla_encabezados2_fpago7.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago7.setVisible(true);
                            break;
                        case 8:
                            tabla_encabezados2_fpago8.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago8.setVisible(true);
                            break;
                        case 9:
                            tabla_encabezados2_fpago9.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago9.setVisible(true);
                            break;
                        case 10:
                            tabla_encabezados2_fpago10.setVisible(true);
                            break;
                    }
                }
            }
        }
        // The main query runs after the payment headers are set, because each row is split into
        // payment columns by those header names.
        ResultSet rs = consultaRango(con, str, desde, hasta);
        while (rs.next()) {
            // An SQLException on one row is logged, and that row is skipped. Reading moves on to
            // the next row.
            try {
                // A tax column becomes visible once any sale in the range has a positive amount
                // for that tax. It stays visible for the rest of the run.
                if (rs.getDouble("tax1") > 0) {
                    tabla_encabezados2_tax1.setVisible(true);
                }
                if (rs.getDouble("tax2") > 0) {
                    tabla_encabezados2_tax2.setVisible(true);
                }
                if (rs.getDouble("tax3") > 0) {
                    tabla_encabezados2_tax3.setVisible(true);
                }
                if (rs.getDouble("tax4") > 0) {
                    tabla_encabezados2_tax4.setVisible(true);
                }
                if (rs.getDouble("tax4") > 0) {
                    tabla_encabezados2_tax4.setVisible(true);
                }
                if (rs.getDouble("tax5") > 0) {
                    tabla_encabezados2_tax5.setVisible(true);
                }
                if (rs.getDouble("tax6") > 0) {
                    tabla_encabezados2_tax6.setVisible(true);
                }
                if (rs.getDouble("tax7") > 0) {
                    tabla_encabezados2_tax7.setVisible(true);
                }
                if (rs.getDouble("tax8") > 0) {
                    tabla_encabezados2_tax8.setVisible(true);
                }
                if (rs.getDouble("tax9") > 0) {
                    tabla_encabezados2_tax9.setVisible(true);
                }
                if (rs.getDouble("tax10") > 0) {
                    tabla_encabezados2_tax10.setVisible(true);
                }
                // r feeds the detail table with raw database values. e feeds the summary table
                // with rounded, per-column values.
                row_report_ecabezados r = new row_report_ecabezados();
                encabezados2 e = new encabezados2();
                e.setId(rs.getInt("id"));
                e.setFecha(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fechanegocio")));
                e.setTipodoc(rs.getString("tipo_documento"));
                e.setNumdoc(rs.getString("num_doc"));
                e.setServer(rs.getString("mesero"));
                e.setCajero(rs.getString("cajero"));
                e.setHora(FECHAS.Get_hora_am_pm(rs.getTimestamp("fechatransaccion")));
                e.setTerminal(rs.getString("terminal"));
                e.setCliente(rs.getString("ncliente"));
                e.setInvitados(rs.getString("invitados"));
                e.setMesa(rs.getString("mesa"));
                e.setNoorden(rs.getString("no_orden"));
                e.setTipoorden(rs.getString("tipo_orden"));
                e.setDescuentos(Redondear(rs.getDouble("descuento"), 2));
                e.setPropina(Redondear(rs.getDouble("propina"), 2));
                e.setFpago1("0.00");
                e.setFpago2("0.00");
                e.setFpago3("0.00");
                e.setFpago4("0.00");
                e.setFpago5("0.00");
                e.setFpago6("0.00");
                e.setFpago7("0.00");
                e.setFpago8("0.00");
                e.setFpago9("0.00");
                e.setFpago10("0.00");
                e.setImpuesto1(redondear_double_2_decimales(rs.getDouble("tax1")));
                e.setImpuesto2(redondear_double_2_decimales(rs.getDouble("tax2")));
                e.setImpuesto3(redondear_double_2_decimales(rs.getDouble("tax3")));
                e.setImpuesto4(redondear_double_2_decimales(rs.getDouble("tax4")));
                e.setImpuesto5(redondear_double_2_decimales(rs.getDouble("tax5")));
                e.setImpuesto6(redondear_double_2_decimales(rs.getDouble("tax6")));
                e.setImpuesto7(redondear_double_2_decimales(rs.getDouble("tax7")));
                e.setImpuesto8(redondear_double_2_decimales(rs.getDouble("tax8")));
                e.setImpuesto9(redondear_double_2_decimales(rs.getDouble("tax9")));
                e.setImpuesto10(redondear_double_2_decimales(rs.getDouble("tax10")));
                // id is copied to a field so the stream lambda below can read the current sale id.
                id = rs.getInt("id");
                // Reset for every sale. Otherwise payments from the previous sale would carry over
                // into this one.
                sumatemp = 0;
                // Payment columns are matched by name, not by id. A payment whose trimmed name
                // equals a header text, ignoring case, goes into that column. Header texts must
                // therefore be set by the grouped query before this pass runs. A payment that
                // matches none of the first nine headers always lands in column 10. The lambda
                // writes to the fields id and sumatemp because a lambda cannot change a local
                // variable.
                detapagos.stream().filter((d) -> (d.getIdn() == id)).forEach((pago) -> {
                    sumatemp += pago.getPrecio();
                    if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago1.getText().trim())) {
                        // Guards Double.valueOf, which throws NumberFormatException on an empty
                        // string. Every column is seeded with "0.00" above, so this only matters
                        // if that seeding is removed.
                        if (e.getFpago1().isEmpty()) {
                            e.setFpago1("0.00");
                        }
                        Double anterior = Double.valueOf(e.getFpago1());
                        e.setFpago1(redondear_double_2_decimales(anterior + pago.getPrecio()));
                    } else {
                        if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago2.getText().trim())) {
                            if (e.getFpago2().isEmpty()) {
                                e.setFpago2("0.00");
                            }
                            Double anterior = Double.valueOf(e.getFpago2());
                            e.setFpago2(redondear_double_2_decimales(anterior + pago.getPrecio()));
                        } else {
                            if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago3.getText().trim())) {
                                if (e.getFpago3().isEmpty()) {
                                    e.setFpago3("0.00");
                                }
                                Double anterior = Double.valueOf(e.getFpago3());
                                e.setFpago3(redondear_double_2_decimales(anterior + pago.getPrecio()));
                            } else {
                                if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago4.getText().trim())) {
                                    if (e.getFpago4().isEmpty()) {
                                        e.setFpago4("0.00");
                                    }
                                    Double anterior = Double.valueOf(e.getFpago4());
                                    e.setFpago4(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                } else {
                                    if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago5.getText().trim())) {
                                        if (e.getFpago5().isEmpty()) {
                                            e.setFpago5("0.00");
                                        }
                                        Double anterior = Double.valueOf(e.getFpago5());
                                        e.setFpago5(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                    } else {
                                        if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago6.getText().trim())) {
                                            if (e.getFpago6().isEmpty()) {
                                                e.setFpago6("0.00");
                                            }
                                            Double anterior = Double.valueOf(e.getFpago6());
                                            e.setFpago6(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                        } else {
                                            if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago7.getText().trim())) {
                                                if (e.getFpago7().isEmpty()) {
                                                    e.setFpago7("0.00");
                                                }
                                                Double anterior = Double.valueOf(e.getFpago7());
                                                e.setFpago7(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                            } else {
                                                if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago8.getText().trim())) {
                                                    if (e.getFpago8().isEmpty()) {
                                                        e.setFpago8("0.00");
                                                    }
                                                    Double anterior = Double.valueOf(e.getFpago8());
                                                    e.setFpago8(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                                } else {
                                                    if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago9.getText().trim())) {
                                                        if (e.getFpago9().isEmpty()) {
                                                            e.setFpago9("0.00");
                                                        }
                                                        Double anterior = Double.valueOf(e.getFpago9());
                                                        e.setFpago9(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                                    } else {
                                                        if (e.getFpago10().isEmpty()) {
                                                            e.setFpago10("0.00");
                                                        }
                                                        Double anterior = Double.valueOf(e.getFpago10());
                                                        e.setFpago10(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
                // sumatemp is the sum of every recorded payment for this sale, so the total comes
                // from the payments, not from the detail lines. Example: payments of 80 and 35
                // give a total of 115.00.
                e.setTotal(redondear_double_2_decimales(sumatemp));
                // Gross sale is the payment total minus tip. Example: 115 paid with a tip of 5
                // gives 110.00.
                e.setVbruta(redondear_double_2_decimales(sumatemp - rs.getDouble("propina")));
                // Average per guest. With no guests, or a non-positive count, the whole total is
                // used, so there is no division by zero. Example: 115 across 4 guests gives 28.75.
                if (rs.getInt("invitados") > 0) {
                    e.setAvg(redondear_double_2_decimales(sumatemp / rs.getDouble("invitados")));
                } else {
                    e.setAvg(redondear_double_2_decimales(sumatemp));
                }
                // Inclusive taxes are subtracted only after total, gross and average are set, so
                // those three still include the tax. Exclusive taxes are left in. This relies on
                // impuestos having all ten entries non-null.
                if (impuestos.getImpuesto1().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax1");
                }
                if (impuestos.getImpuesto2().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax2");
                }
                if (impuestos.getImpuesto3().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax3");
                }
                if (impuestos.getImpuesto4().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax4");
                }
                if (impuestos.getImpuesto5().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax5");
                }
                if (impuestos.getImpuesto6().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax6");
                }
                if (impuestos.getImpuesto7().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax7");
                }
                if (impuestos.getImpuesto8().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax8");
                }
                if (impuestos.getImpuesto9().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax9");
                }
                if (impuestos.getImpuesto10().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax10");
                }
                // Net sale = payments - inclusive taxes - tip. Example: 115 paid, an inclusive
                // tax1 of 10 and a tip of 5 give 100.00.
                sumatemp -= rs.getDouble("propina");
                e.setVentaneta(redondear_double_2_decimales(sumatemp));
                // Overwritten by fecha_hora below, so the date and time value is what shows.
                r.setFecha(rs.getString("fechanegocio"));
                r.setNum_doc(rs.getString("num_doc"));
                r.setTipodoc(rs.getString("tipo_documento"));
                r.setInvitados(rs.getString("invitados"));
                r.setTerminal(rs.getString("terminal"));
                r.setFpago(rs.getString("forma_de_pago"));
                // getBigDecimal returns null for a SQL NULL, and toString would then throw. The
                // row is then skipped by the catch above.
                r.setDescuento(rs.getBigDecimal("descuento").toString());
                r.setPropina(rs.getBigDecimal("propina").toString());
                r.setTotal(rs.getBigDecimal("total").toString());
                r.setImpuestos(rs.getBigDecimal("impuestos").toString());
                r.setTipo_orden(rs.getString("tipo_orden"));
                r.setMesero(rs.getString("mesero"));
                r.setCajero(rs.getString("cajero"));
                r.setFecha(rs.getString("fecha_hora"));
                r.setMesa(rs.getString("mesa"));
                if (rs.getBoolean("anulado")) {
                    r.setAnulado("Anulada");
                } else {
                    r.setAnulado("");
                }
                if (rs.getBoolean("borrada")) {
                    r.setBorrada("Borrada");
                } else {
                    r.setBorrada("");
                }
                r.setCliente(rs.getString("cliente"));
                r.setObservacion(rs.getString("observacion"));
                r.setUser_borro(rs.getString("user_borro"));
                r.setContingencia(rs.getString("contingencia"));
                r.setSerie(rs.getString("serie"));
                r.setUuid(rs.getString("uuid"));
                r.setNum_fac_electronica(rs.getString("num_fac_electronica"));
                r.setDireccion_domicilio(rs.getString("direccion_domicilio"));
                r.setReferencia_domicilio(rs.getString("referencia_domicilio"));
                r.setCliente_domicilio(rs.getString("cliente_domicilio"));
                // Voided and deleted sales are still listed in tabla_encabezados. They are kept
                // out of the per-payment/per-tax table, so they add nothing to its columns.
                if (!(rs.getBoolean("anulado") == true || rs.getBoolean("borrada") == true)) {
                    baseencabezados2.add(e);
                }
                tabla_encabezados.getItems().add(r);
            } catch (SQLException ex) {
                Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        con.desconectar();
        // The summary rows are added in one call after the loop, so the table is not updated row
        // by row.
        tabla_encabezados2.getItems().addAll(baseencabezados2);
        tabla_encabezados.refresh();

    }

    /**
     * Binds desde and hasta as the two range parameters. Every query passed in must have exactly
     * two placeholders, in that order. The statement is not closed here, and its ResultSet stays
     * valid until the connection is closed.
     */
    private ResultSet consultaRango(conexion_hist con, String query, String desde, String hasta) throws SQLException {
        PreparedStatement ps = con.getConnection().prepareStatement(query);
        ps.setString(1, desde);
        ps.setString(2, hasta);
        return ps.executeQuery();
    }

}
