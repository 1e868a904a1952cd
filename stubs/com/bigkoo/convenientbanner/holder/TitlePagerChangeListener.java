// Stand-in for this app's ConvenientBanner variant (com.bigkoo.convenientbanner.holder), not served by any registry: fills the banner's bottom titles for the page now shown.
package com.bigkoo.convenientbanner.holder;

import android.widget.TextView;

/** On each page shown, the banner calls both: first with its title, then with its left title and title. */
public interface TitlePagerChangeListener<T> {
    void onTitlePagetChange(TextView title, int postiton, T data);

    void onTitlePagetChange(TextView leftTitle, TextView title, int postiton, T data);
}
