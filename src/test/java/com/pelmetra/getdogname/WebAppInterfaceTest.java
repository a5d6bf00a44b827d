/*
 * Calls the bridge object taken from webView1, the same instance the page reaches as
 * window.Android. It checks that every call in index.html targets an annotated method. It also
 * checks that favourites are added once, listed and removed, each step with its toast. Finally it
 * checks the store intent, and the toast and test calls.
 */
package com.pelmetra.getdogname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelmetra.femalenmaledognames.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The bridge as the page reaches it, window.Android of webView1. */
@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {

	private MainActivity activity;
	/**
	 * This is the registered instance itself, not a new one, so its calls work on the same
	 * activity and database.
	 */
	private MainActivity.WebAppInterface android;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView webView = activity.findViewById(R.id.webView1);
		android = (MainActivity.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
	}

	@Test
	public void everyBridgeMethodThePageCallsIsMarked() throws Exception {
		String page = MainActivity.StreamToString(activity.getAssets().open("index.html"));
		// Finds every "Android.name(" call in the page; group 1 is the method name.
		Matcher call = Pattern.compile("Android\\.(\\w+)\\(").matcher(page);
		int calls = 0;
		while (call.find()) {
			calls++;
			boolean marked = false;
			for (Method method : MainActivity.WebAppInterface.class.getMethods()) {
				// getMethods lists public methods only. A name matches only if it also carries
				// @JavascriptInterface, because the WebView does not expose unannotated methods to
				// the page.
				marked |= method.getName().equals(call.group(1))
						&& method.isAnnotationPresent(JavascriptInterface.class);
			}
			assertTrue(call.group(1), marked);
		}
		// The page makes exactly four bridge calls, so adding or removing one in index.html
		// changes this count.
		assertEquals(4, calls);
	}

	@Test
	public void favouritesAreAddedOnceListedByNameAndRemoved() {
		android.addElementToFavorit("Rex", "m");
		assertEquals("Added to favorite.", ShadowToast.getTextOfLatestToast());
		android.addElementToFavorit("Rex", "m");
		// A second add of the same name is refused with a toast.
		assertEquals("Already exist.", ShadowToast.getTextOfLatestToast());
		android.addElementToFavorit("Bella", "f");

		assertEquals("<li><a href='#' class='ui-icon-delete'>Bella</a></li>"
				+ "<li><a href='#' class='ui-icon-delete'>Rex</a></li>", android.loadListOfFavorit());
		assertEquals("You have chosen 2 names.", ShadowToast.getTextOfLatestToast());

		android.removeElementFromFavorit("Rex");
		assertEquals("Removed from favorite.", ShadowToast.getTextOfLatestToast());
		assertEquals("<li><a href='#' class='ui-icon-delete'>Bella</a></li>", android.loadListOfFavorit());
	}

	@Test
	public void rateUsOpensTheStoreAndSurvivesNoStore() {
		android.RateUs();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.pelmetra.femalenmaledognames"), intent.getData());

		// With this flag, starting an activity that nothing can handle throws
		// ActivityNotFoundException. The second call passes only if RateUs catches it.
		shadowOf(activity.getApplication()).checkActivities(true);
		android.RateUs();
	}

	@Test
	public void toastAndTestCallsAnswerThePage() {
		android.showToast("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
		// test returns a fixed string whatever it is given.
		assertEquals("this is just a test", android.test("data"));
	}
}
