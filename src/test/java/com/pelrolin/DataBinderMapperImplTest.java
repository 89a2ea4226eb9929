/*
 * Checks the generated data binding mapper in four cases. Setting activity_song through
 * DataBindingUtil yields ActivitySongBindingImpl with its list view bound. A view tagged for
 * another layout is refused with IllegalArgumentException. An id that is no layout of this module
 * maps to null. getLayoutId turns a layout tag into its id, or into 0 for an unknown tag.
 */
package com.pelrolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.pelrolin.databinding.ActivitySongBinding;
import com.pelrolin.databinding.ActivitySongBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void mapsLayoutsToBindingsAndTagsBack() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivitySongBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_song);
        assertTrue(binding instanceof ActivitySongBindingImpl);
        assertEquals(R.id.lv_listview, binding.lvListview.getId());

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View wrong = new LinearLayout(activity);
        // Data binding tags a bound root as "layout/<name>_0"; this tag names activity_video, so
        // it does not match activity_song.
        wrong.setTag("layout/activity_video_0");
        try {
            mapper.getDataBinder(null, wrong, R.layout.activity_song);
            fail("a view of another layout must be refused");
        } catch (IllegalArgumentException expected) {
        }
        // An id of no layout of this module is left to the other mappers.
        assertNull(mapper.getDataBinder(null, wrong, R.drawable.ic_more));

        // Tag to layout id; an unknown tag gives 0 rather than throwing.
        assertEquals(R.layout.video_trim, mapper.getLayoutId("layout/video_trim_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
    }
}
