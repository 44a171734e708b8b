/*
 * Lets the cashier regroup an order's unsaved items into two columns, one for items placed before
 * the course break and one for items after it. recibe_pos builds one VBox of labels per idmarcado
 * group and puts it in the first column (grid 0) or the second (grid 1). Clicking a group
 * highlights it; clicking the other column's area moves the highlighted groups over. btn_okay
 * drops the unsaved rows from the order, rebuilds them from the columns with new idmarcado numbers
 * and a course break row between them, then refreshes the grid and closes the window.
 */
package Controlador;

import clases.DetaPlus;
import clases.LabelPlu;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

public class pos_organizar_items implements Initializable {

    @FXML
    private VBox cta1;
    @FXML
    private Label lbl_maincore;
    @FXML
    private VBox vbox_items1;
    @FXML
    private Button btn_cancel;
    @FXML
    private Button btn_okay;
    @FXML
    private VBox cta2;
    @FXML
    private Label lbl_entrees;
    @FXML
    private VBox vbox_items2;

    /**
     * Set only by recibe_pos, and every button handler dereferences it, so recibe_pos must run
     * before the user acts.
     */
    private pos pos;
    /**
     * Running group number; btn_okay starts it above the grid's highest idmarcado so the rebuilt
     * groups do not collide with saved ones.
     */
    private int idmarcado = 0;
    /**
     * Kept as a field because the lambda in recibe_pos assigns a new VBox per group, which a local
     * variable captured by the lambda could not allow.
     */
    private VBox vboxreg;
    private int totalRegistros;
    private int registroactual;
    /**
     * Set to true by verifica_si_hay_marcados and never reset there, so callers clear it first.
     */
    private boolean marcados = false;
    /**
     * Scratch list so highlighted groups can be removed from one column before being appended to
     * the other.
     */
    private ArrayList<VBox> copiados = new ArrayList<>();
    private ArrayList<VBox> copiadossplit = new ArrayList<>();
    private String xid = "0";
    private int iterador;
    @FXML
    private ScrollPane scrollpane1;
    @FXML
    private ScrollPane scrollpane2;
    private String tamanolabel;

    /**
     * Rebuilt rows collected by btn_okay before being appended to the order detail.
     */
    private ArrayList<DetaPlus> lista;

    /**
     * Written from inside a forEach lambda, hence a field rather than a local.
     */
    private boolean respuesta_encontroboton;
    /**
     * One representative DetaPlus per idmarcado, used to build one VBox per group.
     */
    private ArrayList<DetaPlus> Listidmarcados = new ArrayList<>();
    /**
     * Becomes true once the course break row is reached while scanning the grid, splitting items
     * into before and after.
     */
    private boolean coursebreak;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        scrollpane1.setStyle("-fx-font-size: 40px;");
        scrollpane2.setStyle("-fx-font-size: 40px;");
        scrollpane1.getStylesheets().add("styles/panelscroll.css");
        scrollpane2.getStylesheets().add("styles/panelscroll.css");
        // Appended to every label style so that the font size survives the background changes.
        tamanolabel = "-fx-font-size: 14px;";
        lista = new ArrayList<>();

    }

    @FXML
    private void click_vbox_items1(MouseEvent event) {
    }

    @FXML
    private void btn_cancel(ActionEvent event) throws IOException {
        // Closes only when the confirmation answer is SI in any case; the columns are discarded
        // without touching the order.
        String respuesta = pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("pregunta_esta_Seguro"));
        if (respuesta.equalsIgnoreCase("SI")) {
            Stage stage = (Stage) btn_cancel.getScene().getWindow();
            stage.close();
        }
    }

    @FXML
    private void btn_okay(ActionEvent event) {

        //limpiando lista //
        lista.clear();
        // Example: if the highest grid idmarcado is 5, counting starts at 6 and the first entree
        // group gets 7.
        idmarcado = pos.grid.getidmarcadoMayor() + 1;

        //primera muerte de items no guardados//
        pos.newdetalle.clear();
        // Unsaved rows with a PLU are gathered first and removed afterwards, because they are
        // re-added from the columns below; removing while iterating getDetalle would fail.
        pos.posO.getDetalle().forEach(deta -> {
            if (deta.getPlu() != null && ! deta.isGuardado() ) {
                pos.newdetalle.add(deta);
            }
        });

        pos.posO.getDetalle().removeAll(pos.newdetalle);
        pos.newdetalle.clear();

        /*agregando registros de platos entradas**/
        System.out.println("Platos entradas...");
        vbox_items1.getChildren().forEach(vboxr -> {

            // Each column child is a VBox built in recibe_pos, and each of its children is a
            // LabelPlu, so these casts hold.
            VBox evaluando = (VBox) vboxr;

            // Every VBox is one group, so all its labels share this number.
            idmarcado++;

            evaluando.getChildren().forEach(lb -> {

                LabelPlu label = (LabelPlu) lb;

                try {
                    // The clone is stored with the new grid and idmarcado; on a clone failure that
                    // row is logged and skipped.
                    DetaPlus reg = (DetaPlus) label.getDplus().clone();
                    reg.setGrid(0);
                    reg.setIdmarcado(idmarcado);
                    lista.add(reg);

                    System.out.println("Entrdas--> idmarcado " + reg.getIdmarcado() + "  " + reg.getDescripcion() + " grid " + reg.getGrid());

                } catch (CloneNotSupportedException ex1) {
                    Logger.getLogger(pos_organizar_items.class.getName()).log(Level.SEVERE, null, ex1);
                }

            });

        });

        // The course break row takes its own idmarcado between the last entree group and the first
        // main group, and is added even when either column is empty.
        idmarcado++;
        //agregando curse break //
        DetaPlus cb = new DetaPlus();
        cb.setDescripcion(pos.posO.getCursores().GetPlu(pos.posO.pn_plu_cursebreak).getNombreCorto().trim());
        cb.setPlu(pos.posO.getCursores().GetPlu(pos.posO.pn_plu_cursebreak));
        cb.setIdmarcado(idmarcado);
        cb.setCantidad(1);
        cb.setPrecio(0.0);
        cb.setModificador(false);
        cb.setCantidad_descript("");
        lista.add(cb);

        /*agregando registros de platos fuertes**/
        System.out.println("");
        System.out.println("Platos fuertes...");

        // Same as the first column but with grid 1; continuing the example, after a break at 9 the
        // main groups get 10, 11 and so on.
        vbox_items2.getChildren().forEach(vboxr -> {

            VBox evaluando = (VBox) vboxr;

            idmarcado++;

            evaluando.getChildren().forEach(lb -> {

                LabelPlu label = (LabelPlu) lb;
                try {
                    DetaPlus reg = (DetaPlus) label.getDplus().clone();
                    reg.setGrid(1);
                    reg.setIdmarcado(idmarcado);
                    lista.add(reg);
                    System.out.println("Plato fuertes--> idmarcado " + reg.getIdmarcado() + "  " + reg.getDescripcion() + " grid " + reg.getGrid());
                } catch (CloneNotSupportedException ex1) {
                    Logger.getLogger(pos_organizar_items.class.getName()).log(Level.SEVERE, null, ex1);
                }

            });

        });
        //agregando la lista final a detalle//
        pos.posO.getDetalle().addAll(lista);

        //repintando El Grid//
        pos.grid.recibeDetalle(pos.posO.getDetalle());
        // Refresh failures are only logged; the window still closes and the detail has already
        // been changed.
        try {
            pos.refrescar("organizar items..");
        } catch (SQLException ex) {
            Logger.getLogger(pos_organizar_items.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InterruptedException ex) {
            Logger.getLogger(pos_organizar_items.class.getName()).log(Level.SEVERE, null, ex);
        }
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();

    }

    /**
     * Must be called once after loading, before the window is used; it stores the pos screen and
     * fills both columns.
     */
    public void recibe_pos(pos posEntrada) {

        coursebreak = false;

        posEntrada.grid.getdetalle().filtered(posEntrada.grid.predicate_soloplus).forEach(deta -> {

            // Every row starts as grid 1 and is set back to 0 until the course break is met; the
            // break row itself stays at 1.
            deta.setGrid(1);

            //verificando si tenemos curse break//
            if (deta.getPlu().getId().shortValue() == posEntrada.posO.pn_plu_cursebreak) {
                coursebreak = true;
            }

            if (!coursebreak) {
                deta.setGrid(0);
            }

            // Skips rows whose idmarcado is already represented, so a dish and its modifiers yield
            // one VBox.
            int idmarcado = deta.getIdmarcado();
            respuesta_encontroboton = false;

            Listidmarcados.forEach(dp -> {
                if (dp.getIdmarcado() == idmarcado) {
                    respuesta_encontroboton = true;
                }
            });

            if (!respuesta_encontroboton) {
                //verificando si en la lista de detalle hay un registro que coincida//
                //para no duplicar botones //

                DetaPlus registro = null;

                try {
                    registro = (DetaPlus) deta.clone();
                } catch (CloneNotSupportedException ex) {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }

                //solo items no guardados (Nuevos), sin el curse break..//
                if (!registro.isGuardado() && registro.getPlu().getId().shortValue() != posEntrada.posO.pn_plu_cursebreak) {
                    // Saved rows and the course break never get a VBox, so only new items can be
                    // reorganized.
                    Listidmarcados.add(registro);
                }

            }

        });

        idmarcado = 0;
        // The pos field is assigned only here, after the scan, which used posEntrada directly.
        pos = posEntrada;
        vbox_items1.getChildren().clear();
        vbox_items2.getChildren().clear();

        // The lambda parameter named idmarcado is a DetaPlus, the group representative, and
        // shadows the int field.
        Listidmarcados.forEach(idmarcado -> {
            vboxreg = new VBox();
            posEntrada.posO.getDetalle().forEach(deta -> {
                // Collects all unsaved, non-break rows of the order detail sharing the
                // representative's group into the new VBox.
                if ((int) idmarcado.getIdmarcado() == (int) deta.getIdmarcado() && deta.getPlu() != null && !deta.isGuardado() && deta.getPlu().getId().shortValue() != posEntrada.posO.pn_plu_cursebreak) {
                    //Asignar Evento //
                    asignar_funcionamiento(vboxreg);

                    LabelPlu label;

                    if (!deta.isModificador()) {
                        label = get_label(1);
                        // Pads the quantity to four characters: " 3" becomes " 3  " and " 12"
                        // becomes " 12 ", so descriptions line up for one- and two-digit
                        // quantities.
                        String numero = " " + String.valueOf(deta.getCantidad().intValue());
                        if (numero.length() == 2) {
                            numero = numero + "  ";
                        }
                        if (numero.length() == 3) {
                            numero = numero + " ";
                        }
                        label.setText(numero + deta.getDescripcion());
                    } else {
                        // Modifiers show gray, indented, without a quantity.
                        label = get_label(0);
                        label.setText("     " + deta.getDescripcion());
                    }

                    label.setDplus(deta);
                    vboxreg.getChildren().add(label);
                }
            });

            //ADICIONANDO VBOX //
            if (idmarcado.getGrid() == 0) {
                // The group's column follows the representative's grid, set by its position
                // relative to the course break.
                vbox_items1.getChildren().add(vboxreg);
            } else {
                vbox_items2.getChildren().add(vboxreg);
            }

        });

    }

    /**
     * The selection state is the VBox style string itself; the other methods compare it literally,
     * so the color strings must match exactly.
     */
    private void asignar_funcionamiento(VBox vboxreg) {

        vboxreg.setStyle("-fx-background-color: #ffffff");

        vboxreg.setOnMouseClicked(e -> {

            if (vboxreg.getStyle().equalsIgnoreCase("-fx-background-color: #ffffff")) {
                vboxreg.setStyle("-fx-background-color: #ffc400");
                // Highlighting also sets erp to 1 on each underlying DetaPlus, and unhighlighting
                // sets it back to 0.
                vboxreg.getChildren().forEach(lbl -> {
                    LabelPlu label = (LabelPlu) lbl;
                    //Modificando ERP //
                    label.getDplus().setErp(1);
                    label.setStyle("-fx-background-color: #ffc400;" + tamanolabel);
                    System.out.println("cambiando color a " + label.getText() + " a " + label.getStyle());
                });
            } else {
                vboxreg.setStyle("-fx-background-color: #ffffff");
                vboxreg.getChildren().forEach(lbl -> {
                    LabelPlu label = (LabelPlu) lbl;
                    label.getDplus().setErp(0);
                    label.setStyle("-fx-background-color: #ffffff;" + tamanolabel);
                    System.out.println("cambiando color a " + label.getText() + " a " + label.getStyle());
                });
            }
        });

    }

    /**
     * An argument of 1 gives a normal label; any other value gives gray text, used for modifiers.
     */
    private LabelPlu get_label(int i) {
        LabelPlu label = new LabelPlu();
        label.setStyle(tamanolabel);
        if (!(i == 1)) {
            label.setTextFill(Color.GRAY);
        }
        return label;
    }

    /**
     * Returns true if any group in the column is highlighted.
     */
    private boolean verifica_si_hay_marcados(VBox vbox) {

        vbox.getChildren().forEach(vboxr -> {

            VBox evaluando = (VBox) vboxr;

            if (evaluando.getStyle().equalsIgnoreCase("-fx-background-color: #ffc400")) {
                marcados = true;
            }

        });

        return marcados;

    }

    private void pasando_todos_blanco(VBox vb) {

        // Only styles are reset here, so a moved group arrives unselected.
        vb.setStyle("-fx-background-color: #ffffff");
        vb.getChildren().forEach(lb -> {
            LabelPlu label = (LabelPlu) lb;
            label.setStyle("-fx-background-color: #ffffff;" + tamanolabel);
        });

    }

    /**
     * Moves every highlighted group from the first VBox argument to the end of the second.
     */
    private void moviendo_vbox(VBox vbox_items1r, VBox vbox_items2r) {
        copiados.clear();

        vbox_items1r.getChildren().forEach(vb -> {
            VBox reg = (VBox) vb;
            if (reg.getStyle().equalsIgnoreCase("-fx-background-color: #ffc400")) {
                copiados.add(reg);
            }
        });

        vbox_items1r.getChildren().removeAll(copiados);

        copiados.forEach(vb -> {
            pasando_todos_blanco(vb);
            vbox_items2r.getChildren().add(vb);
        });

    }

    /**
     * A click on the first column pulls highlighted groups from the second column into it;
     * totalRegistros 2 marks the second column as the source.
     */
    @FXML
    private void verifica_si_eliminar_cta1(MouseEvent event) {
        marcados = false;

        totalRegistros = 0;

        if (!marcados) {
            marcados = verifica_si_hay_marcados(vbox_items2);
            if (marcados) {
                totalRegistros = 2;
            }
        }

        if (marcados && totalRegistros == 2) {

            moviendo_vbox(vbox_items2, vbox_items1);

        }

    }

    /**
     * Mirror of the first column's handler: highlighted groups in the first column move to the
     * second, with totalRegistros 1 marking the source.
     */
    @FXML
    private void verifica_si_eliminar_cta2(MouseEvent event) {
        marcados = false;

        totalRegistros = 0;

        if (!marcados) {
            marcados = verifica_si_hay_marcados(vbox_items1);
            if (marcados) {
                totalRegistros = 1;
            }
        }

        if (marcados && totalRegistros == 1) {

            moviendo_vbox(vbox_items1, vbox_items2);

        }

    }

}
