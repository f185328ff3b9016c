package mall.zgtc.com.smp.view.pick;

import java.util.List;

import mall.zgtc.com.smp.data.city.CustomizeCityBean;

/**
 * Settings of a {@link CityPicker}: its title, its list, how many rows show and whether the wheel
 * wraps round.
 */
public class CustomCityConfig {

    /**
     * How many linked wheels the picker shows. Only the single wheel is used in this app.
     */
    public enum WheelType {
        PRO
    }

    private String title;
    private int visibleItemsCount;
    private List<CustomizeCityBean> cityData;
    private boolean provinceCyclic;

    private CustomCityConfig(Builder builder) {
        this.title = builder.title;
        this.visibleItemsCount = builder.visibleItemsCount;
        this.cityData = builder.cityData;
        this.provinceCyclic = builder.provinceCyclic;
    }

    public String getTitle() {
        return title;
    }

    public int getVisibleItemsCount() {
        return visibleItemsCount;
    }

    public List<CustomizeCityBean> getCityData() {
        return cityData;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public static class Builder {
        private String title = "";
        private int visibleItemsCount = 5;
        private List<CustomizeCityBean> cityData;
        private boolean provinceCyclic;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder visibleItemsCount(int visibleItemsCount) {
            this.visibleItemsCount = visibleItemsCount;
            return this;
        }

        /**
         * The picker keeps this list, so items added later show the next time it opens.
         */
        public Builder setCityData(List<CustomizeCityBean> cityData) {
            this.cityData = cityData;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        /**
         * There is no second wheel, so this is not used.
         */
        public Builder cityCyclic(boolean cityCyclic) {
            return this;
        }

        /**
         * There is no third wheel, so this is not used.
         */
        public Builder districtCyclic(boolean districtCyclic) {
            return this;
        }

        /**
         * PRO, the only type, is the single wheel.
         */
        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public CustomCityConfig build() {
            return new CustomCityConfig(this);
        }
    }
}
