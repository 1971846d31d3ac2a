/*
 * Passes its list to DataSetBase and adds a public default color of RGB 255, 187, 115 that
 * subclasses may overwrite.
 */
package unnamed;

import android.graphics.Color;

import java.util.List;

public abstract class ColorListBase extends DataSetBase implements IDataSet {
    public int defaultColor = Color.rgb(255, 187, 115);

    public ColorListBase(List data) {
        super(data);
    }
}
