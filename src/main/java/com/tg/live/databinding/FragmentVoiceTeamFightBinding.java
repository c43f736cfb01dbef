/*
 * Provides a typed view holder for R.layout.fragment_voice_team_fight. It exposes each id-bearing
 * view of that layout as a public final field, plus one bindable click listener, and offers static
 * factories that either inflate the layout or attach to a view that is already inflated. The
 * concrete subclass finds the views and passes them in through the protected constructor, and it
 * also implements setClickListener. Callers get an instance from inflate or bind, set the
 * listener, and then drive the fight screen's views directly through the fields.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.CountAnimatorView;
import com.tg.live.ui.view.CountDownTextView;
import com.tg.live.ui.view.ParallelogramProgressBarView;
import com.tg.live.ui.view.PhotoView;

public abstract class FragmentVoiceTeamFightBinding extends ViewDataBinding {
    /**
     * Shared with the subclass: setClickListener writes it, and the click callback reads it at the
     * moment of each click, so it stays null until a caller sets one.
     */
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener mClickListener;
    /**
     * Each view is fixed at construction and never replaced, and each refers into the inflated
     * tree, so the fields are only meaningful while that tree exists.
     */
    public final ImageView clickTarget;
    public final ConstraintLayout clFightInfo;
    public final ConstraintLayout container;
    public final CircleImageView crownHead;
    public final RelativeLayout crownSeat;
    public final Guideline guideline;
    public final Guideline guidelineCenter;
    public final Guideline guidelineSvg;
    public final PhotoView hitLeftSvg;
    public final PhotoView hitRightSvg;
    public final ImageView ivChangeCrownSeat;
    public final ImageView ivLeftTeam;
    public final ImageView ivRightTeam;
    public final CountAnimatorView leftDoubleTime;
    public final ImageView leftHilt;
    public final TextView leftLevel;
    public final ParallelogramProgressBarView leftProgressbar;
    public final View leftTeamProgressBg;
    public final LinearLayout llLeftTeam;
    public final LinearLayout llRightTeam;
    public final LinearLayout llSeat;
    public final CountAnimatorView rightDoubleTime;
    public final ImageView rightHilt;
    public final TextView rightLevel;
    public final ParallelogramProgressBarView rightProgressbar;
    public final View rightTeamProgressBg;
    public final RecyclerView rvHost;
    public final RecyclerView rvLeftSeat;
    public final RecyclerView rvLeftTeamTop3;
    public final RecyclerView rvRightSeat;
    public final RecyclerView rvRightTeamTop3;
    public final View svgGuideLine;
    public final TextView tvCrownUserName;
    public final TextView tvLeftTeamValue;
    public final TextView tvRightTeamValue;
    public final CountDownTextView tvTime;

    /**
     * Receives the views the subclass has already located in the inflated tree and stores each one
     * in its field. _localFieldCount tells the base class how many observable fields to watch, and
     * the subclass passes 0.
     */
    protected FragmentVoiceTeamFightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView clickTarget, ConstraintLayout clFightInfo, ConstraintLayout container
        , CircleImageView crownHead, RelativeLayout crownSeat, Guideline guideline
        , Guideline guidelineCenter, Guideline guidelineSvg, PhotoView hitLeftSvg
        , PhotoView hitRightSvg, ImageView ivChangeCrownSeat, ImageView ivLeftTeam
        , ImageView ivRightTeam, CountAnimatorView leftDoubleTime, ImageView leftHilt
        , TextView leftLevel, ParallelogramProgressBarView leftProgressbar
        , View leftTeamProgressBg, LinearLayout llLeftTeam, LinearLayout llRightTeam
        , LinearLayout llSeat, CountAnimatorView rightDoubleTime, ImageView rightHilt
        , TextView rightLevel, ParallelogramProgressBarView rightProgressbar
        , View rightTeamProgressBg, RecyclerView rvHost, RecyclerView rvLeftSeat
        , RecyclerView rvLeftTeamTop3, RecyclerView rvRightSeat, RecyclerView rvRightTeamTop3
        , View svgGuideLine, TextView tvCrownUserName, TextView tvLeftTeamValue
        , TextView tvRightTeamValue, CountDownTextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickTarget = clickTarget;
        this.clFightInfo = clFightInfo;
        this.container = container;
        this.crownHead = crownHead;
        this.crownSeat = crownSeat;
        this.guideline = guideline;
        this.guidelineCenter = guidelineCenter;
        this.guidelineSvg = guidelineSvg;
        this.hitLeftSvg = hitLeftSvg;
        this.hitRightSvg = hitRightSvg;
        this.ivChangeCrownSeat = ivChangeCrownSeat;
        this.ivLeftTeam = ivLeftTeam;
        this.ivRightTeam = ivRightTeam;
        this.leftDoubleTime = leftDoubleTime;
        this.leftHilt = leftHilt;
        this.leftLevel = leftLevel;
        this.leftProgressbar = leftProgressbar;
        this.leftTeamProgressBg = leftTeamProgressBg;
        this.llLeftTeam = llLeftTeam;
        this.llRightTeam = llRightTeam;
        this.llSeat = llSeat;
        this.rightDoubleTime = rightDoubleTime;
        this.rightHilt = rightHilt;
        this.rightLevel = rightLevel;
        this.rightProgressbar = rightProgressbar;
        this.rightTeamProgressBg = rightTeamProgressBg;
        this.rvHost = rvHost;
        this.rvLeftSeat = rvLeftSeat;
        this.rvLeftTeamTop3 = rvLeftTeamTop3;
        this.rvRightSeat = rvRightSeat;
        this.rvRightTeamTop3 = rvRightTeamTop3;
        this.svgGuideLine = svgGuideLine;
        this.tvCrownUserName = tvCrownUserName;
        this.tvLeftTeamValue = tvLeftTeamValue;
        this.tvRightTeamValue = tvRightTeamValue;
        this.tvTime = tvTime;
    }
    /**
     * The subclass implements this; besides storing the value, it marks the binding dirty and
     * notifies observers of the property.
     */
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * Uses the default binding component from DataBindingUtil. With attachToRoot true the new view
     * is added to root; with false, root only supplies layout parameters.
     */
    public static FragmentVoiceTeamFightBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * component is the DataBindingComponent handed to the binding, and the overloads without it
     * pass the default one.
     */
    @Deprecated
    public static FragmentVoiceTeamFightBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentVoiceTeamFightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voice_team_fight, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the returned root has no parent layout
     * parameters until it is added somewhere.
     */
    public static FragmentVoiceTeamFightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVoiceTeamFightBinding inflate(LayoutInflater inflater,
        Object component) {
        return (FragmentVoiceTeamFightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voice_team_fight, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from fragment_voice_team_fight instead of inflating a
     * new one.
     */
    public static FragmentVoiceTeamFightBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVoiceTeamFightBinding bind(View view,
        Object component) {
        return (FragmentVoiceTeamFightBinding)bind(component, view, R.layout.fragment_voice_team_fight);
    }
    }
