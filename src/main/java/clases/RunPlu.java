/*
 * Adds a PLU to the open order as a modifier line when its screen button is pressed. It resolves
 * the button to a Plus and builds a DetaPlus with a tax and food-stamp tag, quantity, description
 * and price. A row marked as being changed is rewritten with that data; otherwise, outside
 * price-check mode, the line is appended to posob.detalle or written over a selected grid row.
 * Next it walks the PLU's ten modifier slots, expanding single-entry type "4" groups inline as
 * child lines and handing every other non-empty slot to posob.recibe_hilo_ejecutar. posActual's
 * modifier flag is cleared and the screen refreshed only when nothing was handed off.
 */
package clases;

import Controlador.pos;

import dratenix.ModificadoresDeta;
import dratenix.Plus;
import dratenix.SubcategoriaPlu;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Comparator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RunPlu {
    /**
     * Order object that supplies the cursores lookups, the typed digits, the entrada text, the
     * index of a row being changed and the detalle list that lines are added to.
     */
    PosO posob;
    /**
     * Screen controller received as posActual; read for the price-check test and used for the
     * final refresh.
     */
    pos pos;
    /**
     * Set when at least one modifier slot was handed to posob.recibe_hilo_ejecutar. While it stays
     * false the constructor ends by clearing the modifier flag and refreshing the screen.
     */
    boolean modificador_en_proceso = false;

    /**
     * Every step runs inside the constructor, and each early return leaves the order as it was at
     * that point. SQLException, ParseException and IOException are declared for the lookups and
     * prompts it calls, and the numeric parses of ids, digits and prices can throw
     * NumberFormatException.
     */
    public RunPlu(PosO posob, ScreenDisignerButton boton, pos posActual, boolean desde_un_solo_item_modificador) throws SQLException, ParseException, IOException {
        // Trace output appears only when the order object's depurando flag is on; it prints the
        // button text and the screen's modifier state on entry.
        if (posActual.posO.depurando) {
            System.out.println("------------------------------------------");
            System.out.println("ejecutando en RunPlu...." + boton.getText());
            System.out.println("Ejecutandomodificadores..." + posActual.EjecutandoModificador + "  Al inicio....");
        }

        this.posob = posob;
        this.pos = posActual;
        // Modifier lines attach to a marked row, and the highest marked id is the fallback target
        // further down. A zero maximum ends the run with an error, and the digits, entrada text
        // and screen modifier flag are reset so the next key press starts clean.
        if (posob.GetidmarcadoMaximo() == 0) {
            posob.getUtiliti().MensajeError(posob.getIdioma().traducir("no_se_ha_encontrado_item_para_agregar_modificador"));
            posob.setDigitos("");
            posob.setEntrada("");
            posob.getPosScreen().setEjecutandoModificador(false);
            return;
        }
        // These two prints run on every press, not only when depurando is set.
        System.out.println("idplu  " + boton.getId() + " antes de verifica size...");
        // The id used from here on is the one VerificaSize returns; a "0" result ends the run
        // without resetting digits or flags.
        String idplu = posob.VerificaSize(boton.getId());
        if (idplu.equalsIgnoreCase("0")) {
            return;
        }
        System.out.println("idplu  " + idplu + " despues de verifica size...");
        // Short.valueOf needs a numeric id within -32768 to 32767. A PLU that is not found only
        // shows a warning, and the digits and modifier flag are left as they were.
        Plus plu = posob.cursores.GetPlu(Short.valueOf(idplu));
        if (plu == null) {
            posob.getUtiliti().MensajeWarning(posob.getIdioma().traducir("Item_no_encontrado"));
            return;
        }

        // The new line copies the user id and the modifier id, name and type that posob holds at
        // this moment.
        DetaPlus detaplu = new DetaPlus();
        detaplu.setIduser(posob.getUsuario().getId().toString());
        detaplu.setIdmodificador(posob.getIdmodificadorp());
        detaplu.setDescripcion2(posob.getNombre_modificador());
        detaplu.setIdtypemodificador(posob.getIdtypemodificadorp());
        detaplu.setPlu(plu);

        // The tag is a slash-separated list built from the subcategory: "F/" first when it is
        // food-stamp, then each enabled tax's identifier from posob.impuestos followed by "/". For
        // example, food stamp with taxes 1 and 3 whose identifiers are A and C gives "F/A/C/",
        // trimmed below to "F/A/C". A subcategory id of zero, or one that is not found, skips this
        // block.
        if (plu.getSubcategoriaPluId() > 0) {
            SubcategoriaPlu subcat = posob.cursores.GetSubcategoriaPlu(plu.getSubcategoriaPluId());

            if (subcat != null) {

                // This branch sets identificador to a known start, "F/" or empty, before any tax
                // part is appended.
                if (subcat.getFoodStamp()) {
                    detaplu.setFoodStamp(true);
                    detaplu.setIdentificador("F/");
                } else {
                    detaplu.setFoodStamp(false);
                    detaplu.setIdentificador("");
                }

                // Taxes are tested from 1 to 10 in turn, so their tags always appear in tax-number
                // order.
                if (subcat.getTax1()) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + posob.impuestos.getImpuesto1().getIdentificador() + "/");
                }
                if (subcat.getTax2()) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + posob.impuestos.getImpuesto2().getIdentificador() + "/");
                }
                if (subcat.getTax3()) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + posob.impuestos.getImpuesto3().getIdentificador() + "/");
                }
                if (subcat.getTax4()) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + posob.impuestos.getImpuesto4().getIdentificador() + "/");
                }
                if (subcat.getTax5()) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + posob.impuestos.getImpuesto5().getIdentificador() + "/");
                }
                if (subcat.getTax6()) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + posob.impuestos.getImpuesto6().getIdentificador() + "/");
                }
                if (subcat.getTax7()) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + posob.impuestos.getImpuesto7().getIdentificador() + "/");
                }
                if (subcat.getTax8()) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + posob.impuestos.getImpuesto8().getIdentificador() + "/");
                }
                if (subcat.getTax9()) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + posob.impuestos.getImpuesto9().getIdentificador() + "/");
                }
                if (subcat.getTax10()) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + posob.impuestos.getImpuesto10().getIdentificador() + "/");
                }

            }
        }

        // When the subcategory did not make the line food-stamp, the PLU's own FSQualified flag
        // decides, and its "F/" goes after the tax tags. Example: tax tag A only and a qualified
        // PLU give "A/F/", then "A/F".
        if (!detaplu.isFoodStamp()) {
            detaplu.setFoodStamp(plu.getFSQualified());
            if (plu.getFSQualified()) {
                detaplu.setIdentificador(detaplu.getIdentificador() + "F/");
            }
        }
        // Drops the trailing slash left by the last appended tag. An empty tag is untouched, and
        // so is a one-character value such as a lone "/".
        if (detaplu.getIdentificador().length() > 1) {
            detaplu.setIdentificador(detaplu.getIdentificador().substring(0, detaplu.getIdentificador().length() - 1));
        }

        // With no typed digits the quantity is taken from the marked grid row. Typed digits become
        // the quantity instead and are cleared once used, except on a prefix-price item that asks
        // for its price, where they are kept for the price. Digits that are not numeric make
        // Integer.valueOf throw.
        if (posob.getDigitos().isEmpty() || (plu.getPrefixPrice() && plu.getSolicitaPrecio() && boton.getPrecio().isEmpty())) {
            
           
            // Items with no subcategory, or one not found, take the second branch. Both branches set
            // the same quantity, and only the log line differs.
            SubcategoriaPlu subcatUso = posob.cursores.GetSubcategoriaPlu(plu.getSubcategoriaPluId());
            if (subcatUso != null && subcatUso.getXusage().equalsIgnoreCase("2")) {
                // es un producto de especial instruccion
                System.out.println("es un producto de espacial instruccion.... el "+plu.getNombre()+" "+posob.posScreen.getGrid().getidmarcadocant()+" para "+plu.getNombre());
                detaplu.setCantidad(posob.posScreen.getGrid().getidmarcadocant());
            }
            else{
                detaplu.setCantidad(posob.posScreen.getGrid().getidmarcadocant());
            }
            // Quantity text is left empty on both quantity paths.
            detaplu.setCantidad_descript("");
            // solicitar nombre si esta configurado            
            if (plu.getSolicitaNombre()) {
                if (posob.depurando) {
                    System.out.println("TIENE CONFIGURADO SOLICITA NOMBRE   " + plu.getNombre() + "  id " + plu.getId());
                }
                detaplu.setDescripcion("  " + posob.getUtiliti().CapturaTexto().toUpperCase() + "");
                if (detaplu.getDescripcion().trim().isEmpty()) {
                    return;
                }
                // setMensaje(true) is set only on this typed-name path.
                detaplu.setMensaje(true);
            } else
            {
                if (posob.depurando) {
                    System.out.println("NO TIENE CONFIGURADO SOLICITA NOMBRE EL PLU +" + plu.getNombre()+"  id "+plu.getId());
                }
                // Otherwise the receipt setting for long names picks the full name or the short
                // name, indented by the same two spaces.
                if (posob.getCursores().getVariables().var.getReciboNombrelargoEnRecibos()) {
                    detaplu.setDescripcion("  " + plu.getNombre());
                } else {
                    detaplu.setDescripcion("  " + plu.getNombreCorto());
                }
            }
        } else {
            detaplu.setCantidad_descript("");
            detaplu.setCantidad(Integer.valueOf(posob.getDigitos()));
            // On the typed-digit path the asked name is used as typed: it is not upper-cased or
            // indented, and a blank answer does not end the run.
            if (plu.getSolicitaNombre()) {
                detaplu.setDescripcion(posob.getUtiliti().CapturaTexto());
            } else {
                // While the screen is running a modifier, the typed quantity is shown in front of
                // the name: digits "3" and name FRIES give " (3) FRIES". Otherwise the plain name
                // is used.
                if (posob.getPosScreen().isEjecutandoModificador()) {
                    if (posob.getDigitos().isEmpty()) {
                        detaplu.setDescripcion(plu.getNombre());
                    } else {
                        detaplu.setDescripcion(" (" + posob.getDigitos() + ") " + plu.getNombre());
                    }
                } else {
                    detaplu.setDescripcion(plu.getNombre());
                }
            }
            // Clearing here keeps the quantity digits from being read again as a prefix price
            // further down.
            posob.setDigitos("");
        }
        // A new line starts with no discount, no payment form and not saved.
        detaplu.setDescuento(0);
        detaplu.setFpago(null);
        detaplu.setGuardado(false);
        // A marked id of 1000 stops the run with an error and clears posActual's modifier flag;
        // the line is discarded, and on the typed-digit path the digits are already gone.
        if (posob.getPosScreen().getidmarcado() == 1000) {
            posob.getUtiliti().MensajeError(posob.getIdioma().traducir("No_puede_modificar_un_item_guardado"));
            posActual.EjecutandoModificador = false;
            return;
        }
        // The line is tied to the screen's marked row, or to the highest marked id when none is
        // marked; child lines built below copy this id.
        detaplu.setIdmarcado(posob.getPosScreen().getidmarcado());
        if (detaplu.getIdmarcado() == 0) {
            detaplu.setIdmarcado(posob.GetidmarcadoMaximo());
        }
        detaplu.setModificador(true);
        detaplu.setObjeto_descuento(null);

        //validar mas de un precio
        if (boton.getPrecio().isEmpty()) {
            if (posob.getUtiliti().valida_mas_de_un_precio(plu, "funcion",posActual.isretail)) {
                posob.getUtiliti().setIdioma(posob.getIdioma());
                String precio = posob.getUtiliti().get_mas_de_un_precio(posob.getCursores().getVariables().var.getEmpresaTipo(), plu, posActual, posob.getJobcod().getNivelSeguridad());
                // An empty choice from the price picker is treated as 0.00, here and on the button
                // path below.
                if (precio.isEmpty()) {
                    precio = "0.00";
                }
                // Double.valueOf throws on text that is not a number. On every path the initial
                // price is copied from the chosen price.
                detaplu.setPrecio(Double.valueOf(precio));
                detaplu.setPrecioinicial(detaplu.getPrecio());
            } else {
                // A result of -100 sends the PLU on to the asked-price or first-price rules; any
                // other value is used as is, so 3.75 becomes both price and initial price.
                double tempprecio = posob.FuncionValidaLevelPrice(plu);
                if (tempprecio == -100) {

                    String newprice = "";
                    // A prefix-price item takes its price from the typed digits and clears them.
                    // With no digits, or for a PLU that asks for a price without being
                    // prefix-price, the operator is prompted for a whole number titled Precio.
                    // ConvertirPrecio turns that text into the string parsed next.
                    if (plu.getSolicitaPrecio()) {
                        if (plu.getPrefixPrice()) {
                            newprice = posob.getDigitos();
                            posob.setDigitos("");
                        }
                        if (newprice.isEmpty()) {
                            newprice = posob.getUtiliti().CapturanumeroEnteroTitulo(posob.getIdioma().traducir("Precio"));
                        }
                        newprice = posob.getUtiliti().ConvertirPrecio(newprice);
                        detaplu.setPrecio(Double.valueOf(newprice));
                        detaplu.setPrecioinicial(detaplu.getPrecio());
                    } else {
                        // A PLU that does not ask for a price gets its first price.
                        detaplu.setPrecio(plu.getPrecio1().doubleValue());
                        detaplu.setPrecioinicial(detaplu.getPrecio());
                    }
                } else {
                    detaplu.setPrecio(tempprecio);
                    detaplu.setPrecioinicial(detaplu.getPrecio());
                }
            }
        } else {
            // The button path runs the same multi-price check with the "boton" tag, and the
            // picker's result takes the place of the button's own price.
            if (posob.getUtiliti().valida_mas_de_un_precio(plu, "boton",posActual.isretail)) {
                posob.getUtiliti().setIdioma(posob.getIdioma());
                String precio = posob.getUtiliti().get_mas_de_un_precio(posob.getCursores().getVariables().var.getEmpresaTipo(), plu, posActual, posob.getJobcod().getNivelSeguridad());
                if (precio.isEmpty()) {
                    precio = "0.00";
                }
                detaplu.setPrecio(Double.valueOf(precio));
                detaplu.setPrecioinicial(detaplu.getPrecio());
            } else {
                // The button's price text is parsed directly; text that is not a number throws
                // NumberFormatException.
                detaplu.setPrecio(Double.valueOf(boton.getPrecio()));
                detaplu.setPrecioinicial(detaplu.getPrecio());
            }
        }

        // Every line built here gets tipo 1.
        detaplu.setTipo(1);
        // Negative PLUs, and any PLU while storeChage is set, are booked as negative amounts: 2.50
        // becomes -2.50 and the initial price follows. Zero and already negative prices are left
        // alone, so the sign never flips twice.
        if ((plu.getNegativo() || posob.storeChage)&& detaplu.getPrecio() > 0) {
            detaplu.setPrecio(detaplu.getPrecio() * -1);
            detaplu.setPrecioinicial(detaplu.getPrecio());
        }

        // Total is quantity times price; 3 at -2.50 gives -7.50.
        detaplu.setTotal(detaplu.getCantidad().intValue() * detaplu.getPrecio());
        
        // The entrada text joins quantity, description and total with six spaces between them.
        posob.setEntrada(detaplu.getCantidad() + "      " + detaplu.getDescripcion() + "      " + detaplu.getTotal());
        // A non-negative idmodificadorcambiando is the index in detalle of a row being changed.
        // That row takes the new description, price, initial price, total and PLU in place of a
        // new row being added, and the index goes back to -1 only after every setter has run.
        if (posob.getIdmodificadorcambiando() > -1) {
            try {
                posob.detalle.get(posob.getIdmodificadorcambiando()).setDescripcion(detaplu.getDescripcion());
                posob.detalle.get(posob.getIdmodificadorcambiando()).setPrecio(detaplu.getPrecio());
                posob.detalle.get(posob.getIdmodificadorcambiando()).setPrecioinicial(detaplu.getPrecio());
                posob.detalle.get(posob.getIdmodificadorcambiando()).setTotal(detaplu.getCantidad().intValue() * detaplu.getPrecio());
                posob.detalle.get(posob.getIdmodificadorcambiando()).setPlu(detaplu.getPlu());
                posob.setIdmodificadorcambiando(-1);
            } catch (java.lang.IndexOutOfBoundsException ex) {
                // ocurre cuando el item que se estaba cambiando ya no existe en el detalle
                if (!pos.isPrice_check()) {
                    // agrego el item
                    posob.detalle.add(detaplu);
                }
            }

        } else {
                  
            // In price-check mode the line is not added to detalle or written into the grid; the
            // modifier slots below still run.
            if (!pos.isPrice_check()) {
                boolean esspecialinstruccion = false;
                
                
                // si no es price chek
                // verifico si es especila instruccion
                SubcategoriaPlu subcatDeta = posActual.getPosO().getCursores().GetSubcategoriaPlu(detaplu.getPlu().getSubcategoriaPluId());
                // Placement depends on whether the new PLU's subcategory has usage "2"; any other
                // usage, or no subcategory found, appends the line.
                if (subcatDeta != null && subcatDeta.getXusage().equalsIgnoreCase("2")) {
                                        
                    // A short name containing ten '=', '-' or '_' in a row is treated as a divider
                    // and is always appended.
                    if (plu.getNombreCorto().contains("==========") || plu.getNombreCorto().contains("----------") || plu.getNombreCorto().contains("__________")) {
                        // como es una divicion adiciono los modificadores mas abajo
                        posob.detalle.add(detaplu);
                        posob.setDigitos("");
                    } else {
                        // Otherwise the selected grid row decides. Its PLU id is parsed with
                        // Integer.valueOf and looked up, and the result is used at once, so this
                        // path needs a selected row whose PLU is found.
                        int idsubcatepluseleccionado = posActual.getPosO().getCursores().GetPlu(Integer.valueOf(posActual.getGrid().get_idplu_seleccionado())).getSubcategoriaPluId();
                        SubcategoriaPlu subcatSeleccionado = posActual.getPosO().getCursores().GetSubcategoriaPlu(idsubcatepluseleccionado);
                        // When the selected row's subcategory is not usage "2", the new line is
                        // simply appended.
                        if (subcatSeleccionado != null && subcatSeleccionado.getXusage().equalsIgnoreCase("2")) {
                            // TIENE QUE MODIFICAR EL GRID                            
                            if (posActual.getGrid().getTabla().getSelectionModel().getSelectedItem().getIdmodificador() > 0) {// es un modificador no debe permitir 
                                posob.detalle.add(detaplu);
                                posob.setDigitos("");
                            } else // modifico la fila seleccionada para que incluya en ella el nombre
                            {
                                // A selected row whose PLU is a size variant is rewritten in place
                                // with the new description, price, PLU and total, so the name
                                // replaces that row instead of adding one. Digits are not cleared
                                // on this branch.
                                if (proviene_de_un_size(posActual.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getId())) {
                                    posActual.getGrid().getTabla().getSelectionModel().getSelectedItem().setDescripcion(detaplu.getDescripcion());
                                    posActual.getGrid().getTabla().getSelectionModel().getSelectedItem().setPrecio(detaplu.getPrecio());
                                    posActual.getGrid().getTabla().getSelectionModel().getSelectedItem().setPlu(detaplu.getPlu());
                                    posActual.getGrid().getTabla().getSelectionModel().getSelectedItem().setTotal(detaplu.getCantidad().intValue() * detaplu.getPrecio());
                                } else {
                                    //agrego el item por que no proviene de un size
                                    posob.detalle.add(detaplu);
                                    posob.setDigitos("");
                                }

                            }

                        } else {
                            // el item seleccionado no es de especial instruccion
                            posob.detalle.add(detaplu);
                            posob.setDigitos("");
                        }

                    }

                } else {
                    // para el resto de los items 
                    posob.detalle.add(detaplu);
                    // Digits are cleared after each append so a leftover quantity or price is not
                    // reused on the next press.
                    posob.setDigitos("");
                }
            }
            // fin de verificacion de la variable price chek
        }

        // Reset before the scan so that only slots handed off in this run count.
        modificador_en_proceso = false;
        // The ten modifier slots are handled alike, in order 1 to 10, and a handoff in one slot
        // does not stop the later ones. "0" marks an empty slot; any other value must parse as a
        // modifier id. A type "4" group with exactly one ModificadoresDeta is expanded here into a
        // child line, and every other group goes to recibe_hilo_ejecutar with the slot's id, type,
        // count and the parent line.
        if (!"0".equalsIgnoreCase(plu.getMod1())) {
            if (plu.getMod1Tipo().equalsIgnoreCase("4")) {
                if (posob.getCursores().GetModificador(Integer.valueOf(plu.getMod1())).getModificadoresDetaCollection().size() == 1) {
                    posob.getCursores().GetModificador(Integer.valueOf(plu.getMod1())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((ModificadoresDeta deta) -> {
                        // The child PLU id passes through a string into Short.valueOf, so it must
                        // fit in a short.
                        String idplum = String.valueOf(deta.getIdPlu().getId());
                        Plus plum = posob.getCursores().GetPlu(Short.valueOf(idplum));
                        // Each child copies the parent's user and quantity, shows a space plus the
                        // PLU's short name, and has no barcode or second description.
                        DetaPlus detaplum = new DetaPlus();
                        detaplum.setIduser(detaplu.getIduser());
                        detaplum.setCantidad(detaplu.getCantidad());
                        detaplum.setCantidad_descript("");
                        detaplum.setCod_barra("");
                        detaplum.setDescripcion(" " + plum.getNombreCorto());
                        detaplum.setDescripcion2("");
                        detaplum.setPlu(plum);
                        if (deta.getPrecioPlu()) {
                            detaplum.setPrecio(plum.getPrecio1().doubleValue());
                            detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                        } else {
                            detaplum.setPrecio(deta.getPrecio().doubleValue());
                            detaplum.setPrecioinicial(deta.getPrecio().doubleValue());
                        }
                        detaplum.setPrecio(0);
                        detaplum.setPrecioinicial(0);
                        // Sharing the parent's idmarcado ties the child to the same marked row.
                        detaplum.setIdmarcado(detaplu.getIdmarcado());
                        detaplum.setModificador(true);
                        // The child is appended at the end of detalle, after the parent when the
                        // parent was appended in this run.
                        posob.detalle.add(detaplum);
                    });
                } else {
                    // A type "4" group with any other size, including an empty one, is handed off
                    // with the parent line, and the flag keeps this run from clearing the modifier
                    // state.
                    posob.recibe_hilo_ejecutar(plu.getMod1(), plu.getMod1Tipo(), plu.getMod1Cant(), detaplu);
                    modificador_en_proceso = true;
                }
            } else {
                // Groups of any type other than "4" are always handed off.
                posob.recibe_hilo_ejecutar(plu.getMod1(), plu.getMod1Tipo(), plu.getMod1Cant(), detaplu);
                modificador_en_proceso = true;
            }
        }

        // Slot 2 follows the same rules as slot 1, using the Mod2 id, type and count.
        if (!"0".equalsIgnoreCase(plu.getMod2())) {

            if (plu.getMod2Tipo().equalsIgnoreCase("4")) {
                if (posob.getCursores().GetModificador(Integer.valueOf(plu.getMod2())).getModificadoresDetaCollection().size() == 1) {
                    posob.getCursores().GetModificador(Integer.valueOf(plu.getMod2())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((ModificadoresDeta deta) -> {
                        String idplum = String.valueOf(deta.getIdPlu().getId());
                        Plus plum = posob.getCursores().GetPlu(Short.valueOf(idplum));
                        // Only this slot prints each child's name as it is built.
                        System.out.println("deta...--" + plum.getNombre());
                        DetaPlus detaplum = new DetaPlus();
                        detaplum.setIduser(detaplu.getIduser());
                        detaplum.setCantidad(detaplu.getCantidad());
                        detaplum.setCantidad_descript("");
                        detaplum.setCod_barra("");
                        detaplum.setDescripcion(" " + plum.getNombreCorto());
                        detaplum.setDescripcion2("");
                        detaplum.setPlu(plum);
                        if (deta.getPrecioPlu()) {
                            detaplum.setPrecio(plum.getPrecio1().doubleValue());
                            detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                        } else {
                            detaplum.setPrecio(deta.getPrecio().doubleValue());
                            detaplum.setPrecioinicial(deta.getPrecio().doubleValue());
                        }
                        detaplum.setPrecio(0);
                        detaplum.setPrecioinicial(0);
                        detaplum.setIdmarcado(detaplu.getIdmarcado());
                        detaplum.setModificador(true);
                        posob.detalle.add(detaplum);
                    });
                } else {
                    posob.recibe_hilo_ejecutar(plu.getMod2(), plu.getMod2Tipo(), plu.getMod2Cant(), detaplu);
                    modificador_en_proceso = true;
                }
            } else {
                posob.recibe_hilo_ejecutar(plu.getMod2(), plu.getMod2Tipo(), plu.getMod2Cant(), detaplu);
                modificador_en_proceso = true;
            }

        }

        // Slot 3 repeats the same expansion or handoff with the Mod3 id, type and count.
        if (!"0".equalsIgnoreCase(plu.getMod3())) {
            if (plu.getMod3Tipo().equalsIgnoreCase("4")) {
                if (posob.getCursores().GetModificador(Integer.valueOf(plu.getMod3())).getModificadoresDetaCollection().size() == 1) {

                    posob.getCursores().GetModificador(Integer.valueOf(plu.getMod3())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((ModificadoresDeta deta) -> {
                        String idplum = String.valueOf(deta.getIdPlu().getId());
                        Plus plum = posob.getCursores().GetPlu(Short.valueOf(idplum));
                        DetaPlus detaplum = new DetaPlus();
                        detaplum.setIduser(detaplu.getIduser());
                        detaplum.setCantidad(detaplu.getCantidad());
                        detaplum.setCantidad_descript("");
                        detaplum.setCod_barra("");
                        detaplum.setDescripcion(" " + plum.getNombreCorto());
                        detaplum.setDescripcion2("");
                        detaplum.setPlu(plum);
                        if (deta.getPrecioPlu()) {
                            detaplum.setPrecio(plum.getPrecio1().doubleValue());
                            detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                        } else {
                            detaplum.setPrecio(deta.getPrecio().doubleValue());
                            detaplum.setPrecioinicial(deta.getPrecio().doubleValue());
                        }
                        detaplum.setPrecio(0);
                        detaplum.setPrecioinicial(0);
                        detaplum.setIdmarcado(detaplu.getIdmarcado());
                        detaplum.setModificador(true);
                        posob.detalle.add(detaplum);
                    });
                } else {
                    posob.recibe_hilo_ejecutar(plu.getMod3(), plu.getMod3Tipo(), plu.getMod3Cant(), detaplu);
                    modificador_en_proceso = true;
                }
            } else {
                posob.recibe_hilo_ejecutar(plu.getMod3(), plu.getMod3Tipo(), plu.getMod3Cant(), detaplu);
                modificador_en_proceso = true;
            }

        }

        // Slot 4 repeats the same rules with the Mod4 id, type and count.
        if (!"0".equalsIgnoreCase(plu.getMod4())) {

            if (plu.getMod4Tipo().equalsIgnoreCase("4")) {
                if (posob.getCursores().GetModificador(Integer.valueOf(plu.getMod4())).getModificadoresDetaCollection().size() == 1) {

                    posob.getCursores().GetModificador(Integer.valueOf(plu.getMod4())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((ModificadoresDeta deta) -> {
                        String idplum = String.valueOf(deta.getIdPlu().getId());
                        Plus plum = posob.getCursores().GetPlu(Short.valueOf(idplum));
                        DetaPlus detaplum = new DetaPlus();
                        detaplum.setIduser(detaplu.getIduser());
                        detaplum.setCantidad(detaplu.getCantidad());
                        detaplum.setCantidad_descript("");
                        detaplum.setCod_barra("");
                        detaplum.setDescripcion(" " + plum.getNombreCorto());
                        detaplum.setDescripcion2("");
                        detaplum.setPlu(plum);
                        if (deta.getPrecioPlu()) {
                            detaplum.setPrecio(plum.getPrecio1().doubleValue());
                            detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                        } else {
                            detaplum.setPrecio(deta.getPrecio().doubleValue());
                            detaplum.setPrecioinicial(deta.getPrecio().doubleValue());
                        }
                        detaplum.setPrecio(0);
                        detaplum.setPrecioinicial(0);
                        detaplum.setIdmarcado(detaplu.getIdmarcado());
                        detaplum.setModificador(true);
                        posob.detalle.add(detaplum);
                    });
                } else {
                    posob.recibe_hilo_ejecutar(plu.getMod4(), plu.getMod4Tipo(), plu.getMod4Cant(), detaplu);
                    modificador_en_proceso = true;
                }
            } else {
                posob.recibe_hilo_ejecutar(plu.getMod4(), plu.getMod4Tipo(), plu.getMod4Cant(), detaplu);
                modificador_en_proceso = true;
            }

        }

        // Slot 5 repeats the same rules with the Mod5 id, type and count.
        if (!"0".equalsIgnoreCase(plu.getMod5())) {
            if (plu.getMod5Tipo().equalsIgnoreCase("4")) {

                if (posob.getCursores().GetModificador(Integer.valueOf(plu.getMod5())).getModificadoresDetaCollection().size() == 1) {

                    posob.getCursores().GetModificador(Integer.valueOf(plu.getMod5())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((ModificadoresDeta deta) -> {
                        String idplum = String.valueOf(deta.getIdPlu().getId());
                        Plus plum = posob.getCursores().GetPlu(Short.valueOf(idplum));
                        DetaPlus detaplum = new DetaPlus();
                        detaplum.setIduser(detaplu.getIduser());
                        detaplum.setCantidad(detaplu.getCantidad());
                        detaplum.setCantidad_descript("");
                        detaplum.setCod_barra("");
                        detaplum.setDescripcion(" " + plum.getNombreCorto());
                        detaplum.setDescripcion2("");
                        detaplum.setPlu(plum);
                        if (deta.getPrecioPlu()) {
                            detaplum.setPrecio(plum.getPrecio1().doubleValue());
                            detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                        } else {
                            detaplum.setPrecio(deta.getPrecio().doubleValue());
                            detaplum.setPrecioinicial(deta.getPrecio().doubleValue());
                        }
                        detaplum.setPrecio(0);
                        detaplum.setPrecioinicial(0);
                        detaplum.setIdmarcado(detaplu.getIdmarcado());
                        detaplum.setModificador(true);
                        posob.detalle.add(detaplum);
                    });
                } else {
                    posob.recibe_hilo_ejecutar(plu.getMod5(), plu.getMod5Tipo(), plu.getMod5Cant(), detaplu);
                    modificador_en_proceso = true;
                }
            } else {
                posob.recibe_hilo_ejecutar(plu.getMod5(), plu.getMod5Tipo(), plu.getMod5Cant(), detaplu);
                modificador_en_proceso = true;
            }


        }

        // Slot 6 repeats the same rules with the Mod6 id, type and count.
        if (!"0".equalsIgnoreCase(plu.getMod6())) {
            if (plu.getMod6Tipo().equalsIgnoreCase("4")) {
                if (posob.getCursores().GetModificador(Integer.valueOf(plu.getMod6())).getModificadoresDetaCollection().size() == 1) {

                    posob.getCursores().GetModificador(Integer.valueOf(plu.getMod6())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((ModificadoresDeta deta) -> {
                        String idplum = String.valueOf(deta.getIdPlu().getId());
                        Plus plum = posob.getCursores().GetPlu(Short.valueOf(idplum));
                        DetaPlus detaplum = new DetaPlus();
                        detaplum.setIduser(detaplu.getIduser());
                        detaplum.setCantidad(detaplu.getCantidad());
                        detaplum.setCantidad_descript("");
                        detaplum.setCod_barra("");
                        detaplum.setDescripcion(" " + plum.getNombreCorto());
                        detaplum.setDescripcion2("");
                        detaplum.setPlu(plum);
                        if (deta.getPrecioPlu()) {
                            detaplum.setPrecio(plum.getPrecio1().doubleValue());
                            detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                        } else {
                            detaplum.setPrecio(deta.getPrecio().doubleValue());
                            detaplum.setPrecioinicial(deta.getPrecio().doubleValue());
                        }
                        detaplum.setPrecio(0);
                        detaplum.setPrecioinicial(0);
                        detaplum.setIdmarcado(detaplu.getIdmarcado());
                        detaplum.setModificador(true);
                        posob.detalle.add(detaplum);
                    });
                } else {
                    posob.recibe_hilo_ejecutar(plu.getMod6(), plu.getMod6Tipo(), plu.getMod6Cant(), detaplu);
                    modificador_en_proceso = true;
                }
            } else {
                posob.recibe_hilo_ejecutar(plu.getMod6(), plu.getMod6Tipo(), plu.getMod6Cant(), detaplu);
                modificador_en_proceso = true;
            }

        }
        // Slot 7 repeats the same rules with the Mod7 id, type and count.
        if (!"0".equalsIgnoreCase(plu.getMod7())) {
            if (plu.getMod7Tipo().equalsIgnoreCase("4")) {
                if (posob.getCursores().GetModificador(Integer.valueOf(plu.getMod7())).getModificadoresDetaCollection().size() == 1) {


                    posob.getCursores().GetModificador(Integer.valueOf(plu.getMod7())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((ModificadoresDeta deta) -> {
                        String idplum = String.valueOf(deta.getIdPlu().getId());
                        Plus plum = posob.getCursores().GetPlu(Short.valueOf(idplum));
                        DetaPlus detaplum = new DetaPlus();
                        detaplum.setIduser(detaplu.getIduser());
                        detaplum.setCantidad(detaplu.getCantidad());
                        detaplum.setCantidad_descript("");
                        detaplum.setCod_barra("");
                        detaplum.setDescripcion(" " + plum.getNombreCorto());
                        detaplum.setDescripcion2("");
                        detaplum.setPlu(plum);
                        if (deta.getPrecioPlu()) {
                            detaplum.setPrecio(plum.getPrecio1().doubleValue());
                            detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                        } else {
                            detaplum.setPrecio(deta.getPrecio().doubleValue());
                            detaplum.setPrecioinicial(deta.getPrecio().doubleValue());
                        }
                        detaplum.setPrecio(0);
                        detaplum.setPrecioinicial(0);
                        detaplum.setIdmarcado(detaplu.getIdmarcado());
                        detaplum.setModificador(true);
                        posob.detalle.add(detaplum);
                    });
                } else {
                    posob.recibe_hilo_ejecutar(plu.getMod7(), plu.getMod7Tipo(), plu.getMod7Cant(), detaplu);
                    modificador_en_proceso = true;
                }
            } else {
                posob.recibe_hilo_ejecutar(plu.getMod7(), plu.getMod7Tipo(), plu.getMod7Cant(), detaplu);
                modificador_en_proceso = true;
            }

        }

        // Slot 8 repeats the same rules with the Mod8 id, type and count.
        if (!"0".equalsIgnoreCase(plu.getMod8())) {
            if (plu.getMod8Tipo().equalsIgnoreCase("4")) {
                if (posob.getCursores().GetModificador(Integer.valueOf(plu.getMod8())).getModificadoresDetaCollection().size() == 1) {

                    posob.getCursores().GetModificador(Integer.valueOf(plu.getMod8())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((ModificadoresDeta deta) -> {
                        String idplum = String.valueOf(deta.getIdPlu().getId());
                        Plus plum = posob.getCursores().GetPlu(Short.valueOf(idplum));
                        DetaPlus detaplum = new DetaPlus();
                        detaplum.setIduser(detaplu.getIduser());
                        detaplum.setCantidad(detaplu.getCantidad());
                        detaplum.setCantidad_descript("");
                        detaplum.setCod_barra("");
                        detaplum.setDescripcion(" " + plum.getNombreCorto());
                        detaplum.setDescripcion2("");
                        detaplum.setPlu(plum);
                        if (deta.getPrecioPlu()) {
                            detaplum.setPrecio(plum.getPrecio1().doubleValue());
                            detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                        } else {
                            detaplum.setPrecio(deta.getPrecio().doubleValue());
                            detaplum.setPrecioinicial(deta.getPrecio().doubleValue());
                        }
                        detaplum.setPrecio(0);
                        detaplum.setPrecioinicial(0);
                        detaplum.setIdmarcado(detaplu.getIdmarcado());
                        detaplum.setModificador(true);
                        posob.detalle.add(detaplum);
                    });
                } else {
                    posob.recibe_hilo_ejecutar(plu.getMod8(), plu.getMod8Tipo(), plu.getMod8Cant(), detaplu);
                    modificador_en_proceso = true;
                }
            } else {
                posob.recibe_hilo_ejecutar(plu.getMod8(), plu.getMod8Tipo(), plu.getMod8Cant(), detaplu);
                modificador_en_proceso = true;
            }

        }

        // Slot 9 repeats the same rules with the Mod9 id, type and count.
        if (!"0".equalsIgnoreCase(plu.getMod9())) {

            if (plu.getMod9Tipo().equalsIgnoreCase("4")) {
                if (posob.getCursores().GetModificador(Integer.valueOf(plu.getMod9())).getModificadoresDetaCollection().size() == 1) {

                    posob.getCursores().GetModificador(Integer.valueOf(plu.getMod9())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((ModificadoresDeta deta) -> {
                        String idplum = String.valueOf(deta.getIdPlu().getId());
                        Plus plum = posob.getCursores().GetPlu(Short.valueOf(idplum));
                        DetaPlus detaplum = new DetaPlus();
                        detaplum.setIduser(detaplu.getIduser());
                        detaplum.setCantidad(detaplu.getCantidad());
                        detaplum.setCantidad_descript("");
                        detaplum.setCod_barra("");
                        detaplum.setDescripcion(" " + plum.getNombreCorto());
                        detaplum.setDescripcion2("");
                        detaplum.setPlu(plum);
                        if (deta.getPrecioPlu()) {
                            detaplum.setPrecio(plum.getPrecio1().doubleValue());
                            detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                        } else {
                            detaplum.setPrecio(deta.getPrecio().doubleValue());
                            detaplum.setPrecioinicial(deta.getPrecio().doubleValue());
                        }
                        detaplum.setPrecio(0);
                        detaplum.setPrecioinicial(0);
                        detaplum.setIdmarcado(detaplu.getIdmarcado());
                        detaplum.setModificador(true);
                        posob.detalle.add(detaplum);
                    });
                } else {
                    posob.recibe_hilo_ejecutar(plu.getMod9(), plu.getMod9Tipo(), plu.getMod9Cant(), detaplu);
                    modificador_en_proceso = true;
                }
            } else {
                posob.recibe_hilo_ejecutar(plu.getMod9(), plu.getMod9Tipo(), plu.getMod9Cant(), detaplu);
                modificador_en_proceso = true;
            }


        }
        // Slot 10 is the last slot checked, with the Mod10 id, type and count.
        if (!"0".equalsIgnoreCase(plu.getMod10())) {
            if (plu.getMod10Tipo().equalsIgnoreCase("4")) {
                if (posob.getCursores().GetModificador(Integer.valueOf(plu.getMod10())).getModificadoresDetaCollection().size() == 1) {

                    posob.getCursores().GetModificador(Integer.valueOf(plu.getMod10())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((ModificadoresDeta deta) -> {
                        String idplum = String.valueOf(deta.getIdPlu().getId());
                        Plus plum = posob.getCursores().GetPlu(Short.valueOf(idplum));
                        DetaPlus detaplum = new DetaPlus();
                        detaplum.setIduser(detaplu.getIduser());
                        detaplum.setCantidad(detaplu.getCantidad());
                        detaplum.setCantidad_descript("");
                        detaplum.setCod_barra("");
                        detaplum.setDescripcion(" " + plum.getNombreCorto());
                        detaplum.setDescripcion2("");
                        detaplum.setPlu(plum);
                        if (deta.getPrecioPlu()) {
                            detaplum.setPrecio(plum.getPrecio1().doubleValue());
                            detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                        } else {
                            detaplum.setPrecio(deta.getPrecio().doubleValue());
                            detaplum.setPrecioinicial(deta.getPrecio().doubleValue());
                        }
                        detaplum.setPrecio(0);
                        detaplum.setPrecioinicial(0);
                        detaplum.setIdmarcado(detaplu.getIdmarcado());
                        detaplum.setModificador(true);
                        posob.detalle.add(detaplum);
                    });
                } else {
                    posob.recibe_hilo_ejecutar(plu.getMod10(), plu.getMod10Tipo(), plu.getMod10Cant(), detaplu);
                    modificador_en_proceso = true;
                }
            } else {
                posob.recibe_hilo_ejecutar(plu.getMod10(), plu.getMod10Tipo(), plu.getMod10Cant(), detaplu);
                modificador_en_proceso = true;
            }

        }
        // When nothing was handed off the run is complete: the modifier flag on posActual is
        // cleared and the screen is refreshed with the tag "Runplu..". When a slot was handed off,
        // both steps are skipped here.
        if (!modificador_en_proceso) {
            posActual.setEjecutandoModificador(false);
            
            posActual.setEjecutandoModificador(false);
            try {
                pos.refrescar("Runplu..");
            } catch (InterruptedException ex) {
                Logger.getLogger(RunPlu.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Tells whether a PLU id is a size variant of a base PLU. The last digit is the size, and the
     * base id is the same number with that digit replaced by 0. Example: 125 looks up 120 and
     * returns true only if PLU 120 has size 5 enabled. A one-digit id such as 7 checks base 0.
     */
    private boolean proviene_de_un_size(Short id) {
        boolean respueta = false;
        
        String base=String.valueOf(id);
        //obtengo la base
        String plusize=base.substring(0, base.length()-1)+"0";
        //obtengo el size
        String size=base.substring(base.length()-1);
        
        Plus plu=posob.getCursores().GetPlu(Integer.valueOf(plusize));
        
        // A base PLU that is not found gives false. Size digit 0 has no check, so an id ending in
        // 0 always gives false.
        if (plu!=null) {
            if (size.equalsIgnoreCase("1") && plu.getSize1()) return true;
            if (size.equalsIgnoreCase("2") && plu.getSize2()) return true; 
            if (size.equalsIgnoreCase("3") && plu.getSize3()) return true; 
            if (size.equalsIgnoreCase("4") && plu.getSize4()) return true; 
            if (size.equalsIgnoreCase("5") && plu.getSize5()) return true; 
            if (size.equalsIgnoreCase("6") && plu.getSize6()) return true; 
            if (size.equalsIgnoreCase("7") && plu.getSize7()) return true; 
            if (size.equalsIgnoreCase("8") && plu.getSize8()) return true; 
            if (size.equalsIgnoreCase("9") && plu.getSize9()) return true; 
        }        
        
        return respueta;
    }

}
