package unnamed;

import com.valtalio.Diaro.utils.Logger;
import com.yanzhenjie.album.Action;

/** The image picker was left without a pick: the text recognizer stays as it is. */
public final class ImageCancelListener implements Action<String> {

    @Override
    public void onAction(String result) {
        Logger.log("image pick cancelled: " + result);
    }
}
