package com.mimetor.swapub.record.model;

/**
 * One tab of the order record screen: its title and whether it is the selected tab.
 */
public class RecordTabDatas {
    private String name;
    private boolean selected;

    public RecordTabDatas(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
