/*
 * Two cases on the settings screen, opened through PantallaBackoffice. One toggles a checkbox,
 * waits for silverpos.variables_configuracion to hold the new value and then writes the old one
 * back. The other presses the branch registration button, fills the reseller sign-in it opens and
 * checks that, with no licence server, nothing gets past the sign-in.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.esperar_fila;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

/**
 * System settings and licences: Principal › Variables del sistema opens
 * ConfiguracionVariables, whose boxes save each setting into silverpos.variables_configuracion;
 * registering a branch first signs the reseller in (login_reseller) on the licence server, which
 * the tests cannot reach, so no licence screen opens.
 */
class ConfiguracionVariablesTest {

    /**
     * The tip setting of the configuration row with id 1, read as a string.
     */
    private static final String PROPINA = "select propina_activa from silverpos.variables_configuracion where id=1";

    @Test
    void marcarUnaCasillaGuardaElAjuste() throws Exception {
        String antes = fila(PROPINA);
        // The opposite of the stored value: "1" becomes "0", and anything else, "0" included,
        // becomes "1".
        String despues = "1".equals(antes) ? "0" : "1";
        try (PantallaBackoffice p = PantallaBackoffice.abrir("ConfiguracionVariables")) {
            // Checks that the form has loaded before anything is toggled; 0 is the seed's general
            // correlative.
            assertEquals("Mi Empresa|0", p.fx(() -> p.<TextField>campo("txt_company_name").getText() + "|" + p.<TextField>campo("txt_general_correlativo").getText()),
                    "the form is filled, from the seed's company and general correlative");
            CheckBox propina = p.campo("chk_propina_activa");
            assertEquals("1".equals(antes), p.fx(propina::isSelected), "the box shows the stored setting");
            p.fx(() -> {
                // fire toggles the box as a click would, which triggers the save.
                propina.fire();
                return null;
            });
            // saved on a background thread
            assertEquals(despues, esperar_fila(despues, PROPINA));
        } finally {
            // The old value is written back even when an assertion fails, so the shared row is
            // left as it was found.
            ejecutar("update silverpos.variables_configuracion set propina_activa=? where id=1", antes);
        }
    }

    @Test
    void sinElServidorDeLicenciasNoSeEntraARegistrarSucursal() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("ConfiguracionVariables")) {
            Button registrar = p.campo("btn_registrar_sucursal");
            // the reseller sign-in is shown with showAndWait
            Platform.runLater(registrar::fire);
            Stage login = p.ventana_nueva();
            Scene s = login.getScene();
            // A snapshot taken with the sign-in open, so the check at the end sees only windows
            // opened after it.
            List<Window> con_login = p.fx(() -> new ArrayList<>(Window.getWindows()));
            p.fx(() -> {
                ((TextField) s.lookup("#txt_usuario")).setText("vendedor");
                ((TextField) s.lookup("#txt_pasw")).setText("clave");
                ((Button) s.lookup("#btn_login")).fire();
                return null;
            });
            assertTrue(p.fx(login::isShowing), "the sign-in stays open: the server did not accept it");
            assertNull(p.<Object>campo("vendedor"), "no reseller signed in");
            p.fx(() -> {
                ((Button) s.lookup("#btn_cancel")).fire();
                return null;
            });
            // Lists the titles of any new window still showing after cancel; an empty list means
            // no licence screen appeared.
            assertEquals(List.of(), p.fx(() -> Window.getWindows().stream()
                    .filter(w -> !con_login.contains(w) && w.isShowing()).map(w -> String.valueOf(((Stage) w).getTitle())).toList()),
                    "no licence screen opens");
            assertTrue(p.fx(registrar::isVisible), "the branch is still to be registered");
        }
    }
}
