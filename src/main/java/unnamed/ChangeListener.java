/*
 * Callback interface that is told about a removal or an insertion at a position.
 */
package unnamed;

public interface ChangeListener {
    public abstract void onRemoved(int position);

    public abstract void onInserted(int position);
}
