/*
 * One shared SQLite helper; on first creation it builds the database by running the statements of
 * the guidedata.sql asset in order.
 */
package com.selvonor.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The one adapter for the guide database. On first open it runs assets/guidedata.sql, which
 * holds the schema of the tables the screens query and the sample guide.
 **/
public class GuideDbAdapter extends SQLiteOpenHelper
{
	private static final String SCHEMA = "guidedata.sql";
	private static GuideDbAdapter instance;
	private final Context context;
	
	private GuideDbAdapter(Context context, String name){
		super(context, name, null, 1);
		this.context = context;
	}
	
	/**
	 * Later calls return the first helper, whatever context and name they pass. Keeping the
	 * application context stops the helper from holding on to an activity.
	 */
	public static synchronized GuideDbAdapter getInstance(Context context, String name){
		if(instance == null){
			instance = new GuideDbAdapter(context.getApplicationContext(), name);
		}
		return instance;
	}
	
	/**
	 * @return the open database, created on the first call
	 */
	public SQLiteDatabase getDatabase(){
		return getWritableDatabase();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db){
		try(Scanner statements = new Scanner(context.getAssets().open(SCHEMA), "UTF-8")){
			// A statement ends where a semicolon closes a line, so a semicolon in the middle of a
			// line stays part of its statement.
			statements.useDelimiter(";\\s*\\n");
			while(statements.hasNext()){
				db.execSQL(statements.next());
			}
		}catch(IOException e){
			// An unreadable asset fails the open with an unchecked exception, because onCreate
			// cannot throw IOException.
			throw new IllegalStateException("Cannot read " + SCHEMA, e);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
	}
}
