/*
 * Computes and reports an ingredient stock ledger (kardex) from the hist_inv_operacion header and
 * detail tables, keeping a weighted-average unit cost per warehouse. On the write side,
 * CostoPorProducto and reprocesar_CostoAMuchosProductos seed a running quantity, total and average
 * from the previous day's snapshot, replay each ingredient's movements in date and priority order,
 * and store the resulting state on every detail row; recalcular_reporteKardexElSalvador then
 * copies those costs into the sales kardex table. On the read side, the getExistencias methods
 * take the latest stored snapshot on or before a date and subtract the recipe consumption that
 * Dashboard explodes from sales. kardex and getExistencias_todosLosIngredientes_conDetalle turn
 * movements into display rows with a running balance. Methods that take no conexion_hist open and
 * close their own connection, while overloads that receive one leave it open for the caller.
 */
package melvania.clases;

import clases.Idnombre;

import melvania.HistBodegas;
import melvania.HistIngrediente;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion_hist;

/**
 * Serves both as the service holding the kardex queries and as the row object that kardex and
 * getExistencias_todosLosIngredientes_conDetalle fill through the setters below; the row fields
 * are package-private and have no initial values, so any Double field a builder does not set stays
 * null.
 */
public class Kardex {

    public Kardex(){
        
    }
    /**
     * Ingredient id on rows built by getExistencias_todosLosIngredientes_conDetalle, where
     * searchKardexReturnList matches on it; operation header id on rows built by kardex, and 0 on
     * its opening and consumption rows.
     */
    int id;
    int id_subDepartamento;
    int id_departamento;
    int id_unidad_medida;
    /**
     * Movement type of the header; kardex gives the opening row 1 and each consumption row 3, and
     * its saldo switch reads the same codes from the query.
     */
    int id_tipo_movimiento;

    /**
     * Operation configuration id; the consumption rows added by kardex carry 103, the same
     * configuration whose detail costs recalcular_reporteKardexElSalvador copies.
     */
    int inv_operacion_confi_id;
    /**
     * Copied from the header column of the same name; kardex stores 0 when reading it throws.
     */
    int campo1;

    String ingrediente;
    String subDepartamento;
    String departamento;
    String fecha;
    /**
     * On kardex rows this holds the operation name or the labels "Inicial" and "Consumos hoy"; on
     * rows from getExistencias_todosLosIngredientes_conDetalle it holds the sign "+", "-" or
     * another code.
     */
    String tipo_movimiento;
    String bodega;
    String unidad_medida;
    /**
     * Counterpart of tipo_movimiento: kardex puts the sign, "Ini" or "N/A" here, while
     * getExistencias_todosLosIngredientes_conDetalle puts the operation name here, so the two
     * builders use these two fields the other way round.
     */
    String tipo_operacion;

    Double cantidad;
    /**
     * Running balance after this row, set only by kardex; it stays null for movement types that
     * its switch does not handle.
     */
    Double saldo;
    Double costo;
    
    /**
     * Sum of the stored per-detail quantity snapshots for the header, as read by kardex.
     */
    Double costo_cantidad;
    Double costo_fijo;
    Double costo_promedio;
    Double costo_ueps;
    Double costo_peps;
    Double costo_total;

    
    //********************* KARDEX DATOS ***************************************//
    
    public void CostoPorProducto(ArrayList<HistIngrediente> ingredientes, Boolean procesarTodo, String fecha,ArrayList<HistBodegas> bodegas) throws SQLException, ParseException{
                
        // Opens a connection, rewrites the cost snapshots through the five-argument overload,
        // which runs every query and update on this one connection, and closes it before the sales
        // kardex copy opens its own.
        conexion_hist con = new conexion_hist();
        CostoPorProducto(ingredientes,procesarTodo,fecha, bodegas,con);        
        con.desconectar();
        // Runs only after every detail snapshot has been rewritten, so the copy reads the newly
        // computed costo_acumulado, costo_peps and costo_ueps; fecha is parsed here from the
        // MySQL-format string.
        recalcular_reporteKardexElSalvador(ingredientes, Recursos.FechasStringToDateFormatoMySQL(fecha));
    }
       /**
        * For each ingredient and each business day from fecha up to the latest header date on or
        * after fecha, copies the detail costs of configuration 103 into the sales kardex lines of
        * that day's sales. All reads finish first and the UPDATE statements are queued, then run
        * in order on the same connection.
        */
       public void recalcular_reporteKardexElSalvador(ArrayList<HistIngrediente> ingredientes, Date fecha) throws SQLException{
        conexion_hist con = new conexion_hist();
                
        Date fecha_desde = fecha;
        Date fecha_hasta = fecha;
        
        ArrayList<String> ejecuciones = new ArrayList<>();
        // IfNull falls back to fecha itself when no header is on or after it. Example: if the
        // newest header is three days after fecha, fecha_hasta becomes that day and each
        // ingredient is checked from fecha through that day.
        String fecha_f = "Select IfNull(Max(E.fecha_negocio), '"+Recursos.FechasDateToStringFormatoMySQL(fecha_desde)+"') fecha_negocio From hist_inv_operacion_enca E Where E.fecha_negocio >= '"+Recursos.FechasDateToStringFormatoMySQL(fecha_desde)+"';";
        
        SQL sql_f = new SQL(con.getConnection(),fecha_f);
        ResultSet rs_f = sql_f.GetResultado();
        // The aggregate returns a single row, so this loop assigns once.
        while(rs_f.next()){
            fecha_hasta = rs_f.getDate("fecha_negocio");
        }

            for(HistIngrediente ingrediente:ingredientes){
            
            // fecha_desde is reset to fecha for every ingredient, and the upper bound is inclusive
            // through the before-or-equals test.
            for (fecha_desde = fecha; fecha_desde.before(fecha_hasta) || fecha_desde.equals(fecha_hasta); fecha_desde = Dashboard.sumarDiasAFecha(fecha_desde, 1)) {
                // Grouping on the ingredient keeps at most one row per ingredient and day; with
                // several matching detail rows MySQL reports the costs of one of them.
                String str = "Select D.id, D.ingrediente_id, D.costo, D.costo_fijo, D.costo_acumulado, D.costo_peps, D.costo_ueps From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id Where E.fecha_negocio='"+Recursos.FechasDateToStringFormatoMySQL(fecha_desde)+"' And D.ingrediente_id='"+ingrediente.getId()+"' And inv_operacion_confi_id='103' Group By D.ingrediente_id;";
                
                SQL sql = new SQL(con.getConnection(),str);
                ResultSet rs = sql.GetResultado();
                while(rs.next()){
                    
                    // Sets the same promedio, PEPS and UEPS costs on every kardex line of this
                    // ingredient within sales of this business day; days without a configuration
                    // 103 row queue nothing and leave those lines as they were.
                    String upDateCosto = "UpDate hist_venta_plus_kardex_el_salvador K Inner Join hist_venta_deta_plus D On D.id=K.id_deta_plus Inner Join hist_venta_enca E On E.id=D.id_enca Set K.costo_promedio='"+rs.getDouble("costo_acumulado")+"', K.costo_peps='"+rs.getDouble("costo_peps")+"', K.costo_ueps='"+rs.getDouble("costo_ueps")+"' Where E.fechanegocio='"+Recursos.FechasDateToStringFormatoMySQL(fecha_desde)+"' And K.id_ingrediente='"+ingrediente.getId()+"';";
                    
                    ejecuciones.add(upDateCosto);
                }
            }
        }
        
        // Executed after all reads have finished, in the order the statements were queued.
        for(String e: ejecuciones){
            SQL_hist.Ejecucion(e, con);
        }
        
        con.desconectar();
        
    }
    
    /**
     * Reprocesses every ingredient with a non-blank name from fecha onward; the local connection
     * is used only to read the ingredient list, since CostoPorProducto opens its own.
     */
    public void CostoPorProductoTodos(String fecha) throws SQLException, ParseException{
        conexion_hist con = new conexion_hist();
        
        // Only warehouse id 1 is processed by this entry point.
        ArrayList<HistBodegas> bodegas = new ArrayList<>();
        HistBodegas bodega = new HistBodegas();
        bodega.setId(1);
        bodegas.add(bodega);
        
        ArrayList<HistIngrediente> ingredientes = new ArrayList<>();
        SQL sql = new SQL(con.getConnection(),"Select id From hist_ingrediente Where Length(Trim(nombre)) > 0;");
        ResultSet rs = sql.GetResultado();
        while(rs.next()){
            HistIngrediente ingrediente = new HistIngrediente();
            ingrediente.setId(rs.getInt("id"));
            ingredientes.add(ingrediente);
        }
        
        // procesarTodo false seeds each ingredient from the day before fecha and limits the replay
        // to movements on or after fecha.
        CostoPorProducto(ingredientes,false,fecha, bodegas);
        con.desconectar();    
    }

    /**
     * Same as CostoPorProductoTodos but limited to ingredients found in the recipes of items sold
     * on fecha; an empty list skips the cost replay and leaves the sales kardex copy with nothing
     * to do.
     */
    public void CostoPorProductoTodosSoloConsumos(String fecha) throws SQLException, ParseException{
        conexion_hist con = new conexion_hist();
        
        ArrayList<HistBodegas> bodegas = new ArrayList<>();
        HistBodegas bodega = new HistBodegas();
        bodega.setId(1);
        bodegas.add(bodega);

        ArrayList<HistIngrediente> ingredientes = ExtraerIngredientesVendidosDBHist(fecha,con);
                
        CostoPorProducto(ingredientes,false,fecha, bodegas);
        con.desconectar();    
    }
    
    /**
     * Returns one HistIngrediente per distinct ingredient used by the recipe of any item sold on
     * fecha, with only the id set; fecha is inserted into the SQL as given, so it must already be
     * in the form the business date column compares against.
     */
    public ArrayList<HistIngrediente> ExtraerIngredientesVendidosDBHist(String fecha, conexion_hist con) throws SQLException{
        ArrayList<HistIngrediente> result = new ArrayList<>();
        
        System.out.println("Inicio de extraer los productos vendidos para calculo de costos kardex El Salvador de la fecha: "+fecha);
        
        // The inner select collects the recipe ids of items sold that business day across the two
        // schemas; the outer Group By on ingrediente_id removes duplicates when several recipes
        // share an ingredient.
        String str_plus = "SELECT * FROM silverpos.receta_deta Where enca_receta_id In ( "
                + "Select P.recipe_id "
                + "From silverpos_hist.hist_venta_deta_plus D "
                + "Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_enca  "
                + "Inner Join silverpos.plus P On P.id = D.id_plu "
                + "Where E.fechanegocio='"+fecha+"' "
                + "Group By P.recipe_id "
                + ")Group By ingrediente_id;";

        SQL sql_plus = new SQL(con.getConnection(),str_plus);
        ResultSet rs_plus = sql_plus.GetResultado();
        while(rs_plus.next()){
            HistIngrediente ingrediente = new HistIngrediente();
            ingrediente.setId(rs_plus.getInt("ingrediente_id"));
            result.add(ingrediente);
        }
        
        return result;
    }
    
    /**
     * Rewrites the stored cost snapshot of every movement of each ingredient in each warehouse
     * with a running weighted average: entries carrying a cost blend into the average, zero-cost
     * rows move quantity at the current average, and "=" rows reset the quantity. The three
     * ultimo_ values carry the state from one row to the next and restart for every warehouse and
     * ingredient pair.
     */
    public void CostoPorProducto(ArrayList<HistIngrediente> ingredientes, Boolean procesarTodo, String fecha,ArrayList<HistBodegas> bodegas,conexion_hist con) throws SQLException, ParseException{
        
        for(HistBodegas bodega:bodegas){
        
            for(HistIngrediente ingrediente:ingredientes){
            
            int id_ingrediente = ingrediente.getId();
            
            // Only movements whose origin warehouse is the current one are replayed.
            String whereBodegas = "(E.bodegas_origen='"+bodega.getId()+"')";
            
            Double ultimo_costo = 0.0;
            Double ultimo_costoCantidad = 0.0;
            Double ultimo_costoTotal = 0.0;
            String whereFechas = "";
            // With procesarTodo true the state starts at zero and every movement of the ingredient
            // is replayed from its first date.
            if(!procesarTodo){
                whereFechas = "And (E.fecha_negocio>='"+fecha+"')";

                // The seed is the snapshot as of the day before fecha, so movements on fecha start
                // from the state that preceded them.
                String fechaAnterior = Recursos.FechasDateToStringFormatoMySQL(Recursos.FechasRestarDiasTipoDate(Recursos.FechasStringToDateFormatoMySQL(fecha), 1, "DAYS"));
                ArrayList<HistBodegas> arrayBodegas = new ArrayList<>();
                arrayBodegas.add(bodega);
                // The seed cost depends on the configured cost type: 1 takes the fixed ingredient
                // cost, 2 the stored average, and any other value leaves it at 0.0.
                ProductoCosto producto_costoAnterior = getExistencias(arrayBodegas, ingrediente, fechaAnterior, con,SQL.get_variablesConfiguracion_tipoCosto());

                ultimo_costo = producto_costoAnterior.getCosto();
                ultimo_costoCantidad = producto_costoAnterior.getExistencia();
                ultimo_costoTotal = producto_costoAnterior.getTotal();
            }
            
            // Group By D.id yields one row per detail, so Sum(D.cantidad) equals that detail's
            // quantity; TM.tipo_movimiento is exposed as operacion and carries the sign "+", "-"
            // or "=". Ordering by date, then movement priority, then header and detail id fixes
            // the order in which the average is replayed.
            String strQuery = "Select E.id, D.id idDeta, E.fecha_negocio, E.inv_operacion_confi_id, TM.nombre tipo_operacion, TM.tipo_movimiento operacion, TM.prioridad, E.tipo_movimiento "
                    + ", O.id id_tipo_documentoOperacion, O.tipo_operacion, O.operacion_nombre, E.campo1, B.nombre bodega, D.costo, U.nombre unidad_medida, D.imp1, D.imp2, D.imp3, D.imp4, D.imp5, D.imp6, D.imp7, D.imp8, D.imp9, D.imp10 "
                    + ",Sum(D.cantidad) cantidad, UI.cantidad cantidad_unidadMedida, D.costo_cantidad, D.costo_total, D.costo_acumulado "
                    + "From hist_inv_operacion_enca E "
                    + "Inner Join hist_inv_operacion_deta D On D.inv_operacion_enca_id = E.id "
                    + "Inner Join hist_inv_operacion_config O On O.id=E.inv_operacion_confi_id "
                    + "Inner Join hist_bodegas B On B.id=E.bodegas_origen "
                    + "Inner Join hist_unidad_medida U On U.id=D.unidad_medida_id "
                    + "Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                    + "Inner Join hist_inv_operacion_tipo_movimiento TM On TM.id=E.tipo_movimiento "
                    + "Where "+whereBodegas+" "+whereFechas+" And D.ingrediente_id = '"+id_ingrediente+"' And E.borrado = false And D.borrada = false Group By D.id Order By E.fecha_negocio, TM.prioridad, E.id, D.id Asc;";
                        
            SQL sql = new SQL(con.getConnection(),strQuery);
            ResultSet rs = sql.GetResultado();
            while(rs.next()){
                int id = rs.getInt("id");
                int id_deta = rs.getInt("idDeta");
                Double cantidad = rs.getDouble("cantidad");
                Double cantidad_unidad = rs.getDouble("cantidad_unidadMedida");
                Double costo = rs.getDouble("costo");
                Double costo_cantidad = rs.getDouble("costo_cantidad");
                Double costo_total = rs.getDouble("costo_total");
                Double costo_acumulado = rs.getDouble("costo_acumulado");

                Double imp1 = rs.getDouble("imp1");
                Double imp2 = rs.getDouble("imp2");
                Double imp3 = rs.getDouble("imp3");
                Double imp4 = rs.getDouble("imp4");
                Double imp5 = rs.getDouble("imp5");
                Double imp6 = rs.getDouble("imp6");
                Double imp7 = rs.getDouble("imp7");
                Double imp8 = rs.getDouble("imp8");
                Double imp9 = rs.getDouble("imp9");
                Double imp10 = rs.getDouble("imp10");
                Double sumaImpuestos = imp1 + imp2 + imp3 + imp4 + imp5 + imp6 + imp7 + imp8 + imp9 + imp10;
                
                // Any sign other than "-" counts as an addition here; "=" is corrected after the
                // average is computed.
                Double tipoOperacion = 1.0;
                if(rs.getString("operacion").equals("-")){
                    tipoOperacion = -1.0;
                }
                if(rs.getString("operacion").equals("+")){
                    tipoOperacion = 1.0;
                }
                
                // Quantities are brought to the smallest unit by the unit's factor, and the cost
                // per row unit is divided by the same factor. Example: 2 boxes at factor 12 with
                // costo 60 become 24 units at 5 each.
                Double cantidad_unidadMinima = cantidad * cantidad_unidad;
                Double costo_unidadMinima = 0.0;
                // Rows without a cost are valued at the running average, so an exit leaves the
                // average unchanged. Example: with 10 units totalling 50, an exit of 4 gives
                // quantity 6, total 30 and average 5.
                if(costo != 0){
                    costo_unidadMinima = costo / cantidad_unidad;
                }else{
                    costo_unidadMinima = ultimo_costo;
                }
                
                cantidad_unidadMinima = cantidad_unidadMinima * tipoOperacion;                
                // Example of an entry: 10 units totalling 50 plus 24 units at 6 gives quantity 34,
                // total 194 and average about 5.705882.
                Double nuevaCantidad = cantidad_unidadMinima + ultimo_costoCantidad;
                Double nuevoTotal = (cantidad_unidadMinima * costo_unidadMinima) + ultimo_costoTotal;
                Double nuevoCosto = 0.0;
                // When the quantity lands exactly on zero the average is stored as 0.0 instead of
                // dividing by zero.
                if(nuevaCantidad != 0){
                    nuevoCosto = nuevoTotal / nuevaCantidad;
                }
                
                // An "=" row sets the quantity to the counted amount in the smallest unit and
                // revalues it at the average computed above, which treated the row as an addition.
                // Example: 10 units at 5 and a count of 8 with no cost give average 5, then
                // quantity 8 and total 40.
                if(rs.getString("operacion").equals("=")){
                    nuevaCantidad = (cantidad * cantidad_unidad);
                    nuevoTotal = nuevaCantidad * nuevoCosto;
                }

                // new BigDecimal(double) takes the exact binary value, which is rounded half up to
                // six decimals and turned back into a double both for storage and for the next
                // row.
                BigDecimal bigCantidad = new BigDecimal(nuevaCantidad).setScale(6,RoundingMode.HALF_UP);
                BigDecimal bigCosto = new BigDecimal(nuevoCosto).setScale(6,RoundingMode.HALF_UP);
                BigDecimal bigTotal = new BigDecimal(nuevoTotal).setScale(6,RoundingMode.HALF_UP);

                nuevaCantidad = bigCantidad.doubleValue();
                nuevoCosto = bigCosto.doubleValue();
                nuevoTotal = bigTotal.doubleValue();

                //ACTUALIZANDO EN LA BASE DE DATOS
                String upDateCosto = "UpDate hist_inv_operacion_deta Set costo_cantidad='"+nuevaCantidad+"', costo_total='"+nuevoTotal+"', costo_acumulado='"+nuevoCosto+"' Where id='"+id_deta+"';";
                // Each detail row gets the state after its own movement; the getExistencias
                // methods and the report queries later read these three columns as the stock
                // snapshot.
                SQL_hist.Ejecucion(upDateCosto,con);    
                
                //COMPROMO A QUE SEAN OPERACIONES DE VENTAS DIARIAS O CIERRE DE ZREPORT DE CAJA
                if(rs.getInt("id_tipo_documentoOperacion") != 107 && rs.getInt("id_tipo_documentoOperacion") != 106){
                    ultimo_costoCantidad = nuevaCantidad;
                    ultimo_costoTotal = nuevoTotal;
                    ultimo_costo = nuevoCosto;
                }
            }
            
        }
        
        
        }
    }
    
    /**
     * Returns the stock state of an ingredient as of fecha: the snapshot of the highest detail id
     * on the latest business date on or before fecha, leaving out configurations 106 and 107 and
     * deleted rows, with that date's exploded consumption subtracted from the quantity. The cost
     * is the fixed ingredient cost for tipo_costo 1, the stored average for 2, and 0.0 for any
     * other value.
     */
    public ProductoCosto getExistencias(ArrayList<HistBodegas> bodegas, HistIngrediente ingrediente, String fecha, conexion_hist conexionKardex, int tipo_costo) throws SQLException, ParseException{
        ProductoCosto result = new ProductoCosto();

        result.setNombre(ingrediente.getNombre());
        
        int id_detalle = 0;
        Double costo_ingrediente = 0.0;
        
        Double costo_cantidad = 0.0;
        Double costo_acumulado = 0.0;
        Double costo_total = 0.0;

        for (HistBodegas bodega : bodegas) {
            //CAPTURANDO LA EXISTENCIA DE LA ULTIMA FECHA
            
            Double moveCantidad = 0.0;
            Double moveTotal = 0.0;
            Double moveAcumulado = 0.0;

            // The innermost select finds the latest qualifying business date for the ingredient,
            // the middle one takes the highest detail id on that date, and the outer one reads
            // that single row.
            String str = "Select * "
                        + "From hist_inv_operacion_deta D "
                        + "Where D.id = ( "
                        + "	Select Max(D.id) "
                        + "	From hist_inv_operacion_deta D "
                        + " Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                        + "	Where E.inv_operacion_confi_id<>'106' And E.inv_operacion_confi_id<>'107' And E.fecha_negocio = ( "
                        +"		Select Max(E.fecha_negocio) "
                        +"		From hist_inv_operacion_enca E Inner Join hist_inv_operacion_deta D On D.inv_operacion_enca_id = E.id "
                        +"		Where D.ingrediente_id = '"+ingrediente.getId()+"' And E.fecha_negocio<= '"+fecha+"' And E.inv_operacion_confi_id<>'106' And E.inv_operacion_confi_id<>'107' And D.borrada=false And E.borrado=false "
                        +"	) "
                        +" And D.ingrediente_id = '"+ingrediente.getId()+"' "
                        +")";
                        
            SQL sql = new SQL(conexionKardex.getConnection(), str);
            ResultSet rs = sql.GetResultado();
            
            if (rs != null) {
                // With no qualifying row the move values stay 0.0, so the quantity becomes just
                // the negative of the consumption.
                while(rs.next()){
                    id_detalle = rs.getInt("id");
                    moveCantidad = rs.getDouble("costo_cantidad");
                    moveTotal = rs.getDouble("costo_total");
                    moveAcumulado = rs.getDouble("costo_acumulado");
                }
                
                //DESCONTION CAPTURANDO LOS CONSUMOS                
                Dashboard dash = new Dashboard();
                // Consumption for the same fecha comes from the recipe explosion of sales, with
                // the flag passed as false; each entry reduces the quantity.
                ArrayList<Dashboard.detaConsumos> explosion = dash.explosion_inventario_por_ingrediente(ingrediente, fecha,false);
                for (Dashboard.detaConsumos consumos : explosion) {
                    moveCantidad -= consumos.getCantidad();
                }   
                
                //SAMARIZANDO LA EXISTENCIA
                costo_cantidad += moveCantidad;
                
                //SUMARIZANDO EL TOTAL
                costo_total += moveTotal;
                
                //SUMARIZANDO EL COSTO REAL/FIJO
                if (tipo_costo == 1) {
                    // The fixed cost comes from the ingredient master row, not from the movements.
                    SQL sql_costo = new SQL(conexionKardex.getConnection(), "Select costo From hist_ingrediente Where id = '"+ingrediente.getId()+"';");
                    ResultSet rs_costo = sql_costo.GetResultado();


                    if (rs_costo != null) {
                        while(rs_costo.next()){
                            costo_ingrediente = rs_costo.getDouble("costo");
                        }
                        // The fixed cost is assigned rather than added; if the ingredient row is
                        // missing, costo_ingrediente keeps its earlier value, 0.0 on the first
                        // pass.
                        costo_acumulado = costo_ingrediente;
                    }
                }

                //SUMARIZANDO EL COSTO ACUMULADO
                if (tipo_costo == 2) {
                    costo_acumulado += moveAcumulado;
                }
            }else{
                // On a null result set the query is printed and nothing is added for this
                // warehouse.
                System.out.println("sql:"+str);
                System.out.println("<< TRAJO RESULTADO NULL >>");
                
            }
        }
        
        // id_detalle is the id of the last snapshot row read, or 0 when none was found.
        result.setId_detalle(id_detalle);
        result.setExistencia(costo_cantidad);
        result.setTotal(costo_total);
        result.setCosto(costo_acumulado);
        
        return result;
    }    
    
    public ArrayList<ProductoCosto> getKardexExistencia(ArrayList<HistBodegas> bodegas,HistIngrediente ingrediente,String desde, String hasta) throws SQLException{
        ArrayList<ProductoCosto> result = new ArrayList<>();
        
        String where_bodegas = "";
        for(HistBodegas b:bodegas){
            if(where_bodegas.length() == 0){
                where_bodegas += "E.bodega_destino='"+b.getId()+"'";
            }else{
                where_bodegas += "Or E.bodega_destino='"+b.getId()+"' ";
            }
        }
        where_bodegas += ")";
        
        conexion_hist con = new conexion_hist();
        String str = "Select E.fecha_negocio, Conf.operacion_nombre, TM.tipo_movimiento, D.costo_cantidad, D.costo_acumulado, D.costo_total "
                + "From hist_inv_operacion_deta D "
                + "Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + " Inner Join hist_inv_operacion_tipo_movimiento TM On TM.id = E.tipo_movimiento "
                + "Inner Join hist_inv_operacion_config Conf On Conf.id=E.inv_operacion_confi_id "
                + "Where (E.fecha_negocio >= "+desde+" And E.fecha_negocio <= '"+hasta+"') " + where_bodegas +" And D.ingrediente_id='"+ingrediente.getId()+"' And E.borrado = false And D.borrada = false Order By TM.prioridad, fecha_negocio, E.id Asc;";
        
        SQL sql = new SQL(con.getConnection(),str);
        ResultSet rs = sql.GetResultado();
        while(rs.next()){
            ProductoCosto p = new ProductoCosto();
            p.setFecha(rs.getString("fecha_negocio"));
            
            p.setNombre(ingrediente.getNombre());
            
            p.setId_bodega(rs.getInt(""));
        }
        con.desconectar();
        return result;
    }
    
    /**
     * Linear scan returning the first entry whose id_producto matches, or null; each call inside a
     * loop costs one pass over the list.
     */
    public  ProductoCosto searchProductoCosto(ArrayList<ProductoCosto> lista, int id) {
        Optional<ProductoCosto> result = lista.stream()
                .filter(b -> b.getId_producto() == id) // COMPARANDO
                .findFirst();
            return result.isPresent() ? result.get() : null;
    }    
    
    /**
     * Builds one ProductoCosto per ingredient that has a unit of measure, holding its quantity and
     * average cost as of fecha: the snapshot of the detail on the latest qualifying business date
     * with the highest movement priority and then the highest detail id, minus fecha's exploded
     * consumption. The where argument is appended raw after the name filter, so it must be empty
     * or begin with "And" and refer to the ingredient alias I.
     */
    public ArrayList<ProductoCosto> getExistencias_todosLosIngredientes(conexion_hist con,ArrayList<HistBodegas> bodegas, String fecha, String where) throws SQLException, ParseException{
        ArrayList<ProductoCosto> result = new ArrayList<>();
        
        ArrayList<ProductoCosto> cantidad_costoPorProducto = new ArrayList<>();
        
        //EXPLOSION DE INVENTARIO
        Dashboard dash = new Dashboard();
        // The explosion for all ingredients on fecha is fetched once and reused for every
        // warehouse and row.
        ArrayList<Dashboard.detaConsumos> consumos = dash.explosion_inventario_ventas_diarias(fecha,false);                
        
        //GENERANDO LAS EXISTENCIA DE LOS INGREDIENTES POR BODEGA
        
        for (HistBodegas bodega : bodegas) {
            
            // unidadMedida is the unit with the smallest factor; the snapshot comes back as
            // "quantity;average" from concat, which MySQL makes NULL when either column is NULL,
            // so ifnull substitutes "0.0;0.0" and the string always contains a ';'. Ingredients
            // with no unit get 'NoAsignado', which MySQL reads as 0 in the outer numeric filter,
            // so they are left out.
            String str = "Select T.* "
                    + "From ( "
                    + "Select I.*, "
                    + "S.id id_subDepartamento, S.nombre subDepartamento, C.id id_departamento, S.nombre departamento, "
                    + "ifNull( "
                    + " (  "
                    + "		Select U.id From hist_ingrediente_unidadmedida UI Inner Join hist_unidad_medida U On U.id=UI.unidad_medida_id  "
                    + "		Where UI.ingrediente_id=I.id And UI.cantidad = (Select Min(cantidad) From hist_ingrediente_unidadmedida Where ingrediente_id=I.id) limit 1 "
                    + " ) "
                    + ",'NoAsignado'"
                    + " ) unidadMedida "
                    + " ,ifnull("
                    + "( "
                    + "	Select concat(costo_cantidad, ';', costo_acumulado) From silverpos_hist.hist_inv_operacion_deta "
                    + "	Where id = ( "
                    + "		Select D.id "
                    + "		From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id Inner Join hist_inv_operacion_tipo_movimiento TM On TM.id=E.tipo_movimiento "
                    + "		Where E.inv_operacion_confi_id<>'106' And E.inv_operacion_confi_id<>'107' And D.borrada=false And E.borrado=false And E.fecha_negocio = ( "
                    + "			Select Max(E.fecha_negocio) "
                    + "			From hist_inv_operacion_enca E Inner Join hist_inv_operacion_deta D On D.inv_operacion_enca_id = E.id "
                    + "			Where D.ingrediente_id = I.id And E.fecha_negocio <= '"+fecha+"' And E.inv_operacion_confi_id<>'106' And E.inv_operacion_confi_id<>'107' "
                    + "                    And D.borrada=false And E.borrado=false Limit 1 "
                    + "		) And D.ingrediente_id = I.id "
                    + " Order By TM.prioridad Desc, D.id Desc limit 1 "
                    + "	) "
                    + ")"
                    + ", '0.0;0.0') costo_cantidad "
                    + "From hist_ingrediente I "
                    + "Inner Join hist_ingrediente_subdepartamento S On S.id=I.ingrediente_subDepartamento_id "
                    + "Inner Join hist_ingrediente_departamento C On C.id=S.ingrediente_departamento_id "
                    + "Where Length(Trim(I.nombre)) > 0 "
                    + ""+where+" "
                    + "Order By C.id, S.id, I.nombre Asc) T Where T.unidadMedida > 0;";
            
            SQL sql = new SQL(con.getConnection(), str);
            ResultSet rs = sql.GetResultado();
            while(rs.next()){
                Double cantidad = 0.0;
                Double costo = 0.0;
                String c_cantidad = "";
                String c_costo = "";

                if (rs.getInt("id") == 67) {
                    System.out.println("Detner");
                }
               
                // costo_cantidad llega como "cantidad;costo"
                String costo_cantidad = rs.getString("costo_cantidad");
                // mediador flips to 1 at the first ';', so characters before it build the quantity
                // and characters after it build the cost, and the separator itself is never
                // copied. Example: "24.0;5.5" gives "24.0" and "5.5".
                int mediador = 0;
                for (int i = 0; i < costo_cantidad.length(); i++) {
                    String parte = costo_cantidad.substring(i, (i+1));
                    if (parte.equals(";")) {
                        mediador = 1;
                    }else{
                        if (mediador == 0) {
                            c_cantidad = c_cantidad + parte ;
                        }else{
                            c_costo = c_costo + parte ;
                        }
                    }
                }
                
                //OBTENIENDO LA CANTIDAD EXPLOSION PARA RESTARLA
                Double cantidad_consumos = 0.0;
                // An ingredient absent from the explosion consumed nothing, so 0.0 is subtracted.
                Dashboard.detaConsumos moveConsumos = searchDetaConsumos(consumos, rs.getInt("id"));
                if (moveConsumos != null) {
                    cantidad_consumos = moveConsumos.getCantidad();
                }
                
                //CONSULTAR SI EXISTE EL INGREDIENTE, SI EXISTE SUMATORIA LA CANTIDAD
                Double moveCantidad = 0.0;
                // An ingredient already in result, reached again on a later warehouse pass, takes
                // the merge branch; its first occurrence builds a new entry.
                ProductoCosto tempBuscando = searchProductoCosto(result, rs.getInt("id"));
                if (tempBuscando != null) {
                    
                    ProductoCosto cantidadDeVecesCosto = searchProductoCosto(cantidad_costoPorProducto, rs.getInt("id"));

                    if (cantidadDeVecesCosto == null) {
                        int cantidadDeVecesADividir = cantidadDeVecesCosto.getId_unidad_medida()+1;
                        cantidadDeVecesCosto.setId_unidad_medida(cantidadDeVecesADividir);

                        tempBuscando.setCosto((costo + cantidadDeVecesCosto.getCosto())/cantidadDeVecesADividir);
                        tempBuscando.setCosto_promedio((costo + cantidadDeVecesCosto.getCosto())/cantidadDeVecesADividir);
                        tempBuscando.setCosto_fijo(rs.getDouble("costo"));
                    }else{
                        System.out.println("Error al encontrar el costo acumulado de la bodega: "+bodega.getId()+" ingrediente: "+rs.getInt("id"));
                        System.out.println("Colocamos el ultimo costo del producto");
                        tempBuscando.setCosto(costo);
                    }

        
                    moveCantidad = tempBuscando.getExistencia() - cantidad_consumos + cantidad;
                    tempBuscando.setExistencia(moveCantidad);
                    tempBuscando.setTotal(costo * moveCantidad);
                }else{
                    
                    
                    //DEJARLO EN 1 AQUI
                    ProductoCosto tempCantidadVecesCosto = new ProductoCosto();
                    // A separate tracking entry keeps a per-ingredient occurrence count in
                    // id_unidad_medida, starting at 1, so the real unit id on the result entry is
                    // left untouched.
                    tempCantidadVecesCosto.setId_producto(rs.getInt("id"));
                    tempCantidadVecesCosto.setId_unidad_medida(1);
                    cantidad_costoPorProducto.add(tempCantidadVecesCosto);
                    
                    ProductoCosto producto = new ProductoCosto();

                    // Parsing holds because the snapshot string always has a ';'; the consumption
                    // is taken off the stored quantity. Example: "24.0;5.5" with 4 consumed gives
                    // existence 20 and, below, total 110.
                    cantidad = Double.valueOf(c_cantidad) - cantidad_consumos;
                    costo = Double.valueOf(c_costo);

                    producto.setFecha(fecha);
                    producto.setCodigo(rs.getString("codigo"));
                    producto.setNombre(rs.getString("nombre"));
                    producto.setId_producto(rs.getInt("id"));
                    producto.setCosto(costo);
                    producto.setCosto_promedio(costo);
                    producto.setCosto_fijo(rs.getDouble("costo"));
                    producto.setExistencia(cantidad);
                    // The total is recomputed as average cost times the net quantity rather than
                    // taken from the stored costo_total.
                    producto.setTotal(costo * cantidad);
                    // This is the smallest-factor unit id chosen by the query.
                    producto.setId_unidad_medida(rs.getInt("unidadMedida"));
                    producto.setId_subDepartamento(rs.getInt("id_subDepartamento"));
                    producto.setSubDepartamento(rs.getString("subDepartamento"));
                    producto.setId_departamento(rs.getInt("id_departamento"));
                    producto.setDepartamento(rs.getString("departamento"));

                    result.add(producto);
                }
               
            }
        }
     
        return result;
    }
    
    /**
     * Wraps a single warehouse in a list so the main overload can be reused;
     * getExistencias_todosLosIngredientes_conDetalle calls it once per warehouse.
     */
    public ArrayList<ProductoCosto> getExistencias_todosLosIngredientes(conexion_hist conexionKardex,HistBodegas bodegas, String fecha, String where) throws SQLException, ParseException{
        ArrayList<HistBodegas> bodega = new ArrayList<>();
        bodega.add(bodegas);
        return getExistencias_todosLosIngredientes(conexionKardex, bodega, fecha, where);
    }
    
    /**
     * Same first-match linear search as searchProductoCosto, keyed on ingrediente_id.
     */
    private Dashboard.detaConsumos searchDetaConsumos(ArrayList<Dashboard.detaConsumos> lista, int id) {
        Optional<Dashboard.detaConsumos> result = lista.stream()
                .filter(b -> b.getIngrediente_id()== id) // COMPARANDO
                .findFirst();
            return result.isPresent() ? result.get() : null;
    }


    /**
     * For each warehouse, takes every ingredient's existence as of the day before fecha, replays
     * fecha's movements grouped by operation configuration, subtracts fecha's exploded
     * consumption, and returns one ProductoCosto per ingredient and warehouse with the closing
     * existence and a small line list. Each list entry is an Idnombre whose nombre is the label,
     * tipo the quantity as text and id the sign.
     */
    public ArrayList<ProductoCosto> getExistencias_todosLosIngredientes_conDetalle(conexion_hist con,ArrayList<HistBodegas> bodegas, String fecha, String where) throws SQLException, ParseException{
        ArrayList<ProductoCosto> result = new ArrayList<>();
        
        //AYER MOvIMIENTOS DE INVENTARIO
        String fecha_ayer = Recursos.FechasDateToStringFormatoMySQL(Recursos.FechasRestarDiasTipoDate(Recursos.FechasStringToDateFormatoMySQL(fecha), 1, "DAYS"));
        
        //EXPLOSION DE INVENTARIO
        Dashboard dash = new Dashboard();
        ArrayList<Dashboard.detaConsumos> consumos_hoy = dash.explosion_inventario_ventas_diarias(fecha,false);
        
        // Each warehouse pass seeds from the single-warehouse overload for the day before, which
        // already takes that day's consumption off.
        for(HistBodegas bodega:bodegas){
            //OBTENIENDO LAS EXISTENCIAS DE AYER
            ArrayList<ProductoCosto> existencias_ayer = getExistencias_todosLosIngredientes(con,bodega, fecha_ayer, where);
            
            //OBTENIENDO LA MOVIMIENTOS DE INVENTARIO DE HOY POSITIVO Y NEGATIVO
            ArrayList<Kardex> move_kardex = new ArrayList<>();
            String whereBodegas = " And (E.bodegas_origen='" + bodega.getId() + "')";
            String whereFechas = "";
            // Quantities are summed in the smallest unit and grouped by configuration and
            // ingredient, so several documents of one configuration on the same day appear as a
            // single movement.
            String strQuery = "Select E.id idE, D.id idD, E.fecha_negocio, O.id id_operacion, O.operacion_nombre tipo_operacion, TM.id id_tipo_movimiento, TM.tipo_movimiento, I.id idI, I.nombre ingrediente, S.id id_subDepartamento, S.nombre subDepartamento, Depa.id id_departamento, Depa.nombre departamento, Sum(D.cantidad * UI.cantidad) cantidad, D.costo,  (D.imp1 + D.imp2 + D.imp3 + D.imp4 + D.imp5 + D.imp6 + D.imp7 + D.imp8 + D.imp9 + D.imp10) impuestos, D.costo_cantidad, D.costo_total, D.costo_acumulado "
                    + "From hist_inv_operacion_deta D "
                    + "Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id And E.borrado = false "
                    + "Inner Join hist_ingrediente I On I.id=D.ingrediente_id "
                    + "Inner Join hist_ingrediente_subdepartamento S On S.id=I.ingrediente_subDepartamento_id "
                    + "Inner Join hist_ingrediente_departamento Depa On Depa.id = S.ingrediente_departamento_id "
                    + "Inner Join hist_inv_operacion_config O On O.id=E.inv_operacion_confi_id "
                    + "Inner Join hist_bodegas B On B.id=E.bodegas_origen "
                    + "Inner Join hist_unidad_medida U On U.id=D.unidad_medida_id "
                    + "Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                    + "Inner Join hist_inv_operacion_tipo_movimiento TM On TM.id=E.tipo_movimiento "
                    + "Where E.fecha_negocio = '" + fecha + "' "+whereBodegas+" "+whereFechas+" "
                    + " And D.borrada = false "
                    + "Group By O.id, I.id Order By S.id, I.nombre, TM.tipo_movimiento Asc;";

            SQL sql = new SQL(con.getConnection(), strQuery);
            ResultSet rs = sql.GetResultado();
            while (rs.next()) {
                // Kardex serves as a plain row holder here: id is the ingredient id,
                // tipo_operacion the operation name and tipo_movimiento the sign.
                Kardex k = new Kardex();
                k.setId(rs.getInt("idI"));
                k.setId_subDepartamento(rs.getInt("id_subDepartamento"));
                k.setId_departamento(rs.getInt("id_departamento"));

                k.setTipo_operacion(rs.getString("tipo_operacion"));
                k.setTipo_movimiento(rs.getString("tipo_movimiento"));
                k.setCantidad(rs.getDouble("cantidad"));
                
                move_kardex.add(k);
            }
            
            //GENERAMOS LAS EXISTENCIAS
            for(ProductoCosto moveIngredientes : existencias_ayer){
                
                //EXISTENCIA INICIAL
                ProductoCosto costoProducto_inicial = searchProductoCosto(existencias_ayer, moveIngredientes.getId_producto());
                
                if (moveIngredientes.getId_producto() == 67) {
                    System.out.println("Detener");
                }
                
                Double inicial = 0.0;
                if (costoProducto_inicial != null) {
                    inicial = costoProducto_inicial.getExistencia();
                }
                
                ArrayList<Idnombre> mini_kardex = new ArrayList<>();
                Idnombre mini_kardex_inicial = new Idnombre();
                mini_kardex_inicial.setNombre("Inicial");
                // The first line always shows the opening existence, even when it is 0.0.
                mini_kardex_inicial.setTipo(inicial.toString());
                mini_kardex.add(mini_kardex_inicial);
                
                Double moveExistencia = 0.0;
                moveExistencia = inicial;
                
                List<Kardex> movimientos = searchKardexReturnList(move_kardex, moveIngredientes.getId_producto());
                for(Kardex kardex : movimientos){
                    Idnombre m = new Idnombre();
                    m.setNombre(kardex.getTipo_operacion());
                    
                    // "+" adds and "-" subtracts; any other sign is listed with its quantity but
                    // leaves the running existence as it was. Example: opening 10, a "+" of 24 and
                    // a "-" of 4 give 30.
                    if(kardex.getTipo_movimiento().equals("-")){
                        moveExistencia -= kardex.getCantidad();
                        m.setTipo(kardex.getCantidad().toString());
                        m.setId("-");
                    }else if(kardex.getTipo_movimiento().equals("+")){
                        moveExistencia += kardex.getCantidad();
                        m.setTipo(kardex.getCantidad().toString());
                        m.setId("+");
                    }else{
                        m.setTipo(kardex.getCantidad().toString());
                    }
                    // Lines named "Inventario Fisico", in any letter case, have already gone
                    // through the sign handling above but are not added to the list.
                    if(!m.getNombre().equalsIgnoreCase("Inventario Fisico")){
                        mini_kardex.add(m);
                    }
                }   
                
                //OBTENIENDO LA CANTIDAD EXPLOSION PARA RESTARLA             
                Dashboard.detaConsumos consumosHoy = searchDetaConsumos(consumos_hoy, moveIngredientes.getId_producto());
                // A consumption line is added only when the explosion reports a nonzero quantity.
                // Example: 30 after movements with 3 consumed closes at 27.
                if(consumosHoy != null && consumosHoy.getCantidad() != 0){
                    Idnombre c_h = new Idnombre();
                    c_h.setNombre("Consumos hoy");
                    c_h.setTipo(consumosHoy.getCantidad().toString());
                    c_h.setId("-");
                    mini_kardex.add(c_h);
                    
                    moveExistencia -= consumosHoy.getCantidad();
                }
                
                ProductoCosto p = new ProductoCosto();
                p.setId_producto(moveIngredientes.getId_producto());
                p.setId_subDepartamento(moveIngredientes.getId_subDepartamento());
                p.setId_departamento(moveIngredientes.getId_departamento());
                p.setNombre(moveIngredientes.getNombre());
                p.setSubDepartamento(moveIngredientes.getSubDepartamento());
                p.setDepartamento(moveIngredientes.getDepartamento());
                p.setId_unidad_medida(moveIngredientes.getId_unidad_medida());
                // Only ids, names, unit and closing existence are carried over; the cost fields of
                // the result entry are left unset.
                p.setExistencia(moveExistencia);
                p.setKardex_detalle(mini_kardex);
                result.add(p);

            }

        }
        
        
        
        return result;
    }
    
    /**
     * Returns every row with the given id in list order, or an empty list, never null.
     */
    public List<Kardex> searchKardexReturnList(ArrayList<Kardex> lista, int id) {
        List<Kardex> result = lista.stream()
                .filter(b -> b.getId() == id) // COMPARANDO
                .collect(Collectors.toList());
            return result;
    }
    
    /**
     * Static variant of getExistencias returning every stored cost kind: the snapshot row is the
     * one on the latest qualifying business date with the highest movement priority, ties broken
     * by the lowest header and detail id, joined to the ingredient for its fixed cost.
     * Configurations 106 and 107 and deleted rows are skipped, and fecha's exploded consumption is
     * taken off the quantity.
     */
    public static ProductoCosto getExistenciasNuevo(ArrayList<HistBodegas> bodegas, HistIngrediente ingrediente, String fecha, conexion_hist conexionKardex) throws SQLException, ParseException{
        ProductoCosto result = new ProductoCosto();

        result.setNombre(ingrediente.getNombre());

        int id_detalle = 0;
        
        Double costo_cantidad = 0.0;
        Double costo_acumulado = 0.0;
        Double costo_total = 0.0;
        Double costo_promedio = 0.0;
        Double costo_fijo = 0.0;
        Double costo_ueps = 0.0;
        Double costo_peps = 0.0;

        for (HistBodegas bodega : bodegas) {
            //CAPTURANDO LA EXISTENCIA DE LA ULTIMA FECHA
            
            Double moveCantidad = 0.0;
            Double moveTotal = 0.0;
            Double moveAcumulado = 0.0;
            Double moveCostoFijo = 0.0;
            Double moveCostoUeps = 0.0;
            Double moveCostoPeps = 0.0;

            // Both the detail and the ingredient rows have a costo column, so the ingredient's
            // value is read through its own alias.
            String str = "Select *, I.costo costo_fijo_ingrediente "
                    + "From hist_inv_operacion_deta D "
                    + "Inner Join hist_ingrediente I On I.id=D.ingrediente_id "
                    + "Where D.id = (" + "       " 
                    + " Select D.id "
                    + " From hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id Inner Join hist_inv_operacion_tipo_movimiento TM On TM.id=E.tipo_movimiento "
                    + " Where E.inv_operacion_confi_id<>'106' And E.inv_operacion_confi_id<>'107' "
                    + " And D.borrada=false And E.borrado=false And E.fecha_negocio = ( "
                    + " 		Select Max(E.fecha_negocio) "
                    + " 		From hist_inv_operacion_enca E Inner Join hist_inv_operacion_deta D On D.inv_operacion_enca_id = E.id "
                    + " 		Where D.ingrediente_id = '"+ingrediente.getId()+"' And E.fecha_negocio<= '"+fecha+"' "
                    + " 		And E.inv_operacion_confi_id<>'106' And E.inv_operacion_confi_id<>'107' And D.borrada=false And E.borrado=false "
                    + " ) And D.ingrediente_id = '"+ingrediente.getId()+"' Order By TM.prioridad Desc, E.id, D.id Asc limit 1 "
                    + ")";
                        
            SQL sql = new SQL(conexionKardex.getConnection(), str);
            ResultSet rs = sql.GetResultado();
            
                // The limit 1 in the subquery leaves at most one row; with none, the move values
                // stay 0.0 and only the consumption is subtracted.
                while(rs.next()){
                    id_detalle = rs.getInt("id");
                    moveCantidad = rs.getDouble("costo_cantidad");
                    moveAcumulado = rs.getDouble("costo_acumulado");
                    moveCostoFijo = rs.getDouble("costo_fijo_ingrediente");

                    moveCostoUeps = rs.getDouble("costo_ueps");
                    moveCostoPeps = rs.getDouble("costo_peps");
                    
                    
                    moveTotal = rs.getDouble("costo_total");
                }
                
                //DESCONTION CAPTURANDO LOS CONSUMOS                
                Dashboard dash = new Dashboard();
                ArrayList<Dashboard.detaConsumos> explosion = dash.explosion_inventario_por_ingrediente(ingrediente, fecha, false);
                for (Dashboard.detaConsumos consumos : explosion) {
                    moveCantidad -= consumos.getCantidad();
                }   
                
                //SAMARIZANDO LA EXISTENCIA
                costo_cantidad += moveCantidad;
                
                //SUMARIZANDO EL TOTAL
                costo_total += moveTotal;
                
                //SUMARIZANDO EL COSTO PROMEDIO/ACUMULADO
                costo_promedio += moveAcumulado;
                
                //SUMARIZANDO EL COSTO FIJO
                costo_fijo += moveCostoFijo;
                
                //SUMARIZANDO COSTO UPES
                costo_ueps += moveCostoUeps;
                
                //SUMARIZANDO COSTO PEPS
                costo_peps += moveCostoPeps;
                
        }
        
        result.setId_detalle(id_detalle);
        result.setExistencia(costo_cantidad);
        
        result.setCosto(costo_acumulado);
        // The average cost is returned through Costo_promedio, which kardex reads for its opening
        // row.
        result.setCosto_promedio(costo_promedio);
        result.setCosto_fijo(costo_fijo);
        result.setCosto_upes(costo_ueps);
        result.setCosto_peps(costo_peps);
        
        result.setTotal(costo_total);
        
        return result;
    }    
    public static ArrayList<ProductoCosto> getExistenciasNuevo(ArrayList<HistIngrediente> ingredientes, String fecha, conexion_hist conexionKardex) {
        ArrayList<ProductoCosto> result = new ArrayList<>();

        
        String where_ingredientes = "";
        if(ingredientes.size() > 0){
            for(HistIngrediente i : ingredientes){
                if(where_ingredientes.length() > 0){
                    where_ingredientes += ", "+i.getId();
                }else{
                    where_ingredientes += "("+i.getId();
                }
            }
            where_ingredientes += ")";
        }
        
        return result;
    }
    
    
    
    //********************* KARDEX VISTA *******************************//
    
    public static ArrayList<Kardex> kardex(String desde,String hasta,ArrayList<HistBodegas> miBodegas,String Where,int id_ingrediente,Double inicial, String unidadMedida) throws SQLException, ParseException{

        // Builds the ledger rows shown for one ingredient between desde and hasta: an opening row
        // from the snapshot of the day before desde, one row per operation header in range with a
        // running saldo, and one row per consumption exploded for hasta. Warehouse names are
        // joined to label the opening row, and warehouse ids become an Or filter on the origin
        // warehouse.
        ArrayList<Kardex> result = new ArrayList<>();
        
        String nombre_bodegas = "";
        String bodegas = "(";
        
        if(miBodegas.isEmpty()){
            System.out.println("Ninguna bodega que procesar...");
        }else{
            
            for(HistBodegas b:miBodegas){
                
                // Names are joined with " | ", giving for example "A | B" for two warehouses.
                if(nombre_bodegas.trim().length() > 0){
                    nombre_bodegas += " | "+b.getNombre();
                }else{
                    nombre_bodegas = b.getNombre();
                }
                
                // A length of 1 means only "(" has been written, so the first id goes in without
                // "Or". Example: warehouses 1 and 3 give "(E.bodegas_origen='1' Or
                // E.bodegas_origen='3' )".
                if(bodegas.length() == 1){
                    bodegas += "E.bodegas_origen='"+b.getId() + "' ";
                }else{
                    bodegas += "Or E.bodegas_origen='" + b.getId()+"' ";
                }
                
            }
            if(bodegas.length() > 0){
                bodegas += ")";
            }
        }
        

        
        //ESTABLECIENDO SALDO - INTEGRADO A LA FUNCION
        
        conexion_hist con = new conexion_hist();
                
        Double moveSaldo = 0.0;
        
        //INVENTARIO INICIAL
        Kardex kardex_inicial = new Kardex();
        // The opening row is type 1 with operation "Ini"; its quantity and saldo from inicial are
        // replaced below by the snapshot values.
        kardex_inicial.setId_tipo_movimiento(1);           
        kardex_inicial.setFecha(desde);
        kardex_inicial.setTipo_movimiento("Inicial");
        kardex_inicial.setBodega(nombre_bodegas);
        kardex_inicial.setUnidad_medida(unidadMedida);
        kardex_inicial.setTipo_operacion("Ini");
        kardex_inicial.setCantidad(inicial);
        kardex_inicial.setSaldo(inicial);
        
        
        HistIngrediente ingrediente_inicial = new HistIngrediente();
        ingrediente_inicial.setId(id_ingrediente);

        // The snapshot is taken as of one day before desde, so movements on desde itself appear as
        // rows below it.
        ProductoCosto costoExistenciaInicial = getExistenciasNuevo(miBodegas, ingrediente_inicial, Recursos.Fechas_restarDiasStringToString(desde, 1), con); //desde -1 dia
        
        kardex_inicial.setCantidad(costoExistenciaInicial.getExistencia());
        kardex_inicial.setSaldo(costoExistenciaInicial.getExistencia());
        kardex_inicial.setCosto(costoExistenciaInicial.getCosto_promedio());
        kardex_inicial.setCosto_promedio(costoExistenciaInicial.getCosto_promedio());
        // The opening total is existence times average cost; 10 units at 5 give 50.
        kardex_inicial.setCosto_total(costoExistenciaInicial.getExistencia() * costoExistenciaInicial.getCosto_promedio());
        kardex_inicial.setCosto_fijo(costoExistenciaInicial.getCosto_fijo());

        // The running saldo for the following rows starts from the inicial argument, not from the
        // snapshot quantity shown on the opening row.
        moveSaldo = inicial;
        result.add(kardex_inicial);
        
        
        // One row per header and date in range for the ingredient, with quantities summed in the
        // smallest unit and costo_total net of the ten tax columns; headers of movement type 1 or
        // 2 are excluded.
        String strQuery = "Select E.id, E.fecha_negocio, E.inv_operacion_confi_id, E.campo1, O.operacion_nombre, E.tipo_movimiento,E.nombre_bodega_destino, B.nombre bodega,  U.nombre unidad_medida, Sum(D.cantidad*UI.cantidad) cantidad, Sum(D.costo_cantidad) costo_cantidad, III.costo costo_fijo, Sum(D.costo_acumulado) costo, Sum(D.costo_total - (D.imp1 + D.imp2 + D.imp3 + D.imp4 + D.imp5 + D.imp6 + D.imp7 + D.imp8 + D.imp9 + D.imp10)) costo_total "
                + "From hist_inv_operacion_enca E "
                + "Inner Join hist_inv_operacion_deta D On D.inv_operacion_enca_id = E.id "
                + "Inner Join hist_inv_operacion_config O On O.id=E.inv_operacion_confi_id "
                + "Inner Join hist_bodegas B On B.id=E.bodegas_origen "
                + "Inner Join hist_unidad_medida U On U.id=D.unidad_medida_id "
                + "Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "Inner Join hist_ingrediente III On III.id = UI.ingrediente_id "
                + "Where (E.fecha_negocio>='"+desde+"' And E.fecha_negocio<='"+hasta+"') And "+bodegas+" "
                + "And D.ingrediente_id = '"+id_ingrediente+"'  "
                + "And (E.tipo_movimiento<>'1' And  E.tipo_movimiento<>'2') And E.borrado = false  And D.borrada = false "
                + "Group By E.fecha_negocio, E.id;";
                        
                SQL sql = new SQL(con.getConnection(),strQuery);
                ResultSet rs = sql.GetResultado();
                while(rs.next()){
                    
                    if(result.isEmpty()){
                        
                    }
                    
                    
                    Kardex kardex = new Kardex();
                    
                    kardex.setId_tipo_movimiento(rs.getInt("tipo_movimiento"));
                    kardex.setInv_operacion_confi_id(rs.getInt("inv_operacion_confi_id"));
                    
                    try{
                        // Any SQLException while reading campo1 stores 0 instead of aborting the
                        // report.
                        kardex.setCampo1(rs.getInt("campo1"));
                    }catch(SQLException  exp){
                        kardex.setCampo1(0);
                    }
                    
                    kardex.setId(rs.getInt("id")); 
                    
                    kardex.setFecha(rs.getString("fecha_negocio"));
                    kardex.setTipo_movimiento(rs.getString("operacion_nombre"));
                    
                    // When a destination warehouse name is present the label names it, prefixed
                    // "DE" for movement type 4 and "PARA" otherwise; without one the origin
                    // warehouse name is shown.
                    if(!rs.getString("nombre_bodega_destino").trim().isEmpty()){
                        if(rs.getInt("tipo_movimiento") == 4){
                            kardex.setBodega("DE "+rs.getString("nombre_bodega_destino").toUpperCase());
                        }else{
                            kardex.setBodega("PARA "+rs.getString("nombre_bodega_destino").toUpperCase());
                        }
                    }else{
                        kardex.setBodega(rs.getString("bodega"));
                    }
                    
                    kardex.setUnidad_medida(rs.getString("unidad_medida"));
                    kardex.setCantidad(rs.getDouble("cantidad"));
                    kardex.setCosto_cantidad(rs.getDouble("costo_cantidad"));

                    kardex.setCosto(rs.getDouble("costo"));
                    kardex.setCosto_total(rs.getDouble("costo_total"));
                    kardex.setCosto_fijo(rs.getDouble("costo_fijo"));
                    
                    
                    // Types 3 and 5 subtract from the running saldo and 4 adds; other types leave
                    // this row's saldo null. Example: saldo 10, a type 4 row of 24 gives 34, then
                    // a type 3 row of 6 gives 28.
                    switch (rs.getInt("tipo_movimiento")) {
                        case 1:
                            moveSaldo = rs.getDouble("cantidad");
                            break;
                        case 2:
                            kardex.setTipo_operacion("N/A");
                            kardex.setSaldo(moveSaldo);
                            break;
                        case 3:
                            kardex.setTipo_operacion("-");
                            moveSaldo = moveSaldo - rs.getDouble("cantidad");
                            kardex.setSaldo(moveSaldo);
                            break;
                        case 4:
                            kardex.setTipo_operacion("+");
                            moveSaldo = moveSaldo + rs.getDouble("cantidad");
                            kardex.setSaldo(moveSaldo);
                            break;
                        case 5:
                            kardex.setTipo_operacion("-");
                            moveSaldo = moveSaldo - rs.getDouble("cantidad");
                            kardex.setSaldo(moveSaldo);
                            break;
                        default:
                            break;
                    }
                    result.add(kardex);
                }
            
        //EXPLOSION DE INVENTARIO POR INGREDIENTE
        Dashboard dash = new Dashboard();
        
        HistIngrediente ingrediente = new HistIngrediente();
        ingrediente.setId(id_ingrediente);
        
        try {
            // Consumption is exploded for hasta only, and each entry becomes a type 3,
            // configuration 103 row dated hasta.
            ArrayList<Dashboard.detaConsumos> consumosHoy = dash.explosion_inventario_por_ingrediente(ingrediente, hasta,false);
           
            for(Dashboard.detaConsumos ConsumoHoy:consumosHoy){
                Kardex kardex = new Kardex();
                
                kardex.setId_tipo_movimiento(3);
                kardex.setInv_operacion_confi_id(103);
                kardex.setCampo1(0);
                
                String unidadMedidaHoy = "";
                String bodega = "";
                // Looks up the warehouse and unit names for the consumption entry; if the
                // warehouse id has no row, both labels stay empty.
                SQL sql_bodega_unidadMedida = new SQL(con.getConnection(),"Select nombre bodega, (Select nombre From hist_unidad_medida Where id = '"+ConsumoHoy.getUnidad_medida_id()+"') unidad_medida From hist_bodegas Where id = '"+ConsumoHoy.getBodegas_id()+"';");
                ResultSet rs_bodega_unidadMedida = sql_bodega_unidadMedida.GetResultado();
                while(rs_bodega_unidadMedida.next()){
                    bodega = rs_bodega_unidadMedida.getString("bodega");
                    unidadMedidaHoy = rs_bodega_unidadMedida.getString("unidad_medida");
                }
                
           
                kardex.setCosto_fijo(0.0);
                kardex.setId(0); 
                kardex.setFecha(hasta);
                kardex.setTipo_movimiento("Consumos hoy");
                kardex.setBodega(bodega);
                kardex.setUnidad_medida(unidadMedidaHoy);
                kardex.setCantidad(ConsumoHoy.getCantidad());
                kardex.setTipo_operacion("-");
                
                // Consumption rows continue the running saldo from the last movement row.
                moveSaldo = moveSaldo - ConsumoHoy.getCantidad();
                kardex.setSaldo(moveSaldo);
                result.add(kardex);
            }
        } catch (ParseException ex) {
            Logger.getLogger(Kardex.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        con.desconectar();
        
        return result;
    }

        /**
         * Same weighted-average replay as CostoPorProducto, with these differences: all
         * ingredients are seeded at once from getExistencias_todosLosIngredientes for the day
         * before fechaCosto, movements before fechaCosto are never replayed even when procesarTodo
         * is true, rows are grouped per header, the row cost adds the first three tax columns, and
         * both zero guards are strict greater-than-zero tests. The caller owns the connection.
         */
        public void reprocesar_CostoAMuchosProductos(ArrayList<HistBodegas> bodegas, ArrayList<HistIngrediente> ingredientes, String fechaCosto, Boolean procesarTodo, conexion_hist con) throws SQLException, ParseException{
        
            
        String where = "";
        // Builds a filter such as "And I.id In(4,9)" for ingredients 4 and 9; with procesarTodo
        // true it stays empty, so every named ingredient with a unit is seeded.
        if(!procesarTodo){
            for(HistIngrediente i:ingredientes){
                if(where.trim().length() == 0){
                    where += "And I.id In("+i.getId();
                }else{
                    where += ","+i.getId();
                }
            }
            if(where.trim().length() > 0){
                where += ")";
            }
        }

        //---------------------------------------
        //OPTENIENDO LOS DATOS DEL DIA ANTERIOR
        //---------------------------------------
        Date fechaStringToDate = Recursos.FechasStringToDateFormatoMySQL(fechaCosto);
        Date fechaDateMenosUndia = Recursos.FechasRestarDiasTipoDate(fechaStringToDate, 1, "DAYS");
        String fechaAnterior = Recursos.FechasDateToStringFormatoMySQL(fechaDateMenosUndia);
        // One combined list for all warehouses, fetched once before the loops.
        ArrayList<ProductoCosto> costo_anterior = getExistencias_todosLosIngredientes(con, bodegas, fechaAnterior, where);
        
        
        for(HistBodegas bodega:bodegas){
        
            for(HistIngrediente ingrediente:ingredientes){
            
            
            
            String whereBodegas = "(E.bodegas_origen='"+bodega.getId()+"')";
            String whereFechas = "And (E.fecha_negocio>='"+fechaCosto+"')";
            
            Double ultimo_costo = 0.0;
            Double ultimo_costoCantidad = 0.0;
            Double ultimo_costoTotal = 0.0;
            
            // An ingredient missing from the seed list starts from zero quantity, total and cost.
            ProductoCosto costoAnteriorPorIngrediente = searchProductoCosto(costo_anterior, ingrediente.getId());
            if(costoAnteriorPorIngrediente != null){
                ultimo_costo = costoAnteriorPorIngrediente.getCosto();
                ultimo_costoCantidad = costoAnteriorPorIngrediente.getExistencia();
                ultimo_costoTotal = costoAnteriorPorIngrediente.getTotal();
            }
            
            // Group By E.id gives one row per header, so idDeta is the id of a single detail of
            // that header and D.cantidad is that detail's quantity.
            String strQuery = "Select E.id, D.id idDeta, E.fecha_negocio, E.inv_operacion_confi_id, TM.nombre tipo_operacion, TM.tipo_movimiento operacion, TM.prioridad, E.tipo_movimiento "
                    + ", O.id id_tipo_documentoOperacion, O.tipo_operacion, O.operacion_nombre, E.campo1, B.nombre bodega, (D.costo + D.imp1 + D.imp2 + D.imp3) costo, U.nombre unidad_medida, D.cantidad, UI.cantidad cantidad_unidadMedida, D.costo_cantidad, D.costo_total, D.costo_acumulado "
                    + "From hist_inv_operacion_enca E "
                    + "Inner Join hist_inv_operacion_deta D On D.inv_operacion_enca_id = E.id "
                    + "Inner Join hist_inv_operacion_config O On O.id=E.inv_operacion_confi_id "
                    + "Inner Join hist_bodegas B On B.id=E.bodegas_origen "
                    + "Inner Join hist_unidad_medida U On U.id=D.unidad_medida_id "
                    + "Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                    + "Inner Join hist_inv_operacion_tipo_movimiento TM On TM.id=E.tipo_movimiento "
                    + "Where "+whereBodegas+" "+whereFechas+" And D.ingrediente_id = '"+ingrediente.getId()+"' And E.borrado = false And D.borrada = false Group By E.id Order By E.fecha_negocio, TM.prioridad, E.id Asc;";
                        
            SQL sql = new SQL(con.getConnection(),strQuery);
            ResultSet rs = sql.GetResultado();
            while(rs.next()){
                int id = rs.getInt("id");
                int id_deta = rs.getInt("idDeta");
                Double cantidad = rs.getDouble("cantidad");
                Double cantidad_unidad = rs.getDouble("cantidad_unidadMedida");
                Double costo = rs.getDouble("costo");
                Double costo_cantidad = rs.getDouble("costo_cantidad");
                Double costo_total = rs.getDouble("costo_total");
                Double costo_acumulado = rs.getDouble("costo_acumulado");
                
                Double tipoOperacion = 1.0;
                if(rs.getString("operacion").equals("-")){
                    tipoOperacion = -1.0;
                }
                if(rs.getString("operacion").equals("+")){
                    tipoOperacion = 1.0;
                }
                
                Double cantidad_unidadMinima = cantidad * cantidad_unidad;
                Double costo_unidadMinima = 0.0;
                // A zero or negative row cost falls back to the running average.
                if(costo > 0){
                    costo_unidadMinima = costo / cantidad_unidad;
                }else{
                    costo_unidadMinima = ultimo_costo;
                }
                
                cantidad_unidadMinima = cantidad_unidadMinima * tipoOperacion;                
                Double nuevaCantidad = cantidad_unidadMinima + ultimo_costoCantidad;
                Double nuevoTotal = (cantidad_unidadMinima * costo_unidadMinima) + ultimo_costoTotal;
                Double nuevoCosto = 0.0;
                // A zero or negative running quantity stores an average of 0.0, so a following
                // zero-cost row is then valued at 0.0 too.
                if(nuevaCantidad > 0){
                    nuevoCosto = nuevoTotal / nuevaCantidad;
                }
                
                if(rs.getString("operacion").equals("=")){
                    nuevaCantidad = (cantidad * cantidad_unidad);
                    nuevoTotal = nuevaCantidad * nuevoCosto;
                }

                BigDecimal bigCantidad = new BigDecimal(nuevaCantidad).setScale(6,RoundingMode.HALF_UP);
                BigDecimal bigCosto = new BigDecimal(nuevoCosto).setScale(6,RoundingMode.HALF_UP);
                BigDecimal bigTotal = new BigDecimal(nuevoTotal).setScale(6,RoundingMode.HALF_UP);

                nuevaCantidad = bigCantidad.doubleValue();
                nuevoCosto = bigCosto.doubleValue();
                nuevoTotal = bigTotal.doubleValue();

                //ACTUALIZANDO EN LA BASE DE DATOS
                String upDateCosto = "UpDate hist_inv_operacion_deta Set costo_cantidad='"+nuevaCantidad+"', costo_total='"+nuevoTotal+"', costo_acumulado='"+nuevoCosto+"' Where id='"+id_deta+"';";
                SQL_hist.Ejecucion(upDateCosto,con);    
                
                
                //COMPROMO A QUE SEAN OPERACIONES DE VENTAS DIARIAS O CIERRE DE ZREPORT DE CAJA
                if(rs.getInt("id_tipo_documentoOperacion") != 107 && rs.getInt("id_tipo_documentoOperacion") != 106){
                    ultimo_costoCantidad = nuevaCantidad;
                    ultimo_costoTotal = nuevoTotal;
                    ultimo_costo = nuevoCosto;
                }

            }
            
        }
        
        
        }
    }
    public static ProductoCosto getExistenciaRetail(int id_ingrediente, String fecha, String Where) {
        ProductoCosto result = new ProductoCosto();
        
        
        return result;
    }
    
    
    //****************** SETTER Y GETTER KARDEX ****************//
    
    public void setId(int id) {
        this.id = id;
    }

    public void setId_subDepartamento(int id_subDepartamento) {
        this.id_subDepartamento = id_subDepartamento;
    }

    public void setId_departamento(int id_departamento) {
        this.id_departamento = id_departamento;
    }

    public void setId_unidad_medida(int id_unidad_medida) {
        this.id_unidad_medida = id_unidad_medida;
    }

    public void setId_tipo_movimiento(int id_tipo_movimiento) {
        this.id_tipo_movimiento = id_tipo_movimiento;
    }

    public void setInv_operacion_confi_id(int inv_operacion_confi_id) {
        this.inv_operacion_confi_id = inv_operacion_confi_id;
    }

    public void setCampo1(int campo1) {
        this.campo1 = campo1;
    }

    public void setIngrediente(String ingrediente) {
        this.ingrediente = ingrediente;
    }

    public void setSubDepartamento(String subDepartamento) {
        this.subDepartamento = subDepartamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setTipo_movimiento(String tipo_movimiento) {
        this.tipo_movimiento = tipo_movimiento;
    }

    public void setBodega(String bodega) {
        this.bodega = bodega;
    }

    public void setUnidad_medida(String unidad_medida) {
        this.unidad_medida = unidad_medida;
    }

    public void setTipo_operacion(String tipo_operacion) {
        this.tipo_operacion = tipo_operacion;
    }

    public void setCantidad(Double cantidad) {
        this.cantidad = cantidad;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    public void setCosto(Double costo) {
        this.costo = costo;
    }

    public void setCosto_cantidad(Double costo_cantidad) {
        this.costo_cantidad = costo_cantidad;
    }

    public void setCosto_fijo(Double costo_fijo) {
        this.costo_fijo = costo_fijo;
    }

    public void setCosto_promedio(Double costo_promedio) {
        this.costo_promedio = costo_promedio;
    }

    public void setCosto_ueps(Double costo_ueps) {
        this.costo_ueps = costo_ueps;
    }

    public void setCosto_peps(Double costo_peps) {
        this.costo_peps = costo_peps;
    }

    public void setCosto_total(Double costo_total) {
        this.costo_total = costo_total;
    }



    public int getId() {
        return id;
    }

    public int getId_subDepartamento() {
        return id_subDepartamento;
    }

    public int getId_departamento() {
        return id_departamento;
    }

    public int getId_unidad_medida() {
        return id_unidad_medida;
    }

    public int getId_tipo_movimiento() {
        return id_tipo_movimiento;
    }

    public int getInv_operacion_confi_id() {
        return inv_operacion_confi_id;
    }

    public int getCampo1() {
        return campo1;
    }

    public String getIngrediente() {
        return ingrediente;
    }

    public String getSubDepartamento() {
        return subDepartamento;
    }

    public String getDepartamento() {
        return departamento;
    }

    public String getFecha() {
        return fecha;
    }

    public String getTipo_movimiento() {
        return tipo_movimiento;
    }

    public String getBodega() {
        return bodega;
    }

    public String getUnidad_medida() {
        return unidad_medida;
    }

    public String getTipo_operacion() {
        return tipo_operacion;
    }

    /**
     * On kardex movement rows this is the header's quantity in the smallest unit; on its opening
     * row it is the snapshot existence.
     */
    public Double getCantidad() {
        return cantidad;
    }

    public Double getSaldo() {
        return saldo;
    }

    public Double getCosto() {
        return costo;
    }

    public Double getCosto_cantidad() {
        return costo_cantidad;
    }

    public Double getCosto_fijo() {
        return costo_fijo;
    }

    /**
     * Set by kardex only on the opening row; its movement rows carry their summed stored average
     * in costo instead.
     */
    public Double getCosto_promedio() {
        return costo_promedio;
    }

    public Double getCosto_ueps() {
        return costo_ueps;
    }

    public Double getCosto_peps() {
        return costo_peps;
    }

    public Double getCosto_total() {
        return costo_total;
    }


}
