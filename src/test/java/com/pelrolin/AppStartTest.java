/*
 * Robolectric tests that start the app. The launcher intent opens MainActivity with one home tile
 * labelled "Video", and the drawn window is saved as a PNG. The tile swaps in the video list, and
 * back restores home. Three menu items start the three list activities. Once the looper idles, the
 * application's SDK-key status receiver has run and is no longer registered.
 */
package com.pelrolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;



import com.pelrolin.activity.AudioHistory;
import com.pelrolin.activity.AudioListActivity;
import com.pelrolin.activity.MainActivity;
import com.pelrolin.activity.VideoHistory;
import com.pelrolin.fragment.BucketVideoFragment;
import com.pelrolin.fragment.HomeFragment;
import com.pelrolin.fragment.VideoListFragment;
import com.pelrolin.main.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does. The README's start command runs this class: it saves the
 * launcher screen as target/screen-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsHomeTileAndSavesScreen() throws Exception {
        // Resolves the launcher activity the manifest declares for the package; null means none is
        // declared.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelrolin");
        assertNotNull(launch);
        // setup() drives create, start, postCreate, resume and visible, so the window is attached
        // and laid out before it is drawn.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        // Runs tasks posted to the main looper, such as fragment transactions, before the grid is
        // read.
        ShadowLooper.idleMainLooper();

        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(1, grid.getChildCount());
        assertEquals("Video", ((TextView) grid.getChildAt(0).findViewById(R.id.textView)).getText().toString());

        View decor = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes the decor draw real pixels into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Resolved against the test's working directory; the target folder must already exist, or
        // FileOutputStream throws.
        File png = new File("target/screen-main.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher screen saved to " + png);

        // The tile opens the video picker in the container; back returns home.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof VideoListFragment);
        assertTrue(shown.getChildFragmentManager().findFragmentById(R.id.containerView) instanceof BucketVideoFragment);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void menuOpensTheThreeListScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.action_audio_list, R.id.action_audio_history, R.id.action_video_history};
        Class<?>[] targets = {AudioListActivity.class, AudioHistory.class, VideoHistory.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem goes through onOptionsItemSelected. Each started intent can be taken
            // only once, so every round sees only the intent from its own item.
            shadowOf(activity).clickMenuItem(items[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void sdkKeyStatusReceiverRunsAndUnregisters() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        // Lets the work the application posted at start finish before its receivers and logs are
        // inspected.
        ShadowLooper.idleMainLooper();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // No registered receiver may still listen for the SDK-key action.
            assertFalse(wrapper.getIntentFilter().hasAction("SdkDeploymentKeyBroadcast"));
        }
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TutelaAnalyticService")) {
            // Passes if any log entry under that tag carries exactly this message.
            logged |= item.msg.equals("Tutela SDK not successfully initialized.");
        }
        assertTrue(logged);
    }
}
