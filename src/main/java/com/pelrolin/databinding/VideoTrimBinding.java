/*
 * Holds typed references to the forty views of R.layout.video_trim. They include two AdViews, a
 * toolbar, a VideoView and a SurfaceView, a RangeSeekBar, two radio groups with four radio
 * buttons, three spinners, and several buttons, labels, layouts and a ProgressBar. Each field is
 * final and set once by the protected constructor, which a subclass calls after finding the views.
 * The inflate overloads and bind resolve R.layout.video_trim through ViewDataBinding and cast to
 * this type, and those without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.pelrolin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.pelrolin.R;
import com.pelrolin.support.RangeSeekBar;

public abstract class VideoTrimBinding extends ViewDataBinding {

    @NonNull
    public final AdView bannerContainer;

    /**
     * A second AdView; the layout holds two banners, bannerContainer and this one.
     */
    @NonNull
    public final AdView bannerContainer2;

    @NonNull
    public final LinearLayout bitLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final Button btnCancelProgress;

    @NonNull
    public final Button btnConvert;

    /**
     * A RelativeLayout, whereas btninfo below is a TextView; the two names differ only in letter
     * case.
     */
    @NonNull
    public final RelativeLayout btnInfo;

    @NonNull
    public final RelativeLayout btnSave;

    /**
     * Distinct from the RelativeLayout btnInfo despite the same letters; this one is a TextView.
     */
    @NonNull
    public final TextView btninfo;

    /**
     * Likewise distinct from btnSave, which is a RelativeLayout.
     */
    @NonNull
    public final TextView btnsave;

    @NonNull
    public final TextView endDur;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final TextView lblLayoutTitle;

    @NonNull
    public final LinearLayout presetLayout;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final RadioButton radioAac;

    @NonNull
    public final RadioButton radioAudio;

    @NonNull
    public final RadioGroup radioConvert;

    @NonNull
    public final RadioGroup radioFormat;

    @NonNull
    public final RadioButton radioMp;

    @NonNull
    public final RadioButton radioVideo;

    @NonNull
    public final ProgressBar secondBar;

    @NonNull
    public final LinearLayout seekLayout;

    /**
     * A RangeSeekBar from com.pelrolin.support, not a framework widget.
     */
    @NonNull
    public final RangeSeekBar seekbarslice;

    @NonNull
    public final LinearLayout sizeLayout;

    @NonNull
    public final Spinner spinBit;

    @NonNull
    public final Spinner spinPreset;

    @NonNull
    public final Spinner spinSize;

    @NonNull
    public final LinearLayout sponserads;

    @NonNull
    public final TextView startDur;

    /**
     * A SurfaceView kept separately from the VideoView held in the field video.
     */
    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final RelativeLayout timeLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * The VideoView itself; videoView further down is a LinearLayout, not a video widget.
     */
    @NonNull
    public final VideoView video;

    @NonNull
    public final ImageView videoControlBtn;

    @NonNull
    public final TextView videoDuration;

    @NonNull
    public final TextView videoTitle;

    /**
     * A LinearLayout despite its name; the video widget is the field video.
     */
    @NonNull
    public final LinearLayout videoView;

    /**
     * Views arrive in the same order as the fields, so any added view needs both a parameter here
     * and an assignment below.
     */
    protected VideoTrimBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdView bannerContainer, AdView bannerContainer2, LinearLayout bitLayout,
        LinearLayout bottomLayout, Button btnCancelProgress, Button btnConvert,
        RelativeLayout btnInfo, RelativeLayout btnSave, TextView btninfo, TextView btnsave,
        TextView endDur, ImageView imgArrow, TextView lblLayoutTitle, LinearLayout presetLayout,
        RelativeLayout progressLayout, TextView progressText, RadioButton radioAac,
        RadioButton radioAudio, RadioGroup radioConvert, RadioGroup radioFormat, RadioButton radioMp,
        RadioButton radioVideo, ProgressBar secondBar, LinearLayout seekLayout,
        RangeSeekBar seekbarslice, LinearLayout sizeLayout, Spinner spinBit, Spinner spinPreset,
        Spinner spinSize, LinearLayout sponserads, TextView startDur, SurfaceView surfaceView,
        RelativeLayout timeLayout, Toolbar toolbar, LinearLayout topLayout, VideoView video,
        ImageView videoControlBtn, TextView videoDuration, TextView videoTitle,
        LinearLayout videoView) {
        // The base keeps the component and root view, and _localFieldCount sets how many
        // observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.bannerContainer2 = bannerContainer2;
        this.bitLayout = bitLayout;
        this.bottomLayout = bottomLayout;
        this.btnCancelProgress = btnCancelProgress;
        this.btnConvert = btnConvert;
        this.btnInfo = btnInfo;
        this.btnSave = btnSave;
        this.btninfo = btninfo;
        this.btnsave = btnsave;
        this.endDur = endDur;
        this.imgArrow = imgArrow;
        this.lblLayoutTitle = lblLayoutTitle;
        this.presetLayout = presetLayout;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.radioAac = radioAac;
        this.radioAudio = radioAudio;
        this.radioConvert = radioConvert;
        this.radioFormat = radioFormat;
        this.radioMp = radioMp;
        this.radioVideo = radioVideo;
        this.secondBar = secondBar;
        this.seekLayout = seekLayout;
        this.seekbarslice = seekbarslice;
        this.sizeLayout = sizeLayout;
        this.spinBit = spinBit;
        this.spinPreset = spinPreset;
        this.spinSize = spinSize;
        this.sponserads = sponserads;
        this.startDur = startDur;
        this.surfaceView = surfaceView;
        this.timeLayout = timeLayout;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.video = video;
        this.videoControlBtn = videoControlBtn;
        this.videoDuration = videoDuration;
        this.videoTitle = videoTitle;
        this.videoView = videoView;
    }

    @NonNull
    public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes R.layout.video_trim is registered to a VideoTrimBinding subclass.
        return (VideoTrimBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_trim, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return (VideoTrimBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_trim, null, false, bindingComponent);
    }

    @NonNull
    public static VideoTrimBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoTrimBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from R.layout.video_trim instead of inflating a new one.
        return (VideoTrimBinding)bind(bindingComponent, view, R.layout.video_trim);
    }
}
