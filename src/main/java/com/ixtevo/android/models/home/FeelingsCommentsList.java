/*
 * Wraps a list of FeelingsCollection objects that the static factory parses from JSON with the
 * same date-parsing Gson setup as the other models.
 */
package com.ixtevo.android.models.home;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import java.util.List;

public class FeelingsCommentsList extends Common {

    private List<FeelingsCollection> ListOfFeelingsComments;

    /**
     * Returns a new instance, or null when Gson is given null input; malformed JSON throws to the
     * caller.
     */
    public static FeelingsCommentsList getFeelingCommentList(String json) {
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).fromJson(json, FeelingsCommentsList.class);
    }

    public List<FeelingsCollection> getListOfFeelingsComments() {
        return ListOfFeelingsComments;
    }

    public void setListOfFeelingsComments(List<FeelingsCollection> listOfFeelingsComments) {
        ListOfFeelingsComments = listOfFeelingsComments;
    }
}
