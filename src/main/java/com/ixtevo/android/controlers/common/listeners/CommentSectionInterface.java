/*
 * Contract for showing, hiding, querying and toggling the comment section of the row at a given
 * position.
 */
package com.ixtevo.android.controlers.common.listeners;

public interface CommentSectionInterface {
    void setCommentVisible(int position, boolean visibility);

    boolean isCommentVisible(int position);

    void toggleComments(int position);
}
