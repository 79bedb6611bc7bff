package app.common;

import android.graphics.Bitmap;

/**
 * Every override only narrows the return type to GlideOptions so that chained calls keep this
 * type. No behaviour is added, and each cast holds only while the parent returns an instance of
 * this class.
 */
public final class GlideOptions extends e2.i_2 {
    @Override
    public GlideOptions g(Class<?> type) {
        return (GlideOptions) super.g(type);
    }

    @Override
    public GlideOptions h(o1.j_2 value) {
        return (GlideOptions) super.h(value);
    }

    @Override
    public GlideOptions i(v1.m_2 value) {
        return (GlideOptions) super.i(value);
    }

    @Override
    public GlideOptions k(int value) {
        return (GlideOptions) super.k(value);
    }

    @Override
    public GlideOptions l(int value) {
        return (GlideOptions) super.l(value);
    }

    @Override
    public GlideOptions T() {
        return (GlideOptions) super.T();
    }

    @Override
    public GlideOptions U() {
        return (GlideOptions) super.U();
    }

    @Override
    public GlideOptions V() {
        return (GlideOptions) super.V();
    }

    @Override
    public GlideOptions X() {
        return (GlideOptions) super.X();
    }

    @Override
    public GlideOptions c0(int width, int height) {
        return (GlideOptions) super.c0(width, height);
    }

    @Override
    public GlideOptions d0(com.bumptech.glide.h_2 value) {
        return (GlideOptions) super.d0(value);
    }

    @Override
    public <Y> GlideOptions i0(m1.e_2<Y> option, Y value) {
        return (GlideOptions) super.i0(option, value);
    }

    @Override
    public GlideOptions j0(m1.c_2 value) {
        return (GlideOptions) super.j0(value);
    }

    @Override
    public GlideOptions k0(float value) {
        return (GlideOptions) super.k0(value);
    }

    @Override
    public GlideOptions l0(boolean flag) {
        return (GlideOptions) super.l0(flag);
    }

    @Override
    public GlideOptions n0(m1.i_2<Bitmap> value) {
        return (GlideOptions) super.n0(value);
    }

    @Override
    public GlideOptions r0(boolean flag) {
        return (GlideOptions) super.r0(flag);
    }

    /**
     * Merges the options of another set into this one and returns GlideOptions.
     */
    @Override
    public GlideOptions a(e2.a_2<?> other) {
        return (GlideOptions) super.a(other);
    }

    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    public GlideOptions d() {
        return (GlideOptions) super.d();
    }

    /**
     * The copy keeps the runtime class, which lets the result be cast back to GlideOptions.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }
}
