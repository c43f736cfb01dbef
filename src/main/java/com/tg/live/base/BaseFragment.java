package com.tg.live.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment base: subscriptions started for the view end with the view, isAlive() tells whether
 * the fragment can still touch its views, and getViewModel gives this fragment's view model.
 */
public abstract class BaseFragment extends Fragment {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        if (disposable != null) disposables.add(disposable);
    }

    public boolean isAlive() {
        return isAdded() && !isDetached() && !isRemoving() && getActivity() != null
                && !getActivity().isFinishing();
    }

    public <VM extends ViewModel> VM getViewModel(Class<VM> type) {
        return new ViewModelProvider(this).get(type);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
