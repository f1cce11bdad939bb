package app.evrito.onlineclasses.model;

/**
 * Reply of login, register and updateUser: the user in "data".
 */
public class LoginModel {
    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public DataBean getData() {
        return data;
    }
}
