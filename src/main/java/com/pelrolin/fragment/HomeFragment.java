/*
 * Builds the home screen as a grid with a single tile. Tapping a tile replaces this fragment with
 * the video list. The tile list is built again on each onCreateView and given to HomeAdapter with
 * the grid item layout.
 */
package com.pelrolin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelrolin.R;
import com.pelrolin.adapter.HomeAdapter;
import com.pelrolin.databinding.ViewGridLayoutHomeBinding;
import com.pelrolin.model.HomeItem;

import java.util.ArrayList;

/**
 * The home grid: one "Video" tile that opens the video picker.
 */
public class HomeFragment extends Fragment {
    ViewGridLayoutHomeBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_grid_layout_home, container, false);
        ArrayList<HomeItem> items = new ArrayList<>();
        // The label is a literal string and the icon a drawable id; HomeAdapter decides how they
        // are drawn.
        items.add(new HomeItem("Video", R.drawable.videoplayer));
        binding.gridView.setAdapter(new HomeAdapter(getActivity(), R.layout.grid_view_items, items));
        // The listener ignores position, so any tile added to items would also open
        // VideoListFragment.
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker takes MainActivity's container; back returns to this grid.
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.container, new VideoListFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        return binding.getRoot();
    }
}
