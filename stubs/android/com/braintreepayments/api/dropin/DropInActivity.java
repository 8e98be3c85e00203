// Stands in for Braintree's Drop-in payment screen (not served on Central, and the payment service can't be had): it
// finishes at once, canceled, so nothing is ever paid.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.os.Bundle;

public class DropInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
