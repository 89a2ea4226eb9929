/*
 * Hosts HomeFragment in the container and sends three menu items to the audio list, audio history
 * and video history screens; any other item goes to the superclass.
 */
package com.pelrolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.pelrolin.R;
import com.pelrolin.databinding.ActivityMainBinding;
import com.pelrolin.fragment.HomeFragment;

/**
 * The launcher: shows the home grid, and its menu opens the audio list and the two histories.
 */
public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbar);
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_audio_list) {
            startActivity(new Intent(this, AudioListActivity.class));
        } else if (id == R.id.action_audio_history) {
            startActivity(new Intent(this, AudioHistory.class));
        } else if (id == R.id.action_video_history) {
            startActivity(new Intent(this, VideoHistory.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Each of the three handled items ends here with true; unknown ids have already returned
        // the superclass result.
        return true;
    }
}
