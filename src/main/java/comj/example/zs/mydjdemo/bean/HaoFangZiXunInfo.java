/*
 * One information item with an id, a title, an int view count and a list of cover strings. An
 * unset count reads as 0, not null, while the cover list may be null or hold any number of
 * entries.
 */
package comj.example.zs.mydjdemo.bean;

import java.util.List;

public class HaoFangZiXunInfo {
    private String id;
    private String title;
    private int view;
    private List<String> cover;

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

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public List<String> getCover() {
        return cover;
    }

    public void setCover(List<String> cover) {
        this.cover = cover;
    }
}
