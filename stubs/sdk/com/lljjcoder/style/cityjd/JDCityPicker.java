// Stand-in for the lljjcoder JDCityPicker: a dialog list stepping province -> city -> district over a small built-in region list.
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {
    // province:city=district,district;city=...|province:...
    private static final String REGIONS = "北京市:北京市=东城区,西城区,朝阳区|上海市:上海市=黄浦区,徐汇区,浦东新区"
            + "|广东省:广州市=天河区,越秀区;深圳市=福田区,南山区|山东省:青岛市=市南区,市北区,崂山区;济南市=历下区,市中区"
            + "|浙江省:杭州市=西湖区,上城区|四川省:成都市=锦江区,武侯区";

    private Context context;
    private JDCityConfig config = new JDCityConfig();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
        provinces.clear();
        for (String p : REGIONS.split("\\|")) {
            ProvinceBean province = new ProvinceBean();
            province.setName(p.substring(0, p.indexOf(':')));
            for (String c : p.substring(p.indexOf(':') + 1).split(";")) {
                CityBean city = new CityBean();
                city.setName(c.substring(0, c.indexOf('=')));
                for (String d : c.substring(c.indexOf('=') + 1).split(",")) {
                    DistrictBean district = new DistrictBean();
                    district.setName(d);
                    city.getCityList().add(district);
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
    }

    /**
     * The config is kept but the picker never reads it, so every pick runs down to a district,
     * whereas the library's picker stops at the city under its PRO_CITY show type.
     */
    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final Dialog dialog = new Dialog(context);
        final ListView list = new ListView(context);
        final Object[] chosen = new Object[2];
        dialog.setTitle("请选择");
        dialog.setContentView(list);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, provinces));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ProvinceBean) {
                    chosen[0] = item;
                    list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, ((ProvinceBean) item).getCityList()));
                } else if (item instanceof CityBean) {
                    chosen[1] = item;
                    list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, ((CityBean) item).getCityList()));
                } else {
                    dialog.setOnCancelListener(null);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelected((ProvinceBean) chosen[0], (CityBean) chosen[1], (DistrictBean) item);
                    }
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
    }
}
