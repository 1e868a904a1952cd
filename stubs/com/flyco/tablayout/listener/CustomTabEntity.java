// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener), not served by any registry: one tab of SlidingTabLayoutWithIcon, a title and an icon address.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    String getTabIconUrl();
}
