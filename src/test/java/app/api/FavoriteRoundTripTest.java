/*
 * Logs in through the two-step OTP flow on MainApi, then adds a favourite through StationVideoApi
 * and checks that MainApi's favourite list shows it. It then deletes the favourite and checks that
 * it is gone. Both services share one static cookie, which their interceptor reads on each
 * request. Login therefore has to come before any list call, because the list calls go out with
 * the ticket cookie the login produces. StandIns.start runs once, before the test.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.pelvanex.atv.model.FavoriteBJ;
import kr.co.pelvanex.atv.model.FavoriteBJData;
import kr.co.pelvanex.atv.model.Login;
import kr.co.pelvanex.atv.model.OTPAuth;
import kr.co.pelvanex.atv.model.ResultFavorite;

import okhttp3.OkHttpClient;

import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import stubs.http.StandIns;

/**
 * My → Favorite BJ list after the player's favourite add, through the app's MainApi and
 * StationVideoApi on the base URLs, fields and ticket cookie that AtvApi and ChannelApi use.
 */
public class FavoriteRoundTripTest {
    /**
     * Read by the interceptor on every request, so setting it later also affects clients already
     * built; while it is empty, requests go out without a Cookie header.
     */
    private static String cookie = "";

    @BeforeClass
    public static void startStandIns() throws IOException {
        StandIns.start();
    }

    /**
     * Builds one Retrofit service per base URL with RxJava2 call adapters, so each call returns a
     * stream read here with blockingFirst, and with Gson for the bodies.
     */
    private static <T> T service(String baseUrl, Class<T> type) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(cookie.isEmpty() ? chain.request()
                        : chain.request().newBuilder().header("Cookie", cookie).build()))
                .build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(type);
    }

    @Test
    public void aFavouriteAddedInThePlayerShowsInTheFavouriteBjList() {
        MainApi main = service("http://api.example/api/", MainApi.class);
        StationVideoApi station = service("https://api.m.streaming.example/", StationVideoApi.class);
        Map<String, Object> auth = new HashMap<>();
        auth.put("type", "auth");
        auth.put("otpCode", "123456");
        // The first OTP step turns the code into an auth code, which the token step then sends
        // along with the device number.
        OTPAuth otp = main.otpLoginAuth(auth).blockingFirst();
        Map<String, Object> token = new HashMap<>();
        token.put("type", "token");
        token.put("authCode", otp.code);
        token.put("deviceNum", "test-device");
        Login login = main.otpLogin(token).blockingFirst();
        assertEquals(1, login.result);
        // From this point every request from both services carries the login ticket.
        cookie = "PdboxTicket=" + login.info.szTicket;
        // Asserting the id is absent first is what makes the later contains check prove that the
        // add worked.
        assertFalse(favouriteIds(main).contains("jun_plays"));

        ResultFavorite added = station.addFavorite("jun_plays").blockingFirst();

        assertEquals(1, added.result);
        assertTrue(favouriteIds(main).contains("jun_plays"));
        // the stand-ins' state lasts for the whole run: the seed's favourites stand again
        station.deleteFavorite("jun_plays").blockingFirst();
        // The list is back to what it was before the add.
        assertFalse(favouriteIds(main).contains("jun_plays"));
    }

    /**
     * Only page 1 with a limit of 20 is read, so an id past the first 20 favourites would not be
     * found; the result must be 1 before the list is read.
     */
    private static List<String> favouriteIds(MainApi main) {
        Map<String, Object> page = new HashMap<>();
        page.put("nPage", 1);
        page.put("nLimit", 20);
        FavoriteBJ favorites = main.getFavoriteBjs(page).blockingFirst();
        assertEquals(1, favorites.result);
        List<String> ids = new ArrayList<>();
        for (FavoriteBJData.Item item : favorites.data.list) ids.add(item.userId);
        return ids;
    }
}
