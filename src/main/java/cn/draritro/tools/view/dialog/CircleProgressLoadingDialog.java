package cn.draritro.tools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 圆形进度加载框, 可带一行提示文字
 */
public class CircleProgressLoadingDialog extends Dialog {

    private CircleProgressLoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private int textSize = 14;
        private int[] argb = {255, 255, 255, 255};
        private boolean hasMessage;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message, int textSize, int[] argb) {
            this.message = message;
            this.textSize = textSize;
            this.argb = argb;
            return this;
        }

        public Builder hasMessage(boolean hasMessage) {
            this.hasMessage = hasMessage;
            return this;
        }

        public CircleProgressLoadingDialog build() {
            CircleProgressLoadingDialog dialog = new CircleProgressLoadingDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(context));
            if (hasMessage) {
                TextView text = new TextView(context);
                text.setText(message);
                text.setTextSize(textSize);
                text.setTextColor(Color.argb(argb[0], argb[1], argb[2], argb[3]));
                layout.addView(text);
            }
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
