/*
 * Maps Android layout resource ids to data binding objects, and maps the "layout/<name>_0" tags on
 * inflated root views back to layout ids. getDataBinder first turns a resource id into a dense
 * internal id from 1 to 80 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view carries
 * a tag and sends it, in blocks of 50 ids, to one of two switch methods, which verify the tag
 * string and construct the matching binding class. getLayoutId works the other way, through the
 * lazily loaded InnerLayoutIdLookup table. The constants, the sparse array, the switch cases and
 * the string map all list the same 80 layouts and must stay in step.
 */
package kr.co.pelvanex.atv;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.IntroLayoutBinding;
import app.databinding.ChattingBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.MainMenuBinding;
import app.databinding.VodPlayerBindingImpl;
import app.databinding.AutoNextPlayBindingImpl;
import app.databinding.AgeRestrictionBindingImpl;
import app.databinding.TopLogoBindingImpl;
import app.databinding.LiveBroadcastInfoBindingImpl;
import app.databinding.ChatBlindBindingImpl;
import app.databinding.ChatBlindBinding2;
import app.databinding.StreamEndBinding;
import app.databinding.MessageDialogBindingImpl;
import app.databinding.ContainerBindingImpl;
import app.databinding.PasswordDialogBinding;
import app.databinding.VoiceBindingImpl;
import app.databinding.SortFilterBindingImpl;
import app.databinding.StarBalloonBindingImpl;
import app.databinding.EsportsBindingImpl;
import app.databinding.VodSeasonListBindingImpl;
import app.databinding.FanBindingImpl;
import app.databinding.FragmentFavoriteBindingImpl;
import app.databinding.FavoriteEmptyBindingImpl;
import app.databinding.FragmentHomeBindingImpl;
import app.databinding.LiveCategoryBinding;
import app.databinding.LiveContentsBindingImpl;
import app.databinding.LoginFragmentBindingImpl;
import app.databinding.UserProfileBinding;
import app.databinding.MyPageBindingImpl;
import app.databinding.RecentlyWatchedFragmentBindingImpl;
import app.databinding.SearchBarBindingImpl;
import app.databinding.SearchResultsBindingImpl;
import app.databinding.VodLiveListBindingImpl;
import app.databinding.AppVersionBindingImpl;
import app.databinding.RelativeRootBindingImpl;
import app.databinding.LanguageSelectBindingImpl;
import app.databinding.EmptyLayoutBindingImpl;
import app.databinding.OpenSourceBinding;
import app.databinding.SearchHistoryDeletionBindingImpl;
import app.databinding.RelativeBindingImpl;
import app.databinding.SettingsBinding;
import app.databinding.SubscribeBindingImpl;
import app.databinding.VodMenuBindingImpl;
import app.databinding.VodCategoryBindingImpl;
import app.databinding.SortBindingImpl;
import app.databinding.LoginVodBindingImpl;
import app.databinding.RecyclerLoadingBindingImpl;
import app.databinding.FragmentVodHomeBindingImpl;
import app.databinding.VodSortBindingImpl;
import app.databinding.VodSortBindingImplB;
import app.databinding.VodListBinding;
import app.databinding.SortListBindingImpl;
import app.databinding.SortRecyclerBindingImpl;
import app.databinding.ItemTitleRecyclerBinding;
import app.databinding.BjRowBindingImpl;
import app.databinding.ChatBalloonTextBindingImpl;
import app.databinding.BalloonTextBindingImpl;
import app.databinding.ChattingMessageBindingImpl;
import app.databinding.ChattingEnterBindingImpl;
import app.databinding.ChattingItemNotifyBindingImpl;
import app.databinding.RowChattingItemOgqBindingImpl;
import app.databinding.RowEsportsNameBindingImpl;
import app.databinding.VodItemBinding;
import app.databinding.RowLiveContentListNameBindingImpl;
import app.databinding.VideoItemBindingImpl;
import app.databinding.RowMoreBindingImpl;
import app.databinding.RecommendationItemBinding;
import app.databinding.SearchLiveRowBindingImpl;
import app.databinding.SearchRecommendationItemBindingImpl;
import app.databinding.SearchVodItemBindingImpl;
import app.databinding.ShortChattingItemTextBindingImpl;
import app.databinding.NameFontBindingImpl;
import app.databinding.RowVodFavoriteListBaseBindingImpl;
import app.databinding.RowVodFavoriteListBindingImpl;
import app.databinding.RowVodHomeListBindingImpl;
import app.databinding.VodItemPlayIconBinding;
import app.databinding.RowVodPopularListBindingImpl;
import app.databinding.StarBalloonItemBindingImpl;
import app.databinding.PlayerLayoutBinding;
import app.databinding.QuickWordBindingImpl;

/**
 * Holds no instance state: every table is static and filled once when its class is initialized, so
 * all instances behave alike and every lookup only reads shared tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 80 with no gaps, one per layout. None is 0, because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as "not a
   * layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYINTRO = 1;

  /**
   * Ids 1 to 6 cover the activity_ layouts. All 80 constants follow the alphabetical order of
   * their layout names, and both static blocks below list the layouts in that same order.
   */
  private static final int LAYOUT_ACTIVITYLIVEVIDEO = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYVIDEO = 5;

  private static final int LAYOUT_ACTIVITYVODVIDEO = 6;

  /**
   * Ids 7 to 18 cover the dialog_fragment_ layouts; like every id up to 50, they are handled by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGFRAGMENTAGELIMIT = 7;

  private static final int LAYOUT_DIALOGFRAGMENTBLIND = 8;

  private static final int LAYOUT_DIALOGFRAGMENTBROADINFO = 9;

  private static final int LAYOUT_DIALOGFRAGMENTCHATBAN = 10;

  private static final int LAYOUT_DIALOGFRAGMENTCHATBLIND = 11;

  private static final int LAYOUT_DIALOGFRAGMENTCLOSE = 12;

  private static final int LAYOUT_DIALOGFRAGMENTCOMMON = 13;

  private static final int LAYOUT_DIALOGFRAGMENTLIVEBRIEFPAUSE = 14;

  private static final int LAYOUT_DIALOGFRAGMENTPASSWORDLIMIT = 15;

  private static final int LAYOUT_DIALOGFRAGMENTSEARCHVOICE = 16;

  private static final int LAYOUT_DIALOGFRAGMENTSORT = 17;

  private static final int LAYOUT_DIALOGFRAGMENTSTARBALLOON = 18;

  /**
   * Ids 19 to 52 cover the fragment_ layouts and straddle the block boundary: 19 to 50 go to the
   * first switch method, 51 and 52 to the second.
   */
  private static final int LAYOUT_FRAGMENTESPORTS = 19;

  private static final int LAYOUT_FRAGMENTESPORTSVIDEOLIST = 20;

  private static final int LAYOUT_FRAGMENTFAN = 21;

  private static final int LAYOUT_FRAGMENTFAVORITE = 22;

  private static final int LAYOUT_FRAGMENTFAVORITEEMPTY = 23;

  private static final int LAYOUT_FRAGMENTHOME = 24;

  private static final int LAYOUT_FRAGMENTLIVE = 25;

  private static final int LAYOUT_FRAGMENTLIVECONTENTSLIST = 26;

  private static final int LAYOUT_FRAGMENTLOGIN = 27;

  private static final int LAYOUT_FRAGMENTLOGOUT = 28;

  private static final int LAYOUT_FRAGMENTMY = 29;

  private static final int LAYOUT_FRAGMENTRECENTLY = 30;

  private static final int LAYOUT_FRAGMENTSEARCH = 31;

  private static final int LAYOUT_FRAGMENTSEARCHRECOMMENDATIONLIST = 32;

  private static final int LAYOUT_FRAGMENTSEARCHVIDEOLIST = 33;

  private static final int LAYOUT_FRAGMENTSETTINGAPPINFO = 34;

  private static final int LAYOUT_FRAGMENTSETTINGCUSTOMERCENTER = 35;

  private static final int LAYOUT_FRAGMENTSETTINGLANGUAGE = 36;

  private static final int LAYOUT_FRAGMENTSETTINGMOBILEAPP = 37;

  private static final int LAYOUT_FRAGMENTSETTINGOPENSOURCE = 38;

  private static final int LAYOUT_FRAGMENTSETTINGSEARCHHISTORYDELETION = 39;

  private static final int LAYOUT_FRAGMENTSETTINGTERMS = 40;

  private static final int LAYOUT_FRAGMENTSETTINGS = 41;

  private static final int LAYOUT_FRAGMENTSUBSCRIBE = 42;

  private static final int LAYOUT_FRAGMENTVOD = 43;

  private static final int LAYOUT_FRAGMENTVODCATEGORY = 44;

  private static final int LAYOUT_FRAGMENTVODCATEGORYVIDEOLIST = 45;

  private static final int LAYOUT_FRAGMENTVODFAVORITE = 46;

  private static final int LAYOUT_FRAGMENTVODHOME = 47;

  private static final int LAYOUT_FRAGMENTVODLIBRARY = 48;

  private static final int LAYOUT_FRAGMENTVODLIBRARYRECENTLY = 49;

  /**
   * Id 50 is the last one in the first block: (50 - 1) / 50 is 0, so getDataBinder sends it to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTVODLIBRARYUP = 50;

  /**
   * Id 51 starts the second block: (51 - 1) / 50 is 1, so this layout is built in
   * internalGetViewDataBinding1. Renumbering a layout across this boundary means moving its case
   * between the two methods as well.
   */
  private static final int LAYOUT_FRAGMENTVODLIBRARYWATCHLATER = 51;

  private static final int LAYOUT_FRAGMENTVODPOPULAR = 52;

  /**
   * Ids 53 to 77 are the item_ and row_ layouts, and the second switch method handles all of them.
   */
  private static final int LAYOUT_ITEMSORTRECYCLER = 53;

  private static final int LAYOUT_ITEMTITLERECYCLER = 54;

  private static final int LAYOUT_ROWBJ = 55;

  private static final int LAYOUT_ROWCHATTINGITEMBALLOONTEXT = 56;

  private static final int LAYOUT_ROWCHATTINGITEMBALLOONVODTEXT = 57;

  private static final int LAYOUT_ROWCHATTINGITEMCHAT = 58;

  private static final int LAYOUT_ROWCHATTINGITEMENTERTEXT = 59;

  private static final int LAYOUT_ROWCHATTINGITEMNOTIFY = 60;

  private static final int LAYOUT_ROWCHATTINGITEMOGQ = 61;

  private static final int LAYOUT_ROWESPORTSNAME = 62;

  private static final int LAYOUT_ROWESPORTSVIDEOLIST = 63;

  private static final int LAYOUT_ROWLIVECONTENTLISTNAME = 64;

  private static final int LAYOUT_ROWLIVELIST = 65;

  private static final int LAYOUT_ROWMORE = 66;

  private static final int LAYOUT_ROWPLAYERRECOMMENDATIONLIST = 67;

  private static final int LAYOUT_ROWSEARCHLIVELIST = 68;

  private static final int LAYOUT_ROWSEARCHRECOMMENDATIONLIST = 69;

  private static final int LAYOUT_ROWSEARCHVODLIST = 70;

  private static final int LAYOUT_ROWSHORTCHATTINGITEMTEXT = 71;

  private static final int LAYOUT_ROWVODCATEGORYNAME = 72;

  private static final int LAYOUT_ROWVODCATEGORYVIDEOLIST = 73;

  private static final int LAYOUT_ROWVODFAVORITELIST = 74;

  private static final int LAYOUT_ROWVODHOMELIST = 75;

  private static final int LAYOUT_ROWVODLIBRARYLIST = 76;

  private static final int LAYOUT_ROWVODPOPULARLIST = 77;

  /**
   * In alphabetical order star_balloon_item comes after every row_ layout, so it takes id 78
   * rather than sitting beside the dialog_fragment_star_balloon id.
   */
  private static final int LAYOUT_STARBALLOONITEM = 78;

  private static final int LAYOUT_VIEWPLAYERCONTROL = 79;

  /**
   * The highest id, 80, gives (80 - 1) / 50 = 1. A layout numbered 101 or above would need a third
   * block method and a case 2 in getDataBinder.
   */
  private static final int LAYOUT_VIEWSEARCHQUICKWORDS = 80;

  /**
   * Keyed by R.layout resource id, with the internal id above as the value. The argument 80 is
   * only an initial capacity equal to the entry count, so the array does not have to grow while
   * the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(80);

  static {
    // Each put pairs a resource id with a literal number rather than the named constant, so the
    // number here and the constant for the same layout must agree. If they differ, getDataBinder
    // dispatches to another layout's case, and that case's tag check then throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.activity_intro, 1);
    // Insertion order does not affect lookups, because SparseIntArray keeps its keys sorted and
    // finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.activity_live_video, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.activity_login, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.activity_main, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.activity_video, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.activity_vod_video, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_age_limit, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_blind, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_broad_info, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_chat_ban, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_chat_blind, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_close, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_common, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_live_brief_pause, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_password_limit, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_search_voice, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_sort, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.dialog_fragment_star_balloon, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_esports, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_esports_video_list, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_fan, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_favorite, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_favorite_empty, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_home, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_live, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_live_contents_list, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_login, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_logout, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_my, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_recently, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_search, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_search_recommendation_list, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_search_video_list, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_setting_app_info, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_setting_customer_center, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_setting_language, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_setting_mobile_app, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_setting_open_source, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_setting_search_history_deletion, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_setting_terms, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_settings, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_subscribe, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_vod, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_vod_category, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_vod_category_video_list, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_vod_favorite, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_vod_home, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_vod_library, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_vod_library_recently, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_vod_library_up, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_vod_library_watch_later, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.fragment_vod_popular, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.item_sort_recycler, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.item_title_recycler, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_bj, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_chatting_item_balloon_text, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_chatting_item_balloon_vod_text, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_chatting_item_chat, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_chatting_item_enter_text, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_chatting_item_notify, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_chatting_item_ogq, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_esports_name, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_esports_video_list, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_live_content_list_name, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_live_list, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_more, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_player_recommendation_list, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_search_live_list, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_search_recommendation_list, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_search_vod_list, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_short_chatting_item_text, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_vod_category_name, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_vod_category_video_list, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_vod_favorite_list, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_vod_home_list, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_vod_library_list, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.row_vod_popular_list, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.star_balloon_item, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.view_player_control, 79);
    // Last of the 80 entries. Adding a layout takes a constant, an entry here, a switch case in
    // the right block method and a tag key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pelvanex.atv.R.layout.view_search_quick_words, 80);
  }

  /**
   * Declares one dependency mapper, the one from the androidx base adapters library. A new list
   * and a new mapper instance are created on every call, and nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the view's tag with the one string its layout
   * is checked against, and on a match builds a new binding over that view. On a mismatch it
   * throws IllegalArgumentException naming the layout and the received tag, so a view inflated
   * from another layout fails at once instead of being passed to the wrong binding class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case LAYOUT_ACTIVITYINTRO: {
        // The literal sits on the left of equals, so the comparison works whatever type the tag
        // object is. A String tag matches only if it is identical character for character, and the
        // _0 suffix is the only variant accepted for this layout.
        if ("layout/activity_intro_0".equals(tag)) {
          // A new binding object is created on every call and nothing is cached, so two calls for
          // the same view return two distinct bindings.
          return new IntroLayoutBinding(bindingComponent, view);
        }
        // Reached when the tag is a different string or not a String at all. The message includes
        // the tag's string form: for example, a login root view passed with the intro layout id
        // ends the message with "Received: layout/activity_login_0".
        throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLIVEVIDEO: {
        if ("layout/activity_live_video_0".equals(tag)) {
          // Several binding classes here carry names unlike their layout names, so when tracing
          // which class serves a layout, read the case rather than guessing from a class name.
          return new ChattingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_video is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new VodPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVODVIDEO: {
        if ("layout/activity_vod_video_0".equals(tag)) {
          return new AutoNextPlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vod_video is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTAGELIMIT: {
        if ("layout/dialog_fragment_age_limit_0".equals(tag)) {
          return new AgeRestrictionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_age_limit is invalid. Received: " + tag);
      }
      // dialog_fragment_blind is served by TopLogoBindingImpl. dialog_fragment_chat_ban and
      // dialog_fragment_chat_blind, two cases below, get two different classes,
      // ChatBlindBindingImpl and ChatBlindBinding2, so keep each pairing intact when editing.
      case LAYOUT_DIALOGFRAGMENTBLIND: {
        if ("layout/dialog_fragment_blind_0".equals(tag)) {
          return new TopLogoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_blind is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTBROADINFO: {
        if ("layout/dialog_fragment_broad_info_0".equals(tag)) {
          return new LiveBroadcastInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_broad_info is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTCHATBAN: {
        if ("layout/dialog_fragment_chat_ban_0".equals(tag)) {
          return new ChatBlindBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_chat_ban is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTCHATBLIND: {
        if ("layout/dialog_fragment_chat_blind_0".equals(tag)) {
          return new ChatBlindBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_chat_blind is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTCLOSE: {
        if ("layout/dialog_fragment_close_0".equals(tag)) {
          return new StreamEndBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_close is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTCOMMON: {
        if ("layout/dialog_fragment_common_0".equals(tag)) {
          return new MessageDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_common is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTLIVEBRIEFPAUSE: {
        if ("layout/dialog_fragment_live_brief_pause_0".equals(tag)) {
          return new ContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_live_brief_pause is invalid. Received: " + tag);
      }
      // PasswordDialogBinding has no Impl suffix, but like every class here it is constructed from
      // the same two arguments, the binding component and the tagged view.
      case LAYOUT_DIALOGFRAGMENTPASSWORDLIMIT: {
        if ("layout/dialog_fragment_password_limit_0".equals(tag)) {
          return new PasswordDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_password_limit is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTSEARCHVOICE: {
        if ("layout/dialog_fragment_search_voice_0".equals(tag)) {
          return new VoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_search_voice is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTSORT: {
        if ("layout/dialog_fragment_sort_0".equals(tag)) {
          return new SortFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_sort is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTSTARBALLOON: {
        if ("layout/dialog_fragment_star_balloon_0".equals(tag)) {
          return new StarBalloonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_star_balloon is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTESPORTS: {
        if ("layout/fragment_esports_0".equals(tag)) {
          return new EsportsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_esports is invalid. Received: " + tag);
      }
      // Only the string tag decides validity. internalId has already chosen the case, so a tag
      // that belongs to another known layout still throws here and is not redirected to that
      // layout's case.
      case LAYOUT_FRAGMENTESPORTSVIDEOLIST: {
        if ("layout/fragment_esports_video_list_0".equals(tag)) {
          return new VodSeasonListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_esports_video_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFAN: {
        if ("layout/fragment_fan_0".equals(tag)) {
          return new FanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fan is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFAVORITE: {
        if ("layout/fragment_favorite_0".equals(tag)) {
          return new FragmentFavoriteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFAVORITEEMPTY: {
        if ("layout/fragment_favorite_empty_0".equals(tag)) {
          return new FavoriteEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite_empty is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLIVE: {
        if ("layout/fragment_live_0".equals(tag)) {
          return new LiveCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLIVECONTENTSLIST: {
        if ("layout/fragment_live_contents_list_0".equals(tag)) {
          return new LiveContentsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_contents_list is invalid. Received: " + tag);
      }
      // fragment_login and fragment_logout are separate layouts with separate tags, so a view
      // inflated from one never passes the other's check.
      case LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLOGOUT: {
        if ("layout/fragment_logout_0".equals(tag)) {
          return new UserProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logout is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMY: {
        if ("layout/fragment_my_0".equals(tag)) {
          return new MyPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRECENTLY: {
        if ("layout/fragment_recently_0".equals(tag)) {
          return new RecentlyWatchedFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recently is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new SearchBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSEARCHRECOMMENDATIONLIST: {
        if ("layout/fragment_search_recommendation_list_0".equals(tag)) {
          return new SearchResultsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_recommendation_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSEARCHVIDEOLIST: {
        if ("layout/fragment_search_video_list_0".equals(tag)) {
          return new VodLiveListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_video_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGAPPINFO: {
        if ("layout/fragment_setting_app_info_0".equals(tag)) {
          return new AppVersionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_app_info is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGCUSTOMERCENTER: {
        if ("layout/fragment_setting_customer_center_0".equals(tag)) {
          return new RelativeRootBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_customer_center is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGLANGUAGE: {
        if ("layout/fragment_setting_language_0".equals(tag)) {
          return new LanguageSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_language is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGMOBILEAPP: {
        if ("layout/fragment_setting_mobile_app_0".equals(tag)) {
          return new EmptyLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_mobile_app is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGOPENSOURCE: {
        if ("layout/fragment_setting_open_source_0".equals(tag)) {
          return new OpenSourceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_open_source is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGSEARCHHISTORYDELETION: {
        if ("layout/fragment_setting_search_history_deletion_0".equals(tag)) {
          return new SearchHistoryDeletionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_search_history_deletion is invalid. Received: " + tag);
      }
      // fragment_setting_terms and fragment_settings differ only after "setting", so their tags
      // are distinct strings and each case accepts only its own.
      case LAYOUT_FRAGMENTSETTINGTERMS: {
        if ("layout/fragment_setting_terms_0".equals(tag)) {
          return new RelativeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_terms is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSUBSCRIBE: {
        if ("layout/fragment_subscribe_0".equals(tag)) {
          return new SubscribeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscribe is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTVOD: {
        if ("layout/fragment_vod_0".equals(tag)) {
          return new VodMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vod is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTVODCATEGORY: {
        if ("layout/fragment_vod_category_0".equals(tag)) {
          return new VodCategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vod_category is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTVODCATEGORYVIDEOLIST: {
        if ("layout/fragment_vod_category_video_list_0".equals(tag)) {
          return new SortBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vod_category_video_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTVODFAVORITE: {
        if ("layout/fragment_vod_favorite_0".equals(tag)) {
          return new LoginVodBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vod_favorite is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTVODHOME: {
        if ("layout/fragment_vod_home_0".equals(tag)) {
          return new RecyclerLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vod_home is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTVODLIBRARY: {
        if ("layout/fragment_vod_library_0".equals(tag)) {
          return new FragmentVodHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vod_library is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTVODLIBRARYRECENTLY: {
        if ("layout/fragment_vod_library_recently_0".equals(tag)) {
          return new VodSortBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vod_library_recently is invalid. Received: " + tag);
      }
      // Last case of the first block, id 50. Ids 51 and up never arrive here, because
      // getDataBinder routes them to internalGetViewDataBinding1.
      case LAYOUT_FRAGMENTVODLIBRARYUP: {
        if ("layout/fragment_vod_library_up_0".equals(tag)) {
          return new VodSortBindingImplB(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vod_library_up is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1 to 50, which getDataBinder never passes to this method. In
    // practice every call therefore ends in a return or a throw inside the switch.
    return null;
  }

  /**
   * Follows the same pattern as internalGetViewDataBinding0 for internal ids 51 to 80: check the
   * tag string of the layout chosen by internalId, then construct a new binding or throw
   * IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first id of this block; its tag check and error message take the same form as
      // every other case.
      case LAYOUT_FRAGMENTVODLIBRARYWATCHLATER: {
        if ("layout/fragment_vod_library_watch_later_0".equals(tag)) {
          return new VodListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vod_library_watch_later is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTVODPOPULAR: {
        if ("layout/fragment_vod_popular_0".equals(tag)) {
          return new SortListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vod_popular is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSORTRECYCLER: {
        if ("layout/item_sort_recycler_0".equals(tag)) {
          return new SortRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sort_recycler is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTITLERECYCLER: {
        if ("layout/item_title_recycler_0".equals(tag)) {
          return new ItemTitleRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_title_recycler is invalid. Received: " + tag);
      }
      case LAYOUT_ROWBJ: {
        if ("layout/row_bj_0".equals(tag)) {
          return new BjRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_bj is invalid. Received: " + tag);
      }
      // The six row_chatting_ layouts, ids 56 to 61, each have their own binding class and tag. A
      // chat row passes here only if it was inflated from the layout whose id is given, so the tag
      // matches that case.
      case LAYOUT_ROWCHATTINGITEMBALLOONTEXT: {
        if ("layout/row_chatting_item_balloon_text_0".equals(tag)) {
          return new ChatBalloonTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_chatting_item_balloon_text is invalid. Received: " + tag);
      }
      case LAYOUT_ROWCHATTINGITEMBALLOONVODTEXT: {
        if ("layout/row_chatting_item_balloon_vod_text_0".equals(tag)) {
          return new BalloonTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_chatting_item_balloon_vod_text is invalid. Received: " + tag);
      }
      case LAYOUT_ROWCHATTINGITEMCHAT: {
        if ("layout/row_chatting_item_chat_0".equals(tag)) {
          return new ChattingMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_chatting_item_chat is invalid. Received: " + tag);
      }
      case LAYOUT_ROWCHATTINGITEMENTERTEXT: {
        if ("layout/row_chatting_item_enter_text_0".equals(tag)) {
          return new ChattingEnterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_chatting_item_enter_text is invalid. Received: " + tag);
      }
      case LAYOUT_ROWCHATTINGITEMNOTIFY: {
        if ("layout/row_chatting_item_notify_0".equals(tag)) {
          return new ChattingItemNotifyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_chatting_item_notify is invalid. Received: " + tag);
      }
      case LAYOUT_ROWCHATTINGITEMOGQ: {
        if ("layout/row_chatting_item_ogq_0".equals(tag)) {
          return new RowChattingItemOgqBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_chatting_item_ogq is invalid. Received: " + tag);
      }
      case LAYOUT_ROWESPORTSNAME: {
        if ("layout/row_esports_name_0".equals(tag)) {
          return new RowEsportsNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_esports_name is invalid. Received: " + tag);
      }
      // row_esports_video_list is built as VodItemBinding, and row_vod_library_list further down
      // as VodItemPlayIconBinding. Each check still depends on its own layout's tag.
      case LAYOUT_ROWESPORTSVIDEOLIST: {
        if ("layout/row_esports_video_list_0".equals(tag)) {
          return new VodItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_esports_video_list is invalid. Received: " + tag);
      }
      case LAYOUT_ROWLIVECONTENTLISTNAME: {
        if ("layout/row_live_content_list_name_0".equals(tag)) {
          return new RowLiveContentListNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_live_content_list_name is invalid. Received: " + tag);
      }
      // row_live_list, id 65, is built as VideoItemBindingImpl. row_search_live_list has its own
      // case below with a different tag, so the two row layouts are never interchangeable here.
      case LAYOUT_ROWLIVELIST: {
        if ("layout/row_live_list_0".equals(tag)) {
          return new VideoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_live_list is invalid. Received: " + tag);
      }
      case LAYOUT_ROWMORE: {
        if ("layout/row_more_0".equals(tag)) {
          return new RowMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_more is invalid. Received: " + tag);
      }
      case LAYOUT_ROWPLAYERRECOMMENDATIONLIST: {
        if ("layout/row_player_recommendation_list_0".equals(tag)) {
          return new RecommendationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_player_recommendation_list is invalid. Received: " + tag);
      }
      case LAYOUT_ROWSEARCHLIVELIST: {
        if ("layout/row_search_live_list_0".equals(tag)) {
          return new SearchLiveRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_search_live_list is invalid. Received: " + tag);
      }
      case LAYOUT_ROWSEARCHRECOMMENDATIONLIST: {
        if ("layout/row_search_recommendation_list_0".equals(tag)) {
          return new SearchRecommendationItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_search_recommendation_list is invalid. Received: " + tag);
      }
      case LAYOUT_ROWSEARCHVODLIST: {
        if ("layout/row_search_vod_list_0".equals(tag)) {
          return new SearchVodItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_search_vod_list is invalid. Received: " + tag);
      }
      case LAYOUT_ROWSHORTCHATTINGITEMTEXT: {
        if ("layout/row_short_chatting_item_text_0".equals(tag)) {
          return new ShortChattingItemTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_short_chatting_item_text is invalid. Received: " + tag);
      }
      case LAYOUT_ROWVODCATEGORYNAME: {
        if ("layout/row_vod_category_name_0".equals(tag)) {
          return new NameFontBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_vod_category_name is invalid. Received: " + tag);
      }
      case LAYOUT_ROWVODCATEGORYVIDEOLIST: {
        if ("layout/row_vod_category_video_list_0".equals(tag)) {
          return new RowVodFavoriteListBaseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_vod_category_video_list is invalid. Received: " + tag);
      }
      // Ids 73 and 74 both use binding classes whose names start with RowVodFavoriteList, but they
      // are separate classes, each bound to its own layout tag.
      case LAYOUT_ROWVODFAVORITELIST: {
        if ("layout/row_vod_favorite_list_0".equals(tag)) {
          return new RowVodFavoriteListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_vod_favorite_list is invalid. Received: " + tag);
      }
      case LAYOUT_ROWVODHOMELIST: {
        if ("layout/row_vod_home_list_0".equals(tag)) {
          return new RowVodHomeListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_vod_home_list is invalid. Received: " + tag);
      }
      case LAYOUT_ROWVODLIBRARYLIST: {
        if ("layout/row_vod_library_list_0".equals(tag)) {
          return new VodItemPlayIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_vod_library_list is invalid. Received: " + tag);
      }
      case LAYOUT_ROWVODPOPULARLIST: {
        if ("layout/row_vod_popular_list_0".equals(tag)) {
          return new RowVodPopularListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_vod_popular_list is invalid. Received: " + tag);
      }
      case LAYOUT_STARBALLOONITEM: {
        if ("layout/star_balloon_item_0".equals(tag)) {
          return new StarBalloonItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for star_balloon_item is invalid. Received: " + tag);
      }
      // view_player_control, id 79, gets PlayerLayoutBinding. As in every case, the binding wraps
      // the same view whose tag was just checked.
      case LAYOUT_VIEWPLAYERCONTROL: {
        if ("layout/view_player_control_0".equals(tag)) {
          return new PlayerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_player_control is invalid. Received: " + tag);
      }
      // Id 80, the highest internal id and the last case of the second block.
      case LAYOUT_VIEWSEARCHQUICKWORDS: {
        if ("layout/view_search_quick_words_0".equals(tag)) {
          return new QuickWordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_quick_words is invalid. Received: " + tag);
      }
    }
    // As in the first block, only ids outside 51 to 80 reach this point, and getDataBinder never
    // sends those here.
    return null;
  }

  /**
   * Entry point for a single root view. Worked path: a resource id that maps to internal id 66
   * passes the > 0 test, the tag is present, (66 - 1) / 50 = 1 selects
   * internalGetViewDataBinding1, and that case checks for "layout/row_more_0" and returns a new
   * RowMoreBindingImpl. An unknown layout id returns null before the view is touched.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // get returns 0 for any resource id not put in the static block, which is why internal ids
    // start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so views from layouts outside this table
      // never need one. view itself must be non-null, or getTag throws NullPointerException.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error, since returning null here
      // could not be told apart from the unknown-layout result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50 ids, one lookup method per block.
      switch((localizedLayoutId - 1) / 50) {
        // Quotient 0 covers internal ids 1 to 50: id 1 gives 0 / 50 = 0, and id 50 gives 49 / 50 =
        // 0.
        case  0:
        return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        // Quotient 1 covers ids 51 to 100, of which only 51 to 80 are in use; for example, id 80
        // gives 79 / 50 = 1.
        case  1:
        return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Returned for unknown layout ids. No quotient above 1 can occur while the highest internal id
    // is 80, so the switch never falls through for a known layout.
    return null;
  }

  /**
   * Overload that takes several root views. No binding is built here for any of this mapper's
   * layouts: for a known layout it only requires the first view to have a tag, and then returns
   * null just as it does for an unknown one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id, using the same "layout/<name>_0"
   * strings the switch cases compare against. For example, "layout/row_more_0" returns
   * R.layout.row_more, while a tag not in the table, such as "layout/row_more_1", returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Reading InnerLayoutIdLookup.sKeys is the first use of that nested class, which runs its
    // static block and fills the map. A null tag skips the lookup, so that call does not
    // initialize the class.
    Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is present, which avoids a NullPointerException for
    // unknown tags. 0 serves as the "not found" result because no valid resource id is 0.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The app binds no variables, so the only BR id is 0, "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, 1 or -1 returns null; there is no table behind this, only a single comparison
    // with 0.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Kept in a nested class so that the 80-entry string map is built only when getLayoutId first
   * needs it, since Java initializes a class on first access to one of its non-constant static
   * fields. getDataBinder never touches this class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With capacity 80, HashMap rounds its table up to 128 buckets, which gives a resize threshold
     * of 96 at the default load factor of 0.75, so all 80 puts fit without a resize. Each key
     * appears once, and a repeated key would silently replace the earlier layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(80);

    static {
      // Keys must match the tag literals in the switch cases exactly, including the "layout/"
      // prefix and the "_0" suffix, so that getLayoutId and getDataBinder agree on which tag
      // belongs to which layout.
      sKeys.put("layout/activity_intro_0", kr.co.pelvanex.atv.R.layout.activity_intro);
      sKeys.put("layout/activity_live_video_0", kr.co.pelvanex.atv.R.layout.activity_live_video);
      sKeys.put("layout/activity_login_0", kr.co.pelvanex.atv.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", kr.co.pelvanex.atv.R.layout.activity_main);
      sKeys.put("layout/activity_video_0", kr.co.pelvanex.atv.R.layout.activity_video);
      sKeys.put("layout/activity_vod_video_0", kr.co.pelvanex.atv.R.layout.activity_vod_video);
      sKeys.put("layout/dialog_fragment_age_limit_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_age_limit);
      sKeys.put("layout/dialog_fragment_blind_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_blind);
      sKeys.put("layout/dialog_fragment_broad_info_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_broad_info);
      sKeys.put("layout/dialog_fragment_chat_ban_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_chat_ban);
      sKeys.put("layout/dialog_fragment_chat_blind_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_chat_blind);
      sKeys.put("layout/dialog_fragment_close_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_close);
      sKeys.put("layout/dialog_fragment_common_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_common);
      sKeys.put("layout/dialog_fragment_live_brief_pause_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_live_brief_pause);
      sKeys.put("layout/dialog_fragment_password_limit_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_password_limit);
      sKeys.put("layout/dialog_fragment_search_voice_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_search_voice);
      sKeys.put("layout/dialog_fragment_sort_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_sort);
      sKeys.put("layout/dialog_fragment_star_balloon_0", kr.co.pelvanex.atv.R.layout.dialog_fragment_star_balloon);
      sKeys.put("layout/fragment_esports_0", kr.co.pelvanex.atv.R.layout.fragment_esports);
      sKeys.put("layout/fragment_esports_video_list_0", kr.co.pelvanex.atv.R.layout.fragment_esports_video_list);
      sKeys.put("layout/fragment_fan_0", kr.co.pelvanex.atv.R.layout.fragment_fan);
      sKeys.put("layout/fragment_favorite_0", kr.co.pelvanex.atv.R.layout.fragment_favorite);
      sKeys.put("layout/fragment_favorite_empty_0", kr.co.pelvanex.atv.R.layout.fragment_favorite_empty);
      sKeys.put("layout/fragment_home_0", kr.co.pelvanex.atv.R.layout.fragment_home);
      sKeys.put("layout/fragment_live_0", kr.co.pelvanex.atv.R.layout.fragment_live);
      sKeys.put("layout/fragment_live_contents_list_0", kr.co.pelvanex.atv.R.layout.fragment_live_contents_list);
      sKeys.put("layout/fragment_login_0", kr.co.pelvanex.atv.R.layout.fragment_login);
      sKeys.put("layout/fragment_logout_0", kr.co.pelvanex.atv.R.layout.fragment_logout);
      sKeys.put("layout/fragment_my_0", kr.co.pelvanex.atv.R.layout.fragment_my);
      sKeys.put("layout/fragment_recently_0", kr.co.pelvanex.atv.R.layout.fragment_recently);
      sKeys.put("layout/fragment_search_0", kr.co.pelvanex.atv.R.layout.fragment_search);
      sKeys.put("layout/fragment_search_recommendation_list_0", kr.co.pelvanex.atv.R.layout.fragment_search_recommendation_list);
      sKeys.put("layout/fragment_search_video_list_0", kr.co.pelvanex.atv.R.layout.fragment_search_video_list);
      sKeys.put("layout/fragment_setting_app_info_0", kr.co.pelvanex.atv.R.layout.fragment_setting_app_info);
      sKeys.put("layout/fragment_setting_customer_center_0", kr.co.pelvanex.atv.R.layout.fragment_setting_customer_center);
      sKeys.put("layout/fragment_setting_language_0", kr.co.pelvanex.atv.R.layout.fragment_setting_language);
      sKeys.put("layout/fragment_setting_mobile_app_0", kr.co.pelvanex.atv.R.layout.fragment_setting_mobile_app);
      sKeys.put("layout/fragment_setting_open_source_0", kr.co.pelvanex.atv.R.layout.fragment_setting_open_source);
      sKeys.put("layout/fragment_setting_search_history_deletion_0", kr.co.pelvanex.atv.R.layout.fragment_setting_search_history_deletion);
      sKeys.put("layout/fragment_setting_terms_0", kr.co.pelvanex.atv.R.layout.fragment_setting_terms);
      sKeys.put("layout/fragment_settings_0", kr.co.pelvanex.atv.R.layout.fragment_settings);
      sKeys.put("layout/fragment_subscribe_0", kr.co.pelvanex.atv.R.layout.fragment_subscribe);
      sKeys.put("layout/fragment_vod_0", kr.co.pelvanex.atv.R.layout.fragment_vod);
      sKeys.put("layout/fragment_vod_category_0", kr.co.pelvanex.atv.R.layout.fragment_vod_category);
      sKeys.put("layout/fragment_vod_category_video_list_0", kr.co.pelvanex.atv.R.layout.fragment_vod_category_video_list);
      sKeys.put("layout/fragment_vod_favorite_0", kr.co.pelvanex.atv.R.layout.fragment_vod_favorite);
      sKeys.put("layout/fragment_vod_home_0", kr.co.pelvanex.atv.R.layout.fragment_vod_home);
      sKeys.put("layout/fragment_vod_library_0", kr.co.pelvanex.atv.R.layout.fragment_vod_library);
      sKeys.put("layout/fragment_vod_library_recently_0", kr.co.pelvanex.atv.R.layout.fragment_vod_library_recently);
      sKeys.put("layout/fragment_vod_library_up_0", kr.co.pelvanex.atv.R.layout.fragment_vod_library_up);
      sKeys.put("layout/fragment_vod_library_watch_later_0", kr.co.pelvanex.atv.R.layout.fragment_vod_library_watch_later);
      sKeys.put("layout/fragment_vod_popular_0", kr.co.pelvanex.atv.R.layout.fragment_vod_popular);
      sKeys.put("layout/item_sort_recycler_0", kr.co.pelvanex.atv.R.layout.item_sort_recycler);
      sKeys.put("layout/item_title_recycler_0", kr.co.pelvanex.atv.R.layout.item_title_recycler);
      sKeys.put("layout/row_bj_0", kr.co.pelvanex.atv.R.layout.row_bj);
      sKeys.put("layout/row_chatting_item_balloon_text_0", kr.co.pelvanex.atv.R.layout.row_chatting_item_balloon_text);
      sKeys.put("layout/row_chatting_item_balloon_vod_text_0", kr.co.pelvanex.atv.R.layout.row_chatting_item_balloon_vod_text);
      sKeys.put("layout/row_chatting_item_chat_0", kr.co.pelvanex.atv.R.layout.row_chatting_item_chat);
      sKeys.put("layout/row_chatting_item_enter_text_0", kr.co.pelvanex.atv.R.layout.row_chatting_item_enter_text);
      sKeys.put("layout/row_chatting_item_notify_0", kr.co.pelvanex.atv.R.layout.row_chatting_item_notify);
      sKeys.put("layout/row_chatting_item_ogq_0", kr.co.pelvanex.atv.R.layout.row_chatting_item_ogq);
      sKeys.put("layout/row_esports_name_0", kr.co.pelvanex.atv.R.layout.row_esports_name);
      sKeys.put("layout/row_esports_video_list_0", kr.co.pelvanex.atv.R.layout.row_esports_video_list);
      sKeys.put("layout/row_live_content_list_name_0", kr.co.pelvanex.atv.R.layout.row_live_content_list_name);
      sKeys.put("layout/row_live_list_0", kr.co.pelvanex.atv.R.layout.row_live_list);
      sKeys.put("layout/row_more_0", kr.co.pelvanex.atv.R.layout.row_more);
      sKeys.put("layout/row_player_recommendation_list_0", kr.co.pelvanex.atv.R.layout.row_player_recommendation_list);
      sKeys.put("layout/row_search_live_list_0", kr.co.pelvanex.atv.R.layout.row_search_live_list);
      sKeys.put("layout/row_search_recommendation_list_0", kr.co.pelvanex.atv.R.layout.row_search_recommendation_list);
      sKeys.put("layout/row_search_vod_list_0", kr.co.pelvanex.atv.R.layout.row_search_vod_list);
      sKeys.put("layout/row_short_chatting_item_text_0", kr.co.pelvanex.atv.R.layout.row_short_chatting_item_text);
      sKeys.put("layout/row_vod_category_name_0", kr.co.pelvanex.atv.R.layout.row_vod_category_name);
      sKeys.put("layout/row_vod_category_video_list_0", kr.co.pelvanex.atv.R.layout.row_vod_category_video_list);
      sKeys.put("layout/row_vod_favorite_list_0", kr.co.pelvanex.atv.R.layout.row_vod_favorite_list);
      sKeys.put("layout/row_vod_home_list_0", kr.co.pelvanex.atv.R.layout.row_vod_home_list);
      sKeys.put("layout/row_vod_library_list_0", kr.co.pelvanex.atv.R.layout.row_vod_library_list);
      sKeys.put("layout/row_vod_popular_list_0", kr.co.pelvanex.atv.R.layout.row_vod_popular_list);
      sKeys.put("layout/star_balloon_item_0", kr.co.pelvanex.atv.R.layout.star_balloon_item);
      sKeys.put("layout/view_player_control_0", kr.co.pelvanex.atv.R.layout.view_player_control);
      // Last of the 80 keys, the counterpart of internal id 80 in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_search_quick_words_0", kr.co.pelvanex.atv.R.layout.view_search_quick_words);
    }
  }
}
