package mysql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import clases.Utilitis;

import dratenix.EncaPerfil;
import dratenix.Terms;

import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.filechooser.FileSystemView;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The program's own start and login queries run through mysql.SQL on the schema and seed that
 * db/setup.sh loads: a column the code reads and the schema lacks fails here. Needs root/conexion.conf.
 */
class EsquemaTest {

    @BeforeAll
    static void base() {
        // Without the file every test is skipped rather than failed. The path is relative to the
        // working directory.
        assumeTrue(new File("root" + File.separator + "conexion.conf").exists(), "base (db/setup.sh)");
    }

    @Test
    void empresaSucursalYPais() throws Exception {
        // SQL.getNombreSucursal answers "" when its query fails and "DEMO VERSION" without a branch row.
        String sucursal = SQL.getNombreSucursal();
        // The value is the message, so the actual branch name shows on failure.
        assertFalse(sucursal.isEmpty() || sucursal.equals("DEMO VERSION"), sucursal);
        assertFalse(SQL.getNombreEmpresa().isEmpty());
        assertFalse(SQL.Get_id_pais().isEmpty());
        assertNotNull(SQL.getempresasSoporte());
    }

    @Test
    void terminalDeTerminalTxt() throws Exception {
        // SQL.get_terminal reads the terminal id from this file on Linux (a missing file opens a dialog).
        File archivo = new File(FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + "/root/Terminal.txt");
        // The test is skipped off Linux or without the file, so it never waits on that dialog.
        assumeTrue(System.getProperty("os.name").equalsIgnoreCase("Linux") && archivo.exists(), "~/root/Terminal.txt");
        // The prefix match ignores case and takes the first such line. substring(9) drops the nine
        // characters of "terminal=".
        String id = Files.readAllLines(archivo.toPath()).stream().filter(l -> l.toLowerCase().startsWith("terminal="))
                .findFirst().orElseThrow().substring(9).trim();

        Terms t = SQL.get_terminal();
        assertEquals(Integer.parseInt(id), t.getId());
        assertNotNull(t.getNombre());
        assertNotNull(t.getLoginScreen());
        // inicio is read last: a column missing before it leaves it unset
        conexion con = new conexion();
        try (PreparedStatement ps = con.getConnection().prepareStatement("select inicio from silverpos.terms where id=?")) {
            ps.setString(1, id);
            ResultSet rs = ps.executeQuery();
            rs.next();
            // Comparing with the column itself catches get_terminal stopping before inicio.
            assertEquals(rs.getInt("inicio"), t.getInicio());
        } finally {
            con.desconectar();
        }
    }

    @Test
    void consultaDelLoginYPerfil() throws Exception {
        // main_start.ctn_login_btn_signin with the seed's back-office user 1 / 1234
        String consultasql = "select * from usuarios where trim(user)='1' and trim(password)='1234' and activo='1'";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        assertNull(consulta.GetError());
        assertEquals(1, consulta.GetNumeroRegistros());
        ResultSet rs = consulta.GetResultado();
        // The row count was asserted as 1, so last() lands on the seed user's row.
        rs.last();
        assertFalse((rs.getString("nombres").trim() + " " + rs.getString("apellidos").trim()).isBlank());
        for (int i = 1; i <= 4; i++) {
            // The seed user must have modules 1 to 4 enabled.
            assertEquals(1, rs.getInt("modulo" + i), "modulo" + i);
        }
        String jobcode = rs.getString("job_code1");
        for (int i = 2; i <= 8; i++) {
            // The values are discarded. Reading job_code2 to job_code8 only proves the columns
            // exist, since getInt throws on an unknown column.
            rs.getInt("job_code" + i);
        }
        con.desconectar();

        EncaPerfil perfil = new Utilitis().GetJobcode(jobcode);
        assertNotNull(perfil.getNombre());
        // The result is unused. This fails with NumberFormatException unless the level is an
        // integer string.
        Integer.valueOf(perfil.getNivelSeguridad());
    }
}
