/*
 * Builds the rows of a sales closing spreadsheet from MySQL queries over the historical sale
 * headers, detail lines and payment lines, either for one month and year or for a list of business
 * dates. Each static report method opens its own conexion and runs its statements through
 * consultar, which binds every argument as a string in placeholder order. It maps the rows into
 * row objects and calls desconectar only after the last ResultSet has been read. The monthly
 * transaction report first loads the payments into in-memory lists, then joins them to each sale
 * header through the linear search helpers. Instances of this class are the per-day rows of
 * ExcelCierre_getVentas, which merges a sales query and a withdrawals query by date.
 */
package melvania.clases;

import clases.ArchivoExcelDatosDeFormaDePago;
import clases.ArchivoExcelTransaccionesPorMes;
import clases.EncaFormaPago;
import clases.Idnombre;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Optional;

import mysql.SQL;
import mysql.conexion;

/**
 * Per-day closing row with sales, deleted and annulled amounts, guests, transactions, tip and
 * withdrawals; the class also holds the static and instance report queries that fill it and its
 * sibling row types.
 */
public class ArchivoExcelCierre {

    /**
     * Business date that identifies the row; searchArchivoExcelCierre matches rows on it with
     * Date.equals, so it must be set on every row of a list that is searched.
     */
    Date fecha;
    /**
     * Day total of quantity times price plus the ten tax columns minus discount, over non-deleted
     * lines of headers that are neither deleted nor annulled.
     */
    Double ventas;
    /**
     * Holds ventas divided by the guest count of the day, so it is an amount per guest and not a
     * count of people.
     */
    Double personas_promedio;
    /**
     * borrados and anulados use the same sale formula, summed over the headers of that date
     * flagged deleted or annulled.
     */
    Double borrados;
    Double anulados;
    /**
     * Every assignment in this class sets compras and faltantes to 0.0.
     */
    Double compras;
    Double faltantes;
    /**
     * Sales of the same business date one year earlier, counting only headers neither deleted nor
     * annulled; 0.0 when that day had none.
     */
    Double ventas_comparativo;
    /**
     * ventas minus ventas_comparativo.
     */
    Double variacion_comparativa;
    Double descuentos;
    /**
     * Sum of the retiro column for the date; 0.0 when the date had sales but no withdrawal row.
     */
    Double gastos;
    
    /**
     * Sum of the propina2 detail column for the day.
     */
    Double propina;

    /**
     * transacciones counts closed headers that are neither deleted nor annulled; personas sums the
     * invitados of the same headers.
     */
    int transacciones;
    int personas;
    
    
    /**
     * Linear scan that returns the first entry whose id_enca equals id, or null when none does;
     * ExcelCierre_transaccionesPorMes keeps at most one entry per header, so first and only
     * coincide there.
     */
    public static ArchivoExcelDatosDeFormaDePago searchArchivoExcelDatosDeFormaDePago(
            ArrayList<ArchivoExcelDatosDeFormaDePago> lista, int id){
        Optional<ArchivoExcelDatosDeFormaDePago> result = lista.stream().filter( b -> b.getId_enca() ==  id ).findFirst();
        return result.isPresent() ? result.get() : null;
    }
    
    /**
     * Returns the first entry matching both header and payment form; when none matches it returns
     * a new entry worth 0.0, so callers can read getValor without a null check. Example: a header
     * paid only in form 2 reads 0.0 for forms 1, 3 and on up to 21.
     */
    public static EncaFormaPago searchFormaPago(ArrayList<EncaFormaPago> lista, int enca, int fpago){
        Optional<EncaFormaPago> resultado = lista.stream().filter( b -> b.getId_enca() == enca && 
                b.getId_formaPago() == fpago ) .findFirst();
        // The fallback entry is built on every call, whether or not a match is found.
        EncaFormaPago no_encontrado = new EncaFormaPago();
        	no_encontrado.setId_enca(enca);
        	no_encontrado.setId_formaPago(fpago);
        	no_encontrado.setValor(0.0);
        return resultado.isPresent() ? resultado.get() : no_encontrado ;
    }
    
    /**
     * Builds one row per sale header of the given month and year, in header id order, with totals,
     * state, taxes, the amount paid in each of forms 1 to 20 plus one summed slot for higher
     * forms, and the card and reference data of its payments. Both payment queries must run before
     * the header loop, because that loop reads the lists they fill.
     */
    public static ArrayList<ArchivoExcelTransaccionesPorMes> ExcelCierre_transaccionesPorMes(String mes, String ano) throws SQLException{
    	 
    	ArrayList<ArchivoExcelTransaccionesPorMes> result = new ArrayList<>();
        // Payments per header and form for forms 1 to 20; grouping by both columns gives at most
        // one row per header and form pair.
        String str_f = "Select E.id, D.id_forma_pago, Sum(D.valor) valor, D.no_transaccion, D.no_referencia, D.last_digit_card, D.tipo_tarjeta, D.nombre From silverpos_hist.hist_venta_deta_pagos D Inner Join silverpos_hist.hist_venta_enca E On E.id = D.id_encaventa Where  Month(E.fechanegocio) = ? And Year( E.fechanegocio ) = ? And D.id_forma_pago <= 20 Group By E.id, D.id_forma_pago Order By D.id Asc; ";
        // Forms 21 and above are summed into one row per header under the fixed id 21, which the
        // header loop reads into setFpago_otras.
        String str_f_10 = "Select E.id,  21 id_forma_pago, Sum(D.valor) valor, D.no_transaccion, D.no_referencia, D.last_digit_card, D.tipo_tarjeta, D.nombre From silverpos_hist.hist_venta_deta_pagos D Inner Join silverpos_hist.hist_venta_enca E On E.id = D.id_encaventa Where  Month(E.fechanegocio) = ? And Year( E.fechanegocio ) = ? And D.id_forma_pago >= 21 Group By E.id Order By E.id Asc; ";
        
        // One row per header with sums over its non-deleted lines. The inner joins leave out
        // headers with no such line or with no matching document type, order type or client.
        // Deleted and annulled headers stay in and are labelled by estado below.
        String str = "Select E.id idE,E.idcliente, E.fechanegocio fecha, E.fechatransaccion hora, T.nombre tipoDoc, E.num_doc, O.nombre tipo_orden, E.invitados personas, Sum(D.descuento) descuento, Sum(D.cantidad * D.precio) vta_neta, Sum(D.tax1) impuesto1, Sum(D.tax2) impuesto2, Sum(D.tax3) impuesto3, Sum(D.tax4) impuesto4, Sum(D.tax5) impuesto5, Sum(D.tax6) impuesto6, Sum(D.tax7) impuesto7, Sum(D.tax8) impuesto8, Sum(D.tax9) impuesto9, Sum(D.tax10) impuesto10, Sum(D.propina) propina, E.anulado, E.borrada, (Select nombres From silverpos.usuarios Where id = E.idcajero) cajero, (Select nombres From silverpos.usuarios Where id = E.idmesero) mesero,E.terminal, E.mesa, E.no_orden, C.nombre cliente From silverpos_hist.hist_venta_deta_plus D Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_enca  Inner Join silverpos.tipo_doc T On T.id = E.tipodoc Inner Join silverpos.tipo_orden O On O.id = E.id_Ordertype Inner Join silverpos.clientes C On C.id = E.idcliente Where Month( E.fechanegocio ) = ? And Year( E.fechanegocio ) = ? And D.borrado = false Group By E.id Order By E.id Asc;";
        
        // One connection serves all three queries and is released only after the last result has
        // been read.
        conexion con = new conexion();
        
        // formas_pagos holds the summed amount per header and form; DatosDeFormasDePago holds a
        // single card-data entry per header.
        ArrayList<EncaFormaPago> formas_pagos =  new ArrayList<>();
        ArrayList<ArchivoExcelDatosDeFormaDePago> DatosDeFormasDePago = new ArrayList<>();
        
        // mes and ano are bound in that order, matching Month(...) = ? before Year(...) = ? in the
        // query text.
        ResultSet rs_f = consultar( con, str_f, mes, ano );
        while( rs_f.next() ){
            
            rs_f.getInt("id");
            
            formas_pagos.add( new EncaFormaPago(
                    rs_f.getInt("id"),
                    rs_f.getInt("id_forma_pago"),
                    rs_f.getDouble("valor")	) );
            
            // The first row for a header creates its card-data entry; each later row appends its
            // values after a ' - ' separator, so a header paid with two forms gets text like 'A -
            // B'. A NULL column joins in as the text null.
            ArchivoExcelDatosDeFormaDePago buscando = searchArchivoExcelDatosDeFormaDePago(DatosDeFormasDePago, rs_f.getInt("id")) ;
            
            if( buscando == null ){
                buscando = new ArchivoExcelDatosDeFormaDePago();
                    buscando.setId_enca(rs_f.getInt("id"));
                    buscando.setNo_transaccion( rs_f.getString("no_transaccion") );
                    buscando.setNo_referencia( rs_f.getString("no_referencia") );
                    buscando.setLast_digit_card( rs_f.getString("last_digit_card") );
                    buscando.setTipo_tarjeta( rs_f.getString("tipo_tarjeta") );
                    buscando.setNombre( rs_f.getString("nombre") );
                DatosDeFormasDePago.add(buscando);
            } else {
                buscando.setNo_transaccion( buscando.getNo_transaccion() + " - " + rs_f.getString("no_transaccion") );
                buscando.setNo_referencia( buscando.getNo_referencia() + " - " + rs_f.getString("no_referencia") );
                buscando.setLast_digit_card( buscando.getLast_digit_card() + " - " + rs_f.getString("last_digit_card") );
                buscando.setTipo_tarjeta( buscando.getTipo_tarjeta() + " - " + rs_f.getString("tipo_tarjeta") );
                buscando.setNombre( buscando.getNombre() + " - " +rs_f.getString("nombre") );
            }
            
     
            
        }
        
        // Runs after the first loop, so for a header paid in both ranges the values from forms 1
        // to 20 come first in each joined string.
        ResultSet rs_f_10 = consultar( con, str_f_10, mes, ano );
        while( rs_f_10.next() ){
            formas_pagos.add( new EncaFormaPago(
                    rs_f_10.getInt("id"),
		      21,
                    rs_f_10.getDouble("valor")
            ) );
            
            
            ArchivoExcelDatosDeFormaDePago buscando = searchArchivoExcelDatosDeFormaDePago(DatosDeFormasDePago, rs_f_10.getInt("id")) ;
            
            if( buscando == null ){
                buscando = new ArchivoExcelDatosDeFormaDePago();
                    buscando.setId_enca( rs_f_10.getInt("id") );
                    buscando.setNo_transaccion( rs_f_10.getString("no_transaccion") );
                    buscando.setNo_referencia( rs_f_10.getString("no_referencia") );
                    buscando.setLast_digit_card( rs_f_10.getString("last_digit_card") );
                    buscando.setTipo_tarjeta( rs_f_10.getString("tipo_tarjeta") );
                    buscando.setNombre( rs_f_10.getString("nombre") );
                DatosDeFormasDePago.add(buscando);
            } else {
                buscando.setNo_transaccion( buscando.getNo_transaccion() + " - " + rs_f_10.getString("no_transaccion") );
                buscando.setNo_referencia( buscando.getNo_referencia() + " - " + rs_f_10.getString("no_referencia") );
                buscando.setLast_digit_card( buscando.getLast_digit_card() + " - " + rs_f_10.getString("last_digit_card") );
                buscando.setTipo_tarjeta( buscando.getTipo_tarjeta() + " - " + rs_f_10.getString("tipo_tarjeta") );
                buscando.setNombre( buscando.getNombre() + " - " + rs_f_10.getString("nombre") );
            }
	}
        
        // The header query reads the payment lists built above; its rows come back in ascending
        // header id order.
        ResultSet rs = consultar( con, str, mes, ano );
        while( rs.next() ){
            ArchivoExcelTransaccionesPorMes m = new ArchivoExcelTransaccionesPorMes();
                m.setFecha( rs.getString("fecha") );
                m.setFechadate( rs.getDate("fecha") );
                m.setHora( rs.getString("hora") );
                m.setTipo_doc( rs.getString("tipoDoc") );
                m.setNum_doc( rs.getString("num_doc") );
                m.setTipo_orden(rs.getString("tipo_orden"));
                m.setPersonas(rs.getString("personas"));
                m.setIdcliente(rs.getInt("idcliente"));
                m.setCajero( rs.getString("cajero") );
                m.setMesero( rs.getString("mesero") );
                
                Double imp1 = rs.getDouble("impuesto1");
                Double imp2 = rs.getDouble("impuesto2");
                Double imp3 = rs.getDouble("impuesto3");
                Double imp4 = rs.getDouble("impuesto4");
                Double imp5 = rs.getDouble("impuesto5");
                Double imp6 = rs.getDouble("impuesto6");
                Double imp7 = rs.getDouble("impuesto7");
                Double imp8 = rs.getDouble("impuesto8");
                Double imp9 = rs.getDouble("impuesto9");
                Double imp10 = rs.getDouble("impuesto10");
                
                
                m.setDescuentos( rs.getDouble("descuento") );
                m.setVenta_neta( rs.getDouble("vta_neta") );
                // State rule: anulado alone gives ANULADA, borrada alone gives BORRADA, both give
                // ANULADA Y BORRADA, and neither gives FACTURADA.
                String move_estado = "";
                if ( rs.getBoolean("anulado") ){
                       move_estado = "ANULADA";
                }
                if ( rs.getBoolean("borrada") ){
                    if ( move_estado.trim().length() > 0 ){
                        move_estado += " Y ";
                    }
                    move_estado += "BORRADA";
                }
                if ( move_estado.trim().length() == 0 ){
                    move_estado = "FACTURADA";
                }
                m.setEstado( move_estado );
                m.setImpuesto1( imp1 );
                m.setImpuesto2( imp2 );
                m.setImpuesto3( imp3 );
                m.setImpuesto4( imp4 );
                m.setImpuesto5( imp5 );
                m.setImpuesto6( imp6 );
                m.setImpuesto7( imp7 );
                m.setImpuesto8( imp8 );
                m.setImpuesto9( imp9 );
                m.setImpuesto10( imp10 );
                // Gross sale is net plus the ten taxes minus discount; for example 100 net, 12 tax
                // and 5 discount give 107. getDouble returns 0 for SQL NULL, so a missing tax sum
                // adds nothing.
                m.setVenta_bruta( rs.getDouble("vta_neta") + (imp1+imp2+imp3+imp4+imp5+imp6+imp7+imp8+imp9+imp10) - rs.getDouble("descuento") );
                m.setPropina( rs.getDouble("propina") );
                m.setTerminal( rs.getString("terminal"));
                m.setMesa( rs.getString("mesa"));
                m.setNo_orden( rs.getString("no_orden"));
                m.setCliente( rs.getString("cliente"));
                
                //BUSCAR FORMA DE PAGO DEL ENCA -------------------------------------------------------
                int move_id_enca =rs.getInt("idE");
                // Each of the 21 lookups below scans the whole formas_pagos list, so the cost
                // grows with headers times payment rows. A form the header did not use reads 0.0
                // from the fallback entry.
                m.setId(move_id_enca);
                m.setFpago1(searchFormaPago( formas_pagos, move_id_enca, 1 ).getValor());
                m.setFpago2(searchFormaPago( formas_pagos, move_id_enca, 2 ).getValor());
                m.setFpago3(searchFormaPago( formas_pagos, move_id_enca, 3 ).getValor());
                m.setFpago4(searchFormaPago( formas_pagos, move_id_enca, 4 ).getValor());
                m.setFpago5(searchFormaPago( formas_pagos, move_id_enca, 5 ).getValor());
                m.setFpago6(searchFormaPago( formas_pagos, move_id_enca, 6 ).getValor());
                m.setFpago7(searchFormaPago( formas_pagos, move_id_enca, 7 ).getValor());
                m.setFpago8(searchFormaPago( formas_pagos, move_id_enca, 8 ).getValor());
                m.setFpago9(searchFormaPago( formas_pagos, move_id_enca, 9 ).getValor());
                m.setFpago10(searchFormaPago( formas_pagos, move_id_enca, 10 ).getValor());
                m.setFpago11(searchFormaPago( formas_pagos, move_id_enca, 11 ).getValor());
                m.setFpago12(searchFormaPago( formas_pagos, move_id_enca, 12 ).getValor());
                m.setFpago13(searchFormaPago( formas_pagos, move_id_enca, 13 ).getValor());
                m.setFpago14(searchFormaPago( formas_pagos, move_id_enca, 14 ).getValor());
                m.setFpago15(searchFormaPago( formas_pagos, move_id_enca, 15 ).getValor());
                m.setFpago16(searchFormaPago( formas_pagos, move_id_enca, 16 ).getValor());
                m.setFpago17(searchFormaPago( formas_pagos, move_id_enca, 17 ).getValor());
                m.setFpago18(searchFormaPago( formas_pagos, move_id_enca, 18 ).getValor());
                m.setFpago19(searchFormaPago( formas_pagos, move_id_enca, 19 ).getValor());
                m.setFpago20(searchFormaPago( formas_pagos, move_id_enca, 20 ).getValor());
                m.setFpago_otras(searchFormaPago( formas_pagos, move_id_enca, 21 ).getValor());
                
                // Headers with no payment row at all keep their pago_* fields unset.
                ArchivoExcelDatosDeFormaDePago buscandoInfoFormaDePago = searchArchivoExcelDatosDeFormaDePago(DatosDeFormasDePago, move_id_enca) ;
                if( buscandoInfoFormaDePago != null ){
	                m.setPago_no_transaccion( buscandoInfoFormaDePago.getNo_transaccion() );
	                m.setPago_no_referencia( buscandoInfoFormaDePago.getNo_referencia() );
	                m.setPago_last_digit_card( buscandoInfoFormaDePago.getLast_digit_card() );
	                m.setPago_tipo_tarjeta( buscandoInfoFormaDePago.getTipo_tarjeta() );
	                m.setPago_nombre( buscandoInfoFormaDePago.getNombre() );
                }
            result.add( m );
        }
        
	        
        // Safe point to disconnect: every row has already been copied into result.
        con.desconectar();
        return result;
        
    }
    
    /**
     * Joins the dates into a quoted, comma-separated list; for example a and b give 'a', 'b', and
     * an empty list gives an empty string. ExcelCierre_getVentas uses the result only to test for
     * an empty list, while the values reach SQL through placeholders.
     */
    public static String  whereFechas( ArrayList<String> fechas ){
        
        String where_fechas = "";
        for ( String m : fechas ){
            // A separator is added before each entry once the text already holds a quoted value.
            if ( where_fechas.trim().length()> 0 ){
                where_fechas += ", '" + m + "'";
            } else {
                where_fechas += "'" + m + "'";
            }
        }
        
        return where_fechas;
        
    }
    
    /**
     * Returns cantidad comma-separated placeholders, for example 3 gives ?, ?, ? and 0 gives an
     * empty string. The count must equal the number of values passed to consultar.
     */
    private static String marcadores( int cantidad ){
        StringBuilder sb = new StringBuilder();
        for ( int i = 0; i < cantidad; i++ ){
            sb.append( i > 0 ? ", ?" : "?" );
        }
        return sb.toString();
    }
    
    /**
     * Prepares str on the connection of con and binds each value with setString at positions 1, 2,
     * and so on in argument order, so the argument order must follow the order of the ? marks in
     * the text. The statement stays open, and callers read the returned ResultSet before calling
     * desconectar.
     */
    private static ResultSet consultar( conexion con, String str, String... parametros ) throws SQLException{
        PreparedStatement ps = con.getConnection().prepareStatement( str );
        for ( int i = 0; i < parametros.length; i++ ){
            ps.setString( i + 1, parametros[i] );
        }
        return ps.executeQuery();
    }
    
    /**
     * Returns one closing row per requested date that had sales or withdrawals, in the order of
     * fechas. Sales and withdrawals are queried separately, both restricted to the given dates,
     * and then merged per date.
     */
    public static ArrayList<ArchivoExcelCierre> ExcelCierre_getVentas(ArrayList<String> fechas) throws SQLException{
       ArrayList<ArchivoExcelCierre> result = new ArrayList<>();
       
        String where_fechas = whereFechas( fechas );
        
       conexion con = new conexion();
       
       
       ArrayList<ArchivoExcelCierre> gastos = new ArrayList<>();
       	// An empty date list skips this query and the sales query below, so the result is empty.
       	if ( !where_fechas.isEmpty() ){
	        String str_gastos = "Select fecha, Sum(retiro) gastos From silverpos_hist.hist_retiros_depositos Where fecha In (" + marcadores( fechas.size() ) + ") Group By fecha;";
	        
	        	ResultSet rs_gastos = consultar( con, str_gastos, fechas.toArray( new String[0] ) );
	        	while( rs_gastos.next() ){
	        		ArchivoExcelCierre g = new ArchivoExcelCierre();
		        		g.setFecha( rs_gastos.getDate("fecha") );
		        		g.setGastos(rs_gastos.getDouble("gastos"));
		        	gastos.add(g);
	        	}
        	
       	}
       
       ArrayList<ArchivoExcelCierre> ventas = new ArrayList<>();
       	// Inner query T sums sales, discounts and propina2 per business date. For that date, the
       	// correlated subqueries add the deleted and annulled totals, the total one year earlier,
       	// the guests, and the count of closed valid headers. Each is wrapped in IfNull so a
       	// missing value reads 0.
       	String str = "Select T.* ,IfNull(( \tSelect Sum((DD.cantidad * DD.precio ) + (DD.tax1 + DD.tax2 + DD.tax3 + DD.tax4 + DD.tax5 + DD.tax6 + DD.tax7 + DD.tax8 + DD.tax9 + DD.tax10) - DD.descuento) total \tFrom silverpos_hist.hist_venta_deta_plus DD Inner Join silverpos_hist.hist_venta_enca EE On EE.id = DD.id_enca \tWhere EE.fechanegocio = T.fechanegocio And EE.borrada = true ),0.0) borrados ,IfNull(( \tSelect Sum((DD.cantidad * DD.precio ) + (DD.tax1 + DD.tax2 + DD.tax3 + DD.tax4 + DD.tax5 + DD.tax6 + DD.tax7 + DD.tax8 + DD.tax9 + DD.tax10) - DD.descuento) total \tFrom silverpos_hist.hist_venta_deta_plus DD Inner Join silverpos_hist.hist_venta_enca EE On EE.id = DD.id_enca \tWhere EE.fechanegocio = T.fechanegocio And EE.anulado = true ),0.0) anulados ,IfNull(( \tSelect Sum((DD.cantidad * DD.precio ) + (DD.tax1 + DD.tax2 + DD.tax3 + DD.tax4 + DD.tax5 + DD.tax6 + DD.tax7 + DD.tax8 + DD.tax9 + DD.tax10) - DD.descuento) total \tFrom silverpos_hist.hist_venta_deta_plus DD Inner Join silverpos_hist.hist_venta_enca EE On EE.id = DD.id_enca \tWhere EE.fechanegocio = DATE_SUB(T.fechanegocio, INTERVAL 1 YEAR) And EE.borrada = false And EE.anulado = false Group By EE.fechanegocio ),0.0) comparativo,"
       			+ "ifnull((select sum(invitados) from silverpos_hist.hist_venta_enca EE where EE.borrada = false And EE.anulado = false  and EE.cerrada=true AND EE.fechanegocio =T.fechanegocio),0) invitados, "
       			+ "ifnull( (select Count(*) as transacciones from silverpos_hist.hist_venta_enca EE where EE.borrada = false and EE.cerrada=true And EE.anulado = false AND EE.fechanegocio =T.fechanegocio),0) transacciones From ( \tSelect Sum(D.descuento) descuentos, E.fechanegocio, Sum((D.cantidad * D.precio ) + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) - D.descuento) ventas ,Sum(D.propina2) propina"
       			+ "\tFrom silverpos_hist.hist_venta_deta_plus D Inner Join silverpos_hist.hist_venta_enca E On E.id = D.id_enca \tWhere E.fechanegocio In (" + marcadores( fechas.size() ) 
       			+ ") And E.borrada = false And E.anulado = false And D.borrado = false Group By E.fechanegocio ) T;";
       	
       	if ( !where_fechas.isEmpty() ){
            ResultSet rs = consultar( con, str, fechas.toArray( new String[0] ) );
            while( rs.next() ){
                ArchivoExcelCierre d = new ArchivoExcelCierre();
                	d.setFecha( rs.getDate("fechanegocio") );
                	d.setVentas( rs.getDouble("ventas") );
                	d.setTransacciones( rs.getInt("transacciones") );
                	d.setPersonas( rs.getInt("invitados") );
                	// Double division: 1500 in sales over 30 guests gives 50.0. With 0 guests it
                	// yields Infinity, or NaN when sales are also 0, instead of throwing.
                	d.setPersonas_promedio( rs.getDouble("ventas") / rs.getInt("invitados") );
                	d.setBorrados( rs.getDouble("borrados") );
                	d.setAnulados( rs.getDouble("anulados") );
                	d.setPropina(rs.getDouble("propina"));
                    d.setVentas_comparativo( rs.getDouble("comparativo") );
                    d.setCompras(0.0);
                    d.setFaltantes(0.0);
                    // For example 1500 today against 1200 a year earlier gives 300; the value is
                    // negative when sales fell.
                    d.setVariacion_comparativa( rs.getDouble("ventas")  - rs.getDouble("comparativo") );
                    d.setDescuentos( rs.getDouble("descuentos") );
                ventas.add(d);
            }
       	}
       
       // Both per-date lists are in memory at this point, so the merge below needs no connection.
       con.desconectar();
       
       
       // For each requested date, the string is turned into a Date with
       // Recursos.FechasStringToDateFormatoMySQL and matched against both lists with Date.equals,
       // which compares exact millisecond values. A repeated date in fechas produces a repeated
       // row.
       for ( String f : fechas ){
           
           Recursos.FechasStringToDateFormatoMySQL(f);
           ArchivoExcelCierre search_gastos =searchArchivoExcelCierre( gastos, Recursos.FechasStringToDateFormatoMySQL( f ) );
           ArchivoExcelCierre search_ventas =searchArchivoExcelCierre( ventas, Recursos.FechasStringToDateFormatoMySQL( f ) );
           
           // A date with withdrawals but no sales yields a row that holds only gastos, while its
           // fecha and sales fields stay null.
           ArchivoExcelCierre move = new ArchivoExcelCierre();
           if( search_ventas != null ){
               move.setFecha( search_ventas.getFecha() );
               move.setVentas( search_ventas.getVentas() );
               move.setTransacciones( search_ventas.getTransacciones() );
               move.setPersonas( search_ventas.getPersonas() );
               move.setPersonas_promedio( search_ventas.getPersonas_promedio() );
               move.setBorrados( search_ventas.getBorrados() );
               move.setAnulados( search_ventas.getAnulados() );
               move.setCompras(0.0);
               move.setFaltantes(0.0);
               move.setPropina(search_ventas.getPropina());
               move.setVentas_comparativo( search_ventas.getVentas_comparativo() );
               move.setVariacion_comparativa( search_ventas.getVariacion_comparativa() );
               move.setDescuentos( search_ventas.getDescuentos() );
               // Preset to 0.0 so a sales day without withdrawals still carries a number; the
               // block below overwrites it when a withdrawal row exists.
               move.setGastos( 0.0 );
           }
           
           if( search_gastos != null ){
            move.setGastos( search_gastos.getGastos() );
           }
           
           // Dates with neither sales nor withdrawals are left out of the result.
           if (search_gastos == null && search_ventas == null ){
        	   continue;
           }
           
           result.add(move);
       }
       
       return result;
       
    }
    
    /**
     * Returns the first entry whose fecha equals the given date, or null when none does. equals is
     * called on each entry's fecha, so every entry in lista must have one set.
     */
    public static ArchivoExcelCierre searchArchivoExcelCierre( ArrayList<ArchivoExcelCierre> lista, Date fecha ){
        Optional<ArchivoExcelCierre> result = lista.stream().filter( b -> b.getFecha().equals(fecha) ).findFirst();
        return result.isPresent() ? result.get() : null ;
    }
    
    
    /**
     * One row per sale header on the given dates that is neither deleted nor annulled, with its
     * total and the amount paid in forms 1 to 9 plus all higher forms. Each amount comes from a
     * correlated subquery that reads 0.00 when the header has no payment in that form.
     */
    public static ArrayList<ArchivoExcelCierrePagos> ExcelCierre_getPagos(ArrayList<String> fechas) throws SQLException{
        ArrayList<ArchivoExcelCierrePagos> result = new ArrayList<>();
        String where_fechas = whereFechas( fechas );
        // The In list gets one placeholder per date from marcadores, and consultar binds the dates
        // in list order.
        String str = "Select E.fechanegocio, Sum((D.cantidad * D.precio ) + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) - D.descuento) ventas, E.invitados, \tE.idcajero, E.idmesero, E.terminal, E.idcliente, E.mesa, E.no_orden \t,Ifnull((Select Sum(Valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id And id_forma_pago = '1'), 0.00) f_pago1 \t,Ifnull((Select Sum(Valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id And id_forma_pago = '2'), 0.00) f_pago2 \t,Ifnull((Select Sum(Valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id And id_forma_pago = '3'), 0.00) f_pago3 \t,Ifnull((Select Sum(Valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id And id_forma_pago = '4'), 0.00) f_pago4 \t,Ifnull((Select Sum(Valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id And id_forma_pago = '5'), 0.00) f_pago5 \t,Ifnull((Select Sum(Valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id And id_forma_pago = '6'), 0.00) f_pago6 \t,Ifnull((Select Sum(Valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id And id_forma_pago = '7'), 0.00) f_pago7 \t,Ifnull((Select Sum(Valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id And id_forma_pago = '8'), 0.00) f_pago8 \t,Ifnull((Select Sum(Valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id And id_forma_pago = '9'), 0.00) f_pago9 \t,Ifnull((Select Sum(Valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa = E.id And id_forma_pago > '9'), 0.00) f_pagos_otras \tFrom silverpos_hist.hist_venta_deta_plus D Inner Join silverpos_hist.hist_venta_enca E On E.id = D.id_enca \tWhere E.fechanegocio In ("+ marcadores( fechas.size() ) +") And E.borrada = false And E.anulado = false And D.borrado = false Group By E.id";
        conexion con = new conexion();
        ResultSet rs = consultar( con, str, fechas.toArray( new String[0] ) );
        while ( rs.next() ){
        	
            rs.getDouble("ventas");
            ArchivoExcelCierrePagos n = new ArchivoExcelCierrePagos();
                n.setFecha(rs.getDate("fechanegocio"));
                n.setId_mesero(rs.getInt("idmesero"));
                n.setId_cajero(rs.getInt("idcajero"));
                n.setTerminal( rs.getInt("terminal") );
                n.setId_cliente( rs.getInt("idcliente") );
                n.setMesa( rs.getString("mesa") );
                n.setNo_orden( rs.getString("no_orden") );
                
                n.setTotal( rs.getDouble("ventas") );
                // Same division as in ExcelCierre_getVentas: a header with 0 guests gives
                // Infinity, or NaN when its total is also 0.
                n.setPromedio_persona( rs.getDouble("ventas") / rs.getInt("invitados") );
                n.setF_pago1(rs.getDouble("f_pago1"));
                n.setF_pago2(rs.getDouble("f_pago2"));
                n.setF_pago3(rs.getDouble("f_pago3"));
                n.setF_pago4(rs.getDouble("f_pago4"));

                n.setF_pago5(rs.getDouble("f_pago5"));
                n.setF_pago6(rs.getDouble("f_pago6"));
                n.setF_pago7(rs.getDouble("f_pago7"));
                n.setF_pago8(rs.getDouble("f_pago8"));
                n.setF_pago9(rs.getDouble("f_pago9"));
                n.setF_pago_otras(rs.getDouble("f_pagos_otras"));
                
                
            result.add( n );
        }
        con.desconectar();
        return result;
    }
    
    /**
     * Totals per product (one row per id_plu) for the month and year, over non-deleted lines of
     * headers that are neither deleted nor annulled; each product is joined to its subcategory to
     * read xusage.
     */
    public static ArrayList<ArchivoExcelCierreProductos> ExcelCierre_getProductos(String mes, String ano) throws SQLException{
        
        ArrayList<ArchivoExcelCierreProductos> result = new ArrayList<>();
        
        String str = "Select S.xusage,P.id,P.codigo, P.nombre, Sum( (D.cantidad * D.precio) + (D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10) - D.descuento) total, Sum(D.cantidad) cantidad From silverpos_hist.hist_venta_deta_plus D Inner Join silverpos_hist.hist_venta_enca E On E.id = D.id_enca Inner Join silverpos_hist.hist_productos P On P.id=D.id_plu Inner Join silverpos.subcategoria_plu S On S.id=P.productos_sub_categoria_id Where (Year(E.fechanegocio)=? And Month(E.fechanegocio)=?) And  E.borrada = false And E.anulado = false And D.borrado = false Group By D.id_plu;";
        conexion con = new conexion();
        
            // Bound as ano then mes, matching Year = ? before Month = ? in this query, which is
            // the reverse order of ExcelCierre_transaccionesPorMes.
            ResultSet rs = consultar( con, str, ano, mes );
            while (rs.next()){
                
            ArchivoExcelCierreProductos p = new ArchivoExcelCierreProductos();
                p.setCodigo( rs.getString("codigo") );
                p.setNombre( rs.getString("nombre") );
                p.setId( rs.getInt("id") );
                // Average unit price including taxes and net of discount; for example a total of
                // 230 over quantity 10 gives 23.0.
                p.setPrecio( rs.getDouble("total") / rs.getDouble("cantidad") );
                p.setCantidad( rs.getDouble("cantidad") );
                p.setTotal( rs.getDouble("total") );
                // An xusage of 1, compared ignoring case, marks a regular product; any other value
                // marks a modifier.
                if (rs.getString("xusage").equalsIgnoreCase("1")) {
                    p.setModificador(false);
                } else{
                    p.setModificador(true);
                }
            result.add(p);
        }
        con.desconectar();
        return result;
    }
    
    /**
     * Delegates to ArchivoExcelCierreMediasHoras with the month, the year and the flag true; no
     * connection is opened here.
     */
    public static ArrayList<ArchivoExcelCierreMediasHoras> ExcelCierre_getMediasHoras( String mes, String ano ) throws SQLException{
        ArchivoExcelCierreMediasHoras mh = new ArchivoExcelCierreMediasHoras();
        return mh.GetVentasPorMediasHoras_mes_ano(mes, ano, true);
    }
    
    /**
     * Sales per order type for the month and year. The inner query yields one row per header with
     * transacciones fixed at 1 and its total, and the outer query sums them by type, so
     * transacciones counts headers. Example: three headers of type 2 totalling 40, 60 and 50 give
     * cantidad 3 and precio 150.
     */
    public ArrayList<Idnombre> ExcelCierre_getVtaTiposOrdenes(String mes, String ano) throws SQLException{
        System.out.println("PROCESANDO VENTA POR TIPO DE ORDEN PARA MES " + mes  +"  ano  " + ano );
        ArrayList<Idnombre> result = new ArrayList<>();
        conexion con = new conexion();
        
        ArrayList<Idnombre> datos = new ArrayList<>();
        
        String strt = "Select T.id, T.nombre, Sum(T.transacciones) transacciones, Sum(T.total) total From ("
                + "    Select T.nombre, T.id, 1 transacciones, Ifnull(Sum((D.cantidad * D.precio ) + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) - D.descuento), 0.00) total    From silverpos_hist.hist_venta_deta_plus D    Inner Join silverpos_hist.hist_venta_enca E On E.id = D.id_enca  "
                + "Inner Join silverpos_hist.hist_tipo_orden T On T.id=E.id_Ordertype    Where D.borrado = false And E.borrada = false And E.anulado = false And Year(E.fechanegocio) = ? And Month(E.fechanegocio) = ?"
                + "    Group By E.id Order By E.id Asc"
                + " ) T Group By T.id Order By T.id Asc;";
        
        
        // Bound as ano then mes to follow Year = ? before Month = ? in strt.
        ResultSet rs = consultar( con, strt, ano, mes );
        while ( rs.next() ){
            Idnombre n = new Idnombre();
                n.setId( rs.getString("id") );
                n.setCantidad(rs.getInt("transacciones"));
                n.setNombre( rs.getString("nombre") );
                n.setPrecio( rs.getDouble("total") );
            datos.add(n);
        }
        
        
        
        // Reads the whole order type table through the SQL helper on the same connection, before
        // desconectar.
        String str_t = "Select * From silverpos_hist.hist_tipo_orden;";
        SQL sql_t = new SQL( con.getConnection(), str_t );
        ResultSet rs_t = sql_t.GetResultado();
        // Each type in the table either reuses its aggregated entry from datos or gets a new entry
        // that holds only its name.
        while (rs_t.next()){
            
            Idnombre b = searchIdnombre(datos, rs_t.getString("id"));
            if ( b!= null){
                result.add(b);
            } else {
                Idnombre t = new Idnombre();
                t.setNombre(rs_t.getString("nombre"));
            result.add(t);
            }
            
        }
        
        con.desconectar();
        // The returned list is datos: only types with sales, in ascending id order.
        return datos;
    }
    
    /**
     * Returns the first entry whose id equals id by String.equals, or null; equals is called on
     * each entry's id, so every entry in lista must have one.
     */
    private Idnombre searchIdnombre(ArrayList<Idnombre> lista, String id){
        Optional<Idnombre> result = lista.stream()
                .filter( b -> b.getId().equals(id) )
                .findFirst();
        return result.isPresent() ? result.get() : null ;
    }
    
    /**
     * Amount and count per payment form for the month and year. The inner query groups by payment
     * line id, giving 1 per line, so transacciones counts payment lines, not headers. The result
     * has one entry per row of the form table, in the order that query returns them; forms without
     * payments appear as name-only entries.
     */
    public ArrayList<Idnombre> ExcelCierre_getVtaFormasDePagos(String mes, String ano) throws SQLException{
        
        ArrayList<Idnombre> result = new ArrayList<>();
        
        conexion con = new conexion();
        
        ArrayList<Idnombre> datos = new ArrayList<>();
        
        String str = "Select T.id, T.nombre, Sum(transacciones) transacciones, Sum(T.total) total From ("
                + "   Select F.id, F.nombre, 1 transacciones, Sum(D.valor) total    From silverpos_hist.hist_venta_deta_pagos D     "
                + "Inner Join silverpos_hist.hist_formas_de_pago F On F.id=D.id_forma_pago Inner Join silverpos_hist.hist_venta_enca E On E.id = D.id_encaventa      "
                + "Where D.borrado = false And E.borrada = false And E.anulado = false And D.borrado = false     "
                + "And Year(E.fechanegocio) = ? And Month(E.fechanegocio) = ?"
                + "    Group By D.id "
                + ") T Group By T.id Order By T.id Asc;";
        
        // Bound as ano then mes to follow Year = ? before Month = ? in str.
        ResultSet rs = consultar( con, str, ano, mes );
        while ( rs.next() ){
            
            Idnombre n = new Idnombre();
                n.setId( rs.getString("id") );
                n.setCantidad(rs.getInt("transacciones"));
                n.setNombre( rs.getString("nombre") );
                n.setPrecio( rs.getDouble("total") );
            datos.add(n);
            
        }
        
        
        String str_t = "Select * From silverpos_hist.hist_formas_de_pago;";
        SQL sql_t = new SQL( con.getConnection(), str_t );
        ResultSet rs_t = sql_t.GetResultado();
        // datos entries are looked up by the table id as a string, the same type that setId
        // received above.
        while (rs_t.next()){
               
            Idnombre b = searchIdnombre(datos, rs_t.getString("id"));
            if ( b!= null){
                result.add(b);
            } else {
                Idnombre t = new Idnombre();
                    t.setNombre(rs_t.getString("nombre"));
                result.add(t);
            }
        }
        
        con.desconectar();
        
        return result;
    }
    
    
    
    /**
     * Sales per product subcategory for the month and year, in ascending subcategory id. The outer
     * Where T.total > 0 drops subcategories whose total is zero or negative.
     */
    public ArrayList<Idnombre> ExcelCierre_getVtaSubCategoria_Productos(String mes, String ano) throws SQLException{
        
         ArrayList<Idnombre> result = new ArrayList<>();
        
        conexion con = new conexion();

        String str = "Select T.id, T.nombre, Sum(T.total) total   From ("
                + "   \tSelect S.id, S.nombre, Ifnull(Sum((D.cantidad * D.precio ) + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) - D.descuento), 0.00) total "
                + " \tFrom silverpos_hist.hist_venta_deta_plus D   "
                + " \tInner Join silverpos_hist.hist_productos P On P.id=D.id_plu Inner Join silverpos_hist.hist_productos_sub_categoria S On S.id=P.productos_sub_categoria_id   "
                + " \tInner Join silverpos_hist.hist_venta_enca E On E.id = D.id_enca   \tWhere D.borrado = false And E.borrada = false And E.anulado = false And Year(E.fechanegocio) = ? And Month(E.fechanegocio) = ? "
                + " \tGroup By S.id Order By S.id Asc "
                + " ) T Where T.total > 0 Group By T.id Order By T.id Asc;";
        
        // Bound as ano then mes to follow Year = ? before Month = ? in str.
        ResultSet rs = consultar( con, str, ano, mes );
        while (rs.next()){
            
            Idnombre n = new Idnombre();
                n.setId( rs.getString("id") );
                    n.setNombre( rs.getString("nombre") );
                n.setPrecio(rs.getDouble("total"));
            result.add(n);
        }
        
        con.desconectar();
        
        
        
        return result;
    }

	public Double getPropina() {
		return propina;
	}

	public void setPropina(Double propina) {
		this.propina = propina;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public void setVentas(Double ventas) {
		this.ventas = ventas;
	}

	public void setPersonas_promedio(Double personas_promedio) {
		this.personas_promedio = personas_promedio;
	}

	public void setBorrados(Double borrados) {
		this.borrados = borrados;
	}

	public void setAnulados(Double anulados) {
		this.anulados = anulados;
	}

	public void setCompras(Double compras) {
		this.compras = compras;
	}

	public void setFaltantes(Double faltantes) {
		this.faltantes = faltantes;
	}

	public void setVentas_comparativo(Double ventas_comparativo) {
		this.ventas_comparativo = ventas_comparativo;
	}

	public void setVariacion_comparativa(Double variacion_comparativa) {
		this.variacion_comparativa = variacion_comparativa;
	}

	public void setDescuentos(Double descuentos) {
		this.descuentos = descuentos;
	}

	public void setGastos(Double gastos) {
		this.gastos = gastos;
	}

	public void setTransacciones(int transacciones) {
		this.transacciones = transacciones;
	}

	public void setPersonas(int personas) {
		this.personas = personas;
	}

	public Date getFecha() {
		return fecha;
	}

	public Double getVentas() {
		return ventas;
	}

	public Double getPersonas_promedio() {
		return personas_promedio;
	}

	public Double getBorrados() {
		return borrados;
	}

	public Double getAnulados() {
		return anulados;
	}

	public Double getCompras() {
		return compras;
	}

	public Double getFaltantes() {
		return faltantes;
	}

	/**
	 * Replaces a null with 0.0 and stores it, so a row built without sales data reads 0 here while
	 * the other getters still return null.
	 */
	public Double getVentas_comparativo() {
		if( ventas_comparativo == null ){ ventas_comparativo = 0.0; }
		return ventas_comparativo;
	}

	/**
	 * Same null-to-0.0 rule as getVentas_comparativo.
	 */
	public Double getVariacion_comparativa() {
		if( variacion_comparativa == null ){ variacion_comparativa = 0.0; }
		return variacion_comparativa;
	}

	public Double getDescuentos() {
		return descuentos;
	}

	public Double getGastos() {
		return gastos;
	}

	public int getTransacciones() {
		return transacciones;
	}

	public int getPersonas() {
		return personas;
	}
    
    
    
}
