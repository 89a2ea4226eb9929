/*
 * Shows a history of saved videos as a paged list read from DatabaseHandler, skipping and deleting
 * rows whose file no longer exists on disk. LoadHistoryPage fetches each page off the UI thread,
 * appends it to song_list, and attaches or refreshes VideoAdapter. The scroll listener starts the
 * next page when the last row comes into view. The two share the loadingMore and stopLoadingData
 * flags, so only one page loads at a time and loading ends after a short page. Each row opens its
 * video on tap and offers share, trim and delete from a popup menu.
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

public class VideoHistory extends AppCompatActivity {
    ActivitySongBinding binding;
    ConnectivityChecker con;
    int count = 0;
    /**
     * Rows shown by VideoAdapter. Its current size is also the offset passed to the database for
     * the next page.
     */
    ArrayList<Song> song_list = new ArrayList<>();
    DatabaseHandler db;
    /**
     * Raw rows of the latest page, including those whose file was missing. onPostExecute uses its
     * size, not the number of songs kept, to judge whether more pages follow.
     */
    List<History_list> mHistory_list;
    private boolean mWasGetContentIntent = false;
    /**
     * Grows by PAGE_SIZE per finished page. Only its zero value is tested: it marks the first
     * load, which shows and dismisses the blocking dialog.
     */
    int fromlimt = 0;
    boolean loadMore = false;
    private static final int REQUEST_CODE_EDIT = 1;
    Cursor Audiocursor;
    VideoAdapter adapter;
    String[] values;
    ArrayAdapter<String> modeadapter;
    /**
     * Starts true so the scroll listener cannot start a second load before the first page, begun
     * in onCreate, finishes; onPostExecute clears it.
     */
    Boolean loadingMore = true;
    /**
     * Set once a page returns fewer than PAGE_SIZE rows; after that, scrolling starts no more
     * loads.
     */
    Boolean stopLoadingData = false;
    private AdView mAdmobView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_song);
        binding.toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(binding.toolbar);
        db = new DatabaseHandler(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Utils.getInstance(this).Analytics(getString(R.string.analytic_history));
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.app_name) + "</font>"));
        // The adapter is built before the first load so onPostExecute can attach it; it is
        // attached to the list only once a page returns rows.
        adapter = new VideoAdapter(VideoHistory.this);
        new LoadHistoryPage().execute();
        // The more_values entries fill each row's popup. Their order must match the share, trim
        // and delete positions 0, 1 and 2 handled in getView.
        values = getResources().getStringArray(R.array.more_values);
        modeadapter = new ArrayAdapter<String>(VideoHistory.this, R.layout.activity_text, R.id.et_text, values);
        mAdmobView = findViewById(R.id.banner_container);
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("8D651A33318EDA6707F1ED91C44AC3BB").
                build();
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
        binding.lvListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible, while no load runs and more rows may follow.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && !loadingMore && !stopLoadingData) {
                    binding.loadingBar.setVisibility(View.VISIBLE);
                    // Setting loadingMore before execute stops later scroll events from starting a
                    // second task for the same page while this one runs.
                    loadingMore = true;
                    loadMore = true;
                    new LoadHistoryPage().execute();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        // A fresh checker runs on each resume, so connectivity is checked whenever the history
        // comes back to the front.
        con = new ConnectivityChecker(this);
        con.isConnected();
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every item as handled; only the up arrow acts, closing the history.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
    /**
     * Fetches the page of history rows after those kept so far, keeping entries whose file still
     * exists.
     */
    public class LoadHistoryPage extends AsyncTask<String, Void, Void> {
        String result;
        ProgressDialog mdialog;
        ArrayList<Song> page = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mdialog = new ProgressDialog(VideoHistory.this);
            mdialog.setTitle("Loading ");
            mdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mdialog.setMessage("Please wait...");
            mdialog.setCancelable(false);
            // Only the first load shows the blocking dialog; later pages show just the loading bar
            // turned on by the scroll listener.
            if (fromlimt == 0) {
                mdialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            // Runs on a background thread, so the kept songs wait in page; onPostExecute adds them to
            // song_list, which the adapter reads on the UI thread.
            mHistory_list = db.getHistory(song_list.size(), 1);
            for (History_list obj : mHistory_list) {
                LogUtils.i(" pathvideo " + obj.getPath());
                // Example: with 20 songs already kept, the query starts at offset 20. A row whose
                // path no longer exists is deleted from the database and left out of page, so a
                // page can keep fewer songs than rows it read.
                File file = new File(obj.getPath());
                if (file.exists()) {
                    page.add(new Song(obj.getId(), obj.getTitle(), obj.getPath(), obj.getDuration()));
                } else {
                    db.deletevideoid(obj.getId());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // fromlimt still holds the value onPreExecute saw, because it is increased only
            // further down, so this dismiss matches the earlier show.
            if (fromlimt == 0) {
                mdialog.dismiss();
            }
            song_list.addAll(page);
            // The first non-empty page sets the adapter; later pages only refresh it, so the list
            // keeps its scroll position.
            if (mHistory_list.size() > 0 && binding.lvListview.getAdapter() == null) {
                binding.lvListview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Only the first page (fromlimt 0) has the dialog; a page shorter than 9 is the last.
            fromlimt = fromlimt + DatabaseHandler.PAGE_SIZE;
            // The count tested is mHistory_list's, so rows dropped for missing files still count
            // toward a full page and do not end loading early.
            stopLoadingData = mHistory_list.size() < DatabaseHandler.PAGE_SIZE;
            binding.loadingBar.setVisibility(View.GONE);
            loadingMore = false;
            super.onPostExecute(result);
        }
    }
    /**
     * Binds song_list to rows, using one Helvetica typeface loaded in the constructor. getItem
     * returns the position and getItemId returns 0 for every row, so the click handlers read data
     * from song_list directly.
     */
    public class VideoAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ImageView favourite;
        public VideoAdapter(Context c) {
            context = c;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        /**
         * Set on every getView call from the share icon's screen position. The popup click only
         * checks that it is set, then shows the menu under the tapped icon.
         */
        Point p;
        Typeface tf;
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Each call inflates a fresh row rather than reusing convertView, so every row's
            // listeners and views belong to this position.
            View view = LayoutInflater.from(context).inflate(R.layout.song_list, null);
            TextView name = view.findViewById(R.id.tv_album_name);
            TextView track = view.findViewById(R.id.tv_track);
            ImageView image = view.findViewById(R.id.image);
            RelativeLayout layout = view.findViewById(R.id.list_layout);
            final ImageView ic_share = view.findViewById(R.id.ic_share);
            TextView duration = view.findViewById(R.id.tv_duration);
            // Rows show title and duration with the track line hidden, and every row uses the same
            // video icon, loaded by Picasso at 150 by 150.
            duration.setVisibility(View.VISIBLE);
            name.setText(song_list.get(position).getTitle());
            track.setVisibility(View.GONE);
            duration.setText(song_list.get(position).getDuration());
            name.setTypeface(tf);
            track.setTypeface(tf);
            duration.setTypeface(tf);
            ic_share.setImageResource(R.drawable.ic_more);
            final LinearLayout expandLayout = view.findViewById(R.id.lay_expand);
            int[] location = new int[2];
            ic_share.getLocationOnScreen(location);
            p = new Point();
            p.x = location[0];
            p.y = location[1];
            Picasso.with(VideoHistory.this)
                    .load(R.drawable.ic_video_mp4).resize(150, 150)
                    .placeholder(R.drawable.ic_video_mp4)
                    .into(image);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.fromFile(new File(song_list.get(position).path.trim())), "video/*");
                    startActivityForResult(i, 0);
                }
            });
            ic_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (p != null) {
                        View popupView = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.custom_popuplayout, expandLayout, false);
                        final PopupWindow popupWindow = new PopupWindow(v.getContext());
                        popupWindow.setContentView(popupView);
                        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setFocusable(true);
                        ListView listview = popupView.findViewById(R.id.list_view);
                        listview.setAdapter(modeadapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int whichButton, long id) {
                                // Position 0 shares the file through a chooser, with the type left
                                // open to any kind.
                                if (whichButton == 0) {
                                    Intent sharingIntent = new Intent();
                                    sharingIntent.setAction(Intent.ACTION_SEND);
                                    sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(song_list.get(position).path.trim())));
                                    sharingIntent.setType("*/*");
                                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_audio)));
                                } else if (whichButton == 1) {
                                    // Trim opens VideoTrimActivity with the stored path and title,
                                    // then finishes this screen, so going back from the trimmer
                                    // does not return here.
                                    startActivity(new Intent(VideoHistory.this, VideoTrimActivity.class).putExtra("path", song_list.get(position).path)
                                            .putExtra("name", song_list.get(position).title));
                                    finish();
                                } else if (whichButton == 2) {
                                    // Delete removes the file, then notifies the media scanner: a
                                    // mount broadcast before KitKat, a scanFile call from KitKat
                                    // on, and in both cases a scan-file broadcast.
                                    String file_path = song_list.get(position).path;
                                    LogUtils.i(" list_view " + file_path);
                                    File file = new File(file_path);
                                    file.delete();
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        context.sendBroadcast(
                                                new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                                    } else {
                                        String[] paths = new String[]{file.getAbsolutePath()};
                                        MediaScannerConnection.scanFile(context, paths, null,
                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                    public void onScanCompleted(String path, Uri uri) {
                                                        Log.i("ExternalStorage", "Scanned " + path);
                                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                                    }
                                                });
                                    }
                                    sendBroadcast(
                                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(file.getAbsolutePath()))));
                                    // The database row and the list entry go only once the file
                                    // is gone.
                                    if (!file.exists()) {
                                        db.deleteid(song_list.get(position).getId());
                                        // position is the row this view was built for. After the
                                        // removal, notifyDataSetChanged rebuilds every row, so the
                                        // positions captured by other rows are renewed.
                                        song_list.remove(position);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                // The popup closes after any choice, including a position that has
                                // no action.
                                popupWindow.dismiss();
                            }
                        });
                        popupWindow.showAsDropDown(v);
                    }
                }
            });
            return view;
        }
    }
}
