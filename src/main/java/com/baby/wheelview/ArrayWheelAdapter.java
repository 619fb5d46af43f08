package com.baby.wheelview;

import java.util.List;

/**
 * 滚轮的数据：列表中的每一项加上单位 label 显示
 */
public class ArrayWheelAdapter<T> {
    private List<T> items;
    /**
     * Appended to every item when shown, e.g. "时"; empty for none.
     */
    private String label;

    public ArrayWheelAdapter(List<T> items, String label) {
        this.items = items;
        this.label = label == null ? "" : label;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 第 index 项显示的文字，越界时为 null
     */
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.valueOf(items.get(index)) + label;
    }
}
