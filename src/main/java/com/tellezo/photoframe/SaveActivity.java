package com.tellezo.photoframe;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.rise.dual.photo.frame.R;

import java.io.File;

/**
 * Shows the picture just saved (extra "filepath123") and shares it.
 */
public class SaveActivity extends AppCompatActivity implements View.OnClickListener
{
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        filePath = getIntent().getStringExtra("filepath123");
        ((ImageView) findViewById(R.id.ivSaved)).setImageBitmap(BitmapFactory.decodeFile(filePath));
        findViewById(R.id.btnShare).setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        // The chooser asks the user for the target app every time rather than going to a default.
        startActivity(Intent.createChooser(share, "Share image"));
    }
}
