/*
 * Turns colour strings into ARGB ints, normalising them to upper case with a leading '#' and
 * memoising each parse in a static map. Empty input gives black.
 */
package com.velvilix.util;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Locale;

public class ColorCache {

    private static HashMap<String, Integer> colorCache;
    private static ColorCache instance;

    /**
     * The cache map is created here, so this accessor has to be called before parseColor.
     */
    public static ColorCache getInstance(){
        if(instance == null){
            instance = new ColorCache();
        }

        if(colorCache == null){
            colorCache = new HashMap<>();
        }

        return instance;
    }

    public int parseColor(String colorString){
        int colorInt = Color.BLACK;

        if(FormatUtils.isNotEmpty(colorString)){
            // Normalising first means, for example, "ff0000" and "#FF0000" both become "#FF0000"
            // and share one cache entry.
            colorString = colorString.toUpperCase(Locale.getDefault());
            if(!colorString.startsWith("#")){
                colorString = "#"+colorString;
            }

            if(colorCache.containsKey(colorString)){
                colorInt = colorCache.get(colorString);
            } else {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read;
                // the exception propagates and nothing is cached.
                colorInt = Color.parseColor(colorString);
                colorCache.put(colorString, colorInt);
            }
        }
        return colorInt;
    }

}
