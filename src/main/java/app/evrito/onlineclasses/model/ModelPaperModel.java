/*
 * Gson fills the two lists from sibling keys of the reply. The lists have no link by position;
 * exam_id is the only key they share.
 */
package app.evrito.onlineclasses.model;

import java.util.List;

/**
 * Reply of getExams: the papers in "data" and, beside it, the papers this user has submitted.
 */
public class ModelPaperModel {
    private int status_code;
    private List<DataBean> data;
    private List<ExamSubmittedData> examSubmittedData;

    public int getStatus_code() {
        return status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<ExamSubmittedData> getExamSubmittedData() {
        return examSubmittedData;
    }

    public static class DataBean {
        private String exam_id;
        private String exam_name;
        /**
         * Both times stay as the strings sent; no time parsing happens here.
         */
        private String open_time;
        private String close_time;

        public String getExam_id() {
            return exam_id;
        }

        public String getExam_name() {
            return exam_name;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getClose_time() {
            return close_time;
        }
    }

    public static class ExamSubmittedData {
        /**
         * The only field kept for each submitted entry; Gson skips any other keys in those
         * objects.
         */
        private String exam_id;

        public String getExam_id() {
            return exam_id;
        }
    }
}
