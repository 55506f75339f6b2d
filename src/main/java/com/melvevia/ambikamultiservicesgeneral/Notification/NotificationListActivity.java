package com.melvevia.ambikamultiservicesgeneral.Notification;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationListActivity extends AppCompatActivity {
}
