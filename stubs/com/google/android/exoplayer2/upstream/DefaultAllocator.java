/* Stand-in for ExoPlayer (not served): the buffer pool settings of a load control. */
package com.google.android.exoplayer2.upstream;

/**
 * Only keeps its settings and hands out no buffers, unlike the library's allocator.
 */
public final class DefaultAllocator {
    private final boolean trimOnReset;
    private final int individualAllocationSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
    }
}
