/*
 * Models one food or exercise diary entry as a database row and as an upload payload. SignCard is
 * the stored row, and it keeps list-like content (labels, images, foods, exercises, the post) as
 * JSON text in plain string columns. UpLoadSignCard carries the same data with those columns as
 * typed lists and objects. toUploadSignCard parses the strings with fastjson and
 * UpLoadSignCard.toSignCard serialises them back, so both directions must be changed together when
 * a column is added. The label helpers parse the labels text again on every call, and getItemType
 * exposes cardType so a multi-item list adapter can pick a view per card.
 */
package com.calmedor.weightrecord.db;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.calmedor.weightrecord.common.bean.BBsPost;
import com.calmedor.weightrecord.common.bean.WeightLabel;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Each instance is one row of this table; localId is the row key the database assigns, and the
 * class is Serializable so a card can be passed whole between components.
 */
@DatabaseTable(tableName = "table_14")
public class SignCard implements java.io.Serializable,MultiItemEntity{

    /**
     * One set of choice codes from 0 to 3; nothing in this class reads these values.
     */
    public static final int TYPE_EMOJI_NOT_SELECT = 0;
    public static final int TYPE_EMOJI_NONINDUCTIVE = 1;
    public static final int TYPE_EMOJI_HAPPY = 2;
    public static final int TYPE_EMOJI_CRY = 3;

    /**
     * Operation codes from 0 to 5, a separate set whose values overlap the emoji codes, so a
     * stored number is only meaningful next to the constant group it was set from.
     */
    public static final int TYPE_OPERATION_DEFAULT = 0;
    public static final int TYPE_OPERATION_DURATION = 1;
    public static final int TYPE_OPERATION_CURRENT_TIME = 2;
    public static final int TYPE_OPERATION_OTHER_TIME = 3;
    public static final int TYPE_OPERATION_COMPLETE = 4;
    public static final int TYPE_OPERATION_NOT_COMPLETE = 5;

    /**
     * The question types share the numbers 1001 to 1007 with the meal types below, so
     * TYPE_QUESTION_FIRST_CHOICE equals TYPE_BREAKFAST; compare a value only against the group
     * that matches the field it came from.
     */
    public static final int TYPE_QUESTION_FIRST_CHOICE = 1001, TYPE_QUESTION_NORMAL = 1002,
            TYPE_QUESTION_DURATION = 1003, TYPE_QUESTION_EVENT_TIME = 1004,
            TYPE_QUESTION_FOOD_MORE = 1005, TYPE_QUESTION_EXERCISE_MORE = 1006, TYPE_QUESTION_PHOTO = 1007;
    /**
     * Meal card types occupy 1001 to 1007; the value is stored in cardType and returned by
     * getItemType.
     */
    public static final int TYPE_BREAKFAST = 1001, TYPE_LUNCH = 1002, TYPE_DINNER = 1003,
            TYPE_ADDITION = 1004, TYPE_BREAKFAST_ADDITION = 1005, TYPE_LUNCH_ADDITION = 1006,
            TYPE_DINNER_ADDITION = 1007;
    /**
     * Exercise card types occupy 2001 to 2005, a range that overlaps no meal or question value.
     */
    public static final int TYPE_EXERCISE = 2001, TYPE_DAYBREAK_EXERCISE = 2002,
            TYPE_MORNING_EXERCISE = 2003, TYPE_AFTERNOON_EXERCISE = 2004, TYPE_NIGHT_EXERCISE = 2005;
    /**
     * 1100 and 1110 lie between the meal and exercise ranges, so they cannot be confused with a
     * single meal or exercise card type.
     */
    public static final int TYPE_EAT = 1100;
    public static final int ALL_TYPE = 1110;
    /**
     * These two values sit outside every card-type range above.
     */
    public static final int TYPE_HOME_SEARCH = 3001, TYPE_PLAN_SEARCH = 4001;

    /**
     * SQL and query builders see only these short column names, so filters and orderings must use
     * the constants rather than the Java field names.
     */
    public static final String C_LOCAL_ID = "c_01";
    public static final String C_ID = "c_02";
    public static final String C_CARD_NAME = "c_03";
    public static final String C_CARD_TYPE = "c_04";
    public static final String C_CREATE_TIME = "c_05";
    public static final String C_EVENT_TIME = "c_06";

    public static final String C_IS_SYNC = "c_07";
    public static final String C_USER_ID = "c_08";
    public static final String C_SIGN_CARD_QUESTIONS = "c_09";

    public static final String C_TEXT = "c_10";

    public static final String C_LABELS = "c_11";

    public static final String C_AFTER_THOUGHT = "c_12";

    public static final String C_CALORY = "c_13";
    public static final String C_FAT = "c_14";
    public static final String C_CARBOHYDRATE = "c_15";
    public static final String C_PROTEIN = "c_16";

    public static final String C_SATIETY = "c_17";
    public static final String C_DURATION = "c_18";
    public static final String C_IMAGES = "c_19";
    public static final String C_EXERCISES = "c_20";

    public static final String C_FOODS = "c_21";

    public static final String C_POST_BBS = "c_22";

    /**
     * Filled in by the database when the row is created; it is not copied by toUploadSignCard, so
     * the server never sees it.
     */
    @DatabaseField(columnName = C_LOCAL_ID, generatedId = true)
    private int localId;

    /**
     * Kept apart from localId: this id is set by callers and is the one sent in the upload
     * payload.
     */
    @DatabaseField(columnName = C_ID)
    private int id;

    @DatabaseField(columnName = C_CARD_NAME)
    private String cardName;

    @DatabaseField(columnName = C_CARD_TYPE)
    private int cardType;

    /**
     * The column is unique, so a second card with the same createTime cannot be stored as a new
     * row.
     */
    @DatabaseField(columnName = C_CREATE_TIME, unique = true)
    private int createTime;

    @DatabaseField(columnName = C_EVENT_TIME)
    private int eventTime;

    /**
     * New objects start as true in Java, and the column default gives 1 to rows inserted without a
     * value, so both paths begin with the same flag.
     */
    @DatabaseField(columnName = C_IS_SYNC, defaultValue = "1")
    private boolean isSync = true;

    @DatabaseField(columnName = C_USER_ID)
    private int userId;

    /**
     * Held only as a string; nothing in this class parses it, and neither conversion method
     * carries it over.
     */
    @DatabaseField(columnName = C_SIGN_CARD_QUESTIONS)
    private String userSignCardQuestions;

    @DatabaseField(columnName = C_TEXT)
    private String text;

    /**
     * 标签
     */
    @DatabaseField(columnName = C_LABELS)
    private String labels;

    /**
     * 饭后想法
     */
    @DatabaseField(columnName = C_AFTER_THOUGHT)
    private Integer afterthought;

    /**
     * The nutrient values are boxed, so null means not recorded and is kept distinct from zero in
     * equals and in both conversions.
     */
    @DatabaseField(columnName = C_CALORY)
    private Integer calory;
    @DatabaseField(columnName = C_FAT)
    private Float fat;
    @DatabaseField(columnName = C_CARBOHYDRATE)
    private Float carbohydrate;
    @DatabaseField(columnName = C_PROTEIN)
    private Float protein;

    /**
     * Unlike the JSON columns, satiety and duration are plain strings copied unchanged in both
     * directions.
     */
    @DatabaseField(columnName = C_SATIETY)
    private String satiety;

    //运动时长
    @DatabaseField(columnName = C_DURATION)
    private String duration;

    //照片上传列表
    @DatabaseField(columnName = C_IMAGES)
    private String images;

    //运动列表
    @DatabaseField(columnName = C_EXERCISES)
    private String exercises;

    //食物列表
    @DatabaseField(columnName = C_FOODS)
    private String foods;

    /**
     * JSON text of a post object; toUploadSignCard parses it into a BBsPost and toSignCard
     * serialises it back.
     */
    @DatabaseField(columnName = C_POST_BBS)
    private String postBase;

    /**
     * A no-argument constructor is needed so ORMLite and fastjson can build instances before
     * filling the fields.
     */
    public SignCard() {
    }

    /**
     * Equality looks only at eventTime and the content columns. localId, id, cardType, createTime,
     * userId, cardName, afterthought, userSignCardQuestions, postBase and isSync are
     * ignored. Two rows with different keys but the same time and content are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        // Fast path for the same reference, then an exact class check so a subclass instance never
        // equals a SignCard.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SignCard signCard = (SignCard) o;
        return eventTime == signCard.eventTime &&
                Objects.equals(text, signCard.text) &&
                Objects.equals(labels, signCard.labels) &&
                Objects.equals(calory, signCard.calory) &&
                Objects.equals(fat, signCard.fat) &&
                Objects.equals(carbohydrate, signCard.carbohydrate) &&
                Objects.equals(protein, signCard.protein) &&
                Objects.equals(satiety, signCard.satiety) &&
                Objects.equals(duration, signCard.duration) &&
                Objects.equals(images, signCard.images) &&
                Objects.equals(exercises, signCard.exercises) &&
                Objects.equals(foods, signCard.foods);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal cards land in the same hash bucket;
     * keep both lists in step when a field is added. Objects.hash needs API 19, which the
     * annotation records.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public int hashCode() {
        return Objects.hash(eventTime, text, labels, calory, fat, carbohydrate, protein, satiety, duration, images, exercises, foods);
    }

    /**
     * Parses the labels JSON on every call and returns true at the first label whose name matches
     * and whose type is not 4. For example, with two labels both named A, the first of type 4 and
     * the second of type 1, the first is skipped and the second returns true; a null name returns
     * false at once.
     */
    public boolean existLabel(String name) {
        if(name==null) return false;
        // The result is checked for both null and empty, so a card with no labels text or an empty
        // array returns false.
        List<WeightLabel> weightLabels = JSON.parseArray(labels, WeightLabel.class);
        if (weightLabels != null && weightLabels.size() != 0) {
            for (int i = 0,size = weightLabels.size(); i < size; i++) {
                WeightLabel label = weightLabels.get(i);
                // The comparison is made as name.equals(label name), so a label with a null name
                // never matches and causes no exception.
                if (name.equals(label.getName()) && label.getType() != 4)
                    return true;
            }
        }
        return false;
    }

    /**
     * The multi-item adapter chooses the item layout from this value, so it must be one of the
     * card-type constants its layouts are registered for.
     */
    @Override
    public int getItemType() {
        return cardType;
    }


    public Integer getAfterthought() {
        return afterthought;
    }

    public Integer getCalory() {
        return calory;
    }

    public Float getCarbohydrate() {
        return carbohydrate;
    }

    public String getCardName() {
        return cardName;
    }

    public int getCardType() {
        return cardType;
    }

    public int getCreateTime() {
        return createTime;
    }

    /**
     * 获取运动时长，只返回数字
     */
    public String getDuration() {
        // Cuts the text at the first 分钟 (minutes) and returns what is before it. For example, 30分钟
        // gives 30 and 45 gives 45, while 分钟 alone gives an empty string. Only this getter strips
        // the unit; toUploadSignCard reads the field directly and sends the text with the unit
        // still attached.
        if (this.duration != null && this.duration.contains("分钟")) {
            return this.duration.substring(0, this.duration.indexOf("分钟"));
        }
        return duration;
    }

    public int getEventTime() {
        return eventTime;
    }

    public String getExercises() {
        return exercises;
    }

    public Float getFat() {
        return fat;
    }

    public String getFoods() {
        return foods;
    }

    public int getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    /**
     * 获得有效的标签个数
     */
    public int getLabelCount(){
        // Parses a fresh list on each call, so removing entries below changes only this local list
        // and never the stored labels text.
        List<WeightLabel> weightLabels = JSON.parseArray(labels, WeightLabel.class);
        if (weightLabels == null || weightLabels.size() == 0) return 0;
        // The iterator's remove is used so that entries can be dropped in the middle of the loop
        // without a ConcurrentModificationException.
        for (Iterator<WeightLabel> stringIterator = weightLabels.iterator(); stringIterator.hasNext(); ) {
            WeightLabel label = stringIterator.next();
            // Labels of type 4 are not counted, the same exclusion existLabel applies. For
            // example, three labels of types 1, 4 and 2 give a count of 2.
            if (label.getType() == 4)
                stringIterator.remove();
        }
        return weightLabels.size();
    }

    public String getLabels() {
        return labels;
    }

    public int getLocalId() {
        return localId;
    }

    public String getPostBase() {
        return postBase;
    }

    public Float getProtein() {
        return protein;
    }

    public String getSatiety() {
        return satiety;
    }

    public String getText() {
        return text;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserSignCardQuestions() {
        return userSignCardQuestions;
    }

    /**
     * Stored in the column C_IS_SYNC; toSignCard never sets it, so a card rebuilt from an upload
     * always has true.
     */
    public boolean isSync() {
        return isSync;
    }

    public void setAfterthought(Integer afterthought) {
        this.afterthought = afterthought;
    }

    public void setCalory(Integer calory) {
        this.calory = calory;
    }

    public void setCarbohydrate(Float carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEventTime(int eventTime) {
        this.eventTime = eventTime;
    }

    public void setExercises(String exercises) {
        this.exercises = exercises;
    }

    public void setFat(Float fat) {
        this.fat = fat;
    }

    public void setFoods(String foods) {
        this.foods = foods;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setPostBase(String postBase) {
        this.postBase = postBase;
    }

    public void setProtein(Float protein) {
        this.protein = protein;
    }

    public void setSatiety(String satiety) {
        this.satiety = satiety;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserSignCardQuestions(String userSignCardQuestions) {
        this.userSignCardQuestions = userSignCardQuestions;
    }

    /**
     * Prints every stored column, including the raw JSON strings, which helps when checking what
     * was written to the database.
     */
    @Override
    public String toString() {
        return "SignCard{" +
                "localId=" + localId +
                ", id=" + id +
                ", cardName='" + cardName + '\'' +
                ", cardType=" + cardType +
                ", createTime=" + createTime +
                ", eventTime=" + eventTime +
                ", isSync=" + isSync +
                ", userId=" + userId +
                ", userSignCardQuestions='" + userSignCardQuestions + '\'' +
                ", text='" + text + '\'' +
                ", labels='" + labels + '\'' +
                ", afterthought=" + afterthought +
                ", calory=" + calory +
                ", fat='" + fat + '\'' +
                ", carbohydrate='" + carbohydrate + '\'' +
                ", protein='" + protein + '\'' +
                ", satiety='" + satiety + '\'' +
                ", duration='" + duration + '\'' +
                ", images='" + images + '\'' +
                ", exercises='" + exercises + '\'' +
                ", foods='" + foods + '\'' +
                '}';
    }

    /**
     * A plain option record of id, param and value; nothing else in this class creates or reads
     * it.
     */
    public static class SignCardOption implements java.io.Serializable {
        private int optionId;
        private String param;
        private String value;

        public int getOptionId() {
            return optionId;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Groups a question's id and type with its chosen options; the questionType values can be
     * compared with the TYPE_QUESTION constants.
     */
    public static class SignCardQuestion implements java.io.Serializable {

        private int questionId;
        private int questionType;
        /**
         * Null until a caller sets it; the getter returns the list itself, so changes made through
         * it affect this question.
         */
        private List<SignCardOption> userSignCardOptions;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public List<SignCardOption> getUserSignCardOptions() {
            return userSignCardOptions;
        }

        public void setUserSignCardOptions(List<SignCardOption> userSignCardOptions) {
            this.userSignCardOptions = userSignCardOptions;
        }
    }

    /**
     * 上传数据需要携带的文本
     */
    public static class UpLoadSignCard implements java.io.Serializable {
        /**
         * Field-for-field mirror of SignCard, except that foods, postBase, images, labels and
         * exercises are typed objects here instead of JSON text, and there are no localId, isSync
         * or question fields.
         */
        private int id;

        private String cardName;

        private int cardType;

        private int createTime;

        private int eventTime;

        private int userId;

        private String text;

        /**
         * Typed form of the foods column; toSignCard turns it into JSON text only when it is not
         * null.
         */
        private List<UserSignCardFood> foods;

        /**
         * Sent as an object here; in the row it is kept as the JSON text of this object.
         */
        private BBsPost postBase;

        private List<String> images;

        private List<WeightLabel> labels;

        private List<UserSignCardExercise> exercises;

        private Integer afterthought;

        private Integer calory;
        private Float fat;
        private Float carbohydrate;
        private Float protein;

        private String satiety;

        private String duration;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public List<UserSignCardFood> getFoods() {
            return foods;
        }

        public void setFoods(List<UserSignCardFood> foods) {
            this.foods = foods;
        }

        public List<UserSignCardExercise> getExercises() {
            return exercises;
        }

        public void setExercises(List<UserSignCardExercise> exercises) {
            this.exercises = exercises;
        }

        public void setProtein(Float protein) {
            this.protein = protein;
        }

        public Float getProtein() {
            return protein;
        }

        public Integer getAfterthought() {
            return afterthought;
        }

        public String getSatiety() {
            return satiety;
        }

        public void setSatiety(String satiety) {
            this.satiety = satiety;
        }

        public void setAfterthought(Integer afterthought) {
            this.afterthought = afterthought;
        }

        public Integer getCalory() {
            return calory;
        }

        public void setCalory(Integer calory) {
            this.calory = calory;
        }

        public Float getFat() {
            return fat;
        }

        public void setFat(Float fat) {
            this.fat = fat;
        }

        public Float getCarbohydrate() {
            return carbohydrate;
        }

        public void setCarbohydrate(Float carbohydrate) {
            this.carbohydrate = carbohydrate;
        }

        public int getId() {
            return id;
        }

        public String getCardName() {
            return cardName;
        }

        public int getCardType() {
            return cardType;
        }

        public int getCreateTime() {
            return createTime;
        }

        public int getEventTime() {
            return eventTime;
        }

        public int getUserId() {
            return userId;
        }

        public String getText() {
            return text;
        }

        public BBsPost getPostBase() {
            return postBase;
        }

        public List<String> getImages() {
            return images;
        }

        public List<WeightLabel> getLabels() {
            return labels;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setEventTime(int eventTime) {
            this.eventTime = eventTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setText(String text) {
            this.text = text;
        }


        public void setPostBase(BBsPost postBase) {
            this.postBase = postBase;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setLabels(List<WeightLabel> labels) {
            this.labels = labels;
        }

        /**
         * Copies the scalar fields straight across, then writes each typed list or object as JSON
         * text. localId, isSync and userSignCardQuestions are not set, so the result has localId 0
         * and isSync true, and saving it creates a new row unless a caller sets localId first.
         */
        public SignCard toSignCard() {
            SignCard signCard = new SignCard();
            signCard.setId(id);
            signCard.setCardName(cardName);
            signCard.setCardType(cardType);
            signCard.setCreateTime(createTime);
            signCard.setEventTime(eventTime);
            signCard.setUserId(userId);
            signCard.setText(text);
            signCard.setAfterthought(afterthought);
            signCard.setCalory(calory);
            signCard.setFat(fat);
            signCard.setProtein(protein);
            signCard.setSatiety(satiety);

            // Copied as given; if the text ends in 分钟, the row keeps it and only
            // SignCard.getDuration strips it.
            signCard.setDuration(duration);

            signCard.setCarbohydrate(carbohydrate);
            // Each JSON column is written only when its source is not null, so a missing list
            // leaves the column null instead of the text null. For example, images holding a.jpg
            // and b.jpg becomes ["a.jpg","b.jpg"].
            if (postBase != null) {
                signCard.setPostBase(JSON.toJSONString(postBase));
            }
            if (images != null)
                signCard.setImages(JSON.toJSONString(images));
            if (foods != null)
                signCard.setFoods(JSON.toJSONString(foods));
            if (exercises != null)
                signCard.setExercises(JSON.toJSONString(exercises));
            if (labels != null)
                signCard.setLabels(JSON.toJSONString(labels));
            return signCard;
        }
    }

    /**
     * The reverse of toSignCard: scalars are copied and each JSON text column is parsed back into
     * its typed form with fastjson. localId, isSync and userSignCardQuestions are left out, and
     * duration is read from the field, so any 分钟 suffix is sent unchanged.
     */
    public UpLoadSignCard toUploadSignCard() {
        UpLoadSignCard uploadSignCard = new UpLoadSignCard();
        uploadSignCard.setId(id);
        uploadSignCard.setCardName(cardName);
        uploadSignCard.setCardType(cardType);
        uploadSignCard.setCreateTime(createTime);
        uploadSignCard.setEventTime(eventTime);
        uploadSignCard.setUserId(userId);
        uploadSignCard.setText(text);
        uploadSignCard.setAfterthought(afterthought);
        uploadSignCard.setCalory(calory);
        uploadSignCard.setFat(fat);
        uploadSignCard.setProtein(protein);
        uploadSignCard.setSatiety(satiety);
        uploadSignCard.setCarbohydrate(carbohydrate);
        uploadSignCard.setDuration(duration);
        uploadSignCard.setCarbohydrate(carbohydrate);
        // The JSON columns are parsed with no null check of their own, so whatever fastjson
        // returns for a null or empty column is what the upload carries.
        uploadSignCard.setPostBase(JSON.parseObject(postBase, BBsPost.class));
        uploadSignCard.setImages(JSON.parseArray(images, String.class));
        uploadSignCard.setFoods(JSON.parseArray(foods, UserSignCardFood.class));
        uploadSignCard.setExercises(JSON.parseArray(exercises, UserSignCardExercise.class));
        uploadSignCard.setLabels(JSON.parseArray(labels, WeightLabel.class));
        return uploadSignCard;
    }


    /**
     * One food inside a card's foods list; it reaches the database only as part of that list's
     * JSON text, so its getters and setters decide which JSON properties exist.
     */
    public static class UserSignCardFood implements java.io.Serializable {

        /**
         * Two public, non-final codes with values 1 and 2; the foodType field starts at 1, the
         * same value as ACTUARY.
         */
        public static int ACTUARY = 1, ESTIMATE = 2;
        private int foodId;
        private String foodName;
        /**
         * Starts at 1, so a food whose JSON has no food type keeps 1 after parsing.
         */
        private int foodType = 1;
        private float weight;
        private float count;
        private Integer calory;
        private Float fat;
        private Float carbohydrate;
        private Float protein;
        private String unit;
        private String unitCategory;
        private Integer unitType;
        // The meal-plan editor's state of the food: taken from the meal's recipe, added from the
        // diet plan, removed by the user (kept to re-add or replace), and the optimiser's amount.
        private boolean recipeAdd;
        private boolean planAdd;
        private boolean delete;
        /**
         * Another food object holding only the optimiser's amount; it has a getter and setter, so
         * it is written into the JSON text along with the rest of the food.
         */
        private UserSignCardFood optimizeFood;
        // The food-library category of a plan or recipe food (e.g. 主食).
        private String category;
        // The food's picture and its light-food labels, as the food's detail gives them.
        private String img;
        private java.util.List<com.calmedor.weightrecord.common.bean.SingleFoodDetail.LightLabel> lightLabels;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public java.util.List<com.calmedor.weightrecord.common.bean.SingleFoodDetail.LightLabel> getLightLabels() {
            return lightLabels;
        }

        public void setLightLabels(java.util.List<com.calmedor.weightrecord.common.bean.SingleFoodDetail.LightLabel> lightLabels) {
            this.lightLabels = lightLabels;
        }

        public boolean isRecipeAdd() {
            return recipeAdd;
        }

        public void setRecipeAdd(boolean recipeAdd) {
            this.recipeAdd = recipeAdd;
        }

        public boolean isPlanAdd() {
            return planAdd;
        }

        public void setPlanAdd(boolean planAdd) {
            this.planAdd = planAdd;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public UserSignCardFood getOptimizeFood() {
            return optimizeFood;
        }

        /** Takes the optimiser's amount (count, weight, unit, calories and nutrients), if one is set. */
        public void useFoodOptimize() {
            // With no optimiser amount set, the call does nothing, so it can be called on every
            // food without checking first.
            if (optimizeFood == null) {
                return;
            }
            // Only the amount, unit and nutrition are replaced; foodId, foodName, unitCategory and
            // unitType stay as they were. optimizeFood stays set, so calling again applies the
            // same values once more.
            count = optimizeFood.count;
            weight = optimizeFood.weight;
            unit = optimizeFood.unit;
            calory = optimizeFood.calory;
            carbohydrate = optimizeFood.carbohydrate;
            fat = optimizeFood.fat;
            protein = optimizeFood.protein;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setOptimizeFood(UserSignCardFood optimizeFood) {
            this.optimizeFood = optimizeFood;
        }

        public Integer getCalory() {
            return calory;
        }

        /** The calories as a decimal (null when not known); not a JSON field of its own. */
        @com.alibaba.fastjson.annotation.JSONField(serialize = false)
        public Float getCaloryFloat() {
            return calory == null ? null : calory.floatValue();
        }

        public void setCalory(Integer calory) {
            this.calory = calory;
        }

        public Float getFat() {
            return fat;
        }

        public void setFat(Float fat) {
            this.fat = fat;
        }

        public Float getCarbohydrate() {
            return carbohydrate;
        }

        public void setCarbohydrate(Float carbohydrate) {
            this.carbohydrate = carbohydrate;
        }

        public Float getProtein() {
            return protein;
        }

        public void setProtein(Float protein) {
            this.protein = protein;
        }

        public String getFoodName() {
            return foodName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public String getUnitCategory() {
            return unitCategory;
        }

        public Integer getUnitType() {
            return unitType;
        }

        public void setUnitType(Integer unitType) {
            this.unitType = unitType;
        }

        public void setUnitCategory(String unitCategory) {
            this.unitCategory = unitCategory;
        }

        public int getFoodId() {
            return foodId;
        }

        public float getWeight() {
            return weight;
        }

        public void setFoodId(int foodId) {
            this.foodId = foodId;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public float getCount() {
            return count;
        }

        public void setCount(float count) {
            this.count = count;
        }

        public int getFoodType() {
            return foodType;
        }

        public void setFoodType(int foodType) {
            this.foodType = foodType;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public String toString() {
            return "UserSignCardFood{" +
                    "calory=" + calory +
                    ", fat=" + fat +
                    ", carbohydrate=" + carbohydrate +
                    ", protein=" + protein +
                    ", count=" + count +
                    ", foodId=" + foodId +
                    ", weight=" + weight +
                    ", foodName='" + foodName + '\'' +
                    ", foodType=" + foodType +
                    ", unit='" + unit + '\'' +
                    ", unitCategory='" + unitCategory + '\'' +
                    ", unitType=" + unitType +
                    '}';
        }
    }

    /**
     * One exercise inside a card's exercises list, stored only as part of that list's JSON text.
     */
    public static class UserSignCardExercise implements java.io.Serializable {

        private int exerciseId;
        private String exerciseName;
        /**
         * A plain int, so an exercise parsed without this property has 0 here.
         */
        private int multiple;
        private float count;
        private String unit;
        /**
         * Boxed, so null means the minutes were not given, which is kept apart from 0.
         */
        private Float minute;
        /**
         * Starts at 1, so a parsed exercise with no type property keeps 1.
         */
        private int exerciseType = 1;


        private Integer calory;
        private Integer unitType;

        public Integer getCalory() {
            return calory;
        }

        public void setCalory(Integer calory) {
            this.calory = calory;
        }

        public int getExerciseId() {
            return exerciseId;
        }

        public int getMultiple() {
            return multiple;
        }

        public float getCount() {
            return count;
        }

        public void setExerciseId(int exerciseId) {
            this.exerciseId = exerciseId;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public void setCount(float count) {
            this.count = count;
        }

        public String getExerciseName() {
            return exerciseName;
        }

        public void setExerciseName(String exerciseName) {
            this.exerciseName = exerciseName;
        }

        public int getExerciseType() {
            return exerciseType;
        }

        public void setExerciseType(int exerciseType) {
            this.exerciseType = exerciseType;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public Float getMinute() {
            return minute;
        }

        public void setMinute(Float minute) {
            this.minute = minute;
        }

        public Integer getUnitType() {
            return unitType;
        }

        public void setUnitType(Integer unitType) {
            this.unitType = unitType;
        }

        @Override
        public String toString() {
            return "UserSignCardExercise{" +
                    "calory=" + calory +
                    ", count=" + count +
                    ", exerciseId=" + exerciseId +
                    ", exerciseName='" + exerciseName + '\'' +
                    ", multiple=" + multiple +
                    ", exerciseType=" + exerciseType +
                    ", unit='" + unit + '\'' +
                    ", minute=" + minute +
                    ", unitType=" + unitType +
                    '}';
        }
    }
}
