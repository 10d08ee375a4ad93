/*
 * Builds RxLifecycle transformers that end an Rx stream on a lifecycle event, either for a given
 * Lifecycleable or for the activity Utils.getTopActivity returns. The overloads without a target
 * look up that activity, check it for the needed interface and throw IllegalArgumentException if
 * it lacks it. They then delegate to the overloads taking a Lifecycleable, which read its subject.
 */
package com.lanvivio.commlib.utils.rxjava;

import android.app.Activity;

import com.lanvivio.commlib.utils.Utils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.trello.rxlifecycle2.internal.Preconditions;

public class RxLifecycleUtils {

    /**
     * Static-only holder; even reflective construction fails with IllegalStateException.
     */
    private RxLifecycleUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        Activity activity = Utils.getTopActivity();
        Preconditions.checkNotNull(activity, "view == null");
        if (Utils.getTopActivityOrApp() instanceof ActivityLifecycleable) {
            return bindUntilEvent((ActivityLifecycleable) activity, event);
        } else {
            throw new IllegalArgumentException("view isn't ActivityLifecycleable");
        }
    }

    /**
     * Requires the top activity itself to implement FragmentLifecycleable; its fragments are not
     * searched.
     */
    public static <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        Activity activity = Utils.getTopActivity();
        Preconditions.checkNotNull(activity, "view == null");

        if (activity instanceof FragmentLifecycleable) {
            return bindUntilEvent((FragmentLifecycleable) activity, event);
        } else {
            throw new IllegalArgumentException("view isn't FragmentLifecycleable");
        }
    }

    /**
     * Ends the stream once the subject emits exactly the given event, e.g. ActivityEvent.PAUSE
     * ends it on the first pause.
     */
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(Lifecycleable<R> lifecycleable, R event) {
        Preconditions.checkNotNull(lifecycleable, "lifecycleable == null");
        return RxLifecycle.bindUntilEvent(lifecycleable.provideLifecycleSubject(), event);
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle() {
        Activity activity = Utils.getTopActivity();
        Preconditions.checkNotNull(activity, "view == null");
        if (activity instanceof Lifecycleable) {
            return bindToLifecycle((Lifecycleable) activity);
        } else {
            throw new IllegalArgumentException("view isn't Lifecycleable");
        }
    }

    /**
     * The library picks the closing event from the last emitted one, such as DESTROY after CREATE
     * or PAUSE after RESUME. The activity check runs first, so an object implementing both
     * interfaces gets activity rules.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(Lifecycleable lifecycleable) {
        Preconditions.checkNotNull(lifecycleable, "lifecycleable == null");
        if (lifecycleable instanceof ActivityLifecycleable) {
            return RxLifecycleAndroid.bindActivity(((ActivityLifecycleable) lifecycleable).provideLifecycleSubject());
        } else if (lifecycleable instanceof FragmentLifecycleable) {
            return RxLifecycleAndroid.bindFragment(((FragmentLifecycleable) lifecycleable).provideLifecycleSubject());
        } else {
            throw new IllegalArgumentException("Lifecycleable not match");
        }
    }
}
