/*
 * Registers an app-wide Glide module whose applyOptions leaves the GlideBuilder at its default
 * settings.
 */
package kr.co.pelvanex.atv.common;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
