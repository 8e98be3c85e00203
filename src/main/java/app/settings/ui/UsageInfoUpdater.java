/*
 * Fills the device usage screen from a JSON response string and is posted to the UI thread. When
 * "success" is false it shows the error message as a toast. Otherwise it reads "data", or its
 * nested "lastKnownData" when present, and for each known key shows that row with formatted text
 * or hides it when the key is missing or null. A flag records whether any row was shown, and the
 * no-data text becomes visible only when none was.
 */
package app.settings.ui;

import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.apps.settings.SettingsInformationUsageFragment;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.support.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class UsageInfoUpdater implements Runnable {
    public final SettingsInformationUsageFragment fragment;
    public final String json;

    public UsageInfoUpdater(SettingsInformationUsageFragment fragment, String json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public void run() {
        // All work is skipped once the fragment is detached, since its views and getString need an
        // attached fragment.
        if (this.fragment.isAdded()) {
            try {
                JSONObject response = new JSONObject(this.json);
                // A missing "success" makes getBoolean throw JSONException, which ends up in the
                // catch below with the screen left unchanged.
                if (!response.getBoolean("success")) {
                    Toast.makeText(this.fragment.getActivity(), response.getString("error_message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject data = response.getJSONObject("data");
                // When present, the nested object replaces the outer one, so the outer fields are
                // then not read at all.
                if (!data.isNull("lastKnownData")) {
                    data = data.getJSONObject("lastKnownData");
                }
                boolean hasResults = false;
                // isNull is true both for a missing key and for an explicit JSON null, and either
                // case hides the row.
                if (!data.isNull("uptime")) {
                    this.fragment.uptimeLayout.setVisibility(View.VISIBLE);
                    hasResults = true;
                    long uptime = data.getLong("uptime");
                    // Uptime is read as milliseconds and seconds are dropped. For 93,780,000 ms
                    // this gives 26 hours and 3 minutes, shown through the day format as 1 day, 2
                    // hours, 3 minutes.
                    long hours = uptime / 1000 / 60 / 60;
                    long minutes = (uptime / 1000 / 60) % 60;
                    if (hours >= 24) {
                        this.fragment.uptimeText.setText(String.format(this.fragment.getString(R.string.d_h_m), hours / 24, hours % 24, minutes));
                    } else {
                        this.fragment.uptimeText.setText(String.format(this.fragment.getString(R.string.h_m), hours, minutes));
                    }
                } else {
                    this.fragment.uptimeLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("battery")) {
                    hasResults = true;
                    this.fragment.batteryLayout.setVisibility(View.VISIBLE);
                    // The value is truncated to a whole percent, not rounded, so 87.9 shows as "87
                    // %".
                    this.fragment.batteryText.setText(((int) data.getDouble("battery")) + " " + "%");
                } else {
                    this.fragment.batteryLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("freeRam")) {
                    hasResults = true;
                    this.fragment.freeRamLayout.setVisibility(View.VISIBLE);
                    this.fragment.freeRamText.setText(FormatUtils.formatBytes(data.getLong("freeRam")));
                } else {
                    this.fragment.freeRamLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("ram")) {
                    hasResults = true;
                    this.fragment.totalRamText.setText(FormatUtils.formatBytes(data.getLong("ram")));
                    this.fragment.totalRamLayout.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.totalRamLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("memory")) {
                    hasResults = true;
                    this.fragment.totalMemoryText.setText(FormatUtils.formatBytes(data.getLong("memory")));
                    this.fragment.totalMemoryLayout.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.totalMemoryLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("freeMemory")) {
                    hasResults = true;
                    this.fragment.freeMemoryText.setText(FormatUtils.formatBytes(data.getLong("freeMemory")));
                    this.fragment.freeMemoryLayout.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.freeMemoryLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("connection")) {
                    // Codes outside 0 to 4 leave the earlier text in place but still show the row
                    // and count as a result.
                    switch (data.getInt("connection")) {
                        case 0:
                            this.fragment.connectionText.setText(R.string.connection_none);
                            break;
                        case 1:
                            this.fragment.connectionText.setText(R.string.connection_wifi);
                            break;
                        case 2:
                            this.fragment.connectionText.setText(R.string.connection_2g);
                            break;
                        case 3:
                            this.fragment.connectionText.setText(R.string.connection_3g);
                            break;
                        case 4:
                            this.fragment.connectionText.setText(R.string.connection_4g);
                            break;
                    }
                    hasResults = true;
                    this.fragment.connectionLayout.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.connectionLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("appVersion")) {
                    hasResults = true;
                    this.fragment.appVersionText.setText(data.getString("appVersion"));
                    this.fragment.appVersionLayout.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.appVersionLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("os")) {
                    hasResults = true;
                    // Only codes 1 and 2 set a label; any other code shows the row with whatever
                    // text it already had.
                    switch (data.getInt("os")) {
                        case 1:
                            this.fragment.osText.setText(R.string.android);
                            break;
                        case 2:
                            this.fragment.osText.setText(R.string.ios);
                            break;
                    }
                    this.fragment.osLayout.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.osLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("lastAppUpdate")) {
                    // The 'Z' is matched as literal text, so the formatter's time zone is set to
                    // UTC.
                    SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        // If parsing fails, the stack trace is printed and the old text is kept,
                        // yet the row is still shown and counted as a result.
                        Date date = sourceFormat.parse(data.getString("lastAppUpdate"));
                        this.fragment.lastUpdatedText.setText(DateUtils.formatDateOrTime(date, false));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    hasResults = true;
                    this.fragment.lastUpdatedLayout.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.lastUpdatedLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("osVersion")) {
                    hasResults = true;
                    this.fragment.osVersionLayout.setVisibility(View.VISIBLE);
                    this.fragment.osVersionText.setText(data.getString("osVersion"));
                } else {
                    this.fragment.osVersionLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("device")) {
                    hasResults = true;
                    this.fragment.deviceLayout.setVisibility(View.VISIBLE);
                    this.fragment.deviceText.setText(data.getString("device"));
                } else {
                    this.fragment.deviceLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("resolution")) {
                    hasResults = true;
                    this.fragment.resolutionLayout.setVisibility(View.VISIBLE);
                    this.fragment.resolutionText.setText(data.getString("resolution"));
                } else {
                    this.fragment.resolutionLayout.setVisibility(View.GONE);
                }
                if (!data.isNull("language")) {
                    hasResults = true;
                    this.fragment.languageLayout.setVisibility(View.VISIBLE);
                    this.fragment.languageText.setText(data.getString("language"));
                } else {
                    this.fragment.languageLayout.setVisibility(View.GONE);
                }
                // The no-data text is set only after every field is handled, so it reflects all
                // rows together.
                if (hasResults) {
                    this.fragment.noDataText.setVisibility(View.GONE);
                } else {
                    this.fragment.noDataText.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // Malformed JSON or a field of the wrong type stops filling partway through. Rows
                // handled before that stay updated, and the no-data text isn't touched.
                e.printStackTrace();
                e.getLocalizedMessage();
            }
        }
    }
}
