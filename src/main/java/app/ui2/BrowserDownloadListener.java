/*
 * Decides what happens when the browser's web view starts a download, routing by URL and MIME
 * type. A local file URL only shows a failure toast, PDF and Word documents open in the fragment's
 * document viewer, and images and audio are downloaded with callback 5. Any other type goes to a
 * QUICK_VIEW intent on Android N and later, or to a download with callback 4 on older versions.
 */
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
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        BrowserFragment browserFragment = this.fragment;
        Objects.requireNonNull(browserFragment);
        if (url.startsWith("file:///")) {
            browserFragment.showToast(R.string.failed_to_load_file, Toast.LENGTH_SHORT);
        } else if ("application/pdf".equals(mimeType) || "application/msword".equals(mimeType) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType)) {
            browserFragment.loadInDocumentViewer(url);
        } else if (mimeType.startsWith("image") || mimeType.startsWith("audio")) {
            browserFragment.startDownload(url, contentDisposition, mimeType, new BrowserCallback(browserFragment, 5));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent("android.intent.action.QUICK_VIEW");
            intent.setData(Uri.parse(url));
            browserFragment.startActivity(intent);
        } else {
            browserFragment.startDownload(url, contentDisposition, mimeType, new BrowserCallback(browserFragment, 4));
        }
    }

    public BrowserDownloadListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }
}
