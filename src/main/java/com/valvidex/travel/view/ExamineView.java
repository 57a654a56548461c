package com.valvidex.travel.view;

/**
 * Holds the examine form's result callback.
 */
public final class ExamineView {

    private ExamineView() {
    }

    /**
     * The form's callback.SubmitCallback under the name its dialog implements: onComplete is
     * handed on to onExamineResult.
     */
    public interface SubmitCallback extends com.valvidex.travel.view.callback.SubmitCallback {
        void onExamineResult(boolean success, String message);

        @Override
        default void onComplete(boolean success, String message) {
            onExamineResult(success, message);
        }
    }
}
