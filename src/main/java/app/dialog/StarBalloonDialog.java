/*
 * A remote-control driven dialog for gifting star balloons to a broadcaster, either in a live
 * broadcast (non-empty broadcast number) or on a VOD post. initData reads the fragment arguments,
 * builds the gift list from signature, event and category gift data, then asks the presenter for
 * the user's balance; onStarBalloon fills in that balance, pre-enters 33 and reveals the content.
 * Keypad buttons build a number in inputNumber, capped at five digits and 30000, and a gift whose
 * count equals the entry is highlighted, while picking a gift replaces the entry with its count.
 * focusedNumber remembers the last keypad button so D-pad moves can return to it. Sending goes
 * through the presenter, and its callbacks either close the dialog with a toast or show a message.
 */
package app.dialog;

import app.presenter.StarBalloonPresenter;
import app.presenter.StarBalloonView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kr.co.pelvanex.atv.PelvaNexApplication;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.GiftData;
import kr.co.pelvanex.atv.model.Result;
import kr.co.pelvanex.atv.model.SignatureBalloonData;
import kr.co.pelvanex.atv.model.StarBalloon;
import kr.co.pelvanex.atv.model.StarBalloonCode;
import kr.co.pelvanex.atv.model.StarResult;
import kr.co.pelvanex.atv.model.StarResultVOD;

import app.common.AppUtils;
import app.common.DeviceInfo;

import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.DialogStarBalloonBinding;

import app.preferences.AppPreferences;

import app.adapter.GiftBalloonAdapter;

import app.log.Logger;

/**
 * Receives presenter results through StarBalloonListener; the presenter is created in initData
 * with this dialog as its listener.
 */
public class StarBalloonDialog extends BaseDialogFragment<DialogStarBalloonBinding>
        implements StarBalloonView.StarBalloonListener {
    /**
     * Digits typed since the last reset; emptied by showInputValue, onClearClick and by
     * appendInput when scrolling, and an empty value is what makes a leading 0 key ignored.
     */
    private String inputNumber = "";
    private GiftBalloonAdapter giftAdapter;
    /**
     * Last keypad button left by the D-pad, 0 to 9, or -1 for the delete button; written by the
     * key handlers and read by focusSelectedGift and onDeleteKey, starting at the 1 button.
     */
    private int focusedNumber = 1;
    /**
     * Backing list handed to the adapter, so indexes from its click stream and scrollIndex refer
     * to this list; order is signature items, then event items, then default counts, and isChecked
     * marks the single highlighted item.
     */
    private ArrayList<GiftData> giftList = new ArrayList<>();
    private String broadNo, bjId, bjName, stationNo, bbsNo, titleNo, categoryNo;
    /**
     * Balance from onStarBalloon; it stays 0 until that reply, so the not-enough warning shows for
     * any entry before then.
     */
    private int starBalloonCount;
    /**
     * Input field text captured at send time, reused by requestSetBalloon and onStarBalloonCode so
     * both use the same count.
     */
    private String inputText;

    private SignatureBalloonData balloonData;
    private ArrayList<SignatureBalloonData.SignatureData> signatureDataList;
    private ArrayList<SignatureBalloonData.EventData.EventDataList> eventDataList;
    /**
     * Gifts of the dialog's category merged over its super-category, ordered by count key; filled
     * only when hasCategoryGifts returns true.
     */
    private TreeMap<Integer, GiftData> signatureGifts;
    /**
     * Gifts of category "0" with every key that also appears in signatureGifts removed.
     */
    private TreeMap<Integer, GiftData> defaultGifts;

    /**
     * Null until the end of initData, so presenter calls rely on initData having run.
     */
    private StarBalloonView presenter;

    // 스티커 관련
    private int[] balloonImageIds = new int[]{
            R.drawable.ic_star_balloon_10,
            R.drawable.ic_star_balloon_50,
            R.drawable.ic_star_balloon_100,
            R.drawable.ic_star_balloon_300,
            R.drawable.ic_star_balloon_500,
    };

    /**
     * Returns a copy of one category's gift map from the application-wide map, so putAll by
     * callers does not change the shared map; the copy is shallow, so the GiftData objects are
     * still the shared ones. Returns null when there is no application map or the category key is
     * absent.
     */
    private HashMap<Integer, GiftData> loadGiftMap(String categoryNo) {
        HashMap<String, HashMap<Integer, GiftData>> map = ((PelvaNexApplication) requireContext().getApplicationContext()).getGiftDataMap();
        if (map == null) return null;
        return map.containsKey(categoryNo) ? new HashMap<>(map.get(categoryNo)) : null;
    }

    /**
     * Builds a count-ordered gift map for a category, loading its super-category first and letting
     * the category's own entries replace equal keys. Example: "00120034" has tail "0034", which is
     * 34, so "00120000" is loaded first and "00120034" is put over it. For "0", or a tail that
     * parses to 0, only the given key is used; callers must pass "0" or a string longer than four
     * characters with a numeric tail. Returns null when neither map exists.
     */
    private TreeMap<Integer, GiftData> getMergedGifts(String categoryNo) {
        HashMap<Integer, GiftData> mergedGitData = null;
        if (!TextUtils.equals("0", categoryNo)
                && Integer.parseInt(categoryNo.substring(4)) != 0) {
            String superCategory = categoryNo.substring(0, 4) + "0000";

            // 상위 카테고리 선물을 먼저 담고 하위 카테고리 선물로 덮어쓴다
            HashMap<Integer, GiftData> superGiftMap = loadGiftMap(superCategory);
            if (superGiftMap != null) {
                mergedGitData = superGiftMap;
            }
        }

        HashMap<Integer, GiftData> subMap = loadGiftMap(categoryNo);
        if (subMap == null && mergedGitData == null) {
            return null;
        }
        if (mergedGitData != null) {
            if (subMap != null) {
                mergedGitData.putAll(subMap);
            }
        } else {
            mergedGitData = subMap;
        }
        return new TreeMap<>(mergedGitData);
    }

    /**
     * Tri-state check: null when the category is empty or there is no application map, true when
     * the category or its super-category key exists, false otherwise. Example: "00120034" missing
     * but "00120000" present gives true.
     */
    private Boolean hasCategoryGifts(String categoryNo) {
        HashMap<String, HashMap<Integer, GiftData>> map = ((PelvaNexApplication) requireContext().getApplicationContext()).getGiftDataMap();
        if (TextUtils.isEmpty(categoryNo) || map == null) return null;
        Boolean contains = map.containsKey(categoryNo);
        if (!contains &&
                categoryNo != null
                && !TextUtils.equals("0", categoryNo)
                && (categoryNo.length() > 4)
                && Integer.parseInt(categoryNo.substring(4)) != 0) {
            String superCategory = categoryNo.substring(0, 4) + "0000";
            contains = map.containsKey(superCategory);
        }
        return contains;
    }

    private void initData() {
        // requireNonNull stops here if the dialog was built without arguments; the following reads
        // can then use getArguments directly.
        broadNo = Objects.requireNonNull(getArguments()).getString("extra_broad_no");
        bjId = getArguments().getString("extra_bj_id");
        bjName = getArguments().getString("extra_bj_name");
        stationNo = getArguments().getString("extra_station_no");
        bbsNo = getArguments().getString("extra_bbs_no");
        titleNo = getArguments().getString("extra_title_no");
        getArguments().getString("extra_bbs_type");
        categoryNo = getArguments().getString("extra_category_no");

        // 시그니처 스티커 관련
        balloonData = (SignatureBalloonData) getArguments().getSerializable("extra_balloon_image_list");
        // Event data is taken only when both the event object and its list exist, so eventDataList
        // stays null otherwise and the event loop below is skipped.
        if (balloonData != null) {
            signatureDataList = balloonData.getSignatureData();
            if (balloonData.getEventData() != null && balloonData.getEventData().getList() != null) {
                eventDataList = balloonData.getEventData().getList();
            }
        }

        // A non-empty broadcast number means live, which has no VOD option, so the checkbox row is
        // hidden; for VOD the checkbox starts from the stored preference, which onDestroyView
        // writes back.
        if (!TextUtils.isEmpty(broadNo)) {
            binding.vodStarBalloonLayout.setVisibility(View.GONE);
        } else {
            binding.vodStarBalloonCheck.setChecked(AppPreferences.getInstance().isCheckVodStarBalloon(requireContext()));
        }

        int orientation = LinearLayoutManager.HORIZONTAL;
        // Horizontal gift row with auto-measure turned off on the wrapping layout manager.
        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(requireContext(), orientation, false);
        layoutManager.setAutoMeasureEnabled(false);
        binding.giftRecyclerView.setLayoutManager(layoutManager);

        Boolean existGift = hasCategoryGifts(categoryNo);

        // Category and default sets are built only when gift data could be checked. Example: "0"
        // has 33, 100 and 200 and the category has 100, so signatureGifts holds 100 and
        // defaultGifts keeps 33 and 200.
        if (existGift != null) {
            TreeMap<Integer, GiftData> superGiftMap = getMergedGifts("0");
            defaultGifts = new TreeMap<>(superGiftMap);         // 슈퍼카테고리
            if (existGift) {
                signatureGifts = new TreeMap<>(getMergedGifts(categoryNo));
                for (Integer key : signatureGifts.keySet()) {
                    defaultGifts.remove(key);          // 슈퍼카테고리 중 카테고리 스티커와 겹치는 항목 제거
                }
            }
        }

        // Default gift counts; position i also picks balloonImageIds[i] below.
        Integer[] gits = new Integer[]{33, 100, 200};
        String STRING_GIFT_TOTAL_COUNT = getString(R.string.sticker_sender_total_count);
        // Signature download names are the broadcaster id, an underscore and the count, e.g. id
        // "abc" and number "100" give "abc_100".
        String fullFileName = bjId + "_";

        //카테고리별 스티커와 상관없이 전체 선물을 불러와야한다.
        HashMap<Integer, GiftData> giftMap = loadGiftMap("0");

        // Counts already placed in giftList, so event and default items never repeat a count a
        // signature item has; numbers must be decimal strings for Integer.valueOf.
        ArrayList<Integer> giftResIds = new ArrayList<>();

        // 시그니처 이미지 세팅
        if (signatureDataList != null && !signatureDataList.isEmpty()) {
            for (SignatureBalloonData.SignatureData data : signatureDataList) {
                GiftData giftData = new GiftData();
                giftData.setGiftCount(data.getNumber());
                giftData.setType(GiftData.TYPE_BALLOON);
                giftData.setDownloadFileName(fullFileName + data.getNumber());
                giftData.setIsSignatureBalloon(true);
                giftList.add(giftData);
                giftResIds.add(Integer.valueOf(data.getNumber()));
            }
        }

        // Event items are added only for 33, 100 or 200 and only when no signature item has that
        // count. Example: signature 100 and event 100 and 200 add only the event 200.
        if (eventDataList != null && !eventDataList.isEmpty()) {
            for (SignatureBalloonData.EventData.EventDataList data : eventDataList) {
                if (!giftResIds.contains(Integer.valueOf(data.getNumber()))
                        && (TextUtils.equals(data.getNumber(), "33")
                            || TextUtils.equals(data.getNumber(), "100")
                            || TextUtils.equals(data.getNumber(), "200")
                        )) { // 이벤트 이미지는 33, 100, 200개 선물에만 사용
                    GiftData giftData = new GiftData();
                    giftData.setGiftCount(data.getNumber());
                    giftData.setType(GiftData.TYPE_BALLOON);
                    giftData.setDownloadFileName(data.getFilename());
                    giftData.setEventBalloon(true);
                    giftList.add(giftData);
                    giftResIds.add(Integer.valueOf(data.getNumber()));
                }
            }
        }

        // Each default count not yet present is filled from gift data, or synthesized when no gift
        // data exists.
        for (int i = 0; i < gits.length; i++) {
            if (!giftResIds.contains(gits[i])) {
                GiftData giftData;

                if (giftMap != null) {
                    // Category gifts replace the "0" gift only when balloon data exists, its event
                    // flag is off and the category has gifts; for count 100 with signatureGifts
                    // holding 100, that entry is used, otherwise giftMap's.
                    boolean existSignatre = (balloonData != null && !balloonData.getIs_event_starballoon() && Boolean.TRUE.equals(hasCategoryGifts(categoryNo))); // 이벤트 스타풍선이 꺼져 있고 카테고리 선물이 있는 경우
                    giftData = existSignatre && signatureGifts != null && signatureGifts.get(gits[i]) != null ? signatureGifts.get(gits[i]) : giftMap.get(gits[i]);
                    // A count missing from both maps is skipped, so the list can end up with fewer
                    // than three default items.
                    if(giftData == null) {
                        continue;
                    }
                    // The image is set on the GiftData taken from the map, and that object is the
                    // one added to giftList.
                    giftData.setImageRes(balloonImageIds[i]);
                } else {
                    // 선물 정보가 없으면 기본 GiftData 생성
                    giftData = new GiftData();
                    // Without any gift data a plain balloon item is made, named with the
                    // total-count string formatted with the count.
                    giftData.setType(GiftData.TYPE_BALLOON);
                    String count = String.valueOf(gits[i]);
                    giftData.setGiftCount(count);
                    String name = String.format(STRING_GIFT_TOTAL_COUNT, count);
                    giftData.setName(name);
                    giftData.setImageRes(balloonImageIds[i]);
                }
                giftList.add(giftData);

            }
        }

        // Highlights the first item so a selection is shown before any input.
        if (giftList != null && giftList.size() > 0) {
            for (GiftData data : giftList) {
                data.isChecked = false;
            }
            giftList.get(0).isChecked = true;
        }

        // The adapter shares giftList; its click stream gives a list index that goes to
        // onGiftSelected until the lifecycle ends.
        giftAdapter = new GiftBalloonAdapter(requireContext(), binding.giftRecyclerView, giftList);
        giftAdapter.getClickObservable().takeUntil(bindToLifecycle()).subscribe(this::onGiftSelected, ErrorHandlers.errorHandler);
        binding.giftRecyclerView.setAdapter(giftAdapter);

        // The presenter is asked for the balance right away; the reply comes back through
        // onStarBalloon.
        presenter = new StarBalloonPresenter(this, bindToLifecycle());
        presenter.showStarBalloon("gift", "Balloon");
    }

    /**
     * 선물 선택 처리 (위치)
     */
    private void onGiftSelected(Integer index) {
        // Keeps a single highlight, then puts the gift's count in the input field through
        // showInputValue.
        for (GiftData data : giftList) {
            data.isChecked = false;
        }
        giftList.get(index).isChecked = true;
        giftAdapter.notifyDataSetChanged();
        showInputValue(giftList.get(index).getGiftCount());
    }

    /**
     * 포커스 이벤트 수신 시 마지막 숫자 버튼으로 포커스 이동
     */
    private void onFocusRequested(EventMessage message) {
        // Handles the BALLOON_NUMBER_FOCUS bus event subscribed in onCreateView by returning focus
        // to the last keypad button.
        focusSelectedGift();
    }

    /**
     * 입력창에 숫자 입력
     */

    private void onNumber8Click(View v) {
        // Every number click handler forwards to onDigitClick, which takes the digit from the view
        // id, not from which handler ran.
        onDigitClick(v);
    }

    /**
     * 입력창에 숫자 입력
     */

    private void onNumber9Click(View v) {
        onDigitClick(v);
    }

    /**
     * 입력창에 숫자 입력
     */

    private void onNumber0Click(View v) {
        onDigitClick(v);
    }

    /**
     * 입력창 0으로 클리어
     */

    private void onClearClick(View v) {
        // The delete button clears the whole entry, not one digit; the field shows "0" and the
        // warning shows only when the balance is 0.
        clearSelection();
        inputNumber = "";
        binding.inputCount.setText("0");
        binding.notEnoughText.setVisibility(starBalloonCount == 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * 선물 보내기
     */

    private void onSendClick(View v) {
        // An empty or zero field stops with a toast before any request; the captured text is kept
        // in inputText for the request and code callback.
        inputText = binding.inputCount.getText().toString();
        if (TextUtils.isEmpty(inputText) || Integer.parseInt(inputText) == 0) {
            Toast.makeText(requireContext(), R.string.please_enter_to_gift_star_balloon, Toast.LENGTH_SHORT).show();
            return;
        }
        requestSetBalloon();
    }

    /**
     * 다이얼로그 닫기
     */

    private void onCloseClick(View v) {
        // Closes without sending; reached from the cancel button.
        dismiss();
    }

    /**
     * 입력창에 숫자 입력
     */

    private void onNumber1Click(View v) {
        onDigitClick(v);
    }

    /**
     * 입력창에 숫자 입력
     */

    private void onNumber2Click(View v) {
        onDigitClick(v);
    }

    /**
     * 입력창에 숫자 입력
     */

    private void onNumber3Click(View v) {
        onDigitClick(v);
    }

    /**
     * 입력창에 숫자 입력
     */

    private void onNumber4Click(View v) {
        onDigitClick(v);
    }

    /**
     * 입력창에 숫자 입력
     */

    private void onNumber5Click(View v) {
        onDigitClick(v);
    }

    /**
     * 입력창에 숫자 입력
     */

    private void onNumber6Click(View v) {
        onDigitClick(v);
    }

    /**
     * 입력창에 숫자 입력
     */

    private void onNumber7Click(View v) {
        onDigitClick(v);
    }

    /**
     * Number 1 키 이벤트 처리
     */

    private boolean onNumber1Key(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; returning true consumes a key and returning false lets
        // normal focus movement run.
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("number1.setOnKeyListener - keyCode : " + keyCode);
        // Left on the 1 button is consumed so focus stays on the keypad; Up records the button and
        // moves focus into the gift list.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) return true;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            focusedNumber = 1;
            refreshGiftList();
            return true;
        }
        return false;
    }

    /**
     * Number 2 키 이벤트 처리
     */

    private boolean onNumber2Key(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("number2.setOnKeyListener - keyCode : " + keyCode);
        // Up records this button and moves focus into the gift list.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            focusedNumber = 2;
            refreshGiftList();
            return true;
        }
        return false;
    }

    /**
     * Number 3 키 이벤트 처리
     */

    private boolean onNumber3Key(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("number3.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            focusedNumber = 3;
            refreshGiftList();
            return true;
        }
        return false;
    }

    /**
     * Number 4 키 이벤트 처리
     */

    private boolean onNumber4Key(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("number4.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            focusedNumber = 4;
            refreshGiftList();
            return true;
        }
        return false;
    }

    /**
     * Number 5 키 이벤트 처리
     */

    private boolean onNumber5Key(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("number5.setOnKeyListener - keyCode : " + keyCode);

        // Right records 5 and is not consumed, so focus moves on normally; onDeleteKey later reads
        // this to send Left back to the 5 button.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            focusedNumber = 5;
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            focusedNumber = 5;
            refreshGiftList();
            return true;
        }
        return false;
    }

    /**
     * Number 6 키 이벤트 처리
     */

    private boolean onNumber6Key(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("number6.setOnKeyListener - keyCode : " + keyCode);
        // Left is consumed; Down records 6 and moves to the send button so its Up returns here.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) return true;
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            focusedNumber = 6;
            binding.present.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Number 7 키 이벤트 처리
     */

    private boolean onNumber7Key(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("number7.setOnKeyListener - keyCode : " + keyCode);
        // Down records this button and moves to the send button, which returns here on Up.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            focusedNumber = 7;
            binding.present.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Number 8 키 이벤트 처리
     */

    private boolean onNumber8Key(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("number8.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            focusedNumber = 8;
            binding.present.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Number 9 키 이벤트 처리
     */

    private boolean onNumber9Key(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("number9.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            focusedNumber = 9;
            binding.present.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Number 0 키 이벤트 처리
     */

    private boolean onNumber0Key(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("number0.setOnKeyListener - keyCode : " + keyCode);
        // Like the 5 button, Right records 0 and passes on, so Left from delete returns to the 0
        // button.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            focusedNumber = 0;
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            focusedNumber = 0;
            binding.present.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Delete 키 이벤트 처리
     */

    private boolean onDeleteKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("delete.setOnKeyListener - keyCode : " + keyCode);
        // Left goes back to 0 when the last recorded button was 0, otherwise to 5; e.g. reaching
        // delete with Right from 0 leaves focusedNumber 0.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            (focusedNumber == 0 ? binding.number0 : binding.number5).requestFocus();
            return true;
        }
        // Up and Down record -1 so focusSelectedGift later returns to the delete button.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            focusedNumber = -1;
            refreshGiftList();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            focusedNumber = -1;
            binding.present.requestFocus();
            return true;
        }
        // Right is consumed; other keys pass on.
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    /**
     * Present 키 이벤트 처리
     */

    private boolean onPresentKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("present.setOnKeyListener - keyCode : " + keyCode);
        // Left is consumed; Up returns focus to the recorded keypad button.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) return true;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            focusSelectedGift();
            return true;
        }
        return false;
    }

    /**
     * Cancel 키 이벤트 처리
     */

    private boolean onCancelKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("cancel.setOnKeyListener - keyCode : " + keyCode);
        // Right is consumed; Up returns focus to the recorded keypad button.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) return true;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            focusSelectedGift();
            return true;
        }
        return false;
    }

    /**
     * VOD Check 키 이벤트 처리
     */

    private boolean onVodCheckKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("vodStarBalloonCheck.setOnKeyListener - keyCode : " + keyCode);
        // Left, Right and Down are consumed so focus stays on the checkbox; Up moves to the send
        // button.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) return true;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            binding.present.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * 지정된 아이템 스크롤
     */

    private void scrollToSelected(Long value) {
        // The timer value is not used; the position comes from scrollIndex. The second laid-out
        // child gives the item width, e.g. width 200 and scrollIndex 2 scroll by 400; with fewer
        // than two children there is no scroll, but the list is made visible either way.
        View child = binding.giftRecyclerView.getChildAt(1);
        if (child != null) {
            giftAdapter.setFocusedPosition(scrollIndex);
            binding.giftRecyclerView.scrollBy(child.getWidth() * scrollIndex, 0);
        }
        binding.giftRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 스타풍선 다이얼로그 새 인스턴스 생성
     */

    public static StarBalloonDialog newInstance(
            String broadNum,
            String bjId,
            String bjName,
            String stationNo,
            String bbsNo,
            String titleNo,
            String bbsType,
            String categoryNo,
            SignatureBalloonData data
    ) {
        // Keys must match the ones read in initData; the balloon data may be null, which initData
        // handles.
        Bundle args = new Bundle();
        args.putString("extra_broad_no", broadNum);
        args.putString("extra_bj_id", bjId);
        args.putString("extra_bj_name", bjName);
        args.putString("extra_station_no", stationNo);
        args.putString("extra_bbs_no", bbsNo);
        args.putString("extra_title_no", titleNo);
        args.putString("extra_bbs_type", bbsType);
        args.putString("extra_category_no", categoryNo);
        args.putSerializable("extra_balloon_image_list", data);
        StarBalloonDialog fragment = new StarBalloonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 입력 값 출력
     */

    private void showInputValue(String value) {
        // Resets inputNumber so a digit typed after picking a gift starts a new number. The
        // warning shows when the balance is 0 or below the value, e.g. balance 50 and "100"; value
        // must be a decimal string.
        inputNumber = "";
        binding.inputCount.setText(value);
        binding.notEnoughText.setVisibility(starBalloonCount == 0 || starBalloonCount < Integer.parseInt(value) ? View.VISIBLE : View.GONE);
    }


    /**
     * 눌린 숫자 버튼 값 입력
     */

    private void onDigitClick(View v) {
        // The previous highlight is cleared first; appendInput re-highlights a gift if the new
        // entry matches one.
        String value = "";
        clearSelection();
        switch (v.getId()) {
            case R.id.number1:
                value = "1";
                break;
            case R.id.number2:
                value = "2";
                break;
            case R.id.number3:
                value = "3";
                break;
            case R.id.number4:
                value = "4";
                break;
            case R.id.number5:
                value = "5";
                break;
            case R.id.number6:
                value = "6";
                break;
            case R.id.number7:
                value = "7";
                break;
            case R.id.number8:
                value = "8";
                break;
            case R.id.number9:
                value = "9";
                break;
            case R.id.number0:
                // A 0 on an empty entry is ignored, so entries never start with 0.
                if(TextUtils.isEmpty(inputNumber)) return;
                value = "0";
                break;
        }
        appendInput(value, false);
    }

    /**
     * 생방송이면 선물 코드 요청, VOD면 바로 스타풍선 선물 요청
     */

    private void requestSetBalloon() {
        // Live sends ask the presenter for a code with the broadcast and broadcaster ids,
        // continued in onStarBalloonCode; VOD sends go directly with the post ids, the count, and
        // 1 or 0 from the checkbox.
        if (!TextUtils.isEmpty(broadNo)) {
            Logger.log("kestrel requestSetBalloon - broadNo: "+broadNo+":::"+bjId);
            presenter.showStarResultVod(broadNo, bjId, "createCode");
        } else {
            Logger.log("kestrel requestSetBalloon - isChecked: "+binding.vodStarBalloonCheck.isChecked());
            presenter.sendStarBalloon(
                    stationNo,
                    bbsNo,
                    titleNo,
                    bjId,
                    TextUtils.isEmpty(inputText) ? 0 : Integer.parseInt(inputText),
                    binding.vodStarBalloonCheck.isChecked() ? 1 : 0
            );
        }
    }

    /**
     * 선물 목록 새로고침
     */
    private void refreshGiftList() {
        // Moves focus into the gift list through the adapter.
        giftAdapter.requestFocusNow();
    }

    /**
     * 마지막으로 포커스된 숫자 버튼으로 포커스 이동
     */
    private void focusSelectedGift() {
        // Maps focusedNumber to its button; values outside -1 to 9 leave focus where it is.
        View view = null;
        switch (focusedNumber) {
            case -1:
                view = binding.delete;
                break;
            case 0:
                view = binding.number0;
                break;
            case 1:
                view = binding.number1;
                break;
            case 2:
                view = binding.number2;
                break;
            case 3:
                view = binding.number3;
                break;
            case 4:
                view = binding.number4;
                break;
            case 5:
                view = binding.number5;
                break;
            case 6:
                view = binding.number6;
                break;
            case 7:
                view = binding.number7;
                break;
            case 8:
                view = binding.number8;
                break;
            case 9:
                view = binding.number9;
                break;
        }
        if (view != null) view.requestFocus();
    }

    /**
     * 클릭 리스너 등록
     */
    private void bindClickListeners() {
        // Delete clears the whole entry, send validates and requests, cancel closes.
        binding.number1.setOnClickListener(v -> onNumber1Click(v));
        binding.number2.setOnClickListener(v -> onNumber2Click(v));
        binding.number3.setOnClickListener(v -> onNumber3Click(v));
        binding.number4.setOnClickListener(v -> onNumber4Click(v));
        binding.number5.setOnClickListener(v -> onNumber5Click(v));
        binding.number6.setOnClickListener(v -> onNumber6Click(v));
        binding.number7.setOnClickListener(v -> onNumber7Click(v));
        binding.number8.setOnClickListener(v -> onNumber8Click(v));
        binding.number9.setOnClickListener(v -> onNumber9Click(v));
        binding.number0.setOnClickListener(v -> onNumber0Click(v));
        binding.delete.setOnClickListener(v -> onClearClick(v));
        binding.present.setOnClickListener(v -> onSendClick(v));
        binding.cancel.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * 키 입력 리스너 등록
     */
    private void bindKeyListeners() {
        // Every keypad, action and checkbox button gets its own D-pad handler to steer focus and
        // record focusedNumber.
        binding.number1.setOnKeyListener((v, keyCode, event) -> onNumber1Key(v, keyCode, event));
        binding.number2.setOnKeyListener((v, keyCode, event) -> onNumber2Key(v, keyCode, event));
        binding.number3.setOnKeyListener((v, keyCode, event) -> onNumber3Key(v, keyCode, event));
        binding.number4.setOnKeyListener((v, keyCode, event) -> onNumber4Key(v, keyCode, event));
        binding.number5.setOnKeyListener((v, keyCode, event) -> onNumber5Key(v, keyCode, event));
        binding.number6.setOnKeyListener((v, keyCode, event) -> onNumber6Key(v, keyCode, event));
        binding.number7.setOnKeyListener((v, keyCode, event) -> onNumber7Key(v, keyCode, event));
        binding.number8.setOnKeyListener((v, keyCode, event) -> onNumber8Key(v, keyCode, event));
        binding.number9.setOnKeyListener((v, keyCode, event) -> onNumber9Key(v, keyCode, event));
        binding.number0.setOnKeyListener((v, keyCode, event) -> onNumber0Key(v, keyCode, event));
        binding.delete.setOnKeyListener((v, keyCode, event) -> onDeleteKey(v, keyCode, event));
        binding.present.setOnKeyListener((v, keyCode, event) -> onPresentKey(v, keyCode, event));
        binding.cancel.setOnKeyListener((v, keyCode, event) -> onCancelKey(v, keyCode, event));
        binding.vodStarBalloonCheck.setOnKeyListener((v, keyCode, event) -> onVodCheckKey(v, keyCode, event));
    }

    /**
     * 특정 값에 해당하는 선물 선택
     */

    private void selectGiftByCount(String value) {
        // Highlights the first gift whose count string equals the entry, locks the adapter's keys,
        // asks for delayed focus and records its index for scrolling. Example: entry "100"
        // matching the item at index 1 sets scrollIndex 1; with no match nothing is highlighted
        // and scrollIndex keeps its old value.
        clearSelection();
        for (int i = 0; i < giftList.size(); i++) {
            if (!TextUtils.equals(giftList.get(i).getGiftCount(), value)) continue;
            giftList.get(i).isChecked = true;
            giftAdapter.setKeysLocked(true);
            giftAdapter.requestFocusDelayed();
            scrollIndex = i;
            break;
        }
    }

    /**
     * 특정 선물값 추가
     */

    private void appendInput(String value, boolean scroll) {
        // At five digits further input is ignored, so parseInt below cannot overflow; the length
        // check runs before appending.
        if (inputNumber.length() >= 5) return;
        inputNumber += value;

        if (!TextUtils.isEmpty(inputNumber)) {
            // Entries above 30000 are clamped, e.g. "3500" then "0" gives "35000", stored as
            // "30000", which is then full at five digits.
            if (Integer.parseInt(inputNumber) > 30000)
                inputNumber = "30000";
        }

        // The field, highlight and warning are all updated from the clamped value.
        binding.inputCount.setText(inputNumber);
        selectGiftByCount(inputNumber);
        binding.notEnoughText.setVisibility(starBalloonCount == 0 || starBalloonCount < Integer.parseInt(inputNumber) ? View.VISIBLE : View.GONE);

        // Scroll mode is used by onStarBalloon for its preset: the entry is reset so the next
        // digit starts a new number, and scrollToSelected runs on the main thread 150 ms later, as
        // it needs a laid-out child to measure.
        if (scroll) {
            inputNumber = "";
            Observable.timer(150L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::scrollToSelected);
        }
    }

    /**
     * Index into giftList set by selectGiftByCount and read by scrollToSelected; 0 until a match
     * is found.
     */
    private int scrollIndex;

    /**
     * 전체 선물 선택 해제
     */

    private void clearSelection() {
        // Notifies the adapter so the cleared highlights are redrawn.
        for (GiftData data : giftList) {
            data.isChecked = false;
        }
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * 스타풍선 코드 수신
     */
    @Override
    public void onStarBalloonCode(StarBalloonCode data) {
        // Result 1 passes the context, count, broadcast and broadcaster ids, the "sendItem" action
        // and the returned message to the presenter; anything else shows a retry message.
        Logger.log("kestrel responseSetBalloonCode - result: "+data);
        if (data.result == 1) {
            presenter.showStarBalloonDialog(
                    requireContext(),
                    TextUtils.isEmpty(inputText) ? 0 : Integer.parseInt(inputText),
                    broadNo,
                    bjId,
                    "sendItem",
                    data.msg
            );
        } else {
            showMessage("다시 시도해 주세요");
        }
    }

    /**
     * 스타풍선 체크
     */
    @Override
    public void onStarResult(Result result) {
        // Result 1 asks the presenter for the star result; any other result shows a message.
        Logger.log("kestrel responseCheckBalloon - result: " +result);
        if(result.result == 1) {
            presenter.showStarResult("");
        } else {
            showMessage("점검중 입니다");
        }
    }

    /**
     * 레이아웃 id
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_star_balloon;
    }

    /**
     * vod 선물
     */
    @Override
    public void onStarResultVod(StarResultVOD starResultVOD) {
        Logger.log("kestrel responseSetBalloon - gift : " + starResultVOD);
        // Result 1 shows the success toast and closes; otherwise the server message is shown.
        if (starResultVOD.result == 1) {
            Toast.makeText(requireContext(), R.string.presented_the_star_balloons, Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            showMessage(starResultVOD.msg);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's setupDialog runs before any view is created.
        setupDialog();
    }

    /**
     * 선물
     */
    @Override
    public void onStarResultLoaded(StarResult result) {
        Logger.log("kestrel responseSetBalloon - gift : " + result);
        // Same handling as the VOD result: toast and close on result 1, server message otherwise.
        if (result.result == 1) {
            Toast.makeText(requireContext(), R.string.presented_the_star_balloons, Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            showMessage(result.msg);
        }
    }

    /**
     * 프래그먼트에 뷰 그리기 위해 사용된다.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData and the listener setup use binding, so they run only after super.onCreateView
        // has built the root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        bindKeyListeners();
        bindClickListeners();
        // The focus bus subscription ends with the lifecycle.
        EventBus.getInstance().getStream().takeUntil(bindToLifecycle())
                .filter(EventType.BALLOON_NUMBER_FOCUS.toFilter()).subscribe(this::onFocusRequested);
        return rootView;
    }

    /**
     * VOD 스타풍선 체크 상태 저장
     */
    @Override
    public void onDestroyView() {
        // The checkbox is saved only when its row is shown, which is the VOD case, and before
        // super.onDestroyView while binding is still in use.
        if(binding.vodStarBalloonLayout.getVisibility() == View.VISIBLE) AppPreferences.getInstance().setCheckVodStarBalloon(requireContext(), binding.vodStarBalloonCheck.isChecked());
        super.onDestroyView();
    }

    /**
     * 보유 스타풍선 정보 수신
     */
    @Override
    public void onStarBalloon(StarBalloon starBalloon) {
        Logger.log("responseGetBalloon - starBalloon : " + starBalloon);
        // A failed balance reply is treated as a balance of 0, written into the reply itself, so
        // data must be present.
        if (starBalloon.result != 1) {
            starBalloon.data.starballoon = 0;
        }
        starBalloonCount = starBalloon.data.starballoon;
        binding.bjNameText.setText(bjName);
        // Only the ko-KR language tag shows the Korean layout; any other tag shows the foreign
        // one.
        if (DeviceInfo.getLanguageTag(requireContext()).equals("ko-KR")) {
            binding.koreanLayout.setVisibility(View.VISIBLE);
            binding.foreignLayout.setVisibility(View.GONE);
        } else {
            binding.koreanLayout.setVisibility(View.GONE);
            binding.foreignLayout.setVisibility(View.VISIBLE);
        }
        binding.myBalloonCount.setText(AppUtils.formatNumber(starBalloonCount));
        // Pre-enters 33 and scrolls to the matching gift; e.g. a balance of 20 shows the warning
        // because 20 is below 33.
        appendInput("33", true);
        if (starBalloonCount == 0) {
            binding.notEnoughText.setVisibility(View.VISIBLE);
        }
        // The content appears only after the balance reply, with focus on the send button.
        binding.loadingView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.present.requestFocus();
    }
}
