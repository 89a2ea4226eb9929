/*
 * Shows a single VideoFragment beneath a toolbar and a banner ad, and gives that fragment its
 * starting selection from the launching intent. onCreate reads the intent's "selectedVideos" list
 * and "name" before getVideoFragment builds the fragment's arguments, so the fragment receives
 * whatever list was read first. The activity is also the fragment's selection listener, and an
 * EventListener whose FinishAct closes the screen. The up arrow and FinishAct both end the
 * activity with finish().
 */
package com.pelrolin.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrolin.R;
import com.pelrolin.databinding.ActivityVideoBinding;
import com.pelrolin.fragment.VideoFragment;
import com.pelrolin.interfaces.EventListener;
import com.pelrolin.model.MediaModel;
import com.pelrolin.support.ConnectivityChecker;

import java.util.ArrayList;

public class VideoActivity extends AppCompatActivity implements VideoFragment.OnVideoSelectedListener, EventListener {
    ActivityVideoBinding binding;
    /**
     * Starts empty and is replaced only when the intent carries a "selectedVideos" list, so it is
     * never null when getVideoFragment reads it.
     */
    private ArrayList<MediaModel> mCurrentSelectedVideos = new ArrayList<>();
    private ArrayList<MediaModel> mCurrentSelectedImages = new ArrayList<>();
    private ArrayList<MediaModel> mSelectedVideos = new ArrayList<>();
    /**
     * Cached by getVideoFragment, so every later call returns this same instance instead of
     * building new arguments.
     */
    private VideoFragment mVideoFragment;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    private AdView mAdmobView;
    ConnectivityChecker con;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video);

        binding.toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title is wrapped in a font tag so the toolbar shows it in white; the intent's "name"
        // gets the same wrapping further down.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.video) + "</font>"));
        mAdmobView = findViewById(R.id.banner_container);
        // Only onAdLoaded changes the banner's visibility, setting it to visible; a failed request
        // does nothing, so the banner keeps its laid-out visibility.
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("8D651A33318EDA6707F1ED91C44AC3BB").
                build();
        mAdmobView.loadAd(adRequest);
        mAdmobView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdmobView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }
        });

        // When the caller passes a selection, its "name" extra replaces the default title and the
        // list replaces the empty one. With an empty list, neither the count callback nor the
        // per-item callback runs.
        if (getIntent().getParcelableArrayListExtra("selectedVideos") != null) {
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getIntent().getStringExtra("name") + "</font>"));
            mCurrentSelectedVideos = getIntent().getParcelableArrayListExtra("selectedVideos");
            if (mCurrentSelectedVideos.size() > 0) {
                onVideoSelectedCount(mCurrentSelectedVideos.size());
                for (MediaModel model : mCurrentSelectedVideos) {
                    onVideoSelected(model);
                }
            }
        }
        mFragmentManager = getSupportFragmentManager();
        // A recreated screen keeps the fragment its manager restored.
        if (savedInstanceState == null) {
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.replace(R.id.containerView, getVideoFragment()).commit();
        }
    }

    /**
     * Builds the fragment once and caches it. Its arguments take the intent's "name" only when
     * "isFromBucket" is true, and always take mCurrentSelectedVideos, which may be an empty list.
     * The list must already be read from the intent, as onCreate does before calling this.
     */
    private VideoFragment getVideoFragment() {
        if (mVideoFragment != null) {
            return mVideoFragment;
        }

        boolean isFromBucket = getIntent() != null && getIntent().getBooleanExtra("isFromBucket", false);
        mVideoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        if (isFromBucket) {
            bundle.putString("name", getIntent().getStringExtra("name"));
        }
        if (mCurrentSelectedVideos != null) {
            bundle.putParcelableArrayList("selectedVideos", mCurrentSelectedVideos);
        }

        mVideoFragment.setArguments(bundle);
        return mVideoFragment;
    }

    @Override
    public void onVideoSelected(MediaModel video) {

    }

    @Override
    public void onVideoUnselected(MediaModel video) {

    }

    /**
     * Chooses the videos_tab string for a count above zero, and the video string for zero or
     * below.
     */
    @Override
    public void onVideoSelectedCount(int videoCount) {
        String title;
        if (videoCount > 0) {
            title = getResources().getString(R.string.videos_tab);

        } else {
            title = getResources().getString(R.string.video);
        }
    }
    @Override
    protected void onResume() {
        // A new checker is created on every resume, so connectivity is checked each time the
        // screen returns to the front.
        con = new ConnectivityChecker(this);
        con.isConnected();
        super.onResume();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every item as handled; only the home (up) item acts, by closing the screen.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;}
        return true;
    }
    @Override
    public void FinishAct() {
        finish();
    }
}
