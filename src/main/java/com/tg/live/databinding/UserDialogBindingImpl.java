/*
 * Concrete binding for fragment_user_dialog that sends taps on nine views through one shared click
 * listener. The constructor maps the inflated tree into a 47-slot array, passes the slots to the
 * base constructor in a fixed order, creates one ClickListener for each source id from 1 to 9, and
 * calls invalidateAll. The first binding pass then attaches those ClickListeners to the nine
 * views. Later taps arrive in onCallbackClick with their source id, which looks up mClickListener
 * at that moment. Because the listener is read at tap time, replacing it takes effect without
 * reattaching anything.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.binding.callback.ClickListener;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.PhotoView;

/**
 * Implements ClickListener.Callback so that the ClickListener objects, which are built with this
 * instance, can report taps here together with their id.
 */
public class UserDialogBindingImpl extends UserDialogBinding implements ClickListener.Callback {

  /**
   * The layout has no included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each layout view id to its slot in the bindings array, and fills slots 10 to 46 this
    // way. Slot 0 (the root) and slots 1 to 9 (the nine clickable views) are not in this table;
    // mapBindings locates them by their tags. This is why the constructor clears the tags of
    // exactly those ten views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraint_inner, 10);
    sViewsWithIds.put(R.id.view_content, 11);
    sViewsWithIds.put(R.id.cl_head, 12);
    sViewsWithIds.put(R.id.iv_cover_head, 13);
    sViewsWithIds.put(R.id.tv_family, 14);
    sViewsWithIds.put(R.id.view_top, 15);
    sViewsWithIds.put(R.id.ll_living, 16);
    sViewsWithIds.put(R.id.webp_living, 17);
    sViewsWithIds.put(R.id.tv_name, 18);
    sViewsWithIds.put(R.id.view_id_location, 19);
    sViewsWithIds.put(R.id.iv_sex, 20);
    sViewsWithIds.put(R.id.level_view, 21);
    sViewsWithIds.put(R.id.user_star_level, 22);
    sViewsWithIds.put(R.id.iv_special, 23);
    sViewsWithIds.put(R.id.idx, 24);
    sViewsWithIds.put(R.id.user_location, 25);
    sViewsWithIds.put(R.id.card_introduction, 26);
    sViewsWithIds.put(R.id.tv_user_dialog_head, 27);
    sViewsWithIds.put(R.id.view_fans_intimacy, 28);
    sViewsWithIds.put(R.id.view_line, 29);
    sViewsWithIds.put(R.id.tv_fans_str, 30);
    sViewsWithIds.put(R.id.tv_fans, 31);
    sViewsWithIds.put(R.id.tv_intimacy_str, 32);
    sViewsWithIds.put(R.id.tv_intimacy, 33);
    sViewsWithIds.put(R.id.tv_intimacy_unit, 34);
    sViewsWithIds.put(R.id.iv_icon_intimacy, 35);
    sViewsWithIds.put(R.id.iv_level_left, 36);
    sViewsWithIds.put(R.id.view_bottom, 37);
    sViewsWithIds.put(R.id.view_bottom_line1, 38);
    sViewsWithIds.put(R.id.view_bottom_line2, 39);
    sViewsWithIds.put(R.id.view_bottom_line3, 40);
    sViewsWithIds.put(R.id.view_bottom_1, 41);
    sViewsWithIds.put(R.id.view_bottom_2, 42);
    sViewsWithIds.put(R.id.view_bottom_3, 43);
    sViewsWithIds.put(R.id.view_bottom_4, 44);
    sViewsWithIds.put(R.id.iv_top_img, 45);
    sViewsWithIds.put(R.id.edit_layout, 46);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;
  /**
   * Each callback number matches the bindings slot of the view it is attached to in
   * executeBindings. For example, mCallback6 serves tvPrivateChat, which comes from slot 6, and
   * mCallback8 serves ivLevelTen from slot 8.
   */
  private final View.OnClickListener mCallback8;
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback9;
  private final View.OnClickListener mCallback5;
  private final View.OnClickListener mCallback6;
  private final View.OnClickListener mCallback7;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback1;

  public UserDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and returns one array entry per view the binding
    // knows, 47 in all, which the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
  }
  private UserDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are positional and must follow the base constructor's parameter order. A local
    // field count of 0 means no observable fields are watched, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (TextView) bindings[26]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[10]
        , (TextView) bindings[24]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (CircleImageView) bindings[13]
        , (ImageView) bindings[35]
        , (CircleImageView) bindings[3]
        , (ImageView) bindings[36]
        , (ImageView) bindings[9]
        , (ImageView) bindings[8]
        , (ImageView) bindings[20]
        , (ImageView) bindings[23]
        , (ImageView) bindings[45]
        , (GradeLevelView) bindings[21]
        , (LinearLayout) bindings[16]
        , (TextView) bindings[7]
        , (TextView) bindings[14]
        , (TextView) bindings[31]
        , (TextView) bindings[30]
        , (TextView) bindings[4]
        , (TextView) bindings[33]
        , (TextView) bindings[32]
        , (TextView) bindings[34]
        , (TextView) bindings[18]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (HeadFrameView) bindings[27]
        , (TextView) bindings[25]
        , (AnchorLevelView) bindings[22]
        , (View) bindings[37]
        , (View) bindings[41]
        , (View) bindings[42]
        , (View) bindings[43]
        , (View) bindings[44]
        , (View) bindings[38]
        , (View) bindings[39]
        , (View) bindings[40]
        , (ConstraintLayout) bindings[11]
        , (View) bindings[28]
        , (View) bindings[19]
        , (View) bindings[29]
        , (View) bindings[15]
        , (PhotoView) bindings[17]
        , (View) bindings[46]
        );
    // Clears the tags that mapBindings used to locate the views in slots 0 to 9, once each view is
    // held in a field.
    this.ivBackOr1v1.setTag(null);
    this.ivAttb.setTag(null);
    this.ivLeft.setTag(null);
    this.imageNine.setTag(null);
    this.ivLevelTen.setTag(null);
    // The root is kept privately as a FrameLayout, so this cast fails if the layout's root is a
    // different view type.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvAt.setTag(null);
    this.tvFollow.setTag(null);
    this.tvPrivateChat.setTag(null);
    this.tvSendGift.setTag(null);
    // Stores this binding on the root view, which lets a later bind or lookup on the same view
    // find the existing binding.
    setRootTag(root);
    // listeners
    mCallback8 = new ClickListener(this, 8);
    mCallback4 = new ClickListener(this, 4);
    mCallback3 = new ClickListener(this, 3);
    mCallback9 = new ClickListener(this, 9);
    mCallback5 = new ClickListener(this, 5);
    mCallback6 = new ClickListener(this, 6);
    mCallback7 = new ClickListener(this, 7);
    mCallback2 = new ClickListener(this, 2);
    mCallback1 = new ClickListener(this, 1);
    // Sets flag 0x2 so that the first pass attaches all nine listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost by this, because
        // executeBindings only tests 0x2 and the listener itself is read at tap time.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Returns true whenever any flag is set, from construction until a pass clears the flags. It
   * becomes true again after setClickListener, even though that pass changes no view.
   */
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2 is recognised, and it is routed to setClickListener. Any other id returns false,
    // which tells the caller the variable does not belong to this layout. A value that is not a
    // View.OnClickListener fails at the cast with a ClassCastException.
    if (2 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the listener, sets flag 0x1, fires notifyPropertyChanged with the same id 2 that
   * setVariable accepts, and schedules a pass. Passing null makes every later tap on the nine
   * views do nothing.
   */
  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change that arrives during the pass sets
    // fresh flags and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    // Only flag 0x2, set by invalidateAll, reattaches the listeners; flag 0x1 from
    // setClickListener alone leaves the views untouched. For example, after construction the flags
    // are 0x2, so the first pass wires all nine views. A later setClickListener sets 0x1, and the
    // next pass skips this block.
    if ((dirtyFlags & 0x2L) != 0) {

      this.ivBackOr1v1.setOnClickListener(mCallback1);
      this.ivAttb.setOnClickListener(mCallback2);
      this.ivLeft.setOnClickListener(mCallback3);
      this.imageNine.setOnClickListener(mCallback9);
      this.ivLevelTen.setOnClickListener(mCallback8);
      this.tvAt.setOnClickListener(mCallback7);
      this.tvFollow.setOnClickListener(mCallback4);
      this.tvPrivateChat.setOnClickListener(mCallback6);
      this.tvSendGift.setOnClickListener(mCallback5);
    }
  }

  /**
   * All nine cases run the same steps: read mClickListener once, and if it is not null, call its
   * onClick with the view received here. For example, mCallback5 is attached to tvSendGift, so a
   * tap there arrives as sourceId 5 and runs the current listener's onClick; with no listener set,
   * nothing happens. An id outside 1 to 9 matches no case and is ignored.
   */
  @Override
     public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                // Testing the local copy instead of the field means that if setClickListener(null)
                // runs between the check and the call, the call still goes to the listener that
                // was just checked.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

  /**
   * No observable fields are registered (the local field count is 0), so there is never a field
   * change to react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
