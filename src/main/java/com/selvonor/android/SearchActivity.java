package com.selvonor.android;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the articles of one chapter and opens the tapped article.
 */
public class SearchActivity extends ListActivity {

	private static final String TAG = "SearchActivity";
	
	private static String DATABASE_NAME = "guidedata.db";
	
	// data
	private long chapterId;
	
	// adapters, handlers and cursors
	private ListView listView;
	
	private SimpleCursorAdapter options;
	
	
	// lets the db be read across methods
	private SQLiteDatabase db;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras chapterId stays 0, so the list shows only articles whose chapter_id is 0.
        if (getIntent().getExtras() != null) {
			chapterId = getIntent().getExtras().getLong("chapterId");
		} else {
			Log.i("Article", "Bundle empty");
		}
        setContentView(R.layout.search);
	}
	
	/*
	 * Get articles under a chapter
	 * 
	 * @param chapter
	 */
	private void getOptions(long chapter) {
		Log.i(TAG, "Getting Options! Chapter " + chapter);
		// the last start's cursor is released before a new one replaces it
		if (options != null) {
			stopManagingCursor(options.getCursor());
			options.getCursor().close();
		}
		// cursor for articles
		Cursor c = db.query(true, "articles", new String[]{"_id", "title"}, "chapter_id=" + chapter, null, null, null, null, null);
		startManagingCursor(c);
		// create option adapter
		String[] from = new String[]{"title"};
		// Matched to from by index: the title column fills text1.
		int[] to = new int[]{R.id.text1};
		options = new SimpleCursorAdapter(this, R.layout.search_option_rows, c, from, to);	
		// add options to list
		setListAdapter(options);
		listView = getListView();
		setListListener(listView);
	}
	
	protected void onStart() {
		super.onStart();
		// get adapter context
    	GuideDbAdapter guideDB = GuideDbAdapter.getInstance(this, DATABASE_NAME);
    	// db must be set before getOptions, which queries it.
    	db = guideDB.getDatabase();
		// Runs on every start, so returning from an article re-queries and replaces the adapter.
		getOptions(chapterId);
	}
	
	/*
	 * Set ListView listener
	 * 
	 * @param ListView lv	list in which to set listener
	 */
	private void setListListener(ListView lv) {
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent myIntent = new Intent(view.getContext(), ArticleActivity.class);
				Bundle bundle = new Bundle();
				// id is the tapped row's _id, so it is the article's key.
				bundle.putLong("articleId", id);
				myIntent.putExtras(bundle);
				startActivityForResult(myIntent, 0);
			}
			
		});
	}
	
	/*
	 * Perform close actions
	 */
	public void onDestroy() {
		try {
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Takes a View so it can serve as a click handler.
	 */
	public void back(View v) {
		try {
			setResult(Activity.RESULT_OK);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
