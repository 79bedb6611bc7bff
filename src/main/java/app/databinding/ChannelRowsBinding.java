/*
 * Declares final, non-null references to the views of a block of channel rows: seven numbered
 * rows, a footer row, a top divider, a rows container and five text views. The class is abstract
 * and its constructor protected, so an instance comes only from a subclass, which finds the views
 * and passes them in by position. The constructor assigns the public fields from those arguments,
 * and nothing reassigns them afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * View references for a block of channel rows: seven numbered rows, a footer row, a rows container
 * and five texts. All fields are final and assigned only in the constructor.
 */
public abstract class ChannelRowsBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final RelativeLayout fourthRow;

  @NonNull
  public final LinearLayout rowsContainer;

  @NonNull
  public final RelativeLayout fifthRow;

  @NonNull
  public final RelativeLayout sixthRow;

  @NonNull
  public final RelativeLayout seventhRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final RelativeLayout footerRow;

  /**
   * Arguments are matched by position only. There are nine RelativeLayout and eight TextView
   * parameters, so swapping two of the same type still compiles but ties a field to the wrong
   * view; for example, firstRow must stay the second view argument, right after topDivider.
   */
  protected ChannelRowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, RelativeLayout firstRow, LinearLayout headerRow, RelativeLayout secondRow,
      RelativeLayout thirdRow, RelativeLayout fourthRow, RelativeLayout spacerRow,
      FrameLayout frameContainer, LinearLayout rowsContainer, RelativeLayout fifthRow,
      RelativeLayout sixthRow, RelativeLayout seventhRow, ImageView logoImage, TextView headerText,
      TextView infoText, TextView detailText, TextView titleText, TextView captionText,
      TextView labelText, TextView subtitleText, TextView extraText, RelativeLayout footerRow) {
    // Hands the component, root view and local field count to ViewDataBinding, which sizes its
    // per-field observer storage from that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.rowsContainer = rowsContainer;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerText = headerText;
    this.detailText = detailText;
    this.extraText = extraText;
    this.footerRow = footerRow;
  }
}
