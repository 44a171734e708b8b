package Controlador;

import DAO.MealPeriodSetupDao;
import DAO.ModificadoresDao;
import DAO.PluDao;
import DAO.PriceLevelDao;
import DAO.PromoDao;
import DAO.RecetaDao;
import DAO.SubcategoriaPluDao;
import DAO.UnidadMedidaDao;
import dratenix.MealPeriodSetup;
import dratenix.ModificadoresEnca;
import dratenix.Plus;
import dratenix.PriceLevel;
import dratenix.Promociones;
import dratenix.RecetaDeta;
import dratenix.RecetaEnca;
import dratenix.SubcategoriaPlu;
import dratenix.UnidadMedida;
import java.math.BigDecimal;
import java.sql.SQLException;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import mysql.SQL;

/**
 * JavaFX controller for the product (PLU) configuration form. cargarregistro fills the form fields
 * from one row of the plus table and its related lookups.
 */
public class config_items implements Initializable {

        // Carga en el formulario el producto con el id indicado
        public void cargarregistro(short idreg) throws SQLException {
        // Everything from here to the early return runs even for id 0. A blank form therefore
        // never keeps the title or modifier-type ticks left over from the product shown before.
        lbl_titulo.setText("");

        // Each modifier slot 1..10 has three mutually exclusive type checkboxes: subcategory,
        // product and modifier. All of them are cleared first. The slot blocks below only ever set
        // one of them to true, so a stale tick would otherwise survive a reload.
        chk_imprimirsoloconitemprincipal.setSelected(false);
                chk_subcategoria1.setSelected(false);
                chk_producto1.setSelected(false); 
                chk_mod1.setSelected(false);

                chk_subcategoria2.setSelected(false);
                chk_producto2.setSelected(false); 
                chk_mod2.setSelected(false);

                chk_subcategoria3.setSelected(false);
                chk_producto3.setSelected(false); 
                chk_mod3.setSelected(false);

                chk_subcategoria4.setSelected(false);
                chk_producto4.setSelected(false); 
                chk_mod4.setSelected(false);

                chk_subcategoria5.setSelected(false);
                chk_producto5.setSelected(false); 
                chk_mod5.setSelected(false);

                chk_subcategoria6.setSelected(false);
                chk_producto6.setSelected(false); 
                chk_mod6.setSelected(false);

                chk_subcategoria7.setSelected(false);
                chk_producto7.setSelected(false); 
                chk_mod7.setSelected(false);

                chk_subcategoria8.setSelected(false);
                chk_producto8.setSelected(false); 
                chk_mod8.setSelected(false);

                chk_subcategoria9.setSelected(false);
                chk_producto9.setSelected(false); 
                chk_mod9.setSelected(false);

                chk_subcategoria10.setSelected(false);
                chk_producto10.setSelected(false); 
                chk_mod10.setSelected(false);        

        // numero is the decimal text of the id, and its last character decides whether sizes
        // apply. For example, 120 gives "0" and enables sizes, while 125 gives "5" and disables
        // them. idreg is a short, so numero is never empty here and substring(length-1) is safe.
        String numero=String.valueOf(idreg);
        idregistro = idreg;
        // An id of 0 means "no product". Returning here leaves txt_id and every data field as they
        // were.
        if (idregistro==0)return ;
        txt_id.setText(String.valueOf(idreg));

        // Los tamaños solo se habilitan para ids que terminan en 0
        if ("0".equalsIgnoreCase(numero.substring(numero.length()-1))){
            chk_size1.setDisable(false);
            chk_size2.setDisable(false);
            chk_size3.setDisable(false);
            chk_size4.setDisable(false);
            chk_size5.setDisable(false);
            chk_size6.setDisable(false);
            chk_size7.setDisable(false);
            chk_size8.setDisable(false);
            chk_size9.setDisable(false);
            chk_stay_down_size.setDisable(false);
        }else{
            
            // The ticks are cleared before the boxes are disabled, so a disabled box never shows a
            // selected state.
            chk_size1.setSelected(false);
            chk_size2.setSelected(false);
            chk_size3.setSelected(false);
            chk_size4.setSelected(false);
            chk_size5.setSelected(false);
            chk_size6.setSelected(false);
            chk_size7.setSelected(false);
            chk_size8.setSelected(false);
            chk_size9.setSelected(false);

            chk_size1.setDisable(true);
            chk_size2.setDisable(true);
            chk_size3.setDisable(true);
            chk_size4.setDisable(true);
            chk_size5.setDisable(true);
            chk_size6.setDisable(true);
            chk_size7.setDisable(true);
            chk_size8.setDisable(true);
            chk_size9.setDisable(true);
            chk_stay_down_size.setDisable(true);
            if (chk_size1.isSelected()){
                
                        chk_size1.setSelected(false);

            Updatecheckbox hilo1 = new Updatecheckbox("size1","0");
            hilo1.start();
            }
            if (chk_size2.isSelected()){
                
            chk_size2.setSelected(false);
            Updatecheckbox hilo2 = new Updatecheckbox("size2","0");
            hilo2.start();
            }
            if (chk_size3.isSelected()){
                
            chk_size3.setSelected(false);

            Updatecheckbox hilo3 = new Updatecheckbox("size3","0");
            hilo3.start();
            }
            if (chk_size4.isSelected()){

            chk_size4.setSelected(false);

            Updatecheckbox hilo4 = new Updatecheckbox("size4","0");
            hilo4.start();
            }
            if (chk_size5.isSelected()){

            chk_size5.setSelected(false);
            Updatecheckbox hilo5 = new Updatecheckbox("size5","0");
            hilo5.start();
            }
            if (chk_size6.isSelected()){

            chk_size6.setSelected(false);
            Updatecheckbox hilo6 = new Updatecheckbox("size6","0");
            hilo6.start();
            }
            if (chk_size7.isSelected()){

            chk_size7.setSelected(false);
            Updatecheckbox hilo7 = new Updatecheckbox("size7","0");
            hilo7.start();
            }
            if (chk_size8.isSelected()){

            chk_size8.setSelected(false);

            Updatecheckbox hilo8 = new Updatecheckbox("size8","0");
            hilo8.start();
            }
            if (chk_size1.isSelected()){

            chk_size9.setSelected(false);
            Updatecheckbox hilo9 = new Updatecheckbox("size9","0");
            hilo9.start();
            }
            if (chk_stay_down_size.isSelected()){

            chk_stay_down_size.setSelected(false);
            Updatecheckbox hilo10 = new Updatecheckbox("stay_down_size","0");
            hilo10.start();
            }
        }
        // The id assignment and the zero check are repeated after the size block. The outcome is
        // the same as the checks above, because idreg has not changed.
        idregistro = idreg;

        if (idregistro==0)return ;

        txt_id.setText(String.valueOf(idreg));

        // Creates a new persistence unit for each load, using the connection parameters from SQL.
        // Manager and Factory are closed near the end of the method. Any exception thrown before
        // that point leaves both open.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        // Each DAO is built in its own try block, and a construction failure only prints the
        // message. The DAO variable then stays null, and the first use of it below throws
        // NullPointerException instead of SQLException.
        PluDao pludao = null;
        try {
            pludao = new PluDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        SubcategoriaPluDao catdao = null;
        try {
            catdao = new SubcategoriaPluDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        PromoDao promodao = null;
        try {
            promodao = new PromoDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        ModificadoresDao modDao = null;
        try {
            modDao = new ModificadoresDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        // The product row drives every field below. The lookup uses the short id directly.
        Plus plu = pludao.findById(idregistro);

        
        RecetaDao daore=null;
        try {
            daore = new RecetaDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        PriceLevelDao daopricelevel=null;
        try {
            daopricelevel = new PriceLevelDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        
        
        
        MealPeriodSetupDao daomealperiod=null;
        try {
            daomealperiod = new MealPeriodSetupDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }


        // Meal periods are matched to checkboxes 1..9 by their database id. Ids outside 1..9 are
        // ignored. A name of length 0 or 1 hides that checkbox instead of labelling it. A hidden
        // box still receives plu.getMp*() further down, so its stored value is kept.
        daomealperiod.getRegistros().forEach((Object mp) -> {
            MealPeriodSetup Mp = (MealPeriodSetup) mp;
            switch (Mp.getId()) {
            case 1:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod1.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod1.setVisible(false);
                }
                break;
            case 2:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod2.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod2.setVisible(false);
                }
                break;
            case 3:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod3.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod3.setVisible(false);
                }
                break;
            case 4:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod4.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod4.setVisible(false);
                }
                break;
            case 5:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod5.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod5.setVisible(false);
                }
                break;
            case 6:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod6.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod6.setVisible(false);
                }
                break;
            case 7:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod7.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod7.setVisible(false);
                }
                break;
            case 8:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod8.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod8.setVisible(false);
                }
                break;
            case 9:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod9.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod9.setVisible(false);
                }
                break;
            }
        });
        
        
                    // If the table has no items list, the NullPointerException is caught and only
                    // the recipe name is cleared.
                    try {
                        tabla_receta.getItems().clear();                        
                    } catch (NullPointerException e){txt_receta.setText("");}
        
                // A recipe id of 0 or less means the product has no recipe. The table is then left
                // empty, and that is what later shows the one-to-one creation button.
                if (plu.getRecipeId()>0 ) {
                    RecetaEnca receta = daore.findById(plu.getRecipeId());
                    txt_receta.setText(receta.getNombre());
                    // Detail rows are appended in the order the DAO returns them.
                    daore.getDetalleReceta(receta).forEach((deta) -> {
                        tabla_receta.getItems().add((RecetaDeta) deta);
                    });
                }else txt_receta.setText("");
                
        txt_nsenoritas.setText(String.valueOf(plu.getNsenoritas()));
        txt_valor_comisionsenorita.setText(String.valueOf(plu.getComisionsenoritas()));
        txt_minimosenoritas.setText(String.valueOf(plu.getMinsenoritas()));
        
        chk_siemprecomisionarsenoritas.setSelected(plu.getComisionsenoritaobligatoria());

        // An empty promo id leaves both promo fields untouched from the previous product. "0"
        // means "no promotion" and clears the name. Any other value must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        if (!plu.getIdpromo().isEmpty()){
            if (!plu.getIdpromo().equalsIgnoreCase("0")){
            Promociones promo = promodao.findById(Integer.valueOf(plu.getIdpromo()));
            txt_idpromo.setText(plu.getIdpromo());
            txt_nombre_promo.setText(promo.getNombre());
            }else{
                        txt_idpromo.setText("0");
                txt_nombre_promo.setText("");
            }
        }
        

        // Price-level ids are stored as text. An empty or non-numeric value throws
        // NumberFormatException. A value of 0 or less clears the name, id and price fields for
        // that level. The same rule holds for levels 1..9.
        if (Integer.valueOf(plu.getNivelPrecioId1())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId1()));
            txt_levelprice1.setText(np.getNombre());
            txt_idlevel1.setText(plu.getNivelPrecioId1());
            txt_levelprice_price1.setText(plu.getNivelPrecio1());
        }else{
            txt_levelprice1.setText("");
            txt_idlevel1.setText("");
            txt_levelprice_price1.setText("");
        }

        if (Integer.valueOf(plu.getNivelPrecioId2())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId2()));
            txt_levelprice2.setText(np.getNombre());
            txt_idlevel2.setText(plu.getNivelPrecioId2());
            txt_levelprice_price2.setText(plu.getNivelPrecio2());
        }else{
            txt_levelprice2.setText("");
            txt_idlevel2.setText("");
            txt_levelprice_price2.setText("");
        }

        if (Integer.valueOf(plu.getNivelPrecioId3())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId3()));
            txt_levelprice3.setText(np.getNombre());
            txt_idlevel3.setText(plu.getNivelPrecioId3());
            txt_levelprice_price3.setText(plu.getNivelPrecio3());
        }else{
            txt_levelprice3.setText("");
            txt_idlevel3.setText("");
            txt_levelprice_price3.setText("");
        }

        if (Integer.valueOf(plu.getNivelPrecioId4())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId4()));
            txt_levelprice4.setText(np.getNombre());
            txt_idlevel4.setText(plu.getNivelPrecioId4());
            txt_levelprice_price4.setText(plu.getNivelPrecio4());
        }else{
            txt_levelprice4.setText("");
            txt_idlevel4.setText("");
            txt_levelprice_price4.setText("");
        }

        if (Integer.valueOf(plu.getNivelPrecioId5())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId5()));
            txt_levelprice5.setText(np.getNombre());
            txt_idlevel5.setText(plu.getNivelPrecioId5());
            txt_levelprice_price5.setText(plu.getNivelPrecio5());
        }else{
            txt_levelprice5.setText("");
            txt_idlevel5.setText("");
            txt_levelprice_price5.setText("");
        }

        if (Integer.valueOf(plu.getNivelPrecioId6())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId6()));
            txt_levelprice6.setText(np.getNombre());
            txt_idlevel6.setText(plu.getNivelPrecioId6());
            txt_levelprice_price6.setText(plu.getNivelPrecio6());
        }else{
            txt_levelprice6.setText("");
            txt_idlevel6.setText("");
            txt_levelprice_price6.setText("");
        }

        if (Integer.valueOf(plu.getNivelPrecioId7())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId7()));
            txt_levelprice7.setText(np.getNombre());
            txt_idlevel7.setText(plu.getNivelPrecioId7());
            txt_levelprice_price7.setText(plu.getNivelPrecio7());
        }else{
            txt_levelprice7.setText("");
            txt_idlevel7.setText("");
            txt_levelprice_price7.setText("");
        }

        if (Integer.valueOf(plu.getNivelPrecioId8())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId8()));
            txt_levelprice8.setText(np.getNombre());
            txt_idlevel8.setText(plu.getNivelPrecioId8());
            txt_levelprice_price8.setText(plu.getNivelPrecio8());
        }else{
            txt_levelprice8.setText("");
            txt_idlevel8.setText("");
            txt_levelprice_price8.setText("");
        }

        if (Integer.valueOf(plu.getNivelPrecioId9())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId9()));
            txt_levelprice9.setText(np.getNombre());
            txt_idlevel9.setText(plu.getNivelPrecioId9());
            txt_levelprice_price9.setText(plu.getNivelPrecio9());
        }else{
            txt_levelprice9.setText("");
            txt_idlevel9.setText("");
            txt_levelprice_price9.setText("");
        }
        

        txt_tiempopreparacion.setText(plu.getTiempoPreparacion());
        chk_fs_qualified.setSelected(plu.getFSQualified());
        chk_prefixprice.setSelected(plu.getPrefixPrice());
        chk_restricybymealperiod.setSelected(plu.getRestrictByMp());
        chk_restrictbymealperiod1.setSelected(plu.getMp1());
        chk_restrictbymealperiod2.setSelected(plu.getMp2());
        chk_restrictbymealperiod3.setSelected(plu.getMp3());
        chk_restrictbymealperiod4.setSelected(plu.getMp4());
        chk_restrictbymealperiod5.setSelected(plu.getMp5());
        chk_restrictbymealperiod6.setSelected(plu.getMp6());
        chk_restrictbymealperiod7.setSelected(plu.getMp7());
        chk_restrictbymealperiod8.setSelected(plu.getMp8());
        chk_restrictbymealperiod9.setSelected(plu.getMp9());
        chk_servicio.setSelected(plu.isServicio());
        aparecer_reportara(plu.isServicio());
        txt_repoartaracantidad.setText(String.valueOf(plu.getCantidadreportar()));
        txt_id_repoartara.setText(String.valueOf(plu.getReportarinventarioa()));
        // A report-to product id of 0 or less means inventory is not reported to another product.
        // The name field is then blanked instead of being looked up.
        if (plu.getReportarinventarioa()>0)txt_reportara.setText(SQL.getNombrePlu(plu.getReportarinventarioa())); else  txt_reportara.setText("");
        chk_incluirplusx1z1.setSelected(plu.isX1());
        chk_incluirplusemployee.setSelected(plu.isXemployee());
        chk_incluirplusterminal.setSelected(plu.isXterminal());
        chk_incluirpluscajero.setSelected(plu.getXcashier());
        chk_imprimirsoloconitemprincipal.setSelected(plu.getImprimirsoloconitemprincipal());
        chk_precio_negativo.setSelected(plu.getNegativo());
        
        txt_valor_comision.setText(String.valueOf(plu.getComisionMesero()));
        // A cashier commission of exactly zero selects the money option. Any other value selects
        // the percentage option. compareTo is used so that values like 0.00 and 0 both count as
        // zero, which equals would not do for BigDecimal because of scale.
        if (plu.getComisionCajero().compareTo(BigDecimal.ZERO)==0) opc_tipodinero.setSelected(true);
        else opc_tipoporc.setSelected(true);
        txt_ahorro.setText(String.valueOf(plu.getAhorro()));
        // Preparation time fills two fields, txt_tiempopreparacion above and txt_minutos here.
        txt_minutos.setText(plu.getTiempoPreparacion());
        txt_cantegoria_cant1.setText(plu.getMod1Cant());
        txt_cantegoria_cant2.setText(plu.getMod2Cant());
        txt_cantegoria_cant3.setText(plu.getMod3Cant());
        txt_cantegoria_cant4.setText(plu.getMod4Cant());
        txt_cantegoria_cant5.setText(plu.getMod5Cant());
        txt_cantegoria_cant6.setText(plu.getMod6Cant());
        txt_cantegoria_cant7.setText(plu.getMod7Cant());
        txt_cantegoria_cant8.setText(plu.getMod8Cant());
        txt_cantegoria_cant9.setText(plu.getMod9Cant());
        txt_cantegoria_cant10.setText(plu.getMod10Cant());
        chk_rolluppricing.setSelected(plu.getRollupPricing());
        // The slot ids are written before the type checks below. A slot whose id is 0 or less then
        // has both its id and name fields cleared again, and its delete button hidden.
        txt_idsubcategoria1.setText(plu.getMod1());
        txt_idsubcategoria2.setText(plu.getMod2());
        txt_idsubcategoria3.setText(plu.getMod3());
        txt_idsubcategoria4.setText(plu.getMod4());
        txt_idsubcategoria5.setText(plu.getMod5());
        txt_idsubcategoria6.setText(plu.getMod6());
        txt_idsubcategoria7.setText(plu.getMod7());
        txt_idsubcategoria8.setText(plu.getMod8());
        txt_idsubcategoria9.setText(plu.getMod9());
        txt_idsubcategoria10.setText(plu.getMod10());
        txt_idreceta.setText(String.valueOf(plu.getRecipeId()));
        // Tipo de modificador: 1 subcategoria, 2 producto, 4 modificador
        if (Integer.valueOf(plu.getMod1())>0){
        if ("2".equals(plu.getMod1Tipo())){
            Plus xreg =(Plus) pludao.findById(Short.valueOf(plu.getMod1()));
            txt_cantegoria1.setText(xreg.getNombre());
                                chk_producto1.setSelected(true); 
                chk_producto1.setSelected(true);
        }
        if ("1".equals(plu.getMod1Tipo())){
            SubcategoriaPlu xreg = (SubcategoriaPlu) catdao.findById(Integer.valueOf(plu.getMod1()));
            txt_cantegoria1.setText(xreg.getNombre());
                                chk_subcategoria1.setSelected(true); 
                chk_subcategoria1.setSelected(true);
        }
        if ("4".equals(plu.getMod1Tipo())){
            ModificadoresEnca xreg = (ModificadoresEnca) modDao.findById(Integer.valueOf(plu.getMod1()));
            txt_cantegoria1.setText(xreg.getNombre());
 chk_mod1.setSelected(true);
        }
            cmd_moddelete1.setVisible(true);
        }else{
            txt_cantegoria1.setText("");
            txt_idsubcategoria1.setText("");
            cmd_moddelete1.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod2())>0){
        if ("2".equals(plu.getMod2Tipo())){
            Plus xreg = (Plus) pludao.findById(Short.valueOf(plu.getMod2()));
            txt_cantegoria2.setText(xreg.getNombre());
                            chk_producto2.setSelected(true);

        }
        if ("1".equals(plu.getMod2Tipo())){
            SubcategoriaPlu xreg = (SubcategoriaPlu) catdao.findById(Integer.valueOf(plu.getMod2()));
            txt_cantegoria2.setText(xreg.getNombre());
                    chk_subcategoria2.setSelected(true); 

        }
        if ("4".equals(plu.getMod2Tipo())){        
            ModificadoresEnca xreg = (ModificadoresEnca) modDao.findById(Integer.valueOf(plu.getMod2()));
            txt_cantegoria2.setText(xreg.getNombre());
                                        chk_mod2.setSelected(true);           

        }
        
            cmd_moddelete2.setVisible(true);
        }else{
            txt_cantegoria2.setText("");
            txt_idsubcategoria2.setText("");
            cmd_moddelete2.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod3())>0){
        if ("2".equals(plu.getMod3Tipo())){
            Plus xreg = (Plus) pludao.findById(Short.valueOf(plu.getMod3()));
            txt_cantegoria3.setText(xreg.getNombre());
                                chk_producto3.setSelected(true); 
        }
        if ("1".equals(plu.getMod3Tipo())){
            SubcategoriaPlu xreg = (SubcategoriaPlu) catdao.findById(Integer.valueOf(plu.getMod3()));
            txt_cantegoria3.setText(xreg.getNombre());
             chk_subcategoria3.setSelected(true);
        }
        if ("4".equals(plu.getMod3Tipo())){
            ModificadoresEnca xreg = (ModificadoresEnca) modDao.findById(Integer.valueOf(plu.getMod3()));
            txt_cantegoria3.setText(xreg.getNombre());
          chk_mod3.setSelected(true);
        }

            cmd_moddelete3.setVisible(true);
        }else{
            txt_cantegoria3.setText("");
            txt_idsubcategoria3.setText("");
            cmd_moddelete3.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod4())>0){
        if ("2".equals(plu.getMod4Tipo())){
                Plus xreg = (Plus) pludao.findById(Short.valueOf(plu.getMod4()));
                txt_cantegoria4.setText(xreg.getNombre());
                            chk_producto4.setSelected(true);
        }
        if ("1".equals(plu.getMod4Tipo())){
            SubcategoriaPlu xreg = (SubcategoriaPlu) catdao.findById(Integer.valueOf(plu.getMod4()));
            txt_cantegoria4.setText(xreg.getNombre());
                        chk_subcategoria4.setSelected(true);
        }
        if ("4".equals(plu.getMod4Tipo())){
            ModificadoresEnca xreg = (ModificadoresEnca) modDao.findById(Integer.valueOf(plu.getMod4()));
            txt_cantegoria4.setText(xreg.getNombre());
            chk_mod4.setSelected(true);
        }

        
            cmd_moddelete4.setVisible(true);
        }else{
            txt_cantegoria4.setText("");
            txt_idsubcategoria4.setText("");
            cmd_moddelete4.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod5())>0){
        if ("2".equals(plu.getMod5Tipo())){
            Plus xreg = (Plus) pludao.findById(Short.valueOf(plu.getMod5()));
            txt_cantegoria5.setText(xreg.getNombre());
                        chk_producto5.setSelected(true);
        }
        if ("1".equals(plu.getMod5Tipo())){
            SubcategoriaPlu xreg = (SubcategoriaPlu) catdao.findById(Integer.valueOf(plu.getMod5()));
            txt_cantegoria5.setText(xreg.getNombre());
                        chk_subcategoria5.setSelected(true);
        }
        if ("4".equals(plu.getMod5Tipo())){
            ModificadoresEnca xreg = (ModificadoresEnca) modDao.findById(Integer.valueOf(plu.getMod5()));
            txt_cantegoria5.setText(xreg.getNombre());
            chk_mod5.setSelected(true);
        }

            cmd_moddelete5.setVisible(true);
        }else{
            txt_cantegoria5.setText("");
            txt_idsubcategoria5.setText("");
            cmd_moddelete5.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod6())>0){
        if ("2".equals(plu.getMod6Tipo())){
            Plus xreg = (Plus) pludao.findById(Short.valueOf(plu.getMod6()));
            txt_cantegoria6.setText(xreg.getNombre());
                        chk_producto6.setSelected(true);
        }
        if ("1".equals(plu.getMod6Tipo())){
            SubcategoriaPlu xreg = (SubcategoriaPlu) catdao.findById(Integer.valueOf(plu.getMod6()));
            txt_cantegoria6.setText(xreg.getNombre());
                        chk_subcategoria6.setSelected(true);
        }
        if ("4".equals(plu.getMod6Tipo())){
            ModificadoresEnca xreg = (ModificadoresEnca) modDao.findById(Integer.valueOf(plu.getMod6()));
            txt_cantegoria6.setText(xreg.getNombre());
            chk_mod6.setSelected(true);
        }

            cmd_moddelete6.setVisible(true);
        }else{
            cmd_moddelete6.setVisible(false);
            txt_cantegoria6.setText("");
            txt_idsubcategoria6.setText("");
            
        }
        if (Integer.valueOf(plu.getMod7())>0){
        if ("2".equals(plu.getMod7Tipo())){
            Plus xreg = (Plus) pludao.findById(Short.valueOf(plu.getMod7()));
            txt_cantegoria7.setText(xreg.getNombre());
                        chk_producto7.setSelected(true);
        }
        if ("1".equals(plu.getMod7Tipo())){
            SubcategoriaPlu xreg = (SubcategoriaPlu) catdao.findById(Integer.valueOf(plu.getMod7()));
            txt_cantegoria7.setText(xreg.getNombre());
                        chk_subcategoria7.setSelected(true);
        }
        if ("4".equals(plu.getMod7Tipo())){
            ModificadoresEnca xreg = (ModificadoresEnca) modDao.findById(Integer.valueOf(plu.getMod7()));
            txt_cantegoria7.setText(xreg.getNombre());
            chk_mod7.setSelected(true);
        }

            cmd_moddelete7.setVisible(true);
        }else{
            txt_cantegoria7.setText("");
            txt_idsubcategoria7.setText("");
            cmd_moddelete7.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod8())>0){
        if ("2".equals(plu.getMod8Tipo())){
            Plus xreg = (Plus) pludao.findById(Short.valueOf(plu.getMod8()));
            txt_cantegoria8.setText(xreg.getNombre());
                        chk_producto8.setSelected(true);

        }
        if ("1".equals(plu.getMod8Tipo())){
            SubcategoriaPlu xreg = (SubcategoriaPlu) catdao.findById(Integer.valueOf(plu.getMod8()));
            txt_cantegoria8.setText(xreg.getNombre());
                        chk_subcategoria8.setSelected(true);

        }
        if ("4".equals(plu.getMod8Tipo())){
            ModificadoresEnca xreg = (ModificadoresEnca) modDao.findById(Integer.valueOf(plu.getMod8()));
            txt_cantegoria8.setText(xreg.getNombre());
            chk_mod8.setSelected(true);
        }

            cmd_moddelete8.setVisible(true);
        }else{
            txt_cantegoria8.setText("");
            txt_idsubcategoria8.setText("");
            cmd_moddelete8.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod9())>0){
        if ("2".equals(plu.getMod9Tipo())){
            Plus xreg = (Plus) pludao.findById(Short.valueOf(plu.getMod9()));
            txt_cantegoria9.setText(xreg.getNombre());

                        chk_producto9.setSelected(true);

        }
        if ("1".equals(plu.getMod9Tipo())){
            SubcategoriaPlu xreg = (SubcategoriaPlu) catdao.findById(Integer.valueOf(plu.getMod9()));
            txt_cantegoria9.setText(xreg.getNombre());

                        chk_subcategoria9.setSelected(true);

        }
        if ("4".equals(plu.getMod9Tipo())){
            ModificadoresEnca xreg = (ModificadoresEnca) modDao.findById(Integer.valueOf(plu.getMod9()));
            txt_cantegoria9.setText(xreg.getNombre());

                        chk_mod9.setSelected(true);

        }

            cmd_moddelete9.setVisible(true);
        }else{
            txt_cantegoria9.setText("");
            txt_idsubcategoria9.setText("");
            cmd_moddelete9.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod10())>0){
        if ("2".equals(plu.getMod10Tipo())){
            Plus xreg = (Plus) pludao.findById(Short.valueOf(plu.getMod10()));
            txt_cantegoria10.setText(xreg.getNombre());

                        chk_producto10.setSelected(true);

        }
        if ("1".equals(plu.getMod10Tipo())){
            SubcategoriaPlu xreg = (SubcategoriaPlu) catdao.findById(Integer.valueOf(plu.getMod10()));
            txt_cantegoria10.setText(xreg.getNombre());
                        chk_subcategoria10.setSelected(true);
        }
        if ("4".equals(plu.getMod10Tipo())){
            ModificadoresEnca xreg = (ModificadoresEnca) modDao.findById(Integer.valueOf(plu.getMod10()));
            txt_cantegoria10.setText(xreg.getNombre());
            chk_mod10.setSelected(true);
        }
  
            cmd_moddelete10.setVisible(true);
        }else{
            txt_cantegoria10.setText("");
            txt_idsubcategoria10.setText("");
            cmd_moddelete10.setVisible(false);
        }
        // Both commissions are shown as BigDecimal text. For example, 1.50 stays "1.50" because
        // the scale is kept.
        txt_comisioncajero.setText(String.valueOf(plu.getComisionCajero()));
        txt_comisionmesero.setText(String.valueOf(plu.getComisionMesero()));
        txt_subcategoriaid.setText(String.valueOf(plu.getSubcategoriaPluId()));
        
             // Reads the subcategory name with a native query. getSingleResult throws
             // NoResultException if no subcategory row has this id. The id comes from the product
             // row as a number.
             Query query = Manager.createNativeQuery("select nombre as nombre from subcategoria_plu where id="+String.valueOf(plu.getSubcategoriaPluId()));
        String result = ( String ) query.getSingleResult();
        
        txt_categoria.setText(result);
        
            Query query2 = Manager.createNativeQuery("select food_stamp as fs from subcategoria_plu where id="+String.valueOf(plu.getSubcategoriaPluId()));
        // The food_stamp column is cast straight to Boolean. A null value in that column throws
        // NullPointerException on unboxing. Food-stamp subcategories are shown in green and all
        // others in black.
        boolean fs = ( Boolean ) query2.getSingleResult();
        if (fs){
            txt_categoria.setStyle("-fx-text-fill: #2e7d32;");
        }else
            txt_categoria.setStyle("-fx-text-fill: #000000;");
        txt_codigo.setText(plu.getCodigo());
        txt_nombre_largo.setText(plu.getNombre());
        txt_nombre_corto.setText(plu.getNombreCorto());
        txt_id.setText(String.valueOf(plu.getId()));
        txt_codigobarra.setText(plu.getCodigoBarra());
        // Same last-digit rule as at the top. Only ids ending in 0 show their stored size flags.
        if ("0".equalsIgnoreCase(numero.substring(numero.length()-1))){
            chk_size1.setSelected(plu.getSize1());
            chk_size2.setSelected(plu.getSize2());
            chk_size3.setSelected(plu.getSize3());
            chk_size4.setSelected(plu.getSize4());
            chk_size5.setSelected(plu.getSize5());
            chk_size6.setSelected(plu.getSize6());
            chk_size7.setSelected(plu.getSize7());
            chk_size8.setSelected(plu.getSize8());
            chk_size9.setSelected(plu.getSize9());
            chk_stay_down_size.setSelected(plu.getStayDownSize());
        }else{
SQL.Ejecucion("UPDATE `silverpos`.`plus` SET `size1`=0,`size2`=0 ,`size3`=0,`size4`=0,`size5`=0,`size6`=0,`size7`=0,`size8`=0,`size9`=0 where id='"+plu.getId()+"'");
            chk_size1.setSelected(false);
            chk_size2.setSelected(false);
            chk_size3.setSelected(false);
            chk_size4.setSelected(false);
            chk_size5.setSelected(false);
            chk_size6.setSelected(false);
            chk_size7.setSelected(false);
            chk_size8.setSelected(false);
            chk_size9.setSelected(false);
            chk_stay_down_size.setSelected(false);
        }
        chk_impresor1.setSelected(plu.getImpresor1());
        chk_impresor2.setSelected(plu.getImpresor2());
        chk_impresor3.setSelected(plu.getImpresor3());
        chk_impresor4.setSelected(plu.getImpresor4());
        chk_impresor5.setSelected(plu.getImpresor5());
        chk_impresor6.setSelected(plu.getImpresor6());
        chk_impresor7.setSelected(plu.getImpresor7());
        chk_impresor8.setSelected(plu.getImpresor8());
        chk_impresor9.setSelected(plu.getImpresor9());
        chk_impresor10.setSelected(plu.getImpresor10());
        chk_monitor1.setSelected(plu.getMonitor1());
        chk_monitor2.setSelected(plu.getMonitor2());
        chk_monitor3.setSelected(plu.getMonitor3());
        chk_monitor4.setSelected(plu.getMonitor4());
        chk_monitor5.setSelected(plu.getMonitor5());
        chk_monitor6.setSelected(plu.getMonitor6());
        chk_monitor7.setSelected(plu.getMonitor7());
        chk_monitor8.setSelected(plu.getMonitor8());
        chk_monitor9.setSelected(plu.getMonitor9());
        chk_monitor10.setSelected(plu.getMonitor10());
        chk_activo.setSelected(plu.getActivo());
        chk_solocomomodificador.setSelected(plu.getSoloModificador());
        chk_pedirnombrecliente.setSelected(plu.getSolicitaNombre());
        chk_aplicapropina.setSelected(plu.getAplicaPropina());
        chk_pedirpreciomodificador.setSelected(plu.getPreciosComoModificador());
        chk_untaxeable.setSelected(plu.getNoTaxable());
        chk_addonprice.setSelected(plu.getAddOnPrice());
        chk_aplicadescuento.setSelected(plu.getAplicaDescuentos());
        txt_precio.setText(String.valueOf(plu.getPrecio1()));

        // When the price is requested at sale time, the main price field is relabelled as a
        // minimum price.
        chk_solicitaprecio.setSelected(plu.getSolicitaPrecio());

        if (plu.getSolicitaPrecio()){
            lbl_precio.setText( idioma.traducir("PrecioMinimo"));
        }else{
            lbl_precio.setText( idioma.traducir("Precio"));
        }
        
        txt_precio2.setText(String.valueOf(plu.getPrecio2()));
        txt_nivelseguridadplu.setText(plu.getNivelSeguridad());
        txt_nivelseguridad2.setText(plu.getPrecio2Nivelserguridad());
        txt_nivelseguridad3.setText(plu.getPrecio3Nivelserguridad());
        txt_nivelseguridad4.setText(plu.getPrecio4Nivelserguridad());
        
        txt_precio3.setText(String.valueOf(plu.getPrecio3()));
        chk_activardigiteprecio.setSelected(plu.getDigitePrecio4());
        // The price-as-modifier flag is set a second time here with the same value as above, so
        // the result does not change.
        chk_pedirpreciomodificador.setSelected(plu.getPreciosComoModificador());
        chk_venderporpeso.setSelected(plu.getVenderXPeso());
        chk_noimprimirpesocuenta.setSelected(plu.getNoPrintUmedidaFactura());
        // The selection is cleared first, so a product with no unit (id 0 or less) shows an empty
        // combo instead of the previous product's unit.
        cmb_um.getSelectionModel().clearSelection();
        if (plu.getUnidadMedidaId()>0) {
            try {
                UnidadMedidaDao umdao=new UnidadMedidaDao(Manager);
                UnidadMedida um=(UnidadMedida)umdao.findById(plu.getUnidadMedidaId());
                // A unit whose trimmed name is empty is not selected, and the combo stays cleared.
                // select(um) only finds a match if the combo items compare equal to this instance.
                if (!um.getNombre().trim().isEmpty())cmb_um.getSelectionModel().select(um);
            } catch(IllegalStateException e){System.out.println(e.getMessage());} catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
        }
        txt_descripcion1.setText(plu.getInstrucciones1());
        txt_descripcion2.setText(plu.getInstrucciones2());
        txt_descripcion3.setText(plu.getInstrucciones3());
        txt_descripcion4.setText(plu.getInstrucciones4());
        txt_descripcion5.setText(plu.getInstrucciones5());
        txt_descripcion6.setText(plu.getInstrucciones6());
        txt_descripcion7.setText(plu.getInstrucciones7());
        txt_descripcion8.setText(plu.getInstrucciones8());
        txt_descripcion9.setText(plu.getInstrucciones9());
        txt_descripcion10.setText(plu.getInstrucciones10());

        // Manager is closed here. Any further use of it or of the DAOs built on it would fail, so
        // all database reads through JPA must come before this point.
        Manager.close();
        Factory.close();

        // Recipe rows were loaded above. When there are any, the one-to-one creation button and
        // the ingredient category label are hidden. When there are none, both are shown.
        if (tabla_receta.getItems().size()>0) {
            btn_crear_uno_a_uno.setVisible(false);
            lbl_categorias_ingredientes.setVisible(false);
        } else {
            btn_crear_uno_a_uno.setVisible(true);
            lbl_categorias_ingredientes.setVisible(true);
        }
        // When isreailt is true, the cost comes from SQL.getcostoingrediente using the id text.
        // The cost uses txt_id, which was set from plu.getId() above. Otherwise the cost field and
        // its label are hidden. They are not shown again in the else-free path, so once hidden
        // they stay hidden until something else makes them visible.
        if (isreailt==true){
            txt_costo.setText(SQL.getcostoingrediente(txt_id.getText()));
        }else{
            txt_costo.setVisible(false);
            lbl_costo.setVisible(false);
        }

       // Runs last, after the EntityManager is closed, so it has to get its data by its own means.
       cargar_tablas_multisucursales();

    }

    @FXML
    private TextField txt_nivelseguridad2;
    @FXML
    private TextField txt_nivelseguridad3;
    @FXML
    private TextField txt_nivelseguridad4;
    @FXML
    private TextField txt_nivelseguridadplu;
    @FXML
    private CheckBox chk_untaxeable;
    @FXML 
    private CheckBox chk_addonprice;
    /**
     * Size checkboxes 1..9 plus stay-down are enabled only for ids ending in 0. See
     * cargarregistro.
     */
    @FXML
    private CheckBox chk_size1;
    @FXML
    private CheckBox chk_size2;
    @FXML
    private CheckBox chk_size3;
    @FXML
    private CheckBox chk_size4;
    @FXML
    private CheckBox chk_size5;
    @FXML
    private CheckBox chk_size6;
    @FXML
    private CheckBox chk_size7;
    @FXML
    private CheckBox chk_size8;
    @FXML
    private CheckBox chk_size9;
    @FXML
    private CheckBox chk_stay_down_size;
    @FXML
    private CheckBox chk_impresor1;
    @FXML
    private CheckBox chk_impresor2;
    @FXML
    private CheckBox chk_impresor3;
    @FXML
    private CheckBox chk_impresor4;
    @FXML
    private CheckBox chk_impresor5;
    @FXML
    private CheckBox chk_impresor6;
    @FXML
    private CheckBox chk_impresor7;
    @FXML
    private CheckBox chk_impresor8;
    @FXML
    private CheckBox chk_impresor9;
    @FXML
    private CheckBox chk_impresor10;
    @FXML
    private CheckBox chk_monitor1;
    @FXML
    private CheckBox chk_monitor2;
    @FXML
    private CheckBox chk_monitor3;
    @FXML
    private CheckBox chk_monitor4;
    @FXML
    private CheckBox chk_monitor5;
    @FXML
    private CheckBox chk_monitor6;
    @FXML
    private CheckBox chk_monitor7;
    @FXML
    private CheckBox chk_monitor8;
    @FXML
    private CheckBox chk_monitor9;
    @FXML
    private CheckBox chk_monitor10;

    /**
     * Modifier slots 1..10. Each slot has a name field (txt_cantegoriaN), a quantity field and an
     * id field, which cargarregistro fills together.
     */
    @FXML
    private TextField txt_cantegoria1;
    @FXML
    private TextField txt_cantegoria_cant1;
    @FXML
    private TextField txt_idsubcategoria1;
    @FXML
    private TextField txt_cantegoria2;
    @FXML
    private TextField txt_cantegoria_cant2;
    @FXML
    private TextField txt_idsubcategoria2;
    @FXML
    private TextField txt_cantegoria3;
    @FXML
    private TextField txt_cantegoria_cant3;
    @FXML
    private TextField txt_idsubcategoria3;
    @FXML
    private TextField txt_cantegoria4;
    @FXML
    private TextField txt_cantegoria_cant4;
    @FXML
    private TextField txt_idsubcategoria4;
    @FXML
    private TextField txt_cantegoria5;
    @FXML
    private TextField txt_cantegoria_cant5;
    @FXML
    private TextField txt_idsubcategoria5;
    @FXML
    private TextField txt_cantegoria6;
    @FXML
    private TextField txt_cantegoria_cant6;
    @FXML
    private TextField txt_idsubcategoria6;
    @FXML
    private TextField txt_cantegoria7;
    @FXML
    private TextField txt_cantegoria_cant7;
    @FXML
    private TextField txt_idsubcategoria7;
    @FXML
    private TextField txt_cantegoria8;
    @FXML
    private TextField txt_cantegoria_cant8;
    @FXML
    private TextField txt_idsubcategoria8;
    @FXML
    private TextField txt_cantegoria9;
    @FXML
    private TextField txt_cantegoria_cant9;
    @FXML
    private TextField txt_idsubcategoria9;
    @FXML
    private TextField txt_cantegoria10;
    @FXML
    private TextField txt_cantegoria_cant10;
    @FXML
    private TextField txt_idsubcategoria10;

    /**
     * The master meal-period restriction flag. Checkboxes 1..9 below are labelled from the meal
     * period table by id.
     */
    @FXML
    private CheckBox chk_restricybymealperiod;
    @FXML
    private CheckBox chk_restrictbymealperiod1;
    @FXML
    private CheckBox chk_restrictbymealperiod2;
    @FXML
    private CheckBox chk_restrictbymealperiod3;
    @FXML
    private CheckBox chk_restrictbymealperiod4;
    @FXML
    private CheckBox chk_restrictbymealperiod5;
    @FXML
    private CheckBox chk_restrictbymealperiod6;
    @FXML
    private CheckBox chk_restrictbymealperiod7;
    @FXML
    private CheckBox chk_restrictbymealperiod8;
    @FXML
    private CheckBox chk_restrictbymealperiod9;
    /**
     * Price levels. Each one pairs a level-name field with a price field. A level id of 0 or less
     * leaves both fields empty.
     */
    @FXML
    private TextField txt_levelprice1;
    @FXML
    private TextField txt_levelprice_price1;
    @FXML
    private TextField txt_levelprice2;
    @FXML
    private TextField txt_levelprice_price2;
    @FXML
    private TextField txt_levelprice3;
    @FXML
    private TextField txt_levelprice_price3;
    @FXML
    private TextField txt_levelprice4;
    @FXML
    private TextField txt_levelprice_price4;
    @FXML
    private TextField txt_levelprice5;
    @FXML
    private TextField txt_levelprice_price5;

}
