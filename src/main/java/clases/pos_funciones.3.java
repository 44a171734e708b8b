package clases;

import Controlador.Domicilio_select_cliente;
import Controlador.division_pagos_foxnet;
import Controlador.hotel_salidas_hoy;
import Controlador.mantenimiento_clientes_membresia;
import Controlador.pos;
import Controlador.pos_caja_chica;
import Controlador.pos_retiros_parciales;
import Controlador.repote_cuentas_por_cobrar;

import pridator.TerminalCajero;

import com.spire.xls.CellRange;
import com.spire.xls.Workbook;
import com.spire.xls.Worksheet;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.swing.JFileChooser;
import mysql.conexion_hist;

public class pos_funciones{
    //clase que controla las funciones del PoS diseño custom.

    public pos pos;
    public PosO posO;
    private String vartemp;

    private class Hilosql extends Thread{
        String sql="";

        public Hilosql(String sql){
            this.sql=sql;
        }

        @Override
        public void run() {
            mysql.SQL.EjecucionVDnoError(sql);
        }
    }
    public void funcion12_Pagar_room(String nivelSeguridad) throws IOException{


        if (valida_nivelseguridad(nivelSeguridad)) {

            if (posO.getCursores().getVariables().var.getHotel()) {
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();

                AnchorPane root = loader.load(this.getClass().
                        getResource("/FXML/hotel_salidas_hoy.fxml").
                        openStream());

                hotel_salidas_hoy controlador = (hotel_salidas_hoy) loader.getController();
                controlador.recibecontrolador(pos);//envia el controlador principal.

                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setTitle("SilverFx");
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.show();
            }else{
                posO.getUtiliti().MensajeError("Modulo de hotel no esta activo.");
            }


        }
    }//fin 12
    public void funcion13_edit_usuarios(String nivelSeguridad) throws IOException{

        if (valida_nivelseguridad(nivelSeguridad)) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/Mantenimiento_Usuarios.fxml").
                    openStream());

            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setTitle("SilverFx");
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();
        }
    }//fin 13
    public void funcion14_mantenimiento_cliente_membresia(String nivelSeguridad) throws IOException{

        if (valida_nivelseguridad(nivelSeguridad)) {
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/mantenimiento_clientes_membresia.fxml").
                    openStream());

            mantenimiento_clientes_membresia controller = loader.getController();
            controller.recibe_pos(pos);

            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();

            stage2.initModality(Modality.APPLICATION_MODAL);

            stage2.initStyle(StageStyle.TRANSPARENT);
            
            stage2.showAndWait();
        }
    }//fin 14
    public void funcion15_Credit_finalize_tip(String nivelSeguridad) throws IOException{

        if (valida_nivelseguridad(nivelSeguridad)) {
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/Domicilio_select_cliente.fxml").
                    openStream());

            Domicilio_select_cliente controller = loader.getController();
            controller.pos = pos;

            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();

            stage2.initModality(Modality.APPLICATION_MODAL);

            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.show();
        }
    }//fin 15

    public void funcion16_Customer_info(String nivelSeguridad){

        try {
            if (valida_nivelseguridad(nivelSeguridad)) {

                try {
                    posO.setClienteTemporal(posO.getUtiliti().CapturaTextoTitulo(posO.getIdioma().traducir("Cliente")+":"));
                    if (pos.transacciones != null && pos.transacciones.size() > 1) {

                        pos.transacciones.forEach(tr -> {
                            if (tr.getEncabezado().getId().intValue() == posO.getIdencaventa_db()) {
                                tr.getEncabezado().setClientetemporal(posO.getClienteTemporal());
                            }
                        });

                        //actualiza el texto de la pestaña que corresponde a la cuenta activa
                        if (pos.getGrid().getBtn_ct1().getId().equalsIgnoreCase(String.valueOf(posO.getIdencaventa_db()))) {
                            pos.getGrid().getBtn_ct1().setText(posO.getClienteTemporal());
                        }
                        if (pos.getGrid().getBtn_ct2().getId().equalsIgnoreCase(String.valueOf(posO.getIdencaventa_db()))) {
                            pos.getGrid().getBtn_ct2().setText(posO.getClienteTemporal());
                        }
                        if (pos.getGrid().getBtn_ct3().getId().trim().equalsIgnoreCase(String.valueOf(posO.getIdencaventa_db()))) {
                            pos.getGrid().getBtn_ct3().setText(posO.getClienteTemporal());
                        }
                        if (pos.getGrid().getBtn_ct4().getId().equalsIgnoreCase(String.valueOf(posO.getIdencaventa_db()))) {
                            pos.getGrid().getBtn_ct4().setText(posO.getClienteTemporal());
                        }
                    }

                } catch (IOException ex) {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }


            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }


    }
    public void funcion17_Employee_deposit(String nivelSeguridad) throws IOException, SQLException {

        try{
            if (pos.getGrid().getTabla().getItems().size()>0){
                String mensaje=posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa");
                posO.getUtiliti().MensajeError(mensaje);
                return;
            }
        }catch (NullPointerException e){

        }
        Idnombre cajero = mysql.SQL.hay_un_cajero_asigando(String.valueOf(posO.getTerminal().getId()));
        if (!cajero.getId().equalsIgnoreCase("0")) {


        if (valida_nivelseguridad(nivelSeguridad)){

            try{
                cajero.setNombre(posO.getCursores().GetUsuario(Integer.valueOf(cajero.getId())).getNombres());
            }catch (NullPointerException e){

            }


            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/pos_retiros_parciales.fxml").
                    openStream());

            pos_retiros_parciales bc = loader.getController();
            TerminalCajero tc = mysql.SQL.existe_asignacion_cajero(Integer.valueOf(cajero.getId()),posO.getTerminal().getId());

            bc.recibe_pos(pos, tc, cajero,String.valueOf(pos.idusuarioAutoriza));

            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.setAlwaysOnTop(true);

            stage2.initModality(Modality.APPLICATION_MODAL);

            stage2.initStyle(StageStyle.TRANSPARENT);


            stage2.showAndWait();

        }
        }else {
            String mensaje = posO.getIdioma().traducir("No_se_ha_encontrado_cajero_asignado_para_realizarle_un_retiro_parcial");
            posO.getUtiliti().MensajeError(mensaje);
        }
    }//fin 17
    public void funcion18_Enter_birthday(String nivelSeguridad) {

        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                posO.setBirthday(posO.getUtiliti().captura_birthday(posO,pos,posO.getIdioma()));
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }
    public void funcion19_Exit_system(String nivelSeguridad, Stage stage){

try {
    if (valida_nivelseguridad(nivelSeguridad)) {

        String respuesta = "NO";

        try {
            respuesta = posO.getUtiliti().Pregunta_Mensaje(posO.getIdioma().traducir("pregunta_esta_Seguro"));
        } catch (IOException ex) {
            System.out.println("exepcion... al generar la respuesta...");
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }

        if ("SI".equalsIgnoreCase(respuesta)) {

            pos.cerrar_conexiones_generalesx();
            stage.close();
            Platform.exit();
        }

    }
} catch (IOException ex) {
    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
}
    }
    public void funcion20_Cerrar_como_cuentas_por_cobrar(String nivelSeguridad) throws IOException, SQLException, InterruptedException {

        if (valida_nivelseguridad(nivelSeguridad)) {

            if (posO.getDetalle().size()>0){
                posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Operacion_no_valida"));
                return;
            }

            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/repote_cuentas_por_cobrar.fxml").
                    openStream());

            repote_cuentas_por_cobrar controller = loader.getController();
            controller.recibe_datos_Funcion_custom_name_and_document(posO.posScreen);

            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();

            stage2.initModality(Modality.APPLICATION_MODAL);

            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();
        }
    }
    public void funcion21_Buscar_cliente_guia_aerea(String nivelSeguridad) throws IOException{

        if (valida_nivelseguridad(nivelSeguridad)) {
            //selecciona el cliente.
            String consultasql = "select id,cliente as nombre,sum(piezas) as codigo from silverpos_hist.guias_aereas where idenca=0 and trim(cliente)<>'' group by cliente order by cliente;";

            try {
                Idnombre cliente = posO.getUtiliti().buscar_Idnombre(consultasql);

                if (!cliente.getNombre().isEmpty()) {

                    String sqlc = "SELECT * FROM silverpos_hist.guias_aereas where cliente='" + cliente.getNombre().trim().replace("\\", "\\\\").replace("'", "''") + "' and idenca=0 order by codigo;";
                    System.out.println("aqlc: " + sqlc);

                    conexion_hist con = new conexion_hist();
                    mysql.SQL consulta = new mysql.SQL(con.getConnection(), sqlc);

                    if (consulta.GetError() == null) {

                        try {

                            ResultSet rs = consulta.GetResultado();
                            rs.beforeFirst();
                            while (rs.next()) {
                                //procesa cada guia del cliente como una lectura del scanner
                                posO.setLecturaScanner(rs.getString("codigo"));
                                this.pos.leer_entrada_procesar_plu();
                                pos.posO.setPrecio_en_codigo_barras("");
                            }

                            rs.close();

                        } catch (NullPointerException e) {

                        } catch (InterruptedException ex) {
                            java.util.logging.Logger.getLogger(pos_funciones.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (CloneNotSupportedException ex) {
                            java.util.logging.Logger.getLogger(pos_funciones.class.getName()).log(Level.SEVERE, null, ex);
                        }

                    } else {
                        System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                    }

                    con.desconectar();


                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        


    }//fin 21
    public void funcion22_Importar_guia_aerea(String nivelSeguridad) throws IOException, SQLException {

        if (valida_nivelseguridad(nivelSeguridad)) {

            System.out.println("leyendo archivo....");
            String date = posO.getUtiliti().captura_birthday(posO,pos,posO.idioma);
            System.out.println("date: " + date);

            JFileChooser f = new JFileChooser();
            f.setFileSelectionMode(JFileChooser.FILES_ONLY);
            f.showDialog(null, "Okay");

            try {
                String Directorio = f.getSelectedFile().toString();

                if (!Directorio.isEmpty()) {

                    Directorio += "\\";
                    CorregirRuta ruta = new CorregirRuta(Directorio, "\\", "\\\\");
                    Directorio = ruta.obtenerRutaCorregidaWindows();

                    System.out.println("archivo: " + Directorio);

                    //cargar excel

                    Workbook workbook = new Workbook();
                    workbook.loadFromFile(Directorio);
                    Worksheet worksheet = workbook.getWorksheets().get(0);

                    boolean hacer = true;
                    int fila = 2;
                    int registros = 0;
                    worksheet.getCellRange(1, 1).getText();

                    CellRange cellPrefijo = worksheet.getRange().get("C1");
                    String prefijo = cellPrefijo.getValue();


                    conexion_hist con = new conexion_hist();

                    while (hacer) {

                        //columnas: cliente	guia	codigo	piezas	peso	precio

                        CellRange cellCliente = worksheet.getRange().get("A" + String.valueOf(fila));
                        String cliente = cellCliente.getValue();

                        CellRange cellGuia = worksheet.getRange().get("B" + String.valueOf(fila));
                        String guia = cellGuia.getValue();

                        CellRange cellCodigo = worksheet.getRange().get("C" + String.valueOf(fila));
                        String codigo = cellCodigo.getValue();

                        CellRange cellPiezas = worksheet.getRange().get("D" + String.valueOf(fila));
                        String pieza = cellPiezas.getValue();
                        if (pieza.trim().isEmpty()){
                            pieza="1";
                        }

                        CellRange cellPeso = worksheet.getRange().get("E" + String.valueOf(fila));
                        String peso = cellPeso.getValue();
                        if (peso.trim().isEmpty()){
                            peso="0.00";
                        }

                        CellRange cellPrecio = worksheet.getRange().get("F" + String.valueOf(fila));
                        String precio = cellPrecio.getValue();
                        if (precio.trim().isEmpty()){
                            precio="0.00";
                        }

                        String sql = "insert into silverpos_hist.guias_aereas " +
                                "(cliente,codigo,piezas,libras,precio,fecha,idenca,titulo,prefijo) values ('" +
                                cliente.trim().replace("\\", "\\\\").replace("'", "''") + "','" +
                                codigo.trim().replace("\\", "\\\\").replace("'", "''") + "','" +
                                pieza.trim().replace("\\", "\\\\").replace("'", "''") + "','" +
                                peso.trim().replace("\\", "\\\\").replace("'", "''") + "','" +
                                precio.trim().replace("\\", "\\\\").replace("'", "''") + "','" +
                                date + "','" +
                                "0','" +
                                guia.trim().replace("\\", "\\\\").replace("'", "''")+"','"+
                                prefijo.trim().replace("\\", "\\\\").replace("'", "''")+"')";
                        boolean existe = mysql.SQL.existe_guia(codigo.trim(), con.getConnection());

                        if (!existe) {
                            registros++;
                            mysql.SQL.EjecucionHIST(sql, con.getConnection());
                        }
                        fila++;

                        if (codigo.isEmpty()) {
                            hacer = false;
                        }

                    }
                    con.desconectar();
                    worksheet.dispose();
                    if (registros > 0) {
                        posO.getUtiliti().MensajeBackoffice("Se han importado " + registros + " registros correctamente. \n del archivo: " + Directorio);
                    } else {
                        posO.getUtiliti().MensajeErrorBackoffice("No se importo ningun registro.");
                    }

                    pos.setGuia(true);


                }

            } catch (NullPointerException e) {

            }


        }//nivelseg

    }//fin 22
    public void funcion23_Guest(String nivelSeguridad) throws InterruptedException {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {

                if (!posO.getDigitos().isEmpty()) {

                    if (posO.getIdencaventa_db() > 0) {
                        String sql = "update venta_encabezado set invitados='" + escaparTexto(posO.getDigitos()) + "' where id='" + posO.getIdencaventa_db() + "'";
                        Hilosql hilo = new Hilosql(sql);
                        hilo.start();
                        if (pos.getTransacciones() != null) {

                            pos.transacciones.forEach(tr -> {
                                if (tr.getEncabezado().getId().intValue() == posO.getIdencaventa_db()) {
                                    //optimizar excluir tab de la busqueda.
                                    tr.getEncabezado().setInvitados(posO.getDigitos());
                                }

                            });


                        }

                    }

                    posO.setInvitados(posO.getDigitos());
                    posO.setDigitos("");
                    posO.setEntrada("");
                    try {
                        pos.refrescar("Funcion guest 7403");
                    } catch (SQLException ex) {
                        java.util.logging.Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }

                } else {

                    do {
                        try {
                            vartemp = posO.getUtiliti().CapturanumeroEnteroTitulo(posO.getIdioma().traducir("Invitados") + " #:");
                        } catch (IOException ex) {
                            java.util.logging.Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    } while (vartemp.isEmpty());

                    posO.setInvitados(vartemp);

                    if (posO.getIdencaventa_db() > 0) {
                        String sql = "update venta_encabezado set invitados='" + escaparTexto(vartemp) + "' where id='" + posO.getIdencaventa_db() + "'";
                        Hilosql hilo = new Hilosql(sql);
                        hilo.start();
                        if (pos.getTransacciones()!=null) {

                            pos.transacciones.forEach(tr -> {
                                if (tr.getEncabezado().getId().intValue() == posO.getIdencaventa_db()) {
                                    //optimizar excluir tab de la busqueda.
                                    tr.getEncabezado().setInvitados(vartemp);
                                }
                            });


                        }

                    }
                    pos.getGrid().recibe_ninvitados(vartemp);

                }
                vartemp = "";

            }
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//fin 23

    private static String escaparTexto(String valor) {
        return valor == null ? "" : valor.replace("\\", "\\\\").replace("'", "''");
    }

    public void funcion24_division_pagos_foxnet(String nivelSeguridad) throws IOException{

        if (pos.getPosO().getDetalle()==null || pos.getPosO().getDetalle().size()==0){
            pos.getPosO().getUtiliti().MensajeError("Primero debe llamar una cuenta.");
            return;

        }

        //division_pagos_foxnet
        if (valida_nivelseguridad(nivelSeguridad)){
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/division_pagos_foxnet.fxml").
                    openStream());

            division_pagos_foxnet controller =loader.getController();
            controller.recibe_pos(pos);

            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();

            stage2.initModality(Modality.APPLICATION_MODAL);

            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();

        }

    }


    public void funcion25_CajaChica(String nivelSeguridad) throws IOException, SQLException {

        FXMLLoader loader = new FXMLLoader();

        AnchorPane root = loader.load(this.getClass().
                getResource("/FXML/pos_caja_chica.fxml").
                openStream());

        pos_caja_chica controller =loader.getController();
        controller.recibe_pos(pos);
        controller.recibe_nivelSeguridad(nivelSeguridad);

        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();

        stage2.initModality(Modality.APPLICATION_MODAL);

        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();

    }





}
