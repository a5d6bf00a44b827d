/*
 * Stores dog names in a local SQLite table where each row holds a name, a sex value and a favorite
 * flag kept as text. All callers share one lazily created helper from getInstance. Writers insert,
 * update or delete rows matched by name, and readers return either a single joined string or a
 * name-sorted list of rows flagged "1". updateDogFavorit combines the existence check with an
 * insert or a delete, so it is the single entry point for toggling a favorite.
 */
package com.pelmetra.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class MySQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Shared helper built on the first getInstance call and reused afterwards.
	 */
	private static MySQLiteHelper mInstance = null;

	/**
	 * Only the first call's context is used, converted to its application context; later calls
	 * return the same object whatever context they pass.
	 */
	public static MySQLiteHelper getInstance(Context ctx) {

		/** 
		 * Use the application context, which will ensure that you 
		 * don't accidentally leak an Activity's context.
		 */
		if (mInstance == null) {
			mInstance = new MySQLiteHelper(ctx.getApplicationContext());
		}
		return mInstance;
	}

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "DogNameDB";

	// dogname table name
	public static final String DOGNAME_TABLE = "dogname";

	// dogname Table Columns names
	private static final String DOGNAME_ID = "id";
	private static final String DOGNAME_NAME = "name";
	private static final String DOGNAME_SEXE = "sexe";
	private static final String DOGNAME_FAVORIT = "favorit";

	/**
	 * The order here fixes the cursor indexes read in getDogName: 0 id, 1 name, 2 sexe, 3 favorit.
	 */
	private static final String [] COLUMNS = { DOGNAME_ID, DOGNAME_NAME,DOGNAME_SEXE,DOGNAME_FAVORIT };

	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String CREATE_DOGNAME_TABLE = "CREATE TABLE " + DOGNAME_TABLE + " ( " +
				DOGNAME_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, " +
				DOGNAME_NAME +" TEXT, "+ 
				DOGNAME_SEXE +" TEXT, "+ 
				DOGNAME_FAVORIT +" TEXT"+ " )";
		db.execSQL(CREATE_DOGNAME_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Any version change drops the table and rebuilds it empty, so every stored name is lost.
		db.execSQL("DROP TABLE IF EXISTS " + DOGNAME_TABLE);

		this.onCreate(db);
	}

	public void addDogName(String Name,String Sexe,String Favorit){
		Log.d("addDogname", Name);

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(DOGNAME_NAME, Name);
		values.put(DOGNAME_SEXE, Sexe);
		values.put(DOGNAME_FAVORIT, Favorit);

		db.insert(DOGNAME_TABLE, null, values);
		db.close();
	}

	/**
	 * Returns the first row whose name matches, joined by semicolons, for example "3;Rex;m;1".
	 */
	public String getDogName(String Name){

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = 
				db.query(DOGNAME_TABLE, 
						COLUMNS, 
						" name = ?",
						new String[] { Name }, 
						null, null, null, null);


		// Stays "0" when no row matches, which callers must treat as "not found".
		String dogname="0";
		if (cursor != null && cursor.moveToFirst()){
			dogname=cursor.getString(0)+";"+cursor.getString(1)+";"+cursor.getString(2)+";"+cursor.getString(3);
		}
		if (cursor != null)
			cursor.close();

		Log.d("getDogName("+Name+")", dogname);
		return dogname;
	}

	public List<dogname> getAllDogNames() {
		List<dogname> dognames = new LinkedList<dogname>();

		// Only rows whose favorit text is exactly '1' are returned, sorted by name in ascending
		// order.
		String query = "SELECT  * FROM " + DOGNAME_TABLE+" WHERE "+DOGNAME_FAVORIT+"=\'1\' ORDER BY "+DOGNAME_NAME+" ASC ";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		dogname dogname = null;
		if (cursor.moveToFirst()) {
			do {
				dogname = new dogname();
				// The id is read as a string and parsed back to an int.
				dogname.setId(Integer.parseInt(cursor.getString(0)));
				dogname.setName(cursor.getString(1));
				dogname.setSexe(cursor.getString(2));
				dogname.setFavorit(cursor.getString(3));

				// Add dog name to the list
				dognames.add(dogname);
			} while (cursor.moveToNext());
		}
		cursor.close();

		Log.d("getAllDogNames()", dognames.toString());

		return dognames;
	}

	/**
	 * Rows are matched on the name being written, so the name column is unchanged; the return
	 * value is the number of rows changed, or 0 when the name is absent.
	 */
	public int updateDogName(String Name,String Sexe,String Favorit) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(DOGNAME_NAME, Name);
		values.put(DOGNAME_SEXE, Sexe);
		values.put(DOGNAME_FAVORIT, Favorit);

		// updating row
		int i = db.update(DOGNAME_TABLE, //table
				values, // column/value
				DOGNAME_NAME+" = ?", // selections
				new String[] { Name }); //selection arg

		db.close();
		return i;
	}
	
	/**
	 * Returns true when at least one row already has this exact name.
	 */
	public boolean CheckIsDataAlreadyInDBorNot(String fieldValue) {
	    SQLiteDatabase db = this.getReadableDatabase();
	    String Query = "Select * from  " + DOGNAME_TABLE + "  where " + DOGNAME_NAME + " = ?";
	    Cursor cursor = db.rawQuery(Query, new String[] { fieldValue });
	    int count = cursor.getCount();
	    cursor.close();
	    if(count <= 0){
	        return false;
	    }
	    return true;
	}
	
	/**
	 * The first branch inserts the name with favorit "1" only if it is absent, returning 0 when it
	 * already exists. The other branch deletes every row with that name. Both otherwise return 1.
	 */
	public int updateDogFavorit(String name,String sexe,String Favorit) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		if(Favorit=="1"){
			if(CheckIsDataAlreadyInDBorNot(name))
				return 0;
			else
				addDogName(name, sexe, "1");
			return 1; 
		}
		else{
			deleteDogName(name);
		}
		
		return 1;
	}
	
	/**
	 * Removes every row, not only favorites; returns 1 on success or 0 if the statement throws
	 * SQLException.
	 */
	public int clearFavorit() {
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			db.execSQL("delete from "+DOGNAME_TABLE);
		    return 1;
		}catch(SQLException e){
		    // This code is executed if anything goes wrong
			return 0;
		}
	}
	
	public int numberOfRows() {
		   // queryNumEntries returns a long, which is narrowed to int here.
		   int numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(), DOGNAME_TABLE);
		   return numRows;	   
		}

	/**
	 * Deletes all rows with this name; nothing happens if none match.
	 */
	public void deleteDogName(String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		db.delete(DOGNAME_TABLE,
				DOGNAME_NAME +" = ?" ,
				new String[] { name });
		db.close();

		Log.d("deleteDogName", name);
	}
}
