/*
 * Wraps a list of BoxEntity records under boxInfoList, which is null until set.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

public class BoxListEntity {
    private List<BoxEntity> boxInfoList;

    public List<BoxEntity> getBoxInfoList() {
        return boxInfoList;
    }

    public void setBoxInfoList(List<BoxEntity> boxInfoList) {
        this.boxInfoList = boxInfoList;
    }
}
