package cn.draritro.gamesdk.fuse.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 输入框: 左侧图标、右侧清除图标、获得焦点时的下划线, 事件交给 RightEventEditTextListener
 */
public class RightEventEditText extends RelativeLayout {

    private EditText inputEditText;
    private ImageView leftReetImg;
    private ImageView rightReetImg;
    private View focusView;
    private RightEventEditTextListener listener;

    public RightEventEditText(Context context) {
        this(context, null);
    }

    public RightEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceHelper.getResId(context, "kkk_fuse_right_event_edit_text", "layout"), this, true);
        inputEditText = (EditText) findViewById(ResourceHelper.getResId(context, "kkk_reet_input_view", "id"));
        leftReetImg = (ImageView) findViewById(ResourceHelper.getResId(context, "kkk_reet_left_img", "id"));
        rightReetImg = (ImageView) findViewById(ResourceHelper.getResId(context, "kkk_reet_right_img", "id"));
        focusView = findViewById(ResourceHelper.getResId(context, "kkk_reet_focus_view", "id"));

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.onBeforeTextChanged(inputEditText, s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged2(inputEditText, s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onAfterTextChanged(inputEditText, s);
                }
            }
        });
        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) {
                    listener.onFocusChange2(RightEventEditText.this, hasFocus);
                }
            }
        });
        rightReetImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick2(RightEventEditText.this);
                }
            }
        });
    }

    public ImageView getLeftReetImg() {
        return leftReetImg;
    }

    public ImageView getRightReetImg() {
        return rightReetImg;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public View getFocusView() {
        return focusView;
    }

    /**
     * 过滤输入中的空格
     */
    public void setSpaceFilter() {
        inputEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                return text.indexOf(' ') < 0 ? null : text.replace(" ", "");
            }
        }});
    }

    public void setRightEventEditTextListener(RightEventEditTextListener listener) {
        this.listener = listener;
    }

    public void showRightImage() {
        rightReetImg.setVisibility(View.VISIBLE);
    }

    public void hideRightImage() {
        rightReetImg.setVisibility(View.GONE);
    }

    public interface RightEventEditTextListener {
        void onBeforeTextChanged(View view, CharSequence s, int start, int count, int after);

        void onTextChanged2(View view, CharSequence s, int start, int before, int count);

        void onAfterTextChanged(View view, Editable s);

        void onFocusChange2(View view, boolean hasFocus);

        void onClick2(View view);
    }
}
