/*
 * Concrete fragment_vip_vip binding that connects both text views to the view model's handleClick.
 * setViewModel stores the model, sets flag 0x1 and requests a rebind. executeBindings then takes
 * one cached listener stub, points it at the model and attaches it to textFirst and textSecond.
 * The stub is created once and reused, so the two views share a single listener whose target is
 * the non-null model seen by the most recent pass.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.ui.module.home.login.VipFraModel;
import com.tg.live.ui.view.ConflictRecyclerView;

public class VipVipBindingImpl extends VipVipBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 3 to 6 come from this table. Slots 1 and 2 (the two text views) and slot 0 (the root)
    // are located by mapBindings through their tags, which the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_vip_view_line, 3);
    sViewsWithIds.put(R.id.rv_vip_car_list, 4);
    sViewsWithIds.put(R.id.ll_vip_car, 5);
    sViewsWithIds.put(R.id.rv_vip_user_list, 6);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  // variables
  @Nullable
  private VipPageViewModelOnClickAndroidViewViewOnClickListener mViewModelOnClickAndroidViewViewOnClickListener;

  public VipVipBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private VipVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (LinearLayout) bindings[5]
        , (ConflictRecyclerView) bindings[4]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textFirst.setTag(null);
    this.textSecond.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 17 reaches setViewModel, and any other id returns false. A value that is not a
    // VipFraModel fails at the cast with a ClassCastException.
    if (17 == variableId) {
      setViewModel((VipFraModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VipFraModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VipFraModel viewModel = mViewModel;
    VipPageViewModelOnClickAndroidViewViewOnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
    // Either flag, 0x1 from setViewModel or 0x2 from invalidateAll, triggers the same work. For
    // example, the first pass after construction sees 0x2 while mViewModel is still null, so the
    // local stays null and both views get a null listener. After setViewModel(m), the pass sees
    // 0x1, builds the stub once, points it at m and attaches it.
    if ((dirtyFlags & 0x3L) != 0) {



                // When the model is null, the cached stub is not touched and keeps its previous
                // model. The views still receive null below, so taps reach nothing.
                if (viewModel != null) {
                    // read viewModel::handleClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new VipPageViewModelOnClickAndroidViewViewOnClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
    }
    // Both views get the same object, so a tap on either one calls handleClick on the same model,
    // passing the view that was tapped.
    if ((dirtyFlags & 0x3L) != 0) {

            this.textFirst.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.textSecond.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // Listener Stub Implementations
  public static class VipPageViewModelOnClickAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        /**
         * Set only through setValue. onClick calls through it without a null check, and
         * executeBindings only calls setValue with a non-null model.
         */
        private VipFraModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.handleClick(arg0);
        }

        /**
         * Returns this when given a model and null when given null, so a null model would produce
         * no listener.
         */
        public VipPageViewModelOnClickAndroidViewViewOnClickListener setValue(VipFraModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
