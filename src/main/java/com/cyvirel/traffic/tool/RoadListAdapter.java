/*
 * Extends SimpleAdapter to hide empty fields in road rows and to load row pictures. getView lets
 * the superclass bind the row, hides each empty audio, image and text field, and gives rows with
 * audio a play listener. SimpleAdapter calls setViewImage during that binding. setViewImage shows
 * a cached file named by the value's hash, or starts one download per value and leaves the list
 * refresh to AdapterRefreshCallback.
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
import com.cyvirel.traffic.model.PathConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 显示路况列表内容
 */
public class RoadListAdapter extends SimpleAdapter {
	/**记录已发起加载的图片，防止重复加载*/
	public HashMap imageLoadedMap = new HashMap();
	/**
	 * Trimmed audio text of the row most recently bound by getView.
	 */
	private String roadText ;
	/** 当前正在添加图形的行号 */
	private int rowPosition;
	/**记录已显示的行号*/
	public HashMap rowValues = new HashMap();
	/**播放文件路径*/
	public HashMap playPaths = new HashMap();
	/*item与imageview相关*/
	private int imageId;//当前imageview的id
	/**
	 * These three fields are overwritten on each setViewImage call, so they only ever describe the
	 * most recent image bound.
	 */
	private String imagePath;//imageview的图片资源路径
	private ImageView imageView;
	/**图片加载完回调显示方法*/
	ProgressListener imageCallback = new AdapterRefreshCallback(this);
	/** 对当前的context的引用 */
	Context context;
	/**已加载完图片的索引*/
	int loadedIndex;
    public RoadListAdapter(Context context, List data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.context = context;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Set before super.getView because SimpleAdapter's binding calls setViewImage, which hands
        // rowPosition to the downloader.
        rowPosition = position;
        View view = super.getView(position, convertView, parent);
        rowPosition = position;
        ImageButton play = (ImageButton) view.findViewById(R.id.btn_road_list_style_play);
        TextView audioText = (TextView) view.findViewById(R.id.text_road_list_style_audio);
        TextView imgText = (TextView) view.findViewById(R.id.text_road_list_style_img);
        TextView weizhi = (TextView) view.findViewById(R.id.Text_road_list_style_weizhi);
        TextView fangxiang = (TextView) view.findViewById(R.id.Text_road_list_style_fangxiang);
        ImageView image = (ImageView) view.findViewById(R.id.img_road_list_style_img);
        LinearLayout lin = (LinearLayout) view.findViewById(R.id.lin_road_list_style);
        System.out.println(rowPosition);
        roadText = audioText.getText().toString().trim();
        // An empty audio path hides both the play button and its row.
        if(audioText.getText().equals("")){
        	play.setVisibility(View.GONE);
        	lin.setVisibility(View.GONE);
        }else{
        	play.setVisibility(View.VISIBLE);
        	lin.setVisibility(View.VISIBLE);
        	System.out.println(audioText.getText());
        	roadText = audioText.getText().toString().trim();
        	// Paths are kept under the position as a decimal string, e.g. row 4 under "4", and
        	// rebinding a row replaces its entry.
        	playPaths.put(position+"", roadText);
        	// Each bind of a row with audio gives its play listener a new MediaPlayer.
        	MediaPlayer player = new MediaPlayer();
            play.setOnClickListener(new RoadListPlayClickListener(this,position,player));
        }
        if(imgText.getText().equals("")){
        	image.setVisibility(View.GONE);
        }else{
        	image.setVisibility(View.VISIBLE);
        }		
        if(weizhi.getText().equals("")){
        	weizhi.setVisibility(View.GONE);
        }else{
        	weizhi.setVisibility(View.VISIBLE);
        }		
        if(fangxiang.getText().equals("")){
        	fangxiang.setVisibility(View.GONE);
        }else{
        	fangxiang.setVisibility(View.VISIBLE);
        }
        // Each bound row is recorded as its own string on both sides, e.g. "2" to "2", so
        // rebinding a row never adds a duplicate.
        rowValues.put(rowPosition+"", rowPosition+"");        
        return view;
    }

    public void setViewImage(ImageView v, String value) {
    	imageView  = v;
		imagePath = value;
		imageId = v.getId();
		if(!value.equals("")){
			// The cached file is named by the value's hashCode in decimal, which may be negative:
			// a hash of -42 gives basePath + "-42". The downloader gets the same name.
			String imgPath = PathConfig.basePath+value.hashCode();
			// Without mounted external storage, no cached file is read and no download is started.
			if(Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())){
				 File file = new File(imgPath);
				 if(file.exists()){
					 Bitmap bmpImg = BitmapFactory.decodeFile(imgPath);
					 imageView.setImageBitmap(bmpImg);
				 }else{
					// The key is the value itself: once marked, that picture starts no further download.
					if(imageLoadedMap.get(value) == null){
						FileDownloader fileDownloader = new FileDownloader(); 
						// The bitmap returned by this call is shown at once. After the call,
						// imageCallback is registered so AdapterRefreshCallback can record
						// loadedIndex and refresh the list.
						Bitmap bitMap = fileDownloader.fetchBitmap(value, PathConfig.basePath, value.hashCode()+"", rowPosition, false);
						v.setImageBitmap(bitMap);
						fileDownloader.setProgressListener(imageCallback);
						imageLoadedMap.put(value, "") ;
					}
				 }
			}
		}
    }

}
