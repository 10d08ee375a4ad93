package com.lanvivio.commlib.utils.rxjava;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Activity Lifecycle Controller
 *
 * @see Lifecycleable
 */
public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {

}
