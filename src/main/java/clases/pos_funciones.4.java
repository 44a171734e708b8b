package clases;
import Controlador.inv_operacion_inv_fisico;
import Controlador.mantenimiento_senoritas;
import Controlador.pos;
import Controlador.pos_editar_usuario;
import Controlador.pos_llamar_cuentas_formatoMecanicos;
import Controlador.pos_llenar_ventas_excel;
import Controlador.pos_organizar_items;
import Controlador.pos_senoritas_entradas;
import Controlador.selecciona_mesa_check;

import dratenix.Descuentos;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import mysql.conexionVentasDiarias;

/**
 * Dispatches numbered POS button functions (login, logout, recall, print and so on). The pos, posO
 * and utiliti fields are not set here; they must be assigned before any method is called.
 */
public class pos_funciones {
   	public pos pos;

    public PosO posO;
    public Utilitis utiliti;



	public void funcion26_Login(String nivelSeguridad, boolean pasw) throws InterruptedException {
		
		
		try {
			// A null result means the credentials were rejected. In that case none of the user,
			// jobcode or order type values are changed.
			ObjectLogin objectlogin= posO.getUtiliti().FuncionLogin(posO.getEntrada(),posO.getTerminal().getDefaultOrderType(),posO.getCursores(),posO.getMealperiodOperador(),pasw);
			if(objectlogin==null){
				posO.getIdioma().traducir("UsuarioIncorrecto");
				return;
			}
			posO.setUsuario(objectlogin.getUser());
			posO.setJobcod(objectlogin.getJobCode());
			posO.setTipoorden(objectlogin.getOrdertype());
			posO.setDefaultOrdertype(objectlogin.getOrdertype());
			
			String idscreen=objectlogin.getIdscreen();
			// An idscreen longer than 5 characters is treated as a message key to translate and
			// show, not as a screen id. The input is cleared and the order reset, so nothing stays
			// logged in.
			if(idscreen.length()>5){
				posO.getUtiliti().MensajeError(posO.getIdioma().traducir(idscreen));
				posO.setEntrada("");
				posO.setDigitos("");
				posO.reiniciando_orden();
				return;
			}
			pos.deployScreen(idscreen,true);
		} catch (SQLException ex) {
			System.out.println("No pudimos realizar login..");
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		}

		// This also runs after a caught SQL or IO exception. The input line then shows whatever
		// user and jobcode were already in posO.
		if(posO.getUsuario()!=null){
			posO.setEntrada(posO.getUsuario().getNombres());
		}
		if(posO.getJobcod()!=null){
			// Example: user "Ana" with jobcode "Mesero" shows as "Ana | Mesero".
			posO.setEntrada(posO.getEntrada()+" | "+posO.getJobcod().getNombre());
		}
		posO.setDigitos("");
		pos.lbl_input.setText("");
		
		try {
			pos.refrescar("Funcion login 7507");    // 26	SIGN IN 
		} catch (SQLException ex) {
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		} 
		
		
		
	}

	public void funcion27_Logout(String nivelSeguridad) throws InterruptedException {
		try {
			if(valida_nivelseguridad(nivelSeguridad)){
				// Logout is refused while the current ticket has any detail lines, so an open
				// order is never left behind.
				if (posO.getDetalle().size()>0) {
					utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));
				} else {
					pos.Hacer_logout();  // 27	SIGN-OUT 
				}
			}
		} catch (IOException ex) {
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	public void funcion28_Loyalty_balance(String nivelSeguridad) throws IOException {  //28	BALANCE	
		if(valida_nivelseguridad(nivelSeguridad)){
			FXMLLoader loader=new FXMLLoader();
			AnchorPane root=loader.load(getClass().getResource("/FXML/inv_operacion_inv_fisico.fxml").openStream());
			inv_operacion_inv_fisico controller=loader.getController();
			controller.recibe_pos(pos);
			controller.recibe_nivelSeguridad(nivelSeguridad);
			Stage stage2= new Stage();
			Scene scene = new Scene(root);
			scene.setFill(Color.TRANSPARENT);
			stage2.setScene(scene);
			stage2.alwaysOnTopProperty();
			stage2.initModality(Modality.APPLICATION_MODAL);
			stage2.initStyle(StageStyle.TRANSPARENT);
			stage2.showAndWait();
		}
	}

	public void funcion29_Loyalty_coupons(String nivelSeguridad) throws IOException {
		if(valida_nivelseguridad(nivelSeguridad)){
			FXMLLoader loader=new FXMLLoader();
			AnchorPane root=loader.load(getClass().getResource("/FXML/mantenimiento_senoritas.fxml").openStream());
			mantenimiento_senoritas controller=loader.getController();
			controller.recibe_pos(pos);
			Stage stage2= new Stage();
			Scene scene = new Scene(root);
			scene.setFill(Color.TRANSPARENT);
			stage2.setScene(scene);
			stage2.alwaysOnTopProperty();
			stage2.initModality(Modality.APPLICATION_MODAL);
			stage2.initStyle(StageStyle.TRANSPARENT);
			stage2.showAndWait();
		}
	}

	public void funcion30_Loyalty_cust_silent(String nivelSeguridad) throws IOException {
		if(valida_nivelseguridad(nivelSeguridad)){
			FXMLLoader loader=new FXMLLoader();
			AnchorPane root=loader.load(getClass().getResource("/FXML/pos_senoritas_entradas.fxml").openStream());
			pos_senoritas_entradas controller=loader.getController();
			controller.recibe_pos(pos);
			Stage stage2= new Stage();
			Scene scene = new Scene(root);
			scene.setFill(Color.TRANSPARENT);
			stage2.setScene(scene);
			stage2.alwaysOnTopProperty();
			stage2.initModality(Modality.APPLICATION_MODAL);
			stage2.initStyle(StageStyle.TRANSPARENT);
			stage2.showAndWait();
		}
	}

	public void funcion31_Loyalty_Customer(String nivelSeguridad) throws IOException { //31	SENORITAS ON/OFF 
		if(valida_nivelseguridad(nivelSeguridad)){
			// Cycles the price mode 1 -> 2 -> 3 -> 1 and renames the button each time. Any other
			// value leaves both the mode and the label unchanged.
			if(pos.getTipopreciosenoritas()==1){
				pos.setTipopreciosenoritas(2);
				pos.btn_tipopreciosenorita.setNombre("Sin señorita");

			} else if(pos.getTipopreciosenoritas()==2){
				pos.setTipopreciosenoritas(3);
				pos.btn_tipopreciosenorita.setNombre("Consumo señorita");

			} else if(pos.getTipopreciosenoritas()==3){
				pos.setTipopreciosenoritas(1);
				pos.btn_tipopreciosenorita.setNombre("Pedir señorita");
			}
		}
	}   
	
	
	 public void funcion32_llenar_archivo_excel(String nivelSeguridad) throws IOException, Exception {   
		  if(valida_nivelseguridad(nivelSeguridad)){
		        
		        Stage stage2 = new Stage();
		        FXMLLoader loader = new FXMLLoader();
		        AnchorPane root = null;
		        try {
		            root = loader.load(getClass().getResource("/FXML/pos_llenar_ventas_excel.fxml").openStream());
		        } catch (IOException ex) {
		            ex.printStackTrace();
		            System.out.println("error cargando selecciona mesa check...");
		        }

		       
		        // The controller is read even when the FXML failed to load, and the sales
		        // processing runs before the window is shown.
		        pos_llenar_ventas_excel bc = (pos_llenar_ventas_excel) loader.getController();
		        bc.recibe_pos(pos);
		       // The sales processing runs even if root is null. Only showing the window depends
		       // on a successful load.
		       bc.procesar_venta_sin_task();
		         if (root != null) {
		        	        	 Scene scene = new Scene(root);
		        		        scene.setFill(Color.TRANSPARENT);
		        		        stage2.setScene(scene);
		        		        stage2.initModality(Modality.APPLICATION_MODAL);
		        		        stage2.initStyle(StageStyle.TRANSPARENT);
		        	        	stage2.showAndWait();
		            }
		}
	}

	public void funcion33_Print_all_checks(String nivelSeguridad) throws IOException { //33 PRINT ALL CHECK
		if(valida_nivelseguridad(nivelSeguridad)){

		}
	}

	public void funcion34_Organize_items(String nivelSeguridad) throws IOException {
		if(valida_nivelseguridad(nivelSeguridad)){
			FXMLLoader loader=new FXMLLoader();
			AnchorPane root=loader.load(getClass().getResource("/FXML/pos_organizar_items.fxml").openStream());
			pos_organizar_items controller=loader.getController();
			controller.recibe_pos(pos);
			Stage stage2= new Stage();
			Scene scene = new Scene(root);
			scene.setFill(Color.TRANSPARENT);
			stage2.setScene(scene);
			stage2.alwaysOnTopProperty();
			stage2.initModality(Modality.APPLICATION_MODAL);
			stage2.initStyle(StageStyle.TRANSPARENT);
			stage2.showAndWait();
		}
	}

	public void funcion35_Print_check(String nivelSeguridad) throws IOException, SQLException, InterruptedException, ParseException, CloneNotSupportedException {
		boolean guardada=false;
		// An empty grid means there is nothing to print, so the method returns before any security
		// check or message.
		if( pos.getGrid().getdetalle().size()==0  ) {
			return;
		}
		
		try {
			// A header id of 0 means the check was never written to the database, so printing is
			// refused. An empty transactions list or a null header lands in the
			// NullPointerException branch with the same message.
			if(pos.transacciones.get(0).getEncabezado().getId()==0) {
				System.out.println("no dejando imprimir porque la cuenta no ha sido guardasda...");
				pos.posO.getUtiliti().MensajeError(pos.posO.idioma.traducir("no_es_posible_imprimir_sin_guardar"));
				return;
			}
		}catch(NullPointerException np) {
			pos.posO.getUtiliti().MensajeError(pos.posO.idioma.traducir("no_es_posible_imprimir_sin_guardar"));
			return;
		}
		
			// Print jobs left over from an earlier action are dropped before this check is
			// printed.
			pos.TrabajosImpresion.clear();

		if(valida_nivelseguridad(nivelSeguridad)){

			// Unsaved items are sent first with the second argument false. That send is expected
			// to keep the order open, so it is closed by reiniciando_orden after printing.
			if(pos.getGrid().isAlgunoSinGuardar()) {  // si hay algun pedido sin guardar...
				funcion67_Send("0",false);
				guardada=true;
			}
			
			// The precuenta print counter is only raised for a check that has a database id. The
			// id is placed inside quotes as text in the SQL string.
			if(posO.getIdencaventa_db()>0) {  //le sumamos una impresion a la cuenta de impresion en precuenta;
				String sql="update ventasdiarias.venta_encabezado set precuentas_prints=precuentas_prints+1 where id='"+String.valueOf(posO.getIdencaventa_db()+"'");
				mysql.SQL.EjecucionVD(sql);
			}
			
			
			pos.print_check(false,false,true);
			
			// Both paths close the order after printing. If the check was already fully saved, a
			// send with true is used instead of a plain reset.
			if(guardada) {
				posO.reiniciando_orden();
			}else {
				funcion67_Send("0",true);
			}
		}
	}

	public void funcion36_Print_last_recipt(String nivelSeguridad) throws IOException {
		if(valida_nivelseguridad(nivelSeguridad)){
			
			ArrayList<Row_print> audit=new ArrayList<Row_print>();
			// Reprints the last transaction of this terminal on the terminal's guest check
			// printer, with the logo.
			audit=mysql.SQL.Get_UltimaTransaccion(posO.getTerminal().getId(), posO.getCursores(),posO.getIdioma());

			String idprinter=posO.getTerminal().getGuestChek();
			objetoPrinter objetoprinter=pos.preparar_objetoPrinter(idprinter);
			TrabajoImpresion job=new TrabajoImpresion(audit, objetoprinter, posO.getTerminal().getId().toString(), posO.getTerminal().isSolofuentesmall(), false);

			
			job.setTerm(posO.getTerminal());
			job.setNombre_empresa(posO.getCursores().getVariables().var.getEmpresaNombre());
			job.setNombre_localidad(posO.getCursores().getVariables().var.getEmpresaDescripLocalidad());
			job.imprimir_logo=true;
			job.realizar_impresion();
		
		}
	}

	// funcion 37 editar usuario
	public void funcion37_Editar_usuario(String nivelSeguridad) throws IOException {
		if(valida_nivelseguridad(nivelSeguridad)){
					
	        Stage stage2 = new Stage();
	        FXMLLoader loader = new FXMLLoader();
	        AnchorPane root = null;
	        try {
	            root = loader.load(getClass().getResource("/FXML/pos_editar_usuario.fxml").openStream());
	        } catch (IOException ex) {
	            ex.printStackTrace();
	            System.out.println("error cargando selecciona mesa check...");
	        }

	       
	        pos_editar_usuario bc = (pos_editar_usuario) loader.getController();
	        bc.recibe_pos(pos);

	        // Transaction locks held by this terminal are released before the dialog opens.
	        posO.desbloquear_transacciones();
	        if (root != null) {
	            Scene scene = new Scene(root);
	            stage2.setScene(scene);
	           
	        	stage2.showAndWait();
	        }
		}
	}  // fin funcion editar usuario


	public void funcion38_recall_check(String nivelSeguridad) throws InterruptedException {  // 38 RECALL	CHECK
		// Recall is refused while the current ticket has lines, because loading a check would mix
		// it into the open order.
		if(posO.getDetalle().size()>0){
			utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));
			return;
		}
		
		
		try {
			// Runs on every recall, before the security check. A failure here is only printed and
			// the recall goes on.
			mysql.SQL.corrige_cuentas(posO.getUtiliti(),posO.posScreen);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}  // corregir cuentas...
		 
		try {
			if(valida_nivelseguridad(nivelSeguridad)){
				// When the workshop option is on, the mechanics recall screen is always used and
				// any typed digits are ignored.
				if (posO.getCursores().getVariables().var.getTalleres()) {
					Stage stage2 = new Stage();
					FXMLLoader loader = new FXMLLoader();
					AnchorPane root = null;
					try {
						root = loader.load(getClass().getResource("/FXML/pos_llamar_cuentas_formatoMecanicos.fxml").openStream());
					} catch (IOException ex) {
						ex.printStackTrace();
						System.out.println("error cargando selecciona mesa check...");
					}

				   
					pos_llamar_cuentas_formatoMecanicos bc = (pos_llamar_cuentas_formatoMecanicos) loader.getController();
					bc.recibe_pos(pos);

					posO.desbloquear_transacciones();
					if (root != null) {
						Scene scene = new Scene(root);
						stage2.setScene(scene);
					   
						stage2.showAndWait();
					}
				}
				else{

					
					
					
					// With no digits typed, the table/check picker opens. Typed digits are looked
					// up as a table with a "+" prefix.
					if (posO.getDigitos().isEmpty()){
						
						Stage stage2 = new Stage();
						FXMLLoader loader = new FXMLLoader();
						AnchorPane root = null;
						try {
							root = loader.load(getClass().getResource("/FXML/selecciona_mesa_check.fxml").openStream());
						} catch (IOException ex) {
							ex.printStackTrace();
							System.out.println("error cargando selecciona mesa check...");
						}

					   
						selecciona_mesa_check bc = (selecciona_mesa_check) loader.getController();
						bc.recibir_parametros(pos, "Recall_check", false);

						//recibir jobcode del usuario en sesion
						try {
							bc.recibe_jobcode(posO.getJobcod());
							posO.desbloquear_transacciones();
						} catch (SQLException ex) {
							System.out.println("Ocurrio una exepcion recibiendo el jobcode en selecciona_mesa_check y desbloqueando transacciones()");
						}

						if (root != null) {
							Scene scene = new Scene(root);
							stage2.setScene(scene);
							
							utiliti.preparaStage(stage2, posO.getTerminal().getSistemaOperativo().trim(), true);
							
							stage2.showAndWait();
						}
					}
					else   //Escribi un mesa y debo de ir a traerlo...
					{

						try {
							conexionVentasDiarias con=new conexionVentasDiarias();

							List<TransaccionVenta> transacciones = mysql.SQL.GetTransaccionesx("+"+posO.getDigitos(),posO.getCursores(),String.valueOf(posO.getTerminal().getId()),false,con);
							// The connection is closed right after the lookup. The lock checks
							// below use their own access.
							con.desconectar();
							
							
							// Exactly one match loads as a normal check. Zero or several matches
							// take the split-by-seat branch. With zero matches that branch builds
							// an empty Subcuentas list.
							if(transacciones.size()==1){
								String idtransaccion=String.valueOf(transacciones.get(0).getEncabezado().getId());
								String idterminal=String.valueOf(posO.getTerminal().getId());
								Idnombre bloqueada=mysql.SQL.establoqueada(idtransaccion,idterminal,transacciones.get(0).getEncabezado().getMesa());
								// An id other than "0" means another terminal holds the
								// transaction. The input is cleared and nothing is loaded.
								if(!bloqueada.getId().equalsIgnoreCase("0")){   // la transaccion si esta bloqueada...
									String mensaje=posO.getIdioma().traducir("Transaccion_en_uso_en")+" "+posO.getCursores().getVariables().var.getReciboNombreTerminal(); 
									utiliti.MensajeError (mensaje+" "+bloqueada.getTipo());
									posO.setDigitos("");
									posO.setEntrada("");
									pos.refrescar("Funcion recall check38 7685");
									return;
								}

								//cargar la transaccion
								posO.setMesa(posO.getDigitos());
								posO.cargaTransaccion(transacciones.get(0));
								posO.setIdencaventa_db(transacciones.get(0).getEncabezado().getId());

								// Detail lines come in three kinds. Lines with a PLU are items.
								// Lines with a discount object are added with a fresh Descuentos
								// that replaces the stored one. Payments are only logged, and only
								// when partial payments are on; they are never added to the
								// detail.
								transacciones.get(0).getPlus().forEach(deta -> {
									if(deta.getPlu()!=null){ // si el objeto plu existe en el detalle de la transaccions
										posO.getDetalle().add(deta);
									}else{// no existe quiere decir que es un pago o un descuento...
										if(deta.getObjeto_descuento()!=null){    // es un objeto descuento...
											System.out.println("hay un descuento..."+deta.getCantidad());
											Descuentos desc=new Descuentos();
											deta.setObjeto_descuento(desc);
											posO.getDetalle().add(deta);
										}

										if(posO.getCursores().getVariables().var.getPagosparciales()){
											if(deta.getFpago()!=null){    // es un pago...
												System.out.println("hay un pago en la transaccion.. y es.. de "+deta.getTotal());
											}
										}
									}
								});
								pos.refrescar("Funcion recall check 38 7699");
							}else{  // cuentas divididas por asientos...
								// temp_boolean records whether any sub-check is locked. It keeps
								// the error message to a single showing and blocks loading the
								// sub-checks.
								pos.temp_boolean = false;
								transacciones.forEach(tr->{
									String idtransaccion1=String.valueOf(tr.getEncabezado().getId());
									String idterminal1=String.valueOf(posO.getTerminal().getId());
									Idnombre bloqueada1;
									try {
										bloqueada1 = mysql.SQL.establoqueada(idtransaccion1,idterminal1,tr.getEncabezado().getMesa());
										if (bloqueada1.getId().equalsIgnoreCase("0")){ // la transaccion no esta bloqueada...
											      //no estaba bloqueada..
										}else{  //si esta bloqueada despliego mensaje
											String mensaje1=posO.getIdioma().traducir("Transaccion_en_uso_en")+" "+posO.getCursores().getVariables().var.getReciboNombreTerminal()+" "+bloqueada1.getTipo(); 
											if(!pos.temp_boolean){utiliti.MensajeError(mensaje1);}
											pos.temp_boolean = true;
											posO.setDigitos("");
											posO.setEntrada("");
											pos.refrescar("Funcion recall check 7721");
										}
									} catch (SQLException ex1) {
										Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex1);
									} catch (InterruptedException ex1) {
										Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex1);
									}
								});

								// Sub-checks are loaded only when none of them is locked. The
								// index starts at 0 and the entries keep the order returned by the
								// query.
								if(!pos.temp_boolean){				//// PROCESAR CUENTA POR SUBCUENTAS	
									
										posO.setSubcuentas(new Subcuentas());
										posO.getSubcuentas().setIndice(0);
										transacciones.forEach(tran -> {								
											Idnombre cta =new Idnombre();
											cta.setId(tran.getEncabezado().getId().toString());
											cta.setNombre(tran.getEncabezado().getClientetemporal());
											cta.setTipo(tran.getEncabezado().getNumDoc());
											posO.getSubcuentas().getListaTipodoc().add(cta);
										});
										
										pos.getGrid().cargar_subtransacciones();
									} 



								} //FIN DE CUENTAS DIVIDIDAS POR ASIENTOS
						} catch (SQLException ex) {
							Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
						}
				   }
				}
		  }
		} catch (IOException ex) {
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		}
		// Runs on every exit that reaches the end, so typed table digits never carry over to the
		// next action.
		posO.setDigitos("");
		
	}  // fin funcion 38 recall check

	/**
	 * Only acts when no digits are typed. Typed digits are ignored here.
	 */
	public void funcion39_recall_order_type(String nivelSeguridad, String id_ordertype) {  // 39 RECALL	ORDER	TYPE
		try {
			if(posO.getDetalle().size()>0){
				utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));
				return;
			}
			
			
			try {
				mysql.SQL.corrige_cuentas(posO.getUtiliti(),posO.posScreen);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}  // corregir cuentas...
			
			if(valida_nivelseguridad(nivelSeguridad)){
				if(posO.getDigitos().isEmpty()){
					///digitos vacios..
					Stage stage2=new Stage();
					FXMLLoader loader=new FXMLLoader();
					AnchorPane root=null;
					try{
						root=loader.load(getClass().getResource("/FXML/selecciona_mesa_check.fxml").openStream());
					} catch (IOException ex)
					{
						Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
					}
					selecciona_mesa_check bc = loader.getController();
					// The picker is filtered by order type using an "OT-" prefix, for example
					// "OT-3".
					bc.recibir_parametros(pos,  "OT-"+id_ordertype, false);

					// recibir jobcode del usuario
					try {
						bc.recibe_jobcode(posO.getJobcod());
						posO.desbloquear_transacciones();
					} catch (SQLException ex) {
						Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
					}

					// If the FXML failed to load, root is null and building the Scene throws.
					Scene scene = new Scene(root);
					stage2.setScene(scene);
					
	
					utiliti.preparaStage(stage2, posO.getTerminal().getSistemaOperativo().trim(), true);
					  
					stage2.showAndWait();
				}
			}
		} catch (IOException ex) {
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		}
	}  // fin de la funcion 39


}
