/*
 * Drives a customer display that shows a rotating background picture while idle and the lines and
 * totals of a sale while one is in progress. A Timeline started by the inner Time thread swaps the
 * background every nine seconds, unless desactiva_fotos is set or the change label is visible. The
 * pos screen switches modes with detenerfotos_ponerinfo and iniciarfotos_ponerinfo, sends sale
 * lines to recibe_detalle and sets the totals through the recibe_ methods. recibe_pos must come
 * first, because recibe_detalle rounds modifier lines through pos.
 */
package Controlador;

import clases.DetaPlus;
import clases.RowDisplay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.collections.transformation.FilteredList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;
import javafx.util.Duration;

/**
 * FXML Controller class
 */
public class pos_display implements Initializable {

    private pos pos;

    @FXML
    private Label lbl_cantidad;
    @FXML
    private Label lbl_precio;
    @FXML
    private Label lbl_descripcion;
    @FXML
    private Label lbl_descuento;
    @FXML
    private Label lbl_total;
    @FXML
    private Label row1_cantidad;
    @FXML
    private Label row1_precio;
    @FXML
    private Label row1_descripcion;
    @FXML
    private Label row1_descuento;
    @FXML
    private Label row1_total;
    @FXML
    private Label row2_cantidad;
    @FXML
    private Label row2_precio;
    @FXML
    private Label row2_descripcion;
    @FXML
    private Label row2_descuento;
    @FXML
    private Label row2_total;
    @FXML
    private Label row3_cantidad;
    @FXML
    private Label row3_precio;
    @FXML
    private Label row3_descripcion;
    @FXML
    private Label row3_descuento;
    @FXML
    private Label row3_total;
    @FXML
    private Label lbl_subtotal;
    @FXML
    private Label lbl_subtotal_valor;
    @FXML
    private Label lbl_descuento_;
    @FXML
    private Label lbl_totaldescuento;
    @FXML
    private Label lbl_taxes;
    @FXML
    private Label lbl_total_taxes;
    @FXML
    private Label lbl_total_valor;
    @FXML
    private HBox Hbox1;
    @FXML
    private HBox Hbox5;
    @FXML
    private HBox Hbox6;

    @FXML
    private HBox Hbox7;
    @FXML
    private HBox Hbox8;
    @FXML
    private Label row4_cantidad;
    @FXML
    private Label row4_precio;
    @FXML
    private Label row4_descripcion;
    @FXML
    private Label row4_descuento;
    @FXML
    private Label row4_total;
    @FXML
    private Label row5_cantidad;
    @FXML
    private Label row5_precio;
    @FXML
    private Label row5_descripcion;
    @FXML
    private Label row5_descuento;
    @FXML
    private Label row5_total;
    /**
     * Position in ListaImagenes of the picture now shown by the slideshow. It starts at 0, and
     * cambiar_imagen advances it before loading, so the first swap shows the second picture.
     */
    private Integer indice;
    private Image[] Imagenes;
    /**
     * Full paths of the files found in each direct subfolder of C:\menus, filled by
     * LoadAllPictures.
     */
    private ArrayList<String> ListaImagenes = new ArrayList<>();
    @FXML
    private AnchorPane myContainer;
    @FXML
    private HBox HboxRow1;

    @FXML
    private HBox HboxRow2;
    @FXML
    private HBox HboxRow3;
    @FXML
    private HBox HboxRow4;
    @FXML
    private HBox HboxRow5;
    /**
     * Stays null when no slideshow pictures were found, so every use checks it first.
     */
    private Time hilotime = null;
    /**
     * While true, each slideshow tick leaves the background alone. It also makes
     * detenerfotos_ponerinfo do nothing on repeated calls. recibecambio and detenerfotos_ponerinfo
     * set it; quitacambio and iniciarfotos_ponerinfo clear it.
     */
    private boolean desactiva_fotos = false;
    /**
     * Sum of ahorro over every item passed to the last recibe_detalle call, modifier items
     * included.
     */
    private double totalahorro = 0;
    private ArrayList<RowDisplay> RowsList = new ArrayList<>();
    /**
     * A field rather than a local, because the lambda in recibe_detalle reassigns it and lambdas
     * can only read effectively final locals.
     */
    RowDisplay row = null;
    @FXML
    private HBox HboxDisplay;
    /**
     * The colorencendido style marks the newest filled line row; the colorapagado style goes on
     * the rows above it.
     */
    private String colorencendido = "-fx-background-color: #cfd8dc;-fx-background-radius: 15";
    private String colorapagado = "-fx-background-color:  #eeeeee;-fx-background-radius: 15";
    @FXML
    private Label Lbl_ttulo_diplay;
    @FXML
    private HBox HboxEBT;
    @FXML
    private Label lbl_total_ebt;
    @FXML
    private Label lbl_cambio;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        lbl_cambio.setVisible(false);
        // The slideshow index is reset here before the Time thread can start reading it.
        indice = 0;
        // Builds the slideshow list before the main picture is loaded, and starts the slideshow
        // when it found pictures. A missing folder or a missing MainPicture.jpg leaves the display
        // without a background picture.
        LoadAllPictures();
        if (!ListaImagenes.isEmpty()) {
            hilotime = new Time();
            hilotime.start();
        }
        FileInputStream inputstream = null;
        try {
            inputstream = new FileInputStream("C:\\menus\\MainPicture.jpg");
        } catch (FileNotFoundException ex) {
            System.out.println("imagen no encontrada.");
        }
        if (inputstream != null) {
        Image image = new Image(inputstream);
        // Width and height are 100 percent of the container, and contain=true with cover=false
        // scales the whole picture to fit inside it while keeping its aspect ratio.
        BackgroundSize backgroundSize = new BackgroundSize(100, 100, true, true, true, false);
        BackgroundImage backgroundImage = new BackgroundImage(image, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.CENTER, backgroundSize);
        Background background = new Background(backgroundImage);
        myContainer.setBackground(background);
        }
        // Starts in idle mode, with every detail row and total box hidden so only the picture
        // shows.
        quitar_detalle();
    }

    /**
     * Only sets the text; unlike recibecambio, it neither shows the label nor holds the slideshow.
     */
    public void recibe_cambio(String cambio) {
        this.lbl_cambio.setText(cambio);
    }

    /**
     * Only subfolders are scanned, so files sitting directly in C:\menus, such as MainPicture.jpg,
     * are left out of the slideshow. When the folder is missing, list returns null and the
     * NullPointerException is caught, which leaves the list empty.
     */
    public void LoadAllPictures() {
        ListaImagenes.clear();

        try {
            File file = new File("C:\\menus\\");
            String[] directories = file.list(new FilenameFilter() {
                @Override
                public boolean accept(File current, String name) {
                    return new File(current, name).isDirectory();
                }
            });
            for (int i = 0; i < directories.length; i++) {
                // Get directory
                String SubDirectori = "C:\\menus\\" + directories[i] + "\\";
                ArrayList<String> al = GetFiles(SubDirectori);
                // poner nombres de archivos en List<<String>.  
                al.forEach((ximagen) -> {
                    ListaImagenes.add(ximagen);
                });
            }
        } catch (NullPointerException ex) {
            System.out.println("No se ha encontrado directorio c:menus para iniciar display...");
        }
    }

    /**
     * Returns the full path of each regular file in the folder, of any extension; nested folders
     * are skipped. SubDirectori must end with a backslash for the concatenated paths to be valid.
     */
    private ArrayList<String> GetFiles(String SubDirectori) {
        ArrayList<String> al = new ArrayList<>();
        // get the folder list
        File folder = new File(SubDirectori);
        File[] listOfFiles = folder.listFiles();
        for (int i = 0; i < listOfFiles.length; i++) {
            if (listOfFiles[i].isFile()) {
                System.out.println("File " + listOfFiles[i].getName());
                al.add(SubDirectori + listOfFiles[i].getName());
            } else if (listOfFiles[i].isDirectory()) {

            }
        }
        return al;
    }

    /**
     * Must be called before recibe_detalle, which uses pos.utiliti to round modifier lines.
     */
    public void recibe_pos(pos pos) {
        this.pos = pos;
    }

    private void poner_detalle() throws InterruptedException {
        // Interrupting the thread does not stop the Timeline that it started. Pictures are held
        // back by desactiva_fotos, which every tick checks.
        if (hilotime != null && hilotime.isAlive()) {
            hilotime.interrupt();
        }

        Hbox1.setVisible(true);
        HboxRow1.setVisible(true);
        HboxRow2.setVisible(true);
        HboxRow3.setVisible(true);
        Hbox5.setVisible(true);
        Hbox6.setVisible(true);
        Hbox7.setVisible(true);
        Hbox8.setVisible(true);
        HboxRow4.setVisible(true);
        HboxRow5.setVisible(true);
        HboxDisplay.setVisible(true);

    }

    /**
     * Only row 1's text is cleared. Rows 2 to 5 keep their old text while hidden, and
     * deployar_enDisplay overwrites a row whenever it shows it again.
     */
    private void quitar_detalle() {
        HboxEBT.setVisible(false);
        Hbox1.setVisible(false);
        HboxRow1.setVisible(false);
        row1_cantidad.setText("");
        row1_precio.setText("");
        row1_descripcion.setText("");
        row1_descuento.setText("");
        row1_total.setText("");

        HboxRow2.setVisible(false);
        HboxRow3.setVisible(false);
        Hbox5.setVisible(false);
        Hbox6.setVisible(false);
        Hbox7.setVisible(false);
        Hbox8.setVisible(false);
        HboxRow4.setVisible(false);
        HboxRow5.setVisible(false);
        HboxDisplay.setVisible(false);
        // Thread.start() on a thread that was already started throws IllegalThreadStateException.
        // hilotime only schedules the slideshow and ends at once, so it is not interrupted and
        // this branch does not run.
        if (hilotime != null && hilotime.isInterrupted()) {
            hilotime.start();
        }

    }

    /**
     * Switches to sale mode only on the first call since the last reset of desactiva_fotos. It
     * shows the totals boxes, hides the line rows until recibe_detalle fills them and removes the
     * background picture.
     */
    void detenerfotos_ponerinfo() throws InterruptedException {

        if (!desactiva_fotos) {

            desactiva_fotos = true;
            poner_detalle();
            // poner_detalle has just shown every row, so the line rows are hidden again to start
            // the sale empty.
            HboxRow1.setVisible(false);

            row1_cantidad.setText("");
            row1_precio.setText("");
            row1_descripcion.setText("");
            row1_descuento.setText("");
            row1_total.setText("");
            HboxDisplay.setVisible(true);
            HboxRow2.setVisible(false);
            HboxRow3.setVisible(false);
            HboxRow4.setVisible(false);
            HboxRow5.setVisible(false);
            myContainer.setBackground(null);

        }

    }

    /**
     * Returns to idle mode and puts MainPicture.jpg back as the background; when that file is
     * missing, the background stays empty until the next slideshow tick.
     */
    void iniciarfotos_ponerinfo() {
        desactiva_fotos = false;
        quitar_detalle();
        FileInputStream inputstream = null;
        try {
            inputstream = new FileInputStream("C:\\menus\\MainPicture.jpg");
        } catch (FileNotFoundException ex) {
        }
        if (inputstream != null) {
        Image image = new Image(inputstream);
        BackgroundSize backgroundSize = new BackgroundSize(100, 100, true, true, true, false);
        BackgroundImage backgroundImage = new BackgroundImage(image, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.CENTER, backgroundSize);
        Background background = new Background(backgroundImage);
        myContainer.setBackground(background);
        }
    }

    /**
     * Setting desactiva_fotos and showing the label both stop the slideshow ticks from changing
     * the picture while the change amount is on screen.
     */
    public void recibecambio(String Cambio) {
        desactiva_fotos = true;
        System.out.println("recibiendo cambioo..." + Cambio);
        lbl_cambio.setVisible(true);
        lbl_cambio.setText(Cambio);
        System.out.println("Cambio en label : " + lbl_cambio.getText());

    }

    /**
     * The background picture is not restored here; the next slideshow tick sets one when there are
     * pictures, since both of its conditions now pass.
     */
    void quitacambio() {
        System.out.println("quitando el cambio....");
        quitar_detalle();
        desactiva_fotos = false;
        lbl_cambio.setVisible(false);

    }

    public void cerrar() {
        Stage stage = (Stage) Hbox1.getScene().getWindow();
        stage.close();
    }

    /**
     * Builds one display line per item that is not a modifier. Each modifier adds its total and
     * ahorro to the line above it, and the unit price is then recomputed as total divided by
     * quantity. Example: an item with qty 2 and total 10.00, followed by a modifier with total
     * 1.50, gives a line total of 11.50 and a price of 5.75. An empty list leaves RowsList empty,
     * so the display only clears its rows.
     */
    void recibe_detalle(FilteredList<DetaPlus> DetaPlusList) {
        row = null;
        if (RowsList != null) {
            RowsList.clear();
        } else {
            RowsList = new ArrayList<>();
        }
        totalahorro = 0;
        DetaPlusList.forEach((detaPlu) -> {

            if (!detaPlu.isModificador()) {
                // A new main item closes the line in progress, and a copy of it is queued before
                // row is replaced.
                if (row != null) {
                    RowDisplay r = new RowDisplay();
                    r.setAhorro(row.getAhorro());
                    r.setDescripcion(row.getDescripcion());
                    r.setPrice(row.getPrice());
                    r.setQty(row.getQty());
                    r.setTotal(row.getTotal());
                    RowsList.add(r);
                }
                row = new RowDisplay();
                row.setAhorro(detaPlu.getAhorro());
                row.setDescripcion(detaPlu.getDescripcion());
                row.setPrice(detaPlu.getPrecio());
                row.setTotal(detaPlu.getTotal());
                row.setQty(detaPlu.getCantidad());
            } else if (row != null) {

                row.setTotal(pos.utiliti.redondear_double_2_decimales(row.getTotal() + detaPlu.getTotal()));
                row.setAhorro(pos.utiliti.redondear_double_2_decimales(row.getAhorro() + detaPlu.getAhorro()));
                row.setPrice(pos.utiliti.redondear_double_2_decimales(row.getTotal() / row.getQty()));
            }

            // The last element is matched by reference, so the line still in progress is queued
            // once the final item has been handled.
            if (DetaPlusList.get(DetaPlusList.size() - 1) == detaPlu) {
                RowsList.add(row);
            }
            totalahorro = totalahorro + detaPlu.getAhorro();

        });

        deployar_enDisplay(RowsList);
    }

    void recibe_subtotal(String subtotal) {
        lbl_subtotal_valor.setText(subtotal);
    }

    void recibe_total_taxes(String taxes) {
        lbl_total_taxes.setText(taxes);
    }

    void recibe_total_total(String total) {
        lbl_total_valor.setText(total);
    }

    private void deployar_enDisplay(ArrayList<RowDisplay> RowsList) {
        row1_cantidad.setText("");
        row1_precio.setText("");
        row1_descripcion.setText("");
        row1_descuento.setText("");
        row1_total.setText("");
        HboxRow1.setVisible(false);
        HboxRow2.setVisible(false);
        HboxRow3.setVisible(false);
        HboxRow4.setVisible(false);
        HboxRow5.setVisible(false);

        RowsList.forEach((r) -> {
            if (!HboxRow1.isVisible()) {

                HboxRow1.setVisible(true);

                HboxRow1.setStyle(colorencendido);
                row1_cantidad.setText(String.valueOf(r.getQty()));
                row1_precio.setText(String.valueOf(r.getPrice()));
                row1_descripcion.setText(r.getDescripcion().trim());
                row1_descuento.setText(String.valueOf(r.getAhorro()));
                row1_total.setText(String.valueOf(r.getTotal()));

            } else if (!HboxRow2.isVisible()) {
                HboxRow2.setVisible(true);
                HboxRow1.setStyle(colorapagado);
                HboxRow2.setStyle(colorencendido);
                row2_cantidad.setText(String.valueOf(r.getQty()));
                row2_precio.setText(String.valueOf(r.getPrice()));
                row2_descripcion.setText(r.getDescripcion().trim());
                row2_descuento.setText(String.valueOf(r.getAhorro()));
                row2_total.setText(String.valueOf(r.getTotal()));
            } else if (!HboxRow3.isVisible()) {
                HboxRow1.setStyle(colorapagado);
                HboxRow2.setStyle(colorapagado);

                HboxRow3.setStyle(colorencendido);

                HboxRow3.setVisible(true);
                row3_cantidad.setText(String.valueOf(r.getQty()));
                row3_precio.setText(String.valueOf(r.getPrice()));
                row3_descripcion.setText(r.getDescripcion().trim());
                row3_descuento.setText(String.valueOf(r.getAhorro()));
                row3_total.setText(String.valueOf(r.getTotal()));
            } else if (!HboxRow4.isVisible()) {
                HboxRow1.setStyle(colorapagado);
                HboxRow2.setStyle(colorapagado);
                HboxRow3.setStyle(colorapagado);
                HboxRow4.setStyle(colorencendido);

                HboxRow4.setVisible(true);
                row4_cantidad.setText(String.valueOf(r.getQty()));
                row4_precio.setText(String.valueOf(r.getPrice()));
                row4_descripcion.setText(r.getDescripcion().trim());
                row4_descuento.setText(String.valueOf(r.getAhorro()));
                row4_total.setText(String.valueOf(r.getTotal()));
            } else if (!HboxRow5.isVisible()) {
                HboxRow1.setStyle(colorapagado);
                HboxRow2.setStyle(colorapagado);
                HboxRow3.setStyle(colorapagado);
                HboxRow4.setStyle(colorapagado);

                HboxRow5.setStyle(colorencendido);
                HboxRow5.setVisible(true);
                row5_cantidad.setText(String.valueOf(r.getQty()));
                row5_precio.setText(String.valueOf(r.getPrice()));
                row5_descripcion.setText(r.getDescripcion().trim());
                row5_descuento.setText(String.valueOf(r.getAhorro()));
                row5_total.setText(String.valueOf(r.getTotal()));

            } else {
                // The styles are not touched here, because row 5 is already the highlighted row
                // from the fifth line.
                row1_cantidad.setText(row2_cantidad.getText());
                row1_precio.setText(row2_precio.getText());
                row1_descripcion.setText(row2_descripcion.getText());
                row1_descuento.setText(row2_descuento.getText());
                row1_total.setText(row2_total.getText());

                row2_cantidad.setText(row3_cantidad.getText());
                row2_precio.setText(row3_precio.getText());
                row2_descripcion.setText(row3_descripcion.getText());
                row2_descuento.setText(row3_descuento.getText());
                row2_total.setText(row3_total.getText());

                row3_cantidad.setText(row4_cantidad.getText());
                row3_precio.setText(row4_precio.getText());
                row3_descripcion.setText(row4_descripcion.getText());
                row3_descuento.setText(row4_descuento.getText());
                row3_total.setText(row4_total.getText());

                row4_cantidad.setText(row5_cantidad.getText());
                row4_precio.setText(row5_precio.getText());
                row4_descripcion.setText(row5_descripcion.getText());
                row4_descuento.setText(row5_descuento.getText());
                row4_total.setText(row5_total.getText());

                row5_cantidad.setText(String.valueOf(r.getQty()));
                row5_precio.setText(String.valueOf(r.getPrice()));
                row5_descripcion.setText(r.getDescripcion().trim());
                row5_descuento.setText(String.valueOf(r.getAhorro()));
                row5_total.setText(String.valueOf(r.getTotal()));

            }

        });

    }

    void recibe_titulo(String titulo) {
        Lbl_ttulo_diplay.setText(titulo);
    }

    /**
     * The total label and the Hbox5 and Hbox1 boxes take one background colour during a refund and
     * another otherwise.
     */
    void procesandoRefound(boolean refound) {
        if (refound) {
            lbl_total_valor.setStyle("-fx-background-color:#b71c1c; -fx-background-radius:15 ");
            Hbox5.setStyle("-fx-background-color:#b71c1c; -fx-background-radius:10 ");
            Hbox1.setStyle("-fx-background-color:#b71c1c; -fx-background-radius:10 ");
        } else {
            lbl_total_valor.setStyle("-fx-background-color:  #424242; -fx-background-radius:15 ");
            Hbox5.setStyle("-fx-background-color:  #424242; -fx-background-radius:10 ");
            Hbox1.setStyle("-fx-background-color:  #424242; -fx-background-radius:10 ");

        }

    }

    /**
     * An empty string hides the EBT box and clears its label; any other text shows it. A null
     * argument throws at isEmpty.
     */
    void recibe_total_ebt(String EBT) {
        if (EBT.isEmpty()) {
            HboxEBT.setVisible(false);
            lbl_total_ebt.setText("");

        } else {
            HboxEBT.setVisible(true);
            lbl_total_ebt.setText(EBT);
        }
    }

    void reibe_descuentos(String ahorro) {
        lbl_totaldescuento.setText(ahorro);
    }

    /**
     * Hides only the label; unlike quitacambio, it leaves desactiva_fotos and the detail rows as
     * they are.
     */
    public void quita_cambio() {
        lbl_cambio.setVisible(false);
    }

    /**
     * run only builds and starts the Timeline, so the thread ends almost at once while the
     * Timeline keeps firing. Timeline handlers run on the JavaFX application thread, so
     * cambiar_imagen can change myContainer directly.
     */
    private class Time extends Thread {

        @Override
        public void run() {
            SimpleDateFormat time = new SimpleDateFormat("hh:mm a");
            Timeline timeline = new Timeline(
                    new KeyFrame(Duration.millis(9000), event -> {
                        // A tick is skipped while a sale or a change amount is on screen, but the
                        // Timeline keeps cycling.
                        if (!desactiva_fotos && !lbl_cambio.isVisible()) {
                            cambiar_imagen();
                        }

                    }));
            timeline.setCycleCount(Animation.INDEFINITE);
            timeline.play();
        }

        private void cambiar_imagen() {
            System.out.println("corriendo hilo...");
            // Advances the index and wraps to the start of the list. With three pictures it goes
            // 0, 1, 2, 0; with one picture it stays at 0.
            if (indice + 1 <= ListaImagenes.size() - 1) {
                indice = indice + 1;
            } else {
                indice = 0;
            }
            FileInputStream inputstream = null;
            try {
                inputstream = new FileInputStream(ListaImagenes.get(indice));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
            Image image = new Image(inputstream);
            BackgroundSize backgroundSize = new BackgroundSize(100, 100, true, true, true, false);
            BackgroundImage backgroundImage = new BackgroundImage(image, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.CENTER, backgroundSize);
            Background background = new Background(backgroundImage);
            myContainer.setBackground(background);
        }
    }

}
