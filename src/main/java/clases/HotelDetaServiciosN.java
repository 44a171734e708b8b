/*
 * Extends HotelDetaServicios with a flag named hab, a sequence number, an open-price flag and
 * three money amounts held as text.
 */
package clases;

import norvero.HotelDetaServicios;

public class HotelDetaServiciosN extends HotelDetaServicios {
	
	 private boolean hab=false;
	 /**
	  * Amounts are strings that start as "0.00"; nothing here parses or recomputes them, so total
	  * holds whatever the caller last set.
	  */
	 private String subtotal="0.00";
	 private String total_impuestos="0.00";
	 private String total="0.00";
	 private int correlativo=0;
	 
	 /**
	  * Field initializers run before this body no matter where the fields are declared, so these
	  * assignments leave correlativo at 0 and openprice at false.
	  */
	 public HotelDetaServiciosN() {
		correlativo=0;
		openprice=false;
	}
	 
	 private boolean openprice;
	 public boolean isOpenprice() {
			return openprice;
		}

		public void setOpenprice(boolean openprice) {
			this.openprice = openprice;
		}

	 
	
	 
	 
	 public int getCorrelativo() {
		return correlativo;
	}


	public void setCorrelativo(int correlativo) {
		this.correlativo = correlativo;
	}


	public boolean isHab() {
		return hab;
	}


	public void setHab(boolean hab) {
		this.hab = hab;
	}


	public String getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

	public String getTotal_impuestos() {
		return total_impuestos;
	}

	public void setTotal_impuestos(String total_impuestos) {
		this.total_impuestos = total_impuestos;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
	 
	
}
