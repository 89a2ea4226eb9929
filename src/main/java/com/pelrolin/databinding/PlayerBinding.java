/*
 * Holds typed references to the seventeen views of R.layout.player, among them the toolbar, song
 * labels, seek bar, play, repeat and shuffle buttons, and an ad view. The static inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal, and bind wraps a view already
 * inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Every field is final and
 * is assigned once in the constructor, which the implementing subclass calls with the views it has
 * looked up.
 */
package com.pelrolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.pelrolin.R;

public abstract class PlayerBinding extends ViewDataBinding {

    @NonNull
    public final AdView bannerContainer;

    @NonNull
    public final ImageButton btnPlay;

    @NonNull
    public final ImageButton btnRepeat;

    @NonNull
    public final ImageButton btnShuffle;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView duration;

    @NonNull
    public final LinearLayout play;

    @NonNull
    public final LinearLayout playerFooterBg;

    @NonNull
    public final LinearLayout playerHeaderBg;

    @NonNull
    public final TextView songCurrentDurationLabel;

    @NonNull
    public final SeekBar songProgressBar;

    @NonNull
    public final TextView songTitle;

    @NonNull
    public final TextView songTotalDurationLabel;

    @NonNull
    public final LinearLayout sponserads;

    @NonNull
    public final LinearLayout timerDisplay;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Views arrive in field order, not layout order, and the subclass picks each one from the slot
     * its id was mapped to. A new view therefore needs a parameter and an assignment here as well
     * as an entry in that mapping.
     */
    protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdView bannerContainer, ImageButton btnPlay, ImageButton btnRepeat,
        ImageButton btnShuffle, CardView card, TextView duration, LinearLayout play,
        LinearLayout playerFooterBg, LinearLayout playerHeaderBg,
        TextView songCurrentDurationLabel, SeekBar songProgressBar, TextView songTitle,
        TextView songTotalDurationLabel, LinearLayout sponserads, LinearLayout timerDisplay,
        TextView title, Toolbar toolbar) {
        // _localFieldCount tells the base how many observable fields to track; PlayerBindingImpl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.btnPlay = btnPlay;
        this.btnRepeat = btnRepeat;
        this.btnShuffle = btnShuffle;
        this.card = card;
        this.duration = duration;
        this.play = play;
        this.playerFooterBg = playerFooterBg;
        this.playerHeaderBg = playerHeaderBg;
        this.songCurrentDurationLabel = songCurrentDurationLabel;
        this.songProgressBar = songProgressBar;
        this.songTitle = songTitle;
        this.songTotalDurationLabel = songTotalDurationLabel;
        this.sponserads = sponserads;
        this.timerDisplay = timerDisplay;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding registered for R.layout.player.
        return (PlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.player, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return (PlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.player, null, false, bindingComponent);
    }

    @NonNull
    public static PlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Treats the given view as the layout root instead of inflating a new one.
        return (PlayerBinding)bind(bindingComponent, view, R.layout.player);
    }
}
