/*
 * Counts people from 0 to 9 with minus and plus image buttons inside an inflated layout, showing
 * the number in a text view and telling an optional listener after every tap. The count lives only
 * in personCount and is read through getPerson; each button's icon switches to its disabled look
 * at its end of the range and back when the count moves away.
 */
package com.valvidex.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvidex.travel.R;

public class AddPersonButton extends LinearLayout implements View.OnClickListener {


    private LayoutInflater inflater;
    private LinearLayout rootLayout;

    private ImageButton cutButton;
    private ImageButton plusButton;
    private TextView personCountView;

    private OnChangePersonListener changeListener;
    /**
     * Stays between 0 and 9 and starts at 0.
     */
    private int personCount = 0;

    public AddPersonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AddPersonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AddPersonButton(Context context) {
        super(context);
        initView();
    }


    /**
     * Every constructor runs this. The layout is inflated without a parent and then added as the
     * only child, so it gets this LinearLayout's default layout params rather than those of its
     * XML root.
     */
    private void initView() {
        inflater = LayoutInflater.from(getContext());
        rootLayout = (LinearLayout) inflater.inflate(R.layout.layout_add_person, null, false);
        cutButton = (ImageButton) rootLayout.findViewById(R.id.btnPersonCut);
        personCountView = (TextView) rootLayout.findViewById(R.id.showPerson);
        plusButton = (ImageButton) rootLayout.findViewById(R.id.btnPersonPlus);

        cutButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        addView(rootLayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPersonCut:
                // At 0 the count stays 0, but the icon, text and listener below are still updated.
                if (personCount != 0) {
                    personCount--;
                }


                if (personCount == 0) {
                    cutButton.setImageResource(R.drawable.creat_order_num_cut_unable);
                }

                // Reaching 8 by a decrement means the count just left 9, so the plus icon is
                // restored from gray, e.g. 9 becomes 8.
                if (personCount == 8) {
                    plusButton.setImageResource(R.drawable.creat_order_num_plus);
                }

                personCountView.setText(personCount + "");
                if (changeListener != null) {
                    changeListener.onPersonChanged();
                }
                break;
            case R.id.btnPersonPlus:
                // At 9 the count stays 9, and the rest of the branch still runs.
                if (personCount != 9) {
                    personCount++;
                }

                // Reaching 1 by an increment means the count just left 0, so the minus icon
                // becomes active again.
                if (personCount == 1) {
                    cutButton.setImageResource(R.drawable.creat_order_num_cut);
                }

                if (personCount == 9) {
                    plusButton.setImageResource(R.drawable.creat_order_num_plus_gray);
                }

                personCountView.setText(personCount + "");
                if (changeListener != null) {
                    changeListener.onPersonChanged();
                }
                break;
        }
    }


    public int getPerson() {
        return this.personCount;
    }

    /**
     * Holds one listener; a later call replaces it, and null stops notifications.
     */
    public void setOnChangePerson(OnChangePersonListener listener) {
        this.changeListener = listener;
    }

    /**
     * Called after every tap on either button, even when the count sat at a bound and did not
     * change; the new value is read with getPerson.
     */
    public interface OnChangePersonListener {
        void onPersonChanged();
    }
}
