package com.pelrolin.activity;

import androidx.appcompat.app.AppCompatActivity;

public class AndroidMusicPlayerActivity extends AppCompatActivity {
}
