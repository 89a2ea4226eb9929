/*
 * Shows a video with a range slider and cuts the chosen span through MediaCutter. onCreate reads
 * the "path" and "name" extras, asks MediaCutter for the length that bounds the slider, and sets
 * up playback. convert hands the range and the audio or video choice to MediaCutter and reacts to
 * the saved flag it reports. The cutter field is shared with the cancel button, which sets its
 * cancelled flag while a cut runs.
 */
package com.pelrolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.pelrolin.R;
import com.pelrolin.databinding.VideoTrimBinding;
import com.pelrolin.utils.MediaCutter;
import com.pelrolin.utils.Utils;

import java.io.File;
import java.io.IOException;

/**
 * Plays a video and cuts a chosen range of it to audio (.m4a) or video (.mp4), then shows the
 * matching history.
 */
public class VideoTrimActivity extends AppCompatActivity {
    VideoTrimBinding binding;
    String path, name;
    /**
     * Replaced by a fresh instance on each convert, so the cancel button acts on the latest cut.
     */
    MediaCutter cutter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.video_trim);
        path = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(name);
        binding.bannerContainer.loadAd(new AdRequest.Builder().build());
        binding.bannerContainer2.loadAd(new AdRequest.Builder().build());

        long length;
        try {
            // A file whose length cannot be read ends the screen here, before the slider or the
            // video view is set up.
            length = MediaCutter.duration(path);
        } catch (IOException e) {
            Toast.makeText(this, R.string.cannot_read, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        binding.videoTitle.setText(new File(path).getName());
        binding.videoDuration.setText(Utils.convertDuration(length));
        // Set before setRange, so any listener call that setRange makes already fills the start
        // and end labels.
        binding.seekbarslice.setOnRangeChangedListener((bar, start, end) -> {
            binding.startDur.setText(Utils.convertDuration(start));
            binding.endDur.setText(Utils.convertDuration(end));
        });
        binding.seekbarslice.setRange(0, length);

        binding.video.setVideoPath(path);
        binding.videoControlBtn.setImageResource(android.R.drawable.ic_media_play);
        binding.videoControlBtn.setOnClickListener(v -> {
            if (binding.video.isPlaying()) {
                binding.video.pause();
            } else {
                binding.video.start();
            }
            binding.videoControlBtn.setImageResource(binding.video.isPlaying()
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        });

        binding.btnConvert.setOnClickListener(v -> convert());
        binding.btnSave.setOnClickListener(v -> convert());
        binding.btnCancelProgress.setOnClickListener(v -> cutter.cancelled = true);
    }

    /** Cuts the chosen range off the UI thread; the overlay blocks the screen meanwhile. */
    void convert() {
        // Read once here, so the callback uses the choice made when the cut started even if the
        // radio button changes later.
        final boolean audio = binding.radioAudio.isChecked();
        // Playback stops while the overlay covers the screen.
        binding.video.pause();
        binding.progressLayout.setVisibility(View.VISIBLE);
        cutter = new MediaCutter();
        cutter.cut(this, path, name, binding.seekbarslice.getSelectedStart(),
                binding.seekbarslice.getSelectedEnd(), audio, saved -> {
                    binding.progressLayout.setVisibility(View.GONE);
                    if (saved) {
                        startActivity(new Intent(this, audio ? AudioHistory.class : VideoHistory.class));
                        finish();
                    } else {
                        Toast.makeText(this, R.string.not_saved, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
