/*
 * Background IntentService that downloads a JSON news document and stores it in the news table
 * unless a row with the same version already exists. onCreate opens the database into db. Each
 * start request runs onHandleIntent on the service's worker thread, which GETs the URL, reads the
 * body as a string and passes it to setNews. setNews parses version, name and contents, looks the
 * version up and calls createNews only when no row matches. Errors are printed and dropped.
 */
package com.selvonor.android;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service that fetches the news over HTTP and stores new versions
 **/


public class NewsService extends IntentService
{
	private String url = 
		"http://guides.example/news.json"
		;
	private GuideDbAdapter guideDB;
	private SQLiteDatabase db;
	private static String DATABASE_NAME = "guidedata.db";
	
	public NewsService(){
		// The name given to the IntentService worker thread.
		super("EvoGydNews");
	}
	
	@Override
    public void onCreate(){
    	super.onCreate();
    	
		/**
		 * Open the guide database
		 **/
		GuideDbAdapter guideDB = GuideDbAdapter.getInstance(this, DATABASE_NAME);
		
		db = guideDB.getDatabase(); 
        
    }
	
	@Override
	public IBinder onBind(Intent intent){
		// IntentService returns null by default, so the service can only be started, not bound.
		return super.onBind(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent){
		
		try{
			
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet jsonGet = new HttpGet(url);
			
			HttpResponse response = httpClient.execute(jsonGet);
			
			// Reads the whole response body into one string.
			String content = EntityUtils.toString(response.getEntity());
			if(content != null){
				setNews(content);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void setNews(String content){
		
		JSONObject json;
		try{
			json = new JSONObject(content);
			
			// version is a long, so the condition is a plain number: a version of 12 gives
			// "version =12". A missing or non-numeric version throws JSONException, and nothing is
			// stored.
			Cursor c = db.query(
				true, 
				"news" , 
				new String[]{
					"_id",
					"title",
					"body"
				},
				"version =" + json.getLong("version"), 
				null, 
				null, 
				null, 
				null, 
				null);
			
			/* Only store a news version that is not there yet */
			if(c.getCount() == 0){
				// name is stored as the title and contents as the body, which NewsActivity lists.
				createNews(
					json.getLong("version"), 
					json.getString("name"), 
					json.getString("contents"));
			}
			c.close();
			
		}catch(JSONException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	public long createNews(long version, String title, String body){
		ContentValues initialValues = new ContentValues();
	    initialValues.put("version", version);
	    initialValues.put("title", title);
	    initialValues.put("body", body);

	    // Returns the new row id, or -1 if the insert fails; setNews ignores this value.
	    return db.insert("news", null, initialValues);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}
