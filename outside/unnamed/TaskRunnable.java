/*
 * A single Runnable that carries one of many small deferred tasks, chosen by kind and working on
 * two untyped slots, first and second. run() casts the slots to suit the kind and then does that
 * task. The tasks include delivering a future's outcome to a callback, opening an overflow popup,
 * stopping an activity by reflection, starting or scheduling work, draining a dispatcher queue and
 * deleting a swiped notification. Several branches post this same instance again, to a
 * RecyclerView, a view's animation queue or a dispatcher, so its kind must stay fixed across runs,
 * and first is mutable so the queue loop can swap in its next task. toString has a custom form
 * only for kind 0.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.renmerio.app.data.model.NotificationItem;
import com.renmerio.app.ui.NotificationActivity;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public Object first;
    public final Object second;

    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The boolean argument is ignored; kind is stored as given.
     */
    public TaskRunnable(int kind, Object second, boolean flag, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Fixes kind 18, with the behavior in second and, in first, the view this task is posted to
     * again while settling goes on; the boolean is ignored.
     */
    public TaskRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        this.kind = 18;
        this.second = swipeDismissBehavior;
        this.first = view;
    }

    /**
     * Fixes kind 11 whatever the kind argument says; that argument is ignored.
     */
    public TaskRunnable(SwipeTouchHelper touchHelper, SwipeRecoverAnimation recoverAnimation, int kind) {
        this.kind = 11;
        this.second = touchHelper;
        this.first = recoverAnimation;
    }

    /**
     * Fixes kind 6; the TransitionHelper argument is not stored, only the view and the rect passed
     * to getBoundsOnScreen.
     */
    public TaskRunnable(TransitionHelper transitionHelper, View view, Rect rect) {
        this.kind = 6;
        this.first = view;
        this.second = rect;
    }

    @Override
    public final void run() {
        // Branches share i: kind 11 uses it as a scan index over recover animations, and kind 12
        // uses it to count the tasks run in this pass.
        int i = 0;
        switch (this.kind) {
            case 0:
                ResultCallback resultCallback = (ResultCallback) this.second;
                Future future = (Future) this.first;
                // If the future can report a failure through the fast path, that failure goes
                // straight to onFailure and getDone is never called.
                if (future instanceof com.google.common.util.concurrent.c) {
                    Throwable fastFailure = ((com.google.common.util.concurrent.c) future).tryInternalFastPathGetFailure();
                    if (fastFailure != null) {
                        resultCallback.onFailure(fastFailure);
                        return;
                    }
                }
                Object doneValue;
                // An ExecutionException is unwrapped so the callback gets its cause, and any other
                // throwable is passed on as is; onSuccess runs only when getDone returns without
                // throwing.
                try {
                    doneValue = UrlDecryptor.getDone(future);
                } catch (ExecutionException e) {
                    resultCallback.onFailure(e.getCause());
                    return;
                } catch (Throwable t) {
                    resultCallback.onFailure(t);
                    return;
                }
                resultCallback.onSuccess(doneValue);
                return;
            case 1:
                PopupHelper popupHelper = (PopupHelper) this.first;
                ActionMenuHost menuHost = (ActionMenuHost) this.second;
                // The menu callback is told of the mode change first. The popup is then handled
                // only if the menu view exists and has a window token: a popup that is already
                // showing is just recorded, while one with no anchor view is neither shown nor
                // recorded.
                MenuModel menu = menuHost.menu;
                if (menu != null) {
                    ViewModelStore menuCallback = menu.callback;
                    if (menuCallback != null) {
                        menuCallback.onMenuModeChange(menu);
                    }
                }
                View menuView = (View) menuHost.menuView;
                if (menuView != null && menuView.getWindowToken() != null) {
                    if (popupHelper.isShowing()) {
                        menuHost.overflowPopup = popupHelper;
                    } else if (popupHelper.anchorView != null) {
                        popupHelper.showPopup(0, 0, false, false);
                        menuHost.overflowPopup = popupHelper;
                    }
                }
                // The pending-open reference is cleared whether or not the popup was shown.
                menuHost.postedOpenRunnable = null;
                return;
            // Kind 2 records second as the activity being recreated on the callbacks object held
            // in first.
            case 2:
                ((LifecycleCheckCallbacks) this.first).currentlyRecreatingActivity = this.second;
                return;
            case 3:
                Application application = (Application) this.first;
                LifecycleCheckCallbacks callbacks = (LifecycleCheckCallbacks) this.second;
                application.unregisterActivityLifecycleCallbacks(callbacks);
                return;
            case 4:
                Object token = this.second;
                Object activityThread = this.first;
                try {
                    // Uses the stop method that takes a reason string when it was resolved;
                    // otherwise it calls performStop with the token and false.
                    Method method = RecreatorReflection.performStopWithReason;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreatorReflection.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are swallowed, and any other
                    // throwable is logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    return;
                }
            case 5:
                FontCallbackHolder callbackHolder = (FontCallbackHolder) this.first;
                Typeface typeface = (Typeface) this.second;
                FontRetrievedListener fontListener = (FontRetrievedListener) callbackHolder.callback;
                // If the holder has no listener when this runs, the typeface is dropped.
                if (fontListener != null) {
                    fontListener.onFontRetrieved(typeface);
                    return;
                }
                return;
            case 6:
                TransitionHelper.getBoundsOnScreen((View) this.first, (Rect) this.second);
                return;
            case 7:
                TagFactory logger = TagFactory.get();
                String tag = WorkScheduler.TAG;
                WorkSpec workSpec = (WorkSpec) this.first;
                // The spec id is logged at debug level before the spec is handed to the scheduler
                // held by the WorkScheduler in second.
                logger.debug(tag, "Scheduling work " + workSpec.id);
                ((WorkScheduler) this.second).scheduler.schedule(workSpec);
                return;
            case 8:
                // Steps, in order: the main-thread check, marking first draw done, flagging the
                // tracker finished, removing the listener in first from the view held by second,
                // and clearing the tracker's callbacks.
                StartupTracker startupTracker = StartupTracker.getInstance();
                LifecycleOwners.checkMainThread();
                startupTracker.firstDrawDone.set(true);
                ((DrawListener) this.second).tracker.finished = true;
                View drawnView = ((DrawListener) this.second).view;
                DrawListener drawListener = (DrawListener) this.first;
                drawnView.getViewTreeObserver().removeOnDrawListener(drawListener);
                ((DrawListener) this.second).tracker.callbacks.clear();
                return;
            case 9:
                ExecutorThreadFactory threadFactory = (ExecutorThreadFactory) this.second;
                // When the factory forbids network use, this thread policy makes any network
                // access on this thread crash the process, and it is set before the wrapped
                // runnable runs.
                if (threadFactory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.first).run();
                    return;
                } catch (Throwable t) {
                    // The throwable is always swallowed, so the pool thread keeps running.
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                    }
                    return;
                }
            // Resumes the continuation in first with Unit without a further dispatch, passing
            // second as the dispatcher argument.
            case 10:
                ((ResumableContinuation) this.first).resumeUndispatched((kotlinx.coroutines.android.a) this.second, Unit.INSTANCE);
                return;
            case 11:
                // Deletes the swiped notification from the repository only after every recover
                // animation has ended.
                SwipeRecoverAnimation recoverAnimation = (SwipeRecoverAnimation) this.first;
                androidx.recyclerview.widget.g viewHolder = recoverAnimation.viewHolder;
                SwipeTouchHelper touchHelper = (SwipeTouchHelper) this.second;
                RecyclerView recyclerView = touchHelper.recyclerView;
                // RecyclerView.NO_POSITION means the holder is no longer bound. In that case the
                // deletion is dropped.
                if (recyclerView != null && recyclerView.t && !recoverAnimation.overridden && viewHolder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    androidx.recyclerview.widget.d itemAnimator = recyclerView.getItemAnimator();
                    // The task posts itself again to the RecyclerView and checks later in two
                    // cases: when the item animator exists and its f() returns true, or when the
                    // scan below finds a recover animation that has not ended.
                    if (itemAnimator == null || !itemAnimator.f()) {
                        ArrayList recoverAnimations = touchHelper.recoverAnimations;
                        int size = recoverAnimations.size();
                        while (true) {
                            // The scan breaks at the first recover animation that has not ended,
                            // which leads to the repost. Only when i reaches size is the item
                            // removed.
                            if (i < size) {
                                if (((SwipeRecoverAnimation) recoverAnimations.get(i)).ended) {
                                    i++;
                                } else {
                                    break;
                                }
                            } else {
                                // The adapter position read here indexes the adapter's item list,
                                // and that item's id decides what is removed.
                                int adapterPosition = viewHolder.getAdapterPosition();
                                NotificationActivity notificationActivity = (NotificationActivity) touchHelper.callback.owner;
                                NotificationItem notificationItem = (NotificationItem) notificationActivity.adapter.getItems().get(adapterPosition);
                                NotificationRepository repository = notificationActivity.repository;
                                String id = notificationItem.getId();
                                // The stored list is rebuilt without every entry whose id equals
                                // the swiped item's id, so duplicates are all removed. For
                                // example, stored ids [a, b, a] with a swiped save as [b].
                                Iterable notifications = (Iterable) repository.getNotifications();
                                ArrayList remaining = new ArrayList();
                                Iterator it = notifications.iterator();
                                while (it.hasNext()) {
                                    Object next = it.next();
                                    if (!Intrinsics.areEqual(((NotificationItem) next).getId(), id)) {
                                        remaining.add(next);
                                    }
                                }
                                // Only the repository is rewritten here; this branch does not
                                // touch the adapter's list.
                                repository.saveNotifications(remaining);
                                return;
                            }
                        }
                    }
                    recyclerView.post(this);
                    return;
                }
                // The task also ends without deleting anything when there is no RecyclerView, its
                // t flag is false, or the recover animation was overridden.
                return;
            case 12:
                // Runs queued tasks in a loop on this one runnable. An exception from a task goes
                // to the coroutine exception handler instead of ending the loop, first is replaced
                // with each next task, and the loop returns once nextTask yields null.
                BoundedDispatcher boundedDispatcher = (BoundedDispatcher) this.second;
                kotlinx.coroutines.c dispatcher = boundedDispatcher.dispatcher;
                while (true) {
                    try {
                        ((Runnable) this.first).run();
                    } catch (Throwable t) {
                        ExceptionHandling.handleCoroutineException(EmptyCoroutineContext.INSTANCE, t);
                    }
                    // The count check comes after first is replaced, so if this runnable is handed
                    // back to the dispatcher, the pending task goes with it.
                    Runnable nextTask = boundedDispatcher.nextTask();
                    if (nextTask == null) {
                        return;
                    }
                    this.first = nextTask;
                    i++;
                    // Yield the thread after a batch of tasks if the dispatcher wants to dispatch.
                    if (i >= 16 && dispatcher.isDispatchNeeded(boundedDispatcher)) {
                        dispatcher.dispatch(boundedDispatcher, this);
                        return;
                    }
                }
            case 13:
                // Completes the continuation with the callback's value. On failure, the cause is
                // unwrapped when there is one: a CancellationException cancels the continuation,
                // and anything else resumes it with a failure Result.
                ResumableContinuation continuation = (ResumableContinuation) this.first;
                try {
                    continuation.resumeWith(Result.constructor_impl(((WorkerCallback) this.second).get()));
                    return;
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause == null) {
                        cause = t;
                    }
                    // The cancellation test checks the thrown object itself, while the unwrapped
                    // cause is what gets passed on.
                    if (t instanceof CancellationException) {
                        continuation.cancel(cause);
                        return;
                    } else {
                        continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(cause)));
                        return;
                    }
                }
            case 14:
                ((ValueConsumer) this.first).accept(this.second);
                return;
            case 15:
                ((ResumableContinuation) this.second).resumeUndispatched((ExecutorDispatcher) this.first, Unit.INSTANCE);
                return;
            case 16:
                // scheduleNext is called in finally under the guard's lock, so it runs even when
                // the wrapped runnable throws.
                try {
                    ((Runnable) this.second).run();
                } finally {
                    ExecutorGuard executorGuard = (ExecutorGuard) this.first;
                    synchronized (executorGuard.lock) {
                        executorGuard.scheduleNext();
                    }
                }
                return;
            case 17:
                androidx.fragment.app.i controller = (androidx.fragment.app.i) this.second;
                androidx.fragment.app.z operation = (androidx.fragment.app.z) this.first;
                // The operation is removed from both of the controller's collections; if it is
                // absent from either one, that removal does nothing.
                controller.b.remove(operation);
                controller.c_2.remove(operation);
                return;
            case 18:
                // While the helper keeps settling, the task posts itself to the view's next
                // animation frame. It stops once continueSettling returns false or the helper is
                // null.
                LMessage helper = ((SwipeDismissBehavior) this.second).b;
                if (helper != null && helper.continueSettling()) {
                    ((View) this.first).postOnAnimation(this);
                    return;
                }
                return;
            case 19:
                // The spec is looked up by id, first in foreground work and then in enqueued work.
                // Only a found spec that has constraints is tracked, after which the constraints
                // tracker gets the whole updated set.
                WorkProcessor processor = ((ForegroundDispatcher) this.second).workManager.processor;
                String workSpecId = (String) this.first;
                WorkSpec runningSpec = null;
                synchronized (processor.lock) {
                    WorkerWrapper runningWrapper = (WorkerWrapper) processor.foregroundWorkMap.get(workSpecId);
                    if (runningWrapper == null) {
                        runningWrapper = (WorkerWrapper) processor.enqueuedWorkMap.get(workSpecId);
                    }
                    if (runningWrapper != null) {
                        runningSpec = runningWrapper.workSpec;
                    }
                }
                // The processor lock is released before the dispatcher lock is taken, so this
                // branch never holds both at once.
                if (runningSpec != null && runningSpec.hasConstraints()) {
                    ForegroundDispatcher foregroundDispatcher = (ForegroundDispatcher) this.second;
                    synchronized (foregroundDispatcher.lock) {
                        foregroundDispatcher.workSpecById.put(WorkSpecIds.generationalIdOf(runningSpec), runningSpec);
                        foregroundDispatcher.trackedWorkSpecs.add(runningSpec);
                        foregroundDispatcher.constraintsTracker.replace(foregroundDispatcher.trackedWorkSpecs);
                    }
                }
                return;
            case 20:
                WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) this.second;
                // The branch is skipped when the future's state is already a FutureCancellation.
                if (!(workForegroundRunnable.future.b instanceof FutureCancellation)) {
                    try {
                        ForegroundNotification foregroundInfo = (ForegroundNotification) ((androidx.work.impl.utils.futures.b) this.first).get();
                        // A missing ForegroundNotification becomes an IllegalStateException, which
                        // the catch below passes to i on the future.
                        if (foregroundInfo == null) {
                            throw new IllegalStateException("Worker was marked important (" + workForegroundRunnable.workSpec.workerClassName + ") but did not provide ForegroundInfo");
                        }
                        TagFactory.get().debug(WorkForegroundRunnable.TAG, "Updating notification for " + workForegroundRunnable.workSpec.workerClassName);
                        androidx.work.impl.utils.futures.b settableFuture = workForegroundRunnable.future;
                        ForegroundInfoUpdater updater = workForegroundRunnable.foregroundUpdater;
                        Context context = workForegroundRunnable.context;
                        UUID workId = workForegroundRunnable.worker.getId();
                        // A fresh future goes to the update task on the updater's executor and is
                        // also passed to j on this runnable's future.
                        androidx.work.impl.utils.futures.b updateFuture = new androidx.work.impl.utils.futures.b();
                        updater.taskExecutor.execute(new ForegroundUpdateTask(updater, updateFuture, workId, foregroundInfo, context));
                        settableFuture.j(updateFuture);
                        return;
                    } catch (Throwable t) {
                        workForegroundRunnable.future.i(t);
                        return;
                    }
                }
                return;
            case 21:
                WorkerWrapper workerWrapper = (WorkerWrapper) this.second;
                // The branch does nothing if the wrapper's future state is already a
                // FutureCancellation.
                if (!(workerWrapper.future.b instanceof FutureCancellation)) {
                    try {
                        ((WorkerCallback) this.first).get();
                        TagFactory.get().debug(WorkerWrapper.TAG, "Starting work for " + workerWrapper.workSpec.workerClassName);
                        workerWrapper.future.j(workerWrapper.worker.startWork());
                        return;
                    } catch (Throwable t) {
                        workerWrapper.future.i(t);
                        return;
                    }
                }
                return;
            default:
                // Waits for the wrapper's future and stores a non-null result. onWorkFinished runs
                // in finally on every path, including the early returns.
                String workDescription = (String) this.first;
                WorkerWrapper wrapper = (WorkerWrapper) this.second;
                WorkSpec spec = wrapper.workSpec;
                try {
                    Exception failure;
                    try {
                        WorkResult workResult = (WorkResult) wrapper.future.get();
                        // A null result is only logged; wrapper.result keeps whatever value it had
                        // before.
                        if (workResult == null) {
                            TagFactory.get().error(WorkerWrapper.TAG, spec.workerClassName + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        TagFactory.get().debug(WorkerWrapper.TAG, spec.workerClassName + " returned a " + workResult + ".");
                        wrapper.result = workResult;
                        return;
                    } catch (CancellationException e) {
                        TagFactory cancelLogger = TagFactory.get();
                        String cancelTag = WorkerWrapper.TAG;
                        String message = workDescription + " was cancelled";
                        // A cancellation is logged at info level, not as an error.
                        if (cancelLogger.minimumLevel <= Log.INFO) {
                            Log.i(cancelTag, message, e);
                        }
                        return;
                    } catch (InterruptedException e) {
                        failure = e;
                    } catch (ExecutionException e) {
                        failure = e;
                    }
                    // Only interrupted and execution failures reach this error log; any other
                    // exception propagates after finally runs.
                    TagFactory.get().errorWithCause(WorkerWrapper.TAG, workDescription + " failed because it threw an exception/error", failure);
                } finally {
                    wrapper.onWorkFinished();
                }
                return;
        }
    }

    @Override
    public final String toString() {
        // Only kind 0 gets a custom string: the class's simple name with the result callback added
        // as one unnamed value. Every other kind uses the default Object form.
        switch (this.kind) {
            case 0:
                ToStringHelper toStringHelper = new ToStringHelper(TaskRunnable.class.getSimpleName());
                ResultCallback resultCallback = (ResultCallback) this.second;
                ToStringHelper valueHolder = new ToStringHelper(24);
                ((ToStringHelper) toStringHelper.next).next = valueHolder;
                toStringHelper.next = valueHolder;
                valueHolder.value = resultCallback;
                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }
}
