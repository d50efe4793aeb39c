/*
 * Home screen that starts the other screens from button handlers, each taking the clicked View.
 * search1 to search9 call search with a fixed chapter number, which goes to SearchActivity as a
 * long chapterId extra. The other handlers start BookmarksActivity, InfoActivity, NewsActivity or
 * GuideMapActivity without extras, or open an external web address in a browser.
 */
package com.selvonor.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Main Activity Controller
 **/
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
    }

    /**
     * target is unboxed and widened to a long by putLong, so a null target would throw
     * NullPointerException; search1 to search9 always pass a literal.
     */
    public void search(View view,Integer target){
        Intent myIntent = new Intent(view.getContext(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("chapterId", target);
        myIntent.putExtras(bundle);

        startActivityForResult(myIntent, 0);
    }

    /**
     * Buttons one to nine map directly to chapter ids 1 to 9.
     */
    public void search1(View view){
        search(view, 1);
    }

    public void search2(View view){
        search(view, 2);
    }

    public void search3(View view){
        search(view, 3);
    }

    public void search4(View view){
        search(view, 4);
    }

    public void search5(View view){
        search(view, 5);
    }

    public void search6(View view){
        search(view, 6);
    }

    public void search7(View view){
        search(view, 7);
    }

    public void search8(View view){
        search(view, 8);
    }

    public void search9(View view){
        search(view, 9);
    }

    public void bookmarks(View view){
        // No extras are sent, so BookmarksActivity logs an empty bundle and keeps chapterId at 0.
        Intent myIntent = new Intent(view.getContext(), BookmarksActivity.class);

        startActivityForResult(myIntent, 0);
    }

    public void info(View view){
        Intent myIntent = new Intent(view.getContext(), InfoActivity.class);

        startActivityForResult(myIntent, 0);
    }

    public void news(View view){
        Intent myIntent = new Intent(view.getContext(), NewsActivity.class);

        startActivityForResult(myIntent, 0);
    }

    public void web(View view){
        // ACTION_VIEW with an http Uri lets the system pick a browser; startActivity is used
        // because no result is expected.
        Uri url = Uri.parse("http://m.twitter.com/ExampleAccount");

        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, url);

        startActivity(launchBrowser);
    }

    public void showMap(View view){

        // Unlike ArticleActivity.showMap, no longitude or latitude extras are added here.
        Intent myIntent = new Intent(view.getContext(), GuideMapActivity.class);

        startActivityForResult(myIntent, 0);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
