// Stands in for the Facebook SDK's CallbackManagerImpl under its renamed name (a = this manager's callbacks by
// request code, b = the callbacks of every manager; a_3 = a callback).
package v6;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class a_2 implements com.facebook.CallbackManager {
    public static final Map<Integer, a_3> b = new HashMap<>();
    public final Map<Integer, a_3> a = new HashMap<>();

    public interface a_3 {
        boolean a(int resultCode, Intent data);
    }
}
