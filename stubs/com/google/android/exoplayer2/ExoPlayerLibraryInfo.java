/* Stand-in for ExoPlayer (not served): the names of the player modules in use. */
package com.google.android.exoplayer2;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ExoPlayerLibraryInfo {
    private static final Set<String> registeredModules = new LinkedHashSet<>();

    private ExoPlayerLibraryInfo() {
    }

    /**
     * Only stores the name; the library also lets the list be read back.
     */
    public static synchronized void registerModule(String name) {
        registeredModules.add(name);
    }
}
