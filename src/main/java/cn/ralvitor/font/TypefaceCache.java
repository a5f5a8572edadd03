/*
 * Caches Typeface objects created from asset files, keyed by asset name, so each name reaches
 * createFromAsset at most once per process. All reads and writes happen under a lock on
 * assetCache.
 */
package cn.ralvitor.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * typeface cache util
 */
public final class TypefaceCache {

    private static final Map<String, Typeface> assetCache = new HashMap<>();
    private static final Map<Typeface, Object> typefaceTags = new HashMap<>();

    public static Typeface loadTypeface(AssetManager assets, String assetName) {
        synchronized (assetCache) {
            try {
                if (!assetCache.containsKey(assetName)) {
                    Typeface face = Typeface.createFromAsset(assets, assetName);
                    assetCache.put(assetName, face);
                    return face;
                } else {
                    return assetCache.get(assetName);
                }
            } catch (Exception e) {
                Log.w("TypeFace", "Can't create asset from " + assetName + ". Make sure you have passed in the correct path and file name.", e);
                // Storing null makes containsKey true, so later calls for the same name return
                // null at once instead of retrying the decode.
                assetCache.put(assetName, null);
                return null;
            }
        }
    }

}
