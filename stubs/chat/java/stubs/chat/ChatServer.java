/*
 * Stand-in for the live chat server, which can't be had. It keeps rooms and their users, relays
 * each message to everyone in the room, answers the user list, and sends notices, slow mode, bans
 * and blinds, from its data or from a test. Its client is the stand-in native library
 * (stubs/chat-native/chat_streamer.c); the protocol is theirs: one packet a line, its fields led
 * by form feeds. A client sends a ChatStreamer native method's name and its arguments; the server
 * sends the chat's raw packets, a four-digit service code and its fields:
 *   0001 login       user id
 *   0002 join        BJ id, flag
 *   0004 in or out   room, 1 (in) or -1 (out), user id, nickname, flag (in) or reason 1 (out)
 *   0005 message     user id, text, type, language, colour 0, -, nickname, flag
 *   0006 user list   (user id, nickname, flag) for each user
 *   0008 ban         type 7, user id, seconds, requester id, count, requester nickname, -, flag,
 *                    nickname
 *   0012 blind       seconds, flag with the chat-blind bit, user id, nickname, type 5
 *   0021 notice      text
 *   0023 slow mode   room, 0, seconds
 * A flag is "flag|flag2", the client's flag and 0. A banned or blinded user's messages, and
 * messages faster than the room's slow mode, are not relayed.
 *
 * Its data is a properties file (stubs/chat/chat.properties): notice.ROOM (or notice, for every
 * room) and slow.ROOM are sent to each user who joins the room, bj.ROOM names the room's BJ,
 * nick.USER a user's nickname (else the id), and ban.USER (seconds|requester nickname) and
 * blind.USER (seconds) are applied when that user joins.
 *
 * Alone: java -cp target/test-classes stubs.chat.ChatServer [port [data file]] (port 8901 and
 * stubs/chat/chat.properties by default); from a test: new ChatServer(0, data), then port(). The
 * start command, and a test of the live screen, bind it to the stand-ins' address on port 8901,
 * which the live broad info names as the chat server (relay_ip, relay_port).
 */
package stubs.chat;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class ChatServer implements Closeable {

    public static final int DEFAULT_PORT = 8901;
    private static final int BLIND_CHAT = 0x800;

    private final ServerSocket serverSocket;
    private final Properties data;
    private final Map<Integer, Room> rooms = new HashMap<>();
    private int guests;

    private static final class Room {
        final int number;
        final List<User> users = new ArrayList<>();
        int slowSeconds;

        Room(int number) {
            this.number = number;
        }
    }

    private static final class User {
        final Socket socket;
        final Writer out;
        Room room;
        String id;
        String nick;
        int flag;
        int bans;
        long mutedUntil;
        long lastMessage;

        User(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        void send(Object... fields) {
            StringBuilder packet = new StringBuilder();
            for (Object field : fields) {
                if (packet.length() > 0) packet.append('\f');
                packet.append(String.valueOf(field).replace('\f', ' ').replace('\n', ' '));
            }
            try {
                out.write(packet.append('\n').toString());
                out.flush();
            } catch (IOException e) {
                // the reading side notices the closed connection and lets the user go
            }
        }

        String flags() {
            return flag + "|0";
        }
    }

    public ChatServer(int port, Properties data) throws IOException {
        this(null, port, data);
    }

    /** A server on one address only (every address when host is null). */
    public ChatServer(String host, int port, Properties data) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, host == null ? null : InetAddress.getByName(host));
        this.data = data;
        Thread accept = new Thread(this::accept, "chat-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** The server on its default port and the stand-ins' address, with its data file, as the start command runs it. */
    public static ChatServer start() throws IOException {
        return new ChatServer(System.getProperty("stubs.http.address"), DEFAULT_PORT, load("stubs/chat/chat.properties"));
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        Properties data = load(args.length > 1 ? args[1] : "stubs/chat/chat.properties");
        ChatServer server = new ChatServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, data);
        System.out.println("Chat server on port " + server.port());
        Thread.currentThread().join();
    }

    private static Properties load(String file) throws IOException {
        Properties data = new Properties();
        try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        return data;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** The ids of the users in the room, in the order they joined. */
    public synchronized List<String> users(int room) {
        List<String> ids = new ArrayList<>();
        for (User user : room(room).users) ids.add(user.id);
        return ids;
    }

    public synchronized void notice(int room, String text) {
        broadcast(room(room), "0021", text);
    }

    public synchronized void slowMode(int room, int seconds) {
        Room r = room(room);
        r.slowSeconds = seconds;
        broadcast(r, "0023", room, 0, seconds);
    }

    /** Bans the user from chatting for the given seconds; each ban counts up the user's bans. */
    public synchronized void ban(int room, String userId, int seconds, String requesterId, String requesterNick) {
        User user = find(room(room), userId);
        if (user == null) return;
        user.bans++;
        user.mutedUntil = System.currentTimeMillis() + seconds * 1000L;
        broadcast(user.room, "0008", 7, user.id, seconds, requesterId, user.bans, requesterNick, "", user.flags(), user.nick);
    }

    public synchronized void blind(int room, String userId, int seconds) {
        User user = find(room(room), userId);
        if (user == null) return;
        user.mutedUntil = System.currentTimeMillis() + seconds * 1000L;
        broadcast(user.room, "0012", seconds, (user.flag | BLIND_CHAT) + "|0", user.id, user.nick, 5);
    }

    @Override
    public synchronized void close() throws IOException {
        serverSocket.close();
        for (Room room : rooms.values()) {
            for (User user : room.users) user.socket.close();
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                new Thread(() -> serve(socket), "chat-user").start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        User user = null;
        try (socket) {
            user = new User(socket);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\f", -1);
                synchronized (this) {
                    switch (f[0]) {
                        case "connectChatServer": join(user, Integer.parseInt(f[4]), f[7], Integer.parseInt(f[8])); break;
                        case "disconnectChat": leave(user); break;
                        case "sendChatMessage": message(user, f[1], f[2]); break;
                        case "sendUserList": userList(user); break;
                        case "sendSetNickname": user.nick = f[1]; break;
                        case "sendChatSlowMode": slowMode(Integer.parseInt(f[1]), Integer.parseInt(f[2])); break;
                        case "sendDumbUser": ban(user.room.number, f[1], 60, user.id, user.nick); break;
                        default: break;
                    }
                }
            }
        } catch (IOException e) {
            // the user is gone
        } finally {
            synchronized (this) {
                if (user != null) leave(user);
            }
        }
    }

    private Room room(int number) {
        return rooms.computeIfAbsent(number, Room::new);
    }

    private static User find(Room room, String userId) {
        for (User user : room.users) {
            if (user.id.equals(userId)) return user;
        }
        return null;
    }

    private void broadcast(Room room, Object... fields) {
        for (User user : room.users) user.send(fields);
    }

    /** A user without an id joins as a guest under a new one. */
    private void join(User user, int number, String userId, int flag) {
        Room room = room(number);
        user.room = room;
        user.id = userId.isEmpty() ? "guest" + ++guests : userId;
        user.nick = data.getProperty("nick." + user.id, user.id);
        user.flag = flag;
        user.send("0001", user.id);
        user.send("0002", data.getProperty("bj." + number, ""), user.flags());
        room.users.add(user);
        broadcast(room, "0004", number, 1, user.id, user.nick, user.flags());
        String notice = data.getProperty("notice." + number, data.getProperty("notice"));
        if (notice != null) user.send("0021", notice);
        room.slowSeconds = Integer.parseInt(data.getProperty("slow." + number, String.valueOf(room.slowSeconds)));
        if (room.slowSeconds > 0) user.send("0023", number, 0, room.slowSeconds);
        String ban = data.getProperty("ban." + user.id);
        if (ban != null) ban(number, user.id, Integer.parseInt(ban.split("\\|")[0]), "", ban.split("\\|")[1]);
        String blind = data.getProperty("blind." + user.id);
        if (blind != null) blind(number, user.id, Integer.parseInt(blind));
    }

    private void leave(User user) {
        if (user.room == null || !user.room.users.remove(user)) return;
        broadcast(user.room, "0004", user.room.number, -1, user.id, user.nick, 1);
    }

    private void userList(User user) {
        List<Object> fields = new ArrayList<>(List.of("0006"));
        for (User each : user.room.users) fields.addAll(List.of(each.id, each.nick, each.flags()));
        user.send(fields.toArray());
    }

    private void message(User user, String text, String type) {
        long now = System.currentTimeMillis();
        if (now < user.mutedUntil || now - user.lastMessage < user.room.slowSeconds * 1000L) return;
        user.lastMessage = now;
        broadcast(user.room, "0005", user.id, text, type, "", 0, "", user.nick, user.flags());
    }
}
