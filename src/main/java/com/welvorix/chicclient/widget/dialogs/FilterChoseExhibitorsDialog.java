/*
 * Drives a full-screen filter panel for exhibitors with three tag lists: class, show area and
 * country. The constructor builds the PopupWindow and finds its views once. Each showDialog call
 * then installs fresh adapters, preselects the given positions and wires all click listeners
 * before showing the panel. The current picks live in shared fields that the tag listeners, the
 * child-class picker and reset all overwrite. The result button hands all four picks to the
 * callback. A class with children opens a secondary SelectDataPopWindow, and the chosen child
 * becomes childBean and is appended to the label.
 */
package com.welvorix.chicclient.widget.dialogs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.indexs.bean.IndexShowLIstRespBean;
import com.welvorix.chicclient.mine.beans.ClassToProssionRespBean;
import com.welvorix.chicclient.showrooms.bean.CountryListRespBean;
import com.pelrerel.commonlibs.utils.LogUtils;
import com.pelrerel.commonlibs.utils.select.selectdata.SelectDataPopWindow;
import com.pelrerel.commonlibs.widget.flowlayout.FlowLayout;
import com.pelrerel.commonlibs.widget.flowlayout.TagAdapter;
import com.pelrerel.commonlibs.widget.flowlayout.TagFlowLayout;
import com.pelrerel.commonlibs.widget.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

public class FilterChoseExhibitorsDialog {
    private View reset;
    private View result;
    private TagFlowLayout tagFlowLayout;
    private TagFlowLayout showAreaTagFlowLayout;
    private TagFlowLayout countryTagFlowLayout;
    /**
     * Created once in init and reused by every showDialog call; close() only dismisses it.
     */
    private PopupWindow popupWindow;
    private View close;
    private Context context;
    private View inflate;
    /**
     * Replaced on each showDialog call and read by the reset, result and close listeners.
     */
    private ProductFilterDialogCallBack clicCallBack;
    private TextView classChildName;
    /**
     * Selected top-level class, or null. It is set from pos, from a class tag click, and cleared
     * by reset.
     */
    private ClassToProssionRespBean.DataBean currentData;
    /**
     * Label text: the class name, extended to "Class-Child" once a child is picked. It is cleared
     * on reset.
     */
    private String currentClassName = "";
    /**
     * Child class picked in the secondary list. Choosing any class tag resets it to null until a
     * child is picked again.
     */
    private ClassToProssionRespBean.DataBean childBean;
    private static final String TAG = "FilterChoseExhibitorsDi";
    /**
     * Selected show area, or null when showAreaPos is negative or after reset.
     */
    private IndexShowLIstRespBean areaBean;
    /**
     * Selected country, or null when countryPos is negative or after reset.
     */
    private CountryListRespBean currentCountry;

    public Context getContext() {
        return context;
    }

    public FilterChoseExhibitorsDialog(Context context) {
        this.context = context;
        init();
    }

    /**
     * The popup fills the screen, and its content is inflated without a parent, so layout params
     * come from the popup size.
     */
    private void init() {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_right_exhibitors, null);
        close = inflate.findViewById(R.id.tv_product_filter_close);
        classChildName = inflate.findViewById(R.id.tv_exhibitor_filter_class_tag);
        tagFlowLayout = inflate
                .findViewById(R.id.fl_exhibitors_filter_classList);
        showAreaTagFlowLayout = inflate
                .findViewById(R.id.fl_exhibitors_filter_showAreaClass_List);
        countryTagFlowLayout = inflate
                .findViewById(R.id.fl_exhibitors_filter_countryList);
        reset = inflate.findViewById(R.id.tv_product_filter_reset);
        result = inflate.findViewById(R.id.tv_product_filter_result);
        popupWindow.setContentView(inflate);

        // Align the host window to the right with the dialog background
        if (context instanceof Activity) {
            // This alters the hosting Activity's own window, not the popup, and the change
            // persists after the popup is dismissed.
            Window window = ((Activity) context).getWindow();
            window.setBackgroundDrawableResource(R.drawable.bg_bottom_dialogc);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.RIGHT;
            window.setAttributes(lp);
        }
    }

    /**
     * onRest follows reset, onClose follows the close button, and onResult carries the four picks,
     * any of which may be null.
     */
    public interface ProductFilterDialogCallBack {
        void onRest();

        void onClose();

        void onResult(ClassToProssionRespBean.DataBean checkOne, ClassToProssionRespBean.DataBean childClass,
                      IndexShowLIstRespBean areaBean, CountryListRespBean currentCountry);
    }

    /**
     * pos, showAreaPos and countryPos are indices into their lists, or negative for no
     * preselection. A non-negative index must be within its list's size because it is passed to
     * get. selectedClassName overrides the class label when non-empty.
     */
    public void showDialog(final Activity activity, View parent, final List<ClassToProssionRespBean.DataBean> lastBeans,
                           final List<IndexShowLIstRespBean> showAreaLastBeans, final List<CountryListRespBean> lastCountryBeans,
                           int pos, String selectedClassName,
                           final int showAreaPos, final int countryPos,
                           ProductFilterDialogCallBack callBack) {
        this.clicCallBack = callBack;
        final TagAdapter tagAdapter = new TagAdapter<ClassToProssionRespBean.DataBean>(lastBeans) {

            @Override
            public View getView(FlowLayout parent, int position, ClassToProssionRespBean.DataBean classBean) {
                TextView tvTag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_product_filter_class, parent, false);

                if (classBean != null && classBean.getName() != null) {
                    // Classes with sub-classes are marked with a trailing "+", e.g. "Shoes" with
                    // two children shows "Shoes+".
                    if (!classBean.getChild().isEmpty()) {
                        tvTag.setText(classBean.getName() + "+");
                    } else {
                        tvTag.setText(classBean.getName());
                    }
                }

                return tvTag;
            }
        };
        // A negative pos also clears any child pick and label left over from an earlier showing. A
        // non-negative pos keeps childBean as it was.
        if (pos >= 0) {
            tagAdapter.setSelectedList(new int[]{pos});
            currentData = lastBeans.get(pos);
        } else {
            currentData = null;
            childBean = null;
            classChildName.setText("");
        }
        if (!TextUtils.isEmpty(selectedClassName)) {
            classChildName.setText(selectedClassName);
        }
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (lastBeans != null) {
                    // The tapped class is stamped with its position and name on the bean itself.
                    // It then becomes the current pick, and any previous child pick is dropped.
                    currentData = lastBeans.get(position);
                    currentData.setLocalPos(position);
                    currentData.setLocalClassName(currentData.getName());
                    currentClassName = currentData.getName();
                    childBean = null;
                    classChildName.setText(currentClassName);
                    if (currentData != null && currentData.getChild() != null && !currentData.getChild().isEmpty()) {
                        List<String> childNames = new ArrayList<>();
                        for (int i = 0; i < currentData.getChild().size(); i++) {
                            ClassToProssionRespBean.DataBean child = currentData.getChild().get(i);
                            if (child != null) {
                                childNames.add(child.getName());
                            }
                        }
                        if (view instanceof TagView) {
                            TagView tagView = (TagView) view;
                            // The child picker opens only when this tap left the tag checked, not
                            // when it unchecked it.
                            if (tagView != null && tagView.isChecked()) {
                                // The anchor is a new TextView that is not attached to any layout.
                                // It is used only as the reference passed to showAtLocation with
                                // bottom gravity.
                                showSelectData(activity, childNames, null, new TextView(getContext()));
                            }
                        }
                    } else {
                        childBean = null;
                    }
                }

                return true;
            }
        });
        final TagAdapter showAreaTagAdapter = new TagAdapter<IndexShowLIstRespBean>(showAreaLastBeans) {

            @Override
            public View getView(FlowLayout parent, int position, IndexShowLIstRespBean showArea) {
                TextView tvTag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_product_filter_class, parent, false);

                if (showArea != null && showArea.getZqname() != null) {
                    tvTag.setText(showArea.getZqname());
                }

                return tvTag;
            }
        };

        if (showAreaPos >= 0) {
            showAreaTagAdapter.setSelectedList(new int[]{showAreaPos});
            areaBean = showAreaLastBeans.get(showAreaPos);
        } else {
            areaBean = null;
        }
        showAreaTagFlowLayout.setAdapter(showAreaTagAdapter);
        showAreaTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (showAreaLastBeans != null) {
                    // The tapped area is recorded with its position; the flow layout handles the
                    // visual check state.
                    areaBean = showAreaLastBeans.get(position);
                    areaBean.setLocalPos(position);
                }

                return true;
            }
        });

        final TagAdapter countryTagAdapter = new TagAdapter<CountryListRespBean>(lastCountryBeans) {


            @Override
            public View getView(FlowLayout parent, int position, CountryListRespBean countryBean) {
                TextView tvTag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_product_filter_class, parent, false);

                if (countryBean != null && countryBean.getCountry() != null) {
                    tvTag.setText(countryBean.getCountry());
                }

                return tvTag;
            }
        };

        if (countryPos >= 0) {
            countryTagAdapter.setSelectedList(new int[]{countryPos});
            currentCountry = lastCountryBeans.get(countryPos);
        } else {
            currentCountry = null;
        }
        countryTagFlowLayout.setAdapter(countryTagAdapter);
        countryTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (lastCountryBeans != null) {
                    // The tapped country is recorded with its position, the same way as the area.
                    currentCountry = lastCountryBeans.get(position);
                    currentCountry.setLocalPos(position);
                }

                return true;
            }
        });


        // Reset clears every pick and the label but leaves the panel open. A result tapped
        // afterwards reports four nulls.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentData = null;
                childBean = null;
                currentCountry = null;
                areaBean = null;
                currentClassName = "";
                classChildName.setText("");
                // Both the layout's and the adapter's selection sets are cleared, so the tags
                // redraw unchecked and the next showDialog starts empty.
                tagFlowLayout.clearSecletList();
                tagAdapter.clearSelectedList();
                showAreaTagFlowLayout.clearSecletList();
                showAreaTagAdapter.clearSelectedList();
                countryTagFlowLayout.clearSecletList();
                countryTagAdapter.clearSelectedList();
                if (clicCallBack != null) {
                    clicCallBack.onRest();
                }
            }
        });
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicCallBack != null) {
                    // The current fields are passed as they stand, then the panel is dismissed.
                    clicCallBack.onResult(currentData, childBean, areaBean, currentCountry);
                    close();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is dismissed before onClose is notified.
                close();
                if (clicCallBack != null) {
                    clicCallBack.onClose();
                }
            }
        });


        // The full-size popup is placed below the parent view.
        popupWindow.showAsDropDown(parent);
    }

    public void close() {
        popupWindow.dismiss();
    }

    /**
     * Opens a bottom picker listing the child names. An empty or null list returns without showing
     * anything.
     */
    protected void showSelectData(final Activity activity, List<String> selectData, List<String> selectedDataIndex, TextView anchorView) {
        if (selectData == null || selectData.isEmpty()) {
            return;
        }

        SelectDataPopWindow selectDataPopWindow = new SelectDataPopWindow(activity, selectData, selectedDataIndex);
        selectDataPopWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        selectDataPopWindow.setOnClickButtonListener(new SelectDataPopWindow.OnClickButtonListener() {
            @Override
            public void onClick(String name, String value, int position, int posInList) {
                LogUtils.D(TAG, "showSelectData(),result=" + name);
                // position indexes currentData's children and is bounds-checked against the child
                // count. When the label already holds a class name, the child is joined with "-":
                // "Shoes" and "Boots" become "Shoes-Boots".
                if (currentData != null && !currentData.getChild().isEmpty() && position < currentData.getChild().size()) {
                    childBean = currentData.getChild().get(position);
                    childBean.setLocalClassName(childBean.getName());
                    if (!TextUtils.isEmpty(currentClassName)) {
                        currentClassName = currentClassName + "-" + childBean.getName();
                        classChildName.setText(currentClassName);
                    }
                }
            }
        }, anchorView);
    }

}
