/*
 * Gson maps the reply into two lists under data. resultDetails is read for totals, and copyDetails
 * has one entry per question of the submitted copy. Every value, marks included, arrives as a
 * string, so any sum or comparison needs parsing by the caller.
 */
package app.evrito.onlineclasses.model;

import java.util.List;

/**
 * Reply of fetchExamByExamId: the totals of a submitted copy and its answers.
 */
public class ExamDetailsModel {
    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The totals come as a list, and nothing here limits it to one entry.
         */
        private List<ResultDetailsBean> resultDetails;
        private List<CopyDetailsBean> copyDetails;

        public List<ResultDetailsBean> getResultDetails() {
            return resultDetails;
        }

        public List<CopyDetailsBean> getCopyDetails() {
            return copyDetails;
        }

        public static class ResultDetailsBean {
            /**
             * Both totals are kept as the strings the reply gives; parse them before doing
             * arithmetic.
             */
            private String questionsTotal;
            private String answerTotal;

            public String getQuestionsTotal() {
                return questionsTotal;
            }

            public String getAnswerTotal() {
                return answerTotal;
            }
        }

        public static class CopyDetailsBean {
            private String question;
            private String question_marks;
            private String answer;
            private String answer_marks;
            /**
             * Null when the reply has no such key.
             */
            private String answer_image;

            public String getQuestion() {
                return question;
            }

            public String getQuestion_marks() {
                return question_marks;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnswer_marks() {
                return answer_marks;
            }

            public String getAnswer_image() {
                return answer_image;
            }
        }
    }
}
