package com.calmedor.weightrecord.common;

import android.graphics.Bitmap;

import com.calmedor.weightrecord.common.bean.EmojiBubbleTextBean;
import com.calmedor.weightrecord.common.bean.FoodDetail;
import com.calmedor.weightrecord.common.bean.FoodUnitDetail;
import com.calmedor.weightrecord.common.bean.MedalUserBean;
import com.calmedor.weightrecord.db.SignCard;

import java.util.List;

/**
 * EventBus payloads of the AI cards, the share pages, recipes and medals, one class per event.
 */
public class CommonEvents {

    public static class AppWidgetAddEvent {
    }

    /**
     * A body girth record changed: saved (isDelete false) or its sign undone (createTime set).
     */
    public static class BodyGirthChangedEvent {
        public boolean isDelete;
        public long createTime;

        public BodyGirthChangedEvent(boolean isDelete) {
            this.isDelete = isDelete;
        }

        public BodyGirthChangedEvent(long createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * A day picked on a calendar. type is the picker's form type (also read as action and
     * formType()); time is the picked day.
     */
    public static class CalendarClickEvent {
        public int type;
        public long time;

        public int getAction() {
            return type;
        }

        public int formType() {
            return type;
        }

        public long time() {
            return time;
        }
    }

    public static class CardEvents {
        public static class ExampleSelected {
            public String text;

            public ExampleSelected(String text) {
                this.text = text;
            }
        }

        /**
         * Sticky: the tapped food of an AI sign card, for the food editor it opens.
         */
        public static class FoodItemClickEvent {
            public int position;
            public List<?> foods;
            public Object extra;

            public FoodItemClickEvent(int position, List<?> foods, Object extra) {
                this.position = position;
                this.foods = foods;
                this.extra = extra;
            }
        }

        public static class HeightChangedEvent {
            public int height;

            public HeightChangedEvent(int height) {
                this.height = height;
            }
        }

        public static class InputText {
            public String text;

            public InputText(String text) {
                this.text = text;
            }
        }

        public static class LayoutEvent {
        }

        public static class QuestionClicked {
            public String question;
            public boolean send;

            public QuestionClicked(String question, boolean send) {
                this.question = question;
                this.send = send;
            }
        }

        public static class ReplyFinishedEvent {
        }

        public static class StateEvent {
        }
    }

    /** The phase-target medal history changed. */
    public static class RefreshEvent {
    }

    public static class ContentRefreshEvent {
    }

    public static class Events {
        /**
         * A weight saved from an AI card. chart is a db.WeightChart; it is typed Object until
         * WeightChart is in the build.
         */
        public static class WeightChartEvent {
            public Object chart;
            public boolean add;
            public boolean success;
            public long updateTimeSeconds;

            public Object chart() {
                return chart;
            }

            public boolean isAdd() {
                return add;
            }

            public boolean isSuccess() {
                return success;
            }

            public long updateTimeSeconds() {
                return updateTimeSeconds;
            }
        }
    }

    public static class FoodEvents {
        public static class FoodDetailEvent {
            public FoodDetail foodDetail;
            public FoodUnitDetail foodUnit;
        }
    }

    public static class Medal {
        /**
         * The medal the user now wears; medal is null when it was taken off.
         */
        public static class MedalEvent {
            public boolean isAdd;
            public MedalUserBean medal;

            public MedalEvent(boolean isAdd, MedalUserBean medal) {
                this.isAdd = isAdd;
                this.medal = medal;
            }
        }
    }

    public static class RecipeEvent {
        public static class MineRecipeChangeEvent {
            public boolean isDelete;
            public Integer recipeId;
        }

        public static class ShareSourceEvent {
            public int source;

            public ShareSourceEvent(int source) {
                this.source = source;
            }
        }
    }

    public static class RecipeEvents {
        /**
         * An edited recipe. bean is the name some subscribers read for recipe. recipe is a
         * common.bean.EatingRecipeBean; it is typed Object until EatingRecipeBean is in the build.
         */
        public static class RecipeChangeEvent {
            public Object recipe;

            public RecipeChangeEvent(Object recipe) {
                this.recipe = recipe;
            }

            public Object getBean() {
                return recipe;
            }
        }

        public static class RecipePublishEvent {
            public Integer recipeId;
            public int state;
        }
    }

    public static class ShareEventGroup {
        public static class BubbleEvent {
            public EmojiBubbleTextBean bean;
        }

        public static class RefreshEvent {
        }

        public static class SlipWeightEvent {
        }
    }

    public static class ShareEvents {
        public static class BitmapChangedEvent {
            public Bitmap bitmap;

            public BitmapChangedEvent(Bitmap bitmap) {
                this.bitmap = bitmap;
            }
        }

        public static class BottomHeightEvent {
            public int height;

            public BottomHeightEvent(int height) {
                this.height = height;
            }
        }

        public static class BottomVisibilityEvent {
            public boolean showToast = true;

            public BottomVisibilityEvent() {
            }

            public BottomVisibilityEvent(boolean showToast) {
                this.showToast = showToast;
            }
        }

        public static class MarkChangedEvent {
            public int type;
        }

        public static class RefreshEvent {
        }

        public static class ShareDialogEvent {
            public boolean showShare;

            public ShareDialogEvent() {
            }

            public ShareDialogEvent(boolean showShare) {
                this.showShare = showShare;
            }
        }

        public static class ShareThemeChangeEvent {
            public int type;
        }

        public static class TemplateChangedEvent {
        }

        public static class ThemeChangedEvent {
            public int type;
        }
    }

    public static class SignCardRefreshEvent {
        public SignCard signCard;

        public SignCardRefreshEvent(SignCard signCard) {
            this.signCard = signCard;
        }
    }

    /**
     * isReplace: an existing card was replaced rather than a new one added.
     */
    public static class SignCardUpdatedEvent {
        public boolean isReplace;
        public boolean isDelete;
        public SignCard signCard;

        public SignCardUpdatedEvent(boolean isReplace, boolean isDelete, SignCard signCard) {
            this.isReplace = isReplace;
            this.isDelete = isDelete;
            this.signCard = signCard;
        }
    }

    public static class SignIdRemovedEvent {
        public Integer signId;
    }

    public static class TargetRefreshEvent {
    }
}
