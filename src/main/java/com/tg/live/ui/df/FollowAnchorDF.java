package com.tg.live.ui.df;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.FollowBottomDialogBinding;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.RoomUser;
import com.tg.live.manager.FollowManager;
import com.tg.live.net.LiveApi;

/**
 * The sheet (follow_bottom_dialog) that asks a viewer leaving a live room to follow its anchor:
 * the follow button follows the anchor, and either choice, following or tapping beside the sheet,
 * leaves the room.
 */
public class FollowAnchorDF extends BaseDialogFragment implements View.OnClickListener {
    private FollowBottomDialogBinding binding;

    /** Leaves the room, first asking to follow its anchor when the viewer does not follow them. */
    public static void leave(FragmentActivity activity, RoomHome room) {
        if (room == null || room.getUserIdx() == AppHolder.getInstance().getUserId()
                || FollowManager.getInstance().isFollowed(room.getUserIdx())) {
            activity.finish();
            return;
        }
        RoomUser anchor = new RoomUser();
        anchor.setIdx(room.getUserIdx());
        anchor.setNickname(room.getNickname());
        anchor.setPhoto(room.getHeadImg());
        Bundle args = new Bundle();
        args.putSerializable("anchor", anchor);
        FollowAnchorDF sheet = new FollowAnchorDF();
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), FollowAnchorDF.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FollowBottomDialogBinding.inflate(inflater, container, false);
        binding.setUser((RoomUser) requireArguments().getSerializable("anchor"));
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
        // the whole screen: the part above the sheet is the dismiss view
        setWindowLayout(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.followButton) {
            LiveApi.followUser(binding.getUser().getIdx(), 1, true).subscribe(ok -> { }, error -> { });
        }
        dismiss();
        requireActivity().finish();
    }
}
