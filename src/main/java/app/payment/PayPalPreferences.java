/*
 * Opens the private SharedPreferences file PayPalOTC through the application context, so keeping
 * this object does not keep the caller's Activity alive.
 */
package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

public class PayPalPreferences {
    public final SharedPreferences preferences;
    public final Context context;

    public PayPalPreferences(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("PayPalOTC", Context.MODE_PRIVATE);
    }
}
