/*
 * Hosts the live, clip, VOD and replay sections as child fragments inside one scroll view, and
 * moves D-pad focus between them over the app-wide EventBus. onCreateView resets the visibility
 * flags, shows a loading view and starts two timers: after 200 ms the child fragments are
 * attached, and after 3000 ms the sections are revealed with whatever visibility has been
 * reported. HOME_API_STATE messages set each section's visibility, and after four of them the 3000
 * ms timer is cancelled and the scroll view appears early. HOME_FOCUS_MAIN and HOME_LIST_FOCUS are
 * answered by posting the HOME_FOCUS_* event for the section that should take focus.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.FragmentHomeBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * Fallback timer that reveals the sections after 3000 ms; it is disposed early once four API
     * reports arrive, or when the view is destroyed.
     */
    private Disposable liveTimer;
    /**
     * Short delay before the child fragments are attached; cleared by its own doOnComplete after
     * its single tick.
     */
    private Disposable clipTimer;

    /**
     * Starts at 0, meaning nothing is focused yet. onCreateView does not reset it, so a recreated
     * view keeps the last focused section.
     */
    private int focusedSection = 0; // 1 Live, 2 Clip, 3 VOD, 4 Reply
    /**
     * Counts every HOME_API_STATE message, not distinct sections, so two reports for the same
     * section count twice toward the threshold of 4.
     */
    private int apiResponseCount = 0;

    /**
     * These four flags keep the last reported visibility, so showSections can apply it when the
     * fallback timer fires even if the containers were never shown.
     */
    private boolean liveVisible = false;
    private boolean clipVisible = false;
    private boolean vodVisible = false;
    private boolean replayVisible = false;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment instance can outlive its view, so counters and flags are reset here;
        // otherwise a recreated view would start with the previous view's report count.
        apiResponseCount = 0;
        liveVisible = false;
        clipVisible = false;
        vodVisible = false;
        replayVisible = false;
        // Both timers fire asynchronously on the main thread, so the subscriptions below are in
        // place before the children are attached at 200 ms.
        startTimers();

        // Each subscription lasts until getLoadingState() emits, so the handlers stop with that
        // signal and not on each event.
        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.HOME_FOCUS_MAIN.toFilter())
                .subscribe(this::onFocusMain);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.HOME_LIST_FOCUS.toFilter())
                .subscribe(this::onListFocus);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.HOME_API_STATE.toFilter())
                .subscribe(this::onApiState);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tags match the ones used in loadHomeFragments, so the same four children are removed.
        removeFragmentByTag("HomeLiveFragment");
        removeFragmentByTag("HomeClipFragment");
        removeFragmentByTag("HomeVODFragment");
        removeFragmentByTag("HomeReplyFragment");
        if (liveTimer != null) {
            liveTimer.dispose();
            liveTimer = null;
        }
        if (clipTimer != null) {
            clipTimer.dispose();
            clipTimer = null;
        }
    }

    private void startTimers() {
        showLoadingView();

        // Emits one tick after 3000 ms whether or not any section has reported, so the loading
        // view cannot stay up for good.
        liveTimer = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::disposeLiveTimer)
                .subscribe(this::showSections);

        clipTimer = Observable.timer(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::disposeClipTimer)
                .subscribe(this::loadHomeFragments);
    }

    private void disposeLiveTimer() {
        if (liveTimer != null) {
            liveTimer.dispose();
            liveTimer = null;
        }
    }

    /**
     * The tick value is unused. Sections that never reported stay GONE because their flags start
     * false.
     */
    private void showSections(Long tick) {
        hideLoading();
        binding.liveContainer.setVisibility(liveVisible ? View.VISIBLE : View.GONE);
        binding.clipContainer.setVisibility(clipVisible ? View.VISIBLE : View.GONE);
        binding.vodContainer.setVisibility(vodVisible ? View.VISIBLE : View.GONE);
        binding.replyContainer.setVisibility(replayVisible ? View.VISIBLE : View.GONE);
        binding.scroll.setVisibility(View.VISIBLE);
    }

    private void disposeClipTimer() {
        if (clipTimer != null) {
            clipTimer.dispose();
            clipTimer = null;
        }
    }

    private void loadHomeFragments(Long tick) {
        // getChildFragmentManager throws when the fragment is not attached, so a tick that arrives
        // after detachment is ignored.
        if (!isAdded()) {
            return;
        }

        // Four separate transactions, each replacing one container's content under a tag that
        // onDestroyView later removes.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_home_live, LiveHomeFragment.newInstance(), "HomeLiveFragment")
                .commit();

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_home_clip, HomeClipFragment.newInstance(), "HomeClipFragment")
                .commit();

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_home_vod, HomeVodFragment.newInstance(), "HomeVODFragment")
                .commit();

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_home_reply, HomeReplyFragment.newInstance(), "HomeReplyFragment")
                .commit();
    }

    private void onFocusMain(EventMessage message) {
        if (!isAdded()) {
            return;
        }

        // Only when nothing has focus yet, this takes the first visible section from top to
        // bottom; afterwards the last focused section is re-posted. Example: live GONE, clip
        // VISIBLE gives 2 and HOME_FOCUS_CLIP. If no container is visible, it stays 0 and nothing
        // is posted.
        if (focusedSection <= 0) {
            if (binding.liveContainer.getVisibility() == View.VISIBLE) {
                focusedSection = 1;
            }
            else if (binding.clipContainer.getVisibility() == View.VISIBLE) {
                focusedSection = 2;
            }
            else if (binding.vodContainer.getVisibility() == View.VISIBLE) {
                focusedSection = 3;
            }
            else if (binding.replyContainer.getVisibility() == View.VISIBLE) {
                focusedSection = 4;
            }
        }

        switch (focusedSection) {
            case 1: EventBus.getInstance().postType(EventType.HOME_FOCUS_LIVE); break;
            case 2: EventBus.getInstance().postType(EventType.HOME_FOCUS_CLIP); break;
            case 3: EventBus.getInstance().postType(EventType.HOME_FOCUS_VOD); break;
            case 4: EventBus.getInstance().postType(EventType.HOME_FOCUS_REPLAY); break;
        }
    }

    /**
     * message.first is the section that currently has focus, and message.second tells whether the
     * move is upward. Each branch jumps to the nearest visible neighbour and scrolls to the sum of
     * the heights of the containers above the target section.
     */
    private void onListFocus(EventMessage message) {
        if (!isAdded()) {
            return;
        }

        // The payloads are unboxed by cast, so a message carrying other types or null throws here.
        focusedSection = (int) message.first;
        boolean isUp = (boolean) message.second;
        switch (focusedSection) {
            // From live, isUp is ignored and focus moves down. Every target scrolls by the live
            // container's height alone, including VOD and replay when clip is hidden.
            case 1: {
                if (binding.clipContainer.getVisibility() == View.VISIBLE) {
                    binding.scroll.smoothScrollTo(0, binding.liveContainer.getHeight());
                    focusedSection = 2;
                    EventBus.getInstance().postType(EventType.HOME_FOCUS_CLIP);
                }
                else {
                    if (binding.vodContainer.getVisibility() == View.VISIBLE) {
                        binding.scroll.smoothScrollTo(0, binding.liveContainer.getHeight());
                        focusedSection = 3;
                        EventBus.getInstance().postType(EventType.HOME_FOCUS_VOD);
                    }
                    else if(binding.replyContainer.getVisibility() == View.VISIBLE) {
                        binding.scroll.smoothScrollTo(0, binding.liveContainer.getHeight());
                        focusedSection = 4;
                        EventBus.getInstance().postType(EventType.HOME_FOCUS_REPLAY);
                    }
                }
                // If no lower section is visible, focusedSection keeps the reported value and no
                // focus event is posted.
                break;
            }
            case 2: {
                // The scroll to the top happens even when live is hidden, in which case focus
                // stays on clip.
                if (isUp) {
                    binding.scroll.smoothScrollTo(0, 0);
                    if (binding.liveContainer.getVisibility() == View.VISIBLE) {
                        focusedSection = 1;
                        EventBus.getInstance().postType(EventType.HOME_FOCUS_LIVE);
                    }
                }
                else {
                    // Example: live 400 px and clip 300 px tall scrolls to 700 px before focusing
                    // VOD.
                    if (binding.vodContainer.getVisibility() == View.VISIBLE) {
                        binding.scroll.smoothScrollTo(
                                0,
                                binding.liveContainer.getHeight() + binding.clipContainer.getHeight()
                        );
                        focusedSection = 3;
                        EventBus.getInstance().postType(EventType.HOME_FOCUS_VOD);
                    }
                    else if(binding.replyContainer.getVisibility() == View.VISIBLE) {
                        binding.scroll.smoothScrollTo(
                                0,
                                binding.liveContainer.getHeight() + binding.clipContainer.getHeight()
                        );
                        focusedSection = 4;
                        EventBus.getInstance().postType(EventType.HOME_FOCUS_REPLAY);
                    }
                }
                break;
            }
            case 3: {
                if (isUp) {
                    if (binding.clipContainer.getVisibility() == View.VISIBLE) {
                        binding.scroll.smoothScrollTo(0, binding.liveContainer.getHeight());
                        focusedSection = 2;
                        EventBus.getInstance().postType(EventType.HOME_FOCUS_CLIP);
                    }
                    else if (binding.liveContainer.getVisibility() == View.VISIBLE) {
                        binding.scroll.smoothScrollTo(0, 0);
                        focusedSection = 1;
                        EventBus.getInstance().postType(EventType.HOME_FOCUS_LIVE);
                    }
                }
                else {
                    // Downward from VOD, only replay is checked; if it is hidden, the key press
                    // does nothing.
                    if(binding.replyContainer.getVisibility() == View.VISIBLE) {
                        binding.scroll.smoothScrollTo(
                                0,
                                binding.liveContainer.getHeight() + binding.clipContainer.getHeight()
                                        + binding.vodContainer.getHeight()
                        );
                        focusedSection = 4;
                        EventBus.getInstance().postType(EventType.HOME_FOCUS_REPLAY);
                    }
                }
                break;
            }
            case 4: {
                // the last section only moves upwards
                if (binding.vodContainer.getVisibility() == View.VISIBLE) {
                    binding.scroll.smoothScrollTo(
                            0,
                            binding.liveContainer.getHeight() + binding.clipContainer.getHeight()
                    );
                    focusedSection = 3;
                    EventBus.getInstance().postType(EventType.HOME_FOCUS_VOD);
                }
                else if (binding.clipContainer.getVisibility() == View.VISIBLE) {
                    binding.scroll.smoothScrollTo(0, binding.liveContainer.getHeight());
                    focusedSection = 2;
                    EventBus.getInstance().postType(EventType.HOME_FOCUS_CLIP);
                }
                else if (binding.liveContainer.getVisibility() == View.VISIBLE) {
                    binding.scroll.smoothScrollTo(0, 0);
                    focusedSection = 1;
                    EventBus.getInstance().postType(EventType.HOME_FOCUS_LIVE);
                }
                break;
            }
        }
    }

    private void onApiState(EventMessage message) {
        if (!isAdded()) {
            return;
        }

        // Section codes match focusedSection (1 live … 4 replay); any other value skips the switch
        // but is still counted below.
        int section = (int) message.first;
        boolean visible = (boolean) message.second;
        switch (section) {
            case 1: {
                liveVisible = visible;
                binding.liveContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
            case 2: {
                clipVisible = visible;
                binding.clipContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
            case 3: {
                vodVisible = visible;
                binding.vodContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
            case 4: {
                replayVisible = visible;
                binding.replyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
        }

        // Counted after the switch so that every message, visible or hidden, moves loading toward
        // completion.
        apiResponseCount++;

        // Example: the fourth report makes the count 4; disposing liveTimer stops showSections
        // from running later, and the containers already hold the visibility set above.
        if (apiResponseCount >= 4) {
            if (liveTimer != null) {
                liveTimer.dispose();
                liveTimer = null;
            }

            hideLoading();
            binding.scroll.setVisibility(View.VISIBLE);
        }
    }
}
