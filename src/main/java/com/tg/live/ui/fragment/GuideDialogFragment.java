/*
 * Guide overlay whose images are set from the dialog type argument. showOnce uses the same key as
 * the preference flag and as the fragment manager tag, so it can detect a guide that was already
 * seen and one still on screen. Each dismissal, whether from a root tap or otherwise, passes
 * through onDismiss to the listener, and showOnce's listener writes the flag.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qingli.roomLive.R;
import com.tg.live.base.DismissListener;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.SpUtil;

/**
 * Overlay that shows the guide images chosen by the "dialog_type" argument; a tap anywhere on the
 * root calls dismiss().
 */
public class GuideDialogFragment extends DialogFragment {

    /**
     * Read from the arguments in onCreateView. Values outside 1 to 6 match no case and leave the
     * layout's default visibility.
     */
    private int guideType;
    /**
     * Set by showOnce before show(); while it is null, dismissals are not reported.
     */
    private DismissListener dismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_guide, container, false);
        // Needs non-null arguments; showOnce sets them before showing.
        guideType = getArguments().getInt(LiveKeys.dialogTypeKey);
        bindViews(view);
        view.setOnClickListener(this::onRootClick);
        return view;
    }

    /**
     * dismiss() leads to onDismiss, so for a guide shown through showOnce a root tap also stores
     * its seen flag.
     */
    private void onRootClick(View view) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.ActivityDialog_MainDialog);
    }

    private void bindViews(View view) {
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        ImageView ivGiftGuide = view.findViewById(R.id.iv_giftGuide);
        ImageView ivSendGuide = view.findViewById(R.id.iv_sendGuide);
        ImageView ivPrivateGuide = view.findViewById(R.id.iv_privateGuide);
        ImageView ivRechargeGuide = view.findViewById(R.id.iv_rechargeGuide);
        LinearLayout ivSlideGuide = view.findViewById(R.id.iv_slideGuide);
        ImageView ivSlideGuideOk = view.findViewById(R.id.iv_slideGuide_ok);
        RelativeLayout bgViewGuide = view.findViewById(R.id.bg_view_guide);

        ImageView ivNewHandGift = view.findViewById(R.id.iv_newHand_gift);
        ImageView ivNewHandSend = view.findViewById(R.id.iv_newHand_send);

        // Each case sets the same six views explicitly. Only case 6 shows the two new-hand images,
        // and only case 5 changes the root background, to black_70.
        switch (guideType) {
            case 1://发送引导图
                ivSendGuide.setVisibility(View.VISIBLE);
                ivGiftGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                ivPrivateGuide.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.GONE);
                ivSlideGuide.setVisibility(View.GONE);
                break;
            case 2://私信引导图
                ivSendGuide.setVisibility(View.GONE);
                ivGiftGuide.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.GONE);
                // The private-message guide is the only case that shows ivCover beside its own
                // image.
                ivCover.setVisibility(View.VISIBLE);
                ivPrivateGuide.setVisibility(View.VISIBLE);
                ivSlideGuide.setVisibility(View.GONE);
                break;
            case 3://礼物引导图
                ivSendGuide.setVisibility(View.GONE);
                ivGiftGuide.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.GONE);
                ivPrivateGuide.setVisibility(View.GONE);
                ivSlideGuide.setVisibility(View.GONE);
                break;
            case 4://充值引导图
                ivSendGuide.setVisibility(View.GONE);
                ivGiftGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.VISIBLE);
                ivPrivateGuide.setVisibility(View.GONE);
                ivSlideGuide.setVisibility(View.GONE);
                break;
            case 5://滑动引导图
                ivSendGuide.setVisibility(View.GONE);
                ivGiftGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.GONE);
                ivPrivateGuide.setVisibility(View.GONE);
                ivSlideGuide.setVisibility(View.VISIBLE);
                bgViewGuide.setBackgroundResource(R.color.black_70);
                break;
            case 6://新手礼物引导图+发送引导图
                ivSendGuide.setVisibility(View.GONE);
                ivGiftGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.GONE);
                ivPrivateGuide.setVisibility(View.GONE);
                ivSlideGuide.setVisibility(View.GONE);
                ivNewHandGift.setVisibility(View.VISIBLE);
                ivNewHandSend.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the guide of this type unless its key says it was seen: the key is stored when the
     * guide is closed, so each guide is seen once.
     */
    public static void showOnce(FragmentManager manager, int type, String key) {
        // The tag check catches a guide that was added but not yet dismissed and so has not
        // written its flag. Without it, a second call would stack a duplicate.
        if (SpUtil.getBoolean(key, false) || manager.findFragmentByTag(key) != null) return;
        Bundle args = new Bundle();
        args.putInt(LiveKeys.dialogTypeKey, type);
        GuideDialogFragment guide = new GuideDialogFragment();
        guide.setArguments(args);
        // The tag passed to the listener is ignored; the key captured here is what gets stored as
        // true.
        guide.setOnDismissListener(tag -> SpUtil.putBoolean(key, true));
        // The key also becomes the fragment tag that the check above looks up.
        guide.show(manager, key);
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first; the listener then gets this class's canonical name, not the showOnce
        // key.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(getClass().getCanonicalName());
        }
    }
}
