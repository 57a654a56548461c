// Stand-in for the banner library's page holder (com.bigkoo.convenientbanner.holder.Holder):
// createView builds the page's view once, then UpdateUI binds it to its position and data.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
