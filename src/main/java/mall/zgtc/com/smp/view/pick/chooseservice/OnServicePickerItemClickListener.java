package mall.zgtc.com.smp.view.pick.chooseservice;

import mall.zgtc.com.smp.data.netdata.applystore.ServiceBean;

/**
 * Callback base with empty defaults, so subclasses override only selection or cancel.
 */
public abstract class OnServicePickerItemClickListener  {
    public void onSelected(ServiceBean province, ServiceBean city, ServiceBean district){
    }
    
    public void onCancel(){
    }
}
