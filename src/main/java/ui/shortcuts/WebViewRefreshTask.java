/*
 * Timer task that, on each run, hands the executor held in the host's syncRepository a
 * DispatchTask built from this task and the WebView. run itself only submits that task and does
 * nothing else.
 */
package ui.shortcuts;

import android.webkit.WebView;

import app.opentok.tasks.DispatchTask;
import app.executor.ExecutorHolder;

import java.util.TimerTask;

public class WebViewRefreshTask extends TimerTask {

    public static final int NO_ID = 0;

    public final BrowserViewModel host;
    public final WebView webView;

    public WebViewRefreshTask(BrowserViewModel host, WebView webView) {
        this.host = host;
        this.webView = webView;
    }

    @Override
    public void run() {
        ExecutorHolder executorHolder = host.syncRepository;
        executorHolder.executor.execute(new DispatchTask(this, webView));
    }
}
