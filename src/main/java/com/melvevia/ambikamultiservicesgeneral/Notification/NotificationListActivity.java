/*
 * Posts GetNotifications on create and shows each notification as a two-line row in a ListView
 * built in code. MarkNotificationsRead is posted only after those rows are shown. Only that second
 * call's success sets the result, carrying the count the server returns. If either call fails, no
 * result is set and the caller gets RESULT_CANCELED with no data.
 */
package com.melvevia.ambikamultiservicesgeneral.Notification;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's notifications, marks them read on the server and returns how many it marked
 * as "Notification_Count".
 */
public class NotificationListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        UtilMethods.INSTANCE.post(this, "GetNotifications", UtilMethods.INSTANCE.request(this), null, new UtilMethods.ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                List<String> rows = new ArrayList<>();
                // The answer must hold a notifications array, and every entry must carry title,
                // entryDate and message. Each row is the title, two spaces and the entryDate, with
                // the message on the next line.
                for (JsonElement element : ((JsonObject) object).getAsJsonArray("notifications")) {
                    JsonObject notification = element.getAsJsonObject();
                    rows.add(notification.get("title").getAsString() + "  " + notification.get("entryDate").getAsString()
                            + "\n" + notification.get("message").getAsString());
                }
                list.setAdapter(new ArrayAdapter<>(NotificationListActivity.this, android.R.layout.simple_list_item_1, rows));
                // Called only here, so notifications are never marked read unless the fetch
                // succeeded and the list was filled.
                markRead();
            }

            @Override
            public void onError(String msg) {
                UtilMethods.INSTANCE.Error(NotificationListActivity.this, msg);
            }
        });
    }

    private void markRead() {
        UtilMethods.INSTANCE.post(this, "MarkNotificationsRead", UtilMethods.INSTANCE.request(this), null, new UtilMethods.ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                // The count comes from the mark-read answer, not from the size of the list shown.
                setResult(RESULT_OK, new Intent().putExtra("Notification_Count", ((JsonObject) object).get("count").getAsInt()));
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
