/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.dalroria.tube.video.tracker.database.entity;

public class PlaceholderEntity {
}
