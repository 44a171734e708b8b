/*
 * Builds stock balances per ingredient for one warehouse from the historical inventory tables, and
 * holds each result in an instance of this same class. Each calculaExistencias overload escapes
 * its date and warehouse arguments and joins them into one MySQL query. In that query, correlated
 * subqueries sum movement quantities after converting them to a base unit. The overload runs the
 * query through a new conexion_hist and SQL_hist, then maps every returned row into a fresh object
 * through its setters. The single-date overload fills the opening, inputs, outputs, stock,
 * physical count and difference; the date-range overload also fills cost, consumption, department
 * data and Utilidad. GetExistenciasIdIngrediente looks up one item in a list those methods built.
 */
package melvania.clases;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Optional;

import mysql.SQL_hist;
import mysql.conexion_hist;

/*
* Obtiene las existencias
 */
public class existencias {
    /**
     * Ingredient id from hist_ingrediente. GetExistenciasIdIngrediente matches on it, and both
     * query methods always set it.
     */
    Integer Id;
    /**
     * Filled only by the date-range calculaExistencias, from the sub-department and department
     * joins. It stays null in rows built by the single-date overload.
     */
    Integer IdSubDepartamento;
    Integer IdDepartamento;
    /**
     * Neither query method writes IdFamilia or Familia; they change only through their setters.
     */
    Integer IdFamilia;
    Integer IdProveedor;
    /**
     * Code and name come straight from hist_ingrediente in both overloads.
     */
    String Cod;
    String Nom;
    String SubDepartamento;
    String Departamento;
    String Familia;
    String Proveedor;
    /**
     * Name of the unit with the smallest conversion factor in hist_ingrediente_unidadmedida for
     * this ingredient, or the literal NoAsignado when none is linked. Every quantity below is
     * expressed in base units by multiplying a line quantity by its unit's factor.
     */
    String Und;
    /**
     * Date text of the opening count that the balance starts from, as the inicialFecha column
     * returns it. When no count exists, it holds that column's fallback value.
     */
    String Fecha;
    /**
     * Unit cost from hist_ingrediente.costo, set only by the date-range overload.
     */
    BigDecimal Costo;
    /**
     * Opening quantity in base units. In the date-range overload it is already rolled forward to
     * the start of the period.
     */
    BigDecimal Inicial;
    BigDecimal Entradas;
    BigDecimal Salidas;
    /**
     * Consumption over the period, set only by the date-range overload; the single-date overload
     * leaves it null.
     */
    BigDecimal Consumos;
    /**
     * Computed book stock: opening plus inputs minus outputs, and also minus consumption in the
     * date-range overload.
     */
    BigDecimal Existencia;
    /**
     * Quantity from the physical count on the closing date, or 0.00 when no count was recorded
     * that day.
     */
    BigDecimal Fisico;
    /**
     * Existencia minus Fisico. A positive value means the count found less than the books show.
     */
    BigDecimal Diferencia;
    /**
     * Costo multiplied by Consumos, set only by the date-range overload.
     */
    BigDecimal Utilidad;
    
    /**
     * Lote and FechaVencimiento are written only through their setters; no query here fills them.
     */
    String Lote;
    LocalDate FechaVencimiento;
    
    /*
    * @param listaplus ArrayList<existencias> (La lista de los ingredientes o productos)
    * @param id int (id del ingrediente o producto a buscar)
    */
    public existencias GetExistenciasIdIngrediente(ArrayList<existencias> listaplus, int id) {
            // Scans the list in order and keeps the first match, so on duplicate ids the earlier
            // element wins. getId() is unboxed for the comparison with the int, so every element
            // needs a non-null Id. The method reads no field of the receiver, so any instance can
            // call it.
            Optional<existencias> buscado = listaplus.stream().filter(p -> p.getId() == id).findFirst();
            // Turns the Optional into a nullable result: an empty list or no match gives null,
            // which callers must check.
            return buscado.isPresent() ? buscado.get() : null;
    }

    /**
     * Prepares a value to sit inside a single-quoted SQL literal. Each backslash becomes two
     * backslashes, and each single quote becomes two quotes, so O'Neil becomes O''Neil. A null
     * argument comes back as null, and concatenating it later writes the four letters null between
     * the quotes.
     */
    private static String sqlTexto(String valor) {
        return valor == null ? null : valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Returns one row per ingredient with its balance up to and including fecha for warehouse
     * bodega. fecha is compared as text with fecha_negocio, so it must use the date form the
     * database stores. Where is inserted unescaped right after Inner Join hist_sub and before
     * Order By, so it must finish that join and may add a filter.
     */
    public ArrayList<existencias> calculaExistencias(String fecha, String bodega, String Where) throws SQLException {
        // Result list. It stays empty when SQL_hist reports an error.
        ArrayList<existencias> miExistencia = new ArrayList<existencias>();
        // Escaping happens once, here, before the query is built. Every embedded use of fecha and
        // bodega below relies on it.
        fecha = sqlTexto(fecha);
        bodega = sqlTexto(bodega);

        // The outer query reads derived table T and adds three correlated sums per ingredient.
        // invEntradas (tipo_movimiento 1) and invSalidas (tipo_movimiento 2) cover fecha_negocio
        // from T.inicialFecha through fecha inclusive, and both require inv_operacion_confi_id
        // above 1. invFisico sums confi 100 operations dated exactly fecha. Each line adds its
        // quantity times its unit factor, so 3 of a unit with factor 12 adds 36. ifNull turns a
        // missing sum into 0.00.
        String consultaMySQL = "Select T.* "
                + ",ifNull("
                + "("
                + "      Select Sum(D.cantidad*UI.cantidad) From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "      Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "      Where (E.fecha_negocio>=T.inicialFecha And E.fecha_negocio<='" + fecha + "') And E.bodegas_origen='" + bodega +"' "
                + "      And E.tipo_movimiento=1 And D.ingrediente_id=T.id And E.inv_operacion_confi_id > 1 Group By D.ingrediente_id "
                + "),0.00) invEntradas "
                + ",ifNull("
                + "("
                + "      Select Sum(D.cantidad*UI.cantidad) From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "      Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "      Where (E.fecha_negocio>=T.inicialFecha And E.fecha_negocio<='" + fecha + "') And E.bodegas_origen='" + bodega +"' "
                + "      And E.tipo_movimiento = 2 And D.ingrediente_id=T.id And E.inv_operacion_confi_id > 1 Group By D.ingrediente_id "
                + "),0.00) invSalidas "
                + ",ifNull("
                + "("
                + "      Select Sum(Deta.cantidad * Unid.cantidad) From hist_inv_operacion_deta Deta "
                + "      Inner Join hist_inv_operacion_enca Enca On Enca.id=Deta.inv_operacion_enca_id "
                + "      Inner Join hist_ingrediente_unidadmedida Unid On Unid.ingrediente_id=Deta.ingrediente_id And Unid.unidad_medida_id=Deta.unidad_medida_id "
                + "      Where Deta.ingrediente_id=T.id And Enca.inv_operacion_confi_id=100 And Enca.fecha_negocio='" + fecha + "' And Enca.bodegas_origen='" + bodega +"')"
                + ",0.00) invFisico "
                + "From ( "
                + "     Select I.id, I.codigo, I.nombre "
                + "      ,ifNull("
                + "         ( "
                + "         Select U.nombre From hist_ingrediente_unidadmedida UI Inner Join hist_unidad_medida U On U.id=UI.unidad_medida_id "
                + "          Where UI.ingrediente_id=I.id And UI.cantidad = (Select Min(cantidad) From hist_ingrediente_unidadmedida Where ingrediente_id=I.id) "
                + "      ),'NoAsignado') UnidadMedida "
                + "      ,ifNull("
                + "         ( "
                + "         Select E.fecha_negocio From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "          Where D.ingrediente_id=I.id And E.inv_operacion_confi_id=1 And E.fecha_negocio = ( "
                + "            Select Max(EE.fecha_negocio) From hist_inv_operacion_deta DD "
                + "              Inner Join hist_inv_operacion_enca EE On EE.id=DD.inv_operacion_enca_id "
                + "              Where DD.ingrediente_id=I.id And EE.inv_operacion_confi_id=100 "
                + "              And EE.bodegas_origen='" + bodega + "' And EE.fecha_negocio<'" + fecha + "' "
                + "         ) Group By E.fecha_negocio) "
                + "     ,'0000-00-00') inicialFecha "
                + "      ,ifNull("
                + "         ( "
                + "         Select Sum(D.cantidad * IU.cantidad) From hist_inv_operacion_deta D "
                + "          Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "          Inner Join hist_ingrediente_unidadmedida IU On IU.ingrediente_id=D.ingrediente_id And IU.unidad_medida_id=D.unidad_medida_id "
                + "          Where D.ingrediente_id=I.id And E.inv_operacion_confi_id = 1 "
                + "         And E.fecha_negocio = ( "
                + "            Select Max(EE.fecha_negocio) From hist_inv_operacion_deta DD "
                + "              Inner Join hist_inv_operacion_enca EE On EE.id=DD.inv_operacion_enca_id "
                + "              Where DD.ingrediente_id=I.id And EE.inv_operacion_confi_id=100 "
                + "              And EE.bodegas_origen='" + bodega + "' And EE.fecha_negocio<'" + fecha + "' "
                + "          ) Group By E.fecha_negocio "
                + "     ),0.00) invInicial "
                + "      From hist_ingrediente I "
                + "      Inner Join hist_sub "+Where+" Order By I.id Asc "
                + ") As T;";

        // Opens a new connection on every call. SQL_hist runs the query on it and exposes either
        // an error or a ResultSet.
        conexion_hist con = new conexion_hist();        
        SQL_hist consulta = new SQL_hist(con.getConnection(), consultaMySQL);
        // On error no row is read and the empty list is returned; the error itself does not reach
        // the caller.
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            // Rows arrive ordered by ingredient id, and each row becomes one new object.
            while (rs.next()) {

                // getInt yields 0 if the column is SQL NULL, per JDBC.
                Integer invId = rs.getInt("id");
                String invCod = rs.getString("codigo");
                String invNom = rs.getString("nombre");
                String invUnd = rs.getString("UnidadMedida");
                // Finds the latest confi 100 operation for this ingredient in bodega strictly
                // before fecha. The date is kept only if a confi 1 operation for the ingredient
                // falls on that same date; otherwise the column is the text 0000-00-00. This value
                // is also the lower bound for the input and output sums.
                String invFecha = rs.getString("inicialFecha");                

                // invInicial sums the confi 1 quantities dated inicialFecha, in base units. All
                // four quantities here are non-null because each column is wrapped in ifNull with
                // 0.00.
                BigDecimal invInicial = rs.getBigDecimal("invInicial");
                BigDecimal invEntradas = rs.getBigDecimal("invEntradas");
                BigDecimal invSalidas = rs.getBigDecimal("invSalidas");
                BigDecimal invFisico = rs.getBigDecimal("invFisico");

                // A separate instance per row, so the returned objects share no state with the
                // receiver or with each other.
                existencias e = new existencias();
                // Example: opening 10, inputs 5 and outputs 3 give 10 + 5 - 3 = 12.
                BigDecimal invExistencia = invInicial.add(invEntradas).subtract(invSalidas);

                e.setId(invId);
                e.setCod(invCod);
                e.setNom(invNom);
                e.setUnd(invUnd);   
                e.setFecha(invFecha);
                e.setInicial(invInicial);
                e.setEntradas(invEntradas);
                e.setSalidas(invSalidas);
                e.setExistencia(invExistencia);
                e.setFisico(invFisico);
                // With a count of 11, the difference is 12 - 11 = 1. With no count, fisico is 0.00
                // and the difference equals the whole computed stock.
                e.setDiferencia(invExistencia.subtract(invFisico));
                // Costo, Consumos, Utilidad and the department fields are never set on this path,
                // so they stay null.
                miExistencia.add(e);
            }
        }
        // Reached on both the error and success paths. The ResultSet has been fully read before
        // the connection closes.
        con.desconectar();
        return miExistencia;
    }
    
    /**
     * Returns a balance per ingredient for bodega over desde to hasta, both inclusive, ordered by
     * department, sub-department and name. The opening is rolled forward from the last opening
     * count on or before desde to the start of the period. Period movements are then applied to
     * it. Where is inserted unescaped after the department join, so it can hold a filter clause on
     * the joined tables or be empty.
     */
    public ArrayList<existencias> calculaExistencias(String desde, String hasta, String bodega, String Where) throws SQLException 
    {
        // Result list. It stays empty when SQL_hist reports an error.
        ArrayList<existencias> misExistencias = new ArrayList<existencias>();
        
        // Fallback opening date for ingredients with no opening count on or before desde. All
        // movements from this date up to desde then count toward the rolled-forward opening.
        String fechaDF="1999-12-31";
        // All three date and warehouse arguments are escaped before any concatenation.
        desde = sqlTexto(desde);
        hasta = sqlTexto(hasta);
        bodega = sqlTexto(bodega);
        
        // tipo_movimiento codes, compared as quoted text. Each is used by the matching column
        // below: 1 opening count, 2 physical count, 3 consumption, 4 input, 5 output. The
        // single-date overload instead reads tipo_movimiento 1 as inputs and 2 as outputs.
        String movInicial="1";
        String movFisico="2";
        String moveConsumos="3";
        String movEntradas="4";
        String movSalidas="5";
        
        // Inner T gives one row per ingredient, joined to its sub-department and department. It
        // carries the base unit, the opening date, period sums entradas, salidas and consumos for
        // fecha_negocio from desde to hasta inclusive, and fisico, the count dated exactly hasta.
        // The outer level adds iniInicial, the opening count on T.inicialFecha. It also adds
        // iniEntradas, iniSalidas and iniConsumos for dates from T.inicialFecha up to, but
        // excluding, desde. Every sum converts lines to base units through their unit factor, and
        // ifNull makes missing sums 0.00.
        String sqlQuery = "Select T.idI, T.codigo, T.costo, T.nombre, T.id_subDepartamento, T.subDepartamento, T.id_departamento, T.departamento, T.unidadMedida, T.inicialFecha "
                + ",ifNull("
                + "         ( "
                // Inventario inicial
                + "                   Select Sum(D.cantidad*UI.cantidad) "
                + "                  From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "                   Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "                   Where E.bodegas_origen='" + bodega +"' And E.tipo_movimiento='"+movInicial+"' "
                + "                 And D.ingrediente_id=T.idI And E.fecha_negocio = T.inicialFecha Group By D.ingrediente_id  "
                + "          ) "
                + "          ,0.00 ) iniInicial "
                + ",ifNull("
                + "         ( "
                // Sumar las entradas
                + "                   Select Sum(D.cantidad*UI.cantidad) "
                + "                  From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "                   Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "                   Where (E.fecha_negocio>=T.inicialFecha And E.fecha_negocio<'" + desde + "') And E.bodegas_origen='" + bodega +"' "
                + "                 And D.ingrediente_id=T.idI "
                + "                  And E.tipo_movimiento='"+movEntradas+"' Group By D.ingrediente_id  "
                + "          ) "
                + "          ,0.00 ) iniEntradas "
                + ",ifNull("
                + "         ( "
                // Salidas
                + "                   Select Sum(D.cantidad*UI.cantidad) "
                + "                  From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "                   Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "                   Where (E.fecha_negocio>=T.inicialFecha And E.fecha_negocio<'" + desde + "') And E.bodegas_origen='" + bodega +"' "
                + "                 And D.ingrediente_id=T.idI "
                + "                 And E.tipo_movimiento='"+movSalidas+"' Group By D.ingrediente_id  "
                + "          ) "
                + "          ,0.00 ) iniSalidas "
                + ",ifNull("
                + "         ( "
                // Consumos
                + "                   Select Sum(D.cantidad*UI.cantidad) "
                + "                  From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "                   Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "                   Where (E.fecha_negocio>=T.inicialFecha And E.fecha_negocio<'" + desde + "') And E.bodegas_origen='" + bodega +"' And E.tipo_movimiento='"+moveConsumos+"' "
                + "                 And E.tipo_movimiento='"+moveConsumos+"' And D.ingrediente_id=T.idI Group By D.ingrediente_id  "
                + "          ) "
                + "          ,0.00 ) iniConsumos"
                + ", T.entradas, T.salidas, T.consumos, T.fisico "
                + "From ( "
                + "         Select I.id idI, I.codigo, I.costo, I.nombre, sub.id id_subDepartamento, sub.nombre subDepartamento, dep.id id_departamento, dep.nombre departamento "
                // Unidad de medida (la de menor valor)
                + "         ,ifNull( "
                + "                 ( "
                + "                          Select U.nombre From hist_ingrediente_unidadmedida UI Inner Join hist_unidad_medida U On U.id=UI.unidad_medida_id "
                + "                           Where UI.ingrediente_id=I.id And UI.cantidad = (Select Min(cantidad) From hist_ingrediente_unidadmedida Where ingrediente_id=I.id) "
                + "                   ) "
                + "                 ,'NoAsignado' "
                + "         ) unidadMedida "
                //inicialFecha
                + "          ,ifNull( "
                + "                 ( "
                + "                          Select E.fecha_negocio From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "                           Where D.ingrediente_id=I.id And E.tipo_movimiento='" + movInicial+"' And E.fecha_negocio = "
                + "                          ( "
                + "                                  Select Max(EE.fecha_negocio) From hist_inv_operacion_deta DD "
                + "                                   Inner Join hist_inv_operacion_enca EE On EE.id=DD.inv_operacion_enca_id "
                + "                                   Where DD.ingrediente_id=I.id And EE.tipo_movimiento='" + movInicial + "' And EE.bodegas_origen='" + bodega +"' And EE.fecha_negocio<='" + desde + "'"
                + "                         ) Group By E.fecha_negocio "
                + "                 ) "
                + "                  ,'" + fechaDF + "' "
                + "         ) inicialFecha "
                //entradas
                + "          ,ifNull( "
                + "                 (  "
                + "                           Select Sum(D.cantidad*UI.cantidad) "
                + "                          From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "                           Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "                           Where (E.fecha_negocio>='" + desde + "' And E.fecha_negocio<='" + hasta + "') And E.bodegas_origen='" + bodega +"' "
                + "                  And E.tipo_movimiento='"+movEntradas+"' And D.ingrediente_id=I.id Group By D.ingrediente_id "
                + "                   ) "
                + "                  ,0.00 "
                + "         ) entradas "
                //salidas
                + "          ,ifNull( "
                + "                 (  "
                + "                           Select Sum(D.cantidad*UI.cantidad) "
                + "                          From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "                           Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "                           Where (E.fecha_negocio>='" + desde + "' And E.fecha_negocio<='" + hasta + "') And E.bodegas_origen='" + bodega +"' "
                + "                  And E.tipo_movimiento='"+movSalidas+"' And D.ingrediente_id=I.id Group By D.ingrediente_id "
                + "                   ) "
                + "                  ,0.00 "
                + "         ) salidas "
                + "          ,ifNull( "
                + "                 (  "
                + "                           Select Sum(D.cantidad*UI.cantidad) "
                + "                          From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "                           Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "                           Where (E.fecha_negocio>='" + desde + "' And E.fecha_negocio<='" + hasta + "') And E.bodegas_origen='" + bodega +"' "
                + "                  And E.tipo_movimiento='"+moveConsumos+"' And D.ingrediente_id=I.id Group By D.ingrediente_id "
                + "                   ) "
                + "                  ,0.00 "
                + "         ) consumos "
                + "          ,ifNull( "
                + "               (  "
                + "                         Select Sum(D.cantidad*UI.cantidad) "
                + "                        From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "                         Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "                         Where E.fecha_negocio='" + hasta + "' And E.bodegas_origen='" + bodega +"' "
                + "                  And E.tipo_movimiento='"+movFisico+"' And D.ingrediente_id=I.id Group By D.ingrediente_id "
                + "               ) "
                + "               ,0.00 "
                + "         ) fisico "
                + "          From hist_ingrediente I "
                + "         Inner Join hist_ingrediente_subdepartamento sub On sub.id=I.ingrediente_subDepartamento_id "
                + "         Inner Join hist_ingrediente_departamento dep On dep.id=sub.ingrediente_departamento_id "
                + "         " + Where + " "
                + " ) T Order By T.departamento, T.subDepartamento, T.nombre Asc;";
        
        // Set this to 1 to print a copy of the query to standard output; at 0 the block is
        // skipped. The printed text is written separately from sqlQuery, so an edit to one is not
        // carried to the other.
        int imprimeQuery=0;
        if (imprimeQuery==1)
        {
            System.out.println(  
                "Select T.idI, T.codigo, T.nombre, T.unidadMedida, T.inicialFecha");
            System.out.println(",ifNull(");
            System.out.println(  "        (  ");
            System.out.println(  "                Select Sum(D.cantidad*UI.cantidad) ");
            System.out.println(  "                From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id  ");
            System.out.println(  "                Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id  ");
            System.out.println(  "                Where E.bodegas_origen='" + bodega +"' And E.tipo_movimiento='"+movInicial+"'");
            System.out.println(  "                And D.ingrediente_id=T.idI And E.fecha_negocio = T.inicialFecha Group By D.ingrediente_id  ");
            System.out.println(  "        ) ");
            System.out.println(  "        ,0.00");
            System.out.println(  ") iniInicial");
            System.out.println(",ifNull(");
            System.out.println(  "        (  ");
            System.out.println(  "                Select Sum(D.cantidad*UI.cantidad) ");
            System.out.println(  "                From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id  ");
            System.out.println(  "                Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id  ");
            System.out.println(  "                Where (E.fecha_negocio>=T.inicialFecha And E.fecha_negocio<'" + desde + "') And E.bodegas_origen='" + bodega +"' And D.ingrediente_id=T.idI ");
            System.out.println(  "                And E.tipo_movimiento='"+movEntradas+"' Group By D.ingrediente_id  ");
            System.out.println(  "        ) ");
            System.out.println(  "        ,0.00");
            System.out.println(  ") iniEntradas");
            System.out.println(",ifNull(");
            System.out.println(  "        (  ");
            System.out.println(  "                Select Sum(D.cantidad*UI.cantidad) ");
            System.out.println(  "                From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id  ");
            System.out.println(  "                Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id  ");
            System.out.println(  "                Where (E.fecha_negocio>=T.inicialFecha And E.fecha_negocio<'" + desde + "') And E.bodegas_origen='" + bodega +"' And D.ingrediente_id=T.idI ");
            System.out.println(  "                And E.tipo_movimiento='"+movSalidas+"' Group By D.ingrediente_id  ");
            System.out.println(  "        ) ");
            System.out.println(  "        ,0.00");
            System.out.println(  "); iniSalidas");
            System.out.println(",ifNull(");
            System.out.println(  "        (  ");
            System.out.println(  "                Select Sum(D.cantidad*UI.cantidad) ");
            System.out.println(  "                From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id  ");
            System.out.println(  "                Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id  ");
            System.out.println(  "                Where (E.fecha_negocio>=T.inicialFecha And E.fecha_negocio<'" + desde + "') And E.bodegas_origen='" + bodega +"' And E.tipo_movimiento='"+moveConsumos+"'");
            System.out.println(  "                And E.tipo_movimiento='"+moveConsumos+"' And D.ingrediente_id=T.idI Group By D.ingrediente_id  ");
            System.out.println(  "        ) ");
            System.out.println(  "        ,0.00");
            System.out.println(  ") iniConsumos");
            System.out.println(  ", T.entradas, T.salidas, T.consumos, T.fisico");
            System.out.println(  "From (");
            System.out.println(  "        Select I.id idI, I.codigo, I.nombre");
            System.out.println(  "        ,ifNull(");
            System.out.println(  "                ( "); // inicio de mínima unidad de medida 
            System.out.println(  "                        Select U.nombre From hist_ingrediente_unidadmedida UI Inner Join hist_unidad_medida U On U.id=UI.unidad_medida_id  ");
            System.out.println(  "                        Where UI.ingrediente_id=I.id And UI.cantidad = (Select Min(cantidad) From hist_ingrediente_unidadmedida Where ingrediente_id=I.id)  ");
            System.out.println(  "                )");  //fn de mínima u.m.
            System.out.println(  "                ,'NoAsignado'");
            System.out.println(  "        ) unidadMedida");
            System.out.println(  "         ,ifNull("); //inicialFecha
            System.out.println(  "                ( ");
            System.out.println(  "                        Select E.fecha_negocio From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id  ");
            System.out.println(  "                        Where D.ingrediente_id=I.id And E.tipo_movimiento='" + movInicial+"' And E.fecha_negocio = ");
            System.out.println(  "                        ( ");
            System.out.println(  "                                Select Max(EE.fecha_negocio) From hist_inv_operacion_deta DD  ");
            System.out.println(  "                                Inner Join hist_inv_operacion_enca EE On EE.id=DD.inv_operacion_enca_id  ");
            System.out.println(  "                                Where DD.ingrediente_id=I.id And EE.tipo_movimiento='" + movInicial+"' And EE.bodegas_origen='" + bodega +"' And EE.fecha_negocio<='" + desde + "'");
            System.out.println(  "                        ) Group By E.fecha_negocio");
            System.out.println(  "                ) ");
            System.out.println(  "                ,'" + fechaDF + "'");
            System.out.println(  "        ) inicialFecha ");
            System.out.println(  "        ,ifNull("); //entrada
            System.out.println(  "                (  ");
            System.out.println(  "                        Select Sum(D.cantidad*UI.cantidad) ");
            System.out.println(  "                        From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id  ");
            System.out.println(  "                        Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id  ");
            System.out.println(  "                        Where (E.fecha_negocio>='" + desde + "' And E.fecha_negocio<='" + hasta + "') And E.bodegas_origen='" + bodega +"'  And E.tipo_movimiento='"+movEntradas+"' And D.ingrediente_id=I.id Group By D.ingrediente_id  ");
            System.out.println(  "                ) ");
            System.out.println(  "                ,0.00");
            System.out.println(  "        ) entradas ");
            System.out.println(  "        ,ifNull("); //salida
            System.out.println(  "                (  ");
            System.out.println(  "                        Select Sum(D.cantidad*UI.cantidad) ");
            System.out.println(  "                        From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id  ");
            System.out.println(  "                        Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id  ");
            System.out.println(  "                        Where (E.fecha_negocio>='" + desde + "' And E.fecha_negocio<='" + hasta + "') And E.bodegas_origen='" + bodega +"'  And E.tipo_movimiento='"+movSalidas+"' And D.ingrediente_id=I.id Group By D.ingrediente_id  ");
            System.out.println(  "                ) ");
            System.out.println(  "                ,0.00");
            System.out.println(  "        ) salidas ");
            System.out.println(  "        ,ifNull("); //consumo
            System.out.println(  "                (  ");
            System.out.println(  "                        Select Sum(D.cantidad*UI.cantidad) ");
            System.out.println(  "                        From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id  ");
            System.out.println(  "                        Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id  ");
            System.out.println(  "                        Where (E.fecha_negocio>='" + desde + "' And E.fecha_negocio<='" + hasta + "') And E.bodegas_origen='" + bodega +"'  And E.tipo_movimiento='"+moveConsumos+"' And D.ingrediente_id=I.id Group By D.ingrediente_id  ");
            System.out.println(  "                ) ");
            System.out.println(  "                ,0.00");
            System.out.println(  "        ) consumos ");
            System.out.println(  "        ,ifNull("); //fisico
            System.out.println(  "              (  ");
            System.out.println(  "                      Select Sum(D.cantidad*UI.cantidad) ");
            System.out.println(  "                      From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id  ");
            System.out.println(  "                      Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id  ");
            System.out.println(  "                      Where E.fecha_negocio='" + hasta + "' And E.bodegas_origen='" + bodega +"'  And E.tipo_movimiento='"+movFisico+"' And D.ingrediente_id=I.id Group By D.ingrediente_id ");
            System.out.println(  "              ) ");
            System.out.println(  "              ,0.00");
            System.out.println(  "        ) fisico ");
            System.out.println(  "        From hist_ingrediente I");
            System.out.println(  ") T\t;");
        }        
        
        // Runs the query the same way as the single-date overload: a fresh connection, then an
        // error check, with an empty list on error.
        conexion_hist con = new conexion_hist();
        SQL_hist consulta = new SQL_hist(con.getConnection(), sqlQuery);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            // Rows arrive ordered by department, sub-department and ingredient name, and each
            // becomes one new object.
            while (rs.next()) {

                Integer invId = rs.getInt("idI");
                String invCod = rs.getString("codigo");
                String invNom = rs.getString("nombre");
                String invUnd = rs.getString("unidadMedida");
                // inicialFecha is the latest date on or before desde with an opening-count
                // movement for the ingredient in bodega, or 1999-12-31 if there is none. The
                // comparison below needs this text in the same form as desde.
                String invFecha = rs.getString("inicialFecha");                

                // costo comes straight from hist_ingrediente without an ifNull default, unlike the
                // movement sums.
                BigDecimal invCosto = rs.getBigDecimal("costo");
                BigDecimal invEntradas = rs.getBigDecimal("entradas");                
                BigDecimal invConsumos = rs.getBigDecimal("consumos");
                BigDecimal invSalidas = rs.getBigDecimal("salidas");                
                BigDecimal invFisico = rs.getBigDecimal("fisico");
                
                // Zero placeholder; both branches below replace it.
                BigDecimal invInicial = BigDecimal.ZERO;

                // If the opening count falls on desde itself, that count is the starting balance
                // as it stands. This is plain string equality, so the two date texts must match
                // character for character.
                if (invFecha.equals(desde))
                {
                    invInicial = rs.getBigDecimal("iniInicial");
                }
                else
                {
                    // Otherwise the opening is rolled forward from the earlier count to the day
                    // before desde. Example: a count of 20, plus 6 in, minus 2 out, minus 4
                    // consumed gives 20 + 6 - 2 - 4 = 20.
                    invInicial = rs.getBigDecimal("iniInicial").add(rs.getBigDecimal("iniEntradas")).subtract(rs.getBigDecimal("iniSalidas")).subtract(rs.getBigDecimal("iniConsumos"));
                }
                
                existencias e = new existencias();
                // Continuing the example: 20 plus 10 in, minus 3 out, minus 5 consumed gives 22
                // for the end of the period.
                BigDecimal invExistencia = invInicial.add(invEntradas).subtract(invSalidas).subtract(invConsumos);
                
                e.setId(invId);
                e.setCod(invCod);
                e.setNom(invNom);
                e.setUnd(invUnd);
                
                // The inner joins to sub-department and department mean each returned ingredient
                // has both ids and both names.
                e.setIdSubDepartamento(rs.getInt("id_subDepartamento"));
                e.setIdDepartamento(rs.getInt("id_departamento"));
                
                e.setSubDepartamento(rs.getString("subDepartamento"));
                e.setDepartamento(rs.getString("departamento"));
                
                // Fecha keeps the opening-count date (or the fallback), not desde or hasta.
                e.setFecha(invFecha);
                e.setCosto(invCosto);
                e.setInicial(invInicial);
                e.setEntradas(invEntradas);
                e.setSalidas(invSalidas);
                e.setConsumos(invConsumos);
                e.setExistencia(invExistencia);
                e.setFisico(invFisico);                
                // With a count of 21 on hasta, the difference is 22 - 21 = 1. With no count that
                // day, fisico is 0.00 and the difference equals the whole computed stock.
                e.setDiferencia(invExistencia.subtract(invFisico));
                
                // Example: cost 2.50 times 5 consumed gives 12.50. BigDecimal.multiply gives the
                // result the sum of the two operands' scales.
                e.setUtilidad(invCosto.multiply(invConsumos));
                
                misExistencias.add(e);
            }
        }
        // Reached on both the error and success paths, after every row has been read.
        con.desconectar();
        return misExistencias;
    }

    /**
     * Setters store the given reference unchanged, with no validation. The query methods fill each
     * row only through them.
     */
    public void setId(Integer Id) {
        this.Id = Id;
    }

    public void setIdSubDepartamento(Integer IdSubDepartamento) {
        this.IdSubDepartamento = IdSubDepartamento;
    }

    public void setIdDepartamento(Integer IdDepartamento) {
        this.IdDepartamento = IdDepartamento;
    }

    /**
     * Neither query method calls this.
     */
    public void setIdFamilia(Integer IdFamilia) {
        this.IdFamilia = IdFamilia;
    }

    public void setCod(String Cod) {
        this.Cod = Cod;
    }

    public void setNom(String Nom) {
        this.Nom = Nom;
    }

    public void setSubDepartamento(String SubDepartamento) {
        this.SubDepartamento = SubDepartamento;
    }

    public void setDepartamento(String Departamento) {
        this.Departamento = Departamento;
    }

    public void setFamilia(String Familia) {
        this.Familia = Familia;
    }

    public void setUnd(String Und) {
        this.Und = Und;
    }

    /**
     * Stores the date as raw text from the query, not as a parsed date.
     */
    public void setFecha(String Fecha) {
        this.Fecha = Fecha;
    }

    /**
     * Only the date-range overload calls this; its value comes from hist_ingrediente.costo.
     */
    public void setCosto(BigDecimal Costo) {
        this.Costo = Costo;
    }

    public void setInicial(BigDecimal Inicial) {
        this.Inicial = Inicial;
    }

    public void setEntradas(BigDecimal Entradas) {
        this.Entradas = Entradas;
    }

    public void setSalidas(BigDecimal Salidas) {
        this.Salidas = Salidas;
    }

    /**
     * Only the date-range overload calls this.
     */
    public void setConsumos(BigDecimal Consumos) {
        this.Consumos = Consumos;
    }

    public void setExistencia(BigDecimal Existencia) {
        this.Existencia = Existencia;
    }

    public void setFisico(BigDecimal Fisico) {
        this.Fisico = Fisico;
    }

    public void setDiferencia(BigDecimal Diferencia) {
        this.Diferencia = Diferencia;
    }

    /**
     * Only the date-range overload calls this, with Costo times Consumos.
     */
    public void setUtilidad(BigDecimal Utilidad) {
        this.Utilidad = Utilidad;
    }

    /**
     * Neither query method calls this or setFechaVencimiento.
     */
    public void setLote(String Lote) {
        this.Lote = Lote;
    }

    public void setFechaVencimiento(LocalDate FechaVencimiento) {
        this.FechaVencimiento = FechaVencimiento;
    }

    /**
     * GetExistenciasIdIngrediente compares this value with the requested id, unboxing it for the
     * comparison.
     */
    public Integer getId() {
        return Id;
    }

    public Integer getIdSubDepartamento() {
        return IdSubDepartamento;
    }

    public Integer getIdDepartamento() {
        return IdDepartamento;
    }

    public Integer getIdFamilia() {
        return IdFamilia;
    }

    public String getCod() {
        return Cod;
    }

    public String getNom() {
        return Nom;
    }

    public String getSubDepartamento() {
        return SubDepartamento;
    }

    public String getDepartamento() {
        return Departamento;
    }

    public String getFamilia() {
        return Familia;
    }

    public String getUnd() {
        return Und;
    }

    public String getFecha() {
        return Fecha;
    }

    /**
     * Returns null for rows built by the single-date overload.
     */
    public BigDecimal getCosto() {
        return Costo;
    }

    public BigDecimal getInicial() {
        return Inicial;
    }

    public BigDecimal getEntradas() {
        return Entradas;
    }

    public BigDecimal getSalidas() {
        return Salidas;
    }

    /**
     * Returns null for rows built by the single-date overload.
     */
    public BigDecimal getConsumos() {
        return Consumos;
    }

    /**
     * Computed balance, independent of the physical count.
     */
    public BigDecimal getExistencia() {
        return Existencia;
    }

    public BigDecimal getFisico() {
        return Fisico;
    }

    /**
     * Always equals getExistencia() minus getFisico() for rows built by either query method.
     */
    public BigDecimal getDiferencia() {
        return Diferencia;
    }

    /**
     * Returns null for rows built by the single-date overload.
     */
    public BigDecimal getUtilidad() {
        return Utilidad;
    }

    /**
     * Returns null unless setLote was called.
     */
    public String getLote() {
        return Lote;
    }

    /**
     * Returns null unless setFechaVencimiento was called.
     */
    public LocalDate getFechaVencimiento() {
        return FechaVencimiento;
    }

}
