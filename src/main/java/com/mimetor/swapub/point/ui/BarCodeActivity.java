/*
 * Shows the stock item held in the shared PointMallStock instance as a CODE_128 barcode of its
 * redeem serial, with its PIN when there is one, and lets the user mark it used or unused.
 * onCreate reads that instance, fills the views and wires two buttons that call the view model.
 * When a call's LiveData emits, the buttons and used icon swap and the static isReload flag is
 * set. createBarcode turns the encoder's bit matrix into a black-and-white bitmap, and showContent
 * can draw the code text underneath.
 */
package com.mimetor.swapub.point.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.model.PointMallStock;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class BarCodeActivity extends AppCompatActivity {
    /**
     * Read once when the activity is built, so the screen shows whatever item was stored in the
     * singleton before launch.
     */
    private final PointMallStock bean = PointMallStock.getInstance();
    /**
     * Static, so it outlives this activity; it is set true after either button's request emits a
     * result, and nothing in this class clears it.
     */
    public static boolean isReload;
    private PointsMallViewModel pointsMallViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        pointsMallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        pointsMallViewModel.setContext(this);

        FunctionUtil.getInstance().getSW(this);
        // Bar size starts from the dp_360 by dp_100 dimensions: pxToDp turns each into an int dp
        // value, and dpToPx converts it back to the pixels passed to createBarcode.
        int width = (int) FunctionUtil.getInstance().pxToDp(BarCodeActivity.this, getResources().getDimension(R.dimen.dp_360));
        int height = (int) FunctionUtil.getInstance().pxToDp(BarCodeActivity.this, getResources().getDimension(R.dimen.dp_100));
        // false leaves text off the bitmap; the serial is shown in the content TextView below
        // instead.
        Bitmap codeBitmap = createBarcode(bean.getRedeemSN(), FunctionUtil.getInstance().dpToPx(BarCodeActivity.this, width), FunctionUtil.getInstance().dpToPx(BarCodeActivity.this, height), false);


        ImageView useIcon = findViewById(R.id.use_icon);
        ImageView code = findViewById(R.id.code);
        TextView content = findViewById(R.id.content);
        TextView pin = findViewById(R.id.pin);
        TextView pinValue = findViewById(R.id.pin_value);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView close = toolbar.findViewById(R.id.close);
        TextView title = toolbar.findViewById(R.id.title);


        Button cancelBtn = findViewById(R.id.cancel_btn);
        Button usedBtn = findViewById(R.id.used_btn);
        LinearLayout bodyLayout = findViewById(R.id.body_layout);

        cancelBtn.setText(LanguageConfig.getInstance().Cancel);
        usedBtn.setText(LanguageConfig.getInstance().used);


        code.setImageBitmap(codeBitmap);
        content.setText(bean.getRedeemSN());
        pin.setText("PIN碼識別碼");
        // The PIN block is hidden when the PIN is null or empty, and shown with its value
        // otherwise.
        if (bean.getRedeemPIN() == null || "".equals(bean.getRedeemPIN())) {
            bodyLayout.setVisibility(View.GONE);
        } else {
            bodyLayout.setVisibility(View.VISIBLE);
            pinValue.setText(bean.getRedeemPIN());
        }

        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(v -> {
            finish();
        });
        title.setText(bean.getProduct().getName());
        // Items whose status is USED or DELETEED start in the used state, with the cancel button
        // and used icon visible. Any other status shows the used button.
        if (bean.getStatus() == Config.MyExcchange.USED.getValue() || bean.getStatus() == Config.MyExcchange.DELETEED.getValue()) {
            usedBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.VISIBLE);
            useIcon.setVisibility(View.VISIBLE);
        } else {
            usedBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
            useIcon.setVisibility(View.GONE);
        }
        // Whatever value the LiveData emits, the observer hides the loader and switches back to
        // the unused layout. The emitted value is not read.
        cancelBtn.setOnClickListener(v -> {
            LoadingUtil.getInstance().process(this);
            pointsMallViewModel.unUsedPointMallStock(bean.getId()).observe(this, bool -> {
                LoadingUtil.getInstance().dismiss();
                usedBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                useIcon.setVisibility(View.GONE);
                isReload = true;
            });
        });
        usedBtn.setOnClickListener(v -> {
            LoadingUtil.getInstance().process(this);
            pointsMallViewModel.usedPointMallStock(bean.getId()).observe(this, bool -> {
                LoadingUtil.getInstance().dismiss();
                usedBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                useIcon.setVisibility(View.VISIBLE);
                isReload = true;
            });
        });
    }

    /**
     * Returns null for a null or empty code, or when the encoder throws WriterException. Otherwise
     * it returns a bitmap whose width is the matrix width and whose height is h.
     */
    public static Bitmap createBarcode(String code, int w, int h, boolean isShowText) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        Bitmap codeBitmap = null;
        Map<EncodeHintType, Object> hintMap = new HashMap<>();
        hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //容错级别
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // The encoder may return a matrix wider than w, so the loops below size rows by the
            // matrix width ww, not by w.
            BitMatrix matrix = writer.encode(code, BarcodeFormat.CODE_128, w, h, hintMap);
            int ww = matrix.getWidth();
            // Row-major buffer: pixel (x, y) sits at y * ww + x, so with ww = 300 the pixel (5, 2)
            // is index 605.
            int[] pixels = new int[ww * h];
            // 逐行逐列扫描矩阵，黑色表示条，白色表示空
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < ww; x++) {
                    if (matrix.get(x, y)) {
                        // Set bits become opaque black bars and clear bits opaque white gaps, in
                        // ARGB.
                        pixels[y * ww + x] = 0xff000000;
                    } else {
                        pixels[y * ww + x] = 0xffffffff;
                    }
                }
            }
            // 生成条码图片，使用ARGB_8888
            codeBitmap = Bitmap.createBitmap(ww, h, Bitmap.Config.ARGB_8888);
            // The stride equals ww, so each row of the buffer maps to one row of the bitmap.
            codeBitmap.setPixels(pixels, 0, ww, 0, 0, ww, h);
            if (isShowText) {
                codeBitmap = showContent(codeBitmap, code);
            }
            return codeBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return codeBitmap;
    }

    /**
     * Returns null for empty content or a null bitmap. Otherwise it returns a new bitmap
     * textHeight * 2 taller than the input, with the bars at the top on a white background and the
     * text below them.
     */
    private static Bitmap showContent(Bitmap bitmap, String content) {
        if (TextUtils.isEmpty(content) || bitmap == null) {
            return null;
        }
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        //1、设置字体的大小,可以根据需求的改变
        paint.setTextSize(20);
        //2、计算绘制文字的高度与宽度
        int textWidth = (int) paint.measureText(content);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        //3、按条码宽度横向缩放文字
        paint.setTextScaleX((float) bitmap.getWidth() / textWidth);

        // Text starts a tenth of the width in (40 px for a 400 px bitmap). Its baseline is one
        // text height below the bars.
        int textX = bitmap.getWidth() / 10;
        int textY = bitmap.getHeight() + textHeight;
        //创建一个指定的新显示的Bitmap,加上文字的大小
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + textHeight * 2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas();
        canvas.setBitmap(resultBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawText(content, textX, textY, paint);
        canvas.save();
        // 注意恢复
        canvas.restore();
        // 返回带文字的条码bitmap
        return resultBitmap;
    }

}
