/*
 * Tests three screens opened directly: users, job profiles and functions. The before hook inserts
 * a user, a profile and a function with id 7900, the user with password 7900, and the after hook
 * deletes all three. Each test therefore starts from those values. Each test picks its row by id
 * in the controller's table, edits fields on the FX thread and presses a button. It then compares
 * the row flattened by fila with the expected values. When a save is refused, the row must still
 * read exactly as inserted.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.esperar_fila;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dratenix.EncaPerfil;
import dratenix.Funciones;
import dratenix.Usuarios;

import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain users, job profiles and function security: Principal › Usuarios opens
 * Mantenimiento_Usuarios (profiles picked in Buscar_cod_nombre), whose "profiles" label opens
 * mantenimiento_perfiles, whose "functions" label opens mantenimiento_funciones (both loaded with no
 * parameters, as here). The test's user, profile and function are 7900.
 */
class MantenimientoUsuariosTest {

    private static final int ID = 7900;
    /**
     * The inserted user reads "Usuario de prueba|7900|0" through this query, which is the baseline
     * the refusal test compares against.
     */
    private static final String USUARIO = "select nombres, password, job_code1 from silverpos.usuarios where id=?";

    @BeforeEach
    void insertar() throws Exception {
        // Password 7900 is numeric and differs from the seed user's 1234, so the user itself is
        // valid before any edit.
        ejecutar("insert into silverpos.usuarios (id, nombres, user, password, activo) values (?, 'Usuario de prueba', 'prueba', '7900', 1)", ID);
        ejecutar("insert into silverpos.enca_perfil (id, nombre) values (?, 'Perfil de prueba')", ID);
        ejecutar("insert into silverpos.funciones (id, funcion, codigo, nivel_seguridad, idioma1, idioma2) values (?, 'Prueba', '7900', '0', 'Prueba', 'Test')", ID);
    }

    @AfterEach
    void borrar() throws Exception {
        ejecutar("delete from silverpos.usuarios where id=?", ID);
        ejecutar("delete from silverpos.enca_perfil where id=?", ID);
        ejecutar("delete from silverpos.funciones where id=?", ID);
    }

    /** The POS password the user types (the masked field, or the plain one in country 71). */
    private static void contrasena(PantallaBackoffice p, String pasw) throws Exception {
        p.fx(() -> {
            p.<TextField>campo("txt_paswpuntoventa").setText(pasw);
            // Both password fields get the same text, so the test does not depend on which of them
            // the screen reads.
            p.<TextField>campo("txt_paswpuntoventa2").setText(pasw);
            return null;
        });
    }

    @Test
    void unUsuarioSeGuardaConSuPerfilYSuContrasena() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("Mantenimiento_Usuarios")) {
            p.<Usuarios>elegir_fila("tabla", u -> u.getId() == ID);
            p.fx(() -> {
                assertEquals("Usuario de prueba", p.<TextField>campo("txt_nombre").getText(), "the row loads into the form");
                p.<TextField>campo("txt_nombre").setText("Ana");
                return null;
            });
            contrasena(p, "7901");
            // btn_getcod1 opens the code/name picker; elegir_en_buscador waits for it, selects the
            // row with id "1" and presses OK, which fills job slot 1.
            p.pulsar("btn_getcod1");
            p.elegir_en_buscador("1");
            // fx returns the field's text from the FX thread, so the assertion itself runs on the
            // test thread.
            assertEquals("Administrador", p.fx(() -> p.<TextField>campo("txt_jobcode1").getText()), "profile 1 in slot 1");
            p.pulsar("btn_guardar");
            // Expected: the new name, the new password 7901 and job_code1 set to profile 1.
            assertEquals("Ana|7901|1", fila(USUARIO, ID));
        }
    }

    @Test
    void unaContrasenaNoNumericaOUsadaPorOtroUsuarioNoSeGuarda() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("Mantenimiento_Usuarios")) {
            p.<Usuarios>elegir_fila("tabla", u -> u.getId() == ID);
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Ana");
                return null;
            });
            contrasena(p, "12a4");
            p.pulsar("btn_guardar");
            // A refused save leaves the whole row unchanged, including the edited name.
            assertEquals("Usuario de prueba|7900|0", fila(USUARIO, ID), "not numeric");
            // 1234 is the seed user's
            contrasena(p, "1234");
            p.pulsar("btn_guardar");
            assertEquals("Usuario de prueba|7900|0", fila(USUARIO, ID), "another user's password");
        }
    }

    @Test
    void guardarUnUsuarioConservaLoQueElFormularioNoMuestra() throws Exception {
        // paid by the hour, with a password reset pending: neither is on the form
        ejecutar("update silverpos.usuarios set hourly=1, resetpasword=1 where id=?", ID);
        try (PantallaBackoffice p = PantallaBackoffice.abrir("Mantenimiento_Usuarios")) {
            p.<Usuarios>elegir_fila("tabla", u -> u.getId() == ID);
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Ana");
                return null;
            });
            p.pulsar("btn_guardar");
            // Both flags still read 1 after the save.
            assertEquals("Ana|1|1", fila("select nombres, hourly, resetpasword from silverpos.usuarios where id=?", ID));
        }
    }

    @Test
    void unPerfilGuardaSusPermisos() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_perfiles")) {
            p.<EncaPerfil>elegir_fila("tabla", e -> e.getId() == ID);
            p.fx(() -> {
                assertEquals("Perfil de prueba", p.<TextField>campo("txt_nombre").getText(), "the row loads into the form");
                p.<TextField>campo("txt_nombre").setText("Cajero");
                p.<TextField>campo("txt_nivelseguridad").setText("3");
                p.<CheckBox>campo("chk_permisos_impuestos").setSelected(true);
                p.<CheckBox>campo("chk_permisos_rep_ventas").setSelected(true);
                return null;
            });
            p.pulsar("btn_actualizar");
            // acceso_usuarios stays 0 because its checkbox is never touched.
            assertEquals("Cajero|3|1|1|0", fila("select nombre, nivelSeguridad, acceso_impuestos, acceso_reporteventas, acceso_usuarios from silverpos.enca_perfil where id=?", ID));
        }
    }

    @Test
    void unPeriodoDeComidaSinPantallaNoSeGuarda() throws Exception {
        // meal period 1 in slot 1, with no screen for it
        ejecutar("update silverpos.enca_perfil set order_type_1='1', order_type_screen_1='0' where id=?", ID);
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_perfiles")) {
            p.<EncaPerfil>elegir_fila("tabla", e -> e.getId() == ID);
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Cajero");
                return null;
            });
            p.pulsar("btn_actualizar");
            // The new name was not written, which shows the whole update was rejected.
            assertEquals("Perfil de prueba", fila("select nombre from silverpos.enca_perfil where id=?", ID), "the row is unchanged");
        }
    }

    @Test
    void elNivelDeSeguridadDeUnaFuncionSeGuarda() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_funciones")) {
            p.<Funciones>elegir_fila("tabla", f -> f.getId() == ID);
            p.fx(() -> {
                p.<TextField>campo("txt_valor").setText("5");
                return null;
            });
            p.pulsar("btn_actualizar");
            // saved on background threads
            assertEquals("5", esperar_fila("5", "select nivel_seguridad from silverpos.funciones where id=?", ID));
        }
    }
}
