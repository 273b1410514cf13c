/*
 * Holds the parsed topic exchange reply: a LawHelpBack.HeadBean head and a body with the topic's
 * admire count, a has-admired flag and a list of questions. Each question carries its author's
 * name, head image URL, time and text, plus its own list of answers. Each answer has an author, a
 * time, an admire count and text. The nesting runs from body to question to answers, and every
 * field is read through a getter only.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 话题的提问与回答 (queryTopicExchangeList)
 */
public class TopicData {

    private LawHelpBack.HeadBean head;
    private BodyBean body;

    public LawHelpBack.HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * This is the admire count for the whole topic, separate from the admireNum on each answer
         * below.
         */
        private String admireNum;
        private String hasAdmire;
        private List<ListBean> list;

        public String getAdmireNum() {
            return admireNum;
        }

        public String getHasAdmire() {
            return hasAdmire;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String createUserName;
            private String createUserHeadUrl;
            private String createTime;
            private String content;
            /**
             * Answers nest inside each question, so showing every answer means walking the body
             * list and then each question's answers.
             */
            private List<AnswersBean> answers;

            public String getCreateUserName() {
                return createUserName;
            }

            public String getCreateUserHeadUrl() {
                return createUserHeadUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public List<AnswersBean> getAnswers() {
                return answers;
            }

            public static class AnswersBean {
                private String answerUserName;
                private String answerTime;
                private String admireNum;
                private String content;

                public String getAnswerUserName() {
                    return answerUserName;
                }

                public String getAnswerTime() {
                    return answerTime;
                }

                public String getAdmireNum() {
                    return admireNum;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
