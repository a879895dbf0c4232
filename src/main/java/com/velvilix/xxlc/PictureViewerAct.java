/*
 * Full-screen image pager that opens at an index taken from the intent, over a list of ImageBean
 * passed as a serializable extra. It shows a current/total counter with the current number
 * enlarged, plus each image's description. onCreate finds the views first, then loads the data;
 * each page change rebuilds the counter and description. The current page is saved across
 * recreation, and leaving slides the screen down.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.velvilix.adapter.ImagePagerAdapter;
import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.bean.ImageBean;
import com.velvilix.cusview.photo.HackyViewPager;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

import java.util.List;

public class PictureViewerAct extends BaseFragmentActivity implements OnPageChangeListener
{
	private ImagePagerAdapter adapter;

	private HackyViewPager viewPager;

	private int position;

	private CharSequence counterString;

	private TextView descText;

	private TextView counterText;

	private Bundle extras;

	private TextView titleText;

	private List<ImageBean> images;

	private void initData(Bundle savedInstanceState)
	{
		Logger.debug("PictureViewerAct", "initData");
		try {
			// 安全验证 
			this.titleText.setText(ConfigCache.getInstance().translate("security_check"));
			this.extras = getIntent().getExtras();
			// The start page comes from the position extra, but a saved state from recreation
			// takes precedence.
			this.position = this.extras.getInt("position");
			
			if (savedInstanceState != null) {
				this.position = savedInstanceState.getInt("STATE_POSITION");
			}
			this.images = (List<ImageBean>) this.extras.getSerializable("imglist");
			this.adapter = new ImagePagerAdapter(getSupportFragmentManager(), this.images);

			this.viewPager.setAdapter(adapter);
			// The counter starts at 1/N whatever the start position is; onPageSelected rewrites it
			// when the page changes.
			this.counterString = "1/" + this.viewPager.getAdapter().getCount();
			this.registerScreenReceiver();
			
			// At start the description is set only when non-empty, whereas onPageSelected sets it
			// unconditionally.
			if (FormatUtils.isNotEmpty(this.images.get(this.position).getDesc()))
			{
				this.descText.setText(this.images.get(this.position).getDesc());
			}
			this.viewPager.setCurrentItem(this.position);
		} catch (Exception ex) {
			Logger.error("PictureViewerAct", "initData has error:" + ex.getMessage());
		}
	}
	

	
	/**
	 * 更新图片序号显示
	 */
	private void registerScreenReceiver() {
		try {
			/**
			 * 设置标题栏的图片组数
			 */
			SpannableString styledText = new SpannableString(this.counterString);
			// Enlarges the text before the last slash 1.33 times: for 3/10 the span covers index 0
			// up to 1, so only 3 grows.
			styledText.setSpan(new RelativeSizeSpan(1.33f),
					0, (this.counterString.toString()).lastIndexOf("/"),
							Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			this.counterText.setText(styledText);

		} catch (Exception ex) {
			Logger.error("PictureViewerAct",
					"dealPosition has error:" + ex.getMessage());
		}
	}
	
	@Override
	public void onBeforeLeave() 
	{
		Logger.debug("PictureViewerAct", "initView");
		try {
			// Must run before initData, which uses titleText and viewPager found here.
			this.titleText = (TextView) this.findView(R.id.base_act_titletext);
			this.descText = (TextView) this.findViewById(R.id.tv_desc);
			this.counterText = (TextView) this.findViewById(R.id.tv_pos);
			this.viewPager = (HackyViewPager) this.findViewById(R.id.account_securityPager);
			if (this.viewPager != null)
			{
				this.viewPager.setOnPageChangeListener(this);
			}
		} catch (Exception ex) {
			Logger.error("PictureViewerAct", "initView has error:" + ex.getMessage());
		}
	}

	@Override
	public void closeActivity()
	{
		super.closeActivity();
		// Exit animation slides this screen down.
		this.overridePendingTransition(0, R.anim.slide_down_act);
	}
	
	@Override
	public void onCleanup() 
	{
		try {
			super.onCleanup();
			this.counterString = null;
			this.adapter = null;
			this.viewPager = null;
			this.counterText = null;
			this.descText = null;
			this.extras = null;
			this.images = null;
		} catch (Exception ex) {
			Logger.error("PictureViewerAct", "clear has error:" + ex.getMessage());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		Logger.debug("PictureViewerAct", "onPageSelected arg0:" + position);
		try {
			// position is zero-based, so the third of five pages shows 3/5.
			this.counterString = (position + 1) + "/" + this.viewPager.getAdapter().getCount();
			this.registerScreenReceiver();
			this.descText.setText(this.images.get(position).getDesc());
		} catch (Exception ex) {
			Logger.error("PictureViewerAct", "onPageSelected has error:" + ex.getMessage());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.picture_viewer);
		this.onBeforeLeave();
		this.initData(savedInstanceState);
	}
	
	@Override
	public void onClick(View v)
	{
		
		switch (v.getId()) {
		case (R.id.backIcon):
			this.closeActivity();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved under the same key that initData reads back on recreation.
		outState.putInt("STATE_POSITION", this.viewPager.getCurrentItem());
	}

}
