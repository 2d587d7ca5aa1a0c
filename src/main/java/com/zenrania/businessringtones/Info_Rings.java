/*
 * Shows one ringtone's heading and lets the user make that sound the phone's default ringtone.
 * Both values come from the starting intent: "heading" is the title and "calls" is the raw
 * resource name used in the ringtone URI.
 */
package com.zenrania.businessringtones;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

public class Info_Rings extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_rings);
        ((TextView) findViewById(R.id.heading)).setText(getIntent().getStringExtra("heading"));
        findViewById(R.id.set_ringtone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the system ringtone needs write-settings access; without it this tap
                // only opens that settings page for this package and sets nothing.
                if (!Settings.System.canWrite(Info_Rings.this)) {
                    startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + getPackageName())));
                    return;
                }
                RingtoneManager.setActualDefaultRingtoneUri(Info_Rings.this, RingtoneManager.TYPE_RINGTONE,
                        Uri.parse("android.resource://" + getPackageName() + "/raw/" + getIntent().getStringExtra("calls")));
            }
        });
    }
}
