/*
 * Holds one ExecutorHolder as its source, in a field that can be reassigned.
 */
package app.support;

import app.executor.ExecutorHolder;

public class ResultParams {

    public final static int defaultFlags = 0;

    public ExecutorHolder source;

    public ResultParams(ExecutorHolder source) {
        this.source = source;
    }
}
