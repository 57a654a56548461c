/*
 * Runs the same search as the search button when the keyboard's search key is pressed, hiding the
 * soft keyboard first.
 */
package com.valvidex.travel.group.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valvidex.travel.network.NetworkApi;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final SearchGroupActivity activity;

    SearchEditorActionListener(SearchGroupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Other editor actions, such as done or next, start no search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            activity.registerCall(NetworkApi.searchGroups(activity.searchInput.getText().toString()));
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search is sent.
        return false;
    }
}
