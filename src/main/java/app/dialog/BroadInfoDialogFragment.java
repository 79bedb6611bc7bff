/*
 * Shows details about one broadcast or video, either from a BroadInfo passed in at creation or by
 * having a BroadInfoPresenter load it by title number. In either case the data ends in
 * onBroadInfo. The presenter is given this fragment as its listener, so onBroadInfo is where it
 * delivers a loaded result. onBroadInfo hides the loading view, fills every text field of the
 * binding, and then hands over to applyFileTypeVisibility, which reveals only the rows that fit
 * the item. titleNo is shared state: it decides whether to load at all and which set of rows is
 * shown. Each resume posts PLAYER_CONTINUE_VIEW with false on the event bus.
 */
package app.dialog;

import app.presenter.BroadInfoView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.BroadInfo;

import app.common.AppUtils;

import app.log.Logger;

import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.LiveBroadcastInfoBinding;

import app.presenter.BroadInfoPresenter;

public class BroadInfoDialogFragment extends BaseDialogFragment<LiveBroadcastInfoBinding> implements BroadInfoView.BroadInfoListener {
	/**
	 * Created in onCreateView rather than onCreate, so it exists only once the view has been
	 * built.
	 */
	private BroadInfoView presenter;
	/**
	 * Read from the arguments; 0 means the BroadInfo passed in is shown as it is, and also selects
	 * the first visibility branch.
	 */
	private int titleNo;

	/**
	 * Keeps both values in the arguments Bundle so they outlive re-creation of the fragment;
	 * broadInfo may be null, in which case the data must be loaded.
	 */
	public static BroadInfoDialogFragment newInstance(int titleNo, BroadInfo broadInfo) {
		Bundle args = new Bundle();
		args.putInt("extra_title_no", titleNo);
		args.putSerializable("extra_broad_info", broadInfo);
		BroadInfoDialogFragment fragment = new BroadInfoDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.dialog_fragment_broad_info;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setup();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = super.onCreateView(inflater, container, savedInstanceState);

		// 컨텐츠 데이터 바인딩
		this.titleNo = getArguments().getInt("extra_title_no");
		BroadInfo broadInfo = (BroadInfo) getArguments().getSerializable("extra_broad_info");
		presenter = new BroadInfoPresenter(this, getViewContext());

		// Listeners are bound before loading, so the back button works while the loading view is
		// still showing.
		bindClickListeners();
		// Only titleNo 0 together with a non-null BroadInfo renders at once; any other case,
		// including titleNo 0 with no BroadInfo, asks the presenter to load by titleNo.
		if (titleNo == 0 && broadInfo != null)
			onBroadInfo(broadInfo);
		else
			presenter.loadBroadInfo(titleNo);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getInstance().postEvent(new EventMessage(EventType.PLAYER_CONTINUE_VIEW, false));
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onBroadInfo(BroadInfo broadInfo) {
		Logger.log("responseGetBroadInfo - broadInfo : " + broadInfo);
		loadingView.setVisibility(View.GONE);
		binding.mainContainer.setVisibility(View.VISIBLE);

		// The format receives the first two characters of writer_id, then writer_id twice, then
		// AppUtils.randomInt(8); for writer_id "abcd" the first three values are "ab", "abcd",
		// "abcd". writer_id needs at least two characters, or substring throws.
		String UserImageUrl = String.format(getString(R.string.user_thumb_url), broadInfo.data.writer_id.substring(0, 2), broadInfo.data.writer_id, broadInfo.data.writer_id, AppUtils.randomInt(8));
		Logger.log("responseGetBroadInfo - thumbUrl : " + UserImageUrl);
		// Adds an http prefix to the URL when AppUtils decides it is needed, then loads the image
		// cropped to a circle into the photo view.
		Glide.with(getContext()).load(AppUtils.addHttpPrefix(UserImageUrl)).apply(RequestOptions.circleCropTransform()).into(binding.bjPhoto);
		binding.bjName.setText(broadInfo.data.writer_nick);
		binding.bjId.setText("(" + broadInfo.data.writer_id + ")");
		binding.regDate.setText(broadInfo.data.write_tm);
		// HIGHLIGHT items show only broad_start; every other type shows "start ~ end", where the
		// end comes from AppUtils.msToDate applied to broad_start and total_file_duration.
		binding.streamTime.setText("HIGHLIGHT".equalsIgnoreCase(broadInfo.data.file_type) ? broadInfo.data.broad_start : broadInfo.data.broad_start + " ~ " + AppUtils.msToDate(broadInfo.data.broad_start, broadInfo.data.total_file_duration));
		binding.startTime.setText(broadInfo.data.broad_start);
		binding.category.setText(broadInfo.data.category_name);
		// Each count is formatted and then followed by a localized unit string.
		binding.up.setText(AppUtils.formatNumber(broadInfo.data.recommend_cnt) + getString(R.string.counts));
		binding.viewers.setText(AppUtils.formatNumber(broadInfo.data.fan_cnt) + getString(R.string.people));
		binding.totalViewers.setText(AppUtils.formatNumber(broadInfo.data.total_view_cnt) + getString(R.string.people));
		binding.broadcastBj.setText(broadInfo.data.origin_bj_nick);

		// Every field is filled above whatever the type; this step only chooses which containers
		// appear.
		applyFileTypeVisibility(broadInfo);
	}

	/**
	 * Only ever sets containers to VISIBLE, never hides one, so rows not named in the matching
	 * branch keep the visibility the layout gives them; an unknown file_type reveals none.
	 */
	private void applyFileTypeVisibility(BroadInfo broadInfo) {
		// Checked before file_type, so with titleNo 0 the start-time row is shown instead of the
		// stream-range or registration-date row.
		if (titleNo == 0) {
			binding.startTimeContainer.setVisibility(View.VISIBLE); // broad_start
			binding.categoryContainer.setVisibility(View.VISIBLE); // category_name
			binding.upContainer.setVisibility(View.VISIBLE); // recommend_cnt
			binding.viewersContainer.setVisibility(View.VISIBLE); // fan_cnt
			binding.totalViewersContainer.setVisibility(View.VISIBLE); // total_view_cnt
		} else if ("REVIEW".equalsIgnoreCase(broadInfo.data.file_type) || "HIGHLIGHT".equalsIgnoreCase(broadInfo.data.file_type)) {
			binding.streamTimeContainer.setVisibility(View.VISIBLE); // broad_start
			binding.categoryContainer.setVisibility(View.VISIBLE); // category_name
			binding.upContainer.setVisibility(View.VISIBLE); // recommend_cnt
			binding.viewersContainer.setVisibility(View.VISIBLE); // fan_cnt
			binding.totalViewersContainer.setVisibility(View.VISIBLE); // total_view_cnt
		} else if ("NORMAL".equalsIgnoreCase(broadInfo.data.file_type)) {
			binding.regDateContainer.setVisibility(View.VISIBLE); // write_tm
			binding.categoryContainer.setVisibility(View.VISIBLE); // category_name
			binding.upContainer.setVisibility(View.VISIBLE); // recommend_cnt
			binding.viewersContainer.setVisibility(View.VISIBLE); // fan_cnt
			binding.totalViewersContainer.setVisibility(View.VISIBLE); // total_view_cnt
			// The original broadcaster row appears only when origin_bj_id is non-empty and differs
			// from writer_id, so an item re-uploaded by its own broadcaster shows no extra row.
			if (!TextUtils.isEmpty(broadInfo.data.origin_bj_id) && !broadInfo.data.writer_id.equals(broadInfo.data.origin_bj_id))
				binding.broadcastBjContainer.setVisibility(View.VISIBLE); // origin_bj_nick
		} else if ("EDITOR".equalsIgnoreCase(broadInfo.data.file_type)) {
			binding.regDateContainer.setVisibility(View.VISIBLE); // write_tm
			binding.categoryContainer.setVisibility(View.VISIBLE); // category_name
			binding.upContainer.setVisibility(View.VISIBLE); // recommend_cnt
			binding.viewersContainer.setVisibility(View.VISIBLE); // fan_cnt
			binding.totalViewersContainer.setVisibility(View.VISIBLE); // total_view_cnt
			if (!TextUtils.isEmpty(broadInfo.data.origin_bj_id) && !broadInfo.data.writer_id.equals(broadInfo.data.origin_bj_id))
				binding.broadcastBjContainer.setVisibility(View.VISIBLE); // origin_bj_nick
		} else if ("CLIP".equalsIgnoreCase(broadInfo.data.file_type)) {
			binding.regDateContainer.setVisibility(View.VISIBLE); // write_tm
			binding.categoryContainer.setVisibility(View.VISIBLE); // category_name
			binding.upContainer.setVisibility(View.VISIBLE); // recommend_cnt
			binding.viewersContainer.setVisibility(View.VISIBLE); // fan_cnt
			binding.totalViewersContainer.setVisibility(View.VISIBLE); // total_view_cnt
			if (!TextUtils.isEmpty(broadInfo.data.origin_bj_id) && !broadInfo.data.writer_id.equals(broadInfo.data.origin_bj_id))
				binding.broadcastBjContainer.setVisibility(View.VISIBLE); // origin_bj_nick
		}
	}

	private void bindClickListeners() {
		binding.back.setOnClickListener(this::onCloseClicked);
	}

	private void onCloseClicked(View v) {
		dismiss();
	}
}
