// Stands in for Braintree Drop-in's DropInResult under its renamed name (not served on Central): the nonce of the
// payment method chosen. The stand-in DropInActivity never returns one, so nothing is paid.
package checkout;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckoutResult implements Parcelable {
    public PaymentMethodNonce paymentMethodNonce;

    public CheckoutResult(PaymentMethodNonce nonce) { paymentMethodNonce = nonce; }

    /** The one-time token for the chosen payment method. */
    public static class PaymentMethodNonce {
        public final String nonce;

        public PaymentMethodNonce(String nonce) { this.nonce = nonce; }
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(paymentMethodNonce == null ? null : paymentMethodNonce.nonce); }

    public static final Creator<CheckoutResult> CREATOR = new Creator<CheckoutResult>() {
        @Override public CheckoutResult createFromParcel(Parcel in) {
            String nonce = in.readString();
            return new CheckoutResult(nonce == null ? null : new PaymentMethodNonce(nonce));
        }
        @Override public CheckoutResult[] newArray(int size) { return new CheckoutResult[size]; }
    };
}
