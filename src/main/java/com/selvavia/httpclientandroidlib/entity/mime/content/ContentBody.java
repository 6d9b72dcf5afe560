/*
 * Marker interface with no members, and FileBody implements it.
 */
package com.selvavia.httpclientandroidlib.entity.mime.content;

public interface ContentBody {
}
