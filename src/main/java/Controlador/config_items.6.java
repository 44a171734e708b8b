package Controlador;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;

import mysql.SQL;

/**
 * FXML Controller class
 */
public class config_items implements Initializable {
    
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

    @FXML
    private TextField txt_levelprice6;
    
    @FXML
    private TextField txt_levelprice_price6;
    
    @FXML
    private TextField txt_levelprice_price7;

    @FXML
    private TextField txt_levelprice7;
    
    @FXML
    private TextField txt_levelprice_price8;

    @FXML
    private TextField txt_levelprice8;
    
    @FXML
    private TextField txt_levelprice_price9;

    @FXML
    private TextField txt_levelprice9;
    
    @FXML
    private CheckBox chk_rolluppricing;

    @FXML
    private TextField txt_idlevel1;

    @FXML
    private TextField txt_idlevel2;

    @FXML
    private TextField txt_idlevel3;

    @FXML
    private TextField txt_idlevel4;
    
    @FXML
    private TextField txt_idlevel5;
    
    @FXML
    private TextField txt_idlevel6;

    @FXML
    private TextField txt_idlevel7;
    
    @FXML
    private TextField txt_idlevel8;    
    
    @FXML
    private TextField txt_idlevel9;    

    @FXML
    private Button cmd_moddelete1;

    @FXML
    private Button cmd_moddelete2;

    @FXML
    private Button cmd_moddelete3;

    @FXML
    private Button cmd_moddelete4;

    @FXML
    private Button cmd_moddelete5;

    @FXML
    private Button cmd_moddelete6;
    
    @FXML
    private Button cmd_moddelete7;
    
    @FXML
    private Button cmd_moddelete8;

    /**
     * Background thread that writes one column of the current row in table plus, so the database
     * call does not run on the event handler. The same class serves checkboxes, price levels and
     * modifier slots because only the column and value change.
     */
    private class Updatecheckbox extends Thread{ 
    //con estos parametros puede servir para mas de una cosa.
        String campo;
        /**
         * Value placed into the statement unquoted, so callers pass numeric text such as "0", "1"
         * or an id.
         */
        String valor;   
        public Updatecheckbox(String campo, String valor){
            this.campo=campo;this.valor=valor;      
        }
        public void run() {
            long id;
            // The row key comes from txt_id at run time, not at construction. If it is empty, not
            // numeric or null, the thread ends without writing anything.
            try {
                id = Long.parseLong(txt_id.getText().trim());
            } catch (NumberFormatException | NullPointerException ex) {
                return;
            }
            // Ejecucion returns false when the statement did not run. For campo "mp3", valor "1"
            // and id 42 the statement is "update plus set mp3=1 where id=42".
            boolean correcto=SQL.Ejecucion("update plus set "+campo+"="+valor+" where id="+id);
            // One retry only, after about one second. The result of the second attempt is not
            // checked, so a second failure leaves the database unchanged with no notice to the
            // user.
            if(correcto==false){
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) { 
                }
                System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                SQL.Ejecucion("update plus set "+campo+"="+valor+" where id="+id);
            }
        }
    }
    @FXML
    private void chk_rolluppricing(ActionEvent event) {
        String Xvalor="1";
        if(chk_rolluppricing.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("rollup_pricing",Xvalor);
        hilo.start();        
    }

    @FXML
    private void chk_restricybymealperiod(ActionEvent event) {
        String Xvalor="1";
        if(chk_restricybymealperiod.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("restrict_by_mp",Xvalor);
        hilo.start();        
    }

    @FXML
    private void chk_restrictbymealperiod1(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod1.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp1",Xvalor);
        hilo.start(); 
    }

    @FXML
    private void chk_restrictbymealperiod2(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod2.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp2",Xvalor);
        hilo.start(); 
    }

    @FXML
    private void chk_restrictbymealperiod3(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod3.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp3",Xvalor);
        hilo.start(); 
    }

    @FXML
    private void chk_restrictbymealperiod4(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod4.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp4",Xvalor);
        hilo.start(); 
    }

    @FXML
    private void chk_restrictbymealperiod5(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod5.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp5",Xvalor);
        hilo.start(); 
    }

    @FXML
    private void chk_restrictbymealperiod6(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod6.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp6",Xvalor);
        hilo.start(); 
    }

    @FXML
    private void chk_restrictbymealperiod7(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod7.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp7",Xvalor);
        hilo.start(); 
    }
    
    @FXML
    private void chk_restrictbymealperiod8(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod8.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp8",Xvalor);
        hilo.start(); 
    }
    
    @FXML 
    private void chk_restrictbymealperiod9(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod9.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp9",Xvalor);
        hilo.start(); 
    }
    
    /**
     * Fills price level slot modificador ("1" to "9") with the chosen level: shows the name, keeps
     * the id in the hidden id field, stores the id in nivel_precio_idN and moves focus to that
     * slot's price field so the price can be typed next. Any other modificador, including null,
     * changes nothing. The tipo argument is not used.
     */
    void recibirnivelprecio(Integer id, String tipo, String nombre, String modificador){
        // The checks are independent ifs, not else-ifs. Only one can match because modificador is
        // compared to distinct literals.
        if("1".equals(modificador)){
            txt_levelprice1.setText(nombre);
            // The id shown here is the same value written to the database, so screen and row stay
            // in step unless the background write fails.
            txt_idlevel1.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id1",String.valueOf(id));
            hilo.start();
            txt_levelprice_price1.requestFocus();
        }
        if("2".equals(modificador)){
            txt_levelprice2.setText(nombre);
            txt_idlevel2.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id2",String.valueOf(id));
            hilo.start();
            txt_levelprice_price2.requestFocus();
        }
        if("3".equals(modificador)){
            txt_levelprice3.setText(nombre);
            txt_idlevel3.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id3",String.valueOf(id));
            hilo.start();
            txt_levelprice_price3.requestFocus();
        }
        if("4".equals(modificador)){
            txt_levelprice4.setText(nombre);
            txt_idlevel4.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id4",String.valueOf(id));
            hilo.start();
            txt_levelprice_price4.requestFocus();
        }
        if("5".equals(modificador)){
            txt_levelprice5.setText(nombre);
            txt_idlevel5.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id5",String.valueOf(id));
            hilo.start();
            txt_levelprice_price5.requestFocus();
        }
        if("6".equals(modificador)){
            txt_levelprice6.setText(nombre);
            txt_idlevel6.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id6",String.valueOf(id));
            hilo.start();
            txt_levelprice_price6.requestFocus();
        }
        
        if("7".equals(modificador)){
            txt_levelprice7.setText(nombre);
            txt_idlevel7.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id7",String.valueOf(id));
            hilo.start();
            txt_levelprice_price7.requestFocus();
        }
        
        if("8".equals(modificador)){
            txt_levelprice8.setText(nombre);
            txt_idlevel8.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id8",String.valueOf(id));
            hilo.start();
            txt_levelprice_price8.requestFocus();
        }
        
        if("9".equals(modificador)){
            txt_levelprice9.setText(nombre);
            txt_idlevel9.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id9",String.valueOf(id));
            hilo.start();
            txt_levelprice_price9.requestFocus();
        } 
        
    }
    
    @FXML
    private void cmd_moddelete1(ActionEvent event) {
        // The button is hidden before the writes finish, so the screen shows the slot as empty
        // even if a write later fails.
        cmd_moddelete1.setVisible(false);        
        txt_cantegoria1.setText("");
        txt_idsubcategoria1.setText("");
        txt_cantegoria_cant1.setText("");
        // The three resets run on separate threads with no ordering between them. Each one is a
        // separate update, so one can fail while the others succeed.
        Updatecheckbox hilo1=new Updatecheckbox("mod1_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod1","0");
        hilo.start();        
        Updatecheckbox hil3=new Updatecheckbox("mod1_cant","0");
        hil3.start();
    }
        
    @FXML
    private void cmd_moddelete2(ActionEvent event) {
        cmd_moddelete2.setVisible(false);        
        txt_cantegoria2.setText("");
        txt_idsubcategoria2.setText("");
        txt_cantegoria_cant2.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod2_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod2","0");
        hilo.start();     
        Updatecheckbox hil3=new Updatecheckbox("mod2_cant","0");
        hil3.start();
    }

    @FXML
    private void cmd_moddelete3(ActionEvent event) {
        cmd_moddelete3.setVisible(false);        
        txt_cantegoria3.setText("");
        txt_idsubcategoria3.setText("");
        txt_cantegoria_cant3.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod3_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod3","0");
        hilo.start();  
        Updatecheckbox hil3=new Updatecheckbox("mod3_cant","0");
        hil3.start();
    }

    @FXML
    private void cmd_moddelete4(ActionEvent event) {
        cmd_moddelete4.setVisible(false);        
        txt_cantegoria4.setText("");
        txt_idsubcategoria4.setText("");
        txt_cantegoria_cant4.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod4_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod4","0");
        hilo.start();
        Updatecheckbox hil3=new Updatecheckbox("mod4_cant","0");
        hil3.start();
    }

    @FXML
    private void cmd_moddelete5(ActionEvent event) {
        cmd_moddelete5.setVisible(false);        
        txt_cantegoria5.setText("");
        txt_idsubcategoria5.setText("");
        txt_cantegoria_cant5.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod5_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod5","0");
        hilo.start();        
        Updatecheckbox hil3=new Updatecheckbox("mod5_cant","0");
        hil3.start();
    }

    @FXML
    private void cmd_moddelete6(ActionEvent event) {
        cmd_moddelete6.setVisible(false);        
        txt_cantegoria6.setText("");
        txt_idsubcategoria6.setText("");
        txt_cantegoria_cant6.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod6_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod6","0");
        hilo.start();            
        Updatecheckbox hil3=new Updatecheckbox("mod6_cant","0");
        hil3.start();
    }

    @FXML
    private void cmd_moddelete7(ActionEvent event) {
        cmd_moddelete7.setVisible(false);        
        txt_cantegoria7.setText("");
        txt_idsubcategoria7.setText("");
        txt_cantegoria_cant7.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod7_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod7","0");
        hilo.start();        
        Updatecheckbox hil3=new Updatecheckbox("mod7_cant","0");
        hil3.start();
    }

    @FXML
    private void cmd_moddelete8(ActionEvent event) {
        cmd_moddelete8.setVisible(false);        
        txt_cantegoria8.setText("");
        txt_idsubcategoria8.setText("");
        txt_cantegoria_cant8.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod8_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod8","0");
        hilo.start(); 
        Updatecheckbox hil3=new Updatecheckbox("mod8_cant","0");
        hil3.start();
    }

    @FXML
    private void cmd_moddelete9(ActionEvent event) {
        cmd_moddelete9.setVisible(false);        
        txt_cantegoria9.setText("");
        txt_idsubcategoria9.setText("");
        txt_cantegoria_cant9.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod9_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod9","0");
        hilo.start();        
        Updatecheckbox hil3=new Updatecheckbox("mod9_cant","0");
        hil3.start();
    }

    @FXML
    private void cmd_moddelete10(ActionEvent event) {
        cmd_moddelete10.setVisible(false);        
        txt_cantegoria10.setText("");
        txt_idsubcategoria10.setText("");
        txt_cantegoria_cant10.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod10_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod10","0");
        hilo.start();        
        Updatecheckbox hil3=new Updatecheckbox("mod10_cant","0");
        hil3.start();
    }    
    
    @FXML
    private void btn_deletelevel1(ActionEvent event) {
        txt_levelprice1.setText("");txt_idlevel1.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id1","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio1","0");
        // Both threads start together; their order in the database is not fixed.
        hilo.start();hilo2.start();
        // The price field is cleared after the threads start. The threads never read it, so this
        // order has no effect on what is stored.
        txt_levelprice_price1.setText("");
    }

    @FXML
    private void btn_deletelevel2(ActionEvent event) {
        txt_levelprice2.setText("");txt_idlevel2.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id2","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio2","0");
        hilo.start();hilo2.start();
        txt_levelprice_price2.setText("");
    }

    @FXML
    private void btn_deletelevel3(ActionEvent event) {
        txt_levelprice3.setText("");txt_idlevel3.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id3","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio3","0");
        hilo.start();hilo2.start();
        txt_levelprice_price3.setText("");
    }

    @FXML
    private void btn_deletelevel4(ActionEvent event) {
        txt_levelprice4.setText("");txt_idlevel4.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id4","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio4","0");
        hilo.start();hilo2.start();
        txt_levelprice_price4.setText("");
    }

    @FXML
    private void btn_deletelevel5(ActionEvent event) {
        txt_levelprice5.setText("");txt_idlevel5.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id5","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio5","0");
        hilo.start();hilo2.start();
        txt_levelprice_price5.setText("");
    }

    @FXML
    private void btn_deletelevel6(ActionEvent event) {
        txt_levelprice6.setText("");txt_idlevel6.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id6","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio6","0");
        hilo.start();hilo2.start();
        txt_levelprice_price6.setText("");
    }

    @FXML
    private void btn_deletelevel7(ActionEvent event){
        txt_levelprice7.setText("");txt_idlevel7.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id7","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio7","0");
        hilo.start();hilo2.start();
        txt_levelprice_price7.setText("");
    }

    @FXML
    private void btn_deletelevel8(ActionEvent event){
        txt_levelprice8.setText("");txt_idlevel8.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id8","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio8","0");
        hilo.start();hilo2.start();
        txt_levelprice_price8.setText("");
    }

    @FXML
    private void btn_deletelevel9(ActionEvent event){
        txt_levelprice9.setText("");txt_idlevel9.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id9","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio9","0");
        hilo.start();hilo2.start();
        txt_levelprice_price9.setText("");
    }
}
