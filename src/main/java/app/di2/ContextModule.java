/*
 * Keeps the Context passed at construction in a public, mutable field.
 */
package app.di2;

import android.content.Context;

public class ContextModule {
    public Context context;

    public ContextModule(Context context){
        this.context = context;
    }

}
