/*
 * Reads a row index from the clicked view's string tag. When mData holds that index, it passes the
 * index and its item to the adapter's mViewInnerClickListener.
 */
package com.velvilix.adapter;

import android.view.View;

/*
 * @Description 项目点击监听器
 */
class ProductClickListener implements View.OnClickListener{
	final ProductAdapter adapter;
	ProductClickListener(ProductAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		// A non-numeric tag makes parseInt throw, and the catch prints the error.
		try {
        	if(null!=view&&null!=view.getTag()&&view.getTag().toString().trim().length()>0){
            	int index = Integer.parseInt(view.getTag().toString());
                if (null != adapter.mData && adapter.mData.size() > index) {
                	adapter.mViewInnerClickListener.onClick(Integer.parseInt(view.getTag().toString()),adapter.mData.get(Integer.parseInt(view.getTag().toString())));
    			}
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
