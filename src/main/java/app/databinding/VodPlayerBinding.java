/*
 * Abstract binding for the video player screen, whose constructor takes nineteen views in
 * alphabetical parameter order. They are the player, the chat lists and their container, an error
 * view and message, a short text view, the next-video group with its thumbnail, texts and icon, a
 * replay view and a loading animation. The constructor passes only the component, root and field
 * count on to ViewDataBinding, and no field holds any of these views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import kr.co.pelvanex.atv.common.AfWebpTextView;

public abstract class VodPlayerBinding extends ViewDataBinding {
    /**
     * A subclass must supply each argument in this order. Several neighbours share a type, such as
     * the two RecyclerViews or the TextViews, so a swap would still compile and cast without
     * error.
     */
    protected VodPlayerBinding(Object _internalDataBindingComponent, View _root, int _localFieldCount,
                               LinearLayout autoNextPlayContainer,
                               ImageView autoNextPlayIcon,
                               RelativeLayout autoNextVideoThumbContainer,
                               FrameLayout chattingContainer,
                               View chattingGradient,
                               ConstraintLayout clChatErrorView,
                               ImageView ivAutoNextVideoThumb,
                               LottieAnimationView loading,
                               RelativeLayout mainContainer,
                               PlayerView playerView,
                               ImageView replay,
                               RecyclerView rvChatting,
                               RecyclerView rvChattingSend,
                               AfWebpTextView shortChattingWord,
                               TextView tvAutoNextPlayTime,
                               TextView tvAutoNextVideoBjName,
                               TextView tvAutoNextVideoTitle,
                               TextView tvCancelAutoPlay,
                               AppCompatTextView tvErrorMessage) {
        super(_internalDataBindingComponent, _root, _localFieldCount);
    }
}
