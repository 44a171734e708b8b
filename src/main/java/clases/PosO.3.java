package clases;
import Controlador.pos;
import Controlador.pos_senoritas_entradas;
import dratenix.ModificadoresDeta;
import dratenix.Plus;
import dratenix.Promociones;
import dratenix.Screens;
import dratenix.SubcategoriaPlu;
import dratenix.Terms;
import dratenix.Usuarios;
import pridator.VentaDetallePlusSenoritas;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import mysql.conexionVentasDiarias;

public class PosO {

    public boolean depurando = false;
    private Usuarios usuario;
    private Terms terminal;
    private String entrada;
    private String digitos;
    private Screens screen;
    private String mesa;
    public pos posScreen;
    public boolean storeChage = false;

    private Utilitis utiliti;

 
    public ImpuestosTen impuestos = new ImpuestosTen();
    ObservableList<DetaPlus> detalle;
    Cursores cursores;
    Idioma idioma;
    public short idmodificadorp = 0;

    private PosO posO;
    private String lecturaScanner = "";
    private String cantidad = "";
    private String peso = "";
    private String precio_en_codigo_barras = "";
    private ArrayList<DetaPlus> detallesenoritas = new ArrayList<>();
    public int tipoPrecioSenorita = 1;
    public int idsenorita = 0;
    public String senorita = "";

    //lista de modificadores que se estan procesando...
    ArrayList<Hilo_procesa_modificador> ProcesandoMododificadores = new ArrayList<Hilo_procesa_modificador>();

    /**
     * This adds the pressed PLU button to the current order. It resolves the table, weight,
     * quantity, price, tax identifier and commission, then appends the line and its modifier and
     * senorita rows to detalle. Any failed prompt or validation returns without adding anything.
     */
    public void addPlu(ScreenDisignerButton btn_marcado) throws SQLException, ParseException, IOException, InterruptedException, CloneNotSupportedException {

        if (depurando) {
            System.out.println("------------");
            System.out.println("Add plu " + btn_marcado.getText());
            System.out.println("Add plu id: " + btn_marcado.getId());
            System.out.println("------------");
        }
        // evaluar que el array este limpio 
        posO.ProcesandoMododificadores.clear();

        // verifica si es una mesa abierta... y si no la esta usando otro usuario.
        if (posO.getCursores().getVariables().var.getTipoEmpresa() != 2) {
            if (posO.getTipoorden().getNoItemsSinMesa()) {
                if (mesa.isEmpty() || mesa.equalsIgnoreCase("0")) {
                    mysql.SQL.corrige_cuentas(utiliti, posScreen);
                    String mesac = utiliti.CapturanumeroEnteroTitulo(cursores.getVariables().var.getReciboNombreMesa() + " :");
                    if (mesac.isEmpty() || mesac.equalsIgnoreCase("0") || mesac.equalsIgnoreCase("00") || mesac.equalsIgnoreCase("000") || mesac.equalsIgnoreCase("0000") || mesac.equalsIgnoreCase("00000") || mesac.equalsIgnoreCase("000000")) {
                        utiliti.MensajeError(mesac + " " + idioma.traducir("No_valido_como") + " # " + cursores.getVariables().var.getReciboNombreMesa());
                        return;
                    }
                    String consultasql = "select mesa,idmesero from ventasdiarias.venta_encabezado where cerrada='0' and mesa=? and borrada=0 and anulado=0";
                    conexionVentasDiarias con = new conexionVentasDiarias();
                    try (PreparedStatement ps = con.getConnection().prepareStatement(consultasql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
                        ps.setString(1, mesac);
                        ResultSet rs = ps.executeQuery();
                        if (rs != null) {
                            rs.beforeFirst();
                            while (rs.next()) {
                                if (rs.getInt("idmesero") != posO.getUsuario().getId() && posO.getJobcod().getRecallOtherCheck() == false) {
                                    utiliti.MensajeError(posO.getCursores().getVariables().var.getReciboNombreMesa() + " " + mesac + " " + idioma.traducir("Esta_en_uso_por") + " " + posO.getCursores().GetUsuario(rs.getInt("idmesero")).getNombres() + "\n");
                                    con.desconectar();
                                    return;
                                }
                            }
                        }
                    }
                    con.desconectar();
                    // Digits typed before the button are a quantity prefix. They are saved here
                    // because digitos is overwritten with the table number to call the table. They
                    // are restored afterwards only if they parse to a positive integer.
                    int cantidadtemporal = 0;
                    if (!digitos.isEmpty() || !digitos.equalsIgnoreCase("0")) {
                        try {
                            cantidadtemporal = Integer.valueOf(digitos);
                        } catch (NumberFormatException ex) {
                            cantidadtemporal = 0;
                        }
                    }

                    // llamar_mesa_por_digito reads the table from digitos, so digitos must hold
                    // the table number before that call.
                    digitos = mesac;
                    mesa = mesac;
                    posScreen.llamar_mesa_por_digito();
                    posScreen.refrescar_labels_titulos();

                    if (cantidadtemporal > 0) {
                        posO.setDigitos(String.valueOf(cantidadtemporal));
                        posO.setEntrada("");
                    } else {
                        posO.setDigitos("");
                        posO.setEntrada("");
                    }

                }
            }
        }

        // A button with no text resets the pending modifier id, except when the company type is 2.
        if (btn_marcado.getText().isEmpty()) {

            if (posO.getCursores().getVariables().var.getTipoEmpresa() != 2) {
                idmodificadorp = 0;
            }

        }
        if (cursores.getVariables().var.getEmpresaNombre().trim().equalsIgnoreCase("La capilla")) {
            idmodificadorp = 0;
        }

        if (posO.depurando == true) {
            System.out.println("posO.ProcesandoMododificadores size " + posO.ProcesandoMododificadores.size());
            System.out.println("**  **  **  **  **  **");
        }
        // Modifiers queued by an earlier PLU were already cleared at the start of this method. So
        // this branch sees only entries added since then. A non-empty list makes the button act as
        // a modifier through RunPlu, and the normal PLU path below is skipped.
        if (posO.ProcesandoMododificadores.size() > 0) {
            System.out.println("hay un modificador activo corriendo... por eso lo ejecutamos de esta forma para que el plu trabaje como modificador.");
            System.out.println("idmodificadorp es: " + idmodificadorp + " para " + btn_marcado.getText());
            new RunPlu(this, btn_marcado, posScreen, false);
        } else {
            if (posO.depurando == true) {
                System.out.println("antes de verificar size..." + FECHAS.FechaHoraActual());
            }
            if (depurando) {
                System.out.println("verficando size de btn_marcado.getId: " + btn_marcado.getId());
            }
            String idplu = VerificaSize(btn_marcado.getId());
            Plus plu = cursores.GetPlu(Short.valueOf(idplu));

            if (posO.depurando == true) {
                System.out.println("");
                System.out.println("*** Despues de encontrar el plu....." + plu.getNombre() + " id:" + plu.getId());
                System.out.println("");
            }
            posO.setNombre_modificador("");

            if (plu == null) {
                utiliti.MensajeWarning(idioma.traducir("Item_no_encontrado"));
                return;
            }

            if (plu.getActivo() == false) {
                utiliti.MensajeError(plu.getNombre() + " " + idioma.traducir("Esta_inactivo"));
                return;
            }

            // With no barcode-embedded price, the price level is checked up front. Its result is
            // used again further down when the button carries no price.
            if (precio_en_codigo_barras.isEmpty()) {

                FuncionValidaLevelPrice(plu);
            }
            DetaPlus detaplu = new DetaPlus();
            detaplu.setComision(0d);

            // In senorita price mode 2, a PLU with a senorita commission opens a modal dialog. The
            // dialog fills the line's senorita entries within the PLU's minimum and count.
            if (plu.getComisionsenoritas().doubleValue() > 0) {
                if (tipoPrecioSenorita == 2) {
                    FXMLLoader loader;
                    AnchorPane root;
                    loader = new FXMLLoader();
                    root = loader.load(this.getClass().getResource("/FXML/pos_senoritas_entradas.fxml").openStream());

                    pos_senoritas_entradas controller = (pos_senoritas_entradas) loader.getController();
                    controller.recibe_minimo_maximo(plu.getMinsenoritas(), plu.getNsenoritas(), plu.getComisionsenoritas().doubleValue(), detaplu);

                    controller.recibe_pos(posScreen);

                    Stage stage = new Stage();
                    Scene scene = new Scene(root);
                    scene.setFill(Color.TRANSPARENT);

                    stage.setScene(scene);
                    stage.alwaysOnTopProperty();
                    stage.initModality(Modality.APPLICATION_MODAL);
                    stage.initStyle(StageStyle.TRANSPARENT);
                    stage.showAndWait();
                }
            }

            detaplu.setPeso(0d);

            // A weighed item gets its weight from one of three sources, in this order. First, a
            // retail button that already carries a weight. Second, manual entry when the scale
            // port is "- - -". Third, a read from the configured scale model. A zero weight always
            // stops the sale.
            if (plu.getVenderXPeso()) {
                detaplu.setIdumedida(String.valueOf(plu.getUnidadMedidaId()));
                if (posScreen.isretail && btn_marcado.peso > 0) {
                    // Cantidad prefijo para retail.
                    System.out.println("peso-> " + btn_marcado.peso);
                    detaplu.setPeso(btn_marcado.peso);
                } else {
                    if (terminal.getScalePort().equalsIgnoreCase("- - -")) {
                        String peso = "";
                        if (digitos.isEmpty()) {

                            // With the decimal point enabled, the weight is typed as a decimal.
                            // Otherwise it is typed as an integer and converted by
                            // ConvertirPrecio, the same conversion used for prices.
                            if (posO.getCursores().getVariables().var.getUsarpuntodecimal()) {
                                peso = utiliti.CapturaIp(idioma.traducir("Ingrese_Peso"));
                                if (peso.isEmpty()) {
                                    return;
                                }
                                Double pesod = Double.valueOf(peso);
                                if (pesod == 0) {
                                    utiliti.MensajeError(idioma.traducir("peso_no_es_valido"));
                                    return;
                                }
                                detaplu.setPeso(pesod);
                            } else {
                                peso = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Ingrese_Peso"));
                                if (peso.isEmpty()) {
                                    return;
                                }
                                peso = utiliti.ConvertirPrecio(peso);

                                Double pesod = Double.valueOf(peso);

                                if (pesod == 0) {
                                    utiliti.MensajeError(idioma.traducir("peso_no_es_valido"));
                                    return;
                                }
                                detaplu.setPeso(pesod);
                            }
                        } else {
                            peso = utiliti.ConvertirPrecio(digitos);
                            Double pesod = Double.valueOf(peso);
                            if (pesod == 0) {
                                utiliti.MensajeError(idioma.traducir("peso_no_es_valido"));
                                return;
                            }
                            detaplu.setPeso(pesod);
                        }

                    } else {

                        // Both scale models are read through ScaleCASPDII with the terminal's port
                        // and decimal count. A NullPointerException from the read is reported as
                        // no communication with the scale.
                        if (terminal.getScaleModel().trim().equalsIgnoreCase("CAS_PD_II")) {
                            System.out.println("<<<< leyendo peso de bascula CAS_PD_II.....>>>>>");

                            try {
                                ScaleCASPDII scale = new ScaleCASPDII(terminal.getScalePort(), Integer.valueOf(terminal.getScaleDecimals()));
                                Double peso = scale.readWeight();
                                if (peso == 0) {
                                    utiliti.MensajeError(idioma.traducir("peso_en_bascula_no_valido"));
                                    return;
                                }
                                detaplu.setPeso(peso);
                            } catch (NullPointerException exl) {
                                utiliti.MensajeError(idioma.traducir("No_comunicacion_con_bascula") + "\n" + idioma.traducir("Revise_si_esta_conectada_a_puerto") + ": " + terminal.getScalePort());
                                return;
                            }
                        }

                        if (terminal.getScaleModel().trim().equalsIgnoreCase("Avery Berkel 6720-15")) {
                            System.out.println("<<<< leyendo peso de bascula Avery Berkel 6720-15.....>>>>>");

                            try {
                                ScaleCASPDII scale = new ScaleCASPDII(terminal.getScalePort(), Integer.valueOf(terminal.getScaleDecimals()));
                                Double peso = scale.readWeight_Avery_Berkel_6720_15();
                                System.out.println("peso posO->" + peso);
                                if (peso == 0) {
                                    utiliti.MensajeError(idioma.traducir("peso_en_bascula_no_valido"));
                                    return;
                                }
                                detaplu.setPeso(peso);
                            } catch (NullPointerException exl) {
                                utiliti.MensajeError(idioma.traducir("No_comunicacion_con_bascula") + "\n" + idioma.traducir("Revise_si_esta_conectada_a_puerto") + ": " + terminal.getScalePort());
                                return;
                            }
                        }

                    }
                }

            }

            // The identifier is built from the subcategory: "F/" for food stamp, then each enabled
            // tax's identifier followed by "/". A PLU flagged FS-qualified adds "F/" only when the
            // subcategory did not already mark it.
            detaplu.setFoodStamp(false);
            if (plu.getSubcategoriaPluId() > 0) {
                SubcategoriaPlu subcat = cursores.GetSubcategoriaPlu(plu.getSubcategoriaPluId());
                if (subcat != null) {

                    if (subcat.getFoodStamp()) {
                        detaplu.setIdentificador("F/");
                        detaplu.setFoodStamp(true);
                    } else {
                        detaplu.setIdentificador("");
                        detaplu.setFoodStamp(false);
                    }
                    //TAX 1
                    if (subcat.getTax1() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto1().getIdentificador() + "/");
                    }
                    //TAX 2
                    if (subcat.getTax2() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto2().getIdentificador() + "/");
                    }

                    //TAX 3
                    if (subcat.getTax3() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto3().getIdentificador() + "/");
                    }

                    //TAX 4
                    if (subcat.getTax4() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto4().getIdentificador() + "/");
                    }

                    //TAX 5
                    if (subcat.getTax5() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto5().getIdentificador() + "/");
                    }

                    //TAX 6
                    if (subcat.getTax6() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto6().getIdentificador() + "/");
                    }

                    //TAX 7
                    if (subcat.getTax7() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto7().getIdentificador() + "/");
                    }

                    //TAX 8
                    if (subcat.getTax8() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto8().getIdentificador() + "/");
                    }

                    //TAX 9
                    if (subcat.getTax9() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto9().getIdentificador() + "/");
                    }

                    //TAX 10
                    if (subcat.getTax10() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto10().getIdentificador() + "/");
                    }
                }

            }
            if (detaplu.isFoodStamp() == false) {
                detaplu.setFoodStamp(plu.getFSQualified());
                if (plu.getFSQualified() == true) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + "F/");
                }
            }

            // Every tag appended above ends in "/", so the last character is dropped. For example
            // "F/T1/" becomes "F/T1". A single-character identifier is left as it is.
            if (detaplu.getIdentificador().length() > 1) {
                detaplu.setIdentificador(detaplu.getIdentificador().substring(0, detaplu.getIdentificador().length() - 1));
            }

            detaplu.setCod_barra(plu.getCodigoBarra());
            detaplu.setPlu(plu);

            // When the subcategory usage is "2", or the current screen is a template, the quantity
            // comes from the grid's marked line. This is how a modifier item inherits its parent's
            // quantity.
            if (cursores.GetSubcategoriaPlu(plu.getSubcategoriaPluId()).getXusage().equalsIgnoreCase("2")) {
                //cantidad es controlada por modificador...
                cantidad = String.valueOf(posScreen.getGrid().getidmarcadocant());
            } else {

                if (screen.getTemplate()) {
                    System.out.println("es un modificador que se esta corriendo pero el item no esta en una catategoria special instruction.." + plu.getNombre());
                    cantidad = String.valueOf(posScreen.getGrid().getidmarcadocant());
                }
            }
            // Quantity precedence is as follows. A quantity set by a modifier comes first. Next,
            // with prefix digits on a non-prefix-price PLU, the digits become the quantity, and 0
            // becomes 1. Otherwise the quantity is 1. On a prefix-price PLU the digits are kept
            // for the price instead.
            if (digitos.isEmpty()) {
                if (!cantidad.isEmpty()) {
                    // evitar cantidades mayores al limite de tipo integer
                    // en cuyo caso  procesaria la cantidad mayor a 2147483647
                    try {
                        detaplu.setCantidad(Integer.valueOf(cantidad));
                        cantidad = String.valueOf(Integer.valueOf(cantidad));
                    } catch (NumberFormatException ex) {
                        System.out.println("exepcion.. convitiendo cantidad a 1 porque no pudimos convertir.." + cantidad);
                        detaplu.setCantidad(1);
                        cantidad = "1";
                    }
                    detaplu.setCantidad_descript(cantidad);
                    cantidad = "";
                } else {
                    detaplu.setCantidad(1);
                    detaplu.setCantidad_descript("1");
                }
            } else {
                if (!cantidad.isEmpty()) {
                    // desde un modificador 
                    detaplu.setCantidad(Integer.valueOf(cantidad));
                    cantidad = String.valueOf(Integer.valueOf(cantidad));
                    detaplu.setCantidad_descript(cantidad);
                    cantidad = "";
                } else {
                    if (plu.getPrefixPrice()) {
                        //              precio sin etiqueta
                        detaplu.setCantidad(1);
                        detaplu.setCantidad_descript("1");
                    } else {
                        //                     cantidad prefijo
                        cantidad = String.valueOf(Integer.valueOf(digitos));
                        detaplu.setCantidad_descript(cantidad);
                        detaplu.setCantidad(Integer.valueOf(digitos));
                        digitos = "";
                        if (detaplu.getCantidad() == 0) {
                            detaplu.setCantidad(1);
                            detaplu.setCantidad_descript("1");
                        }
                    }

                }

            }

            // A PLU that asks for a name uses the typed text as its description instead of its
            // stored name.
            if (plu.getSolicitaNombre()) {
                detaplu.setDescripcion(utiliti.CapturaTexto());
            } else {

                if (posO.getCursores().getVariables().var.getReciboNombrelargoEnRecibos()) {
                    detaplu.setDescripcion(plu.getNombre());
                } else {
                    detaplu.setDescripcion(plu.getNombreCorto());
                }                                // mostrar peso.

                // The weight and unit name are appended to the description unless the PLU hides
                // the unit on the invoice.
                if (detaplu.getPeso() > 0) {
                    if (plu.getNoPrintUmedidaFactura() == false) {
                        detaplu.setDescripcion(detaplu.getDescripcion() + " (" + detaplu.getPeso() + " " + cursores.GetUnidadMedida(plu.getUnidadMedidaId()).getNombre().trim() + ")");
                    }
                }
            }

            detaplu.setDescuento(0d);
            detaplu.setFpago(null);
            detaplu.setGuardado(false);

            // The new line takes the next marking id after the current maximum. Every modifier and
            // senorita row created below reuses this id.
            detaplu.setIdmarcado(GetidmarcadoMaximo() + 1);
            detaplu.setModificador(false);
            detaplu.setObjeto_descuento(null);
            // Price precedence is as follows. A price embedded in the barcode comes first. Next, a
            // choice among several prices. Next, the button's own price. Next, the price level. A
            // level result of -100 means there is no level price, and the price is then asked for,
            // taken from a weight promotion, or set to precio1.
            if (precio_en_codigo_barras.isEmpty()) {
                if (utiliti.valida_mas_de_un_precio(plu, "", posScreen.isretail)) {
                    utiliti.setIdioma(idioma);
                    String precio = utiliti.get_mas_de_un_precio(cursores.getVariables().var.getEmpresaTipo(), plu, posScreen, this.getJobcod().getNivelSeguridad());
                    btn_marcado.setPrecio(precio);
                    detaplu.setPrecio(Double.valueOf(btn_marcado.getPrecio()));
                    detaplu.setPrecioinicial(detaplu.getPrecio());
                } else {
                    if (btn_marcado.getPrecio().isEmpty()) {
                        if (posO.depurando == true) {
                            mysql.SQL.depura_log("antes de validar levelprice....." + plu.getNombre() + FECHAS.FechaHoraActual());
                        }
                        double tempprecio = FuncionValidaLevelPrice(plu);
                        if (posO.depurando == true) {
                            mysql.SQL.depura_log("despues de validar levelprice....." + plu.getNombre() + FECHAS.FechaHoraActual());
                        }
                        if (tempprecio == -100) {
                            String newprice = "";

                            // A prefix-price PLU takes its price from the typed digits. Otherwise
                            // the price is prompted for, and an empty entry cancels the sale. A
                            // price below a positive precio1 is rejected.
                            if (plu.getSolicitaPrecio()) {
                                // Precio prefijo. Se debe capturar el precio.
                                if (plu.getPrefixPrice()) {
                                    newprice = digitos;
                                    System.out.println("new price: " + newprice);
                                    digitos = "";

                                }
                                if (newprice.isEmpty()) {
                                    if (posO.getCursores().getVariables().var.getUsarpuntodecimal() != true) {
                                        newprice = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Precio"));
                                        if (!newprice.isEmpty()) {
                                            newprice = utiliti.ConvertirPrecio(newprice);
                                        }
                                    } else {
                                        newprice = utiliti.CapturaIp(idioma.traducir("Precio"));
                                    }
                                    if (newprice.isEmpty()) {
                                        return;
                                    }
                                } else {
                                    newprice = utiliti.ConvertirPrecio(newprice);
                                }

                                // verificar que el precio no sea menor a plu.getPrecio1()
                                if (plu.getPrecio1().doubleValue() > 0) {
                                    if (Double.valueOf(newprice) < plu.getPrecio1().doubleValue()) {
                                        utiliti.MensajeError(idioma.traducir("Precio_no_puede_ser_menor_a") + " " + posO.getCursores().getVariables().var.getSimboloMoneda() + utiliti.redondear_double_2_decimales_texto(plu.getPrecio1().doubleValue()) + " para " + plu.getNombreCorto());
                                        return;
                                    }
                                }
                                detaplu.setPrecio(Double.valueOf(newprice));
                                detaplu.setPrecioinicial(detaplu.getPrecio());
                            } else {
                                //verificar si el plu tiene promocion por volumen
                                String idpromo = "0";

                                if (!plu.getIdpromo().trim().isEmpty() && mysql.SQL.isNumeric(plu.getIdpromo())) {
                                    idpromo = plu.getIdpromo();
                                }

                                // A weight promotion applies only to weighed PLUs with a numeric
                                // promotion id above 0. The tiers are checked in order 1 to 7. The
                                // last tier whose positive weight threshold is reached sets the
                                // price. For example, with thresholds 1, 5 and 10 and a weight of
                                // 6, tier 2's price applies. If the promotion is missing, the
                                // price falls back to precio1.
                                if (Integer.valueOf(idpromo) > 0 && plu.getVenderXPeso()) {
                                    Promociones promo = getpomocion(idpromo);
                                    try {

                                        if (promo.getPromocantidad() == false) {
                                            System.out.println("es un apromocion de peso.");
                                            // es una promocion de peso
                                            Double precio = plu.getPrecio1().doubleValue();
                                            BigDecimal pesoactual = new BigDecimal(detaplu.getPeso());
                                            System.out.println("0- " + precio);

                                            System.out.println("calculado precio para peso..." + detaplu.getPeso() + " segun promo... " + promo.getNombre());
                                            System.out.println("promo.peso1-> " + promo.getPeso1().doubleValue() + "   > " + pesoactual.doubleValue());
                                            if (pesoactual.doubleValue() >= promo.getPeso1().doubleValue() && promo.getPeso1().doubleValue() > 0) {
                                                precio = promo.getPrecio().doubleValue();
                                                System.out.println("1- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso2().doubleValue() && promo.getPeso2().doubleValue() > 0) {
                                                precio = promo.getPrecio2().doubleValue();
                                                System.out.println("2- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso3().doubleValue() && promo.getPeso3().doubleValue() > 0) {
                                                precio = promo.getPrecio3().doubleValue();
                                                System.out.println("3- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso4().doubleValue() && promo.getPeso4().doubleValue() > 0) {
                                                precio = promo.getPrecio4().doubleValue();
                                                System.out.println("4- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso5().doubleValue() && promo.getPeso5().doubleValue() > 0) {
                                                precio = promo.getPrecio5().doubleValue();
                                                System.out.println("5- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso6().doubleValue() && promo.getPeso6().doubleValue() > 0) {
                                                precio = promo.getPrecio6().doubleValue();
                                                System.out.println("6- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso7().doubleValue() && promo.getPeso7().doubleValue() > 0) {
                                                precio = promo.getPrecio7().doubleValue();
                                                System.out.println("7- " + precio);
                                            }

                                            detaplu.setPrecio(precio);
                                            detaplu.setPrecioinicial(precio);
                                            System.out.println("asignando.. precio. " + precio);
                                        } else {
                                            detaplu.setPrecio(plu.getPrecio1().doubleValue());
                                            detaplu.setPrecioinicial(detaplu.getPrecio());
                                        }
                                    } catch (NullPointerException np) {
                                        System.out.println("");
                                        System.out.println("||||  Algo anda mal con promocion.. id: " + idpromo + " ||||");
                                        System.out.println("");
                                        detaplu.setPrecio(plu.getPrecio1().doubleValue());
                                        detaplu.setPrecioinicial(detaplu.getPrecio());
                                    }
                                } else {
                                    detaplu.setPrecio(plu.getPrecio1().doubleValue());
                                    detaplu.setPrecioinicial(detaplu.getPrecio());
                                }
                            }

                        } else {
                            detaplu.setPrecio(tempprecio);
                            detaplu.setPrecioinicial(detaplu.getPrecio());
                        }

                    } else {
                        detaplu.setPrecio(Double.valueOf(btn_marcado.getPrecio()));
                        detaplu.setPrecioinicial(detaplu.getPrecio());
                    }
                }
            } else {
                // precio en codigo de barras
                if (!posScreen.isGuia()) {
                    detaplu.setPrecio(Double.valueOf(utiliti.ConvertirPrecio(precio_en_codigo_barras)));
                    detaplu.setPrecioinicial(detaplu.getPrecio());
                    precio_en_codigo_barras = "";
                } else {
                    //cuando son pedidos que vienen desde guia en cuyo caso el plu ya viene con precio definido.
                    System.out.println("precio en codigo de barra: " + precio_en_codigo_barras);
                    detaplu.setMinPreparacion(String.valueOf(cursores.GetPlu(1).getRecipeId()));
                    if (posO.getPeso().trim().isEmpty()) {
                        System.out.println("peso estaba vacio...");
                        detaplu.setTotal(utiliti.redondear_double_2_decimales(detaplu.getPrecio()));

                    } else {
                        System.out.println("peso->" + posO.getPeso());
                        detaplu.setPeso(Double.valueOf(posO.getPeso()));
                        detaplu.setTotal(utiliti.redondear_double_2_decimales(Double.valueOf(posO.getPeso()) * utiliti.redondear_double_2_decimales(detaplu.getPrecio())));

                    }

                    detaplu.setPrecio(cursores.GetPlu(1).getPrecio1().doubleValue());
                    detaplu.setPrecioinicial(cursores.GetPlu(1).getPrecio1().doubleValue());

                }
            }

            detaplu.setTipo(1);

            // A negative PLU or store change turns a positive price negative. Otherwise a positive
            // savings amount is subtracted from the price. For example, 5.00 with savings of 0.50
            // gives 4.50. Both changes happen before the total is computed.
            if (plu.getNegativo() == true || storeChage == true) {

                if (detaplu.getPrecio() > 0) {

                    detaplu.setPrecio(detaplu.getPrecio() * -1);
                    detaplu.setPrecioinicial(detaplu.getPrecio());
                }
            } else if (plu.getAhorro().doubleValue() > 0) {
                // item que tiene un valor de ahorro por aplicarle.
                detaplu.setAhorro(plu.getAhorro().doubleValue());
                detaplu.setPrecio(detaplu.getPrecio() - detaplu.getAhorro());
                detaplu.setPrecioinicial(detaplu.getPrecio());
            }
            // Unit items are totalled as the price rounded to 2 decimals times the quantity. For
            // example 1.234 becomes 1.23, and 1.23 x 3 gives 3.69. Weighed items are totalled as
            // weight times the rounded price instead. The receipt echo line in this.entrada is
            // built to match each case.
            if (detaplu.getPeso() == 0) {
                Double subtotal = detaplu.getPrecio();
                detaplu.setTotal(utiliti.redondear_double_2_decimales(utiliti.redondear_double_2_decimales(detaplu.getPrecio()) * detaplu.getCantidad()));
                this.entrada = String.valueOf(detaplu.getCantidad()) + "      " + detaplu.getDescripcion() + "      " + cursores.variables.var.getSimboloMoneda() + " " + utiliti.redondear_double_2_decimales(detaplu.getPrecio());
            } else {
                this.entrada = String.valueOf(detaplu.getPeso()) + " " + cursores.GetUnidadMedida(plu.getUnidadMedidaId()).getNombre() + "      " + detaplu.getPlu().getNombreCorto() + " (@" + cursores.getVariables().var.getSimboloMoneda() + utiliti.redondear_double_2_decimales(detaplu.getPrecio()) + ")   " + cursores.variables.var.getSimboloMoneda() + " " + utiliti.redondear_double_2_decimales(detaplu.getPrecio() * detaplu.getPeso());
                detaplu.setTotal(utiliti.redondear_double_2_decimales(detaplu.getPeso() * utiliti.redondear_double_2_decimales(detaplu.getPrecio())));
            }

            // When ComisionCajero is 1, the waiter commission is a percentage of the price. For
            // example, 10 percent of 25.00 is 2.50. Otherwise it is a fixed amount.
            if (plu.getComisionCajero().intValue() == 1) {
                double comision = plu.getComisionMesero().doubleValue() * detaplu.getPrecio() / 100;
                System.out.println("comision: " + comision);
                detaplu.setComision(comision);
            } else {
                detaplu.setComision(plu.getComisionMesero().doubleValue());
            }

            detaplu.setIduser(usuario.getId().toString());

            // During a price check, nothing is added to the order. Lines with a blank description
            // are also skipped.
            if (posScreen.isPrice_check() == false) {
                if (detaplu.getDescripcion().trim().isEmpty() == false) {
                    
                    
                    // Weighed items always show a quantity of "1", because their amount is carried
                    // by the weight.
                    if (detaplu.getPlu().getVenderXPeso()) {
                        detaplu.setCantidad_descript("1");
                    }
                    posScreen.getGrid().setcantidadprov(detaplu.getCantidad());
                    
                    // In senorita price mode 2 the PLU's senorita commission is added to both the
                    // price and the initial price. The total is then recomputed with the same
                    // rounding as above. For example, price 10.00 plus commission 5.00 at quantity
                    // 2 gives a total of 30.00.
                    if (tipoPrecioSenorita == 2) {
                        detaplu.setPrecioinicial(detaplu.getPrecioinicial() + detaplu.getPlu().getComisionsenoritas().doubleValue());
                        detaplu.setPrecio(detaplu.getPrecio() + detaplu.getPlu().getComisionsenoritas().doubleValue());
                        detaplu.setTotal(utiliti.redondear_double_2_decimales(utiliti.redondear_double_2_decimales(detaplu.getPrecio()) * detaplu.getCantidad()));
                    }
                            
                    
                    if (detaplu.getVentaDetallePlusSenoritas() != null && detaplu.getVentaDetallePlusSenoritas().size() > 0 && tipoPrecioSenorita == 2) {
                        // aqui lo estamos manipulando para que 
                        // se cree otro detaplus con estructura correcta para senoritas
            
                        if (tipoPrecioSenorita == 2) {
                            // This runs only when the senorita dialog left at least one entry on
                            // the line. The clone keeps the main line's idmarcado, and each
                            // senorita row copies it so the rows stay grouped under their parent.
                            // detallesenoritas is cleared first so rows from an earlier PLU are
                            // not added again.
                            DetaPlus base = (DetaPlus) detaplu.clone();
                            detallesenoritas.clear();
                            base.getVentaDetallePlusSenoritas().forEach((serita) -> {
                                String comision = "0.00";
                                try {
                                    // The commission is split evenly across the senoritas and
                                    // scaled by quantity. For example, commission 30 with 3
                                    // senoritas at quantity 2 gives 20.00 each. If the value is
                                    // missing, the commission stays "0.00".
                                    comision = utiliti.redondear_double_2_decimales_texto(detaplu.getPlu().getComisionsenoritas().doubleValue() / (detaplu.getVentaDetallePlusSenoritas().size()) * detaplu.getCantidad());
                                } catch (java.lang.NullPointerException e) {
                                }
                                DetaPlus srta = new DetaPlus();

                                srta.setDescripcion(serita.getSenorita());
                                srta.setComision(Double.valueOf(comision));
                                srta.setDescripcion2(detaplu.getCantidad_descript() + " " + detaplu.getDescripcion());
                                srta.setCantidad(1);
                                srta.setCantidad_descript("");
                                srta.setIdsenorita(serita.getIdsenorita());
                                srta.setSenorita(true);
                                srta.setIdterminal(String.valueOf(serita.getIdterminal()));
                                srta.setModificador(true);
                                srta.setIdmarcado(base.getIdmarcado());
                                srta.setPlu(detaplu.getPlu());
                                // atributos visuales
                                srta.setColor(detaplu.getColor());

                                detallesenoritas.add(srta);

                            });
                            detalle.add(detaplu);
                            detalle.addAll(detallesenoritas);
                        }
                    } else {
                        if (tipoPrecioSenorita == 3) {
                            // Mode 3 attaches a single consumption record for the senorita already
                            // selected on the screen. Its consumo is the line total and its
                            // commission is zero. The parent line is added to detalle before the
                            // display row, so the display row follows its parent. With no senorita
                            // selected (idsenorita 0), nothing is added to detalle.
                            if (idsenorita > 0) {
                                 detaplu.setVentaDetallePlusSenoritas(new ArrayList<>());
                                
                                VentaDetallePlusSenoritas sen = new VentaDetallePlusSenoritas();
                                sen.setIdsenorita(idsenorita);
                                sen.setSenorita(senorita);
                                sen.setConsumo(new BigDecimal(detaplu.getTotal()));
                                sen.setComision(BigDecimal.ZERO);
                                sen.setIdterminal(this.getTerminal().getId());
                                sen.setBorrado(false);
                                sen.setCopia(0);
                                sen.setFechatrans(FECHAS.FechaActualHora());
                                sen.setIduser(posO.getUsuario().getId());
                                sen.setNoFicha("Consumo");
                                
                                detaplu.getVentaDetallePlusSenoritas().add(sen);
                                detalle.add(detaplu);
                                
                                DetaPlus srta = new DetaPlus();
                                srta.setDescripcion(sen.getSenorita());
                                srta.setComision(0d);
                                srta.setDescripcion2(detaplu.getCantidad_descript() + " " + detaplu.getDescripcion());
                                srta.setCantidad(1);
                                srta.setCantidad_descript("");
                                srta.setIdsenorita(sen.getIdsenorita());
                                srta.setSenorita(true);
                                srta.setIdterminal(String.valueOf(sen.getIdterminal()));
                                srta.setModificador(true);
                                srta.setIdmarcado(detaplu.getIdmarcado());
                                srta.setPlu(detaplu.getPlu());
                                // atributos visuales
                                srta.setColor(detaplu.getColor());
                                detalle.add(srta);
                            }else{
                                  System.out.println("idsenorita: " + idsenorita);
                            }

                        } else {
                            detalle.add(detaplu);
                        }
                    }

                }
            }
            // The button's price is cleared so a price set for this press does not carry over to
            // the next one.
            btn_marcado.setPrecio("");

            if (depurando == true) {
                System.out.println("--------------------------------------");
                System.out.println("plu: " + plu.getNombre());
                System.out.println("Mod1 " + plu.getMod1());
                System.out.println("modTipo " + plu.getMod1Tipo());
                System.out.println("precio " + plu.getPrecio1());
                System.out.println("--------------------------------------");

            }
            //modificador1
            if (!"0".equalsIgnoreCase(plu.getMod1())) {
                if (plu.getMod1Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador

                    if (cursores.GetModificador(Integer.valueOf(plu.getMod1())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod1())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {

                            String idplum = String.valueOf(deta.getIdPlu().getId());

                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));
                            System.out.println("deta...--" + plum.getNombre());
                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());

                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            // Whichever price was chosen above, the auto-added modifier row ends
                            // up at zero. Its price is carried by the parent line.
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {
                        if (depurando == true) {
                            System.out.println("Lanzando modificador cant :" + plu.getMod1Cant());
                        }
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod1(), plu.getMod1Tipo(), plu.getMod1Cant(), detaplu);
                        hilo_modificador.run();

                    }
                } else {
                    if (plu.getMod1Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu   
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod1(), plu.getMod1Tipo(), plu.getMod1Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod1(), plu.getMod1Tipo(), plu.getMod1Cant(), detaplu);
                        hilo_modificador.run();

                    }
                }
            }

            //modificador2
            if (!"0".equalsIgnoreCase(plu.getMod2())) {
                if (plu.getMod2Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod2())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod2())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);
                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod2(), plu.getMod2Tipo(), plu.getMod2Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod2Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu  
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod2(), plu.getMod2Tipo(), plu.getMod2Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod2(), plu.getMod2Tipo(), plu.getMod2Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 3
            if (!"0".equalsIgnoreCase(plu.getMod3())) {
                if (plu.getMod3Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod3())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod3())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);
                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod3(), plu.getMod3Tipo(), plu.getMod3Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod3Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu  
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod3(), plu.getMod3Tipo(), plu.getMod3Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod3(), plu.getMod3Tipo(), plu.getMod3Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 4
            if (!"0".equalsIgnoreCase(plu.getMod4())) {
                if (plu.getMod4Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod4())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod4())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod4(), plu.getMod4Tipo(), plu.getMod4Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod4Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu  
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod4(), plu.getMod4Tipo(), plu.getMod4Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod4(), plu.getMod4Tipo(), plu.getMod4Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }

            //modificador 5
            if (!"0".equalsIgnoreCase(plu.getMod5())) {
                if (plu.getMod5Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod5())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod5())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod5(), plu.getMod5Tipo(), plu.getMod5Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {

                    if (plu.getMod5Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu   
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod5(), plu.getMod5Tipo(), plu.getMod5Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod5(), plu.getMod5Tipo(), plu.getMod5Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 6
            if (!"0".equalsIgnoreCase(plu.getMod6())) {
                if (plu.getMod6Tipo().equalsIgnoreCase("4")) {

                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod6())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod6())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);

                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod6(), plu.getMod6Tipo(), plu.getMod6Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod6Tipo().equalsIgnoreCase("2")) {

                        // un divisor = un plu

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod6(), plu.getMod6Tipo(), plu.getMod6Cant(), detaplu);
                        hilo_modificador.run();
                    } else {
                        // un cursor solicitado.

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod6(), plu.getMod6Tipo(), plu.getMod6Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 7
            if (!"0".equalsIgnoreCase(plu.getMod7())) {
                if (plu.getMod7Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod7())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod7())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod7(), plu.getMod7Tipo(), plu.getMod7Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod7Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu      
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod7(), plu.getMod7Tipo(), plu.getMod7Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod7(), plu.getMod7Tipo(), plu.getMod7Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 8
            if (!"0".equalsIgnoreCase(plu.getMod8())) {
                if (plu.getMod8Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod8())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod8())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod8(), plu.getMod8Tipo(), plu.getMod8Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod8Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu   
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod8(), plu.getMod8Tipo(), plu.getMod8Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod8(), plu.getMod8Tipo(), plu.getMod8Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 9
            if (!"0".equalsIgnoreCase(plu.getMod9())) {
                if (plu.getMod9Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod9())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod9())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod9(), plu.getMod9Tipo(), plu.getMod9Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod9Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu      
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod9(), plu.getMod9Tipo(), plu.getMod9Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod9(), plu.getMod9Tipo(), plu.getMod9Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 10
            if (!"0".equalsIgnoreCase(plu.getMod10())) {
                if (plu.getMod10Tipo().equalsIgnoreCase("4")) {
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod10())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod10())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod10(), plu.getMod10Tipo(), plu.getMod10Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }

                } else {
                    if (plu.getMod10Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu      
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod10(), plu.getMod10Tipo(), plu.getMod10Cant(), detaplu);
                        hilo_modificador.run();
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod10(), plu.getMod10Tipo(), plu.getMod10Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }

            // The input buffers are cleared so the next key press starts with no digits, scan or
            // quantity.
            digitos = "";
            lecturaScanner = "";
            cantidad = "";
        }
        if (posO.depurando == true) {
            mysql.SQL.depura_log("terminando addPlu...." + FECHAS.FechaHoraActual());
        }
    }

}
