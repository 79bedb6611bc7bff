/*
 * Provides the chat role icon for a user. The constructor starts a background download of one
 * sprite sheet; when it finishes, the sheet is cut into six 22-by-22 icons for a male column and
 * six for a female column. getPersonConImg maps a personalCon label and a gender flag to one of
 * those icons, and it returns null until the download has completed. getNeutralPersonConImg needs
 * no download, because it returns bundled drawable resource ids for the same labels.
 */
package kr.co.pelvanex.atv.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.pelvanex.atv.R;

public class ChattingPersonalCon {
    private String personalConUrl = "http://images.example/images/new_app/chat/ic_chat_v2_b.png";
    /**
     * Index 0 to 5 holds row 0 to 5 of the sheet; every slot is null until setPersonalConImg runs
     * with a decoded bitmap.
     */
    public Bitmap[] mManList = new Bitmap[6];
    public Bitmap[] mWomanList = new Bitmap[6];
    public ChattingPersonalCon(){
        // The download is asynchronous, so the constructor returns before any icon exists.
        new DownloadBitmapTask().execute(personalConUrl);
    }

    private void setPersonalConImg(Bitmap o){
        Bitmap bitmap = o;
        // A failed download or decode leaves both arrays null.
        if(bitmap == null){
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Row i starts at y = 42 * i, so the last row ends at y = 232, and the female column at x
        // = 53 needs width 75. A smaller sheet makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        for (int i = 0; i < 6; i++) {
            mManList[i] = Bitmap.createBitmap(bitmap, 0, 42 * i, 22, 22);
        }

        for (int i = 0; i < 6; i++) {
            mWomanList[i] = Bitmap.createBitmap(bitmap, 53, 42 * i, 22, 22);
        }
    }

    /**
     * The label picks a kind, and the kind picks a row: BJ uses row 0, MANAGER row 1, SUBSCRIBER
     * row 2, TOPFAN row 3, FAN row 4, and NORMAL row 5. ADMIN, empty and unknown labels also use
     * row 5. For example, gender true with "BJ" returns mWomanList[0].
     */
    public Bitmap getPersonConImg(boolean gender, String action) {
        if(TextUtils.isEmpty(action)){
            action = "";
        }
        int kind = -1;
        switch (action) {
            case "NORMAL":
                kind = 0;
                break;
            case "MANAGER":
                kind = 5;
                break;
            case "SUBSCRIBER":
                kind = 2;
                break;
            case "BJ":
                kind = 3;
                break;
            case "FAN":
                kind = 4;
                break;
            case "TOPFAN":
                kind = 1;
                break;
            default:
                kind = -1;
        }
        if(!gender){
            switch (kind){
                case 0:
                    return mManList[5];
                case 1:
                    return mManList[3];
                case 2:
                    return mManList[2];
                case 3:
                    return mManList[0];
                case 4:
                    return mManList[4];
                case 5:
                    return mManList[1];
                default:
                    return mManList[5];
            }
        }else{
            switch (kind){
                case 0:
                    return mWomanList[5];
                case 1:
                    return mWomanList[3];
                case 2:
                    return mWomanList[2];
                case 3:
                    return mWomanList[0];
                case 4:
                    return mWomanList[4];
                case 5:
                    return mWomanList[1];
                default:
                    return mWomanList[5];
            }
        }
    }
    private class DownloadBitmapTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs off the main thread. Any IOException, including a malformed URL, yields null,
            // and decodeStream also returns null for data it cannot decode.
            HttpURLConnection connection = null;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream in = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (IOException e) {
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            setPersonalConImg(result);
        }
    }

    /**
     * Uses the same label-to-slot mapping as getPersonConImg, with ADMIN and unknown labels
     * falling to the NORMAL drawable.
     */
    public int getNeutralPersonConImg(String action) {
        if(TextUtils.isEmpty(action)){
            action = "";
        }
        switch (action) {
            case "NORMAL":
                return R.drawable.icon_v_1_psncon_06_n;
            case "MANAGER":
                return R.drawable.icon_v_1_psncon_02_n;
            case "SUBSCRIBER":
                return R.drawable.icon_v_1_psncon_03_n;
            case "BJ":
                return R.drawable.icon_v_1_psncon_01_n;
            case "FAN":
                return R.drawable.icon_v_1_psncon_05_n;
            case "TOPFAN":
                return R.drawable.icon_v_1_psncon_04_n;
            default:
                return R.drawable.icon_v_1_psncon_06_n;
        }

    }
}
