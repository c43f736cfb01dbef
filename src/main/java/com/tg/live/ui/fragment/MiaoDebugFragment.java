/*
 * A debug settings screen backed by the shared-preferences file that SpUtil reads. A switch turns
 * on a custom socket endpoint, and two text fields set its host and port. Each change pushes the
 * switch state, host and port into the BaseSocket singleton and then closes the socket. Host and
 * port are cached in fields so any listener can apply the whole set. The screen also shows the
 * channel and build-time summaries and opens the network check screen.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.qingli.roomLive.R;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.NetWorkCheckActivity;
import com.tg.live.util.ChannelInfo;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtil;

public class MiaoDebugFragment extends PreferenceFragmentCompat {
    public static final String debugSocketKey = "debug_socket";
    public static final String customIpKey = "custom_ip";
    public static final String customPortKey = "custom_port";
    /**
     * Port used whenever the stored or entered port is null or empty.
     */
    public static final int defaultPort = 9007;
    /**
     * Host used whenever the stored or entered IP is null or empty.
     */
    public static final String defaultIp = "203.0.113.10";
    /**
     * Cached copies of the two fields, loaded at creation and updated inside the change listeners.
     * A change listener runs before its new value is persisted, so reading SpUtil there would
     * return the old value.
     */
    private String customIp;
    private String customPort;

    /**
     * Factory that attaches an empty arguments bundle; no arguments are read.
     */
    public static MiaoDebugFragment newInstance() {

        Bundle args = new Bundle();

        MiaoDebugFragment fragment = new MiaoDebugFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The switch and fields are kept where SpUtil reads them back below and on each change.
        getPreferenceManager().setSharedPreferencesName(SpUtil.FILE);
        addPreferencesFromResource(R.xml.debug_setting);
        // Null when never set; applySocketSettings treats null the same as empty.
        customIp =  SpUtil.getString(customIpKey, null);
        customPort =  SpUtil.getString(customPortKey, null);
        findPreference("channel").setSummary(ChannelInfo.getChannel());
        findPreference("build_time").setSummary("2022-08-12 16:22:19");
        findPreference("network_check").setOnPreferenceClickListener(this::openNetworkCheck);
        findPreference(debugSocketKey).setOnPreferenceChangeListener(this::onDebugSocketChanged);
        findPreference(customIpKey).setOnPreferenceChangeListener(this::onCustomIpChanged);
        findPreference(customPortKey).setOnPreferenceChangeListener(this::onCustomPortChanged);
    }

    private boolean openNetworkCheck(Preference preference) {
        startActivity(new Intent(getActivity(), NetWorkCheckActivity.class));
        // Returning false leaves the click unmarked as handled, after the activity has been
        // started.
        return false;
    }

    private boolean onDebugSocketChanged(Preference preference, Object newValue) {
        // The new switch state is taken from newValue because storage still holds the old state at
        // this point.
        boolean on = (Boolean) newValue;
        applySocketSettings(on, customIp, customPort);
        return true;
    }


    private boolean onCustomIpChanged(Preference preference, Object newValue) {
        customIp = (String) newValue;
        // The switch is read from storage because it was saved earlier. With the switch off, the
        // new host is only cached and is applied once the switch turns on.
        boolean on = SpUtil.getBoolean(debugSocketKey, false);
        if(on) applySocketSettings(true, customIp, customPort);
        return true;
    }

    private boolean onCustomPortChanged(Preference preference, Object newValue) {
        // Returning false keeps the stored preference unchanged. An empty string passes
        // isDigitsOnly, and applySocketSettings then falls back to defaultPort; a port has five
        // digits at most.
        if(!TextUtils.isDigitsOnly((String) newValue) || ((String) newValue).length() > 5) {
            ToastUtil.show("输入纯数字");
            return false;
        }
        customPort = (String) newValue;
        boolean on = SpUtil.getBoolean(debugSocketKey, false);
        if(on) applySocketSettings(true, customIp, customPort);
        return true;
    }

    /**
     * Sets the mode, then the host, then the port, and closes the socket last. Empty values fall
     * back to the defaults: a customPort of "" yields 9007 and "8080" yields 8080. The listener's
     * five-digit limit keeps parseInt within int range. When the switch turns off, the host and
     * port are still pushed.
     */
    private void applySocketSettings(boolean on, String customIp, String customPort) {
        BaseSocket.getInstance().switchIP(on);
        if (!TextUtils.isEmpty(customIp)) {
            BaseSocket.getInstance().customIP(customIp);
        } else {
            BaseSocket.getInstance().customIP(defaultIp);
        }

        if (!TextUtils.isEmpty(customPort)) {
            int port = Integer.parseInt(customPort);
            BaseSocket.getInstance().customPort(port);
        } else {
            BaseSocket.getInstance().customPort(defaultPort);
        }
        BaseSocket.getInstance().closeSocket();
    }

}
