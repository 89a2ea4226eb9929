package com.pelrolin.fragment;

import androidx.fragment.app.Fragment;

import com.pelrolin.model.MediaModel;

/**
 * The grid of a folder's videos.
 */
public class VideoFragment extends Fragment {

    /**
     * Implemented by the host to hear about selection changes.
     */
    public interface OnVideoSelectedListener {
        void onVideoSelected(MediaModel video);

        void onVideoUnselected(MediaModel video);

        void onVideoSelectedCount(int videoCount);
    }
}
