/*
 * A JavaFX controller for a dialog that moves sale lines between two table orders shown side by
 * side. Each side loads an order through the shared pos object, either by a typed table number or
 * the table picker, and copies the rows of pos's grid into its TableView while keeping that
 * order's header id. A click in one table marks a row group and can ask for a partial quantity. A
 * later click in the other table moves or splits the marked rows into it. btn_okay then writes
 * every row's quantity and header id to the database and closes the window, and recibe_datos must
 * run before any handler because all of them use pos.
 */
package Controlador;

import clases.DetaPlus;
import clases.PosO;
import clases.TransaccionVenta;

import pridator.VentaEncabezado;

import java.awt.Dimension;
import java.awt.Toolkit;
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
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexionVentasDiarias;

public class pos_trasladar_item_entre_mesas implements Initializable {
	
	@FXML 	private Pane container_vbox2_3;

    @FXML 	private HBox hbox_container;

    @FXML 	private VBox vbox1;

    @FXML 	private Label lbl_mesa1;

    @FXML 	private Button btn_getmesa1;

    @FXML 	private TableView<DetaPlus> tabla;

    @FXML 	private TableColumn<DetaPlus, String> tabla_cantidad;

    @FXML 	private TableColumn<DetaPlus, String> tabla_descripcion;

    @FXML 	private TableColumn<DetaPlus, String> tabla_total;

    @FXML 	private VBox vbox2;

    @FXML 	private Label lbl_mesa2;

    @FXML 	private Button btn_getmesa2;

    @FXML 	private TableView<DetaPlus> tabla1;

    @FXML 	private TableColumn<DetaPlus, String> tabla_cantidad1;

    @FXML 	private TableColumn<DetaPlus, String> tabla_descripcion1;

    @FXML 	private TableColumn<DetaPlus, String> tabla_total1;
    
    @FXML 	private Button btn_cerrar;
    
    /**
     * Shared POS controller set by recibe_datos; every handler dereferences it, so it stays null
     * and unusable until that call.
     */
    private pos pos;
    /**
     * Quantity typed for a partial move; zero means the whole selection moves, and copiando_items
     * resets it to zero after a split.
     */
    private int qty = 0;
    /**
     * Highest idmarcado seen in either loaded order, never reset between loads. Before a move it
     * is incremented and added to each moved row's idmarcado, so moved groups get values above
     * every existing one. Example: idmayor 7 and a row with idmarcado 3 give idmayor 8 and a new
     * idmarcado of 11.
     */
    private int idmayor=0;
    private ArrayList<TransaccionVenta> Listventas = new ArrayList<>();
	ArrayList<DetaPlus> ListaRespaldo = new ArrayList<>();
	VentaEncabezado encabez;
	private String sql ;
	private String xid="0";
	private int idmysql=0;
	int menor =1;
	int mayor = 2;
	private String mesa ="";
	/**
	 * Header ids of the left and right orders, taken from posO when each side is loaded and
	 * written into id_enca on save; they stay 0 until then.
	 */
	private int idencabez1=0;
	private int idencabez2=0;
	private int idencabez3=0;
	
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		
				// Both tables stay disabled until recibe_encabez1 or recibe_encabez2 fills them,
				// so no rows can be marked before an order is loaded.
				tabla.setDisable(true);
				tabla1.setDisable(true);

				String fontsize ="-fx-font-size:12px"; 
				tabla.setPlaceholder(new Label(""));
				tabla.setColumnResizePolicy( TableView.CONSTRAINED_RESIZE_POLICY );
				
				tabla1.setPlaceholder(new Label(""));
				tabla1.setColumnResizePolicy( TableView.CONSTRAINED_RESIZE_POLICY );

				tabla_cantidad.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");
				tabla_descripcion.setStyle(fontsize + ";-fx-alignment: CENTER-LEFT;");
				tabla_total.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");
				// The max widths of quantity, description and total are in the ratio 16:154:30,
				// because 2·2^33 equals 16·2^30.
				tabla_cantidad.setMaxWidth(2*Math.pow(2, 33));
				tabla_descripcion.setMaxWidth(154*Math.pow(2, 30));
				tabla_total.setMaxWidth(30*Math.pow(2, 30));

				tabla_cantidad1.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");
				tabla_descripcion1.setStyle(fontsize + ";-fx-alignment: CENTER-LEFT;");
				tabla_total1.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");
				tabla_cantidad1.setMaxWidth(2*Math.pow(2, 33));
				tabla_descripcion1.setMaxWidth(154*Math.pow(2, 30));
				tabla_total1.setMaxWidth(30*Math.pow(2, 30));

				// PropertyValueFactory reads each cell through the DetaPlus property or getter
				// with the given name, so renaming those getters blanks the column.
				tabla_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad_descript"));
				tabla_total.setCellValueFactory(new PropertyValueFactory<>("total"));
				tabla_descripcion.setCellValueFactory(new PropertyValueFactory<>("descripcion"));
				
				tabla_cantidad1.setCellValueFactory(new PropertyValueFactory<>("cantidad_descript"));
				tabla_total1.setCellValueFactory(new PropertyValueFactory<>("total"));
				tabla_descripcion1.setCellValueFactory(new PropertyValueFactory<>("descripcion"));
				
				// Sizes are scaled from a 1024×768 layout with integer arithmetic. On a 1920×1080
				// screen the container gets 1080*704/768 = 990 px and each VBox gets 1920*328/1024
				// = 615 px.
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				resX=(int) screenSize.getWidth();
				resY=(int) screenSize.getHeight();
				System.out.println("nuevo alto..."+resY*704/1024);
				container_vbox2_3.setMinHeight(resY*704/768);
				container_vbox2_3.setPrefHeight(resY*704/768);
				container_vbox2_3.setMinHeight(resY*704/768);
				hbox_container.setPrefHeight(resY*704/768);
				hbox_container.setMinHeight(resY*704/768);
				hbox_container.setMaxHeight(resY*704/768);
				vbox1.setMinWidth(resX*328/1024);
				vbox1.setPrefWidth(resX*328/1024);
				vbox2.setMinWidth(resX*328/1024);
				vbox2.setPrefWidth(resX*328/1024);
				btn_getmesa1.setMinHeight(resY*33/768);
				btn_getmesa1.setPrefHeight(resY*33/768);
				btn_getmesa2.setMinHeight(resY*33/768);
				btn_getmesa2.setPrefHeight(resY*33/768);
				
		 // Multiple selection is needed so click_tabla can mark every row that shares the clicked
		 // row's idmarcado.
		 tabla.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);	 
		 tabla1.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);	 
	}
	
	private int resX = 0;
	private int resY = 0;
	@FXML
	private Button btn_okay;
	
	@FXML
    private void btn_getmesa1(ActionEvent event) throws IOException, InterruptedException {
		// An empty answer sets getmesasolicitando to 1 and opens pos's table picker, and this
		// handler does not fill the left table in that case. Digits instead load that order
		// through pos and copy it straight into the left table.
		String idmesa = pos.utiliti.CapturanumeroEnteroTitulo(pos.getPosO().getCursores().getVariables().var.getReciboNombreMesa() + " :");
	if (idmesa.isEmpty()) { 
			pos.getmesasolicitando=1;
			pos.getMesa(1);
	}else {
			pos.posO.setDigitos(idmesa);
			pos.llamar_mesa_por_digito();
			recibe_encabez1(pos.posO);
	}
}

    @FXML
    private void mouse_clicked_tabla(MouseEvent event) throws IOException {
    	click_tabla(tabla);
    }
    
    @FXML
    private void btn_getmesa2(ActionEvent event) throws InterruptedException, IOException {
    	// Same flow as btn_getmesa1, but for the right table and request number 2.
    	String idmesa = pos.utiliti.CapturanumeroEnteroTitulo(pos.getPosO().getCursores().getVariables().var.getReciboNombreMesa() + " :");
    	if (idmesa.isEmpty()) { 
    		pos.getmesasolicitando=2;
    		pos.getMesa(2);
    	}else {
    		pos.posO.setDigitos(idmesa);
    		pos.llamar_mesa_por_digito();
    		recibe_encabez2(pos.posO);
    	}	
	}

    @FXML
    private void mouse_clicked_tabla1(MouseEvent event) throws IOException {
    	click_tabla(tabla1);
    }
    
    @FXML
    private void btn_cerrar(ActionEvent event) {
    	Stage stage = (Stage) btn_cerrar.getScene().getWindow();
    	stage.close();
    }

    private void click_tabla(TableView<DetaPlus> tablabase) throws IOException {

    	// selecciona is true when the opposite table has nothing selected. The click then only
    	// marks rows here; otherwise it completes a move into this table.
    	boolean selecciona = false;
        if(tablabase.equals(tabla)) {
        	selecciona = tabla1.getSelectionModel().getSelectedItems().size()==0;
        } 
        
        if(tablabase.equals(tabla1) ) {
        	selecciona = tabla.getSelectionModel().getSelectedItems().size()==0;
        } 

    	if(selecciona) {
    	    qty =0;
    		try {
    				   
      			   // A click on an empty area leaves getSelectedItem null, and the resulting
      			   // NullPointerException is caught and just returns. The quantity prompt appears
      			   // only for rows with more than one unit.
      			   if(tablabase.getSelectionModel().getSelectedItem().getCantidad().intValue()>1) {
 
   					// The prompt defaults to the row's full quantity. An empty answer clears the
   					// selection and cancels the marking.
   					String cantidad = pos.utiliti.CapturanumeroEnteroTitulo_valordefault(pos.idioma.traducir("Ingrese_cantidad_a_mover") ,
   							String.valueOf(tablabase.getSelectionModel().getSelectedItem().getCantidad()));
   					if(cantidad.isEmpty()) {
  						tablabase.getSelectionModel().clearSelection();
   						return;
   					}else {
   						qty =Integer.valueOf(cantidad);
   					}
   					// A quantity above the row's quantity is refused with an error. A quantity
   					// equal to it later leaves copiando_items with a zero difference, so the whole
   					// row moves instead of being split.
   					if(qty > tablabase.getSelectionModel().getSelectedItem().getCantidad().intValue()){
   						pos.utiliti.MensajeError(pos.idioma.traducir("cantidad_no_puede_ser_mayor_a") + " " +
   					String.valueOf(tablabase.getSelectionModel().getSelectedItem().getCantidad()));
   						tablabase.getSelectionModel().clearSelection();
   						return;
   					}else if(qty == tablabase.getSelectionModel().getSelectedItem().getCantidad().intValue()) {
						idmysql =0;
					}
   				}
    			   
    			   // Every row sharing the clicked row's idmarcado is added to the selection, so
    			   // the group moves as one.
    			   int idmarcado = tablabase.getSelectionModel().getSelectedItem().getIdmarcado();
    			   tablabase.getItems().forEach(detaplu->{
    				   if(detaplu.getIdmarcado()==idmarcado) {
    					   tablabase.getSelectionModel().select(detaplu);
    				   }
    			   });
    			  
    			     			   
    			// The first click only marks rows; the move happens on a later click in the other
    			// table.
    			return;
    		} catch (NullPointerException e) {
   				return;
    		}
    	}
    	
    	// The clicked table is the destination (tablabase) and the opposite table, which holds the
    	// marked rows, is the source.
    	if(tablabase.equals(tabla)) {
    		//solo cuando hayan datos marcados en la tabla opuesta, esto trasladara./// 
    		  if(tabla1.getSelectionModel().getSelectedItems().size()>0)
    		copiando_items(tablabase, tabla1);
    		  
    	}else if(tablabase.equals(tabla1)) {
    		//solo cuando hayan datos marcados en la tabla opuesta, esto trasladara.///
     		  if(tabla.getSelectionModel().getSelectedItems().size()>0)
    		copiando_items(tablabase, tabla);
    	}
    }
    
	private void copiando_items(TableView<DetaPlus> tablabase, TableView<DetaPlus> tablaorigen) {
	// tablabase es donde se copia el origen.
	
		
		
/// esto es cuando la cantidad es digitada y no mueve todo el item./// 		
		if(qty>0 && tablaorigen.getSelectionModel().getSelectedItem().getCantidad() - qty != 0) {
			
			// idmayor is incremented before the loop and again after each row, so each clone gets
			// a different idmarcado offset.
			idmayor++;
			tablaorigen.getSelectionModel().getSelectedItems().forEach(reg->{
				reg.setCantidad(reg.getCantidad() - qty);
				 // cantidad_descript is rewritten only when it already has text. The total is
				 // recomputed as quantity times price, rounded to two decimals; for example, 3 ×
				 // 2.50 gives 7.50.
				 if(!reg.getCantidad_descript().isEmpty()) {
					 if(!reg.getCantidad_descript().isEmpty())
					 reg.setCantidad_descript(String.valueOf(reg.getCantidad()));
	    			   reg.setTotal(pos.utiliti.redondear_double_2_decimales(reg.getCantidad() * reg.getPrecio()));
	    		   }
   				try {
					// Cloning keeps the remainder and the moved part as separate objects. If
					// cloning fails, the error is only printed and that row gets no moved part,
					// although its quantity was already reduced.
					DetaPlus newReg = (DetaPlus)reg.clone();
					newReg.setIdmarcado(idmayor+newReg.getIdmarcado());
					newReg.setCantidad(qty);
					// The clone carries its origin row's database id as a negative number, so
					// btn_okay inserts it as a copy of that row instead of updating the row.
					newReg.setIdmysql(-Math.abs(reg.getIdmysql()));
					newReg.setTotal(pos.utiliti.redondear_double_2_decimales(newReg.getCantidad() * reg.getPrecio()));
					if(!newReg.getCantidad_descript().trim().isEmpty())
					newReg.setCantidad_descript(String.valueOf(qty));
					tablabase.getItems().add(newReg);
				} catch (CloneNotSupportedException ex) {
					ex.printStackTrace();
				}
   				idmayor++;						
			});
			// Refreshing redraws the cells so the changed quantities and totals show in both
			// tables.
			tablabase.refresh();
			tablaorigen.refresh();
			tablabase.getSelectionModel().clearSelection();
			tablaorigen.getSelectionModel().clearSelection();
			// Resetting qty means the next move without a typed quantity moves whole rows.
			qty=0;
///// termino si se ingresa la cantidad..			
		}else {//// copiando todo lo seleccionado.
			// Whole move: the same row objects change tables and keep their idmysql, so btn_okay
			// updates them under the destination header. Only their idmarcado is offset by
			// idmayor.
			idmayor++;
			tablaorigen.getSelectionModel().getSelectedItems().forEach(reg->{
			reg.setIdmarcado(idmayor+reg.getIdmarcado());
		   });
		   // Adding before removing matters, because getSelectedItems is a live view that loses
		   // the rows once they are removed from the source.
		   tablabase.getItems().addAll(tablaorigen.getSelectionModel().getSelectedItems());
		   tablaorigen.getItems().removeAll(tablaorigen.getSelectionModel().getSelectedItems());
		   tablaorigen.refresh();
		   tablabase.refresh();
		   tablaorigen.getSelectionModel().clearSelection();
		   tablabase.getSelectionModel().clearSelection();
		}
	}	
	
     /**
      * Must be called right after the dialog is loaded, before any button or click handler runs.
      */
     public void recibe_datos(pos pos) {
		this.pos=pos;
	} 

     /**
      * Clears the left table and adds the very row objects of pos's grid table, not copies.
      * idmayor is raised to the largest idmarcado met along the way.
      */
     void recibe_encabez1(PosO posO) {
    	 tabla.setDisable(false);
    	 idencabez1 = posO.getIdencaventa_db();
		tabla.getItems().clear();
		pos.getGrid().getTabla().getItems().forEach(reg-> {
			if(reg.getIdmarcado()>idmayor ) 
				idmayor = reg.getIdmarcado();
			
			tabla.getItems().add(reg);
		});
		tabla.refresh();
		  // The label shows num_doc when it is positive, otherwise the order number.
		  if(pos.getPosO().getNum_doc()>0 ) {
			  lbl_mesa1.setText(pos.posO.getCursores().getVariables().var.getReciboNombreMesa() + " :"+ pos.getPosO().getMesa() + 
					  "  ["+ pos.getPosO().getNum_doc() + "]");
	  	}else {
	  		lbl_mesa1.setText(pos.posO.getCursores().getVariables().var.getReciboNombreMesa() +" :"+ pos.getPosO().getMesa() + 
	  				"  ["+ pos.getPosO().getNo_orden() +"]");
	  	}
		// These pos calls run only after the grid's rows have been copied into the table. Their
		// exceptions are only logged, and the loaded table stays as it is.
		try {
				pos.posO.reiniciando_orden();
				pos.grid.quitarbotones_subordenes();
	    } catch (SQLException ex) {
	    	Logger.getLogger(pos_trasladar_item_entre_mesas.class.getName()).log(Level.SEVERE, null, ex);
	    } catch (InterruptedException ex) {
	    	Logger.getLogger(pos_trasladar_item_entre_mesas.class.getName()).log(Level.SEVERE, null, ex);
	     }
		
    }
	/**
	 * Mirrors recibe_encabez1 for the right table, sharing the same idmayor.
	 */
	void recibe_encabez2(PosO posO) {
		tabla1.setDisable(false);
		idencabez2 = posO.getIdencaventa_db();
		tabla1.getItems().clear();
// para obtener idmayor, que es el idmarcado mayor.que luego se le sumara para tener secuencial.	
		pos.getGrid().getTabla().getItems().forEach(reg-> {
			if(reg.getIdmarcado()>idmayor ) 
				idmayor = reg.getIdmarcado();
			
			tabla1.getItems().add(reg);
	    });
		tabla1.refresh();
// esto es solo informativo.		
		if(pos.getPosO().getNum_doc()>0 ) {
			  lbl_mesa2.setText(pos.posO.getCursores().getVariables().var.getReciboNombreMesa() + " :"+ pos.getPosO().getMesa() + 
					  "  ["+ pos.getPosO().getNum_doc() + "]");
	  	}else {
	  		lbl_mesa2.setText(pos.posO.getCursores().getVariables().var.getReciboNombreMesa() +" :"+ pos.getPosO().getMesa() + 
	  				"  ["+ pos.getPosO().getNo_orden() +"]");
	  	}
		try {
			pos.posO.reiniciando_orden();
			pos.grid.quitarbotones_subordenes();
		} catch (SQLException ex) {
				Logger.getLogger(pos_trasladar_item_entre_mesas.class.getName()).log(Level.SEVERE, null, ex);
		} catch (InterruptedException ex) {
				Logger.getLogger(pos_trasladar_item_entre_mesas.class.getName()).log(Level.SEVERE, null, ex);
		 }
    }
	

    /**
     * Each row that already exists in the database is written with its current quantity and the
     * header of the table it now sits in. Values are put straight into the SQL text. A part split
     * off a row (negative idmysql) is inserted by insertar_parte.
     */
    @FXML
    private void btn_okay(ActionEvent event) throws InterruptedException {
    	
    	// Rows with idmysql 0 are skipped, and so are discount and payment lines (no plu), whose
    	// idmysql is the id of their own table's row, not of a venta_detalle_plus row.
    	tabla.getItems().forEach(deta->{
    		//tiene id ya // si id no existe, no actualizara
    	   	if(deta.getIdmysql()>0 && deta.getPlu()!=null) {//existe registro en la base
    	   		// Rows that did not move are rewritten too, with their own header. Rows moved into
    	   		// the left table get id_enca = idencabez1, and a split source row gets its reduced
    	   		// quantity.
    	   		String sql="update ventasdiarias.venta_detalle_plus set cantidad='"+
    	   				String.valueOf(deta.getCantidad())+"',id_enca='"+idencabez1+"' where id='"+deta.getIdmysql()+"'";
    	   		System.out.println(sql);
    	   		SQL.EjecucionVD(sql);
    	   	}else if(deta.getIdmysql()<0) {//parte de una fila: se inserta
    	   		// Negative idmysql marks a part split off by copiando_items.
    	   		insertar_parte(deta, idencabez1);
    	   	}
    	});
    	
    	tabla1.getItems().forEach(deta->{
    		//tiene id ya // si id no existe, no actualizara
    	   	if(deta.getIdmysql()>0 && deta.getPlu()!=null) {//existe registro en la base
    	   		String sql="update ventasdiarias.venta_detalle_plus set cantidad='"+
    	   				String.valueOf(deta.getCantidad())+"',id_enca='"+idencabez2+"' where id='"+deta.getIdmysql()+"'";
    	   		System.out.println(sql);
    	   		SQL.EjecucionVD(sql);
    	   	}else if(deta.getIdmysql()<0) {//parte de una fila: se inserta
    	   		insertar_parte(deta, idencabez2);
    	   	}
    	});
    	// The window closes only after both tables are processed; btn_cerrar closes it without
    	// writing anything.
    	Stage stage = (Stage) btn_okay.getScene().getWindow();
    	stage.close();

    }

    /**
     * A part split off a row is inserted as a copy of its origin row (the id the part carries,
     * negated), with the part's quantity and the header of the table it now sits in.
     */
    private void insertar_parte(DetaPlus deta, int idencabez) {
    	// Columns copied unchanged from the origin row; id, cantidad and id_enca are not among
    	// them.
    	String columnas="idh,id_plu,precio,descuento,id_umedida,horatransaccion,propina,minpreparacion,minentrega,descripcion,"
    			+ "tax1,tax2,tax3,tax4,tax5,tax6,tax7,tax8,tax9,tax10,hold,idmarcado,terminal,modificador,idmodificador,idtypemodificador,iduser,"
    			+ "secuencia,borrado,id_user_borro,id_user_autorizo,id_centro_costo,peso,untaxable,descripcion2,identificador,precioinicial,erp,"
    			+ "monitor,comision,idhoteldetaservicios,web,descuentoporlinea,propina2";
    	// INSERT … SELECT copies the origin row, with cantidad and id_enca taken from the
    	// parameters. If no row has that id, the SELECT returns nothing and nothing is inserted.
    	String sql="insert into ventasdiarias.venta_detalle_plus ("+columnas+",cantidad,id_enca) select "+columnas+",?,? "
    			+ "from ventasdiarias.venta_detalle_plus where id=?";
    	// Each part opens its own connection, which the finally block closes even when the insert
    	// fails; SQLException is only logged.
    	conexionVentasDiarias con = new conexionVentasDiarias();
    	try {
    		// Negating idmysql restores the origin row's id; for example, -42 becomes 42.
    		SQL.actualizar(con.getConnection(), sql, String.valueOf(deta.getCantidad()), String.valueOf(idencabez), String.valueOf(-deta.getIdmysql()));
    	} catch (SQLException ex) {
    		Logger.getLogger(pos_trasladar_item_entre_mesas.class.getName()).log(Level.SEVERE, null, ex);
    	} finally {
    		con.desconectar();
    	}
    }
    
}
