package Controlador;
import clases.encabezados2;
import clases.row_report_ecabezados;

import melvania.HistGastos;
import melvania.HistUsuarios;
import java.io.IOException;
import java.sql.SQLException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Optional;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;
import mysql.SQL_hist;
import mysql.conexion_hist;

/**
 * FXML Controller class
 */
@SuppressWarnings("null")
public class reporte_ventas implements Initializable {

    @FXML
    private DatePicker dpk_desde;
    @FXML
    private DatePicker dpk_hasta;
    @FXML
    private Button btn_procesar;
    @FXML
    private Tab tab_encabezados;
    @FXML
    private Tab tab_datos;
    @FXML
    private VBox vboxm;
    @FXML
    private Tab tab_venta_productos;
    @FXML
    private VBox rep_productos;
    @FXML
    private Tab tab_gastos;

    @FXML
    private TableView<row_report_ecabezados> tabla_encabezados;

    @FXML
    private TableView<HistGastos> tabla_gastos;

    /**
     * One selectable report option: a description, an id and the CheckBox that decides whether the
     * searches below can find it.
     */
    public class tabConfiguracion {

        String descripcion;
        int id;
        CheckBox estado;

        public tabConfiguracion(String descripcion, int id, CheckBox estado) {
            this.descripcion = descripcion;
            this.id = id;
            this.estado = estado;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public int getId() {
            return id;
        }

        public CheckBox getEstado() {
            return estado;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setEstado(CheckBox estado) {
            this.estado = estado;
        }
    }

    /**
     * Returns the first entry with this id whose CheckBox is ticked, or null. An entry that
     * matches but is unticked counts as not found.
     */
    public tabConfiguracion searchTabConfiguracion(int id, ArrayList<tabConfiguracion> lista) {
        Optional<tabConfiguracion> buscado = lista.stream().filter(b -> b.getId() == id && b.estado.isSelected()).findFirst();
        return (buscado.isPresent()) ? buscado.get() : null;
    }

    /**
     * Same lookup keyed by descripcion. A null descripcion in any entry the stream reaches throws.
     */
    public tabConfiguracion searchTabConfiguracion(String descripcion, ArrayList<tabConfiguracion> lista) {
        Optional<tabConfiguracion> buscado = lista.stream().filter(b -> b.descripcion.equals(descripcion) && b.estado.isSelected()).findFirst();
        return (buscado.isPresent()) ? buscado.get() : null;
    }

    public dataPrint searchData(int id, ArrayList<dataPrint> listaX) {
        Optional<dataPrint> buscado = listaX.stream().filter(b -> b.getId() == id).findFirst();
        return (buscado.isPresent()) ? buscado.get() : null;
    }

    /**
     * Looks up by description, despite the parameter name.
     */
    public dataPrint searchData(String id, ArrayList<dataPrint> listaX) {
        Optional<dataPrint> buscado = listaX.stream().filter(b -> b.getDescipcion().equals(id)).findFirst();
        return (buscado.isPresent()) ? buscado.get() : null;
    }

    /**
     * Accumulates into the entry with this id: adds total and transacciones if one exists,
     * otherwise appends a new entry. The same id is never added twice through this method.
     */
    public void inData(int id, String descripcion, int transacciones, Double total, ArrayList<dataPrint> lista) {
        dataPrint dataPrintv = searchData(id, lista);
        if (dataPrintv != null) {
            dataPrintv.setTotal(dataPrintv.getTotal() + total);
            dataPrintv.setTransacciones(dataPrintv.getTransacciones() + transacciones);
        } else {
            dataPrint reg = new dataPrint();
            reg.setId(id);
            reg.setDescipcion(descripcion);
            reg.setTotal(total);
            reg.setTransacciones(transacciones);
            lista.add(reg);
        }
    }

    /**
     * Adds Precio into the stored precio just like the other amounts. After two calls with 5.0,
     * precio is 10.0, a sum rather than a unit price.
     */
    public void inData(int id, String descripcion, int transacciones, Double cantidad, Double Precio, Double subTotal, Double Descuentos, Double Impuestos, Double total, ArrayList<dataPrint> lista) {
        dataPrint dataPrintv = searchData(id, lista);
        if (dataPrintv != null) {
            dataPrintv.setTransacciones(dataPrintv.getTransacciones() + transacciones);
            dataPrintv.setCantidad(dataPrintv.getCantidad() + cantidad);
            dataPrintv.setPrecio(dataPrintv.getPrecio() + Precio);
            dataPrintv.setSubTotal(dataPrintv.getSubTotal() + subTotal);
            dataPrintv.setDescuentos(dataPrintv.getDescuentos() + Descuentos);
            dataPrintv.setImpuestos(dataPrintv.getImpuestos() + Impuestos);
            dataPrintv.setTotal(dataPrintv.getTotal() + total);
        } else {
            dataPrint reg = new dataPrint();
            reg.setId(id);
            reg.setDescipcion(descripcion);
            reg.setTransacciones(transacciones);
            reg.setCantidad(cantidad);
            reg.setPrecio(Precio);
            reg.setSubTotal(subTotal);
            reg.setDescuentos(Descuentos);
            reg.setImpuestos(Impuestos);
            reg.setTotal(total);
            lista.add(reg);
        }
    }

    /**
     * Keyed by description only. The new entry never gets an id, so the description is what keeps
     * entries unique in this list.
     */
    public void inData(String id, String descripcion, int transacciones, Double total, ArrayList<dataPrint> lista) {
        dataPrint dataPrintv = searchData(id, lista);
        if (dataPrintv != null) {
            dataPrintv.setTotal(dataPrintv.getTotal() + total);
            dataPrintv.setTransacciones(dataPrintv.getTransacciones() + transacciones);
        } else {
            dataPrint reg = new dataPrint();
            reg.setDescipcion(descripcion);
            reg.setTotal(total);
            reg.setTransacciones(transacciones);
            lista.add(reg);
        }
    }

    String desdeValida = "";
    String hastaValida = "";
    ArrayList<data> base;
    ArrayList<data> data;
    ArrayList<dataPrint> baseDescuentos;
    ArrayList<dataPrint> baseFormasPagos;
    ArrayList<dataPrint> baseAnulaciones;
    ArrayList<dataPrint> baseGastos;

    @FXML
    private TableView<encabezados2> tabla_encabezados2;
    @FXML
    private Tab tab_encabezados2;

    @FXML
    private void btn_procesar(ActionEvent event) throws SQLException, IOException {
        tabla_encabezados2.getItems().clear();
        tabla_encabezados2.refresh();

        tabla_encabezados.getItems().clear();
        tabla_encabezados.refresh();

        String desde = "";
        String hasta = "";
        
        // If either picker is empty the exception is swallowed. Both dates may stay "", or desde
        // may be set while hasta is left "". The queries then run with those strings as bounds.
        try{
            desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        }catch(NullPointerException err){
            
        }
        
        rep_productos.getChildren().clear();
        vboxm.getChildren().clear();
        tabla_encabezados.getItems().clear();
        tabla_gastos.getItems().clear();
        
        ArrayList<BaseProductos> prod = new ArrayList<>();

        // prod is always empty at this point, so this sort has no effect.
        Collections.sort(prod, Comparator
                .comparing(BaseProductos::getIdCategoria)
                .thenComparing(BaseProductos::getIdSubCategoria)
                .thenComparing(BaseProductos::getIdProducto)
        );
        
        // The expense table and the header report are filled from the database on every click,
        // whether or not the date range has changed.
        reporteGastos(desde, hasta);
        generaReporteEncabezado(desde, hasta);

        // If the dates match desdeValida and hastaValida, the lists already loaded are reused and
        // only procesarDatos runs again. Nothing in this block assigns those two fields, so the
        // reload branch runs unless other code sets them.
        if (desdeValida.equals(desde) && hastaValida.equals(hasta)) {
            // data and base are emptied on the cached path too, so procesarDatos starts from empty
            // lists and not from the loaded rows.
            data.clear();
            base.clear();
            procesarDatos();
        } else {

            tab_venta_productos.setDisable(false);
            tab_datos.setDisable(false);
            tab_encabezados.setDisable(false);
            tab_encabezados2.setDisable(false);
            tab_gastos.setDisable(false);

            // base, baseDescuentos, baseFormasPagos and data must already be non-null here, or
            // clear() throws. baseGastos and baseAnulaciones are only reassigned in this branch,
            // never cleared.
            base.clear();
            baseDescuentos.clear();
            baseFormasPagos.clear();
            data.clear();

            base = cargaDatos(desde, hasta);
            baseDescuentos = cargaDescuentos(desde, hasta);
            baseFormasPagos = cargaFormasDePagos(desde, hasta);
            baseGastos = cargaGastos(desde, hasta);
            baseAnulaciones = cargaAnulados(desde, hasta);
            procesarDatos();
        }
    }

    /**
     * Fills tabla_gastos directly with one HistGastos per expense in the inclusive date range.
     * Each row gets a HistUsuarios holding only the user id and name. The date strings are spliced
     * into the SQL text.
     */
    private void reporteGastos(String desde, String hasta) throws SQLException{
        String sql = "Select G.id, G.fecha, G.concepto, G.valor, G.caja, U.id idU, U.nombre usuario " +
                "From hist_gastos G " +
                "Inner Join hist_usuarios U On U.id=G.usuarios_id " +
                "Where (G.fecha>='" + desde + "' And G.fecha<='" + hasta + "');";
       
        conexion_hist con = new conexion_hist();

        SQL_hist consulta = new SQL_hist(con.getConnection(), sql);
        
        java.sql.ResultSet rs = consulta.GetResultado();
        
        
        while(rs.next()){
            
            HistUsuarios user = new HistUsuarios();
            user.setId( rs.getInt("idU"));
            user.setNombre(rs.getString("usuario"));
            
            HistGastos gasto = new HistGastos();
            gasto.setId(rs.getInt("id"));
            gasto.setFecha(rs.getDate("fecha"));
            gasto.setConcepto(rs.getString("concepto"));
            gasto.setValor(rs.getBigDecimal("valor"));
            gasto.setCaja(rs.getInt("caja"));
            gasto.setUsuariosId(user);
            tabla_gastos.getItems().add(gasto);
        }
        // The connection is closed only when the loop ends normally. An SQLException thrown by
        // next() or a getter leaves it open.
        con.desconectar();
        tabla_gastos.refresh();
        
    }
        
    /**
     * Loads the same expense rows as reporteGastos, minus the user name. Each becomes a dataPrint
     * keyed by expense id, with concepto as the description and valor converted to double as the
     * total.
     */
    private ArrayList<dataPrint> cargaGastos(String desde, String hasta) throws SQLException{
        
        ArrayList<dataPrint> result = new ArrayList<>();
        
        String sql = "Select G.id, G.fecha, G.concepto, G.valor, G.caja, U.id idU " +
                "From hist_gastos G " +
                "Inner Join hist_usuarios U On U.id=G.usuarios_id " +
                "Where (G.fecha>='" + desde + "' And G.fecha<='" + hasta + "');";
        
        conexion_hist con = new conexion_hist();

        SQL_hist consulta = new SQL_hist(con.getConnection(), sql);
        
        java.sql.ResultSet rs = consulta.GetResultado();
        
        while(rs.next()){
            dataPrint d = new dataPrint();
            d.setId(rs.getInt("id"));
            d.setDescipcion(rs.getString("concepto"));
            d.setTotal(rs.getDouble("valor"));
            result.add(d);
        }
        con.desconectar();
        
        return result;
    }
    /**
     * Returns one data row per sale line in the date range. The SQL aliases idReceta as recipe_id,
     * which is always 0 here.
     */
    public ArrayList<data> cargaDatos(String desde, String hasta) throws SQLException {
        ArrayList<data> datos = new ArrayList<>();

        // Rows whose document type has operacion '-' come back with precio, ventaNeta, descuentos,
        // every tax and propina negated, so such documents subtract from every sum built on these
        // rows. Cantidad is not negated, so a quantity total still adds those rows.
        String sqlWhere = "Select T.idD, T.idE, T.idTerminal, T.idCentroCosto, T.idOrderType, T.idDocType, T.idProducto, T.recipe_id idReceta, T.idSubCategoria, T.idCategoria, T.idUser, T.idUMedida, T.cantidad,  if(T.operacion = '-', (T.precio) \t* -1, (T.precio)) precio,  if(T.operacion = '-', (T.ventaNeta)  * -1, (T.ventaNeta)) ventaNeta,  if(T.operacion = '-', (T.descuentos) * -1, (T.descuentos)) descuentos,  if(T.operacion = '-', (T.tax1) \t* -1, (T.tax1)) tax1, if(T.operacion = '-', (T.tax2) \t* -1, (T.tax2)) tax2, if(T.operacion = '-', (T.tax3) \t* -1, (T.tax3)) tax3, if(T.operacion = '-', (T.tax4) \t* -1, (T.tax4)) tax4, if(T.operacion = '-', (T.tax5) \t* -1, (T.tax5)) tax5, if(T.operacion = '-', (T.tax6) \t* -1, (T.tax6)) tax6, if(T.operacion = '-', (T.tax7) \t* -1, (T.tax7)) tax7, if(T.operacion = '-', (T.tax8) \t* -1, (T.tax8)) tax8, if(T.operacion = '-', (T.tax9) \t* -1, (T.tax9)) tax9, if(T.operacion = '-', (T.tax10)      * -1, (T.tax10))tax10, if(T.operacion = '-', (T.propina)    * -1, (T.propina))propina, T.Hora, T.terminal, T.centroCosto, T.orderType, T.docType, T.producto, T.subCategoria, T.categoria, T.mesero, T.uMedida " +
                "From (      Select doc.operacion, D.id idD, E.id idE, term.id idTerminal, centro.id idCentroCosto, orden.id idOrderType, doc.id idDocType, p.id idProducto, 0 recipe_id, S.id idSubCategoria, C.id idCategoria, D.idUser, Um.id idUMedida,      Round(D.cantidad,6) cantidad, Round(D.precio,6) precio, Round((D.cantidad * D.precio),6) ventaNeta, Round(D.descuento,6) descuentos, Round(D.propina,6) propina,      Round(tax1,6) tax1, Round(tax2,6) tax2, Round(tax3,6) tax3, Round(tax4,6) tax4, Round(tax5,6) tax5, Round(tax6,6) tax6, Round(tax7,6) tax7, Round(tax8,6) tax8, Round(tax9,6) tax9, Round(tax10,6) tax10,      If(          Minute(D.horatransaccion)<30, Concat(Concat(Date_Format(D.horatransaccion,'%H'),':00 - '), Date_Format(D.horatransaccion,'%H'),':30'), Concat(Concat(Date_Format(D.horatransaccion,'%H'),':30 - '),          Date_Format(Date_Add(D.horatransaccion, Interval 1 Hour),'%H'),':00')      ) As Hora      , term.nombre terminal, centro.nombre centroCosto, orden.nombre orderType, doc.nombre docType, Concat(D.descripcion, ' ', D.descripcion2) producto2, P.nombre producto, S.nombre subCategoria, c.nombre categoria, U.nombre mesero, Um.nombre uMedida      From hist_venta_deta_plus D      Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.tipodoc      Inner Join hist_tipo_orden              orden   On orden.id         = E.id_Ordertype      Inner Join hist_tipo_documento          doc     On doc.id           = E.tipodoc      Inner Join hist_terms                   term    On term.id          = E.terminal      Inner Join hist_centro_costos           centro  On centro.id        = term.centro_costos      Inner Join hist_productos               P       On P.id             = D.id_plu      Inner Join hist_productos_sub_categoria S       On S.id             = P.productos_sub_categoria_id      Inner Join hist_productos_categoria     C       On C.id             = S.productos_categoria_id      Inner Join hist_usuarios                U       On U.id             = D.iduser      Inner Join hist_unidad_medida           Um      On Um.id            = D.id_umedida      Where E.anulado = '0' And D.borrado = false And (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') ) T Order By T.idE, T.idD;";

        conexion_hist whereCon = new conexion_hist();
        SQL_hist whereSql = new SQL_hist(whereCon.getConnection(), sqlWhere);

        java.sql.ResultSet rs = whereSql.GetResultado();

        while (rs.next()) {
            int idD = rs.getInt("idD");
            int idE = rs.getInt("idE");
            int idTerminal = rs.getInt("idTerminal");
            int idCentroCosto = rs.getInt("idCentroCosto");
            int idOrderType = rs.getInt("idOrderType");
            int idDocType = rs.getInt("idDocType");
            int idProducto = rs.getInt("idProducto");
            int idReceta = rs.getInt("idReceta");
            int idSubCategoria = rs.getInt("idSubCategoria");
            int idCategoria = rs.getInt("idCategoria");
            int idUser = rs.getInt("idUser");
            int idUMedida = rs.getInt("idUMedida");
            Double cantidad = rs.getDouble("cantidad");
            Double precio = rs.getDouble("precio");
            Double ventaNeta = rs.getDouble("ventaNeta");
            Double descuentos = rs.getDouble("descuentos");
            Double imp1 = rs.getDouble("tax1");
            Double imp2 = rs.getDouble("tax2");
            Double imp3 = rs.getDouble("tax3");
            Double imp4 = rs.getDouble("tax4");
            Double imp5 = rs.getDouble("tax5");
            Double imp6 = rs.getDouble("tax6");
            Double imp7 = rs.getDouble("tax7");
            Double imp8 = rs.getDouble("tax8");
            Double imp9 = rs.getDouble("tax9");
            Double imp10 = rs.getDouble("tax10");
            Double propina = rs.getDouble("propina");
            // The total is computed from the signed values as read, before descuentos is flipped
            // below. Propina is left out. Example: ventaNeta 100, descuentos 10, tax1 12 gives
            // 102.
            Double total = (ventaNeta - descuentos) + (imp1 + imp2 + imp3 + imp4 + imp5 + imp6 + imp7 + imp8 + imp9 + imp10);
            String hora = rs.getString("hora");
            String terminal = rs.getString("terminal");
            String centroCosto = rs.getString("centroCosto");
            String orderType = rs.getString("orderType");
            String docType = rs.getString("docType");
            String producto = rs.getString("producto");
            String subCategoria = rs.getString("subCategoria");
            String categoria = rs.getString("categoria");
            String mesero = rs.getString("mesero");
            String uMedida = rs.getString("uMedida");

            data dato = new data();
            dato.setIdD(idD);
            dato.setIdE(idE);
            dato.setIdTerminal(idTerminal);
            dato.setIdCentroCosto(idCentroCosto);
            dato.setIdOrderType(idOrderType);
            dato.setIdDocType(idDocType);
            dato.setIdProducto(idProducto);
            dato.setIdReceta(idReceta);
            dato.setIdSubCategoria(idSubCategoria);
            dato.setIdCategoria(idCategoria);
            dato.setIdUser(idUser);
            dato.setIdUMedida(idUMedida);
            dato.setCantidad(cantidad);
            dato.setPrecio(precio);
            dato.setVentaNeta(ventaNeta);
            // The discount is stored with the opposite sign of the one used in the total. A sale
            // with a discount of 10 keeps -10, and a '-' document keeps +10.
            dato.setDescuentos(descuentos * -1);
            dato.setImp1(imp1);
            dato.setImp2(imp2);
            dato.setImp3(imp3);
            dato.setImp4(imp4);
            dato.setImp5(imp5);
            dato.setImp6(imp6);
            dato.setImp7(imp7);
            dato.setImp8(imp8);
            dato.setImp9(imp9);
            dato.setImp10(imp10);
            dato.setPropina(propina);
            dato.setTotal(total);
            dato.setHora(hora);
            dato.setTerminal(terminal);
            dato.setCentroCosto(centroCosto);
            dato.setOrderType(orderType);
            dato.setDocType(docType);
            dato.setProducto(producto);
            dato.setSubCategoria(subCategoria);
            dato.setCategoria(categoria);
            dato.setMesero(mesero);
            dato.setuMedida(uMedida);
            datos.add(dato);
        }
        whereCon.desconectar();

        return datos;
    }


}
