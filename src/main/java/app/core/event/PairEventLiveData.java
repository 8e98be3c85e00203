package app.core.event;

import android.util.Pair;

import b1.m_2;

/**
 * Holds Pair contents, the shape that EventObserver's BiCallback branch casts to.
 */
public class PairEventLiveData<T, U> extends m_2<Event<Pair<T, U>>> {

}
