/*
 * Plain data holder for one match: a start time plus the name, logo and score of team a and team
 * b. Each is a String that the setters store and the getters return unchanged, with no checks or
 * conversion.
 */
package comj.example.zs.mydjdemo.bean;

public class DianY1Bean {
    /**
     * No time format is enforced; whatever string is set is returned as is.
     */
    private String start_time;
    private String team_a_name;
    private String team_a_logo;
    /**
     * The score is kept as text, so comparing or adding scores needs parsing first, and an unset
     * score is null.
     */
    private String team_a_score;
    private String team_b_name;
    private String team_b_logo;
    private String team_b_score;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTeam_a_name() {
        return team_a_name;
    }

    public void setTeam_a_name(String team_a_name) {
        this.team_a_name = team_a_name;
    }

    public String getTeam_a_logo() {
        return team_a_logo;
    }

    public void setTeam_a_logo(String team_a_logo) {
        this.team_a_logo = team_a_logo;
    }

    public String getTeam_a_score() {
        return team_a_score;
    }

    public void setTeam_a_score(String team_a_score) {
        this.team_a_score = team_a_score;
    }

    public String getTeam_b_name() {
        return team_b_name;
    }

    public void setTeam_b_name(String team_b_name) {
        this.team_b_name = team_b_name;
    }

    public String getTeam_b_logo() {
        return team_b_logo;
    }

    public void setTeam_b_logo(String team_b_logo) {
        this.team_b_logo = team_b_logo;
    }

    public String getTeam_b_score() {
        return team_b_score;
    }

    public void setTeam_b_score(String team_b_score) {
        this.team_b_score = team_b_score;
    }
}
