/*
 * Keeps a fixed set of string values under fixed keys in one private SharedPreferences file,
 * exposed through static getter and setter pairs. load must run first: it opens the file and
 * creates the single editor that every setter writes through, so any accessor used before it hits
 * a null field. Getters return an empty string for a key never written, and each setter commits at
 * once, so the value is saved before the call returns. removeAll wipes the whole file.
 */
package com.minelin.union.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.common.net.HeadItem;

public class MyPreferences {

    /**
     * removeAll clears this entire file, so anything else stored under the same name is lost with
     * it.
     */
    private static final String FILE_NAME = "my_preferences_cache";
    /**
     * Public and static, so other classes can reach it directly; null until load succeeds.
     */
    public static SharedPreferences mPreferences;
    /**
     * Single editor shared by all setters; each put is followed straight away by commit, so no
     * change sits pending between calls.
     */
    public static SharedPreferences.Editor mEditor;
    /**
     * Each key equals its constant's name; changing a string here leaves data saved under the old
     * key unreachable.
     */
    private static final String userWunit = "userWunit";
    private static final String userRelationId = "userRelationId";
    private static final String userRelation = "userRelation";
    private static final String userPostOther = "userPostOther";
    private static final String userPostMain = "userPostMain";
    private static final String userPhoto = "userPhoto";
    private static final String userPhone = "userPhone";
    private static final String userName = "userName";
    private static final String userMail = "userMail";
    private static final String userIdc = "userIdc";
    private static final String userId = "userId";
    private static final String userFixPhone = "userFixPhone";
    private static final String userDept = "userDept";
    private static final String isCore = "isCore";
    private static final String isCadre = "isCadre";
    private static final String userSex = "userSex";
    private static final String imToken = "imToken";
    private static final String birthday = "birthday";
    private static final String Token = "Token";
    private static final String Test = "Test";

    /**
     * MODE_PRIVATE keeps the file readable only by this app. Calling load again reopens the same
     * file and replaces the shared editor; if opening throws, the exception is dropped and both
     * fields keep their earlier values.
     */
    public static void load(Context context) {
        try {
            mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            mEditor = mPreferences.edit();
        } catch (Exception e) {

        }
    }
    public static String getUserWunit() {
        // Empty string rather than null when the key is absent, so callers can test with isEmpty.
        return mPreferences.getString(userWunit, "");
    }

    public static void setUserWunit(String userWunit_) {
        // Passing null through putString removes the key, so the matching getter then returns an
        // empty string.
        mEditor.putString(userWunit, userWunit_);
        // commit writes synchronously on the calling thread; every setter below follows the same
        // put-then-commit pattern.
        mEditor.commit();
    }

    public static String getUserRelationId() {
        return mPreferences.getString(userRelationId, "");
    }

    public static void setUserRelationId(String userRelationId_) {
        mEditor.putString(userRelationId, userRelationId_);
        mEditor.commit();
    }

    public static String getUserRelation() {
        return mPreferences.getString(userRelation, "");
    }

    public static void setUserRelation(String userRelation_) {
        mEditor.putString(userRelation, userRelation_);
        mEditor.commit();
    }

    public static String getUserPostOther() {
        return mPreferences.getString(userPostOther, "");
    }

    public static void setUserPostOther(String userPostOther_) {
        mEditor.putString(userPostOther, userPostOther_);
        mEditor.commit();
    }

    public static String getUserPostMain() {
        return mPreferences.getString(userPostMain, "");
    }

    public static void setUserPostMain(String userPostMain_) {
        mEditor.putString(userPostMain, userPostMain_);
        mEditor.commit();
    }

    public static String getUserPhoto() {
        return mPreferences.getString(userPhoto, "");
    }

    public static void setUserPhoto(String userPhoto_) {
        mEditor.putString(userPhoto, userPhoto_);
        mEditor.commit();
    }
    public static String getUserPhone() {
        return mPreferences.getString(userPhone, "");
    }

    public static void setUserPhone(String userPhone_) {
        mEditor.putString(userPhone, userPhone_);
        mEditor.commit();
    }
    public static String getUserName() {
        return mPreferences.getString(userName, "");
    }

    public static void setUserName(String userName_) {
        mEditor.putString(userName, userName_);
        mEditor.commit();
    }

    public static String getUserMail() {
        return mPreferences.getString(userMail, "");
    }

    public static void setUserMail(String userMail_) {
        mEditor.putString(userMail, userMail_);
        mEditor.commit();
    }
    public static String getUserIdc() {
        return mPreferences.getString(userIdc, "");
    }

    public static void setUserIdc(String userIdc_) {
        mEditor.putString(userIdc, userIdc_);
        mEditor.commit();
    }

    public static String getUserId() {
        return mPreferences.getString(userId, "");
    }

    public static void setUserId(String userId_) {
        mEditor.putString(userId, userId_);
        mEditor.commit();
    }
    public static String getUserFixPhone() {
        return mPreferences.getString(userFixPhone, "");
    }

    public static void setUserFixPhone(String userFixPhone_) {
        mEditor.putString(userFixPhone, userFixPhone_);
        mEditor.commit();
    }

    public static String getUserDept() {
        return mPreferences.getString(userDept, "");
    }

    public static void setUserDept(String userDept_) {
        mEditor.putString(userDept, userDept_);
        mEditor.commit();
    }

    public static String getIsCore() {
        return mPreferences.getString(isCore, "");
    }

    public static void setIsCore(String isCore_) {
        mEditor.putString(isCore, isCore_);
        mEditor.commit();
    }
    public static String getIsCadre() {
        return mPreferences.getString(isCadre, "");
    }

    public static void setIsCadre(String isCadre_) {
        mEditor.putString(isCadre, isCadre_);
        mEditor.commit();
    }
    public static String getUserSex() {
        return mPreferences.getString(userSex, "");
    }

    public static void setUserSex(String userSex_) {
        mEditor.putString(userSex, userSex_);
        mEditor.commit();
    }
    public static String getImToken() {
        return mPreferences.getString(imToken, "");
    }

    public static void setImToken(String imToken_) {
        mEditor.putString(imToken, imToken_);
        mEditor.commit();
    }
    public static String getBirthday() {
        return mPreferences.getString(birthday, "");
    }

    public static void setBirthday(String birthday_) {
        mEditor.putString(birthday, birthday_);
        mEditor.commit();
    }
    public static String getToken() {
        return mPreferences.getString(Token, "");
    }

    public static void setToken(String token_) {
        // Besides saving, each new token is handed to the HeadItem instance first; getToken reads
        // only the saved copy.
        HeadItem.getInstance().setToken(token_);
        mEditor.putString(Token, token_);
        mEditor.commit();
    }
    public static String getTest() {
        return mPreferences.getString(Test, "");
    }

    public static void setTest(String test_) {
        mEditor.putString(Test, test_);
        mEditor.commit();
    }

    /**
     * 清除所有缓存
     */
    public static void removeAll() {
        // Takes a fresh editor, replacing the shared one, then clears and commits, so every key
        // including Token is removed and all getters return empty strings afterwards.
        mEditor = mPreferences.edit();
        mEditor.clear();
        mEditor.commit();
    }

}
