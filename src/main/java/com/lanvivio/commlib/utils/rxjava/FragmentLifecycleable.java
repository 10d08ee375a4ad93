package com.lanvivio.commlib.utils.rxjava;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Fragment Lifecycle Controller
 *
 * @see Lifecycleable
 */
public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {

}
