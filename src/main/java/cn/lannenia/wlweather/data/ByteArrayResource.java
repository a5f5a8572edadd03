/*
 * Wraps a byte array as a Glide Resource, with its size taken from the array length and nothing to
 * release on recycle.
 */
package cn.lannenia.wlweather.data;

import android.support.annotation.NonNull;

import cn.lannenia.wlweather.image.Preconditions;
import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] data) {
        Preconditions.checkNotNull(data);
        this.bytes = data;
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        // The size is the array length in bytes, which Glide uses when it counts the memory this
        // resource takes.
        return this.bytes.length;
    }

    @Override
    @NonNull
    public byte[] get() {
        return this.bytes;
    }

    /**
     * Nothing to free: the array is just dropped when no longer referenced.
     */
    @Override
    public void recycle() {
    }
}
