/*
 * A state object whose self() returns the same instance and whose isActive() always reports true.
 */
package unnamed;

public final class SelfActiveMarker extends BaseState implements Presence {
    @Override
    public final SelfActiveMarker self() {
        return this;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
