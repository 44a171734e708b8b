/*
 * A hostess-picking dialog: initialize fills a pane with one toggle button per hostess read from
 * the database. The caller then hands in the POS through recibe_pos, and optionally the allowed
 * count and the order line through recibe_minimo_maximo. Both must come before Ok is pressed,
 * because btn_aceptar reads pos and the limits. On Ok the number of selected buttons is checked
 * against the range. The choice then goes either to the POS's current hostess or to the line, and
 * the window closes. Cancel closes without touching either.
 */
package Controlador;

import clases.DetaPlus;
import clases.FECHAS;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion;

import pridator.VentaDetallePlusSenoritas;

/**
 * Picks the hostesses (senoritas, the active ones of silverpos.senoritas) of an order line whose
 * item pays them a commission (price mode 2, from PosO.addPlu): between the item's minimum and
 * number of hostesses; they are put on the line as its VentaDetallePlusSenoritas entries.
 * Opened by POS function 30 with no line, the one chosen becomes the POS's current hostess
 * (PosO.idsenorita / senorita).
 */
public class pos_senoritas_entradas implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_info;
    @FXML
    private FlowPane pane_senoritas;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;

    /**
     * Supplies idioma, utiliti and posO; it stays null until recibe_pos, so btn_aceptar can't run
     * before that call.
     */
    private pos pos;
    /**
     * Null means no order line was given, and Ok then sets the POS's current hostess instead of
     * filling a line.
     */
    private DetaPlus detaplu;
    /**
     * With the defaults 1 and 1, a caller that never calls recibe_minimo_maximo requires exactly
     * one hostess.
     */
    private int minimo = 1;
    private int maximo = 1;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_black_18dp.png"))));
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
        lbl_info.setText("");
        conexion con = new conexion();
        // Only active hostesses whose name isn't blank are listed, in name order, so the buttons
        // appear alphabetically.
        SQL consulta = new SQL(con.getConnection(), "select id,nombre from silverpos.senoritas where activo=1 and trim(nombre)<>'' order by nombre");
        try {
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    ToggleButton btn = new ToggleButton(rs.getString("nombre"));
                    // The button's id carries the hostess id as text; btn_aceptar turns it back
                    // with Integer.parseInt. elegidas casts every child of the pane to
                    // ToggleButton, so the pane must hold only these buttons.
                    btn.setId(rs.getString("id"));
                    btn.setPrefSize(150, 60);
                    btn.setWrapText(true);
                    btn.getStylesheets().add("styles/pos.css");
                    pane_senoritas.getChildren().add(btn);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(pos_senoritas_entradas.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Runs after the loop, and also after a logged SQLException, so the connection opened for
        // the query is released either way.
        con.desconectar();
    }

    public void recibe_pos(pos pos) {
        this.pos = pos;
        lbl_titulo.setText(pos.idioma.traducir("Senoritas"));
        btn_aceptar.setText(pos.idioma.traducir("Ok"));
        btn_cancelar.setText(pos.idioma.traducir("Cancelar"));
    }

    public void recibe_minimo_maximo(int minimo, int maximo, double comision, DetaPlus detaplu) {
        this.minimo = minimo;
        // An upper bound below the minimum is lifted to it, so the range is never empty: minimo 3
        // and maximo 1 give 3 - 3, and the label shows that.
        this.maximo = Math.max(minimo, maximo);
        this.detaplu = detaplu;
        lbl_info.setText(minimo + " - " + this.maximo);
    }

    /**
     * Walks the pane in child order, so the selection comes back in the buttons' name order.
     */
    private ArrayList<ToggleButton> elegidas() {
        ArrayList<ToggleButton> lista = new ArrayList<>();
        pane_senoritas.getChildren().forEach(n -> {
            if (((ToggleButton) n).isSelected()) {
                lista.add((ToggleButton) n);
            }
        });
        return lista;
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException {
        ArrayList<ToggleButton> elegidas = elegidas();
        // For example, with range 1 - 2 and three buttons selected, the error is shown and the
        // dialog stays open so the choice can be corrected.
        if (elegidas.size() < minimo || elegidas.size() > maximo) {
            pos.utiliti.MensajeError(pos.idioma.traducir("Senoritas") + ": " + minimo + " - " + maximo);
            return;
        }
        if (detaplu == null) {
            // Only the first selected hostess is taken here; under the default range of 1 - 1 she
            // is the only one.
            pos.posO.idsenorita = Integer.parseInt(elegidas.get(0).getId());
            pos.posO.senorita = elegidas.get(0).getText();
        } else {
            // Each chosen hostess becomes a fresh entry with zero commission and consumption,
            // stamped with the current time, the POS terminal and the user. The list replaces
            // whatever the line held before.
            ArrayList<VentaDetallePlusSenoritas> senoritas = new ArrayList<>();
            for (ToggleButton btn : elegidas) {
                VentaDetallePlusSenoritas sen = new VentaDetallePlusSenoritas();
                sen.setIdsenorita(Integer.parseInt(btn.getId()));
                sen.setSenorita(btn.getText());
                sen.setComision(BigDecimal.ZERO);
                sen.setConsumo(BigDecimal.ZERO);
                sen.setBorrado(false);
                sen.setCopia(0);
                sen.setFechatrans(FECHAS.FechaActualHora());
                sen.setIdterminal(pos.posO.getTerminal().getId());
                sen.setIduser(pos.posO.getUsuario().getId());
                sen.setNoFicha("");
                senoritas.add(sen);
            }
            detaplu.setVentaDetallePlusSenoritas(senoritas);
        }
        cerrar();
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        cerrar();
    }

    private void cerrar() {
        // The window is reached through any node of the scene; btn_cancelar is used by both the Ok
        // and Cancel paths.
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
}
