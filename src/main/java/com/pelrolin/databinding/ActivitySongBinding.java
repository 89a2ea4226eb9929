package com.pelrolin.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

/**
 * Typed access to the views code reads in the layout of the song and history list screens.
 */
public abstract class ActivitySongBinding extends ViewDataBinding {

    @NonNull
    public final AdView bannerContainer;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ListView lvListview;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments follow alphabetical order and must match the casts in ActivitySongBindingImpl.
     */
    protected ActivitySongBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdView bannerContainer, ProgressBar loadingBar, ListView lvListview, Toolbar toolbar) {
        // The fields are set only after super returns, so the base constructor never sees them.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field keeps the view that was found at bind time, and is never reassigned.
        this.bannerContainer = bannerContainer;
        this.loadingBar = loadingBar;
        this.lvListview = lvListview;
        this.toolbar = toolbar;
    }
}
