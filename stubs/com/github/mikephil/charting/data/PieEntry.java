// Stand-in for MPAndroidChart's pie chart slice: a value with a label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public String label;

    public PieEntry(float value) {
        super(0f, value);
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
