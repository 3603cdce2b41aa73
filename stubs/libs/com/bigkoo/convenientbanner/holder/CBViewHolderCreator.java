/*
 * Stands in for ConvenientBanner's (com.bigkoo:convenientbanner) holder.CBViewHolderCreator: a small replacement
 * written from the app's calls. Makes a new holder for each banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder<?>> {
    H createHolder();
}
