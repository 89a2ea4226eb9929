/*
 * Lets the user choose a start and an end within the audio at path and save that range. The range
 * bar spans the whole file, using the length MediaCutter reads, and its listener keeps the times
 * label current. The save button passes the selected bounds to MediaCutter.cut, and its callback
 * either returns to the caller or lets the user try again.
 */
package com.pelrolin.soundfile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrolin.R;
import com.pelrolin.support.RangeSeekBar;
import com.pelrolin.utils.MediaCutter;
import com.pelrolin.utils.Utils;

import java.io.IOException;

/**
 * Audio editor: saves a chosen range of "path" as a new audio file in the history, then returns
 * "finish" true.
 */
public class RingdroidEditActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringdroid_edit);
        final String path = getIntent().getStringExtra("path");
        final String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.edit_title)).setText(title);
        final TextView times = findViewById(R.id.edit_times);
        final RangeSeekBar range = findViewById(R.id.edit_range);
        range.setOnRangeChangedListener((bar, start, end) ->
                times.setText(Utils.convertDuration(start) + " - " + Utils.convertDuration(end)));
        try {
            // If the length cannot be read, the screen shows a message and closes before the save
            // button gets a listener.
            range.setRange(0, MediaCutter.duration(path));
        } catch (IOException e) {
            Toast.makeText(this, R.string.cannot_read, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        findViewById(R.id.edit_save).setOnClickListener(v -> {
            // Disabled while the cut runs so a second tap cannot start another one; it is enabled
            // again only on failure, because success closes the screen.
            v.setEnabled(false);
            new MediaCutter().cut(this, path, title, range.getSelectedStart(), range.getSelectedEnd(), true, saved -> {
                if (saved) {
                    setResult(RESULT_OK, new Intent().putExtra("finish", true));
                    finish();
                } else {
                    v.setEnabled(true);
                    Toast.makeText(this, R.string.not_saved, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
