package app.presenter;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import c6.e_2;

import kr.co.pelvanex.atv.model.HotIssueVod;
import kr.co.pelvanex.atv.model.PopularSearchWord;

/**
 * Loads popular search words and hot issue VODs. Each success hides the loading view before
 * notifying.
 */
public class PopularSearchPresenter extends BasePresenter implements HotIssueContract {

    private HotIssueContract.HotIssueView listener;

    public PopularSearchPresenter(HotIssueContract.HotIssueView view, e_2<Boolean> observable) {
        super((BaseFragment)view, observable);
        this.listener = view;
    }

    private void onPopularSearchWords(PopularSearchWord item) {
        listView.hideLoading();
        listener.onPopularSearchWords(item);
    }

    private void onPopularSearchError(Throwable throwable) {
        super.handleError(throwable);
    }

    private void onHotIssueVods(HotIssueVod item) {
        listView.hideLoading();
        listener.onHotIssueVods(item);
    }

    private void onHotIssueError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestHotIssue() {
        // Fetches popular search words; the result goes to onPopularSearchWords.
        listView.showLoadingView();

        AtvApi.getInstance()
                .getPopularSearchWords()
                .x(resultCallback)
                .t(this::onPopularSearchWords, this::onPopularSearchError);
    }

    @Override
    public void requestPopularSearch() {
        // Fetches hot issue VODs; the result goes to onHotIssueVods.
        listView.showLoadingView();

        AtvApi.getInstance()
                .getHotIssueVods()
                .x(resultCallback)
                .t(this::onHotIssueVods, this::onHotIssueError);
    }
}
