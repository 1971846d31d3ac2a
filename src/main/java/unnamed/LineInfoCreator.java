/*
 * Rebuilds a collage line from four floats read out of a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.sandstorm.diary.piceditor.features.collage.PuzzleLayout$LineInfo;

public final class LineInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        PuzzleLayout$LineInfo lineInfo = new PuzzleLayout$LineInfo();
        // Fields are read in the order startX, startY, endX, endY, and the writer must write them
        // in that same order or the coordinates shift.
        lineInfo.startX = parcel.readFloat();
        lineInfo.startY = parcel.readFloat();
        lineInfo.endX = parcel.readFloat();
        lineInfo.endY = parcel.readFloat();

        return lineInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return new PuzzleLayout$LineInfo[i];
    }
}
