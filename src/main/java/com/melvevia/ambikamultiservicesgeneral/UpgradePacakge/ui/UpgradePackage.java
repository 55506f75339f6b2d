package com.melvevia.ambikamultiservicesgeneral.UpgradePacakge.ui;

import androidx.appcompat.app.AppCompatActivity;

public class UpgradePackage extends AppCompatActivity {
}
