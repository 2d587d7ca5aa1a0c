/*
 * Adapter that lists ringtone names from Ringsinfo items, previews each one from a raw resource
 * through a single shared MediaPlayer, and opens Info_Rings for the chosen ringtone. The
 * constructor opens the database through SqlLiteDbHelper and takes the PreferenceManager
 * singleton, and AddAll swaps in the data. In getView, the info button either shows the
 * interstitial held by the preferences or plays the preview, and closing the ad plays the preview
 * too. The set button stops a playing preview before starting the activity. Stop releases the
 * player and nulls it, and every later use checks for null first.
 */
package com.zenrania.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrania.businessringtones.Info_Rings;
import com.zenrania.businessringtones.R;
import com.zenrania.util.PreferenceManager;
import com.zenrania.util.SqlLiteDbHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.ArrayList;

public class RingsAdapter extends BaseAdapter {

    /**
     * Backing list that positions index into; AddAll replaces its contents rather than appending.
     */
    public ArrayList<Ringsinfo> rings = new ArrayList<Ringsinfo>();
    /**
     * Shared by all rows: each preview releases the previous player and creates a new one, so only
     * one clip plays at a time.
     */
    public MediaPlayer mediaPlayer;
    public Context context;

    public PreferenceManager preferences;
    public SqlLiteDbHelper dbHelper;

    public RingsAdapter(Context context) {
        this.context = context;
        initDatabase(context);
        preferences = PreferenceManager.getInstance();
        mediaPlayer = new MediaPlayer();
    }
    /**
     * Clears before copying, so the list shows exactly the new items; notifyDataSetChanged makes
     * the ListView rebind its rows.
     */
    public void AddAll(ArrayList<Ringsinfo> list) {
        this.rings.clear();
        this.rings.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Reset and stop run only while playing, but release always runs when a player exists; nulling
     * it keeps the click handlers from touching a released player.
     */
    public void Stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Copies the bundled database and then opens it; an IOException from either step is only
     * printed, so dbHelper can be left unopened.
     */
    public final void initDatabase(Context context) {
        dbHelper = new SqlLiteDbHelper(context);
        try {
            dbHelper.CopyDataBaseFromAsset();
            dbHelper.openDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        return rings.size();
    }

    /**
     * getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
     * Resources.NotFoundException.
     */
    public Drawable getImage(String item) {
        int idres = context.getResources().getIdentifier(item, "drawable",
                context.getPackageName());
        return context.getResources().getDrawable(idres);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Ringsinfo getItem(int position) {
        return rings.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across AddAll.
        return position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Inflates and caches view lookups only for new rows; recycled rows reuse the holder
        // stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_ringtone, null);
            holder.setButton = convertView
                    .findViewById(R.id.ivSetRingtone);
            holder.infoButton = convertView
                    .findViewById(R.id.iv_info);
            holder.nameView = convertView
                    .findViewById(R.id.text_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, because a recycled row may still show another item's name.
        holder.nameView.setText(rings.get(position).name);
        // Replaced on every bind so the captured position matches the row now shown.
        holder.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Shows the interstitial when the timer allows it, otherwise plays the ringtone preview
                    if (preferences.getTimer().equals("true")){
                        // Setting the flag to "false" sends later clicks to the direct playback
                        // branch until it reads "true" again.
                        preferences.setTimer("false");
                        preferences.startTimer();
                        // If no ad has loaded yet, the click falls back to playing the preview.
                        if (preferences.mInterstitialAd.isLoaded()){
                            preferences.mInterstitialAd.show();
                        }
                        else{
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                            }
                            mediaPlayer = MediaPlayer.create(context, new Uri.Builder().scheme("android.resource")
                                    .authority(context.getPackageName())
                                    .appendPath(String.valueOf(context.getResources().getIdentifier(rings.get(position).content, "raw", context.getPackageName()))).build());

                            mediaPlayer.start();
                        }
                    }
                    else {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(context, new Uri.Builder().scheme("android.resource")
                                .authority(context.getPackageName())
                                .appendPath(String.valueOf(context.getResources().getIdentifier(rings.get(position).content, "raw", context.getPackageName()))).build());

                        mediaPlayer.start();
                    }

                    // Set after either branch on each click, replacing the earlier listener, so
                    // closing the ad plays the most recently clicked row and requests a fresh ad.
                    preferences.mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            AdRequest adRequest = new AdRequest.Builder().build();
                            preferences.mInterstitialAd.loadAd(adRequest);
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                            }
                            mediaPlayer = MediaPlayer.create(context, new Uri.Builder().scheme("android.resource")
                                    .authority(context.getPackageName())
                                    .appendPath(String.valueOf(context.getResources().getIdentifier(rings.get(position).content, "raw", context.getPackageName()))).build());

                            mediaPlayer.start();

                        }
                    });
                } catch (Exception e) {
                    // Any failure is only logged, and the click then does nothing more.
                    Log.e("Error", String.valueOf(e));
                }
            }
        });
        holder.setButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only a playing player is torn down; an idle one is kept for the next preview.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.reset();
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
                // Passes the raw resource name as "calls" and the display name as "heading".
                Intent i = new Intent(context, Info_Rings.class);
                i.putExtra("calls", rings.get(position).content);
                i.putExtra("heading", rings.get(position).name);
                context.startActivity(i);

            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView nameView;
        public ImageView infoButton;
        public ImageView setButton;
    }

}
