/*
 * A footer row inflated from a layout whose content view's bottom margin serves as the pull
 * height, with hint text and a rotating arrow showing normal, ready and loading states. Custom
 * text from setFooter or setFooterTxt sets hintSet, which stops setState from overwriting the hint
 * in the normal and ready states; the loading state always shows its own text.
 */
package com.library.org.com.cctest.view;

import com.velvilix.xxlc.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;

/**
 * @file    SimpleXListViewFooter.java
 * @brief   简化版底布局
 */
public class SimpleXListViewFooter extends LinearLayout {

	private Context context;
	LinearLayout contentLayout = null;
	private View contentView;
	private TextView hintText;
	private boolean hintSet = false;
	
	private ImageView arrowImage;
	private RotateAnimation rotateAnim;

	public SimpleXListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public SimpleXListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		this.context = context;
		contentLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_simple_footer, null);
		addView(contentLayout);
		contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = contentLayout.findViewById(R.id.simple_footer_content);
		arrowImage = (ImageView) contentLayout.findViewById(R.id.simple_footer_arrow);
		hintText = (TextView) contentLayout.findViewById(R.id.simple_footer_hint_textview);
		rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.translate_down);

		LinearInterpolator lin = new LinearInterpolator();
		rotateAnim.setInterpolator(lin);
	}

	/**
	 * Shows the hint and hides and stops the arrow.
	 */
	public void resetState()
	{
		hintText.setVisibility(View.VISIBLE);
		if (rotateAnim != null) rotateAnim.cancel();
		arrowImage.setVisibility(View.GONE);
		arrowImage.clearAnimation();
	}

	public int getBottomMargin()
	{
		// Casts to LinearLayout.LayoutParams, so the content view must sit in a LinearLayout.
		return ((LayoutParams)contentView.getLayoutParams()).bottomMargin;
	}

	public void setBottomMargin(int height)
	{
		// Negative heights are ignored, so this method never sets a margin below zero.
		if (height < 0) {
			return;
		}
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public void setFooter(String footer)
	{
		// Null or empty text only clears hintSet; the shown text stays until setState writes the
		// default.
		if ((footer != null) && (footer.length() > 0))
		{
			hintSet = true;
			resetState();
			hintText.setText(footer);
		}
		else
		{
			hintSet = false;
		}
	}

	public void setFooterTxt(int footerResId)
	{
		// Zero or negative ids clear hintSet without changing the text.
		if (footerResId > 0)
		{
			hintSet = true;
			resetState();
			hintText.setText(footerResId);
		}
		else
		{
			hintSet = false;
		}
	}

	/**
	 * Hides hint and arrow, then shows the hint again: state 1 is ready, 2 is loading with the
	 * arrow spinning, and any other value is normal.
	 */
	public void setState(int state) {

		hintText.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);
		
		hintText.setVisibility(View.INVISIBLE);
		if (state == 1) {
			hintText.setVisibility(View.VISIBLE);
			if (!hintSet) {
				hintText.setText(ConfigCache.getInstance().translate("xlistview_footer_hint_ready"));
			}
		} else if (state == 2) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(ConfigCache.getInstance().translate("loading_new_data_ok"));
			arrowImage.setVisibility(View.VISIBLE);
			arrowImage.setAnimation(rotateAnim);
			rotateAnim.start();
		} else {
			hintText.setVisibility(View.VISIBLE);
			if (!hintSet) {
				hintText.setText(R.string.xlistview_footer_hint_normal);
			}
		}
	}
}
