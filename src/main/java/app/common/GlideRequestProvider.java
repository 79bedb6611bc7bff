package app.common;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideRequestProvider {
    /**
     * The cast succeeds only when Glide is set up to return GlideRequestManager; otherwise it
     * throws ClassCastException.
     */
    public static GlideRequestManager requestManager(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}
