/*
 * SimpleAdapter for the road audit list. getView binds a row, then reads the bound texts to wire
 * the yes and no buttons to the row id, to show or hide the audio, image, weizhi and fangxiang
 * parts, and to set up audio playback when audio text is present. An image is read from a file
 * under PathConfig.basePath named by the URL's hashCode; if the file is missing, a FileDownloader
 * is started once per URL.
 */
package com.cyvirel.traffic.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.model.PathConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoadAuditAdapter extends SimpleAdapter {

	private ImageView imageView;
	private String currentUrl;
	private int viewId;
	private int position;
	AuditActionListener listener ; 
	public HashMap requestedKeys = new HashMap();
	public HashMap positionMap = new HashMap();
	/**
	 * Maps a row position, as text, to that row's audio URL; row 3 is stored under "3".
	 */
	public HashMap audioTexts = new HashMap();
	int progress;
	public RoadAuditAdapter(Context context, List data,
			int resource, String[] from, int[] to) {

		super(context, data, resource, from, to);
		this.context = context;
		dataList = (ArrayList) data;
	}

	private ArrayList dataList;
	Context context;
	private String roadId;
	private String audioUrl;

	/**
	 * Must be set before any yes or no tap, because RejectClickListener reads listener when
	 * tapped.
	 */
	public void setListener(AuditActionListener l){
		this.listener = l;
	}
	
	ProgressListener progressListener = new RoadAuditProgressListener(this);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Set before super.getView, because SimpleAdapter calls setViewImage while binding, and
		// that method passes position to the downloader.
		this.position = position;

		View view = super.getView(position, convertView, parent);
		this.position = position;
		
		TextView roadId = (TextView) view
				.findViewById(R.id.Text_road_shenhe_list_style_id);
		ImageButton play = (ImageButton) view
				.findViewById(R.id.btn_road_shenhe_list_style_play);
		TextView playText = (TextView) view
				.findViewById(R.id.text_road_shenhe_list_style_audio);
		

		TextView imgText = (TextView) view
				.findViewById(R.id.text_road_shenhe_list_style_img);
		ImageView img = (ImageView) view
				.findViewById(R.id.img_road_shenhe_list_style_img);

		TextView weizhi = (TextView) view
				.findViewById(R.id.Text_road_shenhe_list_style_weizhi);

		TextView fangxiang = (TextView) view
				.findViewById(R.id.Text_road_shenhe_list_style_fangxiang);

		LinearLayout lin = (LinearLayout) view
				.findViewById(R.id.lin_road_shenhe_list_style);

		
		MyImageButton no = (MyImageButton) view
				.findViewById(R.id.btn_shenhe_list_style_butongguo);
		MyImageButton yes = (MyImageButton) view
				.findViewById(R.id.btn_shenhe_list_style_tongguo);

		// The field holds only the last bound row's id, but each click listener gets its own copy,
		// so a tap reports its own row.
		this.roadId = roadId.getText().toString().trim();

		yes.setOnClickListener(new RoadClickListener(this, this.roadId,
				position));
		no.setOnClickListener(new RejectClickListener(this, this.roadId,
				position));
		
		System.out.println(this.position);

		audioUrl = playText.getText().toString().trim();

		// An empty audio text hides the play button and its layout, and any other text shows them;
		// both branches are needed because a reused row view keeps the visibility set for an
		// earlier row.
		if (playText.getText().equals("")) {
			play.setVisibility(View.GONE);
			lin.setVisibility(View.GONE);
		} else {
			play.setVisibility(View.VISIBLE);
			lin.setVisibility(View.VISIBLE);
			System.out.println(playText.getText());
			audioUrl = playText.getText().toString().trim();

			// Stored per position; PlayClickListener gets the position and a new MediaPlayer for
			// this row.
			audioTexts.put(""+position, audioUrl);
			MediaPlayer mediaPlayer = new MediaPlayer();
			play.setOnClickListener(new PlayClickListener(this,
					position, mediaPlayer));
		}

		// The image, weizhi and fangxiang parts are set both ways for the same reason: a reused
		// row view keeps its old visibility.
		if (imgText.getText().equals("")) {
			img.setVisibility(View.GONE);
		} else {
			img.setVisibility(View.VISIBLE);
		}

		if (weizhi.getText().equals("")) {
			weizhi.setVisibility(View.GONE);
		} else {
			weizhi.setVisibility(View.VISIBLE);
		}

		if (fangxiang.getText().equals("")) {
			fangxiang.setVisibility(View.GONE);
		} else {
			fangxiang.setVisibility(View.VISIBLE);
		}

		// Records each bound position, with both key and value set to the position as text.
		positionMap.put(""+this.position,""+this.position);
		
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

			if ("mounted".equals(Environment.getExternalStorageState())) {
				// 从SD中取得显示的图片;
				File f = new File(p);
				if (f.exists()) {
					Bitmap d = BitmapFactory.decodeFile(p);
					imageView.setImageBitmap(d);

				}
				// Not on the SD card yet: download it once per URL
				else if (requestedKeys.get(url) == null) {

					// Keyed by URL, so two rows that share an image start a single download.
					FileDownloader fd = new FileDownloader();
					imageView.setImageBitmap(fd.fetchBitmap(url,
							PathConfig.basePath, "" + url.hashCode(),
							position, false));
					fd.setProgressListener(progressListener);
					requestedKeys.put(url, "");
				}
			}
		}
	}

}
