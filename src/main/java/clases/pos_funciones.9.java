package clases;
import Controlador.pos;
import dratenix.Usuarios;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Assigns or edits the cash drawer holder of this terminal. Fields pos, posO and utiliti are set
 * from outside and must be non-null before funcion100_Asigna_Cajero runs.
 */
public class pos_funciones {

    public pos pos;
    public PosO posO;
    public Utilitis utiliti;

    /**
     * nivelSeguridad is passed unchanged to valida_nivelseguridad; the method stops quietly when
     * that returns false.
     */
    public void funcion100_Asigna_Cajero(String nivelSeguridad) throws IOException, SQLException, ParseException {
 
        //validando que no haya cuenta activa
        try {
            // Any item on the grid counts as an open account and blocks the operation. A null grid
            // or table throws NullPointerException, which is caught, so the check is skipped and
            // the flow continues.
            if (pos.getGrid().getTabla().getItems().size() > 0) {
                //tiene cuenta activa
                String mensaje = pos.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa");
                utiliti.MensajeError(mensaje);
                return;
            }

        } catch (NullPointerException e) {

        }

        // The security check runs only after the open account test, so the account error message
        // is shown first.
        if (!valida_nivelseguridad(nivelSeguridad)) {
            return;
        }

        //consulta si hay cajero asignado
        Idnombre cajero = mysql.SQL.hay_un_cajero_asigando(
                String.valueOf(posO.getTerminal().getId()));

        // An id of "0" from hay_un_cajero_asigando means no cashier holds this terminal; any other
        // id takes the edit or unassign branch.
        if (cajero.getId().equalsIgnoreCase("0")) {
            //no hay asignado

            String valor = utiliti.CapturanumeroEnteroTitulo(
                    pos.getIdioma().traducir("Ingrese_monto_inicial"));

            //valida que sea numerico
            if (!mysql.SQL.isNumeric(valor)) {
                // A non-numeric entry stops here, before any user row is touched.
                utiliti.MensajeError("Invalid number :" + valor);
                return;
            }
            // An empty entry skips the assignment without a message.
            if (!valor.isEmpty()) {
                //asignar cajero

                //actualizando los usuarios que cobran
                posO.getCursores().getListaUsuarios().forEach((user) -> {

                    // Each of the eight job codes is handled the same way. "0" means unused. A
                    // code with no entry in the cursors is ignored. A code whose job tenders
                    // checks marks the user with cobra='1'. The flag is only set here and never
                    // cleared, so a user whose job code no longer tenders checks stays marked.
                    // Integer.valueOf throws NumberFormatException on a non-numeric job code and
                    // ends the whole loop.
                    if (!user.getJobCode1().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode1())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode1())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode2().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode2())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode2())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode3().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode3())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode3())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode4().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode4())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode4())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode5().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode5())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode5())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode6().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode6())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode6())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode7().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode7())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode7())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode8().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode8())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode8())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }

                });

                // The picker lists only active users with cobra='1', so it depends on the flagging
                // loop above having run first. The tecnico_demo name and blank names are excluded.
                Idnombre id = utiliti.GetUsuario_activos_todos(
                        "select id,nombres as nombre,id as tipo from silverpos.usuarios "
                        + "where activo=1 and nombres<>'tecnico_demo' and nombres<>'' and nombres<>' ' and cobra='1';");

                // An empty name means nothing was picked, and nothing more happens.
                if (!id.getNombre().isEmpty()) {

                    // Unlike the flagging loop, these lookups do not check GetJobCode for null. A
                    // job code missing from the cursors throws NullPointerException here and ends
                    // the method.
                    Usuarios ucajero = posO.getCursores().GetUsuario(Integer.valueOf(id.getId()));
                    // The barcode prompt is needed if any tendering job code of the cashier
                    // requires it. One such code is enough.
                    boolean pedircodigobarra = false;
                    if (!ucajero.getJobCode1().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode1())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode1())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }

                        }
                    }
                    if (!ucajero.getJobCode2().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode2())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode2())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    if (!ucajero.getJobCode3().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode3())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode3())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    if (!ucajero.getJobCode4().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode4())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode4())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    if (!ucajero.getJobCode5().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode5())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode5())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    if (!ucajero.getJobCode6().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode6())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode6())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    if (!ucajero.getJobCode7().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode7())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode7())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }

                    if (!ucajero.getJobCode8().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode8())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode8())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    //debe pedir codigo?

                    if (pedircodigobarra) {
                        String ncajero = ucajero.getNombres();
                        String pasw;
                        // Names longer than 10 characters are cut to their first 9 in the prompt.
                        // For example, "Alejandrina" (11 characters) is shown as "Alejandri". A
                        // name of exactly 10 characters is shown in full.
                        if (ncajero.length() > 10) {
                            // The language is copied from pos only when utiliti has none yet. This
                            // happens before the prompt is shown.
                            if (utiliti.getIdioma() == null) {
                                utiliti.setIdioma(pos.getIdioma());
                            }
                            pasw = utiliti.CapturaPaswordTitulo(
                                    "Ingrese codigo de " + ucajero.getNombres().substring(0, 9));
                        } else {
                            if (utiliti.getIdioma() == null) {
                                utiliti.setIdioma(pos.getIdioma());
                            }
                            pasw = utiliti.CapturaPaswordTitulo(
                                    "Ingrese codigo de " + ucajero.getNombres());
                        }

                        // An empty code cancels silently.
                        if (pasw.isEmpty()) {
                            return;
                        }
                        System.out.println("validando codigo de cajero...");
                        // The typed code is compared with the card number. Both sides are trimmed
                        // and the comparison ignores case.
                        if (!pasw.trim().equalsIgnoreCase(ucajero.getCardNumber().trim())) {
                            utiliti.MensajeError(pos.getIdioma().traducir("Codigo_no_valido_para") + " " + ucajero.getNombres());
                            return;
                        }
                    }

                    //verifica que no este asignado en otra terminal
                    int idterminalasignado = mysql.SQL.verifica_no_este_asignado_en_otra_terminal(posO.getTerminal().getId().toString(), id.getId());
                    // A positive value is the id of another terminal that already holds this
                    // cashier. Zero or less means the cashier is free.
                    if (idterminalasignado > 0) {
                        //ya esta asignado en otra terminal, reportar y terminar
                        utiliti.MensajeError(id.getNombre()
                                + posO.getIdioma().traducir("Se_encuentra_asignado_en_") + " "
                                + posO.getCursores().getVariables().var.getReciboNombreTerminal()
                                + " " + idterminalasignado + "\n "
                                + posO.getIdioma().traducir("Por_favor_seleccion_otro_cajero"));
                        return;
                    }

                    // The amount shown is the ConvertirPrecio form of the entry. The same form is
                    // stored and printed, so all three agree.
                    String respuesta = utiliti.Pregunta_Mensaje("Esta seguro de asignar a "
                            + id.getNombre()
                            + " (" + posO.getCursores().getVariables().var.getSimboloMoneda()
                            + utiliti.ConvertirPrecio(valor) + ") ?");
                    // Only the answer "si", in any letter case, confirms. CajeroAsignado is set
                    // before the insert.
                    if (respuesta.equalsIgnoreCase("si")) {
                        pos.CajeroAsignado = id.getNombre().trim();
                        //asigna cajero
                        System.out.println("asignando cajero....");
                        // This insert writes the row that hay_un_cajero_asigando later reports as
                        // the assigned cashier.
                        String sql = "insert into ventasdiarias.terminal_cajero (id_terminal,id_cajero_asignado,monto) values ('"
                                + String.valueOf(posO.getTerminal().getId()) + "','"
                                + id.getId() + "','" + utiliti.ConvertirPrecio(valor) + "')";
                        mysql.SQL.Ejecucion(sql);
                        //imprime ticket cajero

                        objetoPrinter op = posO.getPosScreen().preparar_objetoPrinter(posO.getTerminal().getGuestChek());
                        // The ticket is built as centered rows (alignment 2): a rule line, date
                        // and time, terminal and cashier, amount, blank lines, a signature line,
                        // and a closing rule line.
                        ArrayList<Row_print> Rows = new ArrayList<>();
                        Row_print row2;
                        Row_print rowt;
                        Row_print rowtv;

                        Row_print rowf;
                        Row_print rowfirma;

                        row2 = new Row_print("============================================");
                        row2.setNegrito(false);
                        // Byte.valueOf("2") and (byte) 2 give the same value.
                        row2.setAliniacion(Byte.valueOf("2"));
                        row2.setFont("FontA");
                        Rows.add(row2);

                        rowf = new Row_print(posO.getIdioma().traducir("Fecha")
                                + ":" + FECHAS.FechaNegocioString_DATE_FORMAT(posO.getCursores().getVariables().var.getFormatoFecha())
                                + " " + FECHAS.HoraActual());
                        rowf.setNegrito(false);
                        rowf.setAliniacion(Byte.valueOf("2"));
                        rowf.setFont("FontA");
                        Rows.add(rowf);

                        rowt = new Row_print(posO.getTerminal().getNombre()
                                + "  | " + posO.getIdioma().traducir("Cajero") + " :" + id.getNombre());
                        rowt.setNegrito(false);
                        rowt.setAliniacion(Byte.valueOf("2"));
                        rowt.setFont("FontB");
                        Rows.add(rowt);

                        rowtv = new Row_print(posO.getCursores().getVariables().var.getSimboloMoneda()
                                + " " + utiliti.ConvertirPrecio(valor));
                        rowtv.setNegrito(false);
                        rowtv.setAliniacion(Byte.valueOf("2"));
                        rowtv.setFont("Fontc");
                        Rows.add(rowtv);
                        Rows.add(new Row_print(""));
                        Rows.add(new Row_print(""));

                        rowfirma = new Row_print(posO.getIdioma().traducir("Firma") + ":__________________________");
                        rowfirma.setNegrito(false);
                        rowfirma.setAliniacion((byte) 2);
                        rowfirma.setFont("FontA");
                        Rows.add(rowfirma);

                        Rows.add(new Row_print(""));
                        Rows.add(new Row_print(""));

                        row2 = new Row_print("============================================");
                        row2.setNegrito(false);
                        row2.setAliniacion(Byte.valueOf("2"));
                        row2.setFont("FontA");
                        Rows.add(row2);

                        TrabajoImpresion job;

                        // The job is built from the terminal's guest check printer setup. The
                        // company name and locality are set before printing.
                        job = new TrabajoImpresion(Rows, op, posO.getTerminal().getId().toString()
                                , posO.getTerminal().isSolofuentesmall(),
                                pos.isSoportelic);
                        job.setTerm(pos.getPosO().getTerminal());
                        job.setNombre_empresa(pos.getPosO().getCursores().getVariables().var.getEmpresaNombre());
                        job.setNombre_localidad(pos.getPosO().getCursores().getVariables().var.getEmpresaDescripLocalidad());
                        job.Imprimir_Nombre_Empresa(pos.isSoportelic);
                        job.realizar_impresion();
                    }

                }
            }

        } else {
            //hay un cajero asignado
            try {
                //edita el nombre de cajero asignado
                cajero.setNombre(posO.getCursores().GetUsuario(Integer.valueOf(cajero.getId())).getNombres());
            } catch (NullPointerException ex) {
                //no se logro encontrar el cajero asignado, se borrara de terminal_cajero 
                mysql.SQL.EjecucionVD("delete from ventasdiarias.terminal_cajero where id_cajero_asignado='" + cajero.getId() + "' and id>0");

                // The NullPointerException means the assigned id has no user in the cursors. Its
                // terminal_cajero rows are deleted for every terminal, and the method returns
                // without asking anything.
                return;
            }

            // In this branch, getTipo of the assigned cashier is shown as the current amount.
            String pregunta = posO.getIdioma().traducir("Cajero") + " "
                    + posO.getIdioma().traducir("asignado") + " "
                    + cajero.getNombre() + " " + posO.getCursores().getVariables().var.getSimboloMoneda() + cajero.getTipo();
            pregunta += "\n" + posO.getIdioma().traducir("Desea_modificar_el_valor_pregunta");
            // Answering "si" edits the amount. Any other answer leads to the unassign path.
            if (utiliti.Pregunta_Mensaje(pregunta).equalsIgnoreCase("si")) {
                //editar monto
                String valor = utiliti.CapturanumeroEnteroTitulo(
                        posO.getIdioma().traducir("Ingrese_monto_inicial"));

                // The new amount is not checked with isNumeric here, unlike in the assign path. An
                // empty entry leaves the amount unchanged.
                if (!valor.isEmpty()) {
                    // The update is limited to this cashier on this terminal.
                    String sql = "update ventasdiarias.terminal_cajero set monto='"
                            + utiliti.ConvertirPrecio(valor) + "' where id_cajero_asignado='" + cajero.getId()
                            + "' and id_terminal='" + String.valueOf(posO.getTerminal().getId()) + "'";
                    System.out.println(sql);
                    mysql.SQL.Ejecucion(sql);
                    //imprime ticket cajero

                    objetoPrinter op = posO.getPosScreen().preparar_objetoPrinter(posO.getTerminal().getGuestChek());
                    ArrayList<Row_print> Rows = new ArrayList<>();
                    Row_print row2;
                    Row_print rowt;
                    Row_print rowtv;
                    Row_print rowfe;
                    Row_print rowf;
                    Row_print rowfirma;

                    row2 = new Row_print("============================================");
                    row2.setNegrito(false);
                    row2.setAliniacion(Byte.valueOf("2"));
                    row2.setFont("FontA");
                    Rows.add(row2);

                    // The "Editando_monto" heading, printed bold, is what sets this ticket apart
                    // from the assignment ticket.
                    rowfe = new Row_print(posO.getIdioma().traducir("Editando_monto"));
                    rowfe.setNegrito(true);
                    rowfe.setAliniacion(Byte.valueOf("2"));
                    rowfe.setFont("FontB");
                    Rows.add(rowfe);

                    rowf = new Row_print(posO.getIdioma().traducir("Fecha")
                            + ":" + FECHAS.FechaNegocioString_DATE_FORMAT(posO.getCursores().getVariables().var.getFormatoFecha())
                            + " " + FECHAS.HoraActual());
                    rowf.setNegrito(false);
                    rowf.setAliniacion(Byte.valueOf("2"));
                    rowf.setFont("FontA");
                    Rows.add(rowf);

                    rowt = new Row_print(posO.getTerminal().getNombre()
                            + "  | " + posO.getIdioma().traducir("Cajero") + " :" + cajero.getNombre());
                    rowt.setNegrito(false);
                    rowt.setAliniacion(Byte.valueOf("2"));
                    rowt.setFont("FontB");
                    Rows.add(rowt);

                    rowtv = new Row_print(posO.getCursores().getVariables().var.getSimboloMoneda()
                            + " " + utiliti.ConvertirPrecio(valor));
                    rowtv.setNegrito(false);
                    rowtv.setAliniacion(Byte.valueOf("2"));
                    rowtv.setFont("Fontc");
                    Rows.add(rowtv);
                    Rows.add(new Row_print(""));
                    Rows.add(new Row_print(""));

                    rowfirma = new Row_print(posO.getIdioma().traducir("Firma") + ":__________________________");
                    rowfirma.setNegrito(false);
                    rowfirma.setAliniacion((byte) 2);
                    rowfirma.setFont("FontA");
                    Rows.add(rowfirma);

                    Rows.add(new Row_print(""));
                    Rows.add(new Row_print(""));

                    row2 = new Row_print("============================================");
                    row2.setNegrito(false);
                    row2.setAliniacion(Byte.valueOf("2"));
                    row2.setFont("FontA");
                    Rows.add(row2);
                    TrabajoImpresion job = new TrabajoImpresion(Rows, op, posO.getTerminal().getId().toString(),
                            posO.getTerminal().isSolofuentesmall(),
                            pos.isSoportelic);
                    job.setTerm(pos.getPosO().getTerminal());
                    job.setNombre_empresa(pos.posO.getCursores().getVariables().var.getEmpresaNombre());
                    job.setNombre_localidad(pos.getPosO().getCursores().getVariables().var.getEmpresaDescripLocalidad());
                    job.Imprimir_Nombre_Empresa(pos.isSoportelic);
                    job.realizar_impresion();
                }

            } else {
                //desasignar
                //solo si no tiene ventas fuera de un corte de cajero

                boolean yatieneventas = mysql.SQL.HAY_ventas_con_este_cajero_sin_ser_parte_de_un_corte_de_cajero(cajero.getId());
                // A cashier can only be unassigned when they have no sales outside a cashier cut.
                // Otherwise nothing happens and no message is shown.
                if (!yatieneventas) {
                    String pregunta2 = posO.getIdioma().traducir("Cajero") + " "
                            + posO.getIdioma().traducir("asignado") + " "
                            + cajero.getNombre();
                    pregunta2 += "\n" + posO.getIdioma().traducir("Desea_desasignarlo_pregunta");
                    if (utiliti.Pregunta_Mensaje(pregunta2).equalsIgnoreCase("si")) {
                        // CajeroAsignado is cleared before the row is deleted.
                        pos.CajeroAsignado = "";
                        String sql = "delete from ventasdiarias.terminal_cajero  where id_cajero_asignado='" + cajero.getId() + "' and id_terminal='" + String.valueOf(posO.getTerminal().getId()) + "'";
                        mysql.SQL.Ejecucion(sql);
                        utiliti.MensajeWarning(posO.getIdioma().traducir("RealizadoExito"));
                    }
                }

            }

        }
    }
}
