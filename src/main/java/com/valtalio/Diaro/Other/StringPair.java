package com.valtalio.Diaro.Other;

public class StringPair {

    public final String string1;
    public final String string2;

    /**
     * _key goes into string1 and _data into string2.
     */
    public StringPair(String _key, String _data) {
        this.string1 = _key;
        this.string2 = _data;
    }
}
