/*
 * Immutable holder pairing a start index and a count with a Function1 transform; it only holds
 * these values and has no logic.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IndexedTransform {
    public final int startIndex;
    public final int count;
    public final Function1 transform;

    public IndexedTransform(int startIndex, int count, Function1 transform) {
        super();
        this.startIndex = startIndex;
        this.count = count;
        this.transform = transform;
    }
}
