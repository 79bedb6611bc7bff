package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.co.pelvanex.atv.model.FavoriteBJ;
import kr.co.pelvanex.atv.model.FavoriteBJData;
import kr.co.pelvanex.atv.model.Login;
import kr.co.pelvanex.atv.model.OTPAuth;
import kr.co.pelvanex.atv.model.ResultFavorite;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.http.StandIns;

/**
 * My → Favorite BJ list after the player's favourite add: the requests go out as AtvApi and
 * ChannelApi send them (same hosts, paths, form fields and ticket cookie), through the app's
 * HTTP client, and the answers are read into the app's models.
 */
public class FavoriteRoundTripTest {
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    @BeforeClass
    public static void startStandIns() throws IOException {
        StandIns.start();
    }

    @Test
    public void aFavouriteAddedInThePlayerShowsInTheFavouriteBjList() throws IOException {
        OTPAuth otp = post("http://api.example/api/login/otp_login.php", null, OTPAuth.class, "type", "auth", "otpCode", "123456");
        Login login = post("http://api.example/api/login/otp_login.php", null, Login.class,
                "type", "token", "authCode", otp.code, "deviceNum", "test-device");
        assertEquals(1, login.result);
        String cookie = "PdboxTicket=" + login.info.szTicket;
        assertFalse(favouriteIds(cookie).contains("jun_plays"));

        ResultFavorite added = post("https://api.m.streaming.example/station/favorite/a/add", cookie, ResultFavorite.class, "id", "jun_plays");

        assertEquals(1, added.result);
        assertTrue(favouriteIds(cookie).contains("jun_plays"));
    }

    private List<String> favouriteIds(String cookie) throws IOException {
        FavoriteBJ page = post("http://api.example/api/my/get_favorite_bj_list.php", cookie, FavoriteBJ.class, "nPage", "1", "nLimit", "20");
        assertEquals(1, page.result);
        List<String> ids = new ArrayList<>();
        for (FavoriteBJData.Item item : page.data.list) ids.add(item.userId);
        return ids;
    }

    private <T> T post(String url, String cookie, Class<T> type, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request.Builder request = new Request.Builder().url(url).post(form.build()).header("ott-type", "android_tv");
        if (cookie != null) request.header("Cookie", cookie);
        try (Response response = client.newCall(request.build()).execute()) {
            return gson.fromJson(response.body().string(), type);
        }
    }
}
