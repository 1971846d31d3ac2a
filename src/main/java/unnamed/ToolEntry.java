/*
 * An immutable value that pairs a text label and an icon resource id with a ToolType.
 */
package unnamed;

import com.sandstorm.diary.piceditor.tools.ToolType;

public final class ToolEntry {
    public final String label;
    public final int iconRes;
    public final ToolType toolType;

    public ToolEntry(String label, int iconRes, ToolType toolType) {
        this.label = label;
        this.iconRes = iconRes;
        this.toolType = toolType;
    }
}
