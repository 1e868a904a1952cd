// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder), not served by any registry: builds one page view and fills it with a page's data.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
