/*
 * Gson fills these private fields from the reply by matching JSON key names to field names, so
 * renaming a field stops that key from being read. status_code is the server's own status, which
 * callers check against 200. data holds one entry per assignment.
 */
package app.evrito.onlineclasses.model;

import java.util.List;

/**
 * Reply of getAssignmentData: the assignments of a class and subject.
 */
public class AssignmentModel {
    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String assignment_name;
        private String class_name;
        private String subject_name;
        /**
         * Kept exactly as the reply sends it; nothing here resolves or checks it.
         */
        private String path;

        public String getAssignment_name() {
            return assignment_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getPath() {
            return path;
        }
    }
}
