/*
 * Middle level of the filter tree: one selectable entry with an id and title, its own list of
 * FilterSubItemBean children, and the group position and index that place it under its parent
 * group. The constructors cover common combinations of these values. Any field a constructor does
 * not take keeps its default: -1 for the positions, 0 for id and false for the flags. clone()
 * returns a copy whose children are also copied when there are any.
 */
package com.torverex.zhoubianyou.entity;

import java.util.LinkedList;
import java.util.List;

public class FilterItemBean implements Cloneable {

    /**
     * Position of this entry inside its group's list; -1 when no constructor or setter has set it.
     */
    private int index = -1;
    /**
     * 当前父节点所在的位置
     */
    private int groupPosition = -1;
    private int id;

    private String title;

    private List<FilterSubItemBean> items;

    /**
     * 多选
     */
    private boolean multiChoice;

    /**
     * 是否选中
     */
    private boolean select;

    /**
     * 其中的一项是否被选中
     */
    private boolean childSelected;

    public FilterItemBean() {


    }

    public FilterItemBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public FilterItemBean(int id, String title, int groupPosition, int index) {
        this.id = id;
        this.title = title;
        this.groupPosition = groupPosition;
        this.index = index;
    }

    public FilterItemBean(int id, String title, boolean select, int groupPosition, int index) {
        this.id = id;
        this.title = title;
        this.select = select;
        this.groupPosition = groupPosition;
        this.index = index;
    }

    public FilterItemBean(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<FilterSubItemBean> getItems() {
        return items;
    }

    public void setItems(List<FilterSubItemBean> items) {
        this.items = items;
    }

    public boolean isMultiChoice() {
        return multiChoice;
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    public boolean isChildSelected() {
        return childSelected;
    }

    public void setChildSelected(boolean childSelected) {
        this.childSelected = childSelected;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    @Override
    public FilterItemBean clone() {
        try {
            FilterItemBean clone = (FilterItemBean) super.clone();
            // A null or empty child list is left as the reference super.clone() copied, so an
            // empty list is shared with the original; only a non-empty one is replaced.
            if (this.items != null && !this.items.isEmpty()) {
                // Children are copied one by one into a new LinkedList, so changing a child's
                // select flag on the copy leaves the original's child untouched.
                List<FilterSubItemBean> fib = new LinkedList<>();
                for (FilterSubItemBean item : this.items) {
                    fib.add(item.clone());
                }
                clone.setItems(fib);
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
