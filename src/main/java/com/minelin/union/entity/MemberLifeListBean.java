/*
 * One life-message item that can travel in an Intent or Bundle. writeToParcel flattens it and
 * CREATOR rebuilds it field by field, so the receiving screen gets its own rebuilt object.
 */
package com.minelin.union.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员生活信息(getLifeMsgList 的一项), 整条传给详情页
 */
public class MemberLifeListBean implements Parcelable {
    private String title, message, name, mobile, createTime;
    /**
     * Starts as an empty list, which createFromParcel fills in place.
     */
    private List<String> imgs = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImgs() {
        return imgs;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel exactly. A Parcel
        // carries no field names, so a swapped pair would mix up the values.
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(createTime);
        dest.writeStringList(imgs);
    }

    public static final Creator<MemberLifeListBean> CREATOR = new Creator<MemberLifeListBean>() {
        @Override
        public MemberLifeListBean createFromParcel(Parcel in) {
            MemberLifeListBean bean = new MemberLifeListBean();
            bean.title = in.readString();
            bean.message = in.readString();
            bean.name = in.readString();
            bean.mobile = in.readString();
            bean.createTime = in.readString();
            // Reads into the list created by the field initialiser. It comes after the five
            // strings because the list was written last.
            in.readStringList(bean.imgs);
            return bean;
        }

        @Override
        public MemberLifeListBean[] newArray(int size) {
            return new MemberLifeListBean[size];
        }
    };
}
