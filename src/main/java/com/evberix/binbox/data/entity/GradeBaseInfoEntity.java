/*
 * Holds the profile shown with the member level: a nickname, an avatar path and a nested growth
 * record. Every field has a setter.
 */
package com.evberix.binbox.data.entity;

/**
 * 会员成长信息：头像、昵称和等级/成长值
 */
public class GradeBaseInfoEntity {

    private String nickName;
    private String headPath;
    /**
     * Null when absent, so check it before reading level or points.
     */
    private GrownDetailBean grownDetail;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public GrownDetailBean getGrownDetail() {
        return grownDetail;
    }

    public void setGrownDetail(GrownDetailBean grownDetail) {
        this.grownDetail = grownDetail;
    }

    /**
     * Growth toward the next level is grownPoints over maxPoints. Example: 300 of 500 is 60%, but
     * 300 / 500 in int arithmetic is 0, so compute it in floating point. Check maxPoints for 0
     * before dividing.
     */
    public static class GrownDetailBean {
        /**
         * level : 等级 1-5
         * grownPoints : 当前成长值
         * maxPoints : 升到下一级需要的成长值
         */
        private int level;
        private int grownPoints;
        private int maxPoints;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getGrownPoints() {
            return grownPoints;
        }

        public void setGrownPoints(int grownPoints) {
            this.grownPoints = grownPoints;
        }

        public int getMaxPoints() {
            return maxPoints;
        }

        public void setMaxPoints(int maxPoints) {
            this.maxPoints = maxPoints;
        }
    }
}
