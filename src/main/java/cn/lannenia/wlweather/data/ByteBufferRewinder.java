/*
 * Gives Glide a ByteBuffer that each reader can read again from the start; the nested Factory
 * makes one rewinder for each buffer Glide asks for.
 */
package cn.lannenia.wlweather.data;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        @NonNull
        public DataRewinder<ByteBuffer> build(ByteBuffer byteBuffer) {
            return new ByteBufferRewinder(byteBuffer);
        }

        @Override
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    @NonNull
    public ByteBuffer rewindAndGet() {
        // Resetting the position to 0 lets a second decoder read the same bytes after an earlier
        // reader moved the position forward; the limit is left unchanged.
        this.buffer.position(0);
        return this.buffer;
    }

    /**
     * The buffer holds no stream or handle, so there is nothing to close.
     */
    @Override
    public void cleanup() {
    }
}
