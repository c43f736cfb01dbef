/*
 * Shows a gift's icon and an intercept tip built from its name, both taken from the Gift that
 * newInstance serializes into the arguments. The binding's click listener is the fragment itself:
 * the second button sends an intercept-take message over the shared socket with the user id and
 * gift id, and every click handled here then dismisses the tip.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.InterceptGiftTipFragmentBinding;
import com.tg.live.entity.Gift;
import com.tg.live.net.socket.BaseSocket;

/**
 * The tip before intercepting a gift (intercept_gift_tip_fragment), opened from the intercept
 * banner or a gift channel: the gift and what intercepting does; the second button asks the room
 * for the gift, the first closes the tip.
 */
public class InterceptGiftTipFragment extends BaseDialogFragment implements View.OnClickListener {
    private InterceptGiftTipFragmentBinding binding;

    public static InterceptGiftTipFragment newInstance(Gift gift) {
        InterceptGiftTipFragment fragment = new InterceptGiftTipFragment();
        Bundle args = new Bundle();
        args.putSerializable("gift", gift);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = InterceptGiftTipFragmentBinding.inflate(inflater, container, false);
        binding.setClickListener(this);
        Gift gift = gift();
        binding.avatarView.setImage(gift.getHotIcon());
        binding.textView.setText(getString(R.string.intercept_gift_tip, gift.getName()));
        return binding.getRoot();
    }

    private Gift gift() {
        // requireArguments throws when the fragment was created without arguments; the serialized
        // gift is read again on each call.
        return (Gift) requireArguments().getSerializable("gift");
    }

    @Override
    public void onClick(View v) {
        // Only the second button sends the message; any other view routed here just closes the
        // tip.
        if (v == binding.secondButton) {
            BaseSocket.getInstance().sendMsg(BaseSocket.MSG_INTERCEPT_TAKE, AppHolder.getInstance().getUserId(), gift().getGiftId());
        }
        dismiss();
    }
}
