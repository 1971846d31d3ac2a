package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * A callback that notifies listeners when a load has finished or failed.
 */
public interface DataFetcherCallback {
    void onDataReady(DigestUpdatable key, Object data, v60 fetcher, DataSource dataSource, DigestUpdatable attemptedKey);

    /**
     * Failure reports the exception in place of data and attemptedKey.
     */
    void onLoadFailed(DigestUpdatable key, Exception e, v60 fetcher, DataSource dataSource);
}
