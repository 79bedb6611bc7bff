package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kr.co.pelvanex.atv.R;

/**
 * Inflates the data-binding layout from getLayoutResId, and gives the dialogs and their presenters
 * the loading view, messages and a lifecycle signal.
 */
public abstract class BaseDialogFragment<B extends ViewDataBinding> extends DialogFragment {
    protected B binding;

    /**
     * Looked up by R.id.loading in onCreateView; null when the layout has no such view.
     */
    View loadingView;

    private BehaviorSubject<Boolean> destroySubject = BehaviorSubject.create();

    protected abstract int getLayoutResId();

    /**
     * Keeps the theme a subclass set and drops the dialog's title bar.
     */
    protected void setup() {
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    protected void setupDialog() {
        setup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        loadingView = binding.getRoot().findViewById(R.id.loading);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Ends every subscription made with takeUntil(bindToLifecycle()).
        destroySubject.onNext(true);
        destroySubject = BehaviorSubject.create();
        super.onDestroyView();
    }

    /**
     * Emits true when the view is destroyed. Each new view gets a new subject.
     */
    public Observable<Boolean> bindToLifecycle() {
        return destroySubject;
    }

    public Observable<Boolean> getViewContext() {
        return bindToLifecycle();
    }

    /**
     * Shown over this dialog as a common message dialog with a confirm button.
     */
    public void showMessage(String message) {
        hideLoading();
        CommonErrorDialogFragment.newInstance(message, null, null, 0)
                .show(getParentFragmentManager(), "CommonDialogFragment");
    }

    public void showLoading() {
        if (loadingView == null)
            return;
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void hideLoading() {
        if (loadingView == null)
            return;
        loadingView.setVisibility(View.GONE);
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
