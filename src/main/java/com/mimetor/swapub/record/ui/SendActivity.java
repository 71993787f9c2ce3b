/*
 * Shows the shipping code for one exchange order. It reads the order id, up to three product
 * pictures and their product ids from the intent. It asks RecordViewModel for the tracking number
 * and, when the LiveData emits, draws it as a QR code with ZXing, shows it as text, and chooses
 * label text by shipping provider type. Tapping a picture opens its product page, and the button
 * copies the code to the clipboard. createBarcode builds an ARGB bitmap pixel by pixel from the
 * encoded matrix, and showContent can optionally append the text under it.
 */
package com.mimetor.swapub.record.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.databinding.ActivitySendBinding;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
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

public class SendActivity extends AppCompatActivity {
    private ActivitySendBinding binding;
    /**
     * Order id sent to getShippingNumber. It stays null when the intent has no extras.
     */
    private String changeId;
    /**
     * Set only when the response arrives, so a copy before then puts a null text on the clipboard.
     */
    private String cargoCode;
    /**
     * The URL and id fields pair up by number. A null URL hides that image, and a null id makes
     * tapping it do nothing.
     */
    private String pictureUrl1;
    private String productID1;
    private String pictureUrl2;
    private String productID2;
    private String pictureUrl3;
    private String productID3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // viewInit runs before the extras are read. This works because the image click listeners
        // read the productID fields only when tapped.
        viewInit();

        if (getIntent().getExtras() != null) {
            changeId = getIntent().getExtras().getString("ChangeID");
            pictureUrl1 = getIntent().getExtras().getString("PictureUrl1");
            pictureUrl2 = getIntent().getExtras().getString("PictureUrl2");
            pictureUrl3 = getIntent().getExtras().getString("PictureUrl3");
            productID1 = getIntent().getExtras().getString("ProductID1");
            productID2 = getIntent().getExtras().getString("ProductID2");
            productID3 = getIntent().getExtras().getString("ProductID3");
        }

        RecordViewModel recordViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(RecordViewModel.class);
        recordViewModel.setContext(this);

        // ---------- 寄件編號 ----------
        LoadingUtil.getInstance().process(this);
        // The loading dialog started just above is dismissed only in this observer, on the first
        // and every later emission.
        recordViewModel.getShippingNumber(changeId).observe(this, reponseData -> {
            LoadingUtil.getInstance().dismiss();
            // The dp_260 dimension goes through pxToDp, is truncated to int, and then goes through
            // dpToPx below, which gives the requested bitmap size in pixels.
            int width = (int) FunctionUtil.getInstance().pxToDp(this, getResources().getDimension(R.dimen.dp_260));
            int height = (int) FunctionUtil.getInstance().pxToDp(this, getResources().getDimension(R.dimen.dp_260));
            // An empty or null tracking number makes createBarcode return null, and
            // setImageBitmap(null) then leaves the image empty.
            Bitmap qrCode = createBarcode(reponseData.getTrackingNumber(),
                    FunctionUtil.getInstance().dpToPx(this, width),
                    FunctionUtil.getInstance().dpToPx(this, height) ,
                    false
            );

            binding.qrCode.setImageBitmap(qrCode);
            binding.sendNumber.setText(reponseData.getTrackingNumber());
            cargoCode = reponseData.getTrackingNumber();

            // Any type other than 2 or 3 keeps the default texts from viewInit, which are the same
            // as the type 2 texts.
            if (reponseData.getShippingProviderType() == 2) {
                binding.cargoType.setText("全家寄件編號");
                binding.storeInfo.setText("前往任一全家門市的 FamiPort 列印寄件單後至櫃檯請人員協助，即可完成寄件");
            } else if (reponseData.getShippingProviderType() == 3) {
                binding.cargoType.setText("萊爾富寄件編號");
                binding.storeInfo.setText("前往任一萊爾富門市的 Life-ET 列印寄件單後至櫃檯請人員協助，即可完成寄件");
            }

        });

        // Only null hides an image. An empty string counts as present, so the view is shown and
        // Glide is asked to load it.
        if (pictureUrl1 == null) {
            binding.productImage1.setVisibility(View.GONE);
        } else {
            binding.productImage1.setVisibility(View.VISIBLE);
            Glide.with(this).load(pictureUrl1).into(binding.productImage1);
        }

        if (pictureUrl2 == null) {
            binding.productImage2.setVisibility(View.GONE);
        } else {
            binding.productImage2.setVisibility(View.VISIBLE);
            Glide.with(this).load(pictureUrl2).into(binding.productImage2);
        }

        if (pictureUrl3 == null) {
            binding.productImage3.setVisibility(View.GONE);
        } else {
            binding.productImage3.setVisibility(View.VISIBLE);
            Glide.with(this).load(pictureUrl3).into(binding.productImage3);
        }

        binding.offerBtn.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text label", cargoCode);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, RemoteGetString.getRemoteString(this, "SwapubAlertView_Copy_OK"), Toast.LENGTH_SHORT).show();
        });
    }

    private void viewInit() {
        binding.toolbar.title.setText("寄件詳情");
        binding.toolbar.back.setVisibility(View.INVISIBLE);
        binding.toolbar.close.setVisibility(View.VISIBLE);
        binding.toolbar.close.setOnClickListener((v -> finish()));
        binding.cargoType.setText("全家寄件編號");
        binding.offerBtn.setText("複製代碼");
        binding.storeInfo.setText("前往任一全家門市的 FamiPort 列印寄件單後至櫃檯請人員協助，即可完成寄件");
        // The package limits are fixed text and are not read from the response.
        binding.packageInfo.setText("注意事項：長+寬+高 < 105公分\n單邊長度 < 45公分 (建議適當規格 45cm*30cm*30cm)\n總重量不得超過 5 公斤");

        binding.productImage1.setOnClickListener(view -> {
            if (productID1 != null) {
                // The product page is opened by constructing TransferProductPage with this
                // activity and the id.
                new TransferProductPage(SendActivity.this, productID1);
            }
        });

        binding.productImage2.setOnClickListener(view -> {
            if (productID2 != null) {
                new TransferProductPage(SendActivity.this, productID2);
            }
        });

        binding.productImage3.setOnClickListener(view -> {
            if (productID3 != null) {
                new TransferProductPage(SendActivity.this, productID3);
            }
        });
    }

    /**
     * Returns null when content is empty or when ZXing throws WriterException. Otherwise it
     * returns a black-on-white QR bitmap that is as wide as the encoded matrix and reqHeight rows
     * tall. With displayCode true, it returns the taller bitmap from showContent instead.
     */
    public static Bitmap createBarcode(String content, int reqWidth, int reqHeight, boolean displayCode) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        int HEIGHT = reqHeight;

        Map<EncodeHintType, Object> hints = new HashMap<>();

        // 设置字符集
        hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
        // 设置二维码的纠错级别(范围为L、M、Q、H（从低到高））
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 调用encode(String contents, BarcodeFormat format, int width, int height,
        // Map<EncodeHintType,?> hints)方法
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // 参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置参数
            BitMatrix encode = writer.encode(content, BarcodeFormat.QR_CODE, reqWidth, HEIGHT, hints);
            // The width is taken from the matrix ZXing returns, not from reqWidth, while the row
            // count stays at the requested height.
            int WIDTH = encode.getWidth();
            // 转换成像素点
            int[] pixels = new int[WIDTH *HEIGHT];
            for (int y = 0; y < HEIGHT; y++) {
                for (int x = 0; x < WIDTH; x++) {
                    // 读取指定坐标的值，若有值，设置颜色。
                    if (encode.get(x, y)) {
                        // 前面色
                        pixels[y * WIDTH + x] = 0xff000000;
                    }else {
                        // 背景色
                        pixels[y * WIDTH + x] =0xffffffff;
                    }
                }
            }
            // 设置图片的像素
            Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            // Offset 0 and stride WIDTH match the row-major layout filled above.
            bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
            // 是否显示编码内容
            if (displayCode) {
                return showContent(bitmap, content);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 显示编码内容
     */
    private static Bitmap showContent(Bitmap mainBitmap,String mainContent) {
        // Returns null if either input is missing, and the caller then returns that null in place
        // of the code bitmap.
        if (TextUtils.isEmpty(mainContent) || mainBitmap == null) {
            return null;
        }
        // 画笔
        Paint paint = new Paint();
        // 设置画笔前景色
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        // 设置画笔风格
        paint.setStyle(Paint.Style.FILL);
        // 字体大小
        paint.setTextSize(20);
        // 计算内容宽度
        int textWidth = (int) paint.measureText(mainContent);
        // 计算内容高度
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The text height spans the font's top to bottom, including the space for descenders.
        int textHight = (int) (fm.bottom-fm.top);
        // 设置字体水平伸缩
        paint.setTextScaleX((float) mainBitmap.getWidth() / textWidth);
        // 内容的纵坐标
        int y = mainBitmap.getHeight() + textHight;
        // 画布的高度
        int height = mainBitmap.getHeight() + textHight*2;
        // 产生一个同样宽度、加高的画布,并且是透明的
        Bitmap newBitmap = Bitmap.createBitmap(mainBitmap.getWidth(),height,Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas();
        canvas.setBitmap(newBitmap);
        // Filled white before drawing, so the added strip under the code is white.
        canvas.drawColor(Color.WHITE);
        // 将生成的二维码画到这个画布上
        canvas.drawBitmap(mainBitmap, 0, 0, null);
        // 在二维码下方画上内容
        canvas.drawText(mainContent, mainBitmap.getWidth() / 10, y, paint);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

}
