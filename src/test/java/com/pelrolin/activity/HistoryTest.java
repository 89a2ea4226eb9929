/*
 * Drives the audio and video history screens with rows written through DatabaseHandler, and the
 * music player that a history row opens. start and idle bring an activity to its resumed state and
 * let queued main-thread work run, and titles reads each adapter row's title. listPageDelete is
 * shared by the audio and video tests. It checks paging by nine, dropping of a row whose file is
 * missing, and deletion through the row's popup menu. The third test follows a row tap into the
 * player and checks play, pause, seek, repeat and the result the player returns on finish.
 */
package com.pelrolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelrolin.R;
import com.pelrolin.db.DatabaseHandler;
import com.pelrolin.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    DatabaseHandler db;

    @Before
    public void setUp() {
        // AsyncTasks run inline on the calling thread, so background loads finish before the
        // checks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idle then advances
        // the main looper so work posted during those steps completes.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs a second of the main looper: layout passes wait for the next frame. */
    static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static List<String> titles(ListView list) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            t.add(((TextView) row.findViewById(R.id.tv_album_name)).getText().toString());
        }
        return t;
    }

    /** Eleven rows t0..t10 of the type; t10, the newest, has no file. Pages, then deletes t9. */
    ListView listPageDelete(Class<? extends Activity> screen, int type) throws Exception {
        File[] files = new File[11];
        for (int i = 0; i < 11; i++) {
            files[i] = new File(tmp.getRoot(), "f" + i);
            if (i < 10) files[i].createNewFile();
            // Rows are added oldest first, t0 to t10, each with a duration such as "00:03" for t3.
            db.addHistory("t" + i, files[i].getPath(), "00:0" + i, type);
        }
        ListView list = start(screen, null).findViewById(R.id.lv_listview);
        // The first page of nine, newest first, is t10 down to t2. t10 is left out because its
        // file was never created, so eight titles show.
        assertEquals(List.of("t9", "t8", "t7", "t6", "t5", "t4", "t3", "t2"), titles(list));
        // Selecting the last of the eight rows scrolls to the end of the list, which loads the
        // next page, t1 and t0.
        list.setSelection(7);
        idle();
        assertEquals(List.of("t9", "t8", "t7", "t6", "t5", "t4", "t3", "t2", "t1", "t0"), titles(list));
        assertTrue(list.getFirstVisiblePosition() > 0); // the next page keeps the scroll place
        list.setSelection(0);
        idle();
        assertEquals(9, db.getHistory(1, type).size()); // t10's row is deleted
        // The share icon opens a popup menu. Its item 2 deletes the row, removing both the file
        // and the database row.
        list.getChildAt(0).findViewById(R.id.ic_share).performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_view);
        menu.performItemClick(null, 2, 0);
        assertFalse(files[9].exists());
        assertEquals("t8", db.getHistory(0, type).get(0).getTitle());
        assertEquals(List.of("t8", "t7", "t6", "t5", "t4", "t3", "t2", "t1", "t0"), titles(list));
        return list;
    }

    @Test
    public void audioHistoryListsPagesAndDeletes() throws Exception {
        listPageDelete(AudioHistory.class, 0);
    }

    @Test
    public void videoHistoryListsPagesDeletesAndOpensVideo() throws Exception {
        ListView list = listPageDelete(VideoHistory.class, 1);
        // Lets the list lay out again after the delete, before its first child is tapped.
        idle();
        list.getChildAt(0).findViewById(R.id.list_layout).performClick();
        Intent view = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // After t9 is deleted the first row is t8, so the viewer gets f8.
        assertEquals(Uri.fromFile(new File(tmp.getRoot(), "f8")), view.getData());
        assertEquals("video/*", view.getType());
    }

    @Test
    public void historyRowOpensPlayerThatPlaysPausesSeeks() throws Exception {
        File song = tmp.newFile("song.m4a");
        db.addHistory("Song", song.getPath(), "01:40", 0);
        // The shadow player takes this file as 100000 ms long, shown as "01:40", with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(100000, 0));
        AudioHistory history = start(AudioHistory.class, null);
        ((ListView) history.findViewById(R.id.lv_listview)).getChildAt(0).findViewById(R.id.list_layout).performClick();
        // The history screen starts the player for a result; its intent is passed to a freshly
        // built player activity.
        Intent intent = shadowOf(history).getNextStartedActivityForResult().intent;
        AndroidMusicPlayerActivity player = start(AndroidMusicPlayerActivity.class, intent);
        assertEquals("Song", ((TextView) player.findViewById(R.id.songTitle)).getText().toString());
        assertEquals("01:40", ((TextView) player.findViewById(R.id.duration)).getText().toString());
        assertEquals("01:40", ((TextView) player.findViewById(R.id.songTotalDurationLabel)).getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.btnShuffle).getVisibility());
        ImageButton play = player.findViewById(R.id.btnPlay);
        TextView now = player.findViewById(R.id.songCurrentDurationLabel);
        assertTrue(player.player.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // start() already ran the looper for one second, so three more make four seconds of
        // playback, shown as "00:04".
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("00:04", now.getText().toString());
        play.performClick();
        assertFalse(player.player.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        SeekBar bar = player.findViewById(R.id.songProgressBar);
        long t = SystemClock.uptimeMillis();
        // A down and an up at half the bar's width seek to about half of the 100000 ms track,
        // which is more than 30000.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 5, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(bar.getProgress() > 30000);
        assertEquals(bar.getProgress(), player.player.getCurrentPosition());
        assertEquals(Utils.convertDuration(bar.getProgress()), now.getText().toString());
        player.findViewById(R.id.btnRepeat).performClick();
        assertTrue(player.player.isLooping());
        player.finish();
        // The default of true means this passes only if the player put "finish" into its result as
        // false.
        assertFalse(shadowOf(player).getResultIntent().getBooleanExtra("finish", true));
    }
}
