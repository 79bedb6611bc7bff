package app.common;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import v1.m_2;

/**
 * Re-declares inherited builder methods with this class as the return type, so chained calls keep
 * the GlideRequestBuilder type. Each cast holds only while the inherited method returns this
 * builder or a copy of the same runtime class.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so builders are created through GlideRequestManager rather than directly by
     * callers.
     */
    GlideRequestBuilder(@NonNull Glide glide, RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s0(@Nullable e2.h_2<TranscodeType> targetListener) {
        // Same cast pattern as the other overrides. Unlike them, this one is not marked
        // @CheckResult.
        return (GlideRequestBuilder<TranscodeType>) super.s0(targetListener);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull e2.a_2<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> clone() {
        // Cloning keeps the runtime class, so the copy is also a GlideRequestBuilder and the cast
        // cannot fail.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> g(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.g(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> h(@NonNull o1.j_2 diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.h(diskCacheStrategy);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> i(@NonNull m_2 downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.i(downsampleStrategy);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> k(int errorId) {
        return (GlideRequestBuilder<TranscodeType>) super.k(errorId);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> l(int placeholderId) {
        return (GlideRequestBuilder<TranscodeType>) super.l(placeholderId);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> F0(@Nullable Object model) {
        // The model is nullable and is passed through unchanged.
        return (GlideRequestBuilder<TranscodeType>) super.F0(model);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> G0(@Nullable String string) {
        // Same as F0, but takes a String.
        return (GlideRequestBuilder<TranscodeType>) super.G0(string);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> T() {
        return (GlideRequestBuilder<TranscodeType>) super.T();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> U() {
        return (GlideRequestBuilder<TranscodeType>) super.U();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> V() {
        return (GlideRequestBuilder<TranscodeType>) super.V();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> W() {
        return (GlideRequestBuilder<TranscodeType>) super.W();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> X() {
        return (GlideRequestBuilder<TranscodeType>) super.X();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> b0(int width) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(width);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> c0(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> d0(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> i0(@NonNull m1.e_2<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(option, value);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> j0(@NonNull m1.c_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.j0(key);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> k0(float sizeMultiplier) {
        // Takes a float rather than an int, so fractional values pass through unrounded.
        return (GlideRequestBuilder<TranscodeType>) super.k0(sizeMultiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> l0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.l0(skipMemoryCache);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> n0(@NonNull m1.i_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.n0(transformation);
    }

    @CheckResult
    @Override
    @Deprecated
    @NonNull
    public GlideRequestBuilder<TranscodeType> q0(@NonNull m1.i_2<Bitmap>... transformations) {
        // Varargs over a generic type; callers may see an unchecked generic array warning at the
        // call site.
        return (GlideRequestBuilder<TranscodeType>) super.q0(transformations);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> r0(boolean isTransformationRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.r0(isTransformationRequired);
    }
}
