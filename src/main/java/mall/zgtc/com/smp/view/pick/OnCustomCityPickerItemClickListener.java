package mall.zgtc.com.smp.view.pick;

import mall.zgtc.com.smp.data.city.CustomizeCityBean;

/**
 * Callback base with empty defaults, so subclasses override only selection or cancel.
 */
public abstract class OnCustomCityPickerItemClickListener  {
    public void onSelected(CustomizeCityBean province, CustomizeCityBean city, CustomizeCityBean district){
    }
    
    public void onCancel(){
    }
}
