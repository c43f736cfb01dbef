/*
 * Builds the sheet in code: a title over one row of equal-width options, one per entry in AMOUNTS.
 * A tap calls pay, which builds the pay page URL from the amount and the argument strings, opens
 * it in WebActivity and closes the sheet. onStart docks the dialog window at the bottom at full
 * width.
 */
package com.tg.live.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tg.live.ui.activity.WebActivity;
import com.tg.live.util.UrlUtil;

/**
 * Quick recharge sheet in a room: a few amounts; the chosen one opens the pay page for the user
 * ("web_idx"), the room ("web_room_id") and its anchor ("web_anchor").
 */
public class QuickRechargeView extends DialogFragment {
    /**
     * These amounts are shown on the options and sent as the money parameter.
     */
    static final int[] AMOUNTS = {6, 30, 98, 298};

    /** Null when no arguments are given. */
    @Nullable
    public static QuickRechargeView newInstance(Bundle args) {
        // Returning null lets callers skip showing the sheet. pay relies on arguments being
        // present, since requireArguments throws without them.
        if (args == null) return null;
        QuickRechargeView view = new QuickRechargeView();
        view.setArguments(args);
        return view;
    }

    public void show(FragmentManager manager) {
        // The class name serves as the fragment tag.
        show(manager, QuickRechargeView.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(inflater.getContext());
        title.setText("快速充值");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        LinearLayout row = new LinearLayout(inflater.getContext());
        for (int amount : AMOUNTS) {
            TextView option = new TextView(inflater.getContext());
            option.setText(amount + "元");
            option.setGravity(Gravity.CENTER);
            option.setPadding(pad, pad, pad, pad);
            option.setOnClickListener(v -> pay(amount));
            // Width 0 with weight 1 gives each option an equal share of the row.
            row.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        return root;
    }

    private void pay(int amount) {
        Bundle args = requireArguments();
        // Each missing argument is sent as "0". With amount 30, the query starts with
        // czType=cz&money=30.
        String url = UrlUtil.getPayUrl("/V/9158H5PayRoom/prepareNew.aspx")
                + "?czType=cz&money=" + amount
                + "&useridx=" + args.getString("web_idx", "0")
                + "&roomid=" + args.getString("web_room_id", "0")
                + "&anchoridx=" + args.getString("web_anchor", "0");
        WebActivity.start(requireContext(), url, "充值");
        // Dismissing with state loss allowed lets the sheet close even if the host's state was
        // already saved by the time the click lands.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist only when the fragment shows as a dialog, so both are
        // checked before the window is placed.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
