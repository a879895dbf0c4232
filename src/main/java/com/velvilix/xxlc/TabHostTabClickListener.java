/*
 * Handles a tab tap, reading the tab index from the view id. Tab 2 for a logged-out user is
 * intercepted: a popup if LoginStatusFile is absent, else the login screen. Otherwise it moves
 * pager and indicator, sends enter and exit tracking events, updates the static selectedTab and
 * the session id, and hides the login bar or refreshes the daily guide.
 */
package com.velvilix.xxlc;

import android.view.Gravity;
import android.view.View;

import com.velvilix.cusview.RedPackagePopup;
import com.velvilix.homelistener.LoginStatusFile;
import com.velvilix.util.EventTracker;

class TabHostTabClickListener implements View.OnClickListener {

	final TabHostPagerAdapter pagerAdapter;

	TabHostTabClickListener(TabHostPagerAdapter adapter) {
		this.pagerAdapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == 2 && !pagerAdapter.host.isLoggedIn()) {
			if (!LoginStatusFile.exists()) {
				pagerAdapter.host.overlayView = new RedPackagePopup(
						pagerAdapter.host, new TabHostDialogListener(
										pagerAdapter.host));
				if (pagerAdapter.host.stepBonusFlags != null) {
					pagerAdapter.host.overlayView
							.updateRedPackages(pagerAdapter.host.stepBonusFlags
									.getNewbieStepbonus());
				}
				pagerAdapter.host.overlayView.showAtLocation2(pagerAdapter.host
						.findViewById(R.id.containerV), Gravity.CENTER, 0, 0);
			} else {
				pagerAdapter.goToLogin("mypage");
			}
			// Returning leaves pager, indicator and selectedTab unchanged, so the user stays on
			// the current tab.
			return;
		}
		TabHostAct.viewPager.setCurrentItem(v.getId());
		pagerAdapter.host.indicator.setCurrentItem(v.getId(), true);
		if (v.getId() == 2) {
			EventTracker.getInstance().sendEventFrom(
					pagerAdapter.host,
					"Personalcenter_enter",
					null);
		} else if (v.getId() == 3) {
			EventTracker.getInstance().sendEventFrom(
					pagerAdapter.host,
					"More_enter",
					null);
		}
		// Checked before selectedTab is updated, so it names the tab being left; moving from 2 to
		// 0 sends Personalcenter_exit, while tapping 2 again sends nothing.
		if (TabHostAct.selectedTab != v.getId()
				&& TabHostAct.selectedTab == 2) {
			EventTracker.getInstance().sendEvent(
					pagerAdapter.host,
					"Personalcenter_exit");
		} else if (TabHostAct.selectedTab != v.getId()
				&& TabHostAct.selectedTab == 3) {
			EventTracker.getInstance().sendEvent(
					pagerAdapter.host,
					"More_exit");
		}
		TabHostAct.selectedTab = v.getId();

		// The session id is set only when it differs from the one for the new tab.
		if (TabHostAct.selectedTab == 0
				&& !pagerAdapter.host.getSessionId().equals(
						"financial_page_first")) {

			pagerAdapter.host
					.setSessionId("financial_page_first");
		} else if (TabHostAct.selectedTab == 1
				&& !pagerAdapter.host.getSessionId().equals(
						"safe_page")) {
			pagerAdapter.host.setSessionId("safe_page");
		} else if (TabHostAct.selectedTab == 2
				&& !pagerAdapter.host.getSessionId().equals("my_page")) {
			pagerAdapter.host.setSessionId("my_page");
		} else if (TabHostAct.selectedTab == 3
				&& !pagerAdapter.host.getSessionId().equals(
						"more_page")) {
			pagerAdapter.host.setSessionId("more_page");
		}
		// Tabs 1 and 3 hide the login bar; tabs 0 and 2 refresh the daily guide instead.
		if (v.getId() == 1 || v.getId() == 3) {
			pagerAdapter.host.findViewById(R.id.loginBarLayout)
					.setVisibility(View.GONE);
		} else {
			pagerAdapter.host.refreshDailyGuide();
		}
		pagerAdapter.host.updateGuideVisibility();
	}
}
