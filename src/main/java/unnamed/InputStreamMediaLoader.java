/*
 * Groups small media and sticker callbacks in one class. It wraps byte arrays as input streams,
 * points MediaExtractor and MediaMetadataRetriever at an asset's byte range, and mirrors the
 * selected sticker on a flip, while ignoring delete and release touches.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class InputStreamMediaLoader implements ByteArrayCodec, StickerTouchListener, ExtractorDataSource, RetrieverDataSource {
    @Override
    public Object decode(byte[] data) {
        // ByteArrayInputStream reads straight from the given array, so later changes to that array
        // show through.
        return new ByteArrayInputStream(data);
    }

    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        AssetFileDescriptor fd = (AssetFileDescriptor) obj;
        // Offset and length confine reading to this asset's slice of the file behind the
        // descriptor; an argument that is not an AssetFileDescriptor throws ClassCastException.
        mediaExtractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor fd = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void onStickerDeleted(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onStickerFlipped(StickerView stickerView, MotionEvent motionEvent) {
        ProgressState imageTransform = stickerView.currentSticker;
        if (imageTransform != null) {
            Matrix matrix = imageTransform.matrix;
            // midPoint is shared view state, overwritten here with the sticker's own centre: a 200
            // by 100 sticker gives (100, 50), and the flip then swaps x 0 and x 200.
            stickerView.midPoint.set(stickerView.currentSticker.getWidth() * 1.0f / 2.0f, stickerView.currentSticker.getHeight() * 1.0f / 2.0f);
            PointF pointF = stickerView.midPoint;
            // mirror horizontally around the sticker's centre
            matrix.preScale(-1.0f, 1.0f, pointF.x, pointF.y);
            boolean isFlipped = imageTransform.flipped;
            // Toggling keeps flipped in step with the matrix, so two flips restore both.
            imageTransform.flipped = !isFlipped;
            stickerView.invalidate();
        }
    }
}
