/*
 * A dialog that hosts the examine fragment and passes its submit result to one listener. The
 * constructor inflates the layout and looks up the fragment in the host activity. showExamine then
 * shows the dialog, gives the fragment the group number and route id, and sets the dialog to 80%
 * of the screen width. When the fragment reports completion, only the success flag is passed on,
 * to the callback set with setExamineCallback.
 */
package com.valvidex.travel.group.line;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.valvidex.travel.R;
import com.valvidex.travel.base.RoboAppcompatActivity;
import com.valvidex.travel.view.callback.SubmitCallback;

public class ExamineDialog extends Dialog implements SubmitCallback {

    private Context context;
    private View contentView;
    private ExamineFragment fragment;
    private ExamineCallback listener;

    public ExamineDialog(Context context) {
        super(context, R.style.CalamaryDialog);
        initView(context);

    }

    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.view_dialog_exmine, null);
        setContentView(contentView);

        // The context must be a RoboAppcompatActivity, because the fragment is looked up in that
        // activity's fragment manager.
        fragment = (ExamineFragment) ((RoboAppcompatActivity)context)
                .getSupportFragmentManager().findFragmentById(R.id.frg_examine);

    }

    public void showExamine(String groupNumber,int routeId) {
        super.show();
        // Registers this dialog as the fragment's submit callback, so onComplete below gets the
        // result.
        fragment.setParams(this, groupNumber,routeId);
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For a display 1080 pixels wide, the width is (int)(1080 * 0.8) = 864.
        layoutParams.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(layoutParams);
    }

    public void setExamineCallback(ExamineCallback listener){
        this.listener=listener;
    }
    @Override
    public void onComplete(boolean success, String message) {
        // With no listener set, the result is dropped.
        if (listener!=null){
            listener.onExamineResult(success);
        }
    }

    public interface ExamineCallback{
        public void onExamineResult(boolean success);
    }
}
