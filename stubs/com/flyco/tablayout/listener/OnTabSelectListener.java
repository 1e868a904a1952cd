// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener), not served by any registry: tab strip callbacks, with this app's onTabScrollTo for pages reached by swiping.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    void onTabScrollTo(int position);
}
