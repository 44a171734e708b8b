/*
 * Controls a small modal dialog opened on an empty POS screen button. It offers two choices for
 * that button: paste the copied item, or assign an item that already exists. asignarplu must run
 * first, since it stores the shared pos object and the target button that every handler reads.
 * Pasting gives the copied item a new id and an optional new name and price, then shows a confirm
 * dialog. On confirmation it saves the item, rewrites the button's screens_botones row through
 * actualizarBotonPantalla and mirrors the change in the cached screen buttons. Assigning opens a
 * search dialog; the chosen item comes back through recibe_busqueda_plu, which makes the same
 * button update without saving an item.
 */
package Controlador;

import DAO.PluDao;

import clases.ScreenDisignerButton;

import dratenix.Plus;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class pos_programador_item_vacio implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Button btn_pegaritem;
    @FXML
    private Button btn_crear_item;
    @FXML
    private Button btn_asignar_un_item_ya_creado;
    @FXML
    private Button btn_close;
    

    /**
     * Shared application object. plucopiado holds the item to paste, and the cursors of posO hold
     * the cached items and screens, which are kept in step with the database.
     */
    public pos pos;
    /**
     * Screen designer button being programmed; its idmysql is the screens_botones row id and must
     * parse as an integer.
     */
    private ScreenDisignerButton btn;

    /**
     * Reset to false before the confirm dialog opens and set true only by that dialog's create
     * button; it is read after showAndWait returns.
     */
    public boolean confirmacion = false;
      

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    // actualiza en screens_botones el boton indicado con el item asignado
    private static void actualizarBotonPantalla(String nombre, Object idTipo, String idBoton) {
        // Opens a new factory and manager on each call and closes both in finally. A failure rolls
        // back and only prints the stack trace, so the caller goes on to update the button and the
        // cache even if the row was not written.
        EntityManagerFactory factory = null;
        EntityManager manager = null;
        try {
            factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
            manager = factory.createEntityManager();
            manager.getTransaction().begin();
            // Marks the row as an item button: tipo '1', id_tipo set to the item id as text,
            // caption 1, and name set to the given short name.
            manager.createNativeQuery("update silverpos.screens_botones set nombre=?, tipo='1', id_tipo=?, caption=1 where id=?")
                    .setParameter(1, nombre)
                    .setParameter(2, String.valueOf(idTipo))
                    .setParameter(3, idBoton)
                    .executeUpdate();
            manager.getTransaction().commit();
        } catch (Exception e) {
            if (manager != null && manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
            e.printStackTrace();
        } finally {
            if (manager != null) {
                manager.close();
            }
            if (factory != null) {
                factory.close();
            }
        }
    }

    @FXML
    private void btn_pegaritem(ActionEvent event) throws SQLException, IOException {
        // Does nothing while no item has been copied; asignarplu also disables this button in that
        // case.
        if (pos.plucopiado != null) {
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            PluDao pludao = new PluDao(Manager);

            // new id dentro de la subcategoria
            pos.plucopiado.setId(SQL.get_primer_disponible_plu(pos.plucopiado.getSubcategoriaPluId()));
            //nuevo nombre
            String nuevonombre = pos.utiliti.CapturaTextoTitulo(pos.idioma.traducir("Nuevo") + " " + pos.idioma.traducir("Nombre"));
            // An empty answer keeps the copied name; otherwise both the full and the short name
            // take the new text.
            if (!nuevonombre.isEmpty()) {
                pos.plucopiado.setNombre(nuevonombre);
                pos.plucopiado.setNombreCorto(nuevonombre);
            }

            // The same rule applies to price: an empty answer keeps the copied price; otherwise
            // the text goes through ConvertirPrecio and must then parse as a BigDecimal, or the
            // constructor throws NumberFormatException.
            String precio = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Nuevo") + " " + pos.idioma.traducir("Precio") + " :");
            if (!precio.isEmpty()) {
                precio=pos.utiliti.ConvertirPrecio(precio);
                pos.plucopiado.setPrecio1(new BigDecimal(precio));
            }

            confirmacion=false;
            FXMLLoader loader = new FXMLLoader();
            // The confirm dialog gets the same pos object, so it sees the edited plucopiado.
            AnchorPane root = loader.load(getClass().getResource("/FXML/pos_programador_confirmar_new_item_foodservice.fxml").openStream());
            pos_programador_confirmar_new_item_foodservice controller = loader.getController();
            controller.asignarplu(pos);
            root.lookup("#btn_crear_y_cerrar").addEventHandler(ActionEvent.ACTION, e -> confirmacion = true);
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();

            // The write runs once the confirm dialog closes, and only if its create button set the
            // confirmacion flag, so closing the dialog any other way stops the update. The copied
            // item was changed in memory above, so the item list is read again from the database.
            if (!confirmacion) {
                pos.posO.getCursores().setListaplus(pludao.getRegistrosUsados());
                Manager.close();
                Factory.close();
                return;
            }
            // Persists the edited copy under its new id through the DAO, then reloads the used
            // items.
            pludao.Update(pos.plucopiado);

            // reasignamos este nuevo item a esta variable para q pueda ser trabajado si lo quisiera mas....
            pos.posO.getCursores().setListaplus(pludao.getRegistrosUsados());

            //creo los datos necesarios en pos de screens_botones
            actualizarBotonPantalla(pos.plucopiado.getNombreCorto(), pos.plucopiado.getId(), btn.getIdmysql());
            // Keeps the on-screen button in step with the row just written; type 1 marks an item
            // button.
            btn.setNombre(pos.plucopiado.getNombreCorto());
            btn.setId(pos.plucopiado.getId().toString());
            btn.setType("1");
            System.out.println("el idmysql del btn donde estamos pegando... es " + btn.getIdmysql());

            // Updates the cached copy of the same button. Only buttons of the current screen whose
            // name is still empty and whose id equals the target row id are changed. For example,
            // a target idmysql of ' 57 ' is trimmed and matched against the button with id 57.
            pos.posO.getCursores().getListaScreens().forEach(sc -> {

                if (sc.getId() == pos.getPosO().getScreen().getId()) {
                    sc.getScreensBotonesCollection().forEach(bt -> {
                        if (bt.getNombre().isEmpty()) {

                            int compara = Integer.valueOf(btn.getIdmysql().trim());
                            System.out.println(bt.getNombre() + " Tipo: " + bt.getTipo() + "  id:" + bt.getId() + " id tipo: " + bt.getIdTipo() + "   <<" + compara + ">>>");

                            if (bt.getId() == compara) {
                                System.out.println("cambiando.. item " + btn.getIdmysql());
                                bt.setNombre(pos.plucopiado.getNombreCorto());
                                bt.setTipo("1");
                                bt.setIdTipo(String.valueOf(pos.plucopiado.getId()));
                            }
                        }
                    });
                }
            });

            // Adds the copied item object to the cached item list after the reload.
            pos.posO.getCursores().getListaplus().add(pos.plucopiado);

            Manager.close();
            Factory.close();
            // Closes this dialog through the window of one of its controls.
            Stage stage = (Stage) btn_close.getScene().getWindow();
            stage.close();
        }
    }

    @FXML
    private void btn_crear_item(ActionEvent event) {

    }

    @FXML
    private void btn_asignar_un_item_ya_creado(ActionEvent event) {

        try {
            FXMLLoader loader = new FXMLLoader();
            // Passes this controller to the search dialog so it can hand the chosen item back. An
            // IOException while loading is ignored and nothing changes.
            AnchorPane root = loader.load(getClass().getResource("/FXML/pos_search_item.fxml").openStream());
            pos_search_item controller = loader.getController();
            controller.recibe_programador_item_vacio(this);
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();
        } catch (IOException e) {
        }
    }

    @FXML
    private void btn_close(ActionEvent event) {
        Stage stage = (Stage) btn_close.getScene().getWindow();
        stage.close();
    }

    /**
     * Must be called right after loading, before any handler runs. Paste stays disabled when
     * plucopiado is null.
     */
    void asignarplu(pos pos, ScreenDisignerButton btn) {
        this.btn = btn;
        this.pos = pos;
        System.out.println("el boton q viene es ..." + btn.getNombre());
        lbl_titulo.setText(pos.idioma.traducir("Que_quieres_hacer_con") + " ?");
        btn_pegaritem.setText(pos.idioma.traducir("Pegar_item"));
        btn_asignar_un_item_ya_creado.setText(pos.idioma.traducir("Asignar_item_ya_creado"));
        btn_close.setText("Cerrar");
        if (pos.plucopiado == null) {
            btn_pegaritem.setDisable(true);
        }
    }

    /**
     * Asks for confirmation, showing the item's short name. Only an answer equal to SI, in any
     * letter case, writes the row, updates the button and the cached screen button the same way as
     * pasting, and closes the dialog. Any other answer leaves the dialog open and unchanged.
     */
    void recibe_busqueda_plu(Plus selectedItem, int idplu) throws IOException {
        String resp = pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("Asignar_con") + " :" + selectedItem.getNombreCorto() + " ?");
        if (resp.equalsIgnoreCase("SI")) {
            //creo los datos necesarios en pos de screens_botones
            actualizarBotonPantalla(selectedItem.getNombreCorto(), selectedItem.getId(), btn.getIdmysql());
            btn.setNombre(selectedItem.getNombreCorto());
            btn.setId(selectedItem.getId().toString());
            btn.setType("1");
            pos.posO.getCursores().getListaScreens().forEach(sc -> {
                if (sc.getId() == pos.getPosO().getScreen().getId()) {
                    sc.getScreensBotonesCollection().forEach(bt -> {
                        if (bt.getNombre().isEmpty()) {
                            int compara = Integer.valueOf(btn.getIdmysql().trim());
                            if (bt.getId() == compara) {
                                bt.setNombre(selectedItem.getNombreCorto());
                                bt.setTipo("1");
                                bt.setIdTipo(String.valueOf(selectedItem.getId()));
                            }
                        }
                    });
                }
            });
            Stage stage = (Stage) btn_close.getScene().getWindow();
            stage.close();
        }
    }

}
