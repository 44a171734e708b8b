package Controlador;
import clases.Idioma;
import clases.LineaReporteador;
import clases.Row_print;
import clases.Utilitis;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Optional;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import org.apache.poi.ss.usermodel.Row;

public class reporte_ventas implements Initializable {

    
    @FXML
    private VBox rep_productos;
        
    Idioma idioma;
    
    Utilitis utiliti;
    
    int move=0;
    String moneda="$";
    
    byte alingIzquierda;
    byte alingCentro;
    String fontPequeña;
    boolean negrita;
    boolean  noNegrita;
    
    ArrayList<Row_print> Rows;
    
    
    
   private String redondear_double_2_decimales(Double valor){
        // The "#.00" pattern drops the leading zero: 0.5 becomes ".50". It uses the default
        // locale's decimal separator.
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(valor);
    }
  
   
   /**
    * anchoLineas must hold at least 8 widths, one per column in this order. "Nombre" is the only
    * right-padded header, matching the text column.
    */
   private String crearLineaTituloDetalle(ArrayList<Integer> anchoLineas){
       
       
       String titulo = "";
       
       titulo=titulo + " "+rellenarEspaciosIzquierda(idioma.traducir("Cantidad"), anchoLineas.get(0))+" ";
       titulo = titulo +" "+rellenarEspaciosDerecha(idioma.traducir("Nombre"), anchoLineas.get(1))+" ";
       // "Costo", "Total" and "Utilidad" are used as-is and do not go through idioma.traducir.
       titulo = titulo +" "+rellenarEspaciosIzquierda("Costo", anchoLineas.get(2))+" ";
       titulo = titulo +" "+rellenarEspaciosIzquierda(idioma.traducir("Precio"), anchoLineas.get(3))+" ";
       titulo = titulo +" "+rellenarEspaciosIzquierda(idioma.traducir("Descuentos"), anchoLineas.get(4))+" ";
       titulo = titulo +" "+rellenarEspaciosIzquierda(idioma.traducir("Impuestos"), anchoLineas.get(5))+" ";
       titulo = titulo +" "+rellenarEspaciosIzquierda("Total", anchoLineas.get(6))+" ";
       titulo = titulo +" "+rellenarEspaciosIzquierda("Utilidad", anchoLineas.get(7))+" ";
         
       return titulo; 
    }
   
   private void crearLinea(String titulo,boolean bold,String font,byte aling,String style){
    
       Label label = darFormatoLabel(bold, font, aling);
      
       label.setText(titulo);
       
       label.setStyle(label.getStyle()+style);
       
       rep_productos.getChildren().add(label);
    }
   private void crearLinea(LineaReporteador linea, String sangria){
       
      
       Label label = darFormatoLabel(linea.isBold(), linea.getFont(), linea.getAling());
       
      
       
       String cuerpo=sangria;
       
       label.setStyle(label.getStyle()+linea.getStyle());
       
       // getTexto and getAncho are read at the same index. The width list must be at least as long
       // as the text list, or get throws.
       for(int i=1;i<=linea.getTexto().size();i++){
           
           String moveTexto=(String) linea.getTexto().get(i-1);
           int moveAncho=(Integer) linea.getAncho().get(i-1);
           String moveStr=" "+ (rellenarDoubleString(moveTexto, moveAncho))+" ";
           cuerpo=cuerpo+moveStr;
       }
     
       label.setText(cuerpo);
       
       rep_productos.getChildren().add(label);
      
       
    }
   /**
    * Only the first match is returned when duplicates exist. A null precio throws on unboxing, and
    * a null product name in the list throws in equals.
    */
   private BaseProductos searchBaseProductos(int idCategoria,int idSubCategoria,String producto,Double precio,ArrayList<BaseProductos> lista){
       
       Optional<BaseProductos> buscando=lista.stream()
                                             .filter(b->
                                                     b.getIdCategoria()==idCategoria 
                                                     && b.getIdSubCategoria()==idSubCategoria 
                                                     && Double.compare(b.getPrecio(),precio)==0
                                                     && b.getProducto().equals(producto)
                                             )
                                             .findFirst();
       // Returns null when no entry matches all four keys. Callers must check for it.
       return (buscando.isPresent())? buscando.get():null;
       
   }
   
   /**
    * A font value is appended raw to the CSS, so it must be a complete declaration ending in ";".
    * An aling other than 1, 2 or 3 leaves the default alignment.
    */
   private Label darFormatoLabel(boolean bold,String font,byte aling){
   
       
       Label label = new Label();
       
       
         // A monospaced family is needed so the padded columns line up across labels.
         String formato = "-fx-font-family: 'monospaced';";
       
       if(bold){
           formato = formato + "-fx-font-weight: bold; ";
       }
       else
       {formato = formato + "-fx-font-weight: regular; ";
       }
       
        formato = formato + font;
    
       // 1 = left, 2 = center, 3 = right
       if(aling==1){
           label.setAlignment(Pos.CENTER_LEFT);
       }
       if(aling==2){
           label.setAlignment(Pos.CENTER);
       }
       if(aling==3){
           label.setAlignment(Pos.CENTER_RIGHT);
       }
       
       label.setStyle(formato);
       
       return label;
      
   }
   // Numbers are padded on the left, any other text on the right
   private String rellenarDoubleString(String cadena, int ancho) {

        String texto = "";
        try {
            Double.parseDouble(cadena);
            texto = rellenarEspaciosIzquierda(cadena, ancho);

        } catch (NumberFormatException excepcion) {
            texto = rellenarEspaciosDerecha(cadena, ancho);
        }

        return texto;
    } 
   /**
    * Left-pads to ancho and trims the result. The loop counts the untrimmed length, so surrounding
    * spaces shrink the pad: " 5" at width 4 gives "  5". Text longer than ancho is never cut.
    */
   private String rellenarEspaciosIzquierda(String texto1,int ancho){
       
       
        String espacios="";
       
        if(ancho>0){
           for(int i=1;i<=(ancho-texto1.length());i++){

               espacios=espacios+" ";
           }    
        }
       
       
        return espacios+texto1.trim();
    }
   /**
    * Right-pads to ancho. Unlike left padding, text longer than ancho is cut to its first ancho
    * characters, untrimmed, so a column cannot overflow its width.
    */
   private String rellenarEspaciosDerecha(String texto1,int ancho){
    
       String espacios=texto1.trim();
       
       // ancho below 0 makes substring throw StringIndexOutOfBoundsException. At ancho 0 any
       // non-empty text comes back empty.
       if(texto1.length()>ancho){
           return texto1.substring(0,ancho);
       }
       if(ancho>0){
        
       
           for(int i=1;i<=(ancho-texto1.trim().length());i++){

               espacios=espacios+" ";
           }
            
       }
       
        
        return espacios;
       
   }
   private Row_print agregarLineaRow(String text1,String text2,String text3,String text4, boolean bold,byte textAling, String font){
       
       Row_print Row=new Row_print(text1);
       Row.setNegrito(bold);
       Row.setAliniacion(textAling);
       Row.setFont(font);
       Row.setTexto2(text2);
       Row.setTexto3(text3);
       Row.setTexto4(text4);
       
       return Row;
    }
   
   private void addRows(ArrayList<dataPrint> datos){
      // With an empty list, neither detail lines nor the Total row are added, but the three blank
      // spacer rows below still are.
      if(datos.size()>0){
          
       int moveTransacciones=0;
       Double moveTotal=0.0;
       Double movePorcentaje=0.0;
       
       for(int i=0;i<datos.size();i++){
           moveTotal=moveTotal+datos.get(i).getTotal();
           moveTransacciones=moveTransacciones+datos.get(i).getTransacciones();
       }
       
       int move=0;
       for(int i=1;i<=datos.size();i++){
           
           move=i-1;
          
           String descripcion=datos.get(move).getDescipcion();
           int transacciones=datos.get(move).getTransacciones();
           Double total=datos.get(move).getTotal();
           // Each share is taken against the sum of all totals. Totals 30 and 70 give 30.00% and
           // 70.00%. If the sum is 0.0, the result is NaN rather than an exception.
           Double porcentaje=(total*100)/moveTotal;
           // Summing the unrounded shares keeps the Total row near 100% even when the rounded
           // lines do not add up exactly.
           movePorcentaje=movePorcentaje+porcentaje;
           
           String echoTotal="";
           String echoPorcentaje="";
           String echoTransacciones="";
                           
                echoTransacciones =String.valueOf(transacciones);
                echoTotal =moneda+ String.valueOf(utiliti.redondear_double_2_decimales(total)) ;
                echoPorcentaje =String.valueOf(utiliti.redondear_double_2_decimales(porcentaje))+"%";
           
          
           Rows.add(agregarLineaRow(descripcion,echoTransacciones,echoTotal,echoPorcentaje,noNegrita,alingIzquierda,fontPequeña));
        
       }
       
            Rows.add(agregarLineaRow(" ","----","--------","",noNegrita,alingIzquierda,fontPequeña));
            
            
            Rows.add(agregarLineaRow(idioma.traducir("Total"),String.valueOf(moveTransacciones),moneda+utiliti.redondear_double_2_decimales(moveTotal),utiliti.redondear_double_2_decimales(movePorcentaje)+"%",negrita,alingIzquierda,fontPequeña));
      
      }
        // These three empty centered rows are appended on every call, even when there is no data.
        Rows.add(agregarLineaRow("","","","",noNegrita,alingCentro,fontPequeña));
        Rows.add(agregarLineaRow("","","","",noNegrita,alingCentro,fontPequeña));
        Rows.add(agregarLineaRow("","","","",noNegrita,alingCentro,fontPequeña));
      
   } 
     
}
