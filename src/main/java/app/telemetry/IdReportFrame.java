/*
 * Handles an IdReport in two steps. When it carries any ids, it queues a FramePoster with the ids
 * and the enabled flag. It then builds a map from id name to string and passes it to w_2.e under
 * the label "Reported Ids". A null id map counts as empty, so nothing is queued and an empty map
 * is passed.
 */
package app.telemetry;

import android.util.Base64;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

import com.flurry.sdk.h_2;

public final class IdReportFrame implements ValueListener {
    @Override
    public final void dispatch(Object value) {
        final IdReport idReport = (IdReport) value;
        final boolean enabled = idReport.enabled;
        if (idReport.ids != null && idReport.ids.size() != 0) {
            com.flurry.sdk.w0_2.a().b(new FramePoster(new com.flurry.sdk.k2_2(idReport.ids, enabled), 4));
        }
        final Map<h_2, String> ids = idReport.ids != null ? idReport.ids : new HashMap<h_2, String>();
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        final Iterator<Entry<h_2, String>> iterator = ids.entrySet().iterator();
        while (iterator.hasNext()) {
            final Entry<h_2, String> entry = iterator.next();
            if (entry.getKey().equals(h_2.AndroidInstallationId)) {
                // The installation id is reported as upper-case hex instead of Base64
                final byte[] decode = Base64.decode(entry.getValue(), Base64.NO_WRAP);
                final StringBuilder sb = new StringBuilder(decode.length * 2);
                for (byte b2 : decode) {
                    // Each byte yields two digits, high nibble first. Masking before the shift
                    // keeps negative bytes in range: byte -1 (0xFF) gives indices 15 and 15, which
                    // is "ff", later upper-cased to "FF".
                    final char[] array = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                    sb.append(array[(byte) ((b2 & 0xF0) >> 4)]);
                    sb.append(array[(byte) (b2 & 0xF)]);
                }
                // The upper-casing uses the device's default locale.
                hashMap.put(entry.getKey().name(), sb.toString().toUpperCase(Locale.getDefault()));
            }
            else {
                hashMap.put(entry.getKey().name(), entry.getValue());
            }
        }
        com.flurry.sdk.w_2.a();
        com.flurry.sdk.w_2.e("Reported Ids", hashMap);
        Objects.toString(idReport.ids);
    }
}
