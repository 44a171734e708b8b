/*
 * Lets the user choose a date range and runs Dashboard.explosion_inventario over it. initialize
 * translates the labels and gives both date pickers the same text format from
 * SQL.get_formatofecha_DD_MM_YYY. After a yes/no confirmation, btn_aceptar passes both dates in
 * MySQL form, reports success and closes the window.
 */
package Controlador;

import clases.FECHAS;
import clases.Idioma;

import melvania.clases.Dashboard;

import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.swing.JOptionPane;

import mysql.SQL;

public class inv_reprocesar_recetasController implements Initializable
{

	private Label lbl_fecha;
	@FXML
	private Button btn_aceptar;
	@FXML
	private Button btn_cancelar;
	@FXML
	private Label lbl_titulo;
	private Idioma idioma;
	@FXML
	private Label lbl_desde;
	@FXML
	private DatePicker pck_fecha1;
	@FXML
	private Label lbl_hasta;
	@FXML
	private DatePicker pck_fecha2;

	@Override
	public void initialize(URL url, ResourceBundle rb)
	{
		// A failed Idioma load is logged and leaves idioma null, with the labels keeping their
		// FXML text.
		try
		{
			idioma = new Idioma();
			lbl_desde.setText(idioma.traducir("Desde"));
			lbl_hasta.setText(idioma.traducir("Hasta"));
			lbl_titulo.setText(idioma.traducir("Reprocesar_recetas"));
		}
		catch (SQLException ex)
		{
			Logger.getLogger(inv_reprocesar_recetasController.class.getName()).
				log(Level.SEVERE, null, ex);
		}
		pck_fecha1.setConverter(new StringConverter<LocalDate>()
		{
			String pattern = SQL.get_formatofecha_DD_MM_YYY();
			DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

			{
				pck_fecha1.setPromptText(pattern.toLowerCase());
			}

			@Override
			public String toString(LocalDate date)
			{
				if (date != null)
				{
					return dateFormatter.format(date);
				}
				else
				{
					return "";
				}
			}

			@Override
			public LocalDate fromString(String string)
			{
				// Empty or null text clears the date; text in any other format makes
				// LocalDate.parse throw.
				if (string != null && !string.isEmpty())
				{
					return LocalDate.parse(string, dateFormatter);
				}
				else
				{
					return null;
				}
			}
		});
		// Same converter as the first picker, built as a separate instance so that its prompt is
		// set on pck_fecha2.
		pck_fecha2.setConverter(new StringConverter<LocalDate>()
		{
			String pattern = SQL.get_formatofecha_DD_MM_YYY();
			DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

			{
				pck_fecha2.setPromptText(pattern.toLowerCase());
			}

			@Override
			public String toString(LocalDate date)
			{
				if (date != null)
				{
					return dateFormatter.format(date);
				}
				else
				{
					return "";
				}
			}

			@Override
			public LocalDate fromString(String string)
			{
				if (string != null && !string.isEmpty())
				{
					return LocalDate.parse(string, dateFormatter);
				}
				else
				{
					return null;
				}
			}
		});
	}

	@FXML
	private void btn_aceptar(ActionEvent event) throws SQLException, ParseException
	{
		// Answering No or closing the dialog skips the run and leaves the window open.
		int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
		if (resp == JOptionPane.YES_OPTION)
		{
			Dashboard dashboard = new Dashboard();
			// The false flag is passed as given; a SQLException or ParseException propagates out
			// of the handler, so the success message and the window close are both skipped.
			dashboard.explosion_inventario(FECHAS.convierte_a_fecha_mysql(pck_fecha1), FECHAS.convierte_a_fecha_mysql(pck_fecha2), false);
			JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
			Stage stage =(Stage) btn_cancelar.getScene().getWindow();
			stage.close();
		}

	}

	@FXML
	private void btn_cancelar(ActionEvent event)
	{
		Stage stage =(Stage) btn_cancelar.getScene().getWindow();
		stage.close();
	}

}
