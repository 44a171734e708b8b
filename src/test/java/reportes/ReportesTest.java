/*
 * Checks that each compiled JasperReports template under /reportes/ fills and exports with the
 * data its callers supply. The reportes provider gives, per case, a template name, a fully
 * qualified bean class, the bean properties to set and the parameter names to pass, each list
 * written as space-separated words. The parameterized test loads the template, requires every
 * listed parameter to be declared by it, fills it with two beans built by fila and exports the
 * result. fila builds a bean by reflection and sets its properties through setters, taking each
 * value from valor according to the setter's parameter type.
 */
package reportes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Each compiled report under /reportes/ is filled, as its caller does, from two beans of the
 * caller's class (the properties the caller sets) and the caller's parameter keys, then exported to
 * PDF. Beans are built by name, since several are inner classes of screen controllers.
 */
class ReportesTest {

    /**
     * Parameters of the payables installments template, shared by the three bean classes that fill
     * it.
     */
    private static final String ABONOS = "sucursal titulo lbl_proveedor txt_proveedor lbl_fecha_documento txt_fecha_documento lbl_dias_credito txt_dias_credito lbl_dias_restantes txt_dias_restantes lbl_total_documento txt_total_documento lbl_total_abonos txt_total_abonos lbl_total_saldo txt_total_saldo lbl_fecha_abono lbl_forma_pago lbl_num_documento lbl_observacion lbl_abono";
    /**
     * Parameters shared by the two payables templates, reporte_cuentas_por_pagar and its grouped
     * variant.
     */
    private static final String CXP = "sucursal titulo titulo_proveedor lbl_fecha lbl_plazo lbl_dias lbl_proveedor lbl_tipo_doc lbl_num_doc lbl_total lbl_abonos lbl_saldo total_total total_abonos total_saldo";
    /**
     * Properties of the payables bean, used for both of those templates.
     */
    private static final String CXP_BEAN = "id fecha_negocio dias_cuentas_por_pagar dias_restantes proveedor proveedores_id tipo_documento tipo_documento_id num_doc total abonos saldo";
    /**
     * Properties of the mechanics commissions bean, used by two different templates.
     */
    private static final String MECANICOS = "id_enca term id_tipo_doc tipo_doc num_doc fecha hora no_orden carro_tipo carro_modelo carro_ano valor_pago valor_renta valor_entregado comision estado total";
    /**
     * Parameters of hotel_salidas_hoy, which is filled once with departure beans and once with
     * arrival beans.
     */
    private static final String HOTEL_SALIDAS = "sucursal titulo lbl_fecha fecha lbl_numero lbl_tarifa lbl_cliente_facturacion lbl_cliente lbl_entrada lbl_salida";

    /**
     * Case order: template name without .jasper, class name with $ marking a nested class (the
     * form Class.forName expects), properties, parameters. An empty properties string sets nothing
     * after construction, and an empty parameters string passes none. A template can appear once
     * per bean class that fills it, and one bean class can fill several templates, e.g.
     * clases.Row_print for row_print and row_print2.
     */
    static Stream<Arguments> reportes() {
        return Stream.of(
                Arguments.of("row_print", "clases.Row_print", "negrito aliniacion font referencia", ""),
                Arguments.of("row_print2", "clases.Row_print", "negrito aliniacion font referencia", ""),
                Arguments.of("mantenimiento_recetas", "reportes.clases.ItemsReceta", "",
                        "sucursal titulo rendimiento id descripcion lbl_id lbl_rendimiento lbl_descripcion lbl_codigo lbl_nombre lbl_um lbl_cantidad lbl_bodega"),
                Arguments.of("operacion_inv", "reportes.clases.ItemsInvOperacion", "codigo nombre um cantidad costo descuento total",
                        "sucursal titulo lbl_fecha fecha lbl_numdoc numdoc lbl_usuario usuario lbl_id id lbl_bodega bodega lbl_bodega2 bodega2 lbl_tipodoc tipodoc lbl_proveedor proveedor lbl_observacion observacion lbl_codigo lbl_nombre lbl_um lbl_cantidad lbl_costo lbl_desc lbl_total lbl_subtotal subtotal lbl_impuestos impuestos total lbl_campo1 campo1 lbl_campo2 campo2"),
                Arguments.of("inv_operacion_fisico", "reportes.clases.inv_fisico", "codigo nombre umedida cantidad existencia diferencia",
                        "sucursal titulo fecha lbl_fecha lbl_numdoc lbl_usuario lbl_origen lbl_observacion lbl_id numdoc usuario origen observacion id lbl_codigo lbl_nombre lbl_um lbl_existencia lbl_cantidad lbl_diferencia"),
                Arguments.of("inv_operacion_report", "Controlador.inv_operacion_report$report_inv_operacion_report",
                        "codigo nom und inicial entradas salidas consumos existencia fisico diferencia",
                        "titulo sucursal lbl_fecha_desde fecha_desde lbl_fecha_hasta fecha_hasta tab_enca_cod tab_enca_nom tab_enca_und tab_enca_inicial tab_enca_entradas tab_enca_salidas tab_enca_consumos tab_enca_existencias tab_enca_fisico tab_enca_diferencia"),
                Arguments.of("inv_operacion_report_kardex", "Controlador.inv_operacion_report_kardex$report_inv_operacion_report_kardex",
                        "fecha tipo_movimiento bodega unidad_medida tipo_operacion cantidad saldo",
                        "titulo sucursal lbl_fecha_desde lbl_fecha_hasta lbl_ingrediente tab_enca_fecha tab_enca_tipo_movimiento tab_enca_bodega tab_enca_unidad_medida tab_enca_tipo_operacion tab_enca_cantidad tab_enca_saldo"),
                Arguments.of("ReporteKardexElSalvador", "Controlador.inv_operacion_report_kardex_el_salvador$InvOperacionReportKardexElSalvador",
                        "date fecha num_doc tipo_movimiento cliente nit registro nacionalidad anterior_existencia anterior_costo entrada_existencia entrada_costo salida_existencia salida_costo saldo_existencia saldo_costo",
                        "sucursal titulo empresa periodo producto inicial_del_ano title_nit title_registro title_fecha title_documento title_concepto title_anterior_existencia title_anterior_costo title_entrada_existencia title_entrada_costo title_salida_existencia title_salida_costo title_saldo_existencia title_saldo_costo"),
                Arguments.of("inv_produccion", "Controlador.inv_produccion$hist_inv_produccion_deta", "codigo ingrediente unidad_medida cantidad real desperdicio",
                        "titulo sucursal fecha lbl_fecha lbl_documento lbl_usuario lbl_id lbl_receta lbl_ingrediente lbl_produccion_estimada lbl_bodega lbl_recibe_produccion lbl_produccion_final lbl_descripcion1 lbl_recalcular_porciones tab_enca_codigo tab_enca_ingrediente tab_enca_unidad_medida tab_enca_cantidad tab_enca_real tab_enca_desperdicio documento usuario id receta nom_ingrediente nom_unidad_medida bodega recibe_produccion produccion_final observacion produccion_estimada"),
                Arguments.of("inv_operacion_cuentas_por_pagar_abonos", "melvania.HistInvOperacionDetaCuentasPorPagar",
                        "fechaAbono formaPago numDocumento observacion abono", ABONOS),
                Arguments.of("inv_operacion_cuentas_por_pagar_abonos", "Controlador.inv_operacion_cuentas_por_pagar_mantenimiento_abonos$CuentasPorPagarTableView",
                        "fechaAbono fecha_abono_string formaPago numDocumento observacion abono", ABONOS),
                Arguments.of("inv_operacion_cuentas_por_pagar_abonos", "Controlador.inv_operacion_cuentas_por_cobrar_mantenimiento_abonos$CuentasPorCobrarTableView",
                        "fechaAbono fecha_abono_string formaPago numDocumento observacion abono", ABONOS),
                Arguments.of("reporte_cuentas_por_pagar", "Controlador.repote_cuentas_por_pagar$ReporteCuentasPorPagar", CXP_BEAN, CXP),
                Arguments.of("reporte_cuentas_por_pagar_agrupados", "Controlador.repote_cuentas_por_pagar$ReporteCuentasPorPagar", CXP_BEAN, CXP),
                Arguments.of("reporte_ventas_utilidades", "Controlador.Reporte_ventas_utilidades$ReporteVentasUtilidades",
                        "id_producto nombre id_unidad_medida unidad_medida id_sub_categoria sub_categoria id_categoria categoria cantidad precio_unitario venta_total costo costo_total utilidad utilidad_total",
                        "sucursal titulo fecha lbl_nombre lbl_cantidad lbl_unidad_medida lbl_precio_unitario lbl_venta_total lbl_costo lbl_costo_total lbl_utilidad lbl_utilidad_total moneda"),
                Arguments.of("reporte_ventas_generales", "Controlador.reporte_ventas$reporte_reporte_ventas", "detalle", "sucursal titulo"),
                Arguments.of("pos_caja_chica", "clases.cajaChica", "id descripcion salida entrada fecha idusuario numdoc usuario borrado",
                        "sucursal titulo lbl_fecha fecha lbl_valor lbl_descripcion lbl_usuario lbl_numdoc lbl_salida valor total saldo"),
                Arguments.of("pos_report_comisiones_mecanicos_liquidar", "melvania.clases.PosReportComisionesMecanicos", MECANICOS,
                        "sucursal titulo lbl_nombre lbl_direccion lbl_fecha lbl_tipo_doc lbl_num_doc lbl_carro lbl_valor_pago lbl_valor_entregado lbl_valor_renta lbl_fecha_recibo lbl_num_recibo total_valor_pago total_valor_entregado total_valor_renta lbl_totales"),
                Arguments.of("Reporteeeeeeeeeee", "melvania.clases.PosReportComisionesMecanicos", MECANICOS,
                        "sucursal titulo lbl_nombre lbl_fecha lbl_direccion"),
                Arguments.of("idnombre", "clases.rep_horas", "nombre salario horas horasextras totalhoras totalovertime total", "titulo sucursal"),
                Arguments.of("hotel_reservaciones", "reportes.clases.reservacionesrep", "fecha nota numero servicio tarifa tipo total",
                        "sucursal titulo num observacion_reserva cliente1 pasaporte desde tipodoc numdoc nacionalidad hasta procedencia email cliente2 noches huespedes ninos jubilados usuario titulo_politicas politicas fpago facebook instagram tiktok youtube numreferencia anticipo mensaje_pie total total2"),
                Arguments.of("hotel_reservaciones_politicas", "reportes.clases.reservacionesrep", "fecha nota numero servicio tarifa tipo total",
                        "sucursal titulo num usuario titulo_politicas politicas"),
                Arguments.of("hotel_salidas_hoy", "Controlador.hotel_salidas_hoy$HotelSalidasHoy",
                        "id_enca numero tarifa cliente_facturacion cliente entrada salida habitaciones", HOTEL_SALIDAS),
                Arguments.of("hotel_salidas_hoy", "Controlador.hotel_entradas_hoy$HotelEntradasHoy",
                        "id_enca numero tarifa cliente_facturacion cliente entrada salida", HOTEL_SALIDAS),
                Arguments.of("hotel_estancias", "Controlador.hotel_estancias$HotelReporteEstancias",
                        "id_enca tipo_habitacion edificio_nivel no_habitacion pax cliente_nombre cliente_documento entrada salida",
                        "sucursal titulo lbl_fecha fecha lbl_tipo lbl_edificioNivel lbl_numero lbl_pax lbl_cliente lbl_documento lbl_entrada lbl_salida"),
                Arguments.of("hotel_estancias_policias", "Controlador.hotel_estancias$HotelEstanciasPolicia", "num_reserva check_in check_out documento num_doc nombre",
                        "sucursal titulo lbl_fecha fecha lbl_num_reserva lbl_check_in lbl_check_out lbl_documento lbl_num_doc lbl_nombre"),
                Arguments.of("hotel_habitaciones_mantenimiento", "Controlador.hotel_habitaciones_mantenimiento$ImprimirHotelHabitacionesMantenimiento",
                        "id_num_habitacion edificio nivel tipo num_habitacion fecha",
                        "sucursal titulo lbl_entrada entrada lbl_salida salida lbl_observacion observacion lbl_usuario usuario lbl_fecha lbl_edificio lbl_nivel lbl_tipo lbl_num_habitacion fecha edificio nivel tipo num_habitacion"),
                Arguments.of("hotel_listado_reservaciones", "Controlador.hotel_listado_reservaciones$HotelReporteListadoReservaciones",
                        "id_enca tipo numero pax nombres localizador agencia llegada salida total usuario",
                        "sucursal titulo lbl_fecha lbl_fecha2 fecha fecha2 lbl_tipo lbl_numero lbl_pax lbl_nombres lbl_localizador lbl_agencia lbl_llegada lbl_salida lbl_total lbl_usuario"));
    }

    /**
     * The display name pairs the template with its bean class, so a failure shows which
     * combination broke.
     */
    @ParameterizedTest(name = "{0} <- {1}")
    @MethodSource("reportes")
    void seLlenaConLosBeansDelLlamadorYSeExportaAPdf(String reporte, String bean, String propiedades, String parametros) throws Exception {
        // The template is read already compiled from /reportes/<name>.jasper on the classpath;
        // nothing is compiled here.
        JasperReport jr = (JasperReport) JRLoader.loadObject(ReportesTest.class.getResource("/reportes/" + reporte + ".jasper"));
        Set<String> declarados = Arrays.stream(jr.getParameters()).map(JRParameter::getName).collect(Collectors.toSet());
        Map<String, Object> valores = new HashMap<>();
        // A parameter the template does not declare fails the case by name; each declared one gets
        // a string such as "titulo valor".
        for (String p : palabras(parametros)) {
            assertTrue(declarados.contains(p), "el reporte no declara el parametro " + p);
            valores.put(p, p + " valor");
        }
        // Rows numbered 1 and 2 give each string property distinct values, e.g. "nombre 1" and
        // "nombre 2".
        List<Object> filas = List.of(fila(bean, propiedades, 1), fila(bean, propiedades, 2));

        // false turns off field descriptions, so report fields are matched to bean properties by
        // their names.
        JasperPrint jp = JasperFillManager.fillReport(jr, valores, new JRBeanCollectionDataSource(filas, false));
        byte[] pdf = JasperExportManager.exportReportToPdf(jp);

        // At least one page must be produced, even for a template filled with only two rows.
        assertFalse(jp.getPages().isEmpty());
        // The first four bytes of the export must be the PDF header.
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
    }

    private static List<String> palabras(String texto) {
        // Trims and splits on runs of whitespace; a blank string yields no words instead of one
        // empty word.
        return texto.isBlank() ? List.of() : List.of(texto.trim().split("\\s+"));
    }

    /** A bean of the named class with each listed property set through its setter. */
    private static Object fila(String clase, String propiedades, int n) throws Exception {
        // Nested classes are loaded by their binary name, e.g.
        // Controlador.hotel_estancias$HotelEstanciasPolicia.
        Class<?> c = Class.forName(clase);
        // The widest constructor; an inner class gets a null enclosing controller, which none reads.
        Constructor<?> k = Arrays.stream(c.getDeclaredConstructors()).max(Comparator.comparingInt(Constructor::getParameterCount)).get();
        // Lets the test call constructors that are private or belong to non-public nested classes.
        k.setAccessible(true);
        // Each constructor argument comes from valor under the name "v", e.g. a String "v 1" for
        // row 1; types valor does not handle, such as an enclosing controller, get null.
        Object bean = k.newInstance(Arrays.stream(k.getParameterTypes()).map(t -> valor(t, "v", n)).toArray());
        for (String p : palabras(propiedades)) {
            // Setters are matched case-insensitively among public methods, inherited ones
            // included, so "fechaAbono" finds setFechaAbono; with overloads, the first
            // one-argument match is used.
            Method set = Arrays.stream(c.getMethods())
                    .filter(m -> m.getName().equalsIgnoreCase("set" + p) && m.getParameterCount() == 1)
                    .findFirst().orElse(null);
            // A missing setter fails with the class and property named.
            assertNotNull(set, clase + " no tiene set" + p);
            // The value follows the setter's type, e.g. property cantidad as a String gives
            // "cantidad 2" in row 2, and as an int gives 2.
            set.invoke(bean, valor(set.getParameterTypes()[0], p, n));
        }
        return bean;
    }

    /**
     * Gives a value per type for row n: strings "name n", integers and bytes n, doubles n + 0.25
     * (2.25 for row 2), true only in row 1, the current time for Date, and BigDecimal n.
     */
    private static Object valor(Class<?> t, String nombre, int n) {
        if (t == String.class) return nombre + " " + n;
        if (t == int.class || t == Integer.class) return n;
        if (t == double.class || t == Double.class) return n + 0.25;
        if (t == byte.class || t == Byte.class) return (byte) n;
        if (t == boolean.class || t == Boolean.class) return n == 1;
        if (t == Date.class) return new Date();
        if (t == BigDecimal.class) return BigDecimal.valueOf(n);
        // Any other type gets null, which a primitive setter parameter cannot take.
        return null;
    }
}
