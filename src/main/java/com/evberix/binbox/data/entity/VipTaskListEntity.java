/*
 * Serializable wrapper around a list of paid-member order tasks; the nested task type holds the
 * display texts and order counts for one task. The outer class only stores and returns the list
 * reference, and the nested class has one plain accessor pair per field.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 会员任务列表
 */
public class VipTaskListEntity implements Serializable{
    /**
     * Null until set; the getter returns the same list instance, so callers that add or remove
     * tasks change this entity's contents.
     */
    private List<VipTaskEntity> paidMemberOrderTaskList;

    public List<VipTaskEntity> getPaidMemberOrderTaskList() {
        return paidMemberOrderTaskList;
    }

    public void setPaidMemberOrderTaskList(List<VipTaskEntity> paidMemberOrderTaskList) {
        this.paidMemberOrderTaskList = paidMemberOrderTaskList;
    }

    /**
     * Being static nested, a task exists without an outer instance, which lets UserEntity hold a
     * list of them directly; being Serializable, task lists can be serialized with either holder.
     */
    public static class VipTaskEntity implements Serializable{
        /**
         * taskConditionTips : 任务内容
         * taskRewardTips : 任务完成后的奖励内容
         * finishedOrderCount : 已经完成的订单数
         * targetOrderCount : 目标订单数
         * taskFinishedOrNotTips : 任务是否完成展示
         * taskTitleTips : 标题
         */

        private String taskConditionTips;
        private String taskRewardTips;
        /**
         * Both order counts are strings, so a progress value such as finished 2 of target 5 must
         * be parsed by the caller before comparing or dividing; null or non-numeric text is not
         * handled here.
         */
        private String finishedOrderCount;
        private String targetOrderCount;
        private String taskFinishedOrNotTips;
        private String taskTitleTips;

        public String getTaskConditionTips() {
            return taskConditionTips;
        }

        public void setTaskConditionTips(String taskConditionTips) {
            this.taskConditionTips = taskConditionTips;
        }

        public String getTaskRewardTips() {
            return taskRewardTips;
        }

        public void setTaskRewardTips(String taskRewardTips) {
            this.taskRewardTips = taskRewardTips;
        }

        public String getFinishedOrderCount() {
            return finishedOrderCount;
        }

        public void setFinishedOrderCount(String finishedOrderCount) {
            this.finishedOrderCount = finishedOrderCount;
        }

        public String getTargetOrderCount() {
            return targetOrderCount;
        }

        public void setTargetOrderCount(String targetOrderCount) {
            this.targetOrderCount = targetOrderCount;
        }

        public String getTaskFinishedOrNotTips() {
            return taskFinishedOrNotTips;
        }

        public void setTaskFinishedOrNotTips(String taskFinishedOrNotTips) {
            this.taskFinishedOrNotTips = taskFinishedOrNotTips;
        }

        public String getTaskTitleTips() {
            return taskTitleTips;
        }

        public void setTaskTitleTips(String taskTitleTips) {
            this.taskTitleTips = taskTitleTips;
        }
    }


}
