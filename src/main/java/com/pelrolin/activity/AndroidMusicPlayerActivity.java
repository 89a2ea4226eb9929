/*
 * Plays the file named by the intent's "path" extra with MediaPlayer and mirrors its progress on a
 * seek bar. onCreate prepares the player synchronously, wires the seek bar, play and repeat
 * buttons, then starts playback. showPlaying keeps the play icon and the 500 ms tick in step with
 * the player state. onDestroy stops the tick and releases the player, and each finish call returns
 * "finish" false to the caller.
 */
package com.pelrolin.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.pelrolin.R;
import com.pelrolin.databinding.PlayerBinding;
import com.pelrolin.utils.LogUtils;
import com.pelrolin.utils.Utils;

import java.io.IOException;

/**
 * Plays one history item ("path", "title", "duration") with play/pause, seek and repeat.
 */
public class AndroidMusicPlayerActivity extends AppCompatActivity {
    PlayerBinding binding;
    /**
     * Created with the activity; setDataSource and prepare in onCreate must run before any start
     * or getDuration call.
     */
    MediaPlayer player = new MediaPlayer();
    final Handler handler = new Handler(Looper.getMainLooper());
    /** Moves the seek bar on with the playback while it plays. */
    final Runnable tick = new Runnable() {
        // Reschedules itself every 500 ms so the bar follows playback; the loop ends only when
        // showPlaying or onDestroy removes it.
        public void run() {
            binding.songProgressBar.setProgress(player.getCurrentPosition());
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.player);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        binding.songTitle.setText(intent.getStringExtra("title"));
        binding.title.setText(intent.getStringExtra("title"));
        binding.duration.setText(intent.getStringExtra("duration"));
        binding.btnShuffle.setVisibility(View.GONE);
        binding.bannerContainer.loadAd(new AdRequest.Builder().build());
        try {
            player.setDataSource(intent.getStringExtra("path"));
            // prepare blocks until the file is ready; a path that cannot be read lands in the
            // catch and closes the screen before any button is wired.
            player.prepare();
        } catch (IOException e) {
            LogUtils.i("cannot play " + e);
            finish();
            return;
        }
        // The bar's range is in milliseconds, so progress passes straight to seekTo; a 3-minute
        // track gives a max of 180000.
        binding.songProgressBar.setMax(player.getDuration());
        binding.songTotalDurationLabel.setText(Utils.convertDuration(player.getDuration()));
        binding.songCurrentDurationLabel.setText(Utils.convertDuration(0));
        binding.songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress set by the tick also arrives here, but only user drags seek, so the
                // tick never moves playback back to where it just was.
                if (fromUser) {
                    player.seekTo(progress);
                }
                binding.songCurrentDurationLabel.setText(Utils.convertDuration(progress));
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // At the end of a non-looping track the icon returns to play and the tick stops.
        player.setOnCompletionListener(mp -> showPlaying(false));
        binding.btnPlay.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            // State is read after the toggle, so the icon matches what the player is actually
            // doing.
            showPlaying(player.isPlaying());
        });
        // The dimmed alpha marks repeat as off, matching a new MediaPlayer, which does not loop.
        binding.btnRepeat.setAlpha(0.4f);
        binding.btnRepeat.setOnClickListener(v -> {
            player.setLooping(!player.isLooping());
            v.setAlpha(player.isLooping() ? 1f : 0.4f);
        });
        player.start();
        showPlaying(true);
    }

    /** Shows the button of the other state and runs the seek-bar tick only while playing. */
    void showPlaying(boolean playing) {
        binding.btnPlay.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
        // Removing first keeps at most one tick queued, even when showPlaying(true) runs twice in
        // a row.
        handler.removeCallbacks(tick);
        if (playing) {
            handler.post(tick);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** AudioHistory reads "finish": false, the player changed nothing. */
    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("finish", false));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The tick is removed before release, so no queued run calls into a released player.
        handler.removeCallbacks(tick);
        player.release();
        super.onDestroy();
    }
}
