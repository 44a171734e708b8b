/*
 * Runs one SQL statement on a separate thread through SQL.EjecucionVD_no_popup.
 */
package mysql;

class  Hilosql extends Thread {

    String sq="";
    
    public Hilosql(String sql){
        sq=sql;
    }
    
    public void run() {
      SQL.EjecucionVD_no_popup(sq);
   }
}
