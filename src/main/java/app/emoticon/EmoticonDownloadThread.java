/*
 * Downloads an emoticon zip archive over HTTP on its own thread, stores it in an emoticon folder
 * under the app's files directory, extracts it there and reports the outcome through
 * DownloadCallback. The constructor picks the archive name, resolves the directory and records
 * that root path in AppPreferences. run then deletes stale files and streams the response to disk.
 * Only after both streams are closed does it call unzip and set the download flag in
 * AppPreferences. The mobile flag chooses between the shared archive and a per-key archive, and
 * each mode writes its own preference entries. Calling interrupt stops the copy loop and discards
 * the partial file.
 */
package app.emoticon;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.common.AppUtils;
import app.preferences.AppPreferences;

public class EmoticonDownloadThread extends Thread {
    private static final String TAG = EmoticonDownloadThread.class.getSimpleName();
    private Context context = null;
    /**
     * Stays empty when no files directory is available, which sends run into its no-path branch.
     */
    private String emoticonDirPath = "";
    private String url = null;
    private String zipFileName = null;
    /**
     * Set only in mobile mode; it names the archive and the info JSON, and it keys the per-key
     * preference flag.
     */
    private String fileKey = null;
    private DownloadCallback callback = null;
    private Boolean mobile;
    private Boolean overwrite;
    private long elapsedTime = 0;

    public EmoticonDownloadThread(String url,
                                  Context context,
                                  DownloadCallback callback,
                                  String fileKey,
                                  Boolean mobile,
                                  Boolean overwrite) {
        super(TAG + url);
        this.context = context;
        this.url = url;
        this.callback = callback;
        this.mobile = mobile;
        this.overwrite = overwrite;
        // fileKey is assigned before initMobilePath because that method uses it for the failure
        // flag. For example, key "abc" gives abc_mob.zip, while the other mode always uses
        // emoticon.zip.
        if (mobile) {
            this.zipFileName = fileKey + "_mob" + ".zip";
            this.fileKey = fileKey;
            initMobilePath();
        } else {
            this.zipFileName = "emoticon" + ".zip";
            initEmoticonPath();
        }
    }

    // Only status 1 (running) and 2 (complete) are logged; other states are ignored.
    private void logStatus(int status) {
        switch (status) {
            case 1:
                Log.d(TAG, "ACTION_DOWNLOAD_RUNNING :: " + elapsedTime);
                break;
            case 2:
                Log.d(TAG, "ACTION_DOWNLOAD_COMPLETE :: 다운로드 완료");
                break;
        }
    }

    /**
     * Extracts every entry directly into toFilePath, keeping only the last path segment of each
     * name, so "a/b/c.png" lands at toFilePath/c.png. Entries ending in .zip are collected and
     * extracted after the outer archive is closed. Returns false when an IOException escapes the
     * outer extraction; results of the nested calls are not checked.
     */
    private boolean unzip(String fromZip, String toFilePath) {
        List<String> zip = new ArrayList<>();
        File inputZip = new File(fromZip);
        File output = new File(toFilePath);

        try {
            if (!output.exists())
                output.mkdir();
            ZipFile zipFile = new ZipFile(inputZip, ZipFile.OPEN_READ);
            try {
            ZipEntry zipEntry = null;
            for (Enumeration<?> e = zipFile.entries(); e.hasMoreElements(); ) {
                zipEntry = (ZipEntry) e.nextElement();
                String entryName = zipEntry.getName();
                byte[] buffer = new byte[2048];
                File temp = new File(output, entryName);
                File file = new File(output, temp.getName());
                if (entryName.endsWith(".zip")) {
                    zip.add(file.getAbsolutePath());
                }

                int bytesRead = 0;
                file.getParentFile().mkdirs();
                if (!zipEntry.isDirectory()) {
                    BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        BufferedOutputStream bos = new BufferedOutputStream(fos, 2048);
                        try {
                            while ((bytesRead = bis.read(buffer, 0, 2048)) != -1) {
                                bos.write(buffer, 0, bytesRead);
                            }

                            bos.flush();
                        } finally {
                            bos.close();
                        }
                    } finally {
                        bis.close();
                    }
                }
            }
            } finally {
                zipFile.close();
            }

            // Nested zip archives are extracted recursively.
            for (String eurl : zip) {
                fromZip = eurl;
                // For example, /x/emoticon/pack.zip is extracted into the folder /x/emoticon/pack.
                String toFolder = fromZip.substring(0, fromZip.lastIndexOf(".zip"));
                unzip(fromZip, toFolder);
            }
            return true;
        } catch (IOException ioe) {
            Log.e(TAG, "IOException : ", ioe);
        }
        return false;
    }

    private void initEmoticonPath() {
        // With no files directory, the download is marked as not done and failure is reported at
        // once; emoticonDirPath keeps its empty default.
        if (context == null || context.getFilesDir() == null || context.getFilesDir().getAbsolutePath() == null) {
            AppPreferences.getInstance().setEmoticonDownload(context, false);
            callback.onFailure();
            return;
        }

        emoticonDirPath = context.getFilesDir().getAbsolutePath() + "/emoticon/";
        AppPreferences.getInstance().setEmoticonDownloadRootPath(context, emoticonDirPath);
    }

    private void initMobilePath() {
        if (context == null || context.getFilesDir() == null || context.getFilesDir().getAbsolutePath() == null) {
            AppPreferences.getInstance().setSignatureEmoticonDownload(context, fileKey, false);
            callback.onFailure();
            return;
        }
        emoticonDirPath = context.getFilesDir().getAbsolutePath() + "/emoticon/";
        AppPreferences.getInstance().setSignatureEmoticonDownloadRootPath(context, emoticonDirPath);
    }

    private void notifyFailure() {
        callback.onFailure();
    }

    @Override
    public void interrupt() {
        // Sets the interrupt flag that the copy loop in run polls through Thread.interrupted.
        super.interrupt();
        logStatus(3);
    }

    @Override
    public void run() {
        Log.d("EmoticonDownloadThread","loadEmoticon run");
        // For a per-key download that does not overwrite, the previous archive and its
        // key_mob_info.json are removed first. The doubled slash in these paths still names the
        // same file.
        if (mobile == true && overwrite == false) {//signature
            String signatureZipFileName = emoticonDirPath + "/" + zipFileName;
            File signatureZipFile = new File(signatureZipFileName);
            if (signatureZipFile.exists()) {
                signatureZipFile.delete();
            }

            String signatureInfoFileName = fileKey + "_mob_info" + ".json";
            String signatureInfoFileNamePath = emoticonDirPath + "/" + signatureInfoFileName;
            File signatureJson = new File(signatureInfoFileNamePath);
            if (signatureJson.exists()) {
                signatureJson.delete();
            }
        }
        logStatus(0);
        // Without a URL or a resolved directory nothing is downloaded, and the else branch reports
        // failure.
        if (!TextUtils.isEmpty(url) && emoticonDirPath != null && !TextUtils.isEmpty(emoticonDirPath)) {
            File dir = new File(emoticonDirPath);
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            // emoticonDirPath ends with a slash, so this yields .../emoticon/.nomedia, which is
            // created with mkdirs.
            String dirNoMediaPath = emoticonDirPath + ".nomedia";
            File dirNoMedia = new File(dirNoMediaPath);
            if (!dirNoMedia.exists()) {
                dirNoMedia.mkdirs();
            }
            Log.d(TAG, "dirNoMediaPath : " + dirNoMediaPath);
            // File.toString drops the trailing slash, so this becomes .../emoticon/emoticon.zip or
            // .../emoticon/abc_mob.zip.
            String zipPath = dir + "/" + zipFileName;
            File zipFile = new File(zipPath);
            if (zipFile.exists()) {
                Log.e(TAG, "다운로드 파일 이미 존재 제거!");
                AppUtils.deleteFile(zipFile);
            }
            Log.d(TAG, "file directory ::" + zipFile.getAbsolutePath());
            Log.d(TAG, "filePath : " + zipPath);
            FileOutputStream fos = null;
            InputStream is = null;
            boolean isdown = false;
            try {
                Log.d(TAG, "이미지 파일 다운로드 url : "+url);
                URL urlc = new URL(url);
                HttpURLConnection con = null;
                // openConnection either returns a connection or throws into the catch blocks
                // below. The first pass therefore decides the result, and any later pass breaks
                // out.
                for (int i = 0; i < 3; i++) {
                    if (con == null) {
                        con = (HttpURLConnection) urlc.openConnection();
                    } else {
                        break;
                    }
                }

                // Timeouts must be set before getInputStream, which performs the connect and the
                // request; each is 20 000 ms.
                con.setConnectTimeout(20 * 1000);
                con.setReadTimeout(20 * 1000);

                is = new BufferedInputStream(con.getInputStream());
                fos = new FileOutputStream(zipFile);
                int readBytes = 0;

                byte[] buffer = new byte[4096];
                long start = System.currentTimeMillis();

                // isdown turns true after the first written chunk. An empty response leaves it
                // false, so no extraction happens and neither callback runs.
                while ((readBytes = is.read(buffer)) != -1) {
                    // Thread.interrupted also clears the flag, so a single interrupt is acted on
                    // once.
                    if (Thread.interrupted()) {
                        // Cancelled: drop the partial file without reporting a result.
                        isdown = false;
                        fos.close();
                        AppUtils.deleteFile(zipFile);
                        break;
                    }
                    fos.write(buffer, 0, readBytes);
                    fos.flush();

                    elapsedTime = System.currentTimeMillis() - start;
                    // Once more than one second has passed since the first read, every further
                    // chunk logs a running status.
                    if (elapsedTime > 1000L) {
                        logStatus(1);
                    }
                    isdown = true;
                }

            } catch (FileNotFoundException fe) {
                // Each failure path deletes the partial archive and reports failure. Setting
                // isdown to false keeps the finally block from extracting.
                isdown = false;
                Log.e(TAG, "FileNotFoundException :: ", fe);
                AppUtils.deleteFile(zipFile);
                notifyFailure();
            } catch (IllegalStateException ie) {
                isdown = false;
                Log.e(TAG, "IllegalStateException :: ", ie);
                AppUtils.deleteFile(zipFile);
                notifyFailure();
            } catch (IOException ie) {
                isdown = false;
                Log.e(TAG, "IOException :: ", ie);
                AppUtils.deleteFile(zipFile);
                notifyFailure();
            } catch (Exception ex) {
                isdown = false;
                Log.e(TAG, "Exception :: ", ex);
                AppUtils.deleteFile(zipFile);
                notifyFailure();
            } finally {
                // Closing fos before unzipping makes sure the archive is fully written. On the
                // interrupt path it is closed a second time here.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ex) {
                        Log.e(TAG, "Exception :: ", ex);
                    }
                }
                // If the failure happened before the response stream opened, is stays null and
                // this whole block, extraction included, is skipped.
                if (is != null) {
                    try {
                        is.close();
                        if (isdown) {
                            logStatus(2);
                            Log.d(TAG, "다운로드 완료 :: " + zipPath);
                            // If extraction fails failure is reported and the preference flag
                            // stays unset.
                            if (unzip(zipPath, emoticonDirPath)) {
                                if (mobile) {
                                    AppPreferences.getInstance().setSignatureEmoticonDownload(context, fileKey, true);
                                } else {
                                    AppPreferences.getInstance().setEmoticonDownload(context, true);
                                }
                                Log.d(TAG, "압축해제 완료");
                                callback.onSuccess();
                            } else {
                                notifyFailure();
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions from extraction or from the success callback are only logged,
                        // so no further callback is made for them.
                        Log.e(TAG, "Exception :: ", e);
                    }
                }
            }
        } else {
            Log.d(TAG, "다운로드 경로 없음");
            callback.onFailure();
            logStatus(-1);
        }
    }
}
