/*
 * Declares an empty package-private class that has no fields or methods.
 */
package Controlador;

class Funcion_Report {
    
}
