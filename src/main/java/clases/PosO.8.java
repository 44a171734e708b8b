package clases;
import Controlador.pos;
import dratenix.EncaPerfil;
import dratenix.ModificadoresEnca;
import dratenix.Promociones;
import dratenix.SubcategoriaPlu;
import dratenix.Terms;
import dratenix.Usuarios;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PosO {

    public boolean depurando=false;
  private Usuarios usuariotransaccion;
  private Terms terminal;
  private String digitos;
  private EncaPerfil jobcod;
  public pos posScreen;
  private int idmeseroCambiando = 0;
  private MealPeriodOperador mealperiodOperador;
  private Utilitis utiliti;
  Cursores cursores;

    public short idmodificadorp=0;
    public short idtypemodificadorp=0;
  
  private PosO posO; 

  
  private String nombre_modificador = "";
  
  public String get_idScreen_debe_mostrar_segun_jobcode_y_mealPeriod() {
      
      String id="";
      
      // Returns an empty string when there is no job code or no meal period, so callers must treat
      // "" as "no screen to show".
      if (this.jobcod!=null) {
          if (this.mealperiodOperador!=null) {
              int idmp = this.mealperiodOperador.MealPeriodActual();
              
              // Only meal periods 1 to 9 map to a screen field, and any other value falls to the
              // fallback below. A field counts as configured only when it is neither empty nor
              // "0".
              switch (idmp) {
                case 1:
                    if (!this.jobcod.getOrderTypeScreen1().isEmpty()&&!(this.jobcod.getOrderTypeScreen1().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen1();
                    }
                    break;
                case 2:
                    if (!this.jobcod.getOrderTypeScreen2().isEmpty()&&!(this.jobcod.getOrderTypeScreen2().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen2();
                    } break;
                case 3:
                    if (!this.jobcod.getOrderTypeScreen3().isEmpty()&&!(this.jobcod.getOrderTypeScreen3().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen3();
                    } break;
                case 4:
                    if (!this.jobcod.getOrderTypeScreen4().isEmpty()&&!(this.jobcod.getOrderTypeScreen4().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen4();
                    }  break;
                case 5:
                    if (!this.jobcod.getOrderTypeScreen5().isEmpty()&&!(this.jobcod.getOrderTypeScreen5().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen5();
                    } break;
                case 6:
                    if (!this.jobcod.getOrderTypeScreen6().isEmpty()&&!(this.jobcod.getOrderTypeScreen6().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen6();
                    }  break;
                case 7:
                    if (!this.jobcod.getOrderTypeScreen7().isEmpty()&&!(this.jobcod.getOrderTypeScreen7().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen7();
                    } break;
                case 8:
                    if (!this.jobcod.getOrderTypeScreen8().isEmpty()&&!(this.jobcod.getOrderTypeScreen8().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen8();
                    } break;
                case 9:
                    if (!this.jobcod.getOrderTypeScreen9().isEmpty()&&!(this.jobcod.getOrderTypeScreen9().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen9();
                    } break;
                default:
                    break;
            }
              
              // No screen for the current meal period: take the first one set to "0"
              if (id.isEmpty()) {
                  
                    // The first field (1 to 9) that equals "0" wins, so the id returned here is
                    // the literal "0" rather than a screen number. If no field is "0", the result
                    // stays empty.
                    if (!this.jobcod.getOrderTypeScreen1().isEmpty() && this.jobcod.getOrderTypeScreen1().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen1();
                     } else if (!this.jobcod.getOrderTypeScreen2().isEmpty() && this.jobcod.getOrderTypeScreen2().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen2();
                     } else if (!this.jobcod.getOrderTypeScreen3().isEmpty() && this.jobcod.getOrderTypeScreen3().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen3();
                     } else if (!this.jobcod.getOrderTypeScreen4().isEmpty() && this.jobcod.getOrderTypeScreen4().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen4();
                     } else if (!this.jobcod.getOrderTypeScreen5().isEmpty() && this.jobcod.getOrderTypeScreen5().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen5();
                     } else if (!this.jobcod.getOrderTypeScreen6().isEmpty() && this.jobcod.getOrderTypeScreen6().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen6();
                     } else if (!this.jobcod.getOrderTypeScreen7().isEmpty() && this.jobcod.getOrderTypeScreen7().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen7();
                     } else if (!this.jobcod.getOrderTypeScreen8().isEmpty() && this.jobcod.getOrderTypeScreen8().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen8();
                     } else if (!this.jobcod.getOrderTypeScreen9().isEmpty() && this.jobcod.getOrderTypeScreen9().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen9();
                     } 
              }
          } else {
              
              System.out.println("Meal period fue null....");
              
          }
      }
      
      return id;
  }
	
public ArrayList<String> variables = new ArrayList<String>();

public String get_valor_variable(String id) {
	
	String respuesta = "";
	
	// The id is one-based, so "1" returns the first entry of variables and "3" needs at least
	// three entries; a non-numeric id throws NumberFormatException before the range check runs.
	if (Integer.valueOf(id)>=1 && Integer.valueOf(id)<=this.variables.size()) {
	
		respuesta = this.variables.get(Integer.valueOf(id)-1);
	} else {
		
		this.utiliti.MensajeError("Variable "+id+" is out of range...please check silverpos.variables!!");
	}
	
	return respuesta;
}

  public void desbloquear_transacciones() {
      // This removes every lock row for this terminal. The id>'0' condition is compared as text.
      String sql="delete from ventasdiarias.bloqueos_transacciones where idterminal='"+String.valueOf(this.terminal.getId())+"' and id>'0'";
      // one retry if the first attempt fails
      if (!mysql.SQL.EjecucionVDnoError(sql)) {
          mysql.SQL.EjecucionVDnoError(sql);
      }
  }
  
  /**
   * A waiter being changed (idmeseroCambiando non-zero) takes priority over both the transaction
   * user and the logged-in user. The transaction user is used only when it is set, and the
   * logged-in user otherwise.
   */
  private String get_server() {
           String idserver = "0";
            if (this.usuariotransaccion==null) {
                if (this.idmeseroCambiando==0) {
                    idserver = this.getUsuario().getId().toString();        
                } else {
                    idserver = String.valueOf(this.idmeseroCambiando);        
                }
            
            } else {
                if (this.idmeseroCambiando==0) {
                    idserver = this.getUsuariotransaccion().getId().toString();        
                } else {
                    idserver = String.valueOf(this.idmeseroCambiando);        
                }
        }
            
      return idserver;
  }
  private ArrayList<Promociones> promociones=new  ArrayList<Promociones>();

public  Promociones getpomocion(String id) {
    
    // Returns the first promotion with a matching id, or null when there is none. A non-numeric id
    // throws NumberFormatException.
    Optional<Promociones> buscado = promociones.stream().filter(p -> p.getId()==Integer.valueOf(id)).findFirst();
    
    return buscado.isPresent() ? buscado.get() : null;
    
}
  

  /**
   * This thread runs the same modifier steps as procesa_modificador, but it logs checked
   * exceptions instead of throwing them. It also skips an id of "0", and it passes true to RunPlu
   * where procesa_modificador passes false.
   */
  private class Hilo_procesa_modificador extends Thread {

        String id_mod;
        String tipo_mod;
        String Cant_mod;
        DetaPlus detaplu;
      
      
        public Hilo_procesa_modificador(String mod1,String mod1Tipo,String mod1Cant,DetaPlus detaplu) {
            this.id_mod = mod1;
            this.tipo_mod = mod1Tipo;
            this.Cant_mod = mod1Cant;
            this.detaplu = detaplu;
          
          
        }    
      
        /**
         * This constructor fixes the type to "2" (PLU) and the quantity to "1".
         */
        public Hilo_procesa_modificador(String mod1) {
            this.id_mod = mod1;
            this.tipo_mod = "2";
            this.Cant_mod = "1";
            this.detaplu = detaplu;
          
          
        }
      
        @Override
        public void run(){
	    	if (posScreen.posO.depurando) { 
	    		System.out.println("%%%% Hilo_procesa_modificador %%%%");
                   
                } 
                
                if (!this.id_mod.equalsIgnoreCase("0")){
	    		 // These shared fields are written from this thread without synchronisation. The
	    		 // last modifier to run sets the values that other code reads.
	    		 idtypemodificadorp = Short.valueOf(this.tipo_mod);
                         idmodificadorp = Short.valueOf(this.id_mod);
                         
	    		// Type "1" opens a subcategory, type "2" rings a PLU Cant_mod times, and type "4"
	    		// applies a modifier group. Any other type only updates the shared id fields.
	    		if ("1".equalsIgnoreCase(this.tipo_mod)) {
	    			SubcategoriaPlu cat = cursores.GetSubcategoriaPlu(Integer.valueOf(this.id_mod));

                                try {
                                   posScreen.recibe_categoria(cat,this.Cant_mod);
                               } catch (SQLException ex) {
                                   Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                               } catch (IOException ex) {
                                   Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                               } catch (InterruptedException ex) {
                                   Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                               }
	    		}
	    	
	    		if ("2".equalsIgnoreCase(this.tipo_mod)) {
                            
                            // The grid row is selected before the PLUs are added, presumably so
                            // the new items attach to that line.
                            posScreen.getGrid().seleccionar_recien_ingresado(this.detaplu);
                            
	    			// Clearing the typed digits stops a pending keypad entry from being read as a
	    			// quantity or price by RunPlu.
	    			digitos = "";

                                // Integer.valueOf is evaluated on every pass. A quantity of "0" or
                                // less adds nothing.
                                for (int i=0;i<Integer.valueOf(this.Cant_mod);i++){

                                        // The empty price and name leave RunPlu to use the PLU's
                                        // own values.
                                        ScreenDisignerButton reg = new ScreenDisignerButton();

                                                reg.setId(this.id_mod);
                                                reg.setPrecio("");
                                                reg.setNombre("");


                                    try {
                                        // This passes the posO field, not this instance.
                                        new RunPlu(posO,reg,posScreen,true);
                                    } catch (SQLException ex) {
                                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                    } catch (ParseException ex) {
                                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                    } catch (IOException ex) {
                                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                    }

                                }	    			
	    		}
	    	
	    		if ("4".equalsIgnoreCase(this.tipo_mod)) {
	    			digitos = "";
	    			ModificadoresEnca mod =  cursores.GetModificador(Integer.valueOf(this.id_mod));
                                try {
                                    posScreen.recibe_modificador(mod,this.Cant_mod);
                                } catch (SQLException ex) {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                } catch (IOException ex) {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                } catch (InterruptedException ex) {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                }
	    		}
	    	
               	}
	    	
    	
    }
      
      
  }
  
  
  /**
   * Unlike the thread version, this method has no "0" check, so an id of "0" is passed straight to
   * the lookups. A non-numeric type or id throws NumberFormatException from Short.valueOf before
   * any branch runs.
   */
  private void procesa_modificador(String mod1,String mod1Tipo,String mod1Cant,DetaPlus detaplu,String nombre_modificador) throws SQLException, ParseException, IOException, InterruptedException {
        
      String id_mod = mod1;
      String tipo_mod = mod1Tipo;
      String Cant_mod = mod1Cant;
      
        // The name is kept on the instance so later steps of the same modifier can read it.
        this.nombre_modificador = nombre_modificador;
	    		 idtypemodificadorp = Short.valueOf(tipo_mod);
                         idmodificadorp = Short.valueOf(id_mod);
                         
	    		if ("1".equalsIgnoreCase(tipo_mod)) {
	    			SubcategoriaPlu cat = cursores.GetSubcategoriaPlu(Integer.valueOf(id_mod));

                                   posScreen.recibe_categoria(cat,Cant_mod);
	    		}
	    	
	    		if ("2".equalsIgnoreCase(tipo_mod)) {
                            
                            posScreen.getGrid().seleccionar_recien_ingresado(detaplu);
                            
	    			digitos = "";

                                for (int i=0;i<Integer.valueOf(Cant_mod);i++){

                                        ScreenDisignerButton reg = new ScreenDisignerButton();

                                                reg.setId(id_mod);
                                                reg.setPrecio("");
                                                reg.setNombre("");


                                        // Here this instance is passed, with false for the last
                                        // RunPlu argument.
                                        new RunPlu(this,reg,posScreen,false);
                                }	    			
	    		}
	    	
	    		if ("4".equalsIgnoreCase(tipo_mod)) {
	    			digitos = "";
	    			ModificadoresEnca mod =  cursores.GetModificador(Integer.valueOf(id_mod));
                                posScreen.recibe_modificador(mod,Cant_mod);
	    		}
               
               	}      
  
}
