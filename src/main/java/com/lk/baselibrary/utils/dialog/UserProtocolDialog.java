/*
 * Builds a consent dialog whose body text, taken from the layout, gets two click spans; a tapped
 * span starts a web screen with a WEBTYPE extra, and the agree and disagree buttons report to the
 * Callback. The Callback has to be set before a button or span is tapped, since the click
 * listeners call it directly.
 */
package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.MyClickSpan;

/** First-run consent dialog; agree goes to Callback.sure, disagree to Callback.cancel. */
public class UserProtocolDialog extends Dialog {

    private Callback callback;

    public UserProtocolDialog(Context context) {
        super(context, R.style.DialogsStyle);
        setContentView(R.layout.dialog_user_protocol);
        // The user has to choose, so back and outside taps are ignored.
        setCancelable(false);
        TextView tvContent = findViewById(R.id.tv_protocol_content);
        // The spans are built over the layout's own text, so the phrases are searched for in
        // whatever string the layout holds.
        String text = tvContent.getText().toString();
        SpannableString span = new SpannableString(text);
        // The two document names open the web page of that document (WEBTYPE 3 user agreement,
        // 5 privacy policy).
        linkTo(span, text, "《用户协议》", 3);
        linkTo(span, text, "《隐私政策》", 5);
        tvContent.setText(span);
        // LinkMovementMethod routes taps to the click spans; without it the spans would be drawn
        // but never fire.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Color 0 is fully transparent, so a tapped link shows no highlight background.
        tvContent.setHighlightColor(0);
        findViewById(R.id.tv_protocol_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.sure();
            }
        });
        findViewById(R.id.tv_protocol_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.cancel();
            }
        });
    }

    private void linkTo(SpannableString span, String text, String phrase, final int webType) {
        // indexOf finds only the first occurrence of the phrase, and the span covers exactly that
        // phrase, from start to start plus its length.
        int start = text.indexOf(phrase);
        span.setSpan(new MyClickSpan(getContext(), new MyClickSpan.OnMySpanClickListener() {
            @Override
            public void onMySpanClick() {
                Intent intent = new Intent();
                // The target activity is given by the app's package name and a class-name string,
                // so no class of it is referenced here.
                intent.setComponent(new ComponentName(getContext().getPackageName(),
                        "com.dorrelix.mine.function.web.WebActivity"));
                intent.putExtra("WEBTYPE", webType);
                getContext().startActivity(intent);
            }
        }), start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void sure();

        void cancel();
    }
}
