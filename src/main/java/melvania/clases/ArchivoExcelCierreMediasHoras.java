/*
 * Builds half-hour sales summaries from the history tables, one instance per slot, holding a label
 * such as "13:00 - 13:30", a quantity and a money total. The two instance methods run the same
 * aggregate SQL, one filtered by a business-date range and one by year and month, and turn each
 * result row into an instance. When asked for every slot, they hand those rows to
 * getTodasLasHoras. That method walks the 48 zeroed slots from getHoras and copies in matching
 * rows found by searchMediasHoras. Matching is exact string equality, so the labels built in SQL
 * and in getHoras must keep the same format.
 */
package melvania.clases;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Optional;

import mysql.conexion_hist;

public class ArchivoExcelCierreMediasHoras {
     /**
      * The fields are package-private and are set only through the setters below, with no
      * validation.
      */
     String hora;
     Double cantidad;
     Double total;

     /**
      * A linear scan returns the first element whose label equals hora, or null if none does;
      * every element must have a non-null label, or getHora().equals throws.
      */
     public static ArchivoExcelCierreMediasHoras searchMediasHoras(ArrayList<ArchivoExcelCierreMediasHoras> lista, String hora){
             Optional<ArchivoExcelCierreMediasHoras> result = lista.stream().filter(b -> b.getHora().equals(hora)).findFirst();
             return result.isPresent() ? result.get() : null;
     }
     
     /**
      * Builds the fixed 24-hour grid of 48 half-hour slots, in order from midnight, each with zero
      * quantity and total.
      */
     public static ArrayList<ArchivoExcelCierreMediasHoras> getHoras(){
          
        // hora and minuto track the slot's start time, and parInpar toggles between the first (0)
        // and second (1) half of the hour.
        int hora = 0;
        int minuto = 0;
        int parInpar = 0;
        
        ArrayList<ArchivoExcelCierreMediasHoras> base = new ArrayList<ArchivoExcelCierreMediasHoras>();
        
        for(int i = 1; i <= 48; i++){
            
            String sHora0, sMinuto0, sHora1, sMinuto1;
            
            // Trace for i=1: hora 0, minuto 0 gives "00:00", then minuto becomes 30 for the end,
            // giving "00:00 - 00:30".
            if(parInpar == 0) { //primera media hora de la hora
                sHora0 = String.format("%02d", hora);
                sMinuto0 = String.format("%02d", minuto);
            
                minuto += 30; //avanzo media hora para segundo hora
            
                sHora1 = String.format("%02d", hora);
                sMinuto1 = String.format("%02d", minuto);
                
                parInpar = 1; //intercambio de valorne de hora
            }else{ //segundo numero de la segunda hora
                // Trace for i=2: the start is "00:30", minuto goes back to 0 and hora to 1, so the
                // end is "01:00" and the label is "00:30 - 01:00".
                sHora0 = String.format("%02d", hora);
                sMinuto0 = String.format("%02d", minuto);
            
                minuto -= 30;  //retrocedo para el segundo valor de esta hora
            
                hora++; //la primer hora del siguiente numero          
                sHora1 = String.format("%02d", hora);
                sMinuto1 = String.format("%02d", minuto);
                
                // For i=48 the computed end would be hora 24; forcing "00:00" yields "23:30 -
                // 00:00", the same label the SQL produces by adding one hour to 23:30.
                if(i == 48){ //el cierre de la ultima media hora seria 24:00, que no existe, entonces la convierto en 00:00
                    sHora1 = "00"; sMinuto1 = "00";
                }
                
                parInpar = 0; //intercambio de valorne de hora
            }
            
            ArchivoExcelCierreMediasHoras m = new ArchivoExcelCierreMediasHoras();
            
            // The label is start, a spaced hyphen, then end, each as zero-padded HH:MM, matching
            // the SQL Concat output character for character.
            m.setHora(sHora0 + ":" + sMinuto0 + " - " + sHora1 + ":" + sMinuto1); //concateno para poner las que me faltan
            m.setCantidad(0.00); m.setTotal(0.00);
            
            base.add(m); //guardo en la lista vacia            
        } 
        
        return base;
    }
     
    /**
     * The result always has the 48 grid slots in grid order, as new objects; rows in datos whose
     * label is not on the grid are dropped, and among duplicate labels only the first is used.
     */
    public static ArrayList<ArchivoExcelCierreMediasHoras> getTodasLasHoras(ArrayList<ArchivoExcelCierreMediasHoras> datos){
        //completa con 0 las medias horas que no tienen datos
        ArrayList<ArchivoExcelCierreMediasHoras> result = new ArrayList<ArchivoExcelCierreMediasHoras>();
        
        ArrayList<ArchivoExcelCierreMediasHoras> base = getHoras();
                    
        for(ArchivoExcelCierreMediasHoras m : base){
                        
           ArchivoExcelCierreMediasHoras h = new ArchivoExcelCierreMediasHoras();
                        
           h.setHora(m.getHora());
           ArchivoExcelCierreMediasHoras mh = searchMediasHoras(datos, m.getHora());
                        
           if(mh == null){
                h.setCantidad(0.00);
                h.setTotal(0.00);
           }else{
                h.setCantidad(mh.getCantidad());
                h.setTotal(mh.getTotal());
           }
           result.add(h);
        }
        
        return result;        
    }   
    
    /**
     * Returns sales per half-hour for business dates from desde to hasta inclusive, either only
     * the slots with data or the full 48-slot grid.
     */
    public ArrayList<ArchivoExcelCierreMediasHoras> GetVentasPorMediasHoras_fechas(String desde, String hasta, boolean todas_las_horas) throws SQLException{
        
        ArrayList<ArchivoExcelCierreMediasHoras> result = new ArrayList<ArchivoExcelCierreMediasHoras>();
        ArrayList<ArchivoExcelCierreMediasHoras> datos = new ArrayList<ArchivoExcelCierreMediasHoras>();
          
        conexion_hist con = new conexion_hist();
        //consulta a ventas
        String sql = "Select T.hora, Sum(T.cantidad) cantidad, Sum(T.total) total "
                + "From "
                + "("
                + "    Select T.operacion,"
                + "    If("
                + "        Minute(D.horatransaccion)<30, Concat(Concat(Date_Format(D.horatransaccion,'%H'),':00 - '), Date_Format(D.horatransaccion,'%H'),':30'), Concat(Concat(Date_Format(D.horatransaccion,'%H'),':30 - '),"
                + "        Date_Format(Date_Add(D.horatransaccion, Interval 1 Hour),'%H'),':00')"
                + "    ) As Hora,"
                + "    if(T.operacion='-', Sum(D.cantidad) * -1, Sum(D.cantidad)) cantidad,"
                + "    if(T.operacion='-', Sum( (D.cantidad * D.precio) + (D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10) - D.descuento) * -1, Sum( (D.cantidad * D.precio) + (D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10) - D.descuento)) total"
                + "    From hist_venta_deta_plus D"
                + "    Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.anulado = false"
                + "    Inner Join hist_tipo_documento T On T.id=E.tipodoc"
                + "    Where D.borrado = false And (E.fechanegocio >= ? And E.fechanegocio<= ?) "
                + "Group By D.id "
                + ") T "
                + "Group By T.hora;";
        
        // The inner query groups by detail id and labels each row by the half-hour of its
        // transaction time. For '-' documents it negates the quantity and the total, where the
        // total is quantity times price plus ten tax columns minus discount. It skips deleted
        // details and deleted or cancelled headers, and the outer query sums per label.
        PreparedStatement consulta = con.getConnection().prepareStatement(sql);
        // Both dates are bound as strings and compared with fechanegocio by the database, so their
        // format must be one it can compare as a date.
        consulta.setString(1, desde);
        consulta.setString(2, hasta);
        ResultSet rs = consulta.executeQuery();
        
        while(rs.next()){
            
            // JDBC getDouble returns 0 for an SQL NULL, so a slot never carries a null amount from
            // here.
            Double cantidad = rs.getDouble("cantidad");
            Double total = rs.getDouble("total");
            String hora = rs.getString("hora");
            
            ArchivoExcelCierreMediasHoras h = new ArchivoExcelCierreMediasHoras();
            h.setHora(hora); h.setCantidad(cantidad); h.setTotal(total);
            
            datos.add(h);
        }
        
        // The connection is closed only after every row has been read into datos.
        con.desconectar();
        
        // Without the grid, the rows keep the order the database returns; the outer GROUP BY has
        // no ORDER BY, so that order is not fixed.
        if(todas_las_horas){
            result = getTodasLasHoras(datos);
        }else{
            result.addAll(datos);
        }
                
        return result;
    }
    
    /**
     * Same query and post-processing as the date-range version, but filtered by calendar year and
     * month of fechanegocio.
     */
    public ArrayList<ArchivoExcelCierreMediasHoras> GetVentasPorMediasHoras_mes_ano(String mes, String ano, boolean todas_las_horas) throws SQLException{
        
        ArrayList<ArchivoExcelCierreMediasHoras> result = new ArrayList<ArchivoExcelCierreMediasHoras>();
        ArrayList<ArchivoExcelCierreMediasHoras> datos = new ArrayList<ArchivoExcelCierreMediasHoras>();
          
        conexion_hist con = new conexion_hist();
        //consulta a ventas
        String sql = "Select T.hora, Sum(T.cantidad) cantidad, Sum(T.total) total "
                + "From "
                + "("
                + "    Select T.operacion,"
                + "    If("
                + "        Minute(D.horatransaccion)<30, Concat(Concat(Date_Format(D.horatransaccion,'%H'),':00 - '), Date_Format(D.horatransaccion,'%H'),':30'), Concat(Concat(Date_Format(D.horatransaccion,'%H'),':30 - '),"
                + "        Date_Format(Date_Add(D.horatransaccion, Interval 1 Hour),'%H'),':00')"
                + "    ) As Hora,"
                + "    if(T.operacion='-', Sum(D.cantidad) * -1, Sum(D.cantidad)) cantidad,"
                + "    if(T.operacion='-', Sum( (D.cantidad * D.precio) + (D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10) - D.descuento) * -1, Sum( (D.cantidad * D.precio) + (D.tax1+D.tax2+D.tax3+D.tax4+D.tax5+D.tax6+D.tax7+D.tax8+D.tax9+D.tax10) - D.descuento)) total"
                + "    From hist_venta_deta_plus D"
                + "    Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.anulado = false"
                + "    Inner Join hist_tipo_documento T On T.id=E.tipodoc"
                + "    Where D.borrado = false And Year(E.fechanegocio) = ? And Month(E.fechanegocio) = ? "
                + "Group By D.id "
                + ") T "
                + "Group By T.hora;";
        
        PreparedStatement consulta = con.getConnection().prepareStatement(sql);
        // The first placeholder is Year(), so ano goes first and mes second; swapping these binds
        // would filter on the wrong parts of the date.
        consulta.setString(1, ano);
        consulta.setString(2, mes);
        ResultSet rs = consulta.executeQuery();
        
        while(rs.next()){
            
            Double cantidad = rs.getDouble("cantidad");
            Double total = rs.getDouble("total");
            String hora = rs.getString("hora");
            
            ArchivoExcelCierreMediasHoras h = new ArchivoExcelCierreMediasHoras();
            h.setHora(hora); h.setCantidad(cantidad); h.setTotal(total);
            
            datos.add(h);
        }
        
        con.desconectar();
        
        // With the grid, slots with no sales appear as zero rows; otherwise only slots present in
        // the query result are returned.
        if(todas_las_horas){
            result = getTodasLasHoras(datos);
        }else{
            result.addAll(datos);
        }
        
        return result;
    }
    
    public String getHora() {
        return hora;
    }

    public Double getCantidad() {
        return cantidad;
    }

    public Double getTotal() {
        return total;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public void setCantidad(Double cantidad) {
        this.cantidad = cantidad;
    }

    public void setTotal(Double total) {
        this.total = total;
    }
}
