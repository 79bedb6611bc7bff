/*
 * Base binding for a player control layout made of text views, rows, image buttons, two lists, a
 * scroll view, a seek bar and an ExoPlayer DefaultTimeBar. Of all the views the constructor
 * receives, it stores only the RelativeLayout, as root. None of the other arguments are kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public abstract class PlayerControlBinding extends ViewDataBinding {
    public final RelativeLayout root;

    protected PlayerControlBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, LinearLayout linearLayout, RecyclerView recyclerView, View view, LinearLayout linearLayout2, TextView textView2, TextView textView3, LinearLayout linearLayout3, ImageView imageView, TextView textView4, LinearLayout linearLayout4, TextView textView5, DefaultTimeBar defaultTimeBar, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, ImageView imageView4, LinearLayout linearLayout9, ImageView imageView5, LinearLayout linearLayout10, ImageView imageView6, LinearLayout linearLayout11, LinearLayout linearLayout12, TextView textView6, LinearLayout linearLayout13, ImageView imageView7, TextView textView7, TextView textView8, ImageView imageView8, LinearLayout linearLayout14, RelativeLayout relativeLayout, LinearLayout linearLayout15, TextView textView9, LinearLayout linearLayout16, TextView textView10, LinearLayout linearLayout17, ImageView imageView9, TextView textView11, TextView textView12, ImageView imageView10, LinearLayout linearLayout18, View view2, View view3, TextView textView13, RecyclerView recyclerView2, ImageView imageView11, ImageView imageView12, ScrollView scrollView, SeekBar seekBar, LinearLayout linearLayout19, LinearLayout linearLayout20, TextView textView14, TextView textView15, TextView textView16, TextView textView17, LinearLayout linearLayout21) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stores the RelativeLayout argument, which is separate from _root, the view passed to the
        // superclass.
        this.root = relativeLayout;
    }
}
