/*
 * Read-only face-service entry holding an id, an image URL and subject_id, all as strings.
 */
package com.evberix.binbox.data.entity;

/**
 * 人脸服务返回的人员 / 照片
 */
public class FaceEntity {

    private String id;
    private String url;
    private String subject_id;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSubject_id() {
        return subject_id;
    }
}
