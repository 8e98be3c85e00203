/*
 * Reads the preferences screen arguments from a Bundle into a map and gives them value semantics.
 * fromBundle fills both keys on every call, so getters on an object it returned never meet a
 * missing key.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Args for navigating to PreferencesFragment.
 */
public class PreferencesFragmentArgs
{
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static PreferencesFragmentArgs fromBundle(Bundle bundle)
    {
        PreferencesFragmentArgs __result = new PreferencesFragmentArgs();
        // senior_id is stored as null when the checker reports it absent.
        if (BundleKeyChecker.hasBundleKey(PreferencesFragmentArgs.class, bundle, "senior_id"))
        {
            String seniorId;
            seniorId = bundle.getString("senior_id");
            __result.arguments.put("senior_id", seniorId);
        }
        else
        {
            __result.arguments.put("senior_id", null);
        }
        // withoutToolbar falls back to true, so an empty bundle yields withoutToolbar true and
        // seniorId null.
        if (bundle.containsKey("withoutToolbar"))
        {
            boolean withoutToolbar;
            withoutToolbar = bundle.getBoolean("withoutToolbar");
            __result.arguments.put("withoutToolbar", withoutToolbar);
        }
        else
        {
            __result.arguments.put("withoutToolbar", true);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getSeniorId()
    {
        return (String)arguments.get("senior_id");
    }

    public boolean isWithoutToolbar()
    {
        // Unboxing means an instance made with new rather than fromBundle throws
        // NullPointerException here, since its map starts empty.
        return (boolean)arguments.get("withoutToolbar");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (object == null || PreferencesFragmentArgs.class != object.getClass())
        {
            return false;
        }
        PreferencesFragmentArgs that = (PreferencesFragmentArgs) object;
        // Presence is compared before values, so an explicitly stored null senior id and an absent
        // key differ.
        if (arguments.containsKey("senior_id") != that.arguments.containsKey("senior_id"))
        {
            return false;
        }
        if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId())
                : that.getSeniorId() != null)
        {
            return false;
        }
        if (arguments.containsKey("withoutToolbar") != that.arguments.containsKey("withoutToolbar"))
        {
            return false;
        }
        if (isWithoutToolbar() != that.isWithoutToolbar())
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int result = 1;
        // From an empty bundle the hash is 962: 31 * 1 + 0 = 31, then 31 * 31 + 1 = 962.
        result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
        result = 31 * result + (isWithoutToolbar() ? 1 : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "PreferencesFragmentArgs{"
                + "seniorId=" + getSeniorId()
                + ", withoutToolbar=" + isWithoutToolbar()
                + "}";
    }
}
