/*
 * JavaFX controller for a dialog that edits and tests up to ten printers of a POS terminal.
 * recibir_PosO must run after the FXML load, because every handler afterwards reads poso: it
 * translates the captions, names the ten printer buttons and loads printer 1. The field impresor
 * holds the selected printer number as text. Each edit handler appends that number to a column
 * name such as print_port3, writes that column of the terms row for the current terminal, then
 * copies the value into the matching numbered setter of the in-memory Terms object. Side windows
 * for printer lookup, scale, alternate printers and custom prints open from here, and a test job
 * prints a short sample page on the selected printer.
 */
package Controlador;

import clases.Idioma;
import clases.PosO;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.objetoPrinter;

import dratenix.Terms;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;

public class pos_test_printers implements Initializable {

    @FXML
    private Button btn_cerrar;
    /**
     * Shared POS context set by recibir_PosO. It supplies the terminal settings (getTerminal), the
     * printer cursor entries, translations and the input dialogs used by the handlers.
     */
    public PosO poso;
    @FXML
    private CheckBox chk_activo;
    @FXML
    private Label lbl_titulo;
    @FXML
    private Button cmd_printer6;
    @FXML
    private Button cmd_printer7;
    @FXML
    private Button cmd_printer8;
    @FXML
    private Button cmd_printer9;
    @FXML
    private Button cmd_printer10;
    @FXML
    private Button cmd_printer1;
    @FXML
    private Button cmd_printer2;
    @FXML
    private Button cmd_printer3;
    @FXML
    private Button cmd_printer4;
    @FXML
    private Button cmd_printer5;
    @FXML
    private Button cmd_tipo_impresor;
    @FXML
    private Label lbl_printer_tcp_ip;
    @FXML
    private TextField txt_printer;
    @FXML
    private Button cmd_buscar_printer_ip;
    @FXML
    private Label lbl_baud;
    @FXML
    private TextField txt_baud;
    @FXML
    private Label lbl_iniciar_linea;
    @FXML
    private TextField txt_iniciar_linea;
    @FXML
    private Label lbl_imprimir_lineas;
    @FXML
    private TextField txt_imprimir_lineas;
    @FXML
    private Button cmd_baud;
    @FXML
    private Button cmd_iniciar_linea;
    @FXML
    private Button cmd_imprmir_lineas;
    @FXML
    private Button cmd_test;
    /**
     * Number of the printer being edited, as text from "1" to "10", and empty until recibir_PosO
     * selects printer 1. Column names are built as prefix plus this value, so with "4" selected
     * the baud handler writes print_baud4. The copies and consolidation handlers parse it with
     * Integer.valueOf, so they need a number here.
     */
    public String impresor ;
    /**
     * Result slot filled by recibe_impresor from the printer selection dialog and returned by
     * getimpresor. It keeps its last value between dialogs.
     */
    String parametro_impresor = "";
    @FXML
    private Button btn_opencashdrawer;
    @FXML
    private RadioButton opt_no_cash_drawer;
    @FXML
    private ToggleGroup opcion;
    @FXML
    private RadioButton opc_pin5;
    @FXML
    private RadioButton opc_pin2;
    @FXML
    private Button cmd_scale;

    
    /**
     * Inline CSS for the highlighted button, a dark base with light text. stilonoseleccionado is
     * the inverse colour pair with the same 10px radius.
     */
    private String stiloseleccionado = "-fx-base: #263238; -fx-text-fill:#eceff1; -fx-background-radius: 10px ";
    private String stilonoseleccionado = "-fx-base: #eceff1; -fx-text-fill:#263238; -fx-background-radius: 10px ";
    /**
     * The button that actualizar_colores draws with stiloseleccionado. It is one of the ten
     * printer buttons or cmd_scale.
     */
    private Button botonseleccionado;
    @FXML
    private Label lbl_num_copies;
    @FXML
    private TextField txt_num_copies;
    @FXML
    private Button cmd_getnumcopies;
    private FileWriter writer=null;
    @FXML
    private CheckBox chk_consolidaritem;
    @FXML
    private Button btn_encabezado_pie;
    @FXML
    private Button btn_opciones_impresion;
    @FXML
    private Label lbl_tipo;
    @FXML
    private TextField txt_tipoimpresor;
    @FXML
    private Button btn_buscartipo;
    @FXML
    private Button btn_printerdelivery;
    @FXML
    private Label lbl_ipprinterdelivery;
    @FXML
    private Button btn_printerdelivery2;
    @FXML
    private Label lbl_ipprinterdelivery2;
    @FXML
    public Button cmd_printers_alternos;
    /**
     * Checked state mirrors whether the marker file c:\dist\tmu6000.txt exists. The tmu6000
     * handler creates or deletes that file instead of storing a database value.
     */
    @FXML
    private CheckBox tmu6000;
    
    /**
     * Runs during the FXML load, before recibir_PosO, so it touches only the injected controls and
     * classpath images and does not use poso.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
     
           impresor="";
           btn_cerrar.setText("");
           btn_cerrar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit32_black.png"))));
           
           cmd_baud.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard20.png"))));
           cmd_iniciar_linea.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard20.png"))));
           cmd_imprmir_lineas.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard20.png"))));
           cmd_getnumcopies.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard20.png"))));
           
           // Printer 1 starts highlighted, matching recibir_PosO, which later loads printer 1's
           // settings into the form.
           botonseleccionado=cmd_printer1;
           actualizar_colores();
           
           btn_printerdelivery.setVisible(false);
           lbl_ipprinterdelivery.setVisible(false);
           
           btn_printerdelivery2 .setVisible(false);
           lbl_ipprinterdelivery2.setVisible(false);
           
           
           
           // the tmu6000 option is kept as a marker file
            try	
            {
                // The path is the drive prefix plus File.separator joins, giving
                // c:\dist\tmu6000.txt on Windows. The tmu6000 handler uses the same path.
                File archivo = null;
		archivo = new File("c:"+File.separator+"dist"+File.separator+"tmu6000.txt");
            	
                // The existence of the marker file alone decides the initial check state. Any
                // exception while probing it is swallowed, which leaves the checkbox as the FXML
                // loaded it.
                if (archivo.exists()) {
                    tmu6000.setSelected(true);
                    
                } else {
                    tmu6000.setSelected(false);
                }
            }
            catch(Exception e)
            {
            }
           
           
           
           
    }    

    @FXML
    private void btn_cerrar(ActionEvent event) {
        // Resets tiempo_bloqueo on the POS screen to zero before the window closes.
        poso.posScreen.tiempo_bloqueo=0;
        Stage stage = (Stage) btn_cerrar.getScene().getWindow();
                stage.close();
    }

    /**
     * The opener must call this once, right after loading the FXML. It stores the context,
     * translates the captions, names the ten printer buttons from printer cursor entries 1 to 10,
     * then loads printer 1.
     */
    public void recibir_PosO(PosO poso) throws IOException {
        
        this.poso=poso;
        lbl_num_copies.setText(poso.getIdioma().traducir("Num_copias"));
        chk_activo.setText(poso.getIdioma().traducir("Activo"));
        lbl_iniciar_linea.setText(poso.getIdioma().traducir("IniciarLinea"));
        lbl_imprimir_lineas.setText(poso.getIdioma().traducir("ImprimirLineasFinal"));        
        opt_no_cash_drawer.setText(poso.getIdioma().traducir("NoGaveta"));
        // The drawer option captions are the translated word with the pin suffix appended without
        // a space. For example, a translation "Drawer" gives "DrawerPin5".
        opc_pin5.setText(poso.getIdioma().traducir("Gaveta")+"Pin5");
        opc_pin2.setText(poso.getIdioma().traducir("Gaveta")+"Pin2");
        cmd_test.setText(poso.getIdioma().traducir("Probar_Impresor"));
        btn_opencashdrawer.setText(poso.getIdioma().traducir("AbreGaveta"));
        chk_consolidaritem.setText(poso.getIdioma().traducir("Consolidar_articulos"));
        cmd_printers_alternos.setText(poso.getIdioma().traducir("printers_alternos"));
               
        cmd_printer1.setText(poso.getCursores().GetImpresor(1).getNombre());
        cmd_printer2.setText(poso.getCursores().GetImpresor(2).getNombre());
        cmd_printer3.setText(poso.getCursores().GetImpresor(3).getNombre());
        cmd_printer4.setText(poso.getCursores().GetImpresor(4).getNombre());
        cmd_printer5.setText(poso.getCursores().GetImpresor(5).getNombre());
        
        cmd_printer6.setText(poso.getCursores().GetImpresor(6).getNombre());
        cmd_printer7.setText(poso.getCursores().GetImpresor(7).getNombre());
        cmd_printer8.setText(poso.getCursores().GetImpresor(8).getNombre());
        cmd_printer9.setText(poso.getCursores().GetImpresor(9).getNombre());
        cmd_printer10.setText(poso.getCursores().GetImpresor(10).getNombre());
        
        // Printer 1 is loaded and impresor is set to "1", so every handler has a printer number
        // from the first click.
        cargar_impresor(1);
        impresor="1";
        
        
    }
    
    /**
     * Opens the printer selection window modally and blocks in showAndWait until it closes. The
     * selection controller reports its choice through recibe_impresor. The value returned is
     * whatever that call last stored, or the previous value if the dialog closed without calling
     * it.
     */
    private String getimpresor() throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        // The FXML is read from a classpath stream. The loader keeps the controller it created, so
        // the controller can be fetched right after load.
        AnchorPane	rootlogin = (AnchorPane)loader.load(getClass().
                    getResource("/FXML/pos_selecciona_impresor.fxml").openStream());

            pos_selecciona_impresor  bc  = (pos_selecciona_impresor) loader.getController();
            // The dialog needs this controller so it can call back recibe_impresor.
            bc.recibir_pos_test_printers(this);
            Scene scene = new Scene(rootlogin);

            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();		
            // Application modality together with showAndWait keeps the user out of the other
            // printer fields until the selection window closes.
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT );  		
            stage2.showAndWait();
            
            return parametro_impresor ;
    }

    /**
     * Callback from the selection dialog. It must run before that dialog closes for getimpresor to
     * return the chosen text.
     */
    void recibe_impresor( String text ) {
    	parametro_impresor = text;
    }

    /**
     * Saves the enabled flag of the selected printer as 1 or 0 in the terms column print_activoN.
     * It then mirrors the flag into the Terms object through the setter numbered like the printer.
     */
    @FXML
    private void chk_activo(ActionEvent event) {
        String xvalor="1";
                 
        if(chk_activo.isSelected()) {
            xvalor="1";
        }else {
            xvalor="0"; 
        }
        
        // Updatecheckbox inserts the value without quotes, which suits the numeric 1 or 0 built
        // above. Calling run() rather than start() executes the update on the FX thread before the
        // next line.
        Updatecheckbox hilo=new Updatecheckbox("print_activo"+impresor,xvalor);
        hilo.run();
        
        // Only one of these ten comparisons can match, since impresor holds a single number. A
        // value outside 1 to 10 would update the database column but no in-memory field.
        if("1".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintActivo1(chk_activo.isSelected());
        }

        if("2".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintActivo2(chk_activo.isSelected());
        }
        
        if("3".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintActivo3(chk_activo.isSelected());
        }
        
        if("4".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintActivo4(chk_activo.isSelected());
        }
        
        if("5".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintActivo5(chk_activo.isSelected());
        }
        
        if("6".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintActivo6(chk_activo.isSelected());
        }
        
        if("7".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintActivo7(chk_activo.isSelected());
        }
        
        if("8".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintActivo8(chk_activo.isSelected());
        }
        
        if("9".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintActivo9(chk_activo.isSelected());
        }
        
        if("10".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintActivo10(chk_activo.isSelected());
        }
        
    }

    /**
     * Each printer button handler follows the same order: highlight the button, fill the form from
     * that printer's settings, then record its number in impresor for later edits.
     */
    @FXML
    private void cmd_printer6(ActionEvent event) {
        botonseleccionado=cmd_printer6;
        actualizar_colores();
        cargar_impresor(6);
        impresor="6";
    }

    @FXML
    private void cmd_printer7(ActionEvent event) {
        botonseleccionado=cmd_printer7;
        actualizar_colores();
        cargar_impresor(7);
        impresor="7";
    }

    @FXML
    private void cmd_printer8(ActionEvent event) {
        botonseleccionado=cmd_printer8;
        actualizar_colores();
        cargar_impresor(8);
        impresor="8";
    }

    @FXML
    private void cmd_printer9(ActionEvent event) {
        botonseleccionado=cmd_printer9;
        actualizar_colores();
        cargar_impresor(9);
        impresor="9";
    }

    @FXML
    private void cmd_printer10(ActionEvent event) {
        botonseleccionado=cmd_printer10;
        actualizar_colores();
        cargar_impresor(10);
        impresor="10";
    }

    @FXML
    private void cmd_printer1(ActionEvent event) {
        botonseleccionado=cmd_printer1;
        actualizar_colores();
        cargar_impresor(1);
        impresor="1";
    }

    @FXML
    private void cmd_printer2(ActionEvent event) {
        botonseleccionado=cmd_printer2;
        actualizar_colores();
        cargar_impresor(2);
        impresor="2";
    }

    @FXML
    private void cmd_printer3(ActionEvent event) {
        
        botonseleccionado=cmd_printer3;
        actualizar_colores();
        cargar_impresor(3);
        impresor="3";
        
        
    }

    @FXML
    private void cmd_printer4(ActionEvent event) {
        
        botonseleccionado=cmd_printer4;
        actualizar_colores();
        cargar_impresor(4);
        impresor="4";
        
    }

    @FXML
    private void cmd_printer5(ActionEvent event) {
        
        botonseleccionado=cmd_printer5;
        actualizar_colores();
        cargar_impresor(5);
        impresor="5";
        
    }
    
    
  

    /**
     * Toggles the selected printer between network and operating-system printing, based on the
     * button's current caption. A caption of "TCP / IP" switches to O/S Printer and stores 0. Any
     * other caption switches to TCP/IP and stores 1 in print_type_driverN.
     */
    @FXML
    private void cmd_tipo_impresor(ActionEvent event) {
        String xvalor;
        // equalsIgnoreCase compares against the caption with spaces around the slash, which is the
        // form this handler and cargar_impresor put on the button. It is not the label text
        // "TCP/IP".
        if (("TCP / IP").equalsIgnoreCase(cmd_tipo_impresor.getText())) {
            lbl_printer_tcp_ip.setText(poso.getIdioma().traducir("Impresor"));
            cmd_tipo_impresor.setText("O/S Printer");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
            xvalor="0";
            // The tmu6000 option is offered only in O/S mode. The check at the end of this handler
            // hides it again for any printer other than 1.
            tmu6000.setVisible(true);
        } else {
            lbl_printer_tcp_ip.setText("TCP/IP");
            cmd_tipo_impresor.setText("TCP / IP");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
            xvalor="1";
             tmu6000.setVisible(false);
        }
        
        // Update wraps the value in quotes, so the driver type is stored as the text '0' or '1'.
        Update update=new Update("print_type_driver"+impresor,xvalor);
        update.run();
        
        
         if("1".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintTypeDriver1(xvalor);
        }
        if("2".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintTypeDriver2(xvalor);
        }
        if("3".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintTypeDriver3(xvalor);
        }
        if("4".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintTypeDriver4(xvalor);
        }
        if("5".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintTypeDriver5(xvalor);
			}
			
        
        if("6".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintTypeDriver6(xvalor);
			}
        
        if("7".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintTypeDriver7(xvalor);
			}
			
        
        if("8".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintTypeDriver8(xvalor);
			}
			
        
        if("9".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintTypeDriver9(xvalor);
			}
			
        
        if("10".equalsIgnoreCase(impresor)) {
        	poso.getTerminal().setPrintTypeDriver10(xvalor);
        	}
			
        // The marker-file option belongs to printer 1 only, so it is hidden in either mode when
        // another printer is selected.
        if(impresor.equalsIgnoreCase("1") == false)
        {
            tmu6000.setVisible(false);
        }
        
        
    }

    /**
     * Asks for the printer address in the form that matches the current mode. TCP/IP mode opens an
     * IP entry dialog; otherwise getimpresor opens the modal printer list. The result, even if
     * empty, is written to print_portN and to the Terms port setter.
     */
    @FXML
    private void cmd_buscar_printer_ip(ActionEvent event) throws IOException {
        // The mode is read from the button caption, not from Terms.
        if (("TCP / IP").equalsIgnoreCase(cmd_tipo_impresor.getText())) {
            txt_printer.setText(poso.getUtiliti().CapturaIp("Enter Ip: "));
        } else {
            txt_printer.setText(getimpresor());
        }
        // Reads the text field back, so the stored value is exactly what the form shows.
        Update update=new Update("print_port"+impresor,txt_printer.getText());
        update.run();
        
        if("1".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintPort1(txt_printer.getText());
        }

        if("2".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintPort2(txt_printer.getText());
        }

        if("3".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintPort3(txt_printer.getText());
        }

        if("4".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintPort4(txt_printer.getText());
        }

        if("5".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintPort5(txt_printer.getText());
        }
        
        if("6".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintPort6(txt_printer.getText());
			}
			
        
        if("7".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintPort7(txt_printer.getText());
			}
			
				
        
        if("8".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintPort8(txt_printer.getText());
			}
			
        
        if("9".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintPort9(txt_printer.getText());
			}
			
        
        if("10".equalsIgnoreCase(impresor)) {
        	poso.getTerminal().setPrintPort10(txt_printer.getText());
        	}
			
        
        
        
    }

    /**
     * Prompts for an integer baud rate. The text is stored in print_baudN and in the Terms object.
     */
    @FXML
    private void cmd_baud(ActionEvent event) throws IOException {
        // The capture dialog returns text, and that text goes into the field and from there into
        // storage unchanged.
        txt_baud.setText(poso.getUtiliti().CapturanumeroEnteroTitulo("B a u d :"));
        
        Update update=new Update("print_baud"+impresor,txt_baud.getText());
        update.run();
        
        if("1".equalsIgnoreCase(impresor)) {
    	poso.getTerminal().setPrintBaud1(txt_baud.getText());
    	}
    	if("2".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintBaud2(txt_baud.getText());
        }
    	if("3".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintBaud3(txt_baud.getText());
        }
    	if("4".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintBaud4(txt_baud.getText());
        }
    	if("5".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintBaud5(txt_baud.getText());
        }
        
        if("6".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintBaud6(txt_baud.getText());
			}
			
        
        if("7".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintBaud7(txt_baud.getText());
			}
			
		if("8".equalsIgnoreCase(impresor)) {
				poso.getTerminal().setPrintBaud8(txt_baud.getText());
				}
				
        
        if("9".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintBaud9(txt_baud.getText());
			}
			
        
        if("10".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintBaud10(txt_baud.getText());
        }
		
    }

    /**
     * Prompts for an integer, titled with the translated label, and stores it as the start line of
     * the selected printer in print_start_lineN and in Terms.
     */
    @FXML
    private void cmd_iniciar_linea(ActionEvent event) throws IOException {
        txt_iniciar_linea.setText(poso.getUtiliti().CapturanumeroEnteroTitulo(lbl_iniciar_linea.getText()));
        
        Update update=new Update("print_start_line"+impresor,txt_iniciar_linea.getText());
        update.run();
        
        
        
         if("1".equalsIgnoreCase(impresor)) {
        	poso.getTerminal().setPrintStartLine1(txt_iniciar_linea.getText());
        	}
        	if("2".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartLine2(txt_iniciar_linea.getText());
            }
        	if("3".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartLine3(txt_iniciar_linea.getText());
            }
        	if("4".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartLine4(txt_iniciar_linea.getText());
            }
			
        if("4".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartLine4(txt_iniciar_linea.getText());
            }
                
        if("5".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintStartLine5(txt_iniciar_linea.getText());
			}
			
        
        if("6".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintStartLine6(txt_iniciar_linea.getText());
        }
        
        if("7".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintStartLine7(txt_iniciar_linea.getText());
			}
			
        
        if("8".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintStartLine8(txt_iniciar_linea.getText());
			}
			
        
        if("9".equalsIgnoreCase(impresor)) {
			poso.getTerminal().setPrintStartLine9(txt_iniciar_linea.getText());
			}
			
        
        if("10".equalsIgnoreCase(impresor)) {
        poso.getTerminal().setPrintStartLine10(txt_iniciar_linea.getText());
        }
			
    }

    /**
     * Same pattern for the number of lines printed at the end, saved in print_linesN. The order of
     * the comparisons below does not matter, since only the branch equal to impresor runs.
     */
    @FXML
    private void cmd_imprmir_lineas(ActionEvent event) throws IOException {
        txt_imprimir_lineas.setText(poso.getUtiliti().CapturanumeroEnteroTitulo(lbl_imprimir_lineas.getText()));
        
        Update update=new Update("print_lines"+impresor,txt_imprimir_lineas.getText());
        update.run();
        
        
        if("1".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintLines1(txt_imprimir_lineas.getText());
        }

        if("2".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintLines2(txt_imprimir_lineas.getText());
            }

        if("3".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintLines3(txt_imprimir_lineas.getText());
            }

        if("4".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintLines4(txt_imprimir_lineas.getText());
            }
        
        if("5".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintLines5(txt_imprimir_lineas.getText());
            }
                
        if("6".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintLines6(txt_imprimir_lineas.getText());
            }
       
        if("8".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintLines8(txt_imprimir_lineas.getText());
            }
        
        if("9".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintLines9(txt_imprimir_lineas.getText());
            }
        if("7".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintLines7(txt_imprimir_lineas.getText());
            }
        
        if("10".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintLines10(txt_imprimir_lineas.getText());
            }
        
    }

    /**
     * Prints a sample page on the selected printer. TestPrinter.run is called directly, so the
     * print job runs on the FX thread and the dialog waits until it returns.
     */
    @FXML
    private void cmd_test(ActionEvent event) throws SQLException, ParseException {
    	TestPrinter hilotest=new TestPrinter();
    	hilotest.run();
        
    }

    /**
     * Fills every control from the stored settings of printer i, from 1 to 10. It reads the
     * argument, not impresor, so callers can set impresor afterwards. Shared parts come first: the
     * consolidation flag, cash drawer visibility and copies. Then one branch per printer number
     * copies the numbered Terms fields into the form.
     */
    private void cargar_impresor(int i) {
        Terms term=poso.getTerminal();
        
        // Printer 1 takes its consolidation flag from the global receipt setting. Printers 2 to 10
        // use their own propmt_redirect value, the same split that chk_consolidaritem writes.
        if(i>1){
             chk_consolidaritem.setSelected(poso.getCursores().GetImpresor(i).getPropmtRedirect());
         } else{
         
             chk_consolidaritem.setSelected(poso.getCursores().getVariables().var.getReciboConsolidaProductosEnTicket());
         }
        
        // Cash drawer controls are shown only for the printer whose number equals the terminal's
        // guest check value. For example, a value of "3" shows them for printer 3 and hides them
        // for the rest. The value must parse as an integer, or Integer.valueOf throws
        // NumberFormatException.
        if(Integer.valueOf(term.getGuestChek())==i){
            btn_opencashdrawer.setVisible(true);
            opt_no_cash_drawer.setVisible(true);
            opc_pin5.setVisible(true);
            opc_pin2.setVisible(true); 
        }else{
            btn_opencashdrawer.setVisible(false);
            opt_no_cash_drawer.setVisible(false);
            opc_pin5.setVisible(false);
            opc_pin2.setVisible(false);            
        }
        
        
        // The copy count comes from the printer cursor entry, not from Terms, matching where
        // cmd_getnumcopies writes it.
        txt_num_copies.setText(String.valueOf(poso.getCursores().GetImpresor(i).getCopias()));
        
        if(i==1){
            chk_activo.setSelected(term.getPrintActivo1());
            // actualizar_icono sets the mode caption and icon first. The driver type check further
            // down in this branch sets them again, so that later check decides what is finally
            // shown.
            actualizar_icono(term.getPrintTypeDriver1());
            txt_baud.setText(term.getPrintBaud1());
            txt_imprimir_lineas.setText(term.getPrintLines1());
            txt_iniciar_linea.setText(term.getPrintStartLine1());
            txt_printer.setText(term.getPrintPort1());
            
            lbl_titulo.setText(cmd_printer1.getText());
            
            // The alternate printers button caption names the printer being edited.
            cmd_printers_alternos.setText(poso.getIdioma().traducir("printers_alternos")+" "+cmd_printer1.getText());

        // Driver type "1" means TCP/IP, and any other value shows the O/S printer mode. Printer 1
        // offers the tmu6000 option only in O/S mode.
        if(term.getPrintTypeDriver1().equalsIgnoreCase("1")){
            lbl_printer_tcp_ip.setText("TCP/IP");
            cmd_tipo_impresor.setText("TCP / IP");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
            tmu6000.setVisible(false);
        } else {
            lbl_printer_tcp_ip.setText(poso.getIdioma().traducir("Impresor"));
            cmd_tipo_impresor.setText("O/S Printer");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
             tmu6000.setVisible(true);
        }

        // print_start_col holds the cash drawer choice, as written by procesar_opcion: 1 is no
        // drawer, 2 is pin 5, 3 is pin 2. If the stored value is none of these, no option is
        // selected here and the selection shown for the previous printer stays.
        if(term.getPrintStartCol1().equalsIgnoreCase("1")){
            opt_no_cash_drawer.setSelected(true);
        }
        
        if(term.getPrintStartCol1().equalsIgnoreCase("3")){
            opc_pin2.setSelected(true);
        }
        
        if(term.getPrintStartCol1().equalsIgnoreCase("2")){
            opc_pin5.setSelected(true);
        }
    }
        
    // Printers 2 to 10 repeat printer 1's steps with their own numbered fields. They leave
    // lbl_printer_tcp_ip unchanged and hide the tmu6000 option at the end of each branch.
    if(i==2){
        chk_activo.setSelected(term.getPrintActivo2());
        
        actualizar_icono(term.getPrintTypeDriver2());
            txt_baud.setText(term.getPrintBaud2());
            txt_imprimir_lineas.setText(term.getPrintLines2());
            txt_iniciar_linea.setText(term.getPrintStartLine2());
            txt_printer.setText(term.getPrintPort2());
            lbl_titulo.setText(cmd_printer2.getText());
        cmd_printers_alternos.setText(poso.getIdioma().traducir("printers_alternos")+" "+cmd_printer2.getText());
        
        
        if(term.getPrintTypeDriver2().equalsIgnoreCase("1")){
            cmd_tipo_impresor.setText("TCP / IP");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
        }else{
            cmd_tipo_impresor.setText("O/S Printer");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
        }
        
        
        
        if(term.getPrintStartCol2().equalsIgnoreCase("1")){
            opt_no_cash_drawer.setSelected(true);
        }
        
        if(term.getPrintStartCol2().equalsIgnoreCase("3")){
            opc_pin2.setSelected(true);
        }
        
        if(term.getPrintStartCol2().equalsIgnoreCase("2")){
            opc_pin5.setSelected(true);
        }
        
         tmu6000.setVisible(false);
    }


    if(i==3){
        chk_activo.setSelected(term.getPrintActivo3());
        actualizar_icono(term.getPrintTypeDriver3());
            txt_baud.setText(term.getPrintBaud3());
            txt_imprimir_lineas.setText(term.getPrintLines3());
            txt_iniciar_linea.setText(term.getPrintStartLine3());
            txt_printer.setText(term.getPrintPort3());
            lbl_titulo.setText(cmd_printer3.getText());
        cmd_printers_alternos.setText(poso.getIdioma().traducir("printers_alternos")+" "+cmd_printer3.getText());
        
        if(term.getPrintTypeDriver3().equalsIgnoreCase("1")){
            cmd_tipo_impresor.setText("TCP / IP");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
        }else{
            cmd_tipo_impresor.setText("O/S Printer");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
        }
        
        if(term.getPrintStartCol3().equalsIgnoreCase("1")){
            opt_no_cash_drawer.setSelected(true);
        }
        
        if(term.getPrintStartCol3().equalsIgnoreCase("3")){
            opc_pin2.setSelected(true);
        }
        
        if(term.getPrintStartCol3().equalsIgnoreCase("2")){
            opc_pin5.setSelected(true);
        }
		 tmu6000.setVisible(false);
    }

    
    if(i==4){
        chk_activo.setSelected(term.getPrintActivo4());
        actualizar_icono(term.getPrintTypeDriver4());
            txt_baud.setText(term.getPrintBaud4());
            txt_imprimir_lineas.setText(term.getPrintLines4());
            txt_iniciar_linea.setText(term.getPrintStartLine4());
            txt_printer.setText(term.getPrintPort4());
            lbl_titulo.setText(cmd_printer4.getText());
        cmd_printers_alternos.setText(poso.getIdioma().traducir("printers_alternos")+" "+cmd_printer4.getText());
        
        if(term.getPrintTypeDriver4().equalsIgnoreCase("1")){
            cmd_tipo_impresor.setText("TCP / IP");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
        }else{
            cmd_tipo_impresor.setText("O/S Printer");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
        }
        
        if(term.getPrintStartCol4().equalsIgnoreCase("1")){
            opt_no_cash_drawer.setSelected(true);
        }
        
        if(term.getPrintStartCol4().equalsIgnoreCase("3")){
            opc_pin2.setSelected(true);
        }
        
        if(term.getPrintStartCol4().equalsIgnoreCase("2")){
            opc_pin5.setSelected(true);
        }
		 tmu6000.setVisible(false);
    }
    
    if(i==5){
        chk_activo.setSelected(term.getPrintActivo5());
        actualizar_icono(term.getPrintTypeDriver5());
            txt_baud.setText(term.getPrintBaud5());
            txt_imprimir_lineas.setText(term.getPrintLines5());
            txt_iniciar_linea.setText(term.getPrintStartLine5());
            txt_printer.setText(term.getPrintPort5());
            lbl_titulo.setText(cmd_printer5.getText());
        cmd_printers_alternos.setText(poso.getIdioma().traducir("printers_alternos")+" "+cmd_printer5.getText());
        
        if(term.getPrintTypeDriver5().equalsIgnoreCase("1")){
            cmd_tipo_impresor.setText("TCP / IP");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
        }else{
            cmd_tipo_impresor.setText("O/S Printer");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
        }
        
        if(term.getPrintStartCol5().equalsIgnoreCase("1")){
            opt_no_cash_drawer.setSelected(true);
        }
        
        if(term.getPrintStartCol5().equalsIgnoreCase("3")){
            opc_pin2.setSelected(true);
        }
        
        if(term.getPrintStartCol5().equalsIgnoreCase("2")){
            opc_pin5.setSelected(true);
        }
		 tmu6000.setVisible(false);
    }

    if(i==6){
        chk_activo.setSelected(term.getPrintActivo6());
        actualizar_icono(term.getPrintTypeDriver6());
            txt_baud.setText(term.getPrintBaud6());
            txt_imprimir_lineas.setText(term.getPrintLines6());
            txt_iniciar_linea.setText(term.getPrintStartLine6());
            txt_printer.setText(term.getPrintPort6());
            lbl_titulo.setText(cmd_printer6.getText());
        cmd_printers_alternos.setText(poso.getIdioma().traducir("printers_alternos")+" "+cmd_printer6.getText());
        
        if(term.getPrintTypeDriver6().equalsIgnoreCase("1")){
            cmd_tipo_impresor.setText("TCP / IP");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
        }else{
            cmd_tipo_impresor.setText("O/S Printer");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
        }
        
        if(term.getPrintStartCol6().equalsIgnoreCase("1")){
            opt_no_cash_drawer.setSelected(true);
        }
        
        if(term.getPrintStartCol6().equalsIgnoreCase("3")){
            opc_pin2.setSelected(true);
        }
        
        if(term.getPrintStartCol6().equalsIgnoreCase("2")){
            opc_pin5.setSelected(true);
        }
		 tmu6000.setVisible(false);
    }

    if(i==7){
        chk_activo.setSelected(term.getPrintActivo7());
        actualizar_icono(term.getPrintTypeDriver7());
            txt_baud.setText(term.getPrintBaud7());
            txt_imprimir_lineas.setText(term.getPrintLines7());
            txt_iniciar_linea.setText(term.getPrintStartLine7());
            txt_printer.setText(term.getPrintPort7());
            lbl_titulo.setText(cmd_printer7.getText());
        cmd_printers_alternos.setText(poso.getIdioma().traducir("printers_alternos")+" "+cmd_printer7.getText());
        
        if(term.getPrintTypeDriver7().equalsIgnoreCase("1")){
            cmd_tipo_impresor.setText("TCP / IP");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
        }else{
            cmd_tipo_impresor.setText("O/S Printer");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
        }
        
        if(term.getPrintStartCol7().equalsIgnoreCase("1")){
            opt_no_cash_drawer.setSelected(true);
        }
        
        if(term.getPrintStartCol7().equalsIgnoreCase("3")){
            opc_pin2.setSelected(true);
        }
        
        if(term.getPrintStartCol7().equalsIgnoreCase("2")){
        opc_pin5.setSelected(true);
        }
		 tmu6000.setVisible(false);
    }       
    
    if(i==8){
        chk_activo.setSelected(term.getPrintActivo8());
        actualizar_icono(term.getPrintTypeDriver8());
            txt_baud.setText(term.getPrintBaud8());
            txt_imprimir_lineas.setText(term.getPrintLines8());
            txt_iniciar_linea.setText(term.getPrintStartLine8());
            txt_printer.setText(term.getPrintPort8());
            lbl_titulo.setText(cmd_printer8.getText());
        cmd_printers_alternos.setText(poso.getIdioma().traducir("printers_alternos")+" "+cmd_printer8.getText());
        
        if(term.getPrintTypeDriver8().equalsIgnoreCase("1")){
            cmd_tipo_impresor.setText("TCP / IP");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
        }else{
            cmd_tipo_impresor.setText("O/S Printer");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
        }
        
        if(term.getPrintStartCol8().equalsIgnoreCase("1")){
            opt_no_cash_drawer.setSelected(true);
        }
        
        if(term.getPrintStartCol8().equalsIgnoreCase("3")){
            opc_pin2.setSelected(true);
        }
        
        if(term.getPrintStartCol8().equalsIgnoreCase("2")){
            opc_pin5.setSelected(true);
        }
		 tmu6000.setVisible(false);
    }      

    
    if(i==9){
        chk_activo.setSelected(term.getPrintActivo9());
        actualizar_icono(term.getPrintTypeDriver9());
            txt_baud.setText(term.getPrintBaud9());
            txt_imprimir_lineas.setText(term.getPrintLines9());
            txt_iniciar_linea.setText(term.getPrintStartLine9());
            txt_printer.setText(term.getPrintPort9());
            lbl_titulo.setText(cmd_printer9.getText());
        cmd_printers_alternos.setText(poso.getIdioma().traducir("printers_alternos")+" "+cmd_printer9.getText());
        
        if(term.getPrintTypeDriver9().equalsIgnoreCase("1")){
            cmd_tipo_impresor.setText("TCP / IP");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
        }else{
            cmd_tipo_impresor.setText("O/S Printer");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
        }
        
        if(term.getPrintStartCol9().equalsIgnoreCase("1")){
            opt_no_cash_drawer.setSelected(true);
        }
        
        if(term.getPrintStartCol9().equalsIgnoreCase("3")){
            opc_pin2.setSelected(true);
        }
        
        if(term.getPrintStartCol9().equalsIgnoreCase("2")){
            opc_pin5.setSelected(true);
        }
	 tmu6000.setVisible(false);
    }         
        
    if(i==10){
        chk_activo.setSelected(term.getPrintActivo10());
        actualizar_icono(term.getPrintTypeDriver10());
            txt_baud.setText(term.getPrintBaud10());
            txt_imprimir_lineas.setText(term.getPrintLines10());
            txt_iniciar_linea.setText(term.getPrintStartLine10());
            txt_printer.setText(term.getPrintPort10());
            lbl_titulo.setText(cmd_printer10.getText());
        cmd_printers_alternos.setText(poso.getIdioma().traducir("printers_alternos")+" "+cmd_printer10.getText());
        
        if(term.getPrintTypeDriver10().equalsIgnoreCase("1")){
            cmd_tipo_impresor.setText("TCP / IP");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
        }else{
            cmd_tipo_impresor.setText("O/S Printer");
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
        }
        
        if(term.getPrintStartCol10().equalsIgnoreCase("1")){
            opt_no_cash_drawer.setSelected(true);
        }
        
        if(term.getPrintStartCol10().equalsIgnoreCase("3")){
            opc_pin2.setSelected(true);
        }
        
        if(term.getPrintStartCol10().equalsIgnoreCase("2")){
            opc_pin5.setSelected(true);
        }
	 tmu6000.setVisible(false);
    }         
    
    
    
    }

    /**
     * Sets the mode caption, lookup icon and tmu6000 visibility from a driver type code. "1" gives
     * the printer icon with the O/S Printer caption and hides tmu6000. Any other value gives the
     * network icon with the TCP / IP caption and shows tmu6000.
     */
    private void actualizar_icono(String typedriver) {
        if(typedriver.equalsIgnoreCase("1")){
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/printer_32.png"))));
            cmd_tipo_impresor.setText("O/S Printer");
           tmu6000.setVisible(false);
            }else{
            cmd_buscar_printer_ip.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/network32.png"))));
            cmd_tipo_impresor.setText("TCP / IP");
             tmu6000.setVisible(true);
            }
        
    }

    @FXML
    private void btn_opencashdrawer(ActionEvent event) {
        poso.abrir_gaveta();
    }

    /**
     * Choosing no drawer disables the open-drawer button and stores code 1. Each drawer choice
     * also clears openterminal on the POS screen.
     */
    @FXML
    private void opt_no_cash_drawer(ActionEvent event) {
        btn_opencashdrawer.setDisable(true);
        procesar_opcion("1");
       
        poso.posScreen.openterminal=null;
    }

    /**
     * Pin 5 stores code 2 and re-enables the open-drawer button.
     */
    @FXML
    private void opc_pin5(ActionEvent event) {
        btn_opencashdrawer.setDisable(false);
        procesar_opcion("2");
        poso.posScreen.openterminal=null;
    }

    /**
     * Pin 2 stores code 3 and re-enables the open-drawer button.
     */
    @FXML
    private void opc_pin2(ActionEvent event) {
        btn_opencashdrawer.setDisable(false);
        procesar_opcion("3");
        poso.posScreen.openterminal=null;
    }
    
    /**
     * Writes the drawer code to print_start_colN of the terms row and to the numbered Terms
     * setter, so cargar_impresor selects the same radio option next time.
     */
    private void procesar_opcion(String xvalor) {
        
        Update update=new Update ("print_start_col"+impresor,xvalor);
        update.run();

        if("1".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartCol1(xvalor);
        }
        if("2".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartCol2(xvalor);
        }
        if("3".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartCol3(xvalor);
        }
        if("4".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartCol4(xvalor);
        }
        if("5".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartCol5(xvalor);
            }
            
        
        if("6".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartCol6(xvalor);
            }
            
        
        if("7".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartCol7(xvalor);
            }
            
        
        if("8".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartCol8(xvalor);
            }
            
        
        if("9".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartCol9(xvalor);
            }
            
        
        if("10".equalsIgnoreCase(impresor)) {
            poso.getTerminal().setPrintStartCol10(xvalor);
            }
            
        
    }

    /**
     * Highlights the scale button and opens the scale test window, handing it this controller.
     * show() returns at once, unlike getimpresor's showAndWait, and impresor and the form keep the
     * last printer.
     */
    @FXML
    private void cmd_scale(ActionEvent event) throws IOException {
        botonseleccionado=cmd_scale;
        actualizar_colores();
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane rootlogin=(AnchorPane)loader.load(getClass().
            getResource("/FXML/pos_test_printers_scale.fxml").openStream());
        // The scale controller receives this controller rather than poso, so it reaches the
        // context through the public poso field.
        pos_test_printers_scale bc = (pos_test_printers_scale) loader.getController();
        bc.recibir_PosO(this);
        Scene scene = new Scene(rootlogin);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);  		
        stage2.show();
        
    }

    
    /**
     * Opens the custom print configuration window, passing the POS context rather than this
     * controller. It moves the highlight to the scale button first.
     */
    private void btn_documentos_impresion(ActionEvent event) throws IOException {
        actualizar_colores();
        botonseleccionado=cmd_scale;
        actualizar_colores();
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane rootlogin=(AnchorPane)loader.load(getClass().
            getResource("/FXML/pos_configura_customprints.fxml").openStream());
        // This controller receives poso directly, unlike the scale and alternate printer windows,
        // which get this controller.
        pos_configura_customprints bc = (pos_configura_customprints) loader.getController();
        bc.recibir_PosO(poso);
        Scene scene = new Scene(rootlogin);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);  		
        stage2.show();
    }

    /**
     * Resets the ten printer buttons and the scale button to the normal style, then applies the
     * highlight style to botonseleccionado. The null check lets every button be drawn
     * unhighlighted.
     */
    private void actualizar_colores() {
     cmd_printer1.setStyle(stilonoseleccionado);
     cmd_printer2.setStyle(stilonoseleccionado);
     cmd_printer3.setStyle(stilonoseleccionado);
     cmd_printer4.setStyle(stilonoseleccionado);
     cmd_printer5.setStyle(stilonoseleccionado);
     
     cmd_printer6.setStyle(stilonoseleccionado);
     cmd_printer7.setStyle(stilonoseleccionado);
     cmd_printer8.setStyle(stilonoseleccionado);
     cmd_printer9.setStyle(stilonoseleccionado);
     cmd_printer10.setStyle(stilonoseleccionado);
     cmd_printer10.setStyle(stilonoseleccionado);
     
     cmd_scale.setStyle(stilonoseleccionado);
     
     if(botonseleccionado!=null){
         botonseleccionado.setStyle(stiloseleccionado);
     }
     
     
     
    }

    /**
     * Prompts for the copy count of the selected printer. The count is stored both in the printer
     * cursor entry and in impresores_despacho.copias, in the row whose id is the printer number.
     */
    @FXML
    private void cmd_getnumcopies(ActionEvent event) throws IOException {
        String numcopias= poso.getUtiliti().CapturanumeroEnteroTitulo("# copys :");
				
        // An empty entry and the zero spellings 0, 00 and 000 are replaced by 1. For example, "00"
        // is saved as 1, while "3" is saved as 3.
        if (numcopias.isEmpty()||numcopias.equalsIgnoreCase("0")||numcopias.equalsIgnoreCase("00")||numcopias.equalsIgnoreCase("000")){
            numcopias="1";
        }

        // impresor must be numeric here; Integer.valueOf on it picks cursor entry 1 to 10. The
        // in-memory entry is updated before the database row.
        poso.getCursores().GetImpresor(Integer.valueOf(impresor)).setCopias(Integer.valueOf(numcopias));
        SQL.EjecucionVD("update silverpos.impresores_despacho set copias='"+numcopias+"' where id='"+impresor+"'");

        txt_num_copies.setText(numcopias);
		
    }

    /**
     * Printers 2 to 10 keep the consolidation flag per printer in
     * impresores_despacho.propmt_redirect. Printer 1 instead changes the global
     * recibo_consolida_productos_en_ticket in row 1 of variables_configuracion, which is what
     * cargar_impresor reads for printer 1. Both the database and the in-memory values change.
     */
    @FXML
    private void chk_consolidaritem(ActionEvent event) {
         
         if(Integer.valueOf(impresor)>1){
             
             if(chk_consolidaritem.isSelected()){
               SQL.Ejecucion("update silverpos.impresores_despacho set propmt_redirect=1 where id='"+impresor+"'");  
               poso.getCursores().GetImpresor(Integer.valueOf(impresor)).setPropmtRedirect(true);
             }else{
              SQL.Ejecucion("update silverpos.impresores_despacho set propmt_redirect=0 where id='"+impresor+"'"); 
              poso.getCursores().GetImpresor(Integer.valueOf(impresor)).setPropmtRedirect(false);
             }
          
          }else{
                if(chk_consolidaritem.isSelected()){
                    poso.getCursores().getVariables().var.setReciboConsolidaProductosEnTicket(true);
                    SQL.Ejecucion("UPDATE silverpos.variables_configuracion set recibo_consolida_productos_en_ticket=1 where id='1'");
                    // The same statement is echoed to standard output after it runs.
                    System.out.println("UPDATE silverpos.variables_configuracion set recibo_consolida_productos_en_ticket=1 where id='1'");
                }else{
                
                    poso.getCursores().getVariables().var.setReciboConsolidaProductosEnTicket(false);
                    SQL.Ejecucion("UPDATE silverpos.variables_configuracion set recibo_consolida_productos_en_ticket=0 where id='1'");
                    System.out.println("UPDATE silverpos.variables_configuracion set recibo_consolida_productos_en_ticket=0 where id='1'");
                }
          
          }
        
    }

    @FXML
    private void btn_encabezado_pie(ActionEvent event) {
    }

    @FXML
    private void btn_opciones_impresion(ActionEvent event) {
    }

    @FXML
    private void btn_buscartipo(ActionEvent event) {
    }

    /**
     * Captures an IP address, shows it in the label and stores it as valor of row 100 in
     * silverpos.variables. The second delivery button uses row 101. Both buttons start hidden in
     * initialize.
     */
    @FXML
    private void btn_printerdelivery(ActionEvent event) throws IOException {
        lbl_ipprinterdelivery.setText(poso.getUtiliti().CapturaIp(""));
        SQL.Ejecucion("update silverpos.variables set valor='"+literalSql(lbl_ipprinterdelivery.getText())+"' where id='100'");
    }

    @FXML
    private void btn_printerdelivery2(ActionEvent event) throws IOException {
        lbl_ipprinterdelivery2.setText(poso.getUtiliti().CapturaIp(""));
        SQL.Ejecucion("update silverpos.variables set valor='"+literalSql(lbl_ipprinterdelivery2.getText())+"' where id='101'");
    }

    /**
     * Prepares text for a single-quoted SQL literal. Null becomes empty, each backslash is doubled
     * and each single quote becomes two, so a'b\c turns into a''b\\c.
     */
    private static String literalSql(String texto) {
        if (texto == null) {
            return "";
        }
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Opens the alternate printers window with this controller. The window is application modal
     * but opened with show(), so this handler returns immediately while the new window holds the
     * input.
     */
    @FXML
    private void cmd_printers_alternos(ActionEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane rootlogin=(AnchorPane)loader.load(getClass().
            getResource("/FXML/pos_test_printers_alternos.fxml").openStream());
        Pos_test_printers_alternosController bc = (Pos_test_printers_alternosController) loader.getController();
        bc.recibir_PosO(this);
        Scene scene = new Scene(rootlogin);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);  		
        stage2.show();
        
    }

    /**
     * Turns the tmu6000 option into a file on disk. Checking the box creates c:\dist\tmu6000.txt
     * if it is missing, and unchecking deletes it. Errors such as a missing c:\dist folder are
     * swallowed, so the checkbox can differ from the file until initialize reads it again.
     */
    @FXML
    private void tmu6000(ActionEvent event) {
        
        if(tmu6000.isSelected()){
            System.out.println("creando el archivo");
            try	
            {
                   File archivo = null;
		   archivo = new File("c:"+File.separator+"dist"+File.separator+"tmu6000.txt");
            	
                   if (!archivo.exists()) {
                       archivo.createNewFile();
                   }
            }
            catch(Exception e)
            {
            }
        }else{
            
            System.out.println("borrando el archivo.");
            try	
            {
                File archivo = null;
		archivo = new File("c:"+File.separator+"dist"+File.separator+"tmu6000.txt");
            	
                if (archivo.exists()) {
                    archivo.delete();
                }
            }
            catch(Exception e)
            {
            }
        }
        
        
    }
    
    
   /**
    * Writes one terms column for the current terminal with the value inserted unquoted. For
    * example, campo print_activo2 and valor 1 give: update terms set print_activo2=1 where
    * id=<terminal id>. It extends Thread, but callers invoke run() directly, so the statement
    * executes synchronously on the caller's thread.
    */
   private class Updatecheckbox extends Thread {
    	
        String campo;
        String valor;
        
        public Updatecheckbox(String campo , String valor) {
        	this.campo = campo;
        	this.valor = valor;
        }
        
        @Override
        public void run()
        {
        // The statement is echoed to standard output before it executes.
        System.out.println("update terms set "+campo+"="+valor+" where id="+poso.getTerminal().getId().toString());
        SQL.Ejecucion("update terms set "+campo+"="+valor+" where id="+poso.getTerminal().getId().toString());
        }
   }
    
   
    /**
     * Works like Updatecheckbox but wraps the value in single quotes, for text settings such as
     * ports, baud rates and line counts. Callers also run it synchronously.
     */
    private class Update extends Thread {
    	
        String campo;
        String valor;
        
        public Update(String campo , String valor) {
        	this.campo = campo;
        	this.valor = valor;
        }
        
        @Override
        public void run()
        {
        // backslashes and quotes in the value are doubled so they stay inside the SQL literal
        String valorsql = valor == null ? null : valor.replace("\\", "\\\\").replace("'", "''");
        SQL.Ejecucion("update terms set "+campo+"='"+valorsql+"' where id="+poso.getTerminal().getId().toString());
        }
   }    
    
    /**
     * Builds and prints a fixed test page for the printer in impresor. The page has a title block,
     * the printer caption from lbl_titulo, the terminal name, a dotted rule and the configured
     * port. It reads JavaFX controls, so it relies on running on the FX thread, as cmd_test does.
     */
    private class TestPrinter extends Thread {
    	
        public TestPrinter() {
        	
        }
        
        @Override
        public void run()
        {
            // A fresh Idioma supplies the translated port caption. A SQLException from its
            // constructor is only logged at SEVERE.
            Idioma idioma = null;

            try {
                    idioma = new Idioma();
            } catch (SQLException ex) {
                    Logger.getLogger(pos_test_printers.class.getName()).log(Level.SEVERE, null, ex);
            }


            // The POS screen turns the printer number into the objetoPrinter that the job prints
            // to.
            objetoPrinter op=poso.getPosScreen().preparar_objetoPrinter(impresor);

                    ArrayList<Row_print> Rows=new ArrayList<>();

                    // Formatting is set row by row: bold flag, centre alignment and font name.
                    // Rows left without these keep Row_print's defaults.
                    Rows.add(new Row_print(""));
                    Row_print row=new Row_print(" T E S T ");
                    row.setNegrito(true);
                    row.setAliniacion(row.Aliniacion_Centro);
                    row.setFont("Fontc");
                    Rows.add(row);

                    Row_print row1=new Row_print(" P R I N T I N G ");						
                    row1.setNegrito(false);
                    row1.setAliniacion(row1.Aliniacion_Centro);
                    row1.setFont("FontB");
                    Rows.add(row1);

                    Row_print row2=new Row_print(" *-*-*-*-*-*-*-*-*-*-*-*-* ");						
                    row2.setNegrito(false);
                    row2.setAliniacion(row2.Aliniacion_Centro);
                    row2.setFont("FontA");
                    Rows.add(row2);
                    
                    // The printer caption comes from lbl_titulo, which cargar_impresor sets to the
                    // selected printer button's text.
                    Row_print rowk=new Row_print(lbl_titulo.getText());						
                    rowk.setNegrito(true);
                    rowk.setAliniacion(rowk.Aliniacion_Centro);
                    rowk.setFont("Fontc");
                    Rows.add(rowk);
                    
                    
                    rowk=new Row_print("");
                    Rows.add(rowk);
                    
                     Row_print rowt=new Row_print(poso.getTerminal().getNombre());					                                                   
                     rowt.setFont("Fontc");
                     rowt.setAliniacion(rowt.Aliniacion_Centro);	
                    
                      Rows.add(rowt);
                    
                    
                    row2=new Row_print(" .................... ");						                                                   
                    row2.setAliniacion(row2.Aliniacion_Centro);	
                    Rows.add(row2);
                    
                    
                    Rows.add(new Row_print(""));
                     
                     // The last line shows the port text currently in the form.
                     // cmd_buscar_printer_ip stores that same text in Terms when it updates the
                     // field.
                     Row_print rowp=new Row_print(idioma.traducir("Impresor")+" : "+txt_printer.getText());
                     rowp.setNegrito(true);
                     rowp.setAliniacion(rowp.Aliniacion_Centro);
                     rowp.setFont("FontA");
                     Rows.add(rowp);
                    
                    // The job receives the rows, the printer object, the terminal id as text and
                    // the terminal's small-font flag, then realizar_impresion sends the page.
                    TrabajoImpresion job=new TrabajoImpresion(Rows, op, poso.getTerminal().getId().toString(),poso.getTerminal().isSolofuentesmall(),false);
                    job.realizar_impresion();
        }
        
    }
    
}
