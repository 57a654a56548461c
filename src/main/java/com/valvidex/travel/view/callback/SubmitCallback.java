/*
 * Callback that gives a form's result as a success flag and a message.
 */
package com.valvidex.travel.view.callback;

/**
 * Told when a form submission finishes.
 */
public interface SubmitCallback {
    void onComplete(boolean success, String message);
}
