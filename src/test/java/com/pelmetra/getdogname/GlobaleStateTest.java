/*
 * Checks that the application class hands out one Tracker per TrackerName kind. Each tracker is
 * built on first request from its configuration, then cached and returned on every later call.
 */
package com.pelmetra.getdogname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobaleStateTest {

	@Test
	public void eachTrackerKindIsMadeOnceFromItsConfiguration() {
		// The cast holds because the test application is GlobaleState.
		GlobaleState state = (GlobaleState) RuntimeEnvironment.getApplication();

		for (GlobaleState.TrackerName kind : GlobaleState.TrackerName.values()) {
			Tracker tracker = state.getTracker(kind);
			// Every kind carries the same configured id under the "&tid" field.
			assertEquals(kind.name(), "UA-00000000-0", tracker.get("&tid"));
			assertSame(tracker, state.getTracker(kind));
		}
		// Different kinds get separate Tracker objects, even though they share an id.
		assertNotSame(state.getTracker(GlobaleState.TrackerName.GLOBAL_TRACKER),
				state.getTracker(GlobaleState.TrackerName.ECOMMERCE_TRACKER));
	}
}
