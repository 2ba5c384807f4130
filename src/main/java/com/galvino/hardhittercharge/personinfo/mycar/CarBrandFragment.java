/*
 * Lets the user pick a car brand. It requests the user's vehicle list, groups the returned entries
 * by brand and shows one row per brand in a ListView. Tapping a brand opens CarModelFragment with
 * that brand's model names and the vehicle bean taken from this fragment's own arguments.
 * onCreateView wires up the list before it sends the request, and the brands field stays null
 * until a non-empty response arrives.
 */
package com.galvino.hardhittercharge.personinfo.mycar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.SysCarBean;
import com.galvino.hardhittercharge.bean.SysCarMyBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarBrandFragment extends BaseFragment {

    private ListView brandList;
    /**
     * One entry per distinct brand, in order of first appearance; ListView row i maps to
     * brands.get(i).
     */
    private List<SysCarMyBean> brands;

    private void setupBrandList() {
        setHeadTitle("选 择 品 牌");

        brandList = rootView.findViewById(R.id.brand_list);
        brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast relies on getModel returning the ArrayList that onRequestComplete
                // passed to setModel.
                ArrayList<String> models = (ArrayList<String>) brands.get(i).getModel();
                String brandText = brands.get(i).getBrand();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("car_models", models);
                // getArguments must not be null here; the vehicle bean is passed on unchanged next
                // to the chosen brand and its models.
                Bundle args = getArguments();
                bundle.putSerializable("vehicle_bean", args.getSerializable("vehicle_bean"));
                bundle.putString("car_brand", brandText);
                CommonAct.startWithArgs(activity, CarModelFragment.class, bundle);
            }
        });
    }

    private void loadVehicles() {
        ParamMap.Builder builder = new ParamMap.Builder();
        // The session token is the only request parameter.
        builder.putString("token", UserSession.token);

        ParamMap paramMap = builder.build();
        requestData("https://www.service.example/api/user/vehicles", "https://www.service.example/api/user/vehicles",
                HttpMethod.GET, SysCarBean.class, paramMap);
    }

    @Override
    public void onRequestComplete(RequestBean response, RequestConfig config) {
        super.onRequestComplete(response, config);
        List<SysCarBean.SysCarData> data = ((SysCarBean) response).getData();
        // A missing or empty list shows a toast and leaves the ListView without an adapter.
        if (data == null || data.size() == 0) {
            ToastUtil.getInstance().showToast("无法获取车辆");
            return;
        }

        brands = new ArrayList<>();
        // Each pass takes the first remaining entry's brand, collects every entry with that brand
        // and then removes them all, so the list shrinks and the loop ends. This empties the
        // response's own list. For example, entries (A,m1),(B,m2),(A,m3) give A with [m1,m3] on
        // the first pass and B with [m2] on the second.
        while (data.size() > 0) {
            List<SysCarBean.SysCarData> carBeanList = new ArrayList<>();
            String brand = data.get(0).getBrand();
            SysCarMyBean carThieBean = new SysCarMyBean();
            carThieBean.setBrand(brand);
            List<String> carTypes = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // TextUtils.equals treats two null brands as equal, so entries without a brand
                // form one group of their own.
                if (TextUtils.equals(brand, data.get(i).getBrand())) {
                    carTypes.add(data.get(i).getModel());
                    carBeanList.add(data.get(i));
                }
            }
            carThieBean.setModel(carTypes);
            brands.add(carThieBean);

            data.removeAll(carBeanList);
        }

        if (brands != null && brands.size() > 0) {
            // SimpleAdapter copies each map's brand value into the car_brand_it view of its row.
            List<Map<String, Object>> ledList = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < brands.size(); i++) {
                Map<String, Object> ledMap = new HashMap<String, Object>();
                ledMap.put("brand", brands.get(i).getBrand());
                ledList.add(ledMap);
            }
            SimpleAdapter adapter = new SimpleAdapter(activity, ledList, R.layout.car_brand_lay, new String[] { "brand" }, new int[] { R.id.car_brand_it });
            brandList.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car_brand_frg, container, false);

        // brandList must be found before the request is sent, because onRequestComplete sets its
        // adapter.
        setupBrandList();
        loadVehicles(); // 加载车辆型号数据

        return rootView;
    }
}
