/*
 * Lists audio tracks from the device's media store, sorted by title, and opens the ringtone editor
 * for a tapped track. onCreate starts getSdcardAudios, whose background step runs Audiogrip to
 * fill song_list from a single query. Its post-step then attaches Audioadapter, which draws rows
 * from that same list. Tracks in the "Ringtones" album, repeats of a listed title and album,
 * tracks of 15 ms or less and files missing on disk are left out. Each row's icon shares the file,
 * and the banner is hidden on resume when there is no connection.
 */
package com.pelrolin.activity;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.pelrolin.R;
import com.pelrolin.databinding.ActivitySongBinding;
import com.pelrolin.main.MainApplication;
import com.pelrolin.model.Song;
import com.pelrolin.support.ConnectivityChecker;
import com.pelrolin.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jaudiotagger.audio.AudioFile;

public class AudioListActivity extends AppCompatActivity {
    int count;
    ArrayList<String> toBeScanned = new ArrayList<String>();
    ArrayList<Song> song_list = new ArrayList<Song>();
    Audioadapter adapter;
    File mPath;
    File from, to;
    Cursor Audiocursor;
    AlertDialog dialog;
    View adVieww;
    ConnectivityChecker con;
    private AdView mAdView;
    int uCount, Audio_column_index;
    DecimalFormat decimalFormat;
    private AudioFile audioFile;
    String path;
    private boolean mWasGetContentIntent;
    ActivitySongBinding binding;
    private static final int REQUEST_CODE_EDIT = 1;
    public static boolean popup = false;
    ArrayAdapter<String> modedataadapter;
    LinearLayout nativeAdContainer;
    Handler handler;
    /**
     * banner  ad view
     */

    private AdView mAdmobView;

    public AudioListActivity() {
        mWasGetContentIntent = false;
    }

    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_song);
        binding.loadingBar.setVisibility(View.GONE);
        Utils.getInstance(this).Analytics(getString(R.string.analytic_audio));
        offset = 0;
        decimalFormat = new DecimalFormat("#.##");
        song_list.clear();
        adapter = new Audioadapter(this);
        // The load starts before the ad is set up. The list stays empty until the task's post-step
        // attaches the adapter.
        new getSdcardAudios().execute();

        mAdmobView = findViewById(R.id.banner_container);
        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdmobView.loadAd(adRequest);
        mAdmobView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdmobView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }
        });
    }

    public void onResume() {
        con = new ConnectivityChecker(this);

        // With no connection the banner container is hidden. Nothing here makes it visible again
        // when the connection returns.
        if (!con.isConnected()) {
            binding.bannerContainer.setVisibility(View.GONE);
        }
        super.onResume();
    }

    public void onPause() {
        super.onPause();

    }

    /**
     * Runs on the background thread and appends to song_list directly. The adapter reads the list
     * only after onPostExecute attaches it on the main thread.
     */
    public void Audiogrip() {
        try {
            String[] projection = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.DISPLAY_NAME, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.AudioColumns.ALBUM_ID};
            // Queries tracks with a positive duration, ordered by title without regard to case.
            Audiocursor = getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.DURATION + ">0", null,
                    MediaStore.Audio.Media.TITLE + " COLLATE NOCASE");
            count = Audiocursor.getCount();

            if (Audiocursor.moveToFirst()) {
                do {

                    String audio_name = Audiocursor.getString(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));

                    // The media-store duration is in milliseconds; it is read as an int and
                    // widened. The check below then drops tracks of 15 ms or less.
                    long duration = Audiocursor.getInt(Audiocursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    Audiocursor.getInt(Audiocursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                    int _id = Audiocursor.getInt(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    String _path = Audiocursor.getString(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    try {

                        // If a column here is null, such as a missing album name, the
                        // NullPointerException from equals is caught below. Only that track is
                        // skipped.
                        String audio_display_name = Audiocursor.getString(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                        String artist_name = Audiocursor.getString(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));

                        String album_name = Audiocursor.getString(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                        // Drops the "Ringtones" album and a song already listed with the same title
                        // and album.
                        if (!album_name.equals("Ringtones") && !isDuplicate(album_name, audio_name)) {
                            if (duration > 15) {


                                if (new File(_path).exists()) {
                                    if (album_name.equals("0")) {
                                        album_name = "Unknown artist";
                                    }
                                    int albumId = Audiocursor.getInt(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                                    // The album-art content URI is built from the album id.
                                    // getView later loads it with Picasso, showing the audio icon
                                    // as a placeholder.
                                    Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);

                                    // The title and album stored here are what isDuplicate
                                    // compares later tracks against. The duration is formatted by
                                    // Utils.convertDuration.
                                    song_list.add(new Song(_id, audio_name, album_name, uri.toString().trim(), Utils.convertDuration(duration), _path));
                                }

                            }
                        }
                    } catch (NullPointerException e) {

                    }

                }
                while (Audiocursor.moveToNext());

            }


        } catch (NullPointerException e) {
        } finally {
            // Runs even after a caught NullPointerException; a null cursor has nothing to close.
            if (Audiocursor != null) {
                Audiocursor.close();
            }
        }
    }

    /**
     * True when a listed song has this album name and this title, i.e. the same song found twice.
     */
    public boolean isDuplicate(String name, String title) {

        boolean isdup = false;

        if (song_list.size() > 0) {

            // A linear scan over every kept song. For example, the 100th kept track is compared
            // with up to 99 earlier ones.
            for (int i = 0; i < song_list.size(); i++) {
                if (song_list.get(i).album.equals(name) && song_list.get(i).getTitle().equals(title)) {

                    isdup = true;
                    break;
                }
            }
        }

        return isdup;
    }


    /**
     * Decodes the first embedded artwork in audioFile's tag into a bitmap.
     */
    public Bitmap getCover() throws IOException {
        byte[] data = audioFile.getTag().getFirstArtwork().getBinaryData();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Scales bm to exactly newWidth by newHeight, stretching it if the aspect ratios differ. The
     * height parameter comes before the width. For example, 300 wide by 200 high resized to 150 by
     * 150 gives scales of 0.5 and 0.75.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Async class to get data from Audiocursor
     */
    public class getSdcardAudios extends AsyncTask<String, Void, Void> {
        String result;
        ProgressDialog mdialog;

        protected void onPreExecute() {
            super.onPreExecute();
            mdialog = new ProgressDialog(AudioListActivity.this);
            mdialog.setTitle("Loading ");
            mdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mdialog.setMessage("Please wait...");
            mdialog.setCancelable(false);

        }

        protected Void doInBackground(String... arg0) {

            Audiogrip();
            return null;
        }

        protected void onPostExecute(Void unused) {

            // Attaches the adapter once, after the whole list has loaded. No later step refreshes
            // it.
            binding.lvListview.setAdapter(adapter);
            super.onPostExecute(unused);
        }
    }

    int offset = 0;

    /**
     * Draws one row per song_list entry. getItem returns the position and every id is 0, so click
     * handlers read song_list by position.
     */
    public class Audioadapter extends BaseAdapter {
        Context context;
        Typeface tf;
        ImageView favourite;
        LayoutInflater inflater;

        public Audioadapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tf = Typeface.createFromAsset(MainApplication.getGlobalContext().getAssets(), "fonts/Helvetica.otf");
        }

        @Override
        public int getCount() {
            return song_list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {
            // A new row is inflated on each call and the recycled view is ignored, so each row's
            // listeners capture their own position.
            View rowView = LayoutInflater.from(context).inflate(R.layout.song_list, null);
            final TextView title = rowView.findViewById(R.id.tv_album_name);
            final TextView track = rowView.findViewById(R.id.tv_track);
            final ImageView mugshot = rowView.findViewById(R.id.image);
            final RelativeLayout layout = rowView.findViewById(R.id.list_layout);
            ImageView ic_share = rowView.findViewById(R.id.ic_share);
            TextView duration = rowView.findViewById(R.id.tv_duration);
            duration.setVisibility(View.VISIBLE);

            title.setText(song_list.get(position).getTitle());
            // Angle brackets are removed from the album line; for example, "<unknown>" is shown as
            // "unknown".
            track.setText(song_list.get(position).album.replace("<", "").replace(">", ""));

            duration.setText(song_list.get(position).getDuration());

            title.setTypeface(tf);
            track.setTypeface(tf);
            duration.setTypeface(tf);

            // image_url holds the album-art content URI built in Audiogrip, and the image is
            // scaled to 150 by 150 pixels.
            Picasso.with(AudioListActivity.this).load(song_list.get(position).image_url).resize(150, 150).placeholder(R.drawable.ic_audio_mp3).into(mugshot);

            // A row tap opens RingdroidEditActivity by class name with the path and title. Any
            // exception while starting it is caught and ignored.
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(song_list.get(position).path));
                        intent.putExtra("path", song_list.get(position).path);
                        intent.putExtra("was_get_content_intent", mWasGetContentIntent);
                        intent.putExtra("title", song_list.get(position).getTitle());
                        intent.setClassName(
                                AudioListActivity.this.getPackageName(),
                                "com.pelrolin.soundfile.RingdroidEditActivity");
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } catch (Exception e) {
                    }
                }
            });
            ic_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // Shares the trimmed path as a file URI through a chooser, with a wildcard
                    // MIME type.
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(song_list.get(position).path.trim())));
                    intent.setType("*/*");
                    startActivity(Intent.createChooser(intent, getString(R.string.share_audio)));

                }
            });

            return rowView;
        }


    }


}
