/*
 * Immutable pairing of a UI color's name with its color code string.
 */
package com.valtalio.Diaro.Other;

public class UIColor {

    public final String colorName;
    public final String colorCode;

    public UIColor(String _colorName, String _colorCode) {
        this.colorName = _colorName;
        this.colorCode = _colorCode;
    }

}
