/*
 * Linked categories response, where the response body is this class itself and its data field
 * holds the top level of the tree. Each DataBean has an id, a name and children of the same type,
 * so the tree can nest to any depth. Two local fields on each node hold the screen's choice state.
 */
package com.welvorix.chicclient.mine.beans;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import java.util.ArrayList;
import java.util.List;

/** 联动分类(行业、部门、职务、展商/商品分类)：rst.data 为分类列表，child 为下级分类 */
public class ClassToProssionRespBean extends BaseRespBean<ClassToProssionRespBean> {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Tree node with settable id and name. child has a getter only, so callers fill or read the
     * returned list itself.
     */
    public static class DataBean {
        private String linkageid;
        private String name;
        /**
         * Starts as an empty list, so a node built in code has no children rather than null.
         */
        private List<DataBean> child = new ArrayList<>();
        /**
         * -1 means nothing is chosen yet.
         */
        private int localPos = -1;//界面里选中的位置
        private String localClassName;//界面里选中的分类名

        public String getLinkageid() {
            return linkageid;
        }

        public void setLinkageid(String linkageid) {
            this.linkageid = linkageid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBean> getChild() {
            return child;
        }

        public int getLocalPos() {
            return localPos;
        }

        public void setLocalPos(int localPos) {
            this.localPos = localPos;
        }

        public void setLocalClassName(String localClassName) {
            this.localClassName = localClassName;
        }
    }
}
