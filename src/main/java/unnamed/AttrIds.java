/*
 * Holds one public static array of nineteen integers, each one greater than the one before, for
 * other code to read by index.
 */
package unnamed;

public abstract class AttrIds {

    public static final int[] attrs = {
            2130969826,
            2130969827,
            2130969828,
            2130969829,
            2130969830,
            2130969831,
            2130969832,
            2130969833,
            2130969834,
            2130969835,
            2130969836,
            2130969837,
            2130969838,
            2130969839,
            2130969840,
            2130969841,
            2130969842,
            2130969843,
            2130969844,
    };
}
