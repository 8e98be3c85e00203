// Stands in for Braintree Drop-in's payment amount under its renamed name (not served on Central).
package payment;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentAmount implements Parcelable {
    public String amount;
    public String type;

    public PaymentAmount() {
    }

    PaymentAmount(Parcel in) {
        amount = in.readString();
        type = in.readString();
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(type);
    }

    public static final Creator<PaymentAmount> CREATOR = new Creator<PaymentAmount>() {
        @Override public PaymentAmount createFromParcel(Parcel in) { return new PaymentAmount(in); }
        @Override public PaymentAmount[] newArray(int size) { return new PaymentAmount[size]; }
    };
}
