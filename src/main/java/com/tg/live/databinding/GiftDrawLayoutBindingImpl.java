/*
 * Binds gift_draw_layout. Construction maps 14 slots, hands 13 of them to the parent and keeps the
 * root privately, then creates four click proxies numbered 1 to 4. A full rebind attaches each
 * proxy to one view. Every proxy ends up in onCallbackClick, which forwards the click to whatever
 * mClickListener holds at that moment. Dirty bits, set under the instance lock, decide what
 * executeBindings applies.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;

public class GiftDrawLayoutBindingImpl extends GiftDrawLayoutBinding implements com.tg.live.binding.callback.ClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 to 4 are not listed, because the root and the four clickable views are located
        // by their binding tags rather than by id.
        sViewsWithIds.put(R.id.custom, 5);
        sViewsWithIds.put(com.qingli.roomLive.R.id.iv_hint, 6);
        sViewsWithIds.put(com.qingli.roomLive.R.id.view_hint, 7);
        sViewsWithIds.put(com.qingli.roomLive.R.id.tv_introduce, 8);
        sViewsWithIds.put(com.qingli.roomLive.R.id.viewpager, 9);
        sViewsWithIds.put(com.qingli.roomLive.R.id.radioGroup_main, 10);
        sViewsWithIds.put(com.qingli.roomLive.R.id.ll_send, 11);
        sViewsWithIds.put(com.qingli.roomLive.R.id.bill_miao, 12);
        sViewsWithIds.put(com.qingli.roomLive.R.id.bill_count, 13);
    }
    // pending change bits: 0x1 listener changed, 0x2 rebind all
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    /**
     * Four proxies, each with its own source id. After a full rebind, mCallback1 is on ibTopTwo
     * (slot 1), mCallback2 on firstPhoto (slot 2), mCallback3 on actionButton (slot 3) and
     * mCallback4 on actionImage (slot 4).
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;

    public GiftDrawLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots cover indices 0 to 13; the highest is bill_count at 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GiftDrawLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.tg.live.ui.view.CustomView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (com.tg.live.ui.view.PhotoView) bindings[2]
            , (com.tg.live.ui.view.PhotoView) bindings[1]
            , (com.tg.live.ui.view.PhotoView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // Clears the lookup tags on the five tagged views once mapping is done.
        this.actionButton.setTag(null);
        this.firstPhoto.setTag(null);
        this.ibTopTwo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionImage.setTag(null);
        setRootTag(root);
        // The proxies are created before invalidateAll so that the first pass attaches real
        // objects rather than nulls.
        mCallback3 = new com.tg.live.binding.callback.ClickListener(this, 3);
        mCallback1 = new com.tg.live.binding.callback.ClickListener(this, 1);
        mCallback4 = new com.tg.live.binding.callback.ClickListener(this, 4);
        mCallback2 = new com.tg.live.binding.callback.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It covers the listener bit too, so assigning it is
                // enough.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the clickListener property id, matching notifyPropertyChanged(2). Any other id
        // returns false.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings ignores. No proxy needs moving, because
            // each proxy reads mClickListener at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under the lock means a bit set after this point is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Only a full rebind attaches the proxies. After the first pass, flags of 0x1 alone give
        // 0x1 & 0x2 = 0 and leave the views unchanged.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback3);
            this.firstPhoto.setOnClickListener(mCallback2);
            this.ibTopTwo.setOnClickListener(mCallback1);
            this.actionImage.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
        // All four cases do the same thing; the source id only picks the branch. A null listener
        // turns any click into a no-op, and an id outside 1 to 4 does nothing.
        switch(sourceId) {
            case 3: {
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = mClickListener;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = mClickListener;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = mClickListener;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = mClickListener;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int errBinding, Object errBindObj, int errFieldMask) {
        return false;
    }
}
