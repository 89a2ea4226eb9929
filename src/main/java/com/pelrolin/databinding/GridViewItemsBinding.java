package com.pelrolin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views of one grid item card: its inner layouts, the icon and the two texts.
 */
public abstract class GridViewItemsBinding extends ViewDataBinding {

    /**
     * All five fields are final and set only in the constructor.
     */
    @NonNull
    public final RelativeLayout gridViewItems;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView textView;

    /**
     * Arguments follow alphabetical order and must match the casts in GridViewItemsBindingImpl.
     */
    protected GridViewItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout gridViewItems, ImageView imageView, LinearLayout layout, TextView message,
        TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument goes to the field of the same name. Because message and textView share a
        // type, swapping them in the subclass call still compiles but crosses the fields.
        this.gridViewItems = gridViewItems;
        this.imageView = imageView;
        this.layout = layout;
        this.message = message;
        this.textView = textView;
    }
}
