/*
 * Computes per-item amounts for up to ten configured taxes. The constructor loads tax records 1 to
 * 10 through JPA once. FuncionCalculaImpuesto(precio, …, subcat) then walks the slots enabled on a
 * subcategory: it computes exclusive taxes directly through the single-tax overload, and for
 * inclusive ones it collects rates and fixed amounts, backs the net price out of the gross price,
 * and derives each inclusive tax from that net. Intermediate values live in instance fields that
 * each call resets or overwrites, and the results come back in a repuestaImpuestos.
 */
package clases;

import DAO.ImpuestosDao;

import dratenix.Impuestos;
import dratenix.SubcategoriaPlu;

import java.sql.SQLException;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class ImpuestosTen {
    /**
     * Tax records for ids 1 to 10, filled once in the constructor; closing the EntityManager there
     * leaves them detached from any persistence context.
     */
    private Impuestos impuesto1;
    private Impuestos impuesto2;
    private Impuestos impuesto3;
    private Impuestos impuesto4;
    private Impuestos impuesto5;
    private Impuestos impuesto6;
    private Impuestos impuesto7;
    private Impuestos impuesto8;
    private Impuestos impuesto9;
    private Impuestos impuesto10;
    /**
     * Percentage rates of the enabled inclusive taxes, one per slot, reset to 0 at the start of
     * each calculation.
     */
    private double pimplicito_t1;
    private double pimplicito_t2;
    private double pimplicito_t3;
    private double pimplicito_t4;
    private double pimplicito_t5;
    private double pimplicito_t6;
    private double pimplicito_t7;
    private double pimplicito_t8;
    private double pimplicito_t9;
    private double pimplicito_t10;
    /**
     * Fixed amounts of the enabled inclusive fixed-value taxes, reset together with the
     * percentages.
     */
    private double fimplicito_t1;
    private double fimplicito_t2;
    private double fimplicito_t3;
    private double fimplicito_t4;
    private double fimplicito_t5;
    private double fimplicito_t6;
    private double fimplicito_t7;
    private double fimplicito_t8;
    private double fimplicito_t9;
    private double fimplicito_t10;
    /**
     * Per-slot tax amounts of the latest calculation; slots disabled on the subcategory are set to
     * 0.
     */
    private double tax1;
    private double tax2;
    private double tax3;
    private double tax4;
    private double tax5;
    private double tax6;
    private double tax7;
    private double tax8;
    private double tax9;
    private double tax10;
    /**
     * Net price with every inclusive tax removed; it equals the input price when no inclusive tax
     * applies, because the formula then subtracts 0 and divides by 1.
     */
    private Double pneto;

    
    /**
     * Opens the SilverposFXPU persistence unit with connection parameters from mysql.SQL, reads
     * the ten tax records, then closes the manager and the factory, so no JPA session outlives
     * construction.
     */
    public ImpuestosTen() throws SQLException{
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",mysql.SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ImpuestosDao daoI =new ImpuestosDao(Manager);
        this.impuesto1 = daoI.findById(1);
        this.impuesto2 = daoI.findById(2);
        this.impuesto3 = daoI.findById(3);
        this.impuesto4 = daoI.findById(4);
        this.impuesto5 = daoI.findById(5);
        this.impuesto6 = daoI.findById(6);
        this.impuesto7 = daoI.findById(7);
        this.impuesto8 = daoI.findById(8);
        this.impuesto9 = daoI.findById(9);
        this.impuesto10 = daoI.findById(10);  
        Manager.close();
        Factory.close();
    }
    public Impuestos getImpuesto1() {
        return impuesto1;
    }

    public Impuestos getImpuesto2() {
        return impuesto2;
    }

    public Impuestos getImpuesto3() {
        return impuesto3;
    }

    public Impuestos getImpuesto4() {
        return impuesto4;
    }

    public Impuestos getImpuesto5() {
        return impuesto5;
    }

    public Impuestos getImpuesto6() {
        return impuesto6;
    }

    public Impuestos getImpuesto7() {
        return impuesto7;
    }

    public Impuestos getImpuesto8() {
        return impuesto8;
    }

    public Impuestos getImpuesto9() {
        return impuesto9;
    }

    public Impuestos getImpuesto10() {
        return impuesto10;
    }
    
    
    /**
     * Tax definitions are read from impuestost, not from this instance's own records, while
     * results are stored in this instance's fields. The subcat getTax1 to getTax10 flags choose
     * the slots. total_descuentos reaches only exclusive taxes, through the overload.
     */
    public repuestaImpuestos FuncionCalculaImpuesto(double precio,double total_descuentos,ImpuestosTen impuestost,SubcategoriaPlu subcat) throws SQLException{
        double precioneto=0;
        //Inicializo
        this.pimplicito_t1=0;
        this.pimplicito_t2=0;
        this.pimplicito_t3=0;
        this.pimplicito_t4=0;
        this.pimplicito_t5=0;
        this.pimplicito_t6=0;
        this.pimplicito_t7=0;
        this.pimplicito_t8=0;
        this.pimplicito_t9=0;
        this.pimplicito_t10=0;
        this.fimplicito_t1=0;
        this.fimplicito_t2=0;
        this.fimplicito_t3=0;
        this.fimplicito_t4=0;
        this.fimplicito_t5=0;
        this.fimplicito_t6=0;
        this.fimplicito_t7=0;
        this.fimplicito_t8=0;
        this.fimplicito_t9=0;
        this.fimplicito_t10=0;

        // This pattern repeats for all ten slots. An exclusive tax is computed now from the gross
        // price, and because precioneto is passed as 0 the overload uses precio in its place. An
        // inclusive tax is only recorded, as a percentage when its type id is 1 and as a fixed
        // amount otherwise, and it is valued after the net price is known.
        if(subcat.getTax1()){
            if(!impuestost.getImpuesto1().getInclusivo()){
            this.tax1=impuestost.FuncionCalculaImpuesto(precio, total_descuentos, impuestost.getImpuesto1(),precioneto);
            System.out.println("tax1->"+this.tax1);
            }else{
                if(impuestost.getImpuesto1().getTipo().getId()==1){
                    this.pimplicito_t1=impuestost.getImpuesto1().getValor().doubleValue();
                }else{
                    this.fimplicito_t1=impuestost.getImpuesto1().getValor().doubleValue();
                }
            }
        }else{
            // A slot disabled on the subcategory contributes 0.
            tax1=0;
        }
        if(subcat.getTax2()){
            if(!impuestost.getImpuesto2().getInclusivo()){
            this.tax2=impuestost.FuncionCalculaImpuesto(precio, total_descuentos, impuestost.getImpuesto2(),precioneto);
            System.out.println("tax2->"+this.tax2);
            }else{
                if(impuestost.getImpuesto2().getTipo().getId()==1){
                    this.pimplicito_t2=impuestost.getImpuesto2().getValor().doubleValue();
                }else{
                    this.fimplicito_t2=impuestost.getImpuesto2().getValor().doubleValue();
                }
            }
        }else{
            tax2=0;
        }
        
        if(subcat.getTax3()){
            if(!impuestost.getImpuesto3().getInclusivo()){
            this.tax3=impuestost.FuncionCalculaImpuesto(precio, total_descuentos, impuestost.getImpuesto3(),precioneto);
            System.out.println("tax3->"+this.tax3);
            }else{
                if(impuestost.getImpuesto3().getTipo().getId()==1){
                    this.pimplicito_t3=impuestost.getImpuesto3().getValor().doubleValue();
                }else{
                    this.fimplicito_t3=impuestost.getImpuesto3().getValor().doubleValue();
                }
            }
        }else{
            tax3=0;
        }
        
        if(subcat.getTax4()){
            if(!impuestost.getImpuesto4().getInclusivo()){
            this.tax4=impuestost.FuncionCalculaImpuesto(precio, total_descuentos, impuestost.getImpuesto4(),precioneto);
            System.out.println("tax4->"+this.tax4);
            }else{
                if(impuestost.getImpuesto4().getTipo().getId()==1){
                    this.pimplicito_t4=impuestost.getImpuesto4().getValor().doubleValue();
                }else{
                    this.fimplicito_t4=impuestost.getImpuesto4().getValor().doubleValue();
                }
            }
        }else{
            tax4=0;
        }
        
        if(subcat.getTax5()){
            if(!impuestost.getImpuesto5().getInclusivo()){
            this.tax5=impuestost.FuncionCalculaImpuesto(precio, total_descuentos, impuestost.getImpuesto5(),precioneto);
            System.out.println("tax5->"+this.tax5);
            }else{
                if(impuestost.getImpuesto5().getTipo().getId()==1){
                    this.pimplicito_t5=impuestost.getImpuesto5().getValor().doubleValue();
                }else{
                    this.fimplicito_t5=impuestost.getImpuesto5().getValor().doubleValue();
                }
            }
        }else{
            tax5=0;
        }
        if(subcat.getTax6()){
            if(!impuestost.getImpuesto6().getInclusivo()){
            this.tax6=impuestost.FuncionCalculaImpuesto(precio, total_descuentos, impuestost.getImpuesto6(),precioneto);
            System.out.println("tax6->"+this.tax6);
            }else{
                if(impuestost.getImpuesto6().getTipo().getId()==1){
                    this.pimplicito_t6=impuestost.getImpuesto6().getValor().doubleValue();
                }else{
                    this.fimplicito_t6=impuestost.getImpuesto6().getValor().doubleValue();
                }
            }
        }else{
            tax6=0;
        }
        
        if(subcat.getTax7()){
            if(!impuestost.getImpuesto7().getInclusivo()){
            this.tax7=impuestost.FuncionCalculaImpuesto(precio, total_descuentos, impuestost.getImpuesto7(),precioneto);
            System.out.println("tax7->"+this.tax7);
            }else{
                if(impuestost.getImpuesto7().getTipo().getId()==1){
                    this.pimplicito_t7=impuestost.getImpuesto7().getValor().doubleValue();
                }else{
                    this.fimplicito_t7=impuestost.getImpuesto7().getValor().doubleValue();
                }
            }
        }else{
            tax7=0;
        }
        
        if(subcat.getTax8()){
            if(!impuestost.getImpuesto8().getInclusivo()){
            this.tax8=impuestost.FuncionCalculaImpuesto(precio, total_descuentos, impuestost.getImpuesto8(),precioneto);
            System.out.println("tax8->"+this.tax8);
            }else{
                if(impuestost.getImpuesto8().getTipo().getId()==1){
                    this.pimplicito_t8=impuestost.getImpuesto8().getValor().doubleValue();
                }else{
                    this.fimplicito_t8=impuestost.getImpuesto8().getValor().doubleValue();
                }
            }
        }else{
            tax8=0;
        }
            
        if(subcat.getTax9()){
            if(!impuestost.getImpuesto9().getInclusivo()){
            this.tax9=impuestost.FuncionCalculaImpuesto(precio, total_descuentos, impuestost.getImpuesto9(),precioneto);
            System.out.println("tax9->"+this.tax9);
            }else{
                if(impuestost.getImpuesto9().getTipo().getId()==1){
                    this.pimplicito_t9=impuestost.getImpuesto9().getValor().doubleValue();
                }else{
                    this.fimplicito_t9=impuestost.getImpuesto9().getValor().doubleValue();
                }
            }
        }else{
            tax9=0;
        }
            
        if(subcat.getTax10()){
            if(!impuestost.getImpuesto10().getInclusivo()){
            this.tax10=impuestost.FuncionCalculaImpuesto(precio, total_descuentos, impuestost.getImpuesto10(),precioneto);
            System.out.println("tax10->"+this.tax10);
            }else{
                if(impuestost.getImpuesto10().getTipo().getId()==1){
                    this.pimplicito_t10=impuestost.getImpuesto10().getValor().doubleValue();
                }else{
                    this.fimplicito_t10=impuestost.getImpuesto10().getValor().doubleValue();
                }
            }
        }else{
            tax10=0;
        }
        
        
        // The summed inclusive percentages and summed inclusive fixed amounts over all enabled
        // slots feed the net-price formula.
        double totalimpuestospo=0;
        double totalimpuestosf=0;
        totalimpuestospo=this.pimplicito_t1+this.pimplicito_t2+this.pimplicito_t3+this.pimplicito_t4+this.pimplicito_t5+this.pimplicito_t6+this.pimplicito_t7+this.pimplicito_t8+this.pimplicito_t9+this.pimplicito_t10;
        totalimpuestosf=this.fimplicito_t1+this.fimplicito_t2+this.fimplicito_t3+this.fimplicito_t4+this.fimplicito_t5+this.fimplicito_t6+this.fimplicito_t7+this.fimplicito_t8+this.fimplicito_t9+this.fimplicito_t10;

        //Precio neto sin los impuestos incluidos (fijos y porcentuales)
        this.pneto=precio;     
        // Fixed inclusive amounts come off first, then the remainder is divided by one plus the
        // summed rates. For example, a gross 117 with a fixed 5 and a 12% inclusive tax gives
        // (117-5)/1.12 = 100.
        this.pneto=this.pneto-totalimpuestosf;
        this.pneto=this.pneto/((totalimpuestospo/100)+1);

        // In this second pass, inclusive slots are valued from the net. In the example the fixed
        // slot becomes 5 and the 12% slot 100*0.12 = 12, so 100+5+12 gives back the gross 117. A
        // slot is assigned here only when its collected value is above 0, and exclusive slots are
        // not touched because their collectors stay 0.
        if(this.fimplicito_t1>0){
            this.tax1=this.fimplicito_t1;
        }
        if(this.pimplicito_t1>0){
            this.tax1=this.pneto*(this.pimplicito_t1/100);
        }
        if(this.fimplicito_t2>0){
            this.tax2=this.fimplicito_t2;
        }
        if(this.pimplicito_t2>0){
            this.tax2=this.pneto*(this.pimplicito_t2/100);
        }
        if(this.fimplicito_t3>0){
            this.tax3=this.fimplicito_t3;
        }
        if(this.pimplicito_t3>0){
            this.tax3=this.pneto*(this.pimplicito_t3/100);
        }
        if(this.fimplicito_t4>0){
            this.tax4=this.fimplicito_t4;
        }
        if(this.pimplicito_t4>0){
            this.tax4=this.pneto*(this.pimplicito_t4/100);
        }
        if(this.fimplicito_t5>0){
            this.tax5=this.fimplicito_t5;
        }
        if(this.pimplicito_t5>0){
            this.tax5=this.pneto*(this.pimplicito_t5/100);
        }
        if(this.fimplicito_t6>0){
            this.tax6=this.fimplicito_t6;
        }
        if(this.pimplicito_t6>0){
            this.tax6=this.pneto*(this.pimplicito_t6/100);
        }
        if(this.fimplicito_t7>0){
            this.tax7=this.fimplicito_t7;
        }
        if(this.pimplicito_t7>0){
            this.tax7=this.pneto*(this.pimplicito_t7/100);
        }
        if(this.fimplicito_t8>0){
            this.tax8=this.fimplicito_t8;
        }
        if(this.pimplicito_t8>0){
            this.tax8=this.pneto*(this.pimplicito_t8/100);
        }
        if(this.fimplicito_t9>0){
            this.tax9=this.fimplicito_t9;
        }
        if(this.pimplicito_t9>0){
            this.tax9=this.pneto*(this.pimplicito_t9/100);
        }
        if(this.fimplicito_t10>0){
            this.tax10=this.fimplicito_t10;
        }
        if(this.pimplicito_t10>0){
            this.tax10=this.pneto*(this.pimplicito_t10/100);
        }

      // Bundles the ten slot amounts and the net price unrounded; redondear is a separate step.
      repuestaImpuestos resp=new repuestaImpuestos();
      resp.setTax1(this.tax1);
      resp.setTax2(this.tax2);
      resp.setTax3(this.tax3);
      resp.setTax4(this.tax4);
      resp.setTax5(this.tax5);
      resp.setTax6(this.tax6);
      resp.setTax7(this.tax7);
      resp.setTax8(this.tax8);
      resp.setTax9(this.tax9);
      resp.setTax10(this.tax10);
      resp.setNeto(this.pneto);
      return resp;
    }
    
    /**
     * Values one tax against a price. A precioneto of 0 means "use precio", and that fallback is
     * taken before any discount is subtracted, so a net-based tax then sees the undiscounted
     * price. From the ten-slot method above, only exclusive taxes reach this overload.
     */
    public double FuncionCalculaImpuesto(double precio,double descuento,Impuestos imp,double precioneto){
        double impuesto=Double.valueOf("0");
        if(precioneto==0){
            precioneto=precio;
        }
      // When getImprimirTaxInclusivo is true, the discount is taken off precio before any of the
      // formulas below.
      if(imp.getImprimirTaxInclusivo()){
          precio=precio-descuento;
      }
     //ES TIPO PORCENTUAL
     if(imp.getTipo().getId()==1){
         //SON INCLUSIVOS
         if(imp.getInclusivo()){
            // Type id 1 is percentage. An inclusive tax flagged sobrevalorneto is a plain rate on
            // the net price; otherwise the embedded tax is extracted from the gross, so 112 at 12%
            // gives 112 - 112/1.12 = 12. An exclusive percentage is added on top, so 100 at 12%
            // gives 12.
            if(imp.getSobrevalorneto()){
                impuesto=precioneto*(Double.valueOf(imp.getValor().toString())/100);
            }else{
               impuesto=precio-(precio/(1+(Double.valueOf(imp.getValor().toString())/100))) ; 
            }
         }else{
            //SON EXCLUSIVOS     
            impuesto=precio*((Double.valueOf(imp.getValor().toString())/100));
        }
     }else{//Es tipo valor Fijo    
         // Any other type id is a fixed amount, returned as configured whether inclusive or not
         // and regardless of price or discount.
         if(imp.getInclusivo()){
                impuesto=Double.valueOf(imp.getValor().toString());
         }else{
             impuesto=Double.valueOf(imp.getValor().toString());
         }
     }
     
     return impuesto;
    }

    /**
     * Rounds to four decimals by scaling by 10^4, rounding to the nearest long with halves going
     * up, and scaling back: 12.345678 becomes 123456.78, then 123457, then 12.3457.
     */
    public  double redondear(double resp) {
     int decima=4;
    return Math.round(resp*Math.pow(10,decima))/Math.pow(10,decima);
}

}
