/*
 * Response data model for the login reply. It holds twenty String fields, from token and imToken
 * to user details such as userName, userPhone and userMail, each with a plain setter and getter
 * that do no checks.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class LoginBody extends BaseResponseEntity implements Serializable {

    /**
     * Every field is a String and defaults to null. birthday is kept as text, so any date parsing
     * or comparison is up to the caller.
     */
    private String birthday;
    private String imToken;
    /**
     * isCadre and isCore are Strings rather than booleans, so any test on them compares text; the
     * values they hold are not checked here.
     */
    private String isCadre;
    private String isCore;
    /**
     * token and imToken are separate fields, each returned exactly as set. GroupList also carries
     * its own imToken field.
     */
    private String token;
    private String userCode;
    private String userDept;
    private String userFixPhone;
    /**
     * userId, userCode and userIdc are separate strings; nothing here links them or checks them
     * against each other.
     */
    private String userId;
    private String userIdc;
    private String userMail;
    private String userName;
    private String userPhone;
    private String userPhoto;
    private String userPostMain;
    private String userPostOther;
    /**
     * userRelation and userRelationId are held apart, and setting one never updates the other.
     */
    private String userRelation;
    private String userRelationId;
    private String userSex;
    private String userWunit;

    /**
     * All setters come first and all getters after. Each one only stores or returns its field,
     * with no trimming, copying or null check.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setIsCadre(String isCadre) {
        this.isCadre = isCadre;
    }

    public void setIsCore(String isCore) {
        this.isCore = isCore;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserDept(String userDept) {
        this.userDept = userDept;
    }

    public void setUserFixPhone(String userFixPhone) {
        this.userFixPhone = userFixPhone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdc(String userIdc) {
        this.userIdc = userIdc;
    }

    public void setUserMail(String userMail) {
        this.userMail = userMail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserPostMain(String userPostMain) {
        this.userPostMain = userPostMain;
    }

    public void setUserPostOther(String userPostOther) {
        this.userPostOther = userPostOther;
    }

    public void setUserRelation(String userRelation) {
        this.userRelation = userRelation;
    }

    public void setUserRelationId(String userRelationId) {
        this.userRelationId = userRelationId;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUserWunit(String userWunit) {
        this.userWunit = userWunit;
    }

    /**
     * Each getter returns null for a field whose setter was never called; for example, getUserSex
     * returns null before setUserSex runs.
     */
    public String getBirthday() {
        return birthday;
    }

    public String getImToken() {
        return imToken;
    }

    public String getIsCadre() {
        return isCadre;
    }

    public String getIsCore() {
        return isCore;
    }

    public String getToken() {
        return token;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserDept() {
        return userDept;
    }

    public String getUserFixPhone() {
        return userFixPhone;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIdc() {
        return userIdc;
    }

    public String getUserMail() {
        return userMail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserPostMain() {
        return userPostMain;
    }

    public String getUserPostOther() {
        return userPostOther;
    }

    public String getUserRelation() {
        return userRelation;
    }

    public String getUserRelationId() {
        return userRelationId;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserWunit() {
        return userWunit;
    }
}
