// Stand-in for the banner library's page holder (obfuscated com.bigkoo.convenientbanner.b.b_2):
// a(Context) builds the page's view once, then a(Context, position, data) binds it.
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
