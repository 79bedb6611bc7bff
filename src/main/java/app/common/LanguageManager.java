/*
 * Switches the app between Korean and English. setSystemLanguage stores the choice in
 * AppPreferences, makes it the default locale, updates the context's resources and then posts
 * CHANGE_LANGUAGE on the event bus. getLanguage2 reads the stored code back.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import app.event.EventBus;
import app.event.EventType;
import app.log.Logger;
import app.preferences.AppPreferences;

public class LanguageManager {

    private Context context;

    public LanguageManager(Context context){
        this.context = context;
    }

    private void saveLanguage(String lang) {
        AppPreferences.getInstance().setLanguage(context, lang);
    }

    public String getLanguage2() {
        return AppPreferences.getInstance().getLanguage(context);
    }

    public void setSystemLanguage(String language) {
        Logger.debug("setSystemLanguage - language : " + language);
        Locale locale;
        // Any code other than Korean's falls back to English, so "ja" becomes "en"; a null
        // language throws here.
        if (language.equals(Locale.KOREA.getLanguage()))
            locale = new Locale(Locale.KOREA.getLanguage());
        else
            locale = new Locale(Locale.US.getLanguage());

        saveLanguage(locale.getLanguage());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        EventBus.getInstance().postType(EventType.CHANGE_LANGUAGE);
    }


}
