/*
 * Drives MainActivity through Robolectric. The first test checks what starting the activity sets
 * up: the application class, a loading toast, and the WebView. The WebView must load the
 * index.html asset with JavaScript, DOM storage and database support on, and with the bridge
 * object registered. The second test checks the options menu, and shows that back press finishes
 * the activity while no interstitial is loaded.
 */
package com.pelmetra.getdogname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelmetra.femalenmaledognames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsIndexHtmlWithTheBridge() throws Exception {
		// setup() runs create, start and resume.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(activity.getApplication() instanceof GlobaleState);
		assertEquals("Loading ...", ShadowToast.getTextOfLatestToast());
		WebView webView = activity.findViewById(R.id.webView1);
		String page = MainActivity.StreamToString(activity.getAssets().open("index.html"));
		// The page is handed to loadDataWithBaseURL as the exact text StreamToString reads from
		// the asset.
		assertEquals(page, shadowOf(webView).getLastLoadDataWithBaseURL().data);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getDomStorageEnabled());
		assertTrue(webView.getSettings().getDatabaseEnabled());
		// The page reaches this object as window.Android.
		assertNotNull(shadowOf(webView).getJavascriptInterface("Android"));
	}

	@Test
	public void withNoInterstitialLoadedTheMenuStaysAndBackLeaves() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();

		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
		// Selecting settings is handled, returning true, and does not close the activity.
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Runs the rest of the lifecycle so that pause, stop and destroy also run without
		// throwing.
		controller.pause().stop().destroy();
	}
}
