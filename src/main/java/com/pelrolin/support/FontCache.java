package com.pelrolin.support;

import android.graphics.Typeface;

import com.pelrolin.main.MainApplication;

import java.util.HashMap;

/**
 * Maps font names to files under assets/fonts; each Typeface is loaded once, on its first use.
 */
public class FontCache {
    private static final FontCache INSTANCE = new FontCache();

    private final HashMap<String, String> fontFiles = new HashMap<>();
    private final HashMap<String, Typeface> typefaces = new HashMap<>();

    public static FontCache getInstance() {
        return INSTANCE;
    }

    public synchronized void addFont(String name, String fontFile) {
        fontFiles.put(name, fontFile);
        // A re-added name drops its cached Typeface, so the next get loads the new file.
        typefaces.remove(name);
    }

    /**
     * Returns null for a name that was never added.
     */
    public synchronized Typeface get(String name) {
        Typeface typeface = typefaces.get(name);
        String fontFile = fontFiles.get(name);
        // A Typeface is created only for a name with a file; an unknown name gives null and
        // nothing is cached for it.
        if (typeface == null && fontFile != null) {
            typeface = Typeface.createFromAsset(MainApplication.getGlobalContext().getAssets(), "fonts/" + fontFile);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
