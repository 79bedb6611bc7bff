/*
 * Holds process-wide app state: onCreate publishes the instance, starts Firebase and installs a
 * default font for all inflated views. getInstance throws before onCreate has run and after
 * onTerminate has cleared it. The gift data map is stored per instance, but the two string lists
 * sit in static fields, so every setter call replaces the same shared list. The balloon-file and
 * subscription-effect getters only return those two lists.
 */
package kr.co.pelvanex.atv;

import android.app.Application;
import android.content.Context;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.pelvanex.atv.model.GiftData;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;

public class PelvaNexApplication extends Application {

    /**
     * volatile so that a thread calling getInstance sees the reference that onCreate assigns on
     * the main thread.
     */
    private static volatile PelvaNexApplication instance = null;
    private HashMap<String, HashMap<Integer, GiftData>> giftDataMap;
    private static ArrayList<String> searchHistory;
    private static ArrayList<String> recentKeywords;

    public static PelvaNexApplication getInstance() {
        if (instance == null)
            throw new IllegalStateException("this application does not inherit getCommunityApplicationContext");
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext because this runs before onCreate, so classes in the
        // secondary dex files can be loaded by the time onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        initFonts();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }

    private void initFonts() {
        // The Calligraphy interceptor gives each inflated text view NotoSansKR-Regular unless the
        // view sets its own path through the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("NotoSansKR-Regular.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build()
        );
    }

    public HashMap<String, HashMap<Integer, GiftData>> getGiftDataMap() {
        return giftDataMap;
    }

    public void setGiftDataMap(HashMap<String, HashMap<Integer, GiftData>> giftDataMap) {
        this.giftDataMap = giftDataMap;
    }

    public ArrayList<String> getSearchHistory() {
        return searchHistory;
    }

    public void setSearchHistory(ArrayList<String> searchHistory) {
        PelvaNexApplication.searchHistory = searchHistory;
    }

    /**
     * The balloon codes GiftManager stores with setSearchHistory.
     */
    public ArrayList<String> getBalloonFileNames() {
        return getSearchHistory();
    }


    public ArrayList<String> getRecentKeywords() {
        return recentKeywords;
    }


    public void setRecentKeywords(ArrayList<String> recentKeywords) {
        PelvaNexApplication.recentKeywords = recentKeywords;
    }

    /**
     * The subscription codes GiftManager stores with setRecentKeywords.
     */
    public ArrayList<String> getSubscriptionEffectList() {
        return getRecentKeywords();
    }
}
