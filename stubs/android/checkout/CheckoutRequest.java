// Stands in for Braintree Drop-in's DropInRequest under its renamed name (not served on Central).
package checkout;

import android.os.Parcel;
import android.os.Parcelable;

import payment.PaymentAmount;

public class CheckoutRequest implements Parcelable {
    public String authorization;
    public boolean enabled;
    public boolean skipDetails;
    public PaymentAmount amount;

    public CheckoutRequest() {
    }

    CheckoutRequest(Parcel in) {
        authorization = in.readString();
        enabled = in.readInt() != 0;
        skipDetails = in.readInt() != 0;
        amount = in.readParcelable(PaymentAmount.class.getClassLoader());
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorization);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(skipDetails ? 1 : 0);
        dest.writeParcelable(amount, flags);
    }

    public static final Creator<CheckoutRequest> CREATOR = new Creator<CheckoutRequest>() {
        @Override public CheckoutRequest createFromParcel(Parcel in) { return new CheckoutRequest(in); }
        @Override public CheckoutRequest[] newArray(int size) { return new CheckoutRequest[size]; }
    };
}
