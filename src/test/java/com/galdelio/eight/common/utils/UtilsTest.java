/*
 * Pins the behaviour of the static helpers in Utils under Robolectric. It covers the md digest of
 * a fixed input, the phone-number and Chinese-or-English checks, readFile against the app's files
 * directory, and the isFastDoubleClick guard. The tests share no fields. The only shared state is
 * the click guard's own, which the last test lets run out before it returns.
 */
package com.galdelio.eight.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdelio.eight.common.global.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void mdIsLowerCaseHexMd5() {
        // Login takes a 32-character password as already hashed, and compares stored hashes.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Utils.md("123456"));
    }

    @Test
    public void isPhoneNumberAcceptsElevenDigitsStartingWithOne() {
        // The accepted case is eleven digits with a leading 1. Each failing case breaks one rule:
        // ten digits, twelve digits, a leading 2, a letter, or the empty string.
        assertTrue(Utils.isPhoneNumber("13800138000"));
        assertFalse(Utils.isPhoneNumber("1380013800"));
        assertFalse(Utils.isPhoneNumber("138001380001"));
        assertFalse(Utils.isPhoneNumber("23800138000"));
        assertFalse(Utils.isPhoneNumber("1380013800a"));
        assertFalse(Utils.isPhoneNumber(""));
    }

    @Test
    public void isChineseOrEnglishAcceptsOnlyChineseAndLetters() {
        // A space, a digit or punctuation anywhere makes the check fail, so every character is
        // tested, not just the first.
        assertTrue(Utils.isChineseOrEnglish("八号Company"));
        assertFalse(Utils.isChineseOrEnglish("八号 公司"));
        assertFalse(Utils.isChineseOrEnglish("Company1"));
        assertFalse(Utils.isChineseOrEnglish("公司!"));
    }

    @Test
    public void readFileGivesNullWhenAbsentAndTheTextWhenPresent() throws Exception {
        // This is asked before the file is written, so the null result is for a missing file
        // rather than an empty one.
        assertNull(Utils.readFile("CONTACT.txt"));
        // The file goes straight into getFilesDir, where readFile is expected to look for a bare
        // name.
        FileOutputStream out = new FileOutputStream(
                new File(MyApplication.getContext().getFilesDir(), "CONTACT.txt"));
        out.write("{\"stat\":0,\"msg\":\"成功\"}".getBytes("UTF-8"));
        out.close();
        assertEquals("{\"stat\":0,\"msg\":\"成功\"}", Utils.readFile("CONTACT.txt"));
    }

    @Test
    public void isFastDoubleClickIsTrueForASecondQuickCall() throws Exception {
        // The first call's result is ignored. It only starts the interval, so the assertion is
        // about a second call that comes within it.
        Utils.isFastDoubleClick();
        assertTrue(Utils.isFastDoubleClick());
        // wait out the interval so the next guarded click (in another test class) counts
        Thread.sleep(510);
    }
}
