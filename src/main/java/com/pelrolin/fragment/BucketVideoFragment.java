/*
 * Shows one grid tile per video folder on the device and opens VideoActivity for the tapped
 * folder. onCreateView reads every video's folder id, folder name and file path from the media
 * store. It builds one thumbnail per folder before the grid is shown, appending it to thumbs in
 * step with buckets so the adapter can use one position for both lists. The list given to
 * setCurrentSelectedVideos is passed on to VideoActivity with each click.
 */
package com.pelrolin.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelrolin.R;
import com.pelrolin.activity.VideoActivity;
import com.pelrolin.databinding.ViewGridLayoutMediaChooserBinding;
import com.pelrolin.model.BucketEntry;
import com.pelrolin.model.MediaModel;

import java.util.ArrayList;

/**
 * The grid of the device's video folders; a folder opens VideoActivity with its videos.
 */
public class BucketVideoFragment extends Fragment {
    /**
     * Starts empty so a click before setCurrentSelectedVideos still sends a list. The setter
     * stores the caller's list itself, so later changes to that list are sent too.
     */
    private ArrayList<MediaModel> mSelectedVideos = new ArrayList<>();
    ViewGridLayoutMediaChooserBinding binding;

    public void setCurrentSelectedVideos(ArrayList<MediaModel> selectedVideos) {
        mSelectedVideos = selectedVideos;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_grid_layout_media_chooser, container, false);
        // Folders are not filtered.
        binding.search.setVisibility(View.GONE);

        // One entry per bucket id (BucketEntry.equals), keeping the first video met as its cover.
        final ArrayList<BucketEntry> buckets = new ArrayList<>();
        final ArrayList<Bitmap> thumbs = new ArrayList<>();
        // There is no selection and no sort order, so every video row is read in the provider's
        // default order, and that order decides which video becomes a folder's cover.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                BucketEntry entry = new BucketEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
                // Both lists grow here and nowhere else, which keeps thumbs.get(position) matching
                // buckets.get(position) in getView.
                if (!buckets.contains(entry)) {
                    buckets.add(entry);
                    // Each thumbnail is decoded during onCreateView. createVideoThumbnail can
                    // return null, and setImageBitmap(null) then leaves that tile without an
                    // image.
                    thumbs.add(ThumbnailUtils.createVideoThumbnail(entry.bucketUrl, MediaStore.Video.Thumbnails.MINI_KIND));
                }
            }
            cursor.close();
        }

        binding.gridView.setAdapter(new ArrayAdapter<BucketEntry>(getActivity(), R.layout.view_grid_bucket_item_media_chooser, buckets) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is reused as it is; its text and image are overwritten below, so
                // nothing from its previous position remains.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.view_grid_bucket_item_media_chooser, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.nameTextViewFromMediaChooserBucketRowView)).setText(buckets.get(position).bucketName);
                ((ImageView) convertView.findViewById(R.id.image_thumb)).setImageBitmap(thumbs.get(position));
                return convertView;
            }
        });
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // VideoActivity gets the folder's display name rather than its id, together with
                // isFromBucket true and the current selection list.
                startActivity(new Intent(getActivity(), VideoActivity.class)
                        .putExtra("name", buckets.get(position).bucketName)
                        .putExtra("isFromBucket", true)
                        .putParcelableArrayListExtra("selectedVideos", mSelectedVideos));
            }
        });
        return binding.getRoot();
    }
}
