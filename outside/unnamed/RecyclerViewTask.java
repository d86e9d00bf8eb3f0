/*
 * Runnable posted for a RecyclerView, where the variant picks one of two jobs. Variant 0 applies
 * pending adapter updates, but only after the first layout and when no layout is requested. Any
 * other variant starts a ListItemAnimator's queued animations in stages. Removals start now, moves
 * and changes wait for the remove duration, and additions wait for those. It then sets
 * mPostedAnimatorRunner to false.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecyclerViewTask implements Runnable {
    public final int variant;
    public final RecyclerView recyclerView;

    public RecyclerViewTask(RecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.recyclerView = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        switch (this.variant) {
            case 0:
                // If the first layout has not finished or a layout is already requested, the task
                // returns without doing anything.
                if (recyclerView.mFirstLayoutComplete && !recyclerView.isLayoutRequested()) {
                    // A detached view only gets requestLayout instead of having its updates
                    // consumed now.
                    if (!recyclerView.mIsAttached) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.mLayoutSuppressed) {
                        // While layout is suppressed the work is only flagged as deferred, not
                        // performed.
                        recyclerView.mLayoutWasDefered = true;
                        return;
                    } else {
                        recyclerView.consumePendingUpdateOperations();
                        return;
                    }
                }
                return;
            default:
                RecyclerView.ItemAnimator itemAnimator = recyclerView.mItemAnimator;
                // Without an item animator only the posted flag is reset.
                if (itemAnimator != null) {
                    ListItemAnimator animator = (ListItemAnimator) itemAnimator;
                    long removeDuration = animator.mRemoveDuration;
                    ArrayList removals = animator.pendingRemovals;
                    // Emptiness is recorded before any list is cleared, because every delay below
                    // depends on which kinds were pending at the start.
                    boolean removalsEmpty = removals.isEmpty();
                    ArrayList moves = animator.pendingMoves;
                    boolean movesEmpty = moves.isEmpty();
                    ArrayList changes = animator.pendingChanges;
                    boolean changesEmpty = changes.isEmpty();
                    ArrayList additions = animator.pendingAdditions;
                    boolean additionsEmpty = additions.isEmpty();
                    if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                        Iterator it = removals.iterator();
                        while (it.hasNext()) {
                            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) it.next();
                            View view = holder.itemView;
                            ViewPropertyAnimator animate = view.animate();
                            // Each removal fades alpha to 0 over removeDuration. The holder stays
                            // in removeAnimations while it runs, and RemoveAnimatorListener
                            // receives the animation's events.
                            animator.removeAnimations.add(holder);
                            animate.setDuration(removeDuration).alpha(0.0f).setListener(new RemoveAnimatorListener(animator, holder, animate, view)).start();
                        }
                        // Each pending list is copied into a batch and then cleared, so items
                        // queued while these animations run wait for a later pass.
                        removals.clear();
                        if (!movesEmpty) {
                            ArrayList moveBatch = new ArrayList();
                            moveBatch.addAll(moves);
                            animator.movesList.add(moveBatch);
                            moves.clear();
                            PendingAnimationRunner moveRunner = new PendingAnimationRunner(animator, moveBatch, 0);
                            // Moves start at once when nothing is being removed; otherwise they
                            // are posted on the first moved view after removeDuration.
                            if (removalsEmpty) {
                                moveRunner.run();
                            } else {
                                ((MoveEntry) moveBatch.get(0)).holder.itemView.postOnAnimationDelayed(moveRunner, removeDuration);
                            }
                        }
                        if (!changesEmpty) {
                            ArrayList changeBatch = new ArrayList();
                            changeBatch.addAll(changes);
                            animator.changesList.add(changeBatch);
                            changes.clear();
                            PendingAnimationRunner changeRunner = new PendingAnimationRunner(animator, changeBatch, 1);
                            // Changes follow the same timing rule as moves.
                            if (removalsEmpty) {
                                changeRunner.run();
                            } else {
                                ((ChangeEntry) changeBatch.get(0)).holder.itemView.postOnAnimationDelayed(changeRunner, removeDuration);
                            }
                        }
                        if (!additionsEmpty) {
                            ArrayList additionBatch = new ArrayList();
                            additionBatch.addAll(additions);
                            animator.additionsList.add(additionBatch);
                            additions.clear();
                            PendingAnimationRunner additionRunner = new PendingAnimationRunner(animator, additionBatch, 2);
                            // Additions start immediately only when no removals, moves or changes
                            // were pending.
                            if (removalsEmpty && movesEmpty && changesEmpty) {
                                additionRunner.run();
                            } else {
                                // additions start after removals and the longer of moves and changes
                                long removeDelay = removalsEmpty ? 0L : removeDuration;
                                long moveDelay = !movesEmpty ? animator.mMoveDuration : 0L;
                                long changeDelay = changesEmpty ? 0L : animator.mChangeDuration;
                                // For example, removeDuration 120, moveDuration 250 and no pending
                                // changes give max(250, 0) + 120 = 370 ms.
                                long totalDelay = Math.max(moveDelay, changeDelay) + removeDelay;
                                ((RecyclerView.ViewHolder) additionBatch.get(0)).itemView.postOnAnimationDelayed(additionRunner, totalDelay);
                            }
                        }
                    }
                }
                recyclerView.mPostedAnimatorRunner = false;
                return;
        }
    }
}
