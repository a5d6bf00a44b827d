package com.pelmetra.getdogname;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.pelmetra.femalenmaledognames.R;

import java.util.HashMap;

/**
 * MainActivity casts getApplication() to this class, so it must be the application class or those
 * casts throw.
 */
public class GlobaleState extends Application {
public static int GENERAL_TRACKER=0;

public enum TrackerName {
  APP_TRACKER, // Tracker used only in this app.
  GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
  ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
}

  public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

  private static final String PROPERTY_ID = "UA-00000000-0";

  /**
   * Creates each tracker kind at most once and then reuses it. synchronized keeps two threads from
   * building two trackers for the same kind.
   */
  public synchronized Tracker getTracker(TrackerName trackerName) {
    if (!mTrackers.containsKey(trackerName)) {

      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
      Tracker t=null;
      // Only APP_TRACKER uses the property id. Any kind other than APP or GLOBAL falls through to
      // the ecommerce XML config.
      if(trackerName == TrackerName.APP_TRACKER)
    	  t = analytics.newTracker(PROPERTY_ID);
      else if(trackerName == TrackerName.GLOBAL_TRACKER)
    	  t = analytics.newTracker(R.xml.global_tracker);
      else
    	  t = analytics.newTracker(R.xml.ecommerce_tracker);

      mTrackers.put(trackerName, t);

    }
    return mTrackers.get(trackerName);
    }
}
