/*
 * Holds a parsed member list. It extends LawHelpBack and adds a body whose list gives each
 * member's name, age, head image URL, education, profession, residence and sex, all as strings.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 我打过招呼的会员 (getGreetList, type "1").
 */
public class WeddingHiData extends LawHelpBack {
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
             * Unlike the entries in WeddingMsgData, these carry sex but no id, so an entry here
             * cannot be looked up or answered by id.
             */
            private String name, age, headUrl, education, profession, residence, sex;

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
        }
    }
}
