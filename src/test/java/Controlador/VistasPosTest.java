/*
 * A single parameterized test runs once for each view name listed. For every run,
 * Vistas.camposSinFijar loads that view with its controller and returns the names of any @FXML
 * fields left unset. The expected result is an empty list.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import testsupport.Vistas;

/**
 * The views of the POS screen and the screens it opens: each loads with its controller
 * (its initialize runs against the test database) and sets every @FXML field of it.
 */
class VistasPosTest {

    /**
     * The test name is the view name, so a failing run shows which view broke.
     */
    @ParameterizedTest(name = "{0}")
    @ValueSource(strings = {
        "Domicilio_select_cliente",
        "Domicilio_select_cliente_editar",
        "Select_restaurante_hotel",
        "buscar_cliente_citas",
        "cambio_precio_plu_pos",
        "clientes_cuentasporcobrar_config",
        "division_pagos_foxnet",
        "division_pagos_foxnet_diferentes",
        "division_pagos_foxnet_iguales",
        "hold_button_menu",
        "mantemiento_screens_check",
        "mantemiento_screens_check_retail",
        "mantenimiento_clientes_membresia",
        "mantenimiento_clientes_membresia_membresia",
        "mantenimiento_senoritas",
        "pide_birthday",
        "pop_up_change",
        "pop_up_change_second_screen",
        "pop_up_mas_de_un_precio",
        "pop_up_mas_de_un_precio_food",
        "pop_up_new_item_retail",
        "pop_up_selecciona_item_mas_de_un_codigo_barra",
        "pop_up_select_plu_size_to_change_price",
        "pos",
        "pos_adjust_cash",
        "pos_caja_chica",
        "pos_caja_chica_agregar_registro",
        "pos_changeRateTax",
        "pos_checkout_driver",
        "pos_citas",
        "pos_citas_cobrar_eliminar",
        "pos_configura_customprints",
        "pos_confirmar_impresion_documentos_personalizados",
        "pos_consolidados",
        "pos_display",
        "pos_draroria_animation",
        "pos_editar_usuario",
        "pos_existencia_inventario",
        "pos_funciones_plus_marcados_detalle_completo",
        "pos_getting_fac_electronica",
        "pos_hist_transacciones",
        "pos_info_vehiculo",
        "pos_llamar_cuentas_formatoMecanicos",
        "pos_llenar_ventas_excel",
        "pos_marcaciones",
        "pos_marcaciones_edit",
        "pos_new_client_ElSalvador",
        "pos_nueva_cita",
        "pos_nuevo_cliente_citas",
        "pos_organizar_items",
        "pos_paid_in_out",
        "pos_programador_cambio_nombre",
        "pos_programador_confirmar_new_item_foodservice",
        "pos_programador_creando_modificador",
        "pos_programador_item",
        "pos_programador_item_vacio",
        "pos_programador_modificadores",
        "pos_programador_new_modificador",
        "pos_programdor_printers",
        "pos_prompt_impresor_despacho",
        "pos_propina_porcentual",
        "pos_report_builder",
        "pos_report_comisiones_mecanicos",
        "pos_report_comisiones_mecanicos_liquidar",
        "pos_report_comisiones_mecanicos_liquidar_documentos",
        "pos_report_marcaciones",
        "pos_report_marcaciones_periodo",
        "pos_reporte_29",
        "pos_reporte_Z",
        "pos_reporte_anulados_borrados",
        "pos_reporte_cuentas_abiertas",
        "pos_reporte_descuentos",
        "pos_reporte_guias",
        "pos_reporte_guias_edicion",
        "pos_reporte_xmensual",
        "pos_retail_changeprice",
        "pos_retail_changeprice_pricelevel",
        "pos_retiros_parciales",
        "pos_search_item",
        "pos_selecciona_impresor",
        "pos_seleccione_razon_borrado",
        "pos_select_formapago",
        "pos_select_orderType",
        "pos_select_time_citas",
        "pos_senoritas_entradas",
        "pos_split_by_item2",
        "pos_test_printers",
        "pos_test_printers_alternos",
        "pos_test_printers_scale",
        "pos_trasladar_item_entre_mesas",
        "pos_utiliti_menu",
        "programador_mensaje_item_copiado",
        "reporte_descuento",
        "reporte_descuentos_detalle",
        "reporte_venta_empleados_x_productos_sub_cat",
        "selecciona_mesa_check",
        "selecciona_mesa_check_listmode"
    })
    void cargaConSuControladorYCadaCampoFxml(String vista) throws Exception {
        // Comparing against List.of() makes a failure print the unset field names.
        assertEquals(List.of(), Vistas.camposSinFijar(vista));
    }
}
