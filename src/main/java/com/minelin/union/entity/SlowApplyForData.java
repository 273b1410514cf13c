/*
 * Holds one application-form row: the field name, its hint text and the value entered so far.
 */
package com.minelin.union.entity;

/**
 * 申请表的一行: 名称, 提示, 填写的内容
 */
public class SlowApplyForData {
    private String name;
    private String hint;
    /**
     * Starts as an empty string, so getValue does not return null before the first setValue call.
     */
    private String value = "";

    public SlowApplyForData(String name, String hint) {
        this.name = name;
        this.hint = hint;
    }

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
