/*
 * Defines navigation directions for three call-related destinations, plus a static factory for the
 * group call one. Each action class keeps its values in a raw HashMap under the argument names and
 * reads them back through typed getters. Every call to getArguments builds a fresh Bundle from
 * that map. equals and hashCode are based on the getter values, and hashCode also folds in the
 * fixed destination id.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.silvertech.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Navigation actions for call screens. Each keeps its arguments in a map keyed by argument name,
 * copies them into a Bundle in getArguments(), and returns its destination id from getActionId().
 */
public class CallRouter {
    /**
     * Direction to the incoming call fragment, carrying one CallResponse under the key
     * callResponse.
     */
    public static class IncomingCallFragmentAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public IncomingCallFragmentAction(@NonNull CallResponse callResponse) {
            // The null check means the key is always present, so getCallResponse never returns
            // null for instances made here.
            if (callResponse == null) {
                throw new IllegalArgumentException("Argument \"callResponse\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("callResponse", callResponse);
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("callResponse")) {
                CallResponse callResponse = (CallResponse) arguments.get("callResponse");
                // The interface check is on the class, not the object, so the same branch is taken
                // on every call; a null value takes the Parcelable branch and is stored as a null
                // parcelable.
                if (Parcelable.class.isAssignableFrom(CallResponse.class) || callResponse == null) {
                    __result.putParcelable("callResponse", (Parcelable) Parcelable.class.cast(callResponse));
                } else if (Serializable.class.isAssignableFrom(CallResponse.class)) {
                    __result.putSerializable("callResponse", (Serializable) Serializable.class.cast(callResponse));
                } else {
                    // Reached only if CallResponse implements neither interface, and then on every
                    // getArguments call rather than at construction.
                    throw new UnsupportedOperationException(CallResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public CallResponse getCallResponse() {
            return (CallResponse) arguments.get("callResponse");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            IncomingCallFragmentAction that = (IncomingCallFragmentAction) object;
            // Both sides always hold the key after construction, so this check never fails for
            // instances made by the constructor, and value equality below decides.
            if (arguments.containsKey("callResponse") != that.arguments.containsKey("callResponse")) {
                return false;
            }
            if (getCallResponse() != null ? !getCallResponse().equals(that.getCallResponse()) : that.getCallResponse() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With result starting at 1, the hash is 31 × (31 + h) + actionId, where h is the
            // response's hash; for h = 0 that gives 961 + actionId.
            result = 31 * result + (getCallResponse() != null ? getCallResponse().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavIncommingCallFragment(actionId=" + getActionId() + "){"
                + "callResponse=" + getCallResponse()
                + "}";
        }

        @Override
        @IdRes
        public int getActionId() {
            // The id is a navigation resource constant, the same for every instance, so in
            // hashCode it only offsets the result.
            return R.id.action_nav_incomming_call_fragment;
        }
    }

    /**
     * Direction to the add-member fragment, carrying one required user id string.
     */
    public static class AddMemberAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        public AddMemberAction(@NonNull String userID) {
            if (userID == null) {
                throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userID", userID);
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always sets this key, so the Bundle always gets userID as a string.
            if (arguments.containsKey("userID")) {
                String userID = (String) arguments.get("userID");
                __result.putString("userID", userID);
            }
            return __result;
        }

        @NonNull
        public String getUserId() {
            return (String) arguments.get("userID");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            AddMemberAction that = (AddMemberAction) object;
            if (arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
                return false;
            }
            if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For a userID of "a", whose hash is 97, result becomes 31 + 97 = 128 and then 128 ×
            // 31 + actionId = 3968 + actionId.
            result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavAddMemberFragment(actionId=" + getActionId() + "){"
                + "userID=" + getUserId()
                + "}";
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_add_member_fragment;
        }
    }

    /**
     * Direction to the unlimited group call screen, carrying a call response, an array of user
     * ids, a chat name and an incoming flag.
     */
    public static class UnlimitedGroupCallAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public UnlimitedGroupCallAction(@NonNull CallResponse callreponse,
                @NonNull String[] userids,
                @NonNull String chatname,
                @NonNull boolean isIncomming) {
            // Values are stored as given and the boolean is boxed, so all four keys are always
            // present, even when a value is null.
            this.arguments.put("callreponse", callreponse);
            this.arguments.put("userids", userids);
            this.arguments.put("chatname", chatname);
            this.arguments.put("isIncomming", isIncomming);
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("callreponse")) {
                CallResponse callreponse = (CallResponse) arguments.get("callreponse");
                // Uses the same class-level check as IncomingCallFragmentAction, but under the key
                // callreponse as spelled here; the receiving side must read that exact key.
                if (Parcelable.class.isAssignableFrom(CallResponse.class) || callreponse == null) {
                    __result.putParcelable("callreponse", (Parcelable) Parcelable.class.cast(callreponse));
                } else if (Serializable.class.isAssignableFrom(CallResponse.class)) {
                    __result.putSerializable("callreponse", (Serializable) Serializable.class.cast(callreponse));
                } else {
                    throw new UnsupportedOperationException(CallResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("userids")) {
                String[] userids = (String[]) arguments.get("userids");
                __result.putStringArray("userids", userids);
            }
            if (arguments.containsKey("chatname")) {
                String chatname = (String) arguments.get("chatname");
                __result.putString("chatname", chatname);
            }
            if (arguments.containsKey("isIncomming")) {
                // Unboxing cannot meet null here because the constructor always stores a boxed
                // boolean under this key.
                boolean isIncomming = (boolean) arguments.get("isIncomming");
                __result.putBoolean("isIncomming", isIncomming);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public CallResponse getCallResponse() {
            return (CallResponse) arguments.get("callreponse");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String[] getUserIds() {
            return (String[]) arguments.get("userids");
        }

        @NonNull
        public String getChatName() {
            return (String) arguments.get("chatname");
        }

        @SuppressWarnings("unchecked")
        public boolean isIncomming() {
            return (boolean) arguments.get("isIncomming");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            UnlimitedGroupCallAction that = (UnlimitedGroupCallAction) object;
            if (arguments.containsKey("callreponse") != that.arguments.containsKey("callreponse")) {
                return false;
            }
            if (getCallResponse() != null ? !getCallResponse().equals(that.getCallResponse()) : that.getCallResponse() != null) {
                return false;
            }
            if (arguments.containsKey("userids") != that.arguments.containsKey("userids")) {
                return false;
            }
            if (getUserIds() != null ? !getUserIds().equals(that.getUserIds()) : that.getUserIds() != null) {
                return false;
            }
            if (arguments.containsKey("chatname") != that.arguments.containsKey("chatname")) {
                return false;
            }
            if (getChatName() != null ? !getChatName().equals(that.getChatName()) : that.getChatName() != null) {
                return false;
            }
            if (arguments.containsKey("isIncomming") != that.arguments.containsKey("isIncomming")) {
                return false;
            }
            if (isIncomming() != that.isIncomming()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With every value null and the flag false, each step only multiplies by 31: 31, 961,
            // 29791, 923521, and finally 28629151 + actionId.
            int result = 1;
            result = 31 * result + (getCallResponse() != null ? getCallResponse().hashCode() : 0);
            // Arrays.hashCode hashes the array by its contents and returns 0 for null, so a null
            // userids array adds nothing before the next multiply.
            result = 31 * result + Arrays.hashCode(getUserIds());
            result = 31 * result + (getChatName() != null ? getChatName().hashCode() : 0);
            result = 31 * result + (isIncomming() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "NavUnlimitedGroupCall(actionId=" + getActionId() + "){"
                + "callreponse=" + getCallResponse()
                + ", userids=" + getUserIds()
                + ", chatname=" + getChatName()
                + ", isIncomming=" + isIncomming()
                + "}";
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.nav_unlimited_group_call;
        }
    }

    /**
     * Static factory that forwards its four arguments unchanged to the UnlimitedGroupCallAction
     * constructor.
     */
    public static UnlimitedGroupCallAction unlimitedGroupCall(@NonNull CallResponse callreponse,
            @NonNull String[] userids,
            @NonNull String chatname,
            @NonNull boolean isIncomming) {
        return new UnlimitedGroupCallAction(callreponse, userids, chatname, isIncomming);
    }
}
