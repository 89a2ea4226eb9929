/*
 * Checks the audio picker screen against a fake media store. An in-memory SQLite table stands in
 * for the store's audio rows, and it is registered under the "media" authority so the screen's
 * queries reach it. The test fills the table and reads each list row's title, second text and
 * duration. It then taps a row and checks that the editor is started for a result with that row's
 * file path.
 */
package com.pelrolin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioListActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The media store: runs each query, with its selection and sort order, over the rows of the test. */
    static class Media extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database, so the rows last only as long
         * as this provider object.
         */
        final SQLiteDatabase rows = SQLiteDatabase.create(null);

        Media() {
            rows.execSQL("CREATE TABLE audio (_id, _data, title, _display_name, _size, duration INTEGER, album, artist, album_id)");
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows.query("audio", p, s, a, null, null, o); }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void listsKeptAudioAndTapStartsEditor() throws Exception {
        // AsyncTasks then run inline on the calling thread, so the list is filled before the
        // assertions read it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Media media = new Media();
        // Sorted by title, whatever the case; the second "Alpha" of "Rock" is the same song again;
        // "Rocky" stays though its album name is found in an earlier title.
        String[] names = {"beta", "Ring", "Short", "Gone", "Alpha", "Alpha", "Rocky"};
        String[] albums = {"0", "Ringtones", "Pop", "Jazz", "Rock", "Rock", "Alpha"};
        // Durations are in milliseconds: 3723000 is 1 h 2 min 3 s, shown as "1:02:03"; 83000 is
        // "01:23" and 61000 is "01:01". The 15 ms "Short" row is not in the expected list.
        int[] durations = {3723000, 83000, 15, 83000, 83000, 83000, 61000};
        for (int i = 0; i < names.length; i++) {
            // The index in the file name keeps the two "Alpha" rows on separate files. Row 3,
            // "Gone", never gets its file, and it is not in the expected list.
            File f = new File(tmp.getRoot(), names[i] + i + ".mp3");
            if (i != 3) f.createNewFile();
            media.rows.execSQL("INSERT INTO audio VALUES (?, ?, ?, ?, 10, ?, ?, 'x', ?)",
                    new Object[]{i, f.getPath(), names[i], f.getName(), durations[i], albums[i], i});
        }
        // "media" is the MediaStore authority, so content queries the screen makes to the media
        // store are answered by this provider.
        ShadowContentResolver.registerProviderInternal("media", media);
        AudioListActivity screen = HistoryTest.start(AudioListActivity.class, null);
        ListView list = screen.findViewById(R.id.lv_listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convert view makes the adapter build a fresh row, so rows outside the visible
            // area are read as well.
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.tv_album_name, R.id.tv_track, R.id.tv_duration}) {
                rows.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        assertEquals(List.of("Alpha", "Rock", "01:23", "beta", "Unknown artist", "1:02:03", "Rocky", "Alpha", "01:01"), rows);
        // Child 1 is the second shown row, "beta", whose file is beta0.mp3.
        list.getChildAt(1).findViewById(R.id.list_layout).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.pelrolin.soundfile.RingdroidEditActivity", edit.getComponent().getClassName());
        assertEquals(new File(tmp.getRoot(), "beta0.mp3").getPath(), edit.getStringExtra("path"));
    }
}
