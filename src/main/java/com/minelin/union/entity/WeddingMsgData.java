/*
 * Holds a parsed member list. It extends LawHelpBack and adds a body whose list gives each
 * member's id, name, age, head image URL, education, profession and residence, all as strings.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 向我打招呼的会员 (getGreetList): id is the greeting, answered with replyGreet.
 */
public class WeddingMsgData extends LawHelpBack {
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
             * These entries carry an id but, unlike the entries in WeddingHiData, no sex field.
             * Age is a string, like every other value here.
             */
            private String id, name, age, headUrl, education, profession, residence;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAge() {
                return age;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getEducation() {
                return education;
            }

            public String getProfession() {
                return profession;
            }

            public String getResidence() {
                return residence;
            }
        }
    }
}
