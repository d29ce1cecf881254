/*
 * Builds, entirely in code, a dimmed full-screen dialog with two modes: a pair of login buttons,
 * or an auto-login countdown with links to log in now or switch account. show() clears the two
 * state flags and selects button mode. showAuthorizedHint() calls show(), swaps in the countdown
 * views and starts a background thread that posts ticks to the main-thread handler. The thread,
 * the click handlers, finishAutoLogin() and cancelAutoLogin() coordinate only through the
 * autoLoginDone and autoLoginCancelled flags. Handler message 0 hides the dialog and reports
 * onDirectLogin(). setListener() must be called before a link is clicked, because the link
 * handlers call the listener directly.
 */
package cn.draritro.gamesdk.channel.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draritro.gamesdk.base.util.Logger;

public class AutoLoginDialog extends Dialog {
	
	/**
	 * Receives the switch-account and direct-login events; it is assigned only through
	 * setListener().
	 */
	LoginListener2 listener;

	private Button qqButton;
	private Button wxButton;
	private TextView countdownText;
	private TextView switchAccountText;
	private TextView directLoginText;
	/**
	 * Set when login has happened, whether from the direct-login link, handler message 0 or
	 * finishAutoLogin(); the countdown thread stops posting ticks once it sees it.
	 */
	private boolean autoLoginDone = false;
	/**
	 * Set by the switch-account link or cancelAutoLogin(); the countdown thread then stops without
	 * sending the login message. show() clears both flags before each showing.
	 */
	private boolean autoLoginCancelled = false;
	
	/**
	 * Looks up a resource id by name and type in the host app's package; getIdentifier returns 0
	 * when no such resource exists, and initViews() then applies 0 as the button background, which
	 * removes it.
	 */
	private int getResId(String resName, String restype, Context context){
		int resId = 0;			
		resId = context.getResources().getIdentifier(resName, restype,context.getPackageName());
		return resId;
	}
	
	public AutoLoginDialog(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Orientation is read once here, and every size is converted from dp to pixels with the
	 * display density; for example, 180 dp at density 2.0 gives a 360-pixel button width.
	 */
	private void initViews() {
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Must run before setContentView() at the end of this method, because the window refuses
		// feature requests once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int backButtonMarginTop = 0, buttonHeight = 0, buttonWidth = 0, buttonMargin = 0;
		if (Configuration.ORIENTATION_PORTRAIT == this.getContext()
				.getResources().getConfiguration().orientation) {
			backButtonMarginTop = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50,
					this.getContext().getResources().getDisplayMetrics());
			buttonHeight =  (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 60, getContext()
							.getResources().getDisplayMetrics());
			buttonWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 180, getContext()
							.getResources().getDisplayMetrics());
			buttonMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 20, getContext()
							.getResources().getDisplayMetrics());
		} else {
			backButtonMarginTop = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 40,
					this.getContext().getResources().getDisplayMetrics());
			buttonHeight =  (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 60, getContext()
							.getResources().getDisplayMetrics());
			buttonWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 185, getContext()
							.getResources().getDisplayMetrics());
			buttonMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 40, getContext()
							.getResources().getDisplayMetrics());
		}
		
		// Both ids stay 0 if the lookup throws, so the buttons are still built, just without a
		// background drawable.
		int qqBg = 0;
		int wxBg = 0;
		try{
			qqBg = getResId("kkk_fuse_qqlogin_btn_selector","drawable",getContext());			
			wxBg = getResId("kkk_fuse_wxlogin_btn_selector","drawable",getContext());			
		}catch(Exception e){
			e.printStackTrace();
		}

		LinearLayout rootLayout = new LinearLayout(getContext());
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams rootLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLp);
		// #33000000 is black with alpha 0x33, about 20% opacity, which dims the screen behind the
		// dialog.
		rootLayout.setBackgroundColor(Color.parseColor("#33000000"));


		// Sized to the full display in pixels so that the centring and bottom-alignment rules
		// below are measured against the whole screen.
		RelativeLayout relativeLayout = new RelativeLayout(getContext());
		relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(getContext()
				.getResources().getDisplayMetrics().widthPixels, getContext()
				.getResources().getDisplayMetrics().heightPixels));
		
		RelativeLayout.LayoutParams qqLp = new RelativeLayout.LayoutParams(
				buttonWidth, buttonHeight);
		// The first button sits at the exact centre of the screen.
		qqLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		qqLp.addRule(RelativeLayout.CENTER_VERTICAL);
		qqButton = new Button(getContext());
		// The view ids are fixed small integers; only 7 on directLoginText is referenced, by the
		// BELOW and ABOVE rules of the other two texts.
		qqButton.setId(4);
		qqButton.setLayoutParams(qqLp);
		qqButton.setBackgroundResource(qqBg);
		qqButton.setText("QQ登录");
		relativeLayout.addView(qqButton);
		
		RelativeLayout.LayoutParams wxLp = new RelativeLayout.LayoutParams(
				buttonWidth, buttonHeight);
		wxLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// In portrait the second button is placed 80 dp below the screen's middle; for example, a
		// 1920-pixel height at density 3.0 gives 960 + 240 = 1200 pixels from the top. In
		// landscape it is anchored to the bottom with a 60 dp margin, which replaces the 40 dp
		// value computed earlier.
		if (Configuration.ORIENTATION_PORTRAIT == this.getContext()
				.getResources().getConfiguration().orientation) {
			wxLp.topMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 80, getContext()
							.getResources().getDisplayMetrics()) + getContext()
					.getResources().getDisplayMetrics().heightPixels / 2;
		} else {
			buttonMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 60, getContext()
							.getResources().getDisplayMetrics());
			wxLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			wxLp.bottomMargin = buttonMargin;
		}
		wxButton = new Button(getContext());
		wxButton.setLayoutParams(wxLp);
		wxButton.setBackgroundResource(wxBg);
		wxButton.setText("微信登录");
		relativeLayout.addView(wxButton);

		RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// These margins are raw pixels, not dp, so their visual size varies with screen density.
		textLp.setMargins(0, 40, 0, 40);
		directLoginText = new TextView(getContext());
		directLoginText.setId(7);
		directLoginText.setText("直接登录");
		directLoginText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		directLoginText.getPaint().setFakeBoldText(true);
		directLoginText.setLayoutParams(textLp);
		directLoginText.setTextColor(Color.parseColor("#FD9027"));
		directLoginText.setTextSize(18);
		directLoginText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag is set before the listener is notified, so a running countdown thread
				// exits at its next check and does not send a second login message.
				hide();
				AutoLoginDialog.this.autoLoginDone = true;
				listener.onDirectLogin();
			}
		});
		relativeLayout.addView(directLoginText);
		
		RelativeLayout.LayoutParams textLp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the switch-account link under the direct-login link, whose id is 7.
		textLp2.addRule(RelativeLayout.BELOW, 7);
		textLp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		textLp2.setMargins(0, 20, 0, 0);
		switchAccountText = new TextView(getContext());
		switchAccountText.setId(5);
		switchAccountText.setText("切换账号");
		switchAccountText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		switchAccountText.getPaint().setFakeBoldText(true);
		switchAccountText.setLayoutParams(textLp2);
		switchAccountText.setTextColor(Color.parseColor("#FD9027"));
		switchAccountText.setTextSize(18);
		switchAccountText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only stops the countdown; the dialog is not hidden here.
				autoLoginCancelled = true;
				listener.onSwitchAccount();
			}
		});
		relativeLayout.addView(switchAccountText);
		
		RelativeLayout.LayoutParams textLp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the countdown text above the direct-login link; its text is filled in by
		// showAuthorizedHint() and by handler message 1.
		textLp1.addRule(RelativeLayout.ABOVE, 7);
		textLp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		textLp1.setMargins(0, 0, 0, 20);
		countdownText = new TextView(getContext());
		countdownText.setId(6);
		countdownText.setLayoutParams(textLp1);
		countdownText.setTextColor(Color.WHITE);
		countdownText.setTextSize(18);
		relativeLayout.addView(countdownText);

		rootLayout.addView(relativeLayout);
		
		setContentView(rootLayout);
	}
	
	public void setQqClickListener(View.OnClickListener listener){
		// A null argument is ignored, so any listener set earlier stays in place.
		if(listener != null){
			qqButton.setOnClickListener(listener);
		}
	}
	
	public void setWxClickListener(View.OnClickListener listener){
		if(listener != null){
			wxButton.setOnClickListener(listener);
		}
	}

	@Override
	public void show() {
		super.show();
		// The flags are reset after super.show() on every showing, so a countdown started later
		// begins with neither flag set.
		autoLoginDone = false;
		autoLoginCancelled = false;
		Logger.d("qq dialog show");
		showButtons();
	}
	
	/**
	 * Button mode: hides the three countdown views and shows the two login buttons.
	 */
	public void showButtons(){
		if (countdownText != null){
			countdownText.setVisibility(View.GONE);
		}
		if (switchAccountText != null){
			switchAccountText.setVisibility(View.GONE);
		}
		if (directLoginText != null){
			directLoginText.setVisibility(View.GONE);
		}
		qqButton.setVisibility(View.VISIBLE);
		wxButton.setVisibility(View.VISIBLE);
	}
	
	public void showAuthorizedHint(String platformName){
		// Goes through show() for the flag reset, then switches to countdown mode; each call
		// starts a fresh countdown thread.
		show();
		if (countdownText != null){
			countdownText.setVisibility(View.VISIBLE);
			countdownText.setText(platformName+"已授权，将自动登录游戏");
		}
		if (switchAccountText != null){
			switchAccountText.setVisibility(View.VISIBLE);
		}
		if (directLoginText != null){
			directLoginText.setVisibility(View.VISIBLE);
		}
		qqButton.setVisibility(View.GONE);
		wxButton.setVisibility(View.GONE);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				// Counts 3, 2, 1, 0, sleeping one second before each tick, so the text shows 3
				// after one second and 0 after four, and the login message follows.
				for(int i = 3; i >= 0; i --){
					try {
						Thread.sleep(1000);
						Message msg = new Message();
						msg.what = 1;
						msg.obj = i;
						// The flags are checked after the sleep and before posting, so a login or
						// cancel within a second suppresses the remaining ticks and also the final
						// message.
						if (autoLoginDone){
							Logger.d("dialog -> 提前自动登录");
							break;
						}
						if (autoLoginCancelled){
							Logger.d("dialog -> 取消自动登录");
							break;
						}
						handler.sendMessage(msg);
						
					} catch (InterruptedException e) {
						// An interrupt is only logged; the loop carries on with the next count.
						e.printStackTrace();
					}
				}
				
				// The thread sends message 0 only when nothing else has logged in or cancelled,
				// and it sets the flag first so later checks see the login as done.
				if (!autoLoginCancelled && !autoLoginDone){
					autoLoginDone = true;
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the dialog; countdown ticks and the login are applied to the views there, not on the
	 * background thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Message 1 carries the remaining seconds as an Integer in obj; message 0 ends the
			// countdown and logs in.
			if (msg.what == 1){
				int time = (Integer)msg.obj;
				countdownText.setText(time + "秒后自动登录");
			}else if(msg.what == 0){
				// The flag is set again here because finishAutoLogin() posts this same message
				// from outside the countdown.
				autoLoginDone = true;
				hide();
				if (listener != null) {
					listener.onDirectLogin();
				} 
			}
		};
	};
	
	public void setListener(LoginListener2 listener){
		this.listener = listener;
	}
	
	public void finishAutoLogin(){
		// Ends auto login from outside: the flag stops the countdown thread, and message 0 hides
		// the dialog and calls onDirectLogin() on the handler's thread.
		autoLoginDone = true;
		handler.sendEmptyMessage(0);
	}
	
	public void cancelAutoLogin(){
		// Stops the countdown without hiding the dialog or logging in.
		autoLoginCancelled = true;
	}
	
	public interface LoginListener2 {		
		
		public void onSwitchAccount();
		
		public void onDirectLogin();		
				
	}

}
