/*
 * Exposes the SqliteOpenHelper that an implementation wraps and forwards calls to.
 */
package app.callbacks2;

import app.sqlite.SqliteOpenHelper;

public interface DelegateProvider {
    SqliteOpenHelper getDelegate();
}
