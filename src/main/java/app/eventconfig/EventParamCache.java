/*
 * Keeps a process-wide cache of per-event parameter settings, filled by loadConfig and read by
 * getParam. loadConfig takes the settings object returned for the current application id and
 * parses its n field as JSON keyed by event name. Each event with a "restrictive_param" object
 * becomes a ConfigEntry in entries. Each event with a "process_event_name" key has its name put in
 * processEventNames. Both lists are static and shared, so getParam returns null until loadConfig
 * has filled them. Both methods return at once while CrashReporter reports this class.
 */
package app.eventconfig;

import com.facebook.FacebookSdk;
import com.facebook.internal.f_2;
import com.facebook.internal.g_2;
import com.facebook.internal.j_2;
import com.facebook.LoggingBehavior;

import app.crash.CrashReporter;
import app.sdk.SdkSetup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class EventParamCache {
  /** Entries of the events that carry restrictive parameters. */
  public static final List<ConfigEntry> entries = new ArrayList<>();
  public static boolean enabled;

  /**
   * A copy-on-write set lets other threads iterate it while loadConfig clears and refills it,
   * without a ConcurrentModificationException.
   */
  public static final Set<String> processEventNames =
      new CopyOnWriteArraySet<>();

  /** Looks up the configured value of a parameter of the given event. */
  public static String getParam(final String eventName,
                                final String eventParam) {
    if (CrashReporter.isReported(EventParamCache.class)) {
      return null;
    }
    try {
      // Iterates a snapshot so a concurrent clear or add in loadConfig does not change the list
      // under the loop. Example: with entries holding event "a" with params {"k": "v"},
      // getParam("a", "k") returns "v" and any other pair returns null.
      final List<ConfigEntry> configEntrys = new ArrayList<>(entries);
      for (final ConfigEntry entry : configEntrys) {
        if (entry == null) {
          continue;
        }
        if (eventName.equals(entry.eventName)) {
          for (final String key : entry.params.keySet()) {
            if (eventParam.equals(key)) {
              return entry.params.get(key);
            }
          }
        }
      }
    } catch (final Exception e) {
    } catch (final Throwable t) {
      // The first clause catches every Exception, including a null eventName or eventParam, and
      // falls through to return null without reporting. Only Errors and other non-Exception
      // throwables are reported here.
      CrashReporter.reportCrash(t, EventParamCache.class);
    }
    return null;
  }

  /** Loads the config from the settings into the cache. */
  public static void loadConfig() {
    if (CrashReporter.isReported(EventParamCache.class)) {
      return;
    }
    try {
      final HashSet<LoggingBehavior> behaviors = FacebookSdk.loggingBehaviors;
      // Runs before any settings are read; the SDK must be initialized when loadConfig is called.
      SdkSetup.checkInitialized();
      final f_2 fetchedSettings =
          g_2.f(FacebookSdk.applicationId, false);
      if (fetchedSettings == null) {
        return;
      }
      final String json =
          fetchedSettings.n;
      if (json == null || json.isEmpty()) {
        return;
      }

      final JSONObject identifySettingObj = new JSONObject(json);
      // Clearing happens only after the JSON text has parsed. Missing settings, empty text or
      // malformed JSON leave the previous cache untouched.
      entries.clear();
      processEventNames.clear();
      for (final Iterator<String> i = identifySettingObj.keys(); i.hasNext(); ) {
        final String eventName = i.next();
        // getJSONObject throws when an event's value is not an object. The catch below then ends
        // the loop, so entries and processEventNames keep only the events handled before it.
        final JSONObject eventObj = identifySettingObj.getJSONObject(eventName);
        if (eventObj == null) {
          continue;
        }
        final JSONObject restrictiveParams =
            eventObj.optJSONObject("restrictive_param");
        // The entry is built for every event so that its name can still go into processEventNames.
        // It is stored in entries only when "restrictive_param" is present.
        final ConfigEntry entry = new ConfigEntry(eventName, new HashMap<>());
        if (restrictiveParams != null) {
          entry.params = j_2.f(restrictiveParams);
          entries.add(entry);
        }
        // has() checks only that the key is present, so any value, even false, marks the event.
        if (eventObj.has("process_event_name")) {
          processEventNames.add(entry.eventName);
        }
      }
    } catch (final Exception e) {
    } catch (final Throwable t) {
      CrashReporter.reportCrash(t, EventParamCache.class);
    }
  }

  /** The internal entry class that holds a config. */
  public static class ConfigEntry {
    public String eventName;
    public Map<String, String> params;

    public ConfigEntry(final String eventName, final Map<String, String> map) {
      this.eventName = eventName;
      this.params = map;
    }
  }
}
