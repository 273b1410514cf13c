/*
 * Response model for the activity list. It has LawHelpBack's head plus a body holding the list of
 * activities, each with id, title, image, page address and the two status codes.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 活动列表 (getActivityList): status "0" current, "1" past; joinStatus "0" none, "1" joined, "2" signed in.
 */
public class ActivityData extends LawHelpBack {
    /**
     * Kept apart from the head, so the status and message reading in LawHelpBack applies
     * unchanged.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * status and joinStatus stay text, so tests compare code strings such as "1" rather
             * than numbers.
             */
            private String id, title, imageUrl, pageUrl, status, joinStatus;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPageUrl() {
                return pageUrl;
            }

            public String getStatus() {
                return status;
            }

            public String getJoinStatus() {
                return joinStatus;
            }
        }
    }
}
