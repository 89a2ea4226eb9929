/*
 * Hosts the video-browsing screen: it inflates a data-bound layout, places a single
 * BucketVideoFragment into its container through the child fragment manager, asks for both
 * location permissions on Android 6.0 and later, and loads a banner ad. The child fragment is
 * built lazily and cached in mBucketVideoFragment, seeded with the mSelectedVideos list, so the
 * direct transaction and the pager adapter both get the same instance. onResume hides the banner
 * when the connectivity check reports no connection.
 */
package com.pelrolin.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrolin.R;
import com.pelrolin.databinding.VideoFragmentBinding;
import com.pelrolin.model.MediaModel;
import com.pelrolin.support.ConnectivityChecker;
import com.pelrolin.utils.Utils;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class VideoListFragment extends Fragment {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private BucketVideoFragment mBucketVideoFragment;
    /**
     * Handed to the bucket fragment when it is first created; it starts empty and is never
     * reassigned here, so the null check in getBucketVideoFragment always passes.
     */
    private ArrayList<MediaModel> mSelectedVideos = new ArrayList<MediaModel>();

    VideoFragmentBinding binding;
    private AdView mAdView;
    LinearLayout nativeAdContainer;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    ConnectivityChecker con;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.video_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Utils.getInstance(getActivity()).Analytics(getString(R.string.analytic_video));


        // The child manager ties the nested fragment to this fragment's lifecycle rather than the
        // activity's.
        mFragmentManager = getChildFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // replace removes whatever fragment already sits in containerView, so running this again
        // does not stack a second copy.
        mFragmentTransaction.replace(R.id.containerView, getBucketVideoFragment()).commit();

        // Runtime permission requests exist only from API 23; on older versions, manifest
        // permissions are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Both permissions are requested together under Utils.RC_LOCATION, fine first and
                // coarse second, and the result arrays follow that order.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Utils.RC_LOCATION);
            }
        }

        // getView() is non-null here because onActivityCreated runs after onCreateView has
        // returned the root view.
        mAdView = getView().findViewById(R.id.banner_container);
        // Registering a test device id makes that device receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("8D651A33318EDA6707F1ED91C44AC3BB").build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Indexes 0 and 1 match fine and coarse location in request order; the check assumes both
        // entries are present.
        if (requestCode == Utils.RC_LOCATION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

    @Override
    public void onResume() {
        // A fresh checker is built on every resume, so connectivity is evaluated again each time
        // the screen returns.
        con = new ConnectivityChecker(getActivity());
        // The banner is only ever hidden here; nothing in this method makes it visible again once
        // a connection comes back.
        if (!con.isConnected()) {
            binding.bannerContainer.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Returns the cached child if one exists; otherwise creates it once and passes it the
     * selected-videos list, so every caller shares one instance.
     */
    private BucketVideoFragment getBucketVideoFragment() {
        if (mBucketVideoFragment != null) {
            return mBucketVideoFragment;
        }

        mBucketVideoFragment = new BucketVideoFragment();
        if (mSelectedVideos != null)
            mBucketVideoFragment.setCurrentSelectedVideos(mSelectedVideos);

        return mBucketVideoFragment;
    }


    /**
     * Pager adapter exposing exactly one page, the shared bucket fragment, titled "video".
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {


        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position is ignored because getCount returns 1, so only position 0 is ever
            // requested.
            return getBucketVideoFragment();
        }

        @Override
        public int getCount() {
            return  1;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return "video";
        }
    }

}
