package com.cyvirel.traffic.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.PathConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * List adapter that loads item images from memory, then from external storage, then by download.
 */
public class NewsListAdapter extends SimpleAdapter {
	private ImageView imageView;

	private ImageCache imageCache = new ImageCache();
	private String currentUrl; // URL of the currently required image
	private int viewId; // The resource Id of the current view
	private int position;
	public HashMap requestedKeys = new HashMap(); // URLs already requested
	private int loadCount = 0;

	private Context context;
	List dataList;
	public NewsListAdapter(Context context, List data,
			int resource, String[] from, int[] to) {

		super(context, data, resource, from, to);
		this.context = context;
		dataList = data;
	}

	/**
	 * Rows are added on the UI thread via MainActivity.uiHandler.
	 */
	public void appendItems(){
		System.out.println("ss-->"+loadCount++);
		MainActivity.uiHandler.post(new AppendItemsRunnable(this));
	}
	
	public void prependItems(){
		System.out.println("ss-->"+loadCount++);
		MainActivity.uiHandler.post(new PrependItemsRunnable(this));
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		// Remembered so setViewImage, called inside super.getView, knows the row.
		this.position = position;

		View view = super.getView(position, convertView, parent);
		
		return view;
	}

	/*
	 * setViewImage: The SimpleAdapter call this method to allow each view to
	 * set its own image. Here is where we store the current URL
	 */
	@Override
	public void setViewImage(ImageView view, String url) {
		imageView = view;
		currentUrl = url;
		viewId = imageView.getId();
		// update the listView with our own image
		if (!url.equals("")) {
			// 图片的保存路径
			String p = PathConfig.basePath + url.hashCode();

			Bitmap bitmap;
			// 从内存中取得位图；
			bitmap = imageCache.get(p);
			if (bitmap != null) { // Cache hit.
				// 将结果显示在view上；
				imageView.setImageBitmap(bitmap);

			} else if ("mounted".equals(Environment.getExternalStorageState())) {

				// 从SD中取得显示的图片;
				File f = new File(p);
				if (f.exists()) {
					Bitmap d = BitmapFactory.decodeFile(p);
					imageView.setImageBitmap(d);
					imageCache.put(p, d);
				}
				// Not on the SD card yet: download it once per URL
				else if (requestedKeys.get(url) == null) {

					FileDownloader fd = new FileDownloader();
					imageView.setImageBitmap(fd.fetchBitmap(url,
							PathConfig.basePath, "" + url.hashCode(),
							position, false));
					// The listener is attached after fetchBitmap returns.
					fd.setProgressListener(progressListener);
					requestedKeys.put(url, "");
				}
			}
		} else {
			imageView.setImageDrawable(null);
		}
	}

	int progress;
	ProgressListener progressListener = new AdapterProgressListener(this);

	
}
