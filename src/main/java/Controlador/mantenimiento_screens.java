/*
 * A JavaFX controller for a screen designer: it loads one screen record with its buttons and
 * tables onto a canvas pane, lets the user place, select, move, resize, align, style and link
 * them, and writes the canvas back to the database. Positions and sizes are stored in a 1024 by
 * 720 reference space, so cargar_registro scales stored values up by resX/1024 and resY/720 and
 * Guardar scales canvas values back down. Toolbar buttons set modes on the shared comportamiento
 * object (drag, move, grow, shrink, align, same size, delete, copy, font or color paint). The
 * click handler installed by AsignarFuncionamiento reads those modes to decide what a click on a
 * canvas button does. BotonSeleccionado and LabelSeleccionado hold the current selection, and
 * other dialogs that receive this controller report back through its package-private recibe_*
 * methods.
 */
package Controlador;

import DAO.CheckDao;
import DAO.ScreensDao;

import clases.Comportamiento_screendesigner;
import clases.Font_type;
import clases.IMAGENES;
import clases.Idioma;
import clases.Idnombre;
import clases.Mesa;
import clases.ScreenDisignerButton;
import clases.Utilitis;

import dratenix.Checkx;
import dratenix.SalonMesas;
import dratenix.Screens;
import dratenix.ScreensBotones;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.effect.Light;
import javafx.scene.effect.Lighting;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.text.Font;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import mysql.SQL;

import org.controlsfx.control.Notifications;

public class mantenimiento_screens implements Initializable {

     @FXML
    private AnchorPane paneprincipal;
    /**
     * Design canvas. Its children are the designer buttons, the table labels, the alignment line
     * and, when the screen has a grid, the loaded check pane; Guardar and GuardarScreen decide
     * what to persist by the exact runtime class name of each child.
     */
    @FXML
    private Pane containercuerpo;
    /**
     * Toolbar row that every menu method fills after limpiar_botones has emptied it, so only one
     * menu's buttons are present at a time.
     */
    @FXML
    private HBox cnt_botones;
    /**
     * Shows the current screen name; menu_inicial and configuracion_screen append it as the last
     * toolbar child, after the buttons.
     */
    Label lbl_titulo;
    /**
     * Guide line added to the canvas in initialize; move_buton_align hides it when alignment mode
     * is switched off.
     */
    Line line;
    private double ancho;
    private double alto;
    Idioma idioma;
    /**
     * Security level of the loaded screen as text, "0" by default; cargar_registro refreshes it
     * from the record and configuracion_screen uses it as the caption of the security button.
     */
    String nivel_seguridad="0";
    /**
     * One distant light shared by both lighting effects below, so selected and unselected buttons
     * are lit from the same direction.
     */
    Light.Distant light = new Light.Distant();
    /**
     * Look of an unselected designer button; handlers put it back on the previously selected
     * button when selection moves.
     */
    Lighting efecto = new Lighting();
    /**
     * Look of the selected button or table; the larger diffuse constant makes it render brighter
     * than efecto.
     */
    Lighting shadow = new Lighting();
    /**
     * Table whose editor dialog was opened last; recibe_modificacion_label writes the dialog's
     * result into it.
     */
    Mesa Mesa_seleccionada;
    Image ImagenBackgroud = null;
    byte[] ImagenBackgroudbyte = null;
    /**
     * Controller of the check grid pane, assigned each time check_poner loads it and null until
     * the first load.
     */
    mantemiento_screens_check grid;
    Utilitis utiliti;
    mantenimiento_screens mant_screen;
    Comportamiento_screendesigner comportamiento;
    /**
     * Button that most edit actions apply to; null means no button is selected and those actions
     * show the select-button notification instead.
     */
    ScreenDisignerButton BotonSeleccionado = null;
    /**
     * The toolbar button references below are reassigned whenever their menu is rebuilt; the
     * toggle methods only restyle them, and several of them dereference btn_font, btn_color,
     * btn_eliminar and btn_nuevo without a null check, which holds because iniciar_config_button
     * assigns all four before any of its buttons can be clicked.
     */
    Button btn_nuevo = null;
    Button btn_copiarbotones = null;
    Button btn_move_drag = null;
    Button btn_color = null;
    Button btn_agrandar = null;
    Button btn_encoger = null;
    Button btn_mover = null;
    Button btn_aliniacion = null;
    Button btn_sourcelink = null;
    Button btn_1x;
    Button btn_10x;
    Button btn_25x;
    Button btn_samesize;
    Button btn_eliminar;
    Button btn_caption;
    Button btn_font;
    Button btn_redondo;
    Button btn_transparente;
    /**
     * Check grid pane loaded by check_poner; check_quitar removes it from the canvas but keeps the
     * reference.
     */
    Pane newLoadedPane;
    /**
     * While set, each click on a canvas button takes the next item from this helper instead of
     * selecting the button; recibe_controlador_msis sets and clears it.
     */
    mantenimiento_screens_asignando_items_secuenciales msis;
    String marcando="";
    /**
     * While set, and msis is not, each click on a canvas button takes the next category from this
     * helper.
     */
    mantenimiento_screens_asignando_items_secuenciales_categoria msisc;
    /**
     * Selected table label; the click handlers keep it and BotonSeleccionado from both holding a
     * highlight at once.
     */
    Label LabelSeleccionado = null;
    /**
     * Entity of the screen being edited; cargar_registro replaces it and Guardar fills its
     * collections before updating it.
     */
    Screens screens;
    /**
     * These check boxes are the graphics of the caption, round and transparent toggle buttons;
     * AsignarFuncionamiento syncs them to each clicked button.
     */
    CheckBox ChkCaption;
    CheckBox ChkRedondo;
     CheckBox ChkTransparente;
    /**
     * Cleared and refilled on each save; the same instances are attached to the screens entity.
     */
    Collection<SalonMesas> salonMesasCollection = new ArrayList<>();
    Collection<ScreensBotones> ScreenBotonesCollection = new ArrayList<>();
    ContextMenu contextmenu;
    MenuItem item1;
    /**
     * Last table pressed while drag mode is on, set by the table press handler.
     */
    Label labelaborrar = null;
    IMAGENES imagenes = new IMAGENES();
    /**
     * Copy buffer: every button clicked while copy mode is on is appended here, and pegar_boton
     * places its contents on the canvas.
     */
    Collection<ScreenDisignerButton> BotonesCollection = new ArrayList<>();
    public static Principal pc;
    /**
     * Check record with id 1, handed to the grid controller whenever the grid is shown or its
     * visibility settings change.
     */
    Checkx checkx=null;
    /**
     * A field rather than a local because the lambda in Guardar assigns it; it records whether the
     * canvas held any button or table.
     */
    boolean tieneregistros = false;
    /**
     * Same-size mode chosen in its dialog: 1 copies width, 2 copies height, 3 copies both, any
     * other value leaves clicked buttons unchanged.
     */
    private int make_same_size = 0;
    /**
     * Width of each toolbar button, recomputed from the screen width by every menu method before
     * it builds its buttons.
     */
    private double ancho_botones = 0.0;
    @FXML
    private Label lbl_titulob;

    /**
     * Order matters: the resolution and idioma must exist before menu_inicial sizes and translates
     * the toolbar, and checkx must be read before cargar_registro may show the grid. If the Idioma
     * constructor throws, the error is logged and idioma stays null for the calls that follow.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        lbl_titulob.setText("");
        // resX and resY are the monitor size in pixels; every load and save scales by them against
        // the 1024 by 720 reference, e.g. on a 1920 by 1080 monitor a factor of 1.875 horizontally
        // and 1.5 vertically.
        toolkit = Toolkit.getDefaultToolkit();
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        resX = screenSize.width;
        resY = screenSize.height;
        LabelSeleccionado = null;
        // An azimuth of -135 degrees lights both effects from the same corner; only shadow gets a
        // diffuse constant of 2.0, which makes it the brighter selection look.
        light.setAzimuth(-135.0f);
        efecto.setLight(light);
        efecto.setSurfaceScale(5.0f);
        shadow.setLight(light);
        shadow.setSurfaceScale(5.0f);
        shadow.setDiffuseConstant(2.0);

        lbl_titulo = new Label();
        lbl_titulo.setVisible(true);
        lbl_titulo.setWrapText(true);
        // A minimum width of Double.MAX_VALUE makes the title take all remaining room in the
        // toolbar row after the buttons.
        lbl_titulo.setMinWidth(Double.MAX_VALUE);
        lbl_titulo.setFont(new Font("Arial", 30));
        btn_font=null;
        screens = new Screens();
        msis = null;
        utiliti = new Utilitis("Mantenimiento Screens...");
        comportamiento = new Comportamiento_screendesigner();
        line = new Line();
        line.setStyle("-fx-stroke:#ffffff");
        line.setVisible(true);
        newLoadedPane = null;

        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
        }

        menu_inicial();
        // Kept so that lambdas and dialogs can be handed this controller as mant_screen.
        mant_screen = this;
        containercuerpo.getChildren().add(line);
        // The check record with id 1 is handed to the check grid when the grid is shown. It is
        // read once here, before the first screen can show its grid, and read again after the
        // visibility dialog closes.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        try {
            CheckDao dao = new CheckDao(Manager);
            checkx = dao.findById(1);
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
        }
         Manager.close();
        Factory.close();
        // Screen id 1 is opened first; borrar_screen refuses to clear this same id.
        cargar_registro("1");
    }

    /**
     * Acts only in drag mode (mover 1). It moves the selection to the pressed button, swapping the
     * highlight effects unless alignment mode is on, and records the press point in scene
     * coordinates and the button's translate offsets as the base for the drag handler.
     */
    EventHandler<MouseEvent> ButtonOnMousePressedEventHandler
            = new EventHandler<MouseEvent>() {

        @Override
        public void handle(MouseEvent t) {

            if (comportamiento.getMover() == 1) {
                if (BotonSeleccionado != null && comportamiento.getAliniacion() == 0) {
                    BotonSeleccionado.setEffect(efecto);
                }
                BotonSeleccionado=(ScreenDisignerButton)t.getSource();
                if (comportamiento.getAliniacion() == 0) {
                    BotonSeleccionado.setEffect(shadow);
                }              
                BSceneX = t.getSceneX();
                BSceneY = t.getSceneY();
                BTranslateX = ((Button) (t.getSource())).getTranslateX();
                BTranslateY = ((Button) (t.getSource())).getTranslateY();
            }

        }
    };
      /**
       * Drag base for buttons, written by the press handler and read by the drag handler; the
       * press always fires before the first drag event of a gesture.
       */
      double BSceneX, BSceneY, BTranslateX, BTranslateY;
      /**
       * Translates the button by how far the pointer has moved since the press. Example: pressed
       * at scene x 300 with translateX 100, dragged to scene x 340, giving an offset of 40 and a
       * new translateX of 140.
       */
      EventHandler<MouseEvent> ButtonOnMouseDraggedEventHandler
            = new EventHandler<MouseEvent>() {

        @Override
        public void handle(MouseEvent t) {
            if (comportamiento.getMover() == 1) {
                double offsetX = t.getSceneX() - BSceneX;
                double offsetY = t.getSceneY() - BSceneY;

                double newTranslateX = BTranslateX + offsetX;
                double newTranslateY = BTranslateY + offsetY;

                ((Button) (t.getSource())).setTranslateX(newTranslateX);
                ((Button) (t.getSource())).setTranslateY(newTranslateY);
            }

        }
    };
      /**
       * Table counterpart of the button press handler: in drag mode it records the press point and
       * translate offsets and remembers the table in labelaborrar, but does not change the
       * selection.
       */
      EventHandler<MouseEvent> MesaOnMousePressedEventHandler
            = new EventHandler<MouseEvent>() {

        @Override
        public void handle(MouseEvent t) {

            if (comportamiento.getMover() == 1) {
                labelaborrar=(Label) t.getSource();
                orgSceneX = t.getSceneX();
                orgSceneY = t.getSceneY();
                orgTranslateX = ((Label) (t.getSource())).getTranslateX();
                orgTranslateY = ((Label) (t.getSource())).getTranslateY();

            }

        }
    };
    /**
     * Drag base for tables, kept apart from the button drag base so the two gestures never share
     * values.
     */
    double orgSceneX, orgSceneY;
    double orgTranslateX, orgTranslateY;

    /**
     * Moves the table by the pointer offset from the press, the same arithmetic as the button drag
     * handler but against the table drag base.
     */
    EventHandler<MouseEvent> MesaOnMouseDraggedEventHandler
            = new EventHandler<MouseEvent>() {

        @Override
        public void handle(MouseEvent t) {
            if (comportamiento.getMover() == 1) {
                double offsetX = t.getSceneX() - orgSceneX;
                double offsetY = t.getSceneY() - orgSceneY;

                double newTranslateX = orgTranslateX + offsetX;
                double newTranslateY = orgTranslateY + offsetY;

                ((Label) (t.getSource())).setTranslateX(newTranslateX);
                ((Label) (t.getSource())).setTranslateY(newTranslateY);
            }

        }
    };

    private Toolkit toolkit;
    private Dimension screenSize;
    /**
     * Monitor width and height in pixels, read once in initialize and used as divisors and
     * multipliers for every stored coordinate.
     */
    private int resX;
    private int resY;
    /**
     * Set just before the button-name prompt and cleared after the new name is applied.
     */
    private boolean cambiandonombre = false;

     /**
      * Persists the canvas as the current screen. It first deletes every stored table and button
      * row of the screen, then builds new entity objects from the canvas children and hands them
      * to ScreensDao.Update. Because the rows are deleted before the loop, anything not on the
      * canvas when this runs is no longer stored.
      */
     private void Guardar() throws IOException {

        // Clears the selection highlight on the selected button; the reference itself stays set.
        if (BotonSeleccionado != null) {
            BotonSeleccionado.setEffect(null);
        }
        // Reset before the loop so a canvas without buttons or tables never triggers the name
        // prompt below.
        tieneregistros = false;
        ScreenBotonesCollection.clear();
        salonMesasCollection.clear();
        // The screen id comes from comportamiento, which cargar_registro and copiar_screen keep in
        // step with the screens entity.
        SQL.Ejecucion("delete from salon_mesas where id_sceen='" + comportamiento.getId_screen() + "' and id>0");
        SQL.Ejecucion("delete from screens_botones where id_screen='" + comportamiento.getId_screen() + "' and id>0");
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        // If the DAO cannot be created the exception is logged and dao stays null for the update
        // at the end.
        ScreensDao dao = null;
        try {
            dao = new ScreensDao(Manager);
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
        }
        containercuerpo.getChildren().forEach((node) -> {
          
            // Only children whose exact runtime class name matches are saved; the line, the check
            // pane and any other node kind are skipped.
            String tipo = node.getClass().getTypeName();
          
            if ("clases.ScreenDisignerButton".equalsIgnoreCase(tipo)) {
                tieneregistros = true;
                ScreensBotones boton = new ScreensBotones();
                ScreenDisignerButton registro = (ScreenDisignerButton) node;
                // A button without a graphic makes getGraphic() return null, and the resulting
                // NullPointerException leaves the stored bitmap null; an ImageView graphic whose
                // image is null leaves the bitmap unset.
                try {
                    if (((ImageView) registro.getGraphic()).getImage() != null) {
                        boton.setBitmap(registro.getImagen());
                    }
                } catch (NullPointerException e) {
                    boton.setBitmap(null);//asignando null
                }
                boton.setCircular(registro.isCircular());
                boton.setTransparente(registro.isTransparente());
                boton.setBold(registro.getFontType().isBold());
                boton.setCaption(registro.isCaption());
                boton.setColorBoton(registro.getColor_boton());
                boton.setColorLetra(registro.getFontType().getColor());
                // These raw pixel sizes are overwritten further down by the scaled values.
                boton.setFitheigth(String.valueOf(registro.getHeight()));
                boton.setFitwidth(String.valueOf(registro.getWidth()));
                
                boton.setIdScreen(screens);
                boton.setIdTipo(registro.getId());
                // Every saved button gets index 0; the canvas order is not recorded.
                boton.setIndice(0);
                
                // Converts canvas pixels to the 1024 by 720 reference. Example on 1920 by 1080:
                // width 200 becomes 200*1024/1920 = 106.67, height 100 becomes 100*720/1080 =
                // 66.67, and a left edge at 960 becomes 512.
                double ancho=Double.valueOf(registro.getWidth());                

                ancho=ancho*1024/resX;
                double alto=Double.valueOf(registro.getHeight());  
                alto=alto*720/resY;
                // The position is taken from the bounds in the parent, i.e. translate plus layout
                // position, so a button dragged or nudged is saved where it is drawn.
                double posx= Double.valueOf(registro.getBoundsInParent().getMinX()); 
                posx=posx*1024/resX;
                double posy=  Double.valueOf(registro.getBoundsInParent().getMinY());
                posy=posy*720/resY;
                
                // Buttons dragged past the top or left edge are saved at 0, which puts them back
                // inside the canvas when the screen is loaded again; tables below get no such
                // clamp.
                if(posy<0.0){
                    posy=0.0;
                }
                
                if(posx<0.0){
                    posx=0.0;
                }
                
                boton.setLayoutX(String.valueOf(posx));
                boton.setLayoutY(String.valueOf(posy));
                boton.setFitheigth(String.valueOf(alto));
                boton.setFitwidth(String.valueOf(ancho));
                boton.setNombre(registro.getNombre());
                boton.setTamanoLetra(registro.getFontType().getTamano());
                boton.setTipo(registro.getType());
                boton.setLlamarScreenAlTerminar(registro.getLlamarScreenAlTerminar());
                ScreenBotonesCollection.add(boton);
            }
            // Tables are saved with the same reference-space scaling as buttons, plus their image
            // path, caption text, follow-up screen and rotation.
            if ("clases.Mesa".equalsIgnoreCase(tipo)) {
                tieneregistros = true;
                ((Mesa) node).setEffect(null);
                SalonMesas salonmesas = new SalonMesas();
                Mesa mesa = (Mesa) node;
                salonmesas.setLlamarScreenAlTerminar(mesa.getLlamar_screen_al_terminar());
                salonmesas.setIdSceen(screens);
                salonmesas.setMesa(mesa.getText());
                salonmesas.setImagenMesa(mesa.getTipoMesa());
                
                double ancho=Double.valueOf(mesa.getWidth());                

                ancho=ancho*1024/resX;
                double alto=Double.valueOf(mesa.getHeight());  
                alto=alto*720/resY;
                double posx= Double.valueOf(mesa.getBoundsInParent().getMinX()); 
                posx=posx*1024/resX;
                double posy=  Double.valueOf(mesa.getBoundsInParent().getMinY());
                posy=posy*720/resY;
                
                salonmesas.setFitheigth(String.valueOf(alto));
                salonmesas.setFitwidth(String.valueOf(ancho));
                salonmesas.setLayoutX(String.valueOf(posx));
                salonmesas.setLayoutY(String.valueOf(posy));
                salonmesas.setLlamarScreenAlTerminar(mesa.getLlamar_screen_al_terminar());
                // The rotation is read from the table's ImageView graphic, found among its
                // children; if no such child exists the rotation stays unset.
                mesa.getChildrenUnmodifiable().forEach((nodeimagen) -> {                    
                                        
                    String tipoimagen = nodeimagen.getClass().getTypeName();
                    if ("javafx.scene.image.ImageView".equalsIgnoreCase(tipoimagen)) {
                       ImageView iv=((ImageView) nodeimagen);
                        salonmesas.setRotate(String.valueOf(iv.getRotate()));
                    }
                });

               salonMesasCollection.add(salonmesas);
            }
           
            
            // Runs once per child but always attaches the same two collections, so after the loop
            // the entity holds every button and table found.
            screens.setSalonMesasCollection(salonMesasCollection);
            screens.setScreensBotonesCollection(ScreenBotonesCollection);
            
        });
        // The background image bytes kept in comportamiento are what gets stored; null removes any
        // stored image.
        if (comportamiento.getImagenBackgroudbyte()!= null) {
            
            screens.setBitmap(comportamiento.getImagenBackgroudbyte());
        }else{
            screens.setBitmap(null);
        }
        // A screen with content must have a name: the warning and prompt repeat until a non-empty
        // name is typed. An empty canvas is saved with whatever name it has.
        if (tieneregistros == true) {
            while (screens.getNombre().isEmpty()) {
                utiliti.MensajeWarning(idioma.traducir("Debe_asignar_un_nombre"));
                screens.setNombre(utiliti.CapturaTexto());
            }
        }
        dao.Update(screens);
        Manager.close();
        Factory.close();
        Valida_errores_();

    }
     
      /**
       * Empties the toolbar and also cancels a pending new-object placement, so leaving a menu
       * never leaves the canvas waiting to place a button.
       */
      private void limpiar_botones() {
        btn_sourcelink = null;
        comportamiento.setObjetoNuevo("");
        cnt_botones.getChildren().clear();
    }
      
       /**
        * Builds the main toolbar. The width divides what is left after 325 pixels among eight
        * buttons using integer arithmetic, e.g. (1920 - 325) / 8 = 199 on a 1920 pixel wide
        * monitor.
        */
       private void menu_inicial() { 
        ancho_botones=(resX-325)/8;
        lbl_titulob.setText(idioma.traducir("Configuraciones_de_pantalla")+" "+ idioma.traducir("Inicio"));
        
        Button btn = new Button(idioma.traducir("Salir"));
        btn.setTooltip(new Tooltip(idioma.traducir("Salir")));
        btn.getStyleClass().add("screendesigner");
        btn.getStylesheets().add("styles/pos.css");
        btn.setWrapText(true);
        btn.setMaxSize(ancho_botones, 50);
        btn.setMinSize(ancho_botones, 50);
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));        
        // Exit saves the canvas, then recounts nbotones for every screen with a positive id from
        // its stored button rows, runs the shared comparison step, and closes the window. An
        // IOException from saving is logged and the window still closes.
        btn.setOnAction(event -> {
         //********  GUARDANDO EL REGISTRO
            Stage stage = (Stage) cnt_botones.getScene().getWindow();

            try {
                Guardar();
                SQL.Ejecucion("update silverpos.screens s set nbotones=(select count(*) from silverpos.screens_botones b where b.id_screen=s.id) where id>0; ");
                SQL.screeen_comparabotones();
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            stage.close();
           
        });
        cnt_botones.getChildren().add(btn);
        
        
        
        Button btn2 = new Button(idioma.traducir("Buscar")+ " "+idioma.traducir("Pantalla"));
        btn2.setTooltip(new Tooltip(idioma.traducir("Buscar")+ " "+idioma.traducir("Pantalla")));
        btn2.getStylesheets().add("styles/pos.css");
        btn2.getStyleClass().add("screendesigner");
        btn2.setWrapText(true);
        btn2.setContentDisplay(ContentDisplay.TOP);
        btn2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn2.setMaxSize(ancho_botones, 50);
        btn2.setMinSize(ancho_botones, 50);
        btn2.setWrapText(true);
        // Search saves the current screen before loading the chosen one, so unsaved edits are
        // kept.
        btn2.setOnAction(event -> {
            try {
                buscar_screen();
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        cnt_botones.getChildren().add(btn2);
         Button btn3 = new Button(idioma.traducir("Copiar")+ " "+idioma.traducir("Pantalla"));
         btn3.setTooltip(new Tooltip(idioma.traducir("Copiar")+ " "+idioma.traducir("Pantalla")));
        btn3.getStylesheets().add("styles/pos.css");
        btn3.getStyleClass().add("screendesigner");
        btn3.setContentDisplay(ContentDisplay.TOP);
        btn3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn3.setMaxSize(ancho_botones, 50);
        btn3.setMinSize(ancho_botones, 50);
        btn3.setWrapText(true);        
        // Copy replaces the current screen's content with a copy of another screen's.
        btn3.setOnAction(event -> {
            try {
                copiar_screen();
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        cnt_botones.getChildren().add(btn3);
        Button btn4 = new Button(idioma.traducir("Borrar")+ " "+idioma.traducir("Pantalla"));
        btn4.setTooltip(new Tooltip(idioma.traducir("Borrar")+ " "+idioma.traducir("Pantalla")));
        btn4.getStylesheets().add("styles/pos.css");
        btn4.getStyleClass().add("screendesigner");
        btn4.setContentDisplay(ContentDisplay.TOP);
        btn4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn4.setMaxSize(ancho_botones, 50);
        btn4.setMinSize(ancho_botones, 50);
        btn4.setWrapText(true);
        // Asks for confirmation; screen id 1 cannot be cleared.
        btn4.setOnAction(event -> {
            try {
                borrar_screen();
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        });
        cnt_botones.getChildren().add(btn4);        
        Button btn5 = new Button(idioma.traducir("Copiar")+ " "+idioma.traducir("Boton"));
        btn5.setTooltip(new Tooltip(idioma.traducir("Copiar")+ " "+idioma.traducir("Boton")));
        btn5.getStylesheets().add("styles/pos.css");
        btn5.getStyleClass().add("screendesigner");
        btn5.setContentDisplay(ContentDisplay.TOP);
        btn5.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn5.setMaxSize(ancho_botones, 50);
        btn5.setMinSize(ancho_botones, 50);
        btn5.setWrapText(true);
        // First click turns copy mode on, second click turns it off and hands the buffer over.
        btn5.setOnAction(event -> {
            copiar_boton();
        });  
        // Kept so copiar_boton can switch this button between its selected and normal look.
        btn_copiarbotones=btn5;
         cnt_botones.getChildren().add(btn5);
        Button btn6 = new Button(idioma.traducir("Pegar")+ " "+idioma.traducir("Boton"));
        btn6.setTooltip(new Tooltip(idioma.traducir("Pegar")+ " "+idioma.traducir("Boton")));
        btn6.getStylesheets().add("styles/pos.css");
        btn6.getStyleClass().add("screendesigner");
        btn6.setContentDisplay(ContentDisplay.TOP);
        btn6.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn6.setMaxSize(ancho_botones, 50);
        btn6.setMinSize(ancho_botones, 50);
        btn6.setWrapText(true);
        btn6.setDisable(false);
        // Places the buffered buttons on the canvas.
        btn6.setOnAction(event -> {
            pegar_boton();
        });
        cnt_botones.getChildren().add(btn6);
        Button btn7 = new Button(idioma.traducir("Configuraciones_de_pantalla"));
        btn7.setTooltip(new Tooltip(idioma.traducir("Configuraciones_de_pantalla")));
        btn7.getStylesheets().add("styles/pos.css");
        btn7.getStyleClass().add("screendesigner");
        btn7.setContentDisplay(ContentDisplay.TOP);
        btn7.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/config2_16px.png"))));
        btn7.setMaxSize(ancho_botones, 50);
        btn7.setMinSize(ancho_botones, 50);
        btn7.setWrapText(true);
        btn7.setDisable(false);
        // Switches the toolbar to the screen settings menu.
        btn7.setOnAction(event -> {
            configuracion_screen();
        });
        cnt_botones.getChildren().add(btn7);
          Button btn8 = new Button(idioma.traducir("Configuracion_de_boton"));
        btn8.setTooltip(new Tooltip(idioma.traducir("Configuracion_de_boton")));
        btn8.getStylesheets().add("styles/pos.css");
        btn8.getStyleClass().add("screendesigner");
        btn8.setContentDisplay(ContentDisplay.TOP);
        btn8.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/config1_16px.png"))));
        btn8.setMaxSize(ancho_botones, 50);
        btn8.setMinSize(ancho_botones, 50);
        btn8.setWrapText(true);
        btn8.setDisable(false);
        // Switches the toolbar to the button settings menu.
        btn8.setOnAction(event -> {
            boton_config();
        });
        cnt_botones.getChildren().add(btn8);
        lbl_titulo.setPadding(new Insets(10, 50, 50, 50));
        cnt_botones.getChildren().add(lbl_titulo);
    }
       /**
        * Builds the button settings toolbar; each button is resX/15 wide, 128 on a 1920 pixel
        * monitor. Most of its handlers first switch off new, delete, font and color modes so only
        * one paint-like mode is active at a time.
        */
       private void iniciar_config_button() {
           lbl_titulob.setText(idioma.traducir("Configuracion_de_boton")); //Configuracion de boton
        ancho_botones=resX/15;
        comportamiento.setObjetoNuevo("");
        Button btn = new Button(idioma.traducir("Regresar"));        
        btn.getStyleClass().add("screendesigner");
        btn.getStylesheets().add("styles/pos.css");
        btn.setWrapText(true);
        btn.setMaxSize(ancho_botones, 50);
        btn.setMinSize(ancho_botones, 50);
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/back16.png"))));      
        // Leaving the menu turns delete mode off so clicks on canvas buttons no longer remove
        // them.
        btn.setOnAction(event -> {
            comportamiento.setEliminar(false);
            limpiar_botones();
            menu_inicial();
        });
        cnt_botones.getChildren().add(btn);      
        Button btn2 = new Button(idioma.traducir("Nuevo"));        
        btn2.getStyleClass().add("screendesigner");
        btn2.getStylesheets().add("styles/pos.css");
        btn2.setWrapText(true);
        btn2.setMaxSize(ancho_botones, 50);
        btn2.setMinSize(ancho_botones, 50);
        btn2.setContentDisplay(ContentDisplay.TOP);
        btn2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_nuevo = btn2;
        
        // Toggles placement mode: while objetoNuevo is "Boton", a click on the canvas creates a
        // button there (click_new); a second press cancels it. Font, color and delete modes are
        // turned off first.
        btn2.setOnAction(event -> {
            comportamiento.setFontType(null);
            btn_font.getStyleClass().add("screendesigner");
            btn_font.getStylesheets().add("styles/pos.css");
            btn_font.setStyle(comportamiento.getColorapagado());
            btn_color.getStyleClass().add("screendesigner");
            btn_color.getStylesheets().add("styles/pos.css");
            btn_color.setStyle(comportamiento.getColorapagado());
            comportamiento.setColor("");            
            btn_eliminar.getStyleClass().add("screendesigner");
            btn_eliminar.getStylesheets().add("styles/pos.css");
            btn_eliminar.setStyle(comportamiento.getColorapagado());
            comportamiento.setEliminar(false);
            if (comportamiento.getObjetoNuevo().isEmpty()) {             
               
                comportamiento.setObjetoNuevo("Boton");       
                // Removing the stylesheet lets the inline selected style show instead of the
                // normal toolbar look.
                btn_nuevo.getStylesheets().clear();
                btn_nuevo.setStyle(comportamiento.getColorseleccionado());
            } else {
                comportamiento.setObjetoNuevo("");
             
                btn_nuevo.setStyle(comportamiento.getColorapagado());
                btn_nuevo.getStyleClass().add("screendesigner");
                btn_nuevo.getStylesheets().add("styles/pos.css");
            }
        });
        cnt_botones.getChildren().add(btn2);
        Button btn3 = new Button(idioma.traducir("Borrar"));        
        btn3.getStyleClass().add("screendesigner");
        btn3.getStylesheets().add("styles/pos.css");
        btn3.setWrapText(true);
        btn3.setMaxSize(ancho_botones, 50);
        btn3.setMinSize(ancho_botones, 50);
        btn3.setContentDisplay(ContentDisplay.TOP);
        btn3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        // Toggles delete mode, in which clicking a canvas button or table removes it from the
        // canvas.
        btn3.setOnAction(event -> {
            config_boton_delete();
        });
        btn_eliminar = btn3;
        cnt_botones.getChildren().add(btn3);

        Button btn4 = new Button(idioma.traducir("Asignacion_buton")); 
        btn4.getStyleClass().add("screendesigner");
        btn4.getStylesheets().add("styles/pos.css");
        btn4.setWrapText(true);
        btn4.setMaxSize(ancho_botones, 50);
        btn4.setMinSize(ancho_botones, 50);
        btn4.setContentDisplay(ContentDisplay.TOP);
        btn4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/chain16.png"))));
        // Opens the dialog that links the selected button to an item or other target.
        btn4.setOnAction(event -> {
            try {
                config_boton_item_link();
            } catch (IOException ex) {
                System.out.println(ex.getMessage());
            }
        });
        cnt_botones.getChildren().add(btn4);
        Button btn5 = new Button(idioma.traducir("Editar_asignacion"));       
        btn5.getStyleClass().add("screendesigner");
        btn5.getStylesheets().add("styles/pos.css");
        btn5.setWrapText(true);
        btn5.setMaxSize(ancho_botones, 50);
        btn5.setMinSize(ancho_botones, 50);
        btn5.setContentDisplay(ContentDisplay.TOP);
        btn5.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/chain16.png"))));
        // Opens the maintenance form for whatever the selected button is linked to.
        btn5.setOnAction(event -> {
            try {
                config_boton_edit_link();
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ParseException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }

        });
        cnt_botones.getChildren().add(btn5);
        
        
        Button btn6 = new Button(idioma.traducir("Origen_asignacion"));
        btn6.getStyleClass().add("screendesigner");
        btn6.getStylesheets().add("styles/pos.css");
        btn6.setWrapText(true);
        btn6.setMaxSize(ancho_botones, 50);
        btn6.setMinSize(ancho_botones, 50);
        btn6.setContentDisplay(ContentDisplay.TOP);
        btn6.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/chain16.png"))));
        // Picks the screen that the selected button opens when it finishes.
        btn6.setOnAction(event -> {
            try {
                config_boton_source_link(); 
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        cnt_botones.getChildren().add(btn6);
        btn_sourcelink = btn6;
        Button btn7 = new Button(idioma.traducir("Nombre"));        
        btn7.getStyleClass().add("screendesigner");
        btn7.getStylesheets().add("styles/pos.css");
        btn7.setWrapText(true);
        btn7.setMaxSize(ancho_botones, 50);
        btn7.setMinSize(ancho_botones, 50);
        btn7.setContentDisplay(ContentDisplay.TOP);
        btn7.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard16.png"))));
        // Renames the selected button, or sets the number of the selected table.
        btn7.setOnAction(event -> {
            try {
                config_boton_nombre();
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        cnt_botones.getChildren().add(btn7);
        Button btn8 = new Button(idioma.traducir("Caption"));       
        btn8.getStyleClass().add("screendesigner");
        btn8.getStylesheets().add("styles/pos.css");
        btn8.setWrapText(true);
        btn8.setMaxSize(ancho_botones, 50);
        btn8.setMinSize(ancho_botones, 50);
        btn8.setContentDisplay(ContentDisplay.TOP);
        
         btn_caption = btn8;
        // The check box serves as the button's graphic so its state shows whether the selected
        // button displays its caption.
        CheckBox ck = new CheckBox();  
         ChkCaption=ck;
        btn8.setGraphic(ck);    
        btn8.setOnAction(event -> {
            comportamiento.setFontType(null);
            btn_font.getStyleClass().add("screendesigner");
            btn_font.getStylesheets().add("styles/pos.css");
            btn_font.setStyle(comportamiento.getColorapagado());
            btn_eliminar.getStyleClass().add("screendesigner");
            btn_eliminar.getStylesheets().add("styles/pos.css");
            btn_eliminar.setStyle(comportamiento.getColorapagado());
            comportamiento.setEliminar(false);
             btn_nuevo.getStyleClass().add("screendesigner");
            btn_nuevo.getStylesheets().add("styles/pos.css");
            btn_nuevo.setStyle(comportamiento.getColorapagado());
            comportamiento.setObjetoNuevo("");
            btn_color.getStyleClass().add("screendesigner");
            btn_color.getStylesheets().add("styles/pos.css");
            btn_color.setStyle(comportamiento.getColorapagado());
           
            // The check box state decides the direction of the toggle; the selected button, if
            // any, is set to match the new check box state.
            if (ck.isSelected()) {
                
                if(BotonSeleccionado!=null)BotonSeleccionado.setCaption(false);
                ck.setSelected(false);
                config_boton_caption(false);
            } else {
                if(BotonSeleccionado!=null)BotonSeleccionado.setCaption(true);
                 ck.setSelected(true);
                config_boton_caption(true);
            }
           
        });
        cnt_botones.getChildren().add(btn8);
        
         Button btnRedondo = new Button(idioma.traducir("Redondo"));        
        btnRedondo.getStyleClass().add("screendesigner");
        btnRedondo.getStylesheets().add("styles/pos.css");
        btnRedondo.setWrapText(true);
        btnRedondo.setMaxSize(ancho_botones, 50);
        btnRedondo.setMinSize(ancho_botones, 50);
        btnRedondo.setContentDisplay(ContentDisplay.TOP);        
         btn_redondo = btnRedondo;
        CheckBox ckRedondo = new CheckBox();  
        ChkRedondo=ckRedondo;
        btnRedondo.setGraphic(ckRedondo);      
        btnRedondo.setOnAction(event -> {
             comportamiento.setFontType(null);
            btn_font.getStyleClass().add("screendesigner");
            btn_font.getStylesheets().add("styles/pos.css");
            btn_font.setStyle(comportamiento.getColorapagado());
            btn_eliminar.getStyleClass().add("screendesigner");
            btn_eliminar.getStylesheets().add("styles/pos.css");
            btn_eliminar.setStyle(comportamiento.getColorapagado());
            comportamiento.setEliminar(false);
             btn_nuevo.getStyleClass().add("screendesigner");
            btn_nuevo.getStylesheets().add("styles/pos.css");
            btn_nuevo.setStyle(comportamiento.getColorapagado());
            comportamiento.setObjetoNuevo("");
            btn_color.getStyleClass().add("screendesigner");
            btn_color.getStylesheets().add("styles/pos.css");
            btn_color.setStyle(comportamiento.getColorapagado());
           
            // Same toggle pattern as the caption, for a round button; refrescar redraws the
            // selected button with the new shape.
            if (ChkRedondo.isSelected()) {
                
                if(BotonSeleccionado!=null)BotonSeleccionado.setCircular(false);
                ChkRedondo.setSelected(false);
            } else {
                if(BotonSeleccionado!=null)BotonSeleccionado.setCircular(true);
                 ChkRedondo.setSelected(true);
            }
             if(BotonSeleccionado!=null)BotonSeleccionado.refrescar();
        });
        cnt_botones.getChildren().add(btnRedondo);
        
         Button btnTransparente = new Button(idioma.traducir("Transparente"));        
        btnTransparente.getStyleClass().add("screendesigner");
        btnTransparente.getStylesheets().add("styles/pos.css");
        btnTransparente.setWrapText(true);
        btnTransparente.setMaxSize(ancho_botones, 50);
        btnTransparente.setMinSize(ancho_botones, 50);
        btnTransparente.setContentDisplay(ContentDisplay.TOP);        
         btn_transparente = btnTransparente;
        CheckBox ckTransparente = new CheckBox();  
        ChkTransparente=ckTransparente;
        btnTransparente.setGraphic(ckTransparente);      
        btnTransparente.setOnAction(event -> {
             comportamiento.setFontType(null);
            btn_font.getStyleClass().add("screendesigner");
            btn_font.getStylesheets().add("styles/pos.css");
            btn_font.setStyle(comportamiento.getColorapagado());
            btn_eliminar.getStyleClass().add("screendesigner");
            btn_eliminar.getStylesheets().add("styles/pos.css");
            btn_eliminar.setStyle(comportamiento.getColorapagado());
            comportamiento.setEliminar(false);
             btn_nuevo.getStyleClass().add("screendesigner");
            btn_nuevo.getStylesheets().add("styles/pos.css");
            btn_nuevo.setStyle(comportamiento.getColorapagado());
            comportamiento.setObjetoNuevo("");
            btn_color.getStyleClass().add("screendesigner");
            btn_color.getStylesheets().add("styles/pos.css");
            btn_color.setStyle(comportamiento.getColorapagado());
            
            // Same toggle pattern, for a transparent button, followed by a redraw.
            if (ChkTransparente.isSelected()) {
                
                if(BotonSeleccionado!=null)BotonSeleccionado.setTransparente(false);
                ChkTransparente.setSelected(false);
            } else {
                if(BotonSeleccionado!=null)BotonSeleccionado.setTransparente(true);
                 ChkTransparente.setSelected(true);
            }
             if(BotonSeleccionado!=null)BotonSeleccionado.refrescar();
         
        });
        cnt_botones.getChildren().add(btnTransparente);
        
         Button btn9 = new Button(idioma.traducir("Mover"));        
        btn9.getStyleClass().add("screendesigner");
        btn9.getStylesheets().add("styles/pos.css");
        btn9.setWrapText(true);
        btn9.setMaxSize(ancho_botones, 50);
        btn9.setMinSize(ancho_botones, 50);
        btn9.setContentDisplay(ContentDisplay.TOP);
        btn9.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/move16.png"))));
        // Turns off the other modes, then replaces this toolbar with the move and resize toolbar.
        btn9.setOnAction(event -> {
            comportamiento.setFontType(null);
            btn_font.getStyleClass().add("screendesigner");
            btn_font.getStylesheets().add("styles/pos.css");
            btn_font.setStyle(comportamiento.getColorapagado());
            btn_eliminar.getStyleClass().add("screendesigner");
            btn_eliminar.getStylesheets().add("styles/pos.css");
            btn_eliminar.setStyle(comportamiento.getColorapagado());
            comportamiento.setEliminar(false);
             btn_nuevo.getStyleClass().add("screendesigner");
            btn_nuevo.getStylesheets().add("styles/pos.css");
            btn_nuevo.setStyle(comportamiento.getColorapagado());
            comportamiento.setObjetoNuevo("");
            btn_color.getStyleClass().add("screendesigner");
            btn_color.getStylesheets().add("styles/pos.css");
            btn_color.setStyle(comportamiento.getColorapagado());
            
            config_boton_move();
        });
        cnt_botones.getChildren().add(btn9);
        Button btn10 = new Button(idioma.traducir("Fuente"));        
        btn10.getStyleClass().add("screendesigner");
        btn10.getStylesheets().add("styles/pos.css");
        btn10.setWrapText(true);
        btn10.setMaxSize(ancho_botones, 50);
        btn10.setMinSize(ancho_botones, 50);
        btn10.setContentDisplay(ContentDisplay.TOP);
        btn10.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/font16.png"))));
        // Toggles font paint mode, in which clicked buttons receive the chosen font.
        btn10.setOnAction(event -> {
            try {
                config_boton_font();
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        // Assigned here, after the handlers above that use it, which is enough because those
        // handlers only run on a later click.
        btn_font = btn10;
        cnt_botones.getChildren().add(btn10);
        Button btn11 = new Button(idioma.traducir("Color"));        
        btn11.getStyleClass().add("screendesigner");
        btn11.getStylesheets().add("styles/pos.css");
        btn11.setWrapText(true);
        btn11.setMaxSize(ancho_botones, 50);
        btn11.setMinSize(ancho_botones, 50);
        btn11.setContentDisplay(ContentDisplay.TOP);
        btn11.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/color16.png"))));
        // Toggles color paint mode, in which clicked buttons receive the chosen color.
        btn11.setOnAction(event -> {
            try {
                config_boton_color();
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        btn_color = btn11;
        cnt_botones.getChildren().add(btn11);
         Button btn12 = new Button(idioma.traducir("Imagen"));       
        btn12.getStyleClass().add("screendesigner");
        btn12.getStylesheets().add("styles/pos.css");
        btn12.setWrapText(true);
        btn12.setMaxSize(ancho_botones, 50);
        btn12.setMinSize(ancho_botones, 50);
        btn12.setContentDisplay(ContentDisplay.TOP);
        btn12.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/bitmap16.png"))));
        // Loads an image file as the selected button's graphic.
        btn12.setOnAction(event -> {
            
            comportamiento.setFontType(null);
            btn_font.getStyleClass().add("screendesigner");
            btn_font.getStylesheets().add("styles/pos.css");
            btn_font.setStyle(comportamiento.getColorapagado());
            btn_eliminar.getStyleClass().add("screendesigner");
            btn_eliminar.getStylesheets().add("styles/pos.css");
            btn_eliminar.setStyle(comportamiento.getColorapagado());
            comportamiento.setEliminar(false);
             btn_nuevo.getStyleClass().add("screendesigner");
            btn_nuevo.getStylesheets().add("styles/pos.css");
            btn_nuevo.setStyle(comportamiento.getColorapagado());
            comportamiento.setObjetoNuevo("");
            btn_color.getStyleClass().add("screendesigner");
            btn_color.getStylesheets().add("styles/pos.css");
            btn_color.setStyle(comportamiento.getColorapagado());
            
            try {
                config_boton_bitmap();
            } catch (FileNotFoundException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
         cnt_botones.getChildren().add(btn12);
         Button btn13 = new Button(idioma.traducir("Borrar")+" "+idioma.traducir("Imagen"));        
        btn13.getStyleClass().add("screendesigner");
        btn13.getStylesheets().add("styles/pos.css");
        btn13.setWrapText(true);
        btn13.setMaxSize(ancho_botones, 50);
        btn13.setMinSize(ancho_botones, 50);
        btn13.setContentDisplay(ContentDisplay.TOP);
        btn13.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        // Removes the selected button's image.
        btn13.setOnAction(event -> {
            comportamiento.setFontType(null);
            btn_font.getStyleClass().add("screendesigner");
            btn_font.getStylesheets().add("styles/pos.css");
            btn_font.setStyle(comportamiento.getColorapagado());
            btn_eliminar.getStyleClass().add("screendesigner");
            btn_eliminar.getStylesheets().add("styles/pos.css");
            btn_eliminar.setStyle(comportamiento.getColorapagado());
            comportamiento.setEliminar(false);
             btn_nuevo.getStyleClass().add("screendesigner");
            btn_nuevo.getStylesheets().add("styles/pos.css");
            btn_nuevo.setStyle(comportamiento.getColorapagado());
            comportamiento.setObjetoNuevo("");
            btn_color.getStyleClass().add("screendesigner");
            btn_color.getStylesheets().add("styles/pos.css");
            btn_color.setStyle(comportamiento.getColorapagado());
            
            config_boton_delete_bitmap();
        });
        cnt_botones.getChildren().add(btn13);
    }
      @FXML
    private void finalizarlinea(MouseEvent event) {
    }

    @FXML
    private void mousedragged(MouseEvent event) {
    }

    @FXML
    private void iniciarlinea(MouseEvent event) {
    }
    
    
      /**
       * Saves the current screen before opening the one picked in the search dialog; a cancelled
       * search leaves the current screen loaded.
       */
      private void buscar_screen() throws IOException, SQLException {

        Guardar();//guardando registro

        Idnombre idnombre = utiliti.GetScreenCompleto();
        if (idnombre != null) {
            cargar_registro(idnombre.getId());
            verificar_imagen();

        }

    }

    /**
     * Overwrites the current screen with a copy of another. It loads the source screen onto the
     * canvas, then puts the current id back on both the entity and comportamiento before saving,
     * so Guardar deletes and rewrites the rows of the current screen. Example: current id 5,
     * source id 3: screen 3 is loaded, the id is set back to 5, and screen 3's layout is stored as
     * screen 5.
     */
    private void copiar_screen() throws IOException, SQLException {
        String xidactual=comportamiento.getId_screen();
        Idnombre idnombre = utiliti.GetScreenCompleto();
        if (idnombre == null) {
            return;
        }
        String resp=utiliti.Pregunta_Mensaje(idioma.traducir("pregunta_esta_Seguro")+"\n"+
                screens.getNombre()+" "+idioma.traducir("sera_eliminado")+ "\n"+
                idioma.traducir("se_reemplazara_haciendo_una_copia_de")+" "+idnombre.getNombre());
        
        // Only the answer "si", in any letter case, goes ahead; any other answer leaves both
        // screens untouched.
        if(resp.equalsIgnoreCase("si")){
            if (idnombre != null) {
                String nombrecopiado=idnombre.getNombre()+ " Copy";            
                cargar_registro(idnombre.getId());
                screens.setId(Integer.valueOf(xidactual));
                // Needed because cargar_registro set comportamiento's id to the source; without
                // this the save would delete and rewrite the source screen's rows.
                comportamiento.setId_screen(xidactual);
                String nuevonombre=utiliti.CapturaTextoTitulo(idioma.traducir("Digite_nombre_para_la_copia_creada_de")+" "+ idnombre.getNombre());
                // An empty name falls back to the source name followed by " Copy".
                if(nuevonombre.isEmpty()){
                    screens.setNombre(nombrecopiado);
                    comportamiento.setNombre_screen_designer(nombrecopiado);
                    lbl_titulo.setText(nombrecopiado);
                }else{
                    screens.setNombre(nuevonombre);
                    comportamiento.setNombre_screen_designer(nuevonombre);
                     lbl_titulo.setText(nuevonombre);
                }
                Guardar();
               
            }
        }
        

    }
    /**
     * Clears a screen instead of deleting its record: its table and button rows are removed, its
     * name, grid, template and exit-after fields are reset, its color is set to a fixed grey, and
     * the emptied screen is reloaded. Screen id 1 is refused with an error message.
     */
    private void borrar_screen() throws IOException, SQLException {

        String respuesta = utiliti.Pregunta_Mensaje(idioma.traducir("EstaSeguroDeEliminarEsteScreen"));

        if ("SI".equalsIgnoreCase(respuesta)) {
            if(comportamiento.getId_screen().equalsIgnoreCase("1")){
                utiliti.MensajeError(idioma.traducir("Operacion_no_valida"));
            }else{
                SQL.Ejecucion("delete from salon_mesas where id_sceen='" + comportamiento.getId_screen() + "' and id>0");
                SQL.Ejecucion("delete from screens_botones where id_screen='" + comportamiento.getId_screen() + "' and id>0");
                SQL.Ejecucion("update  screens set color='#BDBDBD',nombre='',grid=0,template=0,exit_after='0' where id='"+comportamiento.getId_screen()+"'");
               cargar_registro(comportamiento.getId_screen());
            }
            
        } else {
            System.out.println("Operacion ha sido cancelada.");
        }

    }
    /**
     * Two-click toggle. The first click empties the buffer and turns copy mode on, so each canvas
     * button clicked afterwards is appended to BotonesCollection; the second click turns copy mode
     * off and passes the buffer to comportamiento.
     */
    private void copiar_boton(){
        if(btn_copiarbotones!=null){
            if(comportamiento.isCopiarbotones()){
                btn_copiarbotones.getStyleClass().add("screendesigner");
                btn_copiarbotones.getStylesheets().add("styles/pos.css");
                btn_copiarbotones.setStyle(comportamiento.getColorapagado());
                comportamiento.setCopiarbotones(false);
                comportamiento.setBotonesCollection(BotonesCollection);
                utiliti.MensajeOkay(idioma.traducir("BotonesHanSidoCopiados"));
            }else{
                
                btn_copiarbotones.getStylesheets().clear();
                btn_copiarbotones.setStyle(comportamiento.getColorseleccionado());
                comportamiento.setCopiarbotones(true);
                BotonesCollection.clear();
            }
        }
    }
     /**
      * Tries to add the buffered buttons themselves; this works after another screen has been
      * loaded, since the canvas was cleared. On the same screen the first button is already a
      * child, JavaFX rejects the duplicate with IllegalArgumentException, and the catch builds new
      * buttons instead.
      */
     private void pegar_boton(){
         
         try{
             BotonesCollection.forEach((bt) -> {
                 containercuerpo.getChildren().add(bt);
             });
         }catch(IllegalArgumentException e){          
          BotonesCollection.forEach((bt) -> {
              // A pasted copy gets the font, style, color, size, caption and name of its source
              // and sits 5 pixels to the right; its id, type, image and flags are not carried
              // over.
              ScreenDisignerButton new_btn=new ScreenDisignerButton();
              new_btn.setFontType(bt.getFontType());
              new_btn.setStyle(bt.getStyle());
              new_btn.setColor_boton(bt.getColor_boton());
              new_btn.setMinSize(bt.getWidth(), bt.getHeight());
              new_btn.setText(bt.getNombre());
              new_btn.setNombre(bt.getNombre());
              new_btn.setTranslateX(bt.getTranslateX()+5);
              new_btn.setTranslateY(bt.getTranslateY());
             // A pasted copy needs the same click, press and drag handlers as loaded buttons, or
             // it could not be selected or moved.
             AsignarFuncionamiento(new_btn);
            new_btn.setOnMousePressed(ButtonOnMousePressedEventHandler);
            new_btn.setOnMouseDragged(ButtonOnMouseDraggedEventHandler);
            containercuerpo.getChildren().add(new_btn);
            });
         }
         
        
      
    }

      /**
       * Builds the screen settings toolbar with nine buttons sharing the free width, e.g. (1920 -
       * 325) / 9 = 177 on a 1920 pixel monitor.
       */
      private void configuracion_screen() {
        limpiar_botones();
        ancho_botones=(resX-325)/9;
        lbl_titulob.setText(idioma.traducir("Configuraciones_de_pantalla"));
        Button btn4 = new Button(idioma.traducir("Regresar"));
        btn4.setTooltip(new Tooltip(idioma.traducir("Regresar")));
        btn4.getStyleClass().add("screendesigner");
        btn4.getStylesheets().add("styles/pos.css");
        btn4.setWrapText(true);
        btn4.setMaxSize(ancho_botones, 50);
        btn4.setMinSize(ancho_botones, 50);
        btn4.setContentDisplay(ContentDisplay.TOP);
        btn4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/back16.png"))));
        btn4.setOnAction(event -> {
            limpiar_botones();
            menu_inicial();
        });
        cnt_botones.getChildren().add(btn4);
        Button btn = new Button(idioma.traducir("Nombre"));
        btn.setTooltip(new Tooltip(idioma.traducir("Nombre")+" "+idioma.traducir("Pantalla")));
        btn.getStyleClass().add("screendesigner");
        btn.getStylesheets().add("styles/pos.css");
        btn.setWrapText(true);
        btn.setMaxSize(ancho_botones, 50);
        btn.setMinSize(ancho_botones, 50);
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard16.png"))));
        btn.setOnAction(event -> {
            try {
                config_screen_nombre();
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        cnt_botones.getChildren().add(btn);
        Button btn2 = new Button(idioma.traducir("Color"));
        btn2.setTooltip(new Tooltip(idioma.traducir("Color")+" "+idioma.traducir("Pantalla")));
        btn2.getStyleClass().add("screendesigner");
        btn2.getStylesheets().add("styles/pos.css");
        btn2.setWrapText(true);
        btn2.setMaxSize(ancho_botones, 50);
        btn2.setMinSize(ancho_botones, 50);
        btn2.setContentDisplay(ContentDisplay.TOP);
        btn2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/color16.png"))));
        btn2.setOnAction(event -> {
            try {
                config_screen_color();
            } catch (IOException ex) {
                
            }

        });
        cnt_botones.getChildren().add(btn2);
         // The caption is the screen's security level and is replaced by the new value after each
         // change.
         Button btnsec = new Button(nivel_seguridad);
        btnsec.setTooltip(new Tooltip(idioma.traducir("NivelSeguridad")+" "+idioma.traducir("Pantalla")));
        btnsec.getStyleClass().add("screendesigner");
        btnsec.getStylesheets().add("styles/pos.css");
        btnsec.setWrapText(true);
        btnsec.setMaxSize(ancho_botones, 50);
        btnsec.setMinSize(ancho_botones, 50);
        btnsec.setContentDisplay(ContentDisplay.TOP);
        btnsec.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/security16.png"))));
        btnsec.setOnAction(event -> {
            try {
                security_level_screen(btnsec);
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        cnt_botones.getChildren().add(btnsec);
        Button btn3 = new Button(idioma.traducir("Imagen"));
        btn3.getStyleClass().add("screendesigner");
        btn3.getStylesheets().add("styles/pos.css");
        btn3.setWrapText(true);
        btn3.setMaxSize(ancho_botones, 50);
        btn3.setMinSize(ancho_botones, 50);
        btn3.setContentDisplay(ContentDisplay.TOP);
        btn3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/bitmap16.png"))));
        btn3.setOnAction(event -> {
            try {
                config_boton_bitmap_screen();
            } catch (FileNotFoundException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        cnt_botones.getChildren().add(btn3);
        
        
        Button btn7 = new Button(idioma.traducir("Visible")+"s");
        btn7.getStyleClass().add("screendesigner");
        btn7.getStylesheets().add("styles/pos.css");
        btn7.setWrapText(true);
        btn7.setMaxSize(ancho_botones, 50);
        btn7.setMinSize(ancho_botones, 50);
        btn7.setContentDisplay(ContentDisplay.TOP);
        btn7.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));        
        btn7.setOnAction(event -> {
            try {
                config_boton_visibles();
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        cnt_botones.getChildren().add(btn7);
        
        // The caption shows the stored exit-after value and is refreshed after the prompt.
        Button btn4b = new Button(idioma.traducir("Salir_despues")+ " "+screens.getExitAfter());
        btn4b.getStyleClass().add("screendesigner");
        btn4b.getStylesheets().add("styles/pos.css");
        btn4b.setWrapText(true);
        btn4b.setMaxSize(ancho_botones, 50);
        btn4b.setMinSize(ancho_botones, 50);
        btn4b.setContentDisplay(ContentDisplay.TOP);
        btn4b.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn4b.setOnAction(event -> {
            try {
                config_boton_exit_after();
                btn4b.setText(idioma.traducir("Salir_despues")+ " "+screens.getExitAfter());
            } catch (IOException e) {
               
            }
         });
        cnt_botones.getChildren().add(btn4b);
        
        
       
         Button btn5 = new Button(idioma.traducir("Check"));
        btn5.getStyleClass().add("screendesigner");
        btn5.getStylesheets().add("styles/pos.css");
        btn5.setWrapText(true);
        btn5.setMaxSize(ancho_botones, 50);
        btn5.setMinSize(ancho_botones, 50);
        btn5.setContentDisplay(ContentDisplay.TOP);       
        CheckBox ck = new CheckBox(); 
        
        // The check box starts from the stored grid flag of the loaded screen.
        if(screens.getGrid()){
          ck.setSelected(true);  
        }
       
        btn5.setGraphic(ck);
        // Toggles the screen's grid flag, writes it to the database and adds or removes the check
        // pane on the canvas. run() is called directly, so the update runs on the current thread
        // before the pane changes.
        btn5.setOnAction(event -> {
            if (ck.isSelected()) {
               
                
                ck.setSelected(false);
                config_boton_caption(false);
                screens.setGrid(false);
                 UpdateScreensc hilo = new UpdateScreensc("grid","0");
                 hilo.run();
                 check_quitar();
            } else {
                
                ck.setSelected(true);
                config_boton_caption(true);
                screens.setGrid(true);
                UpdateScreensc hilo = new UpdateScreensc("grid","1");
                 hilo.run();
                 check_poner();
            }
           
        });
        cnt_botones.getChildren().add(btn5);
        Button btn6 = new Button(idioma.traducir("Template"));
        btn6.getStyleClass().add("screendesigner");
        btn6.getStylesheets().add("styles/pos.css");
        btn6.setWrapText(true);
        btn6.setMaxSize(ancho_botones, 50);
        btn6.setMinSize(ancho_botones, 50);
        btn6.setContentDisplay(ContentDisplay.TOP);       
        CheckBox ck2 = new CheckBox();
        // Same toggle pattern for the template flag, which has no effect on the canvas.
        ck2.setSelected(screens.getTemplate());
        btn6.setGraphic(ck2);
        btn6.setOnAction(event -> {
            if (ck2.isSelected()) {
                
               
                ck2.setSelected(false);
                config_boton_caption(false);
                screens.setTemplate(false);
                UpdateScreensc hilo = new UpdateScreensc("template","0");
                hilo.run();
            } else {             
                ck2.setSelected(true);
                config_boton_caption(true);
                screens.setTemplate(true);
                UpdateScreensc hilo = new UpdateScreensc("template","1");
                hilo.run();
            }
           
        });
        cnt_botones.getChildren().add(btn6);
       
        lbl_titulo.setPadding(new Insets(10, 50, 50, 50));
        cnt_botones.getChildren().add(lbl_titulo);
 }

    /**
     * Replaces whatever toolbar is shown with the button settings toolbar.
     */
    private void boton_config() {
        limpiar_botones();
        iniciar_config_button(); 

    }

    /**
     * If no new object is pending, opens the object type picker, which receives this controller
     * and can report back through recibe_nuevo; show() returns at once. If one is pending, the
     * pending placement is cancelled.
     */
    private void config_boton_nuevo() throws IOException {
        btn_eliminar.setStyle(comportamiento.getColorapagado());
        comportamiento.setEliminar(false);       
        comportamiento.setFontType(null);
        btn_font.setStyle(comportamiento.getColorapagado());
        btn_color.setStyle(comportamiento.getColorapagado());
        comportamiento.setColor("");
        
        if (comportamiento.getObjetoNuevo().isEmpty()) {          
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_salones_tiponew.fxml").openStream());
            mantenimiento_salones_tiponew bc = (mantenimiento_salones_tiponew) loader.getController();
            bc.recibecontrolador(mant_screen);

            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.show();
        } else {
            btn_nuevo.setStyle(comportamiento.getColorapagado());
            comportamiento.setObjetoNuevo("");
        }

    }
    /**
     * Turns off font, color and new-object modes, then toggles delete mode and its button look.
     */
    private void config_boton_delete(){
        comportamiento.setFontType(null);
        btn_font.getStyleClass().add("screendesigner");
        btn_font.getStylesheets().add("styles/pos.css");
        btn_font.setStyle(comportamiento.getColorapagado());
        btn_color.getStyleClass().add("screendesigner");
        btn_color.getStylesheets().add("styles/pos.css");
        btn_color.setStyle(comportamiento.getColorapagado());
        comportamiento.setColor("");
         btn_nuevo.getStyleClass().add("screendesigner");
        btn_nuevo.getStylesheets().add("styles/pos.css");
        btn_nuevo.setStyle(comportamiento.getColorapagado());
        comportamiento.setObjetoNuevo("");
        if(btn_nuevo!=null){
            btn_nuevo.setStyle(comportamiento.getColorapagado());
            comportamiento.setObjetoNuevo("");
        }
        if (comportamiento.isEliminar()) {          

            btn_eliminar.getStyleClass().add("screendesigner");
            btn_eliminar.getStylesheets().add("styles/pos.css");
            btn_eliminar.setStyle(comportamiento.getColorapagado());
            comportamiento.setEliminar(false);
        } else {
            comportamiento.setEliminar(true);
            btn_eliminar.getStylesheets().clear();
            btn_eliminar.setStyle(comportamiento.getColorseleccionado());
        }
    }

    /**
     * Needs a selected button; otherwise only the notification is shown. The link dialog receives
     * this controller, so it can write the chosen target into the selected button through
     * RecibeIdTipoNombre.
     */
    private void config_boton_item_link() throws IOException {

        comportamiento.setFontType(null);
        btn_font.getStyleClass().add("screendesigner");
        btn_font.getStylesheets().add("styles/pos.css");
        btn_font.setStyle(comportamiento.getColorapagado());
        btn_eliminar.getStyleClass().add("screendesigner");
        btn_eliminar.getStylesheets().add("styles/pos.css");
        btn_eliminar.setStyle(comportamiento.getColorapagado());
        comportamiento.setEliminar(false);
         btn_nuevo.getStyleClass().add("screendesigner");
        btn_nuevo.getStylesheets().add("styles/pos.css");
        btn_nuevo.setStyle(comportamiento.getColorapagado());
        comportamiento.setObjetoNuevo("");
        btn_color.getStyleClass().add("screendesigner");
        btn_color.getStylesheets().add("styles/pos.css");
        btn_color.setStyle(comportamiento.getColorapagado());
        
        if (BotonSeleccionado == null) {

            mensaje_seleccioneboton();
        } else {
          
            comportamiento.setObjetoNuevo("");
            btn_nuevo.setStyle(comportamiento.getColorapagado());
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_screens_itemlink.fxml").openStream());
            mantenimiento_screens_itemlink bc = (mantenimiento_screens_itemlink) loader.getController();

            bc.recibecontrolador(mant_screen);

            Scene scene = new Scene(root);
             scene.getStylesheets().add("/styles/dark-theme.css");
            stage2.setScene(scene);
            stage2.setOpacity(0.85);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.show();
        }

    }

    /**
     * Opens the maintenance form matching the selected button's type, passing its id as an
     * integer: "1" items, "2" categories, "3" functions, "4" discounts, "5" payment forms, "7"
     * order types, "8" meal periods, "10" reports, "14" users, "16" price levels. Other types do
     * nothing, and each form blocks until closed.
     */
    private void config_boton_edit_link() throws IOException, SQLException, ParseException {
        comportamiento.setFontType(null);
        btn_font.getStyleClass().add("screendesigner");
        btn_font.getStylesheets().add("styles/pos.css");
        btn_font.setStyle(comportamiento.getColorapagado());
        btn_eliminar.getStyleClass().add("screendesigner");
        btn_eliminar.getStylesheets().add("styles/pos.css");
        btn_eliminar.setStyle(comportamiento.getColorapagado());
        comportamiento.setEliminar(false);
         btn_nuevo.getStyleClass().add("screendesigner");
        btn_nuevo.getStylesheets().add("styles/pos.css");
        btn_nuevo.setStyle(comportamiento.getColorapagado());
        comportamiento.setObjetoNuevo("");
        btn_color.getStyleClass().add("screendesigner");
        btn_color.getStylesheets().add("styles/pos.css");
        btn_color.setStyle(comportamiento.getColorapagado());
        
        if (BotonSeleccionado != null) {
            // Integer.valueOf throws NumberFormatException for a non-numeric id, which the callers
            // do not catch.
            if ("1".equalsIgnoreCase(BotonSeleccionado.getType())) {
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/config_items.fxml").openStream());
                config_items config_items_controller = (config_items) loader.getController();
                config_items_controller.recibirplu(Integer.valueOf(BotonSeleccionado.getId()));
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();
            }

            if ("2".equalsIgnoreCase(BotonSeleccionado.getType())) {

                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_categorias.fxml").openStream());
                mantenimiento_categorias mantenimiento_categorias_controller = (mantenimiento_categorias) loader.getController();

                mantenimiento_categorias_controller.recibirsubcategoria(Integer.valueOf(BotonSeleccionado.getId()));

                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();
            }
            
             if ("2".equalsIgnoreCase(BotonSeleccionado.getType())) {
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_categorias.fxml").openStream());
                mantenimiento_categorias mantenimiento_categorias_controller = (mantenimiento_categorias) loader.getController();
                mantenimiento_categorias_controller.recibirsubcategoria(Integer.valueOf(BotonSeleccionado.getId()));
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();

            }

            if ("3".equalsIgnoreCase(BotonSeleccionado.getType())) {

                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_funciones.fxml").openStream());

                mantenimiento_funciones mfp = (mantenimiento_funciones) loader.getController();
                mfp.cargaRegistro(Integer.valueOf(BotonSeleccionado.getId()));
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();
            }

            if ("4".equalsIgnoreCase(BotonSeleccionado.getType())) {

                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_descuentos.fxml").openStream());

                Mantenimiento_descuentos mfp = (Mantenimiento_descuentos) loader.getController();
                mfp.cargaRegistro(Integer.valueOf(BotonSeleccionado.getId()));
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();
            }

            if ("5".equalsIgnoreCase(BotonSeleccionado.getType())) {
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_formasdepago.fxml").openStream());
                mantenimiento_formasdepago mfp = (mantenimiento_formasdepago) loader.getController();
                mfp.cargaRegistro(Integer.valueOf(BotonSeleccionado.getId()));
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();
            }

            if ("7".equalsIgnoreCase(BotonSeleccionado.getType())) {
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_tipo_orden.fxml").openStream());
                Mantenimiento_tipo_orden mfp = (Mantenimiento_tipo_orden) loader.getController();
                mfp.cargaRegistro(Integer.valueOf(BotonSeleccionado.getId()));
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();
            }

            if ("8".equalsIgnoreCase(BotonSeleccionado.getType())) {
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_periodos_comida.fxml").openStream());
                Mantenimiento_periodos_comida mfp = (Mantenimiento_periodos_comida) loader.getController();
                mfp.cargaRegistro(Integer.valueOf(BotonSeleccionado.getId()));
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();
            }

           
             if ("14".equalsIgnoreCase(BotonSeleccionado.getType())) {
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/Mantenimiento_Usuarios.fxml").openStream());

                Mantenimiento_Usuarios mfp = (Mantenimiento_Usuarios) loader.getController();
                mfp.cargaRegistro(Integer.valueOf(BotonSeleccionado.getId()));
                
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();
            }
             if ("16".equalsIgnoreCase(BotonSeleccionado.getType())) {
                FXMLLoader loader = new FXMLLoader();
                 AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_nivel_precio.fxml").openStream());
                mantenimiento_nivel_precio mfp = (mantenimiento_nivel_precio) loader.getController();
               
                mfp.cargaRegistro(Integer.valueOf(BotonSeleccionado.getId()));
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();
            } 
            if ("10".equalsIgnoreCase(BotonSeleccionado.getType())) {
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_reportes.fxml").openStream());
                mantenimiento_reportes mfp = (mantenimiento_reportes) loader.getController();
                mfp.cargaRegistro(Integer.valueOf(BotonSeleccionado.getId()));
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();
            }
        }

    }
    
    /**
     * Lets the user pick the screen the selected button calls when it finishes, starting from the
     * current choice; cancelling stores "0", which cargar_registro treats as no screen.
     */
    private void config_boton_source_link() throws IOException, SQLException{
        comportamiento.setFontType(null);
        btn_font.getStyleClass().add("screendesigner");
        btn_font.getStylesheets().add("styles/pos.css");
        btn_font.setStyle(comportamiento.getColorapagado());
        btn_eliminar.getStyleClass().add("screendesigner");
        btn_eliminar.getStylesheets().add("styles/pos.css");
        btn_eliminar.setStyle(comportamiento.getColorapagado());
        comportamiento.setEliminar(false);
         btn_nuevo.getStyleClass().add("screendesigner");
        btn_nuevo.getStylesheets().add("styles/pos.css");
        btn_nuevo.setStyle(comportamiento.getColorapagado());
        comportamiento.setObjetoNuevo("");
        btn_color.getStyleClass().add("screendesigner");
        btn_color.getStylesheets().add("styles/pos.css");
        btn_color.setStyle(comportamiento.getColorapagado());
        
        if(BotonSeleccionado!=null){
             Idnombre idnombre = utiliti.GetScreenCompleto (BotonSeleccionado.getLlamarScreenAlTerminar());
             if(idnombre!=null){ 
                 BotonSeleccionado.setLlamarScreenAlTerminar(idnombre.getId());
             }else{
                  BotonSeleccionado.setLlamarScreenAlTerminar("0");
             }
        }
    }

    /**
     * With no selected button, the number prompt renames the selected table instead, or the
     * select-button notification appears when neither is selected.
     */
    private void config_boton_nombre() throws IOException {
        comportamiento.setFontType(null);
        btn_font.getStyleClass().add("screendesigner");
        btn_font.getStylesheets().add("styles/pos.css");
        btn_font.setStyle(comportamiento.getColorapagado());
        btn_eliminar.getStyleClass().add("screendesigner");
        btn_eliminar.getStylesheets().add("styles/pos.css");
        btn_eliminar.setStyle(comportamiento.getColorapagado());
        comportamiento.setEliminar(false);
         btn_nuevo.getStyleClass().add("screendesigner");
        btn_nuevo.getStylesheets().add("styles/pos.css");
        btn_nuevo.setStyle(comportamiento.getColorapagado());
        comportamiento.setObjetoNuevo("");
        btn_color.getStyleClass().add("screendesigner");
        btn_color.getStylesheets().add("styles/pos.css");
        btn_color.setStyle(comportamiento.getColorapagado());
        
         if (BotonSeleccionado == null) {           
             if(LabelSeleccionado!=null){
                 LabelSeleccionado.setText(utiliti.CapturanumeroEntero());
             }else{
                mensaje_seleccioneboton();
             }            
             
        } else {       
            // cambiandonombre is set just before the prompt and cleared once the text is applied.
            cambiandonombre = true;
            // The prompt starts with the button's current caption, and the result becomes both its
            // caption and its stored name.
            String nombre = utiliti.CapturaTexto_textodefault(BotonSeleccionado.getText());
            if (cambiandonombre) {
                BotonSeleccionado.setText(nombre);
                BotonSeleccionado.setNombre(nombre);
                cambiandonombre = false;
            }
        }
    }

    private void config_boton_caption(boolean par) {
    }

    /**
     * Clears every paint-like mode before switching to the move toolbar, so no mode carries over
     * into moving.
     */
    private void config_boton_move() {
        comportamiento.setEliminar(false);
        comportamiento.setObjetoNuevo("");        
        comportamiento.setColor("");
        comportamiento.setFontType(null);
        
        limpiar_botones();
        iniciar_move_buton();
    }

    /**
     * Toggles font paint mode. Turning it on asks for a font, seeded with the selected button's
     * font, and stores it in comportamiento; AsignarFuncionamiento then applies it to every button
     * clicked until the mode is turned off.
     */
    private void config_boton_font() throws IOException {
        btn_color.getStyleClass().add("screendesigner");
        btn_color.getStylesheets().add("styles/pos.css");
        btn_color.setStyle(comportamiento.getColorapagado());
        comportamiento.setColor("");
        btn_nuevo.getStyleClass().add("screendesigner");
        btn_nuevo.getStylesheets().add("styles/pos.css");
        btn_nuevo.setStyle(comportamiento.getColorapagado());
        comportamiento.setObjetoNuevo("");
        btn_eliminar.getStyleClass().add("screendesigner");
        btn_eliminar.getStylesheets().add("styles/pos.css");
        btn_eliminar.setStyle(comportamiento.getColorapagado());
        comportamiento.setEliminar(false);
        
        if (BotonSeleccionado != null) {
            if (comportamiento.getFontType() != null) {
                comportamiento.setFontType(null);
                btn_font.getStyleClass().add("screendesigner");
                btn_font.getStylesheets().add("styles/pos.css");
                btn_font.setStyle(comportamiento.getColorapagado());
            } else {
                
                     Font_type fonttype = utiliti.getFont_type(BotonSeleccionado.getFontType());
                     comportamiento.setFontType(fonttype);
                      btn_font.getStylesheets().clear();
            btn_font.setStyle(comportamiento.getColorseleccionado());
            }

        } else {
            mensaje_seleccioneboton();
        }

    }

    /**
     * Toggles color paint mode. Turning it on asks for a color and stores it as a "-fx-base: "
     * style, which AsignarFuncionamiento gives to each button clicked afterwards.
     */
    private void config_boton_color() throws IOException {
        comportamiento.setFontType(null);
        btn_font.getStyleClass().add("screendesigner");
        btn_font.getStylesheets().add("styles/pos.css");
        btn_font.setStyle(comportamiento.getColorapagado());
        btn_eliminar.getStyleClass().add("screendesigner");
        btn_eliminar.getStylesheets().add("styles/pos.css");
        btn_eliminar.setStyle(comportamiento.getColorapagado());
        comportamiento.setEliminar(false);
         btn_nuevo.getStyleClass().add("screendesigner");
        btn_nuevo.getStylesheets().add("styles/pos.css");
        btn_nuevo.setStyle(comportamiento.getColorapagado());
        comportamiento.setObjetoNuevo("");
       
        
        btn_nuevo.setStyle(comportamiento.getColorapagado());
        comportamiento.setObjetoNuevo("");
        if (comportamiento.getColor().isEmpty()) {
            btn_color.getStylesheets().clear();
            btn_color.setStyle(comportamiento.getColorseleccionado());
            comportamiento.setColor("-fx-base: " + utiliti.GetColor());

        } else {
            btn_color.getStyleClass().add("screendesigner");
            btn_color.getStylesheets().add("styles/pos.css");
            btn_color.setStyle(comportamiento.getColorapagado());
            comportamiento.setColor("");

        }
    }

    /**
     * Stores the picked image bytes on the selected button even when the picker returns null, so
     * cancelling clears the stored bytes while the graphic on screen stays. Any failure while
     * building the image is ignored.
     */
    private void config_boton_bitmap() throws FileNotFoundException {

        if (BotonSeleccionado != null) {
            byte[] imagenbyte = utiliti.GetImagen();
            BotonSeleccionado.setImagen(imagenbyte);
            if (imagenbyte != null) {
                try {
                    Image image = IMAGENES.convertToJavaFXImage(imagenbyte, 8, 8);
                    ImageView iv = new ImageView(image);
                    BotonSeleccionado.setGraphic(iv);
                    BotonSeleccionado.setContentDisplay(ContentDisplay.TOP);
                } catch (Exception e){
                    
                }
            }

        } else {
            mensaje_seleccioneboton();
        }
    }

 /**
  * Builds the move and resize toolbar, each button resX/14 wide (137 on a 1920 pixel monitor). The
  * four arrow buttons act according to the mode picked here: 2 moves, 4 grows, 3 shrinks the
  * selected button by the chosen step.
  */
 private void iniciar_move_buton() {
         
        ancho_botones=resX/14;
        comportamiento.setObjetoNuevo("");
        lbl_titulob.setText(idioma.traducir("Mover"));
        Button btn = new Button(idioma.traducir("Regresar"));  
        btn.getStyleClass().add("screendesigner");
        btn.getStylesheets().add("styles/pos.css");
        btn.setWrapText(true);
        btn.setMaxSize(ancho_botones, 50);
        btn.setMinSize(ancho_botones, 50);
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/back16.png"))));        
        // Going back resets the mode to 0, the step to 1 and alignment and same-size to off, so
        // none of them stays active in the button settings menu.
        btn.setOnAction(event -> {
            comportamiento.setMover(0);
            comportamiento.setX(1);
            comportamiento.setAliniacion(0);
            comportamiento.setSamesize(false);
            limpiar_botones();
            iniciar_config_button();            
        });
        cnt_botones.getChildren().add(btn);
        Button btn1 = new Button(idioma.traducir("Arrastrar"));    
        btn1.getStyleClass().add("screendesigner");
        btn1.getStylesheets().add("styles/pos.css");
        btn1.setWrapText(true);
        btn1.setMaxSize(ancho_botones, 50);
        btn1.setMinSize(ancho_botones, 50);
        btn1.setContentDisplay(ContentDisplay.TOP);
        btn_move_drag=btn1;
        btn1.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/drag16.png"))));
        btn1.setOnAction(event -> {
            comportamiento.setAliniacion(0);
            btn_move_drag=btn1;
            move_buton_drag();
        });
        cnt_botones.getChildren().add(btn1);
        Button btn2 = new Button(idioma.traducir("Mover"));        
        btn2.getStyleClass().add("screendesigner");
        btn2.getStylesheets().add("styles/pos.css");
        btn2.setWrapText(true);
        btn2.setMaxSize(ancho_botones, 50);
        btn2.setMinSize(ancho_botones, 50);
        btn2.setContentDisplay(ContentDisplay.TOP);
        btn2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/move16.png"))));
        btn2.setOnAction(event -> {
            comportamiento.setAliniacion(0);
            btn_mover=btn2;
            move_buton_move();

        });
        cnt_botones.getChildren().add(btn2);
        Button btn3 = new Button(idioma.traducir("Agrandar"));       
        btn3.getStyleClass().add("screendesigner");
        btn3.getStylesheets().add("styles/pos.css");
        btn3.setWrapText(true);
        btn3.setMaxSize(ancho_botones, 50);
        btn3.setMinSize(ancho_botones, 50);
        btn3.setContentDisplay(ContentDisplay.TOP);
        btn3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/enlarge16.png"))));
        btn3.setOnAction(event -> {
            comportamiento.setAliniacion(0);
            move_buton_agrandar();

        });
        btn_agrandar=btn3;
        cnt_botones.getChildren().add(btn3);

        Button btn4 = new Button(idioma.traducir("Encoger"));      
        btn4.getStyleClass().add("screendesigner");
        btn4.getStylesheets().add("styles/pos.css");
        btn4.setWrapText(true);
        btn4.setMaxSize(ancho_botones, 50);
        btn4.setMinSize(ancho_botones, 50);
        btn4.setContentDisplay(ContentDisplay.TOP);
        btn4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/shrink16.png"))));
        btn4.setOnAction(event -> {
            comportamiento.setAliniacion(0);
            move_buton_encoger();

        });
        btn_encoger=btn4;
        cnt_botones.getChildren().add(btn4);
        
         // Step buttons set comportamiento's X, the pixel amount each arrow press moves or resizes
         // by; 1 X starts with the selected look.
         Button btn5 = new Button("1 X");      
        btn5.setWrapText(true);
        btn5.setMaxSize(ancho_botones, 50);
        btn5.setMinSize(ancho_botones, 50);
        btn5.setContentDisplay(ContentDisplay.TOP);
        btn5.setStyle(comportamiento.getColorseleccionado()+";-fx-font: 20 arial");
        btn_1x=btn5;
        btn5.setOnAction(event -> {
            move_buton_1x();
        });
        cnt_botones.getChildren().add(btn5);
        
         Button btn6 = new Button("10 X");  
        btn6.getStyleClass().add("screendesigner");
        btn6.getStylesheets().add("styles/pos.css");
        btn6.setWrapText(true);
        btn6.setMaxSize(ancho_botones, 50);
        btn6.setMinSize(ancho_botones, 50);
        btn6.setContentDisplay(ContentDisplay.TOP);
        btn6.setStyle("-fx-font: 20 arial");
        btn_10x=btn6;
        btn6.setOnAction(event -> {
            move_buton_10x();
        });
        cnt_botones.getChildren().add(btn6);
        
         Button btn7 = new Button("25 X");      
        btn7.getStyleClass().add("screendesigner");
        btn7.getStylesheets().add("styles/pos.css");
        btn7.setWrapText(true);
        btn7.setMaxSize(ancho_botones, 50);
        btn7.setMinSize(ancho_botones, 50);
        btn7.setContentDisplay(ContentDisplay.TOP);
        btn7.setStyle("-fx-font: 20 arial");
        btn_25x=btn7;
        btn7.setOnAction(event -> {
            move_buton_25x();
        });
        cnt_botones.getChildren().add(btn7);
        
         Button btn8 = new Button();     
        btn8.getStyleClass().add("screendesigner");
        btn8.getStylesheets().add("styles/pos.css");
        btn8.setWrapText(true);
        btn8.setMaxSize(ancho_botones, 50);
        btn8.setMinSize(ancho_botones, 50);
        btn8.setContentDisplay(ContentDisplay.TOP);
        btn8.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/up16.png"))));
        btn8.setOnAction(event -> {
             move_buton_up();
        });
        cnt_botones.getChildren().add(btn8);
        
         Button btn9 = new Button();       
        btn9.getStyleClass().add("screendesigner");
        btn9.getStylesheets().add("styles/pos.css");
        btn9.setWrapText(true);
        btn9.setMaxSize(ancho_botones, 50);
        btn9.setMinSize(ancho_botones, 50);
        btn9.setContentDisplay(ContentDisplay.TOP);
        btn9.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/down16.png"))));
        btn9.setOnAction(event -> {
           
             move_buton_down();
        });
        cnt_botones.getChildren().add(btn9);
        
        Button btn10 = new Button();        
        btn10.getStyleClass().add("screendesigner");
        btn10.getStylesheets().add("styles/pos.css");
        btn10.setWrapText(true);
        btn10.setMaxSize(ancho_botones, 50);
        btn10.setMinSize(ancho_botones, 50);
        btn10.setContentDisplay(ContentDisplay.TOP);
        btn10.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/left16.png"))));
        btn10.setOnAction(event -> {
           
             move_buton_left();
        });
        cnt_botones.getChildren().add(btn10);
        
         Button btn11 = new Button();        
        btn11.getStyleClass().add("screendesigner");
        btn11.getStylesheets().add("styles/pos.css");
        btn11.setWrapText(true);
        btn11.setMaxSize(ancho_botones, 50);
        btn11.setMinSize(ancho_botones, 50);
        btn11.setContentDisplay(ContentDisplay.TOP);
        btn11.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/right16.png"))));
        btn11.setOnAction(event -> {
           
             move_buton_right();
        });
        cnt_botones.getChildren().add(btn11);
        
        Button btn12 = new Button(idioma.traducir("Alinear"));       
        btn12.getStyleClass().add("screendesigner");
        btn12.getStylesheets().add("styles/pos.css");
        btn12.setWrapText(true);
        btn12.setMaxSize(ancho_botones, 50);
        btn12.setMinSize(ancho_botones, 50);
        btn12.setContentDisplay(ContentDisplay.TOP);
        btn12.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/align16.png"))));
        btn12.setOnAction(event -> {
            try {
                move_buton_align();
            } catch (IOException ex) {
                System.out.println(ex.getMessage());
            }
        });
        btn_aliniacion=btn12;
        cnt_botones.getChildren().add(btn12);        
        
         Button btn13 = new Button(idioma.traducir("Hacer_mismo_tamano"));       
        btn13.getStyleClass().add("screendesigner");
        btn13.getStylesheets().add("styles/pos.css");
        btn13.setWrapText(true);
        btn13.setMaxSize(ancho_botones, 50);
        btn13.setMinSize(ancho_botones, 50);
        btn13.setContentDisplay(ContentDisplay.TOP);
        btn13.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/same_size_16px.png"))));
        btn13.setOnAction(event -> {
            try {
                move_buton_make_same_size();
            } catch (IOException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        btn_samesize=btn13;
        cnt_botones.getChildren().add(btn13);        
        
    }

/**
 * Toggles drag mode (mover 1) and resets the other move-menu toggles, alignment and same-size.
 * While drag mode is on, the press and drag handlers let the mouse move buttons and tables.
 */
private void move_buton_drag() {
        if (btn_mover != null) {
            
            btn_mover.getStyleClass().add("screendesigner");
            btn_mover.getStylesheets().add("styles/pos.css");
            btn_mover.setStyle(comportamiento.getColorapagado());
        }

        btn_agrandar.getStyleClass().add("screendesigner");
            btn_agrandar.getStylesheets().add("styles/pos.css");
            btn_encoger.getStyleClass().add("screendesigner");
            btn_encoger.getStylesheets().add("styles/pos.css");
            btn_aliniacion.getStyleClass().add("screendesigner");
            btn_aliniacion.getStylesheets().add("styles/pos.css");
            comportamiento.setAliniacion(0);
            btn_samesize.getStyleClass().add("screendesigner");
            btn_samesize.getStylesheets().add("styles/pos.css");
            comportamiento.setSamesize(false);
            make_same_size=0;
            comportamiento.setEliminar(false);
            comportamiento.setObjetoNuevo("");  
            Apagar_botones_configintem_mover();
            comportamiento.setSamesize(false);
            if(btn_samesize!=null) btn_samesize.setStyle(comportamiento.getColorapagado());
            if (comportamiento.getMover() == 1) {
                btn_move_drag.getStyleClass().add("screendesigner");
                btn_move_drag.getStylesheets().add("styles/pos.css");
                btn_move_drag.setStyle(comportamiento.getColorapagado());           
                comportamiento.setMover(0);
            } else {
                comportamiento.setMover(1);
                btn_move_drag.getStylesheets().clear();
                btn_move_drag.setStyle(comportamiento.getColorseleccionado());            
            }          
    }
    /**
     * Toggles arrow-move mode (mover 2), in which each arrow press translates the selected button
     * by the current step.
     */
    private void move_buton_move() {
            btn_move_drag.getStyleClass().add("screendesigner");
            btn_move_drag.getStylesheets().add("styles/pos.css");
            btn_move_drag.setStyle(comportamiento.getColorapagado());
            btn_agrandar.getStyleClass().add("screendesigner");
            btn_agrandar.getStylesheets().add("styles/pos.css");
            btn_encoger.getStyleClass().add("screendesigner");
            btn_encoger.getStylesheets().add("styles/pos.css");
            btn_aliniacion.getStyleClass().add("screendesigner");
            btn_aliniacion.getStylesheets().add("styles/pos.css");
            comportamiento.setAliniacion(0);
            btn_samesize.getStyleClass().add("screendesigner");
            btn_samesize.getStylesheets().add("styles/pos.css");
            comportamiento.setSamesize(false);            
            make_same_size=0;
            comportamiento.setSamesize(false);
            if(btn_samesize!=null) btn_samesize.setStyle(comportamiento.getColorapagado());
            
           Apagar_botones_configintem_mover();

            if (comportamiento.getMover() == 2) {
                btn_mover.getStyleClass().add("screendesigner");
                btn_mover.getStylesheets().add("styles/pos.css");
                btn_mover.setStyle(comportamiento.getColorapagado());
                comportamiento.setMover(0);
            } else {
                btn_mover.getStylesheets().clear();
                btn_mover.setStyle(comportamiento.getColorseleccionado());
                comportamiento.setMover(2);
            }
           
    }
    /**
     * Toggles grow mode (mover 4), in which each arrow press enlarges the selected button toward
     * that side by the current step.
     */
    private void move_buton_agrandar(){
         if (btn_mover != null) {
            btn_mover.getStyleClass().add("screendesigner");
            btn_mover.getStylesheets().add("styles/pos.css");
            btn_mover.setStyle(comportamiento.getColorapagado());
        }
        btn_move_drag.getStyleClass().add("screendesigner");
        btn_move_drag.getStylesheets().add("styles/pos.css");
        btn_move_drag.setStyle(comportamiento.getColorapagado());
        btn_encoger.getStyleClass().add("screendesigner");
        btn_encoger.getStylesheets().add("styles/pos.css");
        btn_aliniacion.getStyleClass().add("screendesigner");
        btn_aliniacion.getStylesheets().add("styles/pos.css");
        comportamiento.setAliniacion(0);
        btn_samesize.getStyleClass().add("screendesigner");
        btn_samesize.getStylesheets().add("styles/pos.css");
        comportamiento.setSamesize(false);
        make_same_size=0;
         comportamiento.setEliminar(false);
        comportamiento.setObjetoNuevo("");
        Apagar_botones_configintem_mover();
        comportamiento.setSamesize(false);
        if(btn_samesize!=null) btn_samesize.setStyle(comportamiento.getColorapagado());     
        if (comportamiento.getMover() == 4) {
            comportamiento.setMover(0);
            btn_agrandar.getStyleClass().add("screendesigner");
            btn_agrandar.getStylesheets().add("styles/pos.css");
            btn_agrandar.setStyle(comportamiento.getColorapagado());
        } else {
            comportamiento.setMover(4);
            btn_agrandar.getStylesheets().clear();
            btn_agrandar.setStyle(comportamiento.getColorseleccionado());
        }
        
    }
    /**
     * Toggles shrink mode (mover 3), in which each arrow press shrinks the selected button by the
     * current step. Unlike the grow toggle it does not reset alignment here.
     */
    private void move_buton_encoger(){
        comportamiento.setEliminar(false);
        comportamiento.setObjetoNuevo("");
        Apagar_botones_configintem_mover();
        comportamiento.setSamesize(false);
         if(btn_samesize!=null){
            btn_samesize.getStyleClass().add("screendesigner");
            btn_samesize.getStylesheets().add("styles/pos.css");
            btn_samesize.setStyle(comportamiento.getColorapagado());  
        }         
        if (comportamiento.getMover() == 3) {
            comportamiento.setMover(0);
            btn_encoger.getStyleClass().add("screendesigner");
            btn_encoger.getStylesheets().add("styles/pos.css");
            btn_encoger.setStyle(comportamiento.getColorapagado());
        } else {
            comportamiento.setMover(3);
            btn_encoger.getStylesheets().clear();
            btn_encoger.setStyle(comportamiento.getColorseleccionado());
        }
        
    }
    /**
     * The three step methods keep exactly one of 1, 10 and 25 looking selected and store that
     * value as X.
     */
    private void move_buton_1x(){
            btn_1x.getStylesheets().clear();
            btn_1x.setStyle(comportamiento.getColorseleccionado()+";-fx-font: 20 arial");

            btn_10x.getStyleClass().add("screendesigner");
            btn_10x.getStylesheets().add("styles/pos.css");
            btn_10x.setStyle(comportamiento.getColorapagado() + ";-fx-font: 20 arial");

            btn_25x.getStyleClass().add("screendesigner");
            btn_25x.getStylesheets().add("styles/pos.css");
            btn_25x.setStyle(comportamiento.getColorapagado() + ";-fx-font: 20 arial");
           
            comportamiento.setX(1);
         
    }
      private void move_buton_10x(){
            btn_1x.getStyleClass().add("screendesigner");
            btn_1x.getStylesheets().add("styles/pos.css");
            btn_1x.setStyle(comportamiento.getColorapagado() + ";-fx-font: 20 arial");

            btn_10x.getStylesheets().clear();
            btn_10x.setStyle(comportamiento.getColorseleccionado() + ";-fx-font: 20 arial");

            btn_25x.getStyleClass().add("screendesigner");
            btn_25x.getStylesheets().add("styles/pos.css");
            btn_25x.setStyle(comportamiento.getColorapagado() + ";-fx-font: 20 arial");
            
            comportamiento.setX(10);
         
    }
        private void move_buton_25x(){
            btn_1x.getStyleClass().add("screendesigner");
            btn_1x.getStylesheets().add("styles/pos.css");
            btn_1x.setStyle(comportamiento.getColorapagado()+";-fx-font: 20 arial");

            btn_10x.getStyleClass().add("screendesigner");
            btn_10x.getStylesheets().add("styles/pos.css");
            btn_10x.setStyle(comportamiento.getColorapagado() + ";-fx-font: 20 arial");

            btn_25x.getStylesheets().clear();
            btn_25x.setStyle(comportamiento.getColorseleccionado() + ";-fx-font: 20 arial");
            comportamiento.setX(25);
         
    }
    
  /**
   * In grow mode the height increases and the button shifts up by the same step, so its bottom
   * edge stays put. Example: top at 100, height 70, step 10: height 80, translateY 90, bottom
   * still at 170. In shrink mode the height drops by the step and the top stays.
   */
  private void move_buton_up() {

        double ancho, alto;
        if (comportamiento.getMover() == 2) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();
            } else {
                BotonSeleccionado.setTranslateY(BotonSeleccionado.getTranslateY() - comportamiento.getX());
            }
        }
        if (comportamiento.getMover() == 4) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();
            } else {              
                // The effect is cleared before reading the bounds so they describe the button
                // itself, and the selected look is put back afterwards.
                BotonSeleccionado.setEffect(null);              
                double posicionant = BotonSeleccionado.getBoundsInParent().getMinY();
                ancho = BotonSeleccionado.getWidth();
                alto = BotonSeleccionado.getHeight() + comportamiento.getX();
                BotonSeleccionado.setMaxSize(ancho, alto);
                BotonSeleccionado.setMinSize(ancho, alto);
                // Setting translateY to the old top edge relies on buttons being positioned only
                // through translate, with a layout position of 0.
                BotonSeleccionado.setTranslateY(posicionant - comportamiento.getX());
                BotonSeleccionado.setEffect(shadow);

            }
        }
        if (comportamiento.getMover() == 3) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();

            } else {                              
                ancho = BotonSeleccionado.getWidth();
                alto = BotonSeleccionado.getHeight() - comportamiento.getX();
                BotonSeleccionado.setMaxSize(ancho, alto);
                BotonSeleccionado.setMinSize(ancho, alto);

            }

        }

    }

    /**
     * In grow mode the height increases and the top stays. In shrink mode the height drops and the
     * button moves down by the step, so the bottom stays: top 100, height 70, step 10 gives height
     * 60, translateY 110, bottom still at 170.
     */
    private void move_buton_down() {
        double ancho, alto;
        if (comportamiento.getMover() == 2) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();
            } else {
                BotonSeleccionado.setTranslateY(BotonSeleccionado.getTranslateY() + comportamiento.getX());
            }
        }  
        
         if (comportamiento.getMover() == 4) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();
            } else {                           
                ancho = BotonSeleccionado.getWidth();
                alto = BotonSeleccionado.getHeight() + comportamiento.getX();
                BotonSeleccionado.setMaxSize(ancho, alto);
                BotonSeleccionado.setMinSize(ancho, alto);
            }
        }
        if (comportamiento.getMover() == 3) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();
            } else {              
                BotonSeleccionado.setEffect(null);
                double posicionant = BotonSeleccionado.getBoundsInParent().getMinY();
                ancho = BotonSeleccionado.getWidth();
                alto = BotonSeleccionado.getHeight() - comportamiento.getX();
                BotonSeleccionado.setMaxSize(ancho, alto);
                BotonSeleccionado.setMinSize(ancho, alto);
                
                BotonSeleccionado.setTranslateY(posicionant + comportamiento.getX());
                BotonSeleccionado.setEffect(shadow);
            }
        }
        

    }
    
    /**
     * In grow mode the width increases and the button shifts left by the step, so its right edge
     * stays; in shrink mode the width drops and the left edge stays.
     */
    private void move_buton_left(){
        double ancho, alto;
        if (comportamiento.getMover() == 2) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();
            } else {
                BotonSeleccionado.setTranslateX(BotonSeleccionado.getTranslateX() - comportamiento.getX());
            }
        }  
        
        if (comportamiento.getMover() == 4) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();
            } else {                           
                BotonSeleccionado.setEffect(null); 
                ancho = BotonSeleccionado.getWidth() + comportamiento.getX();
                alto = BotonSeleccionado.getHeight() ;  
                double posicionant=BotonSeleccionado.getBoundsInParent().getMinX();
                BotonSeleccionado.setMaxSize(ancho, alto);
                BotonSeleccionado.setMinSize(ancho, alto); 
                BotonSeleccionado.setTranslateX(posicionant-comportamiento.getX());
                BotonSeleccionado.setEffect(shadow);
            }
        }
        if (comportamiento.getMover() == 3) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();

            } else {                              
                ancho = BotonSeleccionado.getWidth() - comportamiento.getX();
                alto = BotonSeleccionado.getHeight();
                
                double posicionant = BotonSeleccionado.getBoundsInParent().getMinX();
                BotonSeleccionado.setMaxSize(ancho, alto);
                BotonSeleccionado.setMinSize(ancho, alto);

            }

        }
    }
    
     /**
      * In grow mode the width increases to the right with the left edge fixed; in shrink mode the
      * width drops and the button shifts right by the step, so the right edge stays.
      */
     private void move_buton_right() {
        double ancho, alto;
        if (comportamiento.getMover() == 2) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();
            } else {
                BotonSeleccionado.setTranslateX(BotonSeleccionado.getTranslateX() + comportamiento.getX());
            }
        }  
        
         if (comportamiento.getMover() == 4) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();
            } else {                           
                ancho = BotonSeleccionado.getWidth() + comportamiento.getX();
                alto = BotonSeleccionado.getHeight() ;  
                
                BotonSeleccionado.setMaxSize(ancho, alto);
                BotonSeleccionado.setMinSize(ancho, alto);              
                
            }
        }
        if (comportamiento.getMover() == 3) {
            if (BotonSeleccionado == null) {
                mensaje_seleccioneboton();
            } else {              
                BotonSeleccionado.setEffect(null);
                double posicionant = BotonSeleccionado.getBoundsInParent().getMinX();
                ancho = BotonSeleccionado.getWidth() - comportamiento.getX() ;
                alto = BotonSeleccionado.getHeight();
                BotonSeleccionado.setMaxSize(ancho, alto);
                BotonSeleccionado.setMinSize(ancho, alto);                
                BotonSeleccionado.setTranslateX(posicionant + comportamiento.getX());
                BotonSeleccionado.setEffect(shadow);
            }
        }
      
    }
    
   
    /**
     * Toggles alignment. Turning it on stores the selected button's four edges as the reference
     * and opens the alignment picker, which receives this controller and sets the alignment kind
     * through recibe_aliniacion. While it is on, clicking another button snaps that button to the
     * reference.
     */
    private void move_buton_align() throws IOException{
         comportamiento.setSamesize(false);
        comportamiento.setMover(0);      
        if(btn_move_drag!=null){
            btn_move_drag.getStyleClass().add("screendesigner");
            btn_move_drag.getStylesheets().add("styles/pos.css");
            btn_move_drag.setStyle(comportamiento.getColorapagado());      
        }
        if (btn_mover != null) {
            btn_mover.getStyleClass().add("screendesigner");
            btn_mover.getStylesheets().add("styles/pos.css");
            btn_mover.setStyle(comportamiento.getColorapagado());
        }
        if(btn_samesize!=null){
            btn_samesize.getStyleClass().add("screendesigner");
            btn_samesize.getStylesheets().add("styles/pos.css");
            btn_samesize.setStyle(comportamiento.getColorapagado());
        }
       if(BotonSeleccionado==null){
           mensaje_seleccioneboton();
       }else{
           comportamiento.setSamesize(false);
           if(btn_samesize!=null){
                btn_samesize.getStyleClass().add("screendesigner");
                btn_samesize.getStylesheets().add("styles/pos.css");
                btn_samesize.setStyle(comportamiento.getColorapagado());
            }
           Apagar_botones_configintem_mover();
           
           // A positive alignment means it is active; switching it off also hides the guide line.
           if(comportamiento.getAliniacion()>0){
               comportamiento.setAliniacion(0);
               btn_aliniacion.getStyleClass().add("screendesigner");
               btn_aliniacion.getStylesheets().add("styles/pos.css");
               btn_aliniacion.setStyle(comportamiento.getColorapagado());
               line.setVisible(false);
           }else{
                comportamiento.setX_aliniacion(BotonSeleccionado.getBoundsInParent().getMinX());
                comportamiento.setY_aliniacion(BotonSeleccionado.getBoundsInParent().getMinY());
                comportamiento.setX_aliniacionabajo(BotonSeleccionado.getBoundsInParent().getMaxX());
                comportamiento.setY_aliniacionabajo(BotonSeleccionado.getBoundsInParent().getMaxY());
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/select_alig.fxml").openStream());
                select_alig bc = (select_alig) loader.getController();

                bc.recibecontrolador(mant_screen);

                Scene scene = new Scene(root);
                scene.setFill(Color.TRANSPARENT);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.show();

                btn_aliniacion.getStylesheets().clear();
                btn_aliniacion.setStyle(comportamiento.getColorseleccionado());
           }
           
           
       }
        
    }
    
    /**
     * Stores the selected button's size as the reference and blocks on the dialog that sets
     * make_same_size through recibe_make_same_size; only after it closes is same-size mode turned
     * on. Pressing again turns the mode off and resets the choice to 0.
     */
    private void move_buton_make_same_size() throws IOException{
        Apagar_botones_configintem_mover();
         comportamiento.setMover(0);
         btn_aliniacion.getStyleClass().add("screendesigner");
         btn_aliniacion.getStylesheets().add("styles/pos.css");
         btn_aliniacion.setStyle(comportamiento.getColorapagado());
         comportamiento.setAliniacion(0);
        if (BotonSeleccionado == null) {
            comportamiento.setSamesize(false);
            btn_samesize.getStyleClass().add("screendesigner");
            btn_samesize.getStylesheets().add("styles/pos.css");
            btn_samesize.setStyle(comportamiento.getColorapagado());
            mensaje_seleccioneboton();
        } else {         
            if (comportamiento.isSamesize()) {
                comportamiento.setSamesize(false);
                btn_samesize.getStyleClass().add("screendesigner");
                btn_samesize.getStylesheets().add("styles/pos.css");
                btn_samesize.setStyle(comportamiento.getColorapagado());
                make_same_size=0;
            } else {
                comportamiento.setBotonalto(BotonSeleccionado.getHeight());
                comportamiento.setBotonancho(BotonSeleccionado.getWidth());
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_screens_make_same_size.fxml").openStream());
                mantenimiento_screens_make_same_size bc = (mantenimiento_screens_make_same_size) loader.getController();
                bc.recibe_ms(this);
                Scene scene = new Scene(root);
                scene.setFill(Color.TRANSPARENT);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.showAndWait();          
                 comportamiento.setSamesize(true);
                 btn_samesize.getStylesheets().clear();
                btn_samesize.setStyle(comportamiento.getColorseleccionado());
            }
        }
        
    }
    /**
     * An empty name leaves the screen unchanged; otherwise the title, the entity and the stored
     * name column are updated.
     */
    private void config_screen_nombre() throws IOException {
        String nombre = utiliti.CapturaTexto();
        if (!nombre.isEmpty()) {
            lbl_titulo.setText(nombre);
            screens.setNombre(nombre);
            UpdateScreens hilo = new UpdateScreens("nombre", screens.getNombre());
            hilo.run();
        }

    }

    /**
     * Callback from the object type picker: stores the chosen object kind and shows the new button
     * as selected.
     */
    void recibe_nuevo(String nuevo_objeto) {
        comportamiento.setObjetoNuevo(nuevo_objeto);
        btn_nuevo.setStyle(comportamiento.getColorseleccionado());
    }

    /**
     * Canvas click while a new object is pending. A new button is 100 by 70 and centered on the
     * click point, e.g. a click at (400, 300) gives translate (350, 265). If a button is selected,
     * the new one takes its color and size, but centering still uses the 100 by 70 size.
     */
    @FXML
    private void click_new(MouseEvent event) {
        if (!comportamiento.getObjetoNuevo().isEmpty()) {            
            if ("Boton".equals(comportamiento.getObjetoNuevo())) {
                ScreenDisignerButton btn = new ScreenDisignerButton();               
                btn.setWrapText(true);
                btn.setFontType(new Font_type());
                btn.setMinSize(100, 70);
                btn.setCaption(true);
                btn.setContentDisplay(ContentDisplay.TOP);
                // The event coordinates are local to the canvas, which is why they can be used
                // directly as translate values.
                btn.setTranslateX(event.getX() - 50);
                btn.setTranslateY(event.getY() - 35);
                btn.setOnMousePressed(ButtonOnMousePressedEventHandler);
                btn.setOnMouseDragged(ButtonOnMouseDraggedEventHandler);
                AsignarFuncionamiento(btn);
                if (BotonSeleccionado != null) {
                    btn.setColor_boton(BotonSeleccionado.getColor_boton());
                    btn.setMinSize(BotonSeleccionado.getWidth(), BotonSeleccionado.getHeight());// se copian las dimenciones
                }
                containercuerpo.getChildren().add(btn);
                
            }
            if ("Mesa".equals(comportamiento.getObjetoNuevo())) {
                
            }

            if ("Bitmap".equals(comportamiento.getObjetoNuevo())) {
                
            }

        }
    }

    /**
     * Callback for a color choice: an empty string leaves color paint mode off, anything else
     * turns it on with that style.
     */
    void recibe_color(String color) {
        if (color.isEmpty()) {
            if (btn_color != null) {
                btn_color.setStyle(comportamiento.getColorapagado());
            }

        } else {
            comportamiento.setColor(color);
            if (btn_color != null) {
                btn_color.setStyle(comportamiento.getColorseleccionado());
            }
        }

    }
    /**
     * Gives every move-menu toggle its normal look and resets the same-size choice to 0; it does
     * not change comportamiento's mode, which callers set afterwards. btn_samesize is used without
     * a null check, so it expects iniciar_move_buton to have run.
     */
    private void Apagar_botones_configintem_mover(){
         if(btn_move_drag!=null){
            btn_move_drag.getStyleClass().add("screendesigner");
            btn_move_drag.getStylesheets().add("styles/pos.css");
            btn_move_drag.setStyle(comportamiento.getColorapagado());      
        }
        if (btn_mover != null) {
            btn_mover.getStyleClass().add("screendesigner");
            btn_mover.getStylesheets().add("styles/pos.css");
            btn_mover.setStyle(comportamiento.getColorapagado());
        }
        if(btn_agrandar!=null){
            btn_agrandar.getStyleClass().add("screendesigner");
            btn_agrandar.getStylesheets().add("styles/pos.css");
            btn_agrandar.setStyle(comportamiento.getColorapagado());
        }
        if(btn_encoger!=null){
            btn_encoger.getStyleClass().add("screendesigner");
            btn_encoger.getStylesheets().add("styles/pos.css");
            btn_encoger.setStyle(comportamiento.getColorapagado());
        }
        if(btn_aliniacion!=null){
            btn_aliniacion.getStyleClass().add("screendesigner");
            btn_aliniacion.getStylesheets().add("styles/pos.css");
            btn_aliniacion.setStyle(comportamiento.getColorapagado());
        }      
         btn_samesize.getStyleClass().add("screendesigner");
         btn_samesize.getStylesheets().add("styles/pos.css");
         make_same_size=0;
   
        
    }
    /**
     * Shows a dark notification centered on screen that hides itself after 2 seconds.
     */
    private void mensaje_seleccioneboton() {
        String mensaje = idioma.traducir("Seleccione_boton");
        String titulo = "::.";
        Image img = new Image(this.getClass().getResourceAsStream("/imagenes/Warning.png"));
        Notifications notificacion = Notifications.create()
                .title(titulo)
                .text(mensaje)
                .graphic(new ImageView(img))
                .hideAfter(Duration.seconds(2))
                .position(Pos.CENTER);
        notificacion.darkStyle();
        notificacion.show();
    }

    /**
     * Alignment kind chosen in the picker: 1 top, 2 bottom, 3 right edge, 4 left edge, as applied
     * in AsignarFuncionamiento.
     */
    void recibe_aliniacion(int i) {
        comportamiento.setAliniacion(i);
    }
    
     /**
      * Stores the picked color in the entity and database and paints the canvas with it.
      */
     private void config_screen_color() throws IOException {

        screens.setColor(utiliti.GetColor());
        UpdateScreens hilo = new UpdateScreens("color", screens.getColor());
        hilo.run();
        containercuerpo.setStyle("-fx-background-color: "+screens.getColor());
        
    }
    /**
     * The typed integer is kept as text, both in the entity and in the exit_after column.
     */
    private void config_boton_exit_after() throws IOException {
        screens.setExitAfter(utiliti.CapturanumeroEntero());        
        UpdateScreens hilo = new UpdateScreens("exit_after", screens.getExitAfter());
        hilo.run();
       

    }

    /**
     * A null helper also clears the pending next item in comportamiento, ending sequential
     * assignment.
     */
    void recibe_controlador_msis(mantenimiento_screens_asignando_items_secuenciales msis) {
        if(msis==null){
            comportamiento.setSiguiente_plu_asignar("");
            this.msis=null;
        }else{
             this.msis = msis;
        }
       
    }

    void recibe_controlador_msisc(mantenimiento_screens_asignando_items_secuenciales_categoria msisc) {
       this.msisc = msisc;
    }
    
    /**
     * Loads a screen onto the canvas. It resets the background, reads the record, clears every
     * child of the canvas, shows or hides the grid, recreates each stored button and table scaled
     * from the 1024 by 720 reference to this monitor, and finally applies any background image.
     * The id "0" is refused and leaves the canvas as it was apart from the background reset.
     */
    private void cargar_registro(String xid) {
          
       comportamiento.setImagenBackgroudbyte(null);
       containercuerpo.setStyle("");
       LabelSeleccionado = null;
       if(xid.equalsIgnoreCase("0")){
           System.out.println("No se puede cargar screen NONE");
       }else{
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ScreensDao dao = null;
        try {
            dao = new ScreensDao(Manager);
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The id string must be numeric for Integer.valueOf.
        screens = dao.findById(Integer.valueOf(xid));
        nivel_seguridad=screens.getNivelSeguridad();
        // Every child is removed, whatever its kind, so nothing from the previous screen stays on
        // the canvas.
        containercuerpo.getChildren().clear();

        // comportamiento's id must match the loaded screen, since saving and deleting use it.
        comportamiento.setId_screen(xid);

     try{
            // A stored image wins over the stored color; the image itself is applied by
            // verificar_imagen at the end.
            if (screens.getBitmap() != null) {
               comportamiento.setImagenBackgroudbyte(screens.getBitmap());                
            }else{
               containercuerpo.setStyle("-fx-background-color: "+screens.getColor());
            }
        }catch(NullPointerException  e){
            comportamiento.setImagenBackgroudbyte(null);
             e.printStackTrace();
        }
        lbl_titulo.setText(screens.getNombre());
        // The grid is added after the canvas was cleared, so it sits below the buttons and tables
        // added next.
        if(screens.getGrid()){
            check_poner();
        }else{
            check_quitar();
        }
        
        dao.getBotones(screens).forEach(bt -> {
            ScreensBotones boton = (ScreensBotones) bt;
            ScreenDisignerButton btn = new ScreenDisignerButton();
            btn.setIndice(boton.getIndice());
            btn.setWrapText(true);
            Font_type ft = new Font_type();
            ft.setBold(boton.getBold());
            ft.setColor(boton.getColorLetra());
            ft.setTamano(boton.getTamanoLetra());
            btn.setCircular(boton.getCircular());
            btn.setTransparente(boton.getTransparente());
            btn.setFontType(ft);
            btn.setId(boton.getIdTipo());
            btn.setType(boton.getTipo());
            btn.setEffect(efecto);
            // Reverse of the scaling in Guardar. Example on 1920 by 1080: a stored width of 106.67
            // becomes 106.67*1920/1024 = 200 and a stored height of 66.67 becomes 66.67*1080/720 =
            // 100. A non-numeric stored value makes Double.valueOf throw.
            double ancho=Double.valueOf(boton.getFitwidth());                

                ancho=ancho*resX/1024;
                double alto=Double.valueOf(boton.getFitheigth());  
                alto=alto*resY/720;
                double posx= Double.valueOf(boton.getLayoutX()); 
                posx=posx*resX/1024;
                double posy=  Double.valueOf(boton.getLayoutY());
                posy=posy*resY/720;
            // Equal minimum and maximum sizes fix the button at the scaled size.
            btn.setMinSize(ancho, alto);
            btn.setMaxSize(ancho, alto);
            btn.setTranslateX(posx);
            btn.setTranslateY(posy);
            btn.setContentDisplay(ContentDisplay.TOP);
            btn.setOnMousePressed(ButtonOnMousePressedEventHandler);
            btn.setOnMouseDragged(ButtonOnMouseDraggedEventHandler);
            btn.setColor_boton(boton.getColorBoton());
            btn.setNombre(boton.getNombre());            
            btn.setLlamarScreenAlTerminar(boton.getLlamarScreenAlTerminar());
            // Loaded buttons get the same click behaviour as newly created ones.
            AsignarFuncionamiento(btn);

            if (boton.getBitmap() != null) {
                try {
                    btn.setImagen(boton.getBitmap());
                    Image image = IMAGENES.convertToJavaFXImage(boton.getBitmap(), 8, 8);
                    ImageView iv = new ImageView(image);
                    btn.setGraphic(iv);
                    btn.setContentDisplay(ContentDisplay.TOP);

                } catch (NullPointerException e) {
                    System.out.println(e.getMessage());
                }
            }
            containercuerpo.getChildren().add(btn);
            btn.setCaption(boton.getCaption());
        });
        // Tables load their image from the classpath path stored with them; only the width is
        // scaled, by resX/1024, and the height follows from the preserved ratio.
        dao.getmesas(screens).forEach(me -> {
            SalonMesas mesa = (SalonMesas) me;
            Mesa label = new Mesa();
            label.setTipoMesa(mesa.getImagenMesa());
            label.setText(mesa.getMesa());
            label.setNumero(mesa.getMesa());
            label.setRotacion(mesa.getRotate());
            label.setAncho(mesa.getFitwidth());
            label.setLlamar_screen_al_terminar(mesa.getLlamarScreenAlTerminar());
            
            Image image = new Image(getClass().getResourceAsStream(mesa.getImagenMesa()));
            ImageView iv = new ImageView(image);
            iv.setFitWidth(Double.valueOf(mesa.getFitwidth())*resX/1024);
            label.setTranslateX(Double.valueOf(mesa.getLayoutX())*resX/1024);
                label.setTranslateY(Double.valueOf(mesa.getLayoutY())*resY/720);
                iv.setPreserveRatio(true);
            iv.setRotate(Double.valueOf(mesa.getRotate()));
            label.setGraphic(iv);
            label.setFont(Font.font(18));
            label.setStyle("-fx-font-weight: bold");
            label.setContentDisplay(ContentDisplay.CENTER);
             // The open-hand cursor shows that the table can be dragged, only while drag mode is
             // on.
             label.setOnMouseMoved(event -> {                    
                    if (comportamiento.getMover() == 1) {
                      label.setCursor(Cursor.OPEN_HAND);                       
                    }else{
                      label.setCursor(Cursor.DEFAULT);  
                      
                    }
                });

            // Opens the table editor on click; asignar_funcionamiento_click_label skips it in drag
            // or delete mode.
            label.setOnMouseClicked(event -> {
                try {
                    asignar_funcionamiento_click_label(label);
                } catch (IOException ex) {
                    Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
                } catch (SQLException ex) {
                    Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
                }
                });
            label.setLlamar_screen_al_terminar(mesa.getLlamarScreenAlTerminar());
            label.setOnMousePressed(MesaOnMousePressedEventHandler);
            label.setOnMouseDragged(MesaOnMouseDraggedEventHandler);
            // Second click handler, added beside the one above: it moves the selection to this
            // table, gives the previously selected button back its normal look, and removes the
            // table when delete mode is on.
            label.addEventHandler(MouseEvent.MOUSE_CLICKED, new EventHandler<MouseEvent>() {
		@Override public void handle(MouseEvent t) {
                    if(LabelSeleccionado!=null){
                        LabelSeleccionado.setEffect(null);
                    }
                    if(BotonSeleccionado!=null){
                        BotonSeleccionado.setEffect(efecto);
                        BotonSeleccionado=null;
                    }
                   LabelSeleccionado = label;
                   LabelSeleccionado.setEffect(shadow); 
                    if(comportamiento.isEliminar()){
                        containercuerpo.getChildren().remove(label);
                    }
                    
		}

              });
            containercuerpo.getChildren().add(label);
        });       

        Manager.close();
        Factory.close();
        // Runs after the canvas is rebuilt so the background image applies to the newly loaded
        // screen.
        verificar_imagen();
       }
    }
    /**
     * Removes the check pane when one was loaded; the reference is kept.
     */
    private void check_quitar(){
        if (newLoadedPane != null){
            containercuerpo.getChildren().remove(newLoadedPane);
        }else{
            System.out.println("no borramos porque es null...");
        }
        
    }
    /**
     * Loads the retail or the standard check pane, depending on SQL.isretail(), scaled from the
     * reference size with integer arithmetic. On 1920 by 1080 the retail pane is at least
     * 494*1920/1024 = 926 by 350*1080/720 = 525, and the standard one at least 540 by 787. The
     * grid controller then receives checkx and the scaled width.
     */
    private void check_poner(){
        
       
        try {            
            FXMLLoader loader = new FXMLLoader();           
            boolean isretail=SQL.isretail();
            if(isretail){
                 newLoadedPane = (AnchorPane) loader.load(getClass().getResource("/FXML/mantemiento_screens_check_retail.fxml").openStream());
                  newLoadedPane.setMinSize(494*resX/1024,350*resY/720);
            }else{
                newLoadedPane = (AnchorPane) loader.load(getClass().getResource("/FXML/mantemiento_screens_check.fxml").openStream());
                newLoadedPane.setMinSize(288*resX/1024,525*resY/720);
            }          
           
            // This offset is replaced after the pane is added: retail panes end at 1, standard
            // panes at 50*resY/720, i.e. 75 on a 1080 pixel tall monitor.
            newLoadedPane.setTranslateY(50);
            mantemiento_screens_check xgrid = (mantemiento_screens_check) loader.getController();
            grid=xgrid;
             grid.recibecheckx(checkx);          
           
            containercuerpo.getChildren().add(newLoadedPane);
            if(isretail){
                 newLoadedPane.setTranslateY(1);
            }else{
                newLoadedPane.setTranslateY(50*resY/720);
            }
           
            if(isretail){
                grid.recibe_nuevo_ancho(494*resX/1024);
            }else{
                grid.recibe_nuevo_ancho(288*resX/1024);
            }
        } catch (IOException ex) {
            // A load failure is printed and the canvas simply has no grid; grid keeps its previous
            // controller, if any.
            System.out.println("Error al cargar el check grid..."+ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Callback from the link dialog: the selected button takes the chosen name, id and type; its
     * visible caption is not changed here.
     */
    void RecibeIdTipoNombre(Idnombre idnombre) {
        if(BotonSeleccionado!=null){
            BotonSeleccionado.setNombre(idnombre.getNombre());
            BotonSeleccionado.setId(idnombre.getId());
            BotonSeleccionado.setType(idnombre.getTipo());
        }
        
    }

    /**
     * Builds a table from the picker's result. Its image path is built from the table type plus a
     * fixed suffix. If a button is selected, the table takes that button's place and the button is
     * removed from the canvas. The width is used as given, without resolution scaling, and any
     * failure, such as a missing image resource, only prints its message.
     */
    void recibe_mesa(Mesa mesa) {
       
        try {
                String url = "/imagenesTableService/" + mesa.getTipoMesa() + "_VERDE.png";
                Mesa label = new Mesa();
                if (BotonSeleccionado != null) {
                    label.setTranslateX(BotonSeleccionado.getBoundsInParent().getMinX());
                    label.setTranslateY(BotonSeleccionado.getBoundsInParent().getMinY());
                    containercuerpo.getChildren().remove(BotonSeleccionado);
                }

                label.setOnMouseClicked(event -> {
                   try {
                       asignar_funcionamiento_click_label(label);
                   } catch (IOException ex) {
                       Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
                   } catch (SQLException ex) {
                       Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
                   }
                });
                label.setTipoMesa(url);// imagen
                label.setText(mesa.getNumero());//texto
                label.setNumero(mesa.getNumero());//numero
                label.setRotacion(mesa.getRotacion());//rotacion
                label.setAncho(mesa.getAncho());//ancho
                label.setLlamar_screen_al_terminar(mesa.getLlamar_screen_al_terminar());
                
                Image image = new Image(getClass().getResourceAsStream(url));
                ImageView iv = new ImageView(image);
                iv.setFitWidth(Double.valueOf( mesa.getAncho()));
                iv.setPreserveRatio(true);
                iv.setRotate(Double.valueOf(mesa.getRotacion()));
                label.setGraphic(iv);
                label.setFont(Font.font(18));
                label.setStyle("-fx-font-weight: bold");
                label.setContentDisplay(ContentDisplay.CENTER);
                label.setOnMouseMoved(event -> {                    
                    if (comportamiento.getMover() == 1) {
                      label.setCursor(Cursor.OPEN_HAND);                       
                    }else{
                      label.setCursor(Cursor.DEFAULT);  
                      
                    }
                });
                
                label.setVisible(true);
                label.setOnMousePressed(MesaOnMousePressedEventHandler);
                label.setOnMouseDragged(MesaOnMouseDraggedEventHandler);
                label.addEventHandler(MouseEvent.MOUSE_CLICKED, new EventHandler<MouseEvent>() {
                    @Override
                    public void handle(MouseEvent t) {
                        if (LabelSeleccionado != null) {
                            LabelSeleccionado.setEffect(null);
                        }
                        if (BotonSeleccionado != null) {
                            BotonSeleccionado.setEffect(efecto);
                            BotonSeleccionado = null;
                        }
                        LabelSeleccionado = label;
                        LabelSeleccionado.setEffect(shadow);
                        if (comportamiento.isEliminar()) {
                            containercuerpo.getChildren().remove(label);
                        }

                    }

                });
                
                containercuerpo.getChildren().add(label);
            
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    /**
     * Installs the click logic shared by all designer buttons. In copy mode a click only adds the
     * button to the copy buffer. Otherwise the check boxes follow the button and any table
     * selection is cleared, then the first matching mode wins: font paint, sequential item,
     * sequential category, delete, and finally selection with alignment, same-size and color
     * paint.
     */
    private void AsignarFuncionamiento( ScreenDisignerButton btn){
        
        btn.setOnAction(event -> {
            if(comportamiento.isCopiarbotones()){
                
                if(comportamiento.getAliniacion()==0){
                     btn.setEffect(efecto);
                }
                    
                // The buffer is a list, so clicking the same button twice adds it twice.
                BotonesCollection.add(btn);
            }else{
                if (ChkCaption != null) {
                    if (btn.isCaption()) {
                        ChkCaption.setSelected(true);
                    } else {
                        ChkCaption.setSelected(false);
                    }
                }
                if (ChkRedondo != null) {
                    if (btn.isCircular()) {
                        ChkRedondo.setSelected(true);
                    } else {
                        ChkRedondo.setSelected(false);
                    }
                }
                if (ChkTransparente != null) {
                    if (btn.isTransparente()) {
                        ChkTransparente.setSelected(true);
                    } else {
                        ChkTransparente.setSelected(false);
                    }
                }
                if (LabelSeleccionado != null) {
                    LabelSeleccionado.setEffect(null);
                    LabelSeleccionado = null;
                }
                if (comportamiento.getFontType() != null) {
                    btn.setFontType(comportamiento.getFontType());

                } else if (msis != null) {
                    // Sequential item assignment: each click gives the button the helper's next
                    // item and type "1", the type that config_boton_edit_link opens as an item.
                    Idnombre reg = msis.dar_siguientePlu();
                    if (btn != null) {
                        btn.setText(reg.getNombre());
                        btn.setId(reg.getId());
                        btn.setType("1");
                        btn.setNombre(reg.getNombre());
                    }

                } else if (msisc != null) {
                    // Sequential category assignment gives type "2"; a null result from the helper
                    // leaves the button unchanged.
                    Idnombre reg = msisc.dar_siguienteCat();
                    if (reg != null) {
                        btn.setText(reg.getNombre());
                        btn.setNombre(reg.getNombre());
                        btn.setId(reg.getId());
                        btn.setType("2");
                    }

                } else if (comportamiento.isEliminar()) {
                    containercuerpo.getChildren().remove(btn);
                } else {
                    if (BotonSeleccionado != null) {
                        // Aqui asignaremos una alineacion si los botones estan seleccionados 

                        if (comportamiento.getAliniacion() == 0) {                           
                            // Plain selection: the previous button gets its normal look and this
                            // one becomes the selection, and its edges and size become the
                            // reference for later alignment and same-size actions.
                            if (!comportamiento.isSamesize()) {
                                BotonSeleccionado.setEffect(efecto);
                                BotonSeleccionado = btn;
                                comportamiento.setX_aliniacion(BotonSeleccionado.getBoundsInParent().getMinX());
                                comportamiento.setY_aliniacion(BotonSeleccionado.getBoundsInParent().getMinY());
                                comportamiento.setX_aliniacionabajo(BotonSeleccionado.getBoundsInParent().getMaxX());
                                comportamiento.setY_aliniacionabajo(BotonSeleccionado.getBoundsInParent().getMaxY());
                                comportamiento.setBotonalto(BotonSeleccionado.getHeight());
                                comportamiento.setBotonancho(BotonSeleccionado.getWidth());
                                BotonSeleccionado.setEffect(shadow);
                            } else {
                                // Same-size mode resizes the clicked button to the stored
                                // reference and leaves the selection where it was.
                                switch (make_same_size) {
                                    case 1:
                                        btn.setMinWidth(comportamiento.getBotonancho());
                                        break;
                                    case 2:
                                        btn.setMinHeight(comportamiento.getBotonalto());
                                        break;
                                    case 3:
                                        btn.setMinSize(comportamiento.getBotonancho(), comportamiento.getBotonalto());
                                        break;
                                    default:
                                        break;
                                }
                            }

                        } else {
                            // Snaps the clicked button to the stored reference edges. Example:
                            // reference bottom at 190 and a clicked button 60 high gives
                            // translateY 130 for bottom alignment; left alignment copies the
                            // reference left edge as translateX.
                            if (comportamiento.getAliniacion() == 1) {
                                btn.setTranslateY(comportamiento.getY_aliniacion());
                            }
                            if (comportamiento.getAliniacion() == 2) {
                                btn.setTranslateY(comportamiento.getY_aliniacionabajo() - btn.getHeight());
                            }
                            if (comportamiento.getAliniacion() == 3) {
                                btn.setTranslateX(comportamiento.getX_aliniacionabajo() - btn.getWidth());
                            }
                            if (comportamiento.getAliniacion() == 4) {
                                btn.setTranslateX(comportamiento.getX_aliniacion());
                            }
                        }
                    } else {//si el boton seleccionado es null
                        // With nothing selected yet, the first clicked button becomes the
                        // selection and the reference, whatever the alignment or same-size state.
                        BotonSeleccionado = btn;
                        comportamiento.setX_aliniacion(BotonSeleccionado.getBoundsInParent().getMinX());
                        comportamiento.setY_aliniacion(BotonSeleccionado.getBoundsInParent().getMinY());
                        comportamiento.setX_aliniacionabajo(BotonSeleccionado.getBoundsInParent().getMaxX());
                        comportamiento.setY_aliniacionabajo(BotonSeleccionado.getBoundsInParent().getMaxY());
                        comportamiento.setBotonalto(BotonSeleccionado.getHeight());
                        comportamiento.setBotonancho(BotonSeleccionado.getWidth());
                        BotonSeleccionado.setEffect(shadow);

                    }
                    // Color paint is applied only on this last path, after selection, alignment or
                    // same-size handling.
                    if (!comportamiento.getColor().isEmpty()) {
                        btn.setColor_boton(comportamiento.getColor());
                    }

                }
            }
        });
    }
    
    /**
     * Only the graphic is removed. The next save stores no bitmap, because Guardar reads the
     * missing graphic as null.
     */
    private void config_boton_delete_bitmap(){
        if (BotonSeleccionado != null) {
            BotonSeleccionado.setGraphic(null);            
        }
    }

    /**
     * An empty answer is stored as level "0"; the value is written with bound parameters through
     * actualizarScreens and shown on the security button.
     */
    private void security_level_screen(Button btnsec) throws IOException {
        nivel_seguridad=utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Seguridad"));
            if(nivel_seguridad.isEmpty()){
                nivel_seguridad="0";
            }               
              screens.setNivelSeguridad(nivel_seguridad);
              actualizarScreens("update screens set nivel_seguridad=? where id=?", nivel_seguridad, comportamiento.getId_screen());
                btnsec.setText(nivel_seguridad);
     }
    /**
     * Shows the stored background image, repeated horizontally with rounding and not repeated
     * vertically. A NullPointerException is ignored; any other conversion failure clears the
     * bitmap column of this screen in the database so the broken image is not loaded again.
     */
    private void verificar_imagen(){
         if (comportamiento.getImagenBackgroudbyte()!= null) {
                try {
                    Image image = IMAGENES.convertToJavaFXImage(comportamiento.getImagenBackgroudbyte(), 8, 8);
                    BackgroundImage  myBI= new BackgroundImage(image,
                    BackgroundRepeat.ROUND, BackgroundRepeat.NO_REPEAT,
                    BackgroundPosition.CENTER, BackgroundSize.DEFAULT);
                     containercuerpo.setBackground(new Background(myBI));
                     containercuerpo.requestFocus();
                } catch (NullPointerException e){
                    
                }
                 catch (Exception e){
                     System.out.println("Error al cargar imangen.... desasignando este background.");
                     SQL.Ejecucion("update screens set bitmap=null where id='" + comportamiento.getId_screen() + "';");
                     e.printStackTrace();                   
                }
        }
    }
     /**
      * Lets the user pick a JPEG as the canvas background. Cancelling the chooser removes the
      * background image at once, from the database as well as the canvas, and falls back to the
      * screen color; a file that yields no bytes only clears it on the canvas.
      */
     private void config_boton_bitmap_screen() throws FileNotFoundException {
        
        Stage stage2 = new Stage();
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("::.");
        fileChooser.getExtensionFilters().add(
         new FileChooser.ExtensionFilter("Image Files", "*.jpg"));
        File file = fileChooser.showOpenDialog(stage2);

        if (file != null) {
           comportamiento.setImagenBackgroudbyte(IMAGENES.convertToByte(file));
            if (comportamiento.getImagenBackgroudbyte()!= null) {
                verificar_imagen();
            } else {
                System.out.println("El usuario cancelo la seleccion de archivo 1.");
                comportamiento.setImagenBackgroudbyte(null);
                containercuerpo.setBackground(Background.EMPTY);
            }
        } else {
            SQL.Ejecucion("update screens set bitmap=null where id='" + comportamiento.getId_screen()+ "';");
            comportamiento.setImagenBackgroudbyte(null);
            containercuerpo.setBackground(Background.EMPTY);
            containercuerpo.setStyle("-fx-background-color: #000000");
            containercuerpo.setStyle("-fx-background-color: "+screens.getColor());
        }
    }
    /**
     * Blocks on the grid visibility dialog, then re-reads check record 1 and passes it to the
     * grid. If the grid was never shown, grid is null and the resulting NullPointerException is
     * ignored, but checkx is still refreshed for the next check_poner.
     */
    private void config_boton_visibles() throws IOException{
       FXMLLoader loader = new FXMLLoader();            
            AnchorPane root = loader.load(getClass().getResource("/FXML/mantemiento_screens_check_config.fxml").openStream());          
            Stage stage2 = new Stage();
            
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();
                
              EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
                EntityManager Manager = Factory.createEntityManager();
                try {
                    CheckDao dao = new CheckDao(Manager);
                    checkx = dao.findById(1);
                    grid.recibecheckx(checkx);
                } catch (SQLException ex) {
                    Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
                }catch(NullPointerException e){
                    
                }
                
                Manager.close();
                Factory.close();
    }
     /**
      * Opens the table editor only when neither drag nor delete mode is on, so dragging or
      * deleting a table never opens the dialog. The table is remembered first because the dialog
      * reports back through recibe_modificacion_label.
      */
     private void asignar_funcionamiento_click_label(Mesa label) throws IOException, SQLException {
        if (comportamiento.getMover() != 1 && !comportamiento.isEliminar()) {
                Mesa_seleccionada = label;
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();

                AnchorPane root = loader.load(getClass().getResource("/FXML/select_mesas.fxml").openStream());
                select_mesas bc = (select_mesas) loader.getController();

                bc.recibe_mesa_a_editar(this,label,utiliti);

                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.showAndWait();
        }
    }
     /**
      * Applies the editor's result to the remembered table: image path, rotation, width, caption
      * and follow-up screen. The width is used unscaled, and the table's numero field is not
      * updated, only its text.
      */
     void recibe_modificacion_label(Mesa mesa) {
        if (Mesa_seleccionada != null) {
            String url = "/imagenesTableService/" + mesa.getTipoMesa() + "_VERDE.png";
            Mesa_seleccionada.setTipoMesa(url);// imagen
            Mesa_seleccionada.setRotacion(mesa.getRotacion());//rotacion
            Mesa_seleccionada.setAncho(mesa.getAncho());//ancho
            Mesa_seleccionada.setText(mesa.getNumero());//texto
            Mesa_seleccionada.setLlamar_screen_al_terminar(mesa.getLlamar_screen_al_terminar());
            Image image = new Image(getClass().getResourceAsStream(url));
            ImageView iv = new ImageView(image);
            iv.setFitWidth(Double.valueOf(mesa.getAncho()));
            iv.setPreserveRatio(true);
            iv.setRotate(Double.valueOf(mesa.getRotacion()));
            Mesa_seleccionada.setGraphic(iv);
        }

    }
      private void Valida_errores_() {
    }        

    /**
     * Runs one native update with positional parameters bound from 1 in the order given. Each call
     * opens its own factory and manager and closes them in finally; a runtime failure rolls back
     * an active transaction and is logged, not rethrown.
     */
    private void actualizarScreens(String sql, Object... valores) {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        try {
            Manager.getTransaction().begin();
            Query query = Manager.createNativeQuery(sql);
            for (int i = 0; i < valores.length; i++) {
                query.setParameter(i + 1, valores[i]);
            }
            query.executeUpdate();
            Manager.getTransaction().commit();
        } catch (RuntimeException ex) {
            if (Manager.getTransaction().isActive()) {
                Manager.getTransaction().rollback();
            }
            Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            Manager.close();
            Factory.close();
        }
    }
    
     private class HiloVerificaImagen extends Thread  {

        @Override
        public void run() {
            if (comportamiento.getImagenBackgroudbyte()!= null) {
                try {
                    Image image = IMAGENES.convertToJavaFXImage(comportamiento.getImagenBackgroudbyte(), 8, 8);
                    containercuerpo.setBackground(Background.EMPTY);
                   BackgroundImage  myBI= new BackgroundImage(image,
                        BackgroundRepeat.REPEAT, BackgroundRepeat.NO_REPEAT,
                        BackgroundPosition.CENTER, BackgroundSize.DEFAULT);
                    System.out.println(myBI.toString());
                    containercuerpo.setBackground(new Background(myBI));                    
                    
                } catch (Exception e) {                                    

                }
                System.out.println("Cargando background...");
            }
        }
    }
     
 /**
  * Writes one column of the current screen by id, with the value bound as a parameter. Callers
  * pass fixed column names and call run() directly, so the update runs on the calling thread.
  */
 private class UpdateScreens extends Thread {

        String campo;
        String valor;

        public UpdateScreens(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            actualizarScreens("update screens set " + campo + "=? where id=?", valor, screens.getId());
        }

    }
 /**
  * Variant that puts the value straight into the statement text; its callers pass only "0" or "1"
  * for the grid and template columns, and also call run() directly.
  */
 private class UpdateScreensc extends Thread {
       String campo;
        String valor;       
        public UpdateScreensc(String campo, String valor) {
            this.campo=campo;  
            this.valor=valor;
        }        
        @Override
        public void run() {
            SQL.Ejecucion("update screens set " + campo + "=" + valor + " where id=" + screens.getId().toString());
        }        
    }
 
 private class GuardarScreen extends Thread {       

        @Override
        public void run() {
            
            ScreenBotonesCollection.clear();
            salonMesasCollection.clear();
             SQL.Ejecucion("delete from salon_mesas where id_sceen='" + comportamiento.getId_screen() + "' and id>0");
            SQL.Ejecucion("delete from screens_botones where id_screen='" + comportamiento.getId_screen() + "' and id>0");
           EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            ScreensDao dao = null;
                        try {
                dao = new ScreensDao(Manager);
            } catch (SQLException ex) {
                Logger.getLogger(mantenimiento_screens.class.getName()).log(Level.SEVERE, null, ex);
            }
            containercuerpo.getChildren().forEach((node) -> {
                String tipo = node.getClass().getTypeName();
                if ("clases.ScreenDisignerButton".equalsIgnoreCase(tipo)) {
                    ((ScreenDisignerButton) node).setEffect(null);
                    ScreensBotones boton = new ScreensBotones();
                    ScreenDisignerButton registro = (ScreenDisignerButton) node;
                    try {
                      if (((ImageView) registro.getGraphic()).getImage() != null) {
                    boton.setBitmap(registro.getImagen());
                }
                    } catch (NullPointerException e) {
                        boton.setBitmap(null);//asignando null
                    }
                    
                    boton.setBold(registro.getFontType().isBold());
                    boton.setCaption(registro.isCaption());
                    boton.setColorBoton(registro.getColor_boton());
                    boton.setColorLetra(registro.getFontType().getColor());
                    boton.setFitheigth(String.valueOf(registro.getHeight()));
                    boton.setFitwidth(String.valueOf(registro.getWidth()));
                    boton.setIdScreen(screens);
                    boton.setIdTipo(registro.getId());
                    boton.setLayoutX(String.valueOf(registro.getBoundsInParent().getMinX()));
                    boton.setLayoutY(String.valueOf(registro.getBoundsInParent().getMinY()));
                    boton.setNombre(registro.getNombre());
                    boton.setTamanoLetra(registro.getFontType().getTamano());
                    boton.setTipo(registro.getType());
                    boton.setLlamarScreenAlTerminar(registro.getLlamarScreenAlTerminar());
                    ScreenBotonesCollection.add(boton);
                }

                if ("clases.Mesa".equalsIgnoreCase(tipo)) {
                    ((Mesa) node).setEffect(null);
                  
                    SalonMesas salonmesas = new SalonMesas();
                    Mesa mesa = ((Mesa) node);
                    salonmesas.setIdSceen(screens);
                    salonmesas.setMesa(mesa.getText());
                    salonmesas.setImagenMesa(mesa.getTipoMesa());
                    salonmesas.setFitheigth(String.valueOf(mesa.getHeight()));
                    salonmesas.setFitwidth(String.valueOf(mesa.getWidth()));
                    salonmesas.setLayoutX(String.valueOf(mesa.getBoundsInParent().getMinX()));
                    salonmesas.setLayoutY(String.valueOf(mesa.getBoundsInParent().getMinY()));
                    mesa.getChildrenUnmodifiable().forEach((nodeimagen) -> {                    
                                        
                    String tipoimagen = nodeimagen.getClass().getTypeName();
                    if ("javafx.scene.image.ImageView".equalsIgnoreCase(tipoimagen)) {
                        String str = Double.toString(((ImageView) nodeimagen).getRotate());
                        salonmesas.setRotate(str);
                    }
                });
                   salonMesasCollection.add(salonmesas);
                }
                        screens.setSalonMesasCollection(salonMesasCollection);
                        screens.setScreensBotonesCollection(ScreenBotonesCollection);
         
                });
         if (comportamiento.getImagenBackgroudbyte()!= null) {
           screens.setBitmap(comportamiento.getImagenBackgroudbyte());
        }else{
            screens.setBitmap(null);
        }
                    screens.setNivelSeguridad(nivel_seguridad);
                 dao.Update(screens);
                 Manager.close();
            Factory.close();
        }

 }

    /**
     * Called by the same-size dialog before it closes; the value decides how AsignarFuncionamiento
     * resizes clicked buttons.
     */
    void recibe_make_same_size(int i) {
        make_same_size=i;
    }

}
