package com.talbeto.prankapps;

import static org.junit.Assert.assertEquals;

import com.talbeto.prankapps.model.droid.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

/** The text helpers of Utility: dates and tags found in a text. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void dateETagTrovatiNelTesto() {
        assertEquals("March", Utility.findMonth("born 12 March 2020", "en"));
        assertEquals("2020", Utility.findYear("born 12 March 2020"));
        assertEquals("12", Utility.findDay("born 12 March 2020"));
        // the worded date stays: the time after it does not replace it
        assertEquals("12 March 2020", Utility.findDate("12 March 2020, 10:30:15", "en"));

        // English culture: a day-first date whose day is past 12 is read day-first
        SplashScreen.id_cultura = "en";
        assertEquals("25/12/2020", new SimpleDateFormat("dd/MM/yyyy").format(Utility.trasformaStringaInData("25/12/2020", true)));

        assertEquals("a  c", Utility.HtmlRemoval.StripTagsRegex("a &lt;b&gt; c&lt;/b&gt;"));
        assertEquals("a  c", Utility.HtmlRemoval.StripTagsRegexCompiled("a &lt;b&gt; c&lt;/b&gt;"));
    }
}
