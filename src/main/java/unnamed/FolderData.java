/*
 * Holds one folder's uid, title, colour and pattern as plain strings.
 */
package unnamed;

public final class FolderData {
    public String uid;
    public String title;
    public String color;
    public String pattern;
}
