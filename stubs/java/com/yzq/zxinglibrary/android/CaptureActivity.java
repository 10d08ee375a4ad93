// Stand-in for the zxing scan library's CaptureActivity (the camera is a device, not rebuilt):
// the code is typed in, or read with zxing's core library from a QR picture chosen with 相册. It
// is handed back to the caller as the "codedContent" extra, as the scanner does.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class CaptureActivity extends Activity {

    private static final int REQUEST_PICTURE = 1;

    private EditText codeEdit;

    /**
     * Builds its screen in code and reads nothing from the starting intent, while the library's
     * activity takes a ZxingConfig extra that sets options such as the beep, vibration and album
     * button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        layout.addView(title);
        codeEdit = new EditText(this);
        codeEdit.setHint("输入二维码内容");
        layout.addView(codeEdit);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(CaptureActivity.this, "请输入二维码内容", Toast.LENGTH_SHORT).show();
                } else {
                    finishWith(code);
                }
            }
        });
        layout.addView(confirm);
        Button album = new Button(this);
        album.setText("相册");
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICTURE);
            }
        });
        layout.addView(album);
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String code = decode(data.getData());
            if (code == null) {
                Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            } else {
                finishWith(code);
            }
        }
    }

    /** The QR code's text in the picture, or null when there is none. */
    private String decode(Uri picture) {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(binaryBitmap,
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void finishWith(String code) {
        setResult(RESULT_OK, new Intent().putExtra("codedContent", code));
        finish();
    }
}
