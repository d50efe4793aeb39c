/*
 * Lists every article that has a row in the bookmarks table and opens the chosen one in
 * ArticleActivity. onCreate only reads the optional chapterId extra and sets the layout. Each
 * onStart fetches the database and calls getOptions, which closes the previous cursor, runs a join
 * of articles and bookmarks and binds the titles to the list. Clicking a row passes that row's
 * articles._id to ArticleActivity as the articleId extra.
 */
package com.selvonor.android;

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
 * Lists the bookmarked articles, using the search/search_option_rows layouts
 **/


public class BookmarksActivity extends ListActivity
{
	private static final String TAG = "BookmarksActivity";
	private static String DATABASE_NAME = "guidedata.db";
	
	/**
	 * Kept between starts so the next getOptions call can reach and close the cursor this adapter
	 * holds.
	 */
	private SimpleCursorAdapter options;
	private SQLiteDatabase db;
	private ListView listView;
	
	private long chapterId;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // With no extras, chapterId keeps its default of 0.
        if(getIntent().getExtras() != null){
    		chapterId = getIntent().getExtras().getLong("chapterId");
    	}else{
    		Log.i("Article", "Bundle empty");
    	}

        setContentView(R.layout.search);
    }
    
    /**
	 * Get the bookmarked articles from the database into a cursor adapter
	 **/
	private void getOptions(long chapter){
		
		Log.i(TAG, "Getting Options! ");
		
		// The last start's cursor is released before a new one replaces it.
		if(options != null){
			stopManagingCursor(options.getCursor());
			options.getCursor().close();
		}
		
		// The inner join gives one row per bookmarks row whose article_id matches an article.
		// articles._id is selected because a cursor adapter needs a column named _id.
		Cursor c = db.rawQuery(
			"SELECT articles._id, articles.title " +
			"FROM articles, bookmarks " +
			"WHERE articles._id = bookmarks.article_id;", 
			new String[0]);

		Log.i(TAG, "Found Options! ");
		
		startManagingCursor(c);
		
		Log.i(TAG, "Cursor collected: " + c.getColumnCount());
		
		String[] from = new String[] { 
				"title" 
				};
		
		// The title column fills the text1 view of each search_option_rows row.
		int[] to = new int[] { R.id.text1 };
		
		options = new SimpleCursorAdapter(this, R.layout.search_option_rows, c, from, to);
		
		setListAdapter(options);
		
		listView = getListView();
		
		setListListener(listView);
	}
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
    	/**
    	 * Open the guide database
    	 **/
		GuideDbAdapter guideDB = GuideDbAdapter.getInstance(this, DATABASE_NAME);
		// The database is fetched here rather than in onCreate so db is set before getOptions
		// needs it on every start.
		db = guideDB.getDatabase();
    	
    	getOptions(chapterId);
    }

	/**
	 * Set the onListener for selecting one of the options
	 *
	 * @param lv
	 */
    private void setListListener(ListView lv){
    	lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		
        		Intent myIntent = new Intent(view.getContext(), ArticleActivity.class);

                Bundle bundle = new Bundle();
        		// For a cursor adapter, id is the row's _id value, which ArticleActivity reads
        		// back as articleId.
        		bundle.putLong("articleId", id);
        		myIntent.putExtras(bundle);
        		
        		BookmarksActivity.this.startActivityForResult(myIntent, 0);
        	}
    	});
    }
    
    @Override
    public void onDestroy(){
		// Any exception from the superclass is printed and swallowed, so closing the screen does
		// not crash.
		try{
			super.onDestroy();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
    
    /**
     * Closes the bookmarks list
     *
     * @param v
     */
    public void back(View v){
        try{
            
        	setResult(RESULT_OK);
            
        	BookmarksActivity.this.finish();
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
}
