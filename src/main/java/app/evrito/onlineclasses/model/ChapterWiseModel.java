/*
 * Parsed by Gson, which matches JSON keys to these field names. Each entry in data describes one
 * chapter of the requested subject.
 */
package app.evrito.onlineclasses.model;

import java.util.List;

/**
 * Reply of getSubjectData: the chapters of a subject; notes is a PDF URL or null.
 */
public class ChapterWiseModel {
    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String chapter_id;
        private String chapter_name;
        /**
         * Kept as text exactly as the reply gives it; it is not parsed to a number here.
         */
        private String count;
        private String notes;

        public String getChapter_id() {
            return chapter_id;
        }

        public String getChapter_name() {
            return chapter_name;
        }

        public String getCount() {
            return count;
        }

        public String getNotes() {
            return notes;
        }
    }
}
