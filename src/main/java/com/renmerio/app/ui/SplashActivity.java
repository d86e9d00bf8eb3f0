/*
 * Shows the splash screen as Compose content. onCreate marks the splash as shown, starts OneSignal
 * and lets the window draw behind the system bars. It then either reuses a ComposeView already in
 * the content frame or installs a new one. The composable is a SplashContent built with this
 * activity.
 */
package com.renmerio.app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import com.renmerio.app.R;
import com.renmerio.app.util.OneSignalManager;

import kotlin.jvm.functions.Function2;

import unnamed.ComposeDefaults;
import unnamed.SplashContent;

public final class SplashActivity extends ComponentActivity {
    /**
     * This process-wide flag is set before super.onCreate, so it is already true while the rest of
     * creation runs.
     */
    public static boolean isSplashShown;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        isSplashShown = true;
        super.onCreate(savedInstanceState);
        OneSignalManager.INSTANCE.initialize(this);
        // Passing false lets the content extend under the status and navigation bars instead of
        // being inset.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(580596175, true, new SplashContent(this, 10));
        ViewGroup contentParent = getWindow().getDecorView().findViewById(android.R.id.content);
        View firstChild = contentParent.getChildAt(0);
        ComposeView composeView = firstChild instanceof ComposeView ? (ComposeView) firstChild : null;
        // An existing compose root only gets its content replaced.
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent((Function2) content);
            return;
        }
        ComposeView newComposeView = new ComposeView(this, null, 0);
        newComposeView.setParentCompositionContext(null);
        newComposeView.setContent((Function2) content);
        View decorView = getWindow().getDecorView();
        // A new ComposeView needs lifecycle, ViewModel store and saved-state owners on the view
        // tree. The activity is tagged on the decor view only where no owner is set yet, before
        // setContentView attaches the view.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(newComposeView, ComposeDefaults.defaultLayoutParams);
    }
}
