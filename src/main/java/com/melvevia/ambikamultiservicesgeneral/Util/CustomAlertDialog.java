/*
 * Builds the app's choice and confirmation dialogs, each from builder(), so every dialog takes its
 * title and the cancelable flag fixed at construction. List dialogs map the tapped index back into
 * the list they were given and hand the chosen entry, or its service id, to one of the three
 * callback interfaces. The logout dialog clears both preferences files before it opens the sign-in
 * screen, and the exit dialog closes the task's activities.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;
import com.melvevia.ambikamultiservicesgeneral.Login.LoginActivity;

import java.util.ArrayList;

/**
 * The app's choice and confirmation dialogs.
 */
public class CustomAlertDialog {
    private final Context context;
    private final boolean isCancelable;

    public interface DialogServiceListCallBack {
        void onIconClick(int formId);
    }

    public interface DialogSingleCallBack {
        void onPositiveClick(String value, String message);
    }

    public interface DialogDMTListCallBack {
        void onOperatorClick(OperatorList operatorList);
    }

    public CustomAlertDialog(Context context, boolean isCancelable) {
        this.context = context;
        this.isCancelable = isCancelable;
    }

    /**
     * One place for the title and the cancelable flag, so all dialogs of one instance share that
     * flag.
     */
    private AlertDialog.Builder builder(String title) {
        return new AlertDialog.Builder(context).setTitle(title).setCancelable(isCancelable);
    }

    /**
     * Lists the sub-services of a tile and hands on the form id of the chosen one.
     */
    public void serviceListDialog(int parentId, String title, ArrayList<AssignedOpType> subOpTypes, DialogServiceListCallBack callBack) {
        // Newlines inside a name become spaces, so each list row stays on one line. The tapped
        // index "which" matches the position in subOpTypes, because the array is filled in the
        // same order.
        String[] names = new String[subOpTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = subOpTypes.get(i).getName().replaceAll("\n", " ");
        }
        builder(title).setItems(names, (dialog, which) -> callBack.onIconClick(subOpTypes.get(which).getServiceID())).show();
    }

    public void dmtListDialog(String title, ArrayList<OperatorList> operators, DialogDMTListCallBack callBack) {
        String[] names = new String[operators.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = operators.get(i).getName();
        }
        // The chosen OperatorList object itself is passed on, not only its name.
        builder(title).setItems(names, (dialog, which) -> callBack.onOperatorClick(operators.get(which))).show();
    }

    /**
     * Asks for the mobile number to call back on, filled with the user's own.
     */
    public void sendReportDialog(int type, String mobileNo, DialogSingleCallBack callBack) {
        // The field starts with the given number, so the user only edits it if needed. Send passes
        // the typed number and the type as a string, for example type 3 gives "3".
        EditText mobile = new EditText(context);
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        mobile.setText(mobileNo);
        builder("Call Back Request").setView(mobile)
                .setPositiveButton("Send", (dialog, which) -> callBack.onPositiveClick(mobile.getText().toString(), "" + type))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void upgradePackageDialog(String details, DialogSingleCallBack callBack) {
        // The details follow the fixed sentence on a new line. Upgrade calls back with two empty
        // strings, because no input is asked for.
        builder("Upgrade Package").setMessage("This service is not in your package." + "\n" + details)
                .setPositiveButton("Upgrade", (dialog, which) -> callBack.onPositiveClick("", ""))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * On confirmation forgets the signed-in user and returns to the sign-in screen.
     */
    public void Successfullogout(String message, Activity activity) {
        builder("Logout").setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Both the login file and the cached data file are emptied. After this,
                    // UtilMethods.request sends no user or session, and every cached getter
                    // returns "".
                    activity.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE).edit().clear().apply();
                    activity.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE).edit().clear().apply();
                    // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back cannot
                    // return to a signed-in screen.
                    activity.startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * On confirmation closes the app.
     */
    public void SuccessfulWithCallBack(String message, Activity activity) {
        builder("Exit").setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> activity.finishAffinity())
                .setNegativeButton("No", null)
                .show();
    }
}
