/*
 * One attach-state listener class serves three roles, chosen by the kind passed to the
 * constructor, and target is cast to a different type for each role. Kind 1 acts on attach: it
 * unregisters itself from the target view and asks for window insets to be applied again. Kind 0
 * acts on detach by removing a LayoutWatcher's global layout listener, and any other kind does the
 * same for a PopupWatcher. In each role the listener removes itself after acting, so it runs once
 * per registration.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public AttachStateListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void onAttachNoop(View view) {

    }

    private final void onDetachNoop(View view) {

    }

    private final void onViewNoop(View view) {
    }

    @Override  // android.view.View$OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                // For kind 1 the target must be a View; any other object throws ClassCastException
                // here.
                View targetView = (View) this.target;
                // Unregistering before requesting insets means a later attach does not request
                // them again.
                targetView.removeOnAttachStateChangeListener(this);
                WeakHashMap views = ViewStore.views;
                ViewInsetsApi.requestApplyInsets(targetView);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override  // android.view.View$OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                LayoutWatcher layoutWatcher = (LayoutWatcher) target;
                ViewTreeObserver observer = layoutWatcher.observer;
                if(observer != null) {
                    // A dead ViewTreeObserver throws IllegalStateException when used, so the
                    // view's current observer is swapped in before the listener is removed.
                    if(!observer.isAlive()) {
                        layoutWatcher.observer = view.getViewTreeObserver();
                    }

                    layoutWatcher.observer.removeGlobalOnLayoutListener(layoutWatcher.listener);
                }

                // Removing this listener stops the cleanup from running again on a later detach.
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 1: {
                break;
            }
            default: {
                // Every kind other than 0 and 1 lands here, so the target must then be a
                // PopupWatcher.
                PopupWatcher popupWatcher = (PopupWatcher) target;
                ViewTreeObserver observer = popupWatcher.observer;
                if(observer != null) {
                    if(!observer.isAlive()) {
                        popupWatcher.observer = view.getViewTreeObserver();
                    }

                    popupWatcher.observer.removeGlobalOnLayoutListener(popupWatcher.listener);
                }

                view.removeOnAttachStateChangeListener(this);
                return;
            }
        }
    }
}
