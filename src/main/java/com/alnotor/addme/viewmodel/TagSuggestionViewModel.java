/*
 * Holds one suggestion string and notifies bound views whenever setSuggestion replaces it.
 */
package com.alnotor.addme.viewmodel;

import android.databinding.BaseObservable;

/**
 * One row of the main screen's tag suggestions; MainActivity takes a tapped row into the search.
 */
public class TagSuggestionViewModel extends BaseObservable {
    private String suggestion;

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
        // notifyChange refreshes every bound property, not only the suggestion.
        notifyChange();
    }
}
