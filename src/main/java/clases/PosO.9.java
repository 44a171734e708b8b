package clases;

import Controlador.pos;
import pridator.DetaMonitor;
import pridator.EncaMonitor;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import mysql.conexionVentasDiarias;

public class PosO {

    /**
     * Field of the outer class that the sending thread updates without any locking: temp_boolean,
     * listamonitores and birthday are all shared.
     */
    private Integer idmarcado;
    private String mesa;
    /**
     * Used as a quoted string in the header lookup, so 0 matches no_orden '0'.
     */
    private int no_orden=0;
    private String id;
    private PosO posO;
    private String birthday = "";
    public boolean temp_boolean = false;
    private ArrayList<EncaMonitor> listamonitores = new ArrayList<>();
    
    /**
     * Builds the per-monitor order lists from the current marked lines and stores them in the
     * ventasdiarias monitor tables. It runs on its own thread, reading shared state from the pos
     * instance and from fields of PosO.
     */
    private class HiloEnviarVideos extends Thread {

        private pos posv;

        public HiloEnviarVideos(pos pos) {
            this.posv = pos;
        }

        @Override
        public void run() {
            // Reset first because this flag is only set to true inside the loop below. It decides
            // whether any database work is done, so a value left over from an earlier run would
            // cause an insert with no new items.
            temp_boolean = false;

            // Called with false before the lines are read, so the entries below reflect the
            // consolidated detail list.
            posv.consolida_item2(false);
            //Limpiamos para no duplicar la información; la posición 0 queda como instancia por defecto

            listamonitores.clear();
            // Index 0 is added without a detail collection and never read below; it only shifts
            // the list so that monitor N sits at index N. Removing it would move every monitor one
            // slot down and break the fixed indexes 1 to 10.
            listamonitores.add(new EncaMonitor());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(1).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(2).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            //AQUI VAMOS A CREAR LOS OTROS monitores
            listamonitores.add(new EncaMonitor());
            listamonitores.get(3).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(4).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(5).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(6).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(7).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(8).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(9).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(10).setDetaMonitorCollection(new ArrayList<DetaMonitor>());       
            // Each selected line is matched to its entries in posv.newdetalle by idmarcado. One
            // entry can produce up to ten DetaMonitor records, one for each monitor flag set on
            // its PLU.
            posv.Listidmarcados.forEach(idmarcado -> {
                posv.newdetalle.stream().filter((p) -> (p.getIdmarcado() == idmarcado.getIdmarcado())).forEach(detap -> {                                
                    // Entries without a PLU have no monitor flags, so they are skipped. They never
                    // set temp_boolean.
                    if (detap.getPlu() != null) {                                                
                        if(detap.getPlu().getMonitor1()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            // For message lines, the free-text description is shown instead of the
                            // PLU short name.
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            // Secuencia is always 0 for every record built here.
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            registro.setMensaje(detap.isMensaje());
                            // The PLU id is narrowed to short. Ids above 32767 wrap around, for
                            // example 40000 becomes -25536.
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            // A blank or non-numeric preparation time is replaced with "0" on the
                            // PLU itself, so Integer.valueOf below does not throw. The change
                            // stays on the shared PLU object, so later monitors and later runs see
                            // "0".
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            // This runs only after the check above, so the string is known to be
                            // numeric here. Each monitor block repeats the same guard because each
                            // block can run on its own.
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(1).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor2()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(2).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor3()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(3).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor4()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(4).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor5()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(5).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor6()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(6).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }                   
                        if(detap.getPlu().getMonitor7()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(7).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor8()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(8).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor9()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(9).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }
                        if(detap.getPlu().getMonitor10()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(10).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }
                    }
                });                                
            });
            // No header lookup and no connection happen unless at least one record was routed to
            // some monitor.
            if (temp_boolean) {                                
                String id_enca = "";
                try {
                    // When mesa is empty, the header is looked up by order number and server only.
                    // Otherwise the table is added as a filter. If mesa is null, this call throws
                    // a NullPointerException before the query runs.
                    if (mesa.isEmpty() && !mesa.equalsIgnoreCase("0")) {                        
                        // max(id) picks the newest header for this order. If an order number is
                        // reused by the same server, the latest sale is the one chosen.
                        id_enca = mysql.SQL.get_id_encaventa("select max(id) as id from ventasdiarias.venta_encabezado where no_orden='" + no_orden + "' and idmesero='" + escapar(get_server()) + "'");                                                
                    } else {                        
                        id_enca = mysql.SQL.get_id_encaventa("select max(id) as id from ventasdiarias.venta_encabezado where no_orden='" + no_orden + "' and mesa='" + escapar(mesa) + "' and idmesero='" + escapar(get_server()) + "'");                        
                    }
                } catch (SQLException ex) {
                    // A failed lookup is treated the same as no match, so the thread logs and
                    // stops instead of inserting monitor rows with no header.
                    id_enca = "";
                }
                // The lookup can also return null, for example when max(id) finds no rows. This is
                // folded into the empty case so the isEmpty check below covers both.
                if (id_enca == null) {
                    id_enca = "";
                }
                if ( ! id_enca.isEmpty()) {
                    String cocinado = "0";
                    String tomado = FECHAS.FechaHoraActual();
                    // This reads the user from the posO field, not from posv. If posO has not been
                    // set, the thread fails here after the header was found.
                    String server = posO.getUsuario().getNombres();
                    // Cooked and delivered times start as the "empty" date-time from FECHAS. This
                    // marks the order as taken but not yet prepared. The cocinado flag "0" means
                    // the same.
                    String tiempo_cocinado = FECHAS.fecha_hora_vacio();
                    String tiempo_entregado = FECHAS.fecha_hora_vacio();
                    //conexion con ventasdiarias
                    conexionVentasDiarias con = new conexionVentasDiarias();
                    // Monitors with no routed items get no enca_monitor row, so screens without
                    // items for this order show nothing.
                    if(listamonitores.get(1).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(1).getDetaMonitorCollection(), "1");
                    }
                    if(listamonitores.get(2).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(2).getDetaMonitorCollection(), "2");
                    }
                    if(listamonitores.get(3).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(3).getDetaMonitorCollection(), "3");
                    }
                    if(listamonitores.get(4).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(4).getDetaMonitorCollection(), "4");
                    }
                    if(listamonitores.get(5).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(5).getDetaMonitorCollection(), "5");
                    }
                    if(listamonitores.get(6).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(6).getDetaMonitorCollection(), "6");
                    }
                    if(listamonitores.get(7).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(7).getDetaMonitorCollection(), "7");
                    }
                    if(listamonitores.get(8).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(8).getDetaMonitorCollection(), "8");
                    }
                    if(listamonitores.get(9).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(9).getDetaMonitorCollection(), "9");
                    }
                    if(listamonitores.get(10).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(10).getDetaMonitorCollection(), "10");
                    }                    
                    // The connection is closed here only on the non-empty header path. The empty
                    // path never opens one.
                    con.desconectar();
                } else {
                    System.out.println("<<<<<<<<<<<< id de enca estaba vacio >>>>>>>>>>>>>>>>>>>>");
                }
            }
        }

        /**
         * Writes one enca_monitor header for the given monitor, then one deta_monitor row for each
         * record, linked through the id returned by get_id_monitores. The detail rows are written
         * only if the header insert reports success.
         */
        private void insertar_orden_en_monitor_mysql(String id_enca, String cocinado, String tomado, String server, String tiempo_cocinado, String tiempo_entregado, conexionVentasDiarias con, Collection<DetaMonitor> detaMonitorCollection, String idmonitor) {
            // All values are concatenated into the SQL text. Only server and descript pass through
            // escapar, so the other values must not contain quotes.
            String sql = "insert into ventasdiarias.enca_monitor (id_enca,cocinado,id_monitor,tomado,server,tiempo_cocinado,tiempo_entregado) values ('";
            sql = sql + id_enca + "','";
            sql = sql + cocinado + "','";
            sql = sql + idmonitor + "','";
            sql = sql + tomado + "','";
            sql = sql + escapar(server) + "','";
            sql = sql + tiempo_cocinado + "','";
            sql = sql + tiempo_entregado + "');";
            // If the header insert fails, the details are dropped without any message, so the
            // monitor gets neither header nor lines.
            if (mysql.SQL.EjecucionVD(sql, con.getConnection())) {
                // birthday is an instance field shared by all inserts in this thread. It is
                // cleared before and after use, so a stale id is never attached to another
                // monitor's details.
                birthday = "";                
                try {
                    // The id that links the detail rows comes from this lookup by monitor number
                    // on the same connection, not from the insert itself. The header must already
                    // be committed and visible for the lookup to find it.
                    birthday = mysql.SQL.get_id_monitores(idmonitor, con);
                    detaMonitorCollection.forEach((detap) -> {
                        String xmensaje = "";
                        // mensaje is written as an unquoted 1 or 0, unlike the other columns,
                        // which are quoted strings.
                        if (detap.getMensaje()) {
                            xmensaje = "1";
                        } else {
                            xmensaje = "0";
                        }
                        String insert = "insert into ventasdiarias.deta_monitor (id_enca_monitor,cant,descript,idmarcado,tiempo,mensaje,idplu,secuencia) value ('";
                        insert = insert + birthday + "','";
                        insert = insert + detap.getCant() + "','";
                        insert = insert + escapar(detap.getDescript()) + "','";
                        insert = insert + detap.getIdmarcado() + "','";
                        insert = insert + detap.getTiempo() + "',";
                        insert = insert + xmensaje + ",'";
                        insert = insert + detap.getIdplu() + "','";
                        insert = insert + detap.getSecuencia() + "');";
                        // Each detail insert ignores its own failure, so a bad line is skipped and
                        // the rest are still written.
                        mysql.SQL.EjecucionVDNoError(insert, con.getConnection());
                    });
                } catch (SQLException ex) {                    
                    // A failed id lookup stops the remaining details for this monitor only. The
                    // header row stays in place and the other monitors continue.
                    ex.printStackTrace();
                }
                // Cleared even after an exception, because the catch above does not rethrow.
                birthday = "";
            }
        }

        // Duplica las barras invertidas y las comillas simples para poder usar el texto dentro de un literal SQL
        private String escapar(String valor) {
            // Backslashes are doubled before quotes, so a backslash that is part of the input
            // cannot escape the added quote. For example, a\'b becomes a\\''b. A null input stays
            // null and is written as the text null.
            return valor == null ? null : valor.replace("\\", "\\\\").replace("'", "''");
        }
    }
    
    private class HiloEnviarCocina extends Thread {
        private pos posv;
        private int numero;
        private ArrayList<DetaPlus> ListDetaPlus;

    }
}
