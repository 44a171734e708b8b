/*
 * Shows a driver's sales that are not yet liquidated, lets the user drop rows from that list, then
 * marks the listed sales as liquidated and builds a printed report of them. recibe_parametros must
 * be called first, because every handler reads the shared pos reference it stores. It then
 * translates the headers and loads the data. Choosing a driver through cmb_motorista sets
 * idmotorista and reloads. Each load runs Hilo_cargar_cuentas, which fetches transactions, keeps
 * the matching ones as RegTransacciones rows, sums their totals into total and lbl_total, and
 * fills tabla, the state that cmd_quitar and cmb_imprimir_liquidar later read.
 */
package Controlador;

import clases.FECHAS;
import clases.Idioma;
import clases.RegTransacciones;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.TransaccionVenta;
import clases.objetoPrinter;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexionVentasDiarias;

/**
 * FXML Controller class
 *
 */
public class pos_checkout_driver implements Initializable {

      public pos_checkout_driver() {
      }

      /**
       * PropertyValueFactory finds each cell value by property name on RegTransacciones, for
       * example "numCheck" through getNumCheck, so a renamed getter gives empty cells rather than
       * an error. The empty Label placeholder makes an empty table show nothing instead of the
       * default text.
       */
      @Override
      public void initialize(URL url, ResourceBundle rb) {
            this.tabla.setPlaceholder(new Label(""));
            this.col_term.setCellValueFactory(new PropertyValueFactory<>("term"));
            this.col_hora.setCellValueFactory(new PropertyValueFactory<>("hora"));
            this.col_tipoorden.setCellValueFactory(new PropertyValueFactory<>("tipoOrden"));
            this.col_check.setCellValueFactory(new PropertyValueFactory<>("numCheck"));
            this.col_fpago.setCellValueFactory(new PropertyValueFactory<>("formaPago"));
            this.col_norden.setCellValueFactory(new PropertyValueFactory<>("numOrden"));
            this.col_monto.setCellValueFactory(new PropertyValueFactory<>("total"));
      }

      @FXML
      private void cmb_motorista(ActionEvent event) throws IOException, SQLException {
            // Any returned id above zero selects a driver and shows its name. Zero or less clears
            // the button text, and the loader then returns early with an empty table.
            this.idmotorista = pos.utiliti.getMotorista(this.pos.idioma);
            if (this.idmotorista > 0) {
                  this.cmb_motorista.setText(SQL.getMotorista(this.idmotorista));
            } else {
                  this.cmb_motorista.setText("");
            }
            this.cargar_datos();
      }

      @FXML
      private void cmb_cerrar(ActionEvent event) {
            // The window is reached through the close button's own scene, so this closes whichever
            // stage hosts this view.
            Stage stage = (Stage) this.cmb_cerrar.getScene().getWindow();
            stage.close();
      }

      @FXML
      private void cmb_imprimir_liquidar(ActionEvent event) throws IOException, SQLException, ParseException {
            this.idioma = this.pos.idioma;
            String respuesta = pos.utiliti.Pregunta_Mensaje(idioma.traducir("pregunta_esta_Seguro"));
            // Only an answer equal to "SI", ignoring case, goes on; any other answer leaves the
            // data and the table untouched.
            if (respuesta.equalsIgnoreCase("SI")) {
                  // Only rows still in the table are marked, so rows removed with cmd_quitar stay
                  // unliquidated. Each row is sent as a separate update keyed by its header id,
                  // and all updates run before the report is built.
                  this.tabla.getItems().forEach((reg) -> {
                        String sql = "update ventasdiarias.venta_encabezado set liquidada_motorista=1 where id='" + reg.getIdenca() + "';";
                        SQL.EjecucionVD(sql);
                  });

                  // The printer settings come from the terminal's report-check configuration.
                  objetoPrinter op = this.pos.posO.getPosScreen().preparar_objetoPrinter(this.pos.posO.getTerminal().getReportCheck());
                  ArrayList<Row_print> Rows = new ArrayList<>();

                  Row_print ROW_LINEA = new Row_print("LineaLinea");
                  Rows.add(ROW_LINEA);

                  String sfechahora = idioma.traducir("FechaNegocio") + ": " + FECHAS.FechaNegocioString_DATE_FORMAT(this.pos.posO.getCursores().getVariables().var.getFormatoFecha());
                  Row_print fechahora = new Row_print(sfechahora);
                  fechahora.setAliniacion(fechahora.Aliniacion_Izquierda);
                  Rows.add(fechahora);

                  String sfechaimpresion = idioma.traducir("FechaImpresion") + ": " + FECHAS.Fecha_Hora_Actual_Label(this.pos.posO.getCursores().getVariables().var.getFormatoFecha());
                  Row_print dsfechahora = new Row_print(sfechaimpresion);
                  dsfechahora.setAliniacion(dsfechahora.Aliniacion_Izquierda);
                  Rows.add(dsfechahora);

                  Row_print r1 = new Row_print("");
                  Rows.add(r1);

                  this.nombre = idioma.traducir("Entregas_de_Motoristas");
                  Row_print nombrereporte = new Row_print(this.nombre);
                  nombrereporte.setAliniacion(nombrereporte.Aliniacion_Centro);
                  nombrereporte.setFont("FontB");
                  nombrereporte.setNegrito(true);
                  Rows.add(nombrereporte);

                  Rows.add(new Row_print(""));
                  Rows.add(new Row_print(""));

                  Row_print nombreusuario = new Row_print(idioma.traducir("Motorista") + ": " + this.cmb_motorista.getText());
                  nombreusuario.setAliniacion(nombreusuario.Aliniacion_Centro);
                  nombreusuario.setFont("FontB");
                  nombreusuario.setNegrito(true);
                  Rows.add(nombreusuario);
                  ROW_LINEA = new Row_print("LineaLinea");
                  Rows.add(ROW_LINEA);

                  // The header joins the column titles in the same order as the data rows below,
                  // type, terminal, time, check, order and amount, so the two line up by position;
                  // the payment column is not printed.
                  Row_print rewti = new Row_print(this.col_tipoorden.getText() + " " + this.col_term.getText() + "  " + this.col_hora.getText() + "  " + this.col_check.getText() + " " + this.col_norden.getText() + " " + this.col_monto.getText());
                  rewti.setFont("FontB");
                  rewti.setNegrito(true);
                  Rows.add(rewti);

                  ROW_LINEA = new Row_print("LineaLinea");
                  Rows.add(ROW_LINEA);
                  ROW_LINEA = new Row_print("LineaLinea");
                  Rows.add(ROW_LINEA);

                  this.tabla.getItems().forEach((reg) -> {
                        // The amount is the currency symbol followed by the total string that
                        // llenar_reg already rounded.
                        Row_print rew = new Row_print(reg.getTipoOrden() + " " + reg.getTerm() + "  " + reg.getHora() + "  " + reg.getNumCheck() + " " + reg.getNumOrden() + "  " + this.pos.posO.getCursores().getVariables().var.getSimboloMoneda() + reg.getTotal());
                        rew.setFont("FontB");
                        rew.setAliniacion(rew.Aliniacion_Izquierda);
                        rew.setNegrito(false);
                        Rows.add(rew);
                  });

                  Row_print rewtl = new Row_print("_________________");
                  rewtl.setAliniacion(rewtl.Aliniacion_derecha);
                  Rows.add(rewtl);

                  // The printed total reuses the label text, so it matches the screen, including
                  // any recalculation done by cmd_quitar.
                  Row_print rewt = new Row_print(this.lbl_total.getText().trim());
                  rewt.setFont("Fontc");
                  rewt.setAliniacion(rewt.Aliniacion_derecha);
                  rewt.setNegrito(true);
                  Rows.add(rewt);

                  Row_print rewcut = new Row_print("");
                  Rows.add(rewcut);

                  // Company name and configured receipt headers are turned off for this job before
                  // preview() is called.
                  TrabajoImpresion job = new TrabajoImpresion(Rows, op, this.pos.posO.getTerminal().getId().toString(), this.pos.posO.getTerminal().isSolofuentesmall(), false);
                  job.Imprimir_Nombre_Empresa(false);
                  job.Imprimir_Encabezados_segun_configuracion_recibo(false);
                  job.preview();

                  // The reload fetches the data again; the headers just marked liquidated now fail
                  // the loader's filter and drop out of the list.
                  this.cargar_datos();
            }

      }

      @FXML
      private void cmd_quitar(ActionEvent event) {
            // Removal touches only the table, not the database. The total is rebuilt from the
            // remaining rows' strings rather than by subtracting the removed one.
            if (this.tabla.getSelectionModel().getSelectedItem() != null) {
                  this.tabla.getItems().remove(this.tabla.getSelectionModel().getSelectedItem());
                  this.total = 0;
                  this.tabla.getItems().forEach((reg) -> {

                        // Double.valueOf throws on a row whose total was never set, which can
                        // happen when llenar_reg stopped early.
                        this.total += Double.valueOf(reg.getTotal());
                  });
                  // The sum is rounded before it is shown, so 0.1 + 0.2 shows 0.3.
                  this.lbl_total.setText("Total " + this.pos.getPosO().getCursores().getVariables().var.getSimboloMoneda() + " " + String.valueOf(this.pos.getPosO().getUtiliti().redondear_double_2_decimales(this.total)));
            }

      }

      /**
       * Steps run in this order because traducir and cargar_datos both read this.pos, which is
       * null until it is assigned here.
       */
      public void recibe_parametros(pos Pos) {
            this.pos = Pos;
            this.idioma = this.pos.idioma;
            this.traducir(this.pos.getIdioma());
            this.cargar_datos();

      }

      /**
       * col_check is not retitled and keeps whatever text the FXML gives it. The amount column's
       * header is the currency symbol rather than a word.
       */
      private void traducir(Idioma idioma) {
            this.col_term.setText("Term");
            this.col_hora.setText(idioma.traducir("Hora"));
            this.col_tipoorden.setText(idioma.traducir("TipoOrden"));
            this.col_fpago.setText(idioma.traducir("Formasdepago"));
            this.col_norden.setText(idioma.traducir("no_orden"));
            this.col_monto.setText(this.pos.getPosO().getCursores().getVariables().var.getSimboloMoneda());

            this.lbl_motorista.setText(idioma.traducir("Motorista"));
            this.cmb_imprimir_liquidar.setText(idioma.traducir("Imprimir_y_liquidar"));
            this.cmb_cerrar.setText(idioma.traducir("Cerrar"));
      }

      /**
       * run() is called directly rather than start(), so the load runs on the calling thread and
       * the table is filled before this method returns.
       */
      private void cargar_datos() {
            this.tabla.getItems().clear();
            this.tabla.refresh();
            Hilo_cargar_cuentas hilo = new Hilo_cargar_cuentas();
            hilo.run();
      }

      /**
       * The stored name is replaced by the translated report title whenever cmb_imprimir_liquidar
       * prints.
       */
      public void recibe_nombre(String nombre) {
            this.nombre = nombre;
      }

      @FXML
      private void cmb_fecha(ActionEvent event) {

      }

      @FXML
      private void cmb_print(ActionEvent event) {

      }

      @FXML
      private TableView<RegTransacciones> tabla;
      @FXML
      private TableColumn<RegTransacciones, String> col_term;
      @FXML
      private TableColumn<RegTransacciones, String> col_hora;
      @FXML
      private TableColumn<RegTransacciones, String> col_tipoorden;
      @FXML
      private TableColumn<RegTransacciones, String> col_check;
      @FXML
      private TableColumn<RegTransacciones, String> col_fpago;
      @FXML
      private TableColumn<RegTransacciones, String> col_norden;
      @FXML
      private TableColumn<RegTransacciones, String> col_monto;
      @FXML
      private Button cmb_motorista;
      @FXML
      private Label lbl_motorista;
      @FXML
      private Button cmb_cerrar;
      @FXML
      private Button cmb_imprimir_liquidar;
      @FXML
      private Button cmd_quitar;
      private pos pos;
      /**
       * Rows are collected here first and copied into tabla only after the whole list has been
       * built and summed.
       */
      private List<RegTransacciones> datosTableView = new ArrayList<>();
      private List<RegTransacciones> datosBaseHist = new ArrayList<>();
      /**
       * Replaced on every load by the list that GetTransaccionesx returns.
       */
      private List<TransaccionVenta> transacciones;
      private String estilo_encendido = "-fx-base:  #424242;-fx-font-weight: bold;-fx-text-fill:#ffffff;-fx-font-size:23";
      private String estilo_apagado = "-fx-base:   #fafafa; -fx-text-fill: #424242;-fx-font-size:23";
      private String nombre = "";
      private Idioma idioma;
      /**
       * Zero means no driver is chosen, and the loader then shows nothing.
       */
      private int idmotorista = 0;
      /**
       * Unrounded running sum, written by the loader and by cmd_quitar; rounding is applied only
       * when it is shown.
       */
      private double total;
      @FXML
      private Label lbl_total;
      @FXML
      private Label lbl_fecha;
      @FXML
      private Button cmb_fecha;
      @FXML
      private Button cmb_print;

      /**
       * Despite extending Thread, it is only ever run through cargar_datos's direct run() call, so
       * it shares the controller's fields with no separate thread.
       */
      private class Hilo_cargar_cuentas extends Thread {

            public Hilo_cargar_cuentas() {
            }

            @Override
            public void run() {
                  // Both reset steps come before the driver check, so with no driver the table
                  // ends up empty, but lbl_total keeps its previous text because the label is only
                  // updated further down.
                  pos_checkout_driver.this.total = 0;
                  pos_checkout_driver.this.datosTableView.clear();
                  pos_checkout_driver.this.tabla.getItems().clear();
                  if (pos_checkout_driver.this.idmotorista == 0) {
                        return;
                  }
                  pos_checkout_driver.this.datosTableView.clear();
                  pos_checkout_driver.this.tabla.getItems().clear();
                  List<RegTransacciones> datos = new ArrayList<>();

                  if (pos_checkout_driver.this.transacciones != null) {
                        pos_checkout_driver.this.transacciones.clear();

                  } else {
                        pos_checkout_driver.this.transacciones = new ArrayList<>();
                  }

                  try {
                        conexionVentasDiarias con = new conexionVentasDiarias();
                        // The connection is closed as soon as the list arrives; the filtering by
                        // driver and liquidation flag is done in memory afterwards.
                        pos_checkout_driver.this.transacciones = SQL.GetTransaccionesx("*-", pos_checkout_driver.this.pos.getPosO().getCursores(), "0", false, con);
                        con.desconectar();
                        pos_checkout_driver.this.transacciones.forEach((trans) -> {
                              try {
                                    // A transaction is kept only when its header names the chosen
                                    // driver and is not yet liquidated. A null inside one
                                    // transaction is caught here, so that one is skipped and the
                                    // rest still load.
                                    if (trans.getEncabezado().getIdmotorista() == pos_checkout_driver.this.idmotorista && trans.getEncabezado().getLiquidadaMotorista() == false) {
                                          RegTransacciones reg = this.llenar_reg(trans);
                                          pos_checkout_driver.this.datosTableView.add(reg);
                                          // The sum uses each row's rounded string. For example,
                                          // rows of 12.5 and 7.25 give a total of 19.75, shown as
                                          // "Total" followed by the currency symbol and 19.75.
                                          pos_checkout_driver.this.total = pos_checkout_driver.this.total + Double.valueOf(reg.getTotal());
                                    }

                              } catch (NullPointerException ex1) {
                                    System.out.println("exeption en transaccion " + trans.getEncabezado().getId());
                                    ex1.printStackTrace();

                              }
                        });
                        // The label is set before the rows are added, so it is left unchanged if
                        // the loop above throws.
                        pos_checkout_driver.this.lbl_total.setText("Total " + pos_checkout_driver.this.pos.getPosO().getCursores().getVariables().var.getSimboloMoneda() + " " + String.valueOf(pos_checkout_driver.this.pos.getPosO().getUtiliti().redondear_double_2_decimales(pos_checkout_driver.this.total)));

                        pos_checkout_driver.this.datosTableView.forEach((d) -> {
                              pos_checkout_driver.this.tabla.getItems().add(d);
                        });
                        pos_checkout_driver.this.tabla.refresh();
                  } catch (SQLException ex) {
                        Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
                  } catch (NullPointerException nu) {
                        System.out.println("Null pointer exception......");
                        nu.printStackTrace();
                  }

            }

            /**
             * Turns one transaction into a table row; it always returns a row, even when filling
             * stopped partway.
             */
            private RegTransacciones llenar_reg(TransaccionVenta trans) {
                  RegTransacciones reg = new RegTransacciones();
                  try {
                        reg.setTerm(String.valueOf(trans.getEncabezado().getTerminal()));
                        // The hour and minute must sit at character positions 11 to 15, as in a
                        // "yyyy-MM-dd HH:mm:ss" layout. A shorter string throws
                        // StringIndexOutOfBoundsException, which the catch below does not handle.
                        String hora = trans.getEncabezado().getFechatransaccion().toString().substring(11, 16);
                        reg.setHora(hora);
                        // The order-type id is parsed as an Integer before lookup, so a
                        // non-numeric id throws NumberFormatException, which is not caught here.
                        String ordertype = pos_checkout_driver.this.pos.getPosO().getCursores().GetTipoOrden(Integer.valueOf(trans.getEncabezado().getIdOrdertype())).getNombre();
                        reg.setTipoOrden(ordertype);
                        reg.setNumCheck(trans.getEncabezado().getNumDoc());
                        reg.setFormaPago(trans.getFormaPago());
                        reg.setNumOrden(trans.getEncabezado().getNoOrden());
                        reg.setTotal(String.valueOf(pos_checkout_driver.this.pos.getPosO().getUtiliti().redondear_double_2_decimales(trans.getTotal())));
                        reg.setIdenca(trans.getEncabezado().getId());

                  } catch (NullPointerException ex) {
                        System.out.println("exeption en transaccion " + trans.getEncabezado().getId());
                        ex.printStackTrace();

                  }

                  return reg;
            }

      }

}
