// Stands in for PageIndicatorView's IndicatorManager, the listener its animations hand each new animated value to
// (onValueUpdated); the app's copies of those animations call it, and nothing here builds one.
package com.rd;

public abstract class IndicatorManager {
    public abstract void onValueUpdated(Object value);
}
