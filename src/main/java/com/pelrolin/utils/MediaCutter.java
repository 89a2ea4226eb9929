package com.pelrolin.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;

import com.pelrolin.db.DatabaseHandler;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Cuts a time range of a media file into a new MPEG-4 file with the platform's extractor and
 * muxer. The coded samples are copied as they are: nothing is re-encoded.
 */
public class MediaCutter {
    public interface Done {
        void onDone(boolean saved);
    }

    /** Set on the UI thread: the copy stops and nothing is saved. */
    public volatile boolean cancelled;

    /** The length of the longest track in ms. */
    public static long duration(String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        // A track without a duration key counts as 0, so a file with none gives 0.
        long us = 0;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            if (format.containsKey(MediaFormat.KEY_DURATION)) {
                us = Math.max(us, format.getLong(MediaFormat.KEY_DURATION));
            }
        }
        extractor.release();
        // Microseconds to milliseconds, truncated: 83999999 gives 83999.
        return us / 1000;
    }

    /**
     * Cuts startMs..endMs of src on a worker thread into "title_time.m4a" (audio track only) or
     * ".mp4" (all tracks) in the "audiofolder" setting, else the app's music or movies folder.
     * Back on the UI thread a kept file is recorded in the history (type 0 audio, 1 video); a
     * failed or cancelled one is removed.
     */
    public void cut(final Activity activity, final String src, String title, final long startMs,
                    final long endMs, final boolean audioOnly, final Done done) {
        String folder = Utils.getInstance(activity).getString("audiofolder");
        File dir = folder != null ? new File(folder) : activity.getExternalFilesDir(
                audioOnly ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        // The current time in ms keeps names apart for one title, e.g. "clip_" followed by the
        // epoch ms.
        final String name = title + "_" + System.currentTimeMillis();
        final File out = new File(dir, name + (audioOnly ? ".m4a" : ".mp4"));
        new Thread(() -> {
            boolean copied;
            try {
                // Milliseconds to microseconds, the unit of the extractor's sample times.
                copy(src, startMs * 1000, endMs * 1000, audioOnly, out);
                copied = true;
            } catch (Exception e) {
                LogUtils.i("cut failed: " + e);
                copied = false;
            }
            final boolean ok = copied;
            activity.runOnUiThread(() -> {
                // Cancel is read again on the UI thread, so a copy that finished just before a
                // cancel is still removed.
                boolean saved = ok && !cancelled;
                if (saved) {
                    new DatabaseHandler(activity).addHistory(name, out.getPath(),
                            Utils.convertDuration(endMs - startMs), audioOnly ? 0 : 1);
                } else {
                    out.delete();
                }
                done.onDone(saved);
            });
        }).start();
    }

    private void copy(String src, long startUs, long endUs, boolean audioOnly, File out) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(src);
        MediaMuxer muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            // target maps each source track to its muxer track, or to -1 for a skipped one.
            int count = extractor.getTrackCount(), kept = 0;
            int[] target = new int[count];
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                boolean keep = !audioOnly || format.getString(MediaFormat.KEY_MIME).startsWith("audio/");
                target[i] = keep ? muxer.addTrack(format) : -1;
                kept += keep ? 1 : 0;
            }
            if (kept == 0) {
                // Thrown before the muxer starts; the finally block still releases both.
                throw new IOException("no track to keep");
            }
            // Every track has to be added before start, since the muxer takes no new tracks
            // afterwards.
            muxer.start();
            // One 1 MiB buffer serves every sample, so each sample has to fit in it.
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // One track at a time: from the sync sample before the start up to the end.
            for (int i = 0; i < count && !cancelled; i++) {
                if (target[i] < 0) continue;
                extractor.selectTrack(i);
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                while (!cancelled) {
                    buffer.clear();
                    int size = extractor.readSampleData(buffer, 0);
                    long time = extractor.getSampleTime();
                    // A negative size means the track is at its end; a sample after endUs also
                    // ends this track.
                    if (size < 0 || time > endUs) break;
                    // Times are shifted so the cut starts at 0. Samples from the sync sample
                    // before startUs are clamped to 0.
                    info.set(0, size, Math.max(0, time - startUs), extractor.getSampleFlags());
                    muxer.writeSampleData(target[i], buffer, info);
                    extractor.advance();
                }
                // Unselecting lets the next track be read on its own.
                extractor.unselectTrack(i);
            }
        } finally {
            muxer.release(); // stops a started muxer
            extractor.release();
        }
    }
}
