/*
 * Built through its constructor and read through getters by SupportAdapter, which shows name and
 * tollFree as text and appends image to the icon base URL.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Object;

/**
 * One operator's support entry: its name, icon and toll-free numbers (one per line).
 */
public class SupportListItem {
    private String name;
    private String image;
    private String tollFree;
    private String remark;

    public SupportListItem(String name, String image, String tollFree, String remark) {
        this.name = name;
        this.image = image;
        this.tollFree = tollFree;
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTollFree() {
        return tollFree;
    }
}
