/*
 * Drives real ChatClient instances over loopback sockets against the stubs' ChatServer, which is
 * created before each test and closed after it, once every client has been released. connect
 * builds a client as the app does and gives it a main-looper Handler that stores a copy of each
 * Message. It then starts the client into room 1001. await polls a condition while advancing the
 * main looper so that those Handler posts get delivered. awaitEvent builds on it to return the
 * first stored Message obj with a given what that passes a predicate. Tests check membership
 * through server.users and client events through these lists.
 */
package com.pelvanex.mobile.sdk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelvanex.mobile.sdk.chat.datas.ChatFlag;
import com.pelvanex.mobile.sdk.chat.info.ChatDumbInfo;
import com.pelvanex.mobile.sdk.chat.info.ChatErrorInfo;
import com.pelvanex.mobile.sdk.chat.info.ChatMsgInfo;
import com.pelvanex.mobile.sdk.chat.info.ChatNoticeInfo;
import com.pelvanex.mobile.sdk.chat.info.ChatUserListInfo;
import com.pelvanex.mobile.sdk.chat.input.ChatCommand;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import kr.co.pelvanex.atv.model.ChattingLiveItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.chat.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatClientTest {

    /**
     * Room that connect joins every client to and that every server-side check reads.
     */
    private static final int ROOM = 1001;

    private ChatServer server;
    /**
     * Filled by connect in creation order, so clients.get(0) is the first client a test connected.
     */
    private final List<ChatClient> clients = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Created with port 0; tests connect through server.port() instead of a fixed number.
        server = new ChatServer(0, new Properties());
    }

    @After
    public void stopAll() throws IOException {
        for (ChatClient client : clients) client.release();
        server.close();
    }

    @Test
    public void twoClientsInOneRoomSeeEachOthersMessages() throws Exception {
        // Only alice is connected with rawPackets true, which is why the String packet is later
        // awaited in her list alone.
        List<Message> alice = connect("alice", 4, true, server.port()); // 4: the BJ's flag
        // Each join is awaited before the next step, so the room already holds the user when the
        // next client or message arrives.
        await(() -> server.users(ROOM).contains("alice"));
        List<Message> bob = connect("bob", 0, false, server.port());
        await(() -> server.users(ROOM).contains("bob"));

        // The message is sent from alice's client. bob's list is searched for a what-3 event with
        // that text, and its nick and flag must match alice's join values.
        clients.get(0).processCommand(new ChatCommand.Message("hello bob", 0));
        ChatMsgInfo atBob = awaitEvent(bob, 3, (ChatMsgInfo info) -> info.getMsg().equals("hello bob"));
        assertEquals("alice", atBob.getNick());
        assertEquals(4, ChatFlag.INSTANCE.toInteger(atBob.getFlag()));

        clients.get(1).processCommand(new ChatCommand.Message("hi alice", 0));
        awaitEvent(alice, 3, (ChatMsgInfo info) -> info.getMsg().equals("hi alice") && info.getNick().equals("bob"));

        // the raw packet, read as the live chat list reads it
        String raw = awaitEvent(alice, 1002, (String packet) -> packet.startsWith("0005") && packet.contains("hello bob"));
        // The packet splits on form feeds. Field 0 goes to convertValue and the rest fill setValue
        // from index 0, so fields[1] becomes value 0 and fields[2] value 1.
        String[] fields = raw.split("\f");
        ChattingLiveItem item = new ChattingLiveItem();
        for (int i = 1; i < fields.length; i++) item.setValue(i - 1, fields[i]);
        item.convertValue(fields[0]);
        assertEquals("hello bob", item.val2);
        assertEquals("alice", item.val7);
        assertEquals("BJ", item.personalCon);
    }

    @Test
    public void aNoticeAndABanFromTheServerReachTheListener() throws Exception {
        List<Message> bob = connect("bob", 0, false, server.port());
        await(() -> server.users(ROOM).contains("bob"));

        // The notice and the ban are pushed by the stub server itself, so bob receives them
        // without sending anything.
        server.notice(ROOM, "be kind");
        awaitEvent(bob, 11, (ChatNoticeInfo notice) -> notice.getMsg().equals("be kind"));

        server.ban(ROOM, "bob", 60, "bj", "The BJ");
        ChatDumbInfo ban = awaitEvent(bob, 9, (ChatDumbInfo info) -> info.getUserId().equals("bob"));
        // A count of 1 is expected after the single ban call this test makes.
        assertEquals(1, ban.getCount());
        assertEquals("The BJ", ban.getReqNick());
    }

    @Test
    public void leavingLeavesTheRoom() throws Exception {
        connect("alice", 0, false, server.port());
        await(() -> server.users(ROOM).contains("alice"));
        List<Message> bob = connect("bob", 0, false, server.port());
        // Waiting for a size of 2 keeps alice in the room until bob has joined, so bob can observe
        // her departure.
        await(() -> server.users(ROOM).size() == 2);

        // Stop on alice's client must drop her from the server's list and reach bob as a user-list
        // event with action -1 naming alice.
        clients.get(0).processCommand(ChatCommand.Stop.INSTANCE);
        await(() -> server.users(ROOM).equals(List.of("bob")));
        awaitEvent(bob, 6, (ChatUserListInfo list) -> list.getAction() == -1 && list.getUserList().get(0).getUserId().equals("alice"));
    }

    @Test
    public void theGuestFlagJoinsWithoutTheUsersId() throws Exception {
        // carol joins with flag 16, but the room must list guest1 and not her id.
        connect("carol", 16, false, server.port());
        await(() -> server.users(ROOM).equals(List.of("guest1")));
    }

    @Test
    public void aServerThatCannotBeReachedIsReportedAsAnError() throws Exception {
        // Binding port 0 and closing the socket at once yields a port that now has no listener.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        List<Message> dave = connect("dave", 0, false, closedPort);
        // The failed connect has to arrive as a what-1000 ChatErrorInfo with svcCode 1.
        awaitEvent(dave, 1000, (ChatErrorInfo error) -> error.getSvcCode() == 1);
    }

    /** A client built as the app builds it, with a Handler on the main thread that keeps what it is given. */
    private List<Message> connect(String userId, int flag, boolean rawPackets, int port) {
        // The cookie is derived from the user id and the fan ticket is empty; the flag goes to the
        // builder unchanged.
        ChatClient client = new ChatClientBuilderImpl().setUserId(userId).setCookie("cookie-" + userId)
                .setFanTicket("").setFlag(flag).build();
        List<Message> received = new CopyOnWriteArrayList<>();
        // Message.obtain(message) stores a copy, because the Looper recycles the dispatched
        // Message once the callback returns.
        client.setCallback(new Handler(Looper.getMainLooper(), message -> received.add(Message.obtain(message))));
        client.setReceivePacket(rawPackets);
        // Start aims at the loopback address, the given port and the shared room; every outcome,
        // errors included, comes back only through the Handler.
        client.processCommand(new ChatCommand.Start(false, false, InetAddress.getLoopbackAddress().getHostAddress(), port, ROOM, ""));
        clients.add(client);
        return received;
    }

    @SuppressWarnings("unchecked")
    private static <T> T awaitEvent(List<Message> received, int what, Predicate<T> wanted) throws InterruptedException {
        // One-element array lets the lambda hand the matching obj back out.
        Object[] found = new Object[1];
        await(() -> {
            for (Message message : received) {
                // The cast is unchecked, so the predicate's type must be the obj type that
                // messages of this what carry.
                if (message.what == what && message.obj != null && wanted.test((T) message.obj)) {
                    found[0] = message.obj;
                    return true;
                }
            }
            return false;
        });
        // Returns the first match in arrival order; on a timeout, await fails before this line is
        // reached.
        return (T) found[0];
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 10 s deadline. Each round sleeps 20 ms of real time and then advances the main looper
        // 100 ms, so delayed Handler posts fire while the socket threads make progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Checked before sleeping, so a condition that already holds never fails.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
