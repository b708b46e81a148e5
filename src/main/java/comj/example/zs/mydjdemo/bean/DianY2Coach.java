/*
 * Holds a coach's logo and name as two strings, stored and returned exactly as set.
 */
package comj.example.zs.mydjdemo.bean;

public class DianY2Coach {
    private String logo;
    private String name;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
