/*
 * Bridges an app and a ChatStreamer in both directions. App commands go through processCommand
 * onto the AppToSDK handler thread and become streamer calls. Raw events come back through
 * onChatData as a numeric type plus text; Gson turns the text into a per-type info object, and the
 * SDKToApp thread posts it to the app's Handler as a Message with what = type and obj = the
 * object. isConnected guards connect and stop, so a second Start tears down the old session first.
 * User-list replies are held for up to one second so that extra per-user data can be merged in
 * before the app sees them. init must run before any command because it creates the streamer;
 * release stops the session and shuts down both threads, and a later init rebuilds them.
 */
package com.pelvanex.mobile.sdk.chat

import android.os.Handler
import android.os.HandlerThread
import com.pelvanex.mobile.sdk.chat.datas.BuilderData
import com.pelvanex.mobile.sdk.chat.datas.ChatFlag
import com.pelvanex.mobile.sdk.chat.info.ChatADConEffectInfo
import com.pelvanex.mobile.sdk.chat.info.ChatADConStationInfo
import com.pelvanex.mobile.sdk.chat.info.ChatAdminNoticeInfo
import com.pelvanex.mobile.sdk.chat.info.ChatBJNoticeInfo
import com.pelvanex.mobile.sdk.chat.info.ChatBJStateInfo
import com.pelvanex.mobile.sdk.chat.info.ChatBanWordInfo
import com.pelvanex.mobile.sdk.chat.info.ChatBattleMissionGiftInfo
import com.pelvanex.mobile.sdk.chat.info.ChatBattleMissionNoticeInfo
import com.pelvanex.mobile.sdk.chat.info.ChatBattleMissionSettleInfo
import com.pelvanex.mobile.sdk.chat.info.ChatBlockInfo
import com.pelvanex.mobile.sdk.chat.info.ChatBroadPauseInfo
import com.pelvanex.mobile.sdk.chat.info.ChatDetectLanguageInfo
import com.pelvanex.mobile.sdk.chat.info.ChatDirectMsgInfo
import com.pelvanex.mobile.sdk.chat.info.ChatDumbInfo
import com.pelvanex.mobile.sdk.chat.info.ChatEmoticonInfo
import com.pelvanex.mobile.sdk.chat.info.ChatErrorInfo
import com.pelvanex.mobile.sdk.chat.info.ChatFanLetterInfo
import com.pelvanex.mobile.sdk.chat.info.ChatFollowCeremonyInfo
import com.pelvanex.mobile.sdk.chat.info.ChatFollowItemEffectInfo
import com.pelvanex.mobile.sdk.chat.info.ChatFollowItemInfo
import com.pelvanex.mobile.sdk.chat.info.ChatGemItemSendInfo
import com.pelvanex.mobile.sdk.chat.info.ChatGiftSubInfo
import com.pelvanex.mobile.sdk.chat.info.ChatGoodsInfo
import com.pelvanex.mobile.sdk.chat.info.ChatIceModeInfo
import com.pelvanex.mobile.sdk.chat.info.ChatItemDropInfo
import com.pelvanex.mobile.sdk.chat.info.ChatItemSellEffectInfo
import com.pelvanex.mobile.sdk.chat.info.ChatJoinChannelInfo
import com.pelvanex.mobile.sdk.chat.info.ChatKickAndCancelInfo
import com.pelvanex.mobile.sdk.chat.info.ChatKickListInfo
import com.pelvanex.mobile.sdk.chat.info.ChatKickMsgStateInfo
import com.pelvanex.mobile.sdk.chat.info.ChatLoginInfo
import com.pelvanex.mobile.sdk.chat.info.ChatMidRollInfo
import com.pelvanex.mobile.sdk.chat.info.ChatMissionGiftInfo
import com.pelvanex.mobile.sdk.chat.info.ChatMissionNoticeInfo
import com.pelvanex.mobile.sdk.chat.info.ChatMissionSettleInfo
import com.pelvanex.mobile.sdk.chat.info.ChatMissionSettleUserInfo
import com.pelvanex.mobile.sdk.chat.info.ChatMissionSettleUserItem
import com.pelvanex.mobile.sdk.chat.info.ChatMsgInfo
import com.pelvanex.mobile.sdk.chat.info.ChatNoticeInfo
import com.pelvanex.mobile.sdk.chat.info.ChatOGQEmoticonGiftInfo
import com.pelvanex.mobile.sdk.chat.info.ChatPollInfo
import com.pelvanex.mobile.sdk.chat.info.ChatPromotionInfo
import com.pelvanex.mobile.sdk.chat.info.ChatQuickViewInfo
import com.pelvanex.mobile.sdk.chat.info.ChatQuitInfo
import com.pelvanex.mobile.sdk.chat.info.ChatSavvyNoticeInfo
import com.pelvanex.mobile.sdk.chat.info.ChatSetNicknameInfo
import com.pelvanex.mobile.sdk.chat.info.ChatSetreMaintimeInfo
import com.pelvanex.mobile.sdk.chat.info.ChatSlowModeInfo
import com.pelvanex.mobile.sdk.chat.info.ChatStarBalloonInfo
import com.pelvanex.mobile.sdk.chat.info.ChatSubBJInfo
import com.pelvanex.mobile.sdk.chat.info.ChatSubtitleInfo
import com.pelvanex.mobile.sdk.chat.info.ChatTranslationInfo
import com.pelvanex.mobile.sdk.chat.info.ChatTranslationStateInfo
import com.pelvanex.mobile.sdk.chat.info.ChatUseItemInfo
import com.pelvanex.mobile.sdk.chat.info.ChatUserFlagInfo
import com.pelvanex.mobile.sdk.chat.info.ChatUserListInfo
import com.pelvanex.mobile.sdk.chat.info.ChatVODADConInfo
import com.pelvanex.mobile.sdk.chat.info.ChatVODBalloonInfo
import com.pelvanex.mobile.sdk.chat.info.ChatVideoBalloonInfo
import com.pelvanex.mobile.sdk.chat.input.ChatCommand
import com.pelvanex.mobile.sdk.streamer.ChatStreamer
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import util.AppLog
import util.ByteArrayTypeAdapter
import util.CallbackHandler
import util.IntTypeAdapter
import util.StringTypeAdapter
import org.json.JSONObject

/**
 * Implements ChatClient toward the app and ChattingCallback toward the streamer, so a single
 * instance both sends requests and receives their replies for one id.
 */
class ChatClientImpl(val id: String) : ChatClient, ChatStreamer.ChattingCallback {
    /**
     * The id suffix keeps log lines from several clients apart.
     */
    private val TAG = "SDK_CHAT_$id"

    /**
     * Replaced by init; connectChatServer reads userId, cookie, fanTicket and flag from it on
     * every Start.
     */
    private var builderData: BuilderData = BuilderData()
    /**
     * Assigned only inside the block that init hands to appToSDKHandler, so any path that reaches
     * streamer before then throws UninitializedPropertyAccessException.
     */
    lateinit var streamer: ChatStreamer
    /**
     * Set in connectChatServer and cleared in stop; it decides whether a Start must first
     * disconnect and whether stop has anything to do.
     */
    private var isConnected = false

    /**
     * Taken from the userId of the login event, type 1.
     */
    private var myChatId: String? = null

    /**
     * Holds the user list that types 5 and 6 are collecting, while userListTimeoutType is
     * non-zero; types 58 and 59 merge add_info into it.
     */
    private var userListInfo: ChatUserListInfo? = null
    /**
     * Zero means no collection is open; otherwise it is the event type (5 or 6) under which the
     * held list will be sent.
     */
    private var userListTimeoutType = 0

    /**
     * Every incoming payload is parsed with this instance, so the registered ByteArray (including
     * subtypes), String and primitive int adapters apply to all info classes.
     */
    private val customGson = GsonBuilder()
        .registerTypeHierarchyAdapter(ByteArray::class.java, ByteArrayTypeAdapter())
        .registerTypeAdapter(String::class.java, StringTypeAdapter())
        .registerTypeAdapter(Int::class.javaPrimitiveType, IntTypeAdapter())
        .create()

    /**
     * The app's target. The no-argument Handler binds to the Looper of the thread that builds this
     * object until setCallback replaces it.
     */
    private var callback: Handler = Handler()
    /**
     * Runs the one-second flush timer for user lists on the Looper of the constructing thread;
     * removeCallbacksAndMessages(null) on it cancels every pending flush.
     */
    private val userListHandler: Handler = Handler()

    /**
     * Each client gets its own started thread for app-to-SDK work. It is nullable because release
     * drops it and init recreates it.
     */
    private var appToSDKHandler: CallbackHandler? =
        CallbackHandler(HandlerThread("AppToSDK_Chat_$id").apply { start() }.looper)
    /**
     * A separate thread delivers events to the app, so slow app handling never blocks the thread
     * that receives from the streamer.
     */
    private var sdkToAppHandler: CallbackHandler? =
        CallbackHandler(HandlerThread("SDKToApp_Chat_$id").apply { start() }.looper)

    /**
     * Set by release and cleared by init, so a teardown still queued when init runs keeps the
     * threads and the app's Handler.
     */
    @Volatile
    private var releasePending = false

    /**
     * Can be called again after release: the two null checks rebuild the threads that release
     * discarded before a new streamer is created.
     */
    fun init(builderData: BuilderData) {
        AppLog.log(TAG, "in")
        this.builderData = builderData
        releasePending = false

        if (appToSDKHandler == null) {
            appToSDKHandler =
                CallbackHandler(HandlerThread("AppToSDK_Chat_$id").apply { start() }.looper)
        }
        if (sdkToAppHandler == null) {
            sdkToAppHandler =
                CallbackHandler(HandlerThread("SDKToApp_Chat_$id").apply { start() }.looper)
        }

        // The streamer is built and given this object as its callback on the AppToSDK thread, so
        // that thread is where its calls originate.
        appToSDKHandler?.enqueue {
            streamer = ChatStreamer(id)
            streamer.setCallback(this)
        }
    }

    /**
     * sendMessageToApp reads this field when its posted block runs, not when it is queued, so
     * events already posted but not yet run also go to the new handler.
     */
    override fun setCallback(callback: Handler) {
        AppLog.log(TAG, "in")
        this.callback = callback
    }

    override fun setReceivePacket(enable: Boolean) {
        AppLog.log(TAG, "enable:$enable")
        appToSDKHandler?.enqueue {
            streamer.setReceivePacket(enable)
        }
    }

    /**
     * Every command is handled on the AppToSDK thread, in the order the handler runs them. Most
     * branches enqueue one more block that makes the actual streamer call.
     */
    override fun processCommand(command: ChatCommand) {
        appToSDKHandler?.enqueue {
            AppLog.log(TAG, "command:$command")

            when (command) {
                is ChatCommand.Start -> connectChatServer(command)
                is ChatCommand.Stop -> stop()
                is ChatCommand.Message -> sendChatMessage(command)
                is ChatCommand.UserList -> sendUserList()
                is ChatCommand.KickUserList -> sendKickUserList(command)
                is ChatCommand.SetSlowMode -> sendChatSlowMode(command)
                is ChatCommand.SetManager -> sendSetSubBJUser(command)
                is ChatCommand.Dumb -> sendDumbUser(command)
                is ChatCommand.ManagerMessage -> sendChatManagerMessage(command)
                is ChatCommand.DirectMessage -> sendDirectMessage(command)
                is ChatCommand.KickAndCancel -> sendKickAndCancel(command)
                is ChatCommand.SetNickName -> sendSetNickname(command)
                is ChatCommand.SetUserFlag -> sendSetUserFlag(command)
                is ChatCommand.JoinComplete -> sendJoinComplete()
                is ChatCommand.Block -> sendChatBlockMode(command)
                is ChatCommand.Translation -> sendTranslation(command)
                is ChatCommand.DetectLanguage -> sendDetectLanguage(command)
                is ChatCommand.Spam -> sendClientDobaeInfo(command)
                is ChatCommand.IceMode -> sendIceMode(command)
                is ChatCommand.SetBlackList -> sendSetBlackList(command)
            }
        }
    }

    /**
     * Teardown runs as a queued task, so commands queued ahead of it still run first. After it,
     * sendMessageToApp does nothing because sdkToAppHandler is null, and processCommand does
     * nothing until init restores appToSDKHandler, unless init was called in the meantime.
     */
    override fun release() {
        releasePending = true
        appToSDKHandler?.enqueue {
            stop()

            if (releasePending) {
                appToSDKHandler?.shutdown()
                sdkToAppHandler?.shutdown()

                // Drops the app's Handler so this object no longer posts to it.
                callback = Handler()
                appToSDKHandler = null
                sdkToAppHandler = null
            }
        }
    }

    /**
     * Connects with the builder's credentials, or as a guest with empty cookie, fanTicket and
     * userId. The streamer is always uninit'd and re-init'd around a reconnect.
     */
    private fun connectChatServer(command: ChatCommand.Start) {
        AppLog.log(TAG, "in")
        var userId = ""
        var cookie = ""
        var fanTicket = ""
        var flag: Int

        // Repeats stop's streamer teardown inline, without stop's clearing of the SDK-to-app
        // thread's queue; commands queued behind this Start still run, as they do after stop.
        if (isConnected) {
            AppLog.log(TAG, "already connected")
            callback.removeCallbacksAndMessages(null)
            isConnected = false
            streamer.disconnectChat()
            streamer.uninit()
        }

        // flag 16: guest connection without credentials
        if (ChatFlag.check(builderData.flag, 16) || command.isGuest) {
            cookie = ""
            fanTicket = ""
            userId = ""

            // In the guest case the flag is built from 16 alone, so any other bits in
            // builderData.flag are not sent.
            val flags = ChatFlag.toArray(16)
            flag = ChatFlag.toInteger(flags)
        } else {
            userId = builderData.userId
            cookie = builderData.cookie
            fanTicket = builderData.fanTicket
            flag = builderData.flag
        }

        // The flag is set before init and connect, so a later stop tears down even if the
        // connection never comes up.
        isConnected = true
        streamer.init()
        streamer.connectChatServer(command.isStudio, command.ip, command.port, command.roomNo, cookie, fanTicket, userId, flag, command.cinCoutLog)
        AppLog.log(TAG, "out")
    }

    /**
     * Safe to call repeatedly: only the first call after a connect does anything.
     */
    fun stop() {
        AppLog.log(TAG, "in")
        if (!isConnected) {
            AppLog.log(TAG, "not connected")
            return
        }

        isConnected = false
        streamer.disconnectChat()
        streamer.uninit()

        // Clears pending work on the callback and SDK-to-app handlers, so undelivered events are
        // dropped, not sent after the disconnect. Stop runs on the AppToSDK thread, whose queue
        // holds what the app asked for after the stop (a new Start, or release's teardown), so
        // that queue is left to run.
        callback.removeCallbacksAndMessages(null)
        sdkToAppHandler?.removeCallbacksAndMessages(null)

        AppLog.log(TAG, "out")
    }

    /**
     * Called by the streamer with an event type and its text. Each known type is parsed into its
     * info class; unknown types are sent with a null object, and types 5 and 6 are not sent from
     * here at all.
     */
    override fun onChatData(type: Int, data: String?) {
        // Starts as the untrimmed original text. A branch that does not reassign it, which only
        // 1002 does, passes the raw string to the app.
        var object_: Any? = data
        // The pattern becomes \r\n|\r|\n|\n\r, which strips every CR and LF, not only trailing
        // ones; for example "{\n\"a\":1\n}" becomes "{\"a\":1}" before parsing.
        var data = data?.trim()?.replace("\\r\\n|\\r|\\n|\\n\\r".toRegex(), "")
        // Can be changed below: type 54 maps to 10000–10005 by mission kind, and 58/59 take the
        // pending user-list type.
        var send_type = type
        var send = true

        when (send_type) {
            1000 -> {
                object_ = customGson.fromJson(data, ChatErrorInfo::class.java)
            }
            1002 -> {
                // the received text is passed on unchanged
            }
            2 -> {
                object_ = customGson.fromJson(data, ChatJoinChannelInfo::class.java)
            }
            1 -> {
                // Records the user id from the login reply; nothing else in the code shown reads
                // myChatId.
                object_ = customGson.fromJson(data, ChatLoginInfo::class.java).apply {
                    myChatId = userId
                }
            }
            3,
            4 -> {
                object_ = customGson.fromJson(data, ChatMsgInfo::class.java)
            }
            5,
            6 -> {
                // The user list is held, not sent; the flush timer, type 7 or type 58/59 sends it
                // later.
                parseUserList(data, send_type)
                send = false
            }
            7 -> {
                // Type 7 ends an open collection at once: the held list is sent under its original
                // type and the one-second timer is cancelled, so it is not sent twice.
                if (userListTimeoutType != 0) {
                    sendMessageToApp(userListTimeoutType, userListInfo)
                    userListHandler.removeCallbacksAndMessages(null)
                    userListTimeoutType = 0
                }
                // Type 7 itself is still sent to the app, with a null object.
                object_ = null
            }
            8 ->{
                object_ = customGson.fromJson(data, ChatBJStateInfo::class.java)
            }

            9 -> {
                object_ = customGson.fromJson(data, ChatDumbInfo::class.java)
            }

            10 -> {
                object_ = customGson.fromJson(data, ChatDirectMsgInfo::class.java)
            }

            11 -> {
                object_ = customGson.fromJson(data, ChatNoticeInfo::class.java)
            }

            12 ->{
                object_ = customGson.fromJson(data, ChatKickAndCancelInfo::class.java)
            }

            13 ->{
                object_ = customGson.fromJson(data, ChatKickListInfo::class.java)
            }

            14 ->{
                object_ = customGson.fromJson(data, ChatUserFlagInfo::class.java)
            }

            15 -> {
                object_ = customGson.fromJson(data, ChatTranslationInfo::class.java)
            }

            16 -> {
                object_ = customGson.fromJson(data, ChatDetectLanguageInfo::class.java)
            }

            17 -> {
                object_ = customGson.fromJson(data, ChatBlockInfo::class.java)
            }

            18 -> {
                object_ = customGson.fromJson(data, ChatSetNicknameInfo::class.java)
            }

            19 -> {
                object_ = customGson.fromJson(data, ChatSubBJInfo::class.java)
            }

            20 -> {
                object_ = customGson.fromJson(data, ChatIceModeInfo::class.java)
            }

            21 -> {
                object_ = customGson.fromJson(data, ChatQuitInfo::class.java)
            }

            22 -> {
                object_ = customGson.fromJson(data, ChatADConStationInfo::class.java)
            }

            23 -> {
                object_ = customGson.fromJson(data, ChatItemDropInfo::class.java)
            }

            24 -> {
                object_ = customGson.fromJson(data, ChatEmoticonInfo::class.java)
            }

            25 -> {
                object_ = customGson.fromJson(data, ChatGiftSubInfo::class.java)
            }

            27, 28 -> {
                object_ = customGson.fromJson(data, ChatStarBalloonInfo::class.java)
            }

            29, 30 -> {
                object_ = customGson.fromJson(data, ChatFanLetterInfo::class.java)
            }

            31 -> {
                object_ = customGson.fromJson(data, ChatUseItemInfo::class.java)
            }

            32 -> {
                object_ = customGson.fromJson(data, ChatQuickViewInfo::class.java)
            }

            33 -> {
                object_ = customGson.fromJson(data, ChatPollInfo::class.java)
            }

            34 -> {
                object_ = customGson.fromJson(data, ChatBanWordInfo::class.java)
            }

            35 -> {
                object_ = customGson.fromJson(data, ChatAdminNoticeInfo::class.java)
            }

            36, 37 -> {
                object_ = customGson.fromJson(data, ChatGoodsInfo::class.java)
            }

            38 -> {
                object_ = customGson.fromJson(data, ChatPromotionInfo::class.java)
            }

            39 -> {
                object_ = customGson.fromJson(data, ChatSetreMaintimeInfo::class.java)
            }

            40 -> {
                object_ = customGson.fromJson(data, ChatBroadPauseInfo::class.java)
            }

            41 -> {
                object_ = customGson.fromJson(data, ChatVODBalloonInfo::class.java)
            }

            42 -> {
                object_ = customGson.fromJson(data, ChatADConEffectInfo::class.java)
            }

            43 -> {
                object_ = customGson.fromJson(data, ChatKickMsgStateInfo::class.java)
            }

            44 -> {
                object_ = customGson.fromJson(data, ChatFollowItemInfo::class.java)
            }

            45 -> {
                object_ = customGson.fromJson(data, ChatItemSellEffectInfo::class.java)
            }

            46 -> {
                object_ = customGson.fromJson(data, ChatFollowItemEffectInfo::class.java)
            }

            47 -> {
                object_ = customGson.fromJson(data, ChatVODADConInfo::class.java)
            }

            48 -> {
                object_ = customGson.fromJson(data, ChatBJNoticeInfo::class.java)
            }

            49 -> {
                object_ = customGson.fromJson(data, ChatTranslationStateInfo::class.java)
            }

            50 -> {
                object_ = customGson.fromJson(data, ChatVideoBalloonInfo::class.java)
            }

            51 -> {
                object_ = customGson.fromJson(data, ChatOGQEmoticonGiftInfo::class.java)
            }

            52 -> {
                object_ = customGson.fromJson(data, ChatMidRollInfo::class.java)
            }

            53 -> {
                object_ = customGson.fromJson(data, ChatGemItemSendInfo::class.java)
            }

            54 -> {
                // The payload is read once as plain JSON only to pick the mission kind; the chosen
                // kind is then parsed again with Gson into its own class.
                val missionJson = JSONObject(data ?: "")
                val missionType = missionJson.optString("type")
                when (missionType){
                    "GIFT" -> {
                        object_ = customGson.fromJson(data, ChatBattleMissionGiftInfo::class.java)
                        send_type = 10000
                    }

                    "SETTLE" -> {
                        object_ = customGson.fromJson(data, ChatBattleMissionSettleInfo::class.java)
                        send_type = 10001
                    }

                    "CHALLENGE_GIFT" -> {
                        object_ = customGson.fromJson(data, ChatMissionGiftInfo::class.java)
                        send_type = 10003
                    }

                    "CHALLENGE_SETTLE" -> {
                        object_ = customGson.fromJson(data, ChatMissionSettleInfo::class.java)
                        send_type = 10004
                    }

                    "CHALLENGE_NOTICE" -> {
                        val title = missionJson.optString("title","")
                        // A missing mission_status defaults to FAIL, and only the exact string
                        // SUCCESS sets the flag; "success" in lower case counts as false.
                        val status = missionJson.optString("mission_status","FAIL")
                        object_ = ChatMissionNoticeInfo(title, status == "SUCCESS")
                        send_type = 10005
                    }

                    "NOTICE" -> {
                        object_ = customGson.fromJson(data, ChatBattleMissionNoticeInfo::class.java)
                        send_type = 10002
                    }

                    else -> {
                        // An unknown mission kind is still sent, as type 54 with a null object.
                        object_ = null
                    }
                }
            }
            55 -> {
                object_ = customGson.fromJson(data, ChatSubtitleInfo::class.java)
            }
            56 -> {
                object_ = customGson.fromJson(data, ChatSlowModeInfo::class.java)
            }
            57->{
                // This type is parsed by hand because each list entry is a positional array, not
                // an object.
                val root = customGson.fromJson(data, JsonObject::class.java)
                object_ = missionSettleUserParse(root)
            }

            58,
            59 ->{
                // A null payload leaves send_type at 58 or 59 and sends null.
                object_ = data?.run {
                    // Read before addUserListExtend resets it, so the merged list goes out under 5
                    // or 6. If no collection is open, nothing is sent.
                    send_type = userListTimeoutType
                    send = send_type != 0
                    addUserListExtend(this)
                }
            }

            60 ->{
                object_ = customGson.fromJson(data, ChatFollowCeremonyInfo::class.java)
            }

            61 ->{
                object_ = customGson.fromJson(data, ChatSavvyNoticeInfo::class.java)
            }

            else -> object_ = null
        }

        // Types 5 and 6 clear this flag, as do 58 and 59 when no collection is open.
        if (send) {
            sendMessageToApp(send_type, object_)
        }
    }

    /**
     * Turns a settle payload into an info object whose list entries are arrays in the order user
     * id, nickname, balloon count, isBJ flag, isFirstSetter flag.
     */
    private fun missionSettleUserParse(data:JsonObject):ChatMissionSettleUserInfo{
        // chno, fanOrder and list are read outside the try, so a missing key makes this method
        // throw and the whole event is lost.
        val chNo = data["chno"].asInt
        val fanOrder = data["fanOrder"].asInt
        val jarray = data.getAsJsonArray("list")

        val resultList = arrayListOf<ChatMissionSettleUserItem>()

        // An exception stops the loop but keeps the entries already added, so the app may get a
        // partial list.
        try {
            for(e in jarray){
                val settleUser = e.asJsonArray
                val userId = settleUser[0].asString
                val userNick = settleUser[1].asString
                val balloonCount = settleUser[2].asInt
                // For example ["u1","nick",30,1,0] yields balloonCount 30, isBJ true and
                // isFirstSetter false; any value other than 1 means false.
                val isBJ = (settleUser[3].asInt == 1)
                val isFirstSetter = (settleUser[4].asInt == 1)

                val item = ChatMissionSettleUserItem(userId, userNick, balloonCount, isBJ, isFirstSetter)
                resultList.add(item)
            }
        }catch (e: Exception){
            AppLog.log(TAG, "Error : $e")
        }


        return ChatMissionSettleUserInfo(chNo, fanOrder, resultList)
    }

    /**
     * Opens a one-second collection window for a new user list, type 5 or 6.
     */
    private fun parseUserList(data: String?, type: Int) {
        // A list still open from a previous reply is sent first, so a newer reply never silently
        // drops it.
        if (userListTimeoutType != 0) {
            sendMessageToApp(userListTimeoutType, userListInfo)
        }
        userListHandler.removeCallbacksAndMessages(null)
        userListTimeoutType = type
        userListInfo = customGson.fromJson(data, ChatUserListInfo::class.java)
        // When the timer fires it sends whatever is held under the type current at that moment,
        // then closes the window. Types 7, 58 and 59 cancel it by clearing userListHandler.
        userListHandler.postDelayed({
            sendMessageToApp(userListTimeoutType, userListInfo)
            userListTimeoutType = 0
        }, 1000)
    }

    /**
     * Merges add_info from the extension payload into the held list and closes the window,
     * returning the held list's deepCopy(), or null if no list is held.
     */
    private fun addUserListExtend(data: String): ChatUserListInfo? {
        val jsonResponse = JSONObject(data)
        val jsonArray = jsonResponse.optJSONArray("list")
        jsonArray?.let {
            // The range runs to length() inclusive; optJSONObject returns null past the end, and
            // the null-safe reads skip that entry.
            for (i in 0..it.length()) {
                val json = it.optJSONObject(i)
                val userId = json?.optString("user_id","")
                val addInfo = json?.optString("add_info","")

                // An entry is applied only when both user_id and add_info are non-empty. It
                // updates every held item with that user id.
                if(!userId.isNullOrEmpty() && !addInfo.isNullOrEmpty()){
                    userListInfo?.userList?.forEach { item ->
                        if (item.userId == userId) {
                            item.addInfo = addInfo
                        }
                    }
                }
            }
        }
        // Closing the window here and cancelling the timer means the list is sent only once, by
        // onChatData's send.
        userListTimeoutType = 0
        userListHandler.removeCallbacksAndMessages(null)
        return userListInfo?.deepCopy()
    }

    /**
     * Every app-bound event passes through the SDKToApp thread, which keeps events in order and
     * off the receiving thread.
     */
    private fun sendMessageToApp(type: Int, data: Any?) {
        sdkToAppHandler?.post {
            // The Message gets what = type and obj = data; sendToTarget delivers it on the Looper
            // of the app's Handler.
            callback.obtainMessage(type, data).sendToTarget()
        }
    }

    /**
     * Already called from a block on appToSDKHandler; these helpers hand the streamer call to that
     * handler once more instead of calling it directly.
     */
    private fun sendChatSlowMode(mode: ChatCommand.SetSlowMode) {
        appToSDKHandler?.enqueue { streamer.sendChatSlowMode(mode.roomNo, mode.manualTime) }
    }

    private fun sendJoinComplete() {
        appToSDKHandler?.enqueue { streamer.sendJoinComplete() }
    }

    private fun sendSetNickname(nick: ChatCommand.SetNickName) {
        appToSDKHandler?.enqueue { streamer.sendSetNickname(nick.userNick, nick.type) }
    }

    private fun sendSetSubBJUser(manager: ChatCommand.SetManager) {
        appToSDKHandler?.enqueue { streamer.sendSetSubBJUser(manager.userId, manager.enable) }
    }

    private fun sendDumbUser(dumb: ChatCommand.Dumb) {
        appToSDKHandler?.enqueue { streamer.sendDumbUser(dumb.userId, dumb.lastMsg) }
    }

    private fun sendClientDobaeInfo(spam: ChatCommand.Spam) {
        appToSDKHandler?.enqueue { streamer.sendClientDobaeInfo(spam.lastMsg, spam.type) }
    }

    private fun sendIceMode(mode: ChatCommand.IceMode) {
        appToSDKHandler?.enqueue { streamer.sendIceMode(mode.mode) }
    }

    private fun sendSetUserFlag(flag: ChatCommand.SetUserFlag) {
        // The command's flag is converted with ChatFlag.toLong before it goes to the streamer.
        appToSDKHandler?.enqueue { streamer.sendSetUserFlag(ChatFlag.toLong(flag.flag), flag.msg) }
    }

    private fun sendSetBlackList(black: ChatCommand.SetBlackList) {
        appToSDKHandler?.enqueue { streamer.sendSetBlackList(black.broadNo, black.reqUserId, black.userId) }
    }

    private fun sendUserList() {
        appToSDKHandler?.enqueue { streamer.sendUserList() }
    }

    private fun sendKickUserList(kick: ChatCommand.KickUserList) {
        appToSDKHandler?.enqueue { streamer.sendKickUserList(kick.broadNo) }
    }

    private fun sendKickAndCancel(kick: ChatCommand.KickAndCancel) {
        appToSDKHandler?.enqueue { streamer.sendKickAndCancel(kick.userId, kick.userNick, kick.bjId, kick.msg, kick.type, kick.broadNo) }
    }

    private fun sendChatManagerMessage(msg: ChatCommand.ManagerMessage) {
        // String.toByteArray() with no argument encodes as UTF-8, so the streamer gets UTF-8 bytes
        // for manager, chat and direct messages.
        appToSDKHandler?.enqueue { streamer.sendChatManagerMessage(msg.msg.toByteArray()) }
    }

    private fun sendChatMessage(msg: ChatCommand.Message) {
        appToSDKHandler?.enqueue { streamer.sendChatMessage(msg.msg.toByteArray(), msg.type) }
    }

    private fun sendChatBlockMode(block: ChatCommand.Block) {
        // The Boolean becomes the integer the streamer takes: 1 for enabled, 0 for disabled.
        appToSDKHandler?.enqueue { streamer.sendChatBlockMode(if (block.enable) 1 else 0) }
    }

    private fun sendDirectMessage(msg: ChatCommand.DirectMessage) {
        appToSDKHandler?.enqueue { streamer.sendDirectMessage(msg.userId, msg.msg.toByteArray()) }
    }

    private fun sendTranslation(translation: ChatCommand.Translation) {
        appToSDKHandler?.enqueue { streamer.sendTranslation(translation.userParam, translation.mode, translation.msg, translation.language) }
    }

    private fun sendDetectLanguage(translation: ChatCommand.DetectLanguage) {
        appToSDKHandler?.enqueue { streamer.sendDetectLanguage(translation.userParam1, translation.userParam2, translation.msg) }
    }
}
