package com.mimetor.swapub.udclibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utils.FunctionUtil;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's shared helpers: server times and readable dates, screen sizes, the soft keyboard,
 * bitmaps and files, image addresses, and the log-out.
 */
public class Utilities {
    private static final String TAG = "Utilities";

    /** The server's time format, always UTC. */
    private static final String SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    // ------------------------------------------------------------------ server time and dates

    private static String formatUtc(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(UTC);
        return format.format(date);
    }

    private static String formatLocal(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The current time in the server's format, used as the cursor of a first page. */
    public static String getNowDateTime() {
        return formatUtc(SERVER_TIME_FORMAT, new Date());
    }

    /** The current time in the server's format without milliseconds. */
    public static String getNowDateTimeV2() {
        return formatUtc("yyyy-MM-dd'T'HH:mm:ss'Z'", new Date());
    }

    /** The current UTC time in the server's format, for items made on the device. */
    public static String getNowDateUTCTime() {
        return getNowDateTime();
    }

    private static final Pattern TIME_PATTERN = Pattern.compile(
            "(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d+))?)?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?");

    /**
     * Reads a server time such as "2020-01-31T08:05:09.123Z" (also with "/" or a space, with any
     * number of fraction digits or none, with or without seconds) as a time of the device's zone,
     * as SimpleDateFormat does with a literal 'Z': the callers move it from UTC themselves (they
     * format it in the device's zone and read that back as UTC). An explicit offset such as
     * "+08:00" is kept. Returns null for null or unreadable text.
     */
    public static Date getDateTimeFromTimeString(String timeString) {
        return parseServerTime(timeString, TimeZone.getDefault());
    }

    /** A server time read in the given zone unless it names its own offset; null if unreadable. */
    private static Date parseServerTime(String timeString, TimeZone timeZone) {
        if (TextUtils.isEmpty(timeString)) {
            return null;
        }
        Matcher m = TIME_PATTERN.matcher(timeString.trim());
        if (!m.find()) {
            return null;
        }
        String zone = m.group(8);
        if (zone != null && !zone.equals("Z")) {
            timeZone = TimeZone.getTimeZone("GMT" + (zone.contains(":") ? zone : zone.substring(0, 3) + ":" + zone.substring(3)));
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance(timeZone);
        calendar.clear();
        calendar.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                m.group(4) != null ? Integer.parseInt(m.group(4)) : 0,
                m.group(5) != null ? Integer.parseInt(m.group(5)) : 0,
                m.group(6) != null ? Integer.parseInt(m.group(6)) : 0);
        if (m.group(7) != null) {
            String millis = (m.group(7) + "00").substring(0, 3);
            calendar.set(java.util.Calendar.MILLISECOND, Integer.parseInt(millis));
        }
        return calendar.getTime();
    }

    private static String readable(String timeString, String pattern) {
        Date date = parseServerTime(timeString, UTC);
        return date == null ? "" : formatLocal(pattern, date);
    }

    /** A server time as local "yyyy/MM/dd HH:mm"; "" when unreadable. */
    public static String getReadableDateTime(String timeString) {
        return readable(timeString, "yyyy/MM/dd HH:mm");
    }

    /** A server time as local "MM/dd/yyyy"; "" when unreadable. */
    public static String getReadableDate(String timeString) {
        return readable(timeString, "MM/dd/yyyy");
    }

    /** A server time as local "yyyy/MM/dd"; "" when unreadable. */
    public static String getReadableDateYearFirst(String timeString) {
        return readable(timeString, "yyyy/MM/dd");
    }

    /** A server time as local "yyyy-MM-dd HH:mm"; "" when unreadable. */
    public static String dateParse(String timeString) {
        return readable(timeString, "yyyy-MM-dd HH:mm");
    }

    /**
     * For a date from getReadableDate: a date of this year loses its year ("03/05/2024" gives
     * "03/05" in 2024), any other is kept as it is.
     */
    public static String getLastDateTimeByMessage(String readableDate, Context context) {
        if (TextUtils.isEmpty(readableDate)) {
            return "";
        }
        String year = formatLocal("yyyy", new Date());
        if (readableDate.endsWith("/" + year)) {
            return readableDate.substring(0, readableDate.length() - year.length() - 1);
        }
        return readableDate;
    }

    /**
     * How long ago a server time was: "now" under a minute, minutes under an hour, hours under a
     * day, else the local date "yyyy/MM/dd". The words come from the Time_* strings.
     */
    public static String getRelativeTimeFromNow(Context context, String timeString) {
        Date date = parseServerTime(timeString, UTC);
        if (date == null) {
            return "";
        }
        long seconds = Math.max(0, (System.currentTimeMillis() - date.getTime()) / 1000);
        if (seconds < 60) {
            return RemoteGetString.getRemoteString(context, "Time_Now");
        } else if (seconds < 60 * 60) {
            return RemoteGetString.getRemoteString(context, "Time_Min_Ago", (int) (seconds / 60));
        } else if (seconds < 2 * 60 * 60) {
            return RemoteGetString.getRemoteString(context, "Time_Hour_Ago", 1);
        } else if (seconds < 24 * 60 * 60) {
            return RemoteGetString.getRemoteString(context, "Time_Hours_Ago", (int) (seconds / 3600));
        }
        return formatLocal("yyyy/MM/dd", date);
    }

    // ------------------------------------------------------------------ screen

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float pxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // ------------------------------------------------------------------ keyboard and edit texts

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(activity, focus);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Touching any view of the tree that is not a text field hides the keyboard; the touch still
     * goes on to the view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setupHideKeyboardTapOutside(final Context context, View view) {
        if (view == null) {
            return;
        }
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(context, v);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupHideKeyboardTapOutside(context, group.getChildAt(i));
            }
        }
    }

    public static boolean isEditTextEmpty(EditText editText) {
        return editText == null || TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public static int getEditTextLength(EditText editText) {
        return editText == null ? 0 : editText.getText().toString().trim().length();
    }

    /** Markup and quoting characters, and emoji, are not allowed in a name field. */
    public static boolean isEditTextContainsForbiddenSymbol(EditText editText) {
        if (editText == null) {
            return false;
        }
        String text = editText.getText().toString();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ("<>\"'\\&%;{}|^`".indexOf(c) >= 0 || Character.isSurrogate(c)) {
                return true;
            }
        }
        return false;
    }

    /** Drops the spaces (and other blanks) at both ends; null gives "". */
    public static String trimHeadAndTailSpace(String text) {
        return text == null ? "" : text.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
    }

    /**
     * Rewrites a phone number typed without a country code into international form ("+886912345678")
     * using the country the app runs in. A number that does not parse is left as typed.
     */
    public static void checkPhoneNumber(Activity activity, EditText phoneEditText) {
        if (activity == null || phoneEditText == null) {
            return;
        }
        String phone = phoneEditText.getText().toString().trim().replaceAll("[\\s-]", "");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            String region = phone.startsWith("+") ? "" : GlobalConst.getCountryCode(activity.getApplicationContext());
            Phonenumber.PhoneNumber number = util.parse(phone, region);
            if (util.isValidNumber(number)) {
                phoneEditText.setText(util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164));
                phoneEditText.setSelection(phoneEditText.getText().length());
            }
        } catch (NumberParseException e) {
            DKLog.d(TAG, "checkPhoneNumber: " + e.getMessage());
        }
    }

    // ------------------------------------------------------------------ texts

    public static String getFullName(String firstName, String lastName) {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        if (first.isEmpty()) {
            return last;
        }
        if (last.isEmpty()) {
            return first;
        }
        return first + " " + last;
    }

    /**
     * The flag of a two-letter country code ("TW" gives the Taiwan flag); a globe for the
     * "AllGlobal" and "AllZone" places; "" otherwise.
     */
    public static String countryCodeToEmoji(String countryCode) {
        if (countryCode == null) {
            return "";
        }
        if (countryCode.equals("AllGlobal")) {
            return new String(Character.toChars(0x1F310));
        }
        if (countryCode.equals("AllZone")) {
            return new String(Character.toChars(0x1F30F));
        }
        if (countryCode.length() != 2) {
            return "";
        }
        String upper = countryCode.toUpperCase(Locale.US);
        char a = upper.charAt(0), b = upper.charAt(1);
        if (a < 'A' || a > 'Z' || b < 'A' || b > 'Z') {
            return "";
        }
        return new String(Character.toChars(0x1F1E6 + (a - 'A'))) + new String(Character.toChars(0x1F1E6 + (b - 'A')));
    }

    /** The first web address in a text, or null. */
    public static String findFirstLinkFromString(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            String url = m.group();
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www.")) {
                return url.startsWith("www.") ? "http://" + url : url;
            }
        }
        return null;
    }

    /** Shows HTML in a text view, with its links clickable. */
    public static void setTextViewHTML(Activity activity, TextView textView, String html) {
        if (textView == null) {
            return;
        }
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html == null ? "" : html);
        }
        textView.setText(spanned);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The device and app details put at the end of a feedback mail. */
    public static String getSystemInfo(Context context) {
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            DKLog.d(TAG, "getSystemInfo: " + e.getMessage());
        }
        return "App Version: " + appVersion
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nUser ID: " + UserProfile.getMyUserId(context)
                + "\nCountry: " + GlobalConst.getCountryCode(context)
                + "\nLanguage: " + Locale.getDefault();
    }

    /** The first non-loopback address of this device, IPv4 or IPv6; "" when there is none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 && isIPv4) {
                        return host;
                    } else if (!useIPv4 && !isIPv4) {
                        int zone = host.indexOf('%');
                        return (zone < 0 ? host : host.substring(0, zone)).toUpperCase(Locale.US);
                    }
                }
            }
        } catch (Exception e) {
            DKLog.d(TAG, "getIPAddress: " + e.getMessage());
        }
        return "";
    }

    // ------------------------------------------------------------------ image addresses

    /** Moves an address on the S3 media host onto the app's CDN host. */
    public static String replaceS3toCDN(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String cdn = ApiConst.getSwapubCdnUrl();
        for (String s3 : new String[]{ApiConst.URL_S3_TEST_8080, ApiConst.URL_S3_TEST_8085, ApiConst.URL_S3_SERVER}) {
            if (url.startsWith(s3 + "/")) {
                return cdn + url.substring(s3.length());
            }
        }
        return url;
    }

    /** A web address goes through the CDN; a local file path becomes a file: address. */
    public static String getImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return replaceS3toCDN(path);
        }
        if (path.startsWith("/")) {
            return Uri.fromFile(new File(path)).toString();
        }
        return path;
    }

    private static final Pattern SIZE_SUFFIX = Pattern.compile("_(XL|L|M|S)$");

    /**
     * The address of one size of a product picture: the size goes before the file extension
     * ("…/1.jpg" with "L" gives "…/1_L.jpg"), replacing a size already there. Query and
     * fragment are kept.
     */
    public static String getProductImagePath(String url, String size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String base = url;
        String tail = "";
        int cut = indexOfAny(url, '?', '#');
        if (cut >= 0) {
            base = url.substring(0, cut);
            tail = url.substring(cut);
        }
        int slash = base.lastIndexOf('/');
        int dot = base.lastIndexOf('.');
        String name = dot > slash ? base.substring(0, dot) : base;
        String ext = dot > slash ? base.substring(dot) : "";
        name = SIZE_SUFFIX.matcher(name).replaceFirst("");
        String sized = TextUtils.isEmpty(size) ? name : name + "_" + size;
        return replaceS3toCDN(sized + ext + tail);
    }

    /**
     * The picture of a product's video: the cover image stored beside it under the same name
     * (".mp4" becomes ".jpg").
     */
    public static String getProductImagePath(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return videoUrl;
        }
        String url = videoUrl.replaceFirst("\\.mp4($|[?#])", ".jpg$1");
        return replaceS3toCDN(url);
    }

    private static int indexOfAny(String s, char a, char b) {
        int i = s.indexOf(a);
        int j = s.indexOf(b);
        if (i < 0) return j;
        if (j < 0) return i;
        return Math.min(i, j);
    }

    /** The product id in a picture address "…/Product/<id>/<file>", or "" when there is none. */
    public static String getProductIdFromImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        String[] parts = path == null ? new String[0] : path.split("/");
        for (int i = 0; i < parts.length - 2; i++) {
            if (parts[i].equalsIgnoreCase("Product")) {
                return parts[i + 1];
            }
        }
        return "";
    }

    // ------------------------------------------------------------------ bitmaps and files

    /** Draws a laid-out view into a bitmap of its size; null for a view not laid out. */
    public static Bitmap loadBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Draws a view centred on a white square as wide as its longer side. */
    public static Bitmap loadSquareBitmapFromView(View view) {
        Bitmap bitmap = loadBitmapFromView(view);
        return bitmap == null ? null : createSquaredBitmap(view.getContext(), bitmap);
    }

    /** Centres a bitmap on a white square as wide as its longer side. */
    public static Bitmap createSquaredBitmap(Context context, Bitmap source) {
        if (source == null) {
            return null;
        }
        int side = Math.max(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(source, (side - source.getWidth()) / 2f, (side - source.getHeight()) / 2f, null);
        return square;
    }

    /** As FunctionUtil.saveBitmapToFile: a JPEG of about 150 KB at most; the path, or "" on failure. */
    public static String saveBitmapToFile(Bitmap bitmap, String filePath) {
        return FunctionUtil.getInstance().saveBitmapToFile(bitmap, filePath);
    }

    /** A new file in the app's temporary folder: type 1 a JPEG picture, otherwise an MP4 video. */
    public static File getOutputMediaFile(int type) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File dir = new File(type == 1 ? GlobalConst.TEMP_PHOTOS_FOLDER : GlobalConst.TEMP_VIDEOS_FOLDER);
        if (!dir.exists() && !dir.mkdirs()) {
            DKLog.e(TAG, "getOutputMediaFile: cannot make " + dir);
        }
        return new File(dir, (type == 1 ? "IMG_" + stamp + ".jpg" : "VID_" + stamp + ".mp4"));
    }

    /** Decodes a picture file scaled down by powers of two to at least the given size. */
    public static Bitmap loadBitmapWithSize(File file, int reqWidth, int reqHeight) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** How far the camera turned the picture, from its EXIF orientation: 0, 90, 180 or 270. */
    public static int getImageExifDegrees(String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            DKLog.d(TAG, "getImageExifDegrees: " + e.getMessage());
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static byte[] toBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** As FunctionUtil.readBytes: the stream in chunks, each Base64-encoded as one element. */
    public static JSONArray readBytes(InputStream in) {
        return FunctionUtil.getInstance().readBytes(in);
    }

    /** A file's content, Base64-encoded; "" when it cannot be read. */
    public static String getBase64FromFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        try (InputStream in = new FileInputStream(filePath)) {
            return Base64.encodeToString(toBytes(in), Base64.NO_WRAP);
        } catch (IOException e) {
            DKLog.e(TAG, "getBase64FromFilePath: " + e.getMessage());
            return "";
        }
    }

    /** The content behind a file or content address, Base64-encoded; "" when it cannot be read. */
    public static String getBase64FromFilePathV2(Context context, Uri uri) {
        if (context == null || uri == null) {
            return "";
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? "" : Base64.encodeToString(toBytes(in), Base64.NO_WRAP);
        } catch (IOException e) {
            DKLog.e(TAG, "getBase64FromFilePathV2: " + e.getMessage());
            return "";
        }
    }

    public interface Base64Callback {
        void onResult(String base64Str);
    }

    /**
     * Reads a picture from a web address or a local path off the main thread, and hands its
     * content, Base64-encoded, to the callback on the main thread ("" when it cannot be read).
     */
    public static void imageURLToBase64(final String path, Context context, final Base64Callback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try (InputStream in = (path.startsWith("http://") || path.startsWith("https://"))
                        ? new URL(path).openStream() : new FileInputStream(path)) {
                    result = Base64.encodeToString(toBytes(in), Base64.NO_WRAP);
                } catch (Exception e) {
                    DKLog.e(TAG, "imageURLToBase64: " + e.getMessage());
                }
                final String base64 = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(base64);
                    }
                });
            }
        }).start();
    }

    public static String getFileNameFromFilePath(String filePath) {
        if (filePath == null) {
            return "";
        }
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }

    /**
     * A readable file path for a picked picture: a file address gives its path, a media address
     * the stored file, any other content is copied into the app's temporary folder.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        return realPath(context, uri, "picked_");
    }

    /** As getRealPathFromUri, for the picture chosen as avatar. */
    public static String getRealPathFromUriByAvatar(Context context, Uri uri) {
        return realPath(context, uri, "avatar_");
    }

    private static String realPath(Context context, Uri uri, String prefix) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            DKLog.d(TAG, "realPath: " + e.getMessage());
        }
        File dir = new File(GlobalConst.TEMP_PHOTOS_FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File copy = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            out.write(toBytes(in));
            return copy.getAbsolutePath();
        } catch (IOException e) {
            DKLog.e(TAG, "realPath: " + e.getMessage());
            return null;
        }
    }

    // ------------------------------------------------------------------ small UI helpers

    /** Fades a view in. */
    public static void setShowAnimation(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public static void showSwapubAlertDialog(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final SwapubAlertDialog dialog = new SwapubAlertDialog(activity);
        dialog.init(title, message);
        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(activity, "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static Dialog sXchangeMsgDialog;
    private static final Handler sXchangeHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows a message with a picture that the user cannot close. It closes after the given
     * milliseconds, or, for a negative time, when hideXchangeMsg is called. A new one replaces the
     * one showing.
     */
    public static void showXchangeMsg(Activity activity, int drawableRes, String message, int durationMillis) {
        hideXchangeMsg();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dpToPx(activity, 24);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        ImageView image = new ImageView(activity);
        image.setImageResource(drawableRes);
        layout.addView(image, new LinearLayout.LayoutParams(dpToPx(activity, 64), dpToPx(activity, 64)));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        sXchangeMsgDialog = dialog;
        if (durationMillis >= 0) {
            sXchangeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideXchangeMsg();
                }
            }, durationMillis);
        }
    }

    public static void hideXchangeMsg() {
        sXchangeHandler.removeCallbacksAndMessages(null);
        if (sXchangeMsgDialog != null) {
            try {
                sXchangeMsgDialog.dismiss();
            } catch (Exception e) {
                DKLog.d(TAG, "hideXchangeMsg: " + e.getMessage());
            }
            sXchangeMsgDialog = null;
        }
    }

    /**
     * Puts the unread count on the launcher icon, for launchers that take the badge broadcast.
     */
    public static void sendNotificationCountToLauncher(Context context, int count) {
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }

    // ------------------------------------------------------------------ log-out

    /**
     * Logs the user out: forgets the token and the cached account, then opens the welcome screen
     * in a fresh task and closes the screen it was called from.
     */
    public static void doLogout(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        SharedPrefsData.clearToken(app);
        SharedPrefsData.setAccessToken(app, "");
        SharedPrefsData.setUserID(app, 0);
        ApiConst.TOKEN = ApiConst.ERROR_TOKEN;
        SharedPreferences.Editor cache = app.getSharedPreferences("data_cache", Context.MODE_PRIVATE).edit();
        cache.remove("DataCache.KEY_MY_ACCOUNT");
        cache.apply();
        UserProfile.release();

        Intent intent = new Intent();
        intent.setClassName(app, "com.mimetor.swapub.activity.WelcomeActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);

        Activity activity = findActivity(context);
        if (activity != null) {
            activity.finish();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
