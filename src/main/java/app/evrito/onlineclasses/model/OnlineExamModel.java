/*
 * Gson fills the question list and the duration from the reply. Unlike the other models, each
 * question has setters, so the user's answers can be kept on the same objects that came from the
 * reply.
 */
package app.evrito.onlineclasses.model;

import java.util.List;

/**
 * Reply of getExamData: the questions in "data" and, beside it, the exam duration in ms. The
 * answer and answer image are filled in on the device.
 */
public class OnlineExamModel {
    private int status_code;
    private List<DataBean> data;
    /**
     * An int, so a missing key gives 0. For example, 1800000 ms is thirty minutes.
     */
    private int exam_duration;

    public int getStatus_code() {
        return status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getExam_duration() {
        return exam_duration;
    }

    public static class DataBean {
        private String exam_id;
        private String question_id;
        private String question;
        private String question_marks;
        /**
         * Null until setAnswer is called, unless the reply already has an answer key.
         */
        private String answer;
        private String answer_image;

        public String getExam_id() {
            return exam_id;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestion_marks() {
            return question_marks;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswer_image() {
            return answer_image;
        }

        public void setAnswer_image(String answer_image) {
            this.answer_image = answer_image;
        }
    }
}
