/*
 * Runs a dialog that edits one designer button: its caption, a security level, and the style
 * (button colour, text colour, font size, bold). It saves these to the database and to the screen
 * cache reached through the pos object. The caller must call recibe_pos before recibe_tipo_nombre,
 * because the second method reads pos and fills the fields that btn_okay, the style handlers and
 * pinta_botones use. The type code in tipo decides which table besides screens_botones also gets
 * the name or level. Screen buttons (tipo 6) keep two styles: one for a button on the screen it
 * links to, and one for its copies on other screens.
 */
package Controlador;

import DAO.EncaPerfilDao;

import clases.Font_type;
import clases.ScreenDisignerButton;

import dratenix.EncaPerfil;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import mysql.SQL;

public class pos_programador_cambio_nombre implements Initializable  {
    @FXML
    private Label lbl_nombre;
    @FXML
    private Button btn_nombre;
    @FXML
    private Button btn_okay;
    @FXML
    private Button btn_cancel;
    /**
     * Set only by recibe_pos; until then it is null, and any handler that reaches pos.utiliti or
     * pos.posO throws a NullPointerException.
     */
    private pos pos;
    /**
     * Type code and linked record id as strings. An empty id makes btn_okay do nothing. For tipo
     * 6, 5 and 4, id must parse as an integer because Integer.valueOf is applied to it.
     */
    private String tipo="";
    private String nombre="";
    private String id="";
    /**
     * The designer button being edited. Its getId is compared with screen ids, and it receives the
     * final caption in btn_okay.
     */
    private ScreenDisignerButton btn;
    @FXML
    private Label lbl_nivelseguridad;
    @FXML
    private Button btn_nivelseguridad;
    @FXML
    private Label lbl_nivel1;
    @FXML
    private Label lbl_nivel2;
    @FXML
    private Label lbl_nivel3;
    @FXML
    private Label lbl_nivel4;
    @FXML
    private Label lbl_nivel5;
    @FXML
    private Label lbl_seleccionado;
    @FXML
    private Button btn_seleccionado;
    @FXML
    private Label lbl_noseleccionado;
    @FXML
    private Button btn_noseleccionado;
    /**
     * Style state for the two previews, "selected" and "not selected". The button colour holds a
     * whole CSS declaration such as "-fx-base: red", bold is kept as the string "1" or "0", and
     * size and text colour are raw values that pinta_botones wraps in CSS.
     */
    private String color_boton_selecionado="";
    private String color_boton_noseleccionado="";
    private String color_letra_seleccionado="";
    private String color_letra_noseleccionado="";
    private String tamano_letra_seleccionado="";
    private String tamano_letra_noseleccionado="";
    private String bold_seleccionado="";
    private String bold_noseleccionado="";
    /**
     * Last inline style built by pinta_botones for each preview.
     */
    private String seleccionado="";
    private String  noseleccionado="";
    @FXML
    private Button btn_font;
    @FXML
    private Button btn_color;
    @FXML
    private Button btn_font2;
    @FXML
    private Button btn_color2;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // A factory and manager are opened just for this lookup and closed at the end of
        // initialize.
        EntityManagerFactory Factory=Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager=Factory.createEntityManager();
        try {
            EncaPerfilDao dao=new EncaPerfilDao(Manager);
            // Each profile fills the first level label that is still empty, so the labels must
            // start blank. With three profiles, nivel1 to nivel3 get "level - name" and nivel4 and
            // nivel5 stay empty. Profiles after the fifth are not shown.
            dao.getRegistrosOcupados().forEach((per) -> {
                if(lbl_nivel1.getText().isEmpty()){  EncaPerfil perf=(EncaPerfil)per;  lbl_nivel1.setText(perf.getNivelSeguridad()+" - "+perf.getNombre());}
                else if(lbl_nivel2.getText().isEmpty()){  EncaPerfil perf=(EncaPerfil)per;  lbl_nivel2.setText(perf.getNivelSeguridad()+" - "+perf.getNombre());}
                else if(lbl_nivel3.getText().isEmpty()){  EncaPerfil perf=(EncaPerfil)per;  lbl_nivel3.setText(perf.getNivelSeguridad()+" - "+perf.getNombre());}
                else if(lbl_nivel4.getText().isEmpty()){  EncaPerfil perf=(EncaPerfil)per;  lbl_nivel4.setText(perf.getNivelSeguridad()+" - "+perf.getNombre());}
                else if(lbl_nivel5.getText().isEmpty()){  EncaPerfil perf=(EncaPerfil)per;  lbl_nivel5.setText(perf.getNivelSeguridad()+" - "+perf.getNombre());}
            });
                
        } catch (SQLException ex) {
            // Only SQLException is caught. The labels keep what was already filled, and the
            // manager and factory are still closed below.
            Logger.getLogger(pos_programador_cambio_nombre.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        Manager.close();
        Factory.close();
    }
    @FXML
    private void btn_nombre(ActionEvent event) throws IOException {
        String nom="";
        // The label text is used as the prompt title. An empty result counts as a cancel and
        // leaves the caption unchanged.
        nom=pos.utiliti.CapturaTextoTitulo(lbl_nombre.getText());
        if(nom.isEmpty()==false){
            // All three buttons get the new caption, so both previews show it.
            btn_nombre.setText(nom);
            btn_seleccionado.setText(nom);
            btn_noseleccionado.setText(nom);
            
        }
    }

    @FXML
    private void btn_okay(ActionEvent event) {
        // The id is empty when recibe_tipo_nombre never ran. In that case nothing is saved and the
        // window stays open.
        if(id.isEmpty()==false){
            if (tipo.equalsIgnoreCase("6")){
                // The new name goes to every row that links to this screen, on any screen, limited
                // to rows with id above 0.
                ejecutaActualizacion("update silverpos.screens_botones set nombre=? where tipo=? and id_tipo=? and id>0", btn_nombre.getText(), tipo, id);
                pos.posO.getCursores().getListaScreens().forEach(sc -> {
                    sc.getScreensBotonesCollection().forEach(bt -> {
                       // A linked button counts as "selected" when it sits on the screen it links
                       // to. With id "12", the button on screen 12 gets the selected style and the
                       // copy on screen 3 gets the not-selected style.
                       if (bt.getTipo().equalsIgnoreCase(tipo) && bt.getIdTipo().equalsIgnoreCase(id) && Integer.valueOf(id).equals(bt.getIdScreen().getId())){
                            System.out.println(id+" -seleccionado.. idscreen.."+sc.getId());
                            bt.setNombre(btn_nombre.getText());
                            if (bold_seleccionado.equalsIgnoreCase("1")) bt.setBold(true);
                            else bt.setBold(false);
                            bt.setColorBoton(color_boton_selecionado);
                            bt.setColorLetra(color_letra_seleccionado);
                            bt.setTamanoLetra(tamano_letra_seleccionado); 
                        }
                        else if (bt.getTipo().equalsIgnoreCase(tipo) && bt.getIdTipo().equalsIgnoreCase(id)){
                            System.out.println(id+"- NO seleccionado.. idscreen.."+sc.getId());
                            bt.setNombre(btn_nombre.getText());
                            if (bold_noseleccionado.equalsIgnoreCase("1")) bt.setBold(true);
                            else bt.setBold(false);
                            bt.setColorBoton(color_boton_noseleccionado);
                            bt.setColorLetra(color_letra_noseleccionado);
                            bt.setTamanoLetra(tamano_letra_noseleccionado);
                        }
                   });
                    // Only the cached screen whose id equals the edited button's id gets the new
                    // level and name in the database. The cache copy gets only the level. The
                    // write runs inside the loop, once for each matching screen.
                    if (Integer.valueOf(btn.getId()).equals(sc.getId())){
                        ejecutaActualizacion("update silverpos.screens set nivel_seguridad=?, nombre=? where id=?", btn_nivelseguridad.getText(), btn_nombre.getText(), btn.getId());
                        sc.setNivelSeguridad(btn_nivelseguridad.getText());
                    }
               });
                // The two updates follow the split used in the cache. The first styles rows whose
                // id_screen equals id, the second styles the rest. bold is written unquoted as 1
                // or 0.
                String sql="update silverpos.screens_botones set color_boton='"+color_boton_selecionado+"', color_letra='"+color_letra_seleccionado+"', tamano_letra='"+tamano_letra_seleccionado+"', bold="+bold_seleccionado+" where ";
                        sql+="id_tipo='"+id+"' and tipo='"+tipo+"' and id_screen='"+id+"' and id>0";
                System.out.println(sql);
                SQL.Ejecucion(sql);
                sql="update silverpos.screens_botones set color_boton='"+color_boton_noseleccionado+"', color_letra='"+color_letra_noseleccionado+"', tamano_letra='"+tamano_letra_noseleccionado+"', bold="+bold_noseleccionado+" where ";
                sql+="id_tipo='"+id+"' and tipo='"+tipo+"' and id_screen<>'"+id+"' and id>0";
                System.out.println(sql);
                SQL.Ejecucion(sql);
            }
            // Function buttons: the name goes to all placements, the level to funciones, and the
            // selected style to every placement, both in the database and in the cache.
            if (tipo.equalsIgnoreCase("3")){
                ejecutaActualizacion("update silverpos.screens_botones set nombre=? where tipo=? and id_tipo=? and id>0", btn_nombre.getText(), tipo, id);
                ejecutaActualizacion("update silverpos.funciones set nivel_seguridad=? where id=?", btn_nivelseguridad.getText(), id);
                String sql="update silverpos.screens_botones set color_boton='"+color_boton_selecionado+"', color_letra='"+color_letra_seleccionado+"', tamano_letra='"+tamano_letra_seleccionado+"', bold="+bold_seleccionado+" where ";
                        sql+="id_tipo='"+id+"' and tipo='"+tipo+"' and id>0";
                System.out.println(sql);
                SQL.Ejecucion(sql);
                pos.posO.getCursores().getListaScreens().forEach((sc) -> {
                    sc.getScreensBotonesCollection().forEach((bt) -> {
                        if (bt.getTipo().equalsIgnoreCase(tipo) && bt.getIdTipo().equalsIgnoreCase(id)) {
                            bt.setNombre(btn_nombre.getText());
                            if (bold_seleccionado.equalsIgnoreCase("1")) bt.setBold(true);
                            else bt.setBold(false);
                            bt.setColorBoton(color_boton_selecionado);
                            bt.setColorLetra(color_letra_seleccionado);
                            bt.setTamanoLetra(tamano_letra_seleccionado);  
                        }
                    });
                });
            }
            // Order-type buttons: the name is also copied into tipo_orden, and no security level
            // is written. The style update covers only rows with id above 1.
            if (tipo.equalsIgnoreCase("7")){
                ejecutaActualizacion("update silverpos.screens_botones set nombre=? where tipo=? and id_tipo=? and id>0", btn_nombre.getText(), tipo, id);
                ejecutaActualizacion("update silverpos.tipo_orden set nombre=? where id=?", btn_nombre.getText(), id);
                String sql="update silverpos.screens_botones set color_boton='"+color_boton_selecionado+"', color_letra='"+color_letra_seleccionado+"', tamano_letra='"+tamano_letra_seleccionado+"', bold="+bold_seleccionado+" where ";
                        sql+="id_tipo='"+id+"' and tipo='"+tipo+"' and id>1";
                SQL.Ejecucion(sql);
                pos.posO.getCursores().getListaScreens().forEach((sc) -> {
                    sc.getScreensBotonesCollection().forEach((bt) -> {
                        if (bt.getTipo().equalsIgnoreCase(tipo) && bt.getIdTipo().equalsIgnoreCase(id)) {
                            bt.setNombre(btn_nombre.getText());
                            if (bold_seleccionado.equalsIgnoreCase("1")) bt.setBold(true);
                            else bt.setBold(false);
                            bt.setColorBoton(color_boton_selecionado);
                            bt.setColorLetra(color_letra_seleccionado);
                            bt.setTamanoLetra(tamano_letra_seleccionado);  
                        }
                    });
                });
            }
            // Payment buttons: the name and level go to formas_de_pago, and the cached payment
            // form gets the level too. A non-numeric id throws a NumberFormatException here, after
            // the name update has already committed.
            if (tipo.equalsIgnoreCase("5")){
                ejecutaActualizacion("update silverpos.screens_botones set nombre=? where tipo=? and id_tipo=? and id>0", btn_nombre.getText(), tipo, id);
                ejecutaActualizacion("update silverpos.formas_de_pago set nombre=?, nivelseguridad=? where id=?", btn_nombre.getText(), btn_nivelseguridad.getText(), id);
                pos.posO.getCursores().GetFormaPago(Integer.valueOf(id)).setNivelseguridad(btn_nivelseguridad.getText());
                String sql="update silverpos.screens_botones set color_boton='"+color_boton_selecionado+"', color_letra='"+color_letra_seleccionado+"', tamano_letra='"+tamano_letra_seleccionado+"', bold="+bold_seleccionado+" where ";
                        sql+="id_tipo='"+id+"' and tipo='"+tipo+"' and id>1";
                SQL.Ejecucion(sql);
                pos.posO.getCursores().getListaScreens().forEach((sc) -> {
                    sc.getScreensBotonesCollection().forEach((bt) -> {
                        if (bt.getTipo().equalsIgnoreCase(tipo) && bt.getIdTipo().equalsIgnoreCase(id)) {
                            bt.setNombre(btn_nombre.getText());
                            if (bold_seleccionado.equalsIgnoreCase("1")) bt.setBold(true);
                            else bt.setBold(false);
                            bt.setColorBoton(color_boton_selecionado);
                            bt.setColorLetra(color_letra_seleccionado);
                            bt.setTamanoLetra(tamano_letra_seleccionado);  
                        }
                    });
                });
            }
            // Discount buttons: the caption is stored as nombre_corto with the level, and the
            // cached discount is updated.
            if (tipo.equalsIgnoreCase("4")){
                ejecutaActualizacion("update silverpos.screens_botones set nombre=? where tipo=? and id_tipo=? and id>0", btn_nombre.getText(), tipo, id);
                ejecutaActualizacion("update silverpos.descuentos set nombre_corto=?, nivelseguridad=? where id=?", btn_nombre.getText(), btn_nivelseguridad.getText(), id);
                pos.posO.getCursores().GetDescuento(Integer.valueOf(id)).setNivelseguridad(btn_nivelseguridad.getText());
                String sql="update silverpos.screens_botones set color_boton='"+color_boton_selecionado+"', color_letra='"+color_letra_seleccionado+"', tamano_letra='"+tamano_letra_seleccionado+"', bold="+bold_seleccionado+" where ";
                        sql+="id_tipo='"+id+"' and tipo='"+tipo+"' and id>1";
                SQL.Ejecucion(sql);
                pos.posO.getCursores().getListaScreens().forEach((sc) -> {
                    sc.getScreensBotonesCollection().forEach((bt) -> {
                        if (bt.getTipo().equalsIgnoreCase(tipo) && bt.getIdTipo().equalsIgnoreCase(id)) {
                            bt.setNombre(btn_nombre.getText());
                            if (bold_seleccionado.equalsIgnoreCase("1")) bt.setBold(true);
                            else bt.setBold(false);
                            bt.setColorBoton(color_boton_selecionado);
                            bt.setColorLetra(color_letra_seleccionado);
                            bt.setTamanoLetra(tamano_letra_seleccionado);  
                        }
                    });
                });
            }
            // Report buttons: only the level is written to reportes, together with the common name
            // and style updates.
            if (tipo.equalsIgnoreCase("10")){
                ejecutaActualizacion("update silverpos.screens_botones set nombre=? where tipo=? and id_tipo=? and id>0", btn_nombre.getText(), tipo, id);
                ejecutaActualizacion("update silverpos.reportes set nivel_seguridad=? where id=?", btn_nivelseguridad.getText(), id);
                String sql="update silverpos.screens_botones set color_boton='"+color_boton_selecionado+"', color_letra='"+color_letra_seleccionado+"', tamano_letra='"+tamano_letra_seleccionado+"', bold="+bold_seleccionado+" where ";
                        sql+="id_tipo='"+id+"' and tipo='"+tipo+"' and id>0";
                System.out.println(sql);
                SQL.Ejecucion(sql);
                pos.posO.getCursores().getListaScreens().forEach((sc) -> {
                    sc.getScreensBotonesCollection().forEach((bt) -> {
                        if (bt.getTipo().equalsIgnoreCase(tipo) && bt.getIdTipo().equalsIgnoreCase(id)) {
                            bt.setNombre(btn_nombre.getText());
                            if (bold_seleccionado.equalsIgnoreCase("1")) bt.setBold(true);
                            else bt.setBold(false);
                            bt.setColorBoton(color_boton_selecionado);
                            bt.setColorLetra(color_letra_seleccionado);
                            bt.setTamanoLetra(tamano_letra_seleccionado);  
                        }
                    });
                });
            }
            // For tipo 9, the name and level buttons were disabled in recibe_tipo_nombre, so only
            // the style is saved. The cache is updated only on screens whose id is above 1, and
            // the name it gets is the unchanged caption.
            if (tipo.equalsIgnoreCase("9")){
                String sql="update silverpos.screens_botones set color_boton='"+color_boton_selecionado+"', color_letra='"+color_letra_seleccionado+"', tamano_letra='"+tamano_letra_seleccionado+"', bold="+bold_seleccionado+" where ";
                        sql+="id_tipo='"+id+"' and tipo='"+tipo+"' and id>1";
                System.out.println(sql);
                SQL.Ejecucion(sql);
                pos.posO.getCursores().getListaScreens().forEach((sc) -> {
                    if (sc.getId().intValue()>1){
                        sc.getScreensBotonesCollection().forEach((bt) -> {
                            if (bt.getTipo().equalsIgnoreCase(tipo) && bt.getIdTipo().equalsIgnoreCase(id)) {
                                bt.setNombre(btn_nombre.getText());
                                if (bold_seleccionado.equalsIgnoreCase("1")) bt.setBold(true);
                                else bt.setBold(false);
                                bt.setColorBoton(color_boton_selecionado);
                                bt.setColorLetra(color_letra_seleccionado);
                                bt.setTamanoLetra(tamano_letra_seleccionado);  
                            }
                        });
                    }
                });
            }
            // Runs for any non-empty id, even when tipo matched no branch above. The edited button
            // takes the caption, a success message is shown and the dialog closes.
            btn.setNombre(btn_nombre.getText());
            pos.utiliti.MensajeOkay(pos.idioma.traducir("RealizadoExito"));
            Stage stage = (Stage) btn_cancel.getScene().getWindow();
            stage.close();
        }
        
    }

    /**
     * Runs one native update in its own factory, manager and transaction. Each call commits on its
     * own, so a later failure does not undo earlier statements. Failures are logged and not
     * rethrown, so btn_okay carries on and still reports success.
     */
    private void ejecutaActualizacion(String sql, Object... parametros) {
        EntityManagerFactory Factory=Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager=Factory.createEntityManager();
        try {
            Manager.getTransaction().begin();
            Query query=Manager.createNativeQuery(sql);
            // Parameters bind by position starting at 1. ("... nombre=? where id=?", "Cash", "5")
            // binds 1 to "Cash" and 2 to "5".
            for (int i=0;i<parametros.length;i++) query.setParameter(i+1, parametros[i]);
            query.executeUpdate();
            Manager.getTransaction().commit();
        } catch (RuntimeException ex) {
            // Rolls back only while the transaction is still active, for example when
            // executeUpdate threw before commit.
            if (Manager.getTransaction().isActive()) Manager.getTransaction().rollback();
            Logger.getLogger(pos_programador_cambio_nombre.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // The finally block closes the manager and factory on both success and failure.
            Manager.close();
            Factory.close();
        }
    }

    @FXML
    private void btn_cancel(ActionEvent event) {
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
    }
    /**
     * Must come before recibe_tipo_nombre, which dereferences pos.
     */
    void recibe_pos(pos pos1){
        pos=pos1;
        lbl_nombre.setText(pos1.idioma.traducir("Nombre"));
        
    }

    /**
     * Fills the dialog for one button. The button's own font and colour become the selected style,
     * and for tipo 6 they are replaced by values from the cached screen buttons. Ends by painting
     * the previews.
     */
    void recibe_tipo_nombre(String tipo, String nombre,String id,ScreenDisignerButton btn) throws SQLException {
        // For tipo 9, the name and level cannot be edited, only the style.
        if (tipo.equalsIgnoreCase("9")){
            btn_nombre.setDisable(true);
            btn_nivelseguridad.setDisable(true);
        }
        color_boton_selecionado=btn.getColor_boton();
        color_letra_seleccionado=btn.getFontType().getColor();
        tamano_letra_seleccionado=btn.getFontType().getTamano();
        if (btn.getFontType().isBold()) bold_seleccionado="1";
        else bold_seleccionado="0";
        btn_noseleccionado.setText(nombre);
        btn_seleccionado.setText(nombre);
        btn_nombre.setText(nombre);
        this.tipo=tipo;
        this.id=id;
        this.btn=btn;
        // Tipo 6 reads its level from the cached screen. Every other type hides the not-selected
        // preview, its font and colour buttons and the selected label, leaving one preview.
        if (tipo.equalsIgnoreCase("6")) btn_nivelseguridad.setText(pos.getPosO().getCursores().GetScreen(Integer.valueOf(id)).getNivelSeguridad());
        else {
            lbl_noseleccionado.setVisible(false);
            btn_noseleccionado.setVisible(false);
            btn_font2.setVisible(false);
            btn_color2.setVisible(false);
            lbl_seleccionado.setVisible(false);
        }
        if (tipo.equalsIgnoreCase("3")) btn_nivelseguridad.setText(pos.NivelSEguridadFuncion(id));
        if (tipo.equalsIgnoreCase("4")) btn_nivelseguridad.setText(pos.NivelSEguridadDescuento(id));
        if (tipo.equalsIgnoreCase("5")) btn_nivelseguridad.setText(pos.NivelSEguridadFpago(id));
        if (tipo.equalsIgnoreCase("10")) btn_nivelseguridad.setText(pos.NivelSEguridadReporte(id));
        // Scans every cached screen for buttons linking to the edited button's id. A button on
        // that same screen supplies the selected style, and any other supplies the not-selected
        // style, with the last one found winning. If no copy exists elsewhere, the not-selected
        // colour stays empty and pinta_botones skips that preview.
        if (tipo.equalsIgnoreCase("6")){
            pos.posO.getCursores().getListaScreens().forEach(sc -> {
                sc.getScreensBotonesCollection().forEach(bt -> {
                    if (bt.getTipo().equalsIgnoreCase(tipo) && bt.getIdTipo().equalsIgnoreCase(btn.getId())) {
                        if (Integer.valueOf(btn.getId()).equals(sc.getId())) {
                            color_boton_selecionado=bt.getColorBoton();
                            color_letra_seleccionado=bt.getColorLetra();
                            if (bt.getBold()==true) bold_seleccionado="1";
                            else bold_seleccionado="0";
                            tamano_letra_seleccionado=bt.getTamanoLetra();
                        }
                        else {
                            color_boton_noseleccionado=bt.getColorBoton();
                            color_letra_noseleccionado=bt.getColorLetra();
                            if (bt.getBold()==true) bold_noseleccionado="1";
                            else bold_noseleccionado="0";
                            tamano_letra_noseleccionado=bt.getTamanoLetra();
                        }
                    }
                });
                
            });
        }
        pinta_botones();
    }

    @FXML
    private void btn_nivelseguridad(ActionEvent event) throws IOException {
        // Asks for an integer level. An empty answer counts as a cancel and keeps the current
        // level.
        String nivel=pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("NivelSeguridad"));
        if (nivel.isEmpty()==false) btn_nivelseguridad.setText(nivel);
    }

    @FXML
    private void btn_seleccionado(ActionEvent event) {
        
        
    }

    @FXML
    private void btn_noseleccionado(ActionEvent event) {
        
        
    }

    /**
     * Builds each preview's inline style from its fields. With colour "-fx-base: red", size "14",
     * bold "1" and text colour "white", the result is "-fx-base: red;-fx-font-size:
     * 14;-fx-font-weight: bold;-fx-text-fill: white".
     */
    private void pinta_botones() {
        // A preview with an empty button colour is not restyled and keeps its previous style.
        if (color_boton_selecionado.isEmpty()==false){
            seleccionado=color_boton_selecionado+";";           
            seleccionado+="-fx-font-size: "+tamano_letra_seleccionado.trim()+";";
            if (bold_seleccionado.equalsIgnoreCase("1")) seleccionado+="-fx-font-weight: bold;";
            seleccionado+="-fx-text-fill: "+color_letra_seleccionado.trim()+"";
            System.out.println("seleccionado "+seleccionado);
            btn_seleccionado.setStyle(seleccionado);
        }
        if (color_boton_noseleccionado.isEmpty()==false){
            noseleccionado=color_boton_noseleccionado+";";           
            noseleccionado+="-fx-font-size: "+tamano_letra_noseleccionado.trim()+";";
            if (bold_noseleccionado.equalsIgnoreCase("1")) noseleccionado+="-fx-font-weight: bold;";
            noseleccionado+="-fx-text-fill: "+color_letra_noseleccionado.trim()+"";
            System.out.println("No seleccionado "+noseleccionado);
            btn_noseleccionado.setStyle(noseleccionado);
        }
    }

    @FXML
    private void btn_font(ActionEvent event) throws IOException {
        // Seeds the font chooser with the current selected values. A null result counts as a
        // cancel and keeps them, though the previews are repainted either way.
        Font_type ref=new Font_type();
        if (bold_seleccionado.equalsIgnoreCase("1")) ref.setBold(true);
        else ref.setBold(false);
        ref.setColor(color_letra_seleccionado);
        ref.setTamano(tamano_letra_seleccionado);
        Font_type font_type=pos.utiliti.getFont_type(ref);
        if (font_type!=null){
            color_letra_seleccionado=font_type.getColor();
            tamano_letra_seleccionado=font_type.getTamano();
            if (font_type.isBold()) bold_seleccionado="1";
            else bold_seleccionado="0";
        }
        pinta_botones();
        
    }
    @FXML
    private void btn_color(ActionEvent event) throws IOException {
        // The colour is stored as a full "-fx-base: ..." declaration, which pinta_botones places
        // first in the style.
        color_boton_selecionado=("-fx-base: "+pos.utiliti.GetColor());
        pinta_botones();

    }

    @FXML
    private void btn_font2(ActionEvent event) throws IOException {
        // Same as btn_font, but reads and writes the not-selected style fields.
        Font_type ref=new Font_type();
        if (bold_noseleccionado.equalsIgnoreCase("1")) ref.setBold(true);
        else ref.setBold(false);
        ref.setColor(color_letra_noseleccionado);
        ref.setTamano(tamano_letra_noseleccionado);
        Font_type font_type=pos.utiliti.getFont_type(ref);
        if (font_type!=null){
            color_letra_noseleccionado=font_type.getColor();
            tamano_letra_noseleccionado=font_type.getTamano();
            if (font_type.isBold()) bold_noseleccionado="1";
            else bold_noseleccionado="0";
        }
        pinta_botones();
        
    }
    @FXML
    private void btn_color2(ActionEvent event) throws IOException {
        // Same as btn_color, but for the not-selected preview. The previous colour is replaced
        // outright.
        color_boton_noseleccionado=("-fx-base: "+pos.utiliti.GetColor());
        pinta_botones();
        
        
    }
}
