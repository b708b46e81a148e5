/*
 * One player entry with avatar, position and name strings. Position is free text, and no set of
 * allowed values is checked here.
 */
package comj.example.zs.mydjdemo.bean;

public class DianY2Player {
    private String avatar;
    private String position;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
