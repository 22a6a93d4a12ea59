/*
 * Holds one branch of an IF/ELSEIF/ELSE chain as text: the condition and the THEN body; an ELSE
 * branch keeps its condition null.
 */
package com.evriren.nadp.interpreter.vo;

/**
 * Title.IF/ELSEIF/ELSE 的一组条件与 THEN 执行内容<br>
 * Description.ELSE 组的条件为 null<br>
 */
public class IfThenVO {
    private String ifStr;

    private String thenStr;

    public String getIfStr() {
        return ifStr;
    }

    public void setIfStr(String ifStr) {
        this.ifStr = ifStr;
    }

    public String getThenStr() {
        return thenStr;
    }

    public void setThenStr(String thenStr) {
        this.thenStr = thenStr;
    }
}
