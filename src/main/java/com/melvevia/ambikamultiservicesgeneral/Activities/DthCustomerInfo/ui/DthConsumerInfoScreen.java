package com.melvevia.ambikamultiservicesgeneral.Activities.DthCustomerInfo.ui;

import androidx.appcompat.app.AppCompatActivity;

public class DthConsumerInfoScreen extends AppCompatActivity {
}
