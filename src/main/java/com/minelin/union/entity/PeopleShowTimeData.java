/*
 * Holds a parsed video-list reply: a LawHelpBack.HeadBean head and a body whose list has one
 * ListBean per video, each with id, title, image URL, click count and admire count. Every field is
 * private and has only a getter, so a new instance returns null from every getter.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 工匠风采视频 (getVideo)
 */
public class PeopleShowTimeData {

    private LawHelpBack.HeadBean head;
    private BodyBean body;

    public LawHelpBack.HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String imageurl;
            /**
             * Counts are kept as strings, so callers must parse them before doing arithmetic.
             */
            private String clicknum;
            private String admirenum;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getClicknum() {
                return clicknum;
            }

            public String getAdmirenum() {
                return admirenum;
            }
        }
    }
}
