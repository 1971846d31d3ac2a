/*
 * Decoder whose mode is set by the constructor. Mode 0 holds an s5 and accepts ByteBuffer data
 * only when the header shows animated WebP, or animated AVIF on API 31 and later, then decodes
 * through s5.a. Mode 1 takes ImageDecoder.Source data, decodes it to a Bitmap with the platform
 * ImageDecoder and wraps it with the dh held in state. Method a is the acceptance check and b is
 * the decode step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageDecoderWrapper implements w32 {
	public final int  mode;
	/**
	 * Holds an s5 in mode 0 and a dh in mode 1. Each branch casts it to the type its mode stored.
	 */
	public final Object state;

	public ImageDecoderWrapper() {
		this.mode = 1;
		this.state = new dh();
	}

	public ImageDecoderWrapper(s5 animatedImageDecoder) {
		this.mode = 0;
		this.state = animatedImageDecoder;
	}

	@Override
	public final boolean a(Object data, DecodeOptions decodeOptions) throws IOException {
		int currentMode = this.mode;
		boolean result = true;
		switch (currentMode) {
			case 0:
				ByteBuffer byteBuffer = (ByteBuffer) data;
				s5 animatedImageDecoder = (s5) this.state;
				ImageHeaderParser$ImageType imageTypeFromBuffer = ImageUtils.getImageTypeFromBuffer(animatedImageDecoder.a, byteBuffer);
				if (imageTypeFromBuffer != ImageHeaderParser$ImageType.ANIMATED_WEBP) {
					// For example, an animated AVIF buffer gives false on API 30 and true on API
					// 31. Any type that is not animated gives false.
					if (Build.VERSION.SDK_INT < 31 || imageTypeFromBuffer != ImageHeaderParser$ImageType.ANIMATED_AVIF) {
						result = false;
					}
				}
				return result;
			default:
				// Mode 1 accepts every input once checkImageSource returns.
				ImageDecoderHelper.checkImageSource(data);
				return true;
		}
	}

	@Override
	public final s32 b(Object data, int width, int height, DecodeOptions decodeOptions) throws IOException {
		switch (this.mode) {
			case 0:
				// The ByteBuffer is wrapped as an ImageDecoder source, so s5.a receives the same
				// source type that mode 1 decodes.
				return s5.a(ImageDecoder.createSource((ByteBuffer) data), width, height, decodeOptions);
			default:
				return decodeBitmap((ImageDecoder.Source) data, width, height, decodeOptions);
		}
	}

	public eh decodeBitmap(ImageDecoder.Source source, int width, int height, DecodeOptions decodeOptions) throws IOException {
		// DecodeOptionsHolder is passed as the header listener, carrying the requested size and
		// options into the decode.
		Bitmap decodeBitmap = ImageDecoder.decodeBitmap(source, new DecodeOptionsHolder(width, height, decodeOptions));
		// The message is built only when verbose logging (level 2) is on for this tag. It compares
		// the decoded size with the requested size, for example "Decoded [800x600] for [400x300]".
		if (Log.isLoggable("BitmapImageDecoder", 2)) {
			StringBuilder message = new StringBuilder("Decoded [");
			message.append(decodeBitmap.getWidth());
			message.append("x");
			message.append(decodeBitmap.getHeight());
			message.append("] for [");
			message.append(width);
			message.append("x");
			message.append(height);
			message.append("]");
			Log.v("BitmapImageDecoder", message.toString());
		}
		return new eh((dh) this.state, decodeBitmap);
	}
}
