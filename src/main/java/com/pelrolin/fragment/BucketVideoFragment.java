package com.pelrolin.fragment;

import androidx.fragment.app.Fragment;

import com.pelrolin.model.MediaModel;

import java.util.ArrayList;

/**
 * The grid of the device's video folders.
 */
public class BucketVideoFragment extends Fragment {
    private ArrayList<MediaModel> mSelectedVideos = new ArrayList<>();

    public void setCurrentSelectedVideos(ArrayList<MediaModel> selectedVideos) {
        mSelectedVideos = selectedVideos;
    }
}
