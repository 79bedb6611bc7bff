/*
 * Holds typed references to a scrolling list screen split into numbered season sections. Each
 * section is made of a LinearLayout section, a TextView label and a RecyclerView list; a
 * ScrollView and a TextView exposed as emptyView complete the screen. The protected constructor
 * receives the views from a subclass in a fixed positional order and copies them into final
 * fields. Because of this, the order of its parameters decides which view each field points at.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BroadcastListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView season7List;

  @NonNull
  public final LinearLayout season8Section;

  @NonNull
  public final TextView season7Label;

  @NonNull
  public final RecyclerView season4List;

  @NonNull
  public final LinearLayout season5Section;

  @NonNull
  public final TextView season4Label;

  @NonNull
  public final RecyclerView season1List;

  @NonNull
  public final LinearLayout season1Section;

  @NonNull
  public final TextView season1Label;

  @NonNull
  public final RecyclerView season3List;

  @NonNull
  public final LinearLayout season4Section;

  @NonNull
  public final TextView season3Label;

  @NonNull
  public final RecyclerView season8List;

  @NonNull
  public final LinearLayout season9Section;

  @NonNull
  public final TextView season8Label;

  @NonNull
  public final RecyclerView season10List;

  @NonNull
  public final LinearLayout season2Section;

  @NonNull
  public final TextView season10Label;

  @NonNull
  public final RecyclerView season6List;

  @NonNull
  public final LinearLayout season7Section;

  @NonNull
  public final TextView season6Label;

  @NonNull
  public final RecyclerView season5List;

  @NonNull
  public final LinearLayout season6Section;

  @NonNull
  public final TextView season5Label;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView season9List;

  @NonNull
  public final TextView season9Label;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView season2List;

  @NonNull
  public final LinearLayout season3Section;

  @NonNull
  public final TextView season2Label;

  /**
   * Parameters carry ordinal names only. The pairing between each argument and a season field is
   * set by the assignments below, not by the parameter names.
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
    super(_bindingComponent, _root, _localFieldCount);
    // The view passed as titleText is exposed under the field name emptyView.
    this.emptyView = titleText;
    this.season1List = firstList;
    // Lists are assigned in the order season1, season10, season2 through season9. So the second
    // list argument becomes season10List and the third becomes season2List, and a subclass must
    // pass the views in that order.
    this.season10List = secondList;
    this.season2List = thirdList;
    this.season3List = fourthList;
    this.season4List = fifthList;
    this.season5List = sixthList;
    this.season6List = seventhList;
    this.season7List = eighthList;
    this.season8List = ninthList;
    this.season9List = tenthList;
    this.scrollView = scrollView;
    // Sections use plain numeric order instead: firstContainer goes to season1Section, and so on
    // through ninthContainer to season9Section.
    this.season1Section = firstContainer;
    this.season2Section = secondContainer;
    this.season3Section = thirdContainer;
    this.season4Section = fourthContainer;
    this.season5Section = fifthContainer;
    this.season6Section = sixthContainer;
    this.season7Section = seventhContainer;
    this.season8Section = eighthContainer;
    this.season9Section = ninthContainer;
    // Labels follow the same order as the lists, so secondText lands in season10Label and
    // thirdText in season2Label.
    this.season1Label = firstText;
    this.season10Label = secondText;
    this.season2Label = thirdText;
    this.season3Label = fourthText;
    this.season4Label = fifthText;
    this.season5Label = sixthText;
    this.season6Label = seventhText;
    this.season7Label = eighthText;
    this.season8Label = ninthText;
    this.season9Label = tenthText;
  }
}
