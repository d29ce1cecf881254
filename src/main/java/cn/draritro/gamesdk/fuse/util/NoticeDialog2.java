/*
 * Builds one of two notice dialogs from a key-value map. Types 1000, 2000 and 3000 show a title,
 * HTML content and up to two buttons. Type 4000 shows a looping pager with indicator dots. Builder
 * writes context, type, data and listener into a fresh instance, and build runs initDialog, which
 * reads all of them, so every setter must come before build. Clicks are reported to ActionListener
 * as codes: 100 close, 200 action text, 300 left button, 400 right button. Content links go to
 * onLinkClick instead. The back key is swallowed and outside taps do not cancel.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.tools.DensityUtils;
import cn.draritro.tools.view.viewpager.LooperPager;
import cn.draritro.tools.view.viewpager.LooperPagerAdapter;
import cn.draritro.tools.view.viewpager.LooperPagerItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 带两个按钮的通知对话框
 * 
 */
public class NoticeDialog2 extends Dialog {

	private Context context;
	private int type; //窗口类型
	/**
	 * Every action reads this without a null check, so setListener must be called before any
	 * control is tapped.
	 */
	private ActionListener listener;
	
	/**
	 * Keys read: title, content, content_size, url, url_type, actionCount, leftAction,
	 * rightAction, closeAction, titleAction, infos. The Integer ones are cast directly, and
	 * actionCount is always required.
	 */
	private HashMap<String, Object> dataMap;
	
	private Window window;
	private WindowManager.LayoutParams windowParams;
	
	/**
	 * Private, so instances come only from Builder, which also fills context.
	 */
	private NoticeDialog2(Context context) {
		super(context);
	}
	
	private void initDialog() {
		Logger.i(" ------ initDialog , type : " + type + " ------ ");
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		
		// This must run before the setContentView calls below; Android rejects window feature
		// requests made after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(false);
		
		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) { //屏蔽掉返回键
				    return true;
				}else {
					return false;
				}
			}
		});
		
		// Any other type sets no content view, but the window is still sized below.
		switch (type) {
		//类型 1 ： 公告提示框
		case 1000:
		case 2000:
		case 3000:
			
			setContentView(ResourceHelper.getResId(context, "kkk_fuse_notice_dialog", "layout"));
			
			titleText = (TextView) findViewById(ResourceHelper.getResId(context, "kkk_fuse_dialog_title", "id"));
			contentText = (TextView) findViewById(ResourceHelper.getResId(context, "kkk_fuse_dialog_content", "id"));
			
			closeButton = (ImageView) findViewById(ResourceHelper.getResId(context, "kkk_fuse_close", "id"));
			
			leftButton = (Button) findViewById(ResourceHelper.getResId(context, "kkk_fuse_dialog_btn_left", "id"));
			rightButton = (Button) findViewById(ResourceHelper.getResId(context, "kkk_fuse_dialog_btn_right", "id"));
			
			// closeButton is looked up before bindActions because that method may hide it.
			bindTitle();
			bindContent();
			bindActions();
			
			break;
		//类型 2 ： 账单轮播提示框
		case 4000:
			setContentView(ResourceHelper.getResId(context, "kkk_fuse_looper_pager", "layout"));
			
			billContent = (RelativeLayout) findViewById(ResourceHelper.getResId(context, "kkk_fuse_bill_content", "id"));
			billCloseButton = (ImageView) findViewById(ResourceHelper.getResId(context, "kkk_fuse_bill_close", "id"));
			pointsContainer = (LinearLayout) findViewById(ResourceHelper.getResId(context, "kkk_fuse_bill_points_container", "id"));
			actionText = (TextView) findViewById(ResourceHelper.getResId(context, "kkk_fuse_bill_action", "id"));
			
			LinearLayout bottomContainer = (LinearLayout) findViewById(ResourceHelper.getResId(context, "kkk_fuse_bill_content_bottom", "id"));
			
			// Without infos, pagerInfos stays null and addPointViews later calls size on it, so
			// type 4000 needs this key.
			if (dataMap.containsKey("infos")) {
				pagerInfos = (ArrayList<LooperPagerItemInfo>) dataMap.get("infos");
			}
			
			pager = new LooperPager(context);
			ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			pager.setLayoutParams(params1);
			
			// The pager is built in code and added last, so it covers the children declared in the
			// layout.
			billContent.addView(pager);
			
			// This lifts the bottom bar, holding the dots and the action text, back above the
			// just-added pager.
			bottomContainer.bringToFront();
			
			initPager();
			
			bindCloseActions();
			
			break;
		}
		
		// Sizing runs after the content is set, for every type.
		window = getWindow();

		windowParams = window.getAttributes();
		
		adjustWindowLayout();
		
	}
	
	private LooperPagerAdapter pagerAdapter;
	
	private LooperPager pager;
	private ArrayList<LooperPagerItemInfo> pagerInfos = null;
	
	private LinearLayout pointsContainer;
	private RelativeLayout billContent;
	
	private TextView actionText;
	private ImageView billCloseButton;
	
	/**
	 * Sets up the adapter and listeners, adds one dot per item, then jumps to item size*100. For 3
	 * items that is 300, which the modulo in onPageSelected maps to data index 0.
	 */
	private void initPager() {
		initPagerAdapter();
		//设置页面触摸监听
		pager.setOnViewPagerTouchListener(new LooperPager.OnLooperPagerTouchListener() {
			
			@Override
			public void onPagerTouch(boolean isDown) {
			}
		});
		
		//设置页面变化监听
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				int realPosition = 0;
				//获取真实数据索引
				if (pagerAdapter.getDataRealSize() != 0) {
					// The looping adapter gives positions far beyond the data size. For example,
					// with 3 items, position 301 gives 301 % 3 = 2, the third dot. A size of 0
					// skips the division and keeps index 0.
					realPosition = position % pagerAdapter.getDataRealSize();
				}
				updatePointStates(context,realPosition);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		//初始化点
		addPointViews(context, pagerInfos);
		//设置显示第一个数据
		pager.setCurrentItem(pagerAdapter.getDataRealSize() * 100 , false);
	}
	
	private void adjustWindowLayout() {
		// Orientation 1 is portrait. Portrait takes both sizes from element [0] of
		// getHeigthAndWeigth, and landscape uses [0] for width and [1] for height. With [0] =
		// 1080, portrait gives 918 by 810, since the int cast truncates.
		if (context.getResources().getConfiguration().orientation == 1) {//竖屏
			windowParams.width = (int)(DensityUtils.getHeigthAndWeigth(context)[0]*0.85); //设置当前Window的Width
			windowParams.height = (int)(DensityUtils.getHeigthAndWeigth(context)[0]*0.75);//设置当前Window的Height
		}else {
			windowParams.width = (int)(DensityUtils.getHeigthAndWeigth(context)[0]*0.75); //设置当前Window的Width
			windowParams.height = (int)(DensityUtils.getHeigthAndWeigth(context)[1]*0.8); //设置当前Window的Height
		}
		windowParams.gravity = Gravity.CENTER;
		// The changed params take effect only once they are written back with setAttributes.
		window.setAttributes(windowParams);
	}
	
	private void initPagerAdapter() {
		pagerAdapter = new LooperPagerAdapter();
		pagerAdapter.setData(pagerInfos);
		pager.setAdapter(pagerAdapter);
	}

	/**
	 * 添加指示点
	 * @param context
	 * @param infos
	 */
	private void addPointViews(Context context , List<LooperPagerItemInfo> infos) {
		View pointView = null;
		
		// One dot is added per info item, appended to whatever the container already holds.
		for (int i = 0; i < infos.size(); i++) {
			pointView = new View(context);
			//指示点的布局属性
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
			
			// Every dot starts in the normal drawable, 15 by 15 raw pixels with a 20-pixel left
			// margin.
			pointView.setBackgroundResource(ResourceHelper.getResId(context, "kkk_fuse_lp_point_normal", "drawable"));
			
			params.leftMargin = 20;
			pointView.setLayoutParams(params);
			
			pointsContainer.addView(pointView);
		}
	}
	    
	/**
	 * 更新指示点
	 * @param context 用于获取资源  ID 的
	 * @param currentPos 当前 position
	 */
	private void updatePointStates(Context context,int currentPos) {
		View child = null;
		
		//设置前面指示器的状态
		for(int i = 0; i < pointsContainer.getChildCount(); i++) {
			child = pointsContainer.getChildAt(i);
			
			// Only the dot at currentPos gets the selected drawable, and the action text becomes
			// the prefix plus that index; for example, 广告标题2 for index 2. A currentPos past the
			// child count selects none.
			if (i != currentPos) {
				child.setBackgroundResource(ResourceHelper.getResId(context, "kkk_fuse_lp_point_normal", "drawable")); 
			}else {
				child.setBackgroundResource(
						ResourceHelper.getResId(context, "kkk_fuse_lp_point_selected", "drawable")); 
				String action = "广告标题" + i;
				actionText.setText(action);
			}
		}
	}
	
	private TextView titleText;
	private TextView contentText;
	private Button leftButton;
	private Button rightButton;
	
	private ImageView closeButton;
	
	private void bindTitle() {
		// A missing title sets null, which TextView shows as empty text.
		titleText.setText((String)dataMap.get("title"));
	}
    
	public void showUrlAction(){
		
	}
	
	public void hideCloseIcon() {
		closeButton.setVisibility(View.GONE);
	}
	
	private void bindContent() {
		String content = (String)dataMap.get("content");
		
		if (dataMap.containsKey("content_size")) { //根据 dataMap 中的参数设置文字大小
			// The Integer is applied in TextView's default unit, scaled sp.
			contentText.setTextSize((Integer) dataMap.get("content_size")); 
		}
		
		contentText.setText(Html.fromHtml(content));
		
		// This must follow setText, because it reads the text back from the view.
		linkifyContent(contentText);
	}
	
	
	/**
	 * 将文本中的链接替换为可回调的点击链接
	 * @param textView 需要处理的 textView 
	 */
	private void linkifyContent(TextView textView) {
		
		// ClickableSpan taps reach onClick only with this movement method.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = textView.getText();
		if (text instanceof Spannable) { //文本可点击
				int end = text.length();
                Spannable sp = (Spannable) textView.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                if (urls.length == 0) {
                	return; //无链接
                }
                
                // Each URLSpan range is copied onto a builder and given an UrlClickSpan, and the
                // URLSpan is removed from the copy. A tap therefore calls the listener instead of
                // opening the link.
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                
                for (URLSpan urlSpan : urls) {
					String url = urlSpan.getURL();
					
					UrlClickSpan span = new UrlClickSpan(url,listener);
					
					style.setSpan(span, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					style.removeSpan(urlSpan);
				}
                textView.setText(style);
		}
	}
	
	/**
	 * The listener is captured when the content is linkified, inside build, not when the link is
	 * tapped.
	 */
	public class UrlClickSpan extends ClickableSpan{
		
		String url;
		ActionListener listener;
		public UrlClickSpan(String url , ActionListener listener) {
			super();
			this.url = url;
			this.listener = listener;
		}
		
		@Override
		public void onClick(View widget) {
			listener.onLinkClick(widget, url);
		}
		
	}
	
	private void bindActions() {
		// actionCount is unboxed from the map, so a missing key throws before any binding happens.
		int actionCount = (Integer)dataMap.get("actionCount");
		
		// The close icon is hidden only when the url key exists with an empty value; without the
		// key it stays.
		if (dataMap.containsKey("url")) {
			String url = (String) dataMap.get("url");
			if (!TextUtils.isEmpty(url)) { //存在链接
				showUrlAction();
			}else { //不存在链接
				hideCloseIcon();
			}
		}
		
		// Counts other than 1 or 2 leave both buttons with layout text and no listener.
		switch (actionCount) {
		case 1:
			String leftAction = (String)dataMap.get("leftAction");
			leftButton.setText(leftAction);
			// One-button mode hides the right button and reports 300 from the left. The url and
			// url_type (default 0) are read at click time.
			rightButton.setVisibility(View.GONE);
			leftButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String url = null;
					if (dataMap.containsKey("url")) { //获取链接
						url = (String) dataMap.get("url");
					}
					
					int urlType = 0;
					if (dataMap.containsKey("url_type")) {
						urlType = (Integer) dataMap.get("url_type");
					}
					
					listener.onAction(v,type,300 , url ,urlType);
				}
			});
			break;
		case 2:
			String leftAction2 = (String)dataMap.get("leftAction");
			String rightAction2 = (String)dataMap.get("rightAction");
			
			leftButton.setText(leftAction2);
			rightButton.setText(rightAction2);
			
			leftButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Two-button mode reports 300 for the left button and 400 for the right,
					// always without a url.
					listener.onAction(v,type,300 , null , 0);
				}
			});
			
			rightButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listener.onAction(v,type,400 , null , 0);
				}
			});
			
			break;
		}
		
		// The close icon dismisses directly without notifying the listener.
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	private void bindCloseActions() {
		// For actionCount 1, the close button reports 100 only if closeAction is present. For
		// actionCount 2, titleAction must be present to bind both close (100) and the action text
		// (200). Only the presence of these keys is checked, not their values.
		int actionCount = (Integer)dataMap.get("actionCount");
		
		switch (actionCount) {
		case 1:
			if (dataMap.containsKey("closeAction")) {
				billCloseButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						listener.onAction(v, type, 100, null, 0);
					}
				});
			}
			
			break;
		case 2:
			if (dataMap.containsKey("titleAction")) {
				billCloseButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						listener.onAction(v, type, 100, null, 0);
					}
				});
				
				actionText.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						listener.onAction(v, type, 200, null, 0);
					}
				});
			}
			break;
		}
	}
	
	/**
	 * Setters write straight into the dialog's fields, and nothing is read until build.
	 */
	public static class Builder{
		
		private NoticeDialog2 dialog;
		
		public Builder(Context context) {
			super();
			dialog = new NoticeDialog2(context);
			dialog.context = context;
		}
		
		public void setType(int type) {
			dialog.type = type;
		}
		
		public void setData(HashMap<String, Object> dataMap){
			dialog.dataMap = dataMap;
		}
		
		public void setListener(ActionListener listener){
			dialog.listener = listener;
		}
		
		public NoticeDialog2 build() {
			dialog.initDialog();
			return dialog;
		}
	}
	
	public static interface ActionListener{
		/**
		 * url and urlType are filled only by the one-button left action; the other callers pass
		 * null and 0.
		 */
		void onAction(View v , int type , int actionType ,String url,int urlType);
		void onLinkClick(View v, String url);
	}
}
