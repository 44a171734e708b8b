/*
 * Controls a modal picker that lists subcategories and modifier groups as buttons, shows the
 * contents of the one clicked, and sends that choice back to the modifiers programmer. recibe_pos
 * stores the shared pos object, the option code and the item, then builds the list.
 * recibe_programador must also be called before accepting, since btn_aceptar hands id, idtipo and
 * option to that controller. Each list button reuses its idmysql field as a type tag, and that tag
 * decides how its contents are previewed.
 */
package Controlador;

import clases.Idnombre;
import clases.ScreenDisignerButton;

import dratenix.Plus;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.effect.Lighting;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class pos_programador_new_modificador implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private FlowPane panel_botones;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cerrar;
    @FXML
    private ScrollPane scrollpanem;
    @FXML
    private VBox vboxm;

    /**
     * Style shared by every preview button in panel_botones.
     */
    private String stiloverde = "-fx-background-radius:20; -fx-border-radius:20; -fx-background-color: #ffffff ; -fx-text-fill: #263238; -fx-font-weight: bold";
    private Lighting efecto = new Lighting();
    /**
     * idtipo and id hold the type tag and id of the last clicked list button. id stays empty until
     * a button is clicked, and accept does nothing while it is empty.
     */
    private String idtipo = "";
    private String id = "";
    /**
     * Option code passed in by recibe_pos and returned unchanged on accept.
     */
    private int option = 0;
    private pos_programador_modificadores pos_programador_modificadores;
    pos pos;
    public Plus plu;
    @FXML
    private Button btn_create_new_group;

    private ArrayList<Button> botones = new ArrayList<Button>();

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        scrollpanem.getStylesheets().add("styles/panelscroll.css");
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws IOException, IOException, IOException {
        // Without a selection the dialog stays open and only logs a message.
        if (!id.isEmpty()) {
            //enviar a ventana principal id + idtipo para cargar el nombre correspondiente.

            pos_programador_modificadores.recibe_seleccionmodificador(this.id, this.idtipo, this.option);
            Stage stage = (Stage) btn_cerrar.getScene().getWindow();
            stage.close();
        } else {
            System.out.println("id estaba empty en pos_programador_new_modificador..... ");
        }
    }

    @FXML
    private void btn_cerrar(ActionEvent event) {
        Stage stage = (Stage) btn_cerrar.getScene().getWindow();
        stage.close();
    }

    void recibe_pos(pos pos, int i, Plus plu) {
        this.option = i;
        this.pos = pos;
        this.plu = plu;
        Cargar_modificadores_nuevamente();
    }

    private void cargar_modificador(String id) {
        // Looks up the modifier group by its numeric id and adds one preview button per entry; the
        // preview buttons have no action.
        this.pos.posO.getCursores().getlistaPlusMod(this.pos.posO.getCursores().GetModificador(Integer.valueOf(id))).forEach(plu -> {
            Idnombre p = (Idnombre) plu;
            Button b = new Button();
            b.setStyle(stiloverde);
            b.setEffect(efecto);
            b.setText(p.getNombre());
            b.setPrefHeight(40);
            this.panel_botones.getChildren().add(b);
        });
    }

    private void cargar_subcategoria(String id) {
        // Works like cargar_modificador but lists the items of the subcategory with this id.
        this.pos.posO.getCursores().getlistaPlus(id).forEach(plu -> {
            Idnombre p = (Idnombre) plu;
            Button b = new Button();
            b.setStyle(stiloverde);
            b.setEffect(efecto);
            b.setText(p.getNombre());
            b.setPrefHeight(40);
            this.panel_botones.getChildren().add(b);
        });
    }

    private void asignar_funcionamiento(ScreenDisignerButton bt) {
        // A click records the selection and replaces the preview panel. Tag 1 lists a
        // subcategory's items, tag 2 shows a single item's short name, and tag 4 lists a modifier
        // group's entries; any other tag leaves the panel empty.
        bt.setOnAction((event) -> {
            this.id = bt.getId();
            this.idtipo = bt.getIdmysql();
            this.panel_botones.getChildren().clear();
            if (bt.getIdmysql().equalsIgnoreCase("1")) {
                //SUBCATEGORIA
                cargar_subcategoria(bt.getId());
            }
            if (bt.getIdmysql().equalsIgnoreCase("2")) {
                //plu
                Button b = new Button();
                b.setStyle(stiloverde);
                b.setEffect(efecto);
                b.setText(this.pos.posO.getCursores().GetPlu(Integer.valueOf(bt.getId())).getNombreCorto());
                b.setPrefHeight(40);
                this.panel_botones.getChildren().add(b);
            }

            if (bt.getIdmysql().equalsIgnoreCase("4")) {
                //MODIFICADOR
                cargar_modificador(bt.getId());
            }
        });
    }

    void recibe_programador(pos_programador_modificadores controller) {
        this.pos_programador_modificadores = controller;
    }

    @FXML
    private void btn_create_new_group(ActionEvent event) throws IOException {
        //pos_programador_creando_modificador
        FXMLLoader loader = new FXMLLoader();
        // Opens the group creation dialog with the same pos and item, and passes this controller
        // so that dialog can reach it.
        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_programador_creando_modificador.fxml").openStream());
        pos_programador_creando_modificador controler = loader.getController();
        controler.recibe_pos(this.pos, this.plu);
        controler.recibe_programador_new_modificador(this);
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
    }

    void Cargar_modificadores_nuevamente() {
        // Clearing both the box and the list first lets this method run again without duplicating
        // buttons.
        vboxm.getChildren().clear();
        vboxm.getChildren().sorted();
        botones.clear();
        this.pos.posO.getCursores().getListasubcategorias().forEach(sub -> {
            // Only subcategories whose screen link is not '0' are offered, tagged 1; every
            // modifier group below is tagged 4.
            if (!sub.getScreenLink().equalsIgnoreCase("0")) {
                            ScreenDisignerButton bt = new ScreenDisignerButton();
            bt.getFontType().setBold(true);
            bt.refrescar();
            bt.setText(sub.getNombre());
            bt.setId(sub.getId().toString());
            bt.setPrefWidth(Double.MAX_VALUE);
            bt.setPrefHeight(50);
            bt.setMinHeight(50);
            bt.setMaxHeight(50);
            bt.setIdmysql("1");
            this.asignar_funcionamiento(bt);
            botones.add(bt);
                
            }

    
        });
        
        
        this.pos.posO.getCursores().getListamodificadores().forEach(mod -> {

            ScreenDisignerButton bt = new ScreenDisignerButton();
            bt.getFontType().setBold(true);
            bt.refrescar();
            bt.setText(mod.getNombre());
            bt.setId(mod.getId().toString());
            bt.setPrefWidth(Double.MAX_VALUE);
            bt.setPrefHeight(50);
            bt.setMinHeight(50);
            bt.setMaxHeight(50);
            bt.setIdmysql("4");
            this.asignar_funcionamiento(bt);
            botones.add(bt);
        });
                  // Subcategories are added before modifier groups, and the stable sort keeps that
                  // order among buttons with the same first letter.
                  Sortbyname c= new Sortbyname();
            botones.sort(c);
            botones.forEach(bt->{
            this.vboxm.getChildren().add(bt);    
            });

    }
            /**
             * Orders buttons by the first character of their trimmed text only, compared by char
             * code. So 'Bebidas' and 'Bar' tie, and 'agua' sorts after 'Zumo'. A caption that is
             * empty after trimming makes substring throw.
             */
            class Sortbyname implements Comparator<Button> {
            @Override
            public int compare(Button a, Button b) {
                return a.getText().trim().substring(0, 1).compareTo(b.getText().trim().substring(0, 1));
            }

        }
}
