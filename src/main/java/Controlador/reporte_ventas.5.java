package Controlador;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Optional;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion;
import mysql.conexion_hist;

public class reporte_ventas implements Initializable {

    @FXML
    private RadioButton opt_prod_prod;
    @FXML
    private RadioButton opt_prod_sub;
    @FXML
    private RadioButton opt_centro_costos;

    @FXML
    private TableView<tabConfiguracion> tabla_productos;
    @FXML
    private TableView<tabConfiguracion> tabla_empleados;
    @FXML
    private TableView<tabConfiguracion> tabla_centro_costos;
    @FXML
    private TableView<tabConfiguracion> tabla_media_hora;
    @FXML
    private TableView<tabConfiguracion> tabla_tipo_documento;
    @FXML
    private TableView<tabConfiguracion> tabla_tipo_orden;
    private String codigo="";
    
    boolean valida;
    
    ArrayList<data> base;
    ArrayList<data> data;
    ArrayList<dataPrint> baseDescuentos;
    ArrayList<BaseProductos> baseProductos;

    private class PlusRecetas {
        int id_plu;
        int id_receta;

        public PlusRecetas(int id_plu, int id_receta) {
            this.id_plu = id_plu;
            this.id_receta = id_receta;
        }

        public void setId_plu(int id_plu) {
            this.id_plu = id_plu;
        }

        public void setId_receta(int id_receta) {
            this.id_receta = id_receta;
        }

        public int getId_plu() {
            return id_plu;
        }

        public int getId_receta() {
            return id_receta;
        }
    }
    
    private class recetas_costo{
        int id;
        Double costo;

        public recetas_costo(int id, Double costo) {
            this.id = id;
            this.costo = costo;
        }

        public recetas_costo() {
        }

        public int getId() {
            return id;
        }

        public Double getCosto() {
            return costo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCosto(Double costo) {
            this.costo = costo;
        }

        
    } 
 
    /**
     * Row model for the selection tables; the id is what the filters match against, and the check
     * box holds the row's state.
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

    
    public ArrayList<dataPrint> cargaDescuentos(String desde, String hasta) throws SQLException{
        ArrayList<dataPrint> datos = new ArrayList<>();
        ArrayList<String> descuentos = new ArrayList<>();
        conexion conexion1 = new conexion();
        // The name list is read from the main connection while the sales come from the history
        // connection, so both databases must share the same discount ids.
        SQL consulta = new SQL(conexion1.getConnection(), "Select * From descuentos;");
        ResultSet result = consulta.GetResultado();
        while (result.next()) {
            descuentos.add(result.getString("nombre"));
        }
        conexion1.desconectar();

        // Inner rows are one per detail line (transaction = 1) and carry a sign flip when the
        // document type's operation is '-', so returns subtract from the total; the outer query
        // sums per discount id.
        String sqlDescuentos = "Select T.id, Sum(T.total) total, Sum(T.transaccion) transacciones From ( " +
"Select D.id_descuento id, 1 transaccion, if(T.operacion='-', Sum(D.valor) * -1, Sum(D.valor)) total " +
"From hist_venta_deta_descuentos D " +
"Inner Join hist_venta_enca E On E.id=D.id_encaventa " +
"Inner Join hist_tipo_documento T On T.id=E.tipodoc " +
"Where E.anulado='0' And (E.fechanegocio>=? And E.fechanegocio<=?) And E.borrada = false Group By D.id) T Group By T.id;";

        conexion_hist con = new conexion_hist();
        PreparedStatement sql = con.getConnection().prepareStatement(sqlDescuentos);
        sql.setString(1, desde);
        sql.setString(2, hasta);
        ResultSet rs = sql.executeQuery();
        while (rs.next()) {
            dataPrint dato = new dataPrint();
            // Discount names are looked up by position, so id N maps to the Nth row of
            // "descuentos" in the order returned; this assumes ids start at 1 with no gaps, and an
            // id past the list size throws IndexOutOfBoundsException.
            dato.setDescipcion(descuentos.get(rs.getInt("id") - 1));
            dato.setTransacciones(rs.getInt("transacciones"));
            dato.setTotal(rs.getDouble("total"));
            datos.add(dato);
        }
        con.desconectar();
        return datos;
    }

    private class DetalleFormaPagos {

        int id_enca;
        int id_formaPago;
        String forma_pago;
        Double total;

        public DetalleFormaPagos() {
        }

        public DetalleFormaPagos(int id_enca, int id_formaPago, String forma_pago, Double total) {
            this.id_enca = id_enca;
            this.id_formaPago = id_formaPago;
            this.forma_pago = forma_pago;
            this.total = total;
        }

        public int getId_enca() {
            return id_enca;
        }

        public int getId_formaPago() {
            return id_formaPago;
        }

        public String getForma_pago() {
            return forma_pago;
        }

        public Double getTotal() {
            return total;
        }

        public void setId_enca(int id_enca) {
            this.id_enca = id_enca;
        }

        public void setId_formaPago(int id_formaPago) {
            this.id_formaPago = id_formaPago;
        }

        public void setForma_pago(String forma_pago) {
            this.forma_pago = forma_pago;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

    }

    public ArrayList<dataPrint> cargaFormasDePagos(String desde, String hasta) throws SQLException {
        ArrayList<String> descuentos = new ArrayList<>();
        conexion conexion1 = new conexion();
        SQL consulta = new SQL(conexion1.getConnection(), "Select * From formas_de_pago;");
        ResultSet result = consulta.GetResultado();
        while (result.next()) {
            descuentos.add(result.getString("nombre"));
        }
        conexion1.desconectar();

        String sqlDescuentos = "Select T.id_enca, T.id_forma_pago, T.id_terminal, T.id_tipoDoc, T.id_orderType, T.id_centroCosto, "
                + "Sum(T.total) total, Sum(T.transaccion) transacciones From ( "
                + " Select E.id id_enca, D.id_forma_pago id_forma_pago, E.terminal id_terminal, C.centro_costos id_centroCosto,   "
                + "E.tipodoc id_tipoDoc, E.id_Ordertype id_orderType, 1 transaccion, if(T.operacion='-', Sum(D.valor) * -1, Sum(D.valor)) total  "
                + " From hist_venta_deta_pagos D   "
                + " Inner Join hist_venta_enca E On E.id=D.id_encaventa Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + "Inner Join hist_terms C On C.id=E.terminal  "
                + " Where E.anulado='0' And (E.fechanegocio>=? And E.fechanegocio<=?) And E.borrada = false Group By D.id ) T Group By T.id_forma_pago "
                + "Order By T.id_enca Asc;";
        Boolean valida = true;
        ArrayList<tabConfiguracion> terminals = new ArrayList<>();
        ArrayList<tabConfiguracion> documentsType = new ArrayList<>();
        ArrayList<tabConfiguracion> OrderType = new ArrayList<>();
        terminals.addAll(tabla_centro_costos.getItems());
        documentsType.addAll(tabla_tipo_documento.getItems());
        OrderType.addAll(tabla_tipo_orden.getItems());
        ArrayList<DetalleFormaPagos> base = new ArrayList<>();
        conexion_hist con = new conexion_hist();
        PreparedStatement sql = con.getConnection().prepareStatement(sqlDescuentos);
        sql.setString(1, desde);
        sql.setString(2, hasta);
        ResultSet rs = sql.executeQuery();
        while (rs.next()) {
            // A row is kept only if its document type, terminal (or cost centre) and order type
            // all appear in the corresponding tables; an empty table therefore drops every row.
            valida = true;
            if (searchTabConfiguracion(rs.getInt("id_tipoDoc"), documentsType) == null) {
                valida = false;
            }
            // With the cost-centre option selected, the same terminals table is matched against
            // the cost-centre id instead of the terminal id.
            if (opt_centro_costos.isSelected()) {
                if (searchTabConfiguracion(rs.getInt("id_centroCosto"), terminals) == null) {
                    valida = false;
                }
            } else {
                if (searchTabConfiguracion(rs.getInt("id_terminal"), terminals) == null) {
                    valida = false;
                }
            }
            if (searchTabConfiguracion(rs.getInt("id_orderType"), OrderType) == null) {
                valida = false;
            }
                
            if (valida) {
                DetalleFormaPagos pago = new DetalleFormaPagos();
                pago.setId_enca(rs.getInt("id_enca"));
                pago.setId_formaPago(rs.getInt("id_forma_pago"));
                // Same positional lookup as the discounts: payment method id N takes the Nth name
                // read from "formas_de_pago", so a gap or reorder in that table gives the wrong
                // label or an out-of-range exception.
                pago.setForma_pago(descuentos.get(rs.getInt("id_forma_pago") - 1));
                pago.setTotal(rs.getDouble("total"));
                base.add(pago);
            }
        }
        con.desconectar();
        ArrayList<dataPrint> datos = new ArrayList<>();
        int transacciones = 0;
        int id_transacciones = 0;
        // each change of header id counts as a new transaction
        for (DetalleFormaPagos p : base) {
            if (id_transacciones != p.getId_enca()) {
                transacciones++;
                id_transacciones = p.getId_enca();
            }
            inData(p.getId_formaPago(), p.getForma_pago(), transacciones, p.getTotal(), datos);
        }
        return datos;
    }

    public ArrayList<dataPrint> cargaAnulados(String desde, String hasta) throws SQLException {
        ArrayList<dataPrint> datos = new ArrayList<>();
        
        // Same shape as the discount query but over payment lines of rows where borrada is true;
        // the description is left blank, so each result row has only a count and a signed total.
        String sqlDescuentos = "Select T.id, Sum(T.total) total, Sum(T.transaccion) transacciones From ( " +
"Select D.id_forma_pago id, 1 transaccion, if(T.operacion='-', Sum(D.valor) * -1, Sum(D.valor)) total " +
"From hist_venta_deta_pagos D " +
"Inner Join hist_venta_enca E On E.id=D.id_encaventa " +
"Inner Join hist_tipo_documento T On T.id=E.tipodoc " +
"Where E.anulado='0' And (E.fechanegocio>=? And E.fechanegocio<=?) And E.borrada = true Group By D.id) T Group By T.id;";

        conexion_hist con = new conexion_hist();
        PreparedStatement sql = con.getConnection().prepareStatement(sqlDescuentos);
        sql.setString(1, desde);
        sql.setString(2, hasta);
        ResultSet rs = sql.executeQuery();
        while (rs.next()) {
            dataPrint dato = new dataPrint();
            
            dato.setDescipcion("");
            dato.setTransacciones(rs.getInt("transacciones"));
            dato.setTotal(rs.getDouble("total"));
            datos.add(dato);
        }
        con.desconectar();
        return datos;
    }

    

    public void procesarDatos() throws SQLException, IOException {
        ArrayList<tabConfiguracion> productos = new ArrayList<>();
        ArrayList<tabConfiguracion> centroCostos = new ArrayList<>();
        ArrayList<tabConfiguracion> terminals = new ArrayList<>();
        ArrayList<tabConfiguracion> empleados = new ArrayList<>();
        ArrayList<tabConfiguracion> times = new ArrayList<>();
        ArrayList<tabConfiguracion> documentsType = new ArrayList<>();
        productos.addAll(tabla_productos.getItems());
        terminals.addAll(tabla_centro_costos.getItems());
        empleados.addAll(tabla_empleados.getItems());
        times.addAll(tabla_media_hora.getItems());
        centroCostos.addAll(tabla_tipo_orden.getItems());
        documentsType.addAll(tabla_tipo_documento.getItems());
        // baseProductos is rebuilt on every call, but data is never cleared here, so repeated
        // calls append to whatever it already holds.
        baseProductos.clear();
        // Nothing is processed or reported only when both base and baseDescuentos are empty; if
        // only discounts exist, the loop does nothing but hacerReporte still runs.
        if (base.size()<=0 && baseDescuentos.size()<=0) {
            System.out.println("Sin datos que procesar");
        }else{
            base.forEach(m->{
            // valida is a field rather than a local because the lambda cannot assign a local
            // variable; it is reset at the start of each row.
            valida = true;
            // Which id is matched against the products table depends on the option: product,
            // subcategory, or category when neither product option is selected.
            if (opt_prod_prod.isSelected()) {
                if (searchTabConfiguracion(m.getIdProducto(), productos) == null) {
                    valida = false;
                }
            }else if(opt_prod_sub.isSelected()) {
                if (searchTabConfiguracion(m.getIdSubCategoria(), productos) == null) {
                    valida = false;
                }
            }else {
                 if (searchTabConfiguracion(m.getIdCategoria(), productos) == null) {
                    valida = false;
                }
            }
            if (opt_centro_costos.isSelected()) {
                if (searchTabConfiguracion(m.getIdCentroCosto(), terminals) == null) {
                    valida = false;
                }
            }else {
                if (searchTabConfiguracion(m.getIdTerminal(), terminals) == null) {
                    valida = false;
                }
            }
            if (searchTabConfiguracion(m.getIdUser(), empleados) == null) {
                valida = false;
            }
            // The half-hour filter matches on the hour string, so the times table entries must be
            // keyed in the same form as getHora returns.
            if (searchTabConfiguracion(m.getHora(), times) == null) {
                valida = false;
            }
            if (searchTabConfiguracion(m.getIdDocType(), documentsType) == null) {
                valida = false;
            }
            // The list named centroCostos actually holds the order-type table, so this is the
            // order-type filter.
            if (searchTabConfiguracion(m.getIdOrderType(), centroCostos) == null) {
                valida = false;
            }
            if (valida) {
                // Unboxed Double addition: any null tax value throws NullPointerException here.
                Double moveImpuestos = m.getImp1() + m.getImp2() + m.getImp3()
                        + m.getImp4() + m.getImp5() + m.getImp6() + m.getImp7() + 
                        m.getImp8() + m.getImp9() + m.getImp10();
                // Rows are merged into one product line when category, subcategory, product name
                // and price all match; the same product sold at two prices gives two lines, and
                // the first row's codes and recipe id are kept.
                BaseProductos moveBaseProductos = searchBaseProductos(m.getIdCategoria(),
                        m.getIdSubCategoria(), m.getProducto(), m.precio, baseProductos);
                if (moveBaseProductos == null) {
                    BaseProductos mBaseProductos = new BaseProductos();
                    mBaseProductos.setIdCategoria(m.getIdCategoria());
                    mBaseProductos.setIdSubCategoria(m.getIdSubCategoria());
                    mBaseProductos.setIdProducto(m.getIdProducto());
                    mBaseProductos.setIdReceta(m.getIdReceta());
                    mBaseProductos.setCategoria(m.getCategoria());
                    mBaseProductos.setSubCategoria(m.getSubCategoria());
                    mBaseProductos.setProducto(m.getProducto());
                    mBaseProductos.setCantidad(m.getCantidad());
                    mBaseProductos.setPrecio(m.getPrecio());
                    mBaseProductos.setDescuentos(m.getDescuentos());
                    mBaseProductos.setImpuestos(moveImpuestos);
                    mBaseProductos.setTotal(m.getTotal());
                    String codigo = buscar_codigo(m.getIdProducto());
                    
                    // trim() on the looked-up code throws NullPointerException if buscar_codigo
                    // returns null.
                    mBaseProductos.setCodigo(codigo.trim());

                    baseProductos.add(mBaseProductos);
                } else {
                    // Merging adds quantity, discounts, taxes and total; price is not summed
                    // because it is part of the match key.
                    moveBaseProductos.setCantidad(moveBaseProductos.getCantidad()
                            + m.getCantidad());
                    moveBaseProductos.setDescuentos(moveBaseProductos.getDescuentos()
                            + m.getDescuentos());
                    moveBaseProductos.setImpuestos(moveBaseProductos.getImpuestos()
                            + moveImpuestos);
                    moveBaseProductos.setTotal(moveBaseProductos.getTotal()
                            + m.getTotal());
                    
                }

                int idD = m.getIdD(); int idE = m.getIdE(); int idTerminal = m.getIdTerminal();
                    int idCentroCosto = m.getIdCentroCosto(); int idOrderType = m.getIdOrderType(); 
                    int idDocType = m.getIdDocType(); int idProducto = m.getIdProducto(); 
                    int idSubCategoria = m.getIdSubCategoria(); int idCategoria = m.getIdCategoria(); 
                    int idUser = m.getIdUser(); int idUMedida = m.getIdUMedida();
                    
                    Double cantidad = m.getCantidad(); Double precio = m.getPrecio(); 
                    Double ventaNeta = m.getVentaNeta(); Double descuentos = m.getDescuentos();
                    Double imp1 =  m.getImp1(); Double imp2 =  m.getImp2(); Double imp3 =  m.getImp3(); Double imp4 =  m.getImp4(); Double imp5 =  m.getImp5(); 
                    Double imp6 =  m.getImp6(); Double imp7 =  m.getImp7(); Double imp8 =  m.getImp8(); Double imp9 =  m.getImp9(); Double imp10 =  m.getImp10(); 
                    Double propina = m.getPropina(); Double total = m.getTotal();
                   
                    String hora = m.getHora(); String terminal = m.getTerminal(); String centroCosto = m.getCentroCosto();
                    String orderType = m.getOrderType(); String docType = m.getDocType(); String producto = m.getProducto(); 
                    String subCategoria = m.getSubCategoria(); String categoria = m.getCategoria(); 
                    String mesero = m.getMesero(); String uMedida = m.getuMedida();
              
                // A separate copy of every accepted row is added to data, so later report code
                // sees only rows that passed the filters.
                data dato = new data();
                dato.setIdD(idD); dato.setIdE(idE); dato.setIdTerminal(idTerminal);
                dato.setIdCentroCosto(idCentroCosto); dato.setIdOrderType(idOrderType); dato.setIdDocType(idDocType);
                dato.setIdProducto(idProducto); dato.setIdSubCategoria(idSubCategoria); dato.setIdCategoria(idCategoria); 
                dato.setIdUser(idUser); dato.setIdUMedida(idUMedida);
                
                dato.setCantidad(cantidad); dato.setPrecio(precio); dato.setVentaNeta(ventaNeta); dato.setDescuentos(descuentos);
                dato.setImp1(imp1); dato.setImp2(imp2); dato.setImp3(imp3); dato.setImp4(imp4); dato.setImp5(imp5);
                dato.setImp6(imp6); dato.setImp7(imp7); dato.setImp8(imp8); dato.setImp9(imp9); dato.setImp10(imp10);
                dato.setPropina(propina); dato.setTotal(total);
                
                dato.setHora(hora); dato.setTerminal(terminal); dato.setCentroCosto(centroCosto); dato.setOrderType(orderType);
                dato.setDocType(docType); dato.setProducto(producto); dato.setSubCategoria(subCategoria);
                dato.setCategoria(categoria);  dato.setMesero(mesero); dato.setuMedida(uMedida);
                data.add(dato);
            }

        });
        hacerReporte();
        }
        
        
    }

    /**
     * Returns the first recipe-cost entry with a matching id, or null when none matches.
     */
    private recetas_costo buscarRecetasCostos (ArrayList<recetas_costo> lista, int id) {
        Optional<recetas_costo> buscado = lista.stream()
                .filter((p) -> p.getId() == id)
                .findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    /**
     * Returns the first entry whose PLU id matches, or null when none matches; the recipe id is
     * not considered.
     */
    private PlusRecetas buscarPlusRecetas (ArrayList<PlusRecetas> lista, int id) {
        Optional<PlusRecetas> buscado = lista.stream()
                .filter((p) -> p.getId_plu() == id)
                .findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

}
