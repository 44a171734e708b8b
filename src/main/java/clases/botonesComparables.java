/*
 * Extends ScreensBotones with two boolean flags, igual and mismaForma; both start false, and only
 * their own setters change them.
 */
package clases;

import dratenix.ScreensBotones;

public class botonesComparables extends ScreensBotones {
    private boolean igual = false, mismaForma = false;

    public boolean isIgual() {
        return igual;
    }

    public void setIgual(boolean igual) {
        this.igual = igual;
    }

    public boolean isMismaForma() {
        return mismaForma;
    }

    public void setMismaForma(boolean mismaForma) {
        this.mismaForma = mismaForma;
    }        
}
