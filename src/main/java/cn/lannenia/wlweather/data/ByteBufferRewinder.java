package cn.lannenia.wlweather.data;

import android.support.annotation.NonNull;

import cn.lannenia.wlweather.rewinder.Rewinder;

import java.nio.ByteBuffer;

/**
 * Rewinding only resets the position to 0; limit and contents stay as they are, and the same
 * buffer instance is returned, so all readers share its state.
 */
public class ByteBufferRewinder implements Rewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public static class Factory implements cn.lannenia.wlweather.rewinder.Rewinder.Factory<ByteBuffer> {
        @Override
        @NonNull
        public Rewinder<ByteBuffer> build(ByteBuffer byteBuffer) {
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
    public ByteBuffer rewind() {
        this.buffer.position(0);
        return this.buffer;
    }

    @Override
    public void cleanup() {
    }
}
