package com.calmedor.weightrecord;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's data binding mapper: for each data-bound layout, the Impl that binds it. Where the
 * binding and databinding sets both stand for a layout, it returns the Impl whose type the screen
 * using that layout declares.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String[] NAMES = {
      "activity_add_label",
      "activity_add_weight_v2",
      "activity_body_photo_hit",
      "activity_danmu_list",
      "activity_danmu_set",
      "activity_message_list",
      "activity_more_report",
      "activity_report_danmu",
      "activity_report_manager",
      "dialog_body_fat_input",
      "dialog_weight_label",
      "fragment_bmi_layout",
      "fragment_bullseye_layout",
      "fragment_category_exercise_list",
      "fragment_category_food_list",
      "fragment_community_search",
      "fragment_metabolize_layout",
      "fragment_search",
      "fragment_search_exercise",
      "fragment_search_exercise_result",
      "fragment_search_food",
      "fragment_search_food_result",
      "item_category_exercise_list",
      "item_category_food_list",
      "item_food_search_list",
      "item_report_content",
      "item_report_title",
      "item_user_search_list",
      "item_weight_label",
      "view_list_footer",
      "view_recently_search",
      "view_social_search",
      "view_top_search",
  };

  private static final int[] LAYOUTS = {
      R.layout.activity_add_label,
      R.layout.activity_add_weight_v2,
      R.layout.activity_body_photo_hit,
      R.layout.activity_danmu_list,
      R.layout.activity_danmu_set,
      R.layout.activity_message_list,
      R.layout.activity_more_report,
      R.layout.activity_report_danmu,
      R.layout.activity_report_manager,
      R.layout.dialog_body_fat_input,
      R.layout.dialog_weight_label,
      R.layout.fragment_bmi_layout,
      R.layout.fragment_bullseye_layout,
      R.layout.fragment_category_exercise_list,
      R.layout.fragment_category_food_list,
      R.layout.fragment_community_search,
      R.layout.fragment_metabolize_layout,
      R.layout.fragment_search,
      R.layout.fragment_search_exercise,
      R.layout.fragment_search_exercise_result,
      R.layout.fragment_search_food,
      R.layout.fragment_search_food_result,
      R.layout.item_category_exercise_list,
      R.layout.item_category_food_list,
      R.layout.item_food_search_list,
      R.layout.item_report_content,
      R.layout.item_report_title,
      R.layout.item_user_search_list,
      R.layout.item_weight_label,
      R.layout.view_list_footer,
      R.layout.view_recently_search,
      R.layout.view_social_search,
      R.layout.view_top_search,
  };

  /**
   * The root of a data-bound layout carries the tag layout/NAME_0. Any other view is not the
   * layout it is bound as.
   */
  private static void checkTag(View view, String layout) {
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!("layout/" + layout + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    switch (layoutId) {
      case R.layout.activity_add_label:
        checkTag(view, "activity_add_label");
        return new com.calmedor.weightrecord.binding.TagManagerBindingImpl(component, view);
      case R.layout.activity_add_weight_v2:
        checkTag(view, "activity_add_weight_v2");
        return new com.calmedor.weightrecord.databinding.ActivityAddWeightV2BindingImpl(component, view);
      case R.layout.activity_body_photo_hit:
        checkTag(view, "activity_body_photo_hit");
        return new com.calmedor.weightrecord.databinding.ActivityBodyPhotoHitBindingImpl(component, view);
      case R.layout.activity_danmu_list:
        checkTag(view, "activity_danmu_list");
        return new com.calmedor.weightrecord.databinding.ActivityDanmuListBindingImpl(component, view);
      case R.layout.activity_danmu_set:
        checkTag(view, "activity_danmu_set");
        return new com.calmedor.weightrecord.binding.ViewPagerTabsBinding(component, view);
      case R.layout.activity_message_list:
        checkTag(view, "activity_message_list");
        return new com.calmedor.weightrecord.databinding.ActivityMessageListBindingImpl(component, view);
      case R.layout.activity_more_report:
        checkTag(view, "activity_more_report");
        return new com.calmedor.weightrecord.binding.ActivityMoreReportBindingImpl(component, view);
      case R.layout.activity_report_danmu:
        checkTag(view, "activity_report_danmu");
        return new com.calmedor.weightrecord.databinding.ActivityReportDanmuBindingImpl(component, view);
      case R.layout.activity_report_manager:
        checkTag(view, "activity_report_manager");
        return new com.calmedor.weightrecord.binding.ReportManagerBinding(component, view);
      case R.layout.dialog_body_fat_input:
        checkTag(view, "dialog_body_fat_input");
        return new com.calmedor.weightrecord.binding.DialogBodyFatBinding(component, view);
      case R.layout.dialog_weight_label:
        checkTag(view, "dialog_weight_label");
        return new com.calmedor.weightrecord.binding.RecyclerItemBinding(component, view);
      case R.layout.fragment_bmi_layout:
        checkTag(view, "fragment_bmi_layout");
        return new com.calmedor.weightrecord.binding.FragmentBmiBindingImpl(component, view);
      case R.layout.fragment_bullseye_layout:
        checkTag(view, "fragment_bullseye_layout");
        return new com.calmedor.weightrecord.binding.FragmentBullseyeBindingImpl(component, view);
      case R.layout.fragment_category_exercise_list:
        checkTag(view, "fragment_category_exercise_list");
        return new com.calmedor.weightrecord.binding.FragmentCategoryExerciseListBindingImpl(component, view);
      case R.layout.fragment_category_food_list:
        checkTag(view, "fragment_category_food_list");
        return new com.calmedor.weightrecord.binding.SearchFragmentBindingImpl(component, view);
      case R.layout.fragment_community_search:
        checkTag(view, "fragment_community_search");
        return new com.calmedor.weightrecord.binding.CommunitySearchFragmentBindingImpl(component, view);
      case R.layout.fragment_metabolize_layout:
        checkTag(view, "fragment_metabolize_layout");
        return new com.calmedor.weightrecord.binding.FragmentMetabolizeLayoutBindingImpl(component, view);
      case R.layout.fragment_search:
        checkTag(view, "fragment_search");
        return new com.calmedor.weightrecord.binding.FragmentSearchBindingImpl(component, view);
      case R.layout.fragment_search_exercise:
        checkTag(view, "fragment_search_exercise");
        return new com.calmedor.weightrecord.binding.SearchExerciseFragmentBindingImpl(component, view);
      case R.layout.fragment_search_exercise_result:
        checkTag(view, "fragment_search_exercise_result");
        return new com.calmedor.weightrecord.databinding.FragmentSearchExerciseResultBindingImpl(component, view);
      case R.layout.fragment_search_food:
        checkTag(view, "fragment_search_food");
        return new com.calmedor.weightrecord.databinding.FragmentSearchFoodBindingImpl(component, view);
      case R.layout.fragment_search_food_result:
        checkTag(view, "fragment_search_food_result");
        return new com.calmedor.weightrecord.binding.SearchFoodFragmentBinding(component, view);
      case R.layout.item_category_exercise_list:
        checkTag(view, "item_category_exercise_list");
        return new com.calmedor.weightrecord.databinding.ItemCategoryExerciseListBindingImpl(component, view);
      case R.layout.item_category_food_list:
        checkTag(view, "item_category_food_list");
        return new com.calmedor.weightrecord.databinding.ItemCategoryFoodListBindingImpl(component, view);
      case R.layout.item_food_search_list:
        checkTag(view, "item_food_search_list");
        return new com.calmedor.weightrecord.binding.ItemFoodSearchBindingImpl(component, view);
      case R.layout.item_report_content:
        checkTag(view, "item_report_content");
        return new com.calmedor.weightrecord.binding.ItemReportContentBindingImpl(component, view);
      case R.layout.item_report_title:
        checkTag(view, "item_report_title");
        return new com.calmedor.weightrecord.binding.ItemReportTitleBindingImpl(component, view);
      case R.layout.item_user_search_list:
        checkTag(view, "item_user_search_list");
        return new com.calmedor.weightrecord.binding.ItemUserSearchBindingImpl(component, view);
      case R.layout.item_weight_label:
        checkTag(view, "item_weight_label");
        return new com.calmedor.weightrecord.binding.WeightTagItemBindingImpl(component, view);
      case R.layout.view_list_footer:
        checkTag(view, "view_list_footer");
        return new com.calmedor.weightrecord.databinding.ViewListFooterBindingImpl(component, view);
      case R.layout.view_recently_search:
        checkTag(view, "view_recently_search");
        return new com.calmedor.weightrecord.binding.RecentlySearchViewBindingImpl(component, view);
      case R.layout.view_social_search:
        checkTag(view, "view_social_search");
        return new com.calmedor.weightrecord.binding.ViewSocialSearchBindingImpl(component, view);
      case R.layout.view_top_search:
        checkTag(view, "view_top_search");
        return new com.calmedor.weightrecord.binding.TopSearchBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No data-bound layout has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < NAMES.length; i++) {
      if (("layout/" + NAMES[i] + "_0").equals(tag)) {
        return LAYOUTS[i];
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
