package mall.zgtc.com.smp.ui.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.ui.store.order.insurancepolicy.InsurancePolicyAntifreezeListActivity;
import mall.zgtc.com.smp.ui.store.order.insurancepolicy.InsurancePolicyMotorOilListActivity;

/**
 * Store policy tab: one entry for the antifreeze policies and one for the engine-oil policies.
 * The list screens read the store from SPManger themselves, so no extras are passed.
 */
public class InsurancePolicyFragment extends BaseFragment {

    LinearLayout mLlAntifreeze;
    LinearLayout mLlMotorOil;

    public static InsurancePolicyFragment newInstance(String from) {
        InsurancePolicyFragment fragment = new InsurancePolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_insurance_policy;
    }

    /**
     * Bound to ll_antifreeze and ll_motor_oil.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_antifreeze:
                startActivity(new Intent(mBaseActivity, InsurancePolicyAntifreezeListActivity.class));
                break;
            case R.id.ll_motor_oil:
                startActivity(new Intent(mBaseActivity, InsurancePolicyMotorOilListActivity.class));
                break;
            default:
                break;
        }
    }
}
