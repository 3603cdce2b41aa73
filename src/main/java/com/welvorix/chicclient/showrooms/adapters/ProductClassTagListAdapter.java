/*
 * Tag adapter for a flow layout that inflates a new tag view on every call, with no reuse, and
 * shows the given string in it. A null string leaves the tag's text as the layout defines it.
 */
package com.welvorix.chicclient.showrooms.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.widget.flowlayout.FlowLayout;
import com.pelrerel.commonlibs.widget.flowlayout.TagAdapter;

import java.util.List;

public class ProductClassTagListAdapter extends TagAdapter<String> {

    public ProductClassTagListAdapter(List<String> list){
        super(list);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        final  View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_need_class_tag,parent,false);
        final TextView tagView = view.findViewById(R.id.tv_item_need_class_tagView);
        if(s != null){
            tagView.setText(s);
        }
        return view;
    }
}
