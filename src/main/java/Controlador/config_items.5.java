package Controlador;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;

import mysql.SQL;
import mysql.conexion;

/**
 * Controller for the per-item settings screen. Each checkbox writes one column of the plus row for
 * the item in txt_id, and ten modifier slots each hold a name, a quantity and a linked id.
 */
public class config_items implements Initializable {

    @FXML
    private CheckBox chk_untaxeable;
    @FXML
    private CheckBox chk_addonprice;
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
    @FXML
    private Button cmd_moddelete9;
    @FXML
    private Button cmd_moddelete10;
    @FXML
    private CheckBox chk_aplicadescuento;
    @FXML
    private CheckBox chk_venderporpeso;
    @FXML
    private CheckBox chk_noimprimirpesocuenta;
    @FXML
    private CheckBox chk_activo;

    
    // Actualiza un campo del plu en segundo plano; si falla, reintenta una vez tras una pausa
    private class Updatecheckbox extends Thread
    {
        /**
         * Column name. It is joined straight into the SQL text rather than bound, so callers in
         * this class only ever pass fixed column names written in the code.
         */
        String campo;
        /**
         * Value bound as a string parameter. The checkbox handlers only pass "1" or "0"; the
         * modifier slots pass a tipo or an id in text form.
         */
        String valor;
        
        public Updatecheckbox(String campo, String valor)
        {
            this.campo= campo; this.valor=valor;
        }
        
        @Override
        public void run()
        {
            // If the first attempt fails, it waits one second and tries once more. The result of
            // the second attempt is not checked, so a second failure leaves the column unchanged
            // with only the console message as a trace.
            boolean correcto= actualizar();
            if(!correcto)
            {
                // If the thread is interrupted during the pause, it goes straight on to the retry.
                try{Thread.sleep(1000);}catch(InterruptedException e){}
                System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                actualizar();
            }
        }
        
        /**
         * Returns true only when executeUpdate finished without an SQLException. An update that
         * matches no row still counts as success.
         */
        private boolean actualizar()
        {
            try
            {
                // A new conexion is made on every attempt, so the retry does not reuse the
                // connection that just failed.
                conexion con = new conexion();
                try (PreparedStatement ps = con.getConnection().prepareStatement("update plus set "+campo+"=? where id=?"))
                {
                    ps.setString(1, valor);
                    // The id is read from the text field when the update runs, not when the thread
                    // was created. If the field changes before the thread starts, the new id is
                    // the one updated.
                    ps.setString(2, txt_id.getText());
                    ps.executeUpdate();
                    return true;
                }
            }
            catch(SQLException e)
            {
                return false;
            }
        }
    
    }

    /**
     * Every checkbox handler below follows the same rule: selected stores "1", cleared stores "0",
     * in the column named in its Updatecheckbox call. Each click starts its own thread, so quick
     * repeated clicks can finish in any order, and the last write to land decides the stored
     * value.
     */
    @FXML
    private void chk_venderporpeso(ActionEvent event) 
    {
        // The starting "1" is always overwritten by one of the two branches.
        String Xvalor="1";
        if(chk_venderporpeso.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        // start() returns at once. The checkbox shows the new state before the database has been
        // written, and a failed write does not undo it.
        Updatecheckbox hilo =new Updatecheckbox("vender_x_peso", Xvalor);
        hilo.start();
    }
    
    @FXML
    private void chk_noimprimirpesocuenta(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_noimprimirpesocuenta.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("no_print_umedida_factura", Xvalor);
        hilo.start();
    }
    
    @FXML
    private void chk_activo(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_activo.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("activo", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_untaxeable(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_untaxeable.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        // Checked means the item is stored as not taxable, so the stored flag is the reverse of
        // taxable.
        Updatecheckbox hilo =new Updatecheckbox("no_taxable", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_addonprice(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_addonprice.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("add_on_price", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_aplicadescuento(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_aplicadescuento.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("aplica_descuentos", Xvalor);
        hilo.start();
    }

    /**
     * size1 to size9 each map to a column of the same name. stay_down_size is a separate flag.
     */
    @FXML
    private void chk_size1(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_size1.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size1", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_size2(ActionEvent event) {
        String Xvalor="1";
        if(chk_size2.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size2", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_size3(ActionEvent event) {
        String Xvalor="1";
        if(chk_size3.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size3", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_size4(ActionEvent event) {
        String Xvalor="1";
        if(chk_size4.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size4", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_size5(ActionEvent event) {
        String Xvalor="1";
        if(chk_size5.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size5", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_size6(ActionEvent event) {
        String Xvalor="1";
        if(chk_size6.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size6", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_size7(ActionEvent event) {
        String Xvalor="1";
        if(chk_size7.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size7", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_size8(ActionEvent event) {
        String Xvalor="1";
        if(chk_size8.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size8", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_size9(ActionEvent event) {
        String Xvalor="1";
        if(chk_size9.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size9", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_stay_down_size(ActionEvent event) {
        String Xvalor="1";
        if(chk_stay_down_size.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("stay_down_size", Xvalor);
        hilo.start();
    }

    /**
     * impresor1 to impresor10 each map to their own column. Any number of them can be set at the
     * same time.
     */
    @FXML
    private void chk_impresor1(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor1.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor1", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_impresor2(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor2.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor2", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_impresor3(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor3.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor3", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_impresor4(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor4.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor4", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_impresor5(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor5.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor5", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_impresor6(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor6.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor6", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_impresor7(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor7.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor7", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_impresor8(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor8.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor8", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_impresor9(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor9.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor9", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_impresor10(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor10.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor10", Xvalor);
        hilo.start();
    }

    /**
     * monitor1 to monitor10 follow the same one-column-per-checkbox rule as the impresor flags.
     */
    @FXML
    private void chk_monitor1(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor1.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor1", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_monitor2(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor2.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor2", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_monitor3(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor3.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor3", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_monitor4(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor4.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor4", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_monitor5(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor5.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor5", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_monitor6(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor6.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor6", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_monitor7(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor7.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor7", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_monitor8(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor8.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor8", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_monitor9(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor9.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor9", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_monitor10(ActionEvent event) {
        String Xvalor="1";
        if(chk_monitor10.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor10", Xvalor);
        hilo.start();
    }
    
    
    /**
     * Fills modifier slot number modificador ("1" to "10") with the chosen entry and saves its
     * tipo and id to the columns modN_tipo and modN. Any other modificador value changes nothing
     * except clearing lbl_error.
     */
    void recibirplumodificador(Integer id, String tipo, String nombre, String modificador) throws SQLException
    {
        lbl_error.setText("");
        
        
        // A tipo of "1" looks up subcategoria_plu, and "4" looks up modificadores_enca. Other tipo
        // values skip both lookups.
        if(tipo.equalsIgnoreCase("1"))
        {
            String consultasql="select screen_link from subcategoria_plu where id='"+id+"'";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if(consulta.GetError()==null)
            {
               ResultSet rs=consulta.GetResultado();
               // last() moves to the final row. If the query returns no rows, the cursor is not on
               // a row, so getString throws SQLException, which reaches the caller because this
               // method declares it.
               rs.last();
               rs.getString("screen_link");
            }
        }
        if(tipo.equalsIgnoreCase("4"))
        {
            String consultasql="select id_screen from modificadores_enca where id='"+id+"'";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if(consulta.GetError()==null)
            {
               ResultSet rs=consulta.GetResultado();
               rs.last();
               rs.getString("id_screen");
            }
        }
        
        // Only one branch can match, because modificador is compared against distinct literal
        // strings.
        if("1".equals(modificador))
        {
            txt_cantegoria1.setText(nombre);
            txt_idsubcategoria1.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant1.setText("1");
            txt_cantegoria_cant1.requestFocus();
            
            // The tipo and id are saved by two separate threads with no ordering between them. For
            // a short time the row can hold a new tipo with the old id, or the reverse.
            Updatecheckbox hilo1 =new Updatecheckbox("mod1_tipo", tipo);
            hilo1.start();
            
            
            Updatecheckbox hilo =new Updatecheckbox("mod1", String.valueOf(id));
            hilo.start();
           
            // The delete button is shown only once a slot has been filled.
            cmd_moddelete1.setVisible(true);
        }
        
        if("2".equals(modificador))
        {
            txt_cantegoria2.setText(nombre);
            txt_idsubcategoria2.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant2.setText("1");
            txt_cantegoria_cant2.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod2_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod2", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete2.setVisible(true);
        }
        
        if("3".equals(modificador))
        {        
            txt_cantegoria3.setText(nombre);
            txt_idsubcategoria3.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant3.setText("1");
            txt_cantegoria_cant3.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod3_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod3", String.valueOf(id));
            hilo.start();
           
            cmd_moddelete3.setVisible(true);
        }
        
        if("4".equals(modificador))
        {
            txt_cantegoria4.setText(nombre);
            txt_idsubcategoria4.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant4.setText("1");
            txt_cantegoria_cant4.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod4_tipo", tipo);
            hilo1.start();
            
            
            Updatecheckbox hilo =new Updatecheckbox("mod4", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete4.setVisible(true);
        }
        if("5".equals(modificador))
        {
            txt_cantegoria5.setText(nombre);
            txt_idsubcategoria5.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant5.setText("1");
            txt_cantegoria_cant5.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod5_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod5", String.valueOf(id));
            hilo.start();
           
            cmd_moddelete5.setVisible(true);
        }
        if("6".equals(modificador))
        {
            txt_cantegoria6.setText(nombre);
            txt_idsubcategoria6.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant6.setText("1");
            txt_cantegoria_cant6.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod6_tipo", tipo);
            hilo1.start();
            
            
            Updatecheckbox hilo =new Updatecheckbox("mod6", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete6.setVisible(true);
        }
        if("7".equals(modificador))
        {
            txt_cantegoria7.setText(nombre);
            txt_idsubcategoria7.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant7.setText("1");
            txt_cantegoria_cant7.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod7_tipo", tipo);
            hilo1.start();
            
            
            Updatecheckbox hilo =new Updatecheckbox("mod7", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete7.setVisible(true);
        }
        if("8".equals(modificador))
        {
            txt_cantegoria8.setText(nombre);
            txt_idsubcategoria8.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant8.setText("1");
            txt_cantegoria_cant8.requestFocus();
            
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod8_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod8", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete8.setVisible(true);
        }
        if("9".equals(modificador))
        {
            txt_cantegoria9.setText(nombre);
            txt_idsubcategoria9.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant9.setText("1");
            txt_cantegoria_cant9.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod9_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod9", String.valueOf(id));
            hilo.start();
           
            cmd_moddelete9.setVisible(true);
        }
        if("10".equals(modificador))
        {
            txt_cantegoria10.setText(nombre);
            txt_idsubcategoria10.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant10.setText("1");
            txt_cantegoria_cant10.requestFocus();

            Updatecheckbox hilo1 =new Updatecheckbox("mod10_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod10", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete10.setVisible(true);
        }
    }

}
