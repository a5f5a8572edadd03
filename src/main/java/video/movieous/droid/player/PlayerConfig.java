/*
 * Holds one process-wide DataSource.Factory provider that players read when they build their media
 * sources. The class has only static members and cannot be instantiated.
 */
package video.movieous.droid.player;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Player-wide settings: where the players read network media through. With no provider set,
 * media are read straight from their URL.
 */
public final class PlayerConfig {

    public interface DataSourceFactoryProvider {
        /**
         * Called with the user agent and an optional transfer listener, it must return a factory
         * and never null.
         */
        @NonNull
        DataSource.Factory createDataSource(@NonNull String userAgent, @Nullable TransferListener listener);
    }

    /**
     * This is volatile so a provider set on one thread is seen by players created on another.
     */
    private static volatile DataSourceFactoryProvider sDataSourceFactoryProvider;

    private PlayerConfig() {
    }

    /**
     * Passing null clears the provider.
     */
    public static void setDataSourceFactoryProvider(DataSourceFactoryProvider provider) {
        sDataSourceFactoryProvider = provider;
    }

    @Nullable
    public static DataSourceFactoryProvider getDataSourceFactoryProvider() {
        return sDataSourceFactoryProvider;
    }
}
