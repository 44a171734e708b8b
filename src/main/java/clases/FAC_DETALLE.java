/*
 * Prints the invoice for one sale. imprimir_factura reads the header, detail lines, payment forms
 * and discounts for a sale id from either the ventasdiarias or the silverpos_hist tables, and
 * turns each detail row into a FAC_DETALLE line object. Lines with the same product id are merged
 * into base by procesa_en_array_base, and their amounts feed a running total that is written out
 * in words. If the merged lines fit in lineasrelleno rows, the list is padded with blank lines and
 * printed once through a compiled Jasper template. Otherwise the lines are spread over several
 * facturas pages; agregar_parametros gives each page its own parameter map, and each page prints
 * after the user confirms. One instance acts as the printing driver, whose fields base, detalle,
 * total and numerodocumento carry state between these steps, while each other instance is a report
 * row whose getters the report reads.
 */
package clases;

import Controlador.pos;

import DAO.ErrorLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import mysql.SQL;
import mysql.conexion;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

public class FAC_DETALLE 
{
    String codigo="";
    String codigo_barra="";
    String descripcion="";
    Double cantidad=0.0;
    Double propina=0.0;
    Double precio=0.0;
    /**
     * Per-line amounts, rounded to two decimals when set from a detail row. The row's
     * identificador (E, G or NS) picks which one of vta_exenta, vta_grabada or no_sujetas is
     * filled; the other two stay zero.
     */
    Double vta_exenta=0.0;
    Double vta_grabada=0.0;
    Double descuento=0.0;
    Double no_sujetas=0.0;
    /**
     * Starts as the row's precioinicial, or as precio when the document type uses exempt values.
     * After the merge it is overwritten with the line's exempt or taxed sale divided by its
     * quantity. Unlike the zero-initialised amounts, it is null on blank padding lines.
     */
    Double precio_inicial;
    /**
     * Keeps the row's precioinicial unchanged, even when precio_inicial is switched to precio or
     * recomputed later.
     */
    Double precio_inicial2;
    /**
     * Report-facing copies of vta_exenta, vta_grabada, descuento and propina. Single-invoice
     * printing copies the four values in. When totals go on the last page, the first line of that
     * page accumulates the whole sale into them.
     */
    Double vta_exenta2=0.0;
    Double vta_grabada2=0.0;
    Double descuento2=0.0;
    Double propina2=0.0;
    private FAC_DETALLE totales;
    /**
     * Merged lines, one per distinct idplu, in the order each product's first row arrived; both
     * the single-invoice and the split paths read from it.
     */
    ArrayList<FAC_DETALLE> base= new ArrayList();
    /**
     * Rows for the single-invoice report: every merged line followed by blank padding lines.
     */
    ArrayList<FAC_DETALLE> detalle= new ArrayList();
    /**
     * Pages built when the merged lines exceed lineasrelleno; it is replaced with an empty list
     * before each split.
     */
    ArrayList<facturas> facturas= new ArrayList<facturas>();
    /**
     * Per-row sums of detail columns tax1 to tax10. On a merged line they keep the first row's
     * values, because procesa_en_array_base does not add them.
     */
    Double impuesto_1=0.0;
    Double impuesto_2=0.0;
    Double impuesto_3=0.0;
    Double impuesto_4=0.0;
    Double impuesto_5=0.0;
    Double impuesto_6=0.0;
    Double impuesto_7=0.0;
    Double impuesto_8=0.0;
    Double impuesto_9=0.0;
    Double impuesto_10=0.0;
    Double impuesto_1_2=0.0;
    Double impuesto_2_2=0.0;
    Double impuesto_3_2=0.0;
    Double impuesto_4_2=0.0;
    Double impuesto_5_2=0.0;
    Double impuesto_6_2=0.0;
    Double impuesto_7_2=0.0;
    Double impuesto_8_2=0.0;
    Double impuesto_9_2=0.0;
    Double impuesto_10_2=0.0;
    /**
     * Product id, used as the merge key in procesa_en_array_base.
     */
    int idplu;

    /**
     * Read only when printing from ventasdiarias, whose detail query also orders rows by
     * idmarcado.
     */
    int idmarcado;
    boolean modificador;

    /**
     * Every line object created here receives this same reference. The driver uses it for
     * configuration, rounding, the document type and the confirmation dialog.
     */
    private final pos pos;
    /**
     * Row cursor reused by several loops. After the merge it is one past the number of merged
     * lines; while splitting it is the next free row on the current page.
     */
    private int index;
    /**
     * First counts raw detail rows, then is reset and recounted as the number of merged lines. The
     * padding check and the last-line test during splitting both use the merged count.
     */
    private int totaldetalle;
    /**
     * 1-based position of the merged line being placed while splitting; it equals totaldetalle on
     * the last line.
     */
    private int contador;
    /**
     * Set from the header's num_doc and incremented by each agregar_parametros call, so
     * consecutive pages receive consecutive num_doc parameters.
     */
    private int numerodocumento=0;
    /**
     * After the merge it holds the whole sale. agregar_parametros overwrites it with each page's
     * own sum unless totals go on the last page.
     */
    double total=0;
    /**
     * Set when configuration variable "32" is "1". agregar_parametros then leaves total_letras
     * empty, so only the last page carries the total in words.
     */
    private boolean totalizar_en_ultima_factura=false;


    /**
     * Loads the sale with header id id_enca and prints it with the Jasper template at ruta, using
     * lineasrelleno rows per page. When hist_ventasDiarias is true it reads the ventasdiarias
     * tables; when false, the silverpos_hist ones. SQL errors while reading are printed and then
     * swallowed, so printing goes on with whatever fields were filled. base, detalle and total are
     * not cleared on entry, so each call expects a fresh instance.
     */
    public void imprimir_factura(int id_enca , Boolean hist_ventasDiarias , String ruta, int lineasrelleno) throws SQLException
    {
        // One connection serves all four queries and is closed at the end of the method.
        conexion con = new conexion();
        String str_encabezado = "" , formasPagos = "" , descuentos = "";
        Boolean cuentas_por_cobrar = false;
        // where stays empty in this method, so both detail queries end with Group By D.id, and the
        // Sum columns add up within each D.id group.
        String where = "" , GroupBy = "Group By D.id";
        String str_deta="" , str_descuentos = "" , str_f_pago = "";
        if (hist_ventasDiarias) 
        {
            // Header query for the daily-sales tables: the sale header joined to its client, with
            // seller, cashier and order-type names fetched by subqueries.
            str_encabezado = "SELECT E.id, E.fechanegocio, E.num_doc, E.serie, E.mesa, E.invitados, E.observacion nota, E.Cliente_temporal nombre_cliente, C.direccion, C.nit, C.provincia_estado, C.registro,c.num_doc as doccliente, C.giro, " +
                            "(Select nombre From ventasdiarias.usuariosvd Where id = E.idmesero) vendedor, (Select nombre From ventasdiarias.usuariosvd Where id = E.idcajero) cajero, E.terminal, " +
                            "(Select nombre From silverpos.tipo_orden Where id = E.id_Ordertype) tipo_orden, E.fechatransaccion " +
                            "FROM ventasdiarias.venta_encabezado E " +
                            "Inner Join silverpos.clientes C On C.id=E.idcliente " +
                            "Where E.id='" + id_enca + "';";
            System.out.println("str encabezado: "+str_encabezado);

      

            // Detail query: quantity, price, discount, tip and ten separate tax sums per group,
            // plus the product's code, barcode and name. Deleted lines are filtered out, and
            // deleted or voided headers are excluded by the join.
            str_deta = "Select P.id id_plu, P.codigo, P.codigo_barra, P.nombre, D.identificador, Sum(D.cantidad) cantidad, Sum(D.precio) precio, Sum(D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) impuestos, Sum(D.descuento) descuento, D.precioinicial, " +
                    "Sum(D.tax1) tax1,  Sum(D.tax2) tax2, Sum(D.tax3) tax3, Sum(D.tax4) tax4, Sum(D.tax5) tax5, " +
                    "Sum(D.tax6) tax6, Sum(D.tax7) tax7, Sum(D.tax8) tax8, Sum(D.tax9) tax9, Sum(D.tax10) tax10 , Sum(D.propina2) propina,d.idmarcado,d.modificador " +
                    "From ventasdiarias.venta_detalle_plus D " +
                    "Inner Join ventasdiarias.venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.anulado = false " + 
                    "Inner Join silverpos.plus P On P.id=D.id_plu " +
                    "Where E.id = '" + id_enca + "' And D.borrado = false ";

                    // With this receipt setting on, rows whose precio is zero or less are left out
                    // before grouping.
                    if (pos.getPosO().getCursores().getVariables().var.getReciboNoImprimirModificadoresPrecioCero())
                    str_deta+=" and d.precio>0";

                    // Ordering by idmarcado and secuencia fixes the order in which lines reach
                    // base, and so their order on the printed pages.
                    str_deta+=" " + where + " " + GroupBy + "  order by idmarcado,secuencia;";

            // The cc flag of each payment form is what decides whether the invoice is marked as
            // credit.
            str_f_pago = "Select F.nombre, D.valor, F.cc " +
                        "From ventasdiarias.venta_detalle_pagos D " +
                        "Inner Join silverpos.formas_de_pago F On F.id=D.id_forma_pago Where D.id_encaventa = '" + id_enca + "';";
            
            // Discount names applied to the sale; only the names are used, the valor column is not
            // read.
            str_descuentos = "Select DS.nombre, D.valor " +
                            "From ventasdiarias.ventas_descuentos D " +
                            "Inner Join silverpos.descuentos DS On DS.id=D.id_descuento " +
                            "Where D.id_encaventa = '" + id_enca + "';";

        }
        else
        {
            // Same header query against the historic tables, with seller and cashier names taken
            // from silverpos_hist.hist_usuarios.
            str_encabezado = "SELECT E.id, E.fechanegocio, E.num_doc, E.serie, E.mesa, E.invitados, E.observacion nota, E.Cliente_temporal nombre_cliente, C.direccion, C.nit, C.provincia_estado, C.registro,c.num_doc as doccliente, C.giro, " +
                            "(Select nombre From silverpos_hist.hist_usuarios Where id = E.idmesero) vendedor, (Select nombre From silverpos_hist.hist_usuarios Where id = E.idcajero) cajero, E.terminal, " +
                            "(Select nombre From silverpos.tipo_orden Where id = E.id_Ordertype) tipo_orden, E.fechatransaccion " +
                            "FROM silverpos_hist.hist_venta_enca E " +
                            "Inner Join silverpos.clientes C On C.id=E.idcliente " +
                            "Where E.id='" + id_enca + "';";

            // The historic query selects no propina, idmarcado or modificador columns, so the
            // detail loop reads those three only for the ventasdiarias source.
            str_deta = "Select P.id id_plu, P.codigo, P.codigo_barra, P.nombre, D.identificador, Sum(D.cantidad) cantidad, Sum(D.precio) precio, Sum(D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) impuestos, Sum(D.descuento) descuento, D.precioinicial, " +
                    "Sum(D.tax1) tax1,  Sum(D.tax2) tax2, Sum(D.tax3) tax3, Sum(D.tax4) tax4, Sum(D.tax5) tax5, " +
                    "Sum(D.tax6) tax6, Sum(D.tax7) tax7, Sum(D.tax8) tax8, Sum(D.tax9) tax9, Sum(D.tax10) tax10 " +
                    "From silverpos_hist.hist_venta_deta_plus D " +
                    "Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.anulado = false " + 
                    "Inner Join silverpos.plus P On P.id=D.id_plu " +
                    "Where E.id = '" + id_enca + "' And D.borrado = false " + where + " " + GroupBy + ";";

            // Historic payment and discount queries mirror the daily ones, only with different
            // table names.
            str_f_pago = "Select F.nombre, D.valor, F.cc " +
                        "From silverpos_hist.hist_venta_deta_pagos D " +
                        "Inner Join silverpos.formas_de_pago F On F.id=D.id_forma_pago Where D.id_encaventa = '" + id_enca + "';";
            
            str_descuentos = "Select DS.nombre, D.valor " +
                            "From silverpos_hist.hist_venta_deta_descuentos D " +
                            "Inner Join silverpos.descuentos DS On DS.id=D.id_descuento " +
                            "Where D.id_encaventa = '" + id_enca + "';";
        }

        // Payment forms are read first; their names are joined into forma_de_pago.
        SQL sql_f = new SQL(con.getConnection(), str_f_pago);
        ResultSet rs_f = sql_f.GetResultado();
        try 
        {
            // Example: forms Cash then Card give "Cash , Card ", because each name is followed by
            // a space and later names are preceded by a comma.
            while (rs_f.next()) 
            {
                if (formasPagos.trim().length() > 0) {
                    formasPagos += ", " + rs_f.getString("nombre") + " ";
                } else {
                    formasPagos += rs_f.getString("nombre") + " ";
                }
                // A single payment form with cc true is enough to mark the whole invoice as
                // credit.
                if (rs_f.getBoolean("cc")) 
                {
                    cuentas_por_cobrar = true;
                }
            }
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }

        SQL sql_d = new SQL(con.getConnection(), str_descuentos);
        ResultSet rs_d = sql_d.GetResultado();
        try 
        {
            // Discount names are joined with a bare comma: Promo then Staff give "Promo ,Staff ".
            while (rs_d.next()) 
            {
                if (descuentos.trim().length() > 0) 
                {
                    descuentos += "," + rs_d.getString("nombre") + " ";
                } 
                else 
                {
                    descuentos += rs_d.getString("nombre") + " ";
                }
            }
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }
        String fecha_negocio="" , num_doc = "" , serie = "" , mesa = "" , num_invitados = "", nota = "" , credito = "" , nombre_cliente = "" , direccion_cliente = "" , dpto_cliente = "";
        String nit_cliente = "" , registro_cliente = "" , giro_cliente = "" , total_letras = "", vendedor = "" , cajero = "" , num_terminal = "" , tipo_orden = "";
        // fecha_impresion later holds both the transaction date and its time; hora_impresion keeps
        // its empty starting value.
        String fecha_impresion = "" , hora_impresion = "" , nombre_descuento = descuentos , forma_de_pago = formasPagos;

        // The credit mark is a check mark when any payment form has cc set, and empty otherwise.
        if (cuentas_por_cobrar) 
        {
            credito = "✔";
        }

        SQL sql = new SQL(con.getConnection(), str_encabezado);
        ResultSet rs = sql.GetResultado();
        try 
        {
            
            // If several header rows came back, the last one's values win. With no rows, every
            // header string stays empty and numerodocumento keeps its earlier value.
            while (rs.next()) 
            {
                // numerodocumento seeds the num_doc parameter that split pages print.
                numerodocumento=rs.getInt("num_doc");
                fecha_negocio = FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fechanegocio"));
                num_doc = rs.getString("num_doc");
                serie = rs.getString("serie");
                mesa = rs.getString("mesa");
                num_invitados = rs.getString("invitados");
                nota = rs.getString("nota");
                nombre_cliente = rs.getString("nombre_cliente");
                direccion_cliente = rs.getString("direccion");
                dpto_cliente = rs.getString("provincia_estado");
                nit_cliente = rs.getString("nit");
                registro_cliente = rs.getString("registro");
                giro_cliente = rs.getString("giro");
                // When getPais() returns 70 and the client has no registro but does have a
                // document number, that number is printed in place of the nit.
                if (pos.getPosO().getCursores().getVariables().var.getPais()==70 && registro_cliente.isEmpty() && !rs.getString("doccliente").isEmpty())
                    nit_cliente=rs.getString("doccliente");
                vendedor = rs.getString("vendedor");
                cajero = rs.getString("cajero");
                num_terminal = rs.getString("terminal");
                tipo_orden = rs.getString("tipo_orden");
                // Date formatted by the configured format, followed by the 12-hour time of the
                // same transaction timestamp.
                fecha_impresion = FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getTimestamp("fechatransaccion"))+" "+FECHAS.Get_hora_am_pm(rs.getTimestamp("fechatransaccion"));
            }
        }
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }
        

       
        SQL sql_deta = new SQL(con.getConnection(), str_deta);
        ResultSet rs_deta = sql_deta.GetResultado();
        index = 1;
        totaldetalle = 0;
        try
        {
            // beforeFirst rewinds the cursor so the result set can be walked twice, once to count
            // and once to build lines. This needs a scrollable ResultSet.
            rs_deta.beforeFirst();
            while (rs_deta.next()) 
            {
                // This raw row count is discarded when totaldetalle is reset after the merge.
                totaldetalle++;

            }
            rs_deta.beforeFirst();
            // Each row becomes its own FAC_DETALLE sharing pos; that line object's own base,
            // detalle and facturas lists stay empty.
            while (rs_deta.next()) {
                //Rellenando detalle de factura
                FAC_DETALLE linea = new FAC_DETALLE(pos);
                //Cantidad
                linea.cantidad = rs_deta.getDouble("cantidad");
                //precioinicial
                linea.precio_inicial = rs_deta.getDouble("precioinicial");
                // Holds the raw precioinicial even when the document type swaps precio_inicial to
                // precio just below.
                linea.precio_inicial2 = rs_deta.getDouble("precioinicial");
                //Precio
                if (pos.getPosO().getTipodoc().isValoresexentos()) {
                    // For document types with exempt values, the taxed-sale formula and the NS
                    // formula use precio instead of precioinicial.
                    linea.precio_inicial = rs_deta.getDouble("precio");
                }
                linea.idplu = rs_deta.getInt("id_plu");
                //Codigo
                linea.codigo = rs_deta.getString("codigo");
                //Codigo Barra
                linea.codigo_barra = rs_deta.getString("codigo_barra");
                //Descripcion
                linea.descripcion = rs_deta.getString("nombre");
                //Precio
                linea.precio = rs_deta.getDouble("precio");
                //Propina
                if (hist_ventasDiarias) {
                linea.propina = rs_deta.getDouble("propina");

                linea.modificador= rs_deta.getBoolean("modificador");
                linea.idmarcado= rs_deta.getInt("idmarcado");
                }

                //Descuento
                linea.descuento = rs_deta.getDouble("descuento");
                //Vta Exenta, Vta Gravada, No Sujetas
                if (rs_deta.getString("identificador").equals("G")) 
                {
                    // Taxed sale uses precio_inicial minus the discount, rounded to two decimals.
                    // Example: cantidad 2, precio_inicial 5.00 and descuento 1.00 give 2*5 - 1 =
                    // 9.00.
                    linea.vta_grabada = pos.posO.getUtiliti().redondear_double_2_decimales(linea.cantidad * linea.precio_inicial - linea.descuento);
                }
                if (rs_deta.getString("identificador").equals("E")) 
                {
                    // Exempt sale uses precio rather than precio_inicial. Example: cantidad 3,
                    // precio 2.50 and descuento 0.50 give 7.00.
                    linea.vta_exenta = pos.posO.getUtiliti().redondear_double_2_decimales(linea.cantidad * linea.precio - linea.descuento);
                }
                if (rs_deta.getString("identificador").equals("NS")) 
                {
                    // Non-subject sale ignores the discount. Example: cantidad 2 and
                    // precio_inicial 4.00 give 8.00. A code other than G, E or NS leaves all three
                    // amounts at zero.
                    linea.no_sujetas = pos.posO.getUtiliti().redondear_double_2_decimales(linea.cantidad * linea.precio_inicial);
                }

                //Impuestos
                linea.impuesto_1 = rs_deta.getDouble("tax1");
                linea.impuesto_2 = rs_deta.getDouble("tax2");
                linea.impuesto_3 = rs_deta.getDouble("tax3");
                linea.impuesto_4 = rs_deta.getDouble("tax4");
                linea.impuesto_5 = rs_deta.getDouble("tax5");
                linea.impuesto_6 = rs_deta.getDouble("tax6");
                linea.impuesto_7 = rs_deta.getDouble("tax7");
                linea.impuesto_8 = rs_deta.getDouble("tax8");
                linea.impuesto_9 = rs_deta.getDouble("tax9");
                linea.impuesto_10 = rs_deta.getDouble("tax10");
                
                
                //Agregando linea de detalle
                index++;
                // Merges the line into base by product id rather than appending it, so a product
                // repeated across rows prints once.
                procesa_en_array_base(linea);
            }
            
            

            
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }
        // After this reset both counters track merged lines: once the loop ends, index is the size
        // of base plus one and totaldetalle is the size of base.
        index = 1;
        totaldetalle=0;
        //Ahora se pasa al array final o detalle para conseguir precios finales a calcular y agregarlos a detalle
        for (FAC_DETALLE reg : base)
        {
            // Turns precio_inicial into the effective unit price after the discount. When both
            // amounts are positive, the taxed one wins because it is assigned last. Example:
            // vta_grabada 9.00 over cantidad 2 gives 4.50. Lines with neither amount keep their
            // original precio_inicial.
            if (reg.vta_exenta>0)
                reg.precio_inicial=reg.vta_exenta/reg.cantidad;
            if (reg.vta_grabada>0)
                reg.precio_inicial=reg.vta_grabada/reg.cantidad;

                // Adds quantity times the raw initial price, plus tip, minus discount for each
                // merged line. Example: cantidad 2, precio_inicial2 5.00, propina 0.50 and
                // descuento 1.00 add 9.50.
                total+=(reg.cantidad*reg.precio_inicial2)+reg.propina-reg.descuento;
                // Every merged line also goes to detalle, which only the single-invoice path
                // prints.
                this.detalle.add(reg);
                index++;
                totaldetalle++;

        }
        Map parametros = new HashMap();
        // The whole-sale total is rounded to two decimals and converted to words with the
        // configured currency symbol. Split pages may replace it with per-page totals.
        total_letras = NumberToLetterConverter.convertNumberToLetter(String.valueOf(pos.posO.getUtiliti().redondear_double_2_decimales(total)),pos.posO.getCursores().getVariables().var.getSimboloMoneda());
                
        // These keys are the parameter names passed to fillReport; agregar_parametros builds the
        // same keys for split pages.
        parametros.put("fecha_negocio", fecha_negocio);
        parametros.put("num_doc", num_doc);
        parametros.put("serie", serie);
        parametros.put("mesa", mesa);
        parametros.put("num_invitados", num_invitados);
        parametros.put("nota", nota);
        parametros.put("credito", credito);
        parametros.put("nombre_cliente", nombre_cliente);
        parametros.put("direccion_cliente", direccion_cliente);
        parametros.put("dpto_cliente", dpto_cliente);
        parametros.put("nit_cliente", nit_cliente);
        parametros.put("registro_cliente", registro_cliente);
        parametros.put("giro_cliente", giro_cliente);
        parametros.put("total_letras", total_letras);
        parametros.put("vendedor", vendedor);
        parametros.put("cajero", cajero);
        parametros.put("num_terminal", num_terminal);
        parametros.put("tipo_orden", tipo_orden);
        parametros.put("fecha_impresion", fecha_impresion);
        parametros.put("hora_impresion", hora_impresion);
        parametros.put("nombre_descuento", nombre_descuento);
        parametros.put("forma_de_pago", forma_de_pago);
        //Control de lineas de detalle dentro de la factura
        if (totaldetalle<=lineasrelleno) //Si no se sobrepasa el limite de llineas de detalle, continuar
        {
            //Rellenando lineas faltantes
            for(int i=index;i<=lineasrelleno;i++)
            {
                // The padding loop runs from index (merged count plus one) up to lineasrelleno, so
                // detalle ends with exactly lineasrelleno rows. Example: 3 merged lines and
                // lineasrelleno 10 add 7 blank lines.
                FAC_DETALLE linea = new FAC_DETALLE(pos);
                this.detalle.add(linea);
            }
            //Cargando plantilla jasper
            JasperReport jr = null;
            try
            {
                // The template is compiled from the file at ruta on each call. If the file is
                // missing or fails to compile, jr stays null and the error is only printed.
                jr= JasperCompileManager.compileReport(new FileInputStream(new File(ruta)));
                
            }
            catch(FileNotFoundException ex)
            {
                ex.printStackTrace();
            }
            catch (JRException ex)
            {
                ex.printStackTrace();
            }
            JasperPrint jp = null;
            for (FAC_DETALLE reg : this.detalle)
            {
                // Copies the four amounts into their report-facing twins; blank padding lines copy
                // zeros.
                reg.setPropina2(reg.getPropina());
                reg.setVta_exenta2(reg.getVta_exenta());
                reg.setVta_grabada2(reg.getVta_grabada());
                reg.setDescuento2(reg.getDescuento());

            }
            try
            {
                // The false argument maps report field names straight to bean getters rather than
                // to field descriptions. The list order is the printed row order.
                jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(this.detalle, false));
            }
            catch (JRException ex)
            {
                ex.printStackTrace();
            }
            // The viewer is set up on top with hide-on-close, and disposed once printing succeeds.
            JasperViewer jv = new JasperViewer(jp, false);
            jv.setAlwaysOnTop(true);
            jv.setTitle("Impresion de documento");
            jv.setDefaultCloseOperation(JasperViewer.HIDE_ON_CLOSE);
            try
            {      
                // With false, the report goes to the default printer with no print dialog. Print
                // failures are logged through ErrorLogger as well as printed.
                JasperPrintManager.printReport(jp, false);
                jv.dispose();
            }
            catch (JRException ex)
            {
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(ex);
                ex.printStackTrace();
            }
        }
        else //Si se sobrepasa el limite de llineas de detalle, dividir en mas facturas
        {//se agreg para colocar los valores en la ultima factura emitida
            // When configuration variable "32" is "1", this mode is selected, in which only the
            // last page carries the grand total.
            if (mysql.SQL.get_valor_variable("32").equalsIgnoreCase("1"))
            {
                totalizar_en_ultima_factura=true;
                System.out.println("ESTA MANANDO EL TOTAL A LA ULTIMA FACTURA....");
                index=1;
                // Lines fill the current page up to lineasrelleno rows. The page is then closed
                // with agregar_parametros and a new one starts with the overflowing line. Example:
                // 25 merged lines with lineasrelleno 10 give pages of 10, 10 and 5.
                facturas=new ArrayList<facturas>();
                facturas factura = new facturas();
                factura.setLineasrelleno(lineasrelleno);
                factura.setNumfac(num_doc);
                factura.setPos(pos);
                factura.setRuta(ruta);
                contador=1;
                for(FAC_DETALLE reg : base)
                {
                    
                    // There is room left on this page: the line is added, and if it is also the
                    // last merged line the page is closed and stored.
                    if (index<=lineasrelleno)
                    {
                        factura.getDetalle().add(reg);
                        index++;
                        if(contador==totaldetalle)//se agrega para imprimir a la ultima de varias
                        {
                            // Closing a page also advances numerodocumento inside
                            // agregar_parametros, so the next page prints the next number.
                            agregar_parametros(factura,fecha_negocio,serie,mesa,num_invitados,nota,credito,nombre_cliente,direccion_cliente,dpto_cliente,nit_cliente,registro_cliente,giro_cliente,total_letras,vendedor,cajero,num_terminal,tipo_orden,fecha_impresion,hora_impresion,nombre_descuento,forma_de_pago);            
                            facturas.add(factura);
                            num_doc=String.valueOf(Integer.valueOf(num_doc)+1);                            
                            factura = new facturas();
                            factura.setLineasrelleno(lineasrelleno);
                            factura.setNumfac(num_doc);
                            factura.setPos(pos);
                            factura.setRuta(ruta);                                             
                        }
                    }else{
                        // The page is full, so index becomes 2, because reg takes row 1 of the new
                        // page.
                        index=2;
                        // The first overflow closes the first page; later ones close the current
                        // page. Either way a page holding reg opens, and it closes at once if reg
                        // is the last line. Example: 11 merged lines with lineasrelleno 10 end as
                        // pages of 10 and 1.
                        if (facturas.size()==0){
                            
                            agregar_parametros(factura,fecha_negocio,serie,mesa,num_invitados,nota,credito,nombre_cliente,direccion_cliente,dpto_cliente,nit_cliente,registro_cliente,giro_cliente,total_letras,vendedor,cajero,num_terminal,tipo_orden,fecha_impresion,hora_impresion,nombre_descuento,forma_de_pago);            
                            facturas.add(factura);                            
                            factura = new facturas();
                            factura.getDetalle().add(reg);
                            factura.setLineasrelleno(lineasrelleno);                            
                            factura.setPos(pos);
                            factura.setRuta(ruta);
                            if(contador==totaldetalle)
                            {
                                agregar_parametros(factura,fecha_negocio,serie,mesa,num_invitados,nota,credito,nombre_cliente,direccion_cliente,dpto_cliente,nit_cliente,registro_cliente,giro_cliente,total_letras,vendedor,cajero,num_terminal,tipo_orden,fecha_impresion,hora_impresion,nombre_descuento,forma_de_pago);
                                facturas.add(factura);
                            }
                        }else{
                            agregar_parametros(factura,fecha_negocio,serie,mesa,num_invitados,nota,credito,nombre_cliente,direccion_cliente,dpto_cliente,nit_cliente,registro_cliente,giro_cliente,total_letras,vendedor,cajero,num_terminal,tipo_orden,fecha_impresion,hora_impresion,nombre_descuento,forma_de_pago);            
                            facturas.add(factura);
                            factura = new facturas();
                            factura.getDetalle().add(reg);
                            factura.setLineasrelleno(lineasrelleno);
                            factura.setNumfac(num_doc);
                            factura.setPos(pos);
                            factura.setRuta(ruta);
                            if(contador==totaldetalle)
                            {
                                agregar_parametros(factura,fecha_negocio,serie,mesa,num_invitados,nota,credito,nombre_cliente,direccion_cliente,dpto_cliente,nit_cliente,registro_cliente,giro_cliente,total_letras,vendedor,cajero,num_terminal,tipo_orden,fecha_impresion,hora_impresion,nombre_descuento,forma_de_pago);
                                facturas.add(factura);
                            }
                        }
                    } 
                    contador++;
                }

                // Pages print in list order, each after a confirmation prompt that reads "index of
                // size".
                index=1;
                String resp="NO";
                for(facturas fac : facturas)
                {
                    try
                    {
                        if (totalizar_en_ultima_factura)
                         {
                            // On the last page only, the grand total in words replaces the empty
                            // total_letras. The exempt, taxed, discount and tip amounts of every
                            // merged line are also added into the twin fields of that page's first
                            // line.
                            if(index==facturas.size())
                            {
                                System.out.println("agregando "+total_letras +" a ultima factura....");
                                facturas.get(index-1).getParametros().put("total_letras", total_letras);
                                for (FAC_DETALLE reg : base)
                                {
                                    facturas.get(index-1).getDetalle().get(0).vta_grabada2+=reg.vta_grabada;
                                    facturas.get(index-1).getDetalle().get(0).vta_exenta2+=reg.vta_exenta;
                                    facturas.get(index-1).getDetalle().get(0).descuento2+=reg.descuento;
                                    facturas.get(index-1).getDetalle().get(0).propina2+=reg.propina;
                                }
                            }
                         }
                        resp=pos.posO.getUtiliti().Pregunta_Mensaje("Esta listo para imprimir factura  "+index+" de "+ facturas.size());
                        // An answer of NO asks again until the user answers otherwise.
                        while(resp.equalsIgnoreCase("NO"))
                            resp=pos.posO.getUtiliti().Pregunta_Mensaje("Esta listo para imprimir factura  "+index+" de "+ facturas.size());

                        // An IOException from a page is logged and printed, and the loop moves on
                        // to the next page.
                        fac.imprimir();
                    }

                    catch (IOException ex)
                    {
                        ErrorLogger errorLogger = new ErrorLogger();
                        errorLogger.log(ex);
                        ex.printStackTrace();
                    }
                    index++;
                }
            }
            else
            {
            // Same page-splitting walk as above, but without moving totals; each page's
            // total_letras comes from its own lines in agregar_parametros.
            index=1;
            facturas=new ArrayList<facturas>();
            facturas factura = new facturas();
            factura.setLineasrelleno(lineasrelleno);
            factura.setNumfac(num_doc);
            factura.setPos(pos);
            factura.setRuta(ruta);
            contador=1;
            for(FAC_DETALLE reg : base)
            {
                
                if (index<=lineasrelleno)
                {
                    factura.getDetalle().add(reg);
                    index++;
                    if(contador==totaldetalle)//se agrega para imprimir a la ultima de varias
                    {
                        agregar_parametros(factura,fecha_negocio,serie,mesa,num_invitados,nota,credito,nombre_cliente,direccion_cliente,dpto_cliente,nit_cliente,registro_cliente,giro_cliente,total_letras,vendedor,cajero,num_terminal,tipo_orden,fecha_impresion,hora_impresion,nombre_descuento,forma_de_pago);            
                        facturas.add(factura);
                        num_doc=String.valueOf(Integer.valueOf(num_doc)+1);
                        
                        factura = new facturas();
                        factura.setLineasrelleno(lineasrelleno);
                        factura.setNumfac(num_doc);
                        factura.setPos(pos);
                        factura.setRuta(ruta);                        
                        
                    }
                }else{
                    // As in the other mode, reg starts the next page at row 1, so the next line
                    // added lands on row 2.
                    index=2;
                    if (facturas.size()==0){
                        
                        agregar_parametros(factura,fecha_negocio,serie,mesa,num_invitados,nota,credito,nombre_cliente,direccion_cliente,dpto_cliente,nit_cliente,registro_cliente,giro_cliente,total_letras,vendedor,cajero,num_terminal,tipo_orden,fecha_impresion,hora_impresion,nombre_descuento,forma_de_pago);            
                        facturas.add(factura);                            
                        factura = new facturas();
                        factura.getDetalle().add(reg);
                        factura.setLineasrelleno(lineasrelleno);                            
                        factura.setPos(pos);
                        factura.setRuta(ruta);
                        if(contador==totaldetalle)
                        {
                            agregar_parametros(factura,fecha_negocio,serie,mesa,num_invitados,nota,credito,nombre_cliente,direccion_cliente,dpto_cliente,nit_cliente,registro_cliente,giro_cliente,total_letras,vendedor,cajero,num_terminal,tipo_orden,fecha_impresion,hora_impresion,nombre_descuento,forma_de_pago);
                            facturas.add(factura);
                        }
                    }else{
                        agregar_parametros(factura,fecha_negocio,serie,mesa,num_invitados,nota,credito,nombre_cliente,direccion_cliente,dpto_cliente,nit_cliente,registro_cliente,giro_cliente,total_letras,vendedor,cajero,num_terminal,tipo_orden,fecha_impresion,hora_impresion,nombre_descuento,forma_de_pago);            
                        facturas.add(factura);
                        factura = new facturas();
                        factura.getDetalle().add(reg);
                        factura.setLineasrelleno(lineasrelleno);
                        factura.setNumfac(num_doc);
                        factura.setPos(pos);
                        if(contador==totaldetalle)
                        {
                            agregar_parametros(factura,fecha_negocio,serie,mesa,num_invitados,nota,credito,nombre_cliente,direccion_cliente,dpto_cliente,nit_cliente,registro_cliente,giro_cliente,total_letras,vendedor,cajero,num_terminal,tipo_orden,fecha_impresion,hora_impresion,nombre_descuento,forma_de_pago);
                            facturas.add(factura);
                        }
                        factura.setRuta(ruta);                        
                    }
                } 
                contador++;
            }

            index=1;
            String resp="NO";
            for(facturas fac : facturas)
            {
                try
                {
                    resp=pos.posO.getUtiliti().Pregunta_Mensaje("Esta listo para imprimir factura  "+index+" de "+ facturas.size());
                    while(resp.equalsIgnoreCase("NO"))
                        resp=pos.posO.getUtiliti().Pregunta_Mensaje("Esta listo para imprimir factura  "+index+" de "+ facturas.size());
                    fac.imprimir();
                }
                catch (IOException ex)
                {
                    // In this mode an IOException from a page is only printed, and the loop goes
                    // on.
                    ex.printStackTrace();
                }
                index++;
            }
        }
        }
        // Closes the shared connection once every page has printed.
        con.desconectar();
    }

    /**
     * Used both for the printing driver and for each report line; line objects only carry the same
     * pos reference along.
     */
    public FAC_DETALLE (pos pos)
    {
        this.pos = pos;

    }
    /**
     * Merges linea into base by idplu. A match adds cantidad, no_sujetas, descuento, vta_exenta,
     * vta_grabada and propina into the existing entry and drops linea, keeping the first row's
     * prices, taxes and text. With no match, linea is appended. Example: rows for idplu 7 with
     * cantidad 1 and 2 leave one entry with cantidad 3. Since base never holds two entries with
     * the same idplu, at most one entry matches.
     */
    private void procesa_en_array_base(FAC_DETALLE linea)
    {
        boolean esta=false;
        for (FAC_DETALLE reg : base)
        {
            if (reg.idplu==linea.idplu)//Si el articulo ya esta, solo se acumulan sus valores
            {
                esta=true;
                reg.cantidad=reg.cantidad+linea.cantidad;
                reg.no_sujetas=reg.no_sujetas+linea.no_sujetas;
                reg.descuento=reg.descuento+linea.descuento;
                reg.vta_exenta=reg.vta_exenta+linea.vta_exenta;
                reg.vta_grabada=reg.vta_grabada+linea.vta_grabada;
                reg.propina=reg.propina+linea.propina;
            }
        }
        if (!esta)
        {
            base.add(linea);
        }

    }
    /**
     * Builds one page's parameter map and stores it on factura. The header values are identical on
     * every page; only num_doc and possibly total_letras differ.
     */
    private void agregar_parametros(facturas factura, String fecha_negocio,String serie,String mesa,String num_invitados,String nota, String credito, String nombre_cliente,String direccion_cliente,String dpto_cliente,String nit_cliente,String registro_cliente,String giro_cliente,String total_letras,String vendedor,String cajero,String num_terminal, String tipo_orden,String fecha_impresion,String hora_impresion,String nombre_descuento,String forma_de_pago)
    {
        Map parametros = new HashMap();
        if (!totalizar_en_ultima_factura)
        {
            // Per-page total: the page's line amounts are summed, rounded to two decimals, and
            // written into both the shared total field and the local total_letras. Example: lines
            // adding 9.50 and 4.25 give 13.75.
            total=0;
            // Like the single-invoice total, this sum uses precio_inicial2, since precio_inicial
            // may by now hold vta_exenta or vta_grabada divided by cantidad.
            for(FAC_DETALLE linea : factura.getDetalle())
                total+=(linea.cantidad*linea.precio_inicial2)+linea.propina-linea.descuento;
                total=pos.posO.getUtiliti().redondear_double_2_decimales(total);
                total_letras=NumberToLetterConverter.convertNumberToLetter(String.valueOf(total),pos.posO.getCursores().getVariables().var.getSimboloMoneda().trim());

        }  

        parametros.put("fecha_negocio", fecha_negocio);
        // num_doc comes from numerodocumento rather than from the caller, so the first page gets
        // the header's number, the second that number plus one, and so on.
        parametros.put("num_doc",  String.valueOf(numerodocumento));
        parametros.put("serie", serie);
        parametros.put("mesa", mesa);
        parametros.put("num_invitados", num_invitados);
        parametros.put("nota", nota);
        parametros.put("credito", credito);
        parametros.put("nombre_cliente", nombre_cliente);
        parametros.put("direccion_cliente", direccion_cliente);
        parametros.put("dpto_cliente", dpto_cliente);
        parametros.put("nit_cliente", nit_cliente);
        parametros.put("registro_cliente", registro_cliente);
        parametros.put("giro_cliente", giro_cliente);
        if (totalizar_en_ultima_factura) //el total en letras se coloca solo en la ultima factura
            parametros.put("total_letras", "");
        else
            parametros.put("total_letras", total_letras);

        parametros.put("vendedor", vendedor);
        parametros.put("cajero", cajero);
        parametros.put("num_terminal", num_terminal);
        parametros.put("tipo_orden", tipo_orden);
        parametros.put("fecha_impresion", fecha_impresion);
        parametros.put("hora_impresion", hora_impresion);
        parametros.put("nombre_descuento", nombre_descuento);
        parametros.put("forma_de_pago", forma_de_pago);

        // Each page keeps its own map, so later calls do not alter earlier pages.
        factura.setParametros(parametros);

        // Advancing after the map is built keeps the first page on the header's own number.
        numerodocumento++;

    }

    /**
     * The report reads these public getters as bean properties. getPrecio_inicial returns the unit
     * price recomputed after the merge, not the raw precioinicial.
     */
    public String getCodigo() {
        return codigo;
    }

    public String getCodigo_barra() {
        return codigo_barra;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public Double getCantidad() {
        return cantidad;
    }

    public Double getPropina() {
        return propina;
    }

    public Double getPrecio() {
        return precio;
    }

    public Double getVta_exenta() {
        return vta_exenta;
    }

    public Double getVta_grabada() {
        return vta_grabada;
    }

    public Double getDescuento() {
        return descuento;
    }

    public Double getNo_sujetas() {
        return no_sujetas;
    }

    public Double getPrecio_inicial() {
        return precio_inicial;
    }

    /**
     * For a merged line, the tax getters return the first detail row's tax sums.
     */
    public Double getImpuesto_1() {
        return impuesto_1;
    }

    public Double getImpuesto_2() {
        return impuesto_2;
    }

    public Double getImpuesto_3() {
        return impuesto_3;
    }

    public Double getImpuesto_4() {
        return impuesto_4;
    }

    public Double getImpuesto_5() {
        return impuesto_5;
    }

    public Double getImpuesto_6() {
        return impuesto_6;
    }

    public Double getImpuesto_7() {
        return impuesto_7;
    }

    public Double getImpuesto_8() {
        return impuesto_8;
    }

    public Double getImpuesto_9() {
        return impuesto_9;
    }

    public Double getImpuesto_10() {
        return impuesto_10;
    }

    /**
     * The report reads these twins; on the single-invoice path, imprimir_factura fills them
     * through these setters just before filling the report.
     */
    public Double getVta_exenta2() {
        return vta_exenta2;
    }

    public void setVta_exenta2(Double vta_exenta2) {
        this.vta_exenta2 = vta_exenta2;
    }

    public Double getVta_grabada2() {
        return vta_grabada2;
    }

    public void setVta_grabada2(Double vta_grabada2) {
        this.vta_grabada2 = vta_grabada2;
    }

    public Double getDescuento2() {
        return descuento2;
    }

    public void setDescuento2(Double descuento2) {
        this.descuento2 = descuento2;
    }

    public Double getPropina2() {
        return propina2;
    }

    public void setPropina2(Double propina2) {
        this.propina2 = propina2;
    }

    public Double getImpuesto_1_2() {
        return impuesto_1_2;
    }

    public void setImpuesto_1_2(Double impuesto_1_2) {
        this.impuesto_1_2 = impuesto_1_2;
    }

    public Double getImpuesto_2_2() {
        return impuesto_2_2;
    }

    public void setImpuesto_2_2(Double impuesto_2_2) {
        this.impuesto_2_2 = impuesto_2_2;
    }

    public Double getImpuesto_3_2() {
        return impuesto_3_2;
    }

    public void setImpuesto_3_2(Double impuesto_3_2) {
        this.impuesto_3_2 = impuesto_3_2;
    }

    public Double getImpuesto_4_2() {
        return impuesto_4_2;
    }

    public void setImpuesto_4_2(Double impuesto_4_2) {
        this.impuesto_4_2 = impuesto_4_2;
    }

    public Double getImpuesto_5_2() {
        return impuesto_5_2;
    }

    public void setImpuesto_5_2(Double impuesto_5_2) {
        this.impuesto_5_2 = impuesto_5_2;
    }

    public Double getImpuesto_6_2() {
        return impuesto_6_2;
    }

    public void setImpuesto_6_2(Double impuesto_6_2) {
        this.impuesto_6_2 = impuesto_6_2;
    }

    public Double getImpuesto_7_2() {
        return impuesto_7_2;
    }

    public void setImpuesto_7_2(Double impuesto_7_2) {
        this.impuesto_7_2 = impuesto_7_2;
    }

    public Double getImpuesto_8_2() {
        return impuesto_8_2;
    }

    public void setImpuesto_8_2(Double impuesto_8_2) {
        this.impuesto_8_2 = impuesto_8_2;
    }

    public Double getImpuesto_9_2() {
        return impuesto_9_2;
    }

    public void setImpuesto_9_2(Double impuesto_9_2) {
        this.impuesto_9_2 = impuesto_9_2;
    }

    public Double getImpuesto_10_2() {
        return impuesto_10_2;
    }

    public void setImpuesto_10_2(Double impuesto_10_2) {
        this.impuesto_10_2 = impuesto_10_2;
    }

    
}
