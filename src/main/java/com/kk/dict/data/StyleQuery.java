package com.kk.dict.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.stats.Analytics;

public abstract class StyleQuery {
	private static final String TABLE_STYLE = "style";
	
	private static final String COLUMN_ID = "_id";
	private static final String COLUMN_CSS = "css";
	
	/**
	 * Returns the css of the style row whose _id is styleId, or an empty string when there is no
	 * row or the query throws. Only the first row is read.
	 */
	public static String queryStyleCss(SQLiteDatabase db, int styleId){
		Cursor cursor = null;
		String cssContent = "";
		try{
			String[] projection = new String[]{COLUMN_CSS};
			String selection = COLUMN_ID + "=" + styleId ;
			cursor = db.query(TABLE_STYLE,        //the table needs to query
			projection,  // The columns to return               
			selection, //The columns for the where clause   
			null,         //The values for the where clause    
			null,       // don't group the rows       
			null,        // don't filter by row groups         
			null); //don't sort order                     
			
			if(cursor != null && cursor.getCount() > 0) {
		        cursor.moveToFirst();
				cssContent = cursor.getString(cursor.getColumnIndex(COLUMN_CSS));
			} 
		} catch(Exception e) {
			// st[0] is this method's own frame, so the report names this file and line.
			StackTraceElement[] st = new Throwable().getStackTrace();
			Analytics.report(st[0].getFileName() + ":" + st[0].getLineNumber(), e.toString(), "error_report_db1", "error_report_db1_key");
			return cssContent;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return cssContent;
	}
}
