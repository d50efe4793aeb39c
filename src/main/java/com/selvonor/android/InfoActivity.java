/*
 * Shows a form for name, email, phone and city and posts those values as one JSON object to a
 * fixed URL. onCreate sets the layout and opens the guide database. submit builds the JSONObject
 * on the UI thread, then hands it to a new thread that calls send_json. send_json wraps the JSON
 * text in a StringEntity, sets JSON Accept and Content-type headers and executes the POST.
 * Failures are only printed, never shown to the user.
 */
package com.selvonor.android;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the user's details and posts them as JSON
 **/


public class InfoActivity extends Activity
{
	private static final String TAG = "InfoActivity";
	private static String DATABASE_NAME = "guidedata.db";
	
	private SQLiteDatabase db;
	private GuideDbAdapter guideDB;
	private String url =
		"https://guides.example/new_user.php"
		;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.info);
        
		/**
		 * Open the guide database
		 **/
		GuideDbAdapter guideDB = GuideDbAdapter.getInstance(this, DATABASE_NAME);
		
		db = guideDB.getDatabase();
    }

    public void submit(View v){
        // The toast appears before the request starts, so it shows whether or not the send later
        // succeeds.
        Toast.makeText(this, "Thanks! Sending your details", 50).show();
        
        EditText nameText = (EditText)findViewById(R.id.nameInput);
        EditText emailText = (EditText)findViewById(R.id.emailInput);
        EditText phoneText = (EditText)findViewById(R.id.phoneInput);
        EditText cityText = (EditText)findViewById(R.id.cityInput);
        
        // Declared final so the anonymous Thread below can capture it.
        final JSONObject holder = new JSONObject();
        
        // A JSONException skips the remaining puts, but the object built so far is still sent.
        try{
        	holder.put("name", nameText.getText());
        	holder.put("email", emailText.getText());
        	holder.put("phone", phoneText.getText());
        	holder.put("city", cityText.getText());
        }catch(JSONException e){
        	e.printStackTrace();
        }
        
        // Sent from a worker thread, so the network call does not block the UI thread.
        new Thread(){
            @Override
            public void run(){
                send_json(holder);
            }
        }.start();
    }
    
    /**
     * Runs synchronously on the calling thread. submit calls it on a worker thread.
     */
    public void send_json(JSONObject json){
    	DefaultHttpClient httpclient = new DefaultHttpClient();
    	HttpPost httpost = new HttpPost(url);
    	
    	// Stays null if the encoding fails, and the check before execute then skips the request.
    	StringEntity post_body = null;
		try{
			post_body = new StringEntity(json.toString());
		}catch(UnsupportedEncodingException e1){
			e1.printStackTrace();
		}
    	
    	httpost.setEntity(post_body);
    	
    	httpost.setHeader("Accept", "application/json");
    	httpost.setHeader("Content-type", "application/json");
    	
    	// BasicResponseHandler returns the body for a 2xx status and throws HttpResponseException,
    	// a ClientProtocolException, for a status of 300 or more. The returned body is discarded
    	// here.
    	ResponseHandler<?> responseHandler = new BasicResponseHandler();

		if(post_body!=null){
			try{
				httpclient.execute(httpost, responseHandler);
			}catch(ClientProtocolException e){
				// Reached for HTTP error statuses as well as protocol failures.
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}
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
     * Closes the info screen
     *
     * @param v
     */
    public void back(View v){
        try{
            
        	// Tells the calling activity the screen closed normally.
        	setResult(RESULT_OK);
            
        	InfoActivity.this.finish();
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
}
