/*
 * Holds a single int door type for a box; the class does not interpret the codes.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

public class BoxDoorEntity implements Serializable {
    private int boxDoorType;

    public int getBoxDoorType() {
        return boxDoorType;
    }

    public void setBoxDoorType(int boxDoorType) {
        this.boxDoorType = boxDoorType;
    }
}
