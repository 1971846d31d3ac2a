package com.valtalio.Diaro.Other;

public class StringPair {

    public final String key;
    public final String data;

    /**
     * _key goes into key and _data into data.
     */
    public StringPair(String _key, String _data) {
        this.key = _key;
        this.data = _data;
    }
}
