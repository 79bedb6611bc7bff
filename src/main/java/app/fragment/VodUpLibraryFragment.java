/*
 * Lists the user's uploaded videos in a horizontal row with a sort selector, requesting 40 items
 * per page from the presenter, sorted by the chosen field. sortType is static, so the chosen order
 * is shared by every instance and carries over when the fragment is created again. onSortResult
 * changes it and restarts from page 1. onVodLoaded appends each page and pads the end of the list
 * with two copies of the last item, which it strips before the next page is added. Focus,
 * visibility, sorting and removal are driven by event bus messages that are subscribed in
 * onCreateView and end when getLoadingState() emits.
 */
package app.fragment;

import app.presenter.VodContract;
import app.presenter.VodPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.Sort;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.Vod;

import app.adapter.VodAdapter;
import app.common.AppUtils;
import app.databinding.VodSortBindingB;
import app.dialog.SortDialog;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

public class VodUpLibraryFragment extends BaseFragment<VodSortBindingB> implements VodContract.VodView {
	private VodContract presenter;
	private ArrayList<Video> vodList = new ArrayList<>();
	private VodAdapter adapter;
	/**
	 * Static, so a new instance starts with the last order chosen in any instance, and sort-dialog
	 * results compare against it.
	 */
	private static int sortType;
	private int page;
	/**
	 * True until a response reports more_yn "Y"; each scroll-triggered request sets it back to
	 * true.
	 */
	private boolean endReached = true;
	/**
	 * Ensures VOD_LIBRARY_EMPTY_UP_VOD is posted once, after the first response, and not again for
	 * later pages or re-sorts.
	 */
	private boolean emptyStateSent = false;

	public VodUpLibraryFragment() {

	}

	/**
	 * "전체삭제" 클릭시 VOD UP 전체 삭제 확인 다이얼로그 팝업
	 */
	private void showDeleteAllDialog(View v) {
		String string = getString(R.string.question_delete_all_up_vod);
		String positive = getString(R.string.confirm);
		String negative = getString(R.string.cancel);
		showMessageWithTitle(string, positive, negative);
	}

	private static void onMenuFocusClick(View v) {
		EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 0, true));
	}

	/**
	 * 정렬 버튼 키 처리
	 * <p>
	 * 위: 리스트로 포커스, 우측: 전체삭제 버튼이 보이면 포커스, 백/좌측: VOD 메뉴로 포커스 이동
	 */
	private boolean onSortBoxKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}

		Logger.log("sortBoxContainer's setOnKeyListener - keyCode : " + keyCode);

		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				// This fragment's own onListFocus acts only on value 1, so it ignores this value 2
				// message.
				EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_LIBRARY_LIST_FOCUS, 2, true));
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Right is consumed even when the delete button is hidden, so focus stays on the
				// sort box.
				if (binding.deleteAll.getVisibility() == View.VISIBLE) {
					binding.deleteAll.requestFocus();
				}
				return true;
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_DPAD_LEFT:
				EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));
				return true;
		}
		return false;
	}

	/**
	 * "전체삭제" 버튼 키 처리
	 * <p>
	 * 아래: 리스트로 포커스, 좌측: 정렬 버튼으로 포커스, 백: VOD 메뉴로 포커스 이동
	 */
	private boolean onDeleteAllKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}

		Logger.log("deleteAll's setOnKeyListener - keyCode : " + keyCode);

		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Down hands focus back to the list through the adapter.
				adapter.refocus();
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				binding.sortBoxContainer.requestFocus();
				return true;
			case KeyEvent.KEYCODE_BACK:
				EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				return true;
		}
		return false;
	}

	/**
	 * "VOD 홈" 버튼 키 처리
	 * <p>
	 * 위: 리스트로 포커스, 백/좌측: VOD 메뉴로 포커스 이동
	 */
	private static boolean onGoHomeKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}

		Logger.log("goVodHome.setOnKeyListener - keyCode : " + keyCode);

		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_LIBRARY_LIST_FOCUS, 2, true));
				return true;
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_DPAD_LEFT:
				EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));
				return true;
		}
		return false;
	}

	public static VodUpLibraryFragment newInstance() {
		return new VodUpLibraryFragment();
	}

	private void setClickListeners() {
		binding.sortBoxContainer.setOnClickListener(this::onSortClick);
		binding.deleteAll.setOnClickListener(this::showDeleteAllDialog);
		binding.goVodHome.setOnClickListener(VodUpLibraryFragment::onMenuFocusClick);
	}

	/**
	 * 각 버튼의 키 이벤트 처리
	 */
	private void setKeyListeners() {
		binding.sortBoxContainer.setOnKeyListener((v, keyCode, event) -> onSortBoxKey(v, keyCode, event));
		binding.deleteAll.setOnKeyListener((v, keyCode, event) -> onDeleteAllKey(v, keyCode, event));
		binding.goVodHome.setOnKeyListener((v, keyCode, event) -> onGoHomeKey(v, keyCode, event));
	}

	/**
	 * 0 is newest, 1 is viewing order and 2 is up order; any other value falls back to newest.
	 * getSortParam uses the same numbering.
	 */
	private String getSortTitle(int sortType) {
		String title = getString(R.string.newest);

		switch (sortType) {
			case 0:
				title = getString(R.string.newest);
				break;
			case 2:
				title = getString(R.string.up_order);
				break;
			case 1:
				title = getString(R.string.viewing_order);
				break;
		}
		return title;
	}

	private String getSortParam(int sortType) {
		// Values other than 0, 1 and 2 fall back to sorting by registration date.
		String sortParam = "reg_date";

		switch (sortType) {
			case 2:
				sortParam = "recomm_cnt";
				break;
			case 0:
				sortParam = "reg_date";
				break;
			case 1:
				sortParam = "view_cnt";
				break;
		}
		return sortParam;
	}

	private void setupRecyclerView() {
		adapter = new VodAdapter(requireContext(), binding.recyclerView, vodList, 2);
		adapter.getClickEvents().takeUntil(getLoadingState()).subscribe(this::onItemClicked, ErrorHandlers.errorHandler);

		WrapLinearLayoutManager lm = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
		lm.setAutoMeasureEnabled(false);
		binding.recyclerView.setLayoutManager(lm);
		binding.recyclerView.setAdapter(adapter);

		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (endReached) {
					return;
				}

				LinearLayoutManager lm = (LinearLayoutManager)Objects.requireNonNull(recyclerView.getLayoutManager());
				// The item count includes the two padding copies. With 40 items plus 2 copies the
				// count is 42, so the next page loads once the last visible position exceeds 22.
				if (lm.findLastVisibleItemPosition() > adapter.getItemCount() - 20) {
					endReached = true;
					// Uses the current static sortType, so later pages keep the order of the first
					// page.
					presenter.requestVod(++page, 40, getSortParam(sortType));
				}
			}
		});
	}

	/**
	 * 비디오 선택 하였을 경우 비디오 플레이 하기 위해서 Stream video를 플레이어에게 전달
	 */
	private void onItemClicked(Integer position) {
		Logger.log("vodLibraryAdapter.getItemClickObservable() - position : " + position);
		Logger.log("vodLibraryAdapter.getItemClickObservable() - vodList.get(position) : " + vodList.get(position));
		// Items whose type is "live", in any case, play as live; every other type, including null,
		// plays as vod.
		startVideoActivityFromInfo(vodList.get(position),
			!"live".equalsIgnoreCase(vodList.get(position).type) ? "vod" : "live", vodList.get(position).category,
			8);
	}

	private void onFocusableChanged(EventMessage message) {
		// message.first must be a Boolean; any other type fails the cast and null fails unboxing.
		binding.sortBoxContainer.setFocusable((boolean)message.first);
		binding.deleteAll.setFocusable((boolean)message.first);
	}

	private static void onDeleteAllUpVod(EventMessage message) {
		// Only logs; no data is deleted here.
		Logger.log("LIBRARY_DELETE_ALL_UP_VOD");
	}

	/**
	 * 초기 포커스
	 * <p>
	 * 업로드한 리스트가 없을 경우 빈 화면 영역에, 있을 경우 리스트에 포커스
	 */
	private void onInitFocus(EventMessage message) {
		if (binding.noVodContainer.getVisibility() == View.VISIBLE) {
			binding.noVodContainer.requestFocus();
		} else {
			adapter.refocus();
		}
	}

	private void onShowLibrary(EventMessage message) {
		binding.sortContainer.setVisibility(View.VISIBLE);
		binding.sortTitle.setText(getSortTitle(sortType));

		if (vodList.isEmpty()) {
			// INVISIBLE keeps the sort box's layout space while hiding it when there is nothing to
			// sort.
			binding.noVodContainer.setVisibility(View.VISIBLE); // up vod 없음 container visible 처리
			binding.sortBoxContainer.setVisibility(View.INVISIBLE);
		} else {
			binding.recyclerView.setVisibility(View.VISIBLE);
		}
	}

	private void onSortButtonFocusable(EventMessage message) {
		boolean isFocusable = (boolean)message.first;
		binding.sortBoxContainer.setFocusable(isFocusable);
		binding.sortBoxContainer.setEnabled(isFocusable);
	}

	private void onSortButtonFocus(EventMessage message) {
		// Reacts only to value 2, and enables the box before requesting focus because a disabled
		// or unfocusable view cannot take focus.
		if ((int)message.first == 2) {
			binding.sortBoxContainer.setFocusable(true);
			binding.sortBoxContainer.setEnabled(true);
			binding.sortBoxContainer.requestFocus();
		}
	}

	/**
	 * 정렬 결과 처리 (menuType 3 - 업로드)
	 * <p>
	 * sortType 0 : 최신순, 1 : 조회순, 2 : UP순
	 */
	private void onSortResult(EventMessage message) {
		Sort sort = (Sort)message.first;
		// Sort results for other menu types are ignored; onSortClick opens the dialog with 3.
		if (sort.menuType != 3) {
			return;
		}

		Logger.log("VOD_SORT_RESULT - sort : " + sort);

		// Choosing the current order again does not reload.
		if (sortType == sort.sortType) {
			return;
		}

		sortType = sort.sortType; // static 변수에 값 저장
		binding.sortTitle.setText(getSortTitle(sort.sortType)); // sortTitle에 값 세팅
		// The list and paging are reset before the request, so page 1 of the new order replaces
		// the old items instead of being appended to them.
		vodList.clear();
		adapter.notifyDataSetChanged();
		page = 0;
		endReached = true;
		presenter.requestVod(++page, 40, getSortParam(sortType));
	}

	/**
	 * 리스트 포커스
	 * <p>
	 * 값이 1이고 두 번째 값이 true가 아닐 때 빈 화면 영역 또는 리스트에 포커스
	 */
	private void onListFocus(EventMessage message) {
		int focus = (int)message.first;
		// A missing second value counts as false.
		boolean isVodUpLoadedFragment = message.second != null ? (boolean)message.second : false;
		if (focus == 1 && !isVodUpLoadedFragment) {
			if (binding.noVodContainer.getVisibility() == View.VISIBLE) {
				binding.noVodContainer.requestFocus();
			} else {
				adapter.refocus();
			}
		}
	}

	private void onRemoveFragment(EventMessage message) {
		Objects.requireNonNull(getParentFragmentManager()).beginTransaction().remove(this).commit();
	}

	private void onSortClick(View view) {
		SortDialog.newInstance(3, sortType).show(getParentFragmentManager(), "SortDialogFragment");
	}

	@Override
	public void onVodLoaded(Vod vod) {
		if (!isAdded()) {
			return;
		}

		Logger.log("responseUpVodList - vod " + vod);
		if ("Y".equalsIgnoreCase(vod.data.more_yn)) {
			endReached = false;
		}

		if (vod.data.list != null && !vod.data.list.isEmpty()) {
			// An alias of vodList, not a copy, so adding to list changes vodList.
			ArrayList<Video> list = vodList;
			// 이전에 덧붙인 마지막 아이템 2개 제거
			if (!vodList.isEmpty()) {
				// Strips the two padding copies from the previous page. The list always holds at
				// least three items here, because vodList is filled only by this method, one page
				// plus two copies at a time.
				for (int i = 0; i < 2; i++) {
					vodList.remove(vodList.size() - 1);
					// After the removal, size() equals the index of the item just removed.
					adapter.notifyItemRemoved(vodList.size());
				}
			}

			// 썸네일이 없거나 라이브인 경우 라이브 썸네일 URL로 설정
			for (Video info : vod.data.list) {
				if (TextUtils.isEmpty(info.thumb) || "live".equalsIgnoreCase(info.type)) {
					// Rewrites the response's own Video object, filling the thumbnail template
					// with broad_no and a value from AppUtils.randomInt(8).
					info.thumb = String.format(
						requireContext().getString(R.string.live_thumb_url),
						info.broad_no,
						AppUtils.randomInt(8));
				}

				list.add(info);
				adapter.notifyItemInserted(vodList.size() - 1);
			}

			// 마지막 아이템을 2번 더 덧붙임
			for (int i = 0; i < 2; i++) {
				// Example: a first page of 40 gives 40 items plus 2 copies, 42 in all. The next
				// page of 40 first drops back to 40, then grows to 80 plus 2 copies, 82 in all.
				list.add(vodList.get(vodList.size() - 1));
				adapter.notifyItemInserted(vodList.size() - 1);
			}
		}

		if (!emptyStateSent) {
			emptyStateSent = true;
			// Reports whether the first response left the list empty.
			EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_LIBRARY_EMPTY_UP_VOD, vodList.isEmpty()));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		setupRecyclerView();
		setKeyListeners();
		setClickListeners();

		// Created after setupRecyclerView; the scroll listener cannot use it before then because
		// endReached starts true.
		presenter = new VodPresenter(this, getLoadingState());
		// The first request uses the static sortType, which may be an order chosen in an earlier
		// instance.
		presenter.requestVod(++page, 40, getSortParam(sortType));

		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.VOD_BUTTON_FOCUSABLE.toFilter())
			.subscribe(this::onFocusableChanged);

		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.LIBRARY_DELETE_ALL_UP_VOD.toFilter())
			.subscribe(VodUpLibraryFragment::onDeleteAllUpVod);

		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.VOD_LIBRARY_INIT_UP_VOD_FOCUS.toFilter())
			.subscribe(this::onInitFocus);

		// VOD library 내 sort 영역 및 업로드 영역 노출 처리
		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.SHOW_VOD_LIBRARY.toFilter())
			.subscribe(this::onShowLibrary);

		// sort 버튼 포커스 처리
		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.VOD_SORT_BUTTON_FOCUSABLE.toFilter())
			.subscribe(this::onSortButtonFocusable);

		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.VOD_SORT_BUTTON_FOCUS.toFilter())
			.subscribe(this::onSortButtonFocus);

		// 정렬 결과 처리
		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.VOD_SORT_RESULT.toFilter())
			.subscribe(this::onSortResult);

		// VOD 리스트 포커스
		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.VOD_LIBRARY_LIST_FOCUS.toFilter())
			.subscribe(this::onListFocus);

		// 프래그먼트 제거 처리
		EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.REMOVE_VOD_FRAGMENT.toFilter())
			.subscribe(this::onRemoveFragment);

		return view;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_vod_library_up;
	}
}
