/*
 * Runs five star-balloon requests for a dialog fragment, all with the same shape. Each shows the
 * fragment's loading view, calls one AtvApi method and stops when resultCallback emits. On success
 * it hides loading and passes the result to one StarBalloonListener callback. Only the success
 * handlers hide loading here; errors go to the base handleError.
 */
package app.presenter;

import android.content.Context;

import app.api.AtvApi;
import io.reactivex.Observable;
import app.dialog.BaseDialogFragment;
import kr.co.pelvanex.atv.model.Result;
import kr.co.pelvanex.atv.model.StarBalloon;
import kr.co.pelvanex.atv.model.StarBalloonCode;
import kr.co.pelvanex.atv.model.StarResult;
import kr.co.pelvanex.atv.model.StarResultVOD;

public class StarBalloonPresenter extends BasePresenter implements StarBalloonView {
    private StarBalloonListener view;

    public StarBalloonPresenter(StarBalloonListener view, Observable<Boolean> resultCallback) {
        // The listener must be a BaseDialogFragment, or this cast throws ClassCastException at
        // construction.
        super((BaseDialogFragment) view, resultCallback);
        this.view = view;
    }

    /**
     * Fetches star balloon codes for the balloon index, partner and szVod; handleStarBalloonCode
     * delivers them through onStarBalloonCode.
     */
    @Override
    public void showStarResultVod(String ballon_idx, String partner_no, String szVod) {
        fragmentView.showLoadingView();
        AtvApi.getInstance().getStarBalloonCodes(ballon_idx, partner_no, szVod)
                .takeUntil(resultCallback)
                .subscribe(
                        starBalloonCode -> handleStarBalloonCode(starBalloonCode),
                        throwable -> handleStarBalloonCodeError(throwable)
                );
    }
    private void handleStarBalloonCode(StarBalloonCode starBalloonCode) {
        fragmentView.hideLoading();
        view.onStarBalloonCode(starBalloonCode);
    }

    private void handleStarBalloonCodeError(Throwable e) {
        super.handleError(e);
    }
    /**
     * Passes the index, title, count, partner, code and limit through unchanged to
     * getStarResultVods; the StarResultVOD arrives through onStarResultVod.
     */
    @Override
    public void sendStarBalloon(String ballon_idx, String vod_title, String star_count, String partner_no, int resultCode, int limit) {
        fragmentView.showLoadingView();
        AtvApi.getInstance().getStarResultVods(ballon_idx, vod_title, star_count, partner_no, resultCode, limit)
                .takeUntil(resultCallback)
                .subscribe(
                        starResultVOD -> handleStarResultVod(starResultVOD),
                        throwable -> handleStarResultVodError(throwable)
                );
    }
    private void handleStarResultVod(StarResultVOD starResultVOD) {
        fragmentView.hideLoading();
        view.onStarResultVod(starResultVOD);
    }

    private void handleStarResultVodError(Throwable e) {
        super.handleError(e);
    }

    /**
     * Fetches result info for szVod and pool_no; handleStarResult delivers the Result through
     * onStarResult.
     */
    @Override
    public void showStarBalloon(String szVod, String pool_no) {
        fragmentView.showLoadingView();
        AtvApi.getInstance().getResultInfo(szVod, pool_no)
                .takeUntil(resultCallback)
                .subscribe(
                        result -> handleStarResult(result),
                        throwable -> handleStarResultError(throwable)
                );
    }
    /**
     * Fetches one star balloon by its index; handleStarBalloon delivers it through onStarBalloon.
     */
    @Override
    public void showStarResult(String ballonIdx) {
        fragmentView.showLoadingView();
        AtvApi.getInstance().getStarBalloon(ballonIdx)
                .takeUntil(resultCallback)
                .subscribe(
                        starBalloon -> handleStarBalloon(starBalloon),
                        throwable -> handleStarBalloonError(throwable)
                );
    }
    private void handleStarResult(Result result) {
        fragmentView.hideLoading();
        view.onStarResult(result);
    }

    private void handleStarResultError(Throwable e) {
        super.handleError(e);
    }

    private void handleStarBalloon(StarBalloon starBalloon) {
        fragmentView.hideLoading();
        view.onStarBalloon(starBalloon);
    }

    private void handleStarBalloonError(Throwable e) {
        super.handleError(e);
    }
    /**
     * Sends the context, result size, count, comment, title and balloon index to getStarResults;
     * the StarResult goes to onStarResultLoaded.
     */
    @Override
    public void showStarBalloonDialog(Context context, int resultListSize, String star_count, String comment, String title, String  ballon_idx) {
        fragmentView.showLoadingView();
        AtvApi.getInstance().getStarResults(context, resultListSize, star_count, comment, title, ballon_idx)
                .takeUntil(resultCallback)
                .subscribe(
                        starResult -> handleStarResultLoaded(starResult),
                        throwable -> handleStarResultLoadedError(throwable)
                );
    }
    private void handleStarResultLoaded(StarResult starResult) {
        fragmentView.hideLoading();
        view.onStarResultLoaded(starResult);
    }

    private void handleStarResultLoadedError(Throwable e) {
        super.handleError(e);
    }
}
