/*
 * Stands in for ConvenientBanner's (com.bigkoo:convenientbanner) listener.OnItemClickListener: a small replacement
 * written from the app's calls. Gets the index of the tapped banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
