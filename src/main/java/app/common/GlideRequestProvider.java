/*
 * Returns Glide's RequestManager bound to the given context's lifecycle.
 */
package app.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideRequestProvider {
    public static RequestManager requestManager(Context context) {
        return Glide.with(context);
    }
}
