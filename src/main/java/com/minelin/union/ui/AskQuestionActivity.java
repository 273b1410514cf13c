package com.minelin.union.ui;

import android.app.Activity;

/**
 * 提问页：JobOperationFragment 只建了指向它的 Intent，发帖改用对话框，所以这里没有内容
 */
public class AskQuestionActivity extends Activity {
}
