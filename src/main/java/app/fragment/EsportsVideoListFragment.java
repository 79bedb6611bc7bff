/*
 * Shows up to ten horizontal rows of videos for one esports category, one row for each season that
 * returned videos, and moves focus between rows in response to event-bus messages. onCreateView
 * reads the index and category from the arguments, builds the ten adapters, creates the presenter
 * and starts a chain. In that chain requestNextSeason asks for one season at a time, and
 * onEsportsVod appends the reply to the first empty row before asking for the next. appendVideos
 * fills the row lists and loadedSeasonCount, and the click handlers and onSeasonFocus read them to
 * pick a video or to limit focus moves. The bus and click subscriptions end when getLoadingState()
 * emits.
 */
package app.fragment;

import app.presenter.VodInflowContract;
import app.presenter.EsportsVodPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.ESportsCategory;
import kr.co.pelvanex.atv.model.ESportsVod;
import kr.co.pelvanex.atv.model.Video;

import app.adapter.VideoListAdapter3;

import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.BroadcastListBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.log.Logger;

public class EsportsVideoListFragment extends BaseFragment<BroadcastListBinding> implements
        VodInflowContract.VodInflowView {

    /**
     * Created in onCreateView after the adapters exist; each season request goes through it, and
     * replies come back through onEsportsVod.
     */
    private VodInflowContract presenter;

    /**
     * Read from the arguments; it is passed to every adapter and sent with ESPORTS_FOCUS_MENU when
     * focus leaves the rows.
     */
    private int esportsIndex;

    /**
     * Supplies the category code and the ordered season list that requestNextSeason walks and
     * onEsportsVod takes row titles from.
     */
    private ESportsCategory esportsCategory;

    /**
     * Index of the focused row, from 0 for season1 to 9 for season10; as an int field it starts at
     * 0, so the first row has focus at first.
     */
    private int focusIndex;

    /**
     * Counts the rows appendVideos has filled, so it is also the index of the next row to fill;
     * onSeasonFocus uses it to stop downward moves at the last filled row.
     */
    private int loadedSeasonCount;

    /**
     * One adapter per row, all built in setUpRecyclerViews before any season is requested.
     */
    private VideoListAdapter3 season1Adapter;
    private VideoListAdapter3 season2Adapter;
    private VideoListAdapter3 season3Adapter;
    private VideoListAdapter3 season4Adapter;
    private VideoListAdapter3 season5Adapter;
    private VideoListAdapter3 season6Adapter;
    private VideoListAdapter3 season7Adapter;
    private VideoListAdapter3 season8Adapter;
    private VideoListAdapter3 season9Adapter;
    private VideoListAdapter3 season10Adapter;

    /**
     * Row contents: a row counts as filled once its list is non-empty, and appendVideos uses that
     * test to choose where the next season goes, so rows fill in order with no gaps.
     */
    private ArrayList<Video> season1Videos = new ArrayList<>();
    private ArrayList<Video> season2Videos = new ArrayList<>();
    private ArrayList<Video> season3Videos = new ArrayList<>();
    private ArrayList<Video> season4Videos = new ArrayList<>();
    private ArrayList<Video> season5Videos = new ArrayList<>();
    private ArrayList<Video> season6Videos = new ArrayList<>();
    private ArrayList<Video> season7Videos = new ArrayList<>();
    private ArrayList<Video> season8Videos = new ArrayList<>();
    private ArrayList<Video> season9Videos = new ArrayList<>();
    private ArrayList<Video> season10Videos = new ArrayList<>();

    /**
     * Index into esportsCategory.season of the latest request; it starts at -1 so that the first
     * requestNextSeason call raises it to 0.
     */
    private int nextSeasonIndex = -1;

    /**
     * The keys written here must match the ones readArguments reads back; the category travels as
     * a Serializable in the Bundle.
     */
    public static EsportsVideoListFragment newInstance(int eSportsIndex, ESportsCategory category) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_esports_index", eSportsIndex);
        bundle.putSerializable("extra_esports_category", category);
        EsportsVideoListFragment fragment = new EsportsVideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_esports_video_list;
    }

    /**
     * Order matters: readArguments must set esportsCategory and build the adapters before the
     * season check below and before any reply can reach appendVideos.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        readArguments();

        presenter = new EsportsVodPresenter(this, getLoadingState());

        // When the category has no seasons, no request is made and the chain never starts.
        if (esportsCategory.season != null
                && !esportsCategory.season.isEmpty()) {
            requestNextSeason();
        }

        // takeUntil ends both bus subscriptions once getLoadingState() emits, so their handlers
        // stop running from then on.
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.ESPORTS_SEASON_FOCUS.toFilter())
                .subscribe(this::onSeasonFocus);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.REMOVE_ESPORTS_VIDEO_LIST_FRAGMENT.toFilter())
                .subscribe(this::onRemoveVideoListFragment);

        return view;
    }

    /**
     * When isAdded() is false, this method returns before appending and before requesting the next
     * season, so loading stops for good.
     */
    @Override
    public void onEsportsVod(ESportsVod vod, int requestedSeason) {
        if (!isAdded()) {
            return;
        }

        // requestedSeason is the nextSeasonIndex sent with the request, so it indexes
        // esportsCategory.season; for example, a reply for index 2 gets the row title
        // season.get(2).season_desc.
        Logger.log("responseESportsVodList - season : " + requestedSeason + ", eSportsVod : " + vod);

        // A season with no videos is skipped rather than given an empty row, and the chain still
        // moves on to the next season.
        if (!vod.data.list.isEmpty()) {
            appendVideos(vod.data.list, esportsCategory.season.get(requestedSeason).season_desc);
        }
        // Requests run one after another: the next season is asked for only after this reply has
        // been handled.
        requestNextSeason();
    }

    private void requestNextSeason() {
        nextSeasonIndex++;
        // A request goes out only while seasons remain and the index is below 10, since there are
        // exactly ten rows; with 12 seasons, indexes 10 and 11 are never requested.
        if (nextSeasonIndex < esportsCategory.season.size() && nextSeasonIndex < 10) {
            presenter.logVodInflow(esportsCategory.code
                    , esportsCategory.season.get(nextSeasonIndex).season_code
                    , 40
                    , nextSeasonIndex);
        } else {
            // Because rows fill in order, an empty first row after the last request means no
            // season returned any videos.
            if (season1Videos.isEmpty()) {
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Fills the first empty season row, pads it with two copies of its last video
    // and shows the row's title after a short delay.
    private void appendVideos(ArrayList<Video> videos, String title) {
        // An empty list leaves every row and loadedSeasonCount unchanged.
        if (videos.isEmpty()) {
            return;
        }

        // The row is chosen by emptiness, not by season index: if seasons 0 and 2 return videos
        // and season 1 returns none, season 0 fills row 1 and season 2 fills row 2.
        if (season1Videos.isEmpty()) {
            loadedSeasonCount++;
            for (Video video : videos) {
                season1Videos.add(video);
                // Each add is followed by an insert notice at the new last position, so the
                // adapter is told about items one by one as the list grows.
                season1Adapter.notifyItemInserted(season1Videos.size() - 1);
            }

            // Padding example: videos A, B, C become A, B, C, C, C, so the row holds five items
            // and positions 3 and 4 repeat C.
            for (int i = 0; i < 2; i++) {
                season1Videos.add(season1Videos.get(season1Videos.size() - 1));
                season1Adapter.notifyItemInserted(season1Videos.size() - 1);
            }

            // The label is set on the main thread 200 ms later; the bind method checks the label
            // view for null before writing to it.
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        bindSeason1Label(title, aLong);
                    });

        } else if (season2Videos.isEmpty()) {
            loadedSeasonCount++;
            for (Video video : videos) {
                season2Videos.add(video);
                season2Adapter.notifyItemInserted(season2Videos.size() - 1);
            }

            for (int i = 0; i < 2; i++) {
                season2Videos.add(season2Videos.get(season2Videos.size() - 1));
                season2Adapter.notifyItemInserted(season2Videos.size() - 1);
            }

            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        bindSeason2Label(title, aLong);
                    });

        } else if (season3Videos.isEmpty()) {
            loadedSeasonCount++;
            for (Video video : videos) {
                season3Videos.add(video);
                season3Adapter.notifyItemInserted(season3Videos.size() - 1);
            }

            for (int i = 0; i < 2; i++) {
                season3Videos.add(season3Videos.get(season3Videos.size() - 1));
                season3Adapter.notifyItemInserted(season3Videos.size() - 1);
            }

            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        bindSeason3Label(title, aLong);
                    });

        } else if (season4Videos.isEmpty()) {
            loadedSeasonCount++;
            for (Video video : videos) {
                season4Videos.add(video);
                season4Adapter.notifyItemInserted(season4Videos.size() - 1);
            }

            for (int i = 0; i < 2; i++) {
                season4Videos.add(season4Videos.get(season4Videos.size() - 1));
                season4Adapter.notifyItemInserted(season4Videos.size() - 1);
            }

            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        bindSeason4Label(title, aLong);
                    });

        } else if (season5Videos.isEmpty()) {
            loadedSeasonCount++;
            for (Video video : videos) {
                season5Videos.add(video);
                season5Adapter.notifyItemInserted(season5Videos.size() - 1);
            }

            for (int i = 0; i < 2; i++) {
                season5Videos.add(season5Videos.get(season5Videos.size() - 1));
                season5Adapter.notifyItemInserted(season5Videos.size() - 1);
            }

            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        bindSeason5Label(title, aLong);
                    });

        } else if (season6Videos.isEmpty()) {
            loadedSeasonCount++;
            for (Video video : videos) {
                season6Videos.add(video);
                season6Adapter.notifyItemInserted(season6Videos.size() - 1);
            }

            for (int i = 0; i < 2; i++) {
                season6Videos.add(season6Videos.get(season6Videos.size() - 1));
                season6Adapter.notifyItemInserted(season6Videos.size() - 1);
            }

            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        bindSeason6Label(title, aLong);
                    });

        } else if (season7Videos.isEmpty()) {
            loadedSeasonCount++;
            for (Video video : videos) {
                season7Videos.add(video);
                season7Adapter.notifyItemInserted(season7Videos.size() - 1);
            }

            for (int i = 0; i < 2; i++) {
                season7Videos.add(season7Videos.get(season7Videos.size() - 1));
                season7Adapter.notifyItemInserted(season7Videos.size() - 1);
            }

            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        bindSeason7Label(title, aLong);
                    });

        } else if (season8Videos.isEmpty()) {
            loadedSeasonCount++;
            for (Video video : videos) {
                season8Videos.add(video);
                season8Adapter.notifyItemInserted(season8Videos.size() - 1);
            }

            for (int i = 0; i < 2; i++) {
                season8Videos.add(season8Videos.get(season8Videos.size() - 1));
                season8Adapter.notifyItemInserted(season8Videos.size() - 1);
            }

            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        bindSeason8Label(title, aLong);
                    });

        } else if (season9Videos.isEmpty()) {
            loadedSeasonCount++;
            for (Video video : videos) {
                season9Videos.add(video);
                season9Adapter.notifyItemInserted(season9Videos.size() - 1);
            }

            for (int i = 0; i < 2; i++) {
                season9Videos.add(season9Videos.get(season9Videos.size() - 1));
                season9Adapter.notifyItemInserted(season9Videos.size() - 1);
            }

            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        bindSeason9Label(title, aLong);
                    });

        } else {
            loadedSeasonCount++;
            for (Video video : videos) {
                season10Videos.add(video);
                season10Adapter.notifyItemInserted(season10Videos.size() - 1);
            }

            for (int i = 0; i < 2; i++) {
                season10Videos.add(season10Videos.get(season10Videos.size() - 1));
                season10Adapter.notifyItemInserted(season10Videos.size() - 1);
            }

            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        bindSeason10Label(title, aLong);
                    });

        }
    }

    private void setUpRecyclerViews() {

        // Each adapter gets the context, its RecyclerView, that row's video list and esportsIndex.
        season1Adapter = new VideoListAdapter3(requireContext(), binding.season1List, season1Videos, esportsIndex);
        // Row clicks deliver a position that the row's click handler turns into a video; errors go
        // to the shared error handler, and the subscription ends when getLoadingState() emits.
        season1Adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onSeason1ItemClick, ErrorHandlers.errorHandler);

        // Each row scrolls horizontally, with automatic measuring turned off on its layout
        // manager.
        WrapLinearLayoutManager season1LayoutManager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        season1LayoutManager.setAutoMeasureEnabled(false);

        binding.season1List.setLayoutManager(season1LayoutManager);
        binding.season1List.setAdapter(season1Adapter);

        season2Adapter = new VideoListAdapter3(requireContext(), binding.season2List, season2Videos, esportsIndex);
        season2Adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onSeason2ItemClick, ErrorHandlers.errorHandler);

        WrapLinearLayoutManager season2LayoutManager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        season2LayoutManager.setAutoMeasureEnabled(false);
        binding.season2List.setLayoutManager(season2LayoutManager);
        binding.season2List.setAdapter(season2Adapter);

        season3Adapter = new VideoListAdapter3(requireContext(), binding.season3List, season3Videos, esportsIndex);
        season3Adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onSeason3ItemClick, ErrorHandlers.errorHandler);

        WrapLinearLayoutManager season3LayoutManager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        season3LayoutManager.setAutoMeasureEnabled(false);
        binding.season3List.setLayoutManager(season3LayoutManager);
        binding.season3List.setAdapter(season3Adapter);

        season4Adapter = new VideoListAdapter3(requireContext(), binding.season4List, season4Videos, esportsIndex);
        season4Adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onSeason4ItemClick, ErrorHandlers.errorHandler);

        WrapLinearLayoutManager season4LayoutManager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        season4LayoutManager.setAutoMeasureEnabled(false);
        binding.season4List.setLayoutManager(season4LayoutManager);
        binding.season4List.setAdapter(season4Adapter);

        season5Adapter = new VideoListAdapter3(requireContext(), binding.season5List, season5Videos, esportsIndex);
        season5Adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onSeason5ItemClick, ErrorHandlers.errorHandler);

        WrapLinearLayoutManager season5LayoutManager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        season5LayoutManager.setAutoMeasureEnabled(false);
        binding.season5List.setLayoutManager(season5LayoutManager);
        binding.season5List.setAdapter(season5Adapter);

        season6Adapter = new VideoListAdapter3(requireContext(), binding.season6List, season6Videos, esportsIndex);
        season6Adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onSeason6ItemClick, ErrorHandlers.errorHandler);

        WrapLinearLayoutManager season6LayoutManager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        season6LayoutManager.setAutoMeasureEnabled(false);
        binding.season6List.setLayoutManager(season6LayoutManager);
        binding.season6List.setAdapter(season6Adapter);

        season7Adapter = new VideoListAdapter3(requireContext(), binding.season7List, season7Videos, esportsIndex);
        season7Adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onSeason7ItemClick, ErrorHandlers.errorHandler);

        WrapLinearLayoutManager season7LayoutManager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        season7LayoutManager.setAutoMeasureEnabled(false);
        binding.season7List.setLayoutManager(season7LayoutManager);
        binding.season7List.setAdapter(season7Adapter);

        season8Adapter = new VideoListAdapter3(requireContext(), binding.season8List, season8Videos, esportsIndex);
        season8Adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onSeason8ItemClick, ErrorHandlers.errorHandler);

        WrapLinearLayoutManager season8LayoutManager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        season8LayoutManager.setAutoMeasureEnabled(false);
        binding.season8List.setLayoutManager(season8LayoutManager);
        binding.season8List.setAdapter(season8Adapter);

        season9Adapter = new VideoListAdapter3(requireContext(), binding.season9List, season9Videos, esportsIndex);
        season9Adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onSeason9ItemClick, ErrorHandlers.errorHandler);

        WrapLinearLayoutManager season9LayoutManager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        season9LayoutManager.setAutoMeasureEnabled(false);
        binding.season9List.setLayoutManager(season9LayoutManager);
        binding.season9List.setAdapter(season9Adapter);

        season10Adapter = new VideoListAdapter3(requireContext(), binding.season10List, season10Videos, esportsIndex);
        season10Adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onSeason10ItemClick, ErrorHandlers.errorHandler);

        WrapLinearLayoutManager season10LayoutManager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        season10LayoutManager.setAutoMeasureEnabled(false);
        binding.season10List.setLayoutManager(season10LayoutManager);
        binding.season10List.setAdapter(season10Adapter);
    }

    private void readArguments() {

        Bundle arguments = getArguments();
        // Fails at once with NullPointerException when the fragment was created without arguments,
        // for example without newInstance.
        Objects.requireNonNull(arguments);
        esportsIndex = arguments.getInt("extra_esports_index");

        // The category is read back as a Serializable and cast; a missing key leaves it null, and
        // onCreateView would then fail on the season check.
        esportsCategory = (ESportsCategory)getArguments().getSerializable("extra_esports_category");

        Logger.log("initViews - eSportsIndex : " + esportsIndex + ", eSportsCategory : " + esportsCategory);

        // Building the adapters here ties their creation to reading the arguments, which
        // onCreateView does before it creates the presenter.
        setUpRecyclerViews();
    }

    /**
     * position indexes the row list including its two padding copies, so a click on either copy
     * plays the row's last real video.
     */
    private void onSeason9ItemClick(Integer position) {
        Logger.log("eSportsSeason9Adapter.getItemClickObservable() - position : " + position);
        Logger.log("eSportsSeason9Adapter.getItemClickObservable() - season9List.get(position) : " + season9Videos.get(position));
        startVideoActivityFromInfo(season9Videos.get(position), "vod", "1", 20);
    }

    private void onSeason10ItemClick(Integer position) {
        Logger.log("eSportsSeason10Adapter.getItemClickObservable() - position : " + position);
        Logger.log("eSportsSeason10Adapter.getItemClickObservable() - season10List.get(position) : " + season10Videos.get(position));
        startVideoActivityFromInfo(season10Videos.get(position), "vod", "1", 20);
    }

    /**
     * The same lookup as the other rows: the video at position in season1Videos is passed to
     * startVideoActivityFromInfo with the same fixed arguments.
     */
    private void onSeason1ItemClick(Integer position) {
        Logger.log("eSportsSeason1Adapter.getItemClickObservable() - position : " + position);
        Logger.log("eSportsSeason1Adapter.getItemClickObservable() - season1List.get(position) : " + season1Videos.get(position));
        startVideoActivityFromInfo(season1Videos.get(position), "vod", "1", 20);
    }

    private void onSeason2ItemClick(Integer position) {
        Logger.log("eSportsSeason2Adapter.getItemClickObservable() - position : " + position);
        Logger.log("eSportsSeason2Adapter.getItemClickObservable() - season2List.get(position) : " + season2Videos.get(position));
        startVideoActivityFromInfo(season2Videos.get(position), "vod", "1", 20);
    }

    private void onSeason3ItemClick(Integer position) {
        Logger.log("eSportsSeason3Adapter.getItemClickObservable() - position : " + position);
        Logger.log("eSportsSeason3Adapter.getItemClickObservable() - season3List.get(position) : " + season3Videos.get(position));
        startVideoActivityFromInfo(season3Videos.get(position), "vod", "1", 20);
    }

    private void onSeason4ItemClick(Integer position) {
        Logger.log("eSportsSeason4Adapter.getItemClickObservable() - position : " + position);
        Logger.log("eSportsSeason4Adapter.getItemClickObservable() - season4List.get(position) : " + season4Videos.get(position));
        startVideoActivityFromInfo(season4Videos.get(position), "vod", "1", 20);
    }

    private void onSeason5ItemClick(Integer position) {
        Logger.log("eSportsSeason5Adapter.getItemClickObservable() - position : " + position);
        Logger.log("eSportsSeason5Adapter.getItemClickObservable() - season5List.get(position) : " + season5Videos.get(position));
        startVideoActivityFromInfo(season5Videos.get(position), "vod", "1", 20);
    }

    private void onSeason6ItemClick(Integer position) {
        Logger.log("eSportsSeason6Adapter.getItemClickObservable() - position : " + position);
        Logger.log("eSportsSeason6Adapter.getItemClickObservable() - season6List.get(position) : " + season6Videos.get(position));
        startVideoActivityFromInfo(season6Videos.get(position), "vod", "1", 20);
    }

    private void onSeason7ItemClick(Integer position) {
        Logger.log("eSportsSeason7Adapter.getItemClickObservable() - position : " + position);
        Logger.log("eSportsSeason7Adapter.getItemClickObservable() - season7List.get(position) : " + season7Videos.get(position));
        startVideoActivityFromInfo(season7Videos.get(position), "vod", "1", 20);
    }

    private void onSeason8ItemClick(Integer position) {
        Logger.log("eSportsSeason8Adapter.getItemClickObservable() - position : " + position);
        Logger.log("eSportsSeason8Adapter.getItemClickObservable() - season8List.get(position) : " + season8Videos.get(position));
        startVideoActivityFromInfo(season8Videos.get(position), "vod", "1", 20);
    }

    /**
     * Moves focus between the filled rows, then asks the newly focused row's adapter to refresh
     * focus and scrolls the page so that row sits at the top.
     */
    private void onSeasonFocus(EventMessage event) {
        // When focusIndex is -1, the event only hands focus on as ESPORTS_FOCUS_MENU with
        // esportsIndex; no row changes.
        if (focusIndex == -1) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.ESPORTS_FOCUS_MENU, esportsIndex));
        } else {
            // 100 moves the focus to the previous season row, 101 to the next, 102 passes it on
            switch ((Integer)event.first) {
                // Moving up from row 0 returns at once, so nothing is refreshed or scrolled.
                case 100:
                    if (focusIndex > 0) {
                        focusIndex--;
                    } else if (focusIndex == 0) {
                        return;
                    }
                    break;
                case 101:
                    // Moving down needs a filled row below and stays within the ten rows; at the
                    // last filled row it returns. With loadedSeasonCount 3 and focusIndex 2, 2 ==
                    // 3 - 1 returns. With loadedSeasonCount 0 neither test is true, so the code
                    // falls through and refreshes row 1.
                    if (focusIndex < (loadedSeasonCount - 1)
                            && focusIndex < 9) {
                        focusIndex++;
                    } else if (focusIndex == (loadedSeasonCount - 1)
                            || focusIndex == 9) {
                        return;
                    }
                    break;
                case 102:
                    // The current row index is posted as the same event type this fragment listens
                    // for. If the bus delivers it back here, a value from 0 to 9 matches no case
                    // and falls through to refreshing the current row; any other unlisted value
                    // does the same.
                    EventBus.getInstance().postEvent(new EventMessage(EventType.ESPORTS_SEASON_FOCUS, focusIndex));
                    return;
            }

            // The scroll target is the summed height of every section above the focused row; for
            // focusIndex 2 it is season1Section height plus season2Section height.
            switch (focusIndex) {
                case 0:
                    season1Adapter.refreshFocus();
                    binding.scrollView.smoothScrollTo(0, 0);
                    break;
                case 1:
                    // An empty row gets no focus refresh or scroll; focusIndex has already been
                    // changed by this point.
                    if (season2Videos.isEmpty()) {
                        return;
                    }
                    season2Adapter.refreshFocus();
                    binding.scrollView.smoothScrollTo(0, binding.season1Section.getHeight());
                    break;
                case 2:
                    if (season3Videos.isEmpty()) {
                        return;
                    }
                    season3Adapter.refreshFocus();
                    binding.scrollView.smoothScrollTo(0, binding.season1Section.getHeight() + binding.season2Section.getHeight());
                    break;
                case 3:
                    if (season4Videos.isEmpty()) {
                        return;
                    }
                    season4Adapter.refreshFocus();
                    binding.scrollView.smoothScrollTo(0, binding.season1Section.getHeight() + binding.season2Section.getHeight() + binding.season3Section.getHeight());
                    break;
                case 4:
                    if (season5Videos.isEmpty()) {
                        return;
                    }
                    season5Adapter.refreshFocus();
                    binding.scrollView.smoothScrollTo(0, binding.season1Section.getHeight() + binding.season2Section.getHeight() + binding.season3Section.getHeight() + binding.season4Section.getHeight());
                    break;
                case 5:
                    if (season6Videos.isEmpty()) {
                        return;
                    }
                    season6Adapter.refreshFocus();
                    binding.scrollView.smoothScrollTo(0, binding.season1Section.getHeight() + binding.season2Section.getHeight() + binding.season3Section.getHeight() + binding.season4Section.getHeight() + binding.season5Section.getHeight());
                    break;
                case 6:
                    if (season7Videos.isEmpty()) {
                        return;
                    }
                    season7Adapter.refreshFocus();
                    binding.scrollView.smoothScrollTo(0, binding.season1Section.getHeight() + binding.season2Section.getHeight() + binding.season3Section.getHeight() + binding.season4Section.getHeight() + binding.season5Section.getHeight() + binding.season6Section.getHeight());
                    break;
                case 7:
                    if (season8Videos.isEmpty()) {
                        return;
                    }
                    season8Adapter.refreshFocus();
                    binding.scrollView.smoothScrollTo(0, binding.season1Section.getHeight() + binding.season2Section.getHeight() + binding.season3Section.getHeight() + binding.season4Section.getHeight() + binding.season5Section.getHeight() + binding.season6Section.getHeight() + binding.season7Section.getHeight());
                    break;
                case 8:
                    if (season9Videos.isEmpty()) {
                        return;
                    }
                    season9Adapter.refreshFocus();
                    binding.scrollView.smoothScrollTo(0, binding.season1Section.getHeight() + binding.season2Section.getHeight() + binding.season3Section.getHeight() + binding.season4Section.getHeight() + binding.season5Section.getHeight() + binding.season6Section.getHeight() + binding.season7Section.getHeight() + binding.season8Section.getHeight());
                    break;
                case 9:
                    if (season10Videos.isEmpty()) {
                        return;
                    }
                    season10Adapter.refreshFocus();
                    binding.scrollView.smoothScrollTo(0, binding.season1Section.getHeight() + binding.season2Section.getHeight() + binding.season3Section.getHeight() + binding.season4Section.getHeight() + binding.season5Section.getHeight() + binding.season6Section.getHeight() + binding.season7Section.getHeight() + binding.season8Section.getHeight() + binding.season9Section.getHeight());
                    break;
            }
        }
    }

    /**
     * Removes this fragment through its fragment manager when REMOVE_ESPORTS_VIDEO_LIST_FRAGMENT
     * arrives.
     */
    private void onRemoveVideoListFragment(EventMessage event) {
        // Throws NullPointerException if getFragmentManager() returns null.
        Objects.requireNonNull(getFragmentManager()).beginTransaction().remove(this).commit();
    }

    /**
     * Runs from appendVideos' 200 ms timer; it sets the season title on the row's label and makes
     * the label visible. The timer's tick value is passed in but not read.
     */
    private void bindSeason1Label(String title, Long aLong) {
        // Returns without writing when the label view is null.
        if (binding.season1Label == null) {
            return;
        }
        binding.season1Label.setText(title);
        binding.season1Label.setVisibility(View.VISIBLE);
    }

    /**
     * Same as the row 1 label, for row 2; the bind methods for rows 3 to 10 follow the same
     * pattern.
     */
    private void bindSeason2Label(String title, Long aLong) {
        if (binding.season2Label == null) {
            return;
        }
        binding.season2Label.setText(title);
        binding.season2Label.setVisibility(View.VISIBLE);
    }

    private void bindSeason3Label(String title, Long aLong) {
        if (binding.season3Label == null) {
            return;
        }
        binding.season3Label.setText(title);
        binding.season3Label.setVisibility(View.VISIBLE);
    }

    private void bindSeason4Label(String title, Long aLong) {
        if (binding.season4Label == null) {
            return;
        }
        binding.season4Label.setText(title);
        binding.season4Label.setVisibility(View.VISIBLE);
    }

    private void bindSeason5Label(String title, Long aLong) {
        if (binding.season5Label == null) {
            return;
        }
        binding.season5Label.setText(title);
        binding.season5Label.setVisibility(View.VISIBLE);
    }

    private void bindSeason6Label(String title, Long aLong) {
        if (binding.season6Label == null) {
            return;
        }
        binding.season6Label.setText(title);
        binding.season6Label.setVisibility(View.VISIBLE);
    }

    private void bindSeason7Label(String title, Long aLong) {
        if (binding.season7Label == null) {
            return;
        }
        binding.season7Label.setText(title);
        binding.season7Label.setVisibility(View.VISIBLE);
    }

    private void bindSeason8Label(String title, Long aLong) {
        if (binding.season8Label == null) {
            return;
        }
        binding.season8Label.setText(title);
        binding.season8Label.setVisibility(View.VISIBLE);
    }

    private void bindSeason9Label(String title, Long aLong) {
        if (binding.season9Label == null) {
            return;
        }
        binding.season9Label.setText(title);
        binding.season9Label.setVisibility(View.VISIBLE);
    }

    private void bindSeason10Label(String title, Long aLong) {
        if (binding.season10Label == null) {
            return;
        }
        binding.season10Label.setText(title);
        binding.season10Label.setVisibility(View.VISIBLE);
    }
}
