/*
 * Shows a network diagnostic screen. It reports whether a network is available, then probes each
 * host in UrlBuilder.HOSTS one after another on a background thread and posts one line per host,
 * with its HTTP code or exception name and the time taken, to the main thread. The debug settings
 * fragment takes the lower two thirds of the screen. Destroying the screen interrupts the worker
 * and drops any lines still queued.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qingli.roomLive.R;
import com.tg.live.net.NetworkMonitor;
import com.tg.live.ui.fragment.MiaoDebugFragment;
import com.tg.live.util.UrlBuilder;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Diagnostic page (hidden behind the login logo): shows whether a network is up and whether each
 * candidate host answers, with the time it took, above the debug settings (MiaoDebugFragment).
 */
public class NetWorkCheckActivity extends MobileActivity {
    private TextView output;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Thread worker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        output = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        output.setPadding(pad, pad, pad, pad);
        scroll.addView(output);
        // the check's results above the debug settings (socket address override)
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weights 1 and 2 gives the results a third of the height and the
        // settings two thirds.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout settings = new FrameLayout(this);
        settings.setId(R.id.fragment);
        root.addView(settings, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2));
        setContentView(root);
        // After re-creation the FragmentManager restores the settings fragment itself, so it is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, MiaoDebugFragment.newInstance()).commitNow();
        }
        append("网络可用: " + NetworkMonitor.isNetworkAvailable(this));
        worker = new Thread(this::probeHosts, "network-check");
        worker.start();
    }

    private void probeHosts() {
        for (String host : UrlBuilder.HOSTS) {
            // Each host is probed under the "mobile." subdomain.
            String url = UrlBuilder.getHostUrl("mobile." + host);
            long start = System.currentTimeMillis();
            String result;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Each probe can take up to 5 s to connect plus 5 s to read, so an unreachable
                // host adds about 5 s or more before the next line appears.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                int code = conn.getResponseCode();
                conn.disconnect();
                result = "HTTP " + code;
            } catch (Exception e) {
                result = "失败 " + e.getClass().getSimpleName();
            }
            // The interrupt flag is only checked between probes, so a probe that has already
            // started runs to its timeout before the thread stops.
            if (Thread.currentThread().isInterrupted()) return;
            String line = host + ": " + result + " (" + (System.currentTimeMillis() - start) + "ms)";
            // Views may only be touched on the main thread, so the finished line is posted through
            // the main-looper handler.
            main.post(() -> append(line));
        }
    }

    private void append(String line) {
        output.append(line + "\n");
    }

    @Override
    protected void onDestroy() {
        if (worker != null) worker.interrupt();
        // Removes lines posted but not yet run, so append is not called after the screen is gone.
        main.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
