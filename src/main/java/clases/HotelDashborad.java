/*
 * Mutable holder for one room-and-reservation record: room number and room id, reservation id and
 * a free-text reservation status, a date, check-in and check-out flags, and departure-day and
 * clean flags. Each field is reached only through a plain getter and setter with no checks or
 * derived values, so callers decide what each combination of flags means.
 */
package clases;

import java.util.Date;

public class HotelDashborad {
	private String num_habitacion;
	private int idreservacion;
	private Date fecha;
	private boolean check_in;
	private boolean check_out;
	private String estado_de_reservacion; 
	private int idhabitacion;
	/**
	 * Both of these flags start false through explicit initializers, while the other booleans get
	 * false from Java's default, so every new instance begins not on departure day and not clean.
	 */
	private boolean dia_salida=false;
	private boolean limpia=false;
	public boolean isLimpia() {
		return limpia;
	}
	public void setLimpia(boolean limpia) {
		this.limpia = limpia;
	}
	public int getIdhabitacion() {
		return idhabitacion;
	}
	public void setIdhabitacion(int idhabitacion) {
		this.idhabitacion = idhabitacion;
	}
	public boolean isDia_salida() {
		return dia_salida;
	}
	public void setDia_salida(boolean dia_salida) {
		this.dia_salida = dia_salida;
	}
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public String getNum_habitacion() {
		return num_habitacion;
	}
	public void setNum_habitacion(String num_habitacion) {
		this.num_habitacion = num_habitacion;
	}
	public int getIdreservacion() {
		return idreservacion;
	}
	public void setIdreservacion(int idreservacion) {
		this.idreservacion = idreservacion;
	}
	public boolean isCheck_in() {
		return check_in;
	}
	public void setCheck_in(boolean check_in) {
		this.check_in = check_in;
	}
	public boolean isCheck_out() {
		return check_out;
	}
	public void setCheck_out(boolean check_out) {
		this.check_out = check_out;
	}
	public String getEstado_de_reservacion() {
		return estado_de_reservacion;
	}
	public void setEstado_de_reservacion(String estado_de_reservacion) {
		this.estado_de_reservacion = estado_de_reservacion;
	}

	
	

}
