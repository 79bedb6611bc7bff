/*
 * Loads popular search words and hot-issue VODs for one fragment, each while the shared loading
 * view is shown, and passes the results to HotIssueView. Each success hides loading, and each
 * error goes to handleError.
 */
package app.presenter;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.HotIssueVod;
import kr.co.pelvanex.atv.model.PopularSearchWord;

public class PopularSearchPresenter extends BasePresenter implements HotIssueContract {

    private HotIssueContract.HotIssueView listener;

    public PopularSearchPresenter(HotIssueContract.HotIssueView view, Observable<Boolean> observable) {
        // Throws ClassCastException unless the view is also a BaseFragment.
        super((BaseFragment)view, observable);
        this.listener = view;
    }

    /**
     * Either success hides the shared loading view, even while the other request is still pending.
     */
    private void onPopularSearchWords(PopularSearchWord item) {
        listView.hideLoading();
        listener.onPopularSearch(item);
    }

    private void onPopularSearchError(Throwable throwable) {
        super.handleError(throwable);
    }

    private void onHotIssueVods(HotIssueVod item) {
        listView.hideLoading();
        listener.onHotIssue(item);
    }

    private void onHotIssueError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestHotIssue() {
        // requestHotIssue fetches popular search words, so its result arrives through
        // onPopularSearch.
        listView.showLoadingView();

        AtvApi.getInstance()
                .getPopularSearchWords()
                .takeUntil(resultCallback)
                .subscribe(this::onPopularSearchWords, this::onPopularSearchError);
    }

    @Override
    public void requestPopularSearch() {
        // requestPopularSearch fetches hot-issue VODs, so its result arrives through onHotIssue.
        listView.showLoadingView();

        AtvApi.getInstance()
                .getHotIssueVods()
                .takeUntil(resultCallback)
                .subscribe(this::onHotIssueVods, this::onHotIssueError);
    }
}
