/*
 * Joins three strings in order, adding or removing no separator.
 */
package unnamed;

public final class PathJoiner {

    /** ("/a", "/", "b.jpg") gives "/a/b.jpg". */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
