/*
 * Holds one league entry with league_id, name and logo as strings. league_id is text, so it is
 * compared as a string and is null until set.
 */
package comj.example.zs.mydjdemo.bean;

public class YingxiongInfo {
    private String league_id;
    private String name;
    private String logo;

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
