/*
 * Declares the views of the fragment_voice_talk layout and a bindable click listener, with
 * factories that inflate the layout or bind an existing view through the default binding
 * component. The concrete subclass fills the seven final view fields from its mapped view array
 * and decides what setting the listener does.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public abstract class FragmentVoiceTalkBinding extends ViewDataBinding {

    /**
     * Null until set; the subclass only stores it, so it reaches no view of this layout.
     */
    @Bindable
    protected OnClickListener clickListener;

    public final ConstraintLayout rootLayout;

    public final CircleImageView crownHead;

    public final RelativeLayout crownSeat;

    public final ImageView ivChangeCrownSeat;

    public final RecyclerView rvSeat;

    public final TextView tvCrownUserName;

    public final PhotoView voiceRoomBg;

    /**
     * The subclass passes slots in this parameter order: rootLayout from slot 0, voiceRoomBg from
     * slot 1 and the rest from their id slots. Swapping two parameters of the same type would
     * compile but would wire the wrong view.
     */
    protected FragmentVoiceTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ConstraintLayout rootLayout, CircleImageView crownHead, RelativeLayout crownSeat,
                                       ImageView ivChangeCrownSeat, RecyclerView rvSeat, TextView tvCrownUserName, PhotoView voiceRoomBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.crownHead = crownHead;
        this.crownSeat = crownSeat;
        this.ivChangeCrownSeat = ivChangeCrownSeat;
        this.rvSeat = rvSeat;
        this.tvCrownUserName = tvCrownUserName;
        this.voiceRoomBg = voiceRoomBg;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setClickListener(OnClickListener clickListener);

    public static FragmentVoiceTalkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVoiceTalkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voice_talk, root, attachToRoot, component);
    }

    /**
     * Parentless inflate: the root view comes back detached, and the caller must attach it.
     */
    public static FragmentVoiceTalkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVoiceTalkBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voice_talk, null, false, component);
    }

    /**
     * For a view already inflated from fragment_voice_talk, bound with the default component.
     */
    public static FragmentVoiceTalkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVoiceTalkBinding bind(View view, Object component) {
        return (FragmentVoiceTalkBinding) bind(component, view, R.layout.fragment_voice_talk);
    }
}
