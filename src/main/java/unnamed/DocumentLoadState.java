/*
 * Plain mutable holder for a jsoup input stream, its parsed Document and the Charset, with no
 * logic.
 */
package unnamed;

import java.nio.charset.Charset;

import org.jsoup.internal.ControllableInputStream;
import org.jsoup.nodes.Document;

public final class DocumentLoadState {

    public ControllableInputStream inputStream;
    public Document document;
    public Charset charset;

}
