package com.velvilix.xxlc.fragment;

/**
 * "Continue buying" runs the same buy flow.
 */
class ContinueClickListener extends BuyClickListener{
    /**
     * No override: the same checks and target screens as BuyClickListener.
     */
    ContinueClickListener(FinancingDetailFragment fragment){
	super(fragment);
    }
}
