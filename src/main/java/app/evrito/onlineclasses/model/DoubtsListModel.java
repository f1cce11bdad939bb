/*
 * Gson fills these fields from the reply by key name. Each data entry pairs one question the user
 * asked with the teacher's answer, and each side has text and an image.
 */
package app.evrito.onlineclasses.model;

import java.util.List;

/**
 * Reply of getDoubtsDataUser: the user's doubts with the teacher's answers.
 */
public class DoubtsListModel {
    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String doubt;
        /**
         * A key missing from the reply leaves its field null, since Gson leaves absent keys unset.
         */
        private String answer;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String created;
        private String doubt_image;
        private String answer_image;

        public String getDoubt() {
            return doubt;
        }

        public String getAnswer() {
            return answer;
        }

        public String getCreated() {
            return created;
        }

        public String getDoubt_image() {
            return doubt_image;
        }

        public String getAnswer_image() {
            return answer_image;
        }
    }
}
