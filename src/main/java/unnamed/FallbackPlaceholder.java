/*
 * Final BaseHolder subclass adding no fields or behaviour of its own.
 */
package unnamed;

public final class FallbackPlaceholder extends BaseHolder {}
