/*
 * Shared atomic counter whose first value is 1.
 */
package util.ids;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

	public static final AtomicInteger counter = new AtomicInteger(1);

}
