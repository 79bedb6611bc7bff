/*
 * Abstract holder for a VOD category video row, exposing fourteen views as final fields. They are
 * text views for the title, subtitle, duration, view count and channel name, thumbnail and icon
 * images, a progress bar, two containers and four plain views. The constructor stores each
 * argument once. The static inflate methods build the row from
 * R.layout.row_vod_category_video_list through ViewDataBinding.inflateInternal and cast the result
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class VodCategoryVideoItemBinding extends ViewDataBinding {

    protected VodCategoryVideoItemBinding(Object bindingComponent, View root, int localFieldCount
                , android.widget.TextView titleText
                , View dividerView
                , RelativeLayout thumbnailContainer
                , View badgeView
                , android.widget.TextView durationText
                , android.widget.ProgressBar loadingProgress
                , android.widget.TextView viewCountText
                , View overlayView
                , ImageView thumbnailImage
                , android.widget.TextView channelNameText
                , RelativeLayout infoContainer
                , View separatorView
                , android.widget.TextView subtitleText
                , ImageView iconImage
                ) {
        // The fields are final, so all of them must be assigned here; a subclass passes the views
        // it looked up in the same order as the parameters.
        super(bindingComponent, root, localFieldCount);
            this.titleText = titleText;
            this.dividerView = dividerView;
            this.thumbnailContainer = thumbnailContainer;
            this.badgeView = badgeView;
            this.durationText = durationText;
            this.loadingProgress = loadingProgress;
            this.viewCountText = viewCountText;
            this.overlayView = overlayView;
            this.thumbnailImage = thumbnailImage;
            this.channelNameText = channelNameText;
            this.infoContainer = infoContainer;
            this.separatorView = separatorView;
            this.subtitleText = subtitleText;
            this.iconImage = iconImage;
    }

    public final android.widget.TextView titleText;
    public final View dividerView;
    public final RelativeLayout thumbnailContainer;
    public final View badgeView;
    public final android.widget.TextView durationText;
    public final android.widget.ProgressBar loadingProgress;
    public final android.widget.TextView viewCountText;
    public final View overlayView;
    public final android.widget.ImageView thumbnailImage;
    public final android.widget.TextView channelNameText;
    public final RelativeLayout infoContainer;
    public final View separatorView;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView iconImage;
    /**
     * Uses DataBindingUtil.getDefaultComponent() as the component; with attachToRoot true the row
     * is added to root, and with false root only supplies layout parameters.
     */
    public static VodCategoryVideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VodCategoryVideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal creates the binding for row_vod_category_video_list; the cast throws
        // ClassCastException if that binding is not a VodCategoryVideoItemBinding.
        return (VodCategoryVideoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_vod_category_video_list, root, attachToRoot, component);
    }
}
