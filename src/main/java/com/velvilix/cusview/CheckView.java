/*
 * A clickable wallet tile that inflates layout_wallet_item into itself and picks its icons from an
 * optional level attribute. Each constructor runs initView, which looks up the child views, calls
 * updateIcons and fills the translated symbol and wallet labels from ConfigCache. setAmount shows
 * a non-empty amount and marks the tile checked, and a click hands that flag to the callback given
 * to setClick.
 */
package com.velvilix.cusview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.xxlc.R;

@SuppressLint({"InflateParams", "Recycle"})
public class CheckView extends RelativeLayout implements View.OnClickListener{

	//背景图与底部长条图
	ImageView backgroundImage,barImage;
	//层级icon
	private ImageView levelImage;
	//层级
	int level;
	// Indexed by level - 1, so level 1 uses the first entry and level 7 the last; a level above 7
	// would index past the seven entries.
	private int[] icons = new int[] {R.drawable.icon_w_one, R.drawable.icon_w_six, R.drawable.icon_w_five, R.drawable.icon_w_wtwo, R.drawable.icon_w_wone, R.drawable.icon_w_four, R.drawable.icon_w_three};
	TextView walletText;
	private TextView amountText;
	//开关当前状态，默认false
	private boolean checked;
	//状态回调
	private BooleanCallback callback;
	Context context;
	private LayoutInflater inflater;
	private TextView symbolText;
	RelativeLayout amountLayout;
	private RelativeLayout rootLayout;
	
	public CheckView(Context context) {
		super(context);
		initView(context, null);
	}
	public CheckView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		initView(context, attrs);
	}
	public CheckView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void updateIcons() {
		// Level defaults to 0 when no attribute is given, and no level icon is set then. This also
		// covers the constructor that takes only a Context.
		if (level > 0) {
			levelImage.setImageResource(icons[level - 1]);
		}
		//层级为7时使用专用的背景图与长条图
		if (level == 7) {
			backgroundImage.setImageResource(R.drawable.icon_wallet_item_badge);
			barImage.setImageResource(R.drawable.bar_long);
			//根据长条图高度计算文字底部留白
			Bitmap bitmpW = ( (BitmapDrawable) context.getResources().getDrawable(R.drawable.bar_long)).getBitmap();
			int barShort = DensityUtil.dip2px(context, 14);
			int barW = bitmpW.getHeight() - barShort;
			// Example: a 100 px tall bar with 14 dp at 28 px (density 2) gives barW 72 and a
			// bottom padding of 14 px, as integer division drops the remainder of 14.4.
			int padBottom = barW / 5;
			walletText.setPadding(0, 0, 0, padBottom);
		}
		if (level != 7) {
			barImage.getViewTreeObserver().addOnGlobalLayoutListener(new CheckViewLayoutListener(this));
		}
		backgroundImage.getViewTreeObserver().addOnGlobalLayoutListener(new CheckViewLayoutListener2(this));
	}

	//初始化
	private void initView(Context context, AttributeSet attrs) {
		this.context = context;
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CheckView);
			// Defaults to 0 when the attribute is absent; the TypedArray is recycled at once
			// because it comes from a shared pool.
			level = a.getInteger(R.styleable.CheckView_level, 0);
			a.recycle();
		}
		inflater = LayoutInflater.from(context);
		// With attachToRoot true the layout's views are added under this CheckView and the call
		// returns this view itself, so the click listener covers the whole tile.
		rootLayout = (RelativeLayout) inflater.inflate(R.layout.layout_wallet_item, this, true);
		rootLayout.setOnClickListener(this);
		levelImage = (ImageView) rootLayout.findViewById(R.id.level_image);
		walletText = (TextView) rootLayout.findViewById(R.id.wallet_text);
		backgroundImage = (ImageView) rootLayout.findViewById(R.id.wallet_item_background_image);
		barImage = (ImageView) rootLayout.findViewById(R.id.wallet_item_bottom_bar_image);
		amountText = (TextView) rootLayout.findViewById(R.id.amount_text);
		amountLayout = (RelativeLayout) rootLayout.findViewById(R.id.amount_layout);
		symbolText = (TextView) rootLayout.findViewById(R.id.symbol_text);
		updateIcons();
		symbolText.setText(ConfigCache.getInstance().translate("symbol"));
		walletText.setText(ConfigCache.getInstance().translate("wallet"));
	}
	//显示资金
	public void setAmount(String amount) {
		// Empty input is ignored entirely, so the view keeps whatever amount and state it already
		// had.
		if (FormatUtils.isNotEmpty(amount)) {
			amountText.setText(amount);
			//层级为7时放大字号
			if (level == 7) {
				walletText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
				amountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 44);
				symbolText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			}
			amountLayout.setVisibility(View.VISIBLE);
			walletText.setVisibility(View.VISIBLE);
			backgroundImage.setVisibility(View.VISIBLE);
			barImage.setVisibility(View.GONE);
			// checked is set only here and nothing clears it, so getStatus stays true after the
			// first non-empty amount and a click reports it unchanged.
			checked = true;
		}
	}

	//获取当前选择状态
	public boolean getStatus() {
		return checked;
	}

	//设置点击监听器
	public void setClick(BooleanCallback checkChangeListener) {
		// A null listener is ignored, so an earlier callback cannot be removed through this
		// method.
		if(checkChangeListener != null) {
			this.callback = checkChangeListener;
		}
	}

	/**
	 * 执行回调
	 */
	@Override
	public void onClick(View view) {
		if(callback != null) {
			callback.onChanged(getStatus());
		}
	}
}
