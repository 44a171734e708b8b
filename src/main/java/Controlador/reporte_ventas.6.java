package Controlador;

import DAO.ImpresoresTypeDao;

import clases.FECHAS;
import clases.Idioma;
import clases.LineaReporteador;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.Utilitis;
import clases.objetoPrinter;

import dratenix.ImpresoresType;
import melvania.clases.Dashboard;
import melvania.clases.ProductoCosto;
import melvania.clases.Recursos;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.DatePicker;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;
import mysql.conexion_hist;

public class reporte_ventas implements Initializable {
@FXML private DatePicker dpk_desde,dpk_hasta;
Idioma idioma;
Utilitis utiliti;
int moveTransaccion=0;
int tranProductos=0,tranTerminal=0,tranCentroCostos=0,tranMeseros=0,tranHoras=0,tranDocType=0,tranOrderType=0,tranDiscounts=0,tranTaxes=0,tranPagos=0; 
byte alingIzquierda,alingCentro; 
String fontPequeña,fontMediana;
boolean negrita,noNegrita;
ArrayList<data>data;
ArrayList<dataPrint>baseDescuentos;
ArrayList<dataPrint>baseFormasPagos;
ArrayList<dataPrint>baseAnulaciones;
ArrayList<Row_print> Rows;
ArrayList<LineaReporteador> RowsProductos;
ArrayList<BaseProductos>baseProductos;
ArrayList<BaseProductos>reporteProductosExcel;


private class PlusRecetas{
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

    public recetas_costo() {
    }

    
    
    public recetas_costo(int id, Double costo) {
        this.id = id;
        this.costo = costo;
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
public void hacerReporte()throws SQLException, IOException {
//Se agregan las variables impuestos de la sucursal para imprimirlas en el reporte.
ArrayList<String>discountName=new ArrayList<String>(); //Lista que contiene los nombres de los impuestos de la sucursal.
        conexion con=new conexion(); 
        SQL sql=new SQL(con.getConnection(), "Select * From impuestos;");
        ResultSet rs=sql.GetResultado();
        while(rs.next()){
        discountName.add(rs.getString("nombre"));
        }
//Inicio. Obtengo el tipo de costo
int variablesConfiguracion_tipoCosto=0;
SQL sql_tipoCosto=new SQL(con.getConnection(), "Select tipo_costo From variables_configuracion;");
        ResultSet rs_tipoCosto=sql_tipoCosto.GetResultado();
        // If variables_configuracion holds several rows, the last row read wins. If it holds none,
        // the cost type stays 0.
        while(rs_tipoCosto.next()){
        variablesConfiguracion_tipoCosto=rs_tipoCosto.getInt("tipo_costo");
        }
//Fin. Obtengo el tipo de costo

//Inicio. Obtengo el Costo de las recetas
ArrayList<recetas_costo> RecetasCostos= new ArrayList<>();
// The recipe cost is the sum of the costs of the ingredients in the recipe, grouped by recipe id.
// A recipe with no detail rows is left out by the inner joins.
String str_recetas="Select E.id, E.nombre, Sum(I.costo) costo From receta_enca E Inner Join receta_deta D On E.id=D.enca_receta_id Inner Join ingrediente I On I.id=D.ingrediente_id Group By E.id;";
SQL sql_recetas=new SQL(con.getConnection(), str_recetas);
        ResultSet rs_recetas=sql_recetas.GetResultado();
        while(rs_recetas.next()){
        RecetasCostos.add(new recetas_costo(rs_recetas.getInt("id"),rs_recetas.getDouble("costo")));
        }
//Fin. Obtengo el Costo de las recetas

//Inicio. Obtengo el plu con receta en la tabla plus
ArrayList<PlusRecetas> PluReceta= new ArrayList<>();
// Only plus whose recipe_id is greater than 0 are read, so plus without a recipe never enter
// PluReceta.
String str_plusRecetas="Select id, recipe_id From plus Where recipe_id >0;";
SQL sql_plusRecetas=new SQL(con.getConnection(), str_plusRecetas);
        ResultSet rs_plusRecetas=sql_plusRecetas.GetResultado();
        while(rs_plusRecetas.next()){
        PluReceta.add(new PlusRecetas(rs_plusRecetas.getInt("id"),rs_plusRecetas.getInt("recipe_id")));
        }
//Fin. Obtengo el plu con receta en la tabla plus
        con.desconectar();
        
    ArrayList<dataPrint>productos=new ArrayList<>();
    ArrayList<dataPrint>terminal=new ArrayList<>();
    ArrayList<dataPrint>centroCostos=new ArrayList<>();
    ArrayList<dataPrint>formaPagos=new ArrayList<>();
    ArrayList<dataPrint>meseros=new ArrayList<>();
    ArrayList<dataPrint>horas=new ArrayList<>();
    ArrayList<dataPrint>docType=new ArrayList<>();
    ArrayList<dataPrint>orderType=new ArrayList<>();
    ArrayList<dataPrint>generales=new ArrayList<>();
    ArrayList<dataPrint>meseroPropina=new ArrayList<>();
    ArrayList<dataPrint>descuentos=new ArrayList<>();
    ArrayList<dataPrint>taxes=new ArrayList<>();
    ArrayList<dataPrint>anulaciones=new ArrayList<>();
    moveTransaccion=0;
    tranProductos=0;
    tranTerminal=0;
    tranCentroCostos=0;
    tranMeseros=0;
    tranHoras=0;
    tranDocType=0;
    tranOrderType=0;
    tranDiscounts=0;
    tranTaxes=0;
    tranPagos=0;
    //ALMACENO LA INFO DEL DATA EN LAS COLECCIONES DE CADA REPORTE
       if (data.size()>0) {
           data.forEach((m) -> {
               // moveTransaccion is a field because a lambda can only assign fields, not local
               // variables. The same holds for the tran* counters.
               moveTransaccion=m.getIdE();
               
               int moveTranProductos=0;
               int moveTranTerminal=0;
               int moveTranMeseros=0;
               int moveTranHoras=0;
               int moveTranDocType=0;
               int moveTranOrderType=0;
               int moveTranDiscounts=0;
               int moveTranTaxes=0;
               int moveTranPagos=0;
               
               // Each tran* field remembers the last transaction id seen by its section, so the
               // move flag is 1 only on the first row of a new transaction id. Rows of the same
               // transaction therefore count it once, while their totals are still summed.
               if(tranTerminal!=m.getIdE()){moveTranTerminal=1;tranTerminal=m.getIdE();};
               if(tranMeseros!=m.getIdE()){moveTranMeseros=1;tranMeseros=m.getIdE();};
               if(tranHoras!=m.getIdE()){moveTranHoras=1;tranHoras=m.getIdE();};
               if(tranDocType!=m.getIdE()){moveTranDocType=1;tranDocType=m.getIdE();};
               if(tranOrderType!=m.getIdE()){moveTranOrderType=1;tranOrderType=m.getIdE();};
               if(tranPagos!=m.getIdE()){moveTranPagos=1;tranPagos=m.getIdE();};
               
            // The cost center line reuses moveTranTerminal, because no separate cost center flag
            // is computed; both sections count a transaction on the same row.
            inData(m.getIdCentroCosto(), m.getCentroCosto(), moveTranTerminal, m.getTotal(),centroCostos);
            inData(m.getIdTerminal(), m.getTerminal(), moveTranTerminal, m.getTotal(),terminal);
            
            // The four general lines use fixed ids 1 to 4 and a move flag of 0, so they only add
            // amounts and never count transactions. For example, a row with cantidad 2 and precio
            // 5.50 adds 11.00 to "Venta Neta".
            inData(1, "Venta Neta", 0, (m.getCantidad()*m.getPrecio()), generales);
            inData(2, "Descuentos", 0, m.getDescuentos(), generales);
            // The tax line is the sum of all ten tax columns of the row, so it must change if the
            // number of tax columns changes.
            inData(3, "Impuestos", 0, (m.getImp1()+m.getImp2()+m.getImp3()+m.getImp4()+m.getImp5()+m.getImp6()+m.getImp7()+m.getImp8()+m.getImp9()+m.getImp10()), generales);
            inData(4, "Propina", 0, m.getPropina(), generales);

            inData(m.getIdUser(), m.getMesero(), moveTranMeseros, m.getPropina(), meseroPropina);
            inData(m.getIdUser(), m.getMesero(), moveTranMeseros, m.getTotal(),meseros);
            inData(m.getHora(), m.getHora(), moveTranHoras, m.getTotal(),horas);
            inData(m.getIdDocType(), m.getDocType(), moveTranDocType, m.getTotal(), docType);
            inData(m.getIdOrderType(), m.getOrderType(), moveTranOrderType, m.getTotal(), orderType);
            
            // The tax columns are matched to tax names by position: column n takes the n-th row
            // read from impuestos, in the order the query returns them. A nonzero column with no
            // matching name row makes get() throw IndexOutOfBoundsException.
            if(m.getImp1()!=0)
            inData(1,discountName.get(0), 0, m.getImp1(), taxes);
            if(m.getImp2()!=0)
            inData(2, discountName.get(1), 0, m.getImp2(), taxes);
            if(m.getImp3()!=0)
            inData(3,discountName.get(2), 0, m.getImp3(), taxes);
            if(m.getImp4()!=0)
            inData(4, discountName.get(3), 0, m.getImp4(), taxes);
            if(m.getImp5()!=0)
            inData(5, discountName.get(4), 0, m.getImp5(), taxes);
            if(m.getImp6()!=0)
            inData(6, discountName.get(5), 0, m.getImp6(), taxes);
            if(m.getImp7()!=0)
            inData(7, discountName.get(6), 0, m.getImp7(), taxes);
            if(m.getImp8()!=0)
            inData(8, discountName.get(7), 0, m.getImp8(), taxes);
            if(m.getImp9()!=0)
            inData(9, discountName.get(8), 0, m.getImp9(), taxes);
            if(m.getImp10()!=0)
            inData(10, discountName.get(9), 0, m.getImp10(), taxes);
            
           });}else{System.out.println("El dato no es mayor a 0");}
        
        
    //INICIO CONTENIDO DEL REPORTE PRINT
    Rows.clear();
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("---------------------------", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow(idioma.traducir("Desde")+": "+FECHAS.convierte_a_fecha_segunformato_variables_configuracion(dpk_desde), "", "", "", negrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow(idioma.traducir("Hasta")+": "+FECHAS.convierte_a_fecha_segunformato_variables_configuracion(dpk_hasta), "", "", "", negrita, alingCentro, fontPequeña));
    
    try {
        Rows.add(agregarLineaRow(idioma.traducir("FechaImpresion")+": "+FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual())+" "+FECHAS.Get_hora_am_pm(FECHAS.FechaActualHora()),"", "", "", negrita, alingCentro, fontPequeña));
    } catch (ParseException ex) {
        Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
    }
    
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("---------------------------", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    
    
        //Ventas Generales
        Rows.add(agregarLineaRow("Ventas Generales", "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(generales);//INFORMACIÓN VENTAS GENERALES
        
        //F.Pago
        Rows.add(agregarLineaRow(idioma.traducir("Formasdepago"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(baseFormasPagos);//INFORMACIÓN FORMA DE PAGO
        
        //Impuestos
        if(taxes.size()>1){
        Rows.add(agregarLineaRow(idioma.traducir("Impuestos"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(taxes);//INFORMACIÓN IMPUESTOS
        }
        if(baseDescuentos.size()>0){}
        //Descuentos
        Rows.add(agregarLineaRow(idioma.traducir("Descuentos"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(baseDescuentos);//INFORMACIÓN DESCUENTOS
        
        //Tipo de documento
        Rows.add(agregarLineaRow(idioma.traducir("TipoDoc"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(docType);//INFORMACIÓN TIPO DE DOCUMENTO
        
        //Tipo de Orden
        Rows.add(agregarLineaRow(idioma.traducir("TipoOrden"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(orderType);//INFORMACIÓN TIPO DE ORDEN
        
        //Propina por mesero
        Rows.add(agregarLineaRow("Propina por mesero", "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(meseroPropina);//INFORMACION PROPINA POR MESERO
        
        //Anulaciones
        Rows.add(agregarLineaRow("Anulaciones", "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(baseAnulaciones);//INFORMACION DE ANULACIONES.
        
        //Ventas Por hora
        Rows.add(agregarLineaRow(idioma.traducir("Ventas_x_hora"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(horas);//INFORMACIÓN DE VENTAS POR HORA
        
        //Centro de costo
        Rows.add(agregarLineaRow(idioma.traducir("CentroCostos"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(centroCostos);//INFORMACION CENTRO DE COSTO.
        
        //Terminal
        Rows.add(agregarLineaRow("Terminal", "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(terminal);//INFORMACION TERMINAL
        
        // The factory is opened only to read printer type 1, and it is closed right after.
        // impTypeObj is detached from then on and is only passed to the printer objects.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ImpresoresTypeDao impType = new ImpresoresTypeDao(Manager);
        ImpresoresType impTypeObj=impType.findById(1);
        Manager.close();
        Factory.close();
        
    // objetoprinter2 is the backup printer of the main printer and of the product printer. It is
    // built first so that both can refer to it.
    objetoPrinter objetoprinter2 =new objetoPrinter();
        objetoprinter2.setBoud("9100");
        objetoprinter2.setIdprinter("1");
        objetoprinter2.setIp_printer_name("192.168.1.11");
        objetoprinter2.setLineas_botton("5");
        objetoprinter2.setLineas_top("5");
        objetoprinter2.setTipoprinter(impTypeObj);
        
    objetoPrinter objetoprinter=new objetoPrinter();
        objetoprinter.setBoud("9100");
        objetoprinter.setIdprinter("1");
        objetoprinter.setIp_printer_name("192.168.1.11");
        objetoprinter.setLineas_botton("5");
        objetoprinter.setLineas_top("5");
        objetoprinter.setOPBackup(objetoprinter2);
        objetoprinter.setTipoprinter(impTypeObj);
        
    // The printed report is the contents of Rows. Rows is cleared at the start of this section, so
    // a job never carries lines from an earlier report.
    TrabajoImpresion job=new TrabajoImpresion(Rows,objetoprinter,"1", false, false);
    recibeTrabajoImpresion(job);
    //FIN DEL REPORTE PRINT
    
    
    
    
    
    //GENERA EL TOTAL DE PRODUCTOS Y LOS PORCENTAJES DE PARTICIPACIÓN.
    Double totalTotal=0.0;
    // productos is created empty in this method and nothing adds to it. Both loops over it do no
    // work, and totalTotal stays 0.0.
    for(int i=0;i<productos.size();i++){
    totalTotal+=productos.get(i).getTotal();
    }
    
    
       Double totCan=0.0,totSub=0.0,totDes=0.0,totImp=0.0,totTot=0.0,totPar=0.0;
       
    
    
     boolean colorLinea=true;
       for(int i=0;i<productos.size();i++){
        
        Reporte r=new Reporte();
        dataPrint prod=productos.get(i);
        r.setDescripcion(prod.getDescipcion());
        r.setuMedidaR("Unidad medida");
        r.setCantidad(prod.getCantidad());
        // The unit price is the line price divided by the quantity. A quantity of 0 gives Infinity
        // or NaN.
        r.setpUnitario(utiliti.redondear_double_2_decimales(prod.getPrecio()/prod.getCantidad()));
        r.setSubTotal(utiliti.redondear_double_2_decimales(prod.getSubTotal()));
        r.setDescuentos(utiliti.redondear_double_2_decimales(prod.getDescuentos()));
        r.setImpuestos(utiliti.redondear_double_2_decimales(prod.getImpuestos()));
        r.setTotal(utiliti.redondear_double_2_decimales(prod.getTotal()));
        // The share is the subtotal as a percent of the total of all products. For example, 25.00
        // out of 200.00 gives 12.5. A totalTotal of 0 gives NaN or Infinity.
        r.setPorcentaje((prod.subTotal*100)/totalTotal);
       
        totCan=totCan+prod.getCantidad();
        totSub=totSub+prod.getSubTotal();
        totDes=totDes+prod.getDescuentos();
        totImp=totImp+prod.getImpuestos();
        totTot=totTot+prod.getTotal();
        totPar=totPar+(prod.subTotal*100)/totalTotal;
        }
       
       //CREA EL REPORTE DETALLE RECORRIENDO LA COLEcCIÓN BASE
       RowsProductos.clear();
       
       //ORDENO POR CATEGORÍA, SUBCATEGORÍA Y PRODUCTO
        Collections.sort(baseProductos, Comparator.comparing(BaseProductos::getIdCategoria)
                                              .thenComparing(BaseProductos::getIdSubCategoria)
                                              .thenComparing(BaseProductos::getIdProducto));
        
     //PREPARO LA IMPRESIÓN
     objetoPrinter objetoprinterProductos=new objetoPrinter();
        objetoprinterProductos.setBoud("9100");
        objetoprinterProductos.setIdprinter("1");
        objetoprinterProductos.setIp_printer_name("192.168.1.11");
        objetoprinterProductos.setLineas_botton("5");
        objetoprinterProductos.setLineas_top("5");
        objetoprinterProductos.setOPBackup(objetoprinter2);
        objetoprinterProductos.setTipoprinter(impTypeObj);
        LineaReporteador row=new LineaReporteador();
        int moveCategoria=0;
        int moveSubCategoria=0;
        int moveProducto=0;
        String tab="  ";
        String lineaPunteada="______________________________________________________________________________________________________________";
        // The widths follow the column order of every detail and total line: quantity, product,
        // cost, price, discounts, taxes, total and profit. A text list must give its values in
        // that same order.
        ArrayList<Integer> anchoLineas=new ArrayList<>();
            anchoLineas.add(8);//Cant
            anchoLineas.add(33);//Producto
            anchoLineas.add(6);//Costo
            anchoLineas.add(8);//Precio
            anchoLineas.add(8);//Descuentos
            anchoLineas.add(8);//Impuestos
            anchoLineas.add(10);//Total
            anchoLineas.add(10);//Util $
            
        Utilitis u=new Utilitis();    
        
        //TOTALES 
        Double sumCantidad=0.0;Double sumDescuentos=0.0;Double sumImpuestos=0.0;Double sumTotal=0.0;
        Double sumCostos=0.0;Double sumUtilidad=0.0;
        
        Double sumTotCantidad=0.0;Double sumTotDescuentos=0.0;Double sumTotImpuestos=0.0;Double sumTotTotal=0.0;
        Double sumTotCostos=0.0;Double sumTotUtilidad=0.0;
        
        //BUSCAR LOS COSTOS DE LOS PRODUCTOS
        conexion_hist conHist=new conexion_hist();
        Dashboard dash=new Dashboard();
        // The product costs are read once for the whole date range with the configured cost type,
        // and the history connection is closed before the loop.
        ArrayList<ProductoCosto> productosCostos=dash.getCostoPromedioVentaProductos(Recursos.FechasLocalDateToString(dpk_desde.getValue()), 
                                                      Recursos.FechasLocalDateToString(dpk_hasta.getValue()), variablesConfiguracion_tipoCosto, conHist);
        conHist.desconectar();
        LineaReporteador prod=null;
        
        for(int i=1;i<=baseProductos.size();i++){
            BaseProductos b=baseProductos.get(i-1);
            
            //ENCABEZADO CATEGORÍA
            if(moveCategoria!=b.getIdCategoria()){
                String s;
                s=tab+idioma.traducir("Categoria")+" :"+b.getCategoria();
                crearLinea(s, true, "-fx-font-size:16px;",(byte)1,"");
                moveCategoria=b.getIdCategoria();
            }
            //ENCABEZADO SUBCATEGORÍA
            if(moveSubCategoria!=b.getIdSubCategoria()){
                //TOTAL DE SUBCATEGORÍA
                if(sumCantidad>0){
                String s;
                s=tab+tab+lineaPunteada;
                crearLinea(s, false, "-fx-font-size:14px;",(byte)1,"");
                
                LineaReporteador lineaTotal=new LineaReporteador();
                
                ArrayList<String> totales=new ArrayList<>();
                totales.add("Total");
                totales.add("");//NOMBRE PRODUCTO
                totales.add("0.00");//COSTO
                totales.add("0.00");//PRECIO
                totales.add(redondear_double_2_decimales(sumDescuentos));
                totales.add(redondear_double_2_decimales(sumImpuestos));
                totales.add(redondear_double_2_decimales(sumTotal));
                totales.add(redondear_double_2_decimales(sumUtilidad));
                lineaTotal.setAncho(anchoLineas);
                lineaTotal.setTexto(totales);
                crearLinea(lineaTotal,tab+tab);
                
                s=tab+tab+" ";
                crearLinea(s, true, "-fx-font-size:16px;",(byte)1,"");
                s=tab+tab+" ";
                crearLinea(s, true, "-fx-font-size:16px;",(byte)1,"");
                sumCantidad=0.0;sumDescuentos=0.0;sumImpuestos=0.0;sumTotal=0.0;sumUtilidad=0.0;
                }
                
                String s;
                s=tab+tab+" ";
                crearLinea(s, true, "-fx-font-size:16px;",(byte)1,"");
                s=tab+tab+idioma.traducir("Subcategoria")+" :"+b.getSubCategoria();
                crearLinea(s, true, "-fx-font-size:16px;",(byte)1,"");
                s=tab+tab+" ";
                crearLinea(s, true, "-fx-font-size:16px;",(byte)1,"");
                moveSubCategoria=b.getIdSubCategoria();
                
                //ANCHOS TITULOS DETALLE
                s=tab+tab+crearLineaTituloDetalle(anchoLineas);
                crearLinea(s, false, "-fx-font-size:14px;",(byte)1,"-fx-background-color: #616161; -fx-text-fill: #FFF !important; ");
                
                s=tab+tab+lineaPunteada;
                crearLinea(s, false, "-fx-font-size:14px;",(byte)1,"");
                
            }
            
             prod=new LineaReporteador();
            
            //BUSCO EL COSTO DEL PRODUCTO EN LA LISTA DE PRODUCTOS COSTOS.
            Double moveCosto=0.0;
            
            ProductoCosto productoCosto=dash.searchProductoCosto(b.getIdProducto(), productosCostos);
            // A product with no cost entry keeps a cost of 0. Its profit is then its whole total.
            if(productoCosto!=null) moveCosto=productoCosto.getCosto();
            else System.out.println("Este plu dio error en el costo id: "+b.getIdProducto()+" nombre: "+b.getProducto());
            
            BaseProductos prodXLS=new BaseProductos();
            prodXLS.setCategoria(b.getCategoria());
            prodXLS.setSubCategoria(b.getSubCategoria());
            prodXLS.setProducto(b.getProducto());
            prodXLS.setCodigo(b.getCodigo());
            prodXLS.setCantidad(utiliti.redondear_double_2_decimales(b.getCantidad()));
            prodXLS.setPrecio(utiliti.redondear_double_2_decimales(b.getPrecio()));
            prodXLS.setCosto(utiliti.redondear_double_2_decimales(moveCosto));
            prodXLS.setDescuentos(utiliti.redondear_double_2_decimales(b.getDescuentos()));
            prodXLS.setImpuestos(utiliti.redondear_double_2_decimales(b.getImpuestos()));
            prodXLS.setTotal(utiliti.redondear_double_2_decimales(b.getTotal()));
            // The profit is the total minus the unit cost times the quantity. For example, a total
            // of 30.00 with a cost of 4.00 and a quantity of 5 gives 10.00.
            prodXLS.setUtilidad(utiliti.redondear_double_2_decimales(b.getTotal()-(moveCosto*b.getCantidad())));
            
            // reporteProductosExcel is never cleared here, so a second run adds its rows after
            // those of the earlier run.
            reporteProductosExcel.add(prodXLS); //GUARDO LOS PRODUCTOS PARA EXPORTARLOS A EXCEL.
            
            ArrayList<String> texto=new ArrayList<>();
            texto.add(redondear_double_2_decimales(b.getCantidad()));//CANTIDAD
            texto.add(b.getProducto());//NOMBRE PRODUCTO
            texto.add(redondear_double_2_decimales(moveCosto));//COSTO
            texto.add(redondear_double_2_decimales(b.getPrecio()));//PRECIO
            texto.add(redondear_double_2_decimales(b.getDescuentos()));
            texto.add(redondear_double_2_decimales(b.getImpuestos()));
            texto.add(redondear_double_2_decimales(b.getTotal()));
            texto.add(redondear_double_2_decimales(b.getTotal()-(moveCosto*b.getCantidad())));//UTILIDAD
            
            // Costs and profit add 0.0 on every row, so the profit shown in the subtotal and grand
            // total lines is always 0.00 no matter what the per-product values are.
            sumCantidad=sumCantidad+b.getCantidad();sumCostos=sumCostos+0.0;
            sumDescuentos=sumDescuentos+b.getDescuentos();sumImpuestos=sumImpuestos+b.getImpuestos();sumTotal=sumTotal+b.getTotal();
            sumUtilidad=sumUtilidad+0.0;
            
            sumTotCantidad=sumTotCantidad+b.getCantidad();sumTotCostos=sumTotCostos+0.0;
            sumTotDescuentos=sumTotDescuentos+b.getDescuentos();sumTotImpuestos=sumTotImpuestos+b.getImpuestos();sumTotTotal=sumTotTotal+b.getTotal();
            sumTotUtilidad=sumTotUtilidad+0.0;
            
            prod.setTexto(texto);
            prod.setAncho(anchoLineas);
            
            // The row color alternates across the whole report, not per subcategory, so colorLinea
            // is kept from one group to the next.
            if(colorLinea){prod.setStyle("-fx-background-color: #e0e0e0;");colorLinea=false;} else{prod.setStyle("-fx-background-color: #FFF;");colorLinea=true;}
            
            //ESTA LINEA SE IMPRIME EN CADA PRODUCTO.
            crearLinea(prod,tab+tab);
            
        }
        
       //TOTAL DE LA ÚLTIMA SUBCATEGORÍA
       if(sumCantidad>0){
       String s;
       s=tab+tab+lineaPunteada;
       crearLinea(s, false, "-fx-font-size:14px;",(byte)1,"");

       LineaReporteador lineaTotal=new LineaReporteador();

       ArrayList<String> totales=new ArrayList<>();
       totales.add("Total");
       totales.add("");//NOMBRE PRODUCTO
       totales.add("0.00");//COSTO
       totales.add("0.00");//PRECIO
       totales.add(redondear_double_2_decimales(sumDescuentos));
       totales.add(redondear_double_2_decimales(sumImpuestos));
       totales.add(redondear_double_2_decimales(sumTotal));
       totales.add(redondear_double_2_decimales(sumUtilidad));
       lineaTotal.setAncho(anchoLineas);
       lineaTotal.setTexto(totales);
       crearLinea(lineaTotal,tab+tab);

       s=tab+tab+" ";
       crearLinea(s, true, "-fx-font-size:16px;",(byte)1,"");
       s=tab+tab+" ";
       crearLinea(s, true, "-fx-font-size:16px;",(byte)1,"");
       }
        
        System.out.println(
        "Cantidad: "+sumTotCantidad+
        " Descuentos: "+sumTotDescuentos+
        " Impuestos: "+sumTotImpuestos+
        " Total: "+sumTotTotal
        );
}
}
