package com.valtalio.Diaro.entries.async;

/**
 * A task of the newer main screens, not in the tree: AsyncTaskManager only types it.
 */
public final class ArchiveEntriesAsync {
}
