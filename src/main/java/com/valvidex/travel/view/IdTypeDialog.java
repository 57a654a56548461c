/*
 * Shows a titled list of ID types in a dialog styled CalamaryDialog and sized to 70% of the
 * display width. The constructor copies each item's name into a plain ArrayAdapter, so list
 * position i leads back to items.get(i) on a tap. The two-argument constructor uses the title
 * "证件类型".
 */
package com.valvidex.travel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.network.bean.IDTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list dialog of IDTypeBean names. A tap reports the item to the listener; the
 * listener closes the dialog.
 */
public class IdTypeDialog extends Dialog implements AdapterView.OnItemClickListener {

    private Context context;
    /**
     * Tapped positions are looked up here, so this list must keep the order and length it had when
     * the names were built.
     */
    private List<IDTypeBean> items;
    private IdTypeListener listener;

    public IdTypeDialog(Context context, List<IDTypeBean> items) {
        this(context, items, "证件类型");
    }

    public IdTypeDialog(Context context, List<IDTypeBean> items, String title) {
        super(context, R.style.CalamaryDialog);
        this.context = context;
        this.items = items;

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_dialog_id_type, null);
        ((TextView) rootView.findViewById(R.id.tv_dialog_title)).setText(title);
        // Names are taken once, so a later change to an item's name is not shown.
        List<String> names = new ArrayList<>();
        for (IDTypeBean item : items) {
            names.add(item.getName());
        }
        ListView listView = (ListView) rootView.findViewById(R.id.lv_dialog_items);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
        setContentView(rootView);
    }

    @Override
    public void show() {
        super.show();
        // Same width as SexDialog: 70% of the display; context must be an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window exists only after super.show(), so the width is set here; a display 1080
        // pixels wide gives 756.
        lp.width = (int) (display.getWidth() * 0.7);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener a tap does nothing and the dialog stays open.
        if (listener != null) {
            listener.onIdTypeSelected(items.get(position));
        }
    }

    public void setListener(IdTypeListener listener) {
        this.listener = listener;
    }

    public interface IdTypeListener {
        void onIdTypeSelected(IDTypeBean item);
    }
}
