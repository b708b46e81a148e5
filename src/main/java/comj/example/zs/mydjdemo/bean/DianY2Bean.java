/*
 * Describes one team: a logo, a name, one coach object and a list of players. Each is held by
 * reference and passed through the getters and setters without copying.
 */
package comj.example.zs.mydjdemo.bean;

import java.util.List;

public class DianY2Bean {
    private String team_logo;
    private String team_name;
    private DianY2Coach coach;
    /**
     * The getter returns the same list that was set, so edits made through it change this bean; it
     * is null until set.
     */
    private List<DianY2Player> player_list;

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public DianY2Coach getCoach() {
        return coach;
    }

    public void setCoach(DianY2Coach coach) {
        this.coach = coach;
    }

    public List<DianY2Player> getPlayer_list() {
        return player_list;
    }

    public void setPlayer_list(List<DianY2Player> player_list) {
        this.player_list = player_list;
    }
}
