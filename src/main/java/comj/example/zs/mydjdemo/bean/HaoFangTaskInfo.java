/*
 * Carries one task or event listing as eight strings: id, name, game name, start time,
 * description, bottom tip, type and banner. Each is stored and returned unchanged, with no
 * validation.
 */
package comj.example.zs.mydjdemo.bean;

public class HaoFangTaskInfo {
    private String id;
    private String name;
    private String gameName;
    /**
     * startTime has no enforced format, so sorting by it compares the strings unless the caller
     * parses them.
     */
    private String startTime;
    private String description;
    private String bottomTip;
    /**
     * type is an open string; nothing here limits it to known values, so code that branches on it
     * needs a default case.
     */
    private String type;
    private String banner;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
