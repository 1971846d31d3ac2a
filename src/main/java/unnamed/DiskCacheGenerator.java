/*
 * Looks up cached files on disk for a list of source keys and starts a fetch for the first file
 * that a registered model loader can load. startNextLoad walks the keys in order and builds a
 * SignedCacheKey from each key and the helper's signature. For each cache hit it tries the
 * registry's model loaders for that file. Progress lives in sourceIdIndex and modelLoaderIndex, so
 * repeated calls resume where the last one stopped. Fetch results come back through onDataReady or
 * onLoadFailed and go to the callback, tagged as disk-cache data with the current key.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

public final class DiskCacheGenerator implements Cancellable, FetcherCallback {
    public final DataFetcherCallback callback;
    public final List<DigestUpdatable> cacheKeys;
    public final DecodeHelper helper;
    public volatile LoadData loadData;
    public DigestUpdatable currentKey;
    public File cacheFile;
    public int modelLoaderIndex;
    public List modelLoaders;
    /**
     * Starts at -1 so the first advance selects key 0.
     */
    public int sourceIdIndex = -1;

    public DiskCacheGenerator(List list, DecodeHelper decodeHelper, DataFetcherCallback dataFetcherCallback) {
        this.cacheKeys = list;
        this.helper = decodeHelper;
        this.callback = dataFetcherCallback;
    }

    // Starts loading from the next cached file that a model loader can handle.
    @Override
    public final boolean startNextLoad() {
        while (true) {
            List list = this.modelLoaders;
            boolean started = false;
            // While loaders remain for the current file, they are tried before the next key.
            if (list != null && this.modelLoaderIndex < list.size()) {
                this.loadData = null;
                // Each loader is consumed even if it yields nothing, so a later call tries the
                // next loader instead of retrying this one.
                while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                    ModelLoader modelLoader = (ModelLoader) this.modelLoaders.get(this.modelLoaderIndex);
                    this.modelLoaderIndex++;
                    File file = this.cacheFile;
                    DecodeHelper decodeHelper = this.helper;
                    this.loadData = modelLoader.buildLoadData(file, decodeHelper.width, decodeHelper.height, decodeHelper.options);
                    // A loader counts only when it builds load data and the helper has a load path
                    // for the fetcher's data class; the fetch then reports back to this object.
                    if (this.loadData != null && this.helper.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                        started = true;
                    }
                }
                // Returns false when every remaining loader for this file was rejected; the next
                // call then moves on to the next key.
                return started;
            }
            int i = this.sourceIdIndex + 1;
            this.sourceIdIndex = i;
            if (i >= this.cacheKeys.size()) {
                return false;
            }
            DigestUpdatable digestUpdatable = (DigestUpdatable) this.cacheKeys.get(this.sourceIdIndex);
            DecodeHelper decodeHelper2 = this.helper;
            SignedCacheKey cacheKey = new SignedCacheKey(digestUpdatable, decodeHelper2.signature);
            File file = decodeHelper2.diskCacheProvider.getDiskCache().get(cacheKey);
            this.cacheFile = file;
            // On a miss the previous loader list stays exhausted, so the loop advances to the next
            // key.
            if (file != null) {
                this.currentKey = digestUpdatable;
                this.modelLoaders = this.helper.glideContext.getRegistry().getModelLoaders(file);
                this.modelLoaderIndex = 0;
            }
        }
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        this.callback.onLoadFailed(this.currentKey, exc, this.loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }

    @Override
    public final void cancel() {
        LoadData loadData = this.loadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override
    public final void onDataReady(Object obj) {
        this.callback.onDataReady(this.currentKey, obj, this.loadData.fetcher, DataSource.DATA_DISK_CACHE, this.currentKey);
    }
}
