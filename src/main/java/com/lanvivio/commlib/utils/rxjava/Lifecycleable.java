/*
 * Exposes a subject emitting an Activity's or Fragment's lifecycle events, typed E.
 */
package com.lanvivio.commlib.utils.rxjava;

import io.reactivex.subjects.Subject;

/**
 * Activity/Fragment Lifecycle Controller
 */
public interface Lifecycleable<E> {

    Subject<E> provideLifecycleSubject();
}
