// Stand-in for WheelPicker (cn.qqtheme.framework:WheelPicker 1.5.x, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with linked wheels of provinces, their cities and (unless hidden) the cities' counties.
 * Submit reports the three on the wheels; a city or county is null where its list is empty or hidden.
 */
public class AddressPicker {
    /** Told the province, city and county the user submitted. */
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideCounty;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** The wheels draw no divider, so this changes nothing here. */
    public void setDividerVisible(boolean visible) {
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /**
     * The wheels here are platform NumberPickers shown in an AlertDialog with OK and Cancel
     * buttons. The library's picker instead shows its own wheel views in a popup at the bottom of
     * the screen, with cancel and submit in a bar above the wheels.
     */
    public void show() {
        final NumberPicker provinceWheel = Wheels.wheel(activity, names(provinces), 0, false);
        final NumberPicker cityWheel = Wheels.wheel(activity, names(cities(0)), 0, false);
        final NumberPicker countyWheel = Wheels.wheel(activity, names(counties(0, 0)), 0, false);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            Wheels.setValues(cityWheel, names(cities(newVal)), 0, false);
            Wheels.setValues(countyWheel, names(counties(newVal, 0)), 0, false);
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                Wheels.setValues(countyWheel, names(counties(provinceWheel.getValue(), newVal)), 0, false));
        LinearLayout row = new LinearLayout(activity);
        row.addView(provinceWheel);
        row.addView(cityWheel);
        if (!hideCounty) row.addView(countyWheel);
        Wheels.show(activity, row, true, 0, 0, () -> {
            if (listener == null || provinces.isEmpty()) return;
            int p = provinceWheel.getValue();
            int c = cityWheel.getValue();
            List<City> cities = cities(p);
            List<County> counties = counties(p, c);
            listener.onAddressPicked(provinces.get(p), cities.isEmpty() ? null : cities.get(c),
                    hideCounty || counties.isEmpty() ? null : counties.get(countyWheel.getValue()));
        });
    }

    private List<City> cities(int province) {
        List<City> cities = province < provinces.size() ? provinces.get(province).getCities() : null;
        return cities == null ? new ArrayList<City>() : cities;
    }

    private List<County> counties(int province, int city) {
        List<City> cities = cities(province);
        List<County> counties = city < cities.size() ? cities.get(city).getCounties() : null;
        return counties == null ? new ArrayList<County>() : counties;
    }

    private static String[] names(List<?> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            Object a = areas.get(i);
            String name = a instanceof Province ? ((Province) a).getName()
                    : a instanceof City ? ((City) a).getName() : ((County) a).getName();
            names[i] = name == null ? "" : name;
        }
        return names;
    }
}
