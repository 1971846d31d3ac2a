package com.valtalio.Diaro.entries.viewedit;

/**
 * The newer entry screen, not in the tree: only a type that AsyncTaskManager's entry task holds.
 */
public final class EntryFragment {
}
