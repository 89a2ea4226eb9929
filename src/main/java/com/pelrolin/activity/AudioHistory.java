/*
 * Shows the playback history as a paged list read from a local database, with a banner ad above
 * it. onCreate starts a LoadHistoryPage task for the first page. The list's scroll listener starts
 * another task each time the last row comes into view, until a short page sets stopLoadingData.
 * Each task reads the rows after the songs already kept, deletes rows whose file is gone, and
 * appends the rest to song_list. Audioadapter draws from that list, and the row actions also
 * change it. A row tap opens the player, and the row's more icon offers share, edit and delete; a
 * returned "finish" flag rebuilds the screen.
 */
package com.pelrolin.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.pelrolin.R;
import com.pelrolin.databinding.ActivitySongBinding;
import com.pelrolin.db.DatabaseHandler;
import com.pelrolin.db.History_list;
import com.pelrolin.main.MainApplication;
import com.pelrolin.model.Song;
import com.pelrolin.support.ConnectivityChecker;
import com.pelrolin.utils.LogUtils;
import com.pelrolin.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioHistory extends AppCompatActivity {

    Audioadapter adapter;
    int count = 0;
    Cursor Audiocursor;
    ConnectivityChecker con;
    private static final int REQUEST_CODE_EDIT = 1;
    /**
     * Songs shown by Audioadapter, in load order. Its size is the database offset for the next
     * page, and a delete from the popup also removes the entry here, so the two stay in step.
     */
    ArrayList<Song> song_list = new ArrayList<Song>();
    private boolean mWasGetContentIntent;
    /**
     * Grows by DatabaseHandler.PAGE_SIZE after each page. Here only its zero value matters: it
     * marks the first load, so the progress dialog is shown and dismissed just once.
     */
    int fromlimt = 0;
    DatabaseHandler db;
    ArrayAdapter<String> modeadapter;
    String[] values;
    File folder_path;
    boolean loadMore = false;
    /**
     * Starts true, so the scroll listener, which can fire as soon as the list lays out, cannot
     * start a second load before the first page finishes. onPostExecute clears it after each page.
     */
    Boolean loadingMore = true;
    /**
     * Becomes true once a page returns fewer raw rows than PAGE_SIZE. From then on the scroll
     * listener never starts another load.
     */
    Boolean stopLoadingData = false;
    /**
     * Raw rows of the latest page, before missing files are filtered out. Its size, not the number
     * of songs kept, decides whether more pages exist and whether the adapter is attached.
     */
    List<History_list> mHistory_list;

    ActivitySongBinding binding;
    /**
     * banner  ad view
     */

    private AdView mAdmobView;

    public AudioHistory() {
        mWasGetContentIntent = false;
    }

    /**
     * Sets up the toolbar, database handler and ad, then starts the first page load. The adapter
     * is created before the task is executed because onPostExecute attaches it or refreshes it.
     */
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_song);
        binding.toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(binding.toolbar);
        db = new DatabaseHandler(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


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
        Utils.getInstance(this).Analytics(getString(R.string.analytic_history));

        // The title is passed as HTML so the app name is drawn in white on the toolbar.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.app_name) + "</font>"));
        adapter = new Audioadapter(this);
        new LoadHistoryPage().execute();
        values = getResources().getStringArray(R.array.more_values);
        // Popup menu entries taken from more_values. getView acts on positions 0, 1 and 2 as
        // share, edit and delete, so the array order must match.
        modeadapter = new ArrayAdapter<>(this, R.layout.activity_text, R.id.et_text, values);


        binding.lvListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with 9 rows loaded and 6 on screen, the last row is visible once
                // firstVisibleItem reaches 3, since 3 + 6 = 9.
                LogUtils.i(firstVisibleItem + " visible " + visibleItemCount + " " + totalItemCount);

                // Fires only when the last row is visible, while no load is running and more
                // rows may follow.
                if (((firstVisibleItem + visibleItemCount) == totalItemCount) && (!loadingMore && !stopLoadingData)) {
                    binding.loadingBar.setVisibility(View.VISIBLE);
                    // Set before execute, so further scroll callbacks during the load fail the
                    // check above and start nothing.
                    loadingMore = true;
                    loadMore = true;
                    new LoadHistoryPage().execute();

                }
            }
        });
    }

    @Override
    protected void onResume() {
        con = new ConnectivityChecker(this);
        con.isConnected();
        super.onResume();
    }

    /**
     * Home is the up arrow enabled in onCreate and closes the screen. Every item, handled or not,
     * is reported as consumed by returning true.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
        }
        return true;
    }

    /**
     * The player and the editor are both started with REQUEST_CODE_EDIT. When either returns
     * "finish" as true, recreate() builds a new instance, so the history reloads from the first
     * page with fresh fields.
     */
    protected void onActivityResult(
            int requestCode, int resultCode,
            Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        if (dataIntent != null && dataIntent.hasExtra("finish") && requestCode == REQUEST_CODE_EDIT) {
            if (dataIntent.getBooleanExtra("finish", false)) {
                recreate();
            }
        }
    }

    /**
     * Async class to load the next page of the history from the database
     */
    public class LoadHistoryPage extends AsyncTask<String, Void, Void> {
        String result;
        ProgressDialog mdialog;
        ArrayList<Song> page = new ArrayList<Song>();

        protected void onPreExecute() {
            super.onPreExecute();
            // A dialog is built for every page but shown only while fromlimt is still 0. Later
            // pages show binding.loadingBar instead.
            mdialog = new ProgressDialog(AudioHistory.this);

            mdialog.setTitle("Loading ");
            mdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mdialog.setMessage("Please wait...");
            mdialog.setCancelable(false);
            if (fromlimt == 0) {
                mdialog.show();
            }

        }

        /**
         * Reads the page after the rows kept so far and keeps only entries whose file still exists;
         * rows for missing files are removed from the database, so the kept count is the offset.
         */
        protected Void doInBackground(String... arg0) {

            // Runs off the main thread, so the kept songs wait in page; onPostExecute adds them to
            // song_list, which the adapter reads on the main thread.
            mHistory_list = db.getHistory(song_list.size(), 0);
            // Example: if a page of 9 rows has 2 missing files, 7 songs are kept and 2 rows are
            // deleted from the database. After the first page the next read starts at offset 7,
            // not 9.
            for (History_list list : mHistory_list) {
                if (new File(list.getPath()).exists()) {
                    page.add(new Song(list.getId(), list.getTitle(), list.getPath(), list.getDuration()));
                } else {
                    db.deleteid(list.getId());

                }

            }
            return null;
        }

        /**
         * Runs on the main thread, so song_list is changed only here, after the background read
         * has finished.
         */
        protected void onPostExecute(Void unused) {
            if (fromlimt == 0) {
                mdialog.dismiss();
            }

            song_list.addAll(page);
            // The first non-empty page attaches the adapter; later pages only refresh the rows,
            // so the list keeps its scroll position.
            if (mHistory_list.size() > 0 && binding.lvListview.getAdapter() == null) {
                binding.lvListview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Only the first page (fromlimt 0) has the dialog; a page shorter than 9 is the last.
            fromlimt = fromlimt + DatabaseHandler.PAGE_SIZE;
            // Judged on the raw row count. A full page whose files were all missing still allows
            // another load, even though it added no songs.
            stopLoadingData = mHistory_list.size() < DatabaseHandler.PAGE_SIZE;


            binding.loadingBar.setVisibility(View.GONE);
            // Cleared last, so the scroll listener can start the next page only after the list,
            // offset and stop flag are updated.
            loadingMore = false;

            super.onPostExecute(unused);
        }
    }

    /**
     * Draws one row per entry of song_list. getItem returns the position itself and every id is 0,
     * so the row handlers index song_list directly by position.
     */
    public class Audioadapter extends BaseAdapter {
        Context context;
        Typeface tf;
        ImageView favourite;
        LayoutInflater inflater;
        /**
         * Holds the screen location of the more icon in the most recently drawn row. It is only
         * checked for null before a popup opens.
         */
        Point p;

        public Audioadapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tf = Typeface.createFromAsset(MainApplication.getGlobalContext().getAssets(), "fonts/Helvetica.otf");
        }

        private boolean loading;

        public void setLoaded() {
            loading = false;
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
            // A new row is inflated on each call and the recycled view is not reused. Each row's
            // listeners capture the position it was built for.
            View rowView = LayoutInflater.from(context).inflate(R.layout.song_list, null);
            final TextView title = rowView.findViewById(R.id.tv_album_name);
            final TextView track = rowView.findViewById(R.id.tv_track);
            final ImageView mugshot = rowView.findViewById(R.id.image);
            final RelativeLayout layout = rowView.findViewById(R.id.list_layout);
            final ImageView ic_share = rowView.findViewById(R.id.ic_share);
            TextView duration = rowView.findViewById(R.id.tv_duration);
            duration.setVisibility(View.VISIBLE);

            title.setText(song_list.get(position).getTitle());
            duration.setText(song_list.get(position).getDuration());

            title.setTypeface(tf);
            track.setTypeface(tf);
            duration.setTypeface(tf);
            ic_share.setImageResource(R.drawable.ic_more);
            final LinearLayout viewGroup = rowView.findViewById(R.id.lay_expand);
            final int[] loc_int = new int[2];
            track.setVisibility(View.GONE);

            ic_share.getLocationOnScreen(loc_int);
            p = new Point();
            p.x = loc_int[0];
            p.y = loc_int[1];
            // Every history row shows the same bundled audio icon, scaled to 150 by 150 pixels.
            Picasso.with(AudioHistory.this).load(R.drawable.ic_audio_mp3).resize(150, 150).placeholder(R.drawable.ic_audio_mp3).into(mugshot);

            // Opens AndroidMusicPlayerActivity by class name with the song's path, title, duration
            // and database id. The result comes back to onActivityResult under REQUEST_CODE_EDIT.
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(song_list.get(position).path));
                    intent.putExtra("path", song_list.get(position).path);
                    intent.putExtra("was_get_content_intent", mWasGetContentIntent);
                    intent.putExtra("title", song_list.get(position).getTitle());
                    intent.putExtra("duration", song_list.get(position).getDuration());
                    intent.putExtra("getsongid", song_list.get(position).getId());
                    intent.setClassName(
                            AudioHistory.this.getPackageName(),
                            "com.pelrolin.activity.AndroidMusicPlayerActivity");
                    startActivityForResult(intent, REQUEST_CODE_EDIT);
                }
            });
            // The popup lists modeadapter's entries and drops down below the tapped icon. It is
            // focusable, so a touch outside it closes it.
            ic_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (p != null) {
                        // The popup layout is inflated unattached, to be the popup's content.
                        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popuplayout, viewGroup, false);
                        final PopupWindow pw = new PopupWindow(v.getContext());
                        pw.setContentView(inflatedView);
                        pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                        pw.setFocusable(true);

                        ListView listView = inflatedView.findViewById(R.id.list_view);
                        listView.setAdapter(modeadapter);

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                                // Position 0 shares the file as a stream through a chooser. The
                                // path is trimmed before it becomes a file URI, and the type is
                                // left as a wildcard.
                                if (which == 0) {

                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND);
                                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(song_list.get(position).path.trim())));
                                    intent.setType("*/*");
                                    startActivity(Intent.createChooser(intent, getString(R.string.share_audio)));

                                } else if (which == 1) {
                                    // Position 1 opens RingdroidEditActivity with the same extras
                                    // as a row tap except duration. If the activity cannot start,
                                    // the error is only logged.
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(song_list.get(position).path));
                                        intent.putExtra("path", song_list.get(position).path);
                                        intent.putExtra("was_get_content_intent", mWasGetContentIntent);
                                        intent.putExtra("title", song_list.get(position).getTitle());
                                        intent.putExtra("getsongid", song_list.get(position).getId());
                                        intent.setClassName(
                                                AudioHistory.this.getPackageName(),
                                                "com.pelrolin.soundfile.RingdroidEditActivity");
                                        startActivityForResult(intent, REQUEST_CODE_EDIT);

                                    } catch (Exception e) {
                                        Log.e("Ringdroid", "Couldn't start editor");
                                    }
                                } else if (which == 2) {
                                    // Position 2 deletes the file, then asks the media scanner to
                                    // update. Below KitKat it sends a storage remount broadcast,
                                    // and from KitKat on it scans this one path; a scan-file
                                    // broadcast follows in both cases.
                                    String file_path = song_list.get(position).path;

                                    File file = new File(file_path);


                                    file.delete();

                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                                    } else {
                                        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.i("ExternalStorage", "Scanned " + path);
                                                Log.i("ExternalStorage", "-> uri=" + uri);
                                            }
                                        });
                                    }
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getAbsolutePath()))));
                                    // The row and the list entry go only once the file is gone.
                                    if (!file.exists()) {
                                        db.deleteid(song_list.get(position).getId());
                                        song_list.remove(position);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                // Closes the popup after any choice, including positions beyond 2
                                // that do nothing.
                                pw.dismiss();

                            }
                        });
                        pw.showAsDropDown(v);
                    }
                }
            });
            return rowView;
        }

    }
}
