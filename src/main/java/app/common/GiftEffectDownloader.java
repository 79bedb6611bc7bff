/*
 * Downloads one gift-effect resource, described by a GiftData, into a "gifteffect" folder under
 * the app's private files directory when run() is called on a worker thread. The constructor fixes
 * that folder and stores it in AppPreferences; download() then streams the file to disk. On
 * success, a zip is extracted there, including zips nested inside it, and its version is saved per
 * gift type. An image instead raises the stored version and clears its "miss" entry. On failure
 * the partial file is deleted and updateGiftState records the gift as missed, using the same
 * version-plus-number key that the image path clears.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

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

import kr.co.pelvanex.atv.model.GiftData;
import app.log.Logger;
import app.preferences.AppPreferences;

/**
 * Implements Runnable so it can be handed to a thread or executor; interrupting that thread stops
 * the copy loop and deletes the partial file.
 */
public class GiftEffectDownloader implements Runnable {
    private static final String TAG = GiftEffectDownloader.class.getSimpleName();

    /**
     * Called on the downloading thread after a download that wrote at least one chunk; never
     * called on failure, interruption or an empty response.
     */
    public interface DownloadListener {
        void onFinished();
    }

    /**
     * Stays empty when the context has no files directory, which makes download() log and report
     * failure without touching the network.
     */
    private String dirPath = "";
    private Context context;
    private DownloadListener listener;
    /**
     * Written once per chunk in the copy loop; it is read only by the running-state log.
     */
    private long elapsedMillis = 0;
    private GiftData giftData = null;

    public GiftEffectDownloader(GiftData giftData, Context context) {
        this(giftData, context, null);
    }

    /**
     * The listener may be null. Without a usable context, dirPath stays empty and only the
     * first-download flag is reset to false.
     */
    public GiftEffectDownloader(GiftData giftData, Context context, DownloadListener listener) {
        this.context = context;
        this.giftData = giftData;
        this.listener = listener;

        if (context != null && context.getFilesDir() != null && context.getFilesDir().getAbsolutePath() != null) {
            dirPath = context.getFilesDir().getAbsolutePath() + "/gifteffect/";
            AppPreferences.getInstance().setGiftEffectDownloadRootPath(context, dirPath);
        } else {
            AppPreferences.getInstance().setGiftEffectFirstDownload(context, false);
        }
    }

    // state: 0 = start, 1 = running, 2 = complete, -1 = failed
    private void notifyDownloadState(int state) {
        // Only states 1 and 2 produce a log line; 0 and -1 do nothing here.
        switch (state) {
            case 2:
                Logger.log(TAG, "ACTION_DOWNLOAD_COMPLETE :: 다운로드 완료");
                break;

            case 1:
                Logger.log(TAG, "ACTION_DOWNLOAD_RUNNING :: " + elapsedMillis);
                break;
        }
    }
    /**
     * Extracts every entry of szFileInZip into szFolder, then recurses into each extracted ".zip"
     * entry. Returns false only for an IOException at this level; the results of nested calls are
     * not checked.
     */
    private boolean unzip(String szFileInZip, String szFolder) {
        List<String> zips = new ArrayList<>();
        ZipFile zipFile = null;
        int BUFF_SIZE = 2048;
        java.io.InputStream in = null;
        BufferedOutputStream bos = null;
        File destinationPath = null;
        String path = null;
        ZipEntry entry = null;
        boolean bResult = true;
        File f = new File(szFileInZip);
        File dir = new File(szFolder);
        try {
            //unzip
            if (!dir.exists()) dir.mkdir();
            zipFile = new ZipFile(f, ZipFile.OPEN_READ);
            Enumeration e = zipFile.entries();
            while (e.hasMoreElements()) {
                entry = (ZipEntry) e.nextElement();
                path = entry.getName();
                destinationPath = new File(dir, path);
                // Only the last name component is kept, so entries in subfolders land flat in dir;
                // "a/b/c.png" is written to dir/c.png.
                File destFile = new File(dir, destinationPath.getName());
                if (path.endsWith(".zip")) zips.add(destFile.getAbsolutePath());
                // Because destFile sits directly in dir, this only ensures dir itself exists.
                // Directory entries write nothing past this point.
                destFile.getParentFile().mkdirs();
                if (!entry.isDirectory()) {
                    in = new BufferedInputStream(zipFile.getInputStream(entry));
                    int count;
                    byte buffer[] = new byte[BUFF_SIZE];
                    FileOutputStream fos = new FileOutputStream(destFile);
                    bos = new BufferedOutputStream(fos, buffer.length);
                    while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                        bos.write(buffer, 0, count);
                    }
                    bos.flush();
                    bos.close();
                    in.close();
                }
            }
            zipFile.close();

            // nested archives are extracted as well
            for (String zipPathStr : zips) {
                // Strips the last ".zip", so ".../gifteffect/fx.zip" is extracted into
                // ".../gifteffect/fx".
                String zipDirStr = zipPathStr.substring(0, zipPathStr.lastIndexOf(".zip"));
                unzip(zipPathStr, zipDirStr);
            }
        } catch (IOException e) {
            bResult = false;
            Logger.log(TAG, "IOException : ", e);
        } finally {
            // Each close has its own try so one failure does not skip the others; this covers
            // streams left open when an exception hits mid-entry.
            try {
                if (bos != null) bos.close();
            } catch (IOException e) {
                Logger.log(TAG, "IOException : ", e);
            }
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                Logger.log(TAG, "IOException : ", e);
            }
            try {
                if (zipFile != null) zipFile.close();
            } catch (IOException e) {
                Logger.log(TAG, "IOException : ", e);
            }
        }
        return bResult;
    }

    private void download() {
        // Run on the calling thread. Every success step lives in the finally block, so ordering
        // between streaming, closing and extracting matters there.
        notifyDownloadState(0);

        // Both the URL and the target folder must be non-empty; otherwise the else branch logs and
        // reports state -1.
        if (!TextUtils.isEmpty(giftData.getDownloadUrl()) && (dirPath != null && !TextUtils.isEmpty(dirPath))) {
            File fileDir = new File(dirPath);

            if (!fileDir.isDirectory()) {
                fileDir.mkdirs();
            }

            // The ".nomedia" entry tells the Android media scanner to skip this folder.
            String nomediaUrl = dirPath + ".nomedia";
            File nomediaFile = new File(nomediaUrl);
            if (!nomediaFile.exists()) {
                nomediaFile.mkdirs();
            }

            // new File(dirPath) drops the trailing slash, so the separator is added back before
            // the file name.
            String downloadFile = fileDir + "/" + giftData.getDownloadFileName();
            File file = new File(downloadFile);

            // The file name comes from GiftData; resolving canonically rejects names such as
            // "../x" that would land outside fileDir.
            if (!isInsideDirectory(fileDir, file)) {
                Logger.log(TAG, "download file outside of directory :: " + giftData.getDownloadFileName());
                notifyDownloadState(-1);
                return;
            }

            // Any earlier copy is removed before the new one is written.
            if (file.exists()) {
                Logger.log(TAG, "다운로드 파일 이미 존재 제거!");

                AppUtils.deleteFile(file);
            }

            Logger.log(TAG, "file directory ::" + file.getAbsolutePath());

            byte[] buf = new byte[4096];

            InputStream is = null;
            FileOutputStream fos = null;
            boolean isDownloaded = false;

            try {
                Logger.log(TAG, "이미지 파일 다운로드 url : " + giftData.getDownloadUrl());
                URL url = new URL(giftData.getDownloadUrl());
                HttpURLConnection conn = null;
                int numTries = 0;
                // openConnection is tried up to three times until it yields a non-null connection.
                // If all fail, the method returns with no state change, no miss entry and no
                // listener call.
                while (numTries < 3 && conn == null) {
                    conn = (HttpURLConnection) url.openConnection();
                    numTries++;
                }
                if (conn == null)
                    return;
                // Both timeouts are 20 seconds and must be set before getInputStream, which opens
                // the connection.
                conn.setConnectTimeout(20 * 1000);
                conn.setReadTimeout(20*1000);
                is = new BufferedInputStream(conn.getInputStream());
                fos = new FileOutputStream(file);

                long startMillis = System.currentTimeMillis();
                isDownloaded = false;

                while (true) {
                    int line = is.read(buf);

                    if (line == -1) {
                        break;
                    }

                    // Checked once per chunk; Thread.interrupted also clears the flag. The partial
                    // file is deleted and isDownloaded stays false, so the finally block skips all
                    // success handling.
                    if (Thread.interrupted()) {
                        isDownloaded = false;
                        fos.close();
                        AppUtils.deleteFile(file);
                        break;
                    }

                    fos.write(buf, 0, line);
                    fos.flush();

                    elapsedMillis = System.currentTimeMillis() - startMillis;

                    // After the first second, every further chunk logs the running state.
                    if (elapsedMillis > 1000) {
                        notifyDownloadState(1);
                    }

                    // counts as downloaded only once some data has been written
                    isDownloaded = true;
                }
            } catch (FileNotFoundException e) {
                // Each failure path deletes the partial file and records a miss, so a later pass
                // can retry this gift.
                Logger.log(TAG, "FileNotFoundException :: ", e);
                isDownloaded = false;
                AppUtils.deleteFile(file);
                updateGiftState();
            } catch (IllegalStateException e) {
                Logger.log(TAG, "IllegalStateException :: ", e);
                isDownloaded = false;
                AppUtils.deleteFile(file);
                updateGiftState();
            } catch (IOException e) {
                Logger.log(TAG, "IOException :: ", e);
                isDownloaded = false;
                AppUtils.deleteFile(file);
                updateGiftState();
            } catch (Exception e) {
                Logger.log(TAG, "Exception :: ", e);
                isDownloaded = false;
                AppUtils.deleteFile(file);
                updateGiftState();
            } finally {
                // The output is closed before any extraction, so unzip reads a fully written file.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        Logger.log(TAG, "Exception :: ", e);
                    }
                }

                // Success handling needs the input stream to have opened. A response with no bytes
                // leaves isDownloaded false.
                if (is != null) {
                    try {
                        is.close();

                        if (isDownloaded) {
                            notifyDownloadState(2);

                            Logger.log(TAG, "다운로드 완료 :: " + downloadFile);

                            // 1: zip archive that is extracted into the effect folder
                            if (giftData.getDownloadFileType() == GiftData.DOWNLOAD_FILE_TYPE_ZIP) {
                                // The zip is extracted into the same folder it was downloaded to.
                                // When extraction fails, neither the first-download flag nor the
                                // version is stored.
                                if(unzip(downloadFile, dirPath)) {
                                    Logger.log(TAG, "압축해제 완료");
                                    AppPreferences.getInstance().setGiftEffectFirstDownload(context, true);
                                    // For zips the version is stored unconditionally, even when it
                                    // is lower than the saved one.
                                    switch (giftData.getType()) {
                                        case GiftData.TYPE_BALLOON:
                                            AppPreferences.getInstance().setGiftEffectBalloonVersion(context, giftData.getVersion());
                                            break;
                                        case GiftData.TYPE_STICKER:
                                            AppPreferences.getInstance().setGiftEffectStickerVersion(context, giftData.getVersion());
                                            break;
                                        case GiftData.TYPE_CHOCOLATE:
                                            AppPreferences.getInstance().setGiftEffectChocolateVersion(context, giftData.getVersion());
                                            break;
                                        case GiftData.TYPE_SUBSCRIBE:
                                            AppPreferences.getInstance().setGiftEffectSubscribeVersion(context, giftData.getVersion());
                                            break;
                                    }
                                }
                            }
                            else
                            if (giftData.getDownloadFileType() == GiftData.DOWNLOAD_FILE_TYPE_IMAGE) {
                                // The miss key is the version text followed by the gift number:
                                // version 3 and gift "17" give "317", matching the key built in
                                // updateGiftState.
                                int version = giftData.getVersion();
                                String versionStr = String.valueOf(version);
                                String idxStr = giftData.getGiftNo();

                                switch (giftData.getType()) {
                                    case GiftData.TYPE_BALLOON:
                                        // The image path only raises the stored version and never
                                        // lowers it.
                                        if (version > AppPreferences.getInstance().getGiftEffectBalloonVersion(context))
                                            AppPreferences.getInstance().setGiftEffectBalloonVersion(context, version);

                                        if (AppPreferences.getInstance().hasMissBalloon(context, versionStr + idxStr))
                                            AppPreferences.getInstance().removeMissBalloon(context, versionStr + idxStr);

                                        break;
                                    case GiftData.TYPE_STICKER:
                                        if (version > AppPreferences.getInstance().getGiftEffectStickerVersion(context))
                                            AppPreferences.getInstance().setGiftEffectStickerVersion(context, version);

                                        if (AppPreferences.getInstance().hasMissSticker(context, versionStr + idxStr))
                                            AppPreferences.getInstance().removeMissSticker(context, versionStr + idxStr);

                                        break;
                                    // Chocolate gifts have no miss list, which matches
                                    // updateGiftState, where they are not recorded.
                                    case GiftData.TYPE_CHOCOLATE:
                                        if (version > AppPreferences.getInstance().getGiftEffectChocolateVersion(context))
                                            AppPreferences.getInstance().setGiftEffectChocolateVersion(context, version);

                                        break;
                                    case GiftData.TYPE_SUBSCRIBE:
                                        if (version > AppPreferences.getInstance().getGiftEffectSubscribeVersion(context))
                                            AppPreferences.getInstance().setGiftEffectSubscribeVersion(context, version);

                                        if (AppPreferences.getInstance().hasMissSubscribe(context, versionStr + idxStr))
                                            AppPreferences.getInstance().removeMissSubscribe(context, versionStr + idxStr);

                                        break;
                                }
                            }

                            // Runs after any download that wrote data, including a zip whose
                            // extraction returned false.
                            if(listener != null) {
                                listener.onFinished();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from closing, extraction, preferences or the listener is
                        // logged and swallowed here.
                        Logger.log(TAG, "Exception :: ", e);
                    }
                }
            }
        } else {
            Logger.log(TAG, "다운로드 경로 없음");
            notifyDownloadState(-1);
        }
    }

    /**
     * Appending the separator stops "/x/gifteffect2/f" from matching "/x/gifteffect". The folder
     * itself does not count as inside. An IOException while resolving paths counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            Logger.log(TAG, "IOException : ", e);
            return false;
        }
    }

    // remembers the failed gift so that it can be downloaded again later
    private void updateGiftState() {
        // The key is int version plus String gift number; only balloon, sticker and subscribe
        // types are recorded.
        switch (giftData.getType()) {
            case GiftData.TYPE_BALLOON:
                AppPreferences.getInstance().addMissBalloon(context, giftData.getVersion()+giftData.getGiftNo());
                break;
            case GiftData.TYPE_STICKER:
                AppPreferences.getInstance().addMissSticker(context, giftData.getVersion()+giftData.getGiftNo());
                break;
            case GiftData.TYPE_SUBSCRIBE:
                AppPreferences.getInstance().addMissSubscribe(context, giftData.getVersion()+giftData.getGiftNo());
                break;
        }
    }

    @Override
    public void run() {
        download();
    }
}
