/*
 * Shows a non-cancelable dialog that collects an ID number and a name, checks the ID locally, and
 * then submits both through FuseHttpClient.realNameAuth. The response callback posts to a Handler,
 * which either closes the dialog and reports code 0 to the RealNameCallback or re-enables the
 * button for another try. If the server refuses login, a TipsDialog appears, and its button ends
 * the process. The dialog is also the RightEventEditText listener for both inputs: it filters the
 * name to Chinese characters, shows the focus view and clear icon on focus, and clears a field
 * when its icon is clicked. The outcome is written to the CommonBackLoginInfo singleton (age, skip
 * flag). Call selectRealNameMode before submitting to send loginType 1 instead of 0.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.fuse.http.FuseHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证弹窗
 */
public class RealNameDialog extends Dialog implements RightEventEditText.RightEventEditTextListener {
    /**
     * Set in initView and used for resource lookups, toasts and the prompt dialog.
     */
    private Context context;
    private ImageView closeImage;
    /**
     * 头部提示
     */
    private TextView tipsTopView;
    /**
     * 底部提示
     */
    private TextView tipsBottomView;
    /**
     * 身份证输入框
     */
    private RightEventEditText idNumberInput;
    /**
     * 姓名输入框
     */
    private RightEventEditText nameInput;

    /**
     * 确定按钮
     */
    private Button confirmButton;
    /**
     * May stay null; every call through it is null-checked first.
     */
    private RealNameCallback callback;

    /**
     * 提示弹框
     */
    private TipsDialog promptDialog;

    /**
     * Defaults to 0 and is passed unchanged to realNameAuth.
     */
    private int loginType;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so the
     * response callback changes the views through messages instead of touching them directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The button is restored before dismissing, so the same dialog shown again starts
                // enabled; the result is code 0 with a null username.
                case 500://请求成功，关闭页面
                    confirmButton.setText("确认");
                    confirmButton.setEnabled(true);
                    dismiss();
                    if (callback != null) {
                        callback.onResult(0, null);
                    }
                    break;
                // The dialog stays open so the user can correct the input and retry.
                case 501://请求错误，按钮重置
                    confirmButton.setText("确认");
                    confirmButton.setEnabled(true);
                    break;
            }
        }
    };

    public RealNameDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public int getResId(Context context, String resName, String resType) {
        return ResourceHelper.getResId(context, resName, resType);
    }

    private void initView(Context context) {
        this.context = context;
        // Replaces the default window background with an empty drawable, so only the layout's own
        // background is drawn.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Must run before setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // Back and outside touches cannot close it; only the close image or a successful response
        // does.
        setCancelable(false);
        setContentView(getResId(context, "kkk_fuse_real_name", "layout"));

        this.tipsTopView = findViewById(getResId(this.context, "kkk_tv_tips_top", "id"));
        this.tipsBottomView = findViewById(getResId(this.context, "kkk_tv_tips_bottom", "id"));
        this.idNumberInput = findViewById(getResId(this.context, "kkk_reet_id_number", "id"));
        this.nameInput = findViewById(getResId(this.context, "kkk_reet_id_name", "id"));
        this.confirmButton = findViewById(getResId(this.context, "kkk_btn_confirm", "id"));
        this.closeImage = findViewById(getResId(this.context, "kkk_iv_header_close", "id"));

        this.idNumberInput.getLeftReetImg().setImageResource(getResId(this.context, "kkk_fuse_real_number_img", "drawable"));
        this.idNumberInput.getRightReetImg().setImageResource(getResId(this.context, "kkk_fuse_clear_img", "drawable"));
        // The clear icon stays hidden until the field gains focus with some text in it (see
        // onFocusChange2).
        this.idNumberInput.getRightReetImg().setVisibility(View.GONE);
        this.idNumberInput.getInputEditText().setHint("请输入您的身份证号码");
        this.idNumberInput.getInputEditText().setText("");
        this.idNumberInput.setSpaceFilter();//过滤空格
        this.idNumberInput.setRightEventEditTextListener(this);//设置自身
        this.idNumberInput.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Set after the input type, so this listener decides which characters are accepted: digits
        // plus x, y and z in either case; matchIdCardRegex later rejects y and z.
        this.idNumberInput.getInputEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789xyzXYZ"));

        this.nameInput.getLeftReetImg().setImageResource(getResId(this.context, "kkk_fuse_real_name_img", "drawable"));
        this.nameInput.getRightReetImg().setImageResource(getResId(this.context, "kkk_fuse_clear_img", "drawable"));
        this.nameInput.getRightReetImg().setVisibility(View.GONE);
        this.nameInput.getInputEditText().setHint("请输入您的真实姓名");
        this.nameInput.getInputEditText().setText("");
        this.nameInput.setRightEventEditTextListener(this);//设置自身

        this.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关闭按钮，如果有回调，则告诉调用者
                dismiss();
                // Closing counts as skipping, but the caller gets the same code 0 as on success;
                // only this flag tells the two apart. setCloseListener replaces this listener, and
                // the flag and callback are then not set.
                CommonBackLoginInfo.getInstance().is_skip_realname = 1;//是否跳过了实名注册
                if (callback != null) {
                    callback.onResult(0, null);
                }
            }
        });

        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void selectRealNameMode() {
        // No shown method sets it back to 0, so every later submit from this dialog uses mode 1.
        this.loginType = 1;
    }

    private void submit() {
        // Only the ID number is checked; an empty name is still sent.
        if (!validateInput(idNumberInput.getInputEditText().getText().toString())) {
            return;
        }

        confirmButton.setText("正在实名登记..");
        // Disabled until message 500 or 501 arrives, so repeated taps cannot send duplicate
        // requests.
        confirmButton.setEnabled(false);
        String idNumber = idNumberInput.getInputEditText().getText().toString();
        String realName = nameInput.getInputEditText().getText().toString();

        Map params = new HashMap();
        params.put("user_id", CommonBackLoginInfo.getInstance().userId);
        params.put("id_card", idNumber);
        params.put("real_name", realName);
        FuseHttpClient.realNameAuth(context.getApplicationContext(), realName, idNumber, this.loginType, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                if (resultInfo != null) {
                    // A nonzero code shows the server's message and unlocks the button through
                    // 501.
                    if (resultInfo.code != 0) {
                        ToastUtil.toastInfo(context, resultInfo.msg);
                        handler.sendEmptyMessage(501);
                    } else {
                        if (!TextUtils.isEmpty(resultInfo.data)) {
                            try {
                                JSONObject dataObj = new JSONObject(resultInfo.data);
                                // getInt and getString throw JSONException when a key is missing
                                // or of the wrong type. Age is stored before the later fields are
                                // read, so it keeps its new value even if parsing then fails.
                                int age = dataObj.getInt("age");
                                CommonBackLoginInfo.getInstance().age = age;
                                int allowLogin = dataObj.getInt("is_allow_login");
                                String prompt = dataObj.getString("prompt");
                                // The prompt dialog and its text are created only on the first
                                // refusal; a later refusal shows the same dialog again unchanged.
                                if (allowLogin == 0) {//不允许登录
                                    //弹出提示并退出游戏
                                    if (promptDialog == null) {
                                        promptDialog = new TipsDialog(context);
                                        promptDialog.setContent(prompt);
                                        promptDialog.setRightListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (promptDialog != null) {
                                                    promptDialog.dismiss();
                                                }
                                                // Ends the whole process; no message is posted, so
                                                // the button stays in its submitting state until
                                                // then.
                                                System.exit(0);//退出游戏
                                            }
                                        });
                                    }
                                    promptDialog.show();
                                } else {
                                    //成功
                                    ToastUtil.toastInfo(context, resultInfo.msg);
                                    // Shows the toast first, then closes the dialog and reports
                                    // through the handler.
                                    handler.sendEmptyMessage(500);
                                }
                            } catch (JSONException e) {
                                Log.e("commonsdk", "解析实名登记接口数据异常");
                                ToastUtil.toastInfo(context, "解析实名登记接口数据异常");
                                e.printStackTrace();
                                // Parse failures unlock the button just like a server error.
                                handler.sendEmptyMessage(501);
                            }
                        }
                    }
                }
            }
        });
    }

    private boolean validateInput(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.toastInfo(context, "身份证号不能为空");
            return false;
        }
        // Checked before the regex so the toast can name the length problem; the two allowed
        // lengths match the two regex branches.
        if (idNumber.length() != 18 && idNumber.length() != 15) {
            ToastUtil.toastInfo(context, "身份证号长度不正确");
            return false;
        }
        if (!matchIdCardRegex(idNumber)) {
            ToastUtil.toastInfo(context, "身份证格式错误");
            return false;
        }
        return true;
    }

    /**
     * 显示关闭按钮
     */
    public void showCloseButton() {
        closeImage.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏关闭按钮
     */
    public void hideCloseButton() {
        closeImage.setVisibility(View.GONE);
    }

    /**
     * 设置关闭按钮监听
     *
     * @param listener
     */
    public void setCloseListener(View.OnClickListener listener) {
        closeImage.setOnClickListener(listener);
    }

    /**
     * 正则验证身份证号是否正确（18位或15位）
     *
     * @param idCard
     * @return
     */
    private boolean matchIdCardRegex(String idCard) {
        // 18-character form: nonzero first digit and five more digits, a year starting 18, 19 or
        // 2x/3x, month 01–12, day 01–29/10/20/30/31, three digits, then a digit or X/x. For
        // example, 11010519491231002X splits as 110105, 1949, 12, 31, 002, X. 15-digit form: six
        // digits, a two-digit year, month, day and three digits. Day/month combinations such as
        // 0231 are not rejected.
        String regex = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        // String.matches needs the whole string to match, like the ^…$ anchors.
        return idCard.matches(regex);
    }

    public void setCallback(RealNameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBeforeTextChanged(View view, CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged2(View view, CharSequence s, int start, int before, int count) {
        Logger.d("reetIdName  onTextChanged");
        // Only the name field is filtered. This compares against the inner EditText, while the
        // focus and click handlers compare against the RightEventEditText wrapper.
        if (view == this.nameInput.getInputEditText()) {
            //进行文本内容检查，只保留中文字符
            String content = s.toString();
            String newContent = filterChineseChars(s.toString());
            // setText fires this listener again; on that pass the filtered text equals the
            // content, so the equality check stops the recursion. For example, "张a三" becomes "张三",
            // and the cursor moves to the end.
            if (!content.equals(newContent)) {
                this.nameInput.getInputEditText().setText(newContent);
                this.nameInput.getInputEditText().setSelection(newContent.length());
            }


        }

    }

    @Override
    public void onAfterTextChanged(View view, Editable s) {

    }

    @Override
    public void onFocusChange2(View v, boolean hasFocus) {
        // The focus view follows focus. The clear icon is shown only when there is text, and it is
        // not hidden here when focus is lost.
        if (v == this.idNumberInput) {
            if (hasFocus) {
                this.idNumberInput.getFocusView().setVisibility(View.VISIBLE);
                if (this.idNumberInput.getInputEditText().getText().toString().length() > 0) {
                    this.idNumberInput.showRightImage();
                }
            } else {
                this.idNumberInput.getFocusView().setVisibility(View.GONE);
            }
        } else if (v == this.nameInput) {
            if (hasFocus) {
                this.nameInput.getFocusView().setVisibility(View.VISIBLE);
                if (this.nameInput.getInputEditText().getText().toString().length() > 0) {
                    this.nameInput.showRightImage();
                }
            } else {
                this.nameInput.getFocusView().setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick2(View v) {
        // The wrapper reports a click on its clear icon; the field is emptied and the icon hidden
        // again.
        if (v == this.idNumberInput) {
            this.idNumberInput.getInputEditText().setText("");
            this.idNumberInput.hideRightImage();
        } else if (v == this.nameInput) {
            this.nameInput.getInputEditText().setText("");
            this.nameInput.hideRightImage();
        }
    }

    /**
     * 只保留中文
     *
     * @param str 原始字符串
     * @return 返回过滤后的字符串
     * @throws PatternSyntaxException
     */
    public static String filterChineseChars(String str) throws PatternSyntaxException {
        String regEx = "[^\u4e00-\u9fa5]";  // 只保留中文
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 实名结果回调
     */
    public interface RealNameCallback {
        /**
         * 实名结果回调
         * 获取实名的用户名
         *
         * @param code
         * @param username
         */
        public void onResult(int code, String username);
    }
}
