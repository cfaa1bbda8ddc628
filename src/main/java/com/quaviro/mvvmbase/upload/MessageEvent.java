/*
 * Carries an event code with either an int message and optional object, or a map of data;
 * EVENT_UPDATE_VERSION is the one code defined here.
 */
package com.quaviro.mvvmbase.upload;

import java.util.Map;

public class MessageEvent {
 public static final int EVENT_UPDATE_VERSION = 100;//更新版本
 public int code;
 public int message;
 public Object object;

 private Map<String, Object> messagedata;

 public Map<String, Object> getMessagedata() {
  return messagedata;
 }

 public void setMessagedata(Map<String, Object> messagedata) {
  this.messagedata = messagedata;
 }

 /**
  * Leaves message at 0 and object null; only the code and the map are set.
  */
 public MessageEvent(int code, Map<String, Object> messagemap) {
  this.code = code;
  this.messagedata = messagemap;
 }

 public MessageEvent(int code, int message) {
  this.code = code;
  this.message = message;
  this.object = null;
 }

 public MessageEvent(int code, int message, Object object) {
  this.code = code;
  this.message = message;
  this.object = object;
 }

 public int getMessage() {
  return message;
 }

 public void setMessage(int message) {
  this.message = message;
 }

 public Object getObject() {
  return object;
 }

 public void setObject(Object object) {
  this.object = object;
 }
}
