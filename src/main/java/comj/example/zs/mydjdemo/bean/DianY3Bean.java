/*
 * Groups a logo and a name with a list of DianY3Option entries. The list reference is stored and
 * returned as is, so callers share it, and it is null until set.
 */
package comj.example.zs.mydjdemo.bean;

import java.util.List;

public class DianY3Bean {
    private String logo;
    private String name;
    private List<DianY3Option> option_list;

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

    public List<DianY3Option> getOption_list() {
        return option_list;
    }

    public void setOption_list(List<DianY3Option> option_list) {
        this.option_list = option_list;
    }
}
