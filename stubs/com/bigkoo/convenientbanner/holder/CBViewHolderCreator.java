// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder), not served by any registry: makes a new Holder for each page view the banner needs.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
