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
     * path is the reload flag captured by searchLive.
     */
    private void onSearchLiveLoaded(boolean path, Search item) {
        listView.hideLoading();
        listener.onSearchLiveResult(item, path);
    }

    private void onSearchLiveError(Throwable throwable) {
        super.handleError(throwable);
    }

    private void onSearchVodLoaded(boolean path, Search item) {
        listView.hideLoading();
        listener.onSearchVodResult(item, path);
    }

    private void onSearchVodError(Throwable throwable) {
        super.handleError(throwable);
    }


    @Override
    public void searchVod(String keyword, int page, int count, boolean source) {
        listView.showLoadingView();

        // source is not sent to searchVods. It is captured and returned to the listener as path
        // with the result.
        AtvApi.getInstance()
                .searchVods(keyword, page, count)
                .takeUntil(resultCallback)
                .subscribe(item -> onSearchVodLoaded(source, item), this::onSearchVodError);
    }

    @Override
    public void searchLive(String keyword, int page, int count, boolean reload) {
        listView.showLoadingView();

        // reload is not sent to searchLives. It is captured and returned to the listener as path
        // with the result.
        AtvApi.getInstance()
                .searchLives(keyword, page, count)
                .takeUntil(resultCallback)
                .subscribe(item -> onSearchLiveLoaded(reload, item), this::onSearchLiveError);
    }
}
