/*
 * Lets a user view and overwrite a plain-text variables file at a fixed Windows path, in a window
 * titled as El Salvador e-invoice variable configuration. initialize loads the file into the text
 * area when it exists. btn_guardar writes the area's trimmed text back and replaces the old file,
 * while btn_salir only closes the window. Read and write errors are only printed to the console,
 * and the success notice appears only after the write completes.
 */
package Controlador;

import clases.Notificacion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.stage.Stage;

public class factura_electronica_sv_conf_variables implements Initializable {

    @FXML
    private Label label_titulo;
    @FXML
    private TextArea text_area;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_guardar;
    
    /**
     * Created in initialize and used for both the empty-text message and the success message.
     */
    Notificacion notificacion;
    @FXML
    private Label lbl_mensaje;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion = new Notificacion();
        label_titulo.setText("Configuracion de variables Factura Electronica El Salvador");
        lbl_mensaje.setText("Los cambios aplicados en este formulario no tienen reversión.");
        leerContenidoArchivo();
    }
    
    public void leerContenidoArchivo() {
        String archivoPath = "C:\\temporal\\mysql_var.txt";
        File archivo = new File(archivoPath);
        // If the file does not exist, the text area stays empty and no message is shown.
        if (archivo.exists()) {
            StringBuilder contenido = new StringBuilder();
            try (BufferedReader br = new BufferedReader(new FileReader(archivo))) {
                String linea;
                // readLine drops line endings, so each line is joined again with a newline; the
                // loaded text therefore ends with a newline, and a later save trims it off.
                while ((linea = br.readLine()) != null) {
                    contenido.append(linea).append("\n"); // Agrega cada línea al contenido
                }
                text_area.setText(contenido.toString());
            } catch (IOException e) {
                System.out.println("Ocurrió un error al leer el archivo.");
                e.printStackTrace();
            }
        }
    }

    @FXML
    private void btn_guardar(ActionEvent event) {
        // Only a completely empty area is refused; text made only of whitespace passes this check
        // and is saved as an empty file after trim().
        if(text_area.getText().isEmpty()){
            notificacion.aceptar("No se puede guardar un documento vacio", 
                    "/imagenes/error.png");
        }else{
            String datos = text_area.getText().trim(); // Obtén el contenido del TextArea
            String directorioPath = "C:\\temporal";
            String archivoPath = directorioPath + "\\mysql_var.txt";

            try {
                File directorio = new File(directorioPath);
                // Creates the directory when it is absent; the result of mkdirs is only logged.
                if (!directorio.exists()) {
                    boolean dirCreado = directorio.mkdirs();
                    System.out.println("Directorio creado: " + dirCreado);
                }
                File archivo = new File(archivoPath);
                // The old file is deleted, and the new one is then written with append set to
                // false, so it holds only the new text.
                if (archivo.exists()) {
                    boolean archivoEliminado = archivo.delete();
                    System.out.println("Archivo existente eliminado: " + archivoEliminado);
                }
                // If this write fails after the delete, the previous file is already gone and the
                // error appears only on the console.
                try (FileWriter writer = new FileWriter(archivo, false)) {
                    writer.write(datos);
                    System.out.println("Archivo escrito con éxito.");
                    notificacion.aceptar("Procesado con exito!", "/imagenes/accept.png");
                } catch (IOException e) {
                    System.out.println("Error al escribir en el archivo.");
                    e.printStackTrace();
                }
            } catch (Exception e) {
                System.out.println("Error general al manejar el archivo o directorio.");
                e.printStackTrace();
            }
        }
    }
    

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes without saving, so unsaved edits in the text area are discarded.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
    
}
