/*
 * Maps the app's data-bound layouts to their binding classes through three parallel arrays that
 * share one index. getDataBinder scans LAYOUTS for the requested id and checks that the root view
 * carries the matching tag built from NAMES. It then builds the class named in IMPLS at that index
 * by reflection. getLayoutId runs the same lookup the other way, from a tag to a layout id, and an
 * unknown id or tag gives null or 0 rather than an error.
 */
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
  /**
   * Index i here, in LAYOUTS and in IMPLS describes one layout: NAMES[0] activity_add_label goes
   * with R.layout.activity_add_label and TagManagerBindingImpl. All three arrays hold 33 entries.
   * An entry added to one array but not the others shifts every later index and pairs layouts with
   * the wrong class.
   */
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

  /**
   * getDataBinder searches these ids in order, so if an id appeared twice only its first index
   * would ever be used.
   */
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

  /** The Impl that binds each layout, in the order of NAMES. */
  private static final String[] IMPLS = {
      "com.calmedor.weightrecord.binding.TagManagerBindingImpl",
      "com.calmedor.weightrecord.databinding.ActivityAddWeightV2BindingImpl",
      "com.calmedor.weightrecord.databinding.ActivityBodyPhotoHitBindingImpl",
      "com.calmedor.weightrecord.databinding.ActivityDanmuListBindingImpl",
      "com.calmedor.weightrecord.binding.ViewPagerTabsBinding",
      "com.calmedor.weightrecord.databinding.ActivityMessageListBindingImpl",
      "com.calmedor.weightrecord.binding.ActivityMoreReportBindingImpl",
      "com.calmedor.weightrecord.databinding.ActivityReportDanmuBindingImpl",
      "com.calmedor.weightrecord.binding.ReportManagerBinding",
      "com.calmedor.weightrecord.binding.DialogBodyFatBinding",
      "com.calmedor.weightrecord.binding.RecyclerItemBinding",
      "com.calmedor.weightrecord.binding.FragmentBmiBindingImpl",
      "com.calmedor.weightrecord.binding.FragmentBullseyeBindingImpl",
      "com.calmedor.weightrecord.binding.FragmentCategoryExerciseListBindingImpl",
      "com.calmedor.weightrecord.binding.SearchFragmentBindingImpl",
      "com.calmedor.weightrecord.binding.CommunitySearchFragmentBindingImpl",
      "com.calmedor.weightrecord.binding.FragmentMetabolizeLayoutBindingImpl",
      "com.calmedor.weightrecord.binding.FragmentSearchBindingImpl",
      "com.calmedor.weightrecord.binding.SearchExerciseFragmentBindingImpl",
      "com.calmedor.weightrecord.databinding.FragmentSearchExerciseResultBindingImpl",
      "com.calmedor.weightrecord.databinding.FragmentSearchFoodBindingImpl",
      "com.calmedor.weightrecord.binding.SearchFoodFragmentBinding",
      "com.calmedor.weightrecord.databinding.ItemCategoryExerciseListBindingImpl",
      "com.calmedor.weightrecord.databinding.ItemCategoryFoodListBindingImpl",
      "com.calmedor.weightrecord.binding.ItemFoodSearchBindingImpl",
      "com.calmedor.weightrecord.binding.ItemReportContentBindingImpl",
      "com.calmedor.weightrecord.binding.ItemReportTitleBindingImpl",
      "com.calmedor.weightrecord.binding.ItemUserSearchBindingImpl",
      "com.calmedor.weightrecord.binding.WeightTagItemBindingImpl",
      "com.calmedor.weightrecord.databinding.ViewListFooterBindingImpl",
      "com.calmedor.weightrecord.binding.RecentlySearchViewBindingImpl",
      "com.calmedor.weightrecord.binding.ViewSocialSearchBindingImpl",
      "com.calmedor.weightrecord.binding.TopSearchBindingImpl",
  };

  /**
   * The root of a data-bound layout carries the tag layout/NAME_0. Any other view is not the
   * layout it is bound as.
   */
  private static void checkTag(View view, String layout) {
    Object tag = view.getTag();
    // A view with no tag fails here, before the name is checked at all.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // For fragment_search the expected tag is layout/fragment_search_0. The comparison uses
    // equals, so a tag that is not a String never matches and gets the IllegalArgumentException.
    if (!("layout/" + layout + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag check runs only after the id matches, so a view is checked only against the layout
    // it is being bound as.
    for (int i = 0; i < LAYOUTS.length; i++) {
      if (LAYOUTS[i] == layoutId) {
        checkTag(view, NAMES[i]);
        // The same index i picks the name for the tag check and the class to build.
        return newBinding(IMPLS[i], component, view);
      }
    }
    // Null rather than an exception means the id is none of this mapper's layouts, which leaves
    // the caller free to ask other mappers.
    return null;
  }

  /**
   * Builds the Impl through its (DataBindingComponent, View) constructor. The Impl is named rather
   * than referenced, so that the mapper stands while some Impls still wait for their view classes;
   * binding a layout whose Impl is not in the build fails here.
   */
  private static ViewDataBinding newBinding(String impl, DataBindingComponent component, View view) {
    // getConstructor needs a public (DataBindingComponent, View) constructor. If the named class
    // is not a ViewDataBinding, the cast throws ClassCastException, which neither catch clause
    // handles.
    try {
      return (ViewDataBinding) Class.forName(impl)
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(component, view);
    } catch (java.lang.reflect.InvocationTargetException e) {
      // An exception thrown inside the Impl constructor arrives wrapped; a RuntimeException is
      // rethrown unchanged so the caller sees the constructor's own error.
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      // A checked cause is wrapped instead, with the Impl name as the message.
      throw new IllegalStateException(impl, cause);
    } catch (ReflectiveOperationException e) {
      // Any other reflective failure, such as an unknown class, no matching constructor or an
      // abstract class, is reported with the Impl name.
      throw new IllegalStateException("No binding class " + impl, e);
    }
  }

  /**
   * This overload takes the views of a multi-root layout; it gives null for every layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No data-bound layout has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the reverse of getDataBinder: layout/view_top_search_0 gives
    // R.layout.view_top_search. A null or unknown tag matches no entry and falls through to 0.
    for (int i = 0; i < NAMES.length; i++) {
      if (("layout/" + NAMES[i] + "_0").equals(tag)) {
        return LAYOUTS[i];
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 (BR._all) has a name here; every other id gives null.
    return localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new one-element list holding a new base adapters mapper.
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
