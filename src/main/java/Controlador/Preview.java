/*
 * Shows a print job as a scrolling column of labels so it can be checked before printing.
 * initialize sets the button icons, styles and translated captions. recibeTrabajoImpresion must
 * then be called: it stores the TrabajoImpresion and adds one label per row, which dar_formato
 * builds from the row's text, weight, alignment and font. The print button hands the stored job to
 * realizar_impresion, and the close button closes the window.
 */
package Controlador;

import clases.Idioma;
import clases.Row_print;
import clases.TrabajoImpresion;

import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class Preview implements Initializable {

    // <editor-fold defaultstate="collapsed" desc="Variables">
    @FXML private ScrollPane scrollpanem;
    @FXML private VBox vboxm;
    @FXML private Button cmdPrint;
    @FXML private Button cmdcolose;
    TrabajoImpresion trabajoimpresion;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Initializable">
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        System.out.println("Ejecutando preview...");
        //cargo las imaagenes
        cmdcolose.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/exit16.png"))));
        cmdPrint.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/print16.png"))));

        //Estilo a los botones
        cmdcolose.getStylesheets().add("styles/pos.css");
        cmdPrint.getStylesheets().add("styles/pos.css");

        // If the translations cannot be loaded, the error is logged and the buttons keep the text
        // they already had.
        try {
            Idioma idioma = new Idioma();
            cmdcolose.setText(idioma.traducir("Cerrar"));
            cmdPrint.setText(idioma.traducir("Imprimir"));
        } catch (SQLException ex) {
            Logger.getLogger(Preview.class.getName()).log(Level.SEVERE, null, ex);
        }

        scrollpanem.setStyle("-fx-font-size: 40px;");
        scrollpanem.getStylesheets().add("styles/panelscroll.css");
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Botones">
    @FXML
    private void cmdPrint(ActionEvent event) {
        // Requires recibeTrabajoImpresion to have run; before that the field is null.
        trabajoimpresion.realizar_impresion();
    }

    @FXML
    private void cmdcolose(ActionEvent event) {
        Stage stage = (Stage) cmdcolose.getScene().getWindow();//cierro la ventana
        stage.close();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="utiliti">
    public void recibeTrabajoImpresion(TrabajoImpresion trabajoImpre) {
        trabajoimpresion = trabajoImpre;
        // Labels are added as headers, then rows, then footer. When encabezadosfinal is true, a
        // blank line follows the headers, two blanks follow the footer and the headers are
        // repeated at the end. For example, 2 headers, 3 rows and 1 footer give 6 labels, or 11
        // with the flag set.
        trabajoimpresion.getEncabezados().forEach(row -> addLinea(row));
        if(trabajoimpresion.encabezadosfinal) addLinea(new Row_print(""));
        trabajoimpresion.getRows().forEach(row -> addLinea(row));
        trabajoimpresion.getPie().forEach(row -> addLinea(row));
        if(trabajoimpresion.encabezadosfinal) {
            addLinea(new Row_print(""));
            addLinea(new Row_print(""));
        }
        if(trabajoimpresion.encabezadosfinal) trabajoimpresion.getEncabezados().forEach(row -> addLinea(row));
    }
    private void addLinea(Row_print row) {
        Label label = dar_formato(row);
        vboxm.getChildren().add(label);
    }
    private Label dar_formato(Row_print row) {
        Label label = new Label();
        // Any NullPointerException while formatting is swallowed, and the label is returned with
        // whatever was set before it.
        try {
        // A row whose text is LineaLinea, ignoring case, becomes a centred rule of dashes, one per
        // unit of paper width. For example, a width of " 32 " is trimmed and yields 32 dashes. The
        // width is parsed again at every loop test.
        if (row.getTexto().equalsIgnoreCase("LineaLinea")) {
            label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            label.setText("");
            for (int i = 0; i < Integer.valueOf(trabajoimpresion.tipoPrinter.getPapelAncho().trim()) ; i++) {
                label.setText(label.getText() + "-");
            }
            label.setAlignment(Pos.CENTER);
        } else {
            label.setText(row.getTexto());

            if (row.isNegrito()) {
                // setStyle here replaces the whole style, so the weight must be set before the
                // font size and family are appended.
                label.setStyle("-fx-font-weight: bold");
            } else {
                label.setStyle("-fx-font-weight: regular");
            }

            //alineocion
            if (row.getAliniacion() == row.Align_center) {
                label.setAlignment(Pos.CENTER);
            }
            if (row.getAliniacion() == row.Align_left)  {
                label.setAlignment(Pos.TOP_LEFT);
                // Left-aligned rows get 11 leading spaces and right-aligned rows get 15 trailing
                // spaces, which moves the text in from the edges.
                label.setText("           " + label.getText());
            }
            if (row.getAliniacion() == row.Align_right)  {
                label.setAlignment(Pos.TOP_RIGHT);
                label.setText(label.getText() + "               ");
            }

            //Fuente
            if (row.getFont().equalsIgnoreCase(row.FontA)) {
                label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            }
            if (row.getFont().equalsIgnoreCase(row.FontB)) {
                label.setStyle(label.getStyle() + "; -fx-font-size:20px");
            }
            if (row.getFont().equalsIgnoreCase(row.Fontc)) {
                label.setStyle(label.getStyle() + "; -fx-font-size:24px");
            }

            // A monospaced family gives every character the same width, so space-padded columns
            // line up.
            label.setStyle(label.getStyle() + "; -fx-font-family: 'monospaced'");
        }

            // An unbounded max width lets each label stretch across the VBox, so its alignment has
            // room to take effect.
            label.setMaxWidth(Double.MAX_VALUE);
        } catch(java.lang.NullPointerException e) {}
        return label;
    }
    // </editor-fold>
}
