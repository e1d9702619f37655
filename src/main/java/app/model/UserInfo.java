/*
 * Holds a user's type, id, active flag, phone, email and city. The text fields start null and
 * active starts false until set, and the class has no getters.
 */
package app.model;

/**
 * The signed-in user sent to Unity as JSON.
 */
public class UserInfo {
    private String type;
    private String id;
    private boolean active;
    private String phone;
    private String email;
    private String city;

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
