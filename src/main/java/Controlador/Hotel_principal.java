/*
 * JavaFX controller for the hotel front-desk screen. It has two parts: a side menu built in code
 * inside vbox, and a planning table with one row per room and one column per day of the chosen
 * month. initialize fills the building and room-type filters through JPA DAOs, builds the month
 * list and the year spinner, and selects the current month. recibecontrolador then stores the user
 * and does the first load. actualizarhabitaciones is the one refresh path: the filter handlers,
 * the clear button and every form opened with showAndWait call it. It rebuilds the rows from
 * SQL.Get_habitaciones, drops rooms that fail the selected filters, and paints each booked day
 * through cambiar_estado_en_habitacion. The side menu switches between the main and reports menus
 * by clearing vbox and rebuilding it, and its POS row opens the POS window and closes this one.
 */
package Controlador;

import DAO.EdificiosDao;
import DAO.HabitacionesDao;

import clases.BtnPlaning;
import clases.FECHAS;
import clases.HabitacionPlaning;
import clases.HotelDashborad;
import clases.Idioma;
import clases.Utilitis;
import clases.usuario;

import dratenix.Edificios;
import dratenix.EdificiosNiveles;
import dratenix.Habitaciones;
import dratenix.HabitacionesTipo;
import dratenix.Terms;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class Hotel_principal implements Initializable {

    
    /**
     * Column that holds the side-menu rows. crearmenu and crear_menu_informes only append to it,
     * so the code that switches menus clears it first to keep just one menu on screen.
     */
    @FXML
    private VBox vbox;
    /**
     * Translator for the menu labels and month names. It is created in initialize before crearmenu
     * runs and before the month list is filled, because both read from it.
     */
    Idioma idioma;
    @FXML
    private Label lbl_edificio;
    /**
     * Building filter. Its items are loaded once in initialize and shown through Convertidor, and
     * the selected building also supplies the item list for cmb_nivel.
     */
    @FXML
    private ComboBox<Edificios> cmb_edificio;
    @FXML
    private Label lbl_nivel;
    /**
     * Level filter. actualizarniveles refills it from the selected building's own level
     * collection, not from a separate query.
     */
    @FXML
    private ComboBox<EdificiosNiveles> cmb_nivel;
    @FXML
    private Label lbl_tipo;
    /**
     * Room-type filter, loaded once in initialize from HabitacionesDao and shown as name and code
     * through Convertidor3.
     */
    @FXML
    private ComboBox<HabitacionesTipo> cmb_tipo;
    /**
     * Holds one HabitacionPlaning row per room that passes the filters. Every
     * actualizarhabitaciones call clears and rebuilds it, and buscar_habitacionplaning searches
     * its current items by room id.
     */
    @FXML
    private TableView<HabitacionPlaning> tabla_planing;
    @FXML
    private TableColumn<HabitacionPlaning,String> tabla_numero;
    @FXML
    private TableColumn<HabitacionPlaning ,String> tabla_tipo;
    /**
     * First of 31 day columns. initialize binds each dayN column to the row's btnN property.
     * actualizarhabitaciones shows or hides columns 28 to 31 to match the length of the chosen
     * month.
     */
    @FXML
    private TableColumn<?, ?> dia1;
    @FXML
    private TableColumn<?, ?> dia2;
    @FXML
    private TableColumn<?, ?> dia3;
    @FXML
    private TableColumn<?, ?> dia4;
    @FXML
    private TableColumn<?, ?> dia5;
    @FXML
    private TableColumn<?, ?> dia6;
    @FXML
    private TableColumn<?, ?> dia7;
    @FXML
    private TableColumn<?, ?> dia8;
    @FXML
    private TableColumn<?, ?> dia9;
    @FXML
    private TableColumn<?, ?> dia10;
    @FXML
    private TableColumn<?, ?> dia11;
    @FXML
    private TableColumn<?, ?> dia12;
    @FXML
    private TableColumn<?, ?> dia13;
    @FXML
    private TableColumn<?, ?> dia14;
    @FXML
    private TableColumn<?, ?> dia15;
    @FXML
    private TableColumn<?, ?> dia16;
    @FXML
    private TableColumn<?, ?> dia17;
    @FXML
    private TableColumn<?, ?> dia18;
    @FXML
    private TableColumn<?, ?> dia19;
    @FXML
    private TableColumn<?, ?> dia20;
    @FXML
    private TableColumn<?, ?> dia21;
    @FXML
    private TableColumn<?, ?> dia22;
    @FXML
    private TableColumn<?, ?> dia23;
    @FXML
    private TableColumn<?, ?> dia24;
    @FXML
    private TableColumn<?, ?> dia25;
    @FXML
    private TableColumn<?, ?> dia26;
    @FXML
    private TableColumn<?, ?> dia27;
    @FXML
    private TableColumn<?, ?> dia28;
    @FXML
    private TableColumn<?, ?> dia29;
    @FXML
    private TableColumn<?, ?> dia30;
    @FXML
    private TableColumn<?, ?> dia31;
    @FXML
    private Label lbl_mes;
    /**
     * Month picker whose entries are "MM-name" strings. actualizarhabitaciones reads the first two
     * characters as the month number, so the prefix must stay exactly two digits.
     */
    @FXML
    private ComboBox<String> cmb_mes;
    @FXML
    private Label lbl_ano;

    
    /**
     * Year picker. The value factory set in initialize bounds it to 2018 through 2500.
     */
    @FXML
    private Spinner<Integer> sp_ano;
    @FXML
    private Button btn_clearall;


    /**
     * Per-room match flag used inside the forEach lambda in actualizarhabitaciones. It is a field
     * because a lambda may read local variables but not reassign them. It is set to true for each
     * room before the filters run.
     */
    private boolean booleantemp;
    /**
     * User handed in through recibecontrolador, and null until then. It is copied onto every
     * planning row and passed to the new-reservation form.
     */
    private usuario usuariol;
    /**
     * Helper used by cargar_pos to look up the terminal and to show an error message when none is
     * found.
     */
    private Utilitis utiliti;
    
    /**
     * Runs during FXML loading, before recibecontrolador. It sets up the converters, the year
     * spinner, the translator, the side menu, the column bindings, the month list and the filter
     * items, and finally selects the current month.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        booleantemp = false;
        utiliti = new Utilitis();
        
        // The converters only turn entities into display text, so each combo shows a name instead
        // of the entity's default toString.
        cmb_edificio.setConverter(new Convertidor());
        cmb_nivel.setConverter(new Convertidor2());
        cmb_tipo.setConverter(new Convertidor3());
               
        Integer initialValue = null;
        try {
            
            // The current year comes from FECHAS.getAno. If that throws ParseException or
            // SQLException, each catch retries with FECHAS.getYear and then builds the same 2018
            // to 2500 factory around the value it got.
            initialValue = FECHAS.getAno(FECHAS.FechaActual());
            
                        
            SpinnerValueFactory<Integer> valueFactory =
            new SpinnerValueFactory.IntegerSpinnerValueFactory(2018, 2500, initialValue);
            
            sp_ano.setValueFactory(valueFactory);
            
        } catch (ParseException ex) {
            
            try {
                initialValue = FECHAS.getYear(FECHAS.FechaActual());
            } catch (ParseException ex1) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex1);
            } catch (SQLException ex1) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex1);
            }
            
            
            SpinnerValueFactory<Integer> valueFactory =
            new SpinnerValueFactory.IntegerSpinnerValueFactory(2018, 2500, initialValue);
            
            sp_ano.setValueFactory(valueFactory);
            
            
            
        } catch (SQLException ex) {
            
            try {
                initialValue = FECHAS.getYear(FECHAS.FechaActual());
            } catch (ParseException ex1) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex1);
            } catch (SQLException ex1) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex1);
            }
            
            
            SpinnerValueFactory<Integer> valueFactory =
            new SpinnerValueFactory.IntegerSpinnerValueFactory(2018, 2500, initialValue);
            
            sp_ano.setValueFactory(valueFactory);
        }
        
        
               
        try {
            // If Idioma construction throws SQLException, the error is only logged. The menu and
            // the month list below both call methods on idioma.
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        
        vbox.setStyle("-fx-background-color:#212121");
        // The menu must be built after idioma exists, since every row except POS takes its label
        // from idioma.traducir.
        crearmenu();      
 
        
        // These two columns read straight from the row's room entity through a read-only wrapper,
        // so HabitacionPlaning needs no matching properties for them. The type column shows the
        // room type's code, not its name.
        tabla_numero.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<>(cell.getValue().getHabitacion().getNumero()));
        tabla_tipo.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<>(cell.getValue().getHabitacion().getHabitacionesTipoId().getCodigo()));
              
        // PropertyValueFactory resolves "btnN" by reflection on the row class, first as a
        // btnNProperty method and then as a getBtnN getter. The names must match HabitacionPlaning
        // exactly, or the column's cells come out empty.
        dia1.setCellValueFactory(new PropertyValueFactory<>("btn1"));
        dia2.setCellValueFactory(new PropertyValueFactory<>("btn2"));
        dia3.setCellValueFactory(new PropertyValueFactory<>("btn3"));
        dia4.setCellValueFactory(new PropertyValueFactory<>("btn4"));
        dia5.setCellValueFactory(new PropertyValueFactory<>("btn5"));
        dia6.setCellValueFactory(new PropertyValueFactory<>("btn6"));
        dia7.setCellValueFactory(new PropertyValueFactory<>("btn7"));
        dia8.setCellValueFactory(new PropertyValueFactory<>("btn8"));
        dia9.setCellValueFactory(new PropertyValueFactory<>("btn9"));
        dia10.setCellValueFactory(new PropertyValueFactory<>("btn10"));
        dia11.setCellValueFactory(new PropertyValueFactory<>("btn11"));
        dia12.setCellValueFactory(new PropertyValueFactory<>("btn12"));
        dia13.setCellValueFactory(new PropertyValueFactory<>("btn13"));
        dia14.setCellValueFactory(new PropertyValueFactory<>("btn14"));
        dia15.setCellValueFactory(new PropertyValueFactory<>("btn15"));
        dia16.setCellValueFactory(new PropertyValueFactory<>("btn16"));
        dia17.setCellValueFactory(new PropertyValueFactory<>("btn17"));
        dia18.setCellValueFactory(new PropertyValueFactory<>("btn18"));
        dia19.setCellValueFactory(new PropertyValueFactory<>("btn19"));  
        dia20.setCellValueFactory(new PropertyValueFactory<>("btn20"));
        dia21.setCellValueFactory(new PropertyValueFactory<>("btn21"));
        dia22.setCellValueFactory(new PropertyValueFactory<>("btn22"));
        dia23.setCellValueFactory(new PropertyValueFactory<>("btn23"));
        dia24.setCellValueFactory(new PropertyValueFactory<>("btn24"));
        dia25.setCellValueFactory(new PropertyValueFactory<>("btn25"));
        dia26.setCellValueFactory(new PropertyValueFactory<>("btn26"));
        dia27.setCellValueFactory(new PropertyValueFactory<>("btn27"));
        dia28.setCellValueFactory(new PropertyValueFactory<>("btn28"));
        dia29.setCellValueFactory(new PropertyValueFactory<>("btn29"));
        dia30.setCellValueFactory(new PropertyValueFactory<>("btn30"));
        dia31.setCellValueFactory(new PropertyValueFactory<>("btn31"));   
        
        
        // Entries are "MM-" plus the translated month name, in calendar order, so index 0 is
        // January and index 11 is December. The month-selection switch below depends on that
        // order.
        cmb_mes.getItems().addAll("01-"+idioma.getProperty("Enero"),"02-"+idioma.getProperty("Febrero"),"03-"+idioma.getProperty("Marzo")
                ,"04-"+idioma.getProperty("Abril"),"05-"+idioma.getProperty("Mayo"),"06-"+idioma.getProperty("Junio")
                ,"07-"+idioma.getProperty("Julio"),"08-"+idioma.getProperty("Agosto"),"09-"+idioma.getProperty("Septiembre")
                ,"10-"+idioma.getProperty("Octubre"),"11-"+idioma.getProperty("Noviembre"),"12-"+idioma.getProperty("Diciembre"));

        // A short-lived factory on the "SilverposFXPU" persistence unit, using connection settings
        // from SQL. It serves both combo loads through one EntityManager and is closed right after
        // them.
        EntityManagerFactory Factory= Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager=Factory.createEntityManager();
        
                 try{
                    // A SQLException here is caught without logging. The building combo then stays
                    // empty, and the room-type load below still runs.
                    EdificiosDao dao=new EdificiosDao(Manager);
                    dao.getRegistros().forEach(edif -> {
                        cmb_edificio.getItems().add(edif);
                    });
               
                }catch(SQLException e){
                
            }

                 try{
                    // Room types come from getRegistrostipos on the same EntityManager. A failure
                    // is logged and leaves cmb_tipo empty.
                    HabitacionesDao dao=new HabitacionesDao(Manager);
                    dao.getRegistrostipos().forEach(habitacion -> {
                        cmb_tipo.getItems().add(habitacion);
                    });
               
                }catch(SQLException ex){
                    Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
            }
        
        
        // The manager is closed before its factory, and both are closed once the two loads are
        // done.
        Manager.close();
        Factory.close();
        
              

        
        // The icon is loaded from the classpath under /imagenes. getResourceAsStream returns null
        // when the file is not on the classpath.
        btn_clearall.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/regresar_black_18dp_1.png"))));
        
        try {
            // The switch maps month numbers 1 to 12 onto combo indexes 0 to 11; for example, month
            // 4 selects index 3, the "04-" entry. Any other value leaves the combo unselected, and
            // actualizarhabitaciones requires a selected month.
            int mes_actual=FECHAS.getMes(FECHAS.FechaActual());
            System.out.println("mes: "+mes_actual);
            switch(mes_actual){
              
                case 1: cmb_mes.getSelectionModel().select(0);break;
                case 2: cmb_mes.getSelectionModel().select(1);break;
                case 3: cmb_mes.getSelectionModel().select(2);break;
                case 4: cmb_mes.getSelectionModel().select(3);break;
                case 5: cmb_mes.getSelectionModel().select(4);break;
                case 6: cmb_mes.getSelectionModel().select(5);break;
                case 7: cmb_mes.getSelectionModel().select(6);break;
                case 8: cmb_mes.getSelectionModel().select(7);break;
                case 9: cmb_mes.getSelectionModel().select(8);break;
                case 10: cmb_mes.getSelectionModel().select(9);break;
                case 11: cmb_mes.getSelectionModel().select(10);break;
                case 12: cmb_mes.getSelectionModel().select(11);break;  
            }
        } catch (ParseException ex) {
            Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        
    }

    @FXML
    private void actualizarniveles(ActionEvent event) {
        // The old selection is cleared before the items, so no level from the previous building
        // stays selected while the list is rebuilt.
        cmb_nivel.getSelectionModel().clearSelection();
        cmb_nivel.getItems().clear();
        // When a building is selected, the level list is rebuilt from that building's own level
        // collection, with the old selection cleared first. With no building, the list stays empty.
        if(cmb_edificio.getSelectionModel().getSelectedItem()!=null){
        cmb_edificio.getSelectionModel().getSelectedItem().getEdificiosNivelesCollection().forEach(e -> {
            cmb_nivel.getItems().add(e);
        });
        }
        // The table is reloaded afterwards so the cleared level filter takes effect. This also
        // happens when no building is selected.
        try {
            actualizarhabitaciones();
        } catch (SQLException ex) {
            Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
         }
        
        
    }

    /**
     * Builds the reports menu into vbox, using the same 70 by 107 rows as crearmenu. The caller
     * clears vbox first. Rows appear in call order, with the back row on top.
     */
    private void crear_menu_informes() {
        Double alto=Double.valueOf("70");
        Double ancho=Double.valueOf("107");
        Double anchopaneindicator=Double.valueOf("5");
        
        informes_menuprincipal(alto, ancho,anchopaneindicator);
        informes_produccion(alto, ancho,anchopaneindicator);
        informes_porcentaje(alto, ancho,anchopaneindicator);
        informes_previcion(alto, ancho,anchopaneindicator);
        informes_ocupacion(alto, ancho,anchopaneindicator);
        informes_entradas(alto, ancho,anchopaneindicator);
        informes_pernoctaciones(alto, ancho,anchopaneindicator);
        informes_facturacion(alto, ancho,anchopaneindicator);
        
    }

    /**
     * Opens the POS window configured for this terminal, then closes the hotel window. The
     * terminal is read through utiliti.GetTerminal on a separate JPA factory, which is closed at
     * the end. The POS controller comes from an FXMLLoader instance, because the static
     * FXMLLoader.load returns only the root node.
     */
    private void cargar_pos() throws IOException, SQLException, InterruptedException{
        
        
        // The current window is captured first so it can be closed at the end. cmb_tipo is used
        // here only as a way to reach this controller's scene.
        Stage stage = (Stage) cmb_tipo.getScene().getWindow();

        EntityManagerFactory FactorySilverpos = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager ManagerSilverpos=FactorySilverpos.createEntityManager();

        
 
        Terms terminal=utiliti.GetTerminal(ManagerSilverpos);

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
          AnchorPane root = null;
            root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos.fxml").openStream());
            pos bc = (pos)loader.getController();  
            
            
            // The POS controller gets null for all five arguments before the terminal-specific
            // setup below.
            bc.recibePos(null, null, null, null, null);
             
            // With no terminal, no POS window is built and an error message names the Terminal.txt
            // setting to check. The hotel window is still closed further down in both cases.
            if(terminal!=null){   
                bc.deployScreen(terminal.getLoginScreen(), false);
                
                bc.posO.setTerminal(terminal);

                Scene scene = new Scene(root);
                stage2.setMaximized(true);                      
                stage2.getIcons().add(new Image(getClass().getResourceAsStream("/imagenes/mainpos.png")));
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();                 



                // initModality and initStyle throw IllegalStateException once a stage has been
                // shown, so these branches must stay before stage2.show(). Code "1" gives a
                // transparent, modal, maximized window, and codes "2", "3" and "4" each give a
                // full-screen modal window.
                if(terminal.getSistemaOperativo().equalsIgnoreCase("1")){
                    stage2.initModality(Modality.APPLICATION_MODAL);
                    stage2.initStyle(StageStyle.TRANSPARENT);
                    stage2.setMaximized(true);
                }



                if(terminal.getSistemaOperativo().equalsIgnoreCase("2")){
                    stage2.setFullScreen(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);                    

                }

                if(terminal.getSistemaOperativo().equalsIgnoreCase("3")){
                    stage2.setFullScreen(true);                       
                             stage2.initModality(Modality.APPLICATION_MODAL);  
                                                       
                }


                if(terminal.getSistemaOperativo().equalsIgnoreCase("4")){
                    stage2.setFullScreen(true);
                       stage2.initModality(Modality.APPLICATION_MODAL);

                }
                // Maximized is set again for every terminal code right before the window is shown.
                stage2.setMaximized(true);
                stage2.show();


                // The exit hint is set after show and applies to this stage's full-screen mode.
                stage2.setFullScreenExitHint("DraroRia");

            }else{
                utiliti.MensajeError("Check root\\Terminal.txt line terinal=?");
            } 
        // The POS factory and manager are closed only after the terminal has been read and
        // applied. The hotel window then closes whether or not the POS window opened.
        ManagerSilverpos.close();
        FactorySilverpos.close();
        stage.close();
    }
  
          
    /**
     * Back row of the reports menu. It clears vbox and rebuilds the main menu, which reverses the
     * switch made by crear_informes. This button has an icon and no text.
     */
    private void informes_menuprincipal(Double alto, Double ancho,Double anchopaneindicator){
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        // The button takes the row width minus the indicator strip: 107 - 5 = 102 wide and 70
        // high.
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/goback24w.png"))));    
        btn.setOnAction(e -> {
            vbox.getChildren().clear();
            crearmenu();
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
    
    /**
     * Report row with its icon above the translated label (ContentDisplay.TOP). It is laid out
     * like every other report row.
     */
    private void informes_produccion(Double alto, Double ancho,Double anchopaneindicator){
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/hotel_produccion_w.png"))));    
        btn.setText(idioma.traducir("Produccion"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
            
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
    
    /**
     * Report row labelled with the translation of "Porcentaje_ocupacion", built with the same
     * strip-and-button layout.
     */
    private void informes_porcentaje(Double alto, Double ancho,Double anchopaneindicator){
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/hotel_entradas_w.png"))));    
        btn.setText(idioma.traducir("Porcentaje_ocupacion"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
            
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }

    /**
     * Report row labelled with the translation of "Porcentaje_previcion".
     */
    private void informes_previcion(Double alto, Double ancho,Double anchopaneindicator){
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/hotel_porcentaje_w.png"))));    
        btn.setText(idioma.traducir("Porcentaje_previcion"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
            
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
    
    /**
     * Report row labelled with the translation of "Ocupacion_Prevension".
     */
    private void informes_ocupacion(Double alto, Double ancho,Double anchopaneindicator){
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/hotel_ocupacion_w.png"))));    
        btn.setText(idioma.traducir("Ocupacion_Prevension"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
            
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }

    /**
     * Report row labelled with the translation of "Entradas".
     */
    private void informes_entradas(Double alto, Double ancho,Double anchopaneindicator){
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/hotel_ine_w.png"))));    
        btn.setText(idioma.traducir("Entradas"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
            
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }

    /**
     * Report row labelled with the translation of "Pernoctaciones".
     */
    private void informes_pernoctaciones(Double alto, Double ancho,Double anchopaneindicator){
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/hotel_pernotaciones_w.png"))));    
        btn.setText(idioma.traducir("Pernoctaciones"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
            
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
    
    /**
     * Row that opens the invoice register as a separate window with show(). This screen stays
     * usable while it is open, and the planning is not reloaded when it closes.
     */
    private void informes_facturacion(Double alto, Double ancho,Double anchopaneindicator){
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/hotel_facturacion_w.png"))));    
        btn.setText(idioma.traducir("Facturas"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
           Parent root = null;
            try {
                root = FXMLLoader.load(getClass().getResource("/FXML/hotel_registro_facturas.fxml"));
                                
            } catch (IOException ex) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
            }
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);  
            // The style must be set before show(), because JavaFX rejects initStyle on a stage
            // that is already showing. TRANSPARENT removes the system window decorations.
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.setTitle("::.");
            stage2.show();
            stage2.setMaximized(false);
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
    

    /**
     * Clears all three filter selections and reloads the table. Month and year stay as they are,
     * and cmb_nivel keeps the items of the last selected building.
     */
    @FXML
    private void btn_clearall(ActionEvent event) throws SQLException {
        
        cmb_edificio.getSelectionModel().clearSelection();
        cmb_nivel.getSelectionModel().clearSelection();
        cmb_tipo.getSelectionModel().clearSelection();
        
        actualizarhabitaciones();
        
    }

    /**
     * Room-type change handler. Unlike actualizar_habitaciones_tableview, it passes a SQLException
     * on to the caller instead of logging it.
     */
    @FXML
    private void actualizartipohabitacion(ActionEvent event) throws SQLException {
        actualizarhabitaciones();
    }

    /**
     * Handler that reloads the planning and only logs a SQLException.
     */
    @FXML
    private void actualizar_habitaciones_tableview(ActionEvent event) {
        try {
            actualizarhabitaciones();
         } catch (SQLException ex) {
            Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
         }
    }

    /**
     * Month change handler. The reload reads both the combo entry and its two-digit prefix.
     */
    @FXML
    private void actualizar_mes(ActionEvent event) throws SQLException {
        actualizarhabitaciones();
    }

    /**
     * Paints one booked day onto the planning table. The record's date gives the day of the month,
     * which selects btn1 to btn31 of the room's row. That button gets its state from
     * actualizar_estado_en_Habitacion_Planing and its id from the reservation id. Example: a
     * record for room 7 dated on the 15th updates btn15 of room 7's row.
     */
    private void cambiar_estado_en_habitacion(HotelDashborad hab) throws SQLException, ParseException {

        // Records with isDia_salida set leave the table unchanged.
        if(hab.isDia_salida()){
        }else{
            // hp is null when the room is not in the table, for example because the filters left
            // it out. The NullPointerException from hp.getBtnN() is then caught and printed, and
            // that record is skipped.
            HabitacionPlaning hp=buscar_habitacionplaning(hab.getIdhabitacion());

                try {
                    // A day outside 1 to 31 matches no case and changes nothing.
                    int dia=FECHAS.getDiaMes(hab.getFecha());
                    
                    switch (dia) {
                        case 1:actualizar_estado_en_Habitacion_Planing(hp.getBtn1(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            // The button id carries the reservation id as text; for example,
                            // reservation 120 gives id "120".
                            hp.getBtn1().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 2:actualizar_estado_en_Habitacion_Planing(hp.getBtn2(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn2().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 3:actualizar_estado_en_Habitacion_Planing(hp.getBtn3(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn3().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 4:actualizar_estado_en_Habitacion_Planing(hp.getBtn4(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn4().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 5:actualizar_estado_en_Habitacion_Planing(hp.getBtn5(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn5().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 6:actualizar_estado_en_Habitacion_Planing(hp.getBtn6(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn6().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 7:actualizar_estado_en_Habitacion_Planing(hp.getBtn7(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn7().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 8:actualizar_estado_en_Habitacion_Planing(hp.getBtn8(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn8().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 9:actualizar_estado_en_Habitacion_Planing(hp.getBtn9(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn9().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 10:actualizar_estado_en_Habitacion_Planing(hp.getBtn10(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn10().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 11:actualizar_estado_en_Habitacion_Planing(hp.getBtn11(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn11().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 12:actualizar_estado_en_Habitacion_Planing(hp.getBtn12(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn12().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 13:actualizar_estado_en_Habitacion_Planing(hp.getBtn13(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn13().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 14:actualizar_estado_en_Habitacion_Planing(hp.getBtn14(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn14().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 15:actualizar_estado_en_Habitacion_Planing(hp.getBtn15(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn15().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 16:actualizar_estado_en_Habitacion_Planing(hp.getBtn16(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn16().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 17:actualizar_estado_en_Habitacion_Planing(hp.getBtn17(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn17().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 18:actualizar_estado_en_Habitacion_Planing(hp.getBtn18(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn18().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 19:actualizar_estado_en_Habitacion_Planing(hp.getBtn19(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn19().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 20:actualizar_estado_en_Habitacion_Planing(hp.getBtn20(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn20().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 21:actualizar_estado_en_Habitacion_Planing(hp.getBtn21(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn21().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 22:actualizar_estado_en_Habitacion_Planing(hp.getBtn22(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn22().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 23:actualizar_estado_en_Habitacion_Planing(hp.getBtn23(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn23().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 24:actualizar_estado_en_Habitacion_Planing(hp.getBtn24(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn24().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 25:actualizar_estado_en_Habitacion_Planing(hp.getBtn25(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn25().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 26:actualizar_estado_en_Habitacion_Planing(hp.getBtn26(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn26().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 27:actualizar_estado_en_Habitacion_Planing(hp.getBtn27(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn27().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 28:actualizar_estado_en_Habitacion_Planing(hp.getBtn28(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn28().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 29:actualizar_estado_en_Habitacion_Planing(hp.getBtn29(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn29().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 30:actualizar_estado_en_Habitacion_Planing(hp.getBtn30(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn30().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                        case 31:actualizar_estado_en_Habitacion_Planing(hp.getBtn31(),hab.getEstado_de_reservacion(),hab.isCheck_in(),hab.isLimpia(),hab.isCheck_out());
                            hp.getBtn31().setId(String.valueOf(hab.getIdreservacion()));
                        break;
                    }                
                } catch (NullPointerException exp) {
                        exp.printStackTrace();
                }

        }
    }

    /**
     * Linear search of the current table items for the first row whose room id equals
     * idhabitacion. It returns null instead of an empty Optional when nothing matches, so callers
     * must handle null.
     */
    private HabitacionPlaning buscar_habitacionplaning(int idhabitacion) {
        
            Optional<HabitacionPlaning> buscado=tabla_planing.getItems().stream().filter(p -> p.getHabitacion().getId() ==idhabitacion).findFirst();
            return (buscado.isPresent())?buscado.get():null;
    }

    /**
     * Turns a booking into the button's state code. "Mantenimiento" in any letter case overrides
     * everything and gives 99. Otherwise checkout is tested before checkin: checked out and clean
     * gives 3, checked out and not clean gives 2, checked in gives 11, and anything else gives 1.
     * Example: checkin true, checkout true, limpia false gives 2. estado_de_reservacion must not
     * be null, since equalsIgnoreCase is called on it.
     */
    private void actualizar_estado_en_Habitacion_Planing(BtnPlaning btn, String estado_de_reservacion, boolean checkin, boolean limpia,boolean checkout) {
        
        
            if(estado_de_reservacion.equalsIgnoreCase("Mantenimiento")){
                btn.setEstado(99);
            }else{
                                 
                                if(checkout){
                                    if(limpia){
                                        btn.setEstado(3);
                                    }else{
                                        btn.setEstado(2);
                                    }                      
                                }else{
                                        if(checkin){                                           
                                            btn.setEstado(11);
                                        }else{
                                   btn.setEstado(1); 
                  }
                            }          

            }
    }
    
    
    /**
     * Called by the code that loads this view. It stores the user and does the first table load.
     * initialize has already run by then, so the month and year it selected are in place.
     */
    public void recibecontrolador(usuario miusuario){
        this.usuariol=miusuario;
        
        try {
            actualizarhabitaciones();
         } catch (SQLException ex) {
            Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
         }
        
        
    }
    /**
     * Rebuilds the whole planning for the selected year and month. The order matters: rows must be
     * in the table before the booking loop, because cambiar_estado_en_habitacion finds buttons
     * through the table items. A month must be selected, since its first two characters give the
     * month number.
     */
    public void actualizarhabitaciones() throws SQLException {

        tabla_planing.getItems().clear();
        
        
       // The year goes to SQL as text, and the month as the full combo entry, prefix and name
       // together.
       String ano=String.valueOf(sp_ano.getValue());
       String mes=cmb_mes.getValue();
       ArrayList<HotelDashborad> Habitaciones_usadas=SQL.Get_habitaciones_en_uso(ano,mes);         
       
       ArrayList<Habitaciones> Habitaciones=SQL.Get_habitaciones();
       // Each room becomes a new row carrying the user, the room, the form name "Hotel_principal"
       // and a reference back to this controller.
       Habitaciones.forEach(h -> {
            HabitacionPlaning registro=new HabitacionPlaning(false);
            registro.setUsuariol(usuariol);
            registro.setHabitacion(h);
            registro.setFormlousa("Hotel_principal");
            registro.setHp(this);
            

            // The filters combine as AND. The flag starts true, any selected filter that differs
            // clears it, and an empty filter is ignored. Example: building 2 and type 5 selected
            // with no level; a room in building 2 of type 3 fails the type check and is left out.
            booleantemp=true;
            if(cmb_edificio.getSelectionModel().getSelectedItem()!=null){
                // Objects.equals compares the ids by value and does not throw when either side is
                // null.
                if(!Objects.equals(registro.getHabitacion().getHabitacionesNivelId().getEdificioId().getId(),cmb_edificio.getSelectionModel().getSelectedItem().getId())){
                    booleantemp=false;
                }
            }
            
            if(cmb_nivel.getSelectionModel().getSelectedItem()!=null){
                if(!Objects.equals(registro.getHabitacion().getHabitacionesNivelId().getId(),cmb_nivel.getSelectionModel().getSelectedItem().getId())){
                    booleantemp=false;
                }
            }

            if(cmb_tipo.getSelectionModel().getSelectedItem()!=null){
                if(!Objects.equals(registro.getHabitacion().getHabitacionesTipoId().getId(),cmb_tipo.getSelectionModel().getSelectedItem().getId())){
                    booleantemp=false;
                }
            }
            

            if(booleantemp){
                tabla_planing.getItems().add(registro);
            }

        });
        
        // refresh makes the table rebuild its cells for the newly added rows.
        tabla_planing.refresh();

        // Each booking record is applied on its own. A SQLException or ParseException on one
        // record is printed, and the remaining records are still applied.
        Habitaciones_usadas.forEach(hab -> {

                try {
                    cambiar_estado_en_habitacion(hab);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
              
        });
            // Columns 28 to 31 are shown again first, so a long month after a short one gets them
            // back. The loop below then hides the days past the month's end.
            dia28.setVisible(true);
            dia29.setVisible(true);
            dia30.setVisible(true);
            dia31.setVisible(true);
        
        // Hiding is keyed on i+1. For a 30-day month, i runs from 30 to 31, giving 31 (dia31
        // hidden) and 32 (no case). For a 28-day month it gives 29, 30, 31 and 32, which hides
        // dia29 to dia31 and keeps dia28. A 31-day month gives only 32 and hides nothing.
        int maximodia=FECHAS.get_maximo_dias_mes(cmb_mes.getValue().substring(0,2), sp_ano.getValue());
        for (int i = maximodia; i <= 31; i++) {
            switch (i+1) {
                case 28: dia28.setVisible(false); break;
                case 29: dia29.setVisible(false); break;
                case 30: dia30.setVisible(false); break;
                case 31: dia31.setVisible(false); break;

            }
        }
        
        // A second refresh lets the cells pick up the button states and column changes made above.
        tabla_planing.refresh();

    }

    /**
     * Builds the main side menu in a fixed order: the POS row, then the Estancias, Reservas,
     * Nueva_reserva, Entradas_hoy, Salidas_hoy, Clientes, Mantenimientos and Reportes rows. Each
     * row is 70 high and 107 wide, with 5 of that width used by the hover indicator strip.
     */
    private void crearmenu() {
        
        Double alto=Double.valueOf("70");
        Double ancho=Double.valueOf("107");
        Double anchopaneindicator=Double.valueOf("5");
        
        
        creargoback(alto,ancho,anchopaneindicator);
        crear_estancias(alto,ancho,anchopaneindicator);
        crear_reservas(alto,ancho,anchopaneindicator);
        crear_nuevareserva(alto,ancho,anchopaneindicator);
        crear_entradas_hoy(alto,ancho,anchopaneindicator);
        crear_salidas_hoy(alto,ancho,anchopaneindicator);
        crear_clientes(alto,ancho,anchopaneindicator);
        crear_configuracion(alto,ancho,anchopaneindicator);
        crear_informes(alto,ancho,anchopaneindicator);
        
        
    }

    /**
     * Row labelled "POS". Its action runs cargar_pos and only logs IOException, SQLException or
     * InterruptedException. If one of these is thrown before cargar_pos reaches its final close,
     * this window stays open.
     */
    private void creargoback(double alto, double ancho,double anchopaneindicator) {
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/toch_24dp.png"))));    
        // This setStyle replaces the one two lines up and adds white text.
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setText("POS");
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
            try {
                cargar_pos();
            } catch (IOException ex) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InterruptedException ex) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
    
    /**
     * Opens the Estancias form in a new always-on-top window with show(). The planning is not
     * reloaded when that window closes.
     */
    private void crear_estancias(double alto, double ancho,double anchopaneindicator) {
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/estancias24w.png"))));    
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setText(idioma.traducir("Estancias"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
           Parent root = null;
            try {
                root = FXMLLoader.load(getClass().getResource("/FXML/hotel_estancias.fxml"));
                                
            } catch (IOException ex) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
            }
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);  
            stage2.setAlwaysOnTop(true);
            stage2.setTitle("::.");
            stage2.show();
            stage2.setMaximized(false);
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
        
    /**
     * Opens the reservation list with show(). An IOException while loading it is only printed to
     * standard output.
     */
    private void crear_reservas(double alto, double ancho,double anchopaneindicator) {
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/resservas24w.png"))));    
        btn.setText(idioma.traducir("Reservas"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {       
             Parent root = null;
            try {
                root = FXMLLoader.load(getClass().getResource("/FXML/hotel_listado_reservaciones.fxml"));
                                
            } catch (IOException ex) {
                System.out.println(ex.getMessage());
            }
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);  
            stage2.setTitle("::.");
            stage2.show();
            stage2.setMaximized(false);

        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
    
    private void crear_nuevareserva(double alto, double ancho,double anchopaneindicator) {
        // This message is printed when the row is built during menu setup, not when the button is
        // clicked.
        System.out.println("levantando el form de reservaciones....");
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/nuevareserva24w.png"))));    
        btn.setText(idioma.traducir("Nueva_reserva"));
        btn.setContentDisplay(ContentDisplay.TOP);
        // The form's controller receives this controller and the current user through
        // recibir_parametros. showAndWait blocks until the form closes, so the reload below then
        // shows any booking it created.
        btn.setOnAction(e -> {
            
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = null;
            try {
                root = (AnchorPane) loader.load(getClass().getResource("/FXML/hotel_crear_reservacion.fxml").openStream());
            } catch (IOException ex) {
                System.out.println(ex.getMessage());
            }
            // getController only returns a value on the same loader instance that did the loading,
            // which is why an explicit FXMLLoader is used here.
            hotel_crear_reservacion bc = (hotel_crear_reservacion)loader.getController();
                try {
                    bc.recibir_parametros(this, usuariol);
                } catch (SQLException ex) {
                    Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
                }

            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);  
            stage2.setTitle("::.");
            stage2.setAlwaysOnTop(true);
            stage2.setMaximized(false);
            stage2.showAndWait();

            try {
                actualizarhabitaciones();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }

    /**
     * Opens today's arrivals with showAndWait. The planning reload below runs only after that
     * window closes.
     */
    private void crear_entradas_hoy(double alto, double ancho,double anchopaneindicator) {
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/entradas24w.png"))));    
        btn.setText(idioma.traducir("Entradas_hoy"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
           Parent root = null;
            try {
                root = FXMLLoader.load(getClass().getResource("/FXML/hotel_entradas_hoy.fxml"));
                                
            } catch (IOException ex) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
            }
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);  
            stage2.setTitle("::.");
            stage2.showAndWait();
            stage2.setMaximized(false);
            try {
                actualizarhabitaciones();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
       
    /**
     * Opens today's departures the same way. Any check-out done there shows in the planning once
     * the window closes and the reload runs.
     */
    private void crear_salidas_hoy(double alto, double ancho,double anchopaneindicator) {
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salidas24w.png"))));    
        btn.setText(idioma.traducir("Salidas_hoy"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
           Parent root = null;
            try {
                root = FXMLLoader.load(getClass().getResource("/FXML/hotel_salidas_hoy.fxml"));
                                
            } catch (IOException ex) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
            }
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);  
            stage2.setTitle("::.");
            stage2.showAndWait();
            stage2.setMaximized(false);
            try {
                actualizarhabitaciones();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
    
    /**
     * Opens client maintenance with show(), without reloading the planning afterwards.
     */
    private void crear_clientes(double alto, double ancho,double anchopaneindicator) {
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/clientes24w.png"))));    
        btn.setText(idioma.traducir("Clientes"));
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
           Parent root = null;
            try {
                root = FXMLLoader.load(getClass().getResource("/FXML/mantenimiento_clientes.fxml"));
                                
            } catch (IOException ex) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
            }
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);  
            stage2.setTitle("::.");
            // A close request fires when the window system asks to close the window, for example
            // through its close button. Closing the stage from code with close() does not fire it,
            // and then SQL.actualiza_en_hist_clientes is not called.
            stage2.setOnCloseRequest(ev -> {
                try {
                    SQL.actualiza_en_hist_clientes();
                } catch (SQLException ex) {
                    Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            stage2.show();
            stage2.setMaximized(false);
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
        
    /**
     * This label is fixed, untranslated text with a 10px font. menuDecorator looks for this exact
     * text to keep the smaller font on hover. The row opens the maintenance form and reloads the
     * planning when it closes.
     */
    private void crear_configuracion(double alto, double ancho,double anchopaneindicator) {
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White; -fx-font-size:10");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/configuracion24w.png"))));    
        btn.setText("Mantenimientos");
        btn.setContentDisplay(ContentDisplay.TOP);
        btn.setOnAction(e -> {
           Parent root = null;
            try {
                root = FXMLLoader.load(getClass().getResource("/FXML/hotel_habitaciones_mantenimiento.fxml"));
                                
            } catch (IOException ex) {
                Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
            }
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);  
            stage2.setTitle("::.");
            stage2.setMaximized(false);
            stage2.showAndWait();

            try {
                actualizarhabitaciones();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }
      
    private void crear_informes(double alto, double ancho,double anchopaneindicator) {
        
        HBox hbox = new HBox();              
        Pane PaneIndicator=new Pane();
        PaneIndicator.setPrefSize(anchopaneindicator, alto);
        PaneIndicator.setStyle("-fx-background-color:#212121");
        
        Button btn = new Button();
        btn.setPrefSize(ancho-anchopaneindicator, alto);
        btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");
        btn.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/informes24w.png"))));    
        btn.setText(idioma.traducir("Reportes"));
        btn.setContentDisplay(ContentDisplay.TOP);
        // Swaps the main menu for the reports menu. Its back row rebuilds the main menu the same
        // way.
        btn.setOnAction(e -> {
            vbox.getChildren().clear();
            crear_menu_informes();
        });
        menuDecorator(btn,PaneIndicator);
        
        hbox.getChildren().addAll(PaneIndicator,btn);
        vbox.getChildren().add(hbox);
    }

    
    //!++++++++++++++++++++++++++++++++++++++++++++
    //! 	Metodo para decorar las buttons
    //!++++++++++++++++++++++++++++++++++++++++++++
    private void menuDecorator(Button btn, Pane pane) {
        // Hover turns the button black and the indicator strip white, and mouse exit puts #212121
        // back on both. Each handler replaces the whole style string, so the "Mantenimientos"
        // check must add its 10px font again. Changing that button's text would lose the smaller
        // font on the first hover.
        btn.setOnMouseEntered(e -> {
            btn.setStyle("-fx-background-color:Black;-fx-text-fill:White");
            if(btn.getText().equalsIgnoreCase("Mantenimientos")){
                btn.setStyle("-fx-background-color:Black;-fx-text-fill:White; -fx-font-size:10");            
            }
            pane.setStyle("-fx-background-color:White");
        });
        btn.setOnMouseExited(e -> {
            btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White");    
            if(btn.getText().equalsIgnoreCase("Mantenimientos")){
                btn.setStyle("-fx-background-color:#212121;-fx-text-fill:White; -fx-font-size:10");             
            }
            pane.setStyle("-fx-background-color:#212121");
        });
    }
    /**
     * Display text for a room type is its name, " - ", then its code; for example, name "Doble"
     * and code "DBL" give "Doble - DBL". fromString throws UnsupportedOperationException, and an
     * editable ComboBox calls it when committing typed text.
     */
    public class Convertidor3 extends StringConverter<HabitacionesTipo>{

        @Override
        public String toString(HabitacionesTipo object) {
            return object.getNombre()+" - "+object.getCodigo();
        }

        @Override
        public HabitacionesTipo fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        
    }
    /**
     * Shows a level by its name only. Only the object-to-text direction is implemented.
     */
    public class Convertidor2 extends StringConverter<EdificiosNiveles>{

        @Override
        public String toString(EdificiosNiveles object) {
            return object.getNombre();
        }

        @Override
        public EdificiosNiveles fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        
    }
    /**
     * Shows a building by its name only. Like the other two converters, it cannot parse text back
     * into an entity.
     */
    public class Convertidor extends StringConverter<Edificios>{

        @Override
        public String toString(Edificios object) {
            return object.getNombre();
        }

        @Override
        public Edificios fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        
    }
    

}
