/*
 * Shows the signed-in user's favorite videos as a three-column grid, loading 40 per request
 * through the presenter and appending each page in onVodLoaded. onCreateView must build the
 * presenter before setupRecyclerView, because setupRecyclerView ends by calling refreshList, which
 * uses the presenter. page and endReached are shared by the scroll listener, refreshList and
 * onVodLoaded. A request sets endReached to true, and only a response with more_yn "Y" clears it.
 * Event bus messages move focus, reset the list when login status changes, and remove the
 * fragment; each subscription ends when getLoadingState() emits.
 */
package app.fragment;

import app.presenter.VodContract2;
import app.presenter.VodSearchPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.activity.LoginActivity;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.Vod;

import app.adapter.VideoGridAdapter;
import app.common.DeviceInfo;
import app.databinding.SortPanelBinding;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

public class VodFavoriteFragment extends BaseFragment<SortPanelBinding> implements VodContract2.VodListener {
	private VodContract2 presenter;
	/**
	 * Passed to the adapter, so every change made here is followed by a matching notify call.
	 */
	private ArrayList<Video> vodList = new ArrayList<>();
	private VideoGridAdapter adapter;
	private int page;
	/**
	 * Starts true so that scrolling cannot request a page before the first response reports that
	 * more pages exist.
	 */
	private boolean endReached = true;

	public VodFavoriteFragment() {

	}

	private void setupRecyclerView() {
		adapter = new VideoGridAdapter(requireContext(), binding.panelList, vodList);
		adapter.clickEvents()
			.takeUntil(getLoadingState())
			.subscribe(this::onItemClicked, ErrorHandlers.errorHandler);

		GridLayoutManager lm = new GridLayoutManager(requireContext(), 3);
		lm.setAutoMeasureEnabled(false);
		binding.panelList.setLayoutManager(lm);
		binding.panelList.setAdapter(adapter);
		binding.panelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (endReached) {
					return;
				}

				GridLayoutManager lm = (GridLayoutManager)Objects.requireNonNull(recyclerView.getLayoutManager());
				// Prefetch rule: with 40 items loaded, the last visible position must exceed 20,
				// so position 21 triggers the next page. endReached is set first so further scroll
				// events send no duplicate request while the response is pending.
				if (lm.findLastVisibleItemPosition() > adapter.getItemCount() - 20) {
					endReached = true;
					refreshList();
				}
			}
		});

		// 각 버튼의 키 이벤트 처리
		binding.bottomPanel.setOnKeyListener((v, keyCode, event) -> onLoginKey(v, keyCode, event));
		// Both buttons trap up, down and right inside themselves; back and left send focus to the
		// VOD menu.
		binding.topPanel.setOnKeyListener((v, keyCode, event) -> onGoHomeKey(v, keyCode, event));

		// 즐겨찾기 리스트 로딩
		refreshList();
	}

	/**
	 * 비디오 선택 하였을 경우 비디오 플레이 하기 위해서 Stream video를 플레이어에게 전달
	 */
	private void onItemClicked(Integer position) {
		Logger.log("vodFavoriteAdapter.getItemClickObservable() - position : " + position);
		Logger.log("vodFavoriteAdapter.getItemClickObservable() - vodList.get(position) : " + vodList.get(position));
		// The position from the click stream indexes vodList directly, so the list and the adapter
		// must stay in step.
		startVideoActivityFromInfo(vodList.get(position), "vod", vodList.get(position).category, 5);
	}

	/**
	 * "로그인" 버튼 키 처리
	 * <p>
	 * 상하/우측 키는 소비하고, 백/좌측 키는 VOD 메뉴로 포커스 이동
	 */
	private static boolean onLoginKey(View v, int keyCode, KeyEvent event) {
		// Only key-down is handled; key-up returns false and falls through to default handling.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}

		Logger.log("login.setOnKeyListener - keyCode : " + keyCode);

		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				return true;
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_DPAD_LEFT:
				EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 2));
				return true;
		}
		return false;
	}

	/**
	 * "VOD 홈" 버튼 키 처리
	 * <p>
	 * 상하/우측 키는 소비하고, 백/좌측 키는 VOD 메뉴로 포커스 이동
	 */
	private static boolean onGoHomeKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}

		Logger.log("goVodHome.setOnKeyListener - keyCode : " + keyCode);

		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				return true;
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_DPAD_LEFT:
				EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 2));
				return true;
		}
		return false;
	}

	/**
	 * 즐겨찾기 리스트 포커스
	 * <p>
	 * 로그인 영역이 보이면 로그인 버튼, 빈 리스트 영역이 보이면 VOD 홈 버튼, 그 외에는 리스트에 포커스
	 */
	private void onFavoriteListFocus(EventMessage empty) {
		// leftContainer is the login prompt and rightContainer the empty-list notice; both are
		// checked before the grid, so the visible panel receives focus.
		if (binding.leftContainer.getVisibility() == View.VISIBLE) {
			binding.bottomPanel.requestFocus();
		} else if (binding.rightContainer.getVisibility() == View.VISIBLE) {
			binding.topPanel.requestFocus();
		} else {
			adapter.requestFocusRefresh();
		}
	}

	/**
	 * Clears the list and restarts paging, so the next request asks for page 1. rightContainer is
	 * hidden so an empty notice from the previous account does not stay on screen.
	 */
	private void onLoginStatusChanged(EventMessage message) {
		page = 0;
		endReached = true;
		vodList.clear();
		adapter.notifyDataSetChanged();
		binding.rightContainer.setVisibility(View.GONE);
		refreshList();
	}

	private void onRemoveFragment(EventMessage message) {
		Objects.requireNonNull(getParentFragmentManager()).beginTransaction().remove(this).commit();
	}

	private void onLoginClick(View v) {
		Logger.log("login");
		Intent intent = new Intent(requireContext(), LoginActivity.class);
		intent.putExtra("extra_vod_menu_type", 2);
		startActivity(intent);
	}

	private static void onMenuClick(View v) {
		EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 0, true));
	}

	public static VodFavoriteFragment newInstance() {
		return new VodFavoriteFragment();
	}

	private void refreshList() {
		// When logged out no request is sent, but the loading-finish event is still posted so the
		// loading signal completes on this path too.
		if (!DeviceInfo.isLoggedIn(requireContext())) {
			binding.leftContainer.setVisibility(View.VISIBLE);
			binding.panelList.setVisibility(View.GONE);
			EventBus.getInstance().postType(EventType.VOD_FAVORITE_LIST_LOADING_FINISH);

			return;
		}

		binding.leftContainer.setVisibility(View.GONE);
		binding.panelList.setVisibility(View.VISIBLE);

		// 즐겨찾기 리스트 조회
		presenter.loadVods(++page, 40, "reg_date");
	}

	private void setClickListeners() {
		binding.bottomPanel.setOnClickListener(this::onLoginClick);
		binding.topPanel.setOnClickListener(VodFavoriteFragment::onMenuClick);
	}

	@Override
	public void onVodLoaded(Vod vod) {
		if (!isAdded()) {
			return;
		}

		Logger.log("responseFavoriteVodList - vod : " + vod);
		// A result of -1 shows the login area instead of the grid and adds nothing to the list.
		if (vod.result == -1) { // 결과가 -1이면 로그인 영역 노출
			binding.leftContainer.setVisibility(View.VISIBLE);
			binding.panelList.setVisibility(View.GONE);
		} else {
			// Any other value leaves endReached true, so scrolling asks for nothing more.
			if ("Y".equalsIgnoreCase(vod.data.more_yn)) {
				endReached = false;
			}

			for (Video video : vod.data.list) {
				vodList.add(video);
				adapter.notifyItemInserted(vodList.size() - 1);
			}

			// Empty only when the first page returned no items, since earlier pages would have
			// filled the list.
			if (vodList.isEmpty()) {
				binding.rightContainer.setVisibility(View.VISIBLE);
				binding.panelList.setVisibility(View.GONE);
			}
		}

		// Posted on both branches, after the list or the login area has been updated.
		EventBus.getInstance().postType(EventType.VOD_FAVORITE_LIST_LOADING_FINISH);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Must come before setupRecyclerView, whose refreshList call uses the presenter.
		presenter = new VodSearchPresenter(this, getLoadingState());

		setupRecyclerView();
		setClickListeners();

		// 즐겨찾기 리스트로 포커스 이동
		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.VOD_FAVORITE_LIST_FOCUS.toFilter())
			.subscribe(this::onFavoriteListFocus);

		// 로그인 상태 변경
		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.CHANGE_LOGIN_STATUS.toFilter()).subscribe(this::onLoginStatusChanged);

		// 프래그먼트 제거 처리
		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.REMOVE_VOD_FRAGMENT.toFilter())
			.subscribe(this::onRemoveFragment);

		return view;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_vod_favorite;
	}
}
