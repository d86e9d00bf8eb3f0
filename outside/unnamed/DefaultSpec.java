/*
 * Singleton serial kind with no members of its own, shared through INSTANCE.
 */
package unnamed;

public final class DefaultSpec extends SerialKind {
    public static final DefaultSpec INSTANCE = new DefaultSpec();
}
