/*
 * Binds a NewAddSignActivity to its layout. The constructor resolves each required view id, casts
 * the view to the widget type the activity declares and assigns it to the activity's field. It
 * then attaches debounced click listeners to eight views, all of which forward to the activity's
 * onViewClicked. This object also keeps the clickable views so unbind can detach their listeners
 * after nulling the injected fields; unbind must run at most once, and the constructor must run
 * after the activity's layout exists.
 */
package com.calmedor.weightrecord.ui.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huantansheng.easyphotos.R;
import com.calmedor.weightrecord.ui.view.ClickFlowFlowLayout;
import com.calmedor.weightrecord.ui.view.FadingEdgeRecyclerView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.nine.NineGridView;

public class NewAddSignActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were released, and a second unbind throws.
   */
  private NewAddSignActivity target;

  /**
   * References to the eight clickable views, retained so unbind can strip their listeners; foodLl,
   * contentLl and llWeightTag exist only here because the activity has no fields for them.
   */
  private View idLeftLayoutView;

  private View nextLlView;

  private View timeLlView;

  private View durationLlView;

  private View fastAddFoodUnitLayoutView;

  private View foodLlViewFirst;

  private View contentLlView;

  private View llWeightTagView;

  public NewAddSignActivity_ViewBinding(NewAddSignActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must be set
    // before this constructor runs; a missing id then throws rather than returning null.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddSignActivity_ViewBinding(final NewAddSignActivity target, View source) {
    // Lookups run in a fixed sequence, and each one throws IllegalStateException with its
    // description on a missing id or wrong type. The first absent view therefore stops binding,
    // and fields assigned before that point stay set on the activity.
    this.target = target;

    // id_left_iv and id_left_layout resolve through the imported library R class, while the
    // remaining ids come from the app's own R, so the layout must contain views with those library
    // ids.
    target.idLeftIv = Utils.findRequiredViewAsType(source, R.id.id_left_iv, "field 'idLeftIv'", AppCompatImageView.class);
    // The found view feeds both the cast field assignment and the listener, so one lookup covers
    // the field and the click target.
    View view = Utils.findRequiredView(source, R.id.id_left_layout, "field 'idLeftLayout' and method 'onViewClicked'");
    target.idLeftLayout = Utils.castView(view, R.id.id_left_layout, "field 'idLeftLayout'", FrameLayout.class);
    idLeftLayoutView = view;
    // Debouncing drops taps that arrive before the listener re-enables after a click, so a rapid
    // double tap calls onViewClicked once. Because all eight views share that handler, it must
    // branch on the View it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.foodDetailTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.food_detail_tv, "field 'foodDetailTv'", AppCompatTextView.class);
    target.foodHintTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.food_hint_tv, "field 'foodHintTv'", AppCompatTextView.class);
    // The grid must be a NineGridView in this layout; any other class fails the cast.
    target.nineGridLayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.nine_grid_layout, "field 'nineGridLayout'", NineGridView.class);
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.next_ll, "field 'nextLl' and method 'onViewClicked'");
    target.nextLl = Utils.castView(view, com.calmedor.weightrecord.R.id.next_ll, "field 'nextLl'", RoundLinearLayout.class);
    nextLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sureTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.sure_tv, "field 'sureTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.time_ll, "field 'timeLl' and method 'onViewClicked'");
    target.timeLl = Utils.castView(view, com.calmedor.weightrecord.R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    timeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.duration_ll, "field 'durationLl' and method 'onViewClicked'");
    target.durationLl = Utils.castView(view, com.calmedor.weightrecord.R.id.duration_ll, "field 'durationLl'", LinearLayout.class);
    durationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeIconIv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.time_icon_iv, "field 'timeIconIv'", ImageView.class);
    target.timeTextTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.time_text_tv, "field 'timeTextTv'", TextView.class);
    target.timeValueTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.time_value_tv, "field 'timeValueTv'", TextView.class);
    target.durationIconIv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.duration_icon_iv, "field 'durationIconIv'", ImageView.class);
    target.durationTextTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.duration_text_tv, "field 'durationTextTv'", TextView.class);
    target.durationValueTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.duration_value_tv, "field 'durationValueTv'", TextView.class);
    target.foodTextTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.food_text_tv, "field 'foodTextTv'", TextView.class);
    target.foodAddTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.food_add_tv, "field 'foodAddTv'", TextView.class);
    target.textInputEt = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.text_input_et, "field 'textInputEt'", AppCompatEditText.class);
    target.tvWeightTagName = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.tv_weight_tag_name, "field 'tvWeightTagName'", TextView.class);
    target.tvWeightTag = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.tv_weight_tag, "field 'tvWeightTag'", TextView.class);
    target.labelFlowLayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.label_flow_layout, "field 'labelFlowLayout'", ClickFlowFlowLayout.class);
    // tagHorizontalRv and unitRv accept any RecyclerView, while foodHorizontalRv must be a
    // FadingEdgeRecyclerView. Swapping these types in the layout fails the cast at binding time.
    target.tagHorizontalRv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.tag_horizontal_rv, "field 'tagHorizontalRv'", RecyclerView.class);
    target.fastAddTagLayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.fast_add_tag_layout, "field 'fastAddTagLayout'", RelativeLayout.class);
    target.foodHorizontalRv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.food_horizontal_rv, "field 'foodHorizontalRv'", FadingEdgeRecyclerView.class);
    target.fastAddFoodLayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.fast_add_food_layout, "field 'fastAddFoodLayout'", RelativeLayout.class);
    target.leftFoodLayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.left_food_layout, "field 'leftFoodLayout'", LinearLayout.class);
    target.tagNameTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.tag_name_tv, "field 'tagNameTv'", TextView.class);
    target.itemTagLl = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.item_tag_ll, "field 'itemTagLl'", LinearLayout.class);
    target.unitRv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.unit_rv, "field 'unitRv'", RecyclerView.class);
    target.moreUnitIv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.more_unit_iv, "field 'moreUnitIv'", AppCompatImageView.class);
    // fastAddFoodUnitLayout is both an injected field and a click target, so it takes the castView
    // path and also gets a retained listener reference.
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.fast_add_food_unit_layout, "field 'fastAddFoodUnitLayout' and method 'onViewClicked'");
    target.fastAddFoodUnitLayout = Utils.castView(view, com.calmedor.weightrecord.R.id.fast_add_food_unit_layout, "field 'fastAddFoodUnitLayout'", RelativeLayout.class);
    fastAddFoodUnitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // food_ll, content_ll and ll_weight_tag are listener-only bindings. They are not assigned to
    // the activity, so onViewClicked sees them only as the clicked View.
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.food_ll, "method 'onViewClicked'");
    foodLlViewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.content_ll, "method 'onViewClicked'");
    contentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.ll_weight_tag, "method 'onViewClicked'");
    llWeightTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target locally and nulls the member first, so a repeated call fails fast with
    // IllegalStateException while the rest of this call still reaches the activity.
    NewAddSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here so the activity keeps no view
    // references after unbind; reading them afterwards yields null.
    target.idLeftIv = null;
    target.idLeftLayout = null;
    target.titleTv = null;
    target.titleRl = null;
    target.foodDetailTv = null;
    target.foodHintTv = null;
    target.nineGridLayout = null;
    target.nextLl = null;
    target.sureTv = null;
    target.timeLl = null;
    target.durationLl = null;
    target.timeIconIv = null;
    target.timeTextTv = null;
    target.timeValueTv = null;
    target.durationIconIv = null;
    target.durationTextTv = null;
    target.durationValueTv = null;
    target.foodTextTv = null;
    target.foodAddTv = null;
    target.textInputEt = null;
    target.tvWeightTagName = null;
    target.tvWeightTag = null;
    target.labelFlowLayout = null;
    target.tagHorizontalRv = null;
    target.fastAddTagLayout = null;
    target.foodHorizontalRv = null;
    target.fastAddFoodLayout = null;
    target.leftFoodLayout = null;
    target.tagNameTv = null;
    target.itemTagLl = null;
    target.unitRv = null;
    target.moreUnitIv = null;
    target.fastAddFoodUnitLayout = null;

    // Listeners are detached before the references are dropped. Each anonymous listener captures
    // the activity, so leaving one attached would keep the activity reachable from its view.
    idLeftLayoutView.setOnClickListener(null);
    idLeftLayoutView = null;
    nextLlView.setOnClickListener(null);
    nextLlView = null;
    timeLlView.setOnClickListener(null);
    timeLlView = null;
    durationLlView.setOnClickListener(null);
    durationLlView = null;
    fastAddFoodUnitLayoutView.setOnClickListener(null);
    fastAddFoodUnitLayoutView = null;
    foodLlViewFirst.setOnClickListener(null);
    foodLlViewFirst = null;
    contentLlView.setOnClickListener(null);
    contentLlView = null;
    llWeightTagView.setOnClickListener(null);
    llWeightTagView = null;
  }
}
