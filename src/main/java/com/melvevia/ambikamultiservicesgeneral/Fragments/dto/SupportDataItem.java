/*
 * Holds one contact entry whose constructor sets all three fields. Only getters follow, so nothing
 * changes afterwards. The kind is a plain int, so nothing here rejects a value outside 1 to 4.
 */
package com.melvevia.ambikamultiservicesgeneral.Fragments.dto;

/**
 * One contact entry: its kind (1 mobile, 2 phone, 3 WhatsApp, 4 e-mail), the number or address,
 * and the icon to show.
 */
public class SupportDataItem {
    private int supportDataType;
    private String value;
    private int iconDrawableRes;

    public SupportDataItem(int supportDataType, String value, int iconDrawableRes) {
        this.supportDataType = supportDataType;
        this.value = value;
        this.iconDrawableRes = iconDrawableRes;
    }

    public int getSupportDataType() {
        return supportDataType;
    }

    public String getValue() {
        return value;
    }

    public int getIconDrawableRes() {
        return iconDrawableRes;
    }
}
