/*
 * Handles saving and restoring state for a SavedStateRegistry, and makes the SavedStateRestorer it
 * owns. performRestore must run before the owner's lifecycle reaches STARTED, and it keeps only
 * the first restored bundle. performSave writes one nested bundle under a fixed key. That bundle
 * holds any restored entries still kept in the registry, overlaid by each registered provider's
 * fresh state.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle$State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SavedStateController {
    public final SavedStateRegistry registry;
    public final SavedStateRestorer restorer;

    public SavedStateController(SavedStateRegistry registry) {
        this.registry = registry;
        this.restorer = new SavedStateRestorer(registry);
    }

    public final void performRestore(Bundle savedState) {
        SavedStateRegistry registry = this.registry;
        LifecycleOwner owner = registry.owner;
        if (!registry.isAttached) {
            // The registry is attached on first use, so a restore works even if it was never
            // attached before.
            registry.attach();
        }
        // Restoring once the owner is STARTED or later is refused: the current state and a message
        // go to ExceptionThrowers and nothing is restored.
        if (!((LifecycleRegistry) owner.getLifecycle()).currentState.isAtLeast(Lifecycle$State.STARTED)) {
            if (!registry.isRestored) {
                // With a null bundle or a missing key, restoredState becomes null, yet the
                // registry still counts as restored.
                registry.restoredState = savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                        ? BundleReader.getBundle(savedState, "androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
                registry.isRestored = true;
            } else {
                // A second restore only warns and keeps the state from the first restore.
                AnnotationsUtil.warn("SavedStateRegistry was already restored.");
            }
            return;
        }
        ExceptionThrowers.throwIllegalStateWithMessage(((LifecycleRegistry) owner.getLifecycle()).currentState, "performRestore cannot be called when owner is ");
    }

    public final void performSave(Bundle outBundle) {
        // Throws NullPointerException for a null outBundle.
        outBundle.getClass();
        SavedStateRegistry registry = this.registry;
        Map emptyMap = MapsKt.emptyMap();
        Pair[] pairs;
        if (emptyMap.isEmpty()) {
            pairs = new Pair[0];
        } else {
            ArrayList list = new ArrayList<>(emptyMap.size());
            for (Map.Entry entry : (Set<Map.Entry>) emptyMap.entrySet()) {
                list.add(TuplesKt.to((String) entry.getKey(), entry.getValue()));
            }
            pairs = (Pair[]) list.toArray(new Pair[0]);
        }
        // The map is empty, so the state bundle starts with no entries.
        Bundle state = LifecycleOwners.bundleOf(Arrays.copyOf(pairs, pairs.length));
        Bundle restoredState = registry.restoredState;
        if (restoredState != null) {
            // Restored entries are copied first so they survive this save even if their provider
            // has not registered yet.
            state.putAll(restoredState);
        }
        // The providers map is iterated under the registry lock so no other thread changes it
        // mid-iteration.
        synchronized (registry.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) registry.components.entrySet()) {
                String key = (String) entry.getKey();
                Bundle saved = ((SavedStateProvider) entry.getValue()).saveState();
                key.getClass();
                // A provider returning null makes this throw NullPointerException.
                saved.getClass();
                // Writing after putAll lets a provider's fresh state replace a restored entry
                // under the same key.
                state.putBundle(key, saved);
            }
        }
        // With no restored entries and no providers, outBundle is left untouched.
        if (!state.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state);
        }
    }
}
