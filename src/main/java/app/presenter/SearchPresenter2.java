package app.presenter;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.Search;

public class SearchPresenter2 extends BasePresenter implements SearchContract2 {

    private SearchListener listener;

    public SearchPresenter2(SearchListener listener, Observable<Boolean> observable) {
        super((BaseFragment) listener, observable);
        this.listener = listener;
    }

    /**
     * firstPage is the flag captured by searchLive.
     */
    private void onSearchLiveLoaded(boolean firstPage, Search item) {
        listView.hideLoading();
        listener.onSearchLiveResult(item, firstPage);
    }

    private void onSearchLiveError(Throwable throwable) {
        super.handleError(throwable);
    }

    private void onSearchVodLoaded(boolean firstPage, Search item) {
        listView.hideLoading();
        listener.onSearchVodResult(item, firstPage);
    }

    private void onSearchVodError(Throwable throwable) {
        super.handleError(throwable);
    }


    @Override
    public void searchVod(String keyword, int page, int count, boolean firstPage) {
        listView.showLoadingView();

        // firstPage is not sent to searchVods. It is captured and returned to the listener with the
        // result.
        AtvApi.getInstance()
                .searchVods(keyword, page, count)
                .takeUntil(resultCallback)
                .subscribe(item -> onSearchVodLoaded(firstPage, item), this::onSearchVodError);
    }

    @Override
    public void searchLive(String keyword, int page, int count, boolean firstPage) {
        listView.showLoadingView();

        // firstPage is not sent to searchLives. It is captured and returned to the listener with the
        // result.
        AtvApi.getInstance()
                .searchLives(keyword, page, count)
                .takeUntil(resultCallback)
                .subscribe(item -> onSearchLiveLoaded(firstPage, item), this::onSearchLiveError);
    }
}
