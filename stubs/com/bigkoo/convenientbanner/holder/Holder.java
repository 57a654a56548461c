// Stand-in for the banner library's page holder (com.bigkoo.convenientbanner.holder.Holder):
// a(Context) builds the page's view once, then a(Context, position, data) binds it.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
