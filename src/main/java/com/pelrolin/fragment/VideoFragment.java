/*
 * Lists one folder's videos, or every video, in a searchable grid that shows which are selected.
 * onCreateView reads the folder name and the current selection from its arguments. It then queries
 * the media store for file paths and durations, drops rows whose file no longer exists, and builds
 * a MediaModel with a thumbnail for each remaining row. GridViewAdapter shows that list and
 * refilters it as the search text changes.
 */
package com.pelrolin.fragment;

import android.database.Cursor;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelrolin.R;
import com.pelrolin.adapter.GridViewAdapter;
import com.pelrolin.databinding.ViewGridLayoutMediaChooserBinding;
import com.pelrolin.model.MediaModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The grid of a folder's videos ("name" argument; all videos without it). Videos listed in the
 * "selectedVideos" argument show checked; the search field filters by path.
 */
public class VideoFragment extends Fragment {
    ViewGridLayoutMediaChooserBinding binding;
    /**
     * Kept in a field so the search watcher, created after the adapter, can reach it.
     */
    private GridViewAdapter mAdapter;

    /**
     * Implemented by the host to hear about selection changes.
     */
    public interface OnVideoSelectedListener {
        void onVideoSelected(MediaModel video);

        void onVideoUnselected(MediaModel video);

        void onVideoSelectedCount(int videoCount);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_grid_layout_media_chooser, container, false);

        // getArguments is not checked for null, so the fragment must be created with a Bundle, and
        // that Bundle must carry a selectedVideos list, which is iterated without a check.
        String name = getArguments().getString("name");
        // Selection is matched by file path only: a row is checked when its path equals the url of
        // any selected MediaModel.
        ArrayList<String> selected = new ArrayList<>();
        for (MediaModel model : getArguments().<MediaModel>getParcelableArrayList("selectedVideos")) {
            selected.add(model.url);
        }

        ArrayList<MediaModel> videos = new ArrayList<>();
        // When name is null, both the selection and its argument are null, so every video is
        // returned. Otherwise only rows whose BUCKET_DISPLAY_NAME equals name are returned, which
        // can include several folders that share a display name.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                name == null ? null : MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?",
                name == null ? null : new String[]{name}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String url = cursor.getString(0);
                // Rows whose file is gone are left out.
                if (new File(url).exists()) {
                    MediaModel model = new MediaModel(url, selected.contains(url));
                    // The media store gives the duration in milliseconds, the unit MediaModel
                    // keeps.
                    model.videoDuration = cursor.getLong(1);
                    model.thumbnail = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
                    videos.add(model);
                }
            }
            cursor.close();
        }

        // The adapter's context is the hosting VideoActivity: opening a video calls its FinishAct.
        mAdapter = new GridViewAdapter(getActivity(), R.layout.view_grid_item_media_chooser, videos, true);
        binding.gridView.setAdapter(mAdapter);
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change refilters with the whole current text, not only the edited part.
                mAdapter.filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return binding.getRoot();
    }
}
