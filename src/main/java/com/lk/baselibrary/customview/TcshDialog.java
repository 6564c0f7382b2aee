/*
 * Confirm dialog with three modes chosen by type: text input (TYPE_INPUT), message (TYPE_TINT) or
 * number picker (TYPE_PICKER). The chained setters only store fields. onCreate, which runs on the
 * first show, calls initView to inflate the layout, initData to apply the fields for the current
 * type and initEvent to wire the buttons, so configuration must come before show. The positive
 * callback receives the typed text, an empty string or the picked number as a string, together
 * with the dialog, and decides for itself whether to dismiss. Back presses and outside touches do
 * not close the dialog.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * 自定义的dialog
 */

public class TcshDialog extends AppCompatDialog {

    private int keyBroadType = InputType.TYPE_CLASS_TEXT;
    /**
     * Fed to an InputFilter.LengthFilter, so TYPE_INPUT text is cut at this many characters.
     */
    private int maxNumber = 11;//输入框最大字符数
    /**
     * Message text shown in TYPE_TINT.
     */
    private String msgTint = "";

    private TextView msgTintTv;
    public static final int TYPE_INPUT = 101;
    public static final int TYPE_TINT = 102;
    public static final int TYPE_PICKER = 103;
    private OnDialogPostiveClick postiveClick;
    private OnDialogCancelClick cancelClick;
    private LinearLayout postiveBtn;
    private LinearLayout cancelBtn;
    private TextView postiveTv;
    private TextView cancelTv;
    private String postiveStr = "\u786e\u5b9a";
    private String cancelStr = "\u53d6\u6d88";
    private String title = "";
    private String hint = "";
    private String content = "";
    /**
     * The picker bounds and start value are applied only in TYPE_PICKER.
     */
    private int minValue = 1;
    private int maxValue = 100;
    private int currentValue = 2;
    /**
     * Input type for the edit box, read in initData.
     */
    private int keyBoradType = InputType.TYPE_CLASS_TEXT;


    private NumberPicker numberPicker;
    private LinearLayout lldialogEdit;

    private Context context;

    /**
     * 默认是输入类型 TYPE_INPUT
     * <p>
     * 101 输入，102 文字，103 选择数字
     */
    public int type = TYPE_INPUT;
    private EditText edContent;
    /**
     * Read only for TYPE_TINT; the other types leave the cancel button as the layout has it.
     */
    private boolean showCancel = true;


    public int getMaxNumber() {
        return maxNumber;
    }

    public TcshDialog setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        return this;
    }

    public String getMsgTint() {
        return msgTint;
    }

    public TcshDialog setMsgTint(String msgTint) {
        this.msgTint = msgTint;
        return this;
    }

    public int getKeyBoradType() {
        return keyBoradType;
    }

    public TcshDialog setKeyBoradType(int keyBoradType) {
        this.keyBoradType = keyBoradType;
        return this;
    }

    /**
     * Without a callback the positive button does nothing.
     */
    public TcshDialog setPostiveClick(OnDialogPostiveClick postiveClick) {
        this.postiveClick = postiveClick;
        return this;
    }

    /**
     * Optional, and not chainable like the other setters. Cancel still dismisses without it.
     */
    public void setCancelClick(OnDialogCancelClick cancelClick) {
        this.cancelClick = cancelClick;
    }

    public TcshDialog setType(int type) {
        this.type = type;
        return this;
    }

    public TcshDialog(Context context) {
        super(context);
        this.context = context;
        // Outside touches are ignored and the key listener below consumes the back key, so only
        // the buttons end the dialog.
        this.setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface v, int keyCode, KeyEvent event) {
                // Returning true marks back as handled, so the default cancel never runs; other
                // keys get normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before initView calls setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // The positive button never dismisses the dialog; the callback must do that through the
        // dialog it receives. Any other type skips the callback.
        postiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postiveClick != null) {
                    switch (type) {
                        case TYPE_INPUT:
                            postiveClick.postiveClick(edContent.getText().toString(), TcshDialog.this);
                            break;
                        case TYPE_TINT:
                            postiveClick.postiveClick("", TcshDialog.this);
                            break;
                        case TYPE_PICKER:
                            postiveClick.postiveClick(Integer.toString(numberPicker.getValue()), TcshDialog.this);

                            break;
                    }
                }
            }
        });
        // The cancel callback runs before dismiss, while the dialog is still showing; dismiss
        // happens with or without a callback.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClick != null) {
                    cancelClick.cancelClick(TcshDialog.this);
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Null button texts keep whatever the layout provides.
     */
    private void initData() {
        if (postiveStr != null) {
            postiveTv.setText(postiveStr);
        }
        if (cancelStr != null) {
            cancelTv.setText(cancelStr);
        }
        // A type outside the three constants leaves every section as the layout defines it.
        switch (type) {
            case TYPE_INPUT:
                lldialogEdit.setVisibility(View.VISIBLE);
                // With the default 11, input stops after the 11th character; the filter also
                // applies to the text set from content below.
                edContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
                numberPicker.setVisibility(View.GONE);
                msgTintTv.setVisibility(View.GONE);
                edContent.setInputType(keyBoradType);
                if (content != null) {
                    edContent.setText(content);
                }
                if (hint != null) {
                    edContent.setHint(hint);
                }

                edContent.setInputType(getKeyBoradType());
                edContent.setFocusable(true);
                // Puts the cursor at the trimmed length: "abc  " puts it after "c", but "  ab"
                // puts it at index 2.
                edContent.setSelection(edContent.getText().toString().trim().length());

                // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window use the input method, so
                // the soft keyboard can open for the edit box.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                break;
            case TYPE_TINT:
                lldialogEdit.setVisibility(View.GONE);
                numberPicker.setVisibility(View.GONE);
                msgTintTv.setVisibility(View.VISIBLE);
                if (!showCancel) {
                    cancelBtn.setVisibility(View.GONE);
                } else {
                    cancelBtn.setVisibility(View.VISIBLE);
                }

                msgTintTv.setText(msgTint);
                break;
            case TYPE_PICKER:
                numberPicker.setVisibility(View.VISIBLE);
                lldialogEdit.setVisibility(View.GONE);
                msgTintTv.setVisibility(View.GONE);
                // The bounds are set before the value; the defaults are 1..100 starting at 2.
                numberPicker.setMaxValue(maxValue);
                numberPicker.setMinValue(minValue);
                numberPicker.setValue(currentValue);
                break;
        }
    }

    private void initView() {
        // Inflated with a null parent, so layout_ attributes on the root element are not applied.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.tcsh_dialog_layout, null);
        this.setContentView(dialogView);

        edContent = dialogView.findViewById(R.id.tx_dialog_edit);
        cancelBtn = dialogView.findViewById(R.id.dialog_cancel);
        postiveBtn = dialogView.findViewById(R.id.dialog_postive);
        postiveTv = dialogView.findViewById(R.id.tv_dialog_postive);
        cancelTv = dialogView.findViewById(R.id.tv_dialog_cancel);
        numberPicker = dialogView.findViewById(R.id.number_picker);
        lldialogEdit = dialogView.findViewById(R.id.ll_dialog_edit);
        msgTintTv = dialogView.findViewById(R.id.msg_tint);
    }

    public String getPostiveStr() {
        return postiveStr;
    }

    public TcshDialog setPostiveStr(String postiveStr) {
        this.postiveStr = postiveStr;
        return this;
    }

    public String getCancelStr() {
        return cancelStr;
    }

    public TcshDialog setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TcshDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Returns null until onCreate has run initView.
     */
    public EditText getEdContent() {
        return edContent;
    }

    /**
     * Stores the initial text for the edit box; the EditText itself comes from getEdContent.
     */
    public TcshDialog setEdContent(String edContent) {
        this.content = edContent;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public TcshDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public int getMinValue() {
        return minValue;
    }

    public TcshDialog setMinValue(int minValue) {
        this.minValue = minValue;
        return this;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public TcshDialog setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public TcshDialog setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        return this;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    /**
     * 是否显示取消按钮
     *
     * @param showCancel
     */

    public TcshDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    /**
     * Receives the value text for the current type and the dialog, which the callback must dismiss
     * itself if needed.
     */
    public interface OnDialogPostiveClick {
        void postiveClick(String string, TcshDialog tcshDialog);
    }

    /**
     * Runs before the dialog dismisses itself.
     */
    public interface OnDialogCancelClick {
        void cancelClick(TcshDialog tcshDialog);
    }
}
