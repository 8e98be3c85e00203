/*
 * LiveData of events whose content is a pair of values.
 */
package app.core.event;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

public class PairEventLiveData<T, U> extends MutableLiveData<Event<Pair<T, U>>> {

}
