/*
 * For logged-in users, fetches the valid newbie guides into guideModels and shows them; otherwise
 * builds a RedPackagePopup wired to TabHostDialogListener, fills it with the newbie step bonus
 * when stepBonusFlags is set, and shows it centered over containerV.
 */
package com.velvilix.xxlc;

import android.view.Gravity;
import android.view.View;

import com.velvilix.cusview.RedPackagePopup;
import com.velvilix.homelistener.NewbieGuideManager;

class TabHostLoginClickListener implements View.OnClickListener {

	final TabHostAct tabHostAct;

	TabHostLoginClickListener(TabHostAct act) {
		this.tabHostAct = act;
	}

	@Override
	public void onClick(View v) {
		if (tabHostAct.activity.isLoggedIn()) {
			tabHostAct.guideModels = NewbieGuideManager.getInstance().getValidGuides();
			if (tabHostAct.activity.isLoggedIn()) {
				tabHostAct.guideModels = NewbieGuideManager.getInstance().getValidGuides();
				tabHostAct.showGuide(tabHostAct.guideModels);
			}
		} else {
			tabHostAct.overlayView = new RedPackagePopup(tabHostAct,
					new TabHostDialogListener(tabHostAct));

			if (tabHostAct.stepBonusFlags != null) {
				tabHostAct.overlayView.updateRedPackages(tabHostAct.stepBonusFlags
						.getNewbieStepbonus());
			} else {
				tabHostAct.overlayView = new RedPackagePopup(tabHostAct,
						new TabHostDialogListener(tabHostAct));

				if (tabHostAct.stepBonusFlags != null) {
					tabHostAct.overlayView.updateRedPackages(tabHostAct.stepBonusFlags
							.getNewbieStepbonus());
				}
			}
			// Reached in both branches, so the popup is shown even when stepBonusFlags is null and
			// it carries no bonus data.
			tabHostAct.overlayView.showAtLocation2(
					tabHostAct.findViewById(R.id.containerV), Gravity.CENTER, 0, 0);
		}
	}
}
