/*
 * Shows a splash screen at launch and then opens the game's own activity. onCreate sets a black
 * full-screen layout and asks the SDK for its dangerous permissions. Whatever the result, a
 * delayed message 1112 leads to loadWelcome, which asks the SDK for a splash image or animation
 * and sends its install and init events. Message 1113, sent from those callbacks or from setView
 * when no drawable exists, runs goGameActivity. That method sends the splash event, starts an
 * intent whose action is the package name and finishes this activity.
 */
package cn.draritro.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.draritro.gamesdk.api.PermissionCallBack;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.data.DataInsideEvent;
import cn.draritro.tools.log.LogManager;
import cn.draritro.tools.permission.PermissionUtils;
import cn.draritro.tools.permission.PermissionsGrantActivity;

public class WelcomeActivity extends Activity {
    // 线性布局
    private LinearLayout layout;
    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1112) {
                // 不论权限是否申请成功,都加载欢迎界面
                loadWelcome();
            } else if (msg.what == 1113) {
                // 跳转到游戏界面
                goGameActivity();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.init(this);
        Log.d("commonsdk", "WelcomeActivity onCreate");
        // 判断日志输出
        if (PhoneInfoUtil.getOWNDebug(this)) {
            Logger.DEBUG = true;
            ToastUtil.DEBUG = true;
        } else {
            Logger.DEBUG = false;
            ToastUtil.DEBUG = false;
        }
        // 创建线性布局
        layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xff000000);
        // 设置布局文件
        setContentView(layout);
        final String[] permissions = PermissionUtils.getCommonsdkDangerousPermissions();
        KKKGameSdk.getInstance().checkPermission(this, permissions, new PermissionCallBack() {
            @Override
            public void checkPermissionResult(String[] info, String[] missingPermissions) {
                // A null info with non-null missingPermissions is treated as a denial. Only the
                // first requested permission is tested for a rationale, and when none would be
                // shown the user is sent to the system settings.
                if (null == info && null != missingPermissions) {
                    // 用户没有允许请求的权限
                    if (!PermissionsGrantActivity.shouldShowRequestPermissionRationaleCompat(WelcomeActivity.this, permissions[0])) {
                        // 权限被禁止，并且不再弹窗申请，此时SDK无法获得必须权限，跳转到系统设置界面
                        PermissionUtils.goSetting(WelcomeActivity.this);
                    }
                }
                // Sent on every callback outcome, so the splash continues 400 ms later even when
                // permissions were refused.
                handler.sendEmptyMessageDelayed(1112, 400);
            }
        });
    }

    private void loadWelcome() {
        Utils.isAppRunningSendData = true;
        KKKGameSdk.getInstance().initWelcomeActivity(WelcomeActivity.this, new ICallback() {
            @Override
            public void onLoadImage(Bitmap imgBitmap) {
                if (null != imgBitmap) {
                    Logger.d("initWelcomeActivity load image");
                    ImageView imageView = new ImageView(WelcomeActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(imgBitmap);
                    if (layout != null) {
                        layout.removeAllViews();
                        layout.addView(imageView);
                    }
                    // A non-null image stays on screen for one second before the game opens; a
                    // null bitmap sends nothing here, so leaving then depends on the other
                    // callbacks.
                    handler.sendEmptyMessageDelayed(1113, 1000);
                }
            }

            @Override
            public void onSuccess(String data) {
                Logger.d("initWelcomeActivity.onSuccess");
                // 跳转到游戏界面
                handler.sendEmptyMessage(1113);
            }

            @Override
            public void setAnimation(Animation animation) {
                setView(animation);
            }

            @Override
            public void onFailure(String errorMsg, int code) {
                Logger.d("dexLoader().initWelcomeActivity().onFailure");
                // 跳转到游戏界面
                handler.sendEmptyMessage(1113);
            }
        });
        // Both events are sent right after initWelcomeActivity is started, without waiting for its
        // callbacks.
        KKKGameSdk.getInstance().onEvent(WelcomeActivity.this, DataInsideEvent.SDK_INSTALL, null);
        KKKGameSdk.getInstance().onEvent(WelcomeActivity.this, DataInsideEvent.SDK_INIT, null);
    }

    public void goGameActivity() {
        KKKGameSdk.getInstance().onEvent(WelcomeActivity.this, DataInsideEvent.SDK_EVENT_SPLASH, null);
        String className = this.getPackageName();
        // 跳转到游戏界面
        Logger.d("goGameActivity()->跳到游戏界面 action = " + className);
        // The intent carries only an action equal to the package name, so the game's activity must
        // declare an intent filter with that action; otherwise startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(className);
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        finish();
    }

    public void setView(Animation animaction) {
        int bgResId = 0;
        Configuration con = this.getResources().getConfiguration();
        int orientation = con.orientation;//获取当前屏幕方向
        // Landscape picks the drawable kkk_welecome_land and portrait picks kkk_welecome; any
        // other orientation leaves bgResId at 0, which skips straight to the game.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            bgResId = this.getResources().getIdentifier("kkk_welecome_land", "drawable", this.getPackageName());
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            bgResId = this.getResources().getIdentifier("kkk_welecome", "drawable", this.getPackageName());
        }
        if (bgResId == 0) {
            // 没有欢迎页图片,直接跳转到游戏界面
            handler.sendEmptyMessage(1113);
        } else {
            // The animation is attached to the layout that now shows the drawable.
            if (layout != null) {
                layout.removeAllViews();
                layout.setBackgroundResource(bgResId);
                layout.setAnimation(animaction);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only calls the base class; the splash layout is not rebuilt when the configuration
        // changes.
        super.onConfigurationChanged(newConfig);
    }
}
