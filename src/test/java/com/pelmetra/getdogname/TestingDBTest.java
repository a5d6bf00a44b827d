/*
 * Checks that TestingDB reads the database when it is created. It shows the favourites as HTML
 * list items, followed by the count of every row.
 */
package com.pelmetra.getdogname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelmetra.db.MySQLiteHelper;
import com.pelmetra.femalenmaledognames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class TestingDBTest {

	@Test
	public void showsTheFavouritesAndTheRowCount() {
		// The rows must exist before the activity is built, because it reads them while starting.
		MySQLiteHelper db = new MySQLiteHelper(RuntimeEnvironment.getApplication());
		db.addDogName("Rex", "m", "1");
		db.addDogName("Luna", "f", "0");

		TestingDB activity = Robolectric.buildActivity(TestingDB.class).setup().get();

		TextView txt = activity.findViewById(R.id.txtDogNames);
		// Only Rex, the favourite, is listed, under an "A" divider. The count after the separator
		// is 2 because it counts Luna too.
		assertEquals("<li data-role='list-divider' data-theme='a'>A</li>"
				+ "<li><a href='#' class='ui-icon-heart'>Rex</a></li>   ||    Dog name counts  :  2",
				txt.getText().toString());
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}
}
