/*
 * Stand-in for the chat half of libstreamer.so, the native library behind the native methods of
 * com.pelvanex.mobile.sdk.streamer.ChatStreamer, which can't be had. pom.xml builds it with the
 * machine's gcc into target/native/libstreamer.so, where java.library.path finds it.
 *
 * It talks to the stand-in chat server (stubs/chat) over TCP, one packet a line, its fields led
 * by form feeds. To the server each native method sends its name and its arguments in order:
 *   "sendChatMessage\f<text>\f<type>\n"
 * From the server come the chat's raw packets, a four-digit service code and its fields 1 to n:
 *   "0005\f<user id>\f<text>\f<type>\f\f<colour>\f\f<nickname>\f<flag>|<flag2>\n"
 * Each is handed to ChatStreamer.dataCallback as the event ChatClientImpl parses (the table
 * events below) and, after setReceivePacket(true), also as it came (event 1002, less the line end).
 */
#include <jni.h>
#include <errno.h>
#include <netdb.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define NATIVE(name) JNIEXPORT void JNICALL Java_com_pelvanex_mobile_sdk_streamer_ChatStreamer_##name
#define MAX_CHATS 32
#define MAX_FIELDS 64

/*
 * The event each server packet becomes, as JSON: $n is field n as a JSON string, #n field n
 * ("flag|flag2") as the hex bytes of both words, least significant first, and * every
 * (id, nickname, flag) triple of the fields as a user.
 */
static const struct { const char *code; int what; const char *json; } events[] = {
    {"0001", 1, "{\"user_id\":$1}"},
    {"0002", 2, "{\"bj_id\":$1,\"flag\":#2}"},
    {"0004", 6, "{\"list\":[{\"user_id\":$3,\"user_nick\":$4,\"flag\":$5}],\"action\":$2}"},
    {"0005", 3, "{\"user_id\":$1,\"user_nick\":$7,\"msg\":$2,\"color\":\"\",\"flag\":#8,\"msg_type\":$3,"
                "\"language\":$4,\"follow_count\":0,\"acc_follow_count\":0,\"bj_persnacon\":0,"
                "\"light_mode\":\"\",\"dark_mode\":\"\"}"},
    {"0006", 6, "{\"list\":[*],\"action\":1}"},
    {"0008", 9, "{\"type\":$1,\"user_id\":$2,\"time\":$3,\"req_id\":$4,\"count\":$5,\"req_nick\":$6,"
                "\"flag\":#8,\"user_nick\":$9}"},
    {"0012", 9, "{\"time\":$1,\"flag\":#2,\"user_id\":$3,\"user_nick\":$4,\"type\":$5,\"count\":0,"
                "\"req_id\":\"\",\"req_nick\":\"\"}"},
    {"0021", 11, "{\"user_id\":\"\",\"msg\":$1}"},
    {"0023", 56, "{\"auto_time\":$2,\"manual_time\":$3}"},
};

/* One ChatStreamer's connection; owner is a weak reference, so the slot frees itself. */
typedef struct {
    jweak owner;
    jobject streamer;
    int fd;
    int raw;
    int closing;
    pthread_t reader;
} Chat;

typedef struct {
    char s[65536];
    size_t n;
} Buf;

static JavaVM *vm;
static Chat chats[MAX_CHATS];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    for (int i = 0; i < MAX_CHATS; i++) chats[i].fd = -1;
    return JNI_VERSION_1_6;
}

static Chat *chat_of(JNIEnv *env, jobject self) {
    Chat *found = NULL, *unused = NULL;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_CHATS && !found; i++) {
        Chat *c = &chats[i];
        if (c->owner && (*env)->IsSameObject(env, c->owner, self)) found = c;
        else if (!unused && (!c->owner || (*env)->IsSameObject(env, c->owner, NULL))) unused = c;
    }
    if (!found && unused) {
        if (unused->owner) (*env)->DeleteWeakGlobalRef(env, unused->owner);
        memset(unused, 0, sizeof *unused);
        unused->fd = -1;
        unused->owner = (*env)->NewWeakGlobalRef(env, self);
        found = unused;
    }
    pthread_mutex_unlock(&lock);
    return found;
}

static void put(Buf *b, const char *text, size_t len) {
    if (len > sizeof b->s - 2 - b->n) len = sizeof b->s - 2 - b->n;
    memcpy(b->s + b->n, text, len);
    b->n += len;
}

static void puts_(Buf *b, const char *text) {
    put(b, text, strlen(text));
}

/* A field of a packet: a form feed, then the text with its own line ends and form feeds blanked. */
static void field(Buf *b, const char *text, size_t len) {
    size_t start = b->n;
    put(b, "\f", 1);
    put(b, text, len);
    for (size_t i = start + 1; i < b->n; i++) {
        if (b->s[i] == '\f' || b->s[i] == '\n' || b->s[i] == '\r') b->s[i] = ' ';
    }
}

static void field_int(Buf *b, int value) {
    char text[16];
    field(b, text, snprintf(text, sizeof text, "%d", value));
}

static void field_bytes(JNIEnv *env, Buf *b, jbyteArray bytes) {
    jsize len = bytes ? (*env)->GetArrayLength(env, bytes) : 0;
    jbyte *data = bytes ? (*env)->GetByteArrayElements(env, bytes, NULL) : NULL;
    field(b, (const char *) data, len);
    if (data) (*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
}

/* Java strings travel as UTF-8. */
static void field_string(JNIEnv *env, Buf *b, jstring text) {
    jbyteArray bytes = NULL;
    if (text) {
        jmethodID get_bytes = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, text), "getBytes",
                                                  "(Ljava/lang/String;)[B");
        bytes = (*env)->CallObjectMethod(env, text, get_bytes, (*env)->NewStringUTF(env, "UTF-8"));
    }
    field_bytes(env, b, bytes);
}

static jstring java_string(JNIEnv *env, const char *text) {
    jsize len = strlen(text);
    jbyteArray bytes = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *) text);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, string, "<init>", "([BLjava/lang/String;)V");
    return (*env)->NewObject(env, string, init, bytes, (*env)->NewStringUTF(env, "UTF-8"));
}

static void callback(JNIEnv *env, jobject streamer, int what, const char *json) {
    jmethodID data_callback = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, streamer), "dataCallback",
                                                  "(ILjava/lang/String;)V");
    (*env)->CallVoidMethod(env, streamer, data_callback, what, java_string(env, json));
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static void json_text(Buf *b, const char *text) {
    put(b, "\"", 1);
    for (const char *p = text; *p; p++) {
        char escaped[8];
        if (*p == '"' || *p == '\\') {
            escaped[0] = '\\';
            escaped[1] = *p;
            put(b, escaped, 2);
        } else if ((unsigned char) *p < 0x20) {
            put(b, escaped, snprintf(escaped, sizeof escaped, "\\u%04x", *p));
        } else {
            put(b, p, 1);
        }
    }
    put(b, "\"", 1);
}

static void json_flag(Buf *b, const char *flag) {
    char *end;
    unsigned long words[2] = {strtoul(flag, &end, 10), 0};
    char hex[24];
    if (*end == '|') words[1] = strtoul(end + 1, NULL, 10);
    for (int i = 0; i < 8; i++) snprintf(hex + 2 * i, 3, "%02lx", (words[i / 4] >> (8 * (i % 4))) & 0xff);
    json_text(b, hex);
}

static void json_event(Buf *b, const char *json, char **fields, int count) {
    for (const char *t = json; *t; t++) {
        if ((*t == '$' || *t == '#') && t[1] >= '1' && t[1] <= '9') {
            int i = t[1] - '0';
            const char *value = i < count ? fields[i] : "";
            if (*t == '$') json_text(b, value);
            else json_flag(b, value);
            t++;
        } else if (*t == '*') {
            for (int i = 1; i + 2 < count; i += 3) {
                puts_(b, i > 1 ? ",{\"user_id\":" : "{\"user_id\":");
                json_text(b, fields[i]);
                puts_(b, ",\"user_nick\":");
                json_text(b, fields[i + 1]);
                puts_(b, ",\"flag\":");
                json_text(b, fields[i + 2]);
                puts_(b, "}");
            }
        } else {
            put(b, t, 1);
        }
    }
    b->s[b->n] = 0;
}

static void deliver(JNIEnv *env, Chat *c, char *line) {
    char *fields[MAX_FIELDS];
    int count = 0;
    (*env)->PushLocalFrame(env, 32);
    if (c->raw) callback(env, c->streamer, 1002, line);
    for (char *p = line; p && count < MAX_FIELDS; count++) {
        fields[count] = p;
        if ((p = strchr(p, '\f'))) *p++ = 0;
    }
    for (size_t i = 0; i < sizeof events / sizeof *events; i++) {
        if (strcmp(fields[0], events[i].code) == 0) {
            static __thread Buf json;
            json.n = 0;
            json_event(&json, events[i].json, fields, count);
            callback(env, c->streamer, events[i].what, json.s);
        }
    }
    (*env)->PopLocalFrame(env, NULL);
}

static void *read_packets(void *arg) {
    Chat *c = arg;
    JNIEnv *env;
    static __thread char buf[65536];
    size_t have = 0;
    ssize_t got;
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    while ((got = read(c->fd, buf + have, sizeof buf - 1 - have)) > 0) {
        char *start = buf, *end;
        have += got;
        while ((end = memchr(start, '\n', buf + have - start))) {
            *end = 0;
            deliver(env, c, start);
            start = end + 1;
        }
        have -= start - buf;
        memmove(buf, start, have);
        if (have == sizeof buf - 1) have = 0;
    }
    if (!c->closing) callback(env, c->streamer, 1001, "");
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static void send_packet(JNIEnv *env, jobject self, Buf *b) {
    Chat *c = chat_of(env, self);
    put(b, "\n", 1);
    for (size_t sent = 0; c && c->fd >= 0 && sent < b->n;) {
        ssize_t n = write(c->fd, b->s + sent, b->n - sent);
        if (n <= 0) break;
        sent += n;
    }
}

static void hang_up(JNIEnv *env, Chat *c) {
    if (!c || c->fd < 0) return;
    c->closing = 1;
    shutdown(c->fd, SHUT_RDWR);
    pthread_join(c->reader, NULL);
    close(c->fd);
    c->fd = -1;
    (*env)->DeleteGlobalRef(env, c->streamer);
}

/* The packet buffer of the calling thread, started with the method's name. */
static Buf *packet(const char *name) {
    static __thread Buf b;
    b.n = 0;
    puts_(&b, name);
    return &b;
}

NATIVE(init)(JNIEnv *env, jobject self) {
    chat_of(env, self);
}

NATIVE(uninit)(JNIEnv *env, jobject self) {
    hang_up(env, chat_of(env, self));
}

/*
 * The host is resolved by java.net.InetAddress, so the JVM's hosts setting applies. A failure is
 * reported as event 1000.
 */
NATIVE(connectChatServer)(JNIEnv *env, jobject self, jboolean group, jstring host, jint port, jint channel,
                          jstring my_id, jstring bbs_server, jstring auth, jint rejoin, jstring user_flag) {
    Chat *c = chat_of(env, self);
    struct addrinfo hints = {.ai_socktype = SOCK_STREAM, .ai_flags = AI_NUMERICHOST}, *ai = NULL;
    char service[16], error[256];
    int fd = -1, err = EHOSTUNREACH;
    hang_up(env, c);
    jclass inet = (*env)->FindClass(env, "java/net/InetAddress");
    jobject address = (*env)->CallStaticObjectMethod(env, inet,
        (*env)->GetStaticMethodID(env, inet, "getByName", "(Ljava/lang/String;)Ljava/net/InetAddress;"), host);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    } else {
        jstring ip = (*env)->CallObjectMethod(env, address,
            (*env)->GetMethodID(env, inet, "getHostAddress", "()Ljava/lang/String;"));
        const char *text = (*env)->GetStringUTFChars(env, ip, NULL);
        snprintf(service, sizeof service, "%d", port);
        if (getaddrinfo(text, service, &hints, &ai) == 0) {
            fd = socket(ai->ai_family, SOCK_STREAM, 0);
            if (connect(fd, ai->ai_addr, ai->ai_addrlen) != 0) {
                err = errno;
                close(fd);
                fd = -1;
            }
            freeaddrinfo(ai);
        }
        (*env)->ReleaseStringUTFChars(env, ip, text);
    }
    if (fd < 0) {
        snprintf(error, sizeof error, "{\"msg\":\"cannot connect: %s\",\"svc\":1,\"code\":%d}", strerror(err), err);
        callback(env, self, 1000, error);
        return;
    }
    c->fd = fd;
    c->closing = 0;
    c->streamer = (*env)->NewGlobalRef(env, self);
    Buf *b = packet("connectChatServer");
    field_int(b, group);
    field_string(env, b, host);
    field_int(b, port);
    field_int(b, channel);
    field_string(env, b, my_id);
    field_string(env, b, bbs_server);
    field_string(env, b, auth);
    field_int(b, rejoin);
    field_string(env, b, user_flag);
    send_packet(env, self, b);
    pthread_create(&c->reader, NULL, read_packets, c);
}

NATIVE(disconnectChat)(JNIEnv *env, jobject self) {
    send_packet(env, self, packet("disconnectChat"));
    hang_up(env, chat_of(env, self));
}

NATIVE(setReceivePacket)(JNIEnv *env, jobject self, jboolean enable) {
    Chat *c = chat_of(env, self);
    if (c) c->raw = enable;
}

NATIVE(sendJoinComplete)(JNIEnv *env, jobject self) {
    send_packet(env, self, packet("sendJoinComplete"));
}

NATIVE(sendUserList)(JNIEnv *env, jobject self) {
    send_packet(env, self, packet("sendUserList"));
}

NATIVE(sendChatMessage)(JNIEnv *env, jobject self, jbyteArray msg, jint type) {
    Buf *b = packet("sendChatMessage");
    field_bytes(env, b, msg);
    field_int(b, type);
    send_packet(env, self, b);
}

NATIVE(sendChatManagerMessage)(JNIEnv *env, jobject self, jbyteArray msg) {
    Buf *b = packet("sendChatManagerMessage");
    field_bytes(env, b, msg);
    send_packet(env, self, b);
}

NATIVE(sendDirectMessage)(JNIEnv *env, jobject self, jstring receiver, jbyteArray msg) {
    Buf *b = packet("sendDirectMessage");
    field_string(env, b, receiver);
    field_bytes(env, b, msg);
    send_packet(env, self, b);
}

NATIVE(sendChatSlowMode)(JNIEnv *env, jobject self, jint room, jint seconds) {
    Buf *b = packet("sendChatSlowMode");
    field_int(b, room);
    field_int(b, seconds);
    send_packet(env, self, b);
}

NATIVE(sendChatBlockMode)(JNIEnv *env, jobject self, jint mode) {
    Buf *b = packet("sendChatBlockMode");
    field_int(b, mode);
    send_packet(env, self, b);
}

NATIVE(sendIceMode)(JNIEnv *env, jobject self, jint mode) {
    Buf *b = packet("sendIceMode");
    field_int(b, mode);
    send_packet(env, self, b);
}

NATIVE(sendKickUserList)(JNIEnv *env, jobject self, jint broad_no) {
    Buf *b = packet("sendKickUserList");
    field_int(b, broad_no);
    send_packet(env, self, b);
}

NATIVE(sendSetNickname)(JNIEnv *env, jobject self, jstring nick, jint type) {
    Buf *b = packet("sendSetNickname");
    field_string(env, b, nick);
    field_int(b, type);
    send_packet(env, self, b);
}

NATIVE(sendDumbUser)(JNIEnv *env, jobject self, jstring user_id, jstring last_msg) {
    Buf *b = packet("sendDumbUser");
    field_string(env, b, user_id);
    field_string(env, b, last_msg);
    send_packet(env, self, b);
}

NATIVE(sendSetSubBJUser)(JNIEnv *env, jobject self, jstring user_id, jboolean add) {
    Buf *b = packet("sendSetSubBJUser");
    field_string(env, b, user_id);
    field_int(b, add);
    send_packet(env, self, b);
}

NATIVE(sendKickAndCancel)(JNIEnv *env, jobject self, jstring a, jstring b_, jstring c, jstring title,
                          jint session, jint black) {
    Buf *b = packet("sendKickAndCancel");
    field_string(env, b, a);
    field_string(env, b, b_);
    field_string(env, b, c);
    field_string(env, b, title);
    field_int(b, session);
    field_int(b, black);
    send_packet(env, self, b);
}

NATIVE(sendSetBlackList)(JNIEnv *env, jobject self, jint key, jstring user_id, jstring cmd) {
    Buf *b = packet("sendSetBlackList");
    field_int(b, key);
    field_string(env, b, user_id);
    field_string(env, b, cmd);
    send_packet(env, self, b);
}

NATIVE(sendSetUserFlag)(JNIEnv *env, jobject self, jint flag, jstring cmd) {
    Buf *b = packet("sendSetUserFlag");
    field_int(b, flag);
    field_string(env, b, cmd);
    send_packet(env, self, b);
}

NATIVE(sendClientDobaeInfo)(JNIEnv *env, jobject self, jstring last_msg, jint type) {
    Buf *b = packet("sendClientDobaeInfo");
    field_string(env, b, last_msg);
    field_int(b, type);
    send_packet(env, self, b);
}

NATIVE(sendTranslation)(JNIEnv *env, jobject self, jint lang, jint session, jstring msg, jint timeout) {
    Buf *b = packet("sendTranslation");
    field_int(b, lang);
    field_int(b, session);
    field_string(env, b, msg);
    field_int(b, timeout);
    send_packet(env, self, b);
}

NATIVE(sendDetectLanguage)(JNIEnv *env, jobject self, jint max_length, jint session, jstring msg) {
    Buf *b = packet("sendDetectLanguage");
    field_int(b, max_length);
    field_int(b, session);
    field_string(env, b, msg);
    send_packet(env, self, b);
}
