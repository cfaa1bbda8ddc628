/*
 * Declares an empty public class with no fields or methods, so an instance carries no data.
 */
package com.evberix.binbox.data.entity;

public class PointInfoEntity {
}
