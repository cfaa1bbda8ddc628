/*
 * Groups banner entries into three separate lists, all of BannerEntity, with plain accessors. Each
 * list stays null until set, so callers must check before iterating.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;
import java.util.List;

public class BannerListEntity implements Serializable{

    /**
     * The three lists are independent; an entry may appear in more than one.
     */
    private List<BannerEntity> bannerlist;
    private List<BannerEntity> adverlist;
    private List<BannerEntity> innerlist;

    public List<BannerEntity> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerEntity> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<BannerEntity> getAdverlist() {
        return adverlist;
    }

    public void setAdverlist(List<BannerEntity> adverlist) {
        this.adverlist = adverlist;
    }

    public List<BannerEntity> getInnerlist() {
        return innerlist;
    }

    public void setInnerlist(List<BannerEntity> innerlist) {
        this.innerlist = innerlist;
    }
}
