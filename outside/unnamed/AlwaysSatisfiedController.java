/*
 * Constraint controller that reports its constraint as met on every check, whatever the tracker
 * reports.
 */
package unnamed;

public final class AlwaysSatisfiedController extends ConstraintController {
    public AlwaysSatisfiedController(ConstraintTrackerHandle tracker, Scheduler dispatcher) {
        super(tracker, dispatcher);
    }

    @Override
    public final boolean isConstraintMet() {
        return true;
    }
}
