/*
 * A deserialized holder with getters only. optionalType is an int that reads 0 when absent,
 * outside the 1 to 4 slot range, so a missing slot can be told from a real one.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Object;

/**
 * One optional input an operator asks for: its slot (1 to 4), label and help text.
 */
public class OperatorOptional {
    private int optionalType;
    private String displayName;
    private String remark;

    public int getOptionalType() {
        return optionalType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getRemark() {
        return remark;
    }
}
