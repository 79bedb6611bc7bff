package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Random;

import app.log.Logger;

public class AppUtils {

    /**
     * 날짜 형식 자동변환
     *
     * @param date String
     * @param beforeFormat String
     * @param afterFormat String
     *
     * @return String
     */
    public static String convertDateFormat(String date, String beforeFormat, String afterFormat) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(beforeFormat);
        SimpleDateFormat transFormat = new SimpleDateFormat(afterFormat);
        String convertResult = "";
        try {
            Date simpleDateFormat = dateFormat.parse(date);
            convertResult = transFormat.format(simpleDateFormat);
        } catch (ParseException ignored) {
        }
        return convertResult;
    }

    /**
     * 재생시간 초 포멧변환
     *
     * @param milliseconds int
     *
     * @return String
     */
    @SuppressLint("DefaultLocale")
    public static String formatSeconds(int milliseconds) {
        final int seconds;
        // Only the seconds within the current minute: 75,500 ms gives "15".
        seconds = milliseconds / 1000 % 60;
        return String.format("%02d", seconds);
    }

    /**
     * 재생시간 포멧변환
     *
     * @param millis int
     *
     * @return String
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(int millis) {
        final int seconds = millis / 1000 % 60;
        final int minutes = millis / (60 * 1000) % 60;
        // Hours are not wrapped: 90 hours show as "90:00:00". Example: 3,725,000 ms gives
        // "01:02:05".
        final int hours = millis / (60 * 60 * 1000);

        if ( hours == 0 ) {
            return String.format("%02d:%02d", minutes, seconds);
        }

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 재생시간(전체길이 기준) 포멧변환
     *
     * @param positionMillis int
     * @param totalMillis int
     *
     * @return String
     */
    @SuppressLint("DefaultLocale")
    public static String formatDurationWithTotal(int positionMillis, int totalMillis) {
        final int totalSeconds = totalMillis / 1000 % 60;
        final int totalMinutes = totalMillis / (60 * 1000) % 60;
        final int totalHours = totalMillis / (60 * 60 * 1000);

        final int seconds = positionMillis / 1000 % 60;
        final int minutes = positionMillis / (60 * 1000) % 60;
        final int hours = positionMillis / (60 * 60 * 1000);

        // Hours are shown when either the position or the total reaches an hour, so both strings
        // share one layout. Example: total 3,700,000 and position 65,000 give "00:01:05".
        if ( totalHours == 0 && hours == 0 ) {
            return String.format("%02d:%02d", minutes, seconds);
        }

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }


    /**
     * 밀리초를 원하는 date포맷으로 변경
     * @param millis String
     * @return String
     */
    public static String formatMillis(String millis){
        if ( millis == null ) {
            return "";
        }
        // A non-numeric string throws NumberFormatException.
        Long longMillis = Long.valueOf(millis);

        final Long seconds = longMillis / 1000 % 60;
        final Long minutes = longMillis / (60 * 1000) % 60;
        final Long hours = longMillis / (60 * 60 * 1000);

        if ( hours == 0 ) {
            return String.format("%02d:%02d", minutes, seconds);
        }

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Device Density Scale
     *
     * @param context Context
     * @param val float
     *
     * @return float
     */
    public static float scaleForDensity(Context context, float val) {
        // Scales by the dpi relative to 160: at 480 dpi, 10 becomes 30.
        float screenDensity = context.getResources().getDisplayMetrics().densityDpi / 160.0f;
        return (val * screenDensity);
    }

    public static Bitmap cropBitmapBottom(String path, int height) {
        Bitmap cropedBitmap;
        Bitmap orgImage = BitmapFactory.decodeFile(path);
        int orgHeight = orgImage.getHeight();
        // Keeps the bottom height rows. For a 1000-pixel-high image and height 300, rows 700..999
        // are kept. A taller request returns the original uncropped.
        if ( height <= orgHeight ) {
            cropedBitmap = Bitmap.createBitmap(orgImage, 0, (orgHeight-height), orgImage.getWidth(), height);
        } else {
            cropedBitmap = orgImage;
        }
        return cropedBitmap;
    }

    /**
     * File 삭제
     * @param file File
     */
    public static void deleteFile(File file) {
        if ( file!=null && file.isFile() ) {
            if ( file.exists() )
                file.delete();
        }
    }

    /**
     * Device Remove Density Scale
     *
     * @param context Context
     * @param dp int
     *
     * @return int
     */
    public static int dpToPx(Context context, final int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static BitmapDrawable loadDrawable(Context context, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if ( bitmap != null && metrics != null ) {
            // Marks the bitmap as high density (240 dpi), so BitmapDrawable scales it from that
            // density to the screen's.
            bitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
            return new BitmapDrawable(context.getResources(), bitmap);
        } else
            return null;
    }

    /**
     * App Version 가져오기
     *
     * @param context Context
     *
     * @return String
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("getAppVersionName - NameNotFoundException : " + e.getMessage());
        }

        // Returns "" when the package is not found.
        return versionName;
    }


    /**
     * 숫자 Int -> 콤마 (Number Format) (int)
     *
     * @param number int
     *
     * @return String
     */
    public static String formatNumber(int number) {
        return formatNumberString(Integer.toString(number));
    }


    /**
     * 숫자 Int -> 콤마 (Number Format) (string)
     *
     * @param number String
     *
     * @return String
     */
    public static String formatNumberString(String number) {
        // Null and empty input both return "".
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        DecimalFormat formatter = new DecimalFormat("#,###");
        // Commas are stripped first, so already formatted input works: "1,234567" gives
        // "1,234,567". Non-numeric input throws.
        return formatter.format(Long.parseLong(number.replaceAll(",", "")));
    }

    public static String decodeUrl(String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error("getDecodeStr - UnsupportedEncodingException :" + e.getMessage());
        }
        return url;
    }

    /**
     * http, https 없는 url에 http 추가
     *
     * @param url String
     * @return String
     */
    public static String addHttpPrefix(String url) {
        if (url == null)
            return "";
        if (!url.contains("http:") && !url.contains("https:")) {
            return "http:" + url;
        }
        return url;
    }

    /**
     * msToDate format 변경
     *
     * @param dateToParse String
     * @param ms long
     * @return String
     */
    @SuppressLint("SimpleDateFormat")
    public static String msToDate(String dateToParse, long ms) {

        if (TextUtils.isEmpty(dateToParse))
            return "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Strict parsing rejects out-of-range fields instead of rolling them over. The offset is
        // added in milliseconds, and the result uses the same pattern.
        format.setLenient(false);

        try {
            Date date = format.parse(dateToParse);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(date.getTime() + ms);
            return format.format(cal.getTime());
        } catch (ParseException e) {
            Logger.error("getMsToDate - ParseException : " + e.getMessage());
        }

        return "";
    }

    /**
     * 랜덤 값 return
     *
     * @return double
     */
    public static double randomValue() {
        // A value in [0, 10000).
        return Math.random() * 10000;
    }

    /**
     * 특정 자리수의 랜덤값 만들기(최대 9자리수)
     *
     * @param size int
     */
    public static int randomInt(int size) {
        String randomText = "";

        Random rand = new Random();
        int n = rand.nextInt(9) + 1;
        randomText = Integer.toString(n);
        for (int inx = 0; inx < size - 1; inx++) {
            randomText += Integer.toString(rand.nextInt(10));
        }

        return Integer.parseInt(randomText);
    }

    /**
     * SDK 버전 return (int)
     *
     * @return int
     */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * String to int (. 변환불가)
     *
     * @param number String
     *
     * @return int
     */
    public static int parseNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }

        // Commas are stripped. A decimal point or a value beyond int range throws
        // NumberFormatException.
        return Integer.parseInt(number.replaceAll(",", ""));
    }

    /**
     * 네트워크 상태 Network 접속이 가능한지 판별한다.
     * 네트워크 사용이 가능한 상태이면 true return
     *
     * @param context Context
     *
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = Objects.requireNonNull(cm).getActiveNetworkInfo();
        // False when there is no active network. A missing ConnectivityManager throws from
        // requireNonNull above.
        return ni != null && ni.isConnected();
    }

    /**
     * 시작 부분의 글씨를 bold처리 해준다.
     *
     * @param view Text View
     * @param text Replace Text (String)
     * @param color Color string (String)
     * @param size Length of the styled prefix (int)
     */
    public static void setStyledText(TextView view, String text, String color, int size) {

        if (TextUtils.isEmpty(color)) {
            color = "#ffffff";
        }

        final SpannableStringBuilder sb = new SpannableStringBuilder(text);

        final StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
        final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(color)); // Span to set text color to some RGB value
        // The true flag makes 11 a dip value rather than pixels.
        final AbsoluteSizeSpan atl = new AbsoluteSizeSpan(11, true);

        // The spans cover [0, size). size must not exceed the text length, or setSpan throws.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking on the style.
        sb.setSpan(bss, 0, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // make the prefix bold
        sb.setSpan(fcs, 0, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set the prefix color
        sb.setSpan(atl, 0, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set the prefix text size

        view.setText(sb);
    }

    /**
     * 텍스트를 지정한 형식에 맞는 문자열로 바꾸어 준다.
     *
     * @param text String
     * @return String
     */
    public static String toHex(String text) {
        // Signum 1 reads the bytes as a positive number. A leading zero nibble is dropped: "\n"
        // gives "a", and empty text gives "0".
        return String.format("%x", new BigInteger(1, text.getBytes()));
    }
}
