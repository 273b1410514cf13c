/*
 * Holds a parsed member list. It extends LawHelpBack and adds a body whose list gives each
 * member's id, name, age, head image URL, education, profession, residence, sex and greet status.
 * Only greetStatus can be changed after parsing, through its setter. All other values are
 * read-only here.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 婚恋会员列表 (getMatesMssage, getLiaoNingArtisanMatesMssage, queryMateById); codes are keys of "userInfo".
 */
public class WeddingPlaData extends LawHelpBack {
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
            private String id, name, age, headUrl, education, profession, residence, sex, greetStatus;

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

            public String getSex() {
                return sex;
            }

            public String getGreetStatus() {
                return greetStatus;
            }

            /**
             * Changes only this entry's greeting state; its other fields and the rest of the list
             * stay as parsed.
             */
            public void setGreetStatus(String greetStatus) {
                this.greetStatus = greetStatus;
            }
        }
    }
}
