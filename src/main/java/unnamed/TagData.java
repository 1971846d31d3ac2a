/*
 * Holds a tag's uid and its title as public strings.
 */
package unnamed;

public final class TagData {
    public String uid;
    public String title;
}
