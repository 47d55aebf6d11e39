// Stand-in for WheelPicker (cn.qqtheme.framework:WheelPicker 1.5.x, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** A province of the address picker: its name and its cities (JSON: {"name": ..., "cities": [...]}). */
public class Province {
    private String name;
    private List<City> cities = new ArrayList<>();

    public Province() {
    }

    public Province(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
