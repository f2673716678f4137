/*
 * Image button that switches to a pressed background while it is touched. At construction it keeps
 * the current background as the normal one. If the custom down attribute holds a path, it looks up
 * a field of that name on com.cyvirel.traffic.DrawableIds by reflection and loads the drawable
 * whose id the field holds. Touch events then swap the backgrounds, falling back to gray or dark
 * gray when a drawable is missing.
 */
package com.cyvirel.traffic.UI;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.cyvirel.traffic.R;

import java.lang.reflect.Field;

public class MyImageButton extends ImageButton {
	public Drawable defaultBackground; // 普通状态背景
	public Drawable pressedBackground; // 按下状态背景

	Field resourceField;

	public MyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MyImageButton);
		defaultBackground = getBackground(); // 获得默认的普通背景

		String pressedBackgroundSrc = a.getString(R.styleable.MyImageButton_down);
		if (pressedBackgroundSrc != null && !pressedBackgroundSrc.equals("")) {
			String[] splits = pressedBackgroundSrc.split("/");
			String srcName = splits[splits.length - 1];
			// The field name is the last path segment up to its first dot; for example,
			// res/drawable/btn_a.png gives btn_a.
			srcName = srcName.substring(0, srcName.indexOf("."));
			// Any lookup failure only prints the stack trace and leaves pressedBackground null, so
			// plain gray is shown while the button is pressed.
			try {
				resourceField = Class.forName("com.cyvirel.traffic.DrawableIds").getField(
						srcName);
				pressedBackground = getResources().getDrawable(
						resourceField.getInt(resourceField)); // 指定按下时的背景图片
			} catch (NoSuchFieldException e) {

				e.printStackTrace();
			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			} catch (IllegalArgumentException e) {

				e.printStackTrace();
			} catch (Resources.NotFoundException e) {

				e.printStackTrace();
			} catch (IllegalAccessException e) {

				e.printStackTrace();
			}
		}

		// The typed array is recycled once the attribute has been read.
		a.recycle();
	}
	
	public boolean onTouchEvent(MotionEvent e) {
		
		if (e.getAction() == MotionEvent.ACTION_DOWN) { // 按钮被按下时
			if(pressedBackground == null) 
				setBackgroundColor(Color.GRAY);
			else
				setBackgroundDrawable(pressedBackground); // 使用按下时的背景图片
		} else if (e.getAction() == MotionEvent.ACTION_UP
				|| e.getAction() == MotionEvent.ACTION_CANCEL) { // 按钮被放开或手势被取消时
			
			if(defaultBackground == null) 
				setBackgroundColor(Color.DKGRAY);
			else
				setBackgroundDrawable(defaultBackground); // 使用普通状态的图片
		}
		// Calling super keeps the normal press and click handling after the background swap.
		return super.onTouchEvent(e);
	}
}
