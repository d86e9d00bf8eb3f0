/*
 * Wraps a view in a FrameLayout so it can act as a collapsible action view, and forwards expand
 * and collapse callbacks to the wrapped view.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class ActionViewFrame extends FrameLayout implements androidx.appcompat.view.CollapsibleActionView {
    public final CollapsibleActionView actionView;

    public ActionViewFrame(View actionView) {
        super(actionView.getContext());
        // The view must implement the platform CollapsibleActionView. Otherwise this cast throws,
        // before the view is added.
        this.actionView = (CollapsibleActionView) actionView;
        addView(actionView);
    }

    @Override
    public final void onActionViewCollapsed() {
        this.actionView.onActionViewCollapsed();
    }

    @Override
    public final void onActionViewExpanded() {
        this.actionView.onActionViewExpanded();
    }
}
