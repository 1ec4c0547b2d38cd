// Stand-in for FishBun's album screen, which no reachable registry serves: it asks the system for
// one image (ACTION_GET_CONTENT, image/*) and returns it as an ArrayList<Uri> extra
// "intent_path"; a cancel returns RESULT_CANCELED.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public class PickerActivity extends Activity
{
    private static final int REQUEST_GET_CONTENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
        {
            Intent request = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // Only one image ever comes back, whatever maximum count the configuration holds;
            // FishBun's own album screen can return several picks.
            startActivityForResult(Intent.createChooser(request, null), REQUEST_GET_CONTENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null)
        {
            ArrayList<Uri> picked = new ArrayList<>();
            picked.add(data.getData());
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", picked));
        }
        else
        {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
