/*
 * Lists the ringtones read from the database through a RingsAdapter and stops the adapter's
 * preview whenever the screen is paused.
 */
package com.zenrania.businessringtones;

import android.app.ListActivity;
import android.os.Bundle;

import com.zenrania.adapter.RingsAdapter;

public class MainActivity extends ListActivity {

    private RingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new RingsAdapter(this);
        adapter.AddAll(adapter.dbHelper.getRings());
        setListAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here keeps a preview from playing on after the user leaves the list.
        adapter.Stop();
    }
}
