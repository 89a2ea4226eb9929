package com.pelrolin.support;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters the layouts use.
 */
public class Bindings {

    /**
     * Applies a font added to FontCache by name; an unknown name leaves the typeface as it is.
     */
    @BindingAdapter({"font"})
    public static void setFont(TextView textView, String fontName) {
        // Looked up on every bind, so a font added to FontCache later applies on the next rebind.
        android.graphics.Typeface typeface = FontCache.getInstance().get(fontName);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
