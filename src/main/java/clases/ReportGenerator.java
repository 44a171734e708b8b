package clases;

import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import mysql.conexion_hist;

/**
 * Renders the stored receipt lines of one sale header as an HTML fragment 305px wide and also
 * writes that fragment to a local file.
 */
public class ReportGenerator {
    
    /**
     * An id_enca of 0 selects the newest header whose mesa is 'Report'; any other value selects
     * that header directly. If the query fails, the returned HTML lacks the closing outer div.
     */
    public String generateReport(int id_enca) {
    StringBuilder report = new StringBuilder();
    
   
    report.append("<div style=\"width: 305px; margin: 0 auto;\">");
       
        try {
            // Establish database connection
            Connection connection = new conexion_hist().getConnection();
             String sql = "SELECT texto, font, negrito, aliniacion FROM silverpos_hist.hist_venta_detalle_auditoria WHERE id_enca = ? "
                    + "ORDER BY correlativo";
            
            // IFNULL turns a missing 'Report' header into id 0, so the query then yields no rows
            // instead of failing.
            if (id_enca==0){
             sql = "SELECT a.texto, a.font, a.negrito, a.aliniacion FROM silverpos_hist.hist_venta_detalle_auditoria a "
                     + " inner join silverpos_hist.hist_venta_enca e on (e.id=a.id_enca)"
                     + " WHERE id_enca = IFNULL( "
                    + " (select max(id) from silverpos_hist.hist_venta_enca where mesa='Report')"
                    + ",0  ) ORDER BY correlativo;";
            }
           System.out.println("sql: "+sql);
            // The id 0 query has no placeholder, so binding parameter 1 must stay inside the
            // id_enca != 0 check or it throws.
            PreparedStatement statement = connection.prepareStatement(sql);
            // Only the per-header query has a parameter placeholder
            if (id_enca != 0) {
                statement.setInt(1, id_enca);
            }
           
            ResultSet resultSet = statement.executeQuery();

            while (resultSet.next()) {

                String texto = resultSet.getString("texto");
                String font = resultSet.getString("font");
                boolean negrito = resultSet.getBoolean("negrito");
                int aliniacion = resultSet.getInt("aliniacion");

                
                // A blank stored line becomes a bare line break, with no styled div around it.
                if (texto.trim().isEmpty()) {
                    report.append("<br>");
                    continue;
                }
                // Apply styles and alignment based on the database values
                report.append("<div style=\"font-family: Courier New, Courier, monospace;");
                report.append("font-size: ").append(getFontSize(font)).append("px;");
                report.append("white-space: pre;"); // Preserve spaces as entered and prevent text wrapping

                report.append("font-weight: ").append(negrito ? "bold" : "normal").append(";");
                report.append("text-align: ").append(getAlignment(aliniacion)).append(";\">");
                
                // The marker matches Row_print.Imprimir_Linea and is compared ignoring case, so it
                // is drawn as a rule of 35 '=' characters instead of being printed.
                if (texto.equalsIgnoreCase("LineaLinea")) {
                    report.append("===================================");
                }else{
                    report.append(texto);
                      System.out.println(texto+"|   "+texto.length());
                }
                
                report.append("</div>");

            }
 
            // This closing tag is reached only when the query succeeds, because an SQLException
            // skips it.
            report.append("</div>");

            resultSet.close();
            statement.close();
            connection.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
        
         // Export the report to an HTML file
        try {
            // The file is overwritten on every call. An IOException is only printed, and the HTML
            // is still returned.
            String filePath = "c:\\temporal\\reporte.html";
            FileWriter fileWriter = new FileWriter(filePath);
            fileWriter.write(report.toString());
            fileWriter.close();
            System.out.println("Reporte exportado exitosamente a: " + filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
  
    return  report.toString();
}


    /**
     * The match ignores case, so the "Fontc" that many receipt rows set gets the FontC size. Any
     * other name gives 0, which is written as font-size 0px.
     */
    private int getFontSize(String font) {
        // Map font types to corresponding font sizes
        switch (font.toUpperCase()) {
            case "FONTA":
                return 12; // Adjust font sizes as needed
            case "FONTB":
                return 15;
            case "FONTC":
                return 17;
            default:
        }
        return 0;
    }

    /**
     * Codes 1 to 3 match the Aliniacion_* constants in Row_print. Any other code renders as left.
     */
    private String getAlignment(int aliniacion) {
        // Map alignment values to corresponding CSS alignment values
        switch (aliniacion) {
            case 1:
                return "left";
            case 2:
                return "center";
            case 3:
                return "right";
            default:
                return "left"; // Default alignment
        }
    }
}
