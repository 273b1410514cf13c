/*
 * Holds the signed-lawyer list reply. It extends LawHelpBack and adds a body whose list gives each
 * lawyer's id, name, company, photo URL, profile URL and expertise strings.
 */
package com.minelin.union.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约律师列表(getLawyersList)
 */
public class SignLawyerData extends LawHelpBack {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Starts as an empty list, so a new BodyBean gives callers an empty list rather than null;
         * expertiseArray below starts the same way.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * ListBean sits beside BodyBean, not inside it, so code outside this class names it
     * SignLawyerData.ListBean.
     */
    public static class ListBean {
        private String id, name, company, photoUrl, profileUrl;
        private List<String> expertiseArray = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getProfileUrl() {
            return profileUrl;
        }

        public List<String> getExpertiseArray() {
            return expertiseArray;
        }
    }
}
