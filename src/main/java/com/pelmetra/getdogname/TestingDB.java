package com.pelmetra.getdogname;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.pelmetra.db.MySQLiteHelper;
import com.pelmetra.db.dogname;
import com.pelmetra.femalenmaledognames.R;

import java.util.List;

/**
 * Debug screen. It shows the favorite names as raw HTML text in a TextView, followed by the
 * table's row count.
 */
public class TestingDB extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testing_db);
		//create object from db
		MySQLiteHelper db = new MySQLiteHelper(this);
		List<dogname> list = db.getAllDogNames();
		String allNames="<li data-role='list-divider' data-theme='a'>A</li>";

		for (int i=0,l = list.size(); i < l; i++) {
			dogname object = list.get(i);			
			allNames+="<li><a href='#' class='ui-icon-heart'>"+object.getName()+"</a></li>";
		}

		TextView txt = findViewById(R.id.txtDogNames);
		// numberOfRows() counts every row, favorite or not, so it can differ from the number of
		// listed names.
		txt.setText(allNames+"   ||    Dog name counts  :  "+db.numberOfRows());
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.testing_db, menu);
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
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
