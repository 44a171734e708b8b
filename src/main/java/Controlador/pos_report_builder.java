/*
 * A JavaFX screen for editing custom printable reports. Each report is a header row in
 * enca_built_report with an ordered list of detail lines in deta_built_report, and each line has
 * four text columns, a font code, a bold flag and an alignment code. initialize binds the table
 * columns and registers the focus-lost listeners. recibir_pos must be called next: it stores the
 * POS objects and printer setup, loads every header with its lines, and selects the first one.
 * Clicking a header fills the detail table; clicking a line loads it into the editors. Each edit
 * is written to the database at once and copied onto the in-memory row object.
 */
package Controlador;

import DAO.reportsBuiltDao;

import clases.PosO;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.objetoPrinter;

import dratenix.DetaBuiltReport;
import dratenix.EncaBuiltReport;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;

public class pos_report_builder implements Initializable {

    /**
     * Set by recibir_pos; poso and op are both taken from it.
     */
    private pos pos;

    @FXML
    private TableView<EncaBuiltReport> tabla;
    @FXML
    private TableColumn<EncaBuiltReport, String> tabla_id;
    @FXML
    private TableColumn<EncaBuiltReport, String> tabla_report;
    @FXML
    private Button btn_copy;
    @FXML
    private Button btn_page;
    @FXML
    private TextField txt_nombre;
    @FXML
    private TextField txt_id;
    @FXML
    private TableView<DetaBuiltReport> tabla_detalle;
    @FXML
    private TableColumn<DetaBuiltReport, String> tabla_detalle_text1;
    @FXML
    private TableColumn<DetaBuiltReport, String> tabla_detalle_text2;
    @FXML
    private TableColumn<DetaBuiltReport, String> tabla_detalle_text3;
    @FXML
    private TableColumn<DetaBuiltReport, String> tabla_detalle_text4;
    @FXML
    private Button btn_delete;
    @FXML
    private Button btn_preview;
    @FXML
    private TextField txt_column1;
    @FXML
    private TextField txt_column2;
    @FXML
    private TextField txt_column3;
    @FXML
    private TextField txt_column4;
    @FXML
    private CheckBox chk_bold;
    @FXML
    private RadioButton opt_font_small;
    @FXML
    private ToggleGroup font;
    @FXML
    private ToggleGroup aliniacion;
    @FXML
    private Button btn_add_row;
    @FXML
    private Button btn_exit;

    /**
     * The header picked by btn_copy. It stays set until another copy, and btn_page reads both its
     * name and its in-memory detail collection as the source.
     */
    private EncaBuiltReport copiando = null;
    /**
     * Id of the detail line currently loaded into the editors, kept as text. The four focus
     * listeners use it as the where-clause key.
     */
    private String iddetalle = "";
    /**
     * The detail line object the text fields edit. click_tabla_ sets it to null so the focus
     * listeners skip their writes until a line is clicked again.
     */
    private DetaBuiltReport deta = null;
    /**
     * Filled by cargando_datos with one header per enca_built_report row, each already holding its
     * detail lines.
     */
    private ArrayList<EncaBuiltReport> reportes = new ArrayList();
    /**
     * Staging list used by click_tabla_ to copy the selected header's lines into the detail table.
     */
    private ArrayList<DetaBuiltReport> datos_detalle = new ArrayList();
    /**
     * The line list rebuilt by btn_add_row, with a blank line placed after the selected one before
     * everything is rewritten.
     */
    private ArrayList<DetaBuiltReport> datos_detalle_temp = new ArrayList();
    @FXML
    private RadioButton opt_font_medium;
    @FXML
    private RadioButton opt_font_big;
    @FXML
    private RadioButton opt_alignment_left;
    @FXML
    private RadioButton opt_alignment_center;
    @FXML
    private RadioButton opt_alignmet_rigth;

    /**
     * Id of the selected header as text, set by click_tabla_.
     */
    private String idseleccionado = "";
    /**
     * Printer setup prepared from the terminal's guest check in recibir_pos; btn_preview passes it
     * to the print job.
     */
    private objetoPrinter op;
    private PosO poso;

    /**
     * Id of the selected detail line, or 0 when none is selected. btn_add_row uses it both to find
     * the insertion point and to pick the line to reselect afterwards.
     */
    private int idtemp = 0;
    /**
     * Parsed from the maximum detail id; an empty result string gives 0.
     */
    private int idmaximo = 0;
    private String tempnombre = "";

    /**
     * The property names must match getters on EncaBuiltReport and DetaBuiltReport. The third
     * detail column uses "text3", not "texto3", because that is how the getter is named.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
        tabla_report.setCellValueFactory(new PropertyValueFactory("nombre"));
        tabla_detalle_text1.setCellValueFactory(new PropertyValueFactory("texto"));
        tabla_detalle_text2.setCellValueFactory(new PropertyValueFactory("texto2"));
        tabla_detalle_text3.setCellValueFactory(new PropertyValueFactory("text3"));
        tabla_detalle_text4.setCellValueFactory(new PropertyValueFactory("texto4"));

        // The listeners are registered only here, once for the life of the screen.
        Cargarenlanceshilos();
    }

    /**
     * Called by the opener after FXML loading. Until it runs, poso and op are null, so btn_preview
     * cannot build a job.
     */
    public void recibir_pos(pos pos) {
        this.pos = pos;
        this.poso = pos.posO;
        // The printer object is built for this terminal's guest check.
        this.op = pos.posO.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());

        // An SQLException while loading is swallowed, and the header table is then left empty.
        try {
            cargando_datos();
        } catch (SQLException ex) {
        }

        // With at least one header loaded, the first is selected and its lines are shown at once,
        // with no click needed.
        if (tabla.getItems().size() > 0) {
            tabla.getSelectionModel().select(0);
            click_tabla_();
        }
    }

    /**
     * Only records the source report; nothing is written until btn_page. With nothing selected,
     * any earlier copy is kept.
     */
    @FXML
    private void btn_copy(ActionEvent event) {
        if (tabla.getSelectionModel().getSelectedItem() != null) {
            copiando = tabla.getSelectionModel().getSelectedItem();
        }
    }

    /**
     * Pastes the copied report over the selected one. It sets the target's name, deletes all of
     * the target's lines, inserts a copy of each source line under the target id, and then reloads
     * the target through JPA. For example, copying report 3 with 5 lines onto report 7 leaves
     * report 7 with report 3's name and 5 newly inserted lines. Because the source lines come from
     * memory, deleting first does not lose them, even when source and target are the same report.
     */
    @FXML
    private void btn_page(ActionEvent event) throws SQLException {
        if (copiando != null && tabla.getSelectionModel().getSelectedItem() != null) {
            //actualizando el nombre del encabezado
            ejecutar("update silverpos.enca_built_report set nombre=? where id=?", copiando.getNombre(), String.valueOf(tabla.getSelectionModel().getSelectedItem().getId()));
            tabla.getSelectionModel().getSelectedItem().setNombre(copiando.getNombre());
            tabla.refresh();

            //eliminando el detalle  actual
            SQL.Ejecucion("delete from silverpos.deta_built_report where id_enca='" + tabla.getSelectionModel().getSelectedItem().getId() + "'");

            //adicionando el nuevo detalle basado en el detalle copiado
            copiando.getDetaBuiltReportCollection().forEach(deta -> {
                // Eight placeholders: id_enca, the four texts, the font, bold as 1 or 0, and the
                // alignment as text. idh and correlativo are fixed at '0'.
                String sql = "insert into silverpos.deta_built_report (idh,id_enca,texto,texto2,text3,texto4,font,negrito,aliniacion,correlativo) values (";

                sql += "'0',?,?,?,?,?,?,?,?,'0')";

                System.out.println(sql);
                ejecutar(sql,
                        String.valueOf(tabla.getSelectionModel().getSelectedItem().getId()),
                        deta.getTexto(),
                        deta.getTexto2(),
                        deta.getText3(),
                        deta.getTexto4(),
                        deta.getFont(),
                        deta.getNegrito() ? 1 : 0,
                        String.valueOf(deta.getAliniacion()));
            }
            );

            //refrescando los datos en la tabla
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            reportsBuiltDao dao = new reportsBuiltDao(Manager);
            // set() swaps in the freshly loaded header at the same index, so the selection stays
            // on the target.
            tabla.getItems().set(tabla.getSelectionModel().getSelectedIndex(), dao.findById(tabla.getSelectionModel().getSelectedItem().getId()));
            tabla.refresh();
            Manager.close();
            Factory.close();
            // Sets the name on the object that set() put in place, because the earlier setNombre
            // went to the object it replaced.
            tabla.getSelectionModel().getSelectedItem().setNombre(copiando.getNombre());
            // Rebuilds the detail table from the reloaded collection and clears deta.
            click_tabla_();
        }

    }

    /**
     * Deletes the selected line from the database and from the detail table's item list. That list
     * is a separate copy, so the header's own collection still holds the line until the header is
     * reloaded.
     */
    @FXML
    private void btn_delete(ActionEvent event) {
        if (tabla_detalle.getSelectionModel().getSelectedItem() != null) {
            SQL.Ejecucion("delete from silverpos.deta_built_report where id='" + tabla_detalle.getSelectionModel().getSelectedItem().getId() + "'");
            tabla_detalle.getItems().remove(tabla_detalle.getSelectionModel().getSelectedItem());
            tabla_detalle.refresh();
        }
    }

    /**
     * Builds one Row_print per line in the order the detail table shows, then opens a print
     * preview with the terminal id and its small-font-only setting.
     */
    @FXML
    private void btn_preview(ActionEvent event) throws SQLException, IOException {

        ArrayList<Row_print> Rows = new ArrayList();

        tabla_detalle.getItems().forEach(deta -> {
            Row_print reg = new Row_print("");
            reg.setTexto(deta.getTexto());
            reg.setTexto2(deta.getTexto2());
            reg.setTexto3(deta.getText3());
            reg.setTexto4(deta.getTexto4());
            reg.setFont(deta.getFont());
            reg.setNegrito(deta.getNegrito());

            // Alignment codes: 1 is left, 2 is center, 3 is right. Any other value leaves
            // Row_print's default alignment; for example, a line stored with 2 previews centered.
            if (deta.getAliniacion() == 1) {
                reg.setAliniacion(reg.Aliniacion_Izquierda);
            }

            if (deta.getAliniacion() == 2) {
                reg.setAliniacion(reg.Aliniacion_Centro);
            }

            if (deta.getAliniacion() == 3) {
                reg.setAliniacion(reg.Aliniacion_derecha);
            }

            Rows.add(reg);
        }
        );

        TrabajoImpresion job = new TrabajoImpresion(Rows, op, poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(), false);
        job.preview();
    }

    /**
     * Writes negrito as 1 or 0 for the selected line and mirrors it on the row object. With no
     * line selected, nothing happens.
     */
    @FXML
    private void chk_bold(ActionEvent event) {
        if (tabla_detalle.getSelectionModel().getSelectedItem() != null) {
            if (chk_bold.isSelected()) {
                SQL.Ejecucion("update silverpos.deta_built_report set negrito=1 where id='" + tabla_detalle.getSelectionModel().getSelectedItem().getId() + "'");
            } else {
                SQL.Ejecucion("update silverpos.deta_built_report set negrito=0 where id='" + tabla_detalle.getSelectionModel().getSelectedItem().getId() + "'");
            }
            tabla_detalle.getSelectionModel().getSelectedItem().setNegrito(chk_bold.isSelected());
        }
    }

    /**
     * Font codes used across this screen: FontA is small, FontB is medium, FontC is big.
     * click_tabla_detalle reads them back with the same mapping.
     */
    @FXML
    private void opt_font_small(ActionEvent event) {
        SQL.Ejecucion("update silverpos.deta_built_report set font='FontA' where id='" + tabla_detalle.getSelectionModel().getSelectedItem().getId() + "'");
        tabla_detalle.getSelectionModel().getSelectedItem().setFont("FontA");
    }

    /**
     * Inserts a blank line. It first rewrites the header's stored name, then either rebuilds all
     * lines with a blank one after the selection, or appends a blank line when none is selected.
     * Finally it reloads the header and tries to reselect the line whose id matches idtemp.
     */
    @FXML
    private void btn_add_row(ActionEvent event) throws SQLException {
        // The name written here is the in-memory one, not txt_nombre's text.
        tempnombre = tabla.getSelectionModel().getSelectedItem().getNombre();
        ejecutar("update silverpos.enca_built_report set nombre=? where id=?", tempnombre, String.valueOf(tabla.getSelectionModel().getSelectedItem().getId()));
        tempnombre = txt_nombre.getText();

        if (tabla_detalle.getSelectionModel().getSelectedItem() != null) {

            System.out.println("tabla  no esta vacia....");

            String maximo = SQL.Get_maxid_deta_built_report();
            // The max id string is empty when there are no rows to take a maximum from, so 0 is
            // used.
            if (maximo.isEmpty()) {
                idmaximo = 0;
            } else {
                idmaximo = Integer.valueOf(maximo);
            }

            //recorriendo el resultado de la tabla y aplicando una loguica para guardar en otra tabla temporal ,y luego agregando un registro en blonco en caso que sea el registro seleccionado
            idtemp = tabla_detalle.getSelectionModel().getSelectedItem().getId();
            if (idtemp > 0) {
                datos_detalle_temp.clear();
                tabla_detalle.getItems().forEach(deta -> {
                    if (deta.getId() == idtemp) {
                        datos_detalle_temp.add(deta);
                        // The blank line has empty texts, FontA, left alignment (1), is not bold
                        // and has idh 0, matching the defaults of the other branch.
                        DetaBuiltReport reg = new DetaBuiltReport();
                        reg.setTexto("");
                        reg.setTexto2("");
                        reg.setText3("");
                        reg.setTexto4("");
                        reg.setAliniacion(Short.valueOf("1"));
                        reg.setFont("FontA");
                        reg.setNegrito(false);
                        reg.setIdh(0);
                        datos_detalle_temp.add(reg);
                    } else {
                        datos_detalle_temp.add(deta);
                    }
                }
                );
            }

            //eliminando todos los registros actuales
            ejecutar("delete from silverpos.deta_built_report where id>0 and id_enca=?", txt_id.getText());

            //almacenando los datos existentes de vuelta a la tabla SQL
            datos_detalle_temp.forEach(deta -> {
                String sql1 = "insert into silverpos.deta_built_report (idh,id_enca,texto,texto2,text3,texto4,font,negrito,aliniacion,correlativo) ";
                sql1 += "values ('0',?,?,?,?,?,?,?,?,'0')";
                ejecutar(sql1,
                        txt_id.getText(),
                        deta.getTexto(),
                        deta.getTexto2(),
                        deta.getText3(),
                        deta.getTexto4(),
                        deta.getFont(),
                        deta.getNegrito() == true ? 1 : 0,
                        String.valueOf(deta.getAliniacion()));
            }
            );

        } else {
            System.out.println("tabla esta  esta vacia....");
            //si no hay fila seleccionada se agrega un contenido en blanco
            String sql = "insert into silverpos.deta_built_report (idh,id_enca,texto,texto2,text3,texto4,font,negrito,aliniacion,correlativo) ";
            sql += "values ('0',?,'','','','','FontA',0,'1','0')";
            ejecutar(sql, txt_id.getText());
            System.out.println(sql);

            String maxid = SQL.Get_maxid_deta_built_report();
            System.out.println("maxid: " + maxid);
            DetaBuiltReport registro = new DetaBuiltReport();
            // Integer.valueOf throws NumberFormatException if the max id string is empty.
            registro.setId(Integer.valueOf(maxid));
            // Any line whose idh is positive has its database id changed to idh, and idh is then
            // cleared in memory. click_tabla_detalle resets every idh to 0 whenever a line is
            // clicked.
            tabla_detalle.getItems().forEach(deta -> {
                if (deta.getIdh() > 0) {
                    SQL.Ejecucion("update silverpos.deta_built_report set id='" + deta.getIdh() + "' where id='" + deta.getId() + "'");
                    deta.setIdh(0);
                }
            }
            );

        }

        // Replaces the header at its index with a fresh copy from the database; click_tabla_ then
        // redraws the detail table from it.
        tabla.getItems().set(tabla.getSelectionModel().getSelectedIndex(), cargando_datos2(tabla.getSelectionModel().getSelectedItem().getId()));
        click_tabla_();
        tabla.refresh();

        // The return only ends the current lambda call, not the loop, so every line with a
        // matching id would be selected. Ids are unique keys, so at most one matches.
        tabla_detalle.getItems().forEach(deta -> {
            if (deta.getId() == idtemp) {
                tabla_detalle.getSelectionModel().select(deta);
                tabla_detalle.requestFocus();
                tabla_detalle.refresh();
                return;
            }
        }
        );

        tabla_detalle.requestFocus();
        tabla_detalle.refresh();

    }

    /**
     * Closes whatever window holds the exit button.
     */
    @FXML
    private void btn_exit(ActionEvent event) {
        Stage stage = (Stage) btn_exit.getScene().getWindow();
        stage.close();
    }

    /**
     * Loads one header and its lines with two plain queries over a single connection. If the id
     * matches no row, or the query reports an error, it returns a header with no id or name and an
     * empty line list.
     */
    private EncaBuiltReport cargando_datos2(int id) throws SQLException {
        EncaBuiltReport reg = new EncaBuiltReport();
        reg.setDetaBuiltReportCollection(new ArrayList());

        String consultasql = "SELECT * FROM silverpos.enca_built_report where id='" + id + "'";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            // Rewinds the cursor so the while loop starts at the first row.
            rs.beforeFirst();
            while (rs.next()) {
                reg.setNombre(rs.getString("nombre"));
                reg.setId(rs.getInt("id"));

                //Obteniendo detalle de report
                SQL consulta2 = new SQL(con.getConnection(), "SELECT * FROM silverpos.deta_built_report where id_enca='" + rs.getString("id") + "';");
                if (consulta2.GetError() == null) {
                    ResultSet rs2 = consulta2.GetResultado();
                    rs2.beforeFirst();
                    while (rs2.next()) {
                        DetaBuiltReport regd = new DetaBuiltReport();
                        regd.setId(rs2.getInt("id"));
                        regd.setIdh(rs2.getInt("idh"));
                        // Each line points back to its header, so the two are linked in both
                        // directions.
                        regd.setIdEnca(reg);
                        regd.setTexto(rs2.getString("texto"));
                        regd.setTexto2(rs2.getString("texto2"));
                        regd.setText3(rs2.getString("text3"));
                        regd.setTexto4(rs2.getString("texto4"));
                        regd.setFont(rs2.getString("font"));
                        regd.setNegrito(rs2.getBoolean("negrito"));
                        regd.setAliniacion(rs2.getShort("aliniacion"));
                        regd.setCorrelativo(rs2.getInt("correlativo"));

                        reg.getDetaBuiltReportCollection().add(regd);
                    }
                }
            }
        }
        // The connection is closed only on the normal path; an SQLException thrown while reading
        // skips it.
        con.desconectar();
        return reg;
    }

    /**
     * Loads every header, each with its lines, into reportes and appends them to the header table.
     * It does not clear the table first, so a second call would list every header twice.
     */
    private void cargando_datos() throws SQLException {
        reportes = new ArrayList();

        // This first object is only a placeholder; a new one is created for each result row.
        EncaBuiltReport reg = new EncaBuiltReport();
        reg.setDetaBuiltReportCollection(new ArrayList());

            String consultasql = "SELECT * FROM silverpos.enca_built_report;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            rs.beforeFirst();
            while (rs.next()) {
                // A fresh object for each row, so every header owns its own line collection.
                reg = new EncaBuiltReport();
                reg.setDetaBuiltReportCollection(new ArrayList());

                reg.setNombre(rs.getString("nombre"));
                reg.setId(rs.getInt("id"));

                //Obteniendo detalle de report
                SQL consulta2 = new SQL(con.getConnection(), "SELECT * FROM silverpos.deta_built_report where id_enca='" + rs.getString("id") + "';");
                if (consulta2.GetError() == null) {
                    ResultSet rs2 = consulta2.GetResultado();
                    rs2.beforeFirst();
                    while (rs2.next()) {
                        DetaBuiltReport regd = new DetaBuiltReport();
                        regd.setId(rs2.getInt("id"));
                        regd.setIdh(rs2.getInt("idh"));
                        regd.setIdEnca(reg);
                        regd.setTexto(rs2.getString("texto"));
                        regd.setTexto2(rs2.getString("texto2"));
                        regd.setText3(rs2.getString("text3"));
                        regd.setTexto4(rs2.getString("texto4"));
                        regd.setFont(rs2.getString("font"));
                        regd.setNegrito(rs2.getBoolean("negrito"));
                        regd.setAliniacion(rs2.getShort("aliniacion"));
                        regd.setCorrelativo(rs2.getInt("correlativo"));

                        reg.getDetaBuiltReportCollection().add(regd);
                    }
                }
                reportes.add(reg);
            }
        }

        tabla.getItems().addAll(reportes);
        con.desconectar();
    }

    @FXML
    private void click_tabla(MouseEvent event) {
        click_tabla_();
    }

    /**
     * Loads the clicked line into the editors. The radio buttons are set with setSelected, which
     * does not fire their action handlers, so loading a line writes nothing to the database.
     */
    @FXML
    private void click_tabla_detalle(MouseEvent event) {

        // Clears idh on every shown line in memory; btn_add_row's no-selection branch only
        // renumbers lines whose idh is positive.
        tabla_detalle.getItems().forEach(deta -> deta.setIdh(0));

        if (tabla_detalle.getSelectionModel().getSelectedItem() != null) {
            idtemp = tabla_detalle.getSelectionModel().getSelectedItem().getId();
        } else {
            idtemp = 0;
        }

        // The editors are cleared first, so clicking an empty area leaves them blank.
        chk_bold.setSelected(false);
        txt_column1.setText("");
        txt_column2.setText("");
        txt_column3.setText("");
        txt_column4.setText("");

        if (tabla_detalle.getSelectionModel().getSelectedItem() != null) {

            deta = tabla_detalle.getSelectionModel().getSelectedItem();

            System.out.println("haciendo click en la tabla");

            iddetalle = tabla_detalle.getSelectionModel().getSelectedItem().getId().toString();
            txt_column1.setText(tabla_detalle.getSelectionModel().getSelectedItem().getTexto());
            txt_column2.setText(tabla_detalle.getSelectionModel().getSelectedItem().getTexto2());
            txt_column3.setText(tabla_detalle.getSelectionModel().getSelectedItem().getText3());
            txt_column4.setText(tabla_detalle.getSelectionModel().getSelectedItem().getTexto4());
            chk_bold.setSelected(tabla_detalle.getSelectionModel().getSelectedItem().getNegrito());

            // Small is the default radio, so a font other than FontA, FontB or FontC shows as
            // small.
            opt_font_small.setSelected(true);
            if (tabla_detalle.getSelectionModel().getSelectedItem() == null) {
                tabla_detalle.getSelectionModel().getSelectedItem().setFont("FontA");
            }
            if (tabla_detalle.getSelectionModel().getSelectedItem().getFont().equalsIgnoreCase("FontA")) {
                opt_font_small.setSelected(true);
            }
            if (tabla_detalle.getSelectionModel().getSelectedItem().getFont().equalsIgnoreCase("FontB")) {
                opt_font_medium.setSelected(true);
            }
            if (tabla_detalle.getSelectionModel().getSelectedItem().getFont().equalsIgnoreCase("FontC")) {
                opt_font_big.setSelected(true);
            }

            opt_alignment_left.setSelected(true);
            // An alignment of 0 becomes 1 (left) on the row object only; the database keeps 0
            // until an alignment button is pressed.
            if (tabla_detalle.getSelectionModel().getSelectedItem().getAliniacion() == 0) {
                tabla_detalle.getSelectionModel().getSelectedItem().setAliniacion(Short.valueOf("1"));
            }
            if (tabla_detalle.getSelectionModel().getSelectedItem().getAliniacion() == 1) {
                opt_alignment_left.setSelected(true);
            }
            if (tabla_detalle.getSelectionModel().getSelectedItem().getAliniacion() == 2) {
                opt_alignment_center.setSelected(true);
            }
            if (tabla_detalle.getSelectionModel().getSelectedItem().getAliniacion() == 3) {
                opt_alignmet_rigth.setSelected(true);
            }
        }

    }

    /**
     * Adds a focus-lost listener to each text field. Field 1 maps to texto, 2 to texto2, 3 to
     * text3 and 4 to texto4. Each listener writes to the line named by iddetalle and deta at that
     * moment, then refreshes the table to show the new text.
     */
    private void Cargarenlanceshilos() {
        txt_column1.focusedProperty().addListener((obs, oldVal, newVal) -> {
            // Only focus loss counts, and only while a line is loaded. Gaining focus, or having no
            // line loaded, writes nothing.
            if (!newVal && deta != null) {
                String sql = "update silverpos.deta_built_report set texto=? where id=?";
                ejecutar(sql, txt_column1.getText(), iddetalle);

                deta.setTexto(txt_column1.getText());
                tabla_detalle.refresh();
            }
        });

        txt_column2.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal && deta != null) {
                String sql = "update silverpos.deta_built_report set texto2=? where id=?";
                ejecutar(sql, txt_column2.getText(), iddetalle);

                deta.setTexto2(txt_column2.getText());
                tabla_detalle.refresh();
            }
        });

        txt_column3.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal && deta != null) {
                System.out.println("perdiendo el enfoque 1");
                String sql = "update silverpos.deta_built_report set text3=? where id=?";
                ejecutar(sql, txt_column3.getText(), iddetalle);
                System.out.println(sql);

                deta.setText3(txt_column3.getText());
                tabla_detalle.refresh();
            }
        });

        txt_column4.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal && deta != null) {
                String sql = "update silverpos.deta_built_report set texto4=? where id=?";
                ejecutar(sql, txt_column4.getText(), iddetalle);

                deta.setTexto4(txt_column4.getText());
                tabla_detalle.refresh();
            }
        });
    }

    /**
     * Shows the selected header's lines and resets the editors. A NullPointerException when no
     * header is selected is swallowed, which can leave the reset half done.
     */
    private void click_tabla_() {
        try {
            // With deta cleared, leaving a text field cannot overwrite a line of the previous
            // report.
            deta = null;
            idseleccionado = tabla.getSelectionModel().getSelectedItem().getId().toString();
            chk_bold.setSelected(false);
            txt_column1.setText("");
            txt_column2.setText("");
            txt_column3.setText("");
            txt_column4.setText("");
            // No font radio shows as selected until a line is clicked.
            opt_font_small.setSelected(false);

            tabla_detalle.getItems().clear();
            txt_nombre.setText(tabla.getSelectionModel().getSelectedItem().getNombre());
            txt_id.setText(tabla.getSelectionModel().getSelectedItem().getId().toString());

            datos_detalle.clear();
            // The detail table gets its own list, but it holds the same row objects. Edits made
            // through the editors therefore also show in the header's collection.
            tabla.getSelectionModel().getSelectedItem().getDetaBuiltReportCollection().forEach(deta -> datos_detalle.add(deta));
            tabla_detalle.getItems().addAll(datos_detalle);

            tabla_detalle.refresh();
        } catch (NullPointerException ex) {
        }

    }

    /**
     * If no line is selected, the NullPointerException is thrown while the SQL string is built,
     * before any query runs, and it is swallowed.
     */
    @FXML
    private void opt_font_medium(ActionEvent event) {
        try {
            SQL.Ejecucion("update silverpos.deta_built_report set font='FontB' where id='" + tabla_detalle.getSelectionModel().getSelectedItem().getId() + "'");
            tabla_detalle.getSelectionModel().getSelectedItem().setFont("FontB");
        } catch (NullPointerException ex) {
        }
    }

    @FXML
    private void opt_font_big(ActionEvent event) {
        try {
            SQL.Ejecucion("update silverpos.deta_built_report set font='FontC' where id='" + tabla_detalle.getSelectionModel().getSelectedItem().getId() + "'");
            tabla_detalle.getSelectionModel().getSelectedItem().setFont("FontC");
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Alignment is stored as text: 1 for left, 2 for center, 3 for right, matching btn_preview's
     * mapping.
     */
    @FXML
    private void opt_alignment_left(ActionEvent event) {
        try {
            SQL.Ejecucion("update silverpos.deta_built_report set aliniacion='1' where id='" + tabla_detalle.getSelectionModel().getSelectedItem().getId() + "'");
            tabla_detalle.getSelectionModel().getSelectedItem().setAliniacion(Short.valueOf("1"));
        } catch (NullPointerException ex) {
        }
    }

    @FXML
    private void opt_alignment_center(ActionEvent event) {
        try {
            SQL.Ejecucion("update silverpos.deta_built_report set aliniacion='2' where id='" + tabla_detalle.getSelectionModel().getSelectedItem().getId() + "'");
            tabla_detalle.getSelectionModel().getSelectedItem().setAliniacion(Short.valueOf("2"));
        } catch (NullPointerException ex) {

        }
    }

    @FXML
    private void opt_alignmet_rigth(ActionEvent event) {
        try {
            SQL.Ejecucion("update silverpos.deta_built_report set aliniacion='3' where id='" + tabla_detalle.getSelectionModel().getSelectedItem().getId() + "'");
            tabla_detalle.getSelectionModel().getSelectedItem().setAliniacion(Short.valueOf("3"));
        } catch (NullPointerException ex) {
        }
    }

    @FXML
    private void on_action_nombre(ActionEvent event) {
    }

    /**
     * Every key release writes the whole name to the header whose id is in txt_id. Typing "Caja"
     * runs four updates, one per letter.
     */
    @FXML
    private void key_released_nombre(KeyEvent event) {
        ejecutar("update silverpos.enca_built_report set nombre=? where id=?", txt_nombre.getText(), txt_id.getText());
        tabla.getSelectionModel().getSelectedItem().setNombre(txt_nombre.getText());

        tabla.refresh();
    }

    /**
     * Opens a new connection for each statement, binds the parameters in order to 1-based
     * positions, runs the update and always disconnects. For example, ejecutar(sql, "x", "5")
     * binds "x" to the first ? and "5" to the second. Any exception is only printed, so callers
     * carry on as if the write succeeded.
     */
    private void ejecutar(String sql, Object... parametros) {
        try {
            conexion con = new conexion();
            try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
                for (int i = 0; i < parametros.length; i++) {
                    ps.setObject(i + 1, parametros[i]);
                }
                ps.executeUpdate();
            } finally {
                con.desconectar();
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

}
