package com.pelrerel.commonlibs.bean;

/**
 * 所有数据实体的父类
 */
public class BaseBean {
}
