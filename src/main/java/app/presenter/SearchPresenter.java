/*
 * Sends a keyword check for a fragment view and returns the CheckSearch result together with the
 * keyword that produced it. Loading is shown before the request and hidden on success; errors go
 * to the base handler.
 */
package app.presenter;

import android.content.Context;

import app.api.AtvApi;
import io.reactivex.Observable;
import app.fragment.BaseFragment;
import kr.co.pelvanex.atv.model.CheckSearch;

public class SearchPresenter extends BasePresenter implements SearchContract {
    private SearchView view;

    public SearchPresenter(SearchView view, Observable<Boolean> resultCallback) {
        // The view must be a BaseFragment, or this cast throws ClassCastException.
        super((BaseFragment) view, resultCallback);
        this.view = view;
    }

    @Override
    public void requestSearch(Context activity, String szVod, int resultlist ) {
        listView.showLoadingView();
        // szVod goes to the API and is also held by the lambda. Each result therefore reaches
        // onSearchChecked paired with its own keyword, even when searches overlap.
        AtvApi.getInstance().getStopWordCheck( activity,  szVod,  resultlist )
                .takeUntil(resultCallback)
                .subscribe(
                        checkSearch -> handleSearchChecked(szVod, checkSearch),
                        throwable -> handleSearchCheckedError(throwable)
                );
    }
    private void handleSearchChecked(String keyword, CheckSearch checkSearch) {
        listView.hideLoading();
        view.onSearchChecked(checkSearch, keyword);
    }

    private void handleSearchCheckedError(Throwable e) {
        super.handleError(e);
    }


}
