package com.selvonor.android;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Controller for the article view.
 **/


public class ArticleActivity extends Activity
{
	/**
	 * Displays one article and toggles its bookmark. All reads and writes go through the shared
	 * guidedata.db connection.
	 */
	private static final String TAG = "ArticleActivity";
	private static String DATABASE_NAME = "guidedata.db";
	private SQLiteDatabase db;
	/**
	 * Stays 0 when the intent carries no extras. It is the key for the article query and for every
	 * bookmark lookup.
	 */
	private long articleId;
	private String longitude, latitude;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    	
    	if(getIntent().getExtras() != null){
    		articleId = getIntent().getExtras().getLong("articleId");
    	}else{
    		Log.i("Article", "Bundle empty");
    	}
    	
        setContentView(R.layout.article);
        
		/**
		 * Open the guide database
		 **/
		GuideDbAdapter guideDB = GuideDbAdapter.getInstance(this, DATABASE_NAME);
		
		db = guideDB.getDatabase(); 
        
        
        // getArticle returns null only when the query threw. A query that matches no rows still
        // returns a cursor.
        Cursor c = getArticle(articleId);
        
        if(c!=null){
	        showArticle(c);
	        c.close();
        }
    }
    
    @Override
    public void onDestroy(){
		try{
			super.onDestroy();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
    
    /**
     * Gets the article from the database
     * @param article
     * @return Cursor, or null if the query failed
     */
	public Cursor getArticle(long article){
		
		Log.i(TAG, "Getting article: " + article);
		
		Cursor c = null;
		
		try{
	        
	        // The id is a long concatenated into the selection, so the clause is always a plain
	        // number, e.g. "_id=42".
	        c = db.query(true, 
		        "articles", 
		        new String[] { 
		        	"_id",
					"title",
					"content",
					"picture",
					"picture_credit",
					"video",
					"web",
					"longitude",
					"latitude"
				}, 
				"_id=" + article, 
				null,
		        null, 
		        null, 
		        null,
		        null);
		}catch(Exception e){
			Log.i(TAG,"Error getting article");
			e.printStackTrace();
		}
        
        return c;
	}
	
	/**
     * Show the title, content, image, footer and map button of the article
     *
     * @param c (The article cursor)
     */
	public void showArticle(Cursor c){
		
		TextView myTextTitle = (TextView)findViewById(R.id.title);
        ImageView myImageView = (ImageView)findViewById(R.id.article_image);
        TextView myTextView = (TextView)findViewById(R.id.body);
        
        // Ties the cursor to the activity lifecycle until it is released and closed at the end of
        // this method, so a restart does not requery a closed cursor.
        startManagingCursor(c);
        
        /* Have the data, now navigate to it */
        c.moveToFirst();
        
        /* Set the title and content */
        myTextTitle.setText(c.getString(1));
        myTextView.setText(c.getString(2));
        
        /* Find asset, bitmapfactory and then display image */
        String article_image = c.getString(3);
        // The image is set only when the picture column is non-null and not blank. On a read error
        // the ImageView keeps its layout content.
        if(article_image != null){
        	if(!article_image.trim().equals("")){
		        try{
					Bitmap bitmap = getBitmapFromAsset(article_image);
			        myImageView.setImageBitmap(bitmap);
				}catch (IOException e){
					e.printStackTrace();
				}
        	}
        	
        }
        
        /* Image Credits ..
         * Weblinks
         * VideoLinks
         * Footer
         */
        String picture_credit = c.getString(4);
        String video_links = c.getString(5);
        String web_links = c.getString(6);
        
        // set_map calls trim on both values, so the longitude and latitude columns must not be
        // null.
        set_map(c.getString(7),c.getString(8));
        
        set_footer(picture_credit, video_links, web_links);
        
        // The _id is only logged there. The bookmark lookup uses the articleId field.
        updateButtons(c.getInt(0));

        stopManagingCursor(c);
        c.close();
    }
	
	/**
	 * Decodes a photo from the assets' images/photo folder
	 * 
	 * @param imgName
	 * @return the decoded bitmap
	 * @throws IOException
	 */
	private Bitmap getBitmapFromAsset(String imgName) throws IOException{

        AssetManager assetManager = getAssets();

        /* Get an InputStream by file name, put it into the decodeStream method */
        InputStream istr = assetManager.open("images/photo/" + imgName);
        // BitmapFactory returns null for undecodable data, and setImageBitmap(null) leaves the
        // view empty.
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
        
        return bitmap;
    }
	
	/**
	 * Fills and shows the footer with picture credit, web and video links
	 * 
	 * @param picture
	 * @param video
	 * @param web
	 */
	public void set_footer(String picture, String video, String web){
		// Lines are appended in the order picture, web, video, whatever the parameter order.
		String content = "Additional information: \n\n";
		if(picture != null){
			if (!picture.trim().equals("")) {
				content += "Picture credit - " + picture + "\n";
			}
		}
		if(web != null){
			if(!web.trim().equals("")){
				content += "Web links - " + web + "\n";
			}
		}
		if(video != null){
			if(!video.trim().equals("")){
				content += "Video links - " + video + "\n";
			}
		}
		
		TextView myTextFooter = (TextView)findViewById(R.id.footer);
		
		// The footer stays as the layout defines it unless at least one part is non-blank.
		if((picture != null && !picture.trim().equals("")) || 
				(web != null && !web.trim().equals("")) || 
				(video != null && !video.trim().equals(""))){
			myTextFooter.setVisibility(View.VISIBLE);
			myTextFooter.setText(content);
		}
	}
	
	
	/**
	 * Stores the location and shows the map button
	 * 
	 * @param longitude
	 * @param latitude
	 */
	public void set_map(String longitude, String latitude){
		
		/** 
		 * We have a valid geo-coded location,
		 * it is sent in the map intent
		 */
		if (!longitude.trim().equals("") && 
			!latitude.trim().equals("")){
			
			// Kept for showMap. If either value is blank, both fields stay null and the button is
			// not made visible.
			this.longitude = longitude;
			this.latitude = latitude;
			
			/* Show the button */
			Button mapButton = (Button)findViewById(R.id.map_button);
			mapButton.setVisibility(Button.VISIBLE); 
		}
	}
	
	/**
	 * Shows the star as on if the article is bookmarked
	 * 
	 * @param id
	 */
	public void updateButtons(Integer id){
		
		Log.i(TAG, "Updating buttons for id = " + id);
		
		Cursor c = db.query(
			true, 
			"bookmarks" , 
			new String[]{
				"_id",
				"article_id"
			},
			"article_id=" + articleId, 
			null, 
			null, 
			null, 
			null, 
			null);
		
		Log.i(TAG, "Bookmark count = " + c.getCount());
		
		// The star is only switched on here. The off state comes from the layout.
		if(c.getCount() > 0){
			
			Log.i(TAG, "Changing the star");
			
			Drawable myDrawable = getResources().getDrawable(R.drawable.star_on);
			Button myBookmarkView = (Button)findViewById(R.id.bookmarks);
	        myBookmarkView.setBackgroundDrawable(myDrawable);
		}
		
		c.close();
	}
	
	public void addToFavourites(View v){
		Button myBookmarkView = (Button)findViewById(R.id.bookmarks);
		Drawable myDrawable;
		Resources res = getResources();
		
		Cursor c = db.query(
			true, 
			"bookmarks" , 
			new String[]{
				"_id",
				"article_id"
			},
			"article_id=" + articleId, 
			null, 
			null, 
			null, 
			null, 
			null);
		
		Log.i(TAG, "Bookmark count = " + c.getCount());
		
		// This is a toggle: with no row the article is bookmarked, otherwise it is unbookmarked.
		if(c.getCount() == 0){
			Toast.makeText(this, "Added article to favourites", 50).show();
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("article_id", articleId);
			
			db.insert("bookmarks", null, initialValues);
			
			myDrawable = res.getDrawable(R.drawable.star_on);
		}else{
			Toast.makeText(this, "Removed article from favourites", 50).show();
			
			// Removes every bookmark row for the article, so duplicates go together.
			db.delete("bookmarks", "article_id=" + articleId, new String[0]);
			
			myDrawable = res.getDrawable(R.drawable.star_off);
		}
		myBookmarkView.setBackgroundDrawable(myDrawable);
		
		c.close();
	}
	
	public void showMap(View view){
		
        Intent myIntent = new Intent(view.getContext(), GuideMapActivity.class);
        
        Bundle bundle = new Bundle();
		// These are null unless set_map accepted a location.
		bundle.putString("longitude", longitude);
		bundle.putString("latitude", latitude);
		myIntent.putExtras(bundle);
		
		startActivityForResult(myIntent, 0);
	}

    /**
     * Closes the article
     *
     * @param v
     */
    public void back(View v){
        try{
            
        	// Reported to the activity that started this one for a result.
        	setResult(RESULT_OK);
            
        	ArticleActivity.this.finish();
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
}
