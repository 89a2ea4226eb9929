package com.pelrolin.soundfile;

import androidx.appcompat.app.AppCompatActivity;

public class RingdroidEditActivity extends AppCompatActivity {
}
