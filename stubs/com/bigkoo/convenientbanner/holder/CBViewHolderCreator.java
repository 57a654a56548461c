// Stand-in for the banner library's page-holder creator (com.bigkoo.convenientbanner.holder.CBViewHolderCreator):
// createHolder() makes a new Holder for one page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
