/*
 * SimpleAdapter for the car list. After each row binds, its delete button gets a
 * DeleteClickListener that holds that row's car id, plate text and position. Row images are files
 * under PathConfig.basePath named by the URL's hashCode. A missing file starts a FileDownloader,
 * whose progress listener refreshes the list.
 */
package com.cyvirel.traffic.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.model.PathConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PeccancyAdapter extends SimpleAdapter {

	private ImageView imageView;
	private String currentUrl;
	private int viewId;
	private int position;
	ItemActionListener listener ; 
	public HashMap requestedKeys = new HashMap();
	public HashMap positionMap = new HashMap();
	public HashMap extraMap = new HashMap();
	int progress;
	public PeccancyAdapter(Context context, List data,
			int resource, String[] from, int[] to) {

		super(context, data, resource, from, to);
		this.context = context;
		dataList = (ArrayList) data;
	}

	private ArrayList dataList;

	private Context context;

	/**
	 * Must be called before any delete tap, because DeleteClickListener reads listener at click
	 * time.
	 */
	public void setListener(ItemActionListener l){
		this.listener = l;
	}

	ProgressListener progressListener = new PeccancyProgressListener(this);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Set before super.getView, because SimpleAdapter calls setViewImage while binding, and
		// that method hands position to the downloader.
		this.position = position;

		View view = super.getView(position, convertView, parent);
		this.position = position;
		
		TextView carId = (TextView) view
				.findViewById(R.id.Text_peccancy_manage_carinfo_style_carid);
		MyImageButton delete = (MyImageButton) view
				.findViewById(R.id.btn_peccancy_manage_carinfo_style_delete);
		

		TextView plateNo = (TextView) view
				.findViewById(R.id.Text_peccancy_manage_carinfo_style_plateno);

		// Read after super.getView has bound the row, so these are this row's texts; the click
		// listener keeps the strings, not the reused views.
		String id = carId.getText().toString().trim();
		String name = plateNo.getText().toString().trim();

		delete.setOnClickListener(new DeleteClickListener(this, id,
				position, name));
		
		System.out.println(this.position);

		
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

			// Only mounted external storage is read; otherwise no image is set and nothing is
			// downloaded.
			if ("mounted".equals(Environment.getExternalStorageState())) {
				// 从SD中取得显示的图片;
				File f = new File(p);
				if (f.exists()) {
					Bitmap d = BitmapFactory.decodeFile(p);
					imageView.setImageBitmap(d);

				}
				// Not on the SD card yet: download it once per view id and position
				else if (requestedKeys.get("" + viewId + position) == null) {

					FileDownloader fd = new FileDownloader();
					imageView.setImageBitmap(fd.fetchBitmap(url,
							PathConfig.basePath, "" + url.hashCode(),
							position, false));
					fd.setProgressListener(progressListener);
					requestedKeys.put("" + viewId + position, "");
				}
			}
		}
	}

}
