package com.valtalio.Diaro;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

	private List<String> FileList;
	public ImageLoader imageLoader;
	private Context mContext;
	private DisplayImageOptions mOptions;

	public ImageAdapter(Context context, List<String> afList) {
		mContext = context;
		FileList = afList;

		TypedArray attr = context.obtainStyledAttributes(R.styleable.Gallery1);
		attr.recycle();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		// UIL options
		mOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();

	}

	public int getCount() {
		return FileList.size();
	}

	/**
	 * Returns the index itself rather than the path string; getItemId does the same.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// getPixels turns density-independent pixels into device pixels: at a display density of
		// 2.0, 100 dp becomes 200 px, with any fraction dropped by the int cast.
		int imageSizePx = getPixels(100);

		ImageView imageView = new ImageView(mContext);

		imageView.setLayoutParams(new Gallery.LayoutParams(imageSizePx,
				imageSizePx));

		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// Paths are stored without a scheme, so the loader needs the file URI prefix to read them
		// from local storage.
		String picture_path = "file://" + FileList.get(position);

		imageLoader.displayImage(picture_path, imageView, mOptions);

		return imageView;
	}

	private int getPixels(int dipValue) {
		Resources r = mContext.getResources();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, r.getDisplayMetrics());
		return px;
	}
}
