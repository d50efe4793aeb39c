/*
 * Shows the stored news bodies, newest first, while NewsService fetches the latest news in the
 * background. onCreate starts the service, shows a toast and opens the database. Each onStart
 * calls getNews, which closes the previous cursor and binds the news table to the list. Rows the
 * service inserts after getNews has run appear only after the next onStart re-runs the query.
 * onDestroy stops the service.
 */
package com.selvonor.android;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

/**
 * News controller
 **/


public class NewsActivity extends ListActivity
{
	private SimpleCursorAdapter options;
	private static String TAG = "News Activity";
	private ListView listView;
	private static String DATABASE_NAME = "guidedata.db";
	
	private SQLiteDatabase db;
	/**
	 * Kept in a field so onDestroy can stop the same service that onCreate started.
	 */
	private Intent intent;
	/**
	 * Holds what startService returns, which is null if the service cannot be found.
	 */
	private ComponentName newsService;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);
        
        try{
        	intent = new Intent(this, NewsService.class);
			newsService = startService(intent);
		}catch(Exception e){
			e.printStackTrace();
		}

		Toast.makeText(this, "Getting the latest news", 50).show();

		/**
		 * Open the guide database
		 **/
		GuideDbAdapter guideDB = GuideDbAdapter.getInstance(this, DATABASE_NAME);
		
		db = guideDB.getDatabase(); 
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
    	getNews();
    }

	/**
	 * Loads the stored news, newest first, into the list
	 ***/
	private void getNews(){
		
		Log.i(TAG, "Getting the news for the list");
		
		// The last start's cursor is released before a new one replaces it.
		if(options != null){
			// The old cursor is released from the managed set before closing, so the activity does
			// not later requery a closed cursor.
			stopManagingCursor(options.getCursor());
			options.getCursor().close();
		}
		
		// Sorted by _id descending, so the row with the highest _id, normally the latest insert,
		// comes first.
		Cursor c = db.query(
			"news", 
			new String[]{
				"_id",
				"title",
				"body"
			}, 
			null, 
			null, 
			null, 
			null, 
			"_id DESC");
		
		startManagingCursor(c);
		
		// Only the body column is shown in each row; title is queried but not mapped.
		String[] from = new String[] { 
				"body" 
				};
		
		int[] to = new int[] { R.id.textBody };
		
		options = new SimpleCursorAdapter(this, R.layout.news_row, c, from, to);
		
		setListAdapter(options);
		
		listView = getListView();
	}
    
    @Override
    protected void onDestroy(){
    	
    	try{
			// Stopping an IntentService that has already finished its work has no effect.
			stopService(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
    	
    	super.onDestroy();
    }
    
    /**
     * Closes the news list
     *
     * @param v
     */
    public void back(View v){
        try{
            
        	setResult(RESULT_OK);
            
        	NewsActivity.this.finish();
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
}
