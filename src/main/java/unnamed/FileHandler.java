/*
 * Callback that takes data, an image File and DecodeOptions and answers with a boolean.
 */
package unnamed;

import java.io.File;

public interface FileHandler {
    boolean handle(Object data, File image, DecodeOptions options);
}
