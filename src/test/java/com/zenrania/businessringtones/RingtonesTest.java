/*
 * Robolectric tests that drive the ringtone list as a user would: tapping a row's info or set
 * button, then checking the preview player, the interstitial ad and the ringtone set by
 * Info_Rings. Each test builds a fresh MainActivity through setup, so the list holds the database
 * rows. The helpers register a media entry for a row's sound before clicking, so the shadow player
 * can play it, and compare the player's source with that row's sound.
 */
package com.zenrania.businessringtones;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.zenrania.adapter.RingsAdapter;
import com.zenrania.util.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final RingsAdapter adapter = (RingsAdapter) activity.getListAdapter();
    private final PreferenceManager preferences = PreferenceManager.getInstance();

    /**
     * Resolves the row's content name to a raw resource id and builds the android.resource URI by
     * that id, the source the player is expected to use.
     */
    private DataSource sound(int position) {
        return DataSource.toDataSource(activity, Uri.parse("android.resource://" + activity.getPackageName() + "/"
                + activity.getResources().getIdentifier(adapter.getItem(position).content, "raw",
                activity.getPackageName())));
    }

    private void click(int position, int id) {
        // The shadow player needs media info for a source before it can play it; this entry lasts
        // 500 ms and prepares without delay.
        ShadowMediaPlayer.addMediaInfo(sound(position), new ShadowMediaPlayer.MediaInfo(500, 0));
        activity.getListView().getChildAt(position).findViewById(id).performClick();
    }

    private void assertPlaying(int position) {
        assertTrue(adapter.mediaPlayer.isPlaying());
        assertEquals(sound(position), shadowOf(adapter.mediaPlayer).getDataSource());
    }

    @Test
    public void listShowsTheRingtonesOfTheDatabase() {
        String[] names = {"Office Phone", "Morning Call", "Classic Bell"};
        assertEquals(names.length, activity.getListView().getChildCount());
        for (int i = 0; i < names.length; i++) {
            TextView name = activity.getListView().getChildAt(i).findViewById(R.id.text_view);
            assertEquals(names[i], name.getText().toString());
        }
        // Adding the same rows again must leave three rows, not six.
        adapter.AddAll(adapter.dbHelper.getRings());
        assertEquals(names.length, adapter.getCount());
    }

    @Test
    public void infoPlaysTheRowsSoundAfterTheAdOrAtOnce() {
        // The flag starts as "true", so the first info tap shows the ad instead of playing; idling
        // the main looper runs the stub's onAdClosed, after which the ad is loaded again and row 0
        // plays.
        click(0, R.id.iv_info);
        assertFalse(preferences.mInterstitialAd.isLoaded());
        assertFalse(adapter.mediaPlayer.isPlaying());
        ShadowLooper.idleMainLooper();
        assertTrue(preferences.mInterstitialAd.isLoaded());
        assertPlaying(0);
        // The second tap plays at once; once the looper passes the one-minute delay the flag is
        // "true" again and the third tap shows the ad.
        click(1, R.id.iv_info);
        assertPlaying(1);
        ShadowLooper.idleMainLooper(PreferenceManager.TIMER_DELAY_MS, TimeUnit.MILLISECONDS);
        click(2, R.id.iv_info);
        assertFalse(preferences.mInterstitialAd.isLoaded());
    }

    @Test
    public void setButtonStopsThePreviewAndInfoRingsSetsThatRingtone() {
        // Turning the flag off makes the info tap play at once, with no ad first.
        preferences.setTimer("false");
        click(2, R.id.iv_info);
        click(2, R.id.ivSetRingtone);
        assertNull(adapter.mediaPlayer);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Info_Rings.class.getName(), started.getComponent().getClassName());
        Info_Rings info = Robolectric.buildActivity(Info_Rings.class, started).setup().get();
        assertEquals("Classic Bell", ((TextView) info.findViewById(R.id.heading)).getText().toString());
        // With write access refused, the tap only opens the write-settings screen; once it is
        // allowed, the next tap sets row 2's sound, classic_bell, as the default ringtone.
        for (int mode : new int[] {AppOpsManager.MODE_ERRORED, AppOpsManager.MODE_ALLOWED}) {
            shadowOf(info.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                    Process.myUid(), info.getPackageName(), mode);
            info.findViewById(R.id.set_ringtone).performClick();
        }
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(info).getNextStartedActivity().getAction());
        assertEquals(Uri.parse("android.resource://com.zenrania.businessringtones/raw/classic_bell"),
                RingtoneManager.getActualDefaultRingtoneUri(info, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void leavingTheListStopsThePreview() {
        preferences.setTimer("false");
        click(0, R.id.iv_info);
        // Pausing the activity must release the adapter's player.
        controller.pause();
        assertNull(adapter.mediaPlayer);
    }

    @Test
    public void getImageReturnsTheDrawableOfThatName() {
        assertEquals(activity.getDrawable(R.drawable.ic_play).getConstantState(),
                adapter.getImage("ic_play").getConstantState());
    }
}
