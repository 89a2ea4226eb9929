/*
 * Tests the trim flow. A grid tap opens the trim screen on a file whose tracks the shadow media
 * extractor supplies, and the range bar picks a span. Converting then writes a file and a history
 * row before handing over to the history screen. media registers fake video and AAC tracks whose
 * sample bytes, VIDEO and AUDIO, let each output be compared track by track; openTrim, await,
 * historyList and touch drive the screens from the main thread. Further tests cover cancelled and
 * trackless cuts, the range bar's thumb rules, and saving a cut from the editor opened from audio
 * history.
 */
package com.pelrolin.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolin.R;
import com.pelrolin.adapter.GridViewAdapter;
import com.pelrolin.db.DatabaseHandler;
import com.pelrolin.db.History_list;
import com.pelrolin.model.MediaModel;
import com.pelrolin.soundfile.RingdroidEditActivity;
import com.pelrolin.support.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrimTest {
    /**
     * These are the sample bytes each fake track yields, so an output file's contents show which
     * tracks were copied and in what order.
     */
    static final byte[] VIDEO = "video-samples".getBytes(), AUDIO = "audio-samples".getBytes();

    /** A file the extractor reads as a 10 s video track and/or an 8 s AAC track. */
    static String media(String name, boolean video, boolean audio) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // A single byte makes the file exist. Its tracks come from the extractor shadow, keyed by
        // this path's data source.
        Files.write(file.toPath(), new byte[]{1});
        DataSource source = DataSource.toDataSource(file.getPath());
        if (video) {
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
            // KEY_DURATION is in microseconds: 10_000_000 is 10 s, which the trim screen shows as
            // "00:10".
            format.setLong(MediaFormat.KEY_DURATION, 10_000_000);
            ShadowMediaExtractor.addTrack(source, format, VIDEO);
        }
        if (audio) {
            MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
            format.setLong(MediaFormat.KEY_DURATION, 8_000_000);
            ShadowMediaExtractor.addTrack(source, format, AUDIO);
        }
        return file.getPath();
    }

    /** The trim screen as GridViewAdapter's tap on the file's thumbnail opens it. */
    static VideoTrimActivity openTrim(String path) {
        VideoActivity host = Robolectric.buildActivity(VideoActivity.class).create().get();
        List<MediaModel> list = new ArrayList<>(Arrays.asList(new MediaModel(path, false)));
        // The row is built with a real parent so its thumbnail view exists. Tapping the thumbnail
        // finishes the host and starts the trim screen.
        View row = new GridViewAdapter(host, R.layout.view_grid_item_media_chooser, list, true).getView(0, null, new FrameLayout(host));
        row.findViewById(R.id.image_thumb).performClick();
        assertTrue(host.isFinishing());
        return Robolectric.buildActivity(VideoTrimActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper until the view is gone or the activity finishes. */
    static void await(Activity activity, View view) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about five seconds. The sleep lets background
        // threads progress, and each idle runs the callbacks they posted to the main thread.
        for (int i = 0; i < 500 && view.getVisibility() == View.VISIBLE && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    static ListView historyList(Activity history) throws InterruptedException {
        ListView list = history.findViewById(R.id.lv_listview);
        // The adapter is set only after the history load ends, so this polls it with the same
        // five-second cap.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    static void touch(View view, int action, float x) {
        // onTouchEvent is called directly, skipping the view's dispatch; only the action and x
        // vary between calls.
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 5, 0));
    }

    @Test
    public void gridTapOpensTrimAndCutsAudioIntoHistory() throws Exception {
        VideoTrimActivity trim = openTrim(media("clip.mp4", true, true));
        assertEquals("clip", trim.getSupportActionBar().getTitle());
        assertEquals("clip.mp4", trim.binding.videoTitle.getText().toString());
        assertEquals("00:10", trim.binding.videoDuration.getText().toString());
        trim.binding.videoControlBtn.performClick();
        assertTrue(trim.binding.video.isPlaying());
        trim.binding.videoControlBtn.performClick();
        assertFalse(trim.binding.video.isPlaying());
        RangeSeekBar bar = trim.binding.seekbarslice;
        // A press at 30% of the width moves the nearer thumb, the start, to roughly 3000 of 10000
        // ms. The insets around the track keep this from being exact, hence the bounds of 2000 to
        // 4000.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.3f);
        long start = bar.getSelectedStart(), end = bar.getSelectedEnd();
        assertTrue(start > 2000 && start < 4000 && end == 10000);
        assertEquals(trim.binding.startDur.getText().toString(), com.pelrolin.utils.Utils.convertDuration(start));

        // No radio is clicked, and the result holds only the audio track, as an .m4a in the app's
        // music folder.
        trim.binding.btnConvert.performClick();
        assertEquals(View.VISIBLE, trim.binding.progressLayout.getVisibility());
        await(trim, trim.binding.progressLayout);

        List<History_list> rows = new DatabaseHandler(trim).getHistory(0, 0);
        assertEquals(1, rows.size());
        File out = new File(rows.get(0).getPath());
        assertEquals(trim.getExternalFilesDir(Environment.DIRECTORY_MUSIC), out.getParentFile());
        assertTrue(out.getName().startsWith("clip_") && out.getName().endsWith(".m4a"));
        assertArrayEquals(AUDIO, Files.readAllBytes(out.toPath())); // the audio track only
        // For a start near 3000 ms and the end at 10000 ms, this is about 7000 ms, shown as
        // "00:07".
        assertEquals(com.pelrolin.utils.Utils.convertDuration(end - start), rows.get(0).getDuration());
        assertTrue(trim.isFinishing());

        Intent next = shadowOf(trim).getNextStartedActivity();
        assertEquals(AudioHistory.class.getName(), next.getComponent().getClassName());
        AudioHistory history = Robolectric.buildActivity(AudioHistory.class, next).setup().get();
        ListView list = historyList(history);
        View shown = list.getAdapter().getView(0, null, list);
        assertEquals(rows.get(0).getTitle(), ((TextView) shown.findViewById(R.id.tv_album_name)).getText().toString());
    }

    @Test
    public void videoCutKeepsAllTracksInTheChosenFolder() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chosen");
        // With "audiofolder" set, the output lands in this folder rather than in the app's music
        // folder.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("audiofolder", folder.getPath()).commit();
        VideoTrimActivity trim = openTrim(media("clip.mp4", true, true));
        trim.binding.radioVideo.performClick();
        trim.binding.btnConvert.performClick();
        await(trim, trim.binding.progressLayout);

        assertTrue(new DatabaseHandler(trim).getHistory(0, 0).isEmpty());
        History_list row = new DatabaseHandler(trim).getHistory(0, 1).get(0);
        // The bar was not touched, so the whole 10 s video is kept.
        assertEquals("00:10", row.getDuration());
        File out = new File(row.getPath());
        assertEquals(folder, out.getParentFile());
        assertTrue(out.getName().endsWith(".mp4"));
        // The video track's bytes come first, then the audio's, matching the order in which the
        // tracks were added.
        assertArrayEquals("video-samplesaudio-samples".getBytes(), Files.readAllBytes(out.toPath()));
        assertEquals(VideoHistory.class.getName(), shadowOf(trim).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledOrTracklessCutSavesNothing() throws Exception {
        // Cancelled: the file and the row are dropped and the screen stays.
        VideoTrimActivity trim = openTrim(media("clip.mp4", true, true));
        trim.binding.btnConvert.performClick();
        // The cut is cancelled right after it starts: the toast is the only trace, and the music
        // folder stays empty.
        trim.binding.btnCancelProgress.performClick();
        await(trim, trim.binding.progressLayout);
        assertFalse(trim.isFinishing());
        assertEquals(View.GONE, trim.binding.progressLayout.getVisibility());
        assertEquals("Nothing was saved", ShadowToast.getTextOfLatestToast());
        assertEquals(0, trim.getExternalFilesDir(Environment.DIRECTORY_MUSIC).list().length);

        // Audio of a video without sound: nothing to keep.
        trim = openTrim(media("mute.mp4", true, false));
        // The default audio mode finds no audio track in this file, so the cut ends with no file
        // and no row, and the screen stays open.
        trim.binding.btnConvert.performClick();
        await(trim, trim.binding.progressLayout);
        assertFalse(trim.isFinishing());
        assertEquals(0, trim.getExternalFilesDir(Environment.DIRECTORY_MUSIC).list().length);
        assertTrue(new DatabaseHandler(trim).getHistory(0, 0).isEmpty());
    }

    @Test
    public void thumbsMoveTheirEndsAndTellTheListener() {
        RangeSeekBar bar = new RangeSeekBar(RuntimeEnvironment.getApplication(), null);
        long[] heard = new long[2];
        bar.setOnRangeChangedListener((b, start, end) -> {
            heard[0] = start;
            heard[1] = end;
        });
        // r is 12 dp in pixels. Laying the bar out 1000 + 2r wide leaves a 1000-pixel track
        // between insets of r, so with a range of 0..1000 one pixel is one unit.
        float r = 12 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        bar.layout(0, 0, (int) (1000 + 2 * r), 40); // x = r + value
        bar.setRange(0, 1000);
        assertArrayEquals(new long[]{0, 1000}, heard);

        touch(bar, MotionEvent.ACTION_DOWN, r + 990); // nearer the end thumb
        touch(bar, MotionEvent.ACTION_MOVE, r + 600);
        assertArrayEquals(new long[]{0, 600}, heard);
        touch(bar, MotionEvent.ACTION_DOWN, r + 10); // nearer the start thumb
        touch(bar, MotionEvent.ACTION_MOVE, r + 800); // the start stops at the end
        assertArrayEquals(new long[]{600, 600}, heard);
        // With both thumbs at 600, a press at 700 is to their right, so the end thumb is taken.
        // The move to 5000 is clamped to the range end of 1000, and the release at x = r changes
        // nothing.
        touch(bar, MotionEvent.ACTION_DOWN, r + 700); // right of the joined thumbs: the end
        touch(bar, MotionEvent.ACTION_MOVE, r + 5000);
        touch(bar, MotionEvent.ACTION_UP, r);
        assertArrayEquals(new long[]{600, 1000}, heard);
        assertEquals(600, bar.getSelectedStart());
        assertEquals(1000, bar.getSelectedEnd());
    }

    @Test
    public void editorFromHistorySavesRangeAndHistoryShowsIt() throws Exception {
        String song = media("song.m4a", false, true);
        // The row's "00:08" matches the 8 s AAC track the extractor reports.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addHistory("song", song, "00:08", 0);
        ActivityController<AudioHistory> controller = Robolectric.buildActivity(AudioHistory.class).setup();
        AudioHistory history = controller.get();
        ListView list = historyList(history);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ic_share).performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        menu.performItemClick(null, 1, 1); // "Edit"
        // The row's popup menu starts the editor for a result; the intent is replayed into a real
        // editor activity.
        Intent edit = shadowOf(history).getNextStartedActivityForResult().intent;

        RingdroidEditActivity editor = Robolectric.buildActivity(RingdroidEditActivity.class, edit).setup().get();
        assertEquals("song", ((TextView) editor.findViewById(R.id.edit_title)).getText().toString());
        TextView times = editor.findViewById(R.id.edit_times);
        assertEquals("00:00 - 00:08", times.getText().toString());
        RangeSeekBar bar = editor.findViewById(R.id.edit_range);
        // A press at a quarter of the width moves the start thumb to about 2000 of 8000 ms,
        // leaving roughly 6000 ms selected.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.25f);
        long length = bar.getSelectedEnd() - bar.getSelectedStart();
        assertTrue(length > 5000 && length < 7000);
        View save = editor.findViewById(R.id.edit_save);
        save.performClick();
        // await stops once the save button is hidden or the editor finishes.
        await(editor, save);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Delivering the editor's result makes the history screen recreate itself; the controller
        // then holds the new instance.
        shadowOf(history).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // recreate() reads the history again: the new cut comes first
        ShadowLooper.idleMainLooper();
        assertTrue(history != controller.get());
        history = controller.get();
        list = historyList(history);
        // There are two rows now: the original song and the saved cut.
        assertEquals(2, list.getAdapter().getCount());
        History_list row = new DatabaseHandler(history).getHistory(0, 0).get(0);
        assertEquals(com.pelrolin.utils.Utils.convertDuration(length), row.getDuration());
        assertArrayEquals(AUDIO, Files.readAllBytes(new File(row.getPath()).toPath()));
        View shown = list.getAdapter().getView(0, null, list);
        assertEquals(row.getTitle(), ((TextView) shown.findViewById(R.id.tv_album_name)).getText().toString());
    }
}
