/*
 * Declares an empty package-private class with no fields or methods.
 */
package Controlador;

class Promocion {
}
