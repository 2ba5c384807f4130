// Stand-in for the lljjcoder city picker's JDCityConfig.
package com.lljjcoder.style.cityjd;

public class JDCityConfig {
    ShowType showType = ShowType.PRO_CITY_DIS;

    public enum ShowType {
        /**
         * The library's ShowType also has PRO_CITY.
         */
        PRO_CITY_DIS
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
