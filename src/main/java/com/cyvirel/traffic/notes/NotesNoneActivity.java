package com.cyvirel.traffic.notes;

import android.app.Activity;

/**
 * 空白页面
 * 
 * The sixth pager page after 警钟长鸣. It shows nothing: reaching it makes MainPageChangeListener send
 * the pager back to the fifth page, so its window's empty decor view is all the pager needs.
 */
public class NotesNoneActivity extends Activity {
}
