package clases;
import Controlador.pos;
import Controlador.pos_prompt_impresor_despacho;
import dratenix.Terms;
import dratenix.TipoOrden;
import dratenix.Usuarios;
import pridator.VentaDetallePlusSenoritas;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class PosO {

    private int ancho_cantidad;
    private String ClienteTemporal;
    private Usuarios usuario;
    
    private ArrayList<Boolean> ListaImpresores = new ArrayList<Boolean>();
    private Terms terminal;
    private TipoOrden tipoorden;
    private Integer idmarcado;
    private String mesa;
    private int no_orden = 0;
    public pos posScreen;
    private Utilitis utiliti;
    ObservableList<DetaPlus> detalle;
    Cursores cursores;
    Idioma idioma;
    private PosO posO;
    private String cantidad ="";
    public String direccion_domicilio="";
    public String cliente_domicilio="";
    public int idmotorista =0;
    private boolean codigococina = false;    
    private boolean video1 = false,video2 = false,video3 = false,video4 = false,video5 = false,video6 = false,
                video7 = false,video8 = false,video9 = false,video10 = false;
    public String  senorita ="";
    public String ip_alterna;

    /**
     * Inner worker that builds and sends the kitchen tickets for the current order. It reads and
     * writes many fields of the enclosing PosO (detalle, terminal, ListaImpresores, the video
     * flags, ancho_cantidad), so only one pass should run at a time per PosO.
     */
    private class HiloEnviarCocina extends Thread {

        /**
         * Screen whose detail lists and print port this pass works on. It is set from the run
         * argument before the first use below.
         */
        private pos posRef;
        /**
         * Rows of the grid or consolidated detail that share the current idmarcado. It is rebuilt
         * for each idmarcado and passed to verifica_si_va_solo.
         */
        private ArrayList<DetaPlus> ListDetaPlus;

        /**
         * This run takes a parameter, so it overloads Thread.run() and does not override it.
         * Calling start() would run the inherited empty run(), not this body. Callers must call
         * run(pos) directly, and it then executes on the caller's thread. That matters because the
         * dispatch prompts below use Stage.showAndWait, which JavaFX only allows on the FX
         * application thread.
         */
        public void run(pos posActual) {
            
            System.out.println("**************************************************************");
            System.out.println("## ## ## ---- ENVIANDO A COCINA IMPRESION.. --- ## ## ##");            
            System.out.println("**************************************************************");            
            //---------------------------------------------------------------
            for (DetaPlus det : detalle) {
                // First stage: print one slip for each entry in getVentaDetallePlusSenoritas of
                // every unsaved detail that is not itself flagged senorita. Saved details are
                // skipped so a resend does not print them twice.
                if(!det.isGuardado() && !det.isSenorita()){
                    for (VentaDetallePlusSenoritas senorita : det.getVentaDetallePlusSenoritas()) {
                        // Each slip gets its own printer object, prepared from the terminal's
                        // guest-check printer id.
                        objetoPrinter op = getPosScreen().preparar_objetoPrinter(getTerminal().getGuestChek());
                        ArrayList<Row_print> Rows = new ArrayList<>();
                        Row_print row = new Row_print("=========================================");
                        row.setNegrito(false);
                        // Alignment 2 is used for centered banner and item lines, and 1 for
                        // left-aligned data lines, throughout this method.
                        row.setAliniacion((byte) 2);
                        row.setFont("FontA");
                        Rows.add(row);
                        // If the business date cannot be read or parsed, the slip is printed
                        // without its FECHA line rather than aborting.
                        try {
                            Row_print rowf = new Row_print("FECHA :" + FECHAS.FechaNegocioString_DATE_FORMAT(getCursores().getVariables().var.getFormatoFecha()));
                            rowf.setNegrito(false);
                            rowf.setAliniacion((byte) 1);
                            rowf.setFont("FontA");
                            Rows.add(rowf);
                        } catch (SQLException | ParseException ex) {
                        }
                        // The transaction timestamp line is likewise dropped if parsing fails.
                        try {
                            Row_print rowf = new Row_print("TRANSACCION :" + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()) + " " + FECHAS.Get_hora_am_pm(FECHAS.FechaActualHora()));
                            rowf.setNegrito(false);
                            rowf.setAliniacion((byte) 1);
                            rowf.setFont("FontA");
                            Rows.add(rowf);
                        } catch (ParseException ext) {
                        }
                        String ficha = senorita.getNoFicha();
                        // The detail's reference number is overwritten by each entry in turn, so
                        // after the loop it holds the ficha of the last entry.
                        det.setNumReferencia(ficha);
                        Row_print rowf = new Row_print("FICHA# "+ficha);
                        rowf.setNegrito(false);
                        rowf.setAliniacion((byte) 1);
                        rowf.setFont("FontA");
                        Rows.add(rowf);

                        // This line depends on posO, getJobcod() and the user being non-null. No
                        // exception is caught here, so a null there ends the whole pass before
                        // anything reaches the kitchen.
                        Row_print rowt =new Row_print(posO.getJobcod().getNombre().toUpperCase()+ " :" + getUsuario().getNombres()+ " | T:"+ getTerminal().getId());
                        rowt.setNegrito(false);
                        rowt.setAliniacion((byte) 1);
                        rowt.setFont("FontA");
                        Rows.add(rowt);
                        Rows.add(new Row_print(""));

                        row = new Row_print(det.getDescripcion().trim());
                        row.setNegrito(true);
                        row.setAliniacion((byte) 2);
                        row.setFont("Fontc");
                        Rows.add(row);
                        
                        // A null commission leaves out only the amount line. The blank spacer
                        // added just before it is kept.
                        try {
                            Rows.add(new Row_print(""));
                            // The amount is printed with two decimals, so for example 12.5 prints
                            // as "12.50" after the currency symbol.
                            Row_print rowx = new Row_print(" " + cursores.getVariables().var.getSimboloMoneda() + " " +
                            utiliti.redondear_double_2_decimales_texto(senorita.getComision().doubleValue()));
                            rowx.setNegrito(true);
                            rowx.setAliniacion((byte) 2);
                            rowx.setFont("Fontc");
                            Rows.add(rowx);
                        }catch(NullPointerException np){
                           System.out.println("comion de srta.. era NULL...");
                        }
                        Rows.add(new Row_print(""));
                        
                        // A null name leaves out only the name line.
                        try{
                            Row_print row1 = new Row_print(senorita.getSenorita().trim().toUpperCase());
                            row1.setNegrito(false);
                            row1.setAliniacion((byte) 2);
                            row1.setFont("FontA");
                            Rows.add(row1);
                        }catch(NullPointerException np){
                        }
                        
                        Rows.add(new Row_print(""));
                        Rows.add(new Row_print(""));

                        row = new Row_print("========================================");
                        row.setNegrito(false);
                        row.setAliniacion((byte) 2);
                        row.setFont("FontA");
                        Rows.add(row);

                        // The slip is printed at once, one job per entry, before the kitchen
                        // tickets are built.
                        TrabajoImpresion job = new TrabajoImpresion(Rows, op, getTerminal().getId().toString(), getTerminal().isSolofuentesmall(), false);
                        job.setTerm(getTerminal());
                        job.setNombre_empresa(cursores.getVariables().var.getEmpresaNombre());
                        job.setNombre_localidad(cursores.getVariables().var.getEmpresaDescripLocalidad());
                        // Company name and locality are set twice. The second pair, read through
                        // posO, replaces the first, and it uses the locality number instead of its
                        // description.
                        try {
                            job.setNombre_empresa(posO.getCursores().getVariables().var.getEmpresaNombre());
                            job.setNombre_localidad(posO.getCursores().getVariables().var.getEmpresaNumLocalidad());
                            job.Imprimir_Nombre_Empresa(false);
                            job.realizar_impresion();
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            //---------------------------------------------------------------            
            this.posRef = posActual;
            // Consolidation fills newdetalle_1 and newdetalle_2. The consolidated pass further
            // down reads newdetalle, which is rebuilt from those two lists right after.
            this.posRef.consolida_item2(false);
            try {
                // newdetalle is replaced only when at least one of the two lists has rows. If both
                // are empty it keeps its earlier contents. Order is kept: all of newdetalle_1,
                // then all of newdetalle_2.
                if (posActual.newdetalle_1.size() > 0 || posActual.newdetalle_2.size() > 0) {
                    this.posRef.newdetalle.clear();
                    for (DetaPlus reg1 : this.posRef.newdetalle_1) {
                        this.posRef.newdetalle.add(reg1);
                    }
                    for (DetaPlus reg2 : this.posRef.newdetalle_2) {
                        this.posRef.newdetalle.add(reg2);
                    }
                    
                    System.out.println("");
                    System.out.println("----------------------------------------------------------------");
                    // Console trace of the consolidated lines, as quantity then description.
                    posActual.newdetalle.forEach(reg -> {
                        System.out.println(reg.getCantidad_descript() + "   " + reg.getDescripcion());
                    });
                    System.out.println("----------------------------------------------------------------");
                    System.out.println("");
                    
                }
            } catch (NullPointerException np) {
            }
            //----------------------------------------------------------------
            if (!posScreen.error.isEmpty()) {
                System.out.println("no se envio a cocina... porque hay error...");
                return;
            }
            //----------------------------------------------------------------
            ancho_cantidad = 1;
            ListaImpresores.clear();
            // The enabled-flags list is read by index 1 to 10, one per printer number. Index 0 is
            // never read, so valida_impresores must return at least 11 entries or the lookups
            // below throw IndexOutOfBoundsException.
            ListaImpresores = valida_impresores(ListaImpresores);
            //esta variable guarda todo el texto correspondiente al item enviado a la cocina.
            ArrayList<Row_print> Printer1 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer2 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer3 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer4 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer5 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer6 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer7 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer8 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer9 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer10 = new ArrayList<Row_print>();
            // Header rows copied to the top of each printer's ticket.
            ArrayList<Row_print> encabezados = new ArrayList<Row_print>();
            // Footer rows appended to each ticket just before it is sent.
            ArrayList<Row_print> pie = new ArrayList<Row_print>();
            
            // Delivery block, printed only for delivery orders that have a customer name.
            if (posO.getTipoorden().getDeliveryOrder() && !cliente_domicilio.isEmpty()) {
                encabezados.add(new Row_print(""));
                encabezados.add(new Row_print(""));
                encabezados.add(new Row_print("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"));
                Row_print rowctD = new Row_print(idioma.traducir("Cliente")+": " + cliente_domicilio);
                rowctD.setFont("FontA");
                rowctD.setAliniacion((byte) 1);
                encabezados.add(rowctD);
                Row_print rowctD1 = new Row_print(idioma.traducir("Direccion")+": ");
                rowctD1.setFont("FontA");
                rowctD1.setAliniacion((byte) 1);
                encabezados.add(rowctD1);                
                // The address is printed on its own row with the row's default font and alignment.
                Row_print rowctD2 = new Row_print(direccion_domicilio);                
                encabezados.add(rowctD2);
                try {
                    // With no driver id set (0 or less), the translated "not assigned" text is
                    // printed and no lookup is made.
                    String motorista =idioma.traducir("No_Asignado");
                    if(idmotorista>0){
                        motorista = mysql.SQL.getMotorista(idmotorista);
                    }
                    Row_print rowctD1m = new Row_print(idioma.traducir("Motorista")+": "+ motorista);
                    rowctD1m.setFont("FontA");
                    rowctD1m.setAliniacion((byte) 1);
                    encabezados.add(rowctD1m);
                } catch (SQLException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }                
                encabezados.add(new Row_print("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"));
            }            

            // A non-empty ticket title marks this ticket as a deleted-receipt notice. It adds a
            // banner, the comment as the reason, and a signature line.
            if(!posScreen.getTitulo_para_tiquete().isEmpty()){
                String no_ordenlinea = "##############################";
                Row_print rowcc = new Row_print(no_ordenlinea);
                rowcc.setNegrito(true);
                rowcc.setAliniacion((byte) 2);
                rowcc.setFont("FontA");
                encabezados.add(rowcc);
                no_ordenlinea = "##- "+posO.getCursores().getVariables().var.getReciboNombre()+" "+ idioma.traducir("Borrada")+ " -##";
                Row_print row = new Row_print(no_ordenlinea);
                row.setNegrito(true);
                row.setAliniacion((byte) 2);
                row.setFont("FontB");
                encabezados.add(row);
                
                Row_print razon = new Row_print(posO.getComentario());
                razon.setAliniacion((byte)2);
                encabezados.add(razon);
                
                no_ordenlinea = "##############################";
                Row_print rowcc2 = new Row_print(no_ordenlinea);
                rowcc2.setNegrito(true);
                rowcc2.setAliniacion((byte) 2);
                rowcc2.setFont("FontA");
                encabezados.add(rowcc2);
                encabezados.add(new Row_print(""));
                encabezados.add(new Row_print(""));
                
                Row_print Rfirma = new Row_print(idioma.traducir("Cocinero")+":______________");
                Rfirma.setFont("FontB");
                Rfirma.setNegrito(true);
                Rfirma.setAliniacion((byte)2);
                encabezados.add(Rfirma);
                
                encabezados.add(new Row_print(""));
                encabezados.add(new Row_print(""));
            }
            // The order number is printed in large type when the order type asks for it.
            if (tipoorden.getImprimirNoOrden()) {
                Row_print rowt = new Row_print(idioma.traducir("no_orden").trim());
                rowt.setNegrito(true);
                rowt.setAliniacion((byte) 2);
                rowt.setFont("FontB");
                encabezados.add(rowt);
                encabezados.add(new Row_print(""));
                Row_print rowto = new Row_print("<< "+String.valueOf(no_orden)+" >>");
                rowto.setNegrito(true);
                rowto.setAliniacion((byte) 2);
                rowto.setFont("Fontc");
                encabezados.add(rowto);
                encabezados.add(new Row_print(""));
            }
            
            // The table number is printed only when the order type asks for it and the table is
            // neither empty nor "0". A table value of "0" counts as no table.
            if (tipoorden.getImprimemesa() && !mesa.isEmpty() && !mesa.equalsIgnoreCase("0")) {
                Row_print rowtM = new Row_print(cursores.getVariables().var.getReciboNombreMesa() );
                rowtM.setNegrito(true);
                rowtM.setAliniacion((byte) 2);
                rowtM.setFont("FontB");
                encabezados.add(rowtM);
                encabezados.add(new Row_print(""));
                Row_print rowtoM = new Row_print("<< "+mesa.trim() +" >>");
                rowtoM.setNegrito(true);
                rowtoM.setAliniacion((byte) 2);
                rowtoM.setFont("Fontc");
                encabezados.add(rowtoM);
                encabezados.add(new Row_print(""));
            }
            // The waiter's name comes from posO.usuario, which is not necessarily the same object
            // as getUsuario() used on the senorita slips.
            if (tipoorden.getImprimirmesero()) {
                Row_print rowtM = new Row_print(cursores.getVariables().var.getReciboNombreMesero()+ ": " +posO.usuario.getNombres() );
                rowtM.setNegrito(true);
                rowtM.setAliniacion((byte) 2);
                rowtM.setFont("FontB");
                encabezados.add(rowtM);
                encabezados.add(new Row_print(""));
            }
            
            // A null temporary customer is normalized to empty so the isEmpty check below cannot
            // throw.
            if (ClienteTemporal == null) {
                ClienteTemporal = "";
            }

            if (!ClienteTemporal.isEmpty()) {
                Row_print rowct = new Row_print("<<<" + ClienteTemporal+ ">>>");
                rowct.setFont("FontB");
                rowct.setAliniacion((byte) 2);
                encabezados.add(rowct);
            }
            Row_print rowtl = new Row_print("___________________________________");
            rowtl.setAliniacion((byte) 2);
            rowtl.setFont("FontA");
            encabezados.add(rowtl);
            
            Row_print rowp = new Row_print("");
            // Business date in ticket format, followed by the current time.
            rowp = new Row_print(posRef.fecha_negocio_formatotiquete + " | " + FECHAS.HoraActual());
            rowp.setAliniacion((byte) 2);
            rowp.setFont("FontA");
            encabezados.add(rowp);

            encabezados.add(new Row_print(""));
            ArrayList<Integer> printers = new ArrayList<Integer>();
            // The quantity column is sized to the longest trimmed quantity among the grid's PLU
            // rows. For example, quantities "2" and "12" give width 2. Each quantity is then
            // padded to width+1, giving "2  " and "12 " so descriptions line up.
            posScreen.getGrid().getdetalle().filtered(posScreen.getGrid().predicate_soloplus).forEach(reg -> {
                if (reg.getCantidad_descript().trim().length() > ancho_cantidad) {
                    ancho_cantidad = reg.getCantidad_descript().trim().length();
                }
            });
            // The video flags record which printers got at least one item row in this pass.
            // Printers 2 to 10 are sent only when their flag is set, so a buffer holding nothing
            // but headers is never printed. They must be reset for each pass.
            video1 = false;
            video2 = false;
            video3 = false;
            video4 = false;
            video5 = false;
            video6 = false;
            video7 = false;
            video8 = false;
            video9 = false;
            video10 = false;

            // Consolidated per-printer lists of the screen are emptied before a new pass. Printer
            // 1 has no such list here.
            this.posRef.consolidadosprinter2.clear();
            this.posRef.consolidadosprinter3.clear();
            this.posRef.consolidadosprinter4.clear();
            this.posRef.consolidadosprinter5.clear();
            this.posRef.consolidadosprinter6.clear();
            this.posRef.consolidadosprinter7.clear();
            this.posRef.consolidadosprinter8.clear();
            this.posRef.consolidadosprinter9.clear();
            this.posRef.consolidadosprinter10.clear();            
            
            // items of the grid, for printers without redirect prompt
            posRef.Listidmarcados.forEach(idmarcado -> {
                // The group is collected in a separate stream before the printing stream, so
                // verifica_si_va_solo sees the whole group and not only the rows visited so far.
                ListDetaPlus = new ArrayList<>();
                // The ids are compared with ==. If getIdmarcado() returns a boxed Integer, this
                // compares references. Integer caching then makes small values match and larger
                // ones fail to match.
                posScreen.getGrid().getdetalle().stream().filter(p-> p.getIdmarcado() == idmarcado.getIdmarcado()).forEach(reg->{
                    ListDetaPlus.add(reg);
                });
                posScreen.getGrid().getdetalle().stream().filter(p-> p.getIdmarcado() == idmarcado.getIdmarcado()).forEach(reg -> {
                    
                    // Only unsaved rows with a PLU are sent. Rows already saved were sent on an
                    // earlier pass.
                    if (reg.getPlu() != null && !reg.isGuardado()) {
                        
                        // Rows on hold are not sent in this pass.
                        if (!reg.isHold()){
                            // A description starting with ten "=" characters is treated as a
                            // separator. Its quantity text is cleared and it is flagged as a
                            // modifier. The length check guards substring(0, 10): a trimmed
                            // description needs at least 10 characters.
                            if (reg.getDescripcion().trim().length() > 9) {
                                if (reg.getDescripcion().trim().substring(0, 10).equalsIgnoreCase("==========")) {
                                    reg.setCantidad_descript("");
                                    reg.setModificador(true);
                                }
                            }                     
                        String descripcion;
                        // The quantity is padded to ancho_cantidad+1. With a width of 2, quantity
                        // 3 becomes "3  ".
                        String cantidad = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                        // Main items get the code, the full description or the short name,
                        // depending on the kitchen-code setting, the long-name setting and whether
                        // the row is a message. Modifiers take the same choice without the
                        // padLeft.
                        if (!reg.isModificador()) {
                            if(codigococina){
                                descripcion = mysql.SQL.padLeft(reg.getPlu().getCodigo().trim(), 2);
                            }else if(!cursores.getVariables().var.getReciboNombrelargoEnRecibos() || reg.isMensaje()){
                                descripcion = mysql.SQL.padLeft(reg.getDescripcion().trim(), 2);
                            }else{
                                descripcion = mysql.SQL.padLeft(reg.getPlu().getNombreCorto().trim(), 2);
                            }
                        } else {
                            if(codigococina){
                                descripcion = reg.getPlu().getCodigo();
                            }else if(!cursores.getVariables().var.getReciboNombrelargoEnRecibos() || reg.isMensaje()){
                                descripcion = reg.getDescripcion();
                            }else{
                                descripcion = reg.getPlu().getNombreCorto();
                            }
                        }
                        
                        // Second row for descriptions that need a continuation. It stays empty
                        // when no split happens, and an empty row is never added to a ticket.
                        Row_print rowda = new Row_print("");
                        
                        // long descriptions are cut at the last space before column 17; the rest goes on a second row
                        if (descripcion.trim().length() > 18 && !descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")) {
                            if (!descripcion.substring(16, 17).equalsIgnoreCase(" ")) {
                                int ind = 17;
                                while (true) {
                                    if (ind > 0) {
                                        if (descripcion.substring(ind - 1, ind).equalsIgnoreCase(" ")) {
                                            break;
                                        }
                                    }else{
                                        break;
                                    }
                                    ind--;
                                }
                                // The continuation is indented 3 spaces for modifiers and 2 for
                                // main items.
                                String spacios ="   ";
                                if(!reg.isModificador()){
                                    spacios ="  ";
                                }
                                rowda.setTexto(spacios+descripcion.substring(ind));
                                descripcion = descripcion.substring(0, ind);
                            }
                        }
                        
                        // row3 is the row printed on printer 1. Printers 2 to 10 build their own
                        // rows from the same cantidad and descripcion.
                        Row_print row3 = new Row_print(cantidad + descripcion);
                        if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                            row3.setTextoformateado(descripcion);
                        }
                        row3.setTextoformateado(descripcion);                        
                        // printers is shared by both passes and by every row, so it is cleared for
                        // each row. Printer numbers are added in ascending order, and the switch
                        // below handles them in that order.
                        printers.clear();
                        // Printer 1 needs only the PLU flag and its enabled flag.
                        if (reg.getPlu().getImpresor1() && ListaImpresores.get(1)) {
                            printers.add(1);
                        }
                        // Printers 2 to 10 need the PLU flag, no redirect prompt on that printer,
                        // and the printer enabled. Printers with a prompt get their rows in the
                        // second pass instead.
                        if (reg.getPlu().getImpresor2() && !posRef.getPosO().getCursores().GetImpresor(2).getPropmtRedirect() && ListaImpresores.get(2)) {
                            printers.add(2);
                        }
                        if (reg.getPlu().getImpresor3() && !posRef.getPosO().getCursores().GetImpresor(3).getPropmtRedirect() && ListaImpresores.get(3)) {
                            printers.add(3);
                        }
                        if (reg.getPlu().getImpresor4() && !posRef.getPosO().getCursores().GetImpresor(4).getPropmtRedirect() && ListaImpresores.get(4)) {
                            printers.add(4);
                        }
                        if (reg.getPlu().getImpresor5() && !posRef.getPosO().getCursores().GetImpresor(5).getPropmtRedirect() && ListaImpresores.get(5)) {
                            printers.add(5);
                        }
                        if (reg.getPlu().getImpresor6() && !posRef.getPosO().getCursores().GetImpresor(6).getPropmtRedirect() && ListaImpresores.get(6)) {
                            printers.add(6);
                        }
                        if (reg.getPlu().getImpresor7() && !posRef.getPosO().getCursores().GetImpresor(7).getPropmtRedirect() && ListaImpresores.get(7)) {
                            printers.add(7);
                        }
                        if (reg.getPlu().getImpresor8() && !posRef.getPosO().getCursores().GetImpresor(8).getPropmtRedirect() && ListaImpresores.get(8)) {
                            printers.add(8);
                        }
                        if (reg.getPlu().getImpresor9() && !posRef.getPosO().getCursores().GetImpresor(9).getPropmtRedirect() && ListaImpresores.get(9)) {
                            printers.add(9);
                        }
                        if (reg.getPlu().getImpresor10() && !posRef.getPosO().getCursores().GetImpresor(10).getPropmtRedirect() && ListaImpresores.get(10)) {
                            printers.add(10);
                        }
                        
                        row3.setNegrito(true);
                        row3.setFont("FontB");
                        rowda.setNegrito(true);
                        rowda.setFont("FontB");
                        
                        // Rows starting with "=" are trimmed so separator lines are not shifted by
                        // the quantity padding.
                        if(row3.getTexto().trim().length() >0){
                            if(row3.getTexto().trim().substring(0, 1).equalsIgnoreCase("=")){
                                row3.setTexto(row3.getTexto().trim());
                            }
                        }
                        row3.setMensaje(reg.isMensaje());
                        // The same rowda object can be added to several printers. Any later change
                        // to it would show on all of them.
                        for (Integer idprinter : printers) {
                            // Instruction lines are indented eight spaces and printed in FontA,
                            // left aligned.
                            String espacios = "        ";
                            String fuente ="FontA";
                            switch (idprinter) {
                                case 1:
                                    // Headers are copied in front of the first item only, while
                                    // the buffer is still empty.
                                    if (Printer1.size() == 0) {
                                        encabezados.forEach(rowe -> {
                                            Printer1.add(rowe);
                                        });
                                    }
                                    // Printer 1 gets only the item row: no continuation, no
                                    // instructions and no video flag.
                                    Printer1.add(row3);
                                    break;
                                case 2:
                                    if (Printer2.size() == 0) {
                                        encabezados.forEach(rowe -> {
                                            Printer2.add(rowe);
                                        });
                                    }
                                    // Any null in the PLU data or the instruction getters drops
                                    // the rest of this row for printer 2 only. Rows already added
                                    // stay in the buffer.
                                    try {
                                        if (reg.getPlu().getImpresor2()) {
                                            Row_print row2 = new Row_print(cantidad + descripcion.trim());
                                            // The "-XXXXXXXXXXXXXXXXX-" marker prints alone,
                                            // without a quantity, with a blank row before it and
                                            // one after it. It is never split.
                                            if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                Printer2.add(new Row_print(""));
                                                row2 = new Row_print(descripcion.trim());                                                
                                            }
                                            row2.setNegrito(true);
                                            row2.setFont("FontB");
                                            // Whether the group's main item is present. It decides
                                            // both the indentation of modifiers and whether rows
                                            // flagged print-only-with-main are printed.
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 2);
                                            // When the main item is present, a modifier prints
                                            // indented 3 spaces and without its quantity.
                                            if(main_item_presente && reg.isModificador()) {
                                              row2.setTexto("   "+ descripcion.trim());
                                            }
                                            // Rows flagged print-only-with-main are dropped when
                                            // the main item is absent, and the video flag is then
                                            // left as it was.
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer2.add(row2);
                                                    if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer2.add(new Row_print(""));
                                                    }
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer2.add(rowda);
                                                        Printer2.add(new Row_print(""));
                                                    }
                                                    video2 = true;
                                                }

                                            } else {
                                                Printer2.add(row2);
                                                if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                    Printer2.add(new Row_print(""));
                                                    }
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer2.add(rowda);
                                                    Printer2.add(new Row_print(""));
                                                }
                                                video2 = true;
                                            }
                                            // Instruction lines are skipped when this printer is
                                            // the terminal's voucher printer. A voucher printer is
                                            // not sent at the end anyway.
                                            if(!terminal.getVaucherCheck().equalsIgnoreCase("2")){
                                            // Each of the ten instruction texts adds one line when
                                            // non-empty. A null text throws, and the catch below
                                            // ends this printer's work for the row.
                                            if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                                Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                                d1.setFont(fuente);                                                
                                                d1.setAliniacion((byte)1);
                                                Printer2.add(d1);
                                            }
                                            if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                                Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                                d2.setFont(fuente);                                                
                                                d2.setAliniacion((byte)1);
                                                Printer2.add(d2);
                                            }
                                            if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                                Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                                d3.setFont(fuente);                                                
                                                d3.setAliniacion((byte)1);
                                                Printer2.add(d3);
                                            }
                                            if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                                Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                                d4.setFont(fuente);                                                
                                                d4.setAliniacion((byte)1);
                                                Printer2.add(d4);
                                            }
                                            if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                                Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                                d5.setFont(fuente);                                                
                                                d5.setAliniacion((byte)1);
                                                Printer2.add(d5);
                                            }
                                            if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                                Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                                d6.setFont(fuente);                                                
                                                d6.setAliniacion((byte)1);
                                                Printer2.add(d6);
                                            }
                                            if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                                Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                                d7.setFont(fuente);                                                
                                                d7.setAliniacion((byte)1);
                                                Printer2.add(d7);
                                            }
                                            if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                                Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                                d8.setFont(fuente);                                                
                                                d8.setAliniacion((byte)1);
                                                Printer2.add(d8);
                                            }
                                            if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                                Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                                d9.setFont(fuente);                                                
                                                d9.setAliniacion((byte)1);
                                                Printer2.add(d9);
                                            }
                                            if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                                Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                                d10.setFont(fuente);                                                
                                                d10.setAliniacion((byte)1);
                                                Printer2.add(d10);
                                            }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 3:
                                    if (Printer3.size() == 0) {
                                        encabezados.forEach(rowe -> {
                                            Printer3.add(rowe);
                                        });
                                    }
                                    // Printers 3 to 10 follow the same steps as printer 2 but do
                                    // no special handling of the "-XXXXXXXXXXXXXXXXX-" marker,
                                    // except printer 6, which does.
                                    try {
                                        if (reg.getPlu().getImpresor3()){
                                            Row_print row3a = new Row_print(cantidad + descripcion.trim());
                                            row3a.setNegrito(true);
                                            row3a.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 3);
                                            if(main_item_presente && reg.isModificador()) {
                                                row3a.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer3.add(row3a);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer3.add(rowda);
                                                        Printer3.add(new Row_print(""));
                                                    }
                                                    video3 = true;
                                                }
                                            } else {
                                                Printer3.add(row3a);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer3.add(rowda);
                                                    Printer3.add(new Row_print(""));
                                                }
                                                video3 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("3")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion((byte) 1);
                                                    Printer3.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion((byte) 1);
                                                    Printer3.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion((byte) 1);
                                                    Printer3.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion((byte) 1);
                                                    Printer3.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion((byte) 1);
                                                    Printer3.add(d5);
                                                }
                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion((byte) 1);
                                                    Printer3.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion((byte) 1);
                                                    Printer3.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion((byte) 1);
                                                    Printer3.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion((byte) 1);
                                                    Printer3.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion((byte) 1);
                                                    Printer3.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 4:
                                    if (Printer4.size() == 0) {
                                        encabezados.forEach(rowe -> {
                                            Printer4.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor4()){
                                            Row_print rowk = new Row_print(cantidad + descripcion.trim());
                                            rowk.setNegrito(true);
                                            rowk.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 4);
                                            if(main_item_presente && reg.isModificador()) {
                                                rowk.setTexto("   "+ descripcion.trim());
                                            }

                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer4.add(rowk);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer4.add(rowda);
                                                        Printer4.add(new Row_print(""));
                                                    }
                                                    video4 = true;
                                                }
                                            } else {
                                                Printer4.add(rowk);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer4.add(rowda);
                                                    Printer4.add(new Row_print(""));
                                                }
                                                video4 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("4")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion((byte) 1);
                                                    Printer4.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion((byte) 1);
                                                    Printer4.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion((byte) 1);
                                                    Printer4.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion((byte) 1);
                                                    Printer4.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion((byte) 1);
                                                    Printer4.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion((byte) 1);
                                                    Printer4.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion((byte) 1);
                                                    Printer4.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion((byte) 1);
                                                    Printer4.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion((byte) 1);
                                                    Printer4.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion((byte) 1);
                                                    Printer4.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 5:
                                    if (Printer5.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer5.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor5()){
                                            Row_print rowz = new Row_print(cantidad + descripcion.trim());
                                            rowz.setNegrito(true);
                                            rowz.setFont("FontB");
                                            
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 5);
                                            if(main_item_presente && reg.isModificador()) {
                                                rowz.setTexto("   "+ descripcion.trim());
                                            }

                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer5.add(rowz);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer5.add(rowda);
                                                        Printer5.add(new Row_print(""));
                                                    }
                                                    video5 = true;
                                                }
                                            } else {
                                                Printer5.add(rowz);
                                                
                                                
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer5.add(rowda);
                                                    Printer5.add(new Row_print(""));
                                                }
                                                video5 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("5")) {
                                                
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion((byte) 1);
                                                    Printer5.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion((byte) 1);
                                                    Printer5.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion((byte) 1);
                                                    Printer5.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion((byte) 1);
                                                    Printer5.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion((byte) 1);
                                                    Printer5.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion((byte) 1);
                                                    Printer5.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion((byte) 1);
                                                    Printer5.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion((byte) 1);
                                                    Printer5.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion((byte) 1);
                                                    Printer5.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion((byte) 1);
                                                    Printer5.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 6:
                                    if (Printer6.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer6.add(rowe);
                                        });
                                    }
                                    // Printer 6 gives the "-XXXXXXXXXXXXXXXXX-" marker the same
                                    // blank-row framing as printer 2.
                                    try {
                                        if (reg.getPlu().getImpresor6()){
                                            Row_print row6 = new Row_print(cantidad + descripcion.trim());
                                            if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                Printer6.add(new Row_print(""));
                                                row6 = new Row_print(descripcion.trim());
                                            }
                                            row6.setNegrito(true);
                                            row6.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 6);
                                            if(main_item_presente && reg.isModificador()) {
                                                row6.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer6.add(row6);
                                                    if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer6.add(new Row_print(""));
                                                    }
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer6.add(rowda);
                                                        Printer6.add(new Row_print(""));
                                                    }
                                                    video6 = true;
                                                }

                                            } else {
                                                Printer6.add(row6);
                                                if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer6.add(new Row_print(""));
                                                }
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer6.add(rowda);
                                                    Printer6.add(new Row_print(""));
                                                }
                                                video6 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("6")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion((byte) 1);
                                                    Printer6.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion((byte) 1);
                                                    Printer6.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion((byte) 1);
                                                    Printer6.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion((byte) 1);
                                                    Printer6.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion((byte) 1);
                                                    Printer6.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion((byte) 1);
                                                    Printer6.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion((byte) 1);
                                                    Printer6.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion((byte) 1);
                                                    Printer6.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion((byte) 1);
                                                    Printer6.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion((byte) 1);
                                                    Printer6.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 7:
                                    if (Printer7.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer7.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor7()){
                                            Row_print row7 = new Row_print(cantidad + descripcion.trim());
                                            row7.setNegrito(true);
                                            row7.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 7);
                                            if(main_item_presente && reg.isModificador()) {
                                                row7.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer7.add(row7);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer7.add(rowda);
                                                        Printer7.add(new Row_print(""));
                                                    }
                                                    video7 = true;
                                                }
                                            } else {
                                                Printer7.add(row7);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer7.add(rowda);
                                                    Printer7.add(new Row_print(""));
                                                }
                                                video7 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("7")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion((byte) 1);
                                                    Printer7.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion((byte) 1);
                                                    Printer7.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion((byte) 1);
                                                    Printer7.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion((byte) 1);
                                                    Printer7.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion((byte) 1);
                                                    Printer7.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion((byte) 1);
                                                    Printer7.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion((byte) 1);
                                                    Printer7.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion((byte) 1);
                                                    Printer7.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion((byte) 1);
                                                    Printer7.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion((byte) 1);
                                                    Printer7.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 8:
                                    if (Printer8.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer8.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor8()){
                                            Row_print row8 = new Row_print(cantidad + descripcion.trim());
                                            row8.setNegrito(true);
                                            row8.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 8);
                                            if(main_item_presente && reg.isModificador()) {
                                                row8.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer8.add(row8);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer8.add(rowda);
                                                        Printer8.add(new Row_print(""));
                                                    }
                                                    video8 = true;
                                                }
                                            } else {
                                                Printer8.add(row8);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer8.add(rowda);
                                                    Printer8.add(new Row_print(""));
                                                }
                                                video8 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("8")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion((byte) 1);
                                                    Printer8.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion((byte) 1);
                                                    Printer8.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion((byte) 1);
                                                    Printer8.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion((byte) 1);
                                                    Printer8.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion((byte) 1);
                                                    Printer8.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion((byte) 1);
                                                    Printer8.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion((byte) 1);
                                                    Printer8.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion((byte) 1);
                                                    Printer8.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion((byte) 1);
                                                    Printer8.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion((byte) 1);
                                                    Printer8.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 9:
                                    if (Printer9.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer9.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor9()){
                                           Row_print row9 = new Row_print(cantidad + descripcion.trim());
                                           row9.setNegrito(true);
                                           row9.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 9);
                                            if(main_item_presente && reg.isModificador()) {
                                                row9.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer9.add(row9);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer9.add(rowda);
                                                        Printer9.add(new Row_print(""));
                                                    }
                                                    video9 = true;
                                                }
                                            } else {
                                                Printer9.add(row9);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer9.add(rowda);
                                                    Printer9.add(new Row_print(""));
                                                }
                                                video9 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("9")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion((byte) 1);
                                                    Printer9.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion((byte) 1);
                                                    Printer9.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion((byte) 1);
                                                    Printer9.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion((byte) 1);
                                                    Printer9.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion((byte) 1);
                                                    Printer9.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion((byte) 1);
                                                    Printer9.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion((byte) 1);
                                                    Printer9.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion((byte) 1);
                                                    Printer9.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion((byte) 1);
                                                    Printer9.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion((byte) 1);
                                                    Printer9.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 10:
                                    if (Printer10.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer10.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor10()) {
                                            Row_print row10 = new Row_print(cantidad + descripcion.trim());
                                            row10.setNegrito(true);
                                            row10.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 10);
                                            if(main_item_presente && reg.isModificador()) {
                                                row10.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer10.add(row10);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer10.add(rowda);
                                                        Printer10.add(new Row_print(""));
                                                    }
                                                    video10 = true;
                                                }
                                            } else {
                                                Printer10.add(row10);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer10.add(rowda);
                                                    Printer10.add(new Row_print(""));
                                                }
                                                video10 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("10")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion((byte) 1);
                                                    Printer10.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion((byte) 1);
                                                    Printer10.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion((byte) 1);
                                                    Printer10.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion((byte) 1);
                                                    Printer10.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion((byte) 1);
                                                    Printer10.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion((byte) 1);
                                                    Printer10.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion((byte) 1);
                                                    Printer10.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion((byte) 1);
                                                    Printer10.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion((byte) 1);
                                                    Printer10.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion((byte) 1);
                                                    Printer10.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                            }
                        }
                    }
                    }
                });
            });                
            
            // consolidated detail, for printers with redirect prompt
            posRef.Listidmarcados.forEach(idmarcado -> {
                // The group list is rebuilt from the consolidated detail so verifica_si_va_solo
                // checks presence among the consolidated rows.
                ListDetaPlus = new ArrayList<>();
                posRef.newdetalle.stream().filter(p-> p.getIdmarcado() == idmarcado.getIdmarcado()).forEach(reg->{
                    ListDetaPlus.add(reg);
                });                
                posRef.newdetalle.stream().filter(p-> p.getIdmarcado() == idmarcado.getIdmarcado()).forEach(reg -> {
                if (!reg.isGuardado() && reg.getPlu()!=null) {
                    // Here a separator is recognized by twelve "=" characters, and only when the
                    // trimmed text is longer than 13. A 13-character line of "=" is not flagged.
                    // Its quantity is not cleared at this step; the modifier branch below blanks
                    // it.
                    if(reg.getDescripcion().trim().length() > 13){
                        if(reg.getDescripcion().trim().substring(0, 12).equalsIgnoreCase("============")){
                            reg.setModificador(true);
                        }
                    }
                    String descripcion;
                    String cantidad = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                    // Modifiers print blanks in the quantity column, padded to the same width.
                    if(reg.isModificador()){
                                cantidad = mysql.SQL.padRight(" ", ancho_cantidad + 1);
                    }
                        
                    
                    if (!reg.isModificador()) {
                        if(codigococina){
                            descripcion = mysql.SQL.padLeft(reg.getPlu().getCodigo().trim(), 2);
                        }else if(!cursores.getVariables().var.getReciboNombrelargoEnRecibos() || reg.isMensaje()){
                            descripcion = mysql.SQL.padLeft(reg.getDescripcion().trim(), 2);
                        }else{
                            descripcion = mysql.SQL.padLeft(reg.getPlu().getNombreCorto().trim(), 2);
                        }
                    } else {
                        if(codigococina){
                            descripcion = reg.getPlu().getCodigo();
                        }else if(!cursores.getVariables().var.getReciboNombrelargoEnRecibos() || reg.isMensaje()){
                            descripcion = reg.getDescripcion();
                        }else{
                            descripcion = reg.getPlu().getNombreCorto();
                        }
                    }
                    
                    Row_print rowda = new Row_print("");
                        rowda.setFont("FontB");                        
                        rowda.setNegrito(true);
                        
                        // The marker is excluded before the length check. Otherwise the split rule
                        // is the same as in the first pass.
                        if (!descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")) {
                        if (descripcion.trim().length() > 18) {
                            if (!descripcion.substring(16, 17).equalsIgnoreCase(" ")) {
                                int ind = 17;
                                while (true) {
                                    if (ind > 0) {
                                        if (descripcion.substring(ind - 1, ind).equalsIgnoreCase(" ")) {
                                            break;
                                        }
                                    }else{
                                        break;
                                    }
                                    ind--;
                                }
                                
                                String spacios ="   ";
                                if(!reg.isModificador()){
                                    spacios ="  ";
                                }
                                rowda.setTexto(spacios+descripcion.substring(ind));
                                descripcion = descripcion.substring(0, ind);
                            }
                        }
                        }
                    
                        
                    Row_print row3 = new Row_print(cantidad+descripcion);
                    if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                        row3.setTexto(descripcion);
                    }
                    // The quantity column of a modifier is blank, so it is recorded as 0. Any
                    // other value must be integer text, or Integer.valueOf throws
                    // NumberFormatException and ends the pass.
                    if(cantidad.trim().isEmpty()){
                        row3.setCantidad(0);
                    }else{
                        row3.setCantidad(Integer.valueOf(cantidad.trim()));
                    }
                    // The description, after any split, is stored as the row reference.
                    row3.setReferencia(descripcion);
                    printers.clear();
                    if (reg.getPlu().getImpresor1() && ListaImpresores.get(1)) {
                        printers.add(1);
                    }                    
                    // In this pass the prompt condition is reversed: only printers that have a
                    // redirect prompt are added.
                    if (reg.getPlu().getImpresor2() && posRef.getPosO().getCursores().GetImpresor(2).getPropmtRedirect() && ListaImpresores.get(2)) {
                        printers.add(2);
                    }
                    
                    if (reg.getPlu().getImpresor3() && posRef.getPosO().getCursores().GetImpresor(3).getPropmtRedirect() && ListaImpresores.get(3)) {
                        printers.add(3);
                    }
                    
                    if (reg.getPlu().getImpresor4() && posRef.getPosO().getCursores().GetImpresor(4).getPropmtRedirect() && ListaImpresores.get(4)) {
                        printers.add(4);
                    }
                    
                    if (reg.getPlu().getImpresor5() && posRef.getPosO().getCursores().GetImpresor(5).getPropmtRedirect() && ListaImpresores.get(5)) {
                        printers.add(5);
                    }
                    
                    if (reg.getPlu().getImpresor6() && posRef.getPosO().getCursores().GetImpresor(6).getPropmtRedirect() && ListaImpresores.get(6)) {
                        printers.add(6);
                    }
                    
                    if (reg.getPlu().getImpresor7() && posRef.getPosO().getCursores().GetImpresor(7).getPropmtRedirect() && ListaImpresores.get(7)) {
                        printers.add(7);
                    }
                    
                    if (reg.getPlu().getImpresor8() && posRef.getPosO().getCursores().GetImpresor(8).getPropmtRedirect() && ListaImpresores.get(8)) {
                        printers.add(8);
                    }
                    
                    if (reg.getPlu().getImpresor9() && posRef.getPosO().getCursores().GetImpresor(9).getPropmtRedirect() && ListaImpresores.get(9)) {
                        printers.add(9);
                    }
                    
                    if (reg.getPlu().getImpresor10() && posRef.getPosO().getCursores().GetImpresor(10).getPropmtRedirect() && ListaImpresores.get(10)) {
                        printers.add(10);
                    }
                    row3.setNegrito(true);
                    row3.setFont("FontB");                    
                        
                    if(row3.getTexto().trim().length() >0){
                            if(row3.getTexto().trim().substring(0, 1).equalsIgnoreCase("=")){
                                row3.setTexto(row3.getTexto().trim());
                            }
                        }
                    row3.setMensaje(reg.isMensaje());
                    for (Integer idprinter : printers) {
                            String espacios = "        ";
                            String fuente ="FontA";
                        switch (idprinter) {
                            case 1:
                                if (Printer1.size() == 0) {
                                    encabezados.forEach(rowe -> {
                                        Printer1.add(rowe);
                                    });
                                }
                                Printer1.add(row3);
                                break;
                            case 2:
                                if (Printer2.size() == 0) {
                                    encabezados.forEach(rowe -> {
                                        Printer2.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor2()) {
                                    // Printers 2 to 10 pad the real quantity again, so a modifier
                                    // shows its quantity here unless the main-item indentation
                                    // below replaces the text.
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row2 = new Row_print(cant+descripcion.trim());
                                    // row2 keeps the quantity text and is given the marker only as
                                    // its text, with a blank row added before it. In the else
                                    // branch no trailing blank is added.
                                    if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                        Printer2.add(new Row_print(""));
                                        row2.setTexto(descripcion);
                                    }
                                    row2.setNegrito(true);
                                    row2.setFont("FontB");
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 2);
                                    if(main_item_presente && reg.isModificador()) {
                                     row2.setTexto("   "+ descripcion.trim());
                                    }
                                    
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer2.add(row2);
                                                    if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer2.add(new Row_print(""));
                                                    }
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer2.add(rowda);
                                                        Printer2.add(new Row_print(""));
                                                    }
                                                    video2 = true;
                                                }

                                            } else {
                                                Printer2.add(row2);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer2.add(rowda);
                                                    Printer2.add(new Row_print(""));
                                                }
                                                video2 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("2")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                        Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                        d1.setFont(fuente);
                                        d1.setAliniacion((byte)1);
                                        Printer2.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion((byte)1);
                                            Printer2.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion((byte)1);
                                            Printer2.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion((byte)1);
                                            Printer2.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion((byte)1);
                                            Printer2.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion((byte)1);
                                            Printer2.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion((byte)1);
                                            Printer2.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion((byte)1);
                                            Printer2.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion((byte)1);
                                            Printer2.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion((byte)1);
                                            Printer2.add(d10);
                                        }
                                    }
                                   
                                }
                                break;
                            case 3:
                                if (Printer3.size() == 0) {
                                    encabezados.forEach(rowe -> {
                                        Printer3.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor3()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row31 = new Row_print(cant + descripcion.trim());
                                    row31.setNegrito(true);
                                    row31.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 3);
                                    if(main_item_presente && reg.isModificador()) {
                                        row31.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer3.add(row31);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer3.add(rowda);
                                                        Printer3.add(new Row_print(""));
                                                    }
                                                    video3 = true;
                                                }

                                            } else {
                                                Printer3.add(row31);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer3.add(rowda);
                                                    Printer3.add(new Row_print(""));
                                                }
                                                video3 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("3")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion((byte)1);
                                            Printer3.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion((byte)1);
                                            Printer3.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion((byte)1);
                                            Printer3.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion((byte)1);
                                            Printer3.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion((byte)1);
                                            Printer3.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion((byte)1);
                                            Printer3.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion((byte)1);
                                            Printer3.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion((byte)1);
                                            Printer3.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion((byte)1);
                                            Printer3.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion((byte)1);
                                            Printer3.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 4:
                                if (Printer4.size() == 0) {
                                    encabezados.forEach(rowe -> {
                                        Printer4.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor4()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row4 = new Row_print(cant + descripcion.trim());
                                    row4.setNegrito(true);
                                    row4.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 4);
                                    if(main_item_presente && reg.isModificador()) {
                                        row4.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer4.add(row4);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer4.add(rowda);
                                                        Printer4.add(new Row_print(""));
                                                    }
                                                    video4 = true;
                                                }

                                            } else {
                                                Printer4.add(row4);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer4.add(rowda);
                                                    Printer4.add(new Row_print(""));
                                                }
                                                video4 = true;
                                            }
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("4")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion((byte)1);
                                            Printer4.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion((byte)1);
                                            Printer4.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion((byte)1);
                                            Printer4.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion((byte)1);
                                            Printer4.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion((byte)1);
                                            Printer4.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion((byte)1);
                                            Printer4.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion((byte)1);
                                            Printer4.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion((byte)1);
                                            Printer4.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion((byte)1);
                                            Printer4.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion((byte)1);
                                            Printer4.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 5:
                                if (Printer5.size() == 0) {
                                    encabezados.forEach(rowe -> {
                                        Printer5.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor5()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row5 = new Row_print(cant + descripcion.trim());
                                    row5.setNegrito(true);
                                    row5.setFont("FontB");
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 5);
                                    if(main_item_presente && reg.isModificador()) {
                                    row5.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer5.add(row5);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer5.add(rowda);
                                                        Printer5.add(new Row_print(""));
                                                    }
                                                    video5 = true;
                                                }

                                            } else {
                                                Printer5.add(row5);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer5.add(rowda);
                                                    Printer5.add(new Row_print(""));
                                                }
                                                video5 = true;
                                            }
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("5")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion((byte)1);
                                            Printer5.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion((byte)1);
                                            Printer5.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion((byte)1);
                                            Printer5.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion((byte)1);
                                            Printer5.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion((byte)1);
                                            Printer5.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion((byte)1);
                                            Printer5.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion((byte)1);
                                            Printer5.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion((byte)1);
                                            Printer5.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion((byte)1);
                                            Printer5.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion((byte)1);
                                            Printer5.add(d10);
                                        }
                                    }
                                    
                                }
                                break;
                            case 6:
                                if (Printer6.size() == 0) {
                                    encabezados.forEach( rowe -> {
                                        Printer6.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor6()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row6 = new Row_print(cant + descripcion.trim());
                                    if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                        Printer6.add(new Row_print(""));
                                        row6.setTexto(descripcion);
                                    }
                                    row6.setNegrito(true);
                                    row6.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 6);
                                    if(main_item_presente && reg.isModificador()) {
                                        row6.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer6.add(row6);
                                                    if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer6.add(new Row_print(""));
                                                    }
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer6.add(rowda);
                                                        Printer6.add(new Row_print(""));
                                                    }
                                                    video6 = true;
                                                }

                                            } else {
                                                Printer6.add(row6);
                                                if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer6.add(new Row_print(""));
                                                    }
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer6.add(rowda);
                                                    Printer6.add(new Row_print(""));
                                                }
                                                video6 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("6")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion((byte)1);
                                            Printer6.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion((byte)1);
                                            Printer6.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion((byte)1);
                                            Printer6.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion((byte)1);
                                            Printer6.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion((byte)1);
                                            Printer6.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion((byte)1);
                                            Printer6.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion((byte)1);
                                            Printer6.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion((byte)1);
                                            Printer6.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion((byte)1);
                                            Printer6.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion((byte)1);
                                            Printer6.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 7:
                                if (Printer7.size() == 0) {
                                    encabezados.forEach( rowe -> {
                                        Printer7.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor7()) {
                                    // Before printer 7 has any item, a modifier's quantity is
                                    // written in front of row3's text. row3 is the same object
                                    // already added to Printer1 earlier in this loop, so the
                                    // change shows on printer 1's ticket.
                                    if(!video7){
                                        if(reg.isModificador()){
                                            row3.setTexto(reg.getCantidad()+" "+row3.getTexto().trim());
                                        }
                                    }
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row7 = new Row_print(cant + descripcion.trim());
                                    row7.setNegrito(true);
                                    row7.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 7);
                                    if(main_item_presente && reg.isModificador()) {
                                        row7.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer7.add(row7);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer7.add(rowda);
                                                        Printer7.add(new Row_print(""));
                                                    }
                                                    video7 = true;
                                                }

                                            } else {
                                                Printer7.add(row7);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer7.add(rowda);
                                                    Printer7.add(new Row_print(""));
                                                }
                                                video7 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("7")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion((byte)1);
                                            Printer7.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion((byte)1);
                                            Printer7.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion((byte)1);
                                            Printer7.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion((byte)1);
                                            Printer7.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion((byte)1);
                                            Printer7.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion((byte)1);
                                            Printer7.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion((byte)1);
                                            Printer7.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion((byte)1);
                                            Printer7.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion((byte)1);
                                            Printer7.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion((byte)1);
                                            Printer7.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 8:
                                if (Printer8.size() == 0) {
                                    encabezados.forEach( rowe -> {
                                        Printer8.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor8()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row8 = new Row_print(cant + descripcion.trim());
                                    row8.setNegrito(true);
                                    row8.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 8);
                                    if(main_item_presente && reg.isModificador()) {
                                    row8.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer8.add(row8);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer8.add(rowda);
                                                        Printer8.add(new Row_print(""));
                                                    }
                                                    video8 = true;
                                                }

                                            } else {
                                                Printer8.add(row8);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer8.add(rowda);
                                                    Printer8.add(new Row_print(""));
                                                }
                                                video8 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("8")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion((byte)1);
                                            Printer8.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion((byte)1);
                                            Printer8.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion((byte)1);
                                            Printer8.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion((byte)1);
                                            Printer8.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion((byte)1);
                                            Printer8.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion((byte)1);
                                            Printer8.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion((byte)1);
                                            Printer8.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion((byte)1);
                                            Printer8.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion((byte)1);
                                            Printer8.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion((byte)1);
                                            Printer8.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 9:
                                if (Printer9.size() == 0) {
                                    encabezados.forEach( rowe -> {
                                        Printer9.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor9()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row9 = new Row_print(cant+descripcion.trim());
                                    row9.setNegrito(true);
                                    row9.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 9);
                                    if(main_item_presente && reg.isModificador()) {
                                        row9.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer9.add(row9);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer9.add(rowda);
                                                        Printer9.add(new Row_print(""));
                                                    }
                                                    video9 = true;
                                                }

                                            } else {
                                                Printer9.add(row9);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer9.add(rowda);
                                                    Printer9.add(new Row_print(""));
                                                }
                                                video9 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("9")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion((byte)1);
                                            Printer9.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion((byte)1);
                                            Printer9.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion((byte)1);
                                            Printer9.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion((byte)1);
                                            Printer9.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion((byte)1);
                                            Printer9.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion((byte)1);
                                            Printer9.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion((byte)1);
                                            Printer9.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion((byte)1);
                                            Printer9.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion((byte)1);
                                            Printer9.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion((byte)1);
                                            Printer9.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 10:
                                if (Printer10.size() == 0) {
                                    encabezados.forEach( rowe -> {
                                        Printer10.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor10()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row10 = new Row_print(cant+descripcion.trim());                               
                                    row10.setNegrito(true);
                                    row10.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 10);
                                    if(main_item_presente && reg.isModificador()) {
                                        row10.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer10.add(row10);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer10.add(rowda);
                                                        Printer10.add(new Row_print(""));
                                                    }
                                                    video10 = true;
                                                }

                                            } else {
                                                Printer10.add(row10);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer10.add(rowda);
                                                    Printer10.add(new Row_print(""));
                                                }
                                                video10 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("10")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion((byte)1);
                                            Printer10.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion((byte)1);
                                            Printer10.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion((byte)1);
                                            Printer10.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion((byte)1);
                                            Printer10.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion((byte)1);
                                            Printer10.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion((byte)1);
                                            Printer10.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion((byte)1);
                                            Printer10.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion((byte)1);
                                            Printer10.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion((byte)1);
                                            Printer10.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion((byte)1);
                                            Printer10.add(d10);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                    
                    }
                
            });
            });
            
            
            // Footer: a blank row and the order type name in large centered type.
            Row_print rowtT = new Row_print("");            
            pie.add(rowtT);
            rowtT = new Row_print("**"+tipoorden.getNombre()+"**");
            rowtT.setNegrito(true);
            rowtT.setFont("Fontc");  
            rowtT.setAliniacion((byte) 2);            
            pie.add(rowtT);   

            // Printer 1 is sent whenever it has rows, with no video check, unless it is the
            // guest-check printer.
            if (Printer1.size() > 0 && 
                !terminal.getGuestChek().equalsIgnoreCase("1")) {
                pie.forEach(rowe -> {
                    Printer1.add(rowe);
                });
                                
                // Printer objects are prepared by number from the screen.
                objetoPrinter OP = posScreen.preparar_objetoPrinter("1");

                TrabajoImpresion job = new TrabajoImpresion(Printer1, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                // Receipt headers and printer footer settings are applied to the job before it is
                // printed.
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                // Printer 1 prints from this terminal only when its term-server id is "1" and
                // printer 1 is enabled on the terminal. Because of that outer check, the inner
                // test is always true and the preview branch is never reached.
                if (cursores.GetImpresor(1).getIdTermServer().equalsIgnoreCase("1") && terminal.getPrintActivo1()) {
                    // When the previous job went to the same port, the pass waits the terminal's
                    // configured pause first. An interrupt cuts the wait short and printing goes
                    // on.
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(1) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    if (terminal.getPrintActivo1()) {
                        job.realizar_impresion();
                    } else {
                        try {
                            job.preview();
                        } catch (IOException ex) {
                            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    // The port is recorded so the next printer can tell whether it shares it.
                    posScreen.portimpresion = OP.getIp_printer_name();

                }
            }
            // Printers 2 to 10 are sent only if a row was added (video flag set) and the printer
            // is neither the guest-check nor the voucher printer.
            if (Printer2.size() > 0 && video2 && !terminal.getGuestChek().equalsIgnoreCase("2") &&  !terminal.getVaucherCheck().equalsIgnoreCase("2")) {
                pie.forEach(rowe -> {
                    Printer2.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("2");
                try{
                    // When dispatch options are configured, a modal prompt lets the user pick the
                    // target. size() is called before the null test, so a null collection throws
                    // here and is caught below, and the default printer is kept.
                    if(cursores.GetImpresor(2).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(2).getImpresoresDespachoOpcionesCollection()!=null){
                        // ip_alterna is cleared before the prompt. The prompt sets it through the
                        // posO it receives, and after the prompt closes it replaces the printer
                        // name. If the prompt leaves it empty, the job goes to an empty name.
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            // If the FXML fails to load, root stays null. new Scene(null) then
                            // throws NullPointerException, which the catch below takes, and the
                            // default printer is kept.
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(2).getImpresoresDespachoOpcionesCollection());
                        
                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        // Blocks until the prompt closes. Stage.showAndWait must be called on the
                        // JavaFX application thread.
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer2, OP, terminal.getId().toString(),posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo2()) {
                    // Printer 2 first checks that the last port is non-empty. Printers 3 to 10
                    // compare names directly, and an empty printer name then matches the empty
                    // starting port.
                    if (!posScreen.portimpresion.isEmpty() && posScreen.portimpresion.equalsIgnoreCase(OP.getIp_printer_name())) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(2) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    // The job is printed only when printer 2 is enabled on the terminal. Otherwise
                    // the built ticket is dropped.
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }

            if (Printer3.size() > 0 && video3 && !terminal.getGuestChek().equalsIgnoreCase("3") &&  !terminal.getVaucherCheck().equalsIgnoreCase("3")) {
                pie.forEach(rowe -> {
                    Printer3.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("3");
                try{
                    if(cursores.GetImpresor(3).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(3).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(3).getImpresoresDespachoOpcionesCollection());
                        
                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer3, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo3()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(3) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            if (Printer4.size() > 0 && video4 && !terminal.getGuestChek().equalsIgnoreCase("4") &&  !terminal.getVaucherCheck().equalsIgnoreCase("4")) {
                pie.forEach(rowe -> {
                    Printer4.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("4");
                try{
                    if(cursores.GetImpresor(4).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(4).getImpresoresDespachoOpcionesCollection()!=null){
                            posO.ip_alterna = "";
                            Stage stage2 = new Stage();
                            FXMLLoader loader = new FXMLLoader();
                            AnchorPane root = null;
                            try {
                                root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                            } catch (IOException ex) {
                            }
                            pos_prompt_impresor_despacho bc;
                            bc = loader.<pos_prompt_impresor_despacho>getController();
                            bc.recibir_parametros(posO);
                            bc.recibir_printers(cursores.GetImpresor(4).getImpresoresDespachoOpcionesCollection());

                            Scene scene = new Scene(root);
                            scene.setFill(Color.TRANSPARENT);
                            stage2.setAlwaysOnTop(true);
                            stage2.initModality(Modality.APPLICATION_MODAL);
                            stage2.initStyle(StageStyle.TRANSPARENT);
                            stage2.setScene(scene);
                            stage2.showAndWait();
                            OP.setIp_printer_name(ip_alterna);
                        }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer4, OP, terminal.getId().toString(),
                        posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo4()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(4) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            if (Printer5.size() > 0 && video5 && !terminal.getGuestChek().equalsIgnoreCase("5") &&  !terminal.getVaucherCheck().equalsIgnoreCase("5")) {
                pie.forEach(rowe -> {
                    Printer5.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("5");
                

                try{
                    if(cursores.GetImpresor(5).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(5).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(5).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer5, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo5()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(5) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            if (Printer6.size() > 0 && video6 && !terminal.getGuestChek().equalsIgnoreCase("6") &&  !terminal.getVaucherCheck().equalsIgnoreCase("6")) {
                pie.forEach(rowe -> {
                    Printer6.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("6");
                try{
                    if(cursores.GetImpresor(6).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(6).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(6).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer6, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo6()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(6) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            if (Printer7.size() > 0 && video7 && !terminal.getGuestChek().equalsIgnoreCase("7") &&  !terminal.getVaucherCheck().equalsIgnoreCase("7")) {
                pie.forEach(rowe -> {
                    Printer7.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("7");
                try{
                    if(cursores.GetImpresor(7).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(7).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(7).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                TrabajoImpresion job = new TrabajoImpresion(Printer7, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo7()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(7) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            if (Printer8.size() > 0 && video8 && !terminal.getGuestChek().equalsIgnoreCase("8") &&  !terminal.getVaucherCheck().equalsIgnoreCase("8")) {
                pie.forEach(rowe -> {
                    Printer8.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("8");
                try{
                    if(cursores.GetImpresor(8).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(8).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(8).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer8, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo8()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(8) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            if (Printer9.size() > 0 && video9 && !terminal.getGuestChek().equalsIgnoreCase("9") &&  !terminal.getVaucherCheck().equalsIgnoreCase("9")) {
                pie.forEach(rowe -> {
                    Printer9.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("9");
                try{
                    if(cursores.GetImpresor(9).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(9).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(9).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer9, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo9()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(9) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            
            if (Printer10.size() > 0 && video10 && !terminal.getGuestChek().equalsIgnoreCase("10") &&  !terminal.getVaucherCheck().equalsIgnoreCase("10")) {
                pie.forEach(rowe -> {
                    Printer10.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("10");
                try{
                    if(cursores.GetImpresor(10).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(10).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(10).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer10, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo10()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(10) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            // The port is reset so the next pass does not pause before its first printer.
            posScreen.portimpresion="";
            
                // run() is called directly, so the video send happens on this same thread after
                // all printing.
                HiloEnviarVideos h = new HiloEnviarVideos(posScreen);
                h.run();
        }
    }    

}
