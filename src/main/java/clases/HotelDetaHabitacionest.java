/*
 * Extends HotelDetaHabitaciones with three extra fields: a date kept as text, a group number and
 * an open-price flag.
 */
package clases;

import norvero.HotelDetaHabitaciones;

public class HotelDetaHabitacionest extends HotelDetaHabitaciones{
	private String fechastring;

	public int getGrupo() {
		return grupo;
	}

	public boolean isOpenprice() {
		return openprice;
	}

	public void setOpenprice(boolean openprice) {
		this.openprice = openprice;
	}

	public void setGrupo(int grupo) {
		this.grupo = grupo;
	}

	public String getFechastring() {
		return fechastring;
	}

	public void setFechastring(String fechastring) {
		this.fechastring = fechastring;
	}
	/**
	 * Defaults are group 1 and open price off until the setters change them.
	 */
	private int grupo=1;
	private boolean openprice=false;
	
	
	
}
