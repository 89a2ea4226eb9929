/*
 * Robolectric tests of the video picker over media-store rows. setUp creates three real files and
 * four rows, one pointing at a file that is never made, and registers the Media provider. The
 * tests check the folder list and the start of VideoActivity, the listing, preselection and search
 * of existing files, and how share and tap behave for present and removed files.
 */
package com.pelrolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrolin.activity.MainActivity;
import com.pelrolin.activity.VideoActivity;
import com.pelrolin.activity.VideoTrimActivity;
import com.pelrolin.model.MediaModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The video picker over media-store rows served by a test provider for authority "media". */
@RunWith(RobolectricTestRunner.class)
public class VideoPickerTest {
    /**
     * Column names in the order of each ROWS entry. query looks every projection name up here to
     * pick the row element, so a projected column not listed gives index -1 and throws.
     */
    static final List<String> COLS = Arrays.asList("_id", "_data", "duration", "bucket_id", "bucket_display_name");
    /**
     * Static so the provider instance reads what setUp writes; it is cleared each time, so a test
     * sees only its own four rows.
     */
    static final List<Object[]> ROWS = new ArrayList<>();

    /** Answers with the rows, only the named bucket when a selection argument comes. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
            MatrixCursor c = new MatrixCursor(p);
            for (Object[] r : ROWS) {
                // With selection arguments, a row passes only if the selection starts with
                // bucket_display_name and the first argument equals the row's bucket name; any
                // other selection with arguments yields nothing. Without arguments every row
                // passes, and the sort order is ignored.
                if (args != null && !(s.startsWith("bucket_display_name") && args[0].equals(r[4]))) continue;
                Object[] v = new Object[p.length];
                for (int i = 0; i < p.length; i++) v[i] = r[COLS.indexOf(p[i])];
                c.addRow(v);
            }
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    File beach, birthday, film;

    @Before
    public void setUp() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        beach = new File(dir, "beach.holiday.mp4");
        birthday = new File(dir, "birthday.mp4");
        film = new File(dir, "film.mp4");
        // createNewFile returns false for an existing file, so each file must be new when the test
        // starts.
        for (File f : new File[]{beach, birthday, film}) assertTrue(f.createNewFile());
        ROWS.clear();
        ROWS.add(new Object[]{1, beach.getPath(), 83000, 10, "Camera"});
        // This row is in the Camera bucket, but gone.mp4 is never created.
        ROWS.add(new Object[]{2, new File(dir, "gone.mp4").getPath(), 1000, 10, "Camera"});
        ROWS.add(new Object[]{3, film.getPath(), 3723000, 20, "Movies"});
        ROWS.add(new Object[]{4, birthday.getPath(), 5000, 10, "Camera"});
        // "media" is the MediaStore authority, so the app's media queries land in query above.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTileShowsFoldersAndFolderOpensItsVideos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView home = main.findViewById(R.id.grid_view);
        home.performItemClick(home.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();

        GridView grid = main.findViewById(R.id.grid_view);
        assertEquals(View.GONE, main.findViewById(R.id.search).getVisibility());
        // Four rows give two distinct bucket names in row order: Camera (rows 1, 2, 4), then
        // Movies.
        assertEquals(2, grid.getChildCount());
        assertEquals("Camera", text(grid.getChildAt(0), R.id.nameTextViewFromMediaChooserBucketRowView));
        assertEquals("Movies", text(grid.getChildAt(1), R.id.nameTextViewFromMediaChooserBucketRowView));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Movies", started.getStringExtra("name"));
        assertTrue(started.getBooleanExtra("isFromBucket", false));
        assertEquals(0, started.getParcelableArrayListExtra("selectedVideos").size());
    }

    ActivityController<VideoActivity> controller;

    /**
     * Always passes the selection list. The folder name and isFromBucket are added only when name
     * is not null; null opens every video. The controller is kept for recreate.
     */
    VideoActivity open(String name, MediaModel... selected) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putParcelableArrayListExtra("selectedVideos", new ArrayList<>(Arrays.asList(selected)));
        if (name != null) i.putExtra("name", name).putExtra("isFromBucket", true);
        VideoActivity a = (controller = Robolectric.buildActivity(VideoActivity.class, i).setup()).get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void folderShowsItsExistingVideosAndSearchFilters() {
        // Without a folder, the four rows minus the missing gone.mp4 leave 3.
        assertEquals(3, ((GridView) open(null).findViewById(R.id.grid_view)).getAdapter().getCount());

        VideoActivity a = open("Camera", new MediaModel(birthday.getPath(), true));
        GridView grid = a.findViewById(R.id.grid_view);
        // Camera has rows 1, 2 and 4; gone.mp4 is dropped, leaving beach and birthday in row
        // order.
        assertEquals(2, grid.getChildCount());
        View first = grid.getChildAt(0), second = grid.getChildAt(1);
        // Only the last extension is cut from "beach.holiday.mp4".
        assertEquals("beach.holiday", text(first, R.id.title));
        // 83000 ms is 83 s, which is 1 minute 23 seconds, shown as "01:23".
        assertEquals("01:23", text(first, R.id.nameTextViewFromMediaChooserBucketRowView));
        assertFalse(((CheckedTextView) first.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView)).isChecked());
        assertEquals("birthday", text(second, R.id.title));
        assertTrue(((CheckedTextView) second.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView)).isChecked());

        EditText search = a.findViewById(R.id.search);
        // Upper-case "BIRTH" still matches "birthday", so the filter ignores case.
        search.setText("BIRTH");
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(birthday.getPath(), ((MediaModel) grid.getAdapter().getItem(0)).url);
        search.setText("");
        assertEquals(2, grid.getAdapter().getCount());
        search.setText("BIRTH");
        controller.recreate(); // as on rotation: the restored fragment keeps its search
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((GridView) controller.get().findViewById(R.id.grid_view)).getAdapter().getCount());
    }

    @Test
    public void shareSendsFileAndTapOpensTrimOrToastsForRemovedFile() {
        VideoActivity a = open("Camera");
        GridView grid = a.findViewById(R.id.grid_view);
        grid.getChildAt(0).findViewById(R.id.ic_share).performClick();
        // The started intent carries the send intent in EXTRA_INTENT; its stream is the file URI
        // of beach, the first item.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(beach), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Removed after the list was built, so its row is still shown. A tap then shows the
        // open-file toast, starts nothing and leaves the picker open.
        assertTrue(birthday.delete());
        grid.getChildAt(1).findViewById(R.id.image_thumb).performClick();
        assertEquals(a.getString(R.string.lbl_open_file), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // An existing file opens the trim screen with its path and its name without the extension,
        // and the picker finishes.
        grid.getChildAt(0).findViewById(R.id.image_thumb).performClick();
        Intent trim = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoTrimActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(beach.getPath(), trim.getStringExtra("path"));
        assertEquals("beach.holiday", trim.getStringExtra("name"));
        assertTrue(a.isFinishing());
    }
}
