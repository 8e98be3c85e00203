/*
 * Launches challenge screens and reads typed values out of JSON maps and address objects.
 * launchChallenge stores the static appContext that sendFinishBroadcast needs. Once
 * sendFinishBroadcast sets finishBroadcastSent, startChallengeIfAllowed stops launching anything.
 * The JSON readers share getTypedMember, which gives null for an absent member and a
 * ParseException for one of the wrong type; getUri, getStringList and getLocale then convert its
 * result.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cardinalcommerce.shared.cs.userinterfaces.ChallengeHTMLView;
import com.cardinalcommerce.shared.cs.userinterfaces.ChallengeNativeView;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import address.PostalAddress;
import challenge.ChallengeManager;
import customization.UiCustomization;
import json.JsonList;
import com.obrenor.clientcore.utils.JsonMap;
import locale.LocaleCode;
import stepup.StepUpData;
import app.text.StringConcat;
import app.text.StringBuilderFactory;

public class CallRepository {
    /**
     * Stored by launchChallenge and read by sendFinishBroadcast; until a challenge has been
     * launched it stays null, and no finish broadcast can be sent.
     */
    public static Context appContext = null;
    /**
     * Set by sendFinishBroadcast just before broadcasting. Once true, startChallengeIfAllowed
     * returns at once, and nothing in this class clears it.
     */
    public static boolean finishBroadcastSent = false;
    public static boolean isInitialized;
    public static boolean isChallengeShown;

    /**
     * Stores the context first, even when no screen is launched, then picks the activity from
     * acsUiType: "01" to "04" open ChallengeNativeView, "05" opens ChallengeHTMLView, and any
     * other code starts nothing. A null acsUiType throws NullPointerException from the string
     * switch.
     */
    public static void launchChallenge(Context appContext, StepUpData stepUpData, UiCustomization uiCustomization) {
        CallRepository.appContext = appContext;

        Intent intent;
        switch (stepUpData.acsUiType) {
            case "01":
            case "02":
            case "03":
            case "04":
                intent = new Intent(appContext.getApplicationContext(), ChallengeNativeView.class);
                break;
            case "05":
                intent = new Intent(appContext.getApplicationContext(), ChallengeHTMLView.class);
                break;
            default:
                intent = null;
                break;
        }

        if (intent != null) {
            intent.putExtra("StepUpData", stepUpData);
            intent.putExtra("UiCustomization", uiCustomization);
            // NEW_TASK is needed because the intent is started from the application context rather
            // than an activity; CLEAR_TOP removes activities above an existing instance of the
            // target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            CallRepository.appContext.startActivity(intent);
        }
    }

    /**
     * An absent or null member gives null; a string that is not a valid URI becomes a
     * ParseException at offset 0 carrying the URISyntaxException message.
     */
    public static URI getUri(JsonMap target, String name) throws ParseException {
        String uriString = getTypedMember(target, name, String.class);
        if (uriString == null) {
            return null;
        }
        try {
            return new URI(uriString);
        } catch (URISyntaxException exc) {
            throw new ParseException(exc.getMessage(), 0);
        }
    }

    /**
     * A null object yields an empty PostalAddress. Keys street1, street2 and country, falling back
     * to line1, line2 and countryCode, fill an address whose missing fields stay null. When no
     * street line is found but a name exists, the name/address1–address5 layout is used instead,
     * and its missing fields become empty strings.
     */
    public static PostalAddress parseAddress(JSONObject addressObj) {

        if (addressObj == null) {
            return new PostalAddress();
        }

        String line1 = null, line2 = null, coutryCode = null;

        if (!addressObj.isNull("street1")) {
            line1 = addressObj.optString("street1", null);
        }

        if (!addressObj.isNull("street2")) {
            line2 = addressObj.optString("street2", null);
        }

        if (!addressObj.isNull("country")) {
            coutryCode = addressObj.optString("country", null);
        }

        // Fall back to the alternative key names
        if (line1 == null && !addressObj.isNull("line1")) {
            line1 = addressObj.optString("line1", null);
        }

        if (line2 == null && !addressObj.isNull("line2")) {
            line2 = addressObj.optString("line2", null);
        }

        if (coutryCode == null && !addressObj.isNull("countryCode")) {
            coutryCode = addressObj.optString("countryCode", null);
        }

        // Reached with no street line from either key set; a non-null name then selects the
        // alternative layout.
        if (line1 == null && !addressObj.isNull("name") && addressObj.optString("name", null) != null) {
            PostalAddress address = new PostalAddress();
            address.recipientName = addressObj.isNull("name") ? "" : addressObj.optString("name", "");
            address.phoneNumber = addressObj.isNull("phoneNumber") ? "" : addressObj.optString("phoneNumber", "");
            address.streetAddress = addressObj.isNull("address1") ? "" : addressObj.optString("address1", "");
            // Blank parts at the ends vanish in the trim: address3 "y" alone gives "\ny\n\n",
            // which trims to "y"; blanks in the middle stay as empty lines.
            address.extendedAddress = StringBuilderFactory.newBuilder("")
                .append(addressObj.isNull("address2") ? "" : addressObj.optString("address2", ""))
                .append("\n")
                .append(addressObj.isNull("address3") ? "" : addressObj.optString("address3", ""))
                .append("\n")
                .append(addressObj.isNull("address4") ? "" : addressObj.optString("address4", ""))
                .append("\n")
                .append(addressObj.isNull("address5") ? "" : addressObj.optString("address5", ""))
                .toString()
                .trim();
            address.locality = addressObj.isNull("locality") ? "" : addressObj.optString("locality", "");
            address.region = addressObj.isNull("administrativeArea") ? "" : addressObj.optString("administrativeArea", "");
            address.countryCode = addressObj.isNull("countryCode") ? "" : addressObj.optString("countryCode", "");
            address.postalCode = addressObj.isNull("postalCode") ? "" : addressObj.optString("postalCode", "");
            address.sortingCode = addressObj.isNull("sortingCode") ? "" : addressObj.optString("sortingCode", "");
            return address;
        }

        PostalAddress address = new PostalAddress();
        address.recipientName = addressObj.isNull("recipientName") ? null : addressObj.optString("recipientName", null);
        address.streetAddress = line1;
        address.extendedAddress = line2;
        address.locality = addressObj.isNull("city") ? null : addressObj.optString("city", null);
        address.region = addressObj.isNull("state") ? null : addressObj.optString("state", null);
        address.postalCode = addressObj.isNull("postalCode") ? null : addressObj.optString("postalCode", null);
        address.countryCode = coutryCode;
        return address;
    }

    public static JsonList getJsonObject(JsonMap target, String name) throws ParseException {
        return getTypedMember(target, name, JsonList.class);
    }

    /**
     * Queries with no flags; true only when exactly one activity matches, so no match, several
     * matches or a null list all give false.
     */
    public static boolean hasSingleResolver(Context context, Intent intent) {
        List<ResolveInfo> resolvers = context.getPackageManager().queryIntentActivities(intent, 0);
        return resolvers != null && resolvers.size() == 1;
    }

    /**
     * A member mapped to null counts as absent. isAssignableFrom accepts the class or any
     * subclass, so the cast below cannot fail; an Integer member requested as String throws a
     * ParseException naming the key.
     */
    public static <T> T getTypedMember(JsonMap target, String name, Class<T> clazz) throws ParseException {
        boolean matches = target.get(name) == null;

        if (matches) {
            return null;
        }

        Object object = target.get(name);
        if (!clazz.isAssignableFrom(object.getClass())) {
            throw new ParseException(StringConcat.join("Unexpected type of JSON object member with key \"", name, "\""), 0);
        }

        return (T) object;
    }

    public static List<String> getStringList(JsonMap target, String name) throws ParseException {
        JsonList array = getJsonObject(target, name);

        String[] strings;
        if (array == null) {
            strings = null;
        } else {
            try {
                // Copying into a String[] raises ArrayStoreException when an element is not a
                // String, and that is reported as a ParseException naming the key.
                strings = (String[]) array.toArray(new String[0]);
            } catch (ArrayStoreException exc) {
                throw new ParseException(StringConcat.join("JSON object member with key \"", name, "\" is not an array of strings"), 0);
            }
        }

        return strings == null ? null : Arrays.asList(strings);
    }

    public static LocaleCode getLocale(JsonMap target, String name) throws ParseException {
        String localeString = getTypedMember(target, name, String.class);
        return localeString == null ? null : new LocaleCode(localeString);
    }

    /**
     * Appends "null" for null; otherwise it appends the class name, an opening brace and the
     * identity hash in hex, for example Foo{1b6d3586.
     */
    public static void appendObjectSummary(Object o, StringBuilder sb) {
        if (o == null) {
            sb.append("null");
            return;
        }

        String className = o.getClass().getSimpleName();
        // getSimpleName is empty for anonymous classes, so the binary name is cut after its last
        // dot: com.x.Foo$1 becomes Foo$1. With no dot, or a dot at index 0, the whole name is
        // kept.
        if (className.length() <= 0) {
            className = o.getClass().getName();
            String prefix = ".";
            int prefixIndex = className.lastIndexOf(prefix);
            if (prefixIndex > 0) {
                className = className.substring(prefixIndex + prefix.length());
            }
        }

        sb.append(className);
        sb.append('{');

        String hexString = Integer.toHexString(System.identityHashCode(o));
        sb.append(hexString);
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Does nothing after a finish broadcast. A transStatus of Y or N sends the finish broadcast
     * and notifies ChallengeManager; otherwise the challenge is launched only when
     * challengeCompletionInd is N, case-insensitively. A null value reaching either comparison
     * throws NullPointerException.
     */
    public static void startChallengeIfAllowed(
            StepUpData stepUpData,
            Context appContext,
            UiCustomization uiCustomization
    ) {
        if (finishBroadcastSent) {
            return;
        }

        if (stepUpData.transStatus.equalsIgnoreCase("Y") || stepUpData.transStatus.equalsIgnoreCase("N")) {
            sendFinishBroadcast();
            ChallengeManager.getInstance().onChallengeFinished();
            // Always returns normally here
            return;
        } else if (!stepUpData.challengeCompletionInd.equalsIgnoreCase("N")) {
            // Always returns normally here
            return;
        } else {
            launchChallenge(appContext, stepUpData, uiCustomization);
        }
    }

    /**
     * Without a stored context nothing is sent and the flag stays false, so a later
     * startChallengeIfAllowed can still launch.
     */
    public static void sendFinishBroadcast() {
        if (appContext != null) {
            Intent intent = new Intent("finish_activity");
            finishBroadcastSent = true;
            appContext.sendBroadcast(intent);
        }
    }
}
