package com.velvilix.xxlc.fragment;

import android.os.Bundle;
import android.view.View;

import com.velvilix.bean.LoginModel;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.ActivityGuard;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.BindCardAct;
import com.velvilix.xxlc.InvesmentAct;
import com.velvilix.xxlc.SetTradePwdAct;

/**
 * Buying needs a login, a bound card and a trade password, checked in that order; each missing step
 * opens its own screen, otherwise the investment screen gets the shelf and the loaded detail.
 */
class BuyClickListener implements View.OnClickListener{
    final FinancingDetailFragment fragment;
    
    BuyClickListener(FinancingDetailFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onClick(View v){
	// Does nothing while the fragment has no activity or the guard blocks it.
	if (fragment.productActivity == null || ActivityGuard.isBlocked(fragment.productActivity))
	    return;
	LoginModel model = ApkAppcation.getInstance().getLoginModel();
	// A missing login and a missing card both lead to card binding.
	if (model == null || model.getMyCardsBean() == null) {
	    IntentUtil.startActivity(fragment.productActivity, BindCardAct.class);
	} else if (model.getMyCardsBean().getIsSetPaypwd() != 1) {
	    IntentUtil.startActivity(fragment.productActivity, SetTradePwdAct.class);
	} else {
	    Bundle bundle = BundleFactory.newBundle();
	    // productType is sent under the key "shelfId"; the detail goes as a Serializable extra.
	    bundle.putInt("shelfId", fragment.productType);
	    bundle.putSerializable("data", fragment.detailBean);
	    IntentUtil.startActivityWithBundle(fragment.productActivity, bundle, InvesmentAct.class);
	}
    }
}
