package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import testsupport.Vistas;

/**
 * The views of the start, sign-in, special terminals and shared dialogs: each loads with its controller
 * (its initialize runs against the test database) and sets every @FXML field of it.
 */
class VistasInicioTest {

    @ParameterizedTest(name = "{0}")
    @ValueSource(strings = {
        "main_start",
        "Activate_license",
        "pos_loading",
        "cargando_pos",
        "videos_8",
        "sincroniza_delivery",
        "configuracion_servidor",
        "main_search_mysqlserver",
        "Buscar_cod_nombre",
        "Buscar_nombre",
        "Buscar_utiliti",
        "pos_selecciona_server_activos",
        "mensaje_backoffice",
        "mensaje_error",
        "mensaje_pregunta_si_no",
        "mensaje_pregunta_si_no_backoffice",
        "digite_pasword",
        "mantenimiento_screens_exit_after",
        "type_name",
        "font_setup",
        "select_color",
        "Seleccione_color",
        "Preview",
        "Preview_reporte",
        "selecciona_subcategoria",
        "pos_reporte_xmensual_select_mes",
        "selecciona_keycode",
        "selecciona_jobcode"
    })
    void cargaConSuControladorYCadaCampoFxml(String vista) throws Exception {
        // An empty list means the view loaded and every @FXML field of its controller was set;
        // otherwise the list names the fields left unset.
        assertEquals(List.of(), Vistas.camposSinFijar(vista));
    }
}
