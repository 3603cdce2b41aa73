/*
 * Stands in for ConvenientBanner's (com.bigkoo:convenientbanner) holder.Holder: a small replacement written from
 * the app's calls. One holder makes and fills one banner page.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
