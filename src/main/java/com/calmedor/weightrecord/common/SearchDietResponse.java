/*
 * Carries a diet or exercise search result and the unit data used to read amounts typed with it.
 * Item is one hit, and toUnitItem turns it into a UnitItem that holds only its name, with
 * quantifiers and units filled in afterwards. A Unit finds its spellings inside free text with
 * findIndex and compares itself to another unit with equalsUnit, while Quantifier holds one
 * recorded amount with its unit. Every class is Serializable with plain getters and setters.
 */
package com.calmedor.weightrecord.common;

import java.io.Serializable;
import java.util.List;

/**
 * 饮食/运动搜索结果：items 为匹配的条目，request_id 与 ops_request_misc 随点击、曝光上报带回。
 */
public class SearchDietResponse implements Serializable {

    /**
     * Null when the response carries no items; the getter passes the list through as it is, so
     * callers check it before iterating.
     */
    private List<Item> items;
    private String request_id;
    private String ops_request_misc;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getOps_request_misc() {
        return ops_request_misc;
    }

    public void setOps_request_misc(String ops_request_misc) {
        this.ops_request_misc = ops_request_misc;
    }

    /**
     * 一条搜索结果
     */
    public static class Item implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The unit entry of this result, under its name; its units are looked up later.
         */
        public UnitItem toUnitItem() {
            // Only the name is copied, and quantifiers and units stay null until set, so readers
            // of a fresh UnitItem must allow for null lists.
            UnitItem item = new UnitItem();
            item.setName(name);
            return item;
        }
    }

    /**
     * 量词：数量与单位，如“2 碗”
     */
    public static class Quantifier implements Serializable {
        private String name;
        private String unit;
        private String unit_text;
        /**
         * Boxed, so a missing count or multiple stays null rather than 0, and unboxing it without
         * a check throws.
         */
        private Float count;
        private Integer multiple;
        /** 数量写在单位前（true）或后 */
        private boolean first;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit_text() {
            return unit_text;
        }

        public void setUnit_text(String unit_text) {
            this.unit_text = unit_text;
        }

        public Float getCount() {
            return count;
        }

        public void setCount(Float count) {
            this.count = count;
        }

        public Integer getMultiple() {
            return multiple;
        }

        public void setMultiple(Integer multiple) {
            this.multiple = multiple;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }
    }

    /**
     * 单位配置：matchName 为逗号分隔的写法（如“克,g,G”），groupName 为所属的大单位
     */
    public static class Unit implements Serializable {
        private String name;
        private String matchName;
        private String groupName;
        private Integer quantifier;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public Integer getQuantifier() {
            return quantifier;
        }

        public void setQuantifier(Integer quantifier) {
            this.quantifier = quantifier;
        }

        /**
         * The first place at or after from where one of matchName's spellings occurs in source:
         * {position in source, length, offset of the spelling in matchName}, or null.
         */
        public int[] findIndex(String source, int from) {
            if (source == null || matchName == null) return null;
            int[] best = null;
            int offset = 0;
            // Each spelling is searched with indexOf from the same start, the earliest position
            // wins, and on a tie the longer spelling wins. With matchName "k,kg" and source "3kg",
            // "k" gives {1, 1, 0}, then "kg" at the same position 1 is longer and gives {1, 2, 2}.
            for (String spelling : matchName.split(",", -1)) {
                if (!spelling.isEmpty()) {
                    int at = source.indexOf(spelling, from);
                    if (at >= 0 && (best == null || at < best[0] || (at == best[0] && spelling.length() > best[1]))) {
                        best = new int[]{at, spelling.length(), offset};
                    }
                }
                // The offset advances even past empty pieces, adding each spelling's length plus
                // its comma, so it stays the spelling's start in matchName; for "克,g,G" the
                // offsets are 0, 2 and 4.
                offset += spelling.length() + 1;
            }
            return best;
        }

        /**
         * The same unit: same name in the same group.
         */
        public boolean equalsUnit(Unit other) {
            // A unit without a name equals nothing, not even another nameless unit. Group names
            // match when they are equal or both null, so "碗" with no group differs from "碗" under
            // a named group.
            if (other == null || name == null) return false;
            return name.equals(other.name)
                    && (groupName == null ? other.groupName == null : groupName.equals(other.groupName));
        }
    }

    /**
     * 某个食物/运动名称可选的单位与记过的量词
     */
    public static class UnitItem implements Serializable {
        private String name;
        /**
         * Either list may be null until it is filled, since toUnitItem leaves both unset.
         */
        private List<Quantifier> quantifiers;
        private List<Unit> units;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Quantifier> getQuantifiers() {
            return quantifiers;
        }

        public void setQuantifiers(List<Quantifier> quantifiers) {
            this.quantifiers = quantifiers;
        }

        public List<Unit> getUnits() {
            return units;
        }

        public void setUnits(List<Unit> units) {
            this.units = units;
        }
    }
}
