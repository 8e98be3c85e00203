/*
 * Describes one navigation action that carries a single required group id. The constructor rejects
 * a null id and stores it in the values map. getArguments copies the id into a fresh Bundle under
 * the same key, and getActionId supplies the action resource, so a NavController can take this
 * object directly. equals, hashCode and toString all read the stored id through getGroupId.
 */
package app.contacts.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

public class ActionEventInfoToNavGroupChat implements NavDirections {
      /**
       * Keyed by argument name. The constructor always fills groupId, so every read below finds
       * it.
       */
      public final HashMap values = new HashMap();

      public ActionEventInfoToNavGroupChat(@NonNull String groupId) {
            if (groupId == null) {
                  throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
            }
            values.put("groupId", groupId);
      }

      @Override
      public int getActionId() {
            return R.id.action_event_info_to_nav_group_chat;
      }

      @SuppressWarnings("unused")
      @Override
      @NonNull
      public Bundle getArguments() {
            // A new Bundle is built on each call, so changing the returned Bundle does not touch
            // the values map.
            Bundle __outBundle = new Bundle();
            if (values.containsKey("groupId")) {
                  String groupId = (String)values.get("groupId");
                  __outBundle.putString("groupId", groupId);
            }
            return __outBundle;
      }

      @SuppressWarnings("unused")
      @NonNull
      public String getGroupId() {
            return (String)values.get("groupId");
      }

      @Override
      public boolean equals(@Nullable Object __other) {
            if (__other == this) {
                  return true;
            }
            if (__other == null || getClass() != __other.getClass()) {
                  return false;
            }
            ActionEventInfoToNavGroupChat that = (ActionEventInfoToNavGroupChat)__other;
            // Presence is compared before value, so a missing entry and an entry holding null are
            // not treated as equal.
            if (this.values.containsKey("groupId") != that.values.containsKey("groupId")) {
                  return false;
            }
            if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
                  return false;
            }
            return true;
      }

      @Override
      public int hashCode() {
            int result = 1;
            // With groupId hash h and action id a, the result is 31 * (31 + h) + a, which is 961 +
            // 31h + a. A missing id counts as h = 0.
            result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
      }

      @Override
      public String toString() {
            return "ActionEventInfoToNavGroupChat(actionId=" + getActionId() + "){"
                  + "groupId=" + getGroupId()
                  + "}";
      }
}
