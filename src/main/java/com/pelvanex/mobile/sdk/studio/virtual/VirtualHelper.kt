/*
 * Bridges the studio SDK and an embedded Unity player. It reads VRM model files on the device, and
 * it turns studio commands into messages sent to Unity's MainController object. It also passes
 * Unity's load callbacks back to the app through a Handler. All outgoing calls go through
 * SendVirtualMessage. Callback events are posted only after setVirtualEventHandler has supplied a
 * Handler, and are silently dropped while it is null.
 */
package com.pelvanex.mobile.sdk.studio.virtual

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.util.Base64
import android.util.Log
import com.pelvanex.mobile.sdk.studio.data.StudioVirtualEvent
import com.pelvanex.mobile.sdk.studio.data.input.VirtualCommand
import com.pelvanex.mobile.sdk.studio.media.camera.AfCameraHelper
import com.pelvanex.mobile.sdk.studio.view.VirtualView
import com.pelvanex.mobile.sdk.studio.virtual.data.VrmInfo
import com.unity3d.player.UnityPlayer
import util.AppLog
import util.GsonParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * A singleton, so the handler and rotation state below are shared by every caller in the process.
 */
object VirtualHelper {
    private const val TAG = "VirtualHelper"
    private val customGson = GsonParser()
    /**
     * Set by setVirtualEventHandler. Every callback posts through it with what = -1 and the event
     * as obj.
     */
    private var eventHandler: Handler? = null
    /**
     * -1 means no orientation has been recorded yet. After that it holds the last orientation that
     * getIsRotation saw.
     */
    private var lastRotation = -1

    private const val GLB_MAGIC = 0x46546C67      // "glTF"
    private const val CHUNK_TYPE_JSON = 0x4E4F534A // "JSON"
    private const val CHUNK_TYPE_BIN = 0x004E4942   // "BIN"

    /**
     * Expects the stream to sit just past the JSON chunk's data, so the next 8 bytes are the BIN
     * chunk header. The offset is counted from the start of the BIN data. For example, offset 1024
     * and length 5000 skip the header and 1024 bytes, then read 5000 bytes.
     */
    private fun extractImageDataFromBin(stream: FileInputStream, offset: Int, length: Int): ByteArray? {
        try {
            val binChunkHeader = ByteArray(8)
            if (stream.read(binChunkHeader) != 8) return null

            val binHeaderBuffer = ByteBuffer.wrap(binChunkHeader).order(ByteOrder.LITTLE_ENDIAN)
            val binLength = binHeaderBuffer.int
            val binType = binHeaderBuffer.int

            // Any other chunk type ends the search with null rather than reading the wrong data.
            if (binType != CHUNK_TYPE_BIN) return null

            stream.skip(offset.toLong())
            // 이미지 데이터 읽기
            val imageData = ByteArray(length)
            // A short read returns null, so callers get either the full image or nothing.
            val bytesRead = stream.read(imageData)

            if (bytesRead != length) {
                return null
            }

            return imageData

        } catch (e: Exception) {
            Log.e(TAG, "Error extracting image data", e)
            return null
        }
    }

    /**
     * Walks a GLB container in order: header, JSON chunk, then BIN chunk. Because the stream is
     * only ever read forward, every read must happen in exactly this sequence. Each early return
     * exits getVrmInfo itself, and use still closes the stream.
     */
    fun getVrmInfo(vrmFile: File): VrmInfo? {
        return try {
            FileInputStream(vrmFile).use { stream ->
                val glbHeader = ByteArray(12)
                // The 12-byte header holds three little-endian ints. Only the first one is checked
                // here.
                if (stream.read(glbHeader) != 12) return null

                val headerBuffer = ByteBuffer.wrap(glbHeader).order(ByteOrder.LITTLE_ENDIAN)
                val magic = headerBuffer.int

                if (magic != GLB_MAGIC) return null

                // 2. JSON 청크 읽기
                val jsonChunkHeader = ByteArray(8)
                if (stream.read(jsonChunkHeader) != 8) return null

                val jsonHeaderBuffer = ByteBuffer.wrap(jsonChunkHeader).order(ByteOrder.LITTLE_ENDIAN)
                val jsonLength = jsonHeaderBuffer.int
                val jsonType = jsonHeaderBuffer.int

                if (jsonType != CHUNK_TYPE_JSON) return null

                // JSON 데이터 읽기
                val jsonData = ByteArray(jsonLength)
                // jsonLength comes from the chunk header, so the whole JSON text is read in one
                // buffer before parsing.
                if (stream.read(jsonData) != jsonLength) return null

                val jsonString = String(jsonData, Charsets.UTF_8)
                val jsonObject = JSONObject(jsonString)

                val extensions = jsonObject.optJSONObject("extensions")
                val vrmExtension = extensions?.optJSONObject("VRM")

                val meta = vrmExtension?.optJSONObject("meta")

                // 1. meta의 texture 값을 썸네일 이미지 인덱스로 사용
                val textureIndex = meta?.optInt("texture")
                // VrmInfo is built from the raw meta JSON before the thumbnail is looked up. A
                // missing meta leaves textureIndex null and returns below.
                val vrmInfoData = meta.toString()
                val vrmInfo = customGson.fromJson(vrmInfoData, VrmInfo::class.java)
                // optInt returns 0 when meta exists but has no texture key, so that case goes on
                // with image 0.
                if (textureIndex == null) {
                    AppLog.w(TAG, "No thumbnail index found in VRM metadata")
                    return null
                }

                // 2. images 배열에서 해당 인덱스의 정보 가져오기
                val imagesArray = jsonObject.optJSONArray("images")
                // Keeps the index inside the images array. Without a usable index the metadata is
                // returned with no thumbnail.
                if (imagesArray == null || textureIndex < 0 || textureIndex >= imagesArray.length()) {
                    AppLog.w(TAG, "Invalid thumbnail image index")
                    return vrmInfo
                }

                val imageInfo = imagesArray.getJSONObject(textureIndex)
                // -1 marks an image stored by URI instead of in a bufferView, which can't be read
                // from the BIN chunk.
                val imageBufferViewIndex = imageInfo.optInt("bufferView", -1)

                if (imageBufferViewIndex == -1) {
                    AppLog.w(TAG, "No bufferView found for thumbnail")
                    return vrmInfo
                }

                // 3. bufferViews에서 해당 bufferView 정보 가져오기
                val bufferViewsArray = jsonObject.getJSONArray("bufferViews")
                val targetBufferView = bufferViewsArray.getJSONObject(imageBufferViewIndex)

                // When byteOffset is absent, the image starts at the beginning of the BIN data.
                val byteOffset = targetBufferView.optInt("byteOffset", 0)
                val byteLength = targetBufferView.optInt("byteLength")

                // Reaching this point means the JSON chunk has been fully consumed, which is what
                // extractImageDataFromBin needs.
                val imageData = extractImageDataFromBin(stream, byteOffset, byteLength)
                // A failed extraction or decode still returns the metadata, just without setting
                // thumbnailImage.
                vrmInfo?.apply{
                    imageData?.let { data ->
                        thumbnailImage = BitmapFactory.decodeByteArray(data, 0, data.size)
                    }
                }
                vrmInfo
            }
        } catch (e: Exception) {
            // Parsing errors, missing bufferViews and stream errors all end up here as a null
            // result.
            AppLog.e(TAG, "Error loading VRM thumbnail", e)
            null
        }
    }

    /**
     * Empty on purpose, so nothing is posted.
     */
    fun onUnityLoaded() {}

    /**
     * Posts VirtualStart. It does nothing while no handler is set.
     */
    fun onUnityStart() {
        eventHandler?.obtainMessage(
            -1,
            StudioVirtualEvent.VirtualStart
        )?.sendToTarget()
    }

    /**
     * Always posts VrmLoaded. VirtualLoaded is also posted, but only the first time while the
     * view's isFirstLoad flag is true.
     */
    fun onVRMLoaded(
        index: Int,
        msg: String,
    ) {
        eventHandler?.obtainMessage(
            -1,
            StudioVirtualEvent.VrmLoaded(index, msg),
        )?.sendToTarget()

        if (VirtualView.getInstance()?.isFirstLoad == true) {
            eventHandler?.obtainMessage(
                -1,
                StudioVirtualEvent.VirtualLoaded,
            )?.sendToTarget()
            // Clearing the flag here keeps later model loads from posting VirtualLoaded again.
            VirtualView.getInstance()?.isFirstLoad = false
        }
    }

    /**
     * Chooses the limit box from the orientation. A square image counts as portrait. The output
     * fits inside the limits and keeps the source's proportions. For example, 4000x3000 becomes
     * 1920x1440. 3000x3000 becomes 1440x1440.
     */
    private fun scaleDownBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // 해상도 정의
        val (maxWidth, maxHeight) = when {
            // 가로가 세로보다 긴 경우 (QHD 가로: 2560x1440)
            width > height -> Pair(2560, 1440)
            // 세로가 가로보다 긴 경우 (QHD 세로: 1440x2560)
            else -> Pair(1440, 2560)
        }

        // 원본이 목표 해상도보다 작거나 같으면 리사이징하지 않음
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap
        }

        // 비율을 유지하면서 스케일 계산
        val (scaledWidth, scaledHeight) = if (width > height) {
            // 가로가 긴 경우 - 원본 비율 유지
            val targetRatio = width.toFloat() / height.toFloat()
            // A source wider than the 16:9 limit box takes the width-based branch, a narrower one
            // the height-based branch.
            val currentRatio = maxWidth.toFloat() / maxHeight.toFloat()

            if (currentRatio > targetRatio) {
                // 세로 기준으로 계산
                val newHeight = maxHeight
                val newWidth = (newHeight * targetRatio).toInt()
                Pair(newWidth, newHeight)
            } else {
                // 가로 기준으로 계산
                val newWidth = maxWidth
                val newHeight = (newWidth / targetRatio).toInt()
                Pair(newWidth, newHeight)
            }
        } else {
            // 세로가 긴 경우 - 원본 비율 유지
            val targetRatio = width.toFloat() / height.toFloat()
            // A source narrower than the 9:16 limit box takes the height-based branch, a wider
            // one, such as a square, the width-based branch.
            val currentRatio = maxWidth.toFloat() / maxHeight.toFloat()

            if (currentRatio > targetRatio) {
                // 세로 기준으로 계산
                val newHeight = maxHeight
                val newWidth = (newHeight * targetRatio).toInt()
                Pair(newWidth, newHeight)
            } else {
                // 가로 기준으로 계산
                val newWidth = maxWidth
                val newHeight = (newWidth / targetRatio).toInt()
                Pair(newWidth, newHeight)
            }
        }

        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
    }

    fun setVirtualBackGroundImage(command: VirtualCommand.VirtualBackGroundImage) {
        // Runs on Main, moves scaling to Default and encoding to IO, then comes back to Main to
        // send the message. If bitmap is null, nothing is sent at all, even when enable is false.
        CoroutineScope(Dispatchers.Main).launch {
            val backgroundInfo = JSONObject()
            backgroundInfo.put("enable", command.enable)


            command.bitmap?.let { originalBitmap ->
                try {
                    val scaledBitmap = withContext(Dispatchers.Default) {
                        scaleDownBitmap(originalBitmap)
                    }

                    // JPEG at quality 100, Base64-encoded with DEFAULT flags, which insert line
                    // breaks into the text.
                    val bitmapBase64 = withContext(Dispatchers.IO) {
                        ByteArrayOutputStream().use { stream ->
                            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                            val bitmapData = stream.toByteArray()
                            val base64 = Base64.encodeToString(bitmapData, Base64.DEFAULT)
                            stream.flush()
                            // 메모리 해제
                            originalBitmap.recycle()
                            // Both bitmaps are recycled once encoded, so the caller's bitmap can't
                            // be drawn afterwards. When no scaling happened, both names refer to
                            // the same bitmap.
                            scaledBitmap.recycle()
                            base64
                        }
                    }
                    // The message JSON carries the keys enable, bitmap and isPortrait.
                    backgroundInfo.put("bitmap", bitmapBase64)
                    backgroundInfo.put("isPortrait", command.isPortrait)

                    SendVirtualMessage(
                        "MainController",
                        "SetBackground",
                        backgroundInfo.toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun addVirtualAssetsImage(command: VirtualCommand.VirtualAddImage) {
        CoroutineScope(Dispatchers.Main).launch {
            // The image is sent at full size as PNG, unlike the background, and the original
            // bitmap is recycled after encoding.
            command.bitmap?.let { originalBitmap ->
                try {
                    // Despite its name, this value is the whole JSONObject with isFront and
                    // bitmap, and toString turns it into the message text.
                    val bitmapBase64 = withContext(Dispatchers.IO) {
                        val stream = ByteArrayOutputStream()
                        originalBitmap.compress(Bitmap.CompressFormat.PNG,100, stream)
                        val bitmapData = stream.toByteArray()
                        val scaledBitmapBase64 = Base64.encodeToString(bitmapData, Base64.DEFAULT)
                        val assetsInfo = JSONObject().apply {
                            put("isFront", command.isFront)
                            put("bitmap", scaledBitmapBase64)
                        }
                        stream.close()
                        originalBitmap.recycle()
                        assetsInfo
                    }

                    SendVirtualMessage(
                        "MainController",
                        "AddImage",
                        bitmapBase64.toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Passing null stops all callback events from being posted.
     */
    fun setVirtualEventHandler(handler: Handler?) {
        eventHandler = handler
    }

    /**
     * The file path is passed to Unity as-is, as the message text.
     */
    fun setVirtualVrmLoad(command: VirtualCommand.VirtualVrmLoad) {
        SendVirtualMessage(
            "MainController",
            "LoadVrm",
            command.filePath
        )
    }

    /**
     * The empty message is there only because the message call always takes a string argument.
     */
    fun setVirtualResetVrmPosition() {
        SendVirtualMessage(
            "MainController",
            "ResetVrmPosition",
            ""
        )
    }

    fun setVirtualResetCameraPosition() {
        SendVirtualMessage(
            "MainController",
            "ResetCameraPosition",
            ""
        )
    }

    /**
     * Sends enable and isCancle as JSON to switch view control mode.
     */
    fun setVirtualViewControl(command: VirtualCommand.VirtualViewControl) {
        val viewControlInfo = JSONObject()
        viewControlInfo.put("enable", command.enable)
        viewControlInfo.put("isCancle", command.isCancle)

        SendVirtualMessage(
            "MainController",
            "ViewControlMode",
            viewControlInfo.toString()
        )
    }

    /**
     * The first call records the orientation and returns false. Later calls return true once for
     * each change, then false until the orientation changes again. For example, 0 then 90 then 90
     * gives false, true, false.
     */
    fun getIsRotation(context: Context): Boolean {
        if (lastRotation == -1) {
            lastRotation = AfCameraHelper.getCameraOrientation(context)
        } else {
            // Orientation is read a second time when storing it, so a change that lands between
            // the two reads is stored but not compared.
            if (lastRotation != AfCameraHelper.getCameraOrientation(context)) {
                lastRotation = AfCameraHelper.getCameraOrientation(context)
                return true
            }
        }
        return false
    }

    /**
     * Every outgoing command in this object funnels through this call to UnitySendMessage, which
     * uses a GameObject name, a method name and a string payload.
     */
    fun SendVirtualMessage(
        objectName: String,
        methodName: String,
        message: String,
    ) {
        UnityPlayer.UnitySendMessage(objectName, methodName, message)
    }
}
