/*
 * One news entry with id, title and cover, all strings. The id is kept as text, so it must be
 * matched as a string, not as a number.
 */
package comj.example.zs.mydjdemo.bean;

public class HaoFangNewsInfo {
    private String id;
    private String title;
    private String cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
