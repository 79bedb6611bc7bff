/*
 * Base binding for a settings screen with seven entries: delete search history, language, mobile
 * app, terms, customer center, open source and app info. Each entry is exposed through three
 * public final references: a RelativeLayout container and two TextViews named for a regular and a
 * bold font. A concrete subclass resolves the views and passes them by position to the protected
 * constructor. That constructor hands the component, root and field count to ViewDataBinding and
 * then stores the 21 references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
        /**
         * Fields are grouped per entry in alphabetical order of entry name. Each group is
         * container, then bold text, then regular text, and the constructor parameters follow the
         * same pattern.
         */
        public final android.widget.RelativeLayout appInfo;
        public final android.widget.TextView appInfoBoldFont;
        public final android.widget.TextView appInfoRegularFont;
        public final android.widget.RelativeLayout customerCenter;
        public final android.widget.TextView customerCenterBoldFont;
        public final android.widget.TextView customerCenterRegularFont;
        public final android.widget.RelativeLayout deleteSearchHistory;
        public final android.widget.TextView deleteSearchHistoryBoldFont;
        public final android.widget.TextView deleteSearchHistoryRegularFont;
        public final android.widget.RelativeLayout language;
        public final android.widget.TextView languageBoldFont;
        public final android.widget.TextView languageRegularFont;
        public final android.widget.RelativeLayout mobileApp;
        public final android.widget.TextView mobileAppBoldFont;
        public final android.widget.TextView mobileAppRegularFont;
        public final android.widget.RelativeLayout openSource;
        public final android.widget.TextView openSourceBoldFont;
        public final android.widget.TextView openSourceRegularFont;
        public final android.widget.RelativeLayout terms;
        public final android.widget.TextView termsBoldFont;
        public final android.widget.TextView termsRegularFont;
    /**
     * Every text parameter is a TextView, so the compiler cannot catch a swap such as
     * appInfoBoldFont for appInfoRegularFont. The subclass has to keep the bold-then-regular order
     * within each group.
     */
    protected AbstractSettingsBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout appInfo
        , android.widget.TextView appInfoBoldFont
        , android.widget.TextView appInfoRegularFont
        , android.widget.RelativeLayout customerCenter
        , android.widget.TextView customerCenterBoldFont
        , android.widget.TextView customerCenterRegularFont
        , android.widget.RelativeLayout deleteSearchHistory
        , android.widget.TextView deleteSearchHistoryBoldFont
        , android.widget.TextView deleteSearchHistoryRegularFont
        , android.widget.RelativeLayout language
        , android.widget.TextView languageBoldFont
        , android.widget.TextView languageRegularFont
        , android.widget.RelativeLayout mobileApp
        , android.widget.TextView mobileAppBoldFont
        , android.widget.TextView mobileAppRegularFont
        , android.widget.RelativeLayout openSource
        , android.widget.TextView openSourceBoldFont
        , android.widget.TextView openSourceRegularFont
        , android.widget.FrameLayout settingsView
        , android.widget.RelativeLayout terms
        , android.widget.TextView termsBoldFont
        , android.widget.TextView termsRegularFont
    ) {
        // Java requires the super call to come first, so ViewDataBinding already holds the root
        // and binding component when the view references below are assigned.
        super(bindingComponent, root, localFieldCount);
        this.appInfo = appInfo;
        this.appInfoBoldFont = appInfoBoldFont;
        this.appInfoRegularFont = appInfoRegularFont;
        this.customerCenter = customerCenter;
        this.customerCenterBoldFont = customerCenterBoldFont;
        this.customerCenterRegularFont = customerCenterRegularFont;
        this.deleteSearchHistory = deleteSearchHistory;
        this.deleteSearchHistoryBoldFont = deleteSearchHistoryBoldFont;
        this.deleteSearchHistoryRegularFont = deleteSearchHistoryRegularFont;
        this.language = language;
        this.languageBoldFont = languageBoldFont;
        this.languageRegularFont = languageRegularFont;
        this.mobileApp = mobileApp;
        this.mobileAppBoldFont = mobileAppBoldFont;
        this.mobileAppRegularFont = mobileAppRegularFont;
        this.openSource = openSource;
        this.openSourceBoldFont = openSourceBoldFont;
        this.openSourceRegularFont = openSourceRegularFont;
        // The terms group is assigned last because it sorts last alphabetically. The order of
        // these assignments does not affect behaviour, since each one only stores a reference.
        this.terms = terms;
        this.termsBoldFont = termsBoldFont;
        this.termsRegularFont = termsRegularFont;
    }
}
