/*
 * Provides two kinds of input limiting. As a Swing PlainDocument, it rejects any insertion that
 * would push the total length past limite. Static helpers attach listeners to JavaFX TextFields
 * that undo additions whose new tail lacks an allowed character and cut the text down to maximo.
 * validaTextString separately blocks typed digits on a Swing JTextField through a key listener.
 */
package clases;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextField;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Extends PlainDocument and also holds a JavaFX TextField.
 */
public class limitText  extends PlainDocument{


    /**
     * Maximum total number of characters this document may hold.
     */
    private final int limite;
    private final TextField text;
    public limitText(int limite,TextField text){
        super();
        this.limite=limite;
        this.text=text;

    }

    /**
     * Only keys typed on the keyboard pass through keyTyped. Text inserted by code or by pasting
     * is not filtered by this listener.
     */
    public void validaTextString(JTextField text) {
        text.addKeyListener( new KeyAdapter()
        {
            @Override
            public void keyTyped(KeyEvent key)
            {
                if (Character.isDigit(key.getKeyChar()))
                {
                    key.consume();
                }
            }
        }
        );
    }

    /**
     * An over-long insertion is dropped whole, not truncated. With limite 5, a current length of 3
     * and str "abc", 3 + 3 = 6 > 5, so nothing is inserted. A null str skips the check and goes
     * straight to super.insertString.
     */
    public void validaText(int offset,String str, AttributeSet attrset) throws BadLocationException {
        if(str != null && getLength()+str.length()>limite ){
            return;
        }
        super.insertString(offset, str, attrset);
    }

    @Override
    public void insertString(int offset, String str, AttributeSet attrset) throws BadLocationException {
        validaText(offset, str, attrset);
    }


    /**
     * The listener runs after the text has changed and acts only when it grew. It checks just the
     * part beyond the old length, and find needs only one digit there. For example, with old value
     * "12" and new value "12a", the tail "a" has no digit, so the text reverts to "12". With
     * maximo 3, "1234" becomes "123". The setText calls fire the listener again, but the new value
     * is shorter, so no further change happens.
     */
    public static  void limitTextOnlyInt(TextField campoTexto, int maximo) {
        campoTexto.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> ov, String valorAnterior, String valorActual) {
                if (valorActual.length() > valorAnterior.length()) {

                    Pattern permitido;
                    Matcher mpermitido;

                    permitido = Pattern.compile("[0123456789]");
                    mpermitido = permitido.matcher(valorActual.substring(valorAnterior.length()));
                    if (!mpermitido.find()) {
                        campoTexto.setText(valorAnterior);
                    } else if (campoTexto.getText().length() > maximo) {
                        campoTexto.setText(campoTexto.getText().substring(0, maximo));
                    }
                }
            }
        });

    }

    public static  void limitTextOnlyString(TextField campoTexto, int maximo) {
        campoTexto.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> ov, String valorAnterior, String valorActual) {
                if (valorActual.length() > valorAnterior.length()) {

                    Pattern permitido;
                    Matcher mpermitido;

                    // The class covers ASCII letters and the listed accented letters only. A typed
                    // space or digit alone is reverted.
                    permitido = Pattern.compile("[A-Za-zÑÇÁÉÍÓÚÀÈÌÒÙÏÜÂÊÎÔÛñçáéíóúàèìòùïüâêîôû]");
                    mpermitido = permitido.matcher(valorActual.substring(valorAnterior.length()));
                    if (!mpermitido.find()) {
                        campoTexto.setText(valorAnterior);
                    } else if (campoTexto.getText().length() > maximo) {
                        campoTexto.setText(campoTexto.getText().substring(0, maximo));
                    }
                }
            }
        });

    }

    public static  void limitText(TextField campoTexto, int maximo) {
        campoTexto.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> ov, String valorAnterior, String valorActual) {
                if (valorActual.length() > valorAnterior.length()) {


                    Pattern permitido;
                    Matcher mpermitido;

                    // This wider class adds the digits and '.' to the letters. The revert and
                    // truncate logic is the same as in the two helpers above.
                    permitido = Pattern.compile("[0123456789-A-Za-zÑÇÁÉÍÓÚÀÈÌÒÙÏÜÂÊÎÔÛñçáéíóúàèìòùïüâêîôû.]");
                    mpermitido = permitido.matcher(valorActual.substring(valorAnterior.length()));
                    if (!mpermitido.find()) {
                        campoTexto.setText(valorAnterior);
                    } else if (campoTexto.getText().length() > maximo) {
                        campoTexto.setText(campoTexto.getText().substring(0, maximo));
                    }

                }
            }
        });
    }
}
