/*
 * Immutable record of a pattern's name, its repeat setting and a thumbnail int, each stored as
 * given.
 */
package com.valtalio.Diaro.Other;

public class Pattern {

    public final String patternName;
    public final int patternRepeat;
    public final int patternThumb;

    public Pattern(String _patternName, int _patternRepeat, int _patternThumb) {
        this.patternName = _patternName;
        this.patternRepeat = _patternRepeat;
        this.patternThumb = _patternThumb;
    }
}
