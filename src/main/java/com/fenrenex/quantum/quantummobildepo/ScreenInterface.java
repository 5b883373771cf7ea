/*
 * Contract for anything that reports its width and height as floats.
 */
package com.fenrenex.quantum.quantummobildepo;

public interface ScreenInterface {
    public float getWidth();
    public float getHeight();
}
