package unnamed;

/**
 * Receives the entry uids that LoadEntryUidsTask collected; the newer main screen implements it.
 */
public interface EntryUidsListener {
}
