/*
 * Parsed by Gson into a nested object whose data holds three lists side by side. Subjects are not
 * nested under their class; ClassSubjectFragment pairs them by comparing class_id strings.
 */
package app.evrito.onlineclasses.model;

import java.util.List;

/**
 * Reply of getMetaData: classes, subjects and the live class URL.
 */
public class ClassAndSubjectModel {
    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ClassesBean> classes;
        /**
         * Holds the subjects of every class in one list; filtering by class happens on the device.
         */
        private List<SubjectModel> subjects;
        private List<LiveUrlBean> live_url;

        public List<ClassesBean> getClasses() {
            return classes;
        }

        public List<SubjectModel> getSubjects() {
            return subjects;
        }

        public List<LiveUrlBean> getLive_url() {
            return live_url;
        }

        public static class ClassesBean {
            /**
             * Compared, ignoring case, with SubjectModel.getClass_id when a class is chosen.
             */
            private String class_id;
            private String numeric_name;

            public String getClass_id() {
                return class_id;
            }

            public String getNumeric_name() {
                return numeric_name;
            }
        }

        public static class LiveUrlBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
