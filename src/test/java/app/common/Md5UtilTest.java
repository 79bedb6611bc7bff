/*
 * Checks that Md5Util.md5 returns a fixed 32-digit lowercase hex digest, and an empty string for
 * null.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Md5UtilTest {

    @Test
    public void deviceIdIsTheLowerHexMd5OfTheIdentifier() {
        assertEquals("5d41402abc4b2a76b9719d911017c592", Md5Util.md5("hello"));
        assertEquals("", Md5Util.md5(null));
    }
}
