package app.evrito.onlineclasses.model;

/**
 * The signed-in user, as the server's login, register and updateUser replies give it in "data";
 * stored as JSON under "userData".
 */
public class DataBean {
    private String user_id;
    private String fname;
    private String lname;
    private String email;
    private String contact;
    private String city;
    private String image;

    public String getUser_id() {
        return user_id;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getEmail() {
        return email;
    }

    public String getContact() {
        return contact;
    }

    public String getCity() {
        return city;
    }

    public String getImage() {
        return image;
    }
}
