/*
 * Keeps the two views of R.layout.video_fragment, an AdView banner and a FrameLayout, as final
 * fields assigned once by the subclass constructor. The inflate and bind overloads resolve the
 * layout through ViewDataBinding and cast the result; the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelrolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.pelrolin.R;

public abstract class VideoFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AdView bannerContainer;

    @NonNull
    public final FrameLayout containerView;

    /**
     * VideoFragmentBindingImpl passes 0 for _localFieldCount, so the base tracks no observable
     * fields.
     */
    protected VideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdView bannerContainer, FrameLayout containerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.containerView = containerView;
    }

    @NonNull
    public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree joins root; with false, root only lends layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (VideoFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached with no parent, for callers that add the view later.
        return (VideoFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static VideoFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from R.layout.video_fragment.
        return (VideoFragmentBinding)bind(bindingComponent, view, R.layout.video_fragment);
    }
}
