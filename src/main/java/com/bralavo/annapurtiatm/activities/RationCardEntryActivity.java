package com.bralavo.annapurtiatm.activities;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: to be written (phase 2)
public class RationCardEntryActivity extends AppCompatActivity {
}
