/*
 * Checks the favourites store against a Robolectric application, with each test starting from an
 * empty database. Rows go in through addDogName and updateDogFavorit. They are read back three
 * ways: as favourite lists, as a row count, and as one row joined into a string. The tests also
 * check that a shared instance and a separately built helper see the same rows.
 */
package com.pelmetra.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The favourites store. */
@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {

	private MySQLiteHelper db;

	@Before
	public void setUp() {
		// Robolectric builds a new application for each test, so every test starts on an empty
		// table.
		db = new MySQLiteHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void getInstanceSharesOneHelper() {
		Application app = RuntimeEnvironment.getApplication();
		MySQLiteHelper shared = MySQLiteHelper.getInstance(app);
		assertSame(shared, MySQLiteHelper.getInstance(app));
		// A row written through the shared instance is found by the separately built helper, so
		// both reach the same database.
		assertEquals(1, shared.updateDogFavorit("Rex", "m", "1"));
		assertTrue(db.CheckIsDataAlreadyInDBorNot("Rex"));
	}

	@Test
	public void onlyFavouritesAreListedByNameWhileEveryRowCounts() {
		db.addDogName("Rex", "m", "1");
		db.addDogName("Luna", "f", "0");
		db.addDogName("Bella", "f", "1");

		List<dogname> list = db.getAllDogNames();
		// getAllDogNames keeps only favourites ("1") and sorts them by name, which puts Bella
		// before Rex. numberOfRows counts all three rows, Luna included.
		assertEquals(2, list.size());
		assertEquals("Bella", list.get(0).getName());
		assertEquals("Rex", list.get(1).getName());
		assertEquals(3, db.numberOfRows());
	}

	@Test
	public void updateDogFavoritAddsOnceAndDeletesOnAnyOtherValue() {
		assertEquals(1, db.updateDogFavorit("Rex", "m", "1"));
		// Favouriting a name that is already stored adds nothing and returns 0.
		assertEquals(0, db.updateDogFavorit("Rex", "m", "1"));
		assertEquals(1, db.numberOfRows());

		db.addDogName("Rex", "m", "1");
		// Any value other than "1" deletes the row by name.
		assertEquals(1, db.updateDogFavorit("Rex", "m", "0"));
		assertFalse(db.CheckIsDataAlreadyInDBorNot("Rex"));
		assertEquals(0, db.numberOfRows());
	}

	@Test
	public void getDogNameGivesTheWholeRowAndUpdateDogNameChangesIt() {
		// A missing name returns "0" instead of a row.
		assertEquals("0", db.getDogName("Rex"));
		db.addDogName("Luna", "f", "1");
		db.addDogName("Rex", "m", "1");
		// The row comes back as "id;name;sexe;favorit". Rex gets id 2 because Luna was inserted
		// first.
		assertEquals("2;Rex;m;1", db.getDogName("Rex"));

		assertEquals(1, db.updateDogName("Rex", "f", "0"));
		// updateDogName finds the row by name and rewrites sexe and favorit, keeping the id.
		assertEquals("2;Rex;f;0", db.getDogName("Rex"));
	}

	@Test
	public void clearFavoritAndOnUpgradeLeaveNoRow() {
		db.addDogName("Rex", "m", "1");
		db.addDogName("Luna", "f", "0");
		assertEquals(1, db.clearFavorit());
		assertEquals(0, db.numberOfRows());

		db.addDogName("Rex", "m", "1");
		db.onUpgrade(db.getWritableDatabase(), 1, 2);
		assertEquals(0, db.numberOfRows());
		db.addDogName("Rex", "m", "1");
		// Rex gets id 1 again, so onUpgrade rebuilds the table and the id count starts over.
		assertEquals("1;Rex;m;1", db.getDogName("Rex"));
	}
}
