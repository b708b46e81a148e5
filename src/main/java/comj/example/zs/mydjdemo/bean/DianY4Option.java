/*
 * Pairs an item_key string with an item_one string; both are stored and returned unchanged and are
 * null until set.
 */
package comj.example.zs.mydjdemo.bean;

public class DianY4Option {
    private String item_key;
    private String item_one;

    public String getItem_key() {
        return item_key;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public String getItem_one() {
        return item_one;
    }

    public void setItem_one(String item_one) {
        this.item_one = item_one;
    }
}
