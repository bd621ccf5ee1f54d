/*
 * Binds a FrameLayout-rooted layout to typed final fields, one for each required child view. The
 * children include image and text views, linear layouts, three RecyclerViews, a nested scroll view
 * and several app-specific view classes. Both inflate overloads end in bind, which looks up every
 * child by id in a fixed order and constructs the binding only when all are present. The first
 * missing id stops the lookups and is reported in a NullPointerException, so no partly filled
 * binding is ever returned. All references are set once in the private constructor.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.search.SearchLoadingView;
import com.calmedor.weightrecord.widget.markdown.MarkdownView;

public final class FragmentSearchAiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id below the root, distinct from rootView even though both have the
   * same type; getRoot returns the outer one.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivAiLike;

  @NonNull
  public final ImageView ivAiLoading;

  @NonNull
  public final ImageView ivAiUnlike;

  @NonNull
  public final LinearLayout llAiFunc;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llBbs;

  @NonNull
  public final LinearLayout llSearchDetail;

  @NonNull
  public final LinearLayout llSearchLoad;

  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final NestedScrollView nsSearchContainer;

  @NonNull
  public final RoundLinearLayout rllSearchError;

  @NonNull
  public final RecyclerView rvBbs;

  @NonNull
  public final RecyclerView rvRelated;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final SearchLoadingView slvLoading;

  @NonNull
  public final FontWeightTextView tvAiLike;

  @NonNull
  public final TextView tvAiTips;

  @NonNull
  public final FontWeightTextView tvAiUnlike;

  @NonNull
  public final TextView tvBbs;

  @NonNull
  public final FontWeightTextView tvSearchError;

  @NonNull
  public final TextView tvSearchRetry;

  @NonNull
  public final TextView tvSearchTitle;

  /**
   * Typed as plain View, so bind accepts any view class under view_line; callers that need more
   * than View methods must cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSearchResult;

  /**
   * Parameters run in the same order as the fields and as the arguments in bind. Neighbours of the
   * same type, such as the three RecyclerViews or several TextViews, would still compile if
   * swapped, so keep all three orders in step when adding or removing a view.
   */
  private FragmentSearchAiBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivAiLike,
      @NonNull ImageView ivAiLoading, @NonNull ImageView ivAiUnlike,
      @NonNull LinearLayout llAiFunc, @NonNull LinearLayout llAiTips,
      @NonNull LinearLayout llBbs, @NonNull LinearLayout llSearchDetail,
      @NonNull LinearLayout llSearchLoad, @NonNull MarkdownView markdownView,
      @NonNull NestedScrollView nsSearchContainer, @NonNull RoundLinearLayout rllSearchError,
      @NonNull RecyclerView rvBbs, @NonNull RecyclerView rvRelated, @NonNull RecyclerView rvView,
      @NonNull SearchLoadingView slvLoading, @NonNull FontWeightTextView tvAiLike,
      @NonNull TextView tvAiTips, @NonNull FontWeightTextView tvAiUnlike, @NonNull TextView tvBbs,
      @NonNull FontWeightTextView tvSearchError, @NonNull TextView tvSearchRetry,
      @NonNull TextView tvSearchTitle, @NonNull View viewLine,
      @NonNull View viewSearchResult) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAiLike = ivAiLike;
    this.ivAiLoading = ivAiLoading;
    this.ivAiUnlike = ivAiUnlike;
    this.llAiFunc = llAiFunc;
    this.llAiTips = llAiTips;
    this.llBbs = llBbs;
    this.llSearchDetail = llSearchDetail;
    this.llSearchLoad = llSearchLoad;
    this.markdownView = markdownView;
    this.nsSearchContainer = nsSearchContainer;
    this.rllSearchError = rllSearchError;
    this.rvBbs = rvBbs;
    this.rvRelated = rvRelated;
    this.rvView = rvView;
    this.slvLoading = slvLoading;
    this.tvAiLike = tvAiLike;
    this.tvAiTips = tvAiTips;
    this.tvAiUnlike = tvAiUnlike;
    this.tvBbs = tvBbs;
    this.tvSearchError = tvSearchError;
    this.tvSearchRetry = tvSearchRetry;
    this.tvSearchTitle = tvSearchTitle;
    this.viewLine = viewLine;
    this.viewSearchResult = viewSearchResult;
  }

  /**
   * Returns the outer FrameLayout passed to bind, which is the layout's root, not flContainer.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when non-null, only supplies layout params here; attaching is done separately below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAiBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The labeled block sends every failed lookup to one shared error path below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.fl_container;
      // findChildViewById has a generic return type, so a view under fl_container that is not a
      // FrameLayout fails with ClassCastException at this assignment and never reaches the null
      // check.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_ai_like;
      ImageView ivAiLike = ViewBindings.findChildViewById(rootView, id);
      if (ivAiLike == null) {
        break missingId;
      }

      id = R.id.iv_ai_loading;
      ImageView ivAiLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivAiLoading == null) {
        break missingId;
      }

      id = R.id.iv_ai_unlike;
      ImageView ivAiUnlike = ViewBindings.findChildViewById(rootView, id);
      if (ivAiUnlike == null) {
        break missingId;
      }

      id = R.id.ll_ai_func;
      LinearLayout llAiFunc = ViewBindings.findChildViewById(rootView, id);
      if (llAiFunc == null) {
        break missingId;
      }

      id = R.id.ll_ai_tips;
      LinearLayout llAiTips = ViewBindings.findChildViewById(rootView, id);
      if (llAiTips == null) {
        break missingId;
      }

      id = R.id.ll_bbs;
      LinearLayout llBbs = ViewBindings.findChildViewById(rootView, id);
      if (llBbs == null) {
        break missingId;
      }

      id = R.id.ll_search_detail;
      LinearLayout llSearchDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSearchDetail == null) {
        break missingId;
      }

      id = R.id.ll_search_load;
      LinearLayout llSearchLoad = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLoad == null) {
        break missingId;
      }

      id = R.id.markdown_view;
      // The same holds for the app-specific types: a view of another class under markdown_view, or
      // under any other custom-typed id, throws ClassCastException here rather than the
      // missing-view error.
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.ns_search_container;
      NestedScrollView nsSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsSearchContainer == null) {
        break missingId;
      }

      id = R.id.rll_search_error;
      RoundLinearLayout rllSearchError = ViewBindings.findChildViewById(rootView, id);
      if (rllSearchError == null) {
        break missingId;
      }

      id = R.id.rv_bbs;
      RecyclerView rvBbs = ViewBindings.findChildViewById(rootView, id);
      if (rvBbs == null) {
        break missingId;
      }

      id = R.id.rv_related;
      RecyclerView rvRelated = ViewBindings.findChildViewById(rootView, id);
      if (rvRelated == null) {
        break missingId;
      }

      id = R.id.rv_view;
      // The lookups stop at the first failure. If rv_related and rv_view are both absent, for
      // example, the message names only rv_related because it is checked first.
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.slv_loading;
      SearchLoadingView slvLoading = ViewBindings.findChildViewById(rootView, id);
      if (slvLoading == null) {
        break missingId;
      }

      id = R.id.tv_ai_like;
      FontWeightTextView tvAiLike = ViewBindings.findChildViewById(rootView, id);
      if (tvAiLike == null) {
        break missingId;
      }

      id = R.id.tv_ai_tips;
      TextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTips == null) {
        break missingId;
      }

      id = R.id.tv_ai_unlike;
      FontWeightTextView tvAiUnlike = ViewBindings.findChildViewById(rootView, id);
      if (tvAiUnlike == null) {
        break missingId;
      }

      id = R.id.tv_bbs;
      TextView tvBbs = ViewBindings.findChildViewById(rootView, id);
      if (tvBbs == null) {
        break missingId;
      }

      id = R.id.tv_search_error;
      FontWeightTextView tvSearchError = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchError == null) {
        break missingId;
      }

      id = R.id.tv_search_retry;
      TextView tvSearchRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRetry == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // A plain View target matches any view class, so view_line and view_search_result can only
      // fail by being absent.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_search_result;
      View viewSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchResult == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root cast throws ClassCastException if the
      // inflated root is not a FrameLayout.
      return new FragmentSearchAiBinding((FrameLayout) rootView, flContainer, ivAiLike, ivAiLoading,
          ivAiUnlike, llAiFunc, llAiTips, llBbs, llSearchDetail, llSearchLoad, markdownView,
          nsSearchContainer, rllSearchError, rvBbs, rvRelated, rvView, slvLoading, tvAiLike,
          tvAiTips, tvAiUnlike, tvBbs, tvSearchError, tvSearchRetry, tvSearchTitle, viewLine,
          viewSearchResult);
    }
    // getResourceName gives the package:type/name form of the failing id, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
