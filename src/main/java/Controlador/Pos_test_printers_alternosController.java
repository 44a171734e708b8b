/*
 * Manages the alternate dispatch entries, each a name and an IP, stored in
 * silverpos.impresores_despacho_opciones for one printer on the current terminal. recibir_PosO
 * must be called after the FXML loads: it keeps the pos_test_printers owner, copies its impresor
 * id, sets the captions and fills the table. The add, remove and copy buttons each write through
 * SQL.Ejecucion and then call cargar_datos, so the table is rebuilt from the database instead of
 * being edited in place. Copying replaces this terminal's entries for the printer with those of
 * another terminal.
 */
package Controlador;

import clases.Idnombre;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion;

public class Pos_test_printers_alternosController implements Initializable {

    // <editor-fold defaultstate="collapsed" desc="Variables">
    @FXML private Label lbl_titulo;
    @FXML private TableView<Idnombre> tabla;
    @FXML private TableColumn<Idnombre, String> tabla_ip;
    @FXML private TableColumn<Idnombre, String> tabla_nombre;
    @FXML private Button btn_add;
    @FXML private Button btn_less;
    @FXML private Button btn_salir;
    /**
     * The owner window supplies the language, the utility prompts, the terminal id and the
     * impresor value. It is null until recibir_PosO runs.
     */
    private pos_test_printers pos_test_printers;
    /**
     * Holds the printer id used to filter, insert and delete rows. It is copied once from the
     * owner in recibir_PosO.
     */
    private String impresor;
    @FXML private Button btn_copiar;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Initializable">
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        //Se da estilo a la tabla de impresoras
        tabla.setStyle("-fx-font-size:20px;"
                + "-fx-alignment: LEFT;");

        // The IP column reads the tipo property because cargar_datos stores each row's ip with
        // Idnombre.setTipo.
        tabla_ip.setCellValueFactory(new PropertyValueFactory("tipo"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="utiliti">
    void recibir_PosO(pos_test_printers pos_test_printers) {
        this.pos_test_printers = pos_test_printers;
        btn_salir.setText(pos_test_printers.poso.getIdioma().traducir("Salir"));
        lbl_titulo.setText(pos_test_printers.cmd_printers_alternos.getText());
        impresor = pos_test_printers.impresor;
        
        //lleno la tabla
        try {
            // A load failure is only printed; the window stays open with an empty table.
            cargar_datos();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Botones">
    @FXML private void btn_add(ActionEvent event) {
        try {
            String nombre = "";
            // Both prompts must return non-empty text or nothing is inserted. An empty IP skips
            // the name prompt entirely.
            String ip = pos_test_printers.poso.getUtiliti().CapturaIp("Enter Ip");
            if (!ip.isEmpty()) {
                nombre = pos_test_printers.poso.getUtiliti().CapturaTextoTitulo("Enter Name");
                if (!nombre.isEmpty()) {
                    //se escapan las comillas y barras del nombre para no romper la sentencia
                    String nombreSql = nombre.replace("\\", "\\\\").replace("'", "''");
                    // The new row is tied to this printer and this terminal, the same pair that
                    // cargar_datos filters on, so it appears after the reload.
                    SQL.Ejecucion("insert into silverpos.impresores_despacho_opciones "
                            + "(nombre,ip,idprinter,idterm) values "
                            + "('" + nombreSql + "','" + ip + "','" + impresor + "','" + pos_test_printers.poso.getTerminal().getId() + "')");
                    cargar_datos();
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    @FXML private void btn_less(ActionEvent event) throws SQLException {
        // With no row selected the button does nothing. The delete targets the selected row's id,
        // and the id>0 condition stops it from matching ids of 0 or less.
        if (tabla.getSelectionModel().getSelectedItem()!=null) {
            SQL.Ejecucion("delete from silverpos.impresores_despacho_opciones "
                    + "where id='"+tabla.getSelectionModel().getSelectedItem().getId()+"' and id>0");
            cargar_datos();
        }
    }

    @FXML private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();//cierro la ventana
        stage.close();
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Cargar datos">
    private void cargar_datos() throws SQLException {
        // Clearing first stops repeated reloads from stacking duplicate rows.
        tabla.getItems().clear();

        String consultasql="select * from  "
                    + "silverpos.impresores_despacho_opciones "
                    + "where idprinter='"+impresor+"' and idterm='"+pos_test_printers.poso.getTerminal().getId()+"'";

        conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            consulta = new SQL(con.getConnection(), consultasql);
                // On a query error the table is left empty and no message is shown.
                if (consulta.GetError()==null) {
                    //Capturo el resultado de la consulta
                    ResultSet rs = consulta.GetResultado();
                    // The cursor is rewound before the loop so reading starts from the first row.
                    rs.beforeFirst();
                    while (rs.next()) {
                        //capturo cada registro de la impresora
                        Idnombre reg=new Idnombre();
                        reg.setId(rs.getString("id"));
                        reg.setNombre(rs.getString("nombre"));
                        reg.setTipo(rs.getString("ip"));
                        tabla.getItems().add(reg);
                    }
                }
            // The connection is closed once the rows are read. An SQLException while reading skips
            // this line and propagates to the caller.
            con.desconectar();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="copiar">
    @FXML
    private void btn_copiar(ActionEvent event) throws IOException, SQLException {
        // The copy continues only when the answer equals SI, ignoring case. An empty terminal
        // number cancels it as well.
        String resp = pos_test_printers.poso.getUtiliti().Pregunta_Mensaje("Esta seguro de copiar la configuracion de otra terminal?");
        if (resp.equalsIgnoreCase("SI")) {
            String idterm = "";
            idterm = pos_test_printers.poso.getUtiliti().CapturanumeroEnteroTitulo("Ingrese # terminal");
            if (!idterm.isEmpty()) {
                // This terminal's entries for the printer are deleted before the source terminal
                // is read, so the copy replaces the entries instead of merging with them. If the
                // entered number is the current terminal, its entries are deleted and none are
                // copied back.
                SQL.Ejecucion("delete from silverpos.impresores_despacho_opciones "
                    + "where idterm='" + pos_test_printers.poso.getTerminal().getId() + "' and id>0 and idprinter='" + impresor + "'");
                
                // Source rows are matched on the same printer id, so only this printer's entries
                // are copied between terminals.
                String consultasql = "select * from silverpos.impresores_despacho_opciones "
                    + "where idterm='" + idterm + "' and idprinter='" + impresor + "';";

                conexion con = new conexion();
                SQL consulta = new SQL(con.getConnection(), consultasql);

                if (consulta.GetError() == null) {
                    try {
                        //Capturo el resultado de la consulta
                        ResultSet rs = consulta.GetResultado();
        
                        rs.first();
                        rs.beforeFirst();
                        while (rs.next()) {
                            // Each copied row keeps its name, ip and idprinter but is keyed to the
                            // current terminal. The insert is given the same connection the result
                            // set came from.
                            SQL.Ejecucion("insert into silverpos.impresores_despacho_opciones "
                                + "(nombre,ip,idprinter,idterm) values "
                                + "('" + escaparSql(rs.getString("nombre")) + "','" + escaparSql(rs.getString("ip")) + "','" + escaparSql(rs.getString("idprinter")) + "','" + pos_test_printers.poso.getTerminal().getId() + "')", con);
                        }
                        rs.close();
                    } catch (java.lang.NullPointerException e) {
                    }
                } else {
                    System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                }

                con.desconectar();
                // The reload runs after this connection is closed, because cargar_datos opens its
                // own connection.
                cargar_datos();
            }
        }
    }

    /**
     * A null value becomes an empty string. Otherwise backslashes and then single quotes are
     * doubled; for example, it's becomes it''s.
     */
    private static String escaparSql(String valor) {
        if (valor == null) {
            return "";
        }
        return valor.replace("\\", "\\\\").replace("'", "''");
    }
    // </editor-fold>
}
