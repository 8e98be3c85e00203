/*
 * Holds the four navigation arguments of the group call screen in a string-keyed map. fromBundle
 * fills the map from a Bundle, and the getters read it back by the same keys with casts.
 * fromBundle checks the keys in a fixed order (callreponse, userids, chatname, isIncomming) and
 * throws on the first one that is absent, so an instance returned by fromBundle holds all four
 * keys. equals, hashCode and toString all read the values through the getters.
 */
package app.calls2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.lanlenex.oscar.model.remote.call.CallResponse;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import app.ui2.BundleKeyChecker;
import app.text.TypeMessageBuilder;

public class GroupCallFragmentArgs {
    /**
     * Raw map keyed by the Bundle key strings. An instance made by the public constructor starts
     * empty, so its object getters return null and getIsIncomming throws.
     */
    public final HashMap values;

    public GroupCallFragmentArgs() {
        this.values = new HashMap();
    }

    public static GroupCallFragmentArgs fromBundle(Bundle bundle) {
        GroupCallFragmentArgs groupCallFragmentArgs = new GroupCallFragmentArgs();
        // callreponse is checked through BundleKeyChecker before the other keys, and a missing key
        // ends here with IllegalArgumentException.
        if (BundleKeyChecker.hasBundleKey(GroupCallFragmentArgs.class, bundle, "callreponse")) {
            // Tests the CallResponse class rather than the stored value. It passes when the class
            // implements Parcelable or Serializable; otherwise the UnsupportedOperationException
            // below is thrown, with a message built by TypeMessageBuilder.
            if (Parcelable.class.isAssignableFrom(CallResponse.class) || Serializable.class.isAssignableFrom(CallResponse.class)) {
                groupCallFragmentArgs.values.put("callreponse", (CallResponse) bundle.get("callreponse"));
                if (bundle.containsKey("userids")) {
                    groupCallFragmentArgs.values.put("userids", bundle.getStringArray("userids"));
                    if (bundle.containsKey("chatname")) {
                        groupCallFragmentArgs.values.put("chatname", bundle.getString("chatname"));
                        if (bundle.containsKey("isIncomming")) {
                            // The boolean is boxed so it can sit in the untyped map, and
                            // getIsIncomming unboxes it again.
                            groupCallFragmentArgs.values.put("isIncomming", Boolean.valueOf(bundle.getBoolean("isIncomming")));
                            return groupCallFragmentArgs;
                        }
                        throw new IllegalArgumentException("Required argument \"isIncomming\" is missing and does not have an android:defaultValue");
                    }
                    throw new IllegalArgumentException("Required argument \"chatname\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Required argument \"userids\" is missing and does not have an android:defaultValue");
            }
            throw new UnsupportedOperationException(TypeMessageBuilder.build(CallResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        throw new IllegalArgumentException("Required argument \"callreponse\" is missing and does not have an android:defaultValue");
    }

    @SuppressLint({"RestrictedApi"})
    public CallResponse getCallResponse() {
        return (CallResponse) this.values.get("callreponse");
    }

    @Nullable
    @SuppressLint({"RestrictedApi"})
    public String getChatname() {
        return (String) this.values.get("chatname");
    }

    @SuppressLint({"RestrictedApi"})
    public boolean getIsIncomming() {
        // Unboxing throws NullPointerException if the key was never put, which is the case for an
        // instance made by the no-argument constructor.
        return ((Boolean) this.values.get("isIncomming")).booleanValue();
    }

    @Nullable
    @SuppressLint({"RestrictedApi"})
    public String[] getUserids() {
        return (String[]) this.values.get("userids");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GroupCallFragmentArgs.class != obj.getClass()) {
            return false;
        }
        GroupCallFragmentArgs groupCallFragmentArgs = (GroupCallFragmentArgs) obj;
        // Each key is compared in two steps: first whether both maps hold it, then the stored
        // values. Two null values count as equal.
        if (this.values.containsKey("callreponse") != groupCallFragmentArgs.values.containsKey("callreponse")) {
            return false;
        }
        if (getCallResponse() == null ? groupCallFragmentArgs.getCallResponse() != null : !getCallResponse().equals(groupCallFragmentArgs.getCallResponse())) {
            return false;
        }
        if (this.values.containsKey("userids") != groupCallFragmentArgs.values.containsKey("userids")) {
            return false;
        }
        if (getUserids() == null ? groupCallFragmentArgs.getUserids() != null : !getUserids().equals(groupCallFragmentArgs.getUserids())) {
            return false;
        }
        if (this.values.containsKey("chatname") != groupCallFragmentArgs.values.containsKey("chatname")) {
            return false;
        }
        if (getChatname() == null ? groupCallFragmentArgs.getChatname() != null : !getChatname().equals(groupCallFragmentArgs.getChatname())) {
            return false;
        }
        if (this.values.containsKey("isIncomming") != groupCallFragmentArgs.values.containsKey("isIncomming")) {
            return false;
        }
        // The flag is compared as a primitive, so both sides must hold isIncomming, or the
        // unboxing in getIsIncomming throws.
        if (getIsIncomming() != groupCallFragmentArgs.getIsIncomming()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the fields as (((31 + callResponse hash) * 31 + userids hash) * 31 + chatname
        // hash) * 31 + flag, using 0 for nulls and 1 for true. With every value null and the flag
        // false, this gives 31 * 31 * 31 * 31 = 923521.
        return (((((Arrays.hashCode(getUserids()) + (((getCallResponse() != null ? getCallResponse().hashCode() : 0) + 31) * 31)) * 31) + (getChatname() != null ? getChatname().hashCode() : 0)) * 31) + (getIsIncomming() ? 1 : 0));
    }

    public String toString() {
        return "GroupCallFragmentArgs{callreponse=" + getCallResponse() + ", userids=" + getUserids() + ", chatname=" + getChatname() + ", isIncomming=" + getIsIncomming() + "}";
    }
}
