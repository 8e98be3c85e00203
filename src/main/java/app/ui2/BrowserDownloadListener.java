package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.silvertech.R;

import java.util.Objects;

public final class BrowserDownloadListener implements DownloadListener {

    public final BrowserFragment fragment;

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        BrowserFragment browserFragment = this.fragment;
        Objects.requireNonNull(browserFragment);
        // Local file URLs are refused with a toast and not downloaded.
        if (str.startsWith("file:///")) {
            browserFragment.showToast(R.string.failed_to_load_file, Toast.LENGTH_SHORT);
        } else if ("application/pdf".equals(str4) || "application/msword".equals(str4) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(str4)) {
            browserFragment.loadInDocumentViewer(str);
        } else if (str4.startsWith("image") || str4.startsWith("audio")) {
            browserFragment.startDownload(str, str3, str4, new BrowserCallback(browserFragment, 5));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent("android.intent.action.QUICK_VIEW");
            intent.setData(Uri.parse(str));
            browserFragment.startActivity(intent);
        } else {
            browserFragment.startDownload(str, str3, str4, new BrowserCallback(browserFragment, 4));
        }
    }

    public BrowserDownloadListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }
}
