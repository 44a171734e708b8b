/*
 * Declares an empty public class with no fields or methods.
 */
package clases;

public class UHOTEL {
}
