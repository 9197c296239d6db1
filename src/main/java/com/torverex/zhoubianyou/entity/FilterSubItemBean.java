/*
 * Leaf of the filter tree: an id, title and select flag, plus the group position, item position
 * and index that place it under its parents. Both constructors require all three positions, so an
 * instance knows its full path from creation, though each setter can still change it.
 */
package com.torverex.zhoubianyou.entity;

public class FilterSubItemBean implements Cloneable {

    /**
     * 当前父父节点所在的位置
     */
    private int groupPosition = -1;

    /**
     * 当前父节点所在的位置
     */
    private int itemPosition = -1;

    /**
     * Position of this leaf within its parent item's list; both constructors overwrite the -1
     * default.
     */
    private int index = -1;

    private int id;

    private String title;

    /**
     * 是否选中
     */
    private boolean select;

    public FilterSubItemBean(int id, String title, int groupPosition, int itemPosition, int index) {
        this.id = id;
        this.title = title;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
        this.index = index;
    }

    public FilterSubItemBean(int id, String title, boolean select, int groupPosition, int itemPosition, int index) {
        this.id = id;
        this.title = title;
        this.select = select;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
        this.index = index;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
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

    @Override
    public FilterSubItemBean clone() {
        // A plain field-by-field copy is a full copy here, because every field is a primitive or
        // an immutable String.
        try {
            FilterSubItemBean clone = (FilterSubItemBean) super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; it is wrapped only because the
            // checked exception must be handled.
            throw new RuntimeException(e);
        }
    }
}
