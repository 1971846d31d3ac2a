/*
 * Function with two behaviours chosen by mode: 0 maps a DynamicScheme through a static
 * MaterialDynamicColors helper, and any other mode turns a jsoup node into text.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.List;
import java.util.function.Function;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public final class NodeTextExtractor implements Function {
    public final int mode;

    public NodeTextExtractor(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                return MaterialDynamicColors.z(dynamicScheme);
            default:
                Node node = (Node) obj;
                List elementList = Element.g;
                if (node instanceof TextNode) {
                    // Text nodes yield their whole text, a br element yields a newline, and every
                    // other node yields an empty string. So an element adds no text of its own
                    // here.
                    return ((TextNode) node).getWholeText();
                }
                return node.nameIs("br") ? "\n" : "";
        }
    }
}
