package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views for a screen of up to ten titled lists. The first nine lists each have a matching
 * container and text field. The tenth has a list and text field but no container field.
 */
public abstract class BroadcastListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView eighthList;

  @NonNull
  public final LinearLayout eighthContainer;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final RecyclerView fifthList;

  @NonNull
  public final LinearLayout fifthContainer;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RecyclerView fourthList;

  @NonNull
  public final LinearLayout fourthContainer;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final RecyclerView ninthList;

  @NonNull
  public final LinearLayout ninthContainer;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RecyclerView seventhList;

  @NonNull
  public final LinearLayout seventhContainer;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final RecyclerView sixthList;

  @NonNull
  public final LinearLayout sixthContainer;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView tenthList;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final TextView thirdText;

  /**
   * Subclasses pass these arguments by position. The groups come in this order: lists, scroll
   * view, containers, then texts. Changing that order requires the same change at every subclass
   * call, or views end up in the wrong fields.
   */
  protected BroadcastListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loading, TextView titleText, RecyclerView firstList,
      RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList,
      RecyclerView fifthList, RecyclerView sixthList, RecyclerView seventhList,
      RecyclerView eighthList, RecyclerView ninthList, RecyclerView tenthList, ScrollView scrollView,
      LinearLayout contentContainer,
      LinearLayout firstContainer, LinearLayout secondContainer, LinearLayout thirdContainer,
      LinearLayout fourthContainer, LinearLayout fifthContainer, LinearLayout sixthContainer,
      LinearLayout seventhContainer, LinearLayout eighthContainer, LinearLayout ninthContainer,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText,
      TextView ninthText, TextView tenthText) {
    // Only the arguments assigned below are exposed as fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.fifthList = fifthList;
    this.sixthList = sixthList;
    this.seventhList = seventhList;
    this.eighthList = eighthList;
    this.ninthList = ninthList;
    this.tenthList = tenthList;
    this.scrollView = scrollView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.fifthContainer = fifthContainer;
    this.sixthContainer = sixthContainer;
    this.seventhContainer = seventhContainer;
    this.eighthContainer = eighthContainer;
    this.ninthContainer = ninthContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
  }
}
