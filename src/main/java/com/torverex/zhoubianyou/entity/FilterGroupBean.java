/*
 * Top level of a three-level filter tree: a group holds FilterItemBean entries, each of which may
 * hold FilterSubItemBean entries, plus display and selection flags for the group itself. clone()
 * copies the whole tree when the group has items, so a caller can change selection state on the
 * copy without touching the original.
 */
package com.torverex.zhoubianyou.entity;

import java.util.LinkedList;
import java.util.List;

public class FilterGroupBean implements Cloneable {

    /**
     * -1 until a constructor or setIndex supplies a position.
     */
    private int index = -1;

    private String title;

    private List<FilterItemBean> items;
    /**
     * 展开时是否显示“不限”
     */
    private boolean showUnlimit;
    /**
     * 是否显示title
     */
    private boolean showTitle = true;

    /**
     * 多选
     */
    private boolean multiChoice;

    /**
     * 是否选中“不限”
     */
    private boolean select;

    /**
     * 其中的一项是否被选中
     */
    private boolean childSelected;

    public FilterGroupBean() {


    }

    public FilterGroupBean(int index, String title) {
        this.index = index;
        this.title = title;
    }

    public FilterGroupBean(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowUnlimit() {
        return showUnlimit;
    }

    public void setShowUnlimit(boolean showUnlimit) {
        this.showUnlimit = showUnlimit;
    }

    public List<FilterItemBean> getItems() {
        return items;
    }

    public void setItems(List<FilterItemBean> items) {
        this.items = items;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isMultiChoice() {
        return multiChoice;
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isChildSelected() {
        return childSelected;
    }

    public void setChildSelected(boolean childSelected) {
        this.childSelected = childSelected;
    }

    @Override
    public FilterGroupBean clone() {
        try {
            FilterGroupBean clone = (FilterGroupBean) super.clone();
            // Only a non-empty list is rebuilt. A null list stays null, and an empty list stays
            // the same instance in both original and copy, because super.clone() copies the
            // reference.
            if (this.items != null && !this.items.isEmpty()) {
                // Each item is cloned in turn, so the copy's items and their sub-items are new
                // objects; the new list is a LinkedList whatever type the original list was.
                List<FilterItemBean> fib = new LinkedList<>();
                for (FilterItemBean item : this.items) {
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
