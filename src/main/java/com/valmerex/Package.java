/*
 * Lists entries passed in by an Intent, each with a flag image, and opens a detail screen for the
 * one tapped. onCreate splits the "data" extra on a double pipe, maps the "q" extra to a detail
 * type, and builds one row map per entry for a SimpleAdapter. onListItemClick passes that detail
 * type and the tapped entry's text to ShowAction, then finishes this screen.
 */
package com.valmerex;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Package extends ListActivity {
    /**
     * Kept as a field so onListItemClick can map a row position back to its entry text.
     */
    String[] countries;
    /**
     * Stays null when q matches none of the three known values.
     */
    String detailType;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
        	String data = getIntent().getExtras().getString("data");
        	String q = getIntent().getExtras().getString("q");
        	// Entries are separated by "||"
        	countries = data.split("\\|\\|");
        	
        	// An empty data string still yields one empty entry, while a string made only of
        	// separators, such as "||", yields none. finish only schedules closing, so the code
        	// below still runs.
        	if(countries.length == 0)
        		finish();

            if(q.equalsIgnoreCase("international") || q.equalsIgnoreCase("domestic"))
            	detailType = "tourpackage";
            else if(q.equalsIgnoreCase("visacountry"))
            	detailType = "visadetail";
        	
        	List<HashMap<String,String>> lstCountries = new ArrayList<HashMap<String, String>>();
        	int defFlagId = this.getResources().getIdentifier("defaultflag", "drawable", this.getPackageName());
        	
	        for(int i = 0; i < countries.length; i++){
	        	HashMap<String,String> map = new HashMap<String,String>();
	            
	            map.put("countryname", countries[i]);
	            // The drawable name is the lowercased entry with every run of other characters
	            // removed, so "New Zealand" becomes newzealand. getIdentifier returns 0 when no
	            // such drawable exists, which selects the default flag.
	            int flagId = this.getResources().getIdentifier(countries[i].toLowerCase().replaceAll("[^a-z0-9]+", ""), "drawable", this.getPackageName());
	            if(flagId == 0)
	            	flagId = defFlagId;
	            // Stored as a string because SimpleAdapter binds by value. For an ImageView it
	            // parses a numeric string as a resource id.
	            map.put("flag", Integer.toString(flagId));
	            lstCountries.add(map);
	        }

	        // from and to pair by index: flag goes to R.id.flag and countryname to
	        // R.id.countryname in each activity_package row.
	        String[] from = new String[] { "flag","countryname" };
		    int[] to = new int[] { R.id.flag,R.id.countryname };
		    SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(), lstCountries, R.layout.activity_package, from, to);
		    setListAdapter(adapter);

        }catch(Exception ex){
        	try{
        		Log.e("VTT", ex.toString());
        	}catch(Exception logEx){}
		}
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        try{
        	Intent intent = new Intent(this, ShowAction.class);
        	intent.putExtra("q", detailType);
        	intent.putExtra("p", countries[position]);

        	startActivity(intent);
        	// Finishing here means going back from the detail screen skips this list.
        	finish();
        }catch(Exception ex){
        	try{
        		Log.e("VTT", ex.toString());
        	}catch(Exception logEx){}
        }
    }
}
