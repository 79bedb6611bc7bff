package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import b2.q_2;

public class GlideRequestManager extends RequestManager  {

    public GlideRequestManager(Glide glide, b2.l_2 lifecycle, q_2 requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> b(@NonNull Class<ResourceType> resourceClass) {
        // Every builder from this manager is created here, so the casts in e, n, s and t below
        // hold.
        return new GlideRequestBuilder<>(m, this, resourceClass, n);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> e() {
        return (GlideRequestBuilder<Bitmap>) super.e();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> n() {
        return (GlideRequestBuilder<Drawable>) super.n();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> s(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.s(model);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> t(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.t(string);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void y(@NonNull e2.i_2 toSet) {
        // Options that are not already GlideOptions are passed through a fresh GlideOptions, so
        // the stored value always has that type.
        super.y(
                toSet instanceof GlideOptions
                        ? toSet
                        : new GlideOptions().a(toSet));
    }
}
