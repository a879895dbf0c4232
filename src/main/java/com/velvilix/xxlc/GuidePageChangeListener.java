/*
 * Tracks swipes on the splash screen's guide pager: page selection moves the indicator, and scroll
 * states decide whether an unsettled drag on the last page opens the tab host and closes the
 * splash screen. The shared launched flag carries that state between callbacks.
 */
package com.velvilix.xxlc;

import android.support.v4.view.ViewPager;

import com.velvilix.util.IntentUtil;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final SplashAct splashAct;

	GuidePageChangeListener(SplashAct act) {
		this.splashAct = act;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		// ViewPager states: 1 dragging, 2 settling, 0 idle; a drag clears launched until a settle
		// or idle sets it again.
		case 1:
			splashAct.launched = false;
			break;
		case 2:
			splashAct.launched = true;
			break;
		case 0:
			// a drag on the last page that never settled means the user swiped past the end
			if (splashAct.viewPager.getCurrentItem() == splashAct.viewPager
					.getAdapter().getCount() - 1 && !splashAct.launched) {
				IntentUtil.startActivity(splashAct, TabHostAct.class);
				splashAct.closeActivity();
			}
			splashAct.launched = true;
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		splashAct.updateIndicator(index);
	}

}
