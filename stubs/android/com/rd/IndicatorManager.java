// Stands in for PageIndicatorView's animation value listener under its renamed name (b = a new animated value).
package com.rd;

public interface a_2 {
    void b(Object value);
}
