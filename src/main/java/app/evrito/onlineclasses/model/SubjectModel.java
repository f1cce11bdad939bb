/*
 * One subject as Gson reads it from the meta data reply. class_id links it to a class by string
 * comparison, and subject_id is passed along with the class id to the subject screen.
 */
package app.evrito.onlineclasses.model;

/**
 * One subject of the metadata reply.
 */
public class SubjectModel {
    private String subject_id;
    private String class_id;
    private String name;
    private String subject_img;

    public String getSubject_id() {
        return subject_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getName() {
        return name;
    }

    public String getSubject_img() {
        return subject_img;
    }
}
