/*
 * Subclasses VentaEncabezado without adding any fields or methods; its only addition is the
 * Cloneable marker interface.
 */
package clases;

import pridator.VentaEncabezado;

public class VentaEncabezadoC extends VentaEncabezado implements Cloneable {

}
