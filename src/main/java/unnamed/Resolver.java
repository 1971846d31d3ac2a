/*
 * Single-method contract that turns an OutgoingRequest into a p42.
 */
package unnamed;

public interface Resolver {
    p42 resolve(OutgoingRequest request);
}
