package clases;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import javax.swing.filechooser.FileSystemView;

import mysql.SQL;
import mysql.SQLW;

public class Licencia {

    /**
     * One-based position of the line being read; the switch below uses it to choose the target
     * field, and it is incremented after every line, including lines past 13 that no case handles.
     */
    private int linea = 1;
    private String mac = "";
    private String serieHd = "";
    private String nombreSucursal = "";
    private String id_licencia = "";
    private String tipo = "";
    private String pago = "";
    private Date fecha;
    private String empresa = "";
    private String modalidad_pago = "";
    private String idvendedor = "";
    private String codigolicencia = "";
    private String idsucursal = "";
    private String fechaamarre = "";
    private String fechapago = "";


    /**
     * Any field whose line is missing from the file keeps its initial value, because the switch
     * only assigns fields for lines actually read; IOException can still escape from the two close
     * calls at the end.
     */
    public Licencia() throws IOException {
        SQL.loading_lot("Cargando Licencia.....");
        File archivo = null;
        FileReader fr = null;
        BufferedReader br = null;
        String sSistemaOperativo = System.getProperty("os.name");
        // The whole os.name must equal "Linux", ignoring case; every other system, including other
        // Unix names, takes the relative path in the else branch.
        if ("Linux".equalsIgnoreCase(sSistemaOperativo)) {
            // The path is built under the user's default directory as reported by Swing's
            // FileSystemView, not under the filesystem root.
            String archivoc = FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + "/root/license.txt";
            archivo = new File(archivoc);
        } else {
            // This relative path is resolved against the process working directory, so the file is
            // found only when the program starts from the folder that contains root.
            archivo = new File("root" + File.separator + "license.txt");
        }

        // When the file is absent, nothing is read and every field keeps its default.
        if (archivo.exists()) {
            // Abrimos el archivo
            try {
                fr = new FileReader(archivo);
            } catch (FileNotFoundException ex) {
            }
            // BufferedReader (obeto necesario)
            br = new BufferedReader(fr);
            // carga el pos linea a linea
            String Linea = "";

            try {
                while ((Linea = br.readLine()) != null) {
                    // The order of lines in the file is the whole format: a file with its lines
                    // swapped would silently load values into the wrong fields.
                    switch (linea) {
                        case 1:
                            this.mac = SQLW.descodifica(Linea);
                            System.out.println("mac antes de quitar guiones..." + this.mac);
                            // Rebuilds the value one character at a time, skipping each "-"; for
                            // example "AA-BB-CC" becomes "AABBCC", and a value with no hyphens
                            // comes out unchanged.
                            String mactemp = "";
                            int num = mac.length();
                            for (int ix = 0; ix < num; ix++) {
                                String letra = mac.substring(ix, ix + 1);
                                if (!letra.equalsIgnoreCase("-")) {
                                    mactemp += letra;
                                }
                            }
                            this.mac = mactemp;
                            System.out.println("mac sacada de licencia..." + this.mac);
                            break;
                        case 2:
                            this.serieHd = SQLW.descodifica(Linea);
                            break;
                        case 3:
                            this.empresa = SQLW.descodifica(Linea);
                            break;
                        case 4:
                            this.nombreSucursal = SQLW.descodifica(Linea);
                            break;
                        case 5:
                            // This local String shares its name with the int counter field; inside
                            // the switch block it hides the field, but the increment after the
                            // switch still reaches the field.
                            String linea = SQLW.descodifica(Linea);
                            // el último carácter indica el tipo de licencia
                            this.id_licencia = linea.substring(0, (linea.length() - 1));
                            this.tipo = linea.substring(linea.length() - 1);
                            break;
                        case 6:
                            try {
                                this.fecha = FECHAS.FechaString_a_Date(SQLW.descodifica(Linea));
                            } catch (ParseException ex) {
                                ex.printStackTrace();
                            }
                            break;
                        case 7:
                            this.modalidad_pago = SQLW.descodifica(Linea);
                            break;
                        case 8:
                            this.idvendedor = SQLW.descodifica(Linea);
                            break;
                        case 9:
                            this.codigolicencia = SQLW.descodifica(Linea);
                            break;
                        case 10:
                            this.idsucursal = SQLW.descodifica(Linea);
                            break;
                        case 11:
                            this.fechaamarre = SQLW.descodifica(Linea);
                            break;
                        case 12:
                            this.pago = SQLW.descodifica(Linea);
                            break;
                        case 13:
                            this.fechapago = SQLW.descodifica(Linea);
                            break;
                            
                        
                    }
                    linea++;
                }

            } catch (IOException ex) {
                SQL.loading_lot("Error..... leyendo la licencia");
                SQL.loading_lot(ex.getMessage());
                System.out.println("no se pudo leer el archivo licencia.....");
            }
            br.close();
            fr.close();
        } else {
            SQL.loading_lot("No se ha encontrado archivo de license.....");
        }
    }

    /**
     * The argument is ignored; the instance keeps the declared defaults, with every String "" and
     * fecha null, and no file is read.
     */
    public Licencia(String vacio) {
    }

    /**
     * Capitalised differently from Object.toString and returns void, so string concatenation and
     * println of a Licencia do not use it; it only prints the fields.
     */
    public void toSTring() {
        System.out.println("****************************************");
        System.out.println("DATOS DE LICENCIA EN  license.txt");
        System.out.println("mac " + mac);
        System.out.println("serieHD " + serieHd);
        System.out.println("empresa " + empresa);
        System.out.println("sucursal " + nombreSucursal);
        System.out.println("id licencia " + id_licencia);
        System.out.println("tipo " + tipo);
        System.out.println("fecha " + fecha);
        System.out.println("modalidad de pago: " + modalidad_pago);
        System.out.println("idvendedor: " + idvendedor);
        System.out.println("codigoLicencia: " + codigolicencia);
        System.out.println("idsucursal " + idsucursal);
        System.out.println("fechaamarre " + fechaamarre);
        System.out.println("pago " + pago);
        System.out.println("fechapago " + fechapago);
        System.out.println("****************************************");
    }

    /**
     * Produces the same console output as toSTring.
     */
    public void ImprimirStatus() {
        System.out.println("****************************************");
        System.out.println("DATOS DE LICENCIA EN  license.txt");
        System.out.println("mac " + mac);
        System.out.println("serieHD " + serieHd);
        System.out.println("empresa " + empresa);
        System.out.println("sucursal " + nombreSucursal);
        System.out.println("id licencia " + id_licencia);
        System.out.println("tipo " + tipo);
        System.out.println("fecha " + fecha);
        System.out.println("modalidad de pago: " + modalidad_pago);
        System.out.println("idvendedor: " + idvendedor);
        System.out.println("codigoLicencia: " + codigolicencia);
        System.out.println("idsucursal " + idsucursal);
        System.out.println("fechaamarre " + fechaamarre);
        System.out.println("pago " + pago);
        System.out.println("fechapago " + fechapago);
        System.out.println("****************************************");
    }

    public String getCodigolicencia() {
        return codigolicencia;
    }

    public void setCodigolicencia(String codigolicencia) {
        this.codigolicencia = codigolicencia;
    }

    public String getFechaamarre() {
        return fechaamarre;
    }

    public void setFechaamarre(String fechaamarre) {
        this.fechaamarre = fechaamarre;
    }

    public String getFechapago() {
        return fechapago;
    }

    public void setFechapago(String fechapago) {
        this.fechapago = fechapago;
    }

    public String getEmpresa() {
        return empresa;
    }

    public String getIdvendedor() {
        return idvendedor;
    }

    public void setIdvendedor(String idvendedor) {
        this.idvendedor = idvendedor;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getModalidad_pago() {
        return modalidad_pago;
    }

    public void setModalidad_pago(String modalidad_pago) {
        this.modalidad_pago = modalidad_pago;
    }

    public String getIdsucursal() {
        return idsucursal;
    }

    public void setIdsucursal(String idsucursal) {
        this.idsucursal = idsucursal;
    }

    public String getMac() {
        return mac;
    }

    public String getSerieHd() {
        return serieHd;
    }

    public String getNombreSucursal() {
        return nombreSucursal;
    }

    public String getId_licencia() {
        return id_licencia;
    }

    public String getTipo() {
        return tipo;
    }

    public String getPago() {
        return pago;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSerieHd(String serieHd) {
        this.serieHd = serieHd;
    }

    public void setNombreSucursal(String nombreSucursal) {
        this.nombreSucursal = nombreSucursal;
    }

    public void setId_licencia(String id_licencia) {
        this.id_licencia = id_licencia;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setPago(String pago) {
        this.pago = pago;
    }

    /**
     * Keeps the reference it is given, so later changes to that Date object are seen through
     * getFecha.
     */
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFecha() {
        return fecha;
    }

}
