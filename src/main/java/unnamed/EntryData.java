package unnamed;

/**
 * An entry on its way into the database (importers).
 */
public final class EntryData {
    public String uid;
    public int archived;
    public String title;
    public String text;
    public long date;
    public String tzOffset;
    public String folderUid;
    public String locationUid;
    public String tags;
    public String mood;
    public WeatherData weather;
}
