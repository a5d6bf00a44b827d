package com.pelmetra.getdogname;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pelmetra.db.MySQLiteHelper;
import com.pelmetra.db.dogname;
import com.pelmetra.femalenmaledognames.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MainActivity extends Activity {

	WebView wb1;
	InterstitialAd mInterstitialAd;
	InterstitialAd interstitial;
	/**
	 * This helper is separate from the getInstance() one. Passing this before onCreate is fine
	 * because SQLiteOpenHelper opens the database lazily, on the first get*Database call.
	 */
	MySQLiteHelper db = new MySQLiteHelper(this);

	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main); 
		Toast.makeText(this, "Loading ...",
				Toast.LENGTH_LONG).show();

		//Google analytics
		Tracker t = ((GlobaleState) getApplication()).getTracker(GlobaleState.TrackerName.APP_TRACKER);
		t.setScreenName("female & male dog names");
		t.enableAdvertisingIdCollection(true);
		t.send(new HitBuilders.AppViewBuilder().build());
		//////////////////////

		// Create the interstitial. here prepar the estesiteial ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request. and set it to be request
		requestNewInterstitial();

		// Set the ad listener. this to call new interstitial adver when the user click close.
		mInterstitialAd.setAdListener(new AdListener() {
			// An interstitial can be shown only once, so a fresh one is requested each time the
			// user closes it.
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		AssetManager mgr=getAssets();

		wb1 = findViewById(R.id.webView1);

		wb1.setWebChromeClient( new MyBrowser() );
		// Images will be loaded automatically.
		wb1.getSettings().setLoadsImagesAutomatically(true);
		wb1.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach this object as window.Android. From API 17 on, only methods marked
		// @JavascriptInterface are callable from JavaScript.
		wb1.addJavascriptInterface(new WebAppInterface(this), "Android");
		wb1.getSettings().setDomStorageEnabled(true);
		wb1.getSettings().setDatabaseEnabled(true);

		// Puts the WebView's own database storage in the app's databases directory, next to
		// DogNameDB.
		wb1.getSettings().setDatabasePath(getFilesDir().getParentFile().getPath() + "/databases/");
		wb1.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		wb1.getSettings().setAppCacheEnabled(true);
		wb1.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// These two setters exist only from API 16 (Jelly Bean), so older devices skip them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			wb1.getSettings().setAllowUniversalAccessFromFileURLs(true);
			wb1.getSettings().setAllowFileAccessFromFileURLs(true);
		}
		/*
		 * This layout contains a WebView object which fills the entirety
		 * of the screen.
		 */	
		try
		{
			InputStream in = mgr.open("index.html", AssetManager.ACCESS_STREAMING);
			String sHTML = StreamToString(in);
			in.close();
			// The asset base URL lets relative links and scripts in index.html resolve against the
			// assets folder.
			wb1.loadDataWithBaseURL("file:///android_asset/", sHTML, "text/html", "utf-8", null);
		} catch (IOException e) 
		{
			// If reading fails, the same page is loaded straight from its asset URL instead.
			String url = "file:///android_asset/index.html";
			wb1.loadUrl(url);
			e.printStackTrace();
		}
	}

	/**
	 * Load failures are swallowed. Callers check isLoaded(), so a missing ad only means none is
	 * shown.
	 */
	private void requestNewInterstitial() {
		try{
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
		catch(Exception ex){
		}
	}

	@Override
	public void onBackPressed(){
		// Show the ad if it's ready. ad  interstetial 
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		else{
			super.onBackPressed();
		}
	}

	protected void onPause(){
		super.onPause();
	}

	protected void onStop(){
		// Show the ad if it's ready. ad  interstetial 
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		super.onStop();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Show the ad if it's ready. ad  interstetial 
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns "" for a null stream. Otherwise it decodes UTF-8 in 1024-char chunks until EOF. The
	 * caller closes the stream.
	 */
	public static String StreamToString(InputStream in) throws IOException 
	{
		if(in == null) 
		{
			return "";
		}

		Writer writer = new StringWriter();

		char[] buffer = new char[1024];
		Reader reader = new BufferedReader(
				new InputStreamReader(in, "UTF-8"));
		int n;
		while ((n = reader.read(buffer)) != -1) 
		{
			writer.write(buffer, 0, n);
		}
		return writer.toString();
	}

	private class MyBrowser extends WebChromeClient 
	{

	}

	public class WebAppInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public String test( String data ) {
			Log.d( "TEST", "data = " + data );
			return "this is just a test";
		}
		
		@JavascriptInterface
		public void RateUs(){
			try
			{
				startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("market://details?id=com.pelmetra.femalenmaledognames")));
			}
            catch (Exception e)
			{	
			}
		}

		/** Show a toast from the web page */
		@JavascriptInterface
		public void showToast(String toast) {
			Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
		}

		/** Add element to favorit */
		@JavascriptInterface
		public void addElementToFavorit(String name,String sexe) {
			// Null names are ignored. Status 0 means the name was already stored.
			if(name!=null){
				int status=db.updateDogFavorit(name,sexe, "1");
				if(status==1)
					Toast.makeText(mContext, "Added to favorite.", Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(mContext, "Already exist.", Toast.LENGTH_SHORT).show();
			}
		}

		/** Remove element from favorit */
		@JavascriptInterface
		public void removeElementFromFavorit(String name) {
			if(name!=null){
				// sexe is unused on the removal path, so "f" has no effect here.
				int status=db.updateDogFavorit(name,"f", "0");
				if(status==1)
					Toast.makeText(mContext, "Removed from favorite.", Toast.LENGTH_SHORT).show();
			}
		}

		/** load list of favorit as html list items */
		@JavascriptInterface
		public String loadListOfFavorit() {
			// Returns concatenated <li> items, or "" when there are no favorites.
			List<dogname> list = db.getAllDogNames();
			String allNames="";

			Toast.makeText(mContext, "You have chosen "+list.size()+" names.", Toast.LENGTH_SHORT).show();

			for (int i=0,l = list.size(); i < l; i++) {
				dogname object = list.get(i);			
				allNames+="<li><a href='#' class='ui-icon-delete'>"+object.getName()+"</a></li>";
			}
			Tracker t = ((GlobaleState) getApplication()).getTracker(GlobaleState.TrackerName.APP_TRACKER);
			t.send(new HitBuilders.EventBuilder().setCategory("FavoriteList").setAction("Click").setLabel("Afficher liste des favorits").build());
			return allNames;
		}
	}

}
