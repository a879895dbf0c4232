/*
 * Shows one financing product's detail screen: a collapsing header of figures above a tabbed
 * ViewPager of child pages. onCreateView inflates the layout, looks up the views, builds the tab
 * indicator and pager, then calls refresh. refresh sends one detail request through the host
 * activity with this fragment as the callback. onSuccess turns either response type into
 * detailBean, fills the header, sets the status overlay and pushes the bean to the child pages.
 * List scrolls reported by the pages reach onScroll, which slides the header up to its collapsed
 * height, and onPageSelected tells the newly shown page where the header now ends.
 */
package com.velvilix.xxlc.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvilix.base.act.BaseFragment;
import com.velvilix.bean.FinanceBean;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResFinancingDetailBean;
import com.velvilix.bean.ResFindUserBeanOrderBean;
import com.velvilix.config.ApiPaths;
import com.velvilix.config.ErrorMessages;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.FinanceProductDetailAct;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolder;

public class FinancingDetailFragment extends BaseFragment implements OnPageChangeListener, ScrollTabHolder {

	/**
	 * True below API level 11. Those devices lack View.setTranslationY, so the header is moved
	 * with scrollTo instead.
	 */
	public final static boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;

	FinanceProductDetailAct productActivity;

	/**
	 * Must be set through setFinanceInfo before the view is created, because onCreateView calls
	 * refresh; while it is null, neither request method sends anything.
	 */
	private FinanceBean financeBean;// 缓存基本理财产品信息,用于请求详细数据的参数

	private ViewPager viewPager;
	int productType;
	private TextView yieldView;// 年化
	private TextView priceView;// 起投金额
	private TextView deadlineView;// 期限
	private TextView returnTypeView;// 还款方式
	private TextView soldPercentView; // 已售
	private TextView remainView;// 剩余

	private ProgressBar progressBar;
	private TextView expectedProfitView; // 预期收益
	private TextView addYieldAmountView; // 加息收益
	private TextView tagView;
	private int tabTextSize = 14;

	private TextView deadlineUnitView;// 期限单位
	private TextView addYieldUnitView; // 加息收益单位

	private TextView addYieldView; // 加息

	View rootView;
	/**
	 * Most negative header translation, equal to minus collapsedHeaderHeight; onScroll clamps the
	 * header movement to it.
	 */
	private int maxTranslation;
	View headerView;
	private int collapsedHeaderHeight;
	/**
	 * Extra pixels added to the scroll estimate once the first list row has scrolled past.
	 */
	private int firstItemOffset;
	// 用于修复Android 2.x 上面header 位置的变量
	int currentTranslation;
	com.shizhefei.view.indicator.IndicatorViewPager indicatorPager = null;

	// 存储下来当前的detailBean
	ResFindUserBeanOrderBean detailBean;
	LayoutInflater layoutInflater = null;

	/**
	 * updateDetailViews casts every entry to FinancingDetailItemFragment, so it may hold only that
	 * type.
	 */
	SparseArrayCompat<ScrollTabHolder> itemFragments = null;
	ScrollTabHolder scrollListener = null;
	TextView priceLabelView;

	/**
	 * onPageSelected reads the page fragments from it; it is null after onDestroyView.
	 */
	DetailPagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tab titles are loaded once per fragment instance and released in onRelease.
		tabTitles = getResources().getStringArray(2131296259);
		this.productActivity = (FinanceProductDetailAct) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no parent passed, the layout parameters of the root element are not applied.
		rootView = inflater.inflate(2130903070, null);
		this.productActivity = (FinanceProductDetailAct) getActivity();

		// Marks the activity as not loaded until a response arrives.
		this.productActivity.setLoaded(false);

		initHeaderLayout();

		initViews();
		// Runs after initViews, because the response handlers write into the views looked up
		// there.
		refresh();
		return rootView;
	}

	private void hideStatusViews() {
		if (rootView != null) {
			rootView.findViewById(R.id.layout_info_status).setVisibility(View.GONE);
			rootView.findViewById(R.id.wares_has_over).setVisibility(View.GONE);
		}
	}

	/**
	 * 更新标的状态, -3 就是已经结束了,否则需要获取 "WareInfo":{"statusCode": "12","show": "1
	 * 就是需要筹,否则也是进入了还款期或者什么
	 */
	private void updateStatusViews() {
		if (detailBean != null) {
			// Per the note above: status "12" with show "1" is still raising, so the overlay is
			// hidden; "12" with any other show value displays the ended overlay with its tip and
			// description; "-3" swaps in the ended image and text; any other code hides the
			// overlay.
			if (detailBean.getWareInfo().getStatusCode().trim().equals("12")) {
				if (detailBean.getWareInfo().getShow().trim().equals("1")) {
					hideStatusViews();
				} else {
					// 表示现在已经不是需要筹钱了
					if (rootView != null) {
						rootView.findViewById(R.id.wares_has_over).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.status_tip).setVisibility(View.VISIBLE);
						rootView.findViewById(2131165424).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.status_desc).setVisibility(View.VISIBLE);
					}
				}
			} else if (detailBean.getWareInfo().getStatusCode().trim().equals("-3")) {
				if (rootView != null) {
					rootView.findViewById(R.id.wares_has_over).setVisibility(View.VISIBLE);
					((ImageView) rootView.findViewById(R.id.status_tip)).setImageResource(2130838054);
					rootView.findViewById(2131165424).setVisibility(View.GONE);
					((TextView) rootView.findViewById(R.id.status_desc)).setText(2131035062);
				}
			} else {
				hideStatusViews();
			}
		}
	}

	private void initHeaderLayout() {

		if (rootView != null) {
			// Returning false leaves the touch unconsumed, so the header still gets its own touch
			// handling.
			rootView.findViewById(R.id.fixed_header).setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					return false;
				}
			});
		}

		collapsedHeaderHeight = this.getResources().getDimensionPixelSize(2131099661);
		firstItemOffset = this.getResources().getDimensionPixelSize(2131099660);

		// For example, a 200 px collapsed height lets the header slide up by at most 200 px.
		maxTranslation = -collapsedHeaderHeight;

		if (rootView != null) {
			headerView = rootView.findViewById(R.id.fixed_header);
		}

	}

	private void initViews() {
		yieldView = (TextView) rootView.findViewById(R.id.txt_capital_yearrate_value);
		priceView = (TextView) rootView.findViewById(R.id.txt_capital_payment);
		deadlineView = (TextView) rootView.findViewById(R.id.txt_capital_deadline_value);
		returnTypeView = (TextView) rootView.findViewById(R.id.txt_capital_return_type_value);

		soldPercentView = (TextView) rootView.findViewById(R.id.txt_capital_sold);
		remainView = (TextView) rootView.findViewById(R.id.txt_capital_remain);
		expectedProfitView = (TextView) rootView.findViewById(R.id.txt_expected_profit);
		// 加息收入
		addYieldAmountView = (TextView) rootView.findViewById(R.id.txt_add_yield);
		tagView = (TextView) rootView.findViewById(R.id.txt_financing_tag);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

		deadlineUnitView = (TextView) rootView.findViewById(R.id.txt_capital_deadline_desc);

		addYieldUnitView = (TextView) rootView.findViewById(R.id.text_add_yield);
		addYieldView = (TextView) rootView.findViewById(R.id.txt_capital_add_yield);

		com.shizhefei.view.indicator.Indicator indicator = (com.shizhefei.view.indicator.Indicator) rootView
				.findViewById(R.id.financing_pager_indicator);

		// 设置滑动条的颜色和高度
		indicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(productActivity.getApplicationContext(),
				Color.parseColor("#E53D3A"), 4));
		indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
				.setColor(Color.parseColor("#CC0000"), Color.parseColor("#3b3b3b")).setSize((float) tabTextSize,
				(float) tabTextSize));

		viewPager = (ViewPager) rootView.findViewById(R.id.financing_pager_viewpager);
		// Keeps up to three pages on each side of the current one instantiated.
		viewPager.setOffscreenPageLimit(3);

		viewPager.setCurrentItem(0);

		indicatorPager = new com.shizhefei.view.indicator.IndicatorViewPager(indicator, viewPager);
		indicatorPager.setPageOffscreenLimit(20);
		// The child fragment manager makes the pages nested fragments of this one;
		// setScrollCallback routes their list scrolls to onScroll.
		pagerAdapter = new DetailPagerAdapter(this, getChildFragmentManager());

		pagerAdapter.setScrollCallback(this);

		Handler handler = new Handler();
		// The Handler is bound to the calling thread's looper, so the task runs there 100 ms
		// later.
		handler.postDelayed(new InitScrollTask(this), 100);
		setupPageListener();

	}

	private void setupPageListener() {
		if (indicatorPager != null) {
			// Does nothing when the indicator pager has not been built.
			indicatorPager.setOnIndicatorPageChangeListener(new IndicatorSelectListener(this));
		}

	}

	/**
	 * Estimates how far a list has scrolled from its first visible child, assuming equal row
	 * heights. Example: position 2, top -30, height 100, firstItemOffset 50 gives 30 + 50 + 2 ×
	 * 100 = 280. It returns 0 when the list has no children.
	 */
	public int computeScrollY(AbsListView view) {

		int offset = 0;
		int rawOffset = 0;
		int firstVisiblePosition = view.getFirstVisiblePosition();
		View c = view.getChildAt(0);
		if (c == null) {
			return 0;
		} else {
			rawOffset -= c.getTop();
			int rowHeight = c.getHeight();
			if (firstVisiblePosition > 0) {
				rawOffset += firstItemOffset;
			}
			offset = rawOffset + (firstVisiblePosition) * rowHeight;
		}

		return offset;
	}

	@Override
	public void onSuccess(Object data) {

		// The public detail response is wrapped into the order bean shape. Any other type leaves
		// detailBean as it was.
		if (data instanceof ResFinancingDetailBean) {
			ResFinancingDetailBean rfb = (ResFinancingDetailBean) data;
			detailBean = new ResFindUserBeanOrderBean();
			detailBean.setWareInfo(rfb.getFinancing());
			detailBean.setSafety(rfb.getSafety());
		} else if (data instanceof ResFindUserBeanOrderBean) {
			detailBean = ((ResFindUserBeanOrderBean) data);
		}

		// The activity gets the status before the views are filled.
		productActivity.updateOrderStatus(detailBean);

		updateDetailViews();
		updateStatusViews();
		// Tracking is sent only when the message, ware info and status code are all present.
		if (detailBean != null && detailBean.getMsg() != null && detailBean.getWareInfo() != null
				&& detailBean.getWareInfo().getStatusCode() != null) {
			// 统计返回结果
			EventTracker.getInstance().sendFinanceDetailResponse(getActivity(), "" + detailBean.getCode(),
					"" + detailBean.getMsg(), detailBean.getWareInfo().getStatusCode());
		}
		Handler handler = new Handler();
		// Posted 150 ms later on this thread's looper, after the views above have been filled.
		handler.postDelayed(new UpdateViewsTask(this), 150);
	}

	@Override
	public void adjustScroll(int offset) {
	}

	public void refresh() {

		// The entry event is sent on every refresh; productType is 0 until setFinanceInfo sets it.
		EventTracker.getInstance().sendFinanceEnter(getActivity(), productType + "");
		if (!checkNetwork()) {
			showState(1);
		} else {
			if (productActivity != null) {
				// Logged-in users query the order endpoint, which returns
				// ResFindUserBeanOrderBean; guests get the public detail. Nothing is sent while
				// productActivity is null.
				if (productActivity.isLoggedIn()) {
					requestSafetyInfo();
				} else {
					requestDetail();
				}
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
		// Only the page currently shown may move the header, so scrolls from offscreen pages are
		// ignored.
		if (viewPager.getCurrentItem() != pagePosition) {
			return;
		}
		int scrollY = computeScrollY(view);
		if (isPreHoneycomb) {
			// translate it
			currentTranslation = -Math.max(-scrollY, maxTranslation);

			headerView.scrollTo(0, currentTranslation);
			headerView.postInvalidate();

		} else {
			// The same clamp applied as a translation: -80, or at most -200.
			headerView.setTranslationY(Math.max(-scrollY, maxTranslation));
		}
	}

	public void setFinanceInfo(FinanceBean bean, int productType) {
		this.financeBean = bean;
		this.productType = productType;
	}

	@Override
	public void handleError(Object msg) {
		super.handleError(msg);
		if (msg instanceof ResContent) {
			// 获得code, msg
			ResContent content = ((ResContent) msg);
			if (content.getMsg() != null && content != null) {
				// 统计返回结果
				EventTracker.getInstance().sendFinanceDetailResponse(getActivity(), "" + content.getCode(), "" + content.getMsg(), "");
			}
		}
		if (productActivity != null) {
			productActivity.handleErrorContent(msg);
		}
	}

	public void requestDetail() {
		// Skips the request when the product id is null or empty. The id is sent as "id" here but
		// as "waresId" in requestSafetyInfo.
		if (financeBean != null && financeBean.getWaresId() != null && FormatUtils.isNotEmpty(financeBean.getWaresId())) {
			final String param = "&id=" + financeBean.getWaresId() + "&__preRender__=GetSafety";
			String url = UrlBuilder.buildRegularUrl("/financing/detail", param);
			productActivity.sendRequestWithCallback(url, getString(2131034569), ResFinancingDetailBean.class, this);
		}

	}

	private void requestSafetyInfo() {
		if (financeBean != null && financeBean.getWaresId() != null && FormatUtils.isNotEmpty(financeBean.getWaresId())) {
			final String param = "&waresId=" + financeBean.getWaresId() + "&__preRender__=GetSafety";
			String url = UrlBuilder.buildRegularUrl(ApiPaths.addOrderPath, param);
			productActivity.sendRequestWithCallback(url, getString(2131034569), ResFindUserBeanOrderBean.class, this);
		}
	}

	/**
	 * yieldStatic and deadLine are parsed before any null checks, so each must be a numeric string
	 * or null. A null value counts as 0.
	 */
	public void updateDetailViews() {
		double tmp = 0;
		String rate = this.detailBean.getWareInfo().getYieldStatic();
		String days = this.detailBean.getWareInfo().getDeadLine();

		double d_rate = rate != null ? Double.parseDouble(rate) : 0;
		int i_days = days != null ? Integer.parseInt(days) : 0;

		if (financeBean != null && detailBean != null) {

			// 年化 yieldView
			if (this.detailBean.getWareInfo().getYieldStatic() != null) {
				if (yieldView != null) {
					yieldView.setText(FormatUtils.formatPercent(this.detailBean.getWareInfo().getYieldStatic()));
				}
			} else {
				if (yieldView != null) {
					yieldView.setText("");
				}
			}

			// 起投金额
			if ((this.detailBean.getWareInfo().getPriceStart() != null) && (this.detailBean.getWareInfo().getPriceStart().length() > 0)) {
				// Integer division drops the remainder: 150050 shows as "1500".
				long tmpStart = Long.parseLong(this.detailBean.getWareInfo().getPriceStart());

				if (priceView != null) {
					priceView.setText("" + tmpStart / 100);
				}
			} else {
				if (priceView != null) {
					priceView.setText("");
				}
			}
			// 判断标签
			if (this.detailBean.getWareInfo() != null && this.detailBean.getWareInfo().getTags() != null
					&& this.detailBean.getWareInfo().getTags().indexOf("新手") > -1) {
				tagView.setText("定额投资");// 新手标显示定额投资
			} else {
				tagView.setText(2131034462);
			}

			// 期限 deadlineView
			if (this.detailBean.getWareInfo().getDeadLine() != null) {
				if (deadlineView != null) {
					deadlineView.setText(this.detailBean.getWareInfo().getDeadLine());
				}
			} else {
				if (deadlineView != null) {
					deadlineView.setText("");
				}
			}
			// 使用map来进行转换
			if (this.detailBean.getWareInfo().getReturnType() != null) {
				// A return type missing from the map leaves the view's previous text in place
				// rather than clearing it.
				if (ErrorMessages.getRepayTypes().containsKey(this.detailBean.getWareInfo().getReturnType().trim())) {
					if (returnTypeView != null) {
						returnTypeView.setText(ErrorMessages.getRepayTypes().get(this.detailBean.getWareInfo().getReturnType().trim()));
					}
				}
			} else {
				if (returnTypeView != null) {
					returnTypeView.setText("");
				}
			}

			// 期限单位
			if (this.detailBean.getWareInfo().getDlUnit() != null) {
				if (deadlineUnitView != null) {
					deadlineUnitView.setText(this.detailBean.getWareInfo().getDlUnit());
				}
			} else {
				if (deadlineUnitView != null) {
					deadlineUnitView.setText("");
				}
			}

			// 已售
			if (this.detailBean.getWareInfo().getAmount() != null && this.detailBean.getWareInfo().getRemain() != null) {
				double amount = Double.parseDouble(this.detailBean.getWareInfo().getAmount());
				double remain = Double.parseDouble(this.detailBean.getWareInfo().getRemain());
				// Example: amount 10000 and remain 2500 give 1 - 0.25 = 0.75, which is formatted
				// as 75.
				double percent = 1 - remain / amount;

				double result = 100 * percent;

				if (soldPercentView != null) {
					soldPercentView.setText("已售" + FormatUtils.formatDecimal2("" + result) + "%");
				}

			} else {
				if (soldPercentView != null) {
					soldPercentView.setText("");
				}
			}
			// 剩余
			if (this.detailBean.getWareInfo().getRemain() != null) {
				String amounStr = FormatUtils.formatMoneyTrimmed(this.detailBean.getWareInfo().getRemain());

				// The formatter's "0" is widened to "0.00".
				if (amounStr.equals("0")) {
					amounStr = "0.00";
				}

				if (remainView != null) {
					remainView.setText("剩" + amounStr + "元");
				}
			} else {
				if (remainView != null) {
					remainView.setText("");
				}
			}
			// 处理进度条进度
			if (this.detailBean.getWareInfo().getAmount() != null && progressBar != null) {
				double amount = Double.parseDouble(this.detailBean.getWareInfo().getAmount());
				// The bar measures the sold amount out of the total, both cut to int. Example:
				// amount 10000 and remain 2500 give progress 7500; with no remain the progress is
				// 0.
				progressBar.setMax((int) amount);

				double remain = 0;
				if (this.detailBean.getWareInfo().getRemain() != null) {
					remain = Double.parseDouble(this.detailBean.getWareInfo().getRemain());
					remain = amount - remain;
				}
				progressBar.setProgress((int) remain);
			}

			// 预期收益
			if (this.detailBean.getWareInfo().getYieldStatic() != null) {
				if (this.detailBean.getWareInfo().getDlUnit() != null && this.detailBean.getWareInfo().getDeadLine() != null) {
					// 判断天和月不同的公式
					if (this.detailBean.getWareInfo().getDlUnit().trim().equals("天")) {
						// Profit on 10000 uses a 360-day year: rate 0.08 over 90 days gives 10000
						// × 0.08 × 90 / 360 = 200. For months, 6 months gives 400. Any other unit
						// shows 0.
						tmp = 10000 * d_rate * i_days / 360;
					} else if (this.detailBean.getWareInfo().getDlUnit().trim().equals("月")) {
						tmp = 10000 * d_rate * i_days / 12;
					}

					if (expectedProfitView != null) {
						expectedProfitView.setText(FormatUtils.formatDecimal2("" + tmp));
					}

				}
			}

			// 加息收益
			if (this.detailBean.getWareInfo().getYieldStaticAdd() != null
					&& this.detailBean.getWareInfo().getYieldStaticAdd().trim().length() > 0) {

				// 去掉负号
				String add = this.detailBean.getWareInfo().getYieldStaticAdd();

				// Drops the first character whenever a minus sign is present, so "-0.01" becomes
				// "0.01".
				if (add.indexOf("-") > -1) {
					add = add.substring(1);
				}
				// 如果非零
				if (Double.parseDouble(add) != 0) {
					addYieldView.setVisibility(TextView.VISIBLE);
					addYieldView.setText("+" + FormatUtils.formatPercent(add));

					rootView.findViewById(R.id.money_info_add_yield).setVisibility(View.VISIBLE);

					double yieldadd = Double.parseDouble(add);

					// 判断天和月 不同的公式
					if (this.detailBean.getWareInfo().getDlUnit() != null && this.detailBean.getWareInfo().getDlUnit().trim().equals("天")) {
						// Same formulas as the expected profit. tmp is not reset, so for any other
						// unit it still holds the expected profit computed above.
						tmp = 10000 * yieldadd * i_days / 360;

					} else if (this.detailBean.getWareInfo().getDlUnit() != null && this.detailBean.getWareInfo().getDlUnit().trim().equals("月")) {
						tmp = 10000 * yieldadd * i_days / 12;
					}

					if (addYieldAmountView != null && addYieldUnitView != null) {
						addYieldAmountView.setText(FormatUtils.formatDecimal2("" + tmp));
						addYieldUnitView.setText("元+");
						addYieldUnitView.setVisibility(View.VISIBLE);
					}
				} else {
					// 为零时隐藏单位
					if (addYieldUnitView != null) {
						// Only the unit is hidden; the visibility of addYieldView is left as it
						// was.
						addYieldUnitView.setVisibility(TextView.GONE);
					}
				}
			}

		}

		// 刷新各个子页面中的数据
		if (itemFragments != null && itemFragments.size() > 0) {
			// Each child page gets the new bean first, then redraws from it.
			for (int i = 0; i < itemFragments.size(); i++) {
				((FinancingDetailItemFragment) itemFragments.get(i)).setOrderBean(detailBean);
				((FinancingDetailItemFragment) itemFragments.get(i)).refreshData();
			}
		}
	}

	/**
	 * 状态显示
	 * 
	 * @param state
	 */
	public void showState(int state) {
		// 1 shows the buy button wired to BuyClickListener, 2 shows the continue button wired to
		// ContinueClickListener, and 3 hides the status layout. Other values change nothing.
		// hideLoading always calls this with 1.
		switch (state) {

		case 1:
			if (rootView != null) {

				rootView.findViewById(R.id.wares_has_over).setVisibility(View.GONE);
				rootView.findViewById(R.id.layout_info_status).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.btn_bid).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.btn_go_on_bid).setVisibility(View.GONE);

				rootView.findViewById(R.id.btn_bid).setOnClickListener(new BuyClickListener(this));
			}

			break;
		case 2:
			if (rootView != null) {
				rootView.findViewById(R.id.wares_has_over).setVisibility(View.GONE);
				rootView.findViewById(R.id.layout_info_status).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.btn_bid).setVisibility(View.GONE);
				rootView.findViewById(R.id.btn_go_on_bid).setVisibility(View.VISIBLE);

				rootView.findViewById(R.id.btn_go_on_bid).setOnClickListener(new ContinueClickListener(this));
			}
			break;
		case 3:
			if (rootView != null) {
				rootView.findViewById(R.id.layout_info_status).setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Drops view and activity references. detailBean survives until onRelease, and
		// onCreateView looks the activity up again.
		headerView = null;
		rootView = null;
		viewPager = null;
		pagerAdapter = null;
		indicatorPager = null;

		productActivity = null;
		financeBean = null;
		yieldView = null;
		priceView = null;
		deadlineView = null;
		returnTypeView = null;
		soldPercentView = null;
		remainView = null;
		expectedProfitView = null;
		addYieldAmountView = null;
		deadlineUnitView = null;
		addYieldUnitView = null;
		addYieldView = null;
		layoutInflater = null;

		if (itemFragments != null) {
			itemFragments.clear();
			itemFragments = null;
		}
		scrollListener = null;
	}

	@Override
	public void onVisible() {
		super.onVisible();
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		showState(1);
	}

	@Override
	public void onRelease() {
		super.onRelease();
		// Releases the data and the view references left over from onDestroyView.
		detailBean = null;
		priceLabelView = null;
		tagView = null;
		progressBar = null;
		tabTitles = null;
	}

	String[] tabTitles = null;

	// ViewPager Listener

	@Override
	public void onPageScrollStateChanged(int index) {

		return;
	}

	@Override
	public void onPageScrolled(int index, float positionOffset, int transferPx) {

		return;
	}

	@Override
	public void onPageSelected(int index) {

		// valueAt takes the index-th stored entry, which matches the page position only while the
		// keys run 0 to n-1 without gaps.
		ScrollTabHolder scrollCallback = (ScrollTabHolder) pagerAdapter.getFragments().valueAt(index);
		if (scrollCallback != null) {
			if (isPreHoneycomb) {

				// Example: header height 400 and currentTranslation 150 tell the page that the
				// header ends at 250.
				scrollCallback.adjustScroll(headerView.getHeight() - currentTranslation);
				headerView.postInvalidate();
			} else {
				// With translationY -150 and height 400, the page is told 400 - 150 - 1 = 249.
				scrollCallback.adjustScroll((int) (headerView.getHeight() + headerView.getTranslationY() - 1));
			}
		}

	}
}
