// Stand-in for WheelPicker (cn.qqtheme.framework:WheelPicker 1.5.x, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** A city of the address picker: its name and its counties (JSON: {"name": ..., "counties": [...]}). */
public class City {
    private String name;
    private List<County> counties = new ArrayList<>();

    public City() {
    }

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
