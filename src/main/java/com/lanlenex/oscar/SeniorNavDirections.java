/*
 * Builds navigation requests for the androidx Navigation component: each nested class implements
 * NavDirections and pairs one fixed action resource id with the values its destination reads.
 * Constructors reject null for required object arguments and store every value under a string key
 * in a public HashMap. getArguments copies that map into a new Bundle and writes a fallback for
 * optional keys nobody put. Typed getters read the same map back, and equals, hashCode and
 * toString are built from those getters plus the action id, so which keys are present and what
 * they hold decides equality. NavController.navigate(NavDirections) reads getActionId and
 * getArguments.
 */
package com.lanlenex.oscar;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.silvertech.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds no state of its own; it only groups the direction types and the static factories, so every
 * object it hands out is independent of the others.
 */
public class SeniorNavDirections {
    /**
     * Returns a new object on each call. A null seniorId fails the constructor's check with
     * IllegalArgumentException before anything is returned. A null query is accepted and stored,
     * and getArguments later writes it as a null string.
     */
    @NonNull
    public static ActionNavAddContact actionNavAddContact(@NonNull String seniorId,
            @Nullable String query) {
        return new ActionNavAddContact(seniorId, query);
    }

    /**
     * Passes all six values straight to the constructor. The five strings are checked there in
     * parameter order, so the exception message names the first null one found. The int type is
     * boxed to an Integer in the map.
     */
    @NonNull
    public static ActionNavEventInfoFragment actionNavEventInfoFragment(int type,
            @NonNull String name, @NonNull String id, @NonNull String time,
            @NonNull String userId, @NonNull String message) {
        return new ActionNavEventInfoFragment(type, name, id, time, userId, message);
    }

    /**
     * Nothing is range-checked on this path: negative or out-of-calendar values for year, month,
     * day or requestCode are stored and copied into the Bundle unchanged.
     */
    @NonNull
    public static ActionGlobalDialogDatePicker actionGlobalDialogDatePicker(int year, int month,
            int day, int requestCode) {
        return new ActionGlobalDialogDatePicker(year, month, day, requestCode);
    }

    /**
     * The returned request has no command in its map. Its getArguments still writes a command key
     * holding null unless a caller puts an AssistantCommandResponse into the public map first.
     */
    @NonNull
    public static ActionGlobalAssistant actionGlobalAssistant() {
        return new ActionGlobalAssistant();
    }

    /**
     * Has no constructor arguments. app_id is optional and appears in the map only if a caller
     * puts it there directly through the public field.
     */
    public static class ActionNavNotificationsFragment implements
            NavDirections {
        /**
         * A raw, public, mutable map that getArguments, the getters, equals, hashCode and toString
         * all read. A value put here after construction changes every one of them, including the
         * hash of an instance already stored in a HashSet or used as a HashMap key.
         */
        public final HashMap arguments = new HashMap();

        public ActionNavNotificationsFragment() {
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_notifications_fragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // A new Bundle is built on every call, so editing the map afterwards does not change
            // the key set of a Bundle already returned.
            Bundle __result = new Bundle();
            // When app_id was never put, the key is still written with a null value, so the
            // receiving side always finds an app_id entry.
            if (this.arguments.containsKey("app_id")) {
                __result.putString("app_id", (String) this.arguments.get("app_id"));
            } else {
                __result.putString("app_id", null);
            }
            return __result;
        }

        @Nullable
        public String getAppId() {
            return (String) this.arguments.get("app_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavNotificationsFragment that = (ActionNavNotificationsFragment) object;
            // Key presence is compared before the value. An instance whose map holds app_id mapped
            // to null differs from one that never had the key, even though getArguments writes the
            // same null for both.
            if (this.arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
                return false;
            }
            // Null-safe comparison: both null counts as a match, exactly one null does not,
            // otherwise String.equals decides.
            if (this.getAppId() != null ? !this.getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Starts at 1 and folds in each value with multiplier 31, then the action id; a null
            // app_id contributes 0. Example with app_id absent: 31*1+0 = 31, then 31*31 + actionId
            // = 961 + actionId.
            int result = 1;
            result = 31 * result + (this.getAppId() != null ? this.getAppId().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Reads through getAppId, so a missing key and a key mapped to null both print as
            // appId=null.
            return "ActionNavNotificationsFragment(actionId="
                    + this.getActionId() + "){"
                    + "appId=" + this.getAppId()
                    + "}";
        }
    }

    /**
     * Both arguments are required and stored by the constructor, so getArguments always writes
     * senior_id and from_setup, and getFromSetup always finds a Boolean to unbox.
     */
    public static class ActionNavRemoteAdmin implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionNavRemoteAdmin(@NonNull String seniorId, boolean fromSetup) {
            // The check runs before anything is stored, and the exception aborts construction, so
            // no object with a missing senior_id is ever returned. The message names the Bundle
            // key senior_id rather than the Java parameter name.
            if (seniorId == null) {
                throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("senior_id", seniorId);
            // The primitive is autoboxed to Boolean here. getFromSetup and getArguments unbox it
            // again with a (boolean) cast.
            this.arguments.put("from_setup", fromSetup);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_remote_admin;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // For objects built by the constructor this guard always passes. It only matters if
            // the key is removed from the public map, in which case the Bundle simply lacks
            // senior_id.
            if (this.arguments.containsKey("senior_id")) {
                __result.putString("senior_id", (String) this.arguments.get("senior_id"));
            }
            if (this.arguments.containsKey("from_setup")) {
                // Casting Object to boolean first casts to Boolean and then unboxes it. A
                // non-Boolean value put under from_setup through the public map would make this
                // line throw ClassCastException.
                __result.putBoolean("from_setup", (boolean) this.arguments.get("from_setup"));
            }
            return __result;
        }

        @NonNull
        public String getSeniorId() {
            return (String) this.arguments.get("senior_id");
        }

        @SuppressWarnings("unchecked")
        public boolean getFromSetup() {
            // Unboxes the Boolean the constructor stored. Because the constructor always puts it,
            // a null here can only come from a caller editing the public map.
            return (boolean) this.arguments.get("from_setup");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavRemoteAdmin that = (ActionNavRemoteAdmin) object;
            if (this.arguments.containsKey("senior_id") != that.arguments.containsKey("senior_id")) {
                return false;
            }
            if (this.getSeniorId() != null ? !this.getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            if (this.arguments.containsKey("from_setup") != that.arguments.containsKey("from_setup")) {
                return false;
            }
            // A plain primitive comparison after unboxing; the presence check just above already
            // ensured both sides hold the key.
            if (this.getFromSetup() != that.getFromSetup()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getSeniorId() != null ? this.getSeniorId().hashCode() : 0);
            // true adds 1 and false adds 0. Example with seniorId "a" (hashCode 97) and fromSetup
            // true: 31*1+97 = 128, then 31*128+1 = 3969, then 31*3969 + actionId.
            result = 31 * result + (this.getFromSetup() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavRemoteAdmin(actionId="
                    + this.getActionId() + "){"
                    + "seniorId=" + this.getSeniorId()
                    + ", fromSetup=" + this.getFromSetup()
                    + "}";
        }
    }

    /**
     * seniorId is required and query optional. Unlike the app_id classes, the constructor stores
     * query even when it is null, so both keys are always present.
     */
    public static class ActionNavAddContact implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionNavAddContact(@NonNull String seniorId, @Nullable String query) {
            if (seniorId == null) {
                throw new IllegalArgumentException("Argument \"seniorId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("seniorId", seniorId);
            // Stored even when null, so containsKey("query") is true and getArguments writes a
            // null string rather than leaving the key out.
            this.arguments.put("query", query);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_add_contact;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // This class writes the key seniorId in camel case, while ActionNavRemoteAdmin and
            // ActionNavSettings write senior_id. The receiving destination has to read the
            // spelling used here.
            if (this.arguments.containsKey("seniorId")) {
                __result.putString("seniorId", (String) this.arguments.get("seniorId"));
            }
            if (this.arguments.containsKey("query")) {
                // query can legitimately be null here, and putString stores the key with a null
                // value, so the receiver sees query present but empty of a string.
                __result.putString("query", (String) this.arguments.get("query"));
            }
            return __result;
        }

        @NonNull
        public String getSeniorId() {
            return (String) this.arguments.get("seniorId");
        }

        @Nullable
        public String getQuery() {
            return (String) this.arguments.get("query");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavAddContact that = (ActionNavAddContact) object;
            if (this.arguments.containsKey("seniorId") != that.arguments.containsKey("seniorId")) {
                return false;
            }
            if (this.getSeniorId() != null ? !this.getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            // Because the constructor always puts query, this presence check only differs between
            // two instances if one map was edited after construction.
            if (this.arguments.containsKey("query") != that.arguments.containsKey("query")) {
                return false;
            }
            if (this.getQuery() != null ? !this.getQuery().equals(that.getQuery()) : that.getQuery() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getSeniorId() != null ? this.getSeniorId().hashCode() : 0);
            // A null query contributes 0. Example with seniorId "a" (97) and query null: 31*1+97 =
            // 128, then 31*128+0 = 3968, then 31*3968 + actionId.
            result = 31 * result + (this.getQuery() != null ? this.getQuery().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavAddContact(actionId="
                    + this.getActionId() + "){"
                    + "seniorId=" + this.getSeniorId()
                    + ", query=" + this.getQuery()
                    + "}";
        }
    }

    /**
     * Carries a user id and three ContactItem arrays. userID and favourites are required;
     * oscarContacts and phoneContacts may be null, but the constructor stores all four keys either
     * way.
     */
    public static class ActionNavSelectContactList implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionNavSelectContactList(@NonNull String userID,
                @NonNull ContactItem[] favourites, @Nullable ContactItem[] oscarContacts,
                @Nullable ContactItem[] phoneContacts) {
            // userID is checked and stored before favourites is checked, so a null favourites
            // throws after userID is already in the map; the exception aborts construction, so
            // that partial state is never reachable.
            if (userID == null) {
                throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userID", userID);
            if (favourites == null) {
                throw new IllegalArgumentException("Argument \"favourites\" is marked as non-null but was passed a null value.");
            }
            // The caller's array reference is stored as is, so later edits to that array's
            // elements show through getFavourites and the other members that read the map.
            this.arguments.put("favourites", favourites);
            // Both optional arrays are stored even when null, so their keys are always present and
            // getArguments writes them as null entries.
            this.arguments.put("oscarContacts", oscarContacts);
            this.arguments.put("phoneContacts", phoneContacts);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_select_contact_list;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("userID")) {
                __result.putString("userID", (String) this.arguments.get("userID"));
            }
            if (this.arguments.containsKey("favourites")) {
                // putParcelableArray takes a Parcelable[], which a ContactItem[] satisfies because
                // ContactItem implements Parcelable; otherwise this line would not compile.
                __result.putParcelableArray("favourites", (ContactItem[]) this.arguments.get("favourites"));
            }
            if (this.arguments.containsKey("oscarContacts")) {
                __result.putParcelableArray("oscarContacts", (ContactItem[]) this.arguments.get("oscarContacts"));
            }
            if (this.arguments.containsKey("phoneContacts")) {
                __result.putParcelableArray("phoneContacts", (ContactItem[]) this.arguments.get("phoneContacts"));
            }
            return __result;
        }

        @NonNull
        public String getUserID() {
            return (String) this.arguments.get("userID");
        }

        @NonNull
        public ContactItem[] getFavourites() {
            return (ContactItem[]) this.arguments.get("favourites");
        }

        @Nullable
        public ContactItem[] getOscarContacts() {
            return (ContactItem[]) this.arguments.get("oscarContacts");
        }

        @Nullable
        public ContactItem[] getPhoneContacts() {
            return (ContactItem[]) this.arguments.get("phoneContacts");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavSelectContactList that = (ActionNavSelectContactList) object;
            if (this.arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
                return false;
            }
            if (this.getUserID() != null ? !this.getUserID().equals(that.getUserID()) : that.getUserID() != null) {
                return false;
            }
            if (this.arguments.containsKey("favourites") != that.arguments.containsKey("favourites")) {
                return false;
            }
            if (this.getFavourites() != null ? !this.getFavourites().equals(that.getFavourites()) : that.getFavourites() != null) {
                return false;
            }
            if (this.arguments.containsKey("oscarContacts") != that.arguments.containsKey("oscarContacts")) {
                return false;
            }
            if (this.getOscarContacts() != null ? !this.getOscarContacts().equals(that.getOscarContacts()) : that.getOscarContacts() != null) {
                return false;
            }
            if (this.arguments.containsKey("phoneContacts") != that.arguments.containsKey("phoneContacts")) {
                return false;
            }
            if (this.getPhoneContacts() != null ? !this.getPhoneContacts().equals(that.getPhoneContacts()) : that.getPhoneContacts() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getUserID() != null ? this.getUserID().hashCode() : 0);
            // Arrays.hashCode combines each element's hashCode in order and returns 0 for a null
            // array, so the optional arrays need no null guard here.
            result = 31 * result + Arrays.hashCode(this.getFavourites());
            result = 31 * result + Arrays.hashCode(this.getOscarContacts());
            result = 31 * result + Arrays.hashCode(this.getPhoneContacts());
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavSelectContactList(actionId="
                    + this.getActionId() + "){"
                    + "userID=" + this.getUserID()
                    + ", favourites=" + this.getFavourites()
                    + ", oscarContacts=" + this.getOscarContacts()
                    + ", phoneContacts=" + this.getPhoneContacts()
                    + "}";
        }
    }

    /**
     * Single required userID; the constructor guarantees the key, so getArguments always writes it
     * and getUserID never sees an absent entry.
     */
    public static class ActionNavAddMemberFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionNavAddMemberFragment(@NonNull String userID) {
            // Rejects null before storing, so every constructed instance has a non-null userID in
            // its map.
            if (userID == null) {
                throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userID", userID);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_add_member_fragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("userID")) {
                __result.putString("userID", (String) this.arguments.get("userID"));
            }
            return __result;
        }

        @NonNull
        public String getUserID() {
            return (String) this.arguments.get("userID");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavAddMemberFragment that = (ActionNavAddMemberFragment) object;
            if (this.arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
                return false;
            }
            if (this.getUserID() != null ? !this.getUserID().equals(that.getUserID()) : that.getUserID() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with userID "b" (hashCode 98): 31*1+98 = 129, then 31*129 + actionId = 3999
            // + actionId.
            result = 31 * result + (this.getUserID() != null ? this.getUserID().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavAddMemberFragment(actionId="
                    + this.getActionId() + "){"
                    + "userID=" + this.getUserID()
                    + "}";
        }
    }

    /**
     * Six required values: an int type and five strings. Every key is stored by the constructor,
     * so getArguments always writes all six and the int getter always finds an Integer.
     */
    public static class ActionNavEventInfoFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionNavEventInfoFragment(int type, @NonNull String name, @NonNull String id,
                @NonNull String time, @NonNull String userId, @NonNull String message) {
            // type is stored first and needs no check because an int can't be null. The string
            // checks follow in order, and the first null one aborts construction with its own name
            // in the message.
            this.arguments.put("type", type);
            if (name == null) {
                throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("name", name);
            if (id == null) {
                throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("id", id);
            if (time == null) {
                throw new IllegalArgumentException("Argument \"time\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("time", time);
            if (userId == null) {
                throw new IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userId", userId);
            if (message == null) {
                throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("message", message);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_event_info_fragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("type")) {
                // Unboxes the Integer stored by the constructor into the Bundle's int slot; a
                // value of another type put through the public map would throw ClassCastException
                // here.
                __result.putInt("type", (int) this.arguments.get("type"));
            }
            if (this.arguments.containsKey("name")) {
                __result.putString("name", (String) this.arguments.get("name"));
            }
            if (this.arguments.containsKey("id")) {
                __result.putString("id", (String) this.arguments.get("id"));
            }
            if (this.arguments.containsKey("time")) {
                __result.putString("time", (String) this.arguments.get("time"));
            }
            if (this.arguments.containsKey("userId")) {
                __result.putString("userId", (String) this.arguments.get("userId"));
            }
            if (this.arguments.containsKey("message")) {
                __result.putString("message", (String) this.arguments.get("message"));
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public int getType() {
            // The cast unboxes the stored Integer; the constructor always puts type, so this
            // returns the value passed in.
            return (int) this.arguments.get("type");
        }

        @NonNull
        public String getName() {
            return (String) this.arguments.get("name");
        }

        @NonNull
        public String getId() {
            return (String) this.arguments.get("id");
        }

        @NonNull
        public String getTime() {
            return (String) this.arguments.get("time");
        }

        @NonNull
        public String getUserId() {
            return (String) this.arguments.get("userId");
        }

        @NonNull
        public String getMessage() {
            return (String) this.arguments.get("message");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavEventInfoFragment that = (ActionNavEventInfoFragment) object;
            if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            // Ints are compared directly; the presence check above has already confirmed both maps
            // hold type.
            if (this.getType() != that.getType()) {
                return false;
            }
            if (this.arguments.containsKey("name") != that.arguments.containsKey("name")) {
                return false;
            }
            if (this.getName() != null ? !this.getName().equals(that.getName()) : that.getName() != null) {
                return false;
            }
            if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
                return false;
            }
            if (this.getId() != null ? !this.getId().equals(that.getId()) : that.getId() != null) {
                return false;
            }
            if (this.arguments.containsKey("time") != that.arguments.containsKey("time")) {
                return false;
            }
            if (this.getTime() != null ? !this.getTime().equals(that.getTime()) : that.getTime() != null) {
                return false;
            }
            if (this.arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
                return false;
            }
            if (this.getUserId() != null ? !this.getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            if (this.arguments.containsKey("message") != that.arguments.containsKey("message")) {
                return false;
            }
            if (this.getMessage() != null ? !this.getMessage().equals(that.getMessage()) : that.getMessage() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // type adds its int value directly, the strings add their hashCode, and each step
            // multiplies the running total by 31. Example with type 2: 31*1+2 = 33 before the name
            // folds in. Products beyond int range wrap silently.
            result = 31 * result + this.getType();
            result = 31 * result + (this.getName() != null ? this.getName().hashCode() : 0);
            result = 31 * result + (this.getId() != null ? this.getId().hashCode() : 0);
            result = 31 * result + (this.getTime() != null ? this.getTime().hashCode() : 0);
            result = 31 * result + (this.getUserId() != null ? this.getUserId().hashCode() : 0);
            result = 31 * result + (this.getMessage() != null ? this.getMessage().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavEventInfoFragment(actionId="
                    + this.getActionId() + "){"
                    + "type=" + this.getType()
                    + ", name=" + this.getName()
                    + ", id=" + this.getId()
                    + ", time=" + this.getTime()
                    + ", userId=" + this.getUserId()
                    + ", message=" + this.getMessage()
                    + "}";
        }
    }

    /**
     * Same arguments and app_id fallback as ActionNavNotificationsFragment, bound to a different
     * action id. Equal arguments never make the two equal, because equals requires the same class
     * first.
     */
    public static class ActionNavCallRequested implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionNavCallRequested() {
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_call_requested;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // An absent app_id is written as a null string, so a request with an empty map still
            // yields a Bundle containing app_id.
            if (this.arguments.containsKey("app_id")) {
                __result.putString("app_id", (String) this.arguments.get("app_id"));
            } else {
                __result.putString("app_id", null);
            }
            return __result;
        }

        @Nullable
        public String getAppId() {
            return (String) this.arguments.get("app_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavCallRequested that = (ActionNavCallRequested) object;
            if (this.arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
                return false;
            }
            if (this.getAppId() != null ? !this.getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getAppId() != null ? this.getAppId().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavCallRequested(actionId="
                    + this.getActionId() + "){"
                    + "appId=" + this.getAppId()
                    + "}";
        }
    }

    /**
     * type is a long here, unlike the int type of ActionNavEventInfoFragment. It is stored as a
     * Long and written with putLong, so the receiver has to read it as a long.
     */
    public static class ActionNavSettings implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionNavSettings(long type, @NonNull String seniorId) {
            // The long is autoboxed to Long; getType and getArguments unbox it with a (long) cast,
            // which would throw ClassCastException if an Integer were put under type instead.
            this.arguments.put("type", type);
            if (seniorId == null) {
                throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("senior_id", seniorId);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_settings;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("type")) {
                // Required keys written by the constructor pass these guards every time, so both
                // type and senior_id always reach the Bundle.
                __result.putLong("type", (long) this.arguments.get("type"));
            }
            if (this.arguments.containsKey("senior_id")) {
                __result.putString("senior_id", (String) this.arguments.get("senior_id"));
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public long getType() {
            return (long) this.arguments.get("type");
        }

        @NonNull
        public String getSeniorId() {
            return (String) this.arguments.get("senior_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavSettings that = (ActionNavSettings) object;
            if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (this.getType() != that.getType()) {
                return false;
            }
            if (this.arguments.containsKey("senior_id") != that.arguments.containsKey("senior_id")) {
                return false;
            }
            if (this.getSeniorId() != null ? !this.getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds the 64-bit value into 32 bits by XOR-ing its high half into its low half.
            // Examples: type 5 gives 5; type 4294967296 (1 shifted left by 32) gives 1 because the
            // high half is 1 and the low half 0; type -1 gives 0 because both halves are all ones.
            result = 31 * result + (int) (this.getType() ^ (this.getType() >>> 32));
            result = 31 * result + (this.getSeniorId() != null ? this.getSeniorId().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavSettings(actionId="
                    + this.getActionId() + "){"
                    + "type=" + this.getType()
                    + ", seniorId=" + this.getSeniorId()
                    + "}";
        }
    }

    /**
     * user_id comes from the constructor and is always stored. app_id is optional and is written
     * as null whenever no caller put it into the map.
     */
    public static class ActionNavProjectSubscriptionFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionNavProjectSubscriptionFragment(@NonNull String userId) {
            // Stored without a null check, so whatever string reference is passed, null included,
            // ends up under user_id and in the Bundle.
            this.arguments.put("user_id", userId);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_project_subscription_fragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("user_id")) {
                __result.putString("user_id", (String) this.arguments.get("user_id"));
            }
            // app_id has no constructor parameter; only a direct put on the public map can set it
            // before getArguments runs.
            if (this.arguments.containsKey("app_id")) {
                __result.putString("app_id", (String) this.arguments.get("app_id"));
            } else {
                __result.putString("app_id", null);
            }
            return __result;
        }

        @NonNull
        public String getUserId() {
            return (String) this.arguments.get("user_id");
        }

        @Nullable
        public String getAppId() {
            return (String) this.arguments.get("app_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavProjectSubscriptionFragment that = (ActionNavProjectSubscriptionFragment) object;
            if (this.arguments.containsKey("user_id") != that.arguments.containsKey("user_id")) {
                return false;
            }
            if (this.getUserId() != null ? !this.getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            if (this.arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
                return false;
            }
            if (this.getAppId() != null ? !this.getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getUserId() != null ? this.getUserId().hashCode() : 0);
            // Example with userId "a" (97) and app_id absent: 31*1+97 = 128, then 31*128+0 = 3968,
            // then 31*3968 + actionId.
            result = 31 * result + (this.getAppId() != null ? this.getAppId().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavProjectSubscriptionFragment(actionId="
                    + this.getActionId() + "){"
                    + "userId=" + this.getUserId()
                    + ", appId=" + this.getAppId()
                    + "}";
        }
    }

    /**
     * Both arguments are optional: a missing senior_id is written as null and a missing
     * withoutToolbar as true.
     */
    public static class ActionNavSettingsFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionNavSettingsFragment() {
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_settings_fragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("senior_id")) {
                __result.putString("senior_id", (String) this.arguments.get("senior_id"));
            } else {
                __result.putString("senior_id", null);
            }
            if (this.arguments.containsKey("withoutToolbar")) {
                __result.putBoolean("withoutToolbar", (boolean) this.arguments.get("withoutToolbar"));
            } else {
                // The fallback is true, the opposite of show_back in the account-settings
                // requests, which falls back to false.
                __result.putBoolean("withoutToolbar", true);
            }
            return __result;
        }

        @Nullable
        public String getSeniorId() {
            return (String) this.arguments.get("senior_id");
        }

        @SuppressWarnings("unchecked")
        public boolean getWithoutToolbar() {
            return (boolean) this.arguments.get("withoutToolbar");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavSettingsFragment that = (ActionNavSettingsFragment) object;
            if (this.arguments.containsKey("senior_id") != that.arguments.containsKey("senior_id")) {
                return false;
            }
            if (this.getSeniorId() != null ? !this.getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            // Presence is compared before the value, so an instance whose map never got
            // withoutToolbar differs from one where true was put explicitly, although both produce
            // the same Bundle value.
            if (this.arguments.containsKey("withoutToolbar") != that.arguments.containsKey("withoutToolbar")) {
                return false;
            }
            if (this.getWithoutToolbar() != that.getWithoutToolbar()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getSeniorId() != null ? this.getSeniorId().hashCode() : 0);
            result = 31 * result + (this.getWithoutToolbar() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavSettingsFragment(actionId="
                    + this.getActionId() + "){"
                    + "seniorId=" + this.getSeniorId()
                    + ", withoutToolbar=" + this.getWithoutToolbar()
                    + "}";
        }
    }

    /**
     * Both arguments are optional: user_id falls back to null and show_back to false when the keys
     * are missing from the map.
     */
    public static class ActionNavAccountSettings implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionNavAccountSettings() {
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_account_settings;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("user_id")) {
                __result.putString("user_id", (String) this.arguments.get("user_id"));
            } else {
                __result.putString("user_id", null);
            }
            if (this.arguments.containsKey("show_back")) {
                __result.putBoolean("show_back", (boolean) this.arguments.get("show_back"));
            } else {
                // A request with an empty map therefore asks the destination for show_back false.
                __result.putBoolean("show_back", false);
            }
            return __result;
        }

        @Nullable
        public String getUserId() {
            return (String) this.arguments.get("user_id");
        }

        @SuppressWarnings("unchecked")
        public boolean getShowBack() {
            return (boolean) this.arguments.get("show_back");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavAccountSettings that = (ActionNavAccountSettings) object;
            if (this.arguments.containsKey("user_id") != that.arguments.containsKey("user_id")) {
                return false;
            }
            if (this.getUserId() != null ? !this.getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            if (this.arguments.containsKey("show_back") != that.arguments.containsKey("show_back")) {
                return false;
            }
            if (this.getShowBack() != that.getShowBack()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with user_id "a" (97) and show_back true: 31*1+97 = 128, then 31*128+1 =
            // 3969, then 31*3969 + actionId.
            result = 31 * result + (this.getUserId() != null ? this.getUserId().hashCode() : 0);
            result = 31 * result + (this.getShowBack() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavAccountSettings(actionId="
                    + this.getActionId() + "){"
                    + "userId=" + this.getUserId()
                    + ", showBack=" + this.getShowBack()
                    + "}";
        }
    }

    /**
     * A single optional senior_id; an empty map still yields a Bundle holding senior_id mapped to
     * null.
     */
    public static class ActionNavContactsFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionNavContactsFragment() {
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_contacts_fragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("senior_id")) {
                __result.putString("senior_id", (String) this.arguments.get("senior_id"));
            } else {
                __result.putString("senior_id", null);
            }
            return __result;
        }

        @Nullable
        public String getSeniorId() {
            return (String) this.arguments.get("senior_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavContactsFragment that = (ActionNavContactsFragment) object;
            // A key mapped to null and a missing key give the same Bundle but are not equal here,
            // because presence is compared first.
            if (this.arguments.containsKey("senior_id") != that.arguments.containsKey("senior_id")) {
                return false;
            }
            if (this.getSeniorId() != null ? !this.getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getSeniorId() != null ? this.getSeniorId().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavContactsFragment(actionId="
                    + this.getActionId() + "){"
                    + "seniorId=" + this.getSeniorId()
                    + "}";
        }
    }

    /**
     * Same arguments and defaults as ActionNavSettingsFragment, bound to a different action id.
     * equals still treats the two as different because it compares classes first.
     */
    public static class ActionNavSettingsFragmentPopToMain implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionNavSettingsFragmentPopToMain() {
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_settings_fragment_pop_to_main;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("senior_id")) {
                __result.putString("senior_id", (String) this.arguments.get("senior_id"));
            } else {
                __result.putString("senior_id", null);
            }
            if (this.arguments.containsKey("withoutToolbar")) {
                __result.putBoolean("withoutToolbar", (boolean) this.arguments.get("withoutToolbar"));
            } else {
                // withoutToolbar falls back to true here as well, matching
                // ActionNavSettingsFragment, so both routes hand the destination the same default.
                __result.putBoolean("withoutToolbar", true);
            }
            return __result;
        }

        @Nullable
        public String getSeniorId() {
            return (String) this.arguments.get("senior_id");
        }

        @SuppressWarnings("unchecked")
        public boolean getWithoutToolbar() {
            return (boolean) this.arguments.get("withoutToolbar");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavSettingsFragmentPopToMain that = (ActionNavSettingsFragmentPopToMain) object;
            if (this.arguments.containsKey("senior_id") != that.arguments.containsKey("senior_id")) {
                return false;
            }
            if (this.getSeniorId() != null ? !this.getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            if (this.arguments.containsKey("withoutToolbar") != that.arguments.containsKey("withoutToolbar")) {
                return false;
            }
            if (this.getWithoutToolbar() != that.getWithoutToolbar()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getSeniorId() != null ? this.getSeniorId().hashCode() : 0);
            result = 31 * result + (this.getWithoutToolbar() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavSettingsFragmentPopToMain(actionId="
                    + this.getActionId() + "){"
                    + "seniorId=" + this.getSeniorId()
                    + ", withoutToolbar=" + this.getWithoutToolbar()
                    + "}";
        }
    }

    /**
     * All six arguments are optional. The three booleans fall back to false and the three strings
     * to null whenever the key is missing, so an empty map yields a Bundle holding all six keys.
     */
    public static class ActionNavPaymentChooseFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionNavPaymentChooseFragment() {
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_payment_choose_fragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each key is handled on its own. Putting only paid as true, for example, produces a
            // Bundle with paid true, expired and is_from_sales_page false, and the three strings
            // null.
            if (this.arguments.containsKey("expired")) {
                __result.putBoolean("expired", (boolean) this.arguments.get("expired"));
            } else {
                __result.putBoolean("expired", false);
            }
            if (this.arguments.containsKey("paid")) {
                __result.putBoolean("paid", (boolean) this.arguments.get("paid"));
            } else {
                __result.putBoolean("paid", false);
            }
            if (this.arguments.containsKey("response")) {
                __result.putString("response", (String) this.arguments.get("response"));
            } else {
                __result.putString("response", null);
            }
            if (this.arguments.containsKey("user_id")) {
                __result.putString("user_id", (String) this.arguments.get("user_id"));
            } else {
                __result.putString("user_id", null);
            }
            if (this.arguments.containsKey("app_id")) {
                __result.putString("app_id", (String) this.arguments.get("app_id"));
            } else {
                __result.putString("app_id", null);
            }
            if (this.arguments.containsKey("is_from_sales_page")) {
                __result.putBoolean("is_from_sales_page", (boolean) this.arguments.get("is_from_sales_page"));
            } else {
                __result.putBoolean("is_from_sales_page", false);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public boolean isExpired() {
            return (boolean) this.arguments.get("expired");
        }

        @SuppressWarnings("unchecked")
        public boolean isPaid() {
            return (boolean) this.arguments.get("paid");
        }

        @Nullable
        public String getResponse() {
            return (String) this.arguments.get("response");
        }

        @Nullable
        public String getUserId() {
            return (String) this.arguments.get("user_id");
        }

        @Nullable
        public String getAppId() {
            return (String) this.arguments.get("app_id");
        }

        @SuppressWarnings("unchecked")
        public boolean isFromSalesPage() {
            return (boolean) this.arguments.get("is_from_sales_page");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionNavPaymentChooseFragment that = (ActionNavPaymentChooseFragment) object;
            // Each of the six keys is checked for presence and then value, in the same order as
            // getArguments writes them; the first mismatch returns false.
            if (this.arguments.containsKey("expired") != that.arguments.containsKey("expired")) {
                return false;
            }
            if (this.isExpired() != that.isExpired()) {
                return false;
            }
            if (this.arguments.containsKey("paid") != that.arguments.containsKey("paid")) {
                return false;
            }
            if (this.isPaid() != that.isPaid()) {
                return false;
            }
            if (this.arguments.containsKey("response") != that.arguments.containsKey("response")) {
                return false;
            }
            if (this.getResponse() != null ? !this.getResponse().equals(that.getResponse()) : that.getResponse() != null) {
                return false;
            }
            if (this.arguments.containsKey("user_id") != that.arguments.containsKey("user_id")) {
                return false;
            }
            if (this.getUserId() != null ? !this.getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            if (this.arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
                return false;
            }
            if (this.getAppId() != null ? !this.getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }
            if (this.arguments.containsKey("is_from_sales_page") != that.arguments.containsKey("is_from_sales_page")) {
                return false;
            }
            if (this.isFromSalesPage() != that.isFromSalesPage()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Booleans add 1 or 0 and strings their hashCode or 0. Example with all three booleans
            // put as false and all strings null: the six folds give 31, 961, 29791, 923521,
            // 28629151 and 887503681, then 31 times that plus the action id wraps past the int
            // range.
            result = 31 * result + (this.isExpired() ? 1 : 0);
            result = 31 * result + (this.isPaid() ? 1 : 0);
            result = 31 * result + (this.getResponse() != null ? this.getResponse().hashCode() : 0);
            result = 31 * result + (this.getUserId() != null ? this.getUserId().hashCode() : 0);
            result = 31 * result + (this.getAppId() != null ? this.getAppId().hashCode() : 0);
            result = 31 * result + (this.isFromSalesPage() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavPaymentChooseFragment(actionId="
                    + this.getActionId() + "){"
                    + "expired=" + this.isExpired()
                    + ", paid=" + this.isPaid()
                    + ", response=" + this.getResponse()
                    + ", userId=" + this.getUserId()
                    + ", appId=" + this.getAppId()
                    + ", isFromSalesPage=" + this.isFromSalesPage()
                    + "}";
        }
    }

    /**
     * groupId is required; the constructor guarantees the key, so getArguments always writes it.
     */
    public static class ActionGlobalNavGroupChat implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionGlobalNavGroupChat(@NonNull String groupId) {
            // Rejects null before storing, so getGroupId on a constructed instance returns the
            // string that was passed in.
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("groupId", groupId);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_nav_group_chat;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("groupId")) {
                __result.putString("groupId", (String) this.arguments.get("groupId"));
            }
            return __result;
        }

        @NonNull
        public String getGroupId() {
            return (String) this.arguments.get("groupId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalNavGroupChat that = (ActionGlobalNavGroupChat) object;
            if (this.arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
                return false;
            }
            if (this.getGroupId() != null ? !this.getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with groupId "a" (97): 31*1+97 = 128, then 31*128 + actionId = 3968 +
            // actionId.
            result = 31 * result + (this.getGroupId() != null ? this.getGroupId().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalNavGroupChat(actionId="
                    + this.getActionId() + "){"
                    + "groupId=" + this.getGroupId()
                    + "}";
        }
    }

    /**
     * Carries an int current_item and a required DeviceImage array; both keys are always stored by
     * the constructor.
     */
    public static class ActionGlobalGalleryDetail implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionGlobalGalleryDetail(int currentItem, @NonNull DeviceImage[] images) {
            // current_item is stored before images is checked; a null images still aborts the
            // whole construction, so no instance without images is returned.
            this.arguments.put("current_item", currentItem);
            if (images == null) {
                throw new IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.");
            }
            // The array reference is stored, not a copy, so changes to the caller's array elements
            // show through getImages afterwards.
            this.arguments.put("images", images);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_galery_detail;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("current_item")) {
                __result.putInt("current_item", (int) this.arguments.get("current_item"));
            }
            if (this.arguments.containsKey("images")) {
                // putParcelableArray accepts DeviceImage[] because DeviceImage implements
                // Parcelable, which the compiler requires for this call.
                __result.putParcelableArray("images", (DeviceImage[]) this.arguments.get("images"));
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public int getCurrentItem() {
            return (int) this.arguments.get("current_item");
        }

        @NonNull
        public DeviceImage[] getImages() {
            return (DeviceImage[]) this.arguments.get("images");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalGalleryDetail that = (ActionGlobalGalleryDetail) object;
            if (this.arguments.containsKey("current_item") != that.arguments.containsKey("current_item")) {
                return false;
            }
            if (this.getCurrentItem() != that.getCurrentItem()) {
                return false;
            }
            if (this.arguments.containsKey("images") != that.arguments.containsKey("images")) {
                return false;
            }
            if (this.getImages() != null ? !this.getImages().equals(that.getImages()) : that.getImages() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + this.getCurrentItem();
            // Arrays.hashCode folds each DeviceImage's hashCode in order. Example with currentItem
            // 0 and an empty array: 31*1+0 = 31, Arrays.hashCode of an empty array is 1, so
            // 31*31+1 = 962, then 31*962 + actionId.
            result = 31 * result + Arrays.hashCode(this.getImages());
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalGaleryDetail(actionId="
                    + this.getActionId() + "){"
                    + "currentItem=" + this.getCurrentItem()
                    + ", images=" + this.getImages()
                    + "}";
        }
    }

    /**
     * All three arguments are optional: isAfterLogin falls back to false, email and recoveryCode
     * to null.
     */
    public static class ActionGlobalChangePassword implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionGlobalChangePassword() {
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_changePassword;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each fallback is written explicitly, so the destination always finds isAfterLogin,
            // email and recoveryCode in the Bundle even when the map is empty.
            if (this.arguments.containsKey("isAfterLogin")) {
                __result.putBoolean("isAfterLogin", (boolean) this.arguments.get("isAfterLogin"));
            } else {
                __result.putBoolean("isAfterLogin", false);
            }
            if (this.arguments.containsKey("email")) {
                __result.putString("email", (String) this.arguments.get("email"));
            } else {
                __result.putString("email", null);
            }
            if (this.arguments.containsKey("recoveryCode")) {
                __result.putString("recoveryCode", (String) this.arguments.get("recoveryCode"));
            } else {
                __result.putString("recoveryCode", null);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public boolean isAfterLogin() {
            return (boolean) this.arguments.get("isAfterLogin");
        }

        @Nullable
        public String getEmail() {
            return (String) this.arguments.get("email");
        }

        @Nullable
        public String getRecoveryCode() {
            return (String) this.arguments.get("recoveryCode");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalChangePassword that = (ActionGlobalChangePassword) object;
            if (this.arguments.containsKey("isAfterLogin") != that.arguments.containsKey("isAfterLogin")) {
                return false;
            }
            if (this.isAfterLogin() != that.isAfterLogin()) {
                return false;
            }
            if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
                return false;
            }
            if (this.getEmail() != null ? !this.getEmail().equals(that.getEmail()) : that.getEmail() != null) {
                return false;
            }
            if (this.arguments.containsKey("recoveryCode") != that.arguments.containsKey("recoveryCode")) {
                return false;
            }
            if (this.getRecoveryCode() != null ? !this.getRecoveryCode().equals(that.getRecoveryCode()) : that.getRecoveryCode() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with isAfterLogin put as true and both strings null: 31*1+1 = 32, then 32*31
            // = 992, then 992*31 = 30752, then 31*30752 + actionId.
            result = 31 * result + (this.isAfterLogin() ? 1 : 0);
            result = 31 * result + (this.getEmail() != null ? this.getEmail().hashCode() : 0);
            result = 31 * result + (this.getRecoveryCode() != null ? this.getRecoveryCode().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalChangePassword(actionId="
                    + this.getActionId() + "){"
                    + "isAfterLogin=" + this.isAfterLogin()
                    + ", email=" + this.getEmail()
                    + ", recoveryCode=" + this.getRecoveryCode()
                    + "}";
        }
    }

    /**
     * Three required ints with no range checks; each is boxed on construction and unboxed by its
     * getter and by getArguments.
     */
    public static class ActionGlobalDialogTimePicker implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionGlobalDialogTimePicker(int hour, int minute, int requestCode) {
            // Any int is accepted, so hour and minute outside a clock's range reach the Bundle
            // unchanged.
            this.arguments.put("hour", hour);
            this.arguments.put("minute", minute);
            this.arguments.put("requestCode", requestCode);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_dialogTimePicker;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("hour")) {
                __result.putInt("hour", (int) this.arguments.get("hour"));
            }
            if (this.arguments.containsKey("minute")) {
                __result.putInt("minute", (int) this.arguments.get("minute"));
            }
            if (this.arguments.containsKey("requestCode")) {
                __result.putInt("requestCode", (int) this.arguments.get("requestCode"));
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public int getHour() {
            return (int) this.arguments.get("hour");
        }

        @SuppressWarnings("unchecked")
        public int getMinute() {
            return (int) this.arguments.get("minute");
        }

        @SuppressWarnings("unchecked")
        public int getRequestCode() {
            return (int) this.arguments.get("requestCode");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalDialogTimePicker that = (ActionGlobalDialogTimePicker) object;
            if (this.arguments.containsKey("hour") != that.arguments.containsKey("hour")) {
                return false;
            }
            if (this.getHour() != that.getHour()) {
                return false;
            }
            if (this.arguments.containsKey("minute") != that.arguments.containsKey("minute")) {
                return false;
            }
            if (this.getMinute() != that.getMinute()) {
                return false;
            }
            if (this.arguments.containsKey("requestCode") != that.arguments.containsKey("requestCode")) {
                return false;
            }
            if (this.getRequestCode() != that.getRequestCode()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with hour 9, minute 30, requestCode 2: 31*1+9 = 40, 31*40+30 = 1270,
            // 31*1270+2 = 39372, then 31*39372 + actionId.
            result = 31 * result + this.getHour();
            result = 31 * result + this.getMinute();
            result = 31 * result + this.getRequestCode();
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalDialogTimePicker(actionId="
                    + this.getActionId() + "){"
                    + "hour=" + this.getHour()
                    + ", minute=" + this.getMinute()
                    + ", requestCode=" + this.getRequestCode()
                    + "}";
        }
    }

    /** actionGlobalDialogDatePicker under the name the medication editor uses. */
    public static ActionDatePicker actionDatePicker(int year, int month, int day, int requestCode) {
        // Builds the subclass, so the result reports the same action id and Bundle as
        // actionGlobalDialogDatePicker with the same values. equals returns false between the two
        // because it compares runtime classes.
        return new ActionDatePicker(year, month, day, requestCode);
    }

    /**
     * Adds no members: it inherits the map, action id, getters, equals and hashCode, so only its
     * runtime class differs. toString still prints the parent's label.
     */
    public static class ActionDatePicker extends ActionGlobalDialogDatePicker {
        public ActionDatePicker(int year, int month, int day, int requestCode) {
            super(year, month, day, requestCode);
        }
    }

    /**
     * Four required ints, all stored by the constructor, so the getters and getArguments always
     * find an Integer under each key.
     */
    public static class ActionGlobalDialogDatePicker implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionGlobalDialogDatePicker(int year, int month, int day, int requestCode) {
            // None of the four values is range-checked; each is boxed to an Integer and unboxed
            // again by its getter.
            this.arguments.put("year", year);
            this.arguments.put("month", month);
            this.arguments.put("day", day);
            this.arguments.put("requestCode", requestCode);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_dialogDatePicker;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("year")) {
                __result.putInt("year", (int) this.arguments.get("year"));
            }
            if (this.arguments.containsKey("month")) {
                __result.putInt("month", (int) this.arguments.get("month"));
            }
            if (this.arguments.containsKey("day")) {
                __result.putInt("day", (int) this.arguments.get("day"));
            }
            if (this.arguments.containsKey("requestCode")) {
                __result.putInt("requestCode", (int) this.arguments.get("requestCode"));
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public int getYear() {
            return (int) this.arguments.get("year");
        }

        @SuppressWarnings("unchecked")
        public int getMonth() {
            return (int) this.arguments.get("month");
        }

        @SuppressWarnings("unchecked")
        public int getDay() {
            return (int) this.arguments.get("day");
        }

        @SuppressWarnings("unchecked")
        public int getRequestCode() {
            return (int) this.arguments.get("requestCode");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                // getClass comparison means an ActionDatePicker and an
                // ActionGlobalDialogDatePicker holding identical values never compare equal, in
                // either direction.
                return false;
            }
            ActionGlobalDialogDatePicker that = (ActionGlobalDialogDatePicker) object;
            if (this.arguments.containsKey("year") != that.arguments.containsKey("year")) {
                return false;
            }
            if (this.getYear() != that.getYear()) {
                return false;
            }
            if (this.arguments.containsKey("month") != that.arguments.containsKey("month")) {
                return false;
            }
            if (this.getMonth() != that.getMonth()) {
                return false;
            }
            if (this.arguments.containsKey("day") != that.arguments.containsKey("day")) {
                return false;
            }
            if (this.getDay() != that.getDay()) {
                return false;
            }
            if (this.arguments.containsKey("requestCode") != that.arguments.containsKey("requestCode")) {
                return false;
            }
            if (this.getRequestCode() != that.getRequestCode()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with year 0, month 0, day 0 and requestCode 7: 31*1+0 = 31, then 961, then
            // 29791, then 29791*31+7 = 923528, then 31*923528 + actionId.
            result = 31 * result + this.getYear();
            result = 31 * result + this.getMonth();
            result = 31 * result + this.getDay();
            result = 31 * result + this.getRequestCode();
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalDialogDatePicker(actionId="
                    + this.getActionId() + "){"
                    + "year=" + this.getYear()
                    + ", month=" + this.getMonth()
                    + ", day=" + this.getDay()
                    + ", requestCode=" + this.getRequestCode()
                    + "}";
        }
    }

    /**
     * Same optional keys and fallbacks as ActionNavAccountSettings, user_id null and show_back
     * false, but a different action id and class, so the two never compare equal.
     */
    public static class ActionGlobalAccountSettings implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionGlobalAccountSettings() {
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_accountSettings;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("user_id")) {
                __result.putString("user_id", (String) this.arguments.get("user_id"));
            } else {
                __result.putString("user_id", null);
            }
            if (this.arguments.containsKey("show_back")) {
                __result.putBoolean("show_back", (boolean) this.arguments.get("show_back"));
            } else {
                __result.putBoolean("show_back", false);
            }
            return __result;
        }

        @Nullable
        public String getUserId() {
            return (String) this.arguments.get("user_id");
        }

        @SuppressWarnings("unchecked")
        public boolean getShowBack() {
            return (boolean) this.arguments.get("show_back");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalAccountSettings that = (ActionGlobalAccountSettings) object;
            if (this.arguments.containsKey("user_id") != that.arguments.containsKey("user_id")) {
                return false;
            }
            if (this.getUserId() != null ? !this.getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                return false;
            }
            if (this.arguments.containsKey("show_back") != that.arguments.containsKey("show_back")) {
                return false;
            }
            if (this.getShowBack() != that.getShowBack()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getUserId() != null ? this.getUserId().hashCode() : 0);
            result = 31 * result + (this.getShowBack() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalAccountSettings(actionId="
                    + this.getActionId() + "){"
                    + "userId=" + this.getUserId()
                    + ", showBack=" + this.getShowBack()
                    + "}";
        }
    }

    /**
     * Carries one required Reminder. The constructor rejects null, so getReminder on a constructed
     * instance returns the object passed in.
     */
    public static class ActionGlobalReminderAlert implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionGlobalReminderAlert(@NonNull Reminder reminder) {
            if (reminder == null) {
                throw new IllegalArgumentException("Argument \"reminder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("reminder", reminder);
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_reminderAlert;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("reminder")) {
                Reminder reminder = (Reminder) this.arguments.get("reminder");
                // The branch is chosen at runtime from Reminder's interfaces: Parcelable is tried
                // first, Serializable second, and a type with neither makes every getArguments
                // call throw UnsupportedOperationException. A null value goes to putParcelable
                // because null fits either type.
                if (Parcelable.class.isAssignableFrom(Reminder.class) || reminder == null) {
                    __result.putParcelable("reminder", Parcelable.class.cast(reminder));
                } else if (Serializable.class.isAssignableFrom(Reminder.class)) {
                    __result.putSerializable("reminder", Serializable.class.cast(reminder));
                } else {
                    throw new UnsupportedOperationException(Reminder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @NonNull
        public Reminder getReminder() {
            return (Reminder) this.arguments.get("reminder");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalReminderAlert that = (ActionGlobalReminderAlert) object;
            if (this.arguments.containsKey("reminder") != that.arguments.containsKey("reminder")) {
                return false;
            }
            // Delegates to Reminder.equals, so two requests match only as far as Reminder's own
            // equality says they do.
            if (this.getReminder() != null ? !this.getReminder().equals(that.getReminder()) : that.getReminder() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses Reminder.hashCode; example with a reminder hashing to 5: 31*1+5 = 36, then
            // 31*36 + actionId = 1116 + actionId.
            result = 31 * result + (this.getReminder() != null ? this.getReminder().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalReminderAlert(actionId="
                    + this.getActionId() + "){"
                    + "reminder=" + this.getReminder()
                    + "}";
        }
    }

    /**
     * Holds one optional AssistantCommandResponse under command; the constructor stores nothing,
     * so only a direct put on the public map sets it.
     */
    public static class ActionGlobalAssistant implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionGlobalAssistant() {
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_assistant;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("command")) {
                AssistantCommandResponse command = (AssistantCommandResponse) this.arguments.get("command");
                // Same runtime choice as for Reminder: Parcelable first, then Serializable,
                // otherwise UnsupportedOperationException on every call while a command is
                // present.
                if (Parcelable.class.isAssignableFrom(AssistantCommandResponse.class) || command == null) {
                    __result.putParcelable("command", Parcelable.class.cast(command));
                } else if (Serializable.class.isAssignableFrom(AssistantCommandResponse.class)) {
                    __result.putSerializable("command", Serializable.class.cast(command));
                } else {
                    throw new UnsupportedOperationException(AssistantCommandResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // With no command put, the key is written through putSerializable with null, so
                // the receiver finds command present with a null value.
                __result.putSerializable("command", null);
            }
            return __result;
        }

        @Nullable
        public AssistantCommandResponse getCommand() {
            return (AssistantCommandResponse) this.arguments.get("command");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalAssistant that = (ActionGlobalAssistant) object;
            if (this.arguments.containsKey("command") != that.arguments.containsKey("command")) {
                return false;
            }
            // Delegates to AssistantCommandResponse.equals when a command is present; both null
            // counts as a match.
            if (this.getCommand() != null ? !this.getCommand().equals(that.getCommand()) : that.getCommand() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getCommand() != null ? this.getCommand().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalAssistant(actionId="
                    + this.getActionId() + "){"
                    + "command=" + this.getCommand()
                    + "}";
        }
    }

    /**
     * A single optional app_id written as null when absent; same shape as ActionNavCallRequested
     * but bound to its own action id.
     */
    public static class ActionRemoteAdminToNavDeviceGalleryFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionRemoteAdminToNavDeviceGalleryFragment() {
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_remote_admin_to_nav_device_gallery_fragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("app_id")) {
                __result.putString("app_id", (String) this.arguments.get("app_id"));
            } else {
                __result.putString("app_id", null);
            }
            return __result;
        }

        @Nullable
        public String getAppId() {
            return (String) this.arguments.get("app_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            ActionRemoteAdminToNavDeviceGalleryFragment that = (ActionRemoteAdminToNavDeviceGalleryFragment) object;
            if (this.arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
                return false;
            }
            if (this.getAppId() != null ? !this.getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with app_id absent: 31*1+0 = 31, then 31*31 + actionId = 961 + actionId, the
            // same start as every other single-string request with a null value.
            result = 31 * result + (this.getAppId() != null ? this.getAppId().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionRemoteAdminToNavDeviceGalleryFragment(actionId="
                    + this.getActionId() + "){"
                    + "appId=" + this.getAppId()
                    + "}";
        }
    }
}
