package Controlador;
import clases.registrosplus;

import dratenix.ImpresoresDespacho;
import dratenix.Impuestos;
import dratenix.Monitores;
import dratenix.RecetaDeta;
import dratenix.SubcategoriaPlu;
import dratenix.UnidadMedida;
import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.util.StringConverter;

import mysql.SQL;
import mysql.conexion;

public class config_items implements Initializable {

    @FXML
    private CheckBox chk_impresor1;
    @FXML
    private CheckBox chk_impresor2;
    @FXML
    private CheckBox chk_impresor3;
    @FXML
    private CheckBox chk_impresor4;
    @FXML
    private CheckBox chk_impresor5;
    @FXML
    private CheckBox chk_impresor6;
    @FXML
    private CheckBox chk_impresor7;
    @FXML
    private CheckBox chk_impresor8;
    @FXML
    private CheckBox chk_impresor9;
    @FXML
    private CheckBox chk_impresor10;
    @FXML
    private CheckBox chk_monitor1;
    @FXML
    private CheckBox chk_monitor2;
    @FXML
    private CheckBox chk_monitor3;
    @FXML
    private CheckBox chk_monitor4;
    @FXML
    private CheckBox chk_monitor5;
    @FXML
    private CheckBox chk_monitor6;
    @FXML
    private CheckBox chk_monitor7;
    @FXML
    private CheckBox chk_monitor8;
    @FXML
    private CheckBox chk_monitor9;
    @FXML
    private CheckBox chk_monitor10;

    @FXML
    private TableView<clases.registrosplus> tabla_registros;
    boolean isreailt = false;//Se usará para saber si los watchers se están utilizando por procesos...
    @FXML
    private TextField txt_costo;
    @FXML
    private TextField txt_repoartaracantidad;
    @FXML
    private TextField txt_nsenoritas;
    @FXML
    private TextField txt_minimosenoritas;
    @FXML
    private TextField txt_id;

    private void onMinSenoritasFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if (!newVal) {
            SQL.Ejecucion("update silverpos.plus set minsenoritas='" + txt_minimosenoritas.getText() + "' where id='" + txt_id.getText() + "'");
        }
    }

    private void onNSenoritasFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if (!newVal) {
            SQL.Ejecucion("update silverpos.plus set nsenoritas='" + txt_nsenoritas.getText() + "' where id='" + txt_id.getText() + "'");
        }
    }

    private void onCantidadReportarFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if (!newVal) {
            SQL.Ejecucion("update silverpos.plus set cantidadreportar='" + txt_repoartaracantidad.getText() + "' where id='" + txt_id.getText() + "'");
        }
    }

    private void onCostoFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if (!newVal && isreailt) {
            SQL.Ejecucion("update silverpos.ingrediente set costo='" + txt_costo.getText() + "' where id='" + txt_id.getText() + "'");
            String sqlh = "update silverpos_hist.hist_ingrediente set costo='" + txt_costo.getText() + "' where id='" + txt_id.getText() + "'";
            SQL.EjecucionHistNoError(sqlh);
        }

    }

    private static ObservableValue unidadMedidaCellValue(TableColumn.CellDataFeatures cell) {
        return new ReadOnlyObjectWrapper(((RecetaDeta) cell.getValue()).getUnidadMedidaId().getNombre());
    }

    private static ObservableValue codigoIngredienteCellValue(TableColumn.CellDataFeatures cell) {
        return new ReadOnlyObjectWrapper(((RecetaDeta) cell.getValue()).getIngredienteId().getCodigo());
    }

    private static ObservableValue bodegaCellValue(TableColumn.CellDataFeatures cell) {
        return new ReadOnlyObjectWrapper(((RecetaDeta) cell.getValue()).getBodegasId().getNombre());
    }

    private static ObservableValue nombreIngredienteCellValue(TableColumn.CellDataFeatures cell) {
        return new ReadOnlyObjectWrapper(((RecetaDeta) cell.getValue()).getIngredienteId().getNombre());
    }

    private static ObservableValue nombreCellValue(TableColumn.CellDataFeatures data) {
        return ((registrosplus) data.getValue()).nombreProperty();
    }

    private static ObservableValue idCellValue(TableColumn.CellDataFeatures data) {
        return ((registrosplus) data.getValue()).idProperty();
    }

    private class llamarplus extends Thread {

        @Override
        public void run() {
            String consultasql = "SELECT id,nombre,nombre_corto,codigo FROM plus";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            ResultSet rs = consulta.GetResultado();
            try {
                while (rs.next()) {
                    registrosplus registro = new registrosplus(String.valueOf(rs.getInt(1)), rs.getString(2));
                    tabla_registros.getItems().add(registro);

                    if (rs.getInt(1) == 1) {
                        tabla_registros.getSelectionModel().select(0);
                    }
                }
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
            con.desconectar();
            tabla_registros.refresh();

            try {
                if (tabla_registros.getSelectionModel().getSelectedItem().getId() != txt_id.getText()) {
                    tabla_registros.getSelectionModel().select(Integer.valueOf(txt_id.getText()) - 1);//Sincronizamos la posición con el id actual...
                }
            } catch (NullPointerException e) {
                System.out.println(e.getMessage());
            }

        }
    }

    private class CargarRegistro extends Thread {

        @Override
        public void run() {

        }
    }

    private class CargarImpresoresDespaho extends Thread {

        @Override
        public void run() {
            String consultasql = "SELECT * FROM impresores_despacho;";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            ResultSet rs = consulta.GetResultado();
            try {
                while (rs.next()) {
                    if (rs.getInt(1) == 1) {
                        chk_impresor1.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor1.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 2) {
                        chk_impresor2.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor2.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 3) {
                        chk_impresor3.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor3.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 4) {
                        chk_impresor4.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor4.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 5) {
                        chk_impresor5.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor5.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 6) {
                        chk_impresor6.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor6.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 7) {
                        chk_impresor7.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor7.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 8) {
                        chk_impresor8.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor8.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 9) {
                        chk_impresor9.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor9.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 10) {
                        chk_impresor10.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor10.setVisible(false);
                        }
                    }
                }
            } catch (SQLException ex) {
                ex.printStackTrace();

                CargarImpresoresDespaho hilo = new CargarImpresoresDespaho();
                hilo.run();
            }
            con.desconectar();
        }
    }

    private class cargarmonitores extends Thread {

        @Override
        public void run() {
            String consultasql = "SELECT * FROM monitores";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            ResultSet rs = consulta.GetResultado();
            try {
                while (rs.next()) {
                    if (rs.getInt(1) == 1) {
                        chk_monitor1.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor1.setVisible(false);
                        } else {
                            chk_monitor1.setVisible(true);
                        }
                    }
                    if (rs.getInt(1) == 2) {
                        chk_monitor2.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor2.setVisible(false);
                        } else {
                            chk_monitor2.setVisible(true);
                        }
                    }
                    if (rs.getInt(1) == 3) {
                        chk_monitor3.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor3.setVisible(false);
                        } else {
                            chk_monitor3.setVisible(true);
                        }
                    }
                    if (rs.getInt(1) == 4) {
                        chk_monitor4.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor4.setVisible(false);
                        } else {
                            chk_monitor4.setVisible(true);
                        }
                    }
                    if (rs.getInt(1) == 5) {
                        chk_monitor5.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor5.setVisible(false);
                        } else {
                            chk_monitor5.setVisible(true);
                        }
                    }
                    if (rs.getInt(1) == 6) {
                        chk_monitor6.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor6.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 7) {
                        chk_monitor7.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor7.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 8) {
                        chk_monitor8.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor8.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 9) {
                        chk_monitor9.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor9.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 10) {
                        chk_monitor10.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor10.setVisible(false);
                        }
                    }
                }
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
            con.desconectar();
        }
    }

    private class Updatecheckbox extends Thread {

        String campo;
        String valor;

        public Updatecheckbox(String campo, String valor) {//Actualiza los checkBox
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            boolean correcto = SQL.Ejecucion("update plus set " + campo + "=" + valor + " where id=" + txt_id.getText());
            if (!correcto) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
                System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                SQL.Ejecucion("update plus set " + campo + "=" + valor + " where id=" + txt_id.getText());
            }
        }
    }

    private class Update extends Thread {

        String campo;
        String valor;

        public Update(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            boolean correcto = SQL.Ejecucion("update plus set " + campo + "='" + valor + "' where id=" + txt_id.getText());//Actualzia los registros...
            if (!correcto) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                SQL.Ejecucion("update plus set " + campo + "='" + valor + "' where id=" + txt_id.getText());
            }
        }
    }

    private class colocaimagenes extends Thread {

        @Override
        public void run() {

        }
    }

    public class ConvertidorUm extends StringConverter<UnidadMedida> {

        @Override
        public String toString(UnidadMedida object) {
            return object.getNombre();
        }

        @Override
        public UnidadMedida fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    public class Convertidorimpresores extends StringConverter<ImpresoresDespacho> {

        @Override
        public String toString(ImpresoresDespacho object) {
            return object.getNombre();
        }

        @Override
        public ImpresoresDespacho fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    public class Convertidormonitor extends StringConverter<Monitores> {

        @Override
        public String toString(Monitores object) {
            return object.getNombre();
        }

        @Override
        public Monitores fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    public class Convertidorimpuestos extends StringConverter<Impuestos> {

        @Override
        public String toString(Impuestos object) {
            System.out.println(object.getNombre());
            if (object.getNombre() == null) {
                return "";
            }
            return object.getNombre();

        }

        @Override
        public Impuestos fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    public class Convertidorsubcategoria extends StringConverter<SubcategoriaPlu> {

        @Override
        public String toString(SubcategoriaPlu object) {
            return object.getNombre();
        }

        @Override
        public SubcategoriaPlu fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
