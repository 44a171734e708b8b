/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package clases;

public class objetoDocumentoImpresion  {

    public objetoDocumentoImpresion(){

    }


}
