/*
 * Shared data keys, service type codes and activity request codes. The three request codes are
 * distinct, so a result handler can tell camera, gallery and crop results apart.
 */
package app.evrito.onlineclasses.apirequest;

public class Constant {

    public final static String FLD_DATA = "data";

    public static final String CURRENT_POSITION = "current_position";

    public static final int SERVICE_TYPE_POST = 2;

    public static final int SERVICE_TYPE_GET = 1;

    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 0;

    public static final int GALLERY_IMAGE_ACTIVITY_REQUEST_CODE = 1;

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 2;
    public static final String imageBaseUrl = "http://192.168.0.228/ppd/api/";

}
