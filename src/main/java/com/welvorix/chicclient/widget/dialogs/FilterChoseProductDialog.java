/*
 * Filter dialog that lists product classes as selectable tags and reports the user's choice
 * through a three-method callback. The views are found once in init. showDialog then builds the
 * tag adapter, preselects an entry, wires the tag, reset, confirm and close clicks, shows the
 * dialog, and sets its window to right gravity and full width and height. The chosen entry is held
 * in currentData: tag clicks set it, reset clears it, and confirm passes it to onResult.
 */
package com.welvorix.chicclient.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.mine.beans.ClassToProssionRespBean;
import com.pelrerel.commonlibs.widget.flowlayout.FlowLayout;
import com.pelrerel.commonlibs.widget.flowlayout.TagAdapter;
import com.pelrerel.commonlibs.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class FilterChoseProductDialog extends Dialog {
    private View close;
    private TagFlowLayout tagFlowLayout;
    private View reset;
    private View result;
    /**
     * Replaced on every showDialog call, so only the latest caller's callback receives events.
     */
    private ProductFilterDialogCallBack clicCallBack;

    /**
     * Uses R.style.dialogRight as the default theme.
     */
    public FilterChoseProductDialog(@NonNull Context context) {
        this(context, R.style.dialogRight);
    }

    public FilterChoseProductDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected FilterChoseProductDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        // Inflated without a parent because the view becomes the dialog's content view. Both
        // outside touches and back presses cancel the dialog.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_right_product, null);
        this.close = root.findViewById(R.id.tv_product_filter_close);
        this.tagFlowLayout = root.findViewById(R.id.fl_product_filter_classList);
        this.reset = root.findViewById(R.id.tv_product_filter_reset);
        this.result = root.findViewById(R.id.tv_product_filter_result);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(root);
    }

    /**
     * selectedPos is an index into tabClassList: a negative value means no preselection, and a
     * value at or past the list size makes get throw.
     */
    public void showDialog(final List<ClassToProssionRespBean.DataBean> tabClassList, int selectedPos, ProductFilterDialogCallBack clicCallBack) {
        this.clicCallBack = clicCallBack;

        // Inflates one item view per class. An entry that is null or has a null name keeps the
        // item layout's default text.
        TagAdapter tagAdapter = new TagAdapter<ClassToProssionRespBean.DataBean>(tabClassList) {
            @Override
            public View getView(FlowLayout parent, int position, ClassToProssionRespBean.DataBean dataBean) {
                TextView view = (TextView) LayoutInflater.from(FilterChoseProductDialog.this.getContext()).inflate(R.layout.item_product_filter_class, parent, false);
                if(dataBean!=null&&dataBean.getName()!=null){
                    view.setText(dataBean.getName());
                }
                return view;
            }
        };

        // For example, selectedPos 2 with five entries preselects tag 2 and sets currentData to
        // entry 2, while -1 or an empty list leaves currentData null. Preselection does not call
        // setLocalPos; only tag clicks do.
        if (selectedPos >= 0 && tabClassList!=null && !tabClassList.isEmpty()) {
            tagAdapter.setSelectedList(selectedPos);
            currentData = tabClassList.get(selectedPos);
        } else {
            currentData = null;
        }

        tagFlowLayout.setAdapter(tagAdapter);

        // Every tap sets currentData to the tapped entry and stores its index through setLocalPos.
        // Nothing here clears the field except reset.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if(tabClassList!=null){
                    currentData = tabClassList.get(position);
                    currentData.setLocalPos(position);
                }
                return true;
            }
        });

        // Reset clears the selection in three places (the field, the layout and the adapter),
        // keeps the dialog open, and then calls onRest.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentData = null;
                tagFlowLayout.clearSecletList();
                tagAdapter.clearSelectedList();
                if (FilterChoseProductDialog.this.clicCallBack != null) {
                    FilterChoseProductDialog.this.clicCallBack.onRest();
                }
            }


        });
        // Confirm reports and dismisses only when a callback is set; with no callback, the dialog
        // stays open. The value passed may be null if nothing was chosen.
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FilterChoseProductDialog.this.clicCallBack != null) {
                    FilterChoseProductDialog.this.clicCallBack.onResult(currentData);
                    close();
                }
            }
        });
        // Dismisses first and then calls onClose, whether or not a callback is set.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                if (clicCallBack != null) {
                    clicCallBack.onClose();
                }
            }
        });

        // The window's gravity and size are set after show(), so the dialog fills the screen
        // anchored to the right.
        show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.RIGHT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public void close() {
        dismiss();
    }

    /**
     * Null whenever nothing is selected, after reset, or when no preselection was given.
     */
    private ClassToProssionRespBean.DataBean currentData;
    private int localPos;

    /**
     * onClose comes from the close button, onRest from reset, and onResult from confirm with the
     * current selection, which may be null.
     */
    public interface ProductFilterDialogCallBack {
        void onClose();

        void onRest();

        void onResult(ClassToProssionRespBean.DataBean selectedType);
    }
}
