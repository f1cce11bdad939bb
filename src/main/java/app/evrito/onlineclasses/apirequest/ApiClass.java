/*
 * Holds the server base address and the parameter names used when building API requests, plus a
 * lazily created shared instance. Most values are static and read directly without the instance.
 */
package app.evrito.onlineclasses.apirequest;

public class ApiClass {
    public static ApiClass mApiClass;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ApiClass getmApiClass() {
        if (mApiClass == null) {
            mApiClass = new ApiClass();
        }
        return mApiClass;
    }

    /**
     * Ends with a slash, so relative endpoint paths can be appended directly.
     */
    public static final String BASE_URL = "https://www.school-portal.example/school-management-system/";
    public static final String FNAME = "fname";
    public static final String LNAME = "lname";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String FB_ID = "fb_id";
    public static final String GOOGLE_ID = "google_id";
    public static final String LOGIN_TYPE = "login_type";
    public static final String CONTACT_NUMBET = "contact";
    public static final String CITY = "city";
    public static final String IMAGE = "image";
    public static final String CLASS_ID = "class_id";
    public static final String SUBJECT_ID = "subject_id";
    public static final String CHAPTER_ID = "chapter_id";
    public static final String PAGE_NO = "page";
    public static final String OTP_STATUS = "status";
    public static final String DOUTS = "doubt";
    public static final String USER_ID = "user_id";
    public static final String OLD_PASSWORD = "old_password";
    public static final String NEW_PASSWORD = "new_password";
    public static final String ANSWERS_JSON = "answers";
    public static final String JSON_DATA = "json_data";
    public static final String EXAM_ID = "exam_id";
    public static final String EXAM_SUBMITED_ID = "exam_submitted_id";
    public static String AUTHORIZATION = "Authorization";
    public static final String TOKEN = "token";
    /**
     * An instance field, so it is reached through getmApiClass() rather than statically.
     */
    public String getAssignmentData = "getAssignmentData";
}
