package mall.zgtc.com.smp.view.pick.chooseservice;

import java.util.List;

import mall.zgtc.com.smp.data.netdata.applystore.ServiceBean;

/**
 * Settings of a {@link ServicePicker}: its title, its list, how many rows show and whether the
 * wheel wraps round.
 */
public class CustomServiceConfig {

    /**
     * How many linked wheels the picker shows. Only the single wheel is used in this app.
     */
    public enum WheelType {
        PRO
    }

    private String title;
    private int visibleItemsCount;
    private List<ServiceBean> cityData;
    private boolean provinceCyclic;

    private CustomServiceConfig(Builder builder) {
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

    public List<ServiceBean> getCityData() {
        return cityData;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public static class Builder {
        private String title = "";
        private int visibleItemsCount = 5;
        private List<ServiceBean> cityData;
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
        public Builder setCityData(List<ServiceBean> cityData) {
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

        public CustomServiceConfig build() {
            return new CustomServiceConfig(this);
        }
    }
}
