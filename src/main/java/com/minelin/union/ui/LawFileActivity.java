/*
 * Supplies only a column id and a heading. DocumentActivity does the listing and detail work with
 * these two values.
 */
package com.minelin.union.ui;

/**
 * 法律法规：与工会文件同样的列表和详情，栏目1009
 */
public class LawFileActivity extends DocumentActivity {

    @Override
    protected String getColumnId() {
        return "1009";
    }

    @Override
    protected String getTitleStr() {
        return "法律法规";
    }
}
