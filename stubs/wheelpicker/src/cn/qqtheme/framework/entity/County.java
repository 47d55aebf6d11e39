// Stand-in for WheelPicker (cn.qqtheme.framework:WheelPicker 1.5.x, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.entity;

/** A county of the address picker (JSON: {"name": ...}). */
public class County {
    private String name;

    public County() {
    }

    public County(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
