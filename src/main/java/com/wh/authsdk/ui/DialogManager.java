/*
 * Keeps one shared registry of the SDK's showing dialogs, grouped per window by the string form of
 * the Context they were shown with. Each show method builds a fresh dialog, attaches its listener
 * and passes it to addDialog. addDialog skips finishing activities, stores the dialog in that
 * window's list, shows it and records its class as the last dialog. Lookups read those lists;
 * dismissDialog, dismissAllDialog and removeDialog take entries out, and of these only
 * dismissAllDialog also clears the last-dialog record.
 */
package com.wh.authsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.wh.authsdk.utils.GamePluginLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  Dialog管理单例类
 */
public class DialogManager {

    private static volatile DialogManager mInstance = null;
    private static final String AuthCertificationDialog = "AuthCertificationDialog";

    /**
     * Creates the single instance on the first call; every call takes the class lock, so two
     * threads cannot each build one.
     */
    public static DialogManager getInstance() {
        synchronized (DialogManager.class) {
            if (null == mInstance) {
                synchronized (DialogManager.class) {
                    if (null == mInstance) {
                        mInstance = new DialogManager();
                    }
                }
            }
        }
        return mInstance;
    }

    /**
     *  按窗口记录显示中的Dialog
     */
    private Map<Object, List<Dialog>> mDialogMap = new HashMap<>();
    private DialogManager() {

    }

    /**
     * 显示防沉迷弹窗
     * @param context
     * @param content
     * @param controlListener
     */
    public void showAuthAddictionDialog(Context context, String content, AuthAddictionDialog.IAuthAddictionListener controlListener) {
        AuthAddictionDialog authAddictionDialog = new AuthAddictionDialog(context, content);
        authAddictionDialog.setOnAuthAddictionExitListener(controlListener);
        addDialog(context, authAddictionDialog);
    }

    /**
     * 实名认证提醒弹窗
     * @param context
     * @param content
     * @param listener
     */
    public  void showAuthTipsDialog(Context context, String content, AuthTipsDialog.IAuthTipsListener listener ) {
        // Each call makes a new dialog, so calling twice for the same window stacks two tips
        // dialogs.
        AuthTipsDialog authTipsDialog = new AuthTipsDialog(context, content);
        authTipsDialog.setOnAuthTipsListener(listener);
        addDialog(context, authTipsDialog);
    }

    /**
     * 显示提交实名弹窗
     * @param context
     * @param controlListener
     */
    public  void showAuthCertificationDialog(Context context, AuthCertificationDialog.IAuthCertificationListener controlListener) {
        AuthCertificationDialog authCertificationDialog = new AuthCertificationDialog(context);
        authCertificationDialog.setOnAuthCertificationListener(controlListener);
        addDialog(context, authCertificationDialog);
    }

    /**
     * 添加进管理集合并显示
     * @param context
     * @param baseDialog
     */
    private void addDialog(Context context, BaseDialog baseDialog) {
        // A finishing activity gets nothing: the dialog is neither stored nor shown, and
        // mLastDialog keeps its previous value.
        if(isActivityFinish(context)) {
            return;
        }
        List<Dialog> list = getDialogList(context);
        // A dialog already in the list is not shown again, but it still becomes the last dialog
        // below.
        if(!list.contains(baseDialog)) {
            list.add(baseDialog);
            baseDialog.show();
        }
        GamePluginLog.i("AuthSDK", baseDialog);
        mLastDialog = baseDialog.getClass();
    }

    /**
     * 最后一次显示的Dialog类型
     */
    private Class mLastDialog;

    /**
     * Null until a dialog is shown, and null again after resetLastDialog or dismissAllDialog.
     */
    public Class getLastDialog() {
        return mLastDialog;
    }

    public void resetLastDialog() {
        mLastDialog = null;
    }

    /**
     * 获取在当前窗口显示的Dialog list集合
     * @param context
     * @return
     */
    private List<Dialog> getDialogList(Context context) {
        // Also creates and stores an empty list for a window not seen before, so even a getDialog
        // lookup leaves an entry in the map.
        String key = context.toString();
        GamePluginLog.i("AuthSDK", context);

        List<Dialog> list = mDialogMap.get(key);
        if(null == list) {
            list = new ArrayList<Dialog>();
            mDialogMap.put(key, list);
        }
        return list;
    }

    /**
     * 获取在当前窗口显示的指定类型的Dialog对象
     * @param context
     * @param type
     * @param <Dlg>
     * @return
     */
    public <Dlg extends BaseDialog> Dlg getDialog(Context context, Class type) {
        List<Dialog> list = getDialogList(context);
        for(Dialog dialog:list) {
            // Matches the exact class only, so a subclass of type is not returned. The cast is
            // unchecked, so a wrong Dlg shows up as a ClassCastException at the caller.
            if(dialog.getClass().equals(type)) {
                return (Dlg)dialog;
            }
        }
        return null;
    }

    /**
     * 获取在当前窗口显示的第一个对象
     * @param context
     * @param <Dlg>
     * @return
     */
    public <Dlg extends BaseDialog> Dlg getDialog(Context context) {
        // Returns the earliest-added dialog still tracked for the window, or null when its list is
        // empty.
        List<Dialog> list = getDialogList(context);
        for(Dialog dialog:list) {
            return (Dlg)dialog;
        }
        return null;
    }

    public void dismissDialog(Context context) {
        String key = context.toString();
        List<Dialog> list = mDialogMap.get(key);
        if(null != list) {
            Iterator<Dialog> iterator = list.iterator();
            while (iterator.hasNext()) {
                Dialog dialog = iterator.next();
                try {
                    // Each dialog leaves the list before dismiss is called, so a dismiss that
                    // throws still leaves it untracked; the exception is dropped and the loop
                    // continues.
                    iterator.remove();
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }
        }
        // Drops the window's key entirely, while mLastDialog keeps its value.
        mDialogMap.remove(key);
    }


    public void dismissAllDialog() {
        Collection<List<Dialog>> collection = mDialogMap.values();
        for (List<Dialog> list : collection) {
            if(null != list) {
                try {
                    Iterator<Dialog> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Dialog dialog = iterator.next();
                        if(null != dialog) {
                            try {
                                // BaseDialog instances close through dismissSelf and other dialogs
                                // through plain dismiss; each is removed from its list even if
                                // closing throws.
                                if(dialog instanceof BaseDialog) {
                                    ((BaseDialog)dialog).dismissSelf();
                                } else {
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {}
                        }
                        iterator.remove();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Window keys stay in the map with empty lists; only the last-dialog record is cleared.
        resetLastDialog();
    }

    public void removeDialog(BaseDialog dialog) {
        GamePluginLog.i("AuthSDK", "1", mDialogMap.values());
        Collection<List<Dialog>> collection = mDialogMap.values();
        for (List<Dialog> list : collection) {
            // Removes the dialog by equals from every window's list, because its own window is not
            // known here; emptied lists stay in the map.
            list.remove(dialog);
        }
        GamePluginLog.i("AuthSDK", "2", mDialogMap.values());
    }

    public static boolean isActivityFinish(Context context) {
        // A ContextWrapper that is not an Activity is unwrapped one level, so a wrapper around an
        // Activity reports that Activity's state. Deeper wrapping, or any other context, counts as
        // not finishing.
        if(context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper)context).getBaseContext();
        }
        if(context instanceof Activity) {
            return ((Activity)(context)).isFinishing();
        }
        return false;
    }
}
