package com.alnotor.addme.viewmodel;

import android.databinding.BaseObservable;
import android.view.View;

import com.alnotor.addme.model.data.AppEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One row of the main screen's tag suggestions. A tap posts the suggestion as an AppEvent aimed
 * at TagSuggestionViewModel, for the search field to take.
 */
public class TagSuggestionViewModel extends BaseObservable {
    private String suggestion;

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
        notifyChange();
    }

    public void onSuggestionClick(View view) {
        EventBus.getDefault().post(new AppEvent<>(suggestion, TagSuggestionViewModel.class));
    }
}
