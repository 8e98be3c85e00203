// Stands in for the Facebook SDK's request-code offsets under their renamed name (n = the request code of the
// offset numbered from 1: 1 = login).
package v;

public class h_2 {
    public static int n(int offset) { return com.facebook.FacebookSdk.getCallbackRequestCodeOffset() + offset - 1; }
}
