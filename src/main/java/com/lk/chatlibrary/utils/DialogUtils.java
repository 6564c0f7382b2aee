package com.lk.chatlibrary.utils;

/** The chat's dialogs: the app's confirm dialog. */
public class DialogUtils extends com.lk.baselibrary.utils.dialog.DialogUtils {
}
