/*
 * Gson fills these fields by key name. Each data entry is one exam the user submitted, and
 * TestExamFragment passes its id, names and created time on to the marksheet.
 */
package app.evrito.onlineclasses.model;

import java.util.List;

/**
 * Reply of getExamResults: the user's submitted exams; status "0" is pending, "1" declared.
 */
public class ExamResultModel {
    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Identifies the submitted copy; TestExamFragment sends it on as the "exam_id" extra.
         */
        private String exam_submitted_id;
        private String exam_name;
        private String class_name;
        private String subject_name;
        private String created;
        /**
         * Kept as a string, so any check compares text; a missing key leaves it null.
         */
        private String status;

        public String getExam_submitted_id() {
            return exam_submitted_id;
        }

        public String getExam_name() {
            return exam_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getCreated() {
            return created;
        }

        public String getStatus() {
            return status;
        }
    }
}
